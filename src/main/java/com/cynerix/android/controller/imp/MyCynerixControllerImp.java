/*
 * Each public request method picks a message code and runs its work on one of two paths. The
 * execute path runs synchronous business calls on a fresh thread. The volleyRequest path queues a
 * Volley request and lets the business layer only parse the reply. Both paths post the result, or
 * null on any failure, to one Handler. The Handler casts msg.obj to the type that code expects and
 * passes it to the matching callback field. Callback fields are read only when the reply is
 * handled. Several requests share one code, so they reply through the same callback method.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.MyCynerixBusinessImp;
import com.cynerix.android.controller.MyCynerixNewCouponCallback;
import com.cynerix.android.controller.callback.MyAoyousSendOldValidateCallback;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.MyCynerixCouponCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyMobileCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyMobileNoPhoneCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyUserHeadCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyUserinfoCallback;
import com.cynerix.android.controller.callback.MyCynerixOrderCallback;
import com.cynerix.android.controller.callback.MyCynerixPointCallback;
import com.cynerix.android.controller.callback.MyCynerixPointCallbackNew;
import com.cynerix.android.controller.callback.OnBoolResultReceived;
import com.cynerix.android.controller.callback.OnDescriptionReceivedListener;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.callback.OnMyCynerixOrderDetailReceived;
import com.cynerix.android.model.CouponNewBean;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.model.MemberPointListVo;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.MemberVo_New;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderListVo_New;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.network.WebServiceConf;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员中心控制器（旧版"我的"页面：登录注册、验证码、密码、个人资料、积分、优惠券、订单）
 * 1.大部分请求在工作线程里调用MyCynerixBusinessImp（HttpManager同步请求）
 * 2.业务层没有对应方法的请求走Volley队列，再交给业务层解析
 * 3.结果统一发到Handler，在创建本对象的线程上回调；回调为空时结果丢弃
 */
public class MyCynerixControllerImp extends BaseControllerImp {

	/**
	 * Each code selects a handler branch, so the task posting under a code must return exactly the
	 * type that branch casts msg.obj to; a mismatch throws ClassCastException on the handler
	 * thread.
	 */
	private static final int MSG_MEMBER_LOGIN = 1;
	private static final int MSG_CHANGE_PASSWORD = 2;
	private static final int MSG_MEMBER_REGISTER = 3;
	private static final int MSG_FORGET_PASSWORD = 4;
	private static final int MSG_GET_VALIDATE_CODE = 5;
	private static final int MSG_CHECK_VALIDATE_CODE = 6;
	private static final int MSG_CHECK_MOBILE_REGISTER = 7;
	private static final int MSG_CHECK_EMAIL_REGISTER = 8;
	private static final int MSG_MEMBER_INFO = 9;
	private static final int MSG_MEMBER_UPDATE_INFO = 10;
	private static final int MSG_OLD_MOBILE_VALIDATE_CODE = 11;
	private static final int MSG_MODIFY_MOBILE = 12;
	private static final int MSG_MODIFY_MOBILE_NO_PHONE = 13;
	private static final int MSG_MODIFY_USER_HEAD = 14;
	private static final int MSG_MODIFY_USER_INFO = 15;
	private static final int MSG_POINT_INFO = 16;
	private static final int MSG_POINT_DETAIL = 17;
	private static final int MSG_POINT_DETAIL_NEW = 18;
	private static final int MSG_COUPON_LIST = 19;
	private static final int MSG_ADD_COUPON = 20;
	private static final int MSG_COUPON_VALID_LIST = 21;
	private static final int MSG_COUPON_BINDING = 22;
	private static final int MSG_COUPON_FIND_ALL = 23;
	private static final int MSG_COUPON_FIND_ITEM = 24;
	private static final int MSG_ORDER_LIST_NEW = 25;
	private static final int MSG_ORDER_DETAIL = 26;
	private static final int MSG_AIR_TICKET_AND_HOTEL = 27;
	private static final int MSG_CANCEL_ORDER = 28;
	private static final int MSG_CYNERIX_INFORM = 29;

	/** 订单类型：1机票 26门票 99单品，其余（3跟团、4自由行等）按线路订单查询 */
	private static final int ORDER_TYPE_AIR = 1;
	private static final int ORDER_TYPE_TICKET = 26;
	private static final int ORDER_TYPE_SINGLE = 99;

	/**
	 * The business layer does the HTTP work inside execute tasks and parses the JSON handed over
	 * by Volley replies; one instance per controller.
	 */
	private MyCynerixBusinessImp myCynerixBusinessImp;

	/**
	 * These fields are written by the setters below and read on the handler thread when a reply
	 * arrives. Replacing one while a request is in flight redirects that reply, and clearing it
	 * drops the reply.
	 */
	private MyCynerixControllerCallback myCynerixControllerCallback;
	private MyAoyousSendOldValidateCallback myAoyousSendOldValidateCallback;
	private MyCynerixCouponCallback myCynerixCouponCallback;
	private MyCynerixModifyMobileCallback myCynerixModifyMobileCallback;
	private MyCynerixModifyMobileNoPhoneCallback myCynerixModifyMobileNoPhoneCallback;
	private MyCynerixModifyUserHeadCallback myCynerixModifyUserHeadCallback;
	private MyCynerixModifyUserinfoCallback myCynerixModifyUserinfoCallback;
	private MyCynerixOrderCallback myCynerixOrderCallback;
	private MyCynerixPointCallback myCynerixPointCallback;
	private MyCynerixPointCallbackNew myCynerixPointCallbackNew;
	private OnBoolResultReceived onBoolResultReceived;
	private OnDescriptionReceivedListener onDescriptionReceivedListener;
	private OnMyCynerixAirTicketAndHotelReceived onMyCynerixAirTicketAndHotelReceived;
	private MyCynerixNewCouponCallback onMyCynerixNewCouponCallback;
	private OnMyCynerixOrderDetailReceived onMyCynerixOrderDetailReceived;

	/**
	 * 后台任务：在工作线程执行，返回值作为msg.obj发给Handler
	 */
	private interface BackgroundTask {
		/**
		 * Anything thrown here, including a NullPointerException from a null cynerixApplication,
		 * is caught by execute and reported as a null result.
		 */
		Object run() throws Throwable;
	}

	/**
	 * Field initialisers run inside the constructor, so this binds to the constructing thread's
	 * Looper. A plain worker thread has no Looper, so replies then go to the main thread instead.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Casts are unchecked. A null result reaches the callback as null, except in the two
			// Boolean branches, which turn null into false instead of failing on unboxing.
			switch (msg.what) {
			case MSG_MEMBER_LOGIN:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedMemberLogin((String) msg.obj);
				}
				break;
			case MSG_CHANGE_PASSWORD:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedChangePassword((String) msg.obj);
				}
				break;
			case MSG_MEMBER_REGISTER:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedMemberRegister((String) msg.obj);
				}
				break;
			case MSG_FORGET_PASSWORD:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedForgetPassword((String) msg.obj);
				}
				break;
			case MSG_GET_VALIDATE_CODE:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedGetValidateCode((String) msg.obj);
				}
				break;
			case MSG_CHECK_VALIDATE_CODE:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedCheckValidateCode((String) msg.obj);
				}
				break;
			case MSG_CHECK_MOBILE_REGISTER:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedCheckMobileHasRegister((String) msg.obj);
				}
				break;
			case MSG_CHECK_EMAIL_REGISTER:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedCheckEmailHasRegister((String) msg.obj);
				}
				break;
			case MSG_MEMBER_INFO:
				if (myCynerixControllerCallback != null) {
					myCynerixControllerCallback.onReceivedMemberInfo((MemberVo) msg.obj);
				}
				break;
			case MSG_MEMBER_UPDATE_INFO:
				if (myCynerixControllerCallback != null) {
					// 业务层返回"提示信息,是否成功"
					String result = (String) msg.obj;
					boolean succeed = false;
					String errorMsg = result;
					if (result != null) {
						// The last comma splits message from flag, so commas inside the message
						// survive. For "Saved,true" the index is 5, giving succeed true and
						// message "Saved". For "a,b,false" the message is "a,b" and succeed is
						// false. With no comma, the whole string is the message and succeed is
						// false; null gives false and null.
						int index = result.lastIndexOf(',');
						if (index >= 0) {
							// parseBoolean ignores case and yields false for anything other than
							// "true", so " TRUE " after trim counts as success but "1" does not.
							succeed = Boolean.parseBoolean(result.substring(index + 1).trim());
							errorMsg = result.substring(0, index);
						}
					}
					myCynerixControllerCallback.onReceivedMemberUpdateInfo(succeed, errorMsg);
				}
				break;
			case MSG_OLD_MOBILE_VALIDATE_CODE:
				if (myAoyousSendOldValidateCallback != null) {
					myAoyousSendOldValidateCallback.onReceivedOldMobileValidateCode((String) msg.obj);
				}
				break;
			case MSG_MODIFY_MOBILE:
				if (myCynerixModifyMobileCallback != null) {
					myCynerixModifyMobileCallback.onReceivedModifyMobile((String) msg.obj);
				}
				break;
			case MSG_MODIFY_MOBILE_NO_PHONE:
				if (myCynerixModifyMobileNoPhoneCallback != null) {
					myCynerixModifyMobileNoPhoneCallback.onReceivedModifyMobileNoPhone((String) msg.obj);
				}
				break;
			case MSG_MODIFY_USER_HEAD:
				if (myCynerixModifyUserHeadCallback != null) {
					// A failed upload posts null, which is reported as false here.
					myCynerixModifyUserHeadCallback.onReceivedModifyUserHead(msg.obj != null ? (Boolean) msg.obj : Boolean.FALSE);
				}
				break;
			case MSG_MODIFY_USER_INFO:
				if (myCynerixModifyUserinfoCallback != null) {
					myCynerixModifyUserinfoCallback.onReceivedModifyUserInfo((String) msg.obj);
				}
				break;
			case MSG_POINT_INFO:
				if (myCynerixPointCallback != null) {
					// arg1 holds the coupon count that getMyPointInfo_New stores next to the point
					// object; it is 0 whenever that count was not fetched.
					myCynerixPointCallback.onReceivedMyPointInfo((MemberPointVo) msg.obj, msg.arg1);
				}
				break;
			case MSG_POINT_DETAIL:
				if (myCynerixPointCallback != null) {
					myCynerixPointCallback.onReceivedMyPointDetail((MemberPointVo) msg.obj);
				}
				break;
			case MSG_POINT_DETAIL_NEW:
				if (myCynerixPointCallbackNew != null) {
					myCynerixPointCallbackNew.onReceivedMyPointInfo((MemberPointListVo) msg.obj);
				}
				break;
			case MSG_COUPON_LIST:
				if (myCynerixCouponCallback != null) {
					myCynerixCouponCallback.onReceivedCouponlist((List<MemberCouponVo>) msg.obj);
				}
				break;
			case MSG_ADD_COUPON:
				if (myCynerixCouponCallback != null) {
					myCynerixCouponCallback.onReceivedAddCoupon((String) msg.obj);
				}
				break;
			case MSG_COUPON_VALID_LIST:
				if (myCynerixCouponCallback != null) {
					// requestCoupon returns an empty list rather than null when there is nothing
					// to merge, so null here means the task threw.
					myCynerixCouponCallback.onReceiverCouponValidlist((List<VoucherVo>) msg.obj);
				}
				break;
			case MSG_COUPON_BINDING:
				if (onMyCynerixNewCouponCallback != null) {
					onMyCynerixNewCouponCallback.onReceivedBindingCoupon((CouponNewBean) msg.obj);
				}
				break;
			case MSG_COUPON_FIND_ALL:
				if (onMyCynerixNewCouponCallback != null) {
					onMyCynerixNewCouponCallback.onReceivedAllCoupon((List<CouponNewBean>) msg.obj);
				}
				break;
			case MSG_COUPON_FIND_ITEM:
				if (onMyCynerixNewCouponCallback != null) {
					onMyCynerixNewCouponCallback.onReceivedItemCoupon((CouponNewBean) msg.obj);
				}
				break;
			case MSG_ORDER_LIST_NEW:
				if (myCynerixOrderCallback != null) {
					myCynerixOrderCallback.onOrderListNewReceived((OrderListVo_New) msg.obj);
				}
				break;
			case MSG_ORDER_DETAIL:
				if (onMyCynerixOrderDetailReceived != null) {
					onMyCynerixOrderDetailReceived.onReceived((OrderDetailVo) msg.obj);
				}
				break;
			case MSG_AIR_TICKET_AND_HOTEL:
				if (onMyCynerixAirTicketAndHotelReceived != null) {
					onMyCynerixAirTicketAndHotelReceived.onReceived((OrderAirTicketAndHotelVo) msg.obj);
				}
				break;
			case MSG_CANCEL_ORDER:
				if (onBoolResultReceived != null) {
					// A null from a failed cancel counts as false, the same as a refused cancel.
					onBoolResultReceived.onReceived(msg.obj != null && (Boolean) msg.obj);
				}
				break;
			case MSG_CYNERIX_INFORM:
				if (onDescriptionReceivedListener != null) {
					onDescriptionReceivedListener.onReceived((DescriptionVo) msg.obj);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The Handler field is already bound by the time this body runs. The business object is not
	 * shared between controllers.
	 */
	public MyCynerixControllerImp(Context context) {
		super(context);
		myCynerixBusinessImp = new MyCynerixBusinessImp();
	}

	/**
	 * 在工作线程执行业务请求，异常时结果为null
	 */
	private void execute(final int what, final BackgroundTask task) {
		// Each call starts its own unpooled thread. The message is sent whether or not the task
		// threw, so every call produces exactly one handler message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = task.run();
				} catch (Throwable e) {
					// 超时、网络错误等业务层异常都按无结果处理
					e.printStackTrace();
				}
				// obtainMessage takes a Message from the shared pool and sets what and obj in one
				// step.
				Message msg = handler.obtainMessage(what, result);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 业务层没有同步方法的请求：走Volley，成功时由parser解析，失败时发null
	 */
	private void volleyRequest(final int what, String url, JSONObject param, final VolleyParser parser) {
		LogTools.e(this, url + " param:" + param);
		// Unlike execute tasks, this runs on the calling thread, so a null cynerixApplication or
		// context throws here instead of becoming a null reply. Both exist only when the
		// constructor received a context tied to CynerixApplication.
		VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), url, param,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Object result = null;
						try {
							// A reply that does not parse becomes a null result, exactly like a
							// network failure.
							result = parser.parse(response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						handler.sendMessage(handler.obtainMessage(what, result));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The shared error helper shows the problem to the user first; the page
						// then still gets its null reply, so loading states can end.
						VolleyErrorHelper.onErrResponse(error, context);
						handler.sendMessage(handler.obtainMessage(what, null));
					}
				});
		cynerixApplication.addToRequestQueue(request, context.getClass().getName());
	}

	private interface VolleyParser {
		Object parse(JSONObject response) throws JSONException;
	}

	/**
	 * Returns "0" when there is no application or no user agent. Requests built from it are still
	 * sent, using that id.
	 */
	private String getMemberId() {
		if (cynerixApplication != null && cynerixApplication.getUserAgent() != null) {
			return cynerixApplication.getUserAgent().getUserId();
		}
		return "0";
	}

	// ---------------- 注册、登录、密码 ----------------

	/**
	 * 会员注册（旧接口）
	 */
	public void memberRegister(final MemberVo memberVo) {
		execute(MSG_MEMBER_REGISTER, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberRegister(cynerixApplication.getHeaders(), memberVo);
			}
		});
	}

	/**
	 * 会员注册（api35），成功返回"0"
	 */
	public void memberRegister_New(final MemberVo memberVo) {
		execute(MSG_MEMBER_REGISTER, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberRegister_New(cynerixApplication.getHeaders(), memberVo);
			}
		});
	}

	/**
	 * 非会员下单时的快速注册
	 */
	public void nonMemberRegister(final MemberVo memberVo) {
		// All three register methods post under the same code, so the page receives each one
		// through onReceivedMemberRegister and cannot tell them apart from the reply alone.
		execute(MSG_MEMBER_REGISTER, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.nonMemberRegister(cynerixApplication.getHeaders(), memberVo);
			}
		});
	}

	/**
	 * 邮箱是否已注册
	 */
	public void checkEmailHasRegister(final String email) {
		execute(MSG_CHECK_EMAIL_REGISTER, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.checkEmailHasRegister(cynerixApplication.getHeaders(), email);
			}
		});
	}

	/**
	 * 手机号是否已注册，返回Data字符串
	 */
	public void checkMobileHasRegister(String mobile) {
		JSONObject param = new JSONObject();
		// With a non-null key and a String value, put does not fail, so the catch only satisfies
		// the checked exception.
		try {
			param.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyRequest(MSG_CHECK_MOBILE_REGISTER, WebServiceConf.URL_CHECK_PHONE, param, new VolleyParser() {
			@Override
			public Object parse(JSONObject response) {
				return myCynerixBusinessImp.checkMobileHasRegister(response);
			}
		});
	}

	public void checkMobileHasRegister_New(String mobile) {
		// Delegates unchanged, so both names send the same Volley request and reply through
		// onReceivedCheckMobileHasRegister.
		checkMobileHasRegister(mobile);
	}

	/**
	 * 发送短信验证码（旧接口）
	 */
	public void sendValidateCode(final String mobile) {
		// sendValidateCode, sendValidateCode_New and sendValidateCode_Forget_New share one code
		// and therefore the onReceivedGetValidateCode callback.
		execute(MSG_GET_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.sendVaildateCode(cynerixApplication.getHeaders(), mobile);
			}
		});
	}

	public void sendValidateCode_New(final String mobile) {
		execute(MSG_GET_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.sendVaildateCode_New(cynerixApplication.getHeaders(), mobile);
			}
		});
	}

	/**
	 * 找回密码时发送验证码，结果码转成字符串回调
	 */
	public void sendValidateCode_Forget_New(final String mobile) {
		execute(MSG_GET_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// The handler casts this code's object to String, hence String.valueOf. If the
				// business call throws, the reply is null, not the text "null".
				return String.valueOf(myCynerixBusinessImp.sendVaildateCode_Forget(cynerixApplication.getHeaders(), mobile));
			}
		});
	}

	/**
	 * 修改手机号第一步：给原手机发验证码
	 */
	public void sendValidateCodeToOldMobile_New(final String mobile) {
		// This step uses its own code and callback field, so it does not collide with the other
		// validate-code replies.
		execute(MSG_OLD_MOBILE_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.sendVaildateCodeToOldMobile(cynerixApplication.getHeaders(), mobile);
			}
		});
	}

	/**
	 * checkValidateCode and checkValidateCode_New both reply through onReceivedCheckValidateCode.
	 */
	public void checkValidateCode(final String mobile, final String validateCode) {
		execute(MSG_CHECK_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.checkValidateCode(cynerixApplication.getHeaders(), mobile, validateCode);
			}
		});
	}

	public void checkValidateCode_New(final String mobile, final String validateCode) {
		execute(MSG_CHECK_VALIDATE_CODE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.checkValidateCode_New(cynerixApplication.getHeaders(), mobile, validateCode);
			}
		});
	}

	/**
	 * Both password-change variants post the business result under MSG_CHANGE_PASSWORD.
	 */
	public void memberChangePassword(final String oldPassword, final String newPassword) {
		execute(MSG_CHANGE_PASSWORD, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberChangePassword(cynerixApplication.getHeaders(), oldPassword, newPassword);
			}
		});
	}

	public void memberChangePassword_New(final String oldPassword, final String newPassword) {
		execute(MSG_CHANGE_PASSWORD, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberChangePassword_New(cynerixApplication.getHeaders(), oldPassword, newPassword);
			}
		});
	}

	/**
	 * 通过手机验证码重置密码
	 */
	public void memberForgetPassword(final MemberVo memberVo, final String code) {
		// Both reset variants send the member object together with the SMS code and reply on
		// MSG_FORGET_PASSWORD.
		execute(MSG_FORGET_PASSWORD, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberGetPasswordByMobile(cynerixApplication.getHeaders(), memberVo, code);
			}
		});
	}

	public void memberForgetPassword_New01(final MemberVo memberVo, final String code) {
		execute(MSG_FORGET_PASSWORD, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberGetPasswordByMobile_New(cynerixApplication.getHeaders(), memberVo, code);
			}
		});
	}

	// ---------------- 个人资料 ----------------

	/**
	 * 修改手机号：原手机和新手机的验证码都要提交
	 */
	public void modifyMemberMobile_New(final String oldMobile, final String oldMobileVerifyCode,
			final String newMobile, final String newVerifyCode) {
		// All four values go to a single business call. The reply comes back through the
		// MyCynerixModifyMobileCallback field.
		execute(MSG_MODIFY_MOBILE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.modifyMemberMobile(cynerixApplication.getHeaders(), oldMobile,
						oldMobileVerifyCode, newMobile, newVerifyCode);
			}
		});
	}

	/**
	 * 原来没有绑定手机的会员绑定新手机
	 */
	public void modifyMemberMobile_NoPhone(final String newMobile, final String newVerifyCode) {
		execute(MSG_MODIFY_MOBILE_NO_PHONE, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// Reuses modifyMemberMobile with empty strings for the old mobile and its code.
				// The reply arrives on a separate code and callback from modifyMemberMobile_New.
				return myCynerixBusinessImp.modifyMemberMobile(cynerixApplication.getHeaders(), "", "",
						newMobile, newVerifyCode);
			}
		});
	}

	/**
	 * 上传头像（Base64字符串）
	 */
	public void modifyMemebrHeadInfo(String headPicture) {
		JSONObject param = new JSONObject();
		try {
			// The id comes from getMemberId, so without a logged-in user agent the picture is sent
			// under "0".
			param.put("cyneRixID", getMemberId());
			param.put("headPicture", headPicture);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyRequest(MSG_MODIFY_USER_HEAD, WebServiceConf.URL_UP_PIC_TO_NET, param, new VolleyParser() {
			@Override
			public Object parse(JSONObject response) throws JSONException {
				// Success needs ReturnCode 0 and Data true. {ReturnCode:0,Data:true} gives true,
				// while {ReturnCode:0} gives false because Data defaults to false. A missing
				// ReturnCode throws JSONException, becomes null, and the handler reports it as
				// false.
				return response.getInt("ReturnCode") == 0 && response.optBoolean("Data", false);
			}
		});
	}

	/**
	 * Replies as a plain String through onReceivedModifyUserInfo. updateMemberInfo, by contrast,
	 * uses the code whose reply the handler splits into flag and message.
	 */
	public void modifyMemebrInfo(final MemberVo memberVo) {
		execute(MSG_MODIFY_USER_INFO, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.modifyMemebrInfo(cynerixApplication.getHeaders(), memberVo);
			}
		});
	}

	/**
	 * The business layer is expected to return "message,flag" text, which the
	 * MSG_MEMBER_UPDATE_INFO branch splits.
	 */
	public void updateMemberInfo(final MemberVo memberVo) {
		execute(MSG_MEMBER_UPDATE_INFO, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.updateMemberInfo(cynerixApplication.getHeaders(), memberVo);
			}
		});
	}

	/**
	 * 取会员信息（业务层保存到本地），取到后以登录结果"1"通知页面刷新，否则"0"
	 */
	public void getMemberInfo_New(int memberId) {
		// Posts under the login code, so pages get the result through onReceivedMemberLogin. A
		// thrown error yields null rather than "0".
		execute(MSG_MEMBER_LOGIN, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				MemberVo_New memberVo = myCynerixBusinessImp.getMemberInfo_New(cynerixApplication.getHeaders());
				return memberVo != null ? "1" : "0";
			}
		});
	}

	// ---------------- 积分 ----------------

	/**
	 * 积分信息，arg1带会员电子券数量
	 */
	public void getMyPointInfo_New() {
		// This uses its own thread instead of execute because the reply carries two values. Both
		// calls share one try block: if the point call throws, the count is never fetched and
		// stays 0. If only the count call throws, the point data is still sent.
		new Thread(new Runnable() {
			@Override
			public void run() {
				MemberPointVo pointVo = null;
				int couponCount = 0;
				try {
					pointVo = myCynerixBusinessImp.getMemberPointInfo(cynerixApplication.getHeaders());
					couponCount = myCynerixBusinessImp.getMemberCouponCount(cynerixApplication.getHeaders());
				} catch (Throwable e) {
					e.printStackTrace();
				}
				Message msg = handler.obtainMessage(MSG_POINT_INFO, pointVo);
				msg.arg1 = couponCount;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * pageIndex and pageSize are passed straight to the business call.
	 */
	public void getMyPointDetailList(final int pageIndex, final int pageSize) {
		execute(MSG_POINT_DETAIL, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.getMemberPointDetail(cynerixApplication.getHeaders(), pageIndex, pageSize);
			}
		});
	}

	/**
	 * 新积分明细：接口一次返回全部数据，分页参数不用
	 */
	public void getMyPointDetailList_New(int pageIndex, int pageSize) {
		execute(MSG_POINT_DETAIL_NEW, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.getMemberPointDetail_New(cynerixApplication.getHeaders());
			}
		});
	}

	// ---------------- 优惠券 ----------------

	public void getCouponlist(final int pageIndex, final int pageSize) {
		// The reply is the business layer's list, cast to List<MemberCouponVo> in the handler.
		execute(MSG_COUPON_LIST, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.getMemberCouponList(cynerixApplication.getHeaders(), pageIndex, pageSize);
			}
		});
	}

	/**
	 * The coupon code goes to the business layer, and its String reply reaches
	 * onReceivedAddCoupon.
	 */
	public void addCoupon(final String couponCode) {
		execute(MSG_ADD_COUPON, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.memberAddCoupon(cynerixApplication.getHeaders(), couponCode);
			}
		});
	}

	/**
	 * 取这些订单可用的优惠券，合并后回调
	 */
	public void requestCoupon(final List<Integer> orderIds) {
		execute(MSG_COUPON_VALID_LIST, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// Orders are queried one after another on this worker thread. A throw on any order
				// aborts the loop, so the reply becomes null rather than a partial list. Null ids
				// and null lists are skipped, and a null or empty id list yields an empty list.
				List<VoucherVo> all = new ArrayList<VoucherVo>();
				if (orderIds != null) {
					for (Integer orderId : orderIds) {
						if (orderId == null) {
							continue;
						}
						List<VoucherVo> list = myCynerixBusinessImp.getMemberVocherByOrderId(cynerixApplication.getHeaders(), orderId);
						if (list != null) {
							all.addAll(list);
						}
					}
				}
				return all;
			}
		});
	}

	/**
	 * 新电子券：会员全部电子券
	 */
	public void requestConponFindAll() {
		JSONObject param = new JSONObject();
		try {
			param.put("MemberId", getMemberId());
			// A fixed first page of up to 100 coupons; further pages are never requested by this
			// method.
			param.put("PageNumber", 1);
			param.put("PageRows", 100);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyRequest(MSG_COUPON_FIND_ALL, WebServiceConf.URL_GET_COUPONDETAIL_INFO, param, new VolleyParser() {
			@Override
			public Object parse(JSONObject response) {
				return myCynerixBusinessImp.getCouponFindAll(response);
			}
		});
	}

	/**
	 * 新电子券：用券号绑定到当前会员
	 */
	public void requestConponBinding(String couponNo) {
		JSONObject param = new JSONObject();
		try {
			param.put("MemberID", getMemberId());
			param.put("CouponNo", couponNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyRequest(MSG_COUPON_BINDING, WebServiceConf.URL_ADD_coupon, param, new VolleyParser() {
			@Override
			public Object parse(JSONObject response) {
				// The bind reply goes through the same single-coupon parser as
				// requestCouponFindItem, which matches the CouponNewBean cast in the
				// MSG_COUPON_BINDING branch.
				return myCynerixBusinessImp.getCouponFindItem(response);
			}
		});
	}

	/**
	 * 新电子券：单张券详情（含可用产品），按出发城市筛选
	 */
	public void requestCouponFindItem(String couponPassword, int departCityID) {
		JSONObject param = new JSONObject();
		try {
			param.put("MemberId", getMemberId());
			// The couponPassword argument is sent under the CouponId key.
			param.put("CouponId", couponPassword);
			param.put("DepartCityID", departCityID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyRequest(MSG_COUPON_FIND_ITEM, WebServiceConf.URL_COUPON_DETAIL_BYID, param, new VolleyParser() {
			@Override
			public Object parse(JSONObject response) {
				return myCynerixBusinessImp.getCouponFindItem(response);
			}
		});
	}

	// ---------------- 订单 ----------------

	public void getMyOrderList_New(final MyCynerixOrderParam param) {
		execute(MSG_ORDER_LIST_NEW, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.getOrderList_New(cynerixApplication.getHeaders(), param);
			}
		});
	}

	/**
	 * 订单详情，按订单类型选接口
	 */
	public void getOrderDetail(final MyCynerixOrderParam param) {
		execute(MSG_ORDER_DETAIL, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// For example, getOrderType() 1 selects the air-ticket detail, 99 the
				// single-product detail, and 5 falls to the tour detail. A null param throws
				// inside the task and gives a null reply.
				switch (param.getOrderType()) {
				case ORDER_TYPE_AIR:
					return myCynerixBusinessImp.getAirTicketOrderDetail(cynerixApplication.getHeaders(), param);
				case ORDER_TYPE_TICKET:
					return myCynerixBusinessImp.getTicketOrderDetail(cynerixApplication.getHeaders(), param);
				case ORDER_TYPE_SINGLE:
					return myCynerixBusinessImp.getSingleProductOrderDetail(cynerixApplication.getHeaders(), param);
				default:
					return myCynerixBusinessImp.getTourOrderDetail(cynerixApplication.getHeaders(), param);
				}
			}
		});
	}

	/**
	 * Same call as the type-1 branch of getOrderDetail but without checking the type. It replies
	 * on the same code and callback.
	 */
	public void getAirTicketOrderDetail(final MyCynerixOrderParam param) {
		execute(MSG_ORDER_DETAIL, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				return myCynerixBusinessImp.getAirTicketOrderDetail(cynerixApplication.getHeaders(), param);
			}
		});
	}

	/**
	 * 自由行订单里的机票和酒店
	 */
	public void getAirTicketAndHotel(final MyCynerixOrderParam param) {
		execute(MSG_AIR_TICKET_AND_HOTEL, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// The result reaches a callback separate from order detail, cast to
				// OrderAirTicketAndHotelVo.
				return myCynerixBusinessImp.getAirTicketOrHotelOrderDetail(cynerixApplication.getHeaders(), param);
			}
		});
	}

	public void setCancelOrder(final MyCynerixOrderParam param) {
		execute(MSG_CANCEL_ORDER, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// The business result is passed unchanged; the handler treats it as a Boolean,
				// with null counting as false.
				return myCynerixBusinessImp.cancelOrder(cynerixApplication.getHeaders(), param);
			}
		});
	}

	/**
	 * 分享时的公告说明
	 */
	public void getCynerixInform() {
		execute(MSG_CYNERIX_INFORM, new BackgroundTask() {
			@Override
			public Object run() throws Throwable {
				// The result is cast to DescriptionVo and handed to onDescriptionReceivedListener.
				return myCynerixBusinessImp.getCynerixInform(cynerixApplication.getHeaders());
			}
		});
	}

	// ---------------- 回调设置 ----------------

	public void setMyCynerixControllerCallback(MyCynerixControllerCallback myCynerixControllerCallback) {
		// Setters only store the reference. Because the handler reads the field when a reply
		// arrives, a callback set after sending but before the reply still receives it.
		this.myCynerixControllerCallback = myCynerixControllerCallback;
	}

	public void setMyAoyousSendOldValidateCallback(MyAoyousSendOldValidateCallback myAoyousSendOldValidateCallback) {
		this.myAoyousSendOldValidateCallback = myAoyousSendOldValidateCallback;
	}

	public void setMyCynerixCouponCallback(MyCynerixCouponCallback myCynerixCouponCallback) {
		this.myCynerixCouponCallback = myCynerixCouponCallback;
	}

	public void setMyCynerixModifyMobileCallback(MyCynerixModifyMobileCallback myCynerixModifyMobileCallback) {
		this.myCynerixModifyMobileCallback = myCynerixModifyMobileCallback;
	}

	public void setMyCynerixModifyMobileNoPhoneCallback(MyCynerixModifyMobileNoPhoneCallback myCynerixModifyMobileNoPhoneCallback) {
		this.myCynerixModifyMobileNoPhoneCallback = myCynerixModifyMobileNoPhoneCallback;
	}

	public void setMyCynerixModifyUserHeadCallback(MyCynerixModifyUserHeadCallback myCynerixModifyUserHeadCallback) {
		this.myCynerixModifyUserHeadCallback = myCynerixModifyUserHeadCallback;
	}

	public void setMyCynerixModifyUserinfoCallback(MyCynerixModifyUserinfoCallback myCynerixModifyUserinfoCallback) {
		this.myCynerixModifyUserinfoCallback = myCynerixModifyUserinfoCallback;
	}

	public void setMyCynerixOrderCallback(MyCynerixOrderCallback myCynerixOrderCallback) {
		this.myCynerixOrderCallback = myCynerixOrderCallback;
	}

	public void setMyCynerixPointCallback(MyCynerixPointCallback myCynerixPointCallback) {
		this.myCynerixPointCallback = myCynerixPointCallback;
	}

	public void setMyCynerixPointCallbackNew(MyCynerixPointCallbackNew myCynerixPointCallbackNew) {
		this.myCynerixPointCallbackNew = myCynerixPointCallbackNew;
	}

	public void setOnBoolResultReceived(OnBoolResultReceived onBoolResultReceived) {
		this.onBoolResultReceived = onBoolResultReceived;
	}

	public void setOnDescriptionReceivedListener(OnDescriptionReceivedListener onDescriptionReceivedListener) {
		this.onDescriptionReceivedListener = onDescriptionReceivedListener;
	}

	public void setOnMyCynerixAirTicketAndHotelReceived(OnMyCynerixAirTicketAndHotelReceived onMyCynerixAirTicketAndHotelReceived) {
		this.onMyCynerixAirTicketAndHotelReceived = onMyCynerixAirTicketAndHotelReceived;
	}

	public void setOnMyCynerixNewCouponCallback(MyCynerixNewCouponCallback onMyCynerixNewCouponCallback) {
		this.onMyCynerixNewCouponCallback = onMyCynerixNewCouponCallback;
	}

	public void setOnMyCynerixOrderDetailReceived(OnMyCynerixOrderDetailReceived onMyCynerixOrderDetailReceived) {
		this.onMyCynerixOrderDetailReceived = onMyCynerixOrderDetailReceived;
	}
}
