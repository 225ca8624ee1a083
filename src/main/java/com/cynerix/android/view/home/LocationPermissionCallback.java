/*
 * Continues a pending action once a location permission request ends. On a grant it rebinds
 * location only when every requested permission was granted. On a permanent denial it stores
 * FORBIDDEN_ACCESS_FINE_LOCATION, which CityPickClickListener checks. In both cases the
 * continuation runs only while the fragment is added.
 */
package com.cynerix.android.view.home;

import com.cynerix.android.util.LocationUtils;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class LocationPermissionCallback implements OnPermissionCallback {
    private final Runnable continuation;
    private final CynerixHomeFragment homeFragment;

    LocationPermissionCallback(CynerixHomeFragment homeFragment, Runnable continuation) {
        this.homeFragment = homeFragment;
        this.continuation = continuation;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (this.homeFragment.isAdded()) {
            if (all) {
                LocationUtils.getDefaultInstance(this.homeFragment.getActivity()).rebindIfPermitted();
            }
            this.continuation.run();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            // The flag is saved even if the fragment has since detached, so the next tap goes to
            // the settings dialog instead of requesting again.
            this.homeFragment.sharePreferenceHelper.putBoolean("FORBIDDEN_ACCESS_FINE_LOCATION", true);
        }
        if (this.homeFragment.isAdded()) {
            this.continuation.run();
        }
    }
}
