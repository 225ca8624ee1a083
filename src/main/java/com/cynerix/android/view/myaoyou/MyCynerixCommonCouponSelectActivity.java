/*
 * Lets the user pick vouchers for a common pay order and sends the picks back to the calling
 * screen. onCreate reads the voucher list, the vouchers already in use, the person count and the
 * order from the launching Intent before initPage. The adapter is built over that list, and
 * bindListeners works out the usage cap and wires up the list, the confirm button and
 * pull-to-refresh. loadVouchers fetches the order's vouchers again on every resume and pull-down,
 * puts them into the adapter, works out the cap again and reselects vouchers already in use.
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
import com.cynerix.android.model.CommonPayOrderVo;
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

public class MyCynerixCommonCouponSelectActivity extends BaseActivity<HomeViewModel> {

    private PullToRefreshListView voucherListView;
    private TextView summaryText;
    private Button confirmButton;

    /**
     * Vouchers shown in the list; this same object goes to the adapter and back to the caller on
     * confirm, and loadVouchers replaces it with a new list.
     */
    private List voucherList;
    /**
     * Vouchers applied before this screen opened; after each reload they are matched by voucher
     * number to reselect rows.
     */
    private List usedVoucherList;
    private MyCynerixVoucherAdapter voucherAdapter;

    public int requestCode;
    private CommonPayOrderVo payOrder;
    private int personNum;
    /**
     * Most vouchers the user may confirm: the person count, capped at the number of vouchers
     * available.
     */
    private int maxCouponCount;

    private int pageIndex = 1;
    private PayDataRequester voucherLoader;

    /**
     * Extra key under which the full current voucher list is returned with the result.
     */
    public static String NEW_VOUCHER_LIST_KEY = "new_voucher_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(AppResourceIds.couponSelectTitle));
        baseCouponAdd.setVisibility(View.VISIBLE);
        setContentView(ResourceIdsMain.couponSelectLayout);
        // Missing extras fall back to 0 for the request code and person count, and to null for the
        // lists and the order.
        requestCode = getIntent().getIntExtra("request_code", 0);
        voucherList = (List) getIntent().getSerializableExtra("voucher_list");
        usedVoucherList = (List) getIntent().getSerializableExtra("used_voucher_list");
        personNum = getIntent().getIntExtra("person_num", 0);
        payOrder = (CommonPayOrderVo) getIntent().getSerializableExtra("PayOrderVo");
        initPage();
    }

    @Override
    public void findViews() {
        confirmButton = (Button) findViewById(ResourceIds2.couponConfirmButton);
        summaryText = (TextView) findViewById(ResourceIds2.couponSummaryText);
        voucherListView = (PullToRefreshListView) findViewById(ResourceIds2.couponListView);
        // bindListeners reads selection state from this adapter, so this method has to run before
        // bindListeners.
        voucherAdapter = new MyCynerixVoucherAdapter(this, voucherList);

    }

    @Override
    public void bindListeners() {
        // Limit is the person count, capped at the number of vouchers
        maxCouponCount = personNum;
        // With a null list the cap stays at personNum; for example, 3 persons and 2 vouchers give
        // a cap of 2.
        if (voucherList != null && maxCouponCount > voucherList.size()) {
            maxCouponCount = voucherList.size();
        }
        updateSummary(maxCouponCount, voucherAdapter.getSelectedVoucher().size(),
                voucherAdapter.getDiscountMoney());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked only here and not when rows are toggled, so a user can select
                // more than the cap but cannot confirm that selection.
                if (voucherAdapter.getSelectedVoucher().size() <= maxCouponCount) {
                    Intent intent = new Intent();
                    // The selection goes back under the request code written as a string, so
                    // request code 5 gives key "5". setResult also uses the request code as the
                    // result code.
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
                // Reading the item through the list view's own adapter keeps position in line with
                // the rows that view counts.
                VoucherVo voucher = (VoucherVo) parent.getAdapter().getItem(position);
                // Each tap flips the voucher's flag, and then the row redraw and the summary both
                // read the adapter's selection again.
                voucher.setSelected(!voucher.isSelected());
                voucherAdapter.notifyDataSetChanged();
                updateSummary(maxCouponCount, voucherAdapter.getSelectedVoucher().size(),
                        voucherAdapter.getDiscountMoney());
            }
        });
        // Only pulling from the start is enabled, so onPullDownToRefresh is the callback that
        // reloads.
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
        // Without an order there is nothing to fetch, and the list keeps whatever came in the
        // Intent.
        if (payOrder == null) {
            return;
        }

        voucherLoader = new PayDataRequester(this);
        voucherLoader.setVoucherCallback(new VoucherListCallback() {
            @Override
            public void onVouchersLoaded(List vouchers) {

                // The loaded vouchers go into a new list, so the list passed in through the Intent
                // is left unchanged; a null response gives an empty list.
                voucherList = new ArrayList();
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
                // example, 2 persons and 5 vouchers give 2, and 6 persons and 4 vouchers give 4.
                // An empty response keeps the previous cap.
                if (voucherList.size() != 0 && personNum < voucherList.size()) {
                    maxCouponCount = personNum;
                } else if (voucherList.size() != 0 && personNum > voucherList.size()) {
                    maxCouponCount = voucherList.size();
                } else if (voucherList.size() != 0 && personNum == voucherList.size()) {
                    maxCouponCount = personNum;
                }

                // Any voucher whose number matches one in usedVoucherList is marked selected, so
                // earlier choices survive the reload.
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
                // Stops the pull-down spinner; this also runs after loads started from onResume.
                voucherListView.onRefreshComplete();
            }
        });
        voucherLoader.requestOrderCoupons(payOrder);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the vouchers each time the screen comes back to the
        // foreground, including the first time it is shown.
        loadVouchers();
    }

    public void updateSummary(int maxNum, int haveUsedNum, int discountMoney) {
        // The format resource takes the cap, the selected count and a coloured amount, in that
        // order. For example, a discount of 20 becomes a red " 20元 " snippet, which Html.fromHtml
        // renders.
        String summary = getString(AppResourceIds.couponSummaryFormat);
        String coin = "<font color=\"red\"> " + discountMoney + "元 </font>";
        String content = String.format(summary, maxNum, haveUsedNum, coin);
        summaryText.setText(Html.fromHtml(content));
    }
}
