/*
 * Builds JSON request bodies from search-parameter and filter objects, posts them through
 * VolleyHelper to several search endpoints, and turns the replies into model objects for
 * caller-supplied callbacks. Each request method creates its own VolleyHelper for the given
 * activity. Replies arrive asynchronously through IVolleyCallback: callback for a reply, errorMeg
 * for a transport failure, each forwarding to the success or error callback. searchProductTypes
 * uses getSearchResultVoParam to build its body and getSearchResultVo to parse the reply. A JSON
 * error while building a body is printed, not rethrown.
 */
package com.cynerix.android.controller.imp.productlist;

import com.cynerix.android.controller.INewControllerCallback;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.callback.ISearchAirTickControllerCallback;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.newsaerch.SearchInputMsgVo;
import com.cynerix.android.model.productlist.FilterIndexHomeVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state and one instance can serve any number of overlapping
 * requests.
 */
public class ProductListControllerImp {
    /**
     * @param baseActivity          当前页面
     * @param searchProductListType 标签查询类型
     * @param searchProductParamVo  搜索参数
     * @param filterVo              筛选参数
     * @param isFirst               为 true 时 City 传 0
     * @param controllerCallback    筛选项
     * @param errorControllerCallback   失败回调
     */
    public void getFilterList(BaseActivity baseActivity, int searchProductListType,
                              SearchProductParamVo searchProductParamVo,
                              FilterVo filterVo,
                              boolean isFirst,
                              final IControllerCallback<FilterListVo> controllerCallback,
                              final IControllerCallback<String> errorControllerCallback) {


        // The request body has three parts: a top-level SearchCategoryID, a SearchParam object and
        // a FilterParam object.
        JSONObject jsonObject = new JSONObject();
        try {
            // searchProductParamVo and filterVo must be non-null; a null throws
            // NullPointerException, which the JSONException catch below does not handle.
            ALog.e("isFirst==" + isFirst + " searchProductParamVo------------------------2" + searchProductParamVo.toString());
            jsonObject.put("SearchCategoryID", searchProductParamVo.getSearchProductType());
            JSONObject searchParam = new JSONObject();
            searchParam.put("DepartCityID", searchProductParamVo.getDepartCityID());
            // On the first load City is forced to 0 whatever is stored; e.g. isFirst true with a
            // stored city of 12 still sends City 0.
            searchParam.put("City", isFirst ? 0 : searchProductParamVo.getCity());
            // searchParam is attached before its remaining keys are put. JSONObject keeps the
            // reference, so the later puts still appear in the sent body.
            jsonObject.put("SearchParam", searchParam);

            searchParam.put("LabelQueryType", searchProductListType);

            // KeyWord is left out for a null or empty keyword. The filter-less overload below
            // never sends it.
            if (searchProductParamVo.getKeyWord() != null && !searchProductParamVo.getKeyWord().equals("")) {
                searchParam.put("KeyWord", searchProductParamVo.getKeyWord());
            }

            List<String> strings = searchProductParamVo.getDisMatchedKeywords();
            // KeyWordList is only sent when the list has at least one entry; null and empty both
            // omit the key.
            if (strings != null && strings.size() > 0) {
                JSONArray keyWordList = new JSONArray();
                for (int i = 0; i < strings.size(); i++) {
                    keyWordList.put(strings.get(i));
                }
                searchParam.put("KeyWordList", keyWordList);
            }

            JSONArray labelIDList = new JSONArray();
            // A non-null but empty label list still sends an empty LabelIDList array; only null
            // omits it.
            if (searchProductParamVo.getLabelIDList() != null) {
                for (int i = 0; i < searchProductParamVo.getLabelIDList().size(); i++) {
                    labelIDList.put(searchProductParamVo.getLabelIDList().get(i));
                }
                searchParam.put("LabelIDList", labelIDList);
            }


            JSONObject filterParamVo = new JSONObject();
            JSONObject filterItemList = new JSONObject();
            //拼装筛选参数信息
            if (filterVo.getHashMapFilter() != null){
                // Each map key, an Integer, becomes a string key in FilterItemList, mapped to an
                // array of the selected items' filterID values; e.g. key 3 with items 11 and 12
                // gives "3": [11, 12].
                for (Map.Entry<Integer, List<SelectedFilterItem>> entry : filterVo.getHashMapFilter().entrySet()) {
                    JSONArray choiceItems = null;
                    // isNull is true for both an absent key and a JSON null, so a fresh array is
                    // made unless an array is already stored under this key.
                    if (filterItemList.isNull(entry.getKey().toString())) {
                        choiceItems = new JSONArray();
                    } else {
                        choiceItems = filterItemList.optJSONArray(entry.getKey().toString());
                    }

                    List<SelectedFilterItem> filterItems = entry.getValue();
                    // Every list stored in the filter map must be non-null, or this loop throws
                    // NullPointerException.
                    for (int i = 0; i < filterItems.size(); i++) {
                        choiceItems.put(filterItems.get(i).filterID);
                    }
                    filterItemList.put(entry.getKey().toString(), choiceItems);
                }
                // FilterItemList is only added when the map is non-null; an empty map sends an
                // empty object.
                filterParamVo.put("FilterItemList", filterItemList);
            }

            // A price of 0 or below counts as unset and is left out, so a bound of exactly 0 can
            // never be sent.
            if (filterVo.getMinPrice() > 0) {
                filterParamVo.put("MinPrice", filterVo.getMinPrice());
            }
            if (filterVo.getMaxPrice() > 0) {
                filterParamVo.put("MaxPrice", filterVo.getMaxPrice());
            }
            if (filterVo.getStartDate() != null) {
                // Dates are sent as whole seconds: getTime() gives milliseconds, so
                // 1,700,000,000,500 ms becomes 1,700,000,000, and integer division drops the
                // remainder.
                filterParamVo.put("StartDepartDate", filterVo.getStartDate().getTime() / 1000);
            }
            if (filterVo.getEndDate() != null) {
                filterParamVo.put("EndDepartDate", filterVo.getEndDate().getTime() / 1000);
            }
            // FilterParam is always present, as an empty object when no filter, price or date is
            // set.
            jsonObject.put("FilterParam", filterParamVo);
        } catch (JSONException e) {
            // The error is only printed. The request below is still sent with whatever keys were
            // put before the exception.
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
        // On a reply, ReturnCode 0 builds a FilterListVo from the whole reply. Any other code
        // sends the fixed message 数据异常 to the error callback.
        volleyHelper.run("/api40/Search/Select_SearchFilter", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                String string = jsonObject.toString();
                try {
                    // The reply is re-parsed from its string form into a separate JSONObject
                    // before anything reads it.
                    JSONObject JAO = new JSONObject(string);
                    // optInt gives 0 when ReturnCode is missing, so a reply without that key
                    // counts as success.
                    int returnCode = JAO.optInt("ReturnCode");
                    if (returnCode == 0) {
                        FilterListVo filterListVo = new FilterListVo(JAO);
                        controllerCallback.callback(filterListVo);
                    } else {
                        errorControllerCallback.callback("数据异常");
                    }
                } catch (JSONException e) {
                    // A JSONException here is only printed, and neither callback is called for
                    // this reply.
                    e.printStackTrace();
                }


            }

            @Override
            public void errorMeg(String errorMessage) {
                // A transport failure passes VolleyHelper's message straight to the error
                // callback.
                errorControllerCallback.callback(errorMessage);
            }
        });
    }


    /**
     * @param baseActivity          当前页面
     * @param searchProductListType 标签查询类型
     * @param searchProductParamVo  搜索参数
     * @param controllerCallback    筛选项
     * @param errorControllerCallback   失败回调
     */
    public void getFilterList(BaseActivity baseActivity, int searchProductListType,
                              SearchProductParamVo searchProductParamVo,
                              final IControllerCallback<FilterListVo> controllerCallback,
                              final IControllerCallback<String> errorControllerCallback) {
        // Unlike the first overload, the body has no FilterParam and no KeyWord, and City is
        // always 0. The other SearchParam keys are built the same way.
        JSONObject jsonObject = new JSONObject();
        try {
            ALog.e("search------------------------1");
            jsonObject.put("SearchCategoryID", searchProductParamVo.getSearchProductType());
            JSONObject searchParam = new JSONObject();
            searchParam.put("DepartCityID", searchProductParamVo.getDepartCityID());
            // Always 0, matching the first overload when isFirst is true.
            searchParam.put("City", 0);
            jsonObject.put("SearchParam", searchParam);
            searchParam.put("LabelQueryType", searchProductListType);
            List<String> strings = searchProductParamVo.getDisMatchedKeywords();
            if (strings != null && strings.size() > 0) {
                JSONArray keyWordList = new JSONArray();
                for (int i = 0; i < strings.size(); i++) {
                    keyWordList.put(strings.get(i));
                }
                searchParam.put("KeyWordList", keyWordList);
            }

            JSONArray labelIDList = new JSONArray();
            // As in the other overload, LabelIDList is only sent when the list is non-null.
            if (searchProductParamVo.getLabelIDList() != null) {
                for (int i = 0; i < searchProductParamVo.getLabelIDList().size(); i++) {
                    labelIDList.put(searchProductParamVo.getLabelIDList().get(i));
                }
                searchParam.put("LabelIDList", labelIDList);
            }

        } catch (JSONException e) {
            // As above, a build error is only printed, and the request still goes out with the
            // keys put so far.
            e.printStackTrace();
        }
        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
        // The endpoint and reply handling match the filtered overload, so callers get the same
        // FilterListVo shape and the same 数据异常 message on a nonzero code.
        volleyHelper.run("/api40/Search/Select_SearchFilter", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                String string = jsonObject.toString();
                try {
                    JSONObject JAO = new JSONObject(string);
                    int returnCode = JAO.optInt("ReturnCode");
                    if (returnCode == 0) {
                        FilterListVo filterListVo = new FilterListVo(JAO);
                        controllerCallback.callback(filterListVo);
                    } else {
                        errorControllerCallback.callback("数据异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errorMessage) {
                errorControllerCallback.callback(errorMessage);
            }
        });
    }

    /**
     * Fetches one page of products from Select_Product. Paging comes from the start row and row
     * count, sorting from sort type and sort-by, and the City and filter rules match the filtered
     * getFilterList.
     */
    public void searchProductList(BaseActivity baseActivity, int searchProductListType,
                                  SearchProductParamVo searchProductParamVo,
                                  FilterVo filterVo,
                                  boolean isFirst,
                                  final IControllerCallback<ProductListResultVo> controllerCallback,
                                  final IControllerCallback<String> controllerErrorCallback) {
        try {
            // Paging and sorting keys sit at the top level next to SearchCategoryID, not inside
            // SearchParam.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SortType", searchProductParamVo.getSortType());
            jsonObject.put("Start", searchProductParamVo.getStartRow());
            jsonObject.put("SortBy", searchProductParamVo.getSortBy());
            jsonObject.put("Rows", searchProductParamVo.getRows());
            // StationID comes from LocationUtils' custom city for this activity, separate from the
            // DepartCityID sent in SearchParam.
            jsonObject.put("StationID", LocationUtils.getDefaultInstance(baseActivity).getCustomCityId());
            jsonObject.put("SearchCategoryID", searchProductParamVo.getSearchProductType());

            JSONObject searchParam = new JSONObject();
            jsonObject.put("SearchParam", searchParam);
            searchParam.put("LabelQueryType", searchProductListType);
            List<String> disMatchedKeywordList = searchProductParamVo.getDisMatchedKeywords();
            if (disMatchedKeywordList != null && disMatchedKeywordList.size() > 0) {
                JSONArray keyWordList = new JSONArray();
                for (int i = 0; i < disMatchedKeywordList.size(); i++) {
                    keyWordList.put(disMatchedKeywordList.get(i));
                }

                searchParam.put("KeyWordList", keyWordList);
            }


            List<Integer> labelList = searchProductParamVo.getLabelIDList();
            // Here an empty label list omits LabelIDList entirely, while getFilterList sends an
            // empty array for a non-null empty list.
            if (labelList != null && labelList.size() > 0) {
                JSONArray labelIDList = new JSONArray();
                for (int i = 0; i < labelList.size(); i++) {
                    labelIDList.put(labelList.get(i));
                }
                searchParam.put("LabelIDList", labelIDList);
            }


            searchParam.put("DepartCityID", searchProductParamVo.getDepartCityID());
            // City is 0 on the first load, as in getFilterList.
            searchParam.put("City", isFirst?0:searchProductParamVo.getCity());

            JSONObject filterParamVo = new JSONObject();

            //拼装筛选参数信息
            JSONObject filterItemList = new JSONObject();
            // Filter items are built exactly as in getFilterList, so both endpoints receive the
            // same FilterItemList keys for the same FilterVo.
            if (filterVo.getHashMapFilter() != null){
                for (Map.Entry<Integer, List<SelectedFilterItem>> entry : filterVo.getHashMapFilter().entrySet()) {
                    JSONArray choiceItems = null;
                    if (filterItemList.isNull(entry.getKey().toString())) {
                        choiceItems = new JSONArray();
                    } else {
                        choiceItems = filterItemList.optJSONArray(entry.getKey().toString());
                    }

                    List<SelectedFilterItem> filterItems = entry.getValue();
                    for (int i = 0; i < filterItems.size(); i++) {
                        choiceItems.put(filterItems.get(i).filterID);
                    }
                    filterItemList.put(entry.getKey().toString(), choiceItems);
                }
                filterParamVo.put("FilterItemList", filterItemList);
            }



            if (filterVo.getMinPrice() > 0) {
                filterParamVo.put("MinPrice", filterVo.getMinPrice());
            }

            if (filterVo.getMaxPrice() > 0) {
                filterParamVo.put("MaxPrice", filterVo.getMaxPrice());
            }
            if (filterVo.getStartDate() != null) {
                filterParamVo.put("StartDepartDate", filterVo.getStartDate().getTime() / 1000);
            }
            if (filterVo.getEndDate() != null) {
                filterParamVo.put("EndDepartDate", filterVo.getEndDate().getTime() / 1000);
            }
            jsonObject.put("FilterParam", filterParamVo);

            // The request is sent inside the try. A JSONException while building the body
            // therefore means no request is sent and no callback fires.
            VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
            volleyHelper.run("/api40/Search/Select_Product", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    try {
                        // This empty instance is only replaced and delivered on success; every
                        // failure path sends null instead.
                        ProductListResultVo productListResultVo = new ProductListResultVo();
                        // Three paths send null to the error callback: a null reply, a nonzero
                        // ReturnCode and any JSONException. Only transport failures carry a
                        // message.
                        if (jsonObject != null) {
                            // getInt throws if ReturnCode is missing, and the exception then
                            // reports null to the error callback.
                            int returnCode = jsonObject.getInt("ReturnCode");
                            if (returnCode == 0) {
                                // getJSONObject throws when Data is missing or not an object. The
                                // catch below turns that into a null error report.
                                JSONObject dataJsonObject = jsonObject.getJSONObject("Data");
                                // The start row sent in the request is handed to
                                // ProductListResultVo together with Data, so the result is built
                                // with this page's offset.
                                productListResultVo = new ProductListResultVo(dataJsonObject, searchProductParamVo.getStartRow());
                                controllerCallback.callback(productListResultVo);
                            } else {
                                controllerErrorCallback.callback(null);
                            }
                        } else {
                            controllerErrorCallback.callback(null);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        controllerErrorCallback.callback(null);
                    }
                }
                @Override
                public void errorMeg(String errorMessage) {
                    controllerErrorCallback.callback(errorMessage);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up labels matching typed text through Select_Label_ByKeyword. The reply goes into
     * SearchInputMsgVo without any ReturnCode check, and the inputText that produced it is passed
     * back alongside.
     */
    public void searchProductByInputMsg(final BaseActivity baseActivity, final String inputText, int index, int pageSize, int departCityID,
    				final INewControllerCallback<SearchInputMsgVo> controllerCallback, final IControllerCallback<String> errorControllerCallback){
    	JSONObject jsonObject = new JSONObject();
    	try{
    		// Paging here uses PageIndex and PageSize, not the Start and Rows pair used by
    		// searchProductList.
    		jsonObject.put("Keyword", inputText);
    		jsonObject.put("PageIndex", index);
    		jsonObject.put("PageSize", pageSize);
    		jsonObject.put("DepartCityID", departCityID);
    	}catch(JSONException e){
    		// The error is only printed, and the lookup is still sent with the keys put so far.
    		e.printStackTrace();
    	}
    	VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
    	volleyHelper.run("/api40/Search/Select_Label_ByKeyword", jsonObject, new IVolleyCallback() {
			@Override
			public void callback(JSONObject jsonObject) {
				SearchInputMsgVo searchInputMsgVo = new SearchInputMsgVo(jsonObject);
				// The success callback gets both the parsed object and the text it was requested
				// for, so a caller can match a reply to its query.
				controllerCallback.callback(searchInputMsgVo, inputText);
			}

			@Override
			public void errorMeg(String errorMessage) {
				errorControllerCallback.callback(errorMessage);	
			}
		});
    }

    /**
     * Requests per-category totals from Select_IndexHome. getSearchResultVo always returns an
     * object and checks no ReturnCode, so any reply reaches the success callback, including one
     * with a nonzero code.
     */
    public void searchProductTypes(final BaseActivity baseActivity, final SearchParamVo searchParamVo, final IControllerCallback<SearchResultVo> controllerCallback, final IControllerCallback<String> errorControllerCallback) {
        JSONObject jsonObject = getSearchResultVoParam(searchParamVo);
        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);
        volleyHelper.run("/api40/Search/Select_IndexHome", jsonObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                SearchResultVo searchResultVo = getSearchResultVo(jsonObject);
                controllerCallback.callback(searchResultVo);
            }

            @Override
            public void errorMeg(String errorMessage) {
                errorControllerCallback.callback(errorMessage);
            }
        });
    }

    /**
     * Parses Data into a SearchResultVo: one ResultItem per SearchCategoryTotalList entry, one
     * FilterIndexHomeVo per FilterItemList entry, plus LabelQueryType and DepartCityLabelID.
     * Without Data an empty object comes back. Results are appended to the lists the getters
     * return, so those getters must return non-null, modifiable lists.
     */
    public SearchResultVo getSearchResultVo(JSONObject jsonObject) {
        SearchResultVo searchResultVo = new SearchResultVo();
        try {
            JSONObject data = jsonObject.optJSONObject("Data");
            if (data != null) {
                JSONArray searchCategoryTotalList = data.optJSONArray("SearchCategoryTotalList");
                List<ResultItem> lisResult = searchResultVo.getLisResult();
                if (searchCategoryTotalList != null && searchCategoryTotalList.length() > 0) {
                    for (int i = 0; i < searchCategoryTotalList.length(); i++) {
                        ResultItem resultItem = new ResultItem();
                        // Category entries are read with strict get* calls. A missing name, ID,
                        // ColumnSourceType or ProductTotal throws JSONException, which ends all
                        // parsing and returns whatever was collected before that entry.
                        JSONObject jsonObject1 = searchCategoryTotalList.getJSONObject(i);
                        resultItem.setProductTypeTitle(jsonObject1.getString("SearchCategoryName"));
                        resultItem.setProductTypeId(jsonObject1.getInt("SearchCategoryID"));
                        resultItem.setColumnSourceType(jsonObject1.getInt("ColumnSourceType"));
                        // SearchCategoryID is stored twice, as the product type ID and as the
                        // search type.
                        resultItem.setSearchType(jsonObject1.getInt("SearchCategoryID"));
                        resultItem.setProductCount(jsonObject1.getInt("ProductTotal"));
                        // ProductView is parsed only when getString yields something other than an
                        // empty string or the text null. A missing ProductView key makes getString
                        // throw, which ends parsing as above.
                        if (jsonObject1.getString("ProductView") != null && !jsonObject1.getString("ProductView").equals("null") && !jsonObject1.getString("ProductView").isEmpty()) {
                            JSONObject productView = jsonObject1.getJSONObject("ProductView");
                            // DiscountPrice is read as an int, and getInt converts a fractional
                            // number by dropping its fraction.
                            resultItem.setDiscountPrice(productView.getInt("DiscountPrice"));
                            resultItem.setHref(productView.getString("Href"));
                            resultItem.setProductTypeName(productView.getString("ProductTypeName"));
                        }
                        lisResult.add(resultItem);
                    }
                }

                List<FilterIndexHomeVo> lisFilterIndexHome = searchResultVo.getLisFilterIndexHome();

                JSONArray filterIndexHomeVoJsonArray = data.optJSONArray("FilterItemList");
                if (filterIndexHomeVoJsonArray != null && filterIndexHomeVoJsonArray.length() > 0) {
                    for (int i = 0; i < filterIndexHomeVoJsonArray.length(); i++) {
                        FilterIndexHomeVo filterIndexHomeVo = new FilterIndexHomeVo();
                        // Filter entries use lenient opt* reads: a missing ItemType gives 0 and a
                        // missing ShowName an empty string. Each entry must be a JSON object, or
                        // the next line throws NullPointerException.
                        JSONObject optJSONObject = filterIndexHomeVoJsonArray.optJSONObject(i);
                        filterIndexHomeVo.setItemType(optJSONObject.optInt("ItemType"));
                        filterIndexHomeVo.setShowName(optJSONObject.optString("ShowName"));
                        JSONArray itemValueJSONArray = optJSONObject.optJSONArray("ItemValueList");

                        List<FilterItemValue> lisFilterItem = filterIndexHomeVo.getLisFilterItem();
                        if (itemValueJSONArray != null && itemValueJSONArray.length() > 0) {
                            for (int j = 0; j < itemValueJSONArray.length(); j++) {
                                // Each item value object is handed whole to FilterItemValue's
                                // constructor.
                                FilterItemValue filterItemValue = new FilterItemValue(itemValueJSONArray.optJSONObject(j));
                                lisFilterItem.add(filterItemValue);
                            }
                        }
                        lisFilterIndexHome.add(filterIndexHomeVo);
                    }
                }
                // Both values default to 0 when absent from Data.
                searchResultVo.setLabelQueryType(data.optInt("LabelQueryType"));
                searchResultVo.setDepartCityLabelID(data.optInt("DepartCityLabelID"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchResultVo;
    }

    /**
     * Builds the Select_IndexHome body. The argument must be a NormalSearchParamVo; any other
     * SearchParamVo subtype throws ClassCastException at the cast. The body key is lowercase
     * searchParam, unlike the SearchParam key used by the other requests.
     */
    public JSONObject getSearchResultVoParam(SearchParamVo searchParamVo) {
        NormalSearchParamVo normalSearchParamVo = (NormalSearchParamVo) searchParamVo;
        JSONObject jsonObject = new JSONObject();
        JSONObject searchParam = new JSONObject();
        try {

            searchParam.put("DepartCityID", normalSearchParamVo.getDeptCity());

            List<Integer> findList = normalSearchParamVo.getLableID();
            // LabelIDList is omitted for both a null and an empty label list.
            if (findList != null) {
                if (normalSearchParamVo.getLableID().size() > 0) {
                    JSONArray labelIDList = new JSONArray();
                    for (int i = 0; i < normalSearchParamVo.getLableID().size(); i++) {
                        labelIDList.put(normalSearchParamVo.getLableID().get(i));
                    }
                    searchParam.put("LabelIDList", labelIDList);
                }
            }

            List<String> strings = normalSearchParamVo.getDisMatchedKeywords();
            if (strings != null && strings.size() > 0) {
                JSONArray keyWordList = new JSONArray();
                for (int i = 0; i < strings.size(); i++) {
                    keyWordList.put(strings.get(i));
                }
                searchParam.put("KeyWordList", keyWordList);
            }

            // Any JSONException leaves the body as built so far, possibly without searchParam.
            jsonObject.put("searchParam", searchParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Asks Select_FlightCities_ByLabelIds for the flight cities of the departure label and of the
     * search labels. It splits them into one departure city, the first search city and a list of
     * all search cities.
     */
    public void searchAirTicketQuery(BaseActivity baseActivity, int departCityLabelID, SearchProductParamVo searchProductParamVo, ISearchAirTickControllerCallback controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        try {
            JSONObject jsonObject = new JSONObject();

            List<Integer> labelIDList = searchProductParamVo.getLabelIDList();
            // A departure label of 0 counts as unset and is replaced by the fixed default 150.
            if(departCityLabelID==0){
                departCityLabelID=150;
            }
            JSONArray labelIdsJsonArray = new JSONArray();
            // The departure label goes first in LabelIds, followed by every search label; e.g. a
            // departure label of 0 with labels [7, 9] sends [150, 7, 9].
            labelIdsJsonArray.put(departCityLabelID);
            if (labelIDList != null && labelIDList.size() > 0) {
                for (int i = 0; i < labelIDList.size(); i++) {
                    labelIdsJsonArray.put(labelIDList.get(i));
                }
            }
            jsonObject.put("LabelIds",labelIdsJsonArray);

            // The anonymous callback needs an effectively final value, and departCityLabelID was
            // reassigned above.
            final int finalDepartCityLabelID = departCityLabelID;
            new VolleyHelper(baseActivity).run("/api40/search/Select_FlightCities_ByLabelIds", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    // A missing ReturnCode reads as 0 and counts as success. A nonzero code sends
                    // an empty string to the error callback.
                    int returnCode = jsonObject.optInt("ReturnCode");
                    if (returnCode == 0) {
                        boolean isInit = false;
                        AirportBeanVo deptCityAirportBeanVo = new AirportBeanVo();
                        AirportBeanVo firstSearchCityAirportBeanVo = new AirportBeanVo();

                        ArrayList<AirportBeanVo> airportBeanVoArrayList = new ArrayList<>();
                        JSONArray flightCitiesArray = jsonObject.optJSONArray("Data");

                        if (flightCitiesArray != null && flightCitiesArray.length() > 0) {
                            int length = flightCitiesArray.length();
                            boolean isFirstSearchCity = true;
                            for (int i = 0; i < length; i++) {
                                JSONObject labelJSONObject = flightCitiesArray.optJSONObject(i);
                                int labelID = labelJSONObject.optInt("LabelId");

                                // An entry whose LabelId equals the departure label supplies the
                                // departure city from the first element of its FlightCities only.
                                // Every other entry adds all of its cities to the list. If several
                                // entries match, the last one wins.
                                if (finalDepartCityLabelID == labelID) {
                                    JSONArray departCityArray = labelJSONObject.optJSONArray("FlightCities");
                                    if (departCityArray != null && departCityArray.length() > 0) {
                                        JSONObject cityObject = departCityArray.optJSONObject(0);
                                        // IsInternational is stored as 1 for true and 0 for false
                                        // or absent.
                                        deptCityAirportBeanVo.setIsNationalAir(cityObject.optBoolean("IsInternational") ? 1 : 0);
                                        deptCityAirportBeanVo.setCityName(cityObject.optString("CityName"));
                                        deptCityAirportBeanVo.setCityCode(cityObject.optString("CityCode"));
                                        isInit = true;
                                    }
                                } else {
                                    JSONArray searchCityArray = labelJSONObject.optJSONArray("FlightCities");
                                    if (searchCityArray != null && searchCityArray.length() > 0) {
                                        int length1 = searchCityArray.length();
                                        for (int j = 0; j < length1; j++) {
                                            JSONObject cityObject = searchCityArray.optJSONObject(j);
                                            // The very first city among the non-departure entries
                                            // fills firstSearchCityAirportBeanVo and is also added
                                            // to the list, so list element 0 is that same object.
                                            if (isFirstSearchCity) {
                                                firstSearchCityAirportBeanVo.setIsNationalAir(cityObject.optBoolean("IsInternational") ? 1 : 0);
                                                firstSearchCityAirportBeanVo.setCityName(cityObject.optString("CityName"));
                                                firstSearchCityAirportBeanVo.setCityCode(cityObject.optString("CityCode"));
                                                airportBeanVoArrayList.add(firstSearchCityAirportBeanVo);
                                                isFirstSearchCity = false;
                                            } else {
                                                AirportBeanVo airportBeanVo = new AirportBeanVo();
                                                airportBeanVo.setIsNationalAir(cityObject.optBoolean("IsInternational") ? 1 : 0);
                                                airportBeanVo.setCityName(cityObject.optString("CityName"));
                                                airportBeanVo.setCityCode(cityObject.optString("CityCode"));
                                                airportBeanVoArrayList.add(airportBeanVo);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // If the reply gave no departure city, a fixed domestic city with code BJS
                        // is used instead.
                        if (!isInit) {
                            deptCityAirportBeanVo.setIsNationalAir(0);
                            deptCityAirportBeanVo.setCityName("北京");
                            deptCityAirportBeanVo.setCityCode("BJS");
                        }

                        // With no search cities, the callback still gets a non-null but empty
                        // firstSearchCityAirportBeanVo and an empty list.
                        controllerCallback.callback(deptCityAirportBeanVo, firstSearchCityAirportBeanVo, airportBeanVoArrayList);

                    } else {
                        controllerErrorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String errorMessage) {
                    controllerErrorCallback.callback(errorMessage);
                }
            });


        } catch (JSONException e) {
            // The request is sent inside the try, so a build failure sends nothing and calls
            // neither callback.
            e.printStackTrace();
        }
    }
}
