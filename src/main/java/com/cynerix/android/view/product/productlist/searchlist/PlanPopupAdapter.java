/*
 * Supplies rows for a BaseAdapter popup of FilterItemValue choices, showing each item's display
 * name and marking the selected ones. getView reuses row views through a ViewHolder stored as the
 * view's tag. It shortens long names, then sets the text color and the container's selected state
 * from isSelected(). setData swaps in a new list and redraws; the items themselves carry the
 * selection, which the caller changes.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.productlist.FilterItemValue;

import java.util.List;

public class PlanPopupAdapter extends BaseAdapter {

    public List<FilterItemValue> list;
    public Context context;

    public PlanPopupAdapter(List<FilterItemValue> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because it is read here without a null check.
        return list.size(); //所有列表数据集
    }

    @Override
    public Object getItem(int position) {
        // Both getItem and getItemId return fixed values, so item data is reachable only through
        // the public list field.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // A row is inflated and its views looked up only when no recycled view is offered.
        // Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_xianlu_filter, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tv_plan_title = convertView.findViewById(R.id.tv_plan_title);
            mViewHolder.iv_plan_top = convertView.findViewById(R.id.iv_plan_top);
            mViewHolder.tv_plan_scale = convertView.findViewById(R.id.tv_plan_scale);
            mViewHolder.rlContent = convertView.findViewById(R.id.rl_xianlu_name);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getShowName();
        // Names longer than 17 UTF-16 chars are cut to the first 16 plus "...". For example, a
        // 20-char name shows as 19 chars, while a 17-char name is shown whole.
        if (name.toCharArray().length > 17) {
            String new_first_name_str = name.substring(0, 16);
            String final_str = new_first_name_str + "...";
            mViewHolder.tv_plan_title.setText(final_str);
        } else {
            mViewHolder.tv_plan_title.setText(name);
        }
        // Each branch sets both color and selected state, because a recycled view still carries
        // the previous row's look.
        if (list.get(position).isSelected()) {
            mViewHolder.tv_plan_title.setTextColor(context.getResources().getColor(R.color.adaptation_four_ff5523));
            mViewHolder.rlContent.setSelected(true);
        } else {
            mViewHolder.tv_plan_title.setTextColor(context.getResources().getColor(R.color.adaptation_four_333333));
            mViewHolder.rlContent.setSelected(false);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_plan_title, tv_plan_scale;
        ImageView iv_plan_top;
        RelativeLayout rlContent;
    }

    public void setData(List<FilterItemValue> result) {
        this.list = result;
        // Redraws the list view after the swap; without this call the old rows would stay on
        // screen.
        notifyDataSetChanged();
    }
}
