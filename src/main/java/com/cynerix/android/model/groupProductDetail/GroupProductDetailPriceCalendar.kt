/*
 * Holds one departure entry of a group product's price calendar, parsed from JSON by Gson, which
 * matches each PascalCase key in @SerializedName to a camelCase property; it holds data only.
 */
package com.cynerix.android.model.groupProductDetail

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties without Kotlin's null checks, so a key missing from the JSON can
 * leave a non-null String or List holding null, and an Int holding 0.
 */
data class GroupProductDetailPriceCalendar(

    @SerializedName("AdultAgentPrice")
    var adultAgentPrice: Int,
    @SerializedName("AgentShowPrice")
    var agentShowPrice: Int,
    @SerializedName("BookingDeadline")
    var bookingDeadline: String,
    @SerializedName("DepartDate")
    var departDate: String,
    @SerializedName("FreeTourType")
    var freeTourType: Int,
    @SerializedName("GroupID")
    var groupID: Int,
    @SerializedName("GroupNo")
    var groupNo: String,
    @SerializedName("GroupStock")
    var groupStock: Int,
    @SerializedName("HolderUnpaidCount")
    var holderUnpaidCount: Int,
    @SerializedName("IsCompleteGroup")
    var isCompleteGroup: Boolean,
    @SerializedName("JourneyCode")
    var journeyCode: String,
    @SerializedName("JourneyDesc")
    var journeyDesc: String,
    @SerializedName("JourneyID")
    var journeyID: Int,
    @SerializedName("LineupCount")
    var lineupCount: Int,
    @SerializedName("PriceList")
    var priceList: List<Int>,
    @SerializedName("ShowPrice")
    var showPrice: Int,
    @SerializedName("SparePax")
    var sparePax: Int
)
