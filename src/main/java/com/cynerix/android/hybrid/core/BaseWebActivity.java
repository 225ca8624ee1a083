/*
 * Adds this app's native handling to the hybrid web activity. It routes some page URLs to native
 * screens such as home, ThirdWebActivity, search lists, the video player and the chain-store list,
 * and it handles camera capture and upload, login hand-offs, permission prompts and member-profile
 * caching. A camera capture runs through onOpenCamera, onCameraRequested, onActivityResult,
 * uploadCapturedPhoto and uploadPicture, and the last of these answers the page through
 * callAppCallback. The current user id is kept in sharePreferenceHelper under "user_id" and pushed
 * into the application's user agent before its header is refreshed.
 */
package com.cynerix.android.hybrid.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import permission.PermissionHelper;
import permission.LocalFragment;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.PermissionUtils;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.view.PhoneViewActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.videoPlay.MyVideoPlayActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.constant.ResultCodeEnum;
import com.cynerix.hybrid.BaseHybridActivity;
import com.cynerix.hybrid.HybridConfig;
import com.cynerix.hybrid.ShareLabels;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.data.local.UserManager;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.common.MemoryCache;
import app.common.PreferenceStore;
import app.common.UiHelper;
import app.links.AppUtils;
import app.member.MemberApiClient;
import app.share.SocialShare;
import app.ui.base.BaseContextView;

import callback.JsonCallback;

import download.ImageDownloader;

import callback.ResultCallback;

import version.VersionChecker;

import com.cynerix.android.util.DeviceIdUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebActivity 的基类
 */
public abstract class BaseWebActivity extends BaseHybridActivity implements LocalFragment {
    /**
     * Number of uploads still outstanding for the current capture; uploadPicture reports to the
     * page only when a successful upload brings this down to zero.
     */
    private int picNum = 0;
    /**
     * Key into callbackWhat, built as the request-code enum value, a space and the result-code
     * enum value.
     */
    private String OPEN_PICS = RequestCodeEnum.OPEN_PHOTO + " " + ResultCodeEnum.SELECT_IMG;
    /**
     * Key under which onCameraRequested stores the page's callback code; uploadPicture later looks
     * up and removes the entry under the same key.
     */
    private String OPEN_CAMERA = RequestCodeEnum.OPEN_CAMRA + " " + ResultCodeEnum.CAMERA;
    /**
     * Plain file path of the pending camera output, written by createImageFile; an empty value
     * makes uploadCapturedPhoto do nothing.
     */
    private String imgUri = "";
    /**
     * Payload returned to the page after an upload; its "Pics" entry is the same array object as
     * jarrPicsLink, so URLs added there show up in its string form.
     */
    private JSONObject jobjResult;
    private JSONArray jarrPicsLink;
    /**
     * Values saved from the page's login request by handleLogin; method is echoed back as the
     * second argument of api.logincallback after a web login.
     */
    private String from = "";
    private String forward = "";
    private String method = "";
    /**
     * Passed as the second argument of api.logincallback when an OCR result comes back.
     */
    private String method_ocr = "";
    /**
     * 版本更新，控制器
     */
    private VersionChecker updateNoticeControllerImp;
    private String path;
    private PopupWindow popupWindowUpdate = null;

    /**
     * Read from the "IS_URL_SCHEMA" intent extra in onCreate; when true, internal URLs open with
     * HomeActivity stacked beneath ThirdWebActivity rather than on their own.
     */
    private boolean isUrlSchema = false;
    protected CynerixApplication cynerixApplication;

    /**
     * Set only by onReceivedErrorHook and never cleared in this class, so every later page finish
     * forces the header visible.
     */
    private boolean isError = false;
    /**
     * Last URL passed to loadUrlWithVersion; onProgressHook matches it against the header-visible
     * URL list.
     */
    private String urlStr;

    private boolean isFirst = true;
    public boolean isFirstTextClick = true;
    private boolean isShow = false;

    /**
     * Both constructors pass the system version from UserManager to the hybrid base.
     */
    public BaseWebActivity(boolean isShowTitle, boolean isFullScreen) {
        super(isShowTitle, isFullScreen, UserManager.INSTANCE.getSystemVersion());
    }

    public BaseWebActivity() {
        super(UserManager.INSTANCE.getSystemVersion());
    }

    /**
     * 创建拍照生成图片的路径和格式：tours/IMG_时间.jpg
     */
    private File createImageFile(int type) {
        // Output goes in a "tours" folder under the public Pictures directory; if the folder is
        // missing and cannot be created, null is returned and imgUri is left unchanged.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tours");
        File image = null;
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return image;
        }
        // The name has one-second resolution, so two captures started within the same second get
        // the same file name.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        // Kept as a bare path with no scheme; Uri.parse on it gives a null scheme, and
        // getPathFromUri then returns the path unchanged.
        imgUri = storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
        image = new File(imgUri);
        return image;
    }

    /**
     * Shows a toast when only some permissions are granted or when they are denied; a permanent
     * denial also opens the system permission screen for the denied items.
     */
    private void requestPermissionList(String[] permissionLists) {
        XXPermissions.with(this)
                .permission(permissionLists)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.showTextToast(BaseWebActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showTextToast(BaseWebActivity.this, "被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(BaseWebActivity.this, permissions);
                        } else {
                            ToastUtil.showTextToast(BaseWebActivity.this, "获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    /**
     * 申请存储权限：根据版本选择不同的权限列表
     */
    private void requestStoragePermissions() {
        String[] permissions;
        // The legacy storage permissions are requested on older storage models; otherwise the
        // image permissions are requested. An empty list skips the request.
        if (PermissionUtils.isLegacyStorageEra()) {
            permissions = PermissionUtils.getLegacyStoragePermissions();
        } else {
            permissions = PermissionUtils.getImagePermissions();
        }
        if (permissions.length > 0) {
            requestPermissionList(permissions);
        }
    }

    /**
     * H5拍照图片上传处理
     */
    private void uploadPicture(String src,String base64Img,String picPath){

        // The request body carries the base64 data, the file name and a fixed picType; a
        // JSONException here is only printed and the request is still sent.
        JSONObject jobjPara = new JSONObject();
        try {
            jobjPara.put("fileStream", base64Img);
            jobjPara.put("picName",picPath);
            jobjPara.put("picType","OrderEvaluate");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        VolleyHelper helper = new VolleyHelper(this);
        helper.run("/api40/image/AddOnlyPic", jobjPara, new JsonCallback() {

            @Override
            public void callback(JSONObject jobjResponse) throws JSONException {
                // Reads Data.PicUrl from the response and appends it to jarrPicsLink, so
                // jobjResult then serializes as {"Pics":[url]}.
                JSONObject jobjResponseData = jobjResponse.getJSONObject("Data");
                //获取地址
                String imgPath = jobjResponseData.getString("PicUrl");
                jarrPicsLink.put(imgPath);
                // With one capture, picNum goes from 1 to 0, and the callback code registered
                // under src is sent together with the collected URLs and then removed.
                picNum = picNum-1;
                //修改相片个数，判断是否全部上传完成
                if(picNum==0){
                    int codeAndroid  = callbackWhat.get(src);
                    callAppCallback(String.valueOf(codeAndroid),jobjResult.toString());
                    callbackWhat.remove(src);
                }

            }

            @Override
            public void errorMeg(String strErrorMsg) {
                // On failure the count is reset and the registered code is removed; if one was
                // present, the page still gets a callback carrying whatever URLs were collected,
                // possibly an empty Pics array.
                picNum = 0;
                Object codeAndroid = callbackWhat.remove(src);
                if (codeAndroid != null) {
                    callAppCallback(String.valueOf(codeAndroid), jobjResult.toString());
                }
            }
        });
    }

    /**
     * H5拍照图像上传
     */
    private void uploadCapturedPhoto(String src) {
        if (imgUri == null || imgUri.equals("")) {
            return;
        }
        // A fresh result object and array are made for each upload, and the array is put inside
        // the object so both stay linked.
        jobjResult = new JSONObject();
        jarrPicsLink = new JSONArray();
        try {
            jobjResult.put("Pics", jarrPicsLink);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MemoryCache memoryCache = new MemoryCache();

        String picName = "";
        String picPath = getPathFromUri(this,Uri.parse(imgUri));

        // The file name is the last path segment; for example ".../tours/IMG_a.jpg" gives
        // "IMG_a.jpg".
        String[] path = picPath.split("/");
        picName = path[path.length-1];

        File file = new File(picPath);
        // If the camera wrote no file, for example because capture was cancelled, nothing is
        // uploaded.
        if(!file.exists()) return;
        UiHelper uiHelper = new UiHelper(this);
        // The base64 text is also stored in MemoryCache, keyed by the file path.
        String imgBase64 = uiHelper.fileToBase64(picPath);

        memoryCache.putObject(picPath, imgBase64);

        //直接上传拍照的图片
        picNum = 1;
        uploadPicture(src,imgBase64,picName);

    }

    @Override
    protected void onOpenCamera(int whatCallapp) {
        super.onOpenCamera(whatCallapp);
        openCameraWhat = whatCallapp;
        mPermissionHelper = new PermissionHelper(this,this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this)
                    .setTitle("相机权限申请")
                    .setMessage("扫一扫需要调用摄像头权限")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mPermissionHelper.requestPermission();
                        }
                    }).setNegativeButton("取消", null)
                    .create()
                    .show();
        } else {
            mPermissionHelper.requestPermission();
        }
    }

    /**
     * Recreated on each onOpenCamera call; onRequestPermissionsResult gives it the first chance to
     * consume permission results.
     */
    private PermissionHelper mPermissionHelper;
    private int openCameraWhat;

    @Override
    protected void onOpenPhoto(int requestCode) {
        super.onOpenPhoto(requestCode);

        Runnable doRequest = this::requestStoragePermissions;

        if (PermissionUtils.isLegacyStorageEra() && !PermissionUtils.hasLegacyStoragePermissions(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("存储权限申请")
                    .setMessage("方便您进行数据缓存，图片/视频上传")
                    .setPositiveButton("同意", (dialogInterface, i) -> doRequest.run())
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
            return;
        }
        if (PermissionUtils.isAndroid13OrLater() && !PermissionUtils.hasImagePermissions(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("存储权限申请")
                    .setMessage("方便您进行数据缓存，图片/视频上传")
                    .setPositiveButton("同意", (dialogInterface, i) -> doRequest.run())
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
            return;
        }
        doRequest.run();
    }

    /**
     * Resolves a local file path: a null or "file" scheme returns the URI path, a "content" scheme
     * reads the MediaStore DATA column from the first row, and any other scheme, an empty cursor
     * or a missing column gives null.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null){
            data = uri.getPath();
        }else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 进入网页时在url后面拼接memberID
     *
     * @param url 基本url
     * @return 验证memerid后的url
     */
    protected String appendMemberId(String url) {
        String strMemberID = sharePreferenceHelper.getString2("user_id", "-1");
        if (strMemberID.equals("") || strMemberID.equals("0")) {
            strMemberID = "-1";
        }
        if (url.indexOf("?") > -1) {
            url += "&";
        } else {
            url += "?";
        }
        return url + ("memberid" + "=" + strMemberID);
    }

    @Override
    public void handleOnlineService(String params) {
        super.handleOnlineService(params);
        LogUtil.logTagged("2openOnlineService","打开客服");
    }

    @Override
    protected void loadUrlWithVersion(String url) {
        urlStr = url;
        if(AppUtils.isInternalUrl(url) && isUrlSchema){
            Intent intent=new Intent(this, ThirdWebActivity.class);
            intent.putExtra("url",url);
            startActivities(new Intent[]{new Intent(this, HomeActivity.class),intent});
            ViewHelper.goBackOrFinish(webView,this);
        }else if(AppUtils.isInternalUrl(url) && !isUrlSchema){
            Intent intent=new Intent(this, ThirdWebActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
            ViewHelper.goBackOrFinish(webView,this);
        } else{
            LogUtil.print("BaseWebActivity.loadUrl："+"url = "+url);
            if (url.contains(".mp4") || url.contains(".m4v")){
                onVideoPlay(url);
                goBack();
            }else {
                super.loadUrlWithVersion(url);
            }
        }
    }

    @Override
    protected void onProgressHook(WebView view, int newProgress) {
        super.onProgressHook(view, newProgress);
        LogUtil.logTagged("BaseWebActivity","BaseWebActivity - onProgressChanged: newProgress=="+newProgress);
        // The local isShow hides the field of the same name. The header stays visible while
        // progress is at most 70; from 71 to 100 it shows only if urlStr contains one of
        // Settings.Filter.HEADER_VISIBLE_URLS.
        boolean isShow =  TextUtil.containsAny(urlStr, Settings.Filter.HEADER_VISIBLE_URLS);
        if(newProgress<= 70){
            setHybridHeaderVisible(true);
        }else if(newProgress <= 100){
            setHybridHeaderVisible(isShow);
        }else if(isError){
            setHybridHeaderVisible(true);
        }
    }

    @Override
    protected void onPageFinishedHook(WebView view, String url) {
        LogUtil.log("BaseWebActivity - pageFinishedOverride: url = "+url);
        // A failed load keeps the header visible, so the user still has navigation over an error
        // page.
        if(isError){
            setHybridHeaderVisible(true);
        }
        super.onPageFinishedHook(view, url);
    }

    @Override
    protected String onPageStartedHook(WebView view, String url, Bitmap favicon) {
        LogUtil.log("BaseWebActivity - pageStartedOverride: url = "+url);
        return super.onPageStartedHook(view, url, favicon);
    }

    @Override
    protected void onReceivedErrorHook(WebView view, int errorCode, String description, String failingUrl) {
        isError=true;
        LogUtil.log("BaseWebActivity - receivedErrorOverride: url = "+failingUrl);
        super.onReceivedErrorHook(view, errorCode, description, failingUrl);
    }

    @Override
    protected void onLoginStarted(String strParam) {
        // Starts native login under the NEED_LOGIN request code; onActivityResult in this class
        // reacts only to WEB_LOGIN, not to this code.
        startActivityForResult(new Intent(this,MyCynerixLoginActivity.class), RequestCodeEnum.NEED_LOGIN.getCode());
    }

    @Override
    protected void saveBase64Image(String strBase64JSON) {
        super.saveBase64Image(strBase64JSON);
        // Expects a data URL. For example "data:image/png;base64,AAAA" splits into the header
        // "data:image/png;base64", which is trimmed to "png", and the payload "AAAA". Input with
        // no comma, or with nothing after it, shows the failure toast.
        String[] base64Split = strBase64JSON.split(",");
        String base64Image = "";
        if (base64Split != null && base64Split.length > 1) {
            base64Image = base64Split[1];
        }
        if(!TextUtils.isEmpty(base64Image)) {
            String header = base64Split[0];
            String strTrim = header.replace("data:image/", "").replace(";base64", "").trim();
            boolean ret = AppUtils.saveBase64Image(strTrim, base64Image, this);
            if (ret) {
                ToastUtil.showMessage(this, "保存成功");
            } else {
                ToastUtil.showMessage(this, "保存失败");
            }
        }else{
            ToastUtil.showMessage(this, "保存失败");
        }
    }

    @Override
    protected void onCookieChanged(String memberId){
        // Persists the new member id and updates the application's user agent, so later request
        // headers carry it.
        super.onCookieChanged(memberId);
        sharePreferenceHelper.putString("user_id",memberId);
        cynerixApplication = (CynerixApplication)getApplication();
        cynerixApplication.getUserAgent().setUserId(memberId);
        cynerixApplication.refreshHeader();
    }


    @Override
    public int getRequestCode() {
        // Request code this activity supplies, as the LocalFragment, to PermissionHelper.
        return 1005;
    }

    @Override
    public void onCameraRequested() {
        // Aborts with a toast when no output file can be created; otherwise it registers the
        // page's callback code under OPEN_CAMERA before launching the camera.
        File imageFile = createImageFile(1);
        if (imageFile == null) {
            ToastUtil.showTextToast(this, "无法创建图片文件");
            return;
        }
        callbackWhat.put(OPEN_CAMERA,openCameraWhat);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Above Android 6.0 a FileProvider content URI is used, with its authority read from the
        // ShareLabels.fileProviderAuthority string resource; earlier versions pass a file URI
        // directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri uri = FileProvider.getUriForFile(BaseWebActivity.this,
                    getResources().getString(
                            ShareLabels.fileProviderAuthority
                    ), imageFile);
            this.grantUriPermission(this.getPackageName(), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        // The result arrives in onActivityResult under OPEN_CAMRA, which triggers the upload.
        startActivityForResult(i, RequestCodeEnum.OPEN_CAMRA.getCode());
    }

    @Override
    protected boolean shouldOverrideCustomUrl(WebView view, String url) {

        if(!TextUtils.isEmpty(url)) {
            // Word-document links open outside the WebView; the ".doc" test also matches ".docx"
            // URLs.
            if (url.lastIndexOf(".docx") > -1 || url.lastIndexOf(".doc") > -1) {
                SystemUtils.openDocument(this, url);
                return true;
            }
        }
        // The four site-root forms start HomeActivity without returning, so the internal-URL
        // checks below still run for them.
        if (url.equals("http://m.tours.example/") || url.equals("https://m.tours.example/") || url.equals("http://m.tours.example") || url.equals("https://m.tours.example")) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Mirrors loadUrlWithVersion, but returns true so the WebView does not load the URL
        // itself.
        if (AppUtils.isInternalUrl(url) && isUrlSchema) {
            Intent intent = new Intent(this, ThirdWebActivity.class);
            intent.putExtra("url", url);
            startActivities(new Intent[]{new Intent(this, HomeActivity.class), intent});
            ViewHelper.goBackOrFinish(webView, this);
            return true;
        } else if (AppUtils.isInternalUrl(url) && !isUrlSchema) {
            Intent intent = new Intent(this, ThirdWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            ViewHelper.goBackOrFinish(webView, this);
            return true;
        }

        return super.shouldOverrideCustomUrl(view, url);
    }


    @Override
    protected void onWebViewReady(WebView view) {
        super.onWebViewReady(view);
    }

    @Override
    public void showImageGallery(ArrayList list, final int intPosition) {
        if(!isShow && list!=null){
            if(list.size()==0) return;
            if(intPosition+1>list.size()) return;
            Intent intent = new Intent(this, PhoneViewActivity.class);
            intent.putExtra("mImages", list);
            intent.putExtra("selecter", intPosition);
            startActivity(intent);
        }
    }

    @Override
    public String[] getRequiredPermissions() {
        // The only permission PermissionHelper is asked to obtain for this activity.
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public void onPermissionDenied() {
        ToastUtil.showTextToast(this,"无法获取相机权限");
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onTelDialed(String telString) {
        super.onTelDialed(telString);
    }

    @Override
    public void onMemberIdReceived(String strMemberID) {
        super.onMemberIdReceived(strMemberID);
        MemberApiClient client = new MemberApiClient(this,1);
        final String memberId = strMemberID;
        client.getMemberInfo(memberId,new ResultCallback(){

            @Override
            public void callback(Object obj) {
                User user = (User) obj;
                handleUser(user);
            }

            private void handleUser(User user){
                sharePreferenceHelper.putString("user_id", memberId);
                sharePreferenceHelper.putString("user_phone", user.getMobile());
                sharePreferenceHelper.putString("uesr_name", user.getName());
                sharePreferenceHelper.putString("uesr_email", user.getEmail());

                sharePreferenceHelper.putString("uesr_sex", "" + user.getSex());
                sharePreferenceHelper.putString("uesr_sexText", "" + user.getSexText());
                sharePreferenceHelper.putString("uesr_birthday", user.getBirthday());
                sharePreferenceHelper.putBoolean("isBirthDateChange", user.isBirthDateChange());
                sharePreferenceHelper.putString("uesr_departCity", user.getDepartCity());
                sharePreferenceHelper.putString("uesr_departCityText", user.getDepartCityText());
                sharePreferenceHelper.putString("uesr_jobTitle", user.getJobTitle() + "");
                sharePreferenceHelper.putString("uesr_jobTitleText", user.getJobTitleText() + "");
                sharePreferenceHelper.putString("uesr_headPicture", user.getHeadPicture());
                sharePreferenceHelper.putString("memberLevelText", user.getMemberLevelText());

                sharePreferenceHelper.putString("user_birthday_remind",user.getBirthday());
                sharePreferenceHelper.putString("user_level_remind",user.getMemberLevel());

                // Converts the birthday from the date-time pattern to the year-month-day pattern;
                // the constellation is saved only when that conversion gives a non-empty string,
                // and birthday_constellation_ismonth is set to false either way.
                String birthDayToSave =  DateUtils.reformatDate(user.getBirthday(),
                        DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss,
                        DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
                sharePreferenceHelper.putBoolean("birthday_constellation_ismonth",false);
                if (!TextUtils.isEmpty(birthDayToSave)) {
                    AppUtils.saveBirthdayConstellation(birthDayToSave,getApplicationContext());
                }
                // Uses the cynerixApplication field assigned in onCreate.
                cynerixApplication.getUserAgent().setUserId(memberId);
                cynerixApplication.refreshHeader();
            }
        });
    }

    @Override
    public void onInvoiceJson(String strInvoiceJson) {
        super.onInvoiceJson(strInvoiceJson);
        // Passes the raw JSON from the page to AppUtils.openAndroidUrl for native routing.
        AppUtils appUtils = new AppUtils();
        appUtils.openAndroidUrl(this, strInvoiceJson);
    }

    @Override
    public void onVideoPlay(String vedioUrl){
        super.onVideoPlay(vedioUrl);
        // Launches the player only when TextUtil.isValidText accepts the URL.
        if (TextUtil.isValidText(vedioUrl)){
            Intent intent = new Intent(this,MyVideoPlayActivity.class);
            intent.putExtra(MyVideoPlayActivity.VIDEO_URL, vedioUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onBundleVersion() {
        super.onBundleVersion();
        // Answers the page with two JavaScript calls, each taking single-quoted string arguments:
        // the app's version name with status '1', for example api.bundlecallback('X','1'), and
        // then the device id with status '1'.
        String codeStr = "'" + SystemUtils.getVersionName(this) + "'";
        String statusStr = "'" + "1" + "'";
        evaluateJs("api.bundlecallback(" + codeStr +","+ statusStr + ")");
        String deviceToken = "'" + DeviceIdUtils.getDeviceId(this) + "'";
        String status = "'"+"1"+"'";
        evaluateJs("api.deviceIDCallback(" + deviceToken + ","+ status + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是OCR扫描的
        if (resultCode == RequestCodeEnum.OCR_WAP_PAGE.getCode() && data != null) {
            Bundle bundle = data.getExtras();
            HashMap<String, Object> mapData = null;
            if (bundle != null && bundle.getSerializable("data_map") != null) {
                mapData = (HashMap<String, Object>) bundle.getSerializable("data_map");
            }
            String intType = data.getIntExtra("scanType", 0) + "";
            JSONObject jsonObject = new JSONObject();
            try {
                if (mapData != null && mapData.size() > 0) {
                    Set<Map.Entry<String, Object>> entries = mapData.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonObject.put("scanType", intType);

                evaluateJs("api.logincallback(" + JSONObject.quote(jsonObject.toString()) + "," + JSONObject.quote(method_ocr) + ")");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The camera branch runs for any result code, including cancel; uploadCapturedPhoto then
        // skips the upload when no file exists.
        if (requestCode == RequestCodeEnum.OPEN_PHOTO.getCode()) {

        } else if (requestCode == RequestCodeEnum.OPEN_CAMRA.getCode()) {

            //获取拍照图像的uri
            //上传图像
            uploadCapturedPhoto(OPEN_CAMERA);
        }
        // A completed web login needs both codes equal to WEB_LOGIN. The stored member id is sent
        // to the page, with "0" mapped to "-1", along with the method saved by handleLogin.
        if (requestCode == RequestCodeEnum.WEB_LOGIN.getCode() && resultCode == RequestCodeEnum.WEB_LOGIN.getCode()) {
            String strMemberID = sharePreferenceHelper.getString2("user_id", "-1");
            if (strMemberID.equals("0")) {
                strMemberID = "-1";
            }
            evaluateJs("api.logincallback(" + JSONObject.quote(strMemberID) + "," + JSONObject.quote(method) + ")");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        cynerixApplication = (CynerixApplication) getApplication();
        webView = cynerixApplication.webView;
        isUrlSchema=getIntent().getBooleanExtra("IS_URL_SCHEMA",false);
        HybridConfig.baseUrl="https://app.tours-service.example";
        setFunctionEvent(new BaseContextView(this));
        super.onCreate(savedInstanceState);
        ImageDownloader.imageDir = "/tours/images";
        sharePreferenceHelper = new PreferenceStore(this);
        // Sharing is set up only after the user has accepted the privacy clause.
        boolean isAgreePrivacy = sharePreferenceHelper.getBoolean2("is_agree_privacy_clause", false);
        if (isAgreePrivacy) {
            SocialShare socialShare = new SocialShare(this);
            setupShare(socialShare, Settings.weixinAppID, "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results consumed by the camera PermissionHelper stop here; all others go to the base
        // class.
        if (mPermissionHelper.handlePermissionResult(requestCode, permissions, grantResults)) return;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onAppPageRequest(String json) {
        // Null or empty input is ignored. The checks after the message-center test are independent
        // if-blocks rather than an else-chain, so one URL can start more than one screen.
        if(json == null){
            return ;
        }else if(json.equals("")){
            return ;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            String url = "";
            JSONObject appParam = null;
            if (!jsonObj.isNull("url")) {
                url = jsonObj.getString("url");
            }
            if (!jsonObj.isNull("appParam")) {
                appParam = jsonObj.getJSONObject("appParam");
            }
            if (url.toLowerCase().equals("messagecenter".toLowerCase())) {
                Intent talkIntent = new Intent(BaseWebActivity.this, HomeActivity.class);
                talkIntent.putExtra("my_home", 2);
                startActivity(talkIntent);
                return ;
            }

            // For example "…/visalist?destinationlabelid=12" gives group 1 "visalist" and group 2
            // "12", which opens a visa search for label 12 from the user's custom city.
            String regex = "([^/]+)\\?destinationlabelid=([\\d]+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url.toLowerCase());

            if (matcher.find() && matcher.group(1).trim().toLowerCase().equals("visalist")) {

                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.setPageIndex(0);
                List<Integer> labelIDLiset = new ArrayList<Integer>();
                labelIDLiset.add(Integer.valueOf(matcher.group(2)));
                searchProductParamVo.setLabelIDList(labelIDLiset);
                searchProductParamVo.setDepartCityID(LocationUtils.getDefaultInstance(this).getCustomCityId());
                searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());

                Intent searchProductIntent = new Intent(this, TabLayoutActivity.class);
                searchProductIntent.putExtra("SEARCH_PARAM", searchProductParamVo);
                startActivity(searchProductIntent);

            }

            // For example a URL ending in "/Search/b2-t3-l7" is split on "/" and "-"; segment "b2"
            // gives city 2, "t3" gives search type 3 and "l7" gives label 7, and a missing segment
            // leaves its value at 0.
            regex = "m\\.tours\\.example\\/([Ss]earch)/b[\\d]+-t([\\d]+)";
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(url);
            if (matcher.find() && matcher.group(1).trim().toLowerCase().equals("search")) {
                String[] urlSplit = url.split("[/-]");
                int cusCityId = 0;
                int searchType = 0;
                int consSearchType = 0;
                for (int i = 0; i < urlSplit.length; i++) {
                    if (urlSplit[i].toLowerCase().matches("b\\d+")) {
                        cusCityId = Integer.valueOf(urlSplit[i].toLowerCase().replace("b", ""));
                        continue;
                    } else if (urlSplit[i].toLowerCase().matches("t\\d+")) {
                        searchType = Integer.valueOf(urlSplit[i].toLowerCase().replace("t", ""));
                        continue;
                    } else if (urlSplit[i].toLowerCase().matches("l\\d+")) {
                        consSearchType = Integer.valueOf(urlSplit[i].toLowerCase().replace("l", ""));
                        continue;
                    }
                }

                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                searchProductParamVo.setPageIndex(0);
                List<Integer> labelIDLiset = new ArrayList<>();
                labelIDLiset.add(consSearchType);
                searchProductParamVo.setLabelIDList(labelIDLiset);
                searchProductParamVo.setDepartCityID(cusCityId);
                searchProductParamVo.setSearchProductType(searchType);
                Intent searchProductIntent = new Intent(this, TabLayoutActivity.class);
                searchProductIntent.putExtra("SEARCH_PARAM", searchProductParamVo);
                startActivity(searchProductIntent);
            }

            // The online-service screen opens only when appParam is present.
            if(url.toLowerCase().equals("imchat") && appParam!=null){
                CustomerServiceHelper.getInstance().openOnlineService(this);
            }

            Pattern pattern2 = Pattern.compile("m\\.tours\\.example\\/(salestel)[/]?");
            if(pattern2.matcher(url.toLowerCase()).find()) {
                Intent intent = new Intent(this,MyCynerixChainStoreActivity.class);
                new AppUtils().startActivityWithAnim(this,intent);
            }

            // The JSON is parsed again here; a url of "search" needs an appParam object whose
            // LabelIDList is either one integer or an array of integers, and a missing key throws
            // a JSONException that the catch below prints.
            jsonObj = new JSONObject(json);
            if (jsonObj.getString("url").trim().toLowerCase().equals("search")) {
                JSONObject jsonSearchProductParam = jsonObj.getJSONObject("appParam");
                Object labelIDListObj = jsonSearchProductParam.get("LabelIDList");

                SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
                List<Integer> labelIDLiset = new ArrayList<Integer>();
                Integer labelID = 0;
                JSONArray labelIdArr  = null;
                if (labelIDListObj instanceof Integer) {
                    labelID = (Integer) labelIDListObj;
                    labelIDLiset.add(labelID);
                }
                if (labelIDListObj instanceof  JSONArray){
                    labelIdArr = (JSONArray) labelIDListObj;
                }
                if (labelIdArr!=null && labelIdArr.length()>0){
                    for (int j = 0;j<labelIdArr.length();j++){
                        labelIDLiset.add(labelIdArr.getInt(j));
                    }
                }
                // The category comes from the page, but the departure city always comes from the
                // user's custom city.
                int searchCategoryID = jsonSearchProductParam.getInt("SearchCategoryID");
                searchProductParamVo.setPageIndex(0);
                int cusCityId = LocationUtils.getDefaultInstance(this).getCustomCityId();
                searchProductParamVo.setLabelIDList(labelIDLiset);
                searchProductParamVo.setDepartCityID(cusCityId);
                searchProductParamVo.setSearchProductType(searchCategoryID);
                Intent searchProductIntent = new Intent(this, TabLayoutActivity.class);
                searchProductIntent.putExtra("SEARCH_PARAM", searchProductParamVo);
                startActivity(searchProductIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleLogin(String params) {
        // Saves from, forward and method for the later callback, then starts login in web mode
        // under the WEB_LOGIN code, which onActivityResult answers through api.logincallback.
        super.handleLogin(params);
        try {
            JSONObject jsonObject = new JSONObject(params);
            from = jsonObject.optString("from");
            forward = jsonObject.optString("forward");
            method = jsonObject.optString("method");
            boolean isWebLogin = true;
            Intent intent = new Intent(this, MyCynerixLoginActivity.class);
            intent.putExtra("isWebLogin", isWebLogin);
            startActivityForResult(intent, RequestCodeEnum.WEB_LOGIN.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void toStore(String json){
        // Methods exposed to JavaScript run off the UI thread, so the activity is started from
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BaseWebActivity.this,MyCynerixChainStoreActivity.class);
                new AppUtils().startActivityWithAnim(BaseWebActivity.this,intent);
            }
        });


    }

    /**
     * 页面调用 method 时附加给它的参数，子类按需要重写；默认不附加
     */
    protected String getExtraParam(String method, String param) {
        // Returning an empty string adds no parameter.
        return "";
    }
}
