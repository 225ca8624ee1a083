package com.cynerix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are built by holders: onCreateViewHolder makes a holder that inflates
 * its layout and finds its views once (bindView); every getView then hands the row's item to the
 * holder kept in the row's tag (bindData).
 */
public abstract class ListBaseAdapter extends BaseAdapter {

    private final Context context;
    private final List items;

    public ListBaseAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    public List getItems() {
        return items;
    }

    /** Makes the holder of one new row. */
    public abstract BaseHolder onCreateViewHolder();

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder();
            convertView = holder.getView();
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.bindData(getItem(position));
        return convertView;
    }

    /** One row: its inflated view and the child views found in it. */
    public abstract static class BaseHolder {
        private final View view;

        public BaseHolder(Context context, int layoutResId) {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
            bindView(view);
        }

        public View getView() {
            return view;
        }

        /** Finds the child views of the row. */
        protected abstract void bindView(View view);

        /** Shows one item in the row. */
        public abstract void bindData(Object data);
    }
}
