package com.startapp.android.publish.ads.splash;

/**
 * Stand-in for the StartApp ad SDK's splash settings: only the theme that the app picks.
 */
public class SplashConfig {

    public enum Theme {
        ASHEN_SKY
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
