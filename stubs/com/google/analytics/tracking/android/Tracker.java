// Stand-in for a Google Analytics v2 tracker: logs each hit with its tracking id instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String screen) {
		Log.i("Tracker", trackingId + " view " + screen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
