/*
 * Runs the launch screen. It asks for privacy consent on first use, then after a short delay
 * either follows an incoming link or shows a birthday reminder, a force-update dialog or a cached
 * advertisement before opening HomeActivity. onCreate either shows the privacy dialog or calls
 * initActivity. initContent binds the views, and initData8 posts handler message 1, whose handling
 * calls handleUrlSchema and, when that returns false, showAdvertisement. Many paths reach
 * enterHome, including the progress thread, handler message 2 and taps on the ad. enterHome is
 * synchronized and guarded by the jumped flag, and the shared PreferenceStore holds consent, login
 * fields, the saved version code and ad sizes.
 */
package com.cynerix.android.view.common;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.DeviceIdUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.MyCynerixCouponActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.widget.sectiongrid.RoundProgress;
import com.cynerix.lib_base.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import advert.welcome.WelcomeAdvCache;
import app.database.HomeDeptCityStore;
import display.AdImageDisplayer;
import imaging.ImageOptions;
import app.links.AppUtils;
import observer.MediaObserver;
import app.common.PreferenceStore;
import tasks.TaskRunner;
import textutil.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 * 1.处理隐私协议、外部链接跳转和生日提醒
 * 2.把存在本地的广告进行显示，结束后进入主界面
 */

public class MainActivity extends BaseActivity<HomeViewModel> {

    private static final String trackKey = Settings.SENSORS_DATA_TRACK;

    private RoundProgress progressBar;
    private WelcomeAdvCache adManager;
    private RelativeLayout adLayout;
    private RelativeLayout birthdayLayout, couponLayout;
    private LinearLayout bottomLayout;
    private TextView birthdayDateText;      //生日提醒的时间文字
    private TextView constellationText;     //生日提醒的星座文字
    /**
     * Set once inside enterHome, so that HomeActivity is started and this activity finished at
     * most once. This matters even when the progress thread, handler message 2 and a tap all call
     * enterHome.
     */
    private boolean jumped = false;
    private PreferenceStore prefs;
    /**
     * Set to true by taps that navigate away. The progress thread checks it before each step and
     * returns, so it does not call enterHome itself afterwards.
     */
    private Boolean forceSkip = false;

    private ImageView adImage;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * Filled in initAppAndDevice, which runs only after the user taps the privacy agree button.
     */
    private static String deviceId;

    private HomeDeptCityStore dataCache;

    //截屏的内容观察者
    private MediaObserver mediaObserver;

    /**
     * 广告图片的高度和宽度的初始化
     */
    private void saveScreenSize() {
        // A stored 0 means "not measured yet". The display is measured only when either value is
        // missing; for example, a first launch reads 1080x1920 and saves both values. After that
        // the stored numbers are reused and the metrics are not read again.
        int screenWidth = prefs.getIntSafe("adv_width", 0);
        int screenHeight = prefs.getIntSafe("adv_height", 0);
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            prefs.saveInt("adv_width", screenWidth);
            prefs.saveInt("adv_height", screenHeight);
        }
    }

    /**
     * 开启广告的进度条，走完后进入主页
     */
    private void startProgressAnimation(final int interval) {
        // 导航的进度条
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax(100);
                progressBar.setProgress(0);
                // Runs exactly 100 steps, each sleeping interval ms. With the 40 passed from
                // showAdvertisement, the bar fills in about 4000 ms plus drawing time.
                for (int i = 0; i < 100; i++) {
                    // Checked at the start of every step, so a tap that already navigated stops
                    // the thread within one interval.
                    if (forceSkip) {
                        return;
                    }
                    progressBar.setProgress(progressBar.getProgress() + 1);
                    SystemClock.sleep(interval);
                    // postInvalidate is used because this loop runs off the UI thread, where
                    // invalidate may not be called.
                    progressBar.postInvalidate();
                    // On the final step (i = 99, progress now 100), enterHome is called from this
                    // background thread. Its synchronized jumped check keeps this from
                    // double-navigating.
                    if (i >= 99) {
                        enterHome();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 判断本地的广告图片是否存在
     * @param filePicName 广告图片的文件名
     */
    private boolean hasAdFile(String filePicName) {
        boolean isHas = false;
        // When external storage is not mounted the result is false, so showAdvertisement deletes
        // the advert and tries the next one.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Builds the same "advdatastorage" directory that readAdBytes reads from. An
                // IOException from getCanonicalPath leaves the result false.
                File file = new File(Environment.getExternalStorageDirectory()
                        .getCanonicalPath() + "/advdatastorage/" + filePicName);
                isHas = file.exists();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isHas;
    }

    /**
     * 初始化安卓截屏
     */
    private void initMediaObserver() {
        // Only reached through initAppAndDevice, so screenshot watching starts only after privacy
        // consent.
        mediaObserver = new MediaObserver(this, screenshotHandler);
        registerMediaObserver();
    }

    /**
     * 注册媒体库图片的内容观察
     */
    private void registerMediaObserver() {
        // Watches the external images collection only, with notifyForDescendants set to false.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mediaObserver);
    }

    //接收截屏的消息，应用在前台时发出广播
    private Handler screenshotHandler = new Handler() {
        public void handleMessage(final Message msg) {
            // Only messages whose what equals 0x110 are handled. The string form of msg.obj is
            // passed on as the picture path.
            if (msg.what == 0x110) {
                // The broadcast is sent only when isAppInBackground reports false; otherwise the
                // message is dropped.
                if (!isAppInBackground(cynerixApplication)) {
                    Intent iShortCutIntent = new Intent();
                    // Receivers must match this action string and read the extra
                    // "screenshotPicturePath".
                    iShortCutIntent.setAction("screenshot");
                    iShortCutIntent.putExtra("screenshotPicturePath", msg.obj.toString());
                    sendBroadcast(iShortCutIntent);
                    return;
                }
            }
        };
    };


    /**
     * 处理urlschema
     */
    private boolean handleUrlSchema() {
        // Returns true when the launch link was handled and the activity finished. Returns false
        // when there is no data or urlschema is not "1", and the caller then goes on to
        // showAdvertisement.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String page = uri.getQueryParameter("page");
            String isUrlSchema = uri.getQueryParameter("urlschema");
            // For example, a link carrying urlschema=1&page=native&param=... takes the native
            // branch below. Any other page value only opens HomeActivity.
            if ("1".equals(isUrlSchema)) {
                if ("hybrid".equals(page)) {
                    String url = uri.getQueryParameter("url");
                    if (StringUtils.isEmpty(url)) {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                        return true;
                    } else {
                        try {
                            // Decoded as gb2312. If that charset is unsupported, the raw parameter
                            // is kept.
                            url = URLDecoder.decode(url, "gb2312");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // 只打开本站（http/https 的 *.travel.example，同 AppUtils.isInternalUrl）的页面，别的地址只进首页
                        Uri link = Uri.parse(url);
                        // Only http or https links whose host ends with the suffix checked here
                        // are opened. String.valueOf turns a null host into "null", which fails
                        // the check instead of throwing. Every other link only opens the home
                        // page.
                        if (!("http".equals(link.getScheme()) || "https".equals(link.getScheme()))
                                || !String.valueOf(link.getHost()).endsWith(".travel.example")) {
                            startActivity(new Intent(MainActivity.this, HomeActivity.class));
                            finish();
                            return true;
                        }
                        Intent intent = new Intent(MainActivity.this, OldWapTempActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("IS_URL_SCHEMA", true);
                        // HomeActivity is placed under the web page, so going back lands on home.
                        // The branch then falls through to finish below.
                        startActivities(new Intent[] { new Intent(this, HomeActivity.class), intent });
                    }
                } else if ("native".equals(page)) {
                    String param = uri.getQueryParameter("param");
                    if (StringUtils.isEmpty(param)) {
                        startActivity(new Intent(MainActivity.this, HomeActivity.class));
                        finish();
                        return true;
                    }
                    try {
                        param = URLDecoder.decode(param, "gb2312");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Intent homeActivity = new Intent(MainActivity.this, HomeActivity.class);
                    try {
                        // buildIntentFromJson may throw on a bad param. Any exception falls back
                        // to opening just HomeActivity.
                        startActivities(new Intent[] { homeActivity,
                                new AppUtils().buildIntentFromJson(MainActivity.this, param) });
                    } catch (Exception e) {
                        e.printStackTrace();
                        startActivity(homeActivity);
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                }
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * 检查生日提醒。
     * @return false 无生日提醒，或者不想看提醒页，true 要看提醒页了。
     */
    private boolean checkBirthdayRemind() {
        // These two keys are cleared first. Further down, birthday_constellation_name is read back
        // only after saveBirthdayConstellation returns.
        prefs.putBoolean("birthday_constellation_ismonth", false);
        prefs.putString("birthday_constellation_name", "");
        String userId = prefs.getString2("user_id", "0");
        String birthday = prefs.getString2("user_birthday_remind", "");
        String userLevel = prefs.getString2("user_level_remind", "0");
        String remindOpen = prefs.getString2("birthday_remind_is_open", "0");
        // user_id "0" is the logged-out value; enterHome writes the same "0" when it clears the
        // user fields.
        if ("0".equals(userId)) {
            return false;
        }
        // An empty result, from a missing or unparsable birthday, means no reminder.
        String formatBirthday = DateUtils.reformatDate(birthday,
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss, DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        if (TextUtils.isEmpty(formatBirthday)) {
            return false;
        }

        // Today's date is formatted as yyyy-MM-dd. Below, the characters from index 5 of both
        // strings are compared.
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");

        Date currentTime = new Date(System.currentTimeMillis());//获取当前时间
        String fBirthday = sdf.format(currentTime);

        boolean hasRemind = AppUtils.saveBirthdayConstellation(formatBirthday, MainActivity.this);
        if (!hasRemind) {
            return false;
        }
        if ("1".equals(remindOpen)) {
            if (!formatBirthday.substring(5) .equals(fBirthday.substring(5)))   {//月-日字符串不相等
                return false;
            }
        }
        if (hasRemind) {
            prefs.putString("birthday_remind_is_open", "1");
            birthdayLayout.setVisibility(View.VISIBLE);
            constellationText.setText(prefs.getString2("birthday_constellation_name", ""));
            birthdayDateText.setText(prefs.getString2("birthday_constellation_time", ""));
            // Only user levels "5" and "6" get the coupon entry.
            if ("5".equals(userLevel) || "6".equals(userLevel)) {
                couponLayout.setVisibility(View.VISIBLE);
                couponLayout.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Cancels the pending message 2, so the three-second automatic enterHome
                        // does not fire after this navigation.
                        handler.removeMessages(2);
                        Intent myCouponIntent = new Intent(MainActivity.this, MyCynerixCouponActivity.class);
                        Intent[] intentList = { new Intent(MainActivity.this, HomeActivity.class), myCouponIntent };
                        startActivities(intentList);
                        finish();
                    }
                });
            } else {
                couponLayout.setVisibility(View.GONE);
            }
            // The birthday background replaces the splash image behind the reminder views.
            adImage.setBackgroundResource(ResourceIds.birthday_background);
            // Handler message 2 calls enterHome 3000 ms from now, unless the coupon tap removes it
            // first.
            handler.sendEmptyMessageDelayed(2, 3000);
        }
        return hasRemind;
    }

    /**
     * 显示广告页
     */
    private void showAdvertisement() {

        // The birthday screen takes precedence. Returning here leaves message 2 to move on to
        // home.
        if (checkBirthdayRemind()) {
            return;
        }
        birthdayLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

        // The flag is consumed once: this launch neither shows an ad nor calls enterHome from this
        // method.
        if (prefs.getBoolean2("isForceUpdata", false)) {
            prefs.putBoolean("isForceUpdata", false);
            return;
        }

        //1.强制更新 有，则进入更新。没有继续
        if(checkForceUpdate())
            return;

        //2.第一次启动时直接进入主页
        String temp = prefs.getString2("isFirst", "yes");
        // A first launch skips ads. "isFirst" defaults to "yes" and is set to "no" after enterHome
        // is called.
        if (temp.equals("yes")) {//第一次启动
            enterHome();
            prefs.putString("isFirst", "no");
            return;
        }
        // A null advert means nothing is cached, so the app goes straight home.
        AdvVo adver = adManager.getNextAdvert();//获得下一条广告
        if (adver != null) {
            String androidUrl = adver.getAndroidUrl();
            final String picDir = adver.getPicDir();
            // If the file is missing, the advert is deleted and the method runs again to try the
            // next one. The recursion ends when a file exists or getNextAdvert returns null.
            if (hasAdFile(picDir)) {//检查是否存在的广告
                adLayout.setVisibility(View.VISIBLE);//显示广告页
                // The whole file is loaded into memory. If it cannot be opened, an empty array is
                // handed to Glide.
                byte[] byteArray = readAdBytes(picDir);
                ((RequestBuilder) Glide
                        .with(this)
                        .load(byteArray)
                        .centerCrop())
                        .apply(ImageOptions.defaultOptions())
                        .into(adImage);//广告显示
                // 40 ms per step times 100 steps shows the ad for roughly four seconds.
                startProgressAnimation(40);//开启进度条
                final String str = androidUrl;
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The click target comes from the advert's androidUrl JSON, which holds
                        // "className" and "param". Missing or null values become "", and an empty
                        // className ignores the click.
                        if(str == null || "".equals(str)){
                            return;
                        }
                        try {
                            JSONObject o = new JSONObject(str);
                            String className = (o.isNull("className"))?"":(o.getString("className"));
                            String param = o.isNull("param")?"":(o.getString("param"));
                            if (!className.equals("")) {
                                // Stops the progress thread before navigating, so it does not call
                                // enterHome later.
                                forceSkip = true;
                                Class<?> actClass;
                                // Loads the activity class named by the advert data. A
                                // ClassNotFoundException is only logged, and the ad keeps running.
                                actClass = Class.forName(className);
                                Intent newIntent = new Intent(MainActivity.this, actClass);
                                putJsonExtras(newIntent, param);
                                Intent[] intentList = { new Intent(MainActivity.this, HomeActivity.class), newIntent };
                                TaskRunner.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                // HomeActivity sits under the advert's target page, so going back
                                // returns to home.
                                startActivities(intentList);
                                finish();
                            }
                        } catch (JSONException | ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                adManager.deleteAdvert(adver.getAdvertId());
                showAdvertisement();
            }

        } else {
            enterHome();
        }
    }

    /**
     * 初始化SDK、设备号和安卓截屏
     */
    private void initAppAndDevice() {

        initSdk();

        // The device id is kept statically and also handed to the application object.
        deviceId = DeviceIdUtils.getDeviceId(this);
        cynerixApplication.initDeviceID(deviceId);

        initMediaObserver();//截屏监听
    }


    /**
     * 强制更新
     */
    private Boolean checkForceUpdate() {

        // An empty stored message means there is no pending forced update, and the method returns
        // false.
        String forceUpdateVersionJson = prefs.getString2("force_updata_message", "");
        if (!TextUtils.isEmpty(forceUpdateVersionJson)) {
            VersionVo vo = new VersionVo();
            JSONObject j;//对版本更新进行赋值
            try {
                // ForceUpdate, Url, Version and Message are required. A missing key throws, the
                // fields after it keep VersionVo's initial values, and the dialog is still
                // requested. The optString fields become "" when absent.
                j = new JSONObject(forceUpdateVersionJson);
                vo.setForceUpdate(j.getBoolean("ForceUpdate"));
                vo.setUrl(j.getString("Url"));
                vo.setVersion(j.getInt("Version"));
                vo.setMessage(j.getString("Message"));
                vo.setState(j.optString("State"));
                vo.setVersionForShow(j.optString("VersionForShow"));
                vo.setHeadMessage(j.optString("HeadMessage"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The boolean returned by the base class's dialog method becomes this method's result.
            return showForceUpdateDialog(vo, "PulldownMainActivity");
        }
        return false;
    }

    /**
     * 进入主页
     */
    private synchronized void enterHome() {
        // Non-null data means the app was opened from a link.
        Intent i = new Intent(this, HomeActivity.class);
        Uri data = getIntent().getData();//是否是从外部App跳转过来的

        // The check runs inside the synchronized method, so only the first caller among the
        // progress thread, handler and taps gets through.
        if (!jumped) {
            jumped = true;
            int currentVersion = 0;
            try {
                // currentVersion stays 0 if the package lookup fails.
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersion = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The default -1 means no version was saved. For example, saved 120 and current 121
            // clears the login fields and saves 121. A link launch skips both steps, so the
            // clearing happens on the next plain launch.
            int savedVersion = prefs.getIntSafe("versionCode", -1);
            if (currentVersion == savedVersion) {
                startActivity(i);
            }else{
                if (data != null) {
                    startActivity(i);
                }else{
                    prefs.putString("user_name", "");
                    // The key is written exactly as "uesr_email"; readers must use the same
                    // spelling.
                    prefs.putString("uesr_email", "");
                    prefs.putString("user_phone", "");
                    prefs.putString("user_id", "0");
                    CynerixApplication cynerixApplication = (CynerixApplication) getApplication();
                    cynerixApplication.getUserAgent().setUserId("0");
                    cynerixApplication.refreshHeader();

                    prefs.saveInt("versionCode", currentVersion);
                    startActivity(i);
                }
            }
            // The activity is finished on every branch that started HomeActivity.
            finish();
        }
    }

    /**
     * 图片加载的类型
     */
    private void initImageOptions() {
        // Uses the splash image while loading and on failure, and caches in memory and on disk
        // after a 1000 ms delay. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceIds.splash_default)
                .showImageOnFail(ResourceIds.splash_default)
                .cacheInMemory(true).delayBeforeLoading(1000)
                .resetViewBeforeLoading(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//这里决定了你的图片质量和大小的
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new AdImageDisplayer(200))
                .handler(new Handler()).build();
    }

    /**
     * 传递参数的值
     * @param intent 要放入参数的Intent
     * @param json 参数的json字符串
     */
    private void putJsonExtras(Intent intent, String json) {
        // Null or empty JSON adds no extras.
        if (json == null || json.equals("")) {
            return;
        }
        try {
            JSONObject jj = new JSONObject(json);
            Iterator<String> it = jj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Each value's type picks the extra: Integer becomes an int, Double a double and
                // Boolean a boolean, and anything else is stored through getString as text. For
                // example, {"id":5,"name":"a"} gives int id=5 and string name="a".
                if (jj.get(key) instanceof Integer) {
                    intent.putExtra(key, jj.getInt(key));
                } else if (jj.get(key) instanceof Double) {
                    intent.putExtra(key, jj.getDouble(key));
                } else if (jj.get(key) instanceof Boolean) {
                    intent.putExtra(key, jj.getBoolean(key));
                } else {
                    intent.putExtra(key, jj.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // With an empty task list the app counts as foreground. It is background only when the top
        // activity belongs to another package.
        if(!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if(!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private Dialog privacyDialog= null;
    public void showPrivacyDialog(){
        // The Dialog object is reused across calls, while its content view is inflated again on
        // each call.
        if (null == privacyDialog)
            privacyDialog = new Dialog(this, ExtraResourceIds.privacy_dialog_style);

        LayoutInflater factory =(LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View privacyView =factory.inflate(ResourceIdsMain.dialog_privacy, null);
        TextView title = (TextView) privacyView.findViewById(ResourceIds2.privacy_title);
        TextView exitApp = (TextView) privacyView.findViewById(ResourceIds2.privacy_exit);
        TextView agreeBtn = (TextView) privacyView.findViewById(ResourceIds2.privacy_agree);
        TextView textInfo = (TextView) privacyView.findViewById(ResourceIds2.privacy_content);
        TextView title2Privacy = (TextView) privacyView.findViewById(ResourceIds2.privacy_header);

        SpannableStringBuilder ssb2Title = new SpannableStringBuilder();
        ssb2Title.append("感谢您信任并使用星辰行在线网的产品和服务。依照最新法律要求，我们更新了《星辰行在线网隐私政策》。");
        // The span covers character offsets 35 to 46 of the text above. Changing that text means
        // moving these offsets to match.
        ssb2Title.setSpan(new ClickableSpan() {

            public void onClick(View widget) {
                Intent privacyIntent = new Intent(MainActivity.this, OldWapTempActivity.class);
                String url = "https://portal.example/licens.html";
                privacyIntent.putExtra("url", url);
                startActivity(privacyIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Links use the link colour and drop the default underline.
                ds.setColor(getResources().getColor(ColorOrDimenIds.link_color));
                ds.setUnderlineText(false);
            }
        }, 35,46,0);
        title2Privacy.setMovementMethod(LinkMovementMethod.getInstance());
        title2Privacy.setText(ssb2Title, TextView.BufferType.SPANNABLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("为您提供更好的旅行服务，在使用我们的产品前，请您阅读完整版《星辰行旅游服务条款》和《星辰行在线网隐私政策》的所有条款，包括：");
        // This span covers offsets 29 to 40 of the text, and the next one covers 41 to 53. Both
        // must be kept in step with the text.
        ssb.setSpan(new ClickableSpan() {

            public void onClick(View widget) {
                Intent privacyIntent = new Intent(MainActivity.this, OldWapTempActivity.class);
                String url = "http://portal.example/about";
                privacyIntent.putExtra("url", url);
                startActivity(privacyIntent);

            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(ColorOrDimenIds.link_color));
                ds.setUnderlineText(false);
            }
        }, 29,40,0);
        ssb.setSpan(new ClickableSpan() {

            public void onClick(View widget) {
                Intent privacyIntent = new Intent(MainActivity.this, OldWapTempActivity.class);
                String url = "https://portal.example/licens.html";
                privacyIntent.putExtra("url", url);
                startActivity(privacyIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(ColorOrDimenIds.link_color));
                ds.setUnderlineText(false);
            }
        }, 41,53,0);
        textInfo.setMovementMethod(LinkMovementMethod.getInstance());
        textInfo.setText(ssb, TextView.BufferType.SPANNABLE);

        exitApp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                finish();
                // System.exit(0) ends the whole process after the dialog is dismissed and the
                // activity finished.
                System.exit(0);
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                // Saving this lets the next onCreate skip the dialog and call initActivity
                // directly. initAppAndDevice runs from this click only.
                prefs.putBoolean("is_agree_privacy_clause", true);
                LogUtil.g("devuser", "启用第三方SDK");
                initAppAndDevice();
                initActivity();
            }
        });

        // Tapping outside cannot close the dialog, so the user must choose exit or agree.
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.setContentView(privacyView);
        privacyDialog.show();
        privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dilog) {

            }
        });
    }
    public void initData8() {
        // Tapping the ad area skips the rest of the countdown and goes home.
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                forceSkip = true;
                enterHome();
            }
        });
        // The ad area stays invisible until showAdvertisement finds an ad file on disk.
        adLayout.setVisibility(View.INVISIBLE);
        // Message 1 fires after 2000 ms and runs handleUrlSchema, then showAdvertisement if the
        // link was not handled.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    public void initView() {
        progressBar = (RoundProgress) findViewById(ResourceIds2.round_progress);
        adLayout = (RelativeLayout) findViewById(ResourceIds2.adv_layout);
        bottomLayout = (LinearLayout) findViewById(ResourceIds2.bottom_layout);
        birthdayLayout = (RelativeLayout)findViewById(ResourceIds2.birthday_layout);
        birthdayDateText = (TextView) findViewById(ResourceIds2.birthday_time);
        constellationText = (TextView) findViewById(ResourceIds2.constellation_name);

        couponLayout = (RelativeLayout)findViewById(ResourceIds2.coupon_layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature must run before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created before super.onCreate and before every line below that reads preferences.
        prefs = new PreferenceStore(this);

        super.onCreate(savedInstanceState);
        // When the app already has a task and the launcher fires MAIN/LAUNCHER again, this copy
        // finishes so the existing task is shown instead of a second splash.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        setContentView(ResourceIdsMain.activity_main);
        baseTitleBar.setVisibility(View.GONE);

        dataCache = new HomeDeptCityStore(getApplicationContext());
        adImage = (ImageView) findViewById(ResourceIds2.adv_image);
        adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The drawable is taken from the SoftReference right away and set as the background.
        SoftReference<Drawable> softReference = new SoftReference<Drawable>(getResources().getDrawable(ResourceIds.splash_default));
        adImage.setBackground(softReference.get());
        checkPrivacyAgreement();
        initImageOptions();
        imageLoader = ImageLoader.getInstance();

        adManager = new WelcomeAdvCache(this);
        // saveScreenSize depends on prefs, which is created above.
        saveScreenSize();
        // 已同意隐私协议时直接开始倒计时，否则等点击同意后再开始
        if (prefs.getBoolean2("is_agree_privacy_clause", false)) {
            initActivity();
        }
    }

    @Override
    public void initContent() {
        initView();
        initData8();
    }

    /**
     * 同意隐私协议后启用的第三方SDK在首页 initThirdPartySdks 中初始化，启动页无需另外处理
     */
    private void initSdk() {
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops any pending message 1 or 2, so neither the link check nor enterHome runs after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 读取本地广告图片的数据
     *
     * @param addressStr 广告图片的文件名
     * @return 图片的字节数组
     */
    public byte[] readAdBytes(String addressStr) {
        // Reads in 1024-byte chunks; for example, a 2500-byte file is read as 1024, 1024 and 452
        // bytes, then -1 ends the loop. An empty array is returned if the file never opened, and
        // the bytes read so far are returned if a later read fails.
        byte[] buffer = new byte[1024];
        int len = -1;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getCanonicalPath() + "/advdatastorage");
            File picPath = new File(dir, addressStr);
            fis = new FileInputStream(picPath);
            bos = new ByteArrayOutputStream(1024);
            while ((len = fis.read(buffer)) != -1) {

                bos.write(buffer, 0, len);
            }
            fis.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos != null ? bos.toByteArray() : new byte[0];
    }

    public void checkPrivacyAgreement(){
        boolean agreePrivacyClause = prefs.getBoolean2("is_agree_privacy_clause", false);
        // Without saved consent the dialog is shown. Its agree button then starts the device setup
        // and initActivity.
        if(!agreePrivacyClause) {
            showPrivacyDialog();
        }else {
            LogUtil.g("devuser", "启用第三方SDK");
        }
    }

    /**
     * 发送消息
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is posted by initData8 and message 2 by checkBirthdayRemind. Any other
            // code is ignored.
            switch (msg.what) {
                case 1:
                    if (!handleUrlSchema()) {
                        showAdvertisement();
                    }
                    break;
                case 2:
                    enterHome();
                    break;
                default:
                    break;
            }
        }

    };
}
