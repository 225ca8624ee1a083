/*
 * Shows a serializable list passed in the fragment's arguments under EXTRA_ADDITION_LIST as rows
 * of a ListView, through an AdditionServiceAdapter.
 */
package com.cynerix.android.view.myaoyou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.AdditionServiceAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

/**
 * 我的旅游附加服务
 *
 */
public class MyCynerixAdditionServiceFragment extends BaseFragment {

	private ListView additionListView;
	public static final String EXTRA_ADDITION_LIST = "addition_list";
	
	@Override
	public void findViews(View fragmentView) {
		additionListView = (ListView) fragmentView.findViewById(R.id.tour_addition_list);
	}

	@Override
	public void bindViews() {
		// The arguments must be set before this runs and must hold a List under
		// EXTRA_ADDITION_LIST. The raw List is cast without checking its element types.
		List additionList = (List) getArguments().getSerializable(EXTRA_ADDITION_LIST);
		AdditionServiceAdapter additionServiceAdapter = new AdditionServiceAdapter(getActivity(),additionList);
		additionListView.setAdapter(additionServiceAdapter);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragment_tour_addition_service, container, false));
	}
}
