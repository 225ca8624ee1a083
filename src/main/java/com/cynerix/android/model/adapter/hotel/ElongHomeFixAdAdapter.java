/*
 * Binds fixed advertisement cards into a RecyclerView, each with an image and three text lines,
 * and opens a target when the image is tapped. A tap prefers the ad's Android link, handed to
 * AppUtils.openActivityFromJson, and falls back to opening the ad's web URL when that link is null
 * or empty. The nested item decoration gives every card a bottom gap, and a right gap to cards
 * whose position modulo 3 is 0 or 2.
 */
package com.cynerix.android.model.adapter.hotel;

import app.calendar.DpConverter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.links.AppUtils;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.hotel.ElongFixAdVo;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

/**
 * 首页艺龙固定广告
 */
public class ElongHomeFixAdAdapter extends RecyclerView.Adapter<ElongHomeFixAdAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and every bind read it directly, so it must be non-null.
     */
    private List<ElongFixAdVo> adVoList;

    public ElongHomeFixAdAdapter(Context context, List<ElongFixAdVo> adVoList) {
        this.context = context;
        this.adVoList = adVoList;
    }


    @Override
    public int getItemCount() {
        return adVoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Created on each bind and captured by the click listener below, which uses it only for
        // the Android link path.
        AppUtils commonTool = new AppUtils();
        GlideImageLoader2.loadWithFallback(
                context,
                adVoList.get(position).getPicUrl(),
                holder.getAdImg(),
                ResourceIds.fixAdDefaultImage, 5
        );
        // Note the crossing: the hot remark view shows remark2, while the plain remark view shows
        // remark1.
        holder.getActiveName().setText(adVoList.get(position).getAdName());
        holder.getRemarkNameHot().setText(adVoList.get(position).getRemark2());
        holder.getRemarkName().setText(adVoList.get(position).getRemark1());

        // Only the image gets a click listener in this adapter; the text lines have none.
        holder.getAdImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string counts as absent, so an ad whose androidUrl is "" opens its wap
                // URL instead.
                if(adVoList.get(position).getAndroidUrl() != null && !adVoList.get(position).getAndroidUrl().equals("")){
                    commonTool.openActivityFromJson(context, adVoList.get(position).getAndroidUrl());
                 }else{
                    AppUtils.openWebUrl(context,adVoList.get(position).getWapUrl());
                    }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIdsMain.layoutElongFixAd, viewGroup, false);
        return new ViewHolder(inflate);
    }


    /**
     * Looks up the four child views once per inflated card and exposes them through getters, so
     * binds do no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView adImg;
        private final TextView activeName;
        private final TextView remarkNameHot;
        private final TextView remarkName;

        public ViewHolder(View view) {
            super(view);
            adImg = (ImageView) view.findViewById(ResourceIds2.idAdImg);
            activeName = (TextView) view.findViewById(ResourceIds2.idActiveName);
            remarkNameHot = (TextView) view.findViewById(ResourceIds2.idRemarkNameHot);
            remarkName = (TextView) view.findViewById(ResourceIds2.idRemarkName);
        }

        public ImageView getAdImg() {
            return adImg;
        }

        public TextView getActiveName() {
            return activeName;
        }

        public TextView getRemarkNameHot() {
            return remarkNameHot;
        }

        public TextView getRemarkName() {
            return remarkName;
        }
    }



    /**
     * Stores the four distances in dp, plus a context for converting them to pixels at layout
     * time.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private float top;
        private float bottom;
        private float left;
        private float right;
        private Context mContext;
        public SpacesItemDecoration(Context mContext,float top,float bottom,float left,float right){
            this.mContext=mContext;
            this.top=top;
            this.bottom=bottom;
            this.left=left;
            this.right=right;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call zeroes outRect, so any offset not set below stays zero.
            super.getItemOffsets(outRect, view, parent, state);
            // Positions 0, 2, 3 and 5 get the right gap, and 1 and 4 get none. A view with no
            // adapter position reports -1, and -1 % 3 is -1 in Java, so such a view gets only the
            // bottom gap.
            if (parent.getChildAdapterPosition(view)%3==0){
                outRect.right = DpConverter.dpToPx(mContext,right);
            }else if (parent.getChildAdapterPosition(view)%3==2){
                outRect.right = DpConverter.dpToPx(mContext,right);
            }
            // Every card gets the bottom gap, whatever its position.
            outRect.bottom=DpConverter.dpToPx(mContext,bottom);
        }

    }



}
