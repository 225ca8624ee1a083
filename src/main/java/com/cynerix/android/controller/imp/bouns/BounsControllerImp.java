/*
 * Loads a member's bonus credit summary and its paged detail records. Each method skips member id
 * "0", then posts the member id, plus paging for the list, through the shared VolleyHelper. A
 * reply whose ReturnCode is 0 becomes a model built from its Data object. Any other reply sends an
 * empty string to the error callback, and a transport error forwards its message.
 */
package com.cynerix.android.controller.imp.bouns;

import android.content.Context;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.model.bouns.BounsinfoListVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BounsControllerImp {

    private VolleyHelper volleyHelper;

    private BaseActivity activity;

    private SharePreferenceHelper sharePreferenceHelper;


    /**
     * The context must be a BaseActivity because it is cast to one here; any other Context throws
     * ClassCastException.
     */
    public BounsControllerImp(Context context) {
        volleyHelper = new VolleyHelper(context);
        activity = (BaseActivity)context;
        sharePreferenceHelper = new SharePreferenceHelper(context);
    }


    /**
     * 获取用户奥币信息
     */
    public void getBounsInfoByMemberId(String memberId, final IControllerCallback<BounsInfoVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // Id "0" returns at once and neither callback fires, so a caller must not wait for a
        // result. A null id throws NullPointerException.
        if (memberId.equals("0")){
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("MemberId", memberId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/CrmMember/GetMemberCreditAccountForAll", param, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                // optInt returns 0 when ReturnCode is missing, so such a reply takes the success
                // branch. Data may then be null and is passed to BounsInfoVo as it is.
                if (response!=null&&response.optInt("ReturnCode")==0){
                   JSONObject jsonObject = response.optJSONObject("Data");
                    final BounsInfoVo model =  new BounsInfoVo(jsonObject);
                    controllerCallback.callback(model);
                }
                else {
                    // A server refusal is reported as an empty string, whereas transport errors
                    // carry the helper's message.
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * 获取用户奥币明细列表
     */
    public void getBounsInfoList(String memberId, int directionCode, int pageIndex, int pageSize, final IControllerCallback<BounsinfoListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        if (memberId.equals("0")){
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put("MemberId", memberId);
            // DirectionCode and the paging values are sent as given, with no range check here.
            param.put("DirectionCode", directionCode);
            param.put("PageIndex", pageIndex);
            param.put("PageSize", pageSize);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/CrmMember/GetMemberCreditDetailRecordForAll", param, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                // The same success test as the summary call applies, so a reply without ReturnCode
                // also counts as success here.
                if (response!=null&&response.optInt("ReturnCode")==0){
                    JSONObject jsonObject = response.optJSONObject("Data");
                    final BounsinfoListVo bounsinfoListVo = new BounsinfoListVo(jsonObject);
                    controllerCallback.callback(bounsinfoListVo);
                }
                else {
                    controllerErrorCallback.callback("");
                }
            }
            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback(error);
            }
        });

    }


}
