package com.cynerix.android;

/**
 * Layouts read through this holder (about page, registration password step), each pointing at the
 * resource of the same name.
 */
public abstract class ViewPath {
    public static int UI_ACTIVITY_ABOUT_US = R.layout.activity_about_us;
    public static int UI_FRAGMENT_INPUT_PASSWORD = R.layout.fragment_regist_input_password;
}
