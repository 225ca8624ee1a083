/*
 * Shows the products of a journey, one inflated row per ProductVo, with its first image, a type
 * badge, title, subtitle and current and struck-through original prices. Images load
 * asynchronously through the shared Universal Image Loader instance using display options built
 * once in the constructor. The list must be non-null because getCount and getItem read it
 * directly.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.util.ListUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 类名称：ManagerRecommendItemListAdapter
 * 类描述：推荐产品列表adapter
 * 备    注：
 */
public class ManagerRecommendItemListAdapter extends BaseAdapter{
    
    private List<ProductVo> productList;
    
    private Context context;
	
    private ImageLoader imageLoader;
    
    private DisplayImageOptions options;

    public ManagerRecommendItemListAdapter(Context context, List<ProductVo> productList){
        this.context = context;
        this.productList = productList;
        imageLoader = ImageLoader.getInstance();
        initImageOptions();
    }

    public int getCount() {
        return productList.size();
    }

    public Object getItem(int position) {
        return productList.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call; the badge background is left untouched when no
		// rule below matches.
		View view = View.inflate(context, R.layout.manager_journey_detail_product_item, null);
        if (ListUtil.isNotEmpty(productList)) {
            final ImageView image = (ImageView) view.findViewById(R.id.column_child_image);
            final ImageView productTypeImage = (ImageView) view.findViewById(R.id.product_type);
        	final TextView title = (TextView) view.findViewById(R.id.column_child_title);
        	final TextView subTitle = (TextView) view.findViewById(R.id.column_child_sub_title);
        	final TextView cynerixPrice = (TextView) view.findViewById(R.id.column_child_mobile_pay_text);
        	final TextView currentPrice = (TextView) view.findViewById(R.id.column_child_current_price);
            currentPrice.getPaint().setAntiAlias(true);
        	final TextView originalPrice = (TextView) view.findViewById(R.id.column_child_original_price);
        	// setFlags replaces the paint's whole flag set with strike-through and anti-alias,
        	// which draws the original price crossed out.
        	originalPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        	originalPrice.getPaint().setAntiAlias(true);
        	
            final ProductVo product = productList.get(position);
            
            // Only the first URL of the image list is shown; with no URLs imgUrl stays null and
            // the loader shows the empty-URI thumbnail.
            String imgUrl = null;
    		if (ListUtil.isNotEmpty(product.getImageUrlList())) {
    			imgUrl = product.getImageUrlList().get(0);
    		}
    		imageLoader.displayImage(imgUrl, image, options);
    		
			// Product type 3 gets the group badge and type 4 the free-tour badge; other types keep
			// the layout's default.
			if (product.getProductType() == 3) {
				productTypeImage.setBackgroundResource(R.drawable.ic_group);
			}else if (product.getProductType() == 4) {
				productTypeImage.setBackgroundResource(R.drawable.ic_free_tour);
			}
			// Checked after the type, so a discount type of 1 overrides it: a type 3 product with
			// discount type 1 shows the discount badge.
			if (product.getDiscountType() == 1) {
				productTypeImage.setBackgroundResource(R.drawable.ic_discount_tour);
			}
			title.setText(product.getProductTitle());
			subTitle.setText(product.getProductSubTitle());
			cynerixPrice.setText(context.getResources().getString(R.string.product_single_price_private));
			// The price is appended to the currency label string by string concatenation, so it
			// appears exactly as the price value's own text form.
			currentPrice.setText(context.getResources().getString(R.string.common_money_label_cn)+product.getCurrentPrice());
			originalPrice.setText(context.getResources().getString(R.string.common_money_label_cn)+product.getOriginalPrice());

        }

        return view;
    }

    
    /**
     * Same option set as the other product adapters: default thumbnail for empty, failed and
     * pending loads, 1000 ms delay, memory and disk caching, RGB_565 decoding; new Handler() needs
     * a Looper on the constructing thread.
     */
    private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_product_thumbnail) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_product_thumbnail) // 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnLoading(R.drawable.default_product_thumbnail) // 设置图片在下载期间显示的图片
				.resetViewBeforeLoading(true) // 设置图片在加载前是否重置、复位
				.delayBeforeLoading(1000)// 下载前的延迟时间 
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型 
				.considerExifParams(true) 
				.displayer(new SimpleBitmapDisplayer()) // 设置显示方式
				.handler(new Handler()) // 设置处理图片的handler
				.build();
	}
}
