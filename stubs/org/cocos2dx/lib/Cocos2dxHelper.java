// Stand-in for the Cocos2d-x engine's helper: logs the music calls that the native engine would carry out.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static void pauseBackgroundMusic() {
		Log.i("Cocos2dxHelper", "pauseBackgroundMusic");
	}

	public static void resumeBackgroundMusic() {
		Log.i("Cocos2dxHelper", "resumeBackgroundMusic");
	}
}
