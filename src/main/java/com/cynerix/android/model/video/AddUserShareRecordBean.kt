/*
 * Holds a share record: the same business and member fields as the like record, with three integer
 * share codes, each under the JSON key in its SerializedName.
 */
package com.cynerix.android.model.video

import com.google.gson.annotations.SerializedName

/**
 * ShareChannel, ShareSubType and ShareType take the place of the like record's three codes; the
 * other seven keys match.
 */
data class AddUserShareRecordBean(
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
    @SerializedName("MemberId")
    var memberId: String,
    @SerializedName("ShareChannel")
    var shareChannel: Int,
    @SerializedName("ShareSubType")
    var shareSubType: Int,
    @SerializedName("ShareType")
    var shareType: Int
)
