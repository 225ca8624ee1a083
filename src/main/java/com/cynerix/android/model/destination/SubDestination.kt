/*
 * Describes the JSON of a destination space for Gson. The top level holds the space's name, image,
 * text and ids, plus a list of child spaces. Each child carries a sort number and its own list of
 * advertisements. Every property is a mutable var, so a parsed tree can be edited in place.
 */
package com.cynerix.android.model.destination

import com.google.gson.annotations.SerializedName

data class SubDestination(
    @SerializedName("listappElementSpace")
    var listappElementSpace: MutableList<ListappElementSpace>,
    @SerializedName("parentGuid")
    var parentGuid: String,
    @SerializedName("spaceDoc")
    var spaceDoc: String,
    @SerializedName("spaceGUid")
    var spaceGUid: String,
    @SerializedName("spaceImgUrl")
    var spaceImgUrl: String,
    @SerializedName("spaceName")
    var spaceName: String
) {
    /**
     * sortNum is kept as received, and nothing here orders the list by it.
     */
    data class ListappElementSpace(
        @SerializedName("advertises")
        var advertises: MutableList<Advertise>,
        @SerializedName("parentGuid")
        var parentGuid: String,
        @SerializedName("sortNum")
        var sortNum: Int,
        @SerializedName("spaceDoc")
        var spaceDoc: String,
        @SerializedName("spaceGUid")
        var spaceGUid: String,
        @SerializedName("spaceImgUrl")
        var spaceImgUrl: String,
        @SerializedName("spaceName")
        var spaceName: String
    ) {
        /**
         * wapUrl is typed Any, so Gson stores whatever JSON type arrives, such as a String, or a
         * Double for a number; Int fields like endtime fail parsing beyond Int range.
         */
        data class Advertise(
            @SerializedName("adId")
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
            var wapUrl: Any
        )
    }
}
