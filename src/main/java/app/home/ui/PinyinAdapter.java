/*
 * Adapter for a list of PinyinBean entries whose pinyin field holds "code=name". Each row shows
 * "code NAME" and uses selected or normal colours. A click passes the code, the name and the row
 * position to an optional listener. updateItems swaps in a new list and refreshes the views.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.PinyinBean;

import java.util.ArrayList;
import java.util.List;

public class PinyinAdapter extends BaseAdapter {

    private Context context;
    private List<PinyinBean> items;

    private OnCitySelectedListener itemClickListener;


    /**
     * Returns null for null or empty input, so callers must check the result before indexing.
     */
    private String[] splitPinyin(String s, String split) {
        if (s == null || s.equals("")) {
            return null;
        }
        return s.split(split);
    }

    /**
     * A null or empty list keeps the current items but still triggers a redraw. Otherwise the old
     * items are cleared and replaced.
     */
    public void updateItems(List<PinyinBean> list) {
        if (list != null && list.size() > 0) {
            this.items.removeAll(items);
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCitySelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PinyinAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<PinyinBean>();
    }


    public int getCount() {

        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {

        // Items cannot be looked up by position through the adapter; the click listener gets the
        // parsed values instead.
        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are recycled. The holder caches the label, so findViewById only runs when a
        // view is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, ResourceIdsMain.itemPinyin, null);
            holder.label = ((TextView) convertView.findViewById(ResourceIds2.pinyinText));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PinyinBean item = items.get(position);

        final String[] parts = splitPinyin(item.getPinyin(), "=");
        if (parts != null && parts.length > 1) {
            // For example, "bj=beijing" shows "bj BEIJING". Text without a second part keeps its
            // own letters, with any '=' turned into a space.
            holder.label.setText(parts[0] + " " + parts[1].toUpperCase());
        } else {
            holder.label.setText(item.getPinyin().replace("=", " "));
        }
        // Both branches set colour and background, so a recycled view does not keep the previous
        // row's selection look.
        if (item.isSelect()) {
            holder.label.setTextColor(context.getResources().getColor(ColorOrDimenIds.selectedTextColor));
            holder.label.setBackground(context.getResources().getDrawable(ResourceIds.selectedBackground));
        } else {
            holder.label.setTextColor(context.getResources().getColor(ColorOrDimenIds.normalTextColor));
            holder.label.setBackground(context.getResources().getDrawable(ResourceIds.normalBackground));
        }

        // The listener is set on every bind, so it always reports this row's parsed parts and
        // position. Rows without a code=name pair ignore clicks.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null || parts == null || parts.length <= 1) {
                    return;
                }
                itemClickListener.onSelected(parts[0], parts[1], position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView label;
    }

    public interface OnCitySelectedListener {
        void onSelected(String citycode, String cityname, int pos);
    }
}
