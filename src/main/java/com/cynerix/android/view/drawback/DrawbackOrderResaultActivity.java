/*
 * Shows a static result page with the base title bar hidden and loads no data. The back control
 * and the submit button both just close the activity, returning to the screen beneath it.
 */
package com.cynerix.android.view.drawback;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class DrawbackOrderResaultActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private TextView submitButton;
    private RelativeLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIdsMain.activityDrawbackOrderResault);
        // The base title bar is hidden because this layout supplies its own back control.
        this.baseTitleBar.setVisibility(View.GONE);
        this.initPage();
    }

    @Override
    public void initViews() {
        this.backButton = this.findViewById(ViewIds.backLayout);
        this.submitButton = this.findViewById(ViewIds.submitButton);
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Both branches call finish, so both controls have the same effect.
     */
    @Override
    public void onClick(View v) {
        if (v == this.backButton) {
            this.finish();
        } else if (v == this.submitButton) {
            this.finish();
        }

    }
}
