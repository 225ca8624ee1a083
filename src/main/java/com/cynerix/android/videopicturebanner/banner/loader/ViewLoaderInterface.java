/*
 * Serializable contract for loaders: createView builds an empty view from a Context, and bind then
 * fills it from untyped data and reports video events to a listener.
 */
package com.cynerix.android.videopicturebanner.banner.loader;

import android.content.Context;
import android.view.View;

import videolistener.VideoStateListener;

import java.io.Serializable;

public interface ViewLoaderInterface<T extends View> extends Serializable {
    public abstract View createView(Context context);

    /**
     * Takes an existing View rather than T, so implementations cast the view returned by their own
     * createView.
     */
    public abstract void bind(Context context, Object data, Object extField, View view, VideoStateListener listener);
}
