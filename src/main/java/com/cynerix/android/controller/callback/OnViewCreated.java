/*
 * Hands a View argument, named hearder, to the implementer in one call.
 */
package com.cynerix.android.controller.callback;

import android.view.View;

public interface OnViewCreated {
    void onCreated(View hearder);
}
