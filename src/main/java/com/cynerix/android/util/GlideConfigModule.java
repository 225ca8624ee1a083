package com.cynerix.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import glidemodule.BaseGlideModule;

/**
 * Registers no extra components, so Glide uses only what the base module sets up.
 */
public class GlideConfigModule extends BaseGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
