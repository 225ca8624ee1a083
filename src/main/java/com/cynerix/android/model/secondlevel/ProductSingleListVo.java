/*
 * Parses a response object whose top-level "listappElementSpace" array lists spaces directly, each
 * with spaceName, spaceDoc and a "products" array. For each space, init builds a child
 * ProductSingleListVo holding the two strings and one ProductItemVo per product object. It appends
 * the child to productListVoList of the outer object. Missing strings become empty through
 * optString, and a missing products array leaves an empty list rather than stopping the parse.
 */
package com.cynerix.android.model.secondlevel;

import com.cynerix.android.model.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSingleListVo extends BaseVo {

	private List<ProductSingleListVo> productListVoList;
	private List<ProductItemVo> productItemVoList;
	private String spaceName;
	/**
	 * Text read from "spaceDoc"; it is an empty string when the key is absent.
	 */
	private String spaceDoc;

	public ProductSingleListVo() {
	}

	public ProductSingleListVo(JSONObject obj) {
		super(obj);
	}

	public List<ProductItemVo> getProductItemVoList() {
		return productItemVoList;
	}

	public List<ProductSingleListVo> getProductListVoList() {
		return productListVoList;
	}

	
	public String getSpaceDoc() {
		return spaceDoc;
	}

	public String getSpaceName() {
		return spaceName;
	}

	@Override
	protected void init(JSONObject obj) {
		// Created before parsing so the list is non-null whatever the input.
		productListVoList = new ArrayList<ProductSingleListVo>();

		try {
			JSONArray jsonArray = obj.getJSONArray("listappElementSpace");

			// An empty array returns with no spaces. A missing key throws in getJSONArray and is
			// logged by the catch.
			if( jsonArray == null ||  jsonArray.length() == 0) {
				return;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductSingleListVo productListVo = new ProductSingleListVo();

				JSONObject json = jsonArray.getJSONObject(i);
				productListVo.setSpaceName(json.optString("spaceName"));
				productListVo.setSpaceDoc(json.optString("spaceDoc"));

				// Same element as json above; a missing "products" key yields null, leaving this
				// space with an empty product list.
				JSONArray produtArray = jsonArray.getJSONObject(i)
						.optJSONArray("products");

				List<ProductItemVo> productItemVoList = new ArrayList<ProductItemVo>();
				if( produtArray != null && produtArray.length() != 0) {
					for (int j = 0; j < produtArray.length(); j++) {
						// getJSONObject throws for a non-object element, which ends the whole
						// parse with earlier spaces kept.
						JSONObject productJson = produtArray.getJSONObject(j);
						productItemVoList.add(new ProductItemVo(productJson));

					}
				}

				productListVo.setProductItemVoList(productItemVoList);
				productListVoList.add(productListVo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setProductItemVoList(List<ProductItemVo> productItemVoList) {
		this.productItemVoList = productItemVoList;
	}

	public void setProductListVoList(
			List<ProductSingleListVo> productListVoList) {
		this.productListVoList = productListVoList;
	}

	public void setSpaceDoc(String spaceDoc) {
		this.spaceDoc = spaceDoc;
	}

	public void setSpaceName(String spaceName) {
		this.spaceName = spaceName;
	}

}
