/*
 * Collects the criteria for a discount product search: departure and destination city ids and
 * names, sales channel, month list, price ranges, product type with its display label, and sale
 * and sold-out flags. All accessors read or write fields directly, with no validation.
 */
package com.cynerix.android.model;

import java.util.List;

public class DiscountSearchParam extends BaseParam{

	private static final long serialVersionUID = 1824510447043577840L;
	private int                 departCityId;
    private String 				departCityName;
	private int                 destCityId;
	private String 				destinaCityName;
	private int                 salesChannel;
	/**
	 * Both lists are kept by reference, so a caller that changes a list after passing it also
	 * changes this search's criteria.
	 */
	private List<Integer> montheList;
	private List<String>  priceSection;
	private int productType;
	/**
	 * Starts as a fixed label rather than null, so a fresh parameter object can be displayed
	 * without a null check; productType itself starts at 0.
	 */
	private String productTypeName="全部";
	/**
	 * Unlike the other fields, this one has package access, so classes in the same package can
	 * read or set it without going through the accessors.
	 */
	boolean IsSale;
	private int IsSoldOut;
	
	public String getProductTypeName() {
		return productTypeName;
	}
	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	public int getDepartCityId() {
		return departCityId;
	}
	public void setDepartCityId(int departCityId) {
		this.departCityId = departCityId;
	}
	
	
	public int getDestCityId() {
		return destCityId;
	}
	public void setDestCityId(int destCityId) {
		this.destCityId = destCityId;
	}
	public int getSalesChannel() {
		return salesChannel;
	}
	public void setSalesChannel(int salesChannel) {
		this.salesChannel = salesChannel;
	}
	public List<Integer> getMontheList() {
		return montheList;
	}
	public void setMontheList(List<Integer> montheList) {
		this.montheList = montheList;
	}
	public List<String> getPriceSection() {
		return priceSection;
	}
	public void setPriceSection(List<String> priceSection) {
		this.priceSection = priceSection;
	}
	public boolean isIsSale() {
		return IsSale;
	}
	public void setIsSale(boolean isSale) {
		IsSale = isSale;
	}
	public int getIsSoldOut() {
		return IsSoldOut;
	}
	public void setIsSoldOut(int isSoldOut) {
		IsSoldOut = isSoldOut;
	}
    
	public String getDepartCityName() {
		return departCityName;
	}
	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}
	public String getDestinaCityName() {
		return destinaCityName;
	}
	public void setDestinaCityName(String destinaCityName) {
		this.destinaCityName = destinaCityName;
	}
	/**
	 * Static accessor for the serialization constant; it exposes no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
