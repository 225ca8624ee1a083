/*
 * Shows the ticket packages passed in the intent as a grouped list with every group open, lets the
 * user pick tickets through the list adapter, and forwards the picked tickets to the order screen.
 * onCreate reads packageList from the intent before calling init(), and bindViews uses that field
 * to build the adapter and expand the groups. Pressing next reads the selection back from the
 * adapter. A non-empty selection goes to the order activity, or to login when the user id is "0";
 * an empty selection shows a toast.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.model.TicketPackageVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.adapter.DiscountTicketListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票选择
 */
public class DiscountTicketSelectActivity extends BaseActivity{
    /**
     * Intent key under which callers pass the serializable list of TicketPackageVo shown on this
     * screen.
     */
    public static final String EXTRA_TICKET_LIST = "ticket_list";
    private TextView titleTextView;
    private ExpandableListView ticListView;
    private Button nextButton;
    private Button backButton;
    /**
     * Null when the intent carries no list; bindViews then sets no adapter and expands no groups.
     */
    private List<TicketPackageVo> packageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_ticket_select));
        setContentView(R.layout.activity_ticket_select);

        // The cast is unchecked, so a list with a different element type is only caught later,
        // when the adapter reads its items.
        packageList = (List<TicketPackageVo>) getIntent().getSerializableExtra(EXTRA_TICKET_LIST);

        init();
    }

    @Override
    public void findViews() {
        ticListView = (ExpandableListView) findViewById(R.id.ticket_package_select);
        nextButton = (Button) findViewById(R.id.ticket_select_next_step);
    }

    @Override
    public void bindViews() {
        // Sets the same title string again, this time from the resource id.
        baseTitleText.setText(R.string.product_ticket_select);
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Back closes the screen without passing any selection on.
                finish();
            }
        });

        ticListView.setGroupIndicator(null);//除去group前面带的箭头
        if (packageList != null) {
            ticListView.setAdapter(new DiscountTicketListAdapter(DiscountTicketSelectActivity.this, packageList));
        }

        //父控件具备拦截和事件响应的功能
        ticListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        // Every group is expanded up front so all tickets are visible without tapping group
        // headers; with three packages, groups 0, 1 and 2 are opened.
        if (ListUtil.isNotEmpty(packageList)) {
            for (int i = 0; i < packageList.size(); i++) {
                ticListView.expandGroup(i);
            }
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
               // This cast assumes the adapter set above is always a DiscountTicketListAdapter. If
               // packageList was null, no adapter was set and the selection is treated as empty.
               DiscountTicketListAdapter ticAdapter = (DiscountTicketListAdapter)ticListView.getExpandableListAdapter();
               List<TicketVo> list = ticAdapter == null ? null : ticAdapter.getSelectTicketList();
                if (list != null && list.size() > 0) {
                    // A user id of "0" goes to the login screen with login_page_type 1; this
                    // screen stays open, so the user can press next again on return.
                    if(!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
                        Intent nextIntent = new Intent(DiscountTicketSelectActivity.this, DiscountTicketOrderActivity.class);
                        // The cast to ArrayList needs the adapter's selection list to be an
                        // ArrayList, because the extra is sent as a Serializable.
                        nextIntent.putExtra("ticket_in_list", (ArrayList<TicketVo>)list);
                        startActivity(nextIntent);
                        // Finishing here takes the selection screen off the back stack, so backing
                        // out of the order screen skips it.
                        finish();
                    }else{
                        Intent loginIntent = new Intent(DiscountTicketSelectActivity.this, MyCynerixLoginActivity.class);
                        loginIntent.putExtra("login_page_type", 1);
                        startActivity(loginIntent);
                    }
                } else {
                    Toast.makeText(DiscountTicketSelectActivity.this,
                            getString(R.string.product_ticket_unselect_notice), Toast.LENGTH_LONG).show();
                }
            }
        });


    }


}
