/*
 * Gson-mapped record of action, controller, path and useCache strings with a nested Param;
 * SerializedName pins the JSON keys.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class CheckMemberDeviceCode(
    @SerializedName("action")
    var action: String,
    @SerializedName("controller")
    var controller: String,
    @SerializedName("param")
    var param: Param,
    @SerializedName("path")
    var path: String,
    @SerializedName("useCache")
    var useCache: String
) {
    /**
     * Maps the capitalized JSON keys DeviceCode and MemberID onto lower-camel properties.
     */
    data class Param(
        @SerializedName("DeviceCode")
        var deviceCode: String,
        @SerializedName("MemberID")
        var memberID: String
    )
}
