/*
 * Shows a payment confirmation screen with an agreement sentence that ends in a colored, tappable
 * link, and a confirm area. findViews binds the agreement TextView and the confirm layout.
 * initViews then styles the text and wires both click handlers, so it relies on findViews having
 * run first. Tapping the link opens an agreement page in OldWapTempActivity. Tapping the confirm
 * area calls AppUtils.openOrderWeb with 1 and closes this screen, and onCreate hides the base
 * title bar before inflating the layout.
 */
package com.cynerix.android.view.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;

public class PaymentTwoConfirmActivity extends BaseActivity<HomeViewModel> {

    private TextView agreementText;
    private RelativeLayout confirmLayout;

    @Override
    public void findViews() {
        agreementText = findViewById(ResourceIds2.tv_pay_agreement);
        confirmLayout = findViewById(ResourceIds2.rl_pay_confirm);
    }

    @Override
    public void initViews() {
        String allText = getString(AppResourceIds.pay_agreement_full_text);
        String agreement = getString(AppResourceIds.pay_agreement_link_text);
        // 只对结尾的说明文字着色并添加点击
        int start = allText.length() - agreement.length();
        int end = allText.length();
        SpannableStringBuilder mAgreementSpannableStringBuilder = new SpannableStringBuilder(allText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorOrDimenIds.colorIdLowerN));
        mAgreementSpannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range: the foreground span supplies the color and the
        // clickable span receives the tap.
        mAgreementSpannableStringBuilder.setSpan(new PayQaLinkSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(mAgreementSpannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openOrderWeb(PaymentTwoConfirmActivity.this, 1);
                // When a caller started this screen for a result, as HybridActivity does,
                // finishing here delivers that caller's onActivityResult.
                finish();
            }
        });
    }

    private class PayQaLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // Colors the whole TextView's background, not only the link range, before opening the
            // agreement page.
            view.setBackgroundColor(getResources().getColor(ColorOrDimenIds.colorIdLowerB));
            Intent mIntentAgreement = new Intent(PaymentTwoConfirmActivity.this, OldWapTempActivity.class);
            mIntentAgreement.putExtra("url", "http://mpay.tourco.example/S/Pay/qa.html");
            startActivity(mIntentAgreement);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, ClickableSpan's default link color is not applied, so
            // the color comes from the ForegroundColorSpan and only the underline is switched off
            // here.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activity_payment_two_confirm);
        initView();
    }

}
