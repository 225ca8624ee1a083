/*
 * Wraps the coupon and merchant endpoints for Android screens. Each public method builds a
 * JSONObject request, passes it to a new VolleyHelper under an /api40 path, and turns the JSON
 * reply into model objects handed to an IControllerCallback. In most methods a reply is accepted
 * only when ReturnCode is 0. Otherwise the error callback is called, and transport failures
 * reported through errorMeg pass their message along. Several methods read the logged-in member id
 * from shared preferences under "user_id", where "0" marks a visitor. The class holds no fields,
 * so calls do not depend on each other and results come back only through the callbacks.
 */
package com.cynerix.android.controller.imp.obleria;

import android.content.Context;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.obleria.BrandDetailVo;
import com.cynerix.android.model.obleria.BrandItemVo;
import com.cynerix.android.model.obleria.ObleRiaChannelListVo;
import com.cynerix.android.model.obleria.ObleRiaCityVo;
import com.cynerix.android.model.obleria.ObleRiaDetailMsgVo;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.model.obleria.CouponsItemVo;
import com.cynerix.android.model.obleria.ObleriaDetailVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state. Every call creates its own request object, helper and anonymous IVolleyCallback,
 * so one instance can issue any number of requests side by side.
 */
public class ObleRiaControllerImp {


    /**
     *  线下券商家列表接口
     * @param context
     * @param controllerCallback
     */
    public void getOutShopList(final Context context,boolean isSpecialStore,int areaId, int pageNo, int pageRows, final IControllerCallback<ObleRiaListVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback){
        String MemberId="";
        String TAG_METHOD = "GetMerchantViewList";
        // Reads the stored member id. It defaults to "0" when nothing is stored, and "0" is the
        // visitor marker checked below. The empty initial value is always overwritten here.
        MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                "0");
        // Keys are sent exactly as written and form the server's field names, so their spelling
        // and case have to match what the endpoint expects.
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("AreaId",areaId);
            jsonObjectReq.put("PageNo",pageNo);
            jsonObjectReq.put("PageRows",pageRows);
            jsonObjectReq.put("IsSpecialStore",isSpecialStore);
            // MemberId is added only for a logged-in user. For a visitor the key is left out
            // entirely rather than sent as "0".
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
        } catch (JSONException e) {
            // A failed put is only printed. The request below still goes out, carrying whatever
            // fields were added before the failure.
            e.printStackTrace();
        }
        // A fresh VolleyHelper is built from the given Context on every call. Nothing is reused
        // between requests.
        VolleyHelper volleyHelper = new VolleyHelper(context);
        // The path is the shared Coupons prefix plus the method name, giving
        // /api40/Coupons/GetMerchantViewList. getOutShopListBySearch and getOutShopListAll call
        // the same endpoint with more request fields.
        volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // optInt returns 0 when ReturnCode is absent or not numeric, so such a reply takes
                // the success branch here. Only a null reply or a non-zero code takes the error
                // branch.
                if (jsonObject != null && jsonObject.optInt("ReturnCode") == 0){
                    ObleRiaListVo obleRiaListVo = new ObleRiaListVo();
                    JSONObject jsondata = jsonObject.optJSONObject("Data");
                    // TotalCount is stored apart from the page of items parsed below. It becomes 0
                    // when the key is missing.
                    obleRiaListVo.setTotalCount(jsondata.optInt("TotalCount"));
                    // The list starts empty and is set on the result even when MerchantViewList is
                    // absent or empty, so the success callback receives an empty list rather than
                    // none.
                    ArrayList<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos = new ArrayList<>();
                    JSONArray jsonObleRiaArray = jsondata.optJSONArray("MerchantViewList");
                    if (jsonObleRiaArray != null && jsonObleRiaArray.length()>0){
                        int jsonCount = jsonObleRiaArray.length();
                        // Each array element becomes one ObleRiaBeanVo, kept in server order. The
                        // opt getters turn missing strings into "", missing numbers into 0 and
                        // missing flags into false.
                        for (int i=0;i<jsonCount;i++){
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo= new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject obleRiaJson = jsonObleRiaArray.optJSONObject(i);
                            obleRiaBeanVo.setMerchantId(obleRiaJson.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(obleRiaJson.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(obleRiaJson.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(obleRiaJson.optString("MerName"));
                            obleRiaBeanVo.setAddress(obleRiaJson.optString("Address"));
                            obleRiaBeanVo.setAreaId(obleRiaJson.optInt("AreaId"));
                            // This variant reads IsGet, IsUnionU and TotalGet but never reads the
                            // per-merchant ActivityId that the other two GetMerchantViewList
                            // parsers read.
                            obleRiaBeanVo.setGet(obleRiaJson.optBoolean("IsGet"));
                            obleRiaBeanVo.setActivityName(obleRiaJson.optString("ActivityName"));
                            obleRiaBeanVo.setUnionU(obleRiaJson.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(obleRiaJson.optInt("TotalGet"));
                            obleRiaBeanVos.add(obleRiaBeanVo);
                        }
                    }
                    obleRiaListVo.setObleRiaBeanVos(obleRiaBeanVos);
                    // Success is reported once, after the whole array has been parsed, with a
                    // single ObleRiaListVo per request.
                    controllerCallback.callback(obleRiaListVo);

                }else {
                    // Server-side rejections reach the error callback with null, while transport
                    // failures below pass a message. A caller can therefore tell the two cases
                    // apart by checking for null.
                    controllerErrorCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                // Failures reported by VolleyHelper itself are passed to the error callback with
                // their message unchanged.
                controllerErrorCallback.callback(errorMsg);
            }
        });

    }

    /**
     *  搜索线下券商家列表接口
     * @param context
     * @param obleRiaGetPrames
     * @param controllerCallback
     */
    public void getOutShopListBySearch(final Context context, ObleRiaGetPrames obleRiaGetPrames, final IControllerCallback<ObleRiaListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
        String MemberId="";
        String TAG_METHOD = "GetMerchantViewList";
        // As in getOutShopList, the member id comes from shared preferences and not from the
        // ObleRiaGetPrames object. "0" again means no MemberId key is sent.
        MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                "0");
        // All filters come from obleRiaGetPrames and are put as returned. For object-typed values,
        // org.json's put with a null value removes the key, so a null KeyWords, for example, is
        // left out of the body.
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("AreaId",obleRiaGetPrames.getAreaId());
            jsonObjectReq.put("PageNo",obleRiaGetPrames.getPageNo());
            jsonObjectReq.put("PageRows",obleRiaGetPrames.getPageRows());

            // KeyWords and BrandId narrow the merchant list. Both are sent on every call, whatever
            // values the params object holds.
            jsonObjectReq.put("KeyWords",obleRiaGetPrames.getKeyWords());
            jsonObjectReq.put("BrandId",obleRiaGetPrames.getBrandId());
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
            // MemberName comes from the params object, unlike MemberId, which comes from
            // preferences. A null name leaves the key out.
            jsonObjectReq.put("MemberName", obleRiaGetPrames.getMemberName());
            jsonObjectReq.put("ActivityId",obleRiaGetPrames.getActivityId());
            jsonObjectReq.put("IsSpecialStore",obleRiaGetPrames.isSpecialStore());
            jsonObjectReq.put("ChannelType", obleRiaGetPrames.getChannelType());
            jsonObjectReq.put("CouponId", obleRiaGetPrames.getCouponId());

            // ActivityIdList is sent only when the list is non-null and has at least one entry. An
            // empty list leaves the key out rather than sending an empty array.
            if (obleRiaGetPrames.getActivityIdList() != null&&obleRiaGetPrames.getActivityIdList().size()>0){
                JSONArray jsonArray = new JSONArray();
                List<Integer> temp = obleRiaGetPrames.getActivityIdList();

                if (temp != null && temp.size()>0){
                    int count = temp.size();
                    for (int i=0;i<count;i++){
                        // Ids are copied in list order. For a list holding 3 and 7, the body
                        // carries "ActivityIdList":[3,7].
                        jsonArray.put(temp.get(i));
                    }
                }
                // The array is attached only after it is fully filled, so the body never holds a
                // partial list.
                jsonObjectReq.put("ActivityIdList", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Same acceptance rule as getOutShopList: a missing ReturnCode reads as 0 through
                // optInt and counts as success.
                if (jsonObject != null && jsonObject.optInt("ReturnCode") == 0){
                    ObleRiaListVo obleRiaListVo = new ObleRiaListVo();
                    JSONObject jsondata = jsonObject.optJSONObject("Data");
                    // TotalCount counts merchants. The BrandViewList parsed further down gets no
                    // count of its own.
                    obleRiaListVo.setTotalCount(jsondata.optInt("TotalCount"));
                    ArrayList<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos = new ArrayList<>();
                    JSONArray jsonObleRiaArray = jsondata.optJSONArray("MerchantViewList");
                    if (jsonObleRiaArray != null && jsonObleRiaArray.length()>0){
                        int jsonCount = jsonObleRiaArray.length();
                        for (int i=0;i<jsonCount;i++){
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo= new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject obleRiaJson = jsonObleRiaArray.optJSONObject(i);
                            obleRiaBeanVo.setMerchantId(obleRiaJson.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(obleRiaJson.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(obleRiaJson.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(obleRiaJson.optString("MerName"));
                            obleRiaBeanVo.setAddress(obleRiaJson.optString("Address"));
                            obleRiaBeanVo.setAreaId(obleRiaJson.optInt("AreaId"));
                            obleRiaBeanVo.setActivityName(obleRiaJson.optString("ActivityName"));
                            // Unlike getOutShopList, this parser also stores each merchant's
                            // ActivityId.
                            obleRiaBeanVo.setActivityId(obleRiaJson.optInt("ActivityId"));
                            obleRiaBeanVo.setUnionU(obleRiaJson.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(obleRiaJson.optInt("TotalGet"));
                            obleRiaBeanVo.setGet(obleRiaJson.optBoolean("IsGet"));
                            obleRiaBeanVos.add(obleRiaBeanVo);
                        }
                    }
                    // Merchants are set before brands are parsed, but the callback fires only
                    // after both lists are filled.
                    obleRiaListVo.setObleRiaBeanVos(obleRiaBeanVos);

                    ArrayList<ObleRiaListVo.BrandView> brandViewlist = new ArrayList<ObleRiaListVo.BrandView>();//商家下要参与活动的优惠券列表
                    // BrandViewList is a second list in the same Data object, holding brands, each
                    // with its own nested coupon array.
                    JSONArray brandViewListArray = jsondata.optJSONArray("BrandViewList");
                    if (null != brandViewListArray && brandViewListArray.length() > 0) {
                        int activityCount = brandViewListArray.length();
                        for (int i = 0; i < activityCount; i++) {
                            ObleRiaListVo.BrandView brandView = new ObleRiaListVo.BrandView();
                            // The temp here is a brand JSON object. It shadows nothing from the
                            // request block, because that earlier temp was scoped to the try.
                            JSONObject temp = brandViewListArray.optJSONObject(i);
                            brandView.setBrandId(temp.optInt("BrandId"));
                            brandView.setBrandName(temp.optString("BrandName"));
                            brandView.setPicUrl(temp.optString("PicUrl"));
                            // Each brand gets its own new coupon list, empty when ActivityViewLst
                            // is absent. That way setActivityViewLst is called for every parsed
                            // brand.
                            ArrayList<CouponsItemVo> couponlist = new ArrayList<CouponsItemVo>();
                            // The nested key is spelled ActivityViewLst, not ActivityViewList as
                            // in the merchant detail reply. Each parser must use the spelling its
                            // endpoint returns.
                            JSONArray couponlistArray = temp.optJSONArray("ActivityViewLst");
                            if (null != couponlistArray && couponlistArray.length() > 0) {
                                int couponCount = couponlistArray.length();
                                // Index j runs over one brand's coupons only. Coupons are not
                                // merged across brands.
                                for (int j = 0; j < couponCount; j++) {
                                    CouponsItemVo couponsItemVo = new CouponsItemVo();
                                    JSONObject couponTemp = couponlistArray.optJSONObject(j);
                                    couponsItemVo.setActivityId(couponTemp.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(couponTemp.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(couponTemp.optString("BeginTime"));
                                    couponsItemVo.setEndTime(couponTemp.optString("EndTime"));
                                    couponsItemVo.setGet(couponTemp.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(couponTemp.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(couponTemp.optString("ActivityDetail"));//(商品)优惠券活动详情概述
                                    couponsItemVo.setActivityRule(couponTemp.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(couponTemp.optString("CanUseMerchantName"));
                                    // The server field LogoPic is stored through setLogo, and the
                                    // same mapping is used in every coupon parser here.
                                    couponsItemVo.setLogo(couponTemp.optString("LogoPic"));
                                    couponlist.add(couponsItemVo);
                                }
                            }
                            brandView.setActivityViewLst(couponlist);
                            brandViewlist.add(brandView);
                        }
                    }
                    // brandViewlist is set even when empty, so after success both lists on the
                    // result are non-null.
                    obleRiaListVo.setBrandViewlist(brandViewlist);
                    controllerCallback.callback(obleRiaListVo);

                }else {
                    // A rejected reply gives the error callback null, the same as in
                    // getOutShopList.
                    controllerErrorCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                // Transport failures forward the helper's message.
                controllerErrorCallback.callback(errorMsg);
            }
        });

    }

    /**
     *  热门商家列表
     * @param context
     * @param obleRiaGetPrames
     * @param controllerCallback
     */
    public void getOutShopListAll(final Context context, ObleRiaGetPrames obleRiaGetPrames, final IControllerCallback<ObleRiaListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
        String MemberId="";
        // Same endpoint, request fields and reply parsing as getOutShopListBySearch. A change to
        // the GetMerchantViewList reply format has to be made in all three merchant-list parsers.
        String TAG_METHOD = "GetMerchantViewList";
        MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                "0");
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("AreaId",obleRiaGetPrames.getAreaId());
            jsonObjectReq.put("PageNo",obleRiaGetPrames.getPageNo());
            jsonObjectReq.put("PageRows",obleRiaGetPrames.getPageRows());
            // A null KeyWords or MemberName from the params object drops that key, because of how
            // org.json's put treats null.
            jsonObjectReq.put("KeyWords",obleRiaGetPrames.getKeyWords());
            jsonObjectReq.put("BrandId",obleRiaGetPrames.getBrandId());
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
            jsonObjectReq.put("MemberName", obleRiaGetPrames.getMemberName());
            jsonObjectReq.put("ActivityId",obleRiaGetPrames.getActivityId());
            jsonObjectReq.put("IsSpecialStore",obleRiaGetPrames.isSpecialStore());
            jsonObjectReq.put("ChannelType", obleRiaGetPrames.getChannelType());
            jsonObjectReq.put("CouponId", obleRiaGetPrames.getCouponId());
            // ActivityIdList is built under one check: non-null and non-empty, otherwise the key
            // is left out.
            if (obleRiaGetPrames.getActivityIdList() != null&&obleRiaGetPrames.getActivityIdList().size()>0){
                JSONArray jsonArray = new JSONArray();
                List<Integer> temp = obleRiaGetPrames.getActivityIdList();
                int count = temp.size();
                // Copies ids in order. Two entries 5 and 9 become "ActivityIdList":[5,9].
                for (int i=0;i<count;i++){
                    jsonArray.put(temp.get(i));
                }
                jsonObjectReq.put("ActivityIdList", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // optInt again treats a missing ReturnCode as 0, which means success.
                if (jsonObject != null && jsonObject.optInt("ReturnCode") == 0){
                    ObleRiaListVo obleRiaListVo = new ObleRiaListVo();
                    JSONObject jsondata = jsonObject.optJSONObject("Data");
                    obleRiaListVo.setTotalCount(jsondata.optInt("TotalCount"));
                    ArrayList<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos = new ArrayList<>();
                    JSONArray jsonObleRiaArray = jsondata.optJSONArray("MerchantViewList");
                    if (jsonObleRiaArray != null && jsonObleRiaArray.length()>0){
                        int jsonCount = jsonObleRiaArray.length();
                        for (int i=0;i<jsonCount;i++){
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo= new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject obleRiaJson = jsonObleRiaArray.optJSONObject(i);
                            obleRiaBeanVo.setMerchantId(obleRiaJson.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(obleRiaJson.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(obleRiaJson.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(obleRiaJson.optString("MerName"));
                            obleRiaBeanVo.setAddress(obleRiaJson.optString("Address"));
                            obleRiaBeanVo.setAreaId(obleRiaJson.optInt("AreaId"));
                            obleRiaBeanVo.setActivityName(obleRiaJson.optString("ActivityName"));
                            // This parser reads ActivityId per merchant, like the search variant.
                            obleRiaBeanVo.setActivityId(obleRiaJson.optInt("ActivityId"));
                            obleRiaBeanVo.setUnionU(obleRiaJson.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(obleRiaJson.optInt("TotalGet"));
                            obleRiaBeanVo.setGet(obleRiaJson.optBoolean("IsGet"));
                            obleRiaBeanVos.add(obleRiaBeanVo);
                        }
                    }
                    obleRiaListVo.setObleRiaBeanVos(obleRiaBeanVos);

                    // Brands and their coupons are parsed just as in the search variant, into a
                    // list that may be empty but is never left unset on the result.
                    ArrayList<ObleRiaListVo.BrandView> brandViewlist = new ArrayList<ObleRiaListVo.BrandView>();//商家下要参与活动的优惠券列表
                    JSONArray brandViewListArray = jsondata.optJSONArray("BrandViewList");
                    if (null != brandViewListArray && brandViewListArray.length() > 0) {
                        int activityCount = brandViewListArray.length();
                        for (int i = 0; i < activityCount; i++) {
                            ObleRiaListVo.BrandView brandView = new ObleRiaListVo.BrandView();
                            JSONObject temp = brandViewListArray.optJSONObject(i);
                            brandView.setBrandId(temp.optInt("BrandId"));
                            brandView.setBrandName(temp.optString("BrandName"));
                            brandView.setPicUrl(temp.optString("PicUrl"));
                            ArrayList<CouponsItemVo> couponlist = new ArrayList<CouponsItemVo>();
                            // The coupon array key is ActivityViewLst here too.
                            JSONArray couponlistArray = temp.optJSONArray("ActivityViewLst");
                            if (null != couponlistArray && couponlistArray.length() > 0) {
                                int couponCount = couponlistArray.length();
                                for (int j = 0; j < couponCount; j++) {
                                    CouponsItemVo couponsItemVo = new CouponsItemVo();
                                    JSONObject couponTemp = couponlistArray.optJSONObject(j);
                                    couponsItemVo.setActivityId(couponTemp.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(couponTemp.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(couponTemp.optString("BeginTime"));
                                    couponsItemVo.setEndTime(couponTemp.optString("EndTime"));
                                    couponsItemVo.setGet(couponTemp.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(couponTemp.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(couponTemp.optString("ActivityDetail"));//(商品)优惠券活动详情概述
                                    couponsItemVo.setActivityRule(couponTemp.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(couponTemp.optString("CanUseMerchantName"));
                                    couponsItemVo.setLogo(couponTemp.optString("LogoPic"));
                                    couponlist.add(couponsItemVo);
                                }
                            }
                            brandView.setActivityViewLst(couponlist);
                            brandViewlist.add(brandView);
                        }
                    }
                    // Both lists are set before the single success callback.
                    obleRiaListVo.setBrandViewlist(brandViewlist);
                    controllerCallback.callback(obleRiaListVo);

                }else {
                    // A server rejection yields null on the error callback.
                    controllerErrorCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                controllerErrorCallback.callback(errorMsg);
            }
        });

    }

    /**
     *  获取券商家详情
     * @param context
     * @param ID    券商家ID
     * @param iControllerCallback
     */
    public void getObleRiaMerchantDetailMsg(final BaseActivity context,int ID,
                                               final IControllerCallback<ObleriaDetailVo> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        String MemberId="";
        // Loads one merchant by its ID through GetMerchantDetailViewByID.
        String TAG_METHOD = "GetMerchantDetailViewByID";
        MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                "0");
        JSONObject jsonObjectReq = new JSONObject();
        try {
            // ID is always sent. MemberId follows only when the stored id is not "0".
            jsonObjectReq.put("ID",ID);
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
        } catch (JSONException e) {
            // If a put fails, the exception is printed and the request is still sent with the
            // fields added so far.
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) throws JSONException {
                // getInt, unlike optInt in the list methods, throws JSONException when ReturnCode
                // is missing or not numeric. The callback's throws clause hands that exception
                // back out without calling either controller callback.
                if (jsonObject != null && jsonObject.getInt("ReturnCode") == 0){
                    ObleriaDetailVo obleriaDetailVo = new ObleriaDetailVo();
                    JSONObject dataJson = jsonObject.optJSONObject("Data");
                    obleriaDetailVo.setMerchantId(dataJson.optInt("MerchantId"));
                    // Store pictures are kept as plain strings in array order. A missing
                    // StorePicUrlLst leaves the list empty rather than null.
                    ArrayList<String> pictureSrcS = new ArrayList<>();
                    JSONArray StorePicUrlLst = dataJson.optJSONArray("StorePicUrlLst");
                    if (StorePicUrlLst != null && StorePicUrlLst.length()>0){
                        int picturesCount = StorePicUrlLst.length();
                        for (int l=0;l<picturesCount;l++){
                            // optString yields "" for an entry that is missing.
                            pictureSrcS.add(StorePicUrlLst.optString(l));
                        }
                    }
                    obleriaDetailVo.setStorePicUrlLst(pictureSrcS);//商家图片
                    obleriaDetailVo.setMerchantName(dataJson.optString("MerchantName"));//商家名
                    obleriaDetailVo.setAddress(dataJson.optString("Address"));//商家地址
                    obleriaDetailVo.setNetAddress(dataJson.optString("NetAddress"));//商家网络地址
                    obleriaDetailVo.setTelNo(dataJson.optString("TelNo"));//客服电话
                    obleriaDetailVo.setDutyTime(dataJson.optString("DutyTime"));//营业时间
                    obleriaDetailVo.setIntroduce(dataJson.optString("Introduce"));//商家介绍
                    ArrayList<CouponsItemVo> fitnessCouponsItemVoList = new ArrayList<>();
                    // This reply spells the coupon key in full as ActivityViewList, unlike the
                    // ActivityViewLst of the list endpoints. The key must match the server
                    // exactly.
                    JSONArray ActivityViewLstArray = dataJson.optJSONArray("ActivityViewList");
                    if (ActivityViewLstArray != null && ActivityViewLstArray.length()>0){
                        int ActivityViewLstCount = ActivityViewLstArray.length();
                        for (int i=0;i<ActivityViewLstCount;i++){
                            CouponsItemVo couponsItemVo = new CouponsItemVo();
                            JSONObject temp = ActivityViewLstArray.optJSONObject(i);
                            couponsItemVo.setActivityId(temp.optInt("ActivityId"));
                            couponsItemVo.setActivityName(temp.optString("ActivityName"));
                            couponsItemVo.setBeginTime(temp.optString("BeginTime"));
                            couponsItemVo.setEndTime(temp.optString("EndTime"));
                            couponsItemVo.setGet(temp.optBoolean("IsGet"));
                            couponsItemVo.setTotalGet(temp.optInt("TotalGet"));
                            couponsItemVo.setActivityDetail(temp.optString("ActivityDetail"));//(商品)优惠券活动详情概述
                            couponsItemVo.setActivityRule(temp.optString("ActivityRule"));
                            couponsItemVo.setCanUseMerchantName(temp.optString("CanUseMerchantName"));
                            couponsItemVo.setLogo(temp.optString("LogoPic"));
                            // Unlike the coupon loops in the merchant-list and brand-list parsers,
                            // each coupon here also stores its BrandId.
                            couponsItemVo.setBrandId(temp.optInt("BrandId"));
                            fitnessCouponsItemVoList.add(couponsItemVo);
                        }
                    }
                    // The coupon list is set even when empty, so callers can iterate it without a
                    // null check.
                    obleriaDetailVo.setActivityViewList(fitnessCouponsItemVoList);
                    iControllerCallback.callback(obleriaDetailVo);
                }else {
                    // Rejections pass an empty string rather than null, so here null cannot be
                    // used alone to tell a server rejection from a transport error.
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                controllerErrorCallback.callback(errorMsg);
            }
        });

    }

    /**
     *  获取是否是第一次领券接口
     * @param context
     * @param MemberId    会员ID
     * @param iControllerCallback
     */
    public void checkIsFirst(final BaseActivity context, String MemberId,
                                               final IControllerCallback<Boolean> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        // MemberId must not be null, because equals is called on it first. Unlike the list
        // methods, the id comes from the caller and not from preferences.
        try {
            // A visitor id of "0" returns at once. No request is sent and neither callback is
            // called, so a caller waiting on a callback gets nothing.
            if (MemberId.equals("0")){
                return;
            }
            String TAG_METHOD = "IsFirstGetCoupon";
            JSONObject jsonObjectReq = new JSONObject();
            // The body carries only the member id, which the IsFirstGetCoupon endpoint needs.
            jsonObjectReq.put("MemberId",MemberId);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // getInt throws JSONException when ReturnCode is missing, leaving the callback
                    // without reaching either controller callback.
                    if (response != null && response.getInt("ReturnCode") == 0){
                        // Data is a bare boolean. optBoolean yields false when it is missing, and
                        // that false is forwarded as a normal result.
                        boolean data = response.optBoolean("Data");

                        iControllerCallback.callback(data);
                    }else {
                        // A server rejection reports an empty string.
                        controllerErrorCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });
        } catch (JSONException e) {
            // A JSONException while building the request is printed, and no request is sent,
            // because run comes after the put.
            e.printStackTrace();
        }
    }

    /**
     *  获取单张优惠券的信息
     * @param context
     * @param MemberId    会员ID
     * @param ActivityId  活动ID
     * @param ID  优惠券ID
     * @param iControllerCallback
     */
    public void getOneCoupon(final BaseActivity context, String MemberId,int ActivityId,int ID,int BrandId,
                                               final IControllerCallback<ObleRiaDetailMsgVo> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        try {
            // Same visitor rule as checkIsFirst: "0" sends nothing and calls neither callback.
            if (MemberId.equals("0")){
                return;
            }
            String TAG_METHOD = "GetOneCoupon";
            JSONObject jsonObjectReq = new JSONObject();
            // All four fields are sent with no checks on their values, so an id the caller leaves
            // at 0 goes out as 0.
            jsonObjectReq.put("MemberId",MemberId);
            jsonObjectReq.put("ActivityId",ActivityId);
            jsonObjectReq.put("BrandId",BrandId);
            jsonObjectReq.put("ID",ID);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // Success needs a numeric ReturnCode of 0; a missing code throws from getInt.
                    if (response != null && response.getInt("ReturnCode") == 0){
                        JSONObject data = response.optJSONObject("Data");
                        // A success code without a Data object still counts as failure and reaches
                        // the error callback with an empty string.
                        if (data != null){
                            // The whole Data object is handed to the ObleRiaDetailMsgVo
                            // constructor, so field mapping happens there and not here.
                            ObleRiaDetailMsgVo obleRiaDetailMsgVo = new ObleRiaDetailMsgVo(data);
                            iControllerCallback.callback(obleRiaDetailMsgVo);
                        }else {
                            controllerErrorCallback.callback("");
                        }

                    }else {
                        // A non-zero code gives an empty string, the same as missing Data.
                        controllerErrorCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });
        } catch (JSONException e) {
            // Only request building can land here, and then no request is sent.
            e.printStackTrace();
        }
    }

    /**
     *  根据券的ID直接获取券详情接口
     * @param context
     * @param MemberId    会员ID
     * @param couponId  券ID
     * @param iControllerCallback
     */
    public void getOneCouponById(final BaseActivity context, String MemberId,int couponId,
                             final IControllerCallback<ObleRiaDetailMsgVo> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        try {
            // A visitor id of "0" returns without a request or any callback.
            if (MemberId.equals("0")){
                return;
            }
            // Looks up a coupon by its id alone and yields the same ObleRiaDetailMsgVo type as
            // getOneCoupon, built the same way from Data.
            String TAG_METHOD = "GetCouponDetailByCouponId";
            JSONObject jsonObjectReq = new JSONObject();
            jsonObjectReq.put("MemberId",MemberId);
            // Only the member id and coupon id are sent. Activity and brand ids are not needed for
            // this endpoint.
            jsonObjectReq.put("CouponId",couponId);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null && response.getInt("ReturnCode") == 0){
                        JSONObject data = response.optJSONObject("Data");
                        // A missing Data object counts as failure, as in getOneCoupon.
                        if (data != null){
                            ObleRiaDetailMsgVo obleRiaDetailMsgVo = new ObleRiaDetailMsgVo(data);
                            iControllerCallback.callback(obleRiaDetailMsgVo);
                        }else {
                            controllerErrorCallback.callback("");
                        }

                    }else {
                        controllerErrorCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });
        } catch (JSONException e) {
            // Only a failure while building the request is caught here. No request follows.
            e.printStackTrace();
        }
    }

    /**
     *  获取券频道接口
     * @param context
     * @param iControllerCallback
     */
    public void getOutShopChannel(final Context context,final IControllerCallback<ObleRiaChannelListVo> iControllerCallback,final IControllerCallback<String> controllerErrorCallback){
        // The fixed city, element type, channel type, channel GUID and space GUID choose the ad
        // space whose elements come back. getObleRiaBannerList sends the same values except space.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId",9996);
            jsonObject.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonObject.put("channelTypeid", SpaceElementChannel.COUPON_SHOP_HEADER);
            jsonObject.put("channelGUID","4719de97-9d63-4cf7-a63b-488619855c23");
            jsonObject.put("space","8a0a95d5-8a11-4b7a-ab94-fa7aa35ab573");
        } catch (JSONException e) {
            // A failed put is printed and the request still goes out.
            e.printStackTrace();
        }


        VolleyHelper volleyHelper = new VolleyHelper(context);

        // The path is /api40/Element/GetElementSpace, outside the Coupons prefix. The banner
        // method writes element in lower case.
        volleyHelper.run("/api40/Element/GetElementSpace", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The test is inverted compared with the other methods but has the same meaning: a
                // null reply or a non-zero code sends null to the error callback.
                if (jsonObject == null || jsonObject.optInt("ReturnCode") != 0){
                    controllerErrorCallback.callback(null);
                }else {
                    ObleRiaChannelListVo obleRiaChannelListVo = new ObleRiaChannelListVo();
                    // advertises is read from inside Data. Each element describes one channel
                    // entry.
                    JSONArray jsonArray = jsonObject.optJSONObject("Data").optJSONArray("advertises");
                    ArrayList<ObleRiaChannelListVo.ObleRiaChannelBean> obleRiaChannelListBeans = new ArrayList<>();
                    if (jsonArray != null&&jsonArray.length()>0){
                        // For example, five advertises give an error callback with null and
                        // nothing parsed. Six or more are all parsed, not just the first six.
                        int channelCount = jsonArray.length();
                        // fewer than six channels counts as a failure
                        if (channelCount<6){
                            controllerErrorCallback.callback(null);
                        }else {
                            for (int i=0;i<channelCount;i++){
                                ObleRiaChannelListVo.ObleRiaChannelBean temp = new ObleRiaChannelListVo.ObleRiaChannelBean();
                                JSONObject dataJsonTemp = jsonArray.optJSONObject(i);
                                temp.setChannelId(dataJsonTemp.optInt("adId"));
                                temp.setChannelName(dataJsonTemp.optString("adName"));
                                temp.setImgSrc(dataJsonTemp.optString("picUrl"));
                                // androidUrl is taken as each channel's forward link.
                                temp.setForwardUrl(dataJsonTemp.optString("androidUrl"));
                                obleRiaChannelListBeans.add(temp);
                            }
                            // The channel list is set and delivered only on the path of six or
                            // more entries.
                            obleRiaChannelListVo.setObleRiaChannelListVo(obleRiaChannelListBeans);
                            iControllerCallback.callback(obleRiaChannelListVo);
                        }

                    }else {
                        // A missing or empty advertises array is reported as failure, like a short
                        // one.
                        controllerErrorCallback.callback(null);
                    }

                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                // Transport failures pass their message.
                controllerErrorCallback.callback(errorMsg);
            }
        });

    }


    /**
     *  获取轮播列表
     * @param context
     * @param iControllerCallback
     */
    public void getObleRiaBannerList(final BaseActivity context, final IControllerCallback<List<IndexBannerVo>> iControllerCallback, final IControllerCallback<String> controllerErrorCallback){

        // Building the request and starting it share one try block, so a failed put means no
        // request and no callback.
        try {

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("cityId",9996);
            jsonObjectParams.put("type", SpaceElementType.SPACE_TYPE_ADS);
            jsonObjectParams.put("channelTypeid", SpaceElementChannel.COUPON_SHOP_HEADER);
            jsonObjectParams.put("channelGUID","4719de97-9d63-4cf7-a63b-488619855c23");
            // Only the space value differs from getOutShopChannel, which selects the banner space
            // in the same channel.
            jsonObjectParams.put("space","a83ba5f6-503b-4c4e-9769-ffa5d1290778");
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/element/GetElementSpace", jsonObjectParams, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // Only a ReturnCode of 0 leads anywhere. For any other code neither callback
                    // is called, and a missing code throws from getInt.
                    if (response.getInt("ReturnCode") == 0) {
                        List<IndexBannerVo> indexBannerVoList = new ArrayList<IndexBannerVo>();
                        // getJSONObject throws JSONException when Data is missing or not an
                        // object, which ends the callback before either controller callback runs.
                        if (response.getJSONObject("Data") != null) {
                            JSONArray indexBannerArray = response.optJSONObject("Data").optJSONArray("advertises");
                            // If advertises is absent, the method returns without calling either
                            // callback. An empty array instead delivers an empty list.
                            if (indexBannerArray == null) return;
                            for (int index = 0; index < indexBannerArray.length(); index++) {
                                // getJSONObject throws if an element is not an object, which stops
                                // the loop and skips the success callback.
                                JSONObject jsonObject = indexBannerArray.getJSONObject(index);
                                // Each element is handed whole to the IndexBannerVo constructor,
                                // which does the field mapping.
                                IndexBannerVo indexBannerVo = new IndexBannerVo(jsonObject);
                                indexBannerVoList.add(indexBannerVo);

                            }
                        }

                        // Banners keep the order of the advertises array.
                        iControllerCallback.callback(indexBannerVoList);
                    }
                }

                @Override
                public void errorMeg(String errorMsg) {
                    // Only transport failures reach the error callback in this method.
                    controllerErrorCallback.callback(errorMsg);
                }
            });

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

    }


    /**
     *  修改会员姓名
     * @param context
     * @param MemberId    会员ID
     * @param MemberName    姓名
     * @param iControllerCallback
     */
    public void saveMemberName(final BaseActivity context, String MemberId,String MemberName,
                             final IControllerCallback<Boolean> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        try {
            // A visitor id of "0" returns without a request or any callback, so the name is not
            // saved.
            if (MemberId.equals("0")){
                return;
            }
            String TAG_METHOD = "SaveMemberInfo";
            JSONObject jsonObjectReq = new JSONObject();
            jsonObjectReq.put("MemberId",MemberId);
            // org.json's put with a null name removes the key, so a null MemberName is simply not
            // sent.
            jsonObjectReq.put("MemberName",MemberName);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null && response.getInt("ReturnCode") == 0){
                        // Data is read as a boolean and forwarded. It is false when missing.
                        boolean data = response.optBoolean("Data");

                        iControllerCallback.callback(data);
                    }else {
                        // A server rejection reports an empty string.
                        controllerErrorCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  获取目的地的列表信息
     * @param context
     * @param controllerCallback
     */
    public void getOutShopCityMsg(Context context, final IControllerCallback<List<ObleRiaCityVo>> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {

        // The body is empty. The endpoint takes no parameters, so every call asks for the same
        // destination list.
        JSONObject jsonObjectReq = new JSONObject();

        VolleyHelper volleyHelper = new VolleyHelper(context);

        // The full path is written inline here rather than built from a TAG_METHOD variable.
        volleyHelper.run("/api40/Coupons/GetDestionationInfo", jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObjectRes) {
                if (jsonObjectRes != null&&jsonObjectRes.optInt("ReturnCode") == 0){
                    List<ObleRiaCityVo> obleRiaCityVos = new ArrayList<>();
                    // Data is an array directly here, not an object wrapping one.
                    JSONArray jsonArray = jsonObjectRes.optJSONArray("Data");
                    if (jsonArray != null && jsonArray.length()>0){
                        int jsonArrayCount = jsonArray.length();
                        for (int i = 0;i<jsonArrayCount;i++){
                            ObleRiaCityVo obleRiaCityVo = new ObleRiaCityVo();
                            JSONObject temp = jsonArray.optJSONObject(i);
                                // The server's AreaId and AreaName become the city id and name.
                                // FirstLetter is passed as given to setFistLetter.
                                obleRiaCityVo.setCityId(temp.optInt("AreaId"));
                                obleRiaCityVo.setCityName(temp.optString("AreaName"));
                                obleRiaCityVo.setFistLetter(temp.optString("FirstLetter"));
                                obleRiaCityVos.add(obleRiaCityVo);

                        }
                    }
                    // Success delivers a list that is empty when Data is missing or empty.
                    controllerCallback.callback(obleRiaCityVos);


                }else {
                    // Unlike the other methods, a null reply or non-zero ReturnCode calls the
                    // success callback with null, not the error callback, so callers of this
                    // method must handle a null list.
                    controllerCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                // Only transport failures reach the error callback here.
                controllerErrorCallback.callback(errorMsg);
            }
        });



    }


    /**
     *  根据活动id获取所属主题id、主题名称以及所属券
     * @param iControllerCallback
     */
    public void getBrandIdAndCouponDetailByActivity(final BaseActivity context, int ActivityId,
                             final IControllerCallback<CouponsItemVo> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        try {
            String MemberId="";
            String TAG_METHOD = "GetActivityDetailViewByID";
            // The member id comes from preferences. As in the list methods, "0" only drops the
            // MemberId key and does not stop the request.
            MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                    "0");
            JSONObject jsonObjectReq = new JSONObject();
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
            // ActivityId is the one required field and is always sent.
            jsonObjectReq.put("ActivityId",ActivityId);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null && response.getInt("ReturnCode") == 0){
                        // Data is one activity object, mapped into a single CouponsItemVo.
                        JSONObject data = response.optJSONObject("Data");
                        CouponsItemVo couponsItemVo = new CouponsItemVo();
                        couponsItemVo.setActivityId(data.optInt("ActivityId"));
                        couponsItemVo.setActivityName(data.optString("ActivityName"));
                        couponsItemVo.setBeginTime(data.optString("BeginTime"));
                        couponsItemVo.setEndTime(data.optString("EndTime"));
                        couponsItemVo.setGet(data.optBoolean("IsGet"));
                        couponsItemVo.setTotalGet(data.optInt("TotalGet"));
                        couponsItemVo.setActivityDetail(data.optString("ActivityDetail"));//(商品)优惠券活动详情概述
                        couponsItemVo.setActivityRule(data.optString("ActivityRule"));
                        couponsItemVo.setCanUseMerchantName(data.optString("CanUseMerchantName"));
                        couponsItemVo.setLogo(data.optString("LogoPic"));
                        // BrandId is what links the activity to its brand, and it is 0 when the
                        // key is missing.
                        couponsItemVo.setBrandId(data.optInt("BrandId"));
                        iControllerCallback.callback(couponsItemVo);
                    }else {
                        // A server rejection reports an empty string.
                        controllerErrorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });


        } catch (JSONException e) {

            // If building the request fails, it is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 获取Brand列表
     */
    public void getBrandList(final Context context,final IControllerCallback<List<BrandItemVo>> iControllerCallback, final IControllerCallback<String> controllerErrorCallback){
        String TAG_METHOD = "GetBrandViewList";
        // No member id or filters are sent. The body is empty.
        JSONObject jsonObjectReq = new JSONObject();
        VolleyHelper volleyHelper = new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                if (response != null && response.getInt("ReturnCode") == 0) {
                    // Data is an array of brands, each carrying its coupons in ActivityViewLst.
                    JSONArray returnArray = response.optJSONArray("Data");

                    List<BrandItemVo> brandItemVos = new ArrayList<BrandItemVo>();
                    if (returnArray != null&&returnArray.length()>0){
                        int count = returnArray.length();
                        for (int i=0;i<count;i++){
                            BrandItemVo brandItemVo = new BrandItemVo();
                            JSONObject data = returnArray.optJSONObject(i);
                            brandItemVo.setBrandId(data.optInt("BrandId"));
                            brandItemVo.setBrandName(data.optString("BrandName"));
                            brandItemVo.setPicUrl(data.optString("PicUrl"));
                            JSONArray brandViewArray = data.optJSONArray("ActivityViewLst");
                            // Each brand's coupon list is made fresh and is set even when empty.
                            ArrayList<CouponsItemVo> couponsItemVos = new ArrayList<CouponsItemVo>();
                            if (brandViewArray != null && brandViewArray.length()>0){
                                int count2 = brandViewArray.length();
                                for (int j=0;j<count2;j++){
                                    CouponsItemVo couponsItemVo = new CouponsItemVo();
                                    JSONObject dataDetail = brandViewArray.optJSONObject(j);
                                    // These coupons do not store BrandId. The enclosing
                                    // BrandItemVo already holds it.
                                    couponsItemVo.setActivityId(dataDetail.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(dataDetail.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(dataDetail.optString("BeginTime"));
                                    couponsItemVo.setEndTime(dataDetail.optString("EndTime"));
                                    couponsItemVo.setGet(dataDetail.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(dataDetail.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(dataDetail.optString("ActivityDetail"));//(商品)优惠券活动详情概述
                                    couponsItemVo.setActivityRule(dataDetail.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(dataDetail.optString("CanUseMerchantName"));
                                    couponsItemVo.setLogo(dataDetail.optString("LogoPic"));
                                    couponsItemVos.add(couponsItemVo);
                                }
                            }
                            brandItemVo.setActivityViewLst(couponsItemVos);
                            brandItemVos.add(brandItemVo);
                        }
                    }
                    // Brands keep server order. An absent Data array gives an empty list, not an
                    // error.
                    iControllerCallback.callback(brandItemVos);


                }else {
                    // A non-zero code reports an empty string, and a missing code throws from
                    // getInt instead.
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMsg) {
                controllerErrorCallback.callback(errorMsg);
            }
        });
    }

    /**
     *  根据主题id获取对应券以及主题信息
     * @param iControllerCallback
     */
    public void getDetailMsgByBrandId(final BaseActivity context, int BrandId,
                             final IControllerCallback<BrandDetailVo> iControllerCallback,final  IControllerCallback<String> controllerErrorCallback){
        try {
            String MemberId="";
            String TAG_METHOD = "GetBrandViewByID";
            // The member id is read from preferences. A visitor still gets the request, only
            // without MemberId.
            MemberId = CommonTool.getSharePreferenceHelper(context).getSharedPreference("user_id",
                    "0");
            JSONObject jsonObjectReq = new JSONObject();
            if (!MemberId.equals("0")) {
                jsonObjectReq.put("MemberId", MemberId);
            }
            // BrandId chooses the brand whose coupons and details are returned.
            jsonObjectReq.put("BrandId",BrandId);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/" + TAG_METHOD, jsonObjectReq, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null && response.getInt("ReturnCode") == 0){
                        JSONObject data = response.optJSONObject("Data");
                        // Data is handed whole to the BrandDetailVo constructor, which does the
                        // mapping. A missing Data object counts as failure.
                        if (data != null) {
                            BrandDetailVo data1 = new BrandDetailVo(data);
                            iControllerCallback.callback(data1);
                        }else {
                            controllerErrorCallback.callback("");
                        }
                    }else {
                        // A non-zero ReturnCode reports an empty string.
                        controllerErrorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String errorMsg) {
                    controllerErrorCallback.callback(errorMsg);
                }
            });


        } catch (JSONException e) {

            // A JSONException from building the request is only printed. No request is sent and
            // neither callback is called.
            e.printStackTrace();
        }
    }

}
