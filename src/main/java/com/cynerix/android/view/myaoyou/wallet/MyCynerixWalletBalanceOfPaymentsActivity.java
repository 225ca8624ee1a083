/*
 * Shows the wallet's income and expenditure records as two tabs over one fragment container. Each
 * tab's fragment is added once under a tag, and later switches only hide one fragment and show the
 * other. currentTab skips a switch to the tab already shown. updateTabStyle colours the tab
 * headers separately, and onClick calls both it and showTab. setLoadingState lets other code drive
 * the shared loading dialog.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class MyCynerixWalletBalanceOfPaymentsActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;

    private RelativeLayout incomeTab;
    private TextView incomeTabText;
    private View incomeIndicator;

    private RelativeLayout expenditureTab;
    private TextView expenditureTabText;
    private View expenditureIndicator;

    private FragmentManager fragmentManager;
    /**
     * A new transaction is started on each showTab call and also used by hideFragments, so
     * hideFragments only works inside showTab after beginTransaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;
    private WalletIncomeFragment incomeFragment;
    private WalletExpenditureFragment expenditureFragment;


    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.paymentsBack);

        incomeTabText = (TextView) findViewById(com.cynerix.android.ResourceIds2.paymentsIncomeText);
        incomeIndicator = findViewById(com.cynerix.android.ResourceIds2.paymentsIncomeIndicator);
        incomeTab = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.paymentsIncomeTab);

        expenditureTabText = (TextView) findViewById(com.cynerix.android.ResourceIds2.paymentsExpenditureText);
        expenditureIndicator = findViewById(com.cynerix.android.ResourceIds2.paymentsExpenditureIndicator);
        expenditureTab = (RelativeLayout) findViewById(com.cynerix.android.ResourceIds2.paymentsExpenditureTab);


        backLayout.setOnClickListener(this);
        incomeTab.setOnClickListener(this);
        expenditureTab.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Opens on the income tab.
        showTab(0);
        updateTabStyle(0);
    }

    private void showTab(int type) {

        // Tapping the tab already shown returns here without starting a transaction.
        if (type == currentTab) {
            return;
        }

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Looks up fragments the manager already holds under these tags, such as ones it restored
        // after the activity was recreated. Without this lookup, a second copy would be added to
        // the container.
        if (incomeFragment == null) {
            incomeFragment = (WalletIncomeFragment) fragmentManager.findFragmentByTag("income");
        }
        if (expenditureFragment == null) {
            expenditureFragment = (WalletExpenditureFragment) fragmentManager.findFragmentByTag("expenditure");
        }

        // Hiding both fragments before showing one leaves only the chosen tab visible.
        hideFragments();

        if (type == 0) {
            if (incomeFragment == null) {
                incomeFragment = new WalletIncomeFragment();
                fragmentTransaction.add(com.cynerix.android.ResourceIds2.paymentsFragmentContainer, incomeFragment, "income");
            }
            fragmentTransaction.show(incomeFragment);
        } else {
            if (expenditureFragment == null) {
                expenditureFragment = new WalletExpenditureFragment();
                fragmentTransaction.add(com.cynerix.android.ResourceIds2.paymentsFragmentContainer, expenditureFragment, "expenditure");
            }
            fragmentTransaction.show(expenditureFragment);
        }

        fragmentTransaction.commit();
        // Recorded only after the commit, so the early-return check compares against the tab
        // actually shown.
        currentTab = type;

    }

    private void hideFragments() {
        if (incomeFragment != null) {
            fragmentTransaction.hide(incomeFragment);
        }
        if (expenditureFragment != null) {
            fragmentTransaction.hide(expenditureFragment);
        }
    }

    /**
     * 1 shows the plain loading state, 2 shows the load-failed message, and any other value closes
     * the dialog.
     */
    public void setLoadingState(int type) {
        if (type == 1) {
            cynerixLoadingDialog.setState(0, "");
            cynerixLoadingDialog.show();
        } else if (type == 2) {
            cynerixLoadingDialog.setState(3, getResources().getString(AppResourceIds.loadFailedMessage));
            cynerixLoadingDialog.show();
        } else {
            cynerixLoadingDialog.dismissLoading();
        }

    }

    /**
     * 0 highlights income; any other value highlights expenditure. The indicator and text colour
     * of the other tab are reset at the same time.
     */
    private void updateTabStyle(int type) {

        if (type == 0) {
            incomeIndicator.setVisibility(View.VISIBLE);
            incomeTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
            expenditureIndicator.setVisibility(View.GONE);
            expenditureTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
        } else {
            incomeIndicator.setVisibility(View.GONE);
            incomeTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabNormalColor));
            expenditureIndicator.setVisibility(View.VISIBLE);
            expenditureTabText.setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedColor));
        }

    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        } else if (view == incomeTab) {
            updateTabStyle(0);
            showTab(0);
        } else if (view == expenditureTab) {
            updateTabStyle(1);
            showTab(1);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityWalletBalanceOfPayments);
        baseTitleBar.setVisibility(View.GONE);

        initialize();
    }
}
