// Stand-in for the Play Games client: connecting signs in at once while a network is up, and fails offline.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class GamesClient {
	public interface ConnectionListener {
		void onConnected();
		void onConnectionFailed();
	}

	private final Context context;
	private final ConnectionListener listener;

	public GamesClient(Context context, ConnectionListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Calls the listener at once, from inside connect, unlike the Play Games client, whose connect
	 * returns at once and reports its result later through callbacks.
	 */
	public void connect() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean online = network != null && network.isConnected();
		Log.i("GamesClient", "connect " + (online ? "signed in" : "failed"));
		if (online) listener.onConnected(); else listener.onConnectionFailed();
	}

	public void disconnect() {
		Log.i("GamesClient", "disconnect");
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i("GamesClient", "submitScore " + leaderboardId + " " + score);
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
