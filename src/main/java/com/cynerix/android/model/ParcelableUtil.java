/*
 * Wraps a ShareTripVo so it can travel in an Android Parcel, carrying only its id and photo list.
 * writeToParcel writes the int and then the list, and the private Parcel constructor reads them
 * back in that same order into a new ShareTripVo, so both sides must change together.
 */
package com.cynerix.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public  class ParcelableUtil implements Parcelable {


	private ShareTripVo objBean;
	
	public ShareTripVo getObjBean() {
		return objBean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(objBean.getId());
		out.writeList(objBean.getPhotoList());
	}

	public static final Parcelable.Creator<ParcelableUtil> CREATOR = new Parcelable.Creator<ParcelableUtil>() {
		public ParcelableUtil createFromParcel(Parcel in) {

			return new ParcelableUtil(in);
		}

		public ParcelableUtil[] newArray(int size) {
			return new ParcelableUtil[size];
		}
	};

	public ParcelableUtil(ShareTripVo obj) {
		this.objBean = obj;
	}
	private ParcelableUtil(Parcel in) {
		objBean=new ShareTripVo();
		objBean.setId(in.readInt());
		// Other ShareTripVo fields are not carried and keep the values a fresh ShareTripVo has.
		objBean.setPhotoList(in.readArrayList(PhotoVo.class.getClassLoader()));
	}

}
