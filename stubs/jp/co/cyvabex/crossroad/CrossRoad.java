// Stand-in for the maker's cross-promotion service: logs the calls it would carry out.
package jp.co.cyvabex.crossroad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CrossRoad {
	private final String id;

	public CrossRoad(Context context, String id) {
		this.id = id;
	}

	public void sendConversion(Activity activity) {
		log("sendConversion", activity);
	}

	public void showWall(Activity activity) {
		log("showWall", activity);
	}

	public void showInterstitial(Activity activity) {
		log("showInterstitial", activity);
	}

	private void log(String call, Activity activity) {
		Log.i("CrossRoad", call + " " + id + " " + activity.getClass().getSimpleName());
	}
}
