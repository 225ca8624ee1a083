/*
 * Binds each QiangProductInfoViewVo in the shared products list to a row that shows the departure
 * city, a resized image, a type badge, the name, departure dates, prices and stock.
 * onCreateViewHolder inflates a row and gives it one click handler. That handler passes the
 * product, which bindItem stored in the row's tag, to the listener given through setListener. For
 * products where isSecKillProduct() is true, bindItem starts a background countdown per row that
 * posts day, hour, minute and second text to the UI thread once a second. The countdown's stop
 * flag lives in the row's day view tag, and both bindItem and startCountdown read it, so a
 * recycled row stops the countdown of the product it showed before. The context passed in must be
 * a BaseActivity.
 */
package com.cynerix.android.view.qiang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.model.qiang.QiangProductInfoViewVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.FilletImageView;

import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import tasks.BackgroundTask;
import app.links.AppUtils;
import app.links.CalendarDate;

public class QiangProductAdapter extends RecyclerView.Adapter {

    /**
     * The same object as activity. The countdown also casts it to Activity to check isFinishing
     * and to post to the UI thread.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so items the fragment appends to its own list appear here;
     * getItemCount reads the size on every call.
     */
    private List products;
    private BaseActivity activity;

    public QiangProductAdapter(Context context, List products) {
        this.context = context;
        this.products = products;
        // Throws ClassCastException if the context is not a BaseActivity; threadHelper comes from
        // this object.
        this.activity = (BaseActivity) this.context;
    }

    /**
     * Picks the moment to count towards, then counts the difference down by one each second, so
     * all three times must be in seconds. Before the booking start it counts to minBookingDateTime
     * under the before-start label. From the start up to and including maxEndDateTime it counts to
     * the end under the before-end label. After that it shows zeros once and leaves the status
     * text as it was.
     */
    private void startCountdown(long nowTime, long minBookingDateTime, long maxEndDateTime, final TextView productItemTypeTextView,
                                final TextView dayTextView, final TextView hourTextView,
                                final TextView minuteTextView, final TextView secondTextView) {
        // Each row's countdown keeps its flag in the day view's tag: binding the row again stops
        // only the countdown its views had before.
        AtomicBoolean previous = (AtomicBoolean) dayTextView.getTag();
        if (previous != null) {
            previous.set(true);
        }
        // A new flag on every call, so cancelling an older countdown never stops the one started
        // here.
        final AtomicBoolean cancelled = new AtomicBoolean();
        dayTextView.setTag(cancelled);

        final long remainingSeconds;

        if (nowTime < minBookingDateTime) {
            productItemTypeTextView.setText(context.getResources().getString(AppResourceIds.qiang_countdown_before_start));
            remainingSeconds = minBookingDateTime - nowTime;
        } else if (nowTime >= minBookingDateTime && nowTime <= maxEndDateTime) {
            productItemTypeTextView.setText(context.getResources().getString(AppResourceIds.qiang_countdown_before_end));
            remainingSeconds = maxEndDateTime - nowTime;
        } else {
            remainingSeconds = 0;
        }

        activity.threadHelper.execute(new BackgroundTask(){

            @Override
            public Object doInBackground(Object arg) {
                // A mutable copy, because the captured remainingSeconds is final; only this loop
                // decrements it.
                long secondsLeft = remainingSeconds;
                // Ticks once per second until cancelled, the activity finishes or the remaining time reaches zero
                while (!cancelled.get() && !((Activity) context).isFinishing()) {
                    // Splits the seconds into fields. For example, 90061 gives second 1, minute 1
                    // (1501 % 60), hour 1 (25 % 24) and day 1. They are final locals so the
                    // Runnable captures this tick's values.
                    final long second = secondsLeft % 60;
                    final long minutesTmp = secondsLeft / 60;
                    final long minute = minutesTmp % 60;
                    final long hoursTmp = minutesTmp / 60;
                    final long hour = hoursTmp % 24;
                    final long day = hoursTmp / 24;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Exactly two integer digits pads small values (5 shows as 05) and
                            // keeps only the last two digits of larger ones, so 123 days shows as
                            // 23. Grouping is off, so no separators appear.
                            NumberFormat f = NumberFormat.getInstance();
                            f.setGroupingUsed(false);
                            f.setMaximumIntegerDigits(2);
                            f.setMinimumIntegerDigits(2);

                            dayTextView.setText(f.format(day < 0 ? 0 : day));
                            hourTextView.setText(f.format(hour < 0 ? 0 : hour));
                            minuteTextView.setText(f.format(minute < 0 ? 0 : minute));
                            secondTextView.setText(f.format(second < 0 ? 0 : second));
                        }
                    });
                    // The loop stops once the count shown is zero or below, after that value has
                    // been displayed.
                    if (secondsLeft <= 0) {
                        break;
                    }
                    // Decremented only after a positive value was shown, so starting at 3 shows 3,
                    // 2, 1, 0 and then stops.
                    --secondsLeft;
                    try {
                        // Paces the ticks at one second. An interrupt only ends the sleep early,
                        // and the loop carries on with the next tick.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ex) {
                    }
                }
                return null;
            }

        }, null, null);
    }

    /**
     * Runs for new and recycled holders alike. The flag in dayView's tag is what links a holder to
     * the countdown from its previous binding.
     */
    public void bindItem(final ProductViewHolder viewGroup, int i) {
        View convertView = viewGroup.rootView;
        final QiangProductInfoViewVo product = (QiangProductInfoViewVo) products.get(i);
        // Lets the click handler made in onCreateViewHolder get the product back from the clicked
        // view.
        viewGroup.itemView.setTag(product);

        viewGroup.departCityView.setText(product.getDepartCityName() + "出发");

        BaseActivity activityTmp1 = (BaseActivity) context;
        AppUtils appUtils = new AppUtils();
        // Requests the image at the 80dp square it is shown in, converted to pixels for this
        // screen.
        String bigPicurl = appUtils.buildResizedImageUrl(product.getPicUrl(), activityTmp1.dip2px(80), activityTmp1.dip2px(80));
        activityTmp1.loadImage(bigPicurl, viewGroup.imageView, ResourceIds.image_placeholder);

        // Types 4, 1 and 29 get fixed labels and backgrounds from resources. Any other type shows
        // its own type name on the default background, which type 4 also uses.
        if (product.getProductType() == 4) {
            viewGroup.typeView.setText(context.getResources().getString(AppResourceIds.qiang_type_label_4));
            viewGroup.typeView.setBackground(context.getResources().getDrawable(ResourceIds.qiang_type_bg_default));
        } else if (product.getProductType() == 1) {
            viewGroup.typeView.setText(context.getResources().getString(AppResourceIds.qiang_type_label_1));
            viewGroup.typeView.setBackground(context.getResources().getDrawable(ResourceIds.qiang_type_bg_1));
        } else if (product.getProductType() == 29) {
            viewGroup.typeView.setText(context.getResources().getString(AppResourceIds.qiang_type_label_29));
            viewGroup.typeView.setBackground(context.getResources().getDrawable(ResourceIds.qiang_type_bg_29));
        } else {
            viewGroup.typeView.setText(product.getProductTypeName());
            viewGroup.typeView.setBackground(context.getResources().getDrawable(ResourceIds.qiang_type_bg_default));
        }

        viewGroup.nameView.setText(product.getProductName());

        // A null or empty list leaves datesView untouched. Each entry is multiplied by 1000 before
        // getDateTimeInfo and shown as a zero-padded month-day: month 3, day 7 gives 03-07, and
        // two dates give 03-07,12-25.
        List<Long> deDates = product.getDepartDateList();
        if (deDates != null && deDates.size() > 0) {
            StringBuilder dates = new StringBuilder();
            for (int j = 0; j < deDates.size(); j++) {
                Long dateTmp = deDates.get(j);
                // A null entry fails when unboxed, and like any other exception here it only drops
                // that one date.
                try {
                    CalendarDate cd = AppUtils.getDateTimeInfo(dateTmp * 1000L);
                    String month = String.valueOf(cd.getMonth());
                    String day = String.valueOf(cd.getDay());

                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    if (day.length() == 1) {
                        day = "0" + day;
                    }
                    String date = month + "-" + day;
                    dates.append(date + ",");
                } catch (Exception e) {
                }
            }
            // Drops the trailing comma. If every date failed to parse the builder is empty and
            // is left as it is.
            if (dates.length() > 0) {
                dates.deleteCharAt(dates.length() - 1);
            }
            viewGroup.datesView.setText(dates);
        }

        viewGroup.priceView.setText(String.valueOf(product.getPreferntialAmt()));

        if (product.isSecKillProduct()) {
            viewGroup.countdownLayout.setVisibility(View.VISIBLE);
            // Passes the server's current time rather than reading the device clock, so the length
            // of the countdown does not depend on the phone's time.
            startCountdown(product.getServerTimeNowUnixTimestamp(), product.getMinStartBookingDateUnixTimestamp(),
                    product.getMaxEndDateUnixTimestamp(), viewGroup.statusView, viewGroup.dayView,
                    viewGroup.hourView, viewGroup.minuteView, viewGroup.secondView);
        } else {
            // Hides the countdown and sets the holder's old flag, so a countdown started while
            // this holder showed another product stops writing into it.
            viewGroup.countdownLayout.setVisibility(View.GONE);
            AtomicBoolean running = (AtomicBoolean) viewGroup.dayView.getTag();
            if (running != null) {
                running.set(true);
            }
        }

        viewGroup.discountPriceView.setText(String.valueOf(product.getDiscountPrice()));

        viewGroup.originalPriceView.setText("¥" + String.valueOf(product.getOrigPrice()));
        // The OR keeps the view's other paint flags, and setting the bit again on a rebound holder
        // changes nothing.
        viewGroup.originalPriceView.setPaintFlags(viewGroup.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线

        viewGroup.stockView.setText(String.valueOf(product.getResidueStock()));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        final View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIdsMain.qiang_product_item, viewGroup, false);
        // Created once per holder. It reads the tag and the listener field only at click time, so
        // setListener may be called after holders exist, and taps do nothing while the listener is
        // null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (QiangProductInfoViewVo) v.getTag());
                }
            }
        });
        return new ProductViewHolder(convertView);
    }

    /**
     * Null until setListener is called.
     */
    private ProductClickListener listener = null;

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        public ProductViewHolder(View itemView) {
            super(itemView);

            // The same object as itemView.
            this.rootView = itemView;

            departCityView = itemView.findViewById(ResourceIds2.depart_city);

            imageView = itemView.findViewById(ResourceIds2.product_image);

            typeView = itemView.findViewById(ResourceIds2.product_type);

            nameView = itemView.findViewById(ResourceIds2.product_name);

            datesView = itemView.findViewById(ResourceIds2.depart_dates);

            priceView = itemView.findViewById(ResourceIds2.preferential_amount);

            statusView = itemView.findViewById(ResourceIds2.countdown_status);

            countdownLayout = itemView.findViewById(ResourceIds2.countdown_layout);

            dayView = itemView.findViewById(ResourceIds2.countdown_day);

            hourView = itemView.findViewById(ResourceIds2.countdown_hour);

            minuteView = itemView.findViewById(ResourceIds2.countdown_minute);

            secondView = itemView.findViewById(ResourceIds2.countdown_second);

            discountPriceView = itemView.findViewById(ResourceIds2.discount_price);

            originalPriceView = itemView.findViewById(ResourceIds2.original_price);

            stockView = itemView.findViewById(ResourceIds2.residue_stock);
        }

        public TextView departCityView;
        public FilletImageView imageView;
        public TextView typeView;
        public TextView nameView;
        public TextView datesView;
        public TextView priceView;

        public TextView statusView;
        public LinearLayout countdownLayout;
        /**
         * Besides the day text, its tag holds the AtomicBoolean stop flag of the countdown that
         * writes into this holder.
         */
        public TextView dayView;
        public TextView hourView;
        public TextView minuteView;
        public TextView secondView;

        public TextView discountPriceView;
        public TextView originalPriceView;
        public TextView stockView;
    }

    public interface ProductClickListener {
        /**
         * Receives the tapped row view and the product that was bound to it.
         */
        void onItemClick(View v, QiangProductInfoViewVo productInfoViewVo);
    }
}
