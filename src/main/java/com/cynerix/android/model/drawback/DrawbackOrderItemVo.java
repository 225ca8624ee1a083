/*
 * Holds one drawback order parsed from a JSON object: order identity and status, contact fields, a
 * list of money detail rows, and three string lists m1, m2 and m3. The JSON constructor builds one
 * DrawbackOrderMoneyDetailVo for each element of the details array and sums their RefundTaxRMB
 * values into totalMoney, so the total matches the parsed rows. Setters overwrite fields without
 * checks, and setDetail does not recompute totalMoney if the rows are replaced afterwards.
 */
package com.cynerix.android.model.drawback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawbackOrderItemVo {

	private String order_no;
	private String status;
	private int status_code;
	private int could_cancel;
	private String outer_user;
	private String company_name;
	private String name;
	private String mobile;
	private String email;
	private String submit_time;
	private String comment_log;


	/**
	 * Sum of the detail rows' RefundTaxRMB, set only by the JSON constructor; it stays null with
	 * the no-argument constructor or a null JSON object.
	 */
	private Double totalMoney;
	private List<DrawbackOrderMoneyDetailVo> detail;
	/**
	 * The three lists start empty, so the no-argument constructor yields empty lists rather than
	 * null; the JSON constructor replaces each one with a fresh list.
	 */
	private List<String> m1 = new ArrayList<>();
	private List<String> m2 = new ArrayList<>();
	private List<String> m3 = new ArrayList<>();

	public DrawbackOrderItemVo() {}

	public String getOrder_no() {
		return order_no;
	}

	public String getStatus() {
		return status;
	}

	public int getStatus_code() {
		return status_code;
	}

	public int getCould_cancel() {
		return could_cancel;
	}

	public String getOuter_user() {
		return outer_user;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getSubmit_time() {
		return submit_time;
	}

	public String getComment_log() {
		return comment_log;
	}

	public List<DrawbackOrderMoneyDetailVo> getDetail() {
		return detail;
	}

	public List<String> getM1() {
		return m1;
	}

	public List<String> getM2() {
		return m2;
	}

	public List<String> getM3() {
		return m3;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	public void setCould_cancel(int could_cancel) {
		this.could_cancel = could_cancel;
	}

	public void setOuter_user(String outer_user) {
		this.outer_user = outer_user;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSubmit_time(String submit_time) {
		this.submit_time = submit_time;
	}

	public void setComment_log ( String comment_log )
	{
		this.comment_log = comment_log;
	}
	public void setDetail(List<DrawbackOrderMoneyDetailVo> detail) {
		this.detail = detail;
	}

	public void setM1(List<String> m1) {
		this.m1 = m1;
	}

	public void setM2(List<String> m2) {
		this.m2 = m2;
	}

	public void setM3(List<String> m3) {
		this.m3 = m3;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * A null argument leaves every field at its default. Otherwise missing strings become empty
	 * strings and missing ints become 0, following org.json's opt methods.
	 */
	public DrawbackOrderItemVo(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			setOrder_no(jsonObject.optString("order_no"));
			setStatus(jsonObject.optString("status"));
			setStatus_code(jsonObject.optInt("status_code"));

			JSONArray moneyDetailArray = null;
			List<DrawbackOrderMoneyDetailVo> detailArray = new ArrayList<>();
			// Running sum of RefundTaxRMB. For example, two detail rows with 12.5 and 7.5 give a
			// totalMoney of 20.0. A row without RefundTaxRMB adds the NaN returned by optDouble,
			// which makes the whole total NaN.
			double tempDouble = 0.0;
			// isNull is true both for an absent key and for an explicit JSON null. A details value
			// that is not an array makes optJSONArray return null, so the list stays empty.
			if(!jsonObject.isNull("details")){
				moneyDetailArray = jsonObject.optJSONArray("details");
				if(moneyDetailArray!=null&&moneyDetailArray.length()> 0){
					for(int i = 0;i < moneyDetailArray.length();i++){
						DrawbackOrderMoneyDetailVo detailVo = new DrawbackOrderMoneyDetailVo(moneyDetailArray.optJSONObject(i));
						tempDouble += detailVo.getRefundTaxRMB();
						detailArray.add(detailVo);
					}
				}
			}
			// detail is set to a list even when details is absent, so after this constructor it is
			// never null, only possibly empty.
			setDetail(detailArray);
			setTotalMoney(tempDouble);

			//首阶段
			JSONArray jsonArray = null;
			List<String> stringList = new ArrayList<>();
			// Uses the same rule as details: an absent, null or non-array m1 yields an empty list.
			// Each element is read as a string through optString.
			if(!jsonObject.isNull("m1")){
				jsonArray = jsonObject.optJSONArray("m1");
				if(jsonArray != null && jsonArray.length() > 0) {
					for(int i = 0; i < jsonArray.length(); i++) {
						stringList.add(jsonArray.optString(i));
					}
				}
			}
			setM1(stringList);

			//中间阶段
			JSONArray jsonArrayMiddle = null;
			List<String> stringListMiddle = new ArrayList<>();
			// Parsed exactly like m1, into its own fresh list.
			if(!jsonObject.isNull("m2")){
				jsonArrayMiddle = jsonObject.optJSONArray("m2");
				if(jsonArrayMiddle != null && jsonArrayMiddle.length() > 0) {
					for(int i = 0; i < jsonArrayMiddle.length(); i++) {
						stringListMiddle.add(jsonArrayMiddle.optString(i));
					}
				}
			}
			setM2(stringListMiddle);

			//最后阶段
			JSONArray jsonArrayLast = null;
			List<String> stringListLast = new ArrayList<>();
			// Parsed exactly like m1, into its own fresh list.
			if(!jsonObject.isNull("m3")){
				jsonArrayLast = jsonObject.optJSONArray("m3");
				if(jsonArrayLast != null && jsonArrayLast.length() > 0) {
					for(int i = 0; i < jsonArrayLast.length(); i++) {
						stringListLast.add(jsonArrayLast.optString(i));
					}
				}
			}
			setM3(stringListLast);



			// These are the remaining scalar fields; could_cancel is 0 when the key is missing.
			setOuter_user(jsonObject.optString("outer_user"));
			setCompany_name(jsonObject.optString("company_name"));
			setName(jsonObject.optString("name"));
			setMobile(jsonObject.optString("mobile"));
			setEmail(jsonObject.optString("email"));
			setSubmit_time(jsonObject.optString("submit_time"));
			setCould_cancel(jsonObject.optInt("could_cancel"));
		}
	}
}
