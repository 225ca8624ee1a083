/*
 * Sends the requests for a travel forum to a fixed set of HTTP endpoints and turns each reply into
 * a model object. Each public request method builds a JSON body and queues a Volley request. On a
 * response, it parses the reply with an overload of the same name and posts a Message carrying one
 * of the MSG_AYBANG_* codes to the shared handler. The handler then calls whichever callback field
 * matches that code, so a callback must be set before the reply arrives or the result is dropped.
 * publishLVAndZlp is the exception: it first uploads images synchronously on a new thread through
 * filterImageInfo, then queues the post itself.
 */
package com.cynerix.android.controller.imp.aoyouhelp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangADInfoResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangDeleteThreadResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangIndexTitleResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangPostSupportResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangPreciousDetailResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangPublishZlpResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangRecentTagResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangReplyThreadResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSearchListResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSendThreadResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSupportStatusResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTermsResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTopicListResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangUploadImageResultReceivedCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.aoyouhelp.AYBangIndexTitleVo;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.ImageInfoVo;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousCommentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousContentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousDetailModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousTopicModelVo;
import com.cynerix.android.model.aoyouhelp.TearmModelVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.overseapay.ImageCompress;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;
import com.umeng.socialize.net.utils.Base64;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description aoyoubang相关接口
 */

public class AYBangControllerImp extends BaseControllerImp {

    /**
     * Callback slots, one per request kind. The handler reads each slot only when a message is
     * handled. If a slot is null, its result is silently discarded.
     */
    private OnAYBangADInfoResultReceivedCallback onAYBangADInfoResultReceivedCallback;
    private OnAYBangTermsResultReceivedCallback onAYBangTermsResultReceivedCallback;
    private OnAYBangTopicListResultReceivedCallback onAYBangTopicListResultReceivedCallback;
    private OnAYBangSearchListResultReceivedCallback onAYBangSearchListResultReceivedCallback;
    private OnAYBangIndexTitleResultReceivedCallback onAYBangIndexTitleResultReceivedCallback;
    private OnAYBangPreciousDetailResultReceivedCallback onAYBangPreciousDetailResultReceivedCallback;
    private OnAYBangSupportStatusResultReceivedCallback onAYBangSupportStatusResultReceivedCallback;
    private OnAYBangReplyThreadResultReceivedCallback onAYBangReplyThreadResultReceivedCallback;
    private OnAYBangPostSupportResultReceivedCallback onAYBangPostSupportResultReceivedCallback;
    private OnAYBangDeleteThreadResultReceivedCallback onAYBangDeleteThreadResultReceivedCallback;
    private OnAYBangSendThreadResultReceivedCallback onAYBangSendThreadResultReceivedCallback;
    private OnAYBangUploadImageResultReceivedCallback onAYBangUploadImageResultReceivedCallback;
    private OnAYBangPublishZlpResultReceivedCallback onAYBangPublishZlpResultReceivedCallback;
    private OnAYBangRecentTagResultReceivedCallback onAYBangRecentTagResultReceivedCallback;
    /**
     * Message codes that tie each request to its callback. A request's success path and its error
     * path post the same code, so the handler routes both to one callback. On the error path obj
     * is null.
     */
    public static final int MSG_AYBANG_SUPPORT_STATUS = 1;
    public static final int MSG_AYBANG_AD_INFO = 2;
    public static final int MSG_AYBANG_TERMS = 3;
    public static final int MSG_AYBANG_TOPIC_LIST = 4;
    public static final int MSG_AYBANG_SEARCH_LIST = 5;
    public static final int MSG_AYBANG_INDEX_TITLE = 6;
    public static final int MSG_AYBANG_PRECIOUS_DETAIL = 7;
    public static final int MSG_AYBANG_REPLY_THREAD = 8;
    public static final int MSG_AYBANG_POST_SUPPORT = 9;
    public static final int MSG_AYBANG_DELETE_THREAD = 10;
    public static final int MSG_AYBANG_SEND_THREAD = 11;
    public static final int MSG_AYBANG_UPLOAD_IMG = 12;
    public static final int MSG_AYBANG_PUBLISH_ZLP = 13;
    public static final int MSG_AYBANG_RECENT_TAG = 14;
    /**
     * Board ids sent as "Fid" or "SrchFid". The topic list, tag list, search and sendThread always
     * use "37". replyThread, deleteThread and publishLVAndZlp always use "167".
     * getPreciousDetailContent picks between the two by its type argument.
     */
    public static final String FID_FOR_AYBANG = "37";
    public static final String FID_FOR_ZHANLIPIN = "167";  //战利品
    /**
     * Passes the context to the base class. The request methods use the inherited context and
     * cynerixApplication fields for headers and for the request queue.
     */
    public AYBangControllerImp(Context context) {
        super(context);
    }

    /**
     * @Description 获取点赞状态
     * @param  reply_id  回贴id
     */
    public void getSupportStatus(int reply_id){
        // Body is just {"Pid": reply_id}. A JSONException from put is only printed, so the request
        // would still be sent with whatever was added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Pid",reply_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetSupportStatus",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The parse result is an Integer, or null if parsing threw. The error
                        // listener below also posts null, so the callback cannot tell a network
                        // error from an unparseable reply.
                        Integer result = getSupportStatus(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_SUPPORT_STATUS;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_SUPPORT_STATUS;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Reads "rs" from the "Data" object. ReturnCode is not checked here. A missing Data gives 0,
     * and optInt also gives 0 when rs is absent or not numeric. Null comes back only when an
     * exception is caught, for example when jsonOb itself is null. Example: {"Data":{"rs":1}}
     * returns 1, and {} returns 0.
     */
    public Integer getSupportStatus(JSONObject jsonOb){
        Integer integer = null;
        try {
            JSONObject jsonObject = jsonOb.optJSONObject("Data");
            integer = jsonObject!=null?jsonObject.optInt("rs"):0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integer;
    }
    /**
     * @Description 获取广告
     */
    public void getAYBangADInfo(){
        // The body is an empty JSON object, so the server receives no parameters for this call.
        JSONObject jsonObject = new JSONObject();
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BaseInfo/GetADInfoBySpaceGUID",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Null is posted when ReturnCode is not "0" or Data is missing, as well as
                        // from the error listener.
                        LvTuJinXuanModelVo result = getAYBangADInfo(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_AD_INFO;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_AD_INFO;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * ReturnCode is compared as a string. optString yields "" when the key is absent, so a missing
     * code counts as failure. getJSONObject throws when Data is absent or not an object; that
     * exception is caught and the method returns null.
     */
    public LvTuJinXuanModelVo getAYBangADInfo(JSONObject josnOb){
        LvTuJinXuanModelVo lvTuJinXuanModelVo = null;
        try {
            if(josnOb.optString("ReturnCode").equals("0"))
            {
                lvTuJinXuanModelVo = new LvTuJinXuanModelVo(josnOb.getJSONObject("Data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lvTuJinXuanModelVo;
    }
    /**
     * @Description 游记专题
     * @param  takeTermCount  返回专题个数
     * @param  lastTakedTermNumber   上一页最后期号，没有传0，取最新一期
     */
    public void getAYBangTerms(int takeTermCount,int lastTakedTermNumber){
        // Both paging values go in as ints. The caller keeps track of the last term number
        // received to fetch the next page.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("takeTermCount",takeTermCount);
            jsonObject.put("lastTakedTermNumber",lastTakedTermNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/AYBang/GetTerms",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list may be empty; that differs from null, which means failure.
                        List<TearmModelVo> result = getAYBangTerms(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_TERMS;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_TERMS;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * There are three outcomes. Null comes back for a non-"0" ReturnCode or any exception. An
     * empty list comes back when Data is missing or is not an array. Otherwise the list holds one
     * TearmModelVo per array element, in order. optJSONObject(i) yields null for a non-object
     * element, and that null is handed to the TearmModelVo constructor.
     */
    public List<TearmModelVo> getAYBangTerms(JSONObject josnOb){
        List<TearmModelVo> list = null;
        try {
            if(!josnOb.optString("ReturnCode").equals("0"))
            {
                return null;
            }
            else
            {
                list = new ArrayList<>();
                JSONArray array = josnOb.optJSONArray("Data");
                if(array!=null) {
                    for (int i=0;i<array.length();i++) {
                        list.add(new TearmModelVo(array.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }
    /**
     * @Description 获取精选、经典详情内容
     * @param  type    类型，2、3 使用板块 37，其余使用 167
     * @param  topicId  帖子id
     * @param  pageNo   页码号
     * @param  pageSize  页码大小
     */
    public void getPreciousDetailContent(final int type,String topicId, int pageNo, int pageSize){
        // Example: type 2 or 3 sends Fid "37", while 0, 1 or any other value sends "167". Order is
        // always 0.
        JSONObject jsonObject = new JSONObject();
        try {
            if(type==3||type==2){
                jsonObject.put("Fid",FID_FOR_AYBANG);
            }else {
                jsonObject.put("Fid",FID_FOR_ZHANLIPIN);
            }
            jsonObject.put("TopicId",topicId);
            jsonObject.put("PageNo",pageNo);
            jsonObject.put("PageSize",pageSize);
            jsonObject.put("Order",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetPostList",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // type is final so this anonymous listener can capture it. The parser
                        // needs it to decide which topic content items to drop.
                        PreciousDetailModelVo result = getPreciousDetailContent(response,type);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_PRECIOUS_DETAIL;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_PRECIOUS_DETAIL;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Parses Data twice. data is the source copy. modelVo is the object returned, and its topic
     * content and reply list are cleared and rebuilt from data's lists through two filters. Any
     * exception, including a null pointer from a missing topic or reply_content, makes the whole
     * method return null rather than a partly filtered result.
     */
    public PreciousDetailModelVo getPreciousDetailContent(JSONObject josnOb,int type){
        PreciousDetailModelVo modelVo = null;
        try {
            if(!josnOb.optString("ReturnCode").equals("0")) {
                return null;
            }
            else {
                PreciousDetailModelVo data = new PreciousDetailModelVo(josnOb.optJSONObject("Data"));
                // modelVo is the copy handed to the callback. The filter loops below iterate
                // data's lists while clearing and refilling modelVo's lists.
                modelVo = new PreciousDetailModelVo(josnOb.optJSONObject("Data"));
                if(data!=null)
                {
                    // Copies the scalar header fields from the source copy onto the returned copy.
                    modelVo.setBoardId(data.getBoardId());
                    modelVo.setErrcode(data.getErrcode());
                    modelVo.setForumName(data.getForumName());
                    modelVo.setHas_next(data.getHas_next());
                    modelVo.setIcon_url(data.getIcon_url());
                    modelVo.setId(data.getId());
                    modelVo.setImg_url(data.getImg_url());
                    modelVo.setPage(data.getPage());
                    modelVo.setRs(data.getRs());
                    modelVo.setTotal_num(data.getTotal_num());
                    PreciousTopicModelVo topic = data.getTopic();
                    // Topic filter. For type 0 or 1, content items whose own type is 0 are left
                    // out; any other type keeps every item. Example: content types [0, 1, 2] with
                    // type 1 gives [1, 2], while with type 3 it gives [0, 1, 2]. If
                    // modelVo.getTopic() were null here, the exception is caught and null is
                    // returned.
                    if(topic!=null&&topic.getContent()!=null){
                        modelVo.getTopic().getContent().clear();
                        for (PreciousContentModelVo cmodel:topic.getContent()) {
                            if(type==0||type==1){
                                if(cmodel.getType()!=0){
                                    //type 为 0 或 1 时，屏蔽掉内容 type 为 0 的项
                                    modelVo.getTopic().getContent().add(cmodel);
                                }
                            }else {
                                modelVo.getTopic().getContent().add(cmodel);
                            }

                        }
                    }
                }
               // Reply filter, applied for every type. A reply is kept only if at least one of its
               // reply_content items has type 0. The break stops a reply from being added twice.
               // Example: replies A=[1,0,0] and B=[1,2] give a list holding only A, once.
               if(data.getList()!=null){
                   modelVo.getList().clear();
                   for ( PreciousCommentModelVo m :data.getList()){
                       for(PreciousContentModelVo cm  : m.getReply_content()){
                            if(cm.getType()==0){
                               modelVo.getList().add(m);
                                break;
                            }
                       }
                   }
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return modelVo;
    }
    /**
     * @Description 遨游墩列表
     */
    public void getAYBangTopicList(int pageNo, int pageSize,String sortBy){
        // The flags IsRatio 1, IsImageList 0 and TopOrder 0 are fixed. sortBy is passed through as
        // given. With Android's org.json, putting a null value removes the key, so a null sortBy
        // sends no Sortby at all.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Fid",FID_FOR_AYBANG);
            jsonObject.put("PageNo",pageNo);
            jsonObject.put("PageSize",pageSize);
            jsonObject.put("IsRatio",1);
            jsonObject.put("IsImageList",0);
            jsonObject.put("TopOrder",0);
            jsonObject.put("Sortby",sortBy);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetTopicList",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The result is null when ReturnCode is not "0".
                        AYBangTopicVo result = getAYBangTopicList(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_TOPIC_LIST;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_TOPIC_LIST;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Shared parser for getAYBangTopicList and getAYBangTopicListForTag. It returns null unless
     * ReturnCode is "0". A missing Data still reaches the AYBangTopicVo constructor as null,
     * because optJSONObject does not throw.
     */
    public AYBangTopicVo getAYBangTopicList(JSONObject jsonOb){
        AYBangTopicVo cyneRixBModelVo = null;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                cyneRixBModelVo = new AYBangTopicVo(jsonOb.optJSONObject("Data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cyneRixBModelVo;
    }
    /**
     * @Description 根据标签获取相关遨游墩列表
     */
    public void getAYBangTopicListForTag(int pageNo, int pageSize,String type){
        // Same body as getAYBangTopicList, but Sortby is always "new". The two filter keys are
        // added only for a non-null type. A null type therefore gives the unfiltered newest list,
        // and the type string goes in as FilterId unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Fid",FID_FOR_AYBANG);
            jsonObject.put("PageNo",pageNo);
            jsonObject.put("PageSize",pageSize);
            jsonObject.put("IsRatio",1);
            jsonObject.put("IsImageList",0);
            jsonObject.put("TopOrder",0);
            jsonObject.put("Sortby","new");
            if(type!=null) {
                jsonObject.put("FilterType","typeid");
                jsonObject.put("FilterId", type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetTopicList",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Reuses the topic list parser and MSG_AYBANG_TOPIC_LIST, so results from
                        // both list methods reach the same topic list callback. A caller that
                        // issues both cannot tell which request a result belongs to.
                        AYBangTopicVo result = getAYBangTopicList(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_TOPIC_LIST;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_TOPIC_LIST;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /********
     * @Description 遨游墩搜索
     * @param keyword   搜索关键字
     * @param pageNo    页码号
     * @param pageSize  页码大小
     */
    public void getAYBangSearchList(String keyword, int pageNo, int pageSize) {
        // Search names the board under "SrchFid" rather than "Fid". A null keyword removes the
        // Keyword key, as put does with null values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SrchFid",FID_FOR_AYBANG);
            jsonObject.put("Keyword",keyword);
            jsonObject.put("PageNo",pageNo);
            jsonObject.put("PageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetSearchList",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        AYBangTopicVo result = getAYBangSearchList(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_SEARCH_LIST;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_SEARCH_LIST;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Same parsing as getAYBangTopicList: null unless ReturnCode is "0".
     */
    public AYBangTopicVo getAYBangSearchList(JSONObject jsonOb){
        AYBangTopicVo cyneRixBModelVo = null;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                cyneRixBModelVo = new AYBangTopicVo(jsonOb.optJSONObject("Data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cyneRixBModelVo;
    }

    /**
     * @Description 获取遨游BBS 顶部title数据
     */
    public void getAYBangIndexTitle(){
        // The body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetCyneRixBIndexTitle",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<AYBangIndexTitleVo> result = getAYBangIndexTitle(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_INDEX_TITLE;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_INDEX_TITLE;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Same outcomes as getAYBangTerms. Null means failure, and an empty list means a successful
     * reply whose Data is not an array.
     */
    public List<AYBangIndexTitleVo> getAYBangIndexTitle(JSONObject josnOb){
        List<AYBangIndexTitleVo> list = null;
        try {
            if(!josnOb.optString("ReturnCode").equals("0"))
            {
                return null;
            }
            else
            {
                list = new ArrayList<>();
                JSONArray array = josnOb.optJSONArray("Data");
                if(array!=null) {
                    for (int i1=0;i1<array.length();i1++) {
                        list.add(new AYBangIndexTitleVo(array.optJSONObject(i1)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * @Description 游记回贴
     * @param topic_id 主贴id
     * @param subject 副标题
     * @param message 回贴内容
     */
    public void replyThread(String topic_id,String subject,String message) {
        // Replies always go to board "167". isQuote and isShowPosition are sent as the int 1,
        // unlike sendThread, which sends these flags as strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Fid",FID_FOR_ZHANLIPIN);
            jsonObject.put("TID",topic_id);
            jsonObject.put("Subject",subject);
            jsonObject.put("Message",message);
            jsonObject.put("isQuote",1);
            jsonObject.put("isShowPosition",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/ReplyThread",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The boolean is encoded as "ok" or null. A successful reply therefore
                        // carries a non-null obj, while a failed ReturnCode and a network error
                        // both carry null.
                        boolean result = replyThread(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_REPLY_THREAD;
                        msg.obj = result?"ok":null;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_REPLY_THREAD;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns true only when ReturnCode is the string "0". A missing code or any other value gives
     * false.
     */
    public boolean replyThread(JSONObject jsonOb){
        boolean bool = false;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }


    /**
     * @Description 回贴点赞
     * @param topic_id 主贴id
     * @param post_id 回贴id
     */
    public void postSupport(String topic_id,String post_id) {
        // The body has Pid and Tid plus two fixed strings, Action "support" and Type "post". No
        // Fid is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Pid",post_id);
            jsonObject.put("Tid",topic_id);
            jsonObject.put("Action","support");
            jsonObject.put("Type","post");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/PostSupport",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // obj is a Boolean on any response and null on a network error.
                        boolean result = postSupport(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_POST_SUPPORT;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_POST_SUPPORT;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns true only for ReturnCode "0".
     */
    public boolean postSupport(JSONObject jsonOb){
        boolean bool = false;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }
    /**
     * @Description 回帖删除
     * @param topic_id 主贴id
     * @param post_id 回贴id
     */
    public void deleteThread(String topic_id,String post_id) {
        // Deletion names board "167" together with both ids.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Fid",FID_FOR_ZHANLIPIN);
            jsonObject.put("Pid",post_id);
            jsonObject.put("Tid",topic_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/DeleteThread",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // obj is a Boolean on any response and null on a network error.
                        boolean result = deleteThread(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_DELETE_THREAD;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_DELETE_THREAD;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns true only for ReturnCode "0".
     */
    public boolean deleteThread(JSONObject jsonOb){
        boolean bool = false;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * @Description 遨游墩发贴
     * @param subject 副标题
     * @param message 内容
     * @param classificationType_id 遨游墩分类id
     */
    public void sendThread(String subject,String message,int classificationType_id) {
        // New threads go to board "37" with a fixed cityName literal and PlatType "5". isQuote and
        // isShowPosition go in as strings here. classificationType_id is sent under "TypeID" as an
        // int.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Fid",FID_FOR_AYBANG);
            jsonObject.put("TypeID",classificationType_id);
            jsonObject.put("Subject",subject);
            jsonObject.put("Message",message);
            jsonObject.put("cityName","问答");
            jsonObject.put("PlatType","5");
            jsonObject.put("isQuote","0");
            jsonObject.put("isShowPosition","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/SendThread",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // obj is a Boolean on any response and null on a network error.
                        boolean result = sendThread(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_SEND_THREAD;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_SEND_THREAD;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns true only for ReturnCode "0".
     */
    public boolean sendThread(JSONObject jsonOb){
        boolean bool = false;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }


    /**
     * 游记上传图片
     * @param data 图片数据
     */
    public void uploadImg(byte[] data){
        // The name is the current millisecond clock in decimal. Example: a reading of 123456 gives
        // "123456". The whole image is Base64-encoded in memory before the request is built.
        JSONObject jsonObject = new JSONObject();
        try {
            String fileName = String.format("%d",System.currentTimeMillis());
            String strBase64 = Base64.encodeBase64String(data);
            jsonObject.put("AttachData",strBase64);
            jsonObject.put("CoverImg",fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/AddAttachment",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Parsed with uploadImgAction, which reads Data as a single object.
                        ImageInfoVo result = uploadImgAction(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_UPLOAD_IMG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_UPLOAD_IMG;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns an ImageInfoVo only for ReturnCode "0". This reads Data as one object, whereas
     * filterImageInfo reads the reply of the same endpoint as an array.
     */
    public ImageInfoVo uploadImgAction(JSONObject jsonOb){
        ImageInfoVo imageInfoVo = null;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                imageInfoVo = new ImageInfoVo(jsonOb.optJSONObject("Data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageInfoVo;
    }

    /**
     * 旅游吧发布
     * @param createType 0是遨游笔，1是战利品
     * @param tagText 【tag，多个用,号隔开】
     * @param message 标题及内容
     * @param cityName 地址
     * @param imageList 要上传的图片
     * @param context 上下文
     */
    public void publishLVAndZlp(final int createType,final String tagText,final String message,final String cityName,
                                final List<Uri> imageList,final Context context){
        // The work runs on a new thread because filterImageInfo blocks on each upload. Results
        // still travel through handler.sendMessage, so the callback does not run on this worker
        // thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // This check aborts when fewer images were kept than URIs were given. Example: 3
                // URIs with one failed or id-less upload gives 2 < 3, so null is posted and
                // nothing is sent. An empty URI list passes (0 < 0 is false). A null list makes
                // filterImageInfo throw inside its try, which returns an empty list; the imageList
                // != null guard then lets the post go out with an empty Attachment array.
                List<ImageInfoVo> listImage = filterImageInfo(cynerixApplication.getHeaders(),imageList,context);
                if(imageList!=null&&listImage.size()<imageList.size()){
                    Message failMsg = new Message();
                    failMsg.what = MSG_AYBANG_PUBLISH_ZLP;
                    failMsg.obj = null;
                    handler.sendMessage(failMsg);
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Fid",FID_FOR_ZHANLIPIN);
                    // createType 0 sends Tags and TypeID 367. Any other value sends TypeID 223 and
                    // no Tags.
                    if(createType==0){
                        //0是遨游笔，1是战利品
                        jsonObject.put("Tags",tagText);//【tag，多个用,号隔开】
                        jsonObject.put("TypeID",367);
                    }else {
                        jsonObject.put("TypeID",223);
                    }
                    // The same text fills both Subject and Message.
                    jsonObject.put("Subject",message);//题目
                    jsonObject.put("Message",message);//内容
                    jsonObject.put("cityName",cityName);//地址
                    // PlatType, isQuote and isShowPosition are ints here, unlike the strings used
                    // by sendThread.
                    jsonObject.put("PlatType",1);
                    jsonObject.put("isQuote",0);
                    jsonObject.put("isShowPosition",1);
                    // One Attachment entry per kept image, in upload order, each pairing the
                    // server image id and URL with AttachType 1.
                    JSONArray jsonArray = new JSONArray();
                    for (ImageInfoVo imageInfoVo :listImage) {
                        JSONObject object = new JSONObject();
                        object.put("Aid",imageInfoVo.getImgId());
                        object.put("AttachUrl",imageInfoVo.getUrlName());
                        object.put("AttachType",1);
                        jsonArray.put(object);
                    }
                    jsonObject.put("Attachment",jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posts to the same SendThread endpoint as sendThread, but with the body built
                // above.
                VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/SendThread",
                        jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Encoded as "ok" or null, like replyThread, so a failed
                                // ReturnCode and a network error both arrive as null.
                                boolean result = publishLVAndZlp(response);
                                Message msg = new Message();
                                msg.what = MSG_AYBANG_PUBLISH_ZLP;
                                msg.obj = result?"ok":null;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_PUBLISH_ZLP;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                // context here is the method parameter, which shadows the inherited field of the
                // same name.
                cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
            }
        });
        t.start();

    }

    /**
     * Returns true only for ReturnCode "0".
     */
    public boolean publishLVAndZlp(JSONObject jsonOb){
        boolean bool = false;
        try {
            if(jsonOb.optString("ReturnCode").equals("0"))
            {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Uploads the URIs one at a time and blocks on each upload. Each image is compressed to at
     * most half the display size, Base64-encoded and posted. Every returned entry with a non-empty
     * image id is collected. Any exception ends the loop and returns what has been collected so
     * far. Example: if the third of four URIs times out, at most the first two uploads' entries
     * come back, and the caller's size check treats that as failure.
     */
    public List<ImageInfoVo> filterImageInfo(Header[] headers, List<Uri> uriList,Context context){
        List<ImageInfoVo> imageList = new ArrayList<ImageInfoVo>();
        try {
            JSONObject paramJsonObject = null;
            int i = 0;

            // The WindowManager is looked up once, outside the loop. Calling this method with a
            // null context throws before any upload, and it returns an empty list.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            for (Uri uri : uriList ) {
                ImageCompress imageCompress = new ImageCompress();
                ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
                options.uri = uri;
                // The limits are half the default display. Example: a 1080×1920 display gives
                // maxWidth 540 and maxHeight 960.
                options.maxWidth = wm.getDefaultDisplay().getWidth()/2;
                options.maxHeight = wm.getDefaultDisplay().getHeight()/2;
                Bitmap bitmap= imageCompress.compressFromUri(context, options);
                byte[] data = AppUtils.Bitmap2Bytes(bitmap);
                paramJsonObject = new JSONObject();
                // The name is epoch seconds followed by a counter. ++i starts the counter at 1, so
                // names stay distinct within one call. Example: seconds 1000 with i 2 gives
                // "10002.jpg".
                String fileName = String.format("%d%d.jpg",System.currentTimeMillis()/1000,++i);
                String strBase64 = Base64.encodeBase64String(data);
                paramJsonObject.put("AttachData",strBase64);
                paramJsonObject.put("CoverImg",fileName);
                // 同步上传，调用方需在后台线程中执行
                JSONObject imgResult = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travelapi.example/api35/BBS/AddAttachment", paramJsonObject);
                // Logs the whole upload reply. A null reply would throw here and end the loop
                // through the catch-all below.
                LogTools.d(this, "ImageInfo+" + imgResult.toString());
                // Unlike uploadImgAction, Data is read as an array here. An upload with a non-"0"
                // code adds nothing. An entry without an image id is skipped, so it counts as a
                // missing image in the caller's size check. One reply with several valid entries
                // adds several items.
                if(imgResult.optString("ReturnCode").equals("0")){
                    JSONArray imgArray = imgResult.optJSONArray("Data");
                    if(imgArray!=null) {
                        for (int ii=0;ii<imgArray.length();ii++){
                            ImageInfoVo imageInfo = new ImageInfoVo(imgArray.optJSONObject(ii));
                            if (imageInfo.getImgId()!=null&&imageInfo.getImgId().length()>0)
                                imageList.add(imageInfo);
                        }
                    }
                }
            }
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }


    /**
     * 游记最近标签
     */
    public void getRecentUseTag(){
        // The body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travelapi.example/api35/BBS/GetRecentUseTag",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<String> result = getRecentUseTag(response);
                        Message msg = new Message();
                        msg.what = MSG_AYBANG_RECENT_TAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = MSG_AYBANG_RECENT_TAG;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(volleyHttpRequest, context);
    }
    /**
     * Returns an empty list for a non-"0" ReturnCode. It returns null when Data is missing, or on
     * any exception, such as a non-object element in the array. Otherwise it returns each
     * element's tagName in order. Example:
     * {"ReturnCode":"0","Data":{"list":[{"tagName":"a"},{"tagName":"b"}]}} gives ["a","b"].
     * optString yields "" for an element without tagName.
     */
    public List<String> getRecentUseTag(JSONObject josnOb){
        List<String> list = null;
        try {
            list = new ArrayList<>();
            if(!josnOb.optString("ReturnCode").equals("0"))
            {
            }
            else
            {
                JSONObject dataObject = josnOb.optJSONObject("Data");
                if(dataObject==null)return null;
                JSONArray array = dataObject.optJSONArray("list");
                if(array!=null) {
                    for (int i=0;i<array.length();i++) {
                        list.add(array.optJSONObject(i).optString("tagName"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * Plain accessors for the callback slots. A setter replaces any earlier callback of its kind.
     * A result already posted but not yet handled goes to whichever callback is set at handling
     * time.
     */
    public OnAYBangADInfoResultReceivedCallback getOnAYBangADInfoResultReceivedCallback() {
        return onAYBangADInfoResultReceivedCallback;
    }

    public void setOnAYBangADInfoResultReceivedCallback(OnAYBangADInfoResultReceivedCallback onAYBangADInfoResultReceivedCallback) {
        this.onAYBangADInfoResultReceivedCallback = onAYBangADInfoResultReceivedCallback;
    }

    public OnAYBangTermsResultReceivedCallback getOnAYBangTermsResultReceivedCallback() {
        return onAYBangTermsResultReceivedCallback;
    }

    public void setOnAYBangTermsResultReceivedCallback(OnAYBangTermsResultReceivedCallback onAYBangTermsResultReceivedCallback) {
        this.onAYBangTermsResultReceivedCallback = onAYBangTermsResultReceivedCallback;
    }

    public OnAYBangTopicListResultReceivedCallback getOnAYBangTopicListResultReceivedCallback() {
        return onAYBangTopicListResultReceivedCallback;
    }

    public void setOnAYBangTopicListResultReceivedCallback(OnAYBangTopicListResultReceivedCallback onAYBangTopicListResultReceivedCallback) {
        this.onAYBangTopicListResultReceivedCallback = onAYBangTopicListResultReceivedCallback;
    }

    public OnAYBangSearchListResultReceivedCallback getOnAYBangSearchListResultReceivedCallback() {
        return onAYBangSearchListResultReceivedCallback;
    }

    public void setOnAYBangSearchListResultReceivedCallback(OnAYBangSearchListResultReceivedCallback onAYBangSearchListResultReceivedCallback) {
        this.onAYBangSearchListResultReceivedCallback = onAYBangSearchListResultReceivedCallback;
    }

    public OnAYBangIndexTitleResultReceivedCallback getOnAYBangIndexTitleResultReceivedCallback() {
        return onAYBangIndexTitleResultReceivedCallback;
    }

    public void setOnAYBangIndexTitleResultReceivedCallback(OnAYBangIndexTitleResultReceivedCallback onAYBangIndexTitleResultReceivedCallback) {
        this.onAYBangIndexTitleResultReceivedCallback = onAYBangIndexTitleResultReceivedCallback;
    }

    public OnAYBangPreciousDetailResultReceivedCallback getOnAYBangPreciousDetailResultReceivedCallback() {
        return onAYBangPreciousDetailResultReceivedCallback;
    }

    public void setOnAYBangPreciousDetailResultReceivedCallback(OnAYBangPreciousDetailResultReceivedCallback onAYBangPreciousDetailResultReceivedCallback) {
        this.onAYBangPreciousDetailResultReceivedCallback = onAYBangPreciousDetailResultReceivedCallback;
    }

    public OnAYBangSupportStatusResultReceivedCallback getOnAYBangSupportStatusResultReceivedCallback() {
        return onAYBangSupportStatusResultReceivedCallback;
    }

    public void setOnAYBangSupportStatusResultReceivedCallback(OnAYBangSupportStatusResultReceivedCallback onAYBangSupportStatusResultReceivedCallback) {
        this.onAYBangSupportStatusResultReceivedCallback = onAYBangSupportStatusResultReceivedCallback;
    }

    public OnAYBangReplyThreadResultReceivedCallback getOnAYBangReplyThreadResultReceivedCallback() {
        return onAYBangReplyThreadResultReceivedCallback;
    }

    public void setOnAYBangReplyThreadResultReceivedCallback(OnAYBangReplyThreadResultReceivedCallback onAYBangReplyThreadResultReceivedCallback) {
        this.onAYBangReplyThreadResultReceivedCallback = onAYBangReplyThreadResultReceivedCallback;
    }

    public OnAYBangPostSupportResultReceivedCallback getOnAYBangPostSupportResultReceivedCallback() {
        return onAYBangPostSupportResultReceivedCallback;
    }

    public void setOnAYBangPostSupportResultReceivedCallback(OnAYBangPostSupportResultReceivedCallback onAYBangPostSupportResultReceivedCallback) {
        this.onAYBangPostSupportResultReceivedCallback = onAYBangPostSupportResultReceivedCallback;
    }

    public OnAYBangDeleteThreadResultReceivedCallback getOnAYBangDeleteThreadResultReceivedCallback() {
        return onAYBangDeleteThreadResultReceivedCallback;
    }

    public void setOnAYBangDeleteThreadResultReceivedCallback(OnAYBangDeleteThreadResultReceivedCallback onAYBangDeleteThreadResultReceivedCallback) {
        this.onAYBangDeleteThreadResultReceivedCallback = onAYBangDeleteThreadResultReceivedCallback;
    }

    public OnAYBangSendThreadResultReceivedCallback getOnAYBangSendThreadResultReceivedCallback() {
        return onAYBangSendThreadResultReceivedCallback;
    }

    public void setOnAYBangSendThreadResultReceivedCallback(OnAYBangSendThreadResultReceivedCallback onAYBangSendThreadResultReceivedCallback) {
        this.onAYBangSendThreadResultReceivedCallback = onAYBangSendThreadResultReceivedCallback;
    }

    public OnAYBangUploadImageResultReceivedCallback getOnAYBangUploadImageResultReceivedCallback() {
        return onAYBangUploadImageResultReceivedCallback;
    }

    public void setOnAYBangUploadImageResultReceivedCallback(OnAYBangUploadImageResultReceivedCallback onAYBangUploadImageResultReceivedCallback) {
        this.onAYBangUploadImageResultReceivedCallback = onAYBangUploadImageResultReceivedCallback;
    }

    public OnAYBangPublishZlpResultReceivedCallback getOnAYBangPublishZlpResultReceivedCallback() {
        return onAYBangPublishZlpResultReceivedCallback;
    }

    public void setOnAYBangPublishZlpResultReceivedCallback(OnAYBangPublishZlpResultReceivedCallback onAYBangPublishZlpResultReceivedCallback) {
        this.onAYBangPublishZlpResultReceivedCallback = onAYBangPublishZlpResultReceivedCallback;
    }

    public OnAYBangRecentTagResultReceivedCallback getOnAYBangRecentTagResultReceivedCallback() {
        return onAYBangRecentTagResultReceivedCallback;
    }

    public void setOnAYBangRecentTagResultReceivedCallback(OnAYBangRecentTagResultReceivedCallback onAYBangRecentTagResultReceivedCallback) {
        this.onAYBangRecentTagResultReceivedCallback = onAYBangRecentTagResultReceivedCallback;
    }

    /**
     * Handler() with no argument binds to the Looper of the thread that constructs this
     * controller, and throws if that thread has none. Every callback therefore runs on that
     * thread, including results that publishLVAndZlp posts from its worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the callback. obj is cast to the type its request method stored
            // there, or it is null on a network error or a failed parse.
            switch (msg.what){
                case MSG_AYBANG_SUPPORT_STATUS:
                    if(onAYBangSupportStatusResultReceivedCallback !=null) onAYBangSupportStatusResultReceivedCallback.onReceived((Integer)msg.obj);
                    break;
                case MSG_AYBANG_AD_INFO:
                    if(onAYBangADInfoResultReceivedCallback!=null) onAYBangADInfoResultReceivedCallback.onReceived((LvTuJinXuanModelVo)msg.obj);
                    break;
                case MSG_AYBANG_TERMS:
                    // An unchecked cast. Null reaches the callback both for failures and for a
                    // non-"0" ReturnCode.
                    if(onAYBangTermsResultReceivedCallback!=null) onAYBangTermsResultReceivedCallback.onReceived((List<TearmModelVo>)msg.obj);
                    break;
                case MSG_AYBANG_TOPIC_LIST:
                    if(onAYBangTopicListResultReceivedCallback!=null) onAYBangTopicListResultReceivedCallback.onReceived((AYBangTopicVo)msg.obj);
                    break;
                case MSG_AYBANG_SEARCH_LIST:
                    if(onAYBangSearchListResultReceivedCallback!=null) onAYBangSearchListResultReceivedCallback.onReceived((AYBangTopicVo)msg.obj);
                    break;
                case MSG_AYBANG_INDEX_TITLE:
                    if(onAYBangIndexTitleResultReceivedCallback!=null) onAYBangIndexTitleResultReceivedCallback.onReceived((List<AYBangIndexTitleVo>)msg.obj);
                    break;
                case MSG_AYBANG_PRECIOUS_DETAIL:
                    if(onAYBangPreciousDetailResultReceivedCallback!=null) onAYBangPreciousDetailResultReceivedCallback.onReceived((PreciousDetailModelVo)msg.obj);
                    break;
                case MSG_AYBANG_REPLY_THREAD:
                    if(onAYBangReplyThreadResultReceivedCallback!=null) onAYBangReplyThreadResultReceivedCallback.onReceived(msg.obj==null);
                    break;
                case MSG_AYBANG_POST_SUPPORT:
                    // Boolean.TRUE.equals turns null (a network error) and FALSE (a non-"0"
                    // ReturnCode) alike into false.
                    if(onAYBangPostSupportResultReceivedCallback!=null) onAYBangPostSupportResultReceivedCallback.onReceived(Boolean.TRUE.equals(msg.obj));
                    break;
                case MSG_AYBANG_DELETE_THREAD:
                    // Same mapping as for support: only a Boolean TRUE becomes true.
                    if(onAYBangDeleteThreadResultReceivedCallback!=null) onAYBangDeleteThreadResultReceivedCallback.onReceived(Boolean.TRUE.equals(msg.obj));
                    break;
                case MSG_AYBANG_SEND_THREAD:
                    if(onAYBangSendThreadResultReceivedCallback!=null) onAYBangSendThreadResultReceivedCallback.onReceived(!Boolean.TRUE.equals(msg.obj));
                    break;
                case MSG_AYBANG_PUBLISH_ZLP:
                    // True only when every image uploaded and SendThread returned "0". An upload
                    // shortfall, a network error or a failed code all post null.
                    if(onAYBangPublishZlpResultReceivedCallback!=null) onAYBangPublishZlpResultReceivedCallback.onReceived(msg.obj!=null);
                    break;
                case MSG_AYBANG_RECENT_TAG:
                    // For this case the callback gets three things: null for a network error, a
                    // missing Data or a parse failure; an empty list for a non-"0" ReturnCode; and
                    // the tag names otherwise.
                    if(onAYBangRecentTagResultReceivedCallback!=null) onAYBangRecentTagResultReceivedCallback.onReceived((List<String>)msg.obj);
                    break;
            }
        }
    };
}
