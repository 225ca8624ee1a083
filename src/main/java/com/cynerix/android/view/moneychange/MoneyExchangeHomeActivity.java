/*
 * Booking entry screen with a back row and a booking entry. The entry opens
 * MoneyExchangeBookingActivity when a user id is stored, and otherwise sends the user to the login
 * screen first. The stored id, where "0" means none, is read in initData and read again when the
 * login screen returns. A non-"0" id at that point opens the booking screen with a transition.
 */
package com.cynerix.android.view.moneychange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AttrIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

import app.links.AppUtils;

public class MoneyExchangeHomeActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {



    private RelativeLayout backLayout;
    private TextView bookingEntry;
    /**
     * Cached from shared preferences; "0" means no user, the same default the booking screen uses.
     */
    private String userId;
    /**
     * Created in onCreate before initialize; goLogin needs it.
     */
    private AppUtils loginNavigator;

    @Override
    public void initData() {
        userId = sharePreferenceHelper.getString("user_id","0");
        backLayout.setOnClickListener(this);
        bookingEntry.setOnClickListener(this);
    }

    /**
     * The view argument is not read; onClick passes null.
     */
    public void goLogin(View view) {
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        loginNavigator.startActivityForResultWithAnim(this, intent,
                RequestCodeEnum.NEED_LOGIN.getCode());
    }

    /**
     * Init the view and the data
     */
    @Override
    public void initView() {
        backLayout = (RelativeLayout)findViewById(ResourceIds2.rl_home_back);
        bookingEntry = (TextView)findViewById(ResourceIds2.tv_booking_entry);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the login request rereads the id without looking at resultCode, so
        // booking opens whenever an id is now stored.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            userId = sharePreferenceHelper.getString("user_id","0");
            if(!userId.equals("0")){
                Intent intent = new Intent(this,MoneyExchangeBookingActivity.class);
                startActivity(intent);
                overridePendingTransition(AttrIds.enter_anim, AttrIds.exit_anim);
            }
        }

    }

    @Override
    public void onClick(View view) {
        if(view == backLayout){
            finish();
        }else if(view == bookingEntry){
            if ("0".equals(userId)) {
                goLogin(null);
            } else {
                Intent intent = new Intent(this, MoneyExchangeBookingActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_money_exchange_home);
        baseTitleBar.setVisibility(View.GONE);
        loginNavigator = new AppUtils();
        initialize();
    }
}
