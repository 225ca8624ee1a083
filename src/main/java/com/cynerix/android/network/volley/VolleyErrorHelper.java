/*
 * Turns Volley request failures into short user-facing Chinese messages, with no state kept
 * between calls. getMessage tests the error type in order: timeout, then server or auth failure,
 * then network failure. For server problems it reads the HTTP status and, for 401, 404 and 422,
 * tries to take an "error" field from a JSON body. onErrResponse logs the error and maps it by
 * subclass to one of its own messages.
 */
package com.cynerix.android.network.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return "连接服务器失败";
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return "无网络连接";
        }
        return "网络异常,请稍后再试";
    }

    private static String handleServerError(Object error, Context context) {
        // The cast holds because getMessage calls this only after isServerProblem, and both
        // ServerError and AuthFailureError are VolleyError subclasses.
        VolleyError volleyError = (VolleyError) error;

        NetworkResponse response = volleyError.networkResponse;

        if (response != null) {
            // An error with no response skips the switch and gets the generic retry text.
            switch (response.statusCode) {
                case 404:
                case 422:
                case 401:
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        // The body is decoded with the platform default charset and must be a flat
                        // JSON object of strings. For example, {"error":"token expired"} on a 401
                        // returns "token expired". Any other shape throws, the throw is caught,
                        // and the code falls back to the exception message.
                        Map<String, String> errorMap = gson.fromJson(new String(response.data), type);

                        if (errorMap != null && errorMap.containsKey("error")) {

                            return errorMap.get("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return volleyError.getMessage();

                // Every other status, such as 500 or 403, gets the server-connection failure text.
                default:
                    return "连接服务器失败";
            }
        }
        return "网络异常,请稍后再试";
    }


    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }


    /**
     * The error is logged before the message is chosen. It is logged as text: Gson cannot
     * serialize a Throwable everywhere (its private fields are closed to reflection on newer
     * JVMs), and a failure here would take the message away from the caller.
     */
    public static String onErrResponse(VolleyError error, Context context) {
        LogUtil.f("onErrResponse："+error.getMessage()+","+error);
        try{
            error.printStackTrace();
            // With a null context no type is checked, so even a timeout returns the final "连接失败".
            if (context != null){
                if (error instanceof ServerError){
                    return "连接超时，请稍后再试";
                }else if (error instanceof AuthFailureError){
                    // falls through to the generic message
                }else if (error instanceof ParseError){
                    // falls through to the generic message
                }else if (error instanceof NoConnectionError){
                    // Checked before NetworkError because in Volley NoConnectionError is a
                    // NetworkError subclass; moved below it, this case would get the
                    // unstable-network text.
                    return "连接失败，请稍后再试";
                }else if (error instanceof TimeoutError){
                    return "连接超时，请稍后再试";
                }else if (error instanceof NetworkError){
                    return "当前网络环境不稳定，请稍后再试";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
       // Reached for a null context, for any subclass not matched above, and when anything in the
       // try block throws.
       return "连接失败";
    }


}
