// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): only the privacy-consent flag.
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
