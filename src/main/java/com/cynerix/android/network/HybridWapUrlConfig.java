/*
 * Collects the H5 page addresses the app uses as string constants, with no methods or state, so
 * callers read them by name. Some are complete addresses. Others end in an open query parameter
 * such as "pid=" or "userId=" and need a value appended, and two are templates with numbered
 * placeholders in braces. Because each one is a static final String literal, Java copies its value
 * into every class that uses it at compile time, so changing one means recompiling those classes.
 */
package com.cynerix.android.network;

/**
 * Description: h5地址
 */
public class HybridWapUrlConfig {
    /**
     * The query here already holds its value, so this is a complete address rather than a prefix
     * that waits for one.
     */
    public static final String VISA_ZHUTI_YOU = "https://m.travelhub.example/newroute.html?cid=4070";

    /**
     * The five numbered footer pages share one help path and differ only in the page name. The
     * digit in each constant name is the only thing linking an entry to its position.
     */
    public static final String HOME_BOTTOM_URL_1="https://m.travelhub.example/help/lydjzz.html";
    public static final String HOME_BOTTOM_URL_2="https://m.travelhub.example/help/htfb.html";
    public static final String HOME_BOTTOM_URL_3="https://m.travelhub.example/help/qyfs.html";
    public static final String HOME_BOTTOM_URL_4="https://m.travelhub.example/help/fpsm.html";
    public static final String HOME_BOTTOM_URL_5="https://m.travelhub.example/help/lybx.html";

    /**
     * 证件国籍异常搜索不到产品时
     */
    public final  static  String SEARCH_NO_PRODUCT_CUSTOMIZED = "https://m.travelhub.example/custom.html";

    /**
     * 地接行程
     */
    public final static  String LOCAL = "http://m.travelhub.example/s/localtour/detail.html";//普通地接

    /**
     * 特殊地接
     */
    public final static  String SPECIAL_LOCAL = "http://m.travelhub.example/s/localtour/detail_special.html";//特殊

    /**
     * ERP地接
     */
    public final static  String ERP_LOCAL = "http://m.travelhub.example/s/localtour/detail_e.html";

    /**
     * 机票跨境优惠
     */
    public static final String INTER_AIR_TICKET_DISCOUNT_URL = "http://m.travelhub.example/flight/intlspecial.html";//机票跨境优惠
    /**
     * 长途游轮
     */
    public static final String CRUISE = "http://m.travelhub.example/cruise/c";//长途游轮

    /**
     *去哪儿目的地
     */
    public static final String DESTINATION = "http://m.travelhub.example/mdd.html/detail";

    /**
     * 签证首页
     */
    public static final String WAP_URL_VISA = "http://m.travelhub.example/visa.html/detail";

    /**
     * Ends in an empty memberid parameter, so the address is complete only once a member id is
     * appended. The VisaOrderType value before it is fixed in the string.
     */
    public static final String WAP_URL_VISA_STATUS = "https://m.travelhub.example/qzorder.html?VisaOrderType=4&memberid=";

    /**
     * 签证服务
     */
    public static final String VISA_SERVER = "http://m.travelhub.example/visa.html/service";

    /**
     * 邮轮充值优惠券
     */
    public static final    String MYAOYOU_CARD_APPLY="https://act.travelhub.example/hd/unionpay2018/index.html";
    /**
     * 通用领取流量包
     */
    public static final    String URL_GET_MYAOYOU_COMMON_FLOW="https://act.travelhub.example/hd/exitpackage/index.html";
    /**
     * 中航信托-25开户活动
     */
    public static final    String URL_GET_MYAOYOU_OPEN_ACCOUNT_25="https://ekh.ebscn.com/m/project/index.html#!/account/channelBZ.html?brokerno=9696";

    /**
     * 跳转光大a3购买为广东银行入职联名卡
     */
    public static final String URL_GO_CEB_BANK_CARD = "https://act.travelhub.example/hd/gdyhhzzq/index.html";

    /**
     * 跳转光大分发地址
     */
    public static final String URL_GO_MORE_CEB_APP = "http://static.cebbank.com/fileDir/subject/resource/cembpublished/clients/document/GroupLinkage/index.html?mertype=merchantweb";

    //support the military
    public static final String URL_GET_SUPPORT_THE_MILITARY="https://m.travelhub.example/yongjun";


    //tourismAgreement1
    public static final String URL_TOURISM_AGREEMENT_FIRST="http://pass.travelhub.example/about";
    //tourismAgreement2
    public static final String URL_TOURISM_AGREEMENT_SECOND="https://pass.travelhub.example/licens.html";
    /*光大银行存管系统开户协议*/
    public static final String URL_CEB_CASH_DEPOSIT_AGREEMENT="https://my.travelhub.example/agreement.html";

    /**
     * 酒店列表
     */
    public static final String URL_HOTEL_SEARCH_RESULT = "http://m.travelhub.example/hotel/list?city={0}&checkIn={1}&checkOut={2}&keyword={3}&minPrice={4}&maxPrice={5}&starRate={6}";

    /**
     * 支付有关说明
     */
    public static final String PAYMENT_HAS_PROBLEMS="http://pay.travelhub.example/S/Pay/qa.html";

    /**
     * 退款条款
     */
    public static final String DRAWBACK_TERMS_OF_SERVICE = "http://my.travelhub.example/refund.html";

    /**
     * 客户端我的页面-我的卡券
     * 领取优惠券页面
     */
    public static final String MYAOYOU_RECEIVE_COUPON="https://my.travelhub.example/couponcenter.html";

    /**
     * 浦发银行A3特卖 二类用户开户绑卡服务协议;
     */
    public static final String PAYMENT_SPDB_SERVICE_AGREEMENT = "http://m.travelhub.example/pfxy/index.html";
    /**
     * 光大银行存管系统二类户注册协议
     */
    public static final String PAYMENT_SPDB_SERVICE_AGREEMENT_CEB = "http://my.travelhub.example/information.html";
    /**
     * App分享
     */
    public static final String URL_360 = "https://1911015892.fx.sj.360.cn/qcms/view/t/detail?id=696242";
    /**
     * This line and the ones around it are share links for the same app on different download
     * listings. Several of them embed the application package name, so a change of package id
     * would leave those listings pointing elsewhere.
     */
    public static final String URL_ALI = "https://m.wandoujia.com/apps/1215147";
    public static final String URL_ANZHI = "http://fx.anzhi.com/share_3173696.html";
    public static final String URL_BAIDU = "https://mobile.baidu.com/item?docid=26440919&source=s1001";
    /**
     * Everything after "#" is a fragment, so its keys are read by the page's own script and are
     * never sent to the server.
     */
    public static final String URL_HUAWEI = "https://appgallery.cloud.huawei.com/uowap/index.html#/detailApp/C10366583?source=appshare&subsource=C10366583&shareTo=weixin&locale=zh_CN";
    public static final String URL_LENOVO = "https://www.lenovomm.com/appdetail/com.cynerix.android/0#";
    public static final String URL_TENCENT = "https://a.app.qq.com/o/simple.jsp?pkgname=com.cynerix.android";
    public static final String URL_VIVO = "http://appdetailh5.vivo.com.cn/detail/76390";
    public static final String URL_XIAOMI = "http://app.mi.com/details?id=com.cynerix.android";
    /**
     * Unlike the share links above, this opens a public registration-record lookup keyed by the
     * record code in its query.
     */
    public static final String URL_GONGAN = "http://www.beian.gov.cn/portal/registerSystemInfo?recordcode=11010102002409";


    /**
     * 光大云缴费（生活缴费）页面，末尾拼当前用户ID
     */
    public static final String URL_CEB_LIVING_PAYMENT = "https://my.travelhub.example/livingpayment.html?userId=";

    /**
     * 我的傲游 帮助中心
     */
    public static final String URL_MYAOYOU_HELP_CENTRE = "https://my.travelhub.example/help.html";

    /**
     * 铁路  票多多
     */
    public static final  String URL_TRAIN_PIAODUODUO = "http://www.piaoduoduo1.com/dist/index.html#/home?businessCode=YOUR_BUSINESS_CODE&userId=";

    /**
     * MBook地址  (星空套餐)
     */
    public final static String URL_MBOOKELongHotel = "https://book.travelhub.example/hotel/booking?checkIn={0}&checkOut={1}&hotelId={2}&hotelCode={3}&roomId={4}&roomTypeId={5}&rateId={6}&payType=SelfPay";

    /**
     * 创建订单
     */
    public final static String FREE_DETAIL = "http://m.travelhub.example/tourstatic.html#!?pid=";//单团
    /**
     * Like FREE_DETAIL, this ends in "pid=" inside a "#!" fragment, so the appended product id
     * goes to a client-side route and does not reach the server as a query parameter.
     */
    public final static String FREE_DETAIL_MULTI = "http://m.travelhub.example/tour.html#!?pid=";//自由行
    /**
     * The route here is "#!/?" while the two above use "#!?", so the prefixes are not
     * interchangeable when a link is built from a product id.
     */
    public final static String GROUP_DETAIL = "http://m.travelhub.example/group.html#!/?pid=";//跟团游

    /**
     * 游轮游梦卡 背书机构
     */
    public static final String ENDORSEMENT_URL="http://my.travelhub.example/about.html/brand";
    /**
     * 游轮游梦卡 寻找旅程 服务条款链接
     */
    public static final String  FIND_TRAVLER_URL="http://m.travelhub.example/find.html/travaler";

    /**
     * These explanation pages carry no query or placeholder and are complete as written.
     */
    public static final String POINT_EXPLAIN="http://my.travelhub.example/about.html/integral";//积分说明

    public static final String LEVEL_EXPLAIN="http://my.travelhub.example/grade.html";//等级说明

    public static final String LOVE_LIFT="http://my.travelhub.example/member.html";//爱护升级

    public static final String WAP_URL_CUSTOM = "http://m.travelhub.example/tailor.html";//定制游页面地址

    public final static String LABEL_DESCRIPTION = "http://my.travelhub.example/security.html";//标签说明

    /**
     * Holds only a key and "=", not an address, so it forms a parameter only when a value follows
     * it.
     */
    public final static String ORDER_LIST_TYPE="type=";

    /**
     * Ends in the "#!/" route prefix, so whatever is appended lands in the fragment.
     */
    public final static String ORDER_LIST="http://m.travelhub.example/order.html#!/";

    /**
     * Has no path or query, so it opens the lookup site's front page.
     */
    public final static String RECORD_INQUIRY_LINK = "https://beian.miit.gov.cn";

}
