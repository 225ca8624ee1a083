/*
 * Describes, for Gson, the JSON of a space record: each LorveToBean holds a list of KeyWord
 * groups, and each group holds a list of VisaInfo entries, so one parse fills the whole tree.
 * SerializedName fixes each JSON key, including capitalised keys such as SpaceUrl that differ from
 * the property names. Fields typed Any take whatever Gson builds for that value, such as a string,
 * number, map or null.
 */
package com.cynerix.android.model.lorveto

import com.google.gson.annotations.SerializedName

data class LorveToBean(
        @SerializedName("keyWords")
        var keyWords: List<KeyWord>,
        @SerializedName("parentGuid")
        var parentGuid: Any,
        @SerializedName("sortNum")
        var sortNum: Int,
        @SerializedName("spaceDoc")
        var spaceDoc: String,
        @SerializedName("spaceGUid")
        var spaceGUid: String,
        @SerializedName("spaceImgUrl")
        var spaceImgUrl: String,
        @SerializedName("spaceName")
        var spaceName: String,
        @SerializedName("SpaceUrLAndroid")
        var spaceUrLAndroid: String,
        @SerializedName("SpaceUrl")
        var spaceUrl: String,
        @SerializedName("SpaceUrlIOS")
        var spaceUrlIOS: String
) {
    /**
     * One keyword group. Its toString below wraps keyWordTypeName in single quotes and prints
     * visaInfoList through each VisaInfo's own toString.
     */
    data class KeyWord(
            @SerializedName("keyWordTypeName")
            var keyWordTypeName: String,
            @SerializedName("sortNoType")
            var sortNoType: Int,
            @SerializedName("visaInfoList")
            var visaInfoList: List<VisaInfo>
    ) {
        override fun toString(): String {
            return "KeyWord(keyWordTypeName='$keyWordTypeName', sortNoType=$sortNoType, visaInfoList=$visaInfoList)"
        }

        /**
         * Unlike the outer class, this level reads the lower-case keys spaceUrLAndroid and
         * spaceUrlIOS, so the two levels' key names are mapped separately.
         */
        data class VisaInfo(
                @SerializedName("bigpic")
                var bigpic: String,
                @SerializedName("eCountryName")
                var eCountryName: Any,
                @SerializedName("fullCountryName")
                var fullCountryName: Any,
                @SerializedName("money")
                var money: Int,
                @SerializedName("smallpic")
                var smallpic: String,
                @SerializedName("spaceUrLAndroid")
                var spaceUrLAndroid: Any,
                @SerializedName("spaceUrlIOS")
                var spaceUrlIOS: Any,
                @SerializedName("visaName")
                var visaName: String,
                @SerializedName("visaid")
                var visaid: Int,
                @SerializedName("visaurl")
                var visaurl: String
        ) {
            /**
             * Only the String fields are quoted; Any and Int fields print bare, so a null Any
             * value shows as null.
             */
            override fun toString(): String {
                return "VisaInfo(bigpic='$bigpic', eCountryName=$eCountryName, fullCountryName=$fullCountryName, " +
                        "money=$money, smallpic='$smallpic', spaceUrLAndroid=$spaceUrLAndroid, " +
                        "spaceUrlIOS=$spaceUrlIOS, visaName='$visaName', visaid=$visaid, visaurl='$visaurl')"
            }
        }
    }
}
