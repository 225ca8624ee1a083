// Stand-in for the Umeng share SDK (not served by any registry): old 4.x shake service factory; the service registers nothing, so unregistering is a no-op.
package com.umeng.socialize.sensor.controller.impl;

import android.app.Activity;

import com.umeng.socialize.sensor.controller.UMShakeService;

public class UMShakeServiceFactory {
    public static UMShakeService getShakeService(String descriptor) {
        return new UMShakeService() {
            @Override
            public void unregisterShakeListener(Activity activity) {
            }
        };
    }
}
