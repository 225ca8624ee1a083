/*
 * Holds one module's data as parsed from JSON by Gson: the module's own identifiers, name, image
 * and per-platform addresses, plus lists of advertisements, keyword groups and products. Each
 * @SerializedName gives the exact JSON key Gson reads into the property beside it. The three
 * nested classes are the element types of those lists, so one parse of an ElementSpaceBean fills
 * the whole tree in a single pass. The beans carry no logic. As data classes, they get equals,
 * hashCode and copy over every constructor property.
 */
package com.cynerix.android.model

import com.google.gson.annotations.SerializedName

/**
 *
 * 模块信息的公共数据bean
 *
 */
data class ElementSpaceBean(@SerializedName("advertises") //广告信息
                            var advertises: List<Advertise>,
                            @SerializedName("keyWords") //关键字信息
                            var keyWords: List<KeyWord>,
                            @SerializedName("parentGuid") // 	父模块GUID
                            var parentGuid: String,
                            @SerializedName("products") // 	子项产品
                            var products: List<Product>,
                            @SerializedName("spaceDoc")
                            var spaceDoc: String,
                            @SerializedName("spaceGUid") // 	模块GUID
                            var spaceGUid: String,
                            @SerializedName("spaceImgUrl") // 	模块定制图片地址
                            var spaceImgUrl: String,
                            @SerializedName("spaceName") // 	模块名称
                            var spaceName: String,
                            @SerializedName("spaceUrLAndroid") // 	模块定制地址(Android)
                            var spaceUrLAndroid: String,
                            @SerializedName("spaceUrlIOS") // 	模块定制地址(IOS)
                            var spaceUrlIOS: String) {


    /**
     * One product entry in the module's products list. Several JSON keys begin with a capital
     * letter, such as "ProductCornerMarkId", "ProductUrlAndroid" and "ProductUrlIOS", while the
     * properties are lower camel case, so the annotations are the only link between them.
     * beginCityName, dataLabelList and the elements of featuresLabelList are typed Any, so Gson
     * keeps whatever JSON shape arrives: a string stays a String, a number becomes a Double, an
     * object becomes a map and an array becomes a list. Callers must check the type before they
     * use these values. The Int fields go through Gson's int reading, so a fractional value such
     * as 12.5 for productPrice makes the parse fail.
     */
    data class Product(@SerializedName("beginCityId")
                       var beginCityId: Int,
                       @SerializedName("beginCityName")
                       var beginCityName: Any,
                       @SerializedName("dataLabelList")
                       var dataLabelList: Any,
                       @SerializedName("dateLabel")
                       var dateLabel: String,
                       @SerializedName("featuresLabel")
                       var featuresLabel: String,
                       @SerializedName("featuresLabelList")
                       var featuresLabelList: List<Any>,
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
                       @SerializedName("sortNo")
                       var sortNo: Int,
                       @SerializedName("starLevel")
                       var starLevel: Int)

    /**
     * A named group of keywords, ordered by sortNoType. Its own "keyWords" key holds KeyWordItem
     * objects. The outer bean's "keyWords" key holds KeyWord groups, so the same key name means a
     * different shape at each level of nesting.
     */
    data class KeyWord(@SerializedName("keyWordTypeName")
                       var keyWordTypeName: String,
                       @SerializedName("keyWords")
                       var keyWords: List<KeyWordItem>,
                       @SerializedName("sortNoType")
                       var sortNoType: Int) {
        // One keyword link with its own sort order and per-platform addresses. equals, hashCode
        // and copy are still generated over all six properties. Only the text form is replaced.
        data class KeyWordItem(@SerializedName("id")
                               var id: Int,
                               @SerializedName("keyWordName")
                               var keyWordName: String,
                               @SerializedName("linkUrl")
                               var linkUrl: String,
                               @SerializedName("sortNo")
                               var sortNo: Int,
                               @SerializedName("spaceUrLAndroid")
                               var spaceUrLAndroid: String,
                               @SerializedName("spaceUrlIOS")
                               var spaceUrlIOS: String) {
            // Text form is printed as KeyWord(...)
            override fun toString(): String =
                "KeyWord(id=$id, keyWordName=$keyWordName, linkUrl=$linkUrl, sortNo=$sortNo, spaceUrLAndroid=$spaceUrLAndroid, spaceUrlIOS=$spaceUrlIOS)"
        }
    }

    /**
     * One advertisement in the module's advertises list. Keys such as "backgroundcolo", "remarDoc"
     * and "cityid" must match the JSON exactly as spelled, since Gson matches keys by their
     * literal text. endtime and updatetime are read as Int, so a JSON number outside Int range or
     * with a fraction makes the parse fail rather than being truncated.
     */
    data class Advertise(@SerializedName("adId")
                         var adId: Int,
                         @SerializedName("adName")
                         var adName: String,
                         @SerializedName("androidUrl")
                         var androidUrl: String,
                         @SerializedName("backgroundcolo")
                         var backgroundcolo: String,
                         @SerializedName("cityid")
                         var cityid: Int,
                         @SerializedName("endtime")
                         var endtime: Int,
                         @SerializedName("iosUrl")
                         var iosUrl: String,
                         @SerializedName("picUrl")
                         var picUrl: String,
                         @SerializedName("remarDoc")
                         var remarDoc: String,
                         @SerializedName("remark1")
                         var remark1: String,
                         @SerializedName("remark2")
                         var remark2: String,
                         @SerializedName("remark3")
                         var remark3: String,
                         @SerializedName("sortNo")
                         var sortNo: Int,
                         @SerializedName("updatetime")
                         var updatetime: Int,
                         @SerializedName("wapUrl")
                         var wapUrl: String)
}
