package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class DrawableResourceIds {
    public static int loading_animation = R.drawable.loading_animation;
}
