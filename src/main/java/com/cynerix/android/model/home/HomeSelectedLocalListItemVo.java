/*
 * Holds one selected local product for the home page: picture link, corner-mark id, name, price
 * and two product links. The fields are parsed in init and are read-only afterwards.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 首页精选当地产品
 */
public class HomeSelectedLocalListItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String picUrl;
    private int productCornerMarkId;
    private String productName;
    private int productPrice;
    private String productUrl;
    private String productUrlAndroid;

    public HomeSelectedLocalListItemVo() {
    }

    public HomeSelectedLocalListItemVo(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void init(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        picUrl = jsonObj.optString("PicUrl");
        productCornerMarkId = jsonObj.optInt("ProductCornerMarkId");
        productName = jsonObj.optString("ProductName");
        // The price is an int read via optInt, so a fractional value such as 199.9 is stored as
        // 199 and a missing one as 0.
        productPrice = jsonObj.optInt("productPrice");
        // Two links are kept, from "productUrl" and "ProductUrlAndroid". The keys differ in case,
        // and nothing here chooses between them.
        productUrl = jsonObj.optString("productUrl");
        productUrlAndroid = jsonObj.optString("ProductUrlAndroid");
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getProductCornerMarkId() {
        return productCornerMarkId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductUrlAndroid() {
        return productUrlAndroid;
    }
}
