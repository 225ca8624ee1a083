/*
 * Shows discount details passed by intent: a ListView of DiscountLabel entries through
 * TourDiscountListAdapter, and a block of text rows built from a list of strings. onCreate reads
 * the extras into fields, and findViews and bindViews then use them. bindViews builds the rows,
 * shows the tip when productPay is 1, and attaches the adapter. Analytics report a fixed page
 * name.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DiscountLabel;
import com.cynerix.android.model.adapter.TourDiscountListAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TourDiscountLabelListActivity extends BaseActivity{
    private ListView labelListView;
    private List<DiscountLabel> labelList;
    private List<String> itemList;
    private TourDiscountListAdapter labelAdapter;
    public static final String EXTRA_DISCOUNT_LABEL_LIST="label_list";
    public static final String EXTRA_DISCOUNT_ITEM_LIST="item_list";

    private LinearLayout discountLayout;
    public static final String EXTRA_DISCOUNT_TYPE="discount_type";
    public static final String EXTRA_PRODUCT_PAY="product_pay";
    private int discountType;
    /**
     * A value of 1 makes the discount tip visible. Any other value, including the default 0 when
     * the extra is absent, leaves the tip as the layout sets it.
     */
    private int productPay;
    //优惠提示
    private TextView discountTip;
    private Button goBackButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_discount_intro));
        setContentView(R.layout.activity_tour_discount_list);
        // The extra must be a List or this cast throws. Element types are not checked until the
        // items are read.
        labelList=(List<DiscountLabel>)getIntent().getSerializableExtra(EXTRA_DISCOUNT_LABEL_LIST);
        itemList=(List<String>)getIntent().getSerializableExtra(EXTRA_DISCOUNT_ITEM_LIST);
        discountType=getIntent().getIntExtra(EXTRA_DISCOUNT_TYPE,0);
        productPay=getIntent().getIntExtra(EXTRA_PRODUCT_PAY, 0);
        init();
    }

    @Override
    public void findViews() {
        labelListView=(ListView)findViewById(R.id.tour_discount_label_list);
        discountLayout=(LinearLayout)findViewById(R.id.tour_discount_item_list);
        discountTip=(TextView)findViewById(R.id.discount_tips);
        labelAdapter=new TourDiscountListAdapter(this, labelList);
    }

    @Override
    public void bindViews() {
        addDiscountItme();
        if(discountType==1){
        }
        if(productPay==1){
            discountTip.setVisibility(View.VISIBLE);
        }
        labelListView.setAdapter(labelAdapter);
    }

    /**
     * Inflates one discount_item_layout row per string and appends it to discountLayout, skipping
     * strings that are blank or read "null" after trimming. A null or empty list hides the whole
     * block instead. Each item runs in its own try block, so an item that throws, such as a null
     * entry failing on trim, is logged and the loop continues with the next item.
     */
    public void addDiscountItme(){
        if(itemList!=null&&itemList.size()>0){
            for (int i = 0; i < itemList.size(); i++) {
                try {
                    View convertView= View.inflate(TourDiscountLabelListActivity.this, R.layout.discount_item_layout, null);
                    TextView tv=(TextView)convertView.findViewById(R.id.filter_string_item_title);
                    if(!itemList.get(i).trim().equals("")&&!itemList.get(i).trim().equals("null")){
                        tv.setText(""+itemList.get(i).trim());
                        discountLayout.addView(convertView);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            discountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        // onPause uses the same fixed page name, so the start and end events match.
        MobclickAgent.onPageStart("优惠说明");
    }
    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("优惠说明");
    }

}
