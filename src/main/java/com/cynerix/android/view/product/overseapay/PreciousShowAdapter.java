/*
 * Formats a millisecond timestamp relative to the current clock; each bucket uses integer
 * division, so counts round down.
 */
package com.cynerix.android.view.product.overseapay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 精品展示列表的发布时间显示：一分钟内“刚刚”，一小时内“N分钟前”，一天内“N小时前”，更早显示日期
 */
public class PreciousShowAdapter {

	/**
	 * @param lastTime 发布时间（毫秒），为 null 时返回空串
	 */
	public static String getDateString(Long lastTime) {
		if (lastTime == null) {
			return "";
		}
		long diff = System.currentTimeMillis() - lastTime;
		// A timestamp in the future gives a negative difference and also shows "刚刚".
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			// A post from 150000 ms ago gives 150000/60000 = 2, shown as "2分钟前".
			return (diff / (60 * 1000L)) + "分钟前";
		}
		if (diff < 24 * 60 * 60 * 1000L) {
			// A post from 3.5 hours ago gives 3, shown as "3小时前".
			return (diff / (60 * 60 * 1000L)) + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(lastTime));
	}
}
