/*
 * Shows a tour product's detail sections as swipeable pages in a ViewPager, with the toolbar title
 * and the navigation buttons following the current page. onCreate reads a starting index and a
 * serialized TourDetailVo from the intent. bindViews then builds the page fragments;
 * getFragmentList also fills titleString so that each title sits at the same index as its
 * fragment. pagePosition holds the current page and is shared by the swipe listener and four
 * buttons, which update it and then relabel the screen through onPageChange.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DiscountDetailItemActivity extends BaseActivity{
    public static final String EXTRA_DISCOUNT = "discount_vo";
    public static final String EXTRA_PAGER_POSITION = "page_position";
    private ViewPager viewPager;
    /**
     * Current pager index. It is read by onPageChange as an index into titleString, so it must
     * stay within 0 and titleString.size() - 1 whenever onPageChange runs.
     */
    private int pagePosition = 0;
    private CommonFragmentPagerAdapter tourFragmentPagerAdapter;
    private TextView pagerTitleTextView;
    private LinearLayout linearLayout;
    /**
     * Page titles, filled only by getFragmentList, one per fragment and in the same order, so
     * index i names pager page i.
     */
    private List<String> titleString = new ArrayList<String>();
    private Button next_button;
    private Button prePagerButton;
    private Button nextPagerButton;
    private Button pre_button;
    private Button goBackButton;
    private TourDetailVo tourDetailVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_discount_intro));
        // 设置View填充的内容
        setContentView(R.layout.activity_tour_detail_item);
        // The received position is shifted up by one, so an extra of 0 selects pager index 1, the
        // page after the feature page that getFragmentList always places first.
        pagePosition = getIntent().getIntExtra(EXTRA_PAGER_POSITION, 0);
        pagePosition ++;
        // This object must be present, because getFragmentList reads its lists without a null
        // check.
        tourDetailVo = (TourDetailVo) getIntent().getSerializableExtra(EXTRA_DISCOUNT);
        init();
    }

    @Override
    public void findViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        prePagerButton = (Button) findViewById(R.id.pre_pager_button);
        nextPagerButton = (Button) findViewById(R.id.next_pager_button);
        next_button = (Button) findViewById(R.id.next_button);
        pre_button = (Button) findViewById(R.id.pre_button);
        linearLayout = (LinearLayout) findViewById(R.id.bottom_Layout);
        // The adapter starts with an empty list and gets its pages in bindViews.
        tourFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>());
    }

    @Override
    public void bindViews() {
        next_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Only the pager is moved here. pagePosition and the labels are updated when
                // onPageSelected fires for the new page.
                viewPager.setCurrentItem(pagePosition+1,true);
            }
        });
        pre_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Unlike next_button, this jumps without the smooth-scroll flag. The listener
                // still updates pagePosition.
                viewPager.setCurrentItem(pagePosition-1);
            }
        });
        prePagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The bounds check keeps pagePosition at or above 0. The new index is stored
                // before the move so that onPageChange reads the target page even before the pager
                // reports it.
                if (pagePosition - 1 >= 0){
                    pagePosition = pagePosition - 1;
                    viewPager.setCurrentItem(pagePosition, true);
                    onPageChange();
                }
            }
        });
        nextPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The upper bound comes from the adapter's count, which equals titleString.size()
                // because both are filled together.
                if (pagePosition + 1 < tourFragmentPagerAdapter.getCount()){
                    pagePosition = pagePosition + 1;
                    viewPager.setCurrentItem(pagePosition, true);
                    onPageChange();
                }
            }
        });

        // Building the list appends the titles as well, so titleString is filled only from this
        // point. The clamp below depends on that.
        tourFragmentPagerAdapter.setFragmentList(getFragmentList(tourDetailVo));
        tourFragmentPagerAdapter.notifyDataSetChanged();
        // An out-of-range start is pulled back to the last page. For example, 5 with three titles
        // becomes 2. titleString always holds at least the feature title, so the result is never
        // negative.
        if (pagePosition >= titleString.size()) {
            pagePosition = titleString.size() - 1;
        }
        viewPager.setAdapter(tourFragmentPagerAdapter);

        // getFragmentList adds at most seven pages, so a limit of 8 on each side keeps every page
        // alive once it has been created.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The size check guards onPageChange, which indexes titleString directly.
                if (titleString.size() >0){

                    pagePosition = position;

                    onPageChange();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // The listener is attached before this call, so a selection event caused by it is handled.
        viewPager.setCurrentItem(pagePosition);

        // The direct call sets the title and buttons even when no selection event fires for the
        // starting page.
        onPageChange();
    }

    /**
     * Updates the title and the three button states. On a middle page the bottom bar shows both
     * neighbours. On the last page only pre_button shows. On page 0 only next_button shows, which
     * reads titleString at index 1 only when there are at least two pages.
     */
    public void onPageChange(){
        // Toolbar title for the current page.
        baseTitleText.setText(titleString.get(pagePosition));
        // Any page after the first. prePagerButton is labelled with the previous title behind a
        // "<" sign.
        if (pagePosition - 1 >= 0){
            next_button.setVisibility(View.INVISIBLE);
            pre_button.setVisibility(View.INVISIBLE);
            linearLayout.setVisibility(LinearLayout.VISIBLE);
            prePagerButton.setText("<" + titleString.get(pagePosition-1));

            // A following page exists, so nextPagerButton gets its title with ">". With titles [A,
            // B, C] at index 1, the labels read "<A" and "C>".
            if (pagePosition + 1 < titleString.size()) {
                linearLayout.setVisibility(LinearLayout.VISIBLE);
                pre_button.setVisibility(View.INVISIBLE);
                next_button.setVisibility(View.INVISIBLE);
                // 获取Fragment同级对应的标题

                nextPagerButton.setText(titleString.get(pagePosition + 1)+ ">");
            }else {
                // Last page: linearLayout is hidden and pre_button alone points back. With titles
                // [A, B, C] at index 2 it reads "<B".
                pre_button.setVisibility(View.VISIBLE);
                next_button.setVisibility(View.INVISIBLE);
                linearLayout.setVisibility(LinearLayout.INVISIBLE);
                pre_button.setText("<" + titleString.get(pagePosition-1));
            }
        }else if(pagePosition  == 0){
            // First page: next_button appears only if a second page exists. With a single page, no
            // button shows.
            next_button.setVisibility(titleString.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            linearLayout.setVisibility(LinearLayout.INVISIBLE);
            pre_button.setVisibility(View.INVISIBLE);
            if (titleString.size() > 1) {
                next_button.setText(titleString.get(pagePosition+1) + ">");
            }
        }
    }

    /**
     * Builds the pages in a fixed order and appends each matching title to titleString. The
     * feature page is always added; the other sections are added only when their data is
     * non-empty. Each list is cast to ArrayList for the bundle, so the getters must return
     * ArrayList instances or the cast throws.
     */
    public List<Fragment> getFragmentList(TourDetailVo tourDetailVo){
        List<Fragment> fragments = new ArrayList<Fragment>();

        TourBookNoticeFragment tourBookNoticeFragment = new TourBookNoticeFragment();
        Bundle featureBundle = new Bundle();
        featureBundle.putSerializable("book_notice",(ArrayList)tourDetailVo.getProductFeature());
        tourBookNoticeFragment.setArguments(featureBundle);
        fragments.add(tourBookNoticeFragment);
        titleString.add(getString(R.string.product_special));

        // Product type 4 is the only type that can get air-ticket and hotel pages. They sit
        // between the feature page and the schedule page.
        if(tourDetailVo.getProductType() == 4)
        {
            //有飞机票信息
            if(tourDetailVo.getAirTicketList().size() > 0)
            {
                TourAirTicketFragment airTicketFragment = new TourAirTicketFragment();//飞机票信息
                Bundle bundle = new Bundle();
                bundle.putSerializable("air_ticket_list",(ArrayList)tourDetailVo.getAirTicketList());
                airTicketFragment.setArguments(bundle);
                fragments.add(airTicketFragment);
                titleString.add(getString(R.string.product_passenger_ticket));
            }
            //有酒店信息
            if(tourDetailVo.getHotelList().size() > 0){
                TourHotelFragment hotelFragment = new TourHotelFragment();//酒店信息
                Bundle hotelBundle = new Bundle();
                hotelBundle.putSerializable("hotel_list",(ArrayList)tourDetailVo.getHotelList());
                hotelFragment.setArguments(hotelBundle);
                fragments.add(hotelFragment);
                titleString.add(getString(R.string.product_hotel_info));
            }
        }

        // A non-empty schedule makes a page only for types 4 and 3, each with its own title. For
        // any other type the schedule is dropped.
        if (tourDetailVo.getScheduleList().size()>0){
            TourScheduleFragment freeScheduleFragment = new TourScheduleFragment();
            Bundle scheduleBundle = new Bundle();
            if(tourDetailVo.getProductType() == 4){
                scheduleBundle.putInt("tour_type",4);
                scheduleBundle.putSerializable("schedule_list",(ArrayList)tourDetailVo.getScheduleList());
                freeScheduleFragment.setArguments(scheduleBundle);
                fragments.add(freeScheduleFragment);
                titleString.add(getString(R.string.product_route_of_travel));   //行程安排
            }else if(tourDetailVo.getProductType() == 3){
                scheduleBundle.putInt("tour_type",3);
                scheduleBundle.putSerializable("schedule_list",(ArrayList)tourDetailVo.getScheduleList());
                freeScheduleFragment.setArguments(scheduleBundle);
                fragments.add(freeScheduleFragment);
                titleString.add(getString(R.string.product_route_of_travel_group_tour));   //行程安排
            }

        }

        // One fee page covers both lists and is added if either list has entries. Its title
        // depends on whether the type is 4.
        if (tourDetailVo.getFeeIncludeList().size()>0 || tourDetailVo.getFeeExcludeList().size() > 0 ){
            TourFeeFragment tourFeeFragment = new TourFeeFragment();
            Bundle tourFeeBundle = new Bundle();
            tourFeeBundle.putSerializable("fee_include",(ArrayList)tourDetailVo.getFeeIncludeList());
            tourFeeBundle.putSerializable("fee_exclude",(ArrayList)tourDetailVo.getFeeExcludeList());
            tourFeeFragment.setArguments(tourFeeBundle);
            fragments.add(tourFeeFragment);
            if(tourDetailVo.getProductType() == 4){
                titleString.add(getString(R.string.product_cost_info_2));   //费用信息
            }else{
                titleString.add(getString(R.string.product_cost_info));   //费用信息
            }

        }

        if (tourDetailVo.getBookNotice().size()>0){

            // The fragment class is the same as the first page's and uses the same "book_notice"
            // key, but the bundle holds the booking notice list instead.
            TourBookNoticeFragment tourBookNoticeFragment1 = new TourBookNoticeFragment();
            Bundle bookNoticeBundle = new Bundle();
            bookNoticeBundle.putSerializable("book_notice",(ArrayList)tourDetailVo.getBookNotice());
            tourBookNoticeFragment1.setArguments(bookNoticeBundle);
            fragments.add(tourBookNoticeFragment1);
            titleString.add(getString(R.string.product_attention));    //预定注意
        }

        // The other-info text is passed on as HTML, under a "web_type" value of "html_data". The
        // page is skipped when that text is the empty string.
        if(!tourDetailVo.getOtherInfo().equals("")){
            TourOtherFragment tourOtherFragment = new TourOtherFragment();
            Bundle bundle = new Bundle();
            bundle.putString("web_type","html_data");
            bundle.putString("web_data",tourDetailVo.getOtherInfo());
            tourOtherFragment.setArguments(bundle);
            fragments.add(tourOtherFragment);

            titleString.add(getString(R.string.product_other_info));    //其他提示
        }

        return fragments;
    }
}
