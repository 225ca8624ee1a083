/*
 * Holds one top-navigation entry parsed from a JSON object. It also holds UI state (the selection
 * flag and the bound ImageView and TextView), which init never sets and which callers fill in
 * through the setters. Only SpaceName is required. Every other key falls back to a default when
 * absent.
 */
package com.cynerix.android.model.home;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.model.BaseVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页头部分导航
 *
 */
public class HomeTopNavsVo extends BaseVo {

	/**
	 * 导航名称
	 */
	private String spaceName;
	
	/**
	 * 图片
	 */
	private String markPic;	

	/**
	 * 导航类型
	 */
	private String spaceType;
	
	/**
	 * Stays 0 when SpaceId is absent or cannot be read as a number, because optInt falls back to
	 * 0.
	 */
	private int spaceId;
	
	/**
	 * 链接
	 */
	private String androidUrl;
	
	private String bgPic;
	/**
	 * 是否选中
	 */
	private boolean isSelected;
	
	/**
	 * Filled only through setIcon, never from JSON.
	 */
	private ImageView icon;
	
	/**
	 * Filled only through setTvText, never from JSON.
	 */
	private TextView tvText;


	public HomeTopNavsVo(JSONObject jsonObject) {
		super(jsonObject);
	}
	public HomeTopNavsVo() {
		super();
	}
	public String getAndroidUrl() {
		return androidUrl;
	}




	public String getBgPic() {
		return bgPic;
	}




	public ImageView getIcon() {
		return icon;
	}




	public String getMarkPic() {
		return markPic;
	}




	public int getSpaceId() {
		return spaceId;
	}




	public String getSpaceName() {
		return spaceName;
	}




	public String getSpaceType() {
		return spaceType;
	}




	public TextView getTvText() {
		return tvText;
	}




	@Override
	protected void init(JSONObject jsonObject) {
		try {
			// SpaceName is read first and with getString, which throws when it is missing. The
			// catch below then logs the error, and since nothing was assigned yet, every field of
			// this entry keeps its default.
			setSpaceName(jsonObject.getString("SpaceName"));
			// The null fallback means an absent MarkPic, SpaceType, AndroidUrl or BgPic leaves the
			// field null rather than empty, so callers must check for null before use.
			setMarkPic(jsonObject.optString("MarkPic", null));
			setSpaceType(jsonObject.optString("SpaceType", null));
			setSpaceId(jsonObject.optInt("SpaceId", 0));
			setAndroidUrl(jsonObject.optString("AndroidUrl", null));
			setBgPic(jsonObject.optString("BgPic", null));
		} catch (JSONException e) {
			Log.w("HomeTopNavsVo", "failed to parse navigation entry", e);
		}
	}




	public boolean isSelected() {
		return isSelected;
	}




	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}




	public void setBgPic(String bgPic) {
		this.bgPic = bgPic;
	}




	public void setIcon(ImageView icon) {
		this.icon = icon;
	}




	public void setMarkPic(String markPic) {
		this.markPic = markPic;
	}




	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}




	public void setSpaceId(int spaceId) {
		this.spaceId = spaceId;
	}




	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}




	public void setSpaceType(String spaceType) {
		this.spaceType = spaceType;
	}




	public void setTvText(TextView tvText) {
		this.tvText = tvText;
	}




	@Override
	public String toString() {
		// Appends the widgets' own toString output, so the text changes with whichever views are
		// bound.
		return "HomeTopNavsVo{" +
				"spaceName='" + spaceName + '\'' +
				", markPic='" + markPic + '\'' +
				", spaceType='" + spaceType + '\'' +
				", spaceId=" + spaceId +
				", androidUrl='" + androidUrl + '\'' +
				", bgPic='" + bgPic + '\'' +
				", isSelected=" + isSelected +
				", icon=" + icon +
				", tvText=" + tvText +
				'}';
	}
}
