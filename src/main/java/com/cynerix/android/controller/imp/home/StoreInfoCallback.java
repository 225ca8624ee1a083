/*
 * Handles the store list for one city: it parses the stores, writes each store's distance from the
 * shared current location into its km field, sorts the stores nearest first, and reports the
 * nearest distance as a string through the StoreCityCallback it was built with.
 */
package com.cynerix.android.controller.imp.home;

import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.lib_base.utils.GetDistanceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoCallback implements IVolleyCallback {
    /**
     * Back reference that supplies currentLocation for the distances and the controllerCallback
     * that receives the result.
     */
    final StoreCityCallback storeCityCallback;

    public StoreInfoCallback(StoreCityCallback storeCityCallback) {
        this.storeCityCallback = storeCityCallback;
    }

    @Override
    public void callback(JSONObject result) throws JSONException {
        List<ChainStoreItemVo> list = new ArrayList<ChainStoreItemVo>();
        if (result.optInt("ReturnCode") == 0) {
            // 数据成功的情况下
            JSONArray tempJsonObject;
            JSONObject islandItem;
            try {
                tempJsonObject = result.getJSONArray("Data");
                if (tempJsonObject != null) {
                    for (int i = 0; i < tempJsonObject.length(); i++) {
                        islandItem = tempJsonObject.optJSONObject(i);
                        ChainStoreItemVo vo = new ChainStoreItemVo(islandItem);
                        list.add(vo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty store list makes no callback; a non-zero ReturnCode passes "". The ""
            // branch below is never reached.
            if (list.size() > 0) {
                // 把距离塞进去，方便排序
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Stores with a missing or blank coordinate get "Infinity", so after
                        // sorting they come after every real distance.
                        if (list.get(i).getLatitude()!=null&& !list.get(i).getLatitude().equals("")&&list.get(i).getLongitude()!=null&& !list.get(i).getLongitude().equals("")){
                            double pointX = Double.valueOf(list.get(i).getLatitude());//纬度
                            double pointY = Double.valueOf(list.get(i).getLongitude());
                            LocationUtils.LocationInfo chainStoreItemVo = new LocationUtils.LocationInfo(pointX, pointY, new ArrayList<>());
                            try {
                                // The current point is passed first and the store second, each as
                                // longitude then latitude.
                                double storeKM = GetDistanceUtils.getDistance(storeCityCallback.currentLocation.getLongitude(),
                                        storeCityCallback.currentLocation.getLatitude(), chainStoreItemVo.getLongitude(), chainStoreItemVo.getLatitude());
                                list.get(i).setKm("" + storeKM);
                            } catch (Exception e) {
                                // If the distance call throws, this store's km is left unset and
                                // the failure is only logged.
                                ALog.d("callback："+e.getMessage());
                            }
                        }else {
                            list.get(i).setKm( "" + Double.POSITIVE_INFINITY);
                        }
                    }
                    // 排序
                    for (int i = 0; i < list.size(); i++) {
                        // Bubble sort ascending by km, where each outer pass moves the largest
                        // remaining value to the end. For km values 3.2, Infinity, 1.5 the first
                        // pass gives 3.2, 1.5, Infinity and the second gives 1.5, 3.2, Infinity;
                        // Double.parseDouble reads "Infinity" back as positive infinity.
                        for (int j = 0; j < list.size() - 1 - i; j++) {
                            if (Double.parseDouble(list.get(j).getKm()) > Double
                                    .parseDouble(list.get(j + 1).getKm())) {
                                ChainStoreItemVo temp = list.get(j);
                                list.set(j, list.get(j + 1));
                                list.set(j + 1, temp);
                            }
                        }
                    }
                    //回调最近门店的距离
                    String nearestKm = list.get(0).getKm();
                    // After sorting, index 0 holds the smallest distance; if even that is
                    // Infinity, no store had coordinates, so "" is sent instead of "Infinity".
                    storeCityCallback.controllerCallback.callback(Double.isInfinite(Double.parseDouble(nearestKm)) ? "" : nearestKm);
                }else {
                    storeCityCallback.controllerCallback.callback("");
                }
            }
        } else {
            storeCityCallback.controllerCallback.callback("");
        }
    }

    @Override
    public void errorMeg(String errorCode) {

        // A failed store request also reports "", the same value as a city whose stores have no
        // coordinates.
        storeCityCallback.controllerCallback.callback("");
    }
}
