/*
 * Immutable name and content pair, kept exactly as passed, nulls included.
 */
package com.sytenix.oslib.model.bean;

/**
 * 快捷入口标签
 */
public class LabeInfo {
    private final String name;
    private final String content;

    public LabeInfo(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
