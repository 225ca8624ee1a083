/*
 * Delivers a parsed TokenInfo on success, or the Exception on failure.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.bean.TokenInfo;

/**
 * 获取token回调
 */
public interface GetTokenListener {
    void onSuccess(TokenInfo tokenInfo);

    void onError(Exception e);
}
