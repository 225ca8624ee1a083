/*
 * Gson-mapped booking payload holding a departure date, several source and ID fields, and a list
 * of per-price entries; productID and weShopId arrive as strings, unlike the other IDs.
 */
package com.cynerix.android.model.booking

import com.google.gson.annotations.SerializedName

data class BookingInfo(
        @SerializedName("DepartDate") var departDate : String,
        @SerializedName("GroupID") var groupID : Int,
        @SerializedName("JourneyId") var journeyId : Int,
        @SerializedName("MainSource") var mainSource : Int,
        @SerializedName("PriceView") var priceView : List<PriceView>,
        @SerializedName("ProductID") var productID : String,
        @SerializedName("Source") var source : Int,
        @SerializedName("WeShopId") var weShopId : String
) {
    /**
     * One PriceView element, pairing a PriceID with its ReserveCount, read from the same-named
     * JSON keys.
     */
    data class PriceView(
            @SerializedName("PriceID") var priceID : Int,
            @SerializedName("ReserveCount") var reserveCount : Int
    )
}
