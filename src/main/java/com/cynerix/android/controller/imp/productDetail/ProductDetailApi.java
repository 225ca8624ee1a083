/*
 * Sends product-detail and favourites requests for tour products and reports each result through
 * two ResultCallback objects, one for success and one for error. Each method builds a JSONObject
 * body, passes it with an endpoint path to a new VolleyHelper, and picks a callback inside an
 * anonymous JsonCallback. The detail loaders parse the whole response with Gson into a response
 * type and, with one exception in loadEvaluates, need ReturnCode 0 and a non-null Data before
 * reporting success. The favourites methods skip Gson and hand over the boolean in Data. The class
 * has no fields, so calls share no state.
 */
package com.cynerix.android.controller.imp.productDetail;

import android.content.Context;

import app.common.PreferenceStore;

import callback.JsonCallback;

import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayDetailDatePriceDiscountListVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPersonPriceDetailVo;
import com.cynerix.android.model.groupProductDetail.LocalPlayProductPriceTypeDetailVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.google.gson.Gson;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cynerix.android.util.DeviceIdUtils;

/**
 * In every JsonCallback here, each path through callback or errorMeg calls exactly one of the two
 * ResultCallbacks, unless getInt or getString throws first in a loader.
 */
public class ProductDetailApi {

    //查询评论
    public void loadReviews(BaseActivity context, String productID ,ResultCallback resultSuccess, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        // The request is sent from inside this try, so if building the body throws JSONException,
        // it is only printed: no request goes out and neither callback fires.
        try {
            methodObject.put("ProductID", productID);

            // A fresh helper is created on every call; this class keeps no helper or queue of its
            // own.
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_Review_ByProductID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        // getInt throws JSONException when ReturnCode is missing or not numeric.
                        // callback declares that exception, so such a response leaves this method
                        // without calling either ResultCallback here.
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            // Gson maps the entire response string onto
                            // GroupProductDetailReviewVo. Only its Data is checked before the
                            // object is handed to resultSuccess.
                            GroupProductDetailReviewVo groupProductDetailReviewVo = new Gson()
                                    .fromJson(jsonObject.toString(), GroupProductDetailReviewVo.class);
                            // ReturnCode 0 alone is not enough: a body of {"ReturnCode":0} with no
                            // Data gives a null getData() and sends the fixed empty-data message
                            // to resultError.
                            if (groupProductDetailReviewVo.getData() != null) {
                                resultSuccess.callback(groupProductDetailReviewVo);
                            } else {
                                resultError.callback("接口数据为空");

                            }
                        } else {
                            // Non-zero codes forward the server's own Message text. getString
                            // throws if Message is absent, and then no callback runs here.
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        // A null response gets the same fixed message as a missing Data, so
                        // callers cannot tell these two cases apart.
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    // Failures reported by the helper reach the caller with the helper's text
                    // unchanged.
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载价格日历
    public void loadPriceCalendar(BaseActivity context, String productID ,String searchTime,int days ,ResultCallback resultSuccess, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            methodObject.put("ProductID", productID);
            // searchTime is sent under WeaveCode and days under ConfirmType. The server reads
            // these keys, so renaming the parameters is safe but renaming the keys is not.
            methodObject.put("WeaveCode", searchTime);
            methodObject.put("ConfirmType", days);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_TourProductPriceCalendar_ByProductID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            GroupProductDetailCalendarPriceVo groupProductDetailCalendarPriceVo = new Gson()
                                    .fromJson(jsonObject.toString(), GroupProductDetailCalendarPriceVo.class);
                            // Same decision rules as loadReviews. Both empty cases, a null
                            // response and a null Data, use the calendar-specific message.
                            if (groupProductDetailCalendarPriceVo.getData() != null) {
                                resultSuccess.callback(groupProductDetailCalendarPriceVo);
                            } else {
                                resultError.callback("价格日历数据为空");

                            }
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("价格日历数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载下单可享受的优惠信息
    public void loadOrderPreferential(Context context, GroupDatePriceDiscountParamVo groupDatePriceDiscountParamVo ,ResultCallback resultSuccess, ResultCallback resultError){
        // groupDatePriceDiscountParamVo must be non-null. A null argument throws
        // NullPointerException from the first getter, and the JSONException catch below does not
        // cover that.
        JSONObject methodObject = new JSONObject();
        try {
            // Sixteen fields are copied one to one from the parameter object. Any getter that
            // returns null makes JSONObject.put drop that key instead of sending a JSON null.
            methodObject.put("ProductID", groupDatePriceDiscountParamVo.getProductID());
            methodObject.put("ProductType", groupDatePriceDiscountParamVo.getProductType());
            methodObject.put("InterFlag", groupDatePriceDiscountParamVo.getInterFlag());
            methodObject.put("LeaveCityID", groupDatePriceDiscountParamVo.getLeaveCityID());
            methodObject.put("ArriveCityID", groupDatePriceDiscountParamVo.getArriveCityID());
            methodObject.put("ProductDeptCode", groupDatePriceDiscountParamVo.getProductDeptCode());
            methodObject.put("ProductPrice", groupDatePriceDiscountParamVo.getProductPrice());
            methodObject.put("LeaveDate", groupDatePriceDiscountParamVo.getLeaveDate());
            methodObject.put("EndDate", groupDatePriceDiscountParamVo.getEndDate());
            methodObject.put("AdultAmount", groupDatePriceDiscountParamVo.getAdultAmount());
            methodObject.put("ChildAmount", groupDatePriceDiscountParamVo.getChildAmount());
            methodObject.put("OrderMoney", groupDatePriceDiscountParamVo.getOrderMoney());
            methodObject.put("OrderSource", groupDatePriceDiscountParamVo.getOrderSource());
            methodObject.put("MemberId", groupDatePriceDiscountParamVo.getMemberId());
            methodObject.put("GroupID", groupDatePriceDiscountParamVo.getGroupID());
            methodObject.put("MemberIDStr", groupDatePriceDiscountParamVo.getMemberIDStr());

            // Unlike the loaders typed on BaseActivity, this takes any Context and passes it
            // straight to VolleyHelper.
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_OrderPreferential_List", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            LocalPlayDetailDatePriceDiscountListVo localPlayDetailDatePriceDiscountListVo = new Gson()
                                    .fromJson(jsonObject.toString(), LocalPlayDetailDatePriceDiscountListVo.class);
                            // Both empty cases here use the stock-and-price message instead of the
                            // generic empty-data text.
                            if (localPlayDetailDatePriceDiscountListVo.getData() != null) {
                                resultSuccess.callback(localPlayDetailDatePriceDiscountListVo);
                            } else {
                                resultError.callback("价格日历库存价格信息为空");

                            }
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("价格日历库存价格信息为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //查询价格分类明细
    public void loadPriceTypeDetail(Context context, String productID,String priceID,ResultCallback resultSuccess, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            // The same ProductID and PriceID pair is sent by loadPersonPriceDetail. Only the
            // endpoint and the response type differ.
            methodObject.put("ProductID", productID);
            methodObject.put("PriceID", priceID);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_ProductPriceTypeDetail_ByProductIDAndPriceID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            LocalPlayProductPriceTypeDetailVo localPlayProductPriceTypeDetailVo = new Gson()
                                    .fromJson(jsonObject.toString(), LocalPlayProductPriceTypeDetailVo.class);
                            // A null Data after ReturnCode 0 is reported as an error, not as an
                            // empty success.
                            if (localPlayProductPriceTypeDetailVo.getData() != null) {
                                resultSuccess.callback(localPlayProductPriceTypeDetailVo);
                            } else {
                                resultError.callback("接口数据为空");

                            }
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跟团游LOCALGO人群集合
     */
    public void loadPersonPriceDetail(Context context, String productID,String priceID,ResultCallback resultSuccess, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            methodObject.put("ProductID", productID);
            methodObject.put("PriceID", priceID);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            // Its result is parsed as LocalPlayProductPersonPriceDetailVo. Apart from that, the
            // success and error rules match loadPriceTypeDetail.
            volleyHelper.run("/api40/Tour/Select_ProductPriceTypeGroup_ByProductIDAndPriceID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            LocalPlayProductPersonPriceDetailVo localPlayProductPersonPriceDetailVo = new Gson()
                                    .fromJson(jsonObject.toString(), LocalPlayProductPersonPriceDetailVo.class);
                            if (localPlayProductPersonPriceDetailVo.getData() != null) {
                                resultSuccess.callback(localPlayProductPersonPriceDetailVo);
                            } else {
                                resultError.callback("接口数据为空");

                            }
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 添加收藏
     */
    public void addUserCollection(final Context context, int productId, int productType,
                                  String memberId, final ResultCallback resultSuccess,
                                  final ResultCallback resultError) {
        JSONObject methodObject = new JSONObject();
        // The user guid is read before the try, so it is looked up even if building the body later
        // fails.
        String userUDID = DeviceIdUtils.getUserGuid(context);
        try {
            // The single product is wrapped as a one-element list: productId 12 and productType 3
            // become ProductReqViewList [{"ProductId":12,"ProductType":3}].
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObjects=new JSONObject();
            jsonObjects.put("ProductId", productId);
            jsonObjects.put("ProductType", productType);
            jsonArray.put(jsonObjects);
            methodObject.put("ProductReqViewList", jsonArray);
            methodObject.put("MemberId", memberId);
            methodObject.put("UserGuid", userUDID);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The request is sent after the try, so if a put throws, whatever keys were already added
        // are still sent.
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/AddUserCollection", methodObject, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // optInt returns 0 when ReturnCode is missing or not numeric. A response
                    // without ReturnCode therefore takes the success branch.
                    if (jsonObject.optInt("ReturnCode")==0){
                        // optBoolean returns false when Data is absent or not a boolean.
                        // resultSuccess can therefore receive false, and callers must check the
                        // value, not just that success fired.
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else {
                        // The server's Message is not forwarded here. Every non-zero code gives
                        // the same fixed text.
                        resultError.callback("收藏失败");
                    }
                }else {
                    resultError.callback("收藏失败");
                }

            }

            @Override
            public void errorMeg(String meg) {
                // Helper failures pass through unchanged, unlike server-side failures, which get
                // the fixed text.
                resultError.callback(meg);
            }
        });
}

    /**
     * 添加轨迹
     */
    public void addUserRecord(final Context context, int productId, int productType,final ResultCallback resultSuccess, final ResultCallback resultError){
        PreferenceStore preferenceStore = new PreferenceStore(context);
        // The member id comes from stored preferences under user_id. With nothing stored, "0" is
        // sent as MemberID.
        String memberID = preferenceStore.getString("user_id", "0");
        // This body carries both the device guid and the member id, so a record is still sent when
        // no user id is stored.
        String userUDID = DeviceIdUtils.getUserGuid(context);
        JSONObject methodObject = new JSONObject();
        try {
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObjects=new JSONObject();
            jsonObjects.put("ProductId", productId);
            jsonObjects.put("ProductType", productType);
            jsonArray.put(jsonObjects);
            methodObject.put("ProductReqViewList", jsonArray);
            methodObject.put("UserGuid", userUDID);
            // The key here is MemberID, while addUserCollection and checkUserCollection send
            // MemberId. Each endpoint gets the casing written here.
            methodObject.put("MemberID", memberID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in addUserCollection, the send happens outside the try, so a partly built body is
        // still sent.
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/AddUserRecord", methodObject, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // optInt treats a missing ReturnCode as 0, so the success branch runs and
                    // resultSuccess receives optBoolean's value for Data.
                    if (jsonObject.optInt("ReturnCode")==0){
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else {
                        // The failure text here is the same string the collection methods use, so
                        // callers cannot tell from the text which request failed.
                        resultError.callback("收藏失败");
                    }
                }else {
                    resultError.callback("收藏失败");
                }

            }

            @Override
            public void errorMeg(String meg) {
                resultError.callback(meg);
            }
        });
    }

    /*** 检测收藏
     */
    public void checkUserCollection(final Context context, int productId, int productType,
                                    String memberId, final ResultCallback resultSuccess,
                                    final ResultCallback resultError) {

        // Only the product list and MemberId are sent; unlike the add methods, no device guid is
        // included.
        JSONObject methodObject = new JSONObject();
        try {
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObjects=new JSONObject();
            jsonObjects.put("ProductId", productId);
            jsonObjects.put("ProductType", productType);
            jsonArray.put(jsonObjects);
            methodObject.put("ProductReqViewList", jsonArray);
            methodObject.put("MemberId", memberId);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/CheckUserCollection", methodObject, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.optInt("ReturnCode")==0){
                        // Data's boolean goes to resultSuccess, and it is false when Data is
                        // absent. The result alone does not separate a false answer from a missing
                        // field.
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else {
                        // Any non-zero ReturnCode gives the fixed failure text, and the server's
                        // Message is dropped.
                        resultError.callback("收藏失败");
                    }
                }else {
                    resultError.callback("收藏失败");
                }

            }

            @Override
            public void errorMeg(String meg) {
                resultError.callback(meg);
            }
        });

    }

    /***
     * 删除收藏
     */
    public void deleteUserCollection(Context context, String memberId, int productId,
                                     int productType, final ResultCallback resultSuccess,
                                     final ResultCallback resultError){
        // The parameter order differs from the other favourites methods: memberId comes before
        // productId and productType.
        JSONObject  methodObject = new JSONObject();
        try {
            // MemberID is put before the product list, so if building the list throws, the request
            // still goes out with MemberID alone.
            methodObject.put("MemberID", memberId);
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObjects=new JSONObject();
            jsonObjects.put("ProductId", productId);
            jsonObjects.put("ProductType", productType);
            jsonArray.put(jsonObjects);
            methodObject.put("ProductReqViewList", jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }
        VolleyHelper volleyHelper=new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/DelUserCollection", methodObject, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // optInt reads a missing ReturnCode as 0, which leads to success with optBoolean's
                // default of false for Data.
                if (jsonObject.optInt("ReturnCode")==0){
                    boolean data=jsonObject.optBoolean("Data");
                    resultSuccess.callback(data);
                }else {
                    // Server failures give a fixed cancellation message, and the response's
                    // Message is not passed on.
                    resultError.callback("取消收藏失败");
                }
            }
            @Override
            public void errorMeg(String meg) {
                resultError.callback(meg);
            }
        });
    }

    //加载产品信息
    public void loadProductInfo(BaseActivity context, String productID , ResultCallback getProductDetailCallback, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            // Only ProductID is sent. The full product record comes back as
            // GroupProductDetailInfoVo.
            methodObject.put("ProductID", productID);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_TourProduct_ByProductID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        // getInt throws on a missing or non-numeric ReturnCode, so such a response
                        // reaches neither getProductDetailCallback nor resultError from here.
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            GroupProductDetailInfoVo productDetailInfoVo = new Gson()
                                    .fromJson(jsonObject.toString(), GroupProductDetailInfoVo.class);
                            if (productDetailInfoVo.getData() != null) {
                                // getProductDetailCallback is the success callback. It receives
                                // the parsed object only when Data is non-null.
                                getProductDetailCallback.callback(productDetailInfoVo);
                            } else {
                                // ReturnCode 0 with null Data and a null response both give the
                                // same empty-data message.
                                resultError.callback("接口数据为空");

                            }
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    // The helper's own message is passed on, so callers of loadProductInfo can
                    // tell a network failure from an empty response.
                    resultError.callback(meg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //查询评价
    public void loadEvaluates(BaseActivity context, String productID,int page, int takeCount, ResultCallback getEvaluateCallback, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            methodObject.put("ProductID", productID);
            // Page and TakeCount are sent as given for server-side paging. No range check happens
            // here, so zero or negative values reach the server unchanged.
            methodObject.put("Page", page);
            methodObject.put("TakeCount", takeCount);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_OrderEvaluate_ByProductID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        // Three outcomes reach getEvaluateCallback: ReturnCode 0 with Data gives
                        // the parsed object, ReturnCode 0 without Data gives null, and ReturnCode
                        // -2 gives null.
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            GroupProductDetailEvaluateVoInfo groupProductDetailEvaluateVoInfo = new Gson()
                                    .fromJson(jsonObject.toString(), GroupProductDetailEvaluateVoInfo.class);
                            if (groupProductDetailEvaluateVoInfo.getData() != null) {
                                getEvaluateCallback.callback(groupProductDetailEvaluateVoInfo);
                            } else {
                                // Unlike the other loaders, a missing Data is reported as a
                                // success with null, so this callback must accept null.
                                getEvaluateCallback.callback(null);
                            }
                        }else if(jsonObject.getInt("ReturnCode") == -2){
                            getEvaluateCallback.callback(null);
                        } else {
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        // A null response is still an error, so callers of loadEvaluates can get
                        // null on success and the empty-data text on error.
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    // Network or helper failures reach resultError with the helper's own text.
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //加载优惠信息
    public void loadDiscountList(BaseActivity context, String productID, ResultCallback resultSuccess, ResultCallback resultError){
        JSONObject methodObject = new JSONObject();
        try {
            // Only ProductID is sent, unlike loadOrderPreferential, whose request covers dates,
            // cities, traveller counts and amounts.
            methodObject.put("ProductID", productID);

            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Tour/Select_ProductPreferential_List_ByProductID", methodObject, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject != null) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            GroupProductDetailDiscountListVo groupProductDetailDiscountListVo = new Gson()
                                    .fromJson(jsonObject.toString(), GroupProductDetailDiscountListVo.class);
                            // ReturnCode 0 alone is not success. A null Data sends the generic
                            // empty-data message to resultError.
                            if (groupProductDetailDiscountListVo.getData() != null) {
                                resultSuccess.callback(groupProductDetailDiscountListVo);
                            } else {
                                resultError.callback("接口数据为空");

                            }
                        } else {
                            // Non-zero codes pass on Message. getString throws if it is missing,
                            // and then neither callback runs here.
                            resultError.callback(jsonObject.getString("Message"));

                        }
                    } else {
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String meg) {
                    resultError.callback(meg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
