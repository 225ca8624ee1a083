/*
 * Shows a tour's detail sections as swipeable pages, built from a TourDetailVo passed in the
 * launching Intent. getFragmentList creates one page for each section that has content and fills
 * titleList in the same order, so a page index is also a title index. onPageChange uses that index
 * to set the screen title and to label the previous and next buttons with the neighbouring titles.
 * pagePosition is the shared cursor: it starts from the Intent, follows swipes and moves one step
 * with each button press. findViews must run before bindViews, because the adapter and titleList
 * are only built there.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.TourDetailVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内行程详情界面
 *
 */

public class TourNativeServiceDetailItemActivity extends BaseActivity {
    private CommonFragmentPagerAdapter tourFragmentPagerAdapter;
    private Button goBackButton;
    private ViewPager viewPager;
    private Button prePagerButton, nextPagerButton;
    /**
     * Index of the current page in both the pager and titleList; the swipe listener, both buttons
     * and onPageChange all read or change it.
     */
    private  int pagePosition=0;
    private TourDetailVo tourDetailVo;
    private List<String> titleList;
    private TextView pagerTitleTextView;
    /**
     * Intent keys: the first carries the serialized TourDetailVo, the second a page index counted
     * as if the product-feature page were absent.
     */
    static public final String EXTRA_TOUR_DETAIL ="detail_vo";
    static public final String EXTRA_PAGER_POSITION ="page_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        baseTitleText.setText(getResources().getString(R.string.product_discount_intro));
        setContentView(R.layout.activity_tour_detail_item);
        pagePosition=getIntent().getIntExtra(EXTRA_PAGER_POSITION,0);
        tourDetailVo=(TourDetailVo)getIntent().getSerializableExtra(EXTRA_TOUR_DETAIL);
        // The product-feature page, when present, is placed at index 0, so the caller's index is
        // shifted by one: an incoming 0 becomes 1. EXTRA_TOUR_DETAIL is required here.
        if(ListUtil.isNotEmpty(tourDetailVo.getProductFeature())){
            pagePosition++;
        }
        init();
    }



    @Override
    public void findViews() {
        viewPager=(ViewPager)findViewById(R.id.viewpager);
        prePagerButton =(Button)findViewById(R.id.pre_pager_button);
        nextPagerButton =(Button)findViewById(R.id.next_pager_button);
        // Building the fragments also fills titleList, which bindViews and onPageChange read.
        tourFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), getFragmentList(tourDetailVo));

    }

    @Override
    public void bindViews() {
        // Sets the title and button labels for the start page before any swipe happens.
        onPageChange();
            viewPager.setAdapter(tourFragmentPagerAdapter);
            // There are at most five pages, so a limit of 8 keeps every page alive once it is
            // created.
            viewPager.setOffscreenPageLimit(8);
            viewPager.setCurrentItem(pagePosition);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // During a drag, position is the page at the left edge, so the title and
                    // buttons follow the swipe as it happens.
                    pagePosition=position;
                    onPageChange();
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        prePagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Stops at the first page; onPageChange also hides this button there.
                if(pagePosition-1>=0){
                    pagePosition--;
                    viewPager.setCurrentItem(pagePosition,true);
                    onPageChange();
                }

            }
        });
        nextPagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Stops at the last page, bounded by the adapter's page count.
                if(pagePosition+1<tourFragmentPagerAdapter.getCount()){
                    pagePosition++;
                    viewPager.setCurrentItem(pagePosition,true);
                    onPageChange();
                }
            }
        });
    }

    /**
     * Labels the pages around pagePosition. With titles [A, B, C] and pagePosition 1, the title
     * shows B, the previous button <A and the next button C>. At index 0 the previous button is
     * cleared and hidden; at index 2 the next button is. pagePosition must be a valid index into
     * titleList.
     */
    public void onPageChange(){
        baseTitleText.setText(titleList.get(pagePosition));
        if(pagePosition-1>=0){
            prePagerButton.setVisibility(View.VISIBLE);
            prePagerButton.setText("<"+titleList.get(pagePosition-1));

        }else{
            prePagerButton.setText("");
            prePagerButton.setVisibility(View.GONE);
        }
        if(pagePosition+1<titleList.size()){
            nextPagerButton.setVisibility(View.VISIBLE);
            nextPagerButton.setText(titleList.get(pagePosition+1)+">");
        }else{
            nextPagerButton.setText("");
            nextPagerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pages in a fixed order: product features, booking notice, fee inclusions, tour
     * notice, then the other-info page. Each section is added only when it has content, and its
     * title is appended in the same step so the indexes stay aligned. The list getters must return
     * ArrayList instances for the casts to succeed.
     */
    public List<Fragment> getFragmentList(TourDetailVo detailVo) {
        titleList=new ArrayList<String>();
        List<Fragment>fragmentList=new ArrayList<Fragment>();
        if(ListUtil.isNotEmpty(detailVo.getProductFeature())){
            TourBookNoticeFragment specialTourDetailFragment=new TourBookNoticeFragment();
            Bundle specialBunble=new Bundle();
            specialBunble.putSerializable("book_notice",(ArrayList<DescriptionVo>)detailVo.getProductFeature());
            specialTourDetailFragment.setArguments(specialBunble);
            fragmentList.add(specialTourDetailFragment);
            titleList.add(getString(R.string.product_special));
        }
        if(ListUtil.isNotEmpty(detailVo.getBookNotice())){
            TourBookNoticeFragment bookNoticeFragment=new TourBookNoticeFragment();
            Bundle bookBundle=new Bundle();
            bookBundle.putSerializable("book_notice",(ArrayList<DescriptionVo>)detailVo.getBookNotice());
            bookNoticeFragment.setArguments(bookBundle);
            fragmentList.add(bookNoticeFragment);
            titleList.add(getString(R.string.product_buy_attention));
        }
        if(ListUtil.isNotEmpty(detailVo.getFeeIncludeList())){
            TourBookNoticeFragment feeIncludeFragment=new TourBookNoticeFragment();
            Bundle feeIncldeBundle=new Bundle();
            feeIncldeBundle.putSerializable("book_notice",(ArrayList<DescriptionVo>)detailVo.getFeeIncludeList());
            feeIncludeFragment.setArguments(feeIncldeBundle);
            fragmentList.add(feeIncludeFragment);
            titleList.add(getString(R.string.product_cost_info_2));
        }
        // The tour notice is a single string, so it is wrapped in one DescriptionVo with an empty
        // element to reuse the list-based fragment. Text that is blank after trimming skips the
        // page.
        if(detailVo.getTourNotice()!=null&&!"".equals(detailVo.getTourNotice().trim())){
            TourBookNoticeFragment costAttentionFragment=new TourBookNoticeFragment();
            List<DescriptionVo>costAttentionList=new ArrayList<DescriptionVo>();
            DescriptionVo costAttentionVo=new DescriptionVo();
            costAttentionVo.setDescription(detailVo.getTourNotice());
            costAttentionVo.setElement("");
            costAttentionList.add(costAttentionVo);
            Bundle costAttentionBundle=new Bundle();
            costAttentionBundle.putSerializable("book_notice",(ArrayList<DescriptionVo>)costAttentionList);
            costAttentionFragment.setArguments(costAttentionBundle);
            fragmentList.add(costAttentionFragment);
            titleList.add(getString(R.string.product_single_attention_matters));
        }
        // Only subtype 4 gets this page, and only when otherInfo is non-null, non-empty and not
        // the literal text null. It is passed as HTML data rather than as a list.
        if(detailVo.getProductSubType()==4&&detailVo.getOtherInfo()!=null&&!detailVo.getOtherInfo().equals("")&&!detailVo.getOtherInfo().equals("null")){
            TourOtherFragment tourOtherFragment=new TourOtherFragment();
            Bundle otherBundle=new Bundle();
            otherBundle.putString("web_type","html_data");
            otherBundle.putString("web_data",detailVo.getOtherInfo());
            tourOtherFragment.setArguments(otherBundle);
            fragmentList.add(tourOtherFragment);
            titleList.add(getString(R.string.product_single_visa_process_flow));
        }
        return fragmentList;
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Analytics page tracking runs only for subtype 4, under a fixed page name. onPause ends
        // the same page, so the two checks must stay in step.
        if(tourDetailVo!=null&&tourDetailVo.getProductSubType()==4){
            MobclickAgent.onResume(this);
            MobclickAgent.onPageStart("签证办理流程");
        }

    }
    @Override
    protected void onPause()
    {
        super.onPause();
        if(tourDetailVo!=null&&tourDetailVo.getProductSubType()==4){
            MobclickAgent.onPause(this);
            MobclickAgent.onPageEnd("签证办理流程");
        }

    }
}
