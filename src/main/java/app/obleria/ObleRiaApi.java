/*
 * Wraps the coupon backend's HTTP endpoints. Each public method builds a JSON request body, hands
 * it with an endpoint path to a new VolleyHelper, and turns the JSON reply into model objects for
 * the caller's success callback. A reply is accepted only when ReturnCode is 0; other codes, and
 * in some methods a missing payload, go to the error callback with null or an empty string.
 * Transport errors arrive through errorMeg and pass on the helper's message. The signed-in member
 * comes from the "user_id" preference, where "0" means no user: MemberId is then left out, or the
 * call is skipped. The class keeps no fields, so its methods can be called in any order and on any
 * instance.
 */
package app.obleria;

import android.content.Context;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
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

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import app.links.AppUtils;

import callback.JsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券接口类
 **/
public class ObleRiaApi {
    //优惠券首页频道页
    public void getChannelList(Context context, final ResultCallback successCallback, final ResultCallback failCallback) {
        // Builds the element-space query. cityId, type, channelTypeid and channelGUID carry the
        // same values that getAdBanners sends, and only the space identifier sets the two requests
        // apart. A change to the shared values has to be made in both methods.
        JSONObject json = new JSONObject();
        try {
            json.put("cityId", 9996);
            json.put("type", SpaceElementType.SPACE_TYPE_ADS);
            json.put("channelTypeid", SpaceElementChannel.COUPON_SHOP_HEADER);
            json.put("channelGUID", "4719de97-9d63-4cf7-a63b-488619855c23");
            json.put("space", "8a0a95d5-8a11-4b7a-ab94-fa7aa35ab573");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper=new VolleyHelper(context);
        // Results come back only through the two ResultCallback arguments. successCallback gets an
        // ObleRiaChannelListVo; failCallback gets null for a rejected or too-short reply, or the
        // helper's message through errorMeg.
        volleyHelper.run("/api40/Element/GetElementSpace",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // optInt gives 0 for a missing or non-numeric ReturnCode, so a reply without that
                // field is treated as a success here. The detail methods further down use getInt,
                // which throws in that case instead.
                if (jsonObject!= null &&jsonObject.optInt("ReturnCode")==0){
                    ObleRiaChannelListVo obleRiaChannelListVo=new ObleRiaChannelListVo();
                    JSONObject dataObject = jsonObject.optJSONObject("Data");
                    // The ads sit under Data.advertises. A missing advertises array makes
                    // optJSONArray return null, which is routed to the failure branch below.
                    JSONArray advertises = dataObject.optJSONArray("advertises");
                    List<ObleRiaChannelListVo.ObleRiaChannelBean>list=new ArrayList<>();
                    if (advertises != null && advertises.length()>0){
                        int length = advertises.length();
                        // The list is all-or-nothing. With five ads, for example, the caller gets
                        // failCallback(null) and none of the five are delivered. Six or more are
                        // all copied, with no upper limit.
                        if (length<6){
                            failCallback.callback(null);
                            return;
                        }
                        // Each ad becomes one channel bean, in reply order: adId gives the id,
                        // adName the name, picUrl the image and androidUrl the forward link.
                        // Missing fields become 0 or "" through the opt getters.
                        for (int i = 0; i <length ; i++) {
                            ObleRiaChannelListVo.ObleRiaChannelBean obleRiaChannelBean=new ObleRiaChannelListVo.ObleRiaChannelBean();
                            JSONObject jsonObject1 = advertises.optJSONObject(i);
                            obleRiaChannelBean.setChannelId(jsonObject1.optInt("adId"));
                            obleRiaChannelBean.setChannelName(jsonObject1.optString("adName"));
                            obleRiaChannelBean.setImgSrc(jsonObject1.optString("picUrl"));
                            obleRiaChannelBean.setForwardUrl(jsonObject1.optString("androidUrl"));
                            list.add(obleRiaChannelBean);
                        }
                        obleRiaChannelListVo.setObleRiaChannelListVo(list);
                        // Success fires only after every bean is built and set on the wrapper, so
                        // the caller never sees a partly filled list.
                        successCallback.callback(obleRiaChannelListVo);
                    }else{
                        // A missing or empty advertises array is reported as a failure with null,
                        // not as an empty list. This differs from the list methods below, which
                        // succeed with an empty list.
                        failCallback.callback(null);
                    }
                }else {
                    failCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String msg) {
                // Transport failures pass the helper's message string, so failCallback must handle
                // both null and a String.
                failCallback.callback(msg);
            }
        });
    }
    //获取目的地列表
    public void getDestinationList(Context context, final ResultCallback successCallback, final ResultCallback errorCallback) {
        // The destination query sends an empty body, so the server chooses the list without any
        // filter from the app.
        JSONObject json = new JSONObject();
        VolleyHelper volleyHelper=new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/GetDestionationInfo",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject!= null &&jsonObject.optInt("ReturnCode")==0){
                    List<ObleRiaCityVo>list=new ArrayList<>();
                    JSONArray data = jsonObject.optJSONArray("Data");
                    // A missing or empty Data array still reaches successCallback, with an empty
                    // list. Callers have to handle "no cities" on the success path, not on the
                    // error path.
                    if (null!=data&& data.length()>0){
                        int length = data.length();
                        for (int i = 0; i < length; i++) {
                            ObleRiaCityVo obleRiaCityVo=new ObleRiaCityVo();
                            JSONObject object = data.optJSONObject(i);
                            // AreaId, AreaName and FirstLetter map to the city id, name and first
                            // letter. A missing AreaId becomes 0 and a missing name or letter
                            // becomes "".
                            obleRiaCityVo.setCityId(object.optInt("AreaId"));
                            obleRiaCityVo.setCityName(object.optString("AreaName"));
                            obleRiaCityVo.setFistLetter(object.optString("FirstLetter"));
                            list.add(obleRiaCityVo);
                        }
                    }
                    // The list is passed in reply order. No sorting or grouping by first letter
                    // happens here.
                    successCallback.callback(list);
                }else {
                    // A non-zero ReturnCode goes to errorCallback with null, so it can be told
                    // apart from a transport error, which passes a message through errorMeg.
                    errorCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String msg) {
            // Transport errors reach errorCallback here with the helper's message.
            errorCallback.callback(msg);
            }
        });
    }
    //获取商户列表
    public void getMerchantList(Context context,boolean isSpecialStore,int areaId, int pageNo, int pageRows ,final ResultCallback successCallback, final ResultCallback errorCallback) {
        // The member id is read from stored preferences, with "0" as the default. When it is "0",
        // MemberId is left out of the body instead of being sent as "0", so the server sees an
        // anonymous request.
        String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
        JSONObject json = new JSONObject();
        try {
            // AreaId, PageNo and PageRows are passed through unchanged. No range check happens
            // here, so zero or negative values reach the server as given.
            json.put("AreaId", areaId);
            json.put("PageNo", pageNo);
            json.put("PageRows", pageRows);
            json.put("IsSpecialStore", isSpecialStore);
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper=new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/GetMerchantViewList",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Same ReturnCode rule as getChannelList: optInt makes a missing code count as 0,
                // which is success.
                if (jsonObject!= null &&jsonObject.optInt("ReturnCode")==0){
                    ObleRiaListVo obleRiaListVo=new ObleRiaListVo();
                    JSONObject data = jsonObject.optJSONObject("Data");
                    // TotalCount is stored as the server sent it, apart from the rows parsed
                    // below. For example, with PageRows 20 and TotalCount 45, this page holds at
                    // most 20 merchants while the stored total stays 45. A missing TotalCount
                    // becomes 0.
                    int totalCount = data.optInt("TotalCount");
                    obleRiaListVo.setTotalCount(totalCount);
                    JSONArray merchantViewList = data.optJSONArray("MerchantViewList");
                    List<ObleRiaListVo.ObleRiaBeanVo>list=new ArrayList<>();
                    // A missing or empty MerchantViewList still ends in success, with an empty
                    // list and the server's TotalCount.
                    if (merchantViewList != null  && merchantViewList.length()>0){
                        int length = merchantViewList.length();
                        for (int i = 0; i < length; i++) {
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo=new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject merList = merchantViewList.optJSONObject(i);
                            // Each merchant maps its id, link, image, name, address, area, IsGet,
                            // ActivityName, IsUnionU and TotalGet. Missing numbers become 0,
                            // strings "" and booleans false.
                            obleRiaBeanVo.setMerchantId(merList.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(merList.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(merList.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(merList.optString("MerName"));
                            obleRiaBeanVo.setAddress(merList.optString("Address"));
                            obleRiaBeanVo.setAreaId(merList.optInt("AreaId"));
                            // This parser does not read ActivityId and never reads BrandViewList.
                            // Objects built here never have brand views set, unlike those from
                            // searchObleRia.
                            obleRiaBeanVo.setGet(merList.optBoolean("IsGet"));
                            obleRiaBeanVo.setActivityName(merList.optString("ActivityName"));
                            obleRiaBeanVo.setUnionU(merList.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(merList.optInt("TotalGet"));
                            list.add(obleRiaBeanVo);
                        }
                    }
                    obleRiaListVo.setObleRiaBeanVos(list);
                    // The wrapper goes to successCallback only after TotalCount and the full
                    // merchant list are both set.
                    successCallback.callback(obleRiaListVo);
                }else {
                    errorCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                errorCallback.callback(msg);
            }
        });
    }
    //搜索商户
    public void searchObleRia(Context context,ObleRiaGetPrames obleRiaGetPrames,final ResultCallback successCallback, final ResultCallback errorCallback) {
        // Same member-id rule as getMerchantList: "0" leaves MemberId out of the body.
        String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
        JSONObject json = new JSONObject();
        try {
            json.put("AreaId", obleRiaGetPrames.getAreaId());
            json.put("PageNo", obleRiaGetPrames.getPageNo());
            json.put("PageRows", obleRiaGetPrames.getPageRows());
            // The filter values come straight from the parameter object. Where a getter returns a
            // null object, org.json's put removes the key instead of sending null, so that filter
            // is simply absent from the request.
            json.put("KeyWords", obleRiaGetPrames.getKeyWords());
            json.put("BrandId", obleRiaGetPrames.getBrandId());
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }
            // MemberName and the other filters are added whether or not a member id was found.
            // Only MemberId depends on the stored user.
            json.put("MemberName", obleRiaGetPrames.getMemberName());
            json.put("ActivityId", obleRiaGetPrames.getActivityId());
            json.put("IsSpecialStore", obleRiaGetPrames.isSpecialStore());
            json.put("ChannelType", obleRiaGetPrames.getChannelType());
            json.put("CouponId", obleRiaGetPrames.getCouponId());
            // ActivityIdList is sent only when the list holds at least one id. It is copied into a
            // JSONArray in list order, so a list of 3 then 7 goes out as [3,7]. An empty or null
            // list leaves the key out.
            if (obleRiaGetPrames.getActivityIdList() != null && obleRiaGetPrames.getActivityIdList().size()>0) {
                JSONArray array=new JSONArray();
                List<Integer> activityIdList = obleRiaGetPrames.getActivityIdList();
                int size = activityIdList.size();
                for (int i = 0; i < size; i++) {
                    array.put(activityIdList.get(i));
                }
                json.put("ActivityIdList", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper=new VolleyHelper(context);
        // Uses the same endpoint as getMerchantList. The added filter keys narrow the result. This
        // parser also reads each merchant's ActivityId and the brand section of the reply.
        volleyHelper.run("/api40/Coupons/GetMerchantViewList",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (jsonObject!= null &&jsonObject.optInt("ReturnCode")==0){
                    ObleRiaListVo obleRiaListVo=new ObleRiaListVo();
                    JSONObject data = jsonObject.optJSONObject("Data");
                    int totalCount = data.optInt("TotalCount");
                    obleRiaListVo.setTotalCount(totalCount);
                    JSONArray merchantViewList = data.optJSONArray("MerchantViewList");
                    List<ObleRiaListVo.ObleRiaBeanVo>list=new ArrayList<>();
                    if (merchantViewList != null  && merchantViewList.length()>0){
                        int length = merchantViewList.length();
                        for (int i = 0; i < length; i++) {
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo=new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject merList = merchantViewList.optJSONObject(i);
                            obleRiaBeanVo.setMerchantId(merList.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(merList.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(merList.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(merList.optString("MerName"));
                            obleRiaBeanVo.setAddress(merList.optString("Address"));
                            obleRiaBeanVo.setAreaId(merList.optInt("AreaId"));
                            obleRiaBeanVo.setActivityName(merList.optString("ActivityName"));
                            obleRiaBeanVo.setActivityId(merList.optInt("ActivityId"));
                            obleRiaBeanVo.setUnionU(merList.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(merList.optInt("TotalGet"));
                            obleRiaBeanVo.setGet(merList.optBoolean("IsGet"));
                            list.add(obleRiaBeanVo);
                        }
                    }
                    obleRiaListVo.setObleRiaBeanVos(list);
                    // Brands come from BrandViewList. Each brand carries its own ActivityViewLst
                    // of coupons, built into CouponsItemVo objects in reply order. A missing brand
                    // list or coupon list gives an empty list, not a failure.
                    List<ObleRiaListVo.BrandView>brandList=new ArrayList<>();
                    JSONArray brandViews = data.optJSONArray("BrandViewList");
                    if (brandViews != null && brandViews.length()>0) {
                        int brandLength = brandViews.length();
                        for (int i = 0; i < brandLength; i++) {
                            ObleRiaListVo.BrandView brandView=new ObleRiaListVo.BrandView();
                            JSONObject jsonObject1 = brandViews.optJSONObject(i);
                            brandView.setBrandId(jsonObject1.optInt("BrandId"));
                            brandView.setBrandName(jsonObject1.optString("BrandName"));
                            brandView.setPicUrl(jsonObject1.optString("PicUrl"));
                            List<CouponsItemVo>couponsItemVos=new ArrayList<>();
                            JSONArray activityViewLst = jsonObject1.optJSONArray("ActivityViewLst");
                            if (activityViewLst != null && activityViewLst.length()>0) {
                                int length1 = activityViewLst.length();
                                for (int j = 0; j < length1; j++) {
                                    CouponsItemVo couponsItemVo=new CouponsItemVo();
                                    JSONObject object = activityViewLst.optJSONObject(j);
                                    // The coupon fields read here match getBrandList's mapping.
                                    // BrandId is not read, which getMerchantDetail and
                                    // getActivityDetail do read, so these coupons keep whatever
                                    // default CouponsItemVo gives it.
                                    couponsItemVo.setActivityId(object.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(object.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(object.optString("BeginTime"));
                                    couponsItemVo.setEndTime(object.optString("EndTime"));
                                    couponsItemVo.setGet(object.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(object.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(object.optString("ActivityDetail"));
                                    couponsItemVo.setActivityRule(object.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(object.optString("CanUseMerchantName"));
                                    // The reply's LogoPic field is stored through setLogo; the two
                                    // names differ, and only this mapping connects them.
                                    couponsItemVo.setLogo(object.optString("LogoPic"));
                                    couponsItemVos.add(couponsItemVo);
                                }
                            }
                            // The coupon list is set even when empty, so every brand built here
                            // has a non-null activity list.
                            brandView.setActivityViewLst(couponsItemVos);
                            brandList.add(brandView);
                        }
                    }
                    // Merchants and brands are both set before successCallback fires, so the
                    // caller receives one complete object.
                    obleRiaListVo.setBrandViewlist(brandList);
                    successCallback.callback(obleRiaListVo);
                }else {
                    errorCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                errorCallback.callback(msg);
            }
        });
    }
    //按筛选条件搜索商户
    public void searchObleRiaFiltered(Context context, ObleRiaGetPrames obleRiaGetPrames, final ResultCallback successCallback, final ResultCallback errorCallback) {
        // Builds the same body as searchObleRia, with the same member-id rule and the same
        // null-dropping behaviour of put.
        String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
        JSONObject json = new JSONObject();
        try {
            json.put("AreaId", obleRiaGetPrames.getAreaId());
            json.put("PageNo", obleRiaGetPrames.getPageNo());
            json.put("PageRows", obleRiaGetPrames.getPageRows());
            json.put("KeyWords", obleRiaGetPrames.getKeyWords());
            json.put("BrandId", obleRiaGetPrames.getBrandId());
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }
            json.put("MemberName", obleRiaGetPrames.getMemberName());
            json.put("ActivityId", obleRiaGetPrames.getActivityId());
            json.put("IsSpecialStore", obleRiaGetPrames.isSpecialStore());
            json.put("ChannelType", obleRiaGetPrames.getChannelType());
            json.put("CouponId", obleRiaGetPrames.getCouponId());
            // As in searchObleRia, the array is added only when non-empty; the inner check
            // repeats the outer one and does not change the result.
            if (obleRiaGetPrames.getActivityIdList() != null && obleRiaGetPrames.getActivityIdList().size()>0) {
                JSONArray array=new JSONArray();
                List<Integer> activityIdList = obleRiaGetPrames.getActivityIdList();
                if (activityIdList != null && activityIdList.size()>0) {
                    int size = activityIdList.size();
                    for (int i = 0; i < size; i++) {
                        array.put(activityIdList.get(i));
                    }
                }
                json.put("ActivityIdList", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volleyHelper=new VolleyHelper(context);
        // This request and parse match searchObleRia exactly; a change to the reply layout has
        // to be made in both places.
        volleyHelper.run("/api40/Coupons/GetMerchantViewList",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Same ReturnCode rule as the other opt-based list calls: a missing code counts as
                // success.
                if (jsonObject!= null &&jsonObject.optInt("ReturnCode")==0){
                    ObleRiaListVo obleRiaListVo=new ObleRiaListVo();
                    JSONObject data = jsonObject.optJSONObject("Data");
                    int totalCount = data.optInt("TotalCount");
                    obleRiaListVo.setTotalCount(totalCount);
                    JSONArray merchantViewList = data.optJSONArray("MerchantViewList");
                    List<ObleRiaListVo.ObleRiaBeanVo>list=new ArrayList<>();
                    if (merchantViewList != null  && merchantViewList.length()>0){
                        int length = merchantViewList.length();
                        for (int i = 0; i < length; i++) {
                            ObleRiaListVo.ObleRiaBeanVo obleRiaBeanVo=new ObleRiaListVo.ObleRiaBeanVo();
                            JSONObject merList = merchantViewList.optJSONObject(i);
                            obleRiaBeanVo.setMerchantId(merList.optInt("MerchantId"));
                            obleRiaBeanVo.setForwardUrl(merList.optString("ForwardUrl"));
                            obleRiaBeanVo.setImagSrc(merList.optString("ImagSrc"));
                            obleRiaBeanVo.setMerName(merList.optString("MerName"));
                            obleRiaBeanVo.setAddress(merList.optString("Address"));
                            obleRiaBeanVo.setAreaId(merList.optInt("AreaId"));
                            obleRiaBeanVo.setActivityName(merList.optString("ActivityName"));
                            obleRiaBeanVo.setActivityId(merList.optInt("ActivityId"));
                            obleRiaBeanVo.setUnionU(merList.optBoolean("IsUnionU"));
                            obleRiaBeanVo.setTotalGet(merList.optInt("TotalGet"));
                            obleRiaBeanVo.setGet(merList.optBoolean("IsGet"));
                            list.add(obleRiaBeanVo);
                        }
                    }
                    obleRiaListVo.setObleRiaBeanVos(list);
                    // As in searchObleRia, brands and their nested coupons are parsed after the
                    // merchant list. Missing arrays give empty lists.
                    List<ObleRiaListVo.BrandView>brandList=new ArrayList<>();
                    JSONArray brandViews = data.optJSONArray("BrandViewList");
                    if (brandViews != null && brandViews.length()>0) {
                        int brandLength = brandViews.length();
                        for (int i = 0; i < brandLength; i++) {
                            ObleRiaListVo.BrandView brandView=new ObleRiaListVo.BrandView();
                            JSONObject jsonObject1 = brandViews.optJSONObject(i);
                            brandView.setBrandId(jsonObject1.optInt("BrandId"));
                            brandView.setBrandName(jsonObject1.optString("BrandName"));
                            brandView.setPicUrl(jsonObject1.optString("PicUrl"));
                            List<CouponsItemVo>couponsItemVos=new ArrayList<>();
                            JSONArray activityViewLst = jsonObject1.optJSONArray("ActivityViewLst");
                            if (activityViewLst != null && activityViewLst.length()>0) {
                                int length1 = activityViewLst.length();
                                for (int j = 0; j < length1; j++) {
                                    CouponsItemVo couponsItemVo=new CouponsItemVo();
                                    JSONObject object = activityViewLst.optJSONObject(j);
                                    couponsItemVo.setActivityId(object.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(object.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(object.optString("BeginTime"));
                                    couponsItemVo.setEndTime(object.optString("EndTime"));
                                    couponsItemVo.setGet(object.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(object.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(object.optString("ActivityDetail"));
                                    couponsItemVo.setActivityRule(object.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(object.optString("CanUseMerchantName"));
                                    couponsItemVo.setLogo(object.optString("LogoPic"));
                                    couponsItemVos.add(couponsItemVo);
                                }
                            }
                            brandView.setActivityViewLst(couponsItemVos);
                            brandList.add(brandView);
                        }
                    }
                    obleRiaListVo.setBrandViewlist(brandList);
                    successCallback.callback(obleRiaListVo);
                }else {
                    // Failure here sends null, matching the other list methods, while the detail
                    // methods below send "".
                    errorCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                errorCallback.callback(msg);
            }
        });
    }
    //商户详情页接口
    public void getMerchantDetail(final BaseActivity context, int id, final ResultCallback successCallback, final ResultCallback errorCallback) {
        // Setup sits inside the try, so a JSONException from put skips the request entirely, and
        // neither callback fires in that case.
        try {
            // The member id is optional here. Without a signed-in user the request still goes out,
            // only without MemberId.
            String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
            JSONObject json = new JSONObject();
            // The merchant id is sent under the key "ID". getOneCoupon uses the same key for its
            // merchant id.
            json.put("ID", id);
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/GetMerchantDetailViewByID",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // getInt throws JSONException when ReturnCode is missing or not numeric.
                    // Unlike the opt-based list methods, a reply without ReturnCode therefore does
                    // not count as success. The exception leaves through the callback's throws
                    // clause, and neither ResultCallback is called from this method in that case.
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        ObleriaDetailVo obleriaDetailVo = new ObleriaDetailVo();
                        JSONObject data = jsonObject.optJSONObject("Data");
                        obleriaDetailVo.setMerchantId(data.optInt("MerchantId"));
                        // Store pictures are copied as strings in reply order. optString turns a
                        // null or missing entry into "" and converts other values to their string
                        // form.
                        JSONArray storePicUrlLst = data.optJSONArray("StorePicUrlLst");
                        ArrayList<String>list=new ArrayList<>();
                        if (storePicUrlLst != null && storePicUrlLst.length()>0) {
                            int length = storePicUrlLst.length();
                            for (int i = 0; i < length; i++) {
                                String string = storePicUrlLst.optString(i);
                                list.add(string);
                            }
                        }
                        // The picture list is set even when empty, so the detail object never
                        // carries a null list from this path.
                        obleriaDetailVo.setStorePicUrlLst(list);
                        obleriaDetailVo.setMerchantName(data.optString("MerchantName"));
                        obleriaDetailVo.setAddress(data.optString("Address"));
                        obleriaDetailVo.setNetAddress(data.optString("NetAddress"));
                        obleriaDetailVo.setTelNo(data.optString("TelNo"));
                        obleriaDetailVo.setDutyTime(data.optString("DutyTime"));
                        obleriaDetailVo.setIntroduce(data.optString("Introduce"));
                        // Coupons here also read BrandId, unlike the merchant search and brand
                        // list parsers, so each coupon built here carries its brand id.
                        JSONArray activityViewList = data.optJSONArray("ActivityViewList");
                        List<CouponsItemVo>couponsItemVos=new ArrayList<>();
                        if (activityViewList!=null && activityViewList.length()>0){
                            int length1 = activityViewList.length();
                            for (int i = 0; i < length1; i++) {
                                CouponsItemVo couponsItemVo=new CouponsItemVo();
                                JSONObject jsonObject1 = activityViewList.optJSONObject(i);
                                couponsItemVo.setActivityId(jsonObject1.optInt("ActivityId"));
                                couponsItemVo.setActivityName(jsonObject1.optString("ActivityName"));
                                couponsItemVo.setBeginTime(jsonObject1.optString("BeginTime"));
                                couponsItemVo.setEndTime(jsonObject1.optString("EndTime"));
                                couponsItemVo.setGet(jsonObject1.optBoolean("IsGet"));
                                couponsItemVo.setTotalGet(jsonObject1.optInt("TotalGet"));
                                couponsItemVo.setActivityDetail(jsonObject1.optString("ActivityDetail"));
                                couponsItemVo.setActivityRule(jsonObject1.optString("ActivityRule"));
                                couponsItemVo.setCanUseMerchantName(jsonObject1.optString("CanUseMerchantName"));
                                couponsItemVo.setLogo(jsonObject1.optString("LogoPic"));
                                couponsItemVo.setBrandId(jsonObject1.optInt("BrandId"));
                                couponsItemVos.add(couponsItemVo);
                            }
                        }
                        obleriaDetailVo.setActivityViewList(couponsItemVos);
                        // Success fires once with the fully built detail object, after both lists
                        // are filled.
                        successCallback.callback(obleriaDetailVo);
                    }
                    else {
                        // Failure reports "" instead of null, unlike the list methods above. A
                        // caller that shares one handler must treat null, "" and a transport
                        // message all as failures.
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //品牌列表接口
    public void getBrandList(Context context,final ResultCallback successCallback,final ResultCallback errorCallback) {
        // The brand list request sends an empty body, with no paging keys, so the reply is taken
        // as the complete set.
        JSONObject json = new JSONObject();
        VolleyHelper volleyHelper=new VolleyHelper(context);
        volleyHelper.run("/api40/Coupons/GetBrandViewList",json,new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) throws JSONException {
                if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                    // Data is expected to be an array of brands. A missing or empty array still
                    // ends in success, with an empty list.
                    JSONArray data = jsonObject.optJSONArray("Data");
                    List<BrandItemVo>list=new ArrayList<>();
                    if (data != null && data.length()>0) {
                        int length = data.length();
                        for (int i = 0; i <length ; i++) {
                            BrandItemVo brandItemVo=new BrandItemVo();
                            JSONObject object = data.optJSONObject(i);
                            brandItemVo.setBrandId(object.optInt("BrandId"));
                            brandItemVo.setBrandName(object.optString("BrandName"));
                            brandItemVo.setPicUrl(object.optString("PicUrl"));
                            // Each brand nests its own ActivityViewLst. The nested coupons use the
                            // same field mapping as searchObleRia's brand coupons, without
                            // BrandId.
                            JSONArray activityViewLst = object.optJSONArray("ActivityViewLst");
                            List<CouponsItemVo>couponsItemVos=new ArrayList<>();
                            if (activityViewLst != null &&activityViewLst.length()>0){
                                int length1 = activityViewLst.length();
                                for (int i1 = 0; i1 < length1; i1++) {
                                    CouponsItemVo couponsItemVo=new CouponsItemVo();
                                    JSONObject object1 = activityViewLst.optJSONObject(i1);
                                    couponsItemVo.setActivityId(object1.optInt("ActivityId"));
                                    couponsItemVo.setActivityName(object1.optString("ActivityName"));
                                    couponsItemVo.setBeginTime(object1.optString("BeginTime"));
                                    couponsItemVo.setEndTime(object1.optString("EndTime"));
                                    couponsItemVo.setGet(object1.optBoolean("IsGet"));
                                    couponsItemVo.setTotalGet(object1.optInt("TotalGet"));
                                    couponsItemVo.setActivityDetail(object1.optString("ActivityDetail"));
                                    couponsItemVo.setActivityRule(object1.optString("ActivityRule"));
                                    couponsItemVo.setCanUseMerchantName(object1.optString("CanUseMerchantName"));
                                    couponsItemVo.setLogo(object1.optString("LogoPic"));
                                    couponsItemVos.add(couponsItemVo);
                                }
                            }
                            // The coupon list is set even when empty, so no brand here has a null
                            // activity list.
                            brandItemVo.setActivityViewLst(couponsItemVos);
                            list.add(brandItemVo);
                        }
                    }
                    successCallback.callback(list);
                }
                else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String msg) {
                errorCallback.callback(msg);
            }
        });
    }
    //顶部广告栏接口
    public void getAdBanners(BaseActivity context,final ResultCallback successCallback,final ResultCallback errorCallback) {
        // Uses the same query values as getChannelList apart from the space identifier. The path
        // is written with a lowercase "element". All values are fixed here and not taken from
        // parameters.
        try {
            JSONObject json = new JSONObject();
            json.put("cityId",9996 );
            json.put("type",SpaceElementType.SPACE_TYPE_ADS );
            json.put("channelTypeid",SpaceElementChannel.COUPON_SHOP_HEADER);
            json.put("channelGUID","4719de97-9d63-4cf7-a63b-488619855c23");
            json.put("space","a83ba5f6-503b-4c4e-9769-ffa5d1290778");
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/element/GetElementSpace",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // A zero ReturnCode reaches the success callback; any other code calls the
                    // error callback. getInt throws a JSONException out of this method if ReturnCode is
                    // missing or not numeric.
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        // Banners are collected here and passed on only after the loop, so the
                        // caller gets the whole list in one callback.
                        List<IndexBannerVo> bannerList=new ArrayList();
                        if(jsonObject.getJSONObject("Data")!= null){
                            JSONArray advertises = jsonObject.optJSONObject("Data").optJSONArray("advertises");
                            // With Data present but no advertises array, this reports an
                            // empty-string failure to the error callback and returns.
                            if(advertises==null) { errorCallback.callback(""); return; }
                            // Each ad object is handed whole to IndexBannerVo, which reads its own
                            // fields. getJSONObject throws on an entry that is not a JSON object,
                            // so no partial list is delivered in that case.
                            for (int i = 0; i < advertises.length(); i++) {
                                JSONObject dataJson = advertises.getJSONObject(i);
                                bannerList.add(new IndexBannerVo(dataJson));
                            }
                        }
                        // An empty advertises array gives success with an empty list.
                        // getChannelList, by contrast, demands at least six entries.
                        successCallback.callback(bannerList);
                    } else {
                        errorCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //优惠券详情信息
    public void getCouponDetail(BaseActivity context,String memberId,int couponId,ResultCallback successCallback,ResultCallback errorCallback) {
        // A member id of "0" returns at once without calling either callback. A caller waiting on
        // one of them gets no answer, so the check has to happen before calling, or the caller
        // must not wait.
        try {
            if (memberId.equals("0")) {
                return;
            }
            JSONObject json = new JSONObject();
            // The member id comes from the parameter, not from preferences as in the detail
            // methods. The caller decides which member is used.
            json.put("MemberId", memberId);
            json.put("CouponId", couponId);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/GetCouponDetailByCouponId",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        JSONObject data = jsonObject.optJSONObject("Data");
                        // A missing Data object goes to the error callback with "". Every success
                        // from this method carries an ObleRiaDetailMsgVo built from a real Data
                        // object.
                        if (data != null) {
                            ObleRiaDetailMsgVo  obleRiaDetailMsgVo=new ObleRiaDetailMsgVo(data);
                            successCallback.callback(obleRiaDetailMsgVo);
                        }else {
                            errorCallback.callback("");
                        }
                    }else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //获取优惠券详情
    public void getActivityDetail(BaseActivity context,int activityId,ResultCallback successCallback,ResultCallback errorCallback) {
        // The member id is optional here. Without one the request still goes out, only without
        // MemberId, in contrast to getCouponDetail, which sends nothing for "0".
        try {
            String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
            JSONObject json = new JSONObject();
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }
            json.put("ActivityId",activityId);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/GetActivityDetailViewByID",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        JSONObject data = jsonObject.optJSONObject("Data");
                        CouponsItemVo couponsItemVo=new CouponsItemVo();
                        // The fields read match the merchant-detail coupon mapping, including
                        // BrandId. One CouponsItemVo is returned directly, not inside a list.
                        couponsItemVo.setActivityId(data.optInt("ActivityId"));
                        couponsItemVo.setActivityName(data.optString("ActivityName"));
                        couponsItemVo.setBeginTime(data.optString("BeginTime"));
                        couponsItemVo.setEndTime(data.optString("EndTime"));
                        couponsItemVo.setGet(data.optBoolean("IsGet"));
                        couponsItemVo.setTotalGet(data.optInt("TotalGet"));
                        couponsItemVo.setActivityDetail(data.optString("ActivityDetail"));
                        couponsItemVo.setActivityRule(data.optString("ActivityRule"));
                        couponsItemVo.setCanUseMerchantName(data.optString("CanUseMerchantName"));
                        couponsItemVo.setLogo(data.optString("LogoPic"));
                        couponsItemVo.setBrandId(data.optInt("BrandId"));
                        // The single coupon goes to successCallback as soon as its fields are
                        // copied. There is no nested list to wait for.
                        successCallback.callback(couponsItemVo);
                    }else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //获取品牌详情
    public void getBrandDetail(BaseActivity context,int brandId,ResultCallback successCallback,ResultCallback errorCallback) {
        // Same member handling as getActivityDetail: no signed-in user means MemberId is simply
        // left out.
        try {
            String memberId = AppUtils.getPrefHelper(context).getString("user_id", "0");
            JSONObject json = new JSONObject();
            if (!memberId.equals("0")) {
                json.put("MemberId", memberId);
            }
            json.put("BrandId",brandId);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/GetBrandViewByID",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        JSONObject data = jsonObject.optJSONObject("Data");
                        if (data != null) {
                            // BrandDetailVo reads Data itself, so changes to the brand reply
                            // layout belong in that class, not here.
                            BrandDetailVo brandDetailVo = new BrandDetailVo(data);
                            successCallback.callback(brandDetailVo);
                        }else {
                            // A missing Data object is sent to the error callback with "", the
                            // same value used for a non-zero ReturnCode. The caller cannot tell
                            // the two apart.
                            errorCallback.callback("");
                        }
                    }else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //判断用户是否首次领取优惠券
    public void checkFirstGetCoupon(BaseActivity context,String memberId,ResultCallback successCallback,ResultCallback errorCallback) {
        // Skips the request entirely for "0" and calls neither callback, as getCouponDetail does.
        try {
            if (memberId.equals("0")) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("MemberId", memberId);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/IsFirstGetCoupon",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        // optBoolean gives false when Data is missing or not a boolean, and
                        // accepts the strings "true" and "false". A missing value therefore
                        // reaches successCallback looking the same as a server false.
                        boolean data =jsonObject.optBoolean("Data");
                        successCallback.callback(data);
                    }else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //单独商户领取优惠券
    public void getOneCoupon(BaseActivity context,String memberId,int activityId,int merchantId ,int brandId,ResultCallback successCallback,ResultCallback errorCallback) {
        // A member id of "0" returns without a request or any callback. Otherwise all four ids go
        // out, with the merchant id under "ID".
        try {
            if (memberId.equals("0")) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("MemberId", memberId);
            json.put("ActivityId",activityId);
            json.put("BrandId",brandId);
            // Only the merchant id uses the generic key "ID". The activity and brand ids go under
            // their own names.
            json.put("ID",merchantId);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/GetOneCoupon",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                        JSONObject data = jsonObject.optJSONObject("Data");
                        if (data != null) {
                            // The reply is parsed into ObleRiaDetailMsgVo, the same type
                            // getCouponDetail yields, so both results can be shown by the same
                            // code.
                            ObleRiaDetailMsgVo obleRiaDetailMsgVo=new ObleRiaDetailMsgVo(data);
                            successCallback.callback(obleRiaDetailMsgVo);
                        }else {
                            // Both a missing Data object and a non-zero ReturnCode report "", so
                            // the error callback gets no detail about which case happened.
                            errorCallback.callback("");
                        }
                    } else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //用户填写信息
    public void saveMemberName(BaseActivity context,String memberId,String memberName,ResultCallback successCallback,ResultCallback errorCallback) {
        // Returns without a request or callback for member "0". A null memberName is dropped from
        // the body by put, so the server gets only MemberId.
        try {
            if (memberId.equals("0")) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("MemberId", memberId);
            json.put("MemberName",memberName);
            VolleyHelper volleyHelper=new VolleyHelper(context);
            volleyHelper.run("/api40/Coupons/SaveMemberInfo",json,new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (jsonObject!= null &&jsonObject.getInt("ReturnCode")==0) {
                           // The save result is read with optBoolean, so a missing or non-boolean
                           // Data reaches successCallback as false, not as an error.
                           boolean data =jsonObject.optBoolean("Data");
                            successCallback.callback(data);
                    }else {
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    // Transport errors pass the helper's message. Together with the "" sent above,
                    // callers see either a message or an empty string on failure, never null.
                    errorCallback.callback(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
