/*
 * Declares two listener methods: one takes an error string, the other a URL and title.
 */
package com.cynerix.android.controller.callback.home;

public interface DiscountMoreControllerCallback {
    public void onErrorMessage(String error);
    public void onGetMoreDiscountUrl(String url,String title );
}
