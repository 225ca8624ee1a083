/*
 * Collects unrelated static helpers: checking whether a package is installed, testing server
 * string values, sizing a ListView to its content, getting the device number through DeviceIdUtils
 * and encoding a Bitmap as PNG. None keeps state, and all but getDeviceNo return false, an empty
 * result or nothing on null input instead of throwing.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;

/**
 * 应用通用工具
 */
public abstract class AppUtils {

    /**
     * 手机上是否装了包名为 packageName 的应用（如百度地图 com.baidu.BaiduMap、高德地图 com.autonavi.minimap）
     */
    public static boolean isAvilible(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is
            // installed, and that exception is how absence is detected.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 接口返回的字段值是否无效（null、空白或字符串 "null"）
     */
    public static boolean checkStringValueInvaild(String value) {
        // Example: null, "", "  " and " NULL " all give true, while "0" gives false.
        return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * 嵌在 ScrollView 中的 ListView：按所有子项高度之和设置高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Items are measured no wider than the list's current width, so a list that has not been
        // laid out yet measures them against a width of 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new item view is built for each position with no recycled view, so every item is
            // created once per call.
            View item = adapter.getView(i, null, listView);
            if (item == null) {
                // A null item adds no height but still counts toward the dividers below.
                continue;
            }
            if (item.getLayoutParams() == null) {
                // An item without layout params gets MATCH_PARENT by WRAP_CONTENT so it can be
                // measured like a list row.
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // An UNSPECIFIED height lets each item report its full content height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Dividers sit only between items. Example: three items of 100 px with a 2 px divider give
        // 300 + 2 × 2 = 304 px, and zero items give 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 下单时上传的设备号
     */
    public static String getDeviceNo(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    /**
     * Bitmap 转 PNG 字节数组
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not affect the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
