package com.cynerix.android.network;

import com.cynerix.android.model.ElementSpaceBean;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.model.Payment.PaymentInitInfo;
import com.cynerix.android.model.Payment.PaymentWeiXinTnVo;
import com.cynerix.android.model.SecondLevelBean;
import com.cynerix.android.model.adapter.myaoyou.AddCouponMesg;
import com.cynerix.android.model.adapter.myaoyou.CouponDetailInfoBean;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.model.booking.BookingInfo;
import com.cynerix.android.model.booking.BookingProductInfo;
import com.cynerix.android.model.booking.OrderBookingResultVo;
import com.cynerix.android.model.booking.OrderGroupBookContractSimpleVo;
import com.cynerix.android.model.booking.OrderTravelListVo;
import com.cynerix.android.model.booking.OrderWriteMemberSimpleSecretVo;
import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.model.chainstore.StoreCityInfo;
import com.cynerix.android.model.chainstore.StoreInfo;
import com.cynerix.android.model.destination.DestinationCategory;
import com.cynerix.android.model.destination.SubDestination;
import com.cynerix.android.model.destination.SubDestinationText;
import com.cynerix.android.model.drawback.DrawbackOrderListVo;
import com.cynerix.android.model.drawback.FeedBackBean;
import com.cynerix.android.model.drawback.UploadRequestBody;
import com.cynerix.android.model.groupProductDetail.CheckProductCollection;
import com.cynerix.android.model.groupProductDetail.GroupDetailDatePriceDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoListVo;
import com.cynerix.android.model.groupProductDetail.GroupPriceDateInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailDiscountListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailPriceCalendar;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.model.groupProductDetail.OrderDiscountsRequest;
import com.cynerix.android.model.home.LocationCityInfo;
import com.cynerix.android.model.home.PhotoFlewVo;
import com.cynerix.android.model.message.CyneRixMessageVo;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.moneychange.MoneyExchangeOrderListVo;
import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.android.model.myaoyou.UserInfoVo;
import com.cynerix.android.model.myaoyou.passenger.AddressInfo;
import com.cynerix.android.model.myaoyou.passenger.InvoiceAddInfo;
import com.cynerix.android.model.myaoyou.passenger.InvoiceInfo;
import com.cynerix.android.model.myaoyou.passenger.PassengerCommon;
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo;
import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo;
import com.cynerix.android.model.newsaerch.CollectionProudict;
import com.cynerix.android.model.newsaerch.SearchAirTicket;
import com.cynerix.android.model.newsaerch.SearchFilterResponse;
import com.cynerix.android.model.newsaerch.SearchInputAssociation;
import com.cynerix.android.model.newsaerch.SearchProductRequest;
import com.cynerix.android.model.newsaerch.SearchProductResponse;
import com.cynerix.android.model.newsaerch.SearchTypeRequest;
import com.cynerix.android.model.newsaerch.SearchTypeResponse;
import com.cynerix.android.model.search.RankRecommDataVo;
import com.cynerix.android.model.secondlevel.ChannelInfoVo;
import com.cynerix.android.model.secondlevel.ProductSingleList;
import com.cynerix.android.model.video.AddUserLikeRecordBean;
import com.cynerix.android.model.video.AddUserShareRecordBean;
import com.cynerix.android.model.video.LikeAndShareCount;
import com.cynerix.android.model.video.LikeCountBean;
import com.cynerix.android.model.video.ShareCountBean;
import com.cynerix.android.model.video.WonderfulTravelList;
import com.cynerix.android.model.video.WonderfulVideoInfo;
import com.cynerix.android.model.lorveto.LorveToBean;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.lib_base.data.bean.ApiResponse;
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode;
import com.cynerix.lib_base.data.bean.LoginBean;
import com.cynerix.lib_base.data.bean.ModifyPassword;
import com.cynerix.lib_base.data.bean.OrderCountInfo;
import com.cynerix.lib_base.data.bean.PublicKeyBean;
import com.cynerix.lib_base.data.bean.RegistNewBean;
import com.cynerix.lib_base.data.bean.RegistResult;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.data.bean.TotalMoney;
import com.cynerix.lib_base.data.bean.User;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API 接口
 *
 **/
public interface Api {

    /***********************************  1.基础服务 ***********************************/

    //    验证码

    /**
     * 获取验证码
     */
    @POST("api40/CrmMember/GetVerificationCode")
    Object getVerificationCode(Continuation<? super ApiResponse<String>> continuation);

//    ＃＃＃＃＃＃＃＃＃＃获取公钥＃＃＃＃＃＃＃＃
    @POST("/api40/CrmMember/GetRsaPubKey")
    Object getPublicKey(Continuation<? super ApiResponse<PublicKeyBean>> continuation);    
  // 获取验证码
    @FormUrlEncoded
    @POST("api40/CrmMember/GetVerificationCodeImg")
    Object getVerificationCodeImg(@Field("Code") String code,Continuation<? super ApiResponse<String>> continuation);

    //一些通用接口

    //国际航班查询
    @FormUrlEncoded
    @POST("/api40/search/Select_FlightCities_ByLabelIds")
    Object searchAirTicketQuery(@Field("LabelIds") List<Integer> param,Continuation<? super ApiResponse<List<SearchAirTicket>>> continuation);

    
    //发送语音验证码（获取语音验证码）
    @POST("/api40/CrmMember/SendMemberMobileVerifyCodeByType")
    @FormUrlEncoded
    Object sendMemberMobileVoiceCode(@Field("mobile") String mobile,
                                @Field("verifyCodeType") int verifyCodeType,
                                @Field("VerifyMode") String verifyMode,
                                Continuation<? super ApiResponse<Object>> continuation);

    /**
     * 绑定手机号发验证码
     */
    @POST("/api40/CrmMember/SendMemberMobileVerifyCodeByType")
    @FormUrlEncoded
    Object sendBindPhoneNumVerifyCode(@Field("mobile") String mobile,
                                      @Field("verifyCodeType") int verifyCodeType,
                                      @Field("VerifyMode") int verifyMode,
                                      Continuation<? super ApiResponse<Object>> continuation);


    // 修改手机号时发送验证码
    @POST("/api40/CrmMember/SendMemberMobileVerifyCodeByType")
    @FormUrlEncoded
    Object sendVerifyCodeForEditMobile(@Field("mobile") String mobile,
                                             @Field("verifyCodeType") int verifyCodeType,
                                         @Field("yidunCode")String yidunCode,
                                         @Field("InputCode") String InputCode,
                                      Continuation<? super ApiResponse<Object>> continuation);

    // 滑块验证码 之后 获取短信验证码
    @POST("/api40/CrmMember/SendMemberMobileVerifyCodeByType")
    @FormUrlEncoded
    Object sendMemberMobileVerifyCode(@Field("mobile") String mobile,
                                      @Field("verifyCodeType") int verifyCodeType,
                                      @Field("yidunCode")String yidunCode,
                                      @Field("InputCode") String InputCode,
                                      Continuation<? super ApiResponse<Object>> continuation);


    // 图形验证码 之后 获取短信验证码
    @POST("/api40/CrmMember/SendMemberMobileVerifyCode")
    @FormUrlEncoded
    Object sendMemberMobileValidateVerifyCode(@Field("mobile") String mobile,
                                              @Field("verifyCodeType") int verifyCodeType,
                                              @Field("VerifyMode") String verifyMode,
                                      @Field("validateCodeId")String validateCodeId,
                                      @Field("CaptchaId")String CaptchaId,
                                      @Field("yidunCode")String yidunCode,
                                      @Field("InputCode") String InputCode,
                                      Continuation<? super ApiResponse<Object>> continuation);

    //校验验证码接口
    @POST("/api40/CrmMember/ValidMemberMobileVerifyCode")
    @FormUrlEncoded
    Object checkVerifyCode(@Field("mobile") String mobile,@Field("verifyCode") String verifyCode,@Field("validateCodeId") String validateCodeId,
                           @Field("verifyCodeType") int verifyCodeType,Continuation<? super ApiResponse<Result>> continuation);

    //校验手机号是否存在
    @FormUrlEncoded
    @POST("/api40/CrmMember/ValidMemberMobileIsExist")
    Object checkPhoneNumIsRegister(@Field("mobile") String mobile,Continuation<? super ApiResponse<String>> continuation);

    //  静默登陆
    @FormUrlEncoded
    @POST("/api40/CrmMember/MemberLoginByGeTuiOneClick")
    Object memberLoginByGeTuiOneClick(@Field("Token") String token, @Field("Gyuid") String gyuid,Continuation<? super ApiResponse<LoginBean>> continuation);

    //频道信息合并接口
    @FormUrlEncoded
    @POST("/api40/element/GetChannelViewInfos")
    Object getChannelInfos(@Field("cid") int cid,Continuation<? super ApiResponse<ChannelInfoVo>> continuation);

    //频道下信息合并接口/api40/element/GetProductBySpaceForApp
    @FormUrlEncoded
    @POST("/api40/element/GetProductBySpaceForApp")
    Object getProductList(@Field("cityId") int cid, @Field("type") String type, @Field("channelTypeid") int channelTypeid, @Field("channelGUID") String channelGUID,
                          @Field("space") String space,Continuation<? super ApiResponse<ProductSingleList>> continuation);

    /**
     * Sends four int form fields in parameter order, so DepartCity 1, PageIndex 2, PageSize 10 and
     * SpaceId 5 are encoded as DepartCity=1&PageIndex=2&PageSize=10&SpaceId=5. Because they are
     * primitives, every field is always present and none can be dropped the way a null String
     * field would be. The reply is read as a list of PhotoFlewVo, and whether paging starts at
     * zero or one is left to the server.
     */
    @FormUrlEncoded
    @POST("/api40/HomePage/GetPageSpaceProductList")
    Object getPhotoFlew(@Field("DepartCity") int DepartCity, @Field("PageIndex") int PageIndex,
                        @Field("PageSize") int PageSize, @Field("SpaceId") int SpaceId,
                        Continuation<? super ApiResponse<List<PhotoFlewVo>>> continuation);

    /**
     * The Java parameter is named SpaceId but goes on the wire as the form field cityId, because
     * the Field annotation and not the parameter name decides the key. Renaming the parameter
     * therefore changes nothing sent, while editing the annotation string does. channelTypeid,
     * type and space are Strings, so passing null leaves that key out of the body rather than
     * sending it empty. The data is read as a list of ElementSpaceBean, whereas getNewBannerList,
     * which binds its int the same way, reads a single SecondLevelBean from another path.
     */
    @FormUrlEncoded
    @POST("/api40/element/GetElementSpace")
    Object getBannerList(@Field("cityId") int SpaceId,@Field("channelTypeid")String channelTypeid,@Field("type")String type,
                         @Field("space")String space, Continuation<? super ApiResponse<List<ElementSpaceBean>>> continuation);

     //新banner
    @FormUrlEncoded
    @POST("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid")
    Object getNewBannerList(@Field("cityId") int SpaceId,@Field("ChannelTypeID")String ChannelTypeID,@Field("ChannelGuid")String ChannelGuid,
                         @Field("SpaceTypeGuid")String SpaceTypeGuid, Continuation<? super ApiResponse<SecondLevelBean>> continuation);

    //2.主体——搜索 search
    //首页搜索推荐列表（下方)
    @FormUrlEncoded
    @POST("/api40/search/Select_Space_ForSearchHot")
    Object getRankRecommData(@Field("KeyWordList") List<String> param1, @Field("SourceFrom") String param2, @Field("TakeNumber") int param3,Continuation<? super ApiResponse<List<RankRecommDataVo.RankLstBean>>> continuation);

    //首页搜索推荐列表（上方)
    @FormUrlEncoded
    @POST("/api40/Search/Select_PeripheryLabel_List_ByLabelID")
    Object getDestRecommData(@Field("LabelIDList") List<Integer> param1, @Field("SourceFrom") String param2, @Field("TakeNumber") int param3,Continuation<? super ApiResponse<List<RankRecommDataVo.RankLstBean.TextInfoBean>>> continuation);

    //	搜索界面类型搜索
//    目的：根据用户输入信息相关高亮显示
    @POST("/api40/Search/Select_Label_ByKeyword")
    @FormUrlEncoded
    Object searchProductByInputMsg(@Field("Keyword") String Keyword, @Field("PageIndex") int PageIndex,
                                   @Field("PageSize") int PageSize, @Field("DepartCityID") int DepartCityID,
                                   Continuation<? super ApiResponse<SearchInputAssociation>> continuation);

//    　　searchProductList 主要用于全部的搜索   有两类
//    一：1 跟团2 自由行3 包车
//    二： 主题 美食  亲子
    @POST("/api40/Search/Select_Product")
    Object searchProductList(@Body SearchProductRequest searchProductRequest, Continuation<? super ApiResponse<SearchProductResponse>> continuation);

//    搜索页面的相关标签
    @POST("/api40/Search/Select_IndexHome")
    Object searchProductTypes(@Body SearchTypeRequest searchTypeRequest, Continuation<? super ApiResponse<SearchTypeResponse>> continuation);

    //搜索的filter数据
    @POST("/api40/Search/Select_SearchFilter")
    Object getFilterList(@Body SearchProductRequest searchProductRequest, Continuation<? super ApiResponse<SearchFilterResponse>> continuation);


    //姓名拼音转换
    @POST("/api40/CrmMember/GetPinYin")
    Object getUserNamePinyin(@Body PassengerCommon passengerCommon, Continuation<? super ApiResponse<PassengerCommon>> continuation);


//    3.主体——首页相关 HomePage


    //获取出发城市列表
    @POST("/api40/HomePage/GetDepartCityList")
    @FormUrlEncoded
    Object getHomeDeptCity(@Field("Version") int version, Continuation<? super ApiResponse<Object>> continuation);

    //获取热门城市列表
    @POST("/api40/Element/GetHotCityList")
    Object getHotCityList( Continuation<? super ApiResponse<Object>> continuation);

    //    地区下的分类，则一次性拿出所有的数据
    @POST("/api40/HomePage/GetHomePageContent")
    @FormUrlEncoded
    Object getHomeContent(@Field("DepartCity") int DepartCity, @Field("DepartCityName") String DepartCityName,
                          @Field("ShowChannel") int ShowChannel, @Field("latest") int latest, Continuation<? super ApiResponse<Object>> continuation);


//    4.主体——目的地相关 Destination

    //目的地详情父级获取
    @POST("/api40/element_Destination/GetParentSpace")
    @FormUrlEncoded
    Object getParentSpace(@Field("cityId") int cityId,@Field("channelTypeid") String channelTypeid,Continuation<? super ApiResponse<List<DestinationCategory>>> continuation);

    //目的地详情父级图片获取
    @POST("/api40/element_Destination/GetAdSpaceByParentGuid")
    @FormUrlEncoded
    Object getDestinationImg(@Field("cityId") int cityId, @Field("type") int type,
                             @Field("channelTypeid") int channelTypeid, @Field("space") String space,
                             Continuation<? super ApiResponse<SubDestination>> continuation);

    //目的地详情关键词获取
    @POST("/api40/element_Destination/GetElementSpaceKeyWord")
    @FormUrlEncoded
    Object getDestinationText(@Field("cityId") int cityId, @Field("type") int type,
                              @Field("channelTypeid") int channelTypeid, @Field("space") String space,
                              Continuation<? super ApiResponse<SubDestinationText>> continuation);


//   5. 抢价

//    抢价筛选
    @POST("/api40/element/GetQiangProduct")
    @FormUrlEncoded
    Object getDiscountContent(@Field("cityId") int mDepartCityId, @Field("space") String space, @Field("type") int type,
                              @Field("channelTypeid") int channelTypeid, Continuation<? super ApiResponse<Object>> continuation);




    /************************************************************ 登录相关 **************************************************************/

    //登录接口
    @POST("/api40/CrmMember/MemberLogin")
    @FormUrlEncoded
    Object login(@Field("loginName") String mobile, @Field("password") String password, Continuation<? super ApiResponse<LoginBean>> continuation);

    /**
     * 修改密码
     */
    @POST("/api40/CrmMember/ModifyPassword")
    @FormUrlEncoded
    Object modifyPassword(@Field("mobile") String mobile, @Field("password") String password,
                          @Field("verifyCode") String verifyCode, @Field("validateCodeId") String validateCodeId,
                          @Field("InputCode") String InputCode,
                          @Field("yidunCode")String yidunCode,
                          Continuation<? super ApiResponse<ModifyPassword>> continuation);


    /**
     * 注册相关
     */

    @POST("/api40/CrmMember/RegisteredMember")
    @FormUrlEncoded
    Object registNew(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode,
                     @Field("InputCode") String InputCode,
                     @Field("yidunCode")String yidunCode,
                     @Field("validateCodeId") String validateCodeId, Continuation<? super ApiResponse<RegistResult>> continuation);

    //     第三方登入绑定微信
    @POST("/api40/CrmMember/ValidMemberThirdpartyExist")
    @FormUrlEncoded
    Object checkWechatBind(@Field("Phone") String Phone, @Field("TypeCode") int TypeCode, Continuation<? super ApiResponse<String>> continuation);


    //注册绑定手机号码接口
    @POST("/api40/CrmMember/RegistAndBindMember")
    @FormUrlEncoded
    Object registerAndBindMember(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCodeType") int verifyCodeType,
                                 @Field("validateCodeId") String validateCodeId,
                                 @Field("verifyCode") String verifyCode,
                                 @Field("typecode") int typecode,
                                 @Field("thirdpartyID") String thirdpartyID,
                                 @Field("thirdpartyOpenID") String thirdpartyOpenID, Continuation<? super ApiResponse<String>> continuation);

    //     三方登录绑定手机号码
    @POST("/api40/CrmMember/AddMemberThirdpartyLoginInfo")
    @FormUrlEncoded
    Object bindWeChat(@Field("MemberId") String MemberId, @Field("ThirdpartyOpenID") String ThirdpartyOpenID,
                      @Field("TypeCode") int TypeCode, @Field("ThirdpartyID") String ThirdpartyID,
                      @Field("Mobile") String Mobile, Continuation<? super ApiResponse<String>> continuation);


    //客户端设备信息检测项:接口地址:/api40/Fuse/FuseFunction
    @POST("/api40/Fuse/FuseFunction")
    Object checkMemberDeviceCode(@Body CheckMemberDeviceCode checkMemberDeviceCode, Continuation<? super ApiResponse<Object>> continuation);

    //注册会员并设置密码（MemberTravelAdviser/RegistMember）:接口地址:/api40/Fuse/FuseFunction
    @POST("/api40/Fuse/FuseFunction")
    Object registMember(@Body RegistNewBean registNewBean, Continuation<? super ApiResponse<LoginBean>> continuation);

    //***********************************  2.个人中心相关   ***********************************

    /**
     * 获取用户相关订单数量的接口
     */
    @POST("/api40/MyAccount/GetOrderCount")
    @FormUrlEncoded
    Object getOrderCountInfo(@Field("customerId") String mem, Continuation<? super ApiResponse<OrderCountInfo>> continuation);

    /**
     * 获取优惠券数目的接口
     */
    @POST("/api40/Coupons/GetCouponsTotalMoneyByMemberId")
    @FormUrlEncoded
    Object getTotalMoneyInfo(@Field("MemberId") String memberId, Continuation<? super ApiResponse<TotalMoney>> continuation);

    /**
     * 获取我的积分系统详情
     */
    @POST("/api40/CrmMember/GetMemberPoint")
    @FormUrlEncoded
    Object getMemberPointInfo(@Field("memberID") String memberId, Continuation<? super ApiResponse<IntegralDetailBean.DataBean>> continuation);


    /**
     * 获取订单按钮
     */
    @POST("/api40/MyAccount/GetOrderForTop")
    @FormUrlEncoded
    Object getProudictList(@Field("customerId") String mem, Continuation<? super ApiResponse<ProductOrderItemsVo>> continuation);


    //	获取topayID 的接口
    @POST("/api40/MyAccount/topay")
    @FormUrlEncoded
    Object getProudictPayID(@Field("memberID") String memberId,
                            @Field("orderID") String orderId,
                            @Field("orderNo") String orderNo,
                            @Field("orderType") int orderType,
                            Continuation<? super ApiResponse<String>> continuation);


    // 获取优惠券列表
    @POST("/api40/Coupons/GetCouponDetailInfoViewListByMemberId")
    @FormUrlEncoded
    Object getCouponDetailInfoViewListInfo(@Field("PageNumber") int PageNumber, @Field("PageRows") int PageRows, @Field("Mobile") String Mobile,
                                           @Field("MemberId") String MemberId, Continuation<? super ApiResponse<CouponDetailInfoBean.Data>> continuation);

    // 领卡是或否显示
    @POST("/api40/Coupons/GetCouponCenterEntrance")
    @FormUrlEncoded
    Object isShowGetMoreCoupon(@Field("MemberId") String MemberId, Continuation<? super ApiResponse<Boolean>> continuation);


    /**
     * 获取奥银的信息
     */
    @POST("/api40/CrmMember/GetMemberCreditAccountForAll")
    @FormUrlEncoded
    Object getBounsInfoByMemberId(@Field("MemberId") String MemberId, Continuation<? super ApiResponse<BounsInfoVo>> continuation);

    //	获取钱包用户基本信息
    @POST("/api40/AoyouWallet/findCustInfo")
    @FormUrlEncoded
    Object getWalletUserInfo(@Field("MemberId") String MemberId,
                             Continuation<? super ApiResponse<WalletCustIndfoVo>> continuation);

    //查询钱包余额
    @POST("/api40/AoyouWallet/getBalance")
    @FormUrlEncoded
    Object getWalletMoneyInfo(@Field("MemberId") String MemberId,
                                           Continuation<? super ApiResponse<Object>> continuation);


    //查询浏览记录
    @POST("/api40/UserCollection/Select_UserRecord_ByMemberId")
    @FormUrlEncoded
    Object getHistoryProduct(@Field("Rows") int Rows,
                                          @Field("Page") int Page,
                                          @Field("UserGuid") String UserGuid,
                                          @Field("MemberID") String MemberID,
                                          Continuation<? super ApiResponse<List<HistoryProductVo>>> continuation);


    /**
     * Shares its path with getCollectionProudict below but sends a converter-serialized
     * CheckProductCollection body instead of form fields, and reads a Boolean instead of a
     * CollectionProudict. It carries no FormUrlEncoded annotation because Retrofit rejects a Body
     * parameter on a form-encoded method when the interface is first used. The two methods are
     * bound separately, so changing the fields or result type of one leaves the other untouched.
     */
    @POST("/api40/UserCollection/Select_UserCollection_ByMemberId")
    Object getCollectionProduct(@Body CheckProductCollection checkProductCollection,
                                Continuation<? super ApiResponse<Boolean>> continuation);

        //获取收藏产品接口
    @POST("/api40/UserCollection/Select_UserCollection_ByMemberId")
    @FormUrlEncoded
    Object getCollectionProudict(@Field("UserGuid") String UserGuid,
                                               @Field("Rows") int Rows,
                                               @Field("Page") int Page,
                                               @Field("MemberId") String MemberId,
                                               Continuation<? super ApiResponse<CollectionProudict>> continuation);

    //增加用户收藏
    @POST("/api40/UserCollection/AddUserCollection")
    Object addCollectionProduct(@Body CheckProductCollection checkProductCollection,
                                Continuation<? super ApiResponse<Boolean>> continuation);



    //删除用户收藏
    @POST("/api40/UserCollection/DelUserCollection")
    Object deleteCollectionProduct(@Body CheckProductCollection checkProductCollection,
                                   Continuation<? super ApiResponse<Boolean>> continuation);

    //删除用户收藏全部
    @POST("/api40/UserCollection/Delete_UserCollection_ByMemberId")
    @FormUrlEncoded
    Object deleteCollectionProductAll(@Field("MemberID") String MemberID,
                                 Continuation<? super ApiResponse<Boolean>> continuation);

    //删除用户点赞
    @POST("api40/UserCollection/DeleteUserLikeRecord")
    @FormUrlEncoded
    Object deleteUserLikeRecord(@Field("MemberId") String MemberId,
                                @Field("LikeType") int LikeType,
                                @Field("BizId") int BizId,
                                Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * Sends only customerId as a form field, and a null id leaves the field out of the body. The
     * data is typed as Object, so the compiler gives no shape for it; the caller gets whatever the
     * converter builds for an untyped value and has to inspect or cast it before use. The path
     * begins with a slash and so resolves from the host root, whatever path the base URL carries.
     */
    @POST("/api40/VisaStatusForWap/GetVisaOrderCount")
    @FormUrlEncoded
    Object getVisaOrderCount(@Field("customerId") String customerId,
                                       Continuation<? super ApiResponse<Object>> continuation);

    /**
     * 上传头像
     */
    @POST("/api40/MyAccount/MemberUploadAvatar")
    @FormUrlEncoded
    Object upPicToNet(@Field("cyneRixID") String cyneRixID, @Field("headPicture") String headPicture, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 修改个人信息
     */
    @POST("/api40/MyAccount/ModifyMemberAoyou")
    @FormUrlEncoded
    Object upUserData(@Field("memberID") String memberID, @FieldMap Map<String, String> params, Continuation<? super ApiResponse<Object>> continuation);

    //修改用户手机号
    @POST("/api40/CrmMember/ModifyMemberMobile")
    @FormUrlEncoded
    Object upUserDataPhone(@Field("memberID") String memberID, @Field("mobile") String mobile,Continuation<? super ApiResponse<Boolean>> continuation);


    //获取个人信息保存到本地
    @POST("/api40/MyAccount/GetMemberInfo")
    @FormUrlEncoded
    Object getUserInfo(@Field("memberID") String memberID, Continuation<? super ApiResponse<User>> continuation);

    /**
     * ---------------------------------- 发票相关 -------------------------------------
     **/


    /**
     * 获取发票列表
     */
    @POST("/api40/MyAccount/GetMemberInvoiceList")
    @FormUrlEncoded
    Object getInvoiceList(@Field("memberID") String memberId, Continuation<? super ApiResponse<List<InvoiceInfo>>> continuation);

    /**
     * Posts an InvoiceAddInfo as the converter-serialized request body, the same body type
     * updateInvoiceInfo sends to UpdateMemberInvoice, so a field added to that class reaches both
     * calls. Without FormUrlEncoded the Body parameter is allowed, and a null argument makes
     * Retrofit throw IllegalArgumentException before any request is sent. The reply's data is read
     * as a Boolean.
     */
    @POST("/api40/MyAccount/AddMemberInvoice")
    Object addInvoiceInfo(@Body InvoiceAddInfo invoiceAddInfo, Continuation<? super ApiResponse<Boolean>> continuation);

    //获取证件类型信息
    @POST("/api40/crmmember/GetTravelTypeInfo")
    Object getTravelTypeMsg(Continuation<? super ApiResponse<PassengerCommon>> continuation);

    //修改发票信息
    @POST("/api40/MyAccount/UpdateMemberInvoice")
    Object updateInvoiceInfo(@Body InvoiceAddInfo invoiceAddInfo, Continuation<? super ApiResponse<Boolean>> continuation);

    /**
     * 公司抬头变化接口
     */
    @POST("/api40/MyAccount/PostCrmInvoiceAssociateQueryAsync")
    @FormUrlEncoded
    Object invoiceTitleChangedListener(@Field("InvoiceTitle") String InvoiceTitle,
                                                    @Field("memberID") String memberID,
                                                    @Field("memberName") String memberName,Continuation<? super ApiResponse<List<PurchaserInvoiceVo.InvoiceData>>> continuation);

    /**
     * 获取常用出行人
     */
    @POST("/api40/CrmMember/SearchMemberGuestList")
    @FormUrlEncoded
    Object getMemberGuestList(@Field("memberID") String memberID,
                                      @Field("isJingWai") boolean isJingWai,
                                      Continuation<? super ApiResponse<List<OrderTravelListVo>>> continuation);

    //按多个位置类型获取
    @POST("/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid")
    @FormUrlEncoded
    Object getNewMoreMSGList(@Field("cityId") int cityId,
                                       @Field("ChannelTypeID") String ChannelTypeID,
                                       @Field("ChannelGuid") String ChannelGuid,
                                       @Field("SpaceTypeGuidList") List<String> SpaceTypeGuidList,
                                       Continuation<? super ApiResponse<List<SecondLevelBean>>> continuation);

    //新增地址
    @POST("/api40/MyAccount/AddMemberAddr")
    Object addAddressInfo(@Body AddressInfo addressInfo, Continuation<? super ApiResponse<Boolean>> continuation);

    //添加优惠券
    @POST("/api40/Payment/AddVoucherForApp")
    @FormUrlEncoded
    Object addCoupon(@Field("MemberID") String MemberID, @Field("CouponNo") String CouponNo,
                     Continuation<? super ApiResponse<AddCouponMesg.Data>> continuation);

    //新增出行人
    @POST("/api40/CrmMember/AddMemberGuestForMemberID")
    Object addTravePerson(@Body PassengerInfo passengerInfo, Continuation<? super ApiResponse<String>> continuation);

    //添加点赞记录
    @POST("api40/UserCollection/AddUserLikeRecord")
    Object addUserLikeRecord(@Body AddUserLikeRecordBean addUserLikeRecordBean, Continuation<? super ApiResponse<Boolean>> continuation);

    //添加分享记录
    @POST("api40/UserCollection/AddUserShareRecord")
    Object addUserShareRecord(@Body AddUserShareRecordBean addUserShareRecordBean, Continuation<? super ApiResponse<Boolean>> continuation);

    //银联支付宝支付
    @POST("/api40/Payment/GetUnionPayAlipayTn")
    @FormUrlEncoded
    Object confirmPayToAlipayNative(@Field("PayID") int PayID, @Field("PayMoney") int PayMoney,
                                    @Field("TravelMoney") int TravelMoney, @Field("BankID") int BankID,
                                    @Field("BankName") String BankName, @Field("OldBargain") int OldBargain,
                                    @Field("PrePayMoney") int PrePayMoney,
                                    Continuation<? super ApiResponse<String>> continuation);

    //微信支付
    @POST("/api40/Payment/WeiXinPayForApp")
    @FormUrlEncoded
    Object confirmPayToWeiXin(@Field("PayID") int PayID, @Field("PrePayMoney") int PrePayMoney,
                              @Field("PayMoney") int PayMoney, @Field("TravelMoney") int TravelMoney,
                              @Field("deviceInfo") String deviceInfo, @Field("OldBargain") int OldBargain,
                              @Field("spbillCreateIP") String spbillCreateIP, @Field("orderType") int orderType,
                              @Field("orderSubType") int orderSubType,
                              Continuation<? super ApiResponse<PaymentWeiXinTnVo>> continuation);

    //删除地址
    @POST("/api40/MyAccount/DeleteMemberAddr")
    @FormUrlEncoded
    Object deleAddressInfo(@Field("memberAddrId") String memberAddrId, Continuation<? super ApiResponse<Boolean>> continuation);

    //删除出行人
    @POST("/api40/CrmMember/DeleteMemberGuest")
    @FormUrlEncoded
    Object delePassengerInfo(@Field("memberGuestID") String memberGuestID, Continuation<? super ApiResponse<Boolean>> continuation);

    //提交意见反馈
    @POST("/api40/MyAccount/SubmitFeedback")
    Object feedbackInfoNew(@Body FeedBackBean feedBackBean, Continuation<? super ApiResponse<Boolean>> continuation);

    //动态登录
    @POST("/api40/CrmMember/DynamicLogin")
    @FormUrlEncoded
    Object freeLogin(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode,
                     @Field("validateCodeId") String validateCodeId,
                     Continuation<? super ApiResponse<LoginBean>> continuation);

    //获取地址列表
    @POST("/api40/MyAccount/GetMemberAddr")
    @FormUrlEncoded
    Object getAddressList(@Field("memberID") String memberID, Continuation<? super ApiResponse<List<AddressInfo>>> continuation);

    //获取消息分组列表
    @POST("api40/Message/GetMessageGroupList")
    @FormUrlEncoded
    Object getCyneRixMessageList(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize,
                               @Field("messageType") int messageType,
                               Continuation<? super ApiResponse<CyneRixMessageVo>> continuation);

    //获取门店城市列表
    @POST("/api40/Store/GetStoreCityList")
    Object getChainStoreKm(Continuation<? super ApiResponse<List<StoreCityInfo>>> continuation);

    //获取订单可用优惠券
    @POST("/api40/Payment/GetOrderCouponListOfUseOrderForApp")
    @FormUrlEncoded
    Object getCouponSampleInfo(@Field("MemberId") String MemberId, @Field("Type") int Type, @Field("Order") int Order,
                               @Field("Used") int Used, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                               @Field("RangeType") List<Integer> RangeType,
                               Continuation<? super ApiResponse<MyCynerixCounponBean.DataBean>> continuation);

    //退税订单列表
    @POST("/api40/RefundTax/GetOrderList")
    @FormUrlEncoded
    Object getDrawbackOrderList(@Field("outeruser") String outeruser, @Field("pageno") int pageno,
                                @Field("pagesize") int pagesize,
                                Continuation<? super ApiResponse<DrawbackOrderListVo>> continuation);

    //获取团队合同简要信息
    @POST("/api40/Contract/GetGroupBookContractSimple")
    @FormUrlEncoded
    Object getGroupBookContractSimple(@Field("ContractType") String ContractType, @Field("ProductDept") String ProductDept,
                                      @Field("GroupNo") String GroupNo,
                                      Continuation<? super ApiResponse<OrderGroupBookContractSimpleVo>> continuation);

    //预订前信息
    @POST("/api40/Booking/GetGroupPreReserveView")
    Object getGroupPreReserveView(@Body BookingInfo bookingInfo, Continuation<? super ApiResponse<BookingProductInfo>> continuation);

    //团队产品详情
    @POST("/api40/Group/Select_GroupProduct_ByProductID")
    @FormUrlEncoded
    Object getGroupProductDetail(@Field("ProductID") String ProductID,
                                 Continuation<? super ApiResponse<GroupProductDetailInfoVo.DataBean>> continuation);

    //团队产品价格日历
    @POST("/api40/Group/Select_GroupProductPriceCalendar")
    @FormUrlEncoded
    Object getGroupProductDetailPriceCalendar(@Field("ProductID") String ProductID,
                                              Continuation<? super ApiResponse<List<GroupProductDetailPriceCalendar>>> continuation);

    //团队产品推荐列表
    @POST("/api40/Group/Select_RecommendProduct_List")
    @FormUrlEncoded
    Object getGroupProductDetailRecommendList(@Field("ProductID") String ProductID, @Field("ProductType") int ProductType,
                                              @Field("DepartCityID") int DepartCityID,
                                              @Field("DestinationCityText") String DestinationCityText,
                                              @Field("TakeCount") int TakeCount,
                                              Continuation<? super ApiResponse<List<GroupProductDetailRecommendListVo.DataBean>>> continuation);

    //是否已点赞
    @POST("api40/UserCollection/Liked")
    @FormUrlEncoded
    Object getIsLiked(@Field("MemberId") String MemberId, @Field("LikeType") int LikeType, @Field("BizId") int BizId,
                      Continuation<? super ApiResponse<Boolean>> continuation);

    //点赞数量
    @POST("api40/UserCollection/LikeCount")
    Object getLikeCount(@Body LikeCountBean likeCountBean, Continuation<? super ApiResponse<LikeAndShareCount>> continuation);

    //根据经纬度获取出发城市
    @POST("/api40/HomePage/GetDepartCityByLocation")
    @FormUrlEncoded
    Object getLocalCityInfo(@Field("Longitude") double Longitude, @Field("Latitude") double Latitude,
                            Continuation<? super ApiResponse<LocationCityInfo>> continuation);

    //获取会员简要信息
    @POST("/api40/CrmMember/GetMemberSimpleSecret")
    @FormUrlEncoded
    Object getMemberSimpleSecret(@Field("memberID") String memberID,
                                 Continuation<? super ApiResponse<OrderWriteMemberSimpleSecretVo>> continuation);

    //消息列表
    @POST("/api40/Message/GetMessageList")
    @FormUrlEncoded
    Object getMessageList(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize,
                          @Field("messageType") int messageType, Continuation<? super ApiResponse<Object>> continuation);

    //消息列表（新）
    @POST("/api40/Message/GetMessageListNew")
    @FormUrlEncoded
    Object getMessageListNew(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize,
                             @Field("messageType") int messageType, Continuation<? super ApiResponse<Object>> continuation);

    //外币兑换订单列表
    @POST("/api40/CebExchange/OrderList")
    @FormUrlEncoded
    Object getMoneyExchangeOrderList(@Field("memberid") String memberid,
                                     Continuation<? super ApiResponse<List<MoneyExchangeOrderListVo>>> continuation);

    //根据部门获取客服电话
    @POST("/api40/Booking/GetServiceTelByDeptCode")
    @FormUrlEncoded
    Object getOnlineServiceNum(@Field("DeptCode") String DeptCode, @Field("SourceType") String SourceType,
                               @Field("typeId") String typeId, Continuation<? super ApiResponse<String>> continuation);

    //合作方登录
    @POST("/api40/CrmMember/PartnerMemberLogin")
    @FormUrlEncoded
    Object getPartnerLogin(@Field("loginName") String loginName, @Field("password") String password,
                           @Field("PartnerType") int PartnerType, Continuation<? super ApiResponse<Result>> continuation);

    //合作方登录入口列表
    @POST("/api40/CrmMember/GetPartnerLoginEnterList")
    Object getPartnerLoginEnterList(Continuation<? super ApiResponse<List<PartnerLoginEnterVo>>> continuation);

    //支付页可用优惠券
    @POST("/api40/Payment/GetOrderCouponListOfUserForApp")
    @FormUrlEncoded
    Object getPaymentCouponSampleInfo(@Field("MemberId") String MemberId, @Field("Type") int Type, @Field("Order") int Order,
                                      @Field("Used") int Used, @Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                      @Field("ParamForCoupons") String ParamForCoupons,
                                      Continuation<? super ApiResponse<MyCynerixCounponBean.DataBean>> continuation);

    //支付初始化信息
    @POST("/api40/Payment/GetPayDataForApp")
    @FormUrlEncoded
    Object getPaymentInitInfo(@Field("MemberId") String MemberId, @Field("PayId") int PayId,
                              @Field("MainOrderId") int MainOrderId, @Field("BankCode") List<Integer> BankCode,
                              Continuation<? super ApiResponse<PaymentInitInfo>> continuation);

    //团队产品优惠列表
    @POST("/api40/Group/Select_ProductPreferential_List_ByProductID")
    @FormUrlEncoded
    Object getProductPreferentialList_ByProductID(@Field("ProductID") String ProductID,
                                                  Continuation<? super ApiResponse<GroupProductDetailDiscountListVo.DataBean>> continuation);

    //分享数量
    @POST("api40/UserCollection/ShareCount")
    Object getShareCount(@Body ShareCountBean shareCountBean, Continuation<? super ApiResponse<LikeAndShareCount>> continuation);

    //根据城市获取门店
    @POST("/api40/Store/GetStoreInfoByCityId")
    @FormUrlEncoded
    Object getStoreInfoByCityId(@Field("CityId") int CityId, Continuation<? super ApiResponse<List<StoreInfo>>> continuation);

    //获取最新一条消息
    @POST("/api40/Message/GetTopOneMessage")
    Object getTopOneMessage(Continuation<? super ApiResponse<MessageFindItemVo>> continuation);

    //出行人列表
    @POST("/api40/CrmMember/SearchMemberGuestList")
    @FormUrlEncoded
    Object getTravelList(@Field("memberID") String memberID, Continuation<? super ApiResponse<List<PassengerInfo>>> continuation);

    //根据会员获取现金存款信息
    @POST("/api40/Coupons/GetCebCashDepositByMemberID")
    @FormUrlEncoded
    Object getUserInfoByMemberID(@Field("MemberID") String MemberID, Continuation<? super ApiResponse<UserInfoVo>> continuation);

    //签证频道banner
    @POST("/api40/element/GetElementSpaceForVisa")
    @FormUrlEncoded
    Object getVisaBannerList(@Field("cityId") int cityId, @Field("channelTypeid") String channelTypeid,
                             @Field("type") String type, @Field("space") String space,
                             Continuation<? super ApiResponse<ElementSpaceBean>> continuation);

    //签证目的地
    @POST("/api40/element/GetVisaListByKeyWord")
    @FormUrlEncoded
    Object getVisaDestination(@Field("cityId") int cityId, @Field("channelTypeid") String channelTypeid,
                              @Field("type") String type, @Field("space") String space,
                              Continuation<? super ApiResponse<List<LorveToBean>>> continuation);

    //签证优惠
    @POST("/api40/element/GetElementSpaceForVisa")
    @FormUrlEncoded
    Object getVisaPreferential(@Field("cityId") int cityId, @Field("channelTypeid") String channelTypeid,
                               @Field("type") String type, @Field("space") String space,
                               Continuation<? super ApiResponse<ElementSpaceBean>> continuation);

    //精彩旅程详情
    @POST("api40/HomePage/GetWonderfulTravel")
    @FormUrlEncoded
    Object getWonderfulTravel(@Field("TravelId") int TravelId, Continuation<? super ApiResponse<WonderfulVideoInfo>> continuation);

    //精彩旅程列表
    @POST("api40/HomePage/GetWonderfulTravelList")
    @FormUrlEncoded
    Object getWonderfulTravelList(@Field("PageIndex") int PageIndex, @Field("PageSize") int PageSize,
                                  Continuation<? super ApiResponse<WonderfulTravelList>> continuation);

    //是否开启现金存款
    @POST("/api40/Coupons/IsOpenCebCashDeposit")
    Object isOpenCebCaseDeposit(Continuation<? super ApiResponse<Object>> continuation);

    //预订下单
    @POST("/api40/Booking/Reserve")
    Object orderBookingToPay(@Body JSONObject jsonObject, Continuation<? super ApiResponse<OrderBookingResultVo>> continuation);

    //查询出行人列表
    @POST("/api40/CrmMember/SearchMemberGuestList")
    @FormUrlEncoded
    Object searchMemberGuestList(@Field("memberID") String memberID, @Field("isJingWai") boolean isJingWai,
                                 Continuation<? super ApiResponse<List<PassengerInfo>>> continuation);

    //团队产品价格日历（按产品）
    @POST("/api40/Group/Select_GroupProductPriceCalendar_ByProductID")
    @FormUrlEncoded
    Object selectGroupProductPriceCalendarByProductID(@Field("ProductID") String ProductID,
                                                      Continuation<? super ApiResponse<GroupProductDetailCalendarPriceVo.DataBean>> continuation);

    //订单评价
    @POST("/api40/Group/Select_OrderEvaluate_ByProductID")
    @FormUrlEncoded
    Object selectOrderEvaluateByProductID(@Field("ProductID") String ProductID, @Field("Page") int Page,
                                          @Field("TakeCount") int TakeCount,
                                          Continuation<? super ApiResponse<GroupProductDetailEvaluateVoInfo.DataBean>> continuation);

    //自由行产品优惠列表
    @POST("/api40/Tour/Select_ProductPreferential_List_ByProductID")
    @FormUrlEncoded
    Object selectProductPreferentialList_ByProductID(@Field("ProductID") String ProductID,
                                                     Continuation<? super ApiResponse<GroupProductDetailDiscountListVo.DataBean>> continuation);

    //产品点评
    @POST("/api40/Group/Select_Review_ByProductID")
    @FormUrlEncoded
    Object selectReviewByProductID(@Field("ProductID") String ProductID,
                                   Continuation<? super ApiResponse<GroupProductDetailReviewVo.DataBean>> continuation);

    //团期价格
    @POST("/api40/Group/Select_GroupPrice_ByGroupID")
    @FormUrlEncoded
    Object select_GroupPrice_ByGroupID(@Field("GroupID") String GroupID,
                                       Continuation<? super ApiResponse<GroupPriceDateInfoVo.DataBean>> continuation);

    //按出发日期获取团期价格列表
    @POST("/api40/Group/Select_GroupPrice_List_ByProductIDAndDate")
    @FormUrlEncoded
    Object select_GroupPrice_List_ByProductIDAndDate(@Field("ProductID") String ProductID,
                                                     @Field("DepartDate") String DepartDate,
                                                     Continuation<? super ApiResponse<GroupPriceDateInfoListVo.DataBean>> continuation);

    //订单优惠列表
    @POST("/api40/Group/Select_OrderPreferential_List")
    Object select_OrderPreferential_List(@Body OrderDiscountsRequest orderDiscountsRequest,
                                         Continuation<? super ApiResponse<GroupDetailDatePriceDiscountListVo.DataDTO>> continuation);

    //修改地址
    @POST("/api40/MyAccount/UpdateMemberAddr")
    Object updateAddressInfo(@Body AddressInfo addressInfo, Continuation<? super ApiResponse<Boolean>> continuation);

    //修改密码（旧密码）
    @POST("/api40/CrmMember/ModifyMemberPassword")
    @FormUrlEncoded
    Object updatePassWord(@Field("memberID") String memberID, @Field("password") String password,
                          @Field("newPassWord") String newPassWord, Continuation<? super ApiResponse<Object>> continuation);

    //修改出行人
    @POST("/api40/CrmMember/ModifyMemberGuest")
    Object updateTravePerson(@Body PassengerInfo passengerInfo, Continuation<? super ApiResponse<Boolean>> continuation);

    //上传图片
    @POST("/api40/Image/AddPicList")
    Object uploadDrawBackPic(@Body UploadRequestBody uploadRequestBody, Continuation<? super ApiResponse<List<String>>> continuation);

}
