/*
 * Shows a hotel list handed in through the fragment arguments: findViews builds the adapter from
 * the serialized list, and bindViews attaches it to the ListView.
 */
package com.cynerix.android.view.myaoyou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.MyCynerixHotleAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.ArrayList;

public class MyCynerixHotelListFragment extends BaseFragment {
    /**
     * Argument key under which callers must put a serializable ArrayList before the view is
     * created.
     */
    public static final String EXTRA_HOTEL_LIST                     =   "hotel_list";
    private MyCynerixHotleAdapter         hotleAdapter;
    private ListView                    listView;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        final View uiMain = inflater.inflate(R.layout.fragmen_myaoyou_hotel_list, container ,false);
        return initView(uiMain);
    }

    @Override
    public void findViews(View fragmentView) {
        // The argument is read during findViews and cast to a raw ArrayList, so getArguments must
        // already be set.
        hotleAdapter     =   new MyCynerixHotleAdapter(getActivity(),(ArrayList) getArguments().getSerializable(EXTRA_HOTEL_LIST));
        listView               =   (ListView) fragmentView.findViewById(R.id.myaoyou_hotel_list);
    }

    @Override
    public void bindViews() {
        listView.setAdapter(hotleAdapter);
    }
}
