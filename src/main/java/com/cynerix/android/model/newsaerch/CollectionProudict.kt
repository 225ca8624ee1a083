/*
 * Holds one product record read from JSON with Gson, which fills each property from the key named
 * in its SerializedName annotation rather than from the Kotlin name. Renaming a property keeps its
 * mapping, but editing an annotation string changes which JSON key fills it.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as raw strings and prices as whole numbers. The four URLs are kept side by side: one
 * general and one each for Android, WAP and iOS. Gson may leave these non-null types null when a
 * key is absent.
 */
data class CollectionProudict (
    @SerializedName("CreateDate")
    var createDate: String,
    @SerializedName("ProductCornerMark")
    var productCornerMark: Int,
    @SerializedName("ProductIcon")
    var productIcon: String,
    @SerializedName("ProductIconText")
    var productIconText: String,
    @SerializedName("ProductId")
    var productId: Int,
    @SerializedName("ProductImg")
    var productImg: String,
    @SerializedName("ProductName")
    var productName: String,
    @SerializedName("ProductPrice")
    var productPrice: Int,
    @SerializedName("ProductSubName")
    var productSubName: String,
    @SerializedName("ProductType")
    var productType: Int,
    @SerializedName("ProductUrl")
    var productUrl: String,
    @SerializedName("ProductUrlAndroid")
    var productUrlAndroid: String,
    @SerializedName("ProductUrlForWap")
    var productUrlForWap: String,
    @SerializedName("ProductUrlIOS")
    var productUrlIOS: String
)
