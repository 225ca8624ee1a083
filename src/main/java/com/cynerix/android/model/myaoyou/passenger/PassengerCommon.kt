/*
 * Wraps the list of key-value elements that Gson reads from a JSON Elements array.
 */
package com.cynerix.android.model.myaoyou.passenger

import com.google.gson.annotations.SerializedName

data class PassengerCommon (
    @SerializedName("Elements")
    var elements:List<Element>
) {
    /**
     * Each element pairs a Key and a Value with a CompoundSurname string.
     */
    data class Element(
        @SerializedName("CompoundSurname")
        var compoundSurname: String,
        @SerializedName("Key")
        var key: String,
        @SerializedName("Value")
        var value: String
    )
}
