/*
 * Parses a notice payload into a declared count and a list of ProductMoblieInfoVo items, keeping
 * only items that report themselves valid.
 */
package com.cynerix.android.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductMoblieInfoNoticeVo extends BaseVo {
	private static final long serialVersionUID = 8335851408391352024L;

	private int infoCount;
	private List<ProductMoblieInfoVo> productList;

	public ProductMoblieInfoNoticeVo(JSONObject jsonObject) {
		super(jsonObject);
	}

	public int getInfoCount() {
		return this.infoCount;
	}

	public List<ProductMoblieInfoVo> getProductList() {
		return this.productList;
	}

	protected void init(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optInt gives 0 when InfoCount is absent; the count is stored as sent, so InfoCount 5
			// with three valid items yields 5 and a list of three.
			setInfoCount(jsonObject.optInt("InfoCount"));
			try {
				// getJSONArray throws on a missing or non-array key and the catch only prints it;
				// then, as with an empty array, the list stays as it was (null on a fresh object)
				// while the count is already set.
				JSONArray productArray = jsonObject
						.getJSONArray("ProductList");
				if ((productArray != null) && (productArray.length() > 0)) {
					if (this.productList == null)
						this.productList = new ArrayList<>();

					for (int i = 0; i < productArray.length(); i++) {
						ProductMoblieInfoVo baseVo = new ProductMoblieInfoVo(
								productArray.getJSONObject(i));
						if (baseVo.isVoVaild())
							this.productList.add(baseVo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public void setInfoCount(int infoCount) {
		this.infoCount = infoCount;
	}

	public void setProductList(List<ProductMoblieInfoVo> productList) {
		this.productList = productList;
	}
}
