/*
 * Shows a notice screen with a close button; closing it by that button or by the back key finishes
 * the activity with the same enter/exit animation pair. initViews must run before initData,
 * because initData attaches a listener to the button that initViews looks up.
 */
package com.cynerix.android.view.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class NoNetworkTipActivity extends BaseActivity<HomeViewModel> {

    private ImageView closeButton;

    @Override
    public void initData() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so that the closing transition uses this pair of
                // animations rather than the default one.
                overridePendingTransition(AttrIds.enterAnim,AttrIds.exitAnim);
            }
        });
    }

    @Override
    public void initViews() {
        closeButton=findViewById(ResourceIds2.closeButton);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(AttrIds.enterAnim,AttrIds.exitAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (baseTitleText!=null){
            baseTitleBar.setVisibility(View.GONE);
        }

        setContentView(ResourceIdsMain.activityNoNetworkTip);
        init();
    }
}
