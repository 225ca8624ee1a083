/*
 * Shows a list of strings as rows of a timeline, one string per row, with decoration chosen by row
 * position. The last row hides its left line and picture block. The second-to-last row shows the
 * line and, when the constructor's authority flag is true, a picture block loaded from a fixed
 * resource. All other rows show only the line. Rows are inflated from travelSubDetailItemLayout
 * and their views cached in ViewHolder.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyProductDetailTravelSubDetailAdapter extends RecyclerView.Adapter{

    private List<String> mStringList;

    private Context mContext;
    /**
     * Comes from the constructor's authority argument; it only decides whether the second-to-last
     * row keeps its picture block.
     */
    private boolean isShowPic;

    public MyProductDetailTravelSubDetailAdapter(Context context, List<String> mStringList,boolean authority) {
        this.mStringList = mStringList;
        mContext = context;
        isShowPic = authority;
    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }

    // raw adapter: forward to the typed binding
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_content.setText(mStringList.get(position));

        // The last row uses INVISIBLE for the line so it keeps its space. With a one-item list,
        // position 0 matches here first, so no picture is shown.
        if (position==mStringList.size()-1){
            holder.view_left_line.setVisibility(View.INVISIBLE);
            holder.rl_picture.setVisibility(View.GONE);
        }else if (position==mStringList.size()-2){
            holder.view_left_line.setVisibility(View.VISIBLE);
            holder.rl_picture.setVisibility(View.VISIBLE);
            if (isShowPic){
                Glide.with(mContext)
                        .load(ResourceIds.travelSubDetailPicture)
                        .centerCrop()
                        .fitCenter()
                        .into(holder.iv_picture);
            }else {
                // Without the flag, the block made visible just above is hidden again, and no
                // image is loaded.
                holder.rl_picture.setVisibility(View.GONE);
            }

            // The count text is a fixed literal, set even when the block is hidden.
            holder.tv_picture_count.setText("1/8");
        }else {
            // Other rows reset both views, because a recycled holder may still carry the state
            // from another branch.
            holder.rl_picture.setVisibility(View.GONE);
            holder.view_left_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIdsMain.travelSubDetailItemLayout,viewGroup,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title;
        TextView tv_content;
        private RelativeLayout rl_picture;
        private ImageView iv_picture;
        private TextView tv_picture_count;
        private View view_left_line;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(ResourceIds2.tv_title);
            tv_content = (TextView) view.findViewById(ResourceIds2.tv_content);
            rl_picture = (RelativeLayout) view.findViewById(ResourceIds2.rl_picture);
            iv_picture = (ImageView) view.findViewById(ResourceIds2.iv_picture);
            tv_picture_count = (TextView) view.findViewById(ResourceIds2.tv_picture_count);
            view_left_line =  view.findViewById(ResourceIds2.view_left_line);
        }
    }
}
