/*
 * Sends member-account requests to the server and turns each JSON reply into a model object, a
 * flag or a string for the caller. Each request method builds a JSON body, hands it with a route
 * to VolleyHelper, and reads the reply in an anonymous JsonCallback before passing a result to a
 * caller-supplied ResultCallback. A ReturnCode of 0 marks success. On other codes or on failure,
 * some methods report null, false or an empty string, and others never call back at all.
 * getMemberInfo stores the member id in PreferenceStore, and the two URL builders read it back
 * from there, so member info should be fetched before either URL is built. One builder signs its
 * query with an RSA key loaded from a PKCS12 asset; the other appends an uppercase MD5 MAC.
 */
package app.member;

import android.content.Context;
import android.text.TextUtils;

import encoding.BytesEncoder;
import app.common.PreferenceStore;
import app.links.AppUtils;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.adapter.myaoyou.AddCouponMesg;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;
import com.cynerix.android.model.adapter.myaoyou.OutAbroadReWardCardBean;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.model.myaoyou.QRCodeLoginVo;
import com.cynerix.android.model.myaoyou.UserInfoVo;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import com.cynerix.lib_base.data.bean.User;
import com.google.gson.Gson;

import callback.JsonCallback;
import callback.ResultCallback;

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
 * 会员模块 API 客户端。
 *
 * <p>统一收口：用户信息、钱包/优惠券、积分、收藏、旅行顾问、扫码登录、CEB 存款等
 * 与会员账户相关的网络请求。</p>
 */
public class MemberApiClient {

    /**
     * Shared request helper, built in both constructors. The three scan-login methods ignore it
     * and build their own helper from the context they are given.
     */
    private VolleyHelper volleyHelper;

    /**
     * Set only by the one-argument constructor, through a cast of the context. The two-argument
     * constructor leaves it null.
     */
    private BaseActivity activity;

    /**
     * Preference storage. The collection methods read "user_id" from it and the URL builders read
     * "member_id_no_encrypt"; getMemberInfo writes "member_id_no_encrypt".
     */
    private PreferenceStore prefs;

    /**
     * The context must be a BaseActivity, or the cast on the next line throws ClassCastException
     * out of the constructor. A caller holding any other Context has to use the two-argument
     * constructor.
     */
    public MemberApiClient(Context context) {
        volleyHelper = new VolleyHelper(context);
        activity = (BaseActivity) context;
        prefs = new PreferenceStore(context);
    }

    /**
     * UnionPay奖励记录
     */
    public void getUnionPayRewardRecord(final String memberId, final ResultCallback c) {

        // memberId must not be null. An empty id returns before any request is sent, and the
        // callback is never called, so the caller gets no signal at all.
        if (memberId.equals("")) {
            return;
        }
        JSONObject body = new JSONObject();
        // A failed put is only logged. The request is still sent with whatever the body holds by
        // then.
        try {
            body.put("memberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api40/Coupons/GetUnionPayReceiveRecord", body, new JsonCallback() {

            @Override
            public void callback(JSONObject response) {
                // The reply is turned back into text here and parsed again as a second object, and
                // the top-level fields are read from that copy. Both objects carry the same
                // content.
                String string = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    // Only a ReturnCode of 0 leads to a callback. A non-zero code, a JSON error or
                    // a network error leaves the caller without any reply.
                    if (returnCode==0){
                        OutAbroadReWardCardBean outAbroadReWardCardBean = new OutAbroadReWardCardBean();

                        JSONObject jsonObject = new JSONObject(string);
                        int returnCode1 = jsonObject.getInt("ReturnCode");
                        String message = jsonObject.getString("Message");
                        JSONArray data = jsonObject.getJSONArray("Data");
                        // getJSONArray throws when Data is absent or is not an array. In that case
                        // control jumps to the catch block and no bean is delivered.
                        if(data != null){
                            outAbroadReWardCardBean.setReturnCode(returnCode1);
                            outAbroadReWardCardBean.setMessage(message);
                            List<OutAbroadReWardCardBean.DataBean> dataBeans = new ArrayList<>();
                            int length = data.length();
                            for(int i=0;i<data.length();i++){
                                JSONObject obj = data.getJSONObject(i);
                                OutAbroadReWardCardBean.DataBean dataBean = new OutAbroadReWardCardBean.DataBean();
                                // The opt getters never throw on a missing field. They return 0,
                                // an empty string or NaN, so an entry {"ActID":5} yields ActID 5,
                                // ModifyTime "" and ReWardCent NaN.
                                dataBean.setActID(obj.optInt("ActID"));
                                dataBean.setModifyTime(obj.optString("ModifyTime"));
                                dataBean.setReWardCent(obj.optDouble("ReWardCent"));

                                dataBeans.add(dataBean);
                            }
                            outAbroadReWardCardBean.setData(dataBeans);
                            c.callback(outAbroadReWardCardBean);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are dropped here, so the caller's callback never runs for them.
            @Override
            public void errorMeg(String statusCode) {

            }
        });
    }

    /**
     * 签名
     *
     * @param signStr    待签名字符串
     * @param privateKey 签名私钥
     * @return java.lang.String
     */
    public String signWithRsa(String signStr, PrivateKey privateKey) {
        // Produces a SHA1withRSA signature over the bytes of signStr and returns it as text
        // through BytesEncoder. Any exception, such as one caused by a key that cannot sign, is
        // logged and gives "". The caller then receives an empty signature instead of an error.
        try {
            Signature signet = Signature.getInstance("SHA1withRSA");
            //初始化签名
            signet.initSign(privateKey);
            // getBytes() uses the platform's default charset. Non-ASCII characters in the string,
            // such as a name, are therefore signed as those bytes, and the verifying side must
            // encode the string the same way.
            signet.update(signStr.getBytes());
            // 签名
            byte[] signed = signet.sign();
            return new BytesEncoder().encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 会员解绑三方接口
     */
    public void deleteThirdpartyLogin(String memberId,int typeCode, final ResultCallback c){
        // An empty memberId returns without a request or a callback.
        if (memberId.equals("")) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("MemberId", memberId);
            body.put("TypeCode", typeCode);
            // ActionSource is fixed at 3 for every unbind request.
            body.put("ActionSource", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        volleyHelper.run("/api40/CrmMember/DeleteMemberThirdpartyLoginInfo", body, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                // The callback gets true only when ReturnCode is 0 and Data.IsSuccess is true. A
                // missing Data object, a non-zero code or a network error all give false. A reply
                // with no ReturnCode throws and produces no callback.
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if(returnCode==0){
                        JSONObject obj = response.optJSONObject("Data");
                        if(obj!=null){
                            c.callback(obj.optBoolean("IsSuccess"));
                        }else{
                            c.callback(false);
                        }
                    }else{
                        c.callback(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                c.callback(false);
            }
        });
    }

    /**
     * 扫码后更新登录状态接口
     */
    public void updateLoginState(BaseActivity context, String token,  final ResultCallback callback, final ResultCallback errorCallback) {
        // Uses a new VolleyHelper built from the given activity, so it works even when this client
        // came from the two-argument constructor. On a successful reply callback receives a
        // QRCodeLoginVo, and on a failed reply it receives null. Network errors go instead to
        // errorCallback with the status code.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("token", token);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/UnionLogin/UpdateLoginState", bodyObject, new JsonCallback() {
                @Override
                public void callback(JSONObject object) throws JSONException {
                    // With ReturnCode 0, Data must be an object. Otherwise getJSONObject throws
                    // the JSONException that this callback declares, and what happens next depends
                    // on VolleyHelper.
                    if (object!=null){
                        if (object.getInt("ReturnCode")==0){
                            JSONObject jsonObject = object.getJSONObject("Data");
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(jsonObject);
                            callback.callback(qrCodeLoginVo);
                        }else {
                            callback.callback(null);
                        }
                    }else {
                        callback.callback(null);
                    }
                }

                @Override
                public void errorMeg(String statusCode) {
                    errorCallback.callback(statusCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 会员添加优惠券
     */
    public void addVoucher(final String memberId, final String voucherCode, final ResultCallback c){
        // Returns without a request only when both values are empty. A call with just one of them
        // empty is still sent.
        if (memberId.equals("") && voucherCode.equals("")) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("MemberID", memberId);
            body.put("CouponNo", voucherCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Payment/AddVoucherForApp", body, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                // addCoupon is delivered on every parsed reply. For a non-zero code it stays empty
                // with no fields set, so callers must inspect its fields to tell success from
                // failure.
                AddCouponMesg addCoupon = new AddCouponMesg();
                if (response.getInt("ReturnCode") == 0) {

                    JSONObject jsonObject = response.optJSONObject("Data");
                    AddCouponMesg.Data data= new AddCouponMesg.Data();
                    // The Data object carries its own ReturnCode and ReturnMsg. These are stored
                    // apart from the outer ReturnCode and Message set just below.
                    data.setReturnCode(jsonObject.optInt("ReturnCode"));
                    data.setReturnMsg(jsonObject.optString("ReturnMsg"));
                    addCoupon.setData(data);
                    addCoupon.setMessage(response.getString("Message"));
                    addCoupon.setReturnCode(response.getInt("ReturnCode"));
                }
                c.callback(addCoupon);
            }

            @Override
            public void errorMeg(String statusCode) {
            }
        });
    }


    /**
     * 检测隐私码
     */
    public void checkDeviceCode(String memberId, String code, final ResultCallback callback) {
        // Sends a device-code check through the generic function route. path, action and
        // controller choose the target, and param is a JSON object serialised to a string, so it
        // arrives as text nested inside the body rather than as an object.
        JSONObject obj = new JSONObject();

        try {
            obj.put("path", "http://crmmicro.travel.example/wap/");
            obj.put("action", "CheckMemberDeviceCode");

            JSONObject objParam = new JSONObject();
            objParam.put("MemberID", memberId);
            objParam.put("DeviceCode", code);

            obj.put("param", objParam.toString());
            // useCache is sent as the string "false", not as a boolean.
            obj.put("useCache", "false");
            obj.put("controller", "MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Fuse/FuseFunction", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    // getString turns whatever Data holds into text. A reply missing Data or
                    // Message throws, and then no callback is made.
                    String data = response.getString("Data");
                    String message = response.getString("Message");
                    // Only returnCode, data and message are filled; the profile fields stay null.
                    // A network error delivers null instead of an object.
                    TravelAdviserInfo taInfo = new TravelAdviserInfo();
                    taInfo.returnCode = returnCode;
                    taInfo.data = data;
                    taInfo.message = message;
                    callback.callback(taInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback(null);
            }
        });
    }


    /**
     * An empty feedbackContent returns without a request or a callback. A callback happens only
     * when ReturnCode is 0. Non-zero codes, parse errors and network errors are all silent.
     */
    public void submitFeedback(String name, String email, String mobile, String feedbackContent, final ResultCallback callback) {
        if (feedbackContent.equals("")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("email", email);
            obj.put("mobile", mobile);
            obj.put("content", feedbackContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/SubmitFeedback", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {
                    if (response.getInt("ReturnCode") == 0) {
                        JSONObject jsonObject = new JSONObject(string);
                        FeedbackResult result = new FeedbackResult();
                        // Data must be a boolean or the text "true"/"false". Any other value
                        // throws, and no result reaches the caller.
                        result.success = jsonObject.getBoolean("Data");
                        result.message = jsonObject.getString("Message");
                        callback.callback(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
            }
        });
    }

    /**
     * An inner, non-static class, so each instance is tied to the MemberApiClient that created it.
     * Only submitFeedback fills it.
     */
    public class FeedbackResult {
        public boolean success;
        public String message;
    }

    /**
     * 选择一个优惠券匹配的订单列表
     */
    public void getOrderCouponListOfUse(String memberId, final int type, int order, final int used, final int pageIndex, final int pageSize, final List list, final ResultCallback c, final ResultCallback errorC) {

        // An empty memberId returns without a request or a callback.
        if (memberId.equals("")) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("MemberId", memberId);
            body.put("Type", type);
            body.put("Order", order);
            body.put("Used", used);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            JSONArray jsonArray = new JSONArray();
            // The list elements are copied in order into the RangeType array; for example, a list
            // [1, 3] sends "RangeType":[1,3]. A null or empty list still sends an empty array
            // rather than leaving the key out.
            if (list !=null && list.size()>0){
                for (int i=0;i<list.size();i++){
                jsonArray.put(list.get(i));
                }
            }
            body.put("RangeType", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Payment/GetOrderCouponListOfUseOrderForApp", body, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // The bean is delivered for every parsed reply. For a non-zero code it carries
                    // no Data, Message or ReturnCode, and the caller must check for that.
                    MyCynerixCounponBean myCynerixCounponBean = new MyCynerixCounponBean();
                    if (response.getInt("ReturnCode")==0){
                        JSONObject jsonObject = response.optJSONObject("Data");

                        MyCynerixCounponBean.DataBean dataBean=new MyCynerixCounponBean.DataBean();
                        // Reads Data and its CouponList straight away, so a successful reply is
                        // expected to contain both.
                        dataBean.setTotalCount(jsonObject.optInt("TotalCount"));

                        JSONArray couponList = jsonObject.optJSONArray("CouponList");
                        ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> couponListBeen= new ArrayList<MyCynerixCounponBean.DataBean.CouponListBean>();
                        for (int i=0;i<couponList.length();i++){
                            MyCynerixCounponBean.DataBean.CouponListBean couponListBean=new MyCynerixCounponBean.DataBean.CouponListBean();
                            JSONObject couponjsonObject = couponList.optJSONObject(i);
                            couponListBean.setTypeName(couponjsonObject.optString("TypeName"));
                            // optInt truncates a fractional amount, so a DiscountAmount of 12.5 is
                            // stored as 12.
                            couponListBean.setDiscountAmount(couponjsonObject.optInt("DiscountAmount"));

                            // A missing ProductTypeList still leads to an empty list being set on
                            // the coupon.
                            ArrayList<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean> producttypelist= new ArrayList<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean>();
                            JSONArray productTypeListjsonAry = couponjsonObject.optJSONArray("ProductTypeList");
                            if(productTypeListjsonAry!=null){
                                for(int j=0;j<productTypeListjsonAry.length();j++){
                                    MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean productTypeListBean= new MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean();
                                    // getJSONObject throws when an entry is not an object. That
                                    // abandons the whole reply with no callback to c.
                                    JSONObject productTypejsonObject = productTypeListjsonAry.getJSONObject(j);
                                    productTypeListBean.setProductName(productTypejsonObject.optString("ProductName"));
                                    productTypeListBean.setProductTypeId(productTypejsonObject.optInt("ProductTypeId"));

                                    producttypelist.add(productTypeListBean);
                                }
                            }
                            couponListBean.setProductTypeList(producttypelist);
                            ArrayList<String> productTypeSampleListBeen = new ArrayList<String>();
                            JSONArray productTypeSampleList = couponjsonObject.optJSONArray("ProductTypeSampleList");
                            if(productTypeSampleList!=null){
                                for(int k=0;k<productTypeSampleList.length();k++){

                                    productTypeSampleListBeen.add(productTypeSampleList.getString(k));
                                }

                            }
                            couponListBean.setProductTypeSampleList(productTypeSampleListBeen);

                            couponListBean.setValBeginDate(couponjsonObject.optString("ValBeginDate"));
                            couponListBean.setValEndDate(couponjsonObject.optString("ValEndDate"));
                            couponListBean.setDesc(couponjsonObject.optString("Desc"));
                            couponListBean.setStatus(couponjsonObject.optInt("Status"));
                            couponListBean.setStatusName(couponjsonObject.optString("StatusName"));
                            couponListBean.setGetCouponTime(couponjsonObject.optString("GetCouponTime"));
                            // GetLongCouponTime is read as a long, next to the text form
                            // GetCouponTime. This method reads it; getOrderCouponListOfUser does
                            // not.
                            couponListBean.setGetLongCouponTime(couponjsonObject.optLong("GetLongCouponTime"));
                            couponListBean.setLimitmoney(couponjsonObject.optInt("Limitmoney"));
                            couponListBean.setCouponType(couponjsonObject.optInt("CouponType"));




                            couponListBeen.add(couponListBean);
                        }
                        dataBean.setCouponList(couponListBeen);


                        // Each AllRangeType entry carries an Order, a RangeName and a list of
                        // integer range types. When the array is missing or empty, an empty list
                        // is set.
                        JSONArray allRangeTypeAry = jsonObject.optJSONArray("AllRangeType");

                        ArrayList<MyCynerixCounponBean.DataBean.AllRangeType> allRangeType= new ArrayList<MyCynerixCounponBean.DataBean.AllRangeType>();
                        if(allRangeTypeAry!=null&&allRangeTypeAry.length()>0){
                            for (int i=0;i<allRangeTypeAry.length();i++){
                                MyCynerixCounponBean.DataBean.AllRangeType allRangeTypeBeen= new MyCynerixCounponBean.DataBean.AllRangeType();
                                JSONObject allRangeTypeobj = allRangeTypeAry.optJSONObject(i);
                                allRangeTypeBeen.setOrder(allRangeTypeobj.optInt("Order"));
                                allRangeTypeBeen.setRangeName(allRangeTypeobj.optString("RangeName"));

                                ArrayList<Integer> allRangeTypelist = new ArrayList<Integer>();
                                JSONArray RangeTypesAry = allRangeTypeobj.optJSONArray("RangeTypes");
                                if(RangeTypesAry!=null&&RangeTypesAry.length()>0){
                                    for (int j=0;j<RangeTypesAry.length();j++){
                                        // optInt stores 0 for any entry that is not numeric.
                                        allRangeTypelist.add(RangeTypesAry.optInt(j));
                                    }

                                }

                                allRangeTypeBeen.setList(allRangeTypelist);
                                allRangeType.add(allRangeTypeBeen);
                            }
                        }
                        dataBean.setAllRangeTypes(allRangeType);
                        myCynerixCounponBean.setData(dataBean);
                        myCynerixCounponBean.setMessage(response.optString("Message"));
                        myCynerixCounponBean.setReturnCode(response.optInt("ReturnCode"));

                    }
                    c.callback(myCynerixCounponBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void errorMeg(String statusCode) {
                // Network errors reach errorC with the status code. JSON errors in the success
                // path are only logged.
                errorC.callback(statusCode);

            }
        });
    }

    /**
     * 登录后获取旅行顾问
     */
    public void getTravelAdviser(String memberId, final ResultCallback callback) {
        // Fetches the member's adviser through the same generic function route, with the member id
        // as the only parameter.
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", "http://crmmicro.travel.example/wap/");
            obj.put("action", "GetMemberTraveladviser");

            JSONObject objParam = new JSONObject();
            objParam.put("MemberID", memberId);

            obj.put("param", objParam.toString());
            obj.put("useCache", "false");
            obj.put("controller", "MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Fuse/FuseFunction", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    String message = response.getString("Message");
                    // Data is read as an object from a reparsed copy. When Data is JSON null or
                    // not an object, only returnCode and message are set, and every profile field
                    // stays null rather than "".
                    JSONObject data = new JSONObject(string).optJSONObject("Data");


                    TravelAdviserInfo taInfo = new TravelAdviserInfo();
                    taInfo.returnCode = returnCode;
                    taInfo.message = message;

                    if (data != null) {
                        // isNull is true both for a missing key and for an explicit JSON null.
                        // Each such field becomes "", so getString is only ever called on keys
                        // that are present.
                        taInfo.headImg = data.isNull("HeadImg") ? "" : data.getString("HeadImg");//加一个非null判断，防止Json问题
                        taInfo.userName = data.isNull("UserName") ? "" : data.getString("UserName");
                        taInfo.userId = data.isNull("UserId") ? "" : data.getString("UserId");
                        taInfo.summary = data.isNull("Summary") ? "" : data.getString("Summary");
                        taInfo.jobNumber = data.isNull("JobNumber") ? "" : data.getString("JobNumber");
                        taInfo.mobile = data.isNull("Mobile") ? "" : data.getString("Mobile");
                        taInfo.city = data.isNull("City") ? "" : data.getString("City");
                        taInfo.wechat = data.isNull("Wechat") ? "" : data.getString("Wechat");
                        taInfo.companyName = data.isNull("CompanyName") ? "" : data.getString("CompanyName");
                        taInfo.deptName = data.isNull("DeptName") ? "" : data.getString("DeptName");
                        taInfo.deptCode = data.isNull("DeptCode") ? "" : data.getString("DeptCode");
                        taInfo.starLevel = data.isNull("StarLevel") ? "" : data.getString("StarLevel");
                        taInfo.title = data.isNull("Title") ? "" : data.getString("Title");
                        taInfo.recoCode = data.isNull("RecoCode") ? "" : data.getString("RecoCode");
                        taInfo.resultDesc = data.isNull("ResultDesc") ? "" : data.getString("ResultDesc");
                        // IsSales defaults to false when it is missing or null.
                        taInfo.isSales = data.isNull("IsSales") ? false : data.getBoolean("IsSales");
                    }
                    callback.callback(taInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback(null);
            }
        });
    }

    /**
     * One result type shared by four adviser calls. getTravelAdviser fills the profile fields,
     * returnCode and message. The check, bind and unbind calls fill only returnCode, data and
     * message.
     */
    public class TravelAdviserInfo {
        public String headImg;
        public String userName;
        public String userId;
        public String summary;
        public String jobNumber;
        public String mobile;
        public String city;
        public String wechat;
        public String companyName;
        public String deptName;
        public String deptCode;
        public String starLevel;
        public String title;
        public String recoCode;
        public String resultDesc;
        /**
         * The top-level ReturnCode of the reply; 0 marks success.
         */
        public int returnCode;
        /**
         * The raw Data text from the check, bind and unbind calls. getTravelAdviser leaves it
         * null.
         */
        public String data;
        public String message;
        public boolean isSales;
    }


    /**
     * 获取优惠券列表
     */
    public void getOrderCouponListOfUser(String memberId, final int type, int order, final int used, final int pageIndex, final int pageSize, String param, final ResultCallback c) {

        // An empty memberId returns without a request or a callback.
        if (memberId.equals("")) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("MemberId", memberId);
            body.put("Type", type);
            body.put("Order", order);
            body.put("Used", used);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            // ParamForCoupons is sent as the caller's string exactly as given.
            body.put("ParamForCoupons", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Payment/GetOrderCouponListOfUserForApp", body, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // The bean is delivered for every parsed reply. For a non-zero code it is
                    // empty, and network errors never reach the caller.
                    MyCynerixCounponBean myCynerixCounponBean = new MyCynerixCounponBean();
                    if (response.getInt("ReturnCode")==0){
                        JSONObject jsonObject = response.optJSONObject("Data");

                        MyCynerixCounponBean.DataBean dataBean=new MyCynerixCounponBean.DataBean();
                        dataBean.setTotalCount(jsonObject.optInt("TotalCount"));

                        JSONArray couponList = jsonObject.optJSONArray("CouponList");
                        ArrayList<MyCynerixCounponBean.DataBean.CouponListBean> couponListBeen= new ArrayList<MyCynerixCounponBean.DataBean.CouponListBean>();
                        for (int i=0;i<couponList.length();i++){
                            MyCynerixCounponBean.DataBean.CouponListBean couponListBean=new MyCynerixCounponBean.DataBean.CouponListBean();
                            // Reads each coupon entry with optJSONObject, unlike the mapping in
                            // getOrderCouponListOfUse, which uses getJSONObject for product types.
                            JSONObject couponjsonObject = couponList.optJSONObject(i);
                            couponListBean.setTypeName(couponjsonObject.optString("TypeName"));
                            couponListBean.setDiscountAmount(couponjsonObject.optInt("DiscountAmount"));

                            ArrayList<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean> producttypelist= new ArrayList<MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean>();
                            JSONArray productTypeListjsonAry = couponjsonObject.optJSONArray("ProductTypeList");
                            if(productTypeListjsonAry!=null){
                                for(int j=0;j<productTypeListjsonAry.length();j++){
                                    MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean productTypeListBean= new MyCynerixCounponBean.DataBean.CouponListBean.ProductTypeListBean();
                                    JSONObject productTypejsonObject = productTypeListjsonAry.optJSONObject(j);
                                    productTypeListBean.setProductName(productTypejsonObject.optString("ProductName"));
                                    productTypeListBean.setProductTypeId(productTypejsonObject.optInt("ProductTypeId"));

                                    producttypelist.add(productTypeListBean);
                                }
                                // The product type list is set only when the array exists.
                                // Otherwise the coupon keeps whatever default its bean starts
                                // with.
                                couponListBean.setProductTypeList(producttypelist);
                            }

                            ArrayList<String> productTypeSampleListBeen = new ArrayList<String>();
                            JSONArray productTypeSampleList = couponjsonObject.optJSONArray("ProductTypeSampleList");
                            if(productTypeSampleList!=null){
                                for(int k=0;k<productTypeSampleList.length();k++){

                                    productTypeSampleListBeen.add(productTypeSampleList.optString(k));
                                }

                            }
                            couponListBean.setProductTypeSampleList(productTypeSampleListBeen);

                            couponListBean.setValBeginDate(couponjsonObject.optString("ValBeginDate"));
                            couponListBean.setValEndDate(couponjsonObject.optString("ValEndDate"));
                            // VoucherCode and IsSpecialCoupons are read here and not in
                            // getOrderCouponListOfUse, so the two coupon lists fill different
                            // fields of the same bean.
                            couponListBean.setVoucherCode(couponjsonObject.optString("VoucherCode"));
                            couponListBean.setDesc(couponjsonObject.optString("Desc"));
                            couponListBean.setStatus(couponjsonObject.optInt("Status"));
                            couponListBean.setStatusName(couponjsonObject.optString("StatusName"));
                            couponListBean.setGetCouponTime(couponjsonObject.optString("GetCouponTime"));
                            couponListBean.setLimitmoney(couponjsonObject.optInt("Limitmoney"));
                            couponListBean.setSpecialCoupons(couponjsonObject.optBoolean("IsSpecialCoupons"));
                            // Every coupon starts with its check flag false, whatever the server
                            // sent.
                            couponListBean.setCheck(false);
                            couponListBeen.add(couponListBean);
                        }
                        dataBean.setCouponList(couponListBeen);
                        myCynerixCounponBean.setData(dataBean);
                        myCynerixCounponBean.setMessage(response.optString("Message"));
                        myCynerixCounponBean.setReturnCode(response.optInt("ReturnCode"));
                    }

                    c.callback(myCynerixCounponBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {

            }
        });
    }

    /**
     * 提交绑定旅行顾问信息
     */
    public void bindTravelAdviser(String memberId, String code, String jobId, final ResultCallback callback) {
        // Binds an adviser through the generic route. jobId is sent as RecoCode and code as
        // DeviceCode.
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", "http://crmmicro.travel.example/wap/");
            obj.put("action", "MemberBindTraveladviser");

            JSONObject objParam = new JSONObject();
            objParam.put("MemberID", memberId);
            objParam.put("DeviceCode", code);
            objParam.put("RecoCode", jobId);

            obj.put("param", objParam.toString());
            obj.put("useCache", "false");
            obj.put("controller", "MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Fuse/FuseFunction", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {
                    // The reply is reported just as in checkDeviceCode: returnCode, raw Data text
                    // and message, or null on a network error.
                    int returnCode = response.getInt("ReturnCode");
                    String data = response.getString("Data");
                    String message = response.getString("Message");


                    TravelAdviserInfo taInfo = new TravelAdviserInfo();
                    taInfo.returnCode = returnCode;
                    taInfo.data = data;
                    taInfo.message = message;
                    callback.callback(taInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback(null);
            }
        });
    }


    /**
     * 解除旅行顾问绑定
     */
    public void unbindTravelAdviser(String memberId, final ResultCallback callback) {
        // Unbinds the member's adviser. It sends only MemberID and reports the reply as
        // TravelAdviserInfo, or null on a network error.
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", "http://crmmicro.travel.example/wap/");
            obj.put("action", "MemberUnbindTraveladviser");

            JSONObject objParam = new JSONObject();
            objParam.put("MemberID", memberId);

            obj.put("param", objParam.toString());
            obj.put("useCache", "false");
            obj.put("controller", "MemberTravelAdviser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Fuse/FuseFunction", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {
                    int returnCode = response.getInt("ReturnCode");
                    String data = response.getString("Data");
                    String message = response.getString("Message");


                    TravelAdviserInfo taInfo = new TravelAdviserInfo();
                    taInfo.returnCode = returnCode;
                    taInfo.data = data;
                    taInfo.message = message;
                    callback.callback(taInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback(null);
            }
        });
    }

    //兑换使用
    public  void  unionPayQuickChange(String memberId,String exchangePhone, String exchangeNo, final ResultCallback c){
        // All three values must be non-empty. If any of them is empty, the method returns without
        // a request or a callback.
        if (memberId.equals("")||exchangePhone.equals("")||exchangeNo.equals("")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("Phone", exchangePhone);
            obj.put("ExchangeNo", exchangeNo);
            obj.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/UnionPayQuickChange", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {

                    // Both branches deliver the same shape of result, with returnCode as decimal
                    // text (0 becomes "0", -1 becomes "-1"). Callers should compare that text with
                    // "0" to detect success.
                    QuickChangeResult result = new QuickChangeResult();
                    if (response.getInt("ReturnCode")==0){
                        JSONObject jsonObject =new JSONObject(string);
                        result.returnCode=response.getInt("ReturnCode")+"";
                        result.message = jsonObject.getString("Message");
                        c.callback(result);
                    }else{
                        result.returnCode=response.getInt("ReturnCode")+"";
                        result.message = response.getString("Message");
                        c.callback(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Network errors are ignored and no result is delivered.
            @Override
            public void errorMeg(String statusCode) {
            }
        });

    }

    //兑换结果
    public class QuickChangeResult {
        /**
         * The reply's ReturnCode stored as text rather than as an int.
         */
        public String returnCode;
        public String message;
    }


    /**
     * 取消登录
     */
    public void cancelUnionLogin(BaseActivity context, String token,  final ResultCallback callback, final ResultCallback errorCallback) {
        // Same pattern as updateLoginState, but on the cancel route. The VolleyHelper comes from
        // the given activity, the QRCodeLoginVo or null goes to callback, and network errors go to
        // errorCallback.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("token", token);
            VolleyHelper volleyHelper = new VolleyHelper(context);
            volleyHelper.run("/api40/UnionLogin/CancelUnionLogin", bodyObject, new JsonCallback() {
                @Override
                public void callback(JSONObject object) throws JSONException {
                    if (object!=null){
                        if (object.getInt("ReturnCode")==0){
                            JSONObject jsonObject = object.getJSONObject("Data");
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(jsonObject);
                            callback.callback(qrCodeLoginVo);
                        }else {
                            callback.callback(null);
                        }
                    }else {
                        callback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String statusCode) {
                    errorCallback.callback(statusCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 登录时校验手机号是否已经被三方平台绑定
     */
    public void validMemberThirdpartyExist(String phone, int typeCode, final ResultCallback c) {
        // An empty phone returns without a request or a callback. The callback gets true only when
        // ReturnCode is 0 and Data.IsSuccess is true; any other outcome gives false.
        if (phone.equals("")) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("Phone", phone);
            body.put("TypeCode", typeCode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        volleyHelper.run("/api40/CrmMember/ValidMemberThirdpartyExist", body, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    int returnCode = response.getInt("ReturnCode");
                    if (returnCode == 0) {
                        JSONObject obj = response.optJSONObject("Data");
                        if (obj != null) {
                            c.callback(obj.optBoolean("IsSuccess"));
                        } else {
                            c.callback(false);
                        }
                    } else {
                        c.callback(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                c.callback(false);
            }
        });
    }
    /**
     * Builds the signed deposit URL from the Settings base. CifClientId is canal followed by the
     * stored member id, or followed by "0" if getMemberInfo has not stored one yet. Name, phone
     * and id number come from userInfoVo.
     */
    public String buildCebCaseDepositUrl(UserInfoVo userInfoVo, Context context){
        StringBuilder stringBuilder = new StringBuilder(Settings.cebCaseDepositUrl);
        String canal = "YOUR_CEB_USER_ID";
        String CifClientId = canal + prefs.getString2("member_id_no_encrypt", "0");
        String CifName = userInfoVo.getName();
        String CifPhoneCode = userInfoVo.getTelePhoneNumber();
        String IdNo = userInfoVo.getIdCard();
        String UserId = "YOUR_CEB_USER_ID";
        String IdType = "P00";
        Random random = new Random();
        // ReqTime is the current time, formatted with the DateUtils pattern.
        String ReqTime = DateUtils.formatNow(DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_HH_mm_ss);
        String ReqJnlNo = canal;
        //16位流水号，数字和大小写字母
        for(int i=0; i<16; i++){
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if("char".equalsIgnoreCase(charOrNum)){
                int choice = random.nextInt(2)%2==0 ? 65:97;
                ReqJnlNo += (char)(choice + random.nextInt(26));
            }else if("num".equalsIgnoreCase(charOrNum)){
                ReqJnlNo += String.valueOf(random.nextInt(10));
            }
        }
        // The signed string lists the parameters in alphabetical key order and leaves Sign out.
        // The URL below repeats the same values with Sign placed before UserId. Any change to a
        // value or to the order must be made in both places, or the signature will not match.
        String args = "CifClientId="+CifClientId + "&CifName=" +CifName + "&CifPhoneCode="+CifPhoneCode+"&IdNo=" + IdNo
                + "&IdType=" + IdType + "&ReqJnlNo="+ReqJnlNo + "&ReqTime=" + ReqTime+ "&UserId=" + UserId;

        // The key is loaded from the asset on every call. If loading fails, the key is null,
        // signWithRsa returns "", and the URL carries an empty Sign.
        PrivateKey privateKey = loadPrivateKey(context, "YOUR_KEYSTORE_PASSWORD");
        String sign = signWithRsa(args, privateKey);

        stringBuilder.append("?CifClientId="+CifClientId)
                .append("&CifName=" + CifName)
                .append("&CifPhoneCode="+CifPhoneCode)
                .append("&IdNo=" + IdNo)
                .append("&IdType=" + IdType)
                .append("&ReqJnlNo="+ReqJnlNo)
                .append("&ReqTime=" + ReqTime)
                .append("&Sign="+sign)
                .append("&UserId=" + UserId);

        return stringBuilder.toString();
    }

    /**
     * Requests a token with an empty body. The callback receives the token text, or "" for any
     * failure: a non-zero code, a network error, or a missing or null Data.
     */
    public void getCebAccessToken(ResultCallback callback){
        JSONObject obj = new JSONObject();
        volleyHelper.run("/api40/CebBank/GetAccessToken", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                int returnCode = object.optInt("ReturnCode");
                if (returnCode == 0){
                    String data = object.optString("Data");
                    // optString gives the text "null" for a JSON null Data, so that case is
                    // checked for and mapped to "" along with empty text.
                    if(TextUtils.isEmpty(data) || data.equals("null")){
                        callback.callback("");
                    }else{
                        callback.callback(data);
                    }
                }else{
                    callback.callback("");
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback("");
            }
        });
    }

    /**
     * Builds the life-payment URL. uid is canal followed by the stored member id, or "0" if none
     * is stored. The MAC is the uppercase MD5 of canal&token&0&uid&version with the key appended
     * directly after version, with no separator.
     */
    public String buildCebLifePaymentUrl(String token){
        String canal = "YOUR_CEB_CANAL";
        String uid = canal + prefs.getString2("member_id_no_encrypt", "0");
        String version="1.0.0";
        String string1 = canal;
        String string2 = token;
        String string3 = "0";
        String string4 = uid;
        String string5 = version;
        // MAC 计算用密钥，直接拼接在版本号之后
        String string6 = "YOUR_CEB_MAC_KEY";
        // With token T and no stored member id, the hashed text is canal&T&0&canal0&1.0.0 with the
        // key right after it. The type=0 in the URL must stay in step with string3.
        String waitMd5 = string1 + "&" + string2 + "&" + string3 + "&" + string4 + "&" + string5 + string6;
        String macValue = AppUtils.md5(waitMd5).toUpperCase();
        return new StringBuilder("https://yaoyao.cebbank.com/LifePayment/wap/apph5/index.html?")
                .append("canal=" + canal)
                .append("&token=" + token)
                .append("&type=0")
                .append("&uid=" + uid)
                .append("&version=" + version)
                .append("&macValue=" + macValue)
                .toString();
    }
    /**
     * 获取收藏列表
     */
    public void getCollectionList(final int pageRows, final int pageNumber, final ResultCallback successCallback,final ResultCallback resultCallback) {
        // When "user_id" is missing or stored as "0", the method reports failure through
        // resultCallback with "" and sends nothing.
        String userId = prefs.getString2("user_id", "0");
        if(userId.equals("0")) {
            resultCallback.callback("");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // Rows takes pageNumber and jumpRows takes pageRows, with the latter sent as text.
            // Callers must pass the two arguments in this order.
            obj.put("Rows", pageNumber);
            obj.put("jumpRows", pageRows + "");
            obj.put("MemberID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/UserCollection/Select_UserCollection_ByMemberId", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                int returnCode = object.optInt("ReturnCode");
                if (returnCode == 0) {
                    JSONArray jsonArray = object.optJSONArray("Data");
                    List<HistoryProductVo> data=new ArrayList<>();
                    // Entries that are not objects are skipped, and each kept entry becomes a
                    // HistoryProductVo built with 2 as its second argument. On success an empty
                    // list is still passed to successCallback.
                    if(jsonArray!=null && jsonArray.length()>0){
                        int len=jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject historyJsonbj = jsonArray.optJSONObject(i);
                            if(historyJsonbj!=null){
                                HistoryProductVo productVo=new HistoryProductVo(historyJsonbj,2);
                                data.add(productVo);
                            }
                        }
                    }
                    successCallback.callback(data);
                }else{
                    resultCallback.callback("");
                }
            }
            @Override
            public void errorMeg(String statusCode) {
                resultCallback.callback("");
            }
        });
    }

    public void getCouponDetailList(final int pageNumber, final int pageRows, final String mobile, final String memberId, final ResultCallback c){
        // Returns without a request or a callback only when both mobile and memberId are empty.
        if(mobile.equals("") && memberId.equals("")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("PageNumber",pageNumber);
            obj.put("PageRows", pageRows);
            obj.put("Mobile", mobile);
            obj.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/GetCouponDetailInfoViewListByMemberId", obj, new JsonCallback() {
            GoAbroadShopPaperActivity goAbroadShopPaperActivity = new GoAbroadShopPaperActivity();
            @Override
            public void callback(JSONObject object) {
                try {

                if(object.getInt("ReturnCode") == 0) {
                    CouponDetailInfoBean couponDetailInfoBean = new CouponDetailInfoBean();
                    couponDetailInfoBean.setMessage(object.optString("Message"));
                    // ReturnCode is stored as text here, while Message is copied as it is.
                    couponDetailInfoBean.setReturnCode(object.optString("ReturnCode"));

                    CouponDetailInfoBean.Data data = new CouponDetailInfoBean.Data();

                    JSONObject jsonObject = object.optJSONObject("Data");
                    // getJSONArray throws when CouponStoreList is missing. The catch block then
                    // reports null, just as for a non-zero code.
                    JSONArray couponStoreList = jsonObject.getJSONArray("CouponStoreList");
                    ArrayList<CouponDetailInfoBean.Data.CouponStoreList> couponStoreLists = new ArrayList<>();
                    for (int i=0;i<couponStoreList.length();i++){
                        CouponDetailInfoBean.Data.CouponStoreList  couponStoreList1 =new CouponDetailInfoBean.Data.CouponStoreList();
                        JSONObject object1 = couponStoreList.getJSONObject(i);
                        couponStoreList1.setActivityDetail(object1.optString("ActivityDetail"));
                        couponStoreList1.setActivityRule(object1.optString("ActivityRule"));
                        couponStoreList1.setBrandName(object1.optString("BrandName"));
                        couponStoreList1.setMemberName(object1.optString("MemberName"));
                        couponStoreList1.setActivityId(object1.optInt("ActivityId"));
                        // A missing or empty AreaInfoList gives an empty list. getJSONObject
                        // throws on a non-object entry and ends the whole parse in the catch
                        // block.
                        JSONArray AreaInfoList = object1.optJSONArray("AreaInfoList");
                        ArrayList<CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList> areaInfoLists= new ArrayList<>();
                        if(AreaInfoList!=null&&AreaInfoList.length()>0){
                            for (int j=0;j<AreaInfoList.length();j++){
                                CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList areaInfoList = new CouponDetailInfoBean.Data.CouponStoreList.AreaInfoList();
                                JSONObject AreaInfoobject = AreaInfoList.getJSONObject(j);
                                areaInfoList.setAreaId(AreaInfoobject.optString("AreaId"));
                                areaInfoList.setAreaName(AreaInfoobject.optString("AreaName"));
                                areaInfoLists.add(areaInfoList);

                            }
                        }
                        couponStoreList1.setAreaInfoList(areaInfoLists);

                        couponStoreList1.setBarCode(object1.optString("BarCode"));
                        couponStoreList1.setCanUseMerUrl(object1.optString("CanUseMerUrl"));
                        couponStoreList1.setLogoPic(object1.optString("LogoPic"));
                        couponStoreList1.setLogoSquPic(object1.optString("LogoSquPic"));
                        couponStoreList1.setMemol(object1.optString("Memo1"));
                        couponStoreList1.setCouponId(object1.optInt("CouponId"));


                        // MerChinaName is an array of strings. Each string is wrapped in its own
                        // object through setGoodCountry.
                        JSONArray MerChinaName = object1.optJSONArray("MerChinaName");
                        ArrayList<CouponDetailInfoBean.Data.CouponStoreList.MerChinaName> merChinaNames= new ArrayList<>();
                        if (MerChinaName!=null&&MerChinaName.length()>0){
                            for (int k=0;k<MerChinaName.length();k++){
                                CouponDetailInfoBean.Data.CouponStoreList.MerChinaName merChinaName = new CouponDetailInfoBean.Data.CouponStoreList.MerChinaName();
                                merChinaName.setGoodCountry(MerChinaName.getString(k));
                                merChinaNames.add(merChinaName);
                            }
                        }
                        couponStoreList1.setMerChinaName(merChinaNames);

                        couponStoreList1.setQrCode(object1.optString("QrCode"));
                        couponStoreList1.setStatus(object1.optString("Status"));
                        couponStoreList1.setTitle(object1.optString("Title"));
                        couponStoreList1.setValidEndDate(object1.optString("ValidEndDate"));
                        couponStoreList1.setValidStartDate(object1.optString("ValidStartDate"));

                        couponStoreLists.add(couponStoreList1);
                    }
                    data.setCouponStoreList(couponStoreLists);
                    // TotalRows is kept as text.
                    data.setTotalRows(jsonObject.optString("TotalRows"));
                    couponDetailInfoBean.setData(data);
                    c.callback(couponDetailInfoBean);
                }else{
                    c.callback(null);
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (goAbroadShopPaperActivity.pullListView != null) {
                        goAbroadShopPaperActivity.pullListView.onRefreshComplete();
                    }
                    // A parse failure delivers null to c, so the caller sees the same result as
                    // for a non-zero code.
                    c.callback(null);
                }
            }

            // Network errors are ignored. Only non-zero codes and parse failures give the caller
            // null.
            @Override
            public void errorMeg(String statusCode) {

            }
        });
    }

    public void getMemberPoint (final String memId,final ResultCallback c){
        // An empty memId returns without a request or a callback.
        if (memId.equals("")) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("memberID", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/CrmMember/GetMemberPoint", body, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                String s = object.toString();
                try {
                    int returnCode = object.getInt("ReturnCode");
                    if(returnCode==0){
                        IntegralDetailBean integralDetailBean = new IntegralDetailBean();
                        JSONObject dataobj = object.optJSONObject("Data");

                        IntegralDetailBean.DataBean dataBeans = new IntegralDetailBean.DataBean();
                        // The point summary fields are read with optString, so missing values
                        // become "" rather than failing.
                        dataBeans.setExpiredDate(dataobj.optString("ExpiredDate"));

                        ArrayList<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean> addlist= new ArrayList<IntegralDetailBean.DataBean.AddDetailSimpleViewListBean>();
                        JSONArray addDetailSimpleViewListAry = dataobj.optJSONArray("addDetailSimpleViewList");
                        // Testing for null in the loop condition lets a missing array leave the
                        // list empty, with no separate guard needed.
                        for (int i=0;addDetailSimpleViewListAry!=null&&i<addDetailSimpleViewListAry.length();i++){
                            JSONObject addDetailSimpleViewListObj = addDetailSimpleViewListAry.optJSONObject(i);
                            IntegralDetailBean.DataBean.AddDetailSimpleViewListBean addDetailSimpleViewListBean = new IntegralDetailBean.DataBean.AddDetailSimpleViewListBean();
                            addDetailSimpleViewListBean.setAddPoint(addDetailSimpleViewListObj.optInt("addPoint"));
                            addDetailSimpleViewListBean.setMemberID(addDetailSimpleViewListObj.optInt("memberID"));
                            addDetailSimpleViewListBean.setPointAddDate(addDetailSimpleViewListObj.optString("pointAddDate"));
                            addDetailSimpleViewListBean.setPointAddType(addDetailSimpleViewListObj.optInt("pointAddType"));
                            addDetailSimpleViewListBean.setPointAddTypeText(addDetailSimpleViewListObj.optString("pointAddTypeText"));
                            addDetailSimpleViewListBean.setPointExpiredDate(addDetailSimpleViewListObj.optString("pointExpiredDate"));
                            addDetailSimpleViewListBean.setPointUseMemo(addDetailSimpleViewListObj.optString("pointUseMemo"));
                            addDetailSimpleViewListBean.setProductName(addDetailSimpleViewListObj.optString("productName"));
                            addlist.add(addDetailSimpleViewListBean);
                        }
                        dataBeans.setAddDetailSimpleViewList(addlist);

                        dataBeans.setExpiredPoint(dataobj.optString("expiredPoint"));

                        dataBeans.setMemberID(dataobj.optString("memberID"));

                        dataBeans.setRemainPoint(dataobj.optString("remainPoint"));

                        dataBeans.setTotalPoint(dataobj.optString("totalPoint"));
                        //得到JSONArray
                        ArrayList<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean> listbeen = new ArrayList<IntegralDetailBean.DataBean.UseDetailSimpleViewListBean>();
                        JSONArray useDetailSimpleViewListAry = dataobj.optJSONArray("useDetailSimpleViewList");
                        for (int j=0;useDetailSimpleViewListAry!=null&&j<useDetailSimpleViewListAry.length();j++){
                            JSONObject useDetailSimpleViewListObj = useDetailSimpleViewListAry.optJSONObject(j);
                            IntegralDetailBean.DataBean.UseDetailSimpleViewListBean useDetailSimpleViewListBean = new IntegralDetailBean.DataBean.UseDetailSimpleViewListBean();
                            useDetailSimpleViewListBean.setPointUseDate(useDetailSimpleViewListObj.optString("pointUseDate"));
                            useDetailSimpleViewListBean.setPointUseMemo(useDetailSimpleViewListObj.optString("pointUseMemo"));
                            useDetailSimpleViewListBean.setPointUseType(useDetailSimpleViewListObj.optInt("pointUseType"));
                            useDetailSimpleViewListBean.setPointUseTypeText(useDetailSimpleViewListObj.optString("pointUseTypeText"));
                            useDetailSimpleViewListBean.setProductName(useDetailSimpleViewListObj.optString("productName"));
                            // usePoint is read with getString, unlike its neighbours. A missing
                            // usePoint throws, and the whole reply is dropped with no callback.
                            useDetailSimpleViewListBean.setUsePoint(useDetailSimpleViewListObj.getString("usePoint"));

                            listbeen.add(useDetailSimpleViewListBean);
                        }
                        dataBeans.setUseDetailSimpleViewList(listbeen);

                        integralDetailBean.setData(dataBeans);
                        integralDetailBean.setReturnCode(object.optInt("ReturnCode"));

                        c.callback(integralDetailBean);
                    }else{
                        // Non-zero codes give null. Network errors and parse failures give no
                        // callback.
                        c.callback(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void errorMeg(String statusCode) {

            }
        });



    }

    /** 优惠券合计*/
    public void getCouponsTotalMoney(String memberId, final ResultCallback c){
        // An empty memberId returns without a request or a callback.
        if (memberId.equals("")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/Coupons/GetCouponsTotalMoneyByMemberId", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                String string = response.toString();
                try {

                    if (response.getInt("ReturnCode")==0){
                        CouponTotal couponTotal = new CouponTotal();
                        JSONObject jsonObject =new JSONObject(string);
                        JSONObject obj = jsonObject.getJSONObject("Data");

                        // A null TotalCouponsMoney becomes 0, and any other value is cast to int,
                        // so 99.9 is stored as 99.
                        couponTotal.totalMoney = (int) (obj.isNull("TotalCouponsMoney")?0:obj.getDouble("TotalCouponsMoney"));
                        // A missing or null latest time falls back to the current time in seconds.
                        // For example, 1700000000123 ms divided by 1000 gives 1700000000.
                        couponTotal.latestTime = obj.isNull("GetCouponLatestTimeLong") ? (new Date().getTime()/1000) : obj.optLong("GetCouponLatestTimeLong");

                        // Only ReturnCode 0 produces a callback. Other codes, parse errors and
                        // network errors are all silent.
                        c.callback(couponTotal);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void errorMeg(String statusCode) {
            }
        });

    }

    public class CouponTotal {
        public int totalMoney;
        /**
         * Boxed Long, filled with either the server value or the current time in seconds.
         */
        public Long latestTime;
    }


    public void getMemberInfo(final String memId,final ResultCallback c ){

        // TextUtils.isEmpty returns true for both null and "", so either one returns without a
        // request.
        if (TextUtils.isEmpty(memId)) {
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("memberID", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/MyAccount/GetMemberInfo", body, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                String res = object.toString();
                try {
                    int returnCode = object.getInt("ReturnCode");
                    if(returnCode==0){
                        JSONObject jsonObject =new JSONObject(res);
                        JSONObject JsonObj = jsonObject.getJSONObject("Data");
                        // Data is mapped to User with Gson, so User's field names must match the
                        // keys the server sends.
                        User users = new Gson().fromJson(String.valueOf(JsonObj), User.class);

                        // Both preferences are written before the callback runs. Code in the
                        // callback can therefore already read the member id that the URL builders
                        // use, along with the full raw reply stored as "user_data".
                        prefs.putString2("member_id_no_encrypt", users.getMemberId());
                        prefs.putString2("user_data", res);
                        // release is called on the shared CustomerServiceHelper after the new
                        // member data has been stored.
                        CustomerServiceHelper.getInstance().release();

                        c.callback(users);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String statusCode) {

            }
        });


    }


    /**
     * Delivers a UserInfoVo built from the whole response, not from the Data array, and only when
     * Data is a non-empty array. Otherwise null is delivered. A failed put is swallowed with no
     * log and no callback.
     */
    public  void getCebCashDeposit(String memberId, final ResultCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId",memberId);
            volleyHelper.run("/api40/Coupons/GetCebCashDepositByMemberID", jsonObject, new JsonCallback() {

                @Override
                public void callback(JSONObject response) throws JSONException {
                        if(response.getInt("ReturnCode")==0){
                            JSONArray jsonArray = response.optJSONArray("Data");
                            if(jsonArray!=null&&jsonArray.length()>0){
                                UserInfoVo userInfoVo = new UserInfoVo(response);
                                callback.callback(userInfoVo);
                            }else{
                                callback.callback(null);
                            }

                        }else{
                            callback.callback(null);
                        }
                }

                @Override
                public void errorMeg(String statusCode) {
                    callback.callback(null);
                }
            });
        } catch (JSONException e) {

        }

    }

//获取钱包余额
    public void getWalletBalance(String userId, final ResultCallback c, final ResultCallback callback) {
        // A "0" userId returns without a request and without calling either callback.
        if(userId.equals("0")) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("MemberId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/getBalance", obj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                WalletMoneyVo walletMoneyVo = new WalletMoneyVo();
                try {
                    int returnCode = object.getInt("ReturnCode");
                    // With ReturnCode 0, c receives the WalletMoneyVo. With -1, callback receives
                    // the server's Message. Any other code, a parse error or a network error gives
                    // callback an empty string.
                    if (returnCode == 0) {
                        JSONObject jsonObject = object.getJSONObject("Data");
                        // optDouble gives NaN for a missing balance or totalBalance.
                        walletMoneyVo.setBalance(jsonObject.optDouble("balance"));
                        walletMoneyVo.setTotalBalance(jsonObject.optDouble("totalBalance"));
                       c.callback(walletMoneyVo);

                    }else  if (returnCode==-1) {
                        String message=object.optString("Message");
                        callback.callback(message);
                    }else{
                        callback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.callback("");
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                callback.callback("");
            }
        });
    }
    /**
     * 读取私钥文件
     *
     * @param context                 Context
     * @param contractSigningPassword 签名证书密码
     * @return java.security.PrivateKey
     */
    public PrivateKey loadPrivateKey(Context context, String contractSigningPassword) {
        // Opens the PKCS12 asset and uses one password both for the store and for the key entries.
        // Any failure in loading is logged and gives null, which signWithRsa then turns into an
        // empty signature.
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream is = context.getAssets().open("cynerix_ceb_private.pfx");
            char[] nPassword = contractSigningPassword.toCharArray();
            ks.load(is, nPassword);
            is.close();
            Enumeration enumeration = ks.aliases();
            PrivateKey privateKey = null;
            try {
                // Goes through the aliases until one yields a private key. getKey returns null for
                // an alias with no key, so such aliases are skipped. If the aliases run out,
                // nextElement throws NoSuchElementException and null is returned.
                do {
                    String keyAlias = (String) enumeration.nextElement();
                    // An alias holding a key that is not a PrivateKey fails the cast. The outer
                    // catch then returns null.
                    privateKey = (PrivateKey) ks.getKey(keyAlias, nPassword);
                } while (privateKey == null);
            } catch (NoSuchElementException e) {
                return null;
            }

            // A key whose encoded form is empty is rejected and gives null, just like a missing
            // key.
            if (privateKey == null || privateKey.getEncoded().length <= 0) {
                return null;
            }
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 登录成功后，扫描成功的接口
     */
    public void qrCodeLogin(BaseActivity context, String token, String memberID,  final ResultCallback callback, final ResultCallback errorCallback) {
        // Sends the scanned token with the member id. The VolleyHelper comes from the given
        // activity, a QRCodeLoginVo or null goes to callback, and network errors go to
        // errorCallback.
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("token", token);
            bodyObject.put("memberID", memberID);
            VolleyHelper volleyHelper = new VolleyHelper(context);
           volleyHelper.run("/api40/UnionLogin/QRCodeLogin", bodyObject, new JsonCallback() {
                @Override
                public void callback(JSONObject object) throws JSONException {
                    if (object!=null){
                        if (object.getInt("ReturnCode")==0){
                            JSONObject jsonObject = object.getJSONObject("Data");
                            QRCodeLoginVo qrCodeLoginVo = new QRCodeLoginVo(jsonObject);
                            callback.callback(qrCodeLoginVo);
                        }else {
                            callback.callback(null);
                        }
                    }else {
                        callback.callback(null);
                    }
                }

                @Override
                public void errorMeg(String statusCode) {
                    errorCallback.callback(statusCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    public  void recordCebCashDeposit(UserInfoVo userInfoVo, final ResultCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            // All four fields come from userInfoVo, so it must not be null. The callback receives
            // true only for ReturnCode 0 and false otherwise, and false also for network errors.
            jsonObject.put("MemberId",userInfoVo.getMemberId());
            jsonObject.put("Name",userInfoVo.getName());
            jsonObject.put("IdCard",userInfoVo.getIdCard());
            jsonObject.put("TelePhoneNumber",userInfoVo.getTelePhoneNumber());
            volleyHelper.run("/api40/Coupons/RecordCebCashDeposit", jsonObject, new JsonCallback() {

                @Override
                public void callback(JSONObject response) throws JSONException {
                    if(response.getInt("ReturnCode")==0){
                        callback.callback(true);
                    }else{
                        callback.callback(false);
                    }
                }

                @Override
                public void errorMeg(String statusCode) {
                    callback.callback(false);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * 删除收藏
     */
    public void deleteCollection(List arrayList,final ResultCallback successCallback, final ResultCallback resultCallback) {
        // When "user_id" is missing or "0", resultCallback receives "" and nothing is sent.
        String memberId = prefs.getString2("user_id", "0");
        if (memberId.equals("0")) {
            resultCallback.callback("");
            return;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("MemberID", memberId);
            // Every element must be a HistoryProductVo, because the cast below throws otherwise.
            // ProductReqViewList is added only for a non-empty list.
            if(arrayList!=null&&arrayList.size()>0){
                JSONArray jsonArray= new JSONArray();
                for(int i=0;i<arrayList.size();i++){
                    JSONObject resProductJsonObj = new JSONObject();
                    resProductJsonObj.put("ProductId", ((HistoryProductVo)arrayList.get(i)).getProductId());
                    resProductJsonObj.put("ProductType", ((HistoryProductVo)arrayList.get(i)).getProductType());

                    jsonArray.put(resProductJsonObj);
                }
                jsonObj.put("ProductReqViewList", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null or empty list uses the route that deletes all of the member's collections. A list
        // with, say, two products uses the route that deletes just those two.
        String route="/api40/UserCollection/Delete_UserCollection_ByMemberId";
        if(arrayList!=null&&arrayList.size()!=0) {
            route="/api40/UserCollection/DelUserCollection";
        }
        volleyHelper.run(route, jsonObj, new JsonCallback() {
            @Override
            public void callback(JSONObject object) {
                int returnCode = object.optInt("ReturnCode");
                if (returnCode == 0) {
                    // optBoolean gives false when Data is missing or is not a boolean, so a
                    // successful code can still report false.
                    boolean deleteFlag = object.optBoolean("Data");
                    successCallback.callback(deleteFlag);
                } else {
                    resultCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String statusCode) {
                resultCallback.callback("");
                }
            });
    }

    // 不绑定 Activity 的构造方式
    public MemberApiClient(Context context, int mode) {
        // Accepts any Context, and never reads mode. activity stays null.
        volleyHelper = new VolleyHelper(context);
        prefs = new PreferenceStore(context);
    }
}
