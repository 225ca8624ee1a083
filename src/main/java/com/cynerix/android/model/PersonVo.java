/*
 * Holds one frequent traveler's identity, document, contact and visa details as plain fields with
 * getters and setters. The JSON constructor only hands the object to BaseVo, and init here is
 * empty, so nothing in this class reads the JSON. Every field keeps its default (null or 0) until
 * a setter fills it.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 常用旅客
 * 
 */
public class PersonVo extends BaseVo implements Serializable {

	/**
	 * A fixed value stops Java serialization from computing one from the class shape; changing it
	 * makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -6002062927388939927L;

	/**
	 * 常用旅客id
	 */
	private int travelId;
	/**
	 * 会员id
	 */
	private int memberId;
	/**
	 * 旅客类型
	 */
	private int travellerType;


	/**
	 * 证件号
	 */
	private String idCode;

	/**
	 * 证件到期时间
	 */
	private Date validTime;

	/**
	 * 中文名字
	 */
	private String name;
	/**
	 * 拼音名字
	 */
	private String englishName;
	/**
	 * 性别
	 */
	private int sex;
	
	/**
	 * 性别
	 */
	private String sexName;

	/**
	 * 联系电话
	 */
	private String telephone;

	/**
	 * 证件类型
	 */
	private int idcardType;

	/**
	 * email地址
	 */
	private String email;
	/**
	 * 出生日期
	 */
	private Date birthDate;
	/**
	 * 出生地址
	 */
	private String birthPlace;

	/**
	 * 抵达时间
	 */
	private String arriveTime;
	
	/**
	 * 签证时间
	 */
	private Date visaSigTime;

	/**
	 * 签证地址
	 */
	private String visaSigAddress;
	/**
	 * 证件名字
	 */
	private String idCardTypeName;

	/**
	 * 护照号码
	 */
	private String travelCardCode;
	
	/**
	 * 密码
	 */
	private String password;
	
	/**
	 * 证件类型
	 */
	private int travelCardType;
	
	/**
	 * 证件类型名字
	 */
	private String travelCardTypeName;
	
	public String getArriveTime() {
		return arriveTime;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public String getEmail() {
		return email;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getIdCardTypeName() {
		return idCardTypeName;
	}

	public String getIdCode() {
		return idCode;
	}

	public int getIdcardType() {
		return idcardType;
	}

	public int getMemberId() {
		return memberId;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}

	public int getSex() {
		return sex;
	}
	
	public String getSexName() {
		return sexName;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getTravelCardCode() {
		return travelCardCode;
	}

	public int getTravelCardType() {
		return travelCardType;
	}

	public String getTravelCardTypeName() {
		return travelCardTypeName;
	}

	public int getTravelId() {
		return travelId;
	}

	public int getTravellerType() {
		return travellerType;
	}

	public Date getValidTime() {
		return validTime;
	}

	public String getVisaSigAddress() {
		return visaSigAddress;
	}

	public Date getVisaSigTime() {
		return visaSigTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setIdCardTypeName(String idCardTypeName) {
		this.idCardTypeName = idCardTypeName;
	}

	public void setIdCode(String idCode) {
		this.idCode = idCode;
	}

	public void setIdcardType(int idcardType) {
		this.idcardType = idcardType;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
	
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTravelCardCode(String travelCardCode) {
		this.travelCardCode = travelCardCode;
	}

	public void setTravelCardType(int travelCardType) {
		this.travelCardType = travelCardType;
	}

	public void setTravelCardTypeName(String travelCardTypeName) {
		this.travelCardTypeName = travelCardTypeName;
	}

	public void setTravelId(int travelId) {
		this.travelId = travelId;
	}

	public void setTravellerType(int travellerType) {
		this.travellerType = travellerType;
	}

	public void setValidTime(Date validTime) {
		this.validTime = validTime;
	}

	public void setVisaSigAddress(String visaSigAddress) {
		this.visaSigAddress = visaSigAddress;
	}

	public void setVisaSigTime(Date visaSigTime) {
		this.visaSigTime = visaSigTime;
	}

	/**
	 * Passes null to BaseVo and leaves all fields at their defaults.
	 */
	public PersonVo() {
		super(null);
	}

	/**
	 * Only forwards the JSON to BaseVo; no field declared here is filled from it.
	 */
	public PersonVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	/**
	 * Empty, so BaseVo's init step adds nothing for this class.
	 */
	@Override
	protected void init(JSONObject jsonObject) {
	}

}
