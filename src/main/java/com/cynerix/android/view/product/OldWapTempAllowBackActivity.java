/*
 * Hosts a web page in a hybrid WebView screen and links it to native screens. onCreate reads the
 * url, source and bookingParam extras, picks header visibility and a loading path from the URL,
 * and registers JsBridge under the name toapp so the page can open home, mine or search. Page
 * requests arrive in requestDataProvider, go out through the Volley queue, and the reply's JSON
 * text, or an empty string, goes back to the page's named callback. A payment message from the
 * page leads to the air-ticket result, a confirmation screen or the payment screen, and the
 * confirmation result reopens the order page above home.
 */
package com.cynerix.android.view.product;

import textutil.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixCouponActivity;
import com.cynerix.android.view.payment.AirTicketOrderSubmitResultActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.payment.PaymentTwoConfirmActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

import app.links.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OldWapTempAllowBackActivity extends BaseWebActivity {
    /**
     * Points at the most recently created instance so other code can reach it; onDestroy clears it
     * only while it still points at that instance, so destroying an older screen does not wipe a
     * newer one.
     */
    public static OldWapTempAllowBackActivity currentInstance = null;
    /**
     * Created in onCreate; postJsonRequest reads its headers and request queue, so page requests
     * must not arrive before onCreate has run.
     */
    private CynerixApplication cynerixApplication;

    private String strProductId;
    private String productDetailUrl;

    private int adultCount;
    private String productID;
    private int productType;
    /**
     * Raw bookingParam extra, handed unchanged to callBookingCallback when onLocalPlayBooking
     * fires.
     */
    private String bookingParam;

    public OldWapTempAllowBackActivity() {
        super(true, true);
    }

    @Override
    public void requestDataProvider(String onRequestEnd, String method, String requestParams, int id) {
        postJsonRequest(onRequestEnd, method, requestParams, id);
    }

    /**
     * Parses requestParams as the JSON body and sends it through VolleyHttpRequest with method and
     * the application headers. Success returns the reply's JSON text to the page callback named
     * onRequestEnd, while any Volley error returns an empty string, so the page callback must read
     * "" as a failure. A null onRequestEnd is passed as "".
     */
    private void postJsonRequest(String onRequestEnd, String method, String requestParams, int id) {
        JSONObject jsonObject = null;
        try {
            // Text that is not valid JSON only prints a stack trace, so jsonObject stays null and
            // the request is still sent.
            jsonObject = new JSONObject(requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), method, jsonObject, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onSuccess((JSONObject) response);
            }
            public void onSuccess(JSONObject response) {
                String callbackResponse = response != null ? response.toString() : "";
                callAppCallback(String.valueOf(onRequestEnd == null ? "" : onRequestEnd), callbackResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callAppCallback(String.valueOf(onRequestEnd == null ? "" : onRequestEnd), "");
            }
        });
        cynerixApplication.addToRequestQueue(request, getClass().getName());
    }

    @Override
    protected String execNative(String method, String params) {
        // Every native call from the page gets an empty string.
        return "";
    }

    @Override
    protected void onPagePop() {
        super.onPagePop();
        // Closing the page also closes this screen.
        finish();
    }

    @Override
    protected void onPayment(String paymentInfo) {
        // Reads the payment JSON sent by the page; on a parse error no screen is started and this
        // screen just finishes.
        super.onPayment(paymentInfo);
        try {
            JSONObject response = new JSONObject(paymentInfo);
            String OrderNo = response.isNull("OrderNo") ? "" : response.getString("OrderNo");
            int ProductType = response.isNull("ProductType") ? 0 : response.getInt("ProductType");
            int SubProductType = response.isNull("SubProductType") ? 0 : response.getInt("SubProductType");
            String MainOrderID = response.isNull("MainOrderID") ? "" : response.getString("MainOrderID");
            boolean boolRes = false;

            // IsCanPay may be a boolean or a number, and a missing or null value counts as 1.
            // Traced: false gives boolRes false; 0 gives boolRes true but res 0; true, 1, a
            // missing value or a string all leave boolRes true and res 1, and only that case
            // reaches payment.
            Object arg = response.isNull("IsCanPay") ? 1 : response.get("IsCanPay");
            if (arg instanceof Boolean) {
                boolRes = response.isNull("IsCanPay") ? false : response.getBoolean("IsCanPay");
            } else {
                boolRes = true;
            }
            int res = 1;
            if (arg instanceof Integer)
                res = response.isNull("IsCanPay") ? 1 : response.getInt("IsCanPay");
            if (res == 0 || !boolRes) {
                // Product types 7 and 27 show the air-ticket submit result with the order number,
                // then close this screen.
                if (ProductType == 7 || ProductType == 27) {
                    Intent intent = new Intent(OldWapTempAllowBackActivity.this, AirTicketOrderSubmitResultActivity.class);
                    intent.putExtra(AirTicketOrderSubmitResultActivity.EXTRA_ORDER_NUMBER, OrderNo);
                    startActivity(intent);
                    finish();
                    return;
                } else {

                    Intent intent = new Intent(OldWapTempAllowBackActivity.this, PaymentTwoConfirmActivity.class);
                    // Returns without finish so this screen stays alive to receive the result in
                    // onActivityResult.
                    startActivityForResult(intent, RequestCodeEnum.PRSON_CONFIRM.getCode());
                    return;

                }
            } else {
                // Pay, main order and order IDs are read as ints, each 0 when null or absent, and
                // passed under the PAYMENT_ORDER_INFO_VO key.
                PaymentOrderInfoVo paymentOrderInfoVo = new PaymentOrderInfoVo();
                paymentOrderInfoVo.setPayID(response.isNull("PayID") ? 0 : response.getInt("PayID"));
                paymentOrderInfoVo.setMainOrderID(response.isNull("MainOrderID") ? 0 : response.getInt("MainOrderID"));
                paymentOrderInfoVo.setOrderID(response.isNull("OrderID") ? 0 : response.getInt("OrderID"));
                Intent intent = new Intent(OldWapTempAllowBackActivity.this, PaymentMainActivity.class);
                intent.putExtra("PAYMENT_ORDER_INFO_VO", paymentOrderInfoVo);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after the payment screen starts or after a parse error; both early returns above
        // skip it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for the confirmation request, whatever resultCode is, opens home with the
        // same tab value toAYMine uses and a fresh copy of this screen on the order page stacked
        // above it, so going back from the order page lands on home.
        if(requestCode == RequestCodeEnum.PRSON_CONFIRM.getCode()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("my_home", 4);
            Intent mIntent = new Intent(OldWapTempAllowBackActivity.this, OldWapTempAllowBackActivity.class);
            // Builds .../order.html#!/?type=1.
            String url = "http://m.travel.example/order.html#!/" + "?";
            url += ("type=1");

            mIntent.putExtra("url", url);
            startActivities(new Intent[]{intent, mIntent});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.applyWindowStyle(this);
        Intent im = getIntent();
        productDetailUrl = im.getStringExtra("url");
        bookingParam = im.getStringExtra("bookingParam");
        // The header shows only when the URL contains one of the HEADER_VISIBLE_URLS entries.
        if (TextUtil.containsAny(productDetailUrl, Settings.Filter.HEADER_VISIBLE_URLS)) {
            this.setHybridHeaderVisible(true);
        } else {
            this.setHybridHeaderVisible(false);
        }
        headerBase.setIsShow(false);
        String source =
                im.getStringExtra("source");
        // Pages opened with source 机票 start with no cached content, form data or history.
        if (!StringUtils.isEmpty(source) && source.equals("机票")) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
        }
        Constants.isCountryDataReady = true;
        cynerixApplication = new CynerixApplication(this);
        airTicketData = im.getStringExtra("air_ticket_data");
        currentInstance = OldWapTempAllowBackActivity.this;
        if (productDetailUrl != null && !productDetailUrl.equals("")) {//去除空格
            // replaceAll removes spaces inside the URL too, not only at its ends.
            productDetailUrl = productDetailUrl.replaceAll(" ", "");
        }
        String clazz = im.getStringExtra("MyCynerixAddCoupon_tag");
        if (!TextUtils.isEmpty(clazz) && clazz.equals(MyCynerixCouponActivity.class.getSimpleName())) {
            // Flags the coupon screen for a refresh when this page was opened from it.
            MyCynerixCouponActivity.pendingRefreshCode = 2002;
        }

        productDetailUrl = appendMemberId(productDetailUrl);
        // Both the URL and each pattern are lowercased, so matching ignores case. Any URL
        // containing m.travel.example passes the final test, which also covers every earlier entry
        // on that host. Matching URLs load through loadUrlWithVersion and all others through
        // loadLocalOrRemote.
        if (productDetailUrl.toLowerCase().indexOf("/s/localtour/detail".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/LocalTour/detail_special".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/LocalTour/detail_e".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/LocalTour/index".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/LocalTour/search".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("S/Create/localtourorder".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("S/Create/Index".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("S/Create/PassOrder".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("S/Create/WifiOrder".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("mpass.travel.example".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/hd/a") > -1 ||
                productDetailUrl.toLowerCase().indexOf("s/hd/b") > -1 ||
                productDetailUrl.toLowerCase().indexOf("mbook.travel.example".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/cruise/".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("visa.html#!/detail".toLowerCase()) > -1 ||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/group.html".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/tourstatic.html".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/tour.html".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/message.html".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/order.html".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example/".toLowerCase()) > -1||
                productDetailUrl.toLowerCase().indexOf("m.travel.example".toLowerCase()) > -1) {
            loadUrlWithVersion(productDetailUrl);
        } else {
            loadLocalOrRemote(productDetailUrl);
        }
        // Exposes JsBridge to page script under the name toapp.
        addJsInterface(new OldWapTempAllowBackActivity.JsBridge(), "toapp");
    }
    @Override
    protected void onResume() {
        super.onResume();
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        // peekDecorView returns null until the window has a decor view, so the keyboard is hidden
        // only once one exists.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }


    @Override
    public void onLocalPlayBooking() {
        callBookingCallback(bookingParam);
    }

    class JsBridge {

        @JavascriptInterface
        public void toAYHome() {
            OldWapTempAllowBackActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OldWapTempAllowBackActivity.this, HomeActivity.class);
                    intent.putExtra("my_home", 0);
                    OldWapTempAllowBackActivity.this.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toAYMine() {
            OldWapTempAllowBackActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OldWapTempAllowBackActivity.this, HomeActivity.class);
                    intent.putExtra("my_home", 4);
                    OldWapTempAllowBackActivity.this.startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toAYSearch() {
            OldWapTempAllowBackActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OldWapTempAllowBackActivity.this, CommonSearchNewActivity.class);
                    new AppUtils().startLeftAnimActivity(OldWapTempAllowBackActivity.this, intent);
                }
            });
        }
    }
}
