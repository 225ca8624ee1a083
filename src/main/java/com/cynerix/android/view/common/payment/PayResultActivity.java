/*
 * Shows the outcome of a payment from a PaymentResultVo passed in the Pay_result_vo extra, with
 * two buttons whose meaning depends on the order's pay state. onCreate reads the VO and calls
 * init. initViews looks up the views and wires the buttons, and initData either fills the screen
 * through updateResultView or finishes when no VO arrived. updateResultView and handleButtonAction
 * both switch on the same getOrderPayState value over 0, 1 and 2, so the labels set in one must
 * match the actions taken in the other. Any other state leaves the layout's default content, and
 * the buttons then do nothing.
 */
package com.cynerix.android.view.common.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PayResultActivity extends BaseActivity<HomeViewModel> {
    private ImageView resultIcon;
    private TextView priceText;
    private TextView messageText;
    private TextView orderNumText;
    private TextView detailText;
    private TextView amountText;
    private LinearLayout actionLayout;
    private TextView timeText;
    private PaymentResultVo resultVo;

    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Copy of the VO's pay state, refreshed at the start of both switch methods.
     */
    private int payState;

    /**
     * The primary button maps to action 1 and the secondary button to action 2.
     */
    private void onPrimaryClick(View v) {
        handleButtonAction(1);
    }

    private void onSecondaryClick(View v) {
        handleButtonAction(2);
    }


    /**
     * Clickable span placed over the hotline number in the failure message. A tap passes that same
     * number to SystemUtils.callPhone.
     */
    private class PhoneCallSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            SystemUtils.callPhone(getContext(), "4000000000");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);     // 设置被点击文字的颜色
            ds.setUnderlineText(false);      // 取消下划线
        }
    }

    @Override
    public void initData() {
        // Without a result VO there is nothing to show, so the screen closes at once.
        if (resultVo != null) {
            updateResultView();
        } else finish();
    }

    @Override
    public void initViews() {
        resultIcon = findViewById(ResourceIds2.resultIcon);
        priceText = findViewById(ResourceIds2.priceText);
        messageText = findViewById(ResourceIds2.messageText);
        orderNumText = findViewById(ResourceIds2.orderNumText);
        detailText = findViewById(ResourceIds2.detailText);
        amountText = findViewById(ResourceIds2.amountText);
        actionLayout = findViewById(ResourceIds2.actionLayout);
        timeText = findViewById(ResourceIds2.timeText);
        primaryButton = findViewById(ResourceIds2.primaryButton);
        secondaryButton = findViewById(ResourceIds2.secondaryButton);
        primaryButton.setOnClickListener(this::onPrimaryClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    /**
     * Every handled branch finishes this screen after acting. In state 0, primary opens the order
     * page through AppUtils.openOrderWeb and secondary goes home. In state 2, primary restarts
     * CommonPaymentActivity with the VO's PaymentOrderVo and secondary opens the order page. State
     * 1 swaps these two roles relative to state 2, which matches the labels that updateResultView
     * gives each button.
     */
    public void handleButtonAction(int buttonId) {
        payState = resultVo.getOrderPayState();
        switch (payState) {
            case 0:
                if (buttonId == 1) {
                    AppUtils.openOrderWeb(this, 1);
                } else if (buttonId == 2) {
                    //去主页
                    Intent intent = new Intent(this, HomeActivity.class);
                    // Set on the static field before startActivity, so the value is in place when
                    // HomeActivity is created.
                    HomeActivity.pendingHomeTab = 0;
                    startActivity(intent);
                }
                finish();
                break;
            case 2:
                if (buttonId == 1) {
                    Intent intent = new Intent(this, CommonPaymentActivity.class);
                    // Passing the order VO under PAYMENT_ORDER_VO lets CommonPaymentActivity build
                    // its payment fragment again for the same order.
                    intent.putExtra("PAYMENT_ORDER_VO", resultVo.getPaymentOrderVo());
                    startActivity(intent);
                } else if (buttonId == 2) {
                    AppUtils.openOrderWeb(this, 1);
                }
                finish();
                break;
            case 1:
                if (buttonId == 2) {
                    Intent intent = new Intent(this, CommonPaymentActivity.class);
                    intent.putExtra("PAYMENT_ORDER_VO", resultVo.getPaymentOrderVo());
                    startActivity(intent);
                } else if (buttonId == 1) {
                    AppUtils.openOrderWeb(this, 1);
                }
                finish();
                break;

        }
    }

    /**
     * Fills the views for the current pay state, with cases in the order 0, 2, 1. Each case sets
     * its own title, icon, price line, message and button labels. The time shown is always the
     * current time from DateUtils.formatNow, not a time taken from the VO.
     */
    public void updateResultView() {
        payState = resultVo.getOrderPayState();
        switch (payState) {
            case 0:
                baseTitleText.setText(AppResourceIds.payResultTitle);
                actionLayout.setVisibility(View.GONE);
                resultIcon.setImageResource(ResourceIds.payResultIcon);
                priceText.setText("¥ " + resultVo.getOrderPayPrice());
                // Order type 29 with subtype 6 gets a different success tip; every other
                // combination gets the standard one.
                if (resultVo.getOrderType() == 29 && resultVo.getOrderSubType() == 6) {
                    messageText.setText(AppResourceIds.paySuccessSpecialTip);
                } else messageText.setText(AppResourceIds.paySuccessTip);
                timeText.setText(DateUtils.formatNow(DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_HH_mm));
                detailText.setText(AppResourceIds.orderDetailLabel);
                amountText.setText(AppResourceIds.amountLabel);
                primaryButton.setText(AppResourceIds.viewOrder);
                secondaryButton.setText(AppResourceIds.backToHome);
                break;
            case 2:
                baseTitleText.setText(AppResourceIds.payFailed);
                actionLayout.setVisibility(View.VISIBLE);
                resultIcon.setImageResource(ResourceIds.payFailedIcon);
                priceText.setText(AppResourceIds.payFailed);
                priceText.setTextSize(19f);
                orderNumText.setText(resultVo.getOrderNum());

                // The hotline is formatted into the tip, then searched for so that the span covers
                // exactly its 10 characters. For a message "Call 4000000000 now", index is 5 and
                // the span runs from 5 to 15, exclusive at the end.
                String message = String.format(getString(AppResourceIds.payFailedHotlineTip), "4000000000");
                SpannableString ss = new SpannableString(message);
                int index = message.indexOf("4000000000");
                ss.setSpan(new PhoneCallSpan(), index, index + 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                messageText.setText(ss);
                // LinkMovementMethod lets the ClickableSpan receive taps; without it the number is
                // styled but not clickable.
                messageText.setMovementMethod(LinkMovementMethod.getInstance());

                timeText.setText(DateUtils.formatNow(DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_HH_mm));
                orderNumText.setText(resultVo.getOrderNum());
                amountText.setText("¥ " + resultVo.getOrderPayPrice());
                amountText.setTextColor(getResources().getColor(ColorOrDimenIds.highlightColor));
                primaryButton.setText(AppResourceIds.payAgain);
                primaryButton.setTextColor(getResources().getColor(ColorOrDimenIds.highlightColor));
                primaryButton.setBackgroundResource(ResourceIds.payAgainBackground);
                secondaryButton.setText(AppResourceIds.viewOrder);
                break;
            case 1:
                baseTitleText.setText(AppResourceIds.payResultTitle);
                actionLayout.setVisibility(View.GONE);
                resultIcon.setImageResource(ResourceIds.payResultIcon);
                priceText.setText("¥ " + resultVo.getOrderPayPrice());
                String format = getString(AppResourceIds.payPendingTip);
                // The pay end date is shown in this pattern and wrapped in a red font tag. It is
                // then inserted into the pending tip through String.format and parsed with
                // Html.fromHtml so that the colour takes effect. The tip resource is expected to
                // hold one placeholder for it.
                DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                timeText.setText(DateUtils.formatNow(DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_HH_mm));
                detailText.setText(AppResourceIds.orderDetailLabel);
                amountText.setText(AppResourceIds.amountLabel);
                String dateString = "<font color=\"red\"> " + dateFormat.format(resultVo.getOrderPayEndDate()) + " </font>";
                messageText.setText(Html.fromHtml(String.format(format, dateString)));
                primaryButton.setText(AppResourceIds.viewOrder);
                secondaryButton.setText(AppResourceIds.continuePay);
                break;

        }
    }

    /**
     * Back first opens the order page and then closes this screen, instead of only closing it.
     */
    @Override
    public void onBackPressed() {
        AppUtils.openOrderWeb(this, 1);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityPayResult);
        // The back arrow is hidden and its layout removed, so the user leaves through the action
        // buttons or the system back key.
        baseTitleBackBtn.setVisibility(View.INVISIBLE);
        baseTitleBackLayout.setVisibility(View.GONE);

        // Read before init, because initData relies on it to choose between filling the views and
        // finishing.
        resultVo = (PaymentResultVo) getIntent().getSerializableExtra("Pay_result_vo");
        init();
    }
}
