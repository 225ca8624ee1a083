/*
 * Gson-mapped body pairing one member id with a list of ProductReqView entries, using PascalCase
 * JSON keys.
 */
package com.cynerix.android.model.groupProductDetail

import com.google.gson.annotations.SerializedName

data class CheckProductCollection(
    @SerializedName("MemberId")
    var memberId: String,
    @SerializedName("ProductReqViewList")
    var productReqViewList: List<ProductReqView>
) {
    /**
     * Both fields are Int, so Gson writes them as JSON numbers.
     */
    data class ProductReqView(
        @SerializedName("ProductId")
        var productId: Int,
        @SerializedName("ProductType")
        var productType: Int
    )
}
