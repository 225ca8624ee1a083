package com.cynerix.android.controller.imp;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.TourBusinessImp;
import com.cynerix.android.common.ProductMarkEnum;
import com.cynerix.android.controller.callback.OnCityListReceivedCallback;
import com.cynerix.android.controller.callback.OnDayPriceReceivedCallback;
import com.cynerix.android.controller.callback.OnProductFilterReceivedCallback;
import com.cynerix.android.controller.callback.OnProductIsCombinedReceivedCallback;
import com.cynerix.android.controller.callback.OnServerPhoneReceivedCallback;
import com.cynerix.android.controller.callback.OnTourContractInfoReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDestListReceivedCallback;
import com.cynerix.android.controller.callback.OnTourDetailReceivedCallbakc;
import com.cynerix.android.controller.callback.OnTourDiscountLabelReceivedCallbakc;
import com.cynerix.android.controller.callback.OnTourOrderCallback;
import com.cynerix.android.controller.callback.OnTourOrderSubmitReturnCallback;
import com.cynerix.android.controller.callback.OnTourSearchResultDownReceivedCallback;
import com.cynerix.android.controller.callback.OnTourSearchResultReceivedCallback;
import com.cynerix.android.model.FilterConditionView;
import com.cynerix.android.model.SearchConditionView;
import com.cynerix.android.model.SearchProductFilterPara;
import com.cynerix.android.model.SearchResultView;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tour controller: service phone and product filter requests, plus the
 * getters and setters for the callback listeners.
 */
public class TourControllerImp extends BaseControllerImp  {

    //产品搜索结果数据监听器
    private OnTourSearchResultReceivedCallback onTourSearchResultReceivedCallback;

    /**
     * One business instance is kept for the life of the controller and is reused to parse every
     * search response.
     */
    private TourBusinessImp tourBusinessImp = new TourBusinessImp();

    /**
     * 目的地下拉产品获取服务数据监听器
     */
    private OnTourDestListReceivedCallback onTourDestListReceivedCallback;

    //产品搜索结果加载更多数据监听器
    private OnTourSearchResultDownReceivedCallback onTourSearchResultDownReceivedCallback;

    //产品的详情数据监听器
    private OnTourDetailReceivedCallbakc onTourDetailReceivedCallbakc;

    //酒店的每日最低价格数据监听器
    private OnDayPriceReceivedCallback onDayPriceReceivedCallback;

    //所有条款的信息
    private OnTourContractInfoReceivedCallback onTourContractInfoReceivedCallback;

    //订单提交返回值监听器
    private OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback;

    //订单详情提交监听器
    private OnTourOrderCallback onTourOrderCallback;

    //城市列表数据监听器
    private OnCityListReceivedCallback onCityListReceivedCallback;

    //优惠全的标签数据返回监听器
    private OnTourDiscountLabelReceivedCallbakc onDiscountLabelReceivedCallbakc;

    /**
     * None of the listener fields below is read by the two request methods here. Those methods
     * report only through the handler.
     */
    private OnServerPhoneReceivedCallback onServerPhoneReceivedCallback;

    //产品筛选的监听
    private OnProductFilterReceivedCallback onProductFilterReceivedCallback;

    /**
     * 是否是组合产品
     */
    private OnProductIsCombinedReceivedCallback onProductIsCombinedReceivedCallback;

    /**
     * 获取该产品所属部门的客服电话
     * @param departId  部门ID
     * @param productType  产品类型
     */
    public void getServicePhoine(String departId, int productType, int type) {
        // This sends the department code and the two type values. The phone number string is
        // handed to the handler with what code 13, or null if the request fails.
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys DeptCode, SourceType and TypeID are the field names the service expects.
            // Note that SourceType takes the type argument and TypeID takes productType.
            jsonObject.put("DeptCode", departId);
            jsonObject.put("SourceType", type);
            jsonObject.put("TypeID", productType);
            VolleyHttpRequest requestServicePhoine = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                    "http://api.travel.example/ProductInfo/GetServiceTelByDeptCode",
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Only ReturnCode 0 produces a message. Any other code sends nothing, so a
                        // listener waiting on code 13 gets no reply in that case.
                        if (response.optInt("ReturnCode") == 0) {
                            // optString returns an empty string, not null, when Data is absent. A
                            // success therefore never carries a null obj, which keeps it apart
                            // from the error path.
                            String phoneNumber = response.optString("Data");
                            Message msg = new Message();
                            msg.what = 13;
                            msg.obj = phoneNumber;
                            handler.sendMessage(msg);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                // A failed request sends the same what code 13 as a success, but with a null obj.
                // The receiver can only tell failure from success by that null.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = new Message();
                    msg.what =13;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            });
            // The request is tagged with the class name of the current context, so every request
            // from the same screen shares one queue tag.
            cynerixApplication.addToRequestQueue(requestServicePhoine,getContext().getClass().getName());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * This builds the product search body from SearchProductFilterPara and posts it. The parsed
     * SearchResultView, or null on a network error, goes to the handler with what code 14. The
     * search condition view must not be null, because it is read without a check.
     */
    public void getProductFilter(SearchProductFilterPara searchProductFilterPara) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sortType", searchProductFilterPara.getSortType());
            jsonObject.put("pageSize", searchProductFilterPara.getPageSize());
            jsonObject.put("sortBy", searchProductFilterPara.getSortBy());

            JSONObject searchcondition = new JSONObject();
            SearchConditionView searchConditionView = searchProductFilterPara.getSearchConditionView();

            // This list is read without a null check, unlike the label and product type lists
            // below. ExcludeProductTypeList is always present in the request, even when it is
            // empty.
            List<Integer> lisExcludeProductType = searchConditionView.getExcludeProductTypeList();
            JSONArray jarrayExcludeProductType = new JSONArray();
            for (int i = 0; i < lisExcludeProductType.size(); i++) {
                jarrayExcludeProductType.put(lisExcludeProductType.get(i));
            }

            searchcondition.put("ExcludeProductTypeList", jarrayExcludeProductType);
            // A null or empty keyword leaves the KeyWord key out entirely, rather than sending an
            // empty string.
            if (searchConditionView.getKeyWord() != null && !searchConditionView.getKeyWord().equals("")) {
                searchcondition.put("KeyWord", searchConditionView.getKeyWord());
            }

            JSONObject filterCondition = new JSONObject();
            FilterConditionView filterConditionView = searchProductFilterPara.getFilterConditionView();
            // With no filter view, filterCondition is still sent as an empty object, not left out.
            if (filterConditionView != null) {
                String startDepartDate = filterConditionView.getStartDepartDate();
                // The depart dates are passed through as strings without any parsing. A null date
                // simply omits its key.
                if (startDepartDate != null) {
                    filterCondition.put("StartDepartDate", startDepartDate);
                }
                String endDepartDate = filterConditionView.getEndDepartDate();
                if (endDepartDate != null) {
                    filterCondition.put("EndDepartDate", endDepartDate);
                }
                // A price of 0 is treated as unset and is not sent. So a real bound of 0 cannot be
                // expressed. For example, min 0 with max 500 sends only MaxPrice 500.
                if (filterConditionView.getMinPrice() != 0) {
                    filterCondition.put("MinPrice", filterConditionView.getMinPrice());
                }
                if (filterConditionView.getMaxPrice() != 0) {
                    filterCondition.put("MaxPrice", filterConditionView.getMaxPrice());
                }

                HashMap<String, List<Integer>> filterItemList = filterConditionView.getFilterItemList();
                if (filterItemList != null) {
                    JSONArray jsonArrayFilterItemList = new JSONArray();
                    // Each map entry becomes one object holding FilterItemType and
                    // FilterItemTypeValue. HashMap iteration order is not fixed, so the array
                    // order can differ between calls with the same filters.
                    for (Map.Entry<String,List<Integer>> map:filterItemList.entrySet()) {
                        String key = map.getKey();
                        JSONObject jobFilterItem = new JSONObject();
                        JSONArray jsonValueList = new JSONArray();
                        List<Integer> value = map.getValue();
                        // The value list is iterated directly, so every entry in the map must hold
                        // a non-null list.
                        for (Integer integer : value) {
                            jsonValueList.put(integer);
                        }

                        jobFilterItem.put("FilterItemType", key);
                        jobFilterItem.put("FilterItemTypeValue", jsonValueList);
                        jsonArrayFilterItemList.put(jobFilterItem);
                    }

                    filterCondition.put("FilterItemList", jsonArrayFilterItemList);
                }
            }

            List<Integer> lisLabelIdList = searchProductFilterPara.getSearchConditionView().getLabelIDList();
            // The LabelIDList key is sent only when there is at least one label ID. An empty list
            // and a null list both omit it.
            if (lisLabelIdList != null && lisLabelIdList.size() > 0) {
                JSONArray jarrayLabelIDList = new JSONArray();
                for (int i = 0; i < lisLabelIdList.size(); i++) {
                    jarrayLabelIDList.put(lisLabelIdList.get(i));
                }
                searchcondition.put("LabelIDList", jarrayLabelIDList);
            }

            List<Integer> lisProductType = searchProductFilterPara.getSearchConditionView().getProductTypeList();
            // ProductTypeList follows the same rule: it is sent only when it is non-empty.
            if (lisProductType != null && lisProductType.size() > 0) {
                JSONArray jarrayProductType = new JSONArray();
                for (int i = 0; i < lisProductType.size(); i++) {
                    jarrayProductType.put(lisProductType.get(i));
                }
                searchcondition.put("ProductTypeList", jarrayProductType);
            }

            // DepartCityID is always sent, whatever its value.
            searchcondition.put("DepartCityID", searchProductFilterPara.getSearchConditionView().getDepartCityID());

            //高端、Clubmed、船票产品标记均传false
            JSONArray jarrayProductMarkDic = new JSONArray();

            JSONObject jobjProductMarkHightEnd = new JSONObject();
            // JSONObject.put receives the ProductMarkEnum value itself. The form it takes in the
            // JSON depends on how org.json serialises that type.
            jobjProductMarkHightEnd.put("MarkType", ProductMarkEnum.HightEnd);
            jobjProductMarkHightEnd.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkHightEnd);

            JSONObject jobjProductMarkClubmed = new JSONObject();
            jobjProductMarkClubmed.put("MarkType", ProductMarkEnum.Clubmed);
            jobjProductMarkClubmed.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkClubmed);

            JSONObject jobjProductMarkBoatTicket = new JSONObject();
            jobjProductMarkBoatTicket.put("MarkType", ProductMarkEnum.BoatTicket);
            jobjProductMarkBoatTicket.put("MarkValue", false);
            jarrayProductMarkDic.put(jobjProductMarkBoatTicket);

            searchcondition.put("ProductMarkDic", jarrayProductMarkDic);

            // The filter and search conditions are attached only after all their keys are filled.
            // pageIndex is added last, next to the paging fields set at the top.
            jsonObject.put("filterCondition", filterCondition);
            jsonObject.put("searchCondition", searchcondition);
            jsonObject.put("pageIndex", searchProductFilterPara.getPageIndex());

            // The request and its listeners are built the same way as in getServicePhoine, but
            // with what code 14 instead of 13.
            VolleyHttpRequest requestServicePhoine = new VolleyHttpRequest(cynerixApplication.getHeaders(),
                    "http://api.travel.example/api35/ProductSearch/SearchNew",
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Parsing the response is left to TourBusinessImp. This listener only
                        // forwards the result to the handler.
                        SearchResultView products = tourBusinessImp.getProductFilter(response);
                        Message msg = new Message();
                        msg.what = 14;
                        msg.obj = products;
                        handler.sendMessage(msg);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                // As with the phone request, failure reuses what code 14 with a null obj. A
                // success carries whatever TourBusinessImp.getProductFilter returned.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = new Message();
                    msg.what =14;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            });
            cynerixApplication.addToRequestQueue(requestServicePhoine,getContext().getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The getters and setters below only store and return the listener references. Setting a
     * listener to null is allowed and simply clears it.
     */
    public OnTourDestListReceivedCallback getOnTourDestListReceivedCallback() {
        return onTourDestListReceivedCallback;
    }

    public void setOnTourDestListReceivedCallback(OnTourDestListReceivedCallback onTourDestListReceivedCallback) {
        this.onTourDestListReceivedCallback = onTourDestListReceivedCallback;
    }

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

    public OnTourContractInfoReceivedCallback getOnTourContractInfoReceivedCallback() {
        return onTourContractInfoReceivedCallback;
    }

    public void setOnTourContractInfoReceivedCallback(OnTourContractInfoReceivedCallback onTourContractInfoReceivedCallback) {
        this.onTourContractInfoReceivedCallback = onTourContractInfoReceivedCallback;
    }

    public OnTourOrderSubmitReturnCallback getOnTourOrderSubmitReturnCallback() {
        return onTourOrderSubmitReturnCallback;
    }

    public void setOnTourOrderSubmitReturnCallback(OnTourOrderSubmitReturnCallback onTourOrderSubmitReturnCallback) {
        this.onTourOrderSubmitReturnCallback = onTourOrderSubmitReturnCallback;
    }

    public OnCityListReceivedCallback getOnCityListReceivedCallback() {
        return onCityListReceivedCallback;
    }

    public void setOnCityListReceivedCallback(OnCityListReceivedCallback onCityListReceivedCallback) {
        this.onCityListReceivedCallback = onCityListReceivedCallback;
    }

    public OnTourDiscountLabelReceivedCallbakc getOnDiscountLabelReceivedCallbakc() {
        return onDiscountLabelReceivedCallbakc;
    }

    public void setOnDiscountLabelReceivedCallbakc(OnTourDiscountLabelReceivedCallbakc onDiscountLabelReceivedCallbakc) {
        this.onDiscountLabelReceivedCallbakc = onDiscountLabelReceivedCallbakc;
    }

    public OnTourSearchResultDownReceivedCallback getOnTourSearchResultDownReceivedCallback() {
        return onTourSearchResultDownReceivedCallback;
    }

    public void setOnTourSearchResultDownReceivedCallback(OnTourSearchResultDownReceivedCallback onTourSearchResultDownReceivedCallback) {
        this.onTourSearchResultDownReceivedCallback = onTourSearchResultDownReceivedCallback;
    }

    public OnServerPhoneReceivedCallback getOnServerPhoneReceivedCallback() {
        return onServerPhoneReceivedCallback;
    }

    public void setOnServerPhoneReceivedCallback(OnServerPhoneReceivedCallback onServerPhoneReceivedCallback) {
        this.onServerPhoneReceivedCallback = onServerPhoneReceivedCallback;
    }

    public OnProductFilterReceivedCallback getOnProductFilterReceivedCallback() {
        return onProductFilterReceivedCallback;
    }

    public void setOnProductFilterReceivedCallback(OnProductFilterReceivedCallback onProductFilterReceivedCallback) {
        this.onProductFilterReceivedCallback = onProductFilterReceivedCallback;
    }

    public OnProductIsCombinedReceivedCallback getOnProductIsCombinedReceivedCallback() {
        return onProductIsCombinedReceivedCallback;
    }

    public void setOnProductIsCombinedReceivedCallback(OnProductIsCombinedReceivedCallback onProductIsCombinedReceivedCallback) {
        this.onProductIsCombinedReceivedCallback = onProductIsCombinedReceivedCallback;
    }
}
