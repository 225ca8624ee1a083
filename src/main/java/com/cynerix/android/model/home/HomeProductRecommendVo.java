/*
 * Flattens one recommendation space into a single product card. The space's own fields become the
 * reference name, summary and head picture. Only the first element of its "products" array
 * supplies the product fields. init overrides the BaseVo hook and fills everything through the
 * setters, and the getters read the result.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeProductRecommendVo extends BaseVo {
    private String productSubTitle;
    private String productTitle;
    private int interFlag;
    /**
     * Despite the String-like name, this is an int that init fills from the "beginCityId" key.
     */
    private int beginCityName;
    private String referenceName;
    private String referenceSummary;
    private String referenceHeadPic;
    private int productType;
    private String referenceDescribe;
    private int productPrice;
    private int productID;
    private String productImage;
    private String productUrl;
    /**
     * The capitalised field name matches the JSON key "ProductUrlAndroid" that init reads.
     */
    private String ProductUrlAndroid;

    public HomeProductRecommendVo(JSONObject json) {
        super(json);
    }

    public int getBeginCityName() {
        return beginCityName;
    }

    public int getInterFlag() {
        return interFlag;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductImage() {
        return productImage;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getProductSubTitle() {
        return productSubTitle;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductUrlAndroid() {
        return ProductUrlAndroid;
    }

    public String getReferenceDescribe() {
        return referenceDescribe;
    }

    public String getReferenceHeadPic() {
        return referenceHeadPic;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceSummary() {
        return referenceSummary;
    }

    @Override
    protected void init(JSONObject json) {
        if (json != null) {
            // Reference name, summary and head picture come from the same spaceName, spaceDoc and
            // spaceImgUrl keys that HomeProductRecommendListVo reads for its titles.
            this.setReferenceName(json.optString("spaceName"));
            this.setReferenceSummary(json.optString("spaceDoc"));
            JSONArray products = json.optJSONArray("products");
            this.setReferenceHeadPic(json.optString("spaceImgUrl"));

            // Only a missing or non-array "products" skips this block. An empty array enters it.
            if (products != null) {
                try {
                    // Only index 0 is read, so any further products in the array are ignored. On
                    // an empty array getJSONObject(0) throws. The exception is caught below, and
                    // every product field keeps its default of null or 0.
                    JSONObject referenceDescribe = products.getJSONObject(0);
                    if (referenceDescribe != null) {
                        this.setReferenceDescribe(referenceDescribe.optString("productDoc"));
                        this.setProductImage(referenceDescribe.optString("picUrl"));
                        // optInt gives 0 when productPrice, productID, productType, beginCityId or
                        // interFlag is missing.
                        this.setProductPrice(referenceDescribe.optInt("productPrice"));
                        this.setProductTitle(referenceDescribe.optString("productName"));
                        this.setProductSubTitle(referenceDescribe.optString("productSubName"));
                        this.setProductID(referenceDescribe.optInt("productID"));
                        this.setProductType(referenceDescribe.optInt("productType"));
                        this.setBeginCityName(referenceDescribe.optInt("beginCityId"));
                        this.setInterFlag(referenceDescribe.optInt("interFlag"));
                        // isNull is true for a missing key and for JSON null alike, and both cases
                        // store "". Each URL is therefore a string whenever this block runs.
                        this.setProductUrl(referenceDescribe.isNull("productUrl") ? "" :
                                referenceDescribe.optString("productUrl"));
                        this.setProductUrlAndroid(referenceDescribe.isNull
                                ("ProductUrlAndroid") ? "" : referenceDescribe.optString
                                ("ProductUrlAndroid"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setBeginCityName(int beginCityName) {
        this.beginCityName = beginCityName;
    }

    public void setInterFlag(int interFlag) {
        this.interFlag = interFlag;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSubTitle(String productSubTitle) {
        this.productSubTitle = productSubTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setProductUrlAndroid(String productUrlAndroid) {
        ProductUrlAndroid = productUrlAndroid;
    }

    public void setReferenceDescribe(String referenceDescribe) {
        this.referenceDescribe = referenceDescribe;
    }

    public void setReferenceHeadPic(String referenceHeadPic) {
        this.referenceHeadPic = referenceHeadPic;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public void setReferenceSummary(String referenceSummary) {
        this.referenceSummary = referenceSummary;
    }
}
