package com.cynerix.android.view.home;

/**
 * 模块说明
 * 同步接口
 */
public interface ISyncData<PARAM> {
    /**
     * 初始化页面
     */
    void initPage();

    /**
     * 同步
     *
     * @param data 要同步的数据
     */
    void Sync(PARAM data);
}
