/*
 * Describes, for Gson, the JSON for one space type and the spaces listed under it. Each space
 * carries its advertisements, child spaces, keyword groups and products. The nested data classes
 * mirror the JSON nesting, so Gson builds the whole tree in one `fromJson` call on
 * `SecondLevelBean`. Each `@SerializedName` string must match its JSON key exactly, including
 * case. Kotlin property names can be changed freely, but editing an annotation string stops that
 * key from being read.
 */
package com.cynerix.android.model

import com.google.gson.annotations.SerializedName

/**
 * Top level of the tree: it identifies the space type by ID, GUID and several name forms, and
 * holds `spaceList` beneath it. Data-class `equals` and `hashCode` cover every constructor
 * property, including the nested lists. Because all properties are `var`, changing one after an
 * instance is stored in a hash set or used as a map key moves its hash and can make it unfindable.
 */
data class SecondLevelBean(
    @SerializedName("DataType")
    var dataType: Int,
    @SerializedName("SpaceList")
    var spaceList: List<Space>,
    @SerializedName("SpaceTypeDisplayName")
    var spaceTypeDisplayName: String,
    @SerializedName("SpaceTypeGuid")
    var spaceTypeGuid: String,
    @SerializedName("SpaceTypeID")
    var spaceTypeID: Int,
    @SerializedName("SpaceTypeName")
    var spaceTypeName: String,
    @SerializedName("SpaceTypeShortName")
    var spaceTypeShortName: String
) {
    /**
     * One space with its own typed lists of advertisements, child spaces, keyword groups and
     * products. `childSpaceList` is parsed into `ChildSpace`, which reads the same keys as this
     * class but types its list fields as `Any`. As a result, the typed parsing stops one level
     * below a space.
     */
    data class Space(
        @SerializedName("AdvertisementList")
        var advertisementList: List<Advertisement>,
        @SerializedName("ChildSpaceList")
        var childSpaceList: List<ChildSpace>,
        @SerializedName("DataNum")
        var dataNum: Int,
        @SerializedName("KeyWordTypeList")
        var keyWordTypeList: List<KeyWordType>,
        @SerializedName("ParentGuid")
        var parentGuid: String,
        @SerializedName("ProductList")
        var productList: List<Product>,
        @SerializedName("ShowType")
        var showType: Int,
        @SerializedName("SpaceGuid")
        var spaceGuid: String,
        @SerializedName("SpaceId")
        var spaceId: Int,
        @SerializedName("SpaceName")
        var spaceName: String,
        @SerializedName("SpacePicUrl")
        var spacePicUrl: String,
        @SerializedName("SpaceShortName")
        var spaceShortName: String,
        @SerializedName("SpaceTypeGuid")
        var spaceTypeGuid: String,
        @SerializedName("SpaceUrl")
        var spaceUrl: String
    ) {
        /**
         * One advertisement entry. It carries separate link fields for Android, iOS, WAP and a
         * general `LinkUrl`, plus three description slots. `sortNo` is an `Int`, so a JSON value
         * with a fractional part makes Gson throw during parsing.
         */
        data class Advertisement(
            @SerializedName("ADDescOne")
            var aDDescOne: String,
            @SerializedName("ADDescThree")
            var aDDescThree: String,
            @SerializedName("ADDescTwo")
            var aDDescTwo: String,
            @SerializedName("ADID")
            var aDID: Int,
            @SerializedName("ADName")
            var aDName: String,
            @SerializedName("AndroidLinkUrl")
            var androidLinkUrl: String,
            @SerializedName("ChannelGuid")
            var channelGuid: String,
            @SerializedName("CityID")
            var cityID: Int,
            @SerializedName("Description")
            var description: String,
            @SerializedName("IOSLinkUrl")
            var iOSLinkUrl: String,
            @SerializedName("LinkUrl")
            var linkUrl: String,
            @SerializedName("PicNotes")
            var picNotes: String,
            @SerializedName("PicUrl")
            var picUrl: String,
            @SerializedName("SortNo")
            var sortNo: Int,
            @SerializedName("SpaceGuid")
            var spaceGuid: String,
            @SerializedName("WapLinkUrl")
            var wapLinkUrl: String
        )

        /**
         * Same key set as `Space`, but the list fields and `spacePicUrl` are typed `Any`. With an
         * `Any` target, Gson produces whatever matches the JSON shape: a map for an object, a list
         * for an array, a `String`, a `Double` for any number, or null. For example, a nested
         * `DataNum` of 3 inside one of these lists comes back as 3.0. Callers must cast or
         * re-parse these fields before use.
         */
        data class ChildSpace(
            @SerializedName("AdvertisementList")
            var advertisementList: Any,
            @SerializedName("ChildSpaceList")
            var childSpaceList: Any,
            @SerializedName("DataNum")
            var dataNum: Int,
            @SerializedName("KeyWordTypeList")
            var keyWordTypeList: Any,
            @SerializedName("ParentGuid")
            var parentGuid: String,
            @SerializedName("ProductList")
            var productList: Any,
            @SerializedName("ShowType")
            var showType: Int,
            @SerializedName("SpaceGuid")
            var spaceGuid: String,
            @SerializedName("SpaceId")
            var spaceId: Int,
            @SerializedName("SpaceName")
            var spaceName: String,
            @SerializedName("SpacePicUrl")
            var spacePicUrl: Any,
            @SerializedName("SpaceShortName")
            var spaceShortName: String,
            @SerializedName("SpaceTypeGuid")
            var spaceTypeGuid: String,
            @SerializedName("SpaceUrl")
            var spaceUrl: String
        )

        /**
         * A named group of keywords. Its JSON keys mix cases: `keyWordList` and `keyWordTypeName`
         * start in lower case, while `KeyWordTypeGuid` and `SortNo` start in upper case. Each key
         * must be sent exactly as written here.
         */
        data class KeyWordType(
            @SerializedName("keyWordList")
            var keyWordList: List<KeyWord>,
            @SerializedName("KeyWordTypeGuid")
            var keyWordTypeGuid: String,
            @SerializedName("keyWordTypeName")
            var keyWordTypeName: String,
            @SerializedName("SortNo")
            var sortNo: Int
        ) {
            /**
             * A single keyword. It has per-platform links and `isChangeColor`, which Gson reads
             * only from a JSON boolean, not from 0 or 1.
             */
            data class KeyWord(
                @SerializedName("AndroidLinkUrl")
                var androidLinkUrl: String,
                @SerializedName("IOSLinkUrl")
                var iOSLinkUrl: String,
                @SerializedName("Id")
                var id: Int,
                @SerializedName("IsChangeColor")
                var isChangeColor: Boolean,
                @SerializedName("KeyWordName")
                var keyWordName: String,
                @SerializedName("LinkUrl")
                var linkUrl: String,
                @SerializedName("SortNo")
                var sortNo: Int
            )
        }

        /**
         * One product as listed in a space. Most keys are camelCase, but `ProductUrlAndroid`,
         * `ProductUrlIOS`, `SaleCount` and `VisaCountryName` start in upper case. `productPrice`
         * is an `Int`, so a price such as 199.5 fails to parse while 199 succeeds. The label, doc
         * and visa fields are typed `Any` and follow the same shape-dependent rule as
         * `ChildSpace`.
         */
        data class Product(
            @SerializedName("beginCityId")
            var beginCityId: Int,
            @SerializedName("beginCityName")
            var beginCityName: String,
            @SerializedName("dataLabelList")
            var dataLabelList: Any,
            @SerializedName("dateLabel")
            var dateLabel: Any,
            @SerializedName("featuresLabel")
            var featuresLabel: Any,
            @SerializedName("featuresLabelList")
            var featuresLabelList: Any,
            @SerializedName("interFlag")
            var interFlag: Int,
            @SerializedName("picUrl")
            var picUrl: String,
            @SerializedName("productDoc")
            var productDoc: Any,
            @SerializedName("productID")
            var productID: Int,
            @SerializedName("productName")
            var productName: String,
            @SerializedName("productPrice")
            var productPrice: Int,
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
            @SerializedName("SaleCount")
            var saleCount: Int,
            @SerializedName("sortNo")
            var sortNo: Int,
            @SerializedName("starLevel")
            var starLevel: Int,
            @SerializedName("VisaCountryName")
            var visaCountryName: Any
        )
    }
}
