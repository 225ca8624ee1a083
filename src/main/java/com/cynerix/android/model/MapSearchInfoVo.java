/*
 * Groups two lists for one search, shop entries and ATM entries; init reads nothing from JSON, so
 * both lists stay null until setListPm and setListAtm are called.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

public class MapSearchInfoVo extends BaseVo {

	private static final long serialVersionUID = -5155367687699794445L;
	public List<ShopVo> listPm;//门店信息
	public List<MapATMBankInfoVo> listAtm;//ATM
	public MapSearchInfoVo(JSONObject object) {
		super(object);
	}

	@Override
	protected void init(JSONObject object) {

	}

	public MapSearchInfoVo() {
		super(null);
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this object too.
	 */
	public List<MapATMBankInfoVo> getListAtm() {
		return listAtm;
	}

	public List<ShopVo> getListPm() {
		return listPm;
	}

	public void setListAtm(List<MapATMBankInfoVo> listAtm) {
		this.listAtm = listAtm;
	}

	public void setListPm(List<ShopVo> listPm) {
		this.listPm = listPm;
	}

}
