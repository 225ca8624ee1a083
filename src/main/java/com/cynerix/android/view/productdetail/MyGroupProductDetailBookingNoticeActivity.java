/*
 * Shows a read-only list of booking-policy items that the caller passes in as a serializable list.
 * onCreate sets the layout and hides both title bars, then calls initPage. initData relies on the
 * back button and list that initViews looks up, reads the extra, attaches the adapter, and makes
 * the back button finish the screen.
 */
package com.cynerix.android.view.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.cynerix.android.model.adapter.productdetail.MyProductBookingPolicyAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Lists the journey's booking notices and safety tips (booking policy items in the "shoppingInfo"
 * extra); MyProductBookingPolicyAdapter renders each item's HTML with this activity as context.
 */
public class MyGroupProductDetailBookingNoticeActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private RecyclerView policyRecycler;

    @Override
    public void initViews() {
        // Both lookups need the layout that onCreate sets; findViewById finds nothing before
        // setContentView has run.
        backLayout = findViewById(ResourceIds2.backLayout);
        policyRecycler = findViewById(ResourceIds2.bookingPolicyRecyclerView);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        // The value under "shoppingInfo" is cast to an ArrayList of booking-policy beans, so the
        // sender must put exactly that type there; an absent key gives null.
        List<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.BookingPolicyBean> policies =
                (ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.BookingPolicyBean>) intent.getSerializableExtra("shoppingInfo");
        // A missing extra becomes an empty list, so the adapter never receives null and the screen
        // just shows no rows.
        if (policies == null) {
            policies = new ArrayList<>();
        }
        policyRecycler.setLayoutManager(new LinearLayoutManager(this));
        policyRecycler.setAdapter(new MyProductBookingPolicyAdapter(this, policies));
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
        // The content view must be set before initPage so that the lookups in initViews can find
        // their views.
        setContentView(ResourceIdsMain.activityGroupProductBookingNotice);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // baseTitleBar is inherited; hiding it and the action bar leaves the layout's own back bar
        // as the only header.
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
