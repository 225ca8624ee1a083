/*
 * Shows a privacy settings screen with five rows, each of which opens the system permission page
 * for a group of runtime permissions through XXPermissions. onCreate sets the layout, runs the
 * base init and fills permissionsToRequest with camera, microphone and both location permissions.
 * Each click then replaces that array with the one it passes. The storage row depends on the
 * Android version: from API 33 it names READ_MEDIA_IMAGES, and below that it opens the page with
 * no permission list.
 */
package com.cynerix.android.view.myaoyou.setting;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.hjq.permissions.XXPermissions;

public class PrivacySettingActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    /**
     * Holds the permissions of the latest request; set in onCreate and overwritten by each row
     * click.
     */
    String[] permissionsToRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is looked up before this activity's layout is set, so it can only be
        // hidden if it already exists; the null check skips it otherwise.
        if(findViewById(R.id.titleBarLayout) != null) {
            findViewById(R.id.titleBarLayout).setVisibility(View.GONE);
        }
        setContentView(R.layout.activity_privacy_setting);
        init();
        // The array is chosen by SDK level: API 33 (TIRAMISU) and later, API 23 (M) through 32,
        // and below 23.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION ,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsToRequest = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION ,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }else {
            permissionsToRequest = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION ,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // All five rows share this activity as their listener and are told apart by view id in
        // onClick.
        findViewById(R.id.mLocationLayout).setOnClickListener(this);
        findViewById(R.id.mCameraLayout).setOnClickListener(this);
        findViewById(R.id.mMicroLayout).setOnClickListener(this);
        findViewById(R.id.mFileReadStorageLayout).setOnClickListener(this);
        findViewById(R.id.mOthersLayout).setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        // The title comes from string resources, so it follows the device locale.
        return getResources().getString(R.string.a_00035_cynerix);
    }

    @Override
    public void onClick(View v) {
        int nId = v.getId();
        if(nId == R.id.mLocationLayout){//位置
            LogUtil.log("点击了位置");
            XXPermissions.startPermissionActivity(this, permissionsToRequest = new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else if(nId == R.id.mCameraLayout){//照相机
            LogUtil.log("点击了相机");
            XXPermissions.startPermissionActivity(this, permissionsToRequest = new String[]{Manifest.permission.CAMERA});
        } else if(nId == R.id.mMicroLayout){//麦克
            LogUtil.log("点击了麦克");
            XXPermissions.startPermissionActivity(this, permissionsToRequest = new String[]{Manifest.permission.RECORD_AUDIO});
        } else if(nId == R.id.mFileReadStorageLayout){//储存
            LogUtil.log("点击了存储");
            // From API 33 Android splits storage reads into per-media permissions, so image access
            // is requested through READ_MEDIA_IMAGES there.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                XXPermissions.startPermissionActivity(this, permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            }else {
                // Below API 33 no permission list is passed.
                XXPermissions.startPermissionActivity(this);
            }
        } else if(nId == R.id.mOthersLayout){//其他
            LogUtil.log("点击了其他");
            // The "other" row requests the same four permissions as the array built in onCreate.
            XXPermissions.startPermissionActivity(this, permissionsToRequest = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION ,
                    Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }
}
