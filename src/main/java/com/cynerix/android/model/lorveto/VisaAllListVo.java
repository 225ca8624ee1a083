/*
 * Pairs an index string with a list of VisaAllItemVo entries.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.List;

import org.json.JSONObject;

public class VisaAllListVo extends BaseVo {
	
	private String index;
	private List<VisaAllItemVo> visaList;
	
	/**
	 * Empty, so building from JSON sets nothing; getIndex and getVisaList return null until their
	 * setters are called.
	 */
	@Override
	protected void init(JSONObject jsonObject) {
		
	}
	public VisaAllListVo() {
	}
	
	public VisaAllListVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getIndex() {
		return index;
	}

	public List<VisaAllItemVo> getVisaList() {
		return visaList;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setVisaList(List<VisaAllItemVo> visaList) {
		this.visaList = visaList;
	}
	
	
}
