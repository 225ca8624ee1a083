/*
 * Builds rows for a list of selected local products. Each row shows a rounded picture, the product
 * name, a type label and a price from one HomeSelectedLocalListItemVo. The product's corner mark
 * id drives the type label twice: AppUtils turns it into the label text, and into a background
 * drawable id where zero means no background. Pictures are resized through AppUtils and loaded by
 * the hosting BaseActivity, so the context must be a BaseActivity. A null product list yields zero
 * rows.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeSelectedLocalListItemVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import image.ImageLoadHelper;
import app.links.AppUtils;

/**
 * 精选当地
 */
public class HomeSelectedLocalAdapter extends BaseAdapter {

	/*
	 * 上下文
	 */
	private Context mContext;

	/*
	 * 数据
	 */
	private List<HomeSelectedLocalListItemVo> mProducts;

	/*
	 * 常规
	 */
	private ImageLoadHelper imageLoadHelper;

	/**
	 * 构造函数
	 * @param context 上下文环境
	 * @param products 数据
	 */
	public HomeSelectedLocalAdapter(Context context,List<HomeSelectedLocalListItemVo> products) {
		this.mContext=context;
		this.mProducts=products;

		//常规
		imageLoadHelper=new ImageLoadHelper();
	}

	@Override
	public int getCount() {
		return mProducts==null?0:mProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return mProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView= View.inflate(mContext, ResourceIdsMain.item_selected_local, null);
			holder.ivPic=(ImageView) convertView.findViewById(ResourceIds2.iv_selected_local_pic);
			holder.tvTitle=(TextView) convertView.findViewById(ResourceIds2.tv_selected_local_title);
			holder.tvPrice=(TextView) convertView.findViewById(ResourceIds2.tv_selected_local_price);
			holder.tv_product_type = (TextView) convertView.findViewById(ResourceIds2.tv_product_type);


			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The item is read directly from mProducts by position instead of through getItem.
		HomeSelectedLocalListItemVo product=mProducts.get(position);
		//图片

		String imgPath=product.getPicUrl();
		AppUtils aUtils = new AppUtils();
		// Both dimensions, 103 and 85 dp, are converted to pixels with AppUtils.dp2px for this
		// context before the resized URL is built.
		imgPath= aUtils.buildResizedImageUrl(imgPath,AppUtils.dp2px(mContext, 103),AppUtils.dp2px(mContext, 85));
		BaseActivity baseActivity=(BaseActivity) mContext;
	    baseActivity.loadRoundImage(imgPath, holder.ivPic,ResourceIds.selected_local_default,mContext.getResources().getDimensionPixelOffset(
              DrawableIds.image_radius));

		//标题
		holder.tvTitle.setText(product.getProductName());
		
		holder.tv_product_type.setText(AppUtils.getTourTypeName(product.getProductCornerMarkId()));
		//设置TV的背景类型
		int bgRes = AppUtils.getMemberLevelIcon(product.getProductCornerMarkId());
		// The background is cleared when the id is zero because rows are recycled. Otherwise a row
		// reused from a marked product would keep that product's badge.
		if(bgRes!=0){
		    Drawable drawable = mContext.getResources().getDrawable(bgRes);  
		    holder.tv_product_type.setBackground(drawable);  
		}else{
		    holder.tv_product_type.setBackground(null);
		}
		//价格
		holder.tvPrice.setText("¥"+product.getProductPrice());
		return convertView;
	}

	class ViewHolder {
		ImageView ivPic;
		TextView tvTitle;
		TextView tvPrice;
		TextView tv_product_type;
	}
}
