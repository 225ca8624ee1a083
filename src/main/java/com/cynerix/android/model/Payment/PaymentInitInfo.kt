/*
 * Holds the payment page's initialization data as parsed from a JSON response by Gson, with each
 * property bound to a capitalized JSON key through @SerializedName, so the annotation value must
 * match the server key exactly while the Kotlin name can change freely. The three nested classes
 * describe the list elements. Gson can create these objects without running the constructor, so a
 * key missing from the JSON can leave a non-null Kotlin property null at runtime. The many IsOpen
 * flags are Int rather than Boolean and so need numeric JSON values. Properties typed Any receive
 * Gson's generic maps, lists, strings, booleans or Doubles.
 */
package com.cynerix.android.model.Payment

import com.google.gson.annotations.SerializedName

/**
 * 功能描述：支付页-初始化信息
 */
data class PaymentInitInfo(

    @SerializedName(value = "AdultCount")
    var adultCount: Int,

    @SerializedName(value = "AirInsurance")
    var airInsurance: Any,

    @SerializedName(value = "BargainAmount")
    var bargainAmount: Double,

    @SerializedName(value = "BargainRule")
    var bargainRule: Any,

    @SerializedName(value = "BargainSubTitle")
    var bargainSubTitle: String,

    @SerializedName(value = "BargainTitle")
    var bargainTitle: String,

    @SerializedName(value = "BookingDate")
    var bookingDate: Long,

    @SerializedName(value = "CancelDate")
    var cancelDate: Long,

    @SerializedName(value = "CebCardBinList")
    var cebCardBinList: List<CebCardBin>,

    @SerializedName(value = "ChildrenCount")
    var childrenCount: Int,

    @SerializedName(value = "CmbCardBinList")
    var cmbCardBinList: List<CmbCardBin>,

    @SerializedName(value = "ConfirmType")
    var confirmType: Int,

    @SerializedName(value = "CouponCount")
    var couponCount: Int,

    @SerializedName(value = "DepartDate")
    var departDate: String,

    @SerializedName(value = "DiscountCost")
    var discountCost: Double,

    @SerializedName(value = "DiscountPayLimit")
    var discountPayLimit: Any,

    @SerializedName(value = "EndDate")
    var endDate: String,

    @SerializedName(value = "HasUsedPreferential")
    var hasUsedPreferential: Boolean,

    @SerializedName(value = "InputDept")
    var inputDept: String,

    @SerializedName(value = "InterFlag")
    var interFlag: Int,

    @SerializedName(value = "IsAllowEnjoyOtherPre")
    var isAllowEnjoyOtherPre: Boolean,

    @SerializedName(value = "IsBargain")
    var isBargain: Boolean,

    @SerializedName(value = "IsBargainShare")
    var isBargainShare: Boolean,

    @SerializedName(value = "IsCanPay")
    var isCanPay: Boolean,

    @SerializedName(value = "IsCreditCardElong")
    var isCreditCardElong: Int,

    @SerializedName(value = "IsOpenAliPay")
    var isOpenAliPay: Int,

    @SerializedName(value = "IsOpenAndroidPay")
    var isOpenAndroidPay: Int,

    @SerializedName(value = "IsOpenApplePay")
    var isOpenApplePay: Int,

    @SerializedName(value = "IsOpenCebBankxykSunny")
    var isOpenCebBankxykSunny: Int,

    @SerializedName(value = "IsOpenPreferentialBank")
    var isOpenPreferentialBank: Int,

    @SerializedName(value = "IsOpenQuickCMBBank")
    var isOpenQuickCMBBank: Int,

    @SerializedName(value = "IsOpenQuickCebBank")
    var isOpenQuickCebBank: Int,

    @SerializedName(value = "IsOpenRealAliPay")
    var isOpenRealAliPay: Int,

    @SerializedName(value = "IsOpenUnion")
    var isOpenUnion: Int,

    @SerializedName(value = "IsOpenWexin")
    var isOpenWexin: Int,

    @SerializedName(value = "IsQiang")
    var isQiang: Boolean,

    @SerializedName(value = "IsUsePoint")
    var isUsePoint: Boolean,

    @SerializedName(value = "IsUseVoucher")
    var isUseVoucher: Boolean,

    @SerializedName(value = "MaxCanUseCouponCount")
    var maxCanUseCouponCount: Int,

    @SerializedName(value = "NormalPreferentialAmount")
    var normalPreferentialAmount: Double,

    @SerializedName(value = "OrderInfo")
    var orderInfo: Any,

    @SerializedName(value = "OrderMoney")
    var orderMoney: Double,

    @SerializedName(value = "OrderName")
    var orderName: String,

    @SerializedName(value = "OrderNumber")
    var orderNumber: String,

    @SerializedName(value = "OrderSource")
    var orderSource: Int,

    @SerializedName(value = "OrderSubSource")
    var orderSubSource: Int,

    @SerializedName(value = "OrderSubType")
    var orderSubType: Int,

    @SerializedName(value = "OrderType")
    var orderType: Int,

    @SerializedName(value = "PaidAmount")
    var paidAmount: Double,

    @SerializedName(value = "ParamForCoupons")
    var paramForCoupons: String,

    @SerializedName(value = "PersisterBankList")
    var persisterBankList: List<PersisterBank>,

    @SerializedName(value = "PointAmount")
    var pointAmount: Double,

    @SerializedName(value = "PointMax")
    var pointMax: Int,

    @SerializedName(value = "PointMin")
    var pointMin: Int,

    @SerializedName(value = "PointRatio")
    var pointRatio: Double,

    @SerializedName(value = "PointStep")
    var pointStep: Int,

    @SerializedName(value = "PreferentialAmount")
    var preferentialAmount: Double,

    @SerializedName(value = "PreferentialBankList")
    var preferentialBankList: List<Any>,

    @SerializedName(value = "PreferentialViewList")
    var preferentialViewList: Any,

    @SerializedName(value = "ProductID")
    var productID: Int,

    @SerializedName(value = "ProductSubType")
    var productSubType: Int,


    @SerializedName(value = "ProductType")
    var productType: Int,

    @SerializedName(value = "SchemeListNew")
    var schemeListNew: Any,

    @SerializedName(value = "ShareAddress")
    var shareAddress: Any,

    @SerializedName(value = "StartDate")
    var startDate: String,


    @SerializedName(value = "SubOrderId")
    var subOrderId: Int,

    @SerializedName(value = "UnFinishedCost")
    var unFinishedCost: Double,

    @SerializedName(value = "UsePoint")
    var usePoint: Int

) {
    // Element type of persisterBankList. The key Preferential_Amount_FQ breaks the naming style of
    // its neighbours, and the annotation is what ties it to preferentialAmountFQ. CardNomberList
    // and SchemeChild are typed Any, so callers get Gson's raw structures, for example a list of
    // maps, and must check and cast them before use. Money values are Double, so sums such as
    // preferentialAmount plus preferentialAmountFQ carry binary floating-point rounding.
    data class PersisterBank(

        @SerializedName(value = "Balance")
        var balance: Double,


        @SerializedName(value = "BankCode")
        var bankCode: String,

        @SerializedName(value = "CardNomberList")
        var cardNomberList: Any,

        @SerializedName(value = "PreferentialAmount")
        var preferentialAmount: Double,

        @SerializedName(value = "Preferential_Amount_FQ")
        var preferentialAmountFQ: Double,

        @SerializedName(value = "SchemeChild")
        var schemeChild: Any,

        @SerializedName(value = "State")
        var state: Int,

        @SerializedName(value = "TotalPreferentialAmount")
        var totalPreferentialAmount: Double
    )


    // Element type of cebCardBinList, with three string fields read from Brand, CardBin and
    // CardType. Being a data class, two entries with equal fields compare equal, which matters if
    // callers deduplicate or search the list by value.
    data class CebCardBin(

        @SerializedName(value = "Brand")
        var brand: String,


        @SerializedName(value = "CardBin")
        var cardBin: String,

        @SerializedName(value = "CardType")
        var cardType: String
    )

    // Element type of cmbCardBinList. It has the same fields and JSON keys as CebCardBin but is a
    // separate type, so instances of one cannot be placed in the other's list without copying the
    // fields across.
    data class CmbCardBin(

        @SerializedName(value = "Brand")
        var brand: String,


        @SerializedName(value = "CardBin")
        var cardBin: String,

        @SerializedName(value = "CardType")
        var cardType: String
    )
}
