/*
 * Shows an order's traveller list in a ViewPager, with the fragment chosen by order type. onCreate
 * reads the order, its detail and a starting page from the intent. bindViews then sets up the
 * pager and either fills it at once or, for order type 4, first asks MyCynerixControllerImp for
 * air ticket and hotel data and fills it in the reply callback. getTravelerFragmentList builds the
 * fragment from the detail's traveller list and appends a title to titleString on every call. The
 * scroll listener tracks the current page only once titleString has an entry.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnMyCynerixAirTicketAndHotelReceived;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.OrderAirTicketAndHotelVo;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixOrderDetailTravelerActivity extends BaseActivity{
	public static final String EXTRA_ORDER = "order_vo";
	public static final String EXTRA_ORDER_DETAIL = "order_detail_vo";
	public static final String EXTRA_PAGER_POSITION = "page_position";
	public static final String EXTRA_NATIVE_SERVICE_LIST = "native_list";
	private ViewPager viewPager; 
	private CommonFragmentPagerAdapter fragmentPagerAdapter;
	private MyCynerixControllerImp controllerImp;
	
	private OrderVo orderVo;
	private OrderDetailVo orderDetailVo;
	/**
	 * Gets one title for each fragment built; only its size is read, to decide whether scrolling
	 * updates pagePosition.
	 */
	private List<String> titleString;
	
	private Button goBackButton;
	private int pagePosition = 0;//记录自己滑动的PagePosition
	
	/**
	 * Keeps the intent's value so the order type 4 reply can return to the requested page even if
	 * the user swiped in the meantime.
	 */
	private int freePosition = 0;//接受传入的Position
	
	
	public MyCynerixOrderDetailTravelerActivity(){
		this.titleString = new ArrayList<String>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addActivity(this);
		this.baseTitleText.setText(this.getResources().getString(
				R.string.product_traveller_info));
		this.setContentView(R.layout.activity_myaoyou_traveler_detail_item);
		
		orderVo = (OrderVo) getIntent().getSerializableExtra(EXTRA_ORDER);
		orderDetailVo = (OrderDetailVo)getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
		// Both positions start from the intent extra, which defaults to page 0 when absent.
		pagePosition = freePosition= getIntent().getIntExtra(EXTRA_PAGER_POSITION, 0);
		LogTools.e(MyCynerixOrderDetailTravelerActivity.this,"Order Pos2:" + pagePosition);

		init();
	}

	@Override
	public void findViews() {
		controllerImp = new MyCynerixControllerImp(this);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),
				new ArrayList<Fragment>());
	}

	@Override
	public void bindViews() {
		LogTools.e(MyCynerixOrderDetailTravelerActivity.this,"Page pos1:" + pagePosition);
		LogTools.e(MyCynerixOrderDetailTravelerActivity.this,"Page pos2:" + pagePosition);
		viewPager.setAdapter(fragmentPagerAdapter);
		// Keeps up to 8 pages on each side of the current one alive, so their fragments are not
		// rebuilt on swipes.
		viewPager.setOffscreenPageLimit(8);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Before any fragment list is built titleString is empty, so scroll events on an
				// empty pager leave pagePosition unchanged.
				if(titleString.size() > 0){
					pagePosition = arg0;
				}
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		this.controllerImp.setOnMyCynerixAirTicketAndHotelReceived(new OnMyCynerixAirTicketAndHotelReceived() {
			
			@Override
			public void onReceived(OrderAirTicketAndHotelVo arg0) {
				
				// A null reply shows the null-data dialog and an invalid one the invalid-data
				// dialog; in both cases the loading view stays and the pager stays empty. On
				// success the fragments come from the intent's orderDetailVo, not from the reply,
				// which only decides whether they are built.
				if (arg0 != null) {
					if (arg0.isVoVaild()) {
						loadingView.dismiss();
						List<Fragment> fragmentList = new ArrayList<Fragment>();
						fragmentList.addAll(getTravelerFragmentList(orderDetailVo));
						fragmentPagerAdapter.setFragmentList(fragmentList);
						fragmentPagerAdapter.notifyDataSetChanged();
						// Jumps to freePosition, the page asked for in the intent, and syncs
						// pagePosition to it.
						viewPager.setCurrentItem(freePosition);
						pagePosition = freePosition;

					} else {
						showDataIsInvaildDialog();
					}
				} else {
					showDataIsNullDialog();
				}
				
			}
		});
		

		
		

		
		

		// Order type 4 loads remotely first; every other type builds the pages at once from the
		// detail passed in, and case 1 does the same work as the default.
		switch(orderVo.getOrderType()){
		case 1:
			List<Fragment> fragmentList = new ArrayList<Fragment>();
			
			fragmentList.addAll(getTravelerFragmentList(orderDetailVo));
			fragmentPagerAdapter.setFragmentList(fragmentList);
			fragmentPagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(pagePosition);
			break;
		case 4:
			
			MyCynerixOrderParam param = new MyCynerixOrderParam();
			// The request carries member ID -1 plus the order's ID and type; the reply arrives in
			// the onReceived callback registered above, which is why it is set before this call.
			param.setMemberId(-1);
			param.setOrderId(orderVo.getOrderId());
			param.setOrderType(orderVo.getOrderType());
			this.controllerImp.getAirTicketAndHotel(param);
			this.showLoadingView();
			break;
		
		default:
			fragmentPagerAdapter.setFragmentList(getTravelerFragmentList(orderDetailVo));
			fragmentPagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(pagePosition);
		}

	}
	
	/**
	 * Returns a list with one fragment for order types 1, 3, 4, 26, 126 and 99, each given the
	 * detail's traveller list under "traveler_list"; any other type yields an empty list. Type 99
	 * picks the visa fragment for sub-type 4 and the local-service fragment otherwise. The list
	 * from getTravlerList is cast to ArrayList, so it must be one or the cast throws
	 * ClassCastException.
	 */
	public List<Fragment> getTravelerFragmentList(OrderDetailVo orderDetailVo){
		List<Fragment> list = new ArrayList<Fragment>();
		Bundle bundle = new Bundle();
		switch(orderVo.getOrderType()){
			case 1:
			case 3:
			case 4:
				titleString.add(getString(R.string.product_traveller_info));
				MyCynerixTravelerListFragment tourFragment = new MyCynerixTravelerListFragment();
				bundle.putSerializable("traveler_list", (ArrayList<PersonVo>)orderDetailVo.getTravlerList());
				tourFragment.setArguments(bundle);
				list.add(tourFragment);
				break;
			case 26:
			case 126: // 门票
				titleString.add(getString(R.string.product_traveller_info));
				MyCynerixTicketTravelerListFragment ticketListFragment = new MyCynerixTicketTravelerListFragment();
				bundle.putSerializable("traveler_list",  (ArrayList<PersonVo>)orderDetailVo.getTravlerList());
				ticketListFragment.setArguments(bundle);
				list.add(ticketListFragment);
				break;
			case 99:
				switch(orderVo.getOrderSubType()){
				case 4://代签证
					titleString.add(getString(R.string.product_traveller_info));
					MyCynerixNativeVisaTravelerListFragment nativeVisaTravelerListFragment = new MyCynerixNativeVisaTravelerListFragment();
					bundle.putSerializable("traveler_list",  (ArrayList<PersonVo>)orderDetailVo.getTravlerList());
					nativeVisaTravelerListFragment.setArguments(bundle);
					list.add(nativeVisaTravelerListFragment);
					break;
				default://当地服务
					titleString.add(getString(R.string.product_traveller_info));
					MyCynerixNativeServiceTravelerListFragment nativeServiceTravelerListFragment = new MyCynerixNativeServiceTravelerListFragment();
					bundle.putSerializable("traveler_list",  (ArrayList<PersonVo>)orderDetailVo.getTravlerList());
					nativeServiceTravelerListFragment.setArguments(bundle);
					list.add(nativeServiceTravelerListFragment);
					break;
				}
				
				break;
		}
		return list;
	}

}
