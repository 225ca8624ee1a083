// Stand-in for the Umeng share SDK (not served by any registry): old 4.x shake-to-share service.
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

public interface UMShakeService {
    void unregisterShakeListener(Activity activity);
}
