// Stand-in for the ad SDK (CSJ and GDT ad networks): no ad network stands behind it. Ads count as
// loaded once initAd() has run; calls that would show something log it, so that a run shows them.
package com.perfectgames.mysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class SDK {
    private static final String TAG = "SDK";
    public static String TARGET_ACTIVITY;
    private static SDK instance;

    private Activity activity;
    private boolean loaded;
    private Runnable videoCallback;

    public SDK(Context context) {
        instance = this;
    }

    public static SDK getInstance() {
        return instance;
    }

    public void setAdConfig(String[] csj, String[] gdt) {
        Log.i(TAG, "setAdConfig csj " + String.join(",", csj) + " gdt " + String.join(",", gdt));
    }

    public void init(Activity activity, ViewGroup overlay) {
        this.activity = activity;
        Log.i(TAG, "init " + overlay);
    }

    public void initAd() {
        loaded = true;
        Log.i(TAG, "initAd");
    }

    public boolean isAdOpen() {
        return loaded;
    }

    public boolean isVideoReady() {
        return loaded;
    }

    public boolean showInterAd() {
        Log.i(TAG, "showInterAd " + loaded);
        return loaded;
    }

    public void setVideoCallback(Runnable callback) {
        videoCallback = callback;
    }

    /** Counts the video as watched once loaded and runs the callback. */
    public void showRewardAd() {
        Log.i(TAG, "showRewardAd " + loaded);
        if (loaded && videoCallback != null) {
            videoCallback.run();
        }
    }

    public void changeBannerPosition(boolean bottom) { Log.i(TAG, "changeBannerPosition " + bottom); }
    public void showPrivacy(int index) { Log.i(TAG, "showPrivacy " + index); }
    public void showFeedback() { Log.i(TAG, "showFeedback"); }
    public void onPause() { Log.i(TAG, "onPause"); }
    public void onResume() { Log.i(TAG, "onResume"); }

    /** No store to rate in here. */
    public boolean showGameComment() {
        Log.i(TAG, "showGameComment");
        return false;
    }

    /** The SDK's exit: ends the activity given to init. */
    public void esc() {
        Log.i(TAG, "esc");
        activity.finish();
    }
}
