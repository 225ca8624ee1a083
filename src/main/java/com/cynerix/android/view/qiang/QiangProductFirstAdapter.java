/*
 * Binds product rows with departure city, image, type badge, title, departure dates, discount, an
 * optional countdown, prices and stock. Each bound row stores its product in the view tag, and the
 * click listener attached in onCreateViewHolder reads that tag and passes the product to
 * itemClickListener. For seckill products, binding starts a countdown on the activity's single
 * worker thread. Each new start shuts that thread down and replaces timeToken, so only the latest
 * countdown keeps ticking, and it writes to the text views of the seckill row bound most recently.
 * The context must be a BaseActivity, because the constructor casts it.
 */
package com.cynerix.android.view.qiang;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.qiang.QiangProductInfoViewVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import app.links.CalendarDate;
import com.cynerix.aoyouframework.core.requestnetwork.IThreadEvent;
import com.cynerix.aoyouframework.widget.FilletImageView;

import java.text.NumberFormat;
import java.util.List;

public class QiangProductFirstAdapter extends RecyclerView.Adapter<QiangProductFirstAdapter.ViewHolder> {

    /**
     * Held by reference, so items appended to this list by the owner show up once the owner's view
     * is notified.
     */
    private List<QiangProductInfoViewVo> ProductList;
    private Context mContext;
    /**
     * The same context cast to BaseActivity; any other context makes the constructor throw
     * ClassCastException.
     */
    private BaseActivity activity;
    /**
     * Set to true by initTimeAttack so that a loop checking it before the new worker clears it
     * stops; timeToken makes sure the older loops stop.
     */
    private volatile boolean  timeLock = false;
    /** Identifies the latest countdown run; older loops end once it changes. */
    private volatile Object timeToken;
    /**
     * Stays null until setOnItemClickListener is called, and row clicks do nothing while it is
     * null.
     */
    private onRecyclerViewItemClickListener itemClickListener = null;

    public QiangProductFirstAdapter(Context context, List<QiangProductInfoViewVo> mDataset) {
        mContext = context;
        ProductList = mDataset;
        activity= (BaseActivity) context;
    }

    @Override
    public int getItemCount() {
        return ProductList.size();
    }

    public void setOnItemClickListener(onRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View itemview = holder.mView;
        QiangProductInfoViewVo mSomethingBean = ProductList.get(position);
        // The click listener is created once per row view, so the tag is how it learns which
        // product the row shows now.
        holder.itemView.setTag(mSomethingBean);
        holder.textview_qiang_product_departcity.setText(mSomethingBean.getDepartCityName()+"出发");

        BaseActivity baseActivity = (BaseActivity)mContext;
        CommonTool commonTool=new CommonTool();
        // Requests the picture sized to 80dp by 80dp in pixels, and shows the placeholder drawable
        // until it loads.
        baseActivity.loadImage(commonTool.spellQiniuPicSize(mSomethingBean.getPicUrl(), baseActivity.dip2px(80), baseActivity.dip2px(80)),holder.imageview_product_list_product_pic,R.drawable.product_list_product_place);//数据加载图片
        // Type codes 4, 1 and 29 get their own label and badge; any other code shows the product's
        // own type name on the badge used for code 4.
        if (mSomethingBean.getProductType() == 4) {
            holder.textview_product_list_product_type.setText(mContext.getResources().getString(R.string.filter_product_type_free));
            holder.textview_product_list_product_type.setBackground(mContext.getResources().getDrawable(R.drawable.free_sign_4));

        } else if (mSomethingBean.getProductType() == 1) {
            holder.textview_product_list_product_type.setText(mContext.getResources().getString(R.string.filter_product_type_group));
            holder.textview_product_list_product_type.setBackground(mContext.getResources().getDrawable(R.drawable.group_sign_4));

        } else if (mSomethingBean.getProductType() == 29) {
            holder.textview_product_list_product_type.setText(mContext.getResources().getString(R.string.filter_product_type_hotel));
            holder.textview_product_list_product_type.setBackground(mContext.getResources().getDrawable(R.drawable.hotel_sign_4));

        } else {
            holder.textview_product_list_product_type.setText(mSomethingBean.getProductTypeName());
            holder.textview_product_list_product_type.setBackground(mContext.getResources().getDrawable(R.drawable.free_sign_4));
        }
        holder.textview_qiang_product_title.setText(mSomethingBean.getProductName());
        // Entries are Unix seconds, multiplied by 1000 to get milliseconds. A date in March on the
        // 7th becomes "03-07", and two dates build "03-07,03-14," before the trailing comma is
        // removed. A null entry or a failed conversion throws inside the try and is skipped.
        List<Long> data = mSomethingBean.getDepartDateList();
        if(data!=null&&data.size()>0){
            StringBuilder text=new StringBuilder();
            for(int i=0;i<data.size();i++){
                Long unixTimestamp=data.get(i);
                try {
                    CalendarDate dateToEveryVo=CommonTool.ConvertTimeStampToDateParam(unixTimestamp*1000);
                    String month=String.valueOf(dateToEveryVo.getMonth());
                    String day=String.valueOf(dateToEveryVo.getDay());
                    if(month.length()==1){
                        month="0"+month;
                    }
                    if(day.length()==1){
                        day="0"+day;
                    }
                    String monthDay=month+"-"+day;
                    text.append(monthDay+",");
                }catch (Exception e){

                }
            }
            // Drops the trailing comma; if every date failed to convert, the builder is empty and
            // is left as it is.
            if(text.length()>0){
                text.deleteCharAt(text.length()-1);
            }
            holder.textview_qiang_product_depart_times.setText(text);
        }
        // The amount, sale price and stock are shown with String.valueOf, without any formatting
        // or currency sign.
        holder.textview_qiang_product_price_lijian.setText(String.valueOf(mSomethingBean.getPreferntialAmt()));
        if(mSomethingBean.isSecKillProduct()){
            holder.linearlayout_qiang_product_count_down.setVisibility(View.VISIBLE);
            // Each bind of a seckill row restarts the one shared countdown, which then points at
            // this row's views.
            initTimeAttack(mSomethingBean.getServerTimeNowUnixTimestamp(),mSomethingBean.getMinStartBookingDateUnixTimestamp(),mSomethingBean.getMaxEndDateUnixTimestamp(),holder.textview_qiang_product_jlms,
                    holder.textview_qiang_product_count_down_day,holder.textview_qiang_product_count_down_hour,holder.textview_qiang_product_count_down_minute,holder.textview_qiang_product_count_down_second);
        }else {
            holder.linearlayout_qiang_product_count_down.setVisibility(View.GONE);
        }
        holder.textview_qiang_main_product_price.setText(String.valueOf(mSomethingBean.getDiscountPrice()));
        holder.textview_qiang_main_product_oldprice.setText("¥"+String.valueOf(mSomethingBean.getOrigPrice()));
        // Adds strike-through to the existing paint flags.
        holder.textview_qiang_main_product_oldprice.setPaintFlags(holder.textview_qiang_main_product_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.textview_qiang_product_stock.setText(String.valueOf(mSomethingBean.getResidueStock()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener reads the tag at click time, not at creation time, so it always reports the
        // product bound last.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_qiang_item_4, parent,false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v,(QiangProductInfoViewVo) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }

    /**
     * Picks the countdown length in seconds from three timestamps. Before the booking start it
     * counts down to the start, from start to end inclusive it counts down to the end, and after
     * the end it uses 0. For example, server 100 and start 3700 give 3600, shown as 00 days, 01
     * hour, 00 minutes and 00 seconds.
     */
    private void initTimeAttack(long serverTime, long startBooking, long endBooking, TextView jlms, TextView day, TextView hour, TextView minute, TextView second) {
        timeLock = true;
        // The previous countdown's thread is stopped before this one starts, so two loops do not
        // write to the same views.
        activity.threadHelper.shutdownSingleThread();
        // A new object for each call; the loop below keeps running only while timeToken is still
        // this object.
        final Object token = new Object();
        timeToken = token;
        // 解析时间
        final long time;
        long currentTime=  serverTime;
        long currentTime1=  startBooking;
        long currentTime2=   endBooking;
        if(currentTime<currentTime1){
            jlms.setText(mContext.getResources().getString(R.string.home_template_time_attack_4_time_attack_pic_hit_title));
            time=currentTime1-currentTime;

        }else if(((currentTime>=currentTime1))&&(currentTime<=currentTime2)){
            jlms.setText(mContext.getResources().getString(R.string.home_template_time_attack_4_time_attack_pic_hit_title_end));
            time=currentTime2-currentTime;
        }else {
            // Outside the window the start text is left as bound earlier; time 0 shows 00 and ends
            // the loop.
            time=0;

        }

        activity.threadHelper.runSingleThread(new IThreadEvent() {
            @Override
            public Object runEvent(Object o) {
                // A local copy that is counted down once per tick; the final time value is left
                // untouched.
                long data = time;
                // Cleared on the worker thread; a later initTimeAttack replaces timeToken, which
                // ends this loop.
                timeLock =false;
                while (!timeLock && timeToken == token) {
                    // Splits seconds into days, hours, minutes and seconds. For 90061: ss is 1 and
                    // totalMinutes 1501, mm is 1 and totalHours 25, hh is 1 and dd is 1.
                    long ss = data % 60;// 秒
                    long totalMinutes = data / 60;
                    long mm = totalMinutes % 60;// 分钟
                    long totalHours = totalMinutes / 60;
                    long hh = totalHours % 24;// 小时
                    long dd = totalHours / 24;// 天数
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Gives two-digit output without grouping, so 5 shows as "05".
                            NumberFormat formatter = NumberFormat.getInstance();
                            formatter.setGroupingUsed(false);
                            formatter.setMaximumIntegerDigits(2);
                            formatter.setMinimumIntegerDigits(2);
                            // Negative values are shown as 0.
                            day.setText(formatter.format(dd < 0 ? 0 : dd));
                            hour.setText(formatter
                                    .format(hh < 0 ? 0 : hh));
                            minute.setText(formatter
                                    .format(mm < 0 ? 0 : mm));
                            second.setText(formatter
                                    .format(ss < 0 ? 0 : ss));
                        }
                    });
                    // The loop ends once zero has been shown; the value is decremented after
                    // posting, so the UI shows the value captured in that iteration.
                    if(data<=0){
                        break;
                    }
                    data--;
                    // Waits about one second per tick. An interrupt only cuts the wait short; the
                    // loop still runs until it shows 0 or loses its token.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
                return null;
            }
        }, null, null);
    }

    /**
     * Looks up every row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView textview_qiang_product_departcity;
        public FilletImageView imageview_product_list_product_pic;//图片
        public TextView textview_product_list_product_type;//标签
        public TextView textview_qiang_product_title;//标题
        public TextView textview_qiang_product_depart_times;//出行时间
        public TextView textview_qiang_product_price_lijian;//立减
        public TextView textview_qiang_product_jlms;//抢枪状态
        public LinearLayout linearlayout_qiang_product_count_down;//抢枪状态界面
        public TextView textview_qiang_product_count_down_day;//天
        public TextView textview_qiang_product_count_down_hour;//时
        public TextView textview_qiang_product_count_down_minute;//分
        public TextView textview_qiang_product_count_down_second;//秒
        public TextView textview_qiang_main_product_price;//抢枪价格
        public TextView textview_qiang_main_product_oldprice;//旧价格
        public TextView textview_qiang_product_stock;//库存

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textview_qiang_product_departcity=view.findViewById(R.id.textview_qiang_product_departcity);
            imageview_product_list_product_pic=view.findViewById(R.id.imageview_product_list_product_pic);
            textview_product_list_product_type = view.findViewById(R.id.textview_product_list_product_type);
            textview_qiang_product_title = view.findViewById(R.id.textview_qiang_product_title);
            textview_qiang_product_depart_times = view.findViewById(R.id.textview_qiang_product_depart_times);
            textview_qiang_product_price_lijian = view.findViewById(R.id.textview_qiang_product_price_lijian);
            textview_qiang_product_jlms = view.findViewById(R.id.textview_qiang_product_jlms);
            linearlayout_qiang_product_count_down = view.findViewById(R.id.linearlayout_qiang_product_count_down);
            textview_qiang_product_count_down_day = view.findViewById(R.id.textview_qiang_product_count_down_day);
            textview_qiang_product_count_down_hour = view.findViewById(R.id.textview_qiang_product_count_down_hour);
            textview_qiang_product_count_down_minute = view.findViewById(R.id.textview_qiang_product_count_down_minute);
            textview_qiang_product_count_down_second = view.findViewById(R.id.textview_qiang_product_count_down_second);
            textview_qiang_main_product_price = view.findViewById(R.id.textview_qiang_main_product_price);
            textview_qiang_main_product_oldprice = view.findViewById(R.id.textview_qiang_main_product_oldprice);
            textview_qiang_product_stock = view.findViewById(R.id.textview_qiang_product_stock);
        }
    }

    /**
     * 自定义条目点击接口
     */
    public interface onRecyclerViewItemClickListener {
        /**
         * Receives the clicked row view and the product that was stored in its tag when it was
         * bound.
         */
        void onItemClick(View view,QiangProductInfoViewVo mSomethingBean);
    }
}
