/*
 * Fetches site messages, message statistics, read-status updates, the member's avatar and the
 * message-center red-point flag from the server, and hands each result to a callback the UI
 * registers through a setter. Requests are queued on the inherited application object, some from a
 * freshly started thread. Every result that reaches a callback is first posted to the single
 * handler field, keyed by message.what: 1 DAO list, 2 notice result, 3 avatar, 4 all messages, 5
 * red point. Parsed new messages are saved through the DAO before they are posted, and a callback
 * that is still null at dispatch time drops its result.
 */
package com.cynerix.android.controller.imp.mymessage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.mymessage.MessageIsShowRedPointCallback;
import com.cynerix.android.controller.callback.mymessage.MyAllMessageCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessageCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessageNoticeCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessagePicCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.dao.imp.mymessage.MyMessageDaoImp;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.network.WebServiceConf;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request headers and the request queue come from cynerixApplication, inherited from
 * BaseControllerImp.
 */
public class MyMessageControllerImp extends BaseControllerImp {

    /**
     * Callbacks are read only inside handleMessage, so a setter called after a request starts
     * still decides who receives that request's reply.
     */
    private MyMessageCallback myMessageCallback;
    private MyMessageNoticeCallback myMessageNoticeCallback;
    private MyAllMessageCallback myAllMessageCallback;

    private MyMessagePicCallback myMessagePicCallback;

    private MessageIsShowRedPointCallback myMessageIsShowRedPointCallback;

    private Context context;


    /**
     * Package-private so the static MessageNoticeListener can save parsed messages through
     * controller.messageDaoImp.
     */
    final MyMessageDaoImp messageDaoImp;
    private int cycleIndex = 0;

    /**
     * The handler field initialiser runs right after super(mContext) and before this body, so the
     * no-argument Handler binds to the Looper of the thread calling this constructor; that thread
     * must have one.
     */
    public MyMessageControllerImp(Context mContext) {
        super(mContext);
        this.context = mContext;
        messageDaoImp = new MyMessageDaoImp(mContext);

    }

    /**
     * Reads the boolean under "Data"; a missing or non-boolean value prints the stack trace and
     * yields false.
     */
    private Boolean StatisticsMessageStatus(JSONObject response) {
        Boolean result = false;
        try {
            result = response.getBoolean("Data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Accessors for the nested listener classes below
    public static Context contextOf(MyMessageControllerImp imp) {
        return imp.context;
    }

    /**
     * Lets the nested listener classes post to the same handler, so their results reach
     * the callbacks on the main thread.
     */
    public static Handler handlerOf(MyMessageControllerImp imp) {
        return imp.handler;
    }


    /**
     * 获取站内信数据
     */
    public void GetAllMessage() {
        // The server gets an empty JSON body; all parameters travel in the headers.
        JSONObject requestBody = new JSONObject();
        VolleyHttpRequest jsonRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "/api35/Message/GetAllMessageInfo",
                requestBody, new Response.Listener<JSONObject>() {

            // A new result object per call, held by this anonymous listener, so parallel requests
            // never share state.
            MyMessageResultVo myMessageResultVo = new MyMessageResultVo();

            //解析数据
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // A missing ReturnCode throws here, skips parsing and still reaches the what=4
                    // post below.
                    int returnCode = response.getInt("ReturnCode");
                    // Only code 0 is parsed; any other code posts whatever list the fresh result
                    // object holds, since nothing is set on it here.
                    if (returnCode == 0) {

                        //解析数据
                        JSONObject data = response.getJSONObject("Data");
                        myMessageResultVo.setIsShowRedPoint(data.optBoolean("IsShowRedPoint", false));
                        // getJSONArray throws JSONException when the key is missing, so the catch
                        // below handles it and the what=4 reply is still sent.
                        JSONArray newMessageList = data.getJSONArray("NewMessageList");
                        ArrayList<MyMessageVo> list = new ArrayList<>();
                        // Each key is read with opt and a default, so an element missing keys
                        // still becomes a message; for example {"Message_id":7} gives id 7, title
                        // "", type 0 and member id 0. Every message starts unread.
                        for (int i = 0; i < newMessageList.length(); i++) {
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

                        // Saved only after the whole array parsed; if any element is not an
                        // object, getJSONObject throws and nothing is saved or attached.
                        messageDaoImp.messageSaveAndroid(list);
                        myMessageResultVo.setNewMessageList(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted after success and after parse failure alike, and the error listener posts
                // too, so each request produces one what=4 message.
                Message message = new Message();
                message.what = 4;
                message.obj = myMessageResultVo.getNewMessageList();
                handler.sendMessage(message);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The helper reports the error with the context, then null is posted; case 4
                // forwards null, so the callback must accept it.
                VolleyErrorHelper.onErrResponse(volleyError, context);
                Message message = new Message();
                message.what = 4;
                message.obj = null;
                handler.sendMessage(message);
            }
        });


        // Only queues the request; the reply arrives later through one of the two listeners.
        cynerixApplication.addToRequestQueue(jsonRequest, context);


    }


    /**
     * 获取消息列表
     */
    public void GetMessageListInfo() {

        // The DAO call runs on a new thread, and the result comes back through the handler as
        // what=1.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    MyMessageResultVo result = messageDaoImp.GetMessageListInfo(cynerixApplication.getHeaders());
                    // A null result, a null list and an exception all post null; case 1 drops
                    // null, so the callback fires only with a real list.
                    if (null != result) {
                        if (null != result.getNewMessageList()) {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = result.getNewMessageList();
                            handler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = null;
                            handler.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = null;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = null;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * 消息统计
     */
    public void StatisticsMessageInfo(final int proMoID, final int proType) {

        // Builds and queues the request from a new thread; ProMoID and ProType are sent exactly as
        // given.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置请求参数
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("ProMoID", proMoID);
                    requestBody.put("ProType", proType);
                    VolleyHttpRequest jsonRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                            "/api35/Message/AddMessageHits", requestBody, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // The parsed flag goes nowhere; nothing is posted to the handler, so
                            // no callback hears about statistics.
                            StatisticsMessageStatus(response);
                        }
                    }, new Response.ErrorListener() {

                        // Network errors for this request produce neither a report through
                        // VolleyErrorHelper nor a callback.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                    cynerixApplication.addToRequestQueue(jsonRequest, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends MessageId to the status endpoint and hands the raw response together with the same id
     * to the DAO; a JSONException from put is caught by the Exception handler.
     */
    public void UpdateMessageInfo(final int messageId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置请求参数
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("MessageId", messageId);
                    VolleyHttpRequest jsonRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                            "/api35/Message/UpdateMessageStatus", requestBody, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            messageDaoImp.UpdateMessageStatus(response, messageId);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                    cynerixApplication.addToRequestQueue(jsonRequest, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 实例化Handler
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {

            // Codes other than 1 to 5 are ignored. Cases 1, 2 and 3 skip a null obj, while 4 and 5
            // call their callback on every message.
            switch (message.what) {
                case 1:
                    if (null != myMessageCallback && null != message.obj) {
                        myMessageCallback.messageInfoList((List<MyMessageVo>) message.obj);
                    }
                    break;
                case 2:
                    if (null != myMessageNoticeCallback && null != message.obj) {
                        myMessageNoticeCallback.messageInfoNotice((MyMessageResultVo) message.obj);
                    }
                    break;
                case 3:
                    if (null != myMessagePicCallback && null != message.obj) {
                        myMessagePicCallback.messagePicInfo((String) message.obj);
                    }
                    break;
                case 5:
                    // Red-point flag for the message icon; a failed request arrives as false.
                    if (null != myMessageIsShowRedPointCallback) {
                        myMessageIsShowRedPointCallback.IsShowRedPoint(Boolean.TRUE.equals(message.obj));
                    }
                    break;
                case 4:
                    // A null list from a failed or unparsed request is passed through unchanged.
                    if (null != myAllMessageCallback) {
                        myAllMessageCallback.messageAllList((List<MyMessageVo>) message.obj);
                    }
                    break;

            }

        }

    };

    public void setMyMessageCallback(MyMessageCallback mMessageCallback) {
        this.myMessageCallback = mMessageCallback;

    }

    public void setMyMessageNoticeCallback(MyMessageNoticeCallback mMessageNoticeCallback) {
        this.myMessageNoticeCallback = mMessageNoticeCallback;

    }

    public void setmyAllMessageCallback(MyAllMessageCallback mAllMessageCallback) {
        this.myAllMessageCallback = mAllMessageCallback;

    }

    /**
     * 获取会员头像：结果（头像地址，失败时为 ""）经 what=3 交给 MyMessagePicCallback。
     */
    public void GetMemberPicture() {
        // A new listener pair per call; controller must be set before queueing because both
        // listeners reach the handler and context only through it.
        MemberPictureListener listener = new MemberPictureListener();
        listener.controller = this;
        MemberPictureErrorListener errorListener = new MemberPictureErrorListener();
        errorListener.controller = this;
        // Posts an empty JSON body to the URL held in WebServiceConf.URL_MYMESSAGE_PIC.
        VolleyHttpRequest jsonRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), WebServiceConf.URL_MYMESSAGE_PIC,
                new JSONObject(), listener, errorListener);
        cynerixApplication.addToRequestQueue(jsonRequest, context);
    }

    /**
     * 获取会员头像（我的傲游页使用），与 GetMemberPicture 相同的接口与回调。
     */
    public void GetMemberPicture_New() {
        GetMemberPicture();
    }

    /**
     * 获取消息中心是否显示红点：readType 为消息类型（0 为全部），结果经 what=5 交给 MessageIsShowRedPointCallback。
     */
    public void GetMessageNoticeInfo_New(int readType) {
        // The put cannot realistically fail for an int, so the catch only guards the checked
        // exception.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("readType", readType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest jsonRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "/api35/Message/MessageIsShowRedPoint",
                requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stays false for a non-zero ReturnCode, a missing Data object or any parse error.
                boolean isShowRedPoint = false;
                try {
                    // Example: {"ReturnCode":0,"Data":{"IsShowRedPoint":true}} posts true;
                    // {"ReturnCode":1} posts false.
                    if (response.getInt("ReturnCode") == 0) {
                        isShowRedPoint = response.getJSONObject("Data").optBoolean("IsShowRedPoint", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 5;
                message.obj = isShowRedPoint;
                handler.sendMessage(message);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.onErrResponse(volleyError, context);
                Message message = new Message();
                message.what = 5;
                // Boolean.FALSE rather than null, so the callback sees a definite value on network
                // failure.
                message.obj = Boolean.FALSE;
                handler.sendMessage(message);
            }
        });
        // Each call queues its own request, and every reply posts one what=5 message.
        cynerixApplication.addToRequestQueue(jsonRequest, context);
    }

    public void setMyMessagePicCallback(MyMessagePicCallback mMessagePicCallback) {
        this.myMessagePicCallback = mMessagePicCallback;
    }

    public void setMyMessageIsShowRedPointCallback(MessageIsShowRedPointCallback mIsShowRedPointCallback) {
        this.myMessageIsShowRedPointCallback = mIsShowRedPointCallback;
    }

    /**
     * 获取站内信数据
     */
    static class MessageNoticeListener implements Response.Listener<JSONObject> {
        /**
         * Both fields start null and are not set in this class; whoever creates the listener must
         * fill them before onResponse runs, since the parse writes into myMessageResultVo and
         * posting goes through controller.
         */
        MyMessageResultVo myMessageResultVo;
        MyMessageControllerImp controller;

        //解析数据
        @Override
        public void onResponse(JSONObject response) {

            try {
                int returnCode = response.getInt("ReturnCode");
                if (returnCode == 0) {

                    //解析数据
                    JSONObject data = response.getJSONObject("Data");
                    myMessageResultVo.setIsShowRedPoint(data.optBoolean("IsShowRedPoint", false));
                    // A missing NewMessageList gives null, which the loop treats as an empty list.
                    JSONArray newMessageList = data.optJSONArray("NewMessageList");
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

                    // The list is only saved; the posted object carries the red-point flag set
                    // above plus whatever the creator put in it, because setNewMessageList is not
                    // called here.
                    controller.messageDaoImp.messageSaveAndroid(list);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted after a non-zero code or a parse failure too; since the object is non-null,
            // case 2 still calls the notice callback.
            Message message = new Message();
            message.what = 2;
            message.obj = myMessageResultVo;
            MyMessageControllerImp.handlerOf(controller).sendMessage(message);

        }
    }

    static class MessageNoticeErrorListener implements Response.ErrorListener {
        MyMessageControllerImp controller;

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Null is posted after reporting the error, and case 2 drops null, so the notice
            // callback hears nothing on network failure.
            VolleyErrorHelper.onErrResponse(volleyError, MyMessageControllerImp.contextOf(controller));
            Message message = new Message();
            message.what = 2;
            message.obj = null;
            MyMessageControllerImp.handlerOf(controller).sendMessage(message);
        }
    }

    static class MemberPictureListener implements Response.Listener<JSONObject> {
        /**
         * Starts null in each new listener and stays null when ReturnCode is non-zero or parsing
         * fails; case 3 then drops it, so the picture callback runs only on success or on a
         * network error.
         */
        String avatar;
        MyMessageControllerImp controller;

        @Override
        public void onResponse(JSONObject response) {
            try {
                int returnCode = response.getInt("ReturnCode");
                if (returnCode == 0) {

                    //解析数据
                    JSONObject data = response.getJSONObject("Data");
                    // A successful reply without an "avatar" key yields "", which case 3 passes
                    // on.
                    avatar = data.optString("avatar", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message message = new Message();
            message.what = 3;
            message.obj = avatar;
            MyMessageControllerImp.handlerOf(controller).sendMessage(message);
        }
    }

    static class MemberPictureErrorListener implements Response.ErrorListener {
        MyMessageControllerImp controller;

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            VolleyErrorHelper.onErrResponse(volleyError, MyMessageControllerImp.contextOf(controller));
            Message message = new Message();
            message.what = 3;
            // An empty string rather than null, so case 3 still calls the picture callback after a
            // network error.
            message.obj = "";
            MyMessageControllerImp.handlerOf(controller).sendMessage(message);
        }
    }
}
