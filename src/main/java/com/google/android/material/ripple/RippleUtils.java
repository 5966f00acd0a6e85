package com.google.android.material.ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public class RippleUtils {

    // ---------------------------------------------------------------------------------------------
    // Static fields.

    public static final boolean a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private static final int[] b = new int[]{
            android.R.attr.state_pressed
    };
    private static final int[] c = new int[]{
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    private static final int[] d_4 = new int[]{
            android.R.attr.state_focused
    };
    private static final int[] e = new int[]{
            android.R.attr.state_hovered
    };
    private static final int[] f = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };
    private static final int[] g = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    private static final int[] h = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_focused
    };
    private static final int[] i = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_hovered
    };
    private static final int[] j = new int[]{
            android.R.attr.state_selected
    };

    public static ColorStateList a(ColorStateList colorStateList) {
        if (a) {
            return new ColorStateList(new int[][]{
                    j,
                    StateSet.NOTHING
            }, new int[]{
                    a(colorStateList, f),
                    a(colorStateList, b)
            });
        }
        return new ColorStateList(new int[][]{
                f,
                g,
                h,
                i,
                j,
                b,
                c,
                d_4,
                e,
                StateSet.NOTHING
        }, new int[]{
                a(colorStateList, f),
                a(colorStateList, g),
                a(colorStateList, h),
                a(colorStateList, i),
                Color.TRANSPARENT,
                a(colorStateList, b),
                a(colorStateList, c),
                a(colorStateList, d_4),
                a(colorStateList, e),
                Color.TRANSPARENT
        });
    }

    private static int a(ColorStateList colorStateList, int[] stateSet){
        int color = colorStateList != null
                ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor())
                : Color.TRANSPARENT;
        if(a){
            return a(color);
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int a(int color) {
        int alpha = Color.alpha(color);
        // Double the alpha, capped at fully opaque
        return ColorUtils.setAlphaComponent(color, Math.min(alpha * 2, 255));
    }
}
