/*
 * Contract for a module that needs a single init call to set itself up.
 */
package com.cynerix.android.util.third;

/**
 * 初始化第三方模块
 */
public interface IThirdParty {
    void init();
}
