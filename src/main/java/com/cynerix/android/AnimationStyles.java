package com.cynerix.android;

/**
 * Style ids for popup window animations and dialog themes, each pointing at the style of the same name.
 */
public abstract class AnimationStyles {
    public static int dialogTheme = R.style.dialogTheme;
    public static int filter_popup_anim = R.style.filter_popup_anim;
    public static int permission_dialog = R.style.permission_dialog;
    public static int popupAnimation = R.style.popupAnimation;
    public static int popup_anim = R.style.popup_anim;
    public static int popup_bottom_anim = R.style.popup_bottom_anim;
    public static int popup_window_anim = R.style.popup_window_anim;
}
