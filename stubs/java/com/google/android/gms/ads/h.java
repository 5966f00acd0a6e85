package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google ad SDK's start-up entry point (the name the app's code calls). There is
 * no ad network here, so starting the SDK only keeps the application id.
 */
public class h {

    static String appId;

    public static void a(Context context, String appId) {
        h.appId = appId;
    }
}
