/*
 * Hosts a web page and serves the network and payment requests that reach it from the base web
 * activity. Requests arriving at requestDataProvider go out as Volley JSON requests, and each
 * reply or error is returned through callAppCallback under the caller's key. onPayment reads the
 * order JSON and either opens a confirmation screen, whose closing is handled in onActivityResult,
 * or starts the payment screen with the order ids. onCreate takes the page address from the
 * launching intent's "url" extra, strips its spaces, appends the member id and loads it.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.payment.PaymentTwoConfirmActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridActivity extends BaseWebActivity {
    private String webUrl;

    public HybridActivity() {
        super(false, true);
    }

    @Override
    public void requestDataProvider(String key, String requestUrl, String json, int TYPE) {
        sendJsonRequest(key, requestUrl, json, TYPE);
    }

    /**
     * Posts the parameter string as a JSON body to the address passed in CategoryName, using the
     * application's headers; the key routes the reply or the error back to the page through
     * callAppCallback.
     */
    private void sendJsonRequest(final String key, String CategoryName, String Parameter,
                                 int TYPE) {

        JSONObject jsonRequest;
        try {
            jsonRequest = new JSONObject(Parameter);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable parameters do not stop the call: the request is still sent, with a null
            // body.
            jsonRequest=null;
        }
        VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), CategoryName, jsonRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callAppCallback(key,response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is reported under the same key as a success would be, as an
                // error JSON built from the localized network error message.
                callAppCallback(key, exceptionJson.errorResponse(getResources().getString(R.string.network_error)));
            }
        });
        // Tagging with the class name groups this screen's requests under one tag in the queue, so
        // they can be found together, for example to cancel them.
        cynerixApplication.addToRequestQueue(jsonObjectRequest,getClass().getName());
    }


    @Override
    protected String getExtraParam(String method, String param) {

        // No extra parameter is supplied for any method or parameter name.
        return "";
    }

    @Override
    protected void onPayment(String orderJson) {
        super.onPayment(orderJson);
        try {
            JSONObject jsonObject=new JSONObject(orderJson);
            String orderNo="";
            int productType=0;
            int subProductType=0;
            String m="";
            boolean IsCanPay=true;
            if(!jsonObject.isNull("OrderNo"))
                orderNo=jsonObject.getString("OrderNo");
            if(!jsonObject.isNull("ProductType")) {
                productType=jsonObject.getInt("ProductType");
            }
            if(!jsonObject.isNull("SubProductType")) {
                subProductType=jsonObject.getInt("SubProductType");
            }
            if(!jsonObject.isNull("MainOrderID")) {
                m=jsonObject.getString("MainOrderID");
            }
            // IsCanPay may arrive as a boolean or as a number; this step handles only the boolean
            // form, and any other type leaves the default true.
            if (!jsonObject.isNull("IsCanPay")
                    && jsonObject.get("IsCanPay") instanceof Boolean)
                IsCanPay = jsonObject.getBoolean("IsCanPay");

            // Tests the numeric form: an Integer 0 blocks payment, while a missing value or any
            // non-Integer counts as 1. For example, {"IsCanPay":0} or {"IsCanPay":false} opens the
            // confirmation screen, and {"IsCanPay":1}, {"IsCanPay":"0"} or no key goes on to
            // payment.
            if ((!jsonObject.isNull("IsCanPay")
                    ? jsonObject.get("IsCanPay") instanceof Integer
                    ? jsonObject.getInt("IsCanPay") : 1 : 1) == 0 || !IsCanPay) {
                Intent intent=new Intent(this, PaymentTwoConfirmActivity.class);
                // Started for a result so that onActivityResult runs when the screen closes; the
                // return skips the finish below, keeping this activity alive to receive that
                // result.
                startActivityForResult(intent,RequestCodeEnum.PRSON_CONFIRM.getCode());
                return;
            } else {
                int orderId = 0;
                int payId = 0;
                int mainOrderId = 0;
                // Each id defaults to 0 when absent. A value that cannot be read as an int throws,
                // which skips the payment launch but still reaches finish.
                if(!jsonObject.isNull("PayID"))
                    payId = jsonObject.getInt("PayID");
                if(!jsonObject.isNull("MainOrderID"))
                    mainOrderId = jsonObject.getInt("MainOrderID");
                if(!jsonObject.isNull("OrderID"))
                    orderId = jsonObject.getInt("OrderID");
                PaymentOrderInfoVo paymentOrderInfo = new PaymentOrderInfoVo();
                paymentOrderInfo.setPayID(payId);
                paymentOrderInfo.setMainOrderID(mainOrderId);
                paymentOrderInfo.setOrderID(orderId);
                Intent treatyIntent = new Intent(this, PaymentMainActivity.class);
                treatyIntent.putExtra("PAYMENT_ORDER_INFO_VO", paymentOrderInfo);
                startActivity(treatyIntent);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after starting the payment screen or after a parse error, so the page closes in
        // both cases; only the confirmation branch returns before it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so every result code from the confirmation screen
        // leads to the same navigation.
        if (requestCode==RequestCodeEnum.PRSON_CONFIRM.getCode()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("my_home", 4);
            Intent url = new Intent(this, OldWapTempActivity.class);
            url.putExtra("url", "http://m.tourco.example/order.html#!/" + "?" + "type=1");
            Intent[] intents = {intent, url};
            // startActivities stacks the intents in array order, so the order web page shows on
            // top with HomeActivity, carrying my_home set to 4, beneath it.
            startActivities(intents);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the base header and the hybrid header are switched off before any page is loaded.
        headerBase.setIsShow(false);
        setHybridHeaderVisible(false);

        webUrl = getIntent().getStringExtra("url");
        //去掉地址中的空格
        if (webUrl != null && !webUrl.equals("")) {
            webUrl = webUrl.replaceAll(" ", "");
        }
        airTicketData = getIntent().getStringExtra("air_ticket_data");
        // The member id is appended after the spaces are removed, so the loaded address is the
        // cleaned one with the id added.
        webUrl=appendMemberId(webUrl);
        loadUrlWithVersion(webUrl);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
