/*
 * Lists bonus credit entries; each row shows the credit change formatted by
 * AppUtils.formatOneDecimal, an operation title and a description. The type given to the
 * constructor picks the row layout once for the whole adapter, so every recycled row shares that
 * layout. Data only grows: refreshByIndex appends pages to the end of the owned list and redraws.
 */
package com.cynerix.android.model.adapter.myaoyou.bouns;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ViewIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.model.bouns.BounsInfoItemVo;

import java.util.ArrayList;
import java.util.List;

import app.links.AppUtils;

public class BounsEarnAdapter extends BaseAdapter {

    private Context mContext;
    private List<BounsInfoItemVo> mLists;
    /**
     * 1 selects item_bouns_earn and any other value selects item_bouns_earn_other. Both layouts
     * must contain the three text views looked up in getView.
     */
    private int type;

    public BounsEarnAdapter(Context mContext,int type) {
        this.mContext = mContext;
        mLists = new ArrayList<BounsInfoItemVo>();
        this.type = type;
    }

    @Override
    public int getCount() {
        if(mLists==null)
            return 0;
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if(type==1){
                convertView = View.inflate(mContext, LayoutIds.item_bouns_earn, null);
            }else{
                convertView = View.inflate(mContext, LayoutIds.item_bouns_earn_other, null);
            }

            holder = new ViewHolder();
            holder.tv_earn_title = (TextView)convertView.findViewById(ViewIds.tv_earn_title);
            holder.tv_earn_money = (TextView)convertView.findViewById(ViewIds.tv_earn_money);
            holder.tv_earn_description = (TextView)convertView.findViewById(ViewIds.tv_earn_description);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BounsInfoItemVo bounsInfoItemVo = mLists.get(position);
        Double money = bounsInfoItemVo.getCreditChange();
        String earnMoney = AppUtils.formatOneDecimal(money);

        holder.tv_earn_money.setText(earnMoney);

        //获取文本标签
        String earnTitle = bounsInfoItemVo.getOperationText();
        // The literal text "null" is treated as missing as well as empty. When missing, the title
        // is cleared.
        if(!TextUtils.isEmpty(earnTitle)&&!earnTitle.equals("null")){
            holder.tv_earn_title.setText(earnTitle);
        }else{
            // Clearing rather than skipping matters because a recycled row would otherwise keep
            // the previous item's title.
            holder.tv_earn_title.setText("");
        }

        String earnDes = bounsInfoItemVo.getDescription();
        // Same rule as the title: the description is cleared when this one is empty
        // or "null".
        if(!TextUtils.isEmpty(earnDes)&&!earnDes.equals("null")){
            holder.tv_earn_description.setText(earnDes);
        }else{
            holder.tv_earn_description.setText("");
        }

        return convertView;
    }

    public void refreshByIndex(List<BounsInfoItemVo> data) {
        if(data!=null&&data.size()>0){
            // Inserting at index size() is an append, so a list of 20 rows given 10 more holds the
            // new items at positions 20 to 29. Null or empty input neither changes the list nor
            // redraws.
            int lastPosition = mLists.size();
            mLists.addAll(lastPosition,data);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        public TextView tv_earn_title;
        public TextView tv_earn_money;
        public TextView tv_earn_description;
    }
}
