/*
 * Defines a Gson-serialized request that wraps one search parameter object under the camel-case
 * key "searchParam", unlike the PascalCase keys inside it.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

data class SearchTypeRequest(
    @SerializedName("searchParam")
    var searchParam: SearchParam
) {
    /**
     * A separate type from SearchProductRequest.SearchParam, with no label query type field.
     */
    data class SearchParam(
        @SerializedName("DepartCityID")
        var departCityID: Int,
        @SerializedName("LabelIDList")
        var labelIDList: List<Int>
    )
}
