// Stand-in for the appC Cloud ad SDK: logs the calls it would carry out.
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

public class AppCCloud {
	public class AdApi {
		public void callWebActivity() {
			Log.i("AppCCloud", "callWebActivity " + activity.getClass().getSimpleName());
		}
	}

	public final AdApi Ad = new AdApi();
	private final Activity activity;

	public AppCCloud(Activity activity) {
		this.activity = activity;
	}

	public AppCCloud start() {
		Log.i("AppCCloud", "start");
		return this;
	}
}
