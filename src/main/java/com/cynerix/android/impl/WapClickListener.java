package com.cynerix.android.impl;

import android.app.Activity;
import android.view.View;

import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.product.OldWapTempActivity;

import java.lang.ref.WeakReference;

public class WapClickListener implements View.OnClickListener {

    private WeakReference<Activity> reference;
    private String url;

    @Override
    public void onClick(View v) {
        // Opens the page only while the activity is still reachable and the url is non-empty;
        // a click before reference is set does nothing.
        if (reference != null && reference.get() != null && StringUtils.isNonEmpty(url))
        {
            OldWapTempActivity.launch(reference.get(), url);
        }
    }
}
