/*
 * Lets the user choose exactly selectCount travellers from their saved travellers and returns that
 * choice to the caller as an activity result. The list shows a fixed add-traveller header at
 * position 0, followed by one row per traveller, so row position p maps to travellerPersonList
 * index p-1. Each onStart shows a loading view and requests the traveller list; the callback
 * rebuilds the rows, marks preselected travellers again by travel id, and rebuilds
 * selectPersonList from the row flags. Row taps toggle the selection, and the confirm button
 * checks the count and, for tickets, the id card type before calling setResult.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.controller.callback.OnPersonControllerCallback;
import com.cynerix.android.controller.callback.OnProvinceControllerCallback;
import com.cynerix.android.controller.imp.PersonControllerImp;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.ProvinceVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购票选择出行人
 */
public class PersonSelectActivity extends BaseActivity{
    /**
     * Key for the number of travellers to choose; it defaults to 1, and a value of 0 or less
     * disables every row tap.
     */
    public static final String EXTRA_SELECT_PERSON_NUM = "single_num";
    /**
     * Used as the result code in setResult, not as a request code, so callers must compare their
     * resultCode with it.
     */
    public static final int REQUEST_PERSON_LIST_CODE = 1934;
    /**
     * Key for a comma-separated flag string; the confirm button reads its fourth field for ticket
     * products.
     */
    public static final String EXTRA_TRAVELLER_MESSAGE = "traveller_message";
    public static final String EXTRA_TRAVELLER_NAME_REQUIRE_MESSAGE = "traveller_name_require_message";
    //出行人类型
    public static final String PRODUCT_TYPE = "product_type";
    public static final String PRODUCT_SUB_TYPE = "product_sub_type";

    /**
     * Ticket type opens the ticket edit screen; the other three types open the tour edit screen
     * and pass the province list.
     */
    public static final int PRODUCT_TYPE_TICKET = 0;
    public static final int PRODUCT_TYPE_TOUR = 1;
    public static final int PRODUCT_TYPE_TOUR_NATIVE_SERVICE = 2;
    public static final int PRODUCT_TYPE_TOUR_NATIVE_SERVICE_TOUR_SUB_TYPE = 3;




    public static final String EXTRA_EDIT_PERSON = "edit_person";
    /**
     * Key for incoming preselected travellers; the result goes back under
     * RESULT_EXTRA_TRAVELLER_LSIT instead.
     */
    public static final String RESULT_EXTRA_SELECT_LIST = "select_list";
    public static final String RESULT_EXTRA_TRAVELLER_LSIT = "traveller_list";
    public static final String EXTRA_EDIT_TRAVELLER = "traveller_person";

    private PersonControllerImp personControllerImp;

    private int productType;// 0为门票 1为参团
    private int productSubType;//参团的分类类型
    private Button goBackButton;
    private Button sureButton;
    private TextView productTitle;
    private TextView travellerTips;

    private ListView personListView;
    private List<FilterItemVo> personList;
    private FilterListAdapter personAdapter;

    /**
     * Most recent list from the controller, aligned with personList shifted by one place for the
     * header row.
     */
    private List<PersonVo> travellerPersonList;
    /**
     * Current selection, taken from the intent or set to a new empty list in findViews, and
     * rebuilt on each traveller reload.
     */
    private List<PersonVo> selectPersonList;
    private List<ProvinceVo> provinceList;
    /**
     * Sent to the edit screens and to getTravellerList; bindViews sets its member id to -1 before
     * either is used.
     */
    private PersonVo member;

    private int selectCount;
    private String travellerQuantity;
    private String travellerMessage;//出游人必须提供的信息
    private String travellerNameRequireMessage;//出游人姓名要求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(R.string.ticket_get_person_title));
        setContentView(R.layout.activity_get_ticket_person_select);
        // Missing extras fall back to one traveller, the ticket product type and sub type 0.
        selectCount = getIntent().getIntExtra(EXTRA_SELECT_PERSON_NUM, 1);
        productType = getIntent().getIntExtra(PRODUCT_TYPE,PRODUCT_TYPE_TICKET);
        productSubType = getIntent().getIntExtra(PRODUCT_SUB_TYPE,0);
        // May be null, and findViews replaces a null or empty list with a new one.
        selectPersonList = (List<PersonVo>)getIntent().getSerializableExtra(RESULT_EXTRA_SELECT_LIST);
        travellerMessage =getIntent().getStringExtra(EXTRA_TRAVELLER_MESSAGE);//出游人必须的信息
        travellerNameRequireMessage = getIntent().getStringExtra(EXTRA_TRAVELLER_NAME_REQUIRE_MESSAGE);//出游人姓名要求
        init();
    }

    @Override
    public void findViews() {
        // Lists, member and controller are created here alongside the view lookups, before
        // bindViews uses them.
        provinceList = new ArrayList<ProvinceVo>();
        member = new PersonVo();
        personControllerImp = new PersonControllerImp(this);
        personList = new ArrayList<FilterItemVo>();
        if(selectPersonList==null||selectPersonList.size()==0){
            selectPersonList = new ArrayList<PersonVo>();
        }
        travellerPersonList= new ArrayList<PersonVo>();
        personListView = (ListView) findViewById(R.id.product_person_list);
        sureButton = (Button)findViewById(R.id.product_get_person_sure);
        travellerTips = (TextView)findViewById(R.id.traveller_tips);
    }

    @Override
    public void bindViews() {
        // Type 3 matches no branch here and keeps the title set in onCreate.
        if (productType == PRODUCT_TYPE_TICKET){
            baseTitleText.setText(getResources().getString(R.string.ticket_get_person_title));

        }
        else if (productType == PRODUCT_TYPE_TOUR){
            baseTitleText.setText(getResources().getString(R.string.product_traveller_select));
        }
        else if (productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE){
            baseTitleText.setText(getResources().getString(R.string.product_traveller_select));
        }
        member.setMemberId(-1);
        // The header is added first, so it sits at position 0 before any traveller rows exist.
        personList.add(getHeaderVo());
        personAdapter = new FilterListAdapter(PersonSelectActivity.this,personList );
        // Both strings are format templates filled in with selectCount.
        this.travellerQuantity=String.format(getString(R.string.warn_arrive_person_to_seclect),selectCount);
        this.travellerTips.setText(String.format(getString(R.string.product_traveller_tips),selectCount));

        personAdapter.setOnEditButtonClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, which has no traveller to edit; position p edits
                // travellerPersonList entry p-1.
                if(position>0){
                    Intent intent = null;
                    if (productType == PRODUCT_TYPE_TICKET){
                        intent = new Intent(PersonSelectActivity.this, TicketPersonEditActivity.class);
                        intent.putExtra(EXTRA_TRAVELLER_MESSAGE, travellerMessage);
                    }
                    else if (productType == PRODUCT_TYPE_TOUR){
                        intent = new Intent(PersonSelectActivity.this, TourPersonEditActivity.class);
                        intent.putExtra("traveller_province", (ArrayList<ProvinceVo>)provinceList);
                    }
                    else if (productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE||productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE_TOUR_SUB_TYPE){
                        intent = new Intent(PersonSelectActivity.this, TourPersonEditActivity.class);
                        intent.putExtra("traveller_province", (ArrayList<ProvinceVo>)provinceList);
                    }
                    // PRODUCT_TYPE_TOUR_NATIVE_SERVICE_TOUR_SUB_TYPE shares the native service
                    // branch above.
                    intent.putExtra(EXTRA_EDIT_PERSON, member);
                    intent.putExtra(PRODUCT_TYPE, productType);
                    intent.putExtra(PRODUCT_SUB_TYPE, productSubType);
                    intent.putExtra(EXTRA_EDIT_TRAVELLER,(Serializable)travellerPersonList.get(position-1));
                    PersonSelectActivity.this.startActivity(intent);
                }
            }
        });

        personListView.setAdapter(personAdapter);
        // Sizes the list to the total height of its rows rather than letting it scroll within a
        // fixed height.
        this.setListViewHeightBasedOnChildren(personListView);

        personListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With selectCount of 0 or less a tap does nothing at all, not even on the header.
                if(selectCount>0){
                    if(position>0){
                        // Single choice: tapping the chosen row clears it, while tapping another
                        // row clears every row flag from index 1 on, skipping the header, and
                        // selects only the tapped row.
                        if(selectCount<=1){
                            if(selectPersonList.contains(travellerPersonList.get(position-1))){
                                selectPersonList.remove(travellerPersonList.get(position-1));
                                ((FilterItemVo)personAdapter.getItem(position)).setItemValue(getSelectState(false));
                            }else{
                                for(int i=1;i<parent.getCount();i++){
                                    ((FilterItemVo)personAdapter.getItem(i)).setItemValue(getSelectState(false));
                                }
                                selectPersonList.clear();
                                ((FilterItemVo)personAdapter.getItem(position)).setItemValue(getSelectState(true));
                                selectPersonList.add(travellerPersonList.get(position-1));
                            }
                        }else{
                            // Multiple choice toggles the tapped row and refuses to add past
                            // selectCount; with selectCount 2 and two chosen, a third tap only
                            // shows a warning.
                            if(selectPersonList.contains(travellerPersonList.get(position-1))){
                                selectPersonList.remove(travellerPersonList.get(position-1));
                                ((FilterItemVo)personAdapter.getItem(position)).setItemValue(getSelectState(false));
                            }else{

                                if(selectPersonList.size()<selectCount){
                                    ((FilterItemVo)personAdapter.getItem(position)).setItemValue(getSelectState(true));
                                    selectPersonList.add(travellerPersonList.get(position-1));
                                }else{
                                    Toast.makeText(PersonSelectActivity.this, getString(R.string.warn_arrive_person_up_limit), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }else{
                        // The header tap opens the edit screen without EXTRA_EDIT_TRAVELLER,
                        // unlike the edit button path, which passes the row's traveller.
                        Intent intent = null;
                        if (productType == PRODUCT_TYPE_TICKET){
                            intent = new Intent(PersonSelectActivity.this, TicketPersonEditActivity.class);
                        }
                        else if (productType == PRODUCT_TYPE_TOUR){
                            intent = new Intent(PersonSelectActivity.this, TourPersonEditActivity.class);
                            intent.putExtra("traveller_province", (ArrayList<ProvinceVo>)provinceList);
                        }
                        else if (productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE||productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE_TOUR_SUB_TYPE){
                            intent = new Intent(PersonSelectActivity.this, TourPersonEditActivity.class);
                            intent.putExtra("traveller_province", (ArrayList<ProvinceVo>)provinceList);
                        }
                        intent.putExtra(PRODUCT_TYPE, productType);
                        intent.putExtra(PRODUCT_SUB_TYPE, productSubType);
                        intent.putExtra(EXTRA_TRAVELLER_MESSAGE, travellerMessage);
                        intent.putExtra(EXTRA_EDIT_PERSON, member);

                        PersonSelectActivity.this.startActivity(intent);
                    }
                    // Redraws the rows so changed selection flags become visible.
                    personAdapter.notifyDataSetChanged();
                }
            }
        });

        personControllerImp.setOnPersonControllerCallback(new OnPersonControllerCallback() {

            @Override
            public void onTicketOrderReceived(OrderDetailVo orderDetailVo) {

            }

            @Override
            public void onTravellerListReceived(List<PersonVo> list) {
                if(list!=null){
                    // The fresh list replaces the old one, so row p now maps to entry p-1 of this
                    // list.
                    travellerPersonList=list;
                    personList.clear();
                    personList.add(getHeaderVo());
                    personList.addAll(generatePersonList(list));
                    personAdapter.setList(personList);
                    personAdapter.notifyDataSetChanged();
                    // Row count may have changed, so the full-content height is measured again.
                    setListViewHeightBasedOnChildren(personListView);
                    // Preselected travellers are matched by travel id, not by object, and replaced
                    // with the fresh objects; the match at list index i sets the flag of row i+1.
                    if(selectPersonList!=null&&selectPersonList.size()>0){
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < selectPersonList.size(); j++) {
                                if (selectPersonList.get(j).getTravelId() == list.get(i).getTravelId()) {
                                    personList.get(i + 1).setItemValue(getSelectState(true));
                                    selectPersonList.set(j,list.get(i));
                                }

                            }
                        }
                    }
                    // The selection is rebuilt from the row flags in list order, which drops
                    // preselected travellers missing from the new list; with preselected ids 7 and
                    // 9 and only 9 returned, just traveller 9 remains.
                    selectPersonList.clear();
                    for(int i=0; i<personList.size();i++){
                        //去除Header
                        if(i>0){
                            // Skipping index 0 matters because the header's value holds a String,
                            // not a Boolean, and would fail this cast.
                            if( (Boolean)((FilterItemValueVo)(personList.get(i).getItemValue())).getValue()){
                                selectPersonList.add(list.get(i - 1));
                            }
                        }
                    }
                }
                // The loading view is dismissed in both branches, whether or not a network
                // connection is present.
                if(!NetTools.isConnect(PersonSelectActivity.this)){
                    loadingView.dismiss();
                }else{
                    loadingView.dismiss();
                }
            }

            @Override
            public void onAddTravellerCompleted(boolean flag) {

            }

            @Override
            public void onTravelerDelete(boolean flag) {
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Confirm requires exactly selectCount travellers; with fewer, a toast is shown
                // and the screen stays open.
                if(selectPersonList.size() == selectCount){
                    if(productType == PRODUCT_TYPE_TICKET) {
                        // When the fourth comma-separated field is "1", every chosen traveller
                        // must have id card type 1; the first that does not shows a tip and stops
                        // the return.
                        String[] realNames = travellerMessage.split(",");
                        if (realNames != null && realNames[3].equals("1")) {
                            for (int i = 0;i<selectPersonList.size();i++){
                                if(selectPersonList.get(i).getIdcardType() != 1){
                                    PersonSelectActivity.this.showTipWindow(PersonSelectActivity.this.getString(R.string.warn_person_card_type), false);
                                    return;
                                }
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_EXTRA_TRAVELLER_LSIT,
                            (ArrayList<PersonVo>) selectPersonList);
                    // The chosen travellers go back under RESULT_EXTRA_TRAVELLER_LSIT, and the
                    // screen closes.
                    setResult(REQUEST_PERSON_LIST_CODE, intent);
                    finish();
                }else{
                    Toast.makeText(PersonSelectActivity.this,
                            getString(R.string.warn_person_need), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        personControllerImp.getProvince(44);
        personControllerImp.setProvinceControllerCallback(new OnProvinceControllerCallback() {
            @Override
            public void onProvinceReceived(List<ProvinceVo> provinceVoList) {
                if(provinceVoList != null){
                    // The list is refilled in place rather than replaced, so later edit intents
                    // read the current provinces from the same object.
                    provinceList.clear();
                    provinceList.addAll(provinceVoList);
                }
            }
        });
    }


    /**
     * Returns a new FilterItemValueVo on each call, wrapping the boolean that serves as a row's
     * selection flag.
     */
    public FilterItemValueVo getSelectState(boolean bool){
        FilterItemValueVo filterItemValueVo = new FilterItemValueVo();
        filterItemValueVo.setValue(bool);
        return filterItemValueVo;
    }

    /**
     * Builds one unselected radio-with-edit row per traveller, in list order, with the PersonVo as
     * the row's default value; the header row is not included.
     */
    public List<FilterItemVo> generatePersonList(List<PersonVo> list ){
        List<FilterItemVo> personList = new ArrayList<FilterItemVo>();

        for(int i=0;i<list.size();i++){
            FilterItemVo temp = new FilterItemVo();
            temp.setItemType(FilterItemType.FILTER_RADIO_STRING_EDIT);
            temp.setItemName(list.get(i).getName());
            temp.setItemValue(getSelectState(false));
            temp.setItemDefaultValue(list.get(i));
            personList.add(temp);
        }


        return personList;
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built and measured without constraints, and the heights are summed; three
        // rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304 px.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The header row keeps the count at 1 or more here, so the divider term is never negative.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session and page timing started here are closed by the matching calls in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("选择出行人");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("选择出行人");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so travellers added or edited in the edit screens show up on
        // return; the loading view is dismissed in the traveller list callback.
        showLoadingView();
        personControllerImp.getTravellerList(cynerixApplication.getHeaders(),member);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Builds the header row in the arrow style, titled for adding a ticket holder or a traveller
     * according to productType, with a value that is not a Boolean selection flag.
     */
    public FilterItemVo getHeaderVo(){
        FilterItemVo headerItem = new FilterItemVo();
        headerItem.setItemType(FilterItemType.FILTER_STRING_ARROW);
        if (productType == PRODUCT_TYPE_TICKET){
            headerItem.setItemName(getString(R.string.ticket_add_get_person));
        }else if (productType == PRODUCT_TYPE_TOUR){
            headerItem.setItemName(getString(R.string.product_traveller_add));
        }else if(productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE||productType == PRODUCT_TYPE_TOUR_NATIVE_SERVICE_TOUR_SUB_TYPE) {
            headerItem.setItemName(getString(R.string.product_traveller_add));
        }
        FilterItemValueVo fItemValue = new FilterItemValueVo();
        fItemValue.setValueName("");
        fItemValue.setValue("");
        headerItem.setItemValue(fItemValue);
        headerItem.setItemDefaultValue(fItemValue);
        return headerItem;
    }



}
