/*
 * Holds one classification type as a name and an id, both strings read from a JSON object by init
 * and logged by show. The no-argument constructor passes null to BaseVo, while the JSON
 * constructor passes the object on.
 */
package com.cynerix.android.model.aoyouhelp;

import com.cynerix.android.model.BaseVo;
import com.cynerix.android.util.LogTools;

import org.json.JSONObject;

public class AYBangClassificationType extends BaseVo {

    private static final long serialVersionUID = -596595610057237855L;

    private String classificationType_name;// 名称

    public String getClassificationType_name() {
        return classificationType_name;
    }

    public void setClassificationType_name(String classificationType_name) {
        this.classificationType_name = classificationType_name;
    }

    public String getClassificationType_id() {
        return classificationType_id;
    }

    public void setClassificationType_id(String classificationType_id) {
        this.classificationType_id = classificationType_id;
    }

    private String classificationType_id;// id

    public AYBangClassificationType() {
        super(null);
    }

    public AYBangClassificationType(JSONObject json) {
        super(json);
    }

    /**
     * Copies the two keys through the setters. A missing key becomes an empty string from
     * optString, and a null object leaves both fields null.
     */
    @Override
    protected void init(JSONObject jsonOfVo) {

        if (null != jsonOfVo) {

            setClassificationType_name(jsonOfVo.optString("classificationType_name"));
            setClassificationType_id(jsonOfVo.optString("classificationType_id"));

        }

    }

    /**
     * Writes only the name to the debug log, tagged with this object; the id is not logged.
     */
    public void show() {
        LogTools.d(this, "classificationType_name: " + classificationType_name);

    }

}
