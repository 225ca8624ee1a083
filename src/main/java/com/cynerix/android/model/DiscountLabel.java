/*
 * Describes one discount label, with its title, type, description and validity window, built from
 * a JSON object whose keys carry a Preferential_ prefix.
 */
package com.cynerix.android.model;

import com.cynerix.android.util.DateUtils2;

import java.util.Date;

import org.json.JSONObject;

public class DiscountLabel extends BaseVo {
	
	private static final long serialVersionUID = -2561450320253129827L;
	
	private String labelTitle;					// 优惠标签标题
	private String labelType;					// 优惠标签类型
	private String labelContent;				// 优惠标签内容
	/**
	 * The setter stores the Date object it receives, so changes made through a caller's reference
	 * show up here.
	 */
	private Date startDate;						// 起始时间	（有效期开始时间）
	private Date endDate;						// 结束时间	（有效期结束时间）
	
	
	public DiscountLabel(JSONObject json) {
		super(json);
	}

	public Date getEndDate() {
		return endDate;
	}


	public String getLabelContent() {
		return labelContent;
	}


	public String getLabelTitle() {
		return labelTitle;
	}


	public String getLabelType() {
		return labelType;
	}


	public Date getStartDate() {
		return startDate;
	}

	/**
	 * String fields take optString results, which are empty rather than null for missing keys. The
	 * two validity dates come from DateUtils2.parseMsDate, so whatever it returns for an empty or
	 * malformed string ends up in startDate or endDate.
	 */
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			this.setLabelTitle(json.optString("Preferential_DisplayName"));
			this.setLabelType(json.optString("Preferential_TypeName"));
			this.setLabelContent(json.optString("Preferential_Description"));
			this.setStartDate(DateUtils2.parseMsDate(json.optString("Preferential_ValidStartDate")));
			this.setEndDate(DateUtils2.parseMsDate(json.optString("Preferential_ValidEndDate")));
		}
	}


	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}


	public void setLabelContent(String labelContent) {
		this.labelContent = labelContent;
	}


	public void setLabelTitle(String labelTitle) {
		this.labelTitle = labelTitle;
	}


	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


}
