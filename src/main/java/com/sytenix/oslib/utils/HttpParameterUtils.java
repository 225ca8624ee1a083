/*
 * Builds the request parameters that the online-service HTTP calls carry, and turns their JSON
 * replies into success or failure callbacks. The generatorSystem overloads add device fields. The
 * generatorSignature variants read the enterprise id, access id and access secret from
 * OnlineServiceClient and a clock value from TNtpUtils, then hash their concatenation into a sign
 * value. The three nested callbacks share one flow: onParseResponse parses the body into a
 * JSONObject and keeps the Call, then onResponse checks for status 200 and hands the result to
 * onSuccess, or routes the reply to onFailure.
 */
package com.sytenix.oslib.utils;

import android.os.Build;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.timclientlib.common.http.TCallBackUtil;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TcbusFileUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;
import org.sytenix.http.okhttp3.Response;

public class HttpParameterUtils {

    /**
     * Walks every interface and its addresses in enumeration order and returns the first
     * non-loopback address as text, which may be IPv4 or IPv6. It yields an empty string when no
     * such address is found or when any exception is thrown.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }


    /**
     * Adds the device fields to the given map, creating a HashMap when it is null, and returns
     * that same map. Any existing ip, os, city, province and browser entries are overwritten, and
     * city and province are always empty.
     */
    public static Map<String, String> generatorSystem(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("ip", getLocalIpAddress());
        params.put("os", Build.MODEL);
        params.put("city", "");
        params.put("province", "");
        params.put("browser", "Android");
        return params;
    }

    /**
     * JSON twin of the map version. A failing put is swallowed, so the object comes back holding
     * whatever fields were written before the failure.
     */
    public static JSONObject generatorSystem(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        String ipAddress = getLocalIpAddress();
        try {
            params.put("ip", ipAddress);
            params.put("os", Build.MODEL);
            params.put("city", "");
            params.put("province", "");
            params.put("browser", "Android");
        } catch (JSONException e) {
        }
        return params;
    }

    /**
     * Adds enterpriseId, accessId, timestamp and sign to the object, or to a new one if it is
     * null, and returns it. Because accessId is a String, the signed text is plain concatenation:
     * id 7, accessId "ab" and timestamp 1000 give "7ab1000" followed by the secret, which
     * md5Encode then hashes. The timestamp here is the raw getRealTimeMillis value and is not
     * divided.
     */
    public static JSONObject generatorSignature(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        long timestamp = TNtpUtils.getRealTimeMillis();
        String signature =
            TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + OnlineServiceClient.getAccessSecret());
        try {
            params.put("enterpriseId", enterprisedId);
            params.put("accessId", accessId);
            params.put("timestamp", timestamp);
            params.put("sign", signature);
        } catch (JSONException e) {
        }
        return params;
    }

    /**
     * Signs the same way as the JSON variant but renders the result as an enterpriseId, accessId,
     * timestamp and sign query string with no leading ampersand, so callers join it with their own
     * '&'. The values are not URL-encoded.
     */
    public static String generatorSignature() {
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        long timestamp = TNtpUtils.getRealTimeMillis();
        String signature =
            TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + OnlineServiceClient.getAccessSecret());
        return "enterpriseId=" + enterprisedId
            + "&accessId=" + accessId
            + "&timestamp=" + timestamp
            + "&sign=" + signature;
    }

    /**
     * Leaves the timestamp out of both the hashed text and the query, so with fixed credentials
     * the result is the same on every call.
     */
    public static String generatorSignatureByImage() {
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        String signature = TcbusFileUtil.md5Encode(enterprisedId + accessId + OnlineServiceClient.getAccessSecret());
        return "enterpriseId=" + enterprisedId
                + "&accessId=" + accessId
                + "&sign=" + signature;
    }

    /**
     * Unlike the other signature builders, this one divides the clock value by 1000 before both
     * signing and sending it, so 5123 becomes 5. It also adds appType 11 and stores every value as
     * a string.
     */
    public static Map<String, String> generatorSignature(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        long realtimeMillis = TNtpUtils.getRealTimeMillis();
        long timestamp = (realtimeMillis / 1000);
        String signature =
            TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + OnlineServiceClient.getAccessSecret());
        params.put("enterpriseId", String.valueOf(enterprisedId));
        params.put("accessId", accessId);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", signature);
        params.put("appType", String.valueOf(11));
        return params;
    }

    /**
     * Callback for replies whose result is a JSON array. Subclasses override onSuccess and receive
     * failures through the inherited onFailure.
     */
    public abstract static class OnlineArrCallBackJSONObject extends TCallBackUtil<JSONObject> {

        /**
         * Set by onParseResponse and passed to onFailure. It stays null if onResponse runs without
         * a parse having happened first.
         */
        private Call call;
        private static final int SUCCESS_CODE = 200;

        public OnlineArrCallBackJSONObject() {

        }

        /**
         * Reads the body as text, parses it and logs it. Any failure, such as an unreadable body
         * or invalid JSON, returns null, which onResponse then reports as a network error.
         */
        @Override
        public JSONObject onParseResponse(Call call, Response response) {
            this.call = call;
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                TLogUtils.i("响应" + jsonObject);
                return jsonObject;
            } catch (Exception ignore) {

            }
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            // A null parse result is reported with a null Call and a JSONException.
            if (response == null) {
                TLogUtils.e("网络异常");
                onFailure(null, new JSONException("网络异常"));
                return;
            }
            try {
                // getInt throws when status is missing or not numeric; the catch turns that into
                // onFailure.
                int status = response.getInt("status");
                if (status == SUCCESS_CODE) {
                    // A missing or non-array result throws here and also reaches onFailure.
                    // hasResult is always TRUE on this path.
                    onSuccess(response.getJSONArray("result"), Boolean.TRUE);
                } else if (response.has("message")) {
                    onFailure(call, new RuntimeException(response.getString("message")));
                } else {
                    onFailure(call, new RuntimeException("failure"));
                }

            } catch (JSONException e) {
                onFailure(call, e);
            }
        }

        /**
         * Empty by default; subclasses override it to receive the array.
         */
        public void onSuccess(JSONArray jsonArray, Boolean hasResult) {

        }
    }

    /**
     * Object variant of the same flow: a present result must be a JSON object, and when result is
     * absent the whole reply is passed on with hasResult FALSE.
     */
    public abstract static class OnlineCallBackJSONObject extends TCallBackUtil<JSONObject> {

        private Call call;
        private static final int SUCCESS_CODE = 200;

        @Override
        public JSONObject onParseResponse(Call call, Response response) {
            this.call = call;
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                TLogUtils.i("响应" + jsonObject);
                return jsonObject;
            } catch (Exception ignore) {

            }
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response == null) {
                TLogUtils.e("网络异常");
                onFailure(null, new JSONException("网络异常"));
                return;
            }
            try {
                int status = response.getInt("status");
                if (status == SUCCESS_CODE) {
                    // A result that is present but not an object throws and goes to onFailure,
                    // rather than falling back to the whole reply.
                    if (response.has("result")) {
                        onSuccess(response.getJSONObject("result"), Boolean.TRUE);
                    } else {
                        onSuccess(response, Boolean.FALSE);
                    }
                } else if (response.has("message")) {
                    onFailure(call, new RuntimeException(response.getString("message")));
                } else {
                    onFailure(call, new RuntimeException("failure"));
                }

            } catch (JSONException e) {
                onFailure(call, e);
            }
        }

        public void onSuccess(JSONObject jsonObject, Boolean hasResult) {

        }
    }

    /**
     * Text variant of the same flow, for results that may hold any JSON type.
     */
    public abstract static class OnlineCallBackString extends TCallBackUtil<JSONObject> {

        private Call call;
        private static final int SUCCESS_CODE = 200;

        public OnlineCallBackString() {

        }

        @Override
        public JSONObject onParseResponse(Call call, Response response) {
            this.call = call;
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                TLogUtils.i("响应" + jsonObject);
                return jsonObject;
            } catch (Exception ignore) {

            }
            return null;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response == null) {
                TLogUtils.e("网络异常");
                onFailure(null, new JSONException("网络异常"));
                return;
            }
            try {
                int status = response.getInt("status");
                if (status == SUCCESS_CODE) {
                    if (response.has("result")) {
                        // optString renders whatever value result holds as text instead of
                        // throwing on a type mismatch.
                        onSuccess(response.optString("result"), Boolean.TRUE);
                    } else {
                        // Without a result, the whole reply is serialized back to JSON text.
                        onSuccess(response.toString(), Boolean.FALSE);
                    }
                } else if (response.has("message")) {
                    onFailure(call, new RuntimeException(response.getString("message")));
                } else {
                    onFailure(call, new RuntimeException("failure"));
                }

            } catch (JSONException e) {
                onFailure(call, e);
            }
        }

        public void onSuccess(String res, Boolean hasResult) {

        }
    }
}
