/*
 * Renders a list of product reviews, one row per review: member id, label, star score followed by
 * "分", a collapsible body, an optional horizontal photo strip, the publish date and an optional
 * customer-service reply. The body's expand state and the reply's visibility are kept on each
 * review bean, so every bind restores them from the bean and each click handler updates the bean
 * before changing the views. The photo strip is rebuilt on each bind with a new layout manager, a
 * single SpacesItemDecoration and a MyProductDetailEvaluatePictureAdapter. A whole-row click
 * listener is wired only when one is registered before rows are created.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.widget.ExpandTextView;

import java.util.List;

public class MyLocalPlayProductDetailEvaluateListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GroupProductDetailEvaluateVoInfo.DataBean.ReviewListBean> reviewListBeans;

    public MyLocalPlayProductDetailEvaluateListAdapter(Context context, List<GroupProductDetailEvaluateVoInfo.DataBean.ReviewListBean> reviewListBeans) {
        this.context = context;
        this.reviewListBeans = reviewListBeans;
    }

    /**
     * Returns the listener last passed to setOnItemClickListener, or null if none was set.
     */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);


    }

    /**
     * Looks up every view of a review row once, when the row is created, so binding only sets
     * values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_pic;

        TextView tv_member_id;

        ImageView tv_user_grade;

        TextView tv_travel_type;

        TextView tv_source;

        ImageView iv_great;

        View view_evaluate_content_line;
        ExpandTextView rv_evaluate_content;

        RelativeLayout rl_evaluate_content_open_close;

        ImageView iv_evaluate_content_open_close;

        RecyclerView rv_evaluate_score_picture;

        RelativeLayout rl_send_date;

        TextView tv_send_date;

        View view_send_date_line;

        LinearLayout ll_customer_service_content;

        TextView tv_open_close_customer_service;

        ImageView iv_open_close_customer_service;

        TextView tv_customer_service;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_pic = itemView.findViewById(R.id.iv_user_pic);
            tv_member_id = itemView.findViewById(R.id.tv_member_id);
            tv_user_grade = itemView.findViewById(R.id.tv_user_grade);
            tv_travel_type = itemView.findViewById(R.id.tv_travel_type);
            tv_source = itemView.findViewById(R.id.tv_source);
            iv_great = itemView.findViewById(R.id.iv_great);
            view_evaluate_content_line=itemView.findViewById(R.id.view_evaluate_content_line);
            rv_evaluate_content=itemView.findViewById(R.id.rv_evaluate_content);
            rl_evaluate_content_open_close=itemView.findViewById(R.id.rl_evaluate_content_open_close);
            iv_evaluate_content_open_close=itemView.findViewById(R.id.iv_evaluate_content_open_close);
            rv_evaluate_score_picture=itemView.findViewById(R.id.rv_evaluate_score_picture);
            rl_send_date=itemView.findViewById(R.id.rl_send_date);
            tv_send_date=itemView.findViewById(R.id.tv_send_date);
            view_send_date_line=itemView.findViewById(R.id.view_send_date_line);
            ll_customer_service_content=itemView.findViewById(R.id.ll_customer_service_content);
            tv_open_close_customer_service=itemView.findViewById(R.id.tv_open_close_customer_service);
            iv_open_close_customer_service=itemView.findViewById(R.id.iv_open_close_customer_service);
            tv_customer_service=itemView.findViewById(R.id.tv_customer_service);

        }
    }

    /**
     * Read only in onCreateViewHolder, so setting it after rows exist does not reach them.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return reviewListBeans.size();
    }

    /**
     * Each optional part is set in both branches of its condition, so a recycled row carries
     * nothing over from the review it showed before. The callbacks capture holder and the
     * bind-time position, so they act on the bean that was bound here.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv_member_id.setText(reviewListBeans.get(position).getCustomerId());
        ((ViewHolder) holder).tv_travel_type.setText(reviewListBeans.get(position).getLabelName());
        ((ViewHolder) holder).tv_source.setText(reviewListBeans.get(position).getStarNum() + "分");
        // Only the first row shows the iv_great badge; other rows use INVISIBLE, not GONE, so the
        // badge's space stays reserved and rows line up.
        if (position == 0) {
            ((ViewHolder) holder).iv_great.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).iv_great.setVisibility(View.INVISIBLE);
        }
        ((ViewHolder) holder).rv_evaluate_content.setExpandableText(reviewListBeans.get(position).getContent(), reviewListBeans.get(position).isExpanded(), new ExpandTextView.ExpandStateListener() {
            // Called by ExpandTextView when the body is shown expanded: the toggle shows the
            // collapse icon and takes the place of the separator line.
            @Override
            public void onExpand() {
                ((ViewHolder) holder).iv_evaluate_content_open_close.setImageResource(R.drawable.ic_evaluate_content_collapse);
                ((ViewHolder) holder).rl_evaluate_content_open_close.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).view_evaluate_content_line.setVisibility(View.GONE);
            }

            // The collapsed state differs from the expanded one only in the icon; the toggle stays
            // visible and the separator hidden.
            @Override
            public void onCollapse() {
                ((ViewHolder) holder).iv_evaluate_content_open_close.setImageResource(R.drawable.ic_evaluate_content_expand);
                ((ViewHolder) holder).rl_evaluate_content_open_close.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).view_evaluate_content_line.setVisibility(View.GONE);
            }

            // Third state: the toggle is hidden and the separator line shown, so exactly one of
            // the two is visible in every state.
            @Override
            public void onLoss() {
                ((ViewHolder) holder).rl_evaluate_content_open_close.setVisibility(View.GONE);
                ((ViewHolder) holder).view_evaluate_content_line.setVisibility(View.VISIBLE);
            }
        });
        ((ViewHolder) holder).rl_evaluate_content_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped first and setChanged gets the new value, so the view changes
                // now and a later bind passes the same value to setExpandableText.
                boolean isExpand = reviewListBeans.get(position).isExpanded();
                reviewListBeans.get(position).setExpanded(!isExpand);
                ((ViewHolder) holder).rv_evaluate_content.setChanged(reviewListBeans.get(position).isExpanded());
            }
        });

        // A null or empty photo list hides the strip entirely; otherwise it is shown and rebuilt.
        if (reviewListBeans.get(position).getPhotePath() != null && reviewListBeans.get(position).getPhotePath().size() > 0) {
            ((ViewHolder) holder).rv_evaluate_score_picture.setVisibility(View.VISIBLE);
            // A new horizontal manager per bind, since a recycled row may still hold the one set
            // up for an earlier review.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ViewHolder) holder).rv_evaluate_score_picture.setLayoutManager(manager);
            // Any spacing decoration left from a previous bind is replaced, so the strip always
            // has exactly one, sized for this review's photos.
            if (((ViewHolder) holder).rv_evaluate_score_picture.getItemDecorationCount() > 0) {
                ((ViewHolder) holder).rv_evaluate_score_picture.removeItemDecorationAt(0);
            }
            ((ViewHolder) holder).rv_evaluate_score_picture.addItemDecoration(new SpacesItemDecoration(10, reviewListBeans.get(position).getPhotePath().size(), 45, 45));

            // A new picture adapter per bind takes this review's photo list, replacing whatever
            // the recycled strip showed.
            MyProductDetailEvaluatePictureAdapter adapter = new MyProductDetailEvaluatePictureAdapter(context, reviewListBeans.get(position).getPhotePath());
            ((ViewHolder) holder).rv_evaluate_score_picture.setAdapter(adapter);
        } else {
            ((ViewHolder) holder).rv_evaluate_score_picture.setVisibility(View.GONE);
        }
        ((ViewHolder) holder).tv_send_date.setText(DateUtils2.convertDateFormat(reviewListBeans.get(position).getEvaluateTime(), "yyyy-MM-dd") + " 发布");
        // A reply counts as present only when getVerifyRecord is non-null and not equal to the
        // empty string; then the separator under the date gives way to the reply block.
        if (reviewListBeans.get(position).getVerifyRecord()!=null&&!reviewListBeans.get(position).getVerifyRecord().equals("")) {

            ((ViewHolder) holder).view_send_date_line.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_customer_service_content.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).tv_customer_service.setText(reviewListBeans.get(position).getVerifyRecord());
            // Label, icon and reply visibility are all derived from this one flag, e.g. true shows
            // "收起客服回复", the collapse icon and the reply text.
            boolean showService = reviewListBeans.get(position).isShowCustomerService();
            ((ViewHolder) holder).tv_open_close_customer_service.setText(showService ? "收起客服回复" : "查看客服回复");
            ((ViewHolder) holder).iv_open_close_customer_service.setImageResource(showService ? R.drawable.ic_customer_service_collapse : R.drawable.ic_customer_service_expand);
            ((ViewHolder) holder).tv_customer_service.setVisibility(showService ? View.VISIBLE : View.GONE);
            ((ViewHolder) holder).ll_customer_service_content.setOnClickListener(new View.OnClickListener() {
                // The reply, label and icon follow showCustomerService on every bind; this
                // handler flips that flag and the views.
                @Override
                public void onClick(View v) {
                    // The flag read here is the bean's, which matches what the row shows after
                    // a rebind.
                    if(reviewListBeans.get(position).isShowCustomerService()){
                        // Hiding: the flag is cleared first, then the label, icon and reply are
                        // set to the same hidden state the bind branch uses for false.
                        reviewListBeans.get(position).setShowCustomerService(false);
                        ((ViewHolder) holder).tv_open_close_customer_service.setText("查看客服回复");
                        ((ViewHolder) holder).iv_open_close_customer_service.setImageResource(R.drawable.ic_customer_service_expand);
                        ((ViewHolder) holder).tv_customer_service.setVisibility(View.GONE);
                    }else{
                        // Showing mirrors the branch above, with the same values bind uses when
                        // the flag is true.
                        reviewListBeans.get(position).setShowCustomerService(true);
                        ((ViewHolder) holder).tv_open_close_customer_service.setText("收起客服回复");
                        ((ViewHolder) holder).iv_open_close_customer_service.setImageResource(R.drawable.ic_customer_service_collapse);
                        ((ViewHolder) holder).tv_customer_service.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            ((ViewHolder) holder).view_send_date_line.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).ll_customer_service_content.setVisibility(View.GONE);
            ((ViewHolder) holder).tv_customer_service.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the narrower ViewHolder type, which Java allows as a covariant override of the base
     * signature.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_play_evaluate, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The row click is attached only if a listener exists now; rows created earlier, and later
        // recycled, keep whatever they got at creation.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v);
                }
            });
        }
        return viewHolder;
    }

    /**
     * Adds horizontal gaps around photo cells, with separate start and end gaps for the first and
     * last cell. The last cell is found from listSize given at construction, which is why each
     * bind replaces the decoration with one built for the current photo count.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int startSpace;
        private int endSpace;
        /**
         * Must equal the photo adapter's item count for the end gap to land on the last cell.
         */
        private int listSize;

        public SpacesItemDecoration(int space, int listSize, int startSpace, int endSpace) {
            this.space = space;
            this.listSize = listSize;
            this.startSpace = startSpace;
            this.endSpace = endSpace;
        }

        /**
         * Worked example with the values bind uses (space 10, start 45, end 45) and 3 photos: cell
         * 0 gets left 45 and right 10, cell 1 left 10 and right 10, cell 2 left 10 and right 45.
         * With one photo, cell 0 is both first and last, so it gets 45 on both sides.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // the first item gets the start spacing on its left
            if (parent.getChildPosition(view) == 0) {
                outRect.left = startSpace;
            } else {
                outRect.left = space;
            }
            // the last item gets the end spacing on its right
            if (parent.getChildPosition(view) == listSize - 1) {
                outRect.right = endSpace;
            } else {
                outRect.right = space;
            }

        }
    }

    /**
     * Must be called before rows are created to take effect, since onCreateViewHolder is the only
     * reader.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Maps a score to a label, text colour and background: 1, 2 and any value outside 1 to 5 get
     * the unsatisfied style, 3 the normal style, and 4 and 5 share the satisfied style but differ
     * in label.
     */
    private void checkUserEvaluate(int productScore, TextView tvSource) {
        switch (productScore) {
            case 1:
                tvSource.setText("不满意");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_unsatisfied_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_unsatisfied));
                break;
            case 2:
                tvSource.setText("不满意");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_unsatisfied_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_unsatisfied));
                break;
            case 3:
                tvSource.setText("一般");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_normal_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_normal));
                break;
            case 4:
                tvSource.setText("满意");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_satisfied_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_satisfied));
                break;
            case 5:
                tvSource.setText("非常满意");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_satisfied_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_satisfied));
                break;
            // Catches 0, negative values and anything above 5, styled the same as a score of 1 or
            // 2.
            default:
                tvSource.setText("不满意");
                tvSource.setTextColor(context.getResources().getColor(R.color.evaluate_unsatisfied_text));
                tvSource.setBackground(context.getResources().getDrawable(R.drawable.bg_evaluate_unsatisfied));

        }
    }
}
