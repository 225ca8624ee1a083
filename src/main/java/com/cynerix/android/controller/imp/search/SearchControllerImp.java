/*
 * Fetches search-page content from the GetElementSpace endpoint and passes the parsed reply to a
 * callback the caller supplies. getHomeSearchActivity and getHotSearch build the same body, with
 * the keyword type and home channel, and differ only in the space identifier and the view object
 * built from the reply. getHotelHotSearch posts a body the caller supplies. The three nested
 * callback classes share one pattern: each checks ReturnCode, maps the whole reply with Gson and
 * sends either the parsed object or a message to one of two callbacks.
 */
package com.cynerix.android.controller.imp.search;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.model.search.NationDestRecommVo;
import com.cynerix.android.model.search.NewHotSearchDataVo;
import com.cynerix.android.model.search.RankRecommDataVo;
import com.cynerix.android.model.search.SearchLabelsWithCityVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchControllerImp {

    public void getHomeSearchActivity(final BaseActivity baseActivity, int cityId,
                                      final IControllerCallback<HotSearchDataVo> controllerCallback) {
        // A city id of 0 is replaced by 1 before the body is built, and any other value, negative
        // included, is sent unchanged. For example, cityId 0 sends "cityId":1 and cityId 5 sends
        // 5.
        if (cityId == 0) {
            cityId = 1;
        }

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("cityId", cityId);
            paramsJson.put("type", SpaceElementType.KEY_WORD.value());
            paramsJson.put("channelTypeid", SpaceElementChannel.HOME.value());
            // This space identifier is the only body field that differs from the one getHotSearch
            // sends.
            paramsJson.put("space", "d3d0aa3a-6035-4c3f-abeb-270a7e7494e6");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/element/GetElementSpace", paramsJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {
                String jsonStr = jsonObj.toString();

                try {
                    // The reply is reparsed into a fresh JSONObject before HotSearchDataVo reads
                    // it. A JSONException only prints a trace, and errorMeg is empty, so the
                    // caller hears nothing on any failure.
                    JSONObject json = new JSONObject(jsonStr);

                    HotSearchDataVo hotSearchDataVo = new HotSearchDataVo( json );

                    controllerCallback.callback(hotSearchDataVo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String msg) {
            }
        });
    }

    public void getHotSearch(final BaseActivity baseActivity, int cityId,
                             final IControllerCallback<NewHotSearchDataVo> controllerCallback) {
        // Follows the same city id rule as getHomeSearchActivity.
        if (cityId == 0) {
            cityId = 1;
        }

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("cityId", cityId);
            paramsJson.put("type", SpaceElementType.KEY_WORD.value());
            paramsJson.put("channelTypeid", SpaceElementChannel.HOME.value());
            paramsJson.put("space", "f9441e6b-3c32-4736-b1df-860a5a1647fd");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/element/GetElementSpace", paramsJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {
                String jsonStr = jsonObj.toString();

                try {
                    JSONObject json = new JSONObject(jsonStr);

                    // The reply becomes a NewHotSearchDataVo here rather than the HotSearchDataVo
                    // built by the home and hotel methods.
                    NewHotSearchDataVo newHotSearchDataVo = new NewHotSearchDataVo( json );

                    controllerCallback.callback(newHotSearchDataVo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String msg) {
            }
        });
    }

    /**
     * Adds no keys and no city default of its own, so the caller builds the whole body. The reply
     * is parsed into the same HotSearchDataVo as in getHomeSearchActivity.
     */
    public void getHotelHotSearch( final BaseActivity baseActivity,
                                   final JSONObject paramsJson,
                                   final IControllerCallback<HotSearchDataVo> controllerCallback) {


        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/element/GetElementSpace", paramsJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {
                String jsonStr = jsonObj.toString();

                try {
                    JSONObject json = new JSONObject(jsonStr);

                    HotSearchDataVo hotSearchDataVo = new HotSearchDataVo( json );

                    controllerCallback.callback(hotSearchDataVo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String msg) {
            }
        });
    }

    /**
     * Sends each reply to either callback or errorCallback. Both fields are raw
     * IControllerCallback, so the success side receives a NationDestRecommVo and the error side a
     * String without compile-time type checks.
     */
    static class NationDestRecommCallback implements IVolleyCallback {
        IControllerCallback callback;
        IControllerCallback errorCallback;

        NationDestRecommCallback(IControllerCallback callback, IControllerCallback errorCallback) {
            this.callback = callback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void errorMeg(String msg) {
            // The network message is discarded and replaced with the same fixed text used for a
            // null reply or null data.
            this.errorCallback.callback("接口数据为空");
        }

        @Override
        public void callback(JSONObject jsonObj) throws JSONException {
            // Outcomes in order are as follows. A null reply gives the fixed text. ReturnCode 0
            // with non-null data calls the success callback, and ReturnCode 0 with null data gives
            // the fixed text. Any other ReturnCode gives Message, or the fixed text when Message
            // is absent. A missing ReturnCode makes getInt throw a JSONException, which leaves
            // this method without calling either callback.
            if (jsonObj != null) {
                // A non-zero ReturnCode reports the server message through the error callback.
                if (jsonObj.getInt("ReturnCode") == 0) {
                    // Gson maps the whole reply text rather than a single nested field, and
                    // getData then picks the payload out of that object.
                    NationDestRecommVo nationDestRecommVo = new Gson().fromJson(jsonObj.toString(), NationDestRecommVo.class);
                    if (nationDestRecommVo.getData() != null) {
                        this.callback.callback(nationDestRecommVo);
                    } else {
                        this.errorCallback.callback("接口数据为空");
                    }
                } else {
                    this.errorCallback.callback(jsonObj.optString("Message", "接口数据为空"));
                }
                // Returning here stops the null-reply fallback below from also calling
                // errorCallback.
                return;
            }
            this.errorCallback.callback("接口数据为空");
        }
    }

    /**
     * Routes replies exactly as NationDestRecommCallback does, but maps the reply to
     * RankRecommDataVo.
     */
    static class RankRecommDataCallback implements IVolleyCallback {
        IControllerCallback callback;
        IControllerCallback errorCallback;

        RankRecommDataCallback(IControllerCallback callback, IControllerCallback errorCallback) {
            this.callback = callback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void errorMeg(String msg) {
            this.errorCallback.callback("接口数据为空");
        }

        @Override
        public void callback(JSONObject jsonObj) throws JSONException {
            if (jsonObj != null) {
                // A non-zero ReturnCode reports the server message through the error callback.
                if (jsonObj.getInt("ReturnCode") == 0) {
                    RankRecommDataVo rankRecommDataVo = new Gson().fromJson(jsonObj.toString(), RankRecommDataVo.class);
                    if (rankRecommDataVo.getData() != null) {
                        this.callback.callback(rankRecommDataVo);
                    } else {
                        this.errorCallback.callback("接口数据为空");
                    }
                } else {
                    this.errorCallback.callback(jsonObj.optString("Message", "接口数据为空"));
                }
                return;
            }
            this.errorCallback.callback("接口数据为空");
        }
    }

    /**
     * Routes replies exactly as NationDestRecommCallback does, but maps the reply to
     * SearchLabelsWithCityVo.
     */
    static class SearchLabelsWithCityCallback implements IVolleyCallback {
        IControllerCallback callback;
        IControllerCallback errorCallback;

        SearchLabelsWithCityCallback(IControllerCallback callback, IControllerCallback errorCallback) {
            this.callback = callback;
            this.errorCallback = errorCallback;
        }

        @Override
        public void errorMeg(String msg) {
            this.errorCallback.callback("接口数据为空");
        }

        @Override
        public void callback(JSONObject jsonObj) throws JSONException {
            if (jsonObj != null) {
                // A non-zero ReturnCode reports the server message through the error callback.
                if (jsonObj.getInt("ReturnCode") == 0) {
                    SearchLabelsWithCityVo searchLabelsWithCityVo = new Gson().fromJson(jsonObj.toString(), SearchLabelsWithCityVo.class);
                    if (searchLabelsWithCityVo.getData() != null) {
                        this.callback.callback(searchLabelsWithCityVo);
                    } else {
                        this.errorCallback.callback("接口数据为空");
                    }
                } else {
                    this.errorCallback.callback(jsonObj.optString("Message", "接口数据为空"));
                }
                return;
            }
            this.errorCallback.callback("接口数据为空");
        }
    }
}
