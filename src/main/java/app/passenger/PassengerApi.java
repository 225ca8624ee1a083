/*
 * Wraps the server calls for a member's addresses, passenger guests, invoice profiles and
 * electronic invoices. Each public method builds a JSON request body, sends it through a Volley
 * helper to an /api40 path or to the OCR service, and reports the outcome asynchronously through a
 * ResultCallback. Responses are judged by ReturnCode, or by IsSuccess for OCR, and two private
 * parsers turn a Data array into PassengerListItem rows for the address and invoice lists. Several
 * save and delete calls show an error state on the activity's loading dialog instead of calling
 * back, so on some failures the callback never fires. Write calls take the member ID from
 * PreferenceStore key user_id, falling back to "0".
 */
package app.passenger;

import android.content.Context;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamMode;
import com.cynerix.android.model.electronicInvoice.EleInvoiceTypeMode;
import com.cynerix.android.model.electronicInvoice.InvoiceResult;
import com.cynerix.android.model.myaoyou.passenger.IDCardORCInfo;
import com.cynerix.android.model.myaoyou.passenger.InvoiceTypeMsgVo;
import com.cynerix.android.model.myaoyou.passenger.PassengerInvoiceVo;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.model.myaoyou.passenger.PassengerPersionVo;
import com.cynerix.android.model.myaoyou.passenger.PassportORCInfo;
import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo;
import com.cynerix.android.model.myaoyou.passenger.TravelerPassenger;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.common.PreferenceStore;
import app.dialog.LoadingDialog;
import app.helper.BaseContextHelper;
import app.links.PasswordEncryptor;
import callback.JsonCallback;
import app.travel.TypeDictionary;
import textutil.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own. Each request method takes the calling BaseActivity, whose
 * volleyHelper sends the request and whose dialogs show failures, so calls do not depend on one
 * another or on their order.
 */
public class PassengerApi extends BaseContextHelper {

    /**
     * The context only goes to BaseContextHelper; the request methods below use the activity
     * argument passed to each of them.
     */
    public PassengerApi(Context context) {
        super(context);
    }

    /**
     * Turns the Data array of an address-list response into PassengerListItem rows. It reads
     * fields with opt getters, so missing string keys become empty strings and a missing cityId or
     * provinceId becomes 0. Returns null when Data is missing or is not an array, because
     * getJSONArray throws before the list is created. If a later element is not an object,
     * getJSONObject throws and the rows built so far are returned: a bad third element yields a
     * list of two.
     */
    private List parsePassengerList(JSONObject response) {
        List list = null;
        try {
            JSONArray jsonarry = response.getJSONArray("Data");
            if (jsonarry != null) {
                list = new ArrayList();
                for (int i = 0; i < jsonarry.length(); i++) {

                    PassengerListItem item = new PassengerListItem();
                    JSONObject jsonarry1 = jsonarry.getJSONObject(i);
                    // detailAddress is kept in the description slot and memberAddrId in the GUID
                    // slot; updateAddress reads that GUID back as memberAddrId.
                    item.setPassengerDescription(jsonarry1.optString("detailAddress"));
                    item.setPassengerName(jsonarry1.optString("name"));
                    item.setMobliePhone(jsonarry1.optString("mobile"));
                    item.setPassengerId(jsonarry1.optString("memberID"));
                    item.setPassengerGUID(jsonarry1.optString("memberAddrId"));
                    item.setCityID(jsonarry1.optInt("cityId"));
                    item.setCityName(jsonarry1.optString("cityIdText"));
                    item.setProvinceName(jsonarry1.optString("provinceIdText"));
                    item.setProvinceId(jsonarry1.optInt("provinceId"));
                    // Every row from this parser gets passenger type 3; parseInvoiceList gives its
                    // rows type 2.
                    item.setPassengerType(3);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Turns the Data array of an invoice-list response into PassengerListItem rows, with the
     * invoice title as the name and memberInvoiceId as the GUID. Unlike the address parser it
     * reads invoiceTitle with getString, so an element without a title throws and ends the loop.
     * Only the rows before that element are returned. A missing or non-array Data returns null.
     */
    private List parseInvoiceList(JSONObject response) {
        List list = null;
        try {
            JSONArray jsonarry = response.getJSONArray("Data");
            if (jsonarry != null) {
                list = new ArrayList();
                for (int i = 0; i < jsonarry.length(); i++) {
                    PassengerListItem item = new PassengerListItem();
                    JSONObject jsonarry1 = jsonarry.getJSONObject(i);
                    // The description is filled only when invoiceType is a non-empty string, but
                    // its text comes from invoiceTag, which must then parse as an integer for
                    // Integer.valueOf.
                    if (!StringUtils.isEmpty(jsonarry1.optString("invoiceType"))) {
                        item.setPassengerDescription("发票类型：" + TypeDictionary.getCompanyTypeName(Integer.valueOf(jsonarry1.optString("invoiceTag"))));
                    }
                    item.setPassengerName(jsonarry1.getString("invoiceTitle"));
                    item.setPassengerGUID(jsonarry1.optString("memberInvoiceId"));
                    item.setInviceType(jsonarry1.optInt("invoiceType"));
                    item.setPassengerType(2);
                    // Only the first row is marked as chosen, which gives a default selection.
                    // With three invoices, row 0 is true and rows 1 and 2 are false.
                    if (i == 0) {
                        item.setChoose(true);
                    } else {
                        item.setChoose(false);
                    }
                    // The raw tag string is also kept; applyEleInvoice later parses it with
                    // Integer.parseInt for ElenvoiceType.
                    item.setInvoiceTag(jsonarry1.optString("invoiceTag"));
                    item.setInvoiceNo(jsonarry1.optString("invoiceNo"));
                    item.setInvoiceAddress(jsonarry1.optString("invoiceAddress"));
                    item.setInvoicePhone(jsonarry1.optString("invoicePhone"));
                    item.setInvoiceBank(jsonarry1.optString("invoiceBank"));
                    item.setInvoiceBankAccount(jsonarry1.optString("invoiceBankAccount"));
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 删除乘机人
     *
     */
    public void deletePassengerWithDialog(final BaseActivity activity, final String memberGuestID, final ResultCallback callback) {
        // Sends memberGuestID to DeleteMemberGuest through the activity's shared volleyHelper. On
        // ReturnCode 0 the callback receives Boolean true. Any other code shows state 5 with the
        // server Message on this activity's LoadingDialog instance, and the callback is not
        // invoked. errorMeg is empty, so a network failure also produces no callback.
        // deletePassengerGuest answers with a Boolean instead.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("memberGuestID", memberGuestID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/CrmMember/DeleteMemberGuest", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject json = response;
                    // getInt throws when ReturnCode is absent; the catch below only prints the
                    // exception, so such a response produces neither a callback nor a dialog.
                    if (json.getInt("ReturnCode") == 0) {
                        callback.callback(true);
                    } else {
                        LoadingDialog.getInstance(activity).cancelAutoDismiss();
                        LoadingDialog.getInstance(activity).showState(5, json.optString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {

            }
        });

    }

    /**
     * Saves an address through AddMemberAddr, the endpoint addAddress also uses. The body carries
     * the item's name, mobile, province, city and description, plus the member ID stored under
     * user_id. The response is checked with three independent ifs: 0 calls back with an ApiResult,
     * -2 and -1 show loading-dialog states, and any other code does nothing. A network error calls
     * back with null.
     */
    public void addPassenger(final BaseActivity activity, final PassengerListItem item, final ResultCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("name", item.getPassengerName());
            param.put("mobile", item.getMobliePhone());
            param.put("provinceId", item.getProvinceId());
            param.put("mobile", item.getMobliePhone());
            param.put("cityId", item.getCityID());
            param.put("detailAddress", item.getPassengerDescription());
            PreferenceStore store = new PreferenceStore(activity);
            param.put("memberID", store.getString2("user_id", "0"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/MyAccount/AddMemberAddr", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // Re-parsing response.toString() gives a separate copy for the checks below;
                    // the -2 branch still reads Message from the original response.
                    JSONObject result = new JSONObject(response.toString());
                    // optInt returns 0 when ReturnCode is missing or not numeric, so such a
                    // response is handled as success here.
                    if (result.optInt("ReturnCode") == 0) {
                        ApiResult data = new ApiResult();
                        data.setReturnCode(result.optInt("ReturnCode"));
                        data.setMessage(result.optString("Message"));
                        // optBoolean gives false when Data is missing or not a boolean, so a
                        // caller can receive ReturnCode 0 together with Data false.
                        data.setData(result.optBoolean("Data"));
                        callback.callback(data);
                    }
                    if (result.optInt("ReturnCode") == -2) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        // getString throws when Message is missing; the exception is caught below,
                        // and then the dialog is not shown.
                        activity.cynerixLoadingDialog.showState(5, response.getString("Message"));
                        activity.cynerixLoadingDialog.show();
                    }
                    if (result.optInt("ReturnCode") == -1) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(2, null);
                        activity.cynerixLoadingDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });

    }

    /**
     * Creates an invoice profile through AddMemberInvoice from the PassengerInvoiceVo fields plus
     * the stored user_id member ID. Response handling matches addPassenger: 0 returns an
     * ApiResult, -2 shows state 5 with the server message, and -1 shows state 2. Other codes do
     * nothing, and a network error calls back with null.
     */
    public void addInvoice(final BaseActivity activity, final PassengerInvoiceVo voice, final ResultCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("InvoiceTitle", voice.getInvoiceName());
            param.put("InvoiceType", voice.getInvoiceType());
            param.put("InvoiceTag", voice.getInvoiceTag());
            param.put("InvoiceNo", voice.getInvoiceNo());
            param.put("InvoicePhone", voice.getInvoicePhone());
            param.put("InvoiceAddress", voice.getInvoiceAddress());
            param.put("InvoiceBank", voice.getInvoiceBank());
            param.put("InvoiceBankAccount", voice.getInvoiceBankAccount());
            PreferenceStore store = new PreferenceStore(activity);
            param.put("memberID", store.getString2("user_id", "0"));

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        activity.volleyHelper.run("/api40/MyAccount/AddMemberInvoice", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.optInt("ReturnCode") == 0) {
                        ApiResult data = new ApiResult();
                        data.setReturnCode(result.optInt("ReturnCode"));
                        data.setMessage(result.optString("Message"));
                        data.setData(result.optBoolean("Data"));
                        callback.callback(data);
                    }
                    if (result.optInt("ReturnCode") == -2) {
                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(5, response.getString("Message"));
                        activity.cynerixLoadingDialog.show();
                    }
                    if (result.optInt("ReturnCode") == -1) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(2, null);
                        activity.cynerixLoadingDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });

    }

    /**
     * 删除地址
     */
    public void deleteAddress(final BaseActivity activity, String memberAddrId, final ResultCallback callback) {
        // Deletes an address by memberAddrId, the value parsePassengerList stores as each row's
        // GUID. On ReturnCode 0 the callback gets true. Otherwise state 5 is shown with the server
        // Message and no callback runs. errorMeg is empty, so the caller hears nothing on a
        // network failure.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("memberAddrId", memberAddrId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/MyAccount/DeleteMemberAddr", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        callback.callback(true);
                    } else {
                        LoadingDialog.getInstance(activity).cancelAutoDismiss();
                        // Message is read with getString, so a failure response without Message
                        // throws, is caught, and shows nothing.
                        LoadingDialog.getInstance(activity).showState(5, response.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
            }
        });
    }

    /**
     * 删除乘机人
     */
    public void deletePassengerGuest(BaseActivity activity, String memberGuestId, final ResultCallback callback) {
        // Deletes the same kind of guest record as deletePassengerWithDialog, but through a new
        // VolleyHelper built on the activity and without any dialog. The callback receives true
        // only for ReturnCode 0. It receives false for another code, a null response or a network
        // error.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("memberGuestID", memberGuestId);
            // The request sits inside the same try as the put above, so it is skipped entirely
            // when building the body throws, and then no callback runs.
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/DeleteMemberGuest", obj_param, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null) {
                        if (response.getInt("ReturnCode") == 0) {
                            callback.callback(true);
                        } else {
                            callback.callback(false);
                        }
                    } else {
                        callback.callback(false);
                    }
                }

                @Override
                public void errorMeg(String e) {
                    callback.callback(false);
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 查询地址列表
     */
    public void getAddressList(final BaseActivity activity, String memberID, final ResultCallback callback) {
        // Fetches the member's address list. ReturnCode 0 calls back with the result of
        // parsePassengerList, which may be an empty list, or null when Data is missing. -2 calls
        // back with null. Any other code shows state 5 with the server Message and does not call
        // back. errorMeg is empty, so a network failure yields no callback.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("memberID", memberID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/MyAccount/GetMemberAddr", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        List list = parsePassengerList(response);
                        callback.callback(list);
                    } else if (response.getInt("ReturnCode") == -2) {
                        callback.callback(null);
                    } else {
                        LoadingDialog.getInstance(activity).cancelAutoDismiss();
                        LoadingDialog.getInstance(activity).showState(5, response.optString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
            }
        });

    }


    //查询订单电子发票的服务状态
    public void queryEleInvoiceStatus(final BaseActivity activity, int subOrderID, final ResultCallback callback) {
        // Asks QueryEleInvoiceStaus for the e-invoice state of one sub-order. The callback gets an
        // ApplyEleInvoiceParamMode built from Data, or null on a non-zero ReturnCode or a network
        // error. applyEleInvoice later reads the invoice amount from such an object.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("subOrderID", subOrderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/EInvoice/QueryEleInvoiceStaus", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                if (response.optInt("ReturnCode") == 0) {
                    // getJSONObject throws when Data is missing or is not an object; callback
                    // declares JSONException, so the exception leaves this method and the
                    // ResultCallback is not called.
                    JSONObject dataZone = response.getJSONObject("Data");
                    if (dataZone != null) {
                        ApplyEleInvoiceParamMode data = new ApplyEleInvoiceParamMode(dataZone);
                        callback.callback(data);
                    } else {
                        callback.callback(null);
                    }
                } else {
                    callback.callback(null);
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    //查询订单电子发票的类型
    public void queryEleInvoiceTypes(final BaseActivity activity, int subOrderID, final ResultCallback callback) {
        // Lists the e-invoice types offered for one sub-order, wrapping each Data element in an
        // EleInvoiceTypeMode in array order.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("subOrderID", subOrderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/EInvoice/QueryEleInvoiceType", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                if (response.optInt("ReturnCode") == 0) {
                    JSONArray data = response.getJSONArray("Data");
                    // An empty array is reported as null, not as an empty list, so callers see the
                    // same value for no types, a failure code and a network error.
                    if (data != null && data.length() != 0) {
                        List<EleInvoiceTypeMode> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            EleInvoiceTypeMode typeMode = new EleInvoiceTypeMode(data.getJSONObject(i));
                            list.add(typeMode);
                        }
                        callback.callback(list);
                    } else {
                        callback.callback(null);
                    }
                } else {
                    callback.callback(null);
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    /**
     * @param imgBase64Str base64编码后的图片
     */
    public void recognizeIdCard(final BaseActivity activity, String imgBase64Str, final ResultCallback callback) {
        //请求参数
        JSONObject obj_param = new JSONObject();
        // Posts a base64-encoded ID card image to the OCR service by absolute address rather than
        // an /api40 path. The reply is judged by IsSuccess instead of ReturnCode. On true, Gson
        // maps the whole response onto IDCardORCInfo; on false, a missing IsSuccess or a network
        // error, the callback gets null.
        try {
            obj_param.put("ImgBase64Str", imgBase64Str);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("https://visa.tourco.example/tvisa/OCR/AnalysisIDCardFile", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // The response is copied by re-parsing its text, and optBoolean gives false
                    // when IsSuccess is absent.
                    JSONObject json = new JSONObject(response.toString());
                    if (json.optBoolean("IsSuccess")) {
                        IDCardORCInfo data = new Gson().fromJson(response.toString(), IDCardORCInfo.class);
                        callback.callback(data);
                    } else {
                        callback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    /**
     * 查询发票列表
     */
    public void getInvoiceList(final BaseActivity activity, String memberID, final ResultCallback callback) {
        // Fetches the member's invoice profiles. ReturnCode 0 calls back with the rows from
        // parseInvoiceList, whose first row is pre-chosen. -2 calls back with null. Other codes
        // show state 5 with the server Message and skip the callback. A network error is only
        // logged, so the caller gets no callback.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("memberID", memberID);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/MyAccount/GetMemberInvoiceList", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        List list = parseInvoiceList(response);
                        callback.callback(list);
                    } else if (response.getInt("ReturnCode") == -2) {
                        callback.callback(null);
                    } else {
                        LoadingDialog.getInstance(activity).cancelAutoDismiss();
                        LoadingDialog.getInstance(activity).showState(5, response.optString("Message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                LogUtil.f("请求失败：e=" + e);
            }
        });
    }

    /**
     * 取得默认 发票类型、发票抬头
     */
    public void getInvoiceTypeInfo(final BaseActivity activity, final ResultCallback callback) {
        // Requests the default invoice type and title with an empty body; no member ID is added
        // here.
        JSONObject obj_param = new JSONObject();
        activity.volleyHelper.run("/api40/crmmember/GetTypeInfo", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // ReturnCode 0 builds an InvoiceTypeMsgVo from Data. If Data is missing,
                    // getJSONObject throws, the catch prints the exception, and no callback is
                    // made. Non-zero codes and network errors call back with null.
                    if (json.optInt("ReturnCode") == 0) {
                        JSONObject data = json.getJSONObject("Data");
                        InvoiceTypeMsgVo invoiceTypeMsgVo = new InvoiceTypeMsgVo(data);
                        callback.callback(invoiceTypeMsgVo);
                    } else {
                        callback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    /**
     * @param imgBase64Str base64编码后的图片
     */
    public void recognizePassport(final BaseActivity activity, String imgBase64Str, final ResultCallback callback) {
        //请求参数
        JSONObject obj_param = new JSONObject();
        // Follows the same flow as recognizeIdCard against the passport endpoint. A successful
        // response is mapped as a whole onto PassportORCInfo; IsSuccess false or a network error
        // gives null.
        try {
            obj_param.put("ImgBase64Str", imgBase64Str);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("https://visa.tourco.example/tvisa/OCR/AnalysisPassportFile", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if (json.optBoolean("IsSuccess")) {
                        PassportORCInfo data = new Gson().fromJson(response.toString(), PassportORCInfo.class);
                        callback.callback(data);
                    } else {
                        callback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });

    }

    /**
     * 请求乘机人
     */
    public void getTravelerPassenger(final BaseActivity activity, String memberId, String memberGuestID, final ResultCallback callback) {
        // The timestamp is sent in whole seconds, because integer division drops the milliseconds:
        // 12345 ms becomes 12.
        long ts = System.currentTimeMillis();
        TravelerPassenger travelerPassenger = new TravelerPassenger();
        travelerPassenger.setMemberGuestID(memberGuestID);
        travelerPassenger.setMemberID(memberId);
        travelerPassenger.setTs(ts / 1000);
        // Gson serializes the guest ID, member ID and timestamp into one JSON string.
        // PasswordEncryptor encrypts that string, and only the encrypted text is sent, under
        // encryptParam.
        Gson gson = new Gson();
        String str = gson.toJson(travelerPassenger);
        LogUtil.k("str===" + str);
        String encrypt;
        JSONObject obj_param = new JSONObject();
        try {
            encrypt = PasswordEncryptor.getInstance(activity).encrypt(str);
            LogUtil.k("encrypt===" + encrypt);
            obj_param.put("encryptParam", encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.k("obj_param===" + obj_param);
        activity.volleyHelper.run("/api40/CrmMember/GetMemberGuestNew", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                LogUtil.k("response==" + response);
                try {
                    // Only ReturnCode 0 produces a callback, carrying a PassengerPersionVo built
                    // from Data. Other codes, a missing Data object and network errors (errorMeg
                    // is empty) leave the callback uncalled.
                    if (response.getInt("ReturnCode") == 0) {
                        JSONObject data = response.getJSONObject("Data");
                        PassengerPersionVo persionVo = new PassengerPersionVo(data);
                        callback.callback(persionVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String s) {

            }
        });
    }

    /**
     * 查询可关联购方信息
     */
    public void queryPurchaserInvoice(final BaseActivity activity, String InvoiceTitle, final ResultCallback callback) {
        // Looks up purchaser records that match an invoice title, sending the stored member ID and
        // member name with it. Each of those two values falls back to "0" when its preference is
        // absent.
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("InvoiceTitle", InvoiceTitle);
            obj_param.put("memberID", new PreferenceStore(activity).getString2("user_id", "0"));
            obj_param.put("memberName", new PreferenceStore(activity).getString2("uesr_name", "0"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        activity.volleyHelper.run("/api40/MyAccount/PostCrmInvoiceAssociateQueryAsync", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    Gson gson = new Gson();
                    // Gson maps the whole response onto PurchaserInvoiceVo. On ReturnCode 0 only
                    // its Data part goes to the callback; otherwise the callback gets null.
                    PurchaserInvoiceVo data = gson.fromJson(String.valueOf(response), PurchaserInvoiceVo.class);
                    if (data.getReturnCode() == 0) {
                        callback.callback(data.getData());
                    } else {
                        callback.callback(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    /**
     * Submits an e-invoice application for one sub-order. The title, phone, tax number and tag
     * come from the chosen PassengerListItem, and the amount from the ApplyEleInvoiceParamMode
     * given by queryEleInvoiceStatus. Service type, order type, mail and remark are passed
     * straight through. Every handled outcome reaches the callback as an InvoiceResult: the
     * server's Data on ReturnCode 0, and otherwise a local result with code 2.
     */
    public void applyEleInvoice(final BaseActivity activity, int subOrderID, final int orderType, int serviceType,
                                String mailAddress, String remark, PassengerListItem listItem, ApplyEleInvoiceParamMode invoiceParamMode, final ResultCallback callback) {
        JSONObject obj_param = new JSONObject();
        try {
            obj_param.put("ServiceItem", serviceType);//开票类型
            obj_param.put("PAYER", listItem.getPassengerName());//抬头
            obj_param.put("Amount", invoiceParamMode.getInvoiceAmount());//订单金额
            obj_param.put("SubOrderId", subOrderID);//子订单号
            obj_param.put("PurchaserMobilePhone", listItem.getMobliePhone());//手机号码
            obj_param.put("PurchaserMail", mailAddress);// 邮箱
            obj_param.put("Remark", remark);//备注
            obj_param.put("PurchaserTaxPlayerNumber", listItem.getInvoiceNo());//纳税人识别号（String）
            obj_param.put("OrderType", orderType);//订单类型
            // getInvoiceTag must hold an integer string here, such as the raw invoiceTag stored by
            // parseInvoiceList.
            obj_param.put("ElenvoiceType", Integer.parseInt(listItem.getInvoiceTag()));
            // Address and phone are joined with a space, and so are bank and account, skipping any
            // part that is null, empty or the literal text "null". With address "A" and phone "B"
            // the field is "A B". With no address it is " B", with a leading space, and with
            // neither part it stays empty.
            String PurchaserAddressAndPhone = "";
            String PurchaserBankAccount = "";
            if (listItem.getInvoiceAddress() != null && !listItem.getInvoiceAddress().equals("") && !listItem.getInvoiceAddress().equals("null")) {
                PurchaserAddressAndPhone += listItem.getInvoiceAddress();
            }
            if (listItem.getInvoicePhone() != null && !listItem.getInvoicePhone().equals("") && !listItem.getInvoicePhone().equals("null")) {
                PurchaserAddressAndPhone += " " + listItem.getInvoicePhone();
            }
            if (listItem.getInvoiceBank() != null && !listItem.getInvoiceBank().equals("") && !listItem.getInvoiceBank().equals("null")) {
                PurchaserBankAccount += listItem.getInvoiceBank();
            }
            if (listItem.getInvoiceBankAccount() != null && !listItem.getInvoiceBankAccount().equals("") && !listItem.getInvoiceBankAccount().equals("null")) {
                PurchaserBankAccount += " " + listItem.getInvoiceBankAccount();
            }
            obj_param.put("PurchaserAddressAndPhone", PurchaserAddressAndPhone);//地址 电话
            obj_param.put("PurchaserBankAccount", PurchaserBankAccount);//开户行账号
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        LogUtil.f("obj_param==" + obj_param);
        activity.volleyHelper.run("/api40/EInvoice/ApplyEleInvoice", obj_param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                // Data is mapped with Gson through its text form. If Data is missing,
                // getJSONObject throws out of this callback and no result is delivered.
                if (response.optInt("ReturnCode") == 0) {
                    JSONObject data = response.getJSONObject("Data");
                    Gson gson = new Gson();
                    InvoiceResult invoiceResult = gson.fromJson(String.valueOf(data), InvoiceResult.class);
                    callback.callback(invoiceResult);
                } else {
                    // Failure results are built locally with response code 2 and the localized
                    // invoice_apply_failed text, the same as for a network error below.
                    InvoiceResult invoiceResult = new InvoiceResult();
                    invoiceResult.setResponsCode(2);
                    invoiceResult.setResponsCodeName(activity.getResources().getText(AppResourceIds.invoice_apply_failed).toString());
                    callback.callback(invoiceResult);
                }
            }

            @Override
            public void errorMeg(String e) {
                InvoiceResult invoiceResult = new InvoiceResult();
                invoiceResult.setResponsCode(2);
                invoiceResult.setResponsCodeName(activity.getResources().getText(AppResourceIds.invoice_apply_failed).toString());
                callback.callback(invoiceResult);
            }
        });
    }

    /**
     * Carries the outcome of the add and update calls: the ReturnCode, the boolean Data and the
     * server Message. As a non-static inner class, each instance is bound to the PassengerApi that
     * created it. In this file, instances are built only for ReturnCode 0 responses.
     */
    public class ApiResult {
        private int ReturnCode;
        /**
         * Every setData call in this file passes the result of optBoolean, so Data is false rather
         * than null when the response lacks it.
         */
        private Boolean Data;
        private String Message;

        public Boolean getData() {
            return Data;
        }


        public String getMessage() {
            return Message;
        }


        public int getReturnCode() {
            return ReturnCode;
        }


        public void setData(Boolean data) {
            Data = data;
        }


        public void setMessage(String message) {
            Message = message;
        }


        public void setReturnCode(int returnCode) {
            ReturnCode = returnCode;
        }

    }

    /**
     * 新增常用地址；成功时回调 ApiResult，网络失败时回调 null
     */
    public void addAddress(final BaseActivity activity, final PassengerListItem item, final ResultCallback callback) {
        // Posts to the same AddMemberAddr endpoint as addPassenger, but reads the response
        // directly and uses one if-else chain. Every non-zero code other than -2 shows state 2, so
        // each non-zero code leads to some dialog state. Message is read with optString, so a
        // missing message does not throw.
        JSONObject param = new JSONObject();
        try {
            param.put("name", item.getPassengerName());
            param.put("mobile", item.getMobliePhone());
            param.put("provinceId", item.getProvinceId());
            param.put("cityId", item.getCityID());
            param.put("detailAddress", item.getPassengerDescription());
            param.put("memberID", new PreferenceStore(activity).getString2("user_id", "0"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        activity.volleyHelper.run("/api40/MyAccount/AddMemberAddr", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                JSONObject result = response;
                if (result.optInt("ReturnCode") == 0) {
                    ApiResult data = new ApiResult();
                    data.setReturnCode(result.optInt("ReturnCode"));
                    data.setMessage(result.optString("Message"));
                    data.setData(result.optBoolean("Data"));
                    callback.callback(data);
                } else if (result.optInt("ReturnCode") == -2) {
                    activity.cynerixLoadingDialog.cancelAutoDismiss();
                    activity.cynerixLoadingDialog.showState(5, result.optString("Message"));
                    activity.cynerixLoadingDialog.show();
                } else {
                    activity.cynerixLoadingDialog.cancelAutoDismiss();
                    activity.cynerixLoadingDialog.showState(2, null);
                    activity.cynerixLoadingDialog.show();
                }
            }

            @Override
            public void errorMeg(String e) {
                callback.callback(null);
            }
        });
    }

    /**
     * Edits an existing address identified by memberAddrId, taken from the item's GUID as filled
     * by parsePassengerList; otherwise the body matches addAddress. Response handling follows
     * addPassenger: 0 gives an ApiResult, -2 and -1 show dialog states, and other codes do
     * nothing. errorMeg is empty, so a network failure calls back nothing.
     */
    public void updateAddress(final BaseActivity activity, final PassengerListItem item, final ResultCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("name", item.getPassengerName());
            param.put("memberAddrId", item.getPassengerGUID());
            param.put("mobile", item.getMobliePhone());
            param.put("provinceId", item.getProvinceId());
            param.put("cityId", item.getCityID());
            param.put("detailAddress", item.getPassengerDescription());
            param.put("memberID", new PreferenceStore(activity).getString2("user_id", "0"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        activity.volleyHelper.run("/api40/MyAccount/UpdateMemberAddr", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.optInt("ReturnCode") == 0) {
                        ApiResult data = new ApiResult();
                        data.setReturnCode(result.optInt("ReturnCode"));
                        data.setMessage(result.optString("Message"));
                        data.setData(result.optBoolean("Data"));
                        callback.callback(data);
                    }
                    if (result.optInt("ReturnCode") == -2) {
                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(5, response.getString("Message"));
                        activity.cynerixLoadingDialog.show();
                    }
                    if (result.optInt("ReturnCode") == -1) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(2, null);
                        activity.cynerixLoadingDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
            }
        });
    }

    /**
     * Edits an invoice profile. The body matches addInvoice plus MemberInvoiceId from the
     * invoice's GUID, which selects the record to change. ReturnCode 0 gives an ApiResult, and -2
     * and -1 show dialog states, reading the message with getString. Other codes do nothing, and a
     * network error produces no callback.
     */
    public void updateInvoice(final BaseActivity activity, final PassengerInvoiceVo voice, final ResultCallback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("InvoiceTitle", voice.getInvoiceName());
            param.put("InvoiceType", voice.getInvoiceType());
            param.put("InvoiceTag", voice.getInvoiceTag());
            param.put("InvoiceNo", voice.getInvoiceNo());
            param.put("InvoicePhone", voice.getInvoicePhone());
            param.put("InvoiceAddress", voice.getInvoiceAddress());
            param.put("InvoiceBank", voice.getInvoiceBank());
            param.put("InvoiceBankAccount", voice.getInvoiceBankAccount());
            param.put("MemberInvoiceId", voice.getInvoiceGUID());
            PreferenceStore store = new PreferenceStore(activity);
            param.put("memberID", store.getString2("user_id", "0"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        activity.volleyHelper.run("/api40/MyAccount/UpdateMemberInvoice", param, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    JSONObject result = new JSONObject(response.toString());
                    if (result.optInt("ReturnCode") == 0) {
                        ApiResult data = new ApiResult();
                        data.setReturnCode(result.optInt("ReturnCode"));
                        data.setMessage(result.optString("Message"));
                        data.setData(result.optBoolean("Data"));
                        callback.callback(data);
                    }
                    if (result.optInt("ReturnCode") == -2) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(5, response.getString("Message"));
                        activity.cynerixLoadingDialog.show();
                    }
                    if (result.optInt("ReturnCode") == -1) {

                        activity.cynerixLoadingDialog.cancelAutoDismiss();
                        activity.cynerixLoadingDialog.showState(2, null);
                        activity.cynerixLoadingDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String e) {
            }
        });
    }
}
