/*
 * Serializable settings record for one user: row id, nickname, portrait path and sex. It is not a
 * BaseVo and reads no JSON; each field has a getter and a setter.
 */
package com.cynerix.android.model;

import java.io.Serializable;

/**
 * 出行管家设置（本地 T_MANAGER_SETTINGS 表）：用户、昵称、头像路径、性别
 */
public class ManagerSettingsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is an int while userID is a String, so lookups by user compare strings.
	 */
	private int id;
	private String nickName;
	private String portraitUri;
	private int sex;
	private String userID;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPortraitUri() {
		return portraitUri;
	}

	public void setPortraitUri(String portraitUri) {
		this.portraitUri = portraitUri;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
