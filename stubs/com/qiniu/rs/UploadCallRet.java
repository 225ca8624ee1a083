// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): result of a successful upload.
package com.qiniu.rs;

public class UploadCallRet extends CallRet {
    private final String key;
    private final String hash;

    public UploadCallRet(int statusCode, String reqId, String response, String key, String hash) {
        super(statusCode, reqId, response);
        this.key = key;
        this.hash = hash;
    }
}
