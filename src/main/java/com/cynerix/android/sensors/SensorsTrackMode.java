/*
 * Sends user, page and click analytics to the Sensors Analytics SDK through static helpers that
 * all act on the SDK's shared singleton from SensorsDataAPI.sharedInstance(). The thin wrappers at
 * the top pass calls straight through. Each track* helper builds a fresh JSONObject of named
 * properties per call and hands it to track with a fixed event name. The profile helpers go
 * through profileSet instead, and trackAppCommon registers super properties that the SDK merges
 * into events recorded after it. The class keeps no state of its own; a JSONException raised while
 * building properties is printed and that event or profile update is not sent.
 */
package com.cynerix.android.sensors;

import android.content.Context;
import android.webkit.WebView;

import com.cynerix.aoyouframework.core.Utility;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:
 * 神策
 */
public class SensorsTrackMode {

    //登录
    public static void login(String accountId) {
        // Binds the SDK's user identity to accountId, so events recorded after this call are
        // attributed to that account; no null or empty check is made here, so the value reaches
        // the SDK exactly as given.
        SensorsDataAPI.sharedInstance().login(accountId);
    }

    //注册公共事件属性
    public static void registerSuperProperties(JSONObject superProperties) {
        // The SDK merges super properties into every event tracked after this call, and a later
        // registration overwrites values under the same keys. Within this class only
        // trackAppCommon calls it, so its app_store, platform and location_city ride along on each
        // later track.
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
    }

    public static void trackInstallation(String eventName, JSONObject properties) {
        // Pass-through to the SDK's install-attribution call; neither eventName nor properties is
        // changed or checked here.
        SensorsDataAPI.sharedInstance().trackInstallation(eventName, properties);
    }

    //采集APP启动、退出以及页面浏览事件
    public static void enableAutoTrack() {

        // Only these three auto-track types are listed, so the SDK does not automatically collect
        // control clicks; every click event in this class is recorded through an explicit helper
        // call instead.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        // The whole list is handed over in one call, so the SDK enables auto-tracking for exactly
        // the types added above.
        SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

    }

    //设置某个事件的属性（值可以为空）
    public static void track(String event, JSONObject properties) {
        // Nearly every helper below ends here. Several helpers share one event name (Search,
        // Share, Phone, Favorite), so their rows land in a single event stream and differ only in
        // which property keys they carry.
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void profileSet(JSONObject properties) {
        // profileSet overwrites any existing profile values under the same keys. setUserParam,
        // setUserParam_login and setJPushRegistrationID all write through here, so the last call
        // for a key wins.
        SensorsDataAPI.sharedInstance().profileSet(properties);
    }

    public static void profileSetOnce(JSONObject properties) {
        // profileSetOnce writes a key only when the profile has no value for it yet; no helper in
        // this class calls it.
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
    }

    public static void showUpWebView(WebView webView, boolean enableJsBridge) {
        // Hands the WebView to the SDK so pages loaded in it can report events; when
        // enableJsBridge is true, the SDK sets up its JavaScript bridge on that view.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, enableJsBridge);
    }

    //注册的用户的信息统计，
    //在注册的时候添加此方法
    public static void setUserParam(String accountId, String phone) {


        try {
            // sign_up_time is a Date taken when this method runs, so it records the moment of the
            // call on the device, not a time supplied by the caller.
            JSONObject properties = new JSONObject();
            // Android's JSONObject.put with a null value removes the key instead of storing null,
            // so a null phone leaves phone_number out of the profile. The same rule applies to
            // every String argument in the helpers below.
            properties.put("member_id", accountId).put("phone_number", phone).put("sign_up_time", new Date());
            profileSet(properties);
        } catch (JSONException e) {
            // If a JSONException is thrown, only its stack trace is printed and profileSet is
            // never reached, so the profile is left unchanged.
            e.printStackTrace();
        }


    }

    public static void setUserParam_login(String accountId, String phone, String platform) {


        try {
            JSONObject properties = new JSONObject();
            // Writes the same member_id and phone_number keys as setUserParam, so a login
            // overwrites them, adds portal, and leaves an earlier sign_up_time untouched.
            properties.put("member_id", accountId).put("phone_number", phone).put("portal", platform);
            profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void trackHomeFragmentPage(int index) {
        try {
            JSONObject properties = new JSONObject();
            // Indexes 0 through 4 map to the five home tab names. Any other index, for example 5
            // or -1, matches no case and leaves properties empty, and $AppViewScreen is still
            // recorded with no $screen_name.
            switch (index){
                case 0:
                    properties.put("$screen_name", "首页");
                    break;
                case 1:
                    properties.put("$screen_name", "发现");
                    break;
                case 2:
                    properties.put("$screen_name", "目的地");
                    break;
                case 3:
                    properties.put("$screen_name", "签证大厅");
                    break;
                case 4:
                    properties.put("$screen_name", "我的");
                    break;
            }
            // Uses the SDK's preset page-view event name, so these manual tab views are stored
            // alongside the automatic APP_VIEW_SCREEN events enabled in enableAutoTrack.
            track("$AppViewScreen", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }


    public static void HomeTabButtonClick(String status){
        try {
            JSONObject properties = new JSONObject();
            // status is stored unchanged; a null status removes the key, and HomeTabButtonClick is
            // still recorded without click_button.
            properties.put("click_button",status);
            track("HomeTabButtonClick", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }


    public static void trackSearchResultPage(String status,String status1,String status2){
        try {
            JSONObject properties = new JSONObject();
            // A null or empty destination becomes the placeholder "无", so destination_city is
            // always present; for example, status "" yields destination_city "无", while "Tokyo" is
            // sent as is.
            if (status != null&&!status.equals("")){
                properties.put("destination_city",status);
            }else{
                properties.put("destination_city","无");
            }
            // Unlike destination_city, these two are not defaulted: a null status1 or status2
            // simply drops product_type_block or start_city from the event.
            properties.put("product_type_block",status1)
                    .put("start_city",status2);
            track("ViewSearchListPage", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackClickSearch(String screen_name, String search_action, String key_word){
        try {
            // Both branches build identical properties except search_key_word: a null or empty
            // keyword becomes "无", and anything else is sent as given. The $screen_name and
            // search_action values are never defaulted.
            if (key_word != null&&!key_word.equals("")){
                JSONObject properties = new JSONObject();
                properties.put("$screen_name", screen_name)
                        .put("search_action", search_action)
                        .put("search_key_word", key_word);
                // trackSearch further down records the same Search event, but it adds search_type
                // and sends the keyword without the "无" placeholder.
                track("Search", properties);
            }else{
                JSONObject properties = new JSONObject();
                properties.put("$screen_name", screen_name)
                        .put("search_action", search_action)
                        .put("search_key_word", "无");
                track("Search", properties);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSignUpSubmit(String status){
        try {
            JSONObject properties = new JSONObject();
            // The phone number is the only property, and the event is recorded as SignUpSuccess.
            properties.put("phone_number",status);
            track("SignUpSuccess", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackLoginSubmit(String status){
        try {
            JSONObject properties = new JSONObject();
            // Same placeholder rule as the search helpers: a null or "" login type is stored as
            // "无", so login_type is always present on LoginSuccess.
            if (status != null&&!status.equals("")){
                properties.put("login_type",status);
            }else{
                properties.put("login_type","无");
            }
            track("LoginSuccess", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSubmitOrder(String member_id,String order_id,int order_amount,String discount_name,
                                        int discount_amount,int point_amount,int product_id,
                                        String product_name,String product_type){
        try {
            JSONObject properties = new JSONObject();
            // All amount fields are ints and go out as JSON numbers, so fractional values cannot
            // be represented here. Null String arguments such as discount_name drop their keys,
            // while int fields are always present.
            properties.put("member_id",member_id)
                    .put("order_id",order_id)
                    .put("order_amount",order_amount)
                    .put("discount_name",discount_name)
                    .put("discount_amount",discount_amount)
                    .put("point_amount",point_amount)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("SubmitOrder", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSubmitPay(String member_id,String order_id,
                                      int successpay,int order_amount,
                                      int payment,String discount_name,
                                      int discount_amount,int point_amount,
                                      String pay_type,int product_id,
                                      String product_name,String product_type){
        try {
            JSONObject properties = new JSONObject();
            // Repeats the order keys from trackSubmitOrder and adds successpay, payment and
            // pay_type, so SubmitOrder and SubmitPay rows for one purchase share order_id and can
            // be matched on it.
            properties.put("member_id",member_id)
                    .put("order_id",order_id)
                    .put("successpay",successpay)
                    .put("order_amount",order_amount)
                    .put("payment",payment)
                    .put("discount_name",discount_name)
                    .put("discount_amount",discount_amount)
                    .put("point_amount",point_amount)
                    .put("pay_type",pay_type)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("SubmitPay", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Two overloads record the same Share event. This shorter one sends seven keys and omits
     * destination_city and start_city, so rows from it lack those keys entirely.
     */
    public static void trackShare(String screen_name,String screen_type,String share_type,
                                  String share_position,int product_id,String product_name,
                                  String product_type){
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name",screen_name)
                    .put("screen_type",screen_type)
                    .put("share_type",share_type)
                    .put("share_position",share_position)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("Share", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Extends the seven-key Share payload above with destination_city and start_city. A null for
     * either city drops that key, and the row then looks like one from the shorter overload.
     */
    public static void trackShare(String screen_name,String screen_type,String share_type,
                                  String share_position, int product_id, String product_name,
                                  String product_type, String destination_city, String start_city){
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name",screen_name)
                    .put("screen_type",screen_type)
                    .put("share_type",share_type)
                    .put("share_position",share_position)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("destination_city",destination_city)
                    .put("start_city",start_city);
            track("Share", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void DateSelectPagV(String $screen_name ,String destination_city,
                                      String start_city ,int product_id ,
                                      String product_name,String product_type){
        // DateSelectPagV and DateSelectPagC build identical property sets and differ only in the
        // event name passed to track.
        try {
            JSONObject properties = new JSONObject();
            // $screen_name with the $ prefix is the SDK's preset page-name property. Helpers such
            // as trackHomePage, trackOpenBannerClick and trackVisaPageClick use plain screen_name,
            // which the SDK stores as a separate custom property, so the two are not merged.
            properties.put("$screen_name",$screen_name )
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("destination_city",destination_city)
                    .put("start_city",start_city);
            track("DateSelectPagV", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void DateSelectPagC(String $screen_name ,String destination_city,
                                      String start_city ,int product_id ,
                                      String product_name,String product_type){
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name",$screen_name )
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("destination_city",destination_city)
                    .put("start_city",start_city);
            track("DateSelectPagC", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackPhone(String $screen_name,String $phone_type,
                                  int product_id,String product_name,String product_type){
        try {
            JSONObject properties = new JSONObject();
            // The parameter named $phone_type is stored under phone_type, without the $ prefix.
            properties.put("$screen_name",$screen_name)
                    .put("phone_type",$phone_type)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("Phone", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same Phone event as the overload above, with destination_city and start_city added; int
     * product_id is present in both.
     */
    public static void trackPhone(String $screen_name,String $phone_type,
                                  int product_id,String product_name,String product_type,
                                  String destination_city,String start_city){
        try {
            JSONObject properties = new JSONObject();
            properties.put("$screen_name",$screen_name)
                    .put("phone_type",$phone_type)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("destination_city",destination_city)
                    .put("start_city",start_city);
            track("Phone", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    public static void productDetailPageClick(String click_content ,String destination_city,
                                      String start_city ,int product_id ,
                                      String product_name,String product_type){
        try {
            JSONObject properties = new JSONObject();
            properties.put("click_content",click_content )
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("destination_city",destination_city)
                    .put("start_city",start_city);
            // The event name is sent exactly as this literal, ProductDetaiPageClick. Any change to
            // the string would start a new, separate event in the analytics data.
            track("ProductDetaiPageClick", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackMessageClick(String $screen_name){
        try {
            JSONObject properties = new JSONObject();
            // The screen name is the only property on MessageClick and is sent under the preset
            // $screen_name key.
            properties.put("$screen_name",$screen_name);
            track("MessageClick", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackHomePage(String block_name,
                                     String screen_name,
                                     String click_content,
                                     String click_position,
                                     String start_city,
                                     String destination_city,
                                     String recommend_column_name,
                                     int product_id,
                                     String product_name,
                                     String product_type){
        // product_id is a primitive int, so it is always present in HomePageClick, while any of
        // the nine String arguments that is null drops its key.
        try {

                JSONObject properties = new JSONObject();
                properties.put("block_name",block_name)
                        .put("screen_name",screen_name)
                        .put("click_content",click_content)
                        .put("click_position",click_position)
                        .put("start_city",start_city)
                        .put("destination_city",destination_city)
                        .put("recommend_column_name", recommend_column_name)
                        .put("product_id",product_id)
                        .put("product_name",product_name)
                        .put("product_type",product_type);
            track("HomePageClick", properties);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSearchResultPageClick(
            String destination_city ,String product_type_block,String zonghe_paixu,
            String te_se_zhu_ti,String day_number,String click_button_site,
            String click_content,String xianlu_wanfa,
            int product_id,String product_name,String product_type){

        try {
            JSONObject properties = new JSONObject();
            // Every filter argument, including day_number, is a String and is sent as text, not as
            // a number. Only product_id is numeric.
            properties.put("destination_city",destination_city)
                    .put("product_type_block",product_type_block)
                    .put("zonghe_paixu",zonghe_paixu)
                    .put("te_se_zhu_ti",te_se_zhu_ti)
                    .put("day_number",day_number)
                    .put("click_button_site",click_button_site)
                    .put("click_content", click_content)
                    .put("xianlu_wanfa",xianlu_wanfa)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("AppSearchListPageClick", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * trackOpenBannerClick and trackDestinationListPageClick send the same two keys and differ
     * only in the event name.
     */
    public static void trackOpenBannerClick(String click_content,String screen_name ){
        try{
            JSONObject properties = new JSONObject();
            properties.put("click_content", click_content)
                    .put("screen_name", screen_name);
            track("OpenBannerClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    public static void trackDestinationListPageClick(String click_content,String screen_name ){
        try{
            JSONObject properties = new JSONObject();
            properties.put("click_content", click_content)
                    .put("screen_name", screen_name);
            track("DestinationListPageClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    public static void trackVisaPageClick(String block_name,String screen_name ,String click_content,String click_position)
    {
        try{
            JSONObject properties = new JSONObject();
            // Four string keys for AppVisaPageClick; screen_name here is the plain custom key, not
            // the preset $screen_name.
            properties.put("block_name",block_name)
                    .put("screen_name",screen_name)
                    .put("click_content", click_content)
                    .put("click_position",click_position);
            track("AppVisaPageClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackFindPageClick(String block_name,String click_content,String search_content)
    {
        try{
            JSONObject properties = new JSONObject();
            // FindPageClick carries search_content alongside click_content; neither is defaulted
            // when null or empty.
            properties.put("block_name",block_name)
                    .put("click_content",click_content)
                    .put("search_content",search_content);
            track("FindPageClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    public static void trackFlightPageClick(String block_name,String screen_name ,String click_content,String form_content,String search_type,String click_position)
    {
        try{
            JSONObject properties = new JSONObject();
            // Six string properties for AppFlightPageClick, stored in the order given; a null
            // form_content or search_type drops that key.
            properties.put("block_name",block_name)
                    .put("screen_name",screen_name)
                    .put("click_content",click_content)
                    .put("form_content",form_content)
                    .put("search_type",search_type)
                    .put("click_position",click_position);
            track("AppFlightPageClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackCynerixHomePageClick(String click_content) {
        try {
            JSONObject properties = new JSONObject();
            // The only property is click_content, and the event is recorded as MyPageClick.
            properties.put("click_content", click_content);
            track("MyPageClick", properties);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSecondChannelPassClick(String screen_name,String block_name,String click_content,String click_position,String recommend_column_name,
                                                   int product_id,String product_name,String product_type){
        try{
            JSONObject properties = new JSONObject();
            // trackSecondChannelPassClick and trackSecondChannelSingleClick build the same eight
            // keys and differ only in event name: AppRouteChannelClick versus
            // AppSingleChannelClick.
            properties.put("$screen_name", screen_name)
                    .put("block_name", block_name)
                    .put("click_content",click_content)
                    .put("click_position",click_position)
                    .put("recommend_column_name",recommend_column_name)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("AppRouteChannelClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }

    }

    public static void trackSecondChannelSingleClick(String screen_name,String block_name,String click_content,String click_position,String recommend_column_name,
                                                   int product_id,String product_name,String product_type){
        try{
            JSONObject properties = new JSONObject();
            properties.put("$screen_name", screen_name)
                    .put("block_name", block_name)
                    .put("click_content",click_content)
                    .put("click_position",click_position)
                    .put("recommend_column_name",recommend_column_name)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type);
            track("AppSingleChannelClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }

    }

    public static void trackAppTanPingBanner(String screen_title,String click_content,String screen_name) {
        try{
            JSONObject properties = new JSONObject();
            // Three string keys for APPTanPingBanner; screen_title is sent only by this helper.
            properties.put("screen_title",screen_title)
                    .put("click_content", click_content)
                    .put("screen_name", screen_name);
            track("APPTanPingBanner",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackAppCommon(Context mContext,String location_city) {
        // Nothing is tracked at call time. The properties are registered as super properties and
        // apply only to events recorded after this call, so earlier events carry none of these
        // keys. A new Utility is built from mContext on each call.
        Utility utility = new Utility(mContext);
        // platform is always the literal "Android", whatever value the device reports.
        String platform="Android";
        try {
            JSONObject properties = new JSONObject();
            // Calling again with a different location_city replaces the registered value for that
            // key, so only events tracked after the second call carry the new city.
            properties.put("app_store", utility.getChannelName(mContext))
                    .put("platform", platform)
                    .put("location_city", location_city);
            SensorsTrackMode.registerSuperProperties(properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSearchBoxClick(String screen_name){
        try {
            JSONObject properties = new JSONObject();
            // SearchBoxClick carries only $screen_name, one row per tap on the search box,
            // separate from the Search event.
            properties.put("$screen_name",screen_name);
            track("SearchBoxClick", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackSearch(String screen_name,String keyword,String action,String type){
        try{
            JSONObject properties = new JSONObject();
            // Unlike trackClickSearch, an empty or null keyword is not replaced by "无": a null
            // keyword drops search_key_word, and "" is sent as an empty string.
            properties.put("$screen_name", screen_name)
                    .put("search_type", type)
                    .put("search_action", action)
                    .put("search_key_word",keyword);
            track("Search",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackAppShouYinTaiClick(String order_id,int order_amount,int product_id,String product_name,String product_type,
                                               int coupons,String coupon_select,int sub_payment,int sub_payment_amount,String pay_channel,int back_button ){

        try{
            JSONObject properties = new JSONObject();
            // Eleven keys for APPShouYinTaiClick. coupons, sub_payment, sub_payment_amount and
            // back_button are ints and are always present, while coupon_select and pay_channel
            // drop out when null.
            properties.put("order_id", order_id)
                    .put("order_amount", order_amount)
                    .put("product_id",product_id)
                    .put("product_name",product_name)
                    .put("product_type",product_type)
                    .put("coupons", coupons)
                    .put("coupon_select", coupon_select)
                    .put("sub_payment",sub_payment)
                    .put("sub_payment_amount",sub_payment_amount)
                    .put("pay_channel",pay_channel)
                    .put("back_button",back_button);
            track("APPShouYinTaiClick",properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void setJPushRegistrationID(String registrationid) {

        try{
            JSONObject properties = new JSONObject();
            // The registration ID is stored on the user profile through profileSet, so each call
            // overwrites the previous ID instead of adding an event.
            properties.put("registrationID", registrationid);
            profileSet(properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackJPushReceivedNotification(String msg_id, String msg_content) {
        try{
            JSONObject properties = new JSONObject();
            // The received and opened helpers send the same msg_content and msg_id pair and differ
            // only in the event name: AppReceivedNotification versus AppOpenNotification.
            properties.put("msg_content", msg_content)
                    .put("msg_id", msg_id);
            track("AppReceivedNotification", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    public static void trackJPushOpenNotification(String msg_id, String msg_content) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("msg_content", msg_content)
                    .put("msg_id", msg_id);
            track("AppOpenNotification", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackDrawbackAPPTuiShuiClick(String  $screen_name, String  forward_screen_name, String  block_name,
                                                    String  click_content,int tuishuisubmitorder , String order_id,
                                                    double order_amount, String tax_cop) {
        try{
            JSONObject properties = new JSONObject();
            // order_amount is the only double in this class. JSONObject.put rejects NaN and
            // infinite doubles with a JSONException; for example, 0.0/0.0 passed here lands in the
            // catch, and APPTuiShuiClick is not recorded at all.
            properties.put("$screen_name", $screen_name)
                    .put("forward_screen_name", forward_screen_name)
                    .put("block_name", block_name)
                    .put("click_content", click_content)
                    .put("tuishuisubmitorder", tuishuisubmitorder)
                    .put("order_id", order_id)
                    .put("order_amount", order_amount)
                    .put("tax_cop", tax_cop);
            track("APPTuiShuiClick", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackWapPgeOpen(String  wap_url) {
        try{
            JSONObject properties = new JSONObject();
            // The URL string is the only property on APPOpenWapUrl and is sent unmodified.
            properties.put("wap_url", wap_url);
            track("APPOpenWapUrl", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    //收藏
    public static void trackFavorite(String  favorite_type, int product_id, String product_name,
                                     String product_type,int  product_type_id, String memberId) {
        try{
            JSONObject properties = new JSONObject();
            // Each key is put in a separate statement instead of a chain; the result is the same
            // six-key Favorite payload.
            properties.put("favorite_type",favorite_type);
            properties.put("product_id",product_id);
            properties.put("product_name",product_name);
            properties.put("product_type",product_type);
            properties.put("product_type_id",product_type_id);
            properties.put("member_id",memberId);
            track("Favorite", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    //点击收藏列表进入详情
    public static void trackFavoritePageDetail(int product_id,int product_type_id, String product_name,
                                     String product_type,String destination_city,String  start_city) {
        try{
            JSONObject properties = new JSONObject();
            // Records under the same Favorite event as trackFavorite, but without favorite_type
            // and member_id and with destination_city and start_city, so rows from the two helpers
            // are told apart only by which keys they carry.
            properties.put("product_type_id",product_type_id);
            properties.put("product_id",product_id);
            properties.put("product_name",product_name);
            properties.put("product_type",product_type);
            properties.put("destination_city",destination_city);
            properties.put("start_city",start_city);

            track("Favorite", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    //历史浏览
    public static void trackHistoryProductView(int product_id, String product_name,
                                     String product_type,int  product_type_id, String memberId) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("product_id",product_id);
            properties.put("product_name",product_name);
            properties.put("product_type",product_type);
            properties.put("product_type_id",product_type_id);
            properties.put("member_id",memberId);
            // HistoryProductView repeats the product keys from trackFavorite and adds member_id,
            // but has no favorite_type.
            track("HistoryProductView", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    //扫码页
    public static void trackScanCodePageView(String member_id) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("member_id",member_id);
            // ScanCodePageView carries only member_id, so a null member_id records the event with
            // no properties.
            track("ScanCodePageView", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
    //扫码
    public static void trackScanCode(String member_id,String url) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("member_id",member_id);
            properties.put("url",url);
            // ScanCode adds the scanned url to member_id; each key is dropped independently when
            // null.
            track("ScanCode", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    //二维码识别
    public static void trackQRCodeRecognition(String member_id,String qr_code_link,String recognition_type) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("member_id",member_id);
            properties.put("qr_code_link",qr_code_link);
            properties.put("recognition_type",recognition_type);
            // QRCodeRecognition sends member_id, the recognized link and recognition_type, none of
            // them defaulted.
            track("QRCodeRecognition", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    public static void trackAppNewChannelClick(  String $screen_name,
                                                 String block_name,String click_content,String click_url,
                                                 String click_position,String recommend_column_name,int product_id,
                                                 String product_name, String product_type) {
        try{
            JSONObject properties = new JSONObject();
            properties.put("$screen_name",$screen_name);
            properties.put("block_name",block_name);
            properties.put("click_content",click_content);
            properties.put("click_url",click_url);
            properties.put("click_position",click_position);
            properties.put("recommend_column_name",recommend_column_name);
            properties.put("product_id",product_id);
            properties.put("product_name",product_name);
            properties.put("product_type",product_type);
            // Nine keys for AppNewChannelClick. click_url is sent only by this helper, and
            // product_id is always present as an int.
            track("AppNewChannelClick", properties);
        }catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

}
