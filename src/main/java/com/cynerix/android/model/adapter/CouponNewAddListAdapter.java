/*
 * Lists the products a coupon applies to, one row per CouponNewBean.ProductView, showing the
 * image, type tag, name and sale price. The caller supplies the image options, and rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.CouponNewBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠券的可用产品列表
 *
 */
public class CouponNewAddListAdapter extends BaseAdapter {
    private List<CouponNewBean.ProductView> list;
    private Context context;
    private ImageLoader imageLoader ;
    private DisplayImageOptions options;
    /**
     * The list is kept as given, not copied. getCount reads its size, so it must be non-null.
     */
    public CouponNewAddListAdapter(Context context, List<CouponNewBean.ProductView> list, DisplayImageOptions options){
        this.context = context;
        this.list = list;
        imageLoader = ImageLoader.getInstance();
        this.options = options;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CouponNewBean.ProductView getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The first use inflates coupon_addlist_item and caches its five child views. Recycled
        // rows reuse the holder from the tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.coupon_addlist_item,null);
            vh = new ViewHolder();
            vh.iv = convertView.findViewById(R.id.coupon_addlist_adapteric);
            vh.typeText = convertView.findViewById(R.id.coupon_addlist_type);
            vh.typeTextBg =  convertView.findViewById(R.id.coupon_addlist_type_bg);
            vh.titleText = convertView.findViewById(R.id.coupon_addlist_adaptertitle);
            vh.moneyText = convertView.findViewById(R.id.coupon_addlist_money);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        CouponNewBean.ProductView item = getItem(position);
        // A null entry skips binding, so the row keeps whatever its views already held.
        if(item !=null){
            // The tag is set just before the check, so the comparison always passes; a null URL
            // also passes and is handed to the loader as is.
            vh.iv.setTag(item.getProductImageMurl());
            if(vh.iv.getTag() == null || vh.iv.getTag().toString().equals(item.getProductImageMurl())) {
                imageLoader.displayImage(item.getProductImageMurl(), vh.iv, options);
            }
            // Only types 1 and 4 set the tag. Any other type clears the label and colour.
            switch (item.getProductType()){
                case 1:
                    vh.typeText.setText("跟团游");
                    vh.typeTextBg.setBackgroundColor(Color.parseColor("#63b929"));
                    break;
                case 4:
                    vh.typeText.setText("自由行");
                    vh.typeTextBg.setBackgroundColor(Color.parseColor("#ff6600"));
                    break;
                default:
                    vh.typeText.setText("");
                    vh.typeTextBg.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
            vh.titleText.setText(item.getProductName());
            // The sale price is cast to int and shown without a currency sign, so 1999.9 shows as
            // "1999".
            vh.moneyText.setText(""+(int)item.getSalePrice());
        }
        return convertView;
    }
    /**
     * Declared static so holders keep no reference to the adapter.
     */
    static class ViewHolder{
        ImageView iv;
        RelativeLayout typeTextBg;
        TextView typeText;
        TextView titleText;
        TextView moneyText;
    }
}
