/*
 * Builds request bodies for the home, discovery and payment content endpoints, sends them through
 * a Volley helper, and turns the JSON replies into banner or product model lists for an
 * IControllerCallback. The three banner methods differ only in the city id, channel and space GUID
 * they post, and in whether failures reach the caller as null. getRecommendList first replays the
 * reply cached for the given AppSiteId, then fetches fresh data and saves it, so its callback can
 * fire twice. Both product parsers copy the same field set from each product object, mapping JSON
 * null or absent text keys to empty strings.
 */
package com.cynerix.android.controller.imp.home;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.dao.imp.dbcache.DBCacheVo;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds no fields of its own; each request method builds its own body and anonymous callback, so
 * one instance can serve overlapping requests.
 */
public class HomeControllerImp extends BaseControllerImp {
    public HomeControllerImp(Context mContext) {
        super(mContext);
    }

    /**
     * 获取广告列表
     */
    public void getBannerList(BaseActivity at, final IControllerCallback<List<IndexBannerVo>> controllerCallback) {
        // The body names the city from CommonTool's sub-station id, the HOME channel, the ad
        // element type and a fixed space GUID; the other two banner methods post to the same
        // endpoint and change only these four values.
        JSONObject parmObject = new JSONObject();
        try {
            parmObject.put("cityId", CommonTool.getSubStationID(CynerixApplication.getMContext()));
            parmObject.put("channelTypeid", SpaceElementChannel.HOME);
            parmObject.put("type", SpaceElementType.SPACE_TYPE_ADS);
            parmObject.put("space", "52ECF4D4-4B57-47A4-BE91-EE6779619E5B");
        } catch (JSONException e) {
            // If a put fails, the exception is only logged and the request is still sent with
            // whatever keys were set before it.
            e.printStackTrace();
        }
        at.volleyHelper.run("/api40/element/GetElementSpace", parmObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject result) {
                try {
                    // A non-zero ReturnCode ends the callback without calling controllerCallback,
                    // whereas the other two banner methods pass null in this case.
                    if (result.getInt("ReturnCode")!=0) {
                        return;
                    }
                    // An empty advertises array still reaches the caller as an empty list, not
                    // null.
                    List<IndexBannerVo> list = new ArrayList<IndexBannerVo>();
                    if (result.getJSONObject("Data")!=null) {
                        JSONArray islandArray ;
                        JSONObject tempJsonObject;
                        islandArray = result.getJSONObject("Data").getJSONArray("advertises");
                        if (islandArray == null) {
                            return;
                        }
                        for (int i = 0; i < islandArray.length(); i++) {
                            tempJsonObject = islandArray.getJSONObject(i);
                            // Each element goes whole to the IndexBannerVo constructor as a
                            // JSONObject, and list order follows the server's array order.
                            list.add(new IndexBannerVo(tempJsonObject));
                        }
                    }
                    controllerCallback.callback(list);
                } catch (JSONException e) {
                    // A parse error is only logged here, and the caller gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String errorCode) {

            }
        });
    }


    /**
     * 获取发现频道广告列表
     */
    public void getFindChannelBannerList(BaseActivity at, final IControllerCallback<List<IndexBannerVo>> controllerCallback) {
        // Unlike getBannerList, the city id is fixed at 1 instead of read from CommonTool, and the
        // channel is PAYMENT with its own space GUID.
        JSONObject parmObject = new JSONObject();
        try {
            parmObject.put("cityId", 1);
            parmObject.put("channelTypeid", SpaceElementChannel.PAYMENT);
            parmObject.put("type", SpaceElementType.SPACE_TYPE_ADS);
            parmObject.put("space", "4d506b42-0dcd-4986-8318-44d2be55e6aa");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        at.volleyHelper.run("/api40/element/GetElementSpace", parmObject, new IVolleyCallback() {

            @Override
            public void callback(JSONObject result) {
                try {
                    // A non-zero ReturnCode, a JSON parse error and errorMeg each reach the caller
                    // as null, so callers must check for null before using the list.
                    if (result.getInt("ReturnCode")!=0) {
                        controllerCallback.callback(null);
                        return;
                    }
                    List<IndexBannerVo> list = new ArrayList<IndexBannerVo>();
                    if (result.getJSONObject("Data")!=null) {
                        JSONArray islandArray ;
                        JSONObject tempJsonObject;
                        // If "advertises" is missing or is not an array, getJSONArray throws. That
                        // goes to the catch, which calls back with null.
                        islandArray = result.getJSONObject("Data").getJSONArray("advertises");
                        if (islandArray == null) {
                            return;
                        }
                        for (int i = 0; i < islandArray.length(); i++) {
                            tempJsonObject = islandArray.getJSONObject(i);
                            list.add(new IndexBannerVo(tempJsonObject));
                        }
                    }
                    controllerCallback.callback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    controllerCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String s) { controllerCallback.callback(null); }
        });
    }


    /**
     * 获取支付页广告列表
     */
    public void getPaymentBannerList(BaseActivity at, final IControllerCallback<List<IndexBannerVo>> controllerCallback) {
        // Same request as getFindChannelBannerList, including city 1 and the PAYMENT channel; only
        // the space GUID differs, so a different ad space is asked for.
        JSONObject parmObject = new JSONObject();
        try {
            parmObject.put("cityId", 1);
            parmObject.put("channelTypeid", SpaceElementChannel.PAYMENT);
            parmObject.put("type", SpaceElementType.SPACE_TYPE_ADS);
            parmObject.put("space", "25b3489e-853e-4893-b57b-e46ae57d4c9f");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        at.volleyHelper.run("/api40/element/GetElementSpace", parmObject, new IVolleyCallback() {

            @Override
            public void callback(JSONObject result) {
                try {
                    if (result.getInt("ReturnCode")!=0) {
                        controllerCallback.callback(null);
                        return;
                    }
                    List<IndexBannerVo> list = new ArrayList<IndexBannerVo>();
                    if (result.getJSONObject("Data")!=null) {
                        JSONArray islandArray ;
                        JSONObject tempJsonObject;
                        islandArray = result.getJSONObject("Data").getJSONArray("advertises");
                        if (islandArray == null) {
                            return;
                        }
                        for (int i = 0; i < islandArray.length(); i++) {
                            tempJsonObject = islandArray.getJSONObject(i);
                            list.add(new IndexBannerVo(tempJsonObject));
                        }
                    }
                    // An empty list means the reply succeeded but the space held no ads; null
                    // means the request or its parsing failed.
                    controllerCallback.callback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    controllerCallback.callback(null);
                }
            }

            @Override
            public void errorMeg(String s) { controllerCallback.callback(null); }
        });
    }


    /**
     * 获取推荐列表
     */
    public void getRecommendList(final BaseActivity activity, final int AppSiteId,
                                    final IControllerCallback<List<HomeHolidayWLAndTitle>> controllerCallback) {
        // 读取缓存数据
        String result = activity.dbCacheHelper.queryByCacheSubType(DBCacheType.HOME_RECOMMEND.value(), AppSiteId);
        // Cached data is delivered before the network request is even sent; when the fresh reply
        // succeeds, controllerCallback runs a second time, so callers must accept two calls, for
        // example by replacing rather than appending the shown list.
        if (result != null) {
            try {
                // The cache holds the full raw reply text, so it is reparsed with the same
                // getProductList used for fresh replies; unreadable cached text is only logged and
                // the network request still goes ahead.
                controllerCallback.callback(getProductList(new JSONObject(result)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Uses the same CommonTool city id and HOME channel as getBannerList, but asks for PRODUCT
        // elements from a different endpoint and space GUID.
        JSONObject parmObject = new JSONObject();
        try {
            parmObject.put("cityId", CommonTool.getSubStationID(CynerixApplication.getMContext()));
            parmObject.put("channelTypeid", SpaceElementChannel.HOME);
            parmObject.put("type", SpaceElementType.PRODUCT);
            parmObject.put("space", "AA0DC65F-0F6C-4913-97FB-889AF294CAB8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.volleyHelper.run("/api40/element/GetProductBySpaceGuid", parmObject, new IVolleyCallback() {
            @Override
            public void callback(JSONObject result) {
                try {
                    // A non-zero ReturnCode neither writes the cache nor calls back, so a caller
                    // that already got cached data keeps it.
                    if (result.getInt("ReturnCode")!=0) {
                        return;
                    }
                    List<HomeHolidayWLAndTitle> list = getProductList(result);
                    // The whole reply text, not the parsed list, is saved under HOME_RECOMMEND
                    // with AppSiteId as sub-type, the same key pair queried at the start of this
                    // method.
                    DBCacheVo dbCacheVo = new DBCacheVo();
                    dbCacheVo.setCacheType(DBCacheType.HOME_RECOMMEND.value());
                    dbCacheVo.setCacheSubType(AppSiteId);
                    dbCacheVo.setJsonResult(result.toString());
                    activity.dbCacheHelper.save(dbCacheVo);
                    // The cache is saved before the callback, so an exception thrown by the
                    // caller's callback does not lose the new data.
                    controllerCallback.callback(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String s) {
                // errorMeg sends null even when cached data was already delivered, so the caller
                // may see a list first and null afterwards.
                controllerCallback.callback(null);
            }
        });
    }


    /**
     * Static wrapper around the private getProductList; it takes a controller only because the
     * parser is an instance method, and adds no behaviour.
     */
    public static List<HomeHolidayWLAndTitle> parseProductList(HomeControllerImp controller, JSONObject result) {

        return controller.getProductList(result);
    }

    /**
     * Returns one HomeHolidayWLAndTitle per entry of Data.listappElementSpace, titled by spaceName
     * and holding that entry's products in server order. Any exception is caught and the sections
     * finished so far are returned: if the third section lacks its products array, the result
     * holds the first two, since a section is added only after all its products parse.
     */
    private List<HomeHolidayWLAndTitle> getProductList(JSONObject result) {

        List<HomeHolidayWLAndTitle> list = new ArrayList<>();
        try {
            // If Data is missing, getJSONObject throws and the catch below returns the still-empty
            // list.
            if (result.getJSONObject("Data") == null) {
                return list;
            }
            JSONArray productJsonArray ;
            JSONObject tempJsonObject;
            JSONArray product;
            JSONObject product0;
            HomeHolidayWeekOrLong productVo;
            productJsonArray = result.getJSONObject("Data").getJSONArray("listappElementSpace");
            if (productJsonArray == null) {
                return null;
            }
            for (int i = 0; i < productJsonArray.length(); i++) {
                tempJsonObject = productJsonArray.getJSONObject(i);
                HomeHolidayWLAndTitle homeHolidayWLAndTitle = new HomeHolidayWLAndTitle();
                // spaceName is required: getString throws when it is absent, which ends parsing at
                // this section.
                homeHolidayWLAndTitle.setTitle(tempJsonObject.getString("spaceName")); //标题

                ArrayList<HomeHolidayWeekOrLong> productHomeList = new ArrayList<HomeHolidayWeekOrLong>();

                // products is required in the same way, while the opt calls below never throw, so
                // missing numbers become 0.
                product = tempJsonObject.getJSONArray("products");
                for (int j = 0; j < product.length(); j++) {
                    productVo = new HomeHolidayWeekOrLong();
                    product0 = product.getJSONObject(j);

                    // The same productPrice feeds both price setters, so the two prices are always
                    // equal for items from this parser.
                    productVo.setOnLinePayPrice(product0.optInt("productPrice"));// 价格
                    productVo.setMultipleShopPrice(product0.optInt("productPrice"));// 价格
                    productVo.setProductName(product0.isNull("productName") ? "" : product0.optString("productName"));
                    // productSubName fills three setters: the ERP product name, the introduce text
                    // and the ERP sub name.
                    productVo.setERPProductName(product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                    productVo.setLabelList(product0.isNull("featuresLabel") ? "" : product0.optString("featuresLabel"));
                    productVo.setIntroduce(product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                    // productType is stored twice: converted by CommonTool here, and raw as a
                    // string in ProductOriginalType.
                    productVo.setProductType(CommonTool.ConvertProductType(product0.optInt("productType")));
                    productVo.setID(product0.optInt("productID"));
                    // picUrl fills the small, big and plain picture URLs alike.
                    productVo.setPicSmallURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));
                    productVo.setSortNumber(
                            product0.optInt("sortNo"));
                    // The numeric productID is also stored as a string; a missing id gives "0"
                    // here and 0 in setID.
                    productVo.setERPProductID(
                            product0.optInt("productID")+"");
                    productVo.setStartLevel(product0.optInt("starLevel"));

                    productVo.setPicBigURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));
                    productVo.setPicURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));

                    productVo.setERPProductSubName(
                            product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                    // A null or absent productSubType becomes "" rather than "0", so callers can
                    // tell absent from zero.
                    productVo.setProductSubType(product0.isNull("productSubType") ? "" : product0.optInt("productSubType") + "");
                    productVo.setProductOriginalType(product0.optInt("productType")+"");
                    // ProductCornerMarkId and ProductUrlAndroid start with a capital letter,
                    // unlike the other keys; JSON keys are case-sensitive, so they must match the
                    // server exactly.
                    productVo.setProductCornerMarkId(product0.isNull("ProductCornerMarkId") ? 0 : product0.optInt("ProductCornerMarkId"));
                    productVo.setProductUrl(product0.isNull("productUrl") ? "" : product0.optString("productUrl"));
                    productVo.setProductUrlAndroid(product0.isNull("ProductUrlAndroid") ? "" : product0.optString("ProductUrlAndroid"));
                    productVo.setDateLabel(product0.isNull("dateLabel") ? "" : product0.optString("dateLabel"));
                    productVo.setFeaturesLabel(product0.isNull("featuresLabel") ? "" : product0.optString("featuresLabel"));
                    productVo.setInterFlag(product0.isNull("interFlag") ? 0 : product0.optInt("interFlag"));
                    productVo.setBeginCityId(product0.isNull("beginCityId") ? 0 : product0.optInt("beginCityId"));
                    productVo.setBeginCityName(product0.isNull("beginCityName") ? "" : product0.optString("beginCityName"));

                    productHomeList.add(productVo);
                }
                homeHolidayWLAndTitle.setProduct(productHomeList);
                list.add(homeHolidayWLAndTitle);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Posts MemberID and TotalCount to the recommendation endpoint with a VolleyHelper created for
     * this call instead of activity.volleyHelper, and hands the single parsed group, or null, to
     * iControllerCallback.
     */
    public void getRecommendProductList(BaseActivity activity, String memberId, int TotalCount, final IControllerCallback<HomeHolidayWLAndTitle> iControllerCallback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("TotalCount", TotalCount);
            new VolleyHelper(activity).run("/api40/element/GetRecomendProductList", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject result) throws JSONException {
                    // A null result or non-zero ReturnCode gives null; a successful reply always
                    // gives a non-null group, even when its product list is empty.
                    if (result != null &&  result.getInt("ReturnCode")==0) {
                        HomeHolidayWLAndTitle homeHolidayWLAndTitle = parseRecommendProduct(HomeControllerImp.this,  result);
                        iControllerCallback.callback(homeHolidayWLAndTitle);
                    } else {
                        iControllerCallback.callback(null);
                    }
                }

                @Override
                public void errorMeg(String s) {
                    iControllerCallback.callback(null);
                }

            });
        } catch (JSONException e) {
            // If a put throws, run is never reached, so no request is sent and iControllerCallback
            // is never called.
            e.printStackTrace();
        }
    }


    /**
     * Static wrapper over the private parser below, used by the request callback above.
     */
    public static HomeHolidayWLAndTitle parseRecommendProduct(HomeControllerImp controller, JSONObject result) {
        return controller.getRecommendProductList(result);
    }


    /**
     * Unlike getProductList, Data here is the product array itself, and the result is one group
     * with a fixed title rather than a list of titled sections. On any exception the group is
     * returned as far as it got: a missing Data gives an empty group, and a failure inside the
     * loop gives the title but no product list, because setProduct runs only after the loop.
     */
    private HomeHolidayWLAndTitle getRecommendProductList(JSONObject result) {
        HomeHolidayWLAndTitle homeHolidayWLAndTitle = new HomeHolidayWLAndTitle();
        try {
            if (result.getJSONArray("Data") == null) {
                return homeHolidayWLAndTitle;
            }
            JSONArray productJsonArray ;
            JSONObject product0;
            HomeHolidayWeekOrLong productVo;
            productJsonArray = result.getJSONArray("Data");

            homeHolidayWLAndTitle.setTitle("猜您喜欢");

            ArrayList<HomeHolidayWeekOrLong> productHomeList = new ArrayList<HomeHolidayWeekOrLong>();
            for (int j = 0; j < productJsonArray.length(); j++) {
                productVo = new HomeHolidayWeekOrLong();
                // optJSONObject returns null for a non-object element, so the next call throws and
                // the catch drops every product.
                product0 = productJsonArray.optJSONObject(j);

                productVo.setOnLinePayPrice(product0.optInt("productPrice"));// 价格
                productVo.setMultipleShopPrice(product0.optInt("productPrice"));// 价格
                productVo.setProductName(product0.isNull("productName") ? "" : product0.optString("productName"));
                productVo.setERPProductName(product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                productVo.setLabelList(product0.isNull("featuresLabel") ? "" : product0.optString("featuresLabel"));
                productVo.setIntroduce(product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                productVo.setProductType(CommonTool.ConvertProductType(product0.optInt("productType")));
                productVo.setID(product0.optInt("productID"));
                productVo.setPicSmallURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));
                productVo.setSortNumber(
                        product0.optInt("sortNo"));
                productVo.setERPProductID(
                        product0.optInt("productID")+"");
                productVo.setStartLevel(product0.optInt("starLevel"));
                productVo.setPicBigURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));
                productVo.setPicURL(product0.isNull("picUrl") ? "" : product0.optString("picUrl"));
                productVo.setERPProductSubName(
                        product0.isNull("productSubName") ? "" : product0.optString("productSubName"));
                productVo.setProductSubType(product0.isNull("productSubType") ? "" : product0.optInt("productSubType") + "");
                productVo.setProductOriginalType(product0.optInt("productType")+"");
                productVo.setProductCornerMarkId(product0.isNull("ProductCornerMarkId") ? 0 : product0.optInt("ProductCornerMarkId"));
                // This copy sets no ProductUrlAndroid, unlike getProductList, so that field keeps
                // its default for recommended items.
                productVo.setProductUrl(product0.isNull("productUrl") ? "" : product0.optString("productUrl"));
                productVo.setDateLabel(product0.isNull("dateLabel") ? "" : product0.optString("dateLabel"));
                productVo.setFeaturesLabel(product0.isNull("featuresLabel") ? "" : product0.optString("featuresLabel"));
                productVo.setInterFlag(product0.isNull("interFlag") ? 0 : product0.optInt("interFlag"));
                productVo.setBeginCityId(product0.isNull("beginCityId") ? 0 : product0.optInt("beginCityId"));
                productVo.setBeginCityName(product0.isNull("beginCityName") ? "" : product0.optString("beginCityName"));

                productHomeList.add(productVo);
            }
            homeHolidayWLAndTitle.setProduct(productHomeList);
            return homeHolidayWLAndTitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeHolidayWLAndTitle;
    }

}
