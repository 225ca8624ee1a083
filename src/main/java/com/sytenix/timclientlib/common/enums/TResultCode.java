/*
 * Result codes that pair a numeric code with a message format: SUCCESS is 0 and FAILED is -1.
 */
package com.sytenix.timclientlib.common.enums;

/**
 * 结果码；description 是带 %s 的格式串
 */
public enum TResultCode {
    SUCCESS(0, "成功%s"),
    FAILED(-1, "失败：%s");

    private final int code;
    private final String description;

    TResultCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    /**
     * Pass the result to String.format with one argument. For example, FAILED with "timeout" gives
     * "失败：timeout".
     */
    public String getDescription() {
        return description;
    }
}
