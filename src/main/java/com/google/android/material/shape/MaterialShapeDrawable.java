/*
 * A Drawable that also implements the androidx TintAwareDrawable interface. It overrides
 * Drawable's four abstract methods and adds one accessor that returns a ColorStateList.
 */
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable implements androidx.core.graphics.drawable.TintAwareDrawable {

    public ColorStateList a() {
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        throw null;
    }

    @Override
    public void setAlpha(int alpha) {
        throw null;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw null;
    }

    @Override
    public int getOpacity() {
        throw null;
    }
}
