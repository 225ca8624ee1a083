/*
 * Holds booking notice texts: restrictions, change policy, special policy, tips and other
 * restrictions.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class BookNoticeVo extends BaseVo {
  private static final long serialVersionUID = 6991320785355011448L;
  private String bookingRestrictions;
  private String changePolicy;
  private String specialPolicy;
  private String tips;
  private String otherRestriction;

  /**
   * Passes null to BaseVo; the fields stay null until set.
   */
  public BookNoticeVo() {
    super(null);
  }

  public String getBookingRestrictions() {
    return bookingRestrictions;
  }

  public String getChangePolicy() {
    return changePolicy;
  }

  public String getOtherRestriction() {
    return otherRestriction;
  }

  public String getSpecialPolicy() {
    return specialPolicy;
  }

  public String getTips() {
    return tips;
  }

  /**
   * Nothing in this class reads data, so the five text fields are filled only through their
   * setters.
   */
  @Override
  protected void init(JSONObject data) {

  }

  public void setBookingRestrictions(String bookingRestrictions) {
    this.bookingRestrictions = bookingRestrictions;
  }

  public void setChangePolicy(String changePolicy) {
    this.changePolicy = changePolicy;
  }

  public void setOtherRestriction(String otherRestriction) {
    this.otherRestriction = otherRestriction;
  }

  public void setSpecialPolicy(String specialPolicy) {
    this.specialPolicy = specialPolicy;
  }

  public void setTips(String tips) {
    this.tips = tips;
  }

  /**
   * Hands data to BaseVo; no key of it is copied into this class's fields here.
   */
  public BookNoticeVo(JSONObject data) {
    super(data);
  }

}
