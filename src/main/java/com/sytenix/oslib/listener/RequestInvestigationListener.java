/*
 * On success gives a message unique ID string, on failure the Exception.
 */
package com.sytenix.oslib.listener;

/**
 * 邀请评价回调
 */
public interface RequestInvestigationListener {
    void onSuccess(String messageUniqueId);

    void onError(Exception e);
}
