/*
 * Lets the user pick optional add-on services for a tour order and returns the edited list to the
 * caller. The service list and the order come in through the Intent. initListView inflates one row
 * per service, and each row's toggle, quantity wheel and date picker write straight into that
 * row's AdditionServiceVo. Every toggle or quantity change recomputes the total price over the
 * whole list. The confirm button sends the same list, now changed, back as the result.
 */
package com.cynerix.android.view.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.model.AdditionServiceVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.DateTimePicker;
import com.cynerix.aoyouframework.widget.WheelDataPicker;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TourOrderAdditionServiceActivity extends BaseActivity {
    /**
     * Read from the Intent and used both as the result code and, as a string, as the extra key for
     * the returned list.
     */
    private int requestCode;
    static public final String EXTRA_SERVICE_LIST ="service_list";
    static public final String EXTRA_TOUR_ORDER ="tour_order";
    static public final String EXTRA_REQUEST_CODET ="request_code";
    private List<AdditionServiceVo>serviceVoList;
    private Button sureButton;
    private LinearLayout coreLayout;
    /**
     * Last computed total, rounded up to whole currency units.
     */
    private int totalPrice;
    private TextView totalPriceTextView;
    private Button backButton;
    private TourOrderVo tourOrderVo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(R.string.product_accessorial_service));
        setContentView(R.layout.activity_tour_addition_service);
        requestCode=getIntent().getIntExtra(EXTRA_REQUEST_CODET,0);
        // May be null; in that case initListView adds no rows and getTotalPrice returns 0.
        serviceVoList=(List<AdditionServiceVo>) getIntent().getSerializableExtra(EXTRA_SERVICE_LIST);
        // The order supplies the start date and day count that bound each service's use date, so
        // it must be present.
        tourOrderVo=(TourOrderVo) getIntent().getSerializableExtra(EXTRA_TOUR_ORDER);
        init();
    }

    @Override
    public void findViews() {
        totalPriceTextView=(TextView)findViewById(R.id.tour_addition_service_total_price);
        coreLayout=(LinearLayout)findViewById(R.id.inearLayout117);
        sureButton=(Button)findViewById(R.id.sure_button);
    }

    @Override
    public void bindViews() {
        initListView();
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    Intent returnIntent=new Intent();
                    // The caller finds the list under its own request code used as the key, e.g.
                    // request code 3 gives the key "3". The list must be an ArrayList for this
                    // cast.
                    returnIntent.putExtra(""+requestCode,(ArrayList<AdditionServiceVo>)serviceVoList);
                    setResult(requestCode,returnIntent);
                    TourOrderAdditionServiceActivity.this.finish();
                }
            });
    }

    public void initListView(){
        if (serviceVoList!=null){
            for(int i=0;i<serviceVoList.size();i++){
                coreLayout.addView(getItemView(serviceVoList.get(i)));
                // A 1px gray divider goes between rows but not after the last one.
                if(i!=serviceVoList.size()-1){
                    View view=new View(TourOrderAdditionServiceActivity.this);
                    ViewGroup.LayoutParams lineLayoutParams=new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,1);
                    view.setLayoutParams(lineLayoutParams);
                    view.setBackgroundColor(getResources().getColor(R.color.gray));
                    coreLayout.addView(view);
                }

            }
        }
    }

    public View getItemView(final AdditionServiceVo additionServiceVo){
        View convertView= View.inflate(TourOrderAdditionServiceActivity.this,R.layout.tour_addition_service_item,null);
        final View detailLayoutView=convertView.findViewById(R.id.tour_addition_service_detail);
        View vaildLayoutView=convertView.findViewById(R.id.tour_addition_vaild_date);
        View numLayoutView=convertView.findViewById(R.id.tour_addition_num);
        TextView titleTextView=(TextView)convertView.findViewById(R.id.tour_addition_title);
        TextView priceTextView=(TextView)convertView.findViewById(R.id.tour_addition_price);
        TextView serviceInfo=(TextView)convertView.findViewById(R.id.tour_addition_info);
        TextView numTitle=(TextView)convertView.findViewById(R.id.filter_string_item_title);
        TextView vaildDateTitleTextView=(TextView)convertView.findViewById(R.id.filter_string_normal_item_title);
        final ToggleButton checkBox=(ToggleButton)convertView.findViewById(R.id.tour_addition_checkbox);
        final TextView vaildDaTextView=(TextView)convertView.findViewById(R.id.filter_string_normal_item_value);
        final TextView num=(TextView)convertView.findViewById(R.id.filter_string_item_value);
        final TextView serviceDesription=(TextView)convertView.findViewById(R.id.tour_addition_description);
        final WheelDataPicker numPicker=new WheelDataPicker(TourOrderAdditionServiceActivity.this, 1,
                getString(R.string.product_select_single_quantity),1,9,additionServiceVo.getCount());
        numPicker.generatePicker();
        // A service with no use date defaults to the tour's start date; this writes back into the
        // shared value object.
        if(additionServiceVo.getUseingDate()==null){
            additionServiceVo.setUseingDate(tourOrderVo.getStartDate());
        }
        // The latest allowed use date is the tour's last day: start + (dayCount - 1) days in
        // milliseconds. For example, a 3-day tour gives start + 172,800,000 ms. The 24L keeps the
        // product in long arithmetic so it cannot overflow int.
        long maxTime=tourOrderVo.getStartDate().getTime()+(tourOrderVo.getTourDayCount()-1)*24L*60*60*1000;
        final DateTimePicker datePicker=new DateTimePicker(TourOrderAdditionServiceActivity.this, 1,
                true,getString(R.string.product_ticket_play_date_tips),additionServiceVo.getUseingDate(),
                tourOrderVo.getStartDate(),new Date(maxTime));
        datePicker.generatePicker();
        numTitle.setText(""+getString(R.string.product_single_quantity));
        vaildDateTitleTextView.setText(""+getString(R.string.product_single_visa_valid_till));
        titleTextView.setText(additionServiceVo.getProductNmae());
        priceTextView.setText(getString(R.string.common_money_label_cn)+additionServiceVo.getPrice());
        serviceDesription.setText(""+additionServiceVo.getDescription());
        vaildDaTextView.setText(""+DateTools.dateToString(additionServiceVo.getUseingDate(),"yyyy-MM-dd"));
        // Listeners read the service back from these tags; the tags hold the same object as
        // additionServiceVo.
        checkBox.setTag(additionServiceVo);
        num.setTag(additionServiceVo);
        num.setText(""+additionServiceVo.getCount());
        numLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                numPicker.showPicker(coreLayout);
            }
        });
        vaildLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                datePicker.showPicker(coreLayout);
            }
        });
        // Picking a quantity stores the chosen id as the count, then recomputes the total over
        // every service and shows the new count.
        numPicker.setOnPositiveButtonClick(new WheelDataPicker.OnPositiveButtonClick() {
            @Override
            public void onReceivedSingleResult(String label, int id) {
                ((AdditionServiceVo)num.getTag()).setCount(id);
                totalPrice=getTotalPrice();
                totalPriceTextView.setText(getString(R.string.common_money_label_cn)+totalPrice);
                num.setText(""+((AdditionServiceVo)num.getTag()).getCount());
            }

            @Override
            public void onReceivedDoubleResult(String firstLabel, String secondLabel, int firstId, int secondId) {

            }
        });
        datePicker.setOnPositiveButtonClick(new DateTimePicker.OnPositiveButtonClick() {
            @Override
            public void onReceivedSelectedTime(Calendar mDateTime, String strTime) {

            }

            @Override
            public void onReceivedSelectedDateTime(Calendar mDateTime, String strDateTime) {

            }

            @Override
            public void onReceivedSelectedDate(Calendar mDate, String strDate) {
                // Only the date callback is used. The chosen day is written into the service and
                // shown as yyyy-MM-dd.
                additionServiceVo.setUseingDate(mDate.getTime());
                vaildDaTextView.setText(""+DateTools.dateToString(mDate.getTime(),"yyyy-MM-dd"));
            }
        });
            serviceInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    // Tapping the info label switches the description between visible and gone.
                    if(serviceDesription.getVisibility()==View.GONE){
                        serviceDesription.setVisibility(View.VISIBLE);
                    }else{
                        serviceDesription.setVisibility(View.GONE);
                    }
                }
            });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the toggle on adds one to the count, so a fresh service goes from 0 to
                // 1, and shows the detail layout. Turning it off resets the count to 0 and hides
                // the layout.
                if(isChecked){
                        ((AdditionServiceVo)buttonView.getTag()).setCount(((AdditionServiceVo)buttonView.getTag()).getCount()+1);
                    ((AdditionServiceVo)buttonView.getTag()).setSelect(true);
                    detailLayoutView.setVisibility(View.VISIBLE);
                }else{
                    ((AdditionServiceVo)buttonView.getTag()).setCount(0);
                    ((AdditionServiceVo)buttonView.getTag()).setSelect(false);
                    detailLayoutView.setVisibility(View.GONE);
                }
                // getTotalPrice sums every count above zero, so a count reset to 0 drops that
                // service from the total.
                totalPrice=getTotalPrice();
                totalPriceTextView.setText(getString(R.string.common_money_label_cn)+totalPrice);
                num.setText(""+((AdditionServiceVo)buttonView.getTag()).getCount());

            }
        });
        // An already-selected service has its count lowered by one before the toggle is checked,
        // because checking runs the listener, which adds one back. A stored count of 2 goes to 1
        // and returns to 2, while the detail layout is shown and the total is filled in.
        if(additionServiceVo.isSelect()){
            additionServiceVo.setCount(additionServiceVo.getCount()-1);
            checkBox.setChecked(true);
        }
        return convertView;
    }

    /**
     * Sums price times count with BigDecimal for each service whose count is above zero, then
     * rounds up to a whole number. For example, price 99.5 with count 3 gives 298.5, returned as
     * 299. ROUND_UP rounds away from zero, so 298.1 also becomes 299. A null list gives 0.
     */
    public int getTotalPrice(){
        BigDecimal totalPrice=new BigDecimal(0);
        if(serviceVoList!=null){
            for(int i=0;i<serviceVoList.size();i++){
                if(serviceVoList.get(i).getCount()>0){
                    totalPrice=totalPrice.add((new BigDecimal(serviceVoList.get(i).getPrice()).multiply
                            (new BigDecimal(serviceVoList.get(i).getCount()))));
                }
            }
        }
        return totalPrice.setScale(0,BigDecimal.ROUND_UP).intValue();
    }
}
