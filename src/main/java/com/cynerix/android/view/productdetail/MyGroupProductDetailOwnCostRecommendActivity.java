/*
 * Shows two read-only sections for one journey: own-expense items and shopping stops, each passed
 * in as a serializable list. initData reads both lists and hides a section's title and list
 * together when its list is empty. It gives each recycler the same adapter class with both lists
 * and a section number, 1 for own expense and 2 for shopping. onCreate sets the layout and hides
 * the bars before initPage, and the back button finishes the screen.
 */
package com.cynerix.android.view.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

import com.cynerix.android.model.adapter.productdetail.MyProductOwnBookingShoppingAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.videopicturebanner.StatusBarUtils;

/**
 * Shows the journey's own-expense items ("ownExpense") and shopping stops ("shoppingInfo"), each
 * list hidden with its title when empty.
 */
public class MyGroupProductDetailOwnCostRecommendActivity extends BaseActivity<HomeViewModel> {
    private RelativeLayout backLayout;
    private TextView ownExpenseTitle;
    private RecyclerView ownExpenseRecycler;
    private TextView shoppingTitle;
    private RecyclerView shoppingRecycler;

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.backLayout);
        ownExpenseTitle = findViewById(ResourceIds2.ownExpenseTitle);
        ownExpenseRecycler = findViewById(ResourceIds2.ownExpenseRecyclerView);
        shoppingTitle = findViewById(ResourceIds2.shoppingTitle);
        shoppingRecycler = findViewById(ResourceIds2.shoppingRecyclerView);
    }

    @Override
    public void initData() {
        StatusBarUtils.setDarkStatusBarMode(this);
        Intent intent = getIntent();
        ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean> ownExpense =
                (ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.OwnExpenseBean>) intent.getSerializableExtra("ownExpense");
        ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ShoppingInfoBean> shopping =
                (ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean.ProductTextBean.ShoppingInfoBean>) intent.getSerializableExtra("shoppingInfo");
        // Missing extras become empty lists, so their sections count as empty below and no adapter
        // receives null.
        if (ownExpense == null) ownExpense = new ArrayList<>();
        if (shopping == null) shopping = new ArrayList<>();
        // Visibility is computed once and applied to both the title and the list, so the two never
        // disagree. For example, with no own-expense items and three shopping stops, the
        // own-expense pair is GONE and the shopping pair is VISIBLE.
        int ownVisibility = ownExpense.isEmpty() ? View.GONE : View.VISIBLE;
        ownExpenseTitle.setVisibility(ownVisibility);
        ownExpenseRecycler.setVisibility(ownVisibility);
        ownExpenseRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters receive both lists and differ only in the last argument, so that number
        // alone tells the adapter which list this recycler shows.
        ownExpenseRecycler.setAdapter(new MyProductOwnBookingShoppingAdapter(this, ownExpense, shopping, 1));
        int shoppingVisibility = shopping.isEmpty() ? View.GONE : View.VISIBLE;
        shoppingTitle.setVisibility(shoppingVisibility);
        shoppingRecycler.setVisibility(shoppingVisibility);
        shoppingRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached even when the section is hidden; a GONE recycler takes no space
        // and is not drawn.
        shoppingRecycler.setAdapter(new MyProductOwnBookingShoppingAdapter(this, ownExpense, shopping, 2));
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
        // The layout must be set before initPage so that initViews can find the five views.
        setContentView(ResourceIdsMain.activityGroupProductOwnCost);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }
}
