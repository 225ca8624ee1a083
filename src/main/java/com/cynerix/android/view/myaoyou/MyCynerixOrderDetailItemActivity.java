/*
 * Shows one order's details as swipeable pages in a ViewPager, with previous and next buttons
 * labelled by the neighbouring page titles. onCreate reads the order, the order detail and the
 * starting page index from the intent before calling init(). In bindViews, order type 1 builds a
 * single cabin page at once from the intent's detail object. Order type 4 asks the controller for
 * ticket and hotel data, and builds two pages when the callback delivers a valid result.
 * titleString and the adapter's fragment list are filled in the same order, so pagePosition
 * indexes both, and onPageChange brings the title bar and buttons in line with it.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.TourAirTicketFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixOrderDetailItemActivity extends BaseActivity {

	/**
	 * Intent extra key for the page index to open first; it reads as 0 when absent.
	 */
	public static final String EXTRA_PAGER_POSITION = "page_position";
	
	/**
	 * Intent extra key for the serializable OrderVo whose order type chooses how the pages are
	 * built.
	 */
	public static final String EXTRA_ORDER = "order_vo";
	
	public static final String EXTRA_ORDER_DETAIL = "order_detail_vo";
	
	//记录显示哪个pager页的位置
	private int pagePosition = 0;
	//初始显示的pager页位置
	private int freePosition = 0;
	
	private MyCynerixControllerImp controllerImp;
	
	private ViewPager viewPager;
	
	private Button prePagerButton,nextPagerButton;
	
	private CommonFragmentPagerAdapter fragmentPagerAdapter;

	
	
	private OrderVo orderVo;
	
	private OrderDetailVo orderDetailVo;
	
	/**
	 * Page titles, one per fragment, appended by the two list builders in the same order as the
	 * fragments they create.
	 */
	private List<String> titleString =new ArrayList<String>();
	
	/**
	 * Does nothing while pagePosition is not a valid title index, for example before type-4 data
	 * arrives. With titles [A, B] and pagePosition 0, the title becomes A, previous is hidden and
	 * next reads "B>".
	 */
	public void onPageChange(){
		if(titleString.size()>pagePosition){
			baseTitleText.setText(titleString.get(pagePosition));
			if(pagePosition-1 >= 0){
				prePagerButton.setVisibility(View.VISIBLE);
				prePagerButton.setText("<"+titleString.get(pagePosition-1));
			}else{
				prePagerButton.setText("");
				prePagerButton.setVisibility(View.GONE);

			}
			if(pagePosition+1 < titleString.size()){
				nextPagerButton.setVisibility(View.VISIBLE);
				nextPagerButton.setText(titleString.get(pagePosition+1)+">");
			}else{
				nextPagerButton.setText("");
				nextPagerButton.setVisibility(View.GONE);
			}
		}
	}
	

	private TextView pagerTitleTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_discount_intro));
		setContentView(R.layout.activity_tour_detail_item);

		orderVo = (OrderVo) getIntent().getSerializableExtra(EXTRA_ORDER);
		orderDetailVo = (OrderDetailVo) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
		// freePosition keeps the starting index for the type-4 callback, because pagePosition
		// moves as the user pages.
		pagePosition = freePosition = getIntent().getIntExtra(EXTRA_PAGER_POSITION, 0);
		LogTools.e(this, "Order Pos2:"+pagePosition);   
		
		//进行相关业务业务初始化
		init();

		
	}
	
	/**
	 * 寻找对应的视图
	 */
	@Override
	public void findViews() {
		controllerImp = new MyCynerixControllerImp(this);
		viewPager =(ViewPager) findViewById(R.id.viewpager);
		prePagerButton = (Button)findViewById(R.id.pre_pager_button);
		nextPagerButton = (Button)findViewById(R.id.next_pager_button);
		// The adapter starts with no fragments; bindViews fills it once the order type is known.
		fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),new ArrayList<Fragment>());
	}
	
	

	/**
	 * 
	 * 绑定并添加数据
	 */
	@Override
	public void bindViews() {
		LogTools.e(this, "Page pos1:"+pagePosition);   
		prePagerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if(pagePosition-1>=0){
					pagePosition -=1;
					viewPager.setCurrentItem(pagePosition,true);
					onPageChange();
				}
			}
		});
		
		nextPagerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The upper bound comes from the adapter's page count rather than from
				// titleString.
				if(pagePosition+1<fragmentPagerAdapter.getCount()){
					pagePosition +=1;
					viewPager.setCurrentItem(pagePosition,true);
					onPageChange();
				}
			}
		});
		LogTools.e(this, "Page pos2:"+pagePosition);  
		viewPager.setAdapter(fragmentPagerAdapter);
		
		// Keeps up to eight pages on each side of the current one alive, so the few order pages
		// are not recreated while swiping.
		viewPager.setOffscreenPageLimit(8);
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {

			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// While dragging, position is the page at the left edge, so the title follows the
				// scroll.
				if(titleString.size() > 0){
					pagePosition = position;
					onPageChange();
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		controllerImp.setOnMyCynerixAirTicketAndHotelReceived(new OnMyCynerixAirTicketAndHotelReceived() {
			
			@Override
			public void onReceived(OrderAirTicketAndHotelVo result) {
				// A null result and an invalid result each open a different dialog; the loading
				// view is dismissed only on the valid branch.
				if(result!=null){
					if(result.isVoVaild()){
						loadingView.dismiss();
						List<Fragment> tmpFragmentList = new ArrayList<Fragment>();
						tmpFragmentList.addAll(getAirTicketAndHotelFragmentList(result));
						fragmentPagerAdapter.setFragmentList(tmpFragmentList);
						fragmentPagerAdapter.notifyDataSetChanged();

						// Jumps to the requested start page only after notifyDataSetChanged, so
						// the index falls within the new page count.
						viewPager.setCurrentItem(freePosition);
						pagePosition = freePosition;
						onPageChange();
					}else{
						showDataIsInvaildDialog();
					}
				}else{
					showDataIsNullDialog();
				}
			}
		});
		
		// Type 1 builds its pages from the intent's data right away, type 4 builds them when the
		// request returns, and any other type leaves the pager empty.
		switch(orderVo.getOrderType()){
		case 1:
			List<Fragment> tmpFragmentList = new ArrayList<Fragment>();
			tmpFragmentList.addAll(getAirCabinFragmentList(orderDetailVo));
			fragmentPagerAdapter.setFragmentList(tmpFragmentList);
			fragmentPagerAdapter.notifyDataSetChanged();

			viewPager.setCurrentItem(pagePosition);
			onPageChange();
			break;
		case 4:
			MyCynerixOrderParam orderParam = new MyCynerixOrderParam();
			orderParam.setMemberId(-1);
			// Only the order id and type are taken from orderVo; the pages appear in the listener
			// registered above.
			orderParam.setOrderId(orderVo.getOrderId());
			orderParam.setOrderType(orderVo.getOrderType());
			controllerImp.getAirTicketAndHotel(orderParam);
			showLoadingView();
			break;
			default: 
				break;
		}	
		
		
	}

	/**
	 * Builds two pages in a fixed order, tickets first and then hotels, appending one title before
	 * each so that titles 0 and 1 match pages 0 and 1. Both getters must return ArrayList
	 * instances, or the casts throw ClassCastException.
	 */
	public List<Fragment> getAirTicketAndHotelFragmentList(OrderAirTicketAndHotelVo aOrderAirTicketAndHotelVo) {
		List<Fragment> tmpFragmentList =new ArrayList<Fragment>();
		
		titleString.add(getString(R.string.product_passenger_ticket));
		TourAirTicketFragment airTicketFragment = new TourAirTicketFragment();
		Bundle airTicketArgs = new Bundle();
		airTicketArgs.putSerializable("air_ticket_list", (ArrayList) aOrderAirTicketAndHotelVo.getAirTicketList());
		airTicketFragment.setArguments(airTicketArgs);
		tmpFragmentList.add(airTicketFragment);
		
		titleString.add(getString(R.string.product_hotel_info));
		MyCynerixHotelListFragment hotelListFragment = new MyCynerixHotelListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("hotel_list", (ArrayList) aOrderAirTicketAndHotelVo.getHotelList());
		hotelListFragment.setArguments(bundle);
		tmpFragmentList.add(hotelListFragment);

		return tmpFragmentList;
	}
	/**
	 * Builds one page under the same "air_ticket_list" key that the type-4 ticket page uses,
	 * filled from the detail's cabin list.
	 */
	public List<Fragment> getAirCabinFragmentList(OrderDetailVo aOrderDetailVo) {
		titleString.add(getString(R.string.product_cabin_info));
		List<Fragment> tmpFragmentList =new ArrayList<Fragment>();

		TourAirTicketFragment airTicketFragment = new TourAirTicketFragment();
		Bundle airTicketArgs = new Bundle();
		airTicketArgs.putSerializable("air_ticket_list", (ArrayList) aOrderDetailVo.getAirCabinList());
		airTicketFragment.setArguments(airTicketArgs);
		tmpFragmentList.add(airTicketFragment);
		
		return tmpFragmentList;
	}
}
