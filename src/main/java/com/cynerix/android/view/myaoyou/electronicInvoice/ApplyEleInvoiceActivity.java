/*
 * Runs the electronic invoice application screen for one sub-order. When the InputDept extra
 * starts with a fixed prefix, it only shows a notice dialog and closes. Otherwise it fetches two
 * things through PassengerApi: the invoice types and the order's invoice status. The status answer
 * decides whether the form stays open or the screen hands off to a download, link list or result
 * screen. On submit the user picks a passenger on another screen, picks a type in a bottom popup,
 * enters an email and confirms in a second popup, and the filled form goes to applyEleInvoice.
 */
package com.cynerix.android.view.myaoyou.electronicInvoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.passenger.PassengerApi;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.DrawableResourceIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.StringResourceIds;
import com.cynerix.android.model.adapter.electronicInvoice.EleInvoiceTypeAdapter;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamMode;
import com.cynerix.android.model.electronicInvoice.EleInvoiceTypeMode;
import com.cynerix.android.model.electronicInvoice.InvoiceResult;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ApplyEleInvoiceActivity extends BaseActivity<HomeViewModel>{


    /**
     * Intent extra key used both to send the current passenger to ApplyEleInvoiceListActivity and
     * to read the chosen one back in onActivityResult.
     */
    public static String itemExtraKey="ele_invoice_item";
    /**
     * Passed as the request code to startActivityForResult, and onActivityResult compares the
     * incoming resultCode against this same value.
     */
    public static int requestCode=20191;
    private RelativeLayout backLayout;
    private RelativeLayout passengerLayout;
    private RelativeLayout invoiceTypeLayout;
    private TextView invoiceTypeText;
    private TextView passengerNameText;
    private TextView invoiceAmountText;
    private RelativeLayout submitLayout;
    private EditText emailEdit;
    private EditText remarkEdit;
    /**
     * Number of the chosen invoice type; it stays 0 until an item in the type popup is clicked,
     * and it is sent as is to applyEleInvoice.
     */
    private int invoiceTypeNum;

    private int subOrderId;
    private int orderType;
    private String inputDept;
    /**
     * Raw list whose elements are cast to EleInvoiceTypeMode wherever they are read; it starts
     * empty and is replaced only by a non-null server list.
     */
    private List invoiceTypes;
    /**
     * Starts as an empty item, so the null checks before opening the list screen pass until
     * onActivityResult stores a null extra.
     */
    private PassengerListItem passenger;
    //Loading
    private ImageView loadingImage;
    private LinearLayout loadingLayout;
    private RelativeLayout errorLayout;
    private TextView retryText;
    private RelativeLayout contentLayout;

    /**
     * Held as a field so the confirm button's listener can dismiss the same dialog it belongs to.
     */
    private AlertDialog dialog;
    /**
     * Starts empty and is replaced by the status response when its code is "1"; that response is
     * what submitForm sends back to the server.
     */
    private ApplyEleInvoiceParamMode paramMode;
    /**
     * Created only on the form path of initData, so the load, status and submit methods must not
     * run on the notice-dialog path.
     */
    private PassengerApi presenter;
    /**
     * Picks one of two paths from the InputDept extra: a blocking notice dialog, or the full form
     * with its data loads and click handlers. On the form path the presenter is built before
     * loadData because both queries go through it.
     */
    @Override
    public void initData(){
        invoiceTypes = new ArrayList<>();
        passenger = new PassengerListItem();
        paramMode = new ApplyEleInvoiceParamMode();
        // Both extras default to 0 when absent; subOrderId keys every server call below.
        subOrderId = getIntent().getIntExtra("SubOrderId",0);
        orderType = getIntent().getIntExtra("OrderType",0);
        inputDept = getIntent().getStringExtra("InputDept");
        // A null InputDept falls through to the normal form path.
        if(inputDept!=null&&inputDept.startsWith("0144090403")){
            AlertDialog.Builder ali_alert = new AlertDialog.Builder(this);
            View view = View.inflate(getActivityContext(), ResourceIdsMain.dialog_invoice_notice, null);
            ali_alert.setView(view);
            TextView confirmText = view.findViewById(ResourceIds2.tv_dialog_confirm);
            TextView messageText = view.findViewById(ResourceIds2.tv_dialog_message);
            ImageView closeImg = view.findViewById(ResourceIds2.iv_dialog_close);
            closeImg.setVisibility(View.GONE);
            messageText.setText("此订单请联系销售/客服线下开票");
            confirmText.setText("确定");
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm button both dismisses the notice and closes the activity, so no
                    // form is ever shown for these orders.
                    dialog.dismiss();
                    finish();
                }
            });
            // Dismissing it by back or outside touch finishes the activity too, as the confirm
            // button does.
            ali_alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog = ali_alert.create();
            dialog.show();
        }else{
            // The presenter must exist before loadData runs, because loadInvoiceTypes and
            // loadApplyParam call into it.
            presenter = new PassengerApi(this);
            loadData();
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            //选择游客
            passengerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ApplyEleInvoiceActivity.this,ApplyEleInvoiceListActivity.class);
                    // The current passenger goes along so the list screen receives the previous
                    // choice.
                    if(passenger!=null){
                        intent.putExtra(itemExtraKey,passenger);
                    }
                    startActivityForResult(intent,requestCode);
                }
            });
            //选择发票类型
            invoiceTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(invoiceTypes==null||invoiceTypes.size()<0){
                        //如果有没有拿到数据，不弹出类型选择
                    }else{
                        //透明度
                        setBackgroundAlpha(0.5f);
                        View contentView = View.inflate(ApplyEleInvoiceActivity.this, ResourceIdsMain.popup_invoice_type, null);
                        ListView listView = contentView.findViewById(ResourceIds2.lv_invoice_type);
                        EleInvoiceTypeAdapter adapter = new EleInvoiceTypeAdapter(ApplyEleInvoiceActivity.this,invoiceTypes);
                        listView.setAdapter(adapter);
                        // The last argument makes the popup focusable, and together with the
                        // background drawable set next, a touch outside or the back key dismisses
                        // it.
                        final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setAnimationStyle(ExtraResourceIds.popup_bottom_animation);
                        popupWindow.showAtLocation((View) findViewById(ResourceIds2.layout_apply_invoice_root), Gravity.BOTTOM,0,0);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Marks only the clicked type as selected in the shared list, so
                                // the adapter shows that row as chosen the next time the popup
                                // opens.
                                selectInvoiceType(((EleInvoiceTypeMode)invoiceTypes.get(i)).getInvoiceTypeNum());
                                invoiceTypeText.setText(((EleInvoiceTypeMode)invoiceTypes.get(i)).getInvoiceTypeText());
                                // Both the label and the number are stored; validateInput checks
                                // the label, while submitForm sends the number.
                                invoiceTypeNum = ((EleInvoiceTypeMode)invoiceTypes.get(i)).getInvoiceTypeNum();
                                popupWindow.dismiss();
                                setBackgroundAlpha(1.0f);
                            }
                        });
                        // Restores full opacity when the popup closes any way other than an item
                        // click, such as an outside touch or the back key.
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(1.0f);
                            }
                        });
                    }
                }
            });
            //提交
            submitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // validateInput also strips whitespace from the passenger fields and the shown
                    // name, so the confirm popup below reads the stripped values.
                    boolean isSubmit = validateInput();
                    if(isSubmit){
                        setBackgroundAlpha(0.5f);
                        View contentView = View.inflate(ApplyEleInvoiceActivity.this, ResourceIdsMain.popup_invoice_confirm, null);
                        RelativeLayout closeLayout = contentView.findViewById(ResourceIds2.rl_popup_close);
                        TextView passengerNameText = contentView.findViewById(ResourceIds2.tv_popup_passenger_name);
                        LinearLayout invoiceNoLayout = contentView.findViewById(ResourceIds2.ll_popup_invoice_no);
                        View invoiceNoView = contentView.findViewById(ResourceIds2.view_popup_invoice_no_line);
                        TextView invoiceNoText = contentView.findViewById(ResourceIds2.tv_popup_invoice_no);
                        TextView emailText = contentView.findViewById(ResourceIds2.tv_popup_email);
                        RelativeLayout confirmLayout = contentView.findViewById(ResourceIds2.rl_popup_confirm);
                        passengerNameText.setText(ApplyEleInvoiceActivity.this.passengerNameText.getText().toString());
                        // Tag "1" hides the invoice number row and "2" shows it filled from the
                        // passenger; any other tag leaves the layout's default visibility. A null
                        // tag would throw here.
                        if(passenger.getInvoiceTag().equals("1")){
                            invoiceNoLayout.setVisibility(View.GONE);
                            invoiceNoView.setVisibility(View.GONE);
                        }else if(passenger.getInvoiceTag().equals("2")){
                            invoiceNoLayout.setVisibility(View.VISIBLE);
                            invoiceNoView.setVisibility(View.VISIBLE);
                            invoiceNoText.setText(passenger.getInvoiceNo());
                        }
                        emailText.setText(emailEdit.getText().toString());
                        // Focusable like the type popup, so an outside touch dismisses it without
                        // submitting.
                        final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setAnimationStyle(ExtraResourceIds.popup_bottom_animation);
                        popupWindow.showAtLocation((View) findViewById(ResourceIds2.layout_apply_invoice_root), Gravity.BOTTOM,0,0);

                        // Only this button submits; it closes the popup, shows the loading dialog
                        // and starts the request, and submitForm's callback dismisses that dialog.
                        confirmLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                setBackgroundAlpha(1.0f);
                                cynerixLoadingDialog.setContent(0,"");
                                cynerixLoadingDialog.show();
                                submitForm();
                            }
                        });
                        closeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                setBackgroundAlpha(1.0f);
                            }
                        });
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(1.0f);
                            }
                        });
                    }
                }
            });
        }

    }
    /**
     * Hides the base title bar, since this layout has its own back control (backLayout) that
     * finishes the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.activity_apply_ele_invoice);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }
    /*
    * 根据接口查询申请状态
    * */
    private void loadApplyParam(){
        // Asks the server for the invoice status of subOrderId and routes the screen from the
        // response code; a null response shows the error view.
        presenter.queryEleInvoiceStatus(this, subOrderId, new scrollContainer.ResultCallback<ApplyEleInvoiceParamMode>() {
            @Override
            public void callback(ApplyEleInvoiceParamMode mode) {
                if(mode!=null){
                    // Code "1" means the form can be filled: the loading and error layouts are
                    // cleared, the response is kept for submission and its amount is shown.
                    if(mode.getResponseCode().equals("1")){
                        hideAllViews();
                        paramMode = mode;
                        invoiceAmountText.setText(mode.getInvoiceAmount());
                    }else if(mode.getResponseCode().equals("2")){
                        if(mode.getApplyEleInvoiceParamUrlListModes()!=null&&mode.getApplyEleInvoiceParamUrlListModes().size()>0){
                            if(mode.getApplyEleInvoiceParamUrlListModes().size()==1){
                                if(mode.getApplyEleInvoiceParamUrlListModes().get(0).getDownloadUrl()!=null&&!mode.getApplyEleInvoiceParamUrlListModes().get(0).getDownloadUrl().equals("")){
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(mode.getApplyEleInvoiceParamUrlListModes().get(0).getDownloadUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    showErrorView();
                                }
                            }else{
                                // For example, a response with three links goes to the list
                                // screen, and this screen closes.
                                Intent intent = new Intent(ApplyEleInvoiceActivity.this,EleInvoiceUrlListActivity.class);
                                intent.putExtra(EleInvoiceUrlListActivity.EXTRA_URL_LIST_TAG,mode);
                                startActivity(intent);
                                finish();
                            }
                        }else{
                            showErrorView();
                        }
                    }else{
                        // Any other code opens the result screen as a failure ("2") with the
                        // server's own code name as its text, then closes this screen.
                        Intent intent = new Intent(ApplyEleInvoiceActivity.this, ApplyEleInvoiceResultActivity.class);
                        intent.putExtra("is_result","2");
                        intent.putExtra("is_result_text",mode.getResponseCodeName());
                        startActivity(intent);
                        finish();
                    }
                }else{
                    showErrorView();
                }
            }
        });
    }

    //隐藏所有视图
    private void hideAllViews(){
        // Also hides contentLayout; loadApplyParam calls this on code "1", and the retry handler
        // calls it before showing the loading view again.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }
    //初始化界面数据
    private void loadData(){
        // Both queries are started without waiting for each other, so the type list may arrive
        // before or after the status response.
        showLoadingView();
        loadInvoiceTypes();
        loadApplyParam();
    }
    //初始化view
    @Override
    public void initView() {
        // Only the views this class uses later are looked up; the loading views below are switched
        // by showLoadingView, showErrorView and hideAllViews.
        passengerLayout =findViewById(ResourceIds2.rl_invoice_passenger);
        invoiceTypeLayout = findViewById(ResourceIds2.rl_invoice_type);
        invoiceTypeText =findViewById(ResourceIds2.tv_invoice_type);
        passengerNameText =    findViewById(ResourceIds2.tv_invoice_passenger);
        backLayout = findViewById(ResourceIds2.rl_invoice_back);
        invoiceAmountText =  findViewById(ResourceIds2.tv_invoice_amount) ;
        submitLayout = findViewById(ResourceIds2.rl_invoice_submit);
        emailEdit =  findViewById(ResourceIds2.et_invoice_email);
        remarkEdit = findViewById(ResourceIds2.et_invoice_remark);

        // 加载错误与成功
        loadingImage = findViewById(ResourceIds2.iv_loading);
        loadingLayout = findViewById(ResourceIds2.ll_loading);
        retryText = findViewById(ResourceIds2.tv_retry);
        errorLayout = findViewById(ResourceIds2.rl_load_error);
        contentLayout =findViewById(ResourceIds2.rl_invoice_content);
    }

    //根据订单ID查询发票类型
    private void loadInvoiceTypes(){
        // Fetches the invoice types for subOrderId; the result only replaces the list and changes
        // no views.
        presenter.queryEleInvoiceTypes(this, subOrderId, new scrollContainer.ResultCallback<List>() {
            @Override
            public void callback(List list) {
                // A null result keeps the previous list, so the type popup then shows an empty or
                // earlier list.
                if(list!=null){
                    invoiceTypes = list;
                }
            }
        });
    }
    //选择发票
    private void selectInvoiceType(int invoiceTypeNum){
        // Sets the flag on every element: true where the number matches and false elsewhere. For
        // example, with type numbers 1, 2 and 3 and a choice of 2, only the second element ends up
        // selected. Equal numbers would all be marked.
        for(int i=0;i<invoiceTypes.size();i++){
            if(((EleInvoiceTypeMode)invoiceTypes.get(i)).getInvoiceTypeNum()==invoiceTypeNum){
                ((EleInvoiceTypeMode)invoiceTypes.get(i)).setSelect(true);
            }else{
                ((EleInvoiceTypeMode)invoiceTypes.get(i)).setSelect(false);
            }
        }
    }
    //显示加载布局
    public void showLoadingView(){
        // Shows the content layout with the loading overlay and hides the error layout, then plays
        // the loading animation through Glide with the application context.
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(DrawableResourceIds.loading_animation).into(loadingImage);
    }
    //显示错误布局
    private void showErrorView(){
        // Each call sets the retry listener again, replacing any earlier one on the same view.
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // Retry clears the layouts and reloads both queries, and loadData itself shows the loading
        // view again.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllViews();
                showLoadingView();
                loadData();
            }
        });
    }

    //提交表单
    private void submitForm(){
        LogUtil.log("passengerListItem=="+passenger.toString());
        LogUtil.log("etInvoiceRemarkInput.getText().toString()=="+remarkEdit.getText().toString().trim());
        // Sends the chosen type, the email and remark text as typed, the passenger and the status
        // response kept from code "1".
        presenter.applyEleInvoice(this, subOrderId, orderType, invoiceTypeNum, emailEdit.getText().toString(), remarkEdit.getText().toString(), passenger, paramMode, new scrollContainer.ResultCallback<InvoiceResult>() {
            @Override
            public void callback(InvoiceResult result) {
                // Dismisses the loading dialog that the confirm button showed, whatever the
                // outcome.
                cynerixLoadingDialog.dismissLoading();
                Intent intent = new Intent(ApplyEleInvoiceActivity.this, ApplyEleInvoiceResultActivity.class);
                // The result screen gets the server's code as a string plus its name, and this
                // screen closes either way.
                if(result!=null){
                    intent.putExtra("is_result",String.valueOf(result.getResponsCode()));
                    intent.putExtra("is_result_text",result.getResponsCodeName());
                    startActivity(intent);
                    finish();
                }else{
                    // A null result is shown as failure code "2" with the app's own failure
                    // message.
                    intent.putExtra("is_result","2");
                    intent.putExtra("is_result_text",getResources().getText(StringResourceIds.invoice_apply_failed).toString());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
    /**
     * Checks the inputs in a fixed order and shows a toast for the first one that fails: type
     * label, passenger name, then the email, which must be non-empty and pass isEmail. Only after
     * every check passes does it strip whitespace from the passenger fields, so a failed check
     * leaves them unchanged.
     */
    private boolean validateInput(){
        if(TextUtils.isEmpty(invoiceTypeText.getText().toString())){
            ToastUtil.showTextToast(this,String.valueOf(getResources().getText(StringResourceIds.invoice_type_required)));
            return false;
        }
        if(TextUtils.isEmpty(passengerNameText.getText().toString())){
            ToastUtil.showTextToast(this,String.valueOf(getResources().getText(StringResourceIds.invoice_passenger_required)));
            return false;
        }
        if(TextUtils.isEmpty(passengerNameText.getText().toString())||passengerNameText.getText().toString().equals(0)){
            ToastUtil.showTextToast(this,String.valueOf(getResources().getText(StringResourceIds.invoice_passenger_invalid)));
            return false;
        }

        // A blank email short-circuits before isEmail is called.
        if(TextUtils.isEmpty(emailEdit.getText().toString())||!isEmail(emailEdit.getText().toString())){
            ToastUtil.showTextToast(this, String.valueOf(getResources().getText(StringResourceIds.invoice_email_invalid)));
            return false;
        }
        //消除空格
        //游客名称
        passenger.setPassengerName(trimWhitespace(passenger.getPassengerName()));
        // The shown name is stripped as well, so the confirm popup shows the same name that is
        // sent. For example, "Li Ming\n" becomes "LiMing".
        passengerNameText.setText(trimWhitespace(passengerNameText.getText().toString()));
        passenger.setInvoiceNo(trimWhitespace(passenger.getInvoiceNo()));
        //开户地址
        passenger.setInvoiceAddress(trimWhitespace(passenger.getInvoiceAddress()));
        //开户电话
        passenger.setInvoicePhone(trimWhitespace(passenger.getInvoicePhone()));;
        //开户银行
        passenger.setInvoiceBank(trimWhitespace(passenger.getInvoiceBank()));;
        //银行账号
        passenger.setInvoiceBankAccount(trimWhitespace(passenger.getInvoiceBankAccount()));;


        // Returns true only after the stripping, so a true result also means the passenger has
        // been changed in place.
        return true;
    }
    /**
     * Takes the passenger chosen on ApplyEleInvoiceListActivity and shows its name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a resultCode equal to 20191 with a non-null intent is handled; any other result
        // keeps the current passenger.
        if(resultCode==this.requestCode){
            if(data!=null){
                PassengerListItem item = (PassengerListItem)data.getSerializableExtra(itemExtraKey);
                // The extra is stored even when it is null, but the name label changes only for a
                // non-null passenger, so the old name can stay visible.
                passenger = item;
                if(passenger!=null){
                    passengerNameText.setText(item.getPassengerName());
                }
            }
        }
    }
    /**
     * Removes every carriage return, tab, line feed and space anywhere in the string, not just at
     * the ends. For example, " A\tB 1\n" becomes "AB1". A null argument throws a
     * NullPointerException.
     */
    public String trimWhitespace(String str){

        return str.replace("\r","").replace("\t","").replace("\n","").replace(" ","");
    }
}
