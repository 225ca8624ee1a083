/*
 * Shows one block of termination terms, received as an HTML string and rendered into a TextView.
 * onCreate sets the layout and hides the bars before initPage, and the back button closes the
 * screen.
 */
package com.cynerix.android.view.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.text.Html;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Shows the journey's termination (cancellation) terms handed over as HTML in "terminationText".
 */
public class MyGroupProductDetailTerminationActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private TextView terminationText;

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        terminationText = findViewById(ResourceIds2.terminationText);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        // getStringExtra returns null when "terminationText" was not put into the intent.
        String text = intent.getStringExtra("terminationText");
        // Null is shown as empty text and is not passed to Html.fromHtml. Any other string is
        // parsed as HTML, so its tags become styling rather than literal text.
        terminationText.setText(text == null ? "" : Html.fromHtml(text));
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initPage so that initViews can find the text view.
        setContentView(ResourceIdsMain.activityGroupProductTermination);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
