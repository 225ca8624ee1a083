/*
 * Binds a list of review beans to RecyclerView rows. Each row shows the reviewer id, a label, the
 * star score, four category ratings, expandable review text, a horizontal strip of photos and an
 * optional customer service reply. Per-row UI state, meaning whether the text is expanded and
 * whether the reply is shown, is stored on the bean itself, so it survives holder recycling and is
 * reapplied on every bind. Each bind gives the photo strip its own nested adapter and spacing
 * decoration. Category scores are passed through checkUserEvaluate, which turns an integer score
 * into a label, a text colour and a background.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailEvaluateVoInfo;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.widget.ExpandTextView;

import java.util.List;

/**
 * The list passed in is held by reference, not copied. Binding writes back into its beans
 * (content, expanded flag, reply flag), and getItemCount reads its size on every call.
 */
public class MyProductDetailEvaluateListAdapter extends RecyclerView.Adapter<MyProductDetailEvaluateListAdapter.ViewHolder> {
    private Context context;
    private List<GroupProductDetailEvaluateVoInfo.DataBean.ReviewListBean> reviewListBeans;
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; holders created
     * earlier have no click handler attached.
     */
    private OnItemClickListener onItemClickListener;

    public MyProductDetailEvaluateListAdapter(Context context, List<GroupProductDetailEvaluateVoInfo.DataBean.ReviewListBean> reviewListBeans) {
        this.context = context;
        this.reviewListBeans = reviewListBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the view itself; the parent
        // is still passed so the layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsMain.layoutEvaluateItem,
                        parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);

        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The clicked item view is passed, not its adapter position; a caller that
                    // needs the position has to derive it from the view.
                    onItemClickListener.onItemClick(v);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_member_id.setText(reviewListBeans.get(position).getCustomerId());
        holder.tv_travel_type.setText(reviewListBeans.get(position).getLabelName());
        // The star score is shown as its number followed by a fixed one-character suffix, so a
        // score of 4 appears as 4 plus that suffix.
        holder.tv_source.setText(reviewListBeans.get(position).getStarNum() + "分");

        // Only the first row shows this badge. INVISIBLE rather than GONE keeps its space reserved
        // in every other row.
        if (position == 0) {
            holder.iv_great.setVisibility(View.VISIBLE);
        } else {
            holder.iv_great.setVisibility(View.INVISIBLE);
        }

        // Only titles matching one of the four category strings update a view; unknown titles are
        // ignored. The four views are emptied first, so a category the review has no entry for
        // shows nothing rather than what a recycled holder last showed.
        // getTitle() must not be null or equals throws.
        for (TextView rating : new TextView[]{holder.tv_hotel, holder.tv_meal, holder.tv_travel, holder.tv_tour_guide}) {
            rating.setText("");
            rating.setBackground(null);
        }
        // A null or empty detail list leaves all four category views blank after the reset above.
        // Entries are matched by exact title, so if two entries share a title the later one wins,
        // because it is applied last.
        if (reviewListBeans.get(position).getReviewDetailList() != null && reviewListBeans.get(position).getReviewDetailList().size() > 0) {
            for (int i = 0; i < reviewListBeans.get(position).getReviewDetailList().size(); i++) {
                if (reviewListBeans.get(position).getReviewDetailList().get(i).getTitle().equals("酒店住宿")) {
                    checkUserEvaluate(reviewListBeans.get(position).getReviewDetailList().get(i).getScore(), holder.tv_hotel);
                } else if (reviewListBeans.get(position).getReviewDetailList().get(i).getTitle().equals("餐饮安排")) {
                    checkUserEvaluate(reviewListBeans.get(position).getReviewDetailList().get(i).getScore(), holder.tv_meal);
                } else if (reviewListBeans.get(position).getReviewDetailList().get(i).getTitle().equals("行程安排")) {
                    checkUserEvaluate(reviewListBeans.get(position).getReviewDetailList().get(i).getScore(), holder.tv_travel);
                } else if (reviewListBeans.get(position).getReviewDetailList().get(i).getTitle().equals("导游领队")) {
                    checkUserEvaluate(reviewListBeans.get(position).getReviewDetailList().get(i).getScore(), holder.tv_tour_guide);
                }
            }
        }

        // A null content is replaced in the bean itself, not just for display, so later binds of
        // the same row also get the empty string.
        if (reviewListBeans.get(position).getContent() == null) {
            reviewListBeans.get(position).setContent("");
        }

        // The saved expanded flag is passed in so that a recycled holder shows this review in its
        // own state. The listener keeps the toggle icon, the toggle row and the divider in step
        // with the state the widget reports.
        holder.rv_evaluate_content.setExpandableText(reviewListBeans.get(position).getContent(), reviewListBeans.get(position).isExpanded(), new ExpandTextView.ExpandStateListener() {
            @Override
            public void onCollapse() {
                holder.iv_evaluate_content_open_close.setImageResource(ResourceIds.iconEvaluateContentCollapsed);
                holder.rl_evaluate_content_open_close.setVisibility(View.VISIBLE);
                holder.view_evaluate_content_line.setVisibility(View.GONE);
            }

            @Override
            public void onExpand() {
                holder.iv_evaluate_content_open_close.setImageResource(ResourceIds.iconEvaluateContentExpanded);
                holder.rl_evaluate_content_open_close.setVisibility(View.VISIBLE);
                holder.view_evaluate_content_line.setVisibility(View.GONE);

            }

            @Override
            public void onLoss() {
                // Here the toggle row is removed and the divider under the text is shown, the
                // reverse of what the collapse and expand callbacks do.
                holder.rl_evaluate_content_open_close.setVisibility(View.GONE);
                holder.view_evaluate_content_line.setVisibility(View.VISIBLE);
            }
        });

        holder.rl_evaluate_content_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the bean first and the widget is then told the new value,
                // so a rebind after scrolling restores what the user last chose.
                reviewListBeans.get(position).setExpanded(!reviewListBeans.get(position).isExpanded());
                holder.rv_evaluate_content.setChanged(reviewListBeans.get(position).isExpanded());
            }
        });

        // Rows without photos hide the strip entirely. Otherwise a fresh layout manager and
        // adapter are installed on every bind, because a recycled holder may still carry another
        // review's photos.
        if (reviewListBeans.get(position).getPhotePath() != null && reviewListBeans.get(position).getPhotePath().size() > 0) {
            holder.rv_evaluate_score_picture.setVisibility(View.VISIBLE);


            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rv_evaluate_score_picture.setLayoutManager(layoutManager);

            // Any decoration left by a recycled holder is replaced, so the spacing matches this
            // row's photo count.
            if (holder.rv_evaluate_score_picture.getItemDecorationCount() > 0) {
                holder.rv_evaluate_score_picture.removeItemDecorationAt(0);
            }
            // With space 10 and edges 45, three photos get left/right offsets of 45/10, 10/10 and
            // 10/45, so neighbouring photos end up 20 apart.
            holder.rv_evaluate_score_picture.addItemDecoration(new SpacesItemDecoration(10, reviewListBeans.get(position).getPhotePath().size(), 45, 45));//设置分割线的样式
            //实例化Adapter对象
            MyProductDetailEvaluatePictureAdapter adapter = new MyProductDetailEvaluatePictureAdapter(context, reviewListBeans.get(position).getPhotePath());
            //设置Adapter对象
            holder.rv_evaluate_score_picture.setAdapter(adapter);
        } else {
            holder.rv_evaluate_score_picture.setVisibility(View.GONE);
        }

        // The evaluation time is converted with the given date pattern, and a fixed publish suffix
        // is appended after a space.
        holder.tv_send_date.setText(DateUtils2.convertDateFormat(reviewListBeans.get(position).getEvaluateTime(), "yyyy-MM-dd") + " 发布");


        // A non-null, non-empty verify record shows the customer service block and hides the date
        // divider. A null or empty record hides the block and the reply text and shows the divider
        // instead.
        if (reviewListBeans.get(position).getVerifyRecord() != null && !reviewListBeans.get(position).getVerifyRecord().equals("")) {
            holder.view_send_date_line.setVisibility(View.GONE);
            holder.ll_customer_service_content.setVisibility(View.VISIBLE);
            holder.tv_customer_service.setText(reviewListBeans.get(position).getVerifyRecord());
            boolean showCustomerService = reviewListBeans.get(position).isShowCustomerService();
            holder.tv_open_close_customer_service.setText(showCustomerService ? "收起客服回复" : "查看客服回复");
            holder.iv_open_close_customer_service.setImageResource(showCustomerService ? ResourceIds.iconCustomerServiceExpanded : ResourceIds.iconCustomerServiceCollapsed);
            holder.tv_customer_service.setVisibility(showCustomerService ? View.VISIBLE : View.GONE);

            // Toggling flips the bean's flag and updates label, icon and reply visibility
            // together. Their initial state on bind is set from the flag above.
            holder.ll_customer_service_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reviewListBeans.get(position).isShowCustomerService()) {
                        reviewListBeans.get(position).setShowCustomerService(false);
                        holder.tv_open_close_customer_service.setText("查看客服回复");
                        holder.iv_open_close_customer_service.setImageResource(ResourceIds.iconCustomerServiceCollapsed);
                        holder.tv_customer_service.setVisibility(View.GONE);
                    } else {
                        reviewListBeans.get(position).setShowCustomerService(true);
                        holder.tv_open_close_customer_service.setText("收起客服回复");
                        holder.iv_open_close_customer_service.setImageResource(ResourceIds.iconCustomerServiceExpanded);
                        holder.tv_customer_service.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            holder.view_send_date_line.setVisibility(View.VISIBLE);
            holder.ll_customer_service_content.setVisibility(View.GONE);
            holder.tv_customer_service.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Exactly one row per review, with no header or footer rows.
        return reviewListBeans.size();
    }

    //自定义一个ViewHolder继承于RecyclerView.ViewHolder
    //把视图中的id都放到了 ViewHolder实例中
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_user_pic;
        TextView tv_member_id;
        ImageView tv_user_grade;
        TextView tv_travel_type;
        TextView tv_source;
        ImageView iv_great;
        TextView tv_hotel;
        TextView tv_meal;
        TextView tv_travel;
        TextView tv_tour_guide;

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


        /**
         * Each view is looked up once per holder here and reused on every later bind of that
         * holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_pic = (ImageView) itemView.findViewById(ResourceIds2.iv_user_pic);
            tv_member_id = (TextView) itemView.findViewById(ResourceIds2.tv_member_id);
            tv_user_grade = (ImageView) itemView.findViewById(ResourceIds2.tv_user_grade);
            tv_travel_type = (TextView) itemView.findViewById(ResourceIds2.tv_travel_type);
            tv_source = (TextView) itemView.findViewById(ResourceIds2.tv_source);
            iv_great = (ImageView) itemView.findViewById(ResourceIds2.iv_great);
            tv_hotel = (TextView) itemView.findViewById(ResourceIds2.tv_hotel);
            tv_meal = (TextView) itemView.findViewById(ResourceIds2.tv_meal);
            tv_travel = (TextView) itemView.findViewById(ResourceIds2.tv_travel);
            tv_tour_guide = (TextView) itemView.findViewById(ResourceIds2.tv_tour_guide);

            view_evaluate_content_line = itemView.findViewById(ResourceIds2.view_evaluate_content_line);
            rv_evaluate_content = (ExpandTextView) itemView.findViewById(ResourceIds2.rv_evaluate_content);
            rl_evaluate_content_open_close = (RelativeLayout) itemView.findViewById(ResourceIds2.rl_evaluate_content_open_close);
            iv_evaluate_content_open_close = (ImageView) itemView.findViewById(ResourceIds2.iv_evaluate_content_open_close);

            rv_evaluate_score_picture = (RecyclerView) itemView.findViewById(ResourceIds2.rv_evaluate_score_picture);

            rl_send_date = (RelativeLayout) itemView.findViewById(ResourceIds2.rl_send_date);
            tv_send_date = (TextView) itemView.findViewById(ResourceIds2.tv_send_date);
            view_send_date_line = itemView.findViewById(ResourceIds2.view_send_date_line);

            ll_customer_service_content = (LinearLayout) itemView.findViewById(ResourceIds2.ll_customer_service_content);
            tv_open_close_customer_service = (TextView) itemView.findViewById(ResourceIds2.tv_open_close_customer_service);
            iv_open_close_customer_service = (ImageView) itemView.findViewById(ResourceIds2.iv_open_close_customer_service);

            tv_customer_service = (TextView) itemView.findViewById(ResourceIds2.tv_customer_service);
        }
    }

    /**
     * Maps a score to one of three styles. 3 gives the neutral style. 4 and 5 share the satisfied
     * colour and background but use different labels. 1, 2 and any value outside 1 to 5, such as 0
     * or 6, get the unsatisfied style. Resources are fetched from the adapter's context on each
     * call.
     */
    private void checkUserEvaluate(int Score, TextView textView) {
        switch (Score) {


            case 1:
                textView.setText("不满意");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateUnsatisfied));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateUnsatisfied));
                break;
            case 2:
                textView.setText("不满意");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateUnsatisfied));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateUnsatisfied));
                break;
            case 3:
                textView.setText("一般");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateNormal));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateNormal));
                break;
            case 4:
                textView.setText("满意");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateSatisfied));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateSatisfied));
                break;
            case 5:
                textView.setText("非常满意");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateSatisfied));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateSatisfied));
                break;
            default:
                textView.setText("不满意");
                textView.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorEvaluateUnsatisfied));
                textView.setBackground(context.getResources().getDrawable(ResourceIds.bgEvaluateUnsatisfied));
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * The listener only takes effect for holders created after this call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Sets horizontal offsets for the photos in a strip: startSpace before the first item,
     * endSpace after the last, and space on both sides of every other item, so two neighbours are
     * separated by twice space.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int listSize;
        private int startSpace;
        private int endSpace;

        public SpacesItemDecoration(int space, int listSize, int startSpace, int endSpace) {
            this.space = space;
            // listSize must equal the strip's item count, since it is the only way the last item
            // is recognised.
            this.listSize = listSize;
            this.startSpace = startSpace;
            this.endSpace = endSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Only position 0 gets the leading offset; every later item gets the regular gap on
            // its left.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = startSpace;
            } else {
                outRect.left = space;
            }


            // With a single photo, position 0 is both first and last, so it gets startSpace on the
            // left and endSpace on the right.
            if (parent.getChildPosition(view) == listSize - 1) {
                outRect.right = endSpace;
            } else {
                outRect.right = space;
            }


        }

    }
}
