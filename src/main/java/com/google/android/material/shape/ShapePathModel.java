/*
 * An empty model class with only a public no-argument constructor.
 */
package com.google.android.material.shape;

public class ShapePathModel {
    public ShapePathModel() {
    }

}
