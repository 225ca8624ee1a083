/*
 * Holds a member's point counters decoded from JSON plus a list of MemberPointDetailVo entries.
 * init fills the five counters and can flag the object invalid when AvailablePoint is absent,
 * while the detail list is set only through its setter.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

import textutil.StringUtils;

public class MemberPointVo extends BaseVo {

	private static final long serialVersionUID = -2867549267765125502L;
	private int availablePoint;//可用积分
	private int expiredPoint;
	private int pageCount;
	private int totalPoint;
	private int usedPoint;
	private List<MemberPointDetailVo> memberPointDetailList;
	
	
	public int getAvailablePoint() {
		return availablePoint;
	}
	public void setAvailablePoint(int availablePoint) {
		this.availablePoint = availablePoint;
	}
	public int getExpiredPoint() {
		return expiredPoint;
	}
	public void setExpiredPoint(int expiredPoint) {
		this.expiredPoint = expiredPoint;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public int getTotalPoint() {
		return totalPoint;
	}
	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}
	public int getUsedPoint() {
		return usedPoint;
	}
	public void setUsedPoint(int usedPoint) {
		this.usedPoint = usedPoint;
	}
	
	public List<MemberPointDetailVo> getMemberPointDetailList() {
		return memberPointDetailList;
	}
	public void setMemberPointDetailList(
			List<MemberPointDetailVo> memberPointDetailList) {
		this.memberPointDetailList = memberPointDetailList;
	}
	public MemberPointVo(JSONObject object) {
		super(object);
	}

	@Override
	protected void init(JSONObject object) {
		if (null != object) {
			// optInt returns 0 for a missing or non-numeric key, so each counter becomes 0 rather
			// than raising an error when data is lacking.
			setAvailablePoint(object.optInt("AvailablePoint"));
			setExpiredPoint(object.optInt("ExpiredPoint"));
			setPageCount(object.optInt("PageCount"));
			setTotalPoint(object.optInt("TotalPoint"));
			setUsedPoint(object.optInt("UsedPoint"));
			// A missing AvailablePoint makes optString return "". If StringUtils.isEmpty reports
			// that as empty, setVoVaild(false) marks the object, which lets an absent value be
			// told apart from a real 0 that optInt alone would hide.
			if (StringUtils.isEmpty(object.optString("AvailablePoint"))) {
				setVoVaild(false);
			}
		}
	}

	public MemberPointVo() {
		super(null);
	}

}
