/*
 * Runs the "fill out order" screen for one or more tickets that arrive as a serializable
 * List<TicketVo> under EXTRA_TICKET_LIST. The tickets are shown through TicketOrderAdapter. Its
 * listener sends the user to TicketDayPriceActivity to pick a date and to PersonSelectActivity to
 * pick travellers, and the results come back through onActivityResult into the shared fields
 * ticketList and travellerList. Which traveller fields are required comes from the first ticket's
 * two comma-separated flag strings. Index 0 of getRealNameRequire set to "1" means every booked
 * person needs a traveller entry. Indexes 0 to 3 of getGetTicketRequire stand for name, mobile,
 * email and ID (type plus number). The next-step button validates all of this, submits through
 * TicketControllerImp, and on a valid reply opens CommonPayActivity and closes this screen.
 */
package com.cynerix.android.view.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnTicketControllerCallback;
import com.cynerix.android.controller.callback.OnTicketOrderChangedListener;
import com.cynerix.android.controller.imp.TicketControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProductFilterTicketBean;
import com.cynerix.android.model.TicketOrderReturnVo;
import com.cynerix.android.model.TicketOrderVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.model.ViewSpotDataVo;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.adapter.TicketOrderAdapter;
import com.cynerix.android.util.AppUtils;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonPayActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrovel.apptrack.AppTrack_2246;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TicketOrderActivity extends BaseActivity {
    /**
     * Intent key for the serializable List<TicketVo> read in onCreate; most of the screen reads
     * ticketList.get(0), so callers must pass a non-empty list.
     */
    public static final String EXTRA_TICKET_LIST = "ticket_in_list";

    private Button goTicketDetailButton;
    private Button nextStepButton;
    private ListView ticketListView;
    private List<TicketVo> ticketList;
    private TicketControllerImp ticketControllerImp;
    private TicketOrderAdapter ticketOrderAdapter;
    /**
     * Placeholder PersonVo with memberId -1, set once in onCreate and never reassigned here; it is
     * sent with the order and passed to the pay screen as "extra_member".
     */
    private PersonVo member;
    /**
     * Travellers picked so far. onActivityResult replaces it, onTicketSelect clears it, and
     * getSinglePersonRequire rebuilds it as a single reduced copy.
     */
    private List<PersonVo> travellerList;
    private TextView totalPriceTextView;
    /**
     * Sum of getBookNum over every ticket, recomputed from scratch wherever it is used; for
     * example, tickets booked 2 and 3 give 5.
     */
    private int totalPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_filling_out_order));
        setContentView(R.layout.activity_ticket_order_detail);
        // Unchecked cast of the extra; the value is null if the caller passed none.
        ticketList=(List<TicketVo>) getIntent().getSerializableExtra(EXTRA_TICKET_LIST);
        member=new PersonVo();
        member.setMemberId(-1);
        travellerList=new ArrayList<PersonVo>();
        // The controller's result callback is attached later in bindViews, so it must be set
        // before an order is submitted.
        ticketControllerImp = new TicketControllerImp(this);
        init();
    }

    @Override
    public void findViews() {
        nextStepButton = (Button) findViewById(R.id.ticket_order_item_add);
        totalPriceTextView = (TextView) findViewById(R.id.ticket_order_total_price);
        ticketListView = (ListView) findViewById(R.id.ticket_order_item_list);
    }

    @Override
    public void bindViews() {
        // The title-bar back button asks the same leave-booking question as the hardware back key
        // in onKeyDown: the first listener only dismisses the dialog and the second one finishes
        // the activity.
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });

        // Checks run in a fixed order and the first failure shows its own dialog and returns. The
        // order is: every ticket has a depart date, every ticket has bookNum above 0, at least one
        // traveller is chosen, enough travellers for real-name tickets, then per-field checks in
        // isTravellerDataValid.
        nextStepButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                NBSEventTrace.onClickEvent(arg0);
                if (member!=null) {
                    //游玩日期是否为空
                    for(int m=0;m<ticketList.size();m++){
                        if(ticketList.get(m).getDepartDate()==null){
                            showDialogBox(getResources().getString(R.string.product_ticket_play_date_tips));
                            return;
                        }
                    }
                    for(int ticketNum=0;ticketNum<ticketList.size();ticketNum++){
                        if(ticketList.get(ticketNum).getBookNum()<=0){
                            showDialogBox(getResources().getString(R.string.product_select_single_quantity));
                            return;
                        }
                    }
                    if(travellerList.size()==0){
                        showDialogBox(getResources().getString(R.string.ticket_select_single_consignee));
                        return;
                    }
                    //出游人姓名全部需要
                    String[] part = ticketList.get(0).getRealNameRequire().split(",");
                    if(part!=null){
                        if(part[0].equals("1")){
                            totalPerson=0;
                            for(int k=0;k<ticketList.size();k++){
                                totalPerson+=ticketList.get(k).getBookNum();
                            }
                            if(travellerList.size()<totalPerson){
                                showDialogBox(getResources().getString(R.string.warn_person_need));
                                return;
                            }
                        }
                    }
                    //出游人信息其他条件必选
                    if(isTravellerDataValid()){
                        // The loading view is dismissed in onTicketOrderSumited when the reply is
                        // valid or null.
                        showLoadingView();
                        ticketControllerImp.submitTicketOrder(cynerixApplication.getHeaders(), member, ticketList,travellerList);
                    }
                }
            }
        });
        // The adapter gets the ticket list plus the empty traveller rows built from the first
        // ticket's requirement flags, which it shows as its sub-list.
        ticketOrderAdapter = new TicketOrderAdapter(TicketOrderActivity.this, ticketList,getTicketPersonRequire(ticketList.get(0).getGetTicketRequire(),ticketList.get(0).getRealNameRequire()));

        ticketOrderAdapter.setOnOrderChangedListener(new OnTicketOrderChangedListener() {

            @Override
            public void onPriceChanged(int price) {
                // The price arrives as a whole int and is shown with the yuan sign and no decimal
                // formatting, for example 128 becomes "￥128".
                totalPriceTextView.setText("￥"+ price);
            }

            @Override
            public void onTicketSelect() {
                // Changing the ticket selection discards the chosen travellers and restores the
                // empty requirement rows, because the number of people needed may have changed;
                // nothing happens when no traveller was chosen.
                if(travellerList!=null && travellerList.size()>0){
                    travellerList.clear();
                    ticketOrderAdapter.updateSubAdapter(getTicketPersonRequire(ticketList.get(0).getGetTicketRequire(),ticketList.get(0).getRealNameRequire()));
                }
            }

            @Override
            public void onDatePickerItemSelect(TicketVo tv) {
                // The ticket goes out under "extra_ticket" with RESULT_DAY_SELECTED as the request
                // code. onActivityResult switches on the result code, so the day screen has to
                // return that same value as its result code.
                Intent intent = new Intent(TicketOrderActivity.this, TicketDayPriceActivity.class);
                intent.putExtra("extra_ticket", tv);
                startActivityForResult(intent, TicketDayPriceActivity.RESULT_DAY_SELECTED);
            }

            @Override
            public void onSubListItemSelect(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TicketOrderActivity.this, PersonSelectActivity.class);
                intent.putExtra("product_type", 0);
                // 跳出选人页面
                if(position == 0) {  //点击第一个联系人
                    //出游人姓名全部需要
                    String[] part = ticketList.get(0).getRealNameRequire().split(",");
                    if(part!=null){
                        if(part[0].equals("1")){
                            totalPerson=0;
                            for(int k=0;k<ticketList.size();k++){
                                totalPerson+=ticketList.get(k).getBookNum();
                            }
                            intent.putExtra("single_num",totalPerson);
                            // The current selection is passed as an ArrayList so it fits in a
                            // serializable extra and the selector can show what is already picked.
                            intent.putExtra("select_list",(ArrayList)travellerList);
                            intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
                            intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
                            startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                        }else{
                            intent.putExtra("single_num",1);
                            intent.putExtra("select_list",(ArrayList)travellerList);
                            intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
                            intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
                            startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                        }
                    }
                }else{  //点击其他联系人
                    //出游人姓名全部需要
                    String[] part = ticketList.get(0).getRealNameRequire().split(",");
                    if(part!=null){
                        if(part[0].equals("1")){
                            totalPerson=0;
                            for(int k=0;k<ticketList.size();k++){
                                totalPerson+=ticketList.get(k).getBookNum();
                            }
                            intent.putExtra("single_num",totalPerson);
                            intent.putExtra("select_list",(ArrayList)travellerList);
                            intent.putExtra("traveller_message",ticketList.get(0).getGetTicketRequire());
                            intent.putExtra("traveller_name_require_message",ticketList.get(0).getRealNameRequire());
                            startActivityForResult(intent, PersonSelectActivity.REQUEST_PERSON_LIST_CODE);
                        }
                    }
                }
            }
        });
        ticketListView.setAdapter(ticketOrderAdapter);

        // Of the controller's callbacks, only onTicketOrderSumited does any work in this screen.
        ticketControllerImp.setOnTicketControllerCallback(new OnTicketControllerCallback() {
            @Override
            public void onTicketUpdateRefresh(ViewSpotDataVo ticketData) {

            }

            @Override
            public void onTicketMoreRefresh(ViewSpotDataVo ticketData) {

            }

            @Override
            public void onTicketOrderSumited(TicketOrderReturnVo tor) {
                // A null reply means the submit failed and shows a failure tip; a non-null reply
                // that fails isVoVaild shows the invalid-data dialog instead.
                if (tor!=null) {
                    if(tor.isVoVaild()){
                        loadingView.dismiss();
                        Intent i = new Intent(TicketOrderActivity.this, CommonPayActivity.class);
                        i.putExtra("extra_member", member);
                        // Collects the order ID of every returned order so the pay screen receives
                        // all of them.
                        List<Integer> returnOrders = new ArrayList<>();
                        for (int k=0;k<tor.getOrderList().size();k++){
                            returnOrders.add(tor.getOrderList().get(k).getOrderId());
                        }
                        UnionPayTnVo unionPayTnVo=null;
                        if (tor!=null){
                            // Payment details come from the first returned order only. The total
                            // money string is parsed as a whole number, so "120" gives 120 and a
                            // value such as "120.50" makes parseInt throw NumberFormatException.
                            unionPayTnVo=new UnionPayTnVo();
                            unionPayTnVo.setOrderNo(tor.getOrderList().get(0).getSubOrderNo());
                            unionPayTnVo.setOrderMoney(Integer.parseInt(tor.getOrderList().get(0).getOrderTotalMoney()));
                        }
                        i.putExtra("extra_order_return", (ArrayList)returnOrders);
                        i.putExtra("extra_order", unionPayTnVo);
                        // Fixed values for the pay screen: source code 3, empty label and item
                        // lists, and a person count of 0.
                        i.putExtra("extra_order_from",3);
                        i.putExtra("label_list", new ArrayList<Integer>());
                        i.putExtra("item_list", new ArrayList<Object>());
                        i.putExtra("person_num", 0);

                        // 启程追踪
                        HashMap<String, String> skuAttr = new HashMap<>();
                        skuAttr.put("sp_pid", ticketList.get(0).getTicketId()+"");
                        skuAttr.put("sp_price", tor.getOrderList().get(0).getOrderTotalMoney()+"");
                        skuAttr.put("sp_quantity", "1");
                        AppTrack_2246.setSku(skuAttr);
                        HashMap<String, String> order = new HashMap<String, String>();
                        order.put("orderid", tor.getOrderList().get(0).getSubOrderNo()); // 跟踪号
                        order.put("ordertotal", tor.getOrderList().get(0).getOrderTotalMoney()+""); // 总金额
                        AppTrack_2246.setOrder(order);
                        String contextValues = "MemberID=" + Settings.getSharedPreference("user_id", "0")
                                + "&OrderNo=" + tor.getOrderList().get(0).getSubOrderNo()
                                + "&RMB=" + tor.getOrderList().get(0).getOrderTotalMoney()
                                + "&ChannelName=" + Utility.getChannelName(TicketOrderActivity.this)+ "&IsImmediately=1&DeviceNo=" + AppUtils.getDeviceNo(TicketOrderActivity.this);
                        AppTrack_2246.countView("_正式预定完成页", contextValues);

                        // The pay screen starts first and then this screen finishes, so going back
                        // from payment does not return to the filled-in form.
                        startActivity(i);
                        finish();
                    }else{
                        showDataIsInvaildDialog();
                    }
                }else{ //返回为空时提示提交失败
                    loadingView.dismiss();
                    showTipWindow(getResources().getString(R.string.common_commit_order_failed),false);
                }
            }

            @Override
            public void onTicketDetail(ViewSpotDetailVo ticketDetail) {

            }

            @Override
            public void onTicketProductFilter(List<ProductFilterTicketBean> ticketFilters) {

            }
        });
    }

    /**
     * For each traveller, and each index of getGetTicketRequire whose flag is "1", checks in turn:
     * name non-empty (0), mobile non-empty and accepted by isMobileNO (1), email non-empty (2), ID
     * type non-zero and ID code non-empty (3). For example, with flags "1,1,0,0" and a traveller
     * whose phone is rejected by isMobileNO, the phone dialog shows and false is returned. An
     * empty list returns false, since isRight starts false and the loop never runs.
     */
    public boolean isTravellerDataValid() {
        boolean isRight = false;
        try {
            String personRequire=ticketList.get(0).getGetTicketRequire();
            for (int j = 0; j < travellerList.size(); j++) {
                // Reset for each traveller. Any earlier failure has already ended both loops, so
                // reaching the next traveller means every check so far passed.
                isRight = true;
                String[] part = personRequire.split(",");
                for(int i=0;i<part.length;i++){
                    if(part[i].equals("1")){
                        switch (i) {
                            case 0:
                                // Checking stops at the first mandatory field that fails for
                                // this traveller, and that failure shows its dialog.
                                if (TextUtils.isEmpty(travellerList.get(j).getName())) {
                                    isRight = false;
                                }else{
                                    isRight = true;
                                }
                                if(!isRight){
                                    showDialogBox(getResources().getString(R.string.ticket_travler_name_not_null));
                                }
                                break;
                            case 1:
                                if (TextUtils.isEmpty(travellerList.get(j).getTelephone())) {
                                    isRight = false;
                                }else if(isRight && isMobileNO(travellerList.get(j).getTelephone().trim())) {
                                    isRight = true;
                                }else {
                                    isRight=false;
                                }
                                if(!isRight){
                                    showDialogBox(getResources().getString(R.string.ticket_travler_telephone_not_null));
                                }
                                break;
                            case 2:
                                if (TextUtils.isEmpty(travellerList.get(j).getEmail())) {
                                    isRight = false;
                                }else{
                                    isRight=true;
                                }
                                if(!isRight){
                                    showDialogBox(getResources().getString(R.string.ticket_travler_email_not_null));
                                }
                                break;
                            case 3:
                                if(isRight && travellerList.get(j).getIdcardType()!=0) {
                                    isRight = true;
                                }else {
                                    isRight=false;
                                }
                                // Both the ID type and a non-empty number are needed.
                                if (!isRight || TextUtils.isEmpty(travellerList.get(j).getIdCode())) {
                                    isRight=false;
                                }else{
                                    isRight=true;
                                }
                                if(!isRight){
                                    showDialogBox(getResources().getString(R.string.ticket_travler_card_not_null));
                                }
                                break;
                        }
                        // Leaves the field loop at the first failed field, so only that field's
                        // dialog is shown.
                        if(!isRight){
                            break;
                        }

                    }
                }
                // Stops at the first traveller whose field check failed, so only one error dialog
                // is shown.
                if(!isRight){
                    break;
                }
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }

        return isRight;
    }

    /**
     * Returns true only if every traveller has a non-empty name and a mobile number accepted by
     * isMobileNO. When travellerMessage(personRequire) is above 2, it also needs a non-zero ID
     * type and a non-blank ID code; values other than 3 also need a non-blank email. isRight
     * carries from one traveller to the next, so one failure makes the result false; an empty list
     * gives true. Null name, ID code or email values are dereferenced directly, so such a value
     * throws instead of returning false.
     */
    public boolean isTravellerNormal() {
        boolean isRight = true;
        String personRequire=ticketList.get(0).getGetTicketRequire();
        for (int j = 0; j < travellerList.size(); j++) {
            if (j == 0) {
                if (!travellerList.get(j).getName().equals("")) {
                    isRight = true;
                } else {
                    isRight = false;
                }
            }else {
                if (isRight && !travellerList.get(j).getName().equals("")) {
                    isRight = true;
                }else {
                    isRight = false;
                }
            }
            if (isRight && travellerList.get(j).getTelephone()!=null && isMobileNO(travellerList.get(j).getTelephone().trim())) {
                isRight = true;
            } else {
                isRight = false;
            }
            if(travellerMessage(personRequire)>2){
                if(travellerMessage(personRequire)==3){
                    if (isRight && travellerList.get(j).getIdcardType()!=0) {
                        isRight = true;
                    } else {
                        isRight = false;
                    }
                    if (isRight && !travellerList.get(j).getIdCode().trim().equals("")) {
                        isRight = true;
                    } else {
                        isRight = false;
                    }
                }else{
                    if (isRight && travellerList.get(j).getIdcardType()!=0) {
                        isRight = true;
                    } else {
                        isRight = false;
                    }
                    if (isRight && !travellerList.get(j).getIdCode().trim().equals("")) {
                        isRight = true;
                    } else {
                        isRight = false;
                    }
                    if(isRight && !travellerList.get(j).getEmail().trim().equals("")){
                        isRight = true;
                    }else{
                        isRight = false;
                    }
                }
            }
        }
        return isRight;
    }

    /**
     * Builds the empty traveller rows shown before anyone is chosen. If the first real-name flag
     * is "1", it returns one arrow row labelled as traveller 1 (ticket collector). Otherwise it
     * adds one row for each "1" flag in personRequire: name (arrow row), mobile, email, and for
     * index 3 two rows, ID type then ID number. For example, "1,1,0,1" gives four rows. Exceptions
     * are swallowed, so rows already added are returned.
     */
    public List<FilterItemVo> getTicketPersonRequire(String personRequire,String isRealName) {
    /*"1,1,1,1",取票人手机号，邮箱，身份证（类别+证件号）*/
        List<FilterItemVo> personRequireList = new ArrayList<FilterItemVo>();
        try {
            String[] isRealNamePart=isRealName.split(",");
            if(isRealNamePart!=null && isRealNamePart[0].equals("1")){
                FilterItemVo item = new FilterItemVo();
                item.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
                item.setItemName("出行人1（取票人）");
                FilterItemValueVo itemValue = new FilterItemValueVo();
                itemValue.setValue("");
                itemValue.setValueName("");
                item.setItemValue(itemValue);
                item.setItemDefaultValue(itemValue);
                personRequireList.add(item);
            }else{
                String[] part=personRequire.split(",");
                if(part!=null){
                    for(int i=0;i<part.length;i++){
                        if(part[i].equals("1")){
                            FilterItemVo item = new FilterItemVo();
                            item.setItemType(FilterItemType.FILTER_STRING);
                            FilterItemValueVo itemValue = new FilterItemValueVo();
                            switch (i){
                                case 0:
                                    String travellerName = getString(R.string.product_single_consignee_name);
                                    item.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
                                    item.setItemName(travellerName);
                                    itemValue.setValue("");
                                    itemValue.setValueName("");
                                    item.setItemValue(itemValue);
                                    personRequireList.add(item);
                                    break;
                                case 1:
                                    String mobileMessage = getString(R.string.common_mobile);
                                    item.setItemName(mobileMessage);
                                    itemValue.setValue("");
                                    itemValue.setValueName("");
                                    item.setItemValue(itemValue);
                                    personRequireList.add(item);
                                    break;
                                case 2:
                                    String mailMessage = getString(R.string.common_mail);
                                    item.setItemName(mailMessage);
                                    itemValue.setValue("");
                                    itemValue.setValueName("");
                                    item.setItemValue(itemValue);
                                    personRequireList.add(item);
                                    break;
                                case 3:
                                    String travellerCardNo = getString(R.string.product_traveller_credentials_code);
                                    //证件类型
                                    FilterItemVo c_item = new FilterItemVo();
                                    c_item.setItemType(FilterItemType.FILTER_STRING);
                                    c_item.setItemName(getString(R.string.product_traveller_credentials_type));
                                    itemValue.setValue("");
                                    itemValue.setValueName("");
                                    c_item.setItemValue(itemValue);
                                    personRequireList.add(c_item);
                                    //证件号码
                                    item.setItemName(travellerCardNo);
                                    FilterItemValueVo itemValue1 = new FilterItemValueVo();
                                    itemValue1.setValue("");
                                    itemValue1.setValueName("");
                                    item.setItemValue(itemValue1);
                                    personRequireList.add(item);
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception pe) {
        }
        return personRequireList;
    }
    /**
     * Side effect: clears travellerList and replaces it with one PersonVo copying only the flagged
     * fields of traveller.
     */
    public List<FilterItemVo> getSinglePersonRequire(String personRequire, PersonVo traveller) {
        List<FilterItemVo> personRequireList = new ArrayList<FilterItemVo>();
        PersonVo tempVo = new PersonVo();
        travellerList.clear();
        try {
            String[] part=personRequire.split(",");
            if(part!=null){
                for(int i=0;i<part.length;i++){
                    if (part[i].equals("1")) {
                        FilterItemVo item = new FilterItemVo();
                        item.setItemType(FilterItemType.FILTER_STRING);
                        FilterItemValueVo itemValue = new FilterItemValueVo();
                        itemValue.setValue("");
                        switch (i){
                            case 0:
                                String travellerName = getString(R.string.product_single_consignee_name);
                                item.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
                                // Concatenating with "" turns a null field into the text "null" in
                                // the row.
                                itemValue.setValueName(traveller.getName() + "");
                                item.setItemName(travellerName);
                                item.setItemValue(itemValue);
                                item.setItemDefaultValue(itemValue);
                                personRequireList.add(item);
                                tempVo.setTravelId(traveller.getTravelId());
                                tempVo.setName(traveller.getName());
                                break;
                            case 1:
                                String mobileMessage = getString(R.string.common_mobile);
                                itemValue.setValueName(traveller.getTelephone() + "");
                                item.setItemName(mobileMessage);
                                item.setItemValue(itemValue);
                                item.setItemDefaultValue(itemValue);
                                personRequireList.add(item);
                                tempVo.setTelephone(traveller.getTelephone());
                                break;
                            case 2:
                                String mailMessage = getString(R.string.common_mail);
                                itemValue.setValueName(traveller.getEmail() + "");
                                item.setItemName(mailMessage);
                                item.setItemValue(itemValue);
                                item.setItemDefaultValue(itemValue);
                                personRequireList.add(item);
                                tempVo.setEmail(traveller.getEmail());
                                break;
                            case 3:
                                String travellerCardNo = getString(R.string.product_traveller_credentials_code);
                                itemValue.setValueName(traveller.getIdCode() + "");
                                //证件类型
                                FilterItemVo c_item = new FilterItemVo();
                                c_item.setItemType(FilterItemType.FILTER_STRING);
                                FilterItemValueVo c_itemValue = new FilterItemValueVo();
                                c_itemValue.setValue("");
                                // getCardType returns null for a code outside its map, and the
                                // type row then shows that null.
                                c_itemValue.setValueName(getCardType(traveller.getIdcardType()));
                                c_item.setItemName(getString(R.string.product_traveller_credentials_type));
                                c_item.setItemValue(c_itemValue);
                                c_item.setItemDefaultValue(c_itemValue);
                                personRequireList.add(c_item);
                                //证件号码
                                item.setItemName(travellerCardNo);
                                item.setItemValue(itemValue);
                                item.setItemDefaultValue(itemValue);
                                personRequireList.add(item);
                                tempVo.setIdCode(traveller.getIdCode());
                                tempVo.setIdcardType(traveller.getIdcardType());
                                break;
                        }
                    }
                }
            }
        } catch (Exception pe) {
        }
        // The copy is added even when parsing failed, so travellerList always ends with one entry.
        travellerList.add(tempVo);
        return personRequireList;
    }

    /**
     * Builds one arrow row per traveller, showing the name. The first row is labelled as traveller
     * 1 (ticket collector) and the rest as traveller n, so three travellers give labels for 1, 2
     * and 3. The parameter hides the field of the same name.
     */
    public List<FilterItemVo> getTravellerList(List<PersonVo> travellerList) {
        List<FilterItemVo> personRequireList = new ArrayList<FilterItemVo>();
        try {
            for (int j = 0; j < travellerList.size(); j++) {
                FilterItemVo item = new FilterItemVo();
                item.setItemType(FilterItemType.FILTER_STRING_PRICE_ARROW);
                if(j==0){
                    item.setItemName("出行人1（取票人）");
                }else{
                    item.setItemName("出行人"+(j+1));
                }
                FilterItemValueVo itemValue = new FilterItemValueVo();
                itemValue.setValue("");
                itemValue.setValueName(travellerList.get(j).getName() + "");
                item.setItemValue(itemValue);
                item.setItemDefaultValue(itemValue);
                personRequireList.add(item);
            }
        } catch (Exception pe) {
        }
        return personRequireList;
    }

    /**
     * Maps the five listed ID-type codes to their display labels; any other code, including 0 or
     * null, gives null. The map is rebuilt on every call.
     */
    private String getCardType(Integer Id) {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
        map.put(1, "身份证");
        map.put(3, "军官证");
        map.put(4, "回乡证");
        map.put(6, "台胞证");
        map.put(7, "其他");

        return map.get(Id); //得到每个key多对用value的值
    }

    /**
     * Dispatch uses resultCode, not requestCode, so each opened screen must finish with the
     * matching constant as its result code or the result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case PersonSelectActivity.REQUEST_PERSON_LIST_CODE:  // 出行人列表返回
                // Replaces the whole list with what the selector returned, so an earlier selection
                // is discarded rather than merged; a null result skips the adapter update but
                // still leaves travellerList null.
                travellerList = (List<PersonVo>) data.getSerializableExtra("traveller_list");
                // Cases: one traveller with real-name required shows that traveller's name row;
                // one traveller otherwise shows that traveller's required fields; several
                // travellers show one name row each.
                if (travellerList!=null && travellerList.size()>0) {
                    if(travellerList.size()==1 && ticketList!=null && ticketList.get(0)!=null){
                        String[] part = ticketList.get(0).getRealNameRequire().split(",");
                        if(part!=null && part[0].equals("1")){
                            ticketOrderAdapter.updateSubAdapter(getTravellerList(travellerList));
                            break;
                        }
                        // getSinglePersonRequire clears travellerList and re-adds a copy holding
                        // only the required fields, so after this call the list keeps one freshly
                        // built PersonVo.
                        ticketOrderAdapter.updateSubAdapter(getSinglePersonRequire(ticketList.get(0).getGetTicketRequire(),travellerList.get(0)));
                    }else{
                        ticketOrderAdapter.updateSubAdapter(getTravellerList(travellerList));
                    }
                }
                break;
            case TicketDayPriceActivity.RESULT_DAY_SELECTED:
                // The chosen calendar entry is forwarded to the adapter, which updates the date
                // shown for the ticket.
                CalendarPriceVo cpv = (CalendarPriceVo)data.getSerializableExtra("extra_ticket");
                //更新日历控件
                ticketOrderAdapter.updateDate(cpv);
                break;
            default:
                break;
        }

    }

    /**
     * The back key opens the same leave-booking confirmation as the title-bar button. The method
     * does not call super and returns false for every key code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(getString(R.string.common_leave_booking), getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, getString(R.string.common_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onEvent(cynerixApplication ,"fillingOrder");
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("填写订单");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("填写订单");
    }
}
