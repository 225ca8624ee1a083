/*
 * Lazily created singleton for session queries. getClientInfo signs an empty parameter map, adds
 * the client fields and issues a GET under Api.BASE_URL, handing the JSON answer or the failure to
 * an optional listener.
 */
package com.sytenix.oslib.manager;

import com.sytenix.oslib.Api;
import com.sytenix.oslib.listener.GetOnlineClientInfoListener;
import com.sytenix.oslib.utils.HttpParameterUtils;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

/**
 * 会话相关查询
 */
public class OnlineSessionManager {

    /**
     * Holder-class idiom: the instance is built on the first getInstance call, and class
     * initialisation makes this thread-safe without locks.
     */
    private static class SingletonHolder {
        static final OnlineSessionManager INSTANCE = new OnlineSessionManager();
    }

    public static OnlineSessionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取在线用户信息
     */
    public void getClientInfo(String clientId, int clientChannel, final GetOnlineClientInfoListener listener) {
        // generatorSignature receives an empty map; clientId and clientChannel are added only to
        // the map it returns.
        Map<String, String> parameter = HttpParameterUtils.generatorSignature(new HashMap<String, String>());
        parameter.put("clientId", clientId);
        parameter.put("clientChannel", String.valueOf(clientChannel));
        TOkhttpUtil.okHttpGet(Api.BASE_URL + "/api/app/visitor/client_info", parameter,
                new HttpParameterUtils.OnlineCallBackJSONObject() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject result, Boolean succ) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                });
    }
}
