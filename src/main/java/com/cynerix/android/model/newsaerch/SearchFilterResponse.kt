/*
 * Holds a search-filter result that Gson maps from capitalized JSON keys: filter groups with their
 * selectable values, recommended filter entries and a total product count.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

/**
 * productTotalCount is its own field and is not computed from the per-value productCount numbers.
 */
data class SearchFilterResponse (
    @SerializedName("FilterItemList")
    var filterItemList :List<FilterItem>,
    @SerializedName("FilterItemRecommendList")
    var filterItemRecommendList: List<FilterItemRecommend>,
    @SerializedName("ProductTotalCount")
    var productTotalCount :Int
){
    data class FilterItem(
      @SerializedName("ItemType")
      var itemType: Int,
      @SerializedName("ItemValueList")
      var itemValueList: List<ItemValue>,
      @SerializedName("ShowName")
      var showName: String
    ) {
        /**
         * value is an Int identifier and showName its label; since every field is var, isSelected
         * can be changed in place.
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
     * Names a group type and value by Int plus a display name, instead of nesting an ItemValue
     * object.
     */
    data class FilterItemRecommend(
        @SerializedName("IsSelected")
        var isSelected: Boolean,
        @SerializedName("ItemType")
        var itemType: Int,
        @SerializedName("ItemValue")
        var itemValue: Int,
        @SerializedName("ItemValueShowName")
        var itemValueShowName: String
    )
}
