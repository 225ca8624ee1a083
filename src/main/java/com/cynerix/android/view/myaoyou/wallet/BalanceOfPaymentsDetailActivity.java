/*
 * Renders the detail screen for one wallet transaction from a WalletOrderDetailVo passed in the
 * launching Intent. initData maps each field of that object onto a labelled row and hides any row
 * whose source string is empty. It also derives the status text, the amount's sign, the income or
 * expense label and the payment-method text from code strings in the object. The only interaction
 * is the back row, which closes the screen. No network or view-model data is used here.
 */
package com.cynerix.android.view.myaoyou.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.wallet.WalletOrderDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import app.links.AppUtils;

/**
 * 我的遨游-我的钱包-收支明细
 *
 */
public class BalanceOfPaymentsDetailActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{

    /**
     * The layout's own back row; it is the only view given a click listener.
     */
    private RelativeLayout backLayout;
    /**
     * tradeTypeHint and tradeTypeValue always receive the same trade type name. The amount views
     * get their text from the trade type code branch further down.
     */
    private TextView tradeTypeHint,amountTop,orderIdValue,tradeTypeValue,paymentMethodValue,orderDateValue,balanceValue,goodsNameValue,directionLabel,amountWithUnit;
    /**
     * Row containers toggled between VISIBLE and GONE, so an empty field leaves no blank row on
     * screen.
     */
    private RelativeLayout balanceLayout, orderIdLayout, tradeTypeLayout, extraLayout, paymentMethodLayout, spareLayout, goodsLayout;
    private TextView titleText, statusLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityBalanceOfPaymentsDetail);
        // The inherited title bar is hidden because this layout draws its own title and back row.
        baseTitleBar.setVisibility(View.GONE);
        initActivity();
    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.balanceDetailBackLayout);
        tradeTypeHint = findViewById(ResourceIds2.balanceDetailTradeTypeHint);
        amountTop = findViewById(ResourceIds2.balanceDetailAmount);
        orderIdValue = findViewById(ResourceIds2.balanceDetailOrderId);
        tradeTypeValue = findViewById(ResourceIds2.balanceDetailTradeType);
        paymentMethodValue = findViewById(ResourceIds2.balanceDetailPaymentMethod);
        orderDateValue = findViewById(ResourceIds2.balanceDetailOrderDate);
        balanceValue = findViewById(ResourceIds2.balanceDetailBalance);
        goodsNameValue = findViewById(ResourceIds2.balanceDetailGoodsName);
        directionLabel = findViewById(ResourceIds2.balanceDetailDirection);
        amountWithUnit = findViewById(ResourceIds2.balanceDetailAmountWithUnit);
        balanceLayout = findViewById(ResourceIds2.balanceDetailBalanceLayout);
        titleText = findViewById(ResourceIds2.balanceDetailTitle);
        orderIdLayout = findViewById(ResourceIds2.balanceDetailOrderIdLayout);
        tradeTypeLayout = findViewById(ResourceIds2.balanceDetailTradeTypeLayout);
        extraLayout = findViewById(ResourceIds2.balanceDetailExtraLayout);
        paymentMethodLayout = findViewById(ResourceIds2.balanceDetailPaymentMethodLayout);
        spareLayout = findViewById(ResourceIds2.balanceDetailSpareLayout);
        goodsLayout = findViewById(ResourceIds2.balanceDetailGoodsLayout);
        statusLabel = findViewById(ResourceIds2.balanceDetailStatus);

        // onClick identifies the back row by reference, so this listener must be attached to that
        // exact view.
        backLayout.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The extra key must match the one the sender used. If the extra is absent,
        // getSerializableExtra returns null and every view keeps its layout default. An object of
        // another type would make this cast throw.
        WalletOrderDetailVo data = (WalletOrderDetailVo) getIntent().getSerializableExtra("WalletOrderItemVo");
        if (data != null) {
            titleText.setText(data.getTitle());
            String orderId = data.getOrderId();
            // The order ID row is shown only when the ID is non-empty.
            if (!TextUtils.isEmpty(orderId)) {
                orderIdLayout.setVisibility(View.VISIBLE);
                orderIdValue.setText(data.getOrderId());
            } else {
                orderIdLayout.setVisibility(View.GONE);
            }

            //交易类型名称

            String typeName = AppUtils.getPaymentTypeName(data.getTradeType());
            // typeName is looked up from the raw trade type code. An empty name hides both the
            // header hint and the trade type row.
            if (!TextUtils.isEmpty(typeName)) {
                tradeTypeLayout.setVisibility(View.VISIBLE);
                tradeTypeHint.setVisibility(View.VISIBLE);
                // When the name contains this literal substring, the substring is removed before
                // display. For example, "XBalanceOfPaymentsDetailActivity" shows as "X" in both
                // views.
                if (typeName.contains("BalanceOfPaymentsDetailActivity")) {
                    tradeTypeValue.setText(typeName.replace("BalanceOfPaymentsDetailActivity",""));
                    tradeTypeHint.setText(typeName.replace("BalanceOfPaymentsDetailActivity",""));
                } else {
                    tradeTypeValue.setText(typeName);
                    tradeTypeHint.setText(typeName);
                }

            } else {
                tradeTypeHint.setVisibility(View.GONE);
                tradeTypeLayout.setVisibility(View.GONE);
            }

            String status = data.getStatus();
            // The label is made visible first. Each branch below then hides it again unless there
            // is a message for that status and type pair.
            if (!TextUtils.isEmpty(status)) {
                statusLabel.setVisibility(View.VISIBLE);
                // A successful transaction shows no status label.
                if (status.equals("SUCCESS")) {
                    //成功默认不显示状态
                    statusLabel.setVisibility(View.GONE);
                } else if (status.equals("FAILED")) {
                    // A FAILED status gets a failure message only for the recharge-to-balance,
                    // withdrawal and online-payment type names. Any other type hides the label.
                    if (typeName.equals("充值到余额")) {
                        statusLabel.setText("充值失败");
                    } else if (typeName.equals("提现")) {
                        statusLabel.setText("提现失败");
                    } else if (typeName.equals("在线支付")) {
                        statusLabel.setText("支付失败");
                    } else {
                        statusLabel.setVisibility(View.GONE);
                    }
                } else if (status.equals("PROCESS")) {
                    // A PROCESS status gets an in-progress message only for recharge and
                    // withdrawal. Online payment and all other types hide the label.
                    if (typeName.equals("充值到余额")) {
                        statusLabel.setText("正在充值");
                    } else if (typeName.equals("提现")) {
                        statusLabel.setText("正在提现");
                    } else if (typeName.equals("在线支付")) {
                        statusLabel.setVisibility(View.GONE);
                    } else {
                        statusLabel.setVisibility(View.GONE);
                    }
                } else {
                    // An unrecognised status code hides the label.
                    statusLabel.setVisibility(View.GONE);
                }
            } else {
                statusLabel.setVisibility(View.GONE);
            }

            //交易金额变更
            String amountType = data.getTradeType();
            // The amount block branches on the raw trade type code, not on the display name used
            // above.
            if (!TextUtils.isEmpty(amountType)) {
                // This reapplies the trade type row visibility from typeName. It gives the same
                // result as the earlier block.
                tradeTypeLayout.setVisibility(TextUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);
                // A RECHARGE is income and gets a "+" prefix. For example, an amount of "100.00"
                // shows as "+100.00" and "+100.00元".
                if (amountType.equals("RECHARGE")) {
                    amountTop.setText("+"+data.getAmount());
                    amountWithUnit.setText("+"+data.getAmount()+"元");
                    directionLabel.setText("收入");
                } else if (amountType.contains("BalanceOfPaymentsDetailActivity")) {
                    String tmpType = data.getDetailAmountType();
                    if (!TextUtils.isEmpty(tmpType)) {
                        if (tmpType.equals("INCOME")) {
                            amountTop.setText(data.getAmount());
                            amountWithUnit.setText(data.getAmount()+"元");
                            directionLabel.setText("收入");
                        } else {
                            amountTop.setText(data.getAmount());
                            amountWithUnit.setText(data.getAmount()+"元");
                            directionLabel.setText("支出");
                        }
                    } else {
                        amountTop.setText(data.getAmount());
                        amountWithUnit.setText(data.getAmount()+"元");
                        directionLabel.setText("支出");
                    }

                } else {
                    // Every other non-empty code is an expense with a "-" prefix. For example,
                    // "100.00" shows as "-100.00元".
                    amountTop.setText("-"+data.getAmount());
                    amountWithUnit.setText("-"+data.getAmount()+"元");
                    directionLabel.setText("支出");
                }
            } else {
                // With no trade type code, the row is hidden, and the amount and direction views
                // keep their layout defaults.
                tradeTypeLayout.setVisibility(View.GONE);
            }

            //支付方式（余额支付与在线银行卡支付）
            String payType = data.getPaidType();
            // BALANCE is shown as the wallet balance. Any other non-empty pay type is shown as a
            // bank card.
            if (!TextUtils.isEmpty(payType)) {
                paymentMethodLayout.setVisibility(View.VISIBLE);
                if (payType.equals("BALANCE")) {
                    paymentMethodValue.setText("钱包余额");
                } else {
                    paymentMethodValue.setText("银行卡");
                }
            } else {
                paymentMethodLayout.setVisibility(View.GONE);
            }
            //日期
            orderDateValue.setText(data.getOrderDate());
            //余额信息
            String balance = data.getBalanceAmount();
            // The balance row appears only when a balance amount was supplied.
            if (!TextUtils.isEmpty(balance)) {
                balanceLayout.setVisibility(View.VISIBLE);
                balanceValue.setText(balance);
            } else {
                balanceLayout.setVisibility(View.GONE);
            }

            //其他名称信息（备注信息）
            String otherName = data.getRemark();
            String spareName = data.getGoodsName();
            // The goods name takes priority over the remark. The remark fills the same row only
            // when the goods name is empty, and the row is hidden when both are empty.
            if (!TextUtils.isEmpty(spareName)) {
                goodsLayout.setVisibility(View.VISIBLE);
                goodsNameValue.setText(spareName);
            } else {
                if (!TextUtils.isEmpty(otherName)) {
                    goodsLayout.setVisibility(View.VISIBLE);
                    goodsNameValue.setText(otherName);
                } else {
                    goodsLayout.setVisibility(View.GONE);
                }
            }


        }

    }

    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            finish();
        }
    }

}
