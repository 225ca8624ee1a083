/*
 * Shows a static trip-detail layout; it reads no extras and loads no data, and its only behaviour
 * is a back control that closes the screen.
 */
package com.cynerix.android.view.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class OrderTripDetailActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared title bar is hidden, leaving the layout's back control as the on-screen way
        // to leave.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityOrderTripDetail);
        initPage();
    }

    @Override
    public void initView() {
        backLayout = findViewById(ViewIds.tripDetailBackLayout);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setting a result, so a caller waiting for one receives the
                // default cancelled result.
                finish();
            }
        });
    }
}
