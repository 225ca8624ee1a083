/*
 * Fills a store picker list: each row shows the store name and address, an optional distance, and
 * a check image that is visible only on the row whose store name equals the name given at
 * construction. Rows are reused through a ViewHolder kept as the view tag. The selected name has
 * no setter, so marking a different store needs a new adapter. A null list counts as empty, and
 * setList replaces it without redrawing.
 */
package com.cynerix.android.model.adapter.chainstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;

import java.util.List;

public class MyCynerixChainStoreSelectAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<ChainStoreItemVo> list;
    private String selectChainStoreName;
    public MyCynerixChainStoreSelectAdapter(Context context, List<ChainStoreItemVo> list, String selectChainStoreName) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.selectChainStoreName = selectChainStoreName;
    }

    @Override
    public int getCount() {
        if (getList() != null)
            return getList().size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list yields null; any other position goes straight to List.get.
        if (0 != getCount())
            return getList().get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChainStoreItemVo chainStoreItemVo = (ChainStoreItemVo) getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds2.poster_my_ayzy_fillter_chain_store_select_item,parent,false);
            holder = new ViewHolder();
            holder.chainStoreName = (TextView) convertView.findViewById(ResourceIdsMain.tv_chain_store_name);
            holder.chainStoreDistance = (TextView) convertView.findViewById(ResourceIdsMain.tv_chain_store_distance);
            holder.tvChainStoreDistanceKm = (TextView) convertView.findViewById(ResourceIdsMain.tv_chain_store_distance_km);
            holder.chainStoreAddress = (TextView) convertView.findViewById(ResourceIdsMain.tv_chain_store_address);
            holder.ivSelectedChainStore = (ImageView) convertView.findViewById(ResourceIdsMain.iv_selected_chain_store);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.chainStoreName.setText(chainStoreItemVo.getStoreName());
        holder.chainStoreAddress.setText(chainStoreItemVo.getStoreAddress());

        // equals is called on the item's name, so a null selected name just marks no row; both
        // branches run because recycled rows keep the old visibility, and INVISIBLE keeps the
        // image's space in the layout.
        if(chainStoreItemVo.getStoreName().equals(selectChainStoreName)){
            holder.ivSelectedChainStore.setVisibility(View.VISIBLE);
        }else{
            holder.ivSelectedChainStore.setVisibility(View.INVISIBLE);
        }

        String km = chainStoreItemVo.getKm();
        // Same distance rule as the chain store rows: empty or exactly "0.0" blanks the number and
        // hides the unit, while "1.2" shows with its unit.
        if(TextUtils.isEmpty(km) || "0.0".equals(km)){
            holder.chainStoreDistance.setText("");
            holder.tvChainStoreDistanceKm.setVisibility(View.INVISIBLE);
        }else {
            holder.chainStoreDistance.setText(km);
            holder.tvChainStoreDistanceKm.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    /**
     * Child views found once per inflated row and stored as that row's tag.
     */
    private class ViewHolder{
        TextView chainStoreName;
        TextView chainStoreDistance;
        TextView tvChainStoreDistanceKm;
        TextView chainStoreAddress;
        ImageView ivSelectedChainStore;
    }

    public List<ChainStoreItemVo> getList() {
        return list;
    }

    /**
     * No notify call here; the caller must trigger a redraw.
     */
    public void setList(List<ChainStoreItemVo> list) {
        this.list = list;
    }
}
