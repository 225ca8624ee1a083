/*
 * Parses a response object into a list of spaces, each holding its spaceName and a list of keyword
 * items. init reads the "listappElementSpaceProduct" array. For each entry it builds a child
 * ProductListPassVo whose item list wraps each "listappElementSpace" element in a
 * ProductItemKeywordPassVo. The children are made with the no-arg constructor and get only the
 * name and item list set here, while the outer object keeps them in productListVoList.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListPassVo extends BaseVo {

	/**
	 * Set on the outer object by init; the child entries built there hold their data in spaceName
	 * and productItemKeywordPassVoList instead.
	 */
	private List<ProductListPassVo> productListVoList;
	private List<ProductItemKeywordPassVo> productItemKeywordPassVoList;
	private String spaceName;

	public ProductListPassVo() {
	}

	public ProductListPassVo(JSONObject obj) {
		super(obj);
	}

	public List<ProductItemKeywordPassVo> getProductItemKeywordPassVoList() {
		return productItemKeywordPassVoList;
	}

	public List<ProductListPassVo> getProductListVoList() {
		return productListVoList;
	}

	public String getSpaceName() {
		return spaceName;
	}

	@Override
	protected void init(JSONObject obj) {
		// Created before the try so the list is non-null after init even when parsing stops early.
		productListVoList = new ArrayList<ProductListPassVo>();

		try {
			JSONArray jsonArray = obj
					.getJSONArray("listappElementSpaceProduct");

			// An empty array returns here with no entries. A missing key makes getJSONArray throw,
			// which the catch below handles.
			if( jsonArray == null || jsonArray.length() == 0) {
				return;
			}
			
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductListPassVo productListVo = new ProductListPassVo();

				JSONObject json = jsonArray.getJSONObject(i);
				productListVo.setSpaceName(json.optString("spaceName"));
				// getJSONArray throws when an entry lacks this key, ending the loop. For example,
				// with two entries where the second lacks it, the list keeps only the first.
				JSONArray appElementSpaceArray = json
						.getJSONArray("listappElementSpace");

				List<ProductItemKeywordPassVo> productItemKeywordPassVoList = new ArrayList<ProductItemKeywordPassVo>();

				// an empty keyword array still yields an entry with an empty list
				if( appElementSpaceArray != null && appElementSpaceArray.length() != 0) {
					for (int j = 0; j < appElementSpaceArray.length(); j++) {
						JSONObject productJson = appElementSpaceArray
								.getJSONObject(j);
						productItemKeywordPassVoList
								.add(new ProductItemKeywordPassVo(productJson));
					}
				}

				productListVo
						.setProductItemKeywordPassVoList(productItemKeywordPassVoList);
				productListVoList.add(productListVo);
			}

		} catch (JSONException e) {
			// Parse errors are only logged, and entries added before the failure stay in
			// productListVoList.
			e.printStackTrace();
		}
	}

	public void setProductItemKeywordPassVoList(
			List<ProductItemKeywordPassVo> productItemKeywordPassVoList) {
		this.productItemKeywordPassVoList = productItemKeywordPassVoList;
	}

	public void setProductListVoList(List<ProductListPassVo> productListVoList) {
		this.productListVoList = productListVoList;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

}
