/*
 * Reports the view's current height to the callback on every global layout pass; the caller sets
 * view and callback, and the listener never removes itself.
 */
package com.cynerix.android.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cynerix.android.impl.ISuccessCallback;

class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    View view;
    ISuccessCallback callback;

    @Override
    public void onGlobalLayout() {
        view.getHeight();
        view.getMeasuredHeight();
        if (callback != null) callback.onSuccess(view.getHeight());
    }
}
