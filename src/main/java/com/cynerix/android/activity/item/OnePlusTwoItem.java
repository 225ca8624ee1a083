/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.cynerix.android.activity.item;

public class OnePlusTwoItem {
}
