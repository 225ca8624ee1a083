/*
 * Builds a shared-trip record from a JSON object. init reads the member ID and name, location,
 * location detail, description and guid, turns each entry of the Pictures array into a PhotoVo,
 * and sums the photos' hit counts into totalHit. When data is null, init leaves every field at its
 * default, so photoList stays null and totalHit stays 0. The no-argument constructor hands null to
 * the base class.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareTripVo extends BaseVo {

    private static final long serialVersionUID = -7362122938100674076L;
    private int memberID;
    private String memberName;
    private String location;
    private String locationDetail;
    private String description;
    private String guid;
    private List<PhotoVo> photoList;
    private int totalHit;

    public ShareTripVo() {
        super(null);
    }

    public ShareTripVo(JSONObject data) {
        super(data);

    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<PhotoVo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoVo> photoList) {
        this.photoList = photoList;
    }

    public int getTotalHit() {
        return totalHit;
    }

    public void setTotalHit(int totalHit) {
        this.totalHit = totalHit;
    }

    @Override
    protected void init(JSONObject data) {
        // A null object skips all parsing; no field is touched.
        if (data != null) {
            // optInt yields 0 and optString an empty string when the key is absent, so a missing
            // key never throws here.
            setMemberID(data.optInt("MemberID"));
            setMemberName(data.optString("MemberName"));
            setLocation(data.optString("Location"));
            setLocationDetail(data.optString("LocationDetail"));
            setDescription(data.optString("Description"));
            setGuid(data.optString("Guid"));
            JSONArray picList = data.optJSONArray("Pictures");
            // The list is created before the null check on Pictures, so a missing array gives an
            // empty photoList and a totalHit of 0 rather than null.
            List<PhotoVo> photos = new ArrayList<PhotoVo>();
            int hits = 0;
            if (picList != null) {

                for (int i = 0; i < picList.length(); i++) {
                    PhotoVo photo = new PhotoVo(null);
                    // optJSONObject returns null for an entry that is not an object, and the
                    // optInt call on it then throws NullPointerException; each field fetches the
                    // same entry again.
                    photo.setPhotoId(picList.optJSONObject(i).optInt("PicID"));
                    photo.setWidth(picList.optJSONObject(i).optInt("Width"));
                    photo.setHeight(picList.optJSONObject(i).optInt("Height"));
                    photo.setHits(picList.optJSONObject(i).optInt("Hits"));
                    photo.setUrl(picList.optJSONObject(i).optString("PicUrl"));
                    // Worked example: three pictures with Hits 2, 0 and 5 give hits of 2, 2 and 7,
                    // so totalHit becomes 7.
                    hits = hits + photo.getHits();
                    photos.add(photo);
                }
            }
            setPhotoList(photos);
            setTotalHit(hits);
        }

    }

}
