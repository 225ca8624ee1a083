/*
 * Models a channel with an id, a name, a description and a product list, built from a JSON object.
 * init reads the header fields first. It then turns each ProductList entry into a ProductVo,
 * mapping the server's product type code to a local product type and discount type. Prices are
 * turned into whole-number strings. setColumnDesc replaces the text NULL, in any letter case, with
 * an empty string.
 */
package com.cynerix.android.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道实体类 
 */
public class ColumnVo extends BaseVo {

	private static final long serialVersionUID = -2469690944409722869L;
	
	private int columnID;				//频道ID(别名:ID))
	private String columnName;			//频道名称
	private String columnDesc;			//频道描述或导读
	private List<ProductVo> productList;	//频道里面的产品列表
	
	
	 
	/**
	 * 获取频道描述信息
	 *
	 * @return
	 */
	public String getColumnDesc() {
		return columnDesc;
	}

	/**
	 * 获取频道ID
	 *
	 * @return
	 */
	public int getColumnID() {
		return columnID;
	}

	/**
	 * 获取频道名称
	 *
	 * @return
	 */
	public String getColumnName() {
		return columnName;
	}


	/** 获取产品频道列表信息
	 *
	 * @return
	 */
	public List<ProductVo> getProductList() {
		return productList;
	}


	public ColumnVo(JSONObject jsonObject) {
		super(jsonObject);
	}
	
	public ColumnVo() {
		super(null);
	}

	
	

	@Override
	protected void init(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		setColumnID(jsonObject.optInt("ID"));
		setColumnName(jsonObject.optString("ColumnName").trim());
		setColumnDesc(jsonObject.optString("Desc").trim());
		
		try {
			// getJSONArray throws when ProductList is missing or is not an array. The catch below
			// then prints the stack trace and leaves productList as it was, which is null for a
			// new object. A non-object element also ends the loop there, and the products already
			// added are kept.
			JSONArray jones = jsonObject.getJSONArray("ProductList");
			if (jones != null) {
				
				// Each parse replaces any earlier list with a new one.
				productList = new ArrayList<ProductVo>();
				
				for (int i = 0; i < jones.length(); i++) {
					JSONObject object = jones.getJSONObject(i);
					ProductVo productVo = new ProductVo();
					productVo.setProductId(object.optInt("ProductID"));
					productVo.setIs_abroad(object.optInt("InternalFlag"));//区分国内国外
					productVo.setBannerProduct(1);//默认为1
					CityVo  cityvo = new CityVo();
					// 服务端产品类型映射为本地产品类型和优惠类型
					switch (object.optInt("ProductType")) {
					case 1:
						productVo.setProductType(3);
						productVo.setDiscountType(0);
						break;
					case 4:
						productVo.setProductType(4);
						productVo.setDiscountType(0);
						break;
					case 6:
						productVo.setProductType(6);
						productVo.setDiscountType(0);
						break;
					case 26:
						productVo.setProductType(26);
						productVo.setDiscountType(0);
						// The city set here for types 26 and 126 is replaced further down by a new
						// CityVo read from the same keys, with the name trimmed.
						cityvo.setCityID(object.optInt("DepartureCityID"));
						cityvo.setCityName(object.optString("DepartrueCityName"));
						productVo.setDepartureCity(cityvo);
						break;
					case 101:
						productVo.setProductType(3);
						productVo.setDiscountType(1);
						productVo.setActivityId(object.optInt("ActivityID"));
						break;
					case 104:
						productVo.setProductType(4);
						productVo.setDiscountType(1);
						productVo.setActivityId(object.optInt("ActivityID"));
						break;
					case 106:
						productVo.setProductType(106);
						productVo.setDiscountType(1);
						productVo.setActivityId(object.optInt("ActivityID"));
						break;
					case 126:
						productVo.setProductType(126);
						productVo.setDiscountType(1);
						productVo.setActivityId(object.optInt("ActivityID"));
						cityvo.setCityID(object.optInt("DepartureCityID"));
						cityvo.setCityName(object.optString("DepartrueCityName"));
						productVo.setDepartureCity(cityvo);
						break;
					default:
						break;
					}
					productVo.setProductTitle(object.optString("ProductName").trim());
					productVo.setProductSubTitle(object.optString("ProductSubName").trim());
					//原始价格
					productVo.setOriginalPrice(new BigDecimal(object.optDouble("Price",0) ).setScale(0, BigDecimal.ROUND_UP).toString());
					//优惠价格
					productVo.setCurrentPrice(new BigDecimal(object.optDouble("OnlinePrice", 0)).setScale(0,BigDecimal.ROUND_UP).toString());
					String url = object.optString("PicUrl").trim();
					// The single PicUrl value becomes a one-element image list.
					List<String> imageUrlList = new ArrayList<String>();
					imageUrlList.add(url);
					productVo.setImageUrlList(imageUrlList);
					//出发城市ID
					CityVo departureCity = new CityVo();
					// Every product, whatever its type, gets this departure city from
					// DepartureCityID and DepartrueCityName. It overwrites any city set in the
					// switch.
					departureCity.setCityID(object.optInt("DepartureCityID"));
					departureCity.setCityName(object.optString("DepartrueCityName").trim());
					productVo.setDepartureCity(departureCity);
					 
					productList.add(productVo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 赋值频道描述信息
	 *
	 * @param columnDesc 要赋值的columnDesc
	 */
	public void setColumnDesc(String columnDesc) {
		// The text is upper-cased before it is compared, so null, Null and NULL all store an empty
		// string. A real null reference is stored as it is.
		if (columnDesc != null && "NULL".equals(columnDesc.toUpperCase(Locale.getDefault()))) {
			this.columnDesc = "";
		} else {
			this.columnDesc = columnDesc;
		}
	}

	/**
	 * 赋值频道ID
	 *
	 * @param columnID 要赋值的columnID
	 */
	public void setColumnID(int columnID) {
		this.columnID = columnID;
	}

	/**
	 * 赋值频道名称
	 *
	 * @param columnName 要赋值的columnName
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	/**
	 * 赋值产品列表
	 *
	 * @param productList 要赋值的productList
	 */
	public void setProductList(List<ProductVo> productList) {
		this.productList = productList;
	}

	
	
	

}
