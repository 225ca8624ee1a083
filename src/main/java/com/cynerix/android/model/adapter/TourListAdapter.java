/*
 * Lists tour products in three row layouts chosen by discount type: plain, special-price and
 * Thursday group deals. getView first makes sure the row was inflated for the item's type. It then
 * looks up the shared field ids, fills the fields that type uses and finally loads the first
 * product image. Images come through the shared Universal Image Loader instance with two option
 * sets built once in the constructor: one with a product placeholder, and one with white for the
 * Thursday label. The isNormalList flag changes how special-price rows are badged.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class TourListAdapter extends BaseAdapter {

    /**
     * Holds the caller's list object itself, so clearList empties that same list.
     */
    private List<ProductVo> tourLsit;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImageOptions thursdayDiscountOptions;
    /**
     * When true, type 1 rows get the discount badge and hide the remaining-count text; otherwise
     * their badge follows the product type.
     */
    private boolean isNormalList = false;//处理精品列表和特价列表显示问题

    public TourListAdapter(Context context,List<ProductVo> tourLsit) {
        this.context = context;
        setTourLsit(tourLsit);
        this.imageLoader = ImageLoader.getInstance();
        // Runs in the constructor, so the Handlers it creates are bound to the looper of the
        // thread that builds the adapter.
        initImageOptions();
    }

    @Override
    public int getCount() {
        return tourLsit.size();
    }

    @Override
    public Object getItem(int i) {
        return tourLsit.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProductVo productVo = (ProductVo)getItem(i);
        /**
         * 根据折扣类型切换View
         */
        if(view == null || (Integer)view.getTag() != productVo.getDiscountType()) {
            switch (productVo.getDiscountType()){
                default:
                    break;
                case 0:// 无折扣类型
                    view = View.inflate(context, R.layout.tour_list_item, null);
                    view.setTag(0);
                    break;
                case 1:// 特价Discount
                    view = View.inflate(context, R.layout.tour_list_discount_item, null);
                    view.setTag(1);
                    break;
                case 2:// Thursday Discount
                    view = View.inflate(context, R.layout.tour_list_thursday_discount_item, null);
                    view.setTag(2);
                    View fastBuy = view.findViewById(R.id.tour_fast_buy);
                    // Saves the fast-buy button's inflated background under its own id. A later
                    // bind can then restore it after the same-day selector was applied.
                    fastBuy.setTag(R.id.tour_fast_buy, fastBuy.getBackground());
                    break;
            }
        }

        //无折扣View初始化
        TextView tourTypeText = (TextView)view.findViewById(R.id.tour_type_flag);
        TextView tourTitle = (TextView)view.findViewById(R.id.tour_list_item_title);
        TextView tourSubTitle = (TextView)view.findViewById(R.id.tour_list_item_subname);
        TextView tourPrice = (TextView)view.findViewById(R.id.tour_price);
        // setFlags replaces all paint flags, so anti-aliasing is set in the same call as the
        // strike-through on the original price.
        tourPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        tourPrice.getPaint().setAntiAlias(true);//去掉锯齿
        TextView tourCynerixPrice = (TextView)view.findViewById(R.id.tour_cynerix_price);
        tourCynerixPrice.getPaint().setAntiAlias(true);//去掉锯齿

        // Looked up for every type but written only in the type 2 branch.
        TextView tourPriceGap = (TextView)view.findViewById(R.id.tour_thursday_discount_gap);

        //折扣类型View初始化
        ImageView mTourConverImage = (ImageView)view.findViewById(R.id.tour_list_item_image);//商品图片
        TextView remianText = (TextView)view.findViewById(R.id.tour_list_item_remian);//特价商品剩余数量
        TextView remianTextIcon = (TextView)view.findViewById(R.id.tour_list_item_remian_clock);//特价商品剩余数量Icon
        // This is the view whose inflated background was saved in its tag when a type 2 row was
        // created.
        TextView fastBuyText = (TextView)view.findViewById(R.id.tour_fast_buy);//该商品属于周四拼团并且该拼团今天包开班

        // Each branch writes only the fields its own layout uses; type 0 rows never touch the
        // remaining-count or price-gap views.
        switch (productVo.getDiscountType()) {
            case 0://无折扣类型
                // The plain layout may lack the type badge, so it is checked for null. Product
                // types not listed hide the badge.
                if(tourTypeText != null){
                    switch(productVo.getProductType()){
                        case 99:
                            tourTypeText.setVisibility(View.GONE);
                            break;
                        case 3:
                            tourTypeText.setVisibility(View.VISIBLE);
                            tourTypeText.setBackgroundResource(R.drawable.ic_group);
                            break;
                        case 4:
                            tourTypeText.setVisibility(View.VISIBLE);
                            tourTypeText.setBackgroundResource(R.drawable.ic_free_tour);
                            break;
                        default:
                            tourTypeText.setVisibility(View.GONE);
                            break;
                    }
                }
                tourTitle.setText(productVo.getProductTitle()+"");
                tourSubTitle.setText(productVo.getProductSubTitle() + "");
                // The original price shows with the strike-through set above, while the current
                // price is plain.
                tourPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getOriginalPrice());
                tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getCurrentPrice());
                break;
            case 1://特价折扣
                if(tourTypeText != null){
                    //特价列表 有单独的折扣标签 -> ic_discount_tour 特价标签
                    if(isNormalList){
                        //适用于特价列表
                        tourTypeText.setBackgroundResource(R.drawable.ic_discount_tour);
                    }else{
                        //适用于精品列表
                        switch(productVo.getProductType()){
                            case 99://大洲旅游
                            case 6://周边旅游
                                tourTypeText.setVisibility(View.GONE);
                                break;
                            case 3://跟团
                                tourTypeText.setVisibility(View.VISIBLE);
                                tourTypeText.setBackgroundResource(R.drawable.ic_group);
                                break;
                            case 4:
                                tourTypeText.setVisibility(View.VISIBLE);
                                tourTypeText.setBackgroundResource(R.drawable.ic_free_tour);
                                break;
                            case 26://门票
                                tourTypeText.setVisibility(View.VISIBLE);
                                tourTypeText.setBackgroundResource(R.drawable.ic_discount_ticket);
                                break;
                        }
                    }

                }
                // In the special-price list, the remaining count and its clock icon are hidden.
                if (isNormalList) {
                    remianText.setVisibility(View.GONE);
                    remianTextIcon.setVisibility(View.GONE);
                }
                tourTitle.setText(productVo.getProductTitle()+"");
                tourSubTitle.setText(productVo.getProductSubTitle() + "");
                //门票这里存的是他的出发地
                if(productVo.getProductType() == 26){
                    // Replaces the subtitle set just before, so ticket rows show the departure
                    // city name.
                    tourSubTitle.setText(productVo.getDepartureCity().getCityName() + "");
                }
                tourPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getOriginalPrice());
                tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getCurrentPrice());
                // product_remian is a format string filled with the surplus count; the text is set
                // even when hidden.
                remianText.setText(String.format(context.getString(R.string.product_remian) ,productVo.getSurplusNum()));
                break;
            case 2://Thursday 拼团
                tourTitle.setText(productVo.getProductTitle()+"");
                ImageView thursdayLabel = (ImageView)view.findViewById(R.id.tour_thursday_label);
                // The label image is loaded with the white-placeholder options only when a label
                // URL is present.
                if(productVo.getThursdayGroupLabel() != null){
                    imageLoader.displayImage(productVo.getThursdayGroupLabel(),thursdayLabel,thursdayDiscountOptions, new SimpleImageLoadingListener());

                }
                tourPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getOriginalPrice());
                tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn) + productVo.getCurrentPrice());
                // The gap is the original price minus the current price, rounded up to a whole
                // number: 3000 minus 2499.2 is 500.8, which shows as 501.
                BigDecimal bigDecimal = new BigDecimal(productVo.getOriginalPrice());
                bigDecimal = bigDecimal.subtract(new BigDecimal(productVo.getCurrentPrice()));
                tourPriceGap.getPaint().setAntiAlias(true);//去掉锯齿
                tourPriceGap.setText(context.getString(R.string.common_money_label_cn) + bigDecimal.setScale(0, BigDecimal.ROUND_UP).intValue());

                /**
                 * 判断是否是当日团并且是否开班
                 */
                Calendar tempUsedDate = Calendar.getInstance();
                // Needs a non-null start-booking date, because Calendar.setTime reads it.
                tempUsedDate.setTime(productVo.getStartBookDate());
                Calendar todayCalender = Calendar.getInstance();
                // A start-booking time at or before now marks a same-day group and switches the
                // fast-buy button background. Later ones restore the background the layout had when
                // inflated.
                long timeGap = tempUsedDate.getTimeInMillis() - todayCalender.getTimeInMillis();
                // For example, a start time one hour ago gives a negative gap and the same-day
                // background.
                if (timeGap <= 0) {
                    //当日团
                    fastBuyText.setBackgroundResource(R.drawable.btn_thursday_bg_selector);
                } else {
                    // Restores the drawable saved at inflation, because the selector may have been
                    // set while the row showed another item.
                    fastBuyText.setBackgroundDrawable((Drawable) fastBuyText.getTag(R.id.tour_fast_buy));
                }
                break;
        }
        //设置商品图片
        if (productVo.getImageUrlList() != null && productVo.getImageUrlList().size() > 0) {
            String imageUrl = productVo.getImageUrlList().get(0) == null ? "" : productVo.getImageUrlList().get(0).trim();
            imageLoader.displayImage(imageUrl, mTourConverImage, options, new SimpleImageLoadingListener());
        }
        return view;
    }

    private void initImageOptions() {
        // Settings for product images: the default thumbnail for empty, failing or loading images,
        // a one-second delay before loading, memory and disk caching, and RGB_565 bitmaps.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_product_thumbnail) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_product_thumbnail) // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.drawable.default_product_thumbnail) // 设置图片在下载期间显示的图片
                .resetViewBeforeLoading(true) // 设置图片在下载前是否重置,复位
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 是否緩存都内存中
                .cacheOnDisk(true) // 是否緩存到sd卡上
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数(旋转,翻转)
                .displayer(new SimpleBitmapDisplayer())// 设置图片显示方式
                .handler(new Handler()) // 把handler传进来
                .build();
        // The same settings as above but with white as the placeholder, used for the Thursday
        // group label.
        thursdayDiscountOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.white) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.white) // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.color.white) // 设置图片在下载期间显示的图片
                .resetViewBeforeLoading(true) // 设置图片在下载前是否重置,复位
                .delayBeforeLoading(1000) // 下载前的延迟时间
                .cacheInMemory(true) // 是否緩存都内存中
                .cacheOnDisk(true) // 是否緩存到sd卡上
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数(旋转,翻转)
                .displayer(new SimpleBitmapDisplayer())// 设置图片显示方式
                .handler(new Handler()) // 把handler传进来
                .build();
    }

    public List<ProductVo> getTourLsit() {
        return tourLsit;
    }

    /**
     * Only swaps the reference; callers call notifyDataSetChanged to redraw.
     */
    public void setTourLsit(List<ProductVo> tourLsit) {
        this.tourLsit = tourLsit;
    }

    public void clearList(){
        // Skips a null or empty list and does not notify the list view.
        if(tourLsit != null && tourLsit.size() > 0)
        tourLsit.clear();
    }

    public boolean isNormalList() {
        return isNormalList;
    }

    public void setNormalList(boolean normalList) {
        // Read on every getView call, so a change applies to rows bound afterwards.
        isNormalList = normalList;
    }
}
