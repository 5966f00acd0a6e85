/*
 * A marker interface that adds nothing to ExpandableWidget, so each implementer is also an
 * ExpandableWidget.
 */
package com.google.android.material.expandable;

public interface ExpandableTransformationWidget extends ExpandableWidget {}
