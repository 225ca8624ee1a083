/*
 * Base for lists that show one line of text per item. A subclass supplies only textOf. This class
 * owns the list, builds the row in code as a vertical LinearLayout around one padded TextView, and
 * reuses rows through a ViewHolder kept in the view tag. getItem returns T, so subclasses and
 * callers get items without casting.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows show one line of text for each item; a subclass says which text.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> list;

    protected TextRowAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty one, so a fresh adapter always has a list to read.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /** The text that the item's row shows. */
    protected abstract CharSequence textOf(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.text = new TextView(context);
            // Padding is in raw pixels, so its on-screen size depends on screen density.
            holder.text.setPadding(24, 16, 24, 16);
            layout.addView(holder.text);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // textOf runs on every bind, so a recycled row always shows the current item's text.
        holder.text.setText(textOf(getItem(position)));
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}
