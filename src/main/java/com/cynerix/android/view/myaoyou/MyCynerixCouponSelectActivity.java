/*
 * Lets the user choose vouchers to apply to a pay order and returns the chosen ones to the screen
 * that launched it. The starting voucher list, the vouchers already used, the person count and the
 * order all come from the Intent in onCreate. findViews wraps the list in an adapter, and
 * bindListeners sets the usage cap and attaches the row, confirm and pull-to-refresh handlers.
 * Each resume or pull-down calls loadVouchers, which refills the same list from the order,
 * recomputes the cap and marks previously used vouchers as selected.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.model.adapter.MyCynerixVoucherAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.payment3.PayDataRequester;
import app.payment3.VoucherListCallback;

public class MyCynerixCouponSelectActivity extends BaseActivity<HomeViewModel> {

    private int pageIndex = 1;
    private TextView summaryText;
    private PullToRefreshListView voucherListView;
    public int requestCode;
    /**
     * List backing the adapter and returned in full on confirm; loadVouchers empties and refills
     * this same object.
     */
    private List voucherList;
    /**
     * Earlier choices; their voucher numbers decide which reloaded rows start out selected.
     */
    private List usedVoucherList;
    private MyCynerixVoucherAdapter voucherAdapter;
    private Button confirmButton;
    /**
     * Upper bound on confirmed vouchers, taken from personNum and limited by the list size.
     */
    private int maxCouponCount;
    private PayOrderVo payOrder;
    private int personNum;
    private PayDataRequester voucherLoader;

    /**
     * Result extra key for the complete current voucher list.
     */
    public static String NEW_VOUCHER_LIST_KEY = "new_voucher_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(AppResourceIds.couponSelectTitle));
        baseCouponAdd.setVisibility(View.VISIBLE);
        setContentView(ResourceIdsMain.couponSelectLayout);
        // Absent extras fall back to 0 for the request code and person count, and to null for the
        // lists and the order.
        requestCode = getIntent().getIntExtra("request_code", 0);
        voucherList = (List) getIntent().getSerializableExtra("voucher_list");
        usedVoucherList = (List) getIntent().getSerializableExtra("used_voucher_list");
        personNum = getIntent().getIntExtra("person_num", 0);
        payOrder = (PayOrderVo) getIntent().getSerializableExtra("PayOrderVo");
        initPage();
    }

    @Override
    public void findViews() {
        confirmButton = (Button) findViewById(ResourceIds2.couponConfirmButton);
        summaryText = (TextView) findViewById(ResourceIds2.couponSummaryText);
        voucherListView = (PullToRefreshListView) findViewById(ResourceIds2.couponListView);
        // bindListeners reads selection state from this adapter, so findViews must run before
        // bindListeners.
        voucherAdapter = new MyCynerixVoucherAdapter(this, voucherList);

    }

    @Override
    public void bindListeners() {

        // Limit is the person count, capped at the number of vouchers
        maxCouponCount = personNum;
        // For example, 4 persons and 3 vouchers give a cap of 3. This line needs the Intent to
        // have supplied a voucher list.
        if (maxCouponCount > voucherList.size()) {
            maxCouponCount = voucherList.size();
        }
        updateSummary(maxCouponCount, voucherAdapter.getSelectedVoucher().size(),
                voucherAdapter.getDiscountMoney());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows can be toggled without limit; the cap is enforced only when the user
                // confirms.
                if (voucherAdapter.getSelectedVoucher().size() <= maxCouponCount) {
                    Intent intent = new Intent();
                    // The key is the request code as text, so request code 8 uses key "8". The
                    // same code is passed to setResult as the result code.
                    intent.putExtra(requestCode + "",
                            (ArrayList) voucherAdapter.getSelectedVoucher());
                    intent.putExtra(NEW_VOUCHER_LIST_KEY, (ArrayList) voucherList);
                    setResult(requestCode, intent);
                    finish();
                } else {
                    ToastUtils.showTextToast(getContext(), "最多只能使用" + maxCouponCount + "张优惠券");
                }
            }
        });
        voucherListView.setAdapter(voucherAdapter);
        voucherListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taking the item from the list view's adapter keeps position in line with the
                // rows that view counts.
                VoucherVo voucher = (VoucherVo) parent.getAdapter().getItem(position);
                // A tap flips the voucher's flag, and then the redraw and the summary read the
                // adapter's selection again.
                voucher.setSelected(!voucher.isSelected());
                voucherAdapter.notifyDataSetChanged();
                updateSummary(maxCouponCount, voucherAdapter.getSelectedVoucher().size(),
                        voucherAdapter.getDiscountMoney());
            }
        });
        // Only the start edge can be pulled, so reloading happens in the pull-down callback.
        voucherListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        voucherListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                loadVouchers();
            }
        });
    }

    private void loadVouchers() {
        // With no order nothing is requested, and the Intent's list stays as it is.
        if (payOrder == null) {
            return;
        }

        voucherLoader = new PayDataRequester(this);
        voucherLoader.setVoucherCallback(new VoucherListCallback() {
            @Override
            public void onVouchersLoaded(List vouchers) {
                // Clearing in place empties the list the Intent supplied and the adapter holds,
                // and then refills it; a null response leaves it empty.
                voucherList.clear();
                if (vouchers != null) {
                    Iterator iterator = vouchers.iterator();
                    while (iterator.hasNext()) {
                        VoucherVo vo = (VoucherVo) iterator.next();
                        voucherList.add(vo);
                    }
                }
                voucherAdapter.setList(voucherList);
                voucherAdapter.notifyDataSetChanged();
                // The three branches work out the smaller of personNum and the list size. For
                // example, 2 persons and 6 vouchers give 2, and 5 persons and 3 vouchers give 3.
                // With no vouchers the cap is left as it was.
                if (voucherList.size() != 0 && personNum < voucherList.size()) {
                    maxCouponCount = personNum;
                } else if (voucherList.size() != 0 && personNum > voucherList.size()) {
                    maxCouponCount = voucherList.size();
                } else if (voucherList.size() != 0 && personNum == voucherList.size()) {
                    maxCouponCount = personNum;
                }

                // Reloaded vouchers that share a voucher number with a used one are set selected,
                // so earlier picks carry over.
                for (int i = 0; usedVoucherList != null && i < usedVoucherList.size(); i++) {
                    for (int j = 0; j < voucherList.size(); j++) {
                        if (((VoucherVo) usedVoucherList.get(i)).getVoucherNo().equals
                                (((VoucherVo) voucherList.get(j)).getVoucherNo())) {

                            ((VoucherVo) voucherList.get(j)).setSelected(true);

                        }
                    }
                }

                updateSummary(maxCouponCount, voucherAdapter.getSelectedVoucher().size(),
                        voucherAdapter.getDiscountMoney());


                // Ends the refresh indicator after each completed load.
                voucherListView.onRefreshComplete();
            }
        });
        voucherLoader.requestOrderCouponsForPayOrder(payOrder);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and on each return to the foreground, so the vouchers are
        // fetched every time the screen is shown.
        loadVouchers();
    }

    public void updateSummary(int maxNum, int haveUsedNum, int discountMoney) {
        // The resource format receives the cap, the selected count and a red amount. For example,
        // a discount of 15 becomes " 15元 " in red, which Html.fromHtml renders.
        String summary = getString(AppResourceIds.couponSummaryFormat);
        String coin = "<font color=\"red\"> " + discountMoney + "元 </font>";
        String content = String.format(summary, maxNum, haveUsedNum, coin);
        summaryText.setText(Html.fromHtml(content));
    }

}
