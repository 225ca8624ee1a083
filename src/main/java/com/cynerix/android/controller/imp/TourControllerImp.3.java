package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.LabelCollectionVo;
import com.cynerix.android.model.LabelVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.TourFreeCalendarPriceVo;
import com.cynerix.android.model.TourNativeServiceSearchParam;
import com.cynerix.android.model.TourSearchResult;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.TourAdditionParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourControllerImp extends BaseControllerImp {

    public void searchDownTourNativeServiceByCity(TourNativeServiceSearchParam param) {

        final TourSearchResult searchResult = new TourSearchResult();

        final List<Integer> durationList = new ArrayList<Integer>();
        final List<String> priceRangeList = new ArrayList<String>();
        final List<CityVo> destList = new ArrayList<CityVo>();
        final List<LabelCollectionVo> collectionList = new ArrayList<LabelCollectionVo>();
        final List<ProductVo> productList = new ArrayList<ProductVo>();
        final List<ProductVo> discountProductVoList = new ArrayList<ProductVo>();

        //添加查询参数
        JSONObject jsonObject = new JSONObject();
        try {
            if (param.getDestCityId() != 0) {
                jsonObject.put("TargetCityID", param.getDestCityId());
            }
            jsonObject.put("OrderFlag", param.getSortMode());
            jsonObject.put("ElementSubType", param.getServiceType());
            jsonObject.put("pageIndex", param.getPageIndex());
            jsonObject.put("pageSize", param.getPageSize());
            if (param.getTitle() != null) {
                jsonObject.put("KeyWords", param.getTitle());
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "http://mservice.tour.example/ProductInfo/ProductSearch/", jsonObject,
                new Response.Listener<JSONObject>() {

                    @SuppressWarnings("unused")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.optInt("ReturnCode") == 0) {
                                JSONArray durationArray = response.getJSONObject("Data").optJSONArray("ProductDayList");
                                JSONArray priceRangeArray = response.getJSONObject("Data").optJSONArray("PriceRangeList");
                                JSONArray destArray = response.getJSONObject("Data").optJSONArray("labelViewList");
                                JSONArray collectionArray = response.getJSONObject("Data").optJSONArray("SpLabelViewCollection");
                                JSONArray productArray = response.getJSONObject("Data").optJSONArray("Products");

                                if (durationArray != null) {
                                    for (int i = 0; i < durationArray.length(); i++) {
                                        durationList.add(durationArray.optInt(i));
                                    }
                                }

                                if (priceRangeArray != null) {
                                    for (int i = 0; i < priceRangeArray.length(); i++) {
                                        priceRangeList.add(priceRangeArray.optString(i));
                                    }
                                }

                                if (destArray != null) {
                                    for (int i = 0; i < destArray.length(); i++) {
                                        CityVo cityVo = new CityVo();
                                        cityVo.setCityID(destArray.optJSONObject(i).optInt("LabelID", -1));
                                        cityVo.setCityName(destArray.optJSONObject(i).optString("LabelName"));
                                        destList.add(cityVo);
                                    }
                                }

                                if (collectionArray != null) {
                                    for (int i = 0; i < collectionArray.length(); i++) {
                                        LabelCollectionVo collectionVo = new LabelCollectionVo();
                                        collectionVo.setCollectionId(collectionArray.optJSONObject(i).optInt("SpLabelID"));
                                        collectionVo.setCollectionName(collectionArray.optJSONObject(i).optString("SpLabelTypeName"));
                                        JSONArray labelArray = collectionArray.optJSONObject(i).optJSONArray("SpLabelViewList");
                                        List<LabelVo> labelList = new ArrayList<LabelVo>();
                                        if (labelArray != null) {
                                            for (int j = 0; j < labelArray.length(); j++) {
                                                LabelVo labelVo = new LabelVo();
                                                labelVo.setLabelId(labelArray.optJSONObject(j).optInt("LabelID"));
                                                labelVo.setLabelName(labelArray.optJSONObject(j).optString("LabelName"));
                                                labelVo.setLabelTypeName(labelArray.optJSONObject(j).optString("LabelTypeName"));
                                                labelList.add(labelVo);
                                            }
                                        }
                                        collectionVo.setLabelList(labelList);
                                        collectionList.add(collectionVo);
                                    }
                                }

                                if (productArray != null) {
                                    for (int i = 0; i < productArray.length(); i++) {
                                        final JSONObject tempObject = productArray.getJSONObject(i);
                                        ProductVo tempVo = new ProductVo();
                                        tempVo.setProductId(tempObject.optInt("ProductID", 0));
                                        tempVo.setOriginalPrice(new BigDecimal(tempObject.optDouble("ProductSale", 0)).setScale(0, BigDecimal.ROUND_UP).toString());
                                        tempVo.setCurrentPrice(new BigDecimal(tempObject.optDouble("ProductOnlineSale", 0)).setScale(0, BigDecimal.ROUND_UP).toString());

                                        CityVo cityVo = new CityVo();
                                        cityVo.setCityID(tempObject.optInt("BeginCityID", -1));
                                        cityVo.setCityName(tempObject.optString("BeginCityName"));
                                        tempVo.setDepartureCity(cityVo);

                                        List<String> imageUrlList = new ArrayList<String>();
                                        imageUrlList.add(tempObject.optString("Pic"));
                                        tempVo.setImageUrlList(imageUrlList);

                                        tempVo.setActivityId(tempObject.optInt("activityId"));
                                        tempVo.setProductName(tempObject.optString("ProductName"));
                                        tempVo.setProductTitle(tempObject.optString("ProductName"));
                                        tempVo.setProductSubTitle(tempObject.optString("ProductSubName"));
                                        tempVo.setProductType(tempObject.optInt("ProductType", -1));
                                        tempVo.setProductSubType(tempObject.optInt("ProductSubType"));
                                        tempVo.setProductOrginalType(tempObject.optInt("ProductOriginalType"));

                                        if (AppUtils.checkStringValueInvaild(tempObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(tempObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(tempObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(tempObject.optString("ProductSale"))
                                                || AppUtils.checkStringValueInvaild(tempObject.optString("ProductOnlineSale"))) {
                                            tempVo.setVoVaild(false);
                                        }

                                        // 0: no discount, 1: has discount
                                        tempVo.setDiscountType(tempObject.optInt("activityId") == 0 ? 0 : 1);

                                        if (tempVo.isVoVaild()) {
                                            switch (tempVo.getDiscountType()) {
                                                case 0:
                                                    productList.add(tempVo);
                                                    break;
                                                case 1:
                                                    discountProductVoList.add(tempVo);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                    }

                                    for (int i = 0; i < discountProductVoList.size(); i++) {
                                        for (int j = 0; j < discountProductVoList.size() - 1 - i; j++)
                                            if (Integer.valueOf(discountProductVoList.get(j).getCurrentPrice()) < Integer.valueOf(discountProductVoList.get(j + 1).getCurrentPrice())) {
                                                ProductVo tmp = discountProductVoList.get(j);
                                                discountProductVoList.set(j, discountProductVoList.get(j + 1));
                                                discountProductVoList.set(j + 1, tmp);
                                            }
                                    }

                                    for (int i = 0; i < discountProductVoList.size(); i++) {
                                        productList.add(0, discountProductVoList.get(i));
                                    }

                                }

                                searchResult.setDurationList(durationList);
                                searchResult.setPriceRangeList(priceRangeList);
                                searchResult.setDestList(destList);
                                searchResult.setCollectionList(collectionList);
                                searchResult.setProductList(productList);

                                Message msg = new Message();
                                msg.what = 12;
                                msg.obj = searchResult;
                                handler.sendMessage(msg);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                }
        );

        cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());

    }

    /**
     * 获取跟团游或者自由行的产品详情
     * @param vo
     */
    public void getTourDetail(final ProductVo vo){
        switch (vo.getProductType()) {
            case 3://请求跟团游详情
                JSONObject jsonObjectGroup = new JSONObject();
                try {
                    jsonObjectGroup.put("productID", vo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                VolleyHttpRequest requestGroup = new VolleyHttpRequest(cynerixApplication.getHeaders(), "http://mservice.tour.example/api35/ProductInfo/GetSingleGroupProduct", jsonObjectGroup,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getInt("ReturnCode") == 0) {
                                        JSONObject detailObject = response.optJSONObject("Data");
                                        TourDetailVo tourDetailVo = new TourDetailVo(detailObject);

                                        if (AppUtils.checkStringValueInvaild(detailObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(detailObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(detailObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(detailObject.optString("SpecialPremium"))) {
                                            tourDetailVo.setVoVaild(false);
                                        }

                                        //判断是否有优惠
                                        getTourDiscountLabel(cynerixApplication.getHeaders(), vo, tourDetailVo);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );

                cynerixApplication.addToRequestQueue(requestGroup, this.getContext().getClass().getName());
                break;

            case 4://请求自由行详情
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("productID", vo.getProductId());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "http://mservice.tour.example/api35/ProductInfo/GetSingleFreeProduct", jsonObject,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.getInt("ReturnCode") == 0) {
                                        JSONObject detailObject = response.optJSONObject("Data");
                                        TourDetailVo tourDetailVo = new TourDetailVo(detailObject);

                                        if (AppUtils.checkStringValueInvaild(detailObject.optString("ProductID")) || AppUtils.checkStringValueInvaild(detailObject.optString("ProductType"))
                                                || AppUtils.checkStringValueInvaild(detailObject.optString("ProductName")) || AppUtils.checkStringValueInvaild(detailObject.optString("SpecialPremium"))
                                                || AppUtils.checkStringValueInvaild("OtherInfo")) {
                                            tourDetailVo.setVoVaild(false);
                                        }

                                        //判断是否有优惠
                                        getTourDiscountLabel(cynerixApplication.getHeaders(), vo, tourDetailVo);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );

                cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
                break;
            default:
                break;
        }
    }

    /**
     * 获取跟团游打折活动信息
     */
    public void getTourDiscountLabel(Header[] headers, final ProductVo productVo, final TourDetailVo tourDetailVo) {
        final List<DiscountLabel> list = new ArrayList<DiscountLabel>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productID", productVo.getProductId());

            VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "http://mservice.tour.example/Preference/Index/", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.getInt("ReturnCode") == 0) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        //遍历优惠标签信息
                                        DiscountLabel label = new DiscountLabel(jsonArray.getJSONObject(i));
                                        list.add(label);
                                    }
                                    tourDetailVo.setDiscountLabelList(list);
                                    if (productVo.getProductType() == 4) {
                                        //获取自由行价格日历
                                        getTourFreeCalendarPrice(cynerixApplication.getHeaders(), productVo, tourDetailVo);
                                    }
                                    if (productVo.getProductType() == 3 || productVo.getProductType() == 1) {
                                        Message msg = new Message();
                                        msg.what = 3;
                                        msg.obj = tourDetailVo;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = null;
                            handler.sendMessage(msg);
                        }
                    }
            );
            cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 获取自由行的价格日历信息
     */
    public void getTourFreeCalendarPrice(Header[] headers, final ProductVo productVo, final TourDetailVo tourDetailVo) {
        final List<MonthPriceVo> list = new ArrayList<MonthPriceVo>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productID", productVo.getProductId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "http://mservice.tour.example/api35/ProductInfo/GetFreeTourSalesItemViewList/", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("ReturnCode") == 0) {
                                JSONArray monthArray = response.optJSONObject("Data").optJSONArray("ItemList");

                                if (monthArray != null) {
                                    for (int i = 0; i < monthArray.length(); i++) {
                                        LogTools.e(this, "getTourFreeCalendarPrice month:" + monthArray.optJSONObject(i).toString());
                                        MonthPriceVo priceGroup = new MonthPriceVo();
                                        priceGroup.setYear(monthArray.optJSONObject(i).optInt("year"));
                                        priceGroup.setMonth(monthArray.optJSONObject(i).optInt("month"));
                                        JSONArray priceArray = monthArray.optJSONObject(i).optJSONArray("SalesItemViewList");
                                        List<CalendarPriceVo> priceList = new ArrayList<CalendarPriceVo>();
                                        for (int j = 0; j < priceArray.length(); j++) {
                                            TourFreeCalendarPriceVo priceVo = new TourFreeCalendarPriceVo();
                                            priceVo.setPrice(new BigDecimal(priceArray.optJSONObject(j).optInt("ShowPrice")).setScale(0, BigDecimal.ROUND_UP).toString());
                                            priceVo.setDate(DateTools.stringConvertDate(priceArray.optJSONObject(j).optString("DepartDate")));
                                            priceVo.setYear(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.YEAR));
                                            priceVo.setMonth(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.MONTH));
                                            priceVo.setDayOfMonth(DateTools.dateConvertCalendar(priceVo.getDate()).get(Calendar.DAY_OF_MONTH));

                                            priceVo.setAudltAirTicketPrice(priceArray.optJSONObject(j).optInt("ShowPrice") + "");
                                            priceVo.setChildAirTicketPrice(priceArray.optJSONObject(j).optInt("ChildAirPrice") + "");
                                            priceVo.setAirTicketStock(priceArray.optJSONObject(j).optInt("AirStock"));
                                            priceVo.setHotelStock(priceArray.optJSONObject(j).optInt("HotelStock"));
                                            priceVo.setRoomPrice(priceArray.optJSONObject(j).optInt("RoomPrice") + "");

                                            priceVo.setLastDayCanBook(DateTools.stringConvertDate(priceArray.optJSONObject(j).optString("ReserveDeadLine")));
                                            priceVo.setConfirmImmediate(priceArray.optJSONObject(j).optInt("Type") == 1 ? false : true);

                                            //将遍历得到的日历价格信息与VO绑定
                                            priceList.add(priceVo);
                                        }
                                        priceGroup.setDayPriceList(priceList);
                                        list.add(priceGroup);

                                        if (tourDetailVo != null && list != null) {
                                            if (list.size() > 0) {
                                                //获取自由行附加产品
                                                TourAdditionParam param = new TourAdditionParam();
                                                param.setProductId(tourDetailVo.getProductId());
                                                param.setDepartDate(list.get(0).getDayPriceList().get(0).getDate());
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTime(list.get(0).getDayPriceList().get(0).getDate());
                                                calendar.add(Calendar.DAY_OF_MONTH, tourDetailVo.getDurationDay() - 1);
                                                param.setEndDate(calendar.getTime());
                                                param.setProductDepartId(tourDetailVo.getProductDepartId());
                                                param.setDestCityId(tourDetailVo.getDestCity().getCityID());
                                                param.setConfirmFlag(tourDetailVo.isConfirmImeediate() ? 2 : 1);
                                                param.setForeignFlag(tourDetailVo.isForeign() ? 2 : 1);
                                                getAdditionProductList(cynerixApplication.getHeaders(), param, tourDetailVo);
                                                list.clear();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        cynerixApplication.addToRequestQueue(request, this.getContext().getClass().getName());
    }


}
