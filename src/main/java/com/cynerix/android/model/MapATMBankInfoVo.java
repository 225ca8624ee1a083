package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * Holds one ATM or branch location; fields are public and filled only through setters or direct
 * assignment, since init reads nothing from the JSON.
 */
public class MapATMBankInfoVo extends BaseVo {

	private static final long serialVersionUID = -634345503155456938L;
	public int atmid;
	public String atmbankorinstitution;//银行 or 网点名称
	public String atmcountry; //国家
	public String atmarea;//区域
	public String atmcity;//城市
	public String atmadresss;//地址
	public String atmmore;//更多描述
	public String atmischipcard;//是否芯片卡
	
	/**
	 * Passes null so the base constructor has no JSON to read; every field starts at its default.
	 */
	public MapATMBankInfoVo() {
		super(null);
	}
	/**
	 * @return the atmid
	 */
	public int getAtmid() {
		return atmid;
	}
	/**
	 * @param atmid the atmid to set
	 */
	public void setAtmid(int atmid) {
		this.atmid = atmid;
	}
	/**
	 * @return the atmbankorinstitution
	 */
	public String getAtmbankorinstitution() {
		return atmbankorinstitution;
	}
	/**
	 * @param atmbankorinstitution the atmbankorinstitution to set
	 */
	public void setAtmbankorinstitution(String atmbankorinstitution) {
		this.atmbankorinstitution = atmbankorinstitution;
	}
	/**
	 * @return the atmcountry
	 */
	public String getAtmcountry() {
		return atmcountry;
	}
	/**
	 * @param atmcountry the atmcountry to set
	 */
	public void setAtmcountry(String atmcountry) {
		this.atmcountry = atmcountry;
	}
	/**
	 * @return the atmarea
	 */
	public String getAtmarea() {
		return atmarea;
	}
	/**
	 * @param atmarea the atmarea to set
	 */
	public void setAtmarea(String atmarea) {
		this.atmarea = atmarea;
	}
	/**
	 * @return the atmcity
	 */
	public String getAtmcity() {
		return atmcity;
	}
	/**
	 * @param atmcity the atmcity to set
	 */
	public void setAtmcity(String atmcity) {
		this.atmcity = atmcity;
	}
	/**
	 * @return the atmadresss
	 */
	public String getAtmadresss() {
		return atmadresss;
	}
	/**
	 * @param atmadresss the atmadresss to set
	 */
	public void setAtmadresss(String atmadresss) {
		this.atmadresss = atmadresss;
	}
	/**
	 * @return the atmmore
	 */
	public String getAtmmore() {
		return atmmore;
	}
	/**
	 * @param atmmore the atmmore to set
	 */
	public void setAtmmore(String atmmore) {
		this.atmmore = atmmore;
	}
	/**
	 * @return the atmischipcard
	 */
	public String getAtmischipcard() {
		return atmischipcard;
	}
	/**
	 * @param atmischipcard the atmischipcard to set
	 */
	public void setAtmischipcard(String atmischipcard) {
		this.atmischipcard = atmischipcard;
	}
	/**
	 * The JSON is handed to the base but init below ignores it, so every field stays null or 0
	 * after this constructor.
	 */
	public MapATMBankInfoVo(JSONObject object) {
		super(object);
	}

	@Override
	protected void init(JSONObject object) {
		
	}

}
