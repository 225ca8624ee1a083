/*
 * Fills ListView rows for MessageFindItemVo items with a title, a subtitle, a resized Glide image,
 * an upload-time label, and an expired or active style. Rows are reused through convertView, with
 * a ViewHolder stored in the view's tag. Item times are handled as seconds: they are compared
 * directly and multiplied by 1000 before AppUtils.getDateTimeInfo. The context must be a
 * BaseActivity, because getView casts it to call dpToPixels and setPlaceholder.
 */
package com.cynerix.android.model.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.links.AppUtils;
import app.links.CalendarDate;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageFindNewsAdapter extends BaseAdapter {


	private Context context;

	/**
	 * Read directly by getCount and getItem, so the caller's changes to this list appear only
	 * after notifyDataSetChanged.
	 */
	private List<MessageFindItemVo> messageLsit;

	public MessageFindNewsAdapter(Context context,List<MessageFindItemVo> messageLsit) {
		super();
		this.context = context;
		this.messageLsit = messageLsit;
	}

	@Override
	public int getCount() {
		return messageLsit.size();
	}

	@Override
	public Object getItem(int position) {
		return messageLsit.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The view lookups run only for a new row. A recycled row gets its holder back from the
		// tag set below.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.messageFindNewsItemLayout, null);

			holder = new ViewHolder();
			holder.tv_message_find_news_time = convertView.findViewById(ResourceIds2.tvNewsTimeId);
			holder.tv_message_find_item_title = convertView.findViewById(ResourceIds2.tvItemTitleId);
			holder.iv_message_find_item_main = convertView.findViewById(ResourceIds2.ivItemMainId);
			holder.ll_message_find_item_expired = convertView.findViewById(ResourceIds2.llItemExpiredId);
			holder.tv_message_find_item_expired = convertView.findViewById(ResourceIds2.tvItemExpiredId);
			holder.tv_message_find_item_subtitle = convertView.findViewById(ResourceIds2.tvItemSubtitleId);
			holder.tv_message_find_item_click = convertView.findViewById(ResourceIds2.tvItemClickId);
			holder.iv_message_find_item_click = convertView.findViewById(ResourceIds2.ivItemClickId);

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageFindItemVo messageFindItemVo = (MessageFindItemVo) getItem(position);
		holder.tv_message_find_item_title.setText(messageFindItemVo.getTitle());
		holder.tv_message_find_item_subtitle.setText(messageFindItemVo.getSubTitle());

		String imageUrl = messageFindItemVo.getImageUrl();
		// Throws ClassCastException if the adapter was built with a context that is not a
		// BaseActivity.
		BaseActivity baseActivity = (BaseActivity) context;
		// The image is requested at 300×157 dp converted to pixels. The URL passes through
		// buildResizedImageUrl first, and the same placeholder covers loading and errors.
		int width = baseActivity.dpToPixels(300);
		int height = baseActivity.dpToPixels(157);
		String resizedImageUrl = new AppUtils().buildResizedImageUrl(imageUrl, width, height);
		Glide.with(baseActivity)
				.load(resizedImageUrl)
				.placeholder(ResourceIds.findNewsImagePlaceholder)
				.error(ResourceIds.findNewsImagePlaceholder)
				.into(holder.iv_message_find_item_main);

		//上线过期判断
		long startTime = messageFindItemVo.getStartTime();
		long endTime = messageFindItemVo.getEndTime();
		long currentTime = messageFindItemVo.getCurrentTime();

		//显示日期
		String displayTimeText = "";

		// The value is 60, so dividing a difference in seconds gives whole minutes. For example,
		// start 1000 and current 1240 gives 240/60 = 4, which shows the just-now text. Truncation
		// means 299 seconds still gives 4.
		long millisOfMinute = 1 * 60;
		long diffUploadAndCurrTime = (currentTime - startTime) / millisOfMinute;

		// A start time later than the current time gives a negative difference, so it also shows
		// the just-now text.
		if (diffUploadAndCurrTime < 5){
			displayTimeText = context.getResources().getString(AppResourceIds.justNowText);
		}
		else{
			//结合当前日期显示上架日期
			CalendarDate uploadCalendarDate = AppUtils.getDateTimeInfo(startTime * 1000);
			CalendarDate currentCalendarDate = AppUtils.getDateTimeInfo(currentTime * 1000);

			if (uploadCalendarDate==null || currentCalendarDate==null){
				displayTimeText = "";
			}
			else{
				int uploadYear = uploadCalendarDate.getYear();
				int uploadMonth = uploadCalendarDate.getMonth();
				int uploadDay = uploadCalendarDate.getDay();
				int uploadHour = uploadCalendarDate.getHour();
				int uploadMinute = uploadCalendarDate.getMinute();

				int currYear = currentCalendarDate.getYear();
				int currMonth = currentCalendarDate.getMonth();
				int currDay = currentCalendarDate.getDay();

				// The year is checked first, then month, then day. For an upload on 3/10 at 14:05:
				// a current date of 3/11 gives the yesterday text, 3/12 gives the full
				// year-month-day text, and 3/10 gives "14:05".
				if (currYear > uploadYear) {
					displayTimeText = String.valueOf(uploadYear) + "年" + String.valueOf(uploadMonth) + "月" + String.valueOf(uploadDay) + "日";
				}
				else if (currMonth > uploadMonth) {
					displayTimeText = String.valueOf(uploadYear) + "年" + String.valueOf(uploadMonth) + "月" + String.valueOf(uploadDay) + "日";
				}
				else if (currDay > uploadDay) {
					int dayDiff = currDay - uploadDay;

					if (dayDiff > 1){
						displayTimeText = String.valueOf(uploadYear) + "年" + String.valueOf(uploadMonth) + "月" + String.valueOf(uploadDay) + "日";
					}
					else{
						displayTimeText = context.getResources().getString(AppResourceIds.yesterdayText);
					}
				}
				else {
					// Only the minute is zero-padded. Hour 9 with minute 5 shows "9:05"; the hour
					// is never padded.
					String minuteText = String.valueOf(uploadMinute);

					if (minuteText.length() == 1) {
						minuteText = "0" + minuteText;
					}

					displayTimeText = String.valueOf(uploadHour) + ":" + minuteText;

				}
			}

		}

		holder.tv_message_find_news_time.setText(displayTimeText);

		// An item counts as expired only once the current time is strictly after the end time, so
		// equal times count as active. Both branches set every view's visibility, color and icon,
		// so a recycled row never keeps the other state.
		if (currentTime > endTime){
			//已经过期
			holder.ll_message_find_item_expired.setVisibility(View.VISIBLE);
			holder.tv_message_find_item_expired.setVisibility(View.VISIBLE);

			holder.tv_message_find_item_title.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.expiredTitleColor));
			holder.tv_message_find_item_subtitle.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.expiredTitleColor));

			holder.tv_message_find_item_click.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.expiredClickColor));

			baseActivity.setPlaceholder(null, holder.iv_message_find_item_click, ResourceIds.expiredClickIcon);

		}
		else{
			//未过期
			holder.ll_message_find_item_expired.setVisibility(View.GONE);
			holder.tv_message_find_item_expired.setVisibility(View.GONE);

			holder.tv_message_find_item_title.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.activeTitleColor));
			holder.tv_message_find_item_subtitle.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.activeTitleColor));

			holder.tv_message_find_item_click.setTextColor(this.context.getResources().getColor(ColorOrDimenIds.activeClickColor));

			baseActivity.setPlaceholder(null, holder.iv_message_find_item_click, ResourceIds.activeClickIcon);
		}

		return convertView;
	}


	/**
	 * An inner class whose fields are filled once when a row is first inflated and then reused
	 * through the view tag.
	 */
	class ViewHolder {
		public TextView tv_message_find_news_time;
		public TextView tv_message_find_item_title;
		public ImageView iv_message_find_item_main;
		public LinearLayout ll_message_find_item_expired;
		public TextView tv_message_find_item_expired;
		public TextView tv_message_find_item_subtitle;
		public TextView tv_message_find_item_click;
		public ImageView iv_message_find_item_click;
	}
}
