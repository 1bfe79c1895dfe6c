/*
 * Receives notification messages from the notifications SDK and only logs each one at info level.
 */
package jp.co.cyvabex.NawatobiWanko;

import android.util.Log;

import com.unicon_ltd.konect.sdk.KonectNotificationsCallback;

public class NotificationsCallback implements KonectNotificationsCallback {
	@Override
	public void onNotificationReceived(String message) {
		Log.i("NotificationsCallback", "received " + message);
	}
}
