/*
 * Gathers stateless Android helpers used across the app's screens: keyboard control, bitmap
 * decoding and compression, dp/px/sp conversion, date and star-sign labels, number and file-size
 * formatting, cache sizing and clearing, saving images to the gallery, and JSON-driven activity
 * navigation. Most methods are static and independent, each computing its result from its
 * arguments plus, in some cases, SharePreferenceHelper values. A few instance methods share two
 * fields that cache the no-network banner view, so showing and hiding it must go through the same
 * CommonTool instance. Navigation helpers parse a JSON string holding className and param, load
 * the class by reflection and turn param entries into Intent extras through initIntentParam. The
 * passenger-id helpers share one preference key holding a comma-terminated id string, so all three
 * must keep that format.
 */
package com.cynerix.android.view.common;

import android.annotation.TargetApi;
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
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.dao.imp.showadv.DBShowADVHelper;
import com.cynerix.android.model.PinyinBean;
import com.cynerix.android.model.home.AdvVo;
import app.links.CalendarDate;
import com.cynerix.android.util.ALog;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.widget.calenderclassfly.FlyStringUtil;
import com.cynerix.aoyouframework.core.NetTools;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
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
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonTool {

    /**
     * Shared static formats: sdf parses and prints yyyy-MM-dd, and sdfString prints the Chinese
     * year-month-day form that getDataMsgForHistoryData trims when the year matches the current
     * one.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdfString = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Divisors used by FormetFileSize: 1024 cubed, 1024 squared and 1024, so a sizeType of 4, 3 or
     * 2 converts bytes to GB, MB or KB.
     */
    private static final int GB = 1073741824;    // 定义GB的计算常量
    private static final int MB = 1048576;    // 定义MB的计算常量
    private static final int KB = 1024;    // 定义KB的计算常量

    public static boolean hasCustomerMessage=false;

    /**
     * Public switches read by spellQiniuPicSize: only the combination isShowOriginalPic true and
     * isWifi false shrinks requested image sizes to 60%.
     */
    public static boolean isWifi = true;
    public static boolean isShowOriginalPic = true;

    /**
     * Ratings 1 to 6 map to their digit plus the diamond character; any other value, including 0
     * or a negative, yields an empty string, so callers can test for no label with isEmpty.
     */
    public static String ConvetGrade(int liLaRating){

        switch (liLaRating){
            case 1:
                return  "1钻";
            case 2:
                 return  "2钻";
            case 3:
                 return   "3钻";
            case 4:
                 return  "4钻";
            case 5:
                  return   "5钻";
            case 6:
                 return  "6钻";

            default:
                return   "";

        }


    }

    //关闭键盘事件
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Hides only when the input method reports it is active; the field's window token tells
        // the input method which window's keyboard to close.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for this field, then also calls toggleSoftInput with SHOW_FORCED;
        // toggling flips the keyboard's current state, so the result depends on whether it was
        // already showing.
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /*
     * 将图片压缩后转换成Base64编码
     * @param imgPath
     * @return
     */
    public static String compressImage(String imgPath) {
        // Decodes the file at full size through getBitmap, re-encodes it as JPEG at quality 10 and
        // returns the bytes as Base64 text. A path that BitmapFactory can't decode yields a null
        // bitmap from getBitmap, so callers should pass a readable image file.
        Bitmap bm = getBitmap(imgPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 10;
        bm.compress(Bitmap.CompressFormat.JPEG, options, baos);      //以JPEG格式压缩，质量为10
        byte[] byteArray = baos.toByteArray();
        try {
            // The bitmap is recycled only after its JPEG bytes are captured, so it can't be drawn
            // afterwards; close on a ByteArrayOutputStream has no effect but must still handle the
            // checked IOException.
            baos.close();
            bm.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String img = "";
        // Base64.DEFAULT wraps output lines every 76 characters, so the returned string contains
        // line breaks; callers that need one line must strip them or use NO_WRAP elsewhere.
        img = Base64.encodeToString(byteArray, Base64.DEFAULT);   //将byte数组转化为string类型
        return img;
    }
    /**
     * 根据路径获得图片并返回bitmap用于显示
     * @param filePath
     * @return
     */
    public static Bitmap getBitmap(String filePath) {
        // Decodes the whole file with no downsampling (inSampleSize 1) in RGB_565, two bytes per
        // pixel, which is half the memory of ARGB_8888 and drops alpha. BitmapFactory returns null
        // when the file is missing or not an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Opens the URI twice: the first pass, with inJustDecodeBounds, reads only the width and
     * height; the second decodes with an integer sample size chosen so the longer side comes near
     * 800 pixels. Example: a 3000x2000 image gives be = (int)(3000 / 800) = 3, which is passed as
     * inSampleSize; the decoder may round it down to a power of two.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first stream has been consumed by the bounds pass and can't be rewound, so it is
        // closed here and the URI is reopened before the real decode.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight remain -1 when the bounds pass could not read an image, so null
        // here means the content is not a decodable picture.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        float hh = 800f;//这里设置高度为800f
        float ww = 800f;//这里设置宽度为800f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Images whose longer side is at most 800 keep be at 1; e.g. 600x900 goes to the height
        // branch and gives (int)(900 / 800) = 1, so no scaling happens.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        } else if (originalWidth == originalHeight && originalHeight > hh) {//宽高相等时根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        // Guards the sample size so inSampleSize is never below 1 even if the branches above
        // produce 0.
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }
    /**
     * Downsamples the image through getBitmapFormUri, inserts the result into the MediaStore
     * images table and returns the content URI string that insertImage produces, parsed back into
     * a Uri.
     */
    public static Uri getCompressUri(Activity ac,Uri uri) throws IOException {
        Bitmap bitmap=getBitmapFormUri(ac,uri);
        ContentResolver resolver = ac.getContentResolver();
        return Uri.parse(MediaStore.Images.Media.insertImage(resolver, bitmap, null, null));
    }

    /**
     * 根据日期获取星座
     *
     * @param date 日期格式字符串
     * @return 星座名称和星座日期范围
     */
    public static String[]  getConstellationByDate(String date) {
        // Expects yyyy-MM-dd text split on '-'; the month selects a row whose first entry is the
        // sign before that month's edge day and whose second entry is the sign from the edge day
        // on. Example: month 03 with day 25 gives index 2 and edge day 21, and 25 >= 21 picks the
        // second entry, the sign starting March 21 together with its range text.
        String[] result=new String[2];

        // Row i pairs the sign ending during month i+1 with the sign starting in it;
        // constellationMonth holds the matching range labels at the same indexes, so both tables
        // and constellationEdgeDay must stay aligned.
        String[][] constellationArray = new String[][]{
                {"摩羯座","水瓶座"},{"水瓶座","双鱼座"},{"双鱼座","白羊座"},{"白羊座","金牛座"},
                {"金牛座","双子座"},{"双子座","巨蟹座"},{"巨蟹座","狮子座"},{"狮子座","处女座"},
                {"处女座","天秤座"},{"天秤座","天蝎座"},{"天蝎座","射手座"},{"射手座","摩羯座"}
        };

        String[][] constellationMonth=new String[][]{
            {"12月22日~1月19日","1月20日~2月18日"},{"1月20日~2月18日","2月19日~3月20日"},
            {"2月19日~3月20日","3月21日~4月19日"},{"3月21日~4月19日","4月20日~5月20日"},
            {"4月20日~5月20日","5月21日~6月21日"},{"5月21日~6月21日","6月22日~7月22日"},
            {"6月22日~7月22日","7月23日~8月22日"},{"7月23日~8月22日","8月23日~9月22日"},
            {"8月23日~9月22日","9月23日~10月23日"},{"9月23日~10月23日","10月24日~11月22日"},
            {"10月24日~11月22日","11月23日~12月21日"},{"11月23日~12月21日","12月22日~1月19日"}
        };

        String[] dateStrings = date.split("-");
        int month = Integer.parseInt(dateStrings[1]) - 1;
        // Indexed by month minus one, so a month outside 01 to 12 throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException from
        // parseInt.
        int[] constellationEdgeDay = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        int day = constellationEdgeDay[month];

        // 日期小于当月星座的起始日时，取前一个星座
        String[] constellations = constellationArray[Integer.parseInt(dateStrings[1]) - 1];

        String[] constellationsMonth = constellationMonth[Integer.parseInt(dateStrings[1]) - 1];

        // A day on or after the month's edge day selects the later sign and its range.
        if (Integer.parseInt(dateStrings[2]) >= day) {

            result[0]=constellations[1];
            result[1]=constellationsMonth[1];
            return result;
        }

        // Earlier days fall back to the previous sign; e.g. month 01 day 10 takes row 0's first
        // entry and the December 22 to January 19 range.
        result[0]=constellations[0];
        result[1]=constellationsMonth[0];

        return result;
    }


    /**
     * Compares the sign of the birthday with the sign of today's date. On a match it stores three
     * preferences (the flag, the sign name and its range text) and returns true; on no match
     * nothing is written, so values saved by an earlier match stay in preferences.
     */
    public static boolean checkIsConstellationMonth(String birthday, Context context) {

        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

        // Today is formatted to the same yyyy-MM-dd shape so it can go through
        // getConstellationByDate exactly like the birthday.
        String currentDate = sdfDate.format(new Date(System.currentTimeMillis()));

        String[] birthdayContellationsResult=getConstellationByDate(birthday);
        String[] currentContellationsResult=getConstellationByDate(currentDate);

        if(birthdayContellationsResult!=null&&birthdayContellationsResult.length>0&&currentContellationsResult!=null&&currentContellationsResult.length>0){
            if(birthdayContellationsResult[0].equals(currentContellationsResult[0])){

                //标记当前月为生日星座月
                 new SharePreferenceHelper(context).setSharedPreferenceAsBoolean("birthday_constellation_ismonth", true);
                //星座当前月的星座名称
                 new SharePreferenceHelper(context).setSharedPreference("birthday_constellation_name",birthdayContellationsResult[0]);
                //星座当前月的日期
                new SharePreferenceHelper(context).setSharedPreference("birthday_constellation_time",birthdayContellationsResult[1]);


        return true;
            }
        }

        return false;
    }

    /**
     * Multiplies by display density and adds 0.5 before the int cast to round to nearest; e.g.
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dp2px(Context context, int dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * Inverse of dp2px with the same half-up rounding; e.g. 28px at density 2.75 gives 10.18 +
     * 0.5, truncated to 10dp.
     */
    public static int px2dp(Context context, float px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (px / dm.density + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, so results for text follow
     * the system font scale while dp2px does not.
     */
    public static int sp2px(Context context, float sp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (sp * dm.scaledDensity + 0.5f);
    }

    /**
     * 将long型的时间戳转换为具有具体意义的日期参数 年，月，日，时，分，秒
     * @param timestamp
     * @return
     */
    public static CalendarDate ConvertTimeStampToDateParam(long timestamp){

        // Returns null for a timestamp of zero or below, so callers must null-check; positive
        // values are split into fields in the default time zone that Calendar.getInstance uses.
        CalendarDate dateToEveryVo=null;
        if(timestamp>0){
            dateToEveryVo=new CalendarDate();
            java.util.Date date = new java.util.Date(timestamp);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(java.util.Calendar.YEAR);
            //获取月份，0表示1月份
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY gives 0 to 23, so the stored hour is on the 24-hour clock.
            int hour=calendar.get(Calendar.HOUR_OF_DAY);
            int minute=calendar.get(Calendar.MINUTE);
            int second=calendar.get(Calendar.SECOND);
            dateToEveryVo.setYear(year);
            dateToEveryVo.setMonth(month);
            dateToEveryVo.setDay(day);
            dateToEveryVo.setHour(hour);
            dateToEveryVo.setMinute(minute);
            dateToEveryVo.setSecond(second);
        }
        return  dateToEveryVo;
    }

    /**
     * 判断String字符串内容是否为空
     * @param str
     * @return
     */
    public static boolean StringIsEmpty(String str){
        // Only null and the zero-length string count as empty; whitespace such as a single space
        // returns false, unlike a trimmed check.
        if(str == null || str.equals("")){
            return true;
        }
        return false;
    }

    /**
     * 保留一位小数，小数为0时去掉小数部分
     * @param number
     * @return
     */
    public static String  formatDoubleString(Double  number){
        // Truncates toward zero at one decimal by scaling by 10 and casting to int, so 3.79
        // becomes 3.7 rather than 3.8 and -3.79 becomes -3.7. A null argument throws on unboxing.
        number = ((double)(int)(number * 10)) / 10;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String xixi = decimalFormat.format(number);
        // The decimal separator follows the default locale; where it is not '.', indexOf returns
        // -1 and the formatted text is returned as is. Otherwise a zero fraction is dropped: 5.04
        // becomes 5.0 and then "5", while 5.25 stays "5.2".
        int length = xixi.indexOf(".");
        if(length > 0){
            String str = xixi.substring(length + 1, xixi.length());
            int strnumber = Integer.valueOf(str);
            if (strnumber == 0) {
                return xixi.substring(0, length);
            } else {
                return xixi;
            }
        }else{
            return xixi;
        }
    }


    /**
     * Same truncation at two decimals, with the fraction always printed: 2.999 becomes (int)299.9
     * / 100 = 2.99, and 3 formats as "3.00".
     */
    public static String  formatDoubleString2(Double  number){

        number = ((double)(int)(number * 100)) / 100;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(number);
    }

    /***
     * 字符串为null或空时返回空字符串
     * @param str
     * @return
     */
    public static String checkStrContent(String str) {
        // Maps null to an empty string; any non-null input, including an empty one, is returned
        // unchanged, so the result is never null.
        if (str == null || str.equals("")){
            return "";
        }
        return str;
    }

    /**
     * 获取币种头像
     * @param currencyId
     * @return
     */
    public static int getCountryFlageById(int currencyId) {

        // Unlisted currency ids leave the value at 0, which is not a valid resource id, so callers
        // should check for 0 before setting an image.
        int flageDrawable = 0;
        switch (currencyId) {
            case 1:
                flageDrawable = R.drawable.country_rmb;
                break;
            case 2:
                flageDrawable = R.drawable.country_taibi;
                break;
            case 12:
                flageDrawable = R.drawable.country_yingbang;
                break;
            case 13:
                flageDrawable = R.drawable.country_gangbi;
                break;
            case 14:
                flageDrawable = R.drawable.country_meiyuan;
                break;
            case 15:
                flageDrawable = R.drawable.country_ruishi;
                break;
            case 21:
                flageDrawable = R.drawable.country_ruidian;
                break;
            case 22:
                flageDrawable = R.drawable.country_danmai;
                break;
            case 23:
                flageDrawable = R.drawable.country_nuowei;
                break;
            case 27:
                flageDrawable = R.drawable.country_riyuan;
                break;
            case 28:
                flageDrawable = R.drawable.country_jiananda;
                break;
            case 29:
                flageDrawable = R.drawable.country_aodaliya;
                break;
            case 32:
                flageDrawable = R.drawable.country_xinjiapo;
                break;
            case 38:
                flageDrawable = R.drawable.country_ouyuan;
                break;
            case 81:
                flageDrawable = R.drawable.country_aomen;
                break;
            case 84:
                flageDrawable = R.drawable.country_taizhu;
                break;
            case 87:
                flageDrawable = R.drawable.country_xinxilan;
                break;
            case 88:
                flageDrawable = R.drawable.country_hanyuan;
                break;
            default:
                break;

        }
        return flageDrawable;
    }

    /**
     * 根据银行id返回logo本地资源
     * @param bankId
     * @return
     */
    public static int getPicResourcesByName(int bankId) {
        // The switch has no default branch, so any bank id not listed keeps the default logo
        // assigned here.
        int bankImage=R.drawable.wallet_bank_default;
        switch (bankId) {
            case 1001:
                //招行
                bankImage=R.drawable.wallet_bank_zhaoshang;
                break;
            case 1002:
                //工行
               bankImage=R.drawable.wallet_bank_gongshang;
                break;
            case 1003:
                //建行
              bankImage=R.drawable.wallet_bank_jianshe;
                break;
            case 1009:
                //兴业
               bankImage=R.drawable.wallet_bank_xingye;
                break;
            case 1026:
                //中国
               bankImage=R.drawable.wallet_bank_zhongguo;
                break;
            case 1032:
                //北京
                bankImage=R.drawable.wallet_bank_beijing;
                break;
            case 1038:
                //邮储
              bankImage=R.drawable.wallet_bank_youzheng;
                break;
            case 1043:
                //浙商
              bankImage=R.drawable.wallet_bank_zheshang;
                break;
            case 1050:
                //华夏
                bankImage=R.drawable.wallet_bank_huaxia;
                break;
            case 1005:
                //农行
               bankImage=R.drawable.wallet_bank_nongye;
                break;
            case 1004:
                //浦发
               bankImage=R.drawable.wallet_bank_pufa;
                break;
            case 1006:
                //民生
                bankImage=R.drawable.wallet_bank_minsheng;
                break;
            case 1039:
                //中信
              bankImage=R.drawable.wallet_bank_zhongxin;
                break;
            case 1036:
                //广发
            bankImage=R.drawable.wallet_bank_guangfa;
                break;
            case 1022:
                //光大
              bankImage=R.drawable.wallet_bank_guangda;
                break;
            case 1035:
                //平安
            bankImage=R.drawable.wallet_bank_pingan;
                break;
            case 1059:
                //上海
          bankImage=R.drawable.wallet_bank_shanghai;
                break;
        }
        return bankImage;

    }

    /**
     * 根据银行id返回卡片背景资源
     * @param bankId
     * @return
     */
    public static int getDrawableResourcesByName(int bankId) {
        // Several ids share one background, e.g. 1003 and 1009 map to the same drawable and eight
        // ids map to another; any id not listed keeps the default background.
        int bankBg=R.drawable.bank_bg_default;
        switch (bankId) {
            case 1003:
            case 1009:
                bankBg=R.drawable.bank_bg_jianshe;
                break;
            case 1022:
                bankBg=R.drawable.bank_bg_guangda;
                break;
            case 1001:
            case 1002:
            case 1026:
            case 1032:
            case 1036:
            case 1039:
            case 1043:
            case 1050:
                bankBg=R.drawable.bank_bg_guangfa;
                break;
            case 1059:
                bankBg=R.drawable.bank_bg_shanghai;
                break;
            case 1035:
                bankBg=R.drawable.bank_bg_pingan;
                break;
            case 1038:
                bankBg=R.drawable.bank_bg_youzheng;
                break;
            case 1004:
                bankBg=R.drawable.bank_bg_pufa;
                break;
            case 1005:
                bankBg=R.drawable.bank_bg_nongye;
                break;
            case 1006:
                bankBg=R.drawable.bank_bg_minsheng;
                break;
        }
        return bankBg;
    }

    /*获得文件大小的方法*/
    public double getFileOrFilesSize(String filePath,int sizeType){
        File file=new File(filePath);
        long blockSize=0;
        try {
            if(file.isDirectory()){
                blockSize = getFileSizes(file);
            }else{
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            blockSize = 0;
        }
        return FormetFileSize(blockSize,sizeType);
    }
    /**获取指定文件大小*/
    private static long getFileSize(File file) throws Exception
    {
        // Reads the size through FileInputStream.available(); a path that does not exist gives 0
        // without opening anything.
        long size = 0;
        if (file.exists()){
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        return size;
    }
    //获取文件夹大小
    private static long getFileSizes(File f) throws Exception
    {
        // Recurses into subdirectories and adds each plain file through getFileSize; an exception
        // from any entry propagates to getFileOrFilesSize, which then reports 0 for the whole path
        // rather than a partial total.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++)
        {
            if (flist[i].isDirectory())
            {
                size = size + getFileSizes(flist[i]);
            } else
            {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }
    /**
     * 转换文件大小,指定转换的类型
     * @param fileS
     * @param sizeType
     * @return
     */
    private static double FormetFileSize(long fileS,int sizeType){

        // Divides by the chosen unit, rounds to two decimals with the #.00 pattern and parses that
        // text back into a double. Example: 1,572,864 bytes with sizeType 3 gives 1.50, returned
        // as 1.5. An unknown sizeType returns 0.
        DecimalFormat df = new DecimalFormat("#.00");
        double fileSizeLong = 0;
        switch (sizeType) {
            case 1:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case 2:
                fileSizeLong = Double.valueOf(df.format((double) fileS / KB));
                break;
            case 3:
                fileSizeLong = Double.valueOf(df.format((double) fileS / MB));
                break;
            case 4:
                fileSizeLong = Double.valueOf(df.format((double) fileS / GB));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    //将字节数格式化为带单位的字符串
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(value / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    //获取文件夹大小，出错时返回已统计的大小
    private static long getFolderSize(File file) {
        // Unlike getFileSizes, measures files with File.length(), skips a null listFiles result
        // (not a directory or not readable) and keeps the partial total if an exception is thrown
        // partway through.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (File child : fileList) {
                    if (child.isDirectory()) {
                        size = size + getFolderSize(child);
                    } else {
                        size = size + child.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    //递归删除文件或文件夹
    private static boolean deleteDir(File dir) {
        // Deletes children depth-first because File.delete removes only empty directories; it
        // stops at the first failed child and returns false, leaving the remaining entries in
        // place. Null, or a path that is neither a directory nor a file, returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteDir(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }

    //获得应用缓存大小（内部和外部缓存目录）
    public static long getAppCacheSize(Context context) {
        // Totals the internal cache directory and, when present, the external one;
        // getExternalCacheDir returns null when shared storage is unavailable, which the check
        // below handles. Any exception leaves the total gathered so far.
        long cacheSize = 0;
        try {
            File cacheDir = context.getCacheDir();
            File externalCacheDir = context.getExternalCacheDir();
            cacheSize = getFolderSize(cacheDir);
            if (externalCacheDir != null) {
                cacheSize = cacheSize + getFolderSize(externalCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    //清除应用缓存
    public static void clearAppCache(Context context) {
        try {
            // deleteDir removes the cache directory itself along with its contents, and its
            // boolean result is ignored here, so a partial delete is not reported.
            deleteDir(context.getCacheDir());
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                deleteDir(externalCacheDir);
            }
            // Also clears the WebView cache, with true including files on disk; constructing a
            // WebView belongs on the main thread, so this method should be called from the UI
            // thread.
            new WebView(context).clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //获得缓存大小
    public static int getCacheSize(Context context){
        // Reports the image loader's cache directory in whole megabytes: the MB value from
        // getFileOrFilesSize is truncated by the int cast, so 2.75 MB returns 2.
        CommonTool commonTool=new CommonTool();
        String path=StorageUtils.getCacheDirectory(context).getAbsolutePath();
        return (int)commonTool.getFileOrFilesSize(path,3);
    }
    //获得转换好的字符串资源
    public static String getSearchTypeName(int type){
        // Compares the type against SearchProductTypeEnum values in order and returns the first
        // matching label; if two enum entries share a value the earlier check wins, and an
        // unmatched type returns an empty string.
        if(type== SearchProductTypeEnum.DISCOUNT.value()){
            return "抢游惠";
        }
        if(type==SearchProductTypeEnum.ALL.value()){
            return "全部";
        }
        if(type==SearchProductTypeEnum.LOCAL.value()){
            return "当地玩乐";
        }
        if(type==SearchProductTypeEnum.FREE.value()){
            return "自由行";
        }
        if(type==SearchProductTypeEnum.GROUP.value()){
            return "跟团游";
        }
        if(type==SearchProductTypeEnum.TICKET.value()){
            return "门票";
        }
        if(type==SearchProductTypeEnum.COSTA.value()){
            return "邮轮";
        }
        if(type==SearchProductTypeEnum.HOTEL.value()){
            return "酒店+";
        }
        if(type==SearchProductTypeEnum.HalfSelfHelp.value()){
            return "半自助";
        }
        return  "";
    }

    //根据搜索类型获取类型名称
    public static String getSearchTypeNameByType(int type){
        // Works on raw numeric codes rather than the enum; codes 5, 10 and 11, like any other
        // unlisted value, return an empty string.
        switch (type){
            case 1:
                return "推荐旅游";
            case 2:
                return "自由行";
            case 3:
                return "跟团游";
            case 4:
                return "邮轮";
            case 6:
                return "当地玩乐";
            case 7:
                return "签证";
            case 8:
                return "票券";
            case 9:
                return "半自助";
            case 12:
                return "酒店+";
            case 13:
                return "目的地参团";
            case 14:
                return "接送机";
            case 999:
                return "抢游惠";
            default:
                return "";
        }
    }

    //产品类型角标名称
    public static String getCornerMarkName(int type){
        // Covers codes 1 to 18, with 1 and 16 mapped to the same label; any other code returns an
        // empty string.
        switch (type){
            case 1:
                return "跟团游";
            case 2:
                return "自由行";
            case 3:
                return "邮轮";
            case 4:
                return "签证";
            case 5:
                return "票券";
            case 6:
                return "一日游";
            case 7:
                return "WiFi";
            case 8:
                return "接送机";
            case 9:
                return "酒店+";
            case 10:
                return "游学";
            case 11:
                return "户外";
            case 12:
                return "康养";
            case 13:
                return "私家团";
            case 14:
                return "高端旅行";
            case 15:
                return "半自助";
            case 16:
                return "跟团游";
            case 17:
                return "周边自驾";
            case 18:
                return "百变定制";
            default:
                return "";
        }
    }

    //浏览历史中产品类型的背景色
    public static int getHistoryProductTypeBackground(int type){
        // Returns a color resource id, not a resolved color, so callers must resolve it through
        // Resources; codes 8 and 17 share one color and an unknown code returns -1.
        switch (type){
            case 1:
                return R.color.adaptation_four_FF5C5D;
            case 2:
                return R.color.adaptation_four_3FADFF;
            case 3:
                return R.color.adaptation_four_2F8AFF;
            case 4:
                return R.color.adaptation_four_6BD379;
            case 5:
                return R.color.adaptation_four_1EDDB9;
            case 6:
                return R.color.adaptation_four_FB8E8D;
            case 7:
                return R.color.adaptation_four_0BBE4A;
            case 8:
                return R.color.adaptation_four_9FD55F;
            case 9:
                return R.color.adaptation_four_C5AD82;
            case 10:
                return R.color.adaptation_four_FDA63E;
            case 11:
                return R.color.adaptation_four_73D1E1;
            case 12:
                return R.color.adaptation_four_8DB655;
            case 13:
                return R.color.adaptation_four_CD71AD;
            case 14:
                return R.color.adaptation_four_9B6ED1;
            case 15:
                return R.color.adaptation_four_57C5FF;
            case 16:
                return R.color.adaptation_four_FE8761;
            case 17:
                return R.color.adaptation_four_9FD55F;
            case 18:
                return R.color.adaptation_four_B273C8;
            default:
                return -1;
        }
    }

    //产品详情中产品类型的背景
    public static int getProductDetailProductTypeBackground(int type){
        // Each code from 1 to 18 maps to its own drawable; any other code returns 0, meaning no
        // resource.
        switch (type){
            case 1:
                return R.drawable.product_detailproduct_type_group;
            case 2:
                return R.drawable.product_detailproduct_type_free;
            case 3:
                return R.drawable.product_detailproduct_type_cruise;
            case 4:
                return R.drawable.product_detailproduct_type_visa;
            case 5:
                return R.drawable.product_detailproduct_type_ticket;
            case 6:
                return R.drawable.product_detailproduct_type_local_play;
            case 7:
                return R.drawable.product_detailproduct_type_wifi;
            case 8:
                return R.drawable.product_detailproduct_type_jiesongji;
            case 9:
                return R.drawable.product_detailproduct_type_hotel;
            case 10:
                return R.drawable.product_detailproduct_type_youxue;
            case 11:
                return R.drawable.product_detailproduct_type_huwai;
            case 12:
                return R.drawable.product_detailproduct_type_trip_live;
            case 13:
                return R.drawable.product_detail_product_type_sijia_live;
            case 14:
                return R.drawable.product_detail_product_type_gaoduan_live;
            case 15:
                return R.drawable.product_detail_product_type_half_free;
            case 16:
                return R.drawable.product_detail_product_type_tour_destination;
            case 17:
                return R.drawable.product_detail_product_type_zijia;
            case 18:
                return R.drawable.product_detail_product_type_dingzhi;
            default:
                return 0;
        }
    }

    //产品详情类型的背景
    public static int getProductDetailTypeBackground(int type){
        // Uses the same 1 to 18 numbering as getProductDetailProductTypeBackground but a different
        // drawable set; unknown codes return 0.
        switch (type){
            case 1:
                return R.drawable.product_detail_type_group;
            case 2:
                return R.drawable.product_detail_type_free;
            case 3:
                return R.drawable.product_detail_type_cruise;
            case 4:
                return R.drawable.product_detail_type_visa;
            case 5:
                return R.drawable.product_detail_type_ticket;
            case 6:
                return R.drawable.product_detail_type_local_play;
            case 7:
                return R.drawable.product_detail_type_wifi;
            case 8:
                return R.drawable.product_detail_type_jiesongji;
            case 9:
                return R.drawable.product_detail_type_hotel;
            case 10:
                return R.drawable.product_detail_type_youxue;
            case 11:
                return R.drawable.product_detail_type_huwai;
            case 12:
                return R.drawable.product_detail_type_trip_live;
            case 13:
                return R.drawable.product_detail_type_sijia_live;
            case 14:
                return R.drawable.product_detail_type_gaoduan_live;
            case 15:
                return R.drawable.product_detail_type_half_free;
            case 16:
                return R.drawable.product_detail_type_tour_destination;
            case 17:
                return R.drawable.product_detail_type_zijia;
            case 18:
                return R.drawable.product_detail_type_dingzhi;
            default:
                return 0;
        }
    }

    //我的页面中产品子类型的背景
    public static int getProductSubTypeBackgroundInMyaoyou(int type){
        // Only codes 5 to 9 have images, and 5 and 6 reuse the same drawables that codes 5 and 4
        // get in getProductTypeBackgroundInMyaoyou; any other code returns 0.
        switch (type){
            case 5:
                return R.drawable.myaoyou_banner_ticket_4;
            case 6:
                return R.drawable.myaoyou_banner_loac_play_4;
            case 7:
                return R.drawable.myaoyou_banner_wifi_4;
            case 8:
                return R.drawable.myaoyou_banner_jiesong_4;
            case 9:
                return R.drawable.myaoyou_banner_hotel_4;
            default:
                return 0;
        }
    }

    //产品类型标签背景
    public static int getProductTypeBackground(int type){
        // Unlike the neighbouring lookups this never returns 0: an unknown code falls back to the
        // same drawable as code 16.
        switch (type){
            case 1:
                return R.drawable.group_sign_4;
            case 2:
                return R.drawable.free_sign_4;
            case 3:
                return R.drawable.cruise_sign_4;
            case 4:
                return R.drawable.visa_sign_4;
            case 5:
                return R.drawable.ticket_sign_4;
            case 6:
                return R.drawable.local_play_sign_4;
            case 7:
                return R.drawable.wifi_sign_4;
            case 8:
                return R.drawable.jiesongji_sign_4;
            case 9:
                return R.drawable.hotel_sign_4;
            case 10:
                return R.drawable.youxue_sign_4;
            case 11:
                return R.drawable.huwai_sign_4;
            case 12:
                return R.drawable.trip_live_sign_4;
            case 13:
                return R.drawable.sijia_live_sign_4;
            case 14:
                return R.drawable.gaoduan_live_sign_4;
            case 15:
                return R.drawable.half_free_sign_4;
            case 16:
                return R.drawable.tour_destination_4;
            case 17:
                return R.drawable.zijia_sign_4;
            case 18:
                return R.drawable.dingzhi_sign_4;
            default:
                return R.drawable.tour_destination_4;
        }
    }

    //我的页面中产品类型的背景
    public static int getProductTypeBackgroundInMyaoyou(int type){
        // Has its own 1 to 7 numbering, separate from the 1 to 18 codes above; an unknown code
        // returns 0.
        switch (type){
            case 1:
                return R.drawable.myaoyou_banner_free_4;
            case 2:
                return R.drawable.myaoyou_banner_group_4;
            case 3:
                return R.drawable.myaoyou_banner_youlun_4;
            case 4:
                return R.drawable.myaoyou_banner_loac_play_4;
            case 5:
                return R.drawable.myaoyou_banner_ticket_4;
            case 6:
                return R.drawable.myaoyou_banner_air_4;
            case 7:
                return R.drawable.myaoyou_banner_visa_4;
            default:
                return 0;
        }
    }

    /**
     * 产品类型转换为搜索类型
     * @param biProductType
     * @param biProductSubType
     * @return
     */
    public int productTypeToSearchType(int biProductType,int biProductSubType){

        // Starts from ALL and narrows by product type: 4 maps to FREE, 1 to GROUP and 26 to
        // TICKET, while 99 and 1002 also consult the sub-type. Any pair not covered, such as type
        // 99 with sub-type 11, stays ALL.
        int searchType=SearchProductTypeEnum.ALL.value();
            if(biProductType==4){
                searchType= SearchProductTypeEnum.FREE.value();
            }else  if(biProductType==1){
                searchType=SearchProductTypeEnum.GROUP.value();
            }else if(biProductType==99){
                // For type 99, sub-types 3 to 10 map to LOCAL and sub-types 1 or 2 to TICKET.
                if(biProductSubType==3||biProductSubType==4||biProductSubType==5||biProductSubType==6
                       ||biProductSubType==7||biProductSubType==8||biProductSubType==9||biProductSubType==10){
                    searchType=SearchProductTypeEnum.LOCAL.value();
                }else if(biProductSubType==1||biProductSubType==2){
                    searchType=SearchProductTypeEnum.TICKET.value();
                }
            }else if(biProductType==26){
                searchType=SearchProductTypeEnum.TICKET.value();
            }else if(biProductType==1002){
                // For type 1002, sub-type 2 maps to TICKET and sub-types 1, 3 or 4 to LOCAL.
                if(biProductSubType==2){
                    searchType=SearchProductTypeEnum.TICKET.value();
                }else if(biProductSubType==1||biProductSubType==4||biProductSubType==3){
                    searchType=SearchProductTypeEnum.LOCAL.value();
                }
            }

        return searchType;
    }

    /**
     * Reads the first line of /proc/meminfo, whose second whitespace-separated field is the total
     * in kB, divides by 1024 * 1024 and rounds up to whole GB. Example: 3,800,000 kB gives 3.62,
     * returned as 4. If reading throws, firstLine stays null and the result is 2.
     */
    public static int getTotalRam(Context mContext) {
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fileReader, 8192);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstLine != null) {
            totalRam = (int) Math.ceil((Float.valueOf(Float.valueOf(firstLine) / (1024 * 1024)).doubleValue()));

        } else {
            totalRam = 2;
        }
        return totalRam;
    }

    /**
     * Returns a fresh helper on every call; the preference methods below each call it again rather
     * than keeping one.
     */
    public static SharePreferenceHelper getSharePreferenceHelper(Context context){
        return  new SharePreferenceHelper(context);
    }


    public static int getSubStationID(Context context){
        // Reads the stored sub-station id, falling back to Settings.DEFAULT_DEPARTURE_CITY_ID when
        // none has been saved.
        return  new SharePreferenceHelper(context).getSharedPreferenceAsInt("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
    }

    //根据收藏日期返回分组标题
    public static String getDataMsgForCollectionData(String dateStr){
        // Parses the date as local midnight and returns the recent label when that midnight plus
        // 2,592,000,000 ms is later than now; e.g. a date 29 days back qualifies and one 31 days
        // back does not. Text that does not parse returns an empty string.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long time = format.parse(dateStr).getTime();
            //30天以内
            if (time + 2592000000L > new Date().getTime()) {
                return "最近一个月收藏";
            }
            return "更早的收藏";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    //根据浏览日期返回分组标题
    public static String getDataMsgForHistoryData(String dateStr){
        // Normalises now and yesterday to midnight by formatting and reparsing through sdf, so
        // equal millisecond values mean the same calendar day. Today and yesterday get their own
        // labels; other dates use the long Chinese form, with the four year digits and the year
        // character removed when the year matches the current one.
        try {
            Date date = sdf.parse(dateStr);
            Date now = new Date();
            Date today = sdf.parse(sdf.format(now));
            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls across month and year boundaries, so on the first of a month
            // yesterday is the last day of the previous month.
            calendar.add(Calendar.DATE, -1);
            Date yesterday = sdf.parse(sdf.format(calendar.getTime()));
            if (date.getTime() == today.getTime()) {
                return "今天";
            }
            if (date.getTime() == yesterday.getTime()) {
                return "昨天";
            }
            // Date.getYear returns the year minus 1900; only equality is tested, so the offset
            // does not affect the result.
            int year = date.getYear();
            int currentYear = now.getYear();
            String dateString = sdfString.format(date);
            //同一年时去掉年份
            if (currentYear == year) {
                return dateString.substring(5);
            }
            return dateString;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    //根据钱包交易类型获取说明
    public static String getWalletMsgByType(String type){
        // Several transaction codes share one label; an unmatched code gives an empty message,
        // except that a code containing BalanceOfPaymentsDetailActivity is returned unchanged as
        // its own text. A null type throws in the string switch.
        String msg;
        switch (type) {
            case "SPLIT_IN":
            case "ACQUIRING":
            case "CARD_TRANSFER":
            case "TRANSFER":
                msg = "在线支付";
                break;
            case "UNFREEZE_WITHDRAW":
            case "WITHDRAW":
                msg = "提现";
                break;
            case "RECHARGE":
                msg = "充值到余额";
                break;
            default:
                msg = "";
                break;
        }
        if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(type) && type.contains("BalanceOfPaymentsDetailActivity")) {
            return type;
        }
        return msg;
    }

    /**
     * Opens the order page in OldWapTempActivity by appending the integer type to a fixed web
     * address passed as the url extra; a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start it.
     */
    public static void goOrderList(Context context, int type){
        Intent intent = new Intent(context, OldWapTempActivity.class);
        intent.putExtra("url", "http://m.travel-shop.example/order.html#!/?type=" + type);
        context.startActivity(intent);
    }

    /**
     * For URLs containing the domain in the first check, only the two listed subdomains return
     * true; every other URL returns true unless it contains openCamera. A null url throws.
     */
    public static boolean isThirdUrlLoad(String url){
        if (url.contains(".travel-shop.example")) {
            return url.contains("bbs.travel-shop.example") || url.contains("wz.travel-shop.example");
        }
        return !url.contains("openCamera");
    }

    //去除html标签、脚本、样式和空白
    public static String delHTMLTag(String htmlStr){
        // Strips in order: script blocks, style blocks, remaining tags, all whitespace, then
        // &nbsp;. Script and style go first so their contents don't survive as text once tags are
        // removed. Example: "<p>a b</p><script>x</script>" becomes "ab".
        Pattern scriptPattern = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", Pattern.CASE_INSENSITIVE);
        htmlStr = scriptPattern.matcher(htmlStr).replaceAll("");
        Pattern stylePattern = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", Pattern.CASE_INSENSITIVE);
        htmlStr = stylePattern.matcher(htmlStr).replaceAll("");
        Pattern htmlPattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        htmlStr = htmlPattern.matcher(htmlStr).replaceAll("");
        // The \s* alternative matches every whitespace run, and its empty matches insert nothing,
        // so all spaces, tabs and line breaks disappear and adjacent words are joined.
        Pattern spacePattern = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
        htmlStr = spacePattern.matcher(htmlStr).replaceAll("");
        return htmlStr.replace("&nbsp;", "").trim();
    }

    //按javascript escape的方式编码字符串
    public static String escape(String src){
        // Letters with case and digits pass through; other chars below 256 become % plus two hex
        // digits, and higher chars become %u plus lowercase hex without padding. Example: "a b"
        // gives "a%20b", and the char 0x4E2D gives "%u4e2d". A null src throws.
        StringBuffer tmp = new StringBuffer();
        // Reserves six chars per input char, the length of the longest %uXXXX form, so the buffer
        // does not grow while appending.
        tmp.ensureCapacity(src.length() * 6);
        for (int i = 0; i < src.length(); i++) {
            char j = src.charAt(i);
            if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j)) {
                tmp.append(j);
            } else if (j < 256) {
                tmp.append("%");
                if (j < 16) {
                    tmp.append("0");
                }
                tmp.append(Integer.toString(j, 16));
            } else {
                tmp.append("%u");
                tmp.append(Integer.toString(j, 16));
            }
        }
        return tmp.toString();
    }

    //去掉详情url结尾的#!或#!/
    public static String formatProductDetailUrl(String url){
        if (url == null || url.equals("")) {
            return "";
        }
        // Removes #! or #!/ only at the very end of the string, then trims; e.g. "detail#!/"
        // becomes "detail", while "#!" in the middle is kept. Null or empty input returns an empty
        // string.
        return Pattern.compile("#![/]?$").matcher(url).replaceAll("").trim();
    }

    //高亮显示用户输入的文字
    public static SpannableStringBuilder formatUserEdit(boolean isCheck, String content, String keyword, Context context){
        // Colours the first occurrence of keyword, with spaces removed, in content from its start
        // for keyword's length. With isCheck false and no match, the text comes back uncoloured.
        // With isCheck true, an all-letter or all-digit keyword is replaced by content, content
        // becomes the keyword when shorter, and a miss colours from index 0 for the keyword's
        // length.
        if (keyword != null && !keyword.equals("")) {
            keyword = keyword.replace(" ", "");
        }
        if (isCheck) {
            // Both patterns also match an empty keyword, so letter-only, digit-only or empty input
            // highlights the whole content.
            if (keyword.matches("^[a-zA-Z]*") || keyword.matches("[0-9]*")) {
                keyword = content;
            }
            if (content.length() < keyword.length()) {
                content = keyword;
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int start = content.indexOf(keyword);
        if (start < 0) {
            if (!isCheck) {
                return builder;
            }
            start = 0;
        }
        int end = start + keyword.length();
        // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted right after the highlighted
        // range, which matters when the builder is placed in an editable field.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff5523)), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    //将Base64图片保存到相册
    public static boolean GenerateImage(String imageType, String imgStr, Context context){
        // Decodes Base64 into a bitmap, writes it to a coupon folder on external storage under a
        // millisecond timestamp name, then registers it with MediaStore and broadcasts a media
        // scan. imageType "png" selects PNG and any other value JPEG, both at quality 100. Any
        // exception, including the null bitmap from undecodable bytes, ends in false.
        if (imgStr == null) {
            return false;
        }
        try {
            byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            File appDir = new File(Environment.getExternalStorageDirectory(), "coupon");
            if (!appDir.exists()) {
                // mkdir creates only the last level and its result is unchecked; if the folder
                // can't be created, opening the output stream throws and the method returns false.
                appDir.mkdir();
            }
            String name = "" + System.currentTimeMillis();
            String fileName;
            if (imageType.equals("png")) {
                fileName = name + ".png";
            } else {
                fileName = name + ".jpg";
            }
            File file = new File(appDir, fileName);
            // try-with-resources closes the stream on every path, including the early false return
            // when compress fails.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (!bitmap.compress(imageType.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return false;
                }
                fos.flush();
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // The scan broadcast asks the media scanner to index the new file so gallery apps can
            // show it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //保存图片到相册
    public static boolean saveImageToGallery(Bitmap bmp, Context context, String name){
        // Follows the same flow as GenerateImage for an existing bitmap, always as JPEG at quality
        // 100 under a timestamp name. Failures to write the file or insert it into MediaStore
        // return false instead of throwing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "coupon");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!written) {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            e.toString();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            e.toString();
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            e.toString();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        return true;
    }

    //按分隔符拆分拼音，默认选中第一个
    public static List<PinyinBean> splitPinyinName(String pinyin, String split){
        // split is treated as a regular expression, so delimiters such as "|" or "." must be
        // escaped by the caller. Example: "a,b" with "," gives two beans with only the first
        // selected. Null or empty input returns an empty list.
        List<PinyinBean> list = new ArrayList<>();
        if (pinyin != null && !pinyin.equals("")) {
            String[] pinyins = pinyin.split(split);
            for (int i = 0; i < pinyins.length; i++) {
                PinyinBean pinyinBean = new PinyinBean();
                pinyinBean.setPinyin(pinyins[i]);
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

    //超过指定字数时截取并加上...
    public static String strLimitNumberWords(String str, int limit){
        // Trims before measuring, so surrounding spaces don't count; e.g. "abcdef" with limit 4
        // returns "abcd...". A limit of 0 or less disables the cut, and input that FlyStringUtil
        // reports as null or empty is returned as is.
        if (FlyStringUtil.isNullOrEmpty(str)) {
            return str;
        }
        String result = str.trim();
        int length = result.length();
        if (limit > 0 && length != 0 && length > limit) {
            return result.substring(0, limit) + "...";
        }
        return result;
    }

    //复制到剪贴板并提示
    public static void toCopy(Context context, String content, String toastMsg){
        // Places content on the clipboard as plain text under the label "text" and then shows
        // toastMsg as a long toast.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
        Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Inserts the ad's fields into the table named in the content provider URI, stamping
     * update_time with Date.toString() in its default format. Any failure, such as an unknown URI
     * or a null advVo, is caught and discarded, so the caller can't tell whether the row was
     * written.
     */
    public void saveAdv(AdvVo advVo, ContentResolver cr) {

        try {
            Uri addUri = Uri.parse("content://com.cynerix.android.dao.imp.sqlitecontentprovider/T_WELCOME_PAGE_ADVERTISES_NEW/");
            ContentValues cv = new ContentValues();
            cv.put("AdvertId", advVo.getAdvertId());
            cv.put("AdvertDesc", advVo.getAdvertDesc());
            cv.put("AdvertImage", advVo.getAdvertImage());
            cv.put("update_time", new Date().toString());
            cv.put("AdvertSubTitle", advVo.getAdvertSubTitle());
            cv.put("AdvertTitle", advVo.getAdvertTitle());
            cv.put("AndroidUrl", advVo.getAndroidUrl());
            cv.put("PicDir", advVo.getPicDir());
            cv.put("ValidStartDate", advVo.getValidStartDate());
            cv.put("ValidEndDate", advVo.getValidEndDate());
            cr.insert(addUri, cv);
        }catch(Exception exc){
            exc.getMessage();
        }
    }

    /**
     * Downloads url into fileName inside the advdatastorage folder on external storage and, only
     * after a 200 response has been fully copied, records advVo through saveAdv. Without mounted
     * storage, or when the folder path can't be resolved, it returns before any network call. URL
     * and IO errors are logged and leave saved false, so no row is written.
     */
    public void saveImage2File(String url,String fileName,AdvVo advVo,DBShowADVHelper dbShowADVHelper, ContentResolver cr) {
        ALog.d("saveImage2File：开始");
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        File myCaptureFile = null;
        if (sdCardExist) {
            ALog.d("saveImage2File：已经挂载");
            File f = null;
            try {
                f = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/advdatastorage");
            } catch (IOException e1) {
                ALog.d("saveImage2File：new 文件异常");
                e1.printStackTrace();
                return;
            }
            if (!f.exists()) {
                ALog.d("saveImage2File：不存在");
                // mkdirs creates any missing parents; its result is unchecked, so a failure shows
                // up later as an IOException from FileOutputStream.
                f.mkdirs();
            }
            myCaptureFile = new File(f, fileName);
        }
        if (myCaptureFile == null) return;
        InputStream input = null;
        HttpURLConnection httpConnection = null;
        OutputStream output = null;
        boolean saved = false;
        try {
            // The request and copy run on the calling thread, so this method must be called off
            // the main thread.
            URL u = new URL(url);
            httpConnection = NetTools.getHttpsUrlConnection(u, Settings.IS_DEBUG);
            int code = httpConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                input = httpConnection.getInputStream();
                output = new FileOutputStream(myCaptureFile);
                int read = -1;
                byte[] buffer = new byte[1024];
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                saved = true;
            }
        } catch (MalformedURLException e1) {
            ALog.d("saveImage2File：MalformedURL异常");
            e1.printStackTrace();
        } catch (IOException e) {
            ALog.d("saveImage2File：IO异常");
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (httpConnection != null) {
                httpConnection.disconnect();
            }

            //存入数据库
            if(advVo!=null && saved){
                saveAdv(advVo,cr);
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the app's external files directory under savePathStr followed
     * by "icon.png", so savePathStr acts as a filename prefix or subfolder. Nothing happens when
     * storage isn't mounted or mContext is null; FileNotFoundException from opening the file is
     * thrown to the caller, and the stream is closed in finally.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public void saveImage(Bitmap image, Context mContext, String savePathStr) throws FileNotFoundException {
        boolean b = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        File f = null;
        if (b && mContext != null) {
            f = mContext.getExternalFilesDir(null);
            savePathStr = savePathStr + "icon.png";
            File myCaptureFile = new File(f, savePathStr);
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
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
     * Deletes savePathStr inside the advdatastorage folder that saveImage2File writes to; a
     * missing file or unmounted storage does nothing.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public void deleteImageByKey(Context mContext, String savePathStr) {
        boolean b = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        File f = null;
        if (b) {

            try {
                f = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/advdatastorage");
            } catch (IOException e) {
                e.printStackTrace();
            }

            File myCaptureFile = new File(f, savePathStr);
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
        }
    }

    /**
     * Removes only the plain icon.png in the external files directory, which is the name saveImage
     * writes when savePathStr is empty.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public void deleteImage(Context mContext) {
        boolean b = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        File f = null;
        if (b) {
            f = mContext.getExternalFilesDir(null);
            File myCaptureFile = new File(f, "icon.png");
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
        }
    }

    /**
     * MD5加密
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        // Hashes the string's bytes in the platform default charset, which is UTF-8 on Android,
        // and returns 32 lowercase hex chars; null or empty input returns an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            return getHashString(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getHashString(MessageDigest digest) {
        StringBuilder builder = new StringBuilder();
        // Each byte yields two hex digits, high nibble first; masking with 0xf discards the sign
        // bits that b >> 4 carries in, so byte 0xA5 (-91) gives "a" then "5".
        for (byte b : digest.digest()) {
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }

    //只在尚未找到提示条时查找并显示无网络提示
    public void alertNoNetwork(final Context context){
        // Acts only for an Activity context and only while no banner is cached, so after the first
        // successful lookup later calls on this instance do nothing. The found banner gets a click
        // handler that opens NoNetworkTipActivity with the push animation, then it is made
        // visible.
        if(context instanceof  Activity && index_banner_info_rl==null){
            if(context!=null){
                // The result is cast to RelativeLayout, so the view with this id must be a
                // RelativeLayout or the cast throws.
                objNoNetwork=((Activity) context).findViewById(R.id.index_banner_info_rl);
                if(objNoNetwork!=null){
                    index_banner_info_rl=(RelativeLayout) objNoNetwork;
                }
            }

            if(index_banner_info_rl!=null){
                    index_banner_info_rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(context==null) return;
                            Intent tipIntent = new Intent(context, NoNetworkTipActivity.class);
                            redirectAndStyle(context, tipIntent);
                        }
                    });

                    if(index_banner_info_rl!=null) {
                        index_banner_info_rl.setVisibility(View.VISIBLE);
                    }
            }


        }

    }
    //关闭无网络提示
    public void closeAlertNoNetwork(Context context){
        // Finds and caches the banner if needed, then hides it with GONE. The cache is kept, so
        // alertNoNetwork(Context, View) can show it again, while the one-argument overload skips
        // it once cached.
        if(context instanceof  Activity){
            if(index_banner_info_rl==null){
                try {
                    objNoNetwork = ((Activity) context).findViewById(R.id.index_banner_info_rl);
                }catch (Exception ex){
                     ex.printStackTrace();
                }
                if(objNoNetwork!=null){
                    index_banner_info_rl=(RelativeLayout) objNoNetwork;
                }
            }
            if(index_banner_info_rl!=null) {
                if(index_banner_info_rl.getVisibility()==View.VISIBLE){
                    index_banner_info_rl.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * Banner cache shared by both alertNoNetwork overloads and closeAlertNoNetwork; objNoNetwork
     * holds the raw findViewById result before the cast. The cache belongs to one CommonTool
     * instance, so show and hide calls must use the same instance.
     */
    private RelativeLayout index_banner_info_rl;
    private Object objNoNetwork;


    /**
     * Finds and caches the banner on first use, then on every call rebinds the click handler and
     * makes the banner visible, even if closeAlertNoNetwork hid it earlier.
     */
    public void alertNoNetwork(final Context context, final View v){
        if(context instanceof  Activity)
        {
            if(index_banner_info_rl==null){

                objNoNetwork=((Activity) context).findViewById(R.id.index_banner_info_rl);
                if(objNoNetwork!=null){
                    index_banner_info_rl=(RelativeLayout) objNoNetwork;
                }

            }

            if(index_banner_info_rl!=null){

                index_banner_info_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(context==null) return;
                        Intent tipIntent = new Intent(context, NoNetworkTipActivity.class);
                        redirectAndStyle(context, tipIntent);
                    }
                });

                if(index_banner_info_rl!=null) {
                    index_banner_info_rl.setVisibility(View.VISIBLE);
                }
            }

        }
    }
    /**
     * Starts the activity and then applies the push animation; overridePendingTransition must
     * follow startActivity directly to take effect, and the cast requires context to be an
     * Activity.
     */
    public void redirectAndStyle(Context context, Intent intent){

        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    /**
     * Same as redirectAndStyle, but the started activity's result comes back to this activity's
     * onActivityResult with requestCode.
     */
    public void redirectForResultAndStyle(Context context, Intent intent,int requestCode){
        Activity activity=(Activity) context;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    /**
     * Finishes the activity and then applies the close animation, which must come right after
     * finish to replace the default exit transition.
     */
    public void closeAndStyle(Context context){
        Activity activity=(Activity) context;
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_in, R.anim.activity_close_out);
    }
    /**
     * Reads className and param from the JSON, loads the class by reflection and starts it. The
     * two booking classes named below receive param whole as the "param" extra; any other class
     * gets param expanded into separate extras by initIntentParam. Malformed JSON leaves className
     * empty so nothing starts, and an unknown class or launch failure is caught and only printed.
     */
    public void redirectIntent(Context context, String jsonStr){
        jsonStr = new String(jsonStr);
        String className = "";
        String param = "";
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            if(jObject.isNull("className")){
                className = "";
            } else {
                className = jObject.getString("className");
            }
            if(jObject.isNull("param")){
                param = "";
            } else {
                param = jObject.getString("param");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!className.isEmpty()){
            try {

                if(className.equals("com.cynerix.android.view.booking.OrderWriteActivity")){
                    Class<Activity> cls = (Class<Activity>) Class.forName(className);
                    Intent intent = new Intent(context, cls);
                    intent.putExtra("param", param);
                    context.startActivity(intent);
                }else if(className.equals("com.cynerix.android.view.booking.FreeOrderWriteActivity")){
                    Class<Activity> cls = (Class<Activity>) Class.forName(className);
                    Intent intent = new Intent(context, cls);
                    intent.putExtra("param", param);
                    context.startActivity(intent);
                }else {
                    Class<Activity> cls = (Class<Activity>) Class.forName(className);
                    Intent intent = new Intent(context, cls);
                    ALog.d("param:" + param);
                    initIntentParam(intent, param);
                    context.startActivity(intent);
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds, without starting, the intent for className with param expanded by initIntentParam;
     * unlike redirectIntent, the booking classes get no special case. Returns null when className
     * is absent or the JSON is malformed, and throws ClassNotFoundException for an unknown name.
     */
    public Intent createReflactIntent(Context context, String jsonStr) throws ClassNotFoundException {
        jsonStr = new String(jsonStr);
        String className = "";
        String param = "";
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            if(jObject.isNull("className")){
                className = "";
            } else {
                className = jObject.getString("className");
            }
            if(jObject.isNull("param")){
                param = "";
            } else {
                param = jObject.getString("param");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            param = "";
        }
        if(className.equals("")){
            return null;
        }
        Class<Activity> cls = (Class<Activity>) Class.forName(className);
        Intent reflactIntent = new Intent(context, cls);
        initIntentParam(reflactIntent, param);
        return reflactIntent;
    }
    /**
     * Takes the androidUrl field, which must itself be a JSON string with className and param, and
     * passes it to redirectIntent; a missing field or malformed outer JSON does nothing.
     */
    public void redirectIntentWapToNative(Context context, String jsonStr){
        jsonStr = new String(jsonStr);
        String androidUrl = "";
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            if(jObject.isNull("androidUrl")){
                androidUrl = "";
            } else {
                androidUrl = jObject.optString("androidUrl");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!androidUrl.equals("")){
            redirectIntent(context, androidUrl);
        }
    }

    /**
     * Opens url in OldWapTempActivity through the "url" extra; null or empty url is ignored.
     */
    public static void openIntentByUrl(Context context, String url){
        if(url!=null&&!url.equals("")){

            Intent intent = new Intent(context, OldWapTempActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    //将json参数逐项放入intent
    private void initIntentParam(Intent intent, String param) {
        // Copies each top-level key of param into an extra of matching type: nested objects and
        // arrays as JSON text, numbers and booleans as their boxed type, a "url" string
        // URL-decoded as UTF-8, and anything else through String.valueOf, so a JSON null becomes
        // "null". If param is not valid JSON, the raw text goes under "param". Example:
        // {"id":5,"url":"a%2Fb"} gives int id 5 and string url "a/b".
        if(param == null || param.isEmpty()){
            return;
        }
        try {
            JSONObject jObject = new JSONObject(param);
            Iterator it = jObject.keys();
            while (it.hasNext())
            {
                String key = it.next().toString();
                Object obj = jObject.get(key);
                if(obj instanceof JSONObject)
                {
                    intent.putExtra(key, obj.toString());
                }
                else if(obj instanceof JSONArray)
                {
                    intent.putExtra(key, obj.toString());
                }
                else if(obj instanceof Integer)
                {
                    intent.putExtra(key, (Integer)obj);
                }
                else if(obj instanceof Long)
                {
                    intent.putExtra(key, (Long)obj);
                }
                else if(obj instanceof Float)
                {
                    intent.putExtra(key, (Float)obj);
                }
                else if(obj instanceof Double)
                {
                    intent.putExtra(key, (Double)obj);
                }
                else if(obj instanceof Boolean)
                {
                    intent.putExtra(key, (Boolean)obj);
                }else if(key.equals("url")){
                    String url = jObject.getString(key);

                    try {

                        url = URLDecoder.decode(url, "UTF-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();


                    }
                    intent.putExtra(key, url);

                }
                else
                {
                    intent.putExtra(key, String.valueOf(obj));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            intent.putExtra("param", param);
        }
    }

    //保存稍后添加的出行人id
    public void setInsertLaterPassengerId(String passengerId, Context context) {
        // Stores ids as one comma-terminated string, with "0" or empty meaning none. A new id is
        // appended only when not already present: stored "3," plus id 7 becomes "3,7,", while
        // adding 3 again leaves it unchanged.
        String ids = getSharePreferenceHelper(context).getSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, "0");
        if (ids.equals("0") || ids.equals("")) {
            getSharePreferenceHelper(context).setSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, passengerId + ",");
            return;
        }
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            if (id.equals(passengerId)) {
                return;
            }
        }
        StringBuffer buffer = new StringBuffer();
        for (String id : idArray) {
            buffer.append(id + ",");
        }
        String newIds = buffer + passengerId + ",";
        getSharePreferenceHelper(context).setSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, newIds);
    }

    //删除稍后添加的出行人id
    public void deleteInstallLaterPassengerId(String passengerId, Context context) {
        // Rebuilds the string without passengerId, so "3,7," minus 7 becomes "3,". Removing the
        // last id leaves an empty string, which getInsertLaterPassengerId and
        // setInsertLaterPassengerId treat as no ids.
        String ids = getSharePreferenceHelper(context).getSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, "0");
        if (!ids.equals("0") && !ids.equals("")) {
            String[] idArray = ids.split(",");
            StringBuffer buffer = new StringBuffer();
            for (String id : idArray) {
                if (!id.equals(passengerId)) {
                    buffer.append(id.concat(","));
                }
            }
            if (!buffer.equals("")) {
                getSharePreferenceHelper(context).setSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, buffer.toString());
            } else {
                getSharePreferenceHelper(context).setSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, "0");
            }
        }
    }

    //获取稍后添加的出行人id，没有时返回null
    public List<String> getInsertLaterPassengerId(Context context) {
        // Returns null rather than an empty list when nothing is stored, so callers must
        // null-check; otherwise the ids come back in stored order, and the trailing comma produces
        // no empty entry.
        String ids = getSharePreferenceHelper(context).getSharedPreference(Constants.PASSENGER_PASSSENGERID_INSERT_LATER, "0");
        if (ids.equals("0") || ids.equals("")) {
            return null;
        }
        String[] idArray = ids.split(",");
        List<String> list = new ArrayList<>();
        for (String id : idArray) {
            list.add(id);
        }
        return list;
    }

    //判断手机号是否在黑名单中
    public boolean isBlackPhoneNum(String phoneNum, Context context) {
        // Checks for an exact match in the comma-separated black_phone_num_list preference; the
        // default "0" means no list, and a null or empty number returns false.
        String blackList = getSharePreferenceHelper(context).getSharedPreference("black_phone_num_list", "0");
        if (!blackList.equals("0") && phoneNum != null && !phoneNum.equals("")) {
            String[] phoneNums = blackList.split(",");
            if (phoneNums != null && phoneNums.length > 0) {
                for (String num : phoneNums) {
                    if (num.equals(phoneNum)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //根据颜色生成对应样式的标签
    public TextView getLabelTextView(int color, String text, Context context) {
        // Builds a small label whose background and text colour depend on which resolved color
        // resource matches color; a value matching none keeps the TextView's default look. The
        // context must be a BaseActivity, whose px2dip and dip2px convert sizes. Only the
        // adaptation_four_6ecf93 branch uses a text colour different from the matched one.
        BaseActivity baseActivity = (BaseActivity) context;
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.adaptation_four_gap1_5);
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.adaptation_four_gap0);
        textView.setLayoutParams(layoutParams);
        // setTextSize(float) reads its argument in sp, so the pixel dimension from resources is
        // converted through px2dip first.
        textView.setTextSize(baseActivity.px2dip(context.getResources().getDimension(R.dimen.font_size_10)));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(baseActivity.dip2px(3), 0, baseActivity.dip2px(3), baseActivity.dip2px(1));
        if (color == context.getResources().getColor(R.color.adaptation_four_fda403)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_yellow_all_circ_shape_4));
            textView.setTextColor(color);
        } else if (color == context.getResources().getColor(R.color.adaptation_four_5fc579)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_green_all_circ_shape_4));
            textView.setTextColor(color);
        } else if (color == context.getResources().getColor(R.color.adaptation_four_666666)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_low_gray_all_circ_shape_4));
            textView.setTextColor(color);
        } else if (color == context.getResources().getColor(R.color.adaptation_four_ff3a50)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_red_all_circ_sign_shape_4));
            textView.setTextColor(context.getResources().getColor(R.color.adaptation_four_ff3a50));
        } else if (color == context.getResources().getColor(R.color.adaptation_four_6ecf93)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_greed_all_circ_sign_shape_4));
            textView.setTextColor(context.getResources().getColor(R.color.adaptation_four_ffffff));
        } else if (color == context.getResources().getColor(R.color.white)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_red_circle_gradient_button));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else if (color == context.getResources().getColor(R.color.adaptation_four_FFEA7F00)) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.home_template_time_attack_yellow_all_circ_shape_4));
            textView.setTextColor(context.getResources().getColor(R.color.adaptation_four_FFEA7F00));
        }
        return textView;
    }

    //拼接七牛图片尺寸参数，非wifi时缩小尺寸
    public String spellQiniuPicSize(String url, int width, int height) {
        // Appends resize parameters to a non-empty url, using & when it already has a query and ?
        // otherwise. With isShowOriginalPic on and isWifi off, both sides are cut to 60% and
        // truncated: 375x200 becomes 225x120, giving "?imageView2/1/q/90/w/225/h/120". A null or
        // empty url is returned unchanged.
        if (url != null && !url.equals("")) {
            if (isShowOriginalPic && !isWifi) {
                width = (int) (width * 0.6);
                height = (int) (height * 0.6);
            }
            StringBuilder builder = new StringBuilder(url);
            builder.append(url.indexOf("?") > -1 ? "&" : "?");
            builder.append("imageView2/1/q/90/w/");
            builder.append(width);
            builder.append("/h/");
            url = builder.append(height).toString().trim();
        }
        return url;
    }

    /*产品类型转换：1和3互换，其他不变*/
    public static int ConvertProductType(int _productType){
        // Applying the conversion twice returns the original value, since only 1 and 3 change.
        int type = _productType;
        switch (_productType) {
            case 1:
                type = 3;
                break;
            case 3:
                type = 1;
                break;
        }
        return type;
    }

    /**
     * 当前保存的出发城市id（未保存时为 1）
     */
    public static int getDeptCityID() {
        // Reads depart_city_id through the static Settings accessor with a default of 1;
        // getSubStationID reads a different key with a different default.
        return Settings.getSharedPreferenceAsInt("depart_city_id", 1);
    }
}
