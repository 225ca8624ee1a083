/*
 * Builds and drives the one-way flight search form: two city labels, a departure date, a
 * child-passenger toggle and a cabin choice. initData fills them from saved defaults, from the
 * hosting AirTicketActivity's search parameters or from a fixed city pair. The swap button only
 * animates the two labels and flips isReversed, so departCity and arriveCity keep their objects
 * while saveDefaultInfo, the search tap, notifyCitiesChanged and restoreFromActivity map them back
 * to screen order through that flag. City and date changes are pushed to the activity with
 * notifyCitiesChanged, and the date picker round-trips through DateRangerActivity and
 * onActivityResult. Tapping search saves the defaults and opens OldWapTempActivity with a JSON
 * payload and a query string built from the current cities and date.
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
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.flyticket.IFlyDepartCitySelectCallBack;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.airticket.AirTicketActivity;
import com.cynerix.android.view.airticket.DateRangerActivity;
import com.cynerix.android.view.airticket.SearchAirTickVo;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.CynerixFlyViewPager;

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
 * Needs a hosting AirTicketActivity, since many methods cast getActivity() to it without a type
 * check. The lint suppression covers the non-default constructor that takes the view pager.
 */
@SuppressLint("ValidFragment")
public class SingleFlyFragment extends BaseFragment<HomeViewModel> {

    private View rootView;
    private String cabinCode;
    private LinearLayout toggleLayout;
    private ImageView arrowImage;
    private RelativeLayout expandPanel;
    private TextView dateText;
    private TextView weekText;
    private RelativeLayout dateLayout;
    private ImageView swapIcon;
    private TextView departCityText;
    private TextView arriveCityText;
    private LinearLayout searchLayout;
    private LinearLayout optionLayout;
    private LinearLayout cabinLayout;
    private TextView cabinText;

    /**
     * Static, so the child-passenger toggle is shared by every instance of this fragment.
     * onDestroy resets it to false, and updateCabinUi reads it to redraw the arrow and panel.
     */
    private static boolean childrenSelected;
    // true while the two city labels are shown in their original (unswapped) positions
    private Boolean isReversed = true;
    /**
     * Day-only pattern. Formatting a date and then parsing it back through this pattern drops the
     * time of day, which is how ensureMinDepartDate gets a midnight value.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When there are no search parameters, initData replaces this with the activity's search type.
     * A value of 1 selects the fixed city pair, ignores the stored default date and skips saving
     * the defaults and the date.
     */
    private int ticketType = 2;
    private DepartCityDao cityRepository;
    /**
     * Held in logical order, not screen order: when isReversed is false, arriveCity is the one
     * drawn on the left.
     */
    private FlyDepartCitySortVo departCity;
    private FlyDepartCitySortVo arriveCity;
    /**
     * The departure date as yyyy-MM-dd text. Each date refresh path keeps it in step with
     * departTime, and it is what the search payload and URL carry.
     */
    private String departDate;
    private CynerixFlyViewPager viewPager;
    /**
     * Codes that follow departCity and arriveCity. The label click handlers choose between them
     * through isReversed to preselect the city popup.
     */
    private String departCode;
    private String arriveCode;
    /**
     * Departure date in epoch milliseconds, which notifyCitiesChanged passes to the activity.
     * refreshDateDisplay takes a value but never sets this field, so callers assign it first.
     */
    private long departTime;


    /**
     * The only message handled is 10001, which is queued 400 ms after either city label is tapped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // While the labels are swapped, each TextView's hit area still sits at its layout
                // position, because view animations move only the drawing. This message makes the
                // swap real: it exchanges the texts, the city objects and the codes, then snaps
                // both labels back to their layout positions. Once it has run, departCityText
                // again shows the left-hand city, and the popup callbacks update the field that
                // matches what is on screen.
                case 10001:
                    // Undo a visual swap: exchange the cities and put the labels back in place
                    if (!isReversed) {
                        String firstCityName = departCityText.getText().toString();
                        String cityName = arriveCityText.getText().toString();

                        departCityText.setText(cityName);
                        arriveCityText.setText(firstCityName);

                        FlyDepartCitySortVo tempCity = departCity;
                        departCity = arriveCity;
                        arriveCity = tempCity;

                        String tempCode = departCode;
                        departCode = arriveCode;
                        arriveCode = tempCode;

                        // Same geometry as swapCities; see the worked offsets there.
                        int[] aLocation = new int[2];
                        int[] bLocation = new int[2];
                        departCityText.getLocationOnScreen(aLocation);
                        arriveCityText.getLocationOnScreen(bLocation);

                        int aTempLeft = aLocation[0];
                        int bTempLeft = bLocation[0];

                        int aWidth = departCityText.getMeasuredWidth();
                        int bWidth = arriveCityText.getMeasuredWidth();

                        int aXto = Math.abs(aTempLeft - bTempLeft);
                        int bXto = Math.abs((aTempLeft + aWidth) - (bTempLeft + bWidth));

                        // With zero duration and fill-after, the labels jump from their swapped
                        // offsets back to zero translation, which is their layout position, with
                        // no visible motion.
                        TranslateAnimation aAnimation = new TranslateAnimation(bXto, 0, 0, 0);
                        aAnimation.setFillAfter(true);
                        aAnimation.setDuration(0);
                        departCityText.startAnimation(aAnimation);
                        TranslateAnimation bAnimation = new TranslateAnimation(-aXto, 0, 0, 0);
                        bAnimation.setFillAfter(true);
                        bAnimation.setDuration(0);
                        arriveCityText.startAnimation(bAnimation);
                        // isReversed is restored before notifyCitiesChanged so the activity
                        // receives departCity and arriveCity in the now-unswapped order, which
                        // matches the screen.
                        isReversed = true;
                        notifyCitiesChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Keeps the pager so createView can register this fragment's root view at position 0. The
     * no-argument constructor leaves it null, and that registration is skipped.
     */
    public SingleFlyFragment(CynerixFlyViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public SingleFlyFragment() {
    }

    /**
     * Adds whole calendar days, so GregorianCalendar handles month and year rollovers. A negative
     * count moves backwards.
     */
    private Date addDays(Date d, int days) {
        Calendar c = new GregorianCalendar();
        c.setTime(d);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * Applies only when getInternationalFlag returns 1: the departure may not be earlier than
     * midnight two days from now. If today is day D at 15:30, the bound is D+2 at 00:00, so a
     * departTime on D+1 is raised to it and the labels are redrawn, while a later departTime is
     * left alone. A pair where neither city has order number 1 gets no bound here.
     */
    public void ensureMinDepartDate() {
        try {
            int TicketType = getInternationalFlag();
            if (TicketType == 1) {
                Date date = addDays(new Date(), 2);
                String time = dateFormat.format(date);
                // Formatting and then parsing truncates the value to the start of that day in the
                // default time zone.
                long minDepartTime = dateFormat.parse(time).getTime();
                if (departTime < minDepartTime) {
                    departTime = minDepartTime;
                    refreshDateDisplay(departTime);
                }
            }
        } catch (ParseException e) {
            // A parse failure only logs, and departTime stays unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Stores the cities in screen order, with the left-hand one under the first keys, so initData
     * restores them unswapped with isReversed at its default true. Both cities must be set; the
     * search handler checks this before calling.
     */
    private void saveDefaultInfo() {
        try {
            JSONObject obj = new JSONObject();
            if (isReversed) {
                obj.put("fristCityName", departCity.getCityName());
                obj.put("fristCityCode", departCity.getCityCode());
                obj.put("secondCityName", arriveCity.getCityName());
                obj.put("secondCityCode", arriveCity.getCityCode());
            } else {
                obj.put("fristCityName", arriveCity.getCityName());
                obj.put("fristCityCode", arriveCity.getCityCode());
                obj.put("secondCityName", departCity.getCityName());
                obj.put("secondCityCode", departCity.getCityCode());
            }
            // For ticket type 1 the JSON is built but not written, which keeps the fixed pair out
            // of the saved defaults.
            if (ticketType != 1) {
                sharePreferenceHelper.putString("AIR_TICKET_DEFAULT_INFO_SINGLE", obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the initial date: the saved date if it is later than tomorrow's value from
     * getTomorrowMillis, otherwise tomorrow. Ticket type 1 always uses tomorrow. Unlike
     * refreshDateDisplay, this method also sets departTime, by parsing the date text.
     */
    private void refreshDefaultDate() {
        long nowTime = getTomorrowMillis();

        long defaultTime =
                sharePreferenceHelper.getLong(
                        "AIR_TICKET_DEFAULT_DEPDATE_INFO_SINGLE",
                        0L);
        JSONObject obj;
        // With nothing saved, the stored value reads as 0, which is never later than tomorrow, so
        // tomorrow is used.
        if (defaultTime > nowTime) {
            obj = getDateInfo(defaultTime, 0);
        } else {
            obj = getDateInfo(nowTime, 1);
        }
        if (ticketType == 1) {
            obj = getDateInfo(nowTime, 1);
        }
        String dateStr = null;
        String dateStr1 = null;
        String dateStr2 = null;
        try {
            dateStr = obj.isNull("years") ? "" : obj.getString("years");
            dateStr1 = obj.isNull("weeks") ? "" : obj.getString("weeks");
            dateStr2 = obj.isNull("holiday") ? "" : obj.getString("holiday");
            departDate = dateStr;
            // If the date text is empty or unparsable, the exception is caught and departTime
            // keeps its previous value. The labels below still update from whatever strings were
            // read.
            departTime = dateFormat.parse(departDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateText.setText(formatDateToChinese(dateStr));
        // When getDateInfo supplies a holiday name, it replaces the weekday and the label switches
        // to the holiday colour.
        if (TextUtils.isEmpty(dateStr2)) {
            weekText.setText(translateWeekday(dateStr1));
            weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.weekdayTextColor));
        } else {
            weekText.setText(dateStr2);
            weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.holidayTextColor));
        }
    }

    /**
     * Returns 1 when either city has order number 1, and 0 only when neither does. A missing city
     * counts as not having order number 1.
     */
    private int getInternationalFlag() {
        if (((departCity == null) || (departCity.getOrderNum() != 1)) &&
                ((arriveCity == null) || (arriveCity.getOrderNum() != 1))) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Redraws the child toggle from the shared static flag. It copies
     * AirTicketActivity.singleTripInfo into the cabin label only when that value is non-empty, so
     * an empty value leaves the current label in place.
     */
    public void updateCabinUi() {
        if (!childrenSelected) {
            arrowImage.setImageDrawable(getActivity().getResources().getDrawable(ResourceIds.uncheckedIcon));
            expandPanel.setVisibility(View.GONE);
        } else {
            arrowImage.setImageDrawable(getActivity().getResources().getDrawable(ResourceIds.checkedIcon));
            expandPanel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(AirTicketActivity.singleTripInfo)) {
            cabinText.setText(AirTicketActivity.singleTripInfo);
        }
    }



    @Override
    public void initData() {
        // Default cabin code, used only in the international search URL until the cabin selector
        // callback replaces it.
        cabinCode = "L";
        String staticStr = "";
        String singleForStr = sharePreferenceHelper.getString("AIR_TICKET_DEFAULT_INFO_SINGLE", staticStr);
        try {
            // If the stored text is not valid JSON, the exception skips the lookups and labels in
            // this block, leaving both cities as they were.
            JSONObject singleForDataJson = new JSONObject(singleForStr);

            String fristCityCodeDefaultInfo = singleForDataJson.optString("fristCityCode");
            String secondCityCodeDefaultInfo = singleForDataJson.optString("secondCityCode");

            departCode = fristCityCodeDefaultInfo;
            arriveCode = secondCityCodeDefaultInfo;

            departCity = cityRepository.findCityByCode(fristCityCodeDefaultInfo);
            arriveCity = cityRepository.findCityByCode(secondCityCodeDefaultInfo);

            // A destination chosen elsewhere in the activity overrides the saved arrival city.
            FlyDepartCitySortVo introCity = ((AirTicketActivity) getActivity()).getSearchDestCity();
            if (introCity != null) {
                arriveCity = introCity;
                arriveCode = introCity.getCityCode();
            }
            departCityText.setText(AppUtils.truncateText(departCity.getCityName(), 6));
            arriveCityText.setText(AppUtils.truncateText(arriveCity.getCityName(), 6));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The sources apply in order: saved defaults, then the activity's destination, then the
        // activity's search parameters, which replace both cities. The fixed pair applies only
        // when there are no search parameters and the search type is 1.
        if (isAdded()) {
            AirTicketActivity parent = (AirTicketActivity) getActivity();
            SearchAirTickVo searchObj = parent.getSearchParams();
            if (searchObj != null) {
                departCode = searchObj.getDepCityCode();
                arriveCode = searchObj.getArrCityCode();

                departCity = cityRepository.findCityByCode(departCode);
                arriveCity = cityRepository.findCityByCode(arriveCode);
                departCityText.setText(AppUtils.truncateText(searchObj.getDepCityName(), 6));
                arriveCityText.setText(AppUtils.truncateText(searchObj.getArrCityName(), 6));
            } else {
                ticketType = parent.getSearchType();
                // The fixed pair gives the arrival city order number 1, so getInternationalFlag
                // returns 1 and the international rules apply.
                if (ticketType == 1) {
                    departCity = new FlyDepartCitySortVo();
                    departCity.setCityName("北京");
                    departCity.setOrderNum(0);
                    departCity.setCityCode("BJS");

                    arriveCity = new FlyDepartCitySortVo();
                    arriveCity.setCityName("曼谷");
                    arriveCity.setOrderNum(1);
                    arriveCity.setCityCode("BKK");
                    departCode = departCity.getCityCode();
                    arriveCode = arriveCity.getCityCode();
                    departCityText.setText("北京");
                    arriveCityText.setText("曼谷");
                    if ((departCity != null) && (arriveCity != null)) {
                        notifyCitiesChanged();
                    }
                }
            }
        }
        // Must run after ticketType is set above, because refreshDefaultDate reads it.
        refreshDefaultDate();
        // Flips the shared static flag directly. updateCabinUi redraws from the same flag when the
        // fragment is shown again.
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!childrenSelected) {
                    childrenSelected = true;
                    arrowImage.setImageDrawable(getResources().getDrawable(ResourceIds.checkedIcon));
                    expandPanel.setVisibility(View.VISIBLE);
                } else {
                    childrenSelected = false;
                    arrowImage.setImageDrawable(getResources().getDrawable(ResourceIds.uncheckedIcon));
                    expandPanel.setVisibility(View.GONE);
                }
            }
        });
        departCityText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Queues the unswap that realigns the labels and fields after a swap. onDestroy
                // removes it if it is still pending.
                handler.sendEmptyMessageDelayed(10001, 400);
                String cityCode = "";
                // Preselects the city shown at the tapped label's layout position. After a swap,
                // that is the other field's code.
                if (isReversed) {
                    cityCode = departCode;
                } else {
                    cityCode = arriveCode;
                }
                FlyDepartCitySortVo tmp = cityRepository.findCityByCode(cityCode);
                ((AirTicketActivity) getActivity()).showCityPopup(tmp, new IFlyDepartCitySelectCallBack() {
                    public void selectedCity(FlyDepartCitySortVo city) {
                        departCity = city;
                        departCityText.setText(AppUtils.truncateText(departCity.getCityName(), 6));
                        departCode = departCity.getCityCode();
                        // A new city can turn the pair international, so the minimum date is
                        // rechecked before the activity hears of the change.
                        ensureMinDepartDate();
                        notifyCitiesChanged();
                    }
                }, 1);
            }
        });
        arriveCityText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.sendEmptyMessageDelayed(10001, 400);
                String cityCode = "";
                if (isReversed) {
                    cityCode = arriveCode;
                } else {
                    cityCode = departCode;
                }
                FlyDepartCitySortVo city = cityRepository.findCityByCode(cityCode);
                ((AirTicketActivity) getActivity()).showCityPopup(city, new IFlyDepartCitySelectCallBack() {
                    public void selectedCity(FlyDepartCitySortVo city) {
                        arriveCity = city;
                        arriveCityText.setText(AppUtils.truncateText(arriveCity.getCityName(), 6));
                        arriveCode = arriveCity.getCityCode();
                        ensureMinDepartDate();
                        notifyCitiesChanged();
                    }
                }, 1);
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((AirTicketActivity) getActivity()).setBottomBarVisibility(View.VISIBLE);
                // The bottom bar is already shown at this point; onActivityResult hides it again
                // when any result comes back.
                if (!isAdded()) {
                    return;
                }
                SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dateTemp = new Date();
                try {
                    // If departDate cannot be parsed, the picker opens at the current time already
                    // held in dateTemp.
                    dateTemp = bartDateFormat.parse(departDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Intent myIntent = new Intent(getActivity(), DateRangerActivity.class);
                myIntent.putExtra("START_SELECTED", dateTemp.getTime());
                // The picker receives getInternationalFlag as IS_NATIONAL_AIR and the current date
                // in milliseconds. Its answer returns to onActivityResult under the FLY_SINGLE
                // request code.
                myIntent.putExtra("IS_NATIONAL_AIR", getInternationalFlag());
                startActivityForResult(myIntent, RequestCodeEnum.FLY_SINGLE.getCode());
            }
        });
        swapIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                swapCities();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When both codes are present and equal, the search is refused with a toast. If
                // either city or code is missing, the tap does nothing at all.
                if ((departCity == null) || (arriveCity == null)) {
                    return;
                }
                if ((TextUtils.isEmpty(departCity.getCityCode()) == false) &&
                        (TextUtils.isEmpty(arriveCity.getCityCode()) == false) &&
                        departCity.getCityCode().equals(arriveCity.getCityCode())) {
                    String str = getActivity().getResources().getString(AppResourceIds.sameCityError);
                    ((AirTicketActivity) getActivity()).showToast(str);
                    return;
                }
                // Reached only when both codes are non-empty and different.
                if ((TextUtils.isEmpty(departCity.getCityCode()) == false) &&
                        (TextUtils.isEmpty(arriveCity.getCityCode()) == false)) {
                    // The pair is saved before the request is built, even if building the request
                    // then fails.
                    saveDefaultInfo();
                    JSONArray searchfilterinfo = new JSONArray();
                    JSONObject jsonObj = new JSONObject();
                    JSONObject jsonObjsfinfo = new JSONObject();

                    try {
                        jsonObj.put("num", 1);
                        if (isReversed) {
                            jsonObj.put("depcode", departCity.getCityCode());
                            jsonObj.put("arrcode", arriveCity.getCityCode());
                            jsonObj.put("depName", departCity.getCityName());
                            jsonObj.put("arrName", arriveCity.getCityName());
                        } else {
                            jsonObj.put("depcode", arriveCity.getCityCode());
                            jsonObj.put("arrcode", departCity.getCityCode());
                            jsonObj.put("depName", arriveCity.getCityName());
                            jsonObj.put("arrName", departCity.getCityName());
                        }
                        // The date is stored in milliseconds for refreshDefaultDate, again except
                        // for ticket type 1.
                        if (ticketType != 1) {
                            sharePreferenceHelper.putLong("AIR_TICKET_DEFAULT_DEPDATE_INFO_SINGLE",
                                    parseDateToMillis(departDate));
                        }
                        jsonObj.put("depdate", departDate);
                        jsonObj.put("isChildren", childrenSelected);
                        jsonObj.put("cabinType", cabinText.getText() == null ?
                                "" : cabinText.getText().toString().trim());

                        searchfilterinfo.put(jsonObj);
                        jsonObjsfinfo.put("searchfilterinfo", searchfilterinfo);

                        String url = null;
                        // For an unswapped pair coded BJS then BKK, the query becomes
                        // ?BJS-BKK&depdate=<departDate>&fromtype=1, followed by &CabinCode=L for
                        // an international pair or &airType=0 otherwise.
                        if (getInternationalFlag() == 1) {
                            url = "http://m.flights.example/flight/internationlist.html";
                        } else {
                            url = "http://m.flights.example/flight/list.html";
                        }
                        StringBuffer urlStr = new StringBuffer(url);
                        // Uses the same screen-order mapping as the payload above, so the URL and
                        // the JSON name the same route.
                        if (isReversed) {
                            urlStr.append("?" +
                                    departCity.getCityCode() + "-" + arriveCity.getCityCode());
                        } else {
                            urlStr.append("?" +
                                    arriveCity.getCityCode() + "-" + departCity.getCityCode());
                        }

                        urlStr.append("&depdate=" + departDate);
                        urlStr.append("&fromtype=" + 1);
                        if (getInternationalFlag() == 1) {
                            urlStr.append("&CabinCode=" + cabinCode);
                        } else {
                            urlStr.append("&airType=" + 0);
                        }
                        // The payload travels as a string extra alongside the URL. A JSON error
                        // while building either one is only logged, and no screen opens.
                        Intent intent = new Intent(getActivity(), OldWapTempActivity.class);
                        intent.putExtra("air_ticket_data", jsonObjsfinfo.toString());
                        intent.putExtra("url", urlStr.toString());
                        intent.putExtra("source", "机票");
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        optionLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ((AirTicketActivity) getActivity()).
                        showChildrenDialog();
            }
        });
        cabinLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ((AirTicketActivity) getActivity()).
                        showCabinSelector(cabinText.getText().toString(), cabinText,1, new CabinSelectCallback() {
                            @Override
                            public void onCabinSelected(String str) {
                                // Stores the selector's returned string as cabinCode for the
                                // international URL. The payload's cabinType is read separately,
                                // from cabinText.
                                cabinCode = str;
                            }
                        });
            }
        });
    }

    /**
     * Animates the two labels over 300 ms and rotates the swap icon. Only isReversed changes; the
     * city fields and texts stay put, and every reader maps them through the flag.
     */
    private void swapCities() {
        int[] aLocation = new int[2];
        int[] bLocation = new int[2];
        departCityText.getLocationOnScreen(aLocation);
        arriveCityText.getLocationOnScreen(bLocation);

        int aTempLeft = aLocation[0];
        int bTempLeft = bLocation[0];

        int aWidth = departCityText.getMeasuredWidth();
        int bWidth = arriveCityText.getMeasuredWidth();

        // aXto is the gap between the left edges and bXto the gap between the right edges. With
        // departCityText at x 40, width 100, and arriveCityText at x 240, width 80, aXto is 200
        // and bXto is |140 - 320| = 180. departCityText moves right 180 so its right edge lands at
        // 320, and arriveCityText moves left 200 so its left edge lands at 40.
        int aXto = Math.abs(aTempLeft - bTempLeft);
        int bXto = Math.abs((aTempLeft + aWidth) - (bTempLeft + bWidth));

        // Swapping runs from 0 to the offsets, and swapping back runs from the offsets to 0. This
        // relies on fill-after having left the labels at those offsets.
        if (isReversed) {
            TranslateAnimation aAnimation = new TranslateAnimation(0, bXto, 0, 0);
            aAnimation.setFillAfter(true);
            aAnimation.setDuration(300);
            departCityText.startAnimation(aAnimation);
            TranslateAnimation bAnimation = new TranslateAnimation(0, -aXto, 0, 0);
            bAnimation.setFillAfter(true);
            bAnimation.setDuration(300);
            arriveCityText.startAnimation(bAnimation);
            isReversed = false;
        } else {
            TranslateAnimation aAnimation = new TranslateAnimation(bXto, 0, 0, 0);
            aAnimation.setFillAfter(true);
            aAnimation.setDuration(300);
            departCityText.startAnimation(aAnimation);
            TranslateAnimation bAnimation = new TranslateAnimation(-aXto, 0, 0, 0);
            bAnimation.setFillAfter(true);
            bAnimation.setDuration(300);
            arriveCityText.startAnimation(bAnimation);
            isReversed = true;
        }
        // Each tap rotates the icon from 0 to 180 degrees about its centre, so repeated taps
        // replay the same half turn rather than continuing it.
        RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(300);
        swapIcon.startAnimation(rotate);
        // The activity always receives screen order, so a swap changes what it sees even though
        // the fields are untouched.
        notifyCitiesChanged();
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it sends the cities in screen order
     * along with departTime, which the activity can hand back through restoreFromActivity.
     */
    public void notifyCitiesChanged() {
        if (!isAdded()) {
            return;
        }
        if (isReversed) {
            ((AirTicketActivity) getActivity()).setDepartureCity(departCity);
            ((AirTicketActivity) getActivity()).setArrivalCity(arriveCity);
        } else {
            ((AirTicketActivity) getActivity()).setDepartureCity(arriveCity);
            ((AirTicketActivity) getActivity()).setArrivalCity(departCity);
        }
        ((AirTicketActivity) getActivity()).setSelectedDate(departTime);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(ResourceIdsMain.fragmentSingleFly, container, false);
        // Without a pager, the root view is returned without being registered.
        if (viewPager != null) {
            viewPager.setViewForPosition(rootView, 0);
        }
        return setupViews(rootView);
    }


    /**
     * The inverse of notifyCitiesChanged: it maps the activity's screen-order cities back into the
     * fields through isReversed, so a round trip leaves them unchanged whatever the swap state.
     * Nothing changes unless both cities are set, and the date is taken only when it is positive.
     */
    public void restoreFromActivity() {
        FlyDepartCitySortVo departCityTemp =
                ((AirTicketActivity) getActivity()).getDepartureCity();
        FlyDepartCitySortVo arriveCityTemp =
                ((AirTicketActivity) getActivity()).getArrivalCity();
        if ((departCityTemp != null) && (arriveCityTemp != null)) {
            if (isReversed) {
                departCity = ((AirTicketActivity) getActivity()).getDepartureCity();
                arriveCity = ((AirTicketActivity) getActivity()).getArrivalCity();
            } else {
                departCity = ((AirTicketActivity) getActivity()).getArrivalCity();
                arriveCity = ((AirTicketActivity) getActivity()).getDepartureCity();
            }
            departCityText.setText(AppUtils.truncateText(departCity.getCityName(), 6));
            departCode = departCity.getCityCode();

            arriveCityText.setText(AppUtils.truncateText(arriveCity.getCityName(), 6));
            arriveCode = arriveCity.getCityCode();
            long mDate = ((AirTicketActivity) getActivity()).getSelectedDate();
            if (mDate > 0) {
                departTime = mDate;
                refreshDateDisplay(departTime);
            }
        }
    }

    @Override
    public void findViews(View rootView) {
        toggleLayout = ((LinearLayout) rootView.findViewById(ResourceIds2.toggleLayout));
        arrowImage = ((ImageView) rootView.findViewById(ResourceIds2.arrowImage));
        expandPanel = ((RelativeLayout) rootView.findViewById(ResourceIds2.expandPanel));
        dateText = ((TextView) rootView.findViewById(ResourceIds2.dateText));
        weekText = ((TextView) rootView.findViewById(ResourceIds2.weekText));
        dateLayout = ((RelativeLayout) rootView.findViewById(ResourceIds2.dateLayout));
        swapIcon = ((ImageView) rootView.findViewById(ResourceIds2.swapIcon));
        departCityText = ((TextView) rootView.findViewById(ResourceIds2.departCityText));
        arriveCityText = ((TextView) rootView.findViewById(ResourceIds2.arriveCityText));
        searchLayout = ((LinearLayout) rootView.findViewById(ResourceIds2.searchLayout));
        optionLayout = ((LinearLayout) rootView.findViewById(ResourceIds2.optionLayout));
        cabinLayout = ((LinearLayout) rootView.findViewById(ResourceIds2.cabinLayout));
        cabinText = ((TextView) rootView.findViewById(ResourceIds2.cabinText));
        // The repository uses the activity as its context, so it is created only while the
        // fragment is attached.
        if (isAdded()) {
            cityRepository = new DepartCityDao(getActivity());
        }
    }

    /**
     * Redraws the date labels and departDate from a millisecond value. It does not set departTime,
     * so callers such as ensureMinDepartDate and restoreFromActivity assign it first.
     */
    public void refreshDateDisplay(long now) {
        JSONObject obj = getDateInfo(now, 0);
        String dateStr = null;
        String dateStr1 = null;
        String dateStr2 = null;
        try {
            dateStr = obj.isNull("years") ? "" : obj.getString("years");
            dateStr1 = obj.isNull("weeks") ? "" : obj.getString("weeks");
            dateStr2 = obj.isNull("holiday") ? "" : obj.getString("holiday");
            departDate = dateStr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dateText.setText(formatDateToChinese(dateStr));
        if (TextUtils.isEmpty(dateStr2)) {
            weekText.setText(translateWeekday(dateStr1));
            weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.weekdayTextColor));
        } else {
            weekText.setText(dateStr2);
            weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.holidayTextColor));
        }
    }


    /**
     * Hides the bottom bar for every result. For a FLY_SINGLE result with data, a missing
     * DATE_SELECT extra reads as 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((AirTicketActivity) getActivity()).setBottomBarVisibility(View.GONE);
        if ((requestCode == RequestCodeEnum.FLY_SINGLE.getCode()) && (data != null)) {
            departTime = data.getLongExtra("DATE_SELECT", 0);
            String dateStr = null;
            String dateStr1 = null;
            String dateStr2 = null;

            // The activity is notified with the new departTime before the labels are redrawn.
            notifyCitiesChanged();
            JSONObject obj = getDateInfo(departTime, 0);
            try {
                dateStr = obj.isNull("years") ? "" : obj.getString("years");
                dateStr1 = obj.isNull("weeks") ? "" : obj.getString("weeks");
                dateStr2 = obj.isNull("holiday") ? "" : obj.getString("holiday");
                departDate = dateStr;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dateText.setText(formatDateToChinese(dateStr));
            if (TextUtils.isEmpty(dateStr2)) {
                weekText.setText(translateWeekday(dateStr1));
                weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.weekdayTextColor));
            } else {
                weekText.setText(dateStr2);
                weekText.setTextColor(getActivity().getResources().getColor(ColorOrDimenIds.holidayTextColor));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resets the shared static flag so the next instance starts with the child panel
        // collapsed.
        childrenSelected = false;
        if (this.handler != null) {
            // A null token removes every pending message, so a queued 10001 cannot touch the
            // labels after destruction.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The cabin row is redrawn from the shared state only when the fragment becomes visible
        // and the activity's selected tab is 0.
        if ((!hidden) && (AirTicketActivity.selectedTab == 0)) {
            updateCabinUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
