/*
 * Adapts a list of channel navigation entries for an AdapterView. A bundled icon is chosen by an
 * exact match on the entry's title; when no title matches, the entry's image url is loaded
 * instead. The first four positions use the large item layout and the rest use the small one, both
 * inflated from the same view. Recycled views keep their looked-up children in a ViewHolder stored
 * as the view's tag.
 */
package com.cynerix.android.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.android.util.GlideUtils;

import java.util.List;

public class HomeChannelAdvNovAdapter extends BaseAdapter {
    private List<AdvChannelNavsVo> listAdvChannelNavsVo;
    private Context mContext;

    public HomeChannelAdvNovAdapter(Context mContext, List<AdvChannelNavsVo> listAdvChannelNavsVo) {
        this.listAdvChannelNavsVo = listAdvChannelNavsVo;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return listAdvChannelNavsVo.size();
    }

    @Override
    public Object getItem(int i) {
        return listAdvChannelNavsVo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle: the layout is inflated and its children
        // are looked up once. Otherwise the holder comes back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root's layout params from the layout file are not
            // applied here.
            view = View.inflate(mContext, R.layout.adapter_home_middle, null);
            viewHolder.ll_item = view.findViewById(R.id.ll_item);
            viewHolder.tv_text = view.findViewById(R.id.tv_text);
            viewHolder.iv_icon = view.findViewById(R.id.iv_icon);
            viewHolder.ll_item_small = view.findViewById(R.id.ll_item_small);
            viewHolder.tv_text_small = view.findViewById(R.id.tv_text_small);
            viewHolder.iv_icon_small = view.findViewById(R.id.iv_icon_small);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AdvChannelNavsVo advChannelNavsVo = listAdvChannelNavsVo.get(i);
        Drawable drawable = null;
        // The title must not be null, because switching on a null String throws
        // NullPointerException. A title that matches no case leaves the drawable null.
        switch (advChannelNavsVo.getAdvertTitle()) {
            case "出境游":
                drawable = mContext.getResources().getDrawable(R.mipmap.chujingyou);
                break;
            case "国内游":
                drawable = mContext.getResources().getDrawable(R.mipmap.guoneiyou);
                break;
            case "定制游":
                drawable = mContext.getResources().getDrawable(R.mipmap.dingzhiyou);
                break;
            case "海岛游":
                drawable = mContext.getResources().getDrawable(R.mipmap.haidaoyou);
                break;
            case "自由行":
                drawable = mContext.getResources().getDrawable(R.mipmap.ziyouxing);
                break;
            case "跟团游":
                drawable = mContext.getResources().getDrawable(R.mipmap.gentuanyou);
                break;
            case "主题旅游":
                drawable = mContext.getResources().getDrawable(R.mipmap.zhutiyou);
                break;
            case "匠心严选":
                drawable = mContext.getResources().getDrawable(R.mipmap.yanxuan);
                break;
            case "DeepSeek":
                drawable = mContext.getResources().getDrawable(R.mipmap.deepseek);
                break;
            case "极地邮轮":
                drawable = mContext.getResources().getDrawable(R.mipmap.youlun);
                break;
            case "海外移民":
                drawable = mContext.getResources().getDrawable(R.mipmap.yimin);
                break;
            case "高端旅游":
                drawable = mContext.getResources().getDrawable(R.mipmap.gaoduan);
                break;
            case "签证":
                drawable = mContext.getResources().getDrawable(R.mipmap.qianzheng);
                break;
        }
        // Positions 0 to 3 show the large item and 4 and up the small one; for example, position 5
        // uses the small item. Both parts are set every time because one recycled view can serve
        // either kind of position.
        if (i < 4) {
            viewHolder.ll_item.setVisibility(View.VISIBLE);
            viewHolder.ll_item_small.setVisibility(View.GONE);
            viewHolder.tv_text.setText(advChannelNavsVo.getAdvertTitle());
            if (drawable != null) {
                viewHolder.iv_icon.setImageDrawable(drawable);
            } else {
                // Remote image used only when the title has no bundled icon.
                GlideUtils.LoadImage(mContext, advChannelNavsVo.getAdvertImage(), viewHolder.iv_icon);
            }
        } else {
            viewHolder.ll_item.setVisibility(View.GONE);
            viewHolder.ll_item_small.setVisibility(View.VISIBLE);
            viewHolder.tv_text_small.setText(advChannelNavsVo.getAdvertTitle());
            if (drawable != null) {
                viewHolder.iv_icon_small.setImageDrawable(drawable);
            } else {
                GlideUtils.LoadImage(mContext, advChannelNavsVo.getAdvertImage(), viewHolder.iv_icon_small);
            }
        }
        return view;
    }
}
