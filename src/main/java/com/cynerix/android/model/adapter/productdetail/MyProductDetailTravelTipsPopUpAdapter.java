/*
 * Backs a RecyclerView for a popup of labelled tips, each row a bold label above smaller grey
 * text. Labels and texts are untyped lists read by the same index, and only the label list sets
 * the row count. Each element is shown through String.valueOf, so any object type works and its
 * toString decides the text.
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
 * Rows of the travel tips popup: a category label (住宿 / 景点 / 交通 ...) with the text at the
 * same index of the second list below it.
 */
public class MyProductDetailTravelTipsPopUpAdapter extends RecyclerView.Adapter<MyProductDetailTravelTipsPopUpAdapter.ViewHolder> {
    private final Context mContext;
    private final List labels;
    private final List texts;

    public MyProductDetailTravelTipsPopUpAdapter(Context context, List labels, List texts) {
        this.mContext = context;
        this.labels = labels;
        this.texts = texts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // The side padding is 12 dp in pixels. Half of it, rounded down by integer division, goes
        // on the top and bottom, e.g. 36 px at the sides and 18 px vertically at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(mContext);
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Fake bold makes the paint draw heavier strokes with the current typeface, so no bold
        // font is needed.
        label.getPaint().setFakeBoldText(true);
        TextView text = new TextView(mContext);
        text.setTextColor(Color.parseColor("#666666"));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.addView(label);
        row.addView(text);
        return new ViewHolder(row, label, text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // String.valueOf turns a null label into the text "null".
        holder.label.setText(String.valueOf(labels.get(position)));
        // The text is left blank when texts is null, is shorter than labels, or holds null at this
        // index.
        Object value = texts != null && position < texts.size() ? texts.get(position) : null;
        holder.text.setText(value == null ? "" : String.valueOf(value));
    }

    @Override
    public int getItemCount() {
        // A null label list gives an empty popup.
        return labels == null ? 0 : labels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView text;

        ViewHolder(LinearLayout itemView, TextView label, TextView text) {
            super(itemView);
            this.label = label;
            this.text = text;
        }
    }
}
