/*
 * Creates one AppSettings per screen in onCreate and answers connectivity and ad questions.
 * Subclasses must call super.onCreate before touching settings, which is null until then.
 */
package com.ixvoro.smart.emojikeyboard.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.ixvoro.smart.emojikeyboard.utils.AppSettings;

/**
 * Base of the app's screens: gives them the app settings and the network and ad checks.
 */
public class BaseActivity extends Activity {

    protected AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppSettings(this);
    }

    /**
     * True when the active network is connected.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean shouldShowAds() {
        // An unset key reads as false, so ads stay off until the setting is written.
        return settings.getBoolean("show_ads");
    }

    /**
     * Requires ads to be on overall and "ads_type" to equal 2.
     */
    public boolean isFacebookAdsEnabled() {
        return shouldShowAds() && settings.getInt("ads_type") == 2;
    }
}
