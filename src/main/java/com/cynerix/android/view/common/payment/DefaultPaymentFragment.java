/*
 * Runs the payment screen for one order: it loads the order's payment data, works out the amount
 * still to pay after discounts, vouchers, points and bargain, and starts a UnionPay or WeChat
 * payment. onCreate reads the PaymentOrderVo from the arguments, createView binds the views, and
 * each onResume calls requestPayOrder, whose PayDataRequester listener feeds onPayOrderLoaded and
 * later the two payment-result handlers. Once payOrder is loaded, calculatePayAmount is the single
 * figure that the amount label, the balance field, the pay button and the submission all read
 * again. Channel switches, the point picker, the coupon screen result and balance edits each
 * change shared state (payChannel, preferentialPolicy, usedVouchers, the point text) and then
 * re-run the refresh methods. Most methods dereference payOrder, so they only work after
 * onPayOrderLoaded has stored it.
 */
package com.cynerix.android.view.common.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.BaseProductVo;
import com.cynerix.android.model.CommonPayOrderVo;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.model.Payment.PreferentialPolicySchemeView;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.pickerscrollview.PickerFragment;
import com.cynerix.android.util.DeviceIdUtils;
import com.cynerix.android.util.PayUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.myaoyou.MyCynerixCouponSelectActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.aoyouframework.widget.ShareView;
import com.cynerix.lib_base.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.travel.AnalyticsLabels;
import app.common.UiHelper;
import app.home.db.DepartCityDao;
import app.ui.dialog.CustomDialog;
import app.links.AppUtils;
import app.payment3.BargainCallback;
import app.payment3.PayDataRequester;
import app.payment3.PayResultListener;
import app.payment3.VoucherListCallback;

import page.PaymentPage;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面：展示待付金额、优惠、代金券与积分，并发起银联或微信支付。
 */
public class DefaultPaymentFragment extends BaseFragment<HomeViewModel> implements PaymentPage{


    private TextView payAmountText;
    private LinearLayout preferentialLayout;
    private LinearLayout preferentialListLayout;
    private TextView preferentialTotalText;
    private LinearLayout voucherLayout;
    private TextView voucherStatusText;
    private TextView voucherCountText;
    private ImageView voucherArrow;
    private LinearLayout voucherSectionLayout;
    private LinearLayout pointSectionLayout;
    private TextView pointDiscountText;
    private RelativeLayout wechatChannelLayout;
    private RelativeLayout unionChannelLayout;
    private LinearLayout channel99Layout;
    private LinearLayout channel129Layout;
    private TextView preferentialText99;
    private TextView preferentialText129;
    private TextView payButton;
    private RelativeLayout contentLayout;
    private LinearLayout balanceLayout;
    private EditText balanceEditText;
    private TextView balanceHintText;
    private LinearLayout bargainLayout;
    private TextView productNoText;
    /**
     * Set in createView only when the fragment is already added; resources, dialogs and the
     * receiver unregistration in onDestroy all go through it.
     */
    private Context context;
    /**
     * Read from the arguments under "P_PAYMENT_ORDER_VO"; its order id gates requestPayOrder, and
     * the object is copied into every PaymentResultVo and into the WeChat extra data.
     */
    private PaymentOrderVo paymentOrder;
    private ImageView infoIcon;
    private RelativeLayout refundLayout;
    /**
     * Created in onCreate and replaced each time showRefundInfoDialog runs; the screenshot
     * receiver and a successful bargain share cancel whichever instance it holds at that moment.
     */
    private Dialog dialog;
    private RelativeLayout pickerConfirmLayout;
    private RelativeLayout overlayLayout;//点数选择器的取消区域
    private LinearLayout maskLayout;//点数选择器的遮罩层
    /**
     * Created lazily in showPointPicker and added through the host activity, but shown and hidden
     * through this fragment's child fragment manager transactions.
     */
    private PickerFragment pointPicker;
    private LinearLayout touchBlockLayout;
    private RelativeLayout pointLayout;
    private TextView pointCountText;
    /**
     * A new requester is made on every requestPayOrder, and its listener also receives the
     * UnionPay and WeChat responses triggered by submitPayment.
     */
    private PayDataRequester payManager;
    /**
     * Null until onPayOrderLoaded stores the server result; calculatePayAmount and almost every
     * refresh method read it without a null check.
     */
    private PayOrderVo payOrder;
    private PreferentialPolicySchemeView preferentialPolicy=null;
    /**
     * Raw list of VoucherVo items returned by the coupon selection screen; their getCouponMoney
     * values are subtracted only when the order allows vouchers.
     */
    private List usedVouchers = new ArrayList();
    /**
     * "99" sends submitPayment down the UnionPay tn request and "129" down the WeChat request; the
     * same string is matched against policy bank codes when choosing a discount.
     */
    private String payChannel="99";
    /**
     * Sum of the selected policy's items with an empty bank code, used only for the discount
     * label; calculatePayAmount subtracts getTotalPreferentialAmount instead.
     */
    private int preferentialTotal=0;
    /**
     * Guards against a second submit: submitListener clears it, and onCreate, onResume,
     * onActivityResult and the missing-WeChat branch set it back to true.
     */
    private boolean payEnabled=true;
    private boolean payDialogShown=false;//true dialog 已显示
    /**
     * Goes false only inside afterTextChanged when the typed amount exceeds the maximum, so that
     * the max hint is shown once and the flag reset.
     */
    private boolean balanceValid=true;
    /**
     * Set before initAllBankPay and cleared in the success callbacks; on the null-order branch it
     * stays true while the exit dialog is shown.
     */
    private boolean requesting=false;
    public ShareView shareView;
    private IWXAPI wxApi;
    /**
     * Replaced by each newInstance call.
     */
    private static DefaultPaymentFragment sInstance;
    ScreenshotReceiver screenshotReceiver;//监听截屏广播
    public String wxAppId="YOUR_WECHAT_APP_ID";
    public String lastPayId="";


    @Override
    public void initData() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The shareView lookup below and every later resource call depend on this context.
        if(isAdded()){
            context=getActivity();
        }
        // The WeChat API object is created with no app id and then registered with the id from
        // Settings; submitPayment uses it to check installation and onWechatPayResult to send the
        // PayReq.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), null);
        wxApi.registerApp(Settings.weixinAppID);

        // Fragment layout; every view found through view below belongs to it.
        View view = inflater.inflate(ResourceIdsMain.resourceMainI5, container, false);
        payAmountText = (TextView) view.findViewById(ResourceIds2.resourceId2VS);
        productNoText = (TextView) view.findViewById(ResourceIds2.resourceId2rR);
        preferentialLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2ol);
        preferentialTotalText = (TextView) view.findViewById(ResourceIds2.resourceId2DU);
        preferentialListLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2pl);
        voucherSectionLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2uh);
        voucherLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2th);
        voucherCountText = (TextView) view.findViewById(ResourceIds2.resourceId2SI);
        voucherStatusText = (TextView) view.findViewById(ResourceIds2.resourceId2RI);
        voucherArrow = (ImageView) view.findViewById(ResourceIds2.resourceId2p9);
        pointSectionLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2dl);
        pointDiscountText = (TextView) view.findViewById(ResourceIds2.resourceId2EU);
        wechatChannelLayout = (RelativeLayout) view.findViewById(ResourceIds2.resourceId2BA);
        unionChannelLayout = (RelativeLayout) view.findViewById(ResourceIds2.resourceId2kB);
        channel99Layout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2Sn);
        channel129Layout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2Fn);
        wechatChannelLayout.setOnClickListener(payChannel99Listener);
        unionChannelLayout.setOnClickListener(payChannel129Listener);

        balanceHintText = (TextView) view.findViewById(ResourceIds2.resourceId2FL);
        balanceEditText = (EditText) view.findViewById(ResourceIds2.resourceId2O3);
        balanceLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2Kj);

        preferentialText99 = (TextView) view.findViewById(ResourceIds2.resourceId2BS);
        preferentialText129 = (TextView) view.findViewById(ResourceIds2.resourceId2CS);
        payButton = (TextView) view.findViewById(ResourceIds2.resourceId2xW);


        contentLayout = (RelativeLayout) view.findViewById(ResourceIds2.resourceId2ey);
        bargainLayout = (LinearLayout) view.findViewById(ResourceIds2.resourceId2Pk);
        infoIcon = (ImageView) view.findViewById(ResourceIds2.resourceId2Ec);
        refundLayout = (RelativeLayout) view.findViewById(ResourceIds2.resourceId2cy);
        // The mask, overlay, picker confirm and touch-block views are looked up in the host
        // activity's layout, not in this fragment's view, so the host layout must contain them.
        maskLayout = (LinearLayout) getActivity().findViewById(ResourceIds2.resourceId2wq);
        overlayLayout = (RelativeLayout) getActivity().findViewById(ResourceIds2.resourceId2xy);
        pickerConfirmLayout = (RelativeLayout) getActivity().findViewById(ResourceIds2.resourceId2yy);
        pointLayout = (RelativeLayout) view.findViewById(ResourceIds2.resourceId2Gm);
        pointCountText = (TextView) view.findViewById(ResourceIds2.resourceId2XX);
        if(context!=null)
            shareView = (ShareView)((Activity)context ).findViewById(ResourceIds2.resourceId2O);

        overlayLayout.setOnClickListener(pickerCloseListener);
        pickerConfirmLayout.setOnClickListener(pickerConfirmListener);
        pointLayout.setOnClickListener(pointsOpenListener);

        touchBlockLayout = (LinearLayout) getActivity().findViewById(ResourceIds2.resourceId2ti);

        //点击遮罩层关闭弹出层时
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(maskLayout.getVisibility()==View.VISIBLE) {
                    maskLayout.setVisibility(View.GONE);
                    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
                    if (pointPicker.isAdded()) {
                        localFragmentTransaction.hide(pointPicker);
                    }
                    // The transaction is committed even when the picker was not added and nothing
                    // was hidden.
                    localFragmentTransaction.commit();
                }

                return true;
            }
        });

        //拦截触摸事件，不向下传递
        touchBlockLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        return view;
    }

    @Override
    public void onPageReady(View rootView) {
        // 该 Fragment 的 UI 初始化主要在 createView() 内完成。这里无需再次初始化 UI。
    }

    /**
     * Resets the submit guard, reads the order passed by newInstance, prepares the shared dialog
     * and registers the screenshot receiver on the activity; onDestroy undoes that registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payEnabled=true;

        if (getArguments() != null) {
            paymentOrder = (PaymentOrderVo) getArguments().getSerializable("P_PAYMENT_ORDER_VO");
        }

        dialog = new Dialog(getActivity(),ExtraResourceIds.extraResourceIdD );
        dialog.setCanceledOnTouchOutside(true);

        screenshotReceiver = new ScreenshotReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Custom action string, not a platform broadcast; only senders using exactly "screenshot"
        // reach the receiver.
        intentFilter.addAction("screenshot");
        getActivity().registerReceiver(screenshotReceiver, intentFilter);

    }


    /**
     * Cancels the shared dialog when a screenshot broadcast carries a "screenshotPicturePath"
     * extra; broadcasts without that extra leave the dialog as it is.
     */
    public class ScreenshotReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("screenshotPicturePath");
            if(path != null){
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }
    }

    /**
     * Unregisters through context, the activity captured in createView, which pairs with the
     * registration made on getActivity() in onCreate.
     */
    @Override
    public void onDestroy() {
        context.unregisterReceiver(screenshotReceiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reloads the payment data every time the page resumes, so returning from the payment app or
     * the coupon screen shows fresh figures; an order id of 0 or less skips the request.
     */
    @Override
    public void onResume() {
      super.onResume();
        payEnabled=true;
        if((paymentOrder!=null)&&(paymentOrder.getOrderID()>0)){
            requestPayOrder();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 请求订单的支付信息
     */
    private void requestPayOrder() {
        //目前方案是每次都重新请求下所有的优惠信息 不管有无变化;
        // 防止重复请求
        if (requesting) return;
        // Set before the request goes out; each success callback clears it again.
        requesting = true;
        showLoading();

        // This listener is the one entry point for the page data and for both payment responses
        // triggered later by submitPayment.
        payManager = new PayDataRequester(context);
        payManager.setPayCallback(new PayResultListener() {

            @Override
            public void onPayDataLoaded(JSONObject resultJson) {
                onWechatPayResult(resultJson);
                requesting = false;
            }

            @Override
            public void onAllBankPayInitialized(PayOrderVo loadedPayOrderVo) {
                if (loadedPayOrderVo != null) {
                    onPayOrderLoaded(loadedPayOrderVo);
                    requesting = false;
                } else {
                    if (isAdded()) {
                        showExitDialog();
                    }
                }
            }

            @Override
            public void onUnionPayTnLoaded(JSONObject resultJson) {
                onUnionPayResult(resultJson);
                requesting = false;
            }

            @Override
            public void onSingleOrderPayInitialized(CommonPayOrderVo createdOrderVo) {
            }
        });

        // Only the single order id from the arguments is sent.
        List<Integer> orderIds = new ArrayList<>();
        orderIds.add(paymentOrder.getOrderID());
        payManager.initAllBankPay(orderIds);
    }

    /**
     * 初始化UI 回调
     *
     * @param loadedPayOrderVo
     */
    private void onPayOrderLoaded(final PayOrderVo loadedPayOrderVo) {
        // Stored first because every helper called below reads payOrder.
        payOrder = loadedPayOrderVo;
        // The first order in the list stands for the whole payment here and in the rest of the
        // class.
        final ProductVo productVo = loadedPayOrderVo.getOrderList().get(0);

        // Analytics calls are wrapped so that a failure there cannot stop the page from being
        // built.
        try {
            Map<String, Object> predata = new HashMap<>();
            predata.put("订单编号", paymentOrder.getOrderNo());
            predata.put("出行人数", productVo.getPersonNum());
            predata.put("金额", loadedPayOrderVo.getTotalCost());
            predata.put("产品ID", productVo.getProductId());
            MobclickAgent.onEventObject(CynerixApplication.getMContext(), AnalyticsLabels.bookingLabel, predata);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            trackOrderEvent(paymentOrder.getOrderNo());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The bargain block is only hidden here, never shown, so bargain orders keep the layout's
        // own visibility.
        if (!payOrder.isBragain()) {
            bargainLayout.setVisibility(View.GONE);
        }

        // Already-settled branch: nothing is left unpaid and payCost is null or positive, so the
        // result screen opens instead of the payment form. Example: unpaid 0, payCost 300,
        // calculatePayAmount clamps to 0, 300 < 0 is false, so state 0 is sent.
        if (payOrder.getHasNotPayedCost().intValue() == 0
                && (payOrder.getPayCost() == null || payOrder.getPayCost().intValue() > 0)) {
            loadingView.dismiss();
            PaymentResultVo paymentResultVo = new PaymentResultVo();
            int payState = payOrder.getPayCost() == null ? 0 : payOrder.getPayCost().intValue();
            paymentResultVo.setOrderPayState(payState < this.calculatePayAmount().intValue() ? 1 : 0);
            paymentResultVo.setOrderNum(payOrder.getOrderList().get(0).getOrderNumber());
            paymentResultVo.setOrderPayPrice(String.valueOf(payOrder.getHasPayedCost()));
            paymentResultVo.setOrderPayEndDate(payOrder.getOrderList().get(0).getCancelDate());
            paymentResultVo.setPaymentOrderVo(paymentOrder);

            Intent intent = new Intent(context, PayResultActivity.class);
            intent.putExtra("Pay_result_vo", paymentResultVo);
            // NEW_TASK lets the result activity start even when context is not an activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // Everything from here builds the payment form, which is reached only when some amount is
        // still unpaid or payCost is 0.
        productNoText.setText(payOrder.getOrderList().get(0).getProductNo());

        // Order matters: the policy must be chosen before the list and channel labels read it, and
        // setupPoints must fill the point text before any amount is displayed.
        selectPreferentialPolicy();
        refreshPreferentialList();
        refreshVoucherSection();

        setupPoints();
        bindClickListeners();

        // The wrapper section hides only when both the voucher row and the point section are
        // hidden.
        if (this.voucherLayout.getVisibility() == View.GONE && this.pointSectionLayout.getVisibility() == View.GONE) {
            this.voucherSectionLayout.setVisibility(View.GONE);
        } else {
            this.voucherSectionLayout.setVisibility(View.VISIBLE);
        }

        // The balance field is filled before the labels and amount refresh; loadVouchers then
        // replaces the voucher list asynchronously and refreshes that section again.
        setupBalanceInput();
        refreshPreferentialLabelsForChannel();
        refreshPayAmountDisplay();
        loadVouchers();
        loadingView.dismiss();
    }

    /**
     * 当前优惠方案的总优惠金额
     */
    private int getTotalPreferentialAmount() {
        // Truncates the selected policy's total to an int; with no policy or no total the discount
        // is 0, whether the policy is general or bank-specific.
        if (preferentialPolicy != null && preferentialPolicy.getTotalAmount() != null) {
            return preferentialPolicy.getTotalAmount().intValue();
        }
        return 0;
    }

    /**
     * 实时计算金额逻辑;
     *
     * @return
     */
    private BigDecimal calculatePayAmount() {
        // Starts from the unpaid cost and subtracts every discount from it.
        BigDecimal payAmount = payOrder.getHasNotPayedCost();

        int usedVoucherAmount = 0;
        // Selected vouchers are ignored, but kept, while the order disallows vouchers.
        if (payOrder.isCanUseVoucher()) {
            for (int i = 0; usedVouchers != null && i < usedVouchers.size(); i++) {
                usedVoucherAmount += ((VoucherVo) usedVouchers.get(i)).getCouponMoney();
            }
        }

        long pointCount = 0L;
        // The chosen points are read back from the displayed text; an empty text, the "不使用" item
        // or an order that disallows points all count as zero points.
        if (!this.pointCountText.getText().toString().equals("") && payOrder.isCanUsePoint()
                && !this.pointCountText.getText().toString().equals("不使用")) {
            pointCount = Long.valueOf(this.pointCountText.getText().toString());
        }
        // pointRatio converts points to money, for example 2000 points at 0.01 give 20.
        double pointDiscount = (double) pointCount * payOrder.getPointRatio();

        int currentPreferentialAmount = getTotalPreferentialAmount();

        // Example: unpaid 1000, points worth 20, vouchers 50, policy 30, bargain 100 gives 800; a
        // fractional result such as 799.6 is truncated to 799 by intValue.
        int payValue = Double.valueOf(payAmount.doubleValue() - pointDiscount - (double) usedVoucherAmount
                - (double) currentPreferentialAmount - payOrder.getBargainAmount().doubleValue()).intValue();

        // Negative results become 0, so callers always get a non-negative whole number.
        int resultInt = payValue >= 0 ? payValue : 0;
        return new BigDecimal(resultInt);
    }


    private void refreshVoucherSection() {
        List voucherList = payOrder.getVoucherList();
        // Counted before the branch below, which can discard the selection.
        int usedVoucherCount = 0;
        if (usedVouchers != null && usedVouchers.size() > 0) {
            usedVoucherCount = usedVouchers.size();
        }

        // When vouchers are disallowed the row hides and the selection is replaced with a new
        // empty list.
        if (!payOrder.isCanUseVoucher()) {
            this.voucherLayout.setVisibility(View.GONE);
            usedVouchers = new ArrayList();
        } else {
            this.voucherLayout.setVisibility(View.VISIBLE);
            this.voucherCountText.setVisibility(View.VISIBLE);
            this.voucherArrow.setVisibility(View.GONE);

            String voucherCountStr;
            // Three label cases: some vouchers chosen shows the chosen count; none chosen but some
            // available shows the available count; none available shows appResJ3, hides the money
            // text and shows the arrow.
            if (usedVouchers != null && usedVouchers.size() > 0) {
                voucherCountStr = String.format(context.getResources().getString(AppResourceIds.appResC0),
                        "" + usedVoucherCount);
            } else if (voucherList != null && voucherList.size() != 0) {
                voucherCountStr = voucherList.size() > 0
                        ? String.format(context.getResources().getString(AppResourceIds.appResB0),
                        "" + voucherList.size())
                        : "";
            } else {
                voucherCountStr = this.context.getResources().getString(AppResourceIds.appResJ3);
                this.voucherCountText.setVisibility(View.GONE);
                this.voucherArrow.setVisibility(View.VISIBLE);
            }

            this.voucherStatusText.setText(voucherCountStr);

            // Money text is the sum of the chosen vouchers, for example 20 and 30 give "50" in the
            // appResH5 template.
            String couponTemplate = context.getResources().getString(AppResourceIds.appResH5);
            int totalCouponMoney = 0;
            for (int i = 0; usedVouchers != null && i < usedVouchers.size(); i++) {
                totalCouponMoney += ((VoucherVo) usedVouchers.get(i)).getCouponMoney();
            }

            this.voucherCountText.setText(String.format(couponTemplate, "" + totalCouponMoney));

            // Re-bound on every refresh; before opening the selection screen the current amount is
            // written into payOrder.payCost so the serialized PayOrderVo carries it.
            this.voucherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder.setPayCost(calculatePayAmount());
                    Intent intent = new Intent(context, MyCynerixCouponSelectActivity.class);
                    // Request code 4 matches onActivityResult, which reads the result list from
                    // the extra keyed "4".
                    intent.putExtra("request_code", 4);
                    intent.putExtra("voucher_list", (ArrayList) payOrder.getVoucherList());
                    intent.putExtra("used_voucher_list", (ArrayList) usedVouchers);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PayOrderVo", payOrder);
                    intent.putExtras(bundle);
                    // Head count passed to the selection screen is adults plus children of the
                    // first order.
                    intent.putExtra("person_num",
                            payOrder.getOrderList().get(0).getPersonNum()
                                    + payOrder.getOrderList().get(0).getChildNum());
                    startActivityForResult(intent, 4);
                }
            });
        }
    }

    private void setupPoints() {
        // Points are offered only if the order allows them and none are already applied; the
        // picker then starts at the maximum, its discount label is shown and the member's points
        // are requested.
        if (payOrder.isCanUsePoint() && payOrder.getUseingPointCount() <= 0) {
            this.pointCountText.setText("" + payOrder.getPointMax());
            showPointPicker();
            applyPointDiscount(payOrder.getPointMax());
            payManager.requestMemberPoint();
        } else {
            // "0" parses to zero points in calculatePayAmount, so hidden points never reduce the
            // amount.
            this.pointCountText.setText("0");
            this.pointSectionLayout.setVisibility(View.GONE);
        }
    }

    private void showPointPicker() {
        if (this.pointPicker == null) {
            this.pointPicker = PickerFragment.newInstance("111");
        }
        if (!this.pointPicker.isAdded()) {
            // The host activity must be PaymentMainActivity or CommonPaymentActivity, because the
            // add goes through a cast to one of them.
            if (this.getActivity() instanceof PaymentMainActivity) {
                ((PaymentMainActivity) this.getActivity()).addFragment(this.pointPicker, "point_pickers");
            } else {
                ((CommonPaymentActivity) this.getActivity()).addFragment(this.pointPicker, "point_pickers");
            }
        }

        List pointList = new ArrayList();
        int maxPoints = payOrder.getPointMax();
        // Picker step in points is pointStep times 100.
        int stepValue = payOrder.getPointStep() * 100;

        // Options run down from the maximum by the step until they fall below the minimum, then
        // "不使用" is added. Example: max 5000, min 1000, pointStep 10 gives 5000, 4000, 3000, 2000,
        // 1000, "不使用". If max is below min the list stays empty.
        if (payOrder.getPointMax() >= payOrder.getPointMin()) {
            int steps = payOrder.getPointMax() / stepValue;
            for (int i = 0; i < steps; i++) {
                if (maxPoints >= payOrder.getPointMin()) {
                    pointList.add("" + maxPoints);
                    maxPoints -= stepValue;
                }
            }
            pointList.add("不使用");
        }

        // Replaces all picker items on each call.
        this.pointPicker.setItems(pointList);
    }

    /**
     * 订单类型为 3 或 4 时显示支付金额输入框
     */
    private void setupBalanceInput() {
        BaseProductVo productVo = payOrder.getOrderList().get(0);
        if (productVo.getOrderType() == 4 || productVo.getOrderType() == 3) {
            this.balanceLayout.setVisibility(View.VISIBLE);
            // Prefilled with the computed amount, which is also the largest value the watcher
            // below accepts.
            this.balanceEditText.setText(this.calculatePayAmount().toString());
            this.balanceHintText.setText("");

            this.balanceEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Dots are removed in afterTextChanged, so the field only ever holds
                    // whole numbers. That keeps the Long.valueOf parses elsewhere from failing on
                    // a decimal point.
                    if (s.toString().equals("")) {
                        return;
                    }

                    String input = s.toString();
                    int cursorPos = balanceEditText.getSelectionStart();
                    // If the text about to change already holds a dot, it is replaced with the
                    // dot-free text and the cursor is restored, clamped to the old text's length.
                    if (input.contains(".")) {
                        input = input.replace(".", "");
                        balanceEditText.setText(input);

                        if (s instanceof Spannable) {
                            Spannable spanText = (Spannable) s;
                            if (cursorPos > s.length()) {
                                Selection.setSelection(spanText, s.length());
                            } else {
                                Selection.setSelection(spanText, cursorPos);
                            }
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A typed dot is deleted here. The deletion re-enters this watcher with the
                    // whole-number text, which then runs the checks below.
                    int dotIndex = s.toString().indexOf('.');
                    if (dotIndex >= 0) {
                        s.delete(dotIndex, dotIndex + 1);
                        return;
                    }
                    // The hint is cleared and the button state recomputed on every edit, before
                    // the upper bound is checked.
                    balanceHintText.setText("");
                    updatePayButton();
                    // An empty field counts as 0.
                    String balanceStr = s.toString().equals("") ? "0" : s.toString();
                    double balanceValue = Double.valueOf(balanceStr);
                    // Example: max 800, user types 950. balanceValid goes false and setText("800")
                    // re-enters this watcher, where 800 passes, the max hint is shown and the flag
                    // is reset; back in the outer call the field is selected and the hint step is
                    // skipped.
                    if (Double.valueOf(balanceValue).longValue() > calculatePayAmount().longValue()) {
                        balanceValid = false;
                        String maxAmount = String.valueOf(calculatePayAmount().longValue());
                        balanceEditText.setText(maxAmount);
                        balanceEditText.selectAll();
                    }
                    if (!balanceValid) {
                        String template = context.getResources().getString(AppResourceIds.appResS0);
                        String maxAmount = "" + calculatePayAmount().longValue();
                        balanceHintText.setText(String.format(template, maxAmount));
                        balanceValid = true;
                    }
                }
            });
        } else {
            this.balanceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the selected policy's items with an empty bank code, one row per item, and sums
     * them for the total label; for example items of 20 and 30 give two rows and 50. With no such
     * item the whole block hides.
     */
    private void refreshPreferentialList() {
        preferentialListLayout.removeAllViews();
        preferentialLayout.setVisibility(View.VISIBLE);
        preferentialTotal = 0;

        boolean hasPayDiscount = false;
        if (preferentialPolicy != null) {
            for (int i = 0; i < preferentialPolicy.getPolicyList().size(); i++) {
                if (preferentialPolicy.getPolicyList().get(i).getBankCode().equals("")) {
                    View itemView = LayoutInflater.from(context).inflate(ResourceIdsMain.resourceMainF7, null);
                    ((TextView) itemView.findViewById(ResourceIds2.resourceId2xS))
                            .setText(preferentialPolicy.getPolicyList().get(i).getPreferentialDisplayName());
                    preferentialListLayout.addView(itemView);
                    preferentialTotal += preferentialPolicy.getPolicyList().get(i).getPreferentialAmount().intValue();
                    hasPayDiscount = true;
                }
            }
        }
        String totalText = String.format(context.getResources().getString(AppResourceIds.appResI5),
                "" + preferentialTotal);
        preferentialTotalText.setText(totalText);

        if (!hasPayDiscount) {
            preferentialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both channel labels are cleared first, then only the active channel's label shows its bank
     * discount when that discount is nonzero.
     */
    private void refreshPreferentialLabelsForChannel() {
        preferentialText99.setVisibility(View.GONE);
        preferentialText129.setVisibility(View.GONE);
        preferentialText129.setText("");
        preferentialText99.setText("");

        // Returns 0 when the selected policy is the general one, so a general win leaves both
        // labels hidden.
        int preferentialAmount = getPreferentialAmount2(this.payChannel);
        if (this.payChannel.equals("99")) {
            if (preferentialAmount == 0) {
                this.preferentialText99.setVisibility(View.GONE);
            } else {
                this.preferentialText99.setVisibility(View.VISIBLE);
                String savingText = String.format(context.getResources().getString(AppResourceIds.appResE4),
                        "" + preferentialAmount);
                this.preferentialText99.setText(savingText);
            }
        } else if (this.payChannel.equals("129")) {
            if (preferentialAmount == 0) {
                this.preferentialText129.setVisibility(View.GONE);
            } else {
                this.preferentialText129.setVisibility(View.VISIBLE);
                String savingText = String.format(context.getResources().getString(AppResourceIds.appResE4),
                        "" + preferentialAmount);
                this.preferentialText129.setText(savingText);
            }
        }

        // The button hides when the first order cannot be paid; otherwise it is bound to
        // submitListener, and an amount under 1 only shows the warning and the inactive background
        // while submitListener blocks the tap itself.
        if (!payOrder.getOrderList().get(0).isCanPay()) {
            this.payButton.setVisibility(View.GONE);
        } else {
            this.payButton.setOnClickListener(this.submitListener);
            if (this.calculatePayAmount().intValue() < 1) {
                String warningText = context.getResources().getString(AppResourceIds.appResS1);
                this.balanceHintText.setText(warningText);
                this.payButton.setBackgroundResource(ResourceIds.resourceIdLowerV);
            }
        }
    }

    private void bindClickListeners() {
        // The info icon opens the cancel-time dialog.
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRefundInfoDialog();
            }
        });

        // Tapping the refund area asks for a bargain share for the main order; on success the
        // shared dialog closes, share panel 5 opens and setupShare installs the share handler.
        refundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payManager.shareBargainCallBack(payOrder.getOrderList().get(0).getMainOrder_ID(), -1);
                payManager.setBargainCallback(new BargainCallback() {
                    @Override
                    public void onBargainStatus(boolean isSuccess) {
                        if (isSuccess) {
                            if (dialog.isShowing()) {
                               dialog.cancel();
                            }

                            shareView.showShare(5);
                            setupShare();
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载可用代金券;
     */
    private void loadVouchers() {
        // Runs only when vouchers are allowed; the callback replaces the order's voucher list and
        // redraws the voucher row.
        if (payOrder != null && payOrder.isCanUseVoucher()) {
            payManager.setVoucherCallback(new VoucherListCallback() {
                @Override
                public void onVouchersLoaded(List loadedVouchers) {
                    payOrder.setVoucherList(loadedVouchers);
                    refreshVoucherSection();
                }
            });
            // payCost is set first so the coupon request carries the current amount.
            payOrder.setPayCost(calculatePayAmount());
            payManager.requestOrderCouponsForPayOrder(payOrder);
        }
    }

    /**
     * 获取优惠金额
     *
     * @param bankCode
     * @return
     */
    private int getPreferentialAmount2(String bankCode) {
        // Sums the items whose bank code matches, but only when the selected policy itself has
        // that code. Example: selected policy "129" with items 129:15, 129:10 and "":5 returns 25
        // for "129" and 0 for "99".
        if (preferentialPolicy == null || !preferentialPolicy.getBankCode().equals(bankCode)) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < preferentialPolicy.getPolicyList().size(); i++) {
            if (preferentialPolicy.getPolicyList().get(i).getBankCode().equals(bankCode)) {
                total += preferentialPolicy.getPolicyList().get(i).getPreferentialAmount().intValue();
            }
        }
        return total;
    }

    /**
     * 在通用优惠与当前支付渠道的优惠中选出优惠金额较大的方案;
     */
    private void selectPreferentialPolicy() {
        // Starts from no policy, so an order without matching policies gets no discount.
        this.preferentialPolicy = null;
        PreferentialPolicySchemeView payDiscount = null;
        PreferentialPolicySchemeView bankDiscount = null;

        for (int i = 0; i < payOrder.getPreferentialPolicyList().size(); i++) {
            PreferentialPolicySchemeView policy = payOrder.getPreferentialPolicyList().get(i);
            // The last policy with an empty code becomes the general candidate and the last one
            // matching payChannel the bank candidate.
            if (policy.getBankCode().equals("")) {
                payDiscount = policy;
            }
            if (policy.getBankCode().equals(this.payChannel)) {
                bankDiscount = policy;
            }

            // The choice is re-made on every pass, so the result stands after the final pass. A
            // tie goes to the bank policy: general 30 and bank 30 choose bank, general 40 and bank
            // 30 choose general.
            if (payDiscount == null || bankDiscount == null) {
                if (payDiscount != null) {
                    this.preferentialPolicy = payDiscount;
                } else if (bankDiscount != null) {
                    this.preferentialPolicy = bankDiscount;
                }
            } else {
                if (payDiscount.getTotalAmount().intValue() > bankDiscount.getTotalAmount().intValue()) {
                    this.preferentialPolicy = payDiscount;
                } else if (payDiscount.getTotalAmount().intValue() < bankDiscount.getTotalAmount().intValue()) {
                    this.preferentialPolicy = bankDiscount;
                } else {
                    this.preferentialPolicy = bankDiscount;
                }
            }
        }
    }

    /**
     * Hides the keyboard and shows the mask and picker only if the picker was added; the empty
     * transaction is still committed otherwise.
     */
    private View.OnClickListener pointsOpenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UiHelper uiHelper = new UiHelper(context);
            uiHelper.hideKeyboard();
            FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
            if (pointPicker.isAdded()) {
                maskLayout.setVisibility(View.VISIBLE);
                localFragmentTransaction.show(pointPicker);
            }
            localFragmentTransaction.commit();
        }
    };

    /**
     * Closes the picker without changing the chosen points or the amount.
     */
    private View.OnClickListener pickerCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            maskLayout.setVisibility(View.GONE);
            FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
            if (pointPicker.isAdded()) {
                localFragmentTransaction.hide(pointPicker);
            }
            localFragmentTransaction.commit();
        }
    };

    /**
     * The chosen item is copied into pointCountText, which calculatePayAmount reads; an empty
     * choice falls back to the maximum and only updates the label and text, while "不使用" hides the
     * discount label.
     */
    private View.OnClickListener pickerConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            maskLayout.setVisibility(View.GONE);
            FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
            if (pointPicker.isAdded()) {
                pointPicker.getSelectedItem();
                pointCountText.setText(pointPicker.getSelectedItem());

                if (pointPicker.getSelectedItem().equals("")) {
                    applyPointDiscount(payOrder.getPointMax());
                    pointCountText.setText("" + payOrder.getPointMax());
                } else if (pointPicker.getSelectedItem().equals("不使用")) {
                    applyPointDiscount(0);
                    refreshPayAmountDisplay();
                    updatePayButton();
                } else {
                    applyPointDiscount(Integer.valueOf(pointPicker.getSelectedItem()));
                    refreshPayAmountDisplay();
                    updatePayButton();
                }
                localFragmentTransaction.hide(pointPicker);
            }
            localFragmentTransaction.commit();
        }
    };

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Amounts under 1 never submit.
            if (calculatePayAmount().intValue() < 1) {
                return;
            }
            if (!payEnabled) {
                return;
            } else {
                // Cleared before submitting so repeated taps are ignored until something sets
                // payEnabled back to true.
                payEnabled = false;
            }
            submitPayment();
        }
    };

    /**
     * 提交支付
     */
    public void submitPayment() {
        // Same parsing rule as calculatePayAmount: empty or "不使用" means zero points.
        int pointCount = 0;
        // 构建参数
        if (!this.pointCountText.getText().toString().equals("")
                && !this.pointCountText.getText().toString().equals("不使用")) {
            pointCount = Integer.valueOf(this.pointCountText.getText().toString());
        }

        BaseProductVo productVo = payOrder.getOrderList().get(0);
        // For order types 3 and 4, payCost is the typed balance (whole numbers, since dots are
        // stripped), or 0 when the field is empty; other orders pay the computed amount.
        if (productVo.getOrderType() == 4 || productVo.getOrderType() == 3) {
            String balanceInput = balanceEditText.getText().toString();
            if (balanceInput != null && !balanceInput.equals("")) {
                payOrder.setPayCost(new BigDecimal(Long.valueOf(balanceInput)));
            } else {
                payOrder.setPayCost(new BigDecimal(0));
            }
        } else {
            payOrder.setPayCost(calculatePayAmount());
        }

        // Net effect of the three branches: comma-joined voucher numbers are set when any voucher
        // is chosen, and the point count when it is nonzero.
        if (!this.joinVoucherNos(usedVouchers).equals("") && pointCount != 0) {
            payOrder.setUseingVoucherNo(this.joinVoucherNos(usedVouchers));
            payOrder.setUseingPointCount(pointCount);
        } else if (!this.joinVoucherNos(usedVouchers).equals("") && pointCount == 0) {
            payOrder.setUseingVoucherNo(this.joinVoucherNos(usedVouchers));
        } else {
            if (pointCount != 0 && this.joinVoucherNos(usedVouchers).equals("")) {
                payOrder.setUseingPointCount(pointCount);
            }
        }

        showLoading();
        // The UnionPay request gets the app headers, the order and the computed amount, which for
        // types 3 and 4 can differ from the typed payCost; its response comes back through
        // onUnionPayTnLoaded.
        if (payChannel.equals("99")) {
            payManager.requestUnionPayTnWithHeaders(cynerixApplication.getHeaders(), payOrder, calculatePayAmount());
        } else if (payChannel.equals("129")) {
            // Without the WeChat app installed, a dialog explains this and the submit guard is
            // released so the user can pick another channel.
            if (!wxApi.isWXAppInstalled()) {
                loadingView.dismiss();
                CustomDialog dialog = new CustomDialog.Builder((BaseActivity) getActivity())
                        .setMessage(getString(AppResourceIds.appResR3))
                        .setNegativeButton(getString(AppResourceIds.appResV1), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
                payEnabled = true;
                return;
            }
            // Two device ids go with the WeChat request; its response comes back through
            // onPayDataLoaded.
            payManager.requestWeiXinPay(payOrder, calculatePayAmount(), DeviceIdUtils.getDeviceIdPrimary(getActivity()),
                    DeviceIdUtils.getDeviceIdSecondary(getActivity()));
        }
    }

    public void onUnionPayResult(JSONObject resp) {
        String unionPayTn = null;
        BigDecimal unionPayAmount = null;
        // A non-null response stops the spinner and hands the tn to PayUtils.startPay; a null one
        // shows the exit dialog while the fragment is attached.
        if (resp != null) {
            try {
                unionPayTn = resp.getString("UnionPayTn");
                unionPayAmount = new BigDecimal(resp.getInt("MerchOrderAmt"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingView.dismiss();
            PayUtils.startPay(context, unionPayTn);
        } else {
            if (isAdded()) {
                loadingView.dismiss();
                showExitDialog();
            }
        }
    }

    public void onWechatPayResult(JSONObject resp) {
        String appId = null, partnerId = null, prepayId = null,
                packageValue = null, nonceStr = null, timeStamp = null, sign = null, extData = null;

        try {
            if (resp != null) {
                // Only a true ResultStatus builds the PayReq from the response keys; false or null
                // responses show the exit dialog while the fragment is attached.
                if (resp.getBoolean("ResultStatus")) {
                    PayReq request = new PayReq();
                    appId = resp.getString("appid");
                    request.appId = appId;
                    partnerId = resp.getString("partnerid");
                    request.partnerId = partnerId;
                    prepayId = resp.getString("prepayid");
                    request.prepayId = prepayId;
                    packageValue = resp.getString("package");
                    request.packageValue = packageValue;
                    nonceStr = resp.getString("noncestr");
                    request.nonceStr = nonceStr;
                    timeStamp = resp.getString("timestamp");
                    request.timeStamp = timeStamp;
                    sign = resp.getString("sign");
                    request.sign = sign;
                    // The extra data is the JSON from buildExtraData in string form, sent along
                    // with the request.
                    extData = buildExtraData().toString();
                    request.extData = extData;
                    // Hands the request to the WeChat app; the spinner closes right after.
                    wxApi.sendReq(request);
                    loadingView.dismiss();
                } else {
                    if (isAdded()) {
                        loadingView.dismiss();
                        showExitDialog();
                    }
                }
            } else {
                if (isAdded()) {
                    loadingView.dismiss();
                    showExitDialog();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得出发城市名，优先使用数据库中站点对应的城市
     *
     * @return
     */
    public String getDepartCityName() {
        DepartCityDao cityDao = new DepartCityDao(getActivity());
        // The city is looked up by the station id stored under "sub_station_id", using the
        // Settings default when none is stored.
        HomeDepartCitySortVo departCity = cityDao.getCityById(sharePreferenceHelper.getIntOrDefault("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID));
        if (departCity != null && departCity.getCityName() != null && !departCity.getCityName().equals("")) {
            return departCity.getCityName();
        } else {
            // Used when no city matches or its name is empty.
            return sharePreferenceHelper.getString("depart_city_name", "北京");
        }
    }

    /**
     * 显示积分抵扣的金额
     *
     * @param count
     */
    public void applyPointDiscount(int count) {
        // Zero points hide the label and show no discount.
        if (count == 0) {
            pointDiscountText.setVisibility(View.GONE);
            return;
        }
        // Example: 3000 points at ratio 0.01 give 30.0, shown as "30" through longValue; this only
        // sets the label, the amount comes from calculatePayAmount.
        Double discount = count * payOrder.getPointRatio();
        String template = context.getResources().getString(AppResourceIds.appResH5);
        pointDiscountText.setVisibility(View.VISIBLE);
        String discountText = String.format(template, "" + discount.longValue());
        pointDiscountText.setText(discountText);
        pointDiscountText.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdUpperB0));
    }

    /**
     * 显示包含订单取消时间的提示对话框
     */
    public void showRefundInfoDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View dialogView = layoutInflater.inflate(ResourceIdsMain.resourceMainU4, null);
        ImageView cancelButton = (ImageView) dialogView.findViewById(ResourceIds2.resourceId2p8);
        TextView tipText = (TextView) dialogView.findViewById(ResourceIds2.resourceId2dH);

        String template = context.getResources().getString(AppResourceIds.appResM4);
        // The cancel date is wrapped in a red font tag and inserted into the appResM4 template,
        // and Html.fromHtml renders it.
        String formattedDate = "<font color=\"red\"> "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(payOrder.getOrderList().get(0).getCancelDate())
                + " </font>";
        tipText.setText(Html.fromHtml(String.format(template, formattedDate)));

        // This listener reads the field dialog when clicked; by then it holds the new dialog
        // created below, so the button closes the dialog it sits in.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Each call replaces the shared dialog, so the screenshot receiver and the bargain
        // callback act on the latest one.
        dialog = new Dialog(getActivity(),ExtraResourceIds.extraResourceIdD );
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * 更新按钮逻辑
     */
    private void updatePayButton() {
        // The int value drives every check below.
        int payAmount = calculatePayAmount().intValue();
        boolean zeroPayError = payAmount < 1;
        boolean pointTextEmpty = pointCountText.getText().toString().equals("");
        long pointCount = pointTextEmpty || pointCountText.getText().toString().equals("不使用")
                ? 0
                : Long.valueOf(pointCountText.getText().toString());
        payOrder.getPointCount();
        long balanceCount = balanceEditText.getText().toString().equals("")
                ? 0
                : Long.valueOf(balanceEditText.getText().toString());

        BaseProductVo productVo = payOrder.getOrderList().get(0);
        // An error when some points are chosen but fewer than the order minimum.
        boolean pointBelowMinError = pointCount > 0 && payOrder.getPointMin() > pointCount;

        // Parsed from the same field as balanceCount.
        long reTakeOrderCount = 0L;
        if (!balanceEditText.getText().toString().equals("")) {
            reTakeOrderCount = Long.valueOf(balanceEditText.getText().toString());
        }

        // The hint is set whatever the order type, because the field is filled by
        // refreshPayAmountDisplay even when hidden.
        if (reTakeOrderCount < 1) {
            String errorText = context.getResources().getString(AppResourceIds.appResS1);
            balanceHintText.setText(errorText);
        }

        // Example: typed 900 with an amount of 800 gives 900 and the hint shows the max of 800; a
        // typed value within the amount gives 0.
        long reTakeOrderExcessive = reTakeOrderCount > payAmount ? reTakeOrderCount : 0L;
        if (reTakeOrderExcessive > 0) {
            String maxText = String.format(context.getResources().getString(AppResourceIds.appResS0),
                    "" + payAmount);
            balanceHintText.setText(maxText);
        }

        // payDialogShown keeps repeated refreshes from stacking dialogs; it is reset only by the
        // dialog's button.
        if (payAmount <= 0 && !payDialogShown) {
            payDialogShown = true;
            String dialogMessage = context.getResources().getString(AppResourceIds.appResO4);
            hideKeyboard();
            new AlertDialog.Builder(context)
                    .setMessage(dialogMessage)
                    .setTitle("")
                    .setNegativeButton(context.getResources().getString(AppResourceIds.appResP1),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    payDialogShown = false;
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }

        // Balance errors count only for order types 3 and 4.
        boolean recallError = false;
        if (productVo.getOrderType() == 4 || productVo.getOrderType() == 3) {
            if (balanceCount < 1) {
                recallError = true;
            }
            if (reTakeOrderExcessive > 0) {
                recallError = true;
            }
        }

        // Both branches use the same text colour; the inactive state differs by background and by
        // removing the click listener, which refreshPreferentialLabelsForChannel binds again.
        if (!zeroPayError && !pointBelowMinError && !recallError && payAmount >= 1) {
            payButton.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdUpperR0));
            payButton.setBackgroundResource(ResourceIds.resourceIdLowerU);
            payButton.setOnClickListener(submitListener);
        } else {
            payButton.setTextColor(context.getResources().getColor(ColorOrDimenIds.colorIdUpperR0));
            payButton.setBackgroundResource(ResourceIds.resourceIdLowerV);
            payButton.setOnClickListener(null);
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null && getActivity().getWindow() != null && this.isAdded()) {
            // peekDecorView returns null until the window has a decor, which skips hiding.
            View view = getActivity().getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Example: vouchers A1 and B2 give "A1,B2"; a null or empty list gives "".
     */
    public String joinVoucherNos(List vouchers) {
        String joinedText = "";
        if (vouchers != null) {
            for (int i = 0; i < vouchers.size(); i++) {
                if (joinedText.equals("")) {
                    joinedText += ((VoucherVo) vouchers.get(i)).getVoucherNo();
                } else {
                    joinedText += "," + ((VoucherVo) vouchers.get(i)).getVoucherNo();
                }
            }
            return joinedText;
        }
        return "";
    }


    /**
     * 分享设置;
     */
    private void setupShare() {
        // Only option 0 acts: it shares a bargain plea, the product name and the bargain url with
        // an image through the system share sheet for WeChat, then toasts on result or error; the
        // other options do nothing.
        shareView.setOnShareClickListener(new ShareView.ShareOptionListener() {
            @Override
            public void onShareOption0() {
                StringBuffer shareText = new StringBuffer()
                        .append("拜托帮我轻轻点一下砍价,我就可以少付很多钱哦~ 是朋友就帮我砍个价吧！")
                        .append(payOrder.getOrderList().get(0).getProductName())
                        .append(" ")
                        .append(payOrder.getBragainUrl());
                new ShareAction(getActivity())
                        .withText(shareText.toString())
                        .withMedia(new UMImage(getActivity(), ResourceIds.resourceIdD0))
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.showTextToast(
                                        cynerixApplication,
                                        String.valueOf(context.getResources().getString(AppResourceIds.appResR))
                                );
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtil.showTextToast(
                                        cynerixApplication,
                                        String.valueOf(context.getResources().getString(AppResourceIds.appResQ))
                                );
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                            }
                        })
                        .bySystem()
                        .share();
            }

            @Override
            public void onShareOption5() {
            }

            @Override
            public void onShareOption1() {
            }

            @Override
            public void onShareOption2() {
            }

            @Override
            public void onShareOption3() {
            }

            @Override
            public void onShareOption4() {
            }

            @Override
            public void onShareOptionAlt1() {
            }
        });
    }

    @Override
    public PaymentResultVo buildPaymentResult() {
        PaymentResultVo paymentResultVo = new PaymentResultVo();
        // Fixed state 2 here, unlike getPaymentResultIfPaid, which computes 0 or 1; payCost must
        // already be set, which submitPayment does.
        paymentResultVo.setOrderPayState(2);
        paymentResultVo.setOrderNum(payOrder.getOrderList().get(0).getOrderNumber());
        paymentResultVo.setOrderPayPrice(payOrder.getPayCost().toString());
        paymentResultVo.setOrderPayEndDate(payOrder.getOrderList().get(0).getCancelDate());
        paymentResultVo.setPaymentOrderVo(paymentOrder);
        return paymentResultVo;
    }

    /**
     * 支付信息取不到时的提示：订单仍未支付，确认后离开支付页，去订单列表。
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("支付信息获取失败，订单仍为待支付，请稍后在订单列表中继续支付");
        // Not cancelable, so confirming is the only way on: it opens the order list page and
        // finishes the host activity.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppUtils.openOrderWeb(context, 1);
                ((Activity) context).finish();
            }
        });
        builder.show();
    }

    @Override
    public void handleBackPressed() {
        // Back first closes the mask only; the picker fragment itself is not hidden here.
        if (this.maskLayout.getVisibility() == View.VISIBLE) {
            this.maskLayout.setVisibility(View.GONE);
            return;
        }
        // Before the order has loaded there is nothing to confirm, so back leaves at once for the
        // order list.
        if (payOrder == null) {
            AppUtils.openOrderWeb(context, 1);
            ((Activity) context).finish();
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The confirm text carries the first order's cancel time; the negative button leaves for
        // the order list and the positive one just closes the dialog.
        String dialogMessage = String.format(context.getResources().getString(AppResourceIds.appResN4),
                dateFormat.format(payOrder.getOrderList().get(0).getCancelDate()));
        builder.setMessage(dialogMessage);
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setNegativeButton(context.getResources().getString(AppResourceIds.appResD0),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.openOrderWeb(context, 1);
                        ((Activity) context).finish();
                    }
                });
        builder.setPositiveButton(context.getResources().getString(AppResourceIds.appResW),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 构造微信支付请求的附加数据
     *
     * @return
     */
    public JSONObject buildExtraData() {
        PaymentResultVo paymentResultVo = new PaymentResultVo();
        paymentResultVo.setOrderNum(payOrder.getOrderList().get(0).getOrderNumber());
        paymentResultVo.setOrderPayPrice(payOrder.getPayCost().toString());
        paymentResultVo.setOrderPayEndDate(payOrder.getOrderList().get(0).getCancelDate());
        paymentResultVo.setPaymentOrderVo(paymentOrder);

        JSONObject data = new JSONObject();
        try {
            // Amount, order number, unpaid and paid cost, cancel time in epoch milliseconds, a
            // fixed isNewPay of 0 and the order's type and id fields are packed so the WeChat
            // request carries what is needed to describe the order.
            data.put("countPaymentMoney", this.calculatePayAmount().intValue());
            data.put("orderNumber", payOrder.getOrderList().get(0).getOrderNumber());
            data.put("unFinishedCost", payOrder.getHasNotPayedCost());
            data.put("payCost", payOrder.getPayCost());
            data.put("cancelDate", payOrder.getOrderList().get(0).getCancelDate().getTime());
            data.put("isNewPay", 0);

            JSONObject orderVoJson = new JSONObject();
            orderVoJson.put("productSubType", paymentOrder.getProductSubType());
            orderVoJson.put("productProType", paymentOrder.getProductProType());
            orderVoJson.put("orderProType", paymentOrder.getOrderProType());
            orderVoJson.put("orderSubType", paymentOrder.getOrderSubType());
            orderVoJson.put("orderSourceType", paymentOrder.getOrderSourceType());
            orderVoJson.put("orderID", paymentOrder.getOrderID());
            orderVoJson.put("mainOrderID", paymentOrder.getMainOrderID());
            orderVoJson.put("payID", paymentOrder.getPayID());
            data.put("paymentOrderVo", orderVoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity re-enables submit, even when it sent no data.
        payEnabled = true;
        if (data == null) {
            return;
        }
        if (requestCode == 4) {
            // The selection replaces the list's contents in place, so the list object passed to
            // the coupon screen stays the same.
            List payCouponList = (List) data.getSerializableExtra(String.valueOf(4));
            usedVouchers.clear();
            usedVouchers.addAll(payCouponList);
            // updatePayButton runs again at the end, after the voucher and amount refreshes, so
            // the final button state reflects the new vouchers.
            updatePayButton();
            refreshVoucherSection();
            refreshPayAmountDisplay();
        }
        updatePayButton();
    }


    private View.OnClickListener payChannel99Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chosen channel's marker layout goes INVISIBLE and the other VISIBLE; the policy
            // is re-chosen because the bank candidate depends on payChannel. Example: general 30
            // and bank-129 40 pick 30 on "99" and 40 on "129", lowering the amount by 10.
            payChannel = "99";
            channel99Layout.setVisibility(View.INVISIBLE);
            channel129Layout.setVisibility(View.VISIBLE);
            selectPreferentialPolicy();
            refreshPreferentialList();
            refreshPreferentialLabelsForChannel();
            refreshPayAmountDisplay();
            updatePayButton();
        }
    };

    private View.OnClickListener payChannel129Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            payChannel = "129";
            channel129Layout.setVisibility(View.INVISIBLE);
            channel99Layout.setVisibility(View.VISIBLE);
            selectPreferentialPolicy();
            refreshPreferentialList();
            refreshPreferentialLabelsForChannel();
            refreshPayAmountDisplay();
            updatePayButton();
        }
    };

    @Override
    public PaymentResultVo getPaymentResultIfPaid() {
        // Returns null until the order is loaded and payCost has been set.
        if (payOrder != null && payOrder.getHasNotPayedCost() != null && payOrder.getPayCost() != null) {
            PaymentResultVo paymentResultVo = new PaymentResultVo();
            int payState = payOrder.getPayCost() == null ? 0 : payOrder.getPayCost().intValue();
            // State 1 when payCost is below the current computed amount, else 0; for example
            // payCost 500 against 800 gives 1.
            paymentResultVo.setOrderPayState(payState < calculatePayAmount().intValue() ? 1 : 0);
            paymentResultVo.setOrderNum(payOrder.getOrderList().get(0).getOrderNumber());
            paymentResultVo.setOrderPayPrice(payOrder.getPayCost().toString());
            paymentResultVo.setOrderPayEndDate(payOrder.getOrderList().get(0).getCancelDate());
            paymentResultVo.setPaymentOrderVo(paymentOrder);
            paymentResultVo.setOrderType(payOrder.getOrderList().get(0).getOrderType());
            paymentResultVo.setOrderSubType(payOrder.getOrderList().get(0).getOrderSubType());
            return paymentResultVo;
        }
        return null;
    }

    /**
     * 刷新支付金额显示与余额输入
     */
    private void refreshPayAmountDisplay() {
        BigDecimal amount = calculatePayAmount();
        // Whole-number amount with a yuan sign.
        payAmountText.setText("¥" + amount.toString());

        String currentBalance = balanceEditText.getText().toString();
        // The field is rewritten only when it differs, because setText triggers the balance
        // watcher; selectAll lets the next keystroke replace the whole value.
        if (!currentBalance.equals(amount.toString())) {
            balanceEditText.setText(amount.toString());
            balanceEditText.selectAll();
        }
    }



    /**
     * The order travels in the argument bundle under the key onCreate reads.
     */
    public static synchronized DefaultPaymentFragment newInstance(PaymentOrderVo paramPayOrder) {
        sInstance = new DefaultPaymentFragment();
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("P_PAYMENT_ORDER_VO", paramPayOrder);
        sInstance.setArguments(localBundle);
        return sInstance;
    }


    private void trackOrderEvent(final String orderNo){
        // Orders with an empty number are not tracked.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("订单号",orderNo);
        // Sends the stored departure city name (default 北京) and the name from getDepartCityName as
        // separate fields.
        params.put("出发城市", sharePreferenceHelper.getString("depart_city_name","北京"));
        params.put("站点",getDepartCityName());
        MobclickAgent.onEventObject(CynerixApplication.getMContext(), AnalyticsLabels.orderSuccessLabel,params);
    }


}
