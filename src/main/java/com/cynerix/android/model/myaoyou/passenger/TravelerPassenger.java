/*
 * A plain Gson-mapped record of a member id, a guest id and a long ts. Its keys match the field
 * names exactly, and a missing ts leaves 0. The class has only getters and setters.
 */
package com.cynerix.android.model.myaoyou.passenger;

import com.google.gson.annotations.SerializedName;

public class TravelerPassenger {

    @SerializedName("memberID")
    private String memberID;

    @SerializedName("memberGuestID")
    private String memberGuestID;

    @SerializedName("ts")
    private long ts;

    public long getTs() {
        return ts;
    }

    public String getMemberGuestID() {
        return memberGuestID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setMemberGuestID(String memberGuestID) {
        this.memberGuestID = memberGuestID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }
}
