/*
 * Starts activities, services and broadcasts from a Context. Activity overloads funnel into the
 * private four-argument show, which picks startActivityForResult or startActivity; the finish
 * variant closes the caller only after the start, and only when the context is an Activity.
 */
package com.cynerix.android.common.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynerix.android.view.myaoyou.setting.SettingActivity;

/**
 * 页面路由
 */
public class PageRouter {

    public static void show(Context context, Class clzz) {
        show(context, clzz, false);
    }

    /**
     * Always sends an empty Intent as data, so the receiving onActivityResult gets only the result
     * code.
     */
    public static void setResult(Activity activity, int result, boolean finish) {
        activity.setResult(result, new Intent());

        if (finish)
            activity.finish();
    }

    public static void showSettingPage(Context context, Bundle bundle) {
        // -1 fails the positive check, so the settings page opens with plain startActivity and the
        // bundle as extras.
        show(context, SettingActivity.class, bundle, -1);
    }

    public static void startService(Context context, Class clzz) {
        Intent intent = new Intent(context, clzz);

        context.startService(intent);
    }


    public static void show(Context context, Class clzz, boolean finish) {
        show(context, clzz, null, -1);

        if (finish && context instanceof Activity)
            ((Activity) context).finish();
    }

    public static void show(Context context, Class clzz, int requestCode) {
        show(context, clzz, null, requestCode);
    }

    /**
     * Context only builds the Intent; the result returns to the fragment's onActivityResult.
     */
    public static void show(Context context, Fragment fragment, Class clzz, int requestCode) {
        Intent intent = new Intent(context, clzz);

        fragment.startActivityForResult(intent, requestCode);
    }

    private static void show(Context context, Class clzz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, clzz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Example: requestCode 0 or -1 gives startActivity even from an Activity; 5 from an
        // Activity gives startActivityForResult.
        if (requestCode > 0 && context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        else
            context.startActivity(intent);
    }

    public static void sendBroadcast(Context context, String action, Mapping... params) {
        Intent intent = new Intent();
        intent.setAction(action);

        // Null or empty params send the broadcast with no extras; a key repeated across Mappings
        // keeps its last value, since putExtra replaces.
        if (params != null && params.length > 0) {
            for (Mapping param : params) {
                intent.putExtra(param.key, param.value);
            }
        }

        context.sendBroadcast(intent);
    }

    public static class Mapping {
        public String key;
        public String value;

        public Mapping(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
