/*
 * Feeds a ranked list of text entries into an AdapterView such as a grid, inflating a fresh row on
 * every getView call that shows the entry title and its one-based rank number. The first three
 * ranks share a highlight text color and each has its own background, while every later rank
 * shares a plain color and background. Tapping a row opens the entry's Android link through
 * AppUtils when it holds a usable value; otherwise it opens OldWapTempActivity with the web link,
 * and it does nothing when both are missing.
 */
package com.cynerix.android.model.adapter.search;

import android.content.Context;
import android.content.Intent;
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
import com.cynerix.android.model.search.RankRecommDataVo;
import com.cynerix.android.view.product.OldWapTempActivity;

import java.util.List;

import app.links.AppUtils;

public class SearchBlankGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<RankRecommDataVo.RankLstBean.TextInfoBean> lst ;

    public SearchBlankGridViewAdapter(Context mContext, List<RankRecommDataVo.RankLstBean.TextInfoBean> lst) {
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
        // The position doubles as the item id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String text = lst.get(position).getTitle();

        // convertView is ignored and a new row is inflated each time, so no text, color or
        // listener from an earlier position can carry over; passing the parent with attachToRoot
        // false gives the row its layout params without adding it.
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.layoutRankItem, parent, false);

        LinearLayout rankLayout = (LinearLayout) viewHolder.findViewById(ResourceIds2.rankLayoutId);
        TextView tvRankTitle = (TextView) viewHolder.findViewById(ResourceIds2.rankTitleId);
        TextView tvRankNumber = (TextView) viewHolder.findViewById(ResourceIds2.rankNumberId);


        tvRankTitle.setText(lst.get(position).getTitle());
        // Rank is position plus one, so position 0 shows "1"; concatenating with an empty string
        // turns the int into text.
        tvRankNumber.setText(""+(position + 1));

        // Positions 0, 1 and 2 each pick their own background with the shared highlight text
        // color; position 5, for example, falls through to the plain else branch.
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
                String androidUrl = lst.get(position).getAndroidUrl();

                String linkUrl = lst.get(position).getLinkUrl();
                // The literal string "null" is treated like a missing value, so it never reaches
                // openActivityFromJson; the web link is used only when this check fails.
                if (androidUrl != null && !androidUrl.isEmpty() && !androidUrl.equals("null")) {
                    AppUtils appUtils = new AppUtils(); //app统跳
                    appUtils.openActivityFromJson(mContext, androidUrl);
                }else if (linkUrl != null && !linkUrl.equals("")){
                    // Reached only when the Android link is unusable and the web link is
                    // non-empty; the web link is handed over under the "url" extra key.
                    Intent intent_obj = new Intent(mContext, OldWapTempActivity.class);
                    intent_obj.putExtra("url", linkUrl);
                    mContext.startActivity(intent_obj);
                }

            }
        });

        return viewHolder;
    }


}
