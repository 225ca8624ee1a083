/*
 * Aggregates a member's point summary: totals held as text, one detail record and two lists of
 * detail records. init reads nothing from the JSON object, so every field, the lists included, is
 * filled only through the setters and stays null otherwise.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

public class MemberPointListVo extends BaseVo{

	private static final long serialVersionUID = -5125902007012789421L;
	/**
	 * TotalPoint, FastExpirePointSimpleView and both lists have no access modifier, so classes in
	 * this package can assign them directly without the setters.
	 */
	String TotalPoint;
	private String MemberID;
	private String RemainPoint;
	private String ExpiredPoint;
	/**
	 * A single MemberPointDetailNewVo rather than a list; its getter hands back this same
	 * instance.
	 */
	MemberPointDetailNewVo FastExpirePointSimpleView;
	/**
	 * The add and use lists are separate references. Their getters return the stored lists
	 * themselves, so edits made by a caller show up in this object.
	 */
	List<MemberPointDetailNewVo> addDetailSimpleViewList;
	List<MemberPointDetailNewVo> useDetailSimpleViewList;
	
	public List<MemberPointDetailNewVo> getAddDetailSimpleViewList() {
		return addDetailSimpleViewList;
	}

	public void setAddDetailSimpleViewList(
			List<MemberPointDetailNewVo> addDetailSimpleViewList) {
		this.addDetailSimpleViewList = addDetailSimpleViewList;
	}

	public List<MemberPointDetailNewVo> getUseDetailSimpleViewList() {
		return useDetailSimpleViewList;
	}

	public void setUseDetailSimpleViewList(
			List<MemberPointDetailNewVo> useDetailSimpleViewList) {
		this.useDetailSimpleViewList = useDetailSimpleViewList;
	}

	public MemberPointDetailNewVo getFastExpirePointSimpleView() {
		return FastExpirePointSimpleView;
	}

	public void setFastExpirePointSimpleView(
			MemberPointDetailNewVo fastExpirePointSimpleView) {
		FastExpirePointSimpleView = fastExpirePointSimpleView;
	}

	public String getExpiredPoint() {
		return ExpiredPoint;
	}

	public void setExpiredPoint(String expiredPoint) {
		ExpiredPoint = expiredPoint;
	}

	public String getTotalPoint() {
		return TotalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		TotalPoint = totalPoint;
	}

	public String getMemberID() {
		return MemberID;
	}

	public void setMemberID(String memberID) {
		MemberID = memberID;
	}

	public String getRemainPoint() {
		return RemainPoint;
	}

	public void setRemainPoint(String remainPoint) {
		RemainPoint = remainPoint;
	}

	public MemberPointListVo(JSONObject object) {
		super(object);
	}

	public MemberPointListVo() {
		super(null);
	}

	@Override
	protected void init(JSONObject object) {
		
	}

}
