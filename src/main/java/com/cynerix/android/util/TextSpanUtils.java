/*
 * Colours every regex match in a string, and sets a GridView's layout height to fit all its rows,
 * estimated from the first item's measured height.
 */
package com.cynerix.android.util;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextSpanUtils {

    /**
     * 将文本中匹配正则 targetText 的部分设为指定颜色
     */
    public static  SpannableString highlightText(final int color, String text, String targetText) {

        SpannableString spannableString = new SpannableString(text);

        // targetText is compiled as a regular expression, so characters such as '.' or '(' act as
        // pattern syntax. Pattern.quote gives a literal match.
        Pattern pattern = Pattern.compile(targetText);

        Matcher matcher = pattern.matcher(spannableString);

        // find resumes after each match, so every non-overlapping occurrence gets its own span.
        while (matcher.find()) {

            int start = matcher.start();

            int end = matcher.end();

            /*填充*/

            spannableString.setSpan(

                    new ForegroundColorSpan(color),

                    start,

                    end,

                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return spannableString;

    }

    // 动态调整GridView的高度
    public static void adjustGridViewHeight(GridView gridView) {
        if (gridView == null) return;

        // 获取GridView的适配器
        Adapter adapter = gridView.getAdapter();
        // An adapter with zero items returns here, since getView(0) below needs a first item.
        if (adapter == null || adapter.getCount() == 0) return;

        // 获取第一个Item的高度
        View firstItem = adapter.getView(0, null, gridView);
        // Measuring with 0, 0 means UNSPECIFIED on both axes, so the item reports its natural
        // height.
        firstItem.measure(0, 0);
        int itemHeight = (int) (firstItem.getMeasuredHeight() * 1.3);

        // 计算总高度
        int itemCount = adapter.getCount(); // 获取item总数
        int rows = (int) Math.ceil(itemCount / (double) gridView.getNumColumns()); // 计算行数
        // With items 100 px tall, 7 items, 3 columns and 10 px spacing, rows = ceil(7/3) = 3 and
        // the height is (130 + 10) × 3 = 420. Every item is assumed to be as tall as the first.
        int totalHeight = (itemHeight + gridView.getVerticalSpacing()) * rows; // 加上垂直间距

        // 更新GridView的高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

}
