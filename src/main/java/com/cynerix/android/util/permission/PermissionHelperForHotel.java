/*
 * Checks and requests the fine and coarse location permissions for an Activity, and passes the
 * outcome to a PermissionInterfaceForHotel callback. The host calls requestPermissionsUseByUser to
 * start a request, using the request code the callback supplies. It then forwards the Activity's
 * permission result to requestPermissionsResult, which acts only on that same code.
 * checkPermissions looks at fine location alone.
 */
package com.cynerix.android.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelperForHotel {
    private Activity mActivity;
    private PermissionInterfaceForHotel mPermissionInterface;

    public PermissionHelperForHotel(@NonNull Activity activity, @NonNull PermissionInterfaceForHotel permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }

    /**
     * 检测应用是否已经获取了精确定位权限
     */
    public boolean checkPermissions() {
        // Coarse location is not consulted, so a user who granted only approximate location still
        // gets false here.
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public boolean requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Returning true means the result belonged to this helper and a callback was fired; false
        // lets the caller route other request codes elsewhere.
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            // Any single denial reports failure, even if other permissions were granted; an empty
            // result array counts as failure.
            if (grantResults.length == 0) {
                mPermissionInterface.requestPermissionsFail();
                return true;
            }
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    mPermissionInterface.requestPermissionsFail();
                    return true;
                }
            }
            mPermissionInterface.requestPermissionsSuccess();
            return true;
        }else {
            return false;
        }
    }


    public void requestPermissionsUseByUser() {
        // shouldShowRequestPermissionRationale is false for both permissions on a first request,
        // and also when a permission is already granted or the user chose not to be asked again,
        // so this branch covers those cases too.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            //首次申请权限
            mPermissionInterface.requestPermissionDialog();
            // Only this branch fires requestPermissionDialog, and it does so before the system
            // prompt; both permissions are always asked for here.
            ActivityCompat.requestPermissions(mActivity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            }, mPermissionInterface.getPermissionsRequestCode());
        } else {
            // Once a rationale applies, only the permissions not yet granted are requested, and no
            // dialog callback is fired.
            List<String> newPermissions = new ArrayList<String>();

            // 检查定位权限是否开启
            if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)  != PackageManager.PERMISSION_GRANTED){
                newPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)  != PackageManager.PERMISSION_GRANTED){
                newPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // If both are already granted, nothing is requested and neither the success nor the
            // failure callback runs.
            if (newPermissions.size() > 0) {
                ActivityCompat.requestPermissions(mActivity, newPermissions.toArray(new String[newPermissions.size()]),
                        mPermissionInterface.getPermissionsRequestCode());
            }
        }
    }
}
