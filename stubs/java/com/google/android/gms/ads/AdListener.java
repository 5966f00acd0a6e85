package com.google.android.gms.ads;

/**
 * Stand-in for the Google ad SDK's ad listener. AdView calls onAdLoaded() when a banner has
 * loaded; the other callbacks are the SDK's and never fire here.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
