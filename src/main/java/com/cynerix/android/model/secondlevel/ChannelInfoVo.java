/*
 * Holds one channel entry parsed from JSON by init, which overrides BaseVo's hook. The JSON
 * constructor hands the object to BaseVo, while the no-argument constructor leaves strings null
 * and ints 0 for the setters to fill. Absent keys give 0 or "" through optInt and optString.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class ChannelInfoVo extends BaseVo {
	private String channelGuid;
	private String channelName;
	private String Channel_SpecialTioLong;
	private int cityID;
	private int searchType;

	public String getChannelGuid() {
		return channelGuid;
	}
	public String getChannelName() {
		return channelName;
	}
	public String getChannel_SpecialTioLong() {
		return Channel_SpecialTioLong;
	}
	public int getCityID() {
		return cityID;
	}
	public int getSearchType() {
		return searchType;
	}

	@Override
	protected void init(JSONObject josn) {
		if (josn == null) {
			return;
		}

		setCityID(josn.optInt("cityID"));
		setChannelGuid(josn.optString("channelGuid"));
		setChannelName(josn.optString("channelName"));
		setChannel_SpecialTioLong(josn.optString("Channel_SpecialTioLong"));
		// searchType ends up 1 when the key is absent, JSON null, 0 or non-numeric, and is the
		// parsed value otherwise: "searchType":3 gives 3, and "searchType":0 gives 1.
		int  flag = josn.isNull("searchType")? 1 : josn.optInt("searchType");
		if(flag==0){
			setSearchType(1);
		}else{
			setSearchType(!josn.isNull("searchType")? josn.optInt("searchType") : 1);
		}
		
	}
	public void setChannelGuid(String channelGuid) {
		this.channelGuid = channelGuid;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setChannel_SpecialTioLong(String channel_SpecialTioLong) {
		Channel_SpecialTioLong = channel_SpecialTioLong;
	}
	public void setCityID(int cityID) {
		this.cityID = cityID;
	}
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	public ChannelInfoVo(JSONObject josn) {
		super(josn);
	}
	
	public ChannelInfoVo() {
	}

}
