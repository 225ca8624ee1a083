/*
 * Volley error listener that only prints each failure's stack trace and does nothing else.
 */
package com.cynerix.android.controller.imp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

}
