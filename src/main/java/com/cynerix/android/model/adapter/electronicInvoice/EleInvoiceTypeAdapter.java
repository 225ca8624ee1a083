/*
 * Binds one of two list kinds to the same choice-row layout: invoice type entries or partner login
 * entries. Each row shows a name and shows a check icon when the entry is chosen. The constructor
 * used fixes the mode in the tag field, and getCount, getItem and getView each read only that
 * mode's list, while the other list stays null. Chosen rows show the icon with lower_yellow text
 * and other rows hide it with lower_black text. Colors come from the application context rather
 * than the adapter's context.
 */
package com.cynerix.android.model.adapter.electronicInvoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.electronicInvoice.EleInvoiceTypeMode;
import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo;

import java.util.List;

public class EleInvoiceTypeAdapter extends BaseAdapter {
    private Context context;
    private List<EleInvoiceTypeMode> eleInvoiceTypeModes;
    private List<PartnerLoginEnterVo> mPartnerLoginEnterVoList;
    /**
     * Mode switch: 0 reads eleInvoiceTypeModes and 1 reads mPartnerLoginEnterVoList.
     */
    private int tag = 0;
    public EleInvoiceTypeAdapter(Context context, List<EleInvoiceTypeMode> eleInvoiceTypeModes) {
        this.context = context;
        this.eleInvoiceTypeModes = eleInvoiceTypeModes;
    }
    /**
     * Puts the adapter in partner mode by setting tag to 1; only mPartnerLoginEnterVoList is
     * filled.
     */
    public EleInvoiceTypeAdapter(Context context, List<PartnerLoginEnterVo> mList, int tag){
        this.context = context;
        mPartnerLoginEnterVoList = mList;
        this.tag = 1;
    }
    @Override
    public int getCount() {
        // The other mode's list is null, so each accessor has to pick the list its constructor
        // filled.
        return tag == 0 ? eleInvoiceTypeModes.size() : mPartnerLoginEnterVoList.size();
    }

    @Override
    public Object getItem(int position) {
        return tag == 0 ?  eleInvoiceTypeModes.get(position) : mPartnerLoginEnterVoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, ResourceIdsMain.item_choice,
                    null);
            viewHolder.tv_choice_item = (TextView) convertView
                    .findViewById(ResourceIds2.tv_choice_item);
            viewHolder.iv_choice_item = (ImageView) convertView
                    .findViewById(ResourceIds2.iv_choice_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set icon visibility and text color on every bind, since a recycled row
        // keeps whatever the previous item left.
        if(tag == 0){
            EleInvoiceTypeMode eleInvoiceTypeMode = eleInvoiceTypeModes.get(position);
            if (eleInvoiceTypeMode.isSelect()) {
                viewHolder.iv_choice_item.setVisibility(View.VISIBLE);
                viewHolder.tv_choice_item.setTextColor(CynerixApplication.getMContext().getResources().getColor(ColorOrDimenIds.lower_yellow));
            } else {
                viewHolder.iv_choice_item.setVisibility(View.GONE);
                viewHolder.tv_choice_item.setTextColor(CynerixApplication.getMContext().getResources().getColor(ColorOrDimenIds.lower_black));
            }
            viewHolder.tv_choice_item.setText(eleInvoiceTypeMode.getInvoiceTypeText());
        }else if(tag == 1){
            PartnerLoginEnterVo partnerLoginEnterVo = mPartnerLoginEnterVoList.get(position);
            // Partner rows use isChoose and getPartnerName in place of isSelect and
            // getInvoiceTypeText; the layout and colors are the same.
            if (partnerLoginEnterVo.isChoose()){
                viewHolder.iv_choice_item.setVisibility(View.VISIBLE);
                viewHolder.tv_choice_item.setTextColor(CynerixApplication.getMContext().getResources().getColor(ColorOrDimenIds.lower_yellow));
            }else{
                viewHolder.iv_choice_item.setVisibility(View.GONE);
                viewHolder.tv_choice_item.setTextColor(CynerixApplication.getMContext().getResources().getColor(ColorOrDimenIds.lower_black));
            }
            viewHolder.tv_choice_item.setText(partnerLoginEnterVo.getPartnerName());
        }
        return convertView;
    }

    /**
     * Caches the label and check icon of one choice row.
     */
    class ViewHolder{
        public TextView tv_choice_item;
        public ImageView iv_choice_item;
    }
}
