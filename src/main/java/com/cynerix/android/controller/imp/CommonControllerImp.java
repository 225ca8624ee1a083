/*
 * Serves shared app data and self-update: cached certificate and travel card-type lists, the
 * current time, the latest version, and downloading a new APK. Worker threads and the Volley queue
 * do the slow work and report back only through one Handler, whose what code picks the outcome: 0
 * and 1 are card lists, 2 is the time, 3 is the version, and 4 to 7 are download notifications,
 * stops and error dialogs. Three listener fields set by setters receive these results.
 * SharePreferenceHelper holds the cached base-info answers and the apk_path used to track
 * downloaded files. downloadAPK takes a VersionVo such as the one delivered by what 3.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.IController;
import com.cynerix.android.controller.callback.CardTypeControllerCallback;
import com.cynerix.android.controller.callback.CommonControllerCallback;
import com.cynerix.android.controller.callback.OnDateReceivedCallback;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.util.LogTools;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonControllerImp extends BaseControllerImp implements IController {
	/**
	 * Each listener may stay null; the handler checks it before every call, so a result that
	 * arrives with no listener is dropped.
	 */
	private CardTypeControllerCallback cardTypeControllerCallback;
	private OnDateReceivedCallback onDateReceivedCallback;
	private CommonControllerCallback commonControllerCallback;
	/**
	 * Holds the base-info answers read by initData and the apkVersion and apk_path keys that
	 * downloadAPK reads and writes.
	 */
	private SharePreferenceHelper sharePreferenceHelper;
	private NotificationManager notifyManager;

	public CommonControllerImp(Context context) {
		super(context);
		this.context = context;
		sharePreferenceHelper = new SharePreferenceHelper(context);
		notifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Built with the no-argument constructor during field initialization, so it is tied to the
	 * Looper of the thread that constructs this controller. Every callback, dialog and
	 * notification below runs on that thread, while worker threads only send messages to it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Notification notification;
			switch (msg.what) {
			// Cases 0 and 1 carry the ArrayLists built by initData; a null list is passed on as it
			// is.
			case 0:
				if (null != cardTypeControllerCallback) {
					cardTypeControllerCallback
							.getCertificateCardType((ArrayList) msg.obj);
				}
				break;
			case 1:
				if (null != cardTypeControllerCallback) {
					cardTypeControllerCallback
							.getTravelCardType((ArrayList) msg.obj);
				}
				break;
			case 2:
				if (null != onDateReceivedCallback) {
					onDateReceivedCallback.onReceived((Date) msg.obj);
				}
				break;
			case 3:
				if (null != commonControllerCallback) {
					commonControllerCallback
							.onReceivedLastestVeriosn((VersionVo) msg.obj);
				}
				break;
			// Case 4 ends a download. Its obj holds the install notification on success, or is
			// null from sendEmptyMessage when the APK was rejected; either way the listener learns
			// that the download stopped.
			case 4:
				try {
					notification = (Notification) msg.obj;
					if (null != notification) {
						// This is the same id the progress notifications use in case 5, so the
						// success notification replaces the last progress entry instead of adding
						// a second one.
						notifyManager.notify(10086, notification);
					}
					if (null != commonControllerCallback) {
						commonControllerCallback.onReceivedDownloadStopped(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Case 5 only refreshes the progress notification; the listener is not told anything.
			case 5:
				try {
					notification = (Notification) msg.obj;
					if (null != notification) {
						notifyManager.notify(10086, notification);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Case 6 follows an IOException during download, and case 7 follows a socket timeout.
			case 6:
				if (null != commonControllerCallback) {
					commonControllerCallback.onReceivedDownloadStopped(true);
				}
				showNetworkErrorDialog();
				break;
			case 7:
				showNetworkTimeoutDialog();
				break;
			case 8:
				showNetworkErrorDialog();
				break;
			default:
				break;
			}
		}

	};

	public void setOnDateReceivedCallback(OnDateReceivedCallback callback) {
		this.onDateReceivedCallback = callback;
	}

	/**
	 * 取当前时间（本机时钟），以 what=2 交给 OnDateReceivedCallback.onReceived，
	 * 详情页用它计算团期/抢购倒计时。
	 */
	public void getHostTime() {
		// The message is sent from the calling thread, but onReceived still runs later on the
		// handler's thread.
		handler.sendMessage(handler.obtainMessage(2, new Date()));
	}

	public void setCardTypeControllerCallback(CardTypeControllerCallback callback) {
		this.cardTypeControllerCallback = callback;
	}

	/**
	 * Loads the certificate (message 0) and travel card (message 1) type lists on a worker
	 * thread from the base-info answers kept in preferences under "CertificateCardType" and
	 * "TravelCardType". A missing or unreadable answer is delivered as a null list.
	 */
	public void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				com.cynerix.android.business.imp.CommonBusinessImp business = new com.cynerix.android.business.imp.CommonBusinessImp();
				java.util.List certificateTypes = null;
				java.util.List travelTypes = null;
				// Both parses share one try, so a JSONException from the certificate answer also
				// skips the travel answer and leaves the travel list null.
				try {
					// A missing key reads as the empty default and leaves its list null, so an
					// empty cache is not treated as an error.
					String certificateJson = sharePreferenceHelper.getSharedPreference("CertificateCardType", "");
					if (certificateJson != null && certificateJson.length() > 0) {
						certificateTypes = business.getCertificateCardType(new JSONObject(certificateJson));
					}
					String travelJson = sharePreferenceHelper.getSharedPreference("TravelCardType", "");
					if (travelJson != null && travelJson.length() > 0) {
						travelTypes = business.getTravelCardType(new JSONObject(travelJson));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The lists are copied into ArrayList because the handler casts obj to ArrayList;
				// this way any List type returned by the business layer is accepted.
				handler.sendMessage(handler.obtainMessage(0, certificateTypes == null ? null : new ArrayList(certificateTypes)));
				handler.sendMessage(handler.obtainMessage(1, travelTypes == null ? null : new ArrayList(travelTypes)));
			}
		}).start();
	}

	/**
	 * 获取最新版本：请求在 LatestVersionRunnable 中发出，结果（可能为 null）以 what=3 交给
	 * CommonControllerCallback.onReceivedLastestVeriosn。
	 */
	public void getLastestVersion() {
		// run() is called directly on the caller's thread. It only builds the request and adds it
		// to the Volley queue, so this method returns before any answer arrives.
		LatestVersionRunnable runnable = new LatestVersionRunnable();
		runnable.controller = this;
		runnable.run();
	}

	public void setCommonControllerCallback(CommonControllerCallback callback) {
		this.commonControllerCallback = callback;
	}

	// 供同包的请求回调解析最新版本信息
	public static VersionVo parseLastestVersion(CommonControllerImp imp, JSONObject json) {
		// This static bridge lets the separate LatestVersionRunnable class reach the private
		// parser through the instance it is given.
		return imp.getLastestVersionToObject(json);
	}

	/**
	 * Returns null unless ReturnCode is 0 and Data is a non-empty object. A missing key makes
	 * getInt or getJSONObject throw JSONException, which also ends in null. Example:
	 * {"ReturnCode":0,"Data":{}} gives null because Data has length 0.
	 */
	private VersionVo getLastestVersionToObject(JSONObject json) {
		try {
			LogTools.e(this, "getLastestVersion result:" + json.toString());
			if (json.getInt("ReturnCode") == 0) {
				JSONObject jsonObject = json.getJSONObject("Data");
				if (null != jsonObject && jsonObject.length() > 0) {
					Gson gson = new Gson();
					// Gson maps the fields of Data onto VersionVo by name.
					return gson.fromJson(jsonObject.toString(), VersionVo.class);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Downloads the APK on a new thread into <external storage>/<package>/apk/, reports progress
	 * and the outcome through handler messages 4 to 7, and opens the system installer once the
	 * file passes the signature check.
	 */
	public void downloadAPK(final VersionVo versionVo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String packageName = context.getPackageName();
				File absolutePath = Environment.getExternalStorageDirectory();
				String cynerixPath = absolutePath.getAbsolutePath() + File.separator
						+ packageName + File.separator + "apk" + File.separator;
				File catalog = new File(cynerixPath);

				String apkUrl = versionVo.getUrl();

				// The local name is the last path segment of the URL; for example, a URL ending in
				// /files/app.apk saves to app.apk in that folder.
				String realName = new File(apkUrl).getName();
				File newVersionFile = new File(cynerixPath, realName);
				HttpURLConnection conn = null;
				InputStream inStream = null;
				FileOutputStream fs = null;
				try {
					if (!catalog.exists()) {
						catalog.mkdirs();
					}
					// A stored value of -1 means apkVersion was never written. With stored 3 and
					// new 5, any leftover file of that name is deleted and the download runs; with
					// stored 5 and new 3, it returns at once; equal values tidy old files and
					// return without downloading. These returns happen before conn is set, so the
					// finally block has nothing to close.
					int oldVersion = sharePreferenceHelper.getSharedPreferenceAsInt(
							"apkVersion", -1);
					int newVersion = versionVo.getVersion();
					if (newVersion != oldVersion) {
						if (newVersion > oldVersion) {
							if (newVersionFile.exists()) {
								newVersionFile.delete();

							}
						} else {
							return;
						}
					} else {
						if (newVersionFile.exists()) {
							// 已经获取最新版本号，且本地最新版本文件存在，则删除
							newVersionFile.delete();
							// Records the path of the file just deleted; on a later equal-version
							// call the file is absent and this stored path matches it, so nothing
							// more is deleted.
							sharePreferenceHelper.setSharedPreference("apk_path",
									newVersionFile.getAbsolutePath());
						} else {
							// 已获取最新的版本号，且本地最新版本文件不存在，则先尝试删除缓存的旧文件
							String apkOldPath = sharePreferenceHelper
									.getSharedPreference("apk_path", "");
							if (!"".equals(apkOldPath)
									&& !apkOldPath.equals(newVersionFile
											.getAbsolutePath())) {
								File oldFile = new File(apkOldPath);
								if (oldFile.exists()) {
									// 如果缓存有则删除
									oldFile.delete();
								}
							}
						}
						return;
					}

					URL url = new URL(apkUrl);
					conn = NetTools.getHttpsUrlConnection(url, Settings.IS_DEBUG);

					// Only the connect phase gets a 60-second limit here; a timeout while
					// connecting lands in the SocketTimeoutException catch.
					conn.setConnectTimeout(60 * 1000);
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					// Content length is -1 when the server does not send it; no percent is then
					// computed below.
					int length = conn.getContentLength();

					// 当返回的状态为200就成功
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

						inStream = conn.getInputStream();

						fs = new FileOutputStream(newVersionFile);
						// Streams in 1 KB chunks straight to the target file, which new
						// FileOutputStream truncates if it already exists.
						byte[] buffer = new byte[1024];
						int len = 0;
						int downLoaded = 0;
						int tempPercent = 0;
						int mPercent = 0;
						Message message;
						while ((len = inStream.read(buffer)) != -1) {

							fs.write(buffer, 0, len);

							downLoaded += len;
							// 以long计算，防止int超出上限；长度未知时不计算
							if (length > 0) {
								mPercent = (int) ((long) downLoaded * 100 / length);
							}

							// Posts only when the whole percent rises and stays within 1 to 99. A
							// 2,000,000-byte file first reaches 1 at 20,000 bytes (20,000 * 100 /
							// 2,000,000), and at most 99 progress messages are sent.
							if (mPercent > tempPercent && mPercent < 100
									&& mPercent > 0) {
								message = new Message();
								message.what = 5;
								Notification notification = notifyPercentUpdate(mPercent);
								message.obj = notification;
								handler.sendMessage(message);
								tempPercent = mPercent;

							}

						}

						// 关闭文件流
						inStream.close();
						// The streams are closed here so the file is complete before
						// PackageManager parses it; the finally block closes them again for the
						// exception paths.
						fs.close();

						// 安装包须与当前应用同包名、同签名，否则删除
						if (newVersionFile.exists()
								&& !isSignedLikeThisApp(newVersionFile)) {
							newVersionFile.delete();
						}

						// Only an accepted file replaces the cached one: the previous apk_path is
						// deleted if it names a different file, then the new path is stored.
						if (newVersionFile.exists()) {
							String apkOldPath = sharePreferenceHelper
									.getSharedPreference("apk_path", "");
							if (!"".equals(apkOldPath)
									&& !apkOldPath.equals(newVersionFile
											.getAbsolutePath())) {
								File oldFile = new File(apkOldPath);
								if (oldFile.exists()) {
									oldFile.delete();
								}
							}
							sharePreferenceHelper.setSharedPreference("apk_path",
									newVersionFile.getAbsolutePath());
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// This flag is needed to start an activity from a non-Activity
							// context. The same Intent is then reused by notifySuccess, so tapping
							// the notification opens the install view again.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setDataAndType(Uri.fromFile(newVersionFile),
									"application/vnd.android.package-archive");
							context.startActivity(intent);
							handler.sendMessage(handler.obtainMessage(4, notifySuccess(intent)));
						} else {
							// The rejected APK has already been deleted, so message 4 carries no
							// notification and only reports the stop.
							handler.sendEmptyMessage(4);
						}

					}
					// Reached for every response status; a non-200 answer gets here without
					// writing a file or sending any message.
					conn.disconnect();

				} catch (SocketTimeoutException e) {
					// Toast 只能在有 Looper 的线程上创建，交给主线程的 handler 显示
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context,
									context.getString(R.string.update_dialog_timeout),
									Toast.LENGTH_SHORT).show();
						}
					});
					e.printStackTrace();
					// This catch must come before IOException because SocketTimeoutException is a
					// subclass of it. This path sends only message 7, so the stopped callback is
					// not called here.
					handler.sendEmptyMessage(7);

				} catch (IOException ex) {
					ex.printStackTrace();
					ex.toString();
					// Removes the partial file so an interrupted download is not left at the
					// target path.
					if (newVersionFile.exists()) {
						newVersionFile.delete();
					}
					handler.sendEmptyMessage(6);
				} catch (Exception e) {
					// Any other failure ends the thread with no handler message, so the listener
					// hears nothing.
					e.printStackTrace();
				} finally {
					// Runs on every path, including the early returns, and closes only what was
					// actually opened.
					try {
						if (null != inStream) {
							inStream.close();
						}
						if (null != fs) {
							fs.close();
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

		}).start();
	}

	/**
	 * Accepts the APK only if it parses, has at least one signature, declares this app's package
	 * name, and has a signature array equal to the installed app's, element by element in the same
	 * order. Any failure, including this package not being found, returns false.
	 */
	private boolean isSignedLikeThisApp(File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(
				apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (null == archiveInfo || null == archiveInfo.signatures
				|| archiveInfo.signatures.length == 0
				|| !context.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * A fresh notification is built for each step. Posting it under the shared id through message
	 * 5 replaces the previous one, and auto-cancel dismisses it on tap.
	 */
	private Notification notifyPercentUpdate(int percent) {

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// PendingIntent.FLAG_UPDATE_CURRENT  使用现有的PendingIntent对象，但是替换PendingIntent中Intent的Extra数据
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(context.getString(R.string.update_dialog_downloading))
				.setContentText(context.getString(R.string.update_dialog_downloading_percent))
				.setContentIntent(pendingIntent)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setWhen(System.currentTimeMillis()).build();
		return notification;

	}

	/**
	 * Changes the flags of the given Intent and wraps it, so tapping the notification launches the
	 * same install view that downloadAPK already started.
	 */
	private Notification notifySuccess(Intent intent) {

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setAutoCancel(true)
				.setContentTitle(context.getString(R.string.update_dialog_download_success))
				.setContentText(context.getString(R.string.update_dialog_click_to_install))
				.setContentIntent(pendingIntent)
				.setSmallIcon(android.R.drawable.checkbox_on_background)
				.setWhen(System.currentTimeMillis()).build();

		return notification;

	}

	/**
	 * These getters let same-package helpers reach the controller's state; LatestVersionRunnable
	 * posts through getHandler.
	 */
	public NotificationManager getNotifyManager() {
		return notifyManager;
	}

	public Handler getHandler() {
		return handler;
	}
	public CommonControllerCallback getCommonControllerCallback() {
		return commonControllerCallback;
	}
	public SharePreferenceHelper getSharePreferenceHelper() {
		return sharePreferenceHelper;
	}

	public CardTypeControllerCallback getCardTypeControllerCallback() {

		return cardTypeControllerCallback;
	}

	public OnDateReceivedCallback getOnDateReceivedCallback() {

		return onDateReceivedCallback;
	}
}
