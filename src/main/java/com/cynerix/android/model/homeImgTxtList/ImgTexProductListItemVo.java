/*
 * Maps one product JSON object to a flat value holding its display text, price, sort order, type
 * codes and links. The constructor reads every field once. A key that is absent or JSON null
 * becomes an empty string or 0, while a present value of the wrong type makes getInt or getString
 * throw JSONException. ImgTxtDataListItemVo builds instances from its products array; after that,
 * the object is only read or changed through its getters and setters.
 */
package com.cynerix.android.model.homeImgTxtList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgTexProductListItemVo {
	private String dateLabel;//出发/入住时间	String	是	3.29-4.4	出发/入住时间
	private String featuresLabel;//	String	是	格洲	特色标签1(预留)
	private String picUrl;//	String	是	图片URL
	private String productName;//	String	否	贝拉西尼亚N1	产品名称
	private String productSubName;//	String	否	澳大利亚·东海岸海岛拾遗·格洲·阿德莱德·布里斯班·悉尼·丽星.	产品名称描述
	/**
	 * Read with getString and stored as text, so the price is kept as sent, separators included;
	 * no numeric parsing happens here.
	 */
	private String productPrice;//	String	是	11,790	产品价格
	private int sortNo;//	Int	是	1	排序顺序
	private int interFlag;//	是否为国际产品(0为非国际产品，1为国际产品)3:国际门票，其他走之前
	private int beginCityId;//	int	是	1	始发地CityID
	private String productDoc;//	String	是	30天无忧退货,独立包间,100%中文向导	产品描述
	private int productId;//	int	是	1	产品ID
	/**
	 * Defaults to 0 when the key is missing, which is none of the codes listed above.
	 */
	private int productType;//	int	是	1	产品类型 1:邮轮 2：自由行3：门票4：签证5：签证6：景点7：目的地攻略8：WiFi9：换汇
	
	private int productSubType;//	int	是	1	0 邮轮(已经用产品类型区分) 1线路、2、酒店、3、机票、13当地跟；2：1火车票，2旅游配，（10签证：10中国，11外国） 3：交通、券、附近 
														//6: 1（景点）	，2（活动）	
	private String productUrl;//	String	是	产品URL
	private String beginCityName;//		String	是	始发地城市名称
	
	/**
	 * isNull is true both for a missing key and for an explicit JSON null, so both cases map to
	 * the same default, and the get methods are only called when a value is present.
	 */
	public ImgTexProductListItemVo(JSONObject jo) throws JSONException
	{
		this.productName = jo.isNull("productName")?"":jo.getString("productName");   
		this.productSubName = jo.isNull("productSubName")?"":jo.getString("productSubName"); 
		this.dateLabel = jo.isNull("dateLabel")?"":jo.getString("dateLabel"); 
		this.featuresLabel = jo.isNull("featuresLabel")?"":jo.getString("featuresLabel"); 
		this.picUrl = jo.isNull("picUrl")?"":jo.getString("picUrl"); 
		this.productPrice = jo.isNull("productPrice")?"":jo.getString("productPrice"); 
		// A missing sortNo and an explicit 0 both end up as 0, so the two cannot be told apart
		// afterwards.
		this.sortNo = jo.isNull("sortNo")?0:jo.getInt("sortNo"); 
		// An absent or null flag becomes 0, which the field's own note lists as the
		// non-international value.
		this.interFlag = jo.isNull("interFlag")?0:jo.getInt("interFlag"); 
		this.beginCityId = jo.isNull("beginCityId")?0:jo.getInt("beginCityId"); 
		this.productDoc = jo.isNull("productDoc")?"":jo.getString("productDoc"); 
		// The JSON key is productID with a capital ID, unlike the field name; a response that uses
		// productId instead leaves this at 0.
		this.productId = jo.isNull("productID")?0:jo.getInt("productID"); 
		this.productType = jo.isNull("productType")?0:jo.getInt("productType"); 
		this.productSubType = jo.isNull("productSubType")?0:jo.getInt("productSubType"); 
		this.productUrl = jo.isNull("productUrl")?"":jo.getString("productUrl"); 
		// All fields are assigned above and getString never yields null, so none of the String
		// fields is null after construction.
		this.beginCityName = jo.isNull("beginCityName")?"":jo.getString("beginCityName"); 
	}

	

	public int getBeginCityId() {
		return beginCityId;
	}

	public String getBeginCityName() {
		return beginCityName;
	}



	public String getDateLabel() {
		return dateLabel;
	}


	public String getFeaturesLabel() {
		return featuresLabel;
	}


	public int getInterFlag() {
		return interFlag;
	}


	public String getPicUrl() {
		return picUrl;
	}


	public String getProductDoc() {
		return productDoc;
	}


	public int getProductId() {
		return productId;
	}


	public String getProductName() {
		return productName;
	}


	public String getProductPrice() {
		return productPrice;
	}


	public String getProductSubName() {
		return productSubName;
	}


	public int getProductSubType() {
		return productSubType;
	}


	public int getProductType() {
		return productType;
	}


	public String getProductUrl() {
		return productUrl;
	}


	public int getSortNo() {
		return sortNo;
	}


	/**
	 * Setters overwrite the parsed value without any check, so whatever is set here, null
	 * included, is what the getter returns.
	 */
	public void setBeginCityId(int beginCityId) {
		this.beginCityId = beginCityId;
	}


	public void setBeginCityName(String beginCityName) {
		this.beginCityName = beginCityName;
	}


	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}


	public void setFeaturesLabel(String featuresLabel) {
		this.featuresLabel = featuresLabel;
	}


	public void setInterFlag(int interFlag) {
		this.interFlag = interFlag;
	}


	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}


	public void setProductDoc(String productDoc) {
		this.productDoc = productDoc;
	}


	public void setProductId(int productId) {
		this.productId = productId;
	}


	public void setProductName(String productName) {
		this.productName = productName;
	}


	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}


	public void setProductSubName(String productSubName) {
		this.productSubName = productSubName;
	}


	public void setProductSubType(int productSubType) {
		this.productSubType = productSubType;
	}


	public void setProductType(int productType) {
		this.productType = productType;
	}


	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}


	/**
	 * Changing sortNo here does not reorder any list that already holds this object.
	 */
	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}


	
}
