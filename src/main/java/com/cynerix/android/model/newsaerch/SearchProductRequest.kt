/*
 * Defines a request body that Gson serializes to JSON, each property bound by @SerializedName to a
 * PascalCase key. Integer sort, category, station, start and row fields sit beside a nested filter
 * object and a search parameter object.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

data class SearchProductRequest(
    @SerializedName("FilterParam")
    var filterParam: FilterParam,
    @SerializedName("Rows")
    var rows: Int,
    @SerializedName("SearchCategoryID")
    var searchCategoryID: Int,
    @SerializedName("SearchParam")
    var searchParam: SearchParam,
    @SerializedName("SortBy")
    var sortBy: Int,
    @SerializedName("SortType")
    var sortType: Int,
    @SerializedName("Start")
    var start: Int,
    @SerializedName("StationID")
    var stationID: Int
) {
    data class FilterParam(
        @SerializedName("FilterItemList")
        var filterItemList: FilterItemList
    ) {
        data class FilterItemList(
            var map: Map<String, List<Int>>
        )
    }

    data class SearchParam(
        @SerializedName("DepartCityID")
        var departCityID: Int,
        @SerializedName("LabelIDList")
        var labelIDList: List<Int>,
        @SerializedName("LabelQueryType")
        var labelQueryType: Int
    )
}
