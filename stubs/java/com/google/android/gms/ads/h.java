package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google ad SDK's start-up entry point (the name the app's code calls). There is
 * no ad network here, so starting the SDK does nothing.
 */
public class h {

    public static void a(Context context, String appId) {
    }
}
