package com.google.android.material.shadow;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class ShadowDrawableWrapper extends DrawableWrapper {

    /**
     * Constant value for cos 45
     */
    static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Returns the shadow size, plus (1 - cos 45) times the corner radius when padding is added
     * for the corners.
     */
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius,
        boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize;
        }
    }

    /**
     * Returns 1.5 times the shadow size, plus (1 - cos 45) times the corner radius when padding is
     * added for the corners.
     */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius,
            boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) ((maxShadowSize * 1.5F) + (1 - COS_45) * cornerRadius);
        } else {
            return maxShadowSize * 1.5F;
        }
    }

    public final void a(float radius) {
        throw null;
    }


    public void a(float width, float height) {
        throw null;
    }

    public float b() {
        throw null;
    }


    public void b(float shadow) {
        throw null;
    }

    @Override
    public boolean getPadding(Rect padding) {
        throw null;
    }

    protected ShadowDrawableWrapper() {
        super(null);
    }
}
