package com.cynerix.android.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cynerix.android.common.contract.Constants;

/**
 * The pull-down curtain over the home page. Its content starts folded away; a tap on the rope
 * (onRopeClick) unfolds it, and the next one folds it again. While it is unfolded,
 * Constants.isSearchRunning is true, so HomeActivity folds it on any key.
 */
public class CurtainView extends FrameLayout {
    private static final long FOLD_DURATION = 300;
    private boolean open = false;

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState(false);
    }

    /**
     * 拉绳点击：幕布收起时展开，展开时收起
     */
    public void onRopeClick() {
        open = !open;
        Constants.isSearchRunning = open;
        applyState(true);
    }

    private void applyState(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (open) {
                child.setVisibility(View.VISIBLE);
                if (animate) {
                    child.setTranslationY(-child.getHeight());
                    child.animate().translationY(0).setDuration(FOLD_DURATION).start();
                }
            } else if (animate && child.getHeight() > 0) {
                child.animate().translationY(-child.getHeight()).setDuration(FOLD_DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (!open) {
                                    child.setVisibility(View.GONE);
                                    child.setTranslationY(0);
                                }
                            }
                        }).start();
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }
}
