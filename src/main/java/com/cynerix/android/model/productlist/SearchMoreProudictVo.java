/*
 * Turns one JSON search-result object into a serializable snapshot. The constructor reads the
 * fields straight from that object. It builds the category, recommended-filter, filter and product
 * lists first, then copies the scalar city and label values. Category entries are mapped into
 * ResultItem here, while filter entries and products are handed to NewFilterItemValue,
 * FilterItemVo and ProductListResultVo. With a null object nothing is read and every field keeps
 * its Java default, so the lists stay null; with a non-null object all four lists are set, though
 * they may be empty. The remaining members are plain accessors with no checks.
 */
package com.cynerix.android.model.productlist;

import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.ResultItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMoreProudictVo implements Serializable {

    /**
     * One ResultItem per entry of SearchCategoryTotalList in the response; empty when that array
     * is missing or empty.
     */
    private List<ResultItem> SearchCategoryTotalList;

    /**
     * The explicit 0 only matters when the constructor receives null; otherwise optInt also yields
     * 0 for a missing key.
     */
    private int SearchResultCode = 0;


    /**
     * The scalar fields are read with optInt or optString, so a missing key gives 0 or an empty
     * string rather than an exception.
     */
    private int ProductTotalCount;
    private List<ProductView> ProductList;
    private String SearchDesc;
    private int DepartCityID;
    private String DepartCityName;
    private int RecommendCityID;
    private String RecommendCityName;

    /**
     * Parsed from FilterItemRecommendList, one entry per array element, in array order.
     */
    private List<NewFilterItemValue> newFilterItemValues;
    /**
     * Parsed from FilterItemList; it can contain null entries, as explained in the constructor.
     */
    private List<FilterItemVo> filterItemVoList;

    /**
     * The label fields are copied unchanged from the response keys of the same names.
     */
    private int LabelQueryType;
    private int DepartCityLabelID;
    private int RecommendCityLabelID;


    public SearchMoreProudictVo(JSONObject dataObj) {
        if (dataObj != null) {
            this.setSearchResultCode(dataObj.optInt("SearchResultCode"));

            JSONArray searchCateGoryList = dataObj.optJSONArray("SearchCategoryTotalList");
            // The list is created before the check so that an absent or empty array still stores
            // an empty list rather than null.
            List<ResultItem> SearchCategoryTotalList = new ArrayList<>();
            if (searchCateGoryList != null && searchCateGoryList.length() > 0) {

                for (int i = 0; i < searchCateGoryList.length(); i++) {
                    ResultItem item = new ResultItem();
                    // Each element is read as a JSON object whose fields use opt methods, so a
                    // missing key becomes an empty string or 0.
                    JSONObject searchCategoryObj = searchCateGoryList.optJSONObject(i);
                    item.setProductTypeTitle(searchCategoryObj.optString("SearchCategoryName"));
                    item.setProductTypeId(searchCategoryObj.optInt("SearchCategoryID"));
                    item.setColumnSourceType(searchCategoryObj.optInt("ColumnSourceType"));
                    // SearchType receives the same SearchCategoryID value as ProductTypeId; for
                    // example, an entry with SearchCategoryID 5 and ProductTotal 12 yields id 5,
                    // search type 5 and count 12.
                    item.setSearchType(searchCategoryObj.optInt("SearchCategoryID"));
                    item.setProductCount(searchCategoryObj.optInt("ProductTotal"));
                    SearchCategoryTotalList.add(item);
                }


            }
            setSearchCategoryTotalList(SearchCategoryTotalList);


            //新的筛选界面
            List<NewFilterItemValue> newFilterItemValues = new ArrayList<>();
            JSONArray jsonArray = dataObj.optJSONArray("FilterItemRecommendList");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobject = jsonArray.optJSONObject(i);
                    // Each element goes to NewFilterItemValue exactly as optJSONObject returns it,
                    // so the entry count matches the array length.
                    NewFilterItemValue itemValue = new NewFilterItemValue(jobject);
                    newFilterItemValues.add(itemValue);

                }
            }
            setNewFilterItemValues(newFilterItemValues);


            List<FilterItemVo> filterItemVoList = new ArrayList<>();
            JSONArray filterItemListArray = dataObj.optJSONArray("FilterItemList");
            if (filterItemListArray != null && filterItemListArray.length() > 0) {


                for (int i = 0; i < filterItemListArray.length(); i++) {
                    FilterItemVo filterItemVo = null;
                    try {
                        filterItemVo = new FilterItemVo(filterItemListArray.optJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When FilterItemVo throws JSONException, the trace is printed and null is
                    // still added, so the list keeps one slot per array element and readers must
                    // allow null entries.
                    filterItemVoList.add(filterItemVo);
                }
            }

            setFilterItemVoList(filterItemVoList);


            // The total comes from the response itself and is independent of how many products are
            // parsed below.
            setProductTotalCount(dataObj.optInt("ProductTotalCount"));

            JSONArray productListArray = dataObj.optJSONArray("ProductList");
            if (productListArray != null && productListArray.length() > 0) {
                ProductListResultVo productListResultVo = null;
                try {
                    // The whole response object, not just the array, is handed to
                    // ProductListResultVo together with 0 and false, and its parsed products
                    // become ProductList.
                    productListResultVo = new ProductListResultVo(dataObj, 0, false);
                    setProductList(productListResultVo.getProductList());


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException falls back to an empty list, so ProductList is never null
                    // once the constructor has run on a non-null object.
                    setProductList(new ArrayList<ProductView>());
                }
            } else {
                setProductList(new ArrayList<ProductView>());
            }


            setSearchDesc(dataObj.optString("SearchDesc"));
            setDepartCityID(dataObj.optInt("DepartCityID"));
            setDepartCityName(dataObj.optString("DepartCityName"));
            setRecommendCityID(dataObj.optInt("RecommendCityID"));
            setRecommendCityName(dataObj.optString("RecommendCityName"));

            setLabelQueryType(dataObj.optInt("LabelQueryType"));
            setDepartCityLabelID(dataObj.optInt("DepartCityLabelID"));
            setRecommendCityLabelID(dataObj.optInt("RecommendCityLabelID"));

        }
    }


    public List<NewFilterItemValue> getNewFilterItemValues() {
        return newFilterItemValues;
    }

    public void setNewFilterItemValues(List<NewFilterItemValue> newFilterItemValues) {
        this.newFilterItemValues = newFilterItemValues;
    }

    public List<FilterItemVo> getFilterItemVoList() {
        return filterItemVoList;
    }

    public void setFilterItemVoList(List<FilterItemVo> filterItemVoList) {
        this.filterItemVoList = filterItemVoList;
    }

    public List<ResultItem> getSearchCategoryTotalList() {
        return SearchCategoryTotalList;
    }

    public void setSearchCategoryTotalList(List<ResultItem> SearchCategoryTotalList) {
        this.SearchCategoryTotalList = SearchCategoryTotalList;
    }

    public int getSearchResultCode() {
        return SearchResultCode;
    }

    public void setSearchResultCode(int SearchResultCode) {
        this.SearchResultCode = SearchResultCode;
    }


    public int getProductTotalCount() {
        return ProductTotalCount;
    }

    public void setProductTotalCount(int ProductTotalCount) {
        this.ProductTotalCount = ProductTotalCount;
    }

    public List<ProductView> getProductList() {
        return ProductList;
    }

    public void setProductList(List<ProductView> ProductList) {
        this.ProductList = ProductList;
    }

    public String getSearchDesc() {
        return SearchDesc;
    }

    public void setSearchDesc(String SearchDesc) {
        this.SearchDesc = SearchDesc;
    }

    public int getDepartCityID() {
        return DepartCityID;
    }

    public void setDepartCityID(int DepartCityID) {
        this.DepartCityID = DepartCityID;
    }

    public String getDepartCityName() {
        return DepartCityName;
    }

    public void setDepartCityName(String DepartCityName) {
        this.DepartCityName = DepartCityName;
    }

    public int getRecommendCityID() {
        return RecommendCityID;
    }

    public void setRecommendCityID(int RecommendCityID) {
        this.RecommendCityID = RecommendCityID;
    }

    public String getRecommendCityName() {
        return RecommendCityName;
    }

    public void setRecommendCityName(String RecommendCityName) {
        this.RecommendCityName = RecommendCityName;
    }


    public int getLabelQueryType() {
        return LabelQueryType;
    }

    public void setLabelQueryType(int LabelQueryType) {
        this.LabelQueryType = LabelQueryType;
    }

    public int getDepartCityLabelID() {
        return DepartCityLabelID;
    }

    public void setDepartCityLabelID(int DepartCityLabelID) {
        this.DepartCityLabelID = DepartCityLabelID;
    }

    public int getRecommendCityLabelID() {
        return RecommendCityLabelID;
    }

    public void setRecommendCityLabelID(int RecommendCityLabelID) {
        this.RecommendCityLabelID = RecommendCityLabelID;
    }

}
