/*
 * Builds a hotel record, with its rooms, from a JSON object in an override of the BaseVo init
 * hook; the no-argument constructor passes null to BaseVo, and init does nothing for null. init
 * reads address, description, name, images and star level, turns each RoomViewList entry into a
 * RoomVo, and lends the hotel's image list to rooms that have none. The English name, id and the
 * second star level are left for their setters.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelVo extends BaseVo {
	
	private static final long serialVersionUID = 6055302496799450472L;
	
	private String address;
	private String description;
	private String hotelEnglishName;
	private int hotelId;
	private String hotelName;
	private List<String> imageUrls;
	private Float myaoyouStarLevel;
	private List<RoomVo> roomList;
	private Float starLevel;
	public HotelVo() {
		super(null);
		
	}
	public HotelVo(JSONObject json){
		super(json);
	}
	public String getAddress() {
		return address;
	}
	
	public String getDescription() {
		return description;
	}
	public String getHotelEnglishName() {
		return hotelEnglishName;
	}
	public int getHotelId() {
		return hotelId;
	}
	public String getHotelName() {
		return hotelName;
	}
	public List<String> getImageUrls() {
		return imageUrls;
	}
	public Float getMyaoyouStarLevel() {
		return myaoyouStarLevel;
	}
	public List<RoomVo> getRoomList() {
		return roomList;
	}
	public Float getStarLevel() {
		return starLevel;
	}
	
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			setAddress(json.optString("Address"));
			setDescription(json.optString("Description"));
			JSONArray imageUrlsJsonArray=json.optJSONArray("ImageUrlList");
			
			List<String> imageUrlList=new ArrayList<String>();
			// An element whose getString throws is printed and skipped, so the list can end up
			// shorter than the JSON array.
			for(int i=0;i<imageUrlsJsonArray.length();i++){
				try {
					imageUrlList.add(imageUrlsJsonArray.getString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			setImageUrls(imageUrlList);
			setHotelName(json.optString("HotelName"));
			
			JSONArray roomsJsonArray=json.optJSONArray("RoomViewList");
			
			List<RoomVo> roomVoList=new ArrayList<RoomVo>();
			for(int j=0;j<roomsJsonArray.length();j++){
				RoomVo roomVo=new RoomVo(roomsJsonArray.optJSONObject(j));
				// rooms without their own images fall back to the hotel's images
				if(roomVo.getImageUrls()==null||roomVo.getImageUrls().size()==0){
					// The room receives the same list object as the hotel, not a copy, so every
					// room that fell back shares one list with the hotel and a change made through
					// any of them shows in all.
					if(imageUrlList.size()>0)
					roomVo.setImageUrls(imageUrlList);
				}
				roomVoList.add(roomVo);
			}
			setRoomList(roomVoList);
			// optDouble yields NaN when StarLevel is missing or not a number, and the cast keeps
			// it as Float.NaN, so after init with JSON the field is not null but may be NaN.
			setStarLevel((float)json.optDouble("StarLevel"));
			
		}
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHotelEnglishName(String hotelEnglishName) {
		this.hotelEnglishName = hotelEnglishName;
	}
	public void setHotelId(int hotelId) {
		this.hotelId = hotelId;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}
	public void setMyaoyouStarLevel(Float myaoyouStarLevel) {
		this.myaoyouStarLevel = myaoyouStarLevel;
	}
	public void setRoomList(List<RoomVo> roomList) {
		this.roomList = roomList;
	}
	public void setStarLevel(Float starLevel) {
		this.starLevel = starLevel;
	}
	
}
