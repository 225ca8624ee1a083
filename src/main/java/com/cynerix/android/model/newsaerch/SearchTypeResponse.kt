/*
 * Models a search response that Gson builds from JSON, with each @SerializedName key mapping a
 * capitalised JSON field onto a Kotlin property. The outer class holds filter groups and
 * per-category totals in parallel lists, and the nested classes give each JSON object in those
 * lists its own shape.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

data class SearchTypeResponse (

        @SerializedName("DepartCityLabelID")
        var departCityLabelID: Int,
        @SerializedName("FilterItemList")
        var filterItemList: List<FilterItem>,
        @SerializedName("LabelQueryType")
        var labelQueryType: Int,
        @SerializedName("SearchCategoryTotalList")
        var searchCategoryTotalList: List<SearchCategoryTotal>,
        @SerializedName("SearchOtherCategoryTotalList")
        var searchOtherCategoryTotalList: Any
) {

        /**
         * One filter group: showName labels the group, and each ItemValue below it carries its own
         * label and value.
         */
        data class FilterItem(
        @SerializedName("ItemType")
        var itemType: Int,
        @SerializedName("ItemValueList")
        var itemValueList: List<ItemValue>,
        @SerializedName("ShowName")
        var showName: String
) {

                /**
                 * One selectable option inside a FilterItem, with its own selection flag and
                 * product count.
                 */
                data class ItemValue(
                                @SerializedName("IsSelected")
                                var isSelected: Boolean,
                                @SerializedName("ProductCount")
                                var productCount: Int,
                                @SerializedName("ShowName")
                                var showName: String,
                                @SerializedName("Value")
                                var value: Int
                )
        }

        /**
         * One category's summary entry; productView is also Any, so its contents arrive untyped.
         */
        data class SearchCategoryTotal(
        @SerializedName("ColumnSourceType")
        var columnSourceType: Int,
        @SerializedName("ProductTotal")
        var productTotal: Int,
        @SerializedName("ProductView")
        var productView: Any,
        @SerializedName("SearchCategoryID")
        var searchCategoryID: Int,
        @SerializedName("SearchCategoryName")
        var searchCategoryName: String
)
}
