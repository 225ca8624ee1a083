/*
 * Holds the Gson mapping for a product search response: a total count, a list of products, and an
 * untyped recommendation field. Each product carries its prices, flags, image and link URLs, plus
 * nested corner-mark and label lists. Gson fills these classes by reflection, matching each JSON
 * key to the `@SerializedName` string, not to the Kotlin property name.
 */
package com.cynerix.android.model.newsaerch

import com.google.gson.annotations.SerializedName

/**
 * Top-level result. Kotlin properties can be renamed freely, but changing a `SerializedName`
 * string changes which JSON key is read. Because Gson fills fields by reflection, a missing key
 * can leave a non-null-typed property holding null.
 */
data class SearchProductResponse(
    @SerializedName("ProductList")
    var productList: List<Product>,
    @SerializedName("ProductTotalCount")
    var productTotalCount: Int,
    @SerializedName("RecommendCityProduct")
    var recommendCityProduct: Any
) {
    /**
     * Fields typed `Any` get whatever Gson builds from the JSON: maps for objects, lists for
     * arrays, strings, booleans, or `Double` for numbers. Callers must therefore check the type
     * before using them.
     */
    data class Product(
        @SerializedName("AccommodationStatistics")
        var accommodationStatistics: String,
        @SerializedName("BeginCityName")
        var beginCityName: String,
        @SerializedName("DepartDateList")
        var departDateList: List<Int>,
        @SerializedName("EvaluateTotal")
        var evaluateTotal: Double,
        @SerializedName("GoodValue")
        var goodValue: Double,
        @SerializedName("HolidayList")
        var holidayList: Any,
        @SerializedName("InterFlag")
        var interFlag: Int,
        @SerializedName("IsCombined")
        var isCombined: Boolean,
        @SerializedName("IsHalfSelfHelp")
        var isHalfSelfHelp: Boolean,
        @SerializedName("IsHasPreferential")
        var isHasPreferential: Boolean,
        @SerializedName("IsNationalBeginCity")
        var isNationalBeginCity: Boolean,
        @SerializedName("IsTopRecommendProduct")
        var isTopRecommendProduct: Boolean,
        @SerializedName("MealsStatistics")
        var mealsStatistics: String,
        @SerializedName("PreferentialMoney")
        var preferentialMoney: Double,
        @SerializedName("ProductCornerMarkList")
        var productCornerMarkList: List<ProductCornerMark>,
        @SerializedName("ProductFlagList")
        var productFlagList: List<Int>,
        @SerializedName("ProductGrade")
        var productGrade: Int,
        @SerializedName("ProductID")
        var productID: Int,
        @SerializedName("ProductImageUrl")
        var productImageUrl: String,
        @SerializedName("ProductName")
        var productName: String,
        @SerializedName("ProductPrice")
        var productPrice: Double,
        @SerializedName("ProductSubName")
        var productSubName: String,
        @SerializedName("ProductSubType")
        var productSubType: Int,
        @SerializedName("ProductTemplate")
        var productTemplate: Int,
        @SerializedName("ProductType")
        var productType: Int,
        @SerializedName("ProductUrl")
        var productUrl: String,
        @SerializedName("ProductUrlAndroid")
        var productUrlAndroid: String,
        @SerializedName("ProductUrlIOS")
        var productUrlIOS: String,
        @SerializedName("SaleCount")
        var saleCount: Int,
        @SerializedName("SalePrice")
        var salePrice: Double,
        @SerializedName("ScenicStatistics")
        var scenicStatistics: Any,
        @SerializedName("ShowLabelList")
        var showLabelList: List<ShowLabel>,
        @SerializedName("TopRecommendReason")
        var topRecommendReason: Any,
        @SerializedName("TrafficStatistics")
        var trafficStatistics: String,
        @SerializedName("TravelNumber")
        var travelNumber: Int
    ) {
        // One corner mark of a product, read from `ProductCornerMarkList`, as an id paired with a
        // display name.
        data class ProductCornerMark(
            @SerializedName("CornerMarkID")
            var cornerMarkID: Int,
            @SerializedName("CornerMarkName")
            var cornerMarkName: String
        )

        // One entry of `ShowLabelList`. The numeric `ShowLabelType` is stored as received, and
        // nothing here checks its range.
        data class ShowLabel(
            @SerializedName("ShowLabelDetail")
            var showLabelDetail: String,
            @SerializedName("ShowLabelName")
            var showLabelName: String,
            @SerializedName("ShowLabelType")
            var showLabelType: Int
        )
    }
}
