/*
 * Handles SelectCityActivity's location permission result: a denial with do-not-ask-again sets a
 * preference flag that later sends locate taps to a settings dialog, and a full grant starts
 * locating unless the activity is finishing.
 */
package com.cynerix.android.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

class LocationPermissionCallback implements OnPermissionCallback {
	final SelectCityActivity activity;

	LocationPermissionCallback(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDenied(List permissions, boolean doNotAskAgain) {
		if (doNotAskAgain) {
			this.activity.sharePreferenceHelper.putBoolean("FORBIDDEN_ACCESS_FINE_LOCATION", true);
		}
	}

	@Override
	public void onGranted(List permissions, boolean allGranted) {
		if (allGranted && !this.activity.isFinishing()) {
			SelectCityActivity.startLocationSearch(this.activity);
		}
	}

}
