package com.cynerix.android;

/**
 * Resource ids read through this holder, each pointing at the resource of the same name.
 */
public abstract class AnimIds {
    public static int refreshAnimation = R.anim.refresh_animation;
    public static int wx_login_in_anim = R.anim.wx_login_in_anim;
    public static int wx_login_out_enter = R.anim.wx_login_out_enter;
}
