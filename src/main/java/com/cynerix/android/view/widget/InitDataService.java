/*
 * Android service that preloads data for the app and keeps running in the foreground while it does
 * so. onCreate posts a low-importance notification. Each onStartCommand then starts an AsyncTask
 * whose worker thread asks controllers for home departure cities, base data and visa city lists.
 * When the app may write external storage, it also syncs welcome-page adverts and H5 version data.
 * Responses are parsed here and written through one content provider, usually by deleting a
 * table's old rows and then inserting new ones on a fresh thread. Shared state is the download
 * list built by init, the advert helper and the shared-preference helper.
 */
package com.cynerix.android.view.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.StartControllerImp;
import com.cynerix.android.controller.imp.LorveTo.LorveToControllerImp;
import com.cynerix.android.controller.imp.advertisement.AdvertControllerImp;
import com.cynerix.android.controller.imp.obleria.ObleRiaControllerImp;
import com.cynerix.android.controller.imp.home.HomeFragmentControllerImp;
import com.cynerix.android.dao.imp.flyticket.DBFlyDepartCityHelper;
import com.cynerix.android.dao.imp.showadv.DBShowADVHelper;
import com.cynerix.android.model.obleria.ObleRiaCityVo;
import com.cynerix.android.model.flyticket.FlyDepartCityAllListVo;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.android.model.showadv.ShowAdvertListVo;
import com.cynerix.android.model.lorveto.VisaDepartCityAllListVo;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.hybrid.Cookie;
import com.cynerix.hybrid.DownloadDetail;
import com.cynerix.hybrid.SyncVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 后台预加载service
 *
 */
public class InitDataService extends Service {
    /**
     * Created in onCreate and used from the worker thread in onStartCommand. The helper fields
     * below are built with `this` when the object is constructed, which is before onCreate runs.
     */
    private StartControllerImp startController;
    /**
     * Filled by init, two entries per saveAndCopyFile call, then read for bundled version files
     * and handed to SyncVersion.getVersionList. Nothing in this class removes entries.
     */
    private List<DownloadDetail> lisDownload = new ArrayList<DownloadDetail>();
    private CommonTool commonTool = new CommonTool();
    /**
     * Looks up stored adverts, deletes picture directories and is passed to the image saver.
     * syncAdverDataToLocal rebuilds it if it is null.
     */
    private DBShowADVHelper advHelper = new DBShowADVHelper(this);
    /**
     * Read and written by the air-ticket configuration step and by the international
     * departure-city callback.
     */
    public SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when it is started.
        return null;
    }

    @Override
    public void onCreate() {
        // The controller is assigned before startForeground, so it exists before any
        // onStartCommand can reach startController.initData().
        startController = new StartControllerImp(this);
        super.onCreate();
        // Runs in onCreate, so the foreground notification is posted once per service instance,
        // not once per start command.
        startForeground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the foreground state and removes the notification posted in onCreate.
        removeNotification();
    }

    @SuppressLint({"WrongConstant", "StaticFieldLeak"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The work runs on an AsyncTask worker thread. That thread may block in saveAndCopyFile
        // while waiting on a latch without freezing the main thread. Every start command launches
        // a new task, so repeated starts repeat all requests.
        new AsyncTask<Void,Void,Boolean>(){
            @Override
            public Boolean doInBackground(Void... voids) {
                ALog.d("InitDataService ---------> doInBackground");
                //get首页基础数据
                HomeFragmentControllerImp homeFragmentControllerImp = new HomeFragmentControllerImp(InitDataService.this);
                // The result goes to initHomePageDeptCity, which clears the stored home cities
                // only when the list is non-empty.
                homeFragmentControllerImp.getHomeDeptCity(new IControllerCallback<List<HomeFragmentDeptVo>>() {
                    @Override
                    public void callback(List<HomeFragmentDeptVo> data) {
                        initHomePageDeptCity(data);
                    }
                });
                //初始化基础数据
                startController.initData();
                //签证
                LorveToControllerImp lorveToControllerImp = new LorveToControllerImp(InitDataService.this);
                //获取签证热门城市数据
                lorveToControllerImp.getVisaHotDepartCityData(new LorveToHotCity());
                //获取签证出发城市数据
                lorveToControllerImp.getVisaDepartCityData(new LorveToConfiguration());
                //判断是否已获取写SD卡权限
                if (ContextCompat.checkSelfPermission(InitDataService.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Adverts and H5 resources are handled only inside this branch. Without the
                    // storage permission, only the home, base and visa requests run.
                    ALog.d("InitDataService - doInBackground：获取到了写SD卡权限");
                    //拉取广告数据，存SQ
                    AdvertControllerImp advertControllerImp = new AdvertControllerImp(InitDataService.this);
                    // Advert flow: parse a successful response, store new or changed adverts, then
                    // delete local adverts that are no longer in the server list.
                    advertControllerImp.getAdvertDataFormNetwork(new IVolleyCallback() {
                        @Override
                        public void callback(JSONObject json) {
                            ALog.d("广告：" + json.toString());
                            try {
                                // A ReturnCode of 0 means success. Any other code, or a
                                // JSONException, leaves the stored adverts untouched.
                                if (json.getInt("ReturnCode") == 0) {
                                    ShowAdvertListVo showAdvertListVo = new ShowAdvertListVo(json);
                                    // An empty or missing list skips both syncing and deleting, so
                                    // stale adverts are removed only when the server returns at
                                    // least one advert.
                                    if (showAdvertListVo.getAdvertList() != null && showAdvertListVo.getAdvertList().size() > 0) {
                                        // Syncing comes before the stale query. That query
                                        // excludes every id in the current list, so rows just
                                        // inserted or replaced are never picked for deletion.
                                        syncAdverDataToLocal(showAdvertListVo.getAdvertList());
                                        // Example: the server sends ids 5 and 7, and the table
                                        // holds 3 and 5. The query returns row 3, and the loop
                                        // deletes its picture directory and then its row.
                                        List<AdvVo> oldAdvIdList = getOldAdvIdList(showAdvertListVo.getAdvertList());
                                        if (oldAdvIdList != null && oldAdvIdList.size() > 0) {
                                            for (int i = 0; i < oldAdvIdList.size(); i++) {
                                                advHelper.deleteDirByPicDir(oldAdvIdList.get(i).getPicDir());
                                                deleteAdv(oldAdvIdList.get(i));
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void errorMeg(String errorMeg) {

                        }
                    });
                    //拷贝APP内打包进去的H5资源文件
                    saveAndCopyFile();
                } else {
                    ALog.d("InitDataService - doInBackground：没有获取到写SD权限");
                }
                // Returns true on every path, including when the permission is missing.
                return true;
            }
            @Override
            public void onPostExecute(Boolean finish) {
                if (finish) {
                }
            }
        }.execute();
        // The returned mode comes from the base Service implementation, which by default returns
        // START_STICKY. In that mode the system may recreate the service after killing it.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * Returns the stored adverts whose AdvertId is not among the given ids. Each result carries
     * only its id and PicDir. Null or empty input returns an empty list without running a query.
     */
    private List<AdvVo> getOldAdvIdList(List<AdvVo> nowAdvList) {
        List<AdvVo> list = new ArrayList<AdvVo>();
        if (nowAdvList != null && nowAdvList.size() > 0) {
            String[] arg = new String[nowAdvList.size()];
            // Example for three ids: i=0 adds nothing, i=1 adds ",?", and i=2 adds ",?" and then
            // ")". The result is "AdvertId NOT IN (?,?,?)". With one id, i=0 is also the last
            // index, so the clause becomes "(?)".
            StringBuffer where = new StringBuffer("AdvertId NOT IN (?");
            for (int i = 0; i < nowAdvList.size(); i++) {
                // Selection arguments must be strings, so each int id is converted. The array
                // length matches the number of placeholders.
                arg[i] = "" + nowAdvList.get(i).getAdvertId();
                arg[i].toString();
                if (i > 0) {
                    where.append(",?");
                }
                if (i == nowAdvList.size() - 1) {
                    where.append(")");
                }

            }
            Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
            // A null projection asks for every column, but only AdvertId and PicDir are read from
            // each row.
            Cursor cursor = this.getContentResolver().query(uri, null, where.toString(), arg, null);
            while (cursor.moveToNext()) {
                AdvVo advVo = new AdvVo();
                advVo.setAdvertId(cursor.getInt(cursor.getColumnIndex("AdvertId")));
                advVo.setPicDir(cursor.getString(cursor.getColumnIndex("PicDir")));
                list.add(advVo);
            }
            // The cursor is closed after all rows are copied into new AdvVo objects.
            cursor.close();
        }
        return list;
    }

    private void removeNotification() {
        stopForeground(true);
    }

    private void startForeground() {
        // Tapping the notification opens HomeActivity. Request code 123 identifies this
        // PendingIntent.
        Intent intent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used there.
        // Older versions use FLAG_ONE_SHOT, which lets the intent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(this, 123, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        NotificationCompat.Builder builder;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel. IMPORTANCE_LOW posts it without sound.
        // Creating a channel whose id already exists does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.cynerix.android",
                    "com.cynerix.android"
                    , NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);
            // The builder is tied to the same channel id that was created just above.
            builder = new NotificationCompat.Builder(this).setChannelId("com.cynerix.android");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        // The build() at the end of this chain is not kept; the notification passed to
        // startForeground comes from the second build() below.
        builder.setContentTitle("悠然旅行")
                .setContentText("正在运行")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentIntent(pendingIntent)
                .build();
        // The id is the current time in milliseconds cast to int, which keeps only the low 32
        // bits.
        int notificationId = (int) System.currentTimeMillis();
        startForeground(notificationId, builder.build());
        mNotificationManager.cancel(notificationId);
    }

    /**
     * 拷贝APP内打包进去的H5资源文件
     */
    private void saveAndCopyFile() {
        // City list request. A non-empty result clears T_OBLERIA_CITY and then inserts on a new
        // thread. A null or empty result, or the error callback, leaves the old rows in place.
        ObleRiaControllerImp obleRiaControllerImp = new ObleRiaControllerImp();
        obleRiaControllerImp.getOutShopCityMsg(this, new IControllerCallback<List<ObleRiaCityVo>>() {
            @Override
            public void callback(List<ObleRiaCityVo> data) {
                if (data != null && data.size() > 0) {
                    deleteObleRiaAll();
                    saveObleRia(data);
                }
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String data) {

            }
        });
        //开始初始化版本信息
        String path = getFilesDir().getAbsolutePath();
        // Relative directory under the app's internal files directory. Bundled assets are copied
        // there and downloads are stored there.
        final String filename = "cynerix/www";
        init(path, filename, File.separator + "appversion4.txt", "https://m.travel.example", "m_version.txt");
        init(path, filename, File.separator + "appversion4.txt", "https://mbook.travel.example", "mbook_version.txt");
        final SyncVersion syn = new SyncVersion(this);
        // A count of one: this thread waits in await until the latch is counted down by whatever
        // getVersionList does with it.
        final CountDownLatch doneSignal = new CountDownLatch(1);
        File file = new File(path + File.separator + filename);
        // Only when the H5 directory does not exist yet: read each source's bundled version text,
        // store it as a cookie for that source's url, then copy the bundled assets into the
        // directory.
        if (!file.exists()) {
            //目录不存在就把默认包拷贝一份
            for (int i = 0; i < lisDownload.size(); i++) {
                String versionText = syn.getDefaultVersionFile(filename, getApplicationContext(), lisDownload.get(i).currentVersionFileName);
                lisDownload.get(i).versionText = versionText;
                if (versionText != "") {
                    Cookie cookie = new Cookie(this);
                    cookie.setCookie(lisDownload.get(i).url, versionText, 0);
                }
            }
            //拷贝默认的
            syn.copyAssetsPath(filename, path + File.separator + filename, this);
        }
        //开始下载
        download(path, filename, syn, doneSignal);
        try {
            // Blocks the AsyncTask worker until the latch reaches zero. If the thread is
            // interrupted, the trace is printed and the method returns without waiting further.
            doneSignal.await();//等待countDown结束
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one download entry. Its url is host plus versionFileName, and it also records the host
     * and the bundled version file name.
     */
    public void init(String path, String filename, String versionFileName, String host, String currentVersionFileName) {
        DownloadDetail download = new DownloadDetail();
        download.url = host + versionFileName;
        download.currentVersionFileName = currentVersionFileName;
        download.host = host;
        lisDownload.add(download);
    }

    private void download(String path, String filename, SyncVersion syn, CountDownLatch doneSignal) {
        // The store path is set before the version list is fetched, so downloads go into the same
        // directory the assets were copied into.
        syn.setStorePath(path + File.separator + filename);
        syn.getVersionList(doneSignal, lisDownload);
    }

    /**
     * Accepts two response shapes. With ReturnCode 0 and a Data object, Data is parsed. With no
     * ReturnCode at all, the whole object is parsed. A non-zero ReturnCode leaves the table alone
     * but still runs the configuration step.
     */
    public void initFlyDepartCity(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                JSONObject retSegment = null;
                if (!jsonObject.isNull("Data"))
                    retSegment = jsonObject.getJSONObject("Data");
                // ReturnCode 0 with no Data returns here, which also skips
                // initAirTicketFragmentConfiguration.
                if (retSegment == null) return;
                FlyDepartCityAllListVo vo = new FlyDepartCityAllListVo(retSegment);
                new DBFlyDepartCityHelper(this);
                // The delete runs on the calling thread, while saveFly inserts on a new thread.
                // The table can be empty briefly after this method returns.
                deleteFlyAll();
                saveFly(vo.getDepartCityList());
            } else {
                if (jsonObject.isNull("ReturnCode")) {
                    if (!jsonObject.isNull("Data"))
                        jsonObject.getJSONObject("Data");

                    FlyDepartCityAllListVo vo = new FlyDepartCityAllListVo(jsonObject);
                    new DBFlyDepartCityHelper(this);
                    deleteFlyAll();
                    saveFly(vo.getDepartCityList());
                }
            }

            //处理机票默认配置
            initAirTicketFragmentConfiguration(jsonObject);

        } catch (JSONException e) {
            // A JSONException anywhere, including inside the configuration step, is only logged.
            e.printStackTrace();
        }


    }

    /**
     * The table is cleared only for a non-empty list. saveHomePageDeptCity inserts nothing for
     * null or empty input, so an empty response keeps the old cities.
     */
    public void initHomePageDeptCity(List<HomeFragmentDeptVo> homeDeptList) {
        if (homeDeptList != null && homeDeptList.size() > 0) {
            getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_NEW_HOME_DEPT_CITY/"), null, null);
        }
        saveHomePageDeptCity(homeDeptList, "T_NEW_HOME_DEPT_CITY");
    }

    /**
     * Needs ReturnCode 0 and a Data object. Both international tables are cleared together, then
     * the full list and the hot list are saved to their own tables, each on its own thread.
     */
    public void initInterFlyDepartCity(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                JSONObject retSegment = null;
                if (!jsonObject.isNull("Data"))
                    retSegment = jsonObject.getJSONObject("Data");
                if (retSegment == null) return;
                FlyDepartCityAllListVo vo = new FlyDepartCityAllListVo(retSegment, true);
                new DBFlyDepartCityHelper(this);
                deleteInterFlyAll();
                saveInterFly(vo.getInterAllDepartCityList(), "T_FLY_INTERALL_DEPARTCITY");
                saveInterFly(vo.getInterHotDepartCityList(), "T_FLY_INTERHOT_DEPARTCITY");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs ReturnCode 0 and a non-empty Data array. The value object is built from the whole
     * response, not from the array.
     */
    public void initVisaDepartCity(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                JSONArray visaJsonArray = null;
                if (!jsonObject.isNull("Data"))
                    visaJsonArray = jsonObject.getJSONArray("Data");
                if (visaJsonArray == null || visaJsonArray.length() == 0)
                    return;
                VisaDepartCityAllListVo vo = new VisaDepartCityAllListVo(jsonObject, false);
                // Only rows with isHot 0 are removed, so the hot cities written by
                // initVisaHotDepartCity with isHot 1 stay. The new rows take isHot from each city
                // object.
                deleteVisaAll(0);
                saveVisa(vo.getDepartCityList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the plain visa list, Data is not checked here. Any ReturnCode 0 response clears the
     * isHot 1 rows before saving.
     */
    public void initVisaHotDepartCity(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                VisaDepartCityAllListVo vo = new VisaDepartCityAllListVo(jsonObject, true);
                deleteVisaAll(1);
                saveVisa(vo.getDepartCityList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call downloads on its own new thread. The caller returns at once, so the advert row may
     * be written before the image file exists.
     */
    public void savePicByUrl(final String url, final String path, final AdvVo vo, final ContentResolver resolver) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                commonTool.saveImage2File(url, path, vo, advHelper, resolver);
            }
        }).start();
    }

    /**
     * Deletes the advert rows matching vo's AdvertId. Other fields of vo are ignored.
     */
    public void deleteAdv(AdvVo vo) {
        getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/"), "AdvertId = ?", new String[]{"" + vo.getAdvertId()});
    }

    /**
     * Inserts one advert row. update_time is the current local time in Date's default string form,
     * not the server's update time.
     */
    public void saveAdv(AdvVo vo) {
        ContentResolver resolver = getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
        ContentValues values = new ContentValues();
        values.put("AdvertId", vo.getAdvertId());
        values.put("AdvertDesc", vo.getAdvertDesc());
        values.put("AdvertImage", vo.getAdvertImage());
        values.put("update_time", new Date().toString());
        values.put("AdvertSubTitle", vo.getAdvertSubTitle());
        values.put("AdvertTitle", vo.getAdvertTitle());
        values.put("AndroidUrl", vo.getAndroidUrl());
        values.put("PicDir", vo.getPicDir());
        values.put("ValidStartDate", vo.getValidStartDate());
        values.put("ValidEndDate", vo.getValidEndDate());
        resolver.insert(uri, values);
    }

    /**
     * For each advert: if it is not stored and has an image, create a picture directory named by
     * the current milliseconds, start the image download and insert the row. If it is stored and
     * its update time differs, replace the row. An advert with an empty image, or with an
     * unchanged update time, is left as it is.
     */
    public void syncAdverDataToLocal(List<AdvVo> advList) {
        SharePreferenceHelper sh = new SharePreferenceHelper(this);
        if (advHelper == null)
            advHelper = new DBShowADVHelper(this);

        // Picture size saved elsewhere under adv_width and adv_height. Both are 0 if never stored,
        // and they are passed to spellQiniuPicSize to build the sized image url.
        int width = sh.getSharedPreferenceAsInt("adv_width", 0);
        int height = sh.getSharedPreferenceAsInt("adv_height", 0);
        for (int i = 0; i < advList.size(); i++) {
            AdvVo vo = advList.get(i);
            int advertId = vo.getAdvertId();
            AdvVo oldVo = advHelper.getAdvById(advertId);
            ContentResolver resolver = getContentResolver();
            if (oldVo == null) {
                if (!TextUtils.isEmpty(vo.getAdvertImage())) {
                    // The directory name is the current time in milliseconds, and it is set on vo
                    // so saveAdv stores it as PicDir.
                    String path = String.valueOf(System.currentTimeMillis());
                    vo.setPicDir(path);
                    String url = vo.getAdvertImage();
                    String spellUrl = commonTool.spellQiniuPicSize(url, width, height);
                    savePicByUrl(spellUrl, path, vo, resolver);
                    saveAdv(vo);
                }
            } else {
                // Only adverts whose update time differs from the stored copy are rewritten.
                if (vo.getUpdataTime() != oldVo.getUpdataTime()) {
                    if (!TextUtils.isEmpty(vo.getAdvertImage())) {
                        String oldUrl = oldVo.getAdvertImage();
                        String url = vo.getAdvertImage();
                        // Same image url: reuse the old directory and show time, so nothing is
                        // downloaded again.
                        if (url.equals(oldUrl)) {
                            vo.setShowTime(oldVo.getShowTime());
                            vo.setPicDir(oldVo.getPicDir());
                        } else {
                            // New image url: use a fresh directory, keep the old show time, start
                            // the download and remove the old directory.
                            String path = String.valueOf(System.currentTimeMillis());
                            vo.setPicDir(path);
                            vo.setShowTime(oldVo.getShowTime());
                            String spellUrl = commonTool.spellQiniuPicSize(url, width, height);
                            savePicByUrl(spellUrl, path, null, resolver);
                            advHelper.deleteDirByPicDir(oldVo.getPicDir());
                        }
                        // 插入新的数据
                        deleteAdv(vo);
                        // Replacing is done by deleting by AdvertId and then inserting, so one row
                        // per id remains.
                        saveAdv(vo);
                    }
                }
            }
        }
    }

    public void deleteVisaAll(int isHot) {
        // isHot is passed as a string argument; initVisaDepartCity passes 0 and
        // initVisaHotDepartCity passes 1.
        getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_VISA_DEPARTCITY/"), "isHot=?", new String[]{String.valueOf(isHot)});
    }

    public void deleteFlyAll() {
        // A null selection deletes every row in T_FLY_DEPARTCITY.
        getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_DEPARTCITY/"), null, null);
    }

    public void deleteInterFlyAll() {
        ContentResolver resolver = getContentResolver();
        // Both international tables are cleared in a row before initInterFlyDepartCity saves into
        // them again.
        resolver.delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_INTERALL_DEPARTCITY/"), null, null);
        resolver.delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_INTERHOT_DEPARTCITY/"), null, null);
    }

    public void deleteObleRiaAll() {
        getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_OBLERIA_CITY/"), null, null);
    }

    /**
     * The delete that runs before this call happens on the caller's thread. The inserts here run
     * on a new thread, one insert per city.
     */
    private void saveObleRia(List<ObleRiaCityVo> obleRiaCityList) {
        final List<ObleRiaCityVo> list = obleRiaCityList;
        final ContentResolver resolver = getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_OBLERIA_CITY/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        ObleRiaCityVo obleRiaCityVo = list.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", obleRiaCityVo.getCityName());
                        values.put("cityid", obleRiaCityVo.getCityId());
                        values.put("firstletter", obleRiaCityVo.getFistLetter());
                        resolver.insert(uri, values);
                    }
                }
            }
        }).start();
    }

    /**
     * Inserts each domestic departure city on a background thread. cityname and citynamepy both
     * receive getCityName().
     */
    private void saveFly(List<FlyDepartCitySortVo> list) {
        final List<FlyDepartCitySortVo> citylist = list;
        final ContentResolver resolver = getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_DEPARTCITY/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (citylist != null && citylist.size() > 0) {
                    for (int i = 0; i < citylist.size(); i++) {
                        FlyDepartCitySortVo city = citylist.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", city.getCityName());
                        values.put("cityid", city.getCityID());
                        values.put("url", city.getUrl());
                        values.put("phone", city.getPhone());
                        values.put("ordernum", city.getOrderNum());
                        values.put("ecityname", city.getEcityName());
                        values.put("groupword", city.getGroupWord());
                        values.put("isHot", city.getIsHot());
                        values.put("citynamepy", city.getCityName());
                        values.put("citycode", city.getCityCode());
                        values.put("channelid", city.getChannelID());
                        resolver.insert(uri, values);
                    }
                }
            }
        }).start();
    }

    /**
     * Uses the same columns as saveFly but writes to T_VISA_DEPARTCITY. The isHot value decides
     * which deleteVisaAll call removes the row later.
     */
    private void saveVisa(List<VisaDepartCitySortVo> list) {
        final List<VisaDepartCitySortVo> citylist = list;
        final ContentResolver resolver = getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_VISA_DEPARTCITY/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (citylist != null && citylist.size() > 0) {
                    for (int i = 0; i < citylist.size(); i++) {
                        VisaDepartCitySortVo city = citylist.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", city.getCityName());
                        values.put("cityid", city.getCityID());
                        values.put("url", city.getUrl());
                        values.put("phone", city.getPhone());
                        values.put("ordernum", city.getOrderNum());
                        values.put("ecityname", city.getEcityName());
                        values.put("groupword", city.getGroupWord());
                        values.put("isHot", city.getIsHot());
                        values.put("citynamepy", city.getCityName());
                        values.put("citycode", city.getCityCode());
                        values.put("channelid", city.getChannelID());
                        resolver.insert(uri, values);
                    }
                }
            }
        }).start();
    }

    /**
     * The table name is part of the provider URI. The only shown caller passes
     * T_NEW_HOME_DEPT_CITY.
     */
    private void saveHomePageDeptCity(List<HomeFragmentDeptVo> list, String dbHelper) {
        final List<HomeFragmentDeptVo> citylist = list;
        final ContentResolver resolver = getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/" + dbHelper + "/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (citylist != null && citylist.size() > 0) {
                    for (int i = 0; i < citylist.size(); i++) {
                        HomeFragmentDeptVo destVo = citylist.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("DepartCity", destVo.getDepartCity());
                        cv.put("ProvinceName", destVo.getProvinceName());
                        cv.put("ProvinceEnName", destVo.getProvinceEnName());
                        cv.put("CityName", destVo.getCityName());
                        cv.put("CityEnName", destVo.getCityEnName());
                        cv.put("Latitude", destVo.getLatitude());
                        cv.put("Longitude", destVo.getLongitude());
                        cv.put("ERPCityId", destVo.getERPCityId());
                        cv.put("LabelId", destVo.getLabelId());
                        cv.put("SubStationID", destVo.getSubStationID());
                        cv.put("Phone", destVo.getPhone());
                        cv.put("GeoLevel", destVo.getGeoLevel());
                        resolver.insert(uri, cv);
                    }
                }
            }
        }).start();
    }

    /**
     * Same columns as saveFly, plus city type and the English and Chinese city and country names.
     * The table is chosen by dbHelper.
     */
    private void saveInterFly(List<FlyDepartCitySortVo> list, String dbHelper) {
        final List<FlyDepartCitySortVo> citylist = list;
        final ContentResolver resolver = getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/" + dbHelper + "/");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (citylist != null && citylist.size() > 0) {
                    for (int i = 0; i < citylist.size(); i++) {
                        FlyDepartCitySortVo city = citylist.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", city.getCityName());
                        values.put("cityid", city.getCityID());
                        values.put("url", city.getUrl());
                        values.put("phone", city.getPhone());
                        values.put("ordernum", city.getOrderNum());
                        values.put("ecityname", city.getEcityName());
                        values.put("groupword", city.getGroupWord());
                        values.put("isHot", city.getIsHot());
                        values.put("citynamepy", city.getCityName());
                        values.put("citycode", city.getCityCode());
                        values.put("channelid", city.getChannelID());
                        values.put("citytype", city.getCityType());
                        values.put("cityenname", city.getCityEnName());
                        values.put("countrycnname", city.getCountryCnName());
                        values.put("countryenname", city.getCountryEnName());
                        resolver.insert(uri, values);
                    }
                }
            }
        }).start();
    }

    //机票出发城市
    public class Configuration implements IVolleyCallback {
        /**
         * Passes flight departure-city responses to initFlyDepartCity. Errors are ignored, so
         * existing rows are kept.
         */
        @Override
        public void callback(JSONObject jsonObject) {
            initFlyDepartCity(jsonObject);
        }

        @Override
        public void errorMeg(String errorMeg) {

        }
    }

    //签证热门城市
    public class LorveToHotCity implements IVolleyCallback{
        /**
         * Passes hot visa-city responses to initVisaHotDepartCity; the error callback does
         * nothing.
         */
        @Override
        public void callback(JSONObject jsonObject) {
            initVisaHotDepartCity(jsonObject);
        }

        @Override
        public void errorMeg(String errorMeg) {

        }
    }

    //签证出发城市
    public class LorveToConfiguration implements IVolleyCallback{
        /**
         * Passes visa departure-city responses to initVisaDepartCity; the error callback does
         * nothing.
         */
        @Override
        public void callback(JSONObject jsonObject) {
            initVisaDepartCity(jsonObject);
        }

        @Override
        public void errorMeg(String errorMeg) {

        }
    }

    /**
     * On a ReturnCode 0 response, stores version in preferences if it is positive and then
     * refreshes the international tables. A null object, another code, or an error changes
     * nothing.
     */
    public class InternationTicketDepartCityCallback implements IVolleyCallback {
        /**
         * Starts at 0. While it stays 0 the version preference is not written, but the tables are
         * still refreshed.
         */
        private long version;
        @Override
        public void callback(JSONObject jsonObject) {
            try {
                if(jsonObject!=null) {
                    if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                        if(version>0) {
                            //将版本号存储
                            sharePreferenceHelper.setSharedPreferenceAsLong("AIR_TICKET_INTERNATION_DEPARTCITY_VERSION", version);
                        }
                        initInterFlyDepartCity(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void errorMeg(String errorMeg) {

        }
    }

    /**
     * 配置文件处理，特别是配置装载和默认配置信息
     * @param jsonObject
     */
    private void initAirTicketFragmentConfiguration(JSONObject jsonObject){
        // Stored as AIR_TICKET_CHILDREN_INFO. It stays empty if the response has no childrenDic.
        String flight_Lable = "";
        try {
            JSONArray jsonArray = null;
            if (!jsonObject.isNull("flight_Lable")) {
                jsonArray = jsonObject.getJSONArray("flight_Lable");
            }
            JSONObject singleObject = null;
            JSONObject goBackObject = null;
            JSONObject mutileObject = null;
            if (jsonArray != null && jsonArray.length() > 0) {
                // Picks the entry for each voyage code R1, R2 and R3. If several entries share a
                // code, the last one in the array wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (!object.isNull("voyage")) {
                        if ("R1".equals(object.getString("voyage"))) {
                            //单程
                            singleObject = object;
                        }
                    }
                    if (!object.isNull("voyage")) {
                        if ("R2".equals(object.getString("voyage"))) {
                            //往返
                            goBackObject = object;
                        }
                    }
                    if (!object.isNull("voyage")) {
                        if ("R3".equals(object.getString("voyage"))) {
                            //多程
                            mutileObject = object;
                        }
                    }
                }
                // Server defaults are written only while the local value is empty. Example: the
                // first response stores its R1 object, and later responses never replace it once
                // it is set.
                String singleString = sharePreferenceHelper.getSharedPreference("AIR_TICKET_DEFAULT_INFO_SINGLE","");
                if(singleString.equals("")){
                    //如果本地没有存储，则用后台提供的配置信息
                    sharePreferenceHelper.setSharedPreference("AIR_TICKET_DEFAULT_INFO_SINGLE",singleObject.toString());
                }
                String goBackString = sharePreferenceHelper.getSharedPreference("AIR_TICKET_DEFAULT_INFO_GO_BACK","");
                if(goBackString.equals("")){
                    //如果本地没有存储，则用后台提供的配置信息
                    sharePreferenceHelper.setSharedPreference("AIR_TICKET_DEFAULT_INFO_GO_BACK",goBackObject.toString());
                }

                String mutileString = sharePreferenceHelper.getSharedPreference("AIR_TICKET_DEFAULT_INFO_MULTI","");
                if(mutileString.equals("")){
                    //如果本地没有存储，则用后台提供的配置信息
                    sharePreferenceHelper.setSharedPreference("AIR_TICKET_DEFAULT_INFO_MULTI",mutileObject.toString());
                }

                // childrenDic is read only when flight_Lable is a non-empty array; otherwise this
                // method writes no preferences.
                if(!jsonObject.isNull("childrenDic")) {
                    flight_Lable = jsonObject.getString("childrenDic");
                }
                // Overwritten on every call that reaches this point. If childrenDic is absent, the
                // empty string replaces the earlier value.
                sharePreferenceHelper.setSharedPreference("AIR_TICKET_CHILDREN_INFO",flight_Lable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
