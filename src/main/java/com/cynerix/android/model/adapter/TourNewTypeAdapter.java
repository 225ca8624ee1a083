/*
 * Shows a vertical list of recommended product collections by title, with a status icon on the one
 * selected row. The selected position starts at 0 and is held in the adapter. Clicking another row
 * updates it and reports the new position through ItemClickCallBack. The adapter does not redraw
 * itself on a click, so the icon moves only when the caller refreshes the list.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TourRecommentGoodCollection;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class TourNewTypeAdapter extends BaseAdapter {

    private List<TourRecommentGoodCollection> lstGoods;//数据源
    private Context context;//Context
    /**
     * Position of the row that shows the status icon; it is set by a click or through
     * setIntTypeSelectionLocation.
     */
    int intTypeSelectionLocation=0;//被选中的Item的位置
    /**
     * May be null, in which case a click only changes the stored selection.
     */
    ItemClickCallBack itemCallBack;

    public TourNewTypeAdapter(Context context, List<TourRecommentGoodCollection> lstGoods,ItemClickCallBack itemCallBack) {
        this.context = context;
        this.lstGoods = lstGoods;
        this.itemCallBack = itemCallBack;
    }

    public List<TourRecommentGoodCollection> getLstGoods() {
        return lstGoods;
    }

    public void setLstGoods(List<TourRecommentGoodCollection> lstGoods) {
        this.lstGoods = lstGoods;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getIntTypeSelectionLocation() {
        return intTypeSelectionLocation;
    }

    public void setIntTypeSelectionLocation(int intTypeSelectionLocation) {
        this.intTypeSelectionLocation = intTypeSelectionLocation;
    }

    @Override
    public int getCount() {
        return lstGoods.size();
    }

    @Override
    public Object getItem(int i) {
        return lstGoods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // The holder caches the two child views in the row's tag, so recycled rows skip the
        // lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.activity_common_filter_producttype_vertial_item, null);
            viewHolder.txtDisplayName = (TextView) view.findViewById(R.id.txtDisplayName);
            viewHolder.imgViewStatus = (ImageView) view.findViewById(R.id.ivStatus);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txtDisplayName.setText(lstGoods.get(i).getTitle());

        // Every bind sets the icon's visibility, so a recycled row never keeps a stale icon.
        if(i == intTypeSelectionLocation){
            viewHolder.imgViewStatus.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgViewStatus.setVisibility(View.GONE);
        }


        // Each bind replaces the old listener with a new one, so the captured position i always
        // matches the item now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                //Get current selection location then replace selection with new location
                if (i != intTypeSelectionLocation) {
                    intTypeSelectionLocation = i;
                    if(itemCallBack != null){
                        itemCallBack.onItemClickCallBack(i);
                    }
                }

            }
        });

        return view;
    }

    private class ViewHolder {
        public TextView txtDisplayName;
        public ImageView imgViewStatus;
    }

    /**
     * item点击回调监听
     */
    public interface ItemClickCallBack{
        void onItemClickCallBack(int position);
    }
}
