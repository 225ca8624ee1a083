/*
 * Backs a BaseAdapter list of recommended products, each row showing an image, a title, a
 * whole-number price and a product type tag. getView inflates a row only when no convertView is
 * passed in. It keeps the row's child views in a Tag stored on the row, so findViewById runs once
 * per row. Every call rewrites all four views, including clearing the tag background, so a reused
 * row carries nothing over from its previous product.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailRecommendListVo;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

import app.links.AppUtils;

public class MyProductDetailRecommendProductAdapter extends BaseAdapter {
    private List<GroupProductDetailRecommendListVo.DataBean>  recommendList;
    private Context context;

    public MyProductDetailRecommendProductAdapter(Context context, List<GroupProductDetailRecommendListVo.DataBean>  recommendList){
        this.context=context;
        this.recommendList=recommendList;
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    @Override
    public GroupProductDetailRecommendListVo.DataBean getItem(int position) {
        return recommendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tag tag = null;
        // Only a fresh row is inflated and tagged; a reused convertView already holds its Tag from
        // that first pass.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceIdsMain.resourceIdRecommendItem, null);
            tag = new Tag();
            ImageView ivPic=(ImageView) convertView.findViewById(ResourceIds2.resourceIdIvPic);
            TextView tvTitle=(TextView) convertView.findViewById(ResourceIds2.resourceIdTvProductTitle);
            TextView tvPrice=(TextView) convertView.findViewById(ResourceIds2.resourceIdTvPrice);
            TextView tvProductTypeIcon=(TextView) convertView.findViewById(ResourceIds2.resourceIdTvProductTypeIcon);
            tag.iv_pic = ivPic;
            tag.tv_product_title = tvTitle;
            tag.tv_price = tvPrice;
            tag.setTvProductTypeIcon(tvProductTypeIcon);
            convertView.setTag(tag);
        } else {
            tag = (Tag) convertView.getTag();
        }
        tag.getTvProductTypeIcon().setText(AppUtils.getTourTypeName(recommendList.get(position).getProductType()));
        int memberLevel=AppUtils.getMemberLevelIcon(recommendList.get(position).getProductType());
        // A zero result means no drawable was returned, so the background is cleared.
        if (memberLevel!=0){
            tag.getTvProductTypeIcon().setBackground(this.context.getResources().getDrawable(memberLevel));
        } else {
            tag.getTvProductTypeIcon().setBackground(null);
        }
        tag.tv_product_title.setText(recommendList.get(position).getProductName());
        // Converting through Double.intValue truncates toward zero rather than rounding, so a sale
        // price of 1299.8 shows as 1299.
        tag.tv_price.setText(""+new Double(recommendList.get(position).getSalePrice()).intValue());

        // A fixed query suffix is appended to each product image URL before loading. The image is
        // drawn with a corner radius of 5.
        GlideImageLoader2.loadRounded(context,recommendList.get(position).getProductImageUrl()+"?imageView2/1/q/90/w/335/h/251",tag.iv_pic,5);
        return convertView;
    }

    /**
     * Holds one row's child views. The type icon goes through a getter and setter, while the other
     * three are public fields.
     */
    class Tag {
        public ImageView iv_pic;

        public TextView tv_product_title;

        public TextView tv_price;

        private TextView tv_product_type_icon;

        public TextView getTvProductTypeIcon() {
            return tv_product_type_icon;
        }

        public void setTvProductTypeIcon(TextView tv_product_type_icon) {
            this.tv_product_type_icon = tv_product_type_icon;
        }

    }
}
