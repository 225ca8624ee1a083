/*
 * Drives the multi-city flight search form: three legs, each with a departure city, an arrival
 * city and a date, where the third leg counts only once the extra leg is switched on. bindViews
 * wires every view to onClick, and initData fills in the dates and restores the last saved search.
 * After that, each tap goes through onClick to the date picker activity, the city popup, the swap
 * animation, the panel toggles or submitSearch. Cities form a chain: leg 1's arrival is leg 2's
 * departure and leg 2's arrival is leg 3's departure, so every city change also writes the
 * neighbouring leg. A swap only animates the views and exchanges the codes; the displayed texts
 * are exchanged later by resetLeg or swapHandler, so the per-leg swapped flags record which view
 * currently holds which city. submitSearch checks the codes, saves the search to preferences and
 * opens the result page with every leg serialised as JSON.
 */
package com.cynerix.android.view.airticket.airfragments;

import departcity.DepartCityDao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.StringIds;
import com.cynerix.android.model.adapter.flyticket.IFlyDepartCitySelectCallBack;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.airticket.AirTicketActivity;
import com.cynerix.android.view.airticket.FlyMultiDateRangerActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.constant.ResultCodeEnum;
import com.cynerix.aoyouframework.widget.CynerixFlyViewPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression is needed because the fragment has a constructor with a parameter. The
 * platform re-creates fragments through the no-argument constructor, which leaves viewPager null.
 */
@SuppressLint({"ValidFragment"})
public class MultipassFlyFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {

    // Static, so every instance shares it, and it outlives any one fragment until onDestroy clears
    // it. toggleAdvancedPanel flips it, refreshOnResume redraws the panel from it, and
    // submitSearch sends it as isChildren on every leg.
    private static Boolean childrenSelected = false;
    // Only assigned in bindViews, and only while the fragment is attached. restoreDefaultSearch
    // and both city pickers look up cities by code through it.
    private DepartCityDao cityRepository;
    private TextView cabinTypeView;
    private TextView leg1DepartView;
    private TextView leg2DepartView;
    private TextView leg3DepartView;
    private TextView leg1ArriveView;
    private TextView leg2ArriveView;
    private TextView leg3ArriveView;
    private TextView leg1DateView;
    private TextView leg2DateView;
    private TextView leg3DateView;
    // Dates are kept as "yyyy-MM-dd" text, the pattern onClick and refreshReturnDates use to parse
    // them. loadDateLabels sets them first, and onActivityResult or refreshReturnDates replace
    // them later.
    private String leg1Date;
    private String leg2Date;
    private String leg3Date;
    private RelativeLayout leg1DateLayout;
    private RelativeLayout leg2DateLayout;
    private RelativeLayout leg3DateLayout;
    private TextView leg1WeekView;
    private TextView leg2WeekView;
    private TextView leg3WeekView;
    private ImageView leg1SwapIcon;
    private ImageView leg2SwapIcon;
    private ImageView leg3SwapIcon;
    private RelativeLayout addLegLayout;
    private LinearLayout fourthLegLayout;
    private RelativeLayout removeLegLayout;
    private ImageView advancedToggleIcon;
    private RelativeLayout advancedOptionsLayout;
    private TextView searchButton;
    private LinearLayout passengerLayout;
    // True when the extra leg is shown. It decides whether submitSearch requires, validates and
    // sends the leg-3 codes, and it is saved under Constants.MULTI_FOURTH_LEG_ENABLED so
    // restoreDefaultSearch can bring it back.
    private Boolean fourthLegEnabled;
    private String leg1DepartName;
    private String leg2DepartName;
    private String leg3DepartName;
    // An empty code means no city has been chosen; submitSearch refuses to search on an empty
    // code. After a swap, a leg's depart code already holds the city now shown on the arrival
    // side, even though the view texts have not been exchanged yet.
    private String leg1DepartCode;
    private String leg2DepartCode;
    private String leg3DepartCode;
    private String leg1ArriveName;
    private String leg2ArriveName;
    private String leg3ArriveName;
    private String leg1ArriveCode;
    private String leg2ArriveCode;
    private String leg3ArriveCode;
    // Filled from the cabin view's trimmed text only when a search is submitted.
    private String cabinType;
    // true while a leg shows its cities in the original order, false after a swap animation
    private Boolean leg1Swapped;
    private Boolean leg2Swapped;
    private Boolean leg3Swapped;
    // The leg whose swap icon was tapped last; 0 until the first swap. scheduleLegReset reads it,
    // so only that one leg is put back when a city picker opens.
    private int currentLeg;
    // The delayed reset messages from scheduleLegReset arrive here. onDestroy clears whatever is
    // still queued.
    private Handler swapHandler;
    // Null when the fragment is built through the no-argument constructor; createView checks for
    // this.
    private CynerixFlyViewPager viewPager;

    // Names and codes start empty and every swapped flag starts true, so all views begin in their
    // layout positions and submitSearch would refuse to search until codes are set.
    public MultipassFlyFragment(CynerixFlyViewPager pager) {
        super();
        this.fourthLegEnabled = false;
        this.leg1DepartName = "";
        this.leg2DepartName = "";
        this.leg3DepartName = "";
        this.leg1DepartCode = "";
        this.leg2DepartCode = "";
        this.leg3DepartCode = "";
        this.leg1ArriveName = "";
        this.leg2ArriveName = "";
        this.leg3ArriveName = "";
        this.leg1ArriveCode = "";
        this.leg2ArriveCode = "";
        this.leg3ArriveCode = "";
        this.cabinType = "";
        this.leg1Swapped = true;
        this.leg2Swapped = true;
        this.leg3Swapped = true;
        this.currentLeg = 0;
        // puts a swapped leg's views back in place without animation, with the texts exchanged
        this.swapHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    // Messages 10001 to 10003 match legs 1 to 3. Each one undoes a displaced leg:
                    // first the texts are exchanged, then the views return to their layout
                    // positions. Because of the exchange, the cities look unchanged on screen
                    // while the flag goes back to true.
                    case 10001: {
                        String departText = MultipassFlyFragment.this.leg1DepartView.getText().toString();
                        String arriveText = MultipassFlyFragment.this.leg1ArriveView.getText().toString();
                        MultipassFlyFragment.this.setCityText(1, arriveText);
                        MultipassFlyFragment.this.setCityText(4, departText);
                        // Same offsets as swapLegCities. Example: departure at x=100, width 200,
                        // arrival at x=500, width 150. startOffset is |100-500| = 400 and
                        // endOffset is |300-650| = 350.
                        int[] departLocation = new int[2];
                        int[] arriveLocation = new int[2];
                        MultipassFlyFragment.this.leg1DepartView.getLocationOnScreen(departLocation);
                        MultipassFlyFragment.this.leg1ArriveView.getLocationOnScreen(arriveLocation);
                        int departX = departLocation[0];
                        int arriveX = arriveLocation[0];
                        int departWidth = MultipassFlyFragment.this.leg1DepartView.getMeasuredWidth();
                        int arriveWidth = MultipassFlyFragment.this.leg1ArriveView.getMeasuredWidth();
                        int startOffset = Math.abs(departX - arriveX);
                        int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
                        // A zero-duration translation from the displaced offset to 0 with
                        // fillAfter puts each view straight back at its layout position with no
                        // visible motion.
                        TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                        departAnimation.setFillAfter(true);
                        departAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg1DepartView.startAnimation(departAnimation);
                        TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                        arriveAnimation.setFillAfter(true);
                        arriveAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg1ArriveView.startAnimation(arriveAnimation);
                        // Back to the original order; the views and the texts now agree again.
                        MultipassFlyFragment.this.leg1Swapped = true;
                        break;
                    }
                    // Same steps as message 10001, for leg 2's views and positions 2 and 5. The
                    // measured width is read before the screen position here, which gives the same
                    // result.
                    case 10002: {
                        String departText = MultipassFlyFragment.this.leg2DepartView.getText().toString();
                        String arriveText = MultipassFlyFragment.this.leg2ArriveView.getText().toString();
                        MultipassFlyFragment.this.setCityText(2, arriveText);
                        MultipassFlyFragment.this.setCityText(5, departText);
                        int[] departLocation = new int[2];
                        int[] arriveLocation = new int[2];
                        int departWidth = MultipassFlyFragment.this.leg2DepartView.getMeasuredWidth();
                        int arriveWidth = MultipassFlyFragment.this.leg2ArriveView.getMeasuredWidth();
                        MultipassFlyFragment.this.leg2DepartView.getLocationOnScreen(departLocation);
                        MultipassFlyFragment.this.leg2ArriveView.getLocationOnScreen(arriveLocation);
                        int departX = departLocation[0];
                        int arriveX = arriveLocation[0];
                        int startOffset = Math.abs(departX - arriveX);
                        int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
                        TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                        departAnimation.setFillAfter(true);
                        departAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg2DepartView.startAnimation(departAnimation);
                        TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                        arriveAnimation.setFillAfter(true);
                        arriveAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg2ArriveView.startAnimation(arriveAnimation);
                        MultipassFlyFragment.this.leg2Swapped = true;
                        break;
                    }
                    // Same steps for leg 3, positions 3 and 6.
                    case 10003: {
                        String departText = MultipassFlyFragment.this.leg3DepartView.getText().toString();
                        String arriveText = MultipassFlyFragment.this.leg3ArriveView.getText().toString();
                        MultipassFlyFragment.this.setCityText(3, arriveText);
                        MultipassFlyFragment.this.setCityText(6, departText);
                        int[] departLocation = new int[2];
                        int[] arriveLocation = new int[2];
                        int departWidth = MultipassFlyFragment.this.leg3DepartView.getMeasuredWidth();
                        int arriveWidth = MultipassFlyFragment.this.leg3ArriveView.getMeasuredWidth();
                        MultipassFlyFragment.this.leg3DepartView.getLocationOnScreen(departLocation);
                        MultipassFlyFragment.this.leg3ArriveView.getLocationOnScreen(arriveLocation);
                        int departX = departLocation[0];
                        int arriveX = arriveLocation[0];
                        int startOffset = Math.abs(departX - arriveX);
                        int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
                        TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                        departAnimation.setFillAfter(true);
                        departAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg3DepartView.startAnimation(departAnimation);
                        TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                        arriveAnimation.setFillAfter(true);
                        arriveAnimation.setDuration(0L);
                        MultipassFlyFragment.this.leg3ArriveView.startAnimation(arriveAnimation);
                        MultipassFlyFragment.this.leg3Swapped = true;
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // A null pager is allowed. createView then skips registering its view.
        this.viewPager = pager;
    }

    // Used by the platform when it re-creates the fragment; the pager stays null.
    public MultipassFlyFragment() {
        this(null);
    }

    // Both steps write to views, so the fields from bindViews must already be set.
    // restoreDefaultSearch runs second, so the saved cities and cabin go over a form whose dates
    // have already been filled in.
    @Override
    public void initData() {
        this.loadDateLabels();
        this.restoreDefaultSearch();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container; setupViews produces the
        // view that is returned.
        View view = inflater.inflate(ResourceIdsMain.fragmentMultipassFly, container, false);
        // The view is registered with the pager at index 2, the same index onHiddenChanged
        // compares with AirTicketActivity.selectedTab.
        if (this.viewPager != null) {
            this.viewPager.setViewForPosition(view, 2);
        }
        return this.setupViews(view);
    }

    @Override
    public void bindViews(View view) {
        // Every field assigned here is used later without a null check, so each of these ids must
        // exist in the inflated layout.
        this.leg1DepartView = view.findViewById(ResourceIds2.multiDepartCity1);
        this.leg2DepartView = view.findViewById(ResourceIds2.multiDepartCity2);
        this.leg3DepartView = view.findViewById(ResourceIds2.multiDepartCity3);
        this.leg1ArriveView = view.findViewById(ResourceIds2.multiArriveCity1);
        this.leg2ArriveView = view.findViewById(ResourceIds2.multiArriveCity2);
        this.leg3ArriveView = view.findViewById(ResourceIds2.multiArriveCity3);
        this.leg1DateView = view.findViewById(ResourceIds2.multiDate1);
        this.leg2DateView = view.findViewById(ResourceIds2.multiDate2);
        this.leg3DateView = view.findViewById(ResourceIds2.multiDate3);
        this.leg1DateLayout = view.findViewById(ResourceIds2.multiDateLayout1);
        this.leg2DateLayout = view.findViewById(ResourceIds2.multiDateLayout2);
        this.leg3DateLayout = view.findViewById(ResourceIds2.multiDateLayout3);
        this.leg1WeekView = view.findViewById(ResourceIds2.multiWeek1);
        this.leg2WeekView = view.findViewById(ResourceIds2.multiWeek2);
        this.leg3WeekView = view.findViewById(ResourceIds2.multiWeek3);
        this.leg1SwapIcon = view.findViewById(ResourceIds2.multiSwap1);
        this.leg2SwapIcon = view.findViewById(ResourceIds2.multiSwap2);
        this.leg3SwapIcon = view.findViewById(ResourceIds2.multiSwap3);
        this.addLegLayout = view.findViewById(ResourceIds2.multiAddLegLayout);
        this.fourthLegLayout = view.findViewById(ResourceIds2.multiFourthLegLayout);
        this.removeLegLayout = view.findViewById(ResourceIds2.multiRemoveLegLayout);
        this.advancedToggleIcon = view.findViewById(ResourceIds2.multiAdvancedToggle);
        this.advancedOptionsLayout = view.findViewById(ResourceIds2.multiAdvancedOptionsLayout);
        this.searchButton = view.findViewById(ResourceIds2.multiSearchButton);
        this.passengerLayout = view.findViewById(ResourceIds2.multiPassengerLayout);
        this.cabinTypeView = view.findViewById(ResourceIds2.multiCabinType);
        // One listener, this fragment, serves every clickable view; onClick tells them apart by
        // reference.
        this.leg1DateLayout.setOnClickListener(this);
        this.leg2DateLayout.setOnClickListener(this);
        this.leg3DateLayout.setOnClickListener(this);
        this.leg1SwapIcon.setOnClickListener(this);
        this.leg2SwapIcon.setOnClickListener(this);
        this.leg3SwapIcon.setOnClickListener(this);
        this.addLegLayout.setOnClickListener(this);
        this.removeLegLayout.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.advancedToggleIcon.setOnClickListener(this);
        this.leg1DepartView.setOnClickListener(this);
        this.leg1ArriveView.setOnClickListener(this);
        this.leg2DepartView.setOnClickListener(this);
        this.leg2ArriveView.setOnClickListener(this);
        this.leg3DepartView.setOnClickListener(this);
        this.leg3ArriveView.setOnClickListener(this);
        this.passengerLayout.setOnClickListener(this);
        this.cabinTypeView.setOnClickListener(this);
        // The city lookup needs the host activity, so it is built only while the fragment is
        // attached.
        if (this.isAdded()) {
            this.cityRepository = new DepartCityDao(this.getActivity());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((AirTicketActivity) this.getActivity()).setBottomBarVisibility(View.GONE);
        // The bottom-bar call above runs on every result and undoes the VISIBLE set when a date
        // picker opened. The request code tells which leg's picker answered; results with any
        // other result code change nothing else.
        if (resultCode == ResultCodeEnum.DATE_SELECT_MULTIPASS_DATE_FLY.getCode() && requestCode == RequestCodeEnum.FLY_MULTIPASS_1.getCode()) {
            if (data != null) {
                // The picked time arrives as epoch milliseconds under "DATE_SELECT", with 0 when
                // the extra is missing. It is passed to getDateInfo with second argument 0.
                JSONObject dateInfo = this.getDateInfo(data.getLongExtra("DATE_SELECT", 0L), 0);
                String years = null;
                String weeks = null;
                String holiday = null;

                try {
                    // A missing key becomes an empty string. If getString throws, the fields read
                    // so far keep their values, later ones stay null, and leg1Date is left
                    // unchanged.
                    years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
                    weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
                    holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
                    this.leg1Date = years;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A holiday label wins over the weekday: if one is present it is shown in the
                // holiday colour, otherwise the translated weekday is shown in the hint colour.
                this.leg1DateView.setText(this.formatDateToChinese(years));
                if (TextUtils.isEmpty(holiday)) {
                    this.leg1WeekView.setText(this.translateWeekday(weeks));
                    this.leg1WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
                } else {
                    this.leg1WeekView.setText(holiday);
                    this.leg1WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
                }

                // A new leg-1 date may now fall after leg 2's date, and through the recursion in
                // refreshReturnDates after leg 3's too.
                this.refreshReturnDates(1);
            }
        } else if (resultCode == ResultCodeEnum.DATE_SELECT_MULTIPASS_DATE_FLY.getCode() && requestCode == RequestCodeEnum.FLY_MULTIPASS_2.getCode()) {
            // Same handling as leg 1, storing leg2Date and updating leg 2's views.
            if (data != null) {
                JSONObject dateInfo = this.getDateInfo(data.getLongExtra("DATE_SELECT", 0L), 0);
                String years = null;
                String weeks = null;
                String holiday = null;

                try {
                    years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
                    weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
                    holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
                    this.leg2Date = years;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.leg2DateView.setText(this.formatDateToChinese(years));
                if (TextUtils.isEmpty(holiday)) {
                    this.leg2WeekView.setText(this.translateWeekday(weeks));
                    this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
                } else {
                    this.leg2WeekView.setText(holiday);
                    this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
                }

                // Only leg 3 can follow leg 2, so only that pair is checked here.
                this.refreshReturnDates(2);
            }
        } else if (resultCode == ResultCodeEnum.DATE_SELECT_MULTIPASS_DATE_FLY.getCode() && requestCode == RequestCodeEnum.FLY_MULTIPASS_3.getCode() &&
                data != null) {
            // Leg 3 is last, so its result triggers no refreshReturnDates call. Its null check on
            // data sits in the condition instead of a nested if.
            JSONObject dateInfo = this.getDateInfo(data.getLongExtra("DATE_SELECT", 0L), 0);
            String years = null;
            String weeks = null;
            String holiday = null;

            try {
                years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
                weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
                holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
                this.leg3Date = years;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.leg3DateView.setText(this.formatDateToChinese(years));
            if (TextUtils.isEmpty(holiday)) {
                this.leg3WeekView.setText(this.translateWeekday(weeks));
                this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg3WeekView.setText(holiday);
                this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Each date row parses its stored "yyyy-MM-dd" text with this format before opening the
        // picker.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (view == this.leg1DateLayout) {
            ((AirTicketActivity) this.getActivity()).setBottomBarVisibility(View.VISIBLE);
            // Both dates default to now. They are kept when parsing fails, because the exception
            // is caught and only printed.
            Date selectedDate = new Date();
            Date enabledDate = new Date();

            try {
                // START_SELECTED carries the leg's current date. For leg 1, START_ENABLED_SELECTED
                // is the current time.
                selectedDate = format.parse(this.leg1Date);
                enabledDate = new Date();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The bottom bar shown above is hidden again in onActivityResult. The request code
            // sent here picks the branch there.
            Intent intent = new Intent(this.getActivity(), FlyMultiDateRangerActivity.class);
            intent.putExtra("START_SELECTED", selectedDate.getTime());
            intent.putExtra("START_ENABLED_SELECTED", enabledDate.getTime());
            this.startActivityForResult(intent, RequestCodeEnum.FLY_MULTIPASS_1.getCode());
        } else if (view == this.leg2DateLayout) {
            ((AirTicketActivity) this.getActivity()).setBottomBarVisibility(View.VISIBLE);
            Date selectedDate = new Date();
            Date enabledDate = new Date();

            try {
                // If this parse fails, the next line never runs, so the enabled date also stays at
                // now.
                selectedDate = format.parse(this.leg2Date);
                // For leg 2, START_ENABLED_SELECTED is leg 1's date.
                enabledDate = format.parse(this.leg1Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this.getActivity(), FlyMultiDateRangerActivity.class);
            intent.putExtra("START_SELECTED", selectedDate.getTime());
            intent.putExtra("START_ENABLED_SELECTED", enabledDate.getTime());
            this.startActivityForResult(intent, RequestCodeEnum.FLY_MULTIPASS_2.getCode());
        } else if (view == this.leg3DateLayout) {
            ((AirTicketActivity) this.getActivity()).setBottomBarVisibility(View.VISIBLE);
            Date selectedDate = new Date();
            Date enabledDate = new Date();

            try {
                // For leg 3, START_ENABLED_SELECTED is leg 2's date.
                selectedDate = format.parse(this.leg3Date);
                enabledDate = format.parse(this.leg2Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this.getActivity(), FlyMultiDateRangerActivity.class);
            intent.putExtra("START_SELECTED", selectedDate.getTime());
            intent.putExtra("START_ENABLED_SELECTED", enabledDate.getTime());
            this.startActivityForResult(intent, RequestCodeEnum.FLY_MULTIPASS_3.getCode());
        } else if (view == this.leg1SwapIcon) {
            // The order matters. swapLegCities flips the flag and exchanges the codes first, and
            // syncSwappedCities then reads that new flag and those new codes to update the
            // neighbouring legs.
            this.swapLegCities(1);
            this.syncSwappedCities(1);
        } else if (view == this.leg2SwapIcon) {
            this.swapLegCities(2);
            this.syncSwappedCities(2);
        } else if (view == this.leg3SwapIcon) {
            this.swapLegCities(3);
            this.syncSwappedCities(3);
        } else if (view == this.advancedToggleIcon) {
            this.toggleAdvancedPanel();
        } else if (view == this.addLegLayout) {
            this.showFourthLeg();
        } else if (view == this.removeLegLayout) {
            this.hideFourthLeg();
        } else if (view == this.leg1DepartView) {
            this.pickDepartCity(1);
        } else if (view == this.leg1ArriveView) {
            this.pickArriveCity(1);
        } else if (view == this.leg2DepartView) {
            this.pickDepartCity(2);
        } else if (view == this.leg2ArriveView) {
            this.pickArriveCity(2);
        } else if (view == this.leg3DepartView) {
            this.pickDepartCity(3);
        } else if (view == this.leg3ArriveView) {
            this.pickArriveCity(3);
        } else if (view == this.passengerLayout) {
            ((AirTicketActivity) this.getActivity()).showChildrenDialog();
        } else if (view == this.searchButton) {
            // Validation, saving and navigation all happen in submitSearch; the tap itself passes
            // nothing.
            this.submitSearch();
        } else if (view == this.cabinTypeView) {
            // The cabin picker is handed the view itself, so the chosen cabin is written into it
            // there.
            this.openCabinPicker();
        }

    }

    // Removing every queued message stops a delayed reset from touching views after the fragment
    // is gone.
    @Override
    public void onDestroy() {
        if (this.swapHandler != null) {
            this.swapHandler.removeCallbacksAndMessages(null);
        }

        // Resetting the shared static flag means the next instance starts with the advanced panel
        // collapsed and isChildren false.
        childrenSelected = false;
        super.onDestroy();
    }

    // Fragments switched by show and hide get no fresh view, so this hook redraws the shared panel
    // state and cabin text when the fragment becomes visible.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the host's selected tab is 2, the index this fragment's view registers under
        // with the pager.
        if (!hidden && AirTicketActivity.selectedTab == 2) {
            this.refreshOnResume();
        }

    }

    // Passes the current cabin text and the view to update; the meaning of 3 and null is defined
    // by the host activity.
    private void openCabinPicker() {
        ((AirTicketActivity) this.getActivity()).showCabinSelector(this.cabinTypeView.getText().toString(), this.cabinTypeView, 3, null);
    }

    // Slides a leg's two city views past each other over 300 ms and exchanges that leg's codes,
    // but leaves the view texts alone. The flag then tells readCityNames and syncSwappedCities
    // which view holds which city. The views stay displaced until resetLeg or swapHandler
    // exchanges the texts and puts them back.
    private void swapLegCities(int leg) {
        if (leg == 1) {
            // Recorded so that scheduleLegReset later knows which leg may still be displaced.
            this.currentLeg = 1;
            int[] departLocation = new int[2];
            int[] arriveLocation = new int[2];
            this.leg1DepartView.getLocationOnScreen(departLocation);
            this.leg1ArriveView.getLocationOnScreen(arriveLocation);
            int departX = departLocation[0];
            int arriveX = arriveLocation[0];
            int departWidth = this.leg1DepartView.getMeasuredWidth();
            int arriveWidth = this.leg1ArriveView.getMeasuredWidth();
            // With departure x=100, width 200 and arrival x=500, width 150: startOffset is 400 and
            // endOffset is 350.
            int startOffset = Math.abs(departX - arriveX);
            // Moving the departure view right by 350 puts its right edge at 650, level with the
            // arrival's right edge. Moving the arrival view left by 400 puts its left edge at 100,
            // level with the departure's left edge.
            int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
            TranslateAnimation translateAnimation;
            // In place, so animate from 0 out to the offsets and mark the leg displaced. The else
            // branch animates back from the offsets to 0, so a second tap undoes the first.
            if (this.leg1Swapped) {
                translateAnimation = new TranslateAnimation(0.0F, (float) endOffset, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg1DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation(0.0F, (float) (-startOffset), 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg1ArriveView.startAnimation(translateAnimation);
                this.leg1Swapped = false;
            } else {
                translateAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg1DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg1ArriveView.startAnimation(translateAnimation);
                this.leg1Swapped = true;
            }

            // The pivot is relative to the view itself, so the icon turns 180 degrees about its
            // own centre. It always starts at 0 degrees, so every tap makes the same half turn.
            Animation rotateAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(300L);
            this.leg1SwapIcon.startAnimation(rotateAnimation);
            // The codes are exchanged on every tap, in both directions, so the codes always
            // describe the leg in its current order.
            String departCode = this.leg1DepartCode;
            this.leg1DepartCode = this.leg1ArriveCode;
            this.leg1ArriveCode = departCode;
        } else if (leg == 2) {
            // Same steps for leg 2.
            this.currentLeg = 2;
            int[] departLocation = new int[2];
            int[] arriveLocation = new int[2];
            int departWidth = this.leg2DepartView.getMeasuredWidth();
            int arriveWidth = this.leg2ArriveView.getMeasuredWidth();
            this.leg2DepartView.getLocationOnScreen(departLocation);
            this.leg2ArriveView.getLocationOnScreen(arriveLocation);
            int departX = departLocation[0];
            int arriveX = arriveLocation[0];
            int startOffset = Math.abs(departX - arriveX);
            int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
            TranslateAnimation translateAnimation;
            if (this.leg2Swapped) {
                translateAnimation = new TranslateAnimation(0.0F, (float) endOffset, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg2DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation(0.0F, (float) (-startOffset), 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg2ArriveView.startAnimation(translateAnimation);
                this.leg2Swapped = false;
            } else {
                translateAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg2DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg2ArriveView.startAnimation(translateAnimation);
                this.leg2Swapped = true;
            }

            Animation rotateAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(300L);
            this.leg2SwapIcon.startAnimation(rotateAnimation);
            String departCode = this.leg2DepartCode;
            this.leg2DepartCode = this.leg2ArriveCode;
            this.leg2ArriveCode = departCode;
        } else if (leg == 3) {
            // Same steps for leg 3.
            this.currentLeg = 3;
            int[] departLocation = new int[2];
            int[] arriveLocation = new int[2];
            int departWidth = this.leg3DepartView.getMeasuredWidth();
            int arriveWidth = this.leg3ArriveView.getMeasuredWidth();
            this.leg3DepartView.getLocationOnScreen(departLocation);
            this.leg3ArriveView.getLocationOnScreen(arriveLocation);
            int departX = departLocation[0];
            int arriveX = arriveLocation[0];
            int startOffset = Math.abs(departX - arriveX);
            int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
            TranslateAnimation translateAnimation;
            if (this.leg3Swapped) {
                translateAnimation = new TranslateAnimation(0.0F, (float) endOffset, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg3DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation(0.0F, (float) (-startOffset), 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg3ArriveView.startAnimation(translateAnimation);
                this.leg3Swapped = false;
            } else {
                translateAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg3DepartView.startAnimation(translateAnimation);
                translateAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(300L);
                this.leg3ArriveView.startAnimation(translateAnimation);
                this.leg3Swapped = true;
            }

            Animation rotateAnimation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(300L);
            this.leg3SwapIcon.startAnimation(rotateAnimation);
            String departCode = this.leg3DepartCode;
            this.leg3DepartCode = this.leg3ArriveCode;
            this.leg3ArriveCode = departCode;
        }

    }

    // Turns the placeholder text that setCityText writes for an empty city back into an empty
    // name, so saved and submitted names never contain the placeholder.
    private String cityNameOrEmpty(String name) {
        return "城市名称".equals(name) ? "" : name;
    }

    // moves a later leg's date forward when an earlier leg's date now lies after it
    private void refreshReturnDates(int leg) {
        // Handles only leg 1, against leg 2, and leg 2, against leg 3; any other value does
        // nothing. A comparison runs only when both dates are set.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String holiday = "";
        if (leg == 1) {
            if (!TextUtils.isEmpty(this.leg1Date) && !TextUtils.isEmpty(this.leg2Date)) {
                try {
                    long time = format.parse(this.leg1Date).getTime();
                    // A strict comparison: equal dates are left alone. Parse failures are caught
                    // below and leave the later leg unchanged.
                    if (time > format.parse(this.leg2Date).getTime()) {
                        // The later leg's new date comes from the earlier leg's time, passed to
                        // getDateInfo with second argument 3.
                        JSONObject dateInfo = this.getDateInfo(time, 3);
                        String years;
                        if (dateInfo.isNull("years")) {
                            years = "";
                        } else {
                            years = dateInfo.getString("years");
                        }

                        String weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
                        // holiday starts empty and is set only when the key is present, so a
                        // missing holiday shows the weekday instead.
                        if (!dateInfo.isNull("holiday")) {
                            holiday = dateInfo.getString("holiday");
                        }

                        this.leg2Date = years;
                        this.leg2DateView.setText(this.formatDateToChinese(years));
                        if (TextUtils.isEmpty(holiday)) {
                            this.leg2WeekView.setText(this.translateWeekday(weeks));
                            this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
                        } else {
                            this.leg2WeekView.setText(holiday);
                            this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
                        }

                        // Leg 2 has just changed, so it is compared with leg 3 in turn. For
                        // example, moving leg 1 past both later dates pushes leg 2 and then leg 3.
                        this.refreshReturnDates(2);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (leg == 2 && !TextUtils.isEmpty(this.leg2Date) && !TextUtils.isEmpty(this.leg3Date)) {
            // Same steps, updating leg3Date and leg 3's views. No further recursion follows,
            // because leg 3 is last.
            try {
                long time = format.parse(this.leg2Date).getTime();
                if (time > format.parse(this.leg3Date).getTime()) {
                    JSONObject dateInfo = this.getDateInfo(time, 3);
                    String years;
                    if (dateInfo.isNull("years")) {
                        years = "";
                    } else {
                        years = dateInfo.getString("years");
                    }

                    String weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
                    if (!dateInfo.isNull("holiday")) {
                        holiday = dateInfo.getString("holiday");
                    }

                    this.leg3Date = years;
                    this.leg3DateView.setText(this.formatDateToChinese(years));
                    if (TextUtils.isEmpty(holiday)) {
                        this.leg3WeekView.setText(this.translateWeekday(weeks));
                        this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
                    } else {
                        this.leg3WeekView.setText(holiday);
                        this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    // Builds the initial dates from one "today" value, so all three legs are based on the same
    // moment.
    private void loadDateLabels() {
        long today = this.getTodayMillis();

        // Second arguments 1, 4 and 7 give leg 1, leg 2 and leg 3 their starting dates.
        JSONObject dateInfo = this.getDateInfo(today, 1);
        String years = null;
        String weeks = null;
        String holiday = null;
        try {
            years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
            weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
            holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
            this.leg1Date = years;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.leg1DateView.setText(this.formatDateToChinese(years));
        if (TextUtils.isEmpty(holiday)) {
            this.leg1WeekView.setText(this.translateWeekday(weeks));
            this.leg1WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
        } else {
            this.leg1WeekView.setText(holiday);
            this.leg1WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
        }

        // Fields are reset to null before each block, so a JSON failure cannot carry over the
        // previous leg's values.
        dateInfo = this.getDateInfo(today, 4);
        years = null;
        weeks = null;
        holiday = null;
        try {
            years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
            weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
            holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
            this.leg2Date = years;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.leg2DateView.setText(this.formatDateToChinese(years));
        if (TextUtils.isEmpty(holiday)) {
            this.leg2WeekView.setText(this.translateWeekday(weeks));
            this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
        } else {
            this.leg2WeekView.setText(holiday);
            this.leg2WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
        }

        dateInfo = this.getDateInfo(today, 7);
        years = null;
        weeks = null;
        holiday = null;
        try {
            years = dateInfo.isNull("years") ? "" : dateInfo.getString("years");
            weeks = dateInfo.isNull("weeks") ? "" : dateInfo.getString("weeks");
            holiday = dateInfo.isNull("holiday") ? "" : dateInfo.getString("holiday");
            this.leg3Date = years;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.leg3DateView.setText(this.formatDateToChinese(years));
        if (TextUtils.isEmpty(holiday)) {
            this.leg3WeekView.setText(this.translateWeekday(weeks));
            this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
        } else {
            this.leg3WeekView.setText(holiday);
            this.leg3WeekView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.holidayText));
        }

    }

    // Restores the cities, the cabin and the extra-leg flag that submitSearch saved last time. The
    // four saved city codes make up the chain: leg 1 runs from the first to the second, leg 2 from
    // the second to the third, leg 3 from the third to the fourth.
    private void restoreDefaultSearch() {
        // The same preference key that submitSearch merges into.
        String savedSearch = this.sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_MULTI", "");

        try {
            // If the saved text does not parse or lacks a key, the JSONException skips every
            // assignment after that point. Unset names stay empty, and setCityText then shows the
            // placeholder for them.
            JSONObject searchInfo = new JSONObject(savedSearch);
            String firstCityCode = searchInfo.getString("fristCityCode");
            String secondCityCode = searchInfo.getString("secondCityCode");
            String thirdCityCode = searchInfo.getString("thirdCityCode");
            String fourthCityCode = searchInfo.getString("fourthCityCode");
            String cabinName = searchInfo.getString("fristcabinName");
            this.leg1DepartCode = firstCityCode;
            this.leg1DepartName = this.cityRepository.findCityByCode(firstCityCode).getCityName();
            this.leg2DepartCode = secondCityCode;
            this.leg1ArriveCode = secondCityCode;
            // One lookup fills two names, because the second city is both leg 1's arrival and leg
            // 2's departure.
            this.leg1ArriveName = this.leg2DepartName = this.cityRepository.findCityByCode(secondCityCode).getCityName();
            this.leg3DepartCode = thirdCityCode;
            this.leg2ArriveCode = thirdCityCode;
            this.leg2ArriveName = this.leg3DepartName = this.cityRepository.findCityByCode(thirdCityCode).getCityName();
            this.leg3ArriveCode = fourthCityCode;
            this.leg3ArriveName = this.cityRepository.findCityByCode(fourthCityCode).getCityName();
            // The cabin is read from the key "fristcabinName" and trimmed before it is shown.
            this.cabinTypeView.setText(cabinName.trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs even after a parse failure, so every city view shows either a name or the
        // placeholder.
        this.setCityText(1, this.leg1DepartName);
        this.setCityText(4, this.leg1ArriveName);
        this.setCityText(2, this.leg2DepartName);
        this.setCityText(5, this.leg2ArriveName);
        this.setCityText(3, this.leg3DepartName);
        this.setCityText(6, this.leg3ArriveName);
        this.advancedOptionsLayout.setVisibility(View.GONE);
        // The extra-leg flag is restored separately from the JSON, so a failed parse above still
        // shows the right rows.
        this.fourthLegEnabled = this.sharePreferenceHelper.getBoolean(Constants.MULTI_FOURTH_LEG_ENABLED, false);
        if (!this.fourthLegEnabled) {
            this.fourthLegLayout.setVisibility(View.GONE);
            this.addLegLayout.setVisibility(View.VISIBLE);
        } else {
            this.fourthLegLayout.setVisibility(View.VISIBLE);
            this.addLegLayout.setVisibility(View.GONE);
        }

    }

    // Flips the shared static flag and the panel together, so refreshOnResume can redraw the same
    // state later.
    private void toggleAdvancedPanel() {
        if (childrenSelected) {
            this.advancedToggleIcon.setImageDrawable(this.getActivity().getResources().getDrawable(ResourceIds.advancedCollapsed));
            this.advancedOptionsLayout.setVisibility(View.GONE);
            childrenSelected = false;
        } else {
            this.advancedToggleIcon.setImageDrawable(this.getActivity().getResources().getDrawable(ResourceIds.advancedExpanded));
            this.advancedOptionsLayout.setVisibility(View.VISIBLE);
            childrenSelected = true;
        }

    }

    // Turns the view texts back into departure and arrival names, using each leg's swapped flag.
    // While a leg is displaced, its departure view still shows the original departure, which after
    // the swap is the arrival, so the texts are read crosswise. The placeholder is read as an
    // empty name.
    private void readCityNames() {
        if (this.leg1Swapped) {
            this.leg1DepartName = this.cityNameOrEmpty(this.leg1DepartView.getText().toString());
            this.leg1ArriveName = this.cityNameOrEmpty(this.leg1ArriveView.getText().toString());
        } else {
            this.leg1ArriveName = this.cityNameOrEmpty(this.leg1DepartView.getText().toString());
            this.leg1DepartName = this.cityNameOrEmpty(this.leg1ArriveView.getText().toString());
        }

        if (this.leg2Swapped) {
            this.leg2DepartName = this.cityNameOrEmpty(this.leg2DepartView.getText().toString());
            this.leg2ArriveName = this.cityNameOrEmpty(this.leg2ArriveView.getText().toString());
        } else {
            this.leg2ArriveName = this.cityNameOrEmpty(this.leg2DepartView.getText().toString());
            this.leg2DepartName = this.cityNameOrEmpty(this.leg2ArriveView.getText().toString());
        }

        if (this.leg3Swapped) {
            this.leg3DepartName = this.cityNameOrEmpty(this.leg3DepartView.getText().toString());
            this.leg3ArriveName = this.cityNameOrEmpty(this.leg3ArriveView.getText().toString());
        } else {
            this.leg3ArriveName = this.cityNameOrEmpty(this.leg3DepartView.getText().toString());
            this.leg3DepartName = this.cityNameOrEmpty(this.leg3ArriveView.getText().toString());
        }

    }

    // keeps neighbouring legs connected: one leg's arrival is the next leg's departure
    private void syncSwappedCities(int leg) {
        // Leg 2 is reset first if it is displaced, so its departure view really shows its
        // departure before being overwritten.
        if (leg == 1) {
            if (!this.leg2Swapped) {
                this.resetLeg(2);
            }

            // Now displaced: leg 1's departure view still shows the city that has become leg 1's
            // arrival, and that city becomes leg 2's departure. Rewriting position 1 with its own
            // text changes only its colour.
            if (!this.leg1Swapped) {
                String departText = this.leg1DepartView.getText().toString();
                this.setCityText(1, departText);
                this.setCityText(2, departText);
            } else {
                // Back in place: the arrival view shows the arrival directly.
                this.setCityText(2, this.leg1ArriveView.getText().toString());
            }

            // The codes were already exchanged in swapLegCities, so leg 2's departure code just
            // follows leg 1's arrival code.
            this.leg2DepartCode = this.leg1ArriveCode;
        } else if (leg == 2) {
            // Both neighbours are reset first, so their views hold the cities in order before
            // positions 4 and 3 are overwritten.
            if (!this.leg1Swapped) {
                this.resetLeg(1);
            }

            if (!this.leg3Swapped) {
                this.resetLeg(3);
            }

            // Displaced leg 2: its arrival view shows the new departure, which becomes leg 1's
            // arrival (position 4), and its departure view shows the new arrival, which becomes
            // leg 3's departure (position 3).
            if (!this.leg2Swapped) {
                this.setCityText(4, this.leg2ArriveView.getText().toString());
                this.setCityText(3, this.leg2DepartView.getText().toString());
            } else {
                this.setCityText(4, this.leg2DepartView.getText().toString());
                this.setCityText(3, this.leg2ArriveView.getText().toString());
            }

            // Both links of the chain follow leg 2's exchanged codes.
            this.leg1ArriveCode = this.leg2DepartCode;
            this.leg3DepartCode = this.leg2ArriveCode;
        } else if (leg == 3) {
            // Leg 3 has only one neighbour, the leg before it.
            if (!this.leg2Swapped) {
                this.resetLeg(2);
            }

            // Leg 3's new departure is whichever of its views shows it in its current state, and
            // it becomes leg 2's arrival (position 5).
            if (!this.leg3Swapped) {
                this.setCityText(5, this.leg3ArriveView.getText().toString());
            } else {
                this.setCityText(5, this.leg3DepartView.getText().toString());
            }

            this.leg2ArriveCode = this.leg3DepartCode;
        }

    }

    // positions 1-3 are the legs' departure views, 4-6 their arrival views
    private void setCityText(int position, String cityName) {
        // Each position follows the same rule. TextUtils treats null as empty, so a null or empty
        // name shows the placeholder.
        if (position == 1) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg1DepartView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg1DepartView.setText(cityName);
            }

            // Placeholder text, whether given or substituted, is drawn in the hint colour; real
            // names use the city colour.
            if (cityName.equals("城市名称")) {
                this.leg1DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg1DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        } else if (position == 4) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg1ArriveView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg1ArriveView.setText(cityName);
            }

            if (cityName.equals("城市名称")) {
                this.leg1ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg1ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        } else if (position == 2) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg2DepartView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg2DepartView.setText(cityName);
            }

            if (cityName.equals("城市名称")) {
                this.leg2DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg2DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        } else if (position == 5) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg2ArriveView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg2ArriveView.setText(cityName);
            }

            if (cityName.equals("城市名称")) {
                this.leg2ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg2ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        } else if (position == 3) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg3DepartView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg3DepartView.setText(cityName);
            }

            if (cityName.equals("城市名称")) {
                this.leg3DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg3DepartView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        } else if (position == 6) {
            if (TextUtils.isEmpty(cityName)) {
                this.leg3ArriveView.setText("城市名称");
                cityName = "城市名称";
            } else {
                this.leg3ArriveView.setText(cityName);
            }

            if (cityName.equals("城市名称")) {
                this.leg3ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.hintText));
            } else {
                this.leg3ArriveView.setTextColor(this.getActivity().getResources().getColor(ColorOrDimenIds.cityText));
            }
        }

    }

    // Order of checks: legs 1 and 2 must have all four codes. Leg 3 must have both codes only when
    // the extra leg is on. No included leg may start and end at the same code. Only then are the
    // names read, the search saved, and the result page opened.
    private void submitSearch() {
        // The cabin text is taken from the view at submit time, since the cabin picker writes into
        // that view.
        this.cabinType = this.cabinTypeView.getText().toString().trim();
        // Any empty leg-1 or leg-2 code falls through to the prompt message at the end.
        if (!TextUtils.isEmpty(this.leg1DepartCode) && !TextUtils.isEmpty(this.leg1ArriveCode) && !TextUtils.isEmpty(this.leg2DepartCode) && !TextUtils.isEmpty(this.leg2ArriveCode)) {
            // With the extra leg on, missing leg-3 codes stop the search with the same prompt.
            if (this.fourthLegEnabled && (TextUtils.isEmpty(this.leg3DepartCode) || TextUtils.isEmpty(this.leg3ArriveCode))) {
                ((AirTicketActivity) this.getActivity()).showMessage("请完善搜索信息");
                return;
            }

            // Leg 3's equality is checked only when it is included. Failing any check shows the
            // same-city error below.
            if (!this.leg1DepartCode.equals(this.leg1ArriveCode) && !this.leg2DepartCode.equals(this.leg2ArriveCode) && (!this.fourthLegEnabled || !this.leg3DepartCode.equals(this.leg3ArriveCode))) {
                // Names are read from the views now, so the saved and sent names match what the
                // user sees, swaps included.
                this.readCityNames();
                // The new values are merged into the previously saved object, so keys not written
                // here, such as the saved cabin, are kept. If the old text does not parse, the
                // save is skipped.
                String savedSearch = this.sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_MULTI", "");
                try {
                    // Only departure cities are saved for legs 1 to 3. Restoring relies on the
                    // chain, where each arrival is the next departure, and the fourth city closes
                    // leg 3.
                    JSONObject searchInfo = new JSONObject(savedSearch);
                    searchInfo.put("fristCityName", this.leg1DepartName);
                    searchInfo.put("fristCityCode", this.leg1DepartCode);
                    searchInfo.put("secondCityName", this.leg2DepartName);
                    searchInfo.put("secondCityCode", this.leg2DepartCode);
                    searchInfo.put("thirdCityName", this.leg3DepartName);
                    searchInfo.put("thirdCityCode", this.leg3DepartCode);
                    // Without the extra leg, the fourth city is saved as the placeholder name with
                    // an empty code.
                    if (this.fourthLegEnabled) {
                        searchInfo.put("fourthCityName", this.leg3ArriveName);
                        searchInfo.put("fourthCityCode", this.leg3ArriveCode);
                    } else {
                        searchInfo.put("fourthCityName", "城市名称");
                        searchInfo.put("fourthCityCode", "");
                    }

                    this.sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_MULTI", searchInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Saved even when writing the JSON failed, so restoreDefaultSearch brings the rows
                // back as they are now.
                this.sharePreferenceHelper.putBoolean(Constants.MULTI_FOURTH_LEG_ENABLED, this.fourthLegEnabled);
                // Each leg becomes one object with num 1 to 3, codes, names, date, the shared
                // isChildren flag and the shared cabin.
                JSONArray legs = new JSONArray();
                JSONObject ticketData = new JSONObject();
                JSONObject leg1 = new JSONObject();
                JSONObject leg2 = new JSONObject();
                JSONObject leg3 = new JSONObject();
                try {
                    leg1.put("num", 1);
                    leg1.put("depcode", this.leg1DepartCode);
                    leg1.put("arrcode", this.leg1ArriveCode);
                    leg1.put("depName", this.leg1DepartName);
                    leg1.put("arrName", this.leg1ArriveName);
                    leg1.put("depdate", this.leg1Date);
                    leg1.put("isChildren", childrenSelected);
                    leg1.put("cabinType", this.cabinType);
                    leg2.put("num", 2);
                    leg2.put("depcode", this.leg2DepartCode);
                    leg2.put("arrcode", this.leg2ArriveCode);
                    leg2.put("depName", this.leg2DepartName);
                    leg2.put("arrName", this.leg2ArriveName);
                    leg2.put("depdate", this.leg2Date);
                    leg2.put("isChildren", childrenSelected);
                    leg2.put("cabinType", this.cabinType);
                    legs.put(leg1);
                    legs.put(leg2);
                    // The third object is added only with the extra leg on, so the array holds two
                    // or three legs.
                    if (this.fourthLegEnabled) {
                        leg3.put("num", 3);
                        leg3.put("depcode", this.leg3DepartCode);
                        leg3.put("arrcode", this.leg3ArriveCode);
                        leg3.put("depName", this.leg3DepartName);
                        leg3.put("arrName", this.leg3ArriveName);
                        leg3.put("depdate", this.leg3Date);
                        leg3.put("isChildren", childrenSelected);
                        leg3.put("cabinType", this.cabinType);
                        legs.put(leg3);
                    } else {
                        // With the extra leg off, the separate fourth-city preferences are also
                        // set to the placeholder name and an empty code.
                        this.sharePreferenceHelper.putString(Constants.MULTI_FOURTH_CITY_NAME, "城市名称");
                        this.sharePreferenceHelper.putString(Constants.MULTI_FOURTH_CITY_CODE, "");
                    }

                    // The whole leg list travels under "searchfilterinfo".
                    ticketData.put("searchfilterinfo", legs);
                    // The query part of the result-page address carries only leg 1's codes and
                    // date; the other legs reach the page only through the JSON extra.
                    StringBuffer url = new StringBuffer("http://m.travel.example/flight/list.html")
                            .append("?" + this.leg1DepartCode + "-" + this.leg1ArriveCode).append("&depdate=" + this.leg1Date).append("&fromtype=1")
                            .append("&airType=2");
                    // A JSON error while building the legs skips navigation entirely.
                    Intent intent = new Intent(this.getActivity(), OldWapTempActivity.class);
                    intent.putExtra("air_ticket_data", ticketData.toString());
                    intent.putExtra("url", url.toString());
                    this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
            }

            ((AirTicketActivity) this.getActivity()).showMessage(this.getActivity().getResources().getString(StringIds.sameCityError));
            // Reached when some included leg starts and ends at the same code.
            return;
        }

        ((AirTicketActivity) this.getActivity()).showMessage("请完善搜索信息");
    }

    // Public so the host can call it. It redraws the advanced panel from the shared static flag
    // and takes the cabin text from AirTicketActivity.multiTripInfo when that is not empty.
    public void refreshOnResume() {
        if (childrenSelected) {
            this.advancedToggleIcon.setImageDrawable(this.getActivity().getResources().getDrawable(ResourceIds.advancedExpanded));
            this.advancedOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            this.advancedToggleIcon.setImageDrawable(this.getActivity().getResources().getDrawable(ResourceIds.advancedCollapsed));
            this.advancedOptionsLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(AirTicketActivity.multiTripInfo)) {
            this.cabinTypeView.setText(AirTicketActivity.multiTripInfo);
        }

    }

    // Guarded on visibility, so repeated taps do nothing. The flag follows what is shown.
    public void showFourthLeg() {
        if (this.fourthLegLayout.getVisibility() == View.GONE) {
            this.fourthLegLayout.setVisibility(View.VISIBLE);
            this.addLegLayout.setVisibility(View.GONE);
            this.fourthLegEnabled = true;
        }

    }

    // The mirror of showFourthLeg, guarded on the add button being hidden.
    public void hideFourthLeg() {
        if (this.addLegLayout.getVisibility() == View.GONE) {
            this.addLegLayout.setVisibility(View.VISIBLE);
            this.fourthLegLayout.setVisibility(View.GONE);
            this.fourthLegEnabled = false;
        }

    }

    // Puts a displaced leg back at once: the texts are exchanged and the views snap back with
    // zero-duration translations. A leg already in place is left untouched. syncSwappedCities
    // calls this so a neighbour's views hold its cities in order before they are overwritten.
    private void resetLeg(int leg) {
        if (leg == 1) {
            if (!this.leg1Swapped) {
                // The departure text has to be captured before position 1 is overwritten with the
                // arrival text.
                String departText = this.leg1DepartView.getText().toString();
                this.setCityText(1, this.leg1ArriveView.getText().toString());
                this.setCityText(4, departText);
                int[] departLocation = new int[2];
                int[] arriveLocation = new int[2];
                this.leg1DepartView.getLocationOnScreen(departLocation);
                this.leg1ArriveView.getLocationOnScreen(arriveLocation);
                int departX = departLocation[0];
                int arriveX = arriveLocation[0];
                int departWidth = this.leg1DepartView.getMeasuredWidth();
                int arriveWidth = this.leg1ArriveView.getMeasuredWidth();
                int startOffset = Math.abs(departX - arriveX);
                int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
                // Runs from the displaced offset to 0 with no duration, the reverse of the swap's
                // move out, with the offsets worked out the same way.
                TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                departAnimation.setFillAfter(true);
                departAnimation.setDuration(0L);
                this.leg1DepartView.startAnimation(departAnimation);
                TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                arriveAnimation.setFillAfter(true);
                arriveAnimation.setDuration(0L);
                this.leg1ArriveView.startAnimation(arriveAnimation);
                this.leg1Swapped = true;
            }
        } else if (leg == 2) {
            if (!this.leg2Swapped) {
                String departText = this.leg2DepartView.getText().toString();
                this.setCityText(2, this.leg2ArriveView.getText().toString());
                this.setCityText(5, departText);
                int[] departLocation = new int[2];
                int[] arriveLocation = new int[2];
                int departWidth = this.leg2DepartView.getMeasuredWidth();
                int arriveWidth = this.leg2ArriveView.getMeasuredWidth();
                this.leg2DepartView.getLocationOnScreen(departLocation);
                this.leg2ArriveView.getLocationOnScreen(arriveLocation);
                int departX = departLocation[0];
                int arriveX = arriveLocation[0];
                int startOffset = Math.abs(departX - arriveX);
                int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
                TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
                departAnimation.setFillAfter(true);
                departAnimation.setDuration(0L);
                this.leg2DepartView.startAnimation(departAnimation);
                TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
                arriveAnimation.setFillAfter(true);
                arriveAnimation.setDuration(0L);
                this.leg2ArriveView.startAnimation(arriveAnimation);
                this.leg2Swapped = true;
            }
        } else if (leg == 3 && !this.leg3Swapped) {
            String departText = this.leg3DepartView.getText().toString();
            this.setCityText(3, this.leg3ArriveView.getText().toString());
            this.setCityText(6, departText);
            int[] departLocation = new int[2];
            int[] arriveLocation = new int[2];
            int departWidth = this.leg3DepartView.getMeasuredWidth();
            int arriveWidth = this.leg3ArriveView.getMeasuredWidth();
            this.leg3DepartView.getLocationOnScreen(departLocation);
            this.leg3ArriveView.getLocationOnScreen(arriveLocation);
            int departX = departLocation[0];
            int arriveX = arriveLocation[0];
            int startOffset = Math.abs(departX - arriveX);
            int endOffset = Math.abs(departX + departWidth - (arriveX + arriveWidth));
            TranslateAnimation departAnimation = new TranslateAnimation((float) endOffset, 0.0F, 0.0F, 0.0F);
            departAnimation.setFillAfter(true);
            departAnimation.setDuration(0L);
            this.leg3DepartView.startAnimation(departAnimation);
            TranslateAnimation arriveAnimation = new TranslateAnimation((float) (-startOffset), 0.0F, 0.0F, 0.0F);
            arriveAnimation.setFillAfter(true);
            arriveAnimation.setDuration(0L);
            this.leg3ArriveView.startAnimation(arriveAnimation);
            this.leg3Swapped = true;
        }

    }

    // Schedules the reset of a displaced leg first, then opens the host's city popup with the city
    // found for the current arrival code preselected. The callback writes the chosen city into the
    // arrival view and into the next leg's departure view, keeping the chain linked.
    public void pickArriveCity(int leg) {
        // The reset arrives 400 ms later, after the 300 ms swap animation would have finished.
        this.scheduleLegReset();
        if (leg == 1) {
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg1ArriveCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    MultipassFlyFragment.this.setCityText(4, city.getCityName());
                    String cityCode = city.getCityCode();
                    // Both codes take the same value, so leg 1's arrival and leg 2's departure
                    // cannot drift apart.
                    MultipassFlyFragment.this.leg2DepartCode = cityCode;
                    MultipassFlyFragment.this.leg1ArriveCode = cityCode;
                    MultipassFlyFragment.this.setCityText(2, city.getCityName());
                }
            }, 3);
        } else if (leg == 2) {
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg2ArriveCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    MultipassFlyFragment.this.setCityText(5, city.getCityName());
                    String cityCode = city.getCityCode();
                    MultipassFlyFragment.this.leg3DepartCode = cityCode;
                    MultipassFlyFragment.this.leg2ArriveCode = cityCode;
                    MultipassFlyFragment.this.setCityText(3, city.getCityName());
                }
            }, 3);
        } else if (leg == 3) {
            // Leg 3's arrival ends the chain, so only its own view and code change.
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg3ArriveCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    MultipassFlyFragment.this.setCityText(6, city.getCityName());
                    MultipassFlyFragment.this.leg3ArriveCode = city.getCityCode();
                }
            }, 3);
        }

    }

    // Mirrors pickArriveCity for departures. Leg 1's departure has no earlier leg, while legs 2
    // and 3 also write the previous leg's arrival view and code.
    public void pickDepartCity(int leg) {
        this.scheduleLegReset();
        if (leg == 1) {
            // The popup is preselected with the city found for the current departure code.
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg1DepartCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    MultipassFlyFragment.this.setCityText(1, city.getCityName());
                    MultipassFlyFragment.this.leg1DepartCode = city.getCityCode();
                }
            }, 3);
        } else if (leg == 2) {
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg2DepartCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    // Position 2 and position 4, leg 1's arrival, get the same city and code,
                    // keeping the link between legs 1 and 2.
                    MultipassFlyFragment.this.setCityText(2, city.getCityName());
                    String cityCode = city.getCityCode();
                    MultipassFlyFragment.this.leg1ArriveCode = cityCode;
                    MultipassFlyFragment.this.leg2DepartCode = cityCode;
                    MultipassFlyFragment.this.setCityText(4, city.getCityName());
                }
            }, 3);
        } else if (leg == 3) {
            FlyDepartCitySortVo currentCity = this.cityRepository.findCityByCode(this.leg3DepartCode);
            ((AirTicketActivity) this.getActivity()).showCityPopup(currentCity, new IFlyDepartCitySelectCallBack() {
                @Override
                public void selectedCity(FlyDepartCitySortVo city) {
                    // Leg 3's departure is also leg 2's arrival, so position 5 and leg2ArriveCode
                    // change with it.
                    MultipassFlyFragment.this.setCityText(3, city.getCityName());
                    String cityCode = city.getCityCode();
                    MultipassFlyFragment.this.leg2ArriveCode = cityCode;
                    MultipassFlyFragment.this.leg3DepartCode = cityCode;
                    MultipassFlyFragment.this.setCityText(5, city.getCityName());
                }
            }, 3);
        }

    }

    // Only the leg swapped last is checked. Its message is queued only if that leg is still
    // displaced, and swapHandler then puts it back.
    private void scheduleLegReset() {
        if (this.currentLeg == 1 && !this.leg1Swapped) {
            // The 400 ms delay is longer than the 300 ms swap animation, so the reset does not cut
            // the slide short.
            this.swapHandler.sendEmptyMessageDelayed(10001, 400L);
        } else if (this.currentLeg == 2 && !this.leg2Swapped) {
            this.swapHandler.sendEmptyMessageDelayed(10002, 400L);
        } else if (this.currentLeg == 3 && !this.leg3Swapped) {
            this.swapHandler.sendEmptyMessageDelayed(10003, 400L);
        }

    }

}
