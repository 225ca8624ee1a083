/*
 * Lists sort options as plain TextViews built in code, reusing recycled ones, and reads each row's
 * text and colour from its ProductListState at bind time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 排序方式列表（ProductListState）：显示排序名称，当前选中的一项高亮
 */
public class SortListAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = Color.parseColor("#E65100");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Held by reference, so the adapter sees changes made to this list, but it only redraws after
     * notifyDataSetChanged.
     */
    private final List sortItems;
    private final Context context;

    public SortListAdapter(List sortItems, Context context) {
        this.sortItems = sortItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sortItems == null ? 0 : sortItems.size();
    }

    @Override
    public Object getItem(int position) {
        return sortItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A convertView that is not a TextView is not reused. New rows get 15dp padding (e.g. 45
        // px at density 3), vertical centring and 14sp text.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        ProductListState item = (ProductListState) sortItems.get(position);
        textView.setText(item.getKeyword());
        // isEnabled marks the current choice: true paints the row orange and false paints it dark
        // grey. To move the highlight, change the states and notify the adapter.
        textView.setTextColor(item.isEnabled() ? COLOR_SELECTED : COLOR_NORMAL);
        return textView;
    }
}
