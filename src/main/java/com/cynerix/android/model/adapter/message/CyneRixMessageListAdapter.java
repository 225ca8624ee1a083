/*
 * Binds message groups, each a List<MessageInfo>, to rows that show a date header and a nested
 * vertical RecyclerView. The header text comes from the first message's show time. The nested list
 * gets a new CyneRixMessageAdapter over that group, and that adapter handles per-message images
 * and URL navigation. The outer list is shared with the caller and refilled in place by setData. A
 * click on an outer row only reports its position to the optional listener.
 */
package com.cynerix.android.model.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.AdapterCynerixMessageListLayoutBinding;
import com.cynerix.android.model.message.MessageInfo;

import java.util.List;

/**
 * Outer list of message groups. Each row shows a date header and a nested list built with
 * CyneRixMessageAdapter.
 */
public class CyneRixMessageListAdapter extends RecyclerView.Adapter<CyneRixMessageListAdapter.ViewHolder> {
    private final Context mContext;

    /**
     * Every inner list must hold at least one message, because binding reads element 0. An empty
     * group throws IndexOutOfBoundsException.
     */
    private final List<List<MessageInfo>> dataList;

    public CyneRixMessageListAdapter(Context mContext, List<List<MessageInfo>> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Null is ignored. The same-instance check keeps clear from wiping the source before addAll
     * copies it, and the refresh still runs in that case.
     */
    public void setData(List<List<MessageInfo>> data) {
        if (data != null) {
            if (data != dataList) {
                dataList.clear();
                dataList.addAll(data);
            }
            notifyDataSetChanged();//刷新页面
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //绑定数据
        AdapterCynerixMessageListLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The whole group is labelled with its first message's time and no other message is
        // checked. For example, for a group [a, b], a.getShowTime() is shown.
        binding.messageDate.setText(dataList.get(position).get(0).getShowTime());

        // A new layout manager and nested adapter are built on every bind, so a recycled row
        // rebuilds its inner list from scratch. The nested adapter shares the group list by
        // reference.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMessage.setLayoutManager(linearLayoutManager);

        CyneRixMessageAdapter cyneRixMessageListAdapter = new CyneRixMessageAdapter(mContext,dataList.get(position));
        binding.rvMessage.setAdapter(cyneRixMessageListAdapter);

        //刷新视图
        binding.executePendingBindings();


        // Captures the bind-time position. No URL handling happens here; that is done only by the
        // nested adapter's rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated through DataBindingUtil so that onBindViewHolder can fetch the binding back
        // from the root view.
        AdapterCynerixMessageListLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        ResourceIdsMain.adapterCynerixMessageListLayout, viewGroup, false);

        return new ViewHolder(binding.getRoot());
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
