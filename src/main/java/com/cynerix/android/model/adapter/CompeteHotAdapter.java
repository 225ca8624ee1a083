/*
 * Binds a list of sale entries to list rows, and each row shows the first product of its entry. A
 * row holds an image, a type tag, the name, the stock, the promotional and original prices, up to
 * three departure dates, and a "more" strip when the entry counts further products. Rows are
 * recycled through a ViewHolder kept in the view tag, so every bind resets what a previous item
 * may have set, including the type tag and the strike line over the original price. Taps on the
 * row or on the "more" strip go to the click_item listener given at construction, together with
 * the row position.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类似于特卖的样式 复用HomeWednesdayAndFridayHoliday作为数据model
 */
public class CompeteHotAdapter extends BaseAdapter{


    /**
     * Backing entries. Each entry needs a non-empty product list, because getView reads
     * getProducts().get(0) of the entry at every position.
     */
    List<HomeWednesdayAndFridayHoliday> list ;
    private Context context;


    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * Receives both tap callbacks. getView calls it without a null check, so taps only work when
     * the constructor is given a non-null listener.
     */
    click_item click_listener;
    public CompeteHotAdapter(Context context, List<HomeWednesdayAndFridayHoliday> list,click_item listener){
        this.context = context;
        this.list = list;
        this.click_listener = listener;
        initImageOptions();
    }
    /**
     * Every row image uses these options. The view is cleared before loading, the load waits 1000
     * ms, and results are cached in memory and on disk. An empty or failed URI shows the default
     * thumbnail, and bitmaps decode as RGB_565. new Handler() binds to the looper of the
     * constructing thread, so the adapter must be built on a thread that has a looper.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).delayBeforeLoading(1000)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_product_thumbnail)
                .showImageOnFail(R.drawable.default_product_thumbnail)
                .bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler())
                .build();
    }
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show on the
     * next bind.
     */
    public List<HomeWednesdayAndFridayHoliday> getList() {
        return list;
    }

    /**
     * Only swaps the reference; getCount and getView read the new list from then on.
     */
    public void setList(List<HomeWednesdayAndFridayHoliday> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row inflates the layout once and caches each child view in a ViewHolder stored as
        // the view tag. A recycled row takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_competediscount_hot_item, null);
            holder.discount_hot_pic_rl = convertView.findViewById(R.id.discount_hot_pic_rl);
            holder.discount_hot_pic_iv = convertView.findViewById(R.id.discount_hot_pic_iv);
            holder.discount_hot_pic_type_rl = convertView.findViewById(R.id.discount_hot_pic_type_rl);
            holder.discount_hot_pic_type_tv = convertView.findViewById(R.id.discount_hot_pic_type_tv);
            holder.discount_hot_des_tv = convertView.findViewById(R.id.discount_hot_des_tv);
            holder.index_holiday_item_name_tv = convertView.findViewById(R.id.index_holiday_item_name_tv);
            holder.discount_hot_info_rl = convertView.findViewById(R.id.discount_hot_info_rl);
            holder.discount_hot_info01_rl = convertView.findViewById(R.id.discount_hot_info01_rl);
            holder.discount_hot_count_rl = convertView.findViewById(R.id.discount_hot_count_rl);
            holder.discount_hot_count_title_tv = convertView.findViewById(R.id.discount_hot_count_title_tv);
            holder.discount_hot_count_value_tv = convertView.findViewById(R.id.discount_hot_count_value_tv);

            holder.discount_hot_discountprice_rl = convertView.findViewById(R.id.discount_hot_discountprice_rl);
            holder.discount_hot_discountprice_value_tv = convertView.findViewById(R.id.discount_hot_discountprice_value_tv);
            holder.discount_hot_discountprice_title_tv = convertView.findViewById(R.id.discount_hot_discountprice_title_tv);
            holder.discount_hot_info02_rl = convertView.findViewById(R.id.discount_hot_info02_rl);
            holder.discount_hot_starttime_rl = convertView.findViewById(R.id.discount_hot_starttime_rl);
            holder.discount_hot_starttime_tv = convertView.findViewById(R.id.discount_hot_starttime_tv);
            holder.discount_hot_price_rl = convertView.findViewById(R.id.discount_hot_price_rl);
            holder.discount_hot_price_value_tv = convertView.findViewById(R.id.discount_hot_price_value_tv);
            holder.discount_hot_next_rl = convertView.findViewById(R.id.discount_hot_next_rl);
            holder.discount_hot_next_tv = convertView.findViewById(R.id.discount_hot_next_tv);
            holder.discount_item_bottom_line = convertView.findViewById(R.id.discount_item_bottom_line);
            holder.item_content = convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The entry supplies the count and activity name for the "more" strip, and its first
        // product supplies everything else on the row.
        HomeWednesdayAndFridayHoliday obj_parent = list.get(position);
        HomeWednesdayAndFridayHoliday obj = list.get(position).getProducts().get(0);
        int next_num = obj_parent.getProductNum();
        // Zero or a negative count hides the strip and its divider. A count of 3 shows "还有3条"
        // followed by the activity name and "特卖产品".
        if(next_num<=0){
            holder.discount_hot_next_rl.setVisibility(View.GONE);
            holder.discount_item_bottom_line.setVisibility(View.GONE);
        }else{
            holder.discount_hot_next_rl.setVisibility(View.VISIBLE);
            holder.discount_item_bottom_line.setVisibility(View.VISIBLE);
            holder.discount_hot_next_tv.setText("还有"+next_num+"条"+obj_parent.getActivityPanicName()+"特卖产品");
        }

        // Hidden first because a recycled row may still show the tag of its previous item. Only
        // product types 1, 3, 4 and 26 turn it back on below.
        holder.discount_hot_pic_type_rl.setVisibility(View.GONE);

        // Both listeners are set again on every bind, so a recycled row reports its current
        // position and not the one it was first built for.
        holder.item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                click_listener.click_detail(position);
            }
        });
        holder.discount_hot_next_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                click_listener.click_next(position);
            }
        });
        // Types 1 and 3 share the "跟团游" label and colour, 4 shows "自由行", and 26 shows "门  票". Each
        // of these cases sets the text, background colour and visibility.
        switch (obj.getProductType()){
            case 1:
            case 3://跟团游
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                holder.discount_hot_pic_type_tv.setText("跟团游");
                holder.discount_hot_pic_type_rl.setBackgroundColor(Color.parseColor("#63b929"));
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                holder.discount_hot_pic_type_tv.setText("自由行");
                holder.discount_hot_pic_type_rl.setBackgroundColor(Color.parseColor("#ff6600"));
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                break;
            case 26:
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                holder.discount_hot_pic_type_rl.setBackgroundColor(Color.parseColor("#00a0ff"));
                holder.discount_hot_pic_type_tv.setText("门  票");
                holder.discount_hot_pic_type_rl.setVisibility(View.VISIBLE);
                break;
        }

        // Without an image URL the placeholder is shown; the name, stock, prices and dates are
        // bound on every call.
        if (obj.getImageUrlList() != null && obj.getImageUrlList().size() > 0) {
            String imageurl = obj.getImageUrlList().get(0);
            ImageLoader.getInstance().displayImage(imageurl, holder.discount_hot_pic_iv, options);
        } else {
            ImageLoader.getInstance().displayImage(null, holder.discount_hot_pic_iv, options);
        }

            // A missing name clears the text, so a recycled row does not keep the previous
            // product's name.
            if (obj.getProductName() != null) {
                holder.discount_hot_des_tv.setText(obj.getProductName());
            } else {
                holder.discount_hot_des_tv.setText("");
            }
            // A stock of zero clears the text. Above 9 shows "库存充足"; 1 to 9 shows the
            // number with its title.
            if (obj.getSurplusNum() != 0) {
                if (obj.getSurplusNum() > 9) {
                    holder.discount_hot_count_title_tv.setVisibility(View.GONE);
                    holder.discount_hot_count_value_tv.setText("库存充足");
                } else {
                    holder.discount_hot_count_title_tv.setVisibility(View.VISIBLE);
                    holder.discount_hot_count_value_tv.setText("" + obj.getSurplusNum());
                }
            } else {
                holder.discount_hot_count_title_tv.setVisibility(View.GONE);
                holder.discount_hot_count_value_tv.setText("");
            }
            // A promotional price of 0 leaves the field empty. Any other value shows as "¥"
            // followed by the number as Java prints it.
            if (obj.getPromotionalPrice() != 0) {
                holder.discount_hot_discountprice_value_tv.setText("¥" + obj.getPromotionalPrice());
            } else {
                holder.discount_hot_discountprice_value_tv.setText("");
            }

            if (obj.getDepartureDateList() != null && obj.getDepartureDateList().size() > 0) {
                // Each date string is parsed by DateTools.stringConvertDate, formatted as MM-dd
                // with a trailing space, and appended; the loop stops after index 2. Three or more
                // dates give "MM-dd MM-dd MM-dd 出发", and one date gives "MM-dd 出发".
                SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
                String time_str = "";
                // 最多显示三个出发日期
                for(int ii=0;ii<obj.getDepartureDateList().size();ii++){
                    String time = obj.getDepartureDateList().get(ii);
                    time = sDateFormat.format(new Date(DateTools.stringConvertDate(time).getTime())) + " ";
                    time_str = time_str +time;
                    if(ii==2)
                        break;
                }
                if(!TextUtils.isEmpty(time_str)){
                    time_str = time_str+"出发";
                }
                holder.discount_hot_starttime_tv.setText(time_str);
            } else {
                holder.discount_hot_starttime_tv.setText("");
            }
            // The original price is shown on every bind, even when it is 0.
            holder.discount_hot_price_value_tv.setText("¥" + obj.getOrginalPrice());
            // 原价上的删除线
            View view = holder.price_strike_line != null ? holder.price_strike_line : new View(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The width is the measured width of the price text at size 12, so the line spans just
            // that text. The params are rebuilt on each bind because the price text changes from
            // item to item. The height is 1 dp converted to pixels, and the line is centred
            // vertically.
            lp.width = (int) StringUtils.getTextWidth(context, ("¥" + obj.getOrginalPrice()), 12);
            lp.height = BaseActivity.dip2px(context, 1);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            view.setLayoutParams(lp);
            view.setBackgroundColor(context.getResources().getColor(R.color.myaoyou_huise));
            // Only the first bind of a holder adds the view to discount_hot_price_rl and stores
            // it. Later binds only update its params and colour.
            if (holder.price_strike_line == null) {
                holder.discount_hot_price_rl.addView(view);
                holder.price_strike_line = view;
            }
        return convertView;
    }
    /**
     * Child views looked up once per inflated row. price_strike_line stays null until that row's
     * first bind.
     */
    private class ViewHolder {
        public RelativeLayout discount_hot_pic_rl;
        public ImageView discount_hot_pic_iv;
        public TextView discount_hot_pic_type_tv;
        public RelativeLayout discount_hot_info_rl,discount_hot_info01_rl,discount_hot_count_rl,discount_hot_price_rl;
        public TextView discount_hot_count_title_tv,discount_hot_count_value_tv,discount_hot_starttime_tv;

        public LinearLayout discount_hot_discountprice_rl;

        public TextView discount_hot_discountprice_value_tv,discount_hot_discountprice_title_tv;


        public TextView discount_hot_des_tv,discount_hot_price_value_tv;
        public TextView discount_hot_next_tv;
        public RelativeLayout discount_hot_next_rl,discount_hot_pic_type_rl,discount_hot_info02_rl;
        public RelativeLayout discount_hot_starttime_rl,item_content;
        public View discount_item_bottom_line;
        public View price_strike_line;
        public TextView index_holiday_item_name_tv;

    }
    /**
     * Tap callbacks: click_detail is called for the row body and click_next for the "more" strip,
     * each with the adapter position.
     */
    public interface click_item{
        void click_detail(int position);
        void click_next(int position);
    }
}
