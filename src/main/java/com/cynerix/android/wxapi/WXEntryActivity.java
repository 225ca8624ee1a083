/*
 * Receives WeChat SDK responses and, after handling one, finishes itself. An approved
 * authorization is exchanged over HTTP for a token whose unionid is stored. The unionid is then
 * bound to the stored account when Constants.isOfflineMode is set, or used to log in when
 * Constants.isFirstLaunch is set; otherwise a failure toast is shown. Login checks the unionid
 * with the server, then caches the member and stores their details, or opens phone-number binding
 * for an unknown unionid. Mini-program replies pass their extMsg to PaymentMainActivity.blankText.
 * Static instances of the login, account-safety and payment screens are read or written directly.
 */
package com.cynerix.android.wxapi;

import app.cache.DBCacheEntry;
import app.cache.DbCacheManager;

import android.content.Intent;
import android.os.Bundle;

import callback.JsonCallback;
import app.common.PreferenceStore;

import com.cynerix.android.AnimIds;
import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.regist.MyCynerixBindPhoneNumActivity;
import com.cynerix.android.view.myaoyou.setting.MyCynerixAccountSafeActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.okhttp.HttpClientManager;
import com.cynerix.lib_base.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{

	/**
	 * Created in onCreate. onNewIntent also uses it, so it depends on onCreate having run first.
	 */
	private IWXAPI api;
	/**
	 * Set to the newest instance in each onCreate and never cleared in this class.
	 */
	public static WXEntryActivity getWXEntryActivity;
    /**
     * userID and uesr_phone are read once in onCreate, with defaults "0" and "", and are used only
     * by bindWeChat.
     */
    private String userID;
    private String uesr_phone;
	protected PreferenceStore sharePreferenceHelper;
	protected CynerixApplication cynerixApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, Settings.weixinAppID);

        api.handleIntent(getIntent(), this);

		sharePreferenceHelper = new PreferenceStore(this);
		cynerixApplication = (CynerixApplication)this.getApplication();
		userID = sharePreferenceHelper.getString2("user_id","0");
		uesr_phone = sharePreferenceHelper.getString2("user_phone","");

		getWXEntryActivity = this;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent in step with the latest reply when this activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 这是微信回调我们的代码，在此我们判断微信登录还是微信分享
		resp.getType();
		// For an authorization reply, only an ERR_OK SendAuth.Resp goes on to the token exchange.
		// Every other outcome calls cancelAutoDismiss on the login screen's loading dialog, when
		// both exist, and finishes.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
  
			        if (resp instanceof SendAuth.Resp) {  
			            //获取微信传回的code  
						String code = ((SendAuth.Resp)resp).code;
			            getAccessToken(code); 
			          
			        }else{  
			          
			        	if(MyCynerixLoginActivity.instance!=null&&MyCynerixLoginActivity.instance.cynerixLoadingDialog!=null){
							MyCynerixLoginActivity.instance.cynerixLoadingDialog.cancelAutoDismiss();
						}
				       finish();  
			    }  
			} else {
				if(MyCynerixLoginActivity.instance!=null&&MyCynerixLoginActivity.instance.cynerixLoadingDialog!=null){
					MyCynerixLoginActivity.instance.cynerixLoadingDialog.cancelAutoDismiss();
				}
				finish();
			}
		}

		else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //小程序回调
			// The type check above makes this cast match the reply class. extMsg is handed over
			// through a static field.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			PaymentMainActivity.blankText = launchMiniProResp.extMsg;
			finish();
		}else{
			finish();
		}

	}
	
	private void getAccessToken(String code) {

		StringBuffer loginUrl = new StringBuffer();
	    // Exchanges the one-time authorization code for an access token. The JSON response
	    // supplies access_token, openid and unionid.
	    loginUrl.append("https://api.weixin.qq.com/sns/oauth2/access_token")
	      .append("?appid=")
	      .append(Settings.weixinAppID)
	      .append("&secret=")
	      .append("")
	      .append("&code=")
	      .append(code)
	      .append("&grant_type=authorization_code");
		HttpClientManager.ResultCallback<String> loadUserInfoCallback = new HttpClientManager.ResultCallback<String>() {

			@Override
			public void onSuccess(String response) {
				// optString gives "" for a missing key, while a body that is not JSON leaves all
				// three null. In either case the unionid is still stored and passed on below.
				String access_token=null,openid=null,unionid=null;
				JSONObject json;
				try {
					json = new JSONObject(response);
					access_token = json.optString("access_token");
					openid = json.optString("openid");
					unionid = json.optString("unionid");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				sharePreferenceHelper.putString("wechat_unionid",unionid);
				// Offline mode binds the unionid to the signed-in account. Otherwise first launch
				// logs in with it, and any other state shows a failure toast and finishes.
				if (Constants.isOfflineMode) {
					bindWeChat(unionid);
				} else {
					if (Constants.isFirstLaunch) {
						weChatLogin(unionid);
					} else {
						ToastUtil.showTextToast(WXEntryActivity.this, "登录失败");
						finish();
					}
				}
			}

			@Override
			public void onFailure(Exception e) {
				ToastUtil.showTextToast(WXEntryActivity.this, "登录失败");
				finish();
			}
		};
	    	 
		// If request throws IllegalAccessException, only the stack trace is printed, no callback
		// runs and the activity stays open.
		try { HttpClientManager.request(loginUrl.toString(), loadUserInfoCallback); } catch (IllegalAccessException e) { e.printStackTrace(); }

	}
	
	/**
	 * Asks the server whether this unionid, sent as ThirdpartyOpenID with Typecode 4, belongs to a
	 * member.
	 */
	private void weChatLogin(String unionid){

        String URL = "/api40/CrmMember/ValidThirdpartyLoginInfo";
        JSONObject json = new JSONObject();
        try {
            json.put("ThirdpartyOpenID", unionid);
            json.put("ThirdpartyID", "aoyoucom");
            json.put("Typecode", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHelper volleyHelper = new VolleyHelper(this);
        volleyHelper.run(URL, json, new JsonCallback() {

            @Override
            public void callback(JSONObject response) throws JSONException {
                if (response.getInt("ReturnCode") == 0) {

                    JSONObject data = response.optJSONObject("Data");
                    if (data!=null) {
                        boolean isSuccess = data.optBoolean("IsSuccess");
                        String memberID = data.optString("MemberID");
                        String Mobile = data.optString("Mobile");
						String username = data.optString("Name");

						// IsSuccess true means a known member: memberID is cached under MYAOYOU /
						// MYAOYOU_LOGIN and their details are fetched. IsSuccess false opens the
						// phone-number binding screen instead.
						if (isSuccess){
                            //缓存用户登录信息
                            DbCacheManager dbCacheManager = new DbCacheManager(WXEntryActivity.this);
                            DBCacheEntry entry = new DBCacheEntry();
                            entry.setCacheType( DBCacheType.MYAOYOU.getCode());
                            entry.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
                            entry.setCacheValue(memberID);
                            dbCacheManager.save( entry);

							JSONObject json = new JSONObject();
							try {
								json.put("memberID", memberID);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							VolleyHelper volleyHelper = new VolleyHelper(WXEntryActivity.this);
							// finish() below is called without waiting for this request, so its
							// callback may run after the activity has finished. It only touches
							// fields and static references.
							volleyHelper.run("/api40/MyAccount/GetMemberInfo", json, new JsonCallback(){

								@Override
								public void callback(JSONObject response) throws JSONException {
									if (response.optInt("ReturnCode") == 0) {
										JSONObject data = response.optJSONObject("Data");
										if (data != null) {
											// Defaults to "0" when memberId is missing or null in
											// the response.
											String memberId = "0";
											if (!data.isNull("memberId")) {
												memberId = data.getString("memberId");
											}

											// These keys must match those read elsewhere;
											// onCreate, for example, reads user_id and user_phone.
											sharePreferenceHelper.putString("member_id_no_encrypt", memberId);
											sharePreferenceHelper.putString("user_id", memberID);
											sharePreferenceHelper.putString("uesr_name", username);
											sharePreferenceHelper.putString("user_phone", Mobile);
											cynerixApplication.getUserAgent().setUserId(memberID);
											cynerixApplication.refreshHeader();
                                            //刷新登录页界面
                                           if (MyCynerixLoginActivity.instance !=null ){
											// Sets WEB_LOGIN as the login screen's result code and
											// finishes that screen.
											MyCynerixLoginActivity.instance.setResult(RequestCodeEnum.WEB_LOGIN.getCode());
											MyCynerixLoginActivity.instance.finish();
                                              }
										}
									}

								}

								// Errors from the member-info request are ignored, which leaves
								// only the database cache entry written above.
								@Override
								public void errorMeg(String msg) {

								}

							});
						}else {
                            //绑定手机号
							Intent intent=new Intent(WXEntryActivity.this, MyCynerixBindPhoneNumActivity.class);
							startActivity(intent);
						}
						// Both login outcomes finish with the same transition animation as the
						// failure branches.
						finish();
						overridePendingTransition(AnimIds.wx_login_in_anim, AnimIds.wx_login_out_enter);
                    }else {
						ToastUtil.showTextToast(WXEntryActivity.this, "登录失败");
						finish();
						overridePendingTransition(AnimIds.wx_login_in_anim, AnimIds.wx_login_out_enter);
					}

                }else{
					ToastUtil.showTextToast(WXEntryActivity.this, "登录失败");
					finish();
					overridePendingTransition(AnimIds.wx_login_in_anim, AnimIds.wx_login_out_enter);
                }

            }

            @Override
            public void errorMeg(String msg) {
				ToastUtil.showTextToast(WXEntryActivity.this, "登录失败");
				finish();
				overridePendingTransition(AnimIds.wx_login_in_anim, AnimIds.wx_login_out_enter);
            }
        });
    }

	private void bindWeChat(String unionid){

		// Links the unionid to the account given by userID and uesr_phone, both read in onCreate,
		// using TypeCode 4.
		String URL = "/api40/CrmMember/AddMemberThirdpartyLoginInfo";
		JSONObject json = new JSONObject();
		try {
			json.put("MemberId", userID);
			json.put("TypeCode", 4);
			json.put("ThirdpartyOpenID", unionid);
			json.put("ThirdpartyID", "aoyoucom");
			json.put("Mobile", uesr_phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		VolleyHelper volleyHelper = new VolleyHelper(this);
		volleyHelper.run(URL, json, new JsonCallback() {

			@Override
			public void callback(JSONObject response) {
				try {
					if (response.getInt("ReturnCode") == 0) {

						JSONObject data = response.optJSONObject("Data");

						if (data != null) {
							boolean isSuccess = data.optBoolean("IsSuccess");
							int code = data.optInt("resultCode");
							String ResultDesc = data.optString("ResultDesc");
							Constants.isDebugLog =  isSuccess;
							if(isSuccess){
								if(null != MyCynerixAccountSafeActivity.instance){
									MyCynerixAccountSafeActivity.instance.updateWeChatItem(isSuccess);
								}

								// isShowAd ends false after a success or after a failure whose
								// resultCode is not -1. It is true only for resultCode -1, the one
								// failure case that shows no toast.
								Constants.isShowAd =false;
								ToastUtil.showTextToast(WXEntryActivity.this, "绑定成功");
							}else{
								if(code == -1){
									Constants.isShowAd =true;
								}else{
									Constants.isShowAd =false;
									ToastUtil.showTextToast(WXEntryActivity.this, "绑定失败");
								}
							}

							// Every path in this callback finishes the activity, including a
							// missing ReturnCode, which is caught as a JSONException.
							finish();
						} else {
							ToastUtil.showTextToast(WXEntryActivity.this, "绑定失败");
							finish();
						}

					} else {
						ToastUtil.showTextToast(WXEntryActivity.this, "绑定失败");
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showTextToast(WXEntryActivity.this, "绑定失败");
					finish();
				}

			}

			@Override
			public void errorMeg(String msg) {
				ToastUtil.showTextToast(WXEntryActivity.this, "绑定失败");
				finish();
			}

		});
	}

}
