/*
 * Holds one traveller record and, on the instance built from a response, the list of travellers
 * parsed from that response. The JSONObject constructor runs init, which reads the "Data" array
 * and turns each element into a fresh instance made with the no-arg constructor, copying each
 * field through the setters. Those child instances keep a null list of their own, so only the
 * parent carries orderTravelListVoList. The selection flags isSelect and isInsertLater never come
 * from JSON and change only through their setters, so they start false. The class is Serializable,
 * so the child list travels with the parent.
 */
package com.cynerix.android.model.booking;

import com.cynerix.android.model.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTravelListVo extends BaseVo implements Serializable {

    private String memberGuestID; //客人ID
    private String memberID; //会员ID
    private String name; //姓名
    private String mobile; //手机
    /**
     * Read from the key "MemberGuestIDEncrypt" with a capital M, unlike the camelCase keys used
     * for most other fields.
     */
    private String memberGuestIDEncrypt;

    private String birthDay; //生日
    private int birthPlace; //出生地
    private String birthPlaceText; //出生地文字转换
    private String createDate; //创建时间
    private String email; //邮箱
    private String englishName; //英文名
    private String issueDate; //发证日期
    private int issuePlace; //签发国家
    private String issuePlaceText; //签发国家
    private String modifyDate; //修改时间
    private String nationality; //国籍
    private int sex; //性别
    private String sexText; //性别
    private String travelNo; //出行人编号
    /**
     * Like birthPlace, issuePlace, sex and voucherType, this numeric code is parsed alongside a
     * separate text field, and nothing here keeps the two in step.
     */
    private int travelType; //出行人类型
    private String travelTypeText; //出行人类型文本
    private String validDate; //有效期
    private int voucherType; //证件类型
    private String voucherNo; //证件号
    private String voucherTypeText; //证件类型文字
    /**
     * Taken from the key "IsComplete"; optBoolean yields false when the key is missing or cannot
     * be read as a boolean.
     */
    private boolean isComplete; //资料是否完善
    /**
     * Not part of the parsed response; it starts false and changes only through setSelect.
     */
    private boolean isSelect; //是否被选中
    private boolean isInsertLater;//选中后是否需要稍后填写

    /**
     * Null until init runs with a non-null object; after that it is a list, empty when "Data" is
     * missing or empty.
     */
    private List<OrderTravelListVo> orderTravelListVoList;

    /**
     * Leaves every field at its default and does not call init, so init can use it for each list
     * entry without recursing.
     */
    public OrderTravelListVo() {
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getBirthPlace() {
        return birthPlace;
    }

    public String getBirthPlaceText() {
        return birthPlaceText;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public int getIssuePlace() {
        return issuePlace;
    }

    public String getIssuePlaceText() {
        return issuePlaceText;
    }

    public String getMemberGuestID() {
        return memberGuestID;
    }

    public String getMemberGuestIDEncrypt() {
        return memberGuestIDEncrypt;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public List<OrderTravelListVo> getOrderTravelListVoList() {
        return orderTravelListVoList;
    }

    public int getSex() {
        return sex;
    }

    public String getSexText() {
        return sexText;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public int getTravelType() {
        return travelType;
    }

    public String getTravelTypeText() {
        return travelTypeText;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public String getVoucherTypeText() {
        return voucherTypeText;
    }

    /**
     * Replaces any earlier list with a new one on each call, so calling init twice does not
     * append. Missing keys fall back to the opt defaults: an empty string for text, 0 for numbers
     * and false for the flag. For example, the entry {"name":"A","sex":1} yields name "A", sex 1,
     * mobile "" and voucherType 0.
     */
    @Override
    protected void init(JSONObject jsonObject) {
        try {
            if (jsonObject != null) {
                // The list is assigned to the field before parsing starts, so if a later element
                // throws, the entries already added stay visible through getOrderTravelListVoList.
                orderTravelListVoList = new ArrayList<OrderTravelListVo>();
                // Only the "Data" key is read from the outer object; its other keys are ignored.
                JSONArray jsonArray = jsonObject.optJSONArray("Data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    OrderTravelListVo orderTravelListVo;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Reuses the parameter variable for the current element; getJSONObject
                        // throws JSONException when an element is not an object, which ends the
                        // loop and lands in the catch below.
                        jsonObject = jsonArray.getJSONObject(i);
                        orderTravelListVo = new OrderTravelListVo();
                        orderTravelListVo.setMemberGuestID(jsonObject.optString("memberGuestID"));
                        orderTravelListVo.setMemberID(jsonObject.optString("memberID"));
                        orderTravelListVo.setName(jsonObject.optString("name"));
                        orderTravelListVo.setMobile(jsonObject.optString("mobile"));

                        orderTravelListVo.setVoucherType(jsonObject.optInt("voucherType"));
                        orderTravelListVo.setVoucherNo(jsonObject.optString("voucherNo"));
                        orderTravelListVo.setVoucherTypeText(jsonObject.optString("voucherTypeText"));
                        orderTravelListVo.setTravelType(jsonObject.optInt("travelType"));
                        orderTravelListVo.setTravelTypeText(jsonObject.optString("travelTypeText"));
                        orderTravelListVo.setTravelNo(jsonObject.optString("travelNo"));
                        orderTravelListVo.setValidDate(jsonObject.optString("validDate"));

                        orderTravelListVo.setIssuePlace(jsonObject.optInt("issuePlace"));
                        orderTravelListVo.setIssuePlaceText(jsonObject.optString("issuePlaceText"));
                        orderTravelListVo.setCreateDate(jsonObject.optString("createDate"));
                        orderTravelListVo.setModifyDate(jsonObject.optString("modifyDate"));
                        orderTravelListVo.setNationality(jsonObject.optString("nationality"));

                        orderTravelListVo.setEnglishName(jsonObject.optString("englishName"));
                        orderTravelListVo.setSex(jsonObject.optInt("sex"));
                        orderTravelListVo.setSexText(jsonObject.optString("sexText"));
                        orderTravelListVo.setBirthDay(jsonObject.optString("birthDay"));
                        orderTravelListVo.setBirthPlace(jsonObject.optInt("birthPlace"));
                        orderTravelListVo.setBirthPlaceText(jsonObject.optString("birthPlaceText"));
                        orderTravelListVo.setIssueDate(jsonObject.optString("issueDate"));
                        orderTravelListVo.setEmail(jsonObject.optString("email"));
                        // This key and MemberGuestIDEncrypt below both start with a capital
                        // letter, so changing them to camelCase would leave isComplete false and
                        // the encrypted ID empty.
                        orderTravelListVo.setComplete(jsonObject.optBoolean("IsComplete"));
                        orderTravelListVo.setMemberGuestIDEncrypt(jsonObject.optString("MemberGuestIDEncrypt"));
                        orderTravelListVoList.add(orderTravelListVo);
                    }
                    // Stores the same list the field already holds, so it changes nothing visible.
                    setOrderTravelListVoList(orderTravelListVoList);
                }
            }
        } catch (JSONException e) {
            // Parsing errors are only printed; the object keeps whatever entries were added before
            // the failure, and no exception reaches the caller.
            e.printStackTrace();
        }
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isInsertLater() {
        return isInsertLater;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthPlace(int birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBirthPlaceText(String birthPlaceText) {
        this.birthPlaceText = birthPlaceText;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setInsertLater(boolean isInsertLater) {
        this.isInsertLater = isInsertLater;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuePlace(int issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setIssuePlaceText(String issuePlaceText) {
        this.issuePlaceText = issuePlaceText;
    }

    public void setMemberGuestID(String memberGuestID) {
        this.memberGuestID = memberGuestID;
    }

    public void setMemberGuestIDEncrypt(String memberGuestIDEncrypt) {
        this.memberGuestIDEncrypt = memberGuestIDEncrypt;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOrderTravelListVoList(List<OrderTravelListVo> orderTravelListVoList) {
        this.orderTravelListVoList = orderTravelListVoList;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSexText(String sexText) {
        this.sexText = sexText;
    }

    public void setTravelNo(String travelNo) {
        this.travelNo = travelNo;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    public void setTravelTypeText(String travelTypeText) {
        this.travelTypeText = travelTypeText;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public void setVoucherTypeText(String voucherTypeText) {
        this.voucherTypeText = voucherTypeText;
    }

    /**
     * Runs init directly on the given object; a null argument leaves the list null and every field
     * at its default.
     */
    public OrderTravelListVo(JSONObject jsonObject) {
        init(jsonObject);
    }
}
