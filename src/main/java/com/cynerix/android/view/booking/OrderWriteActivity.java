/*
 * Runs the order-filling screen for a group tour booking in one of two modes, chosen from the JSON
 * in the launch intent: creating an order from a pre-reserve view, or completing an existing order
 * by its ID. When the server detail arrives, applyOrderData lays out the page for the current
 * login state and fills prices, contact fields, saved travelers, contract info and a share link
 * through BookingApi callbacks. Text watchers and option taps keep per-field validity flags, the
 * insurance choice and the non-group choices in fields, and several of them drop an existing
 * contract signature. Submitting checks inputs, traveler count, agreement, signature and health
 * data in turn, then calls the booking API and routes to a confirmation, success or payment
 * screen. Login, traveler selection, traveler editing and contract signing run as child screens,
 * and onActivityResult reloads travelers or records the signature from what they return.
 */
package com.cynerix.android.view.booking;

import app.listeners.SimpleTextWatcher;
import app.listeners.SuccessCallback;
import app.listeners.TextCallback;
import app.ui3.MessageDialog;
import app.ui3.TipPopup;
import app.links.AppInitializer;
import app.links.AppUtils;
import app.booking.BookingApi;
import styles.StyleIds;
import barcode.BarCodeEncoder;
import tasks.TaskCallback;
import tasks.VerifyCodeRequester;
import callback.ResultCallback;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.dialog.BaseDialog;
import com.cynerix.android.dialog.DialogFactory;
import com.cynerix.android.dialog.PrivacyPolicyDialog;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.model.adapter.booking.OrderCostDetailAdapter;
import com.cynerix.android.model.adapter.booking.OrderTravelInsertAdapter;
import com.cynerix.android.model.adapter.booking.OrderTravelListAdapter;
import com.cynerix.android.model.booking.OrderBookingResultVo;
import com.cynerix.android.model.booking.OrderCompleteDetailVo;
import com.cynerix.android.model.booking.OrderGroupBookContractSimpleVo;
import com.cynerix.android.model.booking.OrderTravelListVo;
import com.cynerix.android.model.booking.OrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderWriteDiscountInfoListVo;
import com.cynerix.android.model.booking.OrderWriteMemberSimpleSecretVo;
import com.cynerix.android.model.booking.OrderWritePriceDetailListVo;
import com.cynerix.android.model.booking.OrderWriteVerifyCodeResultVo;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.passenger.PassengerAddTravelActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.payment.PaymentTwoConfirmActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.widget.VerificationCodeView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.ListViewForScrollView;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * findViews, initEvents and observeData override BaseActivity hooks. initEvents wires listeners
 * onto views that findViews looks up, so findViews must have run before it. The TextCallback
 * interface lets onText open the privacy dialog when the submit button is tapped while isEnabled
 * is false.
 */
public class OrderWriteActivity extends BaseActivity<HomeViewModel> implements TextCallback {


    /**
     * Request codes for the traveler selection, traveler edit and contract signing screens.
     * onActivityResult matches 312 and 319 against the request code, but it recognises a return
     * from traveler selection by a result code equal to 311.
     */
    private static final int REQUEST_TRAVEL_SELECT = 311;
    private static final int REQUEST_TRAVEL_EDIT = 312;
    private static final int REQUEST_SIGN_PAGE = 319;

    /**
     * Used twice: a trailing "更多" cell is added only when there are 1 to 7 usable travelers, and
     * in the grid a tap at position 7 (the eighth cell) opens the full selection screen.
     */
    private static final int MIN_TRAVELER_COUNT_FOR_MORE = 7;
    /**
     * Values of agreementTab. updateTabIndicator also uses them as a multiplier: tab 1 moves the
     * indicator one tab width to the right.
     */
    private static final int TAB_HEALTH = 0;
    private static final int TAB_RISK = 1;

    /**
     * True for the "createOrder" action and false for "complementOrder". Nearly every method reads
     * it to choose between orderWriteDetail and orderCompleteDetail.
     */
    private boolean isCreateOrder;
    /**
     * Filled by applyWriteDetail in create mode and by applyCompleteDetail in complete mode. Each
     * stays null until its server response arrives, and several methods return early while it is
     * null.
     */
    private OrderWriteDetailVo orderWriteDetail;
    private BookingApi orderApi;
    private OrderCompleteDetailVo orderCompleteDetail;
    private SendVerifyCodeVo verifyCodeVo;

    private PopupWindow popupWindow;
    private RelativeLayout directPayLayoutRelative;
    private RelativeLayout exitLayoutRelative;
    /**
     * Set to 0 until a row is tapped, then to 1, 2 or 3 for the chosen row. Both validateInputs
     * and canSubmitNow require a value above 0.
     */
    private int insuranceType;
    /**
     * One flag per non-group option row. A set flag at index i becomes option number i + 1 in the
     * string that buildNonGroupHandling builds.
     */
    private final boolean[] nonGroupChoices = new boolean[5];
    /**
     * Session user id as a string. It is refreshed after login and before each submit. Several
     * branches treat the value "0" differently from any other id.
     */
    private String userId;
    private TextView productIdText;
    private TextView productNameText;
    private TextView priceDetailText;
    private View agreementView;
    private TextView aboutLink;
    private TextView licenseLink;
    private TextView totalAmountText;
    private TextView discountText;
    private EditText nameEdit;
    private EditText emergencyNameEdit;
    private EditText emergencyPhoneEdit;
    private TextView groupMinText;
    private ImageView insuranceIcon1;
    private ImageView insuranceIcon2;
    private ImageView insuranceIcon3;
    private ImageView nonGroupIcon1;
    private ImageView nonGroupIcon2;
    private ImageView nonGroupIcon3;
    private ImageView nonGroupIcon4;
    private ImageView nonGroupIcon5;
    private RelativeLayout loginLayout;
    private TextView loginText;
    private LinearLayout directPayLayout;
    private LinearLayout bottomLayout;
    private TextView healthHintText;
    private CheckBox agreeCheckBox;
    private RelativeLayout contractLayout;
    private View dividerView;
    private RelativeLayout payModeLayout;
    private ImageView payModeIcon;
    private LinearLayout confirmOnlyLayout;

    /**
     * Package-visible so the listener classes of this screen can reach them. initSignText assigns
     * them and connects the checkbox to licenseChecked.
     */
    CheckBox signCheckBox;
    TextView signHintText;
    private RelativeLayout contractStateLayout;
    private TextView contractStateText;
    private TextView licenceText;
    private TextView groupNoText;
    private TextView contractTypeText;
    private RelativeLayout submitButton;
    private TextView submitText;
    private LinearLayout backLayout;
    private LinearLayout shareLayout;
    private EditText emailEdit;
    private EditText phoneEdit;
    private String shareUrl;
    /**
     * Created on first use in onText and reused on every later call.
     */
    BaseDialog privacyDialog;

    private View passengerSection;
    private LinearLayout normalSection;
    private LinearLayout commonTravelLayout;
    private TextView commonCountText;
    private TextView commonLabelText;
    private TextView viewAllText;
    private MyGridView commonTravelGrid;
    private TextView commonTitleText;
    private ListViewForScrollView travelInsertList;
    private LinearLayout travelFooterLayout;
    /**
     * The "action" value from the launch JSON, either "complementOrder" or "createOrder".
     */
    private String action;
    /**
     * Set only from the contract screen's "isSign" result. resetSignState clears it, and so do the
     * grid taps and traveler returns in onActivityResult.
     */
    private boolean isSigned;
    /**
     * Rebuilt from scratch on every buildTravelInsertList call. Holds the traveler objects whose
     * IDs are in selectedIds and that were found in commonTravelers.
     */
    private List selectedTravelers;
    /**
     * Recomputed by the watchers in bindListeners. Both flags start false, so an untouched field
     * counts as invalid.
     */
    private boolean emergencyNameValid = false;
    private boolean emergencyPhoneValid = false;
    /**
     * loginPrompted makes checkLoginOnStart open the login screen at most once. loginPending stops
     * a second login screen from starting while one is already open.
     */
    private boolean loginPrompted = false;
    private boolean loginPending = false;
    /**
     * Runs the verification countdown task that showVerifyCodePopup starts.
     */
    public VerifyCodeRequester requestHelper = new VerifyCodeRequester();
    /**
     * Starts true and is toggled by onPayModeClick. While true, traveler, contract and health
     * checks are skipped and a confirm type 0 booking goes to the success page. While false it
     * goes to payment. complementOrder sets it to false for good.
     */
    private boolean laterCheck = true;
    /**
     * Travelers shown in the grid: usable ones from the server, possibly followed by a synthetic
     * "更多" entry that has a name and no member guest ID.
     */
    List commonTravelers = new ArrayList<>();
    /**
     * Member guest IDs of the selected travelers, in display order. buildTravelInsertList replaces
     * it with only the IDs it could match.
     */
    List selectedIds = new ArrayList<>();
    /**
     * Grid positions selected by tapping, stored as strings in tap order. The grid click handler
     * deselects index 0 first when the traveler count is full.
     */
    List selectedPositions = new ArrayList<>();
    /**
     * Validity flags for the contact name, phone and email fields. The watchers in initEvents
     * update them, and validateInputs, canSubmitNow and showInputErrors read them.
     */
    boolean nameValid = false;
    boolean phoneValid = false;
    boolean emailValid = false;
    OrderTravelListAdapter travelListAdapter;
    /**
     * Which agreement page the popup shows, TAB_HEALTH or TAB_RISK.
     */
    private int agreementTab = 0;
    private WebView agreementWebView;
    private View tabIndicator;
    private TextView healthTab;
    private TextView riskTab;
    /**
     * Half the screen width in pixels, recomputed on every updateTabIndicator call.
     */
    private int tabWidth = 0;
    /**
     * The unfiltered traveler list from the last successful server reply. updateCommonTravelView
     * uses its size for the count label.
     */
    private List commonTravelList = new ArrayList<>();
    private BarCodeEncoder barcodeEncoder = new BarCodeEncoder();
    private ImageView refreshVerifyButton;
    private ImageView clearVerifyButton;
    private EditText verifyCodeEdit;
    /**
     * Latest value from the view model's verification code LiveData. It is sent along with the
     * phone number in requestVerifyCode.
     */
    private String verificationCode = "";
    /**
     * Mirrors signCheckBox. isEnabled reads it whenever agreementView is visible.
     */
    private boolean licenseChecked = false;
    private MessageDialog priceDetailDialog;
    /**
     * Whether the submit button was last given its ready state. It is written in several places
     * but never read before submitting.
     */
    private boolean canSubmit;
    boolean orderSubmitted = false;

    /** Set by the countdown when it reaches 0: a new verification code may be requested. */
    boolean canResendVerifyCode = false;

    // Accessors for the listener classes OrderWriteCountdownTask, OrderWritePrivacyDialogListener and
    // OrderWriteVerifyCodeCompleteListener (with their OrderWriteCountdownUiUpdate and
    // OrderWriteVerifyCodeLoginCallback) of this screen.
    static void openVerifyPopup(OrderWriteActivity activity) {
        activity.showVerifyCodePopup();
    }

    static EditText getVerifyCodeEdit(OrderWriteActivity activity) {
        return activity.verifyCodeEdit;
    }

    static void sendVerifyCode(OrderWriteActivity activity, SuccessCallback callback) {
        activity.requestVerifyCode(callback);
    }

    static void triggerSubmit(OrderWriteActivity activity) {
        activity.onSubmitClicked();
    }

    /**
     * The numeric member id is stored as its decimal string, because the rest of the screen
     * compares and sends userId as text.
     */
    static void setUserId(OrderWriteActivity activity, int memberId) {
        activity.userId = String.valueOf(memberId);
    }

    static void requestSubmitRefresh(OrderWriteActivity activity) {
        activity.refreshSubmitButton();
    }

    static EditText getNameEdit(OrderWriteActivity activity) {
        return activity.nameEdit;
    }

    static EditText getEmailEdit(OrderWriteActivity activity) {
        return activity.emailEdit;
    }

    static EditText getPhoneEdit(OrderWriteActivity activity) {
        return activity.phoneEdit;
    }

    static PopupWindow getPopupWindow(OrderWriteActivity activity) {
        return activity.popupWindow;
    }

    static OrderWriteDetailVo getWriteDetail(OrderWriteActivity activity) {
        return activity.orderWriteDetail;
    }

    static LinearLayout getDirectPayLayout(OrderWriteActivity activity) {
        return activity.directPayLayout;
    }

    static LinearLayout getConfirmOnlyLayout(OrderWriteActivity activity) {
        return activity.confirmOnlyLayout;
    }

    static RelativeLayout getLoginLayout(OrderWriteActivity activity) {
        return activity.loginLayout;
    }

    static View getDividerView(OrderWriteActivity activity) {
        return activity.dividerView;
    }

    static LinearLayout getTravelFooterLayout(OrderWriteActivity activity) {
        return activity.travelFooterLayout;
    }

    static RelativeLayout getContractLayout(OrderWriteActivity activity) {
        return activity.contractLayout;
    }

    /**
     * Converts the member id to a string and starts the traveler list load, as the login callback
     * needs.
     */
    static void requestTravelerList(OrderWriteActivity activity, int memberId) {
        activity.loadTravelerList(String.valueOf(memberId));
    }

    static BookingApi getOrderApi(OrderWriteActivity activity) {
        return activity.orderApi;
    }

    static SendVerifyCodeVo getVerifyCodeVo(OrderWriteActivity activity) {
        return activity.verifyCodeVo;
    }

    static com.cynerix.android.CynerixApplication getCynerixApplication(OrderWriteActivity activity) {
        return activity.cynerixApplication;
    }

    private void onLicenseLinkClick(View ignored) {
        // Opens the license page in OldWapTempActivity. onLicenseTextClick opens the same page
        // from the spanned sign text.
        OldWapTempActivity.launch(this, "https://www.tour-portal.example/licens.html");
    }

    private void onShareClick(View ignored) {
        // setShareUrl ignores invalid values, so the link shared is the last valid URL received.
        // Nothing is shared before one arrives.
        if (TextUtil.isValidText(shareUrl)) {
            SystemUtils.shareText(this, shareUrl);
        }
    }

    private void onLoginClick(View ignored) {
        startLogin();
    }

    private void onPopupDismissClick(View ignored) {
        popupWindow.dismiss();
        setWindowAlpha(1F);
    }

    /**
     * A null reply is ignored. The fields keep their defaults and no layout or follow-up loads
     * run.
     */
    private void applyCompleteDetail(OrderCompleteDetailVo vo) {
        if (vo != null) {
            this.orderCompleteDetail = vo;
            applyOrderData(false, vo.getProductDept());
        }
    }

    /**
     * After the layout has been applied, logs a "fillOrderPage" analytics event whose
     * "pageContent" is the product ID.
     */
    private void applyWriteDetail(OrderWriteDetailVo vo) {
        if (vo != null) {
            this.orderWriteDetail = vo;
            applyOrderData(true, vo.getProductDept());
            Map<String, Object> map_event = new HashMap<>();
            map_event.put("pageContent", orderWriteDetail.getProductId());
            MobclickAgent.onEventObject(getActivityContext(), "fillOrderPage", map_event);
        }
    }

    private void setShareUrl(String url) {
        if (TextUtil.isValidText(url)) {
            shareUrl = url;
        }
    }

    /**
     * Runs when the user confirms leaving. In create mode it first records a sales lead from
     * whatever name and phone have been typed, then closes the popup and finishes. A null Editable
     * is treated as empty text.
     */
    private void saveAndExit(TipPopup popup) {
        String name;
        if (nameEdit.getText() != null) {
            name = nameEdit.getText().toString().trim();
        } else {
            name = "";
        }

        String memberBook;
        if (phoneEdit.getText() != null) {
            memberBook = phoneEdit.getText().toString().trim();
        } else {
            memberBook = "";
        }

        if (isCreateOrder) {
            // A logged-in user ID is always sent. With userId "0", the lead is sent with an empty
            // user ID, and only if a phone number was typed.
            if (!userId.equals("0")) {
                orderApi.addSaleOpportunity(this, orderWriteDetail, userId, name, memberBook);
            } else if (memberBook != null && !memberBook.equals("")) {
                orderApi.addSaleOpportunity(this, orderWriteDetail, "", name, memberBook);
            }
        }

        popup.dismiss();
        finish();
    }

    private void onAboutLinkClick(Object ignored) {
        OldWapTempActivity.launch(this.getActivityContext(), "http://www.tour-portal.example/about");
    }

    private void onLicenseTextClick(Object ignored) {
        OldWapTempActivity.launch(this.getActivityContext(), "https://www.tour-portal.example/licens.html");
    }

    /**
     * Only records the state. isEnabled reads it later, so checking this box has no other
     * immediate effect.
     */
    private void onLicenseCheckChanged(CompoundButton button, boolean checked) {
        LogUtil.debug("isChecked = " + checked);
        this.licenseChecked = checked;
    }

    /**
     * The message argument is not used. If the loading dialog is showing, its auto dismiss is
     * cancelled.
     */
    private void dismissLoadingDialog(String message) {
        if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
            this.cynerixLoadingDialog.cancelAutoDismiss();
        }

    }

    private void onHealthTabClick(View ignored) {
        selectAgreementTab(0);
    }

    private void onRiskTabClick(View ignored) {
        selectAgreementTab(1);
    }

    /**
     * Declining unticks the agreement checkbox, then closes the popup and restores window alpha.
     * The null check covers a popup that was never created.
     */
    private void onAgreeDeclineClick(View ignored) {
        agreeCheckBox.setChecked(false);
        if (popupWindow != null) {
            popupWindow.dismiss();
            setWindowAlpha(1F);
        }

    }

    /**
     * Accepting ticks the agreement checkbox. onSubmitClicked and onContractClick read that
     * checkbox before going on.
     */
    private void onAgreeAcceptClick(View ignored) {
        agreeCheckBox.setChecked(true);
        if (popupWindow != null) {
            popupWindow.dismiss();
            setWindowAlpha(1F);
        }

    }

    private void onAgreementCloseClick(View ignored) {
        popupWindow.dismiss();
        setWindowAlpha(1F);
    }

    /**
     * Rebuilds the traveler slots from the current selection, but only when the loading dialog is
     * showing at the time of the error.
     */
    private void onTravelLoadError(String message) {
        if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
            this.cynerixLoadingDialog.cancelAutoDismiss();
            buildTravelInsertList(selectedIds, false);
        }

    }

    /**
     * The message text is not displayed. The dialog is switched to state 3 with empty text and
     * shown again.
     */
    private void showLoadingMessage(String message) {
        if (this.cynerixLoadingDialog.isShowing()) {
            this.cynerixLoadingDialog.cancelAutoDismiss();
        }

        this.cynerixLoadingDialog.showState(3, "");
        this.cynerixLoadingDialog.show();
    }

    private void onPriceDialogCloseClick(View ignored) {
        priceDetailDialog.dismiss();
    }

    private void onPriceDetailOpenClick(View ignored) {
        showPriceDetailDialog();
    }

    /**
     * Three insurance rows and five non-group rows each share one listener, which tells them apart
     * by view ID. The emergency contact watchers are added here, while the contact field watchers
     * are added in initEvents.
     */
    protected void bindListeners() {

        View.OnClickListener insuranceListener = view -> onInsuranceClick(view);
        findViewById(ResourceIds2.ij).setOnClickListener(insuranceListener);
        findViewById(ResourceIds2.jj).setOnClickListener(insuranceListener);
        findViewById(ResourceIds2.kj).setOnClickListener(insuranceListener);
        View.OnClickListener nonGroupListener = view -> onNonGroupClick(view);
        findViewById(ResourceIds2.sk).setOnClickListener(nonGroupListener);
        findViewById(ResourceIds2.tk).setOnClickListener(nonGroupListener);
        findViewById(ResourceIds2.uk).setOnClickListener(nonGroupListener);
        findViewById(ResourceIds2.vk).setOnClickListener(nonGroupListener);
        findViewById(ResourceIds2.wk).setOnClickListener(nonGroupListener);
        emergencyNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                OrderWriteActivity.this.emergencyNameValid = false;
                if (!TextUtils.isEmpty(editable)) {
                    // The whole trimmed text must consist of characters from U+4E00 to U+9FA5 and
                    // be 2 to 18 characters long. A single character fails, and so does any Latin
                    // letter or digit.
                    Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+$");
                    String trim = editable.toString().trim();
                    if (pattern.matcher(trim).matches() && trim.length() <= 18 && trim.length() > 1) {
                        OrderWriteActivity.this.emergencyNameValid = true;
                    }
                }
                // A signed contract is invalidated before the button state is recomputed, so the
                // contract must be signed again with the new emergency contact.
                OrderWriteActivity.this.resetSignIfNeeded();
                OrderWriteActivity.this.refreshSubmitButton();
            }
        });
        emergencyPhoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Validity is whatever TextUtil.isMobileNumber returns for the current text.
                OrderWriteActivity.this.emergencyPhoneValid = TextUtil.isMobileNumber(editable);
                OrderWriteActivity.this.resetSignIfNeeded();
                OrderWriteActivity.this.refreshSubmitButton();
            }
        });
    }

    /**
     * Maps the tapped row to type 1, 2 or 3. An unmatched ID leaves insuranceType unchanged, but
     * the icons and sign state are still refreshed.
     */
    private void onInsuranceClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.ij) {
            insuranceType = 1;
        } else if (id == ResourceIds2.jj) {
            insuranceType = 2;
        } else if (id == ResourceIds2.kj) {
            insuranceType = 3;
        }
        updateInsuranceIcons();
        resetSignIfNeeded();
        refreshSubmitButton();
    }

    private void showVerifyCodePopup() {
        // Dims the background, then builds a full-window popup each time it is called, replacing
        // any earlier popupWindow reference.
        setBackgroundAlpha(0.5F);
        // MATCH_PARENT in both directions, so the popup covers the whole window.
        this.popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = ViewUtils.inflateView(this, ResourceIdsMain.C4);
        this.popupWindow.setContentView(contentView);
        RelativeLayout closeLayout = contentView.findViewById(ResourceIds2.dt);
        VerificationCodeView codeView = contentView.findViewById(ResourceIds2.PZ);
        TextView countText = contentView.findViewById(ResourceIds2.bY);
        // The countdown task updates countText. Its completion callback does nothing, so the popup
        // stays open when the countdown ends.
        this.requestHelper.runTask(new OrderWriteCountdownTask(this, countText), null, new TaskCallback() {
            @Override
            public void callback(Object result) {
            }
        });
        // Tapping the countdown text closes the popup and restores full window alpha.
        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderWriteActivity.this.popupWindow.dismiss();
                OrderWriteActivity.this.setWindowAlpha(1F);
            }
        });
        // The listener gets the code view and this activity, and handles a fully entered code
        // through the static accessors above.
        codeView.setOnCodeFinishListener(new OrderWriteVerifyCodeCompleteListener(this, codeView));
        closeLayout.setOnClickListener(v -> onPopupDismissClick(v));
        this.popupWindow.setAnimationStyle(ExtraResourceIds.i);
        this.popupWindow.setFocusable(true);
        ViewGroup container = findViewById(android.R.id.content);
        View anchor = container.getChildAt(0);
        // Anchored on the first child of the content view and centered. Focusable, so it takes key
        // and touch input while open.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Routes a successful booking by confirm type. With type 1 it shows PaymentTwoConfirmActivity.
     * With type 0 it shows the success page when laterCheck is set, and otherwise passes the main
     * order and pay IDs to PaymentMainActivity and finishes. A null result shows a failure toast,
     * and any other confirm type does nothing.
     */
    private void onBookingResult(OrderBookingResultVo vo) {
        if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
            this.cynerixLoadingDialog.cancelAutoDismiss();
        }

        if (vo != null) {
            if (orderWriteDetail.getConfirmType() == 1) {
                PageRouter.show(this.getActivityContext(), PaymentTwoConfirmActivity.class, true);
                return;
            }

            if (orderWriteDetail.getConfirmType() == 0 && laterCheck) {
                PageRouter.show(this.getActivityContext(), OrderBookingSuccessActivity.class, true);
                return;
            }

            if (orderWriteDetail.getConfirmType() == 0 && !laterCheck) {
                PaymentOrderInfoVo payVo = new PaymentOrderInfoVo();
                payVo.setMainOrderID(vo.getMainOrderID());
                payVo.setPayID(vo.getPayID());
                Intent intent = new Intent(this, PaymentMainActivity.class);
                intent.putExtra("PAYMENT_ORDER_INFO_VO", payVo);
                this.startActivity(intent);
                this.finish();
                return;
            }
        } else {
            ToastUtil.showTextToast(this.getActivityContext(), "预定失败");
        }

    }

    /**
     * Checks run in a fixed order: name, phone, the AppUtils blocked-phone check, email, emergency
     * name, emergency phone, insurance, non-group choice. The first failure shows its own toast
     * and returns false, so only one message appears at a time.
     */
    private boolean validateInputs() {
        if (!nameValid) {
            ToastUtil.showToastMessage(this, "请输入正确的姓名");
            return false;

        }

        if (!phoneValid) {
            ToastUtil.showToastMessage(this, "请输入正确的手机号");
            return false;

        }

        AppUtils appUtils = new AppUtils();
        if (appUtils.isBlackPhone(phoneEdit.getText().toString().trim(), this)) {
            ToastUtil.showToastMessage(this, getResources().getString(AppResourceIds.t));
            return false;

        }

        if (!emailValid) {
            ToastUtil.showToastMessage(this, "请输入正确的邮箱");
            return false;
        }

        if (!emergencyNameValid) {
            ToastUtil.showToastMessage(this, "请输入紧急联系人");
            return false;
        }

        if (!emergencyPhoneValid) {
            ToastUtil.showToastMessage(this, "请输入正确的紧急联系人电话");
            return false;

        }

        if (insuranceType <= 0) {
            ToastUtil.showToastMessage(this, "请选择是否需要购买保险");
            return false;

        }

        // An empty string means no non-group option is ticked. For example, ticking options 2 and
        // 4 gives "2,4", which passes.
        if (TextUtils.isEmpty(buildNonGroupHandling())) {
            ToastUtil.showToastMessage(this, "请选择不成团处理方式");
            return false;

        }

        return true;
    }

    /**
     * Shows the server message when it is present and a generic failure toast otherwise.
     */
    private void onBookingError(String message) {
        if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
            this.cynerixLoadingDialog.cancelAutoDismiss();
        }

        if (message != null && !message.isEmpty()) {
            ToastUtil.showTextToast(this.getActivityContext(), message);
        } else {
            ToastUtil.showTextToast(this.getActivityContext(), "预定失败");
        }
    }

    /**
     * Skipped entirely while laterCheck is set, and true for an empty or null selection. Otherwise
     * the first non-null traveler that is not marked insertLater and has no health data recorded
     * by AppInitializer fails the check with a toast.
     */
    private boolean validateTravelers() {
        if (laterCheck) {
            return true;
        }

        if (selectedTravelers != null && !selectedTravelers.isEmpty()) {
            Iterator iterator = this.selectedTravelers.iterator();

            OrderTravelListVo vo;
            // The loop goes on past null, insertLater and health-filled travelers, and returns
            // true once the iterator runs out. It stops early only on a traveler that fails every
            // skip condition.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                vo = (OrderTravelListVo) iterator.next();
            } while (vo == null || vo.isInsertLater() || AppInitializer.isHealthFilled(this, vo.getMemberGuestID()));

            ToastUtil.showToastMessage(this, "请在出行人详情页面，填写健康状况");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The message is not shown. Any failure to complete an order gives the same generic toast.
     */
    private void onBookingFail(String message) {
        ToastUtil.showToastMessage(getActivityContext(), "预定失败");
    }

    /**
     * Only recolors the hints of invalid fields and never blocks anything. The validators that run
     * after it show the toasts.
     */
    private void showInputErrors() {
        if (!nameValid) {
            ViewHelper.setHintColor(this, ColorOrDimenIds.U, nameEdit);
        }

        if (!phoneValid) {
            ViewHelper.setHintColor(this, ColorOrDimenIds.U, phoneEdit);
        }

        if (!emailValid) {
            ViewHelper.setHintColor(this, ColorOrDimenIds.U, emailEdit);
        }

        if (!emergencyNameValid) {
            ViewHelper.setHintColor(this, ColorOrDimenIds.U, emergencyNameEdit);
        }

        if (!emergencyPhoneValid) {
            ViewHelper.setHintColor(this, ColorOrDimenIds.U, emergencyPhoneEdit);
        }

    }

    /**
     * While a login screen is pending, further calls return at once. onActivityResult and
     * onLoginReturn clear the flag.
     */
    private void startLogin() {
        if (loginPending) {
            return;
        }

        loginPending = true;
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        // onActivityResult matches the NEED_LOGIN request code to handle the return.
        this.startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        this.overridePendingTransition(AttrIds.e, AttrIds.f);
    }

    /**
     * Makes the login bar clickable and styles it. Its click listener, set in initEvents, calls
     * startLogin.
     */
    private void showLoginButton() {
        loginText.setText("去登录");
        loginLayout.setClickable(true);
        loginLayout.setBackgroundResource(ResourceIds.t);
        ViewHelper.setTextColors(this, ColorOrDimenIds.m0, loginText);
    }

    /**
     * The icon of the chosen row gets R3 and the other two get S3. With insuranceType 0 all three
     * show S3.
     */
    private void updateInsuranceIcons() {
        insuranceIcon1.setImageResource(insuranceType == 1 ? ResourceIds.R3 : ResourceIds.S3);
        insuranceIcon2.setImageResource(insuranceType == 2 ? ResourceIds.R3 : ResourceIds.S3);
        insuranceIcon3.setImageResource(insuranceType == 3 ? ResourceIds.R3 : ResourceIds.S3);
    }

    /**
     * Opens the login screen automatically, only when no user is logged in and neither a prompt
     * nor a pending login has happened before.
     */
    private void checkLoginOnStart() {
        if (!UserSessionManager.getInstance(this).isLoggedIn() && !loginPrompted && !loginPending) {
            loginPrompted = true;
            startLogin();
        }
    }

    /**
     * The icon at index i gets R3 when nonGroupChoices[i] is set and S3 otherwise, so the two
     * arrays must stay in the same order.
     */
    private void updateNonGroupIcons() {
        ImageView[] icons = new ImageView[]{nonGroupIcon1, nonGroupIcon2, nonGroupIcon3, nonGroupIcon4, nonGroupIcon5};

        for (int i = 0; i < icons.length; ++i) {
            icons[i].setImageResource(nonGroupChoices[i] ? ResourceIds.R3 : ResourceIds.S3);
        }

    }

    /**
     * Expects the "param" extra to be JSON such as {"action": "createOrder", "param": {...}}. A
     * missing or blank action, or a missing inner object, returns without a request. Malformed
     * JSON is only logged.
     */
    private void loadOrderData() {
        cynerixLoadingDialog.showState(0, "");
        cynerixLoadingDialog.show();
        Intent intent = this.getIntent();
        String param = intent.getStringExtra("param");
        LogUtil.debug("getData：" + param);

        try {
            if (TextUtil.isValidText(param)) {
                JSONObject rootObj = new JSONObject(param);
                JSONObject paramObj = rootObj.optJSONObject("param");
                action = rootObj.optString("action");
                if (TextUtil.isBlank(action) || paramObj == null) {
                    return;
                }

                // Complete mode fixes the pay-now layout: laterCheck is cleared, the pay mode
                // toggle is hidden and the traveler and contract sections are shown, all before
                // the order view is fetched.
                if (action.equals("complementOrder")) {
                    isCreateOrder = false;
                    laterCheck = false;
                    submitText.setText("去支付");
                    payModeLayout.setVisibility(View.GONE);
                    ViewHelper.setVisibilityAll(View.VISIBLE, passengerSection, normalSection, travelInsertList,
                            contractLayout, bottomLayout);
                    // Runs before any travelers are loaded, so at this point it only hides or
                    // shows sections based on the empty lists.
                    updateCommonTravelView(false);
                    orderApi.fetchNotRealTimeOrderView(this, paramObj.optString("OrderID"),
                            result -> applyCompleteDetail((OrderCompleteDetailVo) result), null);
                } else if (action.equals("createOrder")) {
                    // The whole inner JSON object is passed to the pre-reserve request. In
                    // complete mode only its "OrderID" value is used.
                    isCreateOrder = true;
                    orderApi.fetchGroupPreReserveView(this, paramObj, result -> applyWriteDetail((OrderWriteDetailVo) result), null);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Does nothing beyond logging while logged out. In confirm type 1 or later-check mode it
     * recomputes the button from canSubmitNow. In pay-now mode, and whenever an order is being
     * completed, it calls resetSignState, so a contact field edit there always clears the
     * signature.
     */
    private void refreshSubmitButton() {
        if (!UserSessionManager.getInstance(this).isLoggedIn()) {
            LogUtil.debug("refreshSubmitButton：未登录");

        } else {
            if (isCreateOrder && orderWriteDetail != null) {
                LogUtil.debug("refreshSubmitButton：orderWriteDetailVo.getConfirmType() = " + orderWriteDetail.getConfirmType() + ",laterCheck = " + laterCheck);
                if (orderWriteDetail.getConfirmType() == 1 || laterCheck) {
                    updateSubmitBackground();

                } else if (orderWriteDetail.getConfirmType() == 0 && !laterCheck) {
                    resetSignState();

                }
            } else if (orderCompleteDetail != null) {
                LogUtil.debug("refreshSubmitButton：else if");
                resetSignState();

            } else {
                LogUtil.debug("refreshSubmitButton：else ");

            }
        }
    }

    /**
     * The detail for the current mode must be non-null. Both branches fill the same three contract
     * labels from the reply, ignore a null reply and ignore errors.
     */
    private void loadContractInfo() {
        if (isCreateOrder) {
            orderApi.fetchGroupBookContractSimple(this, orderWriteDetail.getContractType(),
                    orderWriteDetail.getProductDept(), orderWriteDetail.getGroupNo(),
                    new ResultCallback<OrderGroupBookContractSimpleVo>() {
                        @Override
                        public void callback(OrderGroupBookContractSimpleVo vo) {
                            if (vo != null) {
                                contractTypeText.setText(vo.getContractTypeName());
                                licenceText.setText(vo.getLicenceNum());
                                groupNoText.setText(vo.getGroupNo());
                            }

                        }
                    }, result -> {
            });
        } else {
            orderApi.fetchGroupBookContractSimple(this, orderCompleteDetail.getContractType(),
                    orderCompleteDetail.getProductDept(), orderCompleteDetail.getGroupNo(),
                    new ResultCallback<OrderGroupBookContractSimpleVo>() {
                        @Override
                        public void callback(OrderGroupBookContractSimpleVo vo) {
                            if (vo != null) {
                                contractTypeText.setText(vo.getContractTypeName());
                                licenceText.setText(vo.getLicenceNum());
                                groupNoText.setText(vo.getGroupNo());
                            }

                        }
                    }, result -> {
            });
        }

    }

    /**
     * Builds the health and risk hint with two clickable spans, each opening the agreement popup
     * on its own tab. The spans are drawn in a fixed color and without underline.
     */
    private void setupAgreementSpan() {
        SpannableString agreementText = new SpannableString("身体健康与旅行适宜度确认及合同签署与对公付款风险提示");
        ClickableSpan healthSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openHealthAgreement();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ContextCompat.getColor(getActivityContext(), ColorOrDimenIds.e));
                paint.setUnderlineText(false);
            }
        };
        ClickableSpan riskSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openRiskAgreement();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(ContextCompat.getColor(getActivityContext(), ColorOrDimenIds.e));
                paint.setUnderlineText(false);
            }
        };
        // The text is 26 characters long. Indices 0 to 12 cover the health part, the character at
        // index 12 (及) stays plain, and 13 to 26 cover the risk part up to the end.
        agreementText.setSpan(healthSpan, 0, 12, 33);
        agreementText.setSpan(riskSpan, 13, 26, 33);
        healthHintText.setText(agreementText);
        healthHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight color 0 is fully transparent, so a tapped span shows no highlight box.
        healthHintText.setHighlightColor(0);
    }

    /**
     * Joins the 1-based numbers of the ticked options with commas. For example, flags {true,
     * false, true, false, true} give "1,3,5", and no ticked flag gives "".
     */
    private String buildNonGroupHandling() {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < nonGroupChoices.length; ++i) {
            if (nonGroupChoices[i]) {
                if (builder.length() > 0) {
                    builder.append(",");
                }

                builder.append(i + 1);
            }
        }

        return builder.toString();
    }

    /**
     * Builds a new bottom popup with two tabs, a WebView and agree and decline buttons. The tab
     * fields are reassigned from this popup's view, so later tab switches act on the newest popup.
     */
    private void showAgreementPopup() {
        setWindowAlpha(0.5F);
        View popupView = ViewUtils.inflateView(this, ResourceIdsMain.s7);
        RelativeLayout closeLayout = popupView.findViewById(ResourceIds2.yx);
        healthTab = popupView.findViewById(ResourceIds2.DD);
        riskTab = popupView.findViewById(ResourceIds2.ED);
        agreementWebView = popupView.findViewById(ResourceIds2.R10);
        Button agreeButton = popupView.findViewById(ResourceIds2.B0);
        Button disagreeButton = popupView.findViewById(ResourceIds2.z0);
        tabIndicator = popupView.findViewById(ResourceIds2.HD);
        healthTab.setOnClickListener(v -> onHealthTabClick(v));
        riskTab.setOnClickListener(v -> onRiskTabClick(v));
        agreeButton.setOnClickListener(v -> onAgreeAcceptClick(v));
        disagreeButton.setOnClickListener(v -> onAgreeDeclineClick(v));
        // The first page loaded matches agreementTab, which openHealthAgreement or
        // openRiskAgreement set just before this call.
        if (this.agreementTab == TAB_HEALTH) {
            loadAgreementUrl("https://images.tour-portal.example/agreement/degree_health.html");

        } else {
            loadAgreementUrl("https://images.tour-portal.example/agreement/payment_risk_warning.html");

        }

        this.popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setContentView(popupView);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(ExtraResourceIds.i);
        ViewGroup container = (ViewGroup) this.findViewById(android.R.id.content);
        View anchor = container.getChildAt(0);
        this.popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        closeLayout.setOnClickListener(v -> onAgreementCloseClick(v));
        // The indicator width and margin are set after the popup is shown, from the current tab.
        this.updateTabIndicator(agreementTab);
    }

    /**
     * Requests a share URL for the product. setShareUrl stores it only if it is valid text.
     */
    private void loadShareUrl(String productId) {
        orderApi.getShareUrl(this, productId, 2, 3, result -> setShareUrl((String) result), null);
    }

    /**
     * Needs the detail for the current mode, for its product flag, and returns without a request
     * while it is null. The reply rebuilds commonTravelers and then the insert list.
     */
    private void loadTravelerList(String userId) {
        int flag;
        if (this.isCreateOrder) {
            if (this.orderWriteDetail == null) {
                return;
            }

            flag = this.orderWriteDetail.getProductInterFlag();
        } else {
            if (this.orderCompleteDetail == null) {
                return;
            }

            flag = this.orderCompleteDetail.getProductInterFlag();
        }

        this.orderApi.searchMemberGuestList(this, userId, flag, new ResultCallback<OrderTravelListVo>() {
            @Override
            public void callback(OrderTravelListVo vo) {
                if (OrderWriteActivity.this.cynerixLoadingDialog != null && OrderWriteActivity.this.cynerixLoadingDialog.isShowing()) {
                    OrderWriteActivity.this.cynerixLoadingDialog.cancelAutoDismiss();
                }

                // An empty reply clears the saved travelers and hides the passenger, normal and
                // common traveler sections.
                if (vo == null || vo.getOrderTravelListVoList() == null || vo.getOrderTravelListVoList().size() <= 0) {
                    OrderWriteActivity.this.commonTravelers = new ArrayList<>();
                    ViewHelper.setVisibilityAll(View.GONE, passengerSection, normalSection, commonTravelLayout);
                }
                else {

                    OrderWriteActivity.this.commonTravelers = new ArrayList<>();

                    for (int i = 0; i < vo.getOrderTravelListVoList().size(); ++i) {
                        OrderTravelListVo item = vo.getOrderTravelListVoList().get(i);
                        // A traveler with complete data and a non-empty mobile number is shown
                        // directly.
                        if (item.isComplete() && !item.getMobile().isEmpty()) {
                            OrderWriteActivity.this.commonTravelers.add(item);
                        } else {
                            AppUtils appUtils = new AppUtils();
                            // An incomplete traveler is kept only if its member guest ID is in the
                            // AppUtils history list. It is then marked insertLater, which
                            // validateTravelers treats as exempt from the health check.
                            List memberGuestIDList = appUtils.getHistoryKeywords(OrderWriteActivity.this);
                            if (memberGuestIDList != null && !memberGuestIDList.isEmpty()) {
                                Iterator iterator = memberGuestIDList.iterator();

                                while (iterator.hasNext()) {
                                    String listItem = (String) iterator.next();
                                    if (item.getMemberGuestID().equals(listItem)) {
                                        item.setInsertLater(true);
                                        OrderWriteActivity.this.commonTravelers.add(item);
                                    }
                                }
                            }
                        }
                    }

                    // A trailing "more" entry opens the full traveler list
                    if (OrderWriteActivity.this.commonTravelers != null && OrderWriteActivity.this.commonTravelers.size() > 0 && OrderWriteActivity.this.commonTravelers.size() <= MIN_TRAVELER_COUNT_FOR_MORE) {
                        // For example, 3 usable travelers give a grid of 4 cells with "更多" last. 8
                        // travelers get no extra cell, and the tap at position 7 plays its part
                        // instead.
                        OrderTravelListVo moreItem = new OrderTravelListVo();
                        moreItem.setName("更多");
                        OrderWriteActivity.this.commonTravelers.add(moreItem);
                    }

                    // The count label uses the full server list, not the filtered one.
                    OrderWriteActivity.this.commonTravelList = vo.getOrderTravelListVoList();
                    // Passes laterCheck as the hidden flag, so the grid is refreshed only in
                    // pay-now mode.
                    OrderWriteActivity.this.updateCommonTravelView(OrderWriteActivity.this.laterCheck);
                }

                // Runs for both an empty and a non-empty reply, so the slots always match the
                // newest traveler data and drop IDs that no longer match.
                OrderWriteActivity.this.buildTravelInsertList(OrderWriteActivity.this.selectedIds, false);
            }
        }, result -> {
            this.onTravelLoadError((String) result);
        });
    }

    /**
     * The popup is highlighted at directPayLayoutRelative. Confirm calls saveAndExit and cancel
     * only dismisses the popup.
     */
    private void showExitConfirm() {
        TipPopup popup = new TipPopup(this);
        RelativeLayout anchor = directPayLayoutRelative;
        int colorId = ColorOrDimenIds.m;
        popup.showHighlighted(anchor, "", "订单尚未提交是否退出", "",
                "确定", colorId, "取消", colorId,
                null, false, () -> saveAndExit(popup), () -> popup.dismiss());
    }

    /**
     * Sends the trimmed phone number, the last code from the view model and the typed code.
     * Success stores the reply in verifyCodeVo, shows the sent state and calls back with "". A
     * reply marked as failed shows its description, and a null reply shows a send failure state.
     */
    private void requestVerifyCode(SuccessCallback callback) {
        this.cynerixLoadingDialog.showState(0, "");
        this.cynerixLoadingDialog.show();
        this.orderApi.sendVerifyCodeForLoginAndRegister(this, phoneEdit.getText().toString().trim(), this.verificationCode,
                this.verifyCodeEdit.getText().toString(), new ResultCallback<SendVerifyCodeVo>() {
                    @Override
                    public void callback(SendVerifyCodeVo sendVerifyCodeVo) {
                        if (OrderWriteActivity.this.cynerixLoadingDialog.isShowing()) {
                            OrderWriteActivity.this.cynerixLoadingDialog.cancelAutoDismiss();
                        }

                        if (sendVerifyCodeVo != null && sendVerifyCodeVo.getIsSuccess()) {
                            OrderWriteActivity.this.verifyCodeVo = sendVerifyCodeVo;
                            OrderWriteActivity.this.cynerixLoadingDialog.showState(1, "短信已发送");
                            OrderWriteActivity.this.cynerixLoadingDialog.show();
                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        } else if (sendVerifyCodeVo != null && !sendVerifyCodeVo.getIsSuccess()) {
                            ToastUtil.showTextToast(OrderWriteActivity.this.getApplicationContext(), sendVerifyCodeVo.getResultDesc());
                        } else {
                            OrderWriteActivity.this.cynerixLoadingDialog.showState(2, "发送失败");
                            OrderWriteActivity.this.cynerixLoadingDialog.show();
                        }
                    }
                }, result -> {
                    this.showLoadingMessage((String) result);
                });
    }

    /**
     * The order matters: the layout mode reads the detail and may start the traveler load, and the
     * price fill needs the detail's counts. Passing null to buildTravelInsertList empties
     * selectedIds before contract and share data are requested.
     */
    private void applyOrderData(boolean creating, String productId) {
        refreshLayoutMode();
        fillPriceInfo(creating);
        buildTravelInsertList(null, false);
        loadContractInfo();
        loadShareUrl(productId);
    }

    private void openHealthAgreement() {
        agreementTab = TAB_HEALTH;
        showAgreementPopup();
    }

    /**
     * Updates the tab state, colors, indicator and page together. selectAgreementTab calls it only
     * for a tab change, so the WebView is not reloaded when the current tab is tapped again.
     */
    private void switchAgreementTab(int tab) {
        agreementTab = tab;
        updateTabColors();
        updateTabIndicator(tab);
        if (agreementTab == TAB_HEALTH) {
            loadAgreementUrl("https://images.tour-portal.example/agreement/degree_health.html");

        } else {
            loadAgreementUrl("https://images.tour-portal.example/agreement/payment_risk_warning.html");

        }

    }

    /**
     * Takes the new user ID, shows the loading dialog, then lays the page out again for the
     * logged-in state. refreshLayoutMode starts the requests that cancel the dialog's auto
     * dismiss.
     */
    private void onLoginReturn() {
        loginPending = false;
        userId = UserSessionManager.getInstance(this).getUserId();
        if (cynerixLoadingDialog != null) {
            cynerixLoadingDialog.showState(0, "");
            cynerixLoadingDialog.show();
        }
        refreshLayoutMode();
        refreshSubmitButton();
    }

    /**
     * Does nothing when hidden is true. With saved travelers it shows the grid with a fresh
     * adapter marking selectedIds. With none, it shows the count bar when the full server list is
     * non-empty, and hides the normal section either way.
     */
    private void updateCommonTravelView(boolean hidden) {
        if (!hidden) {
            if (commonTravelers != null && !commonTravelers.isEmpty()) {
                commonTravelLayout.setVisibility(View.GONE);
                ViewHelper.setVisibilityAll(View.VISIBLE, passengerSection, normalSection, commonTravelGrid);
                commonTitleText.setText("常用：");
                this.travelListAdapter = new OrderTravelListAdapter(this, commonTravelers, selectedIds);
                commonTravelGrid.setAdapter(travelListAdapter);
                return;
            }

            if (commonTravelList != null && !commonTravelList.isEmpty()) {
                commonTravelLayout.setVisibility(View.VISIBLE);
                commonLabelText.setText("常用：");
                commonCountText.setText(String.format(getResources().getString(AppResourceIds.T3), commonTravelList.size()));
                viewAllText.setText("查看全部");
            }

            normalSection.setVisibility(View.GONE);
        }
    }

    /**
     * Hides one view and makes the about and license parts of the sign text clickable, underlined
     * and colored.
     */
    private void initSignText() {
        signCheckBox = this.findViewById(ResourceIds2.N1);
        signHintText = this.findViewById(ResourceIds2.aT);
        this.findViewById(ResourceIds2.ve).setVisibility(View.GONE);
        String mainText = TextUtil.getString(this, AppResourceIds.w1);
        String aboutText = TextUtil.getString(this, AppResourceIds.n5);
        String licenseText = TextUtil.getString(this, AppResourceIds.o5);
        // Each span starts one character before its substring and ends one after it, so it
        // includes the characters on either side. For example, a 4-character substring found at
        // index 10 gives a span from 9 to 15. Both substrings must occur in mainText.
        int aboutStart = mainText.indexOf(aboutText) - 1;
        int aboutEnd = aboutText.length() + aboutStart + 2;
        int licenseStart = mainText.indexOf(licenseText) - 1;
        int licenseEnd = licenseText.length() + licenseStart + 2;
        signHintText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new TextUtil.SpanBuilder(mainText)
                .addClickableDefaultFlags(aboutStart, aboutEnd, o1 -> onAboutLinkClick(o1))
                .underlineLast().colorLast(ViewUtils.getColor(this, ColorOrDimenIds.k))
                .addClickableDefaultFlags(licenseStart, licenseEnd, o1 -> onLicenseTextClick(o1))
                .underlineLast().colorLast(ViewUtils.getColor(this, ColorOrDimenIds.k))
                .buildSpannable();
        signHintText.setText(spannableString);
        signCheckBox.setOnCheckedChangeListener((button, checked) -> onLicenseCheckChanged(button, checked));
    }

    /**
     * Clears the signature flag, the stored sign value and the submit state. The button and
     * contract label are put back to their unsigned look.
     */
    private void resetSignState() {
        isSigned = false;
        canSubmit = false;
        if (sharePreferenceHelper != null) {
            sharePreferenceHelper.putString("order_write_sign", "");
        }

        submitButton.setBackgroundResource(ResourceIds.h);
        contractStateLayout.setBackgroundResource(ResourceIds.s);
        contractStateText.setText("待签约");
    }

    private void openRiskAgreement() {
        agreementTab = TAB_RISK;
        showAgreementPopup();
    }

    /**
     * Each call inflates a new dialog and stores it in priceDetailDialog, which onKeyDown checks
     * first when Back is pressed.
     */
    private void showPriceDetailDialog() {
        View contentView = ViewUtils.inflateView(this, ResourceIdsMain.B4);
        RelativeLayout closeLayout = contentView.findViewById(ResourceIds2.zx);
        this.priceDetailDialog = new MessageDialog(this, StyleIds.a);
        closeLayout.setOnClickListener(v -> onPriceDialogCloseClick(v));
        this.priceDetailDialog.setContentView(contentView);
        this.priceDetailDialog.show();
    }

    /**
     * Builds the date and per-price-type counts as HTML. Types with a zero count are left out, and
     * &#160 adds fixed spacing. Example: 2 adults and 1 child gives the date, then "2 成人", then "1
     * 儿童".
     */
    private void fillPriceInfo(boolean isWrite) {
        String dateStr;
        if (isWrite) {
            productIdText.setText("" + orderWriteDetail.getProductId());
            productNameText.setText(orderWriteDetail.getProductName());
            // The depart date arrives in a long pattern with time and is shown with year, month
            // and day only.
            dateStr = DateUtils.reformatDate(orderWriteDetail.getDepartDate(),
                    DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss,
                    DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);

            StringBuffer buffer = new StringBuffer();
            buffer.append("<font color='#333333'>" + dateStr + "</font>"
                    + " <font color='#999999'><small>出发&#160&#160&#160&#160&#160&#160</small></font>");
            if (orderWriteDetail.getOrderWritePriceDetailListVos() != null
                    && orderWriteDetail.getOrderWritePriceDetailListVos().size() > 0) {
                for (int i = 0; i < orderWriteDetail.getOrderWritePriceDetailListVos().size(); ++i) {
                    OrderWritePriceDetailListVo priceDetailListVo =
                            orderWriteDetail.getOrderWritePriceDetailListVos().get(i);

                    if (priceDetailListVo.getReserveCount() > 0) {
                        buffer.append("<font color='#333333'>" + priceDetailListVo.getReserveCount() + "</font>"
                                + " <font color='#999999'><small>" + priceDetailListVo.getPriceTypeText()
                                + "&#160&#160&#160&#160&#160&#160</small></font>");
                    }
                }
            }

            // Spaces made of repeated &#160 keep the date and each count apart in one line of HTML
            // text.
            priceDetailText.setText(Html.fromHtml(buffer.toString()));
            totalAmountText.setText("¥" + orderWriteDetail.getTotalAmount());
            discountText.setText("已优惠￥" + orderWriteDetail.getDiscountPrice());
            updateGroupMinText();
        } else {
            productIdText.setText("" + orderCompleteDetail.getProductId());
            productNameText.setText(orderCompleteDetail.getOrderName());
            StringBuffer buffer = new StringBuffer();
            dateStr = "";
            // Complete mode parses the start time as yyyy-MM-dd'T'HH:mm:ss and shows yyyy-MM-dd.
            // For example, 2024-05-01T08:00:00 becomes 2024-05-01. If parsing fails, the date part
            // is empty.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            try {
                dateStr = simpleDateFormat1.format(simpleDateFormat2.parse(orderCompleteDetail.getStartTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            buffer.append("<font color='#333333'>" + dateStr + "</font>"
                    + " <font color='#999999'><small>出发&#160&#160&#160&#160&#160&#160</small></font>");
            if (orderCompleteDetail.getOrderWritePriceDetailListVos() != null
                    && orderCompleteDetail.getOrderWritePriceDetailListVos().size() > 0) {
                for (int i = 0; i < orderCompleteDetail.getOrderWritePriceDetailListVos().size(); ++i) {
                    OrderWritePriceDetailListVo priceDetailListVo =
                            orderCompleteDetail.getOrderWritePriceDetailListVos().get(i);

                    if (priceDetailListVo.getReserveCount() > 0) {
                        buffer.append("<font color='#333333'>" + priceDetailListVo.getReserveCount() + "</font>"
                                + " <font color='#999999'><small>" + priceDetailListVo.getPriceTypeText()
                                + "&#160&#160&#160&#160&#160&#160</small></font>");
                    }
                }
            }

            priceDetailText.setText(Html.fromHtml(buffer.toString()));
            totalAmountText.setText("¥" + orderCompleteDetail.getToPayMoney());
            // Adds up every discount entry. For example, entries of 50 and 30 show 80. Both
            // branches print 0 when the sum is not positive.
            int totalDiscount = 0;
            if (orderCompleteDetail.getOrderWriteDiscountInfoListVos() != null
                    && !orderCompleteDetail.getOrderWriteDiscountInfoListVos().isEmpty()) {
                for (int i = 0; i < orderCompleteDetail.getOrderWriteDiscountInfoListVos().size(); ++i) {
                    totalDiscount += orderCompleteDetail.getOrderWriteDiscountInfoListVos().get(i).getDiscountMoney();
                }
            }

            if (totalDiscount > 0) {
                discountText.setText("已优惠￥" + totalDiscount);
            } else {
                discountText.setText("已优惠￥" + 0);
            }

            updateGroupMinText();
        }

    }

    /**
     * Builds a bottom popup with the cost breakdown for the current mode and returns before
     * showing it if that mode's detail is null.
     */
    private void showCostDetail() {
        View contentView = ViewUtils.inflateView(this, ResourceIdsMain.r7);
        RelativeLayout closeLayout = contentView.findViewById(ResourceIds2.yx);
        TextView adultCountText = contentView.findViewById(ResourceIds2.qR);
        TextView orderMoneyText = contentView.findViewById(ResourceIds2.nR);
        RelativeLayout singleRoomLayout = contentView.findViewById(ResourceIds2.Gz);
        View singleRoomDivider = contentView.findViewById(ResourceIds2.Hz);
        TextView singleRoomText = contentView.findViewById(ResourceIds2.fW);
        RelativeLayout discountLayout = contentView.findViewById(ResourceIds2.ds);
        View discountDivider = contentView.findViewById(ResourceIds2.XZ);
        ListViewForScrollView costListView = contentView.findViewById(ResourceIds2.Qo);
        TextView discountValueText = contentView.findViewById(ResourceIds2.GG);
        RelativeLayout otherDiscountLayout = contentView.findViewById(ResourceIds2.ux);
        View otherDivider = contentView.findViewById(ResourceIds2.F00);
        ListViewForScrollView otherListView = contentView.findViewById(ResourceIds2.np);
        TextView totalText = contentView.findViewById(ResourceIds2.uR);
        View divider1 = contentView.findViewById(ResourceIds2.E00);
        View divider2 = contentView.findViewById(ResourceIds2.G00);
        LinearLayout detailLayout = contentView.findViewById(ResourceIds2.Jm);
        TextView soldierTag = contentView.findViewById(ResourceIds2.HY);
        boolean isLoggedIn = UserSessionManager.getInstance(this.getActivityContext()).isLoggedIn();
        if (isLoggedIn) {
            // The soldier tag shows only for a logged-in user whose two stored soldier states are
            // both 1.
            int submitState = this.sharePreferenceHelper.getIntOrDefault("soldierSubmitState", 0);
            int auditState = this.sharePreferenceHelper.getIntOrDefault("soldierAuditState", 0);
            if (submitState == 1 && auditState == 1) {
                soldierTag.setVisibility(View.VISIBLE);
            } else {
                soldierTag.setVisibility(View.GONE);
            }
        } else {
            soldierTag.setVisibility(View.GONE);
        }

        if (this.isCreateOrder) {
            if (this.orderWriteDetail == null) {
                return;
            }

            // Create mode puts the count before the label. For example, 2 adults and 1 child give
            // "出游团费(2成人1儿童)", and a zero count is left out.
            StringBuffer buffer = new StringBuffer("出游团费(");
            if (this.orderWriteDetail.getAdultCount() > 0) {
                buffer.append(this.orderWriteDetail.getAdultCount() + "成人");
            }

            if (this.orderWriteDetail.getChildCount() > 0) {
                buffer.append(this.orderWriteDetail.getChildCount() + "儿童");
            }

            buffer.append(")");
            adultCountText.setText(buffer.toString());
            orderMoneyText.setText("¥" + this.orderWriteDetail.getOrderMoney());
            // The single room row and its divider are hidden unless the price is positive.
            if (this.orderWriteDetail.getSingleRoomPrice() <= 0) {
                ViewHelper.setVisibilityAll(View.GONE, singleRoomLayout, singleRoomDivider);
            } else {
                singleRoomText.setText("¥" + this.orderWriteDetail.getSingleRoomPrice());
            }

            if (this.orderWriteDetail.getDiscountPrice() <= 0) {
                ViewHelper.setVisibilityAll(View.GONE, discountLayout, discountDivider, divider1);
            } else {
                discountValueText.setText("-¥" + this.orderWriteDetail.getDiscountPrice());
            }

            List orderCostList;
            if (this.orderWriteDetail.getOrderWriteDiscountInfoListVos() != null && !this.orderWriteDetail.getOrderWriteDiscountInfoListVos().isEmpty()) {
                List orderCostList1 = new ArrayList();
                orderCostList = new ArrayList();

                for (int i = 0; i < this.orderWriteDetail.getOrderWriteDiscountInfoListVos().size(); ++i) {
                    OrderWriteDiscountInfoListVo discountVo = this.orderWriteDetail.getOrderWriteDiscountInfoListVos().get(i);
                    // Discount type 0 fills the first cost list and type 1 fills the other list.
                    // Entries of any other type appear in neither list.
                    if (discountVo.getDiscountType() == 0) {
                        orderCostList1.add(discountVo);
                    } else if (discountVo.getDiscountType() == 1) {
                        orderCostList.add(discountVo);
                    }
                }

                if (!orderCostList1.isEmpty()) {
                    costListView.setAdapter(new OrderCostDetailAdapter(this, orderCostList1));
                    ViewHelper.setVisibilityAll(View.VISIBLE, costListView, divider1);
                } else {
                    ViewHelper.setVisibilityAll(View.GONE, costListView, divider1);
                }

                if (orderCostList.size() > 0) {
                    otherListView.setAdapter(new OrderCostDetailAdapter(this, orderCostList));
                    ViewHelper.setVisibilityAll(View.VISIBLE, otherListView, divider2, otherDivider);
                } else {
                    ViewHelper.setVisibilityAll(View.GONE, otherDiscountLayout, otherListView, divider2, otherDivider);
                }
            } else {
                ViewHelper.setVisibilityAll(View.GONE, costListView, otherDiscountLayout, otherDivider, otherListView, divider1, divider2);
            }

            // The total label is set only when the total is positive, so a zero total keeps the
            // layout's own text.
            if (this.orderWriteDetail.getTotalAmount() > 0) {
                totalText.setText("¥" + this.orderWriteDetail.getTotalAmount());
            }
        } else {
            if (this.orderCompleteDetail == null) {
                return;
            }

            // Complete mode puts the label first. For example, 2 adults and 1 child give
            // "出游团费(成人2儿童1)".
            StringBuffer buffer = new StringBuffer("出游团费(");
            if (this.orderCompleteDetail.getAdultCount() > 0) {
                buffer.append("成人" + this.orderCompleteDetail.getAdultCount());
            }

            if (this.orderCompleteDetail.getChildCount() > 0) {
                buffer.append("儿童" + this.orderCompleteDetail.getChildCount());
            }

            buffer.append(")");
            adultCountText.setText(buffer.toString());
            orderMoneyText.setText("¥" + this.orderCompleteDetail.getOrderMoney());
            // Complete mode never shows a single room row.
            ViewHelper.setVisibilityAll(View.GONE, singleRoomLayout, singleRoomDivider);
            if (CollectionUtils.isNotEmpty(this.orderCompleteDetail.getOrderWriteDiscountInfoListVos())) {
                List listDiscount = new ArrayList();
                // listAll is never filled, so in complete mode the other discount list and its
                // layout are always hidden.
                List listAll = new ArrayList();
                int sum = 0;

                for (int i = 0; i < this.orderCompleteDetail.getOrderWriteDiscountInfoListVos().size(); ++i) {
                    OrderWriteDiscountInfoListVo discountVo = this.orderCompleteDetail.getOrderWriteDiscountInfoListVos().get(i);
                    listDiscount.add(discountVo);
                    sum += discountVo.getDiscountMoney();
                }

                // The discount row shows the summed money and is hidden when the sum is 0 or less.
                if (sum <= 0) {
                    ViewHelper.setVisibilityAll(View.GONE, discountLayout, discountDivider, divider1);
                } else {
                    discountValueText.setText("-¥" + sum);
                }

                if (CollectionUtils.isNotEmpty(listDiscount)) {
                    costListView.setAdapter(new OrderCostDetailAdapter(this, isCreateOrder, listDiscount));
                    ViewHelper.setVisibilityAll(View.VISIBLE, costListView, divider1);
                } else {
                    ViewHelper.setVisibilityAll(View.GONE, costListView, divider1);
                }

                if (CollectionUtils.isNotEmpty(listAll)) {
                    otherListView.setAdapter(new OrderCostDetailAdapter(this, listAll));
                    ViewHelper.setVisibilityAll(View.VISIBLE, otherListView, divider2);
                } else {
                    ViewHelper.setVisibilityAll(View.GONE, otherDiscountLayout, otherListView, divider2);
                }
            } else {
                ViewHelper.setVisibilityAll(View.GONE, costListView, otherDiscountLayout, otherDivider, otherListView, divider1, divider2);
            }

            if (this.orderCompleteDetail.getOrderMoney() > 0) {
                totalText.setText("¥" + this.orderCompleteDetail.getOrderMoney());
            }
        }

        // The window is dimmed only after the content is filled. The popup closes from its close
        // button, from an outside touch or from Back in onKeyDown.
        setWindowAlpha(0.5F);
        detailLayout.setOnClickListener((v) -> {
            onPriceDetailOpenClick(v);
        });
        this.popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(ExtraResourceIds.i);
        ViewGroup container = (ViewGroup) this.findViewById(android.R.id.content);
        View anchorView = container.getChildAt(0);
        this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        closeLayout.setOnClickListener((v) -> {
            onCostPopupCloseClick(v);
        });
    }

    private void onCostPopupCloseClick(View ignored) {
        popupWindow.dismiss();
        setWindowAlpha(1F);
    }

    /**
     * Matches each ID in list against commonTravelers, skipping "更多" entries, and then replaces
     * selectedIds with only the IDs it matched. The adapter gets the matched travelers and one
     * slot per adult and child. For example, 3 travelers with IDs {a, x}, where x is no longer
     * saved, give slots showing a and selectedIds {a}.
     */
    private void buildTravelInsertList(List list, boolean selected) {
        selectedTravelers = new ArrayList();
        List guestIdsList = new ArrayList();
        int totalElem;
        int totalTravel;
        int totalElemCount;

        if (this.isCreateOrder) {
            if (this.orderWriteDetail == null) {
                return;
            }

            totalElem = this.orderWriteDetail.getChildCount();
            totalTravel = this.orderWriteDetail.getAdultCount();
            totalElemCount = totalElem + totalTravel;
        } else {
            if (this.orderCompleteDetail == null) {
                return;
            }

            totalElem = this.orderCompleteDetail.getChildCount();
            totalTravel = this.orderCompleteDetail.getAdultCount();
            totalElemCount = totalElem + totalTravel;
        }

        // With zero adults and children, no adapter is set and selectedIds keeps its old value,
        // although selectedTravelers has already been emptied.
        if (totalElemCount != 0) {
            // Matching follows the order of list, so the travelers appear in selection order.
            if (this.commonTravelers != null && this.commonTravelers.size() >= 0 && list != null && list.size() > 0) {
                Iterator guestIdIterator = list.iterator();

                while (guestIdIterator.hasNext()) {
                    String guestId = (String) guestIdIterator.next();
                    Iterator commonTravelerIterator = this.commonTravelers.iterator();

                    while (commonTravelerIterator.hasNext()) {
                        OrderTravelListVo vo = (OrderTravelListVo) commonTravelerIterator.next();
                        if (!vo.getName().equals("更多") && vo.getMemberGuestID().equals(guestId)) {
                            selectedTravelers.add(vo);
                            guestIdsList.add(guestId);
                        }
                    }
                }
            }

            selectedIds = guestIdsList;
            travelInsertList.setAdapter(new OrderTravelInsertAdapter(this, selectedTravelers, totalElemCount, selected));
        }
    }

    /**
     * Always recolors invalid hints first. In later-check mode, or with confirm type 1, only the
     * inputs and login are checked before submitting. Otherwise the traveler count, inputs,
     * agreement box, signature, health data and login are checked in that order.
     */
    private void onSubmitClicked() {
        showInputErrors();
        if (this.isCreateOrder) {
            if (this.orderWriteDetail == null) {
                return;
            }

            if (this.laterCheck || this.orderWriteDetail.getConfirmType() == 1) {
                if (this.validateInputs()) {
                    if (!UserSessionManager.getInstance(this).isLoggedIn()) {
                        ToastUtil.showToastMessage(this, "请先登录");
                        this.startLogin();
                        return;
                    }

                    userId = UserSessionManager.getInstance(this).getUserId();
                    this.submitBooking();
                }

                return;
            }

            // Fewer selected IDs than adults plus children stops the submit. The traveler toast
            // appears only when the inputs themselves pass, so it does not hide an input error.
            if (this.selectedIds == null || this.selectedIds.size() < this.orderWriteDetail.getAdultCount() + this.orderWriteDetail.getChildCount()) {
                if (this.validateInputs()) {
                    ToastUtil.showToastMessage(this, "请选择出行人");
                }

                // Rebuilds the slots with the flag true, unlike the false used by every other
                // caller.
                buildTravelInsertList(this.selectedIds, true);
                return;
            }

            if (this.validateInputs()) {
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.showToastMessage(this, "请阅读并勾选" + getResources().getString(AppResourceIds.u5));
                    return;
                }

                if (!this.isSigned) {
                    ToastUtil.showToastMessage(this, "请签订合同");
                    return;
                }

                if (this.validateTravelers()) {
                    if (!UserSessionManager.getInstance(this).isLoggedIn()) {
                        ToastUtil.showToastMessage(this, "请先登录");
                        this.startLogin();
                        return;
                    }

                    userId = UserSessionManager.getInstance(this).getUserId();
                    this.submitBooking();
                }
            }
        } else if (this.orderCompleteDetail != null) {
            if (this.selectedIds == null || this.selectedIds.size() < this.orderCompleteDetail.getAdultCount() + this.orderCompleteDetail.getChildCount()) {
                if (this.validateInputs()) {
                    ToastUtil.showToastMessage(this, "请选择出行人");
                }

                buildTravelInsertList(this.selectedIds, true);
                return;
            }

            if (this.validateInputs()) {
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.showToastMessage(this, "请阅读并勾选" + getResources().getString(AppResourceIds.u5));
                    return;
                }

                if (!this.isSigned) {
                    ToastUtil.showToastMessage(this, "请签订合同");
                    return;
                }

                if (this.validateTravelers()) {
                    if (!UserSessionManager.getInstance(this).isLoggedIn()) {
                        ToastUtil.showToastMessage(this, "请先登录");
                        this.startLogin();
                        return;
                    }

                    userId = UserSessionManager.getInstance(this).getUserId();
                    this.submitBooking();
                }
            }
        }

    }

    /**
     * Does nothing unless a contract is signed. Otherwise it clears the signature so the contract
     * must be signed again with the changed details.
     */
    private void resetSignIfNeeded() {
        if (!isSigned) {
            return;
        }

        resetSignState();

    }

    /**
     * A tap on the tab that is already selected returns here without reloading the WebView.
     */
    private void selectAgreementTab(int tab) {
        if (this.agreementTab == tab) {
            return;
        }

        this.switchAgreementTab(tab);
    }

    /**
     * Lays the page out for login state and mode. The create branch dereferences orderWriteDetail
     * without a null check, so it must only run after the detail has arrived.
     */
    private void refreshLayoutMode() {
        if (UserSessionManager.getInstance(this).isLoggedIn()) {
            if (this.isCreateOrder) {
                payModeLayout.setVisibility(View.VISIBLE);
                payModeIcon.setImageResource(ResourceIds.R3);
                ViewHelper.setVisibilityAll(View.GONE, passengerSection, normalSection, commonTravelLayout, travelInsertList, commonTravelGrid, contractLayout);
                // Confirm type 0 shows the direct-pay layout and the agreement span, and starts
                // the traveler load. Confirm type 1 shows only the confirm layout.
                if (orderWriteDetail.getConfirmType() == 0) {
                    ViewHelper.setVisibilityAll(View.GONE, confirmOnlyLayout, loginLayout, dividerView, travelFooterLayout);
                    directPayLayout.setVisibility(View.VISIBLE);
                    this.setupAgreementSpan();
                    loadTravelerList(userId);
                } else if (orderWriteDetail.getConfirmType() == 1) {
                    confirmOnlyLayout.setVisibility(View.VISIBLE);
                    ViewHelper.setVisibilityAll(View.GONE, loginLayout, dividerView, directPayLayout, contractLayout, travelFooterLayout);
                }

                // Prefills name, phone and email from the member's stored profile, skipping blank
                // values. Errors only cancel the loading dialog's auto dismiss.
                orderApi.fetchMemberSimpleSecret(this, userId, new ResultCallback<OrderWriteMemberSimpleSecretVo>() {
                    @Override
                    public void callback(OrderWriteMemberSimpleSecretVo vo) {
                        if (OrderWriteActivity.this.cynerixLoadingDialog != null && OrderWriteActivity.this.cynerixLoadingDialog.isShowing()) {
                            OrderWriteActivity.this.cynerixLoadingDialog.cancelAutoDismiss();
                        }

                        if (vo != null) {
                            if (TextUtil.isValidText(vo.getUserName())) {
                                nameEdit.setText(vo.getUserName());
                            }

                            if (TextUtil.isValidText(vo.getMobileNo())) {
                                phoneEdit.setText(vo.getMobileNo());
                            }

                            if (TextUtil.isValidText(vo.getUserEmail())) {
                                emailEdit.setText(vo.getUserEmail());
                            }
                        }

                    }
                }, result -> {
                    this.dismissLoadingDialog((String) result);
                });
            } else {
                // A logged-in user completing an order gets the direct-pay and contract sections.
                // The contact fields are prefilled from the contact already stored on the order.
                ViewHelper.setVisibilityAll(View.GONE, payModeLayout, confirmOnlyLayout, loginLayout, dividerView, travelFooterLayout);
                ViewHelper.setVisibilityAll(View.VISIBLE, passengerSection, contractLayout, directPayLayout);
                loadTravelerList(userId);
                if (orderCompleteDetail != null) {
                    if (TextUtil.isValidText(orderCompleteDetail.getContact())) {
                        nameEdit.setText(orderCompleteDetail.getContact());
                    }

                    if (TextUtil.isValidText(orderCompleteDetail.getContactPhone())) {
                        phoneEdit.setText(orderCompleteDetail.getContactPhone());
                    }

                    if (TextUtil.isValidText(orderCompleteDetail.getContactEmail())) {
                        emailEdit.setText(orderCompleteDetail.getContactEmail());
                    }
                }

                if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
                    this.cynerixLoadingDialog.cancelAutoDismiss();
                }
            }
        } else {
            // Logged out, the login bar is shown in place of the payment sections. For create mode
            // with confirm type 1, the confirm layout stays visible next to it.
            if (this.cynerixLoadingDialog != null && this.cynerixLoadingDialog.isShowing()) {
                this.cynerixLoadingDialog.cancelAutoDismiss();
            }

            this.showLoginButton();
            ViewHelper.setVisibilityAll(View.GONE, dividerView, travelFooterLayout);
            if (isCreateOrder) {
                if (orderWriteDetail.getConfirmType() == 0) {
                    ViewHelper.setVisibilityAll(View.GONE, confirmOnlyLayout, directPayLayout, contractLayout);
                    ViewHelper.setVisibilityAll(View.VISIBLE, loginLayout);
                } else if (orderWriteDetail.getConfirmType() == 1) {
                    ViewHelper.setVisibilityAll(View.GONE, directPayLayout, contractLayout);
                    ViewHelper.setVisibilityAll(View.VISIBLE, confirmOnlyLayout, loginLayout);
                }
            } else {
                ViewHelper.setVisibilityAll(View.GONE, directPayLayout, contractLayout, confirmOnlyLayout);
                ViewHelper.setVisibilityAll(View.VISIBLE, loginLayout);
            }

            // May open the login screen right away, on the first layout while logged out.
            this.checkLoginOnStart();
        }
    }

    /**
     * Sends the trimmed contact fields, the emergency contact, the insurance type, the non-group
     * string, the signature and the traveler list. Create mode also sends the later-check flag and
     * the agreement box as 1 or 0.
     */
    private void submitBooking() {
        this.cynerixLoadingDialog.showState(0, "");
        this.cynerixLoadingDialog.show();
        if (this.isCreateOrder) {
            this.orderApi.submitReservation(this, orderWriteDetail, selectedTravelers, userId,
                            nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
                            emailEdit.getText().toString().trim(), emergencyNameEdit.getText().toString().trim(),
                            emergencyPhoneEdit.getText().toString().trim(), insuranceType,
                            buildNonGroupHandling(), isSigned, laterCheck, agreeCheckBox.isChecked() ? 1 : 0,
                            result -> {
                                this.onBookingResult((OrderBookingResultVo) result);
                            }, result -> {
                                this.onBookingError((String) result);
                            });
        } else {
            // A completed order always goes straight to PaymentMainActivity with the main order
            // and pay IDs, then finishes. Without a result it only shows a failure toast.
            this.orderApi.completeNotRealTimeOrder(this, orderCompleteDetail, selectedTravelers, userId,
                    nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
                    emailEdit.getText().toString().trim(), emergencyNameEdit.getText().toString().trim(),
                    emergencyPhoneEdit.getText().toString().trim(), insuranceType,
                    buildNonGroupHandling(), isSigned, laterCheck, new ResultCallback<OrderBookingResultVo>() {
                        @Override
                        public void callback(OrderBookingResultVo vo) {
                            if (OrderWriteActivity.this.cynerixLoadingDialog != null && OrderWriteActivity.this.cynerixLoadingDialog.isShowing()) {
                                OrderWriteActivity.this.cynerixLoadingDialog.cancelAutoDismiss();
                            }

                            if (vo != null) {
                                PaymentOrderInfoVo payVo = new PaymentOrderInfoVo();
                                payVo.setMainOrderID(vo.getMainOrderID());
                                payVo.setPayID(vo.getPayID());
                                Intent intent = new Intent(OrderWriteActivity.this, PaymentMainActivity.class);
                                intent.putExtra("PAYMENT_ORDER_INFO_VO", payVo);
                                OrderWriteActivity.this.startActivity(intent);
                                OrderWriteActivity.this.finish();
                            } else {
                                ToastUtil.showToastMessage(OrderWriteActivity.this.getActivityContext(), "预定失败");
                            }

                        }
                    }, result -> {
                        this.onBookingFail((String) result);
            });
        }

    }

    /**
     * True only when all five field flags are set, an insurance row is chosen and at least one
     * non-group option is ticked. The signature is not checked here.
     */
    private boolean canSubmitNow() {
        return this.nameValid && this.phoneValid && this.emailValid && this.emergencyNameValid
                && this.emergencyPhoneValid && this.insuranceType > 0 && !TextUtils.isEmpty(this.buildNonGroupHandling());
    }

    private void loadAgreementUrl(String url) {
        this.agreementWebView.loadUrl(url);
    }

    /**
     * Passes the mode, the product flag, the total traveler count, the user ID and the current
     * selection. The result arrives in onActivityResult.
     */
    private void onTravelSelectClick(View ignored) {
        Intent intent = new Intent(this, OrderWriteTravelSelectActivity.class);
        intent.putExtra("isCreateOrder", isCreateOrder);
        if (isCreateOrder) {
            intent.putExtra("productInterFlag", orderWriteDetail.getProductInterFlag());
            intent.putExtra("travelCount", orderWriteDetail.getAdultCount() + orderWriteDetail.getChildCount());
        } else {
            intent.putExtra("productInterFlag", orderCompleteDetail.getProductInterFlag());
            intent.putExtra("travelCount", orderCompleteDetail.getAdultCount() + orderCompleteDetail.getChildCount());
        }

        intent.putExtra("userId", userId);
        intent.putStringArrayListExtra("memberGuestIDIsSelect", (ArrayList) selectedIds);
        this.startActivityForResult(intent, REQUEST_TRAVEL_SELECT);
    }

    /**
     * Splits the screen width in two and moves the indicator by whole tabs. For example, on a
     * 1080-pixel screen it is 540 wide, with a margin of 0 for tab 0 and 540 for tab 1.
     */
    private void updateTabIndicator(int tab) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.tabWidth = metrics.widthPixels / 2;
        LogUtil.info("tabWidth==" + tabWidth + " tabIndex:" + tab);
        if (this.tabWidth > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.tabIndicator.getLayoutParams();
            params.width = tabWidth;
            params.leftMargin = tab * params.width;
            this.tabIndicator.setLayoutParams(params);
        }
    }

    /**
     * Opens the contract signing screen once the agreement box is ticked, the traveler count is
     * full, the inputs and health data pass and the user is logged in. Unlike onSubmitClicked, it
     * checks the agreement box before the traveler count.
     */
    private void onContractClick(View ignored) {
        LogUtil.debug("onClick：点击查看合同");
        this.showInputErrors();
        if (!agreeCheckBox.isChecked()) {
            ToastUtil.showToastMessage(this, "请阅读并勾选" + getResources().getString(AppResourceIds.u5));
            return;
        }

        int adultCnt;
        int childCnt;
        if (this.isCreateOrder) {
            adultCnt = this.orderWriteDetail.getAdultCount();
            childCnt = this.orderWriteDetail.getChildCount();
        } else {
            adultCnt = this.orderCompleteDetail.getAdultCount();
            childCnt = this.orderCompleteDetail.getChildCount();
        }

        if (this.selectedIds == null || this.selectedIds.size() < adultCnt + childCnt) {
            if (this.validateInputs()) {
                ToastUtil.showToastMessage(this, "请选择出行人");
            }

            this.buildTravelInsertList(this.selectedIds, true);
        } else if (this.validateInputs() && this.validateTravelers()) {
            if (!UserSessionManager.getInstance(this).isLoggedIn()) {
                ToastUtil.showToastMessage(this.getActivityContext(), "请先登录");
                this.startLogin();
            } else {
                userId = UserSessionManager.getInstance(this).getUserId();
                // Carries the typed phone, name and email to the contract screen, together with
                // the detail, the current signature, the insurance type, the non-group string and
                // the selected travelers.
                OrderWriteVerifyCodeResultVo resultVo = new OrderWriteVerifyCodeResultVo();
                resultVo.setMobileNo(phoneEdit.getText().toString().trim());
                resultVo.setUserName(nameEdit.getText().toString().trim());
                resultVo.setUserEmail(emailEdit.getText().toString().trim());
                Intent intent;
                if (this.isCreateOrder && this.orderWriteDetail != null) {
                    intent = new Intent(this, OrderContractActivity.class);
                    intent.putExtra("isCreateOrder", this.isCreateOrder);
                    intent.putExtra("orderWriteDetailVo", this.orderWriteDetail);
                    intent.putExtra("isSign", this.isSigned);
                    intent.putExtra("journey_id", this.orderWriteDetail.getJourneyId());
                    intent.putExtra("orderWriteVerifyCodeResultVo", resultVo);
                    intent.putExtra("needInsurance", this.insuranceType);
                    intent.putExtra("nonGroupHandling", this.buildNonGroupHandling());
                    if (this.selectedTravelers != null) {
                        intent.putExtra("orderTravelListVoList", (Serializable) this.selectedTravelers);
                    }

                    this.startActivityForResult(intent, REQUEST_SIGN_PAGE);
                } else if (this.orderCompleteDetail != null) {
                    intent = new Intent(this, OrderContractActivity.class);
                    intent.putExtra("isCreateOrder", this.isCreateOrder);
                    intent.putExtra("orderCompleteDetailVo", this.orderCompleteDetail);
                    intent.putExtra("journey_id", this.orderCompleteDetail.getJourneyId());
                    intent.putExtra("isSign", this.isSigned);
                    intent.putExtra("orderWriteVerifyCodeResultVo", resultVo);
                    intent.putExtra("needInsurance", this.insuranceType);
                    intent.putExtra("nonGroupHandling", this.buildNonGroupHandling());
                    if (this.selectedTravelers != null) {
                        intent.putExtra("orderTravelListVoList", (Serializable) this.selectedTravelers);
                    }

                    this.startActivityForResult(intent, REQUEST_SIGN_PAGE);
                }
            }
        }

    }

    /**
     * While isEnabled is false, the tap only opens the privacy dialog with the button text.
     * Otherwise it runs the full submit checks.
     */
    private void onSubmitButtonClick(View ignored) {
        if (!this.isEnabled()) {
            this.onText("确定并提交");
        } else {
            this.onSubmitClicked();
        }
    }

    private void onCostClick(View ignored) {
        this.showCostDetail();
    }

    /**
     * The exit confirmation runs saveAndExit when confirmed.
     */
    protected void onBackClick(View ignored) {
        this.showExitConfirm();
    }

    private void onMpassAboutClick(View ignored) {
        OldWapTempActivity.launch(this, "http://www.tour-portal.example/about");
    }

    /**
     * Flips laterCheck and updates the button text, the icon, and the traveler and contract
     * sections to match. In pay-now mode the button is ready only with valid inputs and a
     * signature. Nothing is recomputed when userId is "0" or the detail is missing.
     */
    private void onPayModeClick(View ignored) {
        laterCheck = !laterCheck;
        this.setupAgreementSpan();
        submitText.setText(laterCheck ? "提交订单" : "去支付");
        payModeIcon.setImageResource(laterCheck ? ResourceIds.R3 : ResourceIds.S3);
        if (laterCheck) {
            ViewHelper.setVisibilityAll(View.GONE, passengerSection, normalSection, travelInsertList,
                    commonTravelLayout, contractLayout, bottomLayout);
            if (orderWriteDetail != null && !this.userId.equals("0")) {
                if (this.canSubmitNow()) {
                    submitButton.setBackground(getResources().getDrawable(ResourceIds.q));
                    this.canSubmit = true;
                } else {
                    submitButton.setBackground(getResources().getDrawable(ResourceIds.h));
                    this.canSubmit = false;
                }
            }
        } else {
            ViewHelper.setVisibilityAll(View.VISIBLE, passengerSection, normalSection, travelInsertList,
                    contractLayout, bottomLayout);
            if (orderWriteDetail != null && !this.userId.equals("0")) {
                if (this.canSubmitNow() && isSigned) {
                    submitButton.setBackground(getResources().getDrawable(ResourceIds.q));
                    this.canSubmit = true;
                } else {
                    submitButton.setBackground(getResources().getDrawable(ResourceIds.h));
                    this.canSubmit = false;
                }
            }

            this.updateCommonTravelView(false);
        }
    }

    /**
     * The selected tab gets one color and the other tab gets the normal color, based on
     * agreementTab.
     */
    private void updateTabColors() {
        int selectedColor = ContextCompat.getColor(this.getActivityContext(), ColorOrDimenIds.T);
        int normalColor = ContextCompat.getColor(this.getActivityContext(), ColorOrDimenIds.k);
        this.healthTab.setTextColor(this.agreementTab == TAB_HEALTH ? selectedColor : normalColor);
        this.riskTab.setTextColor(this.agreementTab == TAB_RISK ? selectedColor : normalColor);
    }

    /**
     * Toggles the flag of the tapped option, so the options can be combined. An unknown view ID
     * keeps index at -1 and changes nothing.
     */
    private void onNonGroupClick(View v) {
        int index = -1;
        int id = v.getId();
        if (id == ResourceIds2.sk) {
            index = 0;

        } else if (id == ResourceIds2.tk) {
            index = 1;

        } else if (id == ResourceIds2.uk) {
            index = 2;

        } else if (id == ResourceIds2.vk) {
            index = 3;

        } else if (id == ResourceIds2.wk) {
            index = 4;
        }

        if (index >= 0) {
            nonGroupChoices[index] = !nonGroupChoices[index];
            updateNonGroupIcons();
            resetSignIfNeeded();
            refreshSubmitButton();
        }
    }

    /**
     * Shows 0 as the minimum group size until the detail for the current mode has arrived.
     */
    private void updateGroupMinText() {
        int groupCount = 0;
        if (this.isCreateOrder && this.orderWriteDetail != null) {
            groupCount = this.orderWriteDetail.getGroupCount();
        } else if (!this.isCreateOrder && this.orderCompleteDetail != null) {
            groupCount = this.orderCompleteDetail.getGroupCount();
        }

        this.groupMinText.setText("该行程最低成团人数为" + groupCount + "人，如不能成团，旅游者同意旅行社采取以下措施：（可多选）");
    }

    /**
     * A new code string is stored and then used to request its image. The image string is turned
     * into a bitmap by the BarCodeEncoder, with the string passed as both arguments, and shown on
     * refreshVerifyButton.
     */
    @Override
    public void observeData() {
        super.observeData();

        this.mViewModel.getVerificationCode().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                verificationCode = data;
                mViewModel.getVerificationCodeImg(data);
            }
        });


        this.mViewModel.getVerificationCodeImg().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                refreshVerifyButton.setImageBitmap(barcodeEncoder.encode(data, data));
            }
        });
    }

    /**
     * Builds the privacy dialog once, with a listener tied to this screen, and shows it with the
     * given text on every call.
     */
    @Override
    public void onText(String text) {
        if (privacyDialog == null) {
            privacyDialog = DialogFactory.create(this, DialogFactory.DialogType.AGREE_PRIVACY);
            ((PrivacyPolicyDialog) privacyDialog).setCallback(new OrderWritePrivacyDialogListener(this));
        }
        privacyDialog.show(text);
    }

    /**
     * Creates the API, resets the stored sign value, starts loading the order and then wires
     * listeners. loadOrderData only starts asynchronous requests, so every listener is in place
     * before any reply can change the page.
     */
    @Override
    public void initEvents() {
        orderApi = new BookingApi();
        verifyCodeVo = new SendVerifyCodeVo();
        userId = UserSessionManager.getInstance(this).getUserId();
        if (sharePreferenceHelper != null) {
            sharePreferenceHelper.putString("order_write_sign", "");
        }

        AppInitializer.init(this);
        this.loadOrderData();
        this.bindListeners();
        View.OnClickListener backListener = (v) -> {
            this.onBackClick(v);
        };
        // The exit layout and the Back key both lead to the exit confirmation.
        this.exitLayoutRelative.setOnClickListener(backListener);
        aboutLink.setOnClickListener(v -> this.onMpassAboutClick(v));
        licenseLink.setOnClickListener((v) -> {
            this.onLicenseLinkClick(v);
        });
        // backLayout starts sharing and shareLayout, further down, opens the cost popup.
        backLayout.setOnClickListener((v) -> {
            this.onShareClick(v);
        });
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                OrderWriteActivity.this.nameValid = false;
                if (!TextUtils.isEmpty(editable)) {
                    // Uses the same rule as the emergency name: 2 to 18 characters, all in the
                    // U+4E00 to U+9FA5 range.
                    Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]+$");
                    String name = editable.toString().trim();
                    if (pattern.matcher(name).matches() && name.length() <= 18 && name.length() > 1) {
                        OrderWriteActivity.this.nameValid = true;
                    }
                }

                OrderWriteActivity.this.refreshSubmitButton();

            }
        });
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                OrderWriteActivity.this.phoneValid = TextUtil.isMobileNumber(editable);
                OrderWriteActivity.this.refreshSubmitButton();

            }
        });
        emailEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is invalid. Otherwise validity comes from isValidEmail on the full
                // text.
                OrderWriteActivity.this.emailValid = !TextUtils.isEmpty(editable) && OrderWriteActivity.this.isValidEmail(editable.toString());
                OrderWriteActivity.this.refreshSubmitButton();

            }
        });
        loginLayout.setOnClickListener((v) -> {
            this.onLoginClick(v);
        });
        this.payModeLayout.setOnClickListener((v) -> {
            this.onPayModeClick(v);
        });
        this.contractLayout.setOnClickListener((v) -> {
            this.onContractClick(v);
        });
        this.submitButton.setOnClickListener((v) -> {
            this.onSubmitButtonClick(v);
        });
        // Each grid tap first puts the contract back to unsigned. A "更多" cell, or the cell at
        // position 7, opens the selection screen. Other cells toggle between selected and
        // unselected.
        this.commonTravelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int selectedCount;
                int totalTravel;
                Map indexMap = new HashMap();
                View checkLayout = view.findViewById(ResourceIds2.Bx);
                contractStateLayout.setBackground(getResources().getDrawable(ResourceIds.s));
                contractStateText.setText("待签约");
                isSigned = false;
                canSubmit = false;
                submitButton.setBackground(getResources().getDrawable(ResourceIds.h));
                if (!checkLayout.isSelected()) {
                    if (((OrderTravelListVo) commonTravelers.get(position)).getName().equals("更多") || position == MIN_TRAVELER_COUNT_FOR_MORE) {
                        Intent intent = new Intent(OrderWriteActivity.this, OrderWriteTravelSelectActivity.class);
                        intent.putExtra("isCreateOrder", isCreateOrder);
                        if (isCreateOrder) {
                            intent.putExtra("productInterFlag", orderWriteDetail.getProductInterFlag());
                            intent.putExtra("travelCount", orderWriteDetail.getAdultCount() + orderWriteDetail.getChildCount());
                        } else {
                            intent.putExtra("productInterFlag", orderCompleteDetail.getProductInterFlag());
                            intent.putExtra("travelCount", orderCompleteDetail.getAdultCount() + orderCompleteDetail.getChildCount());
                        }

                        intent.putExtra("userId", userId);
                        intent.putStringArrayListExtra("memberGuestIDIsSelect", (ArrayList) selectedIds);
                        startActivityForResult(intent, REQUEST_TRAVEL_SELECT);
                    } else {
                        checkLayout.setSelected(true);
                        selectedPositions.add(position + "");
                        indexMap.put(position, ((OrderTravelListVo) commonTravelers.get(position)).getMemberGuestID());
                        // The capacity check runs only when selectedIds already holds at least one
                        // ID. The first pick is appended as is.
                        if (commonTravelers != null && commonTravelers.size() > 0 && selectedIds != null && selectedIds.size() > 0) {
                            if (isCreateOrder) {
                                selectedCount = orderWriteDetail.getAdultCount();
                                totalTravel = orderWriteDetail.getChildCount();
                            } else {
                                selectedCount = orderCompleteDetail.getAdultCount();
                                totalTravel = orderCompleteDetail.getChildCount();
                            }

                            int totalTravelerCount = selectedCount + totalTravel;
                            // When full, drop the last selection and deselect the oldest selected cell
                            if (selectedIds.size() == totalTravelerCount) {
                                // For example, with a capacity of 2 and IDs [a, b], tapping c
                                // removes b, deselects the oldest tapped cell and inserts c at the
                                // front, giving [c, a].
                                selectedIds.remove(selectedIds.size() - 1);
                                View firstSelectedItem = parent.getChildAt(Integer.parseInt((String) selectedPositions.get(0))).findViewById(ResourceIds2.Bx);
                                if (firstSelectedItem.isSelected()) {
                                    firstSelectedItem.setSelected(false);
                                    selectedPositions.remove(0);
                                }

                                selectedIds.add(0, ((OrderTravelListVo) commonTravelers.get(position)).getMemberGuestID());
                            } else {
                                selectedIds.add(0, ((OrderTravelListVo) commonTravelers.get(position)).getMemberGuestID());
                            }
                        } else {
                            selectedIds.add(((OrderTravelListVo) commonTravelers.get(position)).getMemberGuestID());
                        }

                        buildTravelInsertList(selectedIds, false);
                    }
                } else {
                    // Deselection removes the position and the ID by value, then rebuilds the
                    // slots.
                    checkLayout.setSelected(false);
                    selectedPositions.remove(position + "");
                    selectedIds.remove(((OrderTravelListVo) commonTravelers.get(position)).getMemberGuestID());
                    buildTravelInsertList(selectedIds, false);
                }

                // A fresh adapter is built only if one already exists, so the grid's checked marks
                // follow selectedIds.
                if (travelListAdapter != null) {
                    commonTitleText.setText("常用：");
                    travelListAdapter = new OrderTravelListAdapter(OrderWriteActivity.this, commonTravelers, selectedIds);
                    commonTravelGrid.setAdapter(travelListAdapter);
                }

            }
        });
        // A slot whose insure layout is hidden opens the selection screen. Otherwise the slot's
        // traveler opens in PassengerAddTravelActivity for editing, looked up at the same position
        // in selectedIds.
        this.travelInsertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout setInsureLayout = parent.getChildAt(position).findViewById(ResourceIds2.pn);
                if (setInsureLayout.getVisibility() == View.GONE) {
                    Intent intent = new Intent(OrderWriteActivity.this, OrderWriteTravelSelectActivity.class);
                    intent.putExtra("isCreateOrder", isCreateOrder);
                    if (isCreateOrder) {
                        intent.putExtra("productInterFlag", orderWriteDetail.getProductInterFlag());
                        intent.putExtra("travelCount", orderWriteDetail.getAdultCount() + orderWriteDetail.getChildCount());
                    } else {
                        intent.putExtra("productInterFlag", orderCompleteDetail.getProductInterFlag());
                        intent.putExtra("travelCount", orderCompleteDetail.getAdultCount() + orderCompleteDetail.getChildCount());
                    }

                    intent.putExtra("userId", userId);
                    intent.putStringArrayListExtra("memberGuestIDIsSelect", (ArrayList) selectedIds);
                    startActivityForResult(intent, REQUEST_TRAVEL_SELECT);
                } else {
                    Intent intent = new Intent(OrderWriteActivity.this, PassengerAddTravelActivity.class);
                    // A static flag on the target screen is set before it starts, so the screen
                    // opens in edit mode.
                    PassengerAddTravelActivity.isAddMode = Boolean.FALSE;
                    intent.putExtra(Constants.MEMBER_GUEST_ID, (String) selectedIds.get(position));
                    intent.putExtra(Constants.FROM_PAGE, "order_write");
                    intent.putExtra("isCreateOrder", isCreateOrder);
                    if (isCreateOrder) {
                        intent.putExtra(Constants.PRODUCT_INTER_FLAG, orderWriteDetail.getProductInterFlag());
                    } else {
                        intent.putExtra(Constants.PRODUCT_INTER_FLAG, orderCompleteDetail.getProductInterFlag());
                    }

                    startActivityForResult(intent, REQUEST_TRAVEL_EDIT);
                }

            }
        });
        View.OnClickListener costListener = v -> {
            this.onCostClick(v);
        };
        shareLayout.setOnClickListener(costListener);
        this.viewAllText.setOnClickListener(v -> {
            this.onTravelSelectClick(v);
        });
        this.clearVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCodeEdit.setText("");
            }
        });
        // Asks the view model for a new code. The LiveData observers in observeData then store it
        // and load its image.
        this.refreshVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.getVerifyCode();
            }
        });
    }

    /**
     * After finishing, the order write flag is stored as "0".
     */
    @Override
    public void finish() {
        super.finish();
        this.sharePreferenceHelper.putString(Constants.ORDER_WRITE_FLAG, "0");
    }

    /**
     * onResume always hides agreementView, so after every resume this returns true whatever
     * licenseChecked holds.
     */
    @Override
    public boolean isEnabled() {
        return agreementView.getVisibility() == View.GONE || licenseChecked;
    }

    /**
     * The button gets q when canSubmitNow passes and h otherwise. canSubmit is set to match.
     */
    public void updateSubmitBackground() {
        canSubmit = canSubmitNow();
        ViewUtils.setBackgroundRes(this, submitButton, canSubmit ? ResourceIds.q : ResourceIds.h);
    }

    /**
     * Looks up every view used by the screen, then builds the sign text, which needs its own views
     * looked up there.
     */
    @Override
    public void findViews() {
        directPayLayoutRelative = this.findViewById(ResourceIds2.Ex);
        this.exitLayoutRelative = this.findViewById(ResourceIds2.Fx);
        this.productIdText = this.findViewById(ResourceIds2.mT);
        this.productNameText = this.findViewById(ResourceIds2.xT);
        this.priceDetailText = this.findViewById(ResourceIds2.gT);
        this.agreementView = this.findViewById(ResourceIds2.v0);
        this.aboutLink = this.findViewById(ResourceIds2.CJ);
        // Paint.UNDERLINE_TEXT_FLAG underlines the link text. Setting it this way
        // replaces any other paint flags.
        this.aboutLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.licenseLink = this.findViewById(ResourceIds2.DJ);
        this.licenseLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.totalAmountText = this.findViewById(ResourceIds2.nR);
        this.discountText = this.findViewById(ResourceIds2.mR);
        this.nameEdit = this.findViewById(ResourceIds2.x4);
        this.phoneEdit = this.findViewById(ResourceIds2.z4);
        this.emailEdit = this.findViewById(ResourceIds2.w4);
        this.emergencyNameEdit = this.findViewById(ResourceIds2.I3);
        this.emergencyPhoneEdit = this.findViewById(ResourceIds2.J3);
        this.groupMinText = this.findViewById(ResourceIds2.fR);
        this.insuranceIcon1 = this.findViewById(ResourceIds2.lb);
        this.insuranceIcon2 = this.findViewById(ResourceIds2.mb);
        this.insuranceIcon3 = this.findViewById(ResourceIds2.nb);
        this.nonGroupIcon1 = this.findViewById(ResourceIds2.pc);
        this.nonGroupIcon2 = this.findViewById(ResourceIds2.qc);
        this.nonGroupIcon3 = this.findViewById(ResourceIds2.rc);
        this.nonGroupIcon4 = this.findViewById(ResourceIds2.sc);
        this.nonGroupIcon5 = this.findViewById(ResourceIds2.tc);
        this.loginLayout = this.findViewById(ResourceIds2.IA);
        this.loginText = this.findViewById(ResourceIds2.cY);
        this.directPayLayout = this.findViewById(ResourceIds2.in);
        this.bottomLayout = this.findViewById(ResourceIds2.bm);
        this.healthHintText = this.findViewById(ResourceIds2.VU);
        this.agreeCheckBox = this.findViewById(ResourceIds2.O1);
        this.contractLayout = this.findViewById(ResourceIds2.Ez);
        this.dividerView = this.findViewById(ResourceIds2.k00);
        this.payModeLayout = this.findViewById(ResourceIds2.hj);
        this.payModeIcon = this.findViewById(ResourceIds2.kb);
        this.passengerSection = this.findViewById(ResourceIds2.Z00);
        this.normalSection = this.findViewById(ResourceIds2.nn);
        this.commonTravelLayout = this.findViewById(ResourceIds2.ql);
        this.commonCountText = this.findViewById(ResourceIds2.bT);
        this.commonLabelText = this.findViewById(ResourceIds2.cT);
        this.viewAllText = this.findViewById(ResourceIds2.dT);
        this.travelInsertList = this.findViewById(ResourceIds2.xp);
        this.commonTravelGrid = this.findViewById(ResourceIds2.K5);
        this.commonTitleText = this.findViewById(ResourceIds2.BX);
        this.contractStateLayout = this.findViewById(ResourceIds2.Fz);
        this.contractStateText = this.findViewById(ResourceIds2.cW);
        this.licenceText = this.findViewById(ResourceIds2.wO);
        this.groupNoText = this.findViewById(ResourceIds2.zL);
        this.contractTypeText = this.findViewById(ResourceIds2.dW);
        this.submitButton = this.findViewById(ResourceIds2.Gx);
        this.submitText = this.findViewById(ResourceIds2.zR);
        this.confirmOnlyLayout = this.findViewById(ResourceIds2.Cm);
        this.backLayout = this.findViewById(ResourceIds2.Ak);
        this.shareLayout = this.findViewById(ResourceIds2.yk);
        this.verifyCodeEdit = this.findViewById(ResourceIds2.C4);
        this.clearVerifyButton = this.findViewById(ResourceIds2.me);
        this.refreshVerifyButton = this.findViewById(ResourceIds2.le);
        this.travelFooterLayout = this.findViewById(ResourceIds2.Kn);
        this.initSignText();
    }

    /**
     * Handles returns from login, traveler selection, traveler editing and contract signing. Every
     * traveler change clears the signature and reloads the traveler list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            // A failed or cancelled login finishes the screen. A successful one lays the page out
            // again.
            loginPending = false;
            if (UserSessionManager.getInstance(this).isLoggedIn()) {
                this.onLoginReturn();
            } else {
                this.finish();
            }

        } else {
            String unsigned = "待签约";
            // Traveler selection is recognised by its result code. The returned IDs replace
            // selectedIds, and a null data intent keeps the old selection.
            if (resultCode == REQUEST_TRAVEL_SELECT) {
                contractStateLayout.setBackground(this.getResources().getDrawable(ResourceIds.s));
                contractStateText.setText(unsigned);
                isSigned = false;
                canSubmit = false;
                submitButton.setBackground(this.getResources().getDrawable(ResourceIds.h));
                this.cynerixLoadingDialog.showState(0, "");
                this.cynerixLoadingDialog.show();
                if (data != null) {
                    selectedIds = data.getStringArrayListExtra("memberGuestIDIsSelect");
                }

                loadTravelerList(userId);

            } else if (requestCode == REQUEST_TRAVEL_EDIT) {
                    contractStateLayout.setBackground(this.getResources().getDrawable(ResourceIds.s));
                    contractStateText.setText(unsigned);
                    isSigned = false;
                    canSubmit = false;
                    submitButton.setBackground(this.getResources().getDrawable(ResourceIds.h));
                    this.cynerixLoadingDialog.showState(0, "");
                    this.cynerixLoadingDialog.show();
                    loadTravelerList(userId);
            }

            // The signature comes from the contract screen's "isSign" extra, and the button and
            // contract label follow it.
            if (requestCode == REQUEST_SIGN_PAGE && data != null) {
                boolean isToPay = data.getBooleanExtra("isToPay", false);
                isSigned = data.getBooleanExtra("isSign", false);
                canSubmit = isSigned;
                submitButton.setBackgroundResource(isSigned ? ResourceIds.q : ResourceIds.h);
                contractStateLayout.setBackgroundResource(canSubmit ? ResourceIds.r : ResourceIds.s);
                contractStateText.setText(canSubmit ? "已签约" : unsigned);
                // With the agreement box unticked, the signature is still recorded but no booking
                // is sent.
                if (!agreeCheckBox.isChecked()) {
                    ToastUtil.showToastMessage(this, "请阅读并勾选" + this.getResources().getString(AppResourceIds.u5));
                    if (this.cynerixLoadingDialog != null) {
                        this.cynerixLoadingDialog.cancelAutoDismiss();
                    }

                    return;
                }

                // Only a signed contract whose screen asked to pay sends the booking straight
                // away.
                if (this.isSigned && isToPay) {
                    this.submitBooking();
                } else {
                    return;
                }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // SOFT_INPUT_ADJUST_RESIZE plus SOFT_INPUT_STATE_HIDDEN: the keyboard
        // starts hidden and the layout resizes when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Sets the layout and hides the base title bar before initViews runs.
        this.setContentView(ResourceIdsMain.d2);
        this.baseTitleBar.setVisibility(View.GONE);
        this.initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open price dialog, then an open popup,
        // and only then asks whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.priceDetailDialog != null && this.priceDetailDialog.isShowing()) {
                this.priceDetailDialog.dismiss();
                return true;
            }

            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
                this.setWindowAlpha(1F);

                return true;
            }

            this.showExitConfirm();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the agreement view and the traveler footer every time the screen comes to the front,
     * which also makes isEnabled return true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        agreementView.setVisibility(View.GONE);
        travelFooterLayout.setVisibility(View.GONE);
    }
}
