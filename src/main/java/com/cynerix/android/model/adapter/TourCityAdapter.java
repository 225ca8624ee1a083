/*
 * Lays out a flat list of TourCityVo as a grid of four cities per row, with one city marked as
 * selected by its flat index intPos. The grid can be shown in two ways. One is as a list adapter
 * through getView, which redraws with notifyDataSetChanged. The other, built by the second
 * constructor, inflates every row straight into a LinearLayout through addCityView and rebuilds
 * them all on each click. Both paths map row r, slot k to city r*4+k. Both move intPos on click
 * and then report the new flat index to the optional ItemClickCallBack.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TourCityVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class TourCityAdapter extends BaseAdapter {

    /**
     * Used to inflate the row layouts and to resolve text colours and strings.
     */
    private Context context;
    /**
     * City i appears in row i/4 at slot i%4. For example, city 6 sits in row 1, slot 2.
     */
    List<TourCityVo> lstTourCity;
    boolean blnIsFirst=true;
    /**
     * Flat index into lstTourCity, not a row number, so it is compared against r*4+k in each slot.
     */
    int intPos=0;
    /**
     * Row count, which getCount returns and addCityView loops over. It must not exceed
     * ceil(lstTourCity.size()/4), or slot 1 of the last row reads past the list.
     */
    int intSize;
    /**
     * Only the row-count formula reads this value. The index arithmetic elsewhere uses a literal
     * 4, so the two have to stay equal.
     */
    int intLineNum=4;
    /**
     * Container that addCityView fills. Only the second constructor sets it, and the rebuild
     * listeners need it to be non-null.
     */
    LinearLayout parent;
    /**
     * Optional listener. Every call site checks it for null first.
     */
    ItemClickCallBack itemCallBack;


    /**
     * The intSize argument is replaced by the computed row count, ceil(size/4). For 10 cities that
     * gives 10/4 = 2, plus 1 for the remainder 2, so 3 rows. Here intPos is stored as given,
     * without the clamp the other constructor applies.
     */
    public TourCityAdapter(Context context, List<TourCityVo> lstTourCity ,int intSize,int intPos) {
        this.context = context;
        this.lstTourCity=lstTourCity;
        this.intSize=intSize;
        intSize=lstTourCity.size()/intLineNum+(lstTourCity.size()%intLineNum!=0 ? 1:0);
        this.intSize=intSize;
        this.intPos=intPos;

    }


    /**
     * Computes the same row count, clamps intPos to at most 2 (a value of 5 becomes 2), and then
     * builds every row into parent at once. So parent and lstTourCity must be ready before this
     * call.
     */
    public TourCityAdapter(Context context, LinearLayout parent, List<TourCityVo> lstTourCity ,int intSize,int intPos) {
        this.context = context;
        this.lstTourCity=lstTourCity;
        this.intSize=intSize;
        intSize=lstTourCity.size()/intLineNum+(lstTourCity.size()%intLineNum!=0 ? 1:0);
        this.intSize=intSize;
        this.intPos=intPos;
        if(this.intPos>2){
            this.intPos=2;
        }
        this.parent=parent;
        addCityView();

    }


    public List<TourCityVo> getLstTourCity() {
        return lstTourCity;
    }

    /**
     * Does not recompute intSize. After changing the list, set a matching row count and refresh
     * the display.
     */
    public void setLstTourCity(List<TourCityVo> lstTourCity) {
        this.lstTourCity = lstTourCity;
    }

    public int getIntSize() {
        return intSize;
    }

    /**
     * Nothing is redrawn here. The caller has to call notifyDataSetChanged, or rebuild for the
     * parent path.
     */
    public void setIntSize(int intSize) {
        this.intSize = intSize;
    }

    public boolean isBlnIsFirst() {
        return blnIsFirst;
    }

    public void setBlnIsFirst(boolean blnIsFirst) {
        this.blnIsFirst = blnIsFirst;
    }

    public int getIntPos() {
        return intPos;
    }

    /**
     * Takes a flat city index and does not redraw by itself.
     */
    public void setIntPos(int intPos) {
        this.intPos = intPos;
    }

    public ItemClickCallBack getItemCallBack() {
        return itemCallBack;
    }

    public void setItemCallBack(ItemClickCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Counts rows, not cities. An empty list gives 0 rows, so getView is never asked to read index
     * 0.
     */
    @Override
    public int getCount() {
        return  intSize;
    }


    /**
     * Always null. Users identify the chosen city by the flat index passed to the callback.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: the eight slot views are looked up once per inflated row, stored as the
        // row's tag, and read back when the row is recycled.
        TourCityAdapter.ViewHolder holder;
        if (convertView == null) {
            holder=new TourCityAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.activity_discount_startcity_item, null);
            holder.discount_startcity_item01_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item01_rl);
            holder.discount_startcity_item01_tv=(TextView)  convertView.findViewById(R.id.discount_startcity_item01_tv);
            holder.discount_startcity_item02_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item02_rl);
            holder.discount_startcity_item02_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item02_tv);
            holder.discount_startcity_item03_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item03_rl);
            holder.discount_startcity_item03_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item03_tv);
            holder.discount_startcity_item04_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item04_rl);
            holder.discount_startcity_item04_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item04_tv);
            convertView.setTag(holder);
        } else {
            holder=(TourCityAdapter.ViewHolder)convertView.getTag();
        }

        // Slots 2 to 4 are hidden before any data is bound. A recycled row that once held four
        // cities then shows no leftover names on a shorter last row. INVISIBLE keeps the space, so
        // the slots stay in their columns.
        holder.discount_startcity_item01_rl.setVisibility(View.VISIBLE);
        holder.discount_startcity_item02_rl.setVisibility(View.INVISIBLE);
        holder.discount_startcity_item03_rl.setVisibility(View.INVISIBLE);
        holder.discount_startcity_item04_rl.setVisibility(View.INVISIBLE);

        // Slot 1 always has a city, because any row below getCount satisfies position*4 < size.
        holder.discount_startcity_item01_tv.setText(lstTourCity.get(position*4).getStrName());
        // Only the slot at intPos gets the selected background, the others the normal one; every
        // slot gets the same colour.
        holder.discount_startcity_item01_rl.setBackgroundResource(intPos==position*4 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
        holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));


        // Each later slot appears only if its flat index exists. With 10 cities, row 2 shows index
        // 8 and index 9 (9 < 10), but not 10 or 11.
        if((position*4+1)<lstTourCity.size()){
            holder.discount_startcity_item02_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item02_tv.setText(lstTourCity.get(position*4+1).getStrName());

            holder.discount_startcity_item02_rl.setBackgroundResource(intPos==position*4+1 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));

        }
        if((position*4+2)<lstTourCity.size()){
            holder.discount_startcity_item03_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item03_tv.setText(lstTourCity.get(position*4+2).getStrName());

            holder.discount_startcity_item03_rl.setBackgroundResource(intPos==position*4+2 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
        }
        if((position*4+3)<lstTourCity.size()){
            holder.discount_startcity_item04_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item04_tv.setText(lstTourCity.get(position*4+3).getStrName());

            holder.discount_startcity_item04_rl.setBackgroundResource(intPos==position*4+3 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_line));
        }


        // Listeners are set again on every bind, so each one captures this bind's position rather
        // than that of the view's earlier row.
        holder.discount_startcity_item01_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickView) {
                // Hands the clicked view to NBSEventTrace before any selection state changes.
                NBSEventTrace.onClickEvent(clickView);
                // Clicking the city that is already selected does nothing and does not fire the
                // callback.
                if(intPos!=(position*4)){
                    intPos=position*4;
                    // Rebinds every visible row, so the old highlight is cleared and the new one
                    // drawn before the callback runs.
                    TourCityAdapter.this.notifyDataSetChanged();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }

            }
        });

        // Same logic as slot 1, for flat index position*4+1.
        holder.discount_startcity_item02_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickView) {
                NBSEventTrace.onClickEvent(clickView);
                if(intPos!=position*4+1){
                    intPos=position*4+1;
                    TourCityAdapter.this.notifyDataSetChanged();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            }
        });
        // Same logic as slot 1, for flat index position*4+2.
        holder.discount_startcity_item03_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickView) {
                NBSEventTrace.onClickEvent(clickView);
                if(intPos!=(position*4+2)){
                    intPos=position*4+2;
                    TourCityAdapter.this.notifyDataSetChanged();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            }
        });

        // Same logic as slot 1, for flat index position*4+3.
        holder.discount_startcity_item04_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickView) {
                NBSEventTrace.onClickEvent(clickView);
                if(intPos!=(position*4+3)){
                    intPos=position*4+3;
                    TourCityAdapter.this.notifyDataSetChanged();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            }
        });




        return convertView;
    }
    /**
     * Holds the container and label of each of the four slots in a row. Both getView and
     * addCityView fill it.
     */
    private class ViewHolder {
        public RelativeLayout discount_startcity_item01_rl;
        public TextView discount_startcity_item01_tv;
        public RelativeLayout discount_startcity_item02_rl;
        public TextView discount_startcity_item02_tv;
        public RelativeLayout discount_startcity_item03_rl;
        public TextView discount_startcity_item03_tv;
        public RelativeLayout discount_startcity_item04_rl;
        public TextView discount_startcity_item04_tv;
    }


    /**
     * Inflates intSize rows into parent, using the same four-slot mapping and selection as getView
     * but with a different layout and text colour.
     */
    private void addCityView() {
        // Every pass inflates a fresh row, with no recycling. The j-th row covers cities j*4 to
        // j*4+3.
        for (int j = 0; j < intSize; j++) {
            View convertView = View.inflate(context, R.layout.activity_tournew_city_item, null);

            TourCityAdapter.ViewHolder holder=new TourCityAdapter.ViewHolder();

            holder.discount_startcity_item01_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item01_rl);
            holder.discount_startcity_item01_tv=(TextView)  convertView.findViewById(R.id.discount_startcity_item01_tv);

            holder.discount_startcity_item02_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item02_rl);
            holder.discount_startcity_item02_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item02_tv);

            holder.discount_startcity_item03_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item03_rl);
            holder.discount_startcity_item03_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item03_tv);

            holder.discount_startcity_item04_rl=(RelativeLayout)  convertView.findViewById(R.id.discount_startcity_item04_rl);
            holder.discount_startcity_item04_tv=(TextView) convertView.findViewById(R.id.discount_startcity_item04_tv);


            holder.discount_startcity_item01_rl.setVisibility(View.VISIBLE);
            holder.discount_startcity_item02_rl.setVisibility(View.INVISIBLE);
            holder.discount_startcity_item03_rl.setVisibility(View.INVISIBLE);
            holder.discount_startcity_item04_rl.setVisibility(View.INVISIBLE);

            // Slot 1 of each row always exists here as well, as long as intSize matches the list.
            holder.discount_startcity_item01_tv.setText(lstTourCity.get(j * 4).getStrName());
            holder.discount_startcity_item01_rl.setBackgroundResource(intPos==j * 4 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
            holder.discount_startcity_item01_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_black3));


            if ((j * 4 + 1) < lstTourCity.size()) {
                holder.discount_startcity_item02_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item02_tv.setText(lstTourCity.get(j * 4 + 1).getStrName());

                holder.discount_startcity_item02_rl.setBackgroundResource(intPos==j * 4 + 1 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item02_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_black3));

            }
            if ((j * 4 + 2) < lstTourCity.size()) {
                holder.discount_startcity_item03_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item03_tv.setText(lstTourCity.get(j * 4 + 2).getStrName());

                holder.discount_startcity_item03_rl.setBackgroundResource(intPos==j * 4 + 2 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item03_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_black3));
            }
            if ((j * 4 + 3) < lstTourCity.size()) {
                holder.discount_startcity_item04_rl.setVisibility(View.VISIBLE);
                holder.discount_startcity_item04_tv.setText(lstTourCity.get(j * 4 + 3).getStrName());

                holder.discount_startcity_item04_rl.setBackgroundResource(intPos==j * 4 + 3 ? R.drawable.bk_discountfilter_txt_select : R.drawable.bk_discountfilter_txt_normal);
                holder.discount_startcity_item04_tv.setTextColor(context.getResources().getColor(R.color.myaoyou_black3));
            }

            // Final copy of j so each listener keeps its own row number after the loop moves on.
            final int intClickPos=j;
            holder.discount_startcity_item01_rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clickView) {
                    NBSEventTrace.onClickEvent(clickView);
                    // Unlike getView, these listeners fire the callback even when the same city is
                    // clicked again; these rows are not adapter views, so they are built again to
                    // draw the new selection.
                    intPos=intClickPos*4;
                    // Clearing parent first is required, because addCityView only appends. Without
                    // it each click would stack a second copy of the grid under the first.
                    parent.removeAllViews();
                    addCityView();
                    // The callback runs after the rebuild, so the new highlight is already on
                    // screen when it fires.
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            });
            // Same logic as slot 1, for flat index intClickPos*4+1.
            holder.discount_startcity_item02_rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clickView) {
                    NBSEventTrace.onClickEvent(clickView);
                    intPos=intClickPos*4+1;
                    parent.removeAllViews();
                    addCityView();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            });
            // Same logic as slot 1, for flat index intClickPos*4+2.
            holder.discount_startcity_item03_rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clickView) {
                    NBSEventTrace.onClickEvent(clickView);
                    intPos=intClickPos*4+2;
                    parent.removeAllViews();
                    addCityView();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            });
            // Same logic as slot 1, for flat index intClickPos*4+3.
            holder.discount_startcity_item04_rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View clickView) {
                    NBSEventTrace.onClickEvent(clickView);
                    intPos=intClickPos*4+3;
                    parent.removeAllViews();
                    addCityView();
                    if(itemCallBack!=null){
                        itemCallBack.onItemClickCallBack(intPos);
                    }
                }
            });


            // Rows are added in order of j, so they appear top to bottom in list order.
            parent.addView(convertView);
        }
    }


    /**
     * Receives the flat index of the city just selected, which can be used directly with
     * getLstTourCity().get(intPos).
     */
    public  interface ItemClickCallBack{
        public void onItemClickCallBack(int intPos);
    }


}
