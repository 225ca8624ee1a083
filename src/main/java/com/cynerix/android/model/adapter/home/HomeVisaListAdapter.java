/*
 * Builds rows for a visa list. Each row shows the visa name, a price line ending in 起, a rounded
 * background picture and a small rounded flag picture, all from one HomeVisaItemVo. Row views are
 * inflated through a LayoutInflater made once in the constructor. Their child views are held in an
 * ItemViewTag, which is set as the row's tag for reuse. Both image URLs are rewritten by AppUtils
 * for a target size and loaded by the hosting BaseActivity, so the context must be a BaseActivity.
 * getCount reads the list's size directly, so the list given to the constructor must not be null.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeVisaItemVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import image.ImageLoadHelper;
import app.links.AppUtils;

public class HomeVisaListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<HomeVisaItemVo> homeVisaItemVoList;
    private Context context;

    
    private ImageLoadHelper imageLoadHelper;
    public HomeVisaListAdapter(Context context, List<HomeVisaItemVo> visaItemList) {
        this.context = context;
        this.homeVisaItemVoList = visaItemList;
        mInflater = LayoutInflater.from(context);
        //常规
     	imageLoadHelper=new ImageLoadHelper();
    }

    public int getCount() {
        return homeVisaItemVoList.size();
    }

    public Object getItem(int position){
        return homeVisaItemVoList.get(position);
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewTag viewTag;
        //初始化布局及控件
        if (convertView == null) {
            // With a null parent, the root's layout_ attributes in item_home_visa have no parent
            // to apply to, so the list falls back to default row sizing.
            convertView = mInflater.inflate(ResourceIdsMain.item_home_visa, null);
            viewTag = new ItemViewTag(
                    (TextView) convertView.findViewById(ResourceIds2.visa_name),
                    (ImageView) convertView.findViewById(ResourceIds2.visa_bg_pic),
                    (ImageView) convertView.findViewById(ResourceIds2.visa_country_pic),
                    (TextView) convertView.findViewById(ResourceIds2.visa_price));
            convertView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        //为控件赋值
        viewTag.visa_name.setText(homeVisaItemVoList.get(position).getVisaName());//签证名称
        viewTag.visa_price.setText("¥" + homeVisaItemVoList.get(position).getVisaMoney() + " 起");//签证价格
        //签证背景图片
        BaseActivity baseActivity=(BaseActivity) context;
        String bgUrlOld=homeVisaItemVoList.get(position).getBigPic();
        // Unlike the other home adapters, the sizes 162 by 122 here and 30 by 20 below go straight
        // to buildResizedImageUrl with no dp-to-pixel step.
        String imgPath=new AppUtils().buildResizedImageUrl(bgUrlOld,162,122);
        baseActivity.loadRoundImage(imgPath, viewTag.visa_bg_pic,ResourceIds.visa_bg_default,context.getResources().getDimensionPixelOffset(
    			DrawableIds.image_radius));
    
        //签证对应国家国旗图片
        String smallPicOld=homeVisaItemVoList.get(position).getSmallpic();
        String smallPic=new AppUtils().buildResizedImageUrl(smallPicOld,30,20);
        // Zero is passed as the default image, so no placeholder resource is given for the flag.
        // Its corners use visa_flag_radius instead of image_radius.
        baseActivity.loadRoundImage(smallPic, viewTag.visa_country_pic,0,context.getResources().getDimensionPixelOffset(
    			DrawableIds.visa_flag_radius));
        
        return convertView;
    }


    class ItemViewTag {
        TextView visa_name;//签证名称
        ImageView visa_bg_pic;//签证背景图片
        ImageView visa_country_pic;//签证对应国家国旗
        TextView visa_price;//签证价格

        public ItemViewTag(TextView visa_name,ImageView visa_bg_pic,ImageView visa_country_pic,TextView visa_price)
        {
            this.visa_bg_pic = visa_bg_pic;
            this.visa_country_pic = visa_country_pic;
            this.visa_name = visa_name;
            this.visa_price = visa_price;
        }
    }
}
