/*
 * Pairs a numeric product grade with its description text; both stay 0 or null until set.
 */
package com.cynerix.android.model;

public class ProductGradeVo {
	/**
	 * 产品评级
	 */
	private int productGrade;
	
	/**
	 * 产品评级描述
	 */
	private String productGradeDesc;

	public int getProductGrade() {
		return productGrade;
	}

	public String getProductGradeDesc() {
		return productGradeDesc;
	}

	public void setProductGrade(int productGrade) {
		this.productGrade = productGrade;
	}

	public void setProductGradeDesc(String productGradeDesc) {
		this.productGradeDesc = productGradeDesc;
	}
}
