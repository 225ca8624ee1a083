/*
 * Holds a booked product's details as read from JSON with Gson. Each @SerializedName annotation
 * binds a capitalised JSON key to a Kotlin property, and the nested PriceDetail class holds one
 * entry of the PriceDetailList array. Neither class has any logic of its own.
 */
package com.cynerix.android.model.booking

import com.google.gson.annotations.SerializedName

/**
 * Gson matches these properties by the JSON key names, not by constructor order. Renaming a
 * property is harmless, but changing an annotation string breaks the mapping. Properties typed Any
 * (DiscountInfoList, TravelerList) arrive in Gson's generic form, such as a map, list, string,
 * Double or null, so callers must cast them. As a data class, equality and copy cover every
 * constructor property.
 */
data class BookingProductInfo(
    @SerializedName("ActivityType")
    var activityType: Int,
    @SerializedName("AdultCount")
    var adultCount: Int,
    @SerializedName("BeginCityID")
    var beginCityID: Int,
    @SerializedName("BeginCityName")
    var beginCityName: String,
    @SerializedName("ChildCount")
    var childCount: Int,
    @SerializedName("ConfirmType")
    var confirmType: Int,
    @SerializedName("ContractType")
    var contractType: Int,
    @SerializedName("DepartDate")
    var departDate: String,
    @SerializedName("DiscountInfoList")
    var discountInfoList: Any,
    @SerializedName("DiscountPrice")
    var discountPrice: Int,
    @SerializedName("EndDate")
    var endDate: String,
    @SerializedName("GroupID")
    var groupID: Int,
    @SerializedName("GroupNo")
    var groupNo: String,
    @SerializedName("GuestNum")
    var guestNum: Int,
    @SerializedName("JourneyId")
    var journeyId: Int,
    @SerializedName("OrderMoney")
    var orderMoney: Int,
    @SerializedName("PriceDetailList")
    var priceDetailList: List<PriceDetail>,
    @SerializedName("ProductDays")
    var productDays: Int,
    @SerializedName("ProductDept")
    var productDept: String,
    @SerializedName("ProductID")
    var productID: Int,
    @SerializedName("ProductInterFlag")
    var productInterFlag: Int,
    @SerializedName("ProductName")
    var productName: String,
    @SerializedName("ProductType")
    var productType: Int,
    @SerializedName("SingleRoomPrice")
    var singleRoomPrice: Int,
    @SerializedName("TotalAmount")
    var totalAmount: Int,
    @SerializedName("TravelerList")
    var travelerList: Any
) {
    // Holds one price line inside PriceDetailList. The Any-typed AYRemarks and Remark arrive in
    // Gson's generic form in the same way. The Int amounts need whole-number JSON values; a
    // fractional value like 12.5 makes Gson reject the document.
    data class PriceDetail(
        @SerializedName("AYItemName")
        var aYItemName: String,
        @SerializedName("AYRemarks")
        var aYRemarks: Any,
        @SerializedName("Price")
        var price: Int,
        @SerializedName("PriceID")
        var priceID: Int,
        @SerializedName("PriceType")
        var priceType: Int,
        @SerializedName("PriceTypeText")
        var priceTypeText: String,
        @SerializedName("Remark")
        var remark: Any,
        @SerializedName("ReserveCount")
        var reserveCount: Int,
        @SerializedName("ScribingPrice")
        var scribingPrice: Int,
        @SerializedName("ToTPrice")
        var toTPrice: Int
    )
}
