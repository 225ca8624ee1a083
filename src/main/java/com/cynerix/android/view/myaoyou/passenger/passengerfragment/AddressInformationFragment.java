/*
 * Shows the signed-in user's saved addresses in a swipe list inside a scroll view with
 * pull-to-refresh turned off, and shows an empty placeholder when there are none. createView
 * builds the PassengerApi, findViews binds the views, and initData caches the host activity and
 * wires the add button. loadAddressList then fetches the addresses by the stored user id and hands
 * the result to showAddressList. Both the add button and a row click open
 * PassengerAddAddressActivity, and each sets that activity's static isEditMode flag before
 * startActivity to tell it which case applies.
 */
package com.cynerix.android.view.myaoyou.passenger.passengerfragment;

import app.passenger.PassengerApi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.adapter.myaoyou.passenger.PassengerListViewAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddAddressActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.List;

import scrollContainer.ResultCallback;

public class AddressInformationFragment extends BaseFragment<HomeViewModel> {
    private View rootView;
    private PullToRefreshScrollView scrollView;
    private LinearLayout emptyView;
    private LinearLayout contentView;
    private LinearLayout addButton;
    private CynerixSwipeListView listView;
    private BaseActivity baseActivity;
    /**
     * Created in createView with the host activity, and every address fetch goes through it, so
     * createView must run before loadAddressList.
     */
    private PassengerApi addressRepository;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_address_information, container, false);
        addressRepository = new PassengerApi(getActivity());
        return wrapContentView(rootView);
    }

    @Override
    public void initData() {
        // 仅在 Fragment 已绑定到 Activity 时获取
        if (isAdded()) {
            // Stays null if initData runs while the fragment is detached, and loadAddressList
            // passes this value to the fetch as it is.
            baseActivity = (BaseActivity) getActivity();
        }
        // 添加收货地址
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PassengerAddAddressActivity.class);
                // The add path sets the static flag to true and a row click sets it to false. It
                // is written right before each launch because it is shared and would otherwise
                // keep the value from the other path.
                PassengerAddAddressActivity.isEditMode = true;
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
        // With DISABLED mode the scroll view never starts a refresh, so reloading happens only
        // through loadAddressList.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 显示收货地址列表
     */
    private void showAddressList(List list) {
        // The content is always shown; the list or the empty view is shown depending on the result.
        boolean hasItems = null != list && list.size() > 0;
        listView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The adapter is replaced on every load, so earlier rows never outlive the current list.
        listView.setAdapter(new PassengerListViewAdapter(getActivity(), list));
        //点击列表项，进入编辑
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到编辑
                Intent addressInfo = new Intent(CynerixApplication.getMContext(), PassengerAddAddressActivity.class);
                PassengerAddAddressActivity.isEditMode = false;
                // The row position indexes the same list the adapter was built from, so with three
                // addresses position 2 sends the third entry. The entry is cast to Serializable so
                // it can go into the intent extra.
                addressInfo.putExtra(Constants.addressInfoKey, (Serializable) list.get(position));
                startActivity(addressInfo);
            }
        });
    }

    /**
     * 加载收货地址列表
     */
    public void loadAddressList() {
        // The dialog is shown before the request starts and released in the callback.
        cynerixLoadingDialog.showState(0, null);
        cynerixLoadingDialog.show();

        // The user id comes from shared preferences and defaults to "0" when none is stored.
        addressRepository.getAddressList(baseActivity, sharePreferenceHelper.getString2("user_id", "0"), new ResultCallback() {
            @Override
            public void callback(Object object) {
                List listResult = (List) object;
                // A null result leaves the views as they were, since only a real list reaches
                // showAddressList.
                if (null != listResult) {
                    //直接使用Fragment引用调用
                    showAddressList(listResult);
                }
                // Runs whether or not a list arrived, so the dialog is released even on a null
                // result.
                cynerixLoadingDialog.cancelAutoDismiss();
            }
        });
    }
}
