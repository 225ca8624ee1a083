/*
 * Collects the app's shared helpers: dp, sp and px conversion; text formatting, truncation,
 * hashing and HTML stripping; lookups that turn product, order, payment, member-level and bank
 * codes into labels or resource ids; bitmap decoding, Base64 encoding and saving to the gallery;
 * cache measuring and clearing; and navigation from JSON or web addresses. Most members are static
 * and keep no state. The instance members share noNetworkBanner and anchorView, which cache the
 * banner view the first time one is found in an activity. Cache measuring and clearing walk the
 * same directory set, built partly by getWebViewCacheDirs, and use isSubDirectory to tell nested
 * folders apart. Navigation runs openAndroidUrl → jumpTo → openWebUrl or openActivityFromJson →
 * putJsonExtras, and keyword history is one comma-terminated preference string that the add, get
 * and remove history methods each read and rewrite.
 */
package app.links;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import advert.welcome.WelcomeAdvCache;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.PinyinBean;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.NoNetworkTipActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import textutil.StringUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mixes static helpers with per-instance banner state; the cached banner view belongs to the
 * activity it was first found in, so one instance should serve a single activity when the banner
 * methods are used.
 */
public class AppUtils {

    //启用图片缩放
    public static boolean enableImageScale = true;
    //图片压缩启用打开
    public static boolean enableImageCompress = true;

    /**
     * Found by id once and then reused by bindNoNetworkBanner, showBannerOnView and
     * hideNoNetworkBanner; while the activity's layout lacks the view it stays null and each call
     * searches again.
     */
    private RelativeLayout noNetworkBanner;
    /**
     * Holds the raw findViewById result as an Object; it is cast to RelativeLayout only after a
     * non-null check.
     */
    private Object anchorView;
    /**
     * Used by formatRelativeDate both to parse the input and to cut the time off today and
     * yesterday; SimpleDateFormat keeps parse state between calls, so this shared static instance
     * should be used from one thread at a time.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 计算日期的显示
     */
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public static boolean dataLoaded = false;

    /**
     * 打开页面，新页面从右侧滑入、当前页面向左滑出
     */
    public void startLeftAnimActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The transition override must follow startActivity directly so the slide animations
        // replace the default ones for this launch.
        activity.overridePendingTransition(com.cynerix.android.R.anim.slide_left_in, com.cynerix.android.R.anim.slide_left_out);
    }

    /**
     * Multiplies by display density and adds 0.5 before the int cast, which rounds positive values
     * to nearest; e.g. 10 dp at density 2.75 → 27.5 + 0.5 = 28.0 → 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        float f = context.getResources().getDisplayMetrics().density;
        return (int) (dp * f + 0.5f);
    }


    /** dp 转 px（同 dpToPx） */
    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** null、空串或只含空白时为 true */
    public static boolean isEmptyString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Escapes every char that is not a digit or a cased letter; Character.isLowerCase and
     * isUpperCase also accept accented letters, which pass through, while uncased letters such as
     * CJK chars do not. A null s throws on s.length().
     */
    public static String urlEncode(String s) {
        StringBuffer sb = new StringBuffer();
        // Reserves room for the longest output per char, "%u" plus four hex digits, i.e. 6 chars.
        sb.ensureCapacity(s.length() * 6);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isDigit(c) && !Character.isLowerCase(c)
                    && !Character.isUpperCase(c)) {
                // Chars below 256 become % plus lowercase hex, padded to two digits below 16:
                // space (32) → %20, tab (9) → %09.
                if (c < 256) {
                    sb.append("%");
                    if (c < 16) {
                        sb.append("0");
                    }
                    sb.append(Integer.toString(c, 16));
                } else {
                    // Chars at 256 and above get %u and their hex digits without padding, e.g.
                    // 0x4E2D → %u4e2d and 0x100 → %u100.
                    sb.append("%u");
                    sb.append(Integer.toString(c, 16));
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Uses scaledDensity, which includes the user's font-size setting, so the same sp gives more
     * px when system text is enlarged; rounding is the same +0.5 cast as dpToPx.
     */
    public static int spToPx(Context context, float sp) {
        float f = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * f + 0.5f);
    }

    /**
     * 像素转sp
     */
    public static float pxToSp(Context context, float px) {
        // Returns an unrounded float; createTagView feeds it to setTextSize(float), which takes
        // sp.
        float f = context.getResources().getDisplayMetrics().scaledDensity;
        return px / f;
    }

    /**
     * 保留小数点后一位（直接截断），小数为0时去掉小数部分
     */
    public static String formatOneDecimal(Double val) {
        // Multiplying by 10 and casting to int cuts the value toward zero: 3.46 → 34 → 3.4 and
        // -3.46 → -3.4. A null val throws when unboxed.
        double dval = (int) (val * 10) / 10.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String out = decimalFormat.format(dval);
        // Only a '.' separator is searched for; DecimalFormat follows the default locale, so where
        // it prints a comma the zero tail stays. With '.', 5.0 → "5" and 5.3 → "5.3".
        int idx = out.indexOf(".");
        if (idx > 0) {
            String tail = out.substring(idx + 1);
            int tailnum = Integer.valueOf(tail);
            if (tailnum == 0) {
                out = out.substring(0, idx);
            }
        }

        return out;
    }


    /**
     * 保留小数点后两位（直接截断）
     */
    public static String formatTwoDecimals(Double val) {
        // val * 100 in binary floating point falls just short for many amounts (19.99 -> 1998.99..),
        // so the cut is made on the decimal value; NaN (a missing amount) keeps the old 0.00.
        double dval = Double.isNaN(val) || Double.isInfinite(val) ? (int) (val * 100) / 100.0
                : java.math.BigDecimal.valueOf(val).setScale(2, java.math.RoundingMode.DOWN).doubleValue();
        // The "0.00" pattern always prints two decimals: 19.99 stays 19.99, 2.999 is cut to 2.99,
        // -2.999 becomes -2.99 because DOWN cuts toward zero, and 5 prints as "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(dval);
    }

    /**
     * Returns a raw List of PinyinBean; a null or empty input gives an empty list, not null.
     */
    public static List splitToPinyinList(String input, String operator) {
        List list = new ArrayList();
        if (input != null && !input.equals("")) {
            // operator is a regular expression for String.split, so '|' or '.' must be escaped by
            // the caller; trailing empty pieces are dropped, so "a,b," gives two beans and ","
            // gives none.
            String[] pinyinStr = input.split(operator);
            for (int i = 0; i < pinyinStr.length; i++) {
                PinyinBean pinyinBean = new PinyinBean();
                pinyinBean.setPinyin(pinyinStr[i]);
                // The first piece, if any, starts selected and every later piece unselected, so at
                // most one bean is selected.
                if (i == 0) {
                    pinyinBean.setSelect(true);
                } else {
                    pinyinBean.setSelect(false);
                }
                list.add(pinyinBean);
            }
        }
        return list;
    }


    /**
     * 格式化文件大小显示
     */
    public static String formatFileSize(long size) {

        // Zero and negative sizes short-circuit, which also keeps Math.log10 away from zero and
        // negative arguments.
        if (size <= 0) return "0 B";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of log base 1024 of size and picks the unit; e.g. 1536 →
        // log1024 ≈ 1.06 → 1 → 1536 / 1024 = 1.5 → "1.5 KB", and exactly 1024 → "1 KB". The units
        // array covers B through TB.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String truncateText(String txt, int len) {

        // Whatever StringUtils.isEmpty treats as empty comes back exactly as given, without
        // trimming.
        if (StringUtils.isEmpty(txt)) return txt;

        // Trimming happens before the length test, so padding never counts toward len.
        txt = txt.trim();

        int temp = txt.length();
        if (len <= 0 || temp == 0 || temp <= len) return txt;

        // The result is len chars plus "...", e.g. ("  abcdef ", 3) → "abc..."; a len of zero or
        // less returns the whole trimmed text.
        return txt.substring(0, len) + "...";

    }

    /**
     * 移除字符串末尾的 #! 或 #!/ 标记
     */
    public static String removeTrailingMarker(String str) {

        String result = "";

        // Null or empty input gives "", never null.
        if (str == null || str.equals("")) return result;

        // The $ anchor removes the marker only at the very end: "page#!/" → "page" and "page#!" →
        // "page", while "a#!b" is unchanged and "page#! " keeps its marker because the trailing
        // space blocks the match.
        Pattern pattern = Pattern.compile("#![/]?$");
        Matcher matcher = pattern.matcher(str);

        result = matcher.replaceAll("");

        // Trimming after the replacement also removes whitespace that stood just before the
        // marker.
        return result.trim();
    }


    public static void copyToClipboard(Context context, String content, String message) {

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "text"; only content is pasted by the user.
        ClipData clipData = ClipData.newPlainText("text", content);
        clipboardManager.setPrimaryClip(clipData);
        // String.valueOf turns a null message into the four letters "null" instead of throwing.
        ToastUtil.showMessage(context, String.valueOf(message));

    }

    public static PreferenceStore getPrefHelper(Context ctx) {
        // Each call builds a fresh PreferenceStore; nothing is cached, so the history methods
        // create several per call.
        return new PreferenceStore(ctx);

    }


    /**
     * 拆分关键字查找高亮区域
     *
     * @param isFuzzyMatch 是否模糊匹配
     * @param title        完整的标题
     * @param center       关键字
     */
    public static SpannableStringBuilder highlightKeyword(boolean isFuzzyMatch, String title,
                                                          String center, Context context) {
        SpannableStringBuilder builder;
        // Spaces are stripped from the keyword before matching, so a two-word keyword is looked up
        // as one joined word.
        if (center != null && !center.equals("")) {
            center = center.replace(" ", "");
        }

        if (isFuzzyMatch) {
            // In fuzzy mode an all-letter or all-digit keyword, including an empty one since *
            // allows zero chars, is replaced by the whole title, so the whole title gets the
            // color.
            if (center.matches("^[a-zA-Z]*") || center.matches("[0-9]*")) {// 匹配关键字是否是全英文或全数字
                center = title;// 让整个标题变色
            }
            // A keyword longer than the title becomes the displayed text, which keeps the span
            // below inside the text bounds.
            if (title.length() < center.length())
                title = center;

        }

        builder = new SpannableStringBuilder(title);
        // indexOf finds only the first occurrence; later repeats of the keyword are not colored.
        int startIdx = title.indexOf(center);

        if (startIdx < 0) {
            if (!isFuzzyMatch) {
                return builder;
            }
            // A missing keyword returns plain text in exact mode but colors from index 0 in fuzzy
            // mode; the swap above guarantees startIdx + keyword length never passes the text
            // length there.
            startIdx = 0;
        }
        int endIdx = startIdx + center.length();
        // SPAN_INCLUSIVE_INCLUSIVE means text later inserted at either edge of the span takes the
        // same color.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorOrDimenIds.colorIdLowerX0)), startIdx, endIdx,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;

    }


    /**
     * 计算缓存大小
     */
    public static long getCacheSize(Context context) {
        long totalSize = 0;
        try {
            Context appCtx = context.getApplicationContext();
            File imageCacheDir = appCtx.getCacheDir();
            // Walks every directory tree on the calling thread, so this and getCacheSizeText can
            // take a while on large caches.
            totalSize = getDirectorySize(imageCacheDir);
            File imageExternalCacheDir = appCtx.getExternalCacheDir();
            if (imageExternalCacheDir != null) {
                totalSize += getDirectorySize(imageExternalCacheDir);
            }

            // The image loader's cache folder is counted only when it is outside both app cache
            // dirs; otherwise its bytes were already included above.
            File udiocCacheDir = StorageUtils.getCacheDirectory(appCtx);
            if (udiocCacheDir != null
                    && !isSubDirectory(udiocCacheDir, appCtx.getCacheDir())
                    && !isSubDirectory(udiocCacheDir, imageExternalCacheDir)) {
                totalSize += getDirectorySize(udiocCacheDir);
            }

            // The two WebView folders under getCacheDir are always inside the internal cache and
            // skipped here; only the app_webview folders under the data dir add bytes.
            File[] webViewDirs = getWebViewCacheDirs(appCtx);
            for (File dir : webViewDirs) {
                if (isSubDirectory(dir, appCtx.getCacheDir())
                        || isSubDirectory(dir, imageExternalCacheDir)) {
                    continue;
                }
                totalSize += getDirectorySize(dir);
            }
        } catch (Exception ex) {
            // Any exception ends the sum early and returns the bytes counted so far.
            ex.printStackTrace();
        }
        return totalSize;
    }


    /**
     * 根据图片本地路径设置图片数据源并实现图片的压缩
     */
    public static Bitmap decodeBitmapFromPath(String filePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Decodes at full size in one pass: inSampleSize 1 keeps every pixel, so large photos cost
        // their full memory.
        opt.inJustDecodeBounds = false;
        // inPurgeable and inInputShareable are deprecated flags that newer Android versions
        // ignore.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //酌情控制是否进行缩放
        opt.inSampleSize = 1;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; e.g. a 4000×3000 photo
        // takes about 24 MB. BitmapFactory returns null when the file cannot be decoded.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeFile(filePath, opt);
    }


    /**
     * 解析上传图片数据流进行图片的尺寸缩放
     */
    public static Bitmap decodeScaledBitmap(Activity activity, Uri uri) throws IOException {

        // The Uri is opened twice: this first stream is consumed by the bounds-only pass and
        // closed, then a fresh stream is opened for the real decode.
        InputStream mInputStream = activity.getContentResolver().openInputStream(uri);
        int finalSize = 0;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; the bitmap
        // result of this call is always null.
        BitmapFactory.decodeStream(mInputStream, null, opt);
        mInputStream.close();
        int outWidth = opt.outWidth;
        int outHeight = opt.outHeight;
        // -1 dimensions mean the first pass found no decodable image, and null is returned.
        if (outWidth != -1 && outHeight != -1) {
            // The sample size is the longer edge divided by 800 and truncated, e.g. 3000×2000 →
            // 3000 / 800 = 3.75 → 3. BitmapFactory rounds sample sizes down to a power of two, so
            // 3 acts as 2 and the result is about 1500×1000. Images whose longer edge is at most
            // 800 keep size 1.
            float maxEdge = 800;  //设置长或宽的最大值
            //选择较长的一条边做处理
            if (outWidth > outHeight && outWidth > maxEdge) {
                finalSize = (int) (outWidth / maxEdge);
            } else if (outWidth < outHeight && outHeight > maxEdge) {
                finalSize = (int) (outHeight / maxEdge);
            } else if (outWidth == outHeight && outWidth > maxEdge) {
                finalSize = (int) (outWidth / maxEdge);
            } else {
                finalSize = 1;
            }
        } else {
            return null;
        }

        if (finalSize <= 0) {
            finalSize = 1;
        }
        // A new Options object is used so the bounds-only flag from the first pass does not carry
        // over.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = finalSize;
        opts.inDither = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        mInputStream = activity.getContentResolver().openInputStream(uri);
        Bitmap bmp = BitmapFactory.decodeStream(mInputStream, null, opts);
        mInputStream.close();

        return bmp;
    }


    /**
     * 展示缓存
     */
    public static String getCacheSizeText(Context context) {
        // Concatenates the localized label with formatFileSize's text, e.g. label + "1.5 MB",
        // after the full directory walk in getCacheSize.
        return context.getResources().getString(AppResourceIds.cacheSizeLabel) + AppUtils.formatFileSize(AppUtils.getCacheSize(context));
    }

    /**
     * 转换当前选择的图片为bitmap并存入系统并返回当前系统选择图片的地址
     */
    public static Uri insertImageToMediaStore(Activity activity, Uri uri) throws IOException {

        // The gallery copy is the downscaled bitmap from decodeScaledBitmap, not the original
        // file.
        Bitmap bitmap = decodeScaledBitmap(activity, uri);
        // insertImage returns the new media row's address as text, which is parsed back into a Uri
        // for the caller.
        String insertUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
        return Uri.parse(insertUrl);
    }


    /**
     * 根据用户输入的生日，来匹配星座
     *
     * @param birthday 格式yyyy-MM-dd
     * @return string[0] 星座名称，string[1]该星座时间范围
     */
    public static String[] getConstellation(String birthday) {

        // Every path returns this two-element array: [0] sign name, [1] its date span text.
        String[] result = new String[2];

        // Row i belongs to month i+1 and holds the sign that ends in that month, then the sign
        // that starts in it.
        String[][] ks = new String[][]{{"摩羯座", "水瓶座"}, {"水瓶座", "双鱼座"},
                {"双鱼座", "白羊座"}, {"白羊座", "金牛座"}, {"金牛座", "双子座"}, {"双子座", "巨蟹座"},
                {"巨蟹座", "狮子座"}, {"狮子座", "处女座"}, {"处女座", "天秤座"}, {"天秤座", "天蝎座"},
                {"天蝎座", "射手座"}, {"射手座", "摩羯座"}};
        // Date spans parallel to ks, row for row and column for column.
        String[][] kss = new String[][]{{"12月22日~1月19日", "1月20日~2月18日"}, {"1月20日~2月18日", "2月19日~3月20日"},
                {"2月19日~3月20日", "3月21日~4月19日"}, {"3月21日~4月19日", "4月20日~5月20日"}, {"4月20日~5月20日", "5月21日~6月21日"}, {"5月21日~6月21日", "6月22日~7月22日"},
                {"6月22日~7月22日", "7月23日~8月22日"}, {"7月23日~8月22日", "8月23日~9月22日"}, {"8月23日~9月22日", "9月23日~10月23日"}, {"9月23日~10月23日", "10月24日~11月22日"},
                {"10月24日~11月22日", "11月23日~12月21日"}, {"11月23日~12月21日", "12月22日~1月19日"}};
        // First day of the second sign for each month, matching the start day in the second span
        // of kss; e.g. March (index 2) → 21.
        int[] k1 = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // Only the month and day fields are used and parsed as integers, so "1990-3-5" works as
        // well as zero-padded text; month must be 1–12 and the text must have three dash-separated
        // parts or indexing throws.
        String[] k3 = birthday.split("-");

        // Month 3 gives index 2 for all three tables.
        int ki = k1[Integer.parseInt(k3[1]) - 1];
        String[] k2 = ks[Integer.parseInt(k3[1]) - 1];

        String[] k4 = kss[Integer.parseInt(k3[1]) - 1];


        // A day on or after the threshold picks the second sign: month 3 day 25 → 25 ≥ 21 →
        // ks[2][1] with kss[2][1]; day 10 → ks[2][0] with kss[2][0].
        if (Integer.parseInt(k3[2]) >= ki) {
            result[0] = k2[1];
            result[1] = k4[1];
            return result;
        } else {
            result[0] = k2[0];
            result[1] = k4[0];
            return result;
        }
    }


    /**
     * 根据产品大类编号，返回对应产品大类名称
     */
    public static String getTourTypeName(int productType) {
        // Codes outside 1–18 give an empty string; codes 1 and 16 map to the same label.
        String name = "";

        switch (productType) {
            case 1:
                name = "跟团游";
                break;
            case 2:
                name = "自由行";
                break;
            case 3:
                name = "邮轮";
                break;
            case 4:
                name = "签证";
                break;
            case 5:
                name = "票券";
                break;
            case 6:
                name = "一日游";
                break;
            case 7:
                name = "WiFi";
                break;
            case 8:
                name = "接送机";
                break;
            case 9:
                name = "酒店+";
                break;
            case 10:
                name = "游学";
                break;
            case 11:
                name = "户外";
                break;
            case 12:
                name = "康养";
                break;
            case 13:
                name = "私家团";
                break;
            case 14:
                name = "高端旅行";
                break;
            case 15:
                name = "半自助";
                break;
            case 16:
                name = "跟团游";
                break;
            case 17:
                name = "周边自驾";
                break;
            case 18:
                name = "百变定制";
                break;
        }

        return name;
    }


    /**
     * 跟据订单类型返回订单类型icon
     */
    public static int getServiceIcon(int productType) {
        // Unlisted product types return 0, which is never a valid resource id, so callers can test
        // for it before setting an image.
        int resourceId = 0;
        switch (productType) {
            case 12:
                resourceId = ResourceIds.resourceIdLowerV1;
                break;
            case 13:
                resourceId = ResourceIds.resourceIdLowerH1;
                break;
            case 14:
                resourceId = ResourceIds.resourceIdLowerK1;
                break;
            case 15:
                resourceId = ResourceIds.resourceIdLowerQ1;
                break;
            case 23:
                resourceId = ResourceIds.resourceIdLowerL1;
                break;
            case 21:
                resourceId = ResourceIds.resourceIdLowerP1;
                break;
            case 22:
                resourceId = ResourceIds.resourceIdLowerG1;
                break;
            case 27:
                resourceId = ResourceIds.resourceIdLowerN1;
                break;
            case 2:
                resourceId = ResourceIds.resourceIdLowerR1;
                break;
            case 1:
                resourceId = ResourceIds.resourceIdLowerO1;
                break;
            case 32:
                resourceId = ResourceIds.resourceIdLowerT1;
                break;
            case 88:
                resourceId = ResourceIds.resourceIdLowerI1;
                break;
            case 84:
                resourceId = ResourceIds.resourceIdLowerS1;
                break;
            case 87:
                resourceId = ResourceIds.resourceIdLowerU1;
                break;
            case 81:
                resourceId = ResourceIds.resourceIdLowerF1;
                break;
            case 38:
                resourceId = ResourceIds.resourceIdLowerM1;
                break;
            case 28:
                resourceId = ResourceIds.resourceIdLowerJ1;
                break;
            case 29:
                resourceId = ResourceIds.resourceIdLowerE1;
                break;


        }
        return resourceId;

    }


    public static String getCollectTimeLabel(String timeStr) {
        //1天的毫秒数
        final long ONE_DAY_INMILLIS = 24 * 60 * 60 * 1000;
        try {
            String temp = "";
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The day constant is a long, so multiplying by 30 (2,592,000,000) stays in range. A
            // date parsed at local midnight plus 30 days is compared with now: a favourite from 10
            // days ago lies 20 days ahead → recent label; from 40 days ago → older label.
            // DateFormat.parse(String) ignores text after the date.
            long time = format.parse(timeStr).getTime() + ONE_DAY_INMILLIS * 30;
            long nowTime = new Date().getTime();
            if (time > nowTime) {
                temp = "最近一个月收藏";
            } else {
                temp = "更早的收藏";
            }
            return temp;
        } catch (ParseException ex) {
            // Unparseable text falls through to an empty label rather than either category.
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * 计算时间的提示
     * 如果是今天：今天
     * 如果是昨天：昨天
     */
    public static String formatRelativeDate(String recoverDate) {
        String strDate = "";


        try {
            //当前日期
            Date date = dateFormat.parse(recoverDate);
            // Today's date is formatted and re-parsed to drop the time of day, so it equals a
            // parsed date-only value at midnight exactly.
            Date today = new Date();
            String todayStr = dateFormat.format(today);
            today = dateFormat.parse(todayStr);

            Calendar calendar = Calendar.getInstance();
            //设置成昨天
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            // Calendar.add on the day of month rolls over month and year ends, so the first of a
            // month correctly yields the last day of the previous one.
            Date yesterday = calendar.getTime();
            String yesterdayStr = dateFormat.format(yesterday);
            // Same round-trip as for today, removing the hour and minute from yesterday.
            yesterday = dateFormat.parse(yesterdayStr);

            // Millisecond equality works only because all three values sit at local midnight after
            // the round-trips.
            if (date.getTime() == today.getTime()) {
                strDate = "今天";
            } else if (date.getTime() == yesterday.getTime()) {
                strDate = "昨天";
            } else {
                //如果是今年只显示月日，否则显示年月日
                int tempYear = date.getYear();
                // Date.getYear returns year minus 1900, but only the two results are compared, so
                // the offset cancels out.
                String chineseDateStr = chineseDateFormat.format(date);
                int todayYear = today.getYear();
                if (todayYear == tempYear) {
                    // Within the current year only month and day are shown, by skipping the year
                    // digits and year character.
                    strDate = chineseDateStr.substring(5);
                } else {
                    strDate = chineseDateStr;
                }
            }
            return strDate;

        } catch (ParseException ex) {
            ex.printStackTrace();

        }
        return strDate;
    }


    /**
     * 根据订单状态，返回订单状态背景
     */
    public static int getOrderStatusBackground(int orderStatus) {
        // Starts from a default drawable, so unlisted statuses still get a background, unlike the
        // icon lookups that return 0; several status codes share one background.
        int resourceId = ResourceIds.resourceIdT;

        switch (orderStatus) {
            case 1001:
            case 1002:
            case 1026:
            case 1032:
            case 1036:
            case 1039:
            case 1043:
            case 1050:
                resourceId = ResourceIds.resourceIdV;
                break;
            case 1003:
            case 1009:
                resourceId = ResourceIds.resourceIdW;
                break;
            case 1004:
                resourceId = ResourceIds.resourceIdLowerA0;
                break;
            case 1005:
                resourceId = ResourceIds.resourceIdY;
                break;
            case 1006:
                resourceId = ResourceIds.resourceIdX;
                break;
            case 1022:
                resourceId = ResourceIds.resourceIdU;
                break;
            case 1035:
                resourceId = ResourceIds.resourceIdZ;
                break;
            case 1038:
                resourceId = ResourceIds.resourceIdLowerC0;
                break;
            case 1059:
                resourceId = ResourceIds.resourceIdLowerB0;
                break;
        }
        return resourceId;
    }


    /**
     * 根据支付类型，
     * 返回支付类型icon
     */
    public static int getPayTypeIcon(int paymentType) {

        // Unlisted payment types return 0.
        int resourceId = 0;

        switch (paymentType) {
            case 6:
                resourceId = ResourceIds.resourceIdLowerN5;
                break;
            case 1:
                resourceId = ResourceIds.resourceIdLowerO5;
                break;
            case 2:
                resourceId = ResourceIds.resourceIdLowerP5;
                break;
            case 4:
                resourceId = ResourceIds.resourceIdLowerU5;
                break;
            case 5:
                resourceId = ResourceIds.resourceIdLowerV5;
                break;
            case 3:
                resourceId = ResourceIds.resourceIdLowerY5;
                break;
            case 7:
                resourceId = ResourceIds.resourceIdLowerW5;
                break;
        }

        return resourceId;
    }


    /**
     * 判断订单状态,返回订单状态icon
     */
    public static int getOrderStatusIcon(int orderStatus) {
        // Starts from a default icon, so statuses missing from the switch still get an image.
        int resourceId = ResourceIds.resourceIdLowerB9;

        switch (orderStatus) {
            case 1001:
                resourceId = ResourceIds.resourceIdLowerO9;
                break;
            case 1022:
                resourceId = ResourceIds.resourceIdLowerD9;
                break;
            case 1009:
                resourceId = ResourceIds.resourceIdLowerM9;
                break;
            case 1002:
                resourceId = ResourceIds.resourceIdLowerC9;
                break;
            case 1003:
                resourceId = ResourceIds.resourceIdLowerG9;
                break;
            case 1004:
                resourceId = ResourceIds.resourceIdLowerK9;
                break;
            case 1005:
                resourceId = ResourceIds.resourceIdLowerI9;
                break;
            case 1006:
                resourceId = ResourceIds.resourceIdLowerH9;
                break;
            case 1026:
                resourceId = ResourceIds.resourceIdLowerQ9;
                break;
            case 1032:
                resourceId = ResourceIds.resourceIdLowerA9;
                break;
            case 1043:
                resourceId = ResourceIds.resourceIdLowerP9;
                break;
            case 1050:
                resourceId = ResourceIds.resourceIdLowerF9;
                break;
            case 1059:
                resourceId = ResourceIds.resourceIdLowerL9;
                break;
            case 1035:
                resourceId = ResourceIds.resourceIdLowerJ9;
                break;
            case 1036:
                resourceId = ResourceIds.resourceIdLowerE9;
                break;
            case 1038:
                resourceId = ResourceIds.resourceIdLowerN9;
                break;
            case 1039:
                resourceId = ResourceIds.resourceIdLowerR9;
                break;

        }
        return resourceId;
    }

    /**
     * 计算某个文件夹的大小
     * 需要异步处理，在耗时情况下
     */
    private static long getDirectorySize(File file) {
        // A missing directory, or one listFiles cannot read (null), counts as 0 bytes; any
        // exception ends the walk and keeps the partial sum.
        long size = 0;
        try {

            if (file != null && file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File tempFile : files) {
                        // isDirectory follows symbolic links, so a linked folder is measured as
                        // its target's contents.
                        if (tempFile.isDirectory()) {

                            //递归
                            size = size + getDirectorySize(tempFile);
                        } else {
                            size = size + tempFile.length();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }


    /**
     * 获取vip等级颜色
     */
    public static int getGradeColor(int level) {
        // Returns -1 for levels outside 1–18; levels 8 and 17 share one color.
        int resourceId = -1;

        switch (level) {
            case 1:
                resourceId = ColorOrDimenIds.colorIdLowerA0;
                break;
            case 2:
                resourceId = ColorOrDimenIds.colorIdLowerL;
                break;
            case 3:
                resourceId = ColorOrDimenIds.colorIdLowerH;
                break;
            case 4:
                resourceId = ColorOrDimenIds.colorIdLowerY;
                break;
            case 5:
                resourceId = ColorOrDimenIds.colorIdLowerD;
                break;
            case 6:
                resourceId = ColorOrDimenIds.colorIdUpperV;
                break;
            case 7:
                resourceId = ColorOrDimenIds.colorIdLowerC;
                break;
            case 8:
                resourceId = ColorOrDimenIds.colorIdUpperJ;
                break;
            case 9:
                resourceId = ColorOrDimenIds.colorIdUpperN;
                break;
            case 10:
                resourceId = ColorOrDimenIds.colorIdUpperW;
                break;
            case 11:
                resourceId = ColorOrDimenIds.colorIdUpperB;
                break;
            case 12:
                resourceId = ColorOrDimenIds.colorIdUpperG;
                break;
            case 13:
                resourceId = ColorOrDimenIds.colorIdUpperO;
                break;
            case 14:
                resourceId = ColorOrDimenIds.colorIdUpperI;
                break;
            case 15:
                resourceId = ColorOrDimenIds.colorIdLowerT;
                break;
            case 16:
                resourceId = ColorOrDimenIds.colorIdUpperX;
                break;
            case 17:
                resourceId = ColorOrDimenIds.colorIdUpperJ;
                break;
            case 18:
                resourceId = ColorOrDimenIds.colorIdUpperK;
                break;

        }
        return resourceId;
    }


    /**
     * vip等级标签
     */
    public static int getGradeBadge(int level) {
        // Only levels 5–9 have a badge; other levels return 0.
        int resourceId = 0;
        switch (level) {
            case 5:
                resourceId = ResourceIds.resourceIdLowerV5;
                break;
            case 6:
                resourceId = ResourceIds.resourceIdLowerU5;
                break;
            case 7:
                resourceId = ResourceIds.resourceIdLowerX5;
                break;
            case 8:
                resourceId = ResourceIds.resourceIdLowerT5;
                break;
            case 9:
                resourceId = ResourceIds.resourceIdLowerQ5;
                break;
        }
        return resourceId;
    }


    /**
     * 会员等级图标
     */
    public static int getMemberLevelBadge(int level) {
        // Levels 1–18 each map to one drawable; any other level returns 0.
        int resourceId = 0;

        switch (level) {
            case 1:
                resourceId = ResourceIds.resourceIdB7;
                break;
            case 2:
                resourceId = ResourceIds.resourceIdLowerZ7;
                break;
            case 3:
                resourceId = ResourceIds.resourceIdLowerX7;
                break;
            case 4:
                resourceId = ResourceIds.resourceIdL7;
                break;
            case 5:
                resourceId = ResourceIds.resourceIdI7;
                break;
            case 6:
                resourceId = ResourceIds.resourceIdG7;
                break;
            case 7:
                resourceId = ResourceIds.resourceIdM7;
                break;
            case 8:
                resourceId = ResourceIds.resourceIdF7;
                break;
            case 9:
                resourceId = ResourceIds.resourceIdD7;
                break;
            case 10:
                resourceId = ResourceIds.resourceIdN7;
                break;
            case 11:
                resourceId = ResourceIds.resourceIdE7;
                break;
            case 12:
                resourceId = ResourceIds.resourceIdK7;
                break;
            case 13:
                resourceId = ResourceIds.resourceIdH7;
                break;
            case 14:
                resourceId = ResourceIds.resourceIdA7;
                break;
            case 15:
                resourceId = ResourceIds.resourceIdC7;
                break;
            case 16:
                resourceId = ResourceIds.resourceIdJ7;
                break;
            case 17:
                resourceId = ResourceIds.resourceIdO7;
                break;
            case 18:
                resourceId = ResourceIds.resourceIdLowerY7;
                break;


        }


        return resourceId;
    }


    /**
     * 会员等级图标
     */
    public static int getMemberLevelIcon(int level) {

        // Same level range as getMemberLevelBadge with a separate drawable set; other levels
        // return 0.
        int resourceId = 0;

        switch (level) {
            case 1:
                resourceId = ResourceIds.resourceIdR7;
                break;
            case 2:
                resourceId = ResourceIds.resourceIdQ7;
                break;
            case 3:
                resourceId = ResourceIds.resourceIdP7;
                break;
            case 4:
                resourceId = ResourceIds.resourceIdY7;
                break;
            case 5:
                resourceId = ResourceIds.resourceIdW7;
                break;
            case 6:
                resourceId = ResourceIds.resourceIdV7;
                break;
            case 7:
                resourceId = ResourceIds.resourceIdZ7;
                break;
            case 8:
                resourceId = ResourceIds.resourceIdU7;
                break;
            case 9:
                resourceId = ResourceIds.resourceIdS7;
                break;
            case 10:
                resourceId = ResourceIds.resourceIdLowerA8;
                break;
            case 11:
                resourceId = ResourceIds.resourceIdT7;
                break;
            case 12:
                resourceId = ResourceIds.resourceIdX7;
                break;
            case 13:
                resourceId = ResourceIds.resourceIdLowerR7;
                break;
            case 14:
                resourceId = ResourceIds.resourceIdLowerP7;
                break;
            case 15:
                resourceId = ResourceIds.resourceIdLowerQ7;
                break;
            case 16:
                resourceId = ResourceIds.resourceIdLowerS7;
                break;
            case 17:
                resourceId = ResourceIds.resourceIdLowerT7;
                break;
            case 18:
                resourceId = ResourceIds.resourceIdLowerO7;
                break;


        }

        return resourceId;


    }


    /**
     * 钻石等级文字
     */
    public static String getDiamondLabel(int level) {

        // Levels 1–6 give the level number followed by the diamond character; any other level
        // gives an empty string.
        String label = "";

        switch (level) {
            case 1:
                label = "1钻";
                break;
            case 2:
                label = "2钻";
                break;
            case 3:
                label = "3钻";
                break;
            case 4:
                label = "4钻";
                break;
            case 5:
                label = "5钻";
                break;
            case 6:
                label = "6钻";
                break;

        }
        return label;
    }

    public static CalendarDate getDateTimeInfo(long dateTime) {
        // Zero and negative timestamps return null, so epoch 0 itself counts as missing.
        if (dateTime <= 0) return null;

        CalendarDate calendarDate = new CalendarDate();

        Date date = new Date(dateTime);

        // Fields are read in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        calendarDate.setYear(year);
        // Calendar.MONTH is 0-based, so one is added: January comes back as 0 and is stored as 1.
        calendarDate.setMonth(month + 1);
        calendarDate.setDay(day);
        calendarDate.setHour(hour);
        calendarDate.setMinute(minute);
        calendarDate.setSecond(second);

        return calendarDate;
    }


    public static int getProductTypeIcon(int productType) {
        // Unknown types fall to the default, which is the same drawable as type 16, so this lookup
        // never returns 0.
        int resourceId = 0;

        switch (productType) {
            case 1:
                resourceId = ResourceIds.resourceIdL2;
                break;
            case 2:
                resourceId = ResourceIds.resourceIdG2;
                break;
            case 3:
                resourceId = ResourceIds.resourceIdF1;
                break;
            case 4:
                resourceId = ResourceIds.resourceIdZ8;
                break;
            case 5:
                resourceId = ResourceIds.resourceIdQ8;
                break;
            case 6:
                resourceId = ResourceIds.resourceIdT4;
                break;
            case 7:
                resourceId = ResourceIds.resourceIdF9;
                break;
            case 8:
                resourceId = ResourceIds.resourceIdP4;
                break;
            case 9:
                resourceId = ResourceIds.resourceIdLowerB3;
                break;
            case 10:
                resourceId = ResourceIds.resourceIdK9;
                break;
            case 11:
                resourceId = ResourceIds.resourceIdLowerE3;
                break;
            case 12:
                resourceId = ResourceIds.resourceIdV8;
                break;
            case 13:
                resourceId = ResourceIds.resourceIdK8;
                break;
            case 14:
                resourceId = ResourceIds.resourceIdI2;
                break;
            case 15:
                resourceId = ResourceIds.resourceIdN2;
                break;
            case 16:
                resourceId = ResourceIds.resourceIdT8;
                break;
            case 17:
                resourceId = ResourceIds.resourceIdO9;
                break;
            case 18:
                resourceId = ResourceIds.resourceIdL1;
                break;
            default:
                resourceId = ResourceIds.resourceIdT8;
                break;
        }
        return resourceId;
    }


    /**
     * 反转行程类型（1与3互换）
     */
    public static int invertType(int travelType) {
        // Swaps 1 and 3 and passes every other value through, so applying it twice gives back the
        // input.
        int type = travelType;

        switch (travelType) {
            case 1:
                type = 3;
                break;
            case 3:
                type = 1;
                break;
        }

        return type;
    }


    public static String getSearchTypeName(int productType) {
        // Enum codes are checked in this order and the first match wins; an unknown code gives an
        // empty string.
        String targetMenuTag = "";

        if (SearchProductTypeEnum.DISCOUNT.getCode() == productType) {
            targetMenuTag = "抢游惠";

        } else if (SearchProductTypeEnum.ALL.getCode() == productType) {
            targetMenuTag = "全部";

        } else if (SearchProductTypeEnum.LOCAL.getCode() == productType) {
            targetMenuTag = "当地玩乐";

        } else if (SearchProductTypeEnum.FREE.getCode() == productType) {
            targetMenuTag = "自由行";

        } else if (SearchProductTypeEnum.GROUP.getCode() == productType) {
            targetMenuTag = "跟团游";

        } else if (SearchProductTypeEnum.TICKET.getCode() == productType) {
            targetMenuTag = "门票";

        } else if (SearchProductTypeEnum.COSTA.getCode() == productType) {
            targetMenuTag = "邮轮";

        }else  if (SearchProductTypeEnum.HOTEL.getCode() == productType) {
            targetMenuTag = "酒店+";

        }else if(SearchProductTypeEnum.HalfSelfHelp.getCode()==productType){
            targetMenuTag = "半自助";

        }
        return targetMenuTag;

    }


    public static String getTypeName(int type) {
        // Codes without a case, such as 5, 10 and 11, give an empty string.
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "推荐旅游";
                break;
            case 2:
                typeName = "自由行";
                break;
            case 3:
                typeName = "跟团游";
                break;
            case 4:
                typeName = "邮轮";
                break;
            case 6:
                typeName = "当地玩乐";
                break;
            case 7:
                typeName = "签证";
                break;
            case 8:
                typeName = "票券";
                break;
            case 9:
                typeName = "半自助";
                break;
            case 12:
                typeName = "酒店+";
                break;
            case 13:
                typeName = "目的地参团";
                break;
            case 14:
                typeName = "接送机";
                break;
            case 999:
                typeName = "抢游惠";
                break;
            default:
                break;

        }
        return typeName;

    }




    /**
     * 保存base64格式图片到本地
     */
    public static boolean saveBase64Image(String type, String data, Context ctx) {

        // Returns true only when decoding, writing and gallery registration all finish; every
        // failure after this null check is caught and gives false.
        if (data == null) return false;

        try {
            //将图片保存到本地
            //由于是base64格式数据，所以使用base64将字符串解码成为一张图片
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bytes that are not an image decode to a null bitmap, and the later compress call
            // then fails into the catch. Malformed Base64 throws IllegalArgumentException, caught
            // the same way.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            // The folder sits at the root of external storage; mkdir creates only this last level.
            File file = new File(Environment.getExternalStorageDirectory(), "coupon");
            if (!file.exists()) {
                file.mkdir();
            }

            // The name is the current millisecond, so two saves within one millisecond reuse a
            // name and the later file replaces the earlier.
            String filename = System.currentTimeMillis() + "";
            // Only an exact "png" selects PNG; any other type, including "PNG", saves as JPEG, and
            // a null type throws into the catch.
            if (type.equals("png")) {
                filename += "." + "png";

            } else {
                filename += "." + "jpg";
            }

            //新建一张以时间作为文件名的图片
            File myimg = new File(file, filename);

            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream fos = new FileOutputStream(myimg)) {
                bitmap.compress(type.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);//压缩，写入
                fos.flush();
            }


            //进行媒体库的扫描，可以立刻看到本地的更新
            MediaStore.Images.Media.insertImage(ctx.getContentResolver(), myimg.getAbsolutePath(), filename, null);
            // The scan broadcast makes the gallery pick up the new file without waiting for a full
            // media scan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myimg.getAbsolutePath()));
            ctx.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }


    /**
     * Unlike isEmptyString, whitespace-only text counts as non-empty here.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }


    public static int getSubStationId(Context ctx) {
        // Falls back to the default departure city id when no sub-station id is stored.
        return new PreferenceStore(ctx).getIntSafe("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
    }


    public static int getTotalMemoryGb(Context ctx) {

        String memTotalLine = null;
        String memTotalKb = null;

        try {

            // Only the first line of /proc/meminfo is read, which is expected to be the total
            // memory line in kB.
            FileReader fileReader = new FileReader("/proc/meminfo");

            BufferedReader reader = new BufferedReader(fileReader, 8192);


            // The reader is closed only on the success path.
            memTotalLine = reader.readLine();

            // Splitting on whitespace runs puts the number in field 1, after the label.
            String[] fields = memTotalLine.split("\\s+");

            memTotalKb = fields[1];

            reader.close();

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Default result used when the file cannot be read or parsed.
        int num = 2;

        if (memTotalKb != null) {

            //读出来的单位为kB，除以1024*1024得到GB
            Float mem = Float.valueOf(memTotalKb) / (1024 * 1024);

            // The kB figure is divided by 1024 × 1024 and rounded up, e.g. 5,833,000 kB → about
            // 5.56 → 6, so a device slightly under a whole number of GB reports that whole number.
            double num2 = mem.doubleValue();

            //向上取整
            num = (int) Math.ceil(num2);
        }


        return num;

    }


    public static String getPaymentTypeName(String name) {
        String result = "";

        // A switch on a null String throws NullPointerException, so name must be non-null even
        // though TextUtils checks follow. Several transaction codes collapse into one label.
        switch (name) {
            case "ACQUIRING":
            case "TRANSFER":
            case "SPLIT_IN":
            case "CARD_TRANSFER":
                result = "在线支付";
                break;
            case "WITHDRAW":
            case "UNFREEZE_WITHDRAW":
                result = "提现";
                break;
            case "RECHARGE":
                result = "充值到余额";
                break;

        }

        // An unmatched name is returned as-is only when it contains that activity name; every
        // other unmatched name gives "".
        if (TextUtils.isEmpty(result) && !TextUtils.isEmpty(name) && name.contains("BalanceOfPaymentsDetailActivity")) {
            result = name;
        }

        return result;

    }


    public static boolean saveBirthdayConstellation(String birthday, Context ctx) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // Today's date in yyyy-MM-dd form so getConstellation can read its month and day.
        String todayStr = format.format(new Date(System.currentTimeMillis()));

        //当前生日的
        String[] constellation = getConstellation(birthday);
        //当前日
        String[] constellationToday = getConstellation(todayStr);

        //生日星座与当前星座相同
        if (constellation != null && constellation.length > 0 && constellationToday != null && constellationToday.length > 0) {

            // The birthday's sign name; [1] holds its date span.
            String constellaiotnName = constellation[0];

            String constellationTodayName = constellationToday[0];

            // Only when today falls in the birthday's sign are the flag, name and span stored; on
            // a mismatch nothing is written or cleared, so values from an earlier match remain.
            if (constellaiotnName.equals(constellationTodayName)) {
                // Three separate PreferenceStore objects perform the three writes.
                new PreferenceStore(ctx).putBoolean("birthday_constellation_ismonth", true);
                new PreferenceStore(ctx).putString("birthday_constellation_name", constellation[0]);
                new PreferenceStore(ctx).putString("birthday_constellation_time", constellation[1]);

                return true;
            }
        }

        return false;
    }


    private static File[] getWebViewCacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();

        // Candidate paths are listed whether or not they exist; getDirectorySize and
        // deleteDirContents skip missing ones.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            dirs.add(new File(cacheDir, "WebView"));
            dirs.add(new File(cacheDir, "org.chromium.android_webview"));
        }

        File dataDir;
        // Context.getDataDir exists from API 24; older releases read the same path from
        // ApplicationInfo.dataDir.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataDir = context.getDataDir();
        } else {
            dataDir = new File(context.getApplicationInfo().dataDir);
        }
        if (dataDir != null) {
            // Four candidate folders sit under the app_webview folder in the data dir, outside the
            // cache dirs, so getCacheSize counts them separately.
            File appWebViewDir = new File(dataDir, "app_webview");
            dirs.add(new File(appWebViewDir, "Default/Cache"));
            dirs.add(new File(appWebViewDir, "Default/Code Cache"));
            dirs.add(new File(appWebViewDir, "Default/GPUCache"));
            dirs.add(new File(appWebViewDir, "Cache"));
        }

        return dirs.toArray(new File[0]);
    }

    public static String nullToEmpty(String text) {
        // TextUtils.isEmpty is true for null and "", so both come back as "".
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static void openOrderWeb(Context context, int type) {
        Intent intent = new Intent(context, OldWapTempActivity.class);
        // The order page uses a hash-bang route followed by one query parameter; type 2 gives an
        // address ending in "?type=2".
        String url = "http://m.travel.example/order.html#!/" + "?";
        url += "type=" + type;
        // Same "url" extra key as openWebUrl uses. The intent carries no new-task flag, so callers
        // should pass an Activity context.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void clearAppCache(Context context, final Runnable onCleared) {
        // The application context is captured for the background thread so no activity is held by
        // it.
        final Context appContext = context.getApplicationContext();
        // Runs first and on the calling thread, which must be the main thread: Glide's clearMemory
        // requires it and a WebView can only be created on a UI thread.
        clearWebCache(context);
        // Disk deletion runs on its own thread because Glide's clearDiskCache must not run on the
        // main thread and large folders take time.
        new Thread(() -> {
            clearAllCaches(appContext);
            if (onCleared != null) {
                // The callback is posted to the main looper even if deletion partly failed, since
                // clearAllCaches catches its own errors.
                new Handler(Looper.getMainLooper()).post(onCleared);
            }
        }, "clear-app-cache").start();
    }


    private void putJsonExtras(Intent intent, String jsonString) {
        // Null or empty JSON adds no extras.
        if (jsonString == null || jsonString.isEmpty()) {
            return;
        }

        try {
            // Only top-level keys are copied; nested values keep their JSON form.
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyStrings = jsonObject.keys();
            while (keyStrings.hasNext()) {
                String key = keyStrings.next();

                Object objValue = jsonObject.get(key);


                // Nested objects and arrays are stored as their JSON text, so the receiving screen
                // parses them again.
                if (objValue instanceof JSONObject) {
                    String jsonValue = objValue.toString();
                    intent.putExtra(key, jsonValue);
                } else if (objValue instanceof JSONArray) {
                    String jsonValue = objValue.toString();
                    intent.putExtra(key, jsonValue);
                } else if (objValue instanceof Integer) {
                    int intValue = (int) objValue;
                    intent.putExtra(key, intValue);
                } else if (objValue instanceof Long) {
                    long longValue = (long) objValue;
                    intent.putExtra(key, longValue);

                } else if (objValue instanceof Float) {
                    // Parsed JSON produces no Float values, so this branch applies only to objects
                    // built with Float entries.
                    float floatValue = (float) objValue;
                    intent.putExtra(key, floatValue);
                } else if (objValue instanceof Double) {
                    double douValue = (double) objValue;
                    intent.putExtra(key, douValue);
                } else if (objValue instanceof Boolean) {
                    boolean booleanValue = (boolean) objValue;
                    intent.putExtra(key, booleanValue);
                } else if (key.equals("url")) {
                    //url 的值先做解码
                    String url = jsonObject.getString(key);
                    try {
                        // URLDecoder turns %XX sequences into chars and '+' into a space, e.g.
                        // "a%3Fb+c" → "a?b c".
                        url = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        ex.printStackTrace();
                    }
                    intent.putExtra(key, url);

                } else {
                    // Other strings are copied as-is; JSONObject.NULL becomes the text "null".
                    String json = String.valueOf(objValue);
                    intent.putExtra(key, json);
                }

            }

        } catch (JSONException j) {
            j.printStackTrace();
            // Text that is not a JSON object goes whole into the "param" extra, so the target
            // still receives it.
            intent.putExtra("param", jsonString);
        }
    }


    public static void clearAllCaches(Context context) {
        // Uses the application context so Glide and file operations do not hold an activity.
        Context appContext = context.getApplicationContext();

        try {
            // Each cache step has its own try so one failure does not stop the next.
            Glide.get(appContext).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The image loader's disk cache is cleared only after it has been initialised.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Contents are deleted but the cache directories themselves stay; a null external
            // cache dir makes deleteDirContents return false without error.
            deleteDirContents(appContext.getCacheDir());
            deleteDirContents(appContext.getExternalCacheDir());

            File imageCacheDir = StorageUtils.getCacheDirectory(appContext);
            // A folder inside either cache dir was already emptied above and is skipped here.
            if (imageCacheDir != null
                    && !isSubDirectory(imageCacheDir, appContext.getCacheDir())
                    && !isSubDirectory(imageCacheDir, appContext.getExternalCacheDir())) {
                deleteDirContents(imageCacheDir);
            }

            // All WebView candidates are emptied, including those inside the cache dir, which are
            // usually gone by this point.
            File[] webViewCacheDirs = getWebViewCacheDirs(appContext);
            for (File dir : webViewCacheDirs) {
                deleteDirContents(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in the folder deletions returns before the database deletions below
            // run.
            return;
        }

        try {
            // deleteDatabase returns false rather than throwing when a database does not exist.
            appContext.deleteDatabase("webview.db");
            appContext.deleteDatabase("webviewCache.db");
        } catch (Exception ignore) {
        }
    }


    public static void clearWebCache(Context context) {
        try {
            // Memory caches are cleared first; Glide's clearMemory must run on the main thread.
            Context appContext = context.getApplicationContext();
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().clearMemoryCache();
            }
            Glide.get(appContext).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {


            // A throwaway WebView is created only to call clearCache, which acts on the cache
            // shared by every WebView in the app.
            WebView webView = new WebView(context);
            // true also deletes the disk files, not just the in-memory cache.
            webView.clearCache(true);


            // Destroyed right away so the temporary WebView releases its resources.
            webView.destroy();

            //清除cookies
            clearCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isSubDirectory(File dir, File parent) {
        // A null on either side gives false, so a missing external cache dir never counts as a
        // parent.
        if (dir == null || parent == null) return false;
        try {
            // Canonical paths resolve ".." and symbolic links, so different spellings of one place
            // compare equal.
            String dirPath = dir.getCanonicalPath();
            String parentPath = parent.getCanonicalPath();
            // Appending the separator keeps a sibling like /data/cache2 from counting as inside
            // /data/cache; a folder counts as inside itself.
            return dirPath.equals(parentPath) || dirPath.startsWith(parentPath +
                    File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean deleteDirContents(File dir) {
        // Missing paths, plain files and unlistable folders return false without deleting
        // anything.
        if (dir == null || !dir.exists() || !dir.isDirectory()) return false;
        File[] children = dir.listFiles();
        if (children == null) return false;

        boolean allDeleted = true;
        // Keeps going after a failed child so as much as possible is removed; the result is true
        // only if every child went.
        for (File child : children) {
            if (!deleteRecursively(child)) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    private static boolean deleteRecursively(File file) {
        // Null gives false, matching a failed deletion.
        if (file == null) return false;
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    File childFile = new File(file, child);
                    if (!deleteRecursively(childFile)) {
                        return false;
                    }
                }
            }
            // Unlike deleteDirContents, the loop above stops at the first child it cannot delete,
            // leaving later siblings and this folder.
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        }
        // An entry that is neither a file nor a directory, such as a broken link, is reported as
        // not deleted.
        return false;
    }

    public static boolean isInternalUrl(String url) {
        // Addresses on the app's own domain count as true only for the two listed subdomains; any
        // other address is true unless it contains "openCamera". So an outside site gives true and
        // a main-domain page gives false.
        return url.contains(".travel.example") ? (url.contains("bbs.travel.example") || url.contains
                ("wz.travel.example")) : !url.contains("openCamera");
    }

    private static void clearCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // removeAllCookies works asynchronously; null means no completion callback.
            cookieManager.removeAllCookies(null);
            // flush writes the cleared cookie store to disk.
            cookieManager.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public static String md5(String str) {
        // Null or empty input returns "" rather than a digest.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String resultStr = "";
        try {
            // getBytes uses the platform default charset, UTF-8 on Android, so the digest matches
            // a server hashing the UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    str.getBytes());
            StringBuilder strBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a signed byte into 0–255, e.g. -1 → 255 → "ff".
                int num = b & 0xFF;//因为原始bytes是有符号的，所以这里需要处理才能变成正常md5
                String hexNum = Integer.toHexString(num);
                // Single-digit values get a leading zero, e.g. 10 → "a" → "0a", so the result is
                // always 32 lowercase hex digits.
                if (hexNum.length() == 1) {
                    strBuilder.append("0").append(hexNum);
                } else {
                    strBuilder.append(hexNum);
                }
            }
            resultStr = strBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public static void openWebUrl(Context context, String internalUrl) {
        // Null or empty addresses are ignored and nothing is opened.
        if (internalUrl == null || internalUrl.equals("")) return;

        Intent intent = new Intent(context, OldWapTempActivity.class);
        // Uses the same "url" extra key as openOrderWeb.
        intent.putExtra("url", internalUrl);
        context.startActivity(intent);
    }


    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for this field; showSoftInput normally takes effect only when
        // the view has focus and is attached.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        //控制输入法的显示和隐藏
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive()) {
            // Hides the keyboard for the window the EditText belongs to; the field itself does not
            // need focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dpToPx with the same rounding: 28 px at density 2.75 → 10.18 + 0.5 → 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }


    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality 10 gives a small, heavily compressed image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);

        byte[] bitmapBytes = baos.toByteArray();
        try {
            baos.close();
            // The caller's bitmap is recycled here, so it must not be drawn or reused after this
            // call.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts a line break every 76 characters and ends with one; receivers
        // must accept wrapped text.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }


    public static String fileToBase64(String filePath) {

        // Decodes the file at full size in RGB_565 before compressing; an undecodable file yields
        // null.
        Bitmap bitmap = decodeBitmapFromPath(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Same JPEG quality 10, recycling and wrapped Base64 output as bitmapToBase64; the bitmap
        // decoded here is private to this method.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);

        byte[] bitmapBytes = baos.toByteArray();
        try {
            baos.close();
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

    }


    public static String stripHtml(String htmlStr) {
        // Script and style blocks are removed with their contents first so their code does not
        // survive as text when tags are stripped; [\s\S]*? is lazy, so each match ends at the
        // first closing tag. A null htmlStr throws.
        Pattern pScript = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
        Matcher mScript = pScript.matcher(htmlStr);
        htmlStr = mScript.replaceAll("");

//过滤style标签
        Pattern pStyle = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        // Style blocks are removed the same way as script blocks.
        Matcher mStyle = pStyle.matcher(htmlStr);
        htmlStr = mStyle.replaceAll("");

//过滤html标签
        Pattern pHtml = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        // Any remaining <...> tag is removed, leaving only the text between tags.
        Matcher mHtml = pHtml.matcher(htmlStr);
        htmlStr = mHtml.replaceAll("");

        //过滤空格回车标签
        Pattern pSpace = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
        // All whitespace goes, including spaces between words: "<p>Hi <b>there</b></p>" ends as
        // "Hithere".
        Matcher mSpace = pSpace.matcher(htmlStr);
        htmlStr = mSpace.replaceAll(""); //过滤

        // Only the &nbsp; entity is removed; others such as &amp; stay as written.
        htmlStr = htmlStr.replace("&nbsp;", "").trim();

        return htmlStr; // 返回文本字符串
    }


    //保存本地相册
    public static boolean saveBitmapToGallery(Bitmap bitmap, Context context, String type) {


        // Same external "coupon" folder as saveBase64Image; mkdir creates only this last level.
        File file = new File(Environment.getExternalStorageDirectory(), "coupon");
        if (!file.exists()) {
            file.mkdir();
        }

        // Millisecond name with .jpg; saves within the same millisecond reuse a name.
        String filename = System.currentTimeMillis() + "";
        filename += "." + "jpg";


        //新建一张以时间作为文件名的图片
        File myimg = new File(file, filename);
        try {
            FileOutputStream fos = new FileOutputStream(myimg);

            // Always JPEG at quality 100, whatever type holds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//压缩，写入
            fos.flush();
            fos.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            e.toString();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
            return false;
        }

        // 其次把文件插入到系统图库

        try {
            //进行媒体库的扫描，可以立刻看到本地的更新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), myimg.getAbsolutePath(), filename, null);
            // Returns true once the gallery insert and scan broadcast are issued; an insert that
            // cannot find the file falls to the catch and returns false.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + myimg.getAbsolutePath()));
            context.sendBroadcast(intent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            e.toString();
        }
        return false;
    }

    /**
     * 插入一个历史查找关键字到sharePreference
     */
    public void addHistoryKeyword(String keyWord, Context context) {
        // History is one comma-terminated string; the default "0" and "" both mean none.
        String history = getPrefHelper(context).getString2(Constants.passengerInsertLaterIdKey, "0");
        // Existing history: append only if the keyword is not already present.
        if (!history.equals("0") && !history.equals("")) {
            boolean isExist = false;
            String[] his = history.split(",");
            for (String word : his) {
                // Exact, case-sensitive match; duplicates are not added and existing entries keep
                // their place.
                if (word.equals(keyWord)) {
                    isExist = true;
                }
            }
            String newKeyWord;
            if (isExist) {
                return;
            } else {
                StringBuffer sbf = new StringBuffer();
                for (String word : his) {
                    sbf.append(word + ",");
                }
                // Rebuilt from split pieces, so "a,b," plus "c" → "a,b,c,"; a keyword that
                // contains a comma would read back as two entries.
                newKeyWord = sbf + keyWord + ",";
                getPrefHelper(context).putString(Constants.passengerInsertLaterIdKey, newKeyWord);
            }
        } else {
            // First entry: the keyword with a trailing comma, e.g. "c,".
            getPrefHelper(context).putString(Constants.passengerInsertLaterIdKey, keyWord
                    + ",");
        }
    }

    /**
     * 返回图片地址
     */
    public String buildResizedImageUrl(String img, int wight, int height) {

        String resizedImgUrl = img;
        // Null or empty img is returned unchanged.
        if (img != null && !img.equals("")) {

            if (enableImageScale && !enableImageCompress) {//当图片缩放功能开启，且图片压缩功能关闭时 使用缩放
                // Both sizes are cut to 60% and truncated only when scaling is on and compression
                // off, e.g. 200 → 120; with both flags at their defaults nothing is cut.
                wight = (int) (wight * 0.6);
                height = (int) (height * 0.6);
            }

            StringBuilder builder = new StringBuilder(img);
            // Chooses & when a query already exists, e.g. "img?x=1" → "img?x=1&imageView2/…";
            // otherwise "?" starts one.
            if (img.indexOf("?") > -1) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            // The processing suffix copies the size values in as given after any scaling above.
            String param = "imageView2/1/q/90/w/" + wight + "/h/"
                    + height;
            builder.append(param);
            resizedImgUrl = builder.toString().trim();
        }

        return resizedImgUrl;
    }

    /**
     * 从sharePreference获取关键字历史列表
     */
    public List getHistoryKeywords(Context context) {
        List list;
        // Reads the same string that addHistoryKeyword writes.
        String history = getPrefHelper(context).getString2(Constants.passengerInsertLaterIdKey, "0");
        if (!history.equals("0") && !history.equals("")) {
            String[] his = history.split(",");
            list = new ArrayList();
            for (String word : his) {
                list.add(word);
            }
        } else {
            // Nothing stored gives null rather than an empty list, so callers must check; the
            // trailing comma adds no empty entry because split drops trailing empties.
            list = null;
        }

        return list;
    }

    public TextView createTagView(int tagColor, String TAGText, Context context) {
        // context must be a BaseActivity; any other context throws ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        TextView tagView=new TextView(context);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDimension returns px for margins; the resource names are used as they stand.
        layoutParams.rightMargin=(int)context.getResources().getDimension(DrawableIds.drawableIdJ);
        layoutParams.topMargin=(int)context.getResources().getDimension(DrawableIds.drawableIdA);
        tagView.setLayoutParams(layoutParams);
        // The size resource is in px, so it is converted back to sp because setTextSize(float)
        // takes sp.
        tagView.setTextSize(
                pxToSp(baseActivity, context.getResources().getDimension(DrawableIds.drawableIdUpperB)));
        tagView.setText(TAGText);
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(baseActivity.dpToPxInt(3), 0,
                baseActivity.dpToPxInt(3),
                baseActivity.dpToPxInt(1));
        // tagColor is compared with resolved color ints in this order and the first match sets
        // background and text color; some branches use a text color other than tagColor, and a
        // color matching none keeps the default look.
        if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerI0)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdY2));
            tagView.setTextColor(tagColor);
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerW)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdW2));
            tagView.setTextColor(tagColor);
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerX)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdX2));
            tagView.setTextColor(tagColor);
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerL0)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdV2));
            tagView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerL0));
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerZ)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdU2));
            tagView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerP0));
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdUpperR0)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdLowerN0));
            tagView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdUpperR0));
        }else if(tagColor==context.getResources().getColor(ColorOrDimenIds.colorIdLowerB0)){
            tagView.setBackground(context.getResources().getDrawable(ResourceIds.resourceIdY2));
            tagView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdLowerB0));
        }
        return tagView;
    }
    /**
     * 显示无网络提示条，点击跳转到无网络提示页
     */
    public void bindNoNetworkBanner(final Context context) {

        // Runs only for an Activity and only while no banner is cached, so once a banner has been
        // found later calls do nothing, even after hideNoNetworkBanner.
        if (context instanceof Activity && noNetworkBanner == null) {

            if (Objects.nonNull(context)) {
                // A layout without this id leaves the field null, and the next call searches
                // again.
                anchorView = ((Activity) context).findViewById(ResourceIds2.noNetworkBanner);
                if (anchorView != null) {
                    noNetworkBanner = (RelativeLayout) anchorView;
                }
            }

            if (noNetworkBanner != null) {
                // The listener holds the context, so the banner keeps its activity reachable while
                // attached.
                noNetworkBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (context == null) return;


                        Intent noNetworkTipIntent = new Intent(context, NoNetworkTipActivity.class);
                        // Opens the tip screen with startActivityWithAnim's forward animation.
                        AppUtils.this.startActivityWithAnim(context, noNetworkTipIntent);
                    }
                });

                if (noNetworkBanner != null) {
                    noNetworkBanner.setVisibility(View.VISIBLE);
                }
            }


        }

    }

    /**
     * 显示无网络提示条，点击跳转到无网络提示页
     */
    public void showBannerOnView(final Context context, View view) {

        // Looks up the banner only when none is cached, then always re-attaches the listener and
        // shows it, so it can show again a banner hidden by hideNoNetworkBanner.
        if (context instanceof Activity) {
            if (noNetworkBanner == null) {
                anchorView = ((Activity) context).findViewById(ResourceIds2.noNetworkBanner);
                if (anchorView != null) {
                    noNetworkBanner = (RelativeLayout) anchorView;
                }
            }

            // The visibility set below shows the banner every time this is called.
            if (noNetworkBanner != null) {
                noNetworkBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (context == null) return;


                        Intent noNetworkTipIntent = new Intent(context, NoNetworkTipActivity.class);
                        AppUtils.this.startActivityWithAnim(context, noNetworkTipIntent);
                    }
                });

                if (noNetworkBanner != null) {
                    noNetworkBanner.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    //手机号在黑名单中
    public boolean isBlackPhone(String phoneNum, Context ctx) {
        boolean result = false;
        // The blacklist is one comma-separated preference string; "0" is the default meaning none.
        String blackPhoneNum = AppUtils.getPrefHelper(ctx).getString2("black_phone_num_list", "0");
        // Null or empty phone numbers are never on the list.
        if (!blackPhoneNum.equals("0") && phoneNum != null && !phoneNum.equals("")) {
            // Exact string equality, so differently formatted numbers, such as with spaces or a
            // prefix, do not match.
            String[] blackPhoneList = blackPhoneNum.split(",");
            if (blackPhoneList != null && blackPhoneList.length > 0) {
                for (String tempNum : blackPhoneList) {
                    if (tempNum.equals(phoneNum)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 隐藏网络底部条
     */
    public void hideNoNetworkBanner(Context context) {

        // Finds the banner the same way as the show methods if not yet cached.
        if (context instanceof Activity) {
            if (noNetworkBanner == null) {
                try {
                    anchorView = ((Activity) context).findViewById(ResourceIds2.noNetworkBanner);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (anchorView != null) {
                    noNetworkBanner = (RelativeLayout) anchorView;
                }
            }

            // GONE also removes the banner's space from the layout, unlike INVISIBLE.
            if (noNetworkBanner != null && noNetworkBanner.getVisibility() == View.VISIBLE) {
                noNetworkBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回上一个页面，动态效果
     */
    public void finishWithAnim(Context context) {
        // context must be an Activity or the cast throws.
        Activity activity = ((Activity) context);
        activity.finish();
        // The override must come right after finish so these animations apply to this close.
        activity.overridePendingTransition(AttrIds.attrIdA, AttrIds.attrIdB);

    }


    /**
     * 跳转到指定页面，动态效果
     */
    public void startActivityWithAnim(Context context, Intent intent) {

        // The cast below requires an Activity context; the override applies the forward animations
        // to this launch.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(AttrIds.attrIdE, AttrIds.attrIdF);
    }


    /**
     * 跳转到指定页面并等待结果（如去登录页，requestCode 为 RequestCodeEnum 的值）
     */
    public void startForResult(Activity activity, Intent intent, int requestCode) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult.
     */
    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        startForResult(activity, intent, requestCode);
    }

    /**
     * 退出登录：清除本地保存的会员信息
     */
    public void clearLoginInfo(Context context) {
        com.cynerix.android.util.UserSessionManager.getInstance(context).clearUserInfo();
    }

    /**
     * 银行卡背景：按银行代码分为红、蓝、绿三种底色，未知银行用默认底色
     */
    public static int getBankBackground(String bankCode) {
        // Trims and upper-cases the code so padded or lowercase input matches; null becomes "",
        // which falls to the default background.
        String code = bankCode == null ? "" : bankCode.trim().toUpperCase();
        // Codes are grouped into three card colors; any other code gets the default drawable.
        switch (code) {
            case "ICBC":
            case "BOC":
            case "CMB":
            case "CITIC":
            case "HXB":
                return com.cynerix.android.R.drawable.bg_wallet_bank_card_red;
            case "CCB":
            case "BCM":
            case "CEB":
            case "SPDB":
            case "CIB":
                return com.cynerix.android.R.drawable.bg_wallet_bank_card_blue;
            case "ABC":
            case "PSBC":
            case "CMBC":
                return com.cynerix.android.R.drawable.bg_wallet_bank_card_green;
            default:
                return com.cynerix.android.R.drawable.bg_wallet_bank_card_default;
        }
    }

    /**
     * 银行 logo 图片地址（按银行代码）
     */
    public static String getBankLogoUrl(String bankCode) {
        // Same normalisation as getBankBackground.
        String code = bankCode == null ? "" : bankCode.trim().toUpperCase();
        // The code is inserted without escaping; null or blank gives the prefix followed directly
        // by ".png".
        return BANK_LOGO_URL_PREFIX + code + ".png";
    }

    /** 银行 logo 图片目录 */
    public static String BANK_LOGO_URL_PREFIX = "https://img.travelapp.example/bank/logo/";

    /**
     * context must be an Activity; the override applies the forward animation to this launch.
     */
    public void startActivityForResultWithAnim(Context context, Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(AttrIds.attrIdE, AttrIds.attrIdF);
    }

    public Intent buildIntentFromJson(Context context, String jsonString) throws ClassNotFoundException {

        // Both fields default to "", so a parse failure leaves no class name and null is returned.
        String targetClassName = "", param = "";

        jsonString = new String(jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // A missing or JSON-null className gives "", treated as no target.
            if (jsonObject.isNull("className")) {
                targetClassName = "";
            } else {
                targetClassName = jsonObject.getString("className");
            }
            if (jsonObject.isNull("param")) {
                param = "";
            } else {
                param = jsonObject.getString("param");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No class name means no intent; callers must handle null.
        if (targetClassName.equals("")) return null;

        // A name that cannot be loaded throws ClassNotFoundException to the caller, unlike
        // openActivityFromJson, which catches it.
        Class<?> clz = Class.forName(targetClassName);
        Intent intent = new Intent(context, clz);
        // getString on an object value gives its JSON text, which putJsonExtras parses again into
        // separate extras.
        putJsonExtras(intent, param);
        return intent;
    }

    /**
     * 利用反射调用另一个activity
     *
     * @param jsonString 包含 className 和 param 的 JSON 字符串
     */
    public void openActivityFromJson(Context context, String jsonString) {

        // Same field rules as buildIntentFromJson: missing or null fields, or unparseable text,
        // become "".
        String targetClassName = "", param = "";

        jsonString = new String(jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.isNull("className")) {
                targetClassName = "";
            } else {
                targetClassName = jsonObject.getString("className");
            }
            if (jsonObject.isNull("param")) {
                param = "";
            } else {
                param = jsonObject.getString("param");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // With no class name nothing opens.
        if (!targetClassName.isEmpty()) {
            try {
                //特殊处理：订单填写页面直接传入 param
                if (targetClassName.equals("com.cynerix.android.view.booking.OrderWriteActivity")) {
                    // The two order-writing screens get param as one raw string in the "param"
                    // extra instead of separate extras.
                    Class<?> clz = Class.forName(targetClassName);
                    Intent intent = new Intent(context, clz);
                    intent.putExtra("param", param);
                    context.startActivity(intent);
                } else if(targetClassName.equals("com.cynerix.android.view.booking.FreeOrderWriteActivity")){
                    Class<?> clz = Class.forName(targetClassName);
                    Intent intent = new Intent(context, clz);
                    intent.putExtra("param", param);
                    context.startActivity(intent);
                } else {
                    // Every other class gets param spread into typed extras by putJsonExtras.
                    Class<?> clz = Class.forName(targetClassName);
                    Intent intent = new Intent(context, clz);

                    LogUtil.debug("param:" + param);

                    // A param that is not a JSON object lands whole in the "param" extra.
                    putJsonExtras(intent, param);

                    context.startActivity(intent);


                }


            } catch (Exception e) {
                // Load or start failures are caught and logged, so the call returns quietly and
                // nothing opens.
                e.printStackTrace();
            }
        }
    }

    /**
     * 按服务端下发的 androidUrl 跳转：{"className":..., "param":{...}} 通过反射打开对应页面，
     * 直接给出的 http(s) 地址用 OldWapTempActivity 打开，空地址不做处理
     */
    public void jumpTo(Context context, String androidUrl) {
        // A null context or empty address does nothing.
        if (context == null || TextUtils.isEmpty(androidUrl)) {
            return;
        }
        // Whitespace around the address is removed before the scheme test.
        String url = androidUrl.trim();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebUrl(context, url);
            return;
        }
        openActivityFromJson(context, url);
    }

    /**
     * 扫码得到的地址是否在不打开页面、只提示信息的地址中（Constants.Exclude）
     */
    public static boolean isExcludedUrl(String url) {
        // Null is never excluded.
        if (url == null) {
            return false;
        }
        for (Constants.Exclude.ExcludeItem item : Constants.Exclude.items) {
            // Exact string equality: a trailing slash or different case makes the address not
            // match.
            if (url.equals(item.url)) {
                return true;
            }
        }
        return false;
    }

    public void openAndroidUrl(Context context, String jsonString) {

        jsonString = new String(jsonString);
        try {
            // Expects an object whose androidUrl field holds either a web address or a JSON string
            // with className and param.
            JSONObject jsonObject = new JSONObject(jsonString);

            String androidUrl = "";

            if (jsonObject.isNull("androidUrl")) {
                androidUrl = "";
            } else {
                // optString returns the field as text; a missing or JSON-null field leaves "" and
                // nothing is opened.
                androidUrl = jsonObject.optString("androidUrl");
            }

            if (!androidUrl.equals("")) {
                jumpTo(context, androidUrl);
            }


        } catch (JSONException e) {
            e.printStackTrace();


        }


    }

    /**
     * 保存广告信息到数据库
     */
    public void saveAdvertToDb(AdvVo advVo, ContentResolver contentResolver) {
        // Inserts one new row per call; it does not replace an existing row for the same advert.
        try {
            Uri uri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
            ContentValues values = new ContentValues();
            values.put("AdvertId", advVo.getAdvertId());
            values.put("AdvertDesc", advVo.getAdvertDesc());
            values.put("AdvertImage", advVo.getAdvertImage());
            // update_time holds Date.toString() text, not a numeric timestamp.
            values.put("update_time", new Date().toString());
            values.put("AdvertSubTitle", advVo.getAdvertSubTitle());
            values.put("AdvertTitle", advVo.getAdvertTitle());
            values.put("AndroidUrl", advVo.getAndroidUrl());
            values.put("PicDir", advVo.getPicDir());
            values.put("ValidStartDate", advVo.getValidStartDate());
            values.put("ValidEndDate", advVo.getValidEndDate());
            contentResolver.insert(uri, values);
        } catch (Exception ex) {
            // Any failure is swallowed; the message is read but not logged.
            ex.getMessage();
        }
    }

    /**
     * 删除icon文件
     */
    public void deleteAppIcon(Context context) {

        // Acts only when external storage is mounted.
        String state = Environment
                .getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File directory = context.getExternalFilesDir(null);
            // Removes exactly "icon.png" in the app-specific external files dir, if present.
            File iconFile = new File(directory, "icon.png");
            if (iconFile.exists()) {
                iconFile.delete();
            }
        }
    }


    /**
     * 将广告图标保存至本地
     *
     * @param advertUrl 文件名前缀
     */
    public void saveIconToFile(Bitmap endImg, Context context,
                               String advertUrl)
            throws FileNotFoundException {
        // Writes only when external storage is mounted and context is non-null; otherwise returns
        // without saving.
        String state = Environment
                .getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (context == null) return;

            File directory = context.getExternalFilesDir(null);
            // advertUrl is used as a raw file-name prefix before "icon.png", so it must not
            // contain path separators.
            File iconFile = new File(directory, advertUrl + "icon.png");

            FileOutputStream fos = new FileOutputStream(iconFile);
            try {
                // PNG ignores the quality value; the stream is closed in finally even if compress
                // throws, and a failure to open the file propagates as FileNotFoundException.
                endImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 删除指定广告图片文件
     */
    public void deleteAdvImage(Context context, String advertImgName) {
        // Uses the same advdatastorage folder at the root of external storage as downloadAdvImage.
        String state = Environment
                .getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File directory = null;
            try {
                // If the canonical path cannot be read, directory stays null and the name is
                // resolved against the current directory instead.
                directory = new File(Environment
                        .getExternalStorageDirectory()
                        .getCanonicalPath() + "/advdatastorage");
            } catch (IOException e) {
                e.printStackTrace();
            }
            File f = new File(directory, advertImgName);
            if (f.exists()) {
                f.delete();
            }
        }

    }


    /**
     * Performs network IO and must run off the main thread.
     */
    public void downloadAdvImage(String advertImg, String advertImgName, AdvVo advVo, WelcomeAdvCache advCache, ContentResolver contentResolver) {
        File file = null;
        File directory = null;

        LogUtil.debug("saveImage2File：开始");
        // Without mounted external storage, file stays null and the method returns before any
        // network access.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.debug("saveImage2File：已经挂载");
            try {
                directory = new File(Environment.getExternalStorageDirectory()
                        .getCanonicalPath() + "/advdatastorage");
            } catch (IOException e) {

                LogUtil.debug("saveImage2File：new 文件异常");
                e.printStackTrace();
                return;
            }
            if (!directory.exists()) {
                LogUtil.debug("saveImage2File：不存在");
                directory.mkdirs();
            }
            // The file name is advertImgName as given, and an existing file of that name is
            // overwritten.
            file = new File(directory, advertImgName);

        }
        // No target file means no download.
        if (file == null) return;
        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        boolean saved = false;
        try {
            // Connection setup is delegated to NetTools with the debug setting.
            conn = NetTools.openConnection(new URL(advertImg),
                    Settings.IS_DEBUG);

            // Only an HTTP 200 response is downloaded; any other status leaves saved false and
            // writes no database row.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();

                os = new FileOutputStream(file);
                // Copies in 1 KB chunks until read reports end of stream.
                byte[] data = new byte[1024];
                int len = 0;
                // The database row is added in finally only after a full copy, and after the
                // streams are closed.
                while ((len = is.read(data)) > 0) {
                    os.write(data, 0, len);
                }
                saved = true;
            }
        } catch (MalformedURLException e) {
            LogUtil.debug("saveImage2File：MalformedURL异常");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.debug("saveImage2File：IO异常");
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }

            // A null advVo saves the image without recording a row.
            if (advVo != null && saved) {
                saveAdvertToDb(advVo, contentResolver);
            }

        }
    }


    public void removeHistoryKeyword(String keyWord, Context context) {
        // Same comma-terminated history string as addHistoryKeyword.
        String history = getPrefHelper(context).getString2(Constants.passengerInsertLaterIdKey, "0");
        if (!history.equals("0") && !history.equals("")) {
            // The trailing comma yields no empty piece because split drops trailing empties.
            String[] his = history.split(",");
            StringBuffer sb = new StringBuffer();
            for (String word : his) {
                // Every entry equal to keyWord is dropped, not just the first, and the rest keep
                // their order.
                if (!word.equals(keyWord)) {
                    sb.append(word + ",");
                }
            }
            // The rebuilt string is written; removing the last entry writes "", which
            // getHistoryKeywords and addHistoryKeyword treat like "0".
            if (!sb.equals("")) {
                getPrefHelper(context).putString(Constants.passengerInsertLaterIdKey, sb.toString());
            } else {
                getPrefHelper(context).putString(Constants.passengerInsertLaterIdKey, "0");
            }
        }
    }

    /**
     * 页面顶部有横幅时：状态栏透明，横幅延伸到状态栏下
     */
    public void onBannerShown(android.app.Activity activity) {
        // A null activity or window is ignored.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Only the bar color changes; whether content draws beneath the status bar depends on
        // window flags this method does not touch.
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * 没有横幅时：状态栏恢复为不透明的黑色
     */
    public void onBannerHidden(android.app.Activity activity) {
        // Same null guard as onBannerShown.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Restores an opaque black bar, the counterpart to onBannerShown's transparent one.
        activity.getWindow().setStatusBarColor(android.graphics.Color.BLACK);
    }
}
