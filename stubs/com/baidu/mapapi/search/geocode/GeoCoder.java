// Stand-in for the Baidu map SDK (not served by any registry): the geocoder. There is no geocoding service: without a
// set location (see com.baidu.location.LocationClient.getPresetLocation) nothing is reported; with
// one, every address resolves to it. Results arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        BDLocation preset = LocationClient.getPresetLocation();
        if (preset == null || option == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult(
                new LatLng(preset.getLatitude(), preset.getLongitude()), option.address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l != null) {
                    l.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the geocoder: no result is reported after it. */
    public void destroy() {
        listener = null;
    }
}
