/*
 * Parses a product space from JSON. init, overriding BaseVo's hook, reads the space name, text and
 * image URL, then turns each "products" entry into a ProductItemVo. Parse errors are caught and
 * printed rather than thrown.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@功能：供样父类
 */
public class ProductItemKeywordPassVo extends BaseVo {
	private String spaceName;
	private String spaceDoc;
	private String spaceImgUrl;
	
	private List<ProductItemVo> productItemVoList;

	public List<ProductItemVo> getProductItemVoList() {
		return productItemVoList;
	}
	public String getSpaceDoc() {
		return spaceDoc;
	}
	public String getSpaceImgUrl() {
		return spaceImgUrl;
	}
	public String getSpaceName() {
		return spaceName;
	}
	@Override
	protected void init(JSONObject josn) {
		// The list is reset before the null check, so a null object still leaves an empty list
		// after init, never null.
		productItemVoList=new ArrayList<ProductItemVo>();
		if (josn == null) {
			return;
		}
		try{
			setSpaceName(josn.optString("spaceName"));
			setSpaceDoc(josn.optString("spaceDoc"));
			setSpaceImgUrl(josn.optString("spaceImgUrl"));
			
			// A missing "products" array or a non-object entry throws and ends parsing, but
			// products added before the failure stay in the list: three entries whose third is a
			// string keep the first two.
			JSONArray jsonArray = josn.getJSONArray("products");
			if(jsonArray!=null&&jsonArray.length()!=0){
				for(int i=0;i<jsonArray.length();i++){
					ProductItemVo productItemVo=new ProductItemVo(jsonArray.getJSONObject(i));
					productItemVoList.add(productItemVo);
				}
			}
			
			setProductItemVoList(productItemVoList);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	public void setProductItemVoList(List<ProductItemVo> productItemVoList) {
		this.productItemVoList = productItemVoList;
	}

	public void setSpaceDoc(String spaceDoc) {
		this.spaceDoc = spaceDoc;
	}

	public void setSpaceImgUrl(String spaceImgUrl) {
		this.spaceImgUrl = spaceImgUrl;
	}
	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}
	public ProductItemKeywordPassVo(JSONObject josn) {
		super(josn);
	}

	public ProductItemKeywordPassVo() {
	}
	
}
