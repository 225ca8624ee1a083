package callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 请求回调：VolleyHelper 收到应答后调用 callback，出错时把整理好的错误信息交给 errorMeg。
 * callback 里解析出错可直接抛出 JSONException，VolleyHelper 会记录并吞掉。
 */
public interface JsonCallback {
    void callback(JSONObject response) throws JSONException;

    void errorMeg(String response);
}
