/*
 * Parses one recommendation space into its name and a list of products. init reads the required
 * "spaceName" and "products" keys from the outer object. It then builds a separate
 * RecommendProductVo per product, filling scalar fields with optInt and optString and copying the
 * "dataLabelList" and "featuresLabelList" arrays into String lists. The outer object carries
 * spaceName and recommendProductVoList, while each list entry carries product fields only and gets
 * neither a spaceName nor a nested list from init. Because optInt yields 0 and optString an empty
 * string for missing keys, a sparse product object still produces an entry.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendProductVo extends BaseVo{
	
	/**
	 * Filled only on the outer object by init; entries made inside init leave it as their no-arg
	 * constructor left it.
	 */
	private List<RecommendProductVo> recommendProductVoList;
    private int beginCityId;
    private String beginCityName;
    /**
     * Single-string form read from "dateLabel"; dataLabelList is the list form, read from a
     * separate key.
     */
    private String dateLabel;
    private String featuresLabel;
    private int interFlag;
    private String picUrl;
    private String productDoc;
    private int productId;
    private String productName;
    private int productPrice;
    private String productSubName;
    private int productSubType;
    private int productType;
    /**
     * Read from the key "ProductCornerMarkId", with a capital P, unlike the other product keys.
     */
    private int productCornerMarkId;
    private String productUrl;
    private  List<String> dataLabelList;
    private  List<String> featuresLabelList;
    private int sortNo;
    private String spaceName;
    /**
     * Filled from the JSON key "starLevel".
     */
    private int startLevel;
    
    public RecommendProductVo() {
	}

    public RecommendProductVo(JSONObject obj) {
    	super(obj);
	}

 
    

	public int getBeginCityId() {
		return beginCityId;
	}

	public String getBeginCityName() {
		return beginCityName;
	}

	public List<String> getDataLabelList() {
		return dataLabelList;
	}

	public String getDateLabel() {
		return dateLabel;
	}

	public String getFeaturesLabel() {
		return featuresLabel;
	}

	public List<String> getFeaturesLabelList() {
		return featuresLabelList;
	}

	public int getInterFlag() {
		return interFlag;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getProductCornerMarkId() {
		return productCornerMarkId;
	}

	

	

	public String getProductDoc() {
		return productDoc;
	}




	public int getProductId() {
		return productId;
	}




	public String getProductName() {
		return productName;
	}




	public int getProductPrice() {
		return productPrice;
	}




	public String getProductSubName() {
		return productSubName;
	}




	public int getProductSubType() {
		return productSubType;
	}




	public int getProductType() {
		return productType;
	}




	public String getProductUrl() {
		return productUrl;
	}


	

	public List<RecommendProductVo> getRecommendProductVoList() {
		return recommendProductVoList;
	}




	public int getSortNo() {
		return sortNo;
	}




	public String getSpaceName() {
		return spaceName;
	}




	public int getStartLevel() {
		return startLevel;
	}




	@Override
	protected void init(JSONObject obj) {
		// Created before the null check so even a null input leaves an empty, non-null list.
		recommendProductVoList = new ArrayList<RecommendProductVo>();
		if (obj == null) {
			return;
		}
		try {
			// getString throws when "spaceName" is missing, so no products are parsed and the list
			// stays empty. A missing "products" array has the same result.
			setSpaceName(obj.getString("spaceName"));
			JSONArray jsonArray = obj.getJSONArray("products");
			int length = jsonArray.length();
			if (length > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject objItem = jsonArray.getJSONObject(i);
					RecommendProductVo objTemp = new RecommendProductVo();
					objTemp.setBeginCityId(objItem.optInt("beginCityId"));
					objTemp.setBeginCityName(objItem.optString("beginCityName"));
					objTemp.setDateLabel(objItem.optString("dateLabel"));
					objTemp.setFeaturesLabel(objItem.optString("featuresLabel"));
					objTemp.setInterFlag(objItem.optInt("interFlag"));
					objTemp.setPicUrl(objItem.optString("picUrl"));
					objTemp.setProductDoc(objItem.optString("productDoc"));
					// The JSON key is "productID", while the setter is setProductId.
					objTemp.setProductId(objItem.optInt("productID"));
					objTemp.setProductName(objItem.optString("productName"));
					objTemp.setProductPrice(objItem.optInt("productPrice"));
					objTemp.setProductSubName(objItem.optString("productSubName"));
					objTemp.setProductSubType(objItem.optInt("productSubType"));
					objTemp.setProductType(objItem.optInt("productType"));
					objTemp.setSortNo(objItem.optInt("sortNo"));
					objTemp.setStartLevel(objItem.optInt("starLevel"));
					objTemp.setProductUrl(objItem.optString("productUrl"));
					objTemp.setProductCornerMarkId(objItem.optInt("ProductCornerMarkId"));
					
					// The list is set only when the array exists and is non-empty. An absent or
					// empty array leaves the field null rather than empty, so readers must check
					// for null.
					JSONArray dataLabelArray = objItem.optJSONArray("dataLabelList");
					if (dataLabelArray != null && dataLabelArray.length() != 0) {
						List<String> dataLabelList = new ArrayList<String>();
						for (int j = 0; j < dataLabelArray.length(); ++j) {
							// Each element is turned into text with toString, so the number 3
							// becomes "3" and a nested object becomes its JSON text.
							dataLabelList.add(dataLabelArray.get(j).toString());
						}
						objTemp.setDataLabelList(dataLabelList);
					}
					JSONArray featuresLabelArray = objItem.optJSONArray("featuresLabelList");
					if (featuresLabelArray != null && featuresLabelArray.length() != 0) {
						List<String> featuresLabelList = new ArrayList<String>();
						for (int j = 0; j < featuresLabelArray.length(); ++j) {
							featuresLabelList.add(featuresLabelArray.get(j).toString());
						}
						objTemp.setFeaturesLabelList(featuresLabelList);
					}  
					
					// Each entry is appended as soon as it is complete, so a getJSONObject failure
					// on a later element keeps the earlier ones.
					recommendProductVoList.add(objTemp);
					
				}
			}
		} catch (JSONException e) {
			// Logged only; spaceName may already be set while the product list is partial or
			// empty.
			e.printStackTrace();
	  }
	}




	public void setBeginCityId(int beginCityId) {
		this.beginCityId = beginCityId;
	}




	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}




	public void setDataLabelList(List<String> dataLabelList) {
		this.dataLabelList = dataLabelList;
	}




	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}




	public void setFeaturesLabel(String featuresLabel) {
		this.featuresLabel = featuresLabel;
	}




	public void setFeaturesLabelList(List<String> featuresLabelList) {
		this.featuresLabelList = featuresLabelList;
	}




	public void setInterFlag(int interFlag) {
		this.interFlag = interFlag;
	}




	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}




	public void setProductCornerMarkId(int productCornerMarkId) {
		this.productCornerMarkId = productCornerMarkId;
	}




	public void setProductDoc(String productDoc) {
		this.productDoc = productDoc;
	}




	public void setProductId(int productId) {
		this.productId = productId;
	}




	public void setProductName(String productName) {
		this.productName = productName;
	}




	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}




	public void setProductSubName(String productSubName) {
		this.productSubName = productSubName;
	}




	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}




	public void setProductType(int productType) {
		this.productType = productType;
	}




	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}




	public void setRecommendProductVoList(
			List<RecommendProductVo> recommendProductVoList) {
		this.recommendProductVoList = recommendProductVoList;
	}




	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}




	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}




	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

}
