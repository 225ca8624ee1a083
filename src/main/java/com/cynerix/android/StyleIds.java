package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class StyleIds {
    public static int dialog = R.style.dialog;
    public static int popup_animation = R.style.popup_animation;
    public static int tip_dialog = R.style.tip_dialog;
}
