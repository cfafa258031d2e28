/*
 * Robolectric tests of the splash flow and the screens it leads to. The splash copies remote
 * config into AppSettings, shows an AdMob or Facebook interstitial or none, and then opens the
 * setup screen or the main screen. A further test checks that the setup screen ends once this
 * keyboard is enabled. Time passes only through idle, in 50 ms steps, with animation frames
 * paused. Remote config values are set through serverValue before launch, and the activities
 * started are read one by one with next.
 */
package com.ixvoro.smart.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvoro.smart.emojikeyboard.screens.SetupSingleStepActivuty;
import com.ixvoro.smart.emojikeyboard.utils.AppSettings;
import com.ixvoro.smart.emojikeyboard.utils.CategoryRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Robolectric builds a new application for each test, and the remote config instance is kept
     * per application, so each test starts with no server values.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings(app);

    /**
     * Animation frames run only as the test's clock advances, so the progress animation cannot
     * move the clock past the countdown.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Starts the splash and lets the remote config and ad work that it posts run.
     */
    private ActivityController<SplashActivity> launch(Intent intent) {
        // setup drives the activity through create, start, resume and visible in one call.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // The remote config and ad callbacks are posted to the main looper, so 100 ms lets them
        // run before a test looks at the splash.
        idle(100);
        return splash;
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Lets time pass in small steps, as it does on a device.
     */
    private void idle(long millis) {
        // Each pass advances 50 ms, and a length that is not a multiple of 50 rounds up. For
        // example, 1500 gives 30 steps, while 120 gives 3 steps and so 150 ms.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Intent next() {
        // Each call removes the oldest started intent, so a second call after one start gives
        // null, and the tests rely on that to check a screen opened only once.
        return shadowOf(app).getNextStartedActivity();
    }

    private void serverValue(String key, String value) {
        FirebaseRemoteConfig.getInstance().putServerValue(key, value);
    }

    private void offline() {
        // With no active network the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void remoteConfigIsCopiedIntoSettingsOverTheDefaults() {
        // These values take effect only when the splash calls fetchAndActivate during launch.
        serverValue("ads_type", "2");
        serverValue("facebook_banner_id", "banner-7");
        launch(launcher());

        assertEquals(2, settings.getInt("ads_type"));
        assertEquals("banner-7", settings.getString("facebook_banner_id"));
        // The three booleans are never put on the server side, so their values come from the
        // defaults resource.
        assertTrue(settings.getBoolean("show_ads"));
        assertTrue(settings.getBoolean("emoji_popup_banner"));
        assertFalse(settings.getBoolean("font_fragment_banner"));
    }

    @Test
    public void onlineTheAdMobInterstitialIsShownAndClosingMovesOnAtOnce() {
        SplashActivity splash = launch(launcher()).get();

        assertNotNull(splash.adMobInterstitial);
        assertEquals(3, splash.adState);
        // The ad classes used here report closed right after show. So the setup screen has opened
        // by 1600 ms from launch, while the runs with no ad below still show nothing at 2600 ms.
        idle(1500);
        assertEquals(SetupSingleStepActivuty.class.getName(), screen(next()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAdsOffOrWithoutNetworkThereIsNoAdAndTheSplashLastsTwoSeconds() {
        serverValue("show_splash_screen_ads", "false");
        SplashActivity splash = launch(launcher()).get();
        // By 2600 ms from launch no screen has opened, and by 4100 ms the setup screen has.
        idle(2500);
        assertNull(splash.adMobInterstitial);
        assertNull(next());
        idle(1500);
        assertEquals(SetupSingleStepActivuty.class.getName(), screen(next()));

        // The same check is repeated with ads turned back on but no network, which alone must also
        // give no ad.
        serverValue("show_splash_screen_ads", "true");
        offline();
        splash = launch(launcher()).get();
        idle(2500);
        assertNull(splash.adMobInterstitial);
        assertNull(next());
        idle(1500);
        assertNotNull(next());
    }

    @Test
    public void offlineWithFacebookAdsTheFacebookInterstitialIsShown() {
        offline();
        // Offline with ads_type 2, the Facebook interstitial class used here still loads, since it
        // makes no network call, and it dismisses at once, so the setup screen opens within 1600
        // ms.
        serverValue("ads_type", "2");
        launch(launcher());
        idle(1500);
        assertEquals(SetupSingleStepActivuty.class.getName(), screen(next()));
    }

    @Test
    public void aFailedAdMovesOnAtOnce() {
        offline();
        SplashActivity splash = launch(launcher()).get();
        // The interstitial class used here never reports a failure, so the test calls the failure
        // callback on a listener for this splash itself.
        new SplashAdListener(splash).onAdFailedToLoad(3);
        idle(1500);
        assertNotNull(next());
        // Three more seconds start nothing, so the failure and the countdown together open only
        // one screen.
        idle(3000);
        assertNull(next());

        splash = launch(launcher()).get();
        // Passing an error straight to the Facebook listener must move the splash on in the same
        // way.
        splash.fbAdListener.onError(null, new AdError(1001, "No fill"));
        idle(1500);
        assertNotNull(next());
    }

    @Test
    public void onceSetupIsDoneTheMainScreenOpensOnlyOnce() {
        settings.putBoolean("show_setup_screen", true);
        SplashActivity splash = launch(launcher()).get();
        // goToNextScreen is called by hand while the countdown still runs, and only one
        // MainActivity start may come of both.
        splash.goToNextScreen();
        idle(1500);
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertNull(next());
    }

    @Test
    public void aSharedThemeIsImportedAndTheSplashStillMovesOn() {
        // A text share that carries a package name and a text colour is read as a theme from
        // another app.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra("packageName", "com.example.theme").putExtra("text_color", "#FF0000");
        launch(share);
        idle(1500);
        assertNotNull(next());
        assertTrue(settings.isOtherAppTheme());
        assertEquals("com.example.theme", settings.getString("pref_is_other_app_name"));
        assertEquals("#FF0000", settings.getString("other_app_text_color"));

        // A colour set by hand before a second share shows that a share without extras clears it
        // to null, while still marking another app's theme.
        settings.putString("other_app_text_color", "#00FF00");
        launch(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        idle(1500);
        assertNotNull(next());
        assertTrue(settings.isOtherAppTheme());
        assertNull(settings.getString("other_app_text_color"));
    }

    @Test
    public void tappingAThemeInTheCatalogueAppliesIt() {
        // Set first, so the test can see tapping a theme turn it off.
        settings.setOtherAppTheme(true);
        launch(launcher());
        // Launching the splash has filled CategoryRegistry with five categories before the main
        // screen is built.
        assertEquals(5, CategoryRegistry.categories.size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<View> rows = new ArrayList<>();
        collectRows(main.findViewById(android.R.id.content), rows);
        // The catalogue shows 42 clickable rows, and index 6 is the seventh, the one tapped.
        assertEquals(42, rows.size());
        rows.get(6).performClick();

        assertEquals(String.valueOf(R.layout.input_trans_theme4), settings.getString("pref_keyboard_layout"));
        assertEquals("2131492936", settings.getString("pref_keyboard_layout"));
        assertFalse(settings.isOtherAppTheme());
    }

    /**
     * Walks the tree depth first and keeps each view that has a click listener without looking
     * inside it, so rows come out in layout order.
     */
    private static void collectRows(View view, List<View> rows) {
        if (view.hasOnClickListeners()) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void aPausedCountdownResumesWithTheTimeLeft() {
        offline();
        ActivityController<SplashActivity> splash = launch(launcher());
        // Only resumed time counts: 1000 ms before the pause, 1900 ms after the first wait and
        // 3100 ms after the second. The five paused seconds add nothing.
        idle(900);
        splash.pause();
        idle(5000);
        assertNull(next());
        splash.resume();
        idle(900);
        assertNull(next());
        idle(1200);
        assertNotNull(next());
    }

    @Test
    public void leavingWhileTheConfigIsFetchedStillMovesOnOnReturn() {
        offline();
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, launcher()).create().start().resume().pause().stop();
        // While stopped, 3500 ms pass with no screen opened.
        idle(3500);
        assertNull(next());
        // After restart and resume, 3500 ms is enough to reach the setup screen.
        splash.restart().resume();
        idle(3500);
        assertEquals(SetupSingleStepActivuty.class.getName(), screen(next()));
    }

    @Test
    public void setupEndsOnceThisKeyboardIsEnabled() {
        ActivityController<SetupSingleStepActivuty> setup =
                Robolectric.buildActivity(SetupSingleStepActivuty.class).setup();
        ViewGroup content = setup.get().findViewById(android.R.id.content);
        ((LinearLayout) content.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());
        // The setup screen stays open while the user is away in Settings.
        assertFalse(setup.get().isFinishing());

        // Lists this app's EmojiKeyboardService as an enabled input method, as the system would
        // after the user turns it on.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), EmojiKeyboardService.class.getName(), "Emoji", null)));
        // Pausing and resuming stands for the user returning from Settings, when the screen checks
        // again whether the keyboard is enabled.
        setup.pause().resume();

        assertTrue(settings.getBoolean("show_setup_screen"));
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertTrue(setup.get().isFinishing());
    }
}
