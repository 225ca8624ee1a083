/*
 * Hosts the two password-recovery steps and a fading tip banner. On start it reads an optional
 * title from the intent and shows step one. switchFragment adds both step fragments to one
 * container once, reusing any instances the fragment manager already holds under their tags, then
 * shows one and hides the other. The fragments reach back through the public loginManager and
 * account fields and through closePage, switchFragment and showTip. showTip sets the banner text,
 * fades the banner in and hides it 3 seconds later, cancelling any hide still pending.
 */
package com.cynerix.android.view.myaoyou.login.forgetpassword;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.links.AppUtils;
import app.member.MemberApiClient;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.LayoutIds;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

public class MyCynerixForgetPasswordActivity extends BaseActivity<HomeViewModel> {

    private AppUtils appUtils = new AppUtils();

    private LinearLayout backLayout;

    private RelativeLayout toastLayout;

    private TextView tipText, titleText;

    private ImageView clearTipButton;

    /**
     * Created with the activity on the thread that builds it, and used only to post the delayed
     * hide of the tip.
     */
    private Handler tipHandler = new Handler();

    /**
     * Fresh instances; switchFragment replaces them with ones the fragment manager already holds
     * under their tags, for example after the activity is recreated.
     */
    private MyCynerixForgetPasswordFragment forgetPasswordFragment = new MyCynerixForgetPasswordFragment();

    private MyCynerixForgetModifyPasswordFragment modifyPasswordFragment = new MyCynerixForgetModifyPasswordFragment();

    public MemberApiClient loginManager;

    /**
     * Public so the step fragments can read them; the modify fragment copies account when its
     * submit passes the checks.
     */
    public String account, title;

    public Intent intent;

    @Override
    public void initEvents() {

        loginManager = new MemberApiClient(this);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        clearTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipText.setText("");
                setTipVisibility(View.GONE);
            }
        });

        // title must be read before switchFragment(1), which uses it to choose the header style.
        intent = getIntent();
        title = intent.getStringExtra("title");

        switchFragment(1);
    }

    @Override
    public void findViews() {
        backLayout = (LinearLayout) findViewById(ViewIds.ll_back);
        toastLayout = (RelativeLayout) findViewById(ViewIds.rl_login_tip);
        tipText = (TextView) findViewById(ViewIds.tv_login_tip);
        clearTipButton = (ImageView) findViewById(ViewIds.iv_clear_tip);
        titleText = (TextView) findViewById(ViewIds.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(LayoutIds.activity_forget_my_account_password);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        threadHelper.shutdown();
    }

    public void closePage() {
        appUtils.finishWithAnim(this);
    }

    public void switchFragment(int index) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The modify fragment uses the tag "myCynerixRegistFragment" both here and in ft.add; if
        // the two tags differed, each call would add a second copy.
        MyCynerixForgetPasswordFragment restoredForget = (MyCynerixForgetPasswordFragment) getSupportFragmentManager().findFragmentByTag("myCynerixForgetPasswordFragment");
        if (restoredForget != null) {
            forgetPasswordFragment = restoredForget;
        }
        MyCynerixForgetModifyPasswordFragment restoredModify = (MyCynerixForgetModifyPasswordFragment) getSupportFragmentManager().findFragmentByTag("myCynerixRegistFragment");
        if (restoredModify != null) {
            modifyPasswordFragment = restoredModify;
        }

        // Because of the isAdded checks, the first call adds both fragments and later calls only
        // change which one is shown.
        if (!forgetPasswordFragment.isAdded()) {
            ft.add(ViewIds.fl_container, forgetPasswordFragment, "myCynerixForgetPasswordFragment");
        }

        if (!modifyPasswordFragment.isAdded()) {
            ft.add(ViewIds.fl_container, modifyPasswordFragment, "myCynerixRegistFragment");
        }

        // Index 1 shows step one and index 2 shows step two; any other value still adds missing
        // fragments and commits, but leaves the title and visibility unchanged.
        if (index == 1) {
            // A title passed in the intent is left-aligned and not bold; without one, the default
            // title is centred and bold.
            if (title != null) {
                titleText.setText(title);
                titleText.setGravity(Gravity.START);
                titleText.getPaint().setFakeBoldText(false);
            } else {
                titleText.setText(getResources().getString(AppResourceIds.forget_password_title));
                titleText.setGravity(Gravity.CENTER);
                titleText.getPaint().setFakeBoldText(true);
            }
            ft.show(forgetPasswordFragment);
            ft.hide(modifyPasswordFragment);
        } else if (index == 2) {
            // Only the text changes here, so step two keeps the gravity and boldness set for step
            // one.
            titleText.setText(getResources().getString(AppResourceIds.reset_password_title));
            ft.show(modifyPasswordFragment);
            ft.hide(forgetPasswordFragment);
        }
        ft.commit();
    }

    /**
     * Takes a View visibility constant. VISIBLE fades the banner from 0 to 0.95 alpha in 300 ms;
     * any other value fades it to 0 and applies that visibility only when the fade ends.
     */
    public void setTipVisibility(final int index) {

        if(index == View.VISIBLE){
            toastLayout.setAlpha(0.0f);
            toastLayout.setVisibility(index);
            // setListener(null) removes the end listener left by an earlier fade-out, which would
            // otherwise hide the banner and clear its text when this fade-in ends.
            toastLayout.animate().alpha(0.95f).setDuration(300).setListener(null);
        }
        else {
            // fade out first, then hide and clear the tip
            toastLayout.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toastLayout.setVisibility(index);
                    tipText.setText("");
                }
            });
        }
    }

    /**
     * Empty text hides the banner at once; any other text shows it and schedules a hide 3000 ms
     * later.
     */
    public void showTip(String text) {
        tipText.setText(text);
        if (text.equals("")) {
            setTipVisibility(View.GONE);
        }
        else {
            setTipVisibility(View.VISIBLE);
            // Earlier delayed hides are cancelled, so each tip stays for its own 3 seconds.
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTipVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * The default back handling runs first, and closePage runs after it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closePage();
    }
}
