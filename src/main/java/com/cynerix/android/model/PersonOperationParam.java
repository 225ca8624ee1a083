/*
 * Carries a traveler id and a member id as one parameter object; both stay 0 until their setters
 * are called.
 */
package com.cynerix.android.model;

/**
 * 用于封装常用旅客相关操作所需要的参数
 * 
 */
public class PersonOperationParam extends BaseParam {
	/**
	 * 旅客id
	 */
	private int travelerId;

	/**
	 * 会员id
	 */
	private int memberId;

	/**
	 * 设置旅客id
	 * @param travelerId
	 */
	public void setTravelerId(int travelerId) {
		this.travelerId = travelerId;
	}

	/**
	 * 
	 * @return 旅客id
	 */
	public int getTravelerId() {
		return this.travelerId;
	}

	
	
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getMemberId() {
		return memberId;
	}

	private static final long serialVersionUID = 40846531927908353L;

}
