/*
 * Search support for products: popular search terms, input-help entries and the search results
 * page. Popular terms and search results each come as a Header[] overload that sends the request
 * through HttpManager and a JSONObject overload that only parses a reply the caller fetched.
 * getSearchResultVoParam builds the same request body as the network search, so a caller can send
 * it elsewhere and hand the reply to getSearchResultVo(JSONObject). The private getProductMarkDic
 * supplies the fixed mark array both request builders attach. Input-help entries come from a local
 * DAO rather than the network.
 */
package com.cynerix.android.business.imp;

import android.content.Context;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.common.ProductMarkEnum;
import com.cynerix.android.common.Settings;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.HotSearchItem;
import com.cynerix.android.model.HotSearchItemPara;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ProductItem;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResultVo;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索获取热门搜索
 */
public class CommonSearchImp extends BaseBusinessImp implements IBusiness {

	/**
	 * 热词搜索
	 * 
	 * @param header
	 */
	public List<HotSearchItem> getHotSearchList(Header[] header) {

		
		// Created before the try so a failure returns the items parsed up to that point rather
		// than null; for example, if the third entry lacks PopularLabelListView, the first two are
		// returned.
		List<HotSearchItem> listHotSearchItem = new ArrayList<HotSearchItem>();
		try {

			JSONObject param = new JSONObject();

			// Posts an empty body and reads Data directly; ReturnCode is not checked, and a reply
			// without Data ends with an empty list.
			JSONArray result = HttpManager.getInstance()
					.getSingleResult(header,
							"https://mservice.tour.example/api35/ProductSearch/GetPopularSearchList/", param)
					.getJSONArray("Data");
			HotSearchItem hotSearchItem = null;
			JSONObject jobject = null;
			for (int i = 0; i < result.length(); i++) {

				jobject = result.getJSONObject(i);
				hotSearchItem = new HotSearchItem();
				hotSearchItem.setActivityID(jobject.getInt("ActivityID"));
				hotSearchItem.setID(jobject.getInt("ID"));
				hotSearchItem.setPopularName(jobject.getString("PopularName"));
				hotSearchItem.setType(jobject.getInt("Type"));

				// The nested label view is required for every entry, along with its ActivityId,
				// ProductType and Type.
				JSONObject jobj = jobject.getJSONObject("PopularLabelListView");
				HotSearchItemPara hotSearchItemPara = new HotSearchItemPara();
				hotSearchItemPara.setActivityID(jobj.getInt("ActivityId"));
				hotSearchItemPara.setProductType(jobj.getInt("ProductType"));
				hotSearchItemPara.setType(jobj.getInt("Type"));
				// isNull is true for both an absent key and a JSON null; in that case the label ID
				// array is left unset on the parameter object.
				if (!jobj.isNull("LabelIds")) {
					JSONArray jids = jobj.getJSONArray("LabelIds");
					int[] ids = new int[jids.length()];
					for (int j = 0; j < jids.length(); j++) {
						ids[j] = jids.getInt(j);
					}
					hotSearchItemPara.setLabelIDs(ids);
				}
				hotSearchItem.setPopularLabel(hotSearchItemPara);

				hotSearchItemPara.setActivityID(jobj.getInt("ActivityId"));
				hotSearchItemPara.setProductType(jobj.getInt("ProductType"));
				hotSearchItemPara.setType(jobj.getInt("Type"));

				listHotSearchItem.add(hotSearchItem);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}

		return listHotSearchItem;
	}
	
	/**
	 * Parses an already-fetched popular-search reply with the same field rules and partial-list
	 * behaviour as the network overload; a null argument is not caught.
	 */
	public List<HotSearchItem> getHotSearchList(JSONObject resultObj) {
		
		List<HotSearchItem> listHotSearchItem = new ArrayList<HotSearchItem>();
		try {
			JSONArray result = resultObj.getJSONArray("Data");
			HotSearchItem hotSearchItem = null;
			JSONObject jobject = null;
			for (int i = 0; i < result.length(); i++) {
				
				jobject = result.getJSONObject(i);
				hotSearchItem = new HotSearchItem();
				hotSearchItem.setActivityID(jobject.getInt("ActivityID"));
				hotSearchItem.setID(jobject.getInt("ID"));
				hotSearchItem.setPopularName(jobject.getString("PopularName"));
				hotSearchItem.setType(jobject.getInt("Type"));
				
				JSONObject jobj = jobject.getJSONObject("PopularLabelListView");
				HotSearchItemPara hotSearchItemPara = new HotSearchItemPara();
				hotSearchItemPara.setActivityID(jobj.getInt("ActivityId"));
				hotSearchItemPara.setProductType(jobj.getInt("ProductType"));
				hotSearchItemPara.setType(jobj.getInt("Type"));
				if (!jobj.isNull("LabelIds")) {
					JSONArray jids = jobj.getJSONArray("LabelIds");
					int[] ids = new int[jids.length()];
					for (int j = 0; j < jids.length(); j++) {
						ids[j] = jids.getInt(j);
					}
					hotSearchItemPara.setLabelIDs(ids);
				}
				hotSearchItem.setPopularLabel(hotSearchItemPara);
				
				hotSearchItemPara.setActivityID(jobj.getInt("ActivityId"));
				hotSearchItemPara.setProductType(jobj.getInt("ProductType"));
				hotSearchItemPara.setType(jobj.getInt("Type"));
				
				listHotSearchItem.add(hotSearchItem);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return listHotSearchItem;
	}

	/**
	 * 接口：输入助手
	 * 
	 * @param lisKeyword
	 *            关键字
	 * @param context
	 *            上下文
	 */
	public List<SearchInputHelpVo> getSearchInputHelpVo(
			List<String> lisKeyword, Header[] header,
			Context context) {
		
		List<SearchInputHelpVo> listSearchInputHelpVo = new ArrayList<SearchInputHelpVo>();
		
		// 从本地读取数据
		DestCityDaoImp destCityDaoImp = new DestCityDaoImp(context);
		// Replaces the empty list above, so the result is exactly what the DAO's keyword query
		// returns; no network request is made.
		listSearchInputHelpVo = destCityDaoImp.queryCityNameByKeyWord(lisKeyword);
		
		return listSearchInputHelpVo;
	}

	/**
	 * 
	 * @param searchParam
	 *            请求参数 ProductSearch/Index 接口
	 */
	public SearchResultVo getSearchResultVo(SearchParamVo searchParam,
			Header[] header) {
		
		// Callers must pass a NormalSearchParamVo; any other SearchParamVo throws
		// ClassCastException, which none of the catches handle.
		NormalSearchParamVo np = (NormalSearchParamVo) searchParam;
		SearchResultVo searchResultVo = new SearchResultVo();
		try {

			JSONObject param = new JSONObject();
			JSONArray jarray = new JSONArray();
			// Each entry of Settings.ExcludeProductTypeList is copied, in order, into the
			// ExcludeProductTypeList array.
			int[] excludeProductTypeList = Settings.ExcludeProductTypeList;
			for (int i = 0; i < excludeProductTypeList.length; i++) {
				jarray.put(excludeProductTypeList[i]);
			}
			param.put("ExcludeProductTypeList", jarray);
			param.put("DepartCityID", np.getDeptCity());

			// Label IDs take precedence over the keyword: with labels 3 and 7 and keyword beach,
			// only LabelIDList [3, 7] is sent; a null or empty keyword is never sent.
			if (np.getLableID() != null && np.getLableID().size() > 0) {
				JSONArray jarrayLabelId = new JSONArray();
				for (int i = 0; i < np.getLableID().size(); i++) {
					jarrayLabelId.put(np.getLableID().get(i));
				}
				param.put("LabelIDList", jarrayLabelId);
			} else if (np.getKeyWord() != null && !np.getKeyWord().equals("")) {
				param.put("KeyWord", np.getKeyWord());
			}

			JSONArray jarrayProductMarkDic = this.getProductMarkDic();
			param.put("ProductMarkDic", jarrayProductMarkDic);

			JSONObject result = HttpManager.getInstance().getSingleResult(
					header, "https://mservice.tour.example/api35/ProductSearch/Index/", param);
			// The local reference is rebound to Data; ReturnCode is not checked, so a reply
			// without Data fails as a JSONException and returns null.
			result = result.getJSONObject("Data");
			// ProductTypeStatisticList is required and read first, so its absence aborts parsing
			// before any recommended product is added.
			JSONArray arrProductTypeStatisticList = result
					.getJSONArray("ProductTypeStatisticList");
			// Items are appended to the lists returned by the result object's getters; the result
			// is returned only after both loops finish.
			List<ProductItem> lisProductItem = searchResultVo.getLisProduct();
			List<ResultItem> lisResultItem = searchResultVo.getLisResult();
			// The recommended list is optional; when it is absent or JSON null, no product items
			// are added.
			if (!result.isNull("RecommendProductList")) {
				JSONArray arrRecommendProductList = result
						.getJSONArray("RecommendProductList");
				for (int i = 0; i < arrRecommendProductList.length(); i++) {
					ProductItem productItem = new ProductItem();
					JSONObject objParent = arrRecommendProductList
							.getJSONObject(i);
					// Each recommended entry wraps its fields in a Product object; every field
					// read with getString, getInt or getDouble is required, so one malformed entry
					// fails the whole search.
					JSONObject obj = objParent.getJSONObject("Product");
					productItem.setProductTitle(obj.getString("ProductName"));
					productItem.setProductTypeID(obj.getInt("ProductType"));
					productItem.setPrice(obj.getDouble("SalePrice"));
					productItem.setProductID(obj.getInt("ProductID"));
					productItem.setIsBoard(obj.getInt("InterFlag"));
					productItem.setInput_Dept(obj.getString("Input_Dept"));
					productItem.setProductImageMurl(obj
							.getString("ProductImageMurl"));
					productItem.setProductImageSurl(obj
							.getString("ProductImageSurl"));
					// ElementType 0 maps to original type 1 and any other value to 0; when the key
					// is absent or null, the setter is not called.
					if (!obj.isNull("ElementType")) {
						int elementType = obj.getInt("ElementType");
						if (elementType == 0) {
							productItem.setProductOrginalType(1);
						} else {
							productItem.setProductOrginalType(0);
						}
					}
					lisProductItem.add(productItem);
				}
			}

			// Only the type name and ID are read here; the JSONObject overload also requires
			// ColumnSourceType.
			for (int i = 0; i < arrProductTypeStatisticList.length(); i++) {
				ResultItem resultItem = new ResultItem();
				JSONObject obj = arrProductTypeStatisticList.getJSONObject(i);
				resultItem.setProductTypeTitle(obj.getString("ProductTypeName"));
				resultItem.setProductTypeId(obj.getInt("ProductType"));
				lisResultItem.add(resultItem);
			}

		} catch (JSONException e) {
			// Unlike getHotSearchList, every checked failure returns null and discards the partly
			// filled result.
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (TimeOutException e) {
			e.printStackTrace();
			return null;
		} catch (BadServerException e) {
			e.printStackTrace();
			return null;
		} catch (NetworkErrorException e) {
			e.printStackTrace();
			return null;
		} catch (UnauthorizedException e) {
			e.printStackTrace();
			return null;
		}
		return searchResultVo;
	}
	
	/**
	 * Builds three mark entries in a fixed order, HightEnd, Clubmed, then BoatTicket, each with
	 * MarkValue false; both request builders attach this array as ProductMarkDic.
	 */
	private JSONArray getProductMarkDic() throws JSONException {
		JSONArray jarrayProductMarkDic = new JSONArray();
		// 高端
		JSONObject jobjProductMarkHightEnd = new JSONObject();
		jobjProductMarkHightEnd.put("MarkType",
				ProductMarkEnum.HightEnd);
		jobjProductMarkHightEnd.put("MarkValue", false);
		jarrayProductMarkDic.put(jobjProductMarkHightEnd);
		// 地中海
		JSONObject jobjProductMarkClubmed = new JSONObject();
		jobjProductMarkClubmed.put("MarkType",
				ProductMarkEnum.Clubmed);
		jobjProductMarkClubmed.put("MarkValue", false);
		jarrayProductMarkDic.put(jobjProductMarkClubmed);

		// 邮轮
		JSONObject jobjProductMarkBoatTicket = new JSONObject();
		jobjProductMarkBoatTicket.put("MarkType",
				ProductMarkEnum.BoatTicket);
		jobjProductMarkBoatTicket.put("MarkValue", false);
		jarrayProductMarkDic.put(jobjProductMarkBoatTicket);

		return jarrayProductMarkDic;
	}
	
	/**
	 * Same parsing as the network overload, except that each statistic entry must also carry
	 * ColumnSourceType; any JSON error gives null.
	 */
	public SearchResultVo getSearchResultVo(JSONObject result) {
		
		SearchResultVo searchResultVo = new SearchResultVo();
		try {

			// Only the local parameter is rebound to Data; the caller's object itself is not
			// changed.
			result = result.getJSONObject("Data");
			JSONArray arrProductTypeStatisticList = result
					.getJSONArray("ProductTypeStatisticList");
			List<ProductItem> lisProductItem = searchResultVo.getLisProduct();
			List<ResultItem> lisResultItem = searchResultVo.getLisResult();
			if (!result.isNull("RecommendProductList")) {
				JSONArray arrRecommendProductList = result
						.getJSONArray("RecommendProductList");
				for (int i = 0; i < arrRecommendProductList.length(); i++) {
					ProductItem productItem = new ProductItem();
					JSONObject objParent = arrRecommendProductList
							.getJSONObject(i);
					JSONObject obj = objParent.getJSONObject("Product");
					productItem.setProductTitle(obj.getString("ProductName"));
					productItem.setProductTypeID(obj.getInt("ProductType"));
					productItem.setPrice(obj.getDouble("SalePrice"));
					productItem.setProductID(obj.getInt("ProductID"));
					productItem.setIsBoard(obj.getInt("InterFlag"));
					productItem.setInput_Dept(obj.getString("Input_Dept"));
					productItem.setProductImageMurl(obj
							.getString("ProductImageMurl"));
					productItem.setProductImageSurl(obj
							.getString("ProductImageSurl"));
					if (!obj.isNull("ElementType")) {
						int elementType = obj.getInt("ElementType");
						if (elementType == 0) {
							productItem.setProductOrginalType(1);
						} else {
							productItem.setProductOrginalType(0);
						}
					}
					lisProductItem.add(productItem);
				}
			}

			for (int i = 0; i < arrProductTypeStatisticList.length(); i++) {
				ResultItem resultItem = new ResultItem();
				JSONObject obj = arrProductTypeStatisticList.getJSONObject(i);
				resultItem.setProductTypeTitle(obj.getString("ProductTypeName"));
				resultItem.setProductTypeId(obj.getInt("ProductType"));
				resultItem.setColumnSourceType(obj.getInt("ColumnSourceType"));
				lisResultItem.add(resultItem);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} 
		return searchResultVo;
	}
	
	/**
	 * Builds the network overload's request body without sending it, with the same
	 * NormalSearchParamVo cast and the same label-over-keyword rule.
	 */
	public JSONObject getSearchResultVoParam(SearchParamVo searchParam) {
		
		NormalSearchParamVo np = (NormalSearchParamVo) searchParam;
		JSONObject param = new JSONObject();
		try {

			
			JSONArray jarray = new JSONArray();
			int[] excludeProductTypeList = Settings.ExcludeProductTypeList;
			for (int i = 0; i < excludeProductTypeList.length; i++) {
				jarray.put(excludeProductTypeList[i]);
			}
			param.put("ExcludeProductTypeList", jarray);
			param.put("DepartCityID", np.getDeptCity());

			if (np.getLableID() != null && np.getLableID().size() > 0) {
				JSONArray jarrayLabelId = new JSONArray();
				for (int i = 0; i < np.getLableID().size(); i++) {
					jarrayLabelId.put(np.getLableID().get(i));
				}
				param.put("LabelIDList", jarrayLabelId);
			} else if (np.getKeyWord() != null && !np.getKeyWord().equals("")) {
				param.put("KeyWord", np.getKeyWord());
			}

			JSONArray jarrayProductMarkDic = this.getProductMarkDic();
			param.put("ProductMarkDic", jarrayProductMarkDic);
		} catch (JSONException e) {
			// A JSON error returns the body as built so far rather than null, so the caller may
			// get it without the later fields such as ProductMarkDic.
			e.printStackTrace();
		}
		return param;
	}

}
