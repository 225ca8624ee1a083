/*
 * Records app opens, page views, clicks and errors by building positional GET URLs from static
 * state and sending each one on its own background thread. countAppOpen must run first: it reads
 * or creates a private file holding the device id, install time, last open time and version
 * history, and it sets OPEN_TIME, which countView, countClick and countError check before sending.
 * onResume and onPause keep per-activity resume counts and a foreground counter; a return from
 * background longer than OPEN_INTERVAL_MSEC counts as a new open. Setters fill shared maps and
 * buffers that the next request folds into its query, and some of them are cleared by it. A
 * separate path queries a recommendation URL and parses the reply into a RecoResult.
 */
package com.renrovel.apptrack;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SZ_AppTrack {
	/**
	 * The four endpoints start empty and are set only through the protected setters below, which
	 * also turn each '+' into %2B.
	 */
	private static String _VIEW_URL_ = ""; //服务器地址
	private static String _CLICK_URL_ = ""; //服务器地址
	private static String _ERROR_URL_ = ""; //服务器地址
	private static String _RECOMMEND_URL_ = ""; //推荐地址

	private static boolean SHOWLOG = false; //是否在LOGCAT中显示信息，需要显式调用setShowLog(true)才会显示
	private static boolean SEND_OPEN = true; //是否需要发送open数据包
	/**
	 * No shown code sets this back to true, so once an unpaired onResume or onPause is detected
	 * both methods only clear activeActivityMap from then on.
	 */
	private static boolean USE_BACKGROUND_COUNT = true;

	/**
	 * Sequence number of the next click within the current page view; countView and countError
	 * reset it to 1, and countClick stops building URLs once it passes MAX_CLICK_TIMES_PER_VIEW.
	 */
	private static int CLICKNUM = 1; //页面点击次数
	/**
	 * Count of resumed activities not yet paused; together with activeActivityMap it decides when
	 * the app is treated as being in the background.
	 */
	private static int IN_FRONT = 0; //App内前台Activity数量
	private static int MAX_VERSION_NUM = 10; //设置历史版本号最大长度

	private static String DEVICE_ID = "-"; //当前访问唯一ID
	private static String DEVICE_INFO_WITH_ACTIVITY = "-"; //屏幕分辨率信息

	/**
	 * ACTIVATE_TIME, LAST_OPEN_TIME and OPEN_TIME are epoch seconds. NOW_TIME holds milliseconds
	 * only briefly inside initTimeUserId and seconds elsewhere. BACK_TIME is in milliseconds and
	 * is 0 while any activity is in front.
	 */
	private static long ACTIVATE_TIME = 0; //安装时间
	private static long LAST_OPEN_TIME = 0; //上次访问时间
	private static long OPEN_TIME = 0; //启动时间
	private static long NOW_TIME = 0; //当前时间
	private static long BACK_TIME = 0; //进入后台时间
	
	/**
	 * Exceeding this only logs a warning, once one activity class has more than 10 resumes still
	 * outstanding.
	 */
	private static long MAX_RESUME_TIMES = 10; //单个Activity onResume方法最大使用次数——对onResume,onPause使用合法性检验
	private static long MAX_CLICK_TIMES_PER_VIEW = 50; //每次页面浏览的最大点击数量——防止一些不合法的点击计入
	/**
	 * Default is 30 s; setOpenIntervalSecond overrides it.
	 */
	private static long OPEN_INTERVAL_MSEC = 30000; //重新启动app的时间间隙
	
	private static String ozav = "-"; //版本号
	private static String ozVerHistory = "-"; //历史版本号
	private static String ozch = "-"; //渠道号
	
	private static String ozsyspara = "-"; //额外参数

	private static String prePageTopic = "-"; //当前访问的页面中英文标知

	private static int skuIndex = 1; //sku序号
	private static int orderIndex = 1; //订单序号
	/**
	 * skuList gathers &sp_skuN=... entries until setOrder folds them into an order. orderList
	 * gathers &sp_orderN=... entries until the next countView attaches them and clears both
	 * buffers.
	 */
	private static StringBuffer skuList = new StringBuffer("");
	private static StringBuffer orderList = new StringBuffer("");

	private static Context context = null;  //应用上下文
	private static TelephonyManager tManager = null;

	private static Random random = new Random();
	
	/**
	 * Maps an activity class name to its onResume calls not yet matched by onPause; an entry is
	 * removed when its count would drop to zero.
	 */
	private static HashMap<String, Integer> activeActivityMap = new HashMap<String, Integer>();
	
	/**
	 * sysParaMap entries persist and go into every request through getSysExtParams. ozprmParaMap
	 * entries are one-shot and are cleared by the next getOzprm.
	 */
	private static HashMap<String, String> sysParaMap = new HashMap<String, String>();
	private static HashMap<String, String> ozprmParaMap = new HashMap<String, String>();
	
	public static void setShowLog(boolean isLogShow) {
		// The log call comes after the assignment, so turning logging on is itself logged and
		// turning it off is not.
		SHOWLOG = isLogShow;
		log("i","setShowLog\t\t" + isLogShow);
	}
	
	public static void setOpenUrl(String openUrl) {
		log("i","setOpenUrl\t\t" + openUrl);
		sysParaMap.remove("ozaid");
		sysParaMap.remove("ozat");
		sysParaMap.remove("ozsuid");
		sysParaMap.remove("ozadtype");
		
		String ozaid = getParameter(openUrl, "ozaid");
		String ozsuid = getParameter(openUrl, "ozsuid");
		if(ozsuid!= null && ozsuid.length() > 1) {
			setOzSysParamKV("ozadtype", "1");
			setOzSysParamKV("ozsuid", ozsuid);
			setOzaid(ozaid);
		} else {
			if(ozaid!= null) {
				setOzaid(ozaid);
				setOzSysParamKV("ozadtype", "2");
			}
		}
	}
	
	public static void setOzAppVer(String version) {
		log("i","setOzAppVer\t\t" + version);
		if(!"".equals(version)) {
			// An empty version keeps the previous value, whose default is "-".
			ozav = encodeStr(version).replaceAll("\\+", "%20");
		}
	}
	
	public static void setOzChannel(String channel) {
		log("i","setOzChannel\t\t" + channel);
		if(channel != null && !"".equals(channel))
			ozch = encodeStr(channel).replaceAll("\\+", "%20");
	}
	
	public static void setOzSource(String openSource) {
		log("i","setOzSource\t\t" + openSource);
		if(openSource != null && !"".equals(openSource)) {
			setOzSysParamKV("ozopensrc", encodeStr(openSource).replaceAll("\\+", "%20"));
		}
	}
	
	public static void setOzaid(String ozaid) {
		log("i","setOzaid\t\t" + ozaid);
		// A missing id is recorded as "-", so ozat is still stamped with the current epoch
		// seconds.
		if(ozaid == null || ozaid.length() == 0)
			ozaid = "-";
		setOzSysParamKV("ozaid", encodeStr(ozaid).replaceAll("\\+", "%20"));
		setOzSysParamKV("ozat", System.currentTimeMillis()/1000 + "");
	}

	public static void setOzprmKV(String key, String value) {
		log("i", "setOzprmKV\t\t" + key + "\t\t" + value);
		String paraKey = key;
		String paraValue = value;
		// A null or empty key or value is stored as given and not encoded. A later put with the
		// same encoded key replaces the earlier value, and the map is cleared after the next view
		// or click.
		if(key !=null  &&  !"".equals(key))
			paraKey = encodeStr(key).replaceAll("\\+", "%20");
		if(value !=null  &&  !"".equals(value))
			paraValue = encodeStr(value).replaceAll("\\+", "%20");
		
		ozprmParaMap.put(paraKey, paraValue);
	}
	
	public static void setOzSysParamKV(String key, String value) {
		log("i", "setOzSysParamKV\t\t" + key + "\t\t" + value);
		String paraKey = key;
		String paraValue = value;
		// Stored encoded. getSysExtParams encodes its whole output again, so these values reach
		// the server encoded twice.
		if(key != null && !"".equals(key))
			paraKey = encodeStr(key).replaceAll("\\+", "%20");
		if(value != null && !"".equals(value))
			paraValue = encodeStr(value).replaceAll("\\+", "%20");
		
		sysParaMap.put(paraKey, paraValue);
	}

	public static void setOzSysPara(String syspara) {
		log("i","setOzSysPara\t\t" + syspara);
		// Appended raw after a final '&' in getSysExtParams and encoded only there, together with
		// the rest.
		if(!"".equals(syspara)) {
			ozsyspara = syspara;
		}
	}

	public static void setSku(Map<String, String> skuAttrMap) {
		StringBuffer skuStrBuffer = new StringBuffer("");
		for(Map.Entry<String, String> entry : skuAttrMap.entrySet()) {
			// Keys go in unencoded and values encoded. The group is encoded again as one value, so
			// the first call with {id:"9"} appends "&sp_sku1=%26id%3D9".
			skuStrBuffer.append("&").append(entry.getKey()).append("=").append(encodeStr(entry.getValue()));
		}
		skuList.append("&sp_sku").append(skuIndex).append("=").append(encodeStr(skuStrBuffer.toString()));
		log("i", "setSku\t\t" + skuList);
		skuIndex++;
	}

	public static void setOrder(Map<String, String> orderAttrMap) {
		StringBuffer orderStrBuffer = new StringBuffer("");
		for(Map.Entry<String, String> entry : orderAttrMap.entrySet()) {
			orderStrBuffer.append("&").append(entry.getKey()).append("=").append(encodeStr(entry.getValue()));
		}
		// The pending SKU list becomes this order's skulist. clearSkuInfo then restarts numbering,
		// so the next order's SKUs begin again at sp_sku1.
		orderStrBuffer.append("&skulist=").append(encodeStr(skuList.toString()));
		orderList.append("&sp_order").append(orderIndex).append("=").append(encodeStr(orderStrBuffer.toString()));
		orderIndex++;
		log("i", "setOrder\t\t" + orderList);
		clearSkuInfo();
	}
	
	public static void initWebView(WebView webView) {
		log("i", "initWebView\t\t" + webView);
		// The object is reachable from page JavaScript as oa_AppTrack. Its methods run on the
		// WebView's JavaScript thread, not the UI thread.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void countView(String pageTopic, String pageTitle, String pageOzprm, String webViewTopic) {
				// Prefixes the web view topic and adds '&' unless the page parameters already
				// start with one. For example, topic "home" and pageOzprm "a=1" give
				// "oawt=home&a=1".
				SZ_AppTrack.countView(pageTopic, pageTitle, "oawt=" + webViewTopic + (pageOzprm.startsWith("&") ? "" : "&") + pageOzprm);
			}
			
			@JavascriptInterface
			public void countClick(String pageTopic, String pageTitle, String clkObjName, String pageOzprm, String webViewTopic) {
				SZ_AppTrack.countClick(pageTopic, pageTitle, clkObjName, "oawt=" + webViewTopic + (pageOzprm.startsWith("&") ? "" : "&") + pageOzprm);
			}
			
			@JavascriptInterface
			public void setOzSysParamKV(String key, String value) {
				// Holds the class lock because the call comes from the JavaScript thread while
				// requests read sysParaMap under the same lock.
				synchronized(SZ_AppTrack.class) {
					SZ_AppTrack.setOzSysParamKV(key, value);
				}
			}
		}, "oa_AppTrack");
	}
	
	public static void initRecoProducts(RecoResult recoResult, Handler handler) {
		log("i", "initRecoProducts\t\t" + recoResult + "\t\t" + handler);
		
		if(recoResult == null)
			log("e", "Param recoResult can not be null");
		
		// Without a handler the HTTP request runs on the calling thread and blocks until the
		// reply. With one, it runs on a new thread and the handler gets an empty Message once a
		// reply line was read; the caller then reads the filled recoResult.
		if(handler == null) {
			getRecoProductsFromServer(handler, recoResult);
		} else {
			final Handler handlerThread = handler;
			final RecoResult recoResultThread = recoResult;
			
			new Thread() {
				@Override
				public void run() {
					super.run();
					getRecoProductsFromServer(handlerThread, recoResultThread);
				}
			}.start();
		}
	}
	
	public static void setOpenIntervalSecond(long seconds) {
		log("i", "setOpenIntervalSecond\t\t" + seconds);
		// For example, 60 becomes 60000 ms.
		OPEN_INTERVAL_MSEC = seconds * 1000;
	}

	public static void onResume(Activity activity) {
		log("i", "onResume\t\t" + activity);
		
		if(USE_BACKGROUND_COUNT) {
			String  activityName = activity.getClass().getName();
			Integer actNum = activeActivityMap.get(activityName);
			
			if(actNum != null && actNum.intValue() > MAX_RESUME_TIMES) {
				log("w", "You may not use onResume and onPause in pairs at " + activityName);
			}
			
			// A zero foreground count while the map still holds entries means the counts have
			// drifted out of step. This is reported as an error and background counting is
			// disabled.
			if(IN_FRONT == 0 && activeActivityMap.size() > 0) {
				Exception exception = new SZ_AppTrackException("You don't use onResume and onPause in pairs!");
				countError(Thread.currentThread(), exception);
				USE_BACKGROUND_COUNT = false;
			} else {
				// Only a return after onPause stamped BACK_TIME, and after more than the interval,
				// counts as a new open. On the very first launch BACK_TIME is 0, so the host must
				// call countAppOpen itself.
				if(IN_FRONT == 0 && activeActivityMap.size() == 0
						&& BACK_TIME > 0
						&& (System.currentTimeMillis() - BACK_TIME) > OPEN_INTERVAL_MSEC) {
					SEND_OPEN = true;
					countAppOpen(activity);
				}
				
				if(actNum == null)
					activeActivityMap.put(activityName, 1);
				else
					activeActivityMap.put(activityName, actNum + 1);
				
				IN_FRONT ++;
				// Clearing BACK_TIME marks the app as in front, so a later resume without a full
				// background trip never re-sends the open.
				BACK_TIME = 0;
				log("i", "onResume" + " : " + activity.getClass().getName());
			}
		} else {
			activeActivityMap.clear();
			log("e", "You don't use onResume and onPause in pairs!");
		}
	}

	public static void onPause(Activity activity) {
		log("i", "onPause\t\t" + activity);
		
		if(USE_BACKGROUND_COUNT) {
			String  activityName = activity.getClass().getName();
			Integer actNum = activeActivityMap.get(activityName);
			
			// A pause with no outstanding resume for this class is reported as an error and
			// disables counting.
			if(actNum == null || actNum.intValue() <= 0) {
				Exception exception = new SZ_AppTrackException("You don't use onResume and onPause in pairs at " + activityName);
				countError(Thread.currentThread(), exception);
				USE_BACKGROUND_COUNT = false;
			} else {
				if(actNum > 1)
					activeActivityMap.put(activityName, actNum - 1);
				else
					activeActivityMap.remove(activityName);
				
				IN_FRONT --;
				// Stamped only when the last activity pauses; the next onResume measures the
				// background time from here.
				if(activeActivityMap.size() == 0 && IN_FRONT == 0) {
					BACK_TIME = System.currentTimeMillis();
				}
				log("i", "onPause" + " : " + activityName);
			}
		} else {
			activeActivityMap.clear();
			log("e", "You don't use onResume and onPause in pairs!");
		}
	}

	public static void countAppOpen(Activity activity) {
		log("i", "countAppOpen\t\t" + activity);
		try {
			// SEND_OPEN lets this send at most once, until onResume sets it again after a long
			// background stay.
			if(SEND_OPEN) {
				if(activity==null) {
					log("e", "Please init SZ_AppTrack with the param \"Activity\"");
					// This is thrown into the method's own catch, so a null activity only produces
					// log lines.
					throw new RuntimeException();
				}
				String monitorUrl = null;
				StringBuffer urlBuffer = null;
				synchronized(SZ_AppTrack.class) {
					// Must run before the URL is built: it sets context, DEVICE_ID, the times and
					// the screen info that every following field and later request read.
					initAppMonitor(activity);
					urlBuffer = new StringBuffer(_VIEW_URL_ + "?");
					urlBuffer.append(DEVICE_ID);                                                      //1.设备唯一标识
					urlBuffer.append("&" + NOW_TIME);                                                 //2.当前时间
					urlBuffer.append("&" + getLastVisitTime(NOW_TIME));                               //3.上次访问时间
					urlBuffer.append("&" + OPEN_TIME);                                                //4.启动时间(当前次)
					urlBuffer.append("&" + ACTIVATE_TIME);                                            //5.安装时间
					urlBuffer.append("&" + getPageTopic("-"));                                        //6.页面中英文标识
					urlBuffer.append("&" + getDeviceInfo());                                          //7.设备信息
					urlBuffer.append("&" + getSysExtParams());                                        //8.SDK版本号
					urlBuffer.append("&" + getOzprm("", ""));                              	          //9.SDK预留自定义参数
					monitorUrl = urlBuffer.toString();
					// Cleared under the lock, after the URL is built, so concurrent callers cannot
					// both send an open.
					SEND_OPEN = false;
				}
				// Sent outside the lock; requestURL only starts a thread, so this returns at once.
				requestURL(monitorUrl);
			}
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
	}

	public static void countView(String pageTopic, String pageTitle, String pageOzprm) {
		log("i", "countView\t\t" + pageTopic + "\t\t" + pageTitle + "\t\t" + pageOzprm);
		try {
			if(OPEN_TIME == 0) {
				Log.e("SZ_AppTrack", "Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			String monitorUrl = null;
			StringBuffer urlBuffer = null;
			synchronized(SZ_AppTrack.class) {
				NOW_TIME = System.currentTimeMillis() / 1000;
				if(pageOzprm != null && !pageOzprm.equals("")) {
					// Pending orders ride on this view. Because orderList starts with '&', "a=1"
					// plus one order becomes "a=1&&sp_order1=...".
					pageOzprm += "&" + orderList.toString();
				} else{
					pageOzprm = orderList.toString();
				}
				urlBuffer = new StringBuffer(_VIEW_URL_ + "?");
				urlBuffer.append(DEVICE_ID);                                                      //1.设备唯一标识
				urlBuffer.append("&" + NOW_TIME);                                                 //2.当前时间
				urlBuffer.append("&" + getLastVisitTime(NOW_TIME));                               //3.上次访问时间
				urlBuffer.append("&" + OPEN_TIME);                                                //4.启动时间(当前次)
				urlBuffer.append("&" + ACTIVATE_TIME);                                            //5.安装时间
				urlBuffer.append("&" + getPageTopic(pageTopic));                           		  //6.页面中英文标识
				urlBuffer.append("&" + getDeviceInfo());                                          //7.设备信息
				urlBuffer.append("&" + getSysExtParams());                                  	  //8.SDK版本号
				urlBuffer.append("&" + getOzprm(pageOzprm, pageTitle));                           //9.SDK预留自定义参数
				monitorUrl = urlBuffer.toString();
				// The topic is remembered so countError reports the page on screen, and the click
				// count restarts for the new view.
				prePageTopic = pageTopic;
				CLICKNUM = 1;
			}
			requestURL(monitorUrl);
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
		// Runs after the try as well, so pending SKUs and orders are dropped whether or not the
		// view was sent.
		clearOrderInfo();
	}

	/**
	 * @param pageTopic 参数 页面主题
	 * @param pageTitle 参数 页面标题
	 * @param clkObjName 参数 点击对象标识 参数1*参数2*。。。*参数6
	 * @param pageOzprm 参数 自定义参数
	 */
	public static void countClick(String pageTopic, String pageTitle, String clkObjName, String pageOzprm) {
		log("i", "countClick\t\t" + pageTopic + "\t\t" + pageTitle + "\t\t" + clkObjName + "\t\t" + pageOzprm);
		try {
			if(OPEN_TIME == 0) {
				Log.e("SZ_AppTrack", "Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			String monitorUrl = "";
			synchronized(SZ_AppTrack.class) {
				NOW_TIME = System.currentTimeMillis() / 1000;
				StringBuffer urlBuffer = new StringBuffer(_CLICK_URL_ + "?");
				// Past MAX_CLICK_TIMES_PER_VIEW no fields are added and monitorUrl stays empty;
				// the request thread then fails to parse it and only logs.
				if(CLICKNUM <= MAX_CLICK_TIMES_PER_VIEW) {
					// Post-increment sends the current number, so the first click after a view
					// reports 1.
					urlBuffer.append(CLICKNUM++);                                                     //1.点击次数
					urlBuffer.append("&" + DEVICE_ID);                                                //2.设备唯一标识
					urlBuffer.append("&" + NOW_TIME);                                                 //3.当前时间
					urlBuffer.append("&" + getLastVisitTime(NOW_TIME));                               //4.上次访问时间
					urlBuffer.append("&" + OPEN_TIME);                                                //5.启动时间(当前次)
					urlBuffer.append("&" + ACTIVATE_TIME);                                            //6.安装时间
					urlBuffer.append("&" + getPageTopic(pageTopic));                                  //7.页面中英文名称
					urlBuffer.append("&" + getClkObjDesc(clkObjName));                                //8.点击对象中英文名称
					urlBuffer.append("&" + getDeviceInfo());                                          //9.设备信息
					urlBuffer.append("&" + getSysExtParams());                                        //10.SDK版本号
					urlBuffer.append("&" + getOzprm(pageOzprm, pageTitle));                           //11.SDK预留自定义参数
					monitorUrl = urlBuffer.toString();
					prePageTopic = pageTopic;
				}
			}
			requestURL(monitorUrl);
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
	}

	/**
	 * @param thread 参数 当前线程
	 * @param exception 参数 错误对象
	 */
	public static void countError(Thread thread, Throwable exception) {
		log("i", "countError\t\t" + thread + "\t\t" + exception);
		try {
			if(OPEN_TIME == 0) {
				Log.e("SZ_AppTrack", "Please init SZ_AppTrack with the method \"countAppOpen\"");
				throw new RuntimeException();
			}
			String monitorUrl = null;
			StringBuffer urlBuffer = null;
			synchronized(SZ_AppTrack.class) {
				NOW_TIME = System.currentTimeMillis() / 1000;
				urlBuffer = new StringBuffer(_ERROR_URL_ + "?");
				urlBuffer.append(DEVICE_ID);                                                      //1.设备唯一标识
				urlBuffer.append("&" + NOW_TIME);                                                 //2.当前时间
				urlBuffer.append("&" + getLastVisitTime(NOW_TIME));                               //3.上次访问时间
				urlBuffer.append("&" + OPEN_TIME);                                                //4.启动时间(当前次)
				urlBuffer.append("&" + ACTIVATE_TIME);                                            //5.安装时间
				// Uses the topic of the last view or click, since an error has no page of its own.
				urlBuffer.append("&" + getPageTopic(prePageTopic));                               //6.页面中英文标识
				urlBuffer.append("&" + getDeviceInfo());                                          //7.设备信息
				urlBuffer.append("&" + getSysExtParams());                                        //8.SDK版本号
				urlBuffer.append("&" + getErrorMessage(thread, exception));                       //9.错误信息
				monitorUrl = urlBuffer.toString();
				CLICKNUM = 1;
			}
			requestURL(monitorUrl);
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
	}

	/*
	 * 1.URL地址赋值
	 */
	protected static void set_VIEW_URL_(String _VIEW_URL_) {
		// Turning '+' into %2B here keeps it intact when requestURL later turns every '+' into
		// %20.
		SZ_AppTrack._VIEW_URL_ = _VIEW_URL_.replaceAll("\\+", "%2B");
	}

	protected static void set_CLICK_URL_(String _CLICK_URL_) {
		SZ_AppTrack._CLICK_URL_ = _CLICK_URL_.replaceAll("\\+", "%2B");
	}

	protected static void set_ERROR_URL_(String _ERROR_URL_) {
		SZ_AppTrack._ERROR_URL_ = _ERROR_URL_.replaceAll("\\+", "%2B");
	}
	
	protected static void set_RECOMMEND_URL(String _RECOMMEND_URL_) {
		SZ_AppTrack._RECOMMEND_URL_ = _RECOMMEND_URL_.replaceAll("\\+", "%2B");
	}

	/**
	 * 2.获取设备ID，安装时间，当前启动时间及设备信息
	 */
	private static void initAppMonitor(Activity activity) {
		// Order matters: initTimeUserId sets context, which getDeviceInfo and getNetType need
		// later.
		initTimeUserId(activity);
		initDeviceInfo(activity);
	}

	/**
	 * monitor_SZ.txt holds "id&install&open" on line one and, on line two, version entries
	 * "ver|start" joined by '&'. On later runs the stored open time becomes LAST_OPEN_TIME and
	 * OPEN_TIME is renewed; on first run LAST_OPEN_TIME stays 0.
	 */
	private static void initTimeUserId(Activity activity) {
		try {
			context = activity.getApplicationContext();
			if(context != null) {
				NOW_TIME = System.currentTimeMillis();
				File activateFile = context.getFileStreamPath("monitor_SZ.txt");
				if(!activateFile.exists()) {
					if(activateFile.createNewFile()) {
						ACTIVATE_TIME = NOW_TIME / 1000 - 1;
						OPEN_TIME = NOW_TIME / 1000 - 1;
						// The id is "u", then the hex of the millisecond clock times 1000, then
						// "." and a random 0–999.
						DEVICE_ID = "u" + Long.toHexString(NOW_TIME * 1000) + "." + random.nextInt(1000);
						ozVerHistory = ozav + "|" + OPEN_TIME;
						BufferedWriter bw = new BufferedWriter(new FileWriter(activateFile));
						bw.write(DEVICE_ID+ "&" + ACTIVATE_TIME + "&" + OPEN_TIME + "\n" + ozVerHistory);
						bw.flush();
						bw.close();
					}
				} else {
					String versionInfo;
					BufferedReader br = new BufferedReader(new FileReader(activateFile));
					String deviceInfo = br.readLine();
					if(deviceInfo != null && !"".equals(deviceInfo)) {
						String[] array = deviceInfo.split("&");
						DEVICE_ID = array[0];
						ACTIVATE_TIME = Long.parseLong(array[1]);
						if(array.length >= 3) {
							LAST_OPEN_TIME = Long.parseLong(array[2]);
						}
						OPEN_TIME = NOW_TIME / 1000 - 1;
					}
					versionInfo = br.readLine();
					if(versionInfo != null && !"".equals(versionInfo)) {
						String[] versions = versionInfo.split("&");
						String[] versionComponents = versions[versions.length - 1].split("\\|");
						// A new version closes the last entry with an end time and opens a new
						// one. For example, "1.0|100" with ozav "1.1" and OPEN_TIME 200 becomes
						// "1.0|100|200&1.1|200".
						if(!ozav.equals(versionComponents[0]))
							versionInfo += "|" + OPEN_TIME + "&" + ozav + "|" + OPEN_TIME;
					} else {
						versionInfo = ozav + "|" + ACTIVATE_TIME;
					}
					br.close();
					
					//如果版本号长度超过MAX_VERSION_NUM，则删除最早的版本号
					if(versionInfo.split("&").length <= MAX_VERSION_NUM) {
						ozVerHistory = versionInfo;
					} else {
						String[] versions = versionInfo.split("&");
						int length = versions.length;
						ozVerHistory = versions[length - MAX_VERSION_NUM];
						for(int i = MAX_VERSION_NUM - 1; i > 0; i--) {
							ozVerHistory += "&" + versions[length - i];
						}
					}
					
					BufferedWriter bw = new BufferedWriter(new FileWriter(activateFile));
					bw.write(DEVICE_ID + "&" + ACTIVATE_TIME + "&" + OPEN_TIME + "\n" + versionInfo + "\n");
					bw.flush();
					bw.close();
				}
				// Converts to seconds minus one so the current time sent with the open equals
				// OPEN_TIME on this run.
				NOW_TIME = NOW_TIME / 1000 - 1;
			}
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
	}

	/**
	 * 3.获取上次访问时间，并记录此次访问时间
	 */
	private static long getLastVisitTime(long vitTime) {
		long lastVisitTime = 0;
		try {
			if(context != null) {
				synchronized(SZ_AppTrack.class) {
					File sessionFile = context.getFileStreamPath("SESSION_INFO.txt");
					if(!sessionFile.exists()) {
						sessionFile.createNewFile();
					} else {
						BufferedReader br = new BufferedReader(new FileReader(sessionFile));
						String info = br.readLine();
						if(info != null) {
							lastVisitTime = Long.parseLong(info);
						}
						br.close();
					}
					if(sessionFile.exists()) {
						BufferedWriter bw = new BufferedWriter(new FileWriter(sessionFile));
						bw.write(vitTime + "");
						bw.flush();
						bw.close();
					}
				}
			}
		} catch(Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
		return lastVisitTime;
	}

	/**
	 * 4.获取设备信息
	 */
	private static void initDeviceInfo(Activity activity) {
		String ozscr = null;
		DisplayMetrics dmMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dmMetrics);
		// The longer side always comes first, so rotation does not change the value; 1080x1920
		// gives "1920*1080".
		if(dmMetrics.heightPixels > dmMetrics.widthPixels) {
			ozscr = dmMetrics.heightPixels + "*" + dmMetrics.widthPixels;
		} else {
			ozscr = dmMetrics.widthPixels + "*" + dmMetrics.heightPixels;
		}
		DEVICE_INFO_WITH_ACTIVITY = "&ozscr=" + ozscr;
	}

	private static String getDeviceInfo() {
		String ozmt = Build.BRAND + " " + Build.MODEL;
		String ozos = "Android " + Build.VERSION.RELEASE;
		String oznt = getNetType();
		tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String ozno = tManager.getNetworkOperator();
		
		// Encoded as a whole so its '&' and '=' travel as one positional field. This needs the
		// context that countAppOpen sets.
		return encodeStr(DEVICE_INFO_WITH_ACTIVITY + "&ozos=" + ozos
				+ "&oznt=" + oznt + "&ozno=" + ozno + "&ozmt=" + ozmt);
	}

	/**
	 * 5.发送网络请求
	 */
	private static void requestURL(final String urlStr) {
		log("i", "requestURL\t\t" + urlStr);
		// Each request gets its own thread and is not retried. Only the first read of up to 256
		// bytes is taken and discarded; success or failure is only logged.
		new Thread() {
			@Override
			public void run() {
				URL url = null;
				HttpURLConnection urlConnection = null;
				try {
					// 将+号替换成%20
					url = new URL(urlStr.replaceAll("\\+", "%20"));
					urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
					urlConnection.setUseCaches(false);
					InputStream is = urlConnection.getInputStream();
					byte[] bytes = new byte[256];
					is.read(bytes);
					is.close();
					urlConnection.disconnect();
					log("i", "disconnect\t\t" + url);
				} catch(Exception e) {
					log("e", e.getMessage() + "\t\t" + urlStr);
					StackTraceElement[] stackTraceElements = e.getStackTrace();
					for(int i = 0; i < stackTraceElements.length; i++) {
						log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
					}
				} finally {
					if(urlConnection != null)
						urlConnection.disconnect();
				}
			}
		}.start();
	}

	private static String getNetType() {
        String result = "";
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        if(netInfo != null) {
            // The active network's type name, such as "WIFI" or "MOBILE"; "-" when there is none.
            result = netInfo.getTypeName();
        }
        if(result == null || "".equals(result)) {
        	result = "-";
        }
        
        return result;
    }
	
	private static String getSysExtParams() {
		StringBuffer sysExtParams = new StringBuffer();
		
		sysExtParams.append("&sdkver=151221");
		sysExtParams.append("&ozav=" + ozav);
		sysExtParams.append("&ozch=" + ozch);
		sysExtParams.append("&ozlot=" + LAST_OPEN_TIME);
		sysExtParams.append("&ozverhis=" + encodeStr(ozVerHistory));
		
		// HashMap iteration order is unspecified, so these pairs can come in any order between
		// requests.
		for(String key : sysParaMap.keySet()) {
			String value = sysParaMap.get(key);
			sysExtParams.append("&" + key + "=" + value);
		}
		
		// ozsyspara defaults to "-", so the string ends in "&-" unless it has been set.
		sysExtParams.append("&" + ozsyspara);
		return encodeStr(sysExtParams.toString());
	}
	
	private static String getOzprm(String pageOzprm, String pageTitle) {
		StringBuffer ozprmBuffer = new StringBuffer(pageOzprm == null ? "" : pageOzprm);
		
		if(pageTitle == null || "".equals(pageTitle))
			pageTitle = "-";
		
		// Makes pageOzprm non-null so the startsWith check below cannot throw.
		if(pageOzprm == null || "".equals(pageOzprm))
			pageOzprm = "";
		
		ozprmBuffer.append("&oatitle=" + pageTitle);
		for(String key : ozprmParaMap.keySet()) {
			String value = ozprmParaMap.get(key);
			ozprmBuffer.append("&" + key + "=" + value);
		}
		// Clearing here makes setOzprmKV values apply only to the next view or click.
		ozprmParaMap.clear();
		
		// A leading '&' is added unless page parameters are empty or already start with one.
		// ("a=1","Home") encodes "&a=1&oatitle=Home", and ("", null) encodes "&oatitle=-".
		if(pageOzprm.startsWith("&") || "".equals(pageOzprm))
			return "ozprm=" + encodeStr(ozprmBuffer.toString());
		else
			return "ozprm=" + encodeStr("&" + ozprmBuffer.toString());
	}
	
	private static String getPageTopic(String topic) {
		String pageTopic = topic;
		if(topic == null || "".equals(topic))
			pageTopic = "-";
		
		return encodeStr(pageTopic);
	}
	
	private static String getClkObjDesc(String clkNameOrDesc) {
		if(clkNameOrDesc == null || "".equals(clkNameOrDesc)) {
			// Click descriptions use six '*'-separated fields. Missing input takes a full default,
			// and fewer than six fields get the default tail appended, so "btn" becomes
			// "btn*app_tag*0*0*-*-".
			clkNameOrDesc = "-*app_tag*0*0*-*-";
		} else {
			String[] keys = clkNameOrDesc.split("\\*");
			if(keys.length < 6)
				clkNameOrDesc += "*app_tag*0*0*-*-";
		}
		
		return encodeStr(clkNameOrDesc);
	}
	
	/**
	 * Splits on '?' and then '&', and returns the undecoded value of the last matching pair, or
	 * null when there is none. ("x?a=1&a=2","a") gives "2".
	 */
	private static String getParameter(String paraValues, String arg) {
		String retStr = null;
		
		String keyPrefix = arg+"=";
		String[] partValues = paraValues.split("\\?");
		for(int i = 0; i < partValues.length; i++) {
			String[] argValues = partValues[i].split("&");
			for(int j = 0; j < argValues.length; j++) {
				if(argValues[j].startsWith(keyPrefix)) {
					retStr = argValues[j].substring(keyPrefix.length());
				}
			}
		}
		
		return retStr;
	}
	
	private static String getErrorMessage(Thread thread, Throwable exception) {
		StringBuffer errorMessage = new StringBuffer();
		StringBuffer errorStackStr = new StringBuffer();
		
		StackTraceElement[] stackTraceElements = exception.getStackTrace();
		for(int i = 0; i < stackTraceElements.length; i++) {
			errorStackStr.append("\tat " + stackTraceElements[i].toString() + "\r\n");
		}
		errorMessage.append("&ozerrmsg=").append(encodeStr(exception.getMessage() == null ? "-" : exception.getMessage()));
		errorMessage.append("&ozerrtype=").append(encodeStr(exception.getClass().getName()));
		errorMessage.append("&ozerrstack=").append(encodeStr(errorStackStr.toString()));
		
		// Each inner field is encoded and then the whole is encoded again, so the fields stay one
		// positional value. A null message is sent as "-".
		return encodeStr(errorMessage.toString());
	}
	
	private static void clearSkuInfo() {
		// Fresh buffers replace the old ones and numbering restarts at 1.
		skuList = new StringBuffer("");
		skuIndex = 1;
	}
	private static void clearOrderInfo() {
		clearSkuInfo();
		orderList = new StringBuffer("");
		orderIndex = 1;
	}
	
	private static void getRecoProductsFromServer(Handler handlerThread, RecoResult recoResultThread) {
		HttpURLConnection conn = null;
		try {
			long nowTime = new Date().getTime()/1000;
			String prodIds = "-";
			if(recoResultThread.prodIds != null) {
				for(int i = 0; i < recoResultThread.prodIds.length; i++) {
					if(i == 0)
						prodIds = recoResultThread.prodIds[i];
					else
						prodIds += "," + recoResultThread.prodIds[i];
				}
			}
			
			// The query carries the visit time in seconds, the type, product ids joined by commas
			// ("-" when none), the count, the user id and the device id.
			URL url = new URL(_RECOMMEND_URL_ + "?ozvt=" + nowTime+"&ozrt="+recoResultThread.recoType
					+"&ozpid="+prodIds + "&ozrpnum=" + recoResultThread.recoProdNum
					+"&ozuid="+recoResultThread.ozuid + "&ozvid="+DEVICE_ID);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String retStr = br.readLine();
			if(retStr != null) {
				try {
				// The first reply line is read as "status=..&res_s=..&res_v=p1=a,b&p2=c". A
				// missing status makes parseInt throw, which the outer catch logs after the
				// finally below has run.
				String serverStatus = getParameter(retStr, "status");
				String recoStatus = getParameter(retStr, "res_s");
				recoResultThread.serverStatus = Integer.parseInt(serverStatus);
				recoResultThread.recoStatus = Integer.parseInt(recoStatus);
				if(recoResultThread.serverStatus == 1 && recoResultThread.recoStatus == 1) {
					// Everything after "res_v=" is split into "product=reco1,reco2" pairs, each
					// becoming one RecoProduct.
					String recoValue = retStr.substring(retStr.indexOf("res_v=")+6);
					String[] recoProducts = recoValue.split("&");
					for(int i = 0; i < recoProducts.length; i++) {
						RecoProduct recoProduct = new RecoProduct();
						String[] prodAndReco = recoProducts[i].split("=");
						recoProduct.prodId = prodAndReco[0];
						String[] recoProdIds = prodAndReco[1].split(",");
						for(int j = 0; j < recoProdIds.length; j++) {
							recoProduct.recoProdList.add(recoProdIds[j]);
						}
						recoResultThread.recoProdResultList.add(recoProduct);
					}
				}
				} finally {
				// The message goes out whenever a reply line was read, even if parsing failed. The
				// caller must check serverStatus and recoStatus.
				if(handlerThread != null)
					handlerThread.sendMessage(new Message());
				}
			}
			br.close();
			conn.disconnect();
		} catch (Exception e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		} finally {
			if(conn != null)
				conn.disconnect();
		}
	}
	
	private static String encodeStr(String text) {
		try {
			// UTF-8 URL encoding with spaces as %20, so "a b&c" becomes "a%20b%26c". On an
			// encoding failure the input is returned unchanged.
			text = URLEncoder.encode(text, "utf8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			log("e", e.getMessage());
			StackTraceElement[] stackTraceElements = e.getStackTrace();
			for(int i = 0; i < stackTraceElements.length; i++) {
				log("e", "\tat " + stackTraceElements[i].toString() + "\r\n");
			}
		}
		
		return text;
	}
	private static void log(String type, String msg) {
		// Nothing is written unless setShowLog(true) was called. Types other than "i", "w" and "e"
		// are dropped.
		if (SHOWLOG) {
			if (type.equals("i")) {
				Log.i("SZ_AppTrack", msg);
			} else if (type.equals("w")) {
				Log.w("SZ_AppTrack", msg);
			} else if (type.equals("e")) {
				Log.e("SZ_AppTrack", msg);
			}
		}
	}
}
