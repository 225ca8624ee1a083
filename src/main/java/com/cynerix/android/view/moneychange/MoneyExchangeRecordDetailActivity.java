/*
 * Shows a single exchange order. initData reads the order number from the "orderNum" extra, shows
 * a loading dialog and asks OrderHelper for the detail. Both callbacks dismiss the dialog. A
 * non-null detail is written into the views by bindOrderDetail, while a null detail or an error
 * shows the same toast. The views are looked up in initView and must be assigned before a detail
 * arrives.
 */
package com.cynerix.android.view.moneychange;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.model.moneychange.MoneyExchangeOrderDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import callback.ResultCallback;
import textutil.StringUtils;
import data.OrderHelper;

public class MoneyExchangeRecordDetailActivity extends BaseActivity<HomeViewModel> {

    private RelativeLayout backLayout;
    private RelativeLayout statusLayout;
    private TextView statusText;
    private TextView forwardIdText;
    private TextView statusTextSecondary;
    private TextView currencyNameText;
    private TextView currencyEnNameText;
    private TextView orderAmountText;
    private TextView exchangeRateText;
    private TextView tranDateText;
    private TextView extractDateText;
    private TextView branchNameText;
    private TextView branchAddressText;
    private TextView branchInfoText;
    private OrderHelper orderService;
    private String orderNum;

    /**
     * Maps status 1 to 4 onto a background and a label, written to both status text views. Status
     * 4 reuses the third background with its own label, and any other value leaves the layout's
     * defaults in place.
     */
    private void setStatusStyle(int status){
        if(status == 1){
            statusLayout.setBackground(getResources().
                    getDrawable(ResourceIds.bg_status_one));
            statusText.setText(getResources().getString(AppResourceIds.status_one));
            statusTextSecondary.setText(getResources().getString(AppResourceIds.status_one));
        }else if(status == 2){
            statusLayout.setBackground(getResources().
                    getDrawable(ResourceIds.bg_status_two));
            statusText.setText(getResources().getString(AppResourceIds.status_two));
            statusTextSecondary.setText(getResources().getString(AppResourceIds.status_two));
        }else if(status == 3){
            statusLayout.setBackground(getResources().
                    getDrawable(ResourceIds.bg_status_three));
            statusText.setText(getResources().getString(AppResourceIds.status_three));
            statusTextSecondary.setText(getResources().getString(AppResourceIds.status_three));
        }else if(status == 4){
            statusLayout.setBackground(getResources().
                    getDrawable(ResourceIds.bg_status_three));
            statusText.setText(getResources().getString(AppResourceIds.status_four));
            statusTextSecondary.setText(getResources().getString(AppResourceIds.status_four));
        }
    }

    /**
     * Amount, dates and branch name and address are set as given; only the rate and the branch
     * info are filtered.
     */
    private void bindOrderDetail(MoneyExchangeOrderDetailVo
                                         moneyExchangeOrderDetailVo){
        // 设置状态标签样式
        setStatusStyle(moneyExchangeOrderDetailVo.getStatus());
        // 绑定订单信息列表
        forwardIdText.setText(moneyExchangeOrderDetailVo.getForwardId());
        currencyNameText.setText(moneyExchangeOrderDetailVo.getCurrencyName());
        currencyEnNameText.setText(moneyExchangeOrderDetailVo.getCurrencyEnName());
        orderAmountText.setText(moneyExchangeOrderDetailVo.getOrderAmount());
        // A null or empty rate hides the line with INVISIBLE, which keeps its space in the layout;
        // otherwise the rate fills the exchange_rate_format string.
        if(moneyExchangeOrderDetailVo.getExchangeRate() == null ||
                moneyExchangeOrderDetailVo.getExchangeRate().equals("")){
            exchangeRateText.setVisibility(View.INVISIBLE);
        }else{
            exchangeRateText.setVisibility(View.VISIBLE);
            exchangeRateText.setText(String.format(getResources().
                            getString(AppResourceIds.exchange_rate_format),
                    moneyExchangeOrderDetailVo.getExchangeRate()));
        }
        tranDateText.setText(moneyExchangeOrderDetailVo.getTranDate());
        extractDateText.setText(moneyExchangeOrderDetailVo.getExtractDate());
        // 绑定兑换网点信息
        branchNameText.setText(moneyExchangeOrderDetailVo.getBranchName());
        branchAddressText.setText(moneyExchangeOrderDetailVo.getBranchAddress());
        String networkTip = moneyExchangeOrderDetailVo.getBranchInfo();
        // Branch info is set only when it is non-empty and not the literal text "null"; otherwise
        // the view keeps its layout text.
        if(!StringUtils.isEmpty(networkTip) && !networkTip.equals("null")){
            branchInfoText.setText(networkTip);
        }
    }

    /**
     * get data from server
     */
    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent; the value is passed on as is.
        orderNum = getIntent().getStringExtra("orderNum");
        orderService = new OrderHelper();
        // The shared dialog is shown with status 0 and no text while the request runs.
        cynerixLoadingDialog.setStatus(0,"");
        cynerixLoadingDialog.show();
        orderService.fetchOrderDetail(this, orderNum,
                new ResultCallback<MoneyExchangeOrderDetailVo>(){

            @Override
            public void callback(final MoneyExchangeOrderDetailVo
                                          moneyExchangeOrderDetailVo) {
                cynerixLoadingDialog.dismissLoading();
                if(moneyExchangeOrderDetailVo != null){
                    bindOrderDetail(moneyExchangeOrderDetailVo);
                }else{
                    ToastUtil.showTextToast(MoneyExchangeRecordDetailActivity.this,
                            "网络加载失败，请稍后重试。");
                }
            }
        },
                new ResultCallback<String>(){

                    @Override
                    public void callback(String result) {
                        cynerixLoadingDialog.dismissLoading();
                        ToastUtil.showTextToast(MoneyExchangeRecordDetailActivity.this,
                                "网络加载失败，请稍后重试。");
                    }
                });

        // The back listener is attached after the request starts, so leaving works while the
        // detail is still loading.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(v);
            }
        });
    }

    /**
     * Init the view and the data
     */
    @Override
    public void initView() {
        backLayout = (RelativeLayout)findViewById(ResourceIds2.rl_detail_back);
        statusLayout = (RelativeLayout)findViewById(ResourceIds2.rl_status);
        statusText = (TextView)findViewById(ResourceIds2.tv_status);
        forwardIdText = (TextView)findViewById(ResourceIds2.tv_forward_id);
        statusTextSecondary = (TextView)findViewById(ResourceIds2.tv_status_secondary);
        currencyNameText = (TextView)findViewById(ResourceIds2.tv_currency_name);
        currencyEnNameText = (TextView)findViewById(ResourceIds2.tv_currency_en_name);
        orderAmountText = (TextView)findViewById(ResourceIds2.tv_order_amount);
        exchangeRateText = (TextView)findViewById(ResourceIds2.tv_exchange_rate);
        tranDateText = (TextView)findViewById(ResourceIds2.tv_tran_date);
        extractDateText = (TextView)findViewById(ResourceIds2.tv_detail_extract_date);
        branchNameText = (TextView)findViewById(ResourceIds2.tv_branch_name);
        branchAddressText = (TextView)findViewById(ResourceIds2.tv_branch_address);
        branchInfoText = (TextView)findViewById(ResourceIds2.tv_branch_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_money_exchange_record_detail);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

}
