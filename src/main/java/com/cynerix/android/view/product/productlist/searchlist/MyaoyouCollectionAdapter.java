/*
 * Binds a list of HistoryProductVo records to RecyclerView rows that show a badge, title,
 * subtitle, price and thumbnail. It adds an edit mode that shows a selection mark on each row. The
 * hosting Context is cast to BaseActivity for image sizing and loading, and in edit mode to
 * MyaoyouHomeCollectionActivity, whose refresh() runs after a row's choose flag flips. Outside
 * edit mode, row taps and delete taps go through the listener given to setOnDeleteClickListener,
 * and without one they do nothing. setEdit only stores the flag, so rows change only when the
 * caller triggers a rebind.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;

import java.util.List;

public class MyaoyouCollectionAdapter extends RecyclerView.Adapter<MyaoyouCollectionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is held by reference, not copied, so choose flags are toggled on the caller's own
     * objects; a null list counts as empty in getItemCount.
     */
    private List<HistoryProductVo> mList;
    SharePreferenceHelper sharePreferenceHelper;
    /**
     * When true, each bound row shows its selection mark, and a row tap toggles selection instead
     * of opening the product.
     */
    private boolean isEdit = false;

    public MyaoyouCollectionAdapter ( Context context, List<HistoryProductVo> list ){
        this.mContext = context;
        this.mList = list;
        sharePreferenceHelper = new SharePreferenceHelper(context);
    }

    @Override
    public int getItemCount() {
        if ( mList == null ){
            return 0;
        }
        return mList.size();
    }

    /**
     * 设置是否显示选择框
     * @param isEdit
     */
    public void setEdit(boolean isEdit ){
        this.isEdit = isEdit;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position ){
        // The position is captured by the listeners below, so callbacks report the index the row
        // had when it was bound.
        final HistoryProductVo historyProductVo = mList.get(position);
        holder.tvHistoryMark.setText(historyProductVo.getProductIconText());
        holder.tvHistoryTitle.setText(historyProductVo.getProductName());
        holder.tvHistorySubTitle.setText(historyProductVo.getProductSubName());
        holder.tvHistoryPrice.setText("¥"+historyProductVo.getProductPrice());
        // CommonTool maps the corner mark to a background resource. A result of -1 means no
        // mapping, and a fixed color resource is used instead.
        int mark_back = CommonTool.getHistoryProductTypeBackground(historyProductVo.getProductCornerMark());
        if ( mark_back != -1 ){
            holder.tvHistoryMark.setBackgroundResource(mark_back);
        }else {
            holder.tvHistoryMark.setBackgroundResource( R.color.adaptation_four_57C5FF );
        }

        // Sizes the image request to an 80dp square, converted to pixels by the hosting
        // BaseActivity, which then loads it with a default drawable.
        String pic_url = new CommonTool().spellQiniuPicSize(historyProductVo.getProductImg(), ((BaseActivity) mContext).dip2px(80), ((BaseActivity) mContext).dip2px(80));
        ((BaseActivity) mContext).loadImage( pic_url,holder.ivHistoryPic,R.drawable.seach_priduct_list_defult);
        //判断显示选择框
        if (isEdit){
            holder.ivCollectionEdit.setVisibility(View.VISIBLE);
            // The mark follows isChoose() on every bind, so a refresh after a toggle is what makes
            // the new state visible.
            if (historyProductVo.isChoose()) {
                holder.ivCollectionEdit.setBackground(mContext.getResources().getDrawable(R.drawable.air_ticket_has_choose));
            } else {
                holder.ivCollectionEdit.setBackground(mContext.getResources().getDrawable(R.drawable.air_ticket_no_choose));
            }
        }else {
            holder.ivCollectionEdit.setVisibility(View.GONE);
        }
        holder.llHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap flips the model's choose flag and asks the hosting activity
                // to refresh. The context must be a MyaoyouHomeCollectionActivity here.
                if (isEdit){
                    boolean isSelect = historyProductVo.isChoose();
                    historyProductVo.setChoose(!isSelect);
                    ((MyaoyouHomeCollectionActivity)mContext).refresh();
                }
                else {
                    // Both branches need a listener to be set. A non-empty Android URL is
                    // redirected by CommonTool directly. Otherwise the WAP URL, which may be null
                    // or empty, is handed to onChooseClick for the listener to handle.
                    if ( mDeleteClickListener != null){
                        if ( historyProductVo.getProductUrlAndroid() != null
                                && !historyProductVo.getProductUrlAndroid().isEmpty() ){
                            new CommonTool().redirectIntent( mContext,  historyProductVo.getProductUrlAndroid());
                        }else{
                            mDeleteClickListener.onChooseClick(v,position, historyProductVo.getProductUrlForWap());
                        }
                    }
                }
            }
        });

        // The delete control reports to the listener in edit mode as well, passing the whole
        // record so the listener can remove it.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mDeleteClickListener != null){
                    mDeleteClickListener.onDeleteClick(v,position, historyProductVo);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ){
        // Inflated against the parent without attaching, as RecyclerView requires. Every view type
        // uses the same layout.
        View view = LayoutInflater.from(mContext).inflate( R.layout.list_item_collection,parent,false);
        return new ViewHolder(view);
    }


    private OnDeleteClickLister mDeleteClickListener;

    /**
     * Callbacks for a row's delete control and for opening a product that has no Android URL. Both
     * fire only after a non-null listener is set.
     */
    public interface OnDeleteClickLister{
        /**
         * 点击删除
         * @param view
         *
         */
        void onDeleteClick(View view, int position, HistoryProductVo historyProductVo);

        void onChooseClick(View view, int position, String url );
    }


    public void setOnDeleteClickListener( OnDeleteClickLister listener ){
        this.mDeleteClickListener = listener;
    }

    /**
     * Looks up each row view once, at creation, so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivHistoryPic;
        public TextView tvHistoryMark;
        public TextView tvHistoryTitle;
        public TextView tvHistorySubTitle;
        public TextView tvHistoryPrice;
        public LinearLayout llHistoryItem;
        public ImageView ivCollectionEdit;
        public TextView tvDelete;

        public ViewHolder ( View view ){
            super( view );
            ivHistoryPic = view.findViewById(R.id.iv_history_pic);
            tvHistoryMark = view.findViewById(R.id.tv_history_mark);
            tvHistoryTitle = view.findViewById(R.id.tv_history_title);
            tvHistorySubTitle = view.findViewById(R.id.tv_history_sub_title);
            tvHistoryPrice = view.findViewById(R.id.tv_history_price);
            llHistoryItem = view.findViewById(R.id.ll_history_item);
            ivCollectionEdit = view.findViewById(R.id.iv_collection_edit);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }
}
