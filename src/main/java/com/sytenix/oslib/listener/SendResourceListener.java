/*
 * Reports progress with a network speed value, then either a ResourceInfo or an Exception.
 */
package com.sytenix.oslib.listener;

import com.sytenix.oslib.model.bean.ResourceInfo;

/**
 * 资源上传回调；progress 0..1
 */
public interface SendResourceListener {
    void onSuccess(ResourceInfo resourceInfo);

    void onFailure(Exception e);

    void onProgress(float progress, long networkSpeed);
}
