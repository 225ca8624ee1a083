package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class ArrayIds {
    public static int qiang_sort_name = R.array.qiang_sort_name;
}
