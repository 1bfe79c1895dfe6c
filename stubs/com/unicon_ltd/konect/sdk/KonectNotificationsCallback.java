// Stand-in for the notifications SDK's callback type.
package com.unicon_ltd.konect.sdk;

public interface KonectNotificationsCallback {
	void onNotificationReceived(String message);
}
