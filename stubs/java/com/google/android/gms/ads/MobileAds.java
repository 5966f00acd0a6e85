package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google ad SDK's start-up entry point. There is no ad network here, so starting
 * the SDK does nothing.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
