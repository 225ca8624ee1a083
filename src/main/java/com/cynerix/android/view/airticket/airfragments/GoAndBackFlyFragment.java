/*
 * Shows a round-trip flight search form: two city views that can trade places with an animation,
 * depart and return dates with holiday labels, a cabin choice and a children toggle. Its search
 * builds a request and opens a web page. findViews binds the views and creates the city lookup,
 * then initData fills the cities from a saved JSON default and sets the departure two days ahead
 * with the return three days after it. The swapped flag is shared by the swap, handler, sync, load
 * and search code: while it is false the two city views sit in each other's places, so the route's
 * departure is arriveCity and every route read reverses the fields. City and date changes are
 * pushed to the hosting activity, which must be an AirTicketActivity because every access casts to
 * it.
 */
package com.cynerix.android.view.airticket.airfragments;

import departcity.DepartCityDao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.flyticket.IFlyDepartCitySelectCallBack;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.airticket.AirTicketActivity;
import com.cynerix.android.view.airticket.FlyDateRangerActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.constant.ResultCodeEnum;
import com.cynerix.aoyouframework.widget.CynerixFlyViewPager;
import app.links.AppUtils;
import callback.CabinSelectCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the constructor that takes a pager; an instance recreated by the
 * system uses the empty constructor and so has a null pager.
 */
@SuppressLint("ValidFragment")
public class GoAndBackFlyFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {

	/**
	 * Tapping this row runs ToggleClickListener, which shows or hides detailLayout and swaps the
	 * arrow image.
	 */
	private LinearLayout twoWayLayout;
	private ImageView twoWayArrow;
	private RelativeLayout detailLayout;

	/** 出发地 */
	private TextView departCityView;
	/** 目的地 */
	private TextView arriveCityView;

	/** 日期选择 */
	private TextView departDatePicker, returnDatePicker;
	private TextView departHoliday, returnHoliday;

	/** 仓位 */
	private TextView cabinTextView;
	/**
	 * A tap on this view opens the activity's children dialog; nothing is cleared here.
	 */
	private TextView clearSearch;
	/** 搜索 */
	private TextView searchButton;

	/**
	 * Inflated layout root, registered with the pager in createView.
	 */
	private View contentView;
	/** 出发时间 */
	private Date departDate;
	/** 回程时间 */
	private Date returnDate;
	/** 出发时间戳 */
	private long departMillis;
	/**
	 * Codes of the cities held in departCity and arriveCity; the handler exchanges them together
	 * with those fields, so they follow the fields, not the screen positions.
	 */
	private String departCityCode, arriveCityCode;
	/**
	 * Created in findViews only when the fragment is attached; it resolves saved and current codes
	 * into city objects.
	 */
	private DepartCityDao cityRepository;
	/**
	 * Null when the no-argument constructor was used, which createView checks.
	 */
	private CynerixFlyViewPager pager;
	/** 出发城市 */
	private FlyDepartCitySortVo departCity;
	/** 返回城市 */
	private FlyDepartCitySortVo arriveCity;
	/**
	 * Static, so the expanded state is shared by every instance of this fragment in the process;
	 * it is also sent as isChildren in both search legs.
	 */
	private static boolean childrenFlag;
	/** 默认是true*/
	private Boolean swapped = true;

	/**
	 * Day-only pattern used in a format-then-parse round trip to drop the time of day, e.g. a
	 * clock reading of 15:42 becomes 00:00 of the same day in the default time zone.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** 查询类型 */
	private int orderMode = 2;

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the fragment; its only message, 10001, is queued 400 ms after a city view is tapped and
	 * purged in onDestroy.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10001:
				// In the normal layout there is nothing to undo.
				if (swapped)
					return;
				// Moves the data instead of the views: texts, city objects and codes are
				// exchanged, so each view keeps showing the same city on screen once it snaps back
				// to its own place.
				String dptTxt = departCityView.getText().toString();
				String arrTxt = arriveCityView.getText().toString();
				departCityView.setText(arrTxt);
				arriveCityView.setText(dptTxt);

				FlyDepartCitySortVo dptCity = departCity;
				departCity = arriveCity;
				arriveCity = dptCity;

				String dptCode = departCityCode;
				departCityCode = arriveCityCode;
				arriveCityCode = dptCode;

				// Same distances as in swapCities, recomputed from the current screen positions.
				int[] start_location = new int[2];
				int[] end_location = new int[2];
				departCityView.getLocationOnScreen(start_location);// 一个是该textview的坐标值
				arriveCityView.getLocationOnScreen(end_location);
				int startX = start_location[0];
				int endX = end_location[0];
				int startWidth = departCityView.getMeasuredWidth();
				int endWidth = arriveCityView.getMeasuredWidth();
				int x = Math.abs(startX - endX);
				int x2 = Math.abs((startX + startWidth) - (endX + endWidth));
				// 向右或者向左移动 根据屏幕长短而定
				Animation translateAnimation = new TranslateAnimation(x2, 0, 0,
						0);
				// A zero-length animation ending at offset 0 puts both views back in their
				// laid-out positions at once, undoing the fill-after offsets that swapCities left.
				translateAnimation.setFillAfter(true);
				translateAnimation.setDuration(0);
				departCityView.startAnimation(translateAnimation);
				Animation translateAnimation2 = new TranslateAnimation(-x, 0,
						0, 0);
				translateAnimation2.setFillAfter(true);
				translateAnimation2.setDuration(0);
				arriveCityView.startAnimation(translateAnimation2);
				// The route can now be read straight from the fields, so the activity is told
				// again.
				swapped = true;// 恢复交换城市的事件
				syncCitiesToActivity();
			default:
				break;
			}

		}

	};
	/** 城市交换按钮 */
	private ImageView swapButton;

	/**
	 * Empty; called from onHiddenChanged.
	 */
	public void refreshData() {

	}

	/**
	 * The pager is kept only to register the layout in createView.
	 */
	public GoAndBackFlyFragment(CynerixFlyViewPager pager) {
		this.pager = pager;
	}

	/**
	 * Used on system recreation; the pager stays null.
	 */
	public GoAndBackFlyFragment() {
	}

	/** 交换城市 */
	private void swapCities() {
		// Works out how far each city view must slide to take the other's place, from screen
		// position and measured width. Example: depart view at left 40, width 200, arrive view at
		// left 400, width 160 gives x = 360 and x2 = |240 - 560| = 320. The depart view then moves
		// right until its right edge reaches 560, and the arrive view moves left until its left
		// edge reaches 40.
		int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		int[] end_location = new int[2];
		departCityView.getLocationOnScreen(start_location);// 一个是该textview的坐标值
		arriveCityView.getLocationOnScreen(end_location);
		// 开始位置left
		int startX = start_location[0];
		// 目的位置left
		int endX = end_location[0];
		// 开始位置控件的宽度
		int startWidth = departCityView.getMeasuredWidth();
		// 目的位置控件的宽度
		int endWidth = arriveCityView.getMeasuredWidth();
		// 目的位置-开始位置
		int x = Math.abs(startX - endX);
		// 应该向右移动的范围
		int x2 = Math
				.abs((startX + startWidth) - (endX + endWidth));
		// 向右或者向左移动 根据屏幕长短而定
		if (swapped) {
			// First tap: both views slide into each other's places over 300 ms and stay there
			// through fill-after; texts and fields are untouched, only swapped changes.
			Animation translateAnimation = new TranslateAnimation(0, x2, 0, 0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(300);
			departCityView.startAnimation(translateAnimation);
			Animation translateAnimation2 = new TranslateAnimation(0, -x, 0, 0);
			translateAnimation2.setFillAfter(true);
			translateAnimation2.setDuration(300);
			arriveCityView.startAnimation(translateAnimation2);
			swapped = false;
		} else {
			// Second tap: animate from the swapped offsets back to zero, restoring the normal
			// layout.
			Animation translateAnimation = new TranslateAnimation(x2, 0, 0, 0);
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(300);
			departCityView.startAnimation(translateAnimation);
			Animation translateAnimation2 = new TranslateAnimation(-x, 0, 0, 0);
			translateAnimation2.setFillAfter(true);
			translateAnimation2.setDuration(300);
			arriveCityView.startAnimation(translateAnimation2);
			swapped = true;
		}
		// The swap icon turns half a turn on each tap; each rotation starts from 0 degrees, so it
		// always ends at 180.
		Animation translateAnimation3 = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		translateAnimation3.setFillAfter(true);
		translateAnimation3.setDuration(300);
		swapButton.startAnimation(translateAnimation3);
		// Runs after swapped is flipped, so the activity receives the route in its new order.
		syncCitiesToActivity();
	}

	/** 出发或到达城市为国际城市时返回1，否则返回0 */
	private int isInternational() {
		int mode ;
		// Returns 1 if either city has getOrderNum() == 1. A city that is not set yet counts as
		// domestic.
		if ((departCity != null && departCity.getOrderNum() == 1)
				|| (arriveCity != null && arriveCity.getOrderNum() ==1)) {
			mode =  1 ;
		} else {
			mode =  0 ;
		}
		return mode ;
	}

	/**
	 * Flips the static childrenFlag; the expanded state shows detailLayout with the down arrow,
	 * the collapsed state hides it with the up arrow.
	 */
	class ToggleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!childrenFlag) {
				childrenFlag = true;
				twoWayArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_arrow_down_selected));
				detailLayout.setVisibility(View.VISIBLE);
			} else {
				childrenFlag = false;
				twoWayArrow
						.setImageDrawable(getResources().getDrawable(	R.drawable.ic_arrow_up_selected));
				detailLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 打开仓位选择框 */
	private void showCabinPicker() {
		((AirTicketActivity) getActivity()).showCabinSelector(
				cabinTextView.getText().toString(), cabinTextView,
				2, new CabinSelectCallback() {

					// Only stores the chosen name. cabinCode is read only for the international
					// result URL, while both search legs send the cabin text as displayed.
					@Override
					public void onCabinSelected(String cabinName) {
						cabinCode = cabinName;
					}
				});
	}

	/**
	 * Starts as L in initData and is replaced by the cabin picker callback.
	 */
	private String cabinCode;

	/**
	 * 把目前页面上的城市和日期同步到Activity
	 */
	public void syncCitiesToActivity() {
		// Without an attached activity there is nothing to cast, so the call does nothing then.
		if (!isAdded()) {
			return;
		}

		// Maps the fields to the route: in the normal layout departCity is the departure, and
		// while the views are swapped the roles reverse. The selected date goes along as it is.
		if (swapped) {
			((AirTicketActivity) getActivity())
					.setDepartureCity(departCity);
			((AirTicketActivity) getActivity())
					.setArrivalCity(arriveCity);
		} else {
			((AirTicketActivity) getActivity())
					.setDepartureCity(arriveCity);
			((AirTicketActivity) getActivity())
					.setArrivalCity(departCity);
		}
		((AirTicketActivity) getActivity()).setSelectedDate(departMillis);
	}

	/**
	 * 从Activity内拿数据替换页面上的城市数据
	 */
	public void loadCitiesFromActivity() {
		// Reads the activity's route; if either end is missing, the form is left untouched,
		// including its dates.
		FlyDepartCitySortVo departureCity = ((AirTicketActivity) getActivity())
				.getDepartureCity();
		FlyDepartCitySortVo arrivalCity = ((AirTicketActivity) getActivity())
				.getArrivalCity();
		if (departureCity == null || arrivalCity == null) {
			return;
		}
		/** 交换城市 */
		if (swapped) {
			// Reverse of syncCitiesToActivity, so a round trip through the activity leaves the
			// fields as they were.
			departCity = ((AirTicketActivity) getActivity())
					.getDepartureCity();
			arriveCity = ((AirTicketActivity) getActivity())
					.getArrivalCity();
		} else {
			departCity = ((AirTicketActivity) getActivity())
					.getArrivalCity();
			arriveCity = ((AirTicketActivity) getActivity())
					.getDepartureCity();
		}

		departCityView.setText(AppUtils.truncateText(
				departCity.getCityName(), 6));
		departCityCode = departCity.getCityCode();

		arriveCityView.setText(AppUtils.truncateText(
				arriveCity.getCityName(), 6));
		arriveCityCode = arriveCity.getCityCode();
		
		// A zero or negative date from the activity keeps both dates; otherwise the departure is
		// taken and the return date is reset from it.
		long selectedDate = ((AirTicketActivity) getActivity())
				.getSelectedDate();
		if (selectedDate > 0) {
			departMillis = selectedDate;
			updateDates(selectedDate);
		}
	}

	/**
	 * Sets the depart date to the given instant and the return date to three days later;
	 * departMillis is left to the callers.
	 */
	public void updateDates(long selectedDate) {
		// MM月dd日 yields month and day; E yields the short weekday name in the default locale.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat format2 = new SimpleDateFormat("E");

		try {
			String departHolidayText = "";
			String returnHolidayText = "";
			departDate = new Date(selectedDate);
			JSONObject departJSON = getDateInfo(departDate.getTime(),
					0);

			String departWeek = format2.format(departDate);
			if (!departJSON.isNull("holiday")) {
				departHolidayText = departJSON.getString("holiday");
			}
			departDatePicker.setText(format.format(departDate));

			// The return date is always reset, so a return date picked earlier is replaced
			// whenever this runs.
			returnDate = addDays(departDate, 3);
			JSONObject returnJSON = getDateInfo(returnDate.getTime(),
					0);

			String arrivalWeek = format2.format(returnDate);
			if (!returnJSON.isNull("holiday")) {
				returnHolidayText = returnJSON.getString("holiday");
			}
			returnDatePicker.setText(format.format(returnDate));

			// A holiday name from getDateInfo replaces the weekday in the label and switches its
			// colour from fly_date_week to fly_date_holiday.
			departHoliday.setText(TextUtils.isEmpty(departHolidayText) ? departWeek
					: departHolidayText);
			returnHoliday.setText(TextUtils.isEmpty(returnHolidayText) ? arrivalWeek
					: returnHolidayText);

			if (TextUtils.isEmpty(departHolidayText)) {
				departHoliday
						.setTextColor(getResources().getColor(R.color.fly_date_week));
			} else {
				departHoliday
						.setTextColor(getResources().getColor(
								R.color.fly_date_holiday));
			}
			if (TextUtils.isEmpty(returnHolidayText)) {
				returnHoliday
						.setTextColor(getResources().getColor(R.color.fly_date_week));
			} else {
				returnHoliday
						.setTextColor(getResources().getColor(
								R.color.fly_date_holiday));
			}

		} catch (JSONException e) {
			// A JSON error leaves the labels set before the failing lookup in place.
			e.printStackTrace();
		}
	}

	/**
	 * Calendar arithmetic in the default time zone, so month and year ends roll over, e.g. the
	 * 30th of a 31-day month plus 3 days gives the 2nd of the next month.
	 */
	private Date addDays(Date date, int days) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		gc.add(Calendar.DATE, days);
		return gc.getTime();
	}

	@Override
	public void initData() {
		// The defaults come from the saved JSON. Any missing key or unknown city code throws and
		// is swallowed by the catch below, leaving the cities unset; the dates and the click
		// listeners for the dates, search, clear and cabin are set regardless.
		cabinCode="L";
		// The swap and city views got their listeners in findViews; the dates, search, clear and
		// cabin views get theirs below.
		twoWayLayout.setOnClickListener(new ToggleClickListener());
		String departHolidayText;
		String returnHolidayText;
		String arrivalWeek;
		String departWeek;
		// The saved default must hold fristCityCode, secondCityCode and fristcabinName; the search
		// click writes the city keys back.
		String defaultInfo2 = sharePreferenceHelper.getString(
				"AIR_TICKET_DEFAULT_INFO_GO_BACK", "");
		JSONObject defaultGoAndBackFly;
		try {
			defaultGoAndBackFly = new JSONObject(defaultInfo2);
			String fristCityCode = defaultGoAndBackFly.getString("fristCityCode");
			String secondCityCode = defaultGoAndBackFly.getString("secondCityCode");
			departCityCode = fristCityCode;
			arriveCityCode = secondCityCode;
			departCity = cityRepository
					.findCityByCode(fristCityCode);
			arriveCity = cityRepository
					.findCityByCode(secondCityCode);
			departCityView.setText(AppUtils.truncateText(
					departCity.getCityName(), 6));
			arriveCityView.setText(AppUtils.truncateText(
					arriveCity.getCityName(), 6));
			// Read after the cities, so a failure above also leaves the cabin text unset.
			String fristcabinName = defaultGoAndBackFly.getString("fristcabinName");
			cabinTextView.setText(fristcabinName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
		
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
			SimpleDateFormat format2 = new SimpleDateFormat("E");
			// The default departure is two days from now and keeps the current time of day in
			// departDate.
			departDate =  addDays(new Date(), 2);
			JSONObject departJSON = getDateInfo(departDate.getTime(),
					0);
			if (departJSON.isNull("holiday")) {
				departWeek = format2.format(departDate);
				departHolidayText = "";
			} else {
				departWeek = format2.format(departDate);
				departHolidayText = departJSON.getString("holiday");
			}
			departDatePicker.setText(format.format(departDate));
			// departMillis holds the start of that day, the value compared in clampDepartDate and
			// passed to the activity.
			departMillis = dateFormat.parse(
					dateFormat.format(departDate)).getTime();
			// The return defaults to three days after departure, five days from now.
			returnDate = addDays(departDate, 3);
			JSONObject returnJSON = getDateInfo(returnDate.getTime(),
					0);

			if (returnJSON.isNull("holiday")) {
				arrivalWeek = format2.format(returnDate);
				returnHolidayText = "";
			} else {
				arrivalWeek = format2.format(returnDate);
				returnHolidayText = returnJSON.getString("holiday");
			}
			returnDatePicker.setText(format.format(returnDate));

			departHoliday
					.setText(TextUtils.isEmpty(departHolidayText) ? departWeek
							: departHolidayText);
			returnHoliday.setText(TextUtils
					.isEmpty(returnHolidayText) ? arrivalWeek : returnHolidayText);

			if (TextUtils.isEmpty(departHolidayText)) {
				departHoliday
						.setTextColor(getResources().getColor(R.color.fly_date_week));
			} else {
				departHoliday
						.setTextColor(getResources().getColor(
								R.color.fly_date_holiday));
			}
			if (TextUtils.isEmpty(returnHolidayText)) {
				returnHoliday
						.setTextColor(getResources().getColor(R.color.fly_date_week));
			} else {
				returnHoliday
						.setTextColor(getResources().getColor(
								R.color.fly_date_holiday));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set outside both try blocks, so the form stays usable when the saved defaults or date
		// lookups fail.
		departDatePicker.setOnClickListener(this);
		returnDatePicker.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearSearch.setOnClickListener(this);
		cabinTextView.setOnClickListener(this);
	
		
		// Search type from the activity; when it is 1, the search click does not overwrite the
		// saved default.
		if(isAdded()){
			orderMode = ((AirTicketActivity)getActivity()).getSearchType();
			
		}
		
	}


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container ) {
		// Inflated without attaching; the base class's wrapContentView gives the final root.
		contentView = inflater.inflate(R.layout.fragment_go_and_back_fly, container , false);
		// This page registers itself as index 1 of the pager. A fragment built without the pager
		// (restored by the system) has nothing to register with.
		if (pager != null) {
			pager.bindPage(contentView, 1);
		}
		return wrapContentView(contentView);
	}

	@Override
	public void findViews(View view) {

		twoWayLayout= (LinearLayout) view.findViewById(R.id.layout_two_way);
		twoWayArrow = (ImageView) view.findViewById(R.id.image_side_arrow);
		detailLayout = (RelativeLayout) view.findViewById(R.id.layout_detail);

		departCityView= (TextView) view.findViewById(R.id.multi_depart_city_txt);
		arriveCityView = (TextView) view.findViewById(R.id.multi_arrive_city_txt);
		swapButton = (ImageView) view.findViewById(R.id.swap_btn);
		// The swap view and both city views share this fragment's onClick.
		swapButton.setOnClickListener(this);
		departCityView.setOnClickListener(this);
		arriveCityView.setOnClickListener(this);
		departDatePicker = (TextView) view.findViewById(R.id.depart_date_picker);

		returnDatePicker = (TextView) view.findViewById(R.id.return_date_picker);

		departHoliday = (TextView) view.findViewById(R.id.date_depart_text);

		returnHoliday = (TextView) view.findViewById(R.id.date_return_text);
		

		cabinTextView =  (TextView) view.findViewById(R.id.cabin_txt);

		clearSearch = (TextView) view.findViewById(R.id.clear_search);

		searchButton= (TextView) view.findViewById(R.id.search_btn);



		// When not attached, cityRepository stays null, and initData's city lookups then throw
		// into its catch.
		if (isAdded()) {
			cityRepository = new DepartCityDao(getActivity());
		}
	
	
		
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat format2 = new SimpleDateFormat("E");
		((AirTicketActivity) getActivity()).setBottomBarVisibility(View.GONE);
		// Only this result code is handled and the request code is not checked, so both date
		// pickers end here; any other result only hides the bottom bar.
		if(resultCode ==ResultCodeEnum.DATE_SELECT_GO_BACK_DATE_FLY.getCode()){//往返日期选择返回
			
			// A missing extra reads as 0. departMillis and the activity receive this value before
			// the check below, so a 0 reaches the activity too.
			long startSelected = intent.getLongExtra("START_SELECTED", 0);
			departMillis=startSelected;
			syncCitiesToActivity();
			// Unlike updateDates, this path changes only the depart side and keeps the current
			// return date.
			if (startSelected > 0) {
				try {
					departDate = new Date(startSelected);
					JSONObject departJSON = getDateInfo(
							departDate.getTime()
							,0
							);

					String departWeek = format2.format(departDate);
					String departHolidayText;
					if (departJSON.isNull("holiday")) {
						departHolidayText = "";
					} else {
						departHolidayText = departJSON.getString("holiday");
					}
					departHoliday.setText(TextUtils.isEmpty(departHolidayText) ? departWeek
							: departHolidayText);

					departDatePicker
							.setText(format.format(startSelected));

					if (TextUtils.isEmpty(departHolidayText)) {
						departHoliday
								.setTextColor(getResources().getColor(R.color.fly_date_week));
					} else {
						departHoliday
								.setTextColor(getResources().getColor(
										R.color.fly_date_holiday));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			long endSelected = intent.getLongExtra("END_SELECTED", 0);

			if (endSelected > 0) {
				try {
					returnDate = new Date(endSelected);
					JSONObject returnJSON = getDateInfo(
							returnDate.getTime(),
							0
							);

					String returnWeek = format2.format(returnDate);
					String returnHolidayText;
					if (returnJSON.isNull("holiday")) {
						returnHolidayText = "";
					} else {
						returnHolidayText = returnJSON.getString("holiday");
					}

					returnDatePicker
							.setText(format.format(endSelected));
					returnHoliday.setText(TextUtils.isEmpty(returnHolidayText) ? returnWeek
							: returnHolidayText);

					if (TextUtils.isEmpty(returnHolidayText)) {
						returnHoliday
								.setTextColor(getResources().getColor(R.color.fly_date_week));
					} else {
						returnHoliday
								.setTextColor(getResources().getColor(
										R.color.fly_date_holiday));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// With no return date in the result, the return date moves only if the new
				// departure is later than it, to three days after the departure; this label shows
				// just the weekday, with no holiday lookup or colour change. If START_SELECTED was
				// missing as well, x is the epoch and nothing changes.
				Date x = new Date(startSelected);
				if (x.getTime() > returnDate.getTime()) {
					returnDate = addDays(x, 3);
					returnDatePicker
							.setText(format.format(returnDate));
					returnHoliday.setText(format2.format(returnDate));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == swapButton) {
			swapCities();
		} else if (v == departCityView) {
			// Queued before the popup opens; 400 ms later it returns a swapped layout to normal,
			// as the handler shows.
			handler.sendEmptyMessageDelayed(10001, 400);
			// Reads swapped before that message runs: the normal layout preselects departCityCode,
			// the swapped layout arriveCityCode.
			String cityCode = swapped == true?departCityCode:arriveCityCode;
			FlyDepartCitySortVo tempCity = cityRepository.findCityByCode(cityCode);

			((AirTicketActivity) getActivity()).showCityPopup(tempCity,
					new IFlyDepartCitySelectCallBack() {
						@Override
						public void selectedCity(FlyDepartCitySortVo departCity) {
							// 起飞切换城市，只改变起飞城市Code
							GoAndBackFlyFragment. this.departCity = departCity;
							// Updates departCity, its view and its code together, then checks the
							// date against the international minimum and pushes the route to the
							// activity.
							departCityView.setText(AppUtils.truncateText(
									GoAndBackFlyFragment. this.departCity.getCityName(), 6));
							departCityCode = GoAndBackFlyFragment. this.departCity.getCityCode();
							clampDepartDate();
							syncCitiesToActivity();
						}
					}, 2);
		} else if (v == arriveCityView) {
			handler.sendEmptyMessageDelayed(10001, 400);
			String cityCode = swapped == true?arriveCityCode:departCityCode;
			FlyDepartCitySortVo tempCity = cityRepository.findCityByCode(cityCode);
			((AirTicketActivity) getActivity()).showCityPopup(tempCity,
					new IFlyDepartCitySelectCallBack() {
						@Override
						public void selectedCity(FlyDepartCitySortVo departCity) {
							// The callback parameter is named departCity but holds the chosen
							// arrival city.
							GoAndBackFlyFragment.this.arriveCity = departCity ;
							arriveCityView.setText(AppUtils.truncateText(
									GoAndBackFlyFragment.this.arriveCity.getCityName(), 6));
							arriveCityCode = GoAndBackFlyFragment.this.arriveCity.getCityCode();
							clampDepartDate();
							syncCitiesToActivity();
						}
					}, 2);
		} else if (v == searchButton) {
			// A missing city or blank city code silently cancels the search.
			if (departCity == null || arriveCity == null
					|| TextUtils.isEmpty(departCity.getCityCode())
					|| TextUtils.isEmpty(arriveCity.getCityCode())) {
				return;
			}
			// The same code at both ends shows a toast and stops the search.
			if (departCity.getCityCode().equals(arriveCity.getCityCode())) {
				((AirTicketActivity) getActivity())
						.showToast(getActivity().getResources().getString(
								R.string.departure_arrival_city_should_not_be_the_same));
				return;
			}
			String defaultInfo2 = sharePreferenceHelper.getString(
					"AIR_TICKET_DEFAULT_INFO_GO_BACK", "");
			JSONObject defaultGoAndBackFly;
			try {
				// Keys already stored, such as fristcabinName, are kept and the city keys
				// overwritten. Text that is not valid JSON throws here, and the catch below ends
				// the click without opening a page.
				defaultGoAndBackFly = new JSONObject(defaultInfo2);
				// The first keys get the route's departure and the second keys its arrival,
				// whichever layout is showing.
				if (swapped) {
					defaultGoAndBackFly.put("fristCityName",
							departCity.getCityName());
					defaultGoAndBackFly.put("fristCityCode",
							departCity.getCityCode());
					defaultGoAndBackFly.put("secondCityName",
							arriveCity.getCityName());
					defaultGoAndBackFly.put("secondCityCode",
							arriveCity.getCityCode());
				} else {
					defaultGoAndBackFly.put("fristCityName",
							arriveCity.getCityName());
					defaultGoAndBackFly.put("fristCityCode",
							arriveCity.getCityCode());
					defaultGoAndBackFly.put("secondCityName",
							departCity.getCityName());
					defaultGoAndBackFly.put("secondCityCode",
							departCity.getCityCode());
				}
				// Searches with orderMode 1 leave the saved default as it was; orderMode otherwise
				// starts at 2.
				if (orderMode!= 1) {
					sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_GO_BACK",
							defaultGoAndBackFly.toString());
				}
				// Request body: an array with the outbound leg (num 1) and the return leg (num 2),
				// where the return leg reverses the outbound endpoints.
				JSONArray infoArry = new JSONArray();
				JSONObject go = new JSONObject();
				JSONObject back = new JSONObject();
				JSONObject params = new JSONObject();
				go.put("num", 1);
				if (swapped) {
					go.put("depcode", departCity.getCityCode());
					go.put("arrcode", arriveCity.getCityCode());
					go.put("depName", departCity.getCityName());
					go.put("arrName", arriveCity.getCityName());
				} else {
					go.put("depcode", arriveCity.getCityCode());
					go.put("arrcode", departCity.getCityCode());
					go.put("depName", arriveCity.getCityName());
					go.put("arrName", departCity.getCityName());
				}
				back.put("num", 2);
				if (swapped) {
					back.put("depcode", arriveCity.getCityCode());
					back.put("arrcode", departCity.getCityCode());
					back.put("depName", arriveCity.getCityName());
					back.put("arrName", departCity.getCityName());
				} else {
					back.put("depcode", departCity.getCityCode());
					back.put("arrcode", arriveCity.getCityCode());
					back.put("depName", departCity.getCityName());
					back.put("arrName", arriveCity.getCityName());
				}
				// Outbound uses departDate and return uses returnDate, both formatted yyyy-MM-dd,
				// so the time of day kept in departDate is dropped here.
				go.put("depdate",
						DateUtils2.formatDate(departDate, "yyyy-MM-dd"));
				// Both legs carry the same children flag and the trimmed cabin text as displayed.
				go.put("isChildren", childrenFlag);
				go.put("cabinType",
						cabinTextView.getText() == null ? "" : cabinTextView
								.getText().toString().trim());
				back.put("depdate",
						DateUtils2.formatDate(returnDate, "yyyy-MM-dd"));
				back.put("isChildren", childrenFlag);
				back.put("cabinType",
						cabinTextView.getText() == null ? "" : cabinTextView
								.getText().toString().trim());
				infoArry.put(go);
				infoArry.put(back);
				params.put("searchfilterinfo", infoArry);
					
					String url = "";
					// International routes open a different list page; isInternational is
					// evaluated again below for the extra parameters.
					if (isInternational()==1) {
						url =  "http://m.flights.example/flight/internationlist.html";
					} else {
						url = "http://m.flights.example/flight/list.html";
					}
					
					StringBuffer jumpUrl = new StringBuffer(url);
					
					// The query starts with the route as DEP-ARR, e.g. ?AAA-BBB for codes AAA and
					// BBB, followed by depdate, fromtype=1 and airType=1.
					if (swapped) {
						jumpUrl.append("?"+departCity.getCityCode()+"-"+arriveCity.getCityCode());
						departCity.getCityCode();
						arriveCity.getCityCode();
					} else {
						jumpUrl.append("?"+arriveCity.getCityCode()+"-"+departCity.getCityCode());
						arriveCity.getCityCode();
						departCity.getCityCode();
					}

					jumpUrl.append("&depdate="+ DateUtils2.formatDate(departDate, "yyyy-MM-dd"));
					
					jumpUrl.append("&fromtype=1");
					jumpUrl.append("&airType=1");
					
					// Only international searches add the return date and the cabinCode chosen in
					// the picker.
					if (isInternational()==1) {
						jumpUrl.append("&arrivedate="+ DateUtils2.formatDate(returnDate, "yyyy-MM-dd"));
						jumpUrl.append("&CabinCode="+ cabinCode);
					}
					Intent intent = new Intent(getActivity(),
							OldWapTempActivity.class);
					intent.putExtra("air_ticket_data", params.toString());
					intent.putExtra("url", jumpUrl.toString());
					intent.putExtra("source", "机票");
					startActivity(intent);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (v == departDatePicker) {
			((AirTicketActivity) getActivity()).setBottomBarVisibility(View.VISIBLE);
			// The bottom bar is shown while the picker is open and hidden again in
			// onActivityResult.
			Intent intent = new Intent(getActivity(),
					FlyDateRangerActivity.class);
			intent.putExtra("SELECT_TYPE", "first");
			
			// The value is isInternational(), so 1 means an international route whatever the
			// extra's name suggests.
			intent.putExtra("IS_NATIONAL_AIR", isInternational());
			startActivityForResult(
					intent,
					RequestCodeEnum.FLY_MULTIPASS_1.getCode());
		} else if (v == returnDatePicker) {
			((AirTicketActivity) getActivity()).setBottomBarVisibility(View.VISIBLE);
			Intent intent = new Intent(getActivity(),
					FlyDateRangerActivity.class);
			intent.putExtra("SELECT_TYPE", "second");
			intent.putExtra("IS_NATIONAL_AIR", isInternational());
			// The return picker receives the current departure instant as its start.
			intent.putExtra("START_SELECTED", departDate.getTime());
			startActivityForResult(
					intent,
					RequestCodeEnum.FLY_MULTIPASS_2.getCode());
		} else if (v == clearSearch) {
			((AirTicketActivity) getActivity()).showChildrenDialog();
		} else if (v == cabinTextView) {
			// 显示仓位
			showCabinPicker();
		} 
	}

	@Override
	public void onDestroy() {
		// Drops a pending 10001 message so it cannot touch the views after destruction.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		
		
		
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs the empty refreshData only when shown while the activity's selectedTab is 1.
		if (!hidden && AirTicketActivity.selectedTab ==1) {
			refreshData();
		}
	}

	

	@Override
	public void onResume() {
		super.onResume();
	}

	/** 国际航线时校验出发时间，早于当前时间+2天则重置为当前时间+2天 */
	public void clampDepartDate() {
		// The minimum is the start of the day two days ahead, built by the same format-and-parse
		// truncation as initData; domestic routes are never changed. Example: a departMillis at
		// tomorrow's midnight is below the minimum, so it is raised and updateDates redraws both
		// dates, with the return three days later.
		try {
			if (isInternational()==1) {
				Date minDate = addDays(new Date(), 2);
				String string = dateFormat.format(minDate);
				Date parse = dateFormat.parse(string);
				long time = parse.getTime();
				//如果出发时间小于当前时间+2，就将出发时间赋值为当前时间+2
				if (departMillis < time) {
					departMillis = time;
					updateDates(departMillis);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
	}



}
