/*
 * One visa item read from its JSON element: large and small picture URLs from "bigpic" and
 * "smallpic", name from "visaName", id from "visaid" and price text from "money".
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class VisaLabelVo extends BaseVo {

	private String visaKeyWords;
	private String visaPic;
	private String visaFlagPic;
	private int visaKeyWordsID;
	private String visaPrice;
	
	@Override
	protected void init(JSONObject jsonObject) {
		// optString returns "" for a missing key, so trim always gets a non-null string;
		// surrounding whitespace is removed, so " 299 " becomes "299". A null object throws here,
		// since init has no null check.
		setVisaPic(jsonObject.optString("bigpic").trim()); 
		setVisaFlagPic(jsonObject.optString("smallpic").trim());
		setVisaKeyWords(jsonObject.optString("visaName").trim());
		// A missing or non-numeric "visaid" gives 0.
		setVisaKeyWordsID(jsonObject.optInt("visaid"));
		setVisaPrice(jsonObject.optString("money").trim());
	}
	
	public VisaLabelVo() {
	}
	
	public VisaLabelVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getVisaFlagPic() {
		return visaFlagPic;
	}

	public String getVisaKeyWords() {
		return visaKeyWords;
	}

	public int getVisaKeyWordsID() {
		return visaKeyWordsID;
	}
	
	public String getVisaPic() {
		return visaPic;
	}

	public String getVisaPrice() {
		return visaPrice;
	}

	public void setVisaFlagPic(String visaFlagPic) {
		this.visaFlagPic = visaFlagPic;
	}


	public void setVisaKeyWords(String visaKeyWords) {
		this.visaKeyWords = visaKeyWords;
	}

	public void setVisaKeyWordsID(int visaKeyWordsID) {
		this.visaKeyWordsID = visaKeyWordsID;
	}

	public void setVisaPic(String visaPic) {
		this.visaPic = visaPic;
	}

	public void setVisaPrice(String visaPrice) {
		this.visaPrice = visaPrice;
	}
}
