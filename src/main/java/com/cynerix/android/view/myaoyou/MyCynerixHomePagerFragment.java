/*
 * Drives the account page of the home screen: a profile header, order-count badges, coupon, points
 * and bonus totals, a wallet balance with a show/hide toggle, credit and deposit entries, a banner
 * of payable orders, and many rows that open other pages. Data flows one way. The refresh and load
 * methods first paint values kept in PreferenceStore, then ask HomeViewModel for fresh data. The
 * LiveData handlers registered in observeViewModel compare each answer with the cached* string
 * fields, then repaint and store it. Rows that need a session record a PA_ code in pendingAction
 * and start the login activity for a result; onActivityResult replays that code through
 * handleLoginResult. A scroll listener fades the title bar in as the pending-payment row moves up
 * toward it.
 */
package com.cynerix.android.view.myaoyou;

import app.database.HomeDataHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.cache.DbCacheManager;
import app.common.MemoryCache;
import app.common.PreferenceStore;
import app.links.AppUtils;
import app.member.MemberApiClient;
import payment.PaymentApi;
import textutil.StringUtils;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.R;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.Payment.CreditCardInfo;
import com.cynerix.android.model.Payment.PaymentOrderInfoVo;
import com.cynerix.android.model.adapter.myaoyou.MyaoyouBannerAdapter;
import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.model.myaoyou.OrderItemsVo;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.MathUtils;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.obleria.CebAbroadAndCardActivity;
import com.cynerix.android.view.drawback.DrawbackActivity;
import com.cynerix.android.view.home.zxing.app.CaptureActivity;
import com.cynerix.android.view.moneychange.MoneyExchangeHomeActivity;
import com.cynerix.android.view.myaoyou.bouns.MyaoyouBonusActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.everbrightbank.CebCertificateOfDepositActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.myaoyou.integral.MyCynerixIntegralActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixScrollView;
import com.cynerix.android.view.myaoyou.login.MyQRCodeLoginActivity;
import com.cynerix.android.view.myaoyou.passenger.MyCynerixPassengerActivity;
import com.cynerix.android.view.myaoyou.setting.AboutUsActivity;
import com.cynerix.android.view.myaoyou.userInfo.MyCynerixUserInfoActivity;
import com.cynerix.android.view.myaoyou.wallet.MyCynerixHomeWalletActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.CebWebLivingPaymentWapActivity;
import com.cynerix.android.view.website.ThirdTrainTicketWapActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.CouponRedPointView;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode;
import com.cynerix.lib_base.data.bean.OrderCountInfo;
import com.cynerix.lib_base.data.bean.Result;
import com.cynerix.lib_base.data.bean.TotalMoney;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import com.cynerix.android.util.DeviceIdUtils;

/**
 * Serves as the single click listener for the page. initViews registers it on every clickable row,
 * and onClick tells the rows apart by reference comparison, so a new row needs both a registration
 * and a branch.
 */
public class MyCynerixHomePagerFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener{
    /**
     * The round avatar in the header. loadAvatar, the handler and initData always give it the same
     * image as avatarImageBlur.
     */
    private RoundImageView avatarImage;
    /**
     * A second avatar in the title bar. The scroll listener fades it in as the page scrolls up,
     * and only for a logged-in user.
     */
    private RoundImageView avatarImageBlur;
    private DisplayImageOptions displayOptions;
    /**
     * Created on the first setupBanner call and reused after that; later calls only hand it the
     * new list.
     */
    private MyaoyouBannerAdapter bannerAdapter;
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerIndicatorContainer;

    /**
     * Four of these are the order-count badges. They show a count, the nine-plus string above 9,
     * or are hidden at 0. logoutLabelText is the logged-out prompt that starts login.
     */
    private TextView logoutLabelText, noPayCountText, processingCountText, waitOutCountText, commentCountText;
    private TextView couponsValueText, loggedOutPromptText;
    private RelativeLayout couponRow;
    private RelativeLayout couponsRow, integralRow, pointsRow;
    private TextView pointsText, loggedOutHintText;
    private RelativeLayout bonusLayout, bounsRow;
    private ImageView bounsArrowImage;
    private TextView bounsText, loginPromptText;
    private RelativeLayout preferentialLayout, passengerLayout,goAbroadShopLayout,
            collectionLayout, historyLayout, exitPackageLayout,integralAboutLayout,memberLayout,
            helpCentreLayout,feedbackLayout, yongjunLayout, chainStoreLayout, aboutUsLayout, settingsLayout;

    private RelativeLayout messageLayout, unionPayLayout, abroadSlotCardLayout, certificateOfDepositLayout,
            drawbackLayout,abroadCardLayout,closeBannerLayout, partnerPromoLayout,
            pendingPaymentRow, pendingReceiveRow, pendingCommentRow, pendingRefundRow, afterSaleRow, zodiacLayout, groupLinkageLayout,
            creditCardLayout, livingPaymentLayout, livingPaymentBanner,livingPaymentEntry, channelLayout, moneyExchangeLayout,contactServiceLayout,
            bannerContainer;

    private TextView registeredListText;

    private RelativeLayout captureLayout;

    private MyCynerixScrollView scrollView;
    private HomeActivity homeActivity;

    /**
     * True when wallet amounts are drawn in clear instead of masked. initData restores it from
     * "IS_CAN_SEE_WALLET" for a logged-in user and forces it false otherwise;
     * toggleWalletVisibility flips and stores it.
     */
    private boolean walletVisible = false;
    private LinearLayout promoContainer;
    private RelativeLayout partnerLayout;
    private MessageRedPointView messageRedPoint;
    private ImageView zodiacImage;
    private TextView zodiacText;
    private TextView titleNameText;
    private String userId;

    private ImageView couponCenterImage, memberIcon, memberLevelIcon;
    private LinearLayout loggedInInfoLayout;
    private TextView nameText, memberLevelText;
    private View titleBarBackground;
    private CouponRedPointView couponRedPointView;
    /**
     * Last known values read from PreferenceStore. The LiveData handlers compare fresh answers
     * against them to skip redundant writes. They stay null until refreshOrderBadges,
     * refreshPersonalInfo, refreshCouponsMoney or refreshBounsAndCoupons has run, so those must
     * run before the matching responses are handled.
     */
    private String cachedNoPayCount, cachedYouhuiMoney, cachedBounsMoney, cachedTotalPoint,cachedMemberLevel,cachedUserName;
    private String cachedWaitOutCount, cachedCommentCount,cachedProcessingCount;
    private RelativeLayout trainTicketLayout,walletEntryLayout;

    private LinearLayout walletDetailLayout;
    private TextView totalBalanceText;
    private TextView walletTipText;
    private TextView availableBalanceText;
    private View walletEyeToggle;
    private ImageView walletEyeImage;

    private LinearLayout creditCardInfoLayout;
    private TextView creditAvailableText;
    /**
     * Created in createView from the host activity.
     */
    private HomeDataHolder pageHelper;

    /**
     * The banner order whose pay id is being requested. startPaymentWithPayId reads its ids when
     * the pay id arrives, so a click made before an earlier answer comes back replaces the order
     * that answer is used for.
     */
    private OrderItemsVo selectedOrderItem;
    /**
     * Filled in requestTravelAdviser and sent with the member id in the device-code check.
     */
    private String deviceId;
    /**
     * Receives a message whose obj is an image URL and looks up the bitmap under that key in
     * bitmapCache. It puts the bitmap on both avatar views and saves it as the current user's icon
     * file. onDestroy clears queued messages so none are handled after the fragment is gone.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A message with no URL is ignored. A URL not found in the cache yields a null bitmap,
            // which is still set on the views and passed to saveIconToFile.
            if (msg.obj != null) {
                String url = (String) msg.obj;
                Bitmap bmp = (Bitmap) bitmapCache.get(url);
                avatarImage.setImageBitmap(bmp);
                avatarImageBlur.setImageBitmap(bmp);
                try {
                    helper.saveIconToFile(bmp, getActivity(),
                            UserSessionManager.getInstance(getActivity()).getUserId());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    };
    /**
     * Lets onStart skip initData on the first start and run it on every later start, for example
     * on return from another page.
     */
    boolean firstStart = true;
    /**
     * Bitmaps keyed by image URL; read by the handler.
     */
    private MemoryCache bitmapCache = new MemoryCache();
    private AppUtils helper = new AppUtils();
    /**
     * Declared for a member API client but never assigned in this class.
     */
    private MemberApiClient homeRequester = null;
    private Dialog contactDialog;
    /**
     * The most recent wallet answer. updateBalanceDisplay reads it so the eye toggle can redraw
     * without a new request.
     */
    private  WalletMoneyVo walletMoney;

    /**
     * Always hides the tip text and shows the detail block, so it is only called for a logged-in
     * user. A visible state shows both amounts through AppUtils.formatTwoDecimals, or "0.00" while
     * no wallet answer has arrived. A hidden state swaps the eye icon and masks both amounts with
     * asterisks.
     */
    private void updateBalanceDisplay(boolean visible) {
        walletTipText.setVisibility(View.GONE);
        walletDetailLayout.setVisibility(View.VISIBLE);
        if (visible) {
            walletEyeImage.setBackground(getResources().getDrawable(ResourceIds.ic_eye_open));
            if (walletMoney != null) {
                totalBalanceText.setText(AppUtils.formatTwoDecimals(walletMoney.getTotalBalance()));
                availableBalanceText.setText(AppUtils.formatTwoDecimals(walletMoney.getBalance()));
            } else {
                totalBalanceText.setText("0.00");
                availableBalanceText.setText("0.00");
            }
        } else {
            walletEyeImage.setBackground(getResources().getDrawable(ResourceIds.ic_eye_closed));
            totalBalanceText.setText("******");
            availableBalanceText.setText("******");
        }

    }

    // ── Login / Auth ──────────────────────────────────────────────────────────

    /** 未登录时点击登录提示 */
    private void onLoginClick(View v) {
        // Code 0 matches no PA_ constant. onActivityResult still calls handleLoginResult because 0
        // is not -1; the switch falls to default, so after login only the transition plays and the
        // code goes back to -1.
        pendingAction = 0;
        openLoginForResult(null);
    }

    /** 联系客服弹窗 — 关闭按钮点击 */
    private void onContactCloseClick(View v) {
        // contactDialog is the dialog that owns this button, so it is set whenever this runs; the
        // same holds for the cancel and call handlers.
        contactDialog.dismiss();
    }

    /** 联系客服弹窗 — 取消按钮点击 */
    private void onContactCancelClick(View v) {
        contactDialog.dismiss();
    }

    /** 联系客服弹窗 — 拨打电话按钮点击 */
    private void onContactCallClick(View v) {
        // Dials the fixed service number through SystemUtils, then closes the dialog.
        SystemUtils.callPhone(getActivity(), "4000000000");
        contactDialog.dismiss();
    }

    /**
     * 根据 ViewModel 返回的存款开通状态切换入口显示
     * @param isOpen  true = 已开通
     */
    private void updateCebDepositVisibility(Boolean isOpen) {
        // The Boolean is unboxed, so a null value throws here. Closed: the banner is shown and the
        // deposit and living-payment entries are hidden. Open: the banner is hidden and the
        // deposit row is shown.
        if (!isOpen) {
            livingPaymentBanner.setVisibility(View.VISIBLE);
            ViewHelper.setVisibilityAll(View.GONE, certificateOfDepositLayout, livingPaymentEntry);
        } else {
            livingPaymentBanner.setVisibility(View.GONE);
            ViewHelper.setVisibilityAll(View.VISIBLE, certificateOfDepositLayout, livingPaymentEntry);
            // This overrides the setVisibilityAll call above, so livingPaymentEntry ends GONE in
            // both branches.
            livingPaymentEntry.setVisibility(View.GONE);
        }
    }

    /** 钱包金额返回成功 */
    private void onWalletMoneyLoaded(WalletMoneyVo vo) {
        // Stored before redrawing so later eye toggles can show the amounts without a new request.
        this.walletMoney = vo;
        updateBalanceDisplay(walletVisible);
    }

    /** 扫描结果处理 */
    private void handleScanResult(String scanData) {
        // The result can arrive after the fragment has left its activity; every branch below needs
        // getActivity().
        if (!isAdded()) return;
        // Anything containing "http:" or "https:" is treated as a URL. The app download address
        // opens the downloader, and a URL that AppUtils.isInternalUrl rejects opens in the web
        // page activity. An internal URL listed in Constants.Exclude shows that entry's message;
        // any other internal URL falls through with no action.
        if (!TextUtils.isEmpty(scanData)
                && (scanData.contains("http:") || scanData.contains("https:"))) {
            if (scanData.equals(Constants.AppDownloadConfig.apkUrl)) {
                SystemUtils.openDownloadUrl(getActivity(), scanData);
                return;
            }
            if (!AppUtils.isInternalUrl(scanData)) {
                OldWapTempActivity.launch(getActivity(), scanData);
                return;
            }
            for (Constants.Exclude.ExcludeItem ei : Constants.Exclude.items) {
                if (ei.url.equals(scanData)) {
                    ToastUtil.showTextToast(getActivity(), ei.msg);
                    return;
                }
            }
        } else if (TextUtils.isEmpty(scanData)) {
            ToastUtil.showTextToast(getActivity(), "未能识别出图片中的二维码");
        } else if (scanData.contains("pclogin")) {
            if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
                PageRouter.show(getActivity(), MyCynerixLoginActivity.class);
            } else {
                // Double quotes are stripped from the payload before it is passed on, together
                // with the member id, under the "pclogin" and "userID" extras.
                String qrData = scanData.replace("\"", "");
                Intent intent = new Intent(getActivity(), MyQRCodeLoginActivity.class);
                intent.putExtra("pclogin", qrData);
                intent.putExtra("userID", UserSessionManager.getInstance(getActivity()).getUserId());
                startActivity(intent);
            }
        }
    }

    /**
     * 脱敏显示用户名
     * 优先级：昵称 > 邮箱 > 手机号（脱敏）
     */
    private void refreshUserDisplayName() {
        // The keys must match those written by saveUserInfo, including the "uesr_" spelling. The
        // literal text "null" counts as absent in all three checks.
        String name  = sharePreferenceHelper.getString2("uesr_name",  "");
        String email = sharePreferenceHelper.getString2("uesr_email", "");
        String phone = sharePreferenceHelper.getString2("user_phone", "");
        if (!TextUtils.isEmpty(name) && !name.equals("null")) {
            nameText.setText(name);
            titleNameText.setText(name);
        } else if (!TextUtils.isEmpty(email) && !email.equals("null")) {
            // Shows only the part before the first "@". For example "amy@host" gives "amy". The
            // stored email is expected to contain an "@".
            String display = email.substring(0, email.indexOf("@"));
            nameText.setText(display);
            titleNameText.setText(display);
        } else if (!StringUtils.isEmpty(phone) && !phone.equals("null")) {
            // Masks the middle four digits, keeping characters 0 to 2 and 7 onward. For example
            // "12345678901" gives "123****8901". A phone shorter than 7 characters would make
            // substring throw.
            String display = phone.substring(0, 3) + "****" + phone.substring(7);
            nameText.setText(display);
            titleNameText.setText(display);
        } else {
            nameText.setText("");
            titleNameText.setText("");
        }
    }

    /**
     * Success callback of loadCreditCardInfo. A null answer, a return code other than 0, or a
     * missing account status text hides the block. Otherwise the available credit is shown with
     * two decimals, for example 1234.5 becomes "1234.50". String.format uses the default locale,
     * so the decimal mark follows it.
     */
    private void showCreditCardInfo(CreditCardInfo info) {
        if (info == null || info.getReturnCode() != 0 || info.getData().getCreditAccountStatusText() == null) {
            creditCardInfoLayout.setVisibility(View.GONE);
            return;
        }
        creditCardInfoLayout.setVisibility(View.VISIBLE);
        creditAvailableText.setText(String.format("%.2f", info.getData().getAvailableCredits()));
    }

    /**
     * The failure path also hides the block, so it is visible only after a good answer.
     */
    private void onCreditCardInfoFailed(String msg) {
        LogUtil.debug("CreditCardInfo==" + msg);
        creditCardInfoLayout.setVisibility(View.GONE);
    }

    /** 钱包金额显示/隐藏 */
    private void toggleWalletVisibility() {
        // Without a session the eye works as the wallet entry: openWallet records PA_WALLET and
        // starts login, and nothing is flipped.
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            openWallet();
            return;
        }
        if (walletVisible) {
            walletVisible = false;
        } else {
            walletVisible = true;
        }
        // Persisted so the next initData restores the same state.
        sharePreferenceHelper.putBoolean("IS_CAN_SEE_WALLET", walletVisible);
        updateBalanceDisplay(walletVisible);
    }

    /**
     * Codes for the action to resume after login. handleLoginResult maps each one to a page. There
     * is no code 15, and PA_REFUND is the code openCouponPage records; its branch opens the coupon
     * page.
     */
    private static final int PA_USERINFO              = 1;
    private static final int PA_CABINFO               = 2;
    private static final int PA_ORDER_PENDING_PAY     = 3;
    private static final int PA_ORDER_PENDING_USE     = 4;
    private static final int PA_ORDER_UNDER_WAY       = 5;
    private static final int PA_ORDER_UNDER_COMMENT   = 6;
    private static final int PA_REFUND                = 7;
    private static final int PA_Integral              = 8;
    private static final int PA_HUI_SHANG              = 9;
    private static final int PA_COUPON_CENTER           =10;
    private static final int PA_SLOT_CARD_AWARD        = 11;
    private static final int PA_PASSENGER              = 12;
    private static final int PA_MONEY_EXCHANGE         = 13;
    private static final int PA_CHECK_DEVICE_CODE      = 14;
    private static final int PA_MEMBER_PAGE            = 16;
    private static final int PA_BOUNS                  = 17;
    private static final int PA_LIVING_PAYMENT         = 18;
    private static final int PA_COLLECTION             = 19;
    private static final int PA_CREDIT_CARD            = 20;
    private static final int PA_AFTERSALE              = 21;
    private static final int PA_FEEDBACK               = 22;
    private static final int PA_WALLET                 = 23;

    // 登录成功后要继续执行的操作，-1 表示无
    private int pendingAction = -1;

    /**
     * Handles the device-code check started by requestTravelAdviser. A null result leaves the
     * loading dialog up in state 3 instead of dismissing it. A result code of 0 opens the travel
     * adviser page with the returned data and message; any other code shows the returned message
     * as a toast.
     */
    private void onCheckDeviceResult(Result result) {
        if (result == null) {
            cynerixLoadingDialog.showState(3, "");
            return;
        }
        cynerixLoadingDialog.dismissLoading();
        if (result.getResultCode() == 0) {
            Intent intent = new Intent(getActivity(), MyCynerixTravelAdviserActivity.class);
            intent.putExtra("result_data", result.getResultData());
            intent.putExtra("result_msg", result.getResultMsg());
            startActivity(intent);
        } else {
            ToastUtil.showTextToast(getActivity(), result.getResultMsg());
        }
    }

    /**
     * Handles a fresh order-count answer. Each of the four badges follows the same pattern: a
     * nonzero count makes the badge visible with the number, or the nine-plus string above 9, and
     * a count of 0 hides it. The count is then stored under the key refreshOrderBadges reads. For
     * example 12 shows the nine-plus text and stores "12"; 0 hides the badge and stores "0".
     */
    private void updateOrderCounts(OrderCountInfo info) {
        // noPayCount
        if (!cachedNoPayCount.equals(info.getCountOfNoPay()) && info.getCountOfNoPay() != 0) {
            noPayCountText.setVisibility(View.VISIBLE);
            if (info.getCountOfNoPay() > 9) {
                noPayCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
            } else {
                noPayCountText.setText(String.valueOf(info.getCountOfNoPay()));
            }
        } else if (info.getCountOfNoPay() == 0) {
            noPayCountText.setVisibility(View.GONE);
        }
        // Written even when the badge did not change, so the next refreshOrderBadges paints the
        // latest count before its request returns.
        sharePreferenceHelper.putString("num_waitepay", "" + info.getCountOfNoPay());

        // processing
        if (!cachedProcessingCount.equals(info.getCountOfProcessing()) && info.getCountOfProcessing() != 0) {
            processingCountText.setVisibility(View.VISIBLE);
            if (info.getCountOfProcessing() > 9) {
                processingCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
            } else {
                processingCountText.setText(String.valueOf(info.getCountOfProcessing()));
            }
        } else if (info.getCountOfProcessing() == 0) {
            processingCountText.setVisibility(View.GONE);
        }
        sharePreferenceHelper.putString("num_dowith", "" + info.getCountOfProcessing());

        // waitOut
        if (!cachedWaitOutCount.equals(info.getCountOfWait()) && info.getCountOfWait() != 0) {
            waitOutCountText.setVisibility(View.VISIBLE);
            if (info.getCountOfWait() > 9) {
                waitOutCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
            } else {
                waitOutCountText.setText(String.valueOf(info.getCountOfWait()));
            }
        } else if (info.getCountOfWait() == 0) {
            waitOutCountText.setVisibility(View.GONE);
        }
        sharePreferenceHelper.putString("num_waiteout", "" + info.getCountOfWait());

        // comment
        if (!cachedCommentCount.equals(info.getCountOfWillComment()) && info.getCountOfWillComment() != 0) {
            commentCountText.setVisibility(View.VISIBLE);
            if (info.getCountOfWillComment() > 9) {
                commentCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
            } else {
                commentCountText.setText(String.valueOf(info.getCountOfWillComment()));
            }
        } else if (info.getCountOfWillComment() == 0) {
            commentCountText.setVisibility(View.GONE);
        }
        sharePreferenceHelper.putString("num_waiteeval", "" + info.getCountOfWillComment());
    }

    /**
     * Shows the banner only when the answer has at least one order item and a user is logged in.
     * The early return leaves the container visible in that case; a null answer or an empty list
     * hides it at the end.
     */
    private void updateProductList(ProductOrderItemsVo productOrderItemsVo) {
        if (productOrderItemsVo != null) {
            List<OrderItemsVo> orderItems = productOrderItemsVo.getOrderItems();

            if (CollectionUtils.isNotEmpty(orderItems)) {
                if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
                    ViewHelper.setVisibilityAll(View.VISIBLE,
                            bannerContainer, bannerPager, bannerIndicatorContainer);
                    // The container and indicator row are made visible first, because
                    // createBannerIndicators only ever hides the indicator row.
                    setupBanner(orderItems);
                } else {
                    bannerContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Handles the total-money answer. When the coupon total differs from cachedYouhuiMoney it is
     * shown and stored under "youhui_money"; for example a total of 50 with a cache of "0" shows
     * and stores "50". This method needs refreshCouponsMoney to have set cachedYouhuiMoney.
     */
    private void updateTotalMoney(TotalMoney totalMoney) {
        if (!cachedYouhuiMoney.equals("" + totalMoney.getTotalCouponsMoney())) {
            couponsValueText.setText("" + totalMoney.getTotalCouponsMoney());
            sharePreferenceHelper.putString("youhui_money", "" + totalMoney.getTotalCouponsMoney());
        }
        // Re-reads the bonus cache, which also refreshes the value updateBounsMoney compares
        // against.
        cachedBounsMoney = sharePreferenceHelper.getString2("bouns_money", "0");
        if (!cachedBounsMoney.equals("" + totalMoney.getTotalCouponsMoney())) {
            couponsValueText.setText("" + totalMoney.getTotalCouponsMoney());
            sharePreferenceHelper.putString("youhui_money", "" + totalMoney.getTotalCouponsMoney());
        }
    }

    // ── SCROLL / INITIAL DATA LOAD ────────────────────────────────────────
    private MyCynerixScrollView.ScrollListener scrollListener =
            new MyCynerixScrollView.ScrollListenerAdapter() {
                // Reused on each callback to receive getLocationOnScreen results without new
                // arrays.
                final int[] screenPos = new int[2];
                final int[] viewPos   = new int[2];
                // 0 means not measured yet. The first callback sets it to the pending-payment
                // row's screen y minus the title bar height, and it becomes the scroll distance
                // over which the fade runs.
                int startOffset = 0;      // = 待付款行初始位置 - 标题栏高度
                int anchorHeight = 0;     // 标题栏高度

                @Override
                public void onScrollStateChanged(MyCynerixScrollView view, int scrollState) {

                    // ── 首次调用时记录 startOffset ────────────────────
                    if (startOffset == 0) {
                        pendingPaymentRow.getLocationOnScreen(screenPos);
                        anchorHeight = titleBarBackground.getMeasuredHeight();
                        startOffset  = screenPos[1] - anchorHeight;
                    }

                    // ── 每次滚动都重新采样位置 ────────────────────────
                    pendingPaymentRow.getLocationOnScreen(screenPos);
                    titleBarBackground.getLocationOnScreen(viewPos);

                    // 0..1：待付款行距标题栏的距离占 startOffset 的比例
                    float ratio = MathUtils.clamp(
                            (screenPos[1] - viewPos[1]) / (float) startOffset, 0, 1);

                    // Logged out, both avatars are hidden whatever the scroll; logged in, both are
                    // shown and the title copy fades in as ratio drops.
                    boolean loggedIn = UserSessionManager.getInstance(getActivity()).isLoggedIn();

                    if (loggedIn) {
                        avatarImageBlur.setAlpha(1f - ratio);
                    }
                    ViewHelper.setVisibilityAll(
                            loggedIn ? View.VISIBLE : View.GONE,
                            avatarImageBlur, avatarImage);

                    // With ratio 0.5 the title alpha is 0.5 and the background alpha is (int)(255
                    // * 0.5) = 127, using the same fixed color initViews starts from at alpha 0.
                    titleNameText.setAlpha(1f - ratio);
                    titleBarBackground.setBackgroundColor(Color.argb(
                            (int)(255 * (1f - ratio)), 255, 85, 35));
                }
            };

    /**
     * Rebuilds the page for the current session. onStart calls it on every start after the first.
     * Logged in, it resets totals to "0" placeholders, restores the wallet flag and runs the
     * refresh and load methods: each paints cached values and sends a request whose answer arrives
     * through observeViewModel. Logged out, it hides member-only rows and badges, shows the login
     * prompts and default avatar, and masks the wallet. The scroll listener is set again in both
     * cases.
     */
    @Override
    public void initData() {
        // Runs before the login split, so the message red point and the zodiac badge refresh for
        // both states.
        messageRedPoint.loadTopMessage();
        updateZodiacBadge();

        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            nameText.setVisibility(View.VISIBLE);
            logoutLabelText.setVisibility(View.GONE);
            loggedInInfoLayout.setVisibility(View.VISIBLE);
            memberIcon.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            // Restored before updateBalanceDisplay below so the first draw matches the stored
            // choice.
            walletVisible = sharePreferenceHelper.getBoolean2("IS_CAN_SEE_WALLET", false);

            loggedOutPromptText.setVisibility(View.GONE);
            couponRow.setVisibility(View.VISIBLE);
            couponsValueText.setText("0");

            loggedOutHintText.setVisibility(View.GONE);
            pointsRow.setVisibility(View.VISIBLE);
            pointsText.setText("0");

            loginPromptText.setVisibility(View.GONE);
            bounsRow.setVisibility(View.VISIBLE);
            bounsText.setText("0");

            bounsArrowImage.setVisibility(View.VISIBLE);
            updateBalanceDisplay(walletVisible);
            // These set the cached* fields that the LiveData handlers compare against, and each
            // sends its request afterward.
            refreshOrderBadges(null);
            refreshPersonalInfo(null);
            refreshCouponsMoney(null);
            refreshBounsAndCoupons();
            loadWalletMoney();

            loadProductList();

            loadCreditCardInfo();

            captureLayout.setVisibility(View.VISIBLE);
        } else {
            // Logged out: the living-payment entry and the banner are hidden along with the totals
            // rows.
            ViewHelper.setVisibilityAll(View.GONE, livingPaymentLayout, bannerContainer, bounsArrowImage);
            ViewHelper.setVisibilityAll(View.GONE, couponRow, pointsRow, bounsRow);
            ViewHelper.setVisibilityAll(View.VISIBLE,
                    loggedOutPromptText, loggedOutHintText, loginPromptText);
            ViewHelper.setVisibilityAll(View.GONE, loggedInInfoLayout, memberIcon, nameText);

            titleNameText.setText("我的");
            logoutLabelText.setVisibility(View.VISIBLE);

            // 隐藏需要登录才显示的订单数量
            ViewHelper.setVisibilityAll(View.GONE, noPayCountText, waitOutCountText, commentCountText, processingCountText);

            // The default image goes on both views so a later login does not briefly show the
            // previous user's picture before loadAvatar runs.
            avatarImage.setImageResource(ResourceIds.ic_default_avatar);
            avatarImageBlur.setImageResource(ResourceIds.ic_default_avatar);
            avatarImage.setVisibility(View.GONE);
            avatarImageBlur.setVisibility(View.GONE);

            // 未登录：钱包金额不可见
            walletVisible = false;
            walletTipText.setVisibility(View.VISIBLE);
            walletDetailLayout.setVisibility(View.GONE);
            walletEyeImage.setBackground(getResources().getDrawable(ResourceIds.ic_eye_closed));

            // 登录提示
            logoutLabelText.setOnClickListener(v -> onLoginClick(v));

            // The scanner entry is offered only to a logged-in user.
            captureLayout.setVisibility(View.GONE);
        }
        scrollView.setOnScrollListener(scrollListener);
    }

    /**
     * Paints the cached bonus for a logged-in user, then requests the bonus and total money for
     * the current member id. The requests go out even without a session; the answers reach
     * updateBounsMoney and updateTotalMoney.
     */
    public void refreshBounsAndCoupons() {
        cachedBounsMoney = sharePreferenceHelper.getString2("bouns_money", "0");
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            bounsText.setText(cachedBounsMoney);
        }
        mViewModel.getBounsInfoByMemberId(UserSessionManager.getInstance(getActivity()).getUserId());
        mViewModel.getTotalMoneyInfo(UserSessionManager.getInstance(getActivity()).getUserId());
    }

    /**
     * Called by HomeActivity on every resume: for a logged-in user the order badges, personal
     * info (name, points, level) and coupon total are requested again. Nothing happens before
     * the page's views exist or when nobody is logged in (initData shows the logged-out page).
     */
    public void refreshData(View v, Context context) {
        if (!isAdded() || getView() == null) {
            return;
        }
        if (!UserSessionManager.getInstance(context).isLoggedIn()) {
            return;
        }
        refreshOrderBadges(v);
        refreshPersonalInfo(v);
        refreshCouponsMoney(v);
    }

    // ── LIFECYCLE ────────────────────────────────────────────────────────
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The content view is inflated without attaching; pageHelper and displayOptions are built
        // before the tree is passed to setupViews.
        View view = inflater.inflate(ResourceIdsMain.fragment_myaoyou_home, container, false);
        pageHelper = new HomeDataHolder(getActivity());
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true).build();
        return setupViews(view);
    }

    /**
     * Paints each badge from the stored counts (default "0") and then asks for fresh counts. For
     * example a stored "15" shows the nine-plus string and "4" shows "4". The stored values are
     * parsed with Integer.parseInt; they are written as plain integers by updateOrderCounts.
     */
    public void refreshOrderBadges(View v) {
        cachedNoPayCount    = sharePreferenceHelper.getString2("num_waitepay",  "0");
        cachedWaitOutCount  = sharePreferenceHelper.getString2("num_waiteout",  "0");
        cachedCommentCount  = sharePreferenceHelper.getString2("num_waiteeval", "0");
        cachedProcessingCount = sharePreferenceHelper.getString2("num_dowith",    "0");

        // Badges are painted only with a session, but the request below depends only on the member
        // id.
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!cachedNoPayCount.equals("0")) {
                noPayCountText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(cachedNoPayCount) > 9) {
                    noPayCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
                } else {
                    noPayCountText.setText(cachedNoPayCount);
                }
            } else {
                noPayCountText.setVisibility(View.GONE);
            }

            if (!cachedProcessingCount.equals("0")) {
                processingCountText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(cachedProcessingCount) > 9) {
                    processingCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
                } else {
                    processingCountText.setText(cachedProcessingCount);
                }
            } else {
                processingCountText.setVisibility(View.GONE);
            }

            if (!cachedWaitOutCount.equals("0")) {
                waitOutCountText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(cachedWaitOutCount) > 9) {
                    waitOutCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
                } else {
                    waitOutCountText.setText(cachedWaitOutCount);
                }
            } else {
                waitOutCountText.setVisibility(View.GONE);
            }

            if (!cachedCommentCount.equals("0")) {
                commentCountText.setVisibility(View.VISIBLE);
                if (Integer.parseInt(cachedCommentCount) > 9) {
                    commentCountText.setText(getResources().getString(AppResourceIds.count_nine_plus));
                } else {
                    commentCountText.setText(cachedCommentCount);
                }
            } else {
                commentCountText.setVisibility(View.GONE);
            }
        }

        String userId = UserSessionManager.getInstance(getActivity()).getUserId();
        // Member id "0" means no member, so no request is sent.
        if (!userId.equals("0")) {
            mViewModel.getOrderCountInfo(userId);
        }
    }

    /**
     * Obtains the View instances of the page layout and registers the click listeners
     *
     * @param view the entire page layout instance
     */
    @Override
    public void initViews(View view) {
        walletEntryLayout = view.findViewById(R.id.layout_wallet_entry);
        trainTicketLayout = view.findViewById(R.id.layout_train_ticket);
        walletDetailLayout = view.findViewById(R.id.layout_wallet_detail);
        walletEyeImage = view.findViewById(R.id.iv_eye);
        totalBalanceText = view.findViewById(R.id.text_total_balance);
        walletTipText = view.findViewById(R.id.text_wallet_tip);
        availableBalanceText = view.findViewById(R.id.text_available_balance);
        walletEyeToggle = view.findViewById(R.id.view_wallet_eye);

        couponCenterImage = view.findViewById(R.id.iv_couponCenter);
        yongjunLayout = view.findViewById(R.id.layout_yongjun);
        preferentialLayout = view.findViewById(R.id.layout_preferential);
        passengerLayout = view.findViewById(R.id.layout_passenger);
        goAbroadShopLayout = view.findViewById(R.id.layout_goAbroadShop);
        collectionLayout = view.findViewById(R.id.layout_collection);
        historyLayout = view.findViewById(R.id.layout_history);
        exitPackageLayout = view.findViewById(R.id.layout_ExitPackage);
        memberLayout = view.findViewById(R.id.layout_member);
        integralAboutLayout = view.findViewById(R.id.layout_integral_about);
        helpCentreLayout = view.findViewById(R.id.layout_helpCentre);
        feedbackLayout = view.findViewById(R.id.layout_feedback);
        unionPayLayout = view.findViewById(R.id.layout_unionPay);
        abroadSlotCardLayout = view.findViewById(R.id.layout_abroadSlotCard);
        certificateOfDepositLayout = view.findViewById(R.id.layout_certificate_of_deposit);
        drawbackLayout = view.findViewById(R.id.layout_drawback);
        abroadCardLayout = view.findViewById(R.id.layout_abroad_card);
        creditCardLayout = view.findViewById(R.id.layout_credit_card);
        livingPaymentBanner = view.findViewById(R.id.layout_activity_living_payment);
        livingPaymentEntry = view.findViewById(R.id.layout_living_payment);
        channelLayout = view.findViewById(R.id.layout_channel);
        moneyExchangeLayout = view.findViewById(R.id.layout_money_exchange);
        partnerLayout = view.findViewById(R.id.layout_partner);
        promoContainer = view.findViewById(R.id.layout_promoContainer);
        partnerPromoLayout = view.findViewById(R.id.layout_partner_promo);
        contactServiceLayout = view.findViewById(R.id.layout_contactService);
        chainStoreLayout = view.findViewById(R.id.layout_chainStore);
        aboutUsLayout = view.findViewById(R.id.layout_aboutUs);
        bannerContainer = view.findViewById(R.id.layout_bannerContainer);
        bannerPager = view.findViewById(R.id.bannerPager);
        bannerIndicatorContainer = view.findViewById(R.id.indicator_container);
        scrollView = view.findViewById(R.id.homeScrollView);
        titleNameText = view.findViewById(R.id.text_title_name);
        titleBarBackground = view.findViewById(R.id.title_bar);
        nameText = view.findViewById(R.id.text_name);
        avatarImage = view.findViewById(R.id.itemImage2);
        avatarImageBlur = view.findViewById(R.id.itemImage_blur);
        settingsLayout = view.findViewById(R.id.layout_settings);
        messageLayout = view.findViewById(R.id.layout_message);
        messageRedPoint = view.findViewById(R.id.messageRedPoint);
        logoutLabelText = view.findViewById(R.id.logoutText);
        noPayCountText = view.findViewById(R.id.noPayCount);
        processingCountText = view.findViewById(R.id.processingCount);
        waitOutCountText = view.findViewById(R.id.waitOutCount);
        commentCountText = view.findViewById(R.id.commentCount);
        couponsValueText = view.findViewById(R.id.textCoupons);
        loggedOutPromptText = view.findViewById(R.id.text_logged_out_prompt);
        couponsRow = view.findViewById(R.id.layout_couponsRow);
        couponRow = view.findViewById(R.id.layout_couponRow);
        integralRow = view.findViewById(R.id.layout_integralRow);
        pointsRow = view.findViewById(R.id.layout_pointsRow);
        pointsText = view.findViewById(R.id.text_points);
        loggedOutHintText = view.findViewById(R.id.text_points_hint);
        bonusLayout = view.findViewById(R.id.layout_bonus);
        bounsRow = view.findViewById(R.id.layout_bonus_row);
        bounsArrowImage = view.findViewById(R.id.bounsArrowImage);
        bounsText = view.findViewById(R.id.text_bons);
        loginPromptText = view.findViewById(R.id.text_login_prompt);
        livingPaymentLayout = view.findViewById(R.id.layout_activity_living_payment_entry);
        registeredListText = view.findViewById(R.id.text_registeredList);
        closeBannerLayout = view.findViewById(R.id.layout_close_banner);
        pendingPaymentRow = view.findViewById(R.id.layout_pendingPayment);
        pendingReceiveRow = view.findViewById(R.id.layout_pendingReceive);
        pendingRefundRow = view.findViewById(R.id.layout_pendingRefund);
        pendingCommentRow = view.findViewById(R.id.layout_pendingComment);
        afterSaleRow = view.findViewById(R.id.layout_afterSale);
        zodiacImage = view.findViewById(R.id.iv_zodiac);

        groupLinkageLayout = view.findViewById(R.id.layout_group_linkage);
        // 标题栏默认透明
        titleNameText.setAlpha(0f);
        // Same fixed color the scroll listener uses, at alpha 0, so scrolling only changes the
        // alpha and the bar starts fully transparent.
        titleBarBackground.setBackgroundColor(Color.argb(0, 255, 85, 35));
        // Hidden and transparent until the scroll listener shows it for a logged-in user.
        avatarImageBlur.setAlpha(0);
        avatarImageBlur.setVisibility(View.GONE);
        loggedInInfoLayout = view.findViewById(R.id.layout_login_info);
        memberIcon = view.findViewById(R.id.member_icon);
        memberLevelIcon = view.findViewById(R.id.member_level);
        memberLevelText = view.findViewById(R.id.text_member_level);
        zodiacText = view.findViewById(R.id.text_zodiac);
        zodiacLayout = view.findViewById(R.id.layout_zodiac);
        couponRedPointView = view.findViewById(R.id.couponRedPoint);

        // 信用卡
        creditCardInfoLayout = view.findViewById(R.id.layout_credit_card_require_data);
        creditAvailableText = view.findViewById(R.id.text_credit_available);

        //初始化控件监听
        yongjunLayout.setOnClickListener(this);

        captureLayout = view.findViewById(R.id.capture_layout);
        // Every view here routes to onClick; a new row must be added to this list and to the
        // onClick chain.
        ViewHelper.setClickListeners(this,
                groupLinkageLayout, walletEyeToggle, trainTicketLayout, walletEntryLayout, avatarImage,
                pendingCommentRow, pendingRefundRow, afterSaleRow, pendingReceiveRow, pendingPaymentRow,
                titleNameText, closeBannerLayout, registeredListText, bonusLayout, integralRow, couponsRow,
                memberIcon, messageLayout, settingsLayout, aboutUsLayout, chainStoreLayout, contactServiceLayout,
                moneyExchangeLayout, partnerPromoLayout, partnerLayout, channelLayout, livingPaymentBanner,
                livingPaymentEntry, creditCardLayout, abroadCardLayout, drawbackLayout, certificateOfDepositLayout,
                abroadSlotCardLayout, unionPayLayout, feedbackLayout, helpCentreLayout, integralAboutLayout,
                memberLayout, exitPackageLayout, historyLayout, collectionLayout, goAbroadShopLayout,
                passengerLayout, preferentialLayout, couponCenterImage, creditCardInfoLayout, captureLayout
        );

        // Runs last and writes to sharePreferenceHelper, so the preference store must already
        // exist when initViews runs.
        restoreLoginUserId();
    }

    /**
     * Initializes the preference component and refreshes the order badges
     *
     * @param view    parent view, preferably the entire page layout instance
     * @param context the context of the hosting component
     */
    public void initPreference(View view, Context context) {
        sharePreferenceHelper = new PreferenceStore(context);
        refreshOrderBadges(view);
    }

    /**
     * 加载商品列表
     */
    public void loadProductList() {
        // getActivity() is needed for the session lookup, so nothing is requested while detached.
        if (!isAdded()) return;
        // The answer reaches updateProductList, which fills or hides the banner.
        mViewModel.getProudictList(UserSessionManager.getInstance(getActivity()).getUserId());
    }

    /**
     * Paints the cached coupon total for a logged-in user and sets the cachedYouhuiMoney value
     * updateTotalMoney compares against, then requests fresh totals.
     */
    public void refreshCouponsMoney(View v) {
        cachedYouhuiMoney = sharePreferenceHelper.getString2("youhui_money", "0");
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            couponsValueText.setText(cachedYouhuiMoney);
        }
        mViewModel.getTotalMoneyInfo(UserSessionManager.getInstance(getActivity()).getUserId());
    }

    @Override
    protected int getStatusBarViewId() {
        // The title bar, whose background the scroll listener tints.
        return R.id.title_bar;
    }

    /**
     * Same login gate as the other entries: record the PA_ code, start login, and let
     * handleLoginResult open the page if login succeeds.
     */
    public void openLivingPaymentPage() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_LIVING_PAYMENT;
            openLoginForResult(null);
            return;
        }
        openLivingPayment();
    }

    private void openLivingPayment() {
        // Also the target of PA_LIVING_PAYMENT, so both paths open the same page.
        PageRouter.show(getActivity(), CebWebLivingPaymentWapActivity.class);
    }

    /**
     * Copies a login member id kept in the database cache into the "user_id" preference and onto
     * the application's user agent, then refreshes the request header. An empty value or "0"
     * changes nothing. requestTravelAdviser and loadCreditCardInfo read "user_id" later.
     */
    private void restoreLoginUserId() {
        DbCacheManager db = new DbCacheManager(getActivity());
        String cachedUserId = db.getCache(
                DBCacheType.MYAOYOU.getCode(),
                DBCacheSubType.MYAOYOU_LOGIN.getCode());
        if (!TextUtils.isEmpty(cachedUserId) && !"0".equals(cachedUserId)) {
            sharePreferenceHelper.putString("user_id", cachedUserId);
            cynerixApplication.getUserAgent().setUserId(cachedUserId);
            cynerixApplication.refreshHeader();
        }
    }

    /**
     * Both the session check and the "0" check must pass before a request is sent. The id is kept
     * in the shared userId field, which requestTravelAdviser and loadCreditCardInfo also
     * overwrite; the answer reaches onWalletMoneyLoaded.
     */
    private void loadWalletMoney() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            return;
        }
        userId = UserSessionManager.getInstance(getActivity()).getUserId();
        if (userId.equals("0")) {
            return;
        }
        mViewModel.getWalletMoneyInfo(userId);
    }

    private void openMemberPage() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_MEMBER_PAGE;
            openLoginForResult(null);
            return;
        }
        OldWapTempActivity.launch(getActivity(), "http://mmy.travelsite.example/member.html");
    }

    private void openBonus() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_BOUNS;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyaoyouBonusActivity.class);
    }

    /**
     * type selects the order tab passed to AppUtils.openOrderWeb: 1 pending pay, 2 pending use, 3
     * under way, 4 awaiting comment, 5 after-sale. The parameter shadows the field, hence the
     * this-qualified write. Each caller's code makes handleLoginResult open the same tab after
     * login.
     */
    private void openOrderList(int type, int pendingAction) {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            this.pendingAction = pendingAction;
            openLoginForResult(null);
            return;
        }
        AppUtils.openOrderWeb(getActivity(), type);
    }

    private void openCouponPage() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            // This entry records PA_REFUND, whose branch in handleLoginResult opens the coupon
            // page.
            this.pendingAction = PA_REFUND;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixCouponActivity.class);
    }

    private void openFeedback() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_FEEDBACK;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixFeedbackNewActivity.class);
    }

    /**
     * The help, history, exit-package, train-ticket and similar pages open without a session
     * check.
     */
    private void openHelpCentre() {
        PageRouter.show(getActivity(), MyaoyouHelpCentreActivity.class);
    }

    private void openIntegral() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_Integral;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixIntegralActivity.class);
    }

    private void openMoneyExchange() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_MONEY_EXCHANGE;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MoneyExchangeHomeActivity.class);
    }

    private void openCouponCenter() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_COUPON_CENTER;
            openLoginForResult(null);
            return;
        }
        OldWapTempActivity.launch(getActivity(), "https://mmy.travelsite.example/couponcenter.html");
    }

    private void openAbroadShop() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_HUI_SHANG;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), GoAbroadShopPaperActivity.class);
    }

    private void openCebAbroad() {
        PageRouter.show(getActivity(), CebAbroadAndCardActivity.class);
    }

    private void openCreditCard() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_CREDIT_CARD;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), CreditCardInfoActivity.class);
    }

    // ── Login / Auth ──────────────────────────────────────────────────────────

    private void handleLoginResult(int action) {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) return;

        switch (pendingAction) {
            case PA_USERINFO:
                PageRouter.show(getActivity(), MyCynerixUserInfoActivity.class);
                break;
            case PA_CABINFO:
                PageRouter.show(getActivity(), CebCertificateOfDepositActivity.class);
                break;
            // Tab numbers here must match the ones passed to openOrderList for the same codes.
            case PA_ORDER_PENDING_PAY:
                AppUtils.openOrderWeb(getActivity(), 1);
                break;
            case PA_ORDER_PENDING_USE:
                AppUtils.openOrderWeb(getActivity(), 2);
                break;
            case PA_ORDER_UNDER_WAY:
                AppUtils.openOrderWeb(getActivity(), 3);
                break;
            case PA_ORDER_UNDER_COMMENT:
                AppUtils.openOrderWeb(getActivity(), 4);
                break;
            case PA_REFUND:
                PageRouter.show(getActivity(), MyCynerixCouponActivity.class);
                break;
            case PA_Integral:
                PageRouter.show(getActivity(), MyCynerixIntegralActivity.class);
                break;
            case PA_HUI_SHANG:
                PageRouter.show(getActivity(), GoAbroadShopPaperActivity.class);
                break;
            case PA_COUPON_CENTER:
                OldWapTempActivity.launch(getActivity(), "https://mmy.travelsite.example/couponcenter.html");
                break;
            case PA_SLOT_CARD_AWARD:
                PageRouter.show(getActivity(), MyCynerixAbroadSlotCardAward.class);
                break;
            case PA_PASSENGER:
                PageRouter.show(getActivity(), MyCynerixPassengerActivity.class);
                break;
            case PA_MONEY_EXCHANGE:
                PageRouter.show(getActivity(), MoneyExchangeHomeActivity.class);
                break;
            // Starts the device-code check; its answer arrives later through onCheckDeviceResult.
            case PA_CHECK_DEVICE_CODE:
                requestTravelAdviser();
                break;
            case PA_MEMBER_PAGE:
                OldWapTempActivity.launch(getActivity(), "http://mmy.travelsite.example/member.html");
                break;
            case PA_BOUNS:
                PageRouter.show(getActivity(), MyaoyouBonusActivity.class);
                break;
            case PA_COLLECTION:
                PageRouter.show(getActivity(), MyaoyouHomeCollectionActivity.class);
                break;
            case PA_AFTERSALE:
                AppUtils.openOrderWeb(getActivity(), 5);
                break;
            case PA_FEEDBACK:
                PageRouter.show(getActivity(), MyCynerixFeedbackNewActivity.class);
                break;
            case PA_LIVING_PAYMENT:
                openLivingPayment();
                break;
            case PA_CREDIT_CARD:
                PageRouter.show(getActivity(), CreditCardInfoActivity.class);
                break;
            case PA_WALLET:
                PageRouter.show(getActivity(), MyCynerixHomeWalletActivity.class);
                break;
            default:
                break;
        }
        // The slide transition plays after every logged-in result, including the default case.
        // Resetting to -1 stops the same action from replaying on a later login result.
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        pendingAction = -1;
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private void openUserInfoOrLogin(int requestCode) {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_USERINFO;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixUserInfoActivity.class);
    }

    private void openCollection() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_COLLECTION;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyaoyouHomeCollectionActivity.class);
    }

    private void openExitPackage() {
        OldWapTempActivity.launch(getActivity(), "https://mact.travelsite.example/hd/exitpackage/index.html");
    }

    private void openHistory() {
        PageRouter.show(getActivity(), MyaoyouHomeHistoryActivity.class);
    }

    private void openTrainTicket() {
        PageRouter.show(getActivity(), ThirdTrainTicketWapActivity.class);
    }

    private void openWallet() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_WALLET;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixHomeWalletActivity.class);
    }

    private void openCertificateOfDeposit() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_CABINFO;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), CebCertificateOfDepositActivity.class);
    }

    /**
     * Handles the bonus answer. The available amount is truncated to an int, for example 12.9
     * becomes 12. It is shown and stored under "bouns_money" only when it differs from
     * cachedBounsMoney, which refreshBounsAndCoupons sets.
     */
    private void updateBounsMoney(BounsInfoVo bounsInfoVo) {
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            int available = (int) bounsInfoVo.getAvailableCredits();
            if (!cachedBounsMoney.equals("" + available)) {
                bounsText.setText("" + available);
                sharePreferenceHelper.putString("bouns_money", "" + available);
            }
        }
    }

    private void setupBanner(List<OrderItemsVo> bannerEntities) {
        // All pages are kept in memory, one per order item.
        bannerPager.setOffscreenPageLimit(bannerEntities.size());
        // The first call builds and attaches the adapter; later calls give the existing adapter
        // the new list and notify it.
        if (bannerAdapter == null) {
            bannerAdapter = new MyaoyouBannerAdapter(getActivity(), bannerEntities);
            bannerPager.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.reFresh(bannerEntities);
            bannerAdapter.notifyDataSetChanged();
        }
        // Every reload goes back to the first page and stops auto scroll.
        bannerPager.setCurrentItem(0);
        bannerPager.stopAutoScroll();
        List<TextView> indicators = createBannerIndicators(bannerEntities);
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {}
            @Override public void onPageScrollStateChanged(int i) {}
            @Override
            public void onPageSelected(int pos) {
                // The selected indicator is the current item modulo the indicator count, so 3
                // indicators with current item 4 highlight index 1. createBannerIndicators returns
                // null for zero or one item.
                int offset = bannerPager.getCurrentItem();
                for (int j = 0; j < indicators.size(); j++) {
                    TextView tv = indicators.get(j);
                    if (j == offset % indicators.size()) {
                        tv.setBackgroundResource(ResourceIds.indicator_selected);
                    } else {
                        tv.setBackgroundResource(ResourceIds.indicator_normal);
                    }
                }
            }
        });
        bannerAdapter.setOnItemClickListener(new MyaoyouBannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(OrderItemsVo item) {
                // Kept so startPaymentWithPayId can read this order's ids once the pay id answer
                // arrives through the getProudictPayID observer.
                selectedOrderItem = item;

                mViewModel.getProudictPayID(UserSessionManager.getInstance(getActivity()).getUserId(), item.getSubOrderID(),item.getMainOrderNO(), item.getOrderType());
            }
        });
    }

    /**
     * Opens the partner page. With a session the stored phone is appended as the tel query value;
     * without one the bare page opens. The database cache is read, but its value is not used.
     */
    private void openYongjunPage() {
        DbCacheManager agent = new DbCacheManager(getActivity());
        agent.getCache(DBCacheType.MYAOYOU.getCode(),
                DBCacheSubType.MYAOYOU_LOGIN.getCode());
        String userPhone = sharePreferenceHelper.getString2("user_phone", "");
        LogUtil.debug("userPhone==" + userPhone);
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            OldWapTempActivity.launch(getActivity(), "https://m.travelsite.example/yongjun?tel=" + userPhone);
        } else {
            OldWapTempActivity.launch(getActivity(), "https://m.travelsite.example/yongjun");
        }
    }

    public void openChainStore() {
        Intent intent = new Intent(getActivity(), MyCynerixChainStoreActivity.class);
        // The chain-store page is opened with TYPE "6".
        intent.putExtra("TYPE", "6");
        startActivity(intent);
    }

    public void openLoginForResult(View v) {
        Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
        // startActivityForResult needs an attached fragment. The request code is the one
        // onActivityResult checks to replay pendingAction.
        if (!isAdded()) return;
        startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result replays the pending action whatever the result code; handleLoginResult
        // checks the session itself.
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            if (pendingAction != -1) {
                handleLoginResult(pendingAction);
            }
        } else if (requestCode == Settings.CODE.QR_CODE.requestCode) {
            // 300 is also accepted as a scan result. data must be
            // non-null in both cases.
            if (resultCode == Activity.RESULT_OK || resultCode == 300) {
                String scanData = data.getStringExtra("SCAN_RESULT");
                LogUtil.info("codeData = " + scanData);
                handleScanResult(scanData);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == couponCenterImage) {
            openCouponCenter();
        } else if (v == preferentialLayout) {
            openPreferential();
        } else if (v == passengerLayout) {
            onPassengerClick();
        } else if (v == goAbroadShopLayout) {
            openAbroadShop();
        } else if (v == collectionLayout) {
            openCollection();
        } else if (v == historyLayout) {
            openHistory();
        } else if (v == exitPackageLayout) {
            openExitPackage();
        } else if (v == memberLayout) {
            openMemberPage();
        } else if (v == integralAboutLayout) {
            openIntegralAbout();
        } else if (v == helpCentreLayout) {
            openHelpCentre();
        } else if (v == feedbackLayout) {
            openFeedback();
        } else if (v == unionPayLayout) {
            openUnionPayPage();
        } else if (v == abroadSlotCardLayout) {
            openAbroadSlotCardAward();
        } else if (v == certificateOfDepositLayout) {
            openCertificateOfDeposit();
        } else if (v == drawbackLayout) {
            openDrawback();
        } else if (v == contactServiceLayout) {
            showContactDialog();
        } else if (v == yongjunLayout) {
            openYongjunPage();
        } else if (v == chainStoreLayout) {
            openChainStore();
        } else if (v == aboutUsLayout) {
            PageRouter.show(getActivity(), AboutUsActivity.class);
        } else if (v == settingsLayout) {
            // The settings page opens with a null second argument.
            PageRouter.showSettingPage(getActivity(), null);
        } else if (v == messageLayout) {
            // Assumes the host is HomeActivity, switches the host to tab 2, and keeps the cast
            // reference in homeActivity.
            homeActivity = (HomeActivity) getActivity();
            homeActivity.selectTab(2);
        } else if (v == memberIcon) {
            openMemberPage();
        } else if (v == couponsRow) {
            openCouponPage();
        } else if (v == integralRow) {
            openIntegral();
        } else if (v == bonusLayout) {
            openBonus();
        } else if (v == titleNameText) {
        } else if (v == pendingPaymentRow) {
            openOrderList(1, PA_ORDER_PENDING_PAY);
        } else if (v == pendingReceiveRow) {
            openOrderList(2, PA_ORDER_PENDING_USE);
        } else if (v == afterSaleRow) {
            openOrderList(5, PA_AFTERSALE);
        } else if (v == pendingRefundRow) {
            openOrderList(3, PA_ORDER_UNDER_WAY);
        } else if (v == pendingCommentRow) {
            openOrderList(4, PA_ORDER_UNDER_COMMENT);
        } else if (v == avatarImage) {
            openUserInfoOrLogin(1);
        } else if (v == abroadCardLayout) {
            // Both the abroad-card and credit-card rows open the same page, as the two partner
            // rows do below.
            openCebAbroad();
        } else if (v == creditCardLayout) {
            openCebAbroad();
        } else if (v == livingPaymentBanner) {
            openLivingPaymentPage();
        } else if (v == livingPaymentEntry) {
            openLivingPaymentPage();
        } else if (v == channelLayout) {
            openChannelPage();
        } else if (v == partnerLayout) {
            openGdyhPage();
        } else if (v == partnerPromoLayout) {
            openGdyhPage();
        } else if (v == moneyExchangeLayout) {
            openMoneyExchange();
        } else if (v == registeredListText) {
            openRegisteredList();
        } else if (v == closeBannerLayout) {
            // Hides the living-payment entry for the rest of this page's life; the next logged-out
            // initData hides it again.
            livingPaymentLayout.setVisibility(View.GONE);
        } else if (v == walletEntryLayout) {
            openWallet();
        } else if (v == trainTicketLayout) {
            openTrainTicket();
        } else if (v == walletEyeToggle) {
            toggleWalletVisibility();
        }
        else if (v == groupLinkageLayout) {
            openGroupLinkage();
        } else if (v == creditCardInfoLayout) {
            openCreditCard();
        }
        else if (v == captureLayout) {
            // Opens the scanner with the QR request code; onActivityResult sends its text to
            // handleScanResult.
            PageRouter.show(getActivity(), this, CaptureActivity.class, Settings.CODE.QR_CODE.requestCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued avatar messages so none touches views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // Closes the contact dialog, the last one showContactDialog created, through ViewHelper.
        ViewHelper.dismissDialog(contactDialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible it reapplies the status bar and asks again for the deposit status;
        // the answer reaches updateCebDepositVisibility.
        if (!hidden) {
            StatusBarUtils.applyStatusBar(getActivity());
            mViewModel.isOpenCebCaseDeposit();
        }
        if (bannerPager != null) {
            // Auto scroll is stopped whether the page is shown or hidden; no method in this class
            // starts it.
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 首次启动时不重复加载数据
        if (firstStart) {
            firstStart = false;
        } else {
            // Reloads from the session on every later start, so changes made on other pages, such
            // as logging in or out, appear on return.
            initData();
        }
        // The coupon red point reloads on every start, including the first.
        couponRedPointView.loadCoupons();
    }

    public void openGroupLinkage() {
        ThirdWebActivity.start4(getActivity(),
                "http://static.cebbank.com/fileDir/subject/resource/cembpublished/clients/document/GroupLinkage/index.html?mertype=merchantweb");
    }

    public void openChannelPage() {
        ThirdWebActivity.start4(getActivity(),
                "https://ekh.ebscn.com/m/project/index.html#!/account/channelBZ.html?brokerno=9696");
    }

    public void openGdyhPage() {
        ThirdWebActivity.start4(getActivity(),
                "https://mact.travelsite.example/hd/gdyhhzzq/index.html");
    }

    /**
     * Sends the device-code check for the travel adviser page. It reads the member id from the
     * "user_id" preference into the shared userId field and the device id from DeviceIdUtils. It
     * shows the loading dialog in state 0 and posts the request through the view model.
     * onCheckDeviceResult later dismisses the dialog or changes its state; an exception while
     * building the request is only printed.
     */
    public void requestTravelAdviser() {
        userId = sharePreferenceHelper.getString2("user_id", "");
        deviceId = DeviceIdUtils.getDeviceId(getActivity());
        try {
            cynerixLoadingDialog.showState(0, "");
            cynerixLoadingDialog.show();

            CheckMemberDeviceCode.Param param = new CheckMemberDeviceCode.Param(
                    deviceId, userId);
            CheckMemberDeviceCode bean = new CheckMemberDeviceCode(
                    "CheckMemberDeviceCode", "MemberTravelAdviser", param,
                    "http://crmmicro.travelsite.example/wap/", "false");
            mViewModel.checkMemberDeviceCode(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the application context to the view model, then, with a session, requests the profile
     * and paints the cached name, points and level. The three cached values set here are what
     * saveUserInfo compares against, so this must run before a profile answer is handled. The
     * level defaults to the first label updateMemberLevel knows.
     */
    public void refreshPersonalInfo(View v) {
        mViewModel.addContext(cynerixApplication);
        if (UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            LogUtil.debug("刷新个人信息");
            mViewModel.getUserInfo(UserSessionManager.getInstance(getActivity()).getUserId());
            cachedUserName = sharePreferenceHelper.getString2("uesr_name", "");
            cachedTotalPoint = sharePreferenceHelper.getString2("uesr_totalPoint", "0");
            cachedMemberLevel = sharePreferenceHelper.getString2("memberLevelText", "普通会员");
            refreshUserDisplayName();
            pointsText.setText(cachedTotalPoint);
            updateMemberLevel(cachedMemberLevel);
        }
    }

    private void updateZodiacBadge() {
        // saveUserInfo stores false under this key and then calls
        // AppUtils.saveBirthdayConstellation before calling this, so the flag read here is the one
        // left after that call.
        if (sharePreferenceHelper.getBoolean2("birthday_constellation_ismonth", false)) {
            SoftReference<Drawable> planetIcon = new SoftReference<>(getResources().getDrawable(ResourceIds.ic_birthday_month));
            zodiacImage.setBackground(planetIcon.get());
            zodiacLayout.setVisibility(View.VISIBLE);
            zodiacText.setVisibility(View.VISIBLE);
            zodiacText.setText(sharePreferenceHelper.getString2("birthday_constellation_name", ""));
        } else {
            SoftReference<Drawable> planetIcon = new SoftReference<>(getResources().getDrawable(ResourceIds.ic_birthday_default));
            zodiacImage.setBackground(planetIcon.get());
            // Without the flag the layout is hidden and the stored name is cleared from the text.
            zodiacLayout.setVisibility(View.GONE);
            zodiacText.setVisibility(View.GONE);
            zodiacText.setText("");
        }
    }

    /**
     * Reads the stored picture path. A path starting with "http" is loaded into both avatars by
     * Glide, with the default avatar as placeholder. Any other non-empty path puts the default
     * avatar on both. An empty path leaves the views as they are.
     */
    private void loadAvatar() {
        String headPicture = sharePreferenceHelper.getString2("uesr_headPicture", "");
        LogUtil.debug("myHeadPicturePath==" + headPicture);
        if (!TextUtils.isEmpty(headPicture)) {
            if (headPicture.startsWith("http")) {
                ((RequestBuilder) Glide.with(getActivity()).load(headPicture).placeholder(ResourceIds.ic_default_avatar)).into(avatarImage);
                ((RequestBuilder) Glide.with(getActivity()).load(headPicture).placeholder(ResourceIds.ic_default_avatar)).into(avatarImageBlur);
                return;
            }
            Glide.with(getActivity()).load(ResourceIds.ic_default_avatar).into(avatarImage);
            Glide.with(getActivity()).load(ResourceIds.ic_default_avatar).into(avatarImageBlur);
        }
    }

    /**
     * Each of six fixed labels selects its icon and localized text. The loop then lets the first
     * Constants.UserInfo.UserLevel whose name equals the label replace both the icon and the text
     * with its own. A label matching neither leaves both views unchanged.
     */
    private void updateMemberLevel(String memberLevelText) {
        if (memberLevelText.equals("普通会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_normal));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_normal));
        } else if (memberLevelText.equals("白银会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_silver));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_silver));
        } else if (memberLevelText.equals("黄金会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_gold));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_gold));
        } else if (memberLevelText.equals("铂金会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_platinum));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_platinum));
        } else if (memberLevelText.equals("钻石会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_diamond));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_diamond));
        } else if (memberLevelText.equals("翡翠会员")) {
            memberLevelIcon.setImageDrawable(getResources().getDrawable(ResourceIds.ic_member_level_emerald));
            this.memberLevelText.setText(getResources().getString(AppResourceIds.member_level_emerald));
        }

        for (Constants.UserInfo.UserLevel level : Constants.UserInfo.UserLevel.values()) {
            if (level.name.equals(memberLevelText)) {
                memberLevelIcon.setImageResource(level.imgResId);
                this.memberLevelText.setText(level.name);
                break;
            }
        }
    }

    /**
     * Returns null and hides the row, keeping its space, for a null or empty list or a single
     * item. Otherwise it clears the row and adds one square indicator per item, with the first one
     * selected. Items processed while the fragment is detached are skipped, so the list can be
     * shorter than the item count.
     */
    private List<TextView> createBannerIndicators(List<OrderItemsVo> bannerEntities) {
        if (!CollectionUtils.isNotEmpty(bannerEntities) || bannerEntities.size() <= 1) {
            bannerIndicatorContainer.setVisibility(View.INVISIBLE);
            return null;
        }
        bannerIndicatorContainer.removeAllViews();
        List<TextView> indicators = new ArrayList<>();
        for (int i = 0; i < bannerEntities.size(); i++) {
            if (!isAdded()) continue;
            TextView textView = new TextView(getActivity());
            // Width and height come from the same dimension, so every indicator is square.
            int width  = (int) getResources().getDimension(DrawableIds.indicator_size);
            int height = (int) getResources().getDimension(DrawableIds.indicator_size);
            getResources().getDimension(DrawableIds.indicator_margin);
            textView.setWidth(width);
            textView.setHeight(height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so this gap is 10 px whatever the screen density.
            params.setMargins(10, 0, 0, 0);
            textView.setLayoutParams(params);
            if (i == 0) {
                textView.setBackgroundResource(ResourceIds.indicator_selected);
            } else {
                textView.setBackgroundResource(ResourceIds.indicator_normal);
            }
            bannerIndicatorContainer.addView(textView);
            indicators.add(textView);
        }
        return indicators;
    }

    private void onPassengerClick() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_PASSENGER;
            openLoginForResult(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixPassengerActivity.class);
        }
    }

    private void openPreferential() {
        PageRouter.show(getActivity(), MyaoyouPreferentialActivity.class);
    }

    private void openIntegralAbout() {
        OldWapTempActivity.launch(getActivity(), "http://mmy.travelsite.example/about.html/integral");
    }

    private void openRegisteredList() {
        OldWapTempActivity.launch(getActivity(), "http://m.travelsite.example/oldn/oldn.html/registeredList");
    }

    private void openDrawback() {
        Intent intent = new Intent(getActivity(), DrawbackActivity.class);
        // The refund page is opened with "pageTab" set to false.
        intent.putExtra("pageTab", false);
        startActivity(intent);
    }

    private void openUnionPayPage() {
        OldWapTempActivity.launch(getActivity(), "https://mact.travelsite.example/hd/unionpay2018/index.html");
    }

    private void openAbroadSlotCardAward() {
        if (!UserSessionManager.getInstance(getActivity()).isLoggedIn()) {
            pendingAction = PA_SLOT_CARD_AWARD;
            openLoginForResult(null);
            return;
        }
        PageRouter.show(getActivity(), MyCynerixAbroadSlotCardAward.class);
    }

    /**
     * Uses the "user_id" preference rather than the session lookup and overwrites the shared
     * userId field. The answer goes to showCreditCardInfo and a failure message to
     * onCreditCardInfoFailed.
     */
    private void loadCreditCardInfo() {
        final PaymentApi creditApi = new PaymentApi(getActivity());
        userId = sharePreferenceHelper.getString2("user_id", "");
        creditApi.getMemberCreditCardInfo(getActivity(), userId, data -> showCreditCardInfo(data), msg -> onCreditCardInfoFailed(msg));
    }

    public void showContactDialog() {
        // Each call builds a new dialog and replaces the field; the close, cancel and call
        // handlers and onDestroy act on the latest one.
        contactDialog = new Dialog(getActivity(), ExtraResourceIds.dialog_theme);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflater
                .inflate(ResourceIdsMain.dialog_contact_service, null);
        ImageView close = ll.findViewById(
                R.id.contact_dialog_close);
        ImageView cancel = ll
                .findViewById(R.id.contact_dialog_cancel);
        TextView calluNumber = ll
                .findViewById(R.id.contact_dialog_call);
        contactDialog.setContentView(ll);
        contactDialog.show();
        close.setOnClickListener(v -> onContactCloseClick(v));
        cancel.setOnClickListener(v -> onContactCancelClick(v));
        calluNumber.setOnClickListener(v -> onContactCallClick(v));
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();

        // These observers use the activity as lifecycle owner, so they stay active as long as the
        // host activity, not the fragment's view. The device-code observer is the one tied to the
        // fragment.
        mViewModel.getUser().observe(requireActivity(), user -> saveUserInfo((User) user));
        mViewModel.getOrderCountInfoBean().observe(requireActivity(), orderCountInfo -> updateOrderCounts((OrderCountInfo) orderCountInfo));
        mViewModel.getProuductList().observe(requireActivity(), productOrderItemsVo -> updateProductList((ProductOrderItemsVo) productOrderItemsVo));
        mViewModel.isOpenCebCaseDepositData().observe(requireActivity(), b -> updateCebDepositVisibility((Boolean) b));
        mViewModel.getTotalMoneyBean().observe(requireActivity(), totalMoney -> updateTotalMoney((TotalMoney) totalMoney));
        mViewModel.getBounsInfoVo().observe(requireActivity(), bounsInfoVo -> updateBounsMoney((BounsInfoVo) bounsInfoVo));
        mViewModel.getCheckMemberDeviceCodeResult().observe(this, result -> onCheckDeviceResult((Result) result));
        mViewModel.getWalletMoneyVo().observe(requireActivity(), vo -> onWalletMoneyLoaded((WalletMoneyVo) vo));
        // The pay id requested by a banner click arrives here and starts payment for
        // selectedOrderItem.
        mViewModel.getProudictPayID().observe(requireActivity(), payId -> startPaymentWithPayId((String) payId));
    }

    /**
     * Handles the profile answer. It stores every profile field under the keys the rest of the
     * page reads and repaints name, points and level when they differ from the values
     * refreshPersonalInfo cached. It converts the birthday to a year-month-day form for the
     * constellation, then refreshes the avatar, zodiac badge, user agent id and display name.
     * cachedUserName, cachedTotalPoint and cachedMemberLevel must already be set.
     */
    private void saveUserInfo(User user) {
        LogUtil.debug("1user==" + user.toString());
        sharePreferenceHelper.putString("user_phone", user.getMobile());
        sharePreferenceHelper.putString("uesr_name", user.getName());
        sharePreferenceHelper.putString("uesr_email", user.getEmail());
        sharePreferenceHelper.putString("uesr_sex", user.getSex() + "");
        sharePreferenceHelper.putString("uesr_sexText", user.getSexText() + "");
        sharePreferenceHelper.putString("uesr_birthday", user.getBirthday());
        sharePreferenceHelper.putBoolean("isBirthDateChange", user.isBirthDateChange());
        sharePreferenceHelper.putString("uesr_departCity", user.getDepartCity());
        sharePreferenceHelper.putString("uesr_departCityText", user.getDepartCityText());
        sharePreferenceHelper.putString("uesr_jobTitle", user.getJobTitle() + "");
        sharePreferenceHelper.putString("uesr_jobTitleText", user.getJobTitleText() + "");
        sharePreferenceHelper.putString("uesr_headPicture", user.getHeadPicture());
        sharePreferenceHelper.putString("memberLevelText", user.getMemberLevelText());
        LogUtil.debug("soldierSubmitState==" + user.getSoldierSubmitState() + "  soldierAuditState===" + user.getSoldierAuditState());
        sharePreferenceHelper.putInt("soldierSubmitState", user.getSoldierSubmitState());
        sharePreferenceHelper.putInt("soldierAuditState", user.getSoldierAuditState());

        sharePreferenceHelper.putString("user_birthday_remind", user.getBirthday());
        sharePreferenceHelper.putString("user_level_remind", user.getMemberLevel());
        // Cleared before the birthday handling below so updateZodiacBadge reads the value left by
        // AppUtils.saveBirthdayConstellation.
        sharePreferenceHelper.putBoolean("birthday_constellation_ismonth", false);

        if (!cachedUserName.equals(user.getName())) {
            // refreshUserDisplayName at the end sets nameText again, choosing the name, email part
            // or masked phone.
            nameText.setText(user.getName());
            sharePreferenceHelper.putString("uesr_name", user.getName());
        }

        LogUtil.debug("TotalPoint==" + user.getTotalPoint());
        if (!cachedTotalPoint.equals("" + user.getTotalPoint())) {
            pointsText.setText("" + user.getTotalPoint());
            sharePreferenceHelper.putString("uesr_totalPoint", "" + user.getTotalPoint());
        }

        if (!cachedMemberLevel.equals(user.getMemberLevelText())) {
            updateMemberLevel(user.getMemberLevelText());
            sharePreferenceHelper.putString("memberLevelText", user.getMemberLevelText());
        }

        String newBirthDay = DateUtils.reformatDate(user.getBirthday(),
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss,
                DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        // An empty reformatted date, which the birthday pattern may not yield, skips the
        // constellation save.
        if (!TextUtils.isEmpty(newBirthDay)) {
            AppUtils.saveBirthdayConstellation(newBirthDay, getActivity());
        }

        loadAvatar();

        updateZodiacBadge();

        // The member id from the answer becomes the user agent's id for later requests.
        cynerixApplication.getUserAgent().setUserId(user.getMemberId());

        refreshUserDisplayName();

        CustomerServiceHelper.getInstance().release();
    }

    /**
     * Handles the pay id for the banner order in selectedOrderItem. The host must be a
     * BaseActivity. An empty id shows the loading dialog's failure state 2 and stops. Otherwise
     * the dialog is dismissed, and the pay id, main order id and sub-order id go into a
     * PaymentOrderInfoVo for the payment page. Both numeric ids are parsed with Integer.valueOf,
     * so they must be plain integers.
     */
    private void startPaymentWithPayId(String vo) {

        BaseActivity myActivity = (BaseActivity) getActivity();

        String payID = vo;
        if (TextUtils.isEmpty(payID)) {
            myActivity.cynerixLoadingDialog.showState(2, "请求失败");
            return;
        } else {
            myActivity.cynerixLoadingDialog.dismissLoading();
        }

        PaymentOrderInfoVo pay = new PaymentOrderInfoVo();
        pay.setPayID(Integer.valueOf(payID));
        pay.setMainOrderID(selectedOrderItem.getMainOrderID());
        pay.setOrderID(Integer.valueOf(selectedOrderItem.getSubOrderID()));
        Intent intent = new Intent(getActivity(), PaymentMainActivity.class);
        intent.putExtra("PAYMENT_ORDER_INFO_VO", pay);
        getActivity().startActivity(intent);

    }

}
