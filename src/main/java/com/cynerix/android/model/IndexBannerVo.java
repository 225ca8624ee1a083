/*
 * Maps one home-page banner from JSON onto its fields in init: adId becomes the activity id,
 * androidUrl the app url, picUrl the image url, and adName fills both the display name and the
 * plain activity name. Each string is trimmed first; LinkUrl and mobilePromotionType are not read
 * from JSON.
 */
package com.cynerix.android.model;

import java.util.Locale;

import org.json.JSONObject;

public class IndexBannerVo extends BaseVo {
	
	private static final long serialVersionUID = -4183988129464389117L;
	
	private int activityId; // 活动ID
	private String activityMobileDisplayName; // 活动名称，可在图片上展示
	private String activityName; // 活动名称，不用于展示
	private String imageUrl; // 图片URL
	private String LinkUrl; // 链接URL
	private int mobilePromotionType; // 活动广告类型
	private String wapUrl; // app打开的url
	
	public IndexBannerVo() {
		super(null);
		
	}
	public IndexBannerVo(JSONObject json){
		super(json);
	}
	public int getActivityId() {
		return activityId;
	}
	// 轮播图的标识就是活动ID（adId），比较两组轮播图是否相同时使用
	public int getId() {
		return activityId;
	}
	public String getActivityMobileDisplayName() {
		return activityMobileDisplayName;
	}
	public String getActivityName() {
		return activityName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public int getMobilePromotionType() {
		return mobilePromotionType;
	}
	public String getWapUrl() {
		return wapUrl;
	}
	
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			// optInt yields 0 when adId is missing or not numeric, so such banners all share id 0
			// in getId comparisons.
			setActivityId(json.optInt("adId"));
			setWapUrl(json.optString("androidUrl").trim());
			setActivityMobileDisplayName(json.optString("adName").trim());
			setImageUrl(json.optString("picUrl").trim());
			setActivityName(json.optString("adName").trim());
		}
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public void setActivityMobileDisplayName(String activityMobileDisplayName) {
		this.activityMobileDisplayName = activityMobileDisplayName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public void setMobilePromotionType(int mobilePromotionType) {
		this.mobilePromotionType = mobilePromotionType;
	}
	public void setWapUrl(String wapUrl) {
		if(wapUrl!=null){
			// Compares after trimming and upper-casing, so " null " or "Null" becomes an empty
			// string; any other value is kept exactly as passed, untrimmed, and null stays null.
			if("NULL".equals(wapUrl.trim().toUpperCase(Locale.getDefault()))){
				this.wapUrl="";
			}else{
				this.wapUrl = wapUrl;
			}
		}else{
			this.wapUrl = wapUrl;
		}
	}
	
}
