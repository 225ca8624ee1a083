/*
 * Feeds a list of filter options, each shown with a check icon and a name. A row is drawn checked
 * with red text when the option's isIsSelected is true. Rows are reused through an ItemHold tag,
 * and a recycled view without a tag is inflated again. getLisFilterItemValueView returns the
 * backing list itself.
 */
package com.cynerix.android.view.product.tourlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueView;

import java.util.List;

/**
 * 筛选项自定义适配器
 *
 */
public class ThemeAdapter extends BaseAdapter {
    /**
     * 筛选项数据源
     */
    private List<FilterItemValueView> lisFilterItemValueView;
    private Context contxt;

    public List<FilterItemValueView> getLisFilterItemValueView() {
        return lisFilterItemValueView;
    }

    /**
     * 初始数据并传参
     * @param lisFilterItemValueView
     */
    public ThemeAdapter(List<FilterItemValueView> lisFilterItemValueView, Context context) {
        this.lisFilterItemValueView = lisFilterItemValueView;
        this.contxt=context;
    }

    @Override
    public int getCount() {
        return lisFilterItemValueView.size();
    }

    @Override
    public Object getItem(int arg0) {
        return lisFilterItemValueView.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is the option's value, not its position.
        return lisFilterItemValueView.get(arg0).getValue();
    }

    @Override
    public View getView(int view, View convertView, ViewGroup arg2) {
        ImageView imageview;
        TextView txt_name;
        ItemHold itemHold;
        // 避免重复加载
        if ((convertView == null)||(convertView.getTag()==null)) {
            convertView = View.inflate(contxt, R.layout.adapter_filter_list, null);
            itemHold = new ItemHold();
            imageview = (ImageView) convertView
                    .findViewById(R.id.iv_check);
            txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            itemHold.imageView = imageview;
            itemHold.textView = txt_name;
            itemHold.isSelected=false;
            itemHold.val = lisFilterItemValueView.get(view).getValue();
            convertView.setTag(itemHold);
        }

            itemHold = (ItemHold) convertView.getTag();
            itemHold.textView.setText(lisFilterItemValueView.get(view).getShowName());
            imageview = itemHold.imageView;
            // The icon is reset to unchecked before the selection test, so a recycled row never
            // keeps a stale check mark.
            imageview.setImageResource(R.drawable.frame_nocheck);
            int val = lisFilterItemValueView.get(view).getValue();
            // Selection is read from the data item rather than the holder, so a reused row always
            // matches the item it shows.
            if (lisFilterItemValueView.get(view).isIsSelected()) {
                imageview.setImageResource(R.drawable.frame_check);
                itemHold.textView.setTextColor(contxt.getResources().getColor(R.color.red_header));
            } else {
                imageview.setImageResource(R.drawable.frame_nocheck);
                itemHold.textView.setTextColor(contxt.getResources().getColor(R.color.black50));
            }
        return convertView;
    }
}
