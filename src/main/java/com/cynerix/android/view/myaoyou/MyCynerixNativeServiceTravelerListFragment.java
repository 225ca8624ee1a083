/*
 * Lists the travelers of a native service order, taken from the fragment arguments. findViews
 * builds the adapter from the List stored under EXTRA_TRAVELER_LIST and finds the ListView, and
 * bindViews then attaches the adapter, so findViews has to run first.
 */
package com.cynerix.android.view.myaoyou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.MyCynerixNativeServiceTravlerAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

/**
 * 订单出行人列表
 */
public class MyCynerixNativeServiceTravelerListFragment extends BaseFragment {
	public static final String EXTRA_TRAVELER_LIST = "traveler_list";
	private MyCynerixNativeServiceTravlerAdapter nativeServiceTravelerAdapter;
	private ListView travelerListView;

	@Override
	public void findViews(View fragmentView) {
		// The fragment must have been given arguments holding a List under EXTRA_TRAVELER_LIST;
		// the raw cast passes it to the adapter unchecked.
		nativeServiceTravelerAdapter = new MyCynerixNativeServiceTravlerAdapter(
				getActivity(),
				(List) getArguments().getSerializable(
						EXTRA_TRAVELER_LIST));
		travelerListView = (ListView) fragmentView
				.findViewById(R.id.myaoyou_travler_list);

	}

	@Override
	public void bindViews() {
		travelerListView.setAdapter(nativeServiceTravelerAdapter);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragmen_myaoyou_travrler_list,
				container, false));
	}
}
