/*
 * Keeps the app's local city and start-up data in step with the server and handles leaving the
 * app. initData fires independent requests for capital cities, domestic and foreign destination
 * cities, home destination labels and the phone blacklist, and each response writes its own table
 * or preference. Responses, worker-thread results and the helper listeners in this package all
 * post to the single Handler, which dispatches on msg.what. Some cases sync tables by comparing
 * versions; others forward results to the IndexControllerCallback given to
 * setIndexControllerCallback. The destination list fields carry data between handler cases, and
 * pressedTime carries the double-press exit window between calls.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.IController;
import com.cynerix.android.controller.callback.IndexControllerCallback;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.dao.imp.HomePageDataImp;
import com.cynerix.android.dao.imp.destcity.DBHomeDestCityHelper;
import com.cynerix.android.dao.imp.homecitys.DBHomeCapitalCityHelper;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.WelcomePageAds;
import com.cynerix.android.model.home.HomeCapitalCityItemVo;
import com.cynerix.android.model.home.HomeCapitalCityList;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeDestCityItemVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.ListUtil;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.android.util.AppUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartControllerImp extends BaseControllerImp implements IController {

    /**
     * Package-private; StartScreenAdsListener writes the start-screen ad name through it.
     */
    SharePreferenceHelper sharePreferenceHelper;

    /**
     * Runs the requests whose results come back through IVolleyCallback.
     */
    private VolleyHelper vhelper;

    private DepartCityDaoImp departCityDaoImp;
    private DestCityDaoImp destCityDaoImp;
    private HomePageDataImp dataImp;

    /**
     * Last foreign destination list, set by handler case 18. getAllDestinationCites() merges it
     * with the domestic one.
     */
    private List<RegionVo> destAbroadCityList = null;
    /**
     * Last domestic destination list, set by handler case 19.
     */
    private List<RegionVo> destDomesticCityList = null;

    private List<RegionVo> destAbroadCityListAndroid = null;
    private List<RegionVo> destDomesticCityListAndroid = null;

    /**
     * Time of the last prompted back press. Starting at 0 means the first call to exitApp always
     * shows the prompt.
     */
    private long pressedTime = 0;
    private Toast exitPrompt;
    /**
     * Null until setIndexControllerCallback is called. While it is null, the forwarding cases drop
     * their messages.
     */
    private IndexControllerCallback indexControllerCallback;

    /**
     * DepartCityDaoImp is obtained from getInstance, while the other helpers are created new for
     * this controller.
     */
    public StartControllerImp(Context context) {
        super(context);
        this.context = context;
        sharePreferenceHelper = new SharePreferenceHelper(context);

        departCityDaoImp = DepartCityDaoImp.getInstance(context);
        destCityDaoImp = new DestCityDaoImp(context);

        dataImp = new HomePageDataImp(context);
        vhelper = new VolleyHelper(context);
    }

    /**
     * Replaces one half of T_DEST_CITY, foreign or domestic, only when the server version is
     * strictly greater when both are compared as doubles. For example, local "2.0" and server
     * "2.1" delete that half and insert regionList, while server "2.0", an empty list or a blank
     * version change nothing. The server version is read from the first region only, and both
     * strings must parse as numbers or parseDouble throws NumberFormatException.
     */
    private void AyncDestinationCites(final List<RegionVo> regionList, boolean foreignFlag) {
        double localVersion = Double.parseDouble(queryDestinationVerson(foreignFlag));
        double serverVersion = 0.0;

        if (ListUtil.isNotEmpty(regionList) && !TextUtils.isEmpty(regionList.get(0).getVersion())) {
            serverVersion = Double.parseDouble(regionList.get(0).getVersion());

            if (serverVersion > localVersion) {
                // The delete filters on isabroad, so the other half of the table is kept and this
                // half is not duplicated by the insert.
                deleteDestinationCites(foreignFlag);
                saveDestinationCites(regionList);
            }
        }
    }

    /**
     * Sends two requests to the same endpoint, first with ForeignFlag false and then with true.
     * Each response is parsed in its listener and posted to the handler (19 for domestic, 18 for
     * foreign), which stores it and syncs that half of T_DEST_CITY. The two run independently, so
     * either may arrive first or fail alone.
     */
    private void getAllDestinationCites(Header[] headers) {
        final JSONObject param = new JSONObject();
        try {
            param.put("ForeignFlag", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(), "/api35/baseInfo/DestinationCity", param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ALog.d("url = /api35/baseInfo/DestinationCity\n" + "param = " + new Gson().toJson(param) + "\n"
                        + "onResponse：" + new Gson().toJson(response));

                // The list is null when the code is nonzero, the version is invalid or parsing
                // fails, and the message is still sent with that null.
                List<RegionVo> regionList = getDestinationCities(response, false);
                Message message = new Message();
                message.obj = regionList;
                message.what = 19;
                handler.sendMessage(message);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ALog.e("url = /api35/baseInfo/DestinationCity\n" + "param = " + new Gson().toJson(param) + "\n"
                        + "error：" + error);
                // Failures are reported through VolleyErrorHelper only. No message is sent, so the
                // stored destinations stay unchanged.
                VolleyErrorHelper.onErrResponse(error, context);
            }
        });

        cynerixApplication.addToRequestQueue(request, context);

        final JSONObject param1 = new JSONObject();
        try {
            param1.put("ForeignFlag", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VolleyHttpRequest request1 = new VolleyHttpRequest(cynerixApplication.getHeaders(), "/api35/baseInfo/DestinationCity", param1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ALog.d("url = /api35/baseInfo/DestinationCity\n" + "param1 = " + new Gson().toJson(param1) + "\n"
                        + "onResponse：" + new Gson().toJson(response));
                List<RegionVo> regionList = getDestinationCities(response, true);
                Message message = new Message();
                message.obj = regionList;
                message.what = 18;
                handler.sendMessage(message);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ALog.e("url = /api35/baseInfo/DestinationCity\n" + "param1 = " + new Gson().toJson(param1) + "\n"
                        + "error：" + error);
                VolleyErrorHelper.onErrResponse(error, context);
            }
        });

        cynerixApplication.addToRequestQueue(request1, context);
    }

    /**
     * Turns a DestinationCity response into RegionVo objects. The version comes from the first
     * region's Ver and is stamped on every region, and the first region must have a GroupCityList
     * or getJSONArray throws. Cities whose CityID is 0 or less are dropped, and each kept city is
     * tagged with foreignFlag. Returns null on a nonzero code, when AppUtils rejects the version,
     * or on any JSONException; for example, an empty Data array makes getJSONObject(0) throw.
     */
    private List<RegionVo> getDestinationCities(JSONObject jo, boolean foreignFlag) {
        try {

            int returnCode = jo.getInt("ReturnCode");
            if (returnCode == 0) {
                JSONArray regionArray = jo.getJSONArray("Data");

                String version = regionArray.getJSONObject(0).optString("Ver");
                JSONArray groupCityListArray = regionArray.getJSONObject(0).getJSONArray("GroupCityList");

                if (!AppUtils.checkStringValueInvaild(version) && groupCityListArray != null) {
                    List<RegionVo> regionList = new ArrayList<RegionVo>();
                    for (int i = 0; i < regionArray.length(); i++) {
                        JSONObject regionObject = regionArray.getJSONObject(i);

                        RegionVo regionVo = new RegionVo(regionObject);
                        regionVo.setVersion(version);
                        List<CityVo> cityList = new ArrayList<CityVo>();
                        // The GroupCityList is looked up again on each pass, so every region, not
                        // only the first, must have one.
                        for (int j = 0; j < regionArray.getJSONObject(i).getJSONArray("GroupCityList").length(); j++) {
                            CityVo cityVo = new CityVo(regionArray.getJSONObject(i).getJSONArray("GroupCityList").getJSONObject(j));

                            if (cityVo.getCityID() > 0) {
                                cityVo.setForeignFlag(foreignFlag);
                                cityList.add(cityVo);
                            }
                        }
                        regionVo.setCityList(cityList);
                        regionList.add(regionVo);
                    }
                    return regionList;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requests the capital-city relationships, sending the version stored in the local table when
     * one exists and a null parameter object when none is stored.
     */
    private void getHomeCapitalCitys() {

        DBHomeCapitalCityHelper dbHomeCapitalCityHelper = new DBHomeCapitalCityHelper(context);
        JSONObject param = new JSONObject();
        String version = dbHomeCapitalCityHelper.queryVersion();
        if (version != null && !version.equals("")) {
            try {
                param.put("version", version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            param = null;
        }

        vhelper.run("/api40/element/GetCityRelationShip", param, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    // Only -1 is treated as failure here, while the other requests in this class
                    // accept only 0. The rows are inserted without a delete beforehand.
                    if (response.getInt("ReturnCode") != -1) {
                        JSONObject dataJSON = response.getJSONObject("Data");
                        HomeCapitalCityList capitalCityList = new HomeCapitalCityList(dataJSON);
                        DBHomeCapitalCityHelper dbHomeCapitalCityHelper = new DBHomeCapitalCityHelper(context);
                        saveHomeCapitalCity(capitalCityList.getCapitalCityList(), capitalCityList.getVersion());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });

    }

    /**
     * Package access for PanicBuyingListener, which caches raw responses through it.
     */
    HomePageDataImp getDataImp() {
        return dataImp;
    }

    /**
     * 获取首页新的目的地标签并保存到本地
     */
    private void getHomeNewDestCitys() {

        JSONObject param = new JSONObject();
        try {
            param.put("TypeGuid", "87C1239A-4557-4317-B492-87FC72E283FC");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        vhelper.run("/api40/newsearch/Select_LabelType_List_ByLabelTypeGuid", param, new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {
                try {
                    int returnCode = response.getInt("ReturnCode");

                    if (returnCode == 0) {
                        JSONArray mArray = response.optJSONArray("Data");
                        List<HomeDestCityItemVo> vos = new ArrayList<HomeDestCityItemVo>();
                        if (mArray != null && mArray.length() > 0) {
                            for (int i = 0; i < mArray.length(); i++) {
                                vos.add(new HomeDestCityItemVo(mArray.optJSONObject(i)));
                            }
                        }

                        DBHomeDestCityHelper helper = new DBHomeDestCityHelper(context);
                        // The table is replaced only when it exists and at least one label
                        // arrived, so an empty Data keeps the previous labels instead of clearing
                        // them.
                        if (helper.tabIsExist("T_HOME_DESTCITY") && vos.size() > 0) {
                            deleteHomeNewDestCityAll();
                            saveHomeNewDestCity(vos);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * Stores the blacklist as a single preference string made of the Mobile values, each followed
     * by a comma. For example, entries A and B are stored as "A,B,", and an empty Data array is
     * stored as "0". A nonzero code, or a missing Data that makes getJSONArray throw, leaves the
     * preference unchanged.
     */
    private void getMemberPhoneNumBlackList() {

        vhelper.run("/api40/CrmMember/GetBlackList", new JSONObject(), new IVolleyCallback() {
            @Override
            public void callback(JSONObject response) {

                try {
                    if (response != null && response.getInt("ReturnCode") == 0) {

                        // 获取到的黑名单手机号列表
                        JSONArray jsonArray = response.getJSONArray("Data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            StringBuffer sf = new StringBuffer();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                sf.append(jsonArray.getJSONObject(i).optString("Mobile") + ",");
                            }

                            if (!sf.equals("")) {
                                sharePreferenceHelper.setSharedPreference("black_phone_num_list", sf.toString());
                            }
                        } else {
                            sharePreferenceHelper.setSharedPreference("black_phone_num_list", "0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void errorMeg(String error) {

            }
        });
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * this controller, and every case below runs there. The listeners and worker threads post here
     * instead of calling the DAOs or the callback directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            // 下载启动页图片
            case 0:

                if (msg.obj != null) {
                    WelcomePageAds startScreenAds = (WelcomePageAds) msg.obj;
                    downloadStartScreenPic(startScreenAds);
                }
                break;

            // 出发城市
            case 1:
                // Depart-city sync: an equal version means nothing to save, a different version
                // replaces all rows, and no stored version means a first save. A null or empty
                // list is ignored in every case.
                List<RegionVo> regionList = (List<RegionVo>) msg.obj;
                String version = departCityDaoImp.getMaxVersion();
                if (version != null && ListUtil.isNotEmpty(regionList)) {
                    if (version.equals(regionList.get(0).getVersion())) {
                        // 如果是最新的就不需要重新保存
                        return;
                    } else {
                        departCityDaoImp.deleteAll();
                        departCityDaoImp.batchSave(regionList);
                    }
                } else if (version == null && ListUtil.isNotEmpty(regionList)) {
                    departCityDaoImp.batchSave(regionList);
                }
                break;

            // 目的地城市
            case 4:
                // Same rule for destinations. The versions are compared as strings, so "2.0" and
                // "2.00" count as different and trigger a full replace.
                List<RegionVo> destRegionList = (List<RegionVo>) msg.obj;
                String destVersion = destCityDaoImp.getMaxVersion();
                if (destVersion != null && ListUtil.isNotEmpty(destRegionList)) {
                    if (destVersion.equals(destRegionList.get(0).getVersion())) {
                        // 如果是最新的就不需要重新保存
                        return;
                    } else {
                        destCityDaoImp.deleteAll();
                        destCityDaoImp.batchSave(destRegionList);
                    }
                } else if (destVersion == null && ListUtil.isNotEmpty(destRegionList)) {
                    destCityDaoImp.batchSave(destRegionList);
                }
                break;

            case 2:
                if (indexControllerCallback != null) {
                    // The list may be null when the business call returned null;
                    // getIndexActivityList sends it unchanged.
                    indexControllerCallback.onReceivedBannerList((ArrayList) msg.obj);
                }
                break;
            case 12:
                if (indexControllerCallback != null) {
                    indexControllerCallback.onReceivedBannerListFail();
                }
                break;
            case 13:
                if (indexControllerCallback != null) {
                    indexControllerCallback.onReceivedPopActivityList((ArrayList) msg.obj);
                }
                break;
            // Merges the two stored destination lists into the DestCityDaoImp tables.
            case 11:
                getAllDestinationCites();
                break;
            case 18:
                // Kept in a field for the later merge before this half of T_DEST_CITY is synced.
                destAbroadCityList = (List<RegionVo>) msg.obj;
                AyncDestinationCites(destAbroadCityList, true);
                break;
            case 19:
                // Kept in a field for the later merge before this half of T_DEST_CITY is synced.
                destDomesticCityList = (List<RegionVo>) msg.obj;
                AyncDestinationCites(destDomesticCityList, false);
                break;
            case 3:
                if (indexControllerCallback != null) {
                    indexControllerCallback.onReceivedManagerMsgCount((Integer) msg.obj);
                }
                break;
            case 5:
                if (indexControllerCallback != null) {
                    indexControllerCallback.onReceivedThursdayGroupInfo((HashMap) msg.obj);
                }
                break;
            //首页四大假期活动
            case 7:
            	if (indexControllerCallback != null) {
            		HomeFourHoliday vo = (HomeFourHoliday) msg.obj;
            		indexControllerCallback.onReceivedHomeFourHoliday(vo);
            	}
            	break;
            case 6:
                if (indexControllerCallback != null) {
                    indexControllerCallback.onReceivedHeadList((ArrayList) msg.obj);
                }
                break;

            case 20:
                if (indexControllerCallback != null) {
                    // Only sent when the business call returned a non-null time.
                    indexControllerCallback.onReceivedHomeFourHolidayStartTime((String) msg.obj);
                }
                break;
            // arg1 tells the callback where the list came from: 1 from PanicBuyingListener, or the
            // depart city id from getWednesdayAndFridayProduct.
            case 9: {
                if (indexControllerCallback != null) {
                    List holdiayLysList = (List) msg.obj;
                    indexControllerCallback.onReceivedHomeWedAndFiveHoliday(holdiayLysList, msg.arg1);
                }

            }
            break;

            default:
                break;
            }

        }

    };

    /**
     * 查询数据库中已经存在的目的地版本号
     */
    private String queryDestinationVerson(boolean isAbroad) {
        // Without a context the default "2.0" is returned, and AyncDestinationCites compares the
        // server version against it.
        if (getContext() == null) {
            return "2.0";
        }

        String version = "2.0";
        Uri tableUri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
        ContentResolver contentResolver = getContext().getContentResolver();

        Cursor cursor = contentResolver.query(tableUri, null, " isabroad=?", new String[] { isAbroad ? "1" : "0" },
                null);
        boolean isFirst = true;
        // isFirst stops the loop after the first row, so only that row's version is read. With no
        // sort order given, which row comes first is up to the provider.
        while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext() && isFirst) {
            isFirst = false;
            version = cursor.getString(cursor.getColumnIndex("version"));
            String regionName = cursor.getString(cursor.getColumnIndex("cityname"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return version;
    }

    /**
     * 删除表中的目的地记录
     */
    public void deleteDestinationCites(boolean isAbroad) {
        if (getContext() == null) {
            return;
        }
        Uri tableUri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
        ContentResolver contentResolver = getContext().getContentResolver();
        // Removes only the rows with the given isabroad flag: "1" for foreign, "0" for domestic.
        contentResolver.delete(tableUri, " isabroad=?", new String[] { isAbroad ? "1" : "0" });
    }

    /**
     * 将目的地数据保存到本地
     */
    private void saveDestinationCites(List<RegionVo> regionList) {

        if (getContext() == null) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
        if (regionList != null && regionList.size() > 0) {
            for (int i = 0; i < regionList.size(); i++) {
                RegionVo region = regionList.get(i);
                List<CityVo> cityList = region.getCityList();

                // Inserts one row per city, carrying its region's name and version.
                // getDestinationCities always sets a city list, so the inner loop has a list to
                // walk.
                for (CityVo city : cityList) {
                    ContentValues values = new ContentValues();
                    values.put("groupname", region.getRegionName());
                    values.put("cityid", city.getCityID());
                    values.put("imgurl", city.getImageUrl());
                    values.put("cityname", city.getCityName());
                    values.put("pinyin", city.getPinyin());
                    // SQLite stores the boolean as 1 or 0, which the isabroad=? filters match with
                    // "1" and "0".
                    values.put("isabroad", city.isForeignFlag());
                    values.put("version", region.getVersion());
                    // Each city starts with a hit count of 0.
                    values.put("hits", 0);
                    values.put("jianpin", city.getJianPin());
                    values.put("labeltype", city.getLabelType());

                    contentResolver.insert(uri, values);
                }
            }
        }
    }

    /**
     * Double-press exit. A press more than 1500 ms after the last prompt shows the prompt and
     * restarts the window, while a press within 1500 ms finishes the Activity, flushes analytics
     * and ends the process. For example, presses 1000 ms apart exit, while presses 2000 ms apart
     * only show the prompt again. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void exitApp() {
        // exit application
        if (System.currentTimeMillis() - pressedTime > 1500) {
            exitPrompt = Toast.makeText(context, context.getResources().getString(R.string.common_dialog_confirm_exit),
                    Toast.LENGTH_SHORT);
            exitPrompt.show();
            pressedTime = System.currentTimeMillis();
        } else {
            ((Activity) context).finish();

            MobclickAgent.onKillProcess(context); // 此方法在kill进程前调用，友盟保存统计数据
            System.exit(0); // 如果应用实行任务栈管理，那么该方法不要执行
        }
    }

    /**
     * Ends the process at once, with no prompt and no analytics flush before System.exit.
     */
    public void exitAppImmediately() {
        ((Activity) context).finish();

        System.exit(0); // 如果应用实行任务栈管理，那么该方法不要执行
    }

    public void setIndexControllerCallback(IndexControllerCallback callback) {
        this.indexControllerCallback = callback;
    }

    /**
     * 首页活动横幅：成功 what=2（列表），失败 what=12
     */
    public void getIndexActivityList() {
        // The business call runs on a new thread, and its result reaches the callback only through
        // the handler. The list is copied into an ArrayList because case 2 casts msg.obj to
        // ArrayList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<com.cynerix.android.model.IndexBannerVo> list = new com.cynerix.android.business.imp.IndexBusinessImp()
                            .getIndexActivityList(cynerixApplication.getHeaders());
                    handler.sendMessage(handler.obtainMessage(2, list == null ? null : new ArrayList(list)));
                } catch (Throwable e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(12);
                }
            }
        }).start();
    }

    /**
     * 周三/周五抢游惠产品：结果以 what=9 交给 onReceivedHomeWedAndFiveHoliday，arg1 为出发城市
     */
    public void getWednesdayAndFridayProduct(final int departCityId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List result = null;
                try {
                    result = new com.cynerix.android.business.imp.IndexBusinessImp()
                            .getWednesdayAndFridayProduct(cynerixApplication.getHeaders());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The message is sent even after a failure, with a null list, so the callback must
                // accept null. arg2 is always 0.
                handler.sendMessage(handler.obtainMessage(9, departCityId, 0, result));
            }
        }).start();
    }

    /**
     * 抢游惠开始时间（服务器时间字符串），以 what=20 交给 onReceivedHomeFourHolidayStartTime
     */
    public void getThursdayProductStartTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String startTime = new com.cynerix.android.business.imp.IndexBusinessImp()
                            .getThursdayProductStartTime(cynerixApplication.getHeaders());
                    // A null start time sends nothing, so the callback gets no failure notice.
                    if (startTime != null) {
                        handler.sendMessage(handler.obtainMessage(20, startTime));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each call starts all four fetches again; they complete asynchronously and do not depend on
     * each other.
     */
    public void initData() {
        // 获取请求头
        Header[] headers = cynerixApplication.getHeaders();
        getHomeCapitalCitys();
        getAllDestinationCites(headers);// new 目的地服务
        getHomeNewDestCitys(); // new 获取新的目的地标签
        getMemberPhoneNumBlackList(); // 获取手机号黑名单
    }

    /**
     * 合并国内和国外目的地，版本号变化时更新本地数据
     */
    private void getAllDestinationCites() {
        // Domestic regions are added before foreign ones, so the version compared below comes from
        // the first domestic region. The main table is touched only when both lists are non-empty;
        // for example, if only the foreign list has arrived, it is left alone.
        List<RegionVo> allRegionList = new ArrayList<RegionVo>();
        List<RegionVo> allRegionListAndroid = new ArrayList<RegionVo>();

        if (destDomesticCityList != null && destDomesticCityList.size() > 0 && destAbroadCityList != null
                && destAbroadCityList.size() > 0) {
            if (ListUtil.isNotEmpty(destDomesticCityList)) {
                allRegionList.addAll(destDomesticCityList);
            }
            if (ListUtil.isNotEmpty(destAbroadCityList)) {
                allRegionList.addAll(destAbroadCityList);
            }
            if (ListUtil.isNotEmpty(destDomesticCityListAndroid)) {
                allRegionListAndroid.addAll(destDomesticCityListAndroid);
            }
            if (ListUtil.isNotEmpty(destAbroadCityListAndroid)) {
                allRegionListAndroid.addAll(destAbroadCityListAndroid);
            }

            String version = destCityDaoImp.getMaxVersion();
            if (version != null && ListUtil.isNotEmpty(allRegionList)) {
                // This is a string inequality, so any different version, higher or lower, replaces
                // every row.
                if (!version.equals(allRegionList.get(0).getVersion())) {
                    destCityDaoImp.deleteAll();
                    destCityDaoImp.batchSave(allRegionList);
                }
            } else if (version == null && ListUtil.isNotEmpty(allRegionList)) {
                destCityDaoImp.batchSave(allRegionList);
            }
        }

        // This runs even when the main merge was skipped. In that case the Android list is empty,
        // and nothing changes.
        String androidVersion = destCityDaoImp.getMaxVersionAndroid();
        if (androidVersion != null && ListUtil.isNotEmpty(allRegionListAndroid)) {
            if (!androidVersion.equals(allRegionListAndroid.get(0).getVersion())) {
                destCityDaoImp.deleteAllAndroid();
                destCityDaoImp.batchSaveAndroid(allRegionListAndroid);
            }
        } else if (androidVersion == null && ListUtil.isNotEmpty(allRegionListAndroid)) {
            destCityDaoImp.batchSaveAndroid(allRegionListAndroid);
        }
    }

    /**
     * Downloads the start-screen image on a new thread into files/images. The file name is the
     * upper-cased MD5 of the URL plus the URL's extension, so a URL ending ".jpg" gives
     * "<MD5>.jpg". If that file already exists, the download is skipped but the preferences are
     * still rewritten from welcomePageAds.
     */
    public void downloadStartScreenPic(final WelcomePageAds welcomePageAds) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = context.getFilesDir();
                String storgePath = dir.getAbsolutePath() + File.separator + "images" + File.separator;
                File image_folder = new File(storgePath);
                InputStream in = null;
                FileOutputStream out = null;
                HttpURLConnection conn = null;
                String imageUrl = welcomePageAds.getImageUrl();
                try {
                    if (!image_folder.exists()) {
                        image_folder.mkdirs();
                    }

                    String fileName = new Md5FileNameGenerator().generate(imageUrl).toUpperCase(Locale.getDefault());
                    // The substring starts at the last '.', so a URL with no dot throws
                    // StringIndexOutOfBoundsException, which is caught below, and nothing is
                    // saved.
                    String fileExtension = imageUrl.substring(imageUrl.lastIndexOf("."));

                    fileName = fileName + fileExtension;
                    File file = new File(storgePath, fileName);

                    // 图片已存在时不再下载，只更新配置
                    if (!file.exists()) {
                        conn = NetTools.getHttpsUrlConnection(new URL(imageUrl), Settings.IS_DEBUG);
                        // Connect timeout is 5000 ms.
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        conn.setDoInput(true);

                        // For any status other than 200 no file is created, so the check below
                        // returns before any preference is written.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                            in = conn.getInputStream();
                            out = new FileOutputStream(file);
                            byte[] b = new byte[1024];
                            int len;
                            while ((len = in.read(b)) != -1) {
                                out.write(b, 0, len);
                            }
                            in.close();
                            out.close();
                        }

                        // After a download succeeds, the previously recorded image is deleted
                        // unless it is the same file, so the old image does not stay beside the
                        // new one.
                        if (file.exists()) {
                            String oldFilePath = sharePreferenceHelper.getSharedPreference("start_screen_image_uri", "");
                            if (!"".equals(oldFilePath)) {
                                File oldFile = new File(Uri.parse(oldFilePath).getPath());

                                if (oldFile.exists() && !oldFile.equals(file)) {
                                    oldFile.delete();
                                }
                            }
                        }

                        conn.disconnect();
                    }

                    // Nothing is written when no file was created, e.g. when the HTTP status was
                    // not 200.
                    if (!file.exists()) {
                        return;
                    }
                    // These are written only once the file exists, so the stored URI always points
                    // to a file that was present at this moment.
                    sharePreferenceHelper.setSharedPreference("start_screen_image_name", fileName);
                    sharePreferenceHelper.setSharedPreference("start_screen_image_uri", Uri.fromFile(file).toString());
                    sharePreferenceHelper.setSharedPreferenceAsInt("start_screen_image_duration", welcomePageAds.getShowTime());
                    sharePreferenceHelper.setSharedPreference("start_screen_image_jump_url", welcomePageAds.getJumpUrl());
                    sharePreferenceHelper.setSharedPreferenceAsInt("start_screen_image_endtime", welcomePageAds.getEndTime());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }

                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * 保存出发城市
     */
    void saveHomeCity(List<HomeDepartCitySortVo> depCityLst) {
        // Insert only, with no delete: DepartCityCallback calls deleteHomeCityAll first so that
        // rows are not duplicated.
        if (getContext() == null) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DEPARTCITY/");
        if (depCityLst != null && depCityLst.size() > 0) {
            for (int i = 0; i < depCityLst.size(); i++) { // 城市迭代

                HomeDepartCitySortVo city = depCityLst.get(i);

                int cityid = city.getCityId();
                String cityname = city.getCityName();
                // The city's sort letters are stored in the ecityname column.
                String ecityname = city.getSortLetters();
                String url = city.getUrl();
                String phone = city.getPhone();
                int ordernum = city.getOrderNum();
                String fullcityname = city.getFullCityName();
                int isHot = city.getIsHot();
                String ecityNameEvery = city.getEcityNameEvery();
                int subStationId = city.getSubStationId();

                ContentValues values = new ContentValues();
                values.put("cityname", cityname);
                values.put("cityid", cityid);
                values.put("url", url);
                values.put("phone", phone);
                values.put("ordernum", ordernum);
                values.put("ecityname", ecityname);
                values.put("fullcityname", fullcityname);
                values.put("isHot", isHot);
                values.put("ecityNameEvery", ecityNameEvery);
                values.put("substationid", subStationId);

                contentResolver.insert(uri, values);

            }
        }

    }

    /**
     * 保存新的首页目的地
     */
    private void saveHomeNewDestCity(List<HomeDestCityItemVo> newDestCitys) {

        // Insert only: getHomeNewDestCitys calls deleteHomeNewDestCityAll just before this.
        if (getContext() == null) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DESTCITY/");
        if (newDestCitys != null && newDestCitys.size() > 0) {
            for (int i = 0; i < newDestCitys.size(); i++) { // 城市迭代

                HomeDestCityItemVo city = newDestCitys.get(i);

                int cityid = city.getCityId();
                String cityname = city.getCityName();
                String guid = city.getGuid();

                String pinyin = city.getPinyin();
                String jianPin = city.getJianpin();

                ContentValues values = new ContentValues();
                values.put("cityname", cityname);
                values.put("cityid", cityid);
                values.put("guid", guid);
                values.put("pinyin", pinyin);
                values.put("jianpin", jianPin);

                contentResolver.insert(uri, values);
            }
        }

    }

    /**
     * 保存首页城市及其版本号
     */
    private void saveHomeCapitalCity(List<HomeCapitalCityItemVo> hotCityLst, String version) {

        // Every inserted row is stamped with the same version string that came with the response.
        if (getContext() == null) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_CAPITALCITY/");
        if (hotCityLst != null && hotCityLst.size() > 0) {
            for (int i = 0; i < hotCityLst.size(); i++) { // 城市迭代

                HomeCapitalCityItemVo city = hotCityLst.get(i);

                int cityid = city.getCityId();
                String provincename = city.getProvinceName();
                String cityname = city.getCityName();
                String letter = city.getLetter();
                int substationid = city.getSubStationId();

                ContentValues values = new ContentValues();
                values.put("cityid", cityid);
                values.put("cityname", cityname);
                values.put("provincename", provincename);
                values.put("letter", letter);
                values.put("version", version);
                values.put("substationid", substationid);

                contentResolver.insert(uri, values);
            }
        }

    }

    /**
     * 删除全部的HOME列表城市
     */
    public void deleteHomeCityAll() {
        if (getContext() == null) {
            return;
        }
        Uri tableUri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DEPARTCITY/");
        ContentResolver contentResolver = getContext().getContentResolver();
        // A null selection deletes every row in the table.
        contentResolver.delete(tableUri, null, null);
    }
    
    /**
     * 删除首页新目的地标签
     */
    public void deleteHomeNewDestCityAll() {
        if (getContext() == null) {
            return;
        }
        Uri tableUri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DESTCITY/");
        ContentResolver contentResolver = getContext().getContentResolver();
        // A null selection clears the whole label table.
        contentResolver.delete(tableUri, null, null);
    }
}
