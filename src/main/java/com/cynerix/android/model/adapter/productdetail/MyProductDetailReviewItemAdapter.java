/*
 * Binds product reviews into a RecyclerView through data binding. onCreateViewHolder inflates each
 * row with DataBindingUtil, and onBindViewHolder later recovers that same binding from the
 * holder's itemView rather than keeping it in the ViewHolder. Each bind loads the reviewer's
 * avatar with Glide as a circle crop and sets the name, member-level badge, score and date. It
 * shows the review text and the photo strip only when they have content. The photo strip is a
 * nested horizontal RecyclerView that gets a fresh MyProductDetailEvaluatePictureAdapter for each
 * bound review.
 */
package com.cynerix.android.model.adapter.productdetail;

import app.ui.SpaceItemDecoration;

import app.cache.ProductCache;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.AdapterProductDetailReviewItemLayoutBinding;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailReviewVo;
import com.cynerix.android.util.DateUtils2;
import com.bumptech.glide.Glide;

import java.util.List;

import bannerLayout.ImageDefaults;

public class MyProductDetailReviewItemAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private List<GroupProductDetailReviewVo.DataBean.ReviewsBean> reviewList;

    public MyProductDetailReviewItemAdapter(Context context, List<GroupProductDetailReviewVo.DataBean.ReviewsBean> reviewList) {
        this.reviewList = reviewList;
        this.mContext = context;
    }

    /**
     * Maps member levels 1 to 6 to their badge drawables. Any other value, such as 0, 7 or a
     * negative, falls back to the level-1 badge.
     */
    private int chooseMemberLevel(int memberLevel){

        if(memberLevel==1){
            return ResourceIds.memberLevelIcon1;
        }else if(memberLevel==2){
            return ResourceIds.memberLevelIcon2;
        }else if(memberLevel==3){
            return ResourceIds.memberLevelIcon3;
        }else if(memberLevel==4){
            return ResourceIds.memberLevelIcon4;
        }else if(memberLevel==5){
            return ResourceIds.memberLevelIcon5;
        }else if(memberLevel==6){
            return ResourceIds.memberLevelIcon6;
        }else{
            return ResourceIds.memberLevelIcon1;
        }


    }

    /**
     * Holds no views of its own; the row's binding is fetched from itemView at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {



        public ViewHolder(View itemView) {
            super(itemView);


        }
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

        // getBinding finds a binding only because onCreateViewHolder inflated the row through
        // DataBindingUtil. A row inflated any other way would yield null here.
        AdapterProductDetailReviewItemLayoutBinding binding =
                (AdapterProductDetailReviewItemLayoutBinding) DataBindingUtil.getBinding(holder.itemView);

        // The default user picture serves as both placeholder and error image. As a result, a
        // recycled row does not keep the previous reviewer's avatar while loading or after a
        // failed load.
        Glide.with(mContext).load(reviewList.get(position).getProfilePicture()).apply(new ProductCache().circleCropOptions()).skipMemoryCache(false).
                error(ResourceIds.defaultUserPicture).placeholder(ResourceIds.defaultUserPicture)
                .diskCacheStrategy(ImageDefaults.DEFAULT_STRATEGY).into(binding.ivEvaluateScoreUserPicture);
        binding.tvReviewUserName.setText(reviewList.get(position).getCustomerName());
        binding.ivReviewUserGrade.setImageResource(chooseMemberLevel(reviewList.get(position).getMemberLevel()));
        // The score is followed by a fixed unit suffix, so a star number of 5 is shown as "5分".
        binding.tvStarNum.setText(reviewList.get(position).getStarNum()+"分");
        binding.tvReviewDate.setText(DateUtils2.convertDateFormat(reviewList.get(position).getEvaluateTime(), "yyyy-MM-dd"));

        // Both branches set visibility, so a recycled row hides text left over from a review that
        // had some.
        if(!(reviewList.get(position).getTravelEvaluation()==null)&&!reviewList.get(position).getTravelEvaluation().isEmpty()){
            binding.tvReviewDesc.setVisibility(View.VISIBLE);
            binding.tvReviewDesc.setText(reviewList.get(position).getTravelEvaluation());
        }else{
            binding.tvReviewDesc.setVisibility(View.GONE);
        }

        if((!(reviewList.get(position).getPhotePath()==null))&&(!reviewList.get(position).getPhotePath().isEmpty())){
            binding.rvEvaluateScorePicture.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is created on every bind, replacing the one set the
            // last time this row was bound.
            LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvEvaluateScorePicture.setLayoutManager(layoutManager);
            // Each addItemDecoration stacks another spacing, so a decoration is added only when
            // the list has none. A reused row therefore keeps the decoration built with the photo
            // count of the first review it showed.
            if(binding.rvEvaluateScorePicture.getItemDecorationCount()>0){
                if(binding.rvEvaluateScorePicture.getItemDecorationAt(0)==null){
                    binding.rvEvaluateScorePicture.addItemDecoration(new SpaceItemDecoration(10,reviewList.get(position).getPhotePath().size(),45,45));
                }
            }else{
                binding.rvEvaluateScorePicture.addItemDecoration(new SpaceItemDecoration(10,reviewList.get(position).getPhotePath().size(),45,45));
            }
            // The nested adapter gets this review's photo path list and is rebuilt on each bind.
            MyProductDetailEvaluatePictureAdapter evaluatePictureAdapter=new MyProductDetailEvaluatePictureAdapter(mContext,reviewList.get(position).getPhotePath());
            binding.rvEvaluateScorePicture.setAdapter(evaluatePictureAdapter);
        }else{
            binding.rvEvaluateScorePicture.setVisibility(View.GONE);
        }



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterProductDetailReviewItemLayoutBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.
                        getContext()), ResourceIdsMain.adapterProductDetailReviewItemLayout, parent, false);


        // The binding's root is the row view, which carries the binding for getBinding to retrieve
        // when the row is bound.
        return new ViewHolder(binding.getRoot());
    }


}
