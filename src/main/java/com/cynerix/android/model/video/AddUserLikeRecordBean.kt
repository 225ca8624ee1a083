/*
 * Holds a like record: a business item's id, image, names and two URLs, a member id and three
 * integer like codes, each carried under the capitalized JSON key named in its Gson
 * SerializedName.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and mutable, but Gson can still leave a missing key null because it
 * skips Kotlin's constructor checks.
 */
data class AddUserLikeRecordBean(
    @SerializedName("BizId")
    var bizId: String,
    @SerializedName("BizImg")
    var bizImg: String,
    @SerializedName("BizName")
    var bizName: String,
    @SerializedName("BizSubName")
    var bizSubName: String,
    @SerializedName("BizUrl")
    var bizUrl: String,
    @SerializedName("BizUrlForWap")
    var bizUrlForWap: String,
    @SerializedName("LikeChannel")
    var likeChannel: Int,
    @SerializedName("LikeSubType")
    var likeSubType: Int,
    @SerializedName("LikeType")
    var likeType: Int,
    @SerializedName("MemberId")
    var memberId: String
)
