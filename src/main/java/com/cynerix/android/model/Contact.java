/*
 * Holds a contact's name, mobile number and email, read from a JSON object whose keys may follow
 * either of two naming schemes. The constructor passes the JSON to BaseVo, and the init override
 * fills the fields from it.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class Contact extends BaseVo {
	
	
	private static final long serialVersionUID = -6946580513734501615L;

	private String contactName;			// 联系人姓名
	private String contactMobile;		// 移动电话
	private String contactEmail;		// Email
	
	
	public Contact(JSONObject json) {
		super(json);
	}



	/**
	 * Each field first takes its Contact-prefixed key. A fallback key is tried only when that
	 * result is empty, and optString gives an empty string for a missing key. The mobile number
	 * falls back twice: ContactMobile, then Phone, then Mobile. Example: {"Name":"A","Mobile":"1"}
	 * gives name A and mobile 1.
	 */
	@Override
	protected void init(JSONObject json) {
		if(json!=null){
			this.setContactName(json.optString("ContactName"));
			this.setContactMobile(json.optString("ContactMobile"));
			this.setContactEmail(json.optString("ContactEmail"));
			if((getContactName()==null || getContactName().equals(""))){
				this.setContactName(json.optString("Name"));
			}
			if((getContactMobile()==null || getContactMobile().equals("")))
			{
				this.setContactMobile(json.optString("Phone"));
			}
			if((getContactMobile()==null || getContactMobile().equals("")))
			{
				this.setContactMobile(json.optString("Mobile"));
			}
			if((getContactEmail()==null || getContactEmail().equals(""))){
				this.setContactEmail(json.optString("Email"));
			}
			
		}
	}
	
	public String getContactEmail() {
		return contactEmail;
	}



	public String getContactMobile() {
		return contactMobile;
	}



	public String getContactName() {
		return contactName;
	}



	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}



	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}



	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	
}
