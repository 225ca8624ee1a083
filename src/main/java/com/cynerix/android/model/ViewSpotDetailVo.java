/*
 * Describes one view spot read from a JSON object: id, product name, lowest price as text,
 * address, coordinates, image and theme lists, phone, business hours and city. init does the
 * reading; the JSON constructor only passes the object to BaseVo, and the no-argument constructor
 * passes null. Title, summary, traffic, booking dates, suitable crowds, book notices, tickets and
 * discussions are never read from JSON and get values only through their setters.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSpotDetailVo extends BaseVo {

	private static final long serialVersionUID = 4330345776982816648L;
	private String title;
	private int viewSpotId;//TPID
	private String productName;
	private String lowestPrice;//CyneRix_MinPrice
	private String address;
	/**
	 * Boxed Float, so an instance whose init has not read an object holds null here, while a
	 * parsed one with the key missing holds NaN.
	 */
	private Float longitude;
	private Float latitude;
	private List<ImageVo>imageList;
	private String tel;
	private String businessHours;
	private List<ThemeVo>themeList;
	private CityVo city;
	private String summary;
	private String traffic;
	private Date startBookDate;
	private Date EndTime;
	private String suitableCrowds;
	private List<FilterItemValueVo> bookNoticeList;//预定须知
	private List<TicketPackageVo> ticketList;
	private List<DiscussVo>discussList;//评论列表
	public ViewSpotDetailVo(){
		super((JSONObject)null);
	}

	public String getAddress() {
		return address;
	}

	public List<FilterItemValueVo> getBookNoticeList() {
		return bookNoticeList;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public CityVo getCity() {
		return city;
	}

	public List<DiscussVo> getDiscussList() {
		return discussList;
	}

	public Date getEndTime() {
		return EndTime;
	}

	public List<ImageVo> getImageList() {
		return imageList;
	}

	public Float getLatitude() {
		return latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getProductName() {
		return productName;
	}

	public Date getStartBookDate() {
		return startBookDate;
	}

	public String getSuitableCrowds() {
		return suitableCrowds;
	}

	public String getSummary() {
		return summary;
	}

	public String getTel() {
		return tel;
	}

	public List<ThemeVo> getThemeList() {
		return themeList;
	}
	

	public List<TicketPackageVo> getTicketList() {
		return ticketList;
	}
	public String getTitle() {
		return title;
	}

	public String getTraffic() {
		return traffic;
	}
	public int getViewSpotId() {
		return viewSpotId;
	}

	@Override
	protected void init(JSONObject jsonObject) {
		if(jsonObject != null){
			setViewSpotId(jsonObject.optInt("TPID"));
			setProductName(jsonObject.optString("Product_Name"));
			setLowestPrice(jsonObject.optString("CyneRix_MinPrice"));
			setAddress(jsonObject.optString("Address"));
			// optDouble returns NaN for a missing or non-numeric key, and the cast keeps it as a
			// float NaN, so a missing coordinate never becomes 0.
			setLatitude((float) jsonObject.optDouble("Latitude"));
			setLongitude((float) jsonObject.optDouble("Longitude"));
			
			JSONArray imagesArray = jsonObject.optJSONArray("Attr_Images");
			// The list is replaced before the loop, so each call starts from an empty list that
			// getImageList then fills; it stays empty when Attr_Images is absent.
			setImageList(new ArrayList<ImageVo>());
			if(imagesArray != null){
				for(int j = 0;j < imagesArray.length();j++){
					try {
						// getJSONObject throws for an entry that is not an object, and the catch
						// skips only that entry; three entries with a string in the middle give
						// two images.
						getImageList().add(new ImageVo(imagesArray.getJSONObject(j)));
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}
			
			setTel(jsonObject.optString("Attr_Tel"));
			setBusinessHours(jsonObject.optString("Business_Hours"));
			
			JSONArray themesArray = jsonObject.optJSONArray("Attr_Themes");
			// Same pattern as the images: a fresh list, filled one entry at a time, with entries
			// that are not objects skipped.
			setThemeList(new ArrayList<ThemeVo>());
			if(themesArray != null){
				for(int j = 0;j < themesArray.length();j++){
					try {
						getThemeList().add(new ThemeVo(themesArray.getJSONObject(j)));
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}
			
			try {
				// getJSONObject throws when Attr_View is missing or is not an object; control
				// jumps to the catch and city keeps its previous value, null on a fresh instance.
				JSONObject cityObject = jsonObject.getJSONObject("Attr_View");
				if(cityObject != null){
					CityVo city = new CityVo();
					// getInt also throws for a missing or non-numeric CityID, and because this
					// happens before setCity, no city is set at all; a missing CityName only gives
					// empty text.
					city.setCityID(cityObject.getInt("CityID"));
					city.setCityName(cityObject.optString("CityName"));
					setCity(city);
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBookNoticeList(List<FilterItemValueVo> bookNoticeList) {
		this.bookNoticeList = bookNoticeList;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}
	public void setCity(CityVo city) {
		this.city = city;
	}

	public void setDiscussList(List<DiscussVo> discussList) {
		this.discussList = discussList;
	}

	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}

	public void setImageList(List<ImageVo> imageList) {
		this.imageList = imageList;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setStartBookDate(Date startBookDate) {
		this.startBookDate = startBookDate;
	}
	public void setSuitableCrowds(String suitableCrowds) {
		this.suitableCrowds = suitableCrowds;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setThemeList(List<ThemeVo> themeList) {
		this.themeList = themeList;
	}

	public void setTicketList(List<TicketPackageVo> ticketList) {
		this.ticketList = ticketList;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public void setViewSpotId(int viewSpotId) {
		this.viewSpotId = viewSpotId;
	}



	/**
	 * 普通构造函数，使用JSONObject完成初始化
	 * 
	 * @param jsonObject
	 */
	public ViewSpotDetailVo(JSONObject jsonObject) {
		// Passes the object to BaseVo only; the fields themselves are read in init, not here.
		super(jsonObject);
	}

}
