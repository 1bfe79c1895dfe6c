// Stand-in for the GameFeat ad SDK: logs the calls it would carry out.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
	public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
		Log.i("GameFeatAppController", "activateGF " + activity.getClass().getSimpleName());
	}

	public void show(Context context) {
		Log.i("GameFeatAppController", "show " + context.getClass().getSimpleName());
	}
}
