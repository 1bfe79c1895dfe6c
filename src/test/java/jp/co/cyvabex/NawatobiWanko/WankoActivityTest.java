/*
 * Robolectric tests that drive WankoActivity through its lifecycle and static entry points. They
 * check results in three ways: views and their visibility, intents and dialogs captured by
 * shadows, and log lines written by the stub SDKs, counted with ShadowLog. Each test starts the
 * activity with launch, which keeps the controller and activity for the helpers. setOnline
 * switches connectivity; going online only restores the network saved by the last offline call, so
 * an offline call must come first. Delayed work runs only when idle moves the main looper clock
 * forward.
 */
package jp.co.cyvabex.NawatobiWanko;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.sun.net.httpserver.HttpServer;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import cn.com.cyvabex.GifView;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WankoActivityTest {
	/**
	 * Active network saved by setOnline(false) and put back by setOnline(true); being static, it
	 * keeps its value across launches within a test.
	 */
	private static NetworkInfo network;
	private ActivityController<WankoActivity> controller;
	private WankoActivity activity;

	/**
	 * setup() takes the activity through create, start and resume; calling launch again builds a
	 * second activity and replaces both fields, as the score test does to start once offline and
	 * once online.
	 */
	private WankoActivity launch() {
		controller = Robolectric.buildActivity(WankoActivity.class).setup();
		return activity = controller.get();
	}

	/**
	 * Moves the paused main looper clock forward and runs each posted task that falls due in that
	 * time; idle(0) runs only what is already due, such as a dialog button's queued click.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Counts this test's log lines for the tag whose message contains text as a substring, so
	 * "connect" also matches "connect failed", "connect signed in" and "disconnect".
	 */
	private static int logged(String tag, String text) {
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	/**
	 * Going offline saves the current active network and then clears it; going online puts the
	 * saved one back, which is null if no offline call came first.
	 */
	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!online) network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(online ? network : null);
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/**
	 * Takes the next intent passed to startActivity, or null if none is queued; each call uses up
	 * one.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchBuildsTheScreenAndShowsOnePlainTextAidDialogAfterThreeSeconds() {
		launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity wraps the GL view in a FrameLayout as the first content child,
		// so WankoActivity's own layout must be the second child.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof GLSurfaceView);
		assertSame(activity.findViewById(R.id.top_web_view).getParent(), content.getChildAt(1));
		assertEquals(activity.getString(R.string.top_web_url), shadowOf((WebView) activity.findViewById(R.id.top_web_view)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, visibility(R.id.top_web_view));
		assertEquals(View.GONE, visibility(R.id.center_banner_frame));
		assertEquals(View.GONE, ((ViewGroup) activity.findViewById(R.id.bottom_banner_frame)).getChildAt(0).getVisibility());
		assertEquals(View.GONE, visibility(R.id.web_view_frame));
		// Four icon cells are registered with the icon loader during launch.
		assertEquals(4, logged("IconCell", "addToIconLoader"));
		ImageView icon = activity.findViewById(R.id.crossroad_icon);
		assertEquals(R.drawable.kyuukei_blue, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(1, logged("KonectNotificationsAPI", "setupNotifications"));
		assertEquals(1, logged("AdController", "startPreloading"));
		assertEquals(1, logged("CrossRoad", "sendConversion"));
		assertEquals(1, logged("GameFeatAppController", "activateGF"));
		assertEquals(1, logged("AppCCloud", "start"));

		// The aid dialog is posted with a delay: nothing is showing at 2900 ms, and the next 100
		// ms reaches 3000 ms, when it appears.
		idle(2900);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(1, logged("AdController", "showDialog ON_DEMAND PLAIN_TEXT"));
		// The stub logs showDialog only when the blocker lets the dialog through, so one
		// POPUP_IMAGE line from three calls means two were blocked and the creative style had
		// moved away from PLAIN_TEXT.
		WankoActivity.showOnDemandAidDialog();
		WankoActivity.showOnDemandAidDialog();
		WankoActivity.showOnDemandAidDialog();
		assertEquals(1, logged("AdController", "showDialog ON_DEMAND POPUP_IMAGE"));
	}

	@Test
	public void lifecyclePausesAndResumesMusicAndNotificationIntentReachesCallback() {
		launch();
		assertEquals(1, logged("Cocos2dxHelper", "resumeBackgroundMusic"));
		controller.pause();
		assertEquals(1, logged("Cocos2dxHelper", "pauseBackgroundMusic"));

		Intent opened = new Intent(activity, WankoActivity.class).putExtra(KonectNotificationsAPI.EXTRA_MESSAGE, "sale");
		// newIntent only replaces the activity's intent; the notification message reaches the
		// callback on the next resume, as the zero count before it and the single line after it
		// show.
		controller.newIntent(opened);
		assertSame(opened, activity.getIntent());
		assertEquals(0, logged("NotificationsCallback", "received"));
		controller.resume();
		// Two resume lines: one from setup and one from this resume.
		assertEquals(2, logged("Cocos2dxHelper", "resumeBackgroundMusic"));
		assertEquals(1, logged("NotificationsCallback", "received sale"));
	}

	@Test
	public void scoreIsSubmittedPerModeOnlyWhileSignedIn() {
		// Launching offline makes sign-in fail, so a score sent now is not submitted.
		setOnline(false);
		launch();
		WankoActivity.sendScore(0, 10);
		assertEquals(0, logged("GamesClient", "submitScore"));

		// A second launch while online signs in; of modes 3, 4 and 1, only 3 (endless board) and 1
		// (normal board) submit, giving two submissions in total.
		setOnline(true);
		launch();
		WankoActivity.sendScore(3, 42);
		WankoActivity.sendScore(4, 7);
		WankoActivity.sendScore(1, 5);
		assertEquals(1, logged("GamesClient", "submitScore YOUR_LEADERBOARD_ID_ENDLESS 42"));
		assertEquals(1, logged("GamesClient", "submitScore YOUR_LEADERBOARD_ID_NORMAL 5"));
		assertEquals(2, logged("GamesClient", "submitScore"));
	}

	@Test
	public void leaderboardBeginsSignInWhenSignedOutAndOpensWhenSignedIn() {
		// Launching offline makes the startup connect log "connect failed"; going online
		// afterwards lets a later connect succeed.
		setOnline(false);
		launch();
		setOnline(true);
		// Mode 9 starts no sign-in: the "connect" count stays at the one line from launch.
		WankoActivity.showLeaderboard(9);
		assertEquals(1, logged("GamesClient", "connect"));
		// Mode 2 while signed out connects, now successfully, and opens nothing yet; calling it
		// again while signed in starts the leaderboard for a result with REQ_CODE.
		WankoActivity.showLeaderboard(2);
		assertEquals(1, logged("GamesClient", "connect signed in"));
		assertNull(nextStarted());
		WankoActivity.showLeaderboard(2);
		assertEquals(WankoActivity.REQ_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void shareCallsStartTheirActivitiesWithTheEncodedMessage() {
		launch();
		// URLEncoder turns "hi & bye" into "hi+%26+bye": each space becomes "+" and "&" becomes
		// %26.
		WankoActivity.sendTwitter("hi & bye");
		Intent twitter = nextStarted();
		assertEquals(TwitterActivity.class.getName(), twitter.getComponent().getClassName());
		// The captured intent is fed to a real TwitterActivity to check the URL it opens and that
		// it finishes itself.
		TwitterActivity tweet = Robolectric.buildActivity(TwitterActivity.class, twitter).setup().get();
		assertEquals("https://twitter.com/intent/tweet?text=hi+%26+bye", shadowOf(tweet).getNextStartedActivity().getDataString());
		assertTrue(tweet.isFinishing());

		WankoActivity.sendFacebook("hi");
		Intent facebook = nextStarted();
		assertEquals("hi", facebook.getStringExtra("shareMessage"));
		// The intent carries the raw message as an extra; FaceBookActivity then sends it as plain
		// text to the Facebook package.
		FaceBookActivity face = Robolectric.buildActivity(FaceBookActivity.class, facebook).setup().get();
		Intent send = shadowOf(face).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.facebook.katana", send.getPackage());
		assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));

		WankoActivity.sendLine("a b");
		// Same encoding for LINE: "a b" becomes "a+b" after the fixed prefix.
		assertEquals("http://line.naver.jp/R/msg/text/?a+b", nextStarted().getDataString());
	}

	@Test
	public void showAndHideAdsByPosition() {
		launch();
		// Position 0 is the top web view, 1 the center banner, and 2 the first child of the bottom
		// banner frame.
		WankoActivity.hideAd(0);
		assertEquals(View.GONE, visibility(R.id.top_web_view));
		WankoActivity.showAd(0);
		assertEquals(View.VISIBLE, visibility(R.id.top_web_view));

		// Showing position 1 twice starts icon loading only once.
		WankoActivity.showAd(1);
		WankoActivity.showAd(1);
		assertEquals(View.VISIBLE, visibility(R.id.center_banner_frame));
		assertEquals(1, logged("IconLoader", "startLoading"));
		WankoActivity.hideAd(1);
		assertEquals(View.GONE, visibility(R.id.center_banner_frame));
		assertEquals(1, logged("IconLoader", "stopLoading"));

		View bottom = ((ViewGroup) activity.findViewById(R.id.bottom_banner_frame)).getChildAt(0);
		// Showing the bottom banner starts rotation and resumes the layout; hiding it stops
		// rotation.
		WankoActivity.showAd(2);
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals(1, logged("AdfurikunLayout", "startRotateAd"));
		assertEquals(1, logged("AdfurikunLayout", "onResume"));
		WankoActivity.hideAd(2);
		assertEquals(View.GONE, bottom.getVisibility());
		assertEquals(1, logged("AdfurikunLayout", "stopRotateAd"));
	}

	@Test
	public void offlineHidesTopBannerAndSelfAdShowsConnectionAlert() {
		setOnline(false);
		launch();
		// Offline at launch, the top banner stays hidden, and showAd(0) does not reveal it.
		assertEquals(View.GONE, visibility(R.id.top_web_view));
		WankoActivity.showAd(0);
		assertEquals(View.GONE, visibility(R.id.top_web_view));
		// Offline, the self ad leaves its frame hidden and shows a cancelable alert instead.
		WankoActivity.showSelfAd();
		assertEquals(View.GONE, visibility(R.id.web_view_frame));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("接続できません。", shadowOf(alert).getTitle());
		assertTrue(shadowOf(alert).isCancelable());
		// AlertDialog button clicks are delivered through a handler message, so idle(0) runs it
		// before the dismissal is checked.
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(alert.isShowing());
	}

	@Test
	public void selfAdSlidesInLoadsAndSlidesOutWithBackAndOpensStore() {
		launch();
		WankoActivity.showSelfAd();
		// The visible flag is 1 at once, while the page load and the screen view are checked only
		// after 600 ms.
		assertEquals(1, WankoActivity.isSelfAdVisible());
		idle(600);
		assertEquals(activity.getString(R.string.self_ad_url), shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals(1, logged("Tracker", "UA-00000000-0 view サンプルアプリ画面"));
		// While the self ad is up, an exit dialog request shows nothing: no ON_EXIT line is
		// logged.
		WankoActivity.showOnExitAidDialog();
		assertEquals(0, logged("AdController", "ON_EXIT"));

		activity.findViewById(R.id.store_button).performClick();
		assertEquals(activity.getString(R.string.store_developer), nextStarted().getDataString());
		// Back is tracked at once, and the flag is 0 by 600 ms later.
		activity.findViewById(R.id.back_button).performClick();
		assertEquals(1, logged("Tracker", "「戻る」ボタン"));
		idle(600);
		assertEquals(0, WankoActivity.isSelfAdVisible());
	}

	@Test
	public void exitAidDialogShowsEveryTimeAndItsButtonFinishes() {
		launch();
		WankoActivity.showOnExitAidDialog();
		WankoActivity.showOnExitAidDialog();
		// Exit dialogs are not blocked: two calls log two shows. The stub dialog's positive button
		// calls finish, so once the queued click runs the activity is finishing.
		assertEquals(2, logged("AdController", "showDialog ON_EXIT"));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(exit).isCancelable());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void analyticsAndAdSdkCallsReachTheirSdksWithTheActivity() {
		launch();
		WankoActivity.startGAView("title");
		WankoActivity.startGAEvent("c", "a", "l");
		assertEquals(1, logged("Tracker", "UA-00000000-0 view title"));
		// startGAEvent passes no value, so the stub logs null as the fourth part.
		assertEquals(1, logged("Tracker", "UA-00000000-0 event c/a/l/null"));
		WankoActivity.showGameFeatView();
		WankoActivity.showRecommendAd();
		WankoActivity.showCrossRoadInterstitial();
		// Clicking the crossroad icon opens the cross-promotion wall; each ad line logs the
		// activity's simple class name.
		activity.findViewById(R.id.crossroad_icon).performClick();
		assertEquals(1, logged("GameFeatAppController", "show WankoActivity"));
		assertEquals(1, logged("AppCCloud", "callWebActivity WankoActivity"));
		assertEquals(1, logged("CrossRoad", "showInterstitial YOUR_CROSS_ROAD_ID WankoActivity"));
		assertEquals(1, logged("CrossRoad", "showWall YOUR_CROSS_ROAD_ID WankoActivity"));
		WankoActivity.showAmoAdView();
		assertEquals(AMoAdSdkWallActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1.0", WankoActivity.getVersionName(activity));
	}

	@Test
	public void imageViewSetShowsFetchedGifAndGivesNullOtherwise() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Bytes served as /icon.gif; the first assertion needs them to decode.
		byte[] gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
		server.createContext("/icon.gif", ex -> { ex.sendResponseHeaders(200, gif.length); ex.getResponseBody().write(gif); ex.close(); });
		server.createContext("/bad.gif", ex -> { ex.sendResponseHeaders(200, 3); ex.getResponseBody().write("bad".getBytes()); ex.close(); });
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// With invalid data disallowed, the shadow BitmapFactory returns null for bytes it cannot
		// decode, so /bad.gif gives null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		GifView view = new GifView(RuntimeEnvironment.getApplication(), null);
		try {
			assertSame(view, new ImageViewSet(base + "/icon.gif").GifImageViewGet(view));
			assertNotNull(view.getDrawable());
			assertNull(new ImageViewSet(base + "/bad.gif").GifImageViewGet(view));
		} finally {
			server.stop(0);
		}
		// After the server stops, the fetch fails, no bytes are set, and the result is null.
		assertNull(new ImageViewSet(base + "/icon.gif").GifImageViewGet(view));
	}
}
