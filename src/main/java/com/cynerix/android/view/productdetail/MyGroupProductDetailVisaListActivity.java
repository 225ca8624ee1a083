/*
 * Lists the visas of a journey and, on a tap, opens MyGroupProductDetailVisaActivity for the
 * chosen visa. The list arrives as a serializable extra. The click handler takes the first
 * detail-info entry of the tapped visa and forwards its person-type list under
 * "visaPersonTypeView", the same key the detail screen reads. onCreate sets the layout and hides
 * the bars before initPage.
 */
package com.cynerix.android.view.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.cynerix.android.model.adapter.productdetail.MyProductDetailVisaInfoListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Lists the journey's visas ("listVisaInfo"); tapping one opens its person-type table in
 * MyGroupProductDetailVisaActivity.
 */
public class MyGroupProductDetailVisaListActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private RecyclerView visaRecycler;

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        visaRecycler = findViewById(ResourceIds2.visaRecyclerView);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        // Read twice, once for the null test and once for the cast. A missing extra yields an
        // empty list, and the list is kept final so the click listener can use it.
        final ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean> visas =
                intent.getSerializableExtra("listVisaInfo") == null ? new ArrayList<>()
                        : (ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.VisaInfoBean.LstVisaInfoBean>) intent.getSerializableExtra("listVisaInfo");
        visaRecycler.setLayoutManager(new LinearLayoutManager(this));
        MyProductDetailVisaInfoListAdapter adapter = new MyProductDetailVisaInfoListAdapter(this, visas);
        adapter.setOnVisaInfoItemClickListener(new MyProductDetailVisaInfoListAdapter.OnVisaInfoClickListener() {
            @Override
            public void OnItemClickListener(View view) {
                // NO_POSITION (-1) comes back for a view that is not bound to an item; the check
                // below rejects it.
                int position = visaRecycler.getChildAdapterPosition(view);
                // The tap is ignored unless every link exists: a valid position, a non-empty
                // detail-info list, and a person-type list on its first entry. For example, a visa
                // with an empty detail-info list opens nothing.
                if (position < 0 || position >= visas.size() || visas.get(position).getVisaDetailInfoList() == null
                        || visas.get(position).getVisaDetailInfoList().isEmpty()
                        || visas.get(position).getVisaDetailInfoList().get(0).getVisaPersonTypeView() == null) {
                    return;
                }
                Intent detail = new Intent(MyGroupProductDetailVisaListActivity.this, MyGroupProductDetailVisaActivity.class);
                // Only the first detail-info entry is forwarded; further entries of the same visa
                // do not reach the detail screen.
                detail.putExtra("visaPersonTypeView", visas.get(position).getVisaDetailInfoList().get(0).getVisaPersonTypeView());
                startActivity(detail);
            }
        });
        visaRecycler.setAdapter(adapter);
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
        // Set before initPage so that initViews finds the back button and the list.
        setContentView(ResourceIdsMain.activityGroupProductVisaList);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
