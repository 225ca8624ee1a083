/*
 * Fetches the home screen's data from the travel service, one HTTP call per public method: welcome
 * ads, banners, notices, recommended products, weekday sale products, the unread message count and
 * the server time. Each method builds a JSON body, usually empty, and posts it with the caller's
 * headers through the HttpManager singleton. It logs the response and maps the payload only when
 * ReturnCode is 0. IOException and JSONException are caught inside each method and turned into a
 * fallback value, mostly null, while timeout, server, network and authorization exceptions pass
 * through to the caller. The only state the methods share is the banner cache in shared
 * preferences, which getIndexActivityList both writes and reads, so the methods can be called in
 * any order.
 */
package com.cynerix.android.business.imp;

import android.util.Log;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.model.HomeMessageHead;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.SingleDiscountProductVo;
import com.cynerix.android.model.ViaCity;
import com.cynerix.android.model.WelcomePageAds;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.common.CommonTool;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页有关内容
 */
public class IndexBusinessImp extends BaseBusinessImp implements IBusiness{

    /**
     * Map key under which getThursdayGroupInfoText stores the activity title; callers read the
     * returned map with this constant rather than the server field name "Activity_Title".
     */
    public static final String THURSDAY_GROUP_TITLE = "thursday_group_title";//周四飞类的标题
    /**
     * Map key paired with THURSDAY_GROUP_TITLE, holding the description taken from
     * "Activity_Desc".
     */
    public static final String THURSDAY_GROUP_DESC = "thursday_group_desc";//周四飞类的描述

    /**
     * 获取欢迎页广告轮播数据
     * @return WelcomePageAds 返回广告数据
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     */
    public WelcomePageAds getWelcomePageAds(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {
        // Stays null unless the call succeeds with ReturnCode 0, so null stands for a failed
        // request, a non-zero code and a malformed payload alike.
        WelcomePageAds welcomePageAds = null;

        try {

            // Requests and responses are logged through LogTools at error level, and the full
            // response text goes into the log.
            LogTools.e(this, "getWelcomePageAds param:no param");

            // Posts an empty JSON object with the caller's headers passed through; timeout,
            // server, network and authorization errors from this call are not caught here and
            // reach the caller.
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/BaseInfo/GetAds", new JSONObject());

            LogTools.e(this, "getWelcomePageAds result:" + result.toString());

            // Logs the same response a second time, under the tag "devtag" at info level,
            // alongside the LogTools entry above.
            Log.i("devtag", "result ..." + result.toString());

            // getInt throws JSONException when ReturnCode is absent, and the catch below turns
            // that into a null result.
            if(result.getInt("ReturnCode") == 0){

                // getJSONObject is strict, so a missing or non-object Data throws and yields null
                // rather than an empty ads object; all field mapping is left to the WelcomePageAds
                // constructor.
                welcomePageAds = new WelcomePageAds(result.getJSONObject("Data"));
            }

        } catch (IOException e) {
            e.printStackTrace();
            welcomePageAds = null;
        } catch (JSONException e) {
            e.printStackTrace();
            welcomePageAds = null;
        }

        return welcomePageAds;
    }

    /**
     * 获取周四机票的开始时间
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     * @throws JSONException
     */
    public String getThursdayProductStartTime(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {
        // Holds the server's "Now" value; it stays null on IOException because the assignment
        // below is only reached after a response arrives.
        String time = null;
        try {

            // Same call pattern against the host time endpoint, with an empty body and no request
            // logging.
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/BaseInfo/GetHostTime", new JSONObject());

            LogTools.e(this, "getThursdayProduct result:" + result.toString());

            // Only ReturnCode 0 counts as success; any other code leaves time null.
            if(result.getInt("ReturnCode") == 0){

                //直接返回数据对象
                JSONObject groupObj = result.optJSONObject("Data");
                // optString gives an empty string when "Now" is absent, so callers can receive ""
                // as well as null.
                time= groupObj.optString("Now");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            time = null;
        }
        return time;

    }

    /**
     * 获取单品特卖数据
     * @param headers
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     */
    public SingleDiscountProductVo getSingleDiscountProduct(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {

        // Null means no sale product: the request failed, ReturnCode was non-zero, or Data could
        // not be read.
        SingleDiscountProductVo singleDiscountProductVo = null;

        try {

            LogTools.e(this, "getSingleDiscountProduct param:no param");

            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/ActivityProduct/SingleDiscountProduct", new JSONObject());

            LogTools.e(this, "getSingleDiscountProduct result:" + result.toString());

            if(result.getInt("ReturnCode") == 0){
                // The whole Data object goes to the SingleDiscountProductVo constructor, which
                // does all the field mapping.
                singleDiscountProductVo = new SingleDiscountProductVo(result.getJSONObject("Data"));
            }

        } catch (IOException e) {
            e.printStackTrace();
            singleDiscountProductVo = null;
        } catch (JSONException e) {
            e.printStackTrace();
            singleDiscountProductVo = null;

        }

        return singleDiscountProductVo;
    }
    /**
     * 获取管家未读消息条数
     * @param headers
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     */
    public int getManagerMsgCount(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {

        // Zero doubles as the failure value, so a caller cannot tell an empty inbox from a failed
        // request or a non-zero ReturnCode.
        int msgCnt = 0;

        try {
            //提交UserID参数
            JSONObject params = new JSONObject();
            // The body always carries UserID -1 whoever the caller is; the headers are the only
            // per-call input to this request.
            params.put("UserID", -1);

            LogTools.e(this, "getManagerMsgCount param:" + params.toString());

            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/Journey/GetCynerixMangerInfo", params);

            LogTools.e(this, "getManagerMsgCount result:" + result.toString());

            if(result.getInt("ReturnCode") == 0){
                // Data must be an object, because getJSONObject throws otherwise and the result
                // falls back to 0; a missing ResCount also reads as 0 through optInt.
                msgCnt = result.getJSONObject("Data").optInt("ResCount");
            }

        } catch (IOException e) {
            e.printStackTrace();
            msgCnt = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            msgCnt = 0;
        }

        return msgCnt;
    }

    /**
     * 首页banner 自动轮播
     * <p/>
     * 逻辑：先访问服务器接口，然后把获得json信息缓存一份。走服务器接口失败，读取本次存储的数据。
     * @return List<IndexBannerVo> 返回数据列表
     * @throws org.json.JSONException
     * @throws com.garsatec.library.exception.TimeOutException
     * @throws com.garsatec.library.exception.BadServerException
     * @throws com.garsatec.library.exception.NetworkErrorException
     * @throws com.garsatec.library.exception.UnauthorizedException
     */
    public List<IndexBannerVo> getIndexActivityList(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {
        // Null on a non-zero ReturnCode or a JSON error in the live response; on an IOException
        // the list is rebuilt from the last cached response instead.
        List<IndexBannerVo> indexBannerList = null;
        try {
            // The request runs before the log line below, so "no param" is logged only after the
            // call has returned.
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/api35/BaseInfo/GetActivityList", new JSONObject());
            LogTools.e(this, "getIndexActivityList param:no param");
            if(result.getInt("ReturnCode") == 0){
                //返回成功，缓存结果
                Settings.setSharedPreference("banner_view_pager",result.toString());
                indexBannerList = new ArrayList<IndexBannerVo>();
                // Data is looked up again on every pass; each element becomes one IndexBannerVo in
                // server order, and an empty array gives an empty list rather than null.
                for (int i = 0;i< result.getJSONArray("Data").length();i++){
                    JSONObject jsonObject = result.getJSONArray("Data").getJSONObject(i);
                    IndexBannerVo indexBannerVo = new IndexBannerVo(jsonObject);
                    indexBannerList.add(indexBannerVo);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            //走服务器接口失败了，读取缓存数据
            JSONObject result = new JSONObject(Settings.getSharedPreference("banner_view_pager",""));
            // Cached data always passes this check, since only responses with ReturnCode 0 are
            // written to the cache.
            if(result.getInt("ReturnCode") == 0) {
                indexBannerList = new ArrayList<IndexBannerVo>();
                for (int i = 0; i < result.getJSONArray("Data").length(); i++) {
                    JSONObject jsonObject = result.getJSONArray("Data").getJSONObject(i);
                    IndexBannerVo indexBannerVo = new IndexBannerVo(jsonObject);
                    indexBannerList.add(indexBannerVo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed live response discards any partly built list, so this path never hands
            // back a half-parsed banner set.
            indexBannerList = null;
        }
        return indexBannerList;
    }

    /**
     * 获取首页公告信息
     *
     * @return List<HomeMessageHead> 公告列表
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     * @throws JSONException
     */
    public List<HomeMessageHead> getHomePageMessage(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {
        // Null on a non-zero ReturnCode, an IOException or a JSON error; unlike the banner method,
        // there is no cache fallback here.
        List<HomeMessageHead> mHomeHeadList = null;
        try {
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/api35/Message/GetHomePageMessageInfo", new JSONObject());
            LogTools.e(this, "getHomePageMessage result:" + result.toString());
            if (result.getInt("ReturnCode") == 0) {
                // Each Data element is copied field by field onto a HomeMessageHead in server
                // order; because of the opt getters, a missing key gives 0 for Message_id and an
                // empty string for the text fields rather than an error.
                mHomeHeadList = new ArrayList<HomeMessageHead>();
                for (int i = 0; i < result.getJSONArray("Data").length(); i++) {
                    JSONObject hometop = result.getJSONArray("Data").getJSONObject(i);
                    HomeMessageHead mHomeHead = new HomeMessageHead();
                    mHomeHead.setMessage_id(hometop.optInt("Message_id"));
                    mHomeHead.setModifyUser(hometop.optString("ModifyUser"));
                    mHomeHead.setSendFlag(hometop.optString("SendFlag"));
                    mHomeHead.setMessage_Info(hometop.optString("Message_Info"));
                    mHomeHead.setModifyTime(hometop.optString("ModifyTime"));
                    mHomeHead.setMessage_starttime(hometop.optString("Message_starttime"));
                    mHomeHead.setMessage_title(hometop.optString("Message_title"));
                    mHomeHead.setMessage_type(hometop.optString("Message_type"));
                    mHomeHead.setCreateUser(hometop.optString("CreateUser"));
                    mHomeHead.setMessage_endtime(hometop.optString("Message_endtime"));
                    mHomeHead.setMessage_DisplayStatus(hometop.optString("Message_DisplayStatus"));
                    mHomeHead.setCreateTime(hometop.optString("CreateTime"));
                    mHomeHead.setMessage_MemberId(hometop.optString("Message_MemberId"));
                    mHomeHead.setDestLabelID(hometop.optString("DestLabelID"));
                    mHomeHeadList.add(mHomeHead);
                }
            }
        } catch (IOException e) {
            // Unlike the JSONException branch, this branch does not reset the list, but an
            // IOException can only happen before the list exists, so the result is still null.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            mHomeHeadList = null;
        }

        return mHomeHeadList;
    }

    /**
     * 获取首页精选推荐接口数据
     * @param AppSiteId
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     * @throws JSONException
     */
    public List<HomeHolidayWLAndTitle> getHomeHolidayWeekOrLong(Header[] headers,int AppSiteId) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {
        // The result has two levels: one HomeHolidayWLAndTitle per Data entry, each holding its
        // Title and its own product list.
        List<HomeHolidayWLAndTitle> HomeHolidayWLAndTitleList = null;
        try {
            JSONObject obj_param = new JSONObject();
            // AppSiteId is the only request parameter and is passed through as received.
            obj_param.put("AppSiteId",AppSiteId);
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/api35/BaseInfo/GetIndexRecommendProduct",obj_param);
            LogTools.e(this, "getHomeHolidayWeekOrLong result:" + result.toString());
            // A non-zero ReturnCode returns null without reading Data.
            if (result.getInt("ReturnCode") == 0) {
                HomeHolidayWLAndTitleList = new ArrayList<HomeHolidayWLAndTitle>();
                for (int i = 0; i < result.getJSONArray("Data").length();i++){
                    HomeHolidayWLAndTitle mHomeHolidayWLAndTitle = new HomeHolidayWLAndTitle();
                    JSONObject info = result.getJSONArray("Data").getJSONObject(i);
                    // Title and Product are read with strict getters, so one entry missing either
                    // aborts parsing, and the catch below returns null for the whole list, even
                    // for entries already parsed.
                    String Title = info.getString("Title");
                    mHomeHolidayWLAndTitle.setTitle(Title);
                    List<HomeHolidayWeekOrLong> RecommendProductList = new ArrayList<HomeHolidayWeekOrLong>();
                    JSONArray jsonarr_product = info.getJSONArray("Product");
                    // Products keep server order; an empty Product array gives that title an empty
                    // list.
                    for (int t = 0;t < jsonarr_product.length();t++){
                        HomeHolidayWeekOrLong mRecommendProduct = new HomeHolidayWeekOrLong();
                        JSONObject json_holiday_domain = jsonarr_product.getJSONObject(t);
                        // The via-city list is always attached empty; no city data is read from
                        // the product JSON.
                        List<ViaCity> mViaCityList = new ArrayList<ViaCity>();
                        mRecommendProduct.setOnLinePayPrice(json_holiday_domain.optInt("OnLinePayPrice"));
                        mRecommendProduct.setMultipleShopPrice(json_holiday_domain.optInt("MultipleShopPrice"));
                        mRecommendProduct.setProductName(json_holiday_domain.optString("ProductName"));
                        mRecommendProduct.setViaCityList(mViaCityList);
                        mRecommendProduct.setCityName(json_holiday_domain.optString("CityName"));
                        mRecommendProduct.setLastModifiedDate(json_holiday_domain.optString("LastModifiedDate"));
                        mRecommendProduct.setFavorableID(json_holiday_domain.optInt("FavorableID"));
                        mRecommendProduct.setERPProductName(json_holiday_domain.optString("ERPProductName"));
                        mRecommendProduct.setInternalFlag(json_holiday_domain.optInt("InternalFlag"));
                        mRecommendProduct.setChannelName(json_holiday_domain.optString("ChannelName"));
                        mRecommendProduct.setCreater(json_holiday_domain.optInt("Creater"));
                        mRecommendProduct.setLabelList(json_holiday_domain.optString("labelList"));
                        mRecommendProduct.setCreateDate(json_holiday_domain.optString("CreateDate"));
                        mRecommendProduct.setIntroduce(json_holiday_domain.optString("Introduce"));
                        // The numeric ProductType goes through CommonTool.ConvertProductType
                        // before it is stored, while the other fields are copied as read.
                        mRecommendProduct.setProductType(CommonTool.ConvertProductType(json_holiday_domain.optInt("ProductType")));
                        mRecommendProduct.setSpaceName(json_holiday_domain.optString("SpaceName"));
                        mRecommendProduct.setID(json_holiday_domain.optInt("ID"));
                        mRecommendProduct.setDepartureName(json_holiday_domain.optString("DepartureName"));
                        mRecommendProduct.setPicSmallURL(json_holiday_domain.optString("PicSmallURL"));
                        mRecommendProduct.setSortNumber(json_holiday_domain.optInt("SortNumber"));
                        mRecommendProduct.setDepartureIntervals(json_holiday_domain.optInt("DepartureIntervals"));
                        mRecommendProduct.setCityID(json_holiday_domain.optInt("CityID"));
                        mRecommendProduct.setSpaceGUID(json_holiday_domain.optString("SpaceGUID"));
                        // Several numeric fields are stored as text by joining them to "", so a
                        // missing ERPProductID becomes "0" rather than an empty string;
                        // Lastmodifer, ProductSubType and ProductOriginalType behave the same way.
                        mRecommendProduct.setERPProductID(""+json_holiday_domain.optInt("ERPProductID"));
                        mRecommendProduct.setChannelGUID(json_holiday_domain.optString("ChannelGUID"));
                        mRecommendProduct.setProductTypeName(json_holiday_domain.optString("ProductTypeName"));
                        mRecommendProduct.setPreviewURL(json_holiday_domain.optString("PreviewURL"));
                        mRecommendProduct.setLastmodifer(""+json_holiday_domain.optInt("Lastmodifer"));
                        mRecommendProduct.setPicBigURL(json_holiday_domain.optString("PicBigURL"));
                        mRecommendProduct.setPicURL(json_holiday_domain.optString("PicURL"));
                        mRecommendProduct.setERPProductSubName(json_holiday_domain.optString("ERPProductSubName"));
                        mRecommendProduct.setJourneyDays(json_holiday_domain.optInt("JourneyDays"));
                        mRecommendProduct.setDepartureCity(json_holiday_domain.optInt("DepartureCity"));
                        mRecommendProduct.setDepartureName(json_holiday_domain.optString("DepartureName"));
                        mRecommendProduct.setIsOnLine(json_holiday_domain.optString("IsOnLine"));
                        mRecommendProduct.setProductSubType(""+json_holiday_domain.optInt("ProductSubType"));
                        mRecommendProduct.setProductOriginalType(""+json_holiday_domain.optInt("ProductOriginalType"));
                        RecommendProductList.add(mRecommendProduct);
                    }
                    mHomeHolidayWLAndTitle.setProduct(RecommendProductList);
                    HomeHolidayWLAndTitleList.add(mHomeHolidayWLAndTitle);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            HomeHolidayWLAndTitleList = null;
        }
        return HomeHolidayWLAndTitleList;
    }

    /**
     * 获取周四飞类数据
     *
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     * @throws JSONException
     */
    public HomeFourHoliday getThursdayProduct(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {

        // Null unless ReturnCode is 0; with ReturnCode 0 a HomeFourHoliday is always created, and
        // the opt getters fill 0 or "" for absent fields.
        HomeFourHoliday four = null;
        try {
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/api35/BaseInfo/GetThursdayProduct", new JSONObject());
            LogTools.e(this, "getThursdayProduct result:" + result.toString());

            if (result.getInt("ReturnCode") == 0) {

                //直接返回数据对象
                four = new HomeFourHoliday();

                JSONObject json = result.optJSONObject("Data");
                four.setPruchasedNum(json.optInt("PruchasedNum"));
                four.setInputDate(json.optString("InputDate"));
                four.setDestCityId(json.optInt("DestCityId"));
                four.setBeginCityID(json.optInt("BeginCityID"));
                four.setProductID(json.optInt("ProductID"));
                four.setSalesChannel(json.optString("SalesChannel"));
                four.setProductWebsiteDisplayUrl(json.optString("ProductWebsiteDisplayUrl"));
                four.setProductSubName(json.optString("ProductSubName"));
                four.setProductSubType(json.optInt("ProductSubType"));
                four.setProductDays(json.optInt("ProductDays"));
                four.setMinBookingNum(json.optInt("MinBookingNum"));
                four.setSingleRoomPrice(json.optString("SingleRoomPrice"));
                //图片地址数组
                JSONArray imagArrJson = json.optJSONArray("ImageUrlList");
                // The image array is set only when present and non-empty; otherwise
                // setImageUrlList is never called and the model keeps its own default.
                if (imagArrJson != null && imagArrJson.length() > 0) {
                    String[] imagelist = new String[imagArrJson.length()];
                    for (int m = 0; m < imagelist.length; m++) {
                        // get(m).toString() turns every element into text, so a numeric entry such
                        // as 5 is stored as "5".
                        imagelist[m] = imagArrJson.get(m).toString();
                    }
                    four.setImageUrlList(imagelist);
                }

                four.setProductType(json.optInt("ProductType"));
                four.setProductDescription(json.optString("ProductDescription"));
                four.setProductName(json.optString("ProductName"));
                four.setDestCityName(json.optString("DestCityName"));
                four.setProductNo(json.optString("ProductNo"));
                four.setStartBookingTime(json.optString("StartBookingTime"));
                four.setMaxBookingNum(json.optInt("MaxBookingNum"));
                four.setProductStatus(json.optInt("ProductStatus"));
                four.setActivityID(json.optInt("ActivityID"));
                four.setProductDept(json.optString("ProductDept"));
                four.setOrginalPrice(json.optInt("OrginalPrice"));
                four.setSurplusNum(json.optInt("SurplusNum"));
                four.setProductInterFlag(json.optInt("ProductInterFlag"));
                four.setDepartureDate(json.optString("DepartureDate"));
                four.setGroupID(json.optInt("GroupID"));
                four.setPromotionalPrice(json.optInt("PromotionalPrice"));
                // The server key here is lower camel case, "onlineTime", unlike the other keys.
                four.setOnlineTime(json.optString("onlineTime"));
                four.setDepartCityName(json.optString("DepartCityName"));
                four.setEffectiveStartTime(json.optString("EffectiveStartTime"));
                four.setEndTime(json.optString("EndTime"));
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            four = null;
        }

        return four;
    }

    /**
     * 获取首页周三周五打折商品
     *
     * @return
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     * @throws JSONException
     */
    public List<HomeWednesdayAndFridayHoliday> getWednesdayAndFridayProduct(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException, JSONException {
        // Starts as an empty list and is never set to null, so every path returns a list: empty
        // when the call fails, and holding the groups parsed so far when a JSONException
        // interrupts the loop.
        List<HomeWednesdayAndFridayHoliday> home_discount = new ArrayList<HomeWednesdayAndFridayHoliday>();
        try {
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/api35/ActivityProduct/GetActivityPanicBuyingProducts", new JSONObject());
            LogTools.e(this, "getWednesdayAndFridayProduct result:" + result.toString());

            // A non-zero ReturnCode leaves the list empty, so an empty result can mean either no
            // sale groups or a rejected request.
            if (result.getInt("ReturnCode") == 0) {

                //直接返回数据对象
                JSONArray json_arr = result.optJSONArray("Data");
                for (int i = 0; i < json_arr.length(); i++) {
                    JSONObject json = json_arr.getJSONObject(i);
                    //组装父商品数据
                    HomeWednesdayAndFridayHoliday parent = new HomeWednesdayAndFridayHoliday();
                    // Each Data entry becomes one parent group; its ProductNum is copied from the
                    // server and is not checked against how many children are parsed.
                    parent.setActivityPanicName(json.optString("ActivityPanicName"));
                    parent.setPanicType(json.optInt("PanicType"));
                    int productNum = json.optInt("ProductNum");
                    parent.setProductNum(productNum);
                    //解析子商品信息
                    JSONArray json_childs = json.optJSONArray("ActivityProductView");
                    //解析子商品
                    if (json_childs != null && json_childs.length() > 0) {
                        // Children are attached only when ActivityProductView is a non-empty
                        // array; otherwise setProducts is never called on the parent.
                        List<HomeWednesdayAndFridayHoliday> childrens = new ArrayList<HomeWednesdayAndFridayHoliday>();
                        for (int t = 0; t < json_childs.length(); t++) {
                            HomeWednesdayAndFridayHoliday child = new HomeWednesdayAndFridayHoliday();
                            JSONObject json_child = json_childs.getJSONObject(t);
                            child.setPruchasedNum(json_child.optInt("PruchasedNum"));
                            child.setDiscountFLag(json_child.optInt("DiscountFLag"));
                            child.setInputDate(json_child.optString("InputDate"));
                            child.setDestCityId(json_child.optInt("DestCityId"));
                            child.setBeginCityID(json_child.optInt("BeginCityID"));
                            child.setProductID(json_child.optInt("ProductID"));
                            // SalesChannel and SingleRoomPrice are read as ints here, while
                            // getThursdayProduct reads the same keys as strings.
                            child.setSalesChannel(json_child.optInt("SalesChannel"));
                            child.setProductWebsiteDisplayUrl(json_child.optString("ProductWebsiteDisplayUrl"));
                            child.setProductSubName(json_child.optString("ProductSubName"));
                            child.setProductSubType(json_child.optInt("ProductSubType"));
                            child.setProductDays(json_child.optInt("ProductDays"));
                            child.setProductFeature(json_child.optString("ProductFeature"));
                            child.setMinBookingNum(json_child.optInt("MinBookingNum"));
                            child.setSingleRoomPrice(json_child.optInt("SingleRoomPrice"));
                            //获取图片
                            JSONArray imageurls = json_child.optJSONArray("ImageUrlList");
                            // The image and departure-date lists are always set on each child,
                            // empty when the arrays are absent, so callers get a list rather than
                            // null.
                            ArrayList<String> iamges_arr = new ArrayList<String>();
                            if (imageurls != null) {
                                for (int m = 0; m < imageurls.length(); m++) {
                                    iamges_arr.add(imageurls.getString(m));
                                }
                            }
                            child.setImageUrlList(iamges_arr);
                            //出发日期
                            JSONArray dpart_jsonarr = json_child.optJSONArray("DepartureDateList");
                            ArrayList<String> departures = new ArrayList<String>();
                            if (dpart_jsonarr != null) {
                                for (int n = 0; n < dpart_jsonarr.length(); n++) {
                                    departures.add(dpart_jsonarr.getString(n));
                                }
                            }
                            child.setDepartureDateList(departures);
                            child.setAotuClearBookTime(json_child.optInt("AotuClearBookTime"));
                            child.setProductType(json_child.optInt("ProductType"));
                            child.setProductDescription(json_child.optString("ProductDescription"));
                            child.setProductName(json_child.optString("ProductName"));
                            child.setDestCityName(json_child.optString("DestCityName"));
                            child.setProductNo(json_child.optString("ProductNo"));
                            child.setProductName(json_child.optString("ProductName"));
                            child.setProductNo(json_child.optString("ProductNo"));
                            child.setStartBookingTime(json_child.optString("StartBookingTime"));
                            child.setEffectiveStartTime(json_child.optString("EffectiveStartTime"));
                            child.setMaxBookingNum(json_child.optInt("MaxBookingNum"));
                            child.setProductStatus(json_child.optInt("ProductStatus"));
                            child.setActivityID(json_child.optInt("ActivityID"));
                            child.setProductDept(json_child.optString("ProductDept"));
                            child.setOrginalPrice(json_child.optInt("OrginalPrice"));
                            child.setSurplusNum(json_child.optInt("SurplusNum"));
                            child.setProductInterFlag(json_child.optInt("ProductInterFlag"));
                            child.setDepartureDate(json_child.optString("DepartureDate"));
                            child.setGroupID(json_child.optInt("GroupID"));
                            child.setDepartureStr(json_child.optString("DepartureStr"));
                            child.setPromotionalPrice(json_child.optInt("PromotionalPrice"));
                            child.setOnlineTime(json_child.optString("onlineTime"));
                            child.setDepartCityName(json_child.optString("DepartCityName"));
                            child.setEffectiveEndTime(json_child.optString("EffectiveEndTime"));

                            child.setPicFileURL(json_child.optString("PicFileURL"));
                            child.setEndTime(json_child.optString("EndTime"));
                            child.setChannelType(json_child.optInt("ChannelType"));

                            //加入集合中
                            childrens.add(child);
                        }
                        // The parent is added to the result only after all its children parse; a
                        // JSONException in any child drops that whole group, while groups added
                        // earlier stay in the returned list.
                        parent.setProducts(childrens);
                    }
                    //组装解析到的数据，可供界面显示使用
                    home_discount.add(parent);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return home_discount;
    }

    /**
     * 获取周四飞机/团的 说明数据
     *
     * @return 数据对象 MAP  包含 标题和描述
     * @throws TimeOutException
     * @throws BadServerException
     * @throws NetworkErrorException
     * @throws UnauthorizedException
     */
    public Map<String, String> getThursdayGroupInfoText(Header[] headers) throws TimeOutException, BadServerException, NetworkErrorException, UnauthorizedException {

        // Null unless ReturnCode is 0 and Data holds both Activity_Title and Activity_Desc.
        Map<String, String> groupInfoMap = null;

        try {

            JSONObject params = new JSONObject();
            //周四活动类型
            params.put("activityType", 8);

            LogTools.e(this, "getThursdayGroupInfoText param:" + params.toString());

            // Unlike most calls in this class, this one sends a non-empty body, whose only field
            // is the activity type.
            JSONObject result = HttpManager.getInstance().getSingleResult(headers,
                    "https://mservice.travel.example/ActivityProduct/ThursdayGroupInfo", params);

            LogTools.e(this, "getThursdayGroupInfoText result:" + result.toString());

            if (result.getInt("ReturnCode") == 0) {

                groupInfoMap = new HashMap<String, String>();

                // getJSONObject and getString are strict: Data must be an object and both keys
                // must be present, or the JSONException makes the method return null even though
                // the map was already created.
                String groupInfoTitle = result.getJSONObject("Data").getString("Activity_Title");
                String groupInfoDesc = result.getJSONObject("Data").getString("Activity_Desc");

                // Stored under this class's constants, so callers look up the text with
                // THURSDAY_GROUP_TITLE and THURSDAY_GROUP_DESC.
                groupInfoMap.put(THURSDAY_GROUP_TITLE, groupInfoTitle);
                groupInfoMap.put(THURSDAY_GROUP_DESC, groupInfoDesc);
            }

        } catch (IOException e) {
            e.printStackTrace();
            groupInfoMap = null;
        } catch (JSONException e) {
            e.printStackTrace();
            groupInfoMap = null;

        }
        return groupInfoMap;
    }

}
