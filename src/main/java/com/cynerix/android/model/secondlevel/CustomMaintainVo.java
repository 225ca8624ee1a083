package com.cynerix.android.model.secondlevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomMaintainVo {
	private String spaceName;
	private List<ProductVo> products=new ArrayList<ProductVo>();
	public CustomMaintainVo(JSONObject jsonObject){
		init(jsonObject);
	}
	
	public List<ProductVo> getProducts() {
		return products;
	}

	public String getSpaceName() {
		return spaceName;
	}

	/**
	 * A missing "products" array stops parsing; a product with a non-numeric int field
	 * is skipped and the remaining products are still parsed.
	 */
	protected void init(JSONObject jsonObject) {
		try{
			setSpaceName(jsonObject.optString("spaceName", null));
			JSONArray jsonArray=jsonObject.getJSONArray("products");
			for(int i=0;i<jsonArray.length();i++){
				try{
				ProductVo vo=new ProductVo();
				JSONObject jsonObject2=jsonArray.getJSONObject(i);
				// Null or absent keys become 0 or "", but a present value of the wrong type throws
				// and skips this product.
				vo.setBeginCityId(jsonObject2.isNull("beginCityId")?0:jsonObject2.getInt("beginCityId"));
				vo.setBeginCityName(jsonObject2.isNull("beginCityName")?"":jsonObject2.getString("beginCityName"));
				vo.setInterFlag(jsonObject2.isNull("interFlag")?0:jsonObject2.getInt("interFlag"));
				vo.setPicUrl(jsonObject2.isNull("picUrl")?"":jsonObject2.getString("picUrl"));
				vo.setProductDoc(jsonObject2.isNull("productDoc")?"":jsonObject2.getString("productDoc"));
				vo.setProductID(jsonObject2.isNull("productID")?0:jsonObject2.getInt("productID"));
				vo.setProductName(jsonObject2.isNull("productName")?"":jsonObject2.getString("productName"));
				vo.setProductPrice(jsonObject2.isNull("productPrice")?0:jsonObject2.getInt("productPrice"));
				vo.setProductSubName(jsonObject2.isNull("productSubName")?"":jsonObject2.getString("productSubName"));
				vo.setProductSubType(jsonObject2.isNull("productSubType")?0:jsonObject2.getInt("productSubType"));
				vo.setProductType(jsonObject2.isNull("productType")?0:jsonObject2.getInt("productType"));
				vo.setSortNo(jsonObject2.isNull("sortNo")?0:jsonObject2.getInt("sortNo"));
				vo.setStarLevel(jsonObject2.isNull("starLevel")?0:jsonObject2.getInt("starLevel"));
				vo.setProductUrl(jsonObject2.isNull("productUrl")?"":jsonObject2.getString("productUrl"));
				// Unlike the other fields this key starts with a capital letter and uses optInt,
				// so a non-numeric value becomes 0 rather than throwing.
				vo.setProductCornerMarkId(jsonObject2.isNull("ProductCornerMarkId")?0:jsonObject2.optInt("ProductCornerMarkId"));
				
				// An absent or non-array "dataLabelList" value is skipped, and an empty array
				// leaves the label list unset.
				if(jsonObject2.opt("dataLabelList")instanceof JSONArray){
					JSONArray array = jsonObject2.getJSONArray("dataLabelList");
					if(array!=null&&array.length()!=0){
						List<String> strList=new ArrayList<String>();
						for (int j = 0; j < array.length(); j++) {
							strList.add(array.get(j).toString());
						}
						vo.setDataLabelList(strList);
					}
				}
				// Same rule as dataLabelList: an absent, empty or non-array value leaves
				// the list unset.
				if(jsonObject2.opt("featuresLabelList")instanceof JSONArray){
					JSONArray array = jsonObject2.getJSONArray("featuresLabelList");
					if(array!=null&&array.length()!=0){
						List<String> strList=new ArrayList<String>();
						for (int j = 0; j < array.length(); j++) {
							strList.add(array.get(j).toString());
						}
						vo.setFeaturesLabelList(strList);
					}
				}
				products.add(vo);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	public void setProducts(List<ProductVo> products) {
		this.products = products;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

}
