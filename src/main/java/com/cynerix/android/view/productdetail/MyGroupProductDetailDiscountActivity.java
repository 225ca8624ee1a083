/*
 * Displays a read-only list of discount entries passed in by the caller. onCreate sets the layout
 * and hides the action bar and inherited title bar before initPage. initViews finds the back
 * button and list, and initData reads the list, sets a vertical LinearLayoutManager and the
 * discount adapter, and makes the back button finish the screen.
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

import com.cynerix.android.model.adapter.productdetail.MyProductDetailDiscountListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Lists the product's discounts handed over in the "discountVoList" extra.
 */
public class MyGroupProductDetailDiscountActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private RecyclerView discountRecycler;

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        discountRecycler = findViewById(ResourceIds2.discountRecyclerView);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        // The key "discountVoList" must hold an ArrayList of discount beans, because the value is
        // cast to that type; an absent extra returns null.
        List<GroupProductDetailDiscountListVo.DataBean> discounts = (ArrayList<GroupProductDetailDiscountListVo.DataBean>) intent.getSerializableExtra("discountVoList");
        // Null is replaced by an empty list, so the adapter always gets a list and simply renders
        // no rows.
        if (discounts == null) {
            discounts = new ArrayList<>();
        }
        discountRecycler.setLayoutManager(new LinearLayoutManager(this));
        discountRecycler.setAdapter(new MyProductDetailDiscountListAdapter(this, discounts));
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
        // The layout must be in place before initPage, or the lookups in initViews would find
        // nothing.
        setContentView(ResourceIdsMain.activityGroupProductDiscount);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
