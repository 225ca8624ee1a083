package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.productlist.FilterItemValue;

import java.util.List;

/**
 * Binds FilterItemValue entries to RecyclerView rows that show each name, with the text color and
 * background drawable chosen by isSelected(). After the no-argument constructor, the caller
 * assigns the public mContext and mList fields directly. mContext must be set before binding,
 * because colors and drawables come from it, while inflation uses the parent's context. Taps go to
 * OnItemListClickViewListener with the bound position. The adapter never changes selection itself;
 * the listener must update the items and notify.
 */
public class ProductSearchGroupPopupAdapter extends RecyclerView.Adapter<ProductSearchGroupPopupAdapter.ViewHolder> {

    public Context mContext;

    public List<FilterItemValue> mList;

    public ProductSearchGroupPopupAdapter(){
        super();
    }

    @Override
    public int getItemCount() {
        // An unassigned list yields zero rows, so the adapter can be attached before data arrives.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    private OnItemListClickViewListener onItemListClickViewListener;

    public void setOnItemListClickViewListener( OnItemListClickViewListener listClickViewListener ){
        this.onItemListClickViewListener = listClickViewListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The click target is the enclosing ll_title layout rather than the text view, so the
        // whole row area responds.
        View currentView = holder.llTitle;
        holder.tvTextTitle.setText(mList.get(position).getShowName());
        // Both color and background are set in each branch, so a recycled holder never keeps the
        // previous row's look.
        if (mList.get(position).isSelected()) {
            holder.tvTextTitle.setTextColor(mContext.getResources().getColor(R.color.adaptation_four_ff5523));
            holder.tvTextTitle.setBackground(mContext.getResources().getDrawable(R.drawable.search_group_selector));
        } else {
            holder.tvTextTitle.setTextColor(mContext.getResources().getColor(R.color.adaptation_four_333333));
            holder.tvTextTitle.setBackground(mContext.getResources().getDrawable(R.drawable.search_group_default));
        }
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if ( onItemListClickViewListener != null) {
                    onItemListClickViewListener.clickItemList(v, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent's context, so creating holders works even before mContext is assigned.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_search_group_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvTextTitle;
        LinearLayout llTitle;

        public ViewHolder( View view ){
            super(view);
            tvTextTitle = view.findViewById(R.id.tv_text_title);
            llTitle = view.findViewById(R.id.ll_title);
        }
    }


    /**
     * Row-tap callback whose position is the index in mList at bind time.
     */
    public interface OnItemListClickViewListener{

        /**
         * 点击每一项的接口回调
         * @param view
         * @param position
         */
        void clickItemList(View view, int position);
    }
}
