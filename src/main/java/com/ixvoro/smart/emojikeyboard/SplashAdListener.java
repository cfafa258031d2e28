/*
 * Passes AdMob interstitial events for the splash screen back into SplashActivity. It writes the
 * activity's adState and countdownTimer directly and calls goToNextScreen when the ad closes or
 * fails to load; a loaded ad is shown at once unless the activity is finishing.
 */
package com.ixvoro.smart.emojikeyboard;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    /**
     * Fields and methods are reached through this reference, so it must be the activity that
     * started the load.
     */
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.adState = 3;
        Log.d(SplashActivity.TAG, "onAdClosed()");
        activity.goToNextScreen();
    }

    /**
     * Cancels the countdown so its onFinish does not also navigate, then moves on at once.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        activity.adState = 3;
        Log.w(SplashActivity.TAG, "ADS : onAdFailedToLoad  errorCode=" + errorCode);
        activity.goToNextScreen();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * Cancels the countdown so onFinish cannot leave while the ad is visible. Phase 3 is set
     * before show so the activity's onResume does not restart the timer.
     */
    @Override
    public void onAdLoaded() {
        Log.d(SplashActivity.TAG, "onAdLoaded()");
        if (activity.isFinishing()) {
            return;
        }

        if(activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        // Show the ad
        if (activity.adMobInterstitial.isLoaded()) {
            activity.adState = 3;
            activity.adMobInterstitial.show();
        } else {
            Log.d(SplashActivity.TAG, "The interstitial wasn't loaded yet.");
            activity.goToNextScreen();
        }
    }

    @Override
    public void onAdClicked() {
    }
}
