/*
 * Checks Material helper functions with worked numbers: point distance and linear interpolation,
 * the distance to a rectangle's furthest corner, reading colors and drawables from a theme's typed
 * array through AppCompatResources, ripple colors with doubled alpha, and shadow padding with and
 * without corners. Robolectric supplies the Android runtime, so themes and resources resolve as on
 * a device.
 */
package com.google.android.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.math.MathUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowDrawableWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Material helpers that have real bodies. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void distanceAndLerp() {
        // From (1, 1) to (4, 5), dx is 3 and dy is 4, so the distance is 5.
        assertEquals(5f, MathUtils.dist(1f, 1f, 4f, 5f), 1e-6f);
        // 2 + (4 − 2) × 0.25 = 2.5.
        assertEquals(2.5f, MathUtils.lerp(2f, 4f, 0.25f), 1e-6f);
    }

    @Test
    public void furthestCornerIsFoundWhicheverCornerItIs() {
        // In the rectangle (0, 0)-(10, 20), a point near one corner is furthest from the opposite one.
        assertEquals((float) Math.hypot(9, 18), MathUtils.distanceToFurthestCorner(1f, 2f, 0f, 0f, 10f, 20f), 1e-4f);
        // Near (10, 0), the furthest corner is (0, 20), again 9 across and 18 down.
        assertEquals((float) Math.hypot(9, 18), MathUtils.distanceToFurthestCorner(9f, 2f, 0f, 0f, 10f, 20f), 1e-4f);
        assertEquals((float) Math.hypot(9, 18), MathUtils.distanceToFurthestCorner(9f, 18f, 0f, 0f, 10f, 20f), 1e-4f);
        assertEquals((float) Math.hypot(9, 18), MathUtils.distanceToFurthestCorner(1f, 18f, 0f, 0f, 10f, 20f), 1e-4f);
    }

    @Test
    public void typedArrayValuesComeThroughAppCompatResources() {
        // An AppCompat Light theme, so the attributes below resolve to real resources.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        // Index 0 is a color, index 1 a background drawable, and index 2 an attribute this theme
        // leaves unset.
        TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary,
                androidx.appcompat.R.attr.selectableItemBackground, androidx.appcompat.R.attr.titleTextColor});
        try {
            ColorStateList text = MaterialResources.getColorStateList(context, values, 0);
            // assertSame requires the helper to return the very ColorStateList object
            // AppCompatResources gives for that resource id.
            assertSame(AppCompatResources.getColorStateList(context, values.getResourceId(0, 0)), text);
            Drawable background = MaterialResources.getDrawable(context, values, 1);
            // Drawables are compared by class, since two calls need not return one instance.
            assertEquals(AppCompatResources.getDrawable(context, values.getResourceId(1, 0)).getClass(), background.getClass());
            // A value the theme doesn't hold gives none.
            assertNull(MaterialResources.getColorStateList(context, values, 2));
            assertNull(MaterialResources.getDrawable(context, values, 2));
        } finally {
            // Recycling in finally returns the typed array even when an assertion fails.
            values.recycle();
        }
    }

    @Test
    public void rippleColorDoublesAlphaUpToOpaque() {
        ColorStateList ripple = RippleUtils.convertToRippleDrawableColor(ColorStateList.valueOf(0x40FF0000));
        // Alpha 0x40 doubles to 0x80, and the red channel stays as it was. The selected state
        // below gets the same color.
        assertEquals(0x80FF0000, ripple.getDefaultColor());
        assertEquals(0x80FF0000, ripple.getColorForState(new int[] {android.R.attr.state_selected}, 0));
        // Alpha 0xC0 doubled is 0x180, past 0xFF, so it stops at fully opaque.
        assertEquals(0xFF00FF00, RippleUtils.convertToRippleDrawableColor(ColorStateList.valueOf(0xC000FF00)).getDefaultColor());
    }

    @Test
    public void shadowPaddingWithAndWithoutCorners() {
        // The corner term is (1 − cos 45°) × 8 ≈ 2.343.
        float corner = (float) ((1 - Math.cos(Math.toRadians(45))) * 8);
        // Horizontal padding is the shadow size 10, plus the corner term only when corners are
        // added.
        assertEquals(10f + corner, ShadowDrawableWrapper.calculateHorizontalPadding(10f, 8f, true), 1e-5f);
        assertEquals(10f, ShadowDrawableWrapper.calculateHorizontalPadding(10f, 8f, false), 0f);
        // Vertical padding is 1.5 × 10 = 15, plus the same corner term when corners are added.
        assertEquals(15f + corner, ShadowDrawableWrapper.calculateVerticalPadding(10f, 8f, true), 1e-5f);
        assertEquals(15f, ShadowDrawableWrapper.calculateVerticalPadding(10f, 8f, false), 0f);
    }
}
