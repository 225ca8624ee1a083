/*
 * Builds JSON request bodies for the product search, filter, label, index-home and flight-city
 * endpoints. Each request is sent through VolleyHelper, and each reply is turned into a model
 * object for a success callback or into a message, or null, for a failure callback. Results reach
 * the caller only through these callbacks, not through return values, except for the two helpers
 * that build and parse the index-home request. Most requests share one body shape.
 * SearchCategoryID sits at the top level. SearchParam holds the departure city, the label query
 * type and either label IDs or keywords, added by putLabelOrKeywords. FilterParam holds the
 * selected filters, price bounds and date bounds.
 */
package app.productlist.request;

import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.newsaerch.SearchInputMsgVo;
import com.cynerix.android.model.productlist.FilterIndexHomeVo;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchMoreProudictVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import keyword.ResultCallBack;
import callback.JsonCallback;
import callback.ResultCallback;
import scrollContainer.AirportCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索列表接口类
 */

public class ProductSearchApi {

    /**
     * 通过搜索参数查询过滤器
     */
    public void loadFilterWithParams(BaseActivity baseActivity, int labelQueryType, final SearchProductParamVo searchVo,
                                     FilterVo filterVo, final boolean isfirst,final ResultCallback producCallback, final ResultCallback failCallback) {

        // The body is built inside this try. A JSONException is only printed, so the request is
        // still sent with whatever was put before the failure.
        JSONObject jsonObj=new JSONObject();
        try {
            LogUtil.log("isFirst=="+isfirst +" searchProductParamVo------------------------2"+searchVo.toString());
            jsonObj.put("SearchCategoryID",searchVo.getSearchProductType());

            JSONObject jsonBasic = new JSONObject();
            jsonBasic.put("DepartCityID",searchVo.getDepartCityID());
            // On the first load City is sent as 0 in place of the chosen city. With isfirst true
            // and getCity() returning 42, the body carries City 0.
            jsonBasic.put("City",isfirst?0:searchVo.getCity());
            // jsonBasic is attached before LabelQueryType and the labels are added. org.json keeps
            // the nested object itself, so the puts made afterwards still appear in the sent body.
            jsonObj.put("SearchParam", jsonBasic);
            jsonBasic.put("LabelQueryType",labelQueryType);

            // Adds LabelIDList when label IDs exist, otherwise KeyWordList from the unmatched
            // keywords, otherwise neither.
            putLabelOrKeywords(jsonBasic,searchVo);

            JSONObject jsonFilter = new JSONObject();

            // FilterItemList maps each filter group key, written as a string, to an array of the
            // selected filterIDs. Groups {3: items 11 and 12, 5: item 20} become
            // {"3":[11,12],"5":[20]}.
            JSONObject jsonFilterList = new JSONObject();
            if (filterVo.getHashMapFilter() != null){
                for (Map.Entry<Integer, List<SelectedFilterItem>> entry : filterVo.getHashMapFilter().entrySet()) {
                    JSONArray jsonArray ;
                    // A key already present gets its array extended rather than replaced. A key
                    // not yet present starts a fresh array.
                    if (jsonFilterList.isNull(entry.getKey().toString())) {
                        jsonArray = new JSONArray();
                    }else {
                        jsonArray = jsonFilterList.optJSONArray(entry.getKey().toString());
                    }

                    List<SelectedFilterItem> selectedFilterItemList = entry.getValue();
                    for (int i = 0; i < selectedFilterItemList.size();i++) {
                        jsonArray.put(selectedFilterItemList.get(i).filterID);
                    }
                    jsonFilterList.put(entry.getKey().toString(),jsonArray);
                }

                // When getHashMapFilter() returns null, FilterItemList is left out. FilterParam is
                // still sent, possibly as an empty object.
                jsonFilter.put("FilterItemList",jsonFilterList);
            }
            // A price of zero or below counts as no bound and is not sent. A range of 0 to 500
            // therefore sends only MaxPrice 500.
            if (filterVo.getMinPrice()>0)
                jsonFilter.put("MinPrice",filterVo.getMinPrice());
            if (filterVo.getMaxPrice()>0)
                jsonFilter.put("MaxPrice",filterVo.getMaxPrice());
            // Dates are sent as whole seconds: getTime() milliseconds divided by 1000 with integer
            // division, so 90500 ms becomes 90.
            if (filterVo.getStartDate()!=null)
                jsonFilter.put("StartDepartDate",filterVo.getStartDate().getTime()/1000);
            if (filterVo.getEndDate()!=null)
                jsonFilter.put("EndDepartDate",filterVo.getEndDate().getTime()/1000);
            jsonObj.put("FilterParam",jsonFilter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VolleyHelper(baseActivity).run("/api40/Search/Select_SearchFilter", jsonObj, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                String str = jsonObject.toString();
                try {
                    // The reply is parsed again from its string form into a separate JSONObject
                    // before any field is read.
                    JSONObject jsonBasic = new JSONObject(str);
                    // optInt yields 0 when ReturnCode is missing, so a reply without a code is
                    // treated as success.
                    int returnCode=jsonBasic.optInt("ReturnCode");
                    if (returnCode==0){
                        FilterListVo filterListVo=new FilterListVo(jsonBasic);
                        producCallback.callback(filterListVo);
                    }else{
                        // Any non-zero code reaches the failure callback with a fixed message, not
                        // the server's own text.
                        failCallback.callback("数据异常");
                    }
                } catch (JSONException e) {
                    // If parsing throws here, neither callback is called, so the caller gets no
                    // answer for this request.
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String str) {
                // Transport errors pass their message straight to the failure callback.
                failCallback.callback(str);
            }
        });
    }

    /**
     * 查找 基础 过滤器
     */
    public void loadFilterBasic(BaseActivity baseActivity, int labelQueryType, SearchProductParamVo searchVo,  final ResultCallback producCallback, final ResultCallback failCallback) {

        // Uses the same endpoint as loadFilterWithParams but sends no FilterParam, so the filters
        // returned reflect only the search scope.
        JSONObject jsonObj=new JSONObject();
        try {
            LogUtil.log("search------------------------1");
            jsonObj.put("SearchCategoryID",searchVo.getSearchProductType());

            JSONObject jsonBasic = new JSONObject();
            jsonBasic.put("DepartCityID",searchVo.getDepartCityID());
            // City is fixed at 0 here, whatever searchVo holds.
            jsonBasic.put("City",0);
            jsonObj.put("SearchParam", jsonBasic);
            jsonBasic.put("LabelQueryType",labelQueryType);

            putLabelOrKeywords(jsonBasic,searchVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VolleyHelper(baseActivity).run("/api40/Search/Select_SearchFilter", jsonObj, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                String str = jsonObject.toString();
                try {
                    JSONObject jsonBasic = new JSONObject(str);
                    // Result handling matches loadFilterWithParams. A code of 0, or no code,
                    // builds a FilterListVo. Any other code sends the fixed message.
                    int returnCode =jsonBasic.optInt("ReturnCode");
                    if (returnCode==0){
                        FilterListVo filterListVo=new FilterListVo(jsonBasic);
                        producCallback.callback(filterListVo);
                    }else{
                         failCallback.callback("数据异常");
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, and no callback fires.
                    e.printStackTrace();
                }

            }

            @Override
            public void errorMeg(String str) {
                failCallback.callback(str);
            }
        });

    }


    /**
     * 无搜索结果时，加载商品
     */
    public void loadNoResultProducts(BaseActivity baseActivity, int labelQueryType,SearchProductParamVo searchVo,FilterVo filterVo,final ResultCallback successCallback, final ResultCallback failCallback) {
        final JSONObject jsonObj = new JSONObject();

        try {

            // Sort and paging values are copied unchanged from searchVo. Start is the first row
            // and Rows is the page size.
            jsonObj.put("SortType",searchVo.getSortType());
            jsonObj.put("Start",searchVo.getStartRow());
            jsonObj.put("SortBy",searchVo.getSortBy());
            jsonObj.put("Rows",searchVo.getRows());

            // Only categories 1, 2, 3 and 9 are passed through. Any other type, such as 5, is sent
            // as 1.
            if (searchVo.getSearchProductType() == 1 || searchVo.getSearchProductType() == 2 || searchVo.getSearchProductType() == 3 || searchVo.getSearchProductType() == 9)
                jsonObj.put("SearchCategoryID",searchVo.getSearchProductType());
            else
                jsonObj.put("SearchCategoryID",1);

            JSONObject jsonBasic = new JSONObject();
            // Unlike loadFilterWithParams and searchProducts, no City field is put into
            // SearchParam here.
            jsonBasic.put("DepartCityID",searchVo.getDepartCityID());
            jsonBasic.put("LabelQueryType",labelQueryType);

            putLabelOrKeywords(jsonBasic,searchVo);

            jsonObj.put("SearchParam",jsonBasic);

            // The filter block is built exactly as in loadFilterWithParams: group arrays of
            // filterIDs, prices above 0 only, dates in whole seconds.
            JSONObject jsonFilter = new JSONObject();

            JSONObject jsonFilterList = new JSONObject();
            if (filterVo.getHashMapFilter() != null){
                for (Map.Entry<Integer, List<SelectedFilterItem>> entry : filterVo.getHashMapFilter().entrySet()) {
                    JSONArray jsonArray ;
                    if (jsonFilterList.isNull(entry.getKey().toString())) {
                        jsonArray = new JSONArray();
                    }else {
                        jsonArray = jsonFilterList.optJSONArray(entry.getKey().toString());
                    }

                    List<SelectedFilterItem> selectedFilterItemList = entry.getValue();
                    for (int i = 0; i < selectedFilterItemList.size();i++) {
                        jsonArray.put(selectedFilterItemList.get(i).filterID);
                    }
                    jsonFilterList.put(entry.getKey().toString(),jsonArray);
                }

                jsonFilter.put("FilterItemList",jsonFilterList);
            }
            if (filterVo.getMinPrice()>0)
                jsonFilter.put("MinPrice",filterVo.getMinPrice());
            if (filterVo.getMaxPrice()>0)
                jsonFilter.put("MaxPrice",filterVo.getMaxPrice());
            if (filterVo.getStartDate()!=null)
                jsonFilter.put("StartDepartDate",filterVo.getStartDate().getTime()/1000);
            if (filterVo.getEndDate()!=null)
                jsonFilter.put("EndDepartDate",filterVo.getEndDate().getTime()/1000);
            jsonObj.put("FilterParam",jsonFilter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VolleyHelper(baseActivity).run("/api40/Search/Select_Product_NoResult", jsonObj, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // A missing ReturnCode reads as 0, and Data may be null.
                int returnCode =jsonObject.optInt("ReturnCode");
                JSONObject data = jsonObject.optJSONObject("Data");
                // With code 0, the result is built from Data and passed to the success callback
                // even when Data is null.
                if (returnCode == 0) {
                    SearchMoreProudictVo moreProudictVo = new SearchMoreProudictVo(data);
                    successCallback.callback(moreProudictVo);
                }else {
                    // A non-zero code still counts as success when Data holds a non-empty product
                    // list. Otherwise the failure callback receives null, not a message.
                    if (data != null) {
                        SearchMoreProudictVo moreProudictVo = new SearchMoreProudictVo(data);
                        List<ProductView> productViewList = moreProudictVo.getProductList();
                        if (productViewList != null && !productViewList.isEmpty()) {
                            successCallback.callback(moreProudictVo);
                        } else {
                            failCallback.callback(null);
                        }
                    }else {
                        failCallback.callback(null);
                    }
                }

            }

            @Override
            public void errorMeg(String str) {
                failCallback.callback(str);
            }
        });
    }

    /**
     * 商品查询接口
     */
    public void searchProducts(BaseActivity baseActivity, int labelQueryType, final SearchProductParamVo searchVo, final FilterVo filterVo, final boolean isfirst, final ResultCallback producCallback, final ResultCallback failCallback) {

        // Building and sending share one try. A JSONException while building means no request is
        // sent and no callback fires.
        try {
            final JSONObject jsonObj = new JSONObject();
            jsonObj.put("SortType", searchVo.getSortType());
            jsonObj.put("Start", searchVo.getStartRow());
            jsonObj.put("SortBy", searchVo.getSortBy());
            jsonObj.put("Rows", searchVo.getRows());
            // StationID comes from LocationUtils' custom city ID and is separate from the
            // DepartCityID and City sent in SearchParam.
            jsonObj.put("StationID", LocationUtils.getDefaultInstance(baseActivity).getCustomCityId());
            jsonObj.put("SearchCategoryID", searchVo.getSearchProductType());

            JSONObject jsonBasic = new JSONObject();
            jsonObj.put("SearchParam", jsonBasic);

            jsonBasic.put("LabelQueryType", labelQueryType);
            putLabelOrKeywords(jsonBasic, searchVo);

            jsonBasic.put("DepartCityID", searchVo.getDepartCityID());
            // As in loadFilterWithParams, City is 0 on the first load.
            jsonBasic.put("City",isfirst?0:searchVo.getCity());

            JSONObject jsonFilter = new JSONObject();

            // The filter block follows the same rules as the other filtered requests.
            JSONObject jsonFilterList = new JSONObject();
            if (filterVo.getHashMapFilter() != null){
                for (Map.Entry<Integer, List<SelectedFilterItem>> entry : filterVo.getHashMapFilter().entrySet()) {
                    JSONArray jsonArray ;
                    if (jsonFilterList.isNull(entry.getKey().toString())) {
                        jsonArray = new JSONArray();
                    }else {
                        jsonArray = jsonFilterList.optJSONArray(entry.getKey().toString());
                    }

                    List<SelectedFilterItem> selectedFilterItemList = entry.getValue();
                    for (int i = 0; i < selectedFilterItemList.size();i++) {
                        jsonArray.put(selectedFilterItemList.get(i).filterID);
                    }
                    jsonFilterList.put(entry.getKey().toString(),jsonArray);
                }

                jsonFilter.put("FilterItemList",jsonFilterList);
            }
            if (filterVo.getMinPrice()>0)
                jsonFilter.put("MinPrice",filterVo.getMinPrice());
            if (filterVo.getMaxPrice()>0)
                jsonFilter.put("MaxPrice",filterVo.getMaxPrice());
            if (filterVo.getStartDate()!=null)
                jsonFilter.put("StartDepartDate",filterVo.getStartDate().getTime()/1000);
            if (filterVo.getEndDate()!=null)
                jsonFilter.put("EndDepartDate",filterVo.getEndDate().getTime()/1000);
            jsonObj.put("FilterParam",jsonFilter);

            new VolleyHelper(baseActivity).run("/api40/Search/Select_Product", jsonObj, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    try {
                        ProductListResultVo resultVo=new ProductListResultVo();
                        if (jsonObject != null) {
                            // getInt throws when ReturnCode is missing or is not a number. The
                            // catch only prints it, so neither callback fires in that case.
                            int returnCode = jsonObject.getInt("ReturnCode");
                            if (returnCode == 0) {
                                JSONObject jsonBasic = jsonObject.getJSONObject("Data");
                                // The start row of the request is passed into ProductListResultVo
                                // together with Data. The empty instance created above is replaced
                                // here.
                                resultVo = new ProductListResultVo(jsonBasic,searchVo.getStartRow());
                                producCallback.callback(resultVo);
                            }else
                                failCallback.callback(null);
                        } else
                            failCallback.callback(null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void errorMeg(String str) {
                    failCallback.callback(str);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签搜索接口
     */
    public void searchLabelsByKeyword(BaseActivity baseActivity, final String keyWord, int indexPage, int pageSize, int deptCity, final ResultCallBack resultCallBack, final ResultCallback failCallBack){

        // The body is flat: the keyword, the page index, the page size and the departure city ID.
        final JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Keyword",keyWord);
            jsonObj.put("PageIndex",indexPage);
            jsonObj.put("PageSize",pageSize);
            jsonObj.put("DepartCityID",deptCity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new VolleyHelper(baseActivity).run("/api40/Search/Select_Label_ByKeyword", jsonObj, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The reply is wrapped without checking ReturnCode, and the keyword that was sent
                // is handed back with it. Failures come only from the transport path.
                SearchInputMsgVo searchInputMsgVo = new SearchInputMsgVo(jsonObject);
                resultCallBack.onResult(searchInputMsgVo,keyWord);
            }

            @Override
            public void errorMeg(String msg) {
                failCallBack.callback(msg);
            }
        });
    }

    /**
     * 加载首页信息
     */
    public void loadIndexHome(BaseActivity baseActivity, SearchParamVo searchVo, final ResultCallback searchCallBack, final ResultCallback failCallBack) {

        // buildIndexHomeParams requires searchVo to be a NormalSearchParamVo.
        JSONObject jsonObj = buildIndexHomeParams(searchVo);
        new VolleyHelper(baseActivity).run("/api40/Search/Select_IndexHome", jsonObj, new JsonCallback() {

            @Override
            public void callback(JSONObject jsonObject) {
                // Only a non-zero code together with a null or missing Data yields an empty
                // SearchResultVo. A non-zero code that still carries Data is parsed normally. The
                // success callback gets both results, and failCallBack hears only transport
                // errors.
                if (jsonObject.optInt("ReturnCode", 0)!=0 && jsonObject.isNull("Data")){
                    searchCallBack.callback(new SearchResultVo());
                    return;
                }
                SearchResultVo resultVo = parseSearchResult(jsonObject);
                searchCallBack.callback(resultVo);
            }

            @Override
            public void errorMeg(String str) {
                failCallBack.callback(str);
            }
        });
    }

    /**
     * 搜索首页 参数
     */
    public JSONObject buildIndexHomeParams(SearchParamVo searchVo) {
        // The cast needs a NormalSearchParamVo. Any other SearchParamVo throws ClassCastException,
        // which the catch below does not cover.
        NormalSearchParamVo paramVo = (NormalSearchParamVo) searchVo;
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonSearch = new JSONObject();
        try {
            jsonSearch.put("DepartCityID", paramVo.getDeptCity());
            // Label IDs take precedence over the unmatched keywords. When both are empty, only
            // DepartCityID is sent.
            putLabelIdsOrKeywordList(jsonSearch,paramVo.getLableID(),paramVo.getDisMatchedKeywords());

            // The nested object goes under the key "searchParam" with a lowercase s, while the
            // other requests use "SearchParam".
            jsonObj.put("searchParam", jsonSearch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException the partly filled object is still returned.
        return jsonObj;
    }

    /**
     * 解析主页
     */
    public SearchResultVo parseSearchResult(JSONObject jsonObj) {
        // Starts from an empty SearchResultVo, so a reply without Data returns one with no items
        // and no filters.
        SearchResultVo resultVo = new SearchResultVo();
        try {
            JSONObject jsonData = jsonObj.optJSONObject("Data");
            if (jsonData != null) {
                //ResultItem
                JSONArray searchTotalListArr = jsonData.optJSONArray("SearchCategoryTotalList");

                // Category items are appended to the list returned by getLisResult().
                List<ResultItem> lisResult = resultVo.getLisResult();
                if (searchTotalListArr != null && searchTotalListArr.length() > 0) {
                    for (int i = 0; i < searchTotalListArr.length(); i++) {
                        ResultItem resultItem = new ResultItem();
                        // getJSONObject, getString and getInt throw on a missing or mistyped
                        // field. The single catch at the end then returns resultVo with only the
                        // items parsed before the failure, and the filter list and label fields
                        // are skipped.
                        JSONObject obj = searchTotalListArr.getJSONObject(i);
                        resultItem.setProductTypeTitle(obj.getString("SearchCategoryName"));
                        resultItem.setProductTypeId(obj.getInt("SearchCategoryID"));
                        resultItem.setColumnSourceType(obj.getInt("ColumnSourceType"));
                        // SearchCategoryID fills both productTypeId and searchType.
                        resultItem.setSearchType(obj.getInt("SearchCategoryID"));
                        resultItem.setProductCount(obj.getInt("ProductTotal"));

                        // org.json's getString returns the text "null" for a JSON null, hence the
                        // comparison with "null". An empty value is skipped as well, leaving the
                        // price, link and type name unset.
                        if (obj.getString("ProductView") != null && !obj.getString("ProductView").equals("null") && !obj.getString("ProductView").isEmpty()) {
                            JSONObject productObj = obj.getJSONObject("ProductView");
                            resultItem.setDiscountPrice(productObj.getInt("DiscountPrice"));
                            resultItem.setHref(productObj.getString("Href"));
                            resultItem.setProductTypeName(productObj.getString("ProductTypeName"));
                        }
                        lisResult.add(resultItem);
                    }
                }

                List<FilterIndexHomeVo> lisFilterIndexHome = resultVo.getLisFilterIndexHome();
                // This section uses the opt methods, so missing ItemType or ShowName become 0 or
                // an empty string rather than aborting the parse.
                JSONArray filterItemListArr = jsonData.optJSONArray("FilterItemList");
                if (filterItemListArr != null && filterItemListArr.length() > 0) {
                    for (int i = 0; i < filterItemListArr.length(); i++) {
                        FilterIndexHomeVo filterIndexHomeVo = new FilterIndexHomeVo();
                        JSONObject filterItemObj = filterItemListArr.optJSONObject(i);
                        filterIndexHomeVo.setItemType(filterItemObj.optInt("ItemType"));
                        filterIndexHomeVo.setShowName(filterItemObj.optString("ShowName"));
                        JSONArray filterItemValueArr = filterItemObj.optJSONArray("ItemValueList");

                        List<FilterItemValue> lisFilterItem = filterIndexHomeVo.getLisFilterItem();
                        if (filterItemValueArr != null && filterItemValueArr.length() > 0) {
                            for (int j = 0; j < filterItemValueArr.length(); j++) {
                                // Each element of ItemValueList is handed to FilterItemValue as it
                                // is, and appended in reply order.
                                lisFilterItem.add(new FilterItemValue(filterItemValueArr.optJSONObject(j)));
                            }
                        }
                        lisFilterIndexHome.add(filterIndexHomeVo);
                    }
                }

                // Both values default to 0 when the reply leaves them out.
                resultVo.setLabelQueryType(jsonData.optInt("LabelQueryType"));
                resultVo.setDepartCityLabelID(jsonData.optInt("DepartCityLabelID"));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultVo;
    }


    /**
     * 按标签查询航班城市，标签为 0 时使用 150
     */
    public void loadAirportsByLabelIds(BaseActivity baseActivity, final int lableId, SearchProductParamVo searchVo, final AirportCallback airportCallback,
                                       final ResultCallback failCallback){
        try {
            JSONObject jsonObj=new JSONObject();

            List<Integer> labelidList = searchVo.getLabelIDList();

            // A label ID of 0 is replaced by 150, and that replaced value is what the reply's
            // LabelId is matched against later.
            int lableIds = lableId ==0 ?150:lableId;


            // The requested label goes first, followed by the label IDs from searchVo. lableId 0
            // with a list [7, 8] sends [150, 7, 8].
            JSONArray jsonarr = new JSONArray();

            jsonarr.put(lableIds);

            if ( labelidList != null && labelidList.size() > 0){
                for (int i = 0; i < labelidList.size(); i++) {
                    jsonarr.put(labelidList.get(i));
                }
            }

            jsonObj.put("LabelIds",jsonarr);

            new VolleyHelper(baseActivity).run("/api40/search/Select_FlightCities_ByLabelIds", jsonObj, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    // A missing ReturnCode reads as 0 and is treated as success.
                    int returnCode=jsonObject.optInt("ReturnCode");
                    if (returnCode==0){
                        boolean isfound= false;
                        int labelIdParam = lableIds;
                        AirportBeanVo dbCity=new AirportBeanVo();
                        AirportBeanVo intCity=new AirportBeanVo();
                        // listOther collects the cities of every label that does not match the
                        // requested one.
                        List<AirportBeanVo> listOther = new ArrayList<>();
                        JSONArray arr=jsonObject.optJSONArray("Data");

                        if (arr != null && arr.length() > 0){
                            // flag is shared across all non-matching entries, so only the first
                            // such city in the whole reply goes into intCity.
                            boolean flag = false;
                            for (int i =0;i<arr.length();i++){
                                JSONObject airtJsonobj=arr.optJSONObject(i);
                                int labelId = airtJsonobj.optInt("LabelId");
                                // For the matching label only the first entry of FlightCities is
                                // used. A later matching entry that has cities would overwrite
                                // dbCity.
                                if (labelIdParam==labelId){
                                    // 匹配目的机场，将其设置为 目前机场
                                    JSONArray airportArr = airtJsonobj.optJSONArray("FlightCities");
                                    if (airportArr != null && airportArr.length()>0){
                                        JSONObject airportObj = airportArr.optJSONObject(0);
                                        dbCity.setInternational(airportObj.optBoolean("IsInternational")?1:0);
                                        dbCity.setCityName(airportObj.optString("CityName"));
                                        dbCity.setCityCode(airportObj.optString("CityCode"));
                                        isfound = true;
                                    }
                                } else {
                                    JSONArray cityArr = airtJsonobj.optJSONArray("FlightCities");
                                    if (cityArr != null && cityArr.length()>0){

                                        for (int j = 0; j < cityArr.length(); j++) {
                                            JSONObject cityObj = cityArr.optJSONObject(j);
                                            // The first other city is stored in intCity and also
                                            // added to listOther. With lableId 0, Data [{LabelId
                                            // 150, cities A, B}, {LabelId 7, cities C, D}] gives
                                            // dbCity A, intCity C and listOther [C, D]; B is not
                                            // used.
                                            if (!flag){
                                                intCity.setInternational(cityObj.optBoolean("IsInternational")?1:0);
                                                intCity.setCityName(cityObj.optString("CityName"));
                                                intCity.setCityCode(cityObj.optString("CityCode"));
                                                listOther.add(intCity);
                                                flag = true;
                                            } else {
                                                AirportBeanVo bean = new AirportBeanVo();
                                                bean.setInternational(cityObj.optBoolean("IsInternational")?1:0);
                                                bean.setCityName(cityObj.optString("CityName"));
                                                bean.setCityCode(cityObj.optString("CityCode"));
                                                listOther.add(bean);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Without a matching label that has cities, dbCity falls back to a
                        // domestic default with code BJS.
                        if (!isfound) {
                            dbCity.setInternational(0);
                            dbCity.setCityName("北京");
                            dbCity.setCityCode("BJS");
                        }
                        // intCity stays an empty AirportBeanVo when no other label returned
                        // cities.
                        airportCallback.onAirportsLoaded(dbCity,intCity,listOther);

                    }else{
                        // A non-zero code reports an empty string rather than a server message.
                        failCallback.callback("");
                    }
                }
                @Override
                public void errorMeg(String str){
                    failCallback.callback(str);
                }
            });
        } catch (JSONException e) {
            // A JSONException here comes only from building the body, and then nothing is sent.
            e.printStackTrace();
        }
    }

    /**
     * Puts LabelIDList when labelIDList has entries, else KeyWordList when keywordList has
     * entries, else nothing. A null target is ignored. The lists are raw, so their elements go
     * into the arrays unchanged and unchecked.
     */
    public static void putLabelIdsOrKeywordList(JSONObject jsonObject,List labelIDList,List keywordList) throws JSONException {
        if (jsonObject != null ) {
            if (labelIDList != null && labelIDList.size()>0){
                JSONArray labelArr = new JSONArray();
                for (int i = 0; i < labelIDList.size(); i++) {
                    labelArr.put(labelIDList.get(i));
                }
                jsonObject.put("LabelIDList", labelArr);
            } else if (keywordList != null && keywordList.size()>0){
                JSONArray keywordArr = new JSONArray();
                for (int i = 0; i < keywordList.size(); i++) {
                    keywordArr.put(keywordList.get(i));
                }
                jsonObject.put("KeyWordList",keywordArr);
            }
        }
    }

    /**
     * Applies the same precedence to the label IDs and unmatched keywords of searchProductParamVo.
     * A null target or null parameter object leaves the JSON untouched.
     */
    public static void putLabelOrKeywords(JSONObject jsonObject,SearchProductParamVo searchProductParamVo) throws JSONException {
        if (jsonObject != null && searchProductParamVo != null){
            List<Integer> labelIDList = searchProductParamVo.getLabelIDList();
            if (labelIDList != null && labelIDList.size()>0){
                JSONArray labelArr = new JSONArray();
                for (int i = 0; i < labelIDList.size(); i++) {
                    labelArr.put(labelIDList.get(i));
                }
                jsonObject.put("LabelIDList", labelArr);
            } else {
                // Keywords are consulted only when the label list is null or empty. A keyword list
                // that is also empty adds no key at all.
                List<String> listWords = searchProductParamVo.getDisMatchedKeywords();
                if (listWords != null && listWords.size()>0) {
                    JSONArray keyWordsArr = new JSONArray();
                    for (int i = 0; i < listWords.size(); i++)
                        keyWordsArr.put(listWords.get(i));
                    jsonObject.put("KeyWordList", keyWordsArr);
                }
            }
        }

    }

}
