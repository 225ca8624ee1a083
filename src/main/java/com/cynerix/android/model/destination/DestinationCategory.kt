/*
 * Holds one Gson-parsed destination category with its sort number, title, description and linked
 * spaces; the JSON key for description is the capitalized "Description".
 */
package com.cynerix.android.model.destination

import com.google.gson.annotations.SerializedName

data class DestinationCategory(
    @SerializedName("listguidAndType")
    var listguidAndType: List<ListguidAndType>,
    @SerializedName("sortNum")
    var sortNum: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("Description")
    var description: String,
    var isSelected:Boolean) {

    /**
     * Identifies one linked space by its guid string and integer type.
     */
    data class ListguidAndType(
        @SerializedName("spaceGuid")
        var spaceGuid: String,
        @SerializedName("spaceType")
        var spaceType: Int
    )
}
