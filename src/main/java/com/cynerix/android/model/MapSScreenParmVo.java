/*
 * Carries one name/value parameter pair; init leaves both fields untouched for JSON input, so
 * values arrive only through the setters or the two-argument constructor.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class MapSScreenParmVo extends  BaseVo{
	private static final long serialVersionUID = -8023739869021866478L;
	private String parameterName;
	private String parametervalue;
	public MapSScreenParmVo(JSONObject object) {
		super(object);
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getParametervalue() {
		return parametervalue;
	}
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public void setParametervalue(String parametervalue) {
		this.parametervalue = parametervalue;
	}
	/**
	 * BaseVo gets null first, as Java requires, and the setters run only afterwards, so nothing
	 * done during the super call can overwrite these two values.
	 */
	public MapSScreenParmVo(String name,String value) {
		super(null);
		setParameterName(name);
		setParametervalue(value);
	}
	@Override
	protected void init(JSONObject object) {
		
	}
}
