/*
 * Hosts the payment screen for one order. It reads a PaymentOrderVo from the launching intent,
 * picks a payment fragment for it, places that fragment in the payment container and routes back
 * presses to it. When a result comes back through onActivityResult with a pay_result extra, it
 * asks the same fragment for a result object, opens PayResultActivity with it and finishes. The
 * running activity is kept in a static field, which onDestroy clears only while it still points at
 * this instance.
 */
package com.cynerix.android.view.common.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import page.PaymentPage;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.io.Serializable;

public class CommonPaymentActivity extends BaseActivity<HomeViewModel> implements Serializable {
    private PaymentPage payment;
    private PaymentOrderVo paymentOrderVo;

    /**
     * A payID of 0 selects the default fragment, and any other payID selects the common one.
     * Before the common one is built, a zero mainOrderID is filled from orderID: orderID 57 with
     * mainOrderID 0 leaves the VO with mainOrderID 57. The VO is changed in place before it is
     * handed to the fragment.
     */
    private PaymentPage createPaymentFragment(int type) {

        if (paymentOrderVo.getPayID() == 0) {
            return DefaultPaymentFragment.newInstance(paymentOrderVo);
        } else {
            if (paymentOrderVo.getMainOrderID() == 0) {
                paymentOrderVo.setMainOrderID(paymentOrderVo.getOrderID());
            }
            return CommonPaymentFragment.newInstance(paymentOrderVo);
        }
    }

    private void showPaymentFragment() {
        // Kept in a field because back presses and activity results are later delegated to this
        // same fragment.
        payment = createPaymentFragment(paymentOrderVo.getOrderSourceType());

        if (payment != null) {
            Fragment fragment = (Fragment) payment;
            FragmentManager pfm = getSupportFragmentManager();
            FragmentTransaction pft = pfm.beginTransaction();
            // A fragment that is not yet attached is added to the payment container under the tag
            // "payment"; one that is already added is only shown.
            if (!fragment.isAdded()) {
                pft.remove(fragment);
                pft.add(ResourceIds2.paymentContainer, fragment, "payment");
            } else {
                pft.show(fragment);
            }
            pft.commit();
        }
    }

    @Override
    protected void onBackClick(View view) {
        // Title-bar back and the system back key both hand control to the fragment's
        // handleBackPressed; the activity does not finish itself here.
        payment.handleBackPressed();
    }

    @Override
    public void initData() {
        showPaymentFragment();
    }

    @Override
    public void initViews() {
    }

    /**
     * Adds to a different container from the payment one and commits straight away, without adding
     * to the back stack.
     */
    public void addFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(ResourceIds2.fragmentContainer, fragment, tag);
        fragmentTransaction.commit();
    }

    public static CommonPaymentActivity instance = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaymentResultVo result;
        if (data != null) {
            Bundle bundle = data.getExtras();
            // A missing extras bundle and a missing pay_result key are treated the same: nothing
            // happens.
            String pay_result = bundle == null ? null : bundle.getString("pay_result");
            if (pay_result != null) {

                // The match ignores case, so "SUCCESS" and "success" both count. On success the
                // fragment may still return null, and then the activity stays open. On cancel it
                // also stays open. Any other value builds a failure result. Only the success and
                // failure paths reach finish.
                if (pay_result.equalsIgnoreCase("success")) {
                    // 支付成功
                    result = payment.getPaymentResultIfPaid();
                    if (result == null) {
                        return;
                    }
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("Pay_result_vo", result);
                    startActivity(intent);
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    // 用户取消
                    return;
                } else {
                    //支付失败
                    result = payment.buildPaymentResult();
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("Pay_result_vo", result);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        payment.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityCommonPayment);
        // The title is set only when both base title views exist, and the commit text is hidden in
        // the same step.
        if (baseTitleText != null && baseCommitText != null) {
            baseTitleText.setText(AppResourceIds.paymentTitle);
            baseCommitText.setVisibility(View.GONE);
        }
        // Holds this activity in a static field until it is destroyed or another instance replaces it.
        instance = this;
        // Must be read before init, because initData builds the payment fragment from this VO.
        paymentOrderVo = (PaymentOrderVo) getIntent().getSerializableExtra("PAYMENT_ORDER_VO");
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if no newer instance has replaced it, so destroying an
        // old instance does not drop the current one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Each message is expected to carry a PaymentResultVo in obj. It is forwarded to
     * PayResultActivity under the same extra key that onActivityResult uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PaymentResultVo paymentResultVo = (PaymentResultVo) msg.obj;
            Intent intent = new Intent(CommonPaymentActivity.this, PayResultActivity.class);
            intent.putExtra("Pay_result_vo", paymentResultVo);
            startActivity(intent);
        }
    };
}
