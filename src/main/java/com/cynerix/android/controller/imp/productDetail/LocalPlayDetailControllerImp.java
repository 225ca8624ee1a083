/*
 * Wraps the local-play product detail endpoints and the user record and collection endpoints as
 * callback-style methods. Each method builds a JSONObject body, posts it through a new
 * VolleyHelper to a fixed /api40 path and returns at once; an anonymous IVolleyCallback later
 * decodes the reply and calls either the success callback with a parsed value or the error
 * callback with a message. The detail methods map the whole response with Gson and require
 * ReturnCode 0 plus non-null Data. The record and collection methods read ReturnCode and a boolean
 * Data with the lenient opt accessors. The class keeps no fields, so calls share nothing here and
 * need no particular order.
 */
package com.cynerix.android.controller.imp.productDetail;

import android.content.Context;

import com.cynerix.android.controller.callback.IControllerCallback;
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
import com.cynerix.android.util.DeviceIdUtils;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当地玩乐产品详情业务类
 */

public class LocalPlayDetailControllerImp {

    /**
     * 获取产品详情信息
     * @param mVolleyRequestBase
     * @param productID  产品id
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void getLocalPlayProductDetail(final BaseActivity mVolleyRequestBase, String productID, final IControllerCallback<GroupProductDetailInfoVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        // The body carries only ProductID. A null productID leaves the key out, because
        // JSONObject.put with a null value removes the mapping.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("ProductID",productID);
            // run returns before the reply arrives. The result reaches the caller only through the
            // two controller callbacks, on whatever thread VolleyHelper delivers to.
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_TourProduct_ByProductID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        // getInt throws JSONException when ReturnCode is missing or not numeric.
                        // Since callback declares that exception, it propagates to whoever invokes
                        // callback, and neither controller callback is called.
                        if (json.getInt("ReturnCode") == 0) {

                            // Gson maps the full response envelope, not just Data, so
                            // GroupProductDetailInfoVo must mirror the top-level JSON shape.
                            // getData then tells whether the payload came back.
                            GroupProductDetailInfoVo groupProductDetailVo = new Gson().fromJson(json.toString(), GroupProductDetailInfoVo.class);

                            // ReturnCode 0 with a null Data is treated as failure, not as an empty
                            // success.
                            if (groupProductDetailVo.getData() != null) {
                                controllerCallback.callback(groupProductDetailVo);

                            } else {
                                controllerErrorCallback.callback("接口数据为空");
                            }
                        } else {
                            // For a non-zero code the server's Message text is passed on. If
                            // Message is absent, getString throws instead.
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    // The transport error text is discarded here and the fixed empty-data message
                    // is reported. The other methods in this class forward errotMsg unchanged.
                    controllerErrorCallback.callback("接口数据为空");
                }
            });
        } catch (JSONException e) {
            // Only request building and the run call are inside this try. If put throws, no
            // request is sent and neither callback ever fires. Exceptions raised later inside the
            // response callback are not caught here.
            e.printStackTrace();
        }
    }


    /**
     * 获取产品日历库存价格
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param WeaveCode
     * @param ConfirmType
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void SelectTourProductPriceCalendarByProductID(final BaseActivity mVolleyRequestBase, String ProductID,String WeaveCode,int ConfirmType, final IControllerCallback<GroupProductDetailCalendarPriceVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            // ProductID, WeaveCode and ConfirmType are sent as given. ConfirmType goes out as a
            // JSON number.
            requestJson.put("ProductID",ProductID);
            requestJson.put("WeaveCode",WeaveCode);
            requestJson.put("ConfirmType",ConfirmType);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_TourProductPriceCalendar_ByProductID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // Maps the whole envelope into the calendar price VO, the same way the
                            // detail request does.
                            GroupProductDetailCalendarPriceVo groupProductPriceVo = new Gson().fromJson(json.toString(), GroupProductDetailCalendarPriceVo.class);

                            if (groupProductPriceVo.getData() != null) {
                                controllerCallback.callback(groupProductPriceVo);

                            } else {
                                // A missing Data and a null response both report the same
                                // price-calendar-empty text, so the caller cannot tell them apart.
                                controllerErrorCallback.callback("价格日历数据为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("价格日历数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    // Network failures forward the transport message as is, which differs from the
                    // product detail request.
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 产品评价
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param Page  页码
     * @param TakeCount 返回条数
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void selectOrderEvaluateByProductID(final BaseActivity mVolleyRequestBase, String ProductID, int Page , int TakeCount, final IControllerCallback<GroupProductDetailEvaluateVoInfo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("ProductID",ProductID);
            // Page and TakeCount are sent without range checks. Zero or negative values reach the
            // server unchanged.
            requestJson.put("Page",Page);
            requestJson.put("TakeCount",TakeCount);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_OrderEvaluate_ByProductID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            GroupProductDetailEvaluateVoInfo groupProductDetailEvaluateVo = new Gson().fromJson(json.toString(), GroupProductDetailEvaluateVoInfo.class);

                            // Unlike the other detail requests, a null Data is a success.
                            // controllerCallback receives null and must handle it.
                            if (groupProductDetailEvaluateVo.getData() != null) {
                                controllerCallback.callback(groupProductDetailEvaluateVo);

                            } else {
                                controllerCallback.callback(null);
                            }
                        } else {
                            // ReturnCode -2 is also routed to controllerCallback with null.
                            // Tracing the codes: 0 with Data gives the VO, 0 without Data gives
                            // null, -2 gives null, and any other value such as 5 sends Message to
                            // the error callback.
                            if (json.getInt("ReturnCode") == -2){
                                controllerCallback.callback(null);
                            }else{
                                controllerErrorCallback.callback(json.getString("Message"));
                            }

                        }
                    } else {
                        // A null response is still an error here, even though empty results are
                        // not.
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回产品的评价标签信息
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void SelectReviewByProductID(BaseActivity mVolleyRequestBase, String ProductID, final IControllerCallback<GroupProductDetailReviewVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            // Only ProductID is sent. The parameters used solely while building the request need
            // not be final, because the anonymous callback captures only the two controller
            // callbacks.
            requestJson.put("ProductID",ProductID);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_Review_ByProductID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // Despite the variable name, this holds the review tag VO mapped from
                            // the full envelope.
                            GroupProductDetailReviewVo groupProductPriceVo = new Gson().fromJson(json.toString(), GroupProductDetailReviewVo.class);

                            if (groupProductPriceVo.getData() != null) {
                                controllerCallback.callback(groupProductPriceVo);

                            } else {
                                // ReturnCode 0 with null Data is reported as empty interface data.
                                controllerErrorCallback.callback("接口数据为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 优惠活动
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void selectProductPreferentialList_ByProductID(BaseActivity mVolleyRequestBase, String ProductID, final IControllerCallback<GroupProductDetailDiscountListVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            // The preferential list is requested by ProductID alone. The date-based variant below
            // sends many more fields.
            requestJson.put("ProductID",ProductID);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_ProductPreferential_List_ByProductID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // Gson parses the whole envelope into the discount list VO. Success
                            // needs ReturnCode 0 and non-null Data.
                            GroupProductDetailDiscountListVo groupProductDetailDiscountListVo = new Gson().fromJson(json.toString(), GroupProductDetailDiscountListVo.class);

                            if (groupProductDetailDiscountListVo.getData() != null) {
                                controllerCallback.callback(groupProductDetailDiscountListVo);

                            } else {
                                // A present but empty Data list still passes the null check above
                                // and reaches controllerCallback. Only a null Data is reported
                                // here.
                                controllerErrorCallback.callback("接口数据为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 价格日历下产品的库存价格信息
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param PriceID
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void Select_ProductPriceTypeGroup_ByProductIDAndPriceID(Context mVolleyRequestBase, String ProductID, String PriceID,final IControllerCallback<LocalPlayProductPersonPriceDetailVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        // Takes a plain Context rather than BaseActivity, which VolleyHelper also accepts as its
        // constructor argument.
        JSONObject requestJson = new JSONObject();
        try {
            // ProductID and PriceID are both sent as strings. A null value drops its key from the
            // body.
            requestJson.put("ProductID",ProductID);
            requestJson.put("PriceID",PriceID);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_ProductPriceTypeGroup_ByProductIDAndPriceID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // Maps the response to the person-price VO. Success requires
                            // ReturnCode 0 and a non-null Data.
                            LocalPlayProductPersonPriceDetailVo LocalPlayProductPriceDetailVo = new Gson().fromJson(json.toString(), LocalPlayProductPersonPriceDetailVo.class);

                            if (LocalPlayProductPriceDetailVo.getData() != null) {
                                controllerCallback.callback(LocalPlayProductPriceDetailVo);

                            } else {
                                // Empty Data, a non-zero code and a null response all go to the
                                // error callback, each with its own message.
                                controllerErrorCallback.callback("接口数据为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 价格日历下产品的分类价格信息
     * @param mVolleyRequestBase
     * @param ProductID 产品id
     * @param PriceID
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void Select_ProductPriceTypeDetail_ByProductIDAndPriceID(Context mVolleyRequestBase, String ProductID, String PriceID,final IControllerCallback<LocalPlayProductPriceTypeDetailVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            // Same two keys as the person-price request, posted to the price-type detail endpoint.
            requestJson.put("ProductID",ProductID);
            requestJson.put("PriceID",PriceID);
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_ProductPriceTypeDetail_ByProductIDAndPriceID", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // The price-type detail VO is filled from the full response JSON by
                            // Gson.
                            LocalPlayProductPriceTypeDetailVo LocalPlayProductPriceTypeDetailVo = new Gson().fromJson(json.toString(), LocalPlayProductPriceTypeDetailVo.class);

                            if (LocalPlayProductPriceTypeDetailVo.getData() != null) {
                                controllerCallback.callback(LocalPlayProductPriceTypeDetailVo);

                            } else {
                                // A null Data is reported as empty interface data, matching the
                                // null-response branch below.
                                controllerErrorCallback.callback("接口数据为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据日期获取优惠活动
     * @param mVolleyRequestBase
     * @param childDetailParamVo 参数
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void Select_OrderPreferential_List(Context mVolleyRequestBase, GroupDatePriceDiscountParamVo childDetailParamVo, final IControllerCallback<LocalPlayDetailDatePriceDiscountListVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback) {
        JSONObject requestJson = new JSONObject();
        try {
            // Copies sixteen values from the parameter object into identically named keys, one per
            // getter. Getters returning null leave their keys out. A null parameter object throws
            // NullPointerException, which the JSONException catch does not handle.
            requestJson.put("ProductID",childDetailParamVo.getProductID());
            requestJson.put("ProductType",childDetailParamVo.getProductType());
            requestJson.put("InterFlag",childDetailParamVo.getInterFlag());
            requestJson.put("LeaveCityID",childDetailParamVo.getLeaveCityID());
            requestJson.put("ArriveCityID",childDetailParamVo.getArriveCityID());
            requestJson.put("ProductDeptCode",childDetailParamVo.getProductDeptCode());
            requestJson.put("ProductPrice",childDetailParamVo.getProductPrice());
            requestJson.put("LeaveDate",childDetailParamVo.getLeaveDate());
            requestJson.put("EndDate",childDetailParamVo.getEndDate());
            requestJson.put("AdultAmount",childDetailParamVo.getAdultAmount());
            requestJson.put("ChildAmount",childDetailParamVo.getChildAmount());
            requestJson.put("OrderMoney",childDetailParamVo.getOrderMoney());
            requestJson.put("OrderSource",childDetailParamVo.getOrderSource());
            // Both MemberId and MemberIDStr are sent. Their key spellings differ and must match
            // what the endpoint expects.
            requestJson.put("MemberId",childDetailParamVo.getMemberId());
            requestJson.put("GroupID",childDetailParamVo.getGroupID());
            requestJson.put("MemberIDStr",childDetailParamVo.getMemberIDStr());
            new VolleyHelper(mVolleyRequestBase).run("/api40/Tour/Select_OrderPreferential_List", requestJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject json) throws JSONException {
                    if (json != null) {
                        if (json.getInt("ReturnCode") == 0) {

                            // The date-dependent discount list is parsed from the whole envelope.
                            // Only ReturnCode 0 with non-null Data succeeds.
                            LocalPlayDetailDatePriceDiscountListVo localPlayDetailDatePriceDiscountListVo = new Gson().fromJson(json.toString(), LocalPlayDetailDatePriceDiscountListVo.class);

                            if (localPlayDetailDatePriceDiscountListVo.getData() != null) {
                                controllerCallback.callback(localPlayDetailDatePriceDiscountListVo);

                            } else {
                                // An empty Data and a null response report the same
                                // inventory-price-empty text.
                                controllerErrorCallback.callback("价格日历库存价格信息为空");
                            }
                        } else {
                            controllerErrorCallback.callback(json.getString("Message"));
                        }
                    } else {
                        controllerErrorCallback.callback("价格日历库存价格信息为空");
                    }
                }

                @Override
                public void errorMeg(String errotMsg) {
                    controllerErrorCallback.callback(errotMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加历史足迹
     * @param context
     * @param productID 产品ID
     * @param productType 产品类型
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void addHistoryProduct(Context context, int productID, int productType,
                                         final IControllerCallback<Boolean> controllerCallback,
                                         final IControllerCallback<String> controllerErrorCallback){

        // The member ID comes from shared preferences under user_id and is "0" when nothing is
        // stored, so the request is sent even without a stored member.
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(context);
        String memberId =sharePreferenceHelper.getSharedPreference("user_id", "0");
        // The device-level guid from DeviceIdUtils goes along with the member ID in the request.
        String userGuid = DeviceIdUtils.getUserGuid(context);
        JSONObject requestJson = new JSONObject();
        JSONArray jsonArray = null;
        try {
            // A single product is wrapped in a one-element ProductReqViewList array. The
            // collection methods below use the same list format.
            jsonArray = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId",productID);
            jsonObject.put("ProductType",productType);
            jsonArray.put(jsonObject);

            requestJson.put("ProductReqViewList",jsonArray);
            requestJson.put("UserGuid",userGuid);
            requestJson.put("MemberID",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is issued outside the try, so it runs whether or not building the body
        // succeeded.
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/AddUserRecord", requestJson,
                new IVolleyCallback() {

                    @Override
                    public void callback(JSONObject json) {
                        if (json != null) {
                            // optInt returns 0 when ReturnCode is missing, so a reply without a
                            // code counts as success. The detail requests use getInt, which throws
                            // instead.
                            int returnCode = json.optInt("ReturnCode");
                            if (returnCode == 0) {
                                // optBoolean yields false when Data is missing or not
                                // boolean-like, so the success callback gets false rather than an
                                // error.
                                boolean result =  json.optBoolean("Data");
                                controllerCallback.callback(result);
                            } else {
                                // Non-zero codes report the same fixed failure text as the
                                // collection methods below.
                                controllerErrorCallback.callback("收藏失败");
                            }
                        } else {
                            controllerErrorCallback.callback("收藏失败");
                        }
                    }

                    @Override
                    public void errorMeg(String errotMsg) {
                        controllerErrorCallback.callback(errotMsg);
                    }
                });
    }

    /**
     * 添加产品收藏
     * @param context
     * @param productID 产品ID
     * @param productType 产品类型
     * @param memberId
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void addCollectionProduct(Context context, int productID, int productType, String
            memberId,
                                     final IControllerCallback<Boolean> controllerCallback,
                                     final IControllerCallback<String> controllerErrorCallback){

        // Here memberId is supplied by the caller instead of being read from preferences, and it
        // is sent under the key MemberId. addHistoryProduct uses MemberID, and JSON keys are
        // case-sensitive.
        JSONObject requestJson = new JSONObject();
        JSONArray jsonArray = null;
        String userGuid = DeviceIdUtils.getUserGuid(context);
        try {

            jsonArray = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId",productID);
            jsonObject.put("ProductType",productType);
            jsonArray.put(jsonObject);

            requestJson.put("ProductReqViewList",jsonArray);
            requestJson.put("MemberId",memberId);
            // UserGuid is added after the product list and member ID. Key order in the body does
            // not matter to JSONObject.
            requestJson.put("UserGuid",userGuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/AddUserCollection", requestJson,
                new IVolleyCallback() {

                    @Override
                    public void callback(JSONObject json) {
                        if (json != null) {
                            int returnCode = json.optInt("ReturnCode");
                            if (returnCode == 0) {
                                // The boolean in Data goes to the success callback, falling back
                                // to false when Data is absent.
                                boolean result =  json.optBoolean("Data");
                                controllerCallback.callback(result);
                            } else {
                                // Both a non-zero code and a null response report the same fixed
                                // failure text.
                                controllerErrorCallback.callback("收藏失败");
                            }
                        } else {
                            controllerErrorCallback.callback("收藏失败");
                        }
                    }

                    @Override
                    public void errorMeg(String errotMsg) {
                        controllerErrorCallback.callback(errotMsg);
                    }
                });
    }


    /**
     * 校验产品是否收藏
     * @param context
     * @param productID 产品ID
     * @param productType 产品类型
     * @param memberId
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void checkUserCollection(Context context, int productID, int productType, String
            memberId, final IControllerCallback<Boolean> controllerCallback,
                                   final IControllerCallback<String> controllerErrorCallback){

        // The check sends the product list and MemberId but no UserGuid, unlike the two add
        // requests.
        JSONObject requestJson = new JSONObject();
        JSONArray jsonArray = null;
        try {

            jsonArray = new JSONArray();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId",productID);
            jsonObject.put("ProductType",productType);
            jsonArray.put(jsonObject);

            requestJson.put("ProductReqViewList",jsonArray);
            requestJson.put("MemberId",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/CheckUserCollection", requestJson,
                new IVolleyCallback() {

                    @Override
                    public void callback(JSONObject json) {
                        if (json != null) {
                            int returnCode = json.optInt("ReturnCode");
                            if (returnCode == 0) {
                                // Data is the collection status itself: true or false is passed
                                // through, and a missing Data reads as false.
                                boolean result =  json.optBoolean("Data");
                                controllerCallback.callback(result);
                            } else {
                                // Failure uses the same collection-failed text as the add request,
                                // even though this is only a check.
                                controllerErrorCallback.callback("收藏失败");
                            }
                        } else {
                            controllerErrorCallback.callback("收藏失败");
                        }
                    }

                    @Override
                    public void errorMeg(String errotMsg) {
                        controllerErrorCallback.callback(errotMsg);
                    }
                });
    }

    /**
     * 取消收藏
     * @param context
     * @param memberId
     * @param productID
     * @param productType
     * @param controllerCallback
     * @param controllerErrorCallback
     */
    public void setCollectionProductDelete(Context context, String memberId, int productID, int productType,
                                        final IControllerCallback<Boolean> controllerCallback,
                                        final IControllerCallback<String> controllerErrorCallback){

        JSONObject requestJson = new JSONObject();
        JSONArray jsonArray = null;
        try {
            // The member ID goes under MemberID here, before the one-element product list is
            // built.
            requestJson.put("MemberID",memberId);
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProductId",productID);
            jsonObject.put("ProductType",productType);
            jsonArray.put(jsonObject);
            requestJson.put("ProductReqViewList",jsonArray);
        } catch (JSONException e) {
            // A JSONException while building the body is logged, and the delete request is still
            // sent below.
            e.printStackTrace();
        }


        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/UserCollection/DelUserCollection", requestJson,
                new IVolleyCallback() {

                    @Override
                    public void callback(JSONObject json) {
                        // optInt treats a missing ReturnCode as 0, so such a reply counts as
                        // success and delivers Data's boolean, or false if Data is absent.
                        int returnCode = json.optInt("ReturnCode");
                        if (returnCode == 0) {
                            boolean dataBoolean = json.optBoolean("Data");
                            controllerCallback.callback(dataBoolean);
                        } else {
                            // Any non-zero code reports the fixed cancel-failed text instead of
                            // the server's Message.
                            controllerErrorCallback.callback("取消收藏失败");
                        }
                    }

                    @Override
                    public void errorMeg(String errotMsg) {
                        // Transport errors forward their message unchanged to the error callback.
                        controllerErrorCallback.callback(errotMsg);
                    }
                });

    }

}
