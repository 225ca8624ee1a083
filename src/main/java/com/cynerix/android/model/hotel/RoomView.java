package com.cynerix.android.model.hotel;

import java.util.List;

/**
 * 酒店房间信息
 *
 */
public class RoomView {
    /**
     * 房间大小
     */
    private String Area;
    /**
     * 床类型
     */
    private String BedTypeText;
    /**
     * 宽带类型
     */
    private String BroadnetText;
    /**
     * 备注
     */
    private String Comments;
    /**
     * 房间描述
     */
    private String Description;
    /**
     * 楼层
     */
    private String Floor;
    // 房间封面
    private String ImageUrl;
    /**
     * 窗户类型
     */
    private String WindowTypeText;
    /**
     * 最大容纳人数
     */
    private int Capcity;
    /**
     * 房间图像列表
     */
    private List<ImageView> RoomImgList;
    /**
     * 房间设施列表
     */
    private List<ItemView> RoomFacilityList;
    /**
     * 房间编码
     */
    private String RoomId;
    /**
     * 房间名称
     */
    private String RoomName;
    /**
     * 房间状态
     */
    private boolean Status;
    /**
     * Primitive boolean, so both flags read false until set.
     */
    private boolean IsShowJun;
    private boolean IsShowQi;
    /**
     * 一晚原价
     */
    private int ShowOldPriceAmout;
    /**
     * 一晚展示价格
     */
    private int ShowPriceAmout;
    /**
     * 一晚优惠价格
     */
    private int ShowYouhuiPirceAmout;
    /**
     * 价格计划列表
     */
    private List<RatePlanView> RatePlanList;
    // 床数
    private int BedAmount;

    /**
     * @return the area
     */
    public String getArea() {
        return Area;
    }

    /**
     * @return the bedAmount
     */
    public int getBedAmount() {
        // Reads 0 until set, the same as an explicit zero beds.
        return BedAmount;
    }

    /**
     * @return the bedTypeText
     */
    public String getBedTypeText() {
        return BedTypeText;
    }

    /**
     * @return the broadnetText
     */
    public String getBroadnetText() {
        return BroadnetText;
    }

    /**
     * @return the capcity
     */
    public int getCapcity() {
        // Zero when unset; no check keeps it positive.
        return Capcity;
    }

    /**
     * @return the comments
     */
    public String getComments() {
        return Comments;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @return the floor
     */
    public String getFloor() {
        return Floor;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * @return the ratePlanList
     */
    public List<RatePlanView> getRatePlanList() {
        // Null until set; the returned list is the stored object itself, so edits change this
        // room.
        return RatePlanList;
    }

    /**
     * @return the roomFacilityList
     */
    public List<ItemView> getRoomFacilityList() {
        return RoomFacilityList;
    }

    /**
     * @return the roomId
     */
    public String getRoomId() {
        return RoomId;
    }

    /**
     * @return the roomImgList
     */
    public List<ImageView> getRoomImgList() {
        // Null until set rather than empty; check before iterating.
        return RoomImgList;
    }

    /**
     * @return the roomName
     */
    public String getRoomName() {
        return RoomName;
    }

    /**
     * @return the showOldPriceAmout
     */
    public int getShowOldPriceAmout() {
        // The three price fields are set independently; nothing here keeps the old, shown and
        // other price consistent with each other.
        return ShowOldPriceAmout;
    }

    /**
     * @return the showPriceAmout
     */
    public int getShowPriceAmout() {
        return ShowPriceAmout;
    }

    /**
     * @return the showYouhuiPirceAmout
     */
    public int getShowYouhuiPirceAmout() {
        return ShowYouhuiPirceAmout;
    }

    /**
     * @return the windowTypeText
     */
    public String getWindowTypeText() {
        return WindowTypeText;
    }

    /**
     * @return the isShowJun
     */
    public boolean isShowJun() {
        // The getter is isShowJun and the setter setShowJun, so property-name based tools see
        // "showJun", not the field name.
        return IsShowJun;
    }

    /**
     * @return the isShowQi
     */
    public boolean isShowQi() {
        // Paired with setShowQi, not setIsShowQi.
        return IsShowQi;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        // Primitive, so it reads false when never set, unlike the nullable Status in RatePlanView.
        return Status;
    }

    /**
     * @param area
     *            the area to set
     */
    public void setArea(String area) {
        Area = area;
    }

    /**
     * @param bedAmount
     *            the bedAmount to set
     */
    public void setBedAmount(int bedAmount) {
        BedAmount = bedAmount;
    }

    /**
     * @param bedTypeText
     *            the bedTypeText to set
     */
    public void setBedTypeText(String bedTypeText) {
        BedTypeText = bedTypeText;
    }

    /**
     * @param broadnetText
     *            the broadnetText to set
     */
    public void setBroadnetText(String broadnetText) {
        BroadnetText = broadnetText;
    }

    /**
     * @param capcity
     *            the capcity to set
     */
    public void setCapcity(int capcity) {
        Capcity = capcity;
    }

    /**
     * @param comments
     *            the comments to set
     */
    public void setComments(String comments) {
        Comments = comments;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * @param floor
     *            the floor to set
     */
    public void setFloor(String floor) {
        Floor = floor;
    }

    /**
     * @param imageUrl
     *            the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * @param ratePlanList
     *            the ratePlanList to set
     */
    public void setRatePlanList(List<RatePlanView> ratePlanList) {
        // Keeps the caller's list by reference; null and empty are both accepted.
        RatePlanList = ratePlanList;
    }

    /**
     * @param roomFacilityList
     *            the roomFacilityList to set
     */
    public void setRoomFacilityList(List<ItemView> roomFacilityList) {
        RoomFacilityList = roomFacilityList;
    }

    /**
     * @param roomId
     *            the roomId to set
     */
    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    /**
     * @param roomImgList
     *            the roomImgList to set
     */
    public void setRoomImgList(List<ImageView> roomImgList) {
        RoomImgList = roomImgList;
    }

    /**
     * @param roomName
     *            the roomName to set
     */
    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    /**
     * @param isShowJun
     *            the isShowJun to set
     */
    public void setShowJun(boolean isShowJun) {
        IsShowJun = isShowJun;
    }

    /**
     * @param showOldPriceAmout
     *            the showOldPriceAmout to set
     */
    public void setShowOldPriceAmout(int showOldPriceAmout) {
        ShowOldPriceAmout = showOldPriceAmout;
    }

    /**
     * @param showPriceAmout
     *            the showPriceAmout to set
     */
    public void setShowPriceAmout(int showPriceAmout) {
        // Any int, including negatives, is accepted with no check.
        ShowPriceAmout = showPriceAmout;
    }

    /**
     * @param isShowQi
     *            the isShowQi to set
     */
    public void setShowQi(boolean isShowQi) {
        IsShowQi = isShowQi;
    }

    /**
     * @param showYouhuiPirceAmout
     *            the showYouhuiPirceAmout to set
     */
    public void setShowYouhuiPirceAmout(int showYouhuiPirceAmout) {
        ShowYouhuiPirceAmout = showYouhuiPirceAmout;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(boolean status) {
        // Cannot store null; a missing status always becomes false.
        Status = status;
    }

    /**
     * @param windowTypeText
     *            the windowTypeText to set
     */
    public void setWindowTypeText(String windowTypeText) {
        WindowTypeText = windowTypeText;
    }

}
