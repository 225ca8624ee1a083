/*
 * Wraps the account-related HTTP calls of the app. Each request method builds a JSON body, hands
 * it with an endpoint path to a VolleyHelper, and in an IVolleyCallback turns the reply into a
 * model object, a flag or null for an IControllerCallback. Replies share an envelope of
 * ReturnCode, Message and Data, and most methods treat ReturnCode 0 as success. Shared state lives
 * in SharePreferenceHelper: getUserInfo stores the plain member id that getCashDepositUrl and
 * getCebWebUrl read later, so it must have run first or those use "0". getCashDepositUrl and
 * getCebWebUrl build signed or hashed URLs locally instead of sending a request.
 */
package com.cynerix.android.controller.imp.account;

import encoding.BytesEncoder;

import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.adapter.myaoyou.AddCouponMesg;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;
import com.cynerix.android.model.adapter.myaoyou.OutAbroadReWardCardBean;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.android.model.myaoyou.QRCodeLoginVo;
import com.cynerix.android.model.myaoyou.UserInfoVo;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.DeskUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.lib_base.data.bean.User;
import com.google.gson.Gson;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request method reuses the volleyHelper and sharePreferenceHelper fields except
 * cancelUnionLogin, updateLoginState and qrCodeLogin, which each build their own VolleyHelper from
 * the activity they are passed.
 */
public class AccountControllerImp {

    /**
     * Set only by the one-argument constructor. An instance made with the two-argument constructor
     * keeps this null, and getActivity then hands null to its callers.
     */
    private BaseActivity activity;
    /**
     * Backs the preference keys this class reads and writes: "member_id_no_encrypt" and
     * "user_data" are written by getUserInfo, and "user_id" is read by the collection methods.
     */
    private SharePreferenceHelper sharePreferenceHelper;
    private VolleyHelper volleyHelper;
    /**
     * The context is cast to BaseActivity, so passing any other Context, such as an application
     * context, throws ClassCastException here. Use the two-argument constructor when no
     * BaseActivity is at hand.
     */
    public AccountControllerImp(Context context){
        volleyHelper=new VolleyHelper(context);
        this.activity=(BaseActivity) context;
        this.sharePreferenceHelper=new SharePreferenceHelper(context);
    }

    /**
     * 给拆出去的回调类（MemberLoginCallback、RegisterMemberCallback、DynamicLoginCallback）取当前页面
     */
    static BaseActivity getActivity(AccountControllerImp accountControllerImp) {
        // Static and package-level so helper classes in the same package can reach the private
        // field without a getter on the instance. The result is null for instances made with the
        // two-argument constructor.
        return accountControllerImp.activity;
    }
    /**
     * The holder classes below are non-static inner classes. Code outside this class therefore
     * needs an AccountControllerImp instance to create one, written as outer.new Result(); methods
     * inside the class create them through the implicit this.
     */
    public class GetMoreCoupon {
        public boolean isShow;
    }
    public class PicResult {
        public boolean isSuccess;
        public String  resultDesc;
    }
    /**
     * Filled by getOrderCountInfo. Each count is 0 when the reply carries neither the capitalised
     * nor the lower-camel spelling of its key.
     */
    public class OrderCountInfo{
        public int CountOfNoPay;
        public int CountOfProcessing;
        public int CountOfWait;
        public int CountOfWillComment;
    }
    public class UserReslutPhone{
        public boolean    Data;
        public String    Message;
    }
    public class FeedBack{
        public boolean data;
        public String message;
    }
    /**
     * Filled by getTotalMoneyInfo. TotalCouponsMoney is the server's double cut down to an int.
     * GetCouponLatestTime falls back to the current time in seconds when the server sends none.
     */
    public class TotalMoney{
        public int TotalCouponsMoney;
        public Long GetCouponLatestTime;
    }
    public class UserReslut{
        public  boolean Data;
        public String Message;
    }

    /**
     * Filled by PayQuickChangeInfo. respCode holds the envelope's ReturnCode as decimal text, so
     * ReturnCode 0 becomes "0".
     */
    public class QuickChange {
        public String respCode;
        public String respInfo;
    }

    /**
     * Shared by the four travel-adviser methods. CheckMemberDeviceCode, MemberBindAdviser and
     * MemberUnBindAdviser fill only resultCode, resultData and resultMsg. GetMemberTraveladviser
     * fills resultCode, resultMsg and the profile fields. Any field a method does not set keeps
     * its Java default (null, false or 0).
     */
    public class Result {
        public String memberID;
        public String userName;
        public String wechat;
        public String companyName;
        public String deptName;
        public String deptCode;
        public String starLevel;
        public String title;
        public String resultDesc;
        public String mobile;
        public String memberName;
        public String summary;
        public String heading;
        public String verifyCodeID;
        public boolean isSuccess;
        public boolean isSales;
        public String userId;
        public String jobNumber;
        public String city;
        public int resultCode;
        public String resultData;
        public String resultMsg;
        public String recoCode;
    }
    /**
     * 检测微信是否与账号绑定
     * @param phone 手机
     * @param typeCode  类型
     * @param controllerCallback 回调
     */
    public void checkWechatBind(String phone, int typeCode, final IControllerCallback<Boolean> controllerCallback){
        // A null phone throws NullPointerException here. An empty phone returns before any
        // request, so the callback is not called at all.
        if(phone.equals("")){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Phone",phone);
            jsonObject.put("TypeCode",typeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply maps to a single boolean: Data.IsSuccess when ReturnCode is 0 and Data is an
        // object. A non-zero code, a missing Data and a network error all give false, so a caller
        // cannot tell "not bound" apart from a failed request.
        volleyHelper.run("/api40/CrmMember/ValidMemberThirdpartyExist", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // getInt throws JSONException when ReturnCode is absent or not numeric. The
                    // catch below only prints it, so in that case the caller gets no callback.
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                       JSONObject jsonObject =  response.optJSONObject("Data");
                        if(jsonObject!=null) {
                            // optBoolean yields false when IsSuccess is missing or not a boolean.
                            boolean isSuccess = jsonObject.optBoolean("IsSuccess");
                            controllerCallback.callback(isSuccess);
                        }else{
                            controllerCallback.callback(false);
                        }

                    }else{
                        controllerCallback.callback(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerCallback.callback(false);
            }
        });
    }

    /**
     * 微信解除绑定
     * @param memberID  用户ID
     * @param typeCode  类型
     * @param controllerCallback 回调
     */
    public void unBindWeChat(String memberID, int typeCode, final IControllerCallback<Boolean> controllerCallback){
        // Same guard as checkWechatBind: an empty memberID returns without a request or a
        // callback, and null throws.
        if(memberID.equals("")){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("MemberId",memberID);
            jsonObject.put("TypeCode",typeCode);
            // ActionSource is sent as a fixed value with every unbind request.
            jsonObject.put("ActionSource", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The result mapping is the same as in checkWechatBind: Data.IsSuccess on ReturnCode 0,
        // and false for every other code, for a missing Data and for network errors.
        volleyHelper.run("/api40/CrmMember/DeleteMemberThirdpartyLoginInfo", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                        JSONObject jsonObject =  response.optJSONObject("Data");
                        if(jsonObject!=null) {
                            boolean isSuccess = jsonObject.optBoolean("IsSuccess");
                            controllerCallback.callback(isSuccess);
                        }else{
                            controllerCallback.callback(false);
                        }

                    }else{
                        controllerCallback.callback(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerCallback.callback(false);
            }
        });
    }

    /**
     * 添加优惠卷
     * @param newUserId 用户ID
     * @param value  优惠卷号
     * @param controllerCallback 回调
     */
    public void AddCoupon(String newUserId,String value,final IControllerCallback<AddCouponMesg> controllerCallback) {
        // Returns early only when both arguments are empty. When just one of them is empty, the
        // request is still sent.
        if (newUserId.equals("") && value.equals("")){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("MemberID",newUserId);
            jsonObject.put("CouponNo",value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Payment/AddVoucherForApp", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                // Created before the code check, so on a non-zero ReturnCode the callback still
                // fires, but with an AddCouponMesg whose fields are all defaults. Callers should
                // read its ReturnCode (0 is also the default) together with the nested Data before
                // trusting it.
                AddCouponMesg addCouponMesg = new AddCouponMesg();
                if (response.getInt("ReturnCode")==0){
                    //如果请求成功
                    JSONObject jsonObject1 =  response.optJSONObject("Data");
                    AddCouponMesg.Data data = new AddCouponMesg.Data();
                    // The reply has two levels of result. The outer ReturnCode 0 means the
                    // envelope succeeded, while Data.ReturnCode and Data.ReturnMsg carry the
                    // outcome of the voucher itself, so both levels end up in the bean.
                    data.setReturnCode(jsonObject1.optInt("ReturnCode"));
                    data.setReturnMsg(jsonObject1.optString("ReturnMsg"));
                    addCouponMesg.setData(data);
                    addCouponMesg.setMessage(response.getString("Message"));
                    addCouponMesg.setReturnCode(response.getInt("ReturnCode"));
                }
                controllerCallback.callback(addCouponMesg);
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 获取优惠卷列表
     * @param MemberId 用户ID
     * @param PageIndex  当前页
     * @param PageSize  每页条数
     * @param controllerCallback 回调
     * @param controllerErrorCallback  错误回调
     */
    public void GetCouponSampleInfo( String MemberId,int Type,int Order,int Used,int PageIndex,int PageSize,List<Integer> RangeType,final IControllerCallback<MyCynerixCounponBean> controllerCallback,final IControllerCallback<String> controllerErrorCallback){
        // An empty MemberId returns without a request or a callback. The javadoc does not describe
        // Type, Order, Used and RangeType; they are sent as given.
        if (MemberId.equals("")){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId",MemberId);
            jsonObject.put("Type",Type);
            jsonObject.put("Order",Order);
            jsonObject.put("Used",Used);
            jsonObject.put("PageIndex",PageIndex);
            jsonObject.put("PageSize",PageSize);
           // A null or empty RangeType still sends "RangeType": [] rather than leaving the key
           // out. For example, the list [1, 3] is sent as [1,3] in list order.
           JSONArray array=new JSONArray();
            if (RangeType!=null){
                if (RangeType.size()>0){
                for (int i=0;i<RangeType.size();i++){
                    array.put(RangeType.get(i));
                }
            }}
            jsonObject.put("RangeType",array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Payment/GetOrderCouponListOfUseOrderForApp", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response){
                try {
                    // As in AddCoupon, the bean is handed to the callback even when ReturnCode is
                    // non-zero, and in that case it has no Data set.
                    MyCynerixCounponBean myCynerixCounponBean= new MyCynerixCounponBean();
                    if (response.getInt("ReturnCode")==0){
                        //如果请求成功
                        JSONObject jsonObject = response.optJSONObject("Data");
                        MyCynerixCounponBean.DataBean dataBe = new MyCynerixCounponBean.DataBean();
                        dataBe.setTotalCount(jsonObject.optInt("TotalCount"));
                        JSONArray couponListJson = jsonObject.optJSONArray("CouponList");
                        ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> listBeen = new ArrayList<>();
                        // Each CouponList entry becomes one CouponListBean, and the server's order
                        // is kept.
                        for (int i=0;i<couponListJson.length();i++){
                            MyCynerixCounponBean.DataBean.CouponListBean couponListBean = new MyCynerixCounponBean.DataBean.CouponListBean();
                            JSONObject couponListObj = couponListJson.optJSONObject(i);
                            couponListBean.setTypeName(couponListObj.optString("TypeName"));
                            couponListBean.setDiscountAmount(couponListObj.optInt("DiscountAmount"));
                            List<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean> productTypeListBeen = new ArrayList<>();
                            JSONArray array = couponListObj.optJSONArray("ProductTypeList");
                            if(array!=null){
                                for(int j=0;j<array.length();j++){
                                    MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean productTypeListBean = new MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean();
                                    // getJSONObject throws when a ProductTypeList entry is not an
                                    // object. The exception escapes to the outer catch, so the
                                    // whole page is dropped and neither callback fires.
                                    JSONObject obj = array.getJSONObject(j);
                                    productTypeListBean.setProductName(obj.optString("ProductName"));
                                    productTypeListBean.setProductTypeId(obj.optInt("ProductTypeId"));
                                    productTypeListBeen.add(productTypeListBean);
                                }
                            }

                            // ProductTypeList and ProductTypeSampleList are set to lists here even
                            // when the server sends no array, so readers of this bean get an empty
                            // list rather than the bean's default.
                            couponListBean.setProductTypeList(productTypeListBeen);
                            List<String> productTypeSampleList = new ArrayList<>();
                            JSONArray array1 = couponListObj.optJSONArray("ProductTypeSampleList");
                            if(array1!=null){
                                for(int j=0;j<array1.length();j++){
                                    String SampleList=array1.getString(j);
                                    productTypeSampleList.add(SampleList);
                                }
                            }

                            couponListBean.setProductTypeSampleList(productTypeSampleList);
                            couponListBean.setValBeginDate(couponListObj.optString("ValBeginDate"));
                            couponListBean.setValEndDate(couponListObj.optString("ValEndDate"));
                            couponListBean.setDesc(couponListObj.optString("Desc"));
                            couponListBean.setStatus(couponListObj.optInt("Status"));
                            couponListBean.setStatusName(couponListObj.optString("StatusName"));
                            couponListBean.setGetCouponTime(couponListObj.optString("GetCouponTime"));
                            // optLong gives 0 when GetLongCouponTime is missing, while
                            // GetCouponTime above keeps the server's text form.
                            couponListBean.setGetLongCouponTime(couponListObj.optLong("GetLongCouponTime"));
                            couponListBean.setLimitmoney(couponListObj.optInt("Limitmoney"));
                            couponListBean.setCouponType(couponListObj.optInt("CouponType"));
                            listBeen.add(couponListBean);
                        }
                        dataBe.setCouponList(listBeen);
                        // AllRangeType is optional; when it is absent the bean gets an empty list.
                        // Each group carries its Order, its RangeName and a list of ints.
                        JSONArray array = jsonObject.optJSONArray("AllRangeType");
                        ArrayList<MyCynerixCounponBean.DataBean.AllRangeType> rangeTypes = new ArrayList<>();
                        if(array!=null&&array.length()>0){
                            for (int i=0;i<array.length();i++){
                                MyCynerixCounponBean.DataBean.AllRangeType rangeType = new MyCynerixCounponBean.DataBean.AllRangeType();
                                JSONObject jsonObject1 = array.optJSONObject(i);
                                rangeType.setOrder(jsonObject1.optInt("Order"));
                                rangeType.setRangeName(jsonObject1.optString("RangeName"));
                                JSONArray array1 = jsonObject1.optJSONArray("RangeTypes");
                                List<Integer> rangeTypeList = new ArrayList<>();
                                if(array1!=null&&array1.length()>0){
                                    for(int j=0;j<array1.length();j++){
                                        // optInt gives 0 for an entry that is not numeric, so such
                                        // an entry appears as 0 in the list rather than being
                                        // skipped.
                                        int object = array1.optInt(j);
                                        rangeTypeList.add(object);
                                    }
                                }
                                rangeType.setList(rangeTypeList);
                                rangeTypes .add(rangeType);
                            }
                        }
                        dataBe.setAllRangeTypes(rangeTypes);
                        myCynerixCounponBean.setData(dataBe);
                        myCynerixCounponBean.setMessage(response.optString("Message"));
                        myCynerixCounponBean.setReturnCode(response.optInt("ReturnCode"));
                    }
                    controllerCallback.callback(myCynerixCounponBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                // Only network errors reach the error callback. A JSONException while parsing is
                // printed and neither callback runs.
                controllerErrorCallback.callback(error);
            }
        });
    }

    /**
     * 获取支付用的优惠卷列表
     * @param MemberId  用户ID
     * @param PageIndex  页码
     * @param PageSize 页长
     * @param controllerCallback  回调
     */
    public void GetPaymentCouponSampleInfo( String MemberId,int Type,int Order,int Used,int PageIndex,int PageSize,String ParamForCoupons,final IControllerCallback<MyCynerixCounponBean> controllerCallback){
        // An empty MemberId returns without a request or a callback.
        if (MemberId.equals("")){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId",MemberId);
            jsonObject.put("Type",Type);
            jsonObject.put("Order",Order);
            jsonObject.put("Used",Used);
            jsonObject.put("PageIndex",PageIndex);
            jsonObject.put("PageSize",PageSize);
            // ParamForCoupons is passed through as the caller's string without any parsing here.
            jsonObject.put("ParamForCoupons",ParamForCoupons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This endpoint name differs from the one in GetCouponSampleInfo. This parser also reads
        // VoucherCode and IsSpecialCoupons, but skips GetLongCouponTime, CouponType and
        // AllRangeType, so beans from the two methods are not filled alike.
        volleyHelper.run("/api40/Payment/GetOrderCouponListOfUserForApp", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response){
                try {
                    MyCynerixCounponBean myCynerixCounponBean= new MyCynerixCounponBean();
                    if (response.getInt("ReturnCode")==0){
                        //如果请求成功
                        JSONObject jsonObject = response.optJSONObject("Data");
                        MyCynerixCounponBean.DataBean dataBe = new MyCynerixCounponBean.DataBean();
                        dataBe.setTotalCount(jsonObject.optInt("TotalCount"));
                        JSONArray couponListJson = jsonObject.optJSONArray("CouponList");
                        ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> listBeen = new ArrayList<>();
                        for (int i=0;i<couponListJson.length();i++){
                            MyCynerixCounponBean.DataBean.CouponListBean couponListBean = new MyCynerixCounponBean.DataBean.CouponListBean();
                            JSONObject couponListObj = couponListJson.optJSONObject(i);
                            couponListBean.setTypeName(couponListObj.optString("TypeName"));
                            couponListBean.setDiscountAmount(couponListObj.optInt("DiscountAmount"));
                            List<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean> productTypeListBeen = new ArrayList<>();
                            JSONArray array = couponListObj.optJSONArray("ProductTypeList");
                            if(array!=null){
                                for(int j=0;j<array.length();j++){
                                    MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean productTypeListBean = new MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean();
                                    // optJSONObject returns null for an entry that is not an
                                    // object, and the next line then dereferences it.
                                    JSONObject obj = array.optJSONObject(j);
                                    productTypeListBean.setProductName(obj.optString("ProductName"));
                                    productTypeListBean.setProductTypeId(obj.optInt("ProductTypeId"));
                                    productTypeListBeen.add(productTypeListBean);
                                }
                                // Unlike GetCouponSampleInfo, ProductTypeList is set only when the
                                // array is present; otherwise the bean keeps its own default.
                                couponListBean.setProductTypeList(productTypeListBeen);
                            }
                            List<String> productTypeSampleList = new ArrayList<>();
                            JSONArray array1 = couponListObj.optJSONArray("ProductTypeSampleList");
                            if(array1!=null){
                                for(int j=0;j<array1.length();j++){
                                    // optString turns each entry into its text form, so a numeric
                                    // entry 5 is added as "5".
                                    String SampleList=array1.optString(j);
                                    productTypeSampleList.add(SampleList);
                                }
                            }
                            couponListBean.setProductTypeSampleList(productTypeSampleList);
                            couponListBean.setValBeginDate(couponListObj.optString("ValBeginDate"));
                            couponListBean.setValEndDate(couponListObj.optString("ValEndDate"));
                            couponListBean.setVoucherCode(couponListObj.optString("VoucherCode"));
                            couponListBean.setDesc(couponListObj.optString("Desc"));
                            couponListBean.setStatus(couponListObj.optInt("Status"));
                            couponListBean.setStatusName(couponListObj.optString("StatusName"));
                            couponListBean.setGetCouponTime(couponListObj.optString("GetCouponTime"));
                            couponListBean.setLimitmoney(couponListObj.optInt("Limitmoney"));
                            couponListBean.setSpecialCoupons(couponListObj.optBoolean("IsSpecialCoupons"));
                            // Each coupon in this list starts with its check flag false.
                            couponListBean.setCheck(false);
                            listBeen.add(couponListBean);
                        }
                        dataBe.setCouponList(listBeen);
                        myCynerixCounponBean.setData(dataBe);
                        myCynerixCounponBean.setMessage(response.optString("Message"));
                        myCynerixCounponBean.setReturnCode(response.optInt("ReturnCode"));
                    }
                    controllerCallback.callback(myCynerixCounponBean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
            }
        });
    }


    /**
     *  云闪付快捷充值
     * @param MemberId  用户ID
     * @param phone  用户手机
     * @param ExchangeNo  兑换号
     * @param controllerCallback 回调
     */
    public void PayQuickChangeInfo(String MemberId,String phone,String ExchangeNo,final IControllerCallback<QuickChange> controllerCallback){
        // The request needs all three values. If any one is empty, nothing is sent and no callback
        // runs.
        if (MemberId.equals("") || phone.equals("") || ExchangeNo.equals("")){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Phone",phone);
            jsonObject.put("ExchangeNo",ExchangeNo);
            jsonObject.put("MemberId",MemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/UnionPayQuickChange", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response){
                // The reply is turned into text here and parsed again below. The copy holds the
                // same Message as the response, so both branches give the same value.
                String result = response.toString();
                try {
                    QuickChange quickChange = new QuickChange();
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                        JSONObject jsonObject = new JSONObject(result);
                        // The success and failure branches build QuickChange the same way, so the
                        // callback fires whatever the code is. For example, ReturnCode 5 with
                        // Message "x" gives respCode "5" and respInfo "x". A missing Message
                        // throws and stops the callback.
                        quickChange.respCode=response.getInt("ReturnCode")+"";
                        quickChange.respInfo=jsonObject.getString("Message");
                        controllerCallback.callback(quickChange);
                    }else {
                        quickChange.respCode=response.getInt("ReturnCode")+"";
                        quickChange.respInfo=response.getString("Message");
                        controllerCallback.callback(quickChange);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 提交意见反馈
     * @param name 姓名
     * @param email 邮箱
     * @param mobile 手机
     * @param content 反馈内容
     * @param controllerCallback 回调
     */
    public void FeedbackInfo(String name, String email, String mobile, String content, final IControllerCallback<FeedBack> controllerCallback){
        // Only content is required. name, email and mobile are sent even when empty, and a null
        // content throws NullPointerException.
        if (content.equals("")){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("email", email);
            jsonObject.put("mobile", mobile);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/SubmitFeedback", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                String result = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    // The callback fires only on ReturnCode 0. getBoolean accepts a real boolean
                    // or the strings "true" and "false", and any other Data value throws, so no
                    // callback runs.
                    if(returnCode == 0){
                        JSONObject jsonObject1 = new JSONObject(result);
                        FeedBack feedBack = new FeedBack();
                        feedBack.data = jsonObject1.getBoolean("Data");
                        feedBack.message = jsonObject1.getString("Message");
                        controllerCallback.callback(feedBack);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 获取用户各状态的订单数目（待支付、处理中、待出行、待点评）。请求失败或返回码非 0 时不回调。
     */
    public void getOrderCountInfo(String memberID, final IControllerCallback<OrderCountInfo> controllerCallback) {
        // No guard on memberID: the request is sent whatever value is given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/GetOrderCount", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                // The default of -1 makes a missing ReturnCode count as failure rather than as
                // success.
                if (response.optInt("ReturnCode", -1) != 0) {
                    return;
                }
                JSONObject data = response.optJSONObject("Data");
                if (data == null) {
                    return;
                }
                OrderCountInfo info = new OrderCountInfo();
                // Each count is read under the capitalised key first, then under the lower-camel
                // key, then 0. For example, {"countOfNoPay":2} gives 2, and
                // {"CountOfNoPay":1,"countOfNoPay":2} gives 1.
                info.CountOfNoPay = data.optInt("CountOfNoPay", data.optInt("countOfNoPay", 0));
                info.CountOfProcessing = data.optInt("CountOfProcessing", data.optInt("countOfProcessing", 0));
                info.CountOfWait = data.optInt("CountOfWait", data.optInt("countOfWait", 0));
                info.CountOfWillComment = data.optInt("CountOfWillComment", data.optInt("countOfWillComment", 0));
                controllerCallback.callback(info);
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 获取我的傲游首页的订单商品（轮播的订单卡片）。返回码非 0 时回调 null，网络错误时走错误回调。
     */
    public void getProudictList(String memberID, final IControllerCallback<ProductOrderItemsVo> controllerCallback,
                                final IControllerCallback<String> controllerErrorCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerId", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/GetOrderForTop", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                // Besides a non-zero code, a missing or non-object Data also leads to a null
                // callback, so callers must null-check the value.
                JSONObject data = response.optInt("ReturnCode", -1) == 0 ? response.optJSONObject("Data") : null;
                controllerCallback.callback(data == null ? null : new ProductOrderItemsVo(data));
            }

            @Override
            public void errorMeg(String error) {
                // The error callback may be null; network errors are then dropped.
                if (controllerErrorCallback != null) {
                    controllerErrorCallback.callback(error);
                }
            }
        });
    }

    /**
     * 是否开启光大现金存款（Data.IsOpen1）。读不到时按未开启（false）回调。
     */
    public void isOpenCebCaseDeposit(final IControllerCallback<Boolean> controllerCallback) {
        // Sends an empty JSON body; this endpoint takes no parameters.
        volleyHelper.run("/api40/Coupons/IsOpenCebCashDeposit", new JSONObject(), new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                boolean isOpen = false;
                if (response.optInt("ReturnCode", -1) == 0) {
                    JSONObject data = response.optJSONObject("Data");
                    isOpen = data != null && data.optBoolean("IsOpen1", false);
                }
                controllerCallback.callback(isOpen);
            }

            @Override
            public void errorMeg(String error) {
                controllerCallback.callback(false);
            }
        });
    }

    /*获取会员信息*/
    public void getUserInfo(String memberID,final IControllerCallback<User> controllerCallback){
        // TextUtils.isEmpty catches null as well as "", unlike the equals("") guards in the other
        // methods.
        if (TextUtils.isEmpty(memberID))
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", memberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/GetMemberInfo", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                String result = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                        // Data must be an object; otherwise getJSONObject throws and nothing is
                        // stored or delivered. Gson maps its keys onto the User fields.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("Data");
                        Gson gson= new Gson();
                        User user = gson.fromJson(String.valueOf(jsonObject), User.class);
                        // Both preference writes happen before connect() and the callback. Later
                        // calls to getCashDepositUrl and getCebWebUrl read "member_id_no_encrypt"
                        // from here. "user_data" keeps the full reply text, envelope included, not
                        // just Data.
                        sharePreferenceHelper.setSharedPreference("member_id_no_encrypt", user.getMemberId());
                        sharePreferenceHelper.setSharedPreference("user_data", result);
                        DeskUtils.getSingleton().connect();
                        controllerCallback.callback(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 根据会员id获取授权信息
     * @param memberID
     * @param iControllerCallback
     */
    public void getUserInfoByMemberID(String memberID, final IControllerCallback<UserInfoVo> iControllerCallback){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("MemberId",memberID);

            // The request is built inside the try. If put throws, the empty catch below means no
            // request is sent and the callback never runs.
            volleyHelper.run("/api40/Coupons/GetCebCashDepositByMemberID", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0) {
                        // Data must be a non-empty array. The whole response, not just Data, is
                        // passed to UserInfoVo, which does its own field lookup.
                        if(response.optJSONArray("Data")!=null && response.optJSONArray("Data").length()>0){
                            UserInfoVo userInfoVo = new UserInfoVo(response);
                            iControllerCallback.callback(userInfoVo);
                        }else {
                            iControllerCallback.callback(null);
                        }

                    }else {
                        // A non-zero code, an empty or missing Data array and a network error all
                        // deliver null, so callers cannot tell them apart.
                        iControllerCallback.callback(null);
                    }
                }

                @Override
                public void errorMeg(String error) {
                    iControllerCallback.callback(null);
                }
            });
        } catch (JSONException e) {

        }
    }

    /**
     * @param activity                      activity
     * @param token                         token
     * @param iControllerCallback
     * @param iControllerErrorCallback
     */
    public void cancelUnionLogin(BaseActivity activity, String token
            , final IControllerCallback<QRCodeLoginVo> iControllerCallback, final IControllerCallback iControllerErrorCallback){

        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // Built from the activity parameter rather than the volleyHelper field, so the request
            // is tied to the page the caller passes in.
            VolleyHelper volleyHelper = new VolleyHelper(activity);

            volleyHelper.run("/api40/UnionLogin/CancelUnionLogin", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {

                    if(response!=null) {
                        int returnCode= response.getInt("ReturnCode");

                        if(returnCode==0) {
                            // getJSONObject throws when Data is missing or not an object. This
                            // callback declares throws JSONException, so the exception is thrown
                            // out of it rather than caught here.
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(response.getJSONObject("Data"));
                            iControllerCallback.callback(qrCodeLoginVo);
                        }else {
                            iControllerCallback.callback(null);
                        }
                    }else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String error) {
                    // The error callback is a raw IControllerCallback and receives the network
                    // error text unchanged.
                    iControllerErrorCallback.callback(error);
                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  保存用户信息
     * @param userInfoVo
     * @param iControllerCallback
     */
    public void saveUserInfo(UserInfoVo userInfoVo, final IControllerCallback<Boolean> iControllerCallback){
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // userInfoVo must be non-null. Its four values are sent as returned by its getters.
            jsonObject.put("MemberId",userInfoVo.getMemberId());
            jsonObject.put("Name",userInfoVo.getName());
            jsonObject.put("IdCard",userInfoVo.getIdCard());
            jsonObject.put("TelePhoneNumber",userInfoVo.getTelePhoneNumber());

        volleyHelper.run("/api40/Coupons/RecordCebCashDeposit", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                int returnCode = response.getInt("ReturnCode");
                if(returnCode == 0) {
                    // Reports true only for ReturnCode 0. Any other code and any network error
                    // report false.
                    iControllerCallback.callback(true);
                }else {
                    iControllerCallback.callback(false);
                }
            }

            @Override
            public void errorMeg(String error) {
                iControllerCallback.callback(false);
            }
        });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 校验会员设备码
     * @param memberID
     * @param deviceCode
     * @param iControllerCallback
     */
    public void CheckMemberDeviceCode(String memberID,String deviceCode,final IControllerCallback<AccountControllerImp.Result> iControllerCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            // All four adviser methods send the same wrapper to FuseFunction: a fixed path, an
            // action name, param, useCache and the controller name. The action value selects the
            // operation.
            jsonObject.put("path","http://crm.service.example/wap/");
            jsonObject.put("action","CheckMemberDeviceCode");

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("MemberID",memberID);
            jsonParam.put("DeviceCode",deviceCode);
            // param is the inner object turned into a string, so the server receives quoted JSON
            // text rather than a nested object, e.g. "{\"MemberID\":\"1\",\"DeviceCode\":\"d\"}".
            jsonObject.put("param",jsonParam.toString());
            // useCache is sent as the string "false", not as a JSON boolean.
            jsonObject.put("useCache","false");
            jsonObject.put("controller","MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

            volleyHelper.run("/api40/Fuse/FuseFunction", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) {

                    try {
                        int ReturnCode = response.getInt("ReturnCode");
                        // getString gives Data as text whatever its JSON type, so callers must
                        // parse resultData themselves. A missing Data or Message throws, and then
                        // no callback runs.
                        String jsonData = response.getString("Data");
                        String Message = response.getString("Message");

                        AccountControllerImp.Result result = new AccountControllerImp.Result();
                        result.resultCode = ReturnCode;
                        result.resultData = jsonData;
                        result.resultMsg = Message;

                        iControllerCallback.callback(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void errorMeg(String error) {
                    // Network errors deliver null rather than a Result, so callers must null-check
                    // before reading resultCode.
                    iControllerCallback.callback(null);
                }
            });
    }

    /**
     * 获取会员绑定的顾问信息
     * @param memberID
     * @param iControllerCallback
     */
    public void GetMemberTraveladviser(String memberID,final IControllerCallback<AccountControllerImp.Result> iControllerCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path","http://crm.service.example/wap/");
            jsonObject.put("action","GetMemberTraveladviser");

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("MemberID",memberID);
            // Only MemberID goes into param for this action.
            jsonObject.put("param",jsonParam.toString());
            jsonObject.put("useCache","false");
            jsonObject.put("controller","MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api40/Fuse/FuseFunction", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {

                // The reply is turned into text and parsed again below; the copy holds the same
                // Data as the response.
                String Data = response.toString();

                try {
                    int ReturnCode = response.getInt("ReturnCode");
                    String Message = response.getString("Message");
                    // optJSONObject gives null when Data is missing or is not an object. The
                    // Result is still delivered, but its profile fields stay null rather than "".
                    JSONObject jsonData = new JSONObject(Data).optJSONObject("Data");

                    AccountControllerImp.Result result = new AccountControllerImp.Result();
                    result.resultCode = ReturnCode;
                    result.resultMsg = Message;
                    if (jsonData != null) {
                        // isNull is true for a missing key and for JSON null, and both become "".
                        // getString turns other values into text, so a numeric UserId 42 becomes
                        // "42".
                        result.heading = jsonData.isNull("HeadImg") ? "" : jsonData.getString("HeadImg");
                        result.userName = jsonData.isNull("UserName") ? "" : jsonData.getString("UserName");
                        result.userId = jsonData.isNull("UserId") ? "" : jsonData.getString("UserId");
                        result.summary = jsonData.isNull("Summary") ? "" : jsonData.getString("Summary");
                        result.jobNumber = jsonData.isNull("JobNumber") ? "" : jsonData.getString("JobNumber");
                        result.mobile = jsonData.isNull("Mobile") ? "" : jsonData.getString("Mobile");
                        result.city = jsonData.isNull("City") ? "" : jsonData.getString("City");
                        result.wechat = jsonData.isNull("Wechat") ? "" : jsonData.getString("Wechat");
                        result.companyName = jsonData.isNull("CompanyName") ? "" : jsonData.getString("CompanyName");
                        result.deptName = jsonData.isNull("DeptName") ? "" : jsonData.getString("DeptName");
                        result.deptCode = jsonData.isNull("DeptCode") ? "" : jsonData.getString("DeptCode");
                        result.starLevel = jsonData.isNull("StarLevel") ? "" : jsonData.getString("StarLevel");
                        result.title = jsonData.isNull("Title") ? "" : jsonData.getString("Title");
                        result.recoCode = jsonData.isNull("RecoCode") ? "" : jsonData.getString("RecoCode");
                        result.resultDesc = jsonData.isNull("ResultDesc") ? "" : jsonData.getString("ResultDesc");
                        // IsSales falls back to false in the same way. A non-boolean value such as
                        // "yes" throws, which drops the whole Result.
                        result.isSales = jsonData.isNull("IsSales") ? false : jsonData.getBoolean("IsSales");
                    }

                    iControllerCallback.callback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                iControllerCallback.callback(null);
            }
        });
    }

    /**
     * 会员绑定顾问
     * @param memberID
     * @param deviceCode
     * @param recoCode
     * @param iControllerCallback
     */
    public void MemberBindAdviser(String memberID,String deviceCode,String recoCode,final IControllerCallback<AccountControllerImp.Result> iControllerCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path","http://crm.service.example/wap/");
            jsonObject.put("action","MemberBindTraveladviser");

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("MemberID",memberID);
            jsonParam.put("DeviceCode",deviceCode);
            // RecoCode travels inside param alongside MemberID and DeviceCode. The reply is
            // handled the same way as in CheckMemberDeviceCode.
            jsonParam.put("RecoCode",recoCode);
            jsonObject.put("param",jsonParam.toString());
            jsonObject.put("useCache","false");
            jsonObject.put("controller","MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api40/Fuse/FuseFunction", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {

                try {
                    int ReturnCode = response.getInt("ReturnCode");
                    String jsonData = response.getString("Data");
                    String Message = response.getString("Message");

                    AccountControllerImp.Result result = new AccountControllerImp.Result();
                    result.resultCode = ReturnCode;
                    result.resultData = jsonData;
                    result.resultMsg = Message;

                    iControllerCallback.callback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                iControllerCallback.callback(null);
            }
        });
    }

    /**
     * 会员解绑顾问
     * @param memberID
     * @param iControllerCallback
     */
    public void MemberUnBindAdviser(String memberID,final IControllerCallback<AccountControllerImp.Result> iControllerCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path","http://crm.service.example/wap/");
            // Only MemberID is sent for unbinding, and the reply is handled the same way as in
            // CheckMemberDeviceCode.
            jsonObject.put("action","MemberUnbindTraveladviser");

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("MemberID",memberID);
            jsonObject.put("param",jsonParam.toString());
            jsonObject.put("useCache","false");
            jsonObject.put("controller","MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api40/Fuse/FuseFunction", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {

                try {
                    int ReturnCode = response.getInt("ReturnCode");
                    String jsonData = response.getString("Data");
                    String Message = response.getString("Message");

                    AccountControllerImp.Result result = new AccountControllerImp.Result();
                    result.resultCode = ReturnCode;
                    result.resultData = jsonData;
                    result.resultMsg = Message;

                    iControllerCallback.callback(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {
                iControllerCallback.callback(null);
            }
        });
    }

    /**
     * Returns "" when signing fails for any reason, including a null privateKey from parsePfx. The
     * caller then still builds a URL, with an empty Sign value.
     */
    public String signData(String cifPPData,PrivateKey privateKey) {
        String signedStr = "";
        try {
            Signature rsaSig = Signature.getInstance("SHA1withRSA");
            rsaSig.initSign(privateKey);
            // getBytes() with no charset uses the platform default encoding. Text that is not
            // ASCII, such as a name, is signed in that encoding.
            byte[] data = cifPPData.getBytes();
            rsaSig.update(data);
            byte[] sign = rsaSig.sign();
            BytesEncoder encoder = new BytesEncoder();
            // The raw signature bytes are turned into text by BytesEncoder before being put in the
            // URL.
            signedStr =  encoder.encode(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signedStr;
    }


    /**
     * 获取存管授权地址
     * @param userInfoVo
     * @param context
     */
    public String getCashDepositUrl(UserInfoVo userInfoVo , Context context){

        // Reads the id written by getUserInfo. If getUserInfo has not succeeded yet, "0" is used
        // and CifClientId ends in "0".
        String memberIDNoEncrypt = sharePreferenceHelper.getSharedPreference("member_id_no_encrypt", "0");
        String CifClientId = "sampletravel" + "agency" + memberIDNoEncrypt;

        String CifName = userInfoVo.getName();
        String CifPhoneCode = userInfoVo.getTelePhoneNumber();
        String IdNo = userInfoVo.getIdCard();
        //请求流水号
        String noStr = "";
        // Builds the 16-character random part of the request number. Each position is a coin flip
        // between a letter and a digit.
        Random random = new Random();
        String remark = "atorch";
        String charOrNum = null;
        for (int i = 0; i < 16; i++) {
            charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) // 字符串
            {
                // 65 and 97 are the ASCII codes of 'A' and 'a', so adding nextInt(26) picks one
                // letter of that case. For example, choice 97 plus 2 gives 'c'.
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; //取得大写字母还是小写字母
                noStr += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) // 数字
            {
                noStr += String.valueOf(random.nextInt(10));
            }
        }
        // The random part gets a fixed suffix, so ReqJnlNo is the fixed prefix, then 16 random
        // letters or digits, then the suffix.
        String random_number_code = noStr + remark;

        String ReqJnlNo = "sampletravel" + "agency" + random_number_code;

        // ReqTime is the current local time in the DateUtils pattern. The same text goes into the
        // signed string and into the URL.
        String ReqTime = DateUtils.formatNow(DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_HH_mm_ss);

        String UserId = "sampletravel" + "agency";


        // The signed text lists the parameters in alphabetical key order, without Sign. The URL
        // below repeats the same pairs in the same order with Sign placed before UserId, so the
        // two strings have to change together.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CifClientId" + "=" + CifClientId);
        // Values are joined as they are, in both the signed text and the URL, so the signature
        // covers exactly the characters that appear in the query.
        stringBuffer.append("&CifName" + "=" + CifName);
        stringBuffer.append("&CifPhoneCode" + "=" + CifPhoneCode);
        stringBuffer.append("&IdNo" + "=" + IdNo);
        stringBuffer.append("&IdType" + "=" + "P00");
        stringBuffer.append("&ReqJnlNo" + "=" + ReqJnlNo);
        stringBuffer.append("&ReqTime" + "=" + ReqTime);
        stringBuffer.append("&UserId" + "=" + UserId);

        // The key is loaded from the bundled asset on each call. A null result leads signData to
        // return "".
        PrivateKey privateKey = parsePfx(context, "PFX_PASSWORD");
        String msgsgin = stringBuffer.toString();

        String sign = signData(msgsgin,privateKey);

        StringBuffer stringBufferNew = new StringBuffer();
        // The base address comes from Settings, and the query starts with '?' right after it.
        stringBufferNew.append(Settings.cebCaseDepositUrl);
        stringBufferNew.append("?CifClientId" + "=" + CifClientId);
        stringBufferNew.append("&CifName" + "=" + CifName);
        stringBufferNew.append("&CifPhoneCode" + "=" + CifPhoneCode);
        stringBufferNew.append("&IdNo" + "=" + IdNo);
        stringBufferNew.append("&IdType" + "=" + "P00");
        stringBufferNew.append("&ReqJnlNo" + "=" + ReqJnlNo);
        stringBufferNew.append("&ReqTime" + "=" + ReqTime);
        stringBufferNew.append("&Sign" + "=" + sign);
        stringBufferNew.append("&UserId" + "=" + UserId);
        return stringBufferNew.toString();
    }

    /**
     * Returns the first private key found in the PKCS12 file in the assets, or null on any
     * failure. keyPass opens both the store and the key entry.
     */
    public PrivateKey parsePfx(Context context,String keyPass) {
        PrivateKey privateKey = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream is = context.getAssets().open("cynerix_ceb_private.pfx");
            char[] nPassword = keyPass.toCharArray();
            keyStore.load(is, nPassword);
            is.close();
            Enumeration<String> enums = keyStore.aliases();
            // 依次尝试各别名，直到取到私钥
            while (true) {
                try {
                    // getKey returns null for aliases that hold only a certificate, so the loop
                    // moves on to the next alias. When the aliases run out, nextElement throws
                    // NoSuchElementException and the method returns null.
                    privateKey = (PrivateKey) keyStore.getKey(enums.nextElement(), nPassword);
                    if (privateKey != null) {
                        break;
                    }
                }catch (NoSuchElementException e){
                    return  null;
                }
            }

            // getEncoded may give null for a key that cannot be exported; the NullPointerException
            // is then caught below and null is returned.
            if (privateKey.getEncoded().length <= 0) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return privateKey;
    }

    /**
     * 获取授权的token
     * @param controllerCallback
     */
    public void getCebWebToken(final IControllerCallback<String> controllerCallback){
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body. Every failure path hands "" to the callback, so callers can
        // test the result for emptiness.
        volleyHelper.run("/api40/CebBank/GetAccessToken", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {

                int returnCode = response.optInt("ReturnCode");
                if(returnCode == 0) {
                    String token = response.optString("Data");
                    // optString turns a JSON null Data into the text "null", which is why that
                    // text is rejected along with "".
                    if(!TextUtils.isEmpty(token) && !token.equals("null")) {
                        controllerCallback.callback(token);
                    }else {
                        controllerCallback.callback("");
                    }
                }else {
                    controllerCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerCallback.callback("");
            }
        });
    }

    /**
     * 获取授权的url
     * @param token
     */
    public String getCebWebUrl(String token){
        //certificationNumber记录认证MAC值
        String certificationNumber = CommonTool.md5("sampleapp&" + token + "&" + 0 + "&" + "sampleapp" + sharePreferenceHelper.getSharedPreference("member_id_no_encrypt", "0") + "&" + "1.0.0" + "YOUR_CEB_MAC_KEY").toUpperCase();

        StringBuffer stringBufferNew = new StringBuffer();
        stringBufferNew.append("https://yaoyao.cebbank.com/LifePayment/wap/apph5/index.html");
        stringBufferNew.append("?canal" + "=" + "sampleapp");
        // The token goes into the URL as it is, matching the text that was hashed above.
        stringBufferNew.append("&token" + "=" + token);
        stringBufferNew.append("&type" + "=" + "0");
        // uid joins "sampleapp" and the stored id with no separator, as in the MAC text above.
        stringBufferNew.append("&uid" + "=" + "sampleapp"+sharePreferenceHelper.getSharedPreference("member_id_no_encrypt", "0"));
        stringBufferNew.append("&version" + "=" + "1.0.0");
        stringBufferNew.append("&macValue" + "=" + certificationNumber);

        return stringBufferNew.toString();
    }

    public void showPayReceiveRecordInfo(String memberid, final IControllerCallback<OutAbroadReWardCardBean> controllerCallback){
        // An empty memberid returns without a request or a callback.
        if (memberid.equals("")){
           return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", memberid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/GetUnionPayReceiveRecord", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                String result = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                        OutAbroadReWardCardBean jsonData = new OutAbroadReWardCardBean();

                        JSONObject jsonObject1 = new JSONObject(result);
                        int ReturnCode = jsonObject1.getInt("ReturnCode");
                        String Message = jsonObject1.getString("Message");
                        // Data must be an array; otherwise getJSONArray throws and the catch
                        // suppresses the callback.
                        JSONArray jsonArray = jsonObject1.getJSONArray("Data");

                        if(jsonArray!=null) {
                            jsonData.setReturnCode(ReturnCode);
                            jsonData.setMessage(Message);

                            ArrayList<OutAbroadReWardCardBean.DataBean> dataBeanList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i = i + 1) {

                                JSONObject jsonobject2 = jsonArray.getJSONObject(i);
                                OutAbroadReWardCardBean.DataBean dataBean1 = new OutAbroadReWardCardBean.DataBean();

                                dataBean1.setActID(jsonobject2.optInt("ActID"));
                                dataBean1.setModifyTime(jsonobject2.optString("ModifyTime"));
                                // optDouble gives NaN when ReWardCent is missing or not numeric,
                                // so display code should not assume a finite number.
                                dataBean1.setReWardCent(jsonobject2.optDouble("ReWardCent"));

                                dataBeanList.add(dataBean1);
                                dataBeanList.toString();
                            }
                            jsonData.setData(dataBeanList);

                            controllerCallback.callback(jsonData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * 获取优惠卷详情
     * @param PageNumber
     * @param PageRows
     * @param Mobile
     * @param MemberId
     * @param controllerCallback
     */
    public void getCouponDetailInfoViewListInfo(int PageNumber, int PageRows, String Mobile, String MemberId, final IControllerCallback<CouponDetailInfoBean> controllerCallback){
        // Returns early only when both Mobile and MemberId are empty; one of them is enough for
        // the request to go out.
        if(Mobile.equals("")&&MemberId.equals("")){
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageNumber", PageNumber);
            jsonObject.put("PageRows", PageRows);
            jsonObject.put("Mobile", Mobile);
            jsonObject.put("MemberId", MemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/GetCouponDetailInfoViewListByMemberId", jsonObject, new IVolleyCallback() {
            GoAbroadShopPaperActivity goAbroadShopPaperActivity=new GoAbroadShopPaperActivity();
            @Override
            public void callback(JSONObject response) {
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode == 0){
                        CouponDetailInfoBean couponDetailInfoBean= new CouponDetailInfoBean();
                        couponDetailInfoBean.setMessage(response.optString("Message"));
                        // ReturnCode is stored in the bean as text, so success reads "0".
                        couponDetailInfoBean.setReturnCode(response.optString("ReturnCode"));

                        CouponDetailInfoBean.Data dataBeen = new CouponDetailInfoBean.Data();
                        JSONObject jsonObject1 = response.optJSONObject("Data");
                        // CouponStoreList is required. Without it getJSONArray throws and no
                        // callback runs.
                        JSONArray jsonArray = jsonObject1.getJSONArray("CouponStoreList");
                        List<CouponDetailInfoBean.Data.CouponStoreList> couponStoreLists = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CouponDetailInfoBean.Data.CouponStoreList couponStoreList = new CouponDetailInfoBean.Data.CouponStoreList();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            couponStoreList.setActivityDetail(jsonObject2.optString("ActivityDetail"));
                            couponStoreList.setActivityRule(jsonObject2.optString("ActivityRule"));
                            couponStoreList.setBrandName(jsonObject2.optString("BrandName"));
                            couponStoreList.setMemberName(jsonObject2.optString("MemberName"));
                            couponStoreList.setActivityId(jsonObject2.optInt("ActivityId"));

                            JSONArray jsonArrayAreaInfo = jsonObject2.optJSONArray("AreaInfoList");
                            List<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> AreaInfoListList = new ArrayList<>();
                            // AreaInfoList is optional, and a missing list becomes an empty list
                            // in the bean.
                            if (jsonArrayAreaInfo!=null&&jsonArrayAreaInfo.length()>0){
                                for (int j=0;j<jsonArrayAreaInfo.length();j++){
                                    CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList areaInfoList = new CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList();
                                    JSONObject jsonObject3 = jsonArrayAreaInfo.getJSONObject(j);
                                    areaInfoList.setAreaId(jsonObject3.optString("AreaId"));
                                    areaInfoList.setAreaName(jsonObject3.optString("AreaName"));
                                    AreaInfoListList.add(areaInfoList);
                                }
                            }

                            couponStoreList.setAreaInfoList(AreaInfoListList);

                            couponStoreList.setBarCode(jsonObject2.optString("BarCode"));
                            couponStoreList.setCanUseMerUrl(jsonObject2.optString("CanUseMerUrl"));
                            couponStoreList.setLogoPic(jsonObject2.optString("LogoPic"));
                            couponStoreList.setLogoSquPic(jsonObject2.optString("LogoSquPic"));
                            // The reply key is "Memo1" while the setter is named setMemol; the
                            // value is copied across unchanged.
                            couponStoreList.setMemol(jsonObject2.optString("Memo1"));
                            couponStoreList.setCouponId(jsonObject2.optInt("CouponId"));
                            JSONArray jsonArrayMerChihna = jsonObject2.optJSONArray("MerChinaName");
                            List<CouponDetailInfoBean.Data.CouponStoreList.MerChinaName> MerChinaNameList = new ArrayList<>();
                            if (jsonArrayMerChihna != null && jsonArrayMerChihna.length() > 0) {
                                for (int k = 0; k < jsonArrayMerChihna.length(); k++) {
                                    CouponDetailInfoBean.Data.CouponStoreList.MerChinaName merChinaName = new CouponDetailInfoBean.Data.CouponStoreList.MerChinaName();
                                    // Each MerChinaName entry is a plain string that is wrapped in
                                    // its own MerChinaName object through setGoodCountry.
                                    String obj =jsonArrayMerChihna.getString(k);
                                    merChinaName.setGoodCountry(obj);
                                    MerChinaNameList.add(merChinaName);
                                }
                            }
                            couponStoreList.setMerChinaName(MerChinaNameList);

                            couponStoreList.setQrCode(jsonObject2.optString("QrCode"));
                            couponStoreList.setStatus(jsonObject2.optString("Status"));
                            couponStoreList.setTitle(jsonObject2.optString("Title"));
                            couponStoreList.setValidEndDate(jsonObject2.optString("ValidEndDate"));
                            couponStoreList.setValidStartDate(jsonObject2.optString("ValidStartDate"));
                            couponStoreLists.add(couponStoreList);
                        }
                        dataBeen.setCouponStoreList(couponStoreLists);
                        // TotalRows is stored as text, so paging code must parse it before
                        // comparing.
                        dataBeen.setTotalRows(jsonObject1.optString("TotalRows"));

                        couponDetailInfoBean.setData(dataBeen);

                        controllerCallback.callback(couponDetailInfoBean);
                    }else {
                        // A non-zero code delivers null, so callers must null-check the bean.
                        controllerCallback.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goAbroadShopPaperActivity.pullListView.onRefreshComplete();
                }

            }

            @Override
            public void errorMeg(String error) {

            }
        });

    }


    public void getCollectionProudict( int jumpRows,int Rows, final IControllerCallback<List<HistoryProductVo>> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
        // The member id comes from the "user_id" preference, not from a parameter. The default "0"
        // is read as "not logged in" and goes straight to the error callback with no request.
        String memberid= sharePreferenceHelper.getSharedPreference("user_id", "0");
        if (memberid.equals("0")){
        controllerErrorCallback.callback("");
        return;
        }
        JSONObject JsonObject = new JSONObject();
        try {
            JsonObject.put("Rows",Rows);
            // Rows is sent as a number and jumpRows as a string, so jumpRows 20 goes out as "20".
            JsonObject.put("jumpRows",jumpRows+"");
            JsonObject.put("MemberID",memberid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/UserCollection/Select_UserCollection_ByMemberId", JsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                if(response.optInt("ReturnCode") == 0){
                    JSONArray data = response.optJSONArray("Data");
                    List<HistoryProductVo> list = new ArrayList<>();
                    if(data!=null&&data.length()>0){
                        int size = data.length();
                        for(int i=0;i<size;i++){
                            JSONObject obj = data.optJSONObject(i);
                            // Null or non-object entries are skipped, so the list may hold fewer
                            // items than Data has.
                            if(obj != null){
                                list.add(new HistoryProductVo(obj,2));

                            }
                        }

                    }
                    // A successful reply with no Data still delivers an empty list, not null.
                    controllerCallback.callback(list);
                }else{
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback("");
            }
        });
    }
    /*删除收藏*/
    public void setCollectionProudictDelete( List<HistoryProductVo> historyProductVoList, final IControllerCallback<Boolean> controllerCallback, final IControllerCallback<String> controllerErrorCallback){

        // Same login gate as getCollectionProudict: "0" goes straight to the error callback.
        String memberid= sharePreferenceHelper.getSharedPreference("user_id", "0");
        if (memberid.equals("0")){
            controllerErrorCallback.callback("");
            return;
        }

        JSONObject JsonObject = new JSONObject();
        try {
            JsonObject.put("MemberID", memberid);
            JSONArray ProductReqViewList = null;

            // A null or empty list leaves ProductReqViewList out, and the endpoint chosen below
            // then deletes by member id alone. Passing an empty list therefore clears the whole
            // collection rather than doing nothing.
            if (historyProductVoList == null || historyProductVoList.size() == 0) {

                //删除所有收藏
            }else{
                ProductReqViewList = new JSONArray();
                for (int i = 0; i < historyProductVoList.size(); i++) {
                    JSONObject productidJson = new JSONObject();
                    // Each item is sent as a ProductId and ProductType pair, in list order.
                    productidJson.put("ProductId", historyProductVoList.get(i).getProductId());
                    productidJson.put("ProductType", historyProductVoList.get(i).getProductType());
                    ProductReqViewList.put(productidJson);
                }

                JsonObject.put("ProductReqViewList", ProductReqViewList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "";
        // Picks the endpoint with the same null-or-empty test as above, so the request body and
        // the URL always agree.
        if (historyProductVoList == null || historyProductVoList.size() == 0)
        {
           url = "/api40/UserCollection/Delete_UserCollection_ByMemberId";


        }else{

            url = "/api40/UserCollection/DelUserCollection";

        }
        volleyHelper.run(url, JsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                if(response.optInt("ReturnCode") == 0){
                  // optBoolean gives false when Data is missing, so a success envelope without
                  // Data reports false to the success callback.
                  boolean data= response.optBoolean( "Data");
                    controllerCallback.callback(data);
                }else{
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String error) {
                controllerErrorCallback.callback("");
            }
        });

    }

    /*获取会员红包*/
    public void getTotalMoneyInfo( String MemberId,final IControllerCallback<TotalMoney> controllerCallback  ){
        // An empty MemberId returns without a request or a callback.
        if (MemberId.equals("")){
            return;
        }
        JSONObject JsonObject = new JSONObject();
        try {
            JsonObject.put("MemberId",MemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/GetCouponsTotalMoneyByMemberId", JsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                String responseData = response.toString();
                try {
                    int ReturnCode = response.getInt("ReturnCode");
                    if (ReturnCode == 0) {
                        TotalMoney totalMoney = new TotalMoney();
                        JSONObject jsonObject = new JSONObject(responseData);
                        JSONObject obj = jsonObject.getJSONObject("Data");
                        // A JSON null total becomes 0. Otherwise the double is cut toward zero, so
                        // 99.9 becomes 99.
                        totalMoney.TotalCouponsMoney = (int) (obj.isNull("TotalCouponsMoney")?0:obj.getDouble("TotalCouponsMoney"));
                        // A missing or null GetCouponLatestTimeLong falls back to the current time
                        // in seconds, e.g. 12345678 ms gives 12345.
                        totalMoney.GetCouponLatestTime = obj.isNull("GetCouponLatestTimeLong")? new Date().getTime()/1000:obj.optLong("GetCouponLatestTimeLong");
                        controllerCallback.callback(totalMoney);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

   /*查询会员积分*/
   public void getMemberPointInfo( String MemberId,final IControllerCallback<IntegralDetailBean> controllerCallback  ){
       if (MemberId.equals("")){
           return;
       }
       JSONObject JsonObject = new JSONObject();
       try {
           JsonObject.put("memberID", MemberId);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       volleyHelper.run("/api40/CrmMember/GetMemberPoint", JsonObject, new IVolleyCallback() {
           @Override
           public void callback(JSONObject response) {
               String result = response.toString();
               try {
                   int returnCode = response.getInt("ReturnCode");
                   if(returnCode == 0){
                       IntegralDetailBean integralDetailBean = new IntegralDetailBean();
                       // Data mixes key styles: ExpiredDate is capitalised, while the lists and
                       // point totals use lower camel case.
                       JSONObject jsonObject = response.optJSONObject("Data");
                       IntegralDetailBean.DataBean dataBean = new IntegralDetailBean.DataBean();
                       dataBean.setExpiredDate(jsonObject.optString("ExpiredDate"));
                       List<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean> list = new ArrayList<>();
                       JSONArray array = jsonObject.optJSONArray("addDetailSimpleViewList");
                       for (int i=0;i<array.length();i++){

                           JSONObject jsonObject1 = array.optJSONObject(i);
                           IntegralDetailBean.DataBean.AddDetailSimpleViewListBean addDetailSimpleViewListBean = new IntegralDetailBean.DataBean.AddDetailSimpleViewListBean();
                           addDetailSimpleViewListBean.setAddPoint(jsonObject1.optInt("addPoint"));
                           addDetailSimpleViewListBean.setMemberID(jsonObject1.optInt("memberID"));
                           addDetailSimpleViewListBean.setPointAddDate(jsonObject1.optString("pointAddDate"));
                           addDetailSimpleViewListBean.setPointAddType(jsonObject1.optInt("pointAddType"));
                           addDetailSimpleViewListBean.setPointAddTypeText(jsonObject1.optString("pointAddTypeText"));
                           addDetailSimpleViewListBean.setPointExpiredDate(jsonObject1.optString("pointExpiredDate"));
                           addDetailSimpleViewListBean.setPointUseMemo(jsonObject1.optString("pointUseMemo"));
                           addDetailSimpleViewListBean.setProductName(jsonObject1.optString("productName"));
                           list.add(addDetailSimpleViewListBean);
                       }
                       dataBean.setAddDetailSimpleViewList(list);
                       dataBean.setExpiredPoint(jsonObject.optString("expiredPoint"));
                       dataBean.setMemberID(jsonObject.optString("memberID"));
                       dataBean.setRemainPoint(jsonObject.optString("remainPoint"));
                       dataBean.setTotalPoint(jsonObject.optString("totalPoint"));
                       List<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean> useList = new ArrayList<>();
                       JSONArray array1 = jsonObject.optJSONArray("useDetailSimpleViewList");
                       for (int i=0;i<array1.length();i++) {
                           JSONObject jsonObject2 = array1.optJSONObject(i);
                           IntegralDetailBean.DataBean.UseDetailSimpleViewListBean useDetailSimpleViewListBean = new IntegralDetailBean.DataBean.UseDetailSimpleViewListBean();
                           useDetailSimpleViewListBean.setPointUseDate(jsonObject2.optString("pointUseDate"));
                           useDetailSimpleViewListBean.setPointUseMemo(jsonObject2.optString("pointUseMemo"));
                           useDetailSimpleViewListBean.setPointUseType(jsonObject2.optInt("pointUseType"));
                           useDetailSimpleViewListBean.setPointUseTypeText(jsonObject2.optString("pointUseTypeText"));
                           useDetailSimpleViewListBean.setProductName(jsonObject2.optString("productName"));
                           // usePoint is the only field read with getString, so a use entry
                           // without it throws and the whole point summary is dropped with no
                           // callback.
                           useDetailSimpleViewListBean.setUsePoint(jsonObject2.getString("usePoint"));
                           useList.add(useDetailSimpleViewListBean);
                       }
                       dataBean.setUseDetailSimpleViewList(useList);
                       integralDetailBean.setData(dataBean);
                       integralDetailBean.setReturnCode(response.optInt("ReturnCode"));
                       controllerCallback.callback(integralDetailBean);
                   }else {
                       // A non-zero code delivers null, while parse errors deliver nothing.
                       controllerCallback.callback(null);
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void errorMeg(String error) {

           }
       });
   }

   /**
    * 获取会员的钱包余额
    * @param memberId
    * @param controllerCallback
    * @param controllerErrorCallback
    */
   public void getWalletMoneyInfo(String memberId, final IControllerCallback<WalletMoneyVo> controllerCallback,final IControllerCallback<String> controllerErrorCallback){
      // The guard is "0", not "": an empty memberId still sends a request.
      if (memberId.equals("0")){
      return;
      }
      JSONObject JsonObject = new JSONObject();
      try {
          JsonObject.put("MemberId", memberId);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      volleyHelper.run("/api40/AoyouWallet/getBalance", JsonObject, new IVolleyCallback() {
          @Override
          public void callback(JSONObject response){
              WalletMoneyVo data = new WalletMoneyVo();
              try {
                  // Three outcomes: 0 hands the balances to the success callback, -1 passes the
                  // server Message to the error callback, and any other code passes "".
                  if (response.getInt("ReturnCode")==0){
                     JSONObject jsonObject =  response.getJSONObject("Data");

                      // optDouble gives NaN for a missing balance or totalBalance.
                      data.setBalance(jsonObject.optDouble("balance"));
                      data.setTotalBalance(jsonObject.optDouble("totalBalance"));
                      controllerCallback.callback(data);
                  }else if(response.getInt("ReturnCode")==-1) {
                      //返回-1时提示服务端消息
                      String message = response.optString("Message");
                      controllerErrorCallback.callback(message);


                  }else {
                      controllerErrorCallback.callback("");
                  }
              } catch (JSONException e) {
                  e.printStackTrace();
                  // Parse failures also reach the error callback with "", so every reply ends in
                  // exactly one callback.
                  controllerErrorCallback.callback("");
              }
          }

          @Override
          public void errorMeg(String error){
              controllerErrorCallback.callback("");
          }

      });
  }

    /**
     *
     * @param activity                      activity
     * @param token                         token
     * @param iControllerCallback
     * @param iControllerErrorCallback
     */
    public void updateLoginState(BaseActivity activity, String token
            , final IControllerCallback<QRCodeLoginVo> iControllerCallback, final IControllerCallback iControllerErrorCallback){

        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // As in cancelUnionLogin, a VolleyHelper is built from the activity argument, and the
            // reply handling is the same.
            VolleyHelper volleyHelper = new VolleyHelper(activity);

            volleyHelper.run("/api40/UnionLogin/UpdateLoginState", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {

                    if(response!=null) {
                        int returnCode= response.getInt("ReturnCode");

                        if(returnCode==0) {
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(response.getJSONObject("Data"));
                            iControllerCallback.callback(qrCodeLoginVo);
                        }else {
                            iControllerCallback.callback(null);
                        }
                    }else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String error) {
                    iControllerErrorCallback.callback(error);
                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     *  二维码登录
     * @param token                         token
     * @param memberID                      memberID
     * @param iControllerCallback
     * @param iControllerErrorCallback
     */
    public void qrCodeLogin(BaseActivity activity, String token, String memberID
            , final IControllerCallback<QRCodeLoginVo> iControllerCallback, final IControllerCallback iControllerErrorCallback){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            // Unlike cancelUnionLogin and updateLoginState, the body also carries memberID along
            // with the token.
            jsonObject.put("memberID", memberID);
            VolleyHelper volleyHelper = new VolleyHelper(activity);

            volleyHelper.run("/api40/UnionLogin/QRCodeLogin", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if(response!=null) {
                        int returnCode= response.getInt("ReturnCode");

                        if(returnCode==0) {
                            // A missing or non-object Data makes getJSONObject throw out of this
                            // callback, so neither callback runs.
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(response.getJSONObject("Data"));
                            iControllerCallback.callback(qrCodeLoginVo);
                        }else {
                            iControllerCallback.callback(null);
                        }
                    }else {
                        iControllerCallback.callback(null);
                    }
                }

                @Override
                public void errorMeg(String error) {
                    iControllerErrorCallback.callback(error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Does not cast the context and does not set activity, so it accepts any Context. getActivity
     * returns null for instances built this way.
     */
    public AccountControllerImp(Context context,int a) {
        volleyHelper = new VolleyHelper(context);
        sharePreferenceHelper = new SharePreferenceHelper(context);
    }


}
