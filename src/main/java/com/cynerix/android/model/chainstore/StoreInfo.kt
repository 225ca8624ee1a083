/*
 * Gson-mapped store record with IDs, name, phone, address, sale time and coordinates.
 */
package com.cynerix.android.model.chainstore

import com.google.gson.annotations.SerializedName

/**
 * Latitude, longitude and km are held as strings, just as the JSON gives them, so numeric use
 * needs parsing first.
 */
data class StoreInfo(
        @SerializedName("Ar_Id") var arId : Int,
        @SerializedName("Latitude") var latitude : String,
        @SerializedName("Longitude") var longitude : String,
        @SerializedName("SaleTime") var saleTime : String,
        @SerializedName("StoreAddress") var storeAddress : String,
        @SerializedName("StoreId") var storeId : Int,
        @SerializedName("StoreName") var storeName : String,
        @SerializedName("StorePhone") var storePhone : String,
        @SerializedName("km") var km : String
)
