// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): background message service. Runs nothing.
package com.jxccp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JXCustomerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
