/*
 * One advertisement read from JSON: id, name, picture URL, redirect URL, end and update times,
 * sort number and city id. It also derives an isGif flag from the picture URL's ending. showTime
 * and picDir are never read from JSON; they change only through their setters.
 */
package com.cynerix.android.model.showadv;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class ShowADVVo extends BaseVo {
	
//	adId	int	广告ID
//	adName	string	广告名称
//	picUrl	string	图片路径
//	androidUrl	string	跳转页路径 点击广告进入下一个页面的URL
//	sortNo	int	排序
//	cityid	int	城市ID
//	endtime	int	结束时间
//	updatetime	int	更新时间
	
	private int advId;
	private String advName;
	private String redriectUrl;
	private String picUrl;
	private long updataTime;
	
	private long showTime;
	private int isGif;		//0-1 0:不是gif,1:是gif
	private String picDir;	//图片保存路径
	private long endTime;
	private int cityId;		//城市ID
	private long sortNo;	//排序序号
	
	
	@Override
	protected void init(JSONObject jsonObject) {
		if (null != jsonObject) {
			
			// Read once into a local so the same value feeds both setPicUrl and the gif check; an
			// absent key or JSON null becomes "".
			String pic_url = jsonObject.isNull("picUrl")?"":jsonObject.optString("picUrl");
			setAdvId(jsonObject.optInt("adId"));
			setAdvName(jsonObject.isNull("adName")?"":jsonObject.optString("adName"));
			setPicUrl(pic_url);
			// Read with optInt, so the value passes through an int before it is stored in the long
			// field; a missing key gives 0.
			setEndTime(jsonObject.optInt("endtime"));
			setRedriectUrl(jsonObject.isNull("androidUrl")?"":jsonObject.optString("androidUrl"));
			setUpdataTime(jsonObject.optInt("updatetime"));
			// Starts at 0, and only a matching ending below raises it to 1.
			setIsGif(0);
			if(!pic_url.equals("")){
				// Length over 4 requires at least one character before ".gif": "a.gif" (length 5)
				// gives 1, while ".gif" (length 4) stays 0. The comparison is case-sensitive, so
				// "x.GIF" also stays 0.
				if (pic_url.length() > 4) {
					if (  ".gif".equals(pic_url.substring(pic_url.length()-4, pic_url.length()))) {
						setIsGif(1);
					}
				}
			}
			
			// Also read through optInt into a long field.
			setSortNo(jsonObject.optInt("sortNo"));
			setCityId(jsonObject.optInt("cityid"));
			
		}
	}

	public ShowADVVo() {
		super();
	}
	
	
	public ShowADVVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public int getAdvId() {
		return advId;
	}

	public String getAdvName() {
		return advName;
	}
	
	public int getCityId() {
		return cityId;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getIsGif() {
		return isGif;
	}

	public String getPicDir() {
		return picDir;
	}
	

	public String getPicUrl() {
		return picUrl;
	}

	public String getRedriectUrl() {
		return redriectUrl;
	}

	public long getShowTime() {
		return showTime;
	}
	public long getSortNo() {
		return sortNo;
	}

	public long getUpdataTime() {
		return updataTime;
	}

	public void setAdvId(int advId) {
		this.advId = advId;
	}
	public void setAdvName(String advName) {
		this.advName = advName;
	}


	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setIsGif(int isGif) {
		this.isGif = isGif;
	}

	public void setPicDir(String picDir) {
		this.picDir = picDir;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setRedriectUrl(String redriectUrl) {
		this.redriectUrl = redriectUrl;
	}

	public void setShowTime(long showTime) {
		this.showTime = showTime;
	}

	public void setSortNo(long sortNo) {
		this.sortNo = sortNo;
	}

	public void setUpdataTime(long updataTime) {
		this.updataTime = updataTime;
	}
	
	
	/**
	 * Labels showTime as "show_time" in the output.
	 */
	@Override
	public String toString() {
		return "ShowADVVo{" +
				"advId=" + advId +
				", advName='" + advName + '\'' +
				", redriectUrl='" + redriectUrl + '\'' +
				", picUrl='" + picUrl + '\'' +
				", updataTime=" + updataTime +
				", show_time=" + showTime +
				", isGif=" + isGif +
				", picDir='" + picDir + '\'' +
				", endTime=" + endTime +
				", cityId=" + cityId +
				", sortNo=" + sortNo +
				'}';
	}
}
