// Stand-in for the Baidu map SDK (not served by any registry): web navigation: opens the Baidu Maps web
// directions page (URI API, bd09ll coordinates) in the browser.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start and end points are required");
        }
        Uri uri = new Uri.Builder().scheme("https").authority("api.map.baidu.com").path("direction")
                .appendQueryParameter("origin", "latlng:" + option.startPoint.latitude + "," + option.startPoint.longitude + "|name:start")
                .appendQueryParameter("destination", "latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude + "|name:end")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("output", "html")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
