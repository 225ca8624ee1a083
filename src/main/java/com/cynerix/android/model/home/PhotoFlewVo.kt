/*
 * Holds one product record as Gson reads it from JSON, each property bound by @SerializedName to a
 * capitalized key, so renaming a Kotlin property leaves the mapping unchanged while editing an
 * annotation string changes which JSON field fills it. The class has no logic of its own; only the
 * members Kotlin generates for a data class act on these fields.
 */
package com.cynerix.android.model.home

import com.cynerix.android.model.productlist.ProductListLableItemVo
import com.google.gson.annotations.SerializedName

/**
 * Generated equals, hashCode and copy cover every constructor property, and all are var, so
 * changing one after an instance is used as a hash set entry or map key changes its hash.
 * Properties typed Any take whatever JSON shape arrives: Gson turns a number such as 5 into the
 * Double 5.0, an object into a map and an array into a list.
 */
data class PhotoFlewVo(
        @SerializedName("AndroidUrl")
        var androidUrl: String,
        @SerializedName("AttractionDesc")
        var attractionDesc: String,
        @SerializedName("ChannelDiscountPrice")
        var channelDiscountPrice: Int,
        @SerializedName("HotelDesc")
        var hotelDesc: String,
        @SerializedName("IOSUrl")
        var iOSUrl: String,
        @SerializedName("MarkName")
        var markName: String,
        @SerializedName("MealDesc")
        var mealDesc: String,
        @SerializedName("ProductID")
        var productID: Int,
        @SerializedName("ProductImage")
        var productImage: String,
        @SerializedName("ProductLabels")
        var productLabels: MutableList<String>,
        @SerializedName("ProductPrice")
        var productPrice: Int,
        @SerializedName("ProductSubTitle")
        var productSubTitle: String,
        @SerializedName("FirstImage")
        var firstImage: String,
        @SerializedName("ProductSubType")
        var productSubType: Int,
        @SerializedName("ProductTitle")
        var productTitle: String,
        @SerializedName("ProductType")
        var productType: Int,
        @SerializedName("ProductTypeName")
        var productTypeName: Any,
        @SerializedName("QiangPricce")
        var qiangPricce: Int,
        @SerializedName("RecommendedReason")
        var recommendedReason: Any,
        @SerializedName("Satisfaction")
        var satisfaction: Int,
        @SerializedName("SortNo")
        var sortNo: Int,
        @SerializedName("TrafficDesc")
        var trafficDesc: Any,
        @SerializedName("TravelNumber")
        var travelNumber: Int,
        @SerializedName("VidioPictureUrl")
        var vidioPictureUrl: Any,
        @SerializedName("VidioUrl")
        var vidioUrl: Any,
        @SerializedName("VisaTypeText")
        var visaTypeText: Any,
        @SerializedName("VisaValidDate")
        var visaValidDate: Any,
        @SerializedName("WapUrl")
        var wapUrl: String,
        @SerializedName("ShowAycmsLabelList")
        var showAycmsLabelList: List<ProductListLableItemVo>? = null
)
