/*
 * Pairs an upload key with an upload token, filled from a JSON object by init and read back
 * through plain getters and setters.
 */
package com.cynerix.android.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CynerixQiniuTokenVo extends BaseVo implements Serializable {

    private static final long serialVersionUID = 5009154225736114250L;
    private String cynerixKey;
    private String qiniuToken;
    /**
     * The JSON object goes straight to BaseVo; the key mapping lives in init.
     */
    public CynerixQiniuTokenVo(JSONObject data)
    {
        super(data);
    }

    public String getCynerixKey() {
        return cynerixKey;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setCynerixKey(String cynerixKey) {
        this.cynerixKey = cynerixKey;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    /**
     * Guid is stored as cynerixKey and Uploadtoken as qiniuToken. Absent keys become "".
     */
    @Override
    protected void init(JSONObject data) {

        // A null object leaves both values null rather than "".
        if(data != null)
        {
            setCynerixKey(data.optString("Guid"));
            setQiniuToken(data.optString("Uploadtoken"));
        }
    }

}
