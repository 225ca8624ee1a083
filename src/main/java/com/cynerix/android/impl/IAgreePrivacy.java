/*
 * Contract for checking privacy-policy consent and showing a message string to the user.
 */
package com.cynerix.android.impl;

public interface IAgreePrivacy {

    /** 是否同意隐私政策
     */
    boolean isAgreeForPrivacy();

    void showNotify(String message);
}
