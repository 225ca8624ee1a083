// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): holds the upload token.
package com.qiniu.auth;

public class Authorizer {
    private String uploadToken;

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
