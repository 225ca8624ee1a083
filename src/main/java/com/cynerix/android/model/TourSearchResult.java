/*
 * Serializable result of a tour product search, filled by the caller through setters: the product
 * list plus the destination, duration and price-range lists offered as filters, a list-type code
 * and label collections.
 */
package com.cynerix.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * 跟团/自由行产品搜索结果：产品列表及可筛选的目的地、行程天数、价格区间
 */
public class TourSearchResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CityVo> destList;
	/**
	 * Durations are held as numbers while price ranges are held as text, so each range entry is
	 * kept as a ready-made string.
	 */
	private List<Integer> durationList;
	private List<String> priceRangeList;
	private int proListType;
	private List<ProductVo> productList;
	private List<LabelCollectionVo> collectionList;

	public void setDestList(List<CityVo> destList) {
		this.destList = destList;
	}

	public void setDurationList(List<Integer> durationList) {
		this.durationList = durationList;
	}

	public void setPriceRangeList(List<String> priceRangeList) {
		this.priceRangeList = priceRangeList;
	}

	public void setProListType(int proListType) {
		this.proListType = proListType;
	}

	public List<ProductVo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductVo> productList) {
		this.productList = productList;
	}

	public void setCollectionList(List<LabelCollectionVo> collectionList) {
		this.collectionList = collectionList;
	}
}
