/*
 * Parses one second-level page product from a JSON object into read-only fields: two prices, two
 * links, a picture link and a title.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 二级页商品
 */
public class NewSecondLevelProductVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int bigprice;
    private String productUrl;
    private String productUrlAndroid;
    private String qiangpicUrl;
    private int samllprice;
    private String title;

    public NewSecondLevelProductVo() {
    }

    public NewSecondLevelProductVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        // A null object leaves every field at its default: 0 for the prices and null for the
        // strings.
        if (jsonObj == null) {
            return;
        }
        // optInt and optString never throw: a missing key gives 0 or an empty string. Key case
        // differs from key to key (productUrl versus ProductUrlAndroid), and each must match the
        // server's spelling exactly.
        bigprice = jsonObj.optInt("Bigprice");
        productUrl = jsonObj.optString("productUrl");
        productUrlAndroid = jsonObj.optString("ProductUrlAndroid");
        qiangpicUrl = jsonObj.optString("QiangpicUrl");
        samllprice = jsonObj.optInt("Samllprice");
        // The title is read from the SpaceName key, not from a title key.
        title = jsonObj.optString("SpaceName");
    }

    public int getBigprice() {
        return bigprice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductUrlAndroid() {
        return productUrlAndroid;
    }

    public String getQiangpicUrl() {
        return qiangpicUrl;
    }

    public int getSamllprice() {
        return samllprice;
    }

    public String getTitle() {
        return title;
    }
}
