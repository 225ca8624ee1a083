/*
 * Shows the signed-in member's profile (avatar, name, sex, email) and lets the user change the sex
 * and the avatar. onCreate creates both controllers before calling init(). bindViews dereferences
 * them, so it must not run before that point. A sex change goes from the bottom sheet to
 * modifyMemebrInfo and comes back through onReceivedModifyUserInfo, which takes sex_type back from
 * preferences. An avatar change goes from the popup to camera or gallery (request 1 or 2), then to
 * a crop (request 3). From there it is rounded, cached under filePath, Base64-encoded and
 * uploaded, and onReceivedModifyUserHead reads that cache entry back. The avatar file path is
 * stored per user under the key "user_head" followed by the user id.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.CommonCache;
import com.cynerix.android.common.Settings;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.cynerix.android.controller.callback.MyCynerixModifyUserHeadCallback;
import com.cynerix.android.controller.callback.MyCynerixModifyUserinfoCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessagePicCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.mymessage.MyMessageControllerImp;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.util.ImageUtils;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.net.utils.Base64;

import java.io.File;

public class MyCynerixMemberUpdateInfoNewActivity extends
		BaseActivity {
	/** 个人信息登录信息 */
	public static final String MEMBER_INFO = "member_info";

	/**
	 * Selected sex as this screen uses it: 1 for male, 2 for female. It is set from the "user_sex"
	 * preference on every resume, where 0 or 1 becomes 1 and anything else becomes 2.
	 */
	int sex_type;

	View sex_v;
	RoundImageView userinfo_head_iv;
	RelativeLayout userinfo_head_rl;
	private TextView myaoyou_username_tv;
	private TextView myaoyou_sex_tv;
	private TextView myaoyou_email_tv;
	RelativeLayout userinfo_head_content_rl;
	LinearLayout userinfo_name_ll;
	LinearLayout userinfo_sex_ll;

	/**
	 * In-page bottom sheet for picking the sex. Its visibility also decides whether the back key
	 * and the photo popup act.
	 */
	RelativeLayout sex_bottom_layout;

	RelativeLayout sex_item_male_rl;
	TextView sex_item_male_tv;
	ImageView sex_item_male_iv;
	RelativeLayout sex_item_female_rl;
	TextView sex_item_female_tv;
	ImageView sex_item_female_iv;
	RelativeLayout sex_item_cancle_rl;
	private MyCynerixControllerImp myCynerixControllerImp;

	private MyMessageControllerImp myMessageControllerImp;
	/**
	 * Photo source popup, built on first use by showChoiceWindow and reused afterwards.
	 */
	private PopupWindow photo_window;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_userinfo));
		setContentView(R.layout.activity_myaoyou_update_member_info_new);
		myCynerixControllerImp = new MyCynerixControllerImp(this);
		myMessageControllerImp = new MyMessageControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		userinfo_head_iv = (RoundImageView) findViewById(R.id.userinfo_head_iv);
		userinfo_head_rl = (RelativeLayout) findViewById(R.id.userinfo_head_rl);
		myaoyou_username_tv = (TextView) findViewById(R.id.myaoyou_username_tv);
		myaoyou_sex_tv = (TextView) findViewById(R.id.myaoyou_sex_tv);
		myaoyou_email_tv = (TextView) findViewById(R.id.myaoyou_email_tv);

		userinfo_name_ll = (LinearLayout) findViewById(R.id.userinfo_name_ll);
		userinfo_sex_ll = (LinearLayout) findViewById(R.id.userinfo_sex_ll);

		sex_bottom_layout = (RelativeLayout) findViewById(R.id.sex_bottom_layout);
		sex_v = findViewById(R.id.sex_v);
		sex_item_male_rl = (RelativeLayout) findViewById(R.id.sex_item_male_rl);
		sex_item_male_tv = (TextView) findViewById(R.id.sex_item_male_tv);
		sex_item_female_rl = (RelativeLayout) findViewById(R.id.sex_item_female_rl);
		sex_item_female_tv = (TextView) findViewById(R.id.sex_item_female_tv);
		sex_item_male_iv = (ImageView) findViewById(R.id.sex_item_male_iv);
		sex_item_female_iv = (ImageView) findViewById(R.id.sex_item_female_iv);
		sex_item_cancle_rl = (RelativeLayout) findViewById(R.id.sex_item_cancle_rl);
		userinfo_head_content_rl = (RelativeLayout) findViewById(R.id.userinfo_head_content_rl);

	}

	@Override
	public void bindViews() {
		// Tapping this row only records the click event. The avatar picker is opened from
		// userinfo_head_content_rl instead.
		userinfo_head_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
			}
		});
		userinfo_name_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				Intent intent = new Intent(
						MyCynerixMemberUpdateInfoNewActivity.this,
						MyCynerixUpdateNameActivity.class);
				startActivity(intent);
			}
		});

		userinfo_sex_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Both options are first reset to black and unmarked, then only the current one is
				// highlighted. Any sex_type other than 1 highlights female.
				sex_bottom_layout.setVisibility(View.VISIBLE);
				sex_item_male_tv.setTextColor(getResources().getColor(
						R.color.myaoyou_black));
				sex_item_female_tv.setTextColor(getResources().getColor(
						R.color.myaoyou_black));
				sex_item_male_iv.setVisibility(View.GONE);
				sex_item_female_iv.setVisibility(View.GONE);
				if (sex_type == 1) {
					sex_item_male_tv.setTextColor(getResources().getColor(
							R.color.myaoyou_orangle));
					sex_item_male_iv.setVisibility(View.VISIBLE);
				} else {
					sex_item_female_tv.setTextColor(getResources().getColor(
							R.color.myaoyou_orangle));
					sex_item_female_iv.setVisibility(View.VISIBLE);
				}

			}
		});
		sex_item_male_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Tapping the option that is already selected does nothing and leaves the sheet
				// open.
				if (sex_type != 1) {

					// Without a network connection, only a toast is shown: sex_type, the sheet and
					// the loading view stay as they are.
					if (!isNetworkConnectedOk(MyCynerixMemberUpdateInfoNewActivity.this)) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.myaoyou_network_tip),
								Toast.LENGTH_LONG).show();
						return;
					}
					showLoadingView();
					// sex_type is set before the reply arrives. On failure it is read again from
					// preferences.
					sex_type = 1;
					sex_bottom_layout.setVisibility(View.GONE);
					// The request carries the stored user name alongside the new sex. A missing
					// name is sent as an empty string.
					MemberVo memberVo_tem = new MemberVo();
					String name = Settings.getSharedPreference("user_name", "");
					memberVo_tem.setName(name);
					memberVo_tem.setSex(sex_type);
					myCynerixControllerImp.modifyMemebrInfo(memberVo_tem);
				}
			}
		});
		sex_item_female_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Same flow as the male option, with sex value 2.
				if (sex_type != 2) {
					if (!isNetworkConnectedOk(MyCynerixMemberUpdateInfoNewActivity.this)) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.myaoyou_network_tip),
								Toast.LENGTH_LONG).show();
						return;
					}
					showLoadingView();
					sex_type = 2;
					sex_bottom_layout.setVisibility(View.GONE);
					MemberVo memberVo_tem = new MemberVo();
					String name = Settings.getSharedPreference("user_name", "");
					memberVo_tem.setName(name);
					memberVo_tem.setSex(sex_type);
					myCynerixControllerImp.modifyMemebrInfo(memberVo_tem);

				}
			}
		});
		sex_item_cancle_rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				sex_bottom_layout.setVisibility(View.GONE);
			}
		});
		// The avatar is looked up in three steps: first the in-memory cache by file path, then the
		// file on disk through TakePhotoTools.loadPic, then the default logo. The logo is also
		// used when no path is stored for this user.
		String filePath_tem = Settings.getSharedPreference("user_head"+cynerixApplication.getUserAgent().getUserId(), null);
		if (!TextUtils.isEmpty(filePath_tem)) {
			CommonCache cache = new CommonCache();
			Bitmap head_pic = (Bitmap) cache
					.getPicFrom(filePath_tem);
			if (head_pic != null) {
				userinfo_head_iv.setImageBitmap(head_pic);
			} else {
				Bitmap head_img = TakePhotoTools
						.loadPic(filePath_tem);
				if (head_img != null) {
					userinfo_head_iv.setImageBitmap(head_img);
				} else {
					userinfo_head_iv.setImageResource(R.drawable.logo_defalt);
				}
			}
		}else{
			userinfo_head_iv.setImageResource(R.drawable.logo_defalt);
		}
		myMessageControllerImp.GetMemberPicture_New();
		// Downloads the server's avatar URL and, when it arrives, shows it and writes it to the
		// local avatar file.
		myMessageControllerImp
				.setMyMessagePicCallback(new MyMessagePicCallback() {

					@Override
					public String messagePicInfo(String picpath) {
						// An empty path skips the download. The callback returns null in every
						// case.
						if (!"".equals(picpath)) {
							try {
								// No download is made when the current user id is the string "0".
								if (
								 !"0".equals(cynerixApplication.getUserAgent()
								 .getUserId())) {
									ImageLoader.getInstance().loadImage(
											picpath,
											new ImageLoadingListener() {

												@Override
												public void onLoadingStarted(
														String imageUri,
														View view) {
												}

												@Override
												public void onLoadingFailed(
														String imageUri,

														View view,
														FailReason failReason) {

												}

												@Override
												public void onLoadingComplete(
														String imageUri,
														View view,
														Bitmap loadedImage) {

													// A null bitmap is ignored. Otherwise the bitmap is
													// saved to the stored path if one exists. If not, a
													// new file name is generated and recorded under the
													// per-user key before saving, so the next bindViews
													// finds it on disk.
													if (loadedImage != null) {
														userinfo_head_iv.setImageBitmap(loadedImage);
														String filePath_tem = Settings
																.getSharedPreference(
																		"user_head"+cynerixApplication.getUserAgent().getUserId(),
																		null);
														if (!TextUtils
																.isEmpty(filePath_tem)) {
															TakePhotoTools
																	.saveImg(filePath_tem,
																			loadedImage);
														} else {
															String filePath_tem1 = TakePhotoTools
																	.getFileName();
															Settings.setSharedPreference(
																	"user_head"+cynerixApplication.getUserAgent().getUserId(),
																	filePath_tem1);
															TakePhotoTools
																	.saveImg(filePath_tem1,
																			loadedImage);
														}
													}
												}

												@Override
												public void onLoadingCancelled(
														String imageUri,
														View view) {
												}
											});
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						return null;
					}
				});
		myCynerixControllerImp
				.setMyCynerixModifyUserinfoCallback(new MyCynerixModifyUserinfoCallback() {

					@Override
					public void onReceivedModifyUserInfo(String result) {
						// Result "0" means success. Any other string, or null, counts as failure.
						loadingView.dismiss();
						if (result != null) {
							if ("0".equals(result)) {
								Toast.makeText(
										getApplicationContext(),
										"性别修改成功",
										Toast.LENGTH_LONG)
										.show();
								// After success, the labels show what preferences hold, not the
								// option that was tapped. For example, if "user_sex" still reads 1
								// after a tap on female, the label stays male and sex_type goes
								// back to 1.
								String user_name = Settings.getSharedPreference(
										"user_name", "");
								if (!TextUtils.isEmpty(user_name)
										&& !"null".equals(user_name)
										&& !"NULL".equals(user_name)) {
									myaoyou_username_tv.setText(user_name);
								}
								int user_sex = Settings
										.getSharedPreferenceAsInt("user_sex", 0);
								if (user_sex == 0 || user_sex == 1) {
									myaoyou_sex_tv.setText("男");
									sex_type = 1;
								} else {
									myaoyou_sex_tv.setText("女");

									sex_type = 2;
								}
								
							} else {
								// Undoes the value set before the request, so a later tap on the
								// same option sends it again.
								sex_type = readSexType();
								Toast.makeText(
										getApplicationContext(),
										"性别修改失败，请重试",
										Toast.LENGTH_LONG).show();
							}
						}else{
							// A null result is handled like a failure string.
							sex_type = readSexType();
							Toast.makeText(
									getApplicationContext(),
									"性别性别失败，请重试",
									Toast.LENGTH_LONG).show();
						}

					}
				});
		
		// Opens the camera or gallery popup. showChoiceWindow suppresses it while the sex sheet is
		// visible.
		userinfo_head_content_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showChoiceWindow();
			}
		});
		
		myCynerixControllerImp
		.setMyCynerixModifyUserHeadCallback(new MyCynerixModifyUserHeadCallback() {
			
			@Override
			public void onReceivedModifyUserHead(Boolean result) {
				if(loadingView!=null){
					loadingView.dismiss();
				}
				// On success, the cropped round bitmap that request 3 cached under filePath is
				// shown. The path is recorded as this user's avatar path, and the bitmap is
				// written to that file.
				if(result){
					Toast.makeText(
							MyCynerixMemberUpdateInfoNewActivity.this,
							"头像修改成功",
							Toast.LENGTH_LONG).show();
					CommonCache cache = new CommonCache();
					userinfo_head_iv.setImageBitmap((Bitmap) cache
							.getPicFrom(filePath));
					Settings.setSharedPreference("user_head"+cynerixApplication.getUserAgent().getUserId(), filePath);
					// 保存用户头像到本地
					TakePhotoTools.saveImg(filePath,
							(Bitmap) cache
									.getPicFrom(filePath));
				}else{
					// On failure, the image view, the stored path and the cache are left as they
					// were.
					Toast.makeText(
							MyCynerixMemberUpdateInfoNewActivity.this,
							"头像修改失败",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Maps the stored sex preference to sex_type: 0 and 1 give 1, and any other value, for example
	 * 2 or 5, gives 2. Callers use it to discard an unconfirmed selection.
	 */
	private int readSexType() {
		int user_sex = Settings.getSharedPreferenceAsInt("user_sex", 0);
		return (user_sex == 0 || user_sex == 1) ? 1 : 2;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isHandle = false;
		// Back while the sex sheet is open only closes the sheet and consumes the key.
		if (keyCode == event.KEYCODE_BACK
				&& sex_bottom_layout.getVisibility() == View.VISIBLE) {
			isHandle = true;
			sex_bottom_layout.setVisibility(View.GONE);
		}
		// Any other key, or back with the sheet closed, gets the default handling.
		if (!isHandle) {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The labels are refreshed on every resume, because the name can be changed in
		// MyCynerixUpdateNameActivity. Name and email strings equal to "null" or "NULL" are treated
		// as absent.
		int user_sex = Settings.getSharedPreferenceAsInt("user_sex", 0);
		// A missing preference reads as 0 and so shows male.
		if (user_sex == 0 || user_sex == 1) {
			myaoyou_sex_tv.setText("男");
			sex_type = 1;
		} else {
			myaoyou_sex_tv.setText("女");
			sex_type = 2;
		}
		String user_name = Settings.getSharedPreference("user_name", "");
		if (!TextUtils.isEmpty(user_name) && !"null".equals(user_name)
				&& !"NULL".equals(user_name)) {
			myaoyou_username_tv.setText(user_name);
		}

		// Email gets the same absent-value checks as the name. When it is absent, the label keeps
		// its previous text.
		String user_mail = Settings.getSharedPreference("user_email", "");
		if (!TextUtils.isEmpty(user_mail) && !"null".equals(user_mail)
				&& !"NULL".equals(user_mail)) {
			myaoyou_email_tv.setText(user_mail);
		}
	}
	
	/**
	 * Builds the photo popup once and shows it at the bottom of the screen. The camera and gallery
	 * options pass request codes 1 and 2 to TakePhotoTools, and onActivityResult matches on these
	 * codes. Every option dismisses the popup after acting.
	 */
	public void showChoiceWindow() {
		if (photo_window == null) {
			View linearList = View.inflate(MyCynerixMemberUpdateInfoNewActivity.this,
					R.layout.popup_camera_gallery_choice_dialog, null);
			TextView cameraText = (TextView) linearList.findViewById(R.id.choice_item1);
			TextView galleryText = (TextView) linearList.findViewById(R.id.choice_item2);
			TextView cancelText = (TextView) linearList.findViewById(R.id.choice_item3);
			cameraText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					TakePhotoTools.startCameraOrGallery(MyCynerixMemberUpdateInfoNewActivity.this,
							1);
					photo_window.dismiss();
				}
			});
			galleryText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					TakePhotoTools.startCameraOrGallery(MyCynerixMemberUpdateInfoNewActivity.this,
							2);
					photo_window.dismiss();
				}
			});
			cancelText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					photo_window.dismiss();
				}
			});
			// Created as focusable, with width matching the parent and height wrapping its
			// content.
			photo_window = new PopupWindow(linearList,
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			photo_window.setBackgroundDrawable(new BitmapDrawable());
			photo_window.setAnimationStyle(R.style.popupAnimation);
		}
		// Shown only when the sex sheet is hidden or absent, so the two panels never appear
		// together.
		if ((sex_bottom_layout != null && sex_bottom_layout
				.getVisibility() == View.GONE) || sex_bottom_layout == null) {
			photo_window.showAtLocation(
					(View) findViewById(R.id.userinfo_rl),
					Gravity.BOTTOM, 0, 0);
		}
	}
	/**
	 * Target file of the current crop. It is assigned in requests 1 and 2, then read in request 3
	 * and in onReceivedModifyUserHead. It stays null until a camera or gallery result arrives.
	 */
	private String filePath;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri fromFile;
		Uri toFile;
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Camera result: the photo at TakePhotoTools.fileName is cropped into a newly named
			// file. The crop returns as request 3.
			case 1:
				fromFile = Uri.fromFile(new File(TakePhotoTools.fileName));
				filePath = TakePhotoTools.getFileName();
				toFile = Uri.fromFile(new File(filePath));
				TakePhotoTools.startPhotoZoom(MyCynerixMemberUpdateInfoNewActivity.this,
						fromFile, toFile, 200);
				break;
			case 2:
				// Gallery result: the picked content URI is cropped into a newly named file. A
				// missing Intent leaves filePath unchanged and starts no crop.
				if (data != null) {
					filePath = TakePhotoTools.getFileName();
					toFile = Uri.fromFile(new File(filePath));
					fromFile = data.getData();
					TakePhotoTools.startPhotoZoom(MyCynerixMemberUpdateInfoNewActivity.this,
							fromFile, toFile, 200);
				}
				break;
			// Crop result: the network is checked first, so when offline nothing is decoded or
			// uploaded.
			case 3:
				if (!isNetworkConnectedOk(MyCynerixMemberUpdateInfoNewActivity.this)) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.myaoyou_network_tip),
							Toast.LENGTH_LONG).show();
					return;
				}
				Bitmap image = (Bitmap) null;
				// If filePath is null or the file cannot be decoded, the step ends silently
				// without an upload.
				image = filePath == null ? null : NBSBitmapFactoryInstrumentation.decodeFile(filePath);
				if (image == null) {
					break;
				}
				image = ImageUtils.toRoundBitmap(image);
				String strImg = null;
				CommonCache cache = new CommonCache();
				// Cached under filePath so that onReceivedModifyUserHead can fetch this same
				// rounded bitmap after the upload.
				cache.putPicToCahce(filePath, image);
				byte[] data_image = TakePhotoTools.bitmap2Bytes(image);
				// The rounded bitmap is sent as a Base64 string of the bytes from
				// TakePhotoTools.bitmap2Bytes. The loading view stays up until the head callback
				// dismisses it.
				strImg = Base64.encodeBase64String(data_image);
				showLoadingView();
				myCynerixControllerImp.modifyMemebrHeadInfo(strImg);
				break;
			}
		}
	}
}
