/*
 * Lists product summaries (image, name, price and a corner-mark label) followed by one extra
 * footer row. A single item layout is used, and its product section and look-more section are
 * toggled by position. Clicks on any row, footer included, are forwarded with the item view to an
 * optional listener, which is checked at click time.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

import app.links.AppUtils;

public class MyProductDetailMoreProductListAdapter extends RecyclerView.Adapter<MyProductDetailMoreProductListAdapter.ViewHolder> {
    private Context mContext;
    private List<HistoryProductVo> historyProductVos;
    /**
     * Public, and read only when a click happens, so it can be set or replaced at any time, even
     * after rows already exist.
     */
    public OnItemClickListener onItemClickListener;


    public MyProductDetailMoreProductListAdapter(Context context, List<HistoryProductVo> historyProductVos) {
        this.historyProductVos = historyProductVos;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.layoutMoreProductItem, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);

        // The handler is attached to every row, including the footer, and passes the item view
        // rather than a position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(itemView);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Because getItemCount adds one, the position equal to the list size is the footer. For
        // three products, positions 0 to 2 show products and position 3 shows only the look-more
        // section.
        if (position == historyProductVos.size()) {
            holder.ll_product_detail.setVisibility(View.GONE);
            holder.ll_look_more.setVisibility(View.VISIBLE);
        } else {
            holder.ll_product_detail.setVisibility(View.VISIBLE);
            holder.ll_look_more.setVisibility(View.GONE);

            AppUtils buildResizedImage = new AppUtils();
            String url = buildResizedImage.buildResizedImageUrl(historyProductVos.get(position).getProductImg(), dip2px(92), dip2px(57));

            // The image loads from the product's own URL with a corner radius of 6, and the four
            // boolean flags are passed to the loader as given.
            GlideImageLoader2.loadRoundedFlags(mContext, historyProductVos.get(position).getProductImg(), holder.iv_product_picture , 6,  true, true, false, false);

            holder.tv_product_title.setText(historyProductVos.get(position).getProductName());
            // The price is appended after a currency sign with no formatting, so it shows exactly
            // as the bean returns it.
            holder.tv_cost.setText("¥" + historyProductVos.get(position).getProductPrice());
            // The same corner mark drives both this label text and the background chosen below.
            holder.tv_product_type.setText(AppUtils.getTourTypeName(historyProductVos.get(position).getProductCornerMark()));


            // Icon id 0 means no background for the corner mark, so the recycled holder's
            // background is cleared.
            int resourceIcon = AppUtils.getMemberLevelIcon(historyProductVos.get(position).getProductCornerMark());
            if (resourceIcon != 0) {
                holder.tv_product_type.setBackground(mContext.getResources().getDrawable(resourceIcon));
            } else {
                holder.tv_product_type.setBackground(null);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row more than the products, for the footer; an empty list still yields one row,
        // which is the footer alone.
        return historyProductVos.size() + 1;
    }

    //自定义一个ViewHolder继承于RecyclerView.ViewHolder
    //把视图中的id都放到了 ViewHolder实例中
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_look_more;
        LinearLayout ll_product_detail;


        ImageView iv_product_picture;
        TextView tv_product_title;
        TextView tv_cost;
        TextView tv_product_type;

        public ViewHolder(View itemView) {
            super(itemView);


            ll_look_more = (LinearLayout) itemView.findViewById(ResourceIds2.ll_look_more);
            ll_product_detail = (LinearLayout) itemView.findViewById(ResourceIds2.ll_product_detail);


            iv_product_picture = (ImageView) itemView.findViewById(ResourceIds2.iv_product_picture);
            tv_product_title = (TextView) itemView.findViewById(ResourceIds2.tv_product_title);
            tv_cost = (TextView) itemView.findViewById(ResourceIds2.tv_cost);
            tv_product_type = (TextView) itemView.findViewById(ResourceIds2.tv_product_type);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Converts dp to whole pixels through UiHelper, creating a new helper on each call.
     */
    public int dip2px(int dpValue) {
        UiHelper uiHelper = new UiHelper(mContext);
        return uiHelper.dpToPxInt(dpValue);
    }

}
