package com.cynerix.hybrid;

/**
 * Anim ids used by overridePendingTransition when a hybrid page closes.
 */
public abstract class AnimRes {
    public static int ENTER = R.anim.activity_close_in;
    public static int EXIT = R.anim.activity_close_out;
}
