/*
 * Ties a games client to the activity lifecycle. onCreate builds the client with a listener that
 * passes connection success or failure to the two abstract hooks. The client connects on every
 * onStart and disconnects in onStop before the superclass stops. beginUserInitiatedSignIn connects
 * again, so its result reaches the same hooks.
 */
package jp.co.cyvabex.NawatobiWanko;

import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/** Signs in to Play Games while the activity is started and reports each result to the subclass. */
public abstract class BaseGameActivity extends Cocos2dxActivity {
	private GamesClient gamesClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gamesClient = new GamesClient(this, new GamesClient.ConnectionListener() {
			public void onConnected() {
				onSignInSucceeded();
			}

			public void onConnectionFailed() {
				onSignInFailed();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		gamesClient.connect();
	}

	@Override
	protected void onStop() {
		gamesClient.disconnect();
		super.onStop();
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public void beginUserInitiatedSignIn() {
		gamesClient.connect();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
