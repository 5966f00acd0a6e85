package com.google.android.material.math;

/**
 * Implements common geometry and interpolation algorithms.
 */
public final class MathUtils {

    // ---------------------------------------------------------------------------------------------
    // Functions.

    /**
     * Returns the distance between two points.
     *
     * @param x1    the x coordinate of the first point.
     * @param y1    the y coordinate of the first point.
     * @param x2    the x coordinate of the second point.
     * @param y2    the y coordinate of the second point.
     * @return  the distance between (x1, y1) and (x2, y2).
     */
    public static float dist(float x1, float y1, float x2, float y2) {

        // The distance between two points (x1, y1) and (x2, y2) of the Cartesian plane is given
        // by the length of the vector (x2 - x1, y2 - y1)
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Returns the distance from (x, y) to the furthest corner of the rectangle
     * (left, top, right, bottom).
     */
    public static float distanceToFurthestCorner(float x, float y, float left, float top, float right, float bottom) {

        return max(dist(x, y, left, top), dist(x, y, right, top), dist(x, y, right, bottom),
                dist(x, y, left, bottom));
    }

    /**
     * Returns the linear interpolation between two values.
     *
     * @param start     the start value.
     * @param stop      the stop value.
     * @param amount    the amount to interpolate, 0 giving start and 1 giving stop.
     * @return  the interpolated value.
     */
    public static float lerp(float start, float stop, float amount) {

        return ((1 - amount) * start) + (amount * stop);
    }

    /**
     * Returns the largest of the four values.
     */
    private static float max(float first, float second, float third, float fourth) {

        if (first > second && first > third && first > fourth) {
            return first;
        }
        if (second > third && second > fourth) {
            return second;
        }
        if (third > fourth) {
            return third;
        }
        return fourth;
    }

}
