/*
 * Loads home, discovery and payment channel content over the activity's Volley helper and turns
 * the JSON replies into banner lists and titled product groups. Each public loader builds a JSON
 * body, posts it to an element endpoint and delivers its result through the caller's
 * ResultCallback. The two private parsers are shared: parseSpaceElements serves loadHomeRecommend
 * for both cached and fresh replies, and parseRecommendProducts serves loadRecommendProducts.
 * Failure handling differs per loader: some report null, while others never call back.
 */
package app.home;

import app.cache.DBCacheEntry;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;

import app.helper.BaseContextHelper;
import app.links.AppUtils;
import callback.JsonCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds no fields, so each loader works only from its arguments and the activity passed in.
 */
public class HomeDataLoader extends BaseContextHelper {

	public HomeDataLoader(Context context) {
		super(context);
	}

	/**
	 * Turns Data.listappElementSpace into one titled group per space, each holding its parsed
	 * products. It returns an empty list when nothing can be read.
	 */
	private List<HomeHolidayWLAndTitle> parseSpaceElements(JSONObject response) {
		JSONArray jsonArray;
		List<HomeHolidayWLAndTitle> spaceList = new ArrayList<HomeHolidayWLAndTitle>();
		try {
			if (response.getJSONObject("Data") == null) {
				return spaceList;
			}
			jsonArray = response.getJSONObject("Data").getJSONArray(
					"listappElementSpace");
			if (jsonArray == null) {
				return null;
			}
			// Each space element becomes a group whose title comes from spaceName.
			for (int j = 0; j < jsonArray.length(); j++) {
				HomeHolidayWLAndTitle hhwol = new HomeHolidayWLAndTitle();
				JSONObject jsonObject = jsonArray.getJSONObject(j);
				hhwol.setTitle(jsonObject.getString("spaceName"));

				List<HomeHolidayWeekOrLong> list = new ArrayList<HomeHolidayWeekOrLong>();
				int i = 0;
				JSONObject jsonObject1;
				JSONArray jsonArray2;

				jsonArray2 = jsonObject.getJSONArray("products");

				// A group is added to spaceList only after all of its products parse, so a product
				// that throws drops its whole group.
				for (i = 0; i < jsonArray2.length(); i++) {
					HomeHolidayWeekOrLong hoo = new HomeHolidayWeekOrLong();
					jsonObject1 = jsonArray2.getJSONObject(i);
					// One productPrice value fills both price fields, so both always match.
					hoo.setOnLinePayPrice(jsonObject1.optInt("productPrice"));
					hoo.setMultipleShopPrice(jsonObject1.optInt("productPrice"));
					hoo.setProductName(jsonObject1.isNull("productName") ? ""
							: jsonObject1.optString("productName"));
					hoo.setERPProductName(jsonObject1.isNull("productSubName") ? ""
							: jsonObject1.optString("productSubName"));
					hoo.setLabelList(jsonObject1.isNull("featuresLabel") ? ""
							: jsonObject1.optString("featuresLabel"));
					hoo.setIntroduce(jsonObject1.isNull("productSubName") ? ""
							: jsonObject1.optString("productSubName"));
					// productType is stored twice: once mapped through invertType, and once as the
					// raw number in string form further down.
					hoo.setProductType(AppUtils
							.invertType(jsonObject1.optInt("productType")));
					hoo.setID(jsonObject1.optInt("productID"));
					hoo.setPicSmallURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setSortNumber(jsonObject1.optInt("sortNo"));
					// The same productID fills the int ID and a string ID, e.g. 123 gives ID 123
					// and "123".
					hoo.setERPProductID(jsonObject1.optInt("productID") + "");
					hoo.setStartLevel(jsonObject1.optInt("starLevel"));
					hoo.setPicBigURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setPicURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setERPProductSubName(jsonObject1
							.isNull("productSubName") ? "" : jsonObject1
							.optString("productSubName"));
					// A missing or JSON-null productSubType gives ""; otherwise the number becomes
					// text, e.g. 5 gives "5".
					hoo.setProductSubType(jsonObject1.isNull("productSubType") ? ""
							: jsonObject1.optInt("productSubType") + "");
					hoo.setProductOriginalType(jsonObject1
							.optInt("productType") + "");
					// These keys start with a capital letter, unlike the rest, and must match the
					// server reply exactly or they read as 0 or "".
					hoo.setProductCornerMarkId(jsonObject1
							.isNull("ProductCornerMarkId") ? 0 : jsonObject1
							.optInt("ProductCornerMarkId"));
					hoo.setProductUrl(jsonObject1.isNull("productUrl") ? ""
							: jsonObject1.optString("productUrl"));
					hoo.setProductUrlAndroid(jsonObject1
							.isNull("ProductUrlAndroid") ? "" : jsonObject1
							.optString("ProductUrlAndroid"));
					hoo.setDateLabel(jsonObject1.isNull("dateLabel") ? ""
							: jsonObject1.optString("dateLabel"));
					hoo.setFeaturesLabel(jsonObject1.isNull("featuresLabel") ? ""
							: jsonObject1.optString("featuresLabel"));
					hoo.setInterFlag(jsonObject1.isNull("interFlag") ? 0 : jsonObject1
							.optInt("interFlag"));

					hoo.setBeginCityId(jsonObject1.isNull("beginCityId") ? 0 : jsonObject1
							.optInt("beginCityId"));
					hoo.setBeginCityName(jsonObject1.isNull("beginCityName") ? ""
							: jsonObject1.optString("beginCityName"));
					list.add(hoo);
					
				}
				hhwol.setProduct(list);
				spaceList.add(hhwol);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return spaceList;
		}
		return spaceList;
	}

	/**
	 * Builds a single group with a fixed title from the top-level Data array of recommended
	 * products. Its field mapping matches parseSpaceElements.
	 */
	private HomeHolidayWLAndTitle parseRecommendProducts(JSONObject response) {
		HomeHolidayWLAndTitle HomeHolidayWeekOrLongTitle = new HomeHolidayWLAndTitle();

		JSONArray jsonArray;
		try {
			if (response.getJSONArray("Data") != null) {
				jsonArray = response.getJSONArray("Data");

				// The title is set only after Data has been read, so a reply without Data yields a
				// group with no title and no products.
				HomeHolidayWeekOrLongTitle.setTitle("猜您喜欢");

				List<HomeHolidayWeekOrLong> hoolist = new ArrayList<HomeHolidayWeekOrLong>();
				for (int j = 0; j < jsonArray.length(); j++) {
					// optJSONObject gives null for a non-object entry, and the next line then
					// throws. The catch below absorbs that.
					JSONObject jsonObject1 = jsonArray.optJSONObject(j);

					HomeHolidayWeekOrLong hoo = new HomeHolidayWeekOrLong();
					hoo.setOnLinePayPrice(jsonObject1.optInt("productPrice"));
					hoo.setMultipleShopPrice(jsonObject1.optInt("productPrice"));
					hoo.setProductName(jsonObject1.isNull("productName") ? ""
							: jsonObject1.optString("productName"));
					hoo.setERPProductName(jsonObject1.isNull("productSubName") ? ""
							: jsonObject1.optString("productSubName"));
					hoo.setLabelList(jsonObject1.isNull("featuresLabel") ? ""
							: jsonObject1.optString("featuresLabel"));
					hoo.setIntroduce(jsonObject1.isNull("productSubName") ? ""
							: jsonObject1.optString("productSubName"));
					hoo.setProductType(AppUtils
							.invertType(jsonObject1.optInt("productType")));
					hoo.setID(jsonObject1.optInt("productID"));
					hoo.setPicSmallURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setSortNumber(jsonObject1.optInt("sortNo"));
					hoo.setERPProductID(jsonObject1.optInt("productID") + "");
					hoo.setStartLevel(jsonObject1.optInt("starLevel"));
					hoo.setPicBigURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setPicURL(jsonObject1.isNull("picUrl") ? ""
							: jsonObject1.optString("picUrl"));
					hoo.setERPProductSubName(jsonObject1
							.isNull("productSubName") ? "" : jsonObject1
							.optString("productSubName"));
					hoo.setProductSubType(jsonObject1.isNull("productSubType") ? ""
							: jsonObject1.optInt("productSubType") + "");
					hoo.setProductOriginalType(jsonObject1
							.optInt("productType") + "");
					hoo.setProductCornerMarkId(jsonObject1
							.isNull("ProductCornerMarkId") ? 0 : jsonObject1
							.optInt("ProductCornerMarkId"));
					// Unlike parseSpaceElements, this mapping never sets ProductUrlAndroid.
					hoo.setProductUrl(jsonObject1.isNull("productUrl") ? ""
							: jsonObject1.optString("productUrl"));
					hoo.setDateLabel(jsonObject1.isNull("dateLabel") ? ""
							: jsonObject1.optString("dateLabel"));
					hoo.setFeaturesLabel(jsonObject1.isNull("featuresLabel") ? ""
							: jsonObject1.optString("featuresLabel"));
					hoo.setInterFlag(jsonObject1.isNull("interFlag") ? 0 : jsonObject1
							.optInt("interFlag"));
					hoo.setBeginCityId(jsonObject1.isNull("beginCityId") ? 0 : jsonObject1
							.optInt("beginCityId"));
					hoo.setBeginCityName(jsonObject1.isNull("beginCityName") ? ""
							: jsonObject1.optString("beginCityName"));
					hoolist.add(hoo);
				}
				// The list is attached only after every entry parses, so a failure leaves the
				// group titled but with no products set.
				HomeHolidayWeekOrLongTitle.setProduct(hoolist);

			}
		} catch (Exception e) {
			e.printStackTrace();
			return HomeHolidayWeekOrLongTitle;
		}
		return HomeHolidayWeekOrLongTitle;
	}

	/**
	 * Requests the home channel ad banners for the current substation city.
	 */
	public void loadHomeBanners(final BaseActivity activity,
			final ResultCallback<List<IndexBannerVo>> callback) {

		JSONObject params = new JSONObject();
		try {
			params.put("cityId", AppUtils.getSubStationId(CynerixApplication.getMContext()));
			params.put("channelTypeid", SpaceElementChannel.HOME);
			params.put("type", SpaceElementType.SPACE_TYPE_ADS);
			// The fixed space key selects which ad slot the server returns; each loader sends its
			// own key.
			params.put("space", "52ECF4D4-4B57-47A4-BE91-EE6779619E5B");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/element/GetElementSpace", params,
				new JsonCallback() {

					@Override
					public void callback(JSONObject response) {
						try {
							// The callback runs only on this success path. A non-zero ReturnCode,
							// a JSONException or a network error leaves the caller with no
							// callback.
							if (response.getInt("ReturnCode") == 0) {
								List<IndexBannerVo> ibvolistTemp = new ArrayList<IndexBannerVo>();
								if (response.getJSONObject("Data") != null) {
									JSONArray jsonArray = response
											.getJSONObject("Data").getJSONArray(
													"advertises");
									if (jsonArray == null)
										return;

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray
												.getJSONObject(i);
										IndexBannerVo ibv = new IndexBannerVo(
												jsonObject);
										ibvolistTemp.add(ibv);
									}
								}
								callback.callback(ibvolistTemp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void errorMeg(String errorMessage) {
					}

				});

	}

	/**
	 * 发现频道顶部的横幅（FIND_TRAVELER_HEADER 广告位）。失败或 ReturnCode 非 0 时回调 null，
	 * 页面据此只放一个空的头部。
	 */
	public void loadBannerList(final BaseActivity activity,
			final ResultCallback callback) {
		// Sends no space key; only the channel and type select the banners.
		JSONObject params = new JSONObject();
		try {
			params.put("cityId", AppUtils.getSubStationId(CynerixApplication.getMContext()));
			params.put("channelTypeid", SpaceElementChannel.FIND_TRAVELER_HEADER);
			params.put("type", SpaceElementType.SPACE_TYPE_ADS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/element/GetElementSpace", params,
				new JsonCallback() {

					@Override
					public void callback(JSONObject response) {
						// Stays null unless ReturnCode is 0, so every failure path below reports
						// null.
						List<IndexBannerVo> banners = null;
						try {
							if (response.getInt("ReturnCode") == 0) {
								banners = new ArrayList<IndexBannerVo>();
								// The opt lookups turn a missing Data or advertises into an empty
								// list rather than an exception.
								JSONObject data = response.optJSONObject("Data");
								JSONArray jsonArray = data == null ? null : data.optJSONArray("advertises");
								if (jsonArray != null) {
									for (int i = 0; i < jsonArray.length(); i++) {
										banners.add(new IndexBannerVo(jsonArray.getJSONObject(i)));
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Exactly one callback per reply. If an entry throws midway, the list
						// built so far is sent, e.g. two banners out of three.
						callback.callback(banners);
					}

					@Override
					public void errorMeg(String errorMessage) {
						callback.callback(null);
					}

				});
	}

	/**
	 * 支付频道banner
	 */
	public void loadPaymentBanners(final BaseActivity activity,
			final ResultCallback<List<IndexBannerVo>> callback) {

		JSONObject params = new JSONObject();
		try {
			// The city is fixed at 1 rather than taken from the substation, unlike the home and
			// discovery loaders.
			params.put("cityId", 1);
			params.put("channelTypeid", SpaceElementChannel.PAYMENT);
			params.put("type", SpaceElementType.SPACE_TYPE_ADS);
			params.put("space", "4d506b42-0dcd-4986-8318-44d2be55e6aa");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/element/GetElementSpace", params,
				new JsonCallback() {

					@Override
					public void callback(JSONObject response) {
						try {
							// Reports the list on ReturnCode 0, and null for a non-zero code, a
							// parse failure or a network error.
							if (response.getInt("ReturnCode") == 0) {
								List<IndexBannerVo> ibvolistTemp = new ArrayList<IndexBannerVo>();
								if (response.getJSONObject("Data") != null) {
									JSONArray jsonArray = response
											.getJSONObject("Data").getJSONArray(
													"advertises");
									if (jsonArray == null)
										return;

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray
												.getJSONObject(i);
										IndexBannerVo ibv = new IndexBannerVo(
												jsonObject);
										ibvolistTemp.add(ibv);
									}
								}
								callback.callback(ibvolistTemp);
							} else {
								callback.callback(null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.callback(null);
						}

					}

					@Override
					public void errorMeg(String errorMessage) {
						callback.callback(null);
					}

				});

	}

	/**
	 * 支付频道第二个banner
	 */
	public void loadPaymentBannersSecond(final BaseActivity activity,
			final ResultCallback<List<IndexBannerVo>> callback) {
		// Same request and handling as loadPaymentBanners; only the space key differs.
		JSONObject params = new JSONObject();
		try {
			params.put("cityId", 1);
			params.put("channelTypeid", SpaceElementChannel.PAYMENT);
			params.put("type", SpaceElementType.SPACE_TYPE_ADS);
			params.put("space", "25b3489e-853e-4893-b57b-e46ae57d4c9f");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.volleyHelper.run("/api40/element/GetElementSpace", params,
				new JsonCallback() {

					@Override
					public void callback(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<IndexBannerVo> ibvolistTemp = new ArrayList<IndexBannerVo>();
								if (response.getJSONObject("Data") != null) {
									JSONArray jsonArray = response
											.getJSONObject("Data").getJSONArray(
													"advertises");
									if (jsonArray == null)
										return;

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray
												.getJSONObject(i);
										IndexBannerVo ibv = new IndexBannerVo(
												jsonObject);
										ibvolistTemp.add(ibv);
									}
								}
								callback.callback(ibvolistTemp);
							} else {
								callback.callback(null);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.callback(null);
						}

					}

					@Override
					public void errorMeg(String errorMessage) {
						callback.callback(null);
					}

				});

	}

	public void loadHomeRecommend(final BaseActivity activity,
			final int id, final ResultCallback<List<HomeHolidayWLAndTitle>> callback) {
		// The id only keys the cache entry; it is never sent in the request body.
		String cache = activity.dbCacheHelper.getCache(
				DBCacheType.HOME_RECOMMEND.getCode(), id);
		if (cache != null) {
			try {
				// Cached data is delivered at once, before the network call, so the callback can
				// fire twice: cached first, then fresh.
				callback.callback(parseSpaceElements(new JSONObject(cache)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		JSONObject params = new JSONObject();
		try {
			params.put("cityId", AppUtils.getSubStationId(CynerixApplication.getMContext()));
			params.put("channelTypeid", SpaceElementChannel.HOME);
			params.put("type", SpaceElementType.PRODUCT);
			params.put("space", "AA0DC65F-0F6C-4913-97FB-889AF294CAB8");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posts to GetProductBySpaceGuid, the endpoint whose reply parseSpaceElements reads.
		activity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", params,
				new JsonCallback() {

					@Override
					public void callback(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								List<HomeHolidayWLAndTitle> spaceList = parseSpaceElements(response);
								DBCacheEntry cacheEntry = new DBCacheEntry();
								cacheEntry.setCacheType(DBCacheType.HOME_RECOMMEND
										.getCode());
								cacheEntry.setCacheId(id);
								// The whole raw reply is cached, so the next cache read goes
								// through the same parser as a fresh reply.
								cacheEntry.setContent(response.toString());
								activity.dbCacheHelper.saveCache(cacheEntry);
								// The cache is written before the callback, so it is already
								// updated when the caller sees the fresh data.
								callback.callback(spaceList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void errorMeg(String errorMessage) {
						// A network error reports null even after cached data was delivered, so
						// callers can receive a list and then null.
						callback.callback(null);
					}

				});
	}

	//猜您喜欢的产品
	public void loadRecommendProducts(final BaseActivity activity,
			String memberId, int totalCount,
			final ResultCallback<HomeHolidayWLAndTitle> callback) {
		JSONObject params = new JSONObject();
		try {
			params.put("MemberID", memberId);
			params.put("TotalCount", totalCount);
			// Uses a new VolleyHelper built from the activity instead of the activity's shared
			// volleyHelper.
			VolleyHelper volleyHelper = new VolleyHelper(activity);
			volleyHelper.run("/api40/element/GetRecomendProductList", params,
					new JsonCallback() {

						@Override
						public void callback(JSONObject response) throws JSONException {
							JSONObject jsonobject = response;

							if (jsonobject != null) {
								if (jsonobject.getInt("ReturnCode") == 0) {
									HomeHolidayWLAndTitle module = parseRecommendProducts(response);
									callback.callback(module);
								} else {
									callback.callback(null);
								}
							} else {
								callback.callback(null);
							}
						}

						@Override
						public void errorMeg(String errorMessage) {
							callback.callback(null);
						}

					});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
