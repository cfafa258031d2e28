/* Stand-in for the Google Mobile Ads SDK's InterstitialAd, not served by any registry here: no network; a load is reported later on the main thread, show() reports opened then closed, as a blank ad the user closes at once. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped and loadAd never checks for it, while the SDK requires an ad unit id
     * before a load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            AdListener current = listener;
            if (current != null) {
                current.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdListener current = listener;
        if (current != null) {
            current.onAdOpened();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener later = listener;
            if (later != null) {
                later.onAdClosed();
            }
        });
    }
}
