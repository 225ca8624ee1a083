/*
 * Holds one invoice record that Gson maps to and from JSON, with each property bound to a
 * capitalized key except memberID, whose key starts in lowercase.
 */
package com.cynerix.android.model.myaoyou.passenger

import com.google.gson.annotations.SerializedName

/**
 * Here invoiceType is an Int while invoiceTag is a String, the reverse of the types in
 * InvoiceInfo.
 */
data class InvoiceAddInfo (
    @SerializedName("InvoiceAddress")
    var invoiceAddress:String,    //发票地址
   @SerializedName("InvoiceBank")
    var invoiceBank:String,//发票开户行
    @SerializedName("InvoiceBankAccount")
    var invoiceBankAccount:String,    //发票银行帐户
    @SerializedName("InvoiceNo")
    var invoiceNo:String,
    @SerializedName("InvoicePhone")
    var invoicePhone:String,         //发票电话
    @SerializedName("InvoiceTag")
    var invoiceTag:String,//发票标签
    @SerializedName("InvoiceTitle")
    var invoiceTitle:String,   //发票抬头
    @SerializedName("InvoiceType")
    var invoiceType:Int,    //发票类型
    @SerializedName("memberID")
    var memberID:String,  //用户ID
    @SerializedName("MemberInvoiceId")
    var memberInvoiceId:String
)
