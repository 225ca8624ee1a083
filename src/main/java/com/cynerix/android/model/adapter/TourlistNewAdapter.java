/*
 * Binds sale products to list rows, each with a picture, a title prefixed by the departure city,
 * up to three departure dates, a stock state with a buy button, a discounted price, an original
 * price struck through by a drawn line, and a product type tag. When isShowMore is set, one extra
 * trailing row at the index equal to the list size shows a "no more" message, worded according to
 * destcityid. Tapping the buy button of an in-stock row copies the item into a ProductVo and
 * starts a detail activity chosen by product type and subtype. Rows are recycled through a
 * ViewHolder, so each bind resets the views that another branch may have altered.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.DiscountDetailActivity;
import com.cynerix.android.view.product.DiscountNativeServiceDetailActivity;
import com.cynerix.android.view.product.DiscountTicketDetailActivity;
import com.cynerix.android.view.product.DiscountVisaDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TourlistNewAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions thursdayDiscountOptions;

    /**
     * Held by reference and not copied, so clearList empties the same list the caller passed in.
     */
    private List<HomeWednesdayAndFridayHoliday> tourLsit;

    private boolean isNormalList  = false;
    /**
     * Zero means no destination is chosen; the value only decides the wording and color of the
     * trailing row.
     */
    int destcityid=0;

    /**
     * When true, getCount adds the trailing "no more" row after the items.
     */
    boolean isShowMore=false;

    public TourlistNewAdapter(Context context, List<HomeWednesdayAndFridayHoliday> list) {
        this.context = context;
        this.setTourLsit(list);
        imageLoader = ImageLoader.getInstance();
        initImageOptions();
    }

    public boolean isShowMore() {
        return isShowMore;
    }
    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }
    public int getDestcityid() {
        return destcityid;
    }
    public void setDestcityid(int destcityid) {
        this.destcityid = destcityid;
    }
    @Override
    public int getCount() {
            // For example, five items give 5 rows, or 6 with isShowMore, where the sixth is the
            // message row at position 5. The list must not be null.
            int size;
            if(isShowMore){
                size = tourLsit.size() +1;
            }else{
                size = tourLsit.size();
            }
            return size;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below the list size; the trailing message row has no item
        // behind it.
        return tourLsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.tour_list_new_item, null);
            holder.item_01_rl = (RelativeLayout) convertView.findViewById(R.id.item_01_rl);
            holder.item_02_rl = (RelativeLayout) convertView.findViewById(R.id.item_02_rl);

            holder.item_pic_rl = (RelativeLayout) convertView.findViewById(R.id.item_pic_rl);
            holder.item_pic_iv = (ImageView) convertView.findViewById(R.id.item_pic_iv);
            holder.item_type_rl = (RelativeLayout) convertView.findViewById(R.id.item_type_rl);
            holder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);

            holder.item_content_rl = (RelativeLayout) convertView.findViewById(R.id.item_content_rl);
            holder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            holder.item_starttime_tv = (TextView) convertView.findViewById(R.id.item_starttime_tv);

            holder.item_below_rl = (RelativeLayout) convertView.findViewById(R.id.item_below_rl);
            holder.item_remain_value_tv = (TextView) convertView.findViewById(R.id.item_remain_value_tv);
            // Saves the layout's own color list for the stock count before any bind changes it. An
            // in-stock bind can then restore it on a recycled view that a sold-out item turned
            // grey.
            holder.item_remain_value_colors = holder.item_remain_value_tv.getTextColors();
            holder.item_price_rl = (RelativeLayout) convertView.findViewById(R.id.item_price_rl);
            holder.item_fast_buy = (TextView) convertView.findViewById(R.id.item_fast_buy);
            holder.item_discount_price_rl = (LinearLayout) convertView.findViewById(R.id.item_discount_price_rl);
            holder.item_discount_price_value_tv = (TextView) convertView.findViewById(R.id.item_discount_price_value_tv);
            holder.item_original_price_rl = (RelativeLayout) convertView.findViewById(R.id.item_original_price_rl);
            holder.item_price_value_tv = (TextView) convertView.findViewById(R.id.item_price_value_tv);
            holder.item_02_tv = (TextView) convertView.findViewById(R.id.item_02_tv);
            holder.item_remain_title_tv = (TextView) convertView.findViewById(R.id.item_remain_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
    // This position exists only when isShowMore added the extra row. The item part of the row is
    // hidden and the message part is shown.
    if(position == tourLsit.size()){ //说明是showMore
        holder.item_01_rl.setVisibility(View.GONE);
        holder.item_02_rl.setVisibility(View.VISIBLE);
        // Any non-zero destcityid gets the longer wording, which points to other products of that
        // destination, in the main color; zero gets the short wording in black.
        if(destcityid!=0){
            holder.item_02_tv.setText("没有更多特卖了，看看该目的地其他产品");
            holder.item_02_tv.setTextColor(context.getResources().getColor(R.color.ctbri_main02));
        }else{
            holder.item_02_tv.setText("没有更多特卖了");
            holder.item_02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_black));
        }
    }else{
        holder.item_01_rl.setVisibility(View.VISIBLE);
        holder.item_02_rl.setVisibility(View.GONE);
        HomeWednesdayAndFridayHoliday obj = tourLsit.get(position);

        // Only the first image URL is used, trimmed. A null first entry, or an empty or null list,
        // passes an empty URI, which the options turn into the default thumbnail.
        if (null != obj.getImageUrlList() && obj.getImageUrlList().size() > 0) {
            String s = "";
            if (null == obj.getImageUrlList().get(0))
                s = "";
            else {
                s = obj.getImageUrlList().get(0).trim();
            }
            imageLoader.displayImage(s, holder.item_pic_iv, options, new SimpleImageLoadingListener());
        } else {
            imageLoader.displayImage("", holder.item_pic_iv, options, new SimpleImageLoadingListener());
        }
        // The title reads "<city>出发 | <name>". A null product name blanks the title even when the
        // city is known.
        if(obj.getProductName() !=null)  holder.item_title_tv.setText(obj.getDepartCityName()+"出发 | "+obj.getProductName());
        else holder.item_title_tv.setText("");

        // Any non-zero count, negative included, takes the in-stock branch; only zero means sold
        // out.
        if(obj.getSurplusNum()!=0){ //有库存
            holder.item_remain_value_tv.setTextColor(holder.item_remain_value_colors);
            holder.item_fast_buy.setTextColor(context.getResources().getColor(R.color.white));
            holder.item_fast_buy.setText("抢购");
            holder.item_fast_buy.setBackgroundResource(R.drawable.bk_myaoyou_remind_selector);
            // For example, a count of 5 shows "剩余库存:" followed by 5, while 12 shows only "库存充足"
            // with the number hidden.
            if (obj.getSurplusNum() <= 9) { //库存不多时显示剩余数量
                holder.item_remain_value_tv.setText(""+obj.getSurplusNum());
                holder.item_remain_title_tv.setText("剩余库存:");
                holder.item_remain_title_tv.setVisibility(View.VISIBLE);
                holder.item_remain_value_tv.setVisibility(View.VISIBLE);
            } else {
                holder.item_remain_title_tv.setText("库存充足");
                holder.item_remain_value_tv.setVisibility(View.GONE);
            }
        }else{
            // Sold-out rows show the count 0 with its label and a "售罄" button on the grey
            // background. Tapping that button does nothing, because the listener checks the same
            // count.
            holder.item_remain_value_tv.setText(""+obj.getSurplusNum());
            holder.item_remain_title_tv.setText("剩余库存:");
            holder.item_remain_title_tv.setVisibility(View.VISIBLE);
            holder.item_remain_value_tv.setVisibility(View.VISIBLE);
            holder.item_fast_buy.setText("售罄");
            holder.item_fast_buy.setTextColor(context.getResources().getColor(R.color.white));
            // Sets the grey color for the sold-out count; the in-stock branch restores the
            // layout's original color.
            holder.item_remain_value_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
            holder.item_fast_buy.setBackgroundResource(R.drawable.bk_myaoyou_hui);
            holder.item_remain_title_tv.setVisibility(View.VISIBLE);
        }
           // Both prices are shown as stored, with a currency sign prefixed to the original one.
           holder.item_discount_price_value_tv.setText(""+obj.getPromotionalPrice());
           holder.item_price_value_tv.setText("¥"+obj.getOrginalPrice());
           //处理删除线
           if (holder.item_original_price_rl.getChildCount() > 1) {
               holder.item_original_price_rl.removeViewAt(1);
           }
           // A fresh view, 1 dp tall, as wide as the measured price text and centered vertically,
           // serves as the strike-through line.
           View view = new View(context);
           RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT);
           //仅文字长度
           lp.width = (int) StringUtils.getTextWidth(context,"¥"+obj.getOrginalPrice(),12);
           lp.height = BaseActivity.dip2px(context, 1);
           lp.addRule(RelativeLayout.CENTER_VERTICAL);
           view.setLayoutParams(lp);
           view.setBackgroundColor(context.getResources().getColor(R.color.myaoyou_huise));
           (holder.item_original_price_rl).addView(view);
            //出发日期，最多显示三个，如：01-05 01-06 出发
            if(null!=obj.getDepartureDateList()&&obj.getDepartureDateList().size()>0){
                // Joins at most the first three dates, for example "01-05 01-06 01-07 出发". The
                // text is cleared when the list is empty.
                SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd");
                String time_str = "";
                for(int ii=0;ii<obj.getDepartureDateList().size();ii++){
                    String time=obj.getDepartureDateList().get(ii);
                    // Each date string is parsed by DateTools.stringConvertDate and reformatted as
                    // month-day with a trailing space. That space also separates the last date
                    // from "出发".
                    time = sDateFormat .format(new Date(DateTools.stringConvertDate(time).getTime()))+ " ";
                    time_str = time_str + time;
                    if(ii==2){
                        break;
                    }
                }
                if(!TextUtils.isEmpty(time_str)){
                    time_str = time_str +"出发";
                }
                holder.item_starttime_tv.setText(time_str);
            } else {
                holder.item_starttime_tv.setText("");
            }

            // Hidden first so that a recycled row drops the tag of an earlier item; only types 1,
            // 3, 4 and 26 show it again below.
            holder.item_type_rl.setVisibility(View.GONE);
            // The stock count is fixed at bind time, while the click handler reads the product
            // fields from the list again, by position, when tapped.
            final  int intSurplusNum=obj.getSurplusNum();
            holder.item_fast_buy.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if(intSurplusNum!=0){
                        //跳转到详情页面
                        ProductVo tempVo = new ProductVo();
                        // Read at tap time, so it reflects the list as it is then, whereas the
                        // stock check uses the count from bind time.
                        HomeWednesdayAndFridayHoliday obj = tourLsit.get(position);
                        tempVo.setActivityId(obj.getActivityID());
                        tempVo.setProductId(obj.getProductID());
                        tempVo.setOriginalPrice(""+obj.getOrginalPrice());
                        tempVo.setCurrentPrice(""+obj.getPromotionalPrice());
                        tempVo.setProductType(obj.getProductType());
                        tempVo.setProductSubType(obj.getProductSubType());
                        // Every product opened from this list is marked with discount type 2.
                        tempVo.setDiscountType(2);
                        tempVo.setProductTitle(obj.getProductName());
                        tempVo.setChannelType(obj.getChannelType());
                        CityVo cityVo = new CityVo();
                        cityVo.setCityName(obj.getDepartCityName());
                        tempVo.setDepartureCity(cityVo);
                        // A new list is filled so that the ProductVo does not share the item's own
                        // image list; a null list becomes an empty one.
                        List<String> iamge_urls = new ArrayList<String>();
                        if(null!=obj.getImageUrlList()){
                            iamge_urls.addAll(obj.getImageUrlList());
                        }
                        tempVo.setImageUrlList(iamge_urls);
                        // Type 6 is routed by subtype. Type 26 goes to the ticket page under the
                        // extra key "ticket_detail", and every other type opens the general
                        // discount page under "tour_product".
                        if(tempVo.getProductType()==6){
                            LogTools.e(this,"getProductSubType="+tempVo.getProductSubType());
                            switch (tempVo.getProductSubType()) {
                                // Subtype 4 opens the visa page; subtypes 0 to 9 other than 4 open
                                // the native service page.
                                case 4: //签证
                                    Intent intent3 = new Intent(context,DiscountVisaDetailActivity.class);
                                    intent3.putExtra("tour_product", tempVo);
                                    context.startActivity(intent3);
                                    break;
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    Intent intent2 = new Intent(context,DiscountNativeServiceDetailActivity.class);
                                    intent2.putExtra("tour_product", tempVo);
                                    context.startActivity(intent2);
                                    break;
                                default:
                                    // Any other subtype only prints its value and opens nothing.
                                    System.out.println("抢游惠单项， getProductSubType():"+ tempVo.getProductSubType());
                                    break;
                            }
                        }else if(tempVo.getProductType()==26){
                            Intent intent = new Intent(context, DiscountTicketDetailActivity.class);
                            intent.putExtra("ticket_detail", tempVo);
                            context.startActivity(intent);
                        }
                        else{//其他类型
                            Intent intent = new Intent(context,DiscountDetailActivity.class);
                            intent.putExtra("tour_product", tempVo);
                            context.startActivity(intent);
                        }
                    }

                }
            });
            // Types 1 and 3 share the group tour tag, 4 gets the free travel tag and 26 the ticket
            // tag; any other value keeps the tag hidden.
            if(obj.getProductType()!=0){
                switch (obj.getProductType()) {
                    case 1:
                    case 3:
                        holder.item_type_rl.setVisibility(View.VISIBLE);
                        holder.item_type_tv.setText("跟团游");
                        holder.item_type_rl.setBackgroundColor(Color.parseColor("#63b929"));
                        holder.item_type_rl.setBackgroundResource(R.color.group_hit);
                        break;
                    case 4://自由行
                        holder.item_type_rl.setVisibility(View.VISIBLE);
                        holder.item_type_tv.setText("自由行");
                        holder.item_type_rl.setBackgroundResource(R.color.free_hit);
                        break;
                    case 26://门票
                        holder.item_type_rl.setVisibility(View.VISIBLE);
                        holder.item_type_rl.setBackgroundResource(R.color.ticket_hit);
                        holder.item_type_tv.setText("门票");
                        break;
                }
            }
        }
        return convertView;
    }
    /**
     * Builds two option sets that differ only in their placeholders: the default product thumbnail
     * for options, and plain white for thursdayDiscountOptions. Both reset the view, wait 1000 ms
     * before loading, cache in memory and on disk, stretch to the view size and decode as RGB_565.
     */
    private void initImageOptions() {
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_product_thumbnail) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_product_thumbnail) // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.drawable.default_product_thumbnail)
                .resetViewBeforeLoading(true) // 在下载前重置ImageView
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(
                        ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565比使用ARGB_8888少消耗一半内存
                .considerExifParams(true) // 考虑图片的Exif参数
                .displayer(new SimpleBitmapDisplayer()) // 不设置渐变
                .handler(new Handler())
                .build();
        thursdayDiscountOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.white) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.white) // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.color.white)
                .resetViewBeforeLoading(true) // 在下载前重置ImageView
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(
                        ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565比使用ARGB_8888少消耗一半内存
                .considerExifParams(true) // 考虑图片的Exif参数
                .displayer(new SimpleBitmapDisplayer()) // 不设置渐变
                .handler(new Handler())
                .build();
    }
    /**
     * Static, so holders keep no reference to the adapter; one is created per inflated row and
     * stored as its tag.
     */
    private static class ViewHolder {
        RelativeLayout item_01_rl;
        RelativeLayout item_02_rl;
        TextView item_02_tv;

        RelativeLayout item_pic_rl;
        ImageView item_pic_iv;
        RelativeLayout item_type_rl;
        TextView item_type_tv;

        RelativeLayout item_content_rl;
        TextView item_title_tv;
        TextView item_starttime_tv;

        RelativeLayout item_below_rl;
        TextView item_remain_title_tv;
        TextView item_remain_value_tv;
        ColorStateList item_remain_value_colors;
        RelativeLayout item_price_rl;
        TextView item_fast_buy;
        LinearLayout item_discount_price_rl;
        TextView item_discount_price_value_tv;
        RelativeLayout item_original_price_rl;
        TextView item_price_value_tv;

    }
    public List<HomeWednesdayAndFridayHoliday> getTourLsit() {
        return tourLsit;
    }
    /**
     * Switches to the given list; the list held before is left as it is, since the caller may
     * still hold it.
     */
    public void setTourLsit(List<HomeWednesdayAndFridayHoliday> tourLsit) {
        this.tourLsit = tourLsit;
    }
    /**
     * Empties the held list in place, which also empties the caller's list because it is the same
     * object; a null or empty list is left alone. The list view shows the change only after
     * notifyDataSetChanged.
     */
    public void clearList(){
        if(null!=tourLsit&&tourLsit.size()>0){
            tourLsit.clear();
        }
    }
    public boolean isNormalList() {
        return isNormalList;
    }
    public void setNormalList(boolean isNormalList) {
        this.isNormalList = isNormalList;
    }
}
