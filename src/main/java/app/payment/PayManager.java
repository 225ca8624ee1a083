/*
 * Process-wide singleton that turns payment requests, JSON strings tagged with type codes, into
 * launches through the WeChat SDK or Alipay URL schemes. openPay, callable from WebView
 * JavaScript, routes a type code to a private helper; the helper wraps the data in a PayRequest
 * and passes it to dispatchPayRequest. dispatchPayRequest parses the JSON, checks the required
 * fields, and sends a WeChat mini-program request, a WeChat PayReq, an Alipay QR-code payment or
 * an Alipay startapp URL. The current Context is held weakly and replaced whenever getInstance
 * gets a different one.
 */
package app.payment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static PayManager instance;
    private static Object lock = new Object();
    /**
     * Weak so the singleton does not keep a caller's context alive; getInstance swaps it when
     * given a different context.
     */
    private WeakReference<Context> contextRef;
    /**
     * Created with a null app id; the WeChat branches of dispatchPayRequest create their own
     * IWXAPI with the request's app id.
     */
    private IWXAPI api;
    private ContextHolder contextHolder;

    // Looks for an su binary in the usual system paths
    public static boolean isRooted() {
        // Stops at the first of the five directories that holds a file named su. An exception
        // while checking is printed and leaves any earlier result in place.
        boolean isroot = false;
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sbinPath = "/system/sbin/";
        String sbinPath2 = "/sbin/";
        String sbinPath3 = "/vendor/bin/";
        String[] paths = {binPath, xBinPath, sbinPath, sbinPath2, sbinPath3};
        try {
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                File file = new File(path + "su");
                if (file.exists()) {
                    isroot = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isroot;
    }

    private PayManager(Context context) {
        // show() returns at once, so the fields below are still set while the dialog is up. The
        // dialog cannot be dismissed, and its only button ends the process.
        if (isRooted()) {
            new AlertDialog.Builder(context).setTitle("警告").setMessage("您的手机存在安全风险，请检查手机是否越狱或者root。")
                    .setCancelable(false).setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                    return;
                }
            }).show();
        }
        this.contextRef = new WeakReference<Context>(context);
        this.api = WXAPIFactory.createWXAPI(context, null);
        // The context must be non-null on the first call, because getApplicationContext is called
        // on it here.
        this.contextHolder = new ContextHolder(context.getApplicationContext());
    }

    /**
     * The first call creates the instance under the lock. Every later call with a non-null context
     * that differs from the stored one rebinds the weak reference, so later dispatches use the
     * most recent context; a null context keeps the old one.
     */
    public static PayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PayManager(context);
                }
            }
        }
        if (context != null && instance.contextRef.get() != context) {
            instance.contextRef = new WeakReference<Context>(context);
        }
        return instance;
    }


    /**
     * Each of these helpers tags data with a type code and dispatches it. Calling through
     * getInstance with the stored context returns this same singleton and leaves the stored
     * context unchanged.
     */
    private void openQrCode(String data) {
        PayRequest request = new PayRequest();
        request.type = "02";
        request.data = data;
        getInstance(contextRef.get()).dispatchPayRequest(request);
    }

    private void wechatPay(String data) {
        PayRequest request = new PayRequest();
        request.type = "01";
        request.data = data;
        getInstance(contextRef.get()).dispatchPayRequest(request);
    }

    private void launchMiniProgram(String data) {
        PayRequest request = new PayRequest();
        request.type = "05";
        request.data = data;
        getInstance(contextRef.get()).dispatchPayRequest(request);
    }

    private void payWithScheme(String data) {
        PayRequest request = new PayRequest();
        request.type = "03";
        if (data.contains("\"appScheme\":\"\""))
            data = data.replace("\"appScheme\":\"\"", "\"appScheme\":\"iOS:qmfpppay;Android:qmfpppay\"");
        request.data = data;
        getInstance(contextRef.get()).dispatchPayRequest(request);
    }

    private void showError(String error) {
    }

    String encodeUrl(String url) {
        // Null or empty input gives "", and so does any encoding exception.
        if (TextUtils.isEmpty(url))
            return "";
        try {
            // Percent-encodes as UTF-8, turning a space into '+': for example "a=b c" becomes
            // "a%3Db+c".
            url = new String(url.getBytes(), "UTF-8");
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    // Picks the Android entry from a scheme list like "iOS:xxx;Android:yyy" and makes sure it ends with "://"
    public String normalizeScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return scheme;
        }
        String[] items = scheme.split(";");
        if (!(items.length > 1 || items[0].indexOf(":") != items[0].indexOf("://"))) {
            if (!items[0].contains("://")) {
                return items[0] + "://";
            }
            return items[0];
        } else {
            String androidScheme = "";
            for (String item : items) {
                if (item != null && !item.equals("")) {
                    item = item.trim();
                    if (item.startsWith("Android:")) {
                        androidScheme = item.replace("Android:", "");
                    } else if (item.startsWith("android:")) {
                        androidScheme = item.replace("android:", "");
                    }
                }
            }
            if (!androidScheme.contains("://")) {
                return androidScheme + "://";
            }
            return androidScheme;
        }
    }

    public void launchAlipay(Context context, String appId, String appScheme, String pages, String data) {
        try {
            // Only the appPayRequest and query parts are URL-encoded. appScheme, appId and pages
            // are inserted as given.
            String url = "alipays://platformapi/startapp" + "?thirdPartSchema=" + appScheme
                    + "&ap_framework_sceneId=1300&chInfo=ch_outerUrl" + "&appId=" + appId + "&page=" + pages + "?"
                    + encodeUrl("appPayRequest" + "=" + data) + "&query="
                    + encodeUrl("ap_framework_sceneId" + "=" + "1300");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory("android.intent.category.BROWSABLE");
            // If no app handles the URL, the exception is printed and swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchPayRequest(PayRequest request) {
        // Read once, so every branch uses the context that was current when dispatch began.
        Context context = contextRef.get();
        try {
            // If request.data is not a JSON object, the outer catch prints the error and nothing
            // is launched.
            JSONObject jsonObject = new JSONObject(request.data);
            if ("05".equals(request.type)) {
                String appId = "";
                String username = "YOUR_MINI_PROGRAM_ID";
                String path = "pages/appPay/index?appPayRequest=";
                try {
                    appId = jsonObject.getString("appid");
                    String miniuser = jsonObject.optString("miniuser");
                    String minipath = jsonObject.optString("minipath");
                    // appid, miniuser and minipath are all required; getString above throws when
                    // appid is absent, and the catch below handles that.
                    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(miniuser) || TextUtils.isEmpty(minipath)) {
                        showError("appid或跳转路径未配置请联系客户经理");
                        return;
                    }
                    if (!TextUtils.isEmpty(miniuser)) {
                        username = miniuser;
                    }
                    if (!TextUtils.isEmpty(minipath)) {
                        path = minipath + "?appPayRequest=";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showError("appid或跳转路径未配置请联系客户经理");
                    return;
                }

                if (context == null) {
                    return;
                }
                // The request is sent only when SearchListContract.isWechatAvailable returns true
                // for this context.
                if (SearchListContract.isWechatAvailable(context)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                    // The whole request JSON is URL-encoded and appended to the path. For minipath
                    // "pages/pay" this gives "pages/pay?appPayRequest=" followed by the encoded
                    // JSON.
                    String data = path + encodeUrl(request.data);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = username;
                    req.path = data;
                    req.miniprogramType = 0;
                    api.sendReq(req);
                }
            } else if ("02".equals(request.type)) {
                // qrCode is required: getString throws when it is missing, and the outer catch
                // handles that.
                String data = jsonObject.getString("qrCode");
                // Only the last path segment is passed on, so "a/b/CODE" yields "CODE". split
                // drops trailing empty strings, so "a/b/" yields "b".
                String[] strs = data.split("/");
                if (context == null) {
                    return;
                }
                if (SearchListContract.isAlipayAvailable(context)) {
                    SearchListContract.payByQrCode(context, strs[strs.length - 1]);
                }
            } else if ("03".equals(request.type)) {
                // For this type, miniuser serves as the Alipay app id and minipath as the page.
                String appId = jsonObject.optString("miniuser");
                String path = jsonObject.optString("minipath");
                String appScheme = jsonObject.optString("appScheme");

                if (TextUtils.isEmpty(appScheme)) {
                    showError("appScheme未配置请联系客户经理");
                    return;
                }

                // The scheme is normalized before the app id and path are checked.
                appScheme = normalizeScheme(appScheme);

                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(path)) {
                    showError("appid或跳转路径未配置请联系客户经理");
                    return;
                }

                if (context == null) {
                    return;
                }
                if (SearchListContract.isAlipayAvailable(context)) {
                    launchAlipay(context, appId, appScheme, path, request.data);
                }
            } else if ("01".equals(request.type)) {
                // optString returns "" for a missing key, so the emptiness check below also
                // catches absent fields; all seven are required.
                String appId = jsonObject.optString("appid");
                String partnerId = jsonObject.optString("partnerid");
                String prepayId = jsonObject.optString("prepayid");
                String nonceStr = jsonObject.optString("noncestr");
                String timeStamp = jsonObject.optString("timestamp");
                String packageValue = jsonObject.optString("package");
                String sign = jsonObject.optString("sign");

                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                        || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(packageValue)
                        || TextUtils.isEmpty(sign)) {
                    showError("appid或跳转路径未配置请联系客户经理");
                    return;
                }

                if (context == null) {
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.packageValue = packageValue;
                req.sign = sign;
                api.sendReq(req);
            } else if ("06".equals(request.type)) {
                if (context == null) {
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs PayManager. For
     * what 1002, obj must be a Map<String, String>.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:// 支付宝支付
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    String result = map.get("result");
                    String resultStatus = map.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {

                    }
                    break;
            }

        }
    };

    @JavascriptInterface
    public void openPay(String type, String data) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (type.equals("01")) {
            // Code 01 goes to launchMiniProgram, which dispatches as 05, and code 05 goes to
            // wechatPay, which dispatches as 01.
            launchMiniProgram(data);
        } else if (type.equals("02")) {
            openQrCode(data);
        } else if (type.equals("03")) {
            payWithScheme(data);
        } else if (type.equals("05")) {
            wechatPay(data);
        }
    }
}
