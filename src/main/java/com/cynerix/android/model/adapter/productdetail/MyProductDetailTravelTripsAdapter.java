/*
 * Shows each journey of a group product as a card with its minimum price, a caption made of code
 * and title, and up to four statistics rows for flights, hotels, scenic spots and catering. Each
 * statistics row is hidden when its text is null or empty. The row at selectPosition gets the
 * selected colors, label backgrounds, padding and page image, and every other row gets the
 * unselected set. The adapter only stores the selected index; the caller sets it with
 * setSelectPosition and must then make RecyclerView rebind, since nothing here notifies it. A
 * click passes only the row view to the listener, so the listener has to work out which journey
 * was tapped.
 */
package com.cynerix.android.model.adapter.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.util.ViewUtils;

import java.util.List;

import app.links.AppUtils;

public class MyProductDetailTravelTripsAdapter extends RecyclerView.Adapter<MyProductDetailTravelTripsAdapter.ViewHolder>{
    private Context mContext;
    /**
     * Read on every count and bind, so it must be non-null; an empty list yields zero rows and
     * onBindViewHolder is never called.
     */
    private List<GroupProductDetailInfoVo.DataBean.JourneyListBean> departDateListBeans;
    private MyProductDetailTravelTripsAdapter.OnTravelTipsItemClickListener onTravelTipsItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first journey looks selected before any
     * tap, and there is no range check: a value outside 0..getItemCount()-1 leaves every row
     * unselected.
     */
    private int selectPosition=0;
    public MyProductDetailTravelTripsAdapter(Context context, List<GroupProductDetailInfoVo.DataBean.JourneyListBean> dateBeanList) {
        this.departDateListBeans = dateBeanList;
        this.mContext = context;
    }
    @Override
    public int getItemCount() {
        return departDateListBeans.size();
    }

    public OnTravelTipsItemClickListener getOnTravelTipsItemClickListener() {
        return onTravelTipsItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnTravelTipsItemClickListener(OnTravelTipsItemClickListener onTravelTipsItemClickListener) {
        this.onTravelTipsItemClickListener = onTravelTipsItemClickListener;
    }

    /**
     * Only stores the index and makes no notify call, so rows keep their old style until
     * RecyclerView binds them again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Selected style for the small label marks sets both text color and a background drawable,
     * while value texts go through setSelectTextViewColor and change color only.
     */
    public void setSelectTextView(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorSelectedLabelText));
        textView.setBackground(mContext.getResources().getDrawable(ResourceIds.selectedLabelBackground));

    }

    public void setSelectTextViewColor(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorSelectedText));

    }
    /**
     * Unselected counterpart of setSelectTextView. Each bind applies one of the two to every
     * label, so a recycled row never keeps the other state's look.
     */
    public void setUnSelectTextView(TextView textView) {

        textView.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorUnselectedLabelText));
        textView.setBackground(mContext.getResources().getDrawable(ResourceIds.unselectedLabelBackground));
    }
    public void setUnSelectTextViewColor(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(ColorOrDimenIds.colorUnselectedText));
    }
    /**
     * Binds content first and style second. Statistics visibility and every text color are set in
     * both branches, so a recycled holder does not carry these over from its previous journey.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The minimum sale price becomes a Double and intValue truncates it toward zero, so
            // 1299.8 shows as "1299". No decimals or currency sign are added here.
            int min = Double.valueOf(departDateListBeans.get(position).getMinSalePrice()).intValue();
            holder.tv_price.setText(String.valueOf(min));
            // The caption joins the journey code, the character 线 plus a space, and the title:
            // code "A" with title "Classic" gives "A线 Classic".
            String title = departDateListBeans.get(position).getJourneyCode()+"线 "+departDateListBeans.get(position).getTitle();
            holder.tv_price_desc.setText(title);
            // Starts empty so tv_traffic is cleared when a journey has no flight statistics; when
            // there are some, a trailing space is appended to them.
            String traffic="";
            if(departDateListBeans.get(position).getFlightStatistics()!=null && !departDateListBeans.get(position).getFlightStatistics().isEmpty()){
                holder.ll_traffic.setVisibility(View.VISIBLE);
                traffic =departDateListBeans.get(position).getFlightStatistics()+" ";
            }else {
                holder.ll_traffic.setVisibility(View.GONE);
            }
            holder.tv_traffic.setText(traffic);
            // Hotel, scenic and catering rows use the same null-or-empty test, but their text is
            // set only when the row is shown. A hidden row may therefore still hold a previous
            // journey's text.
            if(departDateListBeans.get(position).getHotelStatistics()!=null&&!departDateListBeans.get(position).getHotelStatistics().isEmpty()){
                holder.ll_hotel.setVisibility(View.VISIBLE);
                holder.tv_hotel.setText(departDateListBeans.get(position).getHotelStatistics());
            }else {
                holder.ll_hotel.setVisibility(View.GONE);
            }
            if(departDateListBeans.get(position).getScenicStatistics()!=null&&!departDateListBeans.get(position).getScenicStatistics().isEmpty()){
                holder.ll_scenic.setVisibility(View.VISIBLE);
                holder.tv_scenic.setText(departDateListBeans.get(position).getScenicStatistics());
            }else {
                holder.ll_scenic.setVisibility(View.GONE);
            }
            if(departDateListBeans.get(position).getCateringStatistics()!=null&&!departDateListBeans.get(position).getCateringStatistics().isEmpty()){
                holder.ll_catering.setVisibility(View.VISIBLE);
                holder.tv_catering.setText(departDateListBeans.get(position).getCateringStatistics());
            }else {
                holder.ll_catering.setVisibility(View.GONE);
            }

        // A selected row gets no bottom padding (dp2px of 0), while unselected rows get 4 dp.
        // Values and labels switch to the highlight colors.
        if (selectPosition == position) {
            holder.itemView.setPadding(0,0,0, ViewUtils.dp2px(mContext, 0));
            setSelectTextViewColor(holder.tv_traffic);
            setSelectTextViewColor(holder.tv_hotel);
            setSelectTextViewColor(holder.tv_scenic);
            setSelectTextViewColor(holder.tv_catering);

            setSelectTextView(holder.tv_traffic_mark);
            setSelectTextView(holder.tv_hotel_mark);
            setSelectTextView(holder.tv_scenic_mark);
            setSelectTextView(holder.tv_catering_mark);
            // With more than one journey, the selected card keeps a 150 dp width at full parent
            // height. With exactly one, the price block and description are re-anchored instead
            // and the single-card image is used.
            if(departDateListBeans.size()>1) {
                // This cast holds only while content's layout params are
                // RecyclerView.LayoutParams, that is, while content is the row's root view. If the
                // layout nests content deeper, this line throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.content.getLayoutParams();
                layoutParams.width = AppUtils.dpToPx(mContext, 150);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.content.setLayoutParams(layoutParams);
                holder.iv_page_content.setImageResource(ResourceIds.pageContentSelected);
            }else{
                // Single journey: drop the stacking rules and align price and description to the parent
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.ll_price.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)holder.tv_price_desc.getLayoutParams();
                // Passing 0 as the anchor clears the BELOW and ABOVE rules. For ALIGN_PARENT_END
                // and ALIGN_PARENT_TOP, RelativeLayout only checks for a non-zero value, so
                // rl_title's id simply switches them on.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams2.addRule(RelativeLayout.ABOVE, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, holder.rl_title.getId());
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, holder.rl_title.getId());
                holder.iv_page_content.setImageResource(ResourceIds.pageContentSelectedSingle);
            }
        }else{
            // An unselected row always gets 4 dp of bottom padding and the 150 dp, full-height
            // card size, however many journeys there are.
            holder.itemView.setPadding(0,0,0,ViewUtils.dp2px(mContext, 4));
            setUnSelectTextViewColor(holder.tv_traffic);
            setUnSelectTextViewColor(holder.tv_hotel);
            setUnSelectTextViewColor(holder.tv_scenic);
            setUnSelectTextViewColor(holder.tv_catering);

            setUnSelectTextView(holder.tv_traffic_mark);
            setUnSelectTextView(holder.tv_hotel_mark);
            setUnSelectTextView(holder.tv_scenic_mark);
            setUnSelectTextView(holder.tv_catering_mark);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.content.getLayoutParams();
            layoutParams.width = AppUtils.dpToPx(mContext,150);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.content.setLayoutParams(layoutParams);
            holder.iv_page_content.setImageResource(ResourceIds.pageContentUnselected);
        }
    }

    /**
     * Inflates without attaching to the parent and installs one click handler per holder. The
     * listener field is read at click time, so a listener set after holders exist still gets
     * clicks, and a null listener makes taps do nothing.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_product_detail_travel_trips, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTravelTipsItemClickListener!=null){
                    onTravelTipsItemClickListener.OnItemClickListener(v);
                }
            }
        });
        return viewHolder;
    }

    /**
     * Looks up every child once so binding needs no findViewById calls. Each id must exist in the
     * inflated layout, or its field is null and binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout content;
        RelativeLayout rl_title;
        LinearLayout ll_page_content, ll_price, ll_traffic, ll_hotel, ll_scenic, ll_catering;
        ImageView iv_page_content;
        TextView tv_price, tv_price_desc, tv_traffic, tv_traffic_mark, tv_hotel, tv_hotel_mark, tv_scenic, tv_scenic_mark,tv_catering,tv_catering_mark;

        public ViewHolder(View view) {
            super(view);
            content =view.findViewById(ResourceIds2.content);
            ll_page_content = view.findViewById(ResourceIds2.ll_page_content);
            ll_price = view.findViewById(ResourceIds2.ll_price);
            rl_title = view.findViewById(ResourceIds2.rl_title);
            tv_price = view.findViewById(ResourceIds2.tv_price);
            tv_price_desc = view.findViewById(ResourceIds2.tv_price_desc);
            iv_page_content = view.findViewById(ResourceIds2.iv_page_content);
            ll_traffic = view.findViewById(ResourceIds2.ll_traffic);
            tv_traffic = view.findViewById(ResourceIds2.tv_traffic);
            tv_traffic_mark = view.findViewById(ResourceIds2.tv_traffic_mark);
            ll_hotel = view.findViewById(ResourceIds2.ll_hotel);
            tv_hotel = view.findViewById(ResourceIds2.tv_hotel);
            tv_hotel_mark = view.findViewById(ResourceIds2.tv_hotel_mark);
            ll_scenic = view.findViewById(ResourceIds2.ll_scenic);
            tv_scenic = view.findViewById(ResourceIds2.tv_scenic);
            tv_scenic_mark = view.findViewById(ResourceIds2.tv_scenic_mark);
            ll_catering = view.findViewById(ResourceIds2.ll_catering);
            tv_catering = view.findViewById(ResourceIds2.tv_catering);
            tv_catering_mark = view.findViewById(ResourceIds2.tv_catering_mark);
        }
    }


    /**
     * The callback receives only the clicked row's root view. MyProductDetailTravelTripsBarAdapter
     * uses this same interface type for its listener.
     */
    public interface OnTravelTipsItemClickListener{
        void OnItemClickListener(View view);
    }
}
