package com.google.android.gms.ads;

/**
 * Stand-in for the Google ad SDK's ad listener (the name the app's code extends). AdView calls
 * d() when a banner has loaded; the other callbacks are the SDK's and never fire here.
 */
public abstract class b_2 {

    public void a(int code) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
