/*
 * Lets the user fill in and submit one invoice title, personal or company, for a passenger.
 * onCreate reads an optional PassengerListItem from the intent and copies its fields into the
 * form. invoiceTag, the picker index kept as a string, decides whether the company-only fields are
 * shown, checked and sent. InvoiceNameWatcher reads this activity through the static accessors,
 * queries purchasers while a company name is typed and hands the list back, so setupRecycler can
 * show it; tapping an entry fills the form. Submitting strips whitespace, validates and sends a
 * PassengerInvoiceVo through PassengerApi, closing the screen after a successful reply.
 */
package com.cynerix.android.view.myaoyou.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.adapter.myaoyou.passenger.InvoiceRecyclerviewAdapter;
import com.cynerix.android.model.myaoyou.passenger.PassengerInvoiceVo;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.LinkedHashMap;
import java.util.List;

import app.passenger.PassengerApi;
import callback.ResultCallback;
import app.ui.dialog.WheelPickerDialog;
import app.travel.TypeDictionary;
import app.links.AppUtils;

public class PassengerAddInvoiceActivity extends BaseActivity<HomeViewModel> {

    private RelativeLayout tipLayout;
    private TextView tipText;
    private Handler tipHandler = new Handler();
    private ImageView hintImage;
    private LinearLayout backLayout;
    private LinearLayout submitLayout;
    private EditText invoiceNameEdit;
    private EditText taxNumberEdit;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText bankEdit;
    private EditText bankAccountEdit;
    private WheelPickerDialog invoiceTypeDialog;
    private TextView invoiceTypeText;
    private LinearLayout addressLayout;
    private LinearLayout bankAccountLayout;
    private LinearLayout taxNumberLayout;
    private LinearLayout bankLayout;
    private LinearLayout phoneLayout;
    /**
     * "2" means company: the tax number and bank fields are checked and sent. Any other value,
     * including null from a passenger item, is treated as personal, and those fields are blanked
     * on submit.
     */
    private String invoiceTag = "2";
    private PassengerApi api;
    /**
     * Name last written into the title field by code. While the field still equals it, the watcher
     * skips the purchaser query.
     */
    private String passengerName = "";
    /**
     * Sent as the invoice GUID. It stays null when no passenger item came with the intent.
     */
    private String passengerGuid;
    /**
     * Raw list from the purchaser query, indexed by the adapter's click position.
     * onPurchaserSelected casts each entry to PurchaserInvoiceVo.InvoiceData.
     */
    private List purchaserInvoices;

    private RecyclerView recyclerView;
    /**
     * Static, so one value is shared by all instances. It is read at submit time to choose between
     * the addInvoice and updateInvoice calls.
     */
    public static Boolean isEditMode = false;


    /**
     * Built during construction, so it handles messages on the thread that created the activity. A
     * result callback can therefore send message 2 to show the style-1 loading dialog there.
     */
    private Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    cynerixLoadingDialog.setLoadingStyle(1, null);
                    cynerixLoadingDialog.show();
                    break;
                }
            }
        }

    };

    // 供 InvoiceNameWatcher 使用的访问方法
    static String getPassengerName(PassengerAddInvoiceActivity activity) {
        return activity.passengerName;
    }

    static List getPurchaserInvoices(PassengerAddInvoiceActivity activity) {
        return activity.purchaserInvoices;
    }

    static String getInvoiceTag(PassengerAddInvoiceActivity activity) {
        return activity.invoiceTag;
    }

    static PassengerApi getApi(PassengerAddInvoiceActivity activity) {
        return activity.api;
    }

    static RecyclerView getRecyclerView(PassengerAddInvoiceActivity activity) {
        return activity.recyclerView;
    }

    static void setPurchaserInvoices(PassengerAddInvoiceActivity activity, List list) {
        activity.purchaserInvoices = list;
    }

    static void refreshRecycler(PassengerAddInvoiceActivity activity) {
        activity.setupRecycler();
    }

    /**
     * Showing resets alpha to 0 and then animates it up to 0.95 over 300 ms. Hiding resets alpha
     * to 0 and sets the visibility at once.
     */
    public void setTipVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            tipLayout.setAlpha(0f);
            tipLayout.setVisibility(visibility);
            tipLayout.animate()
                    .alpha(0.95f)
                    .setDuration(300);
        } else {
            tipLayout.setAlpha(0f);
            tipLayout.setVisibility(visibility);
            tipLayout.animate()
                    .alpha(0f)
                    .setDuration(300);
        }
    }

    /**
     * An empty tip hides the bar straight away. Any other tip hides it 5 seconds later. Each call
     * cancels the earlier timer, so every tip stays for its own 5 seconds.
     */
    public void showTip(String tip) {
        tipText.setText(tip);
        if (tip.equals("")){
            setTipVisibility(View.GONE);
        } else {
            setTipVisibility(View.VISIBLE);
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTipVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    @Override
    public void initViews() {
        backLayout = findViewById(ResourceIds2.back_layout);
        submitLayout = findViewById(ResourceIds2.submit_layout);
        invoiceTypeText = findViewById(ResourceIds2.invoice_type_text);

        tipLayout = findViewById(ResourceIds2.tip_layout);
        tipText = findViewById(ResourceIds2.tip_text);
        hintImage = findViewById(ResourceIds2.hint_image);
        invoiceNameEdit = findViewById(ResourceIds2.invoice_name_edit);
        taxNumberEdit = findViewById(ResourceIds2.tax_number_edit);
        recyclerView = findViewById(ResourceIds2.purchaser_recycler);
        addressEdit = findViewById(ResourceIds2.address_edit);
        phoneEdit = findViewById(ResourceIds2.phone_edit);
        bankEdit = findViewById(ResourceIds2.bank_edit);
        bankAccountEdit = findViewById(ResourceIds2.bank_account_edit);
        addressLayout = findViewById(ResourceIds2.address_layout);
        phoneLayout = findViewById(ResourceIds2.phone_layout);
        bankLayout = findViewById(ResourceIds2.bank_layout);
        bankAccountLayout = findViewById(ResourceIds2.bank_account_layout);
        taxNumberLayout = findViewById(ResourceIds2.tax_number_layout);

        hintImage.setVisibility(View.GONE);
        // The picker's options come from TypeDictionary. The index it reports later becomes
        // invoiceTag in the listener set in initListeners.
        LinkedHashMap orderOptionDataMap = TypeDictionary.getCompanyTypes();
        invoiceTypeDialog = new WheelPickerDialog(this, "", orderOptionDataMap);
        invoiceTypeDialog.create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes 1 into that activity's static currentPage each time this screen is created.
        MyCynerixPassengerActivity.currentPage = 1;
        setContentView(ResourceIdsMain.activity_passenger_add_invoice);
        api = new PassengerApi(this);
        baseTitleBar.setVisibility(View.GONE);
        Intent intent = getIntent();
        initialize();
        // The intent extra is optional. Without it the form keeps its defaults: tag "2", an empty
        // passengerName and a null GUID.
        PassengerListItem passengerListItem = (PassengerListItem) intent.getSerializableExtra(Constants.invoiceInfoKey);
        LogUtil.log("passengerListItem==" + (passengerListItem == null ? "null" : passengerListItem.toString()));
        if (passengerListItem != null) {
            // The fill is synchronous, so the loading dialog is shown and hidden within this same
            // call.
            cynerixLoadingDialog.setLoadingStyle(0, null);
            cynerixLoadingDialog.show();
            fillFromPassenger(passengerListItem);
            cynerixLoadingDialog.hideLoading();
        }
    }

    /**
     * Removes every CR, tab, LF and plain space, not just those at the ends. Example: " 12 34\n"
     * becomes "1234". Other whitespace characters are left in place.
     */
    public String stripWhitespace(String str) {
        str = str.replace("\r", "");
        str = str.replace("\t", "");
        str = str.replace("\n", "");
        str = str.replace(" ", "");
        return str;
    }

    private void fillFromPassenger(PassengerListItem item) {
        if (item != null) {
            String passengerName = item.getPassengerName();
            // passengerName is stored before setText, because setText runs InvoiceNameWatcher. The
            // text then equals passengerName, so the list is hidden instead of a query starting.
            this.passengerName = passengerName;
            invoiceNameEdit.setText(passengerName);
            // The item's tag replaces the default and may be null or empty. The check below treats
            // such values as personal and hides the company fields.
            invoiceTag = item.getInvoiceTag();
            if (!TextUtils.isEmpty(invoiceTag)&&invoiceTag.equals("2")) {
                taxNumberLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                bankLayout.setVisibility(View.VISIBLE);
                bankAccountLayout.setVisibility(View.VISIBLE);
                invoiceTypeText.setText("公司");
                // A missing value and the literal text "null" both become an empty field.
                taxNumberEdit.setText(item.getInvoiceNo() == null||item.getInvoiceNo().equals("null") ? "" : item.getInvoiceNo());
                addressEdit.setText(item.getInvoiceAddress() == null||item.getInvoiceAddress().equals("null") ? "" : item.getInvoiceAddress());
                phoneEdit.setText(item.getInvoicePhone() == null||item.getInvoicePhone().equals("null") ? "" : item.getInvoicePhone());
                bankEdit.setText(item.getInvoiceBank() == null||item.getInvoiceBank().equals("null") ? "" : item.getInvoiceBank());
                bankAccountEdit.setText(item.getInvoiceBankAccount() == null||item.getInvoiceBankAccount().equals("null") ? "" : item.getInvoiceBankAccount());

            } else {
                taxNumberLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                bankAccountLayout.setVisibility(View.GONE);
                invoiceTypeText.setText("个人");
            }
            // Kept for submit and sent as the invoice GUID.
            passengerGuid = item.getPassengerGUID();
        }
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button and schedules EnableSubmitTask for 2000 ms later. The button
                // comes back whatever the outcome, including when validation fails below, and taps
                // within those 2 s are ignored.
                submitLayout.setEnabled(false);
                new Handler().postDelayed(new EnableSubmitTask(), 2000);
                // Built before validation, because getInvoiceVo writes the whitespace-stripped
                // text back into the fields. isValidInput then checks the cleaned values.
                // Rewriting the title field also runs the name watcher.
                PassengerInvoiceVo purchaserInvoiceVo = getInvoiceVo();
                if (!isValidInput()) {
                    return;
                }
                cynerixLoadingDialog.setLoadingStyle(0, null);
                cynerixLoadingDialog.show();
                if (isEditMode) {
                    api.addInvoice(PassengerAddInvoiceActivity.this, purchaserInvoiceVo, new ResultCallback() {
                        public void onResult(PassengerApi.ApiResult result) {
                            if (cynerixLoadingDialog.isShowing()) {
                                cynerixLoadingDialog.hideLoading();
                            }
                            // A null reply, return code 0 with data true, data false with the
                            // server message, and anything else with a generic failure tip are the
                            // four cases.
                            if (result == null) {
                                showTip("添加/修改发票信息失败");
                            } else if (result.getReturnCode()==0&&result.getData() == true) {
                                // Shows the style-1 dialog through loadingHandler. A background
                                // thread then waits 1000 ms before hiding it and finishing the
                                // activity, so the success dialog stays up for about a second.
                                loadingHandler.sendEmptyMessage(2);
                                new Thread() {
                                    public void run() {
                                        super.run();
                                        SystemClock.sleep(1000);
                                        cynerixLoadingDialog.hideLoading();
                                        finish();
                                    }

                                }.start();
                            } else if (result.getData() == false) {
                                showTip(result.getMessage());
                            } else {
                                showTip("添加/修改发票信息失败");
                            }

                        }

                        @Override
                        public void callback(Object o) {
                            // Casts whatever PassengerApi passes to ApiResult; onResult handles a
                            // null reply itself.
                            onResult((PassengerApi.ApiResult) o);
                        }
                    });
                } else {
                    // Same reply handling as the branch above; only the API call differs.
                    api.updateInvoice(PassengerAddInvoiceActivity.this, purchaserInvoiceVo, new ResultCallback() {
                        public void onResult(PassengerApi.ApiResult result) {
                            if (cynerixLoadingDialog.isShowing()) {
                                cynerixLoadingDialog.hideLoading();
                            }
                            if (result == null) {
                                showTip("添加/修改发票信息失败");
                            } else if (result.getReturnCode()==0&&result.getData() == true) {
                                loadingHandler.sendEmptyMessage(2);
                                new Thread() {
                                    public void run() {
                                        super.run();
                                        SystemClock.sleep(1000);
                                        cynerixLoadingDialog.hideLoading();
                                        finish();
                                    }

                                }.start();
                            } else if (result.getData() == false) {
                                showTip(result.getMessage());
                            } else {
                                showTip("添加/修改发票信息失败");
                            }

                        }

                        @Override
                        public void callback(Object o) {
                            onResult((PassengerApi.ApiResult) o);
                        }
                    });
                }
            }
        });
        invoiceTypeDialog.setListener(new WheelPickerDialog.Listener() {
            @Override
            public void onSelected(String option1, int index) {
                // The picker index becomes the tag, e.g. index 2 gives "2". That value drives
                // validation, submit and the name watcher.
                invoiceTag = index + "";
                invoiceTypeText.setText(option1);
                // Only indexes 1 and 2 change the layout; any other index leaves the field
                // visibility as it was.
                if (index == 1) {
                    taxNumberLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                    phoneLayout.setVisibility(View.GONE);
                    bankLayout.setVisibility(View.GONE);
                    bankAccountLayout.setVisibility(View.GONE);
                } else if (index == 2) {
                    taxNumberLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.VISIBLE);
                    phoneLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    bankAccountLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPairSelected(String option1, String option2, int option2Index, int option3Index) {

            }
        });
        // Added after every other listener, so the watcher sees only later edits to the title
        // field.
        invoiceNameEdit.addTextChangedListener(new InvoiceNameWatcher(this));
    }

    /**
     * Builds a new layout manager and adapter over the current purchaserInvoices on each call. The
     * refreshRecycler accessor calls this after each query reply.
     */
    private void setupRecycler() {
        //新建一个LinearLayoutManager对象
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //新建并设置适配器
        InvoiceRecyclerviewAdapter adapter=new InvoiceRecyclerviewAdapter(PassengerAddInvoiceActivity.this,purchaserInvoices);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick((view, position)->{
            onPurchaserSelected(view,position);
        });
    }

    /**
     * Fills the form from the tapped purchaser. Each combined field is split on the first
     * separator present, tried in order "、", space, "，". Part 0 goes to the first field and part 1
     * to the second, and any further parts are dropped. Example: "Road 1、555" gives address "Road
     * 1" and phone "555". If there is no separator, the whole text goes to the first field and the
     * second is cleared.
     */
    private void onPurchaserSelected(View view, int position) {
        try {
            recyclerView.setVisibility(View.GONE);
        String purchaserName = ((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserName();
        // passengerName is updated before setText, so the watcher sees equal text and keeps the
        // list hidden instead of querying again.
        this.passengerName = purchaserName;
            invoiceNameEdit.setText(purchaserName);
            taxNumberEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserTaxNumber());
            if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().contains("、")) {
                addressEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split("、")[0]);
                phoneEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split("、")[1]);
            } else if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().contains(" ")) {
                addressEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split(" ")[0]);
                phoneEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split(" ")[1]);
            } else if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().contains("，")) {
                addressEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split("，")[0]);
                phoneEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone().split("，")[1]);
            } else {
                addressEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserAddressAndPhone());
                phoneEdit.setText("");
            }
            // The same separator order applies to the combined bank-and-account field.
            if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().contains("、")) {
                bankEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split("、")[0]);
                bankAccountEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split("、")[1]);
            } else if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().contains(" ")) {
                bankEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split(" ")[0]);
                bankAccountEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split(" ")[1]);
            } else if (((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().contains("，")) {
                bankEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split("，")[0]);
                bankAccountEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount().split("，")[1]);
            } else {
                bankEdit.setText(((PurchaserInvoiceVo.InvoiceData) purchaserInvoices.get(position)).getPurchaserBankAndAccount());
                bankAccountEdit.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleans all six fields in place first, then copies them into the value object. invoiceType is
     * always 1. When the tag is not "2", the tax number, address, phone, bank and account are sent
     * empty even if the hidden fields still hold text.
     */
    private PassengerInvoiceVo getInvoiceVo() {
        invoiceNameEdit.setText(stripWhitespace(invoiceNameEdit.getText().toString()));
        taxNumberEdit.setText(stripWhitespace(taxNumberEdit.getText().toString()));
        addressEdit.setText(stripWhitespace(addressEdit.getText().toString()));
        phoneEdit.setText(stripWhitespace(phoneEdit.getText().toString()));
        bankEdit.setText(stripWhitespace(bankEdit.getText().toString()));
        bankAccountEdit.setText(stripWhitespace(bankAccountEdit.getText().toString()));
        PassengerInvoiceVo passengerInvoiceVo = new PassengerInvoiceVo();
        passengerInvoiceVo.setInvoiceName(invoiceNameEdit.getText().toString());
        passengerInvoiceVo.setInvoiceType(1);
        passengerInvoiceVo.setInvoiceTag(invoiceTag);
        passengerInvoiceVo.setInvoiceGUID(passengerGuid);
        passengerInvoiceVo.setInvoiceAddress(addressEdit.getText().toString().trim());
        passengerInvoiceVo.setInvoicePhone(phoneEdit.getText().toString().trim());
        passengerInvoiceVo.setInvoiceBank(bankEdit.getText().toString().trim());
        passengerInvoiceVo.setInvoiceBankAccount(bankAccountEdit.getText().toString().trim());
        if ("2".equals(invoiceTag)) {
            passengerInvoiceVo.setInvoiceNo(taxNumberEdit.getText().toString().trim());
        } else {
            passengerInvoiceVo.setInvoiceNo("");
            passengerInvoiceVo.setInvoiceAddress("");
            passengerInvoiceVo.setInvoicePhone("");
            passengerInvoiceVo.setInvoiceBank("");
            passengerInvoiceVo.setInvoiceBankAccount("");
        }
        return passengerInvoiceVo;
    }

    /**
     * Returns on the first failure and shows its tip. The title must not be empty; for tag "2" the
     * tax number must also be 15 to 20 characters long.
     */
    private Boolean isValidInput() {
        if (TextUtils.isEmpty(invoiceNameEdit.getText().toString().trim())) {
            showTip("请填写发票抬头");
            return false;
        }
        if ("2".equals(invoiceTag)) {
            if (TextUtils.isEmpty(taxNumberEdit.getText().toString().trim())) {
                showTip("请填写15-20位纳税人识别号");
                return false;
            }
            // Example: 14 characters are rejected, while 15 and 20 are accepted.
            int taxLength = taxNumberEdit.getText().toString().trim().length();
            if (taxLength<15||taxLength > 20) {
                showTip("请填写15-20位纳税人识别号");
                return false;
            }
        }
        return true;
    }

    /**
     * Re-enables the submit button; it is posted 2000 ms after each tap.
     */
    private class EnableSubmitTask implements Runnable {
        @Override
        public void run() {
            submitLayout.setEnabled(true);
        }
    }

    /**
     * Opens the type picker on the given view with the current tag selected. It then closes the
     * soft keyboard for the title and tax-number fields only.
     */
    public void showInvoiceName(View view) {
        invoiceTypeDialog.show(view);
        // A passenger item can set invoiceTag to null or a non-number; then the personal option
        // (index 1) is selected, matching the personal layout shown for such tags.
        try {
            invoiceTypeDialog.selectPrimary(Integer.valueOf(invoiceTag));
        } catch (NumberFormatException e) {
            invoiceTypeDialog.selectPrimary(1);
        }
        AppUtils.hideKeyboard(invoiceNameEdit, this);
        AppUtils.hideKeyboard(taxNumberEdit, this);
    }
}
