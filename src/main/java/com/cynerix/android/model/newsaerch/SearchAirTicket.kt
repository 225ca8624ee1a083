/*
 * Models air-ticket search data parsed with Gson: an outer label id plus a list of flight cities,
 * each property filled from the JSON key in its annotation.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

data class SearchAirTicket(
    @SerializedName("FlightCities")
    var flightCities: List<FlightCity>,
    @SerializedName("LabelId")
    var labelId: Int
) {
    /**
     * Each city carries its own LabelId beside the outer one, and nothing here checks that they
     * match or orders the list by SortNo.
     */
    data class FlightCity(
        @SerializedName("CityCode")
        var cityCode: String,
        @SerializedName("CityName")
        var cityName: String,
        @SerializedName("CountryName")
        var countryName: String,
        @SerializedName("CreateTime")
        var createTime: String,
        @SerializedName("ID")
        var iD: Int,
        @SerializedName("IsInternational")
        var isInternational: Boolean,
        @SerializedName("LabelGuid")
        var labelGuid: String,
        @SerializedName("LabelId")
        var labelId: Int,
        @SerializedName("SortNo")
        var sortNo: Int
    )
}
