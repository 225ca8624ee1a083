/*
 * Shows the user's saved travellers in a swipe list with an empty placeholder, loading them
 * through the view model rather than a callback. onResume calls loadTravelList each time the
 * fragment resumes, which shows the loading dialog and asks the view model for the list by the
 * stored user id. The passenger list the view model exposes is observed in observeViewModel and
 * routed through handleTravelList to showPassengerList. Adding or editing opens
 * PassengerAddTravelActivity with its static isAddMode flag set first, and the reload on resume
 * picks up any changes made there.
 */
package com.cynerix.android.view.myaoyou.passenger.passengerfragment;

import app.passenger.PassengerApi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.common.PreferenceStore;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.adapter.myaoyou.passenger.PassengerListViewAdapter;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.passenger.MyCynerixPassengerActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class TravelPersonFragment extends BaseFragment<HomeViewModel>{
    private View rootView;
    private PullToRefreshScrollView scrollView;
    private LinearLayout emptyView;
    private LinearLayout contentView;
    private LinearLayout addButton;
    private CynerixSwipeListView listView;
    private BaseActivity baseActivity;
    private PassengerApi travelRepository;
    private String[] pageNames = new String[10];

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_travel_person, container, false);
        travelRepository = new PassengerApi(getActivity());
        return wrapContentView(rootView);
    }

    @Override
    public void initData() {
        // 仅在 Fragment 已绑定到 Activity 时获取
        if (isAdded()) {
            // Only set while the fragment is attached and left null otherwise.
            baseActivity = (BaseActivity) getActivity();
        }
        if(MyCynerixPassengerActivity.firstStart){
            // The host activity's static flag is cleared here, so it is false once this fragment
            // has run initData.
            MyCynerixPassengerActivity.firstStart = false;
        }
        // 添加出行人
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PassengerAddTravelActivity.class);
                // true marks the add path and a row click sets false. Because the flag is static,
                // it must be written right before each launch.
                PassengerAddTravelActivity.isAddMode = true;
                startActivity(intent);
            }
        });
    }

    @Override
    public void findViews(View rootView) {
        listView = rootView.findViewById(R.id.prl_addTravelpersonList);
        emptyView = rootView.findViewById(R.id.ll_noPerson);
        contentView = rootView.findViewById(R.id.PersonInfo);
        addButton = rootView.findViewById(R.id.addPerson);
        //下拉刷新控件初始化
        scrollView = rootView.findViewById(R.id.swipe_pull_target_addTravelpersonList);
        // Pull-to-refresh is disabled, so the list reloads through onResume rather than through a
        // pull gesture.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void showPassengerList(List list){
        // Callers pass only non-null lists, which is required because size() is read here. For
        // example, size 4 shows the list and hides the placeholder, while size 0 does the reverse.
        listView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The visibility changes above run even when the fragment is detached, but the adapter and
        // click listener, which use getActivity(), are set only while it is attached.
        if (!isAdded()) return;
        // An empty list replaces any previous adapter, so no old rows remain.
        if (null!=list){
            listView.setAdapter(new PassengerListViewAdapter(getActivity(), list));
        }
        //点击列表项，进入编辑
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到编辑
                Intent personInfo = new Intent(CynerixApplication.getMContext(), PassengerAddTravelActivity.class);
                PassengerAddTravelActivity.isAddMode = false;
                // The passenger id and member id are read from the list the adapter was built
                // from, so the position indexes the same entries. Each element must be a
                // PassengerListItem for the cast to work.
                personInfo.putExtra(Constants.passengerIdKey,((PassengerListItem)list.get(position)).getPassengerId());
                personInfo.putExtra("memberID",((PassengerListItem)list.get(position)).getMemberID());
                startActivity(personInfo);
            }
        });
    }

    /**
     * A null result is treated as "no travellers" and shows the empty view. A non-null empty list
     * shows the empty view as well.
     */
    private void handleTravelList(List list) {
        if (list != null) {
            showPassengerList(list);
        } else {
            // A null result also hides the content container, whereas showPassengerList always
            // shows it.
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
        // The dialog is released only when it exists and is still showing.
        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
            cynerixLoadingDialog.cancelAutoDismiss();
        }
    }

    /**
     * 加载出行人列表
     */
    public void loadTravelList() {
        if (cynerixLoadingDialog != null) {
            cynerixLoadingDialog.showState(0, null);
            cynerixLoadingDialog.show();
        }
        // The preference store is recreated from the current activity before each read of the user
        // id, which defaults to "0".
        sharePreferenceHelper = new PreferenceStore(getActivity());
        String userId = sharePreferenceHelper.getString2("user_id", "0");
        // Returns no list directly; the result arrives through the observer registered in
        // observeViewModel.
        mViewModel.getTravelList(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add or edit
        // screen.
        loadTravelList();
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Registered with this fragment as the owner, and each emitted value, null included, is
        // cast to List and passed to handleTravelList.
        mViewModel.getPassengerList().observe(this, given -> handleTravelList((List) given));
    }
}
