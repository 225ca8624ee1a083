/*
 * Holds one piece of a post body, read from a JSON object: an integer aid, text in infor and
 * originalInfo, an int type, a url, a desc and extParams.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;

import org.json.JSONObject;

public class PreciousContentModelVo extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    /**
     * Boxed Integer, so it stays null unless init sets it. After init it holds the autoboxed
     * optInt result, which is 0 when the key is missing.
     */
    private Integer aid;
    private String infor;
    private String originalInfo;

    /**
     * Primitive int, so it reads 0 both before init and when the type key is missing or not
     * numeric.
     */
    private int type;

    private String url;
    private String desc;
    private String  extParams;

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public String getInfor() {
        return infor;
    }

    public void setInfor(String infor) {
        this.infor = infor;
    }

    public String getOriginalInfo() {
        return originalInfo;
    }

    public void setOriginalInfo(String originalInfo) {
        this.originalInfo = originalInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PreciousContentModelVo() {
        super(null);
    }

    public PreciousContentModelVo(JSONObject json) {
        super(json);
    }

    /**
     * Numbers go through optInt and text through optString, so missing keys give 0 or an empty
     * string. desc and extParams use setters declared after this method.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {
            setAid(jsonOfVo.optInt("aid"));
            setInfor(jsonOfVo.optString("infor"));
            setOriginalInfo(jsonOfVo.optString("originalInfo"));
            setType(jsonOfVo.optInt("type"));
            setUrl(jsonOfVo.optString("url"));
            setDesc(jsonOfVo.optString("desc"));
            setExtParams(jsonOfVo.optString("extParams"));


        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * extParams is kept as the raw string, and any structure inside it is not parsed here.
     */
    public String  getExtParams() {
        return extParams;
    }

    public void setExtParams(String  extParams) {
        this.extParams = extParams;
    }
}
