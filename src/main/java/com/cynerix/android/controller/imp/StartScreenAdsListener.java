/*
 * On ReturnCode 0 it parses Data as a WelcomePageAds, starts the controller's background image
 * download and records the ad name in preferences. The name is written at once, before the
 * download finishes or even if it fails. Other codes and parse errors only print a stack trace.
 */
package com.cynerix.android.controller.imp;

import com.android.volley.Response;
import com.cynerix.android.model.WelcomePageAds;

import org.json.JSONException;
import org.json.JSONObject;

class StartScreenAdsListener implements Response.Listener<JSONObject> {

    StartControllerImp controller;

    @Override
    public void onResponse(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                JSONObject dataJSON = response.getJSONObject("Data");
                WelcomePageAds startScreenAds = new WelcomePageAds(dataJSON);

                controller.downloadStartScreenPic(startScreenAds);
                controller.sharePreferenceHelper.setSharedPreference("start_screen_activity_name", startScreenAds.getAdName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
