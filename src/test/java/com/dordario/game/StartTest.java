/*
 * Drives the app's cold start under Robolectric and checks what it leaves behind. start finds the
 * manifest's launcher, builds it, requires it to finish, then builds the activity it started next;
 * both this test and UnityPlayerActivityTest begin from that controller. The "SDK" log tag is
 * shared state: its first entry must come from setAdConfig during application creation and its
 * second from init, so nothing else may log under that tag in between.
 */
package com.dordario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.dordario.makefood.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start, as Android does it: the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Opens the manifest's launcher and follows it to the activity that it starts. */
    @SuppressWarnings("unchecked")
    static ActivityController<UnityPlayerActivity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity by component, which open needs in order to
        // load its class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch).get();
        assertTrue(splash.isFinishing());
        // The unchecked cast holds only if the splash started the game activity; any other type
        // surfaces as a ClassCastException where the caller reads get().
        return (ActivityController<UnityPlayerActivity>) open(shadowOf(splash).getNextStartedActivity());
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // asSubclass rejects a component that is not an Activity; setup runs create, start,
        // postCreate, resume and visible, so a splash that finishes in onCreate is already
        // finishing when it is returned.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void startShowsGameScreenWithLoadingImage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("setAdConfig csj YOUR_CSJ_APP_ID,YOUR_CSJ_SPLASH_ID,YOUR_CSJ_BANNER_ID,YOUR_CSJ_INTER_ID,YOUR_CSJ_REWARD_ID"
                + " gdt YOUR_GDT_APP_ID,YOUR_GDT_SPLASH_ID,YOUR_GDT_BANNER_ID,YOUR_GDT_INTER_ID,YOUR_GDT_REWARD_ID",
                ShadowLog.getLogsForTag("SDK").get(0).msg);
        UnityPlayerActivity game = start().get();
        String init = ShadowLog.getLogsForTag("SDK").get(1).msg;
        // View.toString embeds the identity hash in hex, so this proves init received game.layout
        // itself as its overlay.
        assertTrue(init, init.contains(Integer.toHexString(System.identityHashCode(game.layout))));
        // The loading image must be the Unity view's first child and must be built from
        // unity_loading.
        ImageView loading = (ImageView) game.mUnityPlayer.getChildAt(0);
        int image = shadowOf(loading.getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.unity_loading, image);
        System.out.println("Unity view shows " + game.getResources().getResourceName(image));
    }
}
