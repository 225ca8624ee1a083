/*
 * Serializable holder for an ATM or exchange point: name, bank or institution, address, phone,
 * coordinates, city, country, image and description. It is a plain bean with no parsing or
 * validation, so every field keeps whatever the setters store, and fields never set stay null, or
 * 0 for atmID.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * ATM/兑换网点：名称、所属银行或机构、地址、电话、坐标及所在城市
 */
public class AtmVo implements Serializable {

	/**
	 * Fixed at 1 so Java serialization accepts data written before a compatible field change;
	 * changing it makes older serialized objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String atmAdresss;
	private String atmBankOrInstitution;
	private int atmID;
	private String city;
	private String country;
	private String imageUrl;
	private String introduce;
	/**
	 * Coordinates are kept as text exactly as supplied, and any numeric parsing of them is left to
	 * the caller.
	 */
	private String latitude;
	private String longitude;
	private String name;
	private String telephone;

	public String getAtmAdresss() {
		return atmAdresss;
	}

	public void setAtmAdresss(String atmAdresss) {
		this.atmAdresss = atmAdresss;
	}

	public String getAtmBankOrInstitution() {
		return atmBankOrInstitution;
	}

	public void setAtmBankOrInstitution(String atmBankOrInstitution) {
		this.atmBankOrInstitution = atmBankOrInstitution;
	}

	public void setAtmID(int atmID) {
		this.atmID = atmID;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
