package com.google.android.material.expandable;

import android.os.Bundle;

/**
 * Holds a state that can be written to and read from a {@link Bundle}.
 */
public final class ExpandableWidgetHelper {

    public int a() {
        throw null;
    }

    public void a(int value) {
        throw null;
    }

    public void a(Bundle state) {
        throw null;
    }

    public boolean b() {
        throw null;
    }

    public Bundle c() {
        throw null;
    }
}
