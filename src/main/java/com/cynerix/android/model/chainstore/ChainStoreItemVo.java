/*
 * Models one store from a JSON reply. Besides copying the raw fields, it splits the phone text
 * into a list of separate numbers. The no-argument constructor passes null to BaseVo. Only km has
 * a setter, so a caller can replace the distance text after parsing.
 */
package com.cynerix.android.model.chainstore;

import com.cynerix.android.model.BaseVo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * 门店：所属区域、名称、地址、电话、营业时间、坐标，以及到当前位置的距离（千米，文本）
 */
public class ChainStoreItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String km;
	private int arId;
	private int storeId;
	private List<String> storePhoneList;
	private String latitude;
	private String longitude;
	private String saleTime;
	private String storeAddress;
	private String storeName;
	private String storePhone;

	public ChainStoreItemVo() {
		super(null);
	}

	public ChainStoreItemVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		arId = jsonObj.optInt("Ar_Id");
		latitude = jsonObj.optString("Latitude");
		longitude = jsonObj.optString("Longitude");
		saleTime = jsonObj.optString("SaleTime");
		storeAddress = jsonObj.optString("StoreAddress");
		storeId = jsonObj.optInt("StoreId");
		storeName = jsonObj.optString("StoreName");
		storePhone = jsonObj.optString("StorePhone");
		// Coordinates and distance are kept as text, not parsed into numbers.
		km = jsonObj.optString("km");
		// 多个电话用逗号、顿号或斜杠分隔
		storePhoneList = new ArrayList<String>();
		// The pattern also splits on ASCII and full-width semicolons and on full-width commas. A
		// missing StorePhone is "" and yields an empty list. For example, "a，b / ;c" gives [a, b,
		// c].
		for (String phone : storePhone.split("[,，、/;；]")) {
			// Pieces that are blank after trimming are skipped, so doubled separators add no empty
			// entries. A null jsonObj returns earlier and leaves the list null.
			if (phone.trim().length() > 0) {
				storePhoneList.add(phone.trim());
			}
		}
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public int getArId() {
		return arId;
	}

	public int getStoreId() {
		return storeId;
	}

	public List<String> getStorePhoneList() {
		return storePhoneList;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getSaleTime() {
		return saleTime;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStorePhone() {
		return storePhone;
	}
}
