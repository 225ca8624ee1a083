// Stand-in for the Qiniu v6 Android upload SDK (not served by any registry; v7 has other classes): result of a request.
package com.qiniu.rs;

public class CallRet {
    private final int statusCode;
    private final String reqId;
    private final String response;
    private final Exception exception;

    public CallRet(int statusCode, String reqId, String response) {
        this(statusCode, reqId, response, null);
    }

    public CallRet(int statusCode, String reqId, Exception exception) {
        this(statusCode, reqId, null, exception);
    }

    private CallRet(int statusCode, String reqId, String response, Exception exception) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.response = response;
        this.exception = exception;
    }

    public String getReqId() {
        return reqId;
    }

    @Override
    public String toString() {
        return "CallRet{statusCode=" + statusCode + ", reqId=" + reqId
                + (exception != null ? ", exception=" + exception.getMessage() : ", response=" + response) + "}";
    }
}
