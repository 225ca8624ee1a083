package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.TourContractInfoVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp  {

    /**
     * Sends the contract request(s) for one tour type and reports results to handler as message 7
     * (a TourContractInfoVo or null) and message 6 (contract text or null). Only types 3, 4, 6 and
     * 99 send anything; any other type falls to default and both requests stay null.
     */
    public void getTourContractInfo(final int tourType,TourOrderVo orderVo){
        VolleyHttpRequest requestContent=null;
        VolleyHttpRequest requesInfo=null;
        JSONObject jsonObject;
        final TourContractInfoVo contractInfoVo=new  TourContractInfoVo();
        // These lists are shared by the response callbacks and handed to contractInfoVo, so
        // whatever the callbacks add is what the receiver of message 7 sees.
        final List<DescriptionVo> bookList=new ArrayList<>();
        final List<DescriptionVo> includeList=new ArrayList<>();
        final List<DescriptionVo> excludeList=new ArrayList<>();

        switch (tourType){
            case 3:
                jsonObject=new JSONObject();
                try {
                    jsonObject.put("ProductDept",orderVo.getProductDept());
                    jsonObject.put("Type",orderVo.getContractType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetGroupContract/", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // A nonzero ReturnCode still sends both messages below,
                                    // carrying the empty contractInfoVo and its unset contract
                                    // content, rather than the null sent on a network error.
                                    if (response.optInt("ReturnCode")==0){
                                        contractInfoVo.setContractContent(response.optJSONObject("Data").optString("Resdesc"));
                                        contractInfoVo.setBookNoticeList(bookList);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        contractInfoVo.setSpecialNotice("");
                                    }
                                    // Message 7 goes out before message 6, and the handler gets
                                    // them in that order.
                                    Message msg2=new Message();
                                    msg2.what=7;
                                    msg2.obj=contractInfoVo;
                                    handler.sendMessage(msg2);
                                    Message msg=new Message();
                                    msg.what=6;
                                    msg.obj=contractInfoVo.getContractContent();
                                    handler.sendMessage(msg);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=7;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                        Message msg=new Message();
                        msg.what=6;
                        msg.obj=null;
                        handler.sendMessage(msg);
                    }
                });
                break;
            // Type 4 is the only case that builds two requests: requestContent fills message 6
            // with the contract text and requesInfo fills message 7 with the booking notices and
            // fee lists, so the two messages can arrive in either order.
            case 4:
				/*合同部分接口*/
                try {
                    jsonObject=new JSONObject();
                    jsonObject.put("ContractType",3);
                    jsonObject.put("productID",orderVo.getProductId());
                    // StartTime is sent as a date string such as 2024-05-01, not as a timestamp.
                    jsonObject.put("StartTime", DateTools.dateToString(orderVo.getStartDate(),"yyyy-MM-dd"));
                    jsonObject.put("AdultCount",orderVo.getAdultCount());
                    jsonObject.put("ChildCount",orderVo.getChildCount());
                    jsonObject.put("RoomCount",orderVo.getRoomCount());

                    requestContent=new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetPackageContract/",  jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Starts empty, so a nonzero ReturnCode sends "" in message 6,
                                    // unlike the null sent on a network error.
                                    String content="";
                                    try {
                                        // getInt throws JSONException when ReturnCode is missing;
                                        // that is caught below, and then no message 6 is sent at
                                        // all.
                                        if (response.getInt("ReturnCode")==0) {
                                            content=response.optJSONObject("Data").optString("Resdesc");
                                        }
                                        Message msg=new Message();
                                        msg.what=6;
                                        msg.obj=content;
                                        handler.sendMessage(msg);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Message msg=new Message();
                            msg.what=6;
                            msg.obj=null;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (JSONException e1) {
                    // If building the body fails, requestContent stays null while requesInfo is
                    // still built below.
                    e1.printStackTrace();
                }
                jsonObject=new JSONObject();
                try {
                    jsonObject.put("productID",orderVo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetFreeTourBookingAppendView", jsonObject,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                JSONObject jsonObject;
                                JSONArray bookNoticeArray;
                                JSONArray feeIncludeArray;
                                JSONArray feeExcludeArray;
                                try {
                                    // In this callback message 7 is sent only on ReturnCode 0. Any
                                    // other code sends no message, so the receiver gets neither
                                    // data nor null.
                                    if (response.optInt("ReturnCode")==0) {
                                        jsonObject=response.optJSONObject("Data");
                                        bookNoticeArray=jsonObject.optJSONArray("BookingPolicy");
                                        feeIncludeArray=jsonObject.optJSONArray("FeeInclude");
                                        feeExcludeArray=jsonObject.optJSONArray("FeeExclude");
                                        // Each of the three arrays must be present: optJSONArray
                                        // returns null for a missing key, and length() on null
                                        // would throw.
                                        for (int i=0;i<bookNoticeArray.length();i++){
                                            bookList.add(new DescriptionVo(bookNoticeArray.optJSONObject(i)));
                                        }
                                        for (int i=0;i<feeIncludeArray.length();i++){
                                            includeList.add(new DescriptionVo(feeIncludeArray.optJSONObject(i)));
                                        }
                                        for (int i=0;i<feeExcludeArray.length();i++){
                                            excludeList.add(new DescriptionVo(feeExcludeArray.optJSONObject(i)));
                                        }
                                        contractInfoVo.setBookNoticeList(bookList);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        contractInfoVo.setSpecialNotice(jsonObject.optString("FreeTravelNotice"));
                                        Message msg2=new Message();
                                        msg2.what=7;
                                        msg2.obj=contractInfoVo;
                                        handler.sendMessage(msg2);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=7;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                    }
                });
                break;
            case 6:
            // Types 6 and 99 share the single-contract request and its handling.
            case 99:
                jsonObject=new JSONObject();
                try {
                    jsonObject.put("ProductId",orderVo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                requesInfo =new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Contract/GetSingleContract/", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.optInt("ReturnCode")==0){
                                        // Data is looked up four times and must be present;
                                        // optJSONObject returns null for a missing key.
                                        contractInfoVo.setContractContent(response.optJSONObject("Data").optString("ContractTemplate"));
                                        // This endpoint returns Feature and FeeDetail as plain
                                        // text, so each is put into a one-item list to match the
                                        // list shape of type 4. The exclude list stays empty.
                                        DescriptionVo dNotice=new DescriptionVo();
                                        dNotice.setDescription(response.optJSONObject("Data").optString("Feature"));
                                        bookList.add(dNotice);
                                        contractInfoVo.setBookNoticeList(bookList);
                                        DescriptionVo feeVo=new DescriptionVo();
                                        feeVo.setDescription(response.optJSONObject("Data").optString("FeeDetail"));
                                        includeList.add(feeVo);
                                        contractInfoVo.setFeeIncludeList(includeList);
                                        contractInfoVo.setFeeExcludeList(excludeList);
                                        contractInfoVo.setSpecialNotice(response.optJSONObject("Data").optString("SafetyInstruction"));
                                    }
                                    Message msg2=new Message();
                                    msg2.what=7;
                                    msg2.obj=contractInfoVo;
                                    handler.sendMessage(msg2);
                                    Message msg=new Message();
                                    msg.what=6;
                                    msg.obj=contractInfoVo.getContractContent();
                                    handler.sendMessage(msg);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg2=new Message();
                        msg2.what=7;
                        msg2.obj=null;
                        handler.sendMessage(msg2);
                        Message msg=new Message();
                        msg.what=6;
                        msg.obj=null;
                        handler.sendMessage(msg);
                    }
                });
                break;
            default:
                break;
        }

		/* Add the request to the RequestQueue. */
        cynerixApplication.addToRequestQueue(requestContent,getContext().getClass().getName());
        cynerixApplication.addToRequestQueue(requesInfo,getContext().getClass().getName());
    }
}
