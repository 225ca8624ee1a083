/*
 * Errors arrive as Exceptions; the String overload wraps the text in a RuntimeException and
 * forwards it.
 */
package com.sytenix.oslib.listener;

/**
 * 提交评价回调
 */
public interface SubmitInvestigationListener {
    void onSuccess();

    void onError(Exception e);

    /** 服务端返回的失败信息 */
    default void onError(String msg) {
        onError(new RuntimeException(msg));
    }
}
