/*
 * Draws each filter option as a TextView built in code, reusing a recycled one when the list
 * offers it, and sets the text and border colour from the item's isSelected on each bind. The page
 * changes selection in the items and calls setData or notifyDataSetChanged to repaint.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.model.productlist.FilterItemValue;

import java.util.List;

/**
 * 筛选弹窗里的选项格子（FilterItemValue）：显示选项名称，选中的项高亮；点击由页面处理
 */
public class FilterItemAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#E65100");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private List items;
    private final Context context;

    public FilterItemAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /** 换成新的选项并刷新 */
    public void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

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
        TextView textView;
        // Only a recycled TextView is reused; anything else gets a new view whose padding,
        // centring, single line and 13sp size are set once here. The padding is 8dp in pixels,
        // e.g. 16 px at density 2.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (8 * density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        FilterItemValue item = (FilterItemValue) items.get(position);
        boolean selected = item.isSelected();
        textView.setText(item.getShowName());
        textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        // A new rounded drawable is made on each bind, so selection changes need no state list.
        // The border is 1 px, orange when selected and light grey otherwise, and the corner is
        // 4dp, e.g. 12 px at density 3.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        background.setColor(Color.WHITE);
        background.setStroke(1, selected ? COLOR_SELECTED : Color.parseColor("#DDDDDD"));
        textView.setBackground(background);
        return textView;
    }
}
