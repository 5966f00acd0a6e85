/*
 * A contract with a single boolean-returning method that each implementer must supply.
 */
package com.google.android.material.expandable;

public interface ExpandableWidget {

    boolean a();
}
