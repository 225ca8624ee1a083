/*
 * Sends product-detail, price, review, collection and browsing-history requests to the server and
 * turns each JSON reply into a model object or a plain value for the caller. Most public methods
 * build a JSONObject body, post it to one fixed path through a new VolleyHelper, and in the
 * JsonCallback pass the outcome to resultSuccess with the parsed result or to resultError with a
 * message. A reply is judged by its ReturnCode field, where 0 means success. The class keeps no
 * fields, so calls do not depend on each other and may be made in any order.
 */
package com.cynerix.android.controller.imp.productDetail;

import android.content.Context;
import android.text.TextUtils;

import app.common.PreferenceStore;
import callback.JsonCallback;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupDetailDatePriceDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cynerix.android.util.DeviceIdUtils;

/**
 * Has no fields; each call creates its own request body, VolleyHelper and Gson parser, so one
 * instance can be reused for any number of requests.
 */
public class GroupProductDetailControllerImp {
    /**
     * Loads the price calendar for one product. The callback reads ReturnCode with getInt, so a
     * reply without that field throws JSONException out of the callback instead of reaching either
     * result callback. A zero code with a null data part goes to resultError rather than being
     * passed on as an empty success.
     */
    public void getPriceCalendar(final BaseActivity activity, String ProductID, final ResultCallback resultSuccess, final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        // The network call sits inside the same try as the body building, so a failure while
        // filling the body skips the request and neither result callback is invoked.
        try {
            object.put("ProductID", ProductID);
            new VolleyHelper(activity).run("/api40/Group/Select_GroupProductPriceCalendar_ByProductID", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            // The whole reply is parsed, not just Data, because the model holds
                            // the full envelope and getData() returns its data part, which is
                            // checked next.
                            GroupProductDetailCalendarPriceVo calendarPriceVo=new Gson().fromJson(jsonObject.toString(),GroupProductDetailCalendarPriceVo.class);
                            if (calendarPriceVo.getData()!=null){
                                resultSuccess.callback(calendarPriceVo);
                            }else {
                                resultError.callback("价格日历数据为空");
                            }
                        }else {
                            // Non-zero codes forward the server's Message text unchanged;
                            // getString throws if Message is absent.
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else {
                        resultError.callback("价格日历数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    // Failures reported by VolleyHelper itself pass their message straight to
                    // resultError.
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the reviews for one product with the same envelope checks as getPriceCalendar. Code
     * 0 with non-null data goes to resultSuccess as a GroupProductDetailReviewVo. A null reply or
     * null data sends a fixed message to resultError, and other codes send the server's Message.
     */
    public void getProductReviews(final BaseActivity activity, String ProductID, final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            new VolleyHelper(activity).run("/api40/Group/Select_Review_ByProductID", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupProductDetailReviewVo reviewVo = new Gson().fromJson(jsonObject.toString(),GroupProductDetailReviewVo.class);
                            if (reviewVo.getData()!=null){
                                resultSuccess.callback(reviewVo);
                            }else{
                                resultError.callback("接口数据为空");
                            }
                        }else{
                            // getString here throws JSONException when a failing reply carries no
                            // Message, so neither callback runs in that case.
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the order discounts for a chosen departure by copying sixteen fields from paramVo
     * into the body under the same names, such as ProductID, LeaveDate, EndDate, AdultAmount,
     * ChildAmount and OrderMoney. It takes a plain Context rather than a BaseActivity, unlike the
     * other product calls.
     */
    public void getOrderPreferentialList(Context context, GroupDatePriceDiscountParamVo paramVo,final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            // paramVo must not be null: it is dereferenced at once, and the NullPointerException
            // that would follow is not caught by the JSONException handler. A getter that returns
            // null makes put drop that key, so the body simply lacks the field.
            object.put("ProductID", paramVo.getProductID());
            object.put("ProductType", paramVo.getProductType());
            object.put("InterFlag", paramVo.getInterFlag());
            object.put("LeaveCityID", paramVo.getLeaveCityID());
            object.put("ArriveCityID", paramVo.getArriveCityID());
            object.put("ProductDeptCode", paramVo.getProductDeptCode());
            object.put("ProductPrice", paramVo.getProductPrice());
            object.put("LeaveDate", paramVo.getLeaveDate());
            object.put("EndDate", paramVo.getEndDate());
            object.put("AdultAmount", paramVo.getAdultAmount());
            object.put("ChildAmount", paramVo.getChildAmount());
            object.put("OrderMoney", paramVo.getOrderMoney());
            object.put("OrderSource", paramVo.getOrderSource());
            object.put("MemberId", paramVo.getMemberId());
            object.put("GroupID", paramVo.getGroupID());
            object.put("MemberIDStr", paramVo.getMemberIDStr());
            // The reply is handled like getPriceCalendar: code 0 with data gives a
            // GroupDetailDatePriceDiscountListVo, a null reply or null data gives a fixed message,
            // and other codes give the server's Message.
            new VolleyHelper(context).run("/api40/Group/Select_OrderPreferential_List", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupDetailDatePriceDiscountListVo priceDiscountListVo=new Gson().fromJson(jsonObject.toString(),GroupDetailDatePriceDiscountListVo.class);
                            if (priceDiscountListVo.getData()!=null){
                                resultSuccess.callback(priceDiscountListVo);
                            }else {
                                resultError.callback("价格日历库存价格信息为空");
                            }
                        }else {
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else {
                        resultError.callback("价格日历库存价格信息为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one product to the given member's collection. The body wraps the product in a
     * one-element list, for example
     * {"ProductReqViewList":[{"ProductId":123,"ProductType":1}],"MemberId":"45"}, plus UserGuid
     * read from DeviceIdUtils.
     */
    public void addUserCollection(Context context,int ProductId,int ProductType,String MemberId,final ResultCallback resultSuccess,final ResultCallback resultError){
        JSONObject object;
        object = new JSONObject();
        String userGuid=DeviceIdUtils.getUserGuid(context);
        // This try covers only the body building, so if a put fails the request below still goes
        // out with the fields set so far.
        try {
            JSONArray productReqViewList=new JSONArray();
            JSONObject productReqViewListBean=new JSONObject();
            productReqViewListBean.put("ProductId",ProductId);
            productReqViewListBean.put("ProductType",ProductType);
            productReqViewList.put(productReqViewListBean);
            object.put("ProductReqViewList",productReqViewList);
            object.put("MemberId",MemberId);
            object.put("UserGuid",userGuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/UserCollection/AddUserCollection", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject!=null){
                    // optInt yields 0 when ReturnCode is missing or not a number, so such a reply
                    // counts as success here, unlike the getInt checks in the product methods.
                    if (jsonObject.optInt("ReturnCode")==0){
                        // The success value is the Boolean from Data; optBoolean gives false when
                        // Data is missing, so the caller then sees false rather than an error.
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else{
                        // Any non-zero code is reported with one fixed message; the server's
                        // Message is not passed on.
                        resultError.callback("收藏失败");
                    }
                }else{
                    resultError.callback("收藏失败");
                }
            }

            @Override
            public void errorMeg(String msg) {
                resultError.callback(msg);
            }
        });
    }

    /**
     * 添加产品进浏览记录：同 addUserRecord，成功时回调是否添加成功，失败时回调错误信息
     */
    public void addHistoryProduct(Context context, int productId, int productType, final ResultCallback<Boolean> resultSuccess, final ResultCallback<String> resultError) {
        // Hands the typed callbacks on to addUserRecord's raw ResultCallback parameters; the
        // Boolean and String types match what that method sends, since it passes optBoolean
        // results on success and strings on error.
        addUserRecord(context, productId, productType, resultSuccess, resultError);
    }

    /**
     * Records that a product was viewed. The member id is read from PreferenceStore under
     * "user_id" with "0" as the fallback argument and sent as MemberID together with the device
     * UserGuid; there is no check on either, so the request is sent even when no member is stored.
     */
    public void addUserRecord(Context context,int ProductId,int ProductType,final ResultCallback resultSuccess,final ResultCallback resultError){
        String memberId=new PreferenceStore(context).getString2("user_id","0");
        String userGuid=DeviceIdUtils.getUserGuid(context);
        JSONObject object;
        object = new JSONObject();
        try {
            JSONArray productReqViewList=new JSONArray();
            JSONObject productReqViewListBean=new JSONObject();
            productReqViewListBean.put("ProductId",ProductId);
            productReqViewListBean.put("ProductType",ProductType);
            productReqViewList.put(productReqViewListBean);
            object.put("ProductReqViewList",productReqViewList);
            // This body uses the key MemberID, while addUserCollection sends MemberId; each key is
            // kept as its own endpoint receives it.
            object.put("UserGuid",userGuid);
            object.put("MemberID",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/UserCollection/AddUserRecord", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject!=null){
                    // Same rules as addUserCollection: a missing ReturnCode counts as 0, a missing
                    // Data counts as false, and failing codes reuse the same fixed message.
                    if (jsonObject.optInt("ReturnCode")==0){
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else{
                        resultError.callback("收藏失败");
                    }
                }else{
                    resultError.callback("收藏失败");
                }
            }

            @Override
            public void errorMeg(String msg) {
                resultError.callback(msg);
            }
        });
    }
    /**
     * Asks whether the member has already collected the product. The body has ProductReqViewList
     * and MemberId but no UserGuid. Success passes the Boolean Data, false when Data is missing; a
     * null reply or a non-zero code gives a fixed message, and network failures give
     * VolleyHelper's text.
     */
    public void checkUserCollection(Context context,int ProductId,int ProductType,String MemberId,final ResultCallback resultSuccess,final ResultCallback resultError){
        JSONObject object;
        object = new JSONObject();
        try {
            JSONArray productReqViewList=new JSONArray();
            JSONObject productReqViewListBean=new JSONObject();
            productReqViewListBean.put("ProductId",ProductId);
            productReqViewListBean.put("ProductType",ProductType);
            productReqViewList.put(productReqViewListBean);
            object.put("ProductReqViewList",productReqViewList);
            object.put("MemberId",MemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/UserCollection/CheckUserCollection", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject!=null){
                    if (jsonObject.optInt("ReturnCode")==0){
                        resultSuccess.callback(jsonObject.optBoolean("Data"));
                    }else{
                        resultError.callback("收藏失败");
                    }
                }else{
                    resultError.callback("收藏失败");
                }
            }

            @Override
            public void errorMeg(String msg) {
                resultError.callback(msg);
            }
        });
    }

    /**
     * Loads one page of the member's collection list. The stored member id serves only as a gate:
     * if it equals "0", resultError receives an empty string and nothing is sent. The body carries
     * the MemberID argument, so with stored id "45", MemberID "45", Rows 10 and Page 1, the
     * request is sent with MemberId "45".
     */
    public void getUserCollectionList(Context context,int Rows,int Page,String MemberID,final ResultCallback resultSuccess,final ResultCallback resultError){
        String memberId=new PreferenceStore(context).getString2("user_id","0");
        if (memberId.equals("0")){
            resultError.callback("");
            return;
        }
        String userGuid=DeviceIdUtils.getUserGuid(context);
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("UserGuid",userGuid);
            object.put("Rows",Rows);
            object.put("Page",Page);
            object.put("MemberId",MemberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/UserCollection/Select_UserCollection_ByMemberId", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Only ReturnCode 0, or a missing code read by optInt as 0, reaches the list
                // parsing.
                if (jsonObject.optInt("ReturnCode")==0){
                    // Data is read as an array; a missing, non-array or empty Data still yields an
                    // empty list for resultSuccess rather than an error.
                    JSONArray dataJsonArray = jsonObject.optJSONArray("Data");
                    List<HistoryProductVo> vos=new ArrayList<>();
                    if(dataJsonArray!=null && dataJsonArray.length()>0){
                        int length=dataJsonArray.length();
                        for(int i=0;i<length;i++){
                            // Entries that are not JSON objects are skipped, so the list can be
                            // shorter than Data. Each entry is built with the constructor argument
                            // 2, where getUserRecordList passes 1.
                            JSONObject object=dataJsonArray.optJSONObject(i);
                            if(object!=null){
                                vos.add(new HistoryProductVo(object,2));
                            }
                        }
                    }
                    resultSuccess.callback(vos);
                }else{
                    // Both a failing code and a network error report an empty string, so callers
                    // cannot tell these failures apart by message.
                    resultError.callback("");
                }
            }

            @Override
            public void errorMeg(String msg) {
                resultError.callback("");
            }
        });
    }

    /**
     * Loads the main detail of one product into a GroupProductDetailInfoVo with the same code and
     * data checks as getPriceCalendar.
     */
    public void getProductDetail(final BaseActivity activity, String ProductID, final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            new VolleyHelper(activity).run("/api40/Group/GetProductDetails", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupProductDetailInfoVo vo = new Gson().fromJson(jsonObject.toString(),GroupProductDetailInfoVo.class);
                            if (vo.getData()!=null){
                                resultSuccess.callback(vo);
                            }else{
                                resultError.callback("接口数据为空");
                            }
                        }else{
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    // Unlike most sibling methods, a network failure here is reported with the
                    // fixed empty-data message instead of VolleyHelper's own text.
                    resultError.callback("接口数据为空");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests products related to ProductID, sending ProductType, DepartCityID,
     * DestinationCityText and TakeCount with it, and parses the full envelope into a
     * GroupProductDetailRecommendListVo.
     */
    public void getRecommendProductList(final BaseActivity activity,
                                        String ProductID,
                                        int ProductType,
                                        int DepartCityID,
                                        String DestinationCityText,
                                        int TakeCount,
                                        final ResultCallback resultSuccess,
                                        final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            object.put("ProductType", ProductType);
            object.put("DepartCityID", DepartCityID);
            object.put("DestinationCityText", DestinationCityText);
            object.put("TakeCount", TakeCount);
            new VolleyHelper(activity).run("/api40/Group/Select_RecommendProduct_List", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupProductDetailRecommendListVo vo = new Gson().fromJson(jsonObject.toString(),GroupProductDetailRecommendListVo.class);
                            // An empty list is treated like a missing one and goes to resultError,
                            // so resultSuccess receives at least one item whenever it is called.
                            if (vo.getData()!=null && vo.getData().size()>0){
                                resultSuccess.callback(vo);
                            }else{
                                resultError.callback("接口数据为空");
                            }
                        }else{
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of browsing history; note that rows and page come before the context. The
     * request is skipped, with "" sent to resultError, only when the stored member id is "0" and
     * the device guid is empty. Either value alone is enough: a guest with a non-empty guid still
     * sends the request with MemberID "0".
     */
    public void getUserRecordList(int rows,
                                  int page,
                                  Context activity,
                                  final ResultCallback resultSuccess,
                                  final ResultCallback resultError){
        String memberId=new PreferenceStore(activity).getString2("user_id","0");
        String userGuid=DeviceIdUtils.getUserGuid(activity);
        if (memberId.equals("0") && TextUtils.isEmpty(userGuid)){
            resultError.callback("");
            return;
        }
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("Rows",rows);
            object.put("Page",page);
            object.put("UserGuid",userGuid);
            object.put("MemberID",memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(activity).run("/api40/UserCollection/Select_UserRecord_ByMemberId", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Parsing follows getUserCollectionList: a missing code counts as 0, non-object
                // entries are skipped, and a missing Data yields an empty list.
                if (jsonObject.optInt("ReturnCode")==0){
                    JSONArray dataJsonArray = jsonObject.optJSONArray("Data");
                    List<HistoryProductVo> vos=new ArrayList<>();
                    if(dataJsonArray!=null && dataJsonArray.length()>0){
                        int length=dataJsonArray.length();
                        for(int i=0;i<length;i++){
                            JSONObject object=dataJsonArray.optJSONObject(i);
                            if(object!=null){
                                // History entries are built with the constructor argument 1, where
                                // collection entries use 2.
                                vos.add(new HistoryProductVo(object,1));
                            }
                        }
                    }
                    resultSuccess.callback(vos);
                }else{
                    resultError.callback("");
                }
            }

            @Override
            public void errorMeg(String msg) {
                // Network errors are reduced to an empty string, the same as a failing ReturnCode.
                resultError.callback("");
            }
        });
    }

    /**
     * Loads the itinerary of one product. Only the Data array is parsed, into a list of the detail
     * model's JourneyListBean entries. getJSONArray throws if Data is missing or not an array, so
     * such a reply reaches neither callback.
     */
    public void getProductJourneyList(final BaseActivity activity, String ProductID, final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            new VolleyHelper(activity).run("/api40/Group/GetProductJourneyDetails", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            // A TypeToken subclass is needed because a generic list type cannot be
                            // given to Gson as a class literal; it keeps
                            // ArrayList<JourneyListBean> available at runtime.
                            Type journeyList=new TypeToken<ArrayList<GroupProductDetailInfoVo.DataBean.JourneyListBean>>(){}.getType();
                            List<GroupProductDetailInfoVo.DataBean.JourneyListBean> vo = new Gson().fromJson(jsonObject.getJSONArray("Data").toString(),journeyList);
                            if (vo!=null){
                                // An empty Data array reaches resultSuccess as an empty list, not
                                // as an error.
                                resultSuccess.callback(vo);
                            }else{
                                resultError.callback("接口数据为空");
                            }
                        }else{
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    // As in getProductDetail, the network error text is replaced by the fixed
                    // empty-data message.
                    resultError.callback("接口数据为空");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of order reviews, sending Page and TakeCount with the product id. Callers
     * must accept a null result: a zero code with null data and a code of -2 both call
     * resultSuccess with null, while a null reply or any other code goes to resultError.
     */
    public void getProductEvaluate(final BaseActivity activity, String ProductID,final int Page, int TakeCount, final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            object.put("Page",Page);
            object.put("TakeCount",TakeCount);
            new VolleyHelper(activity).run("/api40/Group/Select_OrderEvaluate_ByProductID", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupProductDetailEvaluateVoInfo vo = new Gson().fromJson(jsonObject.toString(),GroupProductDetailEvaluateVoInfo.class);
                            if (vo.getData()!=null){
                                resultSuccess.callback(vo);
                            }else{
                                // Null signals that there are no reviews, so resultError is left
                                // for real failures.
                                resultSuccess.callback(null);
                            }
                        }else if(jsonObject.getInt("ReturnCode")==-2){// ReturnCode -2 is treated as an empty result
                            resultSuccess.callback(null);
                        }else{
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the discount list of one product with the same envelope handling as getProductReviews:
     * a fixed message for a null reply or null data, the server's Message for other codes, and
     * VolleyHelper's text for network errors.
     */
    public void getProductDiscountList(final BaseActivity activity, String ProductID, final ResultCallback resultSuccess, final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            new VolleyHelper(activity).run("/api40/Group/Select_ProductPreferential_List_ByProductID", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupProductDetailDiscountListVo vo = new Gson().fromJson(jsonObject.toString(),GroupProductDetailDiscountListVo.class);
                            if (vo.getData()!=null){
                                resultSuccess.callback(vo);
                            }else{
                                resultError.callback("接口数据为空");
                            }
                        }else{
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else{
                        resultError.callback("接口数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the price data of one group by GroupID. It parses with a Gson that has
     * GsonTypeAdapterFactory registered rather than plain Gson, so that factory's adapters take
     * part in building the GroupPriceDateInfoVo; a new Gson is built on each reply.
     */
    public void getGroupPriceDate(Context context, String GroupID, final ResultCallback resultSuccess,final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("GroupID", GroupID);
            new VolleyHelper(context).run("/api40/Group/Select_GroupPrice_ByGroupID", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupPriceDateInfoVo bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(jsonObject.toString(), GroupPriceDateInfoVo.class);

                                // A zero code with null data is an error here, reported with the
                                // fixed message also used for a null reply.
                                if (bean.getData()!=null){
                                    resultSuccess.callback(bean);
                                }else {
                                    resultError.callback("价格日历库存价格信息为空");
                                }

                        }else {
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else {
                        resultError.callback("价格日历库存价格信息为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a product's prices for one departure date, sending ProductID and DepartDate as the
     * given strings without checking them, and parses with the same adapter-registered Gson as
     * getGroupPriceDate.
     */
    public void getGroupPriceDateList(BaseActivity context, String ProductID, String DepartDate, final ResultCallback resultSuccess, final ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("ProductID", ProductID);
            object.put("DepartDate", DepartDate);
            // The network call sits inside the try, and its catch below takes any Exception, so a
            // runtime failure while building or starting the request is printed and neither
            // callback runs.
            new VolleyHelper(context).run("/api40/Group/Select_GroupPrice_List_ByProductIDAndDate", object, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!=null){
                        if (jsonObject.getInt("ReturnCode")==0){
                            GroupPriceDateInfoListVo bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(jsonObject.toString(), GroupPriceDateInfoListVo.class);
                            if (bean.getData()!=null){
                                resultSuccess.callback(bean);
                            }else {
                                resultError.callback("价格日历数据为空");
                            }
                        }else {
                            resultError.callback(jsonObject.getString("Message"));
                        }
                    }else {
                        resultError.callback("价格日历数据为空");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    resultError.callback(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a product from the member's collection. The body is the same one-element
     * ProductReqViewList as addUserCollection, with MemberID but no UserGuid.
     */
    public void removeUserCollection(Context context, String memberID, int ProductId, int ProductType, final  ResultCallback resultSuccess, final  ResultCallback resultError) {
        JSONObject object;
        object = new JSONObject();
        try {
            object.put("MemberID", memberID);
            JSONArray productReqViewList=new JSONArray();
            JSONObject productReqViewListBean=new JSONObject();
            productReqViewListBean.put("ProductId",ProductId);
            productReqViewListBean.put("ProductType",ProductType);
            productReqViewList.put(productReqViewListBean);
            object.put("ProductReqViewList",productReqViewList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run("/api40/UserCollection/DelUserCollection", object, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // ReturnCode is read with optInt, so a missing code counts as success, and Data
                // then defaults to false in the value passed to resultSuccess.
                if (jsonObject.optInt("ReturnCode")==0){
                    boolean canCollect = jsonObject.optBoolean("Data");
                    resultSuccess.callback(canCollect);
                }else{
                    // Non-zero codes report one fixed message; network failures pass
                    // VolleyHelper's text through instead.
                    resultError.callback("取消收藏失败");
                }
            }

            @Override
            public void errorMeg(String msg) {
                resultError.callback(msg);
            }
        });
    }
}
