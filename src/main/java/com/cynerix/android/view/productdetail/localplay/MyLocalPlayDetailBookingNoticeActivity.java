/*
 * Shows two optional HTML text sections passed in the launching Intent, a booking policy and an
 * attention note, and removes each section whose text is absent. onCreate sets the layout, hides
 * the bars and calls initPage; initData then depends on the views that initViews has already
 * looked up.
 */
package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

public class MyLocalPlayDetailBookingNoticeActivity extends BaseActivity<HomeViewModel> {
    private String bookingPolicy;
    private String attention;
    private RelativeLayout backLayout;
    private TextView policyText;
    private LinearLayout policyLayout;
    private LinearLayout attentionLayout;
    private TextView attentionText;
    private StatusBarUtils activityHelper;

    @Override
    public void initData() {
        activityHelper = new StatusBarUtils();
        activityHelper.enableShortEdgesCutout(this);
        activityHelper.setLightStatusBarMode(this);
        Intent intent = getIntent();
        // These keys must match the ones the launching screen puts; a missing key yields null,
        // which takes the hidden branch below.
        bookingPolicy = intent.getStringExtra("bookingPolicyStr");
        attention = intent.getStringExtra("attention");
        // Null and empty text are treated the same: the whole section is set to GONE, so it takes
        // no space instead of showing a blank block.
        if (bookingPolicy != null && !bookingPolicy.equals("")) {
            policyLayout.setVisibility(View.VISIBLE);
            // Html.fromHtml renders markup in the text as styled spans, and plain text passes
            // through unchanged.
            policyText.setText(Html.fromHtml(bookingPolicy));
        } else {
            policyLayout.setVisibility(View.GONE);
        }
        if (attention != null && !attention.equals("")) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionText.setText(Html.fromHtml(attention));
        } else {
            attentionLayout.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // Every field set here is used in initData, so these lookups must run before it.
        backLayout = findViewById(ResourceIds2.backLayout);
        policyText = findViewById(ResourceIds2.bookingPolicyText);
        policyLayout = findViewById(ResourceIds2.bookingPolicyLayout);
        attentionLayout = findViewById(ResourceIds2.attentionLayout);
        attentionText = findViewById(ResourceIds2.attentionText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initPage, or the lookups in initViews cannot find
        // these views.
        setContentView(ResourceIdsMain.activityBookingNotice);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The shared title bar from the base class is hidden, and the back control comes from this
        // screen's own layout.
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
