/*
 * Builds a floating menu button that attaches itself to the lower right of the hosting activity's
 * content and toggles a small navigation panel. The constructor resolves a departure city,
 * inflates the layout, adds the view to the activity and wires one click listener per control.
 * Entries that leave the screen hide the panel, start the target activity and then finish the
 * host, so the host must be an Activity. The search entry routes by the discount and product types
 * given at construction. dismissDialog lets the host hide the panel from outside.
 */
package com.cynerix.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.myaoyou.MyCynerixHomeActivity;
import com.cynerix.android.view.product.DiscountListActivity;
import com.cynerix.android.view.product.TicketActivity;
import com.cynerix.android.view.product.TourActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CynerixButton extends LinearLayout{
	
	/**
	 * Never null once the public constructor finishes, because a fallback city is built when the
	 * lookup fails; it is passed to the tour screen as the depart_city extra.
	 */
	private CityVo departCityVo = null;
	public Button showBtn;
	private DepartCityDaoImp departCityDaoImp;
	/**
	 * The panel switches between VISIBLE and INVISIBLE only, so it keeps its layout space while
	 * hidden.
	 */
	public RelativeLayout showdialog;

	/**
	 * Both ints are captured by the search listener and read on each click; context must be an
	 * Activity because the listeners cast it to call finish().
	 */
	public CynerixButton(final Activity context, final int discountType, final int productType) {
		super(context);
		departCityDaoImp = new DepartCityDaoImp(getContext());
		// Falls back to id 1 when no departure city id has been stored.
		int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		departCityVo = departCityDaoImp.findCityByCityID(departCityID);
		// Used when the stored id has no matching row: the city is rebuilt from the stored id and
		// the stored name, with a fixed default name when none is saved.
		if (departCityVo == null) {
			departCityVo = new CityVo(Settings.getSharedPreferenceAsInt("depart_city_id", 1));
			departCityVo.setCityName(Settings.getSharedPreference("depart_city_name", "北京"));
		}
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the children, which the findViewById calls
		// below rely on, so this must come before them.
		inflater.inflate(R.layout.activity_suspend_layout, this);
		// floats over the hosting screen, in its lower right corner
		context.addContentView(this, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		
		// showBtn is the always-visible toggle; showdialog is the panel it opens, holding the four
		// entries found below.
		showBtn = (Button) findViewById(R.id.float_id);
		
		showdialog = (RelativeLayout) findViewById(R.id.showdialog);
		
		//首页
		RelativeLayout index = (RelativeLayout)findViewById(R.id.index);
		//搜索
		RelativeLayout search = (RelativeLayout)findViewById(R.id.search);
		//奥游
		RelativeLayout cynerix = (RelativeLayout)findViewById(R.id.cynerix);
		//订单
		RelativeLayout manager = (RelativeLayout)findViewById(R.id.manager);

		// Each tap flips the panel: visible becomes invisible, and any other state, including
		// GONE, becomes visible.
		showBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(showdialog.getVisibility()==View.VISIBLE){
					showdialog.setVisibility(View.INVISIBLE);
				}else{
					showdialog.setVisibility(View.VISIBLE);
				}	
			} 
		});
		
		//首页
		index.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showdialog.setVisibility(View.INVISIBLE);
				// Starts the home screen with a plain intent and then finishes the host so it does
				// not stay under the new screen.
				Intent intent = new Intent(CynerixButton.this.getContext(), HomeActivity.class);
				CynerixButton.this.getContext().startActivity(intent);
				((Activity)CynerixButton.this.getContext()).finish();
			}
		});
		
		//搜索
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// With discountType 0 the product type chooses the target: 3, 4 or 99 open the
				// tour screen, 26 opens the ticket screen, and any other value opens nothing;
				// discountType 1 or 2 opens the discount list and other values open nothing.
				if (discountType == 0) {
					switch (productType) {
					case 3: //自由行正常价和特惠首页选择
					case 4: //跟团游正常价和特惠首页选择
					case 99:
						
						Intent intent = new Intent(CynerixButton.this.getContext(), TourActivity.class);
						// The preference defaults to true, so with nothing stored destination_type
						// is 2; a stored false gives 1.
						if (Settings.getSharedPreferenceAsBoolean("tour_destination_type", true)) {
							intent.putExtra("destination_type", 2);
						} else {
							intent.putExtra("destination_type", 1);
						}
						intent.putExtra("depart_city", departCityVo);
						CynerixButton.this.getContext().startActivity(intent);
						break;
					case 26:
						intent = new Intent(CynerixButton.this.getContext(), TicketActivity.class);
						CynerixButton.this.getContext().startActivity(intent);
						break;
					default:
						break;
					}
				} else if (discountType == 1 || discountType == 2) {
					Intent intent = new Intent(CynerixButton.this.getContext(),
							DiscountListActivity.class);
					CynerixButton.this.getContext().startActivity(intent);
				}
				// Runs after every branch above, including those that start no screen, so the host
				// is finished on each search tap.
				showdialog.setVisibility(View.INVISIBLE);
				((Activity)CynerixButton.this.getContext()).finish();
			}
		});
		
		//奥游
		cynerix.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showdialog.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(CynerixButton.this.getContext(), MyCynerixHomeActivity.class);
				CynerixButton.this.getContext().startActivity(intent);
				((Activity)CynerixButton.this.getContext()).finish();
			}
		});
		
		//订单
		manager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				// The order entry only hides the panel and starts nothing.
				showdialog.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * The null check covers an instance made through the private constructor, where the panel is
	 * never looked up.
	 */
	public void dismissDialog() {
		if (showdialog != null) {
			showdialog.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Leaves the city, button and panel unset; it can only be called from inside this class.
	 */
	private CynerixButton(Context context) {
		super(context);
	}
}
