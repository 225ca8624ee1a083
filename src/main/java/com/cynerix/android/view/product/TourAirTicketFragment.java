/*
 * Shows a tour's air tickets in a ListView. bindViews takes the List<AirTicketVo> stored in the
 * arguments under EXTRA_AIR_TICKET_LIST and wraps it in a TourAirTicketAdapter. findViews must run
 * first, since bindViews sets the adapter on the ListView that findViews looks up.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.AirTicketVo;
import com.cynerix.android.model.adapter.TourAirTicketAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

public class TourAirTicketFragment extends BaseFragment {
	
	public static final String EXTRA_AIR_TICKET_LIST = "air_ticket_list";
	
	private ListView airTicketListView;
	
	@Override
	public void findViews(View fragmentView) {
		airTicketListView = (ListView) fragmentView.findViewById(R.id.tour_airticket_list);
	}

	@Override
	public void bindViews() {
		@SuppressWarnings("unchecked")
		List<AirTicketVo> list = (List<AirTicketVo>) getArguments().getSerializable(EXTRA_AIR_TICKET_LIST);
		airTicketListView.setAdapter(new TourAirTicketAdapter(getActivity(), list));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragment_tour_airticket, container, false));
	}

}
