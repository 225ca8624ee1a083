package com.cynerix.android.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;

/**
 * Landing screen for a push message: once the screen has gone to the background and comes back, it
 * opens HomeActivity on resume and closes itself.
 */
public class MfrMessageActivity extends BaseActivity<HomeViewModel> {

    /**
     * Stays false until the first ON_STOP, so the first resume right after creation never jumps.
     */
    private Boolean isNeedJump=false;

    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.mfrMessageLayout);
        baseTitleText.setText("跳转");
        baseTitleBar.setBackgroundColor(getResources().getColor(ColorOrDimenIds.colorIdLowerA));
        if (getHostActivity() instanceof LifecycleOwner) {
            // 页面停止后再次回到前台时跳转到首页
            ((LifecycleOwner) getHostActivity()).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Only ON_RESUME and ON_STOP act; the other branches are empty.
                    if (event == Lifecycle.Event.ON_CREATE) {
                    } else if (event == Lifecycle.Event.ON_START) {
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        if (isNeedJump) {
                            Intent drawerIntent = new Intent(MfrMessageActivity.this, HomeActivity.class);
                            startActivity(drawerIntent);
                            finish();
                        }
                    } else if (event == Lifecycle.Event.ON_PAUSE) {

                    } else if (event == Lifecycle.Event.ON_STOP) {
                        // Set on stop so that the next ON_RESUME starts HomeActivity, which this
                        // screen then hands over to.
                        isNeedJump=true;
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
