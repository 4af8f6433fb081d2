/*
 * Hosts the Unity player under a second full-size RelativeLayout, which onCreate hands to the SDK
 * and whose visibility the banner methods toggle. A loading image covers the player until
 * removeSplashView posts its removal to the UI thread. The public methods pass game requests to
 * the SDK (interstitials, rewarded video, privacy, feedback, rating) and log MobclickAgent events,
 * and gamePause spaces out interstitials with one counter per state. The completion callback that
 * messages Unity is registered only in initAds. Lifecycle, memory and input callbacks go on to the
 * player.
 */
package com.dordario.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dordario.makefood.BuildConfig;
import com.dordario.makefood.R;
import com.perfectgames.mysdk.SDK;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity{
    protected UnityPlayer mUnityPlayer;
    /**
     * This overlay is given to sdk.init, and showBanner and hideBanner switch it between VISIBLE
     * and GONE.
     */
    RelativeLayout layout;
    ImageView bgView;

    public static final int GAME_PAUSE = 0;
    public static final int GAME_PASS = 1;
    public static final int GAME_FAIL = 2;

    SDK sdk;
    /**
     * These are per-state call counters for gamePause, and each one resets only when an
     * interstitial is actually shown.
     */
    int pause_count = 0;
    int pass_count = 0;
    int fail_count = 0;
    /**
     * A threshold of 0 means every pass tries for an ad. A threshold of 2 lets the first two pause
     * or fail calls only count (0→1, 1→2), so the third call tries for an ad.
     */
    final int COUNT_2 = 0;
    final int COUNT_3 = 2;
    boolean isRewarded=false;
    /**
     * These are the message codes for mHandler; the value 1 is not used by this handler.
     */
    final int SHOW_AD = 0;
    final int HIDE_AD = 2;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Window features have to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        RelativeLayout mainLayout=new RelativeLayout(this);
        setContentView(mainLayout);
        mUnityPlayer = new UnityPlayer(this);
        mainLayout.addView(mUnityPlayer );
        layout=new RelativeLayout(this);
        ViewGroup.LayoutParams layoutParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay is added after the player, so it draws on top of it.
        mainLayout.addView(layout, layoutParam);

        mUnityPlayer.requestFocus();
        // The splash image goes onto the player before the SDK is set up, so it covers the player
        // until removeSplashView runs.
        addSplashView();
        sdk = SDK.getInstance();
        sdk.init(this,layout);
    }

    void addSplashView() {
        try {
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setImageResource(R.drawable.unity_loading);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mUnityPlayer.addView(bgView, params);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns early once the image has been cleared. bgView is nulled only inside the posted
     * runnable, so two calls made before it runs will both post a removal.
     */
    public void removeSplashView(){
        try {
            if(bgView==null){
                return;
            }
            UnityPlayer.currentActivity.runOnUiThread(()->{
                mUnityPlayer.removeView(bgView);
                bgView = null;
            });
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void initAds(){
        sdk.initAd();
        // When the video finishes, it sends OnVideoFinish with an empty argument to the Unity
        // object CommonObject, then shows a long toast.
        sdk.setVideoCallback(() -> {
            UnityPlayer.UnitySendMessage("CommonObject","OnVideoFinish","");
            showMsg("恭喜，解锁成功");
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the visibility changes run there whichever thread sends the message.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case SHOW_AD:{
                    layout.setVisibility(View.VISIBLE);
                    break;
                }
                case HIDE_AD:{
                    layout.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };
    /**
     * The overlay is shown only while the SDK reports ads open, but hiding it is unconditional.
     */
    public void showBanner(){
        if(isAdOpen()){
            mHandler.sendEmptyMessage(SHOW_AD);
        }
    }
    public void hideBanner(){
        mHandler.sendEmptyMessage(HIDE_AD);
    }
    public void setBannerBottom(boolean isBottom){
        sdk.changeBannerPosition(isBottom);
    }
    public boolean isDebug(){
        return BuildConfig.DEBUG;
    }
    public void showPrivacy(int index){
        // A negative index opens feedback, and any other value is passed on as the privacy page
        // index.
        if(index<0){
            sdk.showFeedback();
        }else {
            sdk.showPrivacy(index);
        }
    }

    /**
     * Each state logs an event (only a pass carries the level) and then checks its counter. For a
     * fail: calls 1 and 2 raise fail_count to 2, and call 3 tries an ad. If the ad does not show,
     * every later call tries again until one succeeds and the counter returns to 0.
     */
    public void gamePause(int state,String level){
        switch(state){
            case GAME_PAUSE:{
                MobclickAgent.onEvent(this, "pause", "0");
                if(pause_count>=COUNT_3){
                    if (showFullAd()) {
                        pause_count = 0;
                    }

                }else{
                    pause_count++;
                }
                break;
            }
            case GAME_PASS:{
                MobclickAgent.onEvent(this, "pass_level", level);
                if(pass_count>=COUNT_2){
                    if(showFullAd())
                        pass_count = 0;

                }else{
                    pass_count++;
                }
                break;
            }
            case GAME_FAIL:{
                MobclickAgent.onEvent(this, "fail_level", "0");
                if(fail_count>=COUNT_3){
                    if(showFullAd())
                        fail_count = 0;
                }else{
                    fail_count++;
                }
                break;
            }
        }
    }
    public boolean comment(){
        return sdk.showGameComment();
    }
    public void uEvent(String event){
        MobclickAgent.onEvent(this, event);
    }
    public void uEvent(String event,String level){
        MobclickAgent.onEvent(this, event, level);
    }

    /**
     * Makes the overlay visible (if ads are open) before requesting the interstitial, and returns
     * whether it showed so gamePause can reset its counter.
     */
    private boolean showFullAd(){
        showBanner();
        return sdk.showInterAd();
    }
    public boolean isVideoReady(){
        return sdk.isVideoReady();
    }
    /**
     * Logs the goods ID before starting the reward ad. The result comes back only through the
     * callback registered in initAds.
     */
    public void playVideo(String goodsId){
        MobclickAgent.onEvent(this, "watch_video", goodsId);
        sdk.showRewardAd();
    }
    public boolean isAdOpen(){
        return sdk.isAdOpen();
    }
    public void esc(){
        sdk.esc();
    }

    /**
     * Posted to the UI thread because the video callback may arrive on another thread.
     */
    private void showMsg(final String msg){
        runOnUiThread(()->{
            Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
        });
    }

    @Override protected void onNewIntent(Intent intent)
    {
        // Stores the new intent so that getIntent() returns the latest one.
        setIntent(intent);

    }
    @Override protected void onDestroy ()
    {
        // The player is destroyed before the activity's own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
    }
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        sdk.onPause();

    }
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        sdk.onResume();
    }
    @Override protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }
    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is passed on as low memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-action key events go to the player, and all other key events take the normal
        // dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    /**
     * Key and motion events go straight to the player, and its result is returned as handled or
     * not.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
