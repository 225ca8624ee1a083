/*
 * Lists a tour's hotels. bindViews takes the list stored under EXTRA_HOTEL_LIST in the fragment
 * arguments, which TourDetailItemActivity sets only for product type 4, and gives it to a
 * TourHotelAdapter on the ListView. createView inflates the layout and passes it to initView.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.TourHotelAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

public class TourHotelFragment extends BaseFragment{

    private ListView hotelListView;
    public static final String EXTRA_HOTEL_LIST="hotel_list";
    @Override
    public void findViews(View rootView) {
        hotelListView=(ListView)rootView.findViewById(R.id.tour_hotel_list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViews() {
        // Raw List cast: element types are not checked here, so the list must hold what
        // TourHotelAdapter expects.
        TourHotelAdapter hotelAdapter=new TourHotelAdapter(getActivity(),(List)getArguments().getSerializable(EXTRA_HOTEL_LIST));
        hotelListView.setAdapter(hotelAdapter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView=inflater.inflate(R.layout.fragment_tour_hotel, container, false);
        return initView(rootView);
    }

}
