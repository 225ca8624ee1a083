/*
 * One page of discount results: a total count, a list of merchant activities and a list of brands
 * with their coupon activities. The outer class and both static nested beans are mutable
 * Serializable holders whose lists are stored by reference and are null until set.
 */
package com.cynerix.android.model.obleria;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠（银联优惠商户）列表：总条数、商户活动列表和品牌列表
 */
public class ObleRiaListVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * totalCount is set separately from the lists, so it need not equal the size of
	 * obleRiaBeanVos; for example, a page of 10 items can carry a total of 57.
	 */
	private int totalCount;
	private List<ObleRiaBeanVo> obleRiaBeanVos;
	/**
	 * brandViewlist and obleRiaBeanVos are independent lists, and nothing links a merchant item to
	 * a brand entry.
	 */
	private List<BrandView> brandViewlist;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<ObleRiaBeanVo> getObleRiaBeanVos() {
		return obleRiaBeanVos;
	}

	public void setObleRiaBeanVos(List<ObleRiaBeanVo> obleRiaBeanVos) {
		this.obleRiaBeanVos = obleRiaBeanVos;
	}

	public List<BrandView> getBrandViewlist() {
		return brandViewlist;
	}

	public void setBrandViewlist(List<BrandView> brandViewlist) {
		this.brandViewlist = brandViewlist;
	}

	/**
	 * 一个商户优惠活动
	 */
	public static class ObleRiaBeanVo implements Serializable {

		/**
		 * Each nested bean has its own serialVersionUID of 1, so its serialized form is versioned
		 * apart from the outer class.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * activityId, merchantId and areaId are primitive ints, so any of them that is never set
		 * reads as 0.
		 */
		private int activityId;
		private String activityName;
		private int merchantId;
		private String merName;
		private String address;
		private int areaId;
		/**
		 * imagSrc and forwardUrl are stored as given, with no format checks.
		 */
		private String imagSrc;
		private String forwardUrl;
		/** 已领取人数 */
		private int totalGet;
		/** 当前用户是否已领取 */
		private boolean get;
		/** 是否银联优惠 */
		private boolean unionU;

		public void setActivityId(int activityId) {
			this.activityId = activityId;
		}

		public String getActivityName() {
			return activityName;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public int getMerchantId() {
			return merchantId;
		}

		public void setMerchantId(int merchantId) {
			this.merchantId = merchantId;
		}

		public String getMerName() {
			return merName;
		}

		public void setMerName(String merName) {
			this.merName = merName;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setAreaId(int areaId) {
			this.areaId = areaId;
		}

		public String getImagSrc() {
			return imagSrc;
		}

		public void setImagSrc(String imagSrc) {
			this.imagSrc = imagSrc;
		}

		public void setForwardUrl(String forwardUrl) {
			this.forwardUrl = forwardUrl;
		}

		public int getTotalGet() {
			return totalGet;
		}

		public void setTotalGet(int totalGet) {
			this.totalGet = totalGet;
		}

		/**
		 * Boolean accessor for the get flag, following the is-prefix bean convention; it is false
		 * until setGet(true) is called.
		 */
		public boolean isGet() {
			return get;
		}

		public void setGet(boolean get) {
			this.get = get;
		}

		public boolean isUnionU() {
			return unionU;
		}

		public void setUnionU(boolean unionU) {
			this.unionU = unionU;
		}
	}

	/**
	 * 一个品牌及其优惠活动
	 */
	public static class BrandView implements Serializable {

		/**
		 * Static nested, so a brand entry holds no reference to the outer list and can be built or
		 * serialized on its own.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * brandId is a primitive int, so a brand whose id was never set reads as 0.
		 */
		private int brandId;
		private String brandName;
		private String picUrl;
		/**
		 * This list uses the same CouponsItemVo type as BrandItemVo's activity list, so the same
		 * list object can be handed to either class's setter.
		 */
		private List<CouponsItemVo> activityViewLst;

		public int getBrandId() {
			return brandId;
		}

		public void setBrandId(int brandId) {
			this.brandId = brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setActivityViewLst(List<CouponsItemVo> activityViewLst) {
			this.activityViewLst = activityViewLst;
		}
	}
}
