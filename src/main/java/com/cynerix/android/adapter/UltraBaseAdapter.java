/*
 * Backs a BaseAdapter with a List and leaves each row's view to ViewHolder subclasses. getView
 * creates a holder through onCreateViewHolder only when no recycled convertView is passed, and
 * stores that holder in the view's tag. On reuse it reads the holder back from the tag, so each
 * row is filled by calling bindData with getItem(position). getCount reports zero rows when
 * ListUtil.isEmpty says the list is empty.
 */
package com.cynerix.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynerix.android.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class UltraBaseAdapter<T> extends BaseAdapter
{
    private List<T> list;
    private final Context context;

    public UltraBaseAdapter(Context context, List<T> list)
    {
        this.context = context;
        this.list = list;
        if (list != null)
        {
            list.size();
        }
    }

    /**
     * Appends to the current list, creating an ArrayList first if none is held. Input that
     * ListUtil.isEmpty calls empty is ignored, and no observers are notified here.
     */
    public void addList(List<T> list)
    {
        if (ListUtil.isEmpty(list))
            return;
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    public Context getContext()
    {
        return this.context;
    }

    @Override
    public int getCount()
    {
        if (ListUtil.isEmpty(this.list))
            return 0;
        return this.list.size();
    }

    @Override
    public T getItem(int position)
    {
        return this.list.get(position);
    }

    public List<T> getList()
    {
        return this.list;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public abstract ViewHolder<T> onCreateViewHolder();

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = onCreateViewHolder();
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        else
        {
            // A recycled view comes from an earlier getView call, which tagged it with its holder.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(getItem(position));
        return convertView;
    }

    public static abstract class ViewHolder<T>
    {
        Context context;
        View itemView;

        public ViewHolder(Context context, int resource)
        {
            this.context = context;
            // Inflates with a null parent. bindView then runs inside this constructor, before any
            // subclass field initializers run.
            this.itemView = LayoutInflater.from(context).inflate(resource, null);
            bindView(this.itemView);
        }

        public abstract void bindData(T item);

        public abstract void bindView(View view);
    }
}
