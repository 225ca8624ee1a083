/*
 * Holds a single bank name; init fills it from the JSON "Name" key with surrounding whitespace
 * trimmed.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class MapBankVo extends BaseVo {

	private static final long serialVersionUID = -7011991765596603040L;
	private String name;

	public MapBankVo(JSONObject object) {
		super(object);
	}

	public MapBankVo() {
		super(null);
	}

	@Override
	protected void init(JSONObject object) {
		if (object != null) {
			// optString returns "" for an absent key, so trim never sees null and {} leaves name
			// as "".
			setName(object.optString("Name").trim());
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



}
