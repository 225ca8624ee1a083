/*
 * Exposes a LocationUtils.LocationInfo through one abstract getter, and the default method
 * forwards to it, so implementers only write getLocationInfo.
 */
package com.cynerix.android.service;

import com.cynerix.android.util.LocationUtils;

public interface ILocationBinder {
    LocationUtils.LocationInfo getLocationInfo();

    /**
     * Same as {@link #getLocationInfo()}.
     */
    default LocationUtils.LocationInfo invokeMethodInMyService() {
        return getLocationInfo();
    }
}
