/*
 * Room type parsed from JSON: init reads the stay range as day numbers, the room count and name as
 * text, and copies the "ImageUrls" array into a fresh list, and setters can replace any field
 * afterwards.
 */
package com.cynerix.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 房型
 */
public class RoomVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Day numbers come from "StartDay" and "EndDay"; a missing key gives 0.
     */
    private int checkInDay;
    private int checkOutDay;
    private List<String> imageUrls;
    private String roomCount;
    private String roomTypeName;

    public RoomVo() {
    }

    public RoomVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        checkInDay = jsonObj.optInt("StartDay");
        checkOutDay = jsonObj.optInt("EndDay");
        // A new list is made before the array is read, so after init on a non-null object
        // getImageUrls is not null, and with no "ImageUrls" array it is simply empty.
        imageUrls = new ArrayList<>();
        JSONArray imageUrlsArray = jsonObj.optJSONArray("ImageUrls");
        if (imageUrlsArray != null) {
            for (int i = 0; i < imageUrlsArray.length(); i++) {
                // optString converts a non-string entry to text instead of throwing, so each array
                // slot adds one list item.
                imageUrls.add(imageUrlsArray.optString(i));
            }
        }
        roomCount = jsonObj.optString("RoomCount");
        roomTypeName = jsonObj.optString("RoomName");
    }

    public int getCheckInDay() {
        return checkInDay;
    }

    public void setCheckInDay(int checkInDay) {
        this.checkInDay = checkInDay;
    }

    public int getCheckOutDay() {
        return checkOutDay;
    }

    public void setCheckOutDay(int checkOutDay) {
        this.checkOutDay = checkOutDay;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
