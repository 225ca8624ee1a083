/*
 * Shows one brand per row: an image loaded by Glide, with a default image while loading and on
 * failure, and the brand name. Only a tap on the image, not the whole row, reports that row's
 * brand to the optional SetOnItemClick callback. getCount treats a null list as zero rows, while
 * getItem and getView read the list directly.
 */
package com.cynerix.android.model.adapter.obleria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.obleria.BrandItemVo;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 品牌馆适配器
 */
public class BrandItemAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * The caller's list, kept as given; no method replaces it after construction.
     */
    private List<BrandItemVo> mResault;

    public BrandItemAdapter(Context context, List<BrandItemVo> resault){
        this.mContext = context;
        this.mResault = resault;
    }

    @Override
    public int getCount() {
        if(mResault == null){
            return 0;
        }
        return mResault.size();
    }

    @Override
    public Object getItem(int i) {
        return mResault.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if(view == null){
            holder = new Holder();
            // Inflated with a null parent, so the layout_ attributes on the item's root view are
            // ignored.
            view = LayoutInflater.from(mContext).inflate(ResourceIds2.mhpays_poster_obleria_angewika_item,null);
            holder.roundImageView = (FilletImageView) view.findViewById(ResourceIdsMain.iv_obleria_deal_angewika_item);
            holder.textView = (TextView)view.findViewById(ResourceIdsMain.tv_obleria_deal_angewika_item_name);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        BrandItemVo breandItemVo = mResault.get(i);
        // The request is tied to mContext and targets the reused image view, so it replaces any
        // earlier load into that view.
        Glide.
                with(mContext).
                load(breandItemVo.getPicUrl()).
                placeholder(ResourceIds.default_image).//占位符图
                error(ResourceIds.default_image).//错误的占位符图,
                into(holder.roundImageView);
        holder.textView.setText(breandItemVo.getBrandName());
        // A fresh listener is set on each bind so a reused view reports the brand now at its
        // position, not the one it first showed.
        holder.roundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setOnItemClick != null){
                    setOnItemClick.clickItem(breandItemVo);
                }
            }
        });
        return view;
    }

    class Holder{
        FilletImageView roundImageView;
        TextView textView;


    }


    /**
     * Optional; while null, image taps are ignored.
     */
    private SetOnItemClick setOnItemClick;

    public SetOnItemClick getSetOnItemClick() {
        return setOnItemClick;
    }

    public void setSetOnItemClick(SetOnItemClick setOnItemClick) {
        this.setOnItemClick = setOnItemClick;
    }

    public interface SetOnItemClick{
        public void clickItem(BrandItemVo breandItemVo);
    }
}
