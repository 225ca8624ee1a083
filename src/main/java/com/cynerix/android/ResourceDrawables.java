package com.cynerix.android;

/**
 * Drawables read through this holder (tab cursor of the passenger screen), each pointing at the
 * resource of the same name.
 */
public abstract class ResourceDrawables {
    public static int tabCursor = R.drawable.tab_cursor;
}
