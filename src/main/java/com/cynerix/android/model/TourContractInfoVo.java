/*
 * Groups a tour's contract text, a special notice and three DescriptionVo lists for booking notes
 * and included and excluded fees. Its init override reads nothing from the JSON object, so every
 * field stays null until a caller sets it through the setters.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

public class TourContractInfoVo extends BaseVo {
	private static final long serialVersionUID = 8527361822792951148L;
	
	private String specialNotice;
	
	private String contractContent;
	/**
	 * Held and returned as given, with no copy made, so changes to the list are seen by every
	 * holder.
	 */
	private List<DescriptionVo> bookNoticeList;
	
	private List<DescriptionVo> feeIncludeList;
	private List<DescriptionVo> feeExcludeList;
	
	public TourContractInfoVo(){
		super(null);
	}
	
	public TourContractInfoVo(JSONObject obj) {
		super(obj);
	}

	@Override
	protected void init(JSONObject obj) {
		
	}

	public String getSpecialNotice() {
		return specialNotice;
	}

	public void setSpecialNotice(String specialNotice) {
		this.specialNotice = specialNotice;
	}

	public String getContractContent() {
		return contractContent;
	}

	public void setContractContent(String contractContent) {
		this.contractContent = contractContent;
	}

	public List<DescriptionVo> getBookNoticeList() {
		return bookNoticeList;
	}

	public void setBookNoticeList(List<DescriptionVo> bookNoticeList) {
		this.bookNoticeList = bookNoticeList;
	}

	public List<DescriptionVo> getFeeIncludeList() {
		return feeIncludeList;
	}

	public void setFeeIncludeList(List<DescriptionVo> feeIncludeList) {
		this.feeIncludeList = feeIncludeList;
	}

	public List<DescriptionVo> getFeeExcludeList() {
		return feeExcludeList;
	}

	public void setFeeExcludeList(List<DescriptionVo> feeExcludeList) {
		this.feeExcludeList = feeExcludeList;
	}

}
