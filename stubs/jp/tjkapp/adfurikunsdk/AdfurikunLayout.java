// Stand-in for the Adfurikun banner SDK: an empty FrameLayout that logs its rotation calls.
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void startRotateAd() {
		Log.i("AdfurikunLayout", "startRotateAd");
	}

	public void stopRotateAd() {
		Log.i("AdfurikunLayout", "stopRotateAd");
	}

	public void onResume() {
		Log.i("AdfurikunLayout", "onResume");
	}
}
