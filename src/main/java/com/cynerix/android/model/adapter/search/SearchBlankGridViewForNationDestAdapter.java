/*
 * Shows the same ranked rows as SearchBlankGridViewAdapter, but over the keyword entries of the
 * nation destination recommendation data. Each getView call inflates a new rank row showing the
 * keyword name and its one-based rank, with the first three ranks highlighted by their own
 * backgrounds. A tap reads the entry's Android link at tap time and hands it to
 * AppUtils.openActivityFromJson; there is no web-link fallback, so entries whose link is null or
 * empty do nothing when tapped.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.search.NationDestRecommVo;

import java.util.List;

import app.links.AppUtils;

public class SearchBlankGridViewForNationDestAdapter extends BaseAdapter {

    private Context mContext;
    private List<NationDestRecommVo.NationDataBean.SpaceListBean.KeywordTypeLstBean.KeywordListBean> lst ;

    public SearchBlankGridViewForNationDestAdapter(Context mContext, List<NationDestRecommVo.NationDataBean.SpaceListBean.KeywordTypeLstBean.KeywordListBean> lst) {
        this.mContext = mContext;
        this.lst = lst;
    }

    @Override
    public int getCount() {
        return lst.size();
    }

    @Override
    public Object getItem(int position) {
        return lst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String text = lst.get(position).getKeyWordName();

        // A fresh row is inflated on every call rather than reusing convertView, so no views or
        // listeners carry over between positions.
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.layoutRankItem, parent, false);

        LinearLayout rankLayout = (LinearLayout) viewHolder.findViewById(ResourceIds2.rankLayoutId);
        TextView tvRankTitle = (TextView) viewHolder.findViewById(ResourceIds2.rankTitleId);
        TextView tvRankNumber = (TextView) viewHolder.findViewById(ResourceIds2.rankNumberId);


        tvRankTitle.setText(lst.get(position).getKeyWordName());
        // Displayed rank is position plus one, so position 2 shows "3".
        tvRankNumber.setText(""+(position + 1));

        // Positions 0 to 2 share the highlight text color and differ only in background; every
        // other position gets the plain color and background.
        if (position ==0){
            tvRankNumber.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.rankTopTextColor));
            tvRankNumber.setBackground(mContext.getResources().getDrawable(ResourceIds.rankFirstBackground));

        }else if (position ==1){
            tvRankNumber.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.rankTopTextColor));
            tvRankNumber.setBackground(mContext.getResources().getDrawable(ResourceIds.rankSecondBackground));

        }else if (position ==2){
            tvRankNumber.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.rankTopTextColor));
            tvRankNumber.setBackground(mContext.getResources().getDrawable(ResourceIds.rankThirdBackground));

        }else{
            tvRankNumber.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.rankTextColor));
            tvRankNumber.setBackground(mContext.getResources().getDrawable(ResourceIds.rankBackground));

        }




        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //新版跳转
                    String androidUrl = lst.get(position).getAndroidLinkUrl();

                    // Only null and the empty string skip the jump here; the literal string "null"
                    // is not filtered the way the general ranking adapter filters it.
                    if (androidUrl != null && !androidUrl.equals("")) {
                        AppUtils appUtils = new AppUtils(); //app统跳
                        appUtils.openActivityFromJson(mContext, androidUrl);
                    }
            }
        });

        return viewHolder;
    }


}
