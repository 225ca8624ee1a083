// Stand-in for androidx-auto-scroll-view-pager (pl.pzienowicz.autoscrollviewpager, JitPack only, not
// served here). It has the same API as the trinea pager, so it reuses that stand-in: an androidx
// ViewPager that auto-scrolls with a Handler (startAutoScroll / stopAutoScroll / setInterval /
// setScrollDurationFactor).
package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class AutoScrollViewPager extends cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager {

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
