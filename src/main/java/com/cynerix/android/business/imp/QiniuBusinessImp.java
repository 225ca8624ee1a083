/*
 * Fetches upload credentials from the service and wraps the Data object of a successful reply in a
 * CynerixQiniuTokenVo. Three network methods differ in endpoint and request body, and one overload
 * parses a reply the caller already fetched. Each returns the wrapped token for ReturnCode 0, and
 * null for a nonzero code or any caught exception.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.model.CynerixQiniuTokenVo;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QiniuBusinessImp extends BaseBusinessImp{
    /**
     * Sends an empty JSON object as the body, so the caller's headers are the only per-call input.
     */
    public CynerixQiniuTokenVo getCynerixQiniuToken(Header[] headersone){
        JSONObject param = new JSONObject();
        try {
            LogTools.e(this, "getCynerixQiniuToken param:" + param);
            JSONObject obj = com.garsatec.library.network.HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/BaseInfo/GetQiniuKey", param);
            // the response carries the upload key, so its content is not logged
            LogTools.e(this, "getCynerixQiniuToken result received");
            if (obj.getInt("ReturnCode") == 0) {
                // optJSONObject yields null when Data is missing or not an object, and the
                // constructor then receives that null.
                return new CynerixQiniuTokenVo(obj.optJSONObject("Data"));
            } else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        // Reached after any caught failure, so a null result covers a rejected request as well as
        // a network, server, authorization or parse error, and callers cannot tell which one
        // occurred.
        return null;
    }
    /**
     * Wraps Data from a reply the caller already fetched, returning null for a nonzero ReturnCode
     * or for a reply without a readable ReturnCode.
     */
    public CynerixQiniuTokenVo getCynerixQiniuToken(JSONObject obj){
        try {
            LogTools.e(this, "getCynerixQiniuToken result received");
            if (obj.getInt("ReturnCode") == 0) {
                return new CynerixQiniuTokenVo(obj.optJSONObject("Data"));
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Uses the same endpoint as the header-only overload, but the body carries the member ID as a
     * string field.
     */
    public CynerixQiniuTokenVo getCynerixQiniuToken(Header[] headers,String memberid){
        JSONObject param = new JSONObject();
        try {
            // The body is logged before MemberID is added, so this log line shows an empty object.
            LogTools.e(this, "getCynerixQiniuToken param:" + param);
            param.put("MemberID",memberid);
            JSONObject obj = com.garsatec.library.network.HttpManager.getInstance().getSingleResult(headers, "https://mservice.example/BaseInfo/GetQiniuKey", param);
            LogTools.e(this, "getCynerixQiniuToken result received");
            if (obj.getInt("ReturnCode") == 0) {
                return new CynerixQiniuTokenVo(obj.optJSONObject("Data"));
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches a token from a separate endpoint, again with an empty JSON body; the parsing and
     * null rules match getCynerixQiniuToken.
     */
    public CynerixQiniuTokenVo getCynerixManagerQiniuToken(Header[] headersone,String memberid){
        JSONObject param = new JSONObject();
        try {
            // These log lines reuse the getCynerixQiniuToken label, so in the log they look the
            // same as the other token calls.
            LogTools.e(this, "getCynerixQiniuToken param:" + param);
            JSONObject obj = com.garsatec.library.network.HttpManager.getInstance().getSingleResult(headersone, "https://mservice.example/BaseInfo/GetGuanJiaQiniuKey", param);
            LogTools.e(this, "getCynerixQiniuToken result received");
            if (obj.getInt("ReturnCode") == 0) {
                return new CynerixQiniuTokenVo(obj.optJSONObject("Data"));
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BadServerException e) {
            e.printStackTrace();
        } catch (NetworkErrorException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
