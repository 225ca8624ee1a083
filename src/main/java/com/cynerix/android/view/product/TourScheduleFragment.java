/*
 * Lists a tour's schedule in a ListView, picking the list adapter from the tour type in the
 * fragment arguments.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.ScheduleVo;
import com.cynerix.android.model.adapter.TourFreeScheduleAdapter;
import com.cynerix.android.model.adapter.TourGroupScheduleAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

public class TourScheduleFragment extends BaseFragment{
	
	/** 行程列表 */
	private ListView scheduleListView;
	
	public static final String EXTRA_SCHEDULE_LIST="schedule_list";
	/**
	 * The arguments must hold a Serializable List<ScheduleVo> under EXTRA_SCHEDULE_LIST and an int
	 * under EXTRA_TOUR_TYPE.
	 */
	public static final String EXTRA_TOUR_TYPE="tour_type";

	
	@Override
	public void findViews(View view) {
		scheduleListView=(ListView) view.findViewById(R.id.tour_schedule_list);
	}


	@Override
	public void bindViews() {
		// getInt returns 0 when the key is absent; only 4 and 3 get an adapter, and any other
		// value leaves the list empty.
		int tourType=this.getArguments().getInt(EXTRA_TOUR_TYPE);
		List<ScheduleVo> scheduleList=(List<ScheduleVo>) this.getArguments().getSerializable(EXTRA_SCHEDULE_LIST);
		//自由行
		if(tourType==4){
			TourFreeScheduleAdapter freeAdapter=new TourFreeScheduleAdapter(this.getActivity(),scheduleList);
			scheduleListView.setAdapter(freeAdapter);
		}else if(tourType==3){
			TourGroupScheduleAdapter groupAdapter=new TourGroupScheduleAdapter(this.getActivity(),scheduleList);
			scheduleListView.setAdapter(groupAdapter);
		}
	}


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_tour_schedule, container, false);
		return this.initView(view);
	}

}
