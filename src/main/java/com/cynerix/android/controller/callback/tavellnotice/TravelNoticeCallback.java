/*
 * Declares one listener method taking a boxed Boolean, so null can be passed.
 */
package com.cynerix.android.controller.callback.tavellnotice;

public interface TravelNoticeCallback {
    public void onReceivedHomeTravelNotice(Boolean isIndiaIndonesiaClosed);
}
