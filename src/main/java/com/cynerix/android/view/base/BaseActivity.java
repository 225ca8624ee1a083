/*
 * Serves as a base screen for subclasses. onCreate resolves the view model from the subclass's
 * type argument, inflates a shell layout and finds its title bar, loading, error and share views.
 * A screen's own layout then goes into the shell body through the overridden setContentView.
 * Screen hooks run through initActivity, which the screen calls itself or which runs on its first
 * onStart, in initContent's fixed order. While resumed, a screenshot broadcast leads to a
 * composite share image, a preview dialog and the share panel; the remaining members are shared
 * helpers for checks, dialogs, popups, images, scaling and a forced update.
 */
package com.cynerix.android.view.base;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.common.MemoryCache;
import app.common.PreferenceStore;
import app.common.UiHelper;
import app.cache.DbCacheManager;
import app.dialog.LoadingDialog;
import download.ImageDownloader;
import image.ImageLoadHelper;
import app.links.AppUtils;
import app.listeners.FinishClickListener;
import app.ui.dialog.PopupDialog;
import app.share.SocialShare;
import dataLoaded.UmengShareHelper;
import thread.ThreadHelper;
import app.ui3.MessageDialog;
import app.ui3.PreviewDialog;
import app.ui3.TipPopup;
import util.ImageCacheHelper;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.view.common.MainActivity;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.util.DeviceIdUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.util.NetTools;
import com.cynerix.aoyouframework.widget.ShareView;
import com.cynerix.aoyouframework.zprogresshud.ZProgressHUD;
import com.cynerix.hybrid.HybridConfig;
import com.cynerix.lib_base.base.BaseVMActivity;
import com.cynerix.lib_base.base.BaseViewModel;
import com.cynerix.lib_base.data.bean.ApiResponse;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.FileInputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VM is not passed in anywhere; onCreate finds it at runtime from the type argument the subclass
 * declares, so a screen picks its view model just by how it extends this class.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends BaseVMActivity{
    /**
     * Sentinel for "no resource"; initTitleBar recolours the title bar only when getTitleResId
     * returns something other than this.
     */
    public static final int NO_VALUE = 0;
    private AppUtils commonTool = new AppUtils();
    public VolleyHelper volleyHelper;
    /**
     * One list shared by every instance; registerActivity and addActivity append to it and
     * finishAllActivities empties it. The initializer calls getActivities, which finds the field
     * still null during class set-up and creates the list.
     */
    private static List activities=getActivities();
    /**
     * Cleared by finish, onBackPressed and onDestroy and never set back to true in this class, so
     * once false it stays false for this instance.
     */
    public boolean isLiving = true;
    /**
     * URL of the forced update, written by showForceUpdateDialog and read later by the clickable
     * link span and the upgrade button's click.
     */
    private String path;
    /**
     * Passed to the proxy error dialog on each onStart that finds a proxy; setNeedKillWhenProxy is
     * the only writer.
     */
    private boolean isNeedKillWhenProxy = false;
    /**
     * Shut down in onDestroy, so work handed to it should not outlive the screen.
     */
    public ThreadHelper threadHelper = new ThreadHelper();
    public ShareView mShareView;
    /**
     * Assigned in onCreate before super.onCreate; observeData dereferences it, so nothing may call
     * observeData before that assignment.
     */
    public VM mViewModel;
    public String appID = Settings.weixinAppID;
    public String appSecret = "";
    /**
     * Default answer of isTitleBarEnabled; when it is false, onCreate hides the shell's title bar.
     */
    protected boolean isTemplate = true;
    /**
     * Holds composite share bitmaps keyed by screenshot path, so getShareBitmap builds each image
     * only once per path.
     */
    public MemoryCache commonCache = new MemoryCache();
    public DbCacheManager dbCacheHelper = new DbCacheManager(this);
    protected CynerixApplication cynerixApplication;
    /**
     * Created in onCreate; displayLoadingDlg and dismissLoadingDlg show and close it, while error
     * responses and onDestroy cancel its auto-dismiss when it is showing.
     */
    public LoadingDialog cynerixLoadingDialog;
    /** 页面加载中的转圈提示框，showLoadingView() 显示，页面取到数据后 dismiss() */
    public ZProgressHUD loadingView;
    /** 友盟分享/第三方登录的服务 */
    public UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Path of the last screenshot from the broadcast; it is also the key under which the share
     * bitmap is cached.
     */
    private String imageUrl;
    /**
     * Shell views for showNoNetworkView: the no-network page and its loading state, which the
     * refresh click swaps between.
     */
    public RelativeLayout noNetwork_bg,noNetwork_Loading_bg;
    private Button clickRefre;
    /**
     * Created lazily on first use; plain loads and loads with a loading image each reuse their own
     * helper instance.
     */
    private ImageLoadHelper imageLoadHelper,imageLoadHelperWithOptions;
    protected TextView baseCommitText;
    protected TextView baseCancleText,baseExplainText;
    public UiHelper common;
    public FrameLayout noNetWorkDialogBg;
    /**
     * This and the next four fields are the shell's loading and error views: an outer layer
     * holding a search-loading block and a network-error block with its reload text, driven by
     * showLoadingViews, showNetworkErrorView and hideLoadingViews.
     */
    private RelativeLayout baseRlFirstLoading;
    private LinearLayout baseLlSearchFirstLoading;
    private ImageView baseIvSearchFirstLoading;
    private RelativeLayout baseRlNetWorkError;
    private TextView baseTvNetWorkReload;
    /** Handler for share and other general events. */
    public UmengShareHelper shareUmeng;

    /** SharedPreferences helper for general application settings and data. */
    public PreferenceStore sharePreferenceHelper;

    /**
     * Confirmation mDialog for getting an answer from the user when they need to
     * decide on something.
     **/
    public TipPopup confirmDialog = new TipPopup(this);

    // 优惠门票顶部Title
    protected Button baseTitleBackBtn,baseShareButton;
    protected ImageView baseTitleRightButton;
    protected RelativeLayout baseTitleBackLayout ,baseSelectDepartCity;
    protected TextView baseTitleText,baseNearbyShop,basePmScreenBtn,baseHeaderTitle,baseTourDepartCity,baseTourDestCity,baseCouponAdd;
    protected Button baseTourDepartSelect;
    /**
     * baseTitleBar is hidden in onCreate when the screen disables or hides it, and initTitleBar
     * sets its background colour.
     */
    protected View vBottomLine,baseTitleBar;
    /**
     * The inflated shell layout, kept when setContentView receives the shell layout id.
     */
    public View abstractView;
    protected ToggleButton baseInOutSwitcher;
    protected Button baseTicketOrderItemMinus, baseTicketSearch, baseTourDetailTelephone,baseTicketDateList,baseTicketDateListTourdayprice
            ,baseTicketStartPriceExplainBtn;
    protected TextView baseTicketResumeDefault;
     /**
      * Container inside the shell that receives each screen's layout; every setContentView
      * override clears its children first, so it holds one body at a time.
      */
     protected ViewGroup baseMainBody;
    protected View popupShow;
    /** 屏幕宽高（像素），onCreate 时读取 */
    protected int window_width, window_height;
    protected ImageView bottom_visa_iv,bottom_destination_iv,bottom_find_iv,bottom_my_iv,bottom_home_iv;
    protected TextView bottom_visa_tv,bottom_destination_tv,bottom_find_tv,bottom_my_tv,bottom_home_tv;
    /**
     * Set in onDestroy; once true, handler_base no longer opens the screenshot preview.
     */
    boolean isback = false;
    protected LinearLayout bottom_visa_ll,bottom_destination_ll,bottom_find_ll,bottom_my_ll,bottom_home_ll;

    /**
     * Activities override this method for initialising their views and adding
     * listeners to those views. By default it runs the set-up hooks that the screens write, in
     * this order: find the views, set them up, bind them and their listeners, then load the data.
     */
    public void initContent() {
        // Some hooks have overlapping names, such as initView and initViews or bindEvents and
        // initEvents, so screens written to either naming fit; each runs exactly once per
        // initContent call, and later hooks can use views found by earlier ones.
        findViews();
        initView();
        initViews();
        bindViews();
        bindListeners();
        bindEvents();
        initEvents();
        setListeners();
        initData();
        updateView();
    }

    /** Fills the found views with the screen's data; runs last in initContent. */
    public void updateView() {
    }

    protected void findViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void bindListeners() {
    }

    protected void bindEvents() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    /** 绑定事件，在 bindEvents 之后回调 */
    protected void initEvents() {
    }

    /** Set once initActivity has run, by the screen itself or after onCreate. */
    private boolean activityInitialized;

    /**
     * get the Title text. Derrived activities can override this method to
     * change the Title being used. By default an empty Title is used.
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * Can be overridden by derived activities to do any activity initialisation
     * that won't be initialised in the init content method.
     */
    public void initListeners() {
        // Does nothing by default, override this to use it.
    }

    /**
     * Returns false if there is no network connection.
     *
     */
    public boolean checkNetwork(Context context) {
        // The banner is shown or hidden on the given context every call, so a true result also
        // clears a banner left by an earlier failed check.
        boolean netWorkStatue=NetTools.isNetworkAvailable(context);
        if(!netWorkStatue){
            commonTool.bindNoNetworkBanner(context);
        }else{
            commonTool.hideNoNetworkBanner(context);
        }

        return netWorkStatue;
    }

    /**
     * Working copy of the identity number, widened to 18 characters by validateIdCard or
     * getIdCardInfo; getBirthDayPart reads it, so it must be set before getBirthDate runs.
     */
    private String cardNumber;

    /**
     * 判断是否是手机号码
     */
    public static boolean isValidMobile(String phone){
        // Null and empty input return false before the pattern is compiled.
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        // Exactly 11 digits and nothing else: 12345678901 passes, while 12 digits, spaces or a
        // leading plus sign fail; the leading digits are not checked.
        String regExp="^[\\d]{11}$";
        Pattern pattern=Pattern.compile(regExp);
        Matcher matcher=pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 判断字符串是否是邮箱
     */
    public boolean isValidEmail(String email){
        // Null and empty input return false before the pattern is compiled.
        if(TextUtils.isEmpty(email)){
            return false;
        }
        String regExp = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Runs for each error response: logs it, stops the loading dialog's auto-dismiss if it is
     * showing, and toasts the server message using the application set in onCreate.
     */
    private void handleErrorResponse(ApiResponse ar){
        LogUtil.logMessage("BaseFragment--ErrorResponse---apiResponse"+ar.toString());
        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
            cynerixLoadingDialog.cancelAutoDismiss();
        }
        ToastUtil.showTextToast(cynerixApplication,ar.getMessage());
    }

    @Override
    public void observeData() {
        // The parent's observers are set up first; both observers added here are bound to this
        // screen's lifecycle, so they stop delivering once it is destroyed.
        super.observeData();
        mViewModel.getException().observe(this, new Observer<Exception>() {
            @Override
            public void onChanged(Exception e) {
                logError(e);
            }

            // Exceptions are only logged and printed, so the user sees nothing for them, unlike
            // error responses, which toast.
            public void logError(Exception e) {
                // 记录异常日志
                LogUtil.logTagged("IpUtils",e.toString());
                e.printStackTrace();
            }
        });
        // Each error response is cast to ApiResponse and handed to handleErrorResponse.
        mViewModel.getErrorResponse().observe(this, apiResponse -> handleErrorResponse((ApiResponse) apiResponse));
    }

    protected boolean isValidPhone(String phone) {
        // Delegates to the UiHelper created in onCreate, so it cannot be used before onCreate has
        // run.
        return common.isValidPhone(phone);
    }
    public Boolean validateIdCard(String id_No) {
        // Every check ANDs into result, so after the first failure the later checks are skipped by
        // short-circuit but their log lines still print; a null number makes result false at once
        // and the length and digit checks never touch it.
        LogUtil.logFor(this, "cardNumber=" + id_No);
        if (id_No != null) {
            id_No = id_No.trim();
            // A 15-character number is widened first, so old and new forms go through the same
            // 18-character checks.
            if (15 == id_No.length()) {
                id_No = this.convertFifteenToEighteen(id_No);
            }
        }
        // Must be stored before getBirthDate below, which reads the number from this field.
        this.cardNumber = id_No;
        boolean result = (id_No != null);
        LogUtil.logFor(this, "身份证号不能为空,result=" + result);
        // 校验长度，18位
        result = result && (18 == id_No.length());
        LogUtil.logFor(this, "身份证号长度是18(新证),result=" + result);
        // 校验数字
        for (int i = 0; result && i < 17; i++) {
            char character = id_No.charAt(i);
            result = result && ('0' <= character && character <= '9');
            LogUtil.logFor(this, "身份证号的前" + i + "位必须是阿拉伯数字,result=" + result);
        }

        // 校验校验位
        try {
            // charAt throws for a null or shorter number; the catch only logs, and result is
            // already false in those cases from the length check above.
            char checkCode = id_No.charAt(17);
            // A lowercase x is shifted to X by subtracting 0x20, since the check table holds only
            // uppercase X.
            if ('a' <= checkCode && checkCode <= 'z') {
                checkCode -= 0x20;
            }
            result = result && this.calculateCheckCode(id_No) == checkCode;
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            LogUtil.logFor(this, getResources().getString(AppResourceIds.idCardCheckCodeError));
        }
        LogUtil.logFor(this, "身份证号的第18位校验,result=" + result);
        // getBirthDate throws when the date part does not parse or the number is too short, and
        // the catch below turns any of these into false.
        try {
            // 校验生日日期有效性
            Date cacheBirth = this.getBirthDate();
            result = result && cacheBirth != null;
            LogUtil.logFor(this,
                    "出生日期不能为空" + DateUtils2.formatDate(cacheBirth, "yyyy-MM-dd") + ",result=" + result);
            // The birth date must fall strictly before the current moment and then strictly after
            // MIN_BIRTH_DATE.
            result = result && cacheBirth.before(new Date());
            LogUtil.logFor(this,
                    "出生日期不能晚于" + DateUtils2.formatDate(new Date(), "yyyy-MM-dd") + ",result=" + result);
            result = result && cacheBirth.after(MIN_BIRTH_DATE);
            LogUtil.logFor(this,
                    "出生日期不能早于" + DateUtils2.formatDate(MIN_BIRTH_DATE, "yyyy-MM-dd") + ",result=" + result);
            // 校验生日
            String birthdayPart = this.getBirthDayPart();
            String realBirthdayPart = this.getBirthDateFormat().format(cacheBirth);
            // The parser is lenient, so 19780230 parses to 2 March 1978; formatting it back gives
            // 19780302, and this comparison rejects the rolled-over day.
            result = result && birthdayPart.equals(realBirthdayPart);
            LogUtil.logFor(this,
                    "birthdayPart=" + birthdayPart + "realBirthdayPart=" + realBirthdayPart + ",result=" + result);
        } catch (Exception ex) {
            // Any exception from the date steps makes the whole check fail rather than reaching
            // the caller.
            result = false;
        }
        LogUtil.logFor(this, "cacheValidateResult=" + result);
        return result;
    }

    /*
     * 最小出生日期
     */
    private static final Date MIN_BIRTH_DATE = new Date(-2209017600000L);

    /*
     * 缓存的出生日期
     */
    private Date cacheBirthDate = null;

    /*
     * 根据国家标准GB 11643-1999的校验码算法：前17位数字分别乘以对应的加权因数后求和，
     * 和模11的结果在校验码表中查得第18位校验码。
     */

    // 身份证每位加权因数
    private static final int[] CHECK_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3,
            7, 9, 10, 5, 8, 4, 2 };

    // 校验码表（检验码查找表，数学上称为剩余数）
    private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7',
            '6', '5', '4', '3', '2' };

    /**
     * 根据十七位的加权因数相乘的和计算检验码，注意调用时需要先把身份证号码要转化成大写
     *
     * @param id_No
     * @return char 返回id_No的检验码
     */
    private char calculateCheckCode(CharSequence id_No) {
        // 根据国家标准GB 11643-1999计算校验码
        int sumValue = 0;
        // Each character's value is its code minus 0x30, its digit for 0 to 9. With 17 ones the
        // weighted sum is 100, 100 mod 11 is 1, and CHECK_CODES[1] gives '0'.
        for (int i = 0; i < 17; i++) {
            sumValue += ((int) (id_No.charAt(i)) - 0x30) * CHECK_WEIGHTS[i];
        }
        // Adding 11 before the second modulo keeps the index in 0 to 10 even when a character
        // below '0' makes the sum negative.
        return CHECK_CODES[((sumValue % 11) + 11) % 11];
    }

    /**
     * 将15位身份证号码转换为18位
     *
     * @param id_No
     * @return String
     */
    private String convertFifteenToEighteen(String id_No) {
        // Inserts the century 19 after the first six characters and appends a computed check
        // character: 123456780101001 becomes 12345619780101001 plus one check character, 18 in
        // all. Both callers pass only 15-character strings.
        StringBuilder eighteenId_No = new StringBuilder(18);
        eighteenId_No.append(id_No.substring(0, 6)).append("19").append(id_No.substring(6));
        eighteenId_No.append(this.calculateCheckCode(eighteenId_No));
        return eighteenId_No.toString();
    }

    /**
     *
     * @return 获取身份证的出生日期字段
     */
    private String getBirthDayPart() {
        LogUtil.logFor(this, "getBirthDayPart=" + cardNumber);
        // Characters 6 to 13 of the 18-character form are the yyyyMMdd birth date; substring
        // throws on a null or shorter cardNumber.
        return cardNumber.substring(6, 14);
    }

    /**
     * @return 出生日期格式 yyyyMMdd
     */
    private SimpleDateFormat getBirthDateFormat() {
        // A new formatter on each call, since SimpleDateFormat keeps mutable state while parsing
        // and formatting.
        return new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * 获取身份证的出生日期
     */
    public Date getBirthDate() {
        try {
            // Any failure, including exceptions from getBirthDayPart, becomes a RuntimeException.
            // A fresh Date is returned, so callers cannot change cacheBirthDate through it.
            cacheBirthDate = this.getBirthDateFormat().parse(this.getBirthDayPart());
        } catch (Exception ex) {
            throw new RuntimeException("身份证的出生日期无效");
        }
        return new Date(cacheBirthDate.getTime());
    }

    /**
     * 生成身份性别以及出生日期
     */
    public String getIdCardInfo(String id_No) {
        // Widens the number the same way as validateIdCard but does not validate it; getBirthDate
        // throws for a bad date part, and that exception reaches the caller.
        if (id_No != null) {
            id_No = id_No.trim();
            if (15 == id_No.length()) {
                id_No = this.convertFifteenToEighteen(id_No);
            }
        }
        this.cardNumber = id_No;
        Date cacheBirth = this.getBirthDate();
        StringBuffer sb = new StringBuffer("");
        if (cacheBirth != null) {
            String date = DateUtils2.formatDate(cacheBirth, "yyyy-MM-dd");
            sb.append(date + ",");
        }

        // The 17th character decides the sex, odd giving 男 and even 女: for 12345619780101001X it
        // is 1, so the result is 1978-01-01,男. A non-digit there throws NumberFormatException.
        int i = Integer.valueOf(id_No.substring(16, 17));
        if ((i % 2) == 1) {
            sb.append("男");
        } else {
            sb.append("女");
        }
        return sb.toString();
    }

    /**
     * Used by the update-link span to open the URL from this screen.
     */
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Callback handed to showNoNetworkView; its onRetry runs when the refresh button is tapped.
     */
    public interface NetworkStackFactory {
        // 重试时的事件
        void onRetry();
    }

    /**
     * 显示网络异常的view
     */
    public void showNetworkErrorView() {
        // Shows the outer layer with only the error block. The reload listener is replaced on each
        // call, so only the latest one is attached.
        baseRlFirstLoading.setVisibility(View.VISIBLE);
        baseLlSearchFirstLoading.setVisibility(View.GONE);
        baseRlNetWorkError.setVisibility(View.VISIBLE);
        baseTvNetWorkReload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // hideLoadingViews resets all three blocks, then showLoadingViews turns on the
                // loading block, so the retry shows loading instead of the error while it runs.
                hideLoadingViews();
                showLoadingViews();
                onRetryRequest();
            }
        });
    }

    /**
     * 是否显示基类标题栏，默认取 isTemplate；页面可覆盖
     */
    protected boolean isTitleBarEnabled() {
        // onCreate reads this once to decide on the title bar; changing the answer after creation
        // has no effect here.
        return isTemplate;
    }

    /**
     * 是否隐藏基类标题栏（与 isTitleBarEnabled 相反的写法），默认不隐藏
     */
    protected boolean isTitleBarHidden() {
        return false;
    }

    /**
     * 数据为空：收起加载/异常视图，空提示由页面自己显示
     */
    public void showEmptyView() {
        // Closes both kinds of loading, the in-layout loading and error blocks and the
        // ZProgressHUD spinner; the empty hint itself is the screen's job.
        hideLoadingViews();
        hideLoadingView();
    }

    /**
     * 数据已取到：收起加载/异常视图，显示页面内容
     */
    public void showContentView() {
        // Same two steps as showEmptyView; the content stays where the screen put it.
        hideLoadingViews();
        hideLoadingView();
    }

    /**
     * 隐藏加载view
     */
    public void hideLoadingViews() {
        // Hiding the outer layer too is what lets the screen's content show through.
        baseRlFirstLoading.setVisibility(View.GONE);
        baseLlSearchFirstLoading.setVisibility(View.GONE);
        baseRlNetWorkError.setVisibility(View.GONE);
    }

    /**
     * 显示加载view
     */
    public void showLoadingViews() {
        // The outer layer and loading block show and the error block hides; the animated image
        // loads through Glide with the application context, so the request is not bound to this
        // screen's lifecycle.
        baseRlFirstLoading.setVisibility(View.VISIBLE);
        baseLlSearchFirstLoading.setVisibility(View.VISIBLE);
        baseRlNetWorkError.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(ResourceIds.searchLoadingImage).
                into(baseIvSearchFirstLoading);
    }
    public void onRetryRequest() {
        // An indirection so a screen can override either onRetryRequest or onRetry.
        onRetry();
    }

    /** 网络异常页点击重试时回调：默认重新加载页面数据（reloadData / onDataLoad） */
    public void onRetry() {
        // reloadData runs before onDataLoad; both are empty here, so a retry does nothing unless
        // the screen overrides one of them.
        reloadData();
        onDataLoad();
    }

    /** 重新加载页面数据，页面按需覆盖 */
    public void reloadData() {
    }

    /** 加载页面数据，页面按需覆盖 */
    public void onDataLoad() {
    }

    /** 页面是否带标题栏，默认同 isTitleBarEnabled */
    protected boolean hasTitleBar() {
        // Follows isTitleBarEnabled unless overridden.
        return isTitleBarEnabled();
    }
    protected void initActivity() {
        // The flag is set first, so onStart will not call this again; this method does not check
        // the flag itself, so calling it twice runs every hook twice.
        activityInitialized = true;
        // The main screen gets no SocialShare here, so its shareUmeng stays null and onNewIntent
        // skips forwarding for it.
        if (!(this instanceof MainActivity)){
            shareUmeng = new SocialShare(this, Settings.weixinAppID,"");
        }
        // initContent runs before initListeners, so listeners can use views found by the hooks.
        initContent();
        initListeners();
    }


    /**
     * When true, setupStatusBar uses Settings.DOMINANT_HUE and passes false to setLightStatusBar,
     * ignoring getStatusBarColorRes and isStatusBarLightIcon.
     */
    protected boolean isCustomStatusBarColor() {
        return false;
    }

    /**
     * Hook for screens that want the status bar set up again after their views exist.
     */
    protected void setupStatusBarOnViewsReady() {
        setupStatusBar();
    }

    /**
     * When false, setupStatusBar returns at once and leaves colour, icons and padding untouched.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected int getStatusBarColorRes() {
        return ColorOrDimenIds.statusBarColor;
    }

    protected boolean isStatusBarLightIcon() {
        return true;
    }

    /**
     * A view to pad down by the status bar height; when it is null, getStatusBarViewId is used
     * instead.
     */
    protected View getStatusBarView() {
        return null;
    }

    /**
     * Id of the view to pad; 0 means none, and a view from getStatusBarView takes precedence.
     */
    protected int getStatusBarViewId() {
        return 0;
    }



    public void dismissDialog(){
        // Closes whichever dialog the UiHelper is holding.
        common.dismissDialog();
    }

    protected void onBackClick(View v) {
        // Both the title back layout and the back button route here, so overriding this one method
        // changes both.
        finish();
    }

    private void setupStatusBar() {
        if (!isStatusBarEnabled()) return;

        // A custom colour overrides getStatusBarColorRes, and the same check below forces the
        // light-icon flag off.
        int colorRes = isCustomStatusBarColor() ? Settings.DOMINANT_HUE : getStatusBarColorRes();

        StatusBarUtils.setLightStatusBar(this, isCustomStatusBarColor() ? false : isStatusBarLightIcon());
        StatusBarUtils.setStatusBarColor(this, colorRes);

        // The padding sets left, right and bottom to zero and the top to the status bar height,
        // replacing the view's own padding.
        if (getStatusBarView() != null || getStatusBarViewId() != 0) {
            View statusBarView = getStatusBarView();
            if (statusBarView == null) statusBarView = findViewById(getStatusBarViewId());
            statusBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
    }
    private void onTitleLayoutClick(View v) {
        onBackClick(v);
    }
    private void onTitleBackClick(View v) {
        onBackClick(v);
    }
    /**
     * 图片加载。
     * @param imgURL 图片链接
     * @param img 图片框
     */
    public void loadImage(String imgURL,ImageView img,int DefaultImg) {
        // The helper is created on first use and reused for later loads on this screen.
        if (null==imageLoadHelper){
            imageLoadHelper = new ImageLoadHelper();
        }
        imageLoadHelper.load(imgURL,img,DefaultImg);
    }

    public void loadImageWithOptions(String imgURL,ImageView img,int DefaultImg,int LoadImg) {
        if (null==imageLoadHelperWithOptions){
            imageLoadHelperWithOptions = new ImageLoadHelper();
        }
        imageLoadHelperWithOptions.loadWithOptions(imgURL,img,DefaultImg,LoadImg);
    }
    protected void onRetryClick() {

    }
    public void setWindowAlphaWithFlag(float value){
        // Alpha 1.0 means fully opaque, so the dim flag is cleared; any other value adds it. The
        // attributes must be set back on the window for either change to apply.
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.alpha=value;
        if(value==1.0){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(layoutParams);
    }
    public boolean isNetworkConnected() {
        // Checks this screen's context without touching the no-network banner, unlike
        // checkNetwork.
        return NetTools.isNetworkAvailable(this);
    }
    public void showMessageDialog(String pMsg,String no,DialogInterface.OnClickListener noListener,String yes,DialogInterface.OnClickListener yesListener) {
        // The dialog is not cancelable, so only one of its buttons closes it; any exception while
        // building or showing is printed and swallowed.
        try {
            Dialog alert = new MessageDialog.Builder(this)
                    .setMessage(pMsg)
                    .setNegativeButton(no,noListener)
                    .setPositiveButton(yes, yesListener).build();
            alert.setCancelable(false);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 当前页面作为 Context
     */
    public Context getContext() {
        // Returns the screen itself, which is a Context.
        return this;
    }
    /**
     * 提示框（同 showMessageDialog）：消息加“否/是”两个按钮，不可点外部取消
     */
    public void showDialog(String pMsg, String no, DialogInterface.OnClickListener noListener, String yes, DialogInterface.OnClickListener yesListener) {
        showMessageDialog(pMsg, no, noListener, yes, yesListener);
    }
    /**
     * 提示框：同上，cancelable 决定能否用返回键/点外部关闭
     */
    public void showDialog(String pMsg, String no, DialogInterface.OnClickListener noListener, String yes, DialogInterface.OnClickListener yesListener, boolean cancelable) {
        // Same as showMessageDialog except that cancelable is taken from the caller.
        try {
            Dialog alert = new MessageDialog.Builder(this)
                    .setMessage(pMsg)
                    .setNegativeButton(no, noListener)
                    .setPositiveButton(yes, yesListener).build();
            alert.setCancelable(cancelable);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 提示框：消息加两个按钮，按钮文字为 null 时不显示该按钮
     */
    public void showAlertDialog(String pMsg, String no, DialogInterface.OnClickListener noListener, String yes, DialogInterface.OnClickListener yesListener) {
        // Goes to showMessageDialog unchanged.
        showMessageDialog(pMsg, no, noListener, yes, yesListener);
    }
    /**
     * 状态栏透明（内容延伸到状态栏下），false 时恢复页面的状态栏颜色
     */
    public void setStatusBarTranslucent(boolean translucent) {
        // false clears the two layout flags that let content extend under the status bar, then
        // reapplies this screen's status bar colour and padding.
        if (translucent) {
            StatusBarUtils.setTransparentStatusBar(this);
        } else {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            setupStatusBar();
        }
    }
    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float value) {
        // Unlike setWindowAlphaWithFlag, this leaves the dim flag as it is.
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.alpha=value;
        getWindow().setAttributes(layoutParams);
    }
    public void showTwoActionDialog(View v, String pTitle, String pMsg,
                                       String pOnAction, String pOffAction,
                                    String pActionText, View.OnTouchListener listener, boolean pFocus,
                                       TipPopup.ActionListener onActionListener,
                                       TipPopup.ActionListener offActionListener) {
        // All popup variants share the single confirmDialog, so opening one uses the same TipPopup
        // as any other.
        confirmDialog.showTwoActions(v, pTitle, pMsg
                , pOnAction, pOffAction, pActionText, listener, pFocus, onActionListener, offActionListener);
    }
    public void showConfirmDialog(View v, String pTitle, String pOnAction, String pOffAction, String pActionText
            , View.OnTouchListener listener,
                                  TipPopup.ActionListener onActionListener,
                                  TipPopup.ActionListener offActionListener) {
        // pTitle is passed in the message position with a blank title, and focus is always on.
        confirmDialog.showTwoActions(v, "", pTitle, pOnAction
                , pOffAction, pActionText, listener,true, onActionListener, offActionListener);
    }
    public void showAutoDismissDialog(View v, String pTitle, String pMsg,String pActionText,
                                      String pGravity,  final String successKey,boolean autoDismiss,
                                       TipPopup.ActionListener onActionListener,
                                      TipPopup.ActionListener offActionListener) {
        // Passes every argument straight to confirmDialog's auto-dismiss form.
        confirmDialog.showAutoDismiss(v, pTitle, pMsg, pActionText, pGravity, successKey,autoDismiss
                           ,onActionListener, offActionListener);
    }
    public void showNoNetworkView(NetworkStackFactory factory) {
        // Uses a separate set of shell views from the loading and error blocks. The refresh click
        // swaps to the loading state before calling the factory, and nothing in this class hides
        // that loading state afterwards.
        noNetwork_bg.setVisibility(View.VISIBLE);
        noNetwork_Loading_bg.setVisibility(View.GONE);
        clickRefre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏无网络提示，显示加载中
                noNetwork_bg.setVisibility(View.GONE);
                noNetwork_Loading_bg.setVisibility(View.VISIBLE);
                // 重试
                factory.onRetry();
            }
        });
    }

    /**
     * Walks from the concrete class upward and returns the first type argument of the nearest
     * parameterized superclass. A raw type is returned when that argument is itself generic; a
     * type variable is skipped and the search continues higher. HomeViewModel when no superclass
     * carries a concrete argument.
     */
    @Override
    protected Class viewModelClass() {
        // Reflection runs on every call; onCreate calls the resolver directly.
        return resolveViewModelClass();
    }

    private Class resolveViewModelClass() {
        // Any parameterized superclass counts, not just BaseActivity, so a screen extending a
        // generic middle class takes that class's first argument; for FooActivity extends
        // BaseActivity<FooViewModel> the first step returns FooViewModel.
        for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Type genericSuperclass = clazz.getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                // Only the first type argument is read.
                Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                if (type instanceof Class) {
                    return (Class) type;
                }
                if (type instanceof ParameterizedType) {
                    return (Class) ((ParameterizedType) type).getRawType();
                }
            }
        }
        // a screen declared on the raw BaseActivity gets the app's shared view model
        return com.cynerix.android.network.HomeViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is resolved before super.onCreate so it is already set when the parent's
        // creation steps run; the null check keeps one assigned earlier.
        if (mViewModel == null) {
            mViewModel = (VM) new ViewModelProvider(this).get(resolveViewModelClass());
        }
        super.onCreate(savedInstanceState);
        // Screen size is read in pixels once here; nothing in this class updates these fields on
        // rotation.
        android.util.DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        window_width = displayMetrics.widthPixels;
        window_height = displayMetrics.heightPixels;
        HybridConfig.debug = Settings.IS_DEBUG;
        // Static settings shared across the app, set again on every screen creation.
        ImageDownloader.imageDir = "/cynerix/images";
        //键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // beforeSetContentView runs before the shell exists, so a screen can change the window
        // there but cannot find shell views yet.
        beforeSetContentView();
        // The shell id takes the else branch of the overridden setContentView, which puts the
        // shell into the window; a screen's own setContentView call later lands in baseMainBody.
        setContentView(ResourceIdsMain.baseActivity);
        cynerixLoadingDialog = new LoadingDialog(this);
        loadingView = new ZProgressHUD(this);
        common=new UiHelper(this);
        sharePreferenceHelper = new PreferenceStore(this);
        // These AppUtils flags are static and set on every creation, so the most recently created
        // screen decides them for all.
        AppUtils.enableImageScale = sharePreferenceHelper.getBoolean2("provincial_flow_btn_is_check", true);
        if (DeviceIdUtils.isTabletDevice(this)) {
            AppUtils.enableImageCompress = true;
        } else {
            AppUtils.enableImageCompress = false;
        }
        // Kept for handleErrorResponse's toast.
        cynerixApplication = (CynerixApplication) getApplication();
        volleyHelper = new VolleyHelper(this);
        popupShow= findViewById(ResourceIds2.popupShow);
        baseMainBody = (ViewGroup) findViewById(ResourceIds2.baseMainBody);
        baseTitleBar=findViewById(ResourceIds2.baseTitleBar);
        vBottomLine = findViewById(ResourceIds2.vBottomLine);
        baseInOutSwitcher=(ToggleButton) findViewById(ResourceIds2.baseInOutSwitcher);
        baseTitleText=(TextView) findViewById(ResourceIds2.baseTitleText);
        baseTicketOrderItemMinus=(Button) findViewById(ResourceIds2.baseTicketOrderItemMinus);
        baseTicketSearch=(Button) findViewById(ResourceIds2.baseTicketSearch);
        baseTitleBackBtn=(Button) findViewById(ResourceIds2.baseTitleBackBtn);
        baseShareButton=(Button) findViewById(ResourceIds2.baseShareButton);
        baseTitleRightButton=(ImageView) findViewById(ResourceIds2.baseTitleRightButton);
        baseTicketResumeDefault=(TextView) findViewById(ResourceIds2.baseTicketResumeDefault);
        baseTourDetailTelephone=(Button) findViewById(ResourceIds2.baseTourDetailTelephone);
        baseTicketDateList=(Button) findViewById(ResourceIds2.baseTicketDateList);
        baseTicketDateListTourdayprice = (Button) findViewById(ResourceIds2.baseTicketDateListTourdayprice);
        baseNearbyShop=(TextView) findViewById(ResourceIds2.baseNearbyShop);
        basePmScreenBtn=(TextView) findViewById(ResourceIds2.basePmScreenBtn);
        baseTicketStartPriceExplainBtn=(Button) findViewById(ResourceIds2.baseTicketStartPriceExplainBtn);
        baseHeaderTitle=(TextView) findViewById(ResourceIds2.baseHeaderTitle);
        baseTourDepartCity=(TextView) findViewById(ResourceIds2.baseTourDepartCity);
        baseTourDestCity=(TextView) findViewById(ResourceIds2.baseTourDestCity);
        baseCancleText=(TextView) findViewById(ResourceIds2.baseCancleText);
        baseCommitText=(TextView) findViewById(ResourceIds2.baseCommitText);
        baseExplainText=(TextView) findViewById(ResourceIds2.baseExplainText);
        baseCouponAdd=(TextView) findViewById(ResourceIds2.baseCouponAdd);
        baseTourDepartSelect=(Button) findViewById(ResourceIds2.baseTourDepartSelect);
        baseTitleBackLayout=(RelativeLayout) findViewById(ResourceIds2.baseTitleBackLayout);
        baseSelectDepartCity=(RelativeLayout) findViewById(ResourceIds2.baseSelectDepartCity);
        noNetwork_bg = (RelativeLayout) findViewById(ResourceIds2.noNetworkBg);
        noNetwork_Loading_bg = (RelativeLayout) findViewById(ResourceIds2.noNetworkLoadingBg);
        clickRefre = (Button) findViewById(ResourceIds2.clickRefresh);
        noNetWorkDialogBg = (FrameLayout) findViewById(ResourceIds2.noNetWorkDialogBg);
        mShareView = (ShareView) findViewById(ResourceIds2.shareView);
        // Share panel clicks go to BaseShareListener, which chooses between screenshot sharing and
        // the screen's share callbacks.
        mShareView.setOnShareClickListener(new BaseShareListener());
        baseRlFirstLoading = (RelativeLayout) findViewById(ResourceIds2.baseRlFirstLoading);
        baseLlSearchFirstLoading = (LinearLayout) findViewById(ResourceIds2.baseLlSearchFirstLoading);
        baseIvSearchFirstLoading = (ImageView) findViewById(ResourceIds2.baseIvSearchFirstLoading);
        baseRlNetWorkError = (RelativeLayout) findViewById(ResourceIds2.baseRlNetWorkError);
        baseTvNetWorkReload = (TextView) findViewById(ResourceIds2.baseTvNetWorkReload);
        // The back layout and back button both end in onBackClick.
        baseTitleBackLayout.setOnClickListener(v -> onTitleLayoutClick(v));
        baseTitleBackBtn.setOnClickListener(v -> onTitleBackClick(v));
        // Either answer alone hides the bar.
        if(!isTitleBarEnabled() || isTitleBarHidden()){
            baseTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook that onCreate calls just before the shell layout is set.
     */
    protected void beforeSetContentView() {

    }

    /**
     * 新建一个自定义的等待提示框 Loading...
     */
    public void showNewLoadingPopupWindowByView(View v) {
        // This loading popup and the error popup both live in netWorkStausePopupWindow, so opening
        // one replaces the reference and either close method dismisses whichever was opened last.
        if (v == null)
            return;
        //获取加载弹窗布局
        final View netWorkStausePopupWindowView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIdsMain.loadingPopup, null);
        ImageView loadingView = (ImageView) netWorkStausePopupWindowView.findViewById(ResourceIds2.loadingImage);
        Glide.with(this).load(ResourceIds.popupLoadingImage).into(loadingView);
        //创建PopupWindow实例
        netWorkStausePopupWindow = new PopupDialog(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        netWorkStausePopupWindow.setContentView(netWorkStausePopupWindowView);
        // 可获取焦点，点击外部不消失
        netWorkStausePopupWindow.setFocusable(true);
        netWorkStausePopupWindow.setOutsideTouchable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        netWorkStausePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景半透明
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        netWorkStausePopupWindow.setBackgroundDrawable(cd);

        // 设置好参数之后再show
        netWorkStausePopupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * 显示进度条
     */
    public void showBlockingDialog() {
        // Delegates to UiHelper, separate from the loading dialog and spinner fields.
        common.showBlockingDialog();
    }

    /**
     * Shared by the loading and network-error popups; null until one of them is first opened.
     */
    public PopupWindow netWorkStausePopupWindow = null;

    /**
     * 关闭网络异常弹窗
     *
     * @param v
     */
    public void closeNetWorkErrorPopupWindowByView(View v) {
        // The view argument is not read, so callers such as onDestroy pass null.
        if (netWorkStausePopupWindow != null) {
            netWorkStausePopupWindow.dismiss();
        }
    }

    /**
     * 关闭加载弹窗
     */
    public void closeNewLoadingPopupWindowByView(View v) {
        // Also called from onDestroy so a popup does not stay attached to a destroyed screen.
        if (netWorkStausePopupWindow != null) {
            netWorkStausePopupWindow.dismiss();
        }
    }

    /**
     * 显示网络异常弹窗
     *
     * @param v
     * @param activity
     */
    public void showNetWorkErrorPopup(View v, final Activity activity) {
        // Returns early for a null anchor or a finishing activity; the popup is shown 100 ms later
        // and the finishing check is repeated then, since the screen may have started finishing in
        // between.
        if (v == null || activity.isFinishing())
            return;
        // 获取网络异常弹窗布局
        final View netWorkStausePopupWindowView = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceIdsMain.networkErrorPopup, null);
        RelativeLayout popupWindowLayout = (RelativeLayout) netWorkStausePopupWindowView
                .findViewById(ResourceIds2.baseRlNetWorkError);
        popupWindowLayout.setVisibility(View.VISIBLE);
        // 网络异常重试按钮
        TextView retryView = (TextView) netWorkStausePopupWindowView
                .findViewById(ResourceIds2.baseTvNetWorkReload);
        // 创建PopupWindow实例
        netWorkStausePopupWindow = new PopupDialog(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        netWorkStausePopupWindow.setContentView(netWorkStausePopupWindowView);
        // 可获取焦点，点击外部不消失
        netWorkStausePopupWindow.setFocusable(true);
        netWorkStausePopupWindow.setOutsideTouchable(false);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        netWorkStausePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景半透明
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        netWorkStausePopupWindow.setBackgroundDrawable(cd);

        // 设置好参数之后再show
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 操作UI层代码
                if (activity.isFinishing())
                    return;
                netWorkStausePopupWindow.showAsDropDown(v, 0, 0);
            }
        }, 100);
        // Retry calls onRetryClick, empty unless overridden, then dismisses the popup held in the
        // shared field.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网络重试
                onRetryClick();
                netWorkStausePopupWindow.dismiss();
            }
        });

        netWorkStausePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }



    @Override
    public void finish() {
        // Marks the screen as no longer living before the platform finish.
        this.isLiving = false;
        super.finish();
    }

    /**
     * Read on each onStart when a proxy is found.
     */
    public void setNeedKillWhenProxy(boolean isNeedKillWhenProxy) {
        this.isNeedKillWhenProxy = isNeedKillWhenProxy;
    }

    protected void initTitleBar() {
        // Called from setContentView after a screen's layout is added, so the custom title views
        // are looked up in that layout; the status bar is set up again each time.
        setupStatusBar();
        if(findViewById(ResourceIds2.customTitleLayout)!=null){
            View v = findViewById(ResourceIds2.customTitleLayout);
            // getTitleBackListener decides what back does, finishing by default, and getTitleText
            // fills the title, empty by default.
            v.findViewById(ResourceIds2.customTitleBack).setOnClickListener(getTitleBackListener());
            ((TextView) v.findViewById(ResourceIds2.customTitleText)).setText(getTitleText());
        }
        if (getTitleResId() != NO_VALUE && baseTitleBar != null) {
            // getTitleResId must be a colour resource; the title bar is left alone when the screen
            // has no bar or returns NO_VALUE.
            baseTitleBar.setBackgroundColor(getResources().getColor(getTitleResId()));
        }
    }

    /** 标题栏背景色的资源 id，0 表示使用默认背景 */
    protected int getTitleResId() {
        return NO_VALUE;
    }
    protected View.OnClickListener getTitleBackListener() {
        return new FinishClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screens that do not call initActivity themselves are set up on their first start, once their
        // onCreate has put their layout in place (their onStart reads the views). The splash calls it
        // itself, after the privacy consent.
        if (!activityInitialized && !(this instanceof MainActivity)) {
            initActivity();
        }
        // the proxy warning (isNeedKillWhenProxy): only when the device goes through a proxy
        if (com.cynerix.aoyouframework.core.NetTools.isProxySet(this)) common.showErrorDialog(isNeedKillWhenProxy,Settings.IS_DEBUG);
    }


    @Override
    protected void onResume() {
        // isShow marks the screen as in front; registration is guarded by screenshotReceiverOn so
        // repeated resumes register only once.
        super.onResume();
        isShow = true;
        // 截屏分享：启动页的截屏监听发出 "screenshot" 广播，由当前显示的页面弹出预览
        if (!screenshotReceiverOn) {
            // Registered as not exported, so only this app's broadcasts reach it; onPause
            // unregisters it, so only the resumed screen reacts to a screenshot.
            androidx.core.content.ContextCompat.registerReceiver(this, screenshotReceiver,
                    new android.content.IntentFilter("screenshot"), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
            screenshotReceiverOn = true;
        }
    }

    /**
     * True between registration in onResume and unregistration in onPause.
     */
    private boolean screenshotReceiverOn;

    private final android.content.BroadcastReceiver screenshotReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The path is stored before posting, because getShareBitmap reads imageUrl when the
            // preview opens; the dialog itself is opened from handler_base.
            imageUrl = intent.getStringExtra("screenshotPicturePath");
            if (imageUrl != null && mShareView != null) {
                handler_base.sendEmptyMessage(100);
            }
        }
    };

    /** 分享面板：截屏预览打开的（3 项：微信好友、朋友圈、QQ）分享截屏图片；其余各项调用页面的分享回调（share*） */
    private class BaseShareListener implements ShareView.ShareOptionListener {
        /**
         * Shares getShareBitmap's composite image to the given platform; success and failure
         * toast, while start and cancel do nothing.
         */
        private void share(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            new com.umeng.socialize.ShareAction(BaseActivity.this)
                    .withMedia(new com.umeng.socialize.media.UMImage(BaseActivity.this, getShareBitmap()))
                    .setPlatform(platform)
                    .setCallback(new com.umeng.socialize.UMShareListener() {
                        @Override
                        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA media) {
                        }

                        @Override
                        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA media) {
                            ToastUtil.showTextToast(BaseActivity.this, getString(com.cynerix.android.R.string.text_share_success));
                        }

                        @Override
                        public void onError(com.umeng.socialize.bean.SHARE_MEDIA media, Throwable t) {
                            ToastUtil.showTextToast(BaseActivity.this, getString(com.cynerix.android.R.string.text_share_fail));
                        }

                        @Override
                        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA media) {
                        }
                    }).share();
        }

        /**
         * Mode 3 is the mode showShareDialog opens, so the first three options then share the
         * screenshot; in other modes options 0 and 1 call the screen's shareWeixin and
         * sharePengyou and option 2 does nothing.
         */
        public void onShareOption0() { if (mShareView.getShareMode() == 3) share(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN); else shareWeixin(); }
        public void onShareOptionAlt1() { share(com.umeng.socialize.bean.SHARE_MEDIA.QZONE); }
        public void onShareOption1() { if (mShareView.getShareMode() == 3) share(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE); else sharePengyou(); }
        public void onShareOption2() { if (mShareView.getShareMode() == 3) share(com.umeng.socialize.bean.SHARE_MEDIA.QQ); }
        public void onShareOption3() { }
        public void onShareOption4() { shareXinlang(); }
        public void onShareOption5() { shareLianjie(); }
    }

    /**
     * Set true in onResume and false in onPause.
     */
    boolean isShow = true;

    @Override
    protected void onPause() {
        // Unregistering here pairs with onResume's registration, so a paused screen does not open
        // previews.
        super.onPause();
        isShow = false;
        if (screenshotReceiverOn) {
            unregisterReceiver(screenshotReceiver);
            screenshotReceiverOn = false;
        }
    }
    @Override
    protected void onDestroy() {
        // Stops background threads and clears the image cache, then closes the UiHelper dialog,
        // the shared popup and the loading dialog before the platform teardown.
        threadHelper.shutdown();
        ImageCacheHelper.clearCache();
        isLiving = false;
        common.dismissDialog();
        // Blocks screenshot previews from messages still queued on handler_base.
        isback = true;
        closeNewLoadingPopupWindowByView(null);
        if (null != this.cynerixLoadingDialog && this.cynerixLoadingDialog.isShowing()) {
            cynerixLoadingDialog.cancelAutoDismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Marks the screen as not living before the default back handling.
        isLiving = false;
        super.onBackPressed();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, window alpha is restored and the back hooks run before the share panel check,
        // so they run even when the press only closes the panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setWindowAlpha(1.0f);
            onBackKeyPressed();
            // 分享面板处理
            if (mShareView.getIsShowShare()) {
                // 隐藏分享面板
                mShareView.hideShare();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Runs onBack then afterBackKey; both are empty unless the screen overrides them.
     */
    protected void onBackKeyPressed() {
        onBack();
        afterBackKey();
    }

    /** 返回键的页面钩子 */
    protected void onBack() {
    }

    /** 返回键的页面钩子（部分页面用这个名字） */
    protected void afterBackKey() {
    }

    /**
     * Only touches that no view consumed reach the activity's onTouchEvent, so tapping empty space
     * hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时收起软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //分享流程未结束时，把Intent交给分享组件处理
        if (UiHelper.debugEnabled && shareUmeng  != null) {
            // The flag is cleared after one forward, so only the first new intent after it is set
            // reaches the share helper.
            shareUmeng .onNewIntent(intent);
            UiHelper.debugEnabled = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources runs the override below, which resets fontScale before the parent
        // handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Guards the upgrade button so that within one dialog only its first click opens the browser;
     * isFirstTextClick does the same for the link text.
     */
    private boolean isFirst = true;
    public boolean isFirstTextClick = true;

    private class UpdateUrlSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            // Opens path once; later clicks on the link do nothing until a new dialog resets the
            // flag.
            if (isFirstTextClick) {
                isFirstTextClick = false;
                SystemUtils.openUrl(getHostActivity(), path);
            }
        }
    }


    protected Boolean showForceUpdateDialog(final VersionVo versionVo,String ty){
        // Returns false without showing anything when versionVo is null, the update is not forced,
        // or the installed version code is already at or above the server's; installed 120 against
        // server 121 with force set goes on.
        int versionCode=SystemUtils.getVersionCode(this);
        if(null == versionVo||!versionVo.getForceUpdate()||versionCode>=versionVo.getVersion()){
            return false;
        }else if(ty.equals("BaseActivity")){
            sharePreferenceHelper.putBoolean("isForceUpdata",versionVo.getForceUpdate());
        }
        // Stored on every shown dialog, whatever the tag.
        saveForceUpdateInfo(versionVo);
        View contentView = View.inflate(this, ResourceIdsMain.forceUpdatePopup, null);
        final PopupWindow mPopupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        // Anchored on the first child of the content view, centred, filling the screen.
        mPopupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
        TextView upgradeButton = (TextView) contentView.findViewById(ResourceIds2.upgradeButton);
        TextView messageView = (TextView) contentView.findViewById(ResourceIds2.upgradeMessage);
        String prefix = BaseActivity.this.getString(AppResourceIds.forceUpdateTextPrefix);
        String suffix = BaseActivity.this.getString(AppResourceIds.forceUpdateTextSuffix);
        String messageText;
        // The message is prefix, URL, suffix; with a 5-character prefix and a 20-character URL,
        // the colour and click spans cover indexes 5 through 24.
        path=versionVo.getUrl().trim();
        messageText = prefix + path + suffix;
        SpannableStringBuilder ss = new SpannableStringBuilder(messageText);
        if (!TextUtils.isEmpty(path)) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorOrDimenIds.updateLinkColor)), prefix.length(), prefix.length() + path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字点击事件
            isFirstTextClick = true;
            ClickableSpan urlSpan = new UpdateUrlSpan();
            ss.setSpan(urlSpan, prefix.length(), prefix.length() + path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageView.setText(ss);
        //设置TextView可点击
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Reset so the new dialog's first button click is honoured.
        isFirst = true;
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirst) {
                    isFirst = false;
                    Intent versionIntent = new Intent();
                    versionIntent.setAction(Intent.ACTION_VIEW);
                    // With an empty path the intent has no data.
                    if (!TextUtils.isEmpty(path)) {
                        //不为空的时候设置下载路径
                        Uri content_url = Uri.parse(path);
                        versionIntent.setData(content_url);
                    }
                    BaseActivity.this.startActivity(versionIntent);
                }
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing the popup ends the whole process, so the installed version cannot be
                // used past this dialog.
                System.exit(0);
            }
        });
        return true;
    }

    protected void saveForceUpdateInfo(VersionVo versionVo){
        // Stored as JSON under force_updata_message; on a JSONException it is printed and nothing
        // is stored.
        JSONObject json = new JSONObject();
        try {
            json.put("ForceUpdate", versionVo.getForceUpdate());
            json.put("Url", versionVo.getUrl());
            json.put("Version", versionVo.getVersion());
            json.put("Message", versionVo.getMessage());
            json.put("State", versionVo.getState());
            json.put("VersionForShow", versionVo.getVersionForShow());
            json.put("HeadMessage", versionVo.getHeadMessage());
            sharePreferenceHelper.putString("force_updata_message",json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 字体大小不随系统设置缩放
    @Override
    public Resources getResources() {
        // Every resource lookup through this screen resets a non-default font scale to defaults,
        // so text keeps its size whatever the system setting; updateConfiguration changes the
        // shared Resources object in place.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    public Bitmap getShareBitmap() {
        // Built once per screenshot path and cached in commonCache, so repeated shares of the same
        // screenshot reuse one bitmap.
        Bitmap bitmap = (Bitmap) commonCache.get(imageUrl);
        if (bitmap == null) {
            bitmap = createShareBitmap(imageUrl);
            commonCache.putBitmap(imageUrl, bitmap);
            return bitmap;
        }
        return bitmap;
    }

    public Bitmap createShareBitmap(String imageUrl) {
        Bitmap returnBitmap = null;
        //读取图片文件
        try (FileInputStream fis = new FileInputStream(imageUrl)) {
            //将它转换为Bitmap
            Bitmap imgBitmap = BitmapFactory.decodeStream(fis);
            // 分享图底部图片
            Bitmap shareBackgroundBitmap = BitmapFactory
                    .decodeResource(getResources(),
                            ResourceIds.shareFooterImage);
            //根据图片的宽度
            int width = imgBitmap.getWidth() ;
            //根据图片的高度
            int height = imgBitmap.getHeight() + shareBackgroundBitmap.getHeight();
            // A 1080 by 1920 screenshot with a 1080 by 300 footer gives 1080 by 2220, with the
            // footer drawn from row 1920; the width follows the screenshot, so a wider footer is
            // cut at the right. ARGB_4444 uses two bytes per pixel.
            returnBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            //创建画布
            Canvas canvas = new Canvas(returnBitmap);
            //填充背景色
            canvas.drawColor(getResources().getColor(ColorOrDimenIds.shareBackgroundColor));
            //在画布上画图
            canvas.drawBitmap(imgBitmap,new Matrix(), null);
            // The footer starts right below the screenshot's last row.
            canvas.drawBitmap(shareBackgroundBitmap, 0, imgBitmap.getHeight(), null);
            // The stream is closed in every case; any exception returns null.
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //返回值
        return returnBitmap;
    }

    private void showShareDialog() {
        // The preview shows the same cached bitmap the share actions later send.
        final PreviewDialog dialog = new PreviewDialog(this, getShareBitmap());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setCallback(new PreviewDialog.Callback() {
            @Override
            public void onClick2() {
                dialog.dismiss();
                // The second action closes the preview and opens the panel in mode 3, which
                // BaseShareListener treats as screenshot sharing.
                mShareView.showShare(3);
            }
        });
    }
    /**
     * Created while the screen is constructed, so messages are handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_base = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // isback is set in onDestroy, so a message handled after destruction does not
                    // open the preview.
                    if (!isback) {
                        showShareDialog();
                    }
                    break;
                case 10:
                    // Message 10 carries a VersionVo in obj and passes the BaseActivity tag.
                    showForceUpdateDialog((VersionVo)msg.obj,"BaseActivity");
                    break;
                default:
                    break;
            }
        } // END handleMessage
    }; // END handler

    public static List getActivities() {
        // Creates the list on first call; the static initializer triggers this.
        if (activities==null){
            activities = new ArrayList();
        }
        return activities;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not checked, so adding the same screen twice stores it twice.
        activities.add(activity);
    }

    public static void registerActivity(Activity activity) {
        activities.add(activity);
    }
    public void finishAllActivities() {
        LogUtil.logTagged("", "activities.size:" + activities.size());
        // Finishes and removes entries from the front until the list is empty; the list is static,
        // so this closes screens registered through any instance.
        while (activities.size() > 0) {
            if (activities.get(0) != null) {
                ((Activity) activities.get(0)).finish();
                LogUtil.logTagged("", "activities.get(0):" + activities.get(0));
                activities.remove(0);
            }
        }
    }
    /**
     * 像素转dp
     */
    public float pxToDp(float pixel){
        // Converts through the UiHelper created in onCreate.
        return common.pxToDp(pixel);
    }
    public float dpToPx(float pixel) {
        return common.dpToPx(pixel);
    }
    public static int dpToPx(Context context, float dp) {
        // dp 10 at density 2.75 gives 27.5, plus 0.5 gives 28.0, truncated to 28; adding 0.5
        // rounds to nearest for positive values.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public int dpToPxInt(int pixel) {
        return common.dpToPxInt(pixel);
    }

    protected int scaleForScreen(int value) {
        // Value 10 at width 480 gives 15; at width 400 the default branch gives 12.5, rounded down
        // to 12. Since 320 factors into only 2s and 5s, the exact divide always terminates.
        BigDecimal big = new BigDecimal(value);
        // Known widths use fixed factors; other widths use exact division by 320, so 400 pixels
        // gives 1.25 and any width under 320 gives a factor below 1.
        switch (getWindowManager().getDefaultDisplay().getWidth()) {
            case 320:
                big = big.multiply(new BigDecimal(1));
                break;
            case 480:
                big = big.multiply(new BigDecimal(1.5));
                break;
            case 640:
                big = big.multiply(new BigDecimal(2));
                break;
            case 720:
                big = big.multiply(new BigDecimal(2));
                break;
            case 1080:
                big = big.multiply(new BigDecimal(3));
                break;
            default:
                big = big.multiply(new BigDecimal(
                        getWindowManager().getDefaultDisplay().getWidth()).divide(new BigDecimal(320)));
                break;
        }
        // ROUND_DOWN truncates toward zero, so 12.9 becomes 12.
        big = big.setScale(0, BigDecimal.ROUND_DOWN);
        return big.intValue();
    }

    @Override
    public void setContentView(View v) {
        // baseMainBody exists only after onCreate has set the shell, so these overloads cannot be
        // used before that.
        baseMainBody.removeAllViews();
        baseMainBody.addView(v);
    }
    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        baseMainBody.removeAllViews();
        baseMainBody.addView(v, params);
    }
    @Override
    public void setContentView(int layoutResId) {
        // The shell id goes to the window itself; any other layout becomes the body.
        if(layoutResId!=ResourceIdsMain.baseActivity) {
            baseMainBody.removeAllViews();
            // Inflated without a parent, the layout's root loses its XML layout parameters, so
            // MATCH_PARENT is set by hand.
            View view = getLayoutInflater().inflate(layoutResId, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            baseMainBody.addView(view);
            // The title bar is set up after the body is added, so custom title views inside it can
            // be found.
            initTitleBar();
        }else{
            super.setContentView(abstractView=LayoutInflater.from(this).inflate(layoutResId, null));
        }
    }

    /**
     * Uses its own factor table, not scaleForScreen's: 720 gives 2.25 and 1080 gives 3.375, so
     * value 16 becomes 36 and 54, while 540 and 640 both give 1.5. These doubles are exact in
     * binary, so the BigDecimals built from them stay exact.
     */
    protected int scaleForScreenAlt(int value) {
        BigDecimal big = new BigDecimal(value);
        switch (getWindowManager().getDefaultDisplay().getWidth()) {
            case 320:
                big = big.multiply(new BigDecimal(1.0D));
                break;
            case 480:
                big = big.multiply(new BigDecimal(1.5D));
                break;
            case 540:
                big = big.multiply(new BigDecimal(1.5D));
                break;
            case 640:
                big = big.multiply(new BigDecimal(1.5D));
                break;
            case 720:
                big = big.multiply(new BigDecimal(2.25D));
                break;
            case 1080:
                big = big.multiply(new BigDecimal(3.375D));
                break;
            case 1152:
                big = big.multiply(new BigDecimal(3.375D));
                break;
            default:
                // Exact division again; 1440 pixels gives a factor of 4.5.
                big = big.multiply(new BigDecimal(getWindowManager().getDefaultDisplay().getWidth()).divide(new BigDecimal(320)));
        }

        // Truncated toward zero as in scaleForScreen.
        big = big.setScale(0, BigDecimal.ROUND_DOWN);
        return big.intValue();
    }

    // ---------------------------------------------------------------------------------------
    // 页面初始化入口：页面在 onCreate 里设置好布局后调用，依次回调 findViews/initViews/bindViews/initData 等
    // ---------------------------------------------------------------------------------------

    public void init() {
        // Four alias names for initActivity, none guarded, so a screen should call just one, once;
        // onStart skips its own call once the flag is set.
        initActivity();
    }

    public void initPage() {
        initActivity();
    }

    public void initialize() {
        initActivity();
    }

    public void setupPage() {
        initActivity();
    }

    // ---------------------------------------------------------------------------------------
    // 加载提示
    // ---------------------------------------------------------------------------------------

    /**
     * 显示加载中的转圈提示框，取到数据后由页面调用 loadingView.dismiss() 关闭
     */
    public void showLoadingView() {
        // Recreated if null, then shown with spinner type 0; hideLoadingView closes it.
        if (loadingView == null) {
            loadingView = new ZProgressHUD(this);
        }
        loadingView.setSpinnerType(0);
        loadingView.show();
    }

    /** 显示页面内的加载中 view */
    public void showLoading() {
        showLoadingViews();
    }

    /** 隐藏页面内的加载中 view */
    public void hideLoading() {
        hideLoadingViews();
    }

    /** 加载失败：显示网络异常 view，点击重试回调 onRetry */
    public void showLoadFailed() {
        showNetworkErrorView();
    }

    /** 显示带文字的加载框 */
    public void displayLoadingDlg(String message) {
        if (cynerixLoadingDialog != null) {
            cynerixLoadingDialog.show();
        }
    }

    public void displayLoadingDlg(int messageResId) {
        // Resolves the resource id to a string and goes through the string form.
        displayLoadingDlg(getString(messageResId));
    }

    /** 关闭加载框 */
    public void dismissLoadingDlg() {
        if (cynerixLoadingDialog != null) {
            // Safe before onCreate only because of the null check; after onCreate the dialog
            // always exists.
            cynerixLoadingDialog.dismissLoading();
        }
    }

    public void dismissLoadingDialog() {
        // Alias of dismissLoadingDlg.
        dismissLoadingDlg();
    }

    public void showLoadingDialog() {
        // Shows the loading dialog through the string form.
        displayLoadingDlg("");
    }

    /** 关闭加载中的转圈提示框 */
    public void hideLoadingView() {
        // Dismisses only when showing, so calling it twice is harmless.
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    public void dismissLoading() {
        // Alias of hideLoadingView, closing the spinner, not the loading dialog.
        hideLoadingView();
    }

    /** 显示页面内的搜索加载中 view */
    public void showSearchLoading() {
        // Same in-layout views as showLoading.
        showLoadingViews();
    }

    /** 隐藏页面内的搜索加载中 view */
    public void closeSearchLoading() {
        // Hides every in-layout block, error included.
        hideLoadingViews();
    }

    /** 显示页面内的网络异常 view */
    public void showNetWorkError() {
        // Retry from this view goes through onRetryRequest.
        showNetworkErrorView();
    }

    /** 隐藏页面内的网络异常 view */
    public void closeNetWorkError() {
        // Hides the loading blocks as well as the error block.
        hideLoadingViews();
    }

    /** 关闭加载弹窗（showNewLoadingPopupWindowByView 打开的） */
    public void dismissLoadingPopup() {
        // The view argument is ignored by the close method, so null is passed.
        closeNewLoadingPopupWindowByView(null);
    }

    /** 关闭网络异常弹窗（showNetWorkErrorPopup 打开的） */
    public void dismissNetworkErrorPopup() {
        // Both close methods dismiss the same shared popup.
        closeNetWorkErrorPopupWindowByView(null);
    }

    // ---------------------------------------------------------------------------------------
    // 无网络
    // ---------------------------------------------------------------------------------------

    /** 无网络页的刷新回调 */
    public interface OnRefreshNetwork {
        /**
         * The refresh callback passed to showNoNetworkPage.
         */
        void onClickRefresh();
    }

    /** 是否在无网络时自动弹出无网络提示 */
    protected boolean needShowNoNetwork = true;

    public void setNeedShowNoNetwork(boolean needShowNoNetwork) {
        // Read by showNoNetWork to decide whether the banner may appear.
        this.needShowNoNetwork = needShowNoNetwork;
    }

    /**
     * 检查网络：有网络返回 true；无网络时（需要提示的页面）显示无网络横幅，返回 false
     */
    public boolean showNoNetWork() {
        // With needShowNoNetwork the banner is also shown or hidden; otherwise only the state is
        // returned.
        if (needShowNoNetwork) {
            return checkNetwork(this);
        }
        return isNetworkConnected();
    }

    /**
     * 显示无网络页，点击刷新时回调 listener
     */
    public void showNoNetworkPage(final OnRefreshNetwork listener) {
        // A null listener is allowed: the refresh still swaps to the loading state but calls
        // nothing.
        showNoNetworkView(new NetworkStackFactory() {
            @Override
            public void onRetry() {
                if (listener != null) {
                    listener.onClickRefresh();
                }
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // 提示框
    // ---------------------------------------------------------------------------------------

    /** 只有一个“确定”按钮的提示框，点击后关闭 */
    public void showDialogBox(String message) {
        // The listener only closes the dialog, which is otherwise not cancelable.
        showTipDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /** 只有一个“确定”按钮的提示框，点击回调 listener（由 listener 决定是否关闭） */
    public void showTipDialog(String message, DialogInterface.OnClickListener listener) {
        // Single-button form with no negative text or listener and 确定 as the positive text.
        showMessageDialog(message, null, null, "确定", listener);
    }

    /** 提示框，finishPage 为 true 时点击“确定”后关闭当前页面 */
    public void showTipWindow(String message, final boolean finishPage) {
        showTipDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before finishing, so it does not outlive the screen.
                dialog.dismiss();
                if (finishPage) {
                    finish();
                }
            }
        });
    }

    /** 数据为空：提示后关闭页面 */
    public void showDataIsNullDialog() {
        // The spinner is closed before the tip appears; pressing 确定 then finishes the screen.
        dismissLoadingView();
        showTipWindow("暂无数据", true);
    }

    /** 数据无效：提示后关闭页面 */
    public void showDataIsInvaildDialog() {
        // Same flow as showDataIsNullDialog with a different message.
        dismissLoadingView();
        showTipWindow("数据异常，请稍后再试", true);
    }

    private void dismissLoadingView() {
        // Private alias used by the data dialogs above.
        hideLoadingView();
    }

    /**
     * 两个按钮的提示浮层：title 为标题（空则不显示），message 为内容，两个按钮文字为 action1/action2
     * （action2 为空则只有一个按钮），link 为附带的帮助链接（可为 null）
     */
    public void showTipPopup(View root, String title, String message, String action1, String action2, String link,
                             TipPopup.ActionListener action1Listener, TipPopup.ActionListener action2Listener) {
        // Null button texts become empty strings, the highlight is empty, there is no touch
        // listener and autoDismiss is on.
        confirmDialog.showTwoActions(root, title, message, "", action1 == null ? "" : action1,
                action2 == null ? "" : action2, null, true, action1Listener, action2Listener);
    }

    public void showTipDialog(View root, String title, String message, String action1, String action2, String link,
                              TipPopup.ActionListener action1Listener, TipPopup.ActionListener action2Listener) {
        // Alias with the same arguments as showTipPopup.
        showTipPopup(root, title, message, action1, action2, link, action1Listener, action2Listener);
    }

    /**
     * 两个按钮的提示浮层：highLight 为内容中高亮的文字，touchListener 为浮层的触摸处理（可为 null），
     * autoDismiss 为点击空白处是否关闭
     */
    public void showTipPopup(View root, String title, String message, String highLight, String action1, String action2,
                             View.OnTouchListener touchListener, boolean autoDismiss,
                             TipPopup.ActionListener action1Listener, TipPopup.ActionListener action2Listener) {
        // Null highlight and button texts become empty strings before reaching confirmDialog.
        confirmDialog.showTwoActions(root, title, message, highLight == null ? "" : highLight,
                action1 == null ? "" : action1, action2 == null ? "" : action2, touchListener, autoDismiss,
                action1Listener, action2Listener);
    }

    /** 二选一的提示浮层，autoDismiss 为点击空白处是否关闭 */
    public void showChoiceTipPopup(View root, String title, String message, String highLight, String action1, String action2,
                                   boolean autoDismiss, TipPopup.ActionListener action1Listener,
                                   TipPopup.ActionListener action2Listener) {
        // Same as the full showTipPopup with no touch listener.
        showTipPopup(root, title, message, highLight, action1, action2, null, autoDismiss, action1Listener, action2Listener);
    }

    // ---------------------------------------------------------------------------------------
    // 窗口、尺寸
    // ---------------------------------------------------------------------------------------

    public Context getActivityContext() {
        // Returns the screen itself.
        return this;
    }

    public Activity getActivity() {
        // Returns the screen itself.
        return this;
    }

    /** 弹窗显示时调暗页面背景，1.0 为恢复 */
    public void setBackgroundAlpha(float alpha) {
        // Does not touch the dim flag; setWindowAlphaWithFlag does.
        setWindowAlpha(alpha);
    }

    /** 按屏幕宽度缩放的尺寸 */
    public int getScaleValue(int value) {
        // Uses scaleForScreen's factor table, not scaleForScreenAlt's.
        return scaleForScreen(value);
    }

    public int dip2px(int dp) {
        // Same rounding as the static dpToPx.
        return dpToPx(this, dp);
    }

    public static int dip2px(Context context, int dp) {
        // Static form for callers that hold only a Context.
        return dpToPx(context, dp);
    }

    public int dp2px(int dp) {
        // Alias of dip2px.
        return dpToPx(this, dp);
    }

    public int dipToPx(int dp) {
        // Alias of dip2px.
        return dpToPx(this, dp);
    }

    public int dpToPixels(int dp) {
        // Alias of dip2px.
        return dpToPx(this, dp);
    }

    public int dp(int dp) {
        // Alias of dip2px.
        return dpToPx(this, dp);
    }

    /** 像素转 dp（四舍五入） */
    public int px2dip(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        // px 100 at density 3 gives 33.3, plus 0.5 gives 33.8, truncated to 33.
        return (int) (px / scale + 0.5f);
    }

    /** 页面窗口样式：键盘弹出时平移窗口，内容不被遮挡 */
    public static void applyWindowStyle(Activity activity) {
        // Same soft-input mode onCreate sets, for activities that do not extend this class.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    // ---------------------------------------------------------------------------------------
    // 图片
    // ---------------------------------------------------------------------------------------

    public void displayImage(String imgURL, ImageView img, int defaultImg) {
        // Alias of the three-argument loadImage.
        loadImage(imgURL, img, defaultImg);
    }

    /** 设置图片：有链接时加载链接，否则显示占位图 */
    public void setPlaceholder(String imgURL, ImageView img, int placeholder) {
        // A null or empty URL shows the placeholder at once without touching the loader.
        if (TextUtils.isEmpty(imgURL)) {
            img.setImageResource(placeholder);
        } else {
            loadImage(imgURL, img, placeholder);
        }
    }

    /** 圆角图片，radius 为圆角像素 */
    public void loadRoundImage(String imgURL, ImageView img, int defaultImg, int radius) {
        // Radius 0 or less loads without rounding, and defaultImg 0 means no placeholder or error
        // image; Glide.with(this) ties the request to this screen's lifecycle.
        RequestOptions options = new RequestOptions();
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        if (defaultImg != 0) {
            options = options.placeholder(defaultImg).error(defaultImg);
        }
        Glide.with(this).load(imgURL).apply(options).into(img);
    }

    /** 圆角图片，radius 为圆角像素 */
    public void loadImage(String imgURL, ImageView img, int defaultImg, int radius) {
        // The four-argument overload goes to loadRoundImage, not to ImageLoadHelper.
        loadRoundImage(imgURL, img, defaultImg, radius);
    }

    public void loadRoundedImage(String imgURL, ImageView img, int defaultImg, int radius) {
        // Alias of loadRoundImage.
        loadRoundImage(imgURL, img, defaultImg, radius);
    }

    public void displayRoundedImage(String imgURL, ImageView img, int defaultImg, int radius) {
        // Alias of loadRoundImage.
        loadRoundImage(imgURL, img, defaultImg, radius);
    }

    // ---------------------------------------------------------------------------------------
    // 校验、短信、返回
    // ---------------------------------------------------------------------------------------

    public static boolean isMobileNO(String mobile) {
        // Same 11-digit rule as isValidMobile.
        return isValidMobile(mobile);
    }

    public static boolean isMobile(String mobile) {
        // Same 11-digit rule as isValidMobile.
        return isValidMobile(mobile);
    }

    public boolean isEmail(String email) {
        // Same pattern as isValidEmail.
        return isValidEmail(email);
    }

    public boolean isValidIdCard(String idCard) {
        // Same checks as validateIdCard, including its side effect on cardNumber.
        return validateIdCard(idCard);
    }

    /** 打开系统短信，内容为 content */
    public void sendSMS(String content) {
        // smsto with no number opens a messaging app with only the body filled; when no app
        // handles it, the exception is printed and swallowed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", content);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 布局里返回按钮的点击（android:onClick） */
    public void onGoBack(View v) {
        // Meant for layout onClick attributes, which need a public method taking a View.
        finish();
    }

    public void goBack() {
        // Finishes the screen without running the back hooks.
        finish();
    }

    public void goBack(View v) {
        // Finishes the screen without running the back hooks.
        finish();
    }

    /** 网络是否可用 */
    public boolean isNetworkConnectedOk(Context context) {
        // Uses the given context and never touches the banner.
        return NetTools.isNetworkAvailable(context);
    }

    public boolean isNetworkConnected(Context context) {
        // Same check as isNetworkConnectedOk.
        return NetTools.isNetworkAvailable(context);
    }

    public boolean isNetworkAvailable() {
        // Alias of isNetworkConnected.
        return isNetworkConnected();
    }

    /** 退出登录页时回调 */
    protected void onLoginExit() {
    }


    // 分享面板各按钮的回调，由有分享功能的页面重写；默认什么都不做
    public void shareXinlang() {
    }

    public void shareWeixin() {
    }

    public void sharePengyou() {
    }

    public void shareDuanxin() {
    }

    public void shareLianjie() {
    }

    public void shareShoucang() {
    }

    /**
     * 出行人信息要求（如 "1,1,1,1"：姓名、手机、邮箱、证件）中要求填写的项数；
     * 大于 2 时要证件，等于 3 时不要邮箱
     */
    public int travellerMessage(String personRequire) {
        // '1,0,1,1' gives 3 and '1, 1' gives 2 because parts are trimmed; null, or no part equal
        // to 1, gives 0.
        int count = 0;
        if (personRequire != null) {
            for (String part : personRequire.split(",")) {
                if ("1".equals(part.trim())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 建一个筛选/填写栏目：编号、标题、样式、显示的值（valueName）与值，以及可选值列表
     * （列表中只有 FilterItemValueVo 会被放进去）
     */
    public com.cynerix.android.model.FilterItemVo getFilterItemVo(int itemId, String itemName, com.cynerix.android.common.FilterItemType itemType,
                                        String valueName, String value, List<?> valueList) {
        // The same value object is set as both current and default value, so changing one through
        // its setters changes the other.
        com.cynerix.android.model.FilterItemVo item = new com.cynerix.android.model.FilterItemVo();
        item.setItemId(itemId);
        item.setItemName(itemName);
        item.setItemType(itemType);
        com.cynerix.android.model.FilterItemValueVo itemValue = new com.cynerix.android.model.FilterItemValueVo();
        itemValue.setValueName(valueName);
        itemValue.setValue(value);
        item.setItemValue(itemValue);
        item.setItemDefaultValue(itemValue);
        List<com.cynerix.android.model.FilterItemValueVo> values = new ArrayList<com.cynerix.android.model.FilterItemValueVo>();
        // A null list gives an empty list, and entries of any other type are dropped.
        if (valueList != null) {
            for (Object o : valueList) {
                if (o instanceof com.cynerix.android.model.FilterItemValueVo) {
                    values.add((com.cynerix.android.model.FilterItemValueVo) o);
                }
            }
        }
        item.setValueList(values);
        return item;
    }

    /** 截屏分享到新浪微博：有截屏分享的页面覆盖 */
    public void sinaShareScreenBitmap() {
    }

    /** 截屏分享到微信好友：有截屏分享的页面覆盖 */
    public void weinxinShareScreenBitmap() {
    }

    /** 截屏分享到微信朋友圈：有截屏分享的页面覆盖 */
    public void frindShareScreenBitmap() {
    }
}
