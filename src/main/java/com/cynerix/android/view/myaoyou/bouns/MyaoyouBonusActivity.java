/*
 * Hosts the member's bonus screen. It has a header with credit figures fetched through
 * BasePresenter.getBonusInfo, and two tabs that swap between the earn-record and use-record list
 * fragments inside one container. Tab switching is split in two: updateTabs restyles the tab
 * labels and indicators, and showTab hides both fragments, then shows or lazily adds the chosen
 * one in a single transaction. The activity also owns state the fragments rely on: the member id
 * read from shared preferences, exposed through getMemberUserId, and the loading dialog driven by
 * showLoading. Two text views open web pages in OldWapTempActivity.
 */
package com.cynerix.android.view.myaoyou.bouns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;

import app.links.AppUtils;

import callback.ResultCallback;

import presenter.BasePresenter;

public class MyaoyouBonusActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private TextView availableView;
    private BounsUseDetailfragment bonusCardFragment;
    private BasePresenter bonusRequest;
    private LinearLayout creditsDetailLayout;
    /**
     * The value -1 means no tab has been shown yet, so the first showTab(0) is never skipped by
     * the same-tab check.
     */
    private int currentTab = -1;
    private View earnTabIndicator;
    private RelativeLayout earnTabLayout;
    private TextView earnTabView;
    private BounsEarnFragment earnFragment;
    private TextView expiredLabelView;
    private TextView expiredView;
    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction opened in showTab. hideFragments reads this field, so it may only run
     * after showTab has begun a new transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private RelativeLayout headerLayout;
    private TextView registeredListView;
    private TextView tipView;
    private TextView upgradeHintView;
    private View useTabIndicator;
    private RelativeLayout useTabLayout;
    private TextView useTabView;
    private TextView usedLabelView;
    private TextView usedView;
    private String userId;

    /**
     * Index 0 highlights the earn tab; any other value highlights the use tab, which matches the
     * index test in showTab.
     */
    private void updateTabs(int index) {
        if (index == 0) {
            this.earnTabView.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected));
            this.earnTabIndicator.setVisibility(View.VISIBLE);
            this.useTabView.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal));
            this.useTabIndicator.setVisibility(View.GONE);
            return;
        }
        this.earnTabView.setTextColor(getResources().getColor(ColorOrDimenIds.tab_normal));
        this.earnTabIndicator.setVisibility(View.GONE);
        this.useTabView.setTextColor(getResources().getColor(ColorOrDimenIds.tab_selected));
        this.useTabIndicator.setVisibility(View.VISIBLE);
    }

    private void hideFragments() {
        BounsEarnFragment bounsEarnFragment = this.earnFragment;
        // The null checks skip fragments that have not been created yet. Hiding both lets showTab
        // then reveal exactly one.
        if (bounsEarnFragment != null) {
            this.fragmentTransaction.hide(bounsEarnFragment);
        }
        BounsUseDetailfragment bounsUseDetailfragment = this.bonusCardFragment;
        if (bounsUseDetailfragment != null) {
            this.fragmentTransaction.hide(bounsUseDetailfragment);
        }
    }

    private void openRegisteredList() {
        // Opens the registered-list page in OldWapTempActivity, which receives the address under
        // the "url" extra.
        Intent homeIntent = new Intent(this, OldWapTempActivity.class);
        String tourl = "http://m.tours.example/oldn/oldn.html/registeredList";
        homeIntent.putExtra("url", tourl);
        startActivity(homeIntent);
    }

    private void openTravels() {
        // Opens the travels page the same way, through the "url" extra of OldWapTempActivity.
        Intent homeIntent = new Intent(this, OldWapTempActivity.class);
        String tourl = "http://m.tours.example/oldn/oldn.html/travels";
        homeIntent.putExtra("url", tourl);
        startActivity(homeIntent);
    }

    private void showTab(int index) {
        // Re-selecting the visible tab does nothing, so no extra transaction is committed.
        if (index == this.currentTab) {
            return;
        }
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        // Looking fragments up by tag first reuses ones the FragmentManager already holds, such as
        // those restored after the activity is recreated. This avoids adding a second copy to the
        // container.
        if (this.earnFragment == null) {
            this.earnFragment = (BounsEarnFragment) this.fragmentManager.findFragmentByTag("bonus_earn");
        }
        if (this.bonusCardFragment == null) {
            this.bonusCardFragment = (BounsUseDetailfragment) this.fragmentManager.findFragmentByTag("bonus_use");
        }
        hideFragments();
        if (index == 0) {
            // Each fragment is added at most once, under the same tag searched for above. Later
            // switches only hide and show it.
            if (this.earnFragment == null) {
                this.earnFragment = new BounsEarnFragment();
                this.fragmentTransaction.add(ResourceIds2.fl_bonus_container, this.earnFragment, "bonus_earn");
            }
            this.fragmentTransaction.show(this.earnFragment);
        } else {
            if (this.bonusCardFragment == null) {
                this.bonusCardFragment = new BounsUseDetailfragment();
                this.fragmentTransaction.add(ResourceIds2.fl_bonus_container, this.bonusCardFragment, "bonus_use");
            }
            this.fragmentTransaction.show(this.bonusCardFragment);
        }
        // commit() runs the transaction asynchronously. currentTab is set right away, so a second
        // tap on the same tab before the commit executes is still ignored.
        this.fragmentTransaction.commit();
        this.currentTab = index;
    }

    @Override
    public void initData() {
        // showTab(0) only schedules its commit, which runs after this method returns. That means
        // userId, assigned below, is already set when the earn fragment is created.
        showTab(0);
        updateTabs(0);
        // Falls back to "0" when no user_id is stored. Both the header request and the fragments'
        // list requests use this id.
        this.userId = this.sharePreferenceHelper.getString("user_id", "0");
        loadBonusInfo();
    }

    @Override
    public void bindViews() {
        this.headerLayout = (RelativeLayout) findViewById(ResourceIds2.rl_bonus_back);
        this.tipView = (TextView) findViewById(ResourceIds2.tv_bonus_travels);
        this.availableView = (TextView) findViewById(ResourceIds2.tv_bonus_available);
        this.registeredListView = (TextView) findViewById(ResourceIds2.tv_bonus_registered_list);
        this.earnTabView = (TextView) findViewById(ResourceIds2.tv_bonus_earn_tab);
        this.earnTabIndicator = findViewById(ResourceIds2.v_bonus_earn_indicator);
        this.earnTabLayout = (RelativeLayout) findViewById(ResourceIds2.rl_bonus_earn_tab);
        this.useTabView = (TextView) findViewById(ResourceIds2.tv_bonus_use_tab);
        this.useTabIndicator = findViewById(ResourceIds2.v_bonus_use_indicator);
        this.useTabLayout = (RelativeLayout) findViewById(ResourceIds2.rl_bonus_use_tab);
        this.creditsDetailLayout = (LinearLayout) findViewById(ResourceIds2.ll_bonus_credits_detail);
        this.upgradeHintView = (TextView) findViewById(ResourceIds2.tv_bonus_upgrade_hint);
        this.expiredView = (TextView) findViewById(ResourceIds2.tv_bonus_expired);
        this.usedView = (TextView) findViewById(ResourceIds2.tv_bonus_used);
        this.expiredLabelView = (TextView) findViewById(ResourceIds2.tv_bonus_expired_label);
        this.usedLabelView = (TextView) findViewById(ResourceIds2.tv_bonus_used_label);
        this.fragmentContainer = (FrameLayout) findViewById(ResourceIds2.fl_bonus_container);
        this.headerLayout.setOnClickListener(this);
        this.tipView.setOnClickListener(this);
        this.registeredListView.setOnClickListener(this);
        this.earnTabLayout.setOnClickListener(this);
        this.useTabLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.headerLayout) {
            finish();
            return;
        }
        if (v == this.tipView) {
            openTravels();
            return;
        }
        if (v == this.registeredListView) {
            openRegisteredList();
            return;
        }
        if (v == this.earnTabLayout) {
            // Styling is applied before showTab, and is reapplied even when the tab is already
            // current, which leaves the same appearance.
            updateTabs(0);
            showTab(0);
        } else {
            if (v == this.useTabLayout) {
                updateTabs(1);
                showTab(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_myaoyou_bonus);
        this.baseTitleBar.setVisibility(View.GONE);
        // loadBonusInfo dereferences bonusRequest, so the presenter is created before initPage().
        this.bonusRequest = new BasePresenter(this);
        initPage();
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * Returns null until initData has read the id from preferences.
     */
    public String getMemberUserId() {
        return this.userId;
    }

    public void loadBonusInfo() {
        // Flag 1 shows the progress dialog; the callbacks replace it with 3 (dismiss) or 2
        // (error).
        showLoading(1);
        this.bonusRequest.getBonusInfo(this.userId, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleResult((BounsInfoVo) result);
            }

            public void handleResult(BounsInfoVo bounsInfoVo) {
                MyaoyouBonusActivity.this.showLoading(3);
                bounsInfoVo.getTotalCredits();
                Double availableCredits = Double.valueOf(bounsInfoVo.getAvailableCredits());
                Double usedCredits = Double.valueOf(bounsInfoVo.getUsedCredits());
                Double ninetyDaysExpiredCredits = Double.valueOf(bounsInfoVo.getNinetyDaysExpiredCredits());
                MyaoyouBonusActivity.this.availableView.setText(AppUtils.formatOneDecimal(availableCredits));
                // Reaching 10000 available credits counts as the level reached. For example,
                // 10000.0 hides the registered-list link and shows the reached text, while 9999.9
                // keeps the link visible and shows the not-reached text.
                if (availableCredits.doubleValue() >= 10000.0d) {
                    MyaoyouBonusActivity.this.registeredListView.setVisibility(View.GONE);
                    MyaoyouBonusActivity.this.upgradeHintView.setText(MyaoyouBonusActivity.this.getString(AppResourceIds.bonus_level_reached));
                } else {
                    MyaoyouBonusActivity.this.registeredListView.setVisibility(View.VISIBLE);
                    MyaoyouBonusActivity.this.upgradeHintView.setText(MyaoyouBonusActivity.this.getString(AppResourceIds.bonus_level_not_reached));
                }
                // The detail row is hidden only when both used and 90-day-expired credits are zero
                // or less. For example, used 0 and expired 12.5 keep the row visible with only the
                // expired pair shown.
                if (usedCredits.doubleValue() <= 0.0d && ninetyDaysExpiredCredits.doubleValue() <= 0.0d) {
                    MyaoyouBonusActivity.this.creditsDetailLayout.setVisibility(View.GONE);
                } else {
                    MyaoyouBonusActivity.this.creditsDetailLayout.setVisibility(View.VISIBLE);
                }
                // Each label is toggled together with its amount, so a label never appears without
                // a value beside it.
                if (usedCredits.doubleValue() <= 0.0d) {
                    MyaoyouBonusActivity.this.usedLabelView.setVisibility(View.GONE);
                    MyaoyouBonusActivity.this.usedView.setVisibility(View.GONE);
                } else {
                    MyaoyouBonusActivity.this.usedLabelView.setVisibility(View.VISIBLE);
                    MyaoyouBonusActivity.this.usedView.setVisibility(View.VISIBLE);
                    MyaoyouBonusActivity.this.usedView.setText(AppUtils.formatOneDecimal(usedCredits));
                }
                if (ninetyDaysExpiredCredits.doubleValue() <= 0.0d) {
                    MyaoyouBonusActivity.this.expiredLabelView.setVisibility(View.GONE);
                    MyaoyouBonusActivity.this.expiredView.setVisibility(View.GONE);
                } else {
                    MyaoyouBonusActivity.this.expiredLabelView.setVisibility(View.VISIBLE);
                    MyaoyouBonusActivity.this.expiredView.setVisibility(View.VISIBLE);
                    MyaoyouBonusActivity.this.expiredView.setText(AppUtils.formatOneDecimal(ninetyDaysExpiredCredits));
                }
            }
        }, new ResultCallback() {
            @Override
            public void callback(Object result) {
                handleError((String) result);
            }

            public void handleError(String str) {
                // On failure only the dialog changes; the header views keep whatever they showed
                // before.
                MyaoyouBonusActivity.this.showLoading(2);
            }
        });
    }

    // 1 shows the progress dialog, 2 shows the failure message, anything else dismisses it
    public void showLoading(int flag) {
        if (flag == 1) {
            this.cynerixLoadingDialog.setLoadingState(0, "");
            this.cynerixLoadingDialog.show();
        } else if (flag == 2) {
            this.cynerixLoadingDialog.setLoadingState(3, getResources().getString(AppResourceIds.network_error));
            this.cynerixLoadingDialog.show();
        } else {
            // Flag 3, which each success callback in these files passes, reaches this branch and
            // closes the dialog.
            this.cynerixLoadingDialog.dismissLoading();
        }
    }
}
