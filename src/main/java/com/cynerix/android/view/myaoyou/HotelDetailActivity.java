/*
 * Shows the hotels of one order in a list. onCreate sets the title and layout and opens the
 * loading view. bindViews builds a request from the "MainOrderID" intent extra and asks
 * MyCynerixControllerImp for the order's air tickets and hotels. The callback then fills the
 * ListView with a HotailDetailAdapter over the hotel list, and the loading view is dismissed
 * whenever a reply arrives, valid or not.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.HotelVo;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.adapter.HotailDetailAdapter;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

public class HotelDetailActivity extends BaseActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_hotel_info));
		setContentView(R.layout.activity_hotail_detail);

		if (baseTitleText != null) {
			baseTitleText.setText(R.string.product_hotel_info);
		}

		showLoadingView();
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void findViews() {
		listView = (ListView) findViewById(R.id.detail_list);
	}

	public void bindViews() {
		// A missing extra yields order id 0, and member id -1 is sent with it.
		int orderId = getIntent().getIntExtra("MainOrderID", 0);
		MyCynerixOrderParam myCynerixOrderParam = new MyCynerixOrderParam();
		myCynerixOrderParam.setMemberId(-1);
		myCynerixOrderParam.setOrderId(orderId);
		MyCynerixControllerImp myCynerixController = new MyCynerixControllerImp(
				this);
		myCynerixController
				.setOnMyCynerixAirTicketAndHotelReceived(new OnMyCynerixAirTicketAndHotelReceived() {

					@Override
					public void onReceived(
							OrderAirTicketAndHotelVo orderAirTicketAndHotelVo) {
						// A null or invalid reply leaves the ListView without an adapter, so the
						// screen shows no hotels once loading ends.
						if (orderAirTicketAndHotelVo != null
								&& orderAirTicketAndHotelVo.isVoVaild()) {
							List<HotelVo> list = orderAirTicketAndHotelVo
									.getHotelList();
							HotailDetailAdapter adapter = new HotailDetailAdapter(
									list, HotelDetailActivity.this);
							listView.setAdapter(adapter);
						}
						if (loadingView != null) {
							loadingView.dismiss();
						}
					}
				});
		myCynerixController.getAirTicketAndHotel(myCynerixOrderParam);
	}
}
