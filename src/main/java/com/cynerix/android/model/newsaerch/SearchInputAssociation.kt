/*
 * Describes the JSON of a search-input association response for Gson. The root holds a list of
 * label home categories, and each one pairs per-category product totals with the label items for
 * that category. Every property is bound by its @SerializedName key, so Kotlin property names can
 * change freely while the keys must match the JSON exactly.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any receive whatever Gson's object adapter produces for that value, such as a
 * map, list, Double, string or null, so callers must check the runtime type before use.
 */
data class SearchInputAssociation(
    @SerializedName("DisMatchedKeywords")
    var disMatchedKeywords: Any,
    @SerializedName("LabelHomeCategory")
    var labelHomeCategory: List<LabelHomeCategory>,
    @SerializedName("LabelListType")
    var labelListType: Int,
    @SerializedName("RecommendProduct")
    var recommendProduct: Any,
    @SerializedName("SearchCategory")
    var searchCategory: Any
) {
    /**
     * One element of the root's labelHomeCategory array, whose two parts are nested JSON objects.
     */
    data class LabelHomeCategory(
        @SerializedName("LabelCategoryTotal")
        var labelCategoryTotal: LabelCategoryTotal,
        @SerializedName("LabelInfo")
        var labelInfo: LabelInfo
    ) {
        data class LabelCategoryTotal(
            @SerializedName("DepartCityLabelID")
            var departCityLabelID: Int,
            @SerializedName("FilterItemList")
            var filterItemList: Any,
            @SerializedName("LabelQueryType")
            var labelQueryType: Int,
            @SerializedName("SearchCategoryTotalList")
            var searchCategoryTotalList: List<SearchCategoryTotal>,
            @SerializedName("SearchOtherCategoryTotalList")
            var searchOtherCategoryTotalList: Any
        ) {
            /**
             * productTotal and searchCategoryID are Int, so a JSON number with a fraction or
             * outside the Int range makes the whole parse fail.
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

        data class LabelInfo(
            @SerializedName("Country")
            var country: Any,
            @SerializedName("FilterItemList")
            var filterItemList: Any,
            @SerializedName("LabelItemList")
            var labelItemList: List<LabelItem>
        ) {
            /**
             * Gson sets fields reflectively, so a JSON null or a missing key can leave labelName
             * or parentLabelName null despite the non-null types.
             */
            data class LabelItem(
                @SerializedName("LabelId")
                var labelId: Int,
                @SerializedName("LabelName")
                var labelName: String,
                @SerializedName("ParentLabelName")
                var parentLabelName: String
            )
        }
    }
}
