/*
 * Parses one recommendation space: a title, a subtitle and a product list. init overrides the
 * BaseVo hook and reads spaceName and spaceDoc into the titles. It then builds one
 * HomeProductRecommendVo per element of "listappElementSpace". The getters return what init
 * stored.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeProductRecommendListVo extends BaseVo {

    private String recommendSubTitle;
    private String recommendTitle;
    /**
     * Stays null when the JSON has no "listappElementSpace" array, unlike the titles, which
     * default to "".
     */
    private List<HomeProductRecommendVo> productList;

    public HomeProductRecommendListVo(JSONObject json) {
        super(json);
    }

    public List<HomeProductRecommendVo> getProductList() {
        return productList;
    }

    public String getRecommendSubTitle() {
        return recommendSubTitle;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    @Override
    protected void init(JSONObject json) {
        if (json != null) {
            // Despite its name, this holds the "listappElementSpace" product array.
            JSONArray departCityArray;
            List<HomeProductRecommendVo> tmpList = new ArrayList<HomeProductRecommendVo>();

            this.setRecommendTitle(json.optString("spaceName"));
            this.setRecommendSubTitle(json.optString("spaceDoc"));

            departCityArray = json.optJSONArray("listappElementSpace");
            if (departCityArray != null) {
                for (int i = 0; i < departCityArray.length(); i++) {
                    // The try is per element, so an entry that is not an object is skipped and the
                    // rest are still added.
                    try {
                        tmpList.add(new HomeProductRecommendVo(departCityArray.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The list is set only when the array exists. An empty array gives an empty list,
                // while a missing one leaves productList null.
                this.setProductList(tmpList);
            }
        }
    }

    public void setProductList(List<HomeProductRecommendVo> productList) {
        this.productList = productList;
    }

    public void setRecommendSubTitle(String recommendSubTitle) {
        this.recommendSubTitle = recommendSubTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }
}
