/*
 * Lets the user pick tickets from packages passed in the intent, shown in an expandable list with
 * every package opened, and then move on to ordering. The Next button reads the selection from the
 * list's adapter. With nothing picked it shows a notice. For a user id of "0" it opens the login
 * screen and stays; otherwise it opens the order screen with the selected tickets and closes
 * itself. Page start and end are reported to analytics from onResume and onPause.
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
import com.cynerix.android.model.adapter.TicketListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票选择页面
 */
public class TicketSelectActivity extends BaseActivity {

	/**
	 * Intent extra key for the serializable list of TicketPackageVo shown on this screen.
	 */
	public static final String EXTRA_TICKET_LIST = "ticket_list";
	private TextView titleTextView;
	private Button backButton;
	private ExpandableListView ticListView;
	private Button nextButton;
	private List<TicketPackageVo> packageList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 addActivity(this);
		
		// The title is set again in bindViews, after the layout is in place.
		baseTitleText.setText(getResources().getString(R.string.product_ticket_select));
		
		setContentView(R.layout.activity_ticket_select);
		// Unchecked cast: the extra must be a list of TicketPackageVo. A missing extra gives null,
		// which the adapter receives as is and the expand loop skips.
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
		baseTitleText.setText(R.string.product_ticket_select);
		// Passing null removes the default group arrow.
		ticListView.setGroupIndicator(null);
		
		ticListView.setAdapter(new TicketListAdapter(this, packageList));
		
		ticListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
					int arg2, int arg3, long arg4) {
				// Returning false leaves the child click unconsumed, so the default handling goes
				// on.
				return false;
			}
		});
		
		// Expands each group; for example, 3 packages expand groups 0, 1 and 2.
		if(ListUtil.isNotEmpty(packageList)){
			for (int i = 0; i < packageList.size(); i++) {
				ticListView.expandGroup(i);
			}
		}
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				List<TicketVo> list = ((TicketListAdapter)ticListView.getExpandableListAdapter()).getSelectTicketList();
				if(list.size() > 0){
					// A user id of "0" is treated as not logged in.
					if (!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
						Intent intent = new Intent(TicketSelectActivity.this, TicketOrderActivity.class);
						// The cast assumes the adapter returns an ArrayList, which lets the list
						// travel as a Serializable extra.
						intent.putExtra("ticket_in_list", (ArrayList<TicketVo>)list);
						startActivity(intent);
						// Finished so that going back from the order screen skips this page.
						finish();
					} else {
						Intent intent = new Intent(TicketSelectActivity.this, MyCynerixLoginActivity.class);
						intent.putExtra("login_page_type", 1);
						// This screen is not finished, so it stays on the back stack behind the
						// login screen.
						startActivity(intent);
					}
					
				}else{
					Toast.makeText(TicketSelectActivity.this, getString(R.string.product_ticket_unselect_notice),
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(TicketSelectActivity.this);
		MobclickAgent.onPageStart("门票选择");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(TicketSelectActivity.this);
		MobclickAgent.onPageEnd("门票选择");
	}
	
}
