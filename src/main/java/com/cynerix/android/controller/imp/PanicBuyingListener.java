/*
 * Handles the panic-buying product response. Whatever the ReturnCode, it first caches the raw
 * response JSON, with the request path and city id, through the controller's HomePageDataImp. On
 * ReturnCode 0 it builds a two-level list: one HomeWednesdayAndFridayHoliday per Data entry,
 * holding the group name, type and count, and each holding the products parsed from
 * ActivityProductView. The list goes to the controller's handler as message what 9 with arg1 1,
 * and that case forwards it to onReceivedHomeWedAndFiveHoliday. Both fields must be set before
 * onResponse runs.
 */
package com.cynerix.android.controller.imp;

import android.os.Message;

import com.android.volley.Response;
import com.cynerix.android.model.HomeData;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PanicBuyingListener implements Response.Listener<JSONObject> {

    /**
     * Supplies the data cache and the handler. It is dereferenced on every response, so it must be
     * non-null.
     */
    StartControllerImp controller;
    /**
     * Stored only with the cached copy of the response. It is not part of the message sent to the
     * handler.
     */
    int cityId;

    @Override
    public void onResponse(JSONObject response) {

        // The cache write comes before any parsing, so an error payload, or one that later fails
        // to parse, is still stored.
        HomeData homeData = new HomeData();
        homeData.setUrl("/api35/ActivityProduct/GetNewActivityPanicBuyingProducts");
        homeData.setJsonData(response.toString());
        homeData.setCityId(cityId);
        controller.getDataImp().save(homeData);

        try {
            // getInt throws JSONException when ReturnCode is missing or not numeric. That skips
            // all parsing, and no message is sent.
            int returnCode = response.getInt("ReturnCode");

            // A nonzero code sends no message, so the UI callback is not called at all for a
            // failed request.
            if (returnCode == 0) {
                List<HomeWednesdayAndFridayHoliday> holidayList = new ArrayList<HomeWednesdayAndFridayHoliday>();

                JSONArray mArray = response.optJSONArray("Data");

                // optJSONArray returns null when Data is missing, in which case no groups are
                // parsed.
                for (int i = 0; mArray != null && i < mArray.length(); i++) {
                    // Group-level object. Only the name, type, product count and product list are
                    // set on it.
                    HomeWednesdayAndFridayHoliday vo = new HomeWednesdayAndFridayHoliday();

                    // getJSONObject throws if an entry is not an object, which abandons the whole
                    // list, and nothing is sent. The opt reads below fall back to an empty string
                    // or 0 when a field is absent.
                    JSONObject itemJson = mArray.getJSONObject(i);
                    vo.setActivityPanicName(itemJson.optString("ActivityPanicName"));
                    vo.setPanicType(itemJson.optInt("PanicType"));
                    vo.setProductNum(itemJson.optInt("ProductNum"));

                    JSONArray aPArray = itemJson.optJSONArray("ActivityProductView");
                    // An absent or empty ActivityProductView leaves the group's products unset,
                    // but the group is still added below.
                    if (aPArray != null && aPArray.length() > 0) {
                        List<HomeWednesdayAndFridayHoliday> holidayItemList = new ArrayList<HomeWednesdayAndFridayHoliday>();
                        for (int j = 0; j < aPArray.length(); j++) {
                            // Products reuse the group's class. Each key must match the server
                            // JSON exactly as spelled, for example PruchasedNum, DiscountFLag and
                            // the lower-case onlineTime, or the field silently falls back to 0 or
                            // an empty string.
                            HomeWednesdayAndFridayHoliday holiday = new HomeWednesdayAndFridayHoliday();

                            JSONObject aItemJson = aPArray.getJSONObject(j);
                            holiday.setPruchasedNum(aItemJson.optInt("PruchasedNum"));
                            holiday.setDiscountFLag(aItemJson.optInt("DiscountFLag"));
                            holiday.setInputDate(aItemJson.optString("InputDate"));
                            holiday.setDestCityId(aItemJson.optInt("DestCityId"));
                            holiday.setBeginCityID(aItemJson.optInt("BeginCityID"));
                            holiday.setProductID(aItemJson.optInt("ProductID"));
                            holiday.setSalesChannel(aItemJson.optInt("SalesChannel"));
                            holiday.setProductWebsiteDisplayUrl(aItemJson.optString("ProductWebsiteDisplayUrl"));
                            holiday.setProductSubName(aItemJson.optString("ProductSubName"));
                            holiday.setProductSubType(aItemJson.optInt("ProductSubType"));
                            holiday.setProductDays(aItemJson.optInt("ProductDays"));
                            holiday.setProductFeature(aItemJson.optString("ProductFeature"));
                            holiday.setMinBookingNum(aItemJson.optInt("MinBookingNum"));
                            holiday.setSingleRoomPrice(aItemJson.optInt("SingleRoomPrice"));
                            JSONArray iJSonArray = aItemJson.optJSONArray("ImageUrlList");
                            ArrayList<String> imgs = new ArrayList<String>();
                            // ImageUrlList and DepartureDateList are optional. If either is
                            // absent, its list is left empty.
                            for (int k = 0; iJSonArray != null && k < iJSonArray.length(); k++) {
                                imgs.add(iJSonArray.getString(k));
                            }
                            holiday.setImageUrlList(imgs);
                            JSONArray dJSonArray = aItemJson.optJSONArray("DepartureDateList");
                            ArrayList<String> dlist = new ArrayList<String>();
                            for (int k = 0; dJSonArray != null && k < dJSonArray.length(); k++) {
                                dlist.add(dJSonArray.getString(k));
                            }
                            holiday.setDepartureDateList(dlist);
                            holiday.setAotuClearBookTime(aItemJson.optInt("AotuClearBookTime"));
                            holiday.setProductType(aItemJson.optInt("ProductType"));
                            holiday.setProductDescription(aItemJson.optString("ProductDescription"));
                            holiday.setProductName(aItemJson.optString("ProductName"));
                            holiday.setDestCityName(aItemJson.optString("DestCityName"));
                            holiday.setProductNo(aItemJson.optString("ProductNo"));
                            holiday.setProductName(aItemJson.optString("ProductName"));
                            holiday.setProductNo(aItemJson.optString("ProductNo"));
                            holiday.setStartBookingTime(aItemJson.optString("StartBookingTime"));
                            holiday.setEffectiveStartTime(aItemJson.optString("EffectiveStartTime"));
                            holiday.setMaxBookingNum(aItemJson.optInt("MaxBookingNum"));
                            holiday.setProductStatus(aItemJson.optInt("ProductStatus"));
                            holiday.setActivityID(aItemJson.optInt("ActivityID"));
                            holiday.setProductDept(aItemJson.optString("ProductDept"));
                            holiday.setOrginalPrice(aItemJson.optInt("OrginalPrice"));
                            holiday.setSurplusNum(aItemJson.optInt("SurplusNum"));
                            holiday.setProductInterFlag(aItemJson.optInt("ProductInterFlag"));
                            holiday.setDepartureDate(aItemJson.optString("DepartureDate"));
                            holiday.setGroupID(aItemJson.optInt("GroupID"));
                            holiday.setDepartureStr(aItemJson.optString("DepartureStr"));
                            holiday.setPromotionalPrice(aItemJson.optInt("PromotionalPrice"));
                            holiday.setOnlineTime(aItemJson.optString("onlineTime"));
                            holiday.setDepartCityName(aItemJson.optString("DepartCityName"));
                            holiday.setEffectiveEndTime(aItemJson.optString("EffectiveEndTime"));
                            holiday.setPicFileURL(aItemJson.optString("PicFileURL"));
                            holiday.setEndTime(aItemJson.optString("EndTime"));
                            holiday.setChannelType(aItemJson.optInt("ChannelType"));

                            holidayItemList.add(holiday);
                        }
                        vo.setProducts(holidayItemList);
                    }
                    // Each Data entry adds exactly one group, so with three Data entries
                    // holidayList has three elements, whatever their product counts.
                    holidayList.add(vo);
                }

                // Case 9 of the controller's handler receives this and passes arg1 along to the
                // callback with the list.
                Message msg = new Message();
                msg.what = 9;
                msg.obj = holidayList;
                msg.arg1 = 1; // 1说明是PanicBuying

                // The handler was created without a Looper, so this delivers the list on the
                // looper of the thread that constructed the controller.
                controller.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            // Parse failures are only printed; the raw JSON cached above remains stored.
            e.printStackTrace();
        }
    }
}
