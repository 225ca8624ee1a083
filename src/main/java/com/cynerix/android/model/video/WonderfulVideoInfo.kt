package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @description  WonderfulVideo信息
 */

data class WonderfulVideoInfo (
    @SerializedName("CreateDate")
    var createDate: String,
    @SerializedName("CreateUser")
    var createUser: Int,
    @SerializedName("CreateUserName")
    var createUserName: String,
    @SerializedName("LikeCount")
    var likeCount: Int,
    @SerializedName("ModifyDate")
    var modifyDate: String,
    @SerializedName("ModifyUser")
    var modifyUser: Int,
    @SerializedName("ModifyUserName")
    var modifyUserName: String,
    @SerializedName("PageViewCount")
    var pageViewCount: Int,

    @SerializedName("ProductID")
    var productID: Int,
    @SerializedName("TravelDesc")
    var travelDesc: String,
    @SerializedName("TravelId")
    var travelId: Int,
    @SerializedName("TravelImage")
    var travelImage: String,
    @SerializedName("TravelName")
    var travelName: String,
    @SerializedName("TravelVideo")
    var travelVideo: String,

    @SerializedName("ProductName")
    var productName: String,
    @SerializedName("ProductPrice")
    var productPrice: Int
) : Serializable {



}
