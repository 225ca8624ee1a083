/*
 * Gson-mapped city record; its id key is lowercase, unlike Disorder and Name.
 */
package com.cynerix.android.model.chainstore

import com.google.gson.annotations.SerializedName

data class StoreCityInfo(
        @SerializedName("Disorder") var disorder : Int,
        @SerializedName("id") var id : Int,
        @SerializedName("Name") var name : String
)
