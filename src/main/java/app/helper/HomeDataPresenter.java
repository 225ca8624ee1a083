/*
 * Loads and caches the home screen's data. loadHomeData fires network requests for capital cities,
 * domestic and foreign destination cities, home destination cities and a phone blacklist, and each
 * callback parses the JSON and writes the result to content provider tables, DAO caches or
 * preferences, often on a short-lived background thread. Destination city lists are held per side
 * in fields, checked by numeric version against T_DEST_CITY, and then merged into the home city
 * cache through message 11 on the handler once both sides are present. The handler also routes
 * start-screen image caching and version-checked city saves. Back-press handling exits the app on
 * a second press within 1.5 seconds.
 */
package app.helper;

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

import com.cynerix.android.common.Settings;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.WelcomePageAds;
import com.cynerix.android.model.home.HomeCapitalCityItemVo;
import com.cynerix.android.model.home.HomeCapitalCityList;
import com.cynerix.android.model.home.HomeDestCityItemVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.lib_base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import app.database.DepartCityDao;
import app.database.CityDbManager;
import app.database.HomepageTable;
import app.home.db.CapitalCityDao;
import app.common.PreferenceStore;
import app.util.hash.Md5Hasher;
import app.listener.HomeDataListener;
import callback.JsonCallback;
import headerText.CityLookup;
import textutil.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：首页数据协调器
 */
public class HomeDataPresenter extends BasePresenter {

	/**
	 * Holds the blacklist string and the start-screen image keys (name, uri, duration, jump url,
	 * end time).
	 */
	private PreferenceStore settingsStore;
	private VolleyHelper volleyHelper;
	/**
	 * Shared DAO instance, read and written by handler message 1 with a version-compare rule.
	 */
	private DepartCityDao destCityCache;
	/**
	 * Home city cache, which keeps separate versioned sets for destination cities and capital
	 * cities.
	 */
	private CityDbManager homeCityCache;
	private HomepageTable regionCache;

	/**
	 * foreignCityList and cachedHomeCapitalCities both receive the foreign parse result;
	 * domesticCityList and cachedCapitalCities both receive the domestic one. Each stays null
	 * until its side answers.
	 */
	private List foreignCityList = null;
	private List domesticCityList = null;
	private List cachedHomeCapitalCities = null;
	private List cachedCapitalCities = null;

	/**
	 * Time of the last back press, in milliseconds. Starting at 0 means the first press always
	 * shows the toast, because the current time minus 0 is far above 1500.
	 */
	private long lastBackPressTime = 0;
	/**
	 * DepartCityDao comes from a shared instance, while the other helpers are created for each
	 * presenter; all of them use the given context.
	 */
	public HomeDataPresenter(Context context) {
		super(context);

		this.context = context;
		this.settingsStore = new PreferenceStore(context);
		this.destCityCache = DepartCityDao.getInstance(context);
		this.homeCityCache = new CityDbManager(context);
		this.regionCache = new HomepageTable(context);
		this.volleyHelper = new VolleyHelper(context);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the presenter, so
	 * every case below runs on that thread and messages are handled one at a time.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// 收到开机屏幕图片
					WelcomePageAds startScreenImage = (WelcomePageAds) msg.obj;
					if (startScreenImage != null) {
						cacheStartScreenImage(startScreenImage);
					}
					break;
				case 1:
					// 城市加载成功
					List cityList = (List) msg.obj;

					// 网络请求结束后又缓存（比较版本）
					String oldVersion = getDestCityCache(HomeDataPresenter.this).getLatestVersion();
					// Version rule: when a version is stored and the list is non-empty, the cache
					// is replaced only if the first region's version differs. Example: stored
					// "3.1" and new "3.2" gives clear then save, while "3.1" against "3.1" leaves
					// it untouched. With nothing stored the list is simply saved, and an empty
					// list changes nothing.
					if (oldVersion != null && CollectionUtils
							.isNotEmpty(cityList)) {
						String newVersion = ((RegionVo) cityList.get(0))
								.getVersion();
						if (!oldVersion.equals(newVersion)) {
							getDestCityCache(HomeDataPresenter.this).clearCities();
							getDestCityCache(HomeDataPresenter.this).saveCities(cityList);
						}
					} else if (oldVersion == null && CollectionUtils
							.isNotEmpty(cityList)) {
						getDestCityCache(HomeDataPresenter.this).saveCities(cityList);
					}
					break;
				case 2:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 3:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 4:
					List homeCityList = (List) msg.obj;

					// Applies the same compare-then-replace rule as message 1, but to the
					// CityDbManager destination set.
					String oldAndroidVersion = getHomeCityCache(HomeDataPresenter.this)
							.getCityVersion();
					if (oldAndroidVersion != null && CollectionUtils
							.isNotEmpty(homeCityList)) {
						String newVersion = ((RegionVo) homeCityList.get(0))
								.getVersion();
						if (!oldAndroidVersion.equals(newVersion)) {
							getHomeCityCache(HomeDataPresenter.this).clearCities();
							getHomeCityCache(HomeDataPresenter.this).insertCities(homeCityList);
						}
					} else if (oldAndroidVersion == null && CollectionUtils
							.isNotEmpty(homeCityList)) {
						getHomeCityCache(HomeDataPresenter.this).insertCities(homeCityList);
					}
					break;
				case 5:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 6:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 7:
					// 收到主题单品
					HomeFourHoliday lastMinute = (HomeFourHoliday) msg.obj;
					// 监听器始终为空，这里必然抛出空指针异常
					getHomeDataListener(HomeDataPresenter.this);
					throw new NullPointerException();
				case 9:
					List receivedList = (List) msg.obj;
					// 监听器始终为空，这里必然抛出空指针异常
					getHomeDataListener(HomeDataPresenter.this);
					throw new NullPointerException();
				// Message 11 is sent once for each destination-city response, so this runs after
				// each side; saveCachedCities itself waits until both lists are non-empty.
				case 11: // 请求国内（ForeignFlag = false且数据画面）和国外（ForeignFlag = true和数据画面）结束后保存到数据库
					forwardSaveCachedCities(HomeDataPresenter.this);
					break;
				case 12:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 13:
					getHomeDataListener(HomeDataPresenter.this);
					break;
				case 18:
					// Records the list for its side first, then reads it back from the field and
					// passes it to the background version check for the foreign flag.
					setForeignCityList(HomeDataPresenter.this,
							(List) msg.obj);
					forwardSyncCities(HomeDataPresenter.this,
							getForeignCityList(HomeDataPresenter.this), true);
					break;
				case 19:
					setDomesticCityList(HomeDataPresenter.this,
							(List) msg.obj);
					forwardSyncCities(HomeDataPresenter.this,
							getDomesticCityList(HomeDataPresenter.this), false);
					break;
			}
		}
	};

	/**
	 * Returns a list only for ReturnCode 0; any other code leaves cityList null. Any
	 * JSONException, such as an empty Data array or an element without GroupCityList, also returns
	 * null.
	 */
	private List parseCityList(JSONObject response, boolean isForeignFlag) {
		List<RegionVo> cityList;
		cityList = null;
		try {
			if (response.getInt("ReturnCode") == 0) {
				JSONArray array = response.getJSONArray("Data");
				// The version is read once from the first Data element and stamped on every
				// region. Example: Ver "3.2" with two regions gives both regions version 3.2.
				String ver = array.getJSONObject(0).optString("Ver");
				JSONArray groupCityList = array.getJSONObject(0).getJSONArray("GroupCityList");
				// An empty Ver yields null rather than an unversioned list, because later steps
				// compare versions.
				if (StringUtils.isEmpty(ver) || groupCityList == null) {
					return null;
				}
				cityList = new ArrayList<RegionVo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					RegionVo vo = new RegionVo(jsonObject);
					vo.setVersion(ver);
					JSONArray citysJson = jsonObject
							.getJSONArray("GroupCityList");
					List<CityVo> groupCityList_ = new ArrayList<CityVo>();
					for (int j = 0; j < citysJson
							.length(); j++) {
						CityVo cityVo = new CityVo(
								citysJson.getJSONObject(j));
						// Cities with an ID of 0 or less are dropped. Example: IDs [10, 0, 12]
						// keep 10 and 12, each tagged with the request's foreign flag.
						if (cityVo.getCityID() > 0) {
							cityVo.setForeignFlag(isForeignFlag);
							groupCityList_.add(cityVo);
						}
					}
					vo.setCityList(groupCityList_);
					cityList.add(vo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return cityList;
	}

	/**
	 * Sends the stored capital-city version when there is one; with no stored version the request
	 * body is null.
	 */
	private void requestCapitalCities() {
		CapitalCityDao cityDao = new CapitalCityDao(this.context);
		JSONObject json = new JSONObject();
		// 获取版本好
		String version = cityDao.getVersion();
		if (version != null && !version.equals("")) {
			try {
				json.put("version", version);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			json = null;
		}
		volleyHelper.run("/api40/element/GetCityRelationShip",
				json, new JsonCallback() {
					@Override
					public void callback(JSONObject response) {
						try {
							// Every code except -1 is treated as usable. The list and the
							// response-level version are passed on to be inserted on a background
							// thread.
							if (response.getInt("ReturnCode") != -1) {
								JSONObject data = response
										.getJSONObject("Data");
								HomeCapitalCityList homeCapitalCityList = new HomeCapitalCityList(
										data);

								new CapitalCityDao(
										HomeDataPresenter.this.context);
								forwardSaveCapitalCities(HomeDataPresenter.this,
										homeCapitalCityList
												.getCapitalCityList(),
										homeCapitalCityList.getVersion());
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
	 * The fixed TypeGuid selects the label type to list. Responses with ReturnCode 0 are parsed,
	 * and a null or empty Data array gives an empty list.
	 */
	private void requestHomeDestCities() {
		JSONObject json = new JSONObject();
		try {
			json.put("TypeGuid", "87C1239A-4557-4317-B492-87FC72E283FC");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyHelper.run(
				"/api40/newsearch/Select_LabelType_List_ByLabelTypeGuid",
				json, new JsonCallback() {
					@Override
					public void callback(JSONObject response) {
						try {
							if (response.getInt("ReturnCode") == 0) {
								JSONArray homeCities = response.optJSONArray("Data");
								final List homeCitiesList = new ArrayList();
								if (homeCities != null && homeCities.length() > 0) {
									for (int i = 0; i < homeCities.length(); i++) {
										homeCitiesList.add(new HomeDestCityItemVo(homeCities.optJSONObject(i)));
									}
								}
								// Parsing stays on the callback thread; only the database delete
								// and insert move to a named thread.
								new Thread(() ->  saveHomeDestCities(homeCitiesList),
										"save-home-dest-city").start();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void errorMeg(String error) {

					}

					// Replaces the table only when CityLookup reports T_HOME_DESTCITY as needing
					// an update and the list is non-empty. The delete must come first, since
					// inserting alone would add to the old rows.
					private void saveHomeDestCities(final List homeCitiesList) {
						CityLookup cityVersions = new CityLookup(context);
						if (cityVersions.needsUpdate("T_HOME_DESTCITY")
								&& homeCitiesList != null && homeCitiesList.size() > 0) {
							deleteHomeDestCities();
							forwardInsertHomeDestCities(HomeDataPresenter.this, homeCitiesList);
						}
					}
				});
	}

	// 获取手机黑名单
	private void requestBlackList() {
		// The request body is empty.
		JSONObject json = new JSONObject();

		volleyHelper.run(
				"/api40/CrmMember/GetBlackList",
				json, new JsonCallback() {
					@Override
					public void callback(JSONObject response) {
						try {
							if (null != response) {
								if (response.getInt("ReturnCode") == 0) {
									JSONArray jsonArray = response.getJSONArray("Data");
									if (null!=jsonArray&&jsonArray.length()>0){
										// Each Mobile value is followed by a comma. Example: "a"
										// and "b" are stored as "a,b,".
										final StringBuffer black_PhoneList = new StringBuffer();
										for (int i=0;i<jsonArray.length();i++){
											JSONObject tempJson = jsonArray.getJSONObject(i);
											String blackPhone = tempJson.optString("Mobile");
											black_PhoneList.append(blackPhone+",");
										}

										if (!black_PhoneList.equals("")){
											settingsStore.putString("black_phone_num_list", black_PhoneList.toString());
										}
									}else{
										// An empty Data array stores "0". Failure codes and errors
										// leave the stored value as it was.
										settingsStore.putString("black_phone_num_list", "0");
									}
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
	 * The parsed list is stored even when it is null, so a failed response clears the list kept in
	 * memory for that side. Once both sides are in, message 11 also keeps them in T_DEST_CITY_ANDROID.
	 */
	private void handleCityResponse(JSONObject response, boolean isForeignFlag) {
		// Runs on the thread that delivers the callback. The version check against T_DEST_CITY
		// happens there before message 11 is queued to the handler's thread.
		List cityList = parseCityList(response, isForeignFlag);
		if (isForeignFlag) {
			this.foreignCityList = cityList;
			this.cachedHomeCapitalCities = cityList;
		} else {
			this.domesticCityList = cityList;
			this.cachedCapitalCities = cityList;
		}
		updateCityCacheIfNewer(cityList, isForeignFlag);
		messageHandler.sendEmptyMessage(11);
	}

	/**
	 * Does nothing without a context. Otherwise the inserts run on the thread named
	 * save-home-capital-city.
	 */
	private void saveCapitalCitiesAsync(final List capitalcityItems,
										final String version) {
		if (getContext() == null) {
			return;
		}
		new Thread(() -> insertCapitalCities(capitalcityItems, version),
				"save-home-capital-city").start();
	}

	private void insertCapitalCities(final List capitalCityList,final String version) {
		ContentResolver contentResolver = getContext()
				.getContentResolver();
		Uri uri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_CAPITALCITY/");
		// Each item becomes one row, and every row gets the single response version rather than a
		// value per item.
		if (capitalCityList != null && capitalCityList.size() > 0) {
			for (int i = 0; i < capitalCityList.size(); i++) {

				HomeCapitalCityItemVo capitalcity = (HomeCapitalCityItemVo) capitalCityList
						.get(i);

				ContentValues values = new ContentValues();
				values.put("cityid", capitalcity.getCityId());
				values.put("cityname", capitalcity.getCityName());
				values.put("provincename", capitalcity.getProvinceName());
				values.put("letter", capitalcity.getLetter());
				values.put("version", version);
				values.put("substationid", capitalcity.getSubStationId());
				contentResolver.insert(uri, values);
			}
		}
	}

	/**
	 * Does nothing without a context. Otherwise the version check and any rewrite run on a
	 * separate thread.
	 */
	private void syncCitiesInBackground(final List cities,
										final boolean isForeignFlag) {
		if (getContext() == null) {
			return;
		}

		new Thread(() -> checkAndCacheCities(cities, isForeignFlag),
				"sync-destination-cities").start();
	}

	private void checkAndCacheCities(List cities, boolean isForeignFlag) {
		updateCityCacheIfNewer(cities, isForeignFlag);
	}

	/**
	 * Defaults to "2.0" when there is no context, no cursor, or no row for the side. Otherwise it
	 * returns the version column of the first matching row.
	 */
	private String getCachedVersion(boolean isForeignFlag) {
		if (null == getContext()) {
			return "2.0";
		}
		Uri cityUri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
		// 查找条件
		String where = " isabroad=?";
		// 是否包含国外标识
		String[] params = new String[1];
		// isabroad is stored as 1 for foreign rows and 0 for domestic rows, matching the values
		// written by insertDestCities.
		params[0] = isForeignFlag ? "1" : "0";

		Cursor versionCursor = getContext().getContentResolver().query(
				cityUri,
				null,
				where,
				params, null);

		String cacheVersion = "2.0";
		if (versionCursor != null) {
			try {
				if (versionCursor.moveToFirst()) {
					int index = versionCursor
							.getColumnIndexOrThrow(
									"version");

					cacheVersion = versionCursor.getString(index);
				}
			} finally {
				// The cursor is closed in finally, so a missing version column, which makes
				// getColumnIndexOrThrow throw, still releases it.
				versionCursor.close();
			}
		}

		return cacheVersion;
	}

	private void updateCityCacheIfNewer(List cities, boolean isForeignFlag) {
		String version = this.getCachedVersion(isForeignFlag);

		// The stored version must parse as a number; a non-numeric value makes parseDouble throw
		// NumberFormatException to the caller.
		double cachedVersion = Double.parseDouble(version);
		if (CollectionUtils.isNotEmpty(cities)) {
			String versionTag = ((RegionVo) cities.get(0)).getVersion();
			if (TextUtils.isEmpty(versionTag)) {
				return;
			}
			// Compares as numbers, not as text. Example: cached "2.0" and new "2.5" deletes that
			// side's rows and inserts the list, "2.0" against "2.0" does nothing, and "10.1"
			// counts as newer than "9.9".
			if (Double.parseDouble(versionTag) > cachedVersion) {
				deleteCitiesByType(isForeignFlag);
				insertDestCities(cities);
			}
		}
	}

	static void forwardHandleCityResponse(HomeDataPresenter homeDataPresenter,
										   JSONObject jsonObject, boolean isForeignFlag) {
		homeDataPresenter.handleCityResponse(jsonObject, isForeignFlag);
	}

	/**
	 * Writes one row per city per region. groupname and version come from the region, and isabroad
	 * comes from the flag set in parseCityList.
	 */
	private void insertDestCities(List cities) {
		if (getContext() == null) {
			return;
		}
		ContentResolver contentResolver = getContext().getContentResolver();
		Uri uri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
		if (cities != null && cities.size() > 0) {
			for (int i = 0; i < cities.size(); i++) {

				RegionVo region = (RegionVo) cities
						.get(i);
				List<CityVo> groups = region.getCityList();
				for (CityVo group : groups) {

					ContentValues values = new ContentValues();
					values.put("groupname", region.getRegionName());
					values.put("cityid", group.getCityID());
					values.put("imgurl", group.getImageUrl());
					values.put("cityname", group.getCityName());
					values.put("pinyin", group.getPinyin());
					values.put("isabroad", group.isForeignFlag());
					values.put("version", region.getVersion());
					// The hits column is reset to 0 on every rewrite.
					values.put("hits", 0);
					values.put("jianpin", group.getJianPin());
					values.put("labeltype", group.getLabelType());

					contentResolver.insert(uri, values);
				}
			}
		}
	}

	public void deleteCitiesByType(boolean isForeignFlag) {
		if (getContext() == null) {
			return;
		}
		// 删除目的地城市表中对应国内或国外的数据
		Uri uri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_DEST_CITY/");
		// 查找条件
		String where = " isabroad=?";
		// 是否包含国外标识
		String[] params = new String[1];
		params[0] = isForeignFlag ? "1" : "0";
		// Only rows of the given side are removed, so refreshing the domestic list leaves foreign
		// rows in place.
		getContext().getContentResolver().delete(uri,
				where,
				params);
	}

	public void deleteHomeDestCities() {
		if (getContext() == null) {
			return;
		}

		// 删除首页city图数据
		Uri uri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DESTCITY/");
		// A null selection removes every row of the table.
		getContext().getContentResolver().delete(uri,
				null,
				null);
	}

	static void forwardInsertHomeDestCities(HomeDataPresenter homeDataPresenter,
											 List cities) {
		homeDataPresenter.insertHomeDestCities(cities);
	}

	private void insertHomeDestCities(List homeDestCities) {
		if (getContext() == null) {
			return;
		}
		ContentResolver contentResolver = getContext().getContentResolver();
		Uri uri = Uri.parse(
				"content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_HOME_DESTCITY/");
		if (homeDestCities != null && homeDestCities.size() > 0) {
			for (int i = 0; i < homeDestCities.size(); i++) {

				// Each item is cast to HomeDestCityItemVo, so the list may only hold that type.
				HomeDestCityItemVo homeDestCityItemVo = (HomeDestCityItemVo) homeDestCities.get(i);
				ContentValues values = new ContentValues();
				values.put("cityname", homeDestCityItemVo.getCityName());//目的城市
				values.put("cityid", homeDestCityItemVo.getCityId());//cityID
				values.put("guid", homeDestCityItemVo.getGuid());//城市GUID
				values.put("pinyin", homeDestCityItemVo.getPinyin());//拼音
				values.put("jianpin", homeDestCityItemVo.getJianpin());//简拼
				contentResolver.insert(uri, values);
			}
		}
	}

	/**
	 * The requests are only started in this order. Their responses arrive independently, so no
	 * step here may rely on another finishing first.
	 */
	public void loadHomeData() {
		Header[] headers = application.getHeaders();

		requestCapitalCities();
		requestDestinationCities(headers);
		requestHomeDestCities();
		requestBlackList();
	}

	/**
	 * 同时请求国内、外的目的地城市及其版本号
	 */
	private void requestDestinationCities(final Header[] headers) {
		JSONObject json = new JSONObject();
		try {
			json.put("ForeignFlag", false);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		volleyHelper.runOnIo(
				"/api35/baseInfo/DestinationCity",
				json, new JsonCallback() {
					@Override
					public void callback(JSONObject response) {
						forwardHandleCityResponse(HomeDataPresenter.this,
								response, false);
					}

					@Override
					public void errorMeg(String error) {

					}
				});

		final JSONObject json1 = new JSONObject();
		try {
			json1.put("ForeignFlag", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyHelper.runOnIo(
				"/api35/baseInfo/DestinationCity",
				json1, new JsonCallback() {
					@Override
					public void callback(JSONObject response) {
						forwardHandleCityResponse(HomeDataPresenter.this,
								response, true);
					}

					@Override
					public void errorMeg(String error) {

					}
				});
	}

	private void saveCachedCities() {
		List destinationCities = new ArrayList();
		List homeCapitalCities = new ArrayList();
		// Nothing is written to the destination cache until both sides are non-empty. Example:
		// domestic arrives first and nothing happens; when foreign then arrives, both sides are
		// merged.
		if (domesticCityList != null && domesticCityList.size() > 0 &&
				foreignCityList != null && foreignCityList.size() > 0) {
			if (CollectionUtils
					.isNotEmpty(domesticCityList)) {
				// Domestic regions go first, so the version compared below comes from the first
				// domestic region.
				destinationCities.addAll(domesticCityList);
			}
			if (CollectionUtils.isNotEmpty(foreignCityList)) {
				destinationCities.addAll(foreignCityList);
			}
			// These fields hold the same domestic and foreign lists as above, so the capital set
			// is built from the same regions.
			if (CollectionUtils.isNotEmpty(cachedCapitalCities)) {
				homeCapitalCities.addAll(cachedCapitalCities);
			}
			if (CollectionUtils.isNotEmpty(cachedHomeCapitalCities)) {
				homeCapitalCities.addAll(cachedHomeCapitalCities);
			}

			// 网络请求结束后又缓存（比较版本）
			String oldAndroidVersion = homeCityCache.getCityVersion();
			if (oldAndroidVersion != null && CollectionUtils.isNotEmpty(
					destinationCities)) {
				String newVersion = ((RegionVo) destinationCities.get(0))
						.getVersion();
				if (!oldAndroidVersion.equals(newVersion)) {
					homeCityCache.clearCities();
					homeCityCache.insertCities(destinationCities);
				}
			} else if (oldAndroidVersion == null && CollectionUtils.isNotEmpty(
					destinationCities)) {
				homeCityCache.insertCities(destinationCities);
			}
		}

		// This block runs even when the condition above fails, but homeCapitalCities is then
		// empty, so nothing is inserted.
		String oldAndroidHomeCapitalVersion = homeCityCache
				.getAndroidCityVersion();
		if (oldAndroidHomeCapitalVersion != null && CollectionUtils
				.isNotEmpty(homeCapitalCities)) {
			// Same compare-then-replace rule as the destination set, but applied to the capital
			// set kept in homeCityCache.
			String newHomeCapitalVersion = ((RegionVo) homeCapitalCities
					.get(0)).getVersion();
			if (!oldAndroidHomeCapitalVersion
					.equals(newHomeCapitalVersion)) {
				homeCityCache.clearAndroidCities();
				homeCityCache.insertAndroidCities(homeCapitalCities);
			}
		} else if (oldAndroidHomeCapitalVersion == null &&
				CollectionUtils.isNotEmpty(
						homeCapitalCities)) {
			homeCityCache.insertAndroidCities(homeCapitalCities);
		}
	}

	/**
	 * 把默认开机屏图片、图片停留时间和图片跳转 URI 存在偏好中，
	 * 在开机屏面显示图片时间到后从偏好中读取后跳转
	 * <p>
	 * 开始屏图片下载为后台处理
	 */
	@SuppressLint("NewApi")
	public void cacheStartScreenImage(final WelcomePageAds startScreenImage) {
		new Thread(new Runnable() {
			@Override
			public void run() {

				// 创建一个 File 对象用于存储创建的目录路径
				String dirPath = context.getFilesDir().getAbsolutePath()
						+ File.separator + "images" + File.separator;
				File file = new File(dirPath);
				String imageUrl = startScreenImage.getImageUrl();
				int a = 0;
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					// 创建一个目录
					if (!file.exists()) {
						file.mkdirs(); // 创建文件夹
					}
					// The file name is the upper-cased MD5 of the URL plus the URL's text from its
					// last dot. The same URL always maps to the same file, so a cached image is
					// not downloaded again.
					String fileName = new Md5Hasher()
							.hash(imageUrl).toUpperCase(Locale.getDefault())
							+ imageUrl
							.substring(imageUrl.lastIndexOf("."));
					// 文件路径
					File existImageFile = new File(dirPath + fileName);
					// When the file already exists, the download is skipped, but the preferences
					// below are still rewritten with the new ad's values.
					if (!existImageFile.exists()) {
						// 下载
						URL url = new URL(imageUrl);
						HttpURLConnection conn = NetTools.openConnection(url,
								Settings.IS_DEBUG);
						try {
						conn.setConnectTimeout(5000);
						// 设置获取方式
						conn.setRequestMethod("GET");
						// 获得输入流
						conn.setDoInput(true);
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							is = conn.getInputStream();
							// 创建文件
							File tmpImageFile = new File(dirPath + fileName + ".tmp");
							fileOutputStream = new FileOutputStream(
									tmpImageFile);
							byte[] data = new byte[1024];
							// read returns the number of bytes filled, so only that prefix of the
							// 1024-byte buffer is written; -1 marks the end of the stream.
							while ((a = is.read(data)) != -1) {
								// 写入到文件
								// write 的时候一个前闭后开区间
								fileOutputStream.write(data, 0, a);
							}
							is.close();
							fileOutputStream.close();
							tmpImageFile.renameTo(existImageFile);
							/** 新图生成成功才删除旧的 */
							if (existImageFile.exists()) {
								// 删除旧的启动图
								String oldImagePath = settingsStore
										.getString2(
												"start_screen_image_uri",
												"");
								// The old image is deleted only after the new file exists and only
								// when it is a different file, so the current image is never
								// removed.
								if (!"".equals(oldImagePath)) {
									File imageFile = new File(
											Uri.parse(oldImagePath).getPath());
									if (imageFile.exists() && !imageFile.equals(existImageFile)) {
										imageFile.delete();
									}
								}
							}
						}
						} finally {
						conn.disconnect();
						}
					}

					// The preferences are written only after the file step succeeds. A non-200
					// response still reaches here even though no file was created.
					settingsStore
							.putString("start_screen_image_name",
									fileName);
					settingsStore
							.putString("start_screen_image_uri",
									Uri.fromFile(existImageFile).toString());

					settingsStore
							.saveInt("start_screen_image_duration",
									startScreenImage.getShowTime());

					settingsStore
							.putString(
									"start_screen_image_jump_url",
									startScreenImage
											.getJumpUrl());

					settingsStore
							.saveInt("start_screen_image_endtime",
									startScreenImage.getEndTime());

				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					// The streams may already be closed in the success path; closing them again
					// here covers exceptions thrown mid-download.
					try {
						if (is != null) {
							is.close();
						}
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		}).start();
	}

	public void handleExitRequest() {
		// Two presses within 1500 ms exit. Example: a press at 10000 shows the toast; a press at
		// 11000 has a gap of 1000 and exits, while a press at 12000 has a gap of 2000 and shows
		// the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 1500) {
			ToastUtils.showTextToast(
					context,
					context.getResources().getString(
							AppResourceIds.app_exit_remind));
			// 将系统当前的时间赋值给lastBackPressTime
			lastBackPressTime = System.currentTimeMillis();
		} else {
			((Activity) context).finish();
			System.exit(0);
			MobclickAgent.onKillProcess(context);
		}
	}

	/**
	 * These static forwarders give the handler and callbacks access to private state and methods.
	 */
	static PreferenceStore getSettingsStore(HomeDataPresenter homeDataPresenter) {
		return homeDataPresenter.settingsStore;
	}

	/**
	 * Exits at once without the double-press check. It also requires an Activity context.
	 */
	public void exitApp() {
		((Activity) context).finish();
		System.exit(0);
	}

	static DepartCityDao getDestCityCache(HomeDataPresenter homeDataPresenter) {
		return homeDataPresenter.destCityCache;
	}

	static CityDbManager getHomeCityCache(HomeDataPresenter homeDataPresenter) {
		return homeDataPresenter.homeCityCache;
	}

	/**
	 * Ignores its argument and returns null.
	 */
	static HomeDataListener getHomeDataListener(HomeDataPresenter homeDataPresenter) {
		// 未设置监听器
		return null;
	}

	static void setForeignCityList(HomeDataPresenter homeDataPresenter,
									List cities) {
		homeDataPresenter.foreignCityList = cities;
	}

	static List getForeignCityList(HomeDataPresenter homeDataPresenter) {
		return homeDataPresenter.foreignCityList;
	}

	/**
	 * Starts the background version check for the given side.
	 */
	static void forwardSyncCities(HomeDataPresenter homeDataPresenter,
								   List cities, boolean isForeignFlag) {
		homeDataPresenter.syncCitiesInBackground(cities, isForeignFlag);
	}

	static void setDomesticCityList(HomeDataPresenter homeDataPresenter,
									 List cities) {
		homeDataPresenter.domesticCityList = cities;
	}

	static List getDomesticCityList(HomeDataPresenter homeDataPresenter) {
		return homeDataPresenter.domesticCityList;
	}

	/**
	 * Called by handler message 11, so the merge runs on the handler's thread.
	 */
	static void forwardSaveCachedCities(HomeDataPresenter homeDataPresenter) {
		homeDataPresenter.saveCachedCities();
	}

	static void forwardSaveCapitalCities(HomeDataPresenter homeDataPresenter,
										  List homeCapitalCities, String versionTag) {
		homeDataPresenter.saveCapitalCitiesAsync(homeCapitalCities, versionTag);
	}
}
