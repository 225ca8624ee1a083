/*
 * Lets the user add one wish-list journey by tapping a destination city. onCreate fills the layout
 * and appends a button column under the prompt. It registers this activity as the wish-list
 * callback and an anonymous essential-item callback, then requests the essential-item city list.
 * When that list arrives, showCities adds one button per city. A tap builds a journey from the
 * location helper's custom city to the chosen city, departing between now and one month later,
 * with a budget from 0 to Integer.MAX_VALUE and travel type 0, and submits it. The add result
 * decides whether the screen closes or shows a toast.
 */
package com.cynerix.android.view.manager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerControllerEssentialItemCallback;
import com.cynerix.android.controller.callback.ManagerControllerWishListCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 新增心愿页：从管家的目的地里选一个，以当前出发城市、今后一个月为出行时间、不限预算加入心愿单。
 */
public class ManagerWishListAddActivity extends BaseActivity<HomeViewModel> implements ManagerControllerWishListCallback {

    private ManagerControllerImp controller;
    private LinearLayout cityButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_wish_list_add);
        TextView title = (TextView) findViewById(R.id.manager_wish_list_add_title);
        title.setText("新增心愿");
        findViewById(R.id.manager_wish_list_add_back).setOnClickListener(v -> finish());
        TextView content = (TextView) findViewById(R.id.manager_wish_list_add_content);
        content.setText("想去哪里？");
        cityButtons = new LinearLayout(this);
        cityButtons.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) content.getParent()).addView(cityButtons);

        controller = new ManagerControllerImp(this);
        controller.setWishListCallback(this);
        // Only the city-list method does anything here; the other essential-item results are
        // ignored.
        controller.setEssentialItemCallback(new ManagerControllerEssentialItemCallback() {
            @Override
            public void onReceivedEssentialItemCityList(List<CityVo> cityList) {
                showCities(cityList);
            }

            @Override
            public void onReceivedAddEssentialItemResult(String result) {
            }

            @Override
            public void onReceivedDeleteEssentialItem(Map<Integer, String> deleteResult) {
            }

            @Override
            public void onReceivedEssentialItemList(List<EssentialItemVo> essentialItemList) {
            }

            @Override
            public void onReceivedNoticeList(List<NoticeVo> noticeList) {
            }
        });
        // Requested only after both callbacks are registered, so the reply can always reach
        // showCities.
        controller.getEssentialItemCityList();
    }

    private void showCities(List<CityVo> cityList) {
        // A null list leaves the column empty. The column is never cleared, so each further reply
        // appends more buttons.
        if (cityList == null) {
            return;
        }
        for (final CityVo city : cityList) {
            Button button = new Button(this);
            button.setText(city.getCityName());
            // Each listener captures its own loop city, so every button submits the destination
            // printed on it.
            button.setOnClickListener(v -> addWish(city));
            cityButtons.addView(button);
        }
    }

    private void addWish(CityVo destination) {
        JourneyDetailVo journey = new JourneyDetailVo();
        // The departure city comes from the location helper's custom city id, not from the list
        // the user picked from.
        journey.setDepartCity(new CityVo(LocationUtils.getDefaultInstance(this).getCustomCityId()));
        journey.setDestCity(destination);
        Calendar calendar = Calendar.getInstance();
        journey.setDepartMinDate(calendar.getTime());
        // Calendar.add keeps the same time of day one month on and clamps the day. For example,
        // day 31 before a 30-day month ends on day 30.
        calendar.add(Calendar.MONTH, 1);
        journey.setDepartMaxDate(calendar.getTime());
        // The full range from 0 to Integer.MAX_VALUE leaves the budget open.
        journey.setBudgetMinValue(0);
        journey.setBudgetMaxValue(Integer.MAX_VALUE);
        journey.setTravelType(0);
        controller.addWishListJourney(journey);
    }

    @Override
    public void onReceivedAddJourneyResult(String result) {
        // Success is judged only by whether the text contains 成功. Any other result keeps the
        // screen open and shows as a toast, with a fixed message when the result is null or empty.
        if (result != null && result.contains("成功")) {
            finish();
        } else {
            Toast.makeText(this, result == null || result.isEmpty() ? "新增心愿失败" : result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The remaining wish-list callbacks are not used on this screen.
     */
    @Override
    public void onReceivedDeleteJourneyResult(String result) {
    }

    @Override
    public void onReceivedJourneyDetail(JourneyDetailVo journeyDetail) {
    }

    @Override
    public void onReceivedJourneyList(Map<String, List<JourneyDetailVo>> journeyMap) {
    }

    @Override
    public void onReceivedUnreadWishListCount(int unreadCount) {
    }

    @Override
    public void onReceivedUserMessageList(List<MessageHistoryVo> messageList) {
    }

    @Override
    public void onReceivedWelcomeString(MessageHistoryVo welcomeMessage) {
    }
}
