/*
 * Wraps the RefundTax, element-space and picture-upload endpoints of the app's server behind
 * callback methods. Each method builds a JSON request body, creates a new VolleyHelper on the
 * caller's BaseActivity and runs it against one /api40 path, so no state is kept between calls.
 * Replies follow one pattern: a null reply or a ReturnCode other than 0 reaches onFailure with
 * null, and a transport error reaches onFailure with its message string. A ReturnCode of 0 has its
 * Data field parsed into a model object or string for the success callback, so a caller's
 * onFailure must accept both null and a String.
 */
package drawback;

import android.text.TextUtils;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.model.drawback.DrawbackOrderListVo;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitCallBackVo;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitVo;
import com.cynerix.android.model.drawback.DrawbackUploadPicItemVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;

import app.links.AppUtils;

import callback.JsonCallback;

import callback.ResultCallback;
import callbacks.UploadCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of calls; every method returns void and
 * delivers its result only through the callbacks passed in.
 */
public class DataHelper {
    /**
     * Copies each getter of submitVo into the request under the key the server expects, for
     * example getMobileNo to mobile and getBankCardNo to bank_card, while m1 to m3 and outer_user
     * pass through under their own names. On success onSuccess receives a
     * DrawbackOrderSubmitCallBackVo built from Data.
     */
    public void submitRefund(final BaseActivity baseActivity, DrawbackOrderSubmitVo submitVo, final ResultCallback onSuccess, final ResultCallback onFailure) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_token", submitVo.getAccessToken());
            jsonObject.put("name", submitVo.getUserName());
            jsonObject.put("mobile", submitVo.getMobileNo());
            jsonObject.put("bank_card", submitVo.getBankCardNo());
            jsonObject.put("bank_name", submitVo.getBankName());
            jsonObject.put("m1", submitVo.getM1());
            jsonObject.put("m2", submitVo.getM2());
            jsonObject.put("m3", submitVo.getM3());
            jsonObject.put("outer_user", submitVo.getOuterUser());

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/RefundTax/RefundTaxSubmit", jsonObject, new JsonCallback(){

                @Override public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            // getJSONObject throws when Data is missing or not an object, so a
                            // success reply must carry an object there.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                            DrawbackOrderSubmitCallBackVo bean = new DrawbackOrderSubmitCallBackVo(jsonObject1);
                            onSuccess.callback(bean);
                        } else {
                            onFailure.callback(null);
                        }
                    } else {
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });

        } catch (JSONException e) {
        }
    }

    /**
     * Sends no request body at all; on success onSuccess receives the Data field as a String.
     */
    public void fetchAccessToken(final BaseActivity baseActivity, final ResultCallback onSuccess, final ResultCallback onFailure) {
        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
        volleyHelper.run("/api40/RefundTax/GetAccessToken", null, new JsonCallback(){
            @Override public void callback(JSONObject jsonObject) throws JSONException {
                if (jsonObject != null) {
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        // optString returns an empty string instead of throwing when Data is
                        // absent, so a success reply without a token still reaches onSuccess, with
                        // "".
                        String strAccessToken = jsonObject.optString("Data");
                        onSuccess.callback(strAccessToken);
                    } else {
                        onFailure.callback(null);
                    }
                } else {
                    onFailure.callback(null);
                }
            }
            @Override public void errorMeg(String errorMeg) {
                onFailure.callback(errorMeg);
            }
        });
    }

    /**
     * Requests the ad elements of one fixed element space for the current city and, on success,
     * hands onSuccess a List of IndexBannerVo in the order the server returned them.
     */
    public void loadBanners(final BaseActivity baseActivity, final ResultCallback onSuccess, final ResultCallback onFailure) {
        try {
            JSONObject jsonElementSpace = new JSONObject();
            // The city id is read from AppUtils for this activity each time the method runs, not
            // cached.
            jsonElementSpace.put("cityId", AppUtils.getSubStationId(baseActivity));
            jsonElementSpace.put("channelTypeid", SpaceElementChannel.FIND_TRAVELER_HEADER);
            jsonElementSpace.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonElementSpace.put("space", "4029ab9c-33c1-4a37-b0f4-9821a21476ab");

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/element/GetElementSpace", jsonElementSpace, new JsonCallback(){
                @Override public void callback(JSONObject jsonObject) throws JSONException {
                    // A null reply or a non-zero ReturnCode goes to onFailure with null.
                    if(jsonObject!=null && jsonObject.getInt("ReturnCode")==0){
                        List<IndexBannerVo> modelList= new ArrayList<>();

                        if (jsonObject.getJSONObject("Data")!=null){
                            // Each element of Data.advertises becomes one IndexBannerVo; an empty
                            // array yields an empty list, which is still passed to onSuccess.
                            JSONArray advertis = jsonObject.optJSONObject("Data").optJSONArray("advertises");
                            if(advertis==null){
                                return;
                            }
                            for(int i=0;i<advertis.length();i++){
                                JSONObject item = advertis.getJSONObject(i);
                                IndexBannerVo info=new IndexBannerVo(item);
                                modelList.add(info);
                            }
                        }
                        onSuccess.callback(modelList);
                    } else {
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to cancel order strOrderNo and on success passes the order returned in Data,
     * as a DrawbackOrderItemVo, to onSuccess.
     */
    public void loadOrderCancel(final BaseActivity baseActivity, String strOrderNo, final ResultCallback onSuccess, final ResultCallback onFailure) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderno", strOrderNo);

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/RefundTax/GetOrderCancel", jsonObject, new JsonCallback(){

                @Override public void callback(JSONObject jsonObject) {
                    try {
                        // The empty bean is replaced before use; onSuccess only ever receives the
                        // one built from Data.
                        DrawbackOrderItemVo bean = new DrawbackOrderItemVo();
                        if (jsonObject != null) {
                            if (jsonObject.getInt("ReturnCode") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                bean = new DrawbackOrderItemVo(jsonObject1);

                                onSuccess.callback(bean);
                            } else {
                                onFailure.callback(null);
                            }
                        } else {
                            onFailure.callback(null);
                        }
                    } catch (JSONException e) {
                        // JSON errors from reading ReturnCode or Data are caught inside the
                        // callback and reported to onFailure with null.
                        e.printStackTrace();
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape and reply handling as loadOrderCancel, but against GetOrderDetail, so
     * onSuccess gets the order's details as a DrawbackOrderItemVo.
     */
    public void loadOrderDetail(final BaseActivity baseActivity, String strOrderNo, final ResultCallback onSuccess, final ResultCallback onFailure) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderno", strOrderNo);

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/RefundTax/GetOrderDetail", jsonObject, new JsonCallback(){

                @Override public void callback(JSONObject jsonObject) {
                    try {
                        DrawbackOrderItemVo bean = new DrawbackOrderItemVo();
                        if (jsonObject != null) {
                            if (jsonObject.getInt("ReturnCode") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                bean = new DrawbackOrderItemVo(jsonObject1);

                                onSuccess.callback(bean);
                            } else {
                                onFailure.callback(null);
                            }
                        } else {
                            onFailure.callback(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of orders for strOuterUser; nPageNo and nPageSize are sent unchanged, so
     * their base and limits are set by the server. On success onSuccess gets a DrawbackOrderListVo
     * parsed from Data.
     */
    public void loadOrderList(final BaseActivity baseActivity, String strOuterUser, int nPageNo, int nPageSize, final ResultCallback onSuccess, final ResultCallback onFailure) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("outeruser", strOuterUser);
            jsonObject.put("pageno", nPageNo);
            jsonObject.put("pagesize", nPageSize);

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/RefundTax/GetOrderList", jsonObject, new JsonCallback(){

                @Override public void callback(JSONObject jsonObject) {
                    try {
                        // An unparsable reply is logged and passed to onFailure as null, as in the
                        // other order calls.
                        DrawbackOrderListVo bean = new DrawbackOrderListVo();
                        if (jsonObject != null) {
                            if (jsonObject.getInt("ReturnCode") == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                bean = new DrawbackOrderListVo(jsonObject1);

                                onSuccess.callback(bean);
                            } else {
                                onFailure.callback(null);
                            }
                        } else {
                            onFailure.callback(null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads all given pictures in one request and reports the stored URLs to uploadCallback
     * together with the caller's type, which is never sent to the server and is only echoed back
     * with the result.
     */
    public void uploadPictures(final BaseActivity baseActivity, final int type, List<DrawbackUploadPicItemVo> picList, final UploadCallback uploadCallback, final ResultCallback onFailure) {
        try {
            JSONArray picListArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            // A null or empty picList leaves the picList key out entirely, so an empty JSON object
            // is still posted.
            if (picList != null) {
                if (picList.size() > 0) {
                    for (int i = 0; i < picList.size(); i++) {
                        JSONObject jsonUploadItem = new JSONObject();
                        // Every picture gets the same picType; only the name and the stream from
                        // getPicStream differ per item.
                        jsonUploadItem.put("picType", "BaseDataOperation");
                        jsonUploadItem.put("picName", picList.get(i).getPicName());
                        jsonUploadItem.put("fileStream", picList.get(i).getPicStream());
                        picListArray.put(jsonUploadItem);
                    }

                    jsonObject.put("picList", picListArray);
                }
            }

            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/Image/AddPicList", jsonObject, new JsonCallback(){

                @Override public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            JSONArray jsonResultArray = jsonObject.optJSONArray("Data");

                            // The Data array is joined into one comma-separated string: for Data
                            // ["a.jpg", "b.jpg"] the loop yields "a.jpg,b.jpg", with the comma
                            // placed before every entry except the first.
                            StringBuffer sbResultUrl = new StringBuffer("");

                            if (jsonResultArray != null) {
                                if (jsonResultArray.length() > 0) {
                                    for (int i = 0; i < jsonResultArray.length(); i++) {
                                        String strUrl = jsonResultArray.optString(i);
                                        if (i == 0) {
                                            sbResultUrl.append(strUrl);
                                        } else {
                                            sbResultUrl.append("," + strUrl);
                                        }
                                    }
                                }
                            }

                            // When Data is absent or empty nothing is appended, and onUploaded
                            // gets null rather than an empty string.
                            if (!TextUtils.isEmpty(sbResultUrl)) {
                                uploadCallback.onUploaded(sbResultUrl.toString(), type);
                            } else {
                                uploadCallback.onUploaded(null, type);
                            }

                        } else {
                            // Failures go to onFailure, not to uploadCallback, so the caller has
                            // to handle both callbacks.
                            onFailure.callback(null);
                        }
                    } else {
                        onFailure.callback(null);
                    }
                }

                @Override public void errorMeg(String errorMeg) {
                    onFailure.callback(errorMeg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
