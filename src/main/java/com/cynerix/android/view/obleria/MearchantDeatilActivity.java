/*
 * Shows a merchant's introduction passed in the "Introduce" intent extra, rendered as HTML, with a
 * back button that closes the screen. All work happens in initView; initData is empty.
 */
package com.cynerix.android.view.obleria;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class MearchantDeatilActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView introduceText;

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_merchant_detail);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initView() {

        backLayout = findViewById(ResourceIds2.rl_merchant_detail_back);
        introduceText = findViewById(ResourceIds2.tv_introduce);
        backLayout.setOnClickListener(this);

        // A missing or empty extra leaves the text view with its layout default.
        String introduceString=getIntent().getStringExtra("Introduce");
        if (!TextUtils.isEmpty(introduceString)){
            introduceText.setText(Html.fromHtml(introduceString));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back layout is registered, so any other click does nothing.
        if (v==backLayout){
            this.finish();
        }

    }

}
