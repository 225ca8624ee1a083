/*
 * Shows an explanation screen whose only control is a back button that closes it. The base title
 * bar is hidden, and the back control is the layout's explain_back_layout.
 */
package com.cynerix.android.view.myaoyou.passenger;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 旅客说明页面
 */
public class PassengerExplainActivity extends BaseActivity<HomeViewModel> {

    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initialize(), so the later findViewById for the back control
        // searches this layout.
        setContentView(ResourceIdsMain.activity_passenger_explain);
        baseTitleBar.setVisibility(View.GONE);
        initialize();

    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.explain_back_layout);
    }

    @Override
    public void initListeners() {
        // Leaving the screen only finishes this activity; nothing is returned to the caller.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
