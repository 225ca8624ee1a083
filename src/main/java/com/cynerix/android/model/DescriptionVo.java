/*
 * Holds one titled text block read from a JSON object with the keys ID, Element and Description.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 一条说明：标题（Element）和内容（Description），如费用包含、预订须知、产品特色、证件类型等
 */
public class DescriptionVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int id;
	/** 标题 */
	private String element;
	/** 内容 */
	private String description;

	/**
	 * Passes null to BaseVo; if init then runs, its null check leaves every field unset.
	 */
	public DescriptionVo() {
		super(null);
	}

	public DescriptionVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		// optInt gives 0 and optString gives an empty string for a missing key, so a partial
		// object still yields an entry with no nulls in these fields.
		if (jsonObj != null) {
			setId(jsonObj.optInt("ID"));
			setElement(jsonObj.optString("Element"));
			setDescription(jsonObj.optString("Description"));
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getElement() {
		return element;
	}

	public void setElement(String element) {
		this.element = element;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
