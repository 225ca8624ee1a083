/*
 * Gson-mapped record pairing an isFirst flag with a url string.
 */
package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

data class BannerBottomBean (

    @SerializedName("isFirst") var isFirst : Boolean,
    @SerializedName("url") var url : String

)
