/*
 * Describes, for Gson, a JSON payload nested three levels deep: a parent space carrying paging
 * indexes, its child spaces, and the products inside each child. The classes hold data only, with
 * nothing beyond the generated data-class members, and are filled by deserialization through the
 * SerializedName keys. Gson matches each key exactly, case included, so keys such as SpaceMaxIndex
 * and SpaceNextIndex must keep their capital first letters.
 */
package com.cynerix.android.model.secondlevel

import com.google.gson.annotations.SerializedName

/** 单列二楼 */
data class ProductSingleList(
    @SerializedName("listappElementSpace")
    var listappElementSpace: List<ListappElementSpace>,
    @SerializedName("parentGuid")
    var parentGuid: String,
    @SerializedName("spaceDoc")
    var spaceDoc: String,
    @SerializedName("spaceGUid")
    var spaceGUid: String,
    @SerializedName("spaceImgUrl")
    var spaceImgUrl: String,
    @SerializedName("SpaceMaxIndex")
    var spaceMaxIndex: Int,
    @SerializedName("spaceName")
    var spaceName: String,
    @SerializedName("SpaceNextIndex")
    var spaceNextIndex: Int
) {
    /**
     * One child space in the parent's listappElementSpace list, holding its own products and
     * separate Android and iOS URL fields. Because advertises and keyWords are typed Any, Gson
     * fills them with its generic forms: a JSON object becomes a map, an array becomes a list and
     * a number becomes a Double, so code reading them has to cast.
     */
    data class ListappElementSpace(
        @SerializedName("advertises")
        var advertises: Any,
        @SerializedName("keyWords")
        var keyWords: Any,
        @SerializedName("parentGuid")
        var parentGuid: String,
        @SerializedName("products")
        var products: List<Product>,
        @SerializedName("spaceDoc")
        var spaceDoc: String,
        @SerializedName("spaceGUid")
        var spaceGUid: String,
        @SerializedName("spaceImgUrl")
        var spaceImgUrl: String,
        @SerializedName("spaceName")
        var spaceName: String,
        @SerializedName("spaceUrLAndroid")
        var spaceUrLAndroid: String,
        @SerializedName("spaceUrlIOS")
        var spaceUrlIOS: String
    ) {
        /**
         * A single product listed in a child space. productPrice is a Double, so a price such as
         * 12.5 keeps its fraction, while the identifiers and sortNo are Int. ProductCornerMarkId,
         * ProductUrlAndroid and ProductUrlIOS are capitalised keys, unlike their neighbours, and
         * dataLabelList and featuresLabelList take Gson's generic forms like the Any fields above.
         */
        data class Product(
            @SerializedName("beginCityId")
            var beginCityId: Int,
            @SerializedName("beginCityName")
            var beginCityName: String,
            @SerializedName("dataLabelList")
            var dataLabelList: Any,
            @SerializedName("dateLabel")
            var dateLabel: String,
            @SerializedName("featuresLabel")
            var featuresLabel: String,
            @SerializedName("featuresLabelList")
            var featuresLabelList: Any,
            @SerializedName("interFlag")
            var interFlag: Int,
            @SerializedName("picUrl")
            var picUrl: String,
            @SerializedName("ProductCornerMarkId")
            var productCornerMarkId: Int,
            @SerializedName("productDoc")
            var productDoc: String,
            @SerializedName("productID")
            var productID: Int,
            @SerializedName("productName")
            var productName: String,
            @SerializedName("productPrice")
            var productPrice: Double,
            @SerializedName("productSubName")
            var productSubName: String,
            @SerializedName("productSubType")
            var productSubType: Int,
            @SerializedName("productType")
            var productType: Int,
            @SerializedName("productUrl")
            var productUrl: String,
            @SerializedName("ProductUrlAndroid")
            var productUrlAndroid: String,
            @SerializedName("ProductUrlIOS")
            var productUrlIOS: String,
            @SerializedName("sortNo")
            var sortNo: Int,
            @SerializedName("starLevel")
            var starLevel: Int
        )
    }
}
