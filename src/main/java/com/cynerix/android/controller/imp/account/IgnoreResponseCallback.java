/*
 * A do-nothing IVolleyCallback for requests whose reply and errors are both discarded.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONObject;

class IgnoreResponseCallback implements IVolleyCallback {
    @Override
    public void callback(JSONObject response) {

    }

    @Override
    public void errorMeg(String error) {

    }
};
