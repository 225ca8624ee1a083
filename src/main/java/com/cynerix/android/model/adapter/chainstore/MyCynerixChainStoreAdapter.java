/*
 * Binds chain store items into RecyclerView rows showing name, address, sale time, an optional
 * distance and a rebuilt list of tappable phone numbers. onCreateViewHolder inflates a row once
 * per holder, and onBindViewHolder fills it each time that holder is reused, so every text and
 * visibility is set on each bind. Row taps and phone taps go to two optional callbacks set through
 * setters; while a callback is null its taps do nothing. setList swaps the data and redraws every
 * row.
 */
package com.cynerix.android.model.adapter.chainstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixChainStoreAdapter extends RecyclerView.Adapter<MyCynerixChainStoreAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Never null: the constructor and setList replace null with an empty list; otherwise the
     * caller's list object itself is kept, so outside changes to it show up on the next bind.
     */
    private List<ChainStoreItemVo> list;
    private OnItemClickListener onItemClickListener;
    private ChainStorePhoneClick chainStorePhoneClick;

    public interface ChainStorePhoneClick {
        void phoneClick(String phone);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ChainStoreItemVo item);
    }

    public MyCynerixChainStoreAdapter(Context context, List<ChainStoreItemVo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIds2.poster_my_ayzy_fillter_chain_store_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChainStoreItemVo item = list.get(position);
        holder.chainStoreName.setText(item.getStoreName());
        holder.chainStoreAddress.setText(item.getStoreAddress());
        holder.chainStoreSaleTime.setText(item.getSaleTime());

        String km = item.getKm();
        // An empty distance or exactly "0.0" clears the number and hides the unit label with
        // INVISIBLE, which keeps its space; "2.5" shows with its unit, while "0.00" or "0" would
        // still display because only the exact string "0.0" is matched.
        if (TextUtils.isEmpty(km) || "0.0".equals(km)) {
            holder.chainStoreDistance.setText("");
            holder.tvChainStoreDistanceKm.setVisibility(View.INVISIBLE);
        } else {
            holder.chainStoreDistance.setText(km);
            holder.tvChainStoreDistanceKm.setVisibility(View.VISIBLE);
        }

        bindPhoneList(holder.llChainStorePhone, buildPhoneList(item));

        // The position is read when tapped, not captured from this bind, because later inserts or
        // removals can shift the row without rebinding; NO_POSITION means the row is leaving the
        // adapter, so the tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pos, list.get(pos));
                }
            }
        });
    }

    /**
     * A non-empty phone list wins over the single phone field: list ["a","b"] with phone "c" gives
     * ["a","b"], an empty list with "c" gives ["c"], and neither gives an empty list, which hides
     * the container.
     */
    private List<String> buildPhoneList(ChainStoreItemVo item) {
        List<String> phones = new ArrayList<>();
        if (item.getStorePhoneList() != null && !item.getStorePhoneList().isEmpty()) {
            phones.addAll(item.getStorePhoneList());
        } else if (!TextUtils.isEmpty(item.getStorePhone())) {
            phones.add(item.getStorePhone());
        }
        return phones;
    }

    private void bindPhoneList(LinearLayout container, List<String> phones) {
        // Old children are removed first because the container belongs to a recycled holder and
        // would otherwise still hold the previous store's phones.
        container.removeAllViews();
        if (phones == null || phones.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (String phone : phones) {
            View item = inflater.inflate(ResourceIds2.poster_my_ayzy_fillter_chain_store_phone_item, container, false);
            TextView tvPhone = item.findViewById(ResourceIdsMain.tv_chain_store_phone_value);
            tvPhone.setText(phone);
            // Each phone view captures its own number and reads the callback field at tap time, so
            // a callback set after binding still receives taps.
            item.setOnClickListener(v -> {
                if (chainStorePhoneClick != null) {
                    chainStorePhoneClick.phoneClick(phone);
                }
            });
            container.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setChainStorePhoneClick(ChainStorePhoneClick chainStorePhoneClick) {
        this.chainStorePhoneClick = chainStorePhoneClick;
    }

    public void setList(List<ChainStoreItemVo> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<ChainStoreItemVo> getList() {
        return list;
    }

    /**
     * Looks up the six child views once per inflated row so binding needs no repeated
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView chainStoreName;
        final TextView chainStoreDistance;
        final TextView tvChainStoreDistanceKm;
        final TextView chainStoreAddress;
        final TextView chainStoreSaleTime;
        final LinearLayout llChainStorePhone;

        ViewHolder(View itemView) {
            super(itemView);
            chainStoreName = itemView.findViewById(ResourceIdsMain.tv_chain_store_name);
            chainStoreDistance = itemView.findViewById(ResourceIdsMain.tv_chain_store_distance);
            tvChainStoreDistanceKm = itemView.findViewById(ResourceIdsMain.tv_chain_store_distance_km);
            chainStoreAddress = itemView.findViewById(ResourceIdsMain.tv_chain_store_address);
            chainStoreSaleTime = itemView.findViewById(ResourceIdsMain.tv_chain_store_sale_time);
            llChainStorePhone = itemView.findViewById(ResourceIdsMain.ll_chain_store_phone);
        }
    }
}
