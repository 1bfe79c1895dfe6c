// Stand-in for the notifications SDK: hands the callback the message of an intent that a notification opened.
package com.unicon_ltd.konect.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KonectNotificationsAPI {
	public static final String EXTRA_MESSAGE = "konect_message";
	private static KonectNotificationsCallback callback;

	public static void initialize(Context context, KonectNotificationsCallback notificationsCallback) {
		callback = notificationsCallback;
		Log.i("KonectNotificationsAPI", "initialize " + context.getPackageName());
	}

	public static void setupNotifications() {
		Log.i("KonectNotificationsAPI", "setupNotifications");
	}

	public static void processIntent(Intent intent) {
		String message = intent == null ? null : intent.getStringExtra(EXTRA_MESSAGE);
		if (message != null && callback != null) callback.onNotificationReceived(message);
	}
}
