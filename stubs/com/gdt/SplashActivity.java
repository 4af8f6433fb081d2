// Stand-in for the ad SDK's splash screen: shows no ad, opens SDK.TARGET_ACTIVITY and finishes.
package com.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.perfectgames.mysdk.SDK;

public class SplashActivity extends Activity {
    public static int SPLASH_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("SplashActivity", "type " + SPLASH_TYPE + ", opening " + SDK.TARGET_ACTIVITY);
        startActivity(new Intent().setClassName(this, SDK.TARGET_ACTIVITY));
        finish();
    }
}
