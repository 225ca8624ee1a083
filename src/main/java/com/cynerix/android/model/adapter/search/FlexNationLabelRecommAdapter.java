/*
 * Binds a list of keyword entries into a RecyclerView, one inflated keyword row per entry, each
 * showing that entry's keyword name. Tapping a row passes the entry's Android link string to
 * AppUtils.openActivityFromJson with the adapter's context, and does nothing when the link is null
 * or empty. The nested SpacesItemDecoration is a separate helper that converts dp values to pixels
 * through DpConverter and applies them as the bottom, right and left offsets of every item it
 * decorates.
 */
package com.cynerix.android.model.adapter.search;

import app.calendar.DpConverter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.search.NationDestRecommVo;

import java.util.List;

import app.links.AppUtils;

public class FlexNationLabelRecommAdapter extends RecyclerView.Adapter<FlexNationLabelRecommAdapter.ViewHolder> {

    private Context context;

    private List<NationDestRecommVo.NationDataBean.SpaceListBean.KeywordTypeLstBean.KeywordListBean> searchList;

    /**
     * Keeps the caller's list reference as given; getItemCount and the click handlers read it
     * directly, so it must be non-null, and changes to it show only after the adapter is notified.
     */
    public FlexNationLabelRecommAdapter(Context context, List<NationDestRecommVo.NationDataBean.SpaceListBean.KeywordTypeLstBean.KeywordListBean> searchList) {
        this.context = context;
        this.searchList = searchList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.layoutKeywordItem, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.getTvSearchKeyword().setText(searchList.get(position).getKeyWordName());

        holder.getTvSearchKeyword().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The entry is looked up again at tap time by the position bound here, so the link
                // read is whatever sits at that index when the tap happens, not a copy taken at
                // bind time.
                String androidLinkUrl = searchList.get(position).getAndroidLinkUrl();

                if (androidLinkUrl != null && !androidLinkUrl.equals("")) {
                    AppUtils appUtils = new AppUtils(); //app统跳
                    appUtils.openActivityFromJson(context, androidLinkUrl);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvSearchKeyword;

        public ViewHolder(View view) {
            super(view);

            // The text view is found once per holder, so each rebind only sets the text and the
            // click listener.
            tvSearchKeyword = (TextView) view.findViewById(ResourceIds2.keywordTextId);
        }

        public TextView getTvSearchKeyword() {
            return tvSearchKeyword;
        }
    }


    /*
     *   左右有间距的RecyclerView
     *   */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private float bottom, right, left;
        private float top;
        private Context mContext;

        /**
         * All four values are kept in dp; conversion to pixels happens later in getItemOffsets
         * using this context.
         */
        public SpacesItemDecoration(Context context, float top, float bottom, float left, float right){

            this.mContext = context;

            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The super call resets the rect to zero offsets; only bottom, right and left are then
            // overwritten, so the top offset stays zero.
            super.getItemOffsets(outRect, view, parent, state);

            //设置下右左的间距
            outRect.bottom = DpConverter.toPx(mContext, bottom);
            outRect.right = DpConverter.toPx(mContext, right);
            outRect.left = DpConverter.toPx(mContext, left);
        }
    }



}
