/*
 * Receives a SessionInfo through one method; it has no error path.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.bean.SessionInfo;

/**
 * 当前会话回调
 */
public interface SessionInfoListener {
    void sessionInfo(SessionInfo sessionInfo);
}
