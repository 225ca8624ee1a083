package com.cynerix.android.common;

/**
 * 注册返回状态码
 */
public class RegisterState {
	
	/**
	 * 用户名,邮箱，密码不能为空
	 */
	public static final int REGISTER_INFO_NOT_NULL = -1;
	/**
	 * 注册成功
	 */
	public static final int REGISTER_SUCCESS = 0;
	
	/**
	 * 用户名密码不能为空
	 */
	public static final int REGISTER_EMIAL_NOT_NULL = -2;
	/**
	 * 用户名邮箱已经存在
	 */
	public static final int REGISTER_EMIAL_DUPICATE = -3;
	/**
	 * 注册失败
	 */
	public static final int REGISTER_FAIL = -4;
	
	//非注册用户返回码
	/**
	 * 非注册用户邮箱已存在
	 */
	public static final int NON_REGISTER_FAIL_EMAIL_DUPICATE = -3;
	/**
	 * 非注册用户手机号已存在
	 */
	public static final int NON_REGISTER_FAIL_PHONE_DUPICATE = -4;
	/**
	 * 非注册用户返回码失败
	 */
	public static final int NON_REGISTER_FAIL = 0;
	/**
	 * 非注册用户返回码成功
	 */
	public static final int NON_REGISTER_SUCCESS = 1;
}
