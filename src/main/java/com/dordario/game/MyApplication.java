/*
 * Builds the app-wide SDK object when the process starts, gives it the CSJ and GDT ad IDs, and
 * sets the static targets used by SDK and SplashActivity. UnityPlayerActivity gets its SDK through
 * SDK.getInstance(), not through this static field.
 */
package com.dordario.game;

import androidx.multidex.MultiDexApplication;

import com.gdt.SplashActivity;
import com.perfectgames.mysdk.SDK;

public class MyApplication extends MultiDexApplication {
    private final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private final String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    private final String GDT_BANNER_ID = "YOUR_GDT_BANNER_ID";
    private final String GDT_INTER_ID = "YOUR_GDT_INTER_ID";
    private final String GDT_REWARD_ID = "YOUR_GDT_REWARD_ID";

    private final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    private final String CSJ_SPLASH_ID = "YOUR_CSJ_SPLASH_ID";
    private final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";
    private final String CSJ_INTER_ID = "YOUR_CSJ_INTER_ID";
    private final String CSJ_REWARD_ID = "YOUR_CSJ_REWARD_ID";

    public static SDK mSdk;

    @Override
    public void onCreate() {
        super.onCreate();
        mSdk=new SDK(this);
        // Both arrays use the order app, splash, banner, interstitial, reward, and the CSJ array
        // is passed before the GDT array.
        mSdk.setAdConfig(new String[]{CSJ_APP_ID,CSJ_SPLASH_ID,CSJ_BANNER_ID,CSJ_INTER_ID,CSJ_REWARD_ID},new String[]{GDT_APP_ID,GDT_SPLASH_ID,GDT_BANNER_ID,GDT_INTER_ID,GDT_REWARD_ID});
        // This is the fully qualified name of UnityPlayerActivity in this package.
        SDK.TARGET_ACTIVITY = "com.dordario.game.UnityPlayerActivity";
        SplashActivity.SPLASH_TYPE = 1;
    }
}
