/*
 * Lists the travelers of a native visa order from the fragment arguments. findViews creates the
 * visa adapter from the List under EXTRA_TRAVELER_LIST and finds the ListView, and bindViews sets
 * the adapter, so findViews must come first.
 */
package com.cynerix.android.view.myaoyou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.MyCynerixNativeVisaTravlerAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

/**
 * 订单出行人列表
 */
public class MyCynerixNativeVisaTravelerListFragment extends BaseFragment {
	public static final String EXTRA_TRAVELER_LIST = "traveler_list";
	private MyCynerixNativeVisaTravlerAdapter nativeVisaTravelerAdapter;
	private ListView travelerListView;

	@Override
	public void findViews(View fragmentView) {
		// Requires arguments that hold a List under EXTRA_TRAVELER_LIST; it is cast raw and handed
		// to the adapter as is.
		nativeVisaTravelerAdapter = new MyCynerixNativeVisaTravlerAdapter(
				getActivity(), (List) getArguments().getSerializable(
						EXTRA_TRAVELER_LIST));
		travelerListView = (ListView) fragmentView
				.findViewById(R.id.myaoyou_travler_list);

	}

	@Override
	public void bindViews() {
		travelerListView.setAdapter(nativeVisaTravelerAdapter);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragmen_myaoyou_travrler_list,
				container, false));
	}
}
