/*
 * Shows visa countries as a name and a flag image per VisaVo, loaded asynchronously through the
 * shared Universal Image Loader instance. Unlike the other adapters here, it reuses the row the
 * list view passes back, and rebinds both the name and the image on every call.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.VisaVo;
import com.cynerix.android.util.ListUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 类名称：ManagerVisaAdapter
 * 类描述：签证adapter
 * 备    注：
 */
public class ManagerVisaAdapter extends BaseAdapter{
    
	public static String COUNTRY_ID = "countryId";
	
    /**
     * Must be non-null; getCount and getItem read it without a check.
     */
    private List<VisaVo> countryList;
    
    private Context context;
	
    private ImageLoader imageLoader;
    
    private DisplayImageOptions options;

    public ManagerVisaAdapter(Context context, List<VisaVo> countryList){
        this.context = context;
        this.countryList = countryList;
        imageLoader = ImageLoader.getInstance();
        initImageOptions();
        initImageOptions();
    }

    public int getCount() {
        return countryList.size();
    }

    public Object getItem(int position) {
        return countryList.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// A recycled row keeps its old text and image until overwritten, so both are set below on
    	// every call.
    	if (convertView == null) {
    		convertView = View.inflate(context, R.layout.manager_visa_item, null);
		}

        if (ListUtil.isNotEmpty(countryList)) {
        	VisaVo visa = countryList.get(position);
        	
        	TextView visaName = (TextView) convertView.findViewById(R.id.item_text);
        	ImageView visaImage = (ImageView) convertView.findViewById(R.id.item_image);
        	
        	visaName.setText(visa.getCountryName());

        	String imgUrl = visa.getCountryUrl();
    		

    		// resetViewBeforeLoading(true) in the options clears a recycled row's old flag before
    		// the new one loads, so the wrong country never shows.
    		imageLoader.displayImage(imgUrl, visaImage, options);
        	
        }

        return convertView;
    }

    
    private void initImageOptions() {
		// Built in the constructor; empty, failed and pending loads show the default thumbnail,
		// with a 1000 ms delay and memory and disk caching.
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

	public List<VisaVo> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<VisaVo> countryList) {
		// Replaces the list reference; the grid or list refreshes only after notifyDataSetChanged.
		this.countryList = countryList;
	}
}
