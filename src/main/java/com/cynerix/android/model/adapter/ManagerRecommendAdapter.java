/*
 * Shows editor-recommended products, each row a summary text and a picture loaded asynchronously
 * through the shared Universal Image Loader instance. Each inflated row is wrapped in a new
 * LinearLayout before being returned. Tapping the row's inner RelativeLayout opens the
 * recommendation content screen with the picture URL and content as extras. initImageOptions
 * builds one set of display options in the constructor, reused for every row.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductMoblieInfoVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.manager.ManagerRecommendContentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 
 * 类名称：ManagerRecommendAdapter
 * 类描述：小编推荐adapter
 * 备    注：
 */
public class ManagerRecommendAdapter extends BaseAdapter{

    private List<ProductMoblieInfoVo> productList;
    
    private Context context;
    
    /**
     * Process-wide singleton from ImageLoader.getInstance(); the library expects it to have been
     * configured with init before displayImage is called.
     */
    private ImageLoader imageLoader;
	
    private DisplayImageOptions options;
    
    public ManagerRecommendAdapter(Context context, List<ProductMoblieInfoVo> productList){
        this.context = context;
        this.productList = productList;
        imageLoader = ImageLoader.getInstance();
        // Options are built once here and shared by every getView call.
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
    	// Wrapper returned for every position; when the list is empty it comes back with no
    	// children, an empty row.
    	final LinearLayout itemLayout = new LinearLayout(context);
		final View rootLayout = View.inflate(context, R.layout.manager_recommend_mutli_item, null);

        if (ListUtil.isNotEmpty(productList)) {
        	TextView recommendIntro = (TextView)rootLayout.findViewById(R.id.recommend_multi_summary_name);
        	ImageView recommendImage = (ImageView) rootLayout.findViewById(R.id.manager_recommend_list_item_image);
        	final ProductMoblieInfoVo productMoblieInfoViewVo = productList.get(position);
      		recommendIntro.setText(productMoblieInfoViewVo.getProSummary());
      		
        	String imgUrl = productMoblieInfoViewVo.getProductPicUrl();
        	// Loading is asynchronous: the placeholder shows first, and the bitmap replaces it
        	// when the download or cache lookup finishes.
        	imageLoader.displayImage(imgUrl,recommendImage, options);
        	
    		final RelativeLayout layout = (RelativeLayout)rootLayout.findViewById(R.id.relativeLayout1);
    		// Only the RelativeLayout area reacts to taps; the rest of the wrapper has no
    		// listener.
    		layout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent = new Intent(context, ManagerRecommendContentActivity.class);
					// Both values are read from the captured item when the tap happens, not when
					// the row is built.
					intent.putExtra("product_pic_url", productMoblieInfoViewVo.getProductPicUrl());
					intent.putExtra("content", productMoblieInfoViewVo.getContent());
					context.startActivity(intent);
				}
			});
			itemLayout.addView(rootLayout);
            
        }

        return itemLayout;
    }

    /**
     * 方法名称：getProductList
     * 功能描述：获取商品数据
     * 参数说明：@return
     * 返回类型：List<ProductMoblieInfoVo>
     */
    public List<ProductMoblieInfoVo> getProductList() {
        return productList;
    }

    /**
     * 方法名称：setProductList
     * 功能描述：设置商品数据
     * 参数说明：@param produList
     * 返回类型：void
     */
    public void setProductList(List<ProductMoblieInfoVo> produList) {
        // Replaces the list reference; call notifyDataSetChanged so the view picks it up.
        this.productList = produList;
    }
    
    private void initImageOptions() {
		// The default thumbnail stands in for an empty URI, a failure and the wait; loading starts
		// after a 1000 ms delay and results are cached in memory and on disk. RGB_565 uses 2 bytes
		// per pixel instead of 4, and new Handler() binds to the constructing thread's Looper.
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
