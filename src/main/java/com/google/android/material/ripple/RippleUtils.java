/*
 * Converts a widget's ripple ColorStateList into the ColorStateList a ripple drawable is given,
 * picking one color per interaction state from the source. On API 21 and later the result has just
 * two entries, selected and everything else, and each color's alpha is doubled. Below that, it
 * spells out nine state combinations plus a fallback, and the resting selected and unselected
 * states map to transparent. The state arrays are shared constants that serve only as lookup keys
 * and specs.
 */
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

    public static final boolean USE_FRAMEWORK_RIPPLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * Each array is one state combination, used both as a lookup key into the source list and as a
     * spec in the list that is built.
     */
    private static final int[] PRESSED_STATE_SET = new int[]{
            android.R.attr.state_pressed
    };
    private static final int[] HOVERED_FOCUSED_STATE_SET = new int[]{
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    private static final int[] FOCUSED_STATE_SET = new int[]{
            android.R.attr.state_focused
    };
    private static final int[] HOVERED_STATE_SET = new int[]{
            android.R.attr.state_hovered
    };
    private static final int[] SELECTED_PRESSED_STATE_SET = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };
    private static final int[] SELECTED_HOVERED_FOCUSED_STATE_SET = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    private static final int[] SELECTED_FOCUSED_STATE_SET = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_focused
    };
    private static final int[] SELECTED_HOVERED_STATE_SET = new int[]{
            android.R.attr.state_selected,
            android.R.attr.state_hovered
    };
    private static final int[] SELECTED_STATE_SET = new int[]{
            android.R.attr.state_selected
    };

    /**
     * Example on API 21 and later: if the source's pressed color is 0x401F1F1F, the result gives
     * 0x801F1F1F for any unselected state.
     */
    public static ColorStateList convertToRippleDrawableColor(ColorStateList colorStateList) {
        if (USE_FRAMEWORK_RIPPLE) {
            // ColorStateList picks the first spec that matches, and StateSet.NOTHING matches any
            // state, so the catch-all must come last in both branches.
            return new ColorStateList(new int[][]{
                    SELECTED_STATE_SET,
                    StateSet.NOTHING
            }, new int[]{
                    getColorForState(colorStateList, SELECTED_PRESSED_STATE_SET),
                    getColorForState(colorStateList, PRESSED_STATE_SET)
            });
        }
        // Combinations that include selected come before selected alone, and each combination
        // comes before its parts, so a view that is both selected and pressed gets its own color
        // instead of transparent.
        return new ColorStateList(new int[][]{
                SELECTED_PRESSED_STATE_SET,
                SELECTED_HOVERED_FOCUSED_STATE_SET,
                SELECTED_FOCUSED_STATE_SET,
                SELECTED_HOVERED_STATE_SET,
                SELECTED_STATE_SET,
                PRESSED_STATE_SET,
                HOVERED_FOCUSED_STATE_SET,
                FOCUSED_STATE_SET,
                HOVERED_STATE_SET,
                StateSet.NOTHING
        }, new int[]{
                getColorForState(colorStateList, SELECTED_PRESSED_STATE_SET),
                getColorForState(colorStateList, SELECTED_HOVERED_FOCUSED_STATE_SET),
                getColorForState(colorStateList, SELECTED_FOCUSED_STATE_SET),
                getColorForState(colorStateList, SELECTED_HOVERED_STATE_SET),
                Color.TRANSPARENT,
                getColorForState(colorStateList, PRESSED_STATE_SET),
                getColorForState(colorStateList, HOVERED_FOCUSED_STATE_SET),
                getColorForState(colorStateList, FOCUSED_STATE_SET),
                getColorForState(colorStateList, HOVERED_STATE_SET),
                Color.TRANSPARENT
        });
    }

    private static int getColorForState(ColorStateList colorStateList, int[] stateSet){
        // A null source gives transparent; a state that the source does not list gives the
        // source's default color.
        int color = colorStateList != null
                ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor())
                : Color.TRANSPARENT;
        // Only the framework path doubles alpha, so the two branches produce different alphas from
        // the same source.
        if(USE_FRAMEWORK_RIPPLE){
            return doubleAlpha(color);
        }
        return color;
    }

    /**
     * Example: alpha 0x40 (64) becomes 128, while 0xA0 (160) would become 320 and is cut to 255.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static int doubleAlpha(int color) {
        int alpha = Color.alpha(color);
        // Double the alpha, capped at fully opaque
        return ColorUtils.setAlphaComponent(color, Math.min(alpha * 2, 255));
    }
}
