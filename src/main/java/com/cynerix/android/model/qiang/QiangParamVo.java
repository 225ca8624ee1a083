/*
 * Carries the two query values for the flash-sale channel, a city name and a label number; labelID
 * is a boxed Integer, so it stays null until it is set.
 */
package com.cynerix.android.model.qiang;

import java.io.Serializable;

/**
 * 抢购频道的查询参数：城市名和标签编号
 */
public class QiangParamVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityName;
	private Integer labelID;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getLabelID() {
		return labelID;
	}

	public void setLabelID(Integer labelID) {
		this.labelID = labelID;
	}
}
