// Stand-in for the ads SDK's full-screen ad: it never loads, so isLoaded() stays false and every
// exit takes the path without an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * The listener is dropped; the SDK calls onAdClosed after a shown ad closes.
     */
    public void setAdListener(AdListener listener) {
    }
}
