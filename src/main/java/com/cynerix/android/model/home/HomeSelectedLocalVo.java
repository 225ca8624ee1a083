/*
 * Parses one local-selection space into its name, description, Android link and a list of item
 * records. init overrides the BaseVo hook and reads the three strings with optString. It then
 * wraps every element of "products" in a HomeSelectedLocalListItemVo, keeping array order.
 */
package com.cynerix.android.model.home;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSelectedLocalVo extends BaseVo {

    private String spaceName;
    private String spaceDoc;
    private String spaceUrLAndroid;
    /**
     * Non-null after init runs on a non-null object, because init always sets a list, even an
     * empty one.
     */
    private List<HomeSelectedLocalListItemVo> products;

    public HomeSelectedLocalVo(JSONObject json) {
        super(json);
    }

    public List<HomeSelectedLocalListItemVo> getProducts() {
        return products;
    }

    public String getSpaceDoc() {
        return spaceDoc;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getSpaceUrLAndroid() {
        return spaceUrLAndroid;
    }

    @Override
    protected void init(JSONObject json) {
        if (json != null) {
            this.setSpaceName(json.optString("spaceName"));
            this.setSpaceDoc(json.optString("spaceDoc"));
            // The key is "spaceUrLAndroid", with the same mixed case as the field.
            this.setSpaceUrLAndroid(json.optString("spaceUrLAndroid"));

            List<HomeSelectedLocalListItemVo> selectedList = new ArrayList<HomeSelectedLocalListItemVo>();
            JSONArray selectedListArray = json.optJSONArray("products");
            // A missing, non-array or empty "products" skips the loop and still leaves an empty
            // list.
            if (selectedListArray != null && selectedListArray.length() > 0) {
                int itemNumber = selectedListArray.length();
                for (int i = 0; i < itemNumber; i++) {
                    // optJSONObject yields null for an element that is not an object, and that
                    // null is passed to the item constructor as is.
                    JSONObject jsonItem = selectedListArray.optJSONObject(i);
                    selectedList.add(new HomeSelectedLocalListItemVo(jsonItem));
                }
            }
            // Assigned outside the array check, so products is replaced with a fresh list on every
            // init call.
            this.setProducts(selectedList);
        }
    }

    public void setProducts(List<HomeSelectedLocalListItemVo> products) {
        this.products = products;
    }

    public void setSpaceDoc(String spaceDoc) {
        this.spaceDoc = spaceDoc;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setSpaceUrLAndroid(String spaceUrLAndroid) {
        this.spaceUrLAndroid = spaceUrLAndroid;
    }


}
