/*
 * Hosts two tabs in one container: tab 0 shows a DrawbackFragment and tab 1 an OrderListFragment
 * that needs a stored user id. showFragment begins a transaction, hides both fragments, resets
 * both tab styles, then adds the chosen fragment (first time only), shows it and highlights its
 * tab. Opening tab 1 while logged out starts the login screen with request code 1.
 * onActivityResult then opens tab 1 after a successful login, or closes the activity if it was
 * launched directly on tab 1. Request code 0 leads to FillInOrderActivity after a successful
 * login.
 */
package com.cynerix.android.view.drawback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;

/**
 * @Description 退订
 */
public class DrawbackActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{
    private FrameLayout container;
    private RelativeLayout mineTab;
    private RelativeLayout myOrderTab;
    private ImageView ivMineIcon;
    private TextView tvMineName;
    private ImageView ivRefundIcon;
    private TextView tvOrderName;

    private DrawbackFragment drawbackFragment;
    private OrderListFragment orderListFragment;
    private FragmentManager fragmentManager;
    /**
     * Shared by showFragment and detachAllFragment; it must be begun before detachAllFragment uses
     * it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Starts at -1, so the first showFragment call is never skipped as a repeat.
     */
    private int currentTabType = -1;
    /**
     * True when the activity opened on tab 0. A cancelled login then leaves the user on tab 0
     * instead of closing the screen.
     */
    private boolean isDefault = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDrawback);
        // The shared title bar is hidden because this layout has its own tab bar.
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    /**
     * 跳转到登录界面
     * @param requestCode
     */
    public void openLoginForResult(int requestCode){
        // The request code comes back to onActivityResult: 1 reopens the order tab, and 0 leads to
        // the booking form.
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(AttrIds.loginEnterAnim, AttrIds.loginExitAnim);
    }

    @Override
    public void initData() {
        // A true "pageTab" extra opens tab 1 directly and leaves isDefault false, so a cancelled
        // login finishes the activity.
        boolean isDrawbackTab =getIntent().getBooleanExtra("pageTab",false);
        if(isDrawbackTab){
            showFragment(1);
        }else{//default
            showFragment(0);
            isDefault = true;
        }
    }

    @Override
    public void bindViews() {
        container = findViewById(ResourceIdsMain.drawbackContainer);
        ivMineIcon = findViewById(ResourceIdsMain.ivMineIcon);
        tvMineName = findViewById(ResourceIdsMain.tvMineName);
        ivRefundIcon = findViewById(ResourceIdsMain.ivRefundIcon);
        tvOrderName  = findViewById(ResourceIdsMain.tvOrderName);
        mineTab = findViewById(ResourceIdsMain.mineTab);
        myOrderTab = findViewById(ResourceIdsMain.myOrderTab);

        mineTab.setOnClickListener(this);
        myOrderTab.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A stored user id other than the default "0" counts as logged in.
        if(requestCode == 1) {
            //判断是否已登录
            if (!"0".equals(sharePreferenceHelper.getString("user_id", "0"))) {
                showFragment(1);
            }else{
                // Launched straight onto tab 1 with nothing else shown, so the activity closes.
                if(!isDefault){
                    finish();
                }
            }
        }else if(requestCode == 0){
            // After logging in with request code 0, the booking form opens; if login was not
            // completed, nothing happens.
            if (!"0".equals(sharePreferenceHelper.getString("user_id", "0"))) {
                //跳转到预约填写页面
                Intent intent = new Intent(this, FillInOrderActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mineTab) {
            showFragment(0);
        } else if (v == myOrderTab) {
            showFragment(1);
        }
    }

    private void showFragment(int type) {
        // Tapping the active tab does nothing.
        if (type == currentTabType) return;
        // Login is required for tab 1; currentTabType is not updated, so the tab can be chosen
        // again after login.
        if(type == 1 && "0".equals(sharePreferenceHelper.getString("user_id", "0"))){
            openLoginForResult(type);
            return;
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Recovers fragments the manager already holds under their class-name tags, so one is
        // reused rather than added a second time.
        if (drawbackFragment == null) {
            drawbackFragment = (DrawbackFragment) fragmentManager.findFragmentByTag(DrawbackFragment.class.getName());
        }
        if (orderListFragment == null) {
            orderListFragment = (OrderListFragment) fragmentManager.findFragmentByTag(OrderListFragment.class.getName());
        }

        // Both fragments are hidden, not detached, so they keep their state between tab switches.
        detachAllFragment();
        resetTab();

        if (type == 0) {//我的
            if (drawbackFragment == null) {
                drawbackFragment = new DrawbackFragment();
                fragmentTransaction.add(ResourceIdsMain.drawbackContainer, drawbackFragment, DrawbackFragment.class.getName());
            }
            fragmentTransaction.show(drawbackFragment);
            ivMineIcon.setBackground(getResources().getDrawable(ResourceIds.drawbackMineIconSelected));
            tvMineName.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));
        } else if (type == 1) {
            if (orderListFragment == null) {
                orderListFragment = new OrderListFragment();
                fragmentTransaction.add(ResourceIdsMain.drawbackContainer, orderListFragment, OrderListFragment.class.getName());
            }
            fragmentTransaction.show(orderListFragment);
            ivRefundIcon.setBackground(getResources().getDrawable(ResourceIds.drawbackOrderIconSelected));
            tvOrderName.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextSelected));
        }

        fragmentTransaction.commit();
        // Recorded only after commit, so a redirect to login leaves the previous tab as current.
        currentTabType = type;
    }
    /**
     * Adds hide operations to the transaction begun in showFragment; it does nothing if called
     * before one exists.
     */
    private void detachAllFragment() {
        if (drawbackFragment != null) {
            fragmentTransaction.hide(drawbackFragment);
        }
        if (orderListFragment != null) {
            fragmentTransaction.hide(orderListFragment);
        }
    }

    /**
     * Puts both tabs in the normal style so that only the chosen tab is restyled afterwards.
     */
    private void resetTab() {
        ivMineIcon.setBackground(getResources().getDrawable(ResourceIds.drawbackMineIconNormal));
        tvMineName.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));
        ivRefundIcon.setBackground(getResources().getDrawable(ResourceIds.drawbackOrderIconNormal));
        tvOrderName.setTextColor(getResources().getColor(ColorOrDimenIds.tabTextNormal));
    }
}
