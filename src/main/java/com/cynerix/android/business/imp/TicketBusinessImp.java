/*
 * Fetches ticket and scenic-spot data from a remote ticket service and submits ticket orders
 * there. Each public method builds a JSON request, sends it with the request headers through
 * HttpManager.getSingleResult, treats a ReturnCode of 0 as success, and maps the Data payload into
 * the app's value objects. The two detail methods chain several calls that share one TPID request
 * object: base info first, then ticket packages, booking notices, summary and traffic, each
 * filling another part of the same result. Network and parse exceptions are printed and swallowed,
 * so callers see null or a partly filled object instead of an exception. The two order methods
 * also pass failed or invalid responses to the inherited recordErrorLog.
 */
package com.cynerix.android.business.imp;

import android.util.Log;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.ThemeVo;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketOrderVo;
import com.cynerix.android.model.TicketPackageVo;
import com.cynerix.android.model.TicketSearchParam;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so every method depends only on its arguments and the shared HttpManager
 * instance, and calls on one instance do not affect each other.
 */
public class TicketBusinessImp extends BaseBusinessImp implements IBusiness {

    /**
     * Runs a search and returns a ViewSpotDataVo with the spot list, theme list and city list from
     * one response. The result is null only if an exception is thrown before the response is read.
     * A non-zero ReturnCode gives an object that carries only that code. A parse failure part way
     * through returns the lists filled so far, for example spots set but themes and cities not.
     */
    public ViewSpotDataVo getViewSpotList(Header[] headers, TicketSearchParam param, boolean isFilter) {
        JSONObject result;
        ViewSpotDataVo vsd = null;
        JSONArray jsonArray;
        try {

            JSONObject jsonParam = new JSONObject();

            // equals is called on the keyword, so getKeyWord must not return null; an empty
            // keyword leaves Key_Word out of the request instead of sending an empty string.
            if (!param.getKeyWord().equals("")) {
                jsonParam.put("Key_Word", param.getKeyWord());
            }
            // City and theme filters are sent only when positive, so 0 or a negative id means "no
            // filter" and the key is absent from the request.
            if (param.getCityID() >0) {
                jsonParam.put("CityID", param.getCityID());
            }
            if (param.getThemeID() > 0) {
                jsonParam.put("Theme_ID", param.getThemeID());
            }
            // Sorting, the today-only flag and paging are always sent; the page size goes under
            // RowNum and the page number under PageIndex.
            jsonParam.put("SortType", param.getSortType());
            jsonParam.put("SortMode", param.getSortMode());
            jsonParam.put("IsNowDay", param.isNowDay());
            jsonParam.put("PageIndex", param.getPageIndex());
            jsonParam.put("RowNum", param.getPageSize());

            LogTools.e(this, "getViewSpotList keyWord:" + param.getKeyWord());
            LogTools.e(this,"getViewSpotList param:" + jsonParam);
            // Runs on the calling thread, so this method must not be called from the UI thread;
            // any of the caught exceptions aborts the rest of the method.
            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/Search", jsonParam);
            LogTools.e(this, "getViewSpotList result:" + result);
            // The object is created before the ReturnCode check so the caller can read the
            // server's code even when it is non-zero.
            vsd = new ViewSpotDataVo();
            vsd.setReturnCode(result.getInt("ReturnCode"));
            // getInt throws JSONException when ReturnCode is missing, which lands in the catch
            // below and returns the object with only its default state.
            if (result.getInt("ReturnCode") == 0) {
                //  景点list
                List<ViewSpotVo> list = new ArrayList<>();
                // Data is turned back into text and parsed again, so it is accepted whether the
                // server sends it as a nested object or as a JSON string. TicketList is read as
                // text the same way and reparsed into an array.
                jsonArray = new JSONArray(new JSONObject(result.get("Data").toString()).getString("TicketList").toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    ViewSpotVo vs = new ViewSpotVo(o);
                    Log.e("viewSpotVo", vs.toString());
                    list.add(vs);
                }
                vsd.setViewSpotList(list);

                //  其他主题list
                List<ThemeVo> tList = new ArrayList<>();
                // Reads Data again from the same response; each of the three lists is parsed
                // independently, so a missing ThemeList stops parsing here and leaves the city
                // list unset.
                jsonArray = new JSONArray(new JSONObject(result.get("Data").toString()).getString("ThemeList").toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    ThemeVo tv = new ThemeVo(o);
                    Log.e("themeVo", tv.toString());
                    tList.add(tv);
                }
                vsd.setThemeList(tList);

                // 城市list
                List<CityVo> cityList = new ArrayList<>();
                // Same pattern for cities; this is the last list, so reaching the setter means all
                // three lists were filled.
                jsonArray = new JSONArray(new JSONObject(result.get("Data").toString()).getString("CityList").toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    CityVo cv = new CityVo(o);
                    Log.e("cityVo", cv.toString());
                    cityList.add(cv);
                }
                vsd.setCityList(cityList);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }

        // Null here means the request was never answered, not that the search found nothing; an
        // empty search gives empty lists.
        return vsd;
    }

    /**
     * Fetches the cities that have tickets for the given filters and maps each entry to a
     * ProductFilterTicketBean with id, local name and English name. It returns null both on a
     * non-zero ReturnCode and on any exception, so callers cannot tell the two apart. An empty
     * Data array gives an empty list.
     */
    public List<ProductFilterTicketBean> getTicketInfo(Header[] headers, TicketSearchParam param) {
        JSONObject result;
        try {

            JSONObject jsonParam = new JSONObject();

            if (!param.getKeyWord().equals("")) {
                jsonParam.put("Key_Word", param.getKeyWord());
            }
            if (param.getCityID() >0) {
                jsonParam.put("CityID", param.getCityID());
            }
            if (param.getThemeID() > 0) {
                jsonParam.put("Theme_ID", param.getThemeID());
            }
            jsonParam.put("SortType", param.getSortType());
            jsonParam.put("SortMode", param.getSortMode());
            jsonParam.put("IsNowDay", param.isNowDay());
            // This endpoint takes the page number as PageNum, unlike the search call above, which
            // uses PageIndex; the page size from param is not used here.
            jsonParam.put("PageNum", param.getPageIndex());
            // The page size is fixed at 25 rows whatever the caller set in param.
            jsonParam.put("RowNum", 25);

            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/api35/Ticket/GetTicketCityList", jsonParam);
            // Only a zero code builds the list; every other code falls through to the null below.
            if (result.getInt("ReturnCode") == 0) {
                List<ProductFilterTicketBean> list = new ArrayList<>();

                // optString returns an empty string when Data is missing, and the helper must turn
                // that text into a JSONArray before the loop.
                JSONArray tempArray=NBSJSONArrayInstrumentation.init(result.optString("Data"));
                for(int i=0;i<tempArray.length();i++){
                    ProductFilterTicketBean productFilterTicketBean=new ProductFilterTicketBean();
                    JSONObject tempOb=tempArray.getJSONObject(i);
                    // getInt and getString throw JSONException on a missing key, so one incomplete
                    // city entry discards the whole list and the method returns null.
                    productFilterTicketBean.setCityID(tempOb.getInt("CityID"));
                    productFilterTicketBean.setCityName(tempOb.getString("CityName"));
                    productFilterTicketBean.setCityNameEN(tempOb.getString("CityNameEN"));
                    list.add(productFilterTicketBean);
                }
                return list;
            }

            // Reached when the server answered with a non-zero ReturnCode.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after any caught exception.
        return null;
    }




    /**
     * Builds the full detail page for a spot from five calls in a fixed order: base info, ticket
     * packages, booking notices, summary and traffic, all sent with the same TPID request. The
     * base call must succeed, because it creates the detail object that the later calls fill. A
     * later call that fails with a non-zero code only skips its own section. A thrown exception
     * stops the chain and returns the sections filled so far.
     */
    public ViewSpotDetailVo getViewSpotDetail(Header[] headers, ViewSpotVo viewSpotVo) {
        JSONObject result;
        JSONArray jsonArray;
        ViewSpotDetailVo vsd = null;
        // A null spot skips all network work and the method returns null.
        if (null != viewSpotVo) {
            try {

                // This single {TPID} object is reused unchanged as the body of every call below.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("TPID", viewSpotVo.getViewSpotId());
                LogTools.e(this, "getViewSpotDetail param:" + jsonObject);
                result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/Index", jsonObject);
                LogTools.e(this, "result:" + result);

                // Only a successful base call creates vsd, so every later step runs with a
                // non-null detail object.
                if (result.getInt("ReturnCode") == 0) {
                    JSONObject data = result.getJSONObject("Data");
                    vsd = new ViewSpotDetailVo(data);

                    // Fetches the ticket packages. Data is read as text and holds an array of
                    // packages, each with a name and an Attr_Tickets array of tickets.
                    result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/Select", jsonObject);
                    if (result.getInt("ReturnCode") == 0) {
                        LogTools.e(this, "Ticket:" + result.getString("Data"));
                        List<TicketPackageVo> tps = new ArrayList<>();
                        // Rebuilds the array from the Data text, so Data may arrive as a JSON
                        // string.
                        jsonArray = NBSJSONArrayInstrumentation.init(result.getString("Data"));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            TicketPackageVo tpv = new TicketPackageVo();
                            tpv.setPackageName(jsonArray.getJSONObject(i).optString("Ticket_Type_Name"));
                            // optString gives an empty string when Attr_Tickets is absent; each
                            // element that is parsed becomes one TicketVo built from its JSON
                            // object.
                            JSONArray array = NBSJSONArrayInstrumentation.init(jsonArray.getJSONObject(i).optString("Attr_Tickets"));
                            List<TicketVo> tvs = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject o = array.getJSONObject(j);
                                tvs.add(new TicketVo(o));
                            }
                            tpv.setTicketList(tvs);
                            tps.add(tpv);
                        }
                        // The package list replaces whatever the base response gave the detail
                        // object; on a non-zero code it is left untouched.
                        vsd.setTicketList(tps);
                    }

                    // 预定须知
                    if (vsd != null) {
                        // Booking notices come back as a Notices array of Key and Content pairs.
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrBookNotice", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            List<FilterItemValueVo> bookInstructionBeanList = new ArrayList<>();
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            jsonArray = NBSJSONArrayInstrumentation.init(ob.optString("Notices"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
                                // Each notice is stored as a FilterItemValueVo with Key as the
                                // name and Content as the value; missing fields become empty
                                // strings through optString.
                                filterItemValueVo.setValueName(jsonArray.getJSONObject(i).optString("Key"));
                                filterItemValueVo.setValue(jsonArray.getJSONObject(i).optString("Content"));
                                bookInstructionBeanList.add(filterItemValueVo);
                            }
                            vsd.setBookNoticeList(bookInstructionBeanList);
                        }
                    }

                    // 景点介绍
                    if (vsd != null) {
                        // The summary and traffic calls read only ResDesc; optString leaves an
                        // empty string when it is absent.
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrSummary", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            String summary = ob.optString("ResDesc");
                            vsd.setSummary(summary);
                        }
                    }

                    // 交通指南
                    if (vsd != null) {
                        // The last call in the chain; its failure leaves traffic unset but keeps
                        // every section filled before it.
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrTraffic", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            String traffic = ob.optString("ResDesc");
                            vsd.setTraffic(traffic);
                        }
                    }


                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (TimeOutException e) {
                e.printStackTrace();
            } catch (BadServerException e) {
                e.printStackTrace();
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            }

        }
        // Null when the spot was null, the base call failed or an exception came before the base
        // response was parsed.
        return vsd;
    }

    /**
     * Builds a detail page like getViewSpotDetail, but for a discount product: it adds the
     * activity's promotional price and booking window, then overlays discount prices onto the
     * matching tickets. The ticket-package call must run before the discount call, because the
     * merge walks the package list it produced. If the discount call fails, the detail is returned
     * with regular prices and no ticket marked as discounted.
     */
    public ViewSpotDetailVo getDiscountTicketDetail(Header[] headers, ProductVo productVo) {
        JSONObject result;
        JSONArray jsonArray;
        ViewSpotDetailVo vsd = null;
        if (null != productVo) {
            try {

                JSONObject jsonObject = new JSONObject();
                // The product id is sent as TPID, the same key the spot detail uses for a spot id.
                jsonObject.put("TPID", productVo.getProductId());
                result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/Index", jsonObject);
                LogTools.e(this, "getDiscountTicketDetail result:" + result);

                if (result.getInt("ReturnCode") == 0) {
                    JSONObject data = result.getJSONObject("Data");
                    vsd = new ViewSpotDetailVo(data);

                    JSONObject activityParam = new JSONObject();
                    // The activity call is keyed by activity id rather than product id and has its
                    // own request object.
                    activityParam.put("activityID", productVo.getActivityId());
                    result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/ActivityProduct/Index", activityParam);
                    if (result.getInt("ReturnCode") == 0) {
                        // optDouble defaults to 0 when PromotionalPrice is missing, which gives a
                        // lowest price of "0".
                        double price = result.getJSONObject("Data").optDouble("PromotionalPrice", 0);
                        // ROUND_UP rounds away from zero to a whole number, so 12.01 gives "13"
                        // and 12.0 gives "12". Because new BigDecimal(double) keeps the exact
                        // binary value, 12.1 is also rounded up to "13".
                        vsd.setLowestPrice(new BigDecimal(price).setScale(0, BigDecimal.ROUND_UP).toString()); // 取最低价的整数值
                        // Both dates go through DateTools.stringConvertDate; optString passes an
                        // empty string when a field is missing.
                        vsd.setStartBookDate(DateTools.stringConvertDate(result.getJSONObject("Data").optString("StartBookingTime")));
                        vsd.setEndTime(DateTools.stringConvertDate(result.getJSONObject("Data").optString("EndTime")));
                    }

                    // This object carries channelType and TPID and is the body of the discount
                    // price call further down.
                    JSONObject discountParam = new JSONObject();
                    discountParam.put("channelType",productVo.getChannelType());
                    discountParam.put("TPID", productVo.getProductId());
                    LogTools.e(this,"getDiscountTicketDetail pame:"+discountParam);
                    // The package list is fetched with the TPID-only request, the same body the
                    // spot detail uses.
                    result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/Select", jsonObject);
                    LogTools.e(this, "getTicketDetail ticketResult:" + result);
                    if (result.getInt("ReturnCode") == 0) {
                        List<TicketPackageVo> tps = new ArrayList<>();
                        jsonArray = NBSJSONArrayInstrumentation.init(result.getString("Data"));

                        for (int i = 0; i < jsonArray.length(); i++) {
                            TicketPackageVo tpv = new TicketPackageVo();
                            tpv.setPackageName(jsonArray.getJSONObject(i).optString("Ticket_Type_Name"));
                            JSONArray array = NBSJSONArrayInstrumentation.init(jsonArray.getJSONObject(i).optString("Attr_Tickets"));
                            List<TicketVo> tvs = new ArrayList<>();
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject o = array.getJSONObject(j);
                                TicketVo ticketVo=new TicketVo(o);
                                // Every ticket first gets its package's TPTID value as TPPID; the
                                // merge below replaces it with the discount row's TPPID for
                                // tickets that have a discount.
                                ticketVo.setTPPID(jsonArray.getJSONObject(i).optInt("TPTID"));
                                tvs.add(ticketVo);
                            }
                            tpv.setTicketList(tvs);
                            tps.add(tpv);
                        }
                        vsd.setTicketList(tps);
                    }

                    // 参加折扣票
                    result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/ActivityProduct/GetDiscountTicketTypePrice", discountParam);
                    if (result.getInt("ReturnCode") == 0) {
                        LogTools.e(this,"discountTicketResult: "+result);
                        JSONArray tempArray=NBSJSONArrayInstrumentation.init(result.optString("Data"));

                        List<TicketVo> discountTicketList=new ArrayList<>();
                        for(int k=0;k<tempArray.length();k++){
                            TicketVo ticketVo=new TicketVo();
                            // Every discount row is tagged with the product id passed in, which
                            // the merge then copies onto the matched ticket.
                            ticketVo.setProductId(productVo.getProductId());
                            ticketVo.setDiscountID(tempArray.getJSONObject(k).optInt("DiscountID"));
                            ticketVo.setTPPID(tempArray.getJSONObject(k).optInt("TPPID"));
                            // promotionPrice becomes the current price and fakePrice the original
                            // price, both rounded up to whole numbers like the lowest price;
                            // missing values become "0".
                            double curPrice = tempArray.getJSONObject(k).optDouble("promotionPrice", 0);
                            ticketVo.setCurrentPrice(new BigDecimal(curPrice).setScale(0, BigDecimal.ROUND_UP).toString());

                            // The original price is read from fakePrice, so a row with
                            // promotionPrice 9.5 and fakePrice 20 gives current "10" and original
                            // "20".
                            double originalPrice=tempArray.getJSONObject(k).optDouble("fakePrice",0);

                            ticketVo.setOriginalPrice(new BigDecimal(originalPrice).setScale(0, BigDecimal.ROUND_UP).toString());

                            ticketVo.setTicketId(tempArray.getJSONObject(k).optInt("TicketID"));
                            ticketVo.setMinBookNum(tempArray.getJSONObject(k).optInt("MinBookingNum"));
                            ticketVo.setMaxBookNum(tempArray.getJSONObject(k).optInt("MaxBookingNum"));
                            // The initial booking count starts at the minimum allowed, so a row
                            // with MinBookingNum 2 preselects 2 tickets.
                            ticketVo.setBookNum(tempArray.getJSONObject(k).optInt("MinBookingNum"));
                            ticketVo.setDepartDate(DateTools.stringConvertDate(tempArray.getJSONObject(k).optString("DepartDate")));
                            // Both requirement strings are trimmed; optString returns an empty
                            // string when a key is missing, so trim never sees null here.
                            ticketVo.setRealNameRequire(tempArray.getJSONObject(k).optString("Real_Name_Require").trim());
                            ticketVo.setGetTicketRequire(tempArray.getJSONObject(k).optString("Get_Ticket_Require").trim());
                            discountTicketList.add(ticketVo);

                        }

                        //各种不同状况的对比判断
                        if (vsd != null && vsd.getTicketList() != null) {
                            for (int k=0; k< vsd.getTicketList().size(); k++) {
                                for (int t=0; t< vsd.getTicketList().get(k).getTicketList().size(); t++) {
                                    for (int g = 0; g < discountTicketList.size(); g++) {
                                        // Tickets are matched to discount rows by ticket id. For
                                        // packages holding tickets 101 and 102 and one row for
                                        // 102, only ticket 102 gets the discount values and the
                                        // discount flag; ticket 101 keeps its regular prices.
                                        if (vsd.getTicketList().get(k).getTicketList().get(t).getTicketId() ==
                                                discountTicketList.get(g).getTicketId()) {
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setProductId(discountTicketList.get(g).getProductId());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setTPPID(discountTicketList.get(g).getTPPID());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setDiscountID(discountTicketList.get(g).getDiscountID());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setCurrentPrice(discountTicketList.get(g).getCurrentPrice());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setOriginalPrice(discountTicketList.get(g).getOriginalPrice());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setMinBookNum(discountTicketList.get(g).getMinBookNum());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setMaxBookNum(discountTicketList.get(g).getMaxBookNum());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setBookNum(discountTicketList.get(g).getBookNum());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setDepartDate(discountTicketList.get(g).getDepartDate());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setRealNameRequire(discountTicketList.get(g).getRealNameRequire());
                                            vsd.getTicketList().get(k).getTicketList().get(t).
                                                    setGetTicketRequire(discountTicketList.get(g).getGetTicketRequire());
                                            vsd.getTicketList().get(k).getTicketList().get(t).setDiscount(true);
                                            // Leaves only the inner row loop, so the first row
                                            // matching a ticket wins and later rows with the same
                                            // ticket id are ignored; the outer loops still visit
                                            // every ticket.
                                            break;

                                        }
                                    }
                                }
                            }

                        } else {
                            // Without a package list no discount can be applied, and the detail is
                            // flagged invalid instead.
                            vsd.setVoVaild(false);
                        }
                    }


                    // 预定须知
                    if (vsd != null) {
                        // Notices, summary and traffic are fetched exactly as in getViewSpotDetail
                        // and use the same TPID-only request.
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrBookNotice", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            LogTools.e(this,"getDiscountTicketDetail noticeResult:"+result);
                            List<FilterItemValueVo> bookInstructionBeanList = new ArrayList<>();
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            jsonArray = NBSJSONArrayInstrumentation.init(ob.optString("Notices"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
                                filterItemValueVo.setValueName(jsonArray.getJSONObject(i).optString("Key"));
                                filterItemValueVo.setValue(jsonArray.getJSONObject(i).optString("Content"));
                                bookInstructionBeanList.add(filterItemValueVo);
                            }
                            vsd.setBookNoticeList(bookInstructionBeanList);
                        }
                    }

                    // 景点介绍
                    if (vsd != null) {
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrSummary", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            String summary = ob.optString("ResDesc");
                            vsd.setSummary(summary);
                        }
                    }

                    // 交通指南
                    if (vsd != null) {
                        result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/AttrTraffic", jsonObject);
                        if (result.getInt("ReturnCode") == 0) {
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result.getString("Data"));
                            String traffic = ob.optString("ResDesc");
                            vsd.setTraffic(traffic);
                        }
                    }


                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (TimeOutException e) {
                e.printStackTrace();
            } catch (BadServerException e) {
                e.printStackTrace();
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            }

        }
        // Null when the product was null, the base call failed or an exception came before the
        // base response was parsed; otherwise the detail holds whatever sections completed.
        return vsd;
    }

    /**
     * Fetches the price calendar for one ticket, starting from today on the device clock, and
     * returns one MonthPriceVo per month, each holding its CalendarPriceVo day prices. It returns
     * null on a non-zero ReturnCode or any exception, and an empty list when Data is an empty
     * array.
     */
    public List<MonthPriceVo> getTicketEveryDayPrice(Header[] headers, TicketVo ticketVo) {
        List<MonthPriceVo> monthTicketGroups = null;
        JSONObject result;
        JSONObject jsonObject = new JSONObject();
        try {

            Calendar calendar = Calendar.getInstance();
            // ticketVo must not be null, because its id is read before any check.
            jsonObject.put("ticketId", ticketVo.getTicketId());
            // Calendar.MONTH counts from 0, so 1 is added; fields are not zero-padded, so the
            // fifth of March is sent as year-3-5 rather than year-03-05.
            jsonObject.put("date", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
            LogTools.e(this, "getTicketEveryDayPrice:" + jsonObject);
            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/Ticket/PriceCalendar", jsonObject);
            // The list is only created on success, so null marks a failed call while an empty list
            // marks a month-less response.
            if (result.getInt("ReturnCode") == 0) {
                monthTicketGroups = new ArrayList<>();
                LogTools.e(this, "Calendar:" + result.getString("Data"));
                // Each element of Data is one month; its own fields build the MonthPriceVo, and
                // its SalesItemViewList array holds the days.
                JSONArray temArray = result.optJSONArray("Data");
                for (int i = 0; i < temArray.length(); i++) {
                    List<CalendarPriceVo> cList = new ArrayList<>();
                    MonthPriceVo mv = new MonthPriceVo(temArray.getJSONObject(i));
                    // getJSONArray throws when a month has no SalesItemViewList, which ends
                    // parsing and returns the months collected so far.
                    JSONArray cArray = temArray.getJSONObject(i).getJSONArray("SalesItemViewList");
                    for (int j = 0; j < cArray.length(); j++) {
                        CalendarPriceVo cv = new CalendarPriceVo(cArray.getJSONObject(j));
                        cList.add(cv);
                    }
                    mv.setDayPriceList(cList);
                    monthTicketGroups.add(mv);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        // Holds the months parsed before any exception, or null if parsing never started.
        return monthTicketGroups;
    }

    /**
     * Submits a regular ticket order with one entry per ticket and one per traveller, then maps
     * each created order from the response. The result is null on a non-zero ReturnCode or when an
     * exception comes before the response is parsed. If parsing fails after the return object
     * exists, that partly filled object is returned. Any order with an OrderID of 0 or less marks
     * the whole result invalid and sends the exchange to recordErrorLog.
     */
    public TicketOrderReturnVo submitTicketOrder(Header[] headers, PersonVo contactPerson, List<TicketVo> ticketList, List<PersonVo> travellerList) {
        JSONObject result = null;
        TicketOrderReturnVo tor = null;
        JSONObject jsonParam = new JSONObject();

        try {

            // Both ids are fixed values in every request from this method; the discount order
            // below sends a different SourceTypeSubID.
            jsonParam.put("CustomerID", -1);
            jsonParam.put("SourceTypeSubID", 8);

            JSONArray jsonArrayTicketList = new JSONArray();
            for (int i = 0; i < ticketList.size(); i++) {
                JSONObject object = new JSONObject();
                // The ticket's product price id goes under TPPID, with its count and use date.
                object.put("TPPID", ticketList.get(i).getTicketProductPriceId());
                object.put("BookNum", ticketList.get(i).getBookNum());
                // Locale.US keeps the digits ASCII on any device locale; each ticket's depart date
                // must be non-null for format to succeed.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                object.put("Use_Date", format.format(ticketList.get(i).getDepartDate()));
                jsonArrayTicketList.put(object);
            }
            jsonParam.put("TicketInfoList", jsonArrayTicketList);

            JSONArray jsonArrayTravellerList = new JSONArray();
            for (int i = 0; i < travellerList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("Name", travellerList.get(i).getName());
                object.put("Phone", travellerList.get(i).getTelephone());
                object.put("Email", travellerList.get(i).getEmail());
                object.put("IDCardType", travellerList.get(i).getIdcardType());
                object.put("IDCardNo", travellerList.get(i).getIdCode());
                jsonArrayTravellerList.put(object);
            }
            jsonParam.put("TicketPassengerList", jsonArrayTravellerList);
            LogTools.e(this, "Submit params:" + jsonParam);

            // result stays null until this returns, so the error log calls in the catch blocks may
            // receive a null response.
            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/api35/Reservation/CreateTicket", jsonParam);

            LogTools.e(this, "Submit result:" + result);
            if (result.getInt("ReturnCode") == 0) {
                tor = new TicketOrderReturnVo();
                // The pay id is read as PayId here; optInt gives 0 when it is absent.
                tor.setPayId(result.optJSONObject("Data").optInt("PayId"));
                JSONArray orderList = result.optJSONObject("Data").optJSONArray("TicketOrderInfoList");
                List<TicketOrderVo> tlo = new ArrayList<>();
                LogTools.e(this, "orderList length:" + orderList.length());
                for (int i = 0; i < orderList.length(); i++) {
                    TicketOrderVo tov = new TicketOrderVo();
                    tov.setOrderId(orderList.getJSONObject(i).optInt("OrderID"));
                    tov.setOrderNo(orderList.getJSONObject(i).optString("OrderNo"));
                    tov.setBookNum(orderList.getJSONObject(i).optInt("BookNum"));
                    tov.setProductName(orderList.getJSONObject(i).optString("ProductName"));
                    // The order total is read with optInt and turned into a string, so the stored
                    // amount is an integer.
                    tov.setOrderTotalMoney("" + orderList.getJSONObject(i).optInt("Order_Money"));
                    tov.setValidDateInfo(orderList.getJSONObject(i).optString("Valid_date_info"));
                    tov.setUnitPrice(orderList.getJSONObject(i).optString("Unit_Price"));
                    tov.setUseDate(DateTools.stringConvertDate(orderList.getJSONObject(i).optString("Use_Date")));
                    // An order id of 0 or less, including a missing one read as 0, marks both the
                    // order and the whole result invalid, while the loop still collects the
                    // remaining orders.
                    if (orderList.getJSONObject(i).optInt("OrderID") <= 0) {
                        tov.setVoVaild(false);
                        tor.setVoVaild(false);
                    }
                    tlo.add(tov);
                }
                LogTools.e(this, "OrderList length>>:" + tlo.size());
                tor.setOrderList(tlo);
            }
            // An invalid result is logged with the request and response and returned, so the
            // caller gets the orders to inspect rather than null.
            if (tor != null && !tor.isVoVaild()) {
                recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/CreateTicket", jsonParam);
                return tor;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only IO and JSON failures are sent to recordErrorLog; timeouts, server, network and
            // authorization errors are only printed.
            recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/CreateTicket", jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
            recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/CreateTicket", jsonParam);
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }

        // A result that passed validation, or null after a non-zero code or an early exception.
        return tor;
    }


    /**
     * Submits a discount ticket order built only from the first ticket and the first traveller's
     * contact data, plus all travellers as passengers. Both lists must be non-empty, because
     * element 0 of each is read without a check. The response describes a single order, which
     * becomes a one-element order list. Invalid results and IO or JSON failures are passed to
     * recordErrorLog as in submitTicketOrder.
     */
    public TicketOrderReturnVo submitDiscountTicketOrder(Header[] headers, PersonVo contactPerson, List<TicketVo> ticketList, List<PersonVo> travellerList) {
        JSONObject result = null;
        TicketOrderReturnVo tor = null;
        JSONObject jsonParam = new JSONObject();
        try {
            JSONObject bookingInfoJson = new JSONObject();

            JSONArray jsonArrayTravellerList = new JSONArray();
            // Every traveller becomes a passenger with the same fields the regular order sends.
            for (int i = 0; i < travellerList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("Name", travellerList.get(i).getName());
                object.put("Phone", travellerList.get(i).getTelephone());
                object.put("Email", travellerList.get(i).getEmail());
                object.put("IDCardType", travellerList.get(i).getIdcardType());
                object.put("IDCardNo", travellerList.get(i).getIdCode());
                jsonArrayTravellerList.put(object);
            }
            bookingInfoJson.put("Passengers", jsonArrayTravellerList);

            // The first traveller supplies the contact phone, contact name, contact email and
            // customer name.
            bookingInfoJson.put("ContactNo", travellerList.get(0).getTelephone());//联系人手机号码

            bookingInfoJson.put("ContactPerson",travellerList.get(0).getName());

            bookingInfoJson.put("ContactEmail",  travellerList.get(0).getEmail()  );//联系人邮箱

            bookingInfoJson.put("CustomerName", travellerList.get(0).getName());//联系人姓名

            // The count and TPPID come from the first ticket only; any further tickets in the list
            // are not sent.
            bookingInfoJson.put("TotalCount",ticketList.get(0).getBookNum());


            bookingInfoJson.put("TPPID", ticketList.get(0).getTPPID());

            bookingInfoJson.put("SourceTypeSubID", 11);

            bookingInfoJson.put("CustomerID", -1);


            jsonParam.put("bookingInfo",bookingInfoJson);

            // The ticket's discount id is sent as ActivityID and its ticket id as ProductId,
            // matching what getDiscountTicketDetail stored on discounted tickets.
            jsonParam.put("ActivityID",ticketList.get(0).getDiscountID());

            jsonParam.put("ProductId",ticketList.get(0).getTicketId());

            // CustomerID is sent both inside bookingInfo and at the top level of the request.
            jsonParam.put("CustomerID", -1);

            LogTools.e(this, "Submit params:" + jsonParam);

            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/api35/Reservation/ActivityTickeProduct", jsonParam);

            LogTools.e(this, "Submit result:" + result);
            if (result.getInt("ReturnCode") == 0) {
                tor = new TicketOrderReturnVo();
                JSONObject orderResultJson = result.optJSONObject("Data");
                List<TicketOrderVo> tlo = new ArrayList<>();
                TicketOrderVo ticketOrderVo=new TicketOrderVo();
                // This response spells the key PayID and the total OrderMoney, unlike the regular
                // order response; the total is read with optInt.
                tor.setPayId(orderResultJson.optInt("PayID"));
                ticketOrderVo.setOrderId(orderResultJson.optInt("OrderID"));
                ticketOrderVo.setOrderNo(orderResultJson.optString("OrderNo"));
                ticketOrderVo.setProductName(orderResultJson.optString("ProductName"));
                // IsCanPay is stored on the order; optBoolean gives false when it is absent.
                ticketOrderVo.setOrderTotalMoney("" + orderResultJson.optInt("OrderMoney"));
                ticketOrderVo.setCanPay(orderResultJson.optBoolean("IsCanPay"));
                // The same rule as the regular order: an order id of 0 or less marks both the
                // order and the result invalid.
                if (orderResultJson.optInt("OrderID") <= 0) {
                    ticketOrderVo.setVoVaild(false);
                    tor.setVoVaild(false);
                }
                tlo.add(ticketOrderVo);
                LogTools.e(this, "OrderList length>>:" + tlo.size());
                tor.setOrderList(tlo);
            }
            // Only a created and invalid result is logged and returned early; a null result after
            // a non-zero code falls through to the final return.
            if (tor!=null){
                if (!tor.isVoVaild()) {
                    recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/ActivityTickeProduct", jsonParam);
                    return tor;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/ActivityTickeProduct", jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
            recordErrorLog(headers, result, "https://api.tickets.example/api35/Reservation/ActivityTickeProduct", jsonParam);
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }

        // Null after a non-zero code or an exception before the response was parsed; otherwise the
        // single-order result.
        return tor;
    }






    /**
     * Sends a position, range and city name and returns the scenic spots the server finds near it.
     * A null locationVo is not checked before its fields are read. It returns null on a non-zero
     * ReturnCode or any exception, and an empty list when Data is missing or empty.
     */
    public List<ViewSpotVo> getNearbyTicketListByPosition(Header[] headers, LocationVo locationVo) {
        JSONObject result;
        try {

            JSONObject jsonParam = new JSONObject();
            jsonParam.put("Latitude", locationVo.getLatitude());
            jsonParam.put("Longitude", locationVo.getLongitude());
            jsonParam.put("range", locationVo.getRange());
            jsonParam.put("city", locationVo.getCityName());
            LogTools.e(this, "getNearbyTicketListByPosition param:" + jsonParam);
            result = HttpManager.getInstance().getSingleResult(headers, "https://api.tickets.example/BankInfo/SearchLngAndLatForTicket", jsonParam);
            LogTools.e(this, "getNearbyTicketListByPosition result:" + result);
            if (result.getInt("ReturnCode") == 0) {
                JSONArray ticketlist = result.optJSONArray("Data");
                List<ViewSpotVo> vsvList = new ArrayList<>();
                // optJSONArray returns null when Data is absent or not an array, which gives an
                // empty list instead of a failure.
                if (ticketlist != null) {
                    for (int i = 0; i < ticketlist.length(); i++) {
                        vsvList.add(new ViewSpotVo(ticketlist.optJSONObject(i)));
                    }
                }
                // Each element is read with optJSONObject, so an entry that is not an object is
                // passed to ViewSpotVo as null.
                return vsvList;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        // Reached on a non-zero ReturnCode or after any caught exception.
        return null;
    }

    /**
     * Parses an already fetched nearby-search response with the same rules as the method above,
     * for callers that made the request themselves. Only a missing or non-numeric ReturnCode can
     * throw here; it is printed and gives null.
     */
    public List<ViewSpotVo> getNearbyTicketListByPosition(JSONObject result) {
        try {
            // A non-zero code returns null, while a zero code with no Data array returns an empty
            // list.
            if (result.getInt("ReturnCode") == 0) {
                JSONArray ticketlist = result.optJSONArray("Data");
                List<ViewSpotVo> vsvList = new ArrayList<>();
                if (ticketlist != null) {
                    for (int i = 0; i < ticketlist.length(); i++) {
                        vsvList.add(new ViewSpotVo(ticketlist.optJSONObject(i)));
                    }
                }
                return vsvList;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
