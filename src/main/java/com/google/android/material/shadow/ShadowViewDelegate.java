/*
 * A contract of four methods: one returning a float, one taking a Drawable, one taking four edge
 * ints, and one returning a boolean.
 */
package com.google.android.material.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowViewDelegate {

    float b();

    void a(Drawable drawable);

    void a(final int left, final int top, final int right, final int bottom);

    boolean a();
}
