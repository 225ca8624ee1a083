/*
 * Holds a request envelope that Gson maps to and from JSON under the exact keys in each
 * SerializedName, with every value, useCache included, carried as a String.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class RegistNewBean(
    @SerializedName("action")
    var action: String,
    @SerializedName("controller")
    var controller: String,
    @SerializedName("param")
    var param: String,
    @SerializedName("path")
    var path: String,
    @SerializedName("useCache")
    var useCache: String
) {
    /**
     * Field keys are capitalized, unlike the envelope's; since param is a String, a Param needs
     * converting to text before it can go there.
     */
    data class Param(
        @SerializedName("DeviceCode")
        var deviceCode: String,
        @SerializedName("Password")
        var password: String,
        @SerializedName("Phone")
        var phone: String,
        @SerializedName("RecoCode")
        var recoCode: String
    )
}
