/*
 * Runs a two-step registration screen: a registration fragment and a set-password fragment share
 * one container, and switchFragment shows one and hides the other. initViews finds or creates both
 * fragments and builds the privacy consent line. initListeners, which needs the views found by
 * initViews, creates the member API client, wires the close buttons and opens step one. A top
 * alert banner fades in and hides itself three seconds after each non-empty message. The EXCHANGE
 * result code is set when leaving with false and also closes this screen when a launched screen
 * returns it.
 */
package com.cynerix.android.view.myaoyou.regist;

import app.listeners.DataCallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.links.AppUtils;
import app.member.MemberApiClient;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.dialog.BaseDialog;
import com.cynerix.android.dialog.DialogFactory;
import com.cynerix.android.dialog.PrivacyPolicyDialog;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.LogUtil;

import java.io.Serializable;

import app.listeners.TextCallback;

public class MyCynerixRegistActivity extends BaseActivity<HomeViewModel> implements Serializable, TextCallback {
    private AppUtils commonTool = new AppUtils();
    private LinearLayout btnClose;
    private RelativeLayout rlHeadAlert;
    private ImageView ivCloseHeadAlert;
    private TextView tvHeadAlertTxt;
    /**
     * The handler and this one Runnable instance are shared by showHeadAlert and onDestroy;
     * removeCallbacks can cancel a pending hide only because the same Runnable object is passed
     * each time.
     */
    private final Handler headAlertHandler = new Handler();
    private final Runnable hideHeadAlertRunnable = () -> setHeadAlertVisibility(View.GONE);

    private MyCynerixRegistFragment myCynerixRegistFragment;
    private MyCynerixRegistInputPasswordFragment myCynerixRegistInputPasswordFragment;
    public MemberApiClient accountControllerImp;
    public String mobile  , adviserCode ;

    CheckBox checkBoxPrivacy;
    TextView textPrivacy;

    /*根据checkbox选中状态控制按钮点击*/
    @Override
    public boolean isEnabled(){
        // Reports the value last stored by onPrivacyCheckedChanged, so it is false until the
        // privacy checkbox is checked and follows every later toggle.
        return isAgreeForPrivacy;
    }

    private boolean isAgreeForPrivacy=false;

    BaseDialog agreeDialog ;
    @Override
    public void onText(String url) {
        if(null==agreeDialog){
            // The dialog is created once and reused for every later link click, so its callback is
            // attached only on the first call.
            agreeDialog = DialogFactory.create(this , DialogFactory.DialogType.AGREE_PRIVACY );
            ((PrivacyPolicyDialog)agreeDialog).setCallback(new DataCallback() {
                @Override
                public void onData(Object data) {
                    TextUtil.handleDialogResult((String) data);
                }
            });
        }
        agreeDialog.show(url);
    }

    private void onPrivacyCheckedChanged(CompoundButton view, boolean isChecked){
        LogUtil.print("isChecked = " + isChecked);
        this.isAgreeForPrivacy = isChecked;
    }

    /*隐私政策*/
    private void openAboutPage( Object object){
        String url = "http://passport.example/about";
        OldWapTempActivity.launch(this , url );
    }
    private void openLicensePage(Object object){
        String url = "https://passport.example/licens.html";
        OldWapTempActivity.launch(this , url );
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The base title bar is hidden because this screen supplies its own close button and
        // header alert.
        this.baseTitleBar.setVisibility(View.GONE);

        setContentView(ResourceIdsMain.activity_myaoyou_regist);
        setupPage();
    }

    @Override
    public void initViews() {
        // After the activity is recreated, the FragmentManager restores the fragments under these
        // tags, so looking them up first keeps switchFragment from adding a second copy; the tags
        // must match the ones used in switchFragment.
        myCynerixRegistFragment = (MyCynerixRegistFragment) getSupportFragmentManager().findFragmentByTag("myCynerixRegistFragment");
        if (myCynerixRegistFragment == null) myCynerixRegistFragment = new MyCynerixRegistFragment();
        myCynerixRegistInputPasswordFragment = (MyCynerixRegistInputPasswordFragment) getSupportFragmentManager().findFragmentByTag("myCynerixRegistInputPasswordFragment");
        if (myCynerixRegistInputPasswordFragment == null) myCynerixRegistInputPasswordFragment = new MyCynerixRegistInputPasswordFragment();

        btnClose = findViewById(ResourceIds2.btn_close);
        rlHeadAlert = findViewById(ResourceIds2.rl_head_alert);
        tvHeadAlertTxt = findViewById(ResourceIds2.tv_head_alert_txt);
        ivCloseHeadAlert = findViewById(ResourceIds2.iv_close_head_alert);


        /*添加隐私声明checkbox*/
        checkBoxPrivacy = findViewById(ResourceIds2.check_box_privacy);
        textPrivacy = findViewById(ResourceIds2.text_privacy);
        String policy = TextUtil.getString3(this , AppResourceIds.regist_privacy_statement);
        String f_str = TextUtil.getString3(this , AppResourceIds.regist_about_link);
        String s_str = TextUtil.getString3(this , AppResourceIds.regist_license_link);
        // Each clickable range starts one character before the link text and ends one character
        // after it: if f_str has length 4 and starts at index 10, f_start is 9 and f_end is 9 + 4
        // + 2 = 15.
        int f_start = policy.indexOf(f_str)-1;
        int f_end = f_start + f_str.length() + 2;
        int s_start = policy.indexOf(s_str)-1;
        int s_end = s_start + s_str.length() + 2;
        // LinkMovementMethod is needed for the clickable spans to receive taps; without it the
        // links would be drawn but not respond.
        textPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Each underlineLast and colorLast call styles the clickable span added just before it, so
        // the about link and the license link get the same styling.
        SpannableString spannableString = new TextUtil.SpanBuilder(policy)
                .addClickableDefaultFlags(f_start , f_end, this::openAboutPage )
                .underlineLast()
                .colorLast( ViewUtils.getColor2(this , ColorOrDimenIds.colorIdLowerK) )
                .addClickableDefaultFlags(s_start , s_end, this::openLicensePage )
                .underlineLast()
                .colorLast( ViewUtils.getColor2(this , ColorOrDimenIds.colorIdLowerK) )
                .buildSpannable();
        textPrivacy.setText(spannableString);
        checkBoxPrivacy.setOnCheckedChangeListener( (CDL, isChecked) -> onPrivacyCheckedChanged(CDL, isChecked));
        this.findViewById(ResourceIds2.regist_hidden_view).setVisibility(View.GONE);


    }

    @Override
    public void initListeners() {
        accountControllerImp = new MemberApiClient(this);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //离开
                exitRegist(true);
            }
        });

        ivCloseHeadAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvHeadAlertTxt.setText("");
                setHeadAlertVisibility(View.GONE);
            }
        });


        // The registration step is shown first; this is also the call that adds both fragments to
        // the container.
        switchFragment(1);
    }

    /**
     * 退出注册页
     *
     * @param positiveClickStr 为 false 时先设置 EXCHANGE 结果码
     */
    public void exitRegist(boolean positiveClickStr) {

        // Only a false argument sets EXCHANGE; with true the activity finishes without an explicit
        // result code.
        if (!positiveClickStr) {
            setResult(RequestCodeEnum.EXCHANGE.getCode());
        }
        commonTool.finishWithAnim(MyCynerixRegistActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitRegist(true);
    }


    /**
     * 定位到指定fragment
     *
     * @param fragmentNum 1 为注册页，2 为设置密码页
     */
    public void switchFragment(int fragmentNum) {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();

        // Both fragments are added in the same transaction the first time, so later calls only
        // toggle show and hide; a number other than 1 or 2 adds them but changes neither one's
        // visibility.
        fragment = myCynerixRegistInputPasswordFragment;
        if (!fragment.isAdded()) {
            transaction.add(ResourceIds2.fl_regist_container, fragment, "myCynerixRegistInputPasswordFragment");
        }
        fragment = myCynerixRegistFragment;
        if (!fragment.isAdded()) {
            transaction.add(ResourceIds2.fl_regist_container, fragment, "myCynerixRegistFragment");
        }

        // 显示指定Fragment，隐藏另一个
        if (fragmentNum == 1) {
            transaction.show(myCynerixRegistFragment);
            transaction.hide(myCynerixRegistInputPasswordFragment);
        } else if (fragmentNum == 2) {
            transaction.show(myCynerixRegistInputPasswordFragment);
            transaction.hide(myCynerixRegistFragment);
        }
        // 提交事务
        transaction.commitAllowingStateLoss();

    }

    /*
     *设置上方弹出内容的可见性
     * */
    public void setHeadAlertVisibility(final int visibility) {
        if (visibility == View.VISIBLE) {
            rlHeadAlert.setAlpha(0f);
            rlHeadAlert.setVisibility(visibility);
            // Clearing the listener stops an unfinished fade-out from an earlier hide from setting
            // the banner to GONE after this fade-in has begun.
            rlHeadAlert.animate().alpha(0.95f).setDuration(300).setListener(null);
        } else {
            // The visibility change and the text clearing wait until the 300 ms fade ends, so the
            // banner stays visible while it fades.
            rlHeadAlert.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rlHeadAlert.setVisibility(visibility);
                    tvHeadAlertTxt.setText("");
                }
            });
        }
    }

    /**
     * 显示上方通知内容
     */
    public void showHeadAlert(String str) {
        tvHeadAlertTxt.setText(str);
        // A null argument would throw NullPointerException here; an empty string fades the banner
        // out right away instead of showing it.
        if (str.equals("")) {
            setHeadAlertVisibility(View.GONE);
        } else {
            setHeadAlertVisibility(View.VISIBLE);
            // Each non-empty alert restarts the single pending hide, so it stays for its own
            // 3000 ms.
            headAlertHandler.removeCallbacks(hideHeadAlertRunnable);
            headAlertHandler.postDelayed(hideHeadAlertRunnable, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started from here returns EXCHANGE, this screen closes too, so a chain of
        // screens can be closed at once.
        if (resultCode == RequestCodeEnum.EXCHANGE.getCode() ) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the delayed banner
        // hide, so it cannot run after the activity is destroyed.
        headAlertHandler.removeCallbacksAndMessages(null);
        threadHelper.release();
    }
}
