/*
 * Binds a list of MyaoyouBannerItemVo entries to rows that each show an ad name, a picture and a
 * tappable area. getView inflates item_myaoyou_preferential only when no recycled row is offered,
 * caches its three child views in a ViewHolder kept as the row's tag, and then refills them for
 * the current position. The context must be a BaseActivity, because getView casts it to reach
 * dpToPxInt and loadImage.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.model.myaoyou.MyaoyouBannerItemVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.links.AppUtils;

public class MyaoyouPreferentialListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, not copied. A null list gives a count of zero, so getView is
     * never reached for it.
     */
    private List<MyaoyouBannerItemVo> list;

    public MyaoyouPreferentialListAdapter(Context context, List<MyaoyouBannerItemVo> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an ID names a slot rather than a particular item once the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds.item_myaoyou_preferential, null);
            holder = new ViewHolder();
            holder.tv_myaoyou_preferentail_title = (TextView) convertView.findViewById(ViewIds.tv_myaoyou_preferentail_title);
            holder.iv_myaoyou_preferentail_pic = (ImageView) convertView.findViewById(ViewIds.iv_myaoyou_preferentail_pic);
            holder.ll_click_item = (LinearLayout) convertView.findViewById(ViewIds.ll_click_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyaoyouBannerItemVo myaoyouBannerItemVo = list.get(position);
        holder.tv_myaoyou_preferentail_title.setText(myaoyouBannerItemVo.getAdName());
        // Throws ClassCastException if the adapter was built with a context that is not a
        // BaseActivity.
        final BaseActivity mContext = (BaseActivity) context;
        AppUtils util1 = new AppUtils();
        // The 300 by 157 dp target is converted to pixels for this screen before it is passed
        // along with the item's picture URL.
        String picUrl = util1.buildResizedImageUrl(myaoyouBannerItemVo.getPicUrl(),mContext.dpToPxInt(300),mContext.dpToPxInt(157));
        //请求图片
        mContext.loadImage(picUrl,holder.iv_myaoyou_preferentail_pic,ResourceIds.image_placeholder);

        // A new listener is set on every bind. The final local captures this position's item, so a
        // recycled row opens its current item and not the one it showed before.
        holder.ll_click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转
                AppUtils mAppUtil = new AppUtils();
                mAppUtil.openActivityFromJson(context, myaoyouBannerItemVo.getAndroidUrl());
            }
        });

        return convertView;
    }


    class ViewHolder {
        public TextView tv_myaoyou_preferentail_title;
        public LinearLayout ll_click_item;
        public ImageView iv_myaoyou_preferentail_pic;
    }
}
