/*
 * Exercises the game screen's public calls against the log entries that its engine view and ad SDK
 * write, with one fresh start per test. Each test gets its controller from StartTest.start, and
 * clearing ShadowLog afterwards lets every expectation count only the calls made inside that test.
 * Ad features report unavailable until a test calls initAds, so several tests check behaviour on
 * both sides of that call. Work handed to the main thread is checked only after its looper is
 * idled.
 */
package com.dordario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dordario.makefood.BuildConfig;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The calls that the game's scripts and Android make on the game screen that the start opens. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    @Before
    public void startApp() throws Exception {
        controller = StartTest.start();
        game = controller.get();
        ShadowLog.clear();
    }

    /**
     * Returns the messages under a tag in log order, so list equality checks both content and
     * order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long count(String tag, String msg) {
        // Counts exact matches only: a prefix or a longer message does not count.
        return logs(tag).stream().filter(msg::equals).count();
    }

    @Test
    public void gameScreenHoldsUnityViewOverlayAndRemovableLoadingImage() {
        // The Unity view and the overlay share one parent, and the overlay at index 1 is drawn
        // above the view.
        ViewGroup main = (ViewGroup) game.mUnityPlayer.getParent();
        assertSame(game.mUnityPlayer, main.getChildAt(0));
        assertSame(game.layout, main.getChildAt(1));
        assertEquals(1, game.mUnityPlayer.getChildCount());
        game.removeSplashView();
        assertEquals(0, game.mUnityPlayer.getChildCount());
        assertNull(game.bgView);
        // A second removal must be harmless once bgView is null, and it leaves the view empty.
        game.removeSplashView();
        assertEquals(0, game.mUnityPlayer.getChildCount());
    }

    @Test
    public void rewardVideoUnlocksOnlyOnceAdsAreStarted() {
        assertFalse(game.isVideoReady());
        // Before initAds the request does nothing: no message reaches the engine and no toast
        // appears.
        game.playVideo("goods1");
        assertTrue(logs("UnityPlayer").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());

        game.initAds();
        assertTrue(game.isVideoReady());
        game.playVideo("goods1");
        // Idling runs anything playVideo left on the main thread before the log and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("UnitySendMessage CommonObject.OnVideoFinish()"), logs("UnityPlayer"));
        assertEquals("恭喜，解锁成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnlyWhileAdsAreOpenAndAlwaysHides() {
        // Before initAds, showBanner must not reveal the overlay, even right after a hide.
        game.hideBanner();
        game.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, game.layout.getVisibility());

        game.initAds();
        game.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, game.layout.getVisibility());
        game.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, game.layout.getVisibility());

        game.setBannerBottom(true);
        // setBannerBottom forwards the position to the SDK exactly once.
        assertEquals(1, count("SDK", "changeBannerPosition true"));
    }

    @Test
    public void interstitialEveryThirdPauseOrFailAndEveryPass() {
        game.initAds();
        for (int call = 1; call <= 6; call++) {
            game.gamePause(UnityPlayerActivity.GAME_PAUSE, "3");
            // Integer division gives the expected total after each call: 0, 0, 1, 1, 1, 2, so only
            // every third pause shows an interstitial.
            assertEquals(call / 3, count("SDK", "showInterAd true"));
        }
        ShadowLog.clear();
        for (int call = 1; call <= 3; call++) {
            game.gamePause(UnityPlayerActivity.GAME_FAIL, "3");
        }
        game.gamePause(UnityPlayerActivity.GAME_PASS, "4");
        game.gamePause(UnityPlayerActivity.GAME_PASS, "5");
        // The three fails add one show, on the third, and each pass adds one regardless of the
        // count, giving 1 + 2 = 3.
        assertEquals(3, count("SDK", "showInterAd true"));
    }

    @Test
    public void interstitialNotShownIsTriedAgainOnNextCall() {
        for (int call = 1; call <= 4; call++) {
            game.gamePause(UnityPlayerActivity.GAME_FAIL, "3");
        }
        // With ads closed, call 3 reaches its turn and fails, and call 4 tries again because
        // nothing was shown, giving two false attempts.
        assertEquals(2, count("SDK", "showInterAd false"));
        game.initAds();
        game.gamePause(UnityPlayerActivity.GAME_FAIL, "3");
        game.gamePause(UnityPlayerActivity.GAME_FAIL, "3");
        // After initAds, call 5 retries and succeeds and call 6 waits its turn, so there is
        // exactly one true.
        assertEquals(1, count("SDK", "showInterAd true"));
    }

    @Test
    public void negativePrivacyIndexOpensFeedback() {
        // A negative index routes to feedback instead of a privacy page; another index is passed
        // through unchanged.
        game.showPrivacy(-1);
        game.showPrivacy(2);
        assertEquals(List.of("showFeedback", "showPrivacy 2"), logs("SDK"));
    }

    @Test
    public void ratingExitAnalyticsAndBuildKind() {
        assertFalse(game.comment());
        assertEquals(List.of("showGameComment"), logs("SDK"));
        // The analytics calls, in one- and two-argument forms, are only required not to throw.
        game.uEvent("shop");
        game.uEvent("level_start", "7");
        assertEquals(BuildConfig.DEBUG, game.isDebug());
        game.esc();
        // Exit must end the game activity itself.
        assertTrue(game.isFinishing());
    }

    @Test
    public void engineFollowsLifecycleAndInput() {
        controller.pause().stop().start().resume();
        // The three memory signals yield only two lowMemory entries below, so one of them is not
        // forwarded to the engine.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        // ORIENTATION_LANDSCAPE is 2, hence the logged number; the SDK sees only pause and resume,
        // once each.
        assertEquals(List.of("pause", "stop", "start", "resume", "lowMemory", "lowMemory",
                "configurationChanged 2", "windowFocusChanged false"), logs("UnityPlayer"));
        assertEquals(List.of("onPause", "onResume"), logs("SDK"));

        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        // The character-string constructor builds an ACTION_MULTIPLE event. This event, both
        // halves of back, a touch and a hover must all be consumed and handed to the engine, five
        // injections in total.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(game.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertEquals(5, logs("UnityPlayer").stream().filter(msg -> msg.startsWith("injectEvent")).count());

        Intent intent = new Intent("again");
        controller.newIntent(intent);
        // The new intent must replace the one that getIntent returns.
        assertSame(intent, game.getIntent());
        controller.destroy();
        // Destroy must reach the engine exactly once.
        assertEquals(1, count("UnityPlayer", "destroy"));
    }
}
