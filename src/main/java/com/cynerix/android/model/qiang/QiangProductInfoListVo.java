/*
 * Parses a product list response: once the BasicVo constructor has run, the product array is read
 * from dataObj only when getReturnCode() is 0, and each element becomes a QiangProductInfoViewVo.
 */
package com.cynerix.android.model.qiang;

import com.cynerix.android.model.BasicVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductInfoListVo extends BasicVo {
    private List<QiangProductInfoViewVo> ProductViewList;

    public QiangProductInfoListVo(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (getReturnCode() == 0) {
            JSONArray pro = dataObj.optJSONArray("ProductViewList");
            // A non-zero return code or a missing array leaves ProductViewList null; an element
            // that is not an object makes getJSONObject throw JSONException.
            if(pro != null) {
                ProductViewList = new ArrayList<>();
                for (int i = 0; i < pro.length(); i++) {
                    QiangProductInfoViewVo pItem = new QiangProductInfoViewVo(pro.getJSONObject(i));
                    ProductViewList.add(pItem);
                }
            }
        }
    }

    public List<QiangProductInfoViewVo> getProductViewList() {
        return ProductViewList;
    }

    public void setProductViewList(List<QiangProductInfoViewVo> productViewList) {
        ProductViewList = productViewList;
    }
}
