/*
 * Runs a bank card payment inside a WebView by posting the request data from the launching intent
 * as a form body to the intent's URL, then follows the page loads to decide the outcome. A
 * finished page whose URL contains "PayOK" opens the result screen as a success (pay state 1) with
 * details from the payment init info. A load error, the system back key or the on-screen back
 * button all go through goToPayResult and report failure (pay state 2). Every outcome path starts
 * the result screen and then finishes this activity. initData needs the views bound by initViews,
 * because it attaches the click listener and loads the logo and page into them.
 */
package com.cynerix.android.view.payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import android.text.TextUtils;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.common.payment.PaymentOrderVo;
import webpay.PayUrlInterceptor;

public class PaymentCmbWebActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private WebView webView;
    private ImageView backButton;
    private ImageView logoImage;
    private LinearLayout loadingLayout;
    private String url = "";
    private String reqData = "";
    private String reqFormData = "";
    /**
     * Stays 0 unless the intent carries a non-empty "order_type"; orderSubType follows the same
     * rule.
     */
    private int orderType = 0;
    private int orderSubType = 0;
    private String orderNum = "";
    
    /**
     * Read from the intent in initData; both result paths take the amount, pay id, order ids and
     * product details from it.
     */
    private PaymentInitInfoVo paymentInitInfo;
    
    /**
     * Builds a failure result (pay state 2) carrying the order number, the amount and the pay
     * order that "pay again" opens, opens the result page and closes this screen so back cannot
     * return to the payment page.
     */
    private void goToPayResult(){
        PaymentResultVo paymentResultVo = new PaymentResultVo();
        paymentResultVo.setOrderPayState(2);


        paymentResultVo.setOrderNum(orderNum);
        paymentResultVo.setOrderPayPrice(String.valueOf(paymentInitInfo.getPayCost()));
        PaymentOrderVo paymentOrderVo = new PaymentOrderVo();
        paymentOrderVo.setPayID(paymentInitInfo.getPayId());
        paymentOrderVo.setMainOrderID(paymentInitInfo.getMainOrderId());
        paymentOrderVo.setOrderID(paymentInitInfo.getMainOrderId());
        paymentResultVo.setPaymentOrderVo(paymentOrderVo);
        

        //跳转结果页面
        Intent intent = new Intent(PaymentCmbWebActivity.this, PayResultActivity.class);
        intent.putExtra("Pay_result_vo", paymentResultVo);
        
        startActivity(intent);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar is hidden because this screen has its own back image (ivBack) that reports
        // the payment as failed.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityPaymentCmbWeb);
        initialize();
    }

    @Override
    public void onBackPressed() {
        // The back key never steps back through the WebView history; it always leaves with a
        // failure result.
        goToPayResult();
    }

    @Override
    public void initViews() {
        backButton = (ImageView)findViewById(ResourceIds2.ivBack);
        webView = (WebView)findViewById(ResourceIds2.webView);
        loadingLayout = (LinearLayout)findViewById(ResourceIds2.llLoading);
        logoImage = (ImageView)findViewById(ResourceIds2.ivLogo);
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        reqData = intent.getStringExtra("req_data");
        reqFormData = intent.getStringExtra("req_form_data");
        paymentInitInfo = (PaymentInitInfoVo) intent.getSerializableExtra("payment_init_info");
        String orderTypeStr = intent.getStringExtra("order_type");
        String orderSubTypeStr = intent.getStringExtra("order_sub_type");
        orderNum = intent.getStringExtra("order_num");
        // Parsing only happens for non-empty text: "3" gives 3, and a missing extra keeps 0, while
        // a non-numeric value such as "A1" makes Integer.parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(orderTypeStr)){
            orderType = Integer.parseInt(orderTypeStr);
        }
        if(!TextUtils.isEmpty(orderSubTypeStr)) {
            orderSubType = Integer.parseInt(orderSubTypeStr);
        }

        com.bumptech.glide.Glide.with(this).load(ResourceIds.paymentLogo).into(logoImage);

        loadPaymentWebPage();
    }

    private void loadPaymentWebPage() {
        // The loading overlay stays up until onPageFinished or onReceivedError hides it.
        applyLoadingVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bank page runs JavaScript, but the WebView keeps no form entries or passwords typed
        // into it.
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A new interceptor is built for each navigation; when it handles the URL itself,
                // the WebView does not load it.
                PayUrlInterceptor checker = new PayUrlInterceptor((Activity) view.getContext());
                if (checker.interceptUrl(view, url)){
                    //地址已被拦截处理，不再由 WebView 加载
                    return true;
                } else{
                    // The default returns false, so the WebView loads the URL normally.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The overlay is hidden after every page finishes, including redirect pages in the
                // bank flow.
                applyLoadingVisibility(View.GONE);

                if (!TextUtils.isEmpty(url)){
                    // The check is a plain substring match anywhere in the URL, so
                    // ".../PayOK?id=1" counts as success.
                    if (url.indexOf("PayOK")!=-1){
                        PaymentResultVo paymentResultVo = new PaymentResultVo();
                        paymentResultVo.setOrderPayState(1);

                        paymentResultVo.setOrderNum(orderNum);
                        paymentResultVo.setBankCode("133");

                        paymentResultVo.setOrderPayPrice(String.valueOf(paymentInitInfo.getPayCost()));
                        paymentResultVo.setBouns(paymentInitInfo.getBounsPay());
                        paymentResultVo.setBookingTime(paymentInitInfo.getBookingDate());
                        paymentResultVo.setOrderPayEndDate(paymentInitInfo.getCancelDate());
                        // intValue drops any fraction of the pay cost, so 99.9 becomes 99, while
                        // the price field above keeps the full value as text.
                        paymentResultVo.setOrderMoney(paymentInitInfo.getPayCost().intValue());
                        paymentResultVo.setProductName(paymentInitInfo.getProductName());
                        paymentResultVo.setProductType(paymentInitInfo.getProductType()+"");
                        paymentResultVo.setConfirmType(paymentInitInfo.getConfirmType());

                        //跳转结果页面
                        Intent intent = new Intent(PaymentCmbWebActivity.this, PayResultActivity.class);
                        intent.putExtra("Pay_result_vo", paymentResultVo);
                        // Only the success path adds FLAG_ACTIVITY_NEW_TASK; the failure path in
                        // goToPayResult starts the result screen without it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error hides the overlay and ends the payment as failed.
                applyLoadingVisibility(View.GONE);
                goToPayResult();
            }
        });

        // The body is form style with the request data URL-encoded, so its plus, ampersand, equals
        // and percent signs reach the bank as sent.
        String data = "jsonRequestData=" + Uri.encode(reqData);
        // postUrl sends a POST; the encoded body is plain ASCII, so getBytes gives the same bytes
        // under any default charset.
        webView.postUrl(url, data.getBytes());
    }

    private void applyLoadingVisibility(int visibility){
        loadingLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this activity as its click listener.
        if(v == backButton){
            goToPayResult();
        }
    }
}
