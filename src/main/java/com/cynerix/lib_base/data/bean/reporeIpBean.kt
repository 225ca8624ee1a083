/*
 * Carries one log entry for a device and user, with Gson using the annotated keys.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class reporeIpBean (
@SerializedName("deviceId")
var deviceId: String,
@SerializedName("logContent")
var logContent: String,
@SerializedName("logLevel")
var logLevel: String,
@SerializedName("userId")
var userId: String
)
