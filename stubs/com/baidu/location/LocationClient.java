// Stand-in for the Baidu location SDK (not served by any registry): the location client. It has no positioning
// of its own: start() delivers a fix (once, on the main thread) only when one is set, either by the
// system property "cynerix.location" = "lat,lng[,city[,province]]" or by setPresetLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "cynerix.location";

    private static volatile BDLocation presetLocation;

    private final Context context;
    private final CopyOnWriteArrayList<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Sets (or with null clears) the location every client reports. */
    public static void setPresetLocation(BDLocation location) {
        presetLocation = location;
    }

    /** The location set by setPresetLocation, else the one in the system property, else null. */
    public static BDLocation getPresetLocation() {
        BDLocation preset = presetLocation;
        if (preset != null) {
            return new BDLocation(preset);
        }
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length < 2) {
            return null;
        }
        try {
            BDLocation location = new BDLocation();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                location.setCity(parts[2].trim());
            }
            if (parts.length > 3) {
                location.setProvince(parts[3].trim());
            }
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = getPresetLocation();
        if (location == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : listeners) {
                    l.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}
