package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

/**
 * Stand-in for the StartApp ad SDK's interstitial. There is no ad to show here: showing the splash
 * or an interstitial only writes a line to the log under the tag "StartAppAd".
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i("StartAppAd", "splash");
    }

    public void showAd() {
        Log.i("StartAppAd", "interstitial");
    }
}
