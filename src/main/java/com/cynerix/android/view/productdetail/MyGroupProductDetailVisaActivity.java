/*
 * Shows the visa requirements of one visa, split by traveller type: a horizontal row of person
 * types on top and, below it, a table of required documents for the selected type. initData builds
 * the type row and attaches its adapter, then selects position 0. Every tap on a type calls
 * showPersonType, which moves the highlight and swaps in a fresh table adapter. The two recyclers
 * share state only through the type adapter's selected position.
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

import com.cynerix.android.model.adapter.productdetail.MyProductDetailVisaInfoAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailVisaInfoTableAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Visa details by traveller type ("visaPersonTypeView"): a row of person types, and below it the
 * table of required documents of the selected type (the first one at start).
 */
public class MyGroupProductDetailVisaActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private RecyclerView personTypeRecycler;
    private RecyclerView visaTableRecycler;

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        personTypeRecycler = findViewById(ResourceIds2.visaPersonTypeRecyclerView);
        visaTableRecycler = findViewById(ResourceIds2.visaTableRecyclerView);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        // The extra is read twice, once for the null check and once for the cast, and an absent
        // extra gives an empty list. The list is final because the click listener below captures
        // it.
        final List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean> personTypes =
                intent.getSerializableExtra("visaPersonTypeView") == null ? new ArrayList<>()
                        : (List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean>) intent.getSerializableExtra("visaPersonTypeView");
        LinearLayoutManager typeManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the person types out as a single scrolling row.
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personTypeRecycler.setLayoutManager(typeManager);
        MyProductDetailVisaInfoAdapter typeAdapter = new MyProductDetailVisaInfoAdapter(this, personTypes);
        typeAdapter.setOnVisaInfoItemClickListener(new MyProductDetailVisaInfoAdapter.OnVisaInfoClickListener() {
            @Override
            public void OnItemClickListener(View view) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view no
                // longer bound to an item; showPersonType ignores it through its bounds check.
                showPersonType(personTypes, personTypeRecycler.getChildAdapterPosition(view));
            }
        });
        // The adapter must be set before the first showPersonType call, which casts getAdapter()
        // and would fail on null.
        personTypeRecycler.setAdapter(typeAdapter);
        visaTableRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Selects the first type at start. With an empty list showPersonType returns at once, so
        // the table gets no adapter and shows nothing.
        showPersonType(personTypes, 0);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPersonType(List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean> personTypes, int position) {
        // Rejects -1 and positions past the end; for example, with two types only 0 and 1 pass.
        if (position < 0 || position >= personTypes.size()) {
            return;
        }
        ((MyProductDetailVisaInfoAdapter) personTypeRecycler.getAdapter()).setSelectPosition(position);
        // A full rebind lets both the previously selected item and the newly selected one redraw
        // their highlight.
        personTypeRecycler.getAdapter().notifyDataSetChanged();
        List<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean.VisaDetailInfoListBean.VisaPersonTypeViewBean.VisaDetailContentDTOListBean> contents =
                personTypes.get(position).getVisaDetailContentDTOList();
        // A new table adapter is built for each selection, and a type without document content
        // gets an empty list rather than null.
        visaTableRecycler.setAdapter(new MyProductDetailVisaInfoTableAdapter(this, contents == null ? new ArrayList<>() : contents));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initPage so that initViews finds both recyclers.
        setContentView(ResourceIdsMain.activityGroupProductVisa);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
