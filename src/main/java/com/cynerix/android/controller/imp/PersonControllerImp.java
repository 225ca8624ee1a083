/*
 * Handles the traveller-management requests: fetching the member's traveller list, adding or
 * updating a traveller, deleting one, converting a name to pinyin and loading a country's
 * provinces. Each method builds a JSON body, queues a Volley request through the application
 * object, and posts the parsed reply, or a failure value, to one Handler keyed by the MSG_
 * constants. The handler routes each code to one of three listeners: list, add and delete results
 * go to OnPersonControllerCallback, pinyin to OnPersonPinYinControllerCallback, and provinces to
 * OnProvinceControllerCallback. Every method except getTravellerList does its work on a new
 * thread.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.PersonBusinessImp;
import com.cynerix.android.controller.callback.OnPersonControllerCallback;
import com.cynerix.android.controller.callback.OnPersonPinYinControllerCallback;
import com.cynerix.android.controller.callback.OnProvinceControllerCallback;
import com.cynerix.android.controller.callback.OnVoucherListReceived;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonOperationParam;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProvinceVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonControllerImp extends BaseControllerImp {

    /**
     * Turns each reply into the value that is posted to the handler.
     */
    private PersonBusinessImp personBusinessImp;
    /**
     * Receives list, add/update and delete results. It is checked for null only when a message is
     * handled.
     */
    private OnPersonControllerCallback onPersonControllerCallback;
    private OnVoucherListReceived onVoucherListReceived;
    private OnPersonPinYinControllerCallback onPersonPinYinControllerCallback;
    /**
     * Handler codes, unique within this class. Each code decides which listener handleMessage
     * calls and which type it casts msg.obj to.
     */
    public static final int MSG_GET_TRAVELLER_LIST=1;
    public static final int MSG_GET_TICKET_ORDER_DETAIL=2;
    public static final int MSG_GET_ADD_TRAVELLER_RESULT=3;
    public static final int MSG_SET_DELETE_TRAVELLER_RESULT=4;
    public static final int MSG_GET_TRAVELLER_NAME_PINYIN=5;
    public static final int MSG_GET_PROVINCE=6;

    /**
     * Receives only MSG_GET_PROVINCE results.
     */
    private OnProvinceControllerCallback provinceControllerCallback;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this controller.
     * Build the controller on a thread with a Looper, because every listener call happens there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The msg.obj casts are unchecked, and the senders keep them consistent. List codes
            // carry a list or null. Add and delete carry a Boolean that is false on error and
            // never null. Pinyin carries the parsed String, or null on error.
            switch (msg.what)
            {
                case MSG_GET_TRAVELLER_LIST:
                    if (onPersonControllerCallback!=null)
                    {
                        onPersonControllerCallback.onTravellerListReceived((List<PersonVo>)msg.obj);
                    }
                    break;
                case MSG_GET_TICKET_ORDER_DETAIL:
                    if (onPersonControllerCallback!=null)
                    {
                        onPersonControllerCallback.onTicketOrderReceived((OrderDetailVo) msg.obj);
                    }
                    break;
                case MSG_GET_ADD_TRAVELLER_RESULT:
                    if (onPersonControllerCallback!=null)
                    {
                        onPersonControllerCallback.onAddTravellerCompleted((Boolean) msg.obj);
                    }
                    break;
                case MSG_SET_DELETE_TRAVELLER_RESULT:
                    if (onPersonControllerCallback!=null)
                    {
                        onPersonControllerCallback.onTravelerDelete((Boolean) msg.obj);
                    }
                    break;
                case MSG_GET_TRAVELLER_NAME_PINYIN:
                    if (onPersonPinYinControllerCallback!=null)
                    {
                        onPersonPinYinControllerCallback.onTravellerPinYinReceived((String) msg.obj);
                    }
                    break;
                case MSG_GET_PROVINCE:
                    if (provinceControllerCallback!=null) {
                        provinceControllerCallback.onProvinceReceived((List<ProvinceVo>) msg.obj);
                    }
                    break;

            }
        }
    };

    public PersonControllerImp(Context context) {
        super(context);
        personBusinessImp=new PersonBusinessImp();
    }

    /**
     * 获取旅客列表
     * @param headers
     * @param vo
     */
    public void getTravellerList(final Header[] headers,PersonVo vo) {
        // No worker thread is started here: the body is built and queued on the caller's thread.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("memberID", -1);
            // Asks for one fixed page, index 1 with size 100; no further pages are fetched by this
            // method.
            jsonObject.put("pageIndex", 1);
            jsonObject.put("pageSize", 100);
            LogTools.e(this,"getTravellerList param" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest jsonObjectRequest =new VolleyHttpRequest(
                cynerixApplication.getHeaders(),
                "https://mservice.travelhub.example/Member/GetMemberTravellerList",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Whatever the parser returns, null included, is handed on unchanged.
                        List<PersonVo> personVos=personBusinessImp.getTravellerList(response);

                        Message message=new Message();
                        message.what=MSG_GET_TRAVELLER_LIST;
                        message.obj=personVos;

                        handler.sendMessage(message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyErrorHelper.onErrResponse(error,context);

                        Message message=new Message();
                        message.what=MSG_GET_TRAVELLER_LIST;
                        // A null list tells onTravellerListReceived that the request failed.
                        message.obj=null;

                        handler.sendMessage(message);


                    }
                });

        cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
    }

    /**
     * 新增或更新旅客，无性别时默认传1
     * @param headers
     * @param vo
     */
    public void addOrUpdateTraveller(final Header[] headers, final PersonVo vo) {
        // Sends every traveller field in one body, so the same call serves both add and update.
        // The parsed flag, or false on error, goes to onAddTravellerCompleted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("ID", vo.getTravelId());
                    paramObject.put("MemberID", -1);
                    paramObject.put("Name", vo.getName());
                    paramObject.put("EnglishName", vo.getEnglishName());
                    paramObject.put("Mobile", vo.getTelephone());
                    paramObject.put("Email", vo.getEmail());
                    // Any nonzero value is sent unchanged; only 0 is replaced, so 0 becomes 1 and
                    // 2 stays 2.
                    paramObject.put("Sex", vo.getSex() == 0 ? 1 : vo.getSex());
                    // Dates are sent as year-month-day text through DateTools, and IssueDay and
                    // ValidDay below use the same pattern.
                    paramObject.put("BirthDay", DateTools.dateToString(vo.getBirthDate(), "yyyy-MM-dd"));
                    paramObject.put("IDType", vo.getIdcardType());
                    paramObject.put("IDCode", vo.getIdCode());
                    paramObject.put("TravelIDType", vo.getTravelCardType());
                    paramObject.put("TravelIDCode", vo.getTravelCardCode());
                    paramObject.put("IssueAddress", vo.getVisaSigAddress());
                    paramObject.put("DepAddress", vo.getBirthPlace());
                    paramObject.put("IssueDay", DateTools.dateToString(vo.getVisaSigTime(), "yyyy-MM-dd"));
                    paramObject.put("ValidDay", DateTools.dateToString(vo.getValidTime(), "yyyy-MM-dd"));
                    LogTools.e(this,"addOrUpdateTraveller param:" + paramObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/Member/AddOrUpdateMemberTraveller",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                boolean isFlag = personBusinessImp.addOrUpdateTraveller(response);

                                Message message = new Message();
                                message.what = MSG_GET_ADD_TRAVELLER_RESULT;
                                message.obj = isFlag;

                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);

                                Message message = new Message();
                                message.what = MSG_GET_ADD_TRAVELLER_RESULT;
                                // Sending false on a network error means the Boolean cast in
                                // handleMessage never receives null for this code.
                                message.obj =false;

                                handler.sendMessage(message);
                            }
                        });

                cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
            }
        }).start();
    }

    /**
     * Deletes the traveller whose id is in param, on a new thread. onTravelerDelete gets the
     * parser's flag, or false on any network error.
     */
    public void deleteTraveler(final PersonOperationParam param) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("MemberID", -1);
                    paramObject.put("ContactID", param.getTravelerId());
                    LogTools.e(this, "deleteTraveler param:" + paramObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/Member/DeleteMemberTraveller",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                boolean isFlag = personBusinessImp.deleteTraveler(response);

                                Message message = new Message();
                                message.what = MSG_SET_DELETE_TRAVELLER_RESULT;
                                message.obj = isFlag;

                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);

                                Message message = new Message();
                                message.what = MSG_SET_DELETE_TRAVELLER_RESULT;
                                message.obj = false;

                                handler.sendMessage(message);
                            }
                        });

                cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
            }
        }).start();
    }

    /**
     * Sends name to the pinyin endpoint on a new thread. The result goes to the pinyin listener,
     * not the main callback, and is null on error.
     */
    public void getTravelerNamePinYin(final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    // A null name leaves the key out, because org.json's put removes a key whose
                    // value is null.
                    paramObject.put("Name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/BaseInfo/GetPinYinName",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String pinYin = personBusinessImp.getTravellerNamePinYin(response);

                                Message message = new Message();
                                message.what = MSG_GET_TRAVELLER_NAME_PINYIN;
                                message.obj = pinYin;

                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);

                                Message message = new Message();
                                message.what = MSG_GET_TRAVELLER_NAME_PINYIN;
                                message.obj = null;

                                handler.sendMessage(message);
                            }
                        });

                // Tagged with this controller's context, like every other request in this class.
                cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
            }
        }).start();
    }

    /**
     * Loads the provinces for countryId on a new thread. The list, or null on error, goes only to
     * provinceControllerCallback.
     */
    public void getProvince(final int countryId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("cid", countryId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/BaseInfo/GetProvince",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                List<ProvinceVo> provinceVoList = personBusinessImp.getProvince(response);

                                Message message = new Message();
                                message.what = MSG_GET_PROVINCE;
                                message.obj = provinceVoList;

                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);

                                Message message = new Message();
                                message.what = MSG_GET_PROVINCE;
                                message.obj = null;

                                handler.sendMessage(message);
                            }
                        });

                cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
            }
        }).start();
    }

    public OnPersonControllerCallback getOnPersonControllerCallback() {
        return onPersonControllerCallback;
    }

    /**
     * The handler reads this field when each message is handled, so it may be set after a request
     * starts; replies handled while it is null are dropped.
     */
    public void setOnPersonControllerCallback(OnPersonControllerCallback onPersonControllerCallback) {
        this.onPersonControllerCallback = onPersonControllerCallback;
    }

    public OnVoucherListReceived getOnVoucherListReceived() {
        return onVoucherListReceived;
    }

    public void setOnVoucherListReceived(OnVoucherListReceived onVoucherListReceived) {
        this.onVoucherListReceived = onVoucherListReceived;
    }

    public OnPersonPinYinControllerCallback getOnPersonPinYinControllerCallback() {
        return onPersonPinYinControllerCallback;
    }

    /**
     * Only MSG_GET_TRAVELLER_NAME_PINYIN results reach this listener.
     */
    public void setOnPersonPinYinControllerCallback(OnPersonPinYinControllerCallback onPersonPinYinControllerCallback) {
        this.onPersonPinYinControllerCallback = onPersonPinYinControllerCallback;
    }

    public OnProvinceControllerCallback getProvinceControllerCallback() {
        return provinceControllerCallback;
    }

    /**
     * Only MSG_GET_PROVINCE results reach this listener; the traveller callback never receives
     * provinces.
     */
    public void setProvinceControllerCallback(OnProvinceControllerCallback provinceControllerCallback) {
        this.provinceControllerCallback = provinceControllerCallback;
    }
}
