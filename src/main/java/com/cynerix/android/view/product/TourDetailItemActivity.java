/*
 * Shows a tour product's details as swipeable pages in a ViewPager, with one fragment for each
 * section present in the TourDetailVo passed by intent. getFragmentList builds the fragments.
 * Outside order-detail mode it also builds a parallel titleString list, where entry i names page
 * i. onPageChange reads that list to set the screen title and the labels of the previous and next
 * buttons. pagePosition is the shared cursor that the scroll listener, both buttons and
 * onPageChange read or write. In order-detail mode only the schedule page is built, no titles are
 * recorded and the navigation bars are hidden.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cynerix.android.R;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TourDetailItemActivity extends BaseActivity{

    private LinearLayout buttonLayout;
    private FrameLayout frameButtonLayout;
    private Button prePagerButton;
    private Button nextPagerButton;
    private Button goBackButton;
    private ViewPager viewPager;
    private CommonFragmentPagerAdapter tourFragmentPagerAdapter;
    //页面数据数据源
    public static final String EXTRA_TOUR_DETAIL="detail_vo";
    /**
     * Read from the intent; when it is absent, getFragmentList returns an empty list and no page
     * is built.
     */
    private TourDetailVo tourDetailVo;

    /**
     * Index of the page being shown, kept in step with the ViewPager by the scroll listener and
     * the two buttons. onPageChange uses it as an index into titleString, so it must lie within 0
     * to titleString.size()-1 whenever onPageChange runs.
     */
    private int pagePosition = 0;
    //是否从订单详情过来
    private boolean isFromOrderDetail=false;
    //如果从订单详情进来就不需要传值
    public static final String EXTRA_PAGER_POSITION="page_position";
    public static final String EXTRA_FROM_ORDER_DETAIL="extra_from_order_detail";
    /**
     * Page titles in the same order as the fragments added by getFragmentList. The list is filled
     * only outside order-detail mode, so it stays empty there.
     */
    private List<String> titleString=new ArrayList<String>();
    /**
     * Analytics page name captured in onResume, so onPause ends the same page even after swiping
     * has changed the title.
     */
    private String pageName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default title. findViews replaces it in order-detail mode, and onPageChange replaces it
        // with the current page's title otherwise.
        baseTitleText.setText(getResources().getString(R.string.product_discount_intro));
        setContentView(R.layout.activity_tour_detail_item);
        isFromOrderDetail=getIntent().getBooleanExtra(EXTRA_FROM_ORDER_DETAIL,false);
        if(!isFromOrderDetail){
            pagePosition=getIntent().getIntExtra(EXTRA_PAGER_POSITION,0);
            // The feature page is always added first in this mode, so the caller's index is
            // shifted one past it: an extra of 0 opens the second page. bindViews clamps the
            // result if fewer pages exist.
            pagePosition++;
        }
        tourDetailVo=(TourDetailVo)getIntent().getSerializableExtra(EXTRA_TOUR_DETAIL);
        init();
    }

    @Override
    public void findViews() {
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        buttonLayout=(LinearLayout)findViewById(R.id.bottom_Layout);
        frameButtonLayout=(FrameLayout)findViewById(R.id.frame_button_layout);
        prePagerButton=(Button)findViewById(R.id.pre_pager_button);
        nextPagerButton=(Button)findViewById(R.id.next_pager_button);
        // Order-detail mode shows at most the schedule page, so both button bars are hidden and
        // the title is fixed to the trip info string.
        if(isFromOrderDetail){
            buttonLayout.setVisibility(View.GONE);
            frameButtonLayout.setVisibility(View.GONE);
            baseTitleText.setText(R.string.product_trip_info);
        }
        // getFragmentList also fills titleString, so it must run only once
        List<Fragment> fragmentList=getFragmentList(tourDetailVo);
        if(fragmentList!=null){
            tourFragmentPagerAdapter=new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        }else{
            TourDetailItemActivity.this.finish();
        }
    }

    @Override
    public void bindViews() {
        if(isFromOrderDetail){
            // No listener or button handling here. titleString is empty in this mode, so
            // onPageChange would throw on get(pagePosition).
            viewPager.setAdapter(tourFragmentPagerAdapter);
        }else{
            if(!titleString.isEmpty()){
                // Clamps the shifted start index to the last page: an extra of 3 gives 4, and with
                // three pages it becomes 2. The isEmpty guard matters because size()-1 would be -1
                // and onPageChange would throw.
                pagePosition=Math.min(pagePosition, titleString.size()-1);
                onPageChange();
            }
            // getFragmentList builds at most eight pages, so a limit of eight keeps every page
            // alive on either side of the current one instead of recreating pages while swiping.
            viewPager.setOffscreenPageLimit(8);
            viewPager.setAdapter(tourFragmentPagerAdapter);
            // Placed after setAdapter, because ViewPager ignores setCurrentItem while it has no
            // adapter.
            viewPager.setCurrentItem(pagePosition);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                    // Fires repeatedly during a drag, with position being the leftmost visible
                    // page. The title and button labels therefore change as soon as a page
                    // boundary is crossed, not when the scroll settles.
                    pagePosition=position;
                    onPageChange();
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            prePagerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    NBSEventTrace.onClickEvent(arg0);
                    // pagePosition is set here before the smooth scroll starts, so onPageChange
                    // relabels the buttons at once.
                    if(pagePosition-1>=0){
                        pagePosition=pagePosition-1;
                        viewPager.setCurrentItem(pagePosition, true);
                        onPageChange();
                    }
                }
            });
            nextPagerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    NBSEventTrace.onClickEvent(arg0);
                    // Bounded by the adapter's page count. In this mode that count equals
                    // titleString.size(), because every page added also gets a title.
                    if(pagePosition+1<tourFragmentPagerAdapter.getCount()){
                        pagePosition=pagePosition+1;
                        viewPager.setCurrentItem(pagePosition, true);
                        onPageChange();
                    }
                }
            });
        }
    }

    @SuppressLint("ResourceAsColor")
    public void onPageChange(){
        // Requires a non-empty titleString with pagePosition in range; otherwise get throws
        // IndexOutOfBoundsException.
        baseTitleText.setText(titleString.get(pagePosition));

        // The previous button shows "<" plus the previous page's title and is hidden on the first
        // page. The next button mirrors it with the next title plus ">" and is hidden on the last
        // page. For example, at index 1 of three pages both buttons show, labelled with titles 0
        // and 2.
        if(pagePosition-1>=0){
            prePagerButton.setVisibility(View.VISIBLE);
            prePagerButton.setText("<"+titleString.get(pagePosition-1));
        }else{
            prePagerButton.setText("");
            prePagerButton.setVisibility(View.GONE);
        }

        if(pagePosition+1<titleString.size()){
            nextPagerButton.setVisibility(View.VISIBLE);
            nextPagerButton.setText(titleString.get(pagePosition+1)+ ">");
        }else{
            nextPagerButton.setText("");
            nextPagerButton.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the page fragments in a fixed order and, outside order-detail mode, appends one title
     * per page to titleString. Titles are appended on every call and the list is never cleared.
     * For a null model it returns an empty list, not null. Each list getter is cast to ArrayList
     * so the Bundle can store it as Serializable; a getter returning another List type would throw
     * ClassCastException.
     */
    public List<Fragment> getFragmentList(TourDetailVo tourDetailModel){
        List<Fragment> list=new ArrayList<Fragment>();
        Bundle bundle;
        if(tourDetailModel!=null){
            // Created for every non-null model but added to the list only outside order-detail
            // mode.
            TourBookNoticeFragment featureFragment=new TourBookNoticeFragment();
            if(isFromOrderDetail){
                if(ListUtil.isNotEmpty(tourDetailModel.getScheduleList())){
                    TourScheduleFragment freeScheduleFragment=new TourScheduleFragment();
                    Bundle scheduleBundle=new Bundle();
                    // Only product types 4 and 3 pass a tour_type argument; any other type leaves
                    // it unset.
                    if(tourDetailModel.getProductType()==4){
                        scheduleBundle.putInt("tour_type", 4);
                    }else if(tourDetailModel.getProductType()==3){
                        scheduleBundle.putInt("tour_type", 3);
                    }
                    scheduleBundle.putSerializable("schedule_list", (ArrayList)tourDetailModel.getScheduleList());
                    freeScheduleFragment.setArguments(scheduleBundle);
                    list.add(freeScheduleFragment);
                }
            }else{
                bundle=new Bundle();
                // 玩法特色
                bundle.putSerializable("book_notice", (ArrayList)tourDetailModel.getProductFeature());
                featureFragment.setArguments(bundle);
                // Always the first page and first title in this mode; the index shift in onCreate
                // relies on this.
                list.add(featureFragment);
                titleString.add(getString(R.string.product_special));

                //自由行航班详情
                if(tourDetailModel.getProductType()==4){
                    if(ListUtil.isNotEmpty(tourDetailModel.getAirTicketList())){
                        TourAirTicketFragment airTicketFragment=new TourAirTicketFragment();
                        bundle=new Bundle();
                        bundle.putSerializable("air_ticket_list", (ArrayList)tourDetailModel.getAirTicketList());
                        airTicketFragment.setArguments(bundle);
                        list.add(airTicketFragment);
                        titleString.add(getString(R.string.product_passenger_ticket));
                    }
                    //自由行酒店信息
                    if(ListUtil.isNotEmpty(tourDetailModel.getHotelList())){
                        TourHotelFragment hotelFragment=new TourHotelFragment();
                        bundle=new Bundle();
                        bundle.putSerializable(TourHotelFragment.EXTRA_HOTEL_LIST, (ArrayList)tourDetailModel.getHotelList());
                        hotelFragment.setArguments(bundle);
                        list.add(hotelFragment);
                        titleString.add(getString(R.string.product_hotel_info));
                    }
                }

                // 行程线路
                if(ListUtil.isNotEmpty(tourDetailModel.getScheduleList())){
                    TourScheduleFragment freeScheduleFragment=new TourScheduleFragment();
                    Bundle scheduleBundle=new Bundle();
                    if(tourDetailModel.getProductType()==4){
                        scheduleBundle.putInt("tour_type", 4);
                    }else if(tourDetailModel.getProductType()==3){
                        scheduleBundle.putInt("tour_type", 3);
                    }
                    scheduleBundle.putSerializable("schedule_list", (ArrayList)tourDetailModel.getScheduleList());
                    freeScheduleFragment.setArguments(scheduleBundle);
                    list.add(freeScheduleFragment);
                    titleString.add(getString(R.string.product_route_of_travel));
                }
                // 费用信息
                if(ListUtil.isNotEmpty(tourDetailModel.getFeeIncludeList())||ListUtil.isNotEmpty(tourDetailModel.getFeeExcludeList())){
                    TourFeeFragment feeFragment=new TourFeeFragment();
                    bundle=new Bundle();
                    bundle.putSerializable(TourFeeFragment.EXTRA_FEE_INCLUDE, (ArrayList)tourDetailModel.getFeeIncludeList());
                    bundle.putSerializable(TourFeeFragment.EXTRA_FEE_EXCLUDE, (ArrayList)tourDetailModel.getFeeExcludeList());
                    feeFragment.setArguments(bundle);
                    list.add(feeFragment);
                    if(tourDetailModel.getProductType()==4){
                        titleString.add(getString(R.string.product_cost_info_2));
                    }else{
                        titleString.add(getString(R.string.product_cost_info));
                    }
                }
                //预订须知
                if(ListUtil.isNotEmpty(tourDetailModel.getBookNotice())){
                    TourBookNoticeFragment bookNoticeFragment=new TourBookNoticeFragment();
                    bundle=new Bundle();
                    bundle.putSerializable("book_notice", (ArrayList)tourDetailModel.getBookNotice());
                    bookNoticeFragment.setArguments(bundle);
                    list.add(bookNoticeFragment);
                    titleString.add(getString(R.string.product_attention));
                }

                //自由行附加服务
                if(tourDetailModel.getProductType()==4&&ListUtil.isNotEmpty(tourDetailModel.getAdditionList())){
                    TourAdditionServiceFragment additionServiceFragment=new TourAdditionServiceFragment();
                    bundle=new Bundle();
                    bundle.putSerializable("addition_list", (ArrayList)tourDetailModel.getAdditionList());
                    additionServiceFragment.setArguments(bundle);
                    list.add(additionServiceFragment);
                    titleString.add(getString(R.string.product_accessorial_service));
                }

                //其他信息
                if(!tourDetailModel.getOtherInfo().equals("")){
                    TourOtherFragment otherFragment=new TourOtherFragment();
                    bundle=new Bundle();
                    bundle.putString("web_type", "html_data");
                    bundle.putString("web_data", tourDetailModel.getOtherInfo());
                    otherFragment.setArguments(bundle);
                    list.add(otherFragment);
                    titleString.add(getString(R.string.product_other_info));
                }
            }
        }

        return list;
    }
    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
        CharSequence titleCharSeq=baseTitleText.getText();
        // Concatenation turns the CharSequence into a String. The title is whatever findViews or
        // onPageChange last set.
        pageName=titleCharSeq+"";
        MobclickAgent.onPageStart(pageName);
    }
    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
        CharSequence titleCharSeq=baseTitleText.getText();
        // Uses the name saved in onResume rather than the current title, so start and end events
        // pair up.
        MobclickAgent.onPageEnd(pageName);
    }
}
