/*
 * Success-only callback delivering an OnlineSetting; nothing here reports a failure.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.bean.OnlineSetting;

/**
 * 设置回调
 */
public interface SettingCallback {
    void onSuccess(OnlineSetting setting);
}
