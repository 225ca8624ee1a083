/*
 * Backs a horizontal RecyclerView of title tabs, one TextView per item, with the chosen item drawn
 * in red and the others in dark grey. Titles come from NewSecondLevelMoreMSGVo when the item is
 * one, and from SecondLevelItemText otherwise. Taps go to a listener the caller sets. The adapter
 * keeps no selection of its own, so the highlight moves only when the caller changes the items'
 * isChoose flags and refreshes the adapter.
 */
package com.cynerix.android.model.adapter.secondlevel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.model.secondlevel.NewSecondLevelMoreMSGVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版二级页广告分类的标题条（横向）：选中的标题高亮，点击回调 onClickItem.clickItem(标题, 位置)
 */
public class NewSecondLevelAdvTitleAdapter extends RecyclerView.Adapter<NewSecondLevelAdvTitleAdapter.ViewHolder> {

    /** 标题点击 */
    public interface onClickItem {
        /**
         * Receives the title and bind-time position of the tapped tab.
         */
        void clickItem(String title, int position);
    }

    private final Context context;
    private final List list;
    /**
     * This field may stay null, and taps are then ignored.
     */
    private onClickItem onClickItem;

    public NewSecondLevelAdvTitleAdapter(Context context, List list) {
        this.context = context;
        this.list = list == null ? new ArrayList() : list;
    }

    /**
     * The listener can be set or replaced at any time, because each click reads the field when it
     * happens.
     */
    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(24, 16, 24, 16);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Object item = list.get(position);
        final String title = item instanceof NewSecondLevelMoreMSGVo ? ((NewSecondLevelMoreMSGVo) item).getTitle()
                : SecondLevelItemText.text(item);
        // An item that is not a NewSecondLevelMoreMSGVo is never highlighted.
        boolean chosen = item instanceof NewSecondLevelMoreMSGVo && ((NewSecondLevelMoreMSGVo) item).isChoose();
        holder.title.setText(title);
        holder.title.setTextColor(chosen ? Color.RED : Color.DKGRAY);
        // A new listener is attached on every bind so that it carries this row's title and
        // position. The position is the one at bind time, so it can go stale if items move without
        // a rebind.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    onClickItem.clickItem(title, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
