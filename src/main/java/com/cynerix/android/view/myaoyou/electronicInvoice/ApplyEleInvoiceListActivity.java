/*
 * Shows the user's saved invoice-title entries as a selectable list, and hands the chosen entry
 * back to the calling screen once it is validated and stripped of whitespace. initData reads any
 * preselected entry from the intent, then loadPassengers fetches the list; its callback stores it
 * in passengers and calls showPassengerList, which flags the chosen row and wires the list and
 * confirm callbacks. selectedPassenger and selectedPassengerGuid are the selection state shared by
 * the row callbacks, validateInvoiceInfo and the confirm handler. Returning from the add or edit
 * screen reloads the list, and the selection is matched again by GUID.
 */
package com.cynerix.android.view.myaoyou.electronicInvoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import callback.ResultCallback;
import app.passenger.PassengerApi;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.adapter.myaoyou.passenger.NewPassengerListViewAdapter;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddInvoiceActivity;
import com.cynerix.aoyouframework.widget.CynerixSwipeListView;
import com.cynerix.lib_base.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述： 申请发票 乘机人列表页
 */
public class ApplyEleInvoiceListActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private LinearLayout addInvoiceLayout,listHintLayout,emptyTipLayout;
    private ScrollView formScrollView;
    private TextView confirmButton;

    // 乘机人列表
    private CynerixSwipeListView passengerListView;

    // 列表信息
    List passengers;
    /**
     * Made in initData; loadPassengers dereferences it, so initData must run before any reload.
     */
    private PassengerApi presenter;

    // 已选定的乘机人信息
    private PassengerListItem selectedPassenger;
    /**
     * An empty string means nothing is chosen yet, which makes showPassengerList choose the first
     * row.
     */
    private String selectedPassengerGuid = "";

    /**
     * The base title bar is hidden because this layout has its own back control.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activityApplyEleInvoiceList);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }


    @Override
    public void initData() {
        selectedPassenger = (PassengerListItem) getIntent().getSerializableExtra(ApplyEleInvoiceActivity.itemExtraKey);
        if(null != selectedPassenger){
            selectedPassengerGuid = selectedPassenger.getPassengerGUID();
        }
        presenter = new PassengerApi(this);
        loadPassengers();
    }

    public void loadPassengers(){
        cynerixLoadingDialog.setContent(0, null);
        cynerixLoadingDialog.show();
        // The user id comes from shared preferences, with "0" used when none is stored.
        presenter.getInvoiceList(this, sharePreferenceHelper.getString("user_id","0"), new ResultCallback() {
            @Override
            public void callback(Object object) {
                // A null result leaves the old list and views as they were, but the dialog is
                // still dismissed below.
                List list = (List) object;
                if (list != null) {
                    passengers = list;
                    showPassengerList();
                }
                cynerixLoadingDialog.dismissDialog();
            }
        });
    }

    @Override
    public void initView() {
        backLayout = findViewById(ResourceIds2.applyInvoiceListBack);
        addInvoiceLayout = findViewById(ResourceIds2.applyInvoiceListAdd);
        passengerListView = findViewById(ResourceIds2.applyInvoiceListView);
        emptyTipLayout = findViewById(ResourceIds2.applyInvoiceListEmptyTip);
        listHintLayout = findViewById(ResourceIds2.applyInvoiceListHint);
        formScrollView = findViewById(ResourceIds2.applyInvoiceListScroll);
        confirmButton = findViewById(ResourceIds2.applyInvoiceListConfirm);

        backLayout.setOnClickListener(this);
        addInvoiceLayout.setOnClickListener(this);
    }

    /**
     * Stops at the first failed rule with a toast and returns false. On success it changes
     * selectedPassenger in place, so the object returned to the caller holds the stripped values.
     * Only an entry whose invoice tag is "2" gets the tax-number check and the cleaning of the
     * extra fields.
     */
    private Boolean validateInvoiceInfo() {
        if (TextUtils.isEmpty(selectedPassenger.getPassengerName())) {
            ToastUtil.showTextToast(this, "请填写发票抬头");
            return false;
        }
        //去除回车符制表符换行符空格
        selectedPassenger.setPassengerName(trimWhitespace(selectedPassenger.getPassengerName()));
        //企业时才判断
        if(selectedPassenger.getInvoiceTag().equals("2")){
            if (TextUtils.isEmpty(selectedPassenger.getInvoiceNo())) {
                ToastUtil.showTextToast(this, "请填写15-20位纳税人识别号");
                return false;
            } else {
                // The length is checked on the value with whitespace stripped, the same value that
                // is stored.
                int taxNo = trimWhitespace(selectedPassenger.getInvoiceNo()).length();
                // Example: "1234 5678 9012 345" strips to 15 characters and passes, while a
                // 14-character result or a 21-character result is rejected with the same toast.
                if (taxNo < 15 || taxNo > 20) {
                    ToastUtil.showTextToast(this, "请填写15-20位纳税人识别号");
                    return false;
                } else {
                    //去除回车符制表符换行符
                    selectedPassenger.setInvoiceNo(trimWhitespace(selectedPassenger.getInvoiceNo()));
                    selectedPassenger.setInvoiceAddress(trimWhitespace(selectedPassenger.getInvoiceAddress()));
                    selectedPassenger.setInvoicePhone(trimWhitespace(selectedPassenger.getInvoicePhone()));
                    selectedPassenger.setInvoiceBank(trimWhitespace(selectedPassenger.getInvoiceBank()));
                    selectedPassenger.setInvoiceBankAccount(trimWhitespace(selectedPassenger.getInvoiceBankAccount()));
                }
            }
        }
        return true;
    }

    //去除回车符制表符换行符空格
    public String trimWhitespace(String src) {
        // Removes every CR, tab, LF and ASCII space anywhere in the string, not just at the ends,
        // so "Acme Co\n" becomes "AcmeCo"; other whitespace characters are kept.
        return src.replace("\r", "").replace("\t", "").replace("\n", "").replace(" ", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the add and the edit screen are started with 20182, and the result code is not
        // checked, so the list is refetched even when the user backs out.
        if (requestCode == 20182) {
            loadPassengers();
        }
    }

    /**
     * 将数据绑定到 ListView上，如果有默认选择的乘机人则将其显示到列表中
     *
     */
    private void showPassengerList() {
        // With an empty list the empty tip is shown and the selection is cleared, so confirm
        // does nothing.
        if (passengers != null && passengers.size() > 0) {
            // With no GUID, from the intent or from an earlier pick, the first row becomes the
            // selection.
            if(TextUtils.isEmpty(selectedPassengerGuid)){
                selectedPassenger = (PassengerListItem) passengers.get(0);
                selectedPassengerGuid = ((PassengerListItem)passengers.get(0)).getPassengerGUID();
                ((PassengerListItem)passengers.get(0)).setChoose(true);
            }else{
                // If no row matches the stored GUID, every row is left unflagged and
                // selectedPassenger keeps whatever object it held before.
                for (int i = 0; i < passengers.size(); i++) {
                    if (((PassengerListItem)passengers.get(i)).getPassengerGUID().equals(selectedPassengerGuid)) {
                        ((PassengerListItem)passengers.get(i)).setChoose(true);
                        selectedPassenger = (PassengerListItem) passengers.get(i);
                    } else {
                        ((PassengerListItem)passengers.get(i)).setChoose(false);
                    }
                }
            }
            // 初始化Listview Adapter
            final NewPassengerListViewAdapter passengerListAdapter = new NewPassengerListViewAdapter(ApplyEleInvoiceListActivity.this, passengers);
            // 将列表数据绑定到Listview对象上
            passengerListView.setAdapter(passengerListAdapter);
            passengerListView.setVisibility(View.VISIBLE);
            listHintLayout.setVisibility(View.GONE);
            emptyTipLayout.setVisibility(View.GONE);

            // The confirm listener and the active background are only set after a non-empty load,
            // so before that the button does not respond.
            confirmButton.setOnClickListener(this);
            confirmButton.setBackground(getResources().getDrawable(ResourceIds.confirmButtonBackground));

            passengerListAdapter.setOnClickListener(new NewPassengerListViewAdapter.OnClickLister() {
                @Override
                public void onChooseClick(View v, int postion) {
                    // All flags are cleared before the check, and selectedPassenger is set to the
                    // clicked row before validation. If validation fails, no row is flagged, the
                    // adapter is not refreshed, and selectedPassengerGuid still holds the earlier
                    // pick.
                    for(int i=0;i<passengers.size();i++){
                        ((PassengerListItem)passengers.get(i)).setChoose(false);
                    }
                    selectedPassenger = (PassengerListItem)passengers.get(postion);
                    if(validateInvoiceInfo()){
                        ((PassengerListItem)passengers.get(postion)).setChoose(true);
                        selectedPassengerGuid = selectedPassenger.getPassengerGUID();
                        passengerListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemClick(View v, int postion) {
                    Intent intent = new Intent(ApplyEleInvoiceListActivity.this, PassengerAddInvoiceActivity.class);
                    // This static flag is read by the next screen: FALSE when an existing entry is
                    // passed as an extra, and TRUE in the add path, which passes no entry.
                    PassengerAddInvoiceActivity.isEditMode = Boolean.FALSE;
                    intent.putExtra(Constants.invoiceInfoKey, (Serializable) passengers.get(postion));
                    ApplyEleInvoiceListActivity.this.startActivityForResult(intent, 20182);
                }
            });

        } else {
            passengerListView.setVisibility(View.GONE);
            emptyTipLayout.setVisibility(View.VISIBLE);
            selectedPassenger = null;
            selectedPassengerGuid = "";
        }
    }

    /**
     * The three checks compare the view by identity and are independent; finish() does not return
     * early.
     */
    public void onClick(View v) {
        if(v == backLayout){
            finish();
        }
        if(v == addInvoiceLayout){
            Intent intent = new Intent(ApplyEleInvoiceListActivity.this, PassengerAddInvoiceActivity.class);
            PassengerAddInvoiceActivity.isEditMode = Boolean.TRUE;
            startActivityForResult(intent, 20182);
        }
        if(v == confirmButton){
            // The selection is null after an empty load, or when nothing was passed in and no list
            // has arrived yet.
            if (null == selectedPassenger) {
                return;
            }
            if (validateInvoiceInfo()) {
                Intent intent = new Intent();
                intent.putExtra(ApplyEleInvoiceActivity.itemExtraKey, selectedPassenger);
                // ApplyEleInvoiceActivity.requestCode is used as the result code, and the entry
                // goes under the same key initData reads, so the caller can pass it back in later
                // to restore the selection.
                setResult(ApplyEleInvoiceActivity.requestCode, intent);
                finish();
            }
        }
    }
}
