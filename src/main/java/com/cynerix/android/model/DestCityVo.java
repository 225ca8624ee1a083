/*
 * Groups destination city entries under one flag name, keeping the DestCityChildVo list by
 * reference with no copying or null checks.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

public class DestCityVo implements Serializable {
	
	private static final long serialVersionUID = -916601393266290801L;
	
	String InterFlagName;
	/**
	 * Serializing a group writes this list too, so its implementation must be Serializable.
	 */
	List<DestCityChildVo> destcitys;
	
	public List<DestCityChildVo> getDestcitys() {
		return destcitys;
	}
	public String getInterFlagName() {
		return InterFlagName;
	}
	public void setDestcitys(List<DestCityChildVo> destcitys) {
		this.destcitys = destcitys;
	}
	public void setInterFlagName(String interFlagName) {
		InterFlagName = interFlagName;
	}
	
}
