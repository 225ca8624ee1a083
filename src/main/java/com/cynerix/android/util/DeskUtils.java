/*
 * Opens an online customer-service web page once the camera, microphone and storage permissions
 * are granted. gotoServiceOnline stores the caller's Context weakly in the singleton and then
 * calls checkPermission; checkPermission and requestPermission read that stored Context, so they
 * rely on an earlier gotoServiceOnline call. If permissions are missing, the request flow starts
 * (behind an explanation dialog on API 23+) and gotoServiceOnline does nothing more. If
 * permissions are granted and a user id other than "0" is stored, a JSON payload is URL-encoded
 * into the page URL and passed to OldWapTempActivity; otherwise the login screen opens.
 */
package com.cynerix.android.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.lib_base.data.bean.AiDeskBean;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

/**
 * A process-wide singleton. It keeps a weak reference to the last Context passed to gotoServiceOnline, and
 * checkPermission and requestPermission use that Context.
 */
public class DeskUtils {
    /**
     * A weak reference lets the Context be garbage-collected; get() then returns null.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Holds the permission explanation dialog while it is shown; its dismiss listener resets it to
     * null.
     */
    private Dialog dialog;
    /**
     * volatile makes the fully constructed instance visible to other threads for the
     * double-checked locking in getSingleton.
     */
    private static volatile DeskUtils singleton = null;

    private DeskUtils() {
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists; the second check
     * inside the lock stops two racing threads from both constructing it.
     */
    public static DeskUtils getSingleton() {
        if (singleton == null) {
            synchronized (DeskUtils.class) {
                if (singleton == null) {
                    singleton = new DeskUtils();
                }
            }
        }
        return singleton;
    }

    public void connect() {
    }

    /**
     * Returns true only if every permission in the version-specific list is already granted;
     * otherwise it starts the request flow and returns false at once, before the user answers.
     */
    public boolean checkPermission() {// 检查权限
        String[] mPermissionList;
        //权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mPermissionList = new String[]{
                    Permission.MANAGE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_IMAGES,
                    Permission.CAMERA,
                    Permission.RECORD_AUDIO,
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList = new String[]{
                    Permission.MANAGE_EXTERNAL_STORAGE,
                    Permission.CAMERA,
                    Permission.RECORD_AUDIO,
            };
        } else {
            mPermissionList = new String[]{
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA,
                    Permission.RECORD_AUDIO,
            };
        }
        final String[] permission = mPermissionList;
        // Null if gotoServiceOnline has not run or the stored Context has been collected.
        Context mContext = mContextRef != null ? mContextRef.get() : null;
        if (XXPermissions.isGranted(mContext, permission)) {
            return true;
        } else {
            // On API 23+ an explanation dialog comes first, and the system request starts only
            // from its button; older versions request directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog = new Dialog(mContext, R.style.dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Resetting the field on dismiss keeps the singleton from holding a closed dialog.
                dialog.setOnDismissListener(d -> dialog = null);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                View view = inflater.inflate(R.layout.dialog_filestorage_permisson_apply, null);
                LinearLayout ll_camera = view.findViewById(R.id.ll_camera);
                LinearLayout ll_microphone = view.findViewById(R.id.ll_microphone);
                TextView btnCancel = view.findViewById(R.id.btnCancel);
                // Both the camera and microphone rows are made visible because both permissions
                // are in every list.
                ll_camera.setVisibility(View.VISIBLE);
                ll_microphone.setVisibility(View.VISIBLE);
                dialog.setContentView(view);
                dialog.show();
                // Tapping btnCancel starts the permission request and then dismisses the dialog;
                // touching outside cannot close it.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermission(permission);
                        dialog.dismiss();
                    }
                });
            } else {
                requestPermission(permission);
            }
            // False is returned on both branches even if the user grants later, so callers must be
            // invoked again to proceed.
            return false;
        }
    }

    /**
     * Requests the given permissions with the stored Context and reports the result by toast; on
     * permanent denial it also opens the app's permission settings page.
     */
    public void requestPermission(String[] permission) {
        final Context mContext = mContextRef != null ? mContextRef.get() : null;
        XXPermissions.with(mContext).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                // allGranted is false when only part of the list was granted.
                if (!allGranted) {
                    Toast.makeText(mContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "获取权限成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                // doNotAskAgain means the system will not prompt again, so the settings page is
                // opened for the denied permissions.
                if (doNotAskAgain) {
                    Toast.makeText(mContext, "被永久拒绝授权，请手动授予完全的权限", Toast.LENGTH_SHORT).show();
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(mContext, permissions);
                } else {
                    Toast.makeText(mContext, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The Context is stored first because checkPermission reads it from the field.
     */
    public void gotoServiceOnline(Context mContext) {
        this.mContextRef = new WeakReference<>(mContext);
        if (checkPermission()) {
            try {
                // The user id comes from application-level preferences, and the default "0" is
                // treated as not logged in.
                SharePreferenceHelper sp = new SharePreferenceHelper(CynerixApplication.getMContext());
                String id = sp.getSharedPreference("user_id", "0");
                // An empty or "0" id sends the user to login instead of the service page.
                if (!TextUtils.isEmpty(id) && !id.equals("0")) {
                    AiDeskBean aiDeskBean = new AiDeskBean("order", id, null);
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    LogUtil.INSTANCE.e("2aiDeskBean=" + gson.toJson(aiDeskBean));
                    // URLEncoder applies form encoding, so spaces become "+"; the UTF-8 name can
                    // throw UnsupportedEncodingException, which the catch below handles.
                    String param = URLEncoder.encode(gson.toJson(aiDeskBean), "UTF-8");

                    Intent intent = new Intent(mContext, OldWapTempActivity.class);
                    // With CLEAR_TOP and SINGLE_TOP, an existing OldWapTempActivity in the task
                    // has the activities above it cleared and is reused rather than stacked again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    String url = "https://desk.service.example/ai-desk/#/?data=" + param;
                    intent.putExtra("url", url);
                    intent.putExtra("title", "在线客服");
                    mContext.startActivity(intent);
                } else {
                    PageRouter.show(mContext, MyCynerixLoginActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the other overload, but it serializes the caller's bean as given (a null bean
     * becomes the JSON "null") and does not build a default payload.
     */
    public void gotoServiceOnline(Context mContext, AiDeskBean aiDeskBean) {
        this.mContextRef = new WeakReference<>(mContext);
        if (checkPermission()) {
            try {
                SharePreferenceHelper sp = new SharePreferenceHelper(CynerixApplication.getMContext());
                String id = sp.getSharedPreference("user_id", "0");
                if (!TextUtils.isEmpty(id) && !id.equals("0")) {

                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String param = URLEncoder.encode(gson.toJson(aiDeskBean), "UTF-8");

                    Intent intent = new Intent(mContext, OldWapTempActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    param = param.replace("&", "%26");
                    LogUtil.INSTANCE.e("param=" + param);

                    String url = "https://desk.service.example/ai-desk/#/?data=" + param;
                    intent.putExtra("url", url);
                    intent.putExtra("title", "在线客服");
                    mContext.startActivity(intent);
                } else {
                    PageRouter.show(mContext, MyCynerixLoginActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
