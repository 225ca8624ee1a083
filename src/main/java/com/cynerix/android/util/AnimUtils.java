/*
 * Builds vertical slide animations measured in the view's own height. Showing moves the view from
 * one full height above to its resting place, and hiding moves it back up by one height, both over
 * 250 ms. The get and create methods are aliases of the two base methods, and only the View
 * overload changes visibility.
 */
package com.cynerix.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 下拉筛选面板的展开/收起动画：展开时从自身高度的上方滑入，收起时向上滑出
 */
public abstract class AnimUtils {

    private static final long DURATION = 250;

    private static Animation slide(float fromY, float toY) {
        // X stays at 0 in both directions. With RELATIVE_TO_SELF, a Y of -1 means one whole height
        // of the view, so a 200 px panel starts 200 px above its spot.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation showAnimation() {
        return slide(-1f, 0f);
    }

    public static Animation hideAnimation() {
        // This version leaves the view's visibility untouched after it ends.
        return slide(0f, -1f);
    }

    /**
     * 收起动画，结束时把 view 设为 GONE
     */
    public static Animation hideAnimation(final View view) {
        Animation animation = hideAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (view != null) {
                    // Visibility changes only at the end, so the panel stays drawn while it
                    // slides. A null view is accepted, and then nothing is hidden.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    public static Animation getShowAnimation() {
        return showAnimation();
    }

    public static Animation getHideAnimation() {
        return hideAnimation();
    }

    public static Animation createExpandAnimation() {
        return showAnimation();
    }

    public static Animation createCollapseAnimation(View view) {
        return hideAnimation(view);
    }
}
