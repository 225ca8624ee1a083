/*
 * Handles a tap on the city picker. It logs a "skip" analytics event, then opens city selection at
 * once if location permission is already held. Without permission it requests it through
 * onLocationPermitted, with city selection as the step to run next. If the stored
 * FORBIDDEN_ACCESS_FINE_LOCATION flag is set, it instead shows a dialog that leads to the app's
 * settings.
 */
package com.cynerix.android.view.home;

import android.view.View;

import com.cynerix.android.dialog.MessageDialog;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CityPickClickListener implements View.OnClickListener {
    private final CynerixHomeFragment homeFragment;

    CityPickClickListener(CynerixHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    private void openSettings(String selection) {
        SystemUtils.openAppSettings(this.homeFragment.getActivity());
    }

    @Override
    public void onClick(View v) {
        // getContext returns null once the fragment is detached, so a late tap does nothing.
        if (this.homeFragment.getContext() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageContent", "1-1-选择城市");
            MobclickAgent.onEventObject(this.homeFragment.getActivity(), "skip", map);
            if (LocationUtils.hasLocationPermission(this.homeFragment.getActivity())) {
                this.homeFragment.openCitySelect();
            } else if (!this.homeFragment.sharePreferenceHelper.getBoolean2("FORBIDDEN_ACCESS_FINE_LOCATION", false)) {
                CynerixHomeFragment cynerixHomeFragment = this.homeFragment;
                // onLocationPermitted is static, so it takes the fragment explicitly along with
                // the Runnable to continue with.
                CynerixHomeFragment.onLocationPermitted(cynerixHomeFragment, new Runnable() {
                    @Override
                    public final void run() {
                        cynerixHomeFragment.openCitySelect();
                    }
                });
            } else {
                // The dialog's callback goes through openSettings, which opens this app's system
                // settings page so the permission can be granted there.
                MessageDialog.showDialogWithText(this.homeFragment.getActivity(), "打开设置", obj -> openSettings((String) obj));
            }
        }
    }
}
