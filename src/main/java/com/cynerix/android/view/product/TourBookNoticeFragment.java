/*
 * Shows a tour's booking notices as a ListView of DescriptionVo items. The list comes from the
 * fragment arguments under EXTRA_BOOK_NOTICE_LIST and is wrapped in a TourBookNoticeAdapter once
 * findViews has found the ListView.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.adapter.TourBookNoticeAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

/**
 * 预订须知
 *
 */
public class TourBookNoticeFragment extends BaseFragment {
	
	public static final String EXTRA_BOOK_NOTICE_LIST = "book_notice";
	
	private ListView bookNoticeView;
	
	@Override
	public void findViews(View fragmentView) {
		bookNoticeView = (ListView) fragmentView.findViewById(R.id.tour_book_notice);
	}

	@Override
	public void bindViews() {
		// Read with the untyped get and then cast, so the argument must hold a List<DescriptionVo>
		// under this key.
		@SuppressWarnings("unchecked")
		List<DescriptionVo> list = (List<DescriptionVo>) getArguments().get(EXTRA_BOOK_NOTICE_LIST);
		bookNoticeView.setAdapter(new TourBookNoticeAdapter(getActivity(), list));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragment_tour_book_notice, container, false));
	}

}
