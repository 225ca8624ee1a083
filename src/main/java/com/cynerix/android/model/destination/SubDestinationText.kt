/*
 * Holds a destination record that Gson decodes from JSON. The destination carries a list of
 * keyword groups, and each group carries its own list of keyword items with links and sort
 * numbers.
 */
package com.cynerix.android.model.destination

import com.google.gson.annotations.SerializedName

data class SubDestinationText(
    @SerializedName("keyWords")                 var keyWords: List<KeyWord>,
    // 父级guid
    @SerializedName("parentGuid")               var parentGuid: String,
    @SerializedName("sortNum")                  var sortNum: Int,
    // 目的地百科
    @SerializedName("spaceDoc")                 var spaceDoc: String,
    // guid
    @SerializedName("spaceGUid")                var spaceGUid: String,
    @SerializedName("spaceImgUrl")              var spaceImgUrl: String,
    // 目的地的名字
    @SerializedName("spaceName")                var spaceName: String,
    @SerializedName("spaceUrLAndroid")          var spaceUrLAndroid: String,
    @SerializedName("spaceUrlIOS")              var spaceUrlIOS: String
) {
    /**
     * Its generated toString prints the keyWords list through each item's own toString, so every
     * entry shows as KeyWord(id=...).
     */
    data class KeyWord(
        // 分类名称
        @SerializedName("keyWordTypeName")      var keyWordTypeName: String,
        @SerializedName("keyWords")             var keyWords: List<KeyWordItem>,
        @SerializedName("sortNoType")           var sortNoType: Int
    ) {
        data class KeyWordItem(
            @SerializedName("id")               var id: Int,
            // name
            @SerializedName("keyWordName")      var keyWordName: String,
            // url
            @SerializedName("linkUrl")          var linkUrl: String,
            @SerializedName("sortNo")           var sortNo: Int,
            @SerializedName("spaceUrLAndroid")  var spaceUrLAndroid: String,
            @SerializedName("spaceUrlIOS")      var spaceUrlIOS: String
        ) {
            // Printed under the "KeyWord" label
            override fun toString(): String {
                // Lists the fields one by one, so a field added to the constructor will not show
                // here unless it is appended.
                return "KeyWord(id=" + id + ", keyWordName=" + keyWordName + ", linkUrl=" + linkUrl + ", sortNo=" +
                        sortNo + ", spaceUrLAndroid=" + spaceUrLAndroid + ", spaceUrlIOS=" + spaceUrlIOS + ")"
            }
        }
    }
}
