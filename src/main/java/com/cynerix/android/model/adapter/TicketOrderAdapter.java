/*
 * Builds a ticket order form: one row per ticket with quantity buttons and a date field, then one
 * extra row holding a nested list of person-info items. Quantity changes update the TicketVo,
 * invalidate the list and recompute the total price, which goes to the
 * OnTicketOrderChangedListener. Date-picker clicks and person-item clicks also go to that
 * listener. updateDate and updateSubAdapter write new dates and person data into the held lists
 * and refresh the view.
 */
package com.cynerix.android.model.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTicketOrderChangedListener;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TicketOrderAdapter extends BaseAdapter {
    private Activity context;
    private List<TicketVo> ticketList;
    private OnTicketOrderChangedListener onOrderChangedListener;
    private FilterListAdapter subAdapter;
    private List<FilterItemVo> personInfoList;

    public TicketOrderAdapter(Activity context, List<TicketVo> list, List<FilterItemVo> personList) {
        this.context = context;
        setTicketList(list);
        setPersonInfoList(personList);
    }

    @Override
    public int getCount() {
        // The extra position is the person row, so an empty ticket list still gives one row.
        return ticketList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The trailing person position has no item and returns null.
        return position<ticketList.size()? ticketList.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(position<getTicketList().size()){
            //list is ticket
            view = View.inflate(context, R.layout.ticket_order_item, null);
            final TicketVo ticketVo = (TicketVo) getItem(position);
            TextView titleTextView = (TextView) view.findViewById(R.id.ticket_order_item_title);
            titleTextView.setText("" + ticketVo.getTicketName());
            TextView price = (TextView) view.findViewById(R.id.ticket_order_item_price);
            price.setText("\uffe5" + ticketVo.getCurrentPrice());

            TextView num = (TextView) view.findViewById(R.id.ticket_order_item_num);
            if(ticketVo.getMinBookNum()>0){
                num.setText(""+ticketVo.getMinBookNum());
            }
            num.setText("" + ticketVo.getBookNum());
            Button minus = (Button) view.findViewById(R.id.ticket_order_item_minus);
            minus.setTag(position);
            // Minus is greyed out and unclickable when the quantity is already at the minimum.
            if(ticketVo.getBookNum()==ticketVo.getMinBookNum()){
                minus.setBackgroundResource(R.drawable.ticket_order_minus_no);
                minus.setClickable(false);
            }else {
                minus.setBackgroundResource(R.drawable.ticket_order_minus);
                minus.setClickable(true);
            }
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
                    // Decrements, but never below the minimum: with minimum 1 and quantity 1, the
                    // test 0 >= 1 fails and the quantity stays 1.
                    if (ticketVo.getBookNum() - 1 >= ticketVo.getMinBookNum()) {
                        ticketVo.setBookNum(ticketVo.getBookNum() - 1);
                    }else{
                        ticketVo.setBookNum(ticketVo.getMinBookNum());
                    }
                    // Invalidation rebuilds every row so the button states match the new quantity;
                    // onOrderChange then reports the new total.
                    notifyDataSetInvalidated();
                    onOrderChange();
                }
            });
            Button add = (Button) view.findViewById(R.id.ticket_order_item_add);
            add.setTag(position);
            // Add is disabled at the maximum, or when the maximum does not exceed the minimum.
            if(ticketVo.getBookNum()==ticketVo.getMaxBookNum() || ticketVo.getMaxBookNum()<=ticketVo.getMinBookNum()){
                add.setBackgroundResource(R.drawable.ticket_order_add_no);
                add.setClickable(false);
            }else {
                add.setBackgroundResource(R.drawable.ticket_order_add);
                add.setClickable(true);
            }
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
                    // Increments up to the maximum. With maximum 5 and quantity 5, the test 6 <= 5
                    // fails, and since 5 >= minimum the quantity is set to 5. If the maximum is
                    // below the minimum, the quantity is left as it is.
                    if (ticketVo.getBookNum() +1<= ticketVo.getMaxBookNum()) {
                        ticketVo.setBookNum(ticketVo.getBookNum() +1);
                    }else if (ticketVo.getMaxBookNum() >= ticketVo.getMinBookNum()) {
                        ticketVo.setBookNum(ticketVo.getMaxBookNum());
                    }
                    notifyDataSetInvalidated();
                    onOrderChange();
                }
            });
            final TextView selectDate = (TextView) view.findViewById(R.id.ticket_order_item_date);
            if(ticketVo.getDepartDate()!=null){
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                selectDate.setText(""+format.format(ticketVo.getDepartDate()));
            }
            selectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
                    if(onOrderChangedListener!=null){
                        // The listener handles the date choice; updateDate writes a chosen
                        // CalendarPriceVo into the matching ticket.
                        onOrderChangedListener.onDatePickerItemSelect(ticketVo);
                    }
                }
            });
            // Every ticket row that binds recomputes and reports the total, so the listener also
            // hears it on each redraw.
            onOrderChange();
        }else{
            //list is person
            view = View.inflate(context, R.layout.ticket_order_get_person_layout, null);
            ListView personListView= (ListView) view.findViewById(R.id.ticket_order_get_person);
            // Made once and reused. Before the person row has been drawn, updateSubAdapter only
            // updates the shared list.
            if(subAdapter==null) {
                subAdapter = new FilterListAdapter(context, getPersonInfoList());
            }
            personListView.setAdapter(subAdapter);
            // Clicks on rows of the nested list go to the listener with that list's own parent,
            // view, position and id.
            personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(onOrderChangedListener!=null){
                        onOrderChangedListener.onSubListItemSelect(parent,view,position,id);
                    }
                }
            });
            // The nested list sits inside a row of this list, so it gets a fixed height tall
            // enough to show all its items.
            setListViewHeightBasedOnChildren(personListView);
        }
        return view;
    }
    /**
     * Measures each item at unspecified size with measure(0, 0), then sums the heights plus one
     * divider between each pair of items. Three items of 100 px with 2 px dividers give 300 + 2*2
     * = 304. The items are created with a null convertView only for this measurement.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * Runs only when a listener is set. It sums quantity times price over all tickets, and a price
     * that Integer.parseInt rejects, such as "35.5" or null, counts as 0. With two tickets at
     * "120" and one at "35.5", the reported total is 240.
     */
    public void onOrderChange(){
        if(onOrderChangedListener!=null){
            int totalPrice=0;
            for(int i=0;i<ticketList.size();i++){
                int singlePrice=0;
                try{
                    singlePrice=Integer.parseInt(ticketList.get(i).getCurrentPrice());
                }catch (Exception e){

                }
                totalPrice+=ticketList.get(i).getBookNum()*singlePrice;
            }
            onOrderChangedListener.onPriceChanged(totalPrice);
        }
    }
    public List<TicketVo> getTicketList() {
        return ticketList;
    }
    public void setTicketList(List<TicketVo> ticketList) {
        this.ticketList = ticketList;
    }
    public OnTicketOrderChangedListener getOnOrderChangedListener() {
        return onOrderChangedListener;
    }
    public void setOnOrderChangedListener(OnTicketOrderChangedListener onOrderChangedListener) {
        this.onOrderChangedListener = onOrderChangedListener;
    }

    public List<FilterItemVo> getPersonInfoList() {
        return personInfoList;
    }

    public void setPersonInfoList(List<FilterItemVo> personInfoList) {
        this.personInfoList = personInfoList;
    }

    /**
     * Finds the first ticket whose ticket ID equals the calendar entry's product ID, copies the
     * price, date and price ID into it, refreshes the view and stops; if no ticket matches,
     * nothing changes.
     */
    public void updateDate(CalendarPriceVo vo){
        if(getTicketList()!=null){
            for(int i=0;i<getTicketList().size();i++){
                if(vo.getProductId()==getTicketList().get(i).getTicketId()){
                    getTicketList().get(i).setCurrentPrice(vo.getPrice());
                    getTicketList().get(i).setDepartDate(vo.getDate());
                    getTicketList().get(i).setTicketProductPriceId(vo.getPriceId());
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
    /**
     * The list is cleared and refilled in place rather than replaced, so the list object passed to
     * the constructor now holds the new items as well.
     */
    public void updateSubAdapter(List<FilterItemVo> list){
        LogTools.e(this,"SubAdapter size:"+list.size());
        personInfoList.clear();
        personInfoList.addAll(list);
        LogTools.e(this,"personInfoList size:"+personInfoList.size());
        if(subAdapter!=null) {
            subAdapter.setList(personInfoList);
        }
        this.notifyDataSetChanged();
    }
}
