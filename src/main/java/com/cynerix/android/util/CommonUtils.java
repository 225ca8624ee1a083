/*
 * Two unrelated static UI helpers. One builds a SpannableString that colors every regex match of a
 * keyword. The other sets a GridView's layout height from its first child's measured height, so
 * the height covers every row.
 */
package com.cynerix.android.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    public static SpannableString matcherSearchTitle(int color, String text,String keyword){
        SpannableString s = new SpannableString(text);
        // The keyword is compiled as a regular expression, so characters such as "." or "(" act as
        // regex syntax, and an invalid pattern throws PatternSyntaxException.
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(s);
        int start = 0, end = 0;
        // Each match gets its own new span, e.g. keyword "ab" in "abcab" colors offsets 0–2 and
        // 3–5; if nothing matches, the text comes back uncolored.
        while (m.find()) {
            start = m.start();
            end = m.end();
            s.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
    public static void setGridViewHeightByChildren(GridView gridView) {
        if (gridView == null) return;
        Adapter adapter = gridView.getAdapter();    //得到gridview的adapter
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int totalHeight = 0;
        // An adapter with no items returned above, because position 0 is inflated here.
        View tempView = adapter.getView(0, null, gridView);
        tempView.measure(0, 0);
        // The height is estimated from the first item only and scaled by 1.3, so a taller later
        // item is not accounted for.
        int heights = (int)(tempView.getMeasuredHeight()*1.3); //子元素高度增加1.3

        //判断gridview的行数
        int rows = (int) Math.ceil((double) adapter.getCount() / gridView.getNumColumns());
        // The vertical spacing is added once per row, including the last one.
        totalHeight = (gridView.getVerticalSpacing() + heights) * rows;// 计算高度

        //重新给gridview设置高度
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }
}
