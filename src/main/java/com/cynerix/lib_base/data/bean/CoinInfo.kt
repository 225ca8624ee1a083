/*
 * Holds a user's coin count, rank, level, id and names, made Parcelable through a hand-written
 * Creator published as CREATOR.
 */
package com.cynerix.lib_base.data.bean

import android.os.Parcel
import android.os.Parcelable

data class CoinInfo(
    val coinCount: Int,
    val rank: String,
    val level: Int,
    val userId: Int,
    val nickname: String,
    val username: String
) : Parcelable {

    /**
     * Field order here is the contract: createFromParcel reads int, string, int, int, string,
     * string in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coinCount)
        dest.writeString(rank)
        dest.writeInt(level)
        dest.writeInt(userId)
        dest.writeString(nickname)
        dest.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CoinInfo> {
        override fun createFromParcel(parcel: Parcel): CoinInfo {
            // The !! calls expect non-null strings, so a null read here throws.
            return CoinInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoinInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CoinInfo> = Creator()
    }
}
