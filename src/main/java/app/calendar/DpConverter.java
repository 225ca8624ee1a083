/*
 * Static helpers with no state: dp-to-pixel conversion, screen width, and a reflective swap of a
 * ViewPager's scroller to fix its page-change duration.
 */
package app.calendar;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * dp 与像素换算、屏幕宽度，以及价格日历翻页时长
 */
public class DpConverter {

    private DpConverter() {
    }

    /** dp 转像素（四舍五入） */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5dp at density 1.5 is 7.5
        // + 0.5 = 8 px.
        return (int) (dp * density + 0.5f);
    }

    /** 同 dpToPx */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** 同 dpToPx */
    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把 ViewPager 翻页动画时长改成 duration 毫秒（替换它内部的 Scroller）；失败时保持原样
     */
    public static void setPagerScrollDuration(Context context, ViewPager viewPager, final int duration) {
        try {
            // mScroller and sInterpolator are private ViewPager fields read by name. If either is
            // missing, the exception is printed and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            // Both startScroll overloads swap in the fixed duration, so every scroll the pager
            // starts, with or without its own computed duration, lasts duration ms. The pager's
            // interpolator is kept.
            Scroller scroller = new Scroller(context, interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
