/*
 * Declares an empty public class that has no members at all.
 */
package com.cynerix.android.common;

public class StaticURL {
}
