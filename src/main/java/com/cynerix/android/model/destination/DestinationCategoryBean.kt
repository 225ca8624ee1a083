/*
 * Groups Gson-parsed destination categories into three lists, read from the JSON keys
 * domesticTourism, outboundTravel and other.
 */
package com.cynerix.android.model.destination

import com.google.gson.annotations.SerializedName

data class DestinationCategoryBean(
    @SerializedName("domesticTourism")
    var domesticTourism: List<DestinationCategory>,
    @SerializedName("other")
    var other: List<DestinationCategory>,
    @SerializedName("outboundTravel")
    var outboundTravel: List<DestinationCategory>
)
