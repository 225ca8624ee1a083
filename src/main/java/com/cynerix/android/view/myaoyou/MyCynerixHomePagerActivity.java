/*
 * Builds the "my" home tab as a fragment: it inflates the layout, finds the views, routes most
 * taps through onClick, and fills the page first from values cached in shared preferences and then
 * from network replies that overwrite both the views and the cache. Login state, read from
 * UserState at each action, decides whether bindViews shows member data or the logged-out
 * placeholders. Entries that need a member store a numeric code in app_login_code and open the
 * login page for a result. onActivityResult passes that code to goToPageBylogin, which opens the
 * page first asked for and resets the code to -1. A scroll listener fades in the title bar, title
 * text and small avatar as the order row nears the title bar.
 */
package com.cynerix.android.view.myaoyou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.R;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.common.settings.PageRouter;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessagePicCallback;
import com.cynerix.android.controller.imp.account.AccountControllerImp;
import com.cynerix.android.controller.imp.bouns.BounsControllerImp;
import com.cynerix.android.controller.imp.mymessage.MyMessageControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.dao.imp.dbcache.DBCacheHelper;
import com.cynerix.android.model.adapter.myaoyou.MyaoyouBannerAdapter;
import com.cynerix.android.model.bouns.BounsInfoVo;
import com.cynerix.android.model.myaoyou.OrderItemsVo;
import com.cynerix.android.model.myaoyou.ProductOrderItemsVo;
import com.cynerix.android.model.myaoyou.WalletMoneyVo;
import com.cynerix.android.sensors.SensorsTrackMode;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.NumberUtils;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.UIUtils;
import com.cynerix.android.util.UserState;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.DeviceIdUtils;
import app.common.PreferenceStore;
import com.cynerix.lib_base.data.bean.User;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.obleria.CebAbroadAndCardActivity;
import com.cynerix.android.view.drawback.DrawbackActivity;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.moneychange.MoneyExchangeHomeActivity;
import com.cynerix.android.view.myaoyou.bouns.MyaoyouBonusActivity;
import com.cynerix.android.view.myaoyou.chainstore.MyCynerixChainStoreActivity;
import com.cynerix.android.view.myaoyou.collection.MyaoyouHomeCollectionActivity;
import com.cynerix.android.view.myaoyou.everbrightbank.CebCertificateOfDepositActivity;
import com.cynerix.android.view.myaoyou.history.MyaoyouHomeHistoryActivity;
import com.cynerix.android.view.myaoyou.integral.MyCynerixIntegralActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixScrollView;
import com.cynerix.android.view.myaoyou.passenger.MyCynerixPassengerActivity;
import com.cynerix.android.view.myaoyou.setting.AboutUsActivity;
import com.cynerix.android.view.myaoyou.userInfo.MyCynerixUserInfoActivity;
import com.cynerix.android.view.myaoyou.wallet.MyCynerixHomeWalletActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.CebWebLivingPaymentWapActivity;
import com.cynerix.android.view.website.ThirdTrainTicketWapActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.CouponRedPointView;
import com.cynerix.android.view.widget.MessageRedPointView;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.core.CommonCache;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import textutil.StringUtils;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.FileNotFoundException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * Function: 我的 首页
 */

public class MyCynerixHomePagerActivity extends BaseFragment implements View.OnClickListener {
    //订单轮播
    private AutoScrollViewPager  atoMyaoyouBanner;
    /**
     * Holds one dot per banner page; initIndicator clears and refills it on every showBanner call,
     * so it never keeps dots from an earlier order list.
     */
    private LinearLayout llMyaoyouIndicator;
    private MyMessageControllerImp myMessageControllerImp;
    /**
     * Created by the first showBanner call and then refreshed in place with reFresh plus
     * notifyDataSetChanged, so the pager keeps a single adapter for the fragment's life.
     */
    private MyaoyouBannerAdapter adapter;
    //收藏数据库持久化
    private MyFavoritesDaoImp myFavoritesDaoImp;
    /**
     * Built in createView with disk and memory caching switched on.
     */
    private DisplayImageOptions options;
    /**
     * Custom scroll view whose scroll events drive the title fade; bindViews attaches the listener
     * below on every pass.
     */
    private MyCynerixScrollView mScrollviewMyaoyou;
    /**
     * Title text in the bar; it starts fully transparent in findViews, its alpha follows the
     * scroll listener, and it shows the resolved user name or the logged-out default.
     */
    private TextView tvMyaoyouTop;

    //我的钱包
    private RelativeLayout rlMyaoyouWallet;
    private LinearLayout llMyaoyouWallet;
    private ImageView ivMyaoyouWalletPic;
    private TextView tvMyaoyouAllMoneyNum;
    private TextView tvMyaoyouWalletDefault;
    private TextView tvMyaoyouBalanceNnum;
    /**
     * Eye toggle for wallet amounts; clickEye flips isCanSeeNum when logged in and otherwise sends
     * the user to the wallet login path.
     */
    private View vMyaoyouBalanceEyeBtn;
    //我的 视图变量
    private RelativeLayout rlMyaoyouBanner;
    private RelativeLayout rlMyaoyouTrainTicket;
    private TextView tvMyaoyouUserName;
    private RelativeLayout rlMyaoyouSetting;//设置
    private RelativeLayout rlMyaoyouMessage;// 消息
    /**
     * Message badge; bindViews asks it to loadTopMessage on every bind.
     */
    private MessageRedPointView ivMyaoyouMessageReadSpot;
    /**
     * Coupon badge; onStart asks it to loadCoupons on every start, including the first.
     */
    private CouponRedPointView myaoyouCouponNewsReadSpot;

    private TextView tvMyaoyouLogin;//登陆按钮
    private TextView tvMyaoyouNumWaitepay;//待付款
    private TextView tvMyaoyouNumdowith;//处理
    private TextView tvMyaoyouNumWaiteout;//待出行
    private TextView tvMyaoyouNumWaiteeval;//待评价
    private TextView tvMyaoyouYouhuiMoney;//优惠券
    private TextView tvMyaoyouYouhuiMoney_1;//优惠券
    private TextView tvMyaoyouJiFen;//积分
    private TextView tvMyaoyouJifen_1;//积分
    private TextView tvMyaoyouBonusMoney;//奖金
    private TextView tvMyaoyouBonusMoney_1;//奖金
    private TextView tvMyaoyouInvitingFriends;//邀请朋友
    /**
     * Close button for the invite row; hiding it lasts only until getBounsMoney shows the row
     * again on a later bind.
     */
    private RelativeLayout rlMyCynerixInvitingClose;//邀请朋友 ---关闭

    private RelativeLayout rlMyaoyouJifen;//积分
    private RelativeLayout rlVipInterests;//爱心特权
    /**
     * Shown instead of tvMyaoyouJifen_1 when logged in, so each of the coupon, points and bonus
     * blocks has a value view and a logged-out view that bindViews swaps.
     */
    private RelativeLayout rlMyaoyouJifenNum;//积分有值时候显示的
    private RelativeLayout rlMyaoyouYouhui;//优惠券
    private RelativeLayout rlMyaoyouYouhuiMoney;//优惠券金额有值的时候显示
    private RelativeLayout rlMyaoyouBonus;//奖金
    private RelativeLayout rlMyaoyouBonusMoneyNum;//奖金有值的时候显示的窗口
    private RelativeLayout rlMyaoyouAllOrder;//全部订单
    private RelativeLayout rlMyaoyouAllPay;//待付款
    private RelativeLayout rlMyaoyouAllTrip;//待出行
    private RelativeLayout rlMyaoyouAllEval;//待评价
    private RelativeLayout rlMyaoyouAllDowith;//处理

    //底部入口
    private RelativeLayout rlBottomAboutWe;//关于我们
    private RelativeLayout rlBottomShop;//门店
    private RelativeLayout rlBottomPhone;//客服电话

    //标题栏
    private View rl_cynerix_title;
    private RoundImageView riv_user_pic;//大头像
    private RoundImageView rivSmallUserPic;//小头像（滑动时显示）

    //出境金融模块
    private RelativeLayout rlFinanceApply;//刷卡返利申请
    private RelativeLayout rlFinanceExchange;//境外刷卡奖励兑换
    private RelativeLayout rlFinanceFinanceCertificateOfDeposit;//存款证明
    private RelativeLayout rlFinanceDrawback;//退税
    private RelativeLayout rlFinanceTag;
    private RelativeLayout rlFinanceAbroadCard;
    private RelativeLayout rlFinanceAbroadMoney;//超值换汇
    private RelativeLayout rlFinanceTag2;//联名信用卡
    private RelativeLayout rlFinance_2_5;//证券开户
    private RelativeLayout rlFinanceTag22;//联名信用卡

    private RelativeLayout rlFinanceLivingPayment;//云缴费

    /**
     * 更多银行应用
     */
    private RelativeLayout rlCebAppMore;

    private RelativeLayout rl_finance_living_payment_tag;
    private LinearLayout llFinanceLins3;

    //常用功能模块
    private RelativeLayout rlNewCommonPreferentialActivities;//优惠活动
    private RelativeLayout rlNewCommonInfo;//常用信息
    private RelativeLayout rlNewCommonCoupons;//出境购物券
    private RelativeLayout rlNewCommonExclusiveCollection;//我的收藏
    private RelativeLayout rlNewCommonHistory;//浏览历史
    private RelativeLayout rlNewCommonFlow;//出境流量包

    /**
     * Coupon-center image; its tap needs a login and uses resume code 10.
     */
    private ImageView ivNewMyaoyouReceiveCoupon;//领卷中心

    /**
     * Invite row, shown by getBounsMoney when the available bonus is under 10000 and hidden when
     * logged out.
     */
    private RelativeLayout rlMyaoyouInvitingFriends;//新用户邀请对应布局
    /**
     * Kept as a field so onDestroy can dismiss the last dialog opened by callService; each
     * callService call replaces it with a new dialog.
     */
    private Dialog dialog;
    //标题背景图
    private ImageView ivTitleBg;
    private LinearLayout llMyaoyouLovePower;//爱心特权
    private ImageView ivVipPower;
    /**
     * Level icon set by chooseMemberLevel from the level enum's image resource.
     */
    private ImageView ivMyaoyouGrade;//会员
    private TextView tvMmyaoyouGrade;
    //积分说明
    private RelativeLayout rlVipIntegral;
    //帮助中心
    private RelativeLayout rlVipHelp;

    //意见反馈
    private RelativeLayout rlVipFeedback;

    private TextView tvMyaoyouConstellation;//星座

    private RelativeLayout rlBirthdayKing;//生日王

    private String deviceId;
    private static View statusView;//状态栏view
    /**
     * True until the first onStart, which only clears it; later onStart calls re-run bindViews.
     */
    boolean blnIsFirstCreate = true;
    /**
     * Memory cache shared by the avatar download thread in setUserPic and the main-thread handler;
     * entries are keyed by the picture URL string.
     */
    private CommonCache cc = new CommonCache();//当前用户的头像bitmap存储工具
    private CommonTool commonTool = new CommonTool();
    /**
     * Filled by checkBindStatus from the "user_id" preference, which getUserId writes when the
     * cached login id is non-empty and not "0".
     */
    private String memberId;
    /**
     * Created lazily by getProudictList, onHiddenChanged and getAccountInfo; getBounsMoney,
     * getwalletMoney and checkBindStatus use it without creating it, so bindViews calls
     * getAccountInfo before those requests.
     */
    private AccountControllerImp accountControllerImp = null;
    /**
     * Fades the title bar as the page scrolls: rate is the order row's distance below the title
     * bar divided by the first-measured distance, clamped to 0..1, and every faded element uses 1
     * - rate.
     */
    private MyCynerixScrollView.ScrollListener listener = new MyCynerixScrollView.ScrollListenerAdapter() {
        // Reused screen-position buffers, so each scroll event fills the same two arrays instead
        // of allocating new ones.
        final int[] location = new int[2];
        final int[] location1 = new int[2];
        // Scroll range of the fade, measured once on the first callback and kept for the
        // fragment's life; titleHeight is kept with it.
        int top = 0;
        int titleHeight = 0;

        @Override
        public void onScrollStateChanged(MyCynerixScrollView view, int scrollState) {
            // First event only: the order row's screen y minus the title bar height gives the
            // distance over which the bar goes from clear to opaque.
            if (top == 0) {
                rlMyaoyouAllOrder.getLocationOnScreen(location);
                titleHeight = rl_cynerix_title.getMeasuredHeight();
                top = location[1] - titleHeight;
            }
            rlMyaoyouAllOrder.getLocationOnScreen(location);
            rl_cynerix_title.getLocationOnScreen(location1);
            // Example: top = 600, title bar at y = 0 and order row at y = 300 gives 300 / 600 =
            // 0.5; at y = 900 the value 1.5 is clamped to 1, and once the row reaches the bar it
            // is 0.
            float rate = NumberUtils.limit((float) (location[1] - location1[1]) / top, 0, 1);

            boolean isLogin = UserState.getInstance(getActivity()).isLogined();
            if (isLogin) {
                // The small avatar fades only for a logged-in user; at rate 0.5 its alpha is 0.5.
                rivSmallUserPic.setAlpha(1 - rate);
            }
            // Logged out, both avatars are set GONE on every scroll event, matching what bindViews
            // set.
            ViewHelper.setVisibility(isLogin ? View.VISIBLE : View.GONE, rivSmallUserPic, riv_user_pic);
            tvMyaoyouTop.setAlpha(1 - rate);

            // Alpha (1 - rate) * 255 over a fixed RGB colour: rate 0.5 gives 127, and rate 0 gives
            // a fully opaque bar.
            rl_cynerix_title.setBackgroundColor(Color.argb((int) ((1 - rate) * 255), 0xff, 0x55, 0x23));
        }
    };//滚动时标题栏渐变
    /**
     * Whether wallet amounts are shown; bindViews restores it from the "IS_CAN_SEE_WALLET"
     * preference when logged in and forces it false when logged out.
     */
    private boolean isCanSeeNum = false;// 钱，默认都是false,可见或者不可见flag
    /**
     * Null until the first wallet reply; a failed request replaces it with a new empty
     * WalletMoneyVo so later redraws still take the data branch.
     */
    private WalletMoneyVo mWalletMoneyVo;// 钱包真实数据

    /**
     * Inflates the page, creates the message controller and favourites DAO with the host activity,
     * builds the image options, then hands the root to initView.
     */
    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.activity_myaoyou_homepager, viewGroup, false);
        myMessageControllerImp = new MyMessageControllerImp(getActivity());
        myFavoritesDaoImp = new MyFavoritesDaoImp(getActivity());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).cacheInMemory(true);
        options = builder.build();
        return initView(view);
    }

    /**
     * Pending post-login destination: -1 means none. Each entry method sets its own code before
     * goLogin, and goToPageBylogin reads it after the login result and resets it to -1.
     */
    private int app_login_code = -1;

    /**
     * Binds each field to its view, sets the title bar, title text and small avatar to their fully
     * faded state, registers the click listener and then syncs the cached login id.
     */
    @Override
    public void findViews(View view) {
        //我的钱包
        rlMyaoyouWallet = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_wallet);
        rlMyaoyouTrainTicket = (RelativeLayout) view.findViewById(R.id.rl_train_ticket_orders);
        llMyaoyouWallet = (LinearLayout) view.findViewById(R.id.ll_myaoyou_wallet);
        ivMyaoyouWalletPic = (ImageView) view.findViewById(R.id.iv_myaoyou_wallet_pic);
        tvMyaoyouAllMoneyNum = (TextView) view.findViewById(R.id.tv_myaoyou_all_money_num);
        tvMyaoyouWalletDefault = (TextView) view.findViewById(R.id.tv_myaoyou_wallet_default);
        tvMyaoyouBalanceNnum = (TextView) view.findViewById(R.id.tv_myaoyou_balance_num);
        vMyaoyouBalanceEyeBtn = view.findViewById(R.id.v_myaoyou_balance_eye_btn);
        //免费领券
        ivNewMyaoyouReceiveCoupon = (ImageView) view.findViewById(R.id.iv_new_myaoyou_receive_coupon);
        //优惠活动、常用信息、出境购物券、我的收藏、浏览历史、出境流量包
        rlNewCommonPreferentialActivities = (RelativeLayout) view.findViewById(R.id.rl_new_common_preferential_activities);
        rlNewCommonInfo = (RelativeLayout) view.findViewById(R.id.rl_new_common_info);
        rlNewCommonCoupons = (RelativeLayout) view.findViewById(R.id.rl_new_common_coupons);
        rlNewCommonExclusiveCollection = (RelativeLayout) view.findViewById(R.id.rl_new_common_exclusive_collection);
        rlNewCommonHistory = (RelativeLayout) view.findViewById(R.id.rl_new_common_history);
        rlNewCommonFlow = (RelativeLayout) view.findViewById(R.id.rl_new_common_flow);
        //爱心特权
        rlVipInterests = (RelativeLayout) view.findViewById(R.id.rl_vip_interests);
        //积分说明
        rlVipIntegral = (RelativeLayout) view.findViewById(R.id.rl_vip_integral);
        //帮助中心
        rlVipHelp = (RelativeLayout) view.findViewById(R.id.rl_vip_help);
        //意见反馈
        rlVipFeedback = (RelativeLayout) view.findViewById(R.id.rl_vip_feedback);

        //刷卡返利申请
        rlFinanceApply = (RelativeLayout) view.findViewById(R.id.rl_finance_apply);
        //境外刷卡奖励兑换
        rlFinanceExchange = (RelativeLayout) view.findViewById(R.id.rl_finance_exchange);
        //存款证明
        rlFinanceFinanceCertificateOfDeposit = (RelativeLayout) view.findViewById(R.id.rl_finance_finance_certificate_of_deposit);
        //退税
        rlFinanceDrawback = (RelativeLayout) view.findViewById(R.id.rl_finance_drawback);
        rlFinanceTag = (RelativeLayout) view.findViewById(R.id.rl_finance_tag);
        rlFinanceAbroadCard = (RelativeLayout) view.findViewById(R.id.rl_finance_abroad_card);
        rl_finance_living_payment_tag = (RelativeLayout) view.findViewById(R.id.rl_finance_living_payment_tag);
        //云缴费
        rlFinanceLivingPayment = (RelativeLayout) view.findViewById(R.id.rl_finance_living_payment);

        //证券开户
        rlFinance_2_5 = (RelativeLayout) view.findViewById(R.id.rl_finance_2_5);
        //超值换汇
        rlFinanceAbroadMoney = (RelativeLayout) view.findViewById(R.id.rl_finance_abroad_money);
        //信用卡
        rlFinanceTag2 = (RelativeLayout) view.findViewById(R.id.rl_finance_tag2);
        llFinanceLins3 = (LinearLayout) view.findViewById(R.id.ll_finance_lins_3);
        rlFinanceTag22 = (RelativeLayout) view.findViewById(R.id.rl_finance_tag2_2);

        //关于我们,门店,客服电话
        rlBottomPhone = (RelativeLayout) view.findViewById(R.id.rl_bottom_phone);
        rlBottomShop = (RelativeLayout) view.findViewById(R.id.rl_bottom_shop);
        rlBottomAboutWe = (RelativeLayout) view.findViewById(R.id.rl_bottom_about_we);


        rlMyaoyouBanner = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_banner);
        atoMyaoyouBanner = (AutoScrollViewPager) view.findViewById(R.id.ato_myaoyou_banner);
        llMyaoyouIndicator = (LinearLayout) view.findViewById(R.id.ll_myaoyou_indicator);

        /**自定义滚动效果*/
        mScrollviewMyaoyou = (MyCynerixScrollView) view.findViewById(R.id.scrollview_myaoyou);
        tvMyaoyouTop = (TextView) view.findViewById(R.id.tv_myaoyou_top);

        //头部
        rl_cynerix_title = view.findViewById(R.id.rl_cynerix_title);
        tvMyaoyouUserName = (TextView) view.findViewById(R.id.tv_myaoyou_user_name);
        riv_user_pic = (RoundImageView) view.findViewById(R.id.riv_user_pic);
        rivSmallUserPic = (RoundImageView) view.findViewById(R.id.riv_small_user_pic);
        rlMyaoyouSetting = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_setting);
        rlMyaoyouMessage = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_message);
        ivMyaoyouMessageReadSpot = (MessageRedPointView) view.findViewById(R.id.iv_myaoyou_message_read_spot);
        tvMyaoyouLogin = (TextView) view.findViewById(R.id.tv_myaoyou_login);//登录
        //待付款，待出行，待评价，处理中
        tvMyaoyouNumWaitepay = (TextView) view.findViewById(R.id.tv_myaoyou_num_waitepay);
        tvMyaoyouNumdowith = (TextView) view.findViewById(R.id.tv_myaoyou_num_dowith);
        tvMyaoyouNumWaiteout = (TextView) view.findViewById(R.id.tv_myaoyou_num_waiteout);
        tvMyaoyouNumWaiteeval = (TextView) view.findViewById(R.id.tv_myaoyou_num_waiteeval);
        //优惠券，积分，奖金
        tvMyaoyouYouhuiMoney = (TextView) view.findViewById(R.id.tv_myaoyou_youhui_money);
        tvMyaoyouYouhuiMoney_1 = (TextView) view.findViewById(R.id.tv_myaoyou_youhui_money_1);
        rlMyaoyouYouhui = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_youhui);
        rlMyaoyouYouhuiMoney = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_youhui_money);
        rlMyaoyouJifen = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_jifen);
        rlMyaoyouJifenNum = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_jifen_num);
        tvMyaoyouJiFen = (TextView) view.findViewById(R.id.tv_myaoyou_jifen);
        tvMyaoyouJifen_1 = (TextView) view.findViewById(R.id.tv_myaoyou_jifen_1);
        rlMyaoyouBonus = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_bonus);
        rlMyaoyouBonusMoneyNum = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_bonus_money_num);
        ivMyaoyouBouns = (ImageView) view.findViewById(R.id.iv_myaoyou_bouns);
        tvMyaoyouBonusMoney = (TextView) view.findViewById(R.id.tv_myaoyou_bonus_money);
        tvMyaoyouBonusMoney_1 = (TextView) view.findViewById(R.id.tv_myaoyou_bonus_money_1);


        //新用户邀请
        rlMyaoyouInvitingFriends = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_inviting_friends);
        tvMyaoyouInvitingFriends = (TextView) view.findViewById(R.id.tv_myaoyou_inviting_friends);
        rlMyCynerixInvitingClose = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_inviting_close);


        //全部订单,待付款,待出行,待评价
        rlMyaoyouAllOrder = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_all_order);
        rlMyaoyouAllPay = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_all_pay);
        rlMyaoyouAllTrip = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_all_trip);
        rlMyaoyouAllEval = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_all_eval);
        rlMyaoyouAllDowith = (RelativeLayout) view.findViewById(R.id.rl_myaoyou_all_dowith);

        /**爱心特权*/
        llMyaoyouLovePower = (LinearLayout) view.findViewById(R.id.ll_myaoyou_love_power);
        ivVipPower = (ImageView) view.findViewById(R.id.iv_vip_power);
        ivMyaoyouGrade = (ImageView) view.findViewById(R.id.imageview_myaoyou_grade);
        tvMmyaoyouGrade = (TextView) view.findViewById(R.id.textview_myaoyou_grade);

        /**标题背景图*/
        ivTitleBg = (ImageView) view.findViewById(R.id.iv_title_bg);
        /**更多银行应用*/
        rlCebAppMore = (RelativeLayout) view.findViewById(R.id.rl_ceb_app_more);
        //透明度的处理
        tvMyaoyouTop.setAlpha(0);// 0透明
        // Starts the title bar at alpha 0, the same state the scroll listener produces at rate 1,
        // so nothing jumps on the first scroll event.
        rl_cynerix_title.setBackgroundColor(Color.argb(0, 0xff, 0x55, 0x23));
        rivSmallUserPic.setAlpha(0);
        // The small avatar starts hidden and transparent; only the scroll listener and a logged-in
        // state bring it back.
        rivSmallUserPic.setVisibility(View.GONE);

        //星座
        tvMyaoyouConstellation = (TextView) view.findViewById(R.id.tv_myaoyou_constellation);
        //生日图片
        rlBirthdayKing = (RelativeLayout) view.findViewById(R.id.rl_birthday_king);

        myaoyouCouponNewsReadSpot = (CouponRedPointView) view.findViewById(R.id.myaoyou_coupon_news_read_spot);
        // Every view listed here reports to this fragment's onClick; the login text is not listed
        // because bindViews gives it its own listener when logged out.
        ViewHelper.setClickListeners(this, //更多银行应用
				rlCebAppMore,
                //眼睛Button
                vMyaoyouBalanceEyeBtn,

                //火车票订单
                rlMyaoyouTrainTicket,
                //进入我的钱包
                rlMyaoyouWallet,
                //用户头像
                riv_user_pic,
                //全部订单,待付款,待出行,待评价
                rlMyaoyouAllEval, rlMyaoyouAllTrip,
                rlMyaoyouAllDowith, rlMyaoyouAllPay, rlMyaoyouAllOrder,
                tvMyaoyouTop,


                rlMyCynerixInvitingClose,
                tvMyaoyouInvitingFriends,

                //奖金，积分，优惠券
                rlMyaoyouBonus, rlMyaoyouJifen, rlMyaoyouYouhui,

                //爱心特权标志
                ivVipPower,

                //我的消息，设置
                rlMyaoyouMessage, rlMyaoyouSetting,
                //关于我们,门店,客服电话
                rlBottomAboutWe, rlBottomShop, rlBottomPhone,

                rlFinanceAbroadMoney,

                rlFinanceTag2, rlFinanceTag22,
                //证券开户
                rlFinance_2_5,
                rl_finance_living_payment_tag,
                rlFinanceLivingPayment,
                rlFinanceAbroadCard, rlFinanceTag,


                rlFinanceDrawback,
                //存款证明

                rlFinanceFinanceCertificateOfDeposit,
                //境外刷卡奖励兑换
                rlFinanceExchange,

                //刷卡返利申请
                rlFinanceApply,
                //意见反馈
                rlVipFeedback,
                //帮助中心
                rlVipHelp,
                //积分说明
                rlVipIntegral,
                //爱心特权
                rlVipInterests,
                //出境流量包
                rlNewCommonFlow,
                //浏览历史
                rlNewCommonHistory,
                //我的收藏
                rlNewCommonExclusiveCollection,
                //出境购物券
                rlNewCommonCoupons,
                //常用信息
                rlNewCommonInfo,
                //优惠活动
                rlNewCommonPreferentialActivities,
                //领卷中心
                ivNewMyaoyouReceiveCoupon
        );
        // Runs after the views exist so the cached login id is pushed into preferences and the
        // request header before bindViews issues any member request.
        getUserId();
    }

    /**
     * Reads the login id cached in the local DB cache; an empty value or "0" is ignored, otherwise
     * it becomes the "user_id" preference and the user agent id, and the request header is
     * refreshed.
     */
    private void getUserId() {
        DBCacheHelper dbCacheHelper = new DBCacheHelper(getActivity());

        String userId = dbCacheHelper.queryByCacheSubType(DBCacheType.MYAOYOU.value(), DBCacheSubType.MYAOYOU_LOGIN.getCode());
        if (!TextUtils.isEmpty(userId)) {
            // "0" is treated as no logged-in user, so nothing is written for it.
            if (!"0".equals(userId)) {
                sharePreferenceHelper.setSharedPreference("user_id", userId);
                cynerixApplication.getUserAgent().setUserId(userId);
                cynerixApplication.refreshHeader();
            }
        }
    }


    /**
     * Dispatches by view identity; each branch runs one navigation helper and most also send a
     * tracking event with a fixed label, while money exchange, the card entries, the invite row
     * and the eye button send none.
     */
    @Override
    public void onClick(View v) {
        //领卷中心
        if (v == ivNewMyaoyouReceiveCoupon) {
            goReceiveCoupon();
            SensorsTrackMode.trackCynerixHomePageClick("领卷中心");

        }
        //优惠活动
        else if (v == rlNewCommonPreferentialActivities) {
            referentialActivities();

            SensorsTrackMode.trackCynerixHomePageClick("优惠活动");
        }
        //常用信息
        else if (v == rlNewCommonInfo) {
            commonInfo();

            SensorsTrackMode.trackCynerixHomePageClick("常用信息");
        }
        //出境购物卷
        else if (v == rlNewCommonCoupons) {
            goShopPager();

            SensorsTrackMode.trackCynerixHomePageClick("出境购物卷");
        }
        //我的收藏
        else if (v == rlNewCommonExclusiveCollection) {
            gotoCollection();

            SensorsTrackMode.trackCynerixHomePageClick("我的收藏");
        }
        //浏览历史
        else if (v == rlNewCommonHistory) {
            gotoHitory();

            SensorsTrackMode.trackCynerixHomePageClick("浏览历史");
        }
        //出境流量包
        else if (v == rlNewCommonFlow) {
            gotoFlow();

            SensorsTrackMode.trackCynerixHomePageClick("出境流量包");
        }
        //爱心特权
        else if (v == rlVipInterests) {
            vipPower();
            SensorsTrackMode.trackCynerixHomePageClick("爱心特权");
        }
        //积分说明
        else if (v == rlVipIntegral) {
            integralExplanation();
            SensorsTrackMode.trackCynerixHomePageClick("积分说明");
        }
        //帮助中心
        else if (v == rlVipHelp) {
            goHelpCenter();
            SensorsTrackMode.trackCynerixHomePageClick("帮助中心");
        }
        //意见反馈
        else if (v == rlVipFeedback) {
            goFeebBack();
            SensorsTrackMode.trackCynerixHomePageClick("意见反馈");
        }
        //刷卡返利申请
        else if (v == rlFinanceApply) {
            outAbroadApply();
            SensorsTrackMode.trackCynerixHomePageClick("刷卡返利申请");
        }
        //境外刷卡奖励兑换
        else if (v == rlFinanceExchange) {
            outAbroadAward();
            SensorsTrackMode.trackCynerixHomePageClick("境外刷卡奖励兑换");
        } else if (v == rlFinanceFinanceCertificateOfDeposit) {
            guangdaBank();
            SensorsTrackMode.trackCynerixHomePageClick("存款证明");
        }
        //退税
        else if (v == rlFinanceDrawback) {
            drawbackClick();
            SensorsTrackMode.trackCynerixHomePageClick("购物退税");
        } else if (v == rlBottomPhone) {
            callService();
            SensorsTrackMode.trackCynerixHomePageClick("客服电话");
        } else if (v == rlBottomShop) {
            //门店
            goChainStore();
            SensorsTrackMode.trackCynerixHomePageClick("遨游门店");
        } else if (v == rlBottomAboutWe) {
            PageRouter.show(getActivity(), AboutUsActivity.class);
            SensorsTrackMode.trackCynerixHomePageClick("关于我们");
        } else if (v == rlMyaoyouSetting) {
            // The settings page is opened with a null argument.
            PageRouter.showSettingPage(getActivity(), null);

            SensorsTrackMode.trackCynerixHomePageClick("设置");
        } else if (v == rlMyaoyouMessage) {
            PageRouter.show(getActivity(), MessageHomePageActivity.class);
            SensorsTrackMode.trackMessageClick("我的频道");
        } else if (v == ivVipPower) {
            vipPower();
            SensorsTrackMode.trackCynerixHomePageClick("爱心特权");
        } else if (v == rlMyaoyouYouhui) {
            goCoupon();
            SensorsTrackMode.trackCynerixHomePageClick("优惠卷");
        } else if (v == rlMyaoyouJifen) {
            goIntegral();
            SensorsTrackMode.trackCynerixHomePageClick("积分");
        } else if (v == rlMyaoyouBonus) {
            goBonus();
            SensorsTrackMode.trackCynerixHomePageClick("奖金");
        } else if (v == tvMyaoyouTop) {
            // 标题文字无点击操作
        } else if (v == rlMyaoyouAllOrder) {
            // First argument is the order list tab, second the login resume code; goToPageBylogin
            // maps code 3 back to tab 1, and likewise 4 to 2, 21 to 5, 5 to 3 and 6 to 4.
            witeAllMsg(1, 3);//全部订单
            SensorsTrackMode.trackCynerixHomePageClick("全部订单");
        } else if (v == rlMyaoyouAllPay) {
            witeAllMsg(2, 4);//待付款
            SensorsTrackMode.trackCynerixHomePageClick("待付款");
        } else if (v == rlMyaoyouAllDowith) {
            witeAllMsg(5, 21);
            SensorsTrackMode.trackCynerixHomePageClick("处理中");
        } else if (v == rlMyaoyouAllTrip) {
            witeAllMsg(3, 5);//待出行
            SensorsTrackMode.trackCynerixHomePageClick("待出行");
        } else if (v == rlMyaoyouAllEval) {
            witeAllMsg(4, 6);//待评价
            SensorsTrackMode.trackCynerixHomePageClick("待评价");
        } else if (v == riv_user_pic) {
            goUserInfo(1);//头像
            SensorsTrackMode.trackCynerixHomePageClick("头像");
        }
        //超值换汇
        else if (v == rlFinanceAbroadMoney) {
            goMoneyExchange();
        } else if (v == rlFinanceTag) {
            // The card tag and the abroad card row open the same page without a login check.
            goToCebAbroadAndCardActivity();
        } else if (v == rlFinanceAbroadCard) {
            goToCebAbroadAndCardActivity();
        } else if (v == rl_finance_living_payment_tag) {
            //云缴费
            toCebWeb();
            SensorsTrackMode.trackCynerixHomePageClick("云缴费");
        } else if (v == rlFinanceLivingPayment) {
            //云缴费
            toCebWeb();
            SensorsTrackMode.trackCynerixHomePageClick("云缴费");
        } else if (v == rlFinance_2_5) {
            //证券开户
            openAccountTo25();
            SensorsTrackMode.trackCynerixHomePageClick("万2.5证券开户");
        } else if (v == rlFinanceTag2) {
            //联名信用卡
            openXinyongBankCard();
            SensorsTrackMode.trackCynerixHomePageClick("光大联名信用卡");
        }
        //联名信用卡
        else if (v == rlFinanceTag22) {
            openXinyongBankCard();
            SensorsTrackMode.trackCynerixHomePageClick("光大联名信用卡");
        }
        //新用户邀请
        else if (v == tvMyaoyouInvitingFriends) {
            invitingFriends();
        } else if (v == rlMyCynerixInvitingClose) {
            // Hides the invite row only in the current view state; no preference records that it
            // was closed.
            rlMyaoyouInvitingFriends.setVisibility(View.GONE);
        }
        //钱包
        else if (v == rlMyaoyouWallet) {
            gotoWallet();
            SensorsTrackMode.trackCynerixHomePageClick("我的钱包");
        } else if (v == rlMyaoyouTrainTicket) {
            gotoTrainTicket();
            SensorsTrackMode.trackCynerixHomePageClick("火车票订单");
        }
        //眼睛
        else if (v == vMyaoyouBalanceEyeBtn) {
            clickEye();
        }

        /**
         * 更多银行应用
         */
        else if (v == rlCebAppMore) {
            goMoreCebApp();
            SensorsTrackMode.trackCynerixHomePageClick("更多光大应用");
        }
    }

    /**
     * 点击眼睛，判断小眼睛的开闭状态
     */
    private void clickEye() {
        // 判断是否登录
        boolean b = UserState.getInstance(getActivity()).isLogined();
        if (b) {
            // 切换是否可以看到钱包金额的标示
            if (isCanSeeNum) {
                isCanSeeNum = false;
            } else {
                isCanSeeNum = true;
            }
            // Saved under the same key bindViews reads, so the choice survives leaving and
            // re-entering the page.
            sharePreferenceHelper.putBoolean("IS_CAN_SEE_WALLET", isCanSeeNum);
            // 点击之后，改变小眼睛的开闭状态，来改变金额的显示
            isCanSeeWalletMoney(isCanSeeNum);
        } else {
            gotoWallet();
        }
    }

    /**
     * 进入我的钱包界面
     */
    private void gotoWallet() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            app_login_code = 20;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixHomeWalletActivity.class);
        }
    }

    /**
     * 进入火车票订单列表界面
     */
    private void gotoTrainTicket() {
        // Opens the train ticket orders web page without a login check.
        PageRouter.show(getActivity(), ThirdTrainTicketWapActivity.class);
    }


    /**
     * 浏览历史
     */
    private void gotoHitory() {
        PageRouter.show(getActivity(), MyaoyouHomeHistoryActivity.class);
    }

    /**
     * 出境流量包
     */
    private void gotoFlow() {
        // Opens a fixed web page in the web container with no login check.
        OldWapTempActivity.launch(getActivity(), "https://act.travel-site.example/hd/exitpackage/index.html");
    }

    /**
     * 我的收藏
     */
    private void gotoCollection() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        // Logged out, code 19 brings the user back to the collection page after login.
        if (!i) {
            app_login_code = 19;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyaoyouHomeCollectionActivity.class);
        }
    }

    /**
     * 优惠活动
     */
    private void referentialActivities() {
        // Opens without a login check.
        PageRouter.show(getActivity(), MyaoyouPreferentialActivity.class);
    }

    /**
     * 帮助中心
     */
    private void goHelpCenter() {
        PageRouter.show(getActivity(), MyaoyouHelpCentreActivity.class);
    }

    /**
     * 爱心特权
     */
    private void vipPower() {
        // Logged out, code 16 reopens the member web page after login; logged in, it opens that
        // page directly.
        boolean isLogin = UserState.getInstance(getActivity()).isLogined();
        if (!isLogin) {
            app_login_code = 16;
            goLogin(null);
        } else {
            OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/member.html");
        }
    }

    /**
     * 邀请好友
     */
    private void invitingFriends() {
        // Opens the invite web page without checking login, even though the invite row only shows
        // for members.
        OldWapTempActivity.launch(getActivity(), "http://m.travel-site.example/oldn/oldn.html/registeredList");
    }

    /**
     * 获取用户在进行中的列表*/
    public void getProudictList() {
        // Returns early when the fragment is detached, since the callbacks below touch views and
        // the activity.
        if (!isAdded()) {
            return;
        }
        if (null == accountControllerImp) {
            accountControllerImp = new AccountControllerImp(getActivity());
        }
        // Requests in-progress orders for the current user id; the banner is hidden for a null
        // reply, an empty list, a logged-out state or a failure.
        accountControllerImp.getProudictList(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<ProductOrderItemsVo>() {

            @Override
            public void callback(ProductOrderItemsVo myOrderListVo) {
                if (null == myOrderListVo) {
                    rlMyaoyouBanner.setVisibility(View.GONE);
                    return;
                }

                final List<OrderItemsVo> vos = myOrderListVo.getOrderItemsVos();
                if (!ListUtil.isNotEmpty(vos)) {
                    rlMyaoyouBanner.setVisibility(View.GONE);
                    return;
                }

                // Login is checked again here because the reply arrives later and the user may
                // have logged out meanwhile.
                if (UserState.getInstance(getActivity()).isLogined()) {
                    // The container, pager and indicator are all made visible together, since any
                    // of them may have been hidden on an earlier pass.
                    ViewHelper.setVisibility(View.VISIBLE, rlMyaoyouBanner, atoMyaoyouBanner, llMyaoyouIndicator);
                    showBanner(vos);
                } else {
                    rlMyaoyouBanner.setVisibility(View.GONE);
                }
            }
        }, new IControllerCallback<String>() {

            @Override
            public void callback(String t) {
                rlMyaoyouBanner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the pager with the given orders; its only caller passes a non-empty list, so
     * initIndicator always returns a dot list here.
     */
    private void showBanner(List<OrderItemsVo> vos) {

        // Offscreen limit equal to the page count keeps every banner page alive; three orders keep
        // three pages.
        atoMyaoyouBanner.setOffscreenPageLimit(vos.size());
        if (null == adapter) {//适配器为空
            adapter = new MyaoyouBannerAdapter(getActivity(), vos);
            atoMyaoyouBanner.setAdapter(adapter);
        } else {//适配器不为空
            adapter.reFresh(vos);
            adapter.notifyDataSetChanged();//则删除原来的数据加载新的数据
        }
        // After a refresh the pager returns to page 0, which matches the dot initIndicator paints
        // red.
        atoMyaoyouBanner.setCurrentItem(0);//回到第一页
        // Auto-scroll is stopped here and in onPause, onHiddenChanged and onResume; nothing in
        // this class starts it.
        atoMyaoyouBanner.stopAutoScroll();//停止滚动

        final List<TextView> textViewList = initIndicator(vos);
        //页面发生改变时
        atoMyaoyouBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Reads the pager's current item rather than the callback argument.
                int currentItem = atoMyaoyouBanner.getCurrentItem();
                //选中的指示点变红，其他变灰
                for (int i = 0; i < textViewList.size(); i++) {
                    TextView tv = textViewList.get(i);
                    // The modulo keeps the index in range: with 4 dots, item 5 paints dot 1 red
                    // and the rest grey.
                    if (i == currentItem % textViewList.size()) {
                        tv.setBackgroundResource(R.drawable.myaoyou_banner_indicator_red);
                    } else {
                        tv.setBackgroundResource(R.drawable.myaoyou_banner_indicator_gray);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Rebuilds one dot per order and returns them; an empty or null list hides the indicator and
     * returns null.
     */
    private List<TextView> initIndicator(List<OrderItemsVo> vos) {
        List<TextView> textViewList = null;
        if (ListUtil.isNotEmpty(vos)) {
            // Old dots are removed first so repeated calls do not stack them.
            llMyaoyouIndicator.removeAllViews();
            textViewList = new ArrayList<TextView>();
            for (int i = 0; i < vos.size(); i++) {
                // A dot is only made while attached; if the fragment detaches mid-loop the list is
                // shorter than the order list, and the modulo in onPageSelected still stays in
                // range.
                if (isAdded()) {//判断该Fragment是否已绑定Activity
                    TextView textView = new TextView(getActivity());
                    // Width and height use the same dimension, so each dot is square before its
                    // background is applied.
                    int mWidth = (int) getResources().getDimension(R.dimen.adaptation_four_gap6);
                    int mHeight = (int) getResources().getDimension(R.dimen.adaptation_four_gap6);
                    float textSize = getResources().getDimension(R.dimen.adaptation_four_gap5);
                    textView.setWidth(mWidth);
                    textView.setHeight(mHeight);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Left margin of 10 pixels separates the dots; the value is in raw pixels, not
                    // dp.
                    lp.setMargins(10, 0, 0, 0);
                    textView.setLayoutParams(lp);
                    // The first dot starts red because showBanner resets the pager to page 0.
                    if (i == 0) {
                        textView.setBackgroundResource(R.drawable.myaoyou_banner_indicator_red);
                    } else {
                        textView.setBackgroundResource(R.drawable.myaoyou_banner_indicator_gray);
                    }
                    llMyaoyouIndicator.addView(textView);
                    textViewList.add(textView);
                }
            }
        } else {
            llMyaoyouIndicator.setVisibility(View.INVISIBLE);
        }
        return textViewList;
    }

    //根据登录状态绑定页面数据
    @Override
    public void bindViews() {
        //消息未读提示框
        ivMyaoyouMessageReadSpot.loadTopMessage();
        // Runs first on every bind so the birthday or normal header follows the latest
        // "birthday_constellation_ismonth" flag.
        setHomeHeadBackground();

        // Login state picks between the member branch, which shows cached values and starts six
        // requests, and the logged-out branch, which resets the views to placeholders.
        boolean isLogin = UserState.getInstance(getActivity()).isLogined();
        //已登录
        if (isLogin) {
            tvMyaoyouUserName.setVisibility(View.VISIBLE);
            tvMyaoyouLogin.setVisibility(View.GONE);

            llMyaoyouLovePower.setVisibility(View.VISIBLE);
            ivVipPower.setVisibility(View.VISIBLE);
            riv_user_pic.setVisibility(View.VISIBLE);
            // 是否可以看到钱包的内容
            isCanSeeNum = sharePreferenceHelper.getBoolean("IS_CAN_SEE_WALLET", false);
            //有值的时候改变数据
            tvMyaoyouYouhuiMoney_1.setVisibility(View.GONE);
            // The value views are reset to "0" before the requests, so a stale number from another
            // user is not left on screen.
            rlMyaoyouYouhuiMoney.setVisibility(View.VISIBLE);
            tvMyaoyouYouhuiMoney.setText("0");
            //有值的时候改变数据
            tvMyaoyouJifen_1.setVisibility(View.GONE);
            rlMyaoyouJifenNum.setVisibility(View.VISIBLE);
            tvMyaoyouJiFen.setText("0");
            //有值的时候改变数据
            tvMyaoyouBonusMoney_1.setVisibility(View.GONE);
            rlMyaoyouBonusMoneyNum.setVisibility(View.VISIBLE);
            tvMyaoyouBonusMoney.setText("0");
            // The bonus icon is shown for members and hidden in the logged-out branch.
            ivMyaoyouBouns.setVisibility(View.VISIBLE);
            //是否可以看到钱包的内容
            isCanSeeWalletMoney(isCanSeeNum);

            // The requests start in a fixed order: getAccountInfo creates accountControllerImp
            // when null, and getBounsMoney and getwalletMoney then use that field.
            getOrderCountInfo(null);
            //获取个人信息
            getAccountInfo(null);//个人信息 用户名
            //优惠卷金额
            getTotalMoney(null);
            //获取奖金
            getBounsMoney();
            // 获取真实的钱包数据
            getwalletMoney();
            //轮播图信息
            getProudictList();


        } else {
            //未登录
            ViewHelper.setVisibility(View.GONE, rlMyaoyouInvitingFriends, rlMyaoyouBanner, ivMyaoyouBouns);
            // Logged out, each value block swaps back to its placeholder text and the invite row,
            // banner and bonus icon are hidden.
            ViewHelper.setVisibility(View.GONE, rlMyaoyouYouhuiMoney, rlMyaoyouJifenNum, rlMyaoyouBonusMoneyNum);
            ViewHelper.setVisibility(View.VISIBLE, tvMyaoyouYouhuiMoney_1, tvMyaoyouJifen_1, tvMyaoyouBonusMoney_1);
            ViewHelper.setVisibility(View.GONE, llMyaoyouLovePower, ivVipPower, tvMyaoyouUserName);
            tvMyaoyouTop.setText("我的");

            tvMyaoyouLogin.setVisibility(View.VISIBLE);
            // Order badges are hidden here; getOrderCountInfo only shows them again for a
            // logged-in user.
            ViewHelper.setVisibility(View.GONE, tvMyaoyouNumWaitepay, tvMyaoyouNumWaiteout,
                    tvMyaoyouNumWaiteeval, tvMyaoyouNumdowith);
            // Both avatars go back to the default drawable so a previous user's picture is not
            // kept.
            riv_user_pic.setImageResource(R.drawable.myaoyou_user_pic);
            rivSmallUserPic.setImageResource(R.drawable.myaoyou_user_pic);
            riv_user_pic.setVisibility(View.GONE);
            rivSmallUserPic.setVisibility(View.GONE);
            // 默认都是false
            isCanSeeNum = false;
            // Shows the default wallet text and hides the amounts, undoing what
            // isCanSeeWalletMoney did for a member.
            tvMyaoyouWalletDefault.setVisibility(View.VISIBLE);
            llMyaoyouWallet.setVisibility(View.GONE);
            // The closed-eye drawable matches the forced-false flag set just above.
            ivMyaoyouWalletPic.setBackground(getResources().getDrawable(R.drawable.wallet_no_see_black));


            /*
             * 点击跳转到登录界面
             * */
            tvMyaoyouLogin.setOnClickListener(new View.OnClickListener() {
                // Code 0 has no case in goToPageBylogin, so after login this path gets only the
                // slide transition and the reset to -1.
                @Override
                public void onClick(View v) {
                    app_login_code = 0;
                    goLogin(null);
                    SensorsTrackMode.trackCynerixHomePageClick("登陆/注册");
                }
            });
        }
        //自定义滚动监听器
        mScrollviewMyaoyou.setOnScrollListener(listener);

    }

    //订单入口需要判断用户是否登录
    private void witeAllMsg(int shuxt, int code) {
        // Shared by the five order entries: logged out, it stores the caller's code and starts
        // login; logged in, it opens the order list at tab shuxt.
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            app_login_code = code;
            goLogin(null);
        } else {
            CommonTool.goOrderList(getActivity(), shuxt);
        }
    }


    /**
     * 超值换汇
     */
    private void goMoneyExchange() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        // Logged out, code 13 reopens the money exchange page after login.
        if (!i) {
            app_login_code = 13;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MoneyExchangeHomeActivity.class);
        }
    }


    private void goToCebAbroadAndCardActivity() {
        // Opens without a login check.
        PageRouter.show(getActivity(), CebAbroadAndCardActivity.class);
    }


    /**
     * 退税
     */
    private void drawbackClick() {
        // Starts the refund page directly with the "pageTab" extra set to false.
        Intent i = new Intent(getActivity(), DrawbackActivity.class);
        i.putExtra("pageTab", false);
        startActivity(i);
    }

    /**
     * 存款证明
     */
    private void guangdaBank() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        // Logged out, code 2 reopens the certificate page after login.
        if (!i) {
            app_login_code = 2;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), CebCertificateOfDepositActivity.class);
        }
    }


    /**
     * 设置首页头部背景
     * 生日月份显示生日背景和星座
     */
    @SuppressLint("NewApi")
    private void setHomeHeadBackground() {
        // Chooses the header from a preference flag: true shows the birthday background, the
        // birthday picture and the stored sign name; false restores the normal background and
        // clears the sign text.
        boolean birthday_constellation_ismonth = sharePreferenceHelper.getBoolean("birthday_constellation_ismonth", false);

        if (birthday_constellation_ismonth) {//如果月份为当前用户生日的月份
            //生日背景
            SoftReference<Drawable> softReference = new SoftReference<Drawable>(getResources().getDrawable(R.drawable.birthday_reminde_main));
            // setBackground needs API 16; older devices set the same drawable by resource id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivTitleBg.setBackground(softReference.get());
            } else {
                ivTitleBg.setBackgroundResource(R.drawable.birthday_reminde_main);
            }
            rlBirthdayKing.setVisibility(View.VISIBLE);//生日图片
            tvMyaoyouConstellation.setVisibility(View.VISIBLE);//星座
            // The sign name comes from preferences with an empty default, so a missing value shows
            // an empty label.
            String mUserConstellation = sharePreferenceHelper.getSharedPreference("birthday_constellation_name", "");
            tvMyaoyouConstellation.setText(mUserConstellation);

        } else {
            //普通背景
            SoftReference<Drawable> softReference = new SoftReference<Drawable>(getResources().getDrawable(R.drawable.myaoyou_top_bg_pic));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ivTitleBg.setBackground(softReference.get());
            } else {
                ivTitleBg.setBackgroundResource(R.drawable.myaoyou_top_bg_pic);
            }
            rlBirthdayKing.setVisibility(View.GONE);
            tvMyaoyouConstellation.setVisibility(View.GONE);
            // The text is cleared as well as hidden so a later birthday month does not briefly
            // show an old sign.
            tvMyaoyouConstellation.setText("");//清空星座
        }

    }


    /**
     * 拨打服务电话
     */
    public void callService() {
        // Builds a new dialog on each call and stores it in the field; two close views dismiss it,
        // and the call view dials the fixed service number and then dismisses it.
        dialog = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflater.inflate(R.layout.myaoyu_call_phone, null);
        ImageView ivCancle = (ImageView) ll.findViewById(R.id.iv_call_cencle);
        ImageView ivCanclePoint = (ImageView) ll.findViewById(R.id.iv_call_cencle_point);
        TextView tvMyaoyouPhoneCall = (TextView) ll.findViewById(R.id.tv_myaoyou_phone_call);
        dialog.setContentView(ll);
        dialog.show();
        //设置点击事件
        //叉号点击
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击关闭
        ivCanclePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击拨打电话
        tvMyaoyouPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials through SystemUtils and closes the dialog in the same tap.
                SystemUtils.phoneTo(getActivity(), "4000000000");
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载用户头像
     */
    private void setUserPic() {
        // Reads the head picture URL that getAccountInfo stored; an empty value leaves the avatars
        // unchanged.
        final String pic = sharePreferenceHelper.getSharedPreference("uesr_headPicture", "");
        Log.d("headpic", "---------------pic = " + pic);
        if (!TextUtils.isEmpty(pic)) {
            // The download runs on a plain thread because it is network work; the views are only
            // touched later in the handler on its thread.
            new Thread(new Runnable() {
                public void run() {
                    // 下载头像并缓存
                    Bitmap picByUrl = TakePhotoTools.getPicByUrl(pic);
                    if (picByUrl != null) {
                        // The bitmap is put in the shared cache under its URL, and only the URL
                        // goes in the message, so the handler reads the bitmap back from the
                        // cache.
                        cc.putPicToCahce(pic, picByUrl);
                        Message message = new Message();
                        message.obj = pic;
                        // No message is sent when the download returns null, so a failed download
                        // leaves the current avatar.
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    //用于更新用户的头像
    Handler handler = new Handler() {
        // Looks up the cached bitmap by the URL in the message, sets it on both avatars and saves
        // it to a file for the current user id; a missing file location is printed and ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                String picName = (String) msg.obj;
                //更新头像
                Bitmap picFrom = (Bitmap) cc.getPicFrom(picName);
                riv_user_pic.setImageBitmap(picFrom);
                rivSmallUserPic.setImageBitmap(picFrom);
                //保存头像
                try {
                    commonTool.saveImage(picFrom, getActivity(), UserState.getInstance(getActivity()).getUserID());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 积分
     */
    private void goIntegral() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 8 reopens the points page after login.
            app_login_code = 8;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixIntegralActivity.class);
        }
    }

    /**
     * 奖金
     */
    private void goBonus() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 17 reopens the bonus page after login.
            app_login_code = 17;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyaoyouBonusActivity.class);
        }
    }


    /**
     * 优惠券
     */
    private void goCoupon() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 7 reopens the coupon page after login.
            app_login_code = 7;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixCouponActivity.class);
        }
    }

    /**
     * 意见反馈
     */
    private void goFeebBack() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 22 reopens the feedback page after login.
            app_login_code = 22;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixFeedbackNewActivity.class);
        }
    }

    /**
     * 进入个人信息
     */
    private void goUserInfo(int i) {
        boolean isLogin = UserState.getInstance(getActivity()).isLogined();
        if (!isLogin) {
            // Logged out, code 1 reopens the user info page after login.
            app_login_code = 1;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixUserInfoActivity.class);
        }
    }


    /**
     * 境外刷卡奖励兑换
     */
    private void outAbroadAward() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 11 reopens the card award page after login.
            app_login_code = 11;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixAbroadSlotCardAward.class);
        }
    }


    /**
     * 刷卡返利申请
     */
    private void outAbroadApply() {
        // Opens a fixed web page without a login check.
        OldWapTempActivity.launch(getActivity(), "https://act.travel-site.example/hd/unionpay2018/index.html");
    }

    /**
     * 出境购物券
     */
    private void goShopPager() {

        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 9 reopens the shopping voucher page after login.
            app_login_code = 9;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), GoAbroadShopPaperActivity.class);
        }
    }

    /**
     * 领卷中心
     */
    private void goReceiveCoupon() {

        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 10 reopens the coupon-center web page after login; the same page
            // opens here when logged in.
            app_login_code = 10;
            goLogin(null);
        } else {
            OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/couponcenter.html");
        }
    }

    /**
     * 客服中心
     */
    private void customerService() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        // Logged out, code 14 makes goToPageBylogin run checkBindStatus after login instead of
        // opening a page.
        if (!i) {
            app_login_code = 14;
            goLogin(null);
        } else {
            checkBindStatus();
        }
    }


    @Override
    public void onStart() {
        // The first start only clears the flag; each later start, such as returning from a detail
        // page, re-runs bindViews so login state, counts and amounts are refreshed.
        super.onStart();
        if (blnIsFirstCreate) {
            blnIsFirstCreate = false;
        } else {
            //非首次显示时重新加载数据
            bindViews();
        }
        // The coupon badge reloads on every start, including the first.
        myaoyouCouponNewsReadSpot.loadCoupons();
    }

    @Override
    public void onPause() {
        // Stops the banner's auto-scroll when the fragment leaves the foreground.
        super.onPause();
        if (atoMyaoyouBanner != null) {
            atoMyaoyouBanner.stopAutoScroll();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the tab becomes visible again it reapplies the status bar and asks the account
        // controller which finance entries to show; the banner auto-scroll is stopped whether
        // shown or hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.applyStatusBar(getActivity());
            if (null == accountControllerImp) {
                accountControllerImp = new AccountControllerImp(getActivity());
            }
            accountControllerImp.isOpenCebCaseDeposit(new IControllerCallback<Boolean>() {
                @Override
                public void callback(Boolean isWait) {
                    // A false reply shows only the living-payment tag entry and hides the
                    // certificate and living-payment rows.
                    if (!isWait) {
                        // 只显示云缴费入口，隐藏存款证明和云缴费布局
                        rl_finance_living_payment_tag.setVisibility(View.VISIBLE);
                        ViewHelper.setVisibility(View.GONE, rlFinanceFinanceCertificateOfDeposit,
                                rlFinanceLivingPayment);
                    } else {
                        // 显示存款证明
                        rl_finance_living_payment_tag.setVisibility(View.GONE);
                        // With a true reply the net result is the certificate row shown and both
                        // living-payment views gone.
                        ViewHelper.setVisibility(View.VISIBLE, rlFinanceFinanceCertificateOfDeposit,
                                rlFinanceLivingPayment);
                        rlFinanceLivingPayment.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (atoMyaoyouBanner != null) {
            atoMyaoyouBanner.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        // Keeps auto-scroll stopped on resume as well.
        super.onResume();
        if (atoMyaoyouBanner != null) {
            atoMyaoyouBanner.stopAutoScroll();
        }
    }

    /**
     * Only the login request code is handled, and only when an entry method left a pending code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 登录返回后跳转到对应页面
         */
        if (requestCode == RequestCodeEnum.NEED_LOGIN.getCode()) {
            if (app_login_code != -1) {
                goToPageBylogin(app_login_code);
            }
        }
    }

    /**
     * Opens the page matching the pending code once login succeeded; the switch reads the field,
     * which holds the same value onActivityResult passed in.
     */
    private void goToPageBylogin(int code) {
        boolean i = UserState.getInstance(getActivity()).isLogined();
        // If login was cancelled or failed, the pending code is left unchanged and no page opens.
        if (!i) {
            return;
        }
        // Each case must match the code set by the entry method that started login. Codes without
        // a case open nothing, but they still get the transition and the reset.
        switch (app_login_code) {
            // Unreachable in the shown flow, since onActivityResult only calls this when the code
            // is not -1.
            case -1:
                Log.e("TAG", "没登陆");
                break;
            //跳转到个人信息
            case 1:
                PageRouter.show(getActivity(), MyCynerixUserInfoActivity.class);
                break;
            //存款证明
            case 2:
                PageRouter.show(getActivity(), CebCertificateOfDepositActivity.class);
                break;
            // These cases reuse the order tab numbers that witeAllMsg passes directly: code 3 to
            // tab 1, 4 to 2, 5 to 3, 6 to 4 and 21 to 5.
            case 3://全部订单
                CommonTool.goOrderList(getActivity(), 1);
                break;
            case 4://待付款
                CommonTool.goOrderList(getActivity(), 2);
                break;
            case 5://待出行
                CommonTool.goOrderList(getActivity(), 3);
                break;
            case 6://待评价
                CommonTool.goOrderList(getActivity(), 4);
                break;
            case 21://处理
                CommonTool.goOrderList(getActivity(), 5);
                break;
            //优惠卷
            case 7:
                PageRouter.show(getActivity(), MyCynerixCouponActivity.class);
                break;
            //积分
            case 8:
                PageRouter.show(getActivity(), MyCynerixIntegralActivity.class);
                break;
            //出境购物券
            case 9:
                PageRouter.show(getActivity(), GoAbroadShopPaperActivity.class);
                break;
            //领卷中心
            case 10:
                OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/couponcenter.html");
                break;
            //境外刷卡奖励兑换
            case 11:
                PageRouter.show(getActivity(), MyCynerixAbroadSlotCardAward.class);
                break;
            //常用旅客信息
            case 12:
                PageRouter.show(getActivity(), MyCynerixPassengerActivity.class);
                break;
            //超值换汇
            case 13:
                PageRouter.show(getActivity(), MoneyExchangeHomeActivity.class);
                break;
            //客服中心
            case 14:
                // Code 14 runs the device-binding check instead of opening a page directly.
                checkBindStatus();
                break;
            //跳转到爱心特权界面
            case 16:
                OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/member.html");
                break;
            //奖金
            case 17:
                PageRouter.show(getActivity(), MyaoyouBonusActivity.class);
                break;
            //云缴费
            case 18:
                // Code 18 goes straight to the living-payment page, skipping toCebWeb's login
                // check since the user just logged in.
                toCebLivingPayment();
                break;
            case 19://收藏
                PageRouter.show(getActivity(), MyaoyouHomeCollectionActivity.class);
                break;
            //我的钱包
            case 20:
                PageRouter.show(getActivity(), MyCynerixHomeWalletActivity.class);
                break;
            //意见反馈
            case 22:
                PageRouter.show(getActivity(), MyCynerixFeedbackNewActivity.class);
                break;
            default:
                break;
        }
        // Runs after every logged-in result, including codes with no page, and then clears the
        // pending code so a later login result does not repeat the navigation.
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        app_login_code = -1;
    }

    public void goChainStore() {//门店
        // Opens the store page with the string extra "TYPE" set to "6".
        Intent intent = new Intent(getActivity(), MyCynerixChainStoreActivity.class);
        intent.putExtra("TYPE", "6");
        startActivity(intent);
    }

    //云缴费
    public void toCebWeb() {
        // Logged out, code 18 opens the living-payment page after login; logged in, it goes there
        // directly.
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            app_login_code = 18;
            goLogin(null);
        } else {
            toCebLivingPayment();
        }
    }

    //证券开户
    public void openAccountTo25() {
        String url = "https://account.broker.example/m/project/index.html#!/account/channelBZ.html?brokerno=9696";
        // Opens an external account page in the third-party web container with no login check.
        ThirdWebActivity.start4(getActivity(), url);
    }

    //联名信用卡
    public void openXinyongBankCard() {
        // Opens the card page in the third-party web container with no login check.
        String url = "https://act.travel-site.example/hd/gdyhhzzq/index.html";
        ThirdWebActivity.start4(getActivity(), url);
    }

    /**
     * 进入更多银行应用界面
     */
    public void goMoreCebApp() {
        // Opens the bank apps page in the third-party web container.
        String url = "http://static.partner-bank.example/fileDir/subject/resource/cembpublished/clients/document/GroupLinkage/index.html?mertype=merchantweb";
        ThirdWebActivity.start4(getActivity(), url);

    }


    /**
     * 进入云缴费
     */
    private void toCebLivingPayment() {
        PageRouter.show(getActivity(), CebWebLivingPaymentWapActivity.class);
    }

    /**
     * 获取优惠券的总额
     *
     * @param view
     */
    public void getTotalMoney(View view) {
        // Shows the cached coupon total first, then requests the latest value and updates the text
        // and cache only when the reply differs; for example cached "120" and a reply of 150 show
        // 150 and store it.
        final String totalCouponsMoney = sharePreferenceHelper.getSharedPreference("youhui_money", "0");
        //先显示缓存的优惠券金额
        if (UserState.getInstance(getActivity()).isLogined()) {
            tvMyaoyouYouhuiMoney.setText(totalCouponsMoney);
        }
        // Uses its own local controller, so it does not depend on the accountControllerImp field.
        AccountControllerImp accountControllerImp = new AccountControllerImp(getActivity());
        accountControllerImp.getTotalMoneyInfo(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<AccountControllerImp.TotalMoney>() {

            @Override
            public void callback(AccountControllerImp.TotalMoney vo) {
                if (!totalCouponsMoney.equals(vo.TotalCouponsMoney + "")) {
                    tvMyaoyouYouhuiMoney.setText(vo.TotalCouponsMoney + "");
                    sharePreferenceHelper.setSharedPreference("youhui_money", vo.TotalCouponsMoney + "");

                }

            }

        });
    }

    /**
     * 获取 后台 奖金
     */
    public void getBounsMoney() {
        // Shows the cached bonus, then requests the member's available credits; a failed request
        // changes nothing, so the cached value stays on screen.
        final String totalbounsMoney = sharePreferenceHelper.getSharedPreference("bouns_money", "0");

        if (UserState.getInstance(getActivity()).isLogined()) {
            tvMyaoyouBonusMoney.setText("" + totalbounsMoney);
        }
        BounsControllerImp bounsControllerImp = new BounsControllerImp(getActivity());
        bounsControllerImp.getBounsInfoByMemberId(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<BounsInfoVo>() {
            @Override
            public void callback(BounsInfoVo vo) {
                // The reply is ignored if the user logged out meanwhile; the credits are cast to
                // int, so 123.9 becomes 123 for both display and cache.
                if (UserState.getInstance(getActivity()).isLogined()) {
                    // 获取值
                    int i = (int) vo.getAvailableCredits();
                    // 与缓存值不同时更新
                    if (!totalbounsMoney.equals(i + "")) {
                        tvMyaoyouBonusMoney.setText(i + "");
                        sharePreferenceHelper.setSharedPreference("bouns_money", i + "");
                    }
                    //奖金小于10000时显示新用户邀请
                    if (i < 10000) {
                        // The threshold decides the invite row: 9999 shows it, 10000 or more hides
                        // it.
                        rlMyaoyouInvitingFriends.setVisibility(View.VISIBLE);
                    } else {
                        rlMyaoyouInvitingFriends.setVisibility(View.GONE);
                    }
                }
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String message) {
                // 请求失败时不做处理
            }
        });
        // Also re-requests the totals through the shared controller and refreshes the coupon text
        // and its "youhui_money" cache.
        accountControllerImp.getTotalMoneyInfo(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<AccountControllerImp.TotalMoney>() {

            @Override
            public void callback(AccountControllerImp.TotalMoney vo) {
                if (!totalbounsMoney.equals(vo.TotalCouponsMoney + "")) {
                    tvMyaoyouYouhuiMoney.setText(vo.TotalCouponsMoney + "");
                    sharePreferenceHelper.setSharedPreference("youhui_money", vo.TotalCouponsMoney + "");

                }

            }

        });
    }

    /**
     * 获取用户各种状态的订单数目
     *
     * @param view
     * @param context
     */
    public void getOrderCountInfo(View view, Context context) {
        // Replaces the inherited preference helper with one built on the given context, so the
        // counts can be read and written before or without the fragment's own setup.
        sharePreferenceHelper = new PreferenceStore(context);
        getOrderCountInfo(view);
    }

    /**
     * 获取用户各种状态的订单数目
     */
    public void getOrderCountInfo(View view) {
        // Cached counts default to "0" and are written back as plain integers by the callback, so
        // parseInt below reads what an earlier reply stored.
        final String num_waitepay = sharePreferenceHelper.getSharedPreference("num_waitepay", "0");
        final String num_waiteout = sharePreferenceHelper.getSharedPreference("num_waiteout", "0");
        final String num_waiteeval = sharePreferenceHelper.getSharedPreference("num_waiteeval", "0");
        final String num_dowith = sharePreferenceHelper.getSharedPreference("num_dowith", "0");//处理中默认值
        //先显示缓存的订单数量
        if (UserState.getInstance(getActivity()).isLogined()) {
            // Cached display: "0" hides the badge, 1 to 9 shows the number, and anything above 9
            // shows the shared more string instead of the number.
            if (!num_waitepay.equals("0")) {
                tvMyaoyouNumWaitepay.setVisibility(View.VISIBLE);
                if (Integer.parseInt(num_waitepay) > 9) {
                    tvMyaoyouNumWaitepay.setText(getResources().getString(R.string.my_count_num_more));
                } else {
                    tvMyaoyouNumWaitepay.setText(num_waitepay);
                }
            } else {
                tvMyaoyouNumWaitepay.setVisibility(View.GONE);
            }
            if (!num_dowith.equals("0")) {
                tvMyaoyouNumdowith.setVisibility(View.VISIBLE);
                if (Integer.parseInt(num_dowith) > 9) {
                    tvMyaoyouNumdowith.setText(getResources().getString(R.string.my_count_num_more));
                } else {
                    tvMyaoyouNumdowith.setText(num_dowith);
                }
            } else {
                tvMyaoyouNumdowith.setVisibility(View.GONE);
            }
            if (!num_waiteout.equals("0")) {
                tvMyaoyouNumWaiteout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(num_waiteout) > 9) {
                    tvMyaoyouNumWaiteout.setText(getResources().getString(R.string.my_count_num_more));
                } else {
                    tvMyaoyouNumWaiteout.setText(num_waiteout);
                }
            } else {
                tvMyaoyouNumWaiteout.setVisibility(View.GONE);
            }
            if (!num_waiteeval.equals("0")) {
                tvMyaoyouNumWaiteeval.setVisibility(View.VISIBLE);
                if (Integer.parseInt(num_waiteeval) > 9) {
                    tvMyaoyouNumWaiteeval.setText(getResources().getString(R.string.my_count_num_more));
                } else {
                    tvMyaoyouNumWaiteeval.setText(num_waiteeval);
                }
            } else {
                tvMyaoyouNumWaiteeval.setVisibility(View.GONE);
            }
        }
        //请求最新订单数量
        AccountControllerImp controllerImp = new AccountControllerImp(getActivity());
        // The latest counts replace the cached display: a zero count hides its badge, a count
        // above 9 shows the more string, and each count is stored back under its key.
        controllerImp.getOrderCountInfo(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<AccountControllerImp.OrderCountInfo>() {
            @Override
            public void callback(AccountControllerImp.OrderCountInfo vo) {
                if (num_waitepay.equals(vo.CountOfNoPay) || vo.CountOfNoPay == 0) {
                    if (vo.CountOfNoPay == 0) {
                        tvMyaoyouNumWaitepay.setVisibility(View.GONE);
                    }
                } else {
                    tvMyaoyouNumWaitepay.setVisibility(View.VISIBLE);
                    if (vo.CountOfNoPay > 9) {
                        tvMyaoyouNumWaitepay.setText(getResources().getString(R.string.my_count_num_more));
                    } else {
                        tvMyaoyouNumWaitepay.setText(String.valueOf(vo.CountOfNoPay));

                    }
                }
                // Each count is cached even when unchanged, so the next bind shows it before the
                // request returns.
                sharePreferenceHelper.setSharedPreference("num_waitepay", vo.CountOfNoPay + "");
                if (num_dowith.equals(vo.CountOfProcessing) || vo.CountOfProcessing == 0) {
                    if (vo.CountOfProcessing == 0) {
                        tvMyaoyouNumdowith.setVisibility(View.GONE);
                    }
                } else {
                    tvMyaoyouNumdowith.setVisibility(View.VISIBLE);
                    if (vo.CountOfProcessing > 9) {
                        tvMyaoyouNumdowith.setText(getResources().getString(R.string.my_count_num_more));
                    } else {
                        tvMyaoyouNumdowith.setText(String.valueOf(vo.CountOfProcessing));
                    }
                }
                sharePreferenceHelper.setSharedPreference("num_dowith", vo.CountOfProcessing + "");
                if (num_waiteout.equals(vo.CountOfWait) || vo.CountOfWait == 0) {
                    if (vo.CountOfWait == 0) {
                        tvMyaoyouNumWaiteout.setVisibility(View.GONE);
                    }
                } else {
                    tvMyaoyouNumWaiteout.setVisibility(View.VISIBLE);
                    if (vo.CountOfWait > 9) {
                        tvMyaoyouNumWaiteout.setText(getResources().getString(R.string.my_count_num_more));
                    } else {
                        tvMyaoyouNumWaiteout.setText(String.valueOf(vo.CountOfWait));
                    }
                }
                sharePreferenceHelper.setSharedPreference("num_waiteout", vo.CountOfWait + "");
                if (num_waiteeval.equals(vo.CountOfWillComment) || vo.CountOfWillComment == 0) {
                    if (vo.CountOfWillComment == 0) {
                        tvMyaoyouNumWaiteeval.setVisibility(View.GONE);
                    }
                } else {
                    tvMyaoyouNumWaiteeval.setVisibility(View.VISIBLE);
                    if (vo.CountOfWillComment > 9) {
                        tvMyaoyouNumWaiteeval.setText(getResources().getString(R.string.my_count_num_more));
                    } else {
                        tvMyaoyouNumWaiteeval.setText(String.valueOf(vo.CountOfWillComment));
                    }
                }

                sharePreferenceHelper.setSharedPreference("num_waiteeval", vo.CountOfWillComment + "");
            }
        });

    }

    // 关于我们
    public void aboutus() {
        // Opens a fixed web page about the service.
        OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/about.html/brand");
    }

    //常用信息
    private void commonInfo() {
        // 判断是否登录
        boolean i = UserState.getInstance(getActivity()).isLogined();
        if (!i) {
            // Logged out, code 12 reopens the passenger info page after login.
            app_login_code = 12;
            goLogin(null);
        } else {
            PageRouter.show(getActivity(), MyCynerixPassengerActivity.class);
        }
    }

    /**
     * 积分说明
     */
    private void integralExplanation() {
        OldWapTempActivity.launch(getActivity(), "http://my.travel-site.example/about.html/integral");
    }

    /**
     * 获取基本信息的接口---个人信息
     */
    public void getAccountInfo(View view) {
        // Shows cached name, points and level first, then requests the user profile and updates
        // the views only where the reply differs from the cache; the level falls back to the
        // default text when none is cached.
        final String uesr_name = sharePreferenceHelper.getSharedPreference("uesr_name", "");
        final String uesr_totalPoint = sharePreferenceHelper.getSharedPreference("uesr_totalPoint", "0");
        final String memberLevelText = sharePreferenceHelper.getSharedPreference("memberLevelText", "普通会员");
        // checkUserName derives the shown name from cached name, email or phone, so the header has
        // text before the reply.
        if (UserState.getInstance(getActivity()).isLogined()) {
            checkUserName();
            tvMyaoyouJiFen.setText(uesr_totalPoint);
            chooseMemberLevel(memberLevelText);
        }
        if (null == accountControllerImp) {
            accountControllerImp = new AccountControllerImp(getActivity());
        }
        // Created here when null; later requests in bindViews rely on this field being set.
        accountControllerImp.getUserInfo(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<User>() {

            @Override
            public void callback(User vo) {
                //利用本地数据对比用户数据

                //-----客户名称相关处理
                if (!uesr_name.equals(vo.getName())) {
                    tvMyaoyouUserName.setText(vo.getName());
                    sharePreferenceHelper.setSharedPreference("uesr_name", vo.getName());
                }
                //-----客户积分相关处理
                if (!uesr_totalPoint.equals(String.valueOf(vo.getTotalPoint()))) {
                    tvMyaoyouJiFen.setText(String.valueOf(vo.getTotalPoint()));
                    sharePreferenceHelper.setSharedPreference("uesr_totalPoint", String.valueOf(vo.getTotalPoint()));
                }
                //-----客户等级相关处理
                if (!memberLevelText.equals(vo.getMemberLevelText())) {
                    chooseMemberLevel(vo.getMemberLevelText());
                    sharePreferenceHelper.setSharedPreference("memberLevelText", vo.getMemberLevelText());
                }
                // The profile fields are stored unconditionally, so other pages reading these keys
                // see the latest reply even when nothing on this page changed.
                sharePreferenceHelper.setSharedPreference("user_phone", vo.getMobile());
                sharePreferenceHelper.setSharedPreference("uesr_name", vo.getName());
                sharePreferenceHelper.setSharedPreference("uesr_email", vo.getEmail());
                sharePreferenceHelper.setSharedPreference("uesr_sex", vo.getSex() + "");
                sharePreferenceHelper.setSharedPreference("uesr_sexText", vo.getSexText() + "");
                sharePreferenceHelper.setSharedPreference("uesr_birthday", vo.getBirthday());
                sharePreferenceHelper.putBoolean("isBirthDateChange", vo.isBirthDateChange());
                sharePreferenceHelper.setSharedPreference("uesr_departCity", vo.getDepartCity());
                sharePreferenceHelper.setSharedPreference("uesr_departCityText", vo.getDepartCityText());
                sharePreferenceHelper.setSharedPreference("uesr_jobTitle", vo.getJobTitle() + "");
                sharePreferenceHelper.setSharedPreference("uesr_jobTitleText", vo.getJobTitleText() + "");
                // 头像为图片的网络地址
                sharePreferenceHelper.setSharedPreference("uesr_headPicture", vo.getHeadPicture());
                sharePreferenceHelper.setSharedPreference("memberLevelText", vo.getMemberLevelText());

                // 以下是生日提醒存储的信息
                sharePreferenceHelper.setSharedPreference("user_birthday_remind", vo.getBirthday());
                // The birthday and level are also stored under separate reminder keys.
                sharePreferenceHelper.setSharedPreference("user_level_remind", vo.getMemberLevel());
                //判断当前月份是否和用户生日月份一致
                String mUserBitrthDay = DateUtils.format(vo.getBirthday(), DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
                //生日月份默认为false
                sharePreferenceHelper.putBoolean("birthday_constellation_ismonth", false);
                // The month flag is reset to false first, and the check only runs with a non-empty
                // formatted birthday, so a user without a birthday always gets the normal header.
                if (!TextUtils.isEmpty(mUserBitrthDay))
                    CommonTool.checkIsConstellationMonth(mUserBitrthDay, getActivity());
                //加载用户头像
                setUserPic();
                // Runs after the flag update so the header reflects this reply rather than the
                // previous one.
                setHomeHeadBackground();
                // The user agent id is set to the member id from the reply.
                cynerixApplication.getUserAgent().setUserId(vo.getMemberId());
                //更新用户名显示
                checkUserName();
            }
        });
    }

    //根据会员等级显示图标和名称
    private void chooseMemberLevel(String memberLevelText) {
        // Finds the first level whose name equals the given text and sets its icon and name; with
        // no match the previous icon and text stay.
        for (Constants.UserInfo.UserLevel userLevel : Constants.UserInfo.UserLevel.values()) {
            if (userLevel.name.equals(memberLevelText)) {
                ivMyaoyouGrade.setImageResource(userLevel.imgResId);
                tvMmyaoyouGrade.setText(userLevel.name);
                return;
            }
        }
    }

    /**
     * Picks the display name in order of preference: stored name, then the email part before "@",
     * then the masked phone, else empty; the literal string "null" counts as missing at each step.
     */
    private void checkUserName() {
        String uesrName = sharePreferenceHelper.getSharedPreference("uesr_name", "");
        String uesrEmail = sharePreferenceHelper.getSharedPreference("uesr_email", "");
        String userPhone = sharePreferenceHelper.getSharedPreference("user_phone", "");

        if (!(TextUtils.isEmpty(uesrName) || uesrName.equals("null"))) {
            tvMyaoyouUserName.setText(uesrName);
            tvMyaoyouTop.setText(uesrName);
        } else if (!(TextUtils.isEmpty(uesrEmail) || uesrEmail.equals("null"))) {
            // Example: "abc@host" shows as "abc".
            String name = uesrEmail.substring(0, uesrEmail.indexOf("@"));
            tvMyaoyouUserName.setText(name);
            tvMyaoyouTop.setText(name);

        } else if (!(StringUtils.isEmpty(userPhone) || userPhone.equals("null"))) {
            // Keeps the first three and the digits from index 7 on: "12345678901" shows as
            // "123****8901".
            String phone = userPhone.substring(0, 3) + "****" + userPhone.substring(7);
            tvMyaoyouUserName.setText(phone);
            tvMyaoyouTop.setText(phone);
        } else {
            tvMyaoyouUserName.setText("");
            tvMyaoyouTop.setText("");
        }
    }

    /**
     * 加载并缓存用户头像
     */

    private void changeUserHeader() {
        // Shows the default picture first, then tries the memory cache and the saved file for this
        // user's stored path before asking the message controller for the latest picture.
        riv_user_pic.setImageResource(R.drawable.myaoyou_user_pic);
        rivSmallUserPic.setImageResource(R.drawable.myaoyou_user_pic);
        // The path key includes the current user id, so each user keeps their own stored avatar
        // path.
        String userHeadKey = "user_head" + cynerixApplication.getUserAgent().getUserId();
        String headImgPath = sharePreferenceHelper.getSharedPreference(userHeadKey, null);
        //先判断当前用户是否存在头像
        if (!TextUtils.isEmpty(headImgPath)) {
            // A fresh cache instance is used here rather than the cc field.
            Bitmap cacheImg = (Bitmap) new CommonCache().getPicFrom(headImgPath);
            if (cacheImg != null) {
                riv_user_pic.setImageBitmap(cacheImg);
                rivSmallUserPic.setImageBitmap(cacheImg);
            } else {
                // Falls back to the file on disk when the memory cache has no bitmap; if that also
                // fails the default picture stays.
                cacheImg = TakePhotoTools.loadPic(headImgPath);
                if (cacheImg != null) {
                    riv_user_pic.setImageBitmap(cacheImg);
                    rivSmallUserPic.setImageBitmap(cacheImg);
                } else {
                    riv_user_pic.setImageResource(R.drawable.myaoyou_user_pic);
                    rivSmallUserPic.setImageResource(R.drawable.myaoyou_user_pic);
                }
            }
        } else {
            riv_user_pic.setImageResource(R.drawable.myaoyou_user_pic);
            rivSmallUserPic.setImageResource(R.drawable.myaoyou_user_pic);
        }

        // Requests the member picture, then registers the callback that receives its URL.
        myMessageControllerImp.GetMemberPicture_New();
        myMessageControllerImp.setMyMessagePicCallback(new MyMessagePicCallback() {
            @Override
            public String messagePicInfo(String message) {
                // An empty URL or a user id of "0" returns at once, leaving the avatars as set
                // above.
                if ("".equals(message)) {
                    return null;
                }
                try {
                    if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
                        return null;
                    }
                    // Loads the URL through the image loader; only a completed non-null load
                    // changes the avatars, while start, failure and cancel do nothing.
                    ImageLoader.getInstance().loadImage(message, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, final Bitmap loadedImage) {
                            if (loadedImage != null) {
                                riv_user_pic.setImageBitmap(loadedImage);
                                rivSmallUserPic.setImageBitmap(loadedImage);
                                //检查是否已缓存过头像路径
                                String userHeadKey = "user_head"
                                        + cynerixApplication.getUserAgent().getUserId();
                                String headImgPath =
                                        sharePreferenceHelper.getSharedPreference(userHeadKey, null);
                                //已有缓存路径则覆盖保存
                                if (!TextUtils.isEmpty(headImgPath)) {
                                    // An existing path for this user is overwritten with the new
                                    // picture, and the image is also saved to the user's folder.
                                    TakePhotoTools.saveImg(headImgPath, loadedImage); //图片保存
                                    try {
                                        commonTool.saveImage(loadedImage, getActivity(), UserState.getInstance(getActivity()).getUserID());//保存到对应的文件夹
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no stored path, a new file name under the app's image
                                    // folder is generated, stored under the user key and written,
                                    // so the next call finds it on disk.
                                    String path = TakePhotoTools.getFileName("/cynerix/images");
                                    sharePreferenceHelper.setSharedPreference(
                                            "user_head" + cynerixApplication.getUserAgent().getUserId(), path);
                                    TakePhotoTools.saveImg(path, loadedImage);
                                    try {
                                        commonTool.saveImage(loadedImage, getActivity(), UserState.getInstance(getActivity()).getUserID());
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback's return value is null on every path.
                return null;
            }
        });
    }

    /**
     * Starts login for a result with the login request code, so onActivityResult can resume the
     * pending page; a detached fragment returns before starting anything.
     */
    public void goLogin(View v) {
        Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
        if (!isAdded()) {
            return;
        }
        startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        // Push transition for opening login, distinct from the slide used after login in
        // goToPageBylogin.
        getActivity().overridePendingTransition(R.anim.activity_push_in, R.anim.activity_push_out);
    }

    @Override
    public void onDestroy() {
        // Drops any pending avatar messages so the handler does not touch views after destruction,
        // then dismisses the call dialog if one exists.
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        ViewHelper.dismissDialog(dialog);
    }

    /**
     * 检测用户设备绑定状态
     */
    public void checkBindStatus() {
        // Reads the stored member id and the device id, shows the inherited loading dialog, and
        // asks the controller whether this device is bound to the member.
        memberId = sharePreferenceHelper.getSharedPreference("user_id", "");
        deviceId = DeviceIdUtils.getDeviceId(getActivity());

        try {
            cynerixLoadingDialog.setDialogType(0, "");
            cynerixLoadingDialog.show();

            accountControllerImp.CheckMemberDeviceCode(memberId, deviceId, new IControllerCallback<AccountControllerImp.Result>() {
                @Override
                public void callback(AccountControllerImp.Result vo) {
                    // A null reply switches the loading dialog to type 3 and leaves it showing;
                    // any reply dismisses it first.
                    if (vo == null) {
                        cynerixLoadingDialog.setDialogType(3, "");
                        return;
                    } else if (vo != null) {
                        cynerixLoadingDialog.dismissDialog();
                        //跳转客服中心
                        if (vo.resultCode == 0) {
                            // Result code 0 opens the adviser page with the result data and
                            // message as extras; any other code shows the message as a toast.
                            Intent intent = new Intent(getActivity(), MyCynerixTravelAdviserActivity.class);
                            intent.putExtra("result_data", vo.resultData);
                            intent.putExtra("result_msg", vo.resultMsg);
                            startActivity(intent);

                        } else {
                            UIUtils.showToast(getActivity(), vo.resultMsg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //奖金图标
    private ImageView ivMyaoyouBouns;

    /**
     * 获取真实的钱包数据
     */
    private void getwalletMoney() {
        // 先判断用户是否登录，没有的登陆的时候不会去走这个方法
        boolean b = UserState.getInstance(getActivity()).isLogined();
        // Returns early for a logged-out user, so no wallet request is made.
        if (!b) {
            return;
        }
        // Success stores the reply and redraws with the current eye state; failure stores an empty
        // instance and redraws the same way, so the view always leaves its default text after a
        // reply.
        accountControllerImp.getWalletMoneyInfo(UserState.getInstance(getActivity()).getUserID(), new IControllerCallback<WalletMoneyVo>() {
            @Override
            public void callback(WalletMoneyVo vo) {
                mWalletMoneyVo = vo;
                isCanSeeWalletMoney(isCanSeeNum);
            }
        }, new IControllerCallback<String>() {
            @Override
            public void callback(String message) {
                mWalletMoneyVo = new WalletMoneyVo();
                isCanSeeWalletMoney(isCanSeeNum);
            }
        });

    }

    /**
     * 判断是否可以看到钱包的内容
     * <p/>
     *
     * @param canSee
     */
    private void isCanSeeWalletMoney(boolean canSee) {
        // Always replaces the default wallet text with the amounts layout; the flag then decides
        // between the open-eye drawable with numbers and the closed-eye drawable with asterisks.
        tvMyaoyouWalletDefault.setVisibility(View.GONE);
        llMyaoyouWallet.setVisibility(View.VISIBLE);
        if (canSee) {
            ivMyaoyouWalletPic.setBackground(getResources().getDrawable(R.drawable.wallet_can_see_black));
            if (mWalletMoneyVo != null) {
                // Amounts are formatted through CommonTool; with no wallet data yet, both fields
                // show "0.00".
                tvMyaoyouAllMoneyNum.setText(CommonTool.formatDoubleString2(Double.valueOf(mWalletMoneyVo.getTotalBalance())));
                tvMyaoyouBalanceNnum.setText(CommonTool.formatDoubleString2(Double.valueOf(mWalletMoneyVo.getBalance())));
            } else {
                tvMyaoyouAllMoneyNum.setText("0.00");
                tvMyaoyouBalanceNnum.setText("0.00");
            }
        } else {
            ivMyaoyouWalletPic.setBackground(getResources().getDrawable(R.drawable.wallet_no_see_black));
            // Hidden amounts are shown as six asterisks whatever their length.
            tvMyaoyouAllMoneyNum.setText("******");
            tvMyaoyouBalanceNnum.setText("******");
        }
    }

    @Override
    protected int getStatusBarViewId() {
        // The title bar id is returned as the status bar view for the base fragment.
        return R.id.rl_cynerix_title;
    }

}
