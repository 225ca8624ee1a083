/*
 * Fetches the signed-in user's money exchange orders through the shared view model and shows them
 * as a tappable list, with an empty view as the fallback. initEvents shows the loading dialog and
 * sends the request. observeData subscribes to the view model's list LiveData, and each emitted
 * value goes to showOrders, which dismisses the dialog and picks one of three display states.
 * Tapping a row that has a forward id opens the detail screen for that order.
 */
package com.cynerix.android.view.moneychange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.moneyexchange.MoneyExchangeRecordListAdapter;
import com.cynerix.android.model.moneychange.MoneyExchangeOrderListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import java.util.List;

import data.OrderHelper;

public class MoneyExchangeRecordListActivity extends BaseActivity<HomeViewModel> {

    private ListView orderListView;
    private RelativeLayout retryLayout;
    private OrderHelper orderHelper;
    private MoneyExchangeRecordListAdapter adapter;
    private RelativeLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialize(), because any findViewById call made after
        // this point resolves against this content view.
        setContentView(ResourceIdsMain.d1);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initViews() {
        retryLayout = findViewById(ResourceIds2.Nu);
        orderListView = findViewById(ResourceIds2.kp);
        emptyView = findViewById(ResourceIds2.ox);
    }

    @Override
    public void initEvents() {
        orderHelper = new OrderHelper();
        // Falls back to "0" when no user id is stored, so the request is still sent rather than
        // skipped.
        String userId = sharePreferenceHelper.getString("user_id","0");
        cynerixLoadingDialog.setLoadingInfo(0,"");
        cynerixLoadingDialog.show();
        mViewModel.getMoneyExchangeOrderList(userId);

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is currently bound, so this cast assumes
                // that adapter holds MoneyExchangeOrderListVo objects.
                MoneyExchangeOrderListVo moneyExchangeOrderListVo = (MoneyExchangeOrderListVo)parent.getAdapter().getItem(position);
                // Rows with a null or empty forward id do nothing on tap; otherwise the id goes to
                // the detail screen under the "orderNum" key.
                if (moneyExchangeOrderListVo != null && moneyExchangeOrderListVo.getForwardId() != null
                        && !moneyExchangeOrderListVo.getForwardId().equals("")) {
                    Intent intentDetail = new Intent(MoneyExchangeRecordListActivity.this, MoneyExchangeRecordDetailActivity.class);
                    intentDetail.putExtra("orderNum",moneyExchangeOrderListVo.getForwardId());
                    MoneyExchangeRecordListActivity.this.startActivity(intentDetail);
                }
            }
        });

        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyExchangeRecordListActivity.this.onRetryClick();
            }
        });
    }

    @Override
    public void observeData() {
        super.observeData();
        mViewModel.getMoneyExchangeOrderListBean().observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                showOrders(list);
            }
        });
    }
    /**
     * A null list counts as a load failure and an empty list as no orders: both hide the list,
     * show the empty view and toast different messages. A non-empty list gets a new adapter on
     * every call, which replaces any earlier one.
     */
    private void showOrders(List orderList) {
        // The dialog opened in initEvents is dismissed on every outcome, so a failed load does not
        // leave it showing.
        cynerixLoadingDialog.dismissLoading();
        if (orderList != null) {
            if (orderList.size() != 0) {
                orderListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter = new MoneyExchangeRecordListAdapter(this, orderList);
                orderListView.setAdapter(adapter);
            } else {
                orderListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showTextToast(MoneyExchangeRecordListActivity.this, "暂无订单");
            }
        } else {
            orderListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ToastUtil.showTextToast(MoneyExchangeRecordListActivity.this, "网络加载失败，请稍后重试。");
        }
    }
}
