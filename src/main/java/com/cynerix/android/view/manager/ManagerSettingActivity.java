/*
 * Edits a manager profile (nickname, a sex value and an optional portrait) and saves it to the
 * server. The portrait flow runs through selectPicture, which starts the camera or the gallery.
 * onActivityResult sends the chosen image to a crop step that writes to a new path kept in
 * filePath, and then shows the cropped image as a round bitmap. When the user confirms, a new
 * HandlerThread runs the save off the UI thread. If a cropped file exists, the thread fetches an
 * upload token and uploads the file to Qiniu with the profile fields as custom params. Otherwise
 * it posts the profile as JSON. filePath links the picking steps to confirm, and ht is kept so
 * onDestroy can quit the worker.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.business.imp.QiniuBusinessImp;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.CynerixQiniuTokenVo;
import com.cynerix.android.model.ManagerSettingsVo;
import com.cynerix.android.util.DialogSelector;
import com.cynerix.android.util.ImageUtils;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.MyCynerixLoginActivity;
import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSettingActivity extends BaseActivity {

	private ImageView portrait;
	private EditText userNickname;
	private Button goBackBtn;
	/**
	 * Comes from the "manager_choose" extra and defaults to 1. A value of 1 selects the girl
	 * portrait and the female alias; 2 selects the boy portrait and the male alias.
	 */
	private int sex;
	/**
	 * Output path of the crop step. It is null until a photo is picked, and confirm turns null
	 * into "".
	 */
	private String filePath;
	private CynerixQiniuTokenVo cynerixQiniuTokenVo;
	private final int GET_QINIU_TOKEN = 1;
	private ManagerControllerImp managerControllerImp;
	private HandlerThread ht;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_setting);
		managerControllerImp = new ManagerControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		portrait = (ImageView) this.findViewById(R.id.manager_portrait);
		userNickname = (EditText) this.findViewById(R.id.manager_nickname);
		goBackBtn = (Button) this.findViewById(R.id.go_back_btn);
	}
	@SuppressLint("NewApi")
	@Override
	public void bindViews() {
		sex = getIntent().getIntExtra("manager_choose", 1);
		// The value 6 is also the default, so when "manager_set" has never been stored the
		// selector background is used.
		if (Settings.getSharedPreferenceAsInt("manager_set", 6) == 6) {
			goBackBtn.setBackgroundResource(R.drawable.btn_goback_selector);
		}
		// Hides the hint while the field has focus and restores the nickname hint when focus
		// leaves.
		userNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					userNickname.setHint("");
				} else {
					userNickname.setHint(getString(R.string.manager_nickname));
				}
			}

		});
		// The portrait starts as the drawable for sex and is then replaced by the saved portrait
		// file if one can be loaded.
		ManagerSettingsVo settings = managerControllerImp.getManagerSettings();
		// 判断当前用户性别
		switch (sex) {
		case 1:
			portrait.setImageResource(R.drawable.girl);
			break;
		case 2:
			portrait.setImageResource(R.drawable.boy);
			break;
		}
		// 判断图片文件地址
		if (settings != null) {
			String picuri = settings.getPortraitUri();
			if (picuri != null && !"".equals(picuri)) {
				File file = new File(picuri);
				Bitmap image;
				// The saved portrait is used only if its file still exists. A load error is logged
				// and the drawable chosen above stays.
				if (file.exists()) {
					image = null;
					try {
						image = TakePhotoTools.loadPic(picuri);
					} catch (Exception e1) {
						Log.i("mgr", String.valueOf(e1.getMessage()));
					}
					if (image != null) {
						image = ImageUtils.toRoundBitmap(image);
						portrait.setImageBitmap(image);
					}
				}
			}
			if (settings.getNickName() != "") {
				userNickname.setText(settings.getNickName());
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(ht != null ){
			ht.quit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is a camera capture stored at TakePhotoTools.fileName, and code 2 is a
		// gallery pick whose URI comes in data. Both create a new output path in filePath and
		// start a 200-pixel crop. Code 3 is the crop result, decoded from that same filePath.
		if (resultCode == Activity.RESULT_OK) {
			Uri uri = null;
			Uri uriStore = null;
			Bitmap image;
			switch (requestCode) {
			// 裁剪
			case 1:
				uri = Uri.fromFile(new File(TakePhotoTools.fileName));
				filePath = TakePhotoTools.getFileName();
				uriStore = Uri.fromFile(new File(filePath));
				TakePhotoTools.startPhotoZoom(this, uri, uriStore, 200);
				break;
			case 2:
				if (data != null) {
					uri = data.getData();
					filePath = TakePhotoTools.getFileName();
					uriStore = Uri.fromFile(new File(filePath));
					TakePhotoTools.startPhotoZoom(this, uri, uriStore, 200);
				}
				break;
			// 显示处理
			case 3:
				image = BitmapFactory.decodeFile(filePath);
				if (image != null) {
					image = ImageUtils.toRoundBitmap(image);
					portrait.setImageBitmap(image);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * (qiniu操作)
	 */
	private void doUpload(Uri uri, CynerixQiniuTokenVo token, PutExtra extra,
			CallBack callBack) {
		// With a null token nothing is uploaded, and the callback is never called.
		if (token != null) {
			Authorizer auth = new Authorizer();
			auth.setUploadToken(token.getQiniuToken());
			IO.putFile(this, auth, null, uri, extra, callBack);
		}
	}

	public void backHome(View view) {
		this.setResult(Activity.RESULT_CANCELED);
		this.finish();
	}

	public void confirm(View view) {
		// A user id that is null, empty or "0" means no login. The login screen is opened for a
		// result, and nothing is saved.
		if ( cynerixApplication.getUserAgent().getUserId() == null
				|| cynerixApplication.getUserAgent().getUserId() == ""
				|| cynerixApplication.getUserAgent().getUserId().equals("0")) {
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			startActivityForResult(intent, MyCynerixLoginActivity.LOGIN_REQUEST_CODE);
		} else {
			final String 	nickName = userNickname.getText().toString();
			// An empty nickname only shows a validation toast.
			if (nickName == null || "".equals(nickName)) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.manager_nickname_validate),
						Toast.LENGTH_SHORT).show();
			} else {
				// Stores the localized gender word as the "jpush_alias" preference. Any sex value
				// other than 1 or 2 leaves it unchanged.
				if (sex == 1) {
					Settings.setSharedPreference("jpush_alias",
							this.getString(R.string.common_female));
				} else if (sex == 2) {
					Settings.setSharedPreference("jpush_alias",
							this.getString(R.string.common_male));
				}
				// Mapping null to "" sends the worker down the branch without a picture.
				if (filePath == null) {
					filePath = "";
				} 
				// 判断是否已经绑定管家
				showLoadingView();
				ManagerSettingsVo msv = managerControllerImp
						.getManagerSettings();
				// Uses the id of the stored manager settings, or 0 when none exist. It is sent as
				// GuanJiaID in both save paths.
				int cynerixManagerID = 0;
				if (msv != null) {
					cynerixManagerID = msv.getId();
				}
				// Custom "x:" params sent along with the Qiniu upload so the profile fields reach
				// the server with the file.
				final PutExtra extra = new PutExtra();
				extra.params.put("x:Nickname", "" + nickName);
				extra.params.put("x:Sex", "" + sex);
				extra.params.put("x:CustomerName", "");
				extra.params.put("x:GuanJiaID", "" + cynerixManagerID);
				extra.params.put("x:CustomerId", cynerixApplication.getUserAgent()
						.getUserId());
				// 获取qiniutoken
				ht = new HandlerThread("GetQiniuToken");
				ht.start();
				Handler handler = new Handler(ht.getLooper());
				final HandlerThread thread = ht;
				final int cynerixManagerID1 = cynerixManagerID;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The token request runs on the worker thread, so this network call never
						// blocks the UI.
						CynerixQiniuTokenVo cynerixQiniuTokenVo = new QiniuBusinessImp().getCynerixManagerQiniuToken(
								cynerixApplication.getHeaders(),"-1");
						if (filePath != "") {
							Uri uri = Uri.parse(filePath);
							// Without a token the loading view is dismissed here, since doUpload
							// then returns without calling back.
							if (cynerixQiniuTokenVo == null) {
								loadingView.dismiss();
							}
							doUpload(uri, cynerixQiniuTokenVo, extra, new CallBack() {

								@Override
								public void onSuccess(UploadCallRet ret) {
									// A successful upload returns RESULT_OK to the caller and
									// closes the screen.
									setResult(Activity.RESULT_OK);
									finish();
									loadingView.dismiss();
								}

								@Override
								public void onProcess(long current, long total) {
								}

								@Override
								public void onFailure(CallRet ret) {
									loadingView.dismiss();
									String key = ret.getReqId();
									Log.i("mgr", key);
								}
							});
						} else {
							// Builds {"Info": {GuanJiaID, Nickname, MemberID -1, Sex, ImageUrl "",
							// InputDate}}. InputDate uses the default pattern of SimpleDateFormat
							// for the current locale.
							JSONObject jPara = new JSONObject();
							JSONObject jParaMemberInfo = new JSONObject();
							try {
								jParaMemberInfo.put("GuanJiaID", cynerixManagerID1);
								jParaMemberInfo.put("Nickname", nickName);
								jParaMemberInfo.put("MemberID", -1);
								jParaMemberInfo.put("Sex", sex);
								jParaMemberInfo.put("ImageUrl", "");
								//获取系统时间
								SimpleDateFormat sdf = new SimpleDateFormat();
								String date = sdf.format(new Date());
								jParaMemberInfo.put("InputDate", date);
								jPara.put("Info", jParaMemberInfo);
								HttpManager.getInstance().getSingleResult(
										cynerixApplication.getHeaders(),
										"https://mservice.travel.example/Member/AddOrUpdateMemberInfoWithoutPic/", jPara);
								// RESULT_OK is set only after the post returns. Each listed
								// exception is printed and leaves the screen open, and finally
								// dismisses the loading view either way.
								setResult(Activity.RESULT_OK);
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							} catch (TimeOutException e) {
								e.printStackTrace();
							} catch (BadServerException e) {
								e.printStackTrace();
							} catch (NetworkErrorException e) {
								e.printStackTrace();
							} catch (UnauthorizedException e) {
								e.printStackTrace();
							}finally{
								loadingView.dismiss();
							}
						}
						// Stops this worker's looper once the save has been handed off or
						// finished.
						thread.quit();
					}
				});
			}
		}
	}

	// 选取图片
	public void selectPicture(View view) {
		String[] choices = getResources().getStringArray(R.array.arr_image_src);
		DialogSelector.showSelectDlg(this, "", choices,
				new DialogSelector.OnItemSelectListener() {
					@Override
					public void onItemSelected(int position) {
						// Position 0 starts request code 1 and position 1 starts request code 2,
						// which onActivityResult handles as a camera capture and a gallery pick.
						// Other positions do nothing.
						switch (position) {
						case 0:
							TakePhotoTools.startCameraOrGallery(
									ManagerSettingActivity.this, 1);
							break;
						case 1:
							TakePhotoTools.startCameraOrGallery(
									ManagerSettingActivity.this, 2);
							break;
						default:
							break;
						}
					}
				});
	}
}
