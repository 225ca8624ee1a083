/*
 * Hosts web pages in the base WebView screen and connects them to native app features. onCreate
 * decodes and cleans the incoming URL, registers the "toapp" JavaScript bridge, and then loads the
 * page through one of two base loaders, chosen by matching substrings of the URL. Overridden base
 * hooks turn page requests into Volley HTTP calls and return the answers to the page by method
 * name. Other hooks route payment data, back navigation and online-service requests to native
 * screens, and the service page needs camera and microphone permission first. A static reference
 * points to the most recently created instance until that instance is destroyed.
 */
package com.cynerix.android.view.product;

import textutil.StringUtils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.view.common.CommonSearchNewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixCouponActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.payment.AirTicketOrderSubmitResultActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.payment.PaymentTwoConfirmActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.links.AppUtils;

public class OldWapTempActivity extends BaseWebActivity {

    /**
     * Set in onCreate and cleared in onDestroy only when it still refers to this activity, so an
     * older page that is destroyed later does not clear a newer page's reference.
     */
    public static OldWapTempActivity instance;
    /**
     * Holds the permission explanation dialog currently shown, so its button listener can dismiss
     * it.
     */
    private Dialog dialog;
    /**
     * Starts as the decoded and space-stripped "url" extra, and is later replaced by the
     * online-service URL when that service opens.
     */
    private String productDetailUrl;

    private String strProductId;
    private  String productID;
    private int productType;
    private int adultCount;

    /**
     * Created in onCreate and supplies the request headers and queue for requestDataByHttp, so
     * page requests only work after onCreate has run.
     */
    private CynerixApplication cynerixApplication;
    /**
     * The "bookingParam" extra, which onLocalPlayBooking passes back to the page unchanged and
     * which may be null.
     */
    private String bookingParam;

    public OldWapTempActivity() {
        super(true, true);
    }
    /**
     * Opens the online-service page in this WebView, but only when camera and microphone are
     * already granted. Otherwise checkPermissions starts the prompt and nothing loads, so the page
     * must ask again after permission is given.
     */
    private void openOnlineService2(String data){
        if(checkPermissions()){
            // The data string is appended after "?data=" exactly as received, with no encoding
            // added here.
            productDetailUrl = "https://desk.travelco.example/travelco-ai-desk/#/?data="+data;

            productDetailUrl = appendMemberId(productDetailUrl);

            LogUtil.logTag("3openOnlineService","url:"+ productDetailUrl);

            JSONObject paramsJson =new JSONObject();
            try{
                paramsJson.put("title", "旅途智能客服");
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
            // Sets the native title before the URL loads, which matches what onCreate does for
            // URLs that contain "travelco-ai-desk".
            displayNativeTitle(paramsJson.toString());


            loadUrlWithVersion(productDetailUrl);
        }
    }
    /**
     * Sends one page request through Volley and always answers through callAppCallback under the
     * caller's method name (null becomes ""). A successful request returns the response JSON as
     * text, and a failed or empty one returns "".
     */
    private void requestDataByHttp(final String methodName, String url, String params, int httpMethod){
        LogUtil.log("OldWapTempActivity----requestDataByHttp  url=="+url+ " param:"+params);
        JSONObject paramsJson = null;
        try {
            // If params is not valid JSON, the error is only logged, paramsJson stays null, and
            // the request is still sent.
            paramsJson = new JSONObject(params);
        } catch (JSONException e) {
            LogUtil.log("OldWapTempActivity----requestDataByHttp  JSONException");
            e.printStackTrace();
        }

        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                url, paramsJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.log("OldWapTempActivity" +"---onResponse---"+ "response=="+response);
                        callAppCallback(String.valueOf(methodName==null?"":methodName), response!=null?response.toString():"");
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.log("OldWapTempActivity" +"----"+ "onErrorResponse=="+error);
                error.printStackTrace();
                callAppCallback(String.valueOf(methodName==null?"":methodName), "");
            }
        });
        // The request is tagged with this class's name when it is added to the shared queue.
        cynerixApplication.addToRequestQueue(request, this.getClass().getName());
    }

    /**
     * Same as launch: opens the given url in this page.
     */
    public static void start(Context context, String url) {
        launch(context, url);
    }

    /**
     * Opens a new instance with the given URL in the "url" extra. onCreate URL-decodes that extra,
     * so callers may pass an encoded URL.
     */
    public static void launch(Context context, String url){
        Intent intent = new Intent(context, OldWapTempActivity.class);
        intent.putExtra("url",url);
        LogUtil.logInfo("show："+"url = "+url);
        context.startActivity(intent);
    }

    @Override
    public void requestDataProvider(String methodName, String url, String params, int httpMethod) {
        super.requestDataProvider(methodName, url, params, httpMethod);
        // The base handler runs first, and then the same request is also sent over HTTP here.
        requestDataByHttp(methodName, url, params, httpMethod);
    }

    /**
     * Native methods called by name have no handling on this page, so every call returns an empty
     * string.
     */
    @Override
    protected String execNative(String methodName, String params) {
        //目前原生没有别的处理
        return "";
    }

    /**
     * Opens the online service only for a signed-in user. A user_id of "0" (the default when none
     * is stored) or an empty value opens the login screen instead.
     */
    @Override
    public void handleOnlineService(String data) {
        LogUtil.logTag("3openOnlineService","data:"+ data);
        super.handleOnlineService(data);

        String UserId = new PreferenceStore(CynerixApplication.getMContext()).getString2("user_id", "0");
        if (!TextUtils.isEmpty(UserId)) {

            if (!UserId.equals("0")) {//登录
                // The service page loads into the WebView, so the work is posted to the UI thread.
                runOnUiThread(()->openOnlineService2(data));
            }else {
                PageRouter.show(this,MyCynerixLoginActivity.class);
            }
        }else {
            PageRouter.show(this,MyCynerixLoginActivity.class);
        }

    }

    /**
     * Decides what happens when the web page asks to close. If other activities remain in the task
     * the page goes back, otherwise HomeActivity opens so the app is not left empty.
     */
    @Override
    protected void onPagePop() {
        super.onPagePop();
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> mAppTaskList = mActivityManager.getAppTasks();
        // Reads the info of the first app task. The activity count is only checked on API 23 and
        // above, where numActivities is available.
        ActivityManager.RecentTaskInfo task = mAppTaskList.get(0).getTaskInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int activityNumberInTask = task.numActivities;
            LogUtil.log("numActivities=="+activityNumberInTask);
            if (activityNumberInTask>1) {
                goBack();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            }
        }else {
            // Below API 23 the page always goes back, without counting activities.
            goBack();
        }
    }

    /**
     * Routes the order data sent by the page to the next payment screen. For example,
     * {"IsCanPay":0,"ProductType":7,"OrderNo":"A1"} opens the air-ticket result screen with order
     * "A1". With IsCanPay missing, a PayID and an OrderID opens the main payment screen.
     */
    @Override
    protected void onPayment(String data) {
        super.onPayment(data);

        Intent intent;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            String orderNO = jsonObject.isNull("OrderNo")?"":jsonObject.getString("OrderNo");
            int productType = jsonObject.isNull("ProductType")?0:jsonObject.getInt("ProductType");
            int subProductType =jsonObject.isNull("SubProductType")?0:jsonObject.getInt("SubProductType");
            String mainOrderId = jsonObject.isNull("MainOrderID")?"":jsonObject.getString("MainOrderID");

            // IsCanPay may be missing, a boolean or a number
            Object isCanPayValue = jsonObject.isNull("IsCanPay") ? 1 : jsonObject.get("IsCanPay");
            // isCanPay is false only for a boolean false. Any number, string or missing value
            // leaves it true.
            boolean isCanPay = isCanPayValue instanceof Boolean ? (
                    jsonObject.isNull("IsCanPay") ? false : jsonObject.getBoolean("IsCanPay")) : true;

            // isCanPay2 takes the value only when it is an Integer. So 0 blocks payment, while any
            // other type, such as the string "0", counts as 1.
            int  isCanPay2 = isCanPayValue instanceof Integer && !jsonObject.isNull("IsCanPay") ?
                    jsonObject.getInt("IsCanPay") : 1;

            if (isCanPay2 ==0 || !isCanPay) {

                // Product types 7 and 27 go to the air-ticket order result screen, and this page
                // closes.
                if (productType == 7 || productType == 27) {
                    //机票下单确认页
                    intent = new Intent(this, AirTicketOrderSubmitResultActivity.class);
                    intent.putExtra(AirTicketOrderSubmitResultActivity.EXTRA_ORDER_NUMBER, orderNO);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    // Other blocked orders open the confirm screen for a result, and this page
                    // stays open so onActivityResult can handle the return.
                    intent = new Intent(this, PaymentTwoConfirmActivity.class);
                    startActivityForResult(intent, RequestCodeEnum.PRSON_CONFIRM.getCode());
                    return;
                }
            } else {
                int payID = jsonObject.isNull("PayID") ? 0 : jsonObject.getInt("PayID");
                // Here MainOrderID is read as an int, while earlier it was read as a string. Null
                // IDs become 0.
                int mainOrderID = jsonObject.isNull("MainOrderID") ? 0 : jsonObject.getInt("MainOrderID");
                int orderID = jsonObject.isNull("OrderID") ? 0 : jsonObject.getInt("OrderID");

                PaymentOrderInfoVo confirmedOrderInfo = new PaymentOrderInfoVo();
                confirmedOrderInfo.setPayID(payID);
                confirmedOrderInfo.setMainOrderID(mainOrderID);
                confirmedOrderInfo.setOrderID(orderID);

                intent = new Intent(this, PaymentMainActivity.class);
                intent.putExtra("PAYMENT_ORDER_INFO_VO",confirmedOrderInfo);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after the payment screen opens and also after a JSON parse error, so in both
        // cases the page closes.
        finish();
    }


    /**
     * Registered in onCreate under the name "toapp", so the page calls these methods as
     * window.toapp. Bridge methods run off the UI thread, so each one posts its navigation to the
     * UI thread.
     */
    class JsBridge{//此类是给JS的接口

        @JavascriptInterface
        public void toAYHome() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(OldWapTempActivity.this, HomeActivity.class);
                    // Opens HomeActivity with "my_home" set to 0. toAYMine below passes 4 instead.
                    intent.putExtra("my_home", 0);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toAYMine() {
            LogUtil.log("调用OldWapTempActivity---toAYMine方法");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OldWapTempActivity.this, HomeActivity.class);
                    intent.putExtra("my_home", 4);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void toAYSearch() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OldWapTempActivity.this, CommonSearchNewActivity.class);
                    AppUtils helper = new AppUtils();
                    // The search screen opens through AppUtils with its start animation, not
                    // through a plain startActivity.
                    helper.startActivityWithAnim(OldWapTempActivity.this, intent);


                }
            });
        }
    }

    /**
     * Returns true only if camera and microphone are both granted right now. Otherwise it starts
     * the request and returns false right away, without waiting for the user's answer.
     */
    public boolean checkPermissions() {
        final String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        if (XXPermissions.isGranted(this, permissions)) {

            return true;
        } else {
            // On API 23 and above, an explanation dialog appears first. The system request starts
            // only when its button is pressed, and the dialog cannot be closed by tapping outside
            // it.
            if (Build.VERSION.SDK_INT >= 23) {

                dialog = new Dialog(this, ExtraResourceIds.permissionDialogTheme);
                dialog.setCanceledOnTouchOutside(false);
                LayoutInflater inflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                );
                View content = inflater.inflate(ResourceIdsMain.permissionDialogLayout, null);
                LinearLayout firstView = (LinearLayout) content.findViewById(ResourceIds2.permissionFirstGroup);
                firstView.setVisibility(View.VISIBLE);
                LinearLayout secondView = (LinearLayout) content.findViewById(ResourceIds2.permissionSecondGroup);
                secondView.setVisibility(View.VISIBLE);

                // This button in the layout both starts the permission request and closes the
                // dialog.
                TextView cancelButton = (TextView) content.findViewById(ResourceIds2.permissionConfirmButton);

                dialog.setContentView(content);
                dialog.show();
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissions(permissions);
                        dialog.dismiss();
                    }
                });
            } else {
                requestPermissions(permissions);
            }

        }
        return false;
    }

    /**
     * Requests the permissions through XXPermissions and only reports the result with a toast. A
     * later action must call checkPermissions again to use the result.
     */
    public  void requestPermissions(final String[] permissions) {
        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ToastUtils.showTextToast(OldWapTempActivity.this, "获取权限成功");
                        } else {
                            ToastUtils.showTextToast(OldWapTempActivity.this, "获取权限失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // If a permission was permanently denied, the app settings page opens so
                        // the user can grant it there.
                        if (never) {
                            ToastUtils.showTextToast(OldWapTempActivity.this, "被永久拒绝授权，请手动授予完全的权限");
                            // 如果是被拒绝的，就只能跳转用户设置手动开启
                            XXPermissions.startPermissionActivity(OldWapTempActivity.this, permissions);
                        } else {
                            ToastUtils.showTextToast(OldWapTempActivity.this, "获取权限失败");
                        }
                    }
                });
    }


    /**
     * Returns whatever the base class decides when a link is clicked.
     */
    @Override
    protected boolean shouldOverrideCustomUrl(WebView view, String url) {//点击链接的时候

        int type = webView.getHitTestResult().getType();
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        return super.shouldOverrideCustomUrl(view, url);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the confirm screen returns, with any result code, a back stack opens with
        // HomeActivity ("my_home" 4) under a new instance of this page showing the order list.
        if(requestCode==RequestCodeEnum.PRSON_CONFIRM.getCode()){
            Intent intent_Home = new Intent(this, HomeActivity.class);
            intent_Home.putExtra("my_home", 4);
            Intent intent_order = new Intent(this, OldWapTempActivity.class);
            intent_order.putExtra("url","http://m.travelco.example/"+"order.html#!/");
            intent_order.putExtra("url", intent_order.getStringExtra("url") + "?" + "type=1");
            startActivities(new Intent[]{intent_Home,intent_order});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        productDetailUrl = getIntent().getStringExtra("url");
        if(productDetailUrl!=null){
            try {
                // Decodes the URL as UTF-8, so a "url" extra that was already decoded but contains
                // "%" or "+" would be changed by this step.
                productDetailUrl = URLDecoder.decode(productDetailUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            LogUtil.logTag("OldWapTempActivity","1url=="+productDetailUrl);
        }

        bookingParam = getIntent().getStringExtra("bookingParam");

        LogUtil.log("OldWapTempActivity : url = " + productDetailUrl);
        String sourceFrom = getIntent().getStringExtra("source");
        // Pages opened from the air-ticket source ("机票") start with an empty WebView cache, form
        // data and history.
        if (!StringUtils.isEmpty(sourceFrom) && sourceFrom.equals("机票")) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
        }

        Constants.isCountryDataReady = true;
        // Created before any page loads, because page requests sent through requestDataByHttp use
        // its headers and queue.
        cynerixApplication = new CynerixApplication(this);


        airTicketData = getIntent().getStringExtra("air_ticket_data");

        instance = this;
        // Removes every space from the URL, not only spaces at the ends.
        if (productDetailUrl != null && !productDetailUrl.equals("")) {//去掉空格
            this.productDetailUrl = productDetailUrl.replaceAll(" ", "");
        }

        String myCynerixAddCoupon_tag = getIntent().getStringExtra("MyCynerixAddCoupon_tag");
        if (!TextUtils.isEmpty(myCynerixAddCoupon_tag) &&
                myCynerixAddCoupon_tag.equals("MyCynerixCouponActivity")) {
            // A launch from the coupon screen sets that screen's pending refresh code to 2002.
            MyCynerixCouponActivity.pendingRefreshCode = 2002;
        }

        addJsInterface(new JsBridge(),"toapp");//js桥接注册对象，用法alert(window.toapp.toAYSearch)

        // The member ID is added to the URL before any of the URL matching below, so the tests see
        // the final URL.
        productDetailUrl=appendMemberId(productDetailUrl);

        if(productDetailUrl.contains("travelco-ai-desk")){
            JSONObject paramsJson =new JSONObject();
            try{
                paramsJson.put("title", "旅途智能客服");
            }catch (JSONException e){
                throw new RuntimeException(e);
            }
            displayNativeTitle(paramsJson.toString());
        }

        // Every test is a case-insensitive substring match. The last one matches any URL that
        // contains "m.travelco.example", so path-only tests such as "/s/localtour/detail" and the
        // other hosts only matter for URLs on other hosts.
        if (productDetailUrl.toLowerCase().indexOf("/s/localtour/detail".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("s/LocalTour/detail_special".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("s/LocalTour/detail_e".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("s/LocalTour/index".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("s/LocalTour/search".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("S/Create/localtourorder".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("S/Create/Index".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("S/Create/PassOrder".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("S/Create/WifiOrder".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("mpass.travelco.example".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("s/hd/a") > -1
                || productDetailUrl.toLowerCase().indexOf("s/hd/b") > -1
                || productDetailUrl.toLowerCase().indexOf("mbook.travelco.example".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/cruise/".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("visa.html#!/detail".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/group.html".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/tourstatic.html".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/tour.html".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/message.html".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/order.html".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example/".toLowerCase()) > -1
                || productDetailUrl.toLowerCase().indexOf("m.travelco.example".toLowerCase()) > -1

        ) {
            LogUtil.logInfo("1OldWapTempActivity----onCreate："+productDetailUrl);
            // Matching URLs load with version handling, and all other URLs go to the base loader
            // that chooses local or remote content.
            loadUrlWithVersion(productDetailUrl);
        }else {
            LogUtil.logInfo("2OldWapTempActivity---onCreate："+"else = "+productDetailUrl);
            loadLocalOrRemote(productDetailUrl);
        }
    }

    /**
     * 重写这个方法，隐藏键盘
     */
    @Override
    protected void onResume() {
        super.onResume();
        // peekDecorView returns null before the window content exists, and in that case there is
        // no keyboard to hide.
        View view =getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Returns the "bookingParam" extra from the launch intent to the page, which may be null if
     * the extra was not set.
     */
    @Override
    public void onLocalPlayBooking() {
        callBookingCallback(bookingParam);
    }


}
