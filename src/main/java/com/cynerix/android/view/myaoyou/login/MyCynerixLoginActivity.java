/*
 * Runs the member login screen, which hosts three login fragments (one-key, password and free
 * login) in one container and switches between them by showing and hiding instead of replacing. It
 * starts on the one-key fragment; showLoginPage and the tab clicks move to the tabbed layout
 * through switchTab. Login is gated by the agreement checkbox: when it is unchecked, onText opens
 * a privacy dialog. That dialog's callback either checks the box and cancels the attached
 * fragment, or starts WeChat login. The activity publishes itself in a static field and sets
 * shared Constants flags in onCreate, then clears them in onDestroy.
 */
package com.cynerix.android.view.myaoyou.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.links.AppUtils;
import app.listeners.Cancelable;
import app.listeners.TextCallback;
import app.member.MemberApiClient;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.BaseDialog;
import com.cynerix.android.dialog.DialogFactory;
import com.cynerix.android.dialog.PrivacyPolicyDialog;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.util.WeChatLoginHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.LogUtil;
import com.g.gysdk.GyPreloginResult;

public class MyCynerixLoginActivity extends BaseActivity<HomeViewModel> implements TextCallback {
    private LinearLayout topLayout;
    private LinearLayout loginLayout;
    private LinearLayout fragmentContainer;
    private LinearLayout freeTab;
    private LinearLayout loginTab;
    private RelativeLayout loadingMask;
    private TextView toastText;
    private ImageView clearButton;
    private TextView loginTabText;
    private TextView freeTabText;
    private RelativeLayout contentLayout;
    private View loginIndicator;
    private View freeIndicator;
    CheckBox agreeCheckBox;
    TextView privacyText;
    /**
     * Used only by finishLogin, for the animated finish.
     */
    private AppUtils presenter = new AppUtils();
    /**
     * The three fragments are created eagerly, but onCreate may swap in instances the fragment
     * manager restored. Each is added to fragmentContainer at most once (guarded by isAdded) and
     * then only toggled with show and hide.
     */
    private MyCynerixLoginFragment loginFragment = new MyCynerixLoginFragment();
    private MyCynerixFreeLoginFragment freeLoginFragment = new MyCynerixFreeLoginFragment();
    private MyCynerixOneKeyLoginFragment oneKeyLoginFragment = new MyCynerixOneKeyLoginFragment();
    BaseDialog agreeDialog;
    /**
     * Mirrors the checkbox through its change listener, and is what isEnabled reports.
     */
    private boolean agreed = false;
    /**
     * Holds the "updata_pwd" extra; onLoginExit compares it with that same literal to decide
     * whether to route home.
     */
    private String pendingPage;
    private boolean fromWebLogin;

    /**
     * Set in onCreate. onDestroy clears it only while it still points at this activity, so a newer
     * instance that registered before an older one is destroyed stays published.
     */
    public static MyCynerixLoginActivity instance;
    public MemberApiClient pageHelper;
    /**
     * Posts the delayed mask hide for showToast; its queue is cleared on every showToast call.
     */
    private final Handler toastHandler = new Handler();

    @Override
    public void findViews() {
        topLayout = (LinearLayout) findViewById(ResourceIds2.topLayout);
        loginLayout = (LinearLayout) findViewById(ResourceIds2.loginLayout);
        fragmentContainer = (LinearLayout) findViewById(ResourceIds2.fragmentContainer);
        freeTab = (LinearLayout) findViewById(ResourceIds2.freeTab);
        loginTab = (LinearLayout) findViewById(ResourceIds2.loginTab);
        loadingMask = (RelativeLayout) findViewById(ResourceIds2.loadingMask);
        toastText = (TextView) findViewById(ResourceIds2.toastText);
        clearButton = (ImageView) findViewById(ResourceIds2.clearButton);
        loginTabText = (TextView) findViewById(ResourceIds2.loginTabText);
        freeTabText = (TextView) findViewById(ResourceIds2.freeTabText);
        contentLayout = (RelativeLayout) findViewById(ResourceIds2.contentLayout);
        loginIndicator = findViewById(ResourceIds2.loginIndicator);
        freeIndicator = findViewById(ResourceIds2.freeIndicator);
        agreeCheckBox = (CheckBox) findViewById(ResourceIds2.agreeCheckBox);
        privacyText = (TextView) findViewById(ResourceIds2.privacyText);
    }

    @Override
    public void initEvents() {
        pageHelper = new MemberApiClient(this);
        setupPrivacyText();
        // The one-key fragment is the initial page. This call also adds the other two fragments,
        // hidden, so the later tab switches only toggle visibility.
        showOneKeyLogin();
        topLayout.setOnClickListener(view -> onBackClick(view));
        clearButton.setOnClickListener(view -> onClearClick(view));
        loginTab.setOnClickListener(view -> onLoginTabClick(view));
        freeTab.setOnClickListener(view -> onFreeTabClick(view));
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeCheckedChanged( buttonView, isChecked));
        findViewById(ResourceIds2.loginButton).setOnClickListener(view -> onLoginSubmitClick(view));
    }

    /**
     * Result 88 is set first, but finishLogin(true) can still override it with WEB_LOGIN when the
     * screen was opened for web login, because the last setResult wins.
     */
    protected void onBackClick(View view) {
        common.hideSoftKeyboard();
        setResult(88);
        finishLogin(true);
    }

    private void onClearClick(View view) {
        toastText.setText("");
        setMaskVisible(View.GONE);
    }

    private void onLoginTabClick(View view) {
        switchTab(1);
    }

    private void onFreeTabClick(View view) {
        switchTab(2);
    }

    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    /**
     * With agreement given, WeChat login starts and reports progress through showLoading.
     * Otherwise onText receives the button label, which has no dash, so the privacy dialog opens
     * with no fragment attached.
     */
    private void onLoginSubmitClick(View view) {
        TextCallback callback = (TextCallback) getActivity();
        if (callback.isEnabled()) {
            WeChatLoginHelper.getInstance(this).loginIfIdle(this, message -> showLoading((String) message));
        } else {
            callback.onText("确定并登录");
        }
    }

    @Override
    public boolean isEnabled() {
        return agreed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loop runs after super.onCreate, because only then does the fragment manager hold
        // restored fragments. Without it, showOneKeyLogin would add second copies next to the
        // restored ones.
        super.onCreate(savedInstanceState);
        // Fragments restored after a recreation are taken over, so they are not added again.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyCynerixLoginFragment) loginFragment = (MyCynerixLoginFragment) fragment;
            if (fragment instanceof MyCynerixFreeLoginFragment) freeLoginFragment = (MyCynerixFreeLoginFragment) fragment;
            if (fragment instanceof MyCynerixOneKeyLoginFragment) oneKeyLoginFragment = (MyCynerixOneKeyLoginFragment) fragment;
        }
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityMyCynerixLogin);
        Intent intent = getIntent();
        pendingPage = intent.getStringExtra("updata_pwd");
        fromWebLogin = intent.getBooleanExtra("isWebLogin", false);
        instance = this;
        // Stays true for as long as this screen lives; onDestroy resets it together with
        // isTestMode.
        Constants.isFirstLaunch = true;
        initPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the screen returns to the foreground, a loading dialog left open (for example
        // by showLoading during login) is dismissed.
        Dialog dialog = cynerixLoadingDialog;
        if (dialog != null && dialog.isShowing()) {
            cynerixLoadingDialog.dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        Constants.isFirstLaunch = false;
        Constants.isTestMode = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the child's result code, not the request code, so any child that finishes with
        // EXCHANGE closes this screen too.
        if (resultCode == RequestCodeEnum.EXCHANGE.getCode()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same 88 result as the top bar, then leaves the default
        // handling (finishing) to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(88);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each link range is widened by one character on each side so the brackets around a label are
     * included. For example, a label of length 4 found at index 10 gives the range 9 to 15.
     */
    public void setupPrivacyText() {
        String fullText = TextUtil.getString3(this, AppResourceIds.loginAgreementText);
        String agreementLabel = TextUtil.getString3(this, AppResourceIds.userAgreementName);
        String privacyLabel = TextUtil.getString3(this, AppResourceIds.privacyPolicyName);
        int agreementStart = fullText.indexOf(agreementLabel) - 1;
        int agreementEnd = agreementStart + agreementLabel.length() + 2;
        int privacyStart = fullText.indexOf(privacyLabel) - 1;
        int privacyEnd = privacyStart + privacyLabel.length() + 2;
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable = new TextUtil.SpanBuilder(fullText)
                .addClickableDefaultFlags(agreementStart, agreementEnd, o -> openAboutPage(o))
                .underlineLast()
                .colorLast(ViewUtils.getColor2(this, ColorOrDimenIds.colorIdLowerK))
                .addClickableDefaultFlags(privacyStart, privacyEnd, o -> openLicensePage(o))
                .underlineLast()
                .colorLast(ViewUtils.getColor2(this, ColorOrDimenIds.colorIdLowerK))
                .buildSpannable();
        privacyText.setText(spannable);
    }

    /**
     * Returns early for a null result, or when called before findViews has set privacyText. A
     * blank operator name falls back to the default agreement text.
     */
    public void setPrivacyFromPrelogin(GyPreloginResult result) {
        if (result == null || privacyText == null) {
            return;
        }

        String gyPrivacyName = result.getPrivacyName();
        String gyPrivacyUrl = result.getPrivacyUrl();

        if (TextUtil.isBlank(gyPrivacyName)) {
            setupPrivacyText();
            return;
        }

        // The name is wrapped in 《》 only when it lacks an opening bracket. Because of that, the
        // privacy range below uses the name's exact bounds instead of the one-character widening.
        if (!gyPrivacyName.contains("《")) {
            gyPrivacyName = "《" + gyPrivacyName + "》";
        }
        String previousText = TextUtil.getString3(this, AppResourceIds.operatorAgreementPrefix) +
                gyPrivacyName +
                TextUtil.getString3(this, AppResourceIds.operatorAgreementSuffix);
        String agreementLabel = TextUtil.getString3(this, AppResourceIds.userAgreementName);
        String privacyLabel = TextUtil.getString3(this, AppResourceIds.privacyPolicyName);

        int privacyStart = previousText.indexOf(gyPrivacyName);
        int privacyEnd = privacyStart + gyPrivacyName.length();
        // A label that is missing gives indexOf -1 and so a start of -2. The >= 0 checks below
        // then skip that span instead of passing a negative range.
        int agreementStart = previousText.indexOf(agreementLabel) - 1;
        int agreementEnd = agreementStart + agreementLabel.length() + 2;
        int licenseStart = previousText.indexOf(privacyLabel) - 1;
        int licenseEnd = licenseStart + privacyLabel.length() + 2;
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        TextUtil.SpanBuilder builder = new TextUtil.SpanBuilder(previousText);
        // The operator's policy becomes a link only when its name was found and a URL was
        // supplied. Otherwise it stays plain text.
        if (privacyStart >= 0 && !TextUtil.isBlank(gyPrivacyUrl)) {
            String finalUrl = gyPrivacyUrl;
            builder.addClickableDefaultFlags(privacyStart, privacyEnd, o -> openUrl(finalUrl, o))
                    .underlineLast()
                    .colorLast(ViewUtils.getColor2(this, ColorOrDimenIds.colorIdLowerK));
        }
        if (agreementStart >= 0) {
            builder.addClickableDefaultFlags(agreementStart, agreementEnd, o -> openAboutLink(o))
                    .underlineLast()
                    .colorLast(ViewUtils.getColor2(this, ColorOrDimenIds.colorIdLowerK));
        }
        if (licenseStart >= 0) {
            builder.addClickableDefaultFlags(licenseStart, licenseEnd, o -> openLicenseLink(o))
                    .underlineLast()
                    .colorLast(ViewUtils.getColor2(this, ColorOrDimenIds.colorIdLowerK));
        }
        privacyText.setText(builder.buildSpannable());
    }

    private void openAboutPage(Object o) {
        OldWapTempActivity.launch(this, "http://account.example/about");
    }

    private void openLicensePage(Object o) {
        OldWapTempActivity.launch(this, "https://account.example/licens.html");
    }

    private void openAboutLink(Object o) {
        OldWapTempActivity.launch(this, "http://account.example/about");
    }

    private void openLicenseLink(Object o) {
        OldWapTempActivity.launch(this, "https://account.example/licens.html");
    }

    private void openUrl(String url, Object o) {
        OldWapTempActivity.launch(this, url);
    }

    /**
     * When redirectHome is false, the EXCHANGE result is what makes a parent using
     * onActivityResult above finish as well. A web-login launch replaces that with WEB_LOGIN,
     * since the later setResult wins.
     */
    public void finishLogin(boolean redirectHome) {
        if(!redirectHome){
            setResult(RequestCodeEnum.EXCHANGE.getCode());
        }
        if (fromWebLogin) {
            setResult(RequestCodeEnum.WEB_LOGIN.getCode());
        }
        presenter.finishWithAnim(this);
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public CheckBox getAgreeCheckBox() {
        return agreeCheckBox;
    }

    @Override
    protected void onLoginExit() {
        super.onLoginExit();
        // The marker is cleared after routing home, so a second exit finishes the screen normally
        // instead of opening HomeActivity again.
        if ("updata_pwd".equals(pendingPage)) {
            PageRouter.show(this, HomeActivity.class);
            pendingPage = "";
        } else {
            finishLogin(true);
        }
    }

    public TextView getPrivacyText() {
        return privacyText;
    }

    public void setMaskVisible(int visibility) {
        // Showing starts from alpha 0, fades to 0.95 over 300 ms, and passes a null listener. The
        // view's property animator is reused, so without this a pending hide listener could still
        // set the mask GONE once the fade-in ends.
        if (visibility == View.VISIBLE) {
            loadingMask.setAlpha(0f);
            loadingMask.setVisibility(visibility);
            loadingMask.animate().alpha(0.95f).setDuration(300L).setListener(null);
        } else {
            // Visibility and text change only after the fade-out ends, so the mask stays visible
            // while it fades.
            loadingMask.animate().alpha(0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    loadingMask.setVisibility(visibility);
                    toastText.setText("");
                }
            });
        }
    }

    public void showToast(String message) {
        toastText.setText(message);
        // Dropping any earlier pending hide makes each new message restart the 3000 ms timer,
        // instead of being hidden early by an older message's timer.
        toastHandler.removeCallbacksAndMessages(null);
        if (TextUtil.isBlank(message)) {
            setMaskVisible(View.GONE);
        } else {
            setMaskVisible(View.VISIBLE);
            toastHandler.postDelayed(() -> hideMaskDelayed(), 3000L);
        }
    }

    private void hideMaskDelayed() {
        setMaskVisible(View.GONE);
    }

    public void showOneKeyLogin(){
        if (loginLayout != null) {
            // One-key mode hides the tab bar and anchors the container under topLayout. It also
            // raises topLayout so its back tap is still received above the fragments.
            loginLayout.setVisibility(View.GONE);
        }
        setContainerBelow(ResourceIds2.topLayout);
        if (topLayout != null) {
            topLayout.bringToFront();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!oneKeyLoginFragment.isAdded()) {
            transaction.add(ResourceIds2.fragmentContainer, oneKeyLoginFragment, "myCynerixOneKeyLoginFragment");
        }
        if (!loginFragment.isAdded()) {
            transaction.add(ResourceIds2.fragmentContainer, loginFragment, "myCynerixLoginFragment");
        }
        if (!freeLoginFragment.isAdded()) {
            transaction.add(ResourceIds2.fragmentContainer, freeLoginFragment, "myCynerixFreeLoginFragment");
        }
        transaction.show(oneKeyLoginFragment)
                .hide(loginFragment)
                .hide(freeLoginFragment)
                .commitAllowingStateLoss();
    }

    public void showLoginPage() {
        if (loginLayout != null) {
            loginLayout.setVisibility(View.VISIBLE);
        }
        setContainerBelow(ResourceIds2.loginLayout);
        // Restores the default agreement text, replacing any operator text set by
        // setPrivacyFromPrelogin, and then selects the password tab.
        setupPrivacyText();
        switchTab(1);
    }

    public void showLoading(String message) {
        // The loading dialog is supplied by the base activity; this only sets its message and
        // shows it.
        cynerixLoadingDialog.setMessage(0, message);
        cynerixLoadingDialog.show();
    }

    @Override
    public void onText(String event) {
        // The dialog and its callback are built once. The callback reads the dialog's fragment
        // when it is clicked, so the setFragment calls made on each onText call take effect.
        if (agreeDialog == null) {
            agreeDialog = DialogFactory.create(this, DialogFactory.DialogType.AGREE_PRIVACY);
            ((PrivacyPolicyDialog) agreeDialog).setCallback(o -> {
                Fragment fragment = ((PrivacyPolicyDialog) agreeDialog).getFragment();
                if (fragment instanceof Cancelable) {
                    // Checking the box also updates agreed through the change listener, before the
                    // fragment is asked to cancel.
                    agreeCheckBox.setChecked(true);
                    ((Cancelable) fragment).cancel();
                } else {
                    LogUtil.f("showNotify：不是Fragment");
                    WeChatLoginHelper.getInstance(this).loginIfIdle(this, message -> showLoading((String) message));
                }
            });
        }
        // An event of the form "label-target" shows the dialog with the label and attaches a
        // fragment chosen by the target. For example, "x-free" calls show("x") and attaches
        // freeLoginFragment, while "x-enterprise" keeps whatever fragment was attached before.
        if (TextUtil.isValidText(event)) {
            if (event.indexOf("-") != -1) {
                String[] s = event.split("-");
                agreeDialog.show(s[0]);
                if(TextUtil.isValidText(s[1])) {
                    if("free".equals(s[1])) {
                        ((PrivacyPolicyDialog) agreeDialog).setFragment(freeLoginFragment);
                    }else if("enterprise".equals(s[1])) {
                        // enterprise login leaves the dialog's fragment unchanged
                    }else if("login".equals(s[1])) {
                        ((PrivacyPolicyDialog) agreeDialog).setFragment(loginFragment);
                    }else if("onekey".equals(s[1])) {
                        ((PrivacyPolicyDialog) agreeDialog).setFragment(oneKeyLoginFragment);
                    }
                }
                return;
            }
        }
        // Events with no dash (or invalid text) show the whole event and clear the fragment, so
        // the dialog's callback takes the WeChat login path.
        agreeDialog.show(event);
        ((PrivacyPolicyDialog) agreeDialog).setFragment(null);
    }


    private void switchTab(int id) {
        if (loginLayout != null) {
            loginLayout.setVisibility(View.VISIBLE);
        }
        setContainerBelow(ResourceIds2.loginLayout);
        // Both tabs are first reset to the plain color, and both indicators hidden (8 is
        // View.GONE), before the chosen tab is highlighted. The one-key fragment is always hidden
        // here.
        ViewHelper.setTextColors(this, ColorOrDimenIds.colorIdLowerK, loginTabText, freeTabText);
        ViewHelper.setVisibilityAll(8, loginIndicator, freeIndicator);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!loginFragment.isAdded()) {
            transaction.add(ResourceIds2.fragmentContainer, loginFragment, "myCynerixRegistInputPasswordFragment");
        }
        if (!freeLoginFragment.isAdded()) {
            transaction.add(ResourceIds2.fragmentContainer, freeLoginFragment, "myCynerixRegistFragment");
        }

        if (oneKeyLoginFragment.isAdded()) {
            transaction.hide(oneKeyLoginFragment);
        }
        // Id 1 is the password tab and 2 the free-login tab. Any other id only hides the one-key
        // fragment and leaves the other two as they were.
        if (id == 1) {
            transaction.show(loginFragment).hide(freeLoginFragment);
            loginTabText.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerM0));
            loginIndicator.setVisibility(View.VISIBLE);
        } else if (id == 2) {
            transaction.show(freeLoginFragment).hide(loginFragment);
            freeTabText.setTextColor(getResources().getColor(ColorOrDimenIds.colorIdLowerM0));
            freeIndicator.setVisibility(View.VISIBLE);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns early when views are not yet found. The cast requires fragmentContainer to sit in a
     * RelativeLayout, and the old BELOW rule is removed before the new anchor is added.
     */
    private void setContainerBelow(int anchorId) {
        if (fragmentContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        params.addRule(RelativeLayout.BELOW, anchorId);
        fragmentContainer.setLayoutParams(params);
    }

}
