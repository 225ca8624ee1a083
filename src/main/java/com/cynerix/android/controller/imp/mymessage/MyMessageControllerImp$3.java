package com.cynerix.android.controller.imp.mymessage;

import android.os.Message;

import com.android.volley.Response;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.util.DateTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取站内信数据
 */
class MyMessageControllerImp$3 implements Response.Listener<JSONObject> {
    /**
     * Not set here, so whoever builds this listener must assign it before a response arrives.
     */
    MyMessageResultVo myMessageResultVo;
    MyMessageControllerImp controller;

    //解析数据
    @Override
    public void onResponse(JSONObject response) {

        try {
            int ReturnCode = response.getInt("ReturnCode");
            // Only ReturnCode 0 fills the result; any other code still sends what=2 with the
            // unfilled object.
            if (ReturnCode == 0) {

                //解析数据
                JSONObject NewMessage = response.getJSONObject("Data");
                myMessageResultVo.setIsShowRedPoint(NewMessage.optBoolean("IsShowRedPoint", false));
                // A missing NewMessageList gives null, which the loop treats as an empty list.
                JSONArray newMessageList = NewMessage.optJSONArray("NewMessageList");
                ArrayList<MyMessageVo> list = new ArrayList<>();
                for (int i = 0; newMessageList != null && i < newMessageList.length(); i++) {
                    JSONObject job = newMessageList.getJSONObject(i);
                    MyMessageVo myMessageVo = new MyMessageVo();
                    myMessageVo.setMessageId(job.optInt("Message_id", 0));
                    myMessageVo.setMesssageTitle(job.optString("Message_title", ""));
                    myMessageVo.setMessageInfo(job.optString("Message_Info", ""));
                    myMessageVo.setMessageType(job.optInt("Message_type", 0));
                    myMessageVo.setMessageStarttime(DateTools.stringConvertDate(job.optString("Message_starttime")));
                    myMessageVo.setMessageEndtime(DateTools.stringConvertDate(job.optString("Message_endtime")));
                    myMessageVo.setMessageMemberId(job.optInt("Message_MemberId", 0));
                    myMessageVo.setMessageCreateTime(DateTools.stringConvertDate(job.optString("CreateTime")));
                    myMessageVo.setMessageModifyTime(DateTools.stringConvertDate(job.optString("ModifyTime")));
                    myMessageVo.setMesssageRead(false);
                    list.add(myMessageVo);

                }

                // The parsed list is saved locally but never set on myMessageResultVo, so the
                // notice callback gets only the red-point flag.
                controller.destCityDaoImp.messageSaveAndroid(list);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after the catch so that a parse failure still produces a what=2 reply, carrying a
        // non-null object.
        Message message = new Message();
        message.what = 2;
        message.obj = myMessageResultVo;
        MyMessageControllerImp.handlerOf(controller).sendMessage(message);

    }
}
