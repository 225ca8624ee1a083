/*
 * Abstract base for product value objects, holding the fields shared by every product:
 * identifiers, order ids and types, names and titles, prices as strings, cities, images, notices,
 * dates and channel flags. It reads no JSON keys itself; it hands the object to BaseVo and leaves
 * subclasses to fill the fields, directly for the protected ones and through setters for the
 * private ones. jsonArrayToDescriptionList is the shared helper that turns a JSON array into
 * DescriptionVo entries, and setProductNo is the only setter that rewrites its input.
 */
package com.cynerix.android.model;

import android.annotation.SuppressLint;

import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseProductVo extends BaseVo {
  private static final long serialVersionUID = 4542387710500564083L;


  /**
   * The order fields mainOrder_ID, order_Id, orderType and orderSubType are private, so subclasses
   * reach them only through their accessors.
   */
  private int mainOrder_ID;
  protected int productId;
  private int order_Id;
  private int orderType;
  private int orderSubType;
  protected int activityId;
  /**
   * productNo is protected, so a subclass that assigns it directly bypasses the "null" cleanup in
   * setProductNo.
   */
  protected String productNo;
  protected String productName;

  protected String productSubName;

  protected int productType;
  protected int productSubType;

  protected int priceId;

  protected String productTitle;

  protected String productSubTitle;

  protected int surplusNum;

  protected List<DescriptionVo> productFeature;


  /**
   * Prices are kept as display strings, not numbers, so no arithmetic is done on them in this
   * class.
   */
  protected String originalPrice;
  protected String currentPrice;
  protected List<String> imageUrlList;

  protected CityVo departureCity;
  protected CityVo destCity;

  protected int discountType;

  protected int durationDay;

  protected List<DescriptionVo> bookNotice;

  /**
   * startBookDate and CancelDate stay null until a setter or subclass assigns them.
   */
  protected Date startBookDate;

  protected String validity;
  private Date CancelDate;

  private int salesChannel;
  private int channelType;
  private int is_abroad;
  /**
   * Held as an int, not a boolean; its getter is named isBannerProduct and its setter
   * setBannerProduct.
   */
  private int isBannerProduct;
  private Date endDate;
  private String thursdayGroupLabel;

  /**
   * Passes the JSON object straight to BaseVo; this class reads no keys itself.
   */
  public BaseProductVo(JSONObject data) {
    super(data);
  }

  public int getActivityId() {
    return activityId;
  }

  public List<DescriptionVo> getBookNotice() {
    return bookNotice;
  }

  public Date getCancelDate() {
    return CancelDate;
  }

  public int getChannelType() {
    return channelType;
  }

  public String getCurrentPrice() {
    return currentPrice;
  }

  public CityVo getDepartureCity() {
    return departureCity;
  }

  public CityVo getDestCity() {
    return destCity;
  }

  public int getDiscountType() {
    return discountType;
  }

  public int getDurationDay() {
    return durationDay;
  }

  public Date getEndDate() {
    return endDate;
  }

  /**
   * List getters return the stored list itself, so a caller that modifies it changes this object.
   */
  public List<String> getImageUrlList() {
    return imageUrlList;
  }

  public int getIs_abroad() {
    return is_abroad;
  }

  public int getMainOrder_ID() {
    return mainOrder_ID;
  }

  public int getOrderSubType() {
    return orderSubType;
  }

  public int getOrderType() {
    return orderType;
  }

  public int getOrder_Id() {
    return order_Id;
  }

  public String getOriginalPrice() {
    return originalPrice;
  }

  public int getPriceId() {
    return priceId;
  }

  public List<DescriptionVo> getProductFeature() {
    return productFeature;
  }

  public int getProductId() {
    return productId;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductNo() {
    return productNo;
  }

  public String getProductSubName() {
    return productSubName;
  }

  public String getProductSubTitle() {
    return productSubTitle;
  }

  public int getProductSubType() {
    return productSubType;
  }

  public String getProductTitle() {
    return productTitle;
  }

  public int getProductType() {
    return productType;
  }

  public int getSalesChannel() {
    return salesChannel;
  }

  public Date getStartBookDate() {
    return startBookDate;
  }

  public int getSurplusNum() {
    return surplusNum;
  }

  public String getThursdayGroupLabel() {
    return thursdayGroupLabel;
  }

  public String getValidity() {
    return validity;
  }

  public int isBannerProduct() {
    return isBannerProduct;
  }

  /**
   * Returns a new list that is never null: null input gives an empty list, and each element is
   * wrapped by the DescriptionVo constructor in array order.
   */
  public List<DescriptionVo> jsonArrayToDescriptionList(JSONArray dataList) {
    List<DescriptionVo> ll = new ArrayList<>();
    if (dataList != null) {
      for (int i = 0; i < dataList.length(); i++) {
        // The try sits inside the loop so a single non-object element is logged and skipped; e.g.
        // an array of object, number, object yields two entries instead of stopping at the number.
        try {
          JSONObject obj = dataList.getJSONObject(i);
          DescriptionVo vo = new DescriptionVo(obj);
          ll.add(vo);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    return ll;
  }

  public void setActivityId(int activityId) {
    this.activityId = activityId;
  }

  public void setBannerProduct(int isBannerProduct) {
    this.isBannerProduct = isBannerProduct;
  }

  public void setBookNotice(List<DescriptionVo> bookNotice) {
    this.bookNotice = bookNotice;
  }

  public void setCancelDate(Date cancelDate) {
    CancelDate = cancelDate;
  }

  public void setChannelType(int channelType) {
    this.channelType = channelType;
  }

  public void setCurrentPrice(String currentPrice) {
    this.currentPrice = currentPrice;
  }

  public void setDepartureCity(CityVo departureCity) {
    this.departureCity = departureCity;
  }

  public void setDestCity(CityVo destCity) {
    this.destCity = destCity;
  }

  public void setDiscountType(int discountType) {
    this.discountType = discountType;
  }

  public void setDurationDay(int durationDay) {
    this.durationDay = durationDay;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setImageUrlList(List<String> imageUrlList) {
    this.imageUrlList = imageUrlList;
  }

  public void setIs_abroad(int is_abroad) {
    this.is_abroad = is_abroad;
  }

  public void setMainOrder_ID(int mainOrder_ID) {
    this.mainOrder_ID = mainOrder_ID;
  }

  public void setOrderSubType(int orderSubType) {
    this.orderSubType = orderSubType;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setOrder_Id(int order_Id) {
    this.order_Id = order_Id;
  }

  public void setOriginalPrice(String originalPrice) {
    this.originalPrice = originalPrice;
  }

  public void setPriceId(int priceId) {
    this.priceId = priceId;
  }

  public void setProductFeature(List<DescriptionVo> productFeature) {
    this.productFeature = productFeature;
  }

  public void setProductId(int productId) {
    this.productId = productId;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  /**
   * Lint's locale warning is suppressed for the toLowerCase call below, which uses no explicit
   * Locale.
   */
  @SuppressLint("DefaultLocale")
  public void setProductNo(String productNo) {
    // Every value, including null, is logged through LogUtil before it is stored.
    LogUtil.j(this, "setProductNo:" + productNo);
    // The word null in any case and with surrounding spaces, e.g. " NULL ", is stored as ""; a
    // real null is stored as null and any other text is stored untrimmed.
    if (productNo != null && "null".equals(productNo.trim().toLowerCase())) {
      this.productNo = "";
    } else {
      this.productNo = productNo;
    }
  }

  public void setProductSubName(String productSubName) {
    this.productSubName = productSubName;
  }

  public void setProductSubTitle(String productSubTitle) {
    this.productSubTitle = productSubTitle;
  }

  public void setProductSubType(int productSubType) {
    this.productSubType = productSubType;
  }

  public void setProductTitle(String productTitle) {
    this.productTitle = productTitle;
  }

  public void setProductType(int productType) {
    this.productType = productType;
  }

  public void setSalesChannel(int salesChannel) {
    this.salesChannel = salesChannel;
  }

  public void setStartBookDate(Date startBookDate) {
    this.startBookDate = startBookDate;
  }

  public void setSurplusNum(int surplusNum) {
    this.surplusNum = surplusNum;
  }

  public void setThursdayGroupLabel(String thursdayGroupLabel) {
    this.thursdayGroupLabel = thursdayGroupLabel;
  }

  public void setValidity(String validity) {
    this.validity = validity;
  }

  @Override
  public String toString() {
    // Lists most fields by name for logging; is_abroad and endDate are not included, and nested
    // lists and cities print through their own toString.
    return "BaseProductVo [mainOrder_ID=" + mainOrder_ID + ", productId="
        + productId + ", order_Id=" + order_Id + ", orderType=" + orderType
        + ", orderSubType=" + orderSubType + ", activityId=" + activityId
        + ", productNo=" + productNo + ", productName=" + productName
        + ", productSubName=" + productSubName + ", productType="
        + productType + ", productSubType=" + productSubType + ", priceId="
        + priceId + ", productTitle=" + productTitle + ", productSubTitle="
        + productSubTitle + ", surplusNum=" + surplusNum + ", productFeature="
        + productFeature + ", originalPrice=" + originalPrice
        + ", currentPrice=" + currentPrice + ", imageUrlList=" + imageUrlList
        + ", departureCity=" + departureCity + ", destCity=" + destCity
        + ", discountType=" + discountType + ", durationDay=" + durationDay
        + ", bookNotice=" + bookNotice + ", startBookDate=" + startBookDate
        + ", validity=" + validity + ", CancelDate=" + CancelDate
        + ", salesChannel=" + salesChannel + ", channelType=" + channelType
        + ", isBannerProduct=" + isBannerProduct + ", thursdayGroupLabel="
        + thursdayGroupLabel + "]";
  }

}
