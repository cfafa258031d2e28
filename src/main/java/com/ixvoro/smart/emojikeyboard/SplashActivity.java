/*
 * Runs the keyboard app's launch screen. It fills the shared theme category registry, fetches
 * remote config and copies it into settings. It then chooses whether to load an AdMob or Facebook
 * interstitial and runs a progress countdown of 5 s with an ad or 2 s without. The countdown, both
 * ad listeners and the lifecycle hooks share adState, countdownTimer and remainingTime, and
 * whichever finishes first calls goToNextScreen, which forwards once to the setup or main screen.
 * Calls run in the order loadRemoteConfig, applyRemoteConfig, initAds, startCountdown, because
 * each one uses state the step before it set.
 */
package com.ixvoro.smart.emojikeyboard;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.ixvoro.smart.emojikeyboard.data.Theme;
import com.ixvoro.smart.emojikeyboard.data.ThemeCategory;
import com.ixvoro.smart.emojikeyboard.main.BaseActivity;
import com.ixvoro.smart.emojikeyboard.screens.SetupSingleStepActivuty;
import com.ixvoro.smart.emojikeyboard.utils.CategoryRegistry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * settings, isInternetAvailable, isFacebookAdsEnabled and shouldShowAds are inherited through
 * BaseActivity.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Builds a new list on each call, so the caller owns it; populateCategories uses it as the
     * "Black & White" category, in this order, which is not sorted by id.
     */
    public static List<Theme> getDefaultThemes() {
        List<Theme> themes = new ArrayList<>();

        themes.add(new Theme("1", "flat_solid_key", R.drawable.theme_thumb_1, R.layout.input_trans_theme1, false));
        themes.add(new Theme("90", "Material", R.drawable.theme_material_1, R.layout.input_trans_theme91, false));
        themes.add(new Theme("93", "Material", R.drawable.theme_material_4, R.layout.input_trans_theme94, false));
        themes.add(new Theme("94", "Material", R.drawable.theme_material_5, R.layout.input_trans_theme95, false));
        themes.add(new Theme("2", "flat_solid_key", R.drawable.theme_thumb_3, R.layout.input_trans_theme3, false));
        themes.add(new Theme("91", "Material", R.drawable.theme_material_2, R.layout.input_trans_theme92, false));
        themes.add(new Theme("4", "flat_solid_key", R.drawable.theme_thumb_4, R.layout.input_trans_theme4, false));
        themes.add(new Theme("3", "Solid Color", R.drawable.theme_solid_thumb_6, R.layout.input_trans_theme66, false));
        themes.add(new Theme("92", "Material", R.drawable.theme_material_3, R.layout.input_trans_theme93, false));

        return themes;
    }


    /**
     * Also used as the log tag by SplashAdListener, which is why it is package-visible.
     */
    static final String TAG = "TAG";
    /**
     * Full length of the countdown picked by initAds (2000 or 5000 ms). onTick divides by it, so
     * it must be set before any timer runs, and it keeps its value when a paused countdown resumes
     * with less time.
     */
    private int splashDelayMillis = 0;
    /**
     * Splash phase shared with both ad listeners: 0 until initAds starts the countdown, 1 while it
     * runs, 2 once it has finished, 3 after an ad was shown, dismissed or failed. onResume
     * restarts the timer only in phase 1, and onRestart fetches config again only in phase 0.
     */
    int adState = 0;

    private FirebaseRemoteConfig remoteConfig;

    private ProgressBar progressBar;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Updated on every tick, so a countdown stopped in onPause resumes from the last tick instead
     * of from the full length.
     */
    private long remainingTime;			// In milliseconds
    CountDownTimer countdownTimer;

    /**
     * Set inside the delayed runnable, so the next activity starts once even when the timer and an
     * ad callback both call goToNextScreen.
     */
    private boolean navigated = false;
    /**
     * Created during field setup on the main thread, so posted runnables run there; onDestroy
     * empties its queue.
     */
    private final Handler navigationHandler = new Handler();
    /**
     * Facebook counterpart of SplashAdListener: each event that ends the ad flow sets adState to 3
     * and calls goToNextScreen.
     */
    InterstitialAdListener fbAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            Log.e(TAG, "Interstitial ad displayed.");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.e(TAG, "Interstitial ad dismissed.");
            adState = 3;
            goToNextScreen();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            // Stopping the countdown keeps its onFinish from starting a second navigation path
            // after this one.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            adState = 3;
            goToNextScreen();
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            // If the activity is already finishing, the ad is not shown over a screen that is
            // closing.
            if (isFinishing()) {
                return;
            }

            // The timer is cancelled so onFinish cannot navigate away under the visible ad;
            // navigation then waits for onInterstitialDismissed.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // Show the ad
            if (facebookInterstitial.isAdLoaded()) {
                // Phase 3 is set before show, so the onResume that follows the ad does not restart
                // the countdown.
                adState = 3;
                facebookInterstitial.show();
            } else {
                Log.d(TAG, "The interstitial wasn't loaded yet.");
                goToNextScreen();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "Interstitial ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "Interstitial ad impression logged!");
        }
    };

    /**
     * Also looks up progressBar, so this must run before startCountdown or goToNextScreen use it.
     * The settings builder adds no options, and the XML defaults apply until a fetch activates
     * newer values.
     */
    private void loadRemoteConfig() {
        progressBar = findViewById(R.id.progress);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is bound to this activity. applyRemoteConfig runs on both success and
        // failure, so a failed fetch still goes on, using defaults or previously activated values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            String msg;
            if (task.isSuccessful()) {
                boolean updated = task.getResult();
                Log.d(TAG, "Fetch and activate succeeded");
                msg = "Config params updated: " + updated;
            } else {
                msg = "Config Fetch failed";
            }
            Log.d(TAG, msg);
            applyRemoteConfig();
        });
    }

    private void initAds() {
        // Reads the value applyRemoteConfig has just written.
        boolean configShowAds = settings.getBoolean("show_splash_screen_ads") ;
        if (isInternetAvailable() && configShowAds) {

            // The request configuration is set before initialize, so it applies to the
            // interstitial request made in the callback below.
            RequestConfiguration configuration = new RequestConfiguration.Builder()
                    .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_T)
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .build();
            MobileAds.setRequestConfiguration(configuration);

            // The interstitial is created only when SDK setup completes, while the countdown
            // starts right away. Until then adMobInterstitial is null, and onFinish goes straight
            // to the next screen.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d(TAG, "MobileAds.initialize Success");
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
                    adMobInterstitial.setAdUnitId(getString(R.string.ads_interstitial_id));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.loadAd(adRequest);
                    adMobInterstitial.setAdListener(new SplashAdListener(SplashActivity.this));
                }
            });
            Log.w(TAG, "Timer started");
            // The 5 s window gives the AdMob request time to load before the countdown ends.
            splashDelayMillis = 5 * 1000;

        } else if(isFacebookAdsEnabled() && configShowAds){
            facebookInterstitial =
                    new com.facebook.ads.InterstitialAd(this, settings.getString("facebook_int_id"));
            // Load the ad
            facebookInterstitial.loadAd(
                    facebookInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(fbAdListener)
                            .build());
            splashDelayMillis = 5 * 1000;
        } else {
            // With no ad to wait for, the splash lasts 2 s.
            splashDelayMillis = 2 * 1000;
        }
        // Every branch ends in the countdown, so phase 1 is always reached once config is applied.
        startCountdown(splashDelayMillis);
    }

    /**
     * The static registry is cleared first so that recreating this activity does not add the five
     * categories a second time.
     */
    private void populateCategories() {
        CategoryRegistry.categories.clear();

        CategoryRegistry.categories.add(new ThemeCategory("1", "Black & White", getDefaultThemes()));

        CategoryRegistry.categories.add(new ThemeCategory("4", "Solid Color", getSolidColorThemes()));
        CategoryRegistry.categories.add(new ThemeCategory("3", "Galaxy", getGalaxyThemes()));
        CategoryRegistry.categories.add(new ThemeCategory("5", "Lighting", getLightingThemes()));
        CategoryRegistry.categories.add(new ThemeCategory("6", "3-D", get3DThemes()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Config loading comes first because it also sets progressBar.
        loadRemoteConfig();
        populateCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the timer and drop a pending move so neither can show an ad or navigate from a
        // destroyed activity.
        if(countdownTimer != null) {
            countdownTimer.cancel();
        }
        navigationHandler.removeCallbacksAndMessages(null);
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }

    /**
     * Called by the timer's onFinish and by both ad listeners. It switches the bar to
     * indeterminate and waits 1000 ms before moving on.
     */
    final void goToNextScreen() {
        progressBar.setIndeterminate(true);
        navigationHandler.postDelayed(()->{

            // Only the first queued run navigates; later calls end here.
            if(navigated) return;
            navigated = true;

            // Exceptions from the import are printed and ignored, so a malformed incoming intent
            // never blocks navigation.
            try {
                Intent intent = getIntent();
                String action = intent.getAction();
                String type = intent.getType();

                // Only ACTION_SEND with type exactly "text/plain" imports a theme; other launches
                // skip straight to choosing the screen.
                if (Intent.ACTION_SEND.equals(action) && type != null) {
                    if ("text/plain".equals(type)) {
                        importOtherAppTheme(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent nextActivity;
            // A false show_setup_screen flag opens SetupSingleStepActivuty, and true opens
            // MainActivity.
            if(!settings.getBoolean("show_setup_screen")) {
                nextActivity = new Intent(this, SetupSingleStepActivuty.class);
            } else {
                nextActivity = new Intent(this, MainActivity.class);
            }
            startActivity(nextActivity);
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish();
        }, 1000);
    }

    /**
     * Copies each remote key into settings under the same name, then calls initAds last so the ad
     * decision sees the new values.
     */
    private void applyRemoteConfig(){
        settings.putBoolean("show_ads",  remoteConfig.getBoolean("show_ads"));
        // The (int) cast keeps only the low 32 bits, so a remote value above 2147483647 wraps to a
        // negative number.
        settings.putInt("ads_type", (int) remoteConfig.getLong("ads_type"));
        settings.putInt("global_show_keyboard_count", (int) remoteConfig.getLong("global_show_keyboard_count"));

        settings.putBoolean("show_splash_screen_ads",  remoteConfig.getBoolean("show_splash_screen_ads"));
        settings.putBoolean("show_themes_fragment_banner",  remoteConfig.getBoolean("show_themes_fragment_banner"));
        settings.putBoolean("show_setup_screen_banner",  remoteConfig.getBoolean("show_setup_screen_banner"));
        settings.putBoolean("show_setup_screen_enable_btn_interstitial",  remoteConfig.getBoolean("show_setup_screen_enable_btn_interstitial"));

        settings.putBoolean("font_fragment_banner",  remoteConfig.getBoolean("font_fragment_banner"));
        settings.putBoolean("theme_fragment_item_click_int",  remoteConfig.getBoolean("theme_fragment_item_click_int"));
        settings.putBoolean("font_fragment_item_click_int",  remoteConfig.getBoolean("font_fragment_item_click_int"));

        settings.putBoolean("test_keyboard_fragment_banner",  remoteConfig.getBoolean("test_keyboard_fragment_banner"));
        settings.putBoolean("apply_theme_bottom_sheet_banner",  remoteConfig.getBoolean("apply_theme_bottom_sheet_banner"));
        settings.putBoolean("global_show_keyboard_int",  remoteConfig.getBoolean("global_show_keyboard_int"));

        settings.putString("facebook_int_id", remoteConfig.getString("facebook_int_id"));
        settings.putString("facebook_banner_id", remoteConfig.getString("facebook_banner_id"));

        settings.putInt("themes_click_count", (int) remoteConfig.getLong("themes_click_count"));
        settings.putBoolean("emoji_popup_banner",  remoteConfig.getBoolean("emoji_popup_banner"));

        Log.d(TAG, "CONFIG_SHOW_ADS === " + settings.getBoolean("show_ads"));
        Log.d(TAG, "CONFIG_ADS_TYPE === " + settings.getInt("ads_type"));

        // Must follow the writes above, since initAds reads show_splash_screen_ads and
        // facebook_int_id from settings.
        initAds();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The config listener is activity-scoped and dropped on stop, so a fetch that had not
        // completed by then is started again.
        if(adState == 0) {
            loadRemoteConfig();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the timer stops; adState stays 1 and remainingTime keeps the last tick, so onResume
        // can continue it.
        if(countdownTimer != null) countdownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In phases 2 and 3 the countdown has ended or an ad took over, so it is not restarted.
        if(adState == 1) {
            startCountdown(remainingTime);
        }
    }

    /**
     * Enters phase 1 and replaces any running timer, so only one countdown ticks at a time.
     */
    private void startCountdown(long countDownMillis) {

        adState = 1;
        remainingTime = countDownMillis;

        if(countdownTimer != null) countdownTimer.cancel();

        // Scaled by 100 in setProgressMax, so the bar runs from 0 to 10000.
        int maxProgress = 100;

        // set max ProgressBar
        setProgressMax(progressBar, maxProgress);

        // countDownTimer
        countdownTimer = new CountDownTimer(countDownMillis, 50) {
            // Runs every 50 ms. Progress is measured against splashDelayMillis, not
            // countDownMillis, so a resumed countdown continues its earlier position: with a 5000
            // ms delay and 2000 ms left, (3000 * 100) / 5000 = 60, which is animated to 6000 of
            // 10000.
            @Override
            public void onTick(long millisUntilFinished) {
                // update ProgressBar
                int progress = (int) (((splashDelayMillis - millisUntilFinished) * 100) / splashDelayMillis);
                animateProgress(progressBar, progress);

                // Kept so a pause can resume from this point.
                remainingTime = millisUntilFinished;
            }

            // Enters phase 2. Only the AdMob ad is checked here, so on the Facebook path the next
            // screen opens unless fbAdListener already took over.
            @Override
            public void onFinish() {
                Log.d(TAG, "CountDownTimer onFinish.");
                adState = 2;
                boolean configShowAds = shouldShowAds() && settings.getBoolean("show_splash_screen_ads");
                // If ads are off, there is no connection, or the ad is missing or not yet loaded,
                // the app moves on; a shown ad navigates later from SplashAdListener.onAdClosed.
                if (!configShowAds || !isInternetAvailable() || adMobInterstitial == null || !adMobInterstitial.isLoaded()) {
                    goToNextScreen();
                } else {
                    adMobInterstitial.show();
                }
            }
        };

        countdownTimer.start();

    }

    private void animateProgress(ProgressBar progressBar, int progress) {
        // Animates from the current value to progress * 100 to match the scaled maximum, over 500
        // ms with deceleration; each tick starts a new animator from wherever the last one
        // reached.
        ObjectAnimator animator  =  ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress*100);
        animator.setDuration (500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void setProgressMax(ProgressBar progressBar, int max) {
        // The maximum is multiplied by 100 to match the scaling in animateProgress.
        progressBar.setMax(max * 100);
    }

    /**
     * Saves a theme sent by another app: it sets the other-app flag and stores the sender's
     * "packageName" extra and colour extras as strings. The background and selector entries are
     * fixed resource names, not values read from the intent. getStringExtra returns null for any
     * extra that is absent.
     */
    private void importOtherAppTheme(Intent intent) {
        settings.setOtherAppTheme(true);
        settings.putString("pref_is_other_app_name", intent.getStringExtra("packageName"));
        settings.putString("other_app_theme_bg", "theme_bg");
        settings.putString("other_app_key_bg", "key_bg");
        settings.putString("other_app_candidate_selector", "candidate_selector_background_pressed");
        settings.putString("other_app_candidate_background", "candidate_background");
        settings.putString("other_app_emoji_background_bottom", "emoji_background_bottom");
        settings.putString("other_app_emoji_background_top", "emoji_background_top");
        settings.putString("other_app_text_color", intent.getStringExtra("text_color"));
        settings.putString("other_app_function_color", intent.getStringExtra("function_key_color"));
        settings.putString("other_app_key_hint_color", intent.getStringExtra("key_hint_color"));
        settings.putString("other_app_candidate_normal_color", intent.getStringExtra("candidate_text_normal_color"));
        settings.putString("other_app_candidate_other_color", intent.getStringExtra("candidate_text_other_color"));
        settings.putString("other_app_candidate_tint_selected_color", intent.getStringExtra("candidate_tint_selected_color"));
        settings.putString("other_app_candidate_tint_default_color", intent.getStringExtra("candidate_tint_default_color"));
        settings.putString("other_app_candidate_tint_back_color", intent.getStringExtra("candidate_tint_back_keyboard_color"));

        settings.putString("oa_popup_bg", "keyboard_popup_panel_background");
        settings.putString("oa_key_preview_bg", "keyboard_key_feedback_background");
        settings.putString("oa_key_preview_text_color", intent.getStringExtra("key_preview_text_color"));
    }



    /**
     * Returns a new list of 17 entries, ids "21" to "37", each paired with its own thumbnail and
     * layout.
     */
    public List<Theme> getGalaxyThemes() {
        List<Theme> galaxyThemes = new ArrayList<>();

        galaxyThemes.add(new Theme("21", "galaxy", R.drawable.theme_galaxy_thumb_1, R.layout.input_trans_theme51, false));
        galaxyThemes.add(new Theme("22", "galaxy", R.drawable.theme_galaxy_thumb_2, R.layout.input_trans_theme52, false));
        galaxyThemes.add(new Theme("23", "galaxy", R.drawable.theme_galaxy_thumb_3, R.layout.input_trans_theme53, false));
        galaxyThemes.add(new Theme("24", "galaxy", R.drawable.theme_galaxy_thumb_4, R.layout.input_trans_theme54, false));
        galaxyThemes.add(new Theme("25", "galaxy", R.drawable.theme_galaxy_thumb_5, R.layout.input_trans_theme55, false));
        galaxyThemes.add(new Theme("26", "galaxy", R.drawable.theme_galaxy_thumb_6, R.layout.input_trans_theme56, false));
        galaxyThemes.add(new Theme("27", "galaxy", R.drawable.theme_galaxy_thumb_7, R.layout.input_trans_theme57, false));
        galaxyThemes.add(new Theme("28", "galaxy", R.drawable.theme_galaxy_thumb_8, R.layout.input_trans_theme58, false));
        galaxyThemes.add(new Theme("29", "galaxy", R.drawable.theme_galaxy_thumb_9, R.layout.input_trans_theme59, false));
        galaxyThemes.add(new Theme("30", "galaxy", R.drawable.theme_galaxy_thumb_10, R.layout.input_trans_theme510, false));
        galaxyThemes.add(new Theme("31", "galaxy", R.drawable.theme_galaxy_thumb_11, R.layout.input_trans_theme511, false));
        galaxyThemes.add(new Theme("32", "galaxy", R.drawable.theme_galaxy_thumb_12, R.layout.input_trans_theme512, false));
        galaxyThemes.add(new Theme("33", "galaxy", R.drawable.theme_galaxy_thumb_13, R.layout.input_trans_theme513, false));
        galaxyThemes.add(new Theme("34", "galaxy", R.drawable.theme_galaxy_thumb_14, R.layout.input_trans_theme514, false));
        galaxyThemes.add(new Theme("35", "galaxy", R.drawable.theme_galaxy_thumb_15, R.layout.input_trans_theme515, false));
        galaxyThemes.add(new Theme("36", "galaxy", R.drawable.theme_galaxy_thumb_16, R.layout.input_trans_theme516, false));
        galaxyThemes.add(new Theme("37", "galaxy", R.drawable.theme_galaxy_thumb_17, R.layout.input_trans_theme517, false));

        return galaxyThemes;
    }

    /**
     * Returns a new list of 5 entries, ids "60" to "64".
     */
    public List<Theme> getLightingThemes() {
        List<Theme> lightingThemes = new ArrayList<>();

        lightingThemes.add(new Theme("60", "Key Lighting", R.drawable.theme_keys_1, R.layout.input_trans_theme71, false));
        lightingThemes.add(new Theme("61", "Key Lighting", R.drawable.theme_keys_2, R.layout.input_trans_theme72, false));
        lightingThemes.add(new Theme("62", "Key Lighting", R.drawable.theme_keys_3, R.layout.input_trans_theme73, false));
        lightingThemes.add(new Theme("63", "Key Lighting", R.drawable.theme_keys_4, R.layout.input_trans_theme74, false));
        lightingThemes.add(new Theme("64", "Key Lighting", R.drawable.theme_keys_5, R.layout.input_trans_theme75, false));

        return lightingThemes;
    }

    /**
     * Returns a new list of 9 entries, ids "41" to "49"; id "46" uses the same thumbnail and
     * layout as default theme "3".
     */
    public List<Theme> getSolidColorThemes() {
        List<Theme> solidColorThemes = new ArrayList<>();

        solidColorThemes.add(new Theme("41", "Solid Color", R.drawable.theme_solid_thumb_1, R.layout.input_trans_theme61, false));
        solidColorThemes.add(new Theme("42", "Solid Color", R.drawable.theme_solid_thumb_2, R.layout.input_trans_theme62, false));
        solidColorThemes.add(new Theme("43", "Solid Color", R.drawable.theme_solid_thumb_3, R.layout.input_trans_theme63, false));
        solidColorThemes.add(new Theme("44", "Solid Color", R.drawable.theme_solid_thumb_4, R.layout.input_trans_theme64, false));
        solidColorThemes.add(new Theme("45", "Solid Color", R.drawable.theme_solid_thumb_5, R.layout.input_trans_theme65, false));
        solidColorThemes.add(new Theme("46", "Solid Color", R.drawable.theme_solid_thumb_6, R.layout.input_trans_theme66, false));
        solidColorThemes.add(new Theme("47", "Solid Color", R.drawable.theme_solid_thumb_7, R.layout.input_trans_theme67, false));
        solidColorThemes.add(new Theme("48", "Solid Color", R.drawable.theme_solid_thumb_8, R.layout.input_trans_theme68, false));
        solidColorThemes.add(new Theme("49", "Solid Color", R.drawable.theme_solid_thumb_9, R.layout.input_trans_theme69, false));

        return solidColorThemes;
    }


    /**
     * Returns a new list of 2 entries, ids "80" and "81".
     */
    public List<Theme> get3DThemes() {
        List<Theme> threeDThemes = new ArrayList<>();

        threeDThemes.add(new Theme("80", "3D", R.drawable.theme_3d_1, R.layout.input_trans_theme81, false));
        threeDThemes.add(new Theme("81", "3D", R.drawable.theme_3d_2, R.layout.input_trans_theme82, false));

        return threeDThemes;
    }

}
