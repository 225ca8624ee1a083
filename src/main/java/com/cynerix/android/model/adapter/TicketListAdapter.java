/*
 * Drives an expandable list in which each group is a ticket package and its children are that
 * package's tickets. Each child row shows the ticket name, a struck-through original price and the
 * current price. It also has a button that toggles a notice panel and a button used as a checkbox.
 * Checked tickets are collected in selectTicketList, which outlives the row views, so selection
 * survives rebinding and can be read back through getSelectTicketList.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TicketPackageVo;
import com.cynerix.android.model.TicketVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票列表Adapter
 */
public class TicketListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<TicketPackageVo> packageList;
    /**
     * Membership is tested with contains and remove, so it depends on TicketVo's equals.
     */
    private List<TicketVo> selectTicketList;
    public TicketListAdapter(Context context, List<TicketPackageVo> list) {
        this.context=context;
        packageList=list;
        selectTicketList=new ArrayList<>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return packageList.get(groupPosition).getTicketList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TicketVo ticketVo =(TicketVo) getChild(groupPosition, childPosition);
        // A fresh layout is inflated for every child and convertView is ignored, so only
        // selectTicketList carries state from one bind to the next.
        final View childLayout=View.inflate(context,R.layout.ticket_child_item,null);
        TextView textView= (TextView) childLayout.findViewById(R.id.ticket_sub_name);
        textView.setText(""+ticketVo.getTicketName());
        TextView priceTextView= (TextView) childLayout.findViewById(R.id.ticket_orginal_price);
        priceTextView.setText(""+ "\uffe5" +ticketVo.getOriginalPrice());
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces all paint flags, so this second call leaves strikethrough plus
        // anti-aliasing.
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView cynerixPriceTextView= (TextView) childLayout.findViewById(R.id.ticket_cynerix_price);
        cynerixPriceTextView.setText(""+"\uffe5"+ticketVo.getCurrentPrice());
        final Button button= (Button) childLayout.findViewById(R.id.ticket_tip_info);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
                // The button's tag records whether the panel is open. A true tag hides the panel
                // and stores false; anything else shows it and stores true.
                if(v.getTag()!=null && ((Boolean)v.getTag())){
                    ((LinearLayout)childLayout.findViewById(R.id.ticket_info_layout)).setVisibility(View.GONE);
                    v.setTag(false);
                }else{
                    LinearLayout tipLayout=((LinearLayout)childLayout.findViewById(R.id.ticket_info_layout));
                    tipLayout.setVisibility(View.VISIBLE);
                    TextView ticketNotice=(TextView) childLayout.findViewById(R.id.ticket_get_notice);
                    // The panel text is three headed sections separated by blank lines: fee info,
                    // collection info, then the validity date.
                    ticketNotice.setText(context.getString(R.string.product_single_cost_intro)+"\n"+ticketVo.getFeeInfoString()+"\n\n"+context.getString(R.string.product_ticket_get_notice)+"\n"+ticketVo.getConvertInfo()+"\n\n"+context.getString(R.string.product_single_visa_valid_till)+"\n"+ticketVo.getVaildDateString());
                    v.setTag(true);
                }
            }
        });

        // On a newly inflated row the tag is unset unless the layout gives one, so the panel
        // starts hidden.
        if(button.getTag()!=null && ((Boolean)button.getTag())){
            TextView ticketNotice=(TextView) childLayout.findViewById(R.id.ticket_get_notice);
            ticketNotice.setText(""+ticketVo.getConvertInfo());
        }else{
            ((LinearLayout)childLayout.findViewById(R.id.ticket_info_layout)).setVisibility(View.GONE);
        }
        // A plain Button acts as the checkbox, and its background shows whether the ticket is in
        // selectTicketList.
        Button checkBox= (Button) childLayout.findViewById(R.id.sharkCheckBox1);
        if(selectTicketList.contains(ticketVo)){
            checkBox.setBackgroundResource(R.drawable.ic_checkbox_select);
        }else{
            checkBox.setBackgroundResource(R.drawable.ic_checkbox_unselect);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
    			NBSEventTrace.onClickEvent(v);
                // Toggles the ticket into or out of the selection and swaps the background to
                // match, without any data-set notification.
                if(selectTicketList.contains(ticketVo)){
                    v.setBackgroundResource(R.drawable.ic_checkbox_unselect);
                    selectTicketList.remove(ticketVo);
                }else{
                    selectTicketList.add(ticketVo);
                    v.setBackgroundResource(R.drawable.ic_checkbox_select);
                }
            }
        });
        return childLayout;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return packageList.get(groupPosition).getTicketList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return packageList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return packageList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupLayout=View.inflate(context,R.layout.ticket_group_item,null);
        TextView textView= (TextView) groupLayout.findViewById(R.id.ticket_group_name);
        textView.setText(((TicketPackageVo)getGroup(groupPosition)).getPackageName());
        TextView imageview= (TextView) groupLayout.findViewById(R.id.ticket_item_indicator);
        // The indicator is a TextView whose background arrow points up when the group is expanded
        // and down when it is collapsed.
        if(isExpanded){
            imageview.setBackgroundResource(R.drawable.ic_public_up_arrow);
        }else{
            imageview.setBackgroundResource(R.drawable.ic_public_down_arrow);

        }
        return groupLayout;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    public List<TicketVo> getSelectTicketList() {
        return selectTicketList;
    }

    /**
     * Replaces the selection list, so later checkbox clicks change the list passed in.
     */
    public void setSelectTicketList(List<TicketVo> selectTicketList) {
        this.selectTicketList = selectTicketList;
    }
}
