/*
 * Delivers the SessionInfo once ready, or the Exception on failure.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.bean.SessionInfo;

/**
 * 访客就绪回调
 */
public interface VisitorReadyListener {
    void onReady(SessionInfo sessionInfo);

    void onError(Exception ex);
}
