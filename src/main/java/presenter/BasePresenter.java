package presenter;

import android.content.Context;

import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.model.bouns.BounsinfoListVo;
import com.cynerix.android.network.volley.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

import callback.JsonCallback;
import callback.ResultCallback;

/**
 * 积分（奖励金）请求：积分汇总与积分收支明细。
 * 成功时回调第一个 ResultCallback（BounsInfoVo / BounsinfoListVo），失败时回调第二个（错误描述）。
 */
public class BasePresenter {

    private final Context context;
    private final VolleyHelper volleyHelper;

    public BasePresenter(Context context) {
        this.context = context;
        this.volleyHelper = new VolleyHelper(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 积分汇总
     * @param userId 会员ID
     */
    public void getBonusInfo(String userId, final ResultCallback successCallback, final ResultCallback errorCallback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("MemberID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Member/GetMemberCredits", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                if (object != null && object.optInt("ReturnCode") == 0) {
                    JSONObject data = object.optJSONObject("Data");
                    BounsInfoVo vo = new BounsInfoVo();
                    if (data != null) {
                        vo.setTotalCredits(data.optDouble("TotalCredits", 0d));
                        vo.setAvailableCredits(data.optDouble("AvailableCredits", 0d));
                        vo.setUsedCredits(data.optDouble("UsedCredits", 0d));
                        vo.setNinetyDaysExpiredCredits(data.optDouble("NinetyDaysExpiredCredits", 0d));
                    }
                    successCallback.callback(vo);
                } else {
                    errorCallback.callback(object == null ? "" : object.optString("ReturnMsg"));
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                errorCallback.callback(statusCode);
            }
        });
    }

    /**
     * 积分明细（分页）
     * @param userId    会员ID
     * @param type      1 获得记录，2 使用记录
     * @param pageIndex 页码（从1开始）
     * @param pageSize  每页条数
     */
    public void getBonusList(String userId, int type, int pageIndex, int pageSize,
                             final ResultCallback successCallback, final ResultCallback errorCallback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("MemberID", userId);
            obj.put("Type", type);
            obj.put("PageIndex", pageIndex);
            obj.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Member/GetMemberCreditsList", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                if (object != null && object.optInt("ReturnCode") == 0) {
                    successCallback.callback(new BounsinfoListVo(object.optJSONObject("Data")));
                } else {
                    errorCallback.callback(object == null ? "" : object.optString("ReturnMsg"));
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                errorCallback.callback(statusCode);
            }
        });
    }
}
