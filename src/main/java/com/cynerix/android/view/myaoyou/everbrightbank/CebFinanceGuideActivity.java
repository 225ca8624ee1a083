/*
 * Guide screen with two actions: Back closes it, and the guide button opens a fixed broker account
 * page in ThirdWebActivity, passing the address as the "url" extra. initData has nothing to load.
 */
package com.cynerix.android.view.myaoyou.everbrightbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.website.ThirdWebActivity;

public class CebFinanceGuideActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backButton;
    private TextView guideButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceb_finance_guide);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.top_back_rl);
        // The guide button uses the view id save_ceb_certificate_tv inside this activity's own
        // layout.
        guideButton = findViewById(R.id.save_ceb_certificate_tv);

        backButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Both clicks come through this one listener and are told apart by reference.
        if(v == backButton){
            finish();
        }else if(v == guideButton){
            Intent intent = new Intent(CebFinanceGuideActivity.this, ThirdWebActivity.class);
            // The address is a constant with no user data appended, and each tap starts a new
            // ThirdWebActivity.
            intent.putExtra("url", "https://ekh.ebscn.com/m/project/index.html#!/account/channelBZ.html?brokerno=YOUR_BROKER_NO");
            startActivity(intent);
        }
    }
}
