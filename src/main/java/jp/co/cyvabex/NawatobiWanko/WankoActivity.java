/*
 * Hosts the Cocos2d-x game view and overlays an inflated ad layout with a top WebView banner, four
 * icon ads, a bottom rotating banner, a slide-in self-ad WebView and a cross-promotion icon.
 * Static methods act as entry points into this activity. They go through the static
 * currentActivity, which onCreate sets, post their work to the UI thread, and do nothing while it
 * is null. The static mExitFlg is shared between the self-ad panel and the on-exit dialog, so the
 * exit dialog is skipped while the self-ad is shown. Leaderboard calls depend on the sign-in
 * callbacks having set isSigned.
 */
package jp.co.cyvabex.NawatobiWanko;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.com.cyvabex.GifView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.app_c.cloud.sdk.AppCCloud;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class WankoActivity extends BaseGameActivity {
	static final String LEADERBOARD_ID_EASY = "YOUR_LEADERBOARD_ID_EASY";
	static final String LEADERBOARD_ID_NORMAL = "YOUR_LEADERBOARD_ID_NORMAL";
	static final String LEADERBOARD_ID_HARD = "YOUR_LEADERBOARD_ID_HARD";
	static final String LEADERBOARD_ID_ENDLESS = "YOUR_LEADERBOARD_ID_ENDLESS";

	
	/**
	 * Request code passed with the all-leaderboards intent in showLeaderboard.
	 */
	static final int REQ_CODE = 5001;
	
	private IconLoader<Integer> iconLoader;
	private AdfurikunLayout bottomAdView;
	
	private View selfAdView;
	
	static {
    System.loadLibrary("cocos2dcpp");
	}	

	/**
	 * Static so the static entry points can reach the live activity; each of them returns early
	 * while this is null.
	 */
	private static WankoActivity currentActivity = null; 

	//Analytics
	private static final String GA_ACCOUNT = "UA-00000000-0";
	/**
	 * Filled once in onCreate; the listeners and GA entry points call get() on it without a null
	 * check, so they rely on onCreate having run.
	 */
	private static final AtomicReference<Tracker> gaTracker  = new AtomicReference<Tracker>();
	
	/**
	 * Written only by the sign-in callbacks; gates score submission and chooses between signing in
	 * and opening leaderboards.
	 */
	private static boolean isSigned = false;

	private static GifView crossRoadIcon;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // adLayout must be added to the content frame before adInitialize runs, because
        // adInitialize finds its views through the activity's findViewById.
        super.onCreate(savedInstanceState);

        KonectNotificationsAPI.initialize(this, new NotificationsCallback());
        KonectNotificationsAPI.setupNotifications();
        
        FrameLayout rootLayout =
            (FrameLayout) findViewById(android.R.id.content);

        adLayout =
            (ViewGroup) getLayoutInflater().inflate(R.layout.ads_layout, null);
        rootLayout.addView(adLayout);
        
        // Starting GONE lets the first showCenterAdView call see the GONE state, make it visible
        // and start icon loading.
        adLayout.findViewById(R.id.center_banner_frame).setVisibility(View.GONE);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Must be stored before adInitialize, because createAdIcon scales the icon title text by
        // this value.
        scaledDensity = dm.scaledDensity;
        
        // Allows the on-exit dialog until the self-ad panel has finished sliding in.
        mExitFlg = true;
        
        adInitialize();
        
        gfAppController = new GameFeatAppController();
        
        appCCloud = new AppCCloud(this).start();
        
        // adController only exists after adInitialize, which builds it through
        // initAidAdController, so these calls must come after it.
        adController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
        adController.startPreloading();
        Handler handlerTimer = new Handler();
        // After 3000 ms the on-demand dialog is requested with plain-text creatives, then the
        // style is switched so later dialogs use popup images. The dialog blocker still decides
        // whether it actually appears.
        handlerTimer.postDelayed(new Runnable() {
            public void run() {
                adController.showDialog(AdController.DialogType.ON_DEMAND);
                adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
            }
        }, 3000);
        
        gaTracker.set(GoogleAnalytics.getInstance( this ).getTracker( GA_ACCOUNT ));

		gfAppController.activateGF(this, false, false, false);

		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                gaTracker.get().sendEvent("サンプルアプリ画面", "「戻る」ボタン", "ボタンタップ", null);
				// Re-enables the on-exit dialog as the self-ad panel starts sliding away.
				mExitFlg = true;
	            slideOutSelfAd();
			}
		});
		findViewById(R.id.store_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gaTracker.get().sendEvent("サンプルアプリ画面", "「ストア」ボタン", "ボタンタップ", null);
				startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.store_developer))));
			}
		});

        // From here on the static entry points act; before this they return without doing
        // anything.
        currentActivity = this;
        
        selfAdView = findViewById(R.id.web_view_frame);
        
        //For cross-road setting
        crossRoadController = new CrossRoad(this, getString(R.string.cross_road_id) );
        crossRoadController.sendConversion( this );
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
	// Config is 5/6/5 bits red/green/blue, no alpha, a 16-bit depth buffer and an 8-bit stencil
	// buffer.
	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	// request an 8-bit stencil buffer
	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	return glSurfaceView;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the whole process once the activity is destroyed, so static fields such as
        // currentActivity and mExitFlg never carry over into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    @Override
    public void onPause() {
        // Music is paused before the framework's own pause handling runs.
        Cocos2dxHelper.pauseBackgroundMusic();
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Cocos2dxHelper.resumeBackgroundMusic();
        // Handles whatever intent is current. onNewIntent stores a newer one with setIntent, so a
        // re-delivered intent is processed here on the resume that follows.
        KonectNotificationsAPI.processIntent(getIntent());
    }
    
    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
   
    @Override
    public void onSignInFailed() {
    	isSigned = false;
    }
    
    @Override
    public void onSignInSucceeded() {
    	isSigned = true;
    }
    
	/**
	 * The resource lookup only checks that mode is 0 to 3. The score is submitted under the
	 * matching LEADERBOARD_ID constant. Scores sent while signed out or with any other mode are
	 * dropped; for example, mode 4 yields a null id and nothing is sent.
	 */
	public static void sendScore(int mode, int score){    	  
		if(currentActivity==null) return;

    	currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String leaderboardId = (mode == 0  ? currentActivity.getString(R.string.scoreboard_app_id_easy)   : 
									    mode == 1  ? currentActivity.getString(R.string.scoreboard_app_id_normal) : 
									    mode == 2  ? currentActivity.getString(R.string.scoreboard_app_id_hard)   : 
									    mode == 3  ? currentActivity.getString(R.string.scoreboard_app_id_endless): null);

				if(leaderboardId != null && isSigned){
					if(mode == 0){
						currentActivity.getGamesClient().submitScore(LEADERBOARD_ID_EASY,score);
					}else if(mode == 1){
						currentActivity.getGamesClient().submitScore(LEADERBOARD_ID_NORMAL,score);
					}else if(mode == 2){
						currentActivity.getGamesClient().submitScore(LEADERBOARD_ID_HARD,score);
					}else if(mode == 3){
						currentActivity.getGamesClient().submitScore(LEADERBOARD_ID_ENDLESS,score);
					}
				}
			}
		});
    }
    
    /**
     * A mode outside 0 to 3 does nothing. When not signed in, the call only starts sign-in, and
     * the caller must call again after onSignInSucceeded to see the leaderboards.
     */
    public static void showLeaderboard(final int mode)
    {
    	if(currentActivity==null) return;
    	currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String leaderboardId = (mode == 0  ? currentActivity.getString(R.string.scoreboard_app_id_easy)   : 
										mode == 1  ? currentActivity.getString(R.string.scoreboard_app_id_normal) : 
										mode == 2  ? currentActivity.getString(R.string.scoreboard_app_id_hard)   :
										mode == 3  ? currentActivity.getString(R.string.scoreboard_app_id_endless)   : null);
				if(leaderboardId!=null){
					if (!isSigned) {
				            currentActivity.beginUserInitiatedSignIn();
					} else {
						currentActivity.startActivityForResult(currentActivity.getGamesClient().getAllLeaderboardsIntent(), REQ_CODE);
				    }
				}
			}
		});
   	
    }
	
	/**
	 * Hands the text to TwitterActivity through the "shareMessage" extra; FaceBookActivity below
	 * receives it under the same key.
	 */
	public static void sendTwitter(final String msg){
		if(currentActivity == null) return;
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent twitterIntent = new Intent(currentActivity, TwitterActivity.class);
				twitterIntent.putExtra("shareMessage", msg);
			    currentActivity.startActivity(twitterIntent);
			}
		});
	}
	
	public static void sendFacebook(final String msg){
		if(currentActivity == null) return;
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent faceBookIntent = new Intent(currentActivity, FaceBookActivity.class);
				faceBookIntent.putExtra("shareMessage", msg);
				currentActivity.startActivity(faceBookIntent);
			}
		});
	}

	static void sendLine(final String msg) {
		if(currentActivity == null) return;
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The text goes into the query string through the single-argument
				// URLEncoder.encode, which uses the platform default charset. The resulting URL is
				// opened with a generic VIEW intent.
				String uriString = "http://line.naver.jp/R/msg/text/?" + URLEncoder.encode(msg);
				Uri uri = Uri.parse(uriString);
				currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
	}

	private ViewGroup adLayout;
	private View topAdView;
	private View centerAdViewLT;
    private View centerAdViewRT;
    private View centerAdViewLB;
    private View centerAdViewRB;

    
	/**
	 * Attached to the cross-road icon in adInitialize; each tap opens the cross-promotion wall.
	 */
	private View.OnClickListener iconButtonOnClickListener =
		new View.OnClickListener() {
        @Override
        public void onClick(View v) 
        {
            // crossRoadController is created after this listener is attached, but clicks can only
            // arrive once onCreate has returned.
            crossRoadController.showWall(WankoActivity.this);
        }
    };
    
    /**
     * Each ad view is added with wrap-content size and centered horizontally inside the frame with
     * the given id. That frame is looked up in adLayout, so adLayout must already be inflated.
     */
    private void addToFrame(int id, View adView) 
    {
        FrameLayout bannerFrame = (FrameLayout) adLayout.findViewById(id);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        bannerFrame.addView(adView, params);
    }
    
    /**
     * Written once in onCreate and read when icon cells are built.
     */
    private volatile float scaledDensity;    

    private AdController adController;
    /**
     * Static and shared: true permits the on-exit dialog; slideInSelfAd clears it once its
     * animation ends, and the back button sets it again.
     */
    private static boolean mExitFlg;
    /**
     * A cell is wired to the shared icon loader only when the inflated view is an IconCell. For
     * example, with scaledDensity 2.0 the title size becomes 10.0 × 2.0 = 20.0. Any other view is
     * returned unchanged.
     */
    private View createAdIcon() 
    {
        View view = getLayoutInflater().inflate(R.layout.icon, null);
        if (view instanceof IconCell) 
        {
            IconCell cell = (IconCell) view;
            cell.setTitleTextSize(10.0f * scaledDensity);
            cell.addToIconLoader(iconLoader);
        }
        return view;
    }
    
    private AdfurikunLayout createBottomAdfurikunView() {
        AdfurikunLayout view = new AdfurikunLayout(this);
        // Starts hidden so the GONE check in showBottomAdView begins rotation on the first show.
        view.setVisibility(View.GONE);
        return view;
    }
    
    private static final String MEDIA_CODE_AST = "YOUR_AST_MEDIA_CODE";
	private static final String MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";
	private static CrossRoad crossRoadController;
	private static GameFeatAppController gfAppController;
	private static AppCCloud appCCloud;

    /**
     * Full display height in pixels from the deprecated getHeight; the self-ad animations use it
     * as their off-screen vertical offset.
     */
    private float screenHeight()
    {
    	WindowManager windowmanager = (WindowManager) getSystemService(WINDOW_SERVICE);
    	Display display = windowmanager.getDefaultDisplay();
    	return display.getHeight();
    }

	@SuppressWarnings("deprecation")
	private void slideInSelfAd(){
		
    	ConnectionDetector cd = new ConnectionDetector(currentActivity);
    	// When offline, the panel stays hidden and the user gets the alert dialog instead.
    	if (!cd.isConnectingToInternet()) {
    		showAlertDialog(currentActivity);
			return;
    	}
		
		final View webFrame = findViewById(R.id.web_view_frame);
		// Made visible before the animation, so isSelfAdVisible already reports 1 while the panel
		// is still sliding in.
		webFrame.setVisibility(View.VISIBLE);
		// Moves from one screen height below its resting place up to offset 0 over 500 ms;
		// fill-after keeps the panel at the end position.
		Animation animation = new TranslateAnimation(0, 0, screenHeight(), 0.0f);
		animation.setDuration(500);  // animation duration
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		animation.setAnimationListener( new Animation.AnimationListener() {
		    public void onAnimationStart(Animation a) {}
		    public void onAnimationRepeat(Animation a) {}
		    // The page is loaded only after the slide finishes. The on-exit dialog is disabled at
		    // the same point.
		    public void onAnimationEnd(Animation a) {
		    	WebView webView = (WebView) webFrame.findViewById(R.id.web_view);
		    	gaTracker.get().sendView("サンプルアプリ画面");
		    	webView.getSettings().setJavaScriptEnabled(true);
		    	mExitFlg = false;
		    	webView.loadUrl(getString(R.string.self_ad_url));
		    }
		});
		webFrame.startAnimation(animation);
	}
	


	private void slideOutSelfAd(){
		final View webFrame = findViewById(R.id.web_view_frame);

		// Reverse of the slide-in, from offset 0 down by one screen height. The view stays VISIBLE
		// until the animation ends, so isSelfAdVisible still returns 1 during these 500 ms.
		Animation animation = new TranslateAnimation(0, 0, 0.0f, screenHeight());
		animation.setDuration(500);
		animation.setAnimationListener( new Animation.AnimationListener() {
		    public void onAnimationStart(Animation a) {}
		    public void onAnimationRepeat(Animation a) {}
		    public void onAnimationEnd(Animation a) {
				webFrame.setVisibility(View.GONE);
		    }
		});
		
		webFrame.startAnimation(animation);
	}
	
	@SuppressWarnings("deprecation")
	private void adInitialize(){

		WebView webView = (WebView)findViewById(R.id.top_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		// Disabling the cache makes each load of the top banner fetch the page again.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On API level 10 and below the page is given an explicit starting zoom; setInitialScale
        // takes a percentage.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            webView.setInitialScale(1000);
        }
		webView.loadUrl(getString(R.string.top_web_url));
		topAdView = webView;

    	ConnectionDetector cd = new ConnectionDetector(this);
    	// The page load has already been issued; when offline, the banner is only hidden.
    	// showTopAdView repeats this check on each show.
    	if (!cd.isConnectingToInternet()) {
    		topAdView.setVisibility(View.GONE);
    	}
    	
        
        iconLoader = new IconLoader<Integer>(MEDIA_CODE_AST, this);

        // Sets how often the loader refreshes the icons. Loading itself starts only when the
        // center frame is shown.
        iconLoader.setRefreshInterval(15);        
        bottomAdView = createBottomAdfurikunView();
        centerAdViewLT = createAdIcon();
        centerAdViewRT = createAdIcon();
        centerAdViewLB = createAdIcon();
        centerAdViewRB = createAdIcon();
        
        addToFrame(R.id.center_banner_frame_lt, centerAdViewLT);
        addToFrame(R.id.center_banner_frame_rt, centerAdViewRT);
        addToFrame(R.id.center_banner_frame_lb, centerAdViewLB);
        addToFrame(R.id.center_banner_frame_rb, centerAdViewRB);

        // The bottom banner starts GONE like the center frame, so only showAd(2) reveals it.
        addToFrame(R.id.bottom_banner_frame, bottomAdView);
        
        initAidAdController();

        //To call cross-road api
	    String versionName = getVersionName(this);
        // Adds the app's version name and fixed device and tag parameters to the image URL. If the
        // version lookup fails, "&v=" is followed by nothing.
        String crossRoadImageUrl = getString(R.string.cross_road_image_url) +
                                   "&v=" + versionName + "&device=1&tag=1";
        ImageViewSet ivs = new ImageViewSet(crossRoadImageUrl);
        crossRoadIcon = (GifView)findViewById(R.id.crossroad_icon);
        crossRoadIcon = ivs.GifImageViewGet(crossRoadIcon);
        // When no image view is returned, the icon from the layout is fetched again and shows a
        // bundled drawable. Either way the tap listener gets attached.
        if(crossRoadIcon == null) {
        	crossRoadIcon = (GifView)findViewById(R.id.crossroad_icon);
            crossRoadIcon.setImageResource(R.drawable.kyuukei_blue);
        }	
        crossRoadIcon.setOnClickListener(iconButtonOnClickListener);
    }
	
	private void initAidAdController()
	{
		// Only builds the controller once, so repeated calls keep the existing controller and its
		// blocker.
		if (adController == null) 
	    {
	        adController = new AdController(MEDIA_CODE_AID, this) {
	            @Override
	            protected void dialogDidCreated(Dialog d) {
	                // Each ad dialog is made non-cancelable before the SDK's own handling of the
	                // new dialog.
	                d.setCancelable(false);
	                super.dialogDidCreated(d);
	            }
	        };
	        adController.setDialogBlocker(new AdController.DialogBlocker() {
	            @Override
	            public boolean shouldBlock(AdController ctrl,
	                    AdController.DialogType dialogType) {
	                // Returning true suppresses the dialog. On-exit dialogs always pass. Other
	                // types pass only when the attempt count mod 3 equals 1: counts 1, 4 and 7
	                // pass, while 2, 3, 5 and 6 are blocked.
	                return dialogType != AdController.DialogType.ON_EXIT
	                        && ctrl.countAttemptsToShowDialogOfType(dialogType) % 3 != 1;
	            }
	        });
	    }
	}
    
    	/**
    	 * Any position other than 0, 1 or 2 does nothing.
    	 */
    	public static void showAd(final int position){
    	if(currentActivity==null) return;

		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				//0: top, 1:center, 2:bottom
				if(position == 0) currentActivity.showTopAdView();
				if(position == 1) currentActivity.showCenterAdView();
				if(position == 2) currentActivity.showBottomAdView();
			}
		});
	}

	public static void hideAd(final int position){
   	
    	if(currentActivity==null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				//0: top, 1:center, 2:bottom
				if(position == 0) currentActivity.hideTopAdView();
				if(position == 1) currentActivity.hideCenterAdView();
				if(position == 2) currentActivity.hideBottomAdView();
			}
		});
	}

   	public static void showSelfAd(){
    	if(currentActivity==null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				currentActivity.slideInSelfAd();
			}
		});
   	}
    
    /**
     * Reads the self-ad frame's visibility directly and returns 1 or 0, and 0 when no activity is
     * set. It is not dispatched to the UI thread.
     */
    public static int isSelfAdVisible(){
    	return ((currentActivity!=null && currentActivity.selfAdView.getVisibility() == View.VISIBLE) ? 1 : 0 );
    }

   /**
    * Back cancels the dialog, but touches outside it do not. The OK handler does nothing beyond
    * the dismissal the dialog already performs.
    */
   public static void showAlertDialog(Context mContext) {
	    AlertDialog alertDialog = new AlertDialog.Builder(mContext)
	            .setTitle("接続できません。")
	            .setMessage("サンプルアプリに接続できません。ネットワークの状態を確認してください。")
	            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                        return;
	                }
	            })
	            .create();
	    alertDialog.setCancelable(true);
	    alertDialog.setCanceledOnTouchOutside(false);
	    alertDialog.show();
    }
	
	/**
	 * Shared guard for the entry points below, so they do nothing before onCreate has set
	 * currentActivity.
	 */
	private static void _runOnUiThread(final Runnable r)
	{
		if(currentActivity==null) return;
		currentActivity.runOnUiThread(r);
	}
	
	public static void startGAView(final String viewName)
    {
		_runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gaTracker.get().sendView(viewName);
			}
		});
    }

	public static void startGAEvent(final String category, final String action, final String label)
    {
		_runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gaTracker.get().sendEvent(category, action, label, null);
			}
		});
    }
	
	public static void showGameFeatView() {
		_runOnUiThread(new Runnable() {
			public void run() {
				gfAppController.show(currentActivity);
			}
		});
	}
	
	public static void showRecommendAd() {
		_runOnUiThread(new Runnable() {
			public void run() {
				appCCloud.Ad.callWebActivity();
			}
		});
	}

	public static void showAmoAdView() {
		_runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = new Intent( currentActivity, AMoAdSdkWallActivity.class );
				currentActivity.startActivity(intent);
			}
		} );
	}

	public static void showOnDemandAidDialog() {
		_runOnUiThread(new Runnable() {
			public void run() {
				currentActivity.adController.showDialog(AdController.DialogType.ON_DEMAND);
			}
		});
	}
	public static void showOnExitAidDialog() {
		_runOnUiThread(new Runnable() {
			public void run() {
		        // The check runs on the UI thread, so it sees the flag as it stands when the
		        // runnable executes, not when the call was made.
		        if (mExitFlg){	// 自社広告表示中は使わない
		        	currentActivity.adController.showDialog(AdController.DialogType.ON_EXIT);
		        }
			}
		});
	}

	public static void showCrossRoadInterstitial() {
		_runOnUiThread(new Runnable() {
			public void run() {
				crossRoadController.showInterstitial(currentActivity);
			}
		});
	}


    private void showTopAdView(){
    	// Connectivity is checked again on every show, so losing the network hides the banner even
    	// when it was visible.
    	ConnectionDetector cd = new ConnectionDetector(currentActivity);
    	if (!cd.isConnectingToInternet()) {
    		topAdView.setVisibility(View.GONE);
			return;
    	}
    	// Only a GONE banner is made visible; an INVISIBLE one is left as it is.
    	if (topAdView.getVisibility() == View.GONE) {
			topAdView.setVisibility(View.VISIBLE);
		}
    }
    
    private void hideTopAdView(){
		if (topAdView.getVisibility() == View.VISIBLE) {
			topAdView.setVisibility(View.GONE);
		}
		
    }

    private void showCenterAdView(){
		View centerAd = findViewById(R.id.center_banner_frame);
		// Loading starts only on the GONE-to-VISIBLE change, so repeated show calls do not restart
		// the loader.
		if (centerAd.getVisibility() == View.GONE) {
			centerAd.setVisibility(View.VISIBLE);
			iconLoader.startLoading();
		}
    }
    
    private void hideCenterAdView(){
		View centerAd = findViewById(R.id.center_banner_frame);
		if (centerAd.getVisibility() == View.VISIBLE) {
			// Loading stops before the frame is hidden; like showing, this happens only on an
			// actual state change.
			iconLoader.stopLoading();
			centerAd.setVisibility(View.GONE);
		}
    }
    
    private void showBottomAdView(){
		if (bottomAdView.getVisibility() == View.GONE) {
			// Rotation and the layout's resume hook start before the banner becomes visible.
			// hideBottomAdView undoes them in reverse order.
			bottomAdView.startRotateAd();
			bottomAdView.onResume();
			bottomAdView.setVisibility(View.VISIBLE);
		}
    }

    private void hideBottomAdView(){
		if (bottomAdView.getVisibility() == View.VISIBLE) {
			bottomAdView.setVisibility(View.GONE);
			bottomAdView.stopRotateAd();
		}
    }
    
    public static String getVersionName(Context context)
    {
    	// Stays empty when the package lookup throws, so callers get an empty string instead of
    	// null in that case.
    	String versionName = "";
    	PackageManager pm = context.getPackageManager();
    	PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return versionName;
    }
}
