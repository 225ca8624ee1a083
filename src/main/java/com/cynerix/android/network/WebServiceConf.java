/*
 * Central table of web-service addresses for the Android client. Every field is a public static
 * final String, and the class has no methods and no mutable state. Most values are relative paths
 * that start with an API version segment such as /api40 or /api35 and can be appended to the host
 * in BASE_URL. Others are complete http or https addresses of web pages or outside services that
 * stand on their own. Each field is a compile-time constant, so the compiler copies the literal
 * into every class that reads it.
 */
package com.cynerix.android.network;

/**
 * The class declares no constructor, so Java supplies the implicit public one, but an instance
 * holds nothing beyond the static fields. String constants initialised from literals are inlined
 * into each reading class at compile time. After a value here changes, every class that uses it
 * must be recompiled, or it keeps sending the old text.
 */
public class WebServiceConf {

    public static final String BASE_URL = "https://app.tour-agency.example";

    /**
     * Pairs with URL_BOUNS_GETINFO_LIST further down. Both sit under /api40/CrmMember and differ
     * only in the last segment: this one ends in the Account operation, the other in the
     * DetailRecord operation.
     */
    public static final String URL_BOUNS_GETINFO = "/api40/CrmMember/GetMemberCreditAccountForAll";

    /**
     * The version and controller segments are written out in full in each literal. This path
     * spells its segment as lowercase 'flight', while the notice and international flight paths
     * use 'Flight'. Java compares strings exactly, so any code that matches a path with equals
     * must use the spelling stored here.
     */
    public static final String URL_AIR_TICKET_HOT_CITY = "/api40/flight/getQueryFlightLowPrice";
    /**
     * URL_AIR_TICKET_CONFIGURATION
     * 优化机票的接口
     * */
    public static final String URL_AIR_TICKET_CONFIGURATION = "/api40/flight/getFlightLableInfo";


    // 检查是否可以提交机票信息
    public static final String URL_IS_CAN_BOOK_AIR_TICK = "/api40/flight/checkUrlState";
    /**
     * A complete http page address rather than a relative path, so it is used as is. Prefixing it
     * with BASE_URL would give a string holding two schemes.
     */
    public static final String URL_AIR_TICKET_SEARCH_RESULT = "http://m.tour-agency.example/flight/list.html";
    /**
     * A full page address on the same host as URL_AIR_TICKET_SEARCH_RESULT; only the file name
     * differs. Code choosing between the two list pages picks one of these constants and does not
     * build the path.
     */
    public static final String URL_AIR_TICKET_SEARCH_RESULT_NATIONAL = "http://m.tour-agency.example/flight/internationlist.html";
    public static final String URL_AIR_TICKET_MESSAGE_GETMESSAGELIST = "/api40/Flight/getFlightNotices";


    /**
     * This path and URL_AIR_TICKET_INTER_DISCOUNT share everything except the Min suffix. They are
     * two separate operations, and neither can be derived from the other by trimming or appending
     * text.
     */
    public static final String URL_AIR_TICKET_INTER_PRICE_MIN = "/api40/Flight/GetInternationalSpecialPriceFlightMin";
    public static final String URL_AIR_TICKET_INTER_DISCOUNT = "/api40/Flight/GetInternationalSpecialPriceFlight";
    public static final String URL_AIR_TICKET_INTERNATION_CONFIGURATION = "/api40/Flight/GetDomesticCityInfo";

    /**
     * The 'search' segment is lowercase here, while URL_GET_PRODUCT_LIST and most other search
     * paths use 'Search'. Each constant carries its own spelling.
     */
    public static final String URL_SEARCH_AIR_TICKET = "/api40/search/Select_FlightCities_ByLabelIds";
    public static final String URL_ADD_SALE_OPPORTUNITY = "/api40/CrmMember/AddSaleOpportunity";

    /**
     * The ELONG_ and URL_*_Elong_* hotel constants use both 'Hotel' and 'hotel' segments. Each one
     * is a complete relative path, not a suffix of a shared hotel base, so a change to one path
     * leaves the others as they are.
     */
    public static final String ELONG_HOTEL_CITY_LIST = "/api40/Hotel/GetHotelCityList"; //酒店城市列表

    public static final String ELONG_HOTEL_GET_CITY_INFO = "/api40/Hotel/GetDestinationByLocation"; //根据位置获取酒店目的地

    public static final String ELONG_HOTEL_SEARCH_BY_CITY_NAME = "/api40/hotel/GetSearchInfoByCityName"; //根据城市名搜索酒店

    public static final String ELONG_HOTEL_SEARCH_BY_KEYWORDS = "/api40/hotel/GetSearchInfoByKeyword"; //根据关键字搜索酒店

    public static final String URL_GET_Elong_Hotel_Detail_GetHotelDetail = "/api40/Hotel/GetHotelDetail"; //酒店详情

    public static final String URL_GET_Elong_Hotel_Detail_GetRecommendHotelList = "/api40/Hotel/GetRecommendHotelList"; //推荐酒店列表

    public static final String URL_Post_Elong_Hotel_CheckCard = "/api40/Hotel/ValidateCreditCard"; //校验信用卡

    /**
     * Grouped with the hotel constants by name, but the value routes through the Payment
     * controller. The literal, not the constant's name or position, decides which endpoint is
     * reached.
     */
    public static final String URL_Post_Elong_Hotel_DanBaoPay = "/api40/Payment/ElongHotelOrderPay"; //酒店担保支付

    public static final String HOTEL_CHANNEL_CITY_LIST = "/api40/Element/GetHotCityList"; //酒店频道热门城市

    public static final String HOME_NEW_GET_HOMEPAGE_CONTENT = "/api40/HomePage/GetHomePageContent"; //获取首页内容

    public static final String HOME_PAGE_DEPT_CITY = "/api40/HomePage/GetDepartCityList"; //首页出发城市列表

    public static final String HOME_PAGE_HOT_CITY = "/api40/HomePage/GetHomePageDestination"; //首页目的地

    public static final String PAGE_SPACE_PRODUCT_LIST = "/api40/HomePage/GetPageSpaceProductList"; //空间产品列表

    /**
     * This api35 check path and URL_GET_VALIDATE_COMMON, its api35 send counterpart, are separate
     * from two api40 pairs. Those pairs are URL_SEND_MEMBER_MOBILE_VERIFY_CODE with
     * URL_CHECK_VALIDATE_4, and the login and register pair further down. The version segment is
     * part of each literal, so moving a call to another version means choosing a different
     * constant.
     */
    public static final String URL_CHECK_MOBILE_VERIFY_CODE = "/api35/Member/CheckMemberMobileVerifyCodeNew";  //验证短信字码

    public static final String URL_TO_HOUSE = "/api35/Member/SaveAoYouComeHomeInfo";      //回家

    public static final String URL_GET_APP_VERSION = "/api40/AppVersion/GetAppVersion"; //获取app最新

    public static final String URL_BARGAIN_SHARE = "/api35/Order/ShareBargainCallBack"; //砍价

    public static final String URL_GET_VALIDATE_COMMON = "/api35/Member/SendMemberMobileVerifyCodeNew";   //发送短信验证码：1.注册账号。2.设置支付免密码 3.修改手机号 4.修改支付密码

    public static final String URL_SEND_VALIDATE = "/api40/CrmMember/SendMemberMobileVerifyCodeByType";   //非注册接口

    public static final String URL_SEND_MEMBER_MOBILE_VERIFY_CODE = "/api40/CrmMember/SendMemberMobileVerifyCode"; //发送短信验证码

    public static final String URL_CHECK_VALIDATE_4 = "/api40/CrmMember/ValidMemberMobileVerifyCode";   //验证短信验证码

    /**
     * Unlike most relative paths in this class, this one has no leading slash. BASE_URL has no
     * trailing slash either, so the separator must come from the code that builds the full
     * address.
     */
    public static final String URL_GET_VERIFICATION_CODE = "api40/CrmMember/GetVerificationCode"; //获取验证码

    /**
     * Same form as URL_GET_VERIFICATION_CODE, with no leading slash before api40.
     */
    public static final String URL_GET_VERIFICATION_CODE_IMG = "api40/CrmMember/GetVerificationCodeImg"; //获取验证码图片

    public static final String URL_CHECK_PHONE = "/api40/CrmMember/ValidMemberMobileIsExist";

    /**
     * The original and New login paths are kept as separate constants, and so are the two
     * password-free login paths below. Deleting either member of a pair stops every class that
     * still names it from compiling.
     */
    public static final String URL_MEMBER_LOGIN = "/api40/CrmMember/MemberLogin";  //登陆

    public static final String URL_MEMBER_LOGIN_NEW = "/api40/CrmMember/MemberLoginNew";  //登陆新

    public static final String URL_FREE_LOGIN = "/api40/CrmMember/DynamicLogin";   //免密码登录

    public static final String URL_FREE_LOGIN_NEW = "/api40/CrmMember/DynamicLoginNew";   //免密码登录

    public static final String URL_MEMBER_LOGIN_BY_GETUI_ONE_CLICK = "/api40/CrmMember/MemberLoginByGeTuiOneClick";   //一键登录接口

    public static final String URL_REGISTEREDMEMBER = "/api40/CrmMember/RegisteredMember";   //注册接口

    public static final String URL_GET_PUBLICKEY = "/api40/CrmMember/GetRsaPubKey";  //获取公匙

    public static final String URL_GET_CRM_MEMBER_BLACK_LIST = "/api40/CrmMember/GetBlackList"; //获取黑名单

    public static final String URL_GET_APP_SHARE_CLIENT_CONFIG = "/api40/CrmMember/GetAppShareClientConfig"; //获取分享配置

    public static final String URL_SHOP_LIST = "/api40/Coupons/GetMerchantViewList"; //好店联盟列表

    public static final String URL_SUBMIT_APPLY_INVOICE = "/api40/EInvoice/ApplyEleInvoice";//电子发票申请提交

    public static final String URL_GET_INVOICE_PARAM = "/api40/EInvoice/QueryEleInvoiceStaus";//电子发票信息查询

    public static final String URL_GET_INVOICE_TYPE = "/api40/EInvoice/QueryEleInvoiceType";//电子发票状态类型查询

    public static final String URL_RIGHT = "/api40/CrmMember/RegistMember";  //权益单页面

    public static final String URL_COUPON_DETAIL_BYID = "/api40/Coupons/GetCouponDetailByCouponId";  //新电子券

    public static final String URL_ADD_coupon = "/api40/Payment/AddVoucherForApp";  //添加电子券

    public static final String URL_COUPON_GET_ONE = "/api40/Coupons/GetOneCoupon";  //领取电子券

    public static final String URL_GET_COUPONDETAIL_INFO = "/api40/Coupons/GetCouponDetailInfoViewListByMemberId";  //获取会员电子券列表

    public static final String URL_GET_TOTALMONEY_INFO = "/api40/Coupons/GetCouponsTotalMoneyByMemberId";  //获取会员电子券总金额

    public static final String URL_COUPON_DETAIL_IS_FIRST_COMEIN = "/api40/Coupons/IsFirstGetCoupon";  //首次使用电子券

    public static final String URL_RIGHT_NEW = "/api40/Fuse/FuseFunction";  //权益单页面

    public static final String URL_GET_COMBINED_PRE_RESERVE_VIEW = "/api40/Booking/GetCombinedPreReserveView";      //组合订单

    public static final String URL_GET_GROUP_BOOK_CONTRACT_V2 = "/api40/Contract/GetGroupBookContractV2";      //跟团预定合同

    public static final String URL_GET_USER_INFO_BY_MEMBERID = "/api40/Coupons/GetCebCashDepositByMemberID";  //获取光大现金权益用户信息

    public static final String URL_COUPON_DETAIL_IS_FIRST_COMEIN_SAVE_NAME = "/api40/Coupons/SaveMemberInfo";  //保存名字

    public static final String URL_BRAND_DETAIL = "/api40/Coupons/GetBrandViewByID";  //品牌详情

    public static final String URL_SHOP_Detail = "/api40/Coupons/GetMerchantDetailViewByID";  //好店联盟单个详情

    public static final String URL_BRAND_LIST = "/api40/Coupons/GetBrandViewList";  //品牌联盟列表

    public static final String URL_COUPON_GET_BRANDID = "/api40/Coupons/GetActivityDetailViewByID";  //通过品牌id获取单个品牌详情

    public static final String URL_CHECK_MORE_COUPON = "/api40/Coupons/GetCouponCenterEntrance";  //更多权益

    public static final String URL_GET_LATEST_VERSION_NEW = "/api35/BaseInfo/GetLatestVersion";  //获取最新版本号-新

    public static final String URL_VALID_VERIFY_CODE_FOR_LOGIN_AND_REGISTER = "/api40/CrmMember/ValidVerifyCodeForLoginAndRegister";  //注册登入时验证验证码

    public static final String URL_SEND_VERIFY_CODE_FOR_LOGIN_AND_REGISTER = "/api40/CrmMember/SendVerifyCodeForLoginAndRegister";  //注册登入时发送验证码

    public static final String URL_GET_CITY_INFO_BY_LOCATION = "/api40/HomePage/GetDepartCityByLocation"; // 根据用户当前位置返回用户当前位置最近的出发城市信息

    public static final String URL_UPLOAD_USER_INFO = "/api40/Coupons/RecordCebCashDeposit";  //上传光大现金权益用户信息

    public static final String URL_GET_UNNION_PAY_TN = "/api35/UnionPay/GetUnionPayTn";  //获取银联TN

    public static final String URL_CEB_CASH_DEPOSIT_IS_OPEN = "/api40/Coupons/IsOpenCebCashDeposit";  //判断是否已经开通光大权益工厂

    /**
     * The test and online variants of each bank address are both held here as complete https URLs.
     * Nothing in this class selects between them; the choice belongs to whichever code reads one
     * of the pair.
     */
    public static final String URL_CEB_CASH_DEPOSIT_TEST = "https://testopen.cebbank.com/externalres/index.html"; //光大领券地址—测试

    public static final String URL_CEB_CASH_DEPOSIT_ONLINE = "https://open.cebbank.com/externalres/index.html"; //光大领券地址—线上

    /**
     * The query string is fixed inside the literal and differs from the online variant only in its
     * Data value. A '?' is already present, so any further parameter must be appended after '&'.
     */
    public static final String URL_CEB_ABROAD_AND_CARD_TEST = "https://testopen.cebbank.com/product/index.html?ChannelType=EApply&Data=103&CardType=CGJK"; //光大办信用卡地址—测试

    public static final String URL_CEB_ABROAD_AND_CARD_ONLINE = "https://open.cebbank.com/product/index.html?ChannelType=EApply&Data=travelpartner&CardType=CGJK"; //光大办信用卡地址—线上

    /**
     * Ends with '?', so it serves as the prefix of a query string. Appending "a=1&b=2" gives the
     * page address followed by ?a=1&b=2. An extra '?' in front of the parameters would end up
     * inside the query itself.
     */
    public static final String URL_CEB_WEB_Show_url = "https://yaoyao.cebbank.com/LifePayment/wap/apph5/index.html?"; //光大网页地址—线上

    /**
     * The existence check, login, bind and unbind paths for third-party accounts all live under
     * /api40/CrmMember. Only their final segment tells them apart.
     */
    public static final String URL_CHEEK_BING = "/api40/CrmMember/ValidMemberThirdpartyExist"; //判断是否已绑定

    public static final String URL_WECHAT_LOGIN = "/api40/CrmMember/ValidThirdpartyLoginInfo"; //微信及其他登录接口

    public static final String URL_WECHAT_BING = "/api40/CrmMember/AddMemberThirdpartyLoginInfo"; //微信及其他绑定接口

    public static final String URL_WECHAT_UNBING = "/api40/CrmMember/DeleteMemberThirdpartyLoginInfo"; //微信及其他解绑接口

    public static final String URL_CEB_WEB_TOKEN = "/api40/CebBank/GetAccessToken"; //光大webtoken

    /**
     * The bounce-screen and open-screen advertisements come from two distinct HomePage paths
     * rather than one path with a parameter.
     */
    public static final String URL_GET_BOUNCE_SCREEN_ADV = "/api40/HomePage/GetBounceScreenAdvertisement"; //获取弹屏广告

    public static final String URL_GET_OPEN_SCREEN_ADV = "/api40/HomePage/GetOpenScreenAdvertisement"; //获取开屏广告

    public static final String URL_BOUNS_GETINFO_LIST = "/api40/CrmMember/GetMemberCreditDetailRecordForAll";

    public static final String URL_POST_CRMINVOICE_ASSOCIATE_QUERYASYNC = "/api40/MyAccount/PostCrmInvoiceAssociateQueryAsync"; //POST付款关联的历史发票申请记录（异步联想查询）

    /**
     * Holds the same literal as URL_SEARCH_MEMBER_GUEST_LIST, so either name reaches the same
     * endpoint. They are still separate constants, and editing one value leaves the other on the
     * old path.
     */
    public static final String URL_PASSENGER_TRAVELER_PERSON = "/api40/CrmMember/SearchMemberGuestList"; //常用旅客管理人列表

    public static final String URL_SEARCH_MEMBER_GUEST_LIST = "/api40/CrmMember/SearchMemberGuestList"; //常用旅客管理人

    public static final String URL_PASSENGER_TRAVELER_PERSON_INFO = "/api40/CrmMember/GetMemberGuest"; //获取单个常用旅客信息

    /**
     * The single-guest lookup has an original and a New path that coexist. Each is a separate
     * constant, so callers opt into the New one explicitly.
     */
    public static final String URL_PASSENGER_TRAVELER_PERSON_INFO_NEW = "/api40/CrmMember/GetMemberGuestNew"; //获取单个常用旅客信息 新

    public static final String URL_PASSENGER_TRAVELER_UPDATE_PERSON_INFO = "/api40/CrmMember/ModifyMemberGuest"; //修改常用旅客信息

    public static final String URL_PASSENGER_ADD_TRAVELER_PERSON_INFO = "/api40/CrmMember/AddMemberGuestForMemberID"; //添加常用旅客信息

    /**
     * Placed among the traveler constants, but the value sits under MyAccount, beside the address
     * list, add and update paths defined later.
     */
    public static final String URL_PASSENGER_DELETE_ADDRESSS_PERSON = "/api40/MyAccount/DeleteMemberAddr"; //删除常用收件人联系人信息

    /**
     * The 'crmmember' segment is lowercase here and in URL_PASSENGER_INVOICE_ID_TYPE, while most
     * member paths spell it CrmMember. Each literal is sent exactly as written.
     */
    public static final String URL_PASSENGER_TRAVEL_ID_TYPE = "/api40/crmmember/GetTravelTypeInfo"; //获得旅客身份证类型

    public static final String URL_PASSENGER_INVOICE_ID_TYPE = "/api40/crmmember/GetTypeInfo"; //获得证件类型

    /**
     * The cebpay paths share the /api40/cebpay prefix, written out in each literal. The first-time
     * and repeat quick-payment operations are separate constants, so the caller chooses between
     * URL_PAYMENT_CEB_QUICKPAYMENT and URL_PAYMENT_CEB_QUICKPAYMENTWITHSMS.
     */
    public static final String URL_PAYMENT_CEB_GETCERTCARDVIEW = "/api40/cebpay/GetCertCardView";  //快捷支付绑定银行卡列表

    public static final String URL_PAYMENT_CEB_QUICKPAYMENT = "/api40/cebpay/QuickPayment";  //首次快捷支付（第一步点击确认支付后生效）

    public static final String URL_PAYMENT_CEB_QUICKPAYMENTWITHSMS = "/api40/cebpay/QuickPaymentWithSMS";  //二次及以上快捷支付（第一步点击确认支付后生效）

    public static final String URL_PAYMENT_CEB_QUICKPAYMENTSIGNNING = "/api40/cebpay/QuickPaymentSignning";  //二次及以上签约协议

    public static final String URL_PAYMENT_CEB_ISOPENKJQY = "/api40/cebpay/QuerySigningInformation";  //查询当前卡是否签约

    public static final String URL_PAYMENT_CEB_RESENDDYNAMICCIPHER = "/api40/cebpay/ResendDynamicCipher";  //重新发送动态验证码

    public static final String URL_PASSENGER_INVOICE_PERSON = "/api40/MyAccount/GetMemberInvoiceList"; //常用发票人列表

    public static final String URL_PASSENGER_INVOICE_PERSON_ADD = "/api40/MyAccount/AddMemberInvoice"; //添加常用发票人

    public static final String URL_PASSENGER_INVOICE_PERSON_UPDATE = "/api40/MyAccount/UpdateMemberInvoice"; //修改常用发票人

    /**
     * The element paths in this block use a lowercase 'element' segment.
     * URL_NATIONAL_SHOP_CHANNEL_8 later uses 'Element', so an exact string comparison treats the
     * two spellings as different values.
     */
    public static final String URL_GET_HOME_DEPART_CITY = "/api40/element/GetCityInfos"; //获取首页常用城市列表

    public static final String URL_GET_HOME_PRODUCT_SPACE_GUID = "/api40/element/GetProductBySpaceGuid"; //根据空间guid获取产品列表

    public static final String URL_GET_VISA_PRODUCT_SPACE_GUID = "/api40/element/GetProductBySpaceForApp"; //获取签证产品列表

    public static final String URL_GET_HOME_VISA = "/api40/element/GetVisa"; //获取签证搜索

    public static final String URL_GET_HOME_VISA_ALL = "/api40/element/GetVisaAll"; //获取全部上架中的可搜索的签证国家及目的地

    public static final String URL_VISA_DESTINATION = "/api40/element/GetVisaListByKeyWord"; //根据关键字获取签证目的地

    public static final String URL_GET_HOME_CAPITAL_CITY = "/api40/element/GetCityRelationShip"; //获取首都

    public static final String URL_PASSENGER_ADDRESSS_PERSON = "/api40/MyAccount/GetMemberAddr"; //常用收件人联系人信息列表

    public static final String URL_PASSENGER_ADDRESS_PERSON_ADD = "/api40/MyAccount/AddMemberAddr"; //添加常用收件人联系人信息

    public static final String URL_PASSENGER_ADDRESS_PERSON_UPDATE = "/api40/MyAccount/UpdateMemberAddr"; //修改常用收件人联系人信息

    public static final String URL_BOOKING_RESERVE = "/api40/Booking/Reserve"; //预定提交

    /**
     * The collection and history paths from here to URL_GET_MYAOYOU_HISTORY keep a leading slash.
     * The like and share paths that follow under the same UserCollection controller do not.
     */
    public static final String URL_CHECK_USER_COLLECTION = "/api40/UserCollection/CheckUserCollection"; //检查是否是用户已收藏的文章

    public static final String URL_ADD_MYAOYOU_COLLECTION = "/api40/UserCollection/AddUserCollection"; //用户收藏文章

    public static final String URL_GET_MYAOYOU_COLLECTION = "/api40/UserCollection/Select_UserCollection_ByMemberId"; //获取用户收藏文章

    public static final String URL_GET_MYAOYOU_COLLECTION_DELETE_BY_LIST = "/api40/UserCollection/DelUserCollection"; //删除收藏项

    public static final String URL_GET_MYAOYOU_COLLECTION_DELETE_ALL = "/api40/UserCollection/Delete_UserCollection_ByMemberId"; //清空收藏

    public static final String URL_ADD_MYAOYOU_HISTORY = "/api40/UserCollection/AddUserRecord"; //添加用户浏览历史

    public static final String URL_GET_MYAOYOU_HISTORY = "/api40/UserCollection/Select_UserRecord_ByMemberId"; //获取用户浏览历史文章

    /**
     * From here through URL_GET_LIKED, the UserCollection paths start with api40 and no slash.
     * Unlike the collection paths just above, they cannot be appended straight onto BASE_URL
     * without adding a separator.
     */
    public static final String URL_ADD_USER_LIKE_RECORD = "api40/UserCollection/AddUserLikeRecord"; //点赞接口

    public static final String URL_DELETE_USER_LIKE_RECORD = "api40/UserCollection/DeleteUserLikeRecord"; //取消点赞接口

    public static final String URL_ADD_USER_SHARE_RECORD = "api40/UserCollection/AddUserShareRecord"; //分享记录接口

    public static final String URL_GET_SHARE_COUNT = "api40/UserCollection/ShareCount"; //获取分享数接口

    public static final String URL_GET_LIKE_COUNT = "api40/UserCollection/LikeCount"; //获取点赞数接口

    public static final String URL_GET_LIKED = "api40/UserCollection/Liked"; //获取是否点赞接口

    /**
     * The destination paths share a distinct 'element_Destination' controller segment, separate
     * from the plain 'element' paths. The original and group variants of the parent-space lookup
     * are two different operations.
     */
    public static final String DESTINATION_TXT = "/api40/element_Destination/GetElementSpaceKeyWord"; //获取目的地顶部筛选条件

    public static final String DESTINATION_IMG = "/api40/element_Destination/GetAdSpaceByParentGuid"; //获取目的地广告图

    public static final String DESTINATION_INDEX = "/api40/element_Destination/GetParentSpace"; //获取分类子空间

    public static final String DESTINATION_INDEX_NEW = "/api40/element_Destination/GetParentSpaceGroup"; //获取分类子空间新

    public static final String URL_GET_GROUP_PRE_RESERVE_VIEW = "/api40/Booking/GetGroupPreReserveView"; //跟团预定View

    /**
     * Holds the same literal as URL_SEARCH_NATION_DEST_RECOMM further down. The two constants
     * reach one endpoint under different names.
     */
    public static final String URL_GET_REGION_LIST_INFO = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid"; //获取区域筛选信息

    /**
     * URL_DRAWBACK_BANNER, URL_GET_ADV_FORAPP and URL_CHANNEL_ADV hold this exact literal.
     * URL_NATIONAL_SHOP_CHANNEL_8 differs only by a capital E in 'Element', so String.equals
     * treats it as a different value.
     */
    public static final String URL_GET_SPACE_ELEMENT = "/api40/element/GetElementSpace"; //获取空間

    public static final String URL_GET_FREE_PRE_RESERVE_VIEW = "/api40/Booking/GetFreePreReserveView"; //自由行预订页

    /**
     * The view and complete operations for non-real-time orders share the BookingOrder controller.
     * This keeps them apart from the PreReserveView paths under Booking.
     */
    public static final String URL_GET_NOT_REAL_TIME_ORDER_VIEW = "/api40/BookingOrder/GetNotRealTimeOrderView"; //获取非实时订单内容

    public static final String URL_COMPLETE_NOT_REAL_TIME_ORDER = "/api40/BookingOrder/CompleteNotRealTimeOrder"; //提交非实时订单

    /**
     * The free simple, group simple, plain group and package contract paths here, together with
     * GetGroupBookContractV2 defined earlier, are five separate endpoints. None is built from
     * another at run time.
     */
    public static final String URL_GET_FREE_BOOK_CONTRACT_SIMPLE = "/api40/Contract/GetFreeBookContractSimple"; //自由行预定合同

    public static final String URL_GET_GROUP_BOOK_CONTRACT_SIMPLE = "/api40/Contract/GetGroupBookContractSimple"; //跟团预定合同

    public static final String URL_GET_GROUP_BOOK_CONTRACT = "/api40/Contract/GetGroupBookContract"; //跟团预定合同

    public static final String URL_GET_PACKAGE_BOOK_CONTRACT = "/api40/Contract/GetPackageBookContract"; //打包预定合同

    public static final String URL_GET_VISA_ORDER_COUNT = "/api40/VisaStatusForWap/GetVisaOrderCount"; //获取签证订单数量

    /**
     * The search page and channel search for the Qiang feature share the /api40/Qiang prefix but
     * name different operations.
     */
    public static final String URL_QIANG_SEARCH = "/api40/Qiang/Search"; //抢抢看搜索页面

    public static final String URL_QIANG_CHANNEL = "/api40/Qiang/ChannelSearch"; //抢抢看频道搜索

    public static final String URL_SEARCH_CONDITION_LIST_CONTAIN_QYH = "/api40/Search/Select_IndexHome"; // 获取品牌联盟 及自由行相关的筛选条件（城市列表）

    public static final String SELECT_RECOMMEND_PRODUCT_LIST = "/api40/Group/Select_RecommendProduct_List"; //跟团 查询推荐的产品列表

    public static final String SELECT_GROUP_PRODUCT_DETAILS = "/api40/Group/GetProductDetails"; //获取跟团产品详情

    public static final String SELECT_GROUP_PRODUCT_JOURNEY_DETAILS = "/api40/Group/GetProductJourneyDetails"; //跟团新接口整合日程基础数据和合同

    /**
     * There are two group price-calendar paths. This one carries the ByProductID suffix;
     * GROUP_PRODUCT_DETAIIL_PRICE_CALENDAR does not, so they reach different operations.
     */
    public static final String SELECT_GROUP_PRODUCT_PRICE_CALENDAR_BY_PRODUCT_ID = "/api40/Group/Select_GroupProductPriceCalendar_ByProductID"; //跟团价格日历

    public static final String GROUP_PRODUCT_DETAIIL_PRICE_CALENDAR = "/api40/Group/Select_GroupProductPriceCalendar"; //跟团价格日历

    public static final String SELECT_REVIEW_BY_PRODUCT_ID = "/api40/Group/Select_Review_ByProductID"; //获取旅游产品的评论列表

    /**
     * Select_OrderEvaluate_ByProductID, Select_Review_ByProductID, Select_OrderPreferential_List,
     * Select_RecommendProduct_List and Select_ProductPreferential_List_ByProductID each exist
     * under both Group and Tour. Picking the wrong constant reaches the same operation for the
     * other product kind.
     */
    public static final String SELECT_ORDER_EVALUATE_BY_PRODUCT_ID = "/api40/Group/Select_OrderEvaluate_ByProductID"; //获取旅游产品的评论列表-获取相关评论数
    public static final String SELECT_GROUP_PRICE_LIST_BY_PRODUCT_ID_AND_DATE = "/api40/Group/Select_GroupPrice_List_ByProductIDAndDate"; //查询产品某一天所有收费标准的列表

    public static final String SELECT_GROUP_PRICE_BY_GROUP_ID = "/api40/Group/Select_GroupPrice_ByGroupID";  //根据组合号查询收费标准

    public static final String SELECT_GROUP_PRODUCT_BY_PRODUCT_ID = "/api40/Group/Select_GroupProduct_ByProductID"; //查询一个跟团产品的详细信息

    /**
     * The Tour counterpart of SELECT_ORDER_EVALUATE_BY_PRODUCT_ID; only the controller segment
     * differs.
     */
    public static final String SELECT_LOCAL_PLAY_ORDER_EVALUATE_BY_PRODUCT_ID = "/api40/Tour/Select_OrderEvaluate_ByProductID";  //同城玩工厂 获取旅游产品的评论列表-获取相关评论数

    public static final String SELECT_TOUR_REVIEW_BY_PRODUCT_ID = "/api40/Tour/Select_Review_ByProductID";  //同城玩工厂 获取旅游产品的评论列表

    public static final String SELECT_TOUR_ORDER_PREFERENTIAL_LIST = "/api40/Tour/Select_OrderPreferential_List"; //查询非实时订单 可用的 促销、电子券、红包、旅行币

    public static final String SELECT_TOUR_PRODUCT_PRICE_CALENDAR_BY_PRODUCT_ID = "/api40/Tour/Select_TourProductPriceCalendar_ByProductID"; //同城玩工厂 日历

    public static final String SELECT_TOUR_PRODUCT_BY_PRODUCT_ID = "/api40/Tour/Select_TourProduct_ByProductID"; //查询一个同城玩产品详情

    public static final String SELECT_ORDER_PREFERENTIAL_LIST = "/api40/Group/Select_OrderPreferential_List"; //查询可用 促销、红包、旅行币

    public static final String SELECT_TOUR_PRODUCT_PREFERENTIAL_LIST_BY_PRODUCT_ID = "/api40/Tour/Select_ProductPreferential_List_ByProductID"; //根据产品查询产品可用的促销列表（含活动、优惠券）

    public static final String SELECT_PRODUCT_PREFERENTIAL_LIST_BY_PRODUCT_ID = "/api40/Group/Select_ProductPreferential_List_ByProductID"; //跟团 根据产品查询产品可用的促销列表（含活动、优惠券）

    public static final String SELECT_PRODUCT_PRICE_TYPE_DETAIL_BY_PRODUCT_ID_AND_PRICE_ID = "/api40/Tour/Select_ProductPriceTypeDetail_ByProductIDAndPriceID"; //同城玩工厂 查询套餐里面价格类型详情

    public static final String SELECT_PRODUCT_PRICE_TYPE_GROUP_BY_PRODUCT_ID_AND_PRICE_ID = "/api40/Tour/Select_ProductPriceTypeGroup_ByProductIDAndPriceID"; //同城玩工厂 根据收费标准日期查询某天收费标准的价格类型分组

    public static final String SELECT_TOUR_RECOMMEND_PRODUCT_LIST = "/api40/Tour/Select_RecommendProduct_List"; //同城玩工厂 查询推荐的产品列表

    /**
     * This path and URL_GET_MEMBER_VAILD_COUPON still use the api35 version segment, unlike the
     * api40 payment and coupon paths that sit alongside them.
     */
    public static final String URL_GET_MEMBER_POINTS = "/api35/Member/GetMemberTotalPoint";     //查询当前会员所拥有的总预付分

    public static final String URL_GET_MEMBER_VAILD_COUPON = "/api35/Coupon/GetOrderCouponListOfUser";   //获取用户订单的可用优惠券信息列表

    public static final String URL_MESSAGE_GETMESSAGELIST = "/api40/Message/GetMessageList";   //顶部推送消息轮播

    public static final String URL_MESSAGE_GET_MESSAGE_LIST_NEW = "/api40/Message/GetMessageListNew";   //顶部推送消息轮播 新

    public static final String URL_MESSAGE_GETTOPONEMESSAGE = "/api40/Message/GetTopOneMessage";   //获取最新的一条单独信息

    /**
     * No leading slash before api40, unlike the other Message paths around it.
     */
    public static final String URL_MESSAGE_GET_MESSAGE_GROUP_LIST = "api40/Message/GetMessageGroupList";   //消息中心分组接口

    /**
     * The api35 message paths use a Message controller distinct from the api40 one above.
     * URL_MYMESSAGE_LIST and URL_AllMESSAGE name different operations.
     */
    public static final String URL_MYMESSAGE_LIST = "/api35/Message/GetNewMessageInfo";    //消息列表

    public static final String URL_AllMESSAGE = "/api35/Message/GetAllMessageInfo";    //消息列表

    public static final String URL_MYMESSAGE_STATISTICS = "/api35/Message/AddMessageHits";  //消息点击统计

    public static final String URL_MYMESSAGE_PIC = "/api35/Member/GetMemberHeadPicture";  //获取头像

    /**
     * The avatar upload goes through MyAccount, while single and multiple image uploads use the
     * image and Image controllers. These are three separate upload endpoints.
     */
    public static final String URL_UP_PIC_TO_NET = "/api40/MyAccount/MemberUploadAvatar"; //上传头像

    public static final String URL_UPLOAD_SINGLE_PIC = "/api40/image/AddOnlyPic"; //上传单张图片

    public static final String URL_MYAOYOU_COUPON = "/api40/Payment/GetOrderCouponListOfUseOrderForApp"; //优惠券

    public static final String URL_MYAOYOU_PRODUCT_LIST = "/api40/MyAccount/GetOrderForTop"; //获取首页订单列表10条

    public static final String URL_MYAOYOU_PRODUCT_LIST_GET_PAYID = "/api40/MyAccount/topay"; //转换成待付款类型返回

    public static final String URL_GET_ORDERCOUNT_INFO = "/api40/MyAccount/GetOrderCount"; //获取订单数量

    /**
     * A complete https page address on its own host. It is used as is and is never joined to
     * BASE_URL.
     */
    public static final String URL_SELF_ORDER = "https://m.tour-agency.example/tailor.html";

    /**
     * Carries a fixed cid parameter inside the literal. Any further parameter must be appended
     * with '&', because the '?' is already present.
     */
    public static final String URL_JINGWAI_WIFI = "https://m.tour-agency.example/single.html?cid=3187"; //境外wifi

    /**
     * The help and invitation pages are plain http URLs on several subdomains. They are
     * independent of BASE_URL, so a change to that host does not move them.
     */
    public static final String URL_HELP_EXPLAIN = "http://mmy.tour-agency.example/security.html"; //帮助 安全说明

    public static final String URL_HELP_LEVEL = "http://mmy.tour-agency.example/grade.html"; //帮助 会员等级

    public static final String URL_HELP_ORDER = "http://mpay.tour-agency.example/S/Pay/qa.html"; //帮助 支付问答

    /**
     * This address and URL_INVITING_FRIENDS_RULE continue the path after the .html file name. The
     * whole suffix is part of the fixed literal, not a parameter.
     */
    public static final String URL_INVITING_FRIENDS = "http://m.tour-agency.example/oldn/oldn.html/registeredList"; //邀请好友

    public static final String URL_INVITING_FRIENDS_RULE = "http://m.tour-agency.example/oldn/oldn.html/travels"; //邀请好友规则

    /**
     * The feedback, password change and password-presence check paths each stand alone under their
     * own controller segment.
     */
    public static final String URL_FEED_BACK = "/api40/MyAccount/SubmitFeedback"; //意见反馈

    public static final String URL_MODIFY_PASSWORD = "/api40/CrmMember/ModifyPassword"; //修改密码

    public static final String URL_GET_MEMBER_SIMPLE_SECRET = "/api40/CrmMember/GetMemberSimpleSecret"; //检查是否设置过密码

    /**
     * This path writes 'Payment' with a capital P, while URL_PAYMENT_ALL_USED_VOUCHER writes
     * 'payment'. Each is sent exactly as stored.
     */
    public static final String URL_PAYMENT_ALL_USED_BOUNS = "/api40/Payment/GetTravelPayTnForApp"; //获取旅行币支付TN

    public static final String URL_PAYMENT_ALL_USED_VOUCHER = "/api40/payment/CouponsPayTn"; //获取银联TN 活动及优惠券页面

    public static final String URL_PAYMENT_BARGAIN_CALLBACK = "/api40/Payment/ShareBargainCallBackForApp"; //砍价分享回调

    /**
     * GetPayDataForApp appears twice: under /api35/Payment in URL_SET_COMMON_INIT_PAY and under
     * /api40/Payment in URL_PAYMENT_ONLINE_INIT_PAY. Only the version segment separates the two.
     */
    public static final String URL_SET_INIT_PAY = "/api35/Payment/InitialAllBankPay";  //界面初始信息（返回旅行币金额、是否有奢华邮轮和支持银行ID）

    public static final String URL_SET_COMMON_INIT_PAY = "/api35/Payment/GetPayDataForApp";  //界面初始信息（返回旅行币金额、是否有奢华邮轮和支持银行ID）公共版

    public static final String URL_GET_PRODUCT_LIST = "/api40/Search/Select_Product";  //获得产品列表信息

    public static final String URL_UPDATE_MYMESSAGE = "/api35/Message/UpdateMessageStatus";

    public static final String URL_GET_STORE_CITY_LIST = "/api40/Store/GetStoreCityList"; //获取门店城市列表

    public static final String URL_GET_STORE_AREA_LIST_BY_CIDY_ID = "/api40/Store/GetStoreAreaListByCityId"; //获取门店城市区域列表

    public static final String URL_GET_STORE_INFO_BY_CITY_ID = "/api40/Store/GetStoreInfoByCityId"; //获取门店城市信息

    public static final String URL_PAYMENT_ONLINE_INIT_PAY = "/api40/Payment/GetPayDataForApp";  //获取支付初始化数据 包括TN 银行流水号 支付流水号等等

    /**
     * Each online payment channel has its own path under /api40/Payment. The Ali and Union
     * channels also have separate New constants that name different operations, not a newer
     * version segment, so switching between them means choosing another constant.
     */
    public static final String URL_PAYMENT_ONLINE_ALIPAY_TN = "/api40/Payment/YeePay";  //调用获得支付TN接口

    public static final String URL_PAYMENT_ONLINE_ALI_TN = "/api40/Payment/GetRealAliPayTn";  //调用获得支付宝支付串接口

    public static final String URL_PAYMENT_ONLINE_ALI_TN_NEW = "/api40/Payment/GetUnionPayAlipayTn";  //调用获得支付宝支付串接口 新接口

    public static final String URL_PAYMENT_ONLINE_WECHAT_TN_NEW = "/api40/Payment/GetUnionAppWeChatLiteUrlLink";  //调用获得微信支付串接口 新接口

    public static final String URL_PAYMENT_ONLINE_UNION_TN = "/api40/Payment/GetUnionPayTnForApp";  //调用获取银联支付TN接口

    public static final String URL_PAYMENT_ONLINE_UNION_TN_NEW = "/api40/Payment/GetUnionPayUnionQuick";  //调用获取银联支付TN接口 新接口

    public static final String URL_PAYMENT_ONLINE_WEIXIN_TN = "/api40/Payment/WeiXinPayForApp";  //调用微信支付接口获取APPID、产品名称、商户号、订单号、金额、回调地址等接口

    public static final String URL_PAYMENT_ONLINE_WALLET_TN = "/api40/Payment/GetAoyouWalletTn";  //调用钱包tn接口

    public static final String URL_PAYMENT_COUPON = "/api40/Payment/GetOrderCouponListOfUserForApp";

    /**
     * The partner login and its entry list share the CrmMember controller with ordinary login but
     * are separate operations.
     */
    public static final String URL_GET_PARTNER_LOGIN = "/api40/CrmMember/PartnerMemberLogin";  //合作方登陆

    public static final String URL_GET_PARTNER_LOGIN_ENTERLIST = "/api40/CrmMember/GetPartnerLoginEnterList";  //合作方登陆入口

    public static final String URL_MONEY_EXCHANGE_QUERYNETWORK = "/api40/CebExchange/QueryNetwork";    //询网点信息以及当前汇率信息

    /**
     * The exchange paths all begin with /api40/CebExchange, written out in full in each literal.
     */
    public static final String URL_MONEY_EXCHANGE_ORDERLIST = "/api40/CebExchange/OrderList";            //查询订单列表

    /**
     * Path for a single order's details, written in the same form as its neighbours.
     */
    public static final String URL_MONEY_EXCHANGE_ORDERDETAIL = "/api40/CebExchange/OrderDetail";   //查询单个订单明细

    /**
     * The currency list and the exchange call are distinct operations under the same controller.
     */
    public static final String URL_MONEY_EXCHANGE_GETCURRENCY = "/api40/CebExchange/GetCurrency";   //查询所有货币列表

    public static final String URL_MONEY_EXCHANGE_CURRENCYEXCHANGE = "/api40/CebExchange/CurrencyExchange";   //光大币种兑换

    /**
     * The two credit-card info paths sit under CrmMember. The send and use code paths that follow
     * sit under Payment and form a pair.
     */
    public static final String URL_PAYMENT_GET_MEMBER_CREDIT_CARD_INFO = "/api40/CrmMember/GetMemberCreditCardInfo";  //获取用户绑定的信用卡信息

    public static final String URL_PAYMENT_GET_CREDIT_CARD_USEDINFO_BY_MEMBERID = "/api40/CrmMember/GetCreditCardUsedInfoByMemberId";  //信用卡优惠确认

    public static final String URL_PAYMENT_SEND_CODE_FOR_CREDIT_PAY = "/api40/Payment/SendCodeForCreditPay";  //发送校验码

    public static final String URL_PAYMENT_USE_CODE_FOR_CREDIT_PAY = "/api40/Payment/UseCodeForCreditPay";  //使用校验码

    /**
     * Member points come from an api40 CrmMember path. URL_GET_MEMBER_POINTS reaches a different
     * api35 Member operation.
     */
    public static final String URL_MYAOYOU_GETMEMBERPOINT = "/api40/CrmMember/GetMemberPoint";

    /**
     * The destination info path uses the Coupons controller. The neighbouring space path uses
     * 'Element' with a capital E.
     */
    public static final String URL_NATIONAL_SHOP_CITY = "/api40/Coupons/GetDestionationInfo";//获取目的地信息

    public static final String URL_NATIONAL_SHOP_CHANNEL_8 = "/api40/Element/GetElementSpace";//获取空间

    /**
     * Carries no api version segment at all, unlike the other relative paths here.
     */
    public static final String URL_DOWNLOAD_WORD = "/group/GroupIndex/downloadVisaFile";

    /**
     * A full https address on a separate visa host. It shares the tvisa/OCR prefix with
     * URL_ORC_PASSPORT and differs only in the final operation name.
     */
    public static final String URL_ORC_IDCARD = "https://visa.tour-agency.example/tvisa/OCR/AnalysisIDCardFile";     //身份证识别ocr

    public static final String URL_ORC_PASSPORT = "https://visa.tour-agency.example/tvisa/OCR/AnalysisPassportFile";     //护照识别ocr

    /**
     * The cancel, QR code and state-update paths all sit under /api40/UnionLogin. Each is a
     * separate constant.
     */
    public static final String URL_CANCEL_UNION_LOGIN = "/api40/UnionLogin/CancelUnionLogin"; //取消扫码登录

    public static final String URL_QR_CODE_LOGIN = "/api40/UnionLogin/QRCodeLogin"; //获取二维码并开始轮询

    public static final String URL_UPDATE_LOGIN_STATE = "/api40/UnionLogin/UpdateLoginState"; //手机确认登录或取消

    /**
     * Card-number discount info is a Payment operation, separate from the credit-card usage check
     * under CrmMember.
     */
    public static final String URL_BANK_CARD_IS_USED_DISCOUNT = "/api40/Payment/GetCardNumberPreferentialInfo";  //获取优惠价格

    /**
     * The drawback access-token, order and submit paths share the RefundTax controller. The banner
     * reuses the generic element space path, and the picture upload uses the Image controller.
     */
    public static final String URL_DRAWBACK_ACCESS_TOKEN = "/api40/RefundTax/GetAccessToken"; //退税获取ACCESSTOKEN

    public static final String URL_DRAWBACK_BANNER = "/api40/element/GetElementSpace"; //退税轮播图

    public static final String URL_DRAWBACK_ORDER_LIST = "/api40/RefundTax/GetOrderList"; //退税订单列表

    public static final String URL_DRAWBACK_ORDER_CANCEL = "/api40/RefundTax/GetOrderCancel"; //退税订单取消

    public static final String URL_DRAWBACK_ORDER_DETAIL = "/api40/RefundTax/GetOrderDetail"; //退税订单详情

    public static final String URL_DRAWBACK_ORDER_SUBMIT = "/api40/RefundTax/RefundTaxSubmit"; //退税提交

    public static final String URL_DRAWBACK_UPLOAD_PIC = "/api40/Image/AddPicList"; //退税图片上传到服务器

    /**
     * The news, activity and traveler list paths share the /api40/Precious prefix.
     */
    public static final String URL_FIND_NEWS_LIST = "/api40/Precious/GetNewsList"; //get find news list

    public static final String URL_FIND_ACTIVITY_LIST = "/api40/Precious/GetActivityList"; //get find activities list

    public static final String URL_FIND_CHANNEL_SEARCH_RESULT = "http://m.tour-agency.example/find.html/result?key=";

    public static final String URL_FIND_TRAVELER = "/api40/Precious/GetTravelerList";

    /**
     * A bare host with a trailing slash and no path. Unlike BASE_URL it ends in '/', so appending
     * a path that starts with '/' would produce a double slash.
     */
    public static final String URL_SUN_CYNERIX = "http://mjr.tour-agency.example/";

    /**
     * This path and URL_GET_WONDERFUL_TRAVEL_LIST have no leading slash before api40, unlike the
     * other HomePage paths.
     */
    public static final String URL_GET_WONDERFUL_TRAVEL = "api40/HomePage/GetWonderfulTravel"; //get wonderful travel

    public static final String URL_GET_WONDERFUL_TRAVEL_LIST = "api40/HomePage/GetWonderfulTravelList"; //get wonderful travel list information

    public static final String URL_GET_WELL = "http://m.app.so.com/detail/index?from=qing&id=696242";

    //微信支付回调
    public static final String URL_GET_WEIXIN_PAY_MSG = "/api35/WeiXinPay/APPWeiXinPay";

    //获取优惠券消息
    public static final String URL_RECEIVERECORDINFO = "/api40/Coupons/GetUnionPayReceiveRecord";

    //使用优惠券
    public static final String URL_QUICKCHANGE = "/api40/Coupons/UnionPayQuickChange";

    //绑定订单
    public static final String URL_REGISTER_AND_BIND = "/api40/CrmMember/RegistAndBindMember";

    /**
     * The member info, profile update, mobile change and password change paths are split between
     * the MyAccount and CrmMember controllers. Each is a separate constant.
     */
    public static final String URL_GET_USER_INFO = "/api40/MyAccount/GetMemberInfo";

    public static final String URL_GET_USER_UPDATA_INFO = "/api40/MyAccount/ModifyMemberAoyou";

    public static final String URL_GET_USER_UPDATA_PHONE = "/api40/CrmMember/ModifyMemberMobile";

    /**
     * The service phone lookup lives under Booking, not MyAccount, despite sitting among the
     * account constants.
     */
    public static final String URL_GET_ONLINE_SERVICE_NUM = "/api40/Booking/GetServiceTelByDeptCode";

    public static final String URL_UPDATA_PASSWORD = "/api40/CrmMember/ModifyMemberPassword";

    /**
     * The wallet paths share /api40/AoyouWallet, and their operation names start in lower case.
     * Any exact comparison on these strings is case sensitive.
     */
    public static final String URL_GET_MYAOYOU_WALLET_MONEY = "/api40/AoyouWallet/getBalance";  //获取帐户余额

    public static final String URL_GET_WALLET_INFO = "/api40/AoyouWallet/findCustInfo";  //根据会员id，获取钱包信息

    public static final String URL_GET_WALLET_BANK_LIST = "/api40/AoyouWallet/findBindBankCards";  //获取绑定银行卡列表

    public static final String URL_GET_WALLET_H5_BY_TYPE = "/api40/AoyouWallet/login";  //H5充值界面

    /**
     * Three wallet order operations, orderQueryDetail, balDetailExpenditure and orderDetail, are
     * distinct paths with similar names.
     */
    public static final String URL_GET_WALLET_ORDER_DETAIL = "/api40/AoyouWallet/orderQueryDetail";  //获取充值详情

    public static final String URL_GET_WALLET_ORDER_DETAIL_MONEY = "/api40/AoyouWallet/balDetailExpenditure";   //获取支出详情

    public static final String URL_GET_WALLET_ORDER_DETAIL_ITEM = "/api40/AoyouWallet/orderDetail";  //获取充值详情--流水

    public static final String URL_GET_WALLET_BAL_INFO = "/api40/AoyouWallet/getBalDetail";  //获取钱包余额明细

    /**
     * CMBPay reuses the operation name QuickPaymentSignning that also appears under cebpay. Only
     * the controller segment separates the two signing calls.
     */
    public static final String URL_PAYMENT_CMB_GET_INFO = "/api40/CMBPay/QuickPaymentSignning";  //招商信息

    /**
     * The SPDBPay paths share /api40/SPDBPay, written in each literal.
     */
    public static final String URL_PAYMENT_SPDB_SPDBPAYCARDLIMIT = "/api40/SPDBPay/SpdbPayCardLimit";//银联无卡支付请求银行卡限额

    public static final String URL_PAYMENT_SPDB_OPENACCOUNTKJZF = "/api40/SPDBPay/OpenAccountKJZF";//快捷支付签约

    public static final String URL_PAYMENT_SPDB_SENDSMSFORPAY = "/api40/SPDBPay/SendSmsForPay";//快捷支付短信请求

    /**
     * Shares its trailing comment with URL_PAYMENT_SPDB_SENDSMSFORPAY, but the value names a
     * different operation, SpdbQuickPaySend.
     */
    public static final String URL_PAYMENT_SPDB_SPDBQUICKPAYSEND = "/api40/SPDBPay/SpdbQuickPaySend";    //快捷支付短信请求

    public static final String URL_PAYMENT_SPDB_VERIFYKJQYINFO = "/api40/SPDBPay/VerifyKjQyInfo";  //协议号查询

    public static final String URL_PAYMENT_SPDB_ISOPENKJQY = "/api40/SPDBPay/IsOpenKjQy";  //协议号查询是否开通快捷支付

    public static final String URL_PAYMENT_SPDB_SENDVALIDCODE = "/api40/SPDBPay/SendValidCode";  //发送浦发短信验证码

    /**
     * Visa spaces use their own GetElementSpaceForVisa operation, not the shared GetElementSpace
     * path.
     */
    public static final String URL_GET_SPACE_VISA_URL = "/api40/element/GetElementSpaceForVisa";  //获取签证空间

    public static final String URL_GET_RECOMMEND_PRODUCT_LIST = "/api40/element/GetRecomendProductList";  // 猜你喜欢推荐产品接口

    public static final String URL_GET_USER_NAME_PINYIN = "/api40/CrmMember/GetPinYin";  //获取用户昵称的所有变形

    /**
     * The destination pop-up and the Wednesday and Friday panic-buying product paths still use the
     * api35 version segment.
     */
    public static final String URL_DESTINATION_CITY = "/api35/baseInfo/DestinationCity";  //目的地pop

    public static final String URL_GET_WEDNESDAYANDFRIDAY_PRODUCT = "/api35/ActivityProduct/GetNewActivityPanicBuyingProducts";// 获取周三周五抢购活动产品

    /**
     * Deleting a traveler goes through CrmMember, while address deletion uses MyAccount.
     */
    public static final String URL_DELE_PASSENGER_TRAVELER_PERSON = "/api40/CrmMember/DeleteMemberGuest";// 删除常用人

    /**
     * This constant and URL_CHANNEL_ADV hold the exact GetElementSpace literal used by
     * URL_GET_SPACE_ELEMENT. All three reach one endpoint.
     */
    public static final String URL_GET_ADV_FORAPP = "/api40/element/GetElementSpace";// 广告获取接口

    public static final String URL_CHANNEL_ADV = "/api40/element/GetElementSpace";// 频道路线获取

    /**
     * The Three suffix on the product-by-space operation marks an endpoint separate from
     * URL_GET_HOME_PRODUCT_SPACE_GUID, not a parameter value.
     */
    public static final String URL_SECOND_LEVEL_GET_CHANNEL_VIEW_INFOS = "/api40/element/GetChannelViewInfos";

    public static final String URL_SECOND_LEVEL_GET_PRODUCT_LIST = "/api40/element/GetProductBySpaceGuidThree";

    /**
     * The Qiang list and the Qiang product paths sit under the element controller, apart from the
     * /api40/Qiang search paths above.
     */
    public static final String URL_GET_QIANG_LIST_INFO = "/api40/element/Select_QiangProduct_ByCityIDAndSaleChannelID"; // 抢抢看列表

    public static final String URL_TIME_ATTACK = "/api40/element/GetQiangProduct"; // 抢抢看

    /**
     * The search paths from here mix 'Search', 'search' and 'newsearch' segments. Each literal is
     * used exactly as written.
     */
    public static final String URL_SEARCH_NEW_INPUT = "/api40/Search/Select_Label_ByKeyword"; // 根据关键字查询标签

    public static final String URL_SEARCH_DEST_CITY_LABLE = "/api40/newsearch/Select_LabelType_List_ByLabelTypeGuid"; // 获得目的地城市

    public static final String URL_SEARCH_NATION_DEST_RECOMM = "/api40/element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid"; // 推荐目的地

    public static final String URL_SEARCH_RANK_RECOMM = "/api40/search/Select_Space_ForSearchHot"; // 推荐热搜榜

    public static final String URL_SEARCH_LABELS_WITH_CITY = "/api40/Search/Select_PeripheryLabel_List_ByLabelID"; // 首页周边游推荐

    /**
     * This path and SEARCT_PRODUCT_PACKET_TITLE carry the same trailing comment but reach
     * different operations, one ending in Product and the other in Plain.
     */
    public static final String SEARCT_PRODUCT_PACKET_PRODUCT = "/api40/search/SearchRecommendGroupProduct"; // 搜索包

    public static final String SEARCT_PRODUCT_PACKET_TITLE = "/api40/search/SearchRecommendGroupPlain"; // 搜索包

    /**
     * The filter lookup and the no-result product search share the capitalised Search controller.
     */
    public static final String URL_SEARCH_FILTER = "/api40/Search/Select_SearchFilter"; // 搜索过滤器

    public static final String URL_SEARCH_MORE_PROUDICT = "/api40/Search/Select_Product_NoResult"; // 搜索更多产品

}
