/*
 * Shows one order's travellers in a list. findViews builds the adapter from the PersonVo list in
 * the fragment arguments and looks up the list view, and bindViews then attaches that adapter, so
 * findViews must run before bindViews.
 */
package com.cynerix.android.view.myaoyou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.adapter.MyCynerixTravlerAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

/**
 * 订单出行人列表（MyCynerixTravlerAdapter）：出行人放在参数 EXTRA_TRAVELER_LIST（ArrayList&lt;PersonVo&gt;）
 */
public class MyCynerixTravelerListFragment extends BaseFragment {
	/**
	 * Argument key. The value is read with getSerializable and cast to List<PersonVo>, so the
	 * fragment needs arguments holding a serializable list before findViews runs.
	 */
	public static final String EXTRA_TRAVELER_LIST = "traveler_list";
	private MyCynerixTravlerAdapter travelerAdapter;
	private ListView travelerListView;

	@Override
	public void findViews(View fragmentView) {
		travelerAdapter = new MyCynerixTravlerAdapter(
				getActivity(), (List<PersonVo>) getArguments().getSerializable(
						EXTRA_TRAVELER_LIST));
		travelerListView = (ListView) fragmentView
				.findViewById(R.id.myaoyou_travler_list);

	}

	@Override
	public void bindViews() {
		travelerListView.setAdapter(travelerAdapter);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// Same list layout and list view id as the other order traveler lists.
		return initView(inflater.inflate(R.layout.fragmen_myaoyou_travrler_list,
				container, false));
	}
}
