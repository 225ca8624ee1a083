/*
 * Lists the user's invoice entries in a swipe list, or an empty placeholder when there are none,
 * inside a scroll view whose pull-to-refresh is disabled. createView builds the PassengerApi,
 * findViews binds the views, and initData caches the host activity and wires the add button.
 * loadInvoiceList fetches the entries by the stored user id and routes a non-null result to
 * showInvoiceList. Adding and editing both open PassengerAddInvoiceActivity, which learns which
 * case applies from its static isEditMode flag, set just before launch.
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
import com.cynerix.android.view.myaoyou.passenger.PassengerAddInvoiceActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.List;

import scrollContainer.ResultCallback;

public class InvoiceInformationFragment extends BaseFragment<HomeViewModel> {
    private View rootView;
    private LinearLayout emptyView;
    private LinearLayout addButton;
    private CynerixSwipeListView listView;
    private BaseActivity baseActivity;
    private PullToRefreshScrollView scrollView;
    /**
     * Built from the host activity in createView, and loadInvoiceList depends on it, so it must
     * run after createView.
     */
    private PassengerApi invoiceRepository;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_invoice_information, container, false);
        invoiceRepository = new PassengerApi(getActivity());
        return wrapContentView(rootView);
    }

    @Override
    public void initData() {
        // 仅在 Fragment 已绑定到 Activity 时获取
        if (isAdded()) {
            // Stays null if initData runs before the fragment is attached, and the value is passed
            // as it is to getInvoiceList.
            baseActivity = (BaseActivity) getActivity();
        }
        // 添加发票信息
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PassengerAddInvoiceActivity.class);
                // Add sets the static flag to true and a row click sets it to false. Both write it
                // before startActivity so the launched activity sees the current choice.
                PassengerAddInvoiceActivity.isEditMode = true;
                startActivity(intent);
            }
        });
    }

    @Override
    public void findViews(View rootView) {
        listView = rootView.findViewById(R.id.prl_addTravelpersonList);
        emptyView = rootView.findViewById(R.id.ll_noPerson);
        addButton = rootView.findViewById(R.id.addPerson);
        //下拉刷新控件初始化
        scrollView = rootView.findViewById(R.id.swipe_pull_target_addTravelpersonList);
        // With the mode disabled the user cannot pull to reload, so the list changes only when
        // loadInvoiceList is called.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * 显示发票列表
     */
    private void showInvoiceList(List list) {
        // The list is shown only when it has entries; otherwise the empty view is shown.
        boolean hasEntries = null != list && list.size() > 0;
        listView.setVisibility(hasEntries ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasEntries ? View.GONE : View.VISIBLE);
        // An empty or null list keeps any earlier adapter, but the list stays hidden.
        if (hasEntries) {
            listView.setAdapter(new PassengerListViewAdapter(getActivity(), list));
        }
        //点击列表项，进入编辑
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到编辑
                Intent invoiceInfo = new Intent(CynerixApplication.getMContext(), PassengerAddInvoiceActivity.class);
                PassengerAddInvoiceActivity.isEditMode = false;
                // The position is looked up in the list captured by this call, which is the list
                // given to the adapter when entries exist. For example, position 0 sends the first
                // invoice entry, cast to Serializable for the extra.
                invoiceInfo.putExtra(Constants.invoiceInfoKey, (Serializable) list.get(position));
                startActivity(invoiceInfo);
            }
        });
    }

    /**
     * 加载发票列表
     */
    public void loadInvoiceList() {
        // Shown before the request starts and released in the callback once any result arrives.
        cynerixLoadingDialog.showState(0, null);
        cynerixLoadingDialog.show();
        // The user id is read from shared preferences with "0" as the default, then passed along
        // with the cached activity and a callback.
        invoiceRepository.getInvoiceList(baseActivity,
                sharePreferenceHelper.getString2("user_id", "0"),
                new ResultCallback() {
                    public void callback(Object object) {
                        List listResult = (List) object;
                        // A null result skips the view update, so the previous list or placeholder
                        // stays visible.
                        if (null != listResult) {
                            //直接使用Fragment引用调用
                            showInvoiceList(listResult);
                        }
                        // Called on both the null and the non-null path, so the dialog is released
                        // after any callback.
                        cynerixLoadingDialog.cancelAutoDismiss();
                    }
                });
    }
}
