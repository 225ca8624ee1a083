/*
 * Registers the app's Glide module. registerComponents adds nothing, so Glide keeps its default
 * components.
 */
package com.cynerix.android.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

public class GlideConfigModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
