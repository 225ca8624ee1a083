/*
 * Drives the tax-refund flow: a banner lookup, order list, detail and cancel, access-token fetch,
 * order submission and picture upload. Every method makes a fresh VolleyHelper from the given
 * activity, posts a JSON body and reads ReturnCode from the reply. Code 0 turns Data into a model
 * or string for the success callback. Apart from the banner lookup, a refusal or null reply sends
 * null to the error callback, and transport errors forward their message. The class holds no
 * fields, so each call stands alone.
 */
package com.cynerix.android.controller.imp.drawback;

import android.text.TextUtils;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.callback.IDrawbackControllerCallback;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.model.drawback.DrawbackOrderListVo;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitCallBackVo;
import com.cynerix.android.model.drawback.DrawbackOrderSubmitVo;
import com.cynerix.android.model.drawback.DrawbackUploadPicItemVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawbackControllerImp {
	/**
	 * Loads banner adverts from the element-space endpoint, using the FIND_TRAVELER_HEADER channel
	 * and a fixed space id. A nonzero ReturnCode ends with no callback of either kind.
	 */
	public void getDrawbackBannerList(final BaseActivity activity,
			final IControllerCallback<List<IndexBannerVo>> iControllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {

		try {
			JSONObject param = new JSONObject();
			param.put("cityId", CommonTool.getSubStationID(activity));
			param.put("channelTypeid", SpaceElementChannel.FIND_TRAVELER_HEADER);
			param.put("type", SpaceElementType.SPACE_TYPE_ADS);
			param.put("space", "4029ab9c-33c1-4a37-b0f4-9821a21476ab");
			// A new helper is made per call from the activity passed in, not kept in a field.
			VolleyHelper volleyHelper = new VolleyHelper((activity));
			volleyHelper.run("/api40/element/GetElementSpace", param,
					new IVolleyCallback() {
						@Override
						public void callback(JSONObject response)
								throws JSONException {

							// getInt throws when ReturnCode is missing, and that JSONException
							// leaves callback for VolleyHelper to handle. Only code 0 produces a
							// result.
							if (response.getInt("ReturnCode") == 0) {
								List<IndexBannerVo> bannerModelList = new ArrayList<IndexBannerVo>();
								if (response.getJSONObject("Data") != null) {
									JSONObject jsObj = response.optJSONObject("Data");
									JSONArray jsArr = jsObj
											.optJSONArray("advertises");
									// no advert list: no callback at all
									if (jsArr == null) {
										return;
									}
									// Each advert object becomes one IndexBannerVo in server
									// order; for example, three entries give a three-item list,
									// and an empty array gives an empty list.
									for (int i = 0; i < jsArr.length(); i++) {
										JSONObject jsObject = jsArr
												.getJSONObject(i);
										IndexBannerVo bannerModel = new IndexBannerVo(
												jsObject);
										bannerModelList.add(bannerModel);
									}
								}
								iControllerCallback.callback(bannerModelList);
							}
						}

						@Override
						public void errorMeg(String meg) {
							controllerErrorCallback.callback(meg);
						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取退税订单列表
	 * 
	 * @param activity
	 * @param outerUser
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getDrawbackOrderList(final BaseActivity activity, String outerUser, int pageNo, int pageSize,
			final IControllerCallback<DrawbackOrderListVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		try {
			JSONObject param = new JSONObject();
			param.put("outeruser", outerUser);
			// pageno and pagesize go out under lowercase keys as given, with no range check here.
			param.put("pageno", pageNo);
			param.put("pagesize", pageSize);
			VolleyHelper volleyHelper = new VolleyHelper(activity);
			volleyHelper.run("/api40/RefundTax/GetOrderList", param, new IVolleyCallback() {
				@Override
				public void callback(JSONObject response) {
					// Parse errors report null to the error callback, as a server refusal does.
					try {
						// The empty VO is only a placeholder: it is replaced before any callback
						// and is never delivered.
						DrawbackOrderListVo vo = new DrawbackOrderListVo();
						if (response != null) {
							if (response.getInt("ReturnCode") == 0) {
								// getJSONObject throws if Data is missing or not an object, which
								// lands in the catch below.
								JSONObject jsonObject = response.getJSONObject("Data");
								vo = new DrawbackOrderListVo(jsonObject);
								controllerCallback.callback(vo);
							} else {
								controllerErrorCallback.callback(null);
							}
						} else {
							controllerErrorCallback.callback(null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						controllerErrorCallback.callback(null);
					}
				}

				@Override
				public void errorMeg(String meg) {
					// Only this path can carry a message; every other failure in this method
					// reports null.
					controllerErrorCallback.callback(meg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取退税订单详情
	 * 
	 * @param activity
	 * @param orderNo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getDrawbackOrderDetail(final BaseActivity activity, String orderNo,
			final IControllerCallback<DrawbackOrderItemVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		try {
			JSONObject param = new JSONObject();
			// Only the order number is sent. The reply is handled as in the order list but parsed
			// into a DrawbackOrderItemVo.
			param.put("orderno", orderNo);
			VolleyHelper volleyHelper = new VolleyHelper(activity);
			volleyHelper.run("/api40/RefundTax/GetOrderDetail", param, new IVolleyCallback() {
				@Override
				public void callback(JSONObject response) {
					try {
						DrawbackOrderItemVo vo = new DrawbackOrderItemVo();
						if (response != null) {
							if (response.getInt("ReturnCode") == 0) {
								JSONObject jsonObject = response.getJSONObject("Data");
								vo = new DrawbackOrderItemVo(jsonObject);
								controllerCallback.callback(vo);
							} else {
								controllerErrorCallback.callback(null);
							}
						} else {
							controllerErrorCallback.callback(null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						controllerErrorCallback.callback(null);
					}
				}

				@Override
				public void errorMeg(String meg) {
					controllerErrorCallback.callback(meg);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 撤销退税订单
	 * 
	 * @param activity
	 * @param orderNo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getDrawbackOrderCancel(final BaseActivity activity, String orderNo,
			final IControllerCallback<DrawbackOrderItemVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		try {
			JSONObject param = new JSONObject();
			// Cancelling uses the same body and reply handling as the detail call, so success
			// delivers the order as a DrawbackOrderItemVo built from Data.
			param.put("orderno", orderNo);
			VolleyHelper volleyHelper = new VolleyHelper(activity);
			volleyHelper.run("/api40/RefundTax/GetOrderCancel", param, new IVolleyCallback() {
				@Override
				public void callback(JSONObject response) {
					try {
						DrawbackOrderItemVo vo = new DrawbackOrderItemVo();
						if (response != null) {
							if (response.getInt("ReturnCode") == 0) {
								JSONObject jsonObject = response.getJSONObject("Data");
								vo = new DrawbackOrderItemVo(jsonObject);
								controllerCallback.callback(vo);
							} else {
								controllerErrorCallback.callback(null);
							}
						} else {
							controllerErrorCallback.callback(null);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						controllerErrorCallback.callback(null);
					}
				}

				@Override
				public void errorMeg(String meg) {
					controllerErrorCallback.callback(meg);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交退税订单
	 * 
	 * @param activity
	 * @param vo
	 * @param iControllerCallback
	 * @param controllerErrorCallback
	 */
	public void drawBackOrderSubmit(final BaseActivity activity, DrawbackOrderSubmitVo vo,
			final IControllerCallback<DrawbackOrderSubmitCallBackVo> iControllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {

		try {
			// Copies the submit VO field by field into snake_case keys; the m1, m2 and m3 values
			// go out as given.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("access_token", vo.getAccessToken());
			jsonObject.put("name", vo.getUserName());
			jsonObject.put("mobile", vo.getMobileNo());
			jsonObject.put("bank_card", vo.getBankCardNo());
			jsonObject.put("bank_name", vo.getBankName());
			jsonObject.put("m1", vo.getM1());
			jsonObject.put("m2", vo.getM2());
			jsonObject.put("m3", vo.getM3());
			jsonObject.put("outer_user", vo.getOuterUser());

			VolleyHelper volleyHelper = new VolleyHelper(activity);
			volleyHelper.run("/api40/RefundTax/RefundTaxSubmit", jsonObject, new IVolleyCallback() {
				@Override
				public void callback(JSONObject response) throws JSONException {
					// Unlike the order calls, parse failures are not caught here: a missing
					// ReturnCode or Data is thrown out of callback to VolleyHelper.
					if (response != null) {
						if (response.getInt("ReturnCode") == 0) {
							JSONObject resultObject = response.getJSONObject("Data");
							DrawbackOrderSubmitCallBackVo vo = new DrawbackOrderSubmitCallBackVo(resultObject);
							iControllerCallback.callback(vo);
						} else {
							controllerErrorCallback.callback(null);
						}
					} else {
						controllerErrorCallback.callback(null);
					}
				}

				@Override
				public void errorMeg(String meg) {
					controllerErrorCallback.callback(meg);
				}
			});

		} catch (JSONException e) {
		}

	}

	/**
	 * Posts with a null body and hands the Data field to the success callback as a string.
	 * optString yields an empty string if Data is absent, so success can carry "".
	 */
	public void getDrawBackAccessToken(final BaseActivity activity,
			final IControllerCallback<String> iControllerCallback, final IControllerCallback<String> controllerErrorCallback) {
		VolleyHelper volleyHelper = new VolleyHelper((activity));
		volleyHelper.run("/api40/RefundTax/GetAccessToken", null, new IVolleyCallback() {
			@Override
			public void callback(JSONObject response) throws JSONException {
				if (response != null) {
					if (response.getInt("ReturnCode") == 0) {
						iControllerCallback.callback(response.optString("Data"));
					} else {
						controllerErrorCallback.callback(null);
					}
				} else {
					controllerErrorCallback.callback(null);
				}
			}

			@Override
			public void errorMeg(String meg) {
				controllerErrorCallback.callback(meg);
			}
		});

	}

	/**
	 * 提交退税所上传的图片
	 * 
	 * @param activity
	 * @param iControllerCallback
	 * @param controllerErrorCallback
	 * @param picList
	 */
	public void uploadDrawBackPic(final BaseActivity activity, final int tag,
                                  List<DrawbackUploadPicItemVo> picList,
                                  final IDrawbackControllerCallback<String> iControllerCallback,
                                  final IControllerCallback<String> controllerErrorCallback) {

		try {
			JSONArray picListArray = new JSONArray();
			JSONObject picListObject = new JSONObject();
			// Each picture becomes one object holding a fixed picType, its name and its stream. A
			// null or empty list sends a body with no picList key at all.
			if (picList != null && picList.size() > 0) {
				for (int i = 0; i < picList.size(); i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("picType", "BaseDataOperation");
					jsonObject.put("picName", picList.get(i).getPicName());
					jsonObject.put("fileStream", picList.get(i).getPicStream());
					picListArray.put(jsonObject);
				}
				picListObject.put("picList", picListArray);
			}
			VolleyHelper volleyHelper = new VolleyHelper(activity);
			// The pictures go to the shared image endpoint, not a RefundTax path.
			volleyHelper.run("/api40/Image/AddPicList", picListObject, new IVolleyCallback() {
				@Override
				public void callback(JSONObject response) throws JSONException {
					if (response != null) {
						if (response.getInt("ReturnCode") == 0) {
							JSONArray resultArray = response.optJSONArray("Data");
							// Joins the returned entries with commas; for example, ["a", "b", "c"]
							// becomes a,b,c. A missing or empty Data array leaves the buffer
							// empty.
							StringBuffer resultPic = new StringBuffer("");
							if (resultArray != null && resultArray.length() > 0) {
								int arrayLenght = resultArray.length();
								for (int i = 0; i < arrayLenght; i++) {
									String picStr = resultArray.optString(i);
									if (i == 0) {
										resultPic.append(picStr);
									} else
										resultPic.append("," + picStr);
								}
							}
							// An empty join reports null instead of "". tag is echoed in both
							// cases so the caller can match the result to the upload that started
							// it.
							if (!TextUtils.isEmpty(resultPic)) {
								iControllerCallback.callback(resultPic.toString(), tag);
							} else {
								iControllerCallback.callback(null, tag);
							}
						} else {
							// A refusal goes to the error callback without the tag.
							controllerErrorCallback.callback(null);
						}
					} else {
						controllerErrorCallback.callback(null);
					}
				}

				@Override
				public void errorMeg(String meg) {
					controllerErrorCallback.callback(meg);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
