/*
 * Settings hub that opens two web pages and WeChat, moves to the settings, guide, feedback, about
 * and store screens, checks for a newer app version, clears caches and logs the user out. The
 * static Constants.UPDATE flag gates version checks: goCheckUpdate asks CommonControllerImp for
 * the latest version only while the flag is "1" and then sets it to "0". bindViews and the buttons
 * of either version dialog set it back to "1". The controller answers through the callback
 * registered in bindViews, which feeds checkVersion and clears isDownloading when a download
 * stops. Logout, from the popup or from a result of the user-info screen, clears the stored
 * profile and local message history and finishes the activity.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.CommonControllerCallback;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.dao.imp.ManagerMessageDaoImp;
import com.cynerix.android.dao.imp.ManagerSettingsDaoImp;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.util.CacheUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.cynerix.aoyouframework.widget.CynerixMoreSettingDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能详述：主页面
 */
public class MyCynerixMoreIndexNewActivity extends BaseActivity {
	private CommonControllerImp commonControllerImp;

	private View popupWindowView;
	private PopupWindow popupWindow;
	private IWXAPI api;

	private TextView versionTextView;
	private Button weixinButton;
	private Button sinaButton;
	private Button cynerixButton;
	private Button confirmButton;
	private Button cancleButton;
	private RelativeLayout myaoyou_home_logout_btn;
	RelativeLayout user_info_layout;
	
	private String versionName;
	/**
	 * Set when a download starts and cleared only by onReceivedDownloadStopped(true), so repeated
	 * taps on the update button do not start a second download.
	 */
	private boolean isDownloading = false;

	/************************************ init methods **************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaoyou_more_index_new);
		if (baseTitleText != null) {
			baseTitleText.setText(R.string.more_setting);
		}
		commonControllerImp = new CommonControllerImp(this);
		// Registered with the app id here; the weixin button's dialog later uses this object to
		// test for the app and open it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
		init();
	}

	/**
	 * 功能注释：findViews初始化
	 */
	@Override
	public void findViews() {
		user_info_layout = (RelativeLayout) findViewById(R.id.user_info_layout);
		sinaButton = (Button) findViewById(R.id.sina_btn);
		weixinButton = (Button) findViewById(R.id.weixin_btn);
		cynerixButton = (Button) findViewById(R.id.cynerix_btn);
		versionTextView = (TextView)findViewById(R.id.version_tips);
		myaoyou_home_logout_btn = (RelativeLayout) findViewById(R.id.myaoyou_home_logout_btn);
	}

	/**
	 * 功能注释：bindViews绑定事件
	 */
	@Override
	public void bindViews() {

		// A user id of "0" means no one is logged in (logout sets it to "0"), so the profile row
		// and the logout button are hidden.
		if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
			user_info_layout.setVisibility(View.VISIBLE);
			myaoyou_home_logout_btn.setVisibility(View.VISIBLE);
		}else{
			user_info_layout.setVisibility(View.GONE);
			myaoyou_home_logout_btn.setVisibility(View.GONE);
		}
		user_info_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				Intent i = new Intent(MyCynerixMoreIndexNewActivity.this, MyCynerixUpdateLoginInfoActivity.class);
				// Request code 1 is matched in onActivityResult, where a result code of 1 from
				// this screen logs the user out here as well.
				startActivityForResult(i, 1);
			}
		});
		
		// Re-enables the version check each time the views are bound, so goCheckUpdate can query
		// again.
		Constants.UPDATE = "1";
		// Shows the label saved by the last checkVersion run, or the up-to-date text when none has
		// been saved.
		versionName = Settings.getSharedPreference("versionName", getString(R.string.more_new_version));
		versionTextView.setText(versionName);
		
		sinaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Uri uri = Uri.parse("http://weibo.cn/exampletravel");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		weixinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showDialog(getString(R.string.myaoyou_login_weixin_tips),
						getString(R.string.common_cancel),
						new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						},
						getString(R.string.myaoyou_go_weixin),
						new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// WeChat opens only when it is installed; otherwise a message box
								// says it is missing, and the dialog is dismissed in both cases.
								if (api.isWXAppInstalled()) {
									api.openWXApp();
								}else{
									showDialogBox("手机未安装微信");
								}
								dialog.dismiss();
							}
						}
					);
			}
		});

		cynerixButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Uri uri = Uri.parse("http://m.travel-app.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		commonControllerImp      
				.setCommonControllerCallback(new CommonControllerCallback() {
					@Override
					public void onReceivedLastestVeriosn(VersionVo versionVo) {
						checkVersion(versionVo);
					}

					@Override
					public void onReceivedDownloadStopped(boolean isStopped) {
						if (isStopped) {
							isDownloading = false;
						}
					}
				});
	}
	
	private void checkVersion(final VersionVo versionVo) {
		if (versionVo != null) {
			try {
				// The stored code defaults to -1, so when none is saved any server code of 0 or
				// above counts as newer. For example, stored 12 and server 13 takes the update
				// branch, while 13 against 13 takes the up-to-date branch.
				int versionCode = Settings.getSharedPreferenceAsInt("versionCode", -1);
				int lastestVersion = versionVo.getVersionCode();
				if (lastestVersion > versionCode) {
					versionName = getString(R.string.update_dialog_title) + getString(R.string.common_version) + versionVo.getVersionName();
					// The new label is persisted so bindViews shows it on the next visit.
					Settings.setSharedPreference("versionName", versionName);
					versionTextView.setText(versionName);
					String content;
					if (versionVo.isForceUpdate()) {
						content = getString(R.string.update_dialog_force_update);
					} else {
						content = getString(R.string.update_dialog_content);
					}
					showDialog(content,
							getString(R.string.update_dialog_btn_next_time),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// A forced update leaves the dialog open.
									if (!versionVo.isForceUpdate()) {
										dialog.dismiss();
									}
									// Either way the check is re-enabled so the user can query
									// again.
									Constants.UPDATE = "1";
								}
							},
							getString(R.string.update_dialog_btn_now),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// While a download is running, another tap only shows the
									// downloading notice.
									if (!isDownloading) {
										isDownloading = true;
										// Both branches start the same download; only the optional
										// update closes the dialog, so a forced update keeps it on
										// screen.
										if (versionVo.isForceUpdate()) {
											commonControllerImp
													.downloadAPK(versionVo);
										} else {
											commonControllerImp
													.downloadAPK(versionVo);
											dialog.dismiss();
										}
										showDialogBox(getString(R.string.update_dialog_tips));
									} else {
										showDialogBox(getString(R.string.update_dialog_downloading));
									}
								}
							});
				} else {
					// Up to date: the label and the stored text go back to the up-to-date string,
					// and either button closes the dialog and re-enables checks.
					versionName = getString(R.string.more_new_version);
					Settings.setSharedPreference("versionName", versionName);
					versionTextView.setText(versionName);
					showDialog(getString(R.string.more_new_version), getString(R.string.common_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									dialog.dismiss();
									Constants.UPDATE = "1";
								}
							},
							getString(R.string.common_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,	int which) {
									dialog.dismiss();
									Constants.UPDATE = "1";
								}
					});
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/*********************************************** button ***********************************************************/
	/**
	 * 功能注释：跳转到设置界面
	 */
	public void goSetting(View view) {
		Intent intent = new Intent(this, MyCynerixMoreSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * 功能注释：跳转到攻略界面
	 */
	public void goEducationGuid(View view) {
		Intent intent = new Intent(this, EducationGuidActivity.class);
		intent.putExtra("TYPE", "MORE");
		startActivity(intent);
	}

	public void goCheckUpdate(View view) {
		// Sends a request only while the flag is "1" and then sets it to "0". Further taps do
		// nothing until bindViews or a version dialog button sets it back. The answer arrives
		// through onReceivedLastestVeriosn.
		if(Constants.UPDATE.equals("1")){
			commonControllerImp.getLastestVersion();
			Constants.UPDATE = "0";
		}
	}

	public void goEvaluation(View view) {
	}

	/**
	 * 功能注释：跳到吐槽界面
	 */
	public void goFeedBack(View view) {
		Intent intent = new Intent(this, MyCynerixMoreFeedbackActivity.class);
		startActivity(intent);
	}

	/**
	 * 功能注释：跳到关于界面
	 */
	public void goQA(View view) {
		Intent intent = new Intent(this, MyCynerixAboutCynerixActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 功能注释：跳到门店
	 */
	public void goChainStore(View view){
		Intent intent = new Intent(this, MyCynerixMoreQAActivity.class);
		intent.putExtra("TYPE", "6");
		startActivity(intent);
	}
	
	/**
	 * 功能注释：清除缓存
	 */
	public void goClear(View view){
		// Both caches are cleared before the confirmation dialog is shown.
		CacheUtil.clear();
		ImageLoader.getInstance().clearDiskCache();
		showTipWindow();
	}
	
	// 友盟统计功能函数
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("更多");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("更多");
	}
	
	public void showTipWindow() {
		CynerixMoreSettingDialog.Builder cynerixBuilder = new CynerixMoreSettingDialog.Builder(this);
        CynerixMoreSettingDialog dialog = cynerixBuilder
        								.setMessage(getString(R.string.common_dialog_content))
        								.setPositiveButtonText(getString(R.string.common_ok), new DialogInterface.OnClickListener() {
					                           public void onClick(DialogInterface dialog, int which) {
					                               dialog.dismiss();
					                           }
        								}).create();
        // Not cancelable, so only the OK button closes it.
        dialog.setCancelable(false);
		dialog.show();
	}
	public void logout(View view){
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindowView = layoutInflater.inflate(R.layout.popup_member_quit_dialog, null);		
		// Full-screen and focusable. Each call inflates a new view and popup and replaces the
		// earlier fields.
		popupWindow = new PopupWindow(popupWindowView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		confirmButton = (Button) popupWindowView.findViewById(R.id.confirmButton);		
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// 进行退出处理
				Settings.setSharedPreference("user_name", "");
				Settings.setSharedPreference("user_email", "");
				Settings.setSharedPreference("user_phone", "");
				Settings.setSharedPreference("user_id", "0");
				cynerixApplication.getUserAgent().setUserId("0");
				cynerixApplication.refreshHeader();
				new ManagerMessageDaoImp(cynerixApplication).deleteAllMessageHistory();
				new ManagerSettingsDaoImp(cynerixApplication).deleteFirstSetting();
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				finish();
			}
		});
		cancleButton = (Button) popupWindowView.findViewById(R.id.cancleButton);
		cancleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		popupWindow.showAtLocation(confirmButton, Gravity.CENTER, 0, 0);
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Request code 1 comes from the user-info row. Result code 1 runs the same sign-out steps
		// as the logout popup and passes result 1 on to this activity's caller before finishing.
		if (arg0 == 1 && arg1 == 1) {
			Settings.setSharedPreference("user_name", "");
			Settings.setSharedPreference("user_email", "");
			Settings.setSharedPreference("user_phone", "");
			Settings.setSharedPreference("user_id", "0");
			cynerixApplication.getUserAgent().setUserId("0");
			cynerixApplication.refreshHeader();
			new ManagerMessageDaoImp(cynerixApplication).deleteAllMessageHistory();
			new ManagerSettingsDaoImp(cynerixApplication).deleteFirstSetting();
			setResult(1);
			finish();
		}
	}
}
