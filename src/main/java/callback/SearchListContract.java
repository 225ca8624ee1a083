package callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带请求序号的接口回调（VolleyHelper.run(url, params, listener, i)）：
 * 成功时连同发起请求时传入的序号 i 一起返回，便于区分同一页面的多次请求
 */
public interface SearchListContract {
    void callback(JSONObject response, int i) throws JSONException;

    void errorMeg(String response);
}
