/*
 * Parses a response object into spaces, each with its spaceName and a list of ProductItemVo. init
 * walks "listappElementSpaceProduct". For each entry it takes the "products" array of the first
 * "listappElementSpace" element and wraps each product object in a ProductItemVo. The results live
 * in productListVoList of the outer object, and each child carries only its name and product list.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListVo extends BaseVo {

	private List<ProductListVo> productListVoList;
	private List<ProductItemVo> productItemVoList;
	private String spaceName;

	public ProductListVo() {
	}

	public ProductListVo(JSONObject obj) {
		super(obj);
	}

	public List<ProductItemVo> getProductItemVoList() {
		return productItemVoList;
	}

	public List<ProductListVo> getProductListVoList() {
		return productListVoList;
	}

	public String getSpaceName() {
		return spaceName;
	}

	@Override
	protected void init(JSONObject obj) {
		// Created first so callers see an empty, non-null list when the array is empty or parsing
		// fails at the start.
		productListVoList = new ArrayList<ProductListVo>();
		try {
			JSONArray jsonArray = obj
					.getJSONArray("listappElementSpaceProduct");

			if( jsonArray == null || jsonArray.length() == 0) {
				return;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductListVo productListVo = new ProductListVo();

				JSONObject json = jsonArray.getJSONObject(i);
				productListVo.setSpaceName(json.optString("spaceName"));
				// This key is required: an entry without "listappElementSpace" makes getJSONArray
				// throw, and so does a first element without "products". Either one ends the loop
				// in the catch, with earlier spaces kept.
				JSONArray appElementSpaceArray = json
						.getJSONArray("listappElementSpace");

				// only the first element space carries the products
				JSONArray produtArray = appElementSpaceArray.length() == 0 ? null
						: appElementSpaceArray.getJSONObject(0).getJSONArray("products");
				
				// An empty element-space array leaves produtArray null, so that space is still
				// added with an empty product list.
				List<ProductItemVo> productItemVoList = new ArrayList<ProductItemVo>();
				
				if( produtArray != null && produtArray.length() != 0) {
					for (int j = 0; j < produtArray.length(); j++) {
						JSONObject productJson = produtArray.getJSONObject(j);
						productItemVoList.add(new ProductItemVo(productJson));

					}
				}

				productListVo.setProductItemVoList(productItemVoList);
				productListVoList.add(productListVo);
			}

		} catch (JSONException e) {
			// Logged only; init returns normally with whatever was parsed so far.
			e.printStackTrace();
		}
	}

	public void setProductItemVoList(List<ProductItemVo> productItemVoList) {
		this.productItemVoList = productItemVoList;
	}

	public void setProductListVoList(List<ProductListVo> productListVoList) {
		this.productListVoList = productListVoList;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

}
