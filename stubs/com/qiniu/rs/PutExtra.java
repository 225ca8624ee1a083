// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): custom "x:" fields sent with an upload.
package com.qiniu.rs;

import java.util.HashMap;

public class PutExtra {
    public HashMap<String, String> params = new HashMap<>();
}
