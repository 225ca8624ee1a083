/*
 * Member profile that is either parsed from JSON or filled by setters for sending. init reads id,
 * name, mobile, email and sex; password is never read from JSON and only comes from setPassword.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 会员基本信息（GetMemberInfo 接口的 Data 节点），也用于提交修改/非会员注册
 */
public class MemberVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private int memberID;
	private String name;
	private String mobile;
	private String email;
	private String password;
	private int sex;

	public MemberVo() {
		super(null);
	}

	public MemberVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	/**
	 * 名称优先取 "MemberName"，没有时取 "Name"；缺少 MemberID 时视为无效数据
	 */
	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj != null) {
			setMemberID(jsonObj.optInt("MemberID"));
			String memberName = jsonObj.optString("MemberName");
			// optString returns an empty string for a missing key, so {"Name":"A"} gives name "A",
			// while a non-empty MemberName always wins.
			setName(memberName.length() > 0 ? memberName : jsonObj.optString("Name"));
			setMobile(jsonObj.optString("Mobile"));
			setEmail(jsonObj.optString("Email"));
			setSex(jsonObj.optInt("Sex"));
			// optInt already returned 0 above whether the key was missing or held 0, so has is
			// what tells the two apart.
			if (!jsonObj.has("MemberID")) {
				setVoVaild(false);
			}
		}
	}

	public int getMemberID() {
		return memberID;
	}

	public void setMemberID(int memberID) {
		this.memberID = memberID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
