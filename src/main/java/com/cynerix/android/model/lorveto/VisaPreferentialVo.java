/*
 * A discount section: its title from "spaceName" and one PreferentialProducVo per element of the
 * "products" array.
 */
package com.cynerix.android.model.lorveto;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisaPreferentialVo extends BaseVo {
	
	private String descriptionVisa;
	private List<PreferentialProducVo> preferentialProduc;
	
	
	
	@Override
	protected void init(JSONObject jsonObject) {
		
		// A null object leaves both the title and the product list null.
		if (null != jsonObject) {
			
			setDescriptionVisa(jsonObject.optString("spaceName"));
			
			try {
				
				// The list is created only after getJSONArray succeeds. An absent or non-array
				// "products" key therefore leaves getPreferentialProduc returning null, while an
				// empty array gives an empty list.
				JSONArray jsonArray = jsonObject.getJSONArray("products");
				if (null != jsonArray) {
					
					preferentialProduc = new ArrayList<PreferentialProducVo>() ;
					PreferentialProducVo preferentialProducVo = null ;
					
					for (int i = 0; i < jsonArray.length(); i++) {
						// The list is already held by the field, so a bad element midway keeps the
						// products added before it.
						preferentialProducVo = new PreferentialProducVo(jsonArray.getJSONObject(i));
						preferentialProduc.add(preferentialProducVo);
					}
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public VisaPreferentialVo() {
	}
	
	public VisaPreferentialVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getDescriptionVisa() {
		return descriptionVisa;
	}

	public List<PreferentialProducVo> getPreferentialProduc() {
		return preferentialProduc;
	}

	public void setDescriptionVisa(String descriptionVisa) {
		this.descriptionVisa = descriptionVisa;
	}

	public void setPreferentialProduc(List<PreferentialProducVo> preferentialProduc) {
		this.preferentialProduc = preferentialProduc;
	}

}
