/*
 * Backs a RecyclerView of fee rows, each a horizontal line with the item name in one quarter of
 * the width and its description in the other three quarters. The two lists are read in parallel by
 * index, and only the element list sets the row count. Views are built in code in
 * onCreateViewHolder, and onBindViewHolder only sets their text.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of one fee section (费用包含 / 费用自理): the fee item on the left and its description on
 * the right; elementList and descList are paired by index.
 */
public class MyProductDetailCostExplainDetailAdapter extends RecyclerView.Adapter<MyProductDetailCostExplainDetailAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> elementList;
    private final List<String> descList;

    public MyProductDetailCostExplainDetailAdapter(Context context, List<String> elementList, List<String> descList) {
        this.mContext = context;
        this.elementList = elementList;
        this.descList = descList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 10 dp to pixels for the current screen, e.g. 20 px at density 2.0; this is used
        // as the top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, padding, 0, padding);
        // RecyclerView expects RecyclerView.LayoutParams on item views. A MATCH_PARENT width gives
        // the weights below the full row to share.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView element = new TextView(mContext);
        element.setTextColor(Color.parseColor("#333333"));
        element.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1, against weight 3 for the description, splits the row 1:3, e.g.
        // 100 px and 300 px of a 400 px row.
        row.addView(element, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView desc = new TextView(mContext);
        desc.setTextColor(Color.parseColor("#666666"));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(desc, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
        return new ViewHolder(row, element, desc);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.element.setText(elementList.get(position));
        // When the description list is shorter, the extra rows show an empty description instead
        // of reading past its end.
        holder.desc.setText(position < descList.size() ? descList.get(position) : "");
    }

    @Override
    public int getItemCount() {
        // Only elementList sets the row count, and a null elementList gives no rows.
        return elementList == null ? 0 : elementList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView element;
        final TextView desc;

        ViewHolder(LinearLayout itemView, TextView element, TextView desc) {
            super(itemView);
            this.element = element;
            this.desc = desc;
        }
    }
}
