/*
 * Plain holder pairing an int flag id with a national name and an int msg value. Each is read and
 * written only through its getter and setter, and there is no JSON parsing.
 */
package com.cynerix.android.model;

public class NationalFlagVo {
	
	private int nationalFlagId;
	private String nationalName;
	private int msg;
	
	public int getMsg() {
		return msg;
	}
	public void setMsg(int msg) {
		this.msg = msg;
	}
	public int getNationalFlagId() {
		return nationalFlagId;
	}
	public String getNationalName() {
		return nationalName;
	}
	public void setNationalFlagId(int nationalFlagId) {
		this.nationalFlagId = nationalFlagId;
	}
	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}

}
