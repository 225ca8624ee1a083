/*
 * Shows one SearchResult per row by its title. It inflates search_result_item once per row view
 * and rebinds the title on each call. The list is held by reference: getCount treats null as
 * empty, while getItem and getView read the list directly.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.SearchResult;

import java.util.List;

/**
 * 搜索结果列表：每行显示一条 SearchResult 的标题（关键字 + 产品类型 + 数量）
 */
public class SearchResultAdatper extends BaseAdapter {
    private Context context;
    private List<SearchResult> results;

    public SearchResultAdatper(Context context, List<SearchResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.search_result_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.search_result_title);
        // Reset on every bind, so a recycled row never shows an older result's title.
        title.setText(results.get(position).getTitle());
        return convertView;
    }
}
