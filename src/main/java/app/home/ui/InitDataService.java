/*
 * Runs start-up data loading once, on a single daemon executor thread. doInitWork sends requests
 * for home departure cities, home data, two visa city lists and the flight configuration, and
 * results come back through JsonCallback implementations that parse the JSON and rewrite tables
 * behind one content provider. When legacy storage permission is granted, it also syncs
 * welcome-page adverts and starts a thread that refreshes coupon destination cities and prepares
 * hybrid web resources. Most inserts run on new threads, so each delete is issued first, on the
 * caller's thread, before the insert thread starts. The hybridConfigs list is filled by
 * addWebResource and read afterwards by copyWebFiles and loadWebResources.
 */
package app.home.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.cynerix.android.model.obleria.ObleRiaCityVo;
import com.cynerix.android.model.flyticket.FlyDepartCityAllListVo;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.android.model.showadv.ShowAdvertListVo;
import com.cynerix.android.model.lorveto.VisaDepartCityAllListVo;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.PermissionUtils;
import com.cynerix.hybrid.CookieHelper;
import com.cynerix.hybrid.WebResourceConfig;
import com.cynerix.hybrid.WebResourceLoader;
import com.cynerix.lib_base.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiRequestClient;
import app.common.PreferenceStore;
import app.obleria.ObleRiaApi;
import app.helper.HomeDataPresenter;
import app.links.AppUtils;
import advert.welcome.WelcomeAdvCache;
import element.ElementApi;
import callback.JsonCallback;
import callback.ResultCallback;
import ads.AdRequester;

/**
 * 在单一后台 I/O 线程中完成应用启动阶段的数据初始化。
 *
 * <p>包括拉取出发城市、签证出发城市、广告数据、优惠券目的地城市，
 * 以及准备 hybrid Web 资源，并将结果写入本地数据库。
 */
public class InitDataService {
    /**
     * One shared worker thread named "init-data-io". It is a daemon, so it does not hold the
     * process open; tasks queued here run one at a time in submission order.
     */
    private static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "init-data-io");
                    thread.setDaemon(true);
                    return thread;
                }
            });
    /**
     * Set before the service is built, so a later start call returns at once. Nothing resets it,
     * so the start-up work is queued at most once for each sequential caller.
     */
    private static volatile boolean initialized = false;

    /**
     * Application context, so the service and its callbacks keep no Activity alive after the
     * caller goes away.
     */
    private final Context appContext;
    /**
     * Preference store read for the stored city version and written with the flight defaults and
     * child-ticket text.
     */
    public final PreferenceStore settings;
    private final HomeDataPresenter helper;
    /**
     * WebResourceConfig entries added by addWebResource. copyWebFiles fills in localPath on them,
     * and loader.loadAll then receives them.
     */
    private final List hybridConfigs = new ArrayList<>();
    /**
     * Not final, because syncAdverts creates a new one when it finds this null.
     */
    private WelcomeAdvCache advDao;
    /**
     * Builds resized advert image URLs and downloads the images for syncAdverts.
     */
    private final AppUtils resourceStore = new AppUtils();

    private InitDataService(Context context) {
        this.appContext = context.getApplicationContext();
        this.settings = new PreferenceStore(this.appContext);
        this.helper = new HomeDataPresenter(this.appContext);
        this.advDao = new WelcomeAdvCache(this.appContext);
    }

    /**
     * 入口方法，保证对外调用的幂等性并立即将任务转入后台线程。
     *
     * @param context 调用上下文
     */
    public static void start(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The constructor is private, so this is the only place an instance is created.
        InitDataService service = new InitDataService(context);
        service.scheduleInit();
    }

    /**
     * 在单例线程中顺序执行初始化任务。
     */
    private void doInitWork() {
        // Requests are sent in this order, but each result arrives through its own callback, so
        // the tables are written in whatever order the responses return.
        LogUtil.log("InitDataService ---------> doInitWork");
        requestDepartCityList();
        helper.loadHomeData();

        ElementApi elementApi = new ElementApi(this.appContext);
        // fetchElementSpace is answered by VisaAllCallback, which rewrites isHot=1 rows.
        // fetchVisaAll is answered by VisaCallback, which rewrites isHot=0 rows.
        elementApi.fetchElementSpace(new VisaAllCallback());
        elementApi.fetchVisaAll(new VisaCallback());
        //机票出发城市与默认配置（机票频道配置接口）
        new ApiRequestClient(this.appContext).requestAdvertises(new Configuration());
        // Both the advert sync and the hybrid web resource work are gated on this check. Without
        // the permission, neither runs at all.
        if (PermissionUtils.hasLegacyStoragePermissions(this.appContext)) {
            LogUtil.log("InitDataService - doInitWork：获取到了写SD卡权限");
            AdRequester adRequester = new AdRequester(this.appContext);
            // Failures are ignored, so the stored adverts and their image files stay as they were.
            adRequester.requestAdverts(new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) {
                    InitDataService.this.processAdvResponse(jsonObject);
                }

                @Override
                public void errorMeg(String message) {

                }
            });

            // copyWebFiles runs on its own thread instead of the executor, so the executor's
            // single thread is not held by the coupon city request or the file copying.
            new Thread(this::copyWebFiles, "init-save-copy-file").start();
        } else {
            LogUtil.log("InitDataService - doInitWork：没有获取到写SD权限");
        }

    }

    /**
     * Points the loader at storageDir/localRelativePath and hands it every collected config.
     * copyWebFiles creates the latch with a count of 1; nothing in this class waits on it.
     */
    private void loadWebResources(String storageDir, String localRelativePath, WebResourceLoader loader, CountDownLatch countDownLatch) {
        loader.setLocalDir(storageDir + File.separator + localRelativePath);
        loader.loadAll(countDownLatch, this.hybridConfigs);
    }

    /**
     * 异步请求出发城市列表，用于本地缓存。
     */
    private void requestDepartCityList() {
        VolleyHelper homeDataVolleyHelper = new VolleyHelper(this.appContext);
        JSONObject jsonObjectRq = new JSONObject();
        try {
            // A version of -1 is sent with the request. processCityResponse then decides from the
            // returned Version whether the list needs rewriting.
            jsonObjectRq.put("Version", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homeDataVolleyHelper.runOnIo("/api40/HomePage/GetDepartCityList", jsonObjectRq, new JsonCallback() {
            @Override
            public void callback(JSONObject jsonObject) {
                InitDataService.this.processCityResponse(jsonObject);
            }

            @Override
            public void errorMeg(String message) {

            }
        });
    }

    //查找过期广告图片
    private List queryStaleAdverts(List advList) {
        // Returns the stored adverts whose AdvertId is missing from advList. Each returned AdvVo
        // carries only the id and PicDir, which is all the deletion needs.
        List resultList = new ArrayList();
        if (advList == null || advList.size() == 0) {
            // Returns before the clause is built. With zero items, the "(?" opening would never
            // get its closing parenthesis.
            return resultList;
        } else {
            String[] args = new String[advList.size()];
            StringBuffer bf = new StringBuffer("AdvertId NOT IN (?");

            // Adds one placeholder per advert. For example, ids 5, 7 and 9 give "AdvertId NOT IN
            // (?,?,?)" with args {"5","7","9"}. A single advert gives "(?)", because index 0 is
            // also the last index.
            for (int i = 0; i < advList.size(); ++i) {
                args[i] = "" + ((AdvVo) advList.get(i)).getAdvertId();
                args[i].toString();
                if (i > 0) {
                    bf.append(",?");
                }

                if (i == advList.size() - 1) {
                    bf.append(")");
                }
            }

            ContentResolver cr = this.appContext.getContentResolver();
            Uri uriQ = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
            // A null projection returns all columns. Only AdvertId and PicDir are read from each
            // row.
            Cursor c = cr.query(uriQ, null, bf.toString(), args, null);

            while (c.moveToNext()) {
                AdvVo advVo = new AdvVo();
                int advId = c.getInt(c.getColumnIndex("AdvertId"));
                String advPicDir = c.getString(c.getColumnIndex("PicDir"));
                advVo.setAdvertId(advId);
                advVo.setPicDir(advPicDir);
                resultList.add(advVo);
            }

            c.close();
            return resultList;
        }
    }

    /**
     * Only runs when ReturnCode is 0 and the list is non-empty. An empty server list leaves every
     * local advert in place. A missing ReturnCode throws JSONException, which is printed and ends
     * the method.
     */
    private void processAdvResponse(JSONObject jsonObject) {
        LogUtil.log("广告：" + jsonObject.toString());

        try {
            if (jsonObject.getInt("ReturnCode") == 0) {
                ShowAdvertListVo advertListVo = new ShowAdvertListVo(jsonObject);
                if (advertListVo.getAdvertList() != null && advertListVo.getAdvertList().size() > 0) {
                    // The server list is synced first: new adverts are inserted and changed ones
                    // are replaced. Any row still outside the server's ids after that is stale.
                    this.syncAdverts(advertListVo.getAdvertList());
                    List deleteList = this.queryStaleAdverts(advertListVo.getAdvertList());
                    if (deleteList != null && deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); ++i) {
                            // The image file under the advert's PicDir is removed before its row.
                            // Deleting the row first would lose the PicDir.
                            this.advDao.deleteAdvertImage(((AdvVo) deleteList.get(i)).getPicDir());
                            this.deleteAdvert((AdvVo) deleteList.get(i));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理出发城市 Json 响应并持久化到本地数据库。
     *
     * @param jsonObject 服务器返回的数据
     */
    private void processCityResponse(JSONObject jsonObject) {
        // The list is only parsed when the server Version differs from the stored "cityVersion"
        // (default -1). For example, stored 12 and server 12 leave the list empty, so
        // saveHomeDeptCityList neither deletes nor inserts. Stored -1 and server 12 parse
        // DepartCitys and replace the table.
        try {
            List list = new ArrayList();
            int version = jsonObject.getJSONObject("Data").getInt("Version");
            if (this.settings.getIntSafe("cityVersion", -1) != version) {
                JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("DepartCitys");

                for (int i = 0; i < jsonArray.length(); ++i) {
                    list.add(new HomeFragmentDeptVo(jsonArray.getJSONObject(i)));
                }
            }

            this.saveHomeDeptCityList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void scheduleInit() {
        // Hands the whole sequence to the single executor thread, so start returns without waiting
        // on any network or database work.
        ioExecutor.execute(this::doInitWork);
    }

    /**
     * 更新优惠券目的地城市，并准备 hybrid Web 资源。
     */
    //检查hybrid资源存放目录并复制

    private void copyWebFiles() {
        ObleRiaApi obleRiaApi = new ObleRiaApi();
        // Coupon destination cities are only replaced when the result is a non-empty list. A null
        // or empty result keeps the stored rows.
        obleRiaApi.getDestinationList(this.appContext, new ResultCallback() {
            @Override
            public void callback(Object result) {
                // The result is cast to a List of ObleRiaCityVo. A result of another type would
                // throw ClassCastException here.
                this.onCitiesLoaded((List) result);
            }

            public void onCitiesLoaded(List<ObleRiaCityVo> cityList) {
                if (cityList != null && cityList.size() > 0) {
                    // The delete is synchronous. The insert thread starts only after it, so new
                    // rows are not removed by this delete.
                    InitDataService.this.deleteObleRiaCities();
                    InitDataService.this.saveObleRiaCities(cityList);
                }

            }
        }, new ResultCallback() {
            @Override
            public void callback(Object o) {
                // The error value is cast to String and then ignored.
                this.onCitiesError((String) o);
            }

            public void onCitiesError(String errorMsg) {

            }
        });
        // Internal app storage. The hybrid www tree is copied under it.
        String storageDir = this.appContext.getFilesDir().getAbsolutePath();
        this.addWebResource(storageDir, "cynerix/www", File.separator + "appversion4.txt", "https://m.travel.example", "m_version.txt");
        this.addWebResource(storageDir, "cynerix/www", File.separator + "appversion4.txt", "https://mbook.travel.example", "mbook_version.txt");
        WebResourceLoader webResourceLoader = new WebResourceLoader(this.appContext);
        // Created with a count of 1 and passed to the loader, which may count it down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // This step runs only when the www directory is not yet in internal storage. Each config's
        // cached file path is then resolved and recorded in localPath, and the bundled files are
        // copied. The loadWebResources call after the block runs in both cases.
        if (!(new File(storageDir + File.separator + "cynerix/www")).exists()) {
            for (int i = 0; i < this.hybridConfigs.size(); ++i) {
                String cachePath = webResourceLoader.resolveCached("cynerix/www", this.appContext, ((WebResourceConfig) this.hybridConfigs.get(i)).fileName);
                ((WebResourceConfig) this.hybridConfigs.get(i)).localPath = cachePath;
                if (cachePath != "") {
                    CookieHelper cookieHelper = new CookieHelper(this.appContext);
                    // Sets a cookie for the config's version URL from the resolved cache path,
                    // with 0 as the final argument.
                    cookieHelper.setCookie(((WebResourceConfig) this.hybridConfigs.get(i)).url, cachePath, 0);
                }
            }

            // Copies the bundled "cynerix/www" files into storageDir. The existence check above
            // then skips this block on later runs.
            webResourceLoader.copyFiles("cynerix/www", storageDir + File.separator + "cynerix/www", this.appContext);
        }

        this.loadWebResources(storageDir, "cynerix/www", webResourceLoader, countDownLatch);
    }

    //保存优惠卷目的地城市信息
    private void saveObleRiaCities(final List<ObleRiaCityVo> cities) {
        // Inserts one row per city on a new thread, with name, id and first letter. The caller
        // must delete the old rows first, because this method only adds.
        final ContentResolver cr = this.appContext.getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_OBLERIA_CITY/");
        (new Thread(new Runnable() {
            @Override
            public void run() {
                if (cities != null && cities.size() > 0) {
                    for (int i = 0; i < cities.size(); ++i) {
                        ObleRiaCityVo city = cities.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", city.getCityName());
                        values.put("cityid", city.getCityId());
                        values.put("firstletter", city.getFistLetter());
                        cr.insert(uri, values);
                    }
                }

            }
        })).start();
    }

    //保存首页出发城市
    private void saveHomeDeptCities(final List list, final String tableName) {
        // tableName becomes the last URI segment, so the same code can fill any table with these
        // twelve columns. A null or empty list inserts nothing.
        final ContentResolver cr = this.appContext.getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/" + tableName + "/");
        (new Thread(new Runnable() {
            public void run() {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); ++i) {
                        HomeFragmentDeptVo vo = (HomeFragmentDeptVo) list.get(i);
                        ContentValues values = new ContentValues();
                        values.put("DepartCity", vo.getDepartCity());
                        values.put("ProvinceName", vo.getProvinceName());
                        values.put("ProvinceEnName", vo.getProvinceEnName());
                        values.put("CityName", vo.getCityName());
                        values.put("CityEnName", vo.getCityEnName());
                        values.put("Latitude", vo.getLatitude());
                        values.put("Longitude", vo.getLongitude());
                        values.put("ERPCityId", vo.getERPCityId());
                        values.put("LabelId", vo.getLabelId());
                        values.put("SubStationID", vo.getSubStationID());
                        values.put("Phone", vo.getPhone());
                        values.put("GeoLevel", vo.getGeoLevel());
                        cr.insert(uri, values);
                    }
                }

            }
        })).start();
    }

    //下载广告图片
    public void downloadAdvImage(final String imgUrl, final String picDir, final AdvVo advert, final ContentResolver cr) {
        (new Thread(new Runnable() {
            // Each call starts its own thread, so several advert images can download at once, in
            // no fixed order.
            public void run() {
                InitDataService.this.resourceStore.downloadAdvImage(imgUrl, picDir, advert, InitDataService.this.advDao, cr);
            }
        })).start();
    }

    //同步广告数据
    public void syncAdverts(List adList) {
        // For each server advert, the local row is looked up by id. A new advert with an image
        // gets a fresh PicDir, a download and an insert. A known advert whose update time changed
        // is rewritten. An unchanged update time, or an empty image URL, leaves it alone.
        PreferenceStore settings = new PreferenceStore(this.appContext);
        if (this.advDao == null) {
            this.advDao = new WelcomeAdvCache(this.appContext);
        }

        // The stored advert size, with 0 as the default for each, is passed into the resized image
        // URL.
        int width = settings.getIntSafe("adv_width", 0);
        int height = settings.getIntSafe("adv_height", 0);

        for (int i = 0; i < adList.size(); ++i) {
            AdvVo adv = (AdvVo) adList.get(i);
            int adId = adv.getAdvertId();
            AdvVo clientAdv = this.advDao.getAdvertById(adId);
            ContentResolver cr = this.appContext.getContentResolver();
            if (clientAdv == null) {
                if (!TextUtils.isEmpty(adv.getAdvertImage())) {
                    // For example, a clock reading of 123456 and id 42 give the directory name
                    // "123456_42".
                    String picDirName = System.currentTimeMillis() + "_" + adId; // one picture per advert, even within one millisecond
                    adv.setPicDir(picDirName);
                    String picUrl = this.resourceStore.buildResizedImageUrl(adv.getAdvertImage(), width, height);
                    // New adverts pass the AdvVo to the download. Replacement images pass null
                    // instead (see below).
                    this.downloadAdvImage(picUrl, picDirName, adv, cr);
                    this.insertAdvert(adv);
                }
            } else if (adv.getUpdataTime() != clientAdv.getUpdataTime() && !TextUtils.isEmpty(adv.getAdvertImage())) {
                // Same image URL: the stored PicDir and show time are carried over and nothing is
                // downloaded, so the existing file is reused.
                if (adv.getAdvertImage().equals(clientAdv.getAdvertImage())) {
                    adv.setShowTime(clientAdv.getShowTime());
                    adv.setPicDir(clientAdv.getPicDir());
                } else {
                    String picDirName = System.currentTimeMillis() + "_" + adId; // one picture per advert, even within one millisecond
                    adv.setPicDir(picDirName);
                    adv.setShowTime(clientAdv.getShowTime());
                    String picUrl = this.resourceStore.buildResizedImageUrl(adv.getAdvertImage(), width, height);
                    this.downloadAdvImage(picUrl, picDirName, null, cr);
                    // The old picture is removed once the new download has been started. The new
                    // file goes to a different PicDir, so the two do not clash.
                    this.advDao.deleteAdvertImage(clientAdv.getPicDir());
                }

                // The row is replaced by a delete followed by an insert, since no update call is
                // used here.
                this.deleteAdvert(adv);
                this.insertAdvert(adv);
            }
        }

    }

    public void deleteAdvert(AdvVo advVo) {
        ContentResolver cr = this.appContext.getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
        // Removes every row with this advert's id.
        cr.delete(uri, "AdvertId = ?", new String[]{"" + advVo.getAdvertId()});
    }

    public void deleteObleRiaCities() {
        ContentResolver cr = this.appContext.getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_OBLERIA_CITY/");
        // A null selection removes every row in the coupon city table.
        cr.delete(uri, null, null);
    }

    public void deleteVisaDepartCities(int isHot) {
        ContentResolver cr = this.appContext.getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_VISA_DEPARTCITY/");
        // Filters on isHot, so the hot list (1) and the other list (0) each replace only their own
        // rows.
        cr.delete(uri, "isHot=?", new String[]{String.valueOf(isHot)});
    }

    public void addWebResource(String storageDir, String localRelativePath, String configSuffix, String webBaseUrl, String webDir) {
        WebResourceConfig webhybridVo = new WebResourceConfig();
        // configSuffix is appended to the base URL as is, so it must begin with the separator.
        webhybridVo.url = webBaseUrl + configSuffix;
        webhybridVo.fileName = webDir;
        webhybridVo.baseUrl = webBaseUrl;
        this.hybridConfigs.add(webhybridVo);
    }

    public void saveHomeDeptCityList(List list) {
        // An empty or null list deletes nothing, so the old cities survive. Otherwise the table is
        // cleared synchronously before the insert thread starts.
        if (list != null && list.size() > 0) {
            this.appContext.getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_NEW_HOME_DEPT_CITY/"), null, null);
        }
        this.saveHomeDeptCities(list, "T_NEW_HOME_DEPT_CITY");
    }

    public void processVisaDepartCities(JSONObject jsonObject) {
        try {
            // Requires ReturnCode 0 and a non-empty Data array. If Data is not a JSON array,
            // getJSONArray throws, and the exception is caught and printed below.
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                JSONArray jsonarray = null;
                if (!jsonObject.isNull("Data")) {
                    jsonarray = jsonObject.getJSONArray("Data");
                }

                if (jsonarray != null && jsonarray.length() != 0) {
                    // The false flag is passed when building the non-hot list. The rows replaced
                    // are the isHot=0 ones.
                    VisaDepartCityAllListVo vo = new VisaDepartCityAllListVo(jsonObject, false);
                    this.deleteVisaDepartCities(0);
                    this.saveVisaDepartCitySorts(vo.getDepartCityList());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void processVisaDepartCitiesAll(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                // There is no check for empty Data here. isHot=1 rows are deleted whenever
                // ReturnCode is 0, and an empty parsed list then inserts nothing.
                VisaDepartCityAllListVo vo = new VisaDepartCityAllListVo(jsonObject, true);
                this.deleteVisaDepartCities(1);
                this.saveVisaDepartCitySorts(vo.getDepartCityList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void insertAdvert(AdvVo advVo) {
        ContentResolver cr = this.appContext.getContentResolver();
        Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
        ContentValues values = new ContentValues();
        values.put("AdvertId", advVo.getAdvertId());
        values.put("AdvertDesc", advVo.getAdvertDesc());
        values.put("AdvertImage", advVo.getAdvertImage());
        // update_time records when this row was written, as Date.toString() of the current time,
        // not the server's update time.
        values.put("update_time", (new Date()).toString());
        values.put("AdvertSubTitle", advVo.getAdvertSubTitle());
        values.put("AdvertTitle", advVo.getAdvertTitle());
        values.put("AndroidUrl", advVo.getAndroidUrl());
        values.put("PicDir", advVo.getPicDir());
        values.put("ValidStartDate", advVo.getValidStartDate());
        values.put("ValidEndDate", advVo.getValidEndDate());
        cr.insert(uri, values);
    }

    private void saveVisaDepartCitySorts(final List sorts) {
        // Inserts on a new thread, one row per city. Null or empty input writes nothing, and the
        // caller deletes the matching isHot rows first.
        final ContentResolver cr = this.appContext.getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_VISA_DEPARTCITY/");
        (new Thread(new Runnable() {
            public void run() {
                if (sorts != null && sorts.size() > 0) {
                    for (int i = 0; i < sorts.size(); ++i) {
                        VisaDepartCitySortVo sort = (VisaDepartCitySortVo) sorts.get(i);
                        ContentValues values = new ContentValues();
                        values.put("cityname", sort.getCityName());
                        values.put("cityid", sort.getCityID());
                        values.put("url", sort.getUrl());
                        values.put("phone", sort.getPhone());
                        values.put("ordernum", sort.getOrderNum());
                        values.put("ecityname", sort.getEcityName());
                        values.put("groupword", sort.getGroupWord());
                        values.put("isHot", sort.getIsHot());
                        values.put("citynamepy", sort.getCityName());
                        values.put("citycode", sort.getCityCode());
                        values.put("channelid", sort.getChannelID());
                        cr.insert(uri, values);
                    }
                }

            }
        })).start();
    }

    /**
     * 机票频道配置：Data 的 flight_City 存为机票出发城市；flight_Lable 的 R1/R2/R3 在本地还没有时存为
     * 单程、往返、多程的默认行程，childrenDic 存为儿童票说明。
     */
    public void processFlyConfiguration(JSONObject jsonObject) {
        try {
            // Departure cities are replaced only for ReturnCode 0, a present Data and a non-empty
            // parsed list. The rest of the method still runs when this check fails.
            if (!jsonObject.isNull("ReturnCode") && jsonObject.getInt("ReturnCode") == 0 && !jsonObject.isNull("Data")) {
                List cities = new FlyDepartCityAllListVo(jsonObject.getJSONObject("Data")).getDepartCityList();
                if (cities != null && cities.size() > 0) {
                    this.appContext.getContentResolver().delete(Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_DEPARTCITY/"), null, null);
                    this.saveFlyDepartCitySorts(cities);
                }
            }
            // flight_Lable is read from the top-level object, not from Data. A missing or
            // non-array value yields null, and the loop is skipped.
            JSONArray labels = jsonObject.optJSONArray("flight_Lable");
            String[] keys = {"AIR_TICKET_DEFAULT_INFO_SINGLE", "AIR_TICKET_DEFAULT_INFO_GO_BACK", "AIR_TICKET_DEFAULT_INFO_MULTI"};
            for (int i = 0; labels != null && i < labels.length(); ++i) {
                // The voyage maps to a trip index. For example, "R2" gives 1, which is stored
                // under AIR_TICKET_DEFAULT_INFO_GO_BACK. Any other voyage gives -1 and is skipped.
                int trip = Arrays.asList("R1", "R2", "R3").indexOf(labels.getJSONObject(i).optString("voyage"));
                // The first value stored for a key stays. Later responses do not overwrite a
                // non-empty preference.
                if (trip >= 0 && TextUtils.isEmpty(this.settings.getString(keys[trip], ""))) {
                    this.settings.putString(keys[trip], labels.getJSONObject(i).toString());
                }
            }
            // Unlike the trip defaults, the child-ticket text is overwritten on every response
            // that has it. A JSONException earlier in the method skips this step.
            if (!jsonObject.isNull("childrenDic")) {
                this.settings.putString("AIR_TICKET_CHILDREN_INFO", jsonObject.getString("childrenDic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveFlyDepartCitySorts(final List sorts) {
        final ContentResolver cr = this.appContext.getContentResolver();
        final Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_FLY_DEPARTCITY/");
        (new Thread(new Runnable() {
            public void run() {
                // There is no null check here. processFlyConfiguration only calls this with a
                // non-empty list.
                for (int i = 0; i < sorts.size(); ++i) {
                    FlyDepartCitySortVo sort = (FlyDepartCitySortVo) sorts.get(i);
                    ContentValues values = new ContentValues();
                    values.put("cityname", sort.getCityName());
                    values.put("cityid", sort.getCityID());
                    values.put("url", sort.getUrl());
                    values.put("phone", sort.getPhone());
                    values.put("ordernum", sort.getOrderNum());
                    values.put("ecityname", sort.getEcityName());
                    values.put("groupword", sort.getGroupWord());
                    values.put("isHot", sort.getIsHot());
                    values.put("citynamepy", sort.getCityNamePY());
                    values.put("citycode", sort.getCityCode());
                    values.put("channelid", sort.getChannelID());
                    cr.insert(uri, values);
                }
            }
        })).start();
    }

    //机票出发城市
    class Configuration implements JsonCallback {
        Configuration() {
        }

        /**
         * Routes the flight channel configuration response. errorMeg ignores failures, so the
         * stored cities and defaults stay as they were.
         */
        public void callback(JSONObject jsonObject) {
            InitDataService.this.processFlyConfiguration(jsonObject);
        }

        public void errorMeg(String s) {
        }
    }

    class VisaCallback implements JsonCallback {

        VisaCallback() {
        }

        public void callback(JSONObject jsonObject) {
            // Routes the fetchVisaAll response, which rewrites the isHot=0 visa departure rows.
            InitDataService.this.processVisaDepartCities(jsonObject);
        }

        public void errorMeg(String s) {
        }
    }

    class VisaAllCallback implements JsonCallback {
        VisaAllCallback() {
        }

        public void callback(JSONObject jsonObject) {
            // Routes the fetchElementSpace response, which rewrites the isHot=1 visa departure
            // rows.
            InitDataService.this.processVisaDepartCitiesAll(jsonObject);
        }

        public void errorMeg(String s) {
        }
    }
}
