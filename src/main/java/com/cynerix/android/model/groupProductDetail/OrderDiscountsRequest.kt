/*
 * Holds one order-discounts request as a Gson-mappable data class. Each @SerializedName ties a
 * camel-case Kotlin property to its PascalCase JSON key, so a property can be renamed without
 * changing the JSON.
 */
package com.cynerix.android.model.groupProductDetail

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null vars. MemberIDStr and MemberId are separate keys. ProductPrice and
 * both dates are strings, while OrderMoney is an Int.
 */
data class OrderDiscountsRequest(
    @SerializedName("AdultAmount")
   var adultAmount: Int,
    @SerializedName("ArriveCityID")
   var arriveCityID: Int,
    @SerializedName("ChildAmount")
   var childAmount: Int,
    @SerializedName("EndDate")
   var endDate: String,
    @SerializedName("GroupID")
   var groupID: String,
    @SerializedName("InterFlag")
   var interFlag: Int,
    @SerializedName("LeaveCityID")
   var leaveCityID: Int,
    @SerializedName("LeaveDate")
   var leaveDate: String,
    @SerializedName("MemberIDStr")
   var memberIDStr: String,
    @SerializedName("MemberId")
   var memberId: String,
    @SerializedName("OrderMoney")
   var orderMoney: Int,
    @SerializedName("OrderSource")
   var orderSource: Int,
    @SerializedName("ProductDeptCode")
   var productDeptCode: String,
    @SerializedName("ProductID")
   var productID: String,
    @SerializedName("ProductPrice")
   var productPrice: String,
    @SerializedName("ProductType")
   var productType: Int
)
