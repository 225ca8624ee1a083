/*
 * Binds browsing-history HistoryProductVo records to RecyclerView rows and opens the product that
 * is tapped. Binding fills the badge, text and price, picks the badge background through
 * CommonTool, and loads an 80dp square image with Glide. A tap prefers the product's Android URL,
 * handed to CommonTool.redirectIntent. Failing that, it opens the WAP URL in ThirdWebActivity or
 * OldWapTempActivity, chosen by CommonTool.isThirdUrlLoad. The Context must be a BaseActivity,
 * because it is cast for the pixel conversion.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 历史纪录列表
 */
public class MyaoyouHistoryAdapter extends RecyclerView.Adapter<MyaoyouHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<HistoryProductVo> mList;
    SharePreferenceHelper sharePreferenceHelper;
    /**
     * Used by the click handler for redirects, while binding creates a fresh CommonTool to build
     * the image URL.
     */
    private CommonTool commonTool = new CommonTool();
    public MyaoyouHistoryAdapter ( Context context, List<HistoryProductVo> list ){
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

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position ){
        final HistoryProductVo historyProductVo = mList.get(position);
        holder.tvHistoryMark.setText(historyProductVo.getProductIconText());
        holder.tvHistoryTitle.setText(historyProductVo.getProductName());
        holder.tvHistorySubTitle.setText(historyProductVo.getProductSubName());
        holder.tvHistoryPrice.setText("¥"+historyProductVo.getProductPrice());
        // A result of -1 means CommonTool has no background for this corner mark, so a fixed color
        // resource is used instead.
        int mark_back = CommonTool.getHistoryProductTypeBackground(historyProductVo.getProductCornerMark());
        if ( mark_back != -1 ){
            holder.tvHistoryMark.setBackgroundResource(mark_back);
        }else {
            holder.tvHistoryMark.setBackgroundResource( R.color.adaptation_four_57C5FF );
        }
        // Requests the image at 80dp in both dimensions, converted to pixels by the hosting
        // BaseActivity.
        String pic_url = new CommonTool().spellQiniuPicSize(historyProductVo.getProductImg(), ((BaseActivity) mContext).dip2px(80), ((BaseActivity) mContext).dip2px(80));
        // The same default drawable serves as the placeholder while loading and as the fallback
        // when loading fails.
        Glide.with(mContext).load(pic_url).placeholder(R.drawable.seach_priduct_list_defult).error(R.drawable.seach_priduct_list_defult).into(holder.ivHistoryPic);
        holder.rlHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty Android URL takes precedence. The WAP URL is considered only when
                // the Android URL is null or empty.
                if ( historyProductVo.getProductUrlAndroid() != null
                    && !historyProductVo.getProductUrlAndroid().isEmpty() ){
                    commonTool.redirectIntent( mContext,  historyProductVo.getProductUrlAndroid());
                }else{

                	String url=historyProductVo.getProductUrlForWap();
                	// Skips a null URL, an empty one and the literal text "null", so tapping such
                	// a record opens nothing.
                	if(url!=null&&!url.equals("")&&!url.equals("null")){
                		// Both target activities receive the URL under the extra key "url"; only
                		// the activity class differs.
                		if(CommonTool.isThirdUrlLoad(url)){
        					Intent intent=new Intent(mContext, ThirdWebActivity.class);
        					intent.putExtra("url", url);
        					mContext.startActivity(intent);
        				}else{
        					Intent intent=new Intent(mContext, OldWapTempActivity.class);
        					intent.putExtra("url", url);
        					mContext.startActivity(intent);
        				}
                	}
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType ){
        // Inflated against the parent without attaching, as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate( R.layout.list_item_history,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivHistoryPic;
        public TextView tvHistoryMark;
        public TextView tvHistoryTitle;
        public TextView tvHistorySubTitle;
        public TextView tvHistoryPrice;
        public final View mView;
        public RelativeLayout rlHistoryItem;

        public ViewHolder ( View view ){
            super( view );
            this.mView = view;
            ivHistoryPic = view.findViewById(R.id.iv_history_pic);
            tvHistoryMark = view.findViewById(R.id.tv_history_mark);
            tvHistoryTitle = view.findViewById(R.id.tv_history_title);
            tvHistorySubTitle = view.findViewById(R.id.tv_history_sub_title);
            tvHistoryPrice = view.findViewById(R.id.tv_history_price);
            rlHistoryItem = view.findViewById(R.id.rl_history_item);
        }
    }
}
