/*
 * Builds JSON request bodies from product search conditions, posts them through VolleyHelper and
 * turns each JSON reply into a view object that is passed to a callback the caller supplies.
 * convertSearchCondition maps a filter condition to the ChannelSearch body. Three public methods
 * post that body and differ only in which view object they build from the reply and whether
 * failures reach the caller. searchQiangProductData builds its own smaller body from a label-based
 * search object and posts it to the Search endpoint. No state is kept between calls, and each
 * request creates its own VolleyHelper bound to the given activity.
 */
package com.cynerix.android.controller.imp.qiang;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.qiang.QiangProductFilterListVo;
import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;
import com.cynerix.android.model.qiang.QiangProductInfoListVo;
import com.cynerix.android.model.qiang.QiangProductSearchVo;
import com.cynerix.android.model.qiang.QiangProductTabListVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductControllerImp {

    /**
     * ChannelId, IsGetProduct, PageSize, PageIndex and SortType are always written. SiteCityID is
     * written only when it is positive, and each list field only when it is non-null and
     * non-empty, so a null list and an empty list both leave the key out. For example, SiteCityID
     * 0 with DestCityId [12, 34] gives a body that has DestCityId [12,34] and no SiteCityID key.
     * searchCondition must be non-null, because it is dereferenced on the first put.
     */
    private JSONObject convertSearchCondition(QiangProductFilterSearchConditionVo searchCondition)  {

        JSONObject paraJson = new JSONObject();

        try {
            paraJson.put("ChannelId", searchCondition.getChannelId());

            if( searchCondition.getSiteCityID() > 0 ) {

                paraJson.put("SiteCityID", searchCondition.getSiteCityID());
            }

            // Each list is copied element by element into a new JSONArray, keeping list order. The
            // same pattern repeats for the four list fields below.
            if( searchCondition.getDepartCityId() != null && searchCondition.getDepartCityId().size() > 0 ) {

                JSONArray departCityIdArray = new JSONArray();

                for( int i = 0; i < searchCondition.getDepartCityId().size(); i++ ) {

                    departCityIdArray.put( searchCondition.getDepartCityId().get(i));
                }

                paraJson.put("DepartCityId", departCityIdArray);
            }

            if( searchCondition.getInterFlag() != null && searchCondition.getInterFlag().size() > 0 ) {

                JSONArray interFlagArray = new JSONArray();

                for( int i = 0; i < searchCondition.getInterFlag().size(); i++ ) {

                    interFlagArray.put( searchCondition.getInterFlag().get(i));
                }

                paraJson.put("InterFlag", interFlagArray);
            }

            if( searchCondition.getDestCityId() != null && searchCondition.getDestCityId().size() > 0 ) {

                JSONArray destCityIdArray = new JSONArray();

                for( int i = 0; i < searchCondition.getDestCityId().size(); i++ ) {

                    destCityIdArray.put( searchCondition.getDestCityId().get(i));
                }

                paraJson.put("DestCityId", destCityIdArray);
            }

            if( searchCondition.getDepartDate() != null && searchCondition.getDepartDate().size() > 0 ) {

                JSONArray departDateArray = new JSONArray();

                for( int i = 0; i < searchCondition.getDepartDate().size(); i++ ) {

                    departDateArray.put( searchCondition.getDepartDate().get(i));
                }

                paraJson.put("DepartDate", departDateArray);
            }

            if( searchCondition.getProductType() != null && searchCondition.getProductType().size() > 0 ) {

                JSONArray productTypeArray = new JSONArray();

                for( int i = 0; i < searchCondition.getProductType().size(); i++ ) {

                    productTypeArray.put( searchCondition.getProductType().get(i));
                }

                paraJson.put("ProductType", productTypeArray);
            }

            paraJson.put("IsGetProduct", searchCondition.isGetProduct());

            paraJson.put("PageSize", searchCondition.getPageSize());
            paraJson.put("PageIndex", searchCondition.getPageIndex());
            paraJson.put("SortType", searchCondition.getSortType());

        } catch (JSONException e) {

            // On a JSONException the keys already put are kept and the partly filled object is
            // still returned, so the result is never null.
            e.printStackTrace();
        }

        return paraJson;
    }

    /**
     * This is the only method in the class that reports failures. Both a network error message
     * from errorMeg and the message of a parse failure reach controllerErrorCallback.
     */
    public void getWeldeTecList(final BaseActivity baseActivity,
                                   final QiangProductFilterSearchConditionVo searchCondition,
                                   final IControllerCallback<QiangProductFilterListVo> controllerCallback,
                                   final IControllerCallback<String> controllerErrorCallback) {

        JSONObject paraJson = convertSearchCondition( searchCondition );

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/Qiang/ChannelSearch", paraJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {

                // The reply is serialised and reparsed into a fresh JSONObject, so the view object
                // reads a separate copy. The reparse can throw JSONException, which the catch
                // below handles.
                String jsonStr = jsonObj.toString();

                try {

                    JSONObject json = new JSONObject(jsonStr);

                    QiangProductFilterListVo qiangProductFilterListVo = new QiangProductFilterListVo( json );

                    // The success callback runs only if parsing succeeds. On a JSONException the
                    // trace is printed and the error callback is called.
                    controllerCallback.callback( qiangProductFilterListVo );

                } catch (JSONException e) {

                    e.printStackTrace();
                    controllerErrorCallback.callback( e.getMessage() );
                }
            }

            @Override
            public void errorMeg(String msg) {

                controllerErrorCallback.callback( msg );
            }
        });
    }

    /**
     * Uses the same endpoint and body as getWeldeTecList but builds a product list from the
     * response. Network errors are dropped, because the errorMeg override below is empty.
     */
    public void getQiangProductData(final BaseActivity baseActivity,
                              final QiangProductFilterSearchConditionVo searchCondition,
                              final IControllerCallback<QiangProductInfoListVo> controllerCallback) {

        // The body is identical to the one getWeldeTecList sends. Only the type built from the
        // reply differs.
        JSONObject paraJson = convertSearchCondition( searchCondition );

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/Qiang/ChannelSearch", paraJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {

                String jsonStr = jsonObj.toString();

                try {

                    JSONObject json = new JSONObject(jsonStr);


                    QiangProductInfoListVo qiangProductListVo = new QiangProductInfoListVo( json );

                    controllerCallback.callback( qiangProductListVo );

                } catch (JSONException e) {

                    // A parse failure only prints a trace, so the caller's callback is never
                    // invoked for that reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String msg) {

            }
        });
    }

    /**
     * Posts the same ChannelSearch body as the two methods above but builds a tab list from the
     * reply. As in getQiangProductData, a parse failure only prints a trace and a network error is
     * ignored, so the callback runs only for a reply that parses.
     */
    public void getQiangTabData(final BaseActivity baseActivity,
                                   final QiangProductFilterSearchConditionVo searchCondition,
                                   final IControllerCallback<QiangProductTabListVo> controllerCallback) {

        JSONObject paraJson = convertSearchCondition( searchCondition );

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        volleyHelper.run("/api40/Qiang/ChannelSearch", paraJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {

                String jsonStr = jsonObj.toString();

                try {

                    JSONObject json = new JSONObject(jsonStr);


                    QiangProductTabListVo qiangProductTabListVo = new QiangProductTabListVo( json );

                    controllerCallback.callback( qiangProductTabListVo );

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
     * Builds its body directly instead of through convertSearchCondition. The reply becomes the
     * same QiangProductInfoListVo type that getQiangProductData produces, so both results share
     * one type.
     */
    public void searchQiangProductData(final BaseActivity baseActivity,
                                  final QiangProductSearchVo searchCondition,
                                  final IControllerCallback<QiangProductInfoListVo> controllerCallback) {

        JSONObject paraJson = new JSONObject();

        try {

            // LabelIdList is sent only when it is non-null and non-empty. The paging and sort keys
            // below are always sent.
            if( searchCondition.getLabelIdList() != null && searchCondition.getLabelIdList().size() > 0 ) {

                JSONArray labelIdListArray = new JSONArray();

                for( int i = 0; i < searchCondition.getLabelIdList().size(); i++ ) {

                    labelIdListArray.put( searchCondition.getLabelIdList().get(i));
                }

                paraJson.put("LabelIdList", labelIdListArray);
            }

            paraJson.put("PageSize", searchCondition.getPageSize());
            paraJson.put("PageIndex", searchCondition.getPageIndex());
            paraJson.put("SortType", searchCondition.getSortType());
        } catch (JSONException e) {

            // A JSONException here still sends whatever keys were put before it.
            e.printStackTrace();
        }

        VolleyHelper volleyHelper = new VolleyHelper(baseActivity);

        // This posts to the Search endpoint, unlike the ChannelSearch endpoint used by the other
        // three methods.
        volleyHelper.run("/api40/Qiang/Search", paraJson, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObj) {

                String jsonStr = jsonObj.toString();

                try {

                    JSONObject json = new JSONObject(jsonStr);


                    QiangProductInfoListVo qiangProductSearchResultListVo = new QiangProductInfoListVo( json );

                    controllerCallback.callback( qiangProductSearchResultListVo );

                } catch (JSONException e) {

                    // The caller gets no callback when parsing fails, and errorMeg below is empty,
                    // so network errors also never reach it.
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String msg) {

            }
        });
    }
}
