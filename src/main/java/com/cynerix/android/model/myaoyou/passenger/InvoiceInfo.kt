/*
 * Holds an invoice record that Gson reads and writes under lowercase-first keys, the same names
 * InvoiceAddInfo capitalizes, but with no member ID field.
 */
package com.cynerix.android.model.myaoyou.passenger

import com.google.gson.annotations.SerializedName

/**
 * Unlike InvoiceAddInfo, invoiceTag is an Int and invoiceType is a String here.
 */
data class InvoiceInfo (
    @SerializedName("invoiceAddress")
    var invoiceAddress:String,    //发票地址
    @SerializedName("invoiceBank")
    var invoiceBank:String,//发票开户行
    @SerializedName("invoiceBankAccount")
    var invoiceBankAccount:String,    //发票银行帐户
    @SerializedName("invoiceNo")
    var invoiceNo:String,
    @SerializedName("invoicePhone")
    var invoicePhone:String,         //发票电话
    @SerializedName("invoiceTag")
    var invoiceTag:Int,//发票标签
    @SerializedName("invoiceTitle")
    var invoiceTitle:String,   //发票抬头
    @SerializedName("invoiceType")
    var invoiceType:String,    //发票类型
    @SerializedName("memberInvoiceId")
    var memberInvoiceId:String// 发票id
)
