/*
 * Wraps the discount-product network calls behind listener callbacks. Each public request method
 * builds a JSON body, most of them on a fresh background thread, and queues a VolleyHttpRequest
 * through the inherited application object. The listeners pass the raw JSON to DiscountBusinessImp
 * or TourBusinessImp for parsing, then post the parsed value, or null on failure, to one Handler
 * as a Message whose what-code picks the callback. Because every result goes through that Handler,
 * callbacks run on the thread the Handler was bound to when the controller was built. Two flows
 * are chained through the Handler and shared fields: a search that first fetches a configuration,
 * and a detail view assembled from three requests in a fixed order.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.DiscountBusinessImp;
import com.cynerix.android.business.imp.TourBusinessImp;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnCityVoListReceived;
import com.cynerix.android.controller.callback.OnCityVoTypeReceived;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.callback.OnDiscountHotSearchResultReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.callback.OnTourSearchResultReceivedCallback;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.DiscountSearchParam;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourGroupCalendarPriceVo;
import com.cynerix.android.model.TourOrderBookReturnVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers register listeners with the setters before calling a request method. A listener left
 * null makes the Handler drop the matching result without any sign, and one listener object can be
 * reached by several request methods, as the Handler cases show.
 */
public class DiscountControllerImp extends BaseControllerImp {

    /**
     * Parses most responses into model objects; it is created once in the constructor and shared
     * by every request this controller makes.
     */
    private DiscountBusinessImp discountBusinessImp;

    /**
     * Receives the product search result; it gets null both when the configuration stage fails and
     * when the product stage fails, so null alone does not tell which stage broke.
     */
    private OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback;
    /**
     * Receives the finished detail only at the end of the three-request chain, or null from
     * whichever step of that chain failed.
     */
    private OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc;
    /**
     * Receives the MonthPriceVo lists of every price request and also, through onStartDescription,
     * the starting-description text, so one listener serves both kinds of result.
     */
    private OnDayPriceReceivedCallback onDayPriceReceivedCallback;
    /**
     * Receives TourOrderVo results from both getDiscountTourOrderDetail and
     * getNativeServieOrderDetail, which use different what-codes but the same callback method.
     */
    private OnTourOrderCallback onTourOrderCallback;
    /**
     * Receives the booking reply from submitTourOrder, or null when the request fails or the tour
     * type has no branch.
     */
    private OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback;
    /**
     * Receives depart-city lists from searchDepartCityList and from getDiscountDepartCityList
     * alike.
     */
    private OnCityVoListReceived onCityVoListReceived;
    /**
     * Destination listener; it gets the CityVo list from getDiscountDestCityList through
     * onReceived and the DestCityVo list from getActivityDestCityList through onReceived_Dest.
     */
    private OnCityVoListReceived onDestCityVoListReceived;
    /**
     * Also receives the Integer results of the lable and city id lookups, so this single listener
     * serves the hot list, the new discount list and both id conversions.
     */
    private OnDiscountHotSearchResultReceivedCallback onDiscountHotReceived;//近期优惠线路搜索回调
    /**
     * Receives the product-type list from getActivityProductTypes; the parser delivers those types
     * as CityVo objects.
     */
    private OnCityVoTypeReceived onCityVoTypeReceived;

    /**
     * Set by searchDiscount(DiscountSearchParam) and read back by the second search stage on the
     * Handler thread. A later search overwrites it, so the second stage uses whichever parameters
     * were stored last, even if they belong to a newer call.
     */
    private DiscountSearchParam discountSearchParam;

    /**
     * Message what-codes; each selects one branch of the Handler. Some codes reach the same
     * listener method, so a code records which request produced the result rather than which
     * listener hears it.
     */
    public static final int MSG_DISCOUNT_SEARCH_LIST = 1;
    public static final int MSG_DISCOUNT_DETAIL = 2;
    public static final int MSG_DISCOUNT_PRICE_LIST = 3;//日历价格表
    public static final int MSG_DISCOUNT_ORDER = 4;
    public static final int MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED = 5;
    public static final int MSG_DISCOUNT_CITY_LIST_RECEIVED = 6;
    public static final int MSG_DISCOUNT_DEST_CITY_LIST_RECEIVED = 7;
    /**
     * Delivered to the day-price listener's onStartDescription, so that listener must be set to
     * receive starting descriptions as well as prices.
     */
    public static final int MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED = 8;
    /**
     * Handled exactly like MSG_DISCOUNT_ORDER: both pass a TourOrderVo to
     * onTourOrderCallback.onOrderReceived.
     */
    public static final int MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED = 9;
    public static final int MSG_DISCOUNT_HOT_LIST = 10;
    public static final int MSG_GET_DEPART_CITY_LIST = 11;
    public static final int MSG_GET_DEST_CITY_LIST = 12;
    public static final int MSG_GET_CITY_TYPE_LIST = 13;
    /**
     * An internal stage code: the Handler reacts by starting the product search rather than by
     * calling a listener.
     */
    public static final int MSG_THURSDAY_GROUP_RESULT = 14;//星期四跟团游配置结果返回
    /**
     * Internal codes of the detail chain: this one starts the label request, and the next one
     * starts the per-type detail request.
     */
    public static final int MSG_GET_DISCOUNT_DETAIL = 15;
    public static final int MSG_TOUR_DISCOUNT_LABEL = 16;//产品标签
    /**
     * Both lookup codes carry an Integer id to onDiscountHotReceived; 0 is what a failed or
     * unsuccessful lookup sends.
     */
    public static final int MSG_GET_DISCOUNT_LABLE2CITY = 17;
    public static final int MSG_GET_DISCOUNT_CITY2LABLE = 18;//QYH获取标签
    /**
     * Parses the label list and the per-type tour details used in the last two steps of the detail
     * chain.
     */
    private TourBusinessImp tourBusinessImp;
    /**
     * The product captured by getDiscountDetail. getDiscountLabel and getDiscountDetails read its
     * id, type and discount type from this field, so they must run after getDiscountDetail has
     * stored it.
     */
    private ProductVo productVo;
    /**
     * The first-stage detail parsed from the activity response; the Handler passes this field to
     * getDiscountDetails, which copies more sections into it from the per-type response.
     */
    private TourDetailVo tourDetailVo;
    private boolean refreshFlag;

    /**
     * Accessors for the product-type listener; the Handler reads the field only when a message is
     * handled, so a listener set after a request is started still receives its result.
     */
    public OnCityVoTypeReceived getOnCityVoTypeReceived() {
        return onCityVoTypeReceived;
    }

    public void setOnCityVoTypeReceived(OnCityVoTypeReceived onCityVoTypeReceived) {
        this.onCityVoTypeReceived = onCityVoTypeReceived;
    }

    /**
     * The anonymous Handler holds a reference to this controller, and so to its listeners, for as
     * long as messages are queued; the lint warning about that is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_DISCOUNT_SEARCH_LIST:
                    if(null != onTourSearchResultReceivedCallback){
                        onTourSearchResultReceivedCallback.onReceived((TourSearchResult)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_DETAIL:
                    if(null != onTourDetailReceivedCallbakc){
                        onTourDetailReceivedCallbakc.onReceived((TourDetailVo)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_PRICE_LIST:
                    if(null != onDayPriceReceivedCallback){
                        // Casts to a generic List are unchecked: a list of some other element type
                        // passes this cast and fails only when the listener reads an element.
                        onDayPriceReceivedCallback.onReceived((List<MonthPriceVo>)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_ORDER:
                    if(null != onTourOrderCallback){
                        onTourOrderCallback.onOrderReceived((TourOrderVo)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED:
                    if(null != onTourOrderSubmitReturnCallback){
                        onTourOrderSubmitReturnCallback.onReceived((TourOrderBookReturnVo)msg.obj);
                    }
                    break;
                // Home-page depart cities and discount depart cities both end in this listener
                // method, so the caller cannot tell from the call which request supplied the list.
                case MSG_DISCOUNT_CITY_LIST_RECEIVED:
                    if(null != onCityVoListReceived){
                        onCityVoListReceived.onReceived((List<CityVo>)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_DEST_CITY_LIST_RECEIVED:
                    if(null != onDestCityVoListReceived){
                        onDestCityVoListReceived.onReceived((List<CityVo>)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED:
                    if(null != onDayPriceReceivedCallback){
                        onDayPriceReceivedCallback.onStartDescription((String)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED:
                    if(null != onTourOrderCallback){
                        onTourOrderCallback.onOrderReceived((TourOrderVo)msg.obj);
                    }
                    break;
                case MSG_DISCOUNT_HOT_LIST:
                    if(null != onDiscountHotReceived){
                        onDiscountHotReceived.onReceived((List<HomeWednesdayAndFridayHoliday>)msg.obj);
                    }
                    break;
                case MSG_GET_DEPART_CITY_LIST:
                    if(null != onCityVoListReceived){
                        onCityVoListReceived.onReceived((List<CityVo>)msg.obj);
                    }
                    break;
                // Destinations from getActivityDestCityList arrive as DestCityVo through
                // onReceived_Dest, unlike the CityVo list delivered under
                // MSG_DISCOUNT_DEST_CITY_LIST_RECEIVED.
                case MSG_GET_DEST_CITY_LIST:
                    if(null != onDestCityVoListReceived){
                        onDestCityVoListReceived.onReceived_Dest((List<DestCityVo>)msg.obj);
                    }
                    break;

                case MSG_GET_CITY_TYPE_LIST:
                    if(null != onCityVoTypeReceived){
                        onCityVoTypeReceived.onReceived((List<CityVo>)msg.obj);
                    }
                    break;
                // Second search stage: the raw configuration response becomes the input of the
                // filtered product search. That method starts no thread of its own, so it builds
                // its body here on the Handler's thread.
                case MSG_THURSDAY_GROUP_RESULT:
                    searchDiscount((JSONObject) msg.obj);
                    break;
                // Detail chain step two; it uses the stored productVo field, and the first-stage
                // detail in msg.obj is not read here because step three takes it from the
                // tourDetailVo field.
                case MSG_GET_DISCOUNT_DETAIL:
                    getDiscountLabel(productVo);
                    break;
                // Detail chain step three; it pairs the label list in msg.obj with the first-stage
                // detail held in the tourDetailVo field.
                case MSG_TOUR_DISCOUNT_LABEL:
                    getDiscountDetails(tourDetailVo,(List<DiscountLabel>)msg.obj);
                    break;
                // Unboxing the Integer is safe for the lookup methods, because each of them always
                // posts an int, 0 on failure.
                case MSG_GET_DISCOUNT_LABLE2CITY:
                    if(null != onDiscountHotReceived){
                        onDiscountHotReceived.OnLableId2CityId((Integer) msg.obj);
                    }
                    break;
                case MSG_GET_DISCOUNT_CITY2LABLE:
                    if(null != onDiscountHotReceived){
                        onDiscountHotReceived.OnCity2LableId((Integer) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must be called on a thread that has a Looper, because the Handler field is initialised while
     * this constructor runs and binds to the current thread.
     */
    public DiscountControllerImp(Context context) {
        super(context);
        discountBusinessImp = new DiscountBusinessImp();
        tourBusinessImp = new TourBusinessImp();
    }

    /**
     * 获取优惠线路列表
     * */
    public void searchDiscount(final DiscountSearchParam param){
        // First stage of a two-step search. It stores the parameters, requests the activityType 8
        // configuration, and on success posts that JSON as MSG_THURSDAY_GROUP_RESULT so the
        // Handler runs the product search with it. If the configuration request fails, the
        // listener gets a null TourSearchResult and no product search is made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored before the request is queued, so the second stage, which runs only after
                // the response arrives, always finds it set.
                discountSearchParam = param;
                //获取星期四特价的配置
                JSONObject  thursdayGroupJsonObject = new JSONObject();
                try {
                    thursdayGroupJsonObject.put("activityType",8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ActivityProduct/ThursdayGroup", thursdayGroupJsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Posts the configuration JSON unparsed; it is parsed later, together with
                        // the product response.
                        Message msg = new Message();
                        msg.what = MSG_THURSDAY_GROUP_RESULT;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the error through the helper, then still posts a null result so
                        // the search listener learns that the search failed.
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_SEARCH_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                // Queuing returns at once; the response arrives later through the listeners above.
                cynerixApplication.addToRequestQueue(request,context);
                discountBusinessImp.searchDiscountList(cynerixApplication.getHeaders(), param);
            }
        }).start();
    }

    /**
     * Second search stage, called from the Handler with the configuration response. The body is
     * built from discountSearchParam, so calling this before any
     * searchDiscount(DiscountSearchParam) throws NullPointerException. The final TourSearchResult
     * is parsed from the configuration and the product response together.
     */
    public void searchDiscount(final JSONObject thursdayGroup){
        JSONObject jsonObject = new JSONObject();
        try {
            // PageCount carries the page size, and the two city ids go under the lower-case keys
            // cityid and destcityid.
            jsonObject.put("PageIndex",discountSearchParam.getPageIndex());
            jsonObject.put("PageCount",discountSearchParam.getPageSize());
            jsonObject.put("ProductType",discountSearchParam.getProductType());
            jsonObject.put("SalesChannel",discountSearchParam.getSalesChannel());
            jsonObject.put("cityid",discountSearchParam.getDepartCityId());
            jsonObject.put("destcityid",discountSearchParam.getDestCityId());

            // Month and price filters are sent only when their lists have entries: months 3 and 4
            // become a two-element month array, while a null or empty list leaves the key out.
            if(null != discountSearchParam.getMontheList() && discountSearchParam.getMontheList().size() > 0){
                JSONArray mountheArray = new JSONArray();
                for(int i = 0 ;i < discountSearchParam.getMontheList().size(); i++){
                    mountheArray.put(discountSearchParam.getMontheList().get(i));
                }
                jsonObject.put("month",mountheArray);
            }

            if(null != discountSearchParam.getPriceSection() && discountSearchParam.getPriceSection().size() > 0){
                JSONArray priceArray = new JSONArray();
                for(int i = 0 ;i < discountSearchParam.getPriceSection().size(); i++){
                    priceArray.put(discountSearchParam.getPriceSection().get(i));
                }
                jsonObject.put("price",priceArray);
            }
        } catch (JSONException e) {
            // A JSONException leaves the body holding whatever keys were put before it, and that
            // partial body is still sent below.
            e.printStackTrace();
        }
        // Only builds and queues on the Handler's thread; the network work itself happens on the
        // request queue's own threads.
        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ActivityProduct/GetProductListByCondition/", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing needs both responses, which is why the configuration is carried in as
                // the method argument.
                TourSearchResult result = discountBusinessImp.searchDiscountList(thursdayGroup,response);
                Message msg = new Message();
                msg.what = MSG_DISCOUNT_SEARCH_LIST;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.onErrResponse(error,context);
                Message msg = new Message();
                msg.what = MSG_DISCOUNT_SEARCH_LIST;
                msg.obj = null;
                handler.sendMessage(msg);
            }
        });
        cynerixApplication.addToRequestQueue(request,context);
    }

    /**
     * Builds the paged, sorted discount-list query straight from the argument, so overlapping
     * calls share no stored parameters. The parsed list goes out under MSG_DISCOUNT_HOT_LIST, the
     * same code the hot-product search uses, so both end in onDiscountHotReceived.onReceived.
     */
    public void searchNewDiscountList(final DiscountSearchParam param){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Same paging and city keys as the filtered search, plus SortBy and IsSale.
                    jsonObject.put("PageIndex",param.getPageIndex());
                    jsonObject.put("PageCount",param.getPageSize());
                    jsonObject.put("ProductType",param.getProductType());
                    jsonObject.put("SalesChannel",param.getSalesChannel());
                    jsonObject.put("cityid",param.getDepartCityId());
                    jsonObject.put("destcityid",param.getDestCityId());
                    jsonObject.put("SortBy",param.getSortType());
                    jsonObject.put("IsSale",param.isIsSale());
                    // IsSoldOut is decided in two steps: true only when getIsSoldOut() is 1, then
                    // forced to true whenever IsSale is set. For example, isSoldOut 0 with isSale
                    // true sends true, and isSoldOut 2 with isSale false sends false.
                    if (param.getIsSoldOut() == 1) {
                        jsonObject.put("IsSoldOut", true);
                    }else {
                        jsonObject.put("IsSoldOut", false);
                    }
                    if(param.isIsSale()) {
                        jsonObject.put("IsSoldOut", true);
                    }
                    // Months and prices follow the same rule as in the filtered search: they are
                    // included only when their list is non-empty.
                    if(null != param.getMontheList() && param.getMontheList().size() > 0){
                        JSONArray mountheArray = new JSONArray();
                        for(int i = 0 ;i < param.getMontheList().size(); i++){
                            mountheArray.put(param.getMontheList().get(i));
                        }
                        jsonObject.put("month",mountheArray);
                    }
                    if(null != param.getPriceSection() && param.getPriceSection().size() > 0){
                        JSONArray priceArray = new JSONArray();
                        for(int i = 0 ;i < param.getPriceSection().size(); i++){
                            priceArray.put(param.getPriceSection().get(i));
                        }
                        jsonObject.put("price",priceArray);
                    }
                    LogTools.e(this,"searchDiscountList param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                } catch (JSONException e) {
                }
                // The request is sent even if building the body threw, with whatever keys had been
                // set by then.
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/GetActivityProductList", jsonObject, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        List<HomeWednesdayAndFridayHoliday> home_discount = discountBusinessImp.searchNewDiscountList(response);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_HOT_LIST;
                        msg.obj = home_discount;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_HOT_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }



    /**
     * 获取优惠出发城市列表
     */
    public void searchDepartCityList(){
        // Requests depart cities with an empty body; the parsed CityVo list goes to
        // onCityVoListReceived under MSG_GET_DEPART_CITY_LIST, or null on error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/GetActivityDepartCityList", new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<CityVo> citys_depart = discountBusinessImp.searchDepartCityList(response);
                        Message msg = new Message();
                        msg.what = MSG_GET_DEPART_CITY_LIST;
                        msg.obj = citys_depart;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_GET_DEPART_CITY_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request,context);
            }
        }).start();
    }

    /**
     * 获取目的地
     */
    public void getActivityDestCityList(final int cityID, final int productType){
        // Asks for the destinations of one depart city and product type; the parsed DestCityVo
        // entries reach onDestCityVoListReceived.onReceived_Dest, or null on error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Both ids are sent exactly as passed; zero or negative values are not checked
                    // here.
                    jsonObject.put("CityID",cityID);
                    jsonObject.put("ProductType",productType);
                    LogTools.e(this,"searchDiscountList param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                } catch (JSONException e) {
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/GetActivityDestCityList", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<DestCityVo> citys_dest = discountBusinessImp.getActivityDestCityList(response);
                        Message msg = new Message();
                        msg.what = MSG_GET_DEST_CITY_LIST;
                        msg.obj = citys_dest;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error, context);
                        Message msg = new Message();
                        msg.what = MSG_GET_DEST_CITY_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }

    /**
     * 获取线路类型
     */
    public void getActivityProductTypes(final int CityID){
        // Lists the product types for one city; the parser returns them as CityVo objects, which
        // the Handler passes to onCityVoTypeReceived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("CityID",CityID);
                    LogTools.e(this,"searchDiscountList param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/GetActivityProductTypes", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<CityVo> home_discount = discountBusinessImp.getActivityProductTypes(response);
                        Message msg = new Message();
                        msg.what = MSG_GET_CITY_TYPE_LIST;
                        msg.obj = home_discount;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_GET_CITY_TYPE_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }

    /**
     * 搜索爆款
     */
    public void searchDiscountHotProduct() {
        // Hot-sale list request with an empty body; its result shares MSG_DISCOUNT_HOT_LIST and
        // its listener with searchNewDiscountList.
        new Thread(new Runnable() {
            @Override
            public void run() {

                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/GetActivityHotSaleProducts", new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<HomeWednesdayAndFridayHoliday> home_discount = discountBusinessImp.searchDiscountHotList(response);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_HOT_LIST;
                        msg.obj = home_discount;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On error this posts null at once, without passing the error to
                        // VolleyErrorHelper.
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_HOT_LIST;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }


    /**
     * 根据activityId获取线路详情
     * */
    public void getDiscountDetail(final ProductVo vo){
        // First step of the three-request detail chain: activity detail, then labels, then the
        // per-type product detail. Only the last step reaches onTourDetailReceivedCallbakc; a
        // failure at any step sends it null instead. The chain keeps its state in productVo and
        // tourDetailVo, so a second detail load started before the first one ends overwrites what
        // the earlier chain reads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stored for the later steps, which read the product id, type and discount type
                // from this field.
                productVo = vo;
                JSONObject jsonObject = new JSONObject();
                try {
                    // vo must be non-null; its activity id is the only key in the request.
                    jsonObject.put("ActivityID",vo.getActivityId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ActivityProduct/Index", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Kept in the field because step three reads it from there; the Handler
                        // ignores msg.obj for this code.
                        tourDetailVo = discountBusinessImp.getDiscountDetail(response,vo);
                        Message msg = new Message();
                        msg.what = MSG_GET_DISCOUNT_DETAIL;
                        msg.obj = tourDetailVo;
                        handler.sendMessage(msg);

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error, context);
                        Message msg = new Message();
                        // Any failure skips the remaining steps and reports null as the final
                        // detail.
                        msg.what = MSG_DISCOUNT_DETAIL;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }

    //标签获取
    public void getDiscountLabel(final ProductVo vo){
        // Second step of the detail chain. The product id comes from the productVo field that
        // getDiscountDetail set, so that call must have run first; if the field is null, this
        // background thread throws NullPointerException before any message is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("productID",productVo.getProductId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/Preference/Index/", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Labels are parsed by TourBusinessImp and posted so the Handler can start
                        // step three with them.
                        List<DiscountLabel> list = tourBusinessImp.getTourDiscountLabel(response);
                        Message msg = new Message();
                        msg.what = MSG_TOUR_DISCOUNT_LABEL;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A label failure ends the chain with a null detail, the same as a failure
                        // in the first step.
                        VolleyErrorHelper.onErrResponse(error, context);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_DETAIL;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request, context);
            }
        }).start();
    }

    /**
     * Third step of the detail chain. It picks the detail request by the stored product's type: 1
     * or 3 use the group request and 4 the free request. Each parses its response with the labels
     * and copies the parsed sections into the first-stage detail. Other types pass the first-stage
     * detail on with only its discount type set. The tourDetailVo parameter hides the field of the
     * same name, and the Handler passes that field in.
     */
    public void getDiscountDetails(final TourDetailVo tourDetailVo, final List<DiscountLabel> list){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The type comes from the stored productVo, so the request matches the product
                // that started the chain, as long as no later chain has replaced it.
                int type = productVo.getProductType();
                switch (type){
                    case 1:
                    case 3:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("productID",productVo.getProductId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ProductInfo/GetSingleGroupProduct", jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                // The group parser receives the labels as well, so its parsed
                                // detail reflects the step-two results.
                                TourDetailVo tempVo = tourBusinessImp.getGroupTourDetailVo(response,list);

                                // If the first stage produced no detail, the result sent is null;
                                // if the per-type parse returns null, the first-stage detail goes
                                // out with only its discount type updated.
                                if(null != tourDetailVo){
                                    tourDetailVo.setDiscountType(productVo.getDiscountType());

                                    if(null != tempVo){
                                        // Copies section by section rather than replacing the
                                        // object, so fields that only the first stage filled stay
                                        // intact.
                                        tourDetailVo.setHotelList(tempVo.getHotelList());
                                        tourDetailVo.setScheduleList(tempVo.getScheduleList());
                                        tourDetailVo.setAirTicketList(tempVo.getAirTicketList());
                                        tourDetailVo.setProductFeature(tempVo.getProductFeature());
                                        tourDetailVo.setBookNotice(tempVo.getBookNotice());
                                        tourDetailVo.setFeeIncludeList(tempVo.getFeeIncludeList());
                                        tourDetailVo.setFeeExcludeList(tempVo.getFeeExcludeList());
                                        tourDetailVo.setStock(tempVo.isStock());
                                        tourDetailVo.setOtherInfo(tempVo.getOtherInfo());
                                        tourDetailVo.setDepartHeadThreeDay(tourDetailVo.getDepartHeadThreeDay());
                                    }
                                }

                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_DETAIL;
                                msg.obj = tourDetailVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_DETAIL;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request, context);
                        break;
                    case 4:
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("productID",productVo.getProductId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/ProductInfo/GetSingleFreeProduct", jsonObject2, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The free-tour parser is used here, followed by exactly the same
                                // field-by-field merge as in the group branch.
                                TourDetailVo tempVo = tourBusinessImp.getFreeTourDetailVo(response,list);
                                if(null != tourDetailVo){
                                    tourDetailVo.setDiscountType(productVo.getDiscountType());
                                    if(null != tempVo){
                                        tourDetailVo.setHotelList(tempVo.getHotelList());
                                        tourDetailVo.setScheduleList(tempVo.getScheduleList());
                                        tourDetailVo.setAirTicketList(tempVo.getAirTicketList());
                                        tourDetailVo.setProductFeature(tempVo.getProductFeature());
                                        tourDetailVo.setBookNotice(tempVo.getBookNotice());
                                        tourDetailVo.setFeeIncludeList(tempVo.getFeeIncludeList());
                                        tourDetailVo.setFeeExcludeList(tempVo.getFeeExcludeList());
                                        tourDetailVo.setStock(tempVo.isStock());
                                        tourDetailVo.setOtherInfo(tempVo.getOtherInfo());
                                        tourDetailVo.setDepartHeadThreeDay(tourDetailVo.getDepartHeadThreeDay());
                                    }
                                }

                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_DETAIL;
                                msg.obj = tourDetailVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_DETAIL;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request2, context);
                        break;
                    // Types other than 1, 3 and 4 make no further request, but a
                    // MSG_DISCOUNT_DETAIL is still posted, so the detail listener is answered
                    // either way.
                    default:
                        if(null != tourDetailVo){
                            tourDetailVo.setDiscountType(productVo.getDiscountType());
                        }
                        Message msg3 = new Message();
                        msg3.what = MSG_DISCOUNT_DETAIL;
                        msg3.obj = tourDetailVo;
                        handler.sendMessage(msg3);
                }
            }
        }).start();
    }

    /**
     * 获取跟团游产品的日历价格列表|自由行产品的日期以及价格列表
     * */
    public void getDiscountDayPriceList(final ProductVo vo){
        // Every branch sends the same ProductID and ChannelType body to the same request; the
        // product type only picks the parser. Type 4 uses the free-tour price parser, while 1, 3
        // and any other type use the group calendar parser. The MonthPriceVo list, or null on
        // error, reaches onDayPriceReceivedCallback.onReceived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (vo.getProductType()){
                    case 1:
                    case 3:
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("ProductID",vo.getProductId());
                            jsonObject1.put("ChannelType",vo.getChannelType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request1 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject1, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Group calendar parser for types 1 and 3.
                                List<MonthPriceVo> list = discountBusinessImp.getDiscountGroupCalendarPrice(response);
                                Message msg1 = new Message();
                                msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                msg1.obj = list;
                                handler.sendMessage(msg1);

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg1 = new Message();
                                msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                msg1.obj = null;
                                handler.sendMessage(msg1);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request1, context);
                        break;
                    case 4:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ProductID",vo.getProductId());
                            jsonObject.put("ChannelType",vo.getChannelType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Free-tour parser for type 4; its result has the same
                                // MonthPriceVo list type as the group branch, so the listener
                                // needs no type check.
                                List<MonthPriceVo> list = discountBusinessImp.getDiscountFreePriceList(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_PRICE_LIST;
                                msg.obj = list;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_PRICE_LIST;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request, context);
                        break;
                    default:
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("ProductID",vo.getProductId());
                            jsonObject2.put("ChannelType",vo.getChannelType());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject2, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Types other than 1, 3 and 4 fall back to the group calendar
                                // parser.
                                List<MonthPriceVo> list = discountBusinessImp.getDiscountGroupCalendarPrice(response);
                                Message msg1 = new Message();
                                msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                msg1.obj = list;
                                handler.sendMessage(msg1);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg1 = new Message();
                                msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                msg1.obj = null;
                                handler.sendMessage(msg1);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request2, context);
                        break;

                }

            }
        }).start();
    }

    /**
     * 获取签证日历价格列表
     * */
    public void getDiscountVisaDayPriceList(final ProductVo vo){
        // Visa price list. ChannelType is 8 when the product's discount type is 2 and 3 otherwise,
        // so discountType 1 sends 3. The visa parser yields the same MonthPriceVo list that the
        // other price requests deliver.
        new Thread(new Runnable() {
            @Override
            public void run() {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("productID",vo.getProductId());
                                if (vo.getDiscountType() == 2) {
                                    jsonObject.put("ChannelType", 8);
                                } else {
                                    jsonObject.put("ChannelType",3);
                                }
                                LogTools.e(this,"getDiscountVisaCalendarPrice param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Delivered under MSG_DISCOUNT_PRICE_LIST, so visa prices
                                    // reach the same onReceived as tour prices.
                                    List<MonthPriceVo> list = discountBusinessImp.getDiscountVisaCalendarPrice(response);
                                    Message msg1 = new Message();
                                    msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                    msg1.obj = list;
                                    handler.sendMessage(msg1);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyErrorHelper.onErrResponse(error,context);
                                    Message msg1 = new Message();
                                    msg1.what = MSG_DISCOUNT_PRICE_LIST;
                                    msg1.obj = null;
                                    handler.sendMessage(msg1);
                                }
                            });
                            cynerixApplication.addToRequestQueue(request, context);

            }
        }).start();
    }

    /**
     * 获取不同产品类型的出发说明信息
     * */
    public void getStartingDescriptio(final ProductVo vo){
        // Fetches the same product data as the price requests but keeps only the
        // starting-description text, which goes to onDayPriceReceivedCallback.onStartDescription,
        // or null on error. All three branches build identical bodies using the 8-or-3 ChannelType
        // rule; they differ only in the queue tag, the string banner for types 1, 3 and any other
        // type, and the context for type 4.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch(vo.getProductType()){
                    case 1:
                    case 3:

                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("ProductID",vo.getProductId());
                            if (vo.getDiscountType() == 2) {
                                jsonObject1.put("ChannelType", 8);
                            } else {
                                jsonObject1.put("ChannelType",3);
                            }
                            LogTools.e(this,"getStartingDescriptio param:"+ NBSJSONObjectInstrumentation.toString(jsonObject1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request1 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject1, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Only the description string is extracted; any price data in the
                                // same response is not used here.
                                String startingDescriptio = discountBusinessImp.getStartingDescriptio(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = startingDescriptio;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request1,"banner");
                        break;
                    case 4:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ProductID",vo.getProductId());
                            if (vo.getDiscountType() == 2) {
                                jsonObject.put("ChannelType", 8);
                            } else {
                                jsonObject.put("ChannelType",3);
                            }
                            LogTools.e(this,"getStartingDescriptio param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String startingDescriptio = discountBusinessImp.getStartingDescriptio(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = startingDescriptio;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request, context);
                        break;
                    default:
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("ProductID",vo.getProductId());
                            if (vo.getDiscountType() == 2) {
                                jsonObject2.put("ChannelType", 8);
                            } else {
                                jsonObject2.put("ChannelType",3);
                            }
                            LogTools.e(this,"getStartingDescriptio param:"+ NBSJSONObjectInstrumentation.toString(jsonObject2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ProductInfo/GetDiscountProductByProductIDNew/", jsonObject2, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String startingDescriptio = discountBusinessImp.getStartingDescriptio(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = startingDescriptio;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_STARTDESCRIPTION_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request2,"banner");
                        break;
                }

            }
        }).start();
    }

    /**
     * 获取优惠线路的订单详情
     **/
    public void getDiscountTourOrderDetail(final int tourType, final CalendarPriceVo vo){
        // Loads the booking input view for a chosen date and price. Types 3 and 6 send the
        // activity id and guest count; type 4 sends adult, child and room counts. Any other type
        // posts null at once. All results go to onTourOrderCallback.onOrderReceived under
        // MSG_DISCOUNT_ORDER.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (tourType){
                    case 3:
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("activityID",vo.getActivityId());
                            jsonObject1.put("guestCount",vo.getNum());
                            LogTools.e(this,"getDiscountTourGroupOrder Param:"+ NBSJSONObjectInstrumentation.toString(jsonObject1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request1 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetActivityGroupTourBookingInputView", jsonObject1, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The cast happens only when the response arrives, so for types 3
                                // and 6 vo must be a TourGroupCalendarPriceVo or the listener
                                // throws.
                                TourOrderVo tourOrderVo = discountBusinessImp.getDiscountTourGroupOrder(response,(TourGroupCalendarPriceVo)vo);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = tourOrderVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request1,context);
                        break;
                    case 4:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Each read casts vo to TourFreeCalendarPriceVo; another subtype
                            // throws ClassCastException here on the background thread, before any
                            // request is queued or message posted.
                            jsonObject.put("activityID",((TourFreeCalendarPriceVo)vo).getActivityId());
                            jsonObject.put("adultCount",((TourFreeCalendarPriceVo)vo).getAudltNum());
                            jsonObject.put("childCount",((TourFreeCalendarPriceVo)vo).getChildNum());
                            jsonObject.put("roomCount",((TourFreeCalendarPriceVo)vo).getRoomNum());
                            LogTools.e(this,"getDiscountTourFreeOrder param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetActivityFreeTourBookingInputView", jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                TourOrderVo tourOrderVo = discountBusinessImp.getDiscountTourFreeOrder(response,(TourFreeCalendarPriceVo)vo);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = tourOrderVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request,context);

                        break;
                    case 6:

                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("activityID",vo.getActivityId());
                            jsonObject2.put("guestCount",vo.getNum());
                            LogTools.e(this,"getDiscountNativeServiceOrder Param:"+ NBSJSONObjectInstrumentation.toString(jsonObject2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetActivityElementPreReserveView", jsonObject2, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Type 6 uses the native-service parser with the group price
                                // object, but still posts MSG_DISCOUNT_ORDER like the tour types.
                                TourOrderVo tourOrderVo = discountBusinessImp.getDiscountNativeServiceOrder(response,(TourGroupCalendarPriceVo)vo);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = tourOrderVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request2,context);
                        break;
                    default:

                        // Unsupported types get a null order without any request.
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_ORDER;
                        msg.obj = null;
                        handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 提交线路预定
     * @param vo:订单详情对象
     * @param tourType:线路类型
     * */
    public void submitTourOrder(final TourOrderVo vo, final int tourType){
        // Sends a reservation for tourType 3, 4 or 6, each with its own body and parser, and
        // delivers the parsed TourOrderBookReturnVo, or null, to onTourOrderSubmitReturnCallback.
        // Any other tourType gets null at once without a request. Every branch sends CustomerID -1
        // and formats dates as yyyy-MM-dd through DateTools.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (tourType){
                    case 3:
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("ActivityID",vo.getActivityId());
                            jsonObject2.put("GroupID",vo.getGroupId());
                            jsonObject2.put("AdultCount",vo.getAdultCount());
                            jsonObject2.put("ChildCount",vo.getChildCount());
                            jsonObject2.put("ProductID",vo.getProductId());
                            // vo must carry a member and a contact person, which are read without
                            // null checks; the customer name here comes from the order's member.
                            jsonObject2.put("DepartDate", DateTools.dateToString(vo.getStartDate(),"yyyy-MM-dd"));
                            jsonObject2.put("CustomerID",-1);
                            jsonObject2.put("CustomerName", vo.getMember().getName());
                            jsonObject2.put("ContactEmail",vo.getContactPerson().getEmail());
                            jsonObject2.put("Contact",vo.getContactPerson().getName());
                            jsonObject2.put("ContactMobile",vo.getContactPerson().getTelephone());
                            jsonObject2.put("Source", vo.getSourceFrom());
                            jsonObject2.put("IsContractConfirmed",vo.isContractConfirmed());
                            jsonObject2.put("GroupNo",vo.getGroupNo());
                            jsonObject2.put("GuestNum",vo.getGusetCount());
                            //JSONArray : PriceDetailList
                            JSONArray priceArray = new JSONArray();
                            // For type 3 the price and traveler lists must be non-null; each entry
                            // becomes one object in its array, so two prices give a two-element
                            // PriceDetailList.
                            for(int i = 0; i < vo.getPriceList().size(); i++){
                                JSONObject priceObject = new JSONObject();
                                priceObject.put("PriceID",vo.getPriceList().get(i).getPriceId());
                                LogTools.e(this,"Price:"+vo.getPriceList().get(i).getPrice());
                                // Each price is rounded up to a whole unit before sending:
                                // ROUND_UP moves away from zero, so 1299.01 becomes 1300, while
                                // 1299.00 stays 1299.
                                BigDecimal priceDecimal = new BigDecimal(vo.getPriceList().get(i).getPrice());
                                priceObject.put("Price",priceDecimal.setScale(0, BigDecimal.ROUND_UP));
                                priceObject.put("PriceType",vo.getPriceList().get(i).getPriceType());
                                priceObject.put("ReserveCount",vo.getPriceList().get(i).getNum());
                                priceArray.put(priceObject);
                            }
                            jsonObject2.put("PriceDetailList",priceArray);

                            JSONArray travelerArray = new JSONArray();
                            // Travelers are sent in list order; a sex of 0 is sent as 1, and any
                            // other value is passed through, so 2 stays 2.
                            for(int i = 0; i < vo.getTravelerList().size(); i++){
                                JSONObject travler = new JSONObject();
                                travler.put("Name",vo.getTravelerList().get(i).getName());
                                travler.put("Sex",vo.getTravelerList().get(i).getSex() == 0 ? 1 : vo.getTravelerList().get(i).getSex());
                                travler.put("CertificateType",vo.getTravelerList().get(i).getIdcardType());
                                travler.put("CertificateNo",vo.getTravelerList().get(i).getIdCode());
                                travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
                                travelerArray.put(travler);
                            }
                            jsonObject2.put("TravelerList",travelerArray);
                            LogTools.e(this,"bookDiscountGroupTour param:"+ NBSJSONObjectInstrumentation.toString(jsonObject2));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://mservice.travel.example/api35/Reservation/ActivityGroup", jsonObject2, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                TourOrderBookReturnVo returnVo = discountBusinessImp.bookDiscountGroupTour(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = returnVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request2,context);

                        break;
                    case 4:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("ActivityID",vo.getActivityId());
                            jsonObject.put("AdultCount",vo.getAdultCount());
                            jsonObject.put("RoomCount",vo.getRoomCount());
                            jsonObject.put("ProductID",vo.getProductId());
                            jsonObject.put("DepartDate",DateTools.dateToString(vo.getStartDate(),"yyyy-MM-dd"));
                            jsonObject.put("CustomerID",-1);
                            // Types 4 and 6 take the customer name from the stored user_name
                            // preference instead of from the order's member.
                            jsonObject.put("CustomerName",Settings.getSharedPreference("user_name",""));
                            jsonObject.put("ContactEmail",vo.getContactPerson().getEmail());
                            jsonObject.put("Contact",vo.getContactPerson().getName());
                            jsonObject.put("ContactMobile",vo.getContactPerson().getTelephone());
                            // ConfirmType is 0 for immediate confirmation and 1 otherwise in this
                            // branch, while the type 6 branch sends 2 and 1.
                            jsonObject.put("ConfirmType",vo.isConfirmImeediate() ? 0 : 1);
                            jsonObject.put("IsCanPay",true);
                            // OrderMoney drops the fraction because intValue truncates toward
                            // zero: a total of 1299.9 is sent as 1299, unlike the per-price
                            // rounding up in the group branch.
                            jsonObject.put("OrderMoney",new BigDecimal(vo.getTotalPrice()).intValue());
                            jsonObject.put("MainSource",2);
                            JSONArray travelerArray = new JSONArray();
                            // The free-tour body sends no price details; the traveler list must be
                            // non-null and supplies each traveler's certificate and phone number.
                            for(int i = 0; i < vo.getTravelerList().size(); i++){
                                JSONObject _travler = new JSONObject();
                                _travler.put("Name",vo.getTravelerList().get(i).getName());
                                _travler.put("Sex",vo.getTravelerList().get(i).getSex() == 0 ? 1 : vo.getTravelerList().get(i).getSex());
                                _travler.put("CertificateType",vo.getTravelerList().get(i).getIdcardType());
                                _travler.put("CertificateNo",vo.getTravelerList().get(i).getIdCode());
                                _travler.put("ContactMobile",vo.getTravelerList().get(i).getTelephone());
                                _travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(), "yyyy-MM-dd"));
                                _travler.put("ContactMobile",vo.getTravelerList().get(i).getTelephone());
                                _travler.put("TravelerType",0);
                                _travler.put("LastNamePinYin","");
                                _travler.put("FirstNamePinYin","");
                                travelerArray.put(_travler);
                            }
                            jsonObject.put("TravelerList",travelerArray);
                            jsonObject.put("Source", vo.getSourceFrom());
                            jsonObject.put("IsContractConfirmed",vo.isContractConfirmed());
                            LogTools.e(this,"bookDiscountFreeTour param:"+NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Reservation/ActivityFree", jsonObject, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                TourOrderBookReturnVo returnVo = discountBusinessImp.bookDiscountFreeTour(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = returnVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request,context);

                        break;
                    case 6:
                        JSONObject jsonObject3 = new JSONObject();
                        try {
                            jsonObject3.put("ActivityID",vo.getActivityId());
                            jsonObject3.put("Count",vo.getGusetCount());
                            // Only the first price entry is sent; with no prices, the PriceID and
                            // PriceType keys are left out entirely.
                            if (ListUtil.isNotEmpty(vo.getPriceList())) {
                                jsonObject3.put("PriceID",vo.getPriceList().get(0).getPriceId());
                                jsonObject3.put("PriceType",vo.getPriceList().get(0).getPriceType());
                            }
                            jsonObject3.put("ProductID",vo.getProductId());
                            jsonObject3.put("DepartDate", DateTools.dateToString(vo.getStartDate(),"yyyy-MM-dd"));
                            jsonObject3.put("CustomerID",-1);
                            jsonObject3.put("CustomerName",Settings.getSharedPreference("user_name",""));
                            jsonObject3.put("ContactEmail",vo.getContactPerson().getEmail());
                            jsonObject3.put("Contact",vo.getContactPerson().getName());
                            jsonObject3.put("ContactMobile",vo.getContactPerson().getTelephone());
                            jsonObject3.put("IsCanPay",true);

                            JSONArray travelerArray = new JSONArray();
                            // TravelerList is added only when travelers exist, so an empty list
                            // leaves the key out rather than sending an empty array.
                            if (ListUtil.isNotEmpty(vo.getTravelerList())) {
                                for(int i = 0; i < vo.getTravelerList().size(); i++){
                                    JSONObject travler = new JSONObject();
                                    travler.put("Name",vo.getTravelerList().get(i).getName());
                                    travler.put("Sex",vo.getTravelerList().get(i).getSex() == 0 ? 1 : vo.getTravelerList().get(i).getSex());
                                    travler.put("CertificateType",vo.getTravelerList().get(i).getIdcardType());
                                    travler.put("CertificateNo",vo.getTravelerList().get(i).getIdCode());
                                    travler.put("ContactMobile",vo.getTravelerList().get(i).getTelephone());
                                    travler.put("Birthday", DateTools.dateToString(vo.getTravelerList().get(i).getBirthDate(),"yyyy-MM-dd"));
                                    // A sign address must be digits only when it is non-empty,
                                    // because it is parsed into an integer city id;
                                    // Integer.valueOf throws NumberFormatException otherwise,
                                    // which the JSONException handler does not catch.
                                    if(!vo.getTravelerList().get(i).getVisaSigAddress().equals("") && !vo.getTravelerList().get(i).getVisaSigAddress().equals("")){
                                        travler.put("TravelCardSignCityID", Integer.valueOf(vo.getTravelerList().get(i).getVisaSigAddress()));
                                    }
                                    travler.put("TravelCardNo",vo.getTravelerList().get(i).getTravelCardCode());
                                    travler.put("TravelCardType",vo.getTravelerList().get(i).getTravelCardType());
                                    travler.put("TravelCardValidDate", DateTools.dateToString(vo.getTravelerList().get(i).getValidTime(),"yyyy-MM-dd"));
                                    travler.put("TravelCardSignDate",DateTools.dateToString(vo.getTravelerList().get(i).getVisaSigTime(),"yyyy-MM-dd"));
                                    travler.put("TravelerType",0);
                                    travler.put("LastNamePinYin","");
                                    travler.put("FirstNamePinYin","");
                                    travelerArray.put(travler);
                                }
                                jsonObject3.put("TravelerList",travelerArray);
                            }
                            jsonObject3.put("ConfirmType",vo.isConfirmImeediate()?2:1);
                            // OrderMoney is truncated the same way as in the free branch, so
                            // 350.75 is sent as 350.
                            jsonObject3.put("OrderMoney",new BigDecimal(vo.getTotalPrice()).intValue());
                            jsonObject3.put("Source",vo.getSourceFrom());
                            jsonObject3.put("IsContractConfirmed",vo.isContractConfirmed());
                            LogTools.e(this,"bookDiscountNativeService param:"+ NBSJSONObjectInstrumentation.toString(jsonObject3));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request3 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Reservation/ActivitySingleProduct", jsonObject3, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                TourOrderBookReturnVo returnVo = discountBusinessImp.bookDiscountNativeService(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = returnVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request3,context);
                        break;
                    default:

                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_ORDER_SUBMIT_RETURN_RECEIVED;
                        msg.obj = null;
                        handler.sendMessage(msg);

                }
            }
        }).start();
    }

    /**
     * 获取服务类的订单详情
     * @param tourType:产品类型
     * */
    public void getNativeServieOrderDetail(final int tourType,final CalendarPriceVo vo){
        // Only tourType 99 makes a request. It sends the activity id with a lower-case count key
        // and parses with the one-argument native-service parser. The result, or null for other
        // types and on errors, goes to onTourOrderCallback.onOrderReceived through
        // MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED.
        new Thread(new Runnable() {
            @Override
            public void run() {
                switch (tourType){

                    case 99:
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("activityID",vo.getActivityId());
                            // The key here is count, whereas the type 6 branch of
                            // getDiscountTourOrderDetail sends guestCount to the same booking
                            // view.
                            jsonObject.put("count",vo.getNum());
                            LogTools.e(this,"getDiscountNativeServiceOrder param:"+ NBSJSONObjectInstrumentation.toString(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/api35/Booking/GetActivityElementPreReserveView", jsonObject, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                TourOrderVo tourOrderVo = discountBusinessImp.getDiscountNativeServiceOrder(response);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED;
                                msg.obj = tourOrderVo;
                                handler.sendMessage(msg);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error,context);
                                Message msg = new Message();
                                msg.what = MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                        cynerixApplication.addToRequestQueue(request,context);
                        break;
                    default:

                        // Every other type is answered with a null order, so the listener always
                        // hears back.
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_NATIVE_SERVICE_ORDER_DETAIL_RECEIVED;
                        msg.obj = null;
                        handler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * 获取首页爆款特价跟团游出发城市列表
     * */
    public void getDiscountDepartCityList(){
        // Sends SalesChannel 3 and passes the parsed CityVo list to onCityVoListReceived under
        // MSG_DISCOUNT_CITY_LIST_RECEIVED, the listener that the other depart-city request also
        // uses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SalesChannel",3);
                    LogTools.e(this,"getDiscountDepartCityList param:"+NBSJSONObjectInstrumentation.toString(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ActivityProduct/GetBeginCityList/", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<CityVo> list = discountBusinessImp.getDiscountDepartCityList(response);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_CITY_LIST_RECEIVED;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_CITY_LIST_RECEIVED;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request2,context);
            }
        }).start();
    }

    /**
     * 获取首页爆款特价跟团游目的地列表
     * */
    public void getDiscountDestCityList(final CityVo departCityVo){
        // departCityVo must be non-null, since its city id is read while the body is built; the
        // parsed list reaches onDestCityVoListReceived.onReceived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SalesChannel",3);
                    jsonObject.put("DepartCityID",departCityVo.getCityID());
                    LogTools.e(this,"getDiscountDestCityList param:"+NBSJSONObjectInstrumentation.toString(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                VolleyHttpRequest request2 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "https://mservice.travel.example/ActivityProduct/GetDestCityList/", jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<CityVo> list = discountBusinessImp.getDiscountDestCityList(response);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_DEST_CITY_LIST_RECEIVED;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyErrorHelper.onErrResponse(error,context);
                        Message msg = new Message();
                        msg.what = MSG_DISCOUNT_DEST_CITY_LIST_RECEIVED;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
                cynerixApplication.addToRequestQueue(request2,context);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread without starting a new Thread; it only builds a small body and
     * queues it. The listener gets the city id, or 0 when the response is null, ReturnCode is not
     * 0, a field is missing, or the request fails. For example, ReturnCode 0 with Data.CityId 21
     * sends 21, while ReturnCode 1 sends 0.
     */
    public void LableID2QYHID(int lableId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("labelId", lableId);
            VolleyHttpRequest vr = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://mservice.travel.example/api35/ProductSearch/GetCityIdByLabelId", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Starts at 0, so every failure path still posts a value; a real id of 0
                    // cannot be told apart from a failure.
                    int cityId = 0;
                    if (response != null){
                        try {
                            // getInt throws JSONException when ReturnCode or the Data fields are
                            // missing, and the catch leaves the id at 0.
                            if (response.getInt("ReturnCode")==0){
                                cityId = response.getJSONObject("Data").getInt("CityId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // obtainMessage takes a pooled Message already targeted at this handler,
                    // rather than allocating a new Message as the other requests do.
                    Message message = handler.obtainMessage();
                    message.obj = cityId;
                    message.what = MSG_GET_DISCOUNT_LABLE2CITY;
                    handler.sendMessage(message);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message message = handler.obtainMessage();
                    // Errors post the same 0 that an unsuccessful lookup gives.
                    message.obj = 0;
                    message.what = MSG_GET_DISCOUNT_LABLE2CITY;
                    handler.sendMessage(message);
                }
            });
            cynerixApplication.addToRequestQueue(vr, context);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Reverse lookup with the same shape as LableID2QYHID; it posts the label id under
     * MSG_GET_DISCOUNT_CITY2LABLE to OnCity2LableId, and the local named cityId holds that label
     * id.
     */
    public void QYHID2LableID(int cityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", cityId);
            VolleyHttpRequest vr = new VolleyHttpRequest(cynerixApplication.getHeaders(),"https://mservice.travel.example/api35/ProductSearch/GetLabelIdByCityId", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    int cityId = 0;
                    if (response != null){
                        try {
                            if (response.getInt("ReturnCode")==0){
                                // Reads LabelId where the forward lookup reads CityId; the same
                                // ReturnCode rule and the 0 fallback apply.
                                cityId = response.getJSONObject("Data").getInt("LabelId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Message message = handler.obtainMessage();
                    message.obj = cityId;
                    message.what = MSG_GET_DISCOUNT_CITY2LABLE;
                    handler.sendMessage(message);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message message = handler.obtainMessage();
                    message.obj = 0;
                    message.what = MSG_GET_DISCOUNT_CITY2LABLE;
                    handler.sendMessage(message);
                }
            });
            cynerixApplication.addToRequestQueue(vr, context);
        }catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Listener accessors. Because the Handler reads each field only when a message is handled,
     * replacing or clearing a listener also affects results that are still in flight.
     */
    public OnTourSearchResultReceivedCallback getOnTourSearchResultReceivedCallback() {
        return onTourSearchResultReceivedCallback;
    }

    public void setOnTourSearchResultReceivedCallback(OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback) {
        this.onTourSearchResultReceivedCallback = onTourSearchResultReceivedCallback;
    }

    public OnTourDetailReceivedCallbakc getOnTourDetailReceivedCallbakc() {
        return onTourDetailReceivedCallbakc;
    }

    public void setOnTourDetailReceivedCallbakc(OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc) {
        this.onTourDetailReceivedCallbakc = onTourDetailReceivedCallbakc;
    }

    public OnDayPriceReceivedCallback getOnDayPriceReceivedCallback() {
        return onDayPriceReceivedCallback;
    }

    public void setOnDayPriceReceivedCallback(OnDayPriceReceivedCallback onDayPriceReceivedCallback) {
        this.onDayPriceReceivedCallback = onDayPriceReceivedCallback;
    }

    public OnTourOrderCallback getOnTourOrderCallback() {
        return onTourOrderCallback;
    }

    public void setOnTourOrderCallback(OnTourOrderCallback onTourOrderCallback) {
        this.onTourOrderCallback = onTourOrderCallback;
    }

    public OnTourOrderSubmitReturnCallback getOnTourOrderSubmitReturnCallback() {
        return onTourOrderSubmitReturnCallback;
    }

    public void setOnTourOrderSubmitReturnCallback(OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback) {
        this.onTourOrderSubmitReturnCallback = onTourOrderSubmitReturnCallback;
    }

    public OnCityVoListReceived getOnCityVoListReceived() {
        return onCityVoListReceived;
    }

    public void setOnCityVoListReceived(OnCityVoListReceived onCityVoListReceived) {
        this.onCityVoListReceived = onCityVoListReceived;
    }

    public OnCityVoListReceived getOnDestCityVoListReceived() {
        return onDestCityVoListReceived;
    }

    /**
     * The depart and destination listeners share one interface type but are kept in separate
     * fields, so each can be set on its own.
     */
    public void setOnDestCityVoListReceived(OnCityVoListReceived onDestCityVoListReceived) {
        this.onDestCityVoListReceived = onDestCityVoListReceived;
    }

    public OnDiscountHotSearchResultReceivedCallback getOnDiscountHotReceived() {
        return onDiscountHotReceived;
    }

    public void setOnDiscountHotReceived(OnDiscountHotSearchResultReceivedCallback onDiscountHotReceived) {
        this.onDiscountHotReceived = onDiscountHotReceived;
    }

    public void setnoDataRefresh(boolean b) {
        refreshFlag = b;
    }
}
