/*
 * Shows the flights of one order. bindViews opens the loading view and requests the order's air
 * tickets and hotels by the "MainOrderID" intent extra through MyCynerixControllerImp. On a valid
 * reply it binds a MyCynerixAirDetailAdapter over the air-ticket list to the ListView. The adapter
 * is kept in a field, and loading starts in bindViews rather than in onCreate.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

public class MyCynerixAirDetailActivity extends BaseActivity {
	private ListView air_list_view;
	private List<AirTicketVo> list;
	private MyCynerixAirDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_air_detail);
		if (baseTitleText != null) {
			baseTitleText.setText(R.string.product_passenger_ticket);
		}
		init();
	}

	@Override
	public void findViews() {
		air_list_view = (ListView) findViewById(R.id.air_list_view);
	}

	public void bindViews() {
		showLoadingView();
		// The order id falls back to 0 when the extra is absent.
		int orderId = getIntent().getIntExtra("MainOrderID", 0);
		MyCynerixOrderParam myCynerixOrderParam = new MyCynerixOrderParam();
		myCynerixOrderParam.setMemberId(-1);
		myCynerixOrderParam.setOrderId(orderId);
		MyCynerixControllerImp myCynerixController = new MyCynerixControllerImp(
				this);
		myCynerixController.setOnMyCynerixAirTicketAndHotelReceived(new OnMyCynerixAirTicketAndHotelReceived() {

			@Override
			public void onReceived(
					OrderAirTicketAndHotelVo orderAirTicketAndHotelVo) {
				if (orderAirTicketAndHotelVo != null
						&& orderAirTicketAndHotelVo.isVoVaild()) {
					// This local list shadows the field of the same name, so the field is not
					// assigned here.
					List<AirTicketVo> list = orderAirTicketAndHotelVo.getAirTicketList();
					adapter = new MyCynerixAirDetailAdapter(list,
							MyCynerixAirDetailActivity.this);

					air_list_view.setAdapter(adapter);
				}
				// Dismissed for every reply, so a null or invalid result still ends the loading
				// view and leaves the list empty.
				if (loadingView != null) {
					loadingView.dismiss();
				}
			}
		});
		myCynerixController.getAirTicketAndHotel(myCynerixOrderParam);

	}
}
