/*
 * Holds one product label's icon address, type, name and detail text. The type is kept as the
 * string received and converted to an int only when read through getShowLabelType. The int and raw
 * setters both write the same string field.
 */
package com.cynerix.android.model.productlist;

import org.json.JSONException;
import org.json.JSONObject;

// 标签样式
public class ProductListLableItemVo {
    private String IconUrl; // 标签icon的网络地址
    // 接口原字段为字符串，客户端内部转换成整型使用
    private String ShowLabelType;
    private String ShowLabelName; // icon的描述文字
    private String ShowLabelDetail; // 标签的备注

    public ProductListLableItemVo() {
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getShowLabelDetail() {
        return ShowLabelDetail;
    }

    public String getShowLabelName() {
        return ShowLabelName;
    }

    // 返回整型标签类型，无法解析时返回0
    public int getShowLabelType() {
        if (ShowLabelType == null || ShowLabelType.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(ShowLabelType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 返回原始接口字符串类型
    public String getShowLabelTypeRaw() {
        return ShowLabelType;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setShowLabelDetail(String showLabelDetail) {
        ShowLabelDetail = showLabelDetail;
    }

    public void setShowLabelName(String showLabelName) {
        ShowLabelName = showLabelName;
    }

    // 接受int，内部存为字符串
    public void setShowLabelType(int showLabelType) {
        // setShowLabelType(5) stores "5", so getShowLabelTypeRaw then returns "5" and
        // getShowLabelType returns 5.
        this.ShowLabelType = String.valueOf(showLabelType);
    }

    // 直接设置接口原始字符串
    public void setShowLabelTypeRaw(String showLabelType) {
        this.ShowLabelType = showLabelType;
    }

    /**
     * A null argument leaves all four fields null. A missing key gives "", which getShowLabelType
     * reads as 0.
     */
    public ProductListLableItemVo(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            setShowLabelTypeRaw(jsonObject.optString("ShowLabelType"));
            setShowLabelName(jsonObject.optString("ShowLabelName"));
            setShowLabelDetail(jsonObject.optString("ShowLabelDetail"));
            setIconUrl(jsonObject.optString("IconUrl"));
        }
    }
}
