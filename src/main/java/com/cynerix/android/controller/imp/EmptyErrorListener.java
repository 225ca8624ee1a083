/*
 * Volley error listener that discards every error without logging or reporting it.
 */
package com.cynerix.android.controller.imp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        return;
    }
}
