/*
 * Shows the signed-in user's profile (name, sex, birthday, phone, email, depart city, job title
 * and avatar) and lets the user change it. initListeners reads every value from shared
 * preferences, draws them through refreshUserInfoViews and wires each row to a bottom popup, the
 * date picker, another activity or a call dialog. Every choice popup and updateBirthday clears the
 * shared map, puts one key and sends it through mViewModel.upUserData. The getUpUserDataBean
 * observer then shows a toast and redraws. Avatar changes go from camera or gallery to a system
 * crop intent; onActivityResult decodes the crop output, saves it and uploads it, and the upload
 * result list is passed to upPicToNet.
 */
package com.cynerix.android.view.myaoyou.userInfo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.cynerix.android.AnimationStyles;
import com.cynerix.android.R;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.drawback.UploadRequestBody;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.ImagePicker;
import com.cynerix.android.util.ImageSaveUtil;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.cynerix.hybrid.ShareLabels;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import datepicker.WheelDatePicker;
import download.ImageDownloader;
import com.cynerix.android.util.StringUtils;
import app.links.AppUtils;
import app.member.MemberApiClient;
import permission.PermissionHelper;

public class MyCynerixUserInfoActivity extends BaseActivity<HomeViewModel> {
	private ImageView backView;
	private RoundImageView headImageView;
	private LinearLayout headImageLayout;
	private LinearLayout nameLayout;
	private TextView nameText;
	private LinearLayout sexLayout;
	private TextView sexText;
	private RelativeLayout rootLayout;
	private LinearLayout birthdayLayout;
	private TextView birthdayText;
	private LinearLayout phoneLayout;
	private TextView phoneText;
	private LinearLayout serviceLayout;
	private TextView emailText;
	private LinearLayout departCityLayout;
	private TextView departCityText;
	private LinearLayout jobTitleLayout;
	private TextView jobTitleText;
	private MemberApiClient helper = null;
	private String userId;
	private String name;
	private String email;
	private String phone;
	private String sex;
	private String birthday;
	/**
	 * Code highlighted when the city popup opens. It is seeded from departCity only on the first
	 * opening, while departCityInit is still true, and after that it is set by each pick.
	 */
	private String tempDepartCity;
	private String departCity;
	private boolean departCityInit = true;
	/**
	 * Same pattern as tempDepartCity, for the job popup: seeded from jobTitle on the first
	 * opening, then updated by each pick.
	 */
	private String tempJobTitle;
	private String jobTitle;
	private boolean jobTitleInit = true;
	/**
	 * Same pattern for the sex popup: seeded from sex once while sexInit is true, then updated by
	 * each pick.
	 */
	private String tempSex;
	private boolean sexInit = true;
	private ImageView birthdayArrow;
	// 生日已修改过，再次修改需联系客服
	private boolean birthdayChanged;
	/**
	 * Set only in the request-code-1 branch of onActivityResult, to icon.png in the external
	 * storage root.
	 */
	private File cameraFile;
	private PermissionHelper permissionHelper;
	String[] callPermissions = new String[]{
			Manifest.permission.CALL_PHONE
	};
	String callAction = "call";// 打电话常量
	/**
	 * Held in a field so that the confirm button's listener, created inside the click handler, can
	 * dismiss the dialog that opened it.
	 */
	private Dialog permissionDialog;
	/**
	 * Raw list of local avatar file paths. Each successful crop appends one entry, and
	 * uploadHeadPicture reads index 0 of this list.
	 */
	private ArrayList picPaths = new ArrayList();

	/**
	 * Singleton returned by ImagePicker.getInstance once onCreate has called
	 * ImagePicker.init(this). It takes photos and creates the URI the crop output is written to.
	 */
	private ImagePicker photoHelper;

	/**
	 * Copies the profile fields into the views. It is called from initListeners and after every
	 * successful upUserData. sex, phone, departCity and jobTitle must be non-null, because equals
	 * and switch on a null String throw NullPointerException; initListeners reads them with
	 * non-null defaults.
	 */
	private void refreshUserInfoViews() {
		// Display name falls back in order: the name, then the part of the email before the first
		// "@", then the masked phone, then an empty string.
		if (TextUtils.isEmpty(name) == false) {
			nameText.setText(name);//姓名
		} else {
			if (TextUtils.isEmpty(email) == false) {
				String temp = email.substring(0, email.indexOf("@"));
				nameText.setText(temp);//邮箱
			} else {
				if (TextUtils.isEmpty(phone) == false) {
					// Masks the middle four digits. For example, phone "13812345678" becomes "138"
					// + "****" + "5678", giving "138****5678".
					String temp = phone.substring(0, 3) + "****" + phone.substring(7);
					nameText.setText(temp);//手机号
				} else {
					nameText.setText("");
				}
			}
		}

		// Only "2" shows female; "1" or any other code shows male.
		if (sex.equals("2")) {//性别
			sexText.setText("女");
		} else {
			sexText.setText("男");
		}

		// The phone row is written only when phone is non-empty; with an empty phone it keeps
		// whatever text the layout already had. The masking works as in the name fallback, so
		// "13812345678" shows as "138****5678".
		if (phone.equals("") == false) {//手机号
			String temp = phone.substring(0, 3) + "****" + phone.substring(7, 11);
			phoneText.setText(temp);
		}

		emailText.setText(email);//邮箱

		// Codes "1" to "3" map to the three city labels. Any other code has no case and leaves the
		// text view unchanged.
		switch (departCity) {//出发城市
			case "1":
				departCityText.setText("北京");
				break;
			case "2":
				departCityText.setText("上海");
				break;
			case "3":
				departCityText.setText("广州");
				break;
		}

		// Codes "1" to "10" select the matching job_title string resource. Other codes leave the
		// previous text in place.
		switch (jobTitle) {//职业
			case "1":
				jobTitleText.setText(getResources().getString(R.string.job_title_1));
				break;
			case "2":
				jobTitleText.setText(getResources().getString(R.string.job_title_2));
				break;
			case "3":
				jobTitleText.setText(getResources().getString(R.string.job_title_3));
				break;
			case "4":
				jobTitleText.setText(getResources().getString(R.string.job_title_4));
				break;
			case "5":
				jobTitleText.setText(getResources().getString(R.string.job_title_5));
				break;
			case "6":
				jobTitleText.setText(getResources().getString(R.string.job_title_6));
				break;
			case "7":
				jobTitleText.setText(getResources().getString(R.string.job_title_7));
				break;
			case "8":
				jobTitleText.setText(getResources().getString(R.string.job_title_8));
				break;
			case "9":
				jobTitleText.setText(getResources().getString(R.string.job_title_9));
				break;
			case "10":
				jobTitleText.setText(getResources().getString(R.string.job_title_10));
				break;
		}

		//头像
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The download runs on a worker thread so the network call stays off the main
				// thread. The URL comes from the "uesr_headPicture" preference, and
				// Settings.IS_DEBUG is passed through to the downloader.
				final Bitmap avatar = ImageDownloader.downloadBitmap
						(sharePreferenceHelper.getString("uesr_headPicture", ""),Settings.IS_DEBUG);

				// 回到主线程更新UI
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A null bitmap from the downloader falls back to the default head image.
						// Otherwise the downloaded image replaces whatever was shown before.
						if (null == avatar) {

							headImageView.setImageResource(ResourceIds.default_head_image);
						} else {

							headImageView.setImageBitmap(avatar);
						}
					}

				});
			}

		}).start();
	}

	/**
	 * Returns true only when the external storage state equals MEDIA_MOUNTED. It guards the
	 * camera-file branch of onActivityResult.
	 */
	private boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	// 客服中心
	private void callServicePhone() {
		// Reached only through the callback that showCallDialog passes to showTipDialog.
		SystemUtils.callPhone(getActivityContext(), "4001234567");
	}

	/**
	 * Encodes the bitmap at quality 100 to a string. It pairs that string with the first path in
	 * picPaths and the tag "BaseDataOperation", then sends the single-item list through
	 * uploadDrawBackPic. The outcome arrives in the getUploadPicResult observer. picPaths must be
	 * non-empty; onActivityResult appends to it just before calling this method.
	 */
	private void uploadHeadPicture(Bitmap bitmap) {
		String strPicture = StringUtils.encodeBitmap(bitmap, 100);
		LogUtil.log("listMyInfo.get(0)====" + (String) picPaths.get(0));
		List<UploadRequestBody.Pic> picList = new ArrayList<UploadRequestBody.Pic>();
		UploadRequestBody.Pic pic = new UploadRequestBody.Pic(strPicture, (String) picPaths.get(0), "BaseDataOperation");
		picList.add(pic);
		//参数准备
		UploadRequestBody uploadRequestBody = new UploadRequestBody(picList);
		mViewModel.uploadDrawBackPic(uploadRequestBody);
	}

	/**
	 * Opens a wheel date picker limited to 1900-01-01 through 2111-01-11 and preselects the given
	 * date; initListeners always passes 1900, 1, 1. Confirming a date sends it through
	 * updateBirthday.
	 */
	private void showBirthdayPicker(int year, int month, int day) {
		final WheelDatePicker picker = new WheelDatePicker(this);
		picker.setTopPadding(15);
		picker.setRangeStart(1900, 1, 1);
		picker.setRangeEnd(2111, 1, 11);
		picker.setSelectedItem(year, month, day);
		picker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
			@Override
			public void onDateSelected(String y, String m, String d) {
				// Joins the three parts with hyphens exactly as the picker hands them over,
				// without reformatting them.
				String date = y + "-" + m + "-" + d;
				updateBirthday(date);
			}
		});
		// Each scroll callback replaces one part of the title with the item under the wheel:
		// onFirstScroll the day, onMiddleScroll the month and onLastScroll the year. For example,
		// with 1990-5-3 selected, moving the middle wheel to 7 titles the picker "1990-7-3".
		picker.setOnWheelScrollListener(new WheelDatePicker.OnWheelScrollListener2() {
			@Override
			public void onFirstScroll(int position, String item) {
				picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
			}

			@Override
			public void onMiddleScroll(int position, String item) {
				picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
			}

			@Override
			public void onLastScroll(int position, String item) {
				picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
			}
		});
		picker.show();
	}

	// 选择出发城市
	private void showDepartCityPopup() {
		// From the second opening on, tempDepartCity keeps the last pick, so the highlight follows
		// the user's latest choice instead of the value read at start.
		if (departCityInit) {
			tempDepartCity = departCity;
			departCityInit = false;
		}
		View popupView = View.inflate(this, R.layout.my_user_info_bottom_depart_city_popup_view, null);
		View cancel = popupView.findViewById(R.id.user_info_bottom_popup_view_cancel);
		LinearLayout beijing = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_one);
		LinearLayout shanghai = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_two);
		LinearLayout guangzhou = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_three);
		TextView beijingText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_one);
		TextView shanghaiText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_two);
		TextView guangzhouText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_three);
		ImageView beijingImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_one);
		ImageView shanghaiImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_two);
		ImageView guangzhouImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_three);
		// Every row is first reset to the unselected colour with its check image hidden, so
		// exactly one row, or none, is highlighted below.
		beijingText.setTextColor(getResources().getColor(R.color.color_348717));
		shanghaiText.setTextColor(getResources().getColor(R.color.color_348717));
		guangzhouText.setTextColor(getResources().getColor(R.color.color_348717));
		beijingImage.setVisibility(View.INVISIBLE);
		shanghaiImage.setVisibility(View.INVISIBLE);
		guangzhouImage.setVisibility(View.INVISIBLE);
		// The fourth argument makes the popup focusable, so it receives touch and back-key events
		// while it is open.
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Highlights the row matching tempDepartCity. A code outside "1" to "3" leaves every row
		// unselected.
		if (tempDepartCity.equals("1")) {
			beijingText.setTextColor(getResources().getColor(R.color.color_5CC100));
			beijingImage.setVisibility(View.VISIBLE);
		} else if (tempDepartCity.equals("2")) {
			shanghaiText.setTextColor(getResources().getColor(R.color.color_5CC100));
			shanghaiImage.setVisibility(View.VISIBLE);
		} else if (tempDepartCity.equals("3")) {
			guangzhouText.setTextColor(getResources().getColor(R.color.color_5CC100));
			guangzhouImage.setVisibility(View.VISIBLE);
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		beijing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map is shared by all profile updates. Clearing it first makes the request
				// carry only departCity. The local fields are updated after the request is sent,
				// and the success observer's redraw reads departCity.
				map.clear();
				map.put("departCity", "1");
				mViewModel.upUserData(userId, map);
				tempDepartCity = "1";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				departCity = "1";
			}
		});
		shanghai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("departCity", "2");
				mViewModel.upUserData(userId, map);
				tempDepartCity = "2";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				departCity = "2";
			}
		});
		guangzhou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("departCity", "3");
				mViewModel.upUserData(userId, map);
				tempDepartCity = "3";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				departCity = "3";
			}
		});
		// Gives the popup a non-null (empty) background. On older Android versions a PopupWindow
		// needs a background to close on an outside touch or back press.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(AnimationStyles.popup_anim);
		// Anchors the popup to the bottom of the root view no_wifi_home, the view that initViews
		// also stores in rootLayout.
		popupWindow.showAtLocation((View) findViewById(R.id.no_wifi_home), Gravity.BOTTOM, 0, 0);
		// Every way of closing the popup (cancel, a pick, an outside touch) ends in this listener.
		// So the 0.5 alpha set just below is always restored to 1.0.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(0.5f);
	}

	// 选择性别
	private void showSexPopup() {
		// Same one-time seeding as the city popup: the first opening copies sex, and later
		// openings keep the last pick.
		if (sexInit) {
			tempSex = sex;
			sexInit = false;
		}
		View popupView = View.inflate(this, R.layout.my_user_info_bottom_sex_popup_view, null);
		View cancel = popupView.findViewById(R.id.user_info_bottom_popup_view_cancel);
		TextView male = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_one);
		TextView female = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_two);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Colours the selected option and greys the other. A tempSex other than "1" or "2" leaves
		// both options in their layout colours.
		if (tempSex.equals("1")) {
			male.setTextColor(getResources().getColor(R.color.color_5CC100));
			female.setTextColor(getResources().getColor(R.color.color_348717));
		} else if (tempSex.equals("2")) {
			female.setTextColor(getResources().getColor(R.color.color_5CC100));
			male.setTextColor(getResources().getColor(R.color.color_348717));
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		male.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends only the sex key. The local sex field is updated so that the redraw after
				// the server's reply shows the new label.
				map.clear();
				map.put("sex", "1");
				mViewModel.upUserData(userId, map);
				tempSex = "1";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				sex = "1";
			}
		});
		female.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("sex", "2");
				mViewModel.upUserData(userId, map);
				tempSex = "2";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				sex = "2";
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(AnimationStyles.popup_anim);
		popupWindow.showAtLocation((View) findViewById(R.id.no_wifi_home), Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(0.5f);
	}

	// 选择职业
	private void showJobTitlePopup() {
		// Same one-time seeding as the other popups: the first opening copies jobTitle into
		// tempJobTitle.
		if (jobTitleInit) {
			tempJobTitle = jobTitle;
			jobTitleInit = false;
		}
		View popupView = View.inflate(this, R.layout.my_user_info_bottom_job_title_popup_view, null);
		View cancel = popupView.findViewById(R.id.user_info_bottom_popup_view_cancel);
		LinearLayout one = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_one);
		LinearLayout two = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_two);
		LinearLayout three = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_three);
		LinearLayout four = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_four);
		LinearLayout five = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_five);
		LinearLayout six = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_six);
		LinearLayout seven = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_seven);
		LinearLayout eight = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_eight);
		LinearLayout nine = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_nine);
		LinearLayout ten = (LinearLayout) popupView.findViewById(R.id.user_info_bottom_popup_view_ten);
		TextView oneText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_one);
		TextView twoText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_two);
		TextView threeText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_three);
		TextView fourText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_four);
		TextView fiveText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_five);
		TextView sixText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_six);
		TextView sevenText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_seven);
		TextView eightText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_eight);
		TextView nineText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_nine);
		TextView tenText = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_text_ten);
		ImageView oneImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_one);
		ImageView twoImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_two);
		ImageView threeImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_three);
		ImageView fourImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_four);
		ImageView fiveImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_five);
		ImageView sixImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_six);
		ImageView sevenImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_seven);
		ImageView eightImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_eight);
		ImageView nineImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_nine);
		ImageView tenImage = (ImageView) popupView.findViewById(R.id.user_info_bottom_popup_view_image_ten);
		oneText.setTextColor(getResources().getColor(R.color.color_348717));
		twoText.setTextColor(getResources().getColor(R.color.color_348717));
		threeText.setTextColor(getResources().getColor(R.color.color_348717));
		fourText.setTextColor(getResources().getColor(R.color.color_348717));
		fiveText.setTextColor(getResources().getColor(R.color.color_348717));
		sixText.setTextColor(getResources().getColor(R.color.color_348717));
		sevenText.setTextColor(getResources().getColor(R.color.color_348717));
		eightText.setTextColor(getResources().getColor(R.color.color_348717));
		nineText.setTextColor(getResources().getColor(R.color.color_348717));
		tenText.setTextColor(getResources().getColor(R.color.color_348717));
		oneImage.setVisibility(View.INVISIBLE);
		twoImage.setVisibility(View.INVISIBLE);
		threeImage.setVisibility(View.INVISIBLE);
		fourImage.setVisibility(View.INVISIBLE);
		fiveImage.setVisibility(View.INVISIBLE);
		sixImage.setVisibility(View.INVISIBLE);
		sevenImage.setVisibility(View.INVISIBLE);
		eightImage.setVisibility(View.INVISIBLE);
		nineImage.setVisibility(View.INVISIBLE);
		tenImage.setVisibility(View.INVISIBLE);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Highlights the row for tempJobTitle "1" to "10". Any other code leaves all ten rows
		// unselected after the reset above.
		if (tempJobTitle.equals("1")) {
			oneText.setTextColor(getResources().getColor(R.color.color_5CC100));
			oneImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("2")) {
			twoText.setTextColor(getResources().getColor(R.color.color_5CC100));
			twoImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("3")) {
			threeText.setTextColor(getResources().getColor(R.color.color_5CC100));
			threeImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("4")) {
			fourText.setTextColor(getResources().getColor(R.color.color_5CC100));
			fourImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("5")) {
			fiveText.setTextColor(getResources().getColor(R.color.color_5CC100));
			fiveImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("6")) {
			sixText.setTextColor(getResources().getColor(R.color.color_5CC100));
			sixImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("7")) {
			sevenText.setTextColor(getResources().getColor(R.color.color_5CC100));
			sevenImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("8")) {
			eightText.setTextColor(getResources().getColor(R.color.color_5CC100));
			eightImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("9")) {
			nineText.setTextColor(getResources().getColor(R.color.color_5CC100));
			nineImage.setVisibility(View.VISIBLE);
		} else if (tempJobTitle.equals("10")) {
			tenText.setTextColor(getResources().getColor(R.color.color_5CC100));
			tenImage.setVisibility(View.VISIBLE);
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		// Each of the ten row handlers sends its own code, "1" to "10", as the only jobTitle
		// entry. It then sets tempJobTitle and jobTitle to that code and closes the popup. The
		// handlers differ only in that code.
		one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "1");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "1";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "1";
			}
		});
		two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "2");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "2";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "2";
			}
		});
		three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "3");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "3";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "3";
			}
		});
		four.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "4");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "4";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "4";
			}
		});
		five.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "5");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "5";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "5";
			}
		});
		six.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "6");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "6";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "6";
			}
		});
		seven.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "7");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "7";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "7";
			}
		});
		eight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "8");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "8";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "8";
			}
		});
		nine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "9");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "9";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "9";
			}
		});
		ten.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.clear();
				map.put("jobTitle", "10");
				mViewModel.upUserData(userId, map);
				tempJobTitle = "10";
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
				jobTitle = "10";
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(AnimationStyles.popup_anim);
		popupWindow.showAtLocation((View) findViewById(R.id.no_wifi_home), Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(0.5f);
	}

	/**
	 * Used in the crop branch of onActivityResult to save the new avatar bitmap under the current
	 * userId.
	 */
	private AppUtils imageSaver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before anything looks up views. ImagePicker.init must run before
		// getInstance, and the map must exist before any popup or birthday pick calls map.clear()
		// on it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cynerix_user_info);
		ImagePicker.init(this);
		photoHelper = ImagePicker.getInstance();
		baseTitleBar.setVisibility(View.GONE);
		imageSaver = new AppUtils();
		map = new HashMap<>();
		initPage();
	}

	@Override
	public void observeData() {
		super.observeData();
		//设置头像信息
		mViewModel.getUploadPicResult().observe(this, new Observer<List<String>>() {
			@Override
			public void onChanged(@Nullable List<String> result) {
				if (result != null && result.size() > 0) {
					mViewModel.upPicToNet(userId, result.get(0));
				} else {

					cynerixLoadingDialog.setTip(2, getResources().getString(R.string.upload_head_failed));
					cynerixLoadingDialog.show();
				}
			}
		});
		// Reports the outcome of upPicToNet with a success or failure toast.
		mViewModel.getPicResult().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean result) {
				if (result) {
					ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "修改成功");
				} else {
					ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "修改失败");
				}
			}
		});
		// On success, redraws every view, so the sex, city and job labels changed by the popups
		// appear. On failure, only the toast is shown.
		mViewModel.getUpUserDataBean().observe(this, new Observer<Result>() {
			@Override
			public void onChanged(@Nullable Result result) {
				if (result.isSuccess()) {
					ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "修改成功");
					refreshUserInfoViews();
				} else {
					ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "修改失败");
				}
			}
		});
	}

	private Uri cropUri;

	/**
	 * Launches the system crop activity for the given image: a 1:1 square scaled to 250 by 250
	 * pixels, without face detection. The result comes back with request code 3, where
	 * onActivityResult reads the file at cropUri.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		// Stored in a field because onActivityResult needs the same URI to read the cropped file
		// after the crop activity returns.
		cropUri = Uri.parse(photoHelper.createCropUri(uri));
		LogUtil.log("uri:" + uri + " uritempFile:" + cropUri);
		// Grants the crop activity read access to the source URI, which is needed when that URI
		// comes from a FileProvider.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("output", cropUri);
		// Putting outputFormat a second time replaces the earlier "PNG" extra, because extras are
		// stored by key. The crop is therefore requested as JPEG.
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, 3);
	}

	/**
	 * Requests whatever permissions the caller passes; both callers pass only CAMERA. The picker
	 * opens only when every permission is granted, and that case also stores "yes" under
	 * "isPopFilePermission".
	 */
	public void requestStoragePermission(String[] permissions) {
		XXPermissions.with(this)
				.permission(permissions)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (!all) {
							ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "获取存储权限失败");
							return;
						}
						sharePreferenceHelper.putString("isPopFilePermission", "yes");
						ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "获取存储权限成功");
						showPhotoPickPopup();
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						// A permanent denial opens the app's system permission settings. An
						// ordinary denial closes this activity.
						if (never) {
							ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "被永久拒绝授权，请手动授予完全的存储权限");
							// 如果是被永久拒绝就跳转到应用权限系统设置页面
							XXPermissions.startPermissionActivity(MyCynerixUserInfoActivity.this, permissions);
						} else {
							ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "获取存储权限失败");
							finish();
						}
					}
				});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Lets permissionHelper consume the result first. When it is null or returns false, the
		// result goes to the base class.
		if (permissionHelper != null && permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)) {
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Bottom popup with three entries. text1 takes a photo through photoHelper and passes its URI
	 * to cropImage. text2 opens the gallery with request code 2. text3 only closes the popup, like
	 * cancel.
	 */
	public void showPhotoPickPopup() {
		View popupView = View.inflate(this, R.layout.my_user_info_bottom_popup_view, null);
		View cancel = popupView.findViewById(R.id.user_info_bottom_popup_view_cancel);
		TextView text1 = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_one);
		TextView text2 = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_two);
		TextView text3 = (TextView) popupView.findViewById(R.id.user_info_bottom_popup_view_three);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		text1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera callback leads straight to cropImage, so a taken photo goes through
				// the same crop and upload path as a gallery image.
				photoHelper.takePhoto(new ImagePicker.PickCallback() {
					@Override
					public void onImagePicked(Uri photoUri) {
						cropImage(photoUri);
					}

					@Override
					public void onCancel() {
						ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "取消拍照");
					}

					@Override
					public void onError(String errorMessage) {
						ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, "打开相机错误" + errorMessage);
					}
				});
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		text2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The gallery result arrives in onActivityResult with request code 2, which
				// forwards the chosen URI to cropImage.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, 2);
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		text3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBackgroundAlpha(1.0f);
				popupWindow.dismiss();
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(AnimationStyles.popup_anim);
		popupWindow.showAtLocation((View) findViewById(R.id.no_wifi_home), Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1.0f);
			}
		});
		setBackgroundAlpha(0.5f);
	}

	/**
	 * Reads the profile from preferences with these defaults: userId "0", sex "1", departCity "1",
	 * jobTitle "1", and "" for the rest. It then draws them. The views from initViews must already
	 * be bound, because refreshUserInfoViews writes into them at once.
	 */
	@Override
	public void initListeners() {

		userId = sharePreferenceHelper.getString("user_id", "0");
		name = sharePreferenceHelper.getString("uesr_name", "");
		email = sharePreferenceHelper.getString("uesr_email", "");
		phone = sharePreferenceHelper.getString("user_phone", "");
		sex = sharePreferenceHelper.getString("uesr_sex", "1");
		birthday = sharePreferenceHelper.getString("uesr_birthday", "");
		departCity = sharePreferenceHelper.getString("uesr_departCity", "1");
		jobTitle = sharePreferenceHelper.getString("uesr_jobTitle", "1");
		refreshUserInfoViews();

		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With CAMERA already granted, opens the photo picker directly. Below Android M, requests
		// the permission straight away. From M on, first shows an explanation dialog whose
		// iv_other_phone button starts the request.
		headImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] permissions = {Manifest.permission.CAMERA};
				if (!XXPermissions.isGranted(MyCynerixUserInfoActivity.this, permissions)) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
						requestStoragePermission(permissions);
					} else {
						permissionDialog = new Dialog(MyCynerixUserInfoActivity.this, AnimationStyles.permission_dialog);
						permissionDialog.setCanceledOnTouchOutside(false);
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view = inflater.inflate(R.layout.my_view_authorize_popu, null);
						LinearLayout setting = view.findViewById(R.id.iv_other_bottom);
						setting.setVisibility(View.VISIBLE);
						TextView quding = (TextView) view.findViewById(R.id.iv_other_phone);
						permissionDialog.setContentView(view);
						permissionDialog.show();
						quding.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								requestStoragePermission(permissions);//去申请权限
								permissionDialog.dismiss();
							}
						});
					}
				} else {
					showPhotoPickPopup();
				}
			}
		});
		// Same behaviour as tapping the head image itself, so the whole avatar row responds to
		// taps.
		headImageLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] permissions = {Manifest.permission.CAMERA};
				if (!XXPermissions.isGranted(MyCynerixUserInfoActivity.this, permissions)) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
						requestStoragePermission(permissions);
					} else {
						permissionDialog = new Dialog(MyCynerixUserInfoActivity.this, AnimationStyles.permission_dialog);
						permissionDialog.setCanceledOnTouchOutside(false);
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View view = inflater.inflate(R.layout.my_view_authorize_popu, null);
						LinearLayout setting = view.findViewById(R.id.iv_other_bottom);
						setting.setVisibility(View.VISIBLE);
						TextView quding = (TextView) view.findViewById(R.id.iv_other_phone);
						permissionDialog.setContentView(view);
						permissionDialog.show();
						quding.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								requestStoragePermission(permissions);//去申请权限
								permissionDialog.dismiss();
							}
						});
					}
				} else {
					showPhotoPickPopup();
				}
			}
		});
		// Passes the name currently shown as oldName. That text may be the email or masked-phone
		// fallback rather than a real name. The reply is handled as request 101 with result 102.
		nameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MyCynerixUserInfoActivity.this, UpName.class);
				String name = MyCynerixUserInfoActivity.this.nameText.getText().toString().trim();
				in.putExtra("oldName", name);
				startActivityForResult(in, 101);
			}
		});
		sexLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSexPopup();
			}
		});
		// When "isBirthDateChange" is true, shows the first ten characters of the stored birthday
		// and hides the arrow; for example, "1990-05-03T00:00:00" shows as "1990-05-03". Otherwise
		// it shows the not-set text with the arrow visible.
		birthdayChanged = sharePreferenceHelper.getBoolean("isBirthDateChange", false);
		if (birthdayChanged) {
			birthdayText.setText(birthday.substring(0, 10));
			birthdayArrow.setVisibility(View.INVISIBLE);
		} else {
			birthdayText.setText(getResources().getString(R.string.birthday_not_set));
			birthdayArrow.setVisibility(View.VISIBLE);
		}
		// A birthday that was already changed can only be changed through the service call dialog
		// (type 1). Otherwise the picker opens.
		birthdayLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (birthdayChanged) {
					showCallDialog(1);
				} else {
					showBirthdayPicker(1900, 1, 1);
				}
			}
		});
		// Passes the masked phone text as oldPhone. The reply is handled as request 103 with
		// result 104.
		phoneLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MyCynerixUserInfoActivity.this, UpPhone.class);
				String phone = MyCynerixUserInfoActivity.this.phoneText.getText().toString().trim();
				in.putExtra("oldPhone", phone);
				startActivityForResult(in, 103);
			}
		});
		serviceLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showCallDialog(2);
			}
		});
		departCityLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDepartCityPopup();
			}
		});
		jobTitleLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showJobTitlePopup();
			}
		});
	}

	/**
	 * rootLayout is the no_wifi_home view. It is the parent of the call dialog, and the popups
	 * look up the same view to anchor to.
	 */
	@Override
	public void initViews() {

		backView = (ImageView) findViewById(R.id.activity_my_cynerix_user_info_back);
		headImageView = (RoundImageView) findViewById(R.id.activity_my_cynerix_user_info_image);
		headImageLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_image_layout);
		nameLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_name_layout);
		nameText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_name);
		sexLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_sex_layout);
		sexText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_sex);
		rootLayout = (RelativeLayout) findViewById(R.id.no_wifi_home);
		birthdayLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_birthday_layout);
		birthdayText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_birthday);
		phoneLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_phone_layout);
		phoneText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_phone);
		serviceLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_service_layout);
		emailText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_email);
		departCityLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_depart_city_layout);
		departCityText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_depart_city);
		jobTitleLayout = (LinearLayout) findViewById(R.id.activity_my_cynerix_user_info_job_title_layout);
		jobTitleText = (TextView) findViewById(R.id.activity_my_cynerix_user_info_job_title);
		birthdayArrow = (ImageView) findViewById(R.id.activity_my_cynerix_user_info_birthday_arrow);
	}

	/**
	 * Raw map shared by every profile update. Each caller clears it and puts a single key, so each
	 * upUserData request carries exactly one field.
	 */
	private Map map;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Updates only the shown name text. An empty or missing "newName" leaves the old text in
		// place.
		if (requestCode == 101 && resultCode == 102) {
			String name = data.getStringExtra("newName");
			if (!TextUtils.isEmpty(name)) {
				nameText.setText(name);
			}
		} else if (requestCode == 103 && resultCode == 104) {
			// Shows the new phone masked the same way as at start, e.g. "13912345678" becomes
			// "139****5678".
			String newPhone = data.getStringExtra("newPhone");
			String temp = newPhone.substring(0, 3) + "****" + newPhone.substring(7);
			phoneText.setText(temp);
		} else if (requestCode == 1) {
			if (isExternalStorageMounted()) {
				cameraFile = new File(Environment.getExternalStorageDirectory(), "icon.png");
				if (cameraFile.exists()) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						cropImage(FileProvider.getUriForFile(MyCynerixUserInfoActivity.this, getResources().getString(ShareLabels.file_provider_authority), cameraFile));
					} else {
						cropImage(Uri.fromFile(cameraFile));
					}
				}
			}
		} else if (requestCode == 2) {
			// Null data, as when the gallery is left without a choice, is ignored and no crop
			// starts.
			if (data != null) {
				Uri newUri = data.getData();
				cropImage(newUri);
			}
		} else if ((requestCode == 3)) {
			try {
				// Reads the cropped image from cropUri, the file the crop intent was told to write
				// to. It does not read the returned extras. If cropUri was never set, or the crop
				// was cancelled, this throws and the catch below takes it; only a crop that returned
				// RESULT_OK then shows the failure toast.
				Bitmap bitmap;
				try (InputStream in = getContentResolver().openInputStream(cropUri)) {
					bitmap = BitmapFactory.decodeStream(in);
				}
				// After decoding, the new avatar is shown, saved twice, and its path is recorded
				// before uploadHeadPicture runs, because that method reads picPaths.get(0). For
				// example, userId "42" records the path ending in "42icon.png" in the app's
				// external files directory.
				headImageView.setImageBitmap(bitmap);
				imageSaver.saveIconToFile(bitmap, this, userId);
				ImageSaveUtil.saveBitmap(MyCynerixUserInfoActivity.this, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
				File path = MyCynerixUserInfoActivity.this.getExternalFilesDir(null);
				File saveFile = new File(path, userId + "icon.png");
				picPaths.add(saveFile.toString());
				uploadHeadPicture(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				if (resultCode == RESULT_OK) {
					ToastUtil.showTextToast(MyCynerixUserInfoActivity.this, getResources().getString(R.string.upload_head_failed));
				}
			}
		}
	}

	/**
	 * Type 1 (birthday already changed) and any unknown type keep the birthday tip; type 2 uses
	 * the service tip. Both tips have the service number formatted into them. One callback given
	 * to showTipDialog dials through callServicePhone, and the other does nothing.
	 */
	private void showCallDialog(int type) {
		String message = String.format(MyCynerixUserInfoActivity.this.getString(R.string.birthday_change_tip), "400-123-4567");
		switch (type) {
			case 1:
				break;
			case 2:
				message = String.format(MyCynerixUserInfoActivity.this.getString(R.string.service_call_tip), "400-123-4567");
				break;
		}
		showTipDialog(rootLayout, message, "", getString(R.string.call_dialog_left_button), getString(R.string.call_dialog_right_button), null, () -> callServicePhone(), () -> {

		});
	}

	/**
	 * Sends only the birthday key. This method does not change the birthday field, the birthday
	 * text or the birthdayChanged flag.
	 */
	private void updateBirthday(String details) {
		map.clear();
		map.put("birthday", details);
		mViewModel.upUserData(userId, map);
	}
}
