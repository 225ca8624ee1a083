package com.cynerix.android.view.productdetail.localplay;

import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelTripsBarAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupDatePriceDiscountParamVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.hybrid.share.ShareBar;
import result.ResultCallback;
import share.ShareCallback;
import app.home.ui.OnScrollChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail page for a local-play product. The many static access* methods below only forward
 * to private fields and methods, so code outside the class (such as callbacks and adapters) can
 * reach them. They add no logic of their own, and renaming a private member means updating its
 * accessor too.
 */
public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {
    /**
     * Static, so it is shared by every instance of this activity and outlives any single one.
     */
    public static List productListCache;
    /**
     * Read once from the system resources when the class loads, not from this activity's
     * configuration. It is used for dp-to-pixel scaling.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Static and shared across instances. Anything added here stays until it is cleared
     * explicitly, even after the activity finishes.
     */
    public static List selectedProductList = new ArrayList<>();
    private boolean detailLoaded;
    private TextView bookingTipText;
    private LinearLayout bottomBar;
    private PopupWindow calendarPopup;
    private RelativeLayout collectRow;
    private PopupWindow sharePopup;
    private RelativeLayout anchorLayout;
    private PopupWindow priceDetailPopup;
    /**
     * Mirrors the favorite state: set true when the product is found or saved as collected, and
     * false after a successful cancel. It is only changed from the collection callbacks in this
     * class.
     */
    boolean expanded;
    private ShareBar shareBar;
    private TextView departureText;
    private TextView titleText;
    private TextView returnText;
    private TextView subTitleText;
    private ProductDetailApi productDetailController;
    private TextView priceText;
    private GroupProductDetailInfoVo productInfo;
    private MyLocalPlayProductDetailTravelTripsBarAdapter travelTripsBarAdapter;
    private int currentTab;
    private LinearLayout discountLayout;
    private TextView noticeText;
    private View discountDivider;
    private TextView discountText;
    private TextView scoreText;
    private StatusBarUtils bannerController;
    private TextView commentCountText;
    private TextView tagText;
    private ImageView backIcon;
    private TextView minPriceText;
    private View bottomDivider;
    private LinearLayout guaranteeLayout;
    private ImageView shareIcon;
    private boolean mapMode;
    private MyScrollView scrollView;
    private ArrayList bannerItems;
    private String pageSource;
    private ImageView topBackIcon;
    private long lastClickTime;
    private ImageView topShareIcon;
    private GroupProductDetailCalendarPriceVo calendarPriceInfo;
    private TextView dateText;
    private RecyclerView moreProductRecyclerView;
    private LinearLayout tagLayout;
    private TextView dayCountText;
    private TextView nameText;
    private TextView nightCountText;
    private List tripList;
    private RecyclerView featureRecyclerView;
    private boolean moreLoaded;
    private List moreProductList;
    private RecyclerView noticeRecyclerView;
    private RecyclerView tripsBarRecyclerView;
    MyProductDetailMoreProductListAdapter moreProductListAdapter;
    private LinearLayout collectLayout;
    private ImageView collectIcon;
    private String userId;
    private TextView addressText;
    private TextView phoneText;
    private ImageView coverImage;
    /**
     * Starts true so the first pass can be told apart from later ones. Outside code reads it
     * through accessFirstLoad.
     */
    private boolean firstLoad = true;
    /**
     * Starts true so the first onResume can be told apart from later ones. Outside code reads it
     * through accessFirstResume.
     */
    private boolean firstResume = true;
    private List tripBarItems = new ArrayList<>();
    /**
     * Default selection is the first entry.
     */
    int selectedIndex = 0;
    List displayedProducts = new ArrayList<>();
    /**
     * Final, so it must be assigned exactly once during construction.
     */
    private final Runnable scrollTask;

    static void accessToggleFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.toggleFavorite();
    }

    static RecyclerView accessTripsBarRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.tripsBarRecyclerView;
    }

    static void accessCancelFavorite(MyLocalPlayProductDetailActivity activity) {
        activity.cancelFavorite();
    }

    static RecyclerView accessMoreProductRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.moreProductRecyclerView;
    }

    static void accessOnFavoriteStateChanged(MyLocalPlayProductDetailActivity activity) {
        activity.onFavoriteStateChanged();
    }

    static RecyclerView accessFeatureRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.featureRecyclerView;
    }

    static void accessOpenUrl(MyLocalPlayProductDetailActivity activity, String url) {
        activity.openUrl(url);
    }

    static RecyclerView accessNoticeRecyclerView(MyLocalPlayProductDetailActivity activity) {
        return activity.noticeRecyclerView;
    }

    /**
     * The two strings and the int are passed through unchanged, in the same order, to
     * startBooking.
     */
    static void accessStartBooking(MyLocalPlayProductDetailActivity activity, String first, String second, int value) {
        activity.startBooking(first, second, value);
    }

    static MyScrollView accessScrollView(MyLocalPlayProductDetailActivity activity) {
        return activity.scrollView;
    }

    /**
     * start and end are handed unchanged to buildPriceText. Any check that they lie inside text is
     * up to that method.
     */
    static SpannableString accessBuildPriceText(MyLocalPlayProductDetailActivity activity, String text, int start, int end) {
        return activity.buildPriceText(text, start, end);
    }

    static PopupWindow accessSharePopup(MyLocalPlayProductDetailActivity activity) {
        return activity.sharePopup;
    }

    static void accessShowProductInfo(MyLocalPlayProductDetailActivity activity, GroupProductDetailInfoVo vo) {
        activity.showProductInfo(vo);
    }

    static boolean accessDetailLoaded(MyLocalPlayProductDetailActivity activity) {
        return activity.detailLoaded;
    }

    static void accessInitProductViews(MyLocalPlayProductDetailActivity activity) {
        activity.initProductViews();
    }

    static StatusBarUtils accessBannerController(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerController;
    }

    static GroupDatePriceDiscountParamVo accessBuildDiscountParam(MyLocalPlayProductDetailActivity activity) {
        return activity.buildDiscountParam();
    }

    static PopupWindow accessPriceDetailPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.priceDetailPopup;
    }

    static void accessScrollToSection(MyLocalPlayProductDetailActivity activity, int index) {
        activity.scrollToSection(index);
    }

    static boolean accessFirstResume(MyLocalPlayProductDetailActivity activity) {
        return activity.firstResume;
    }

    static void accessSelectTab(MyLocalPlayProductDetailActivity activity, int index) {
        activity.selectTab(index);
    }

    static List accessTripBarItems(MyLocalPlayProductDetailActivity activity) {
        return activity.tripBarItems;
    }

    static void accessShowPopup(MyLocalPlayProductDetailActivity activity, View view, boolean first, boolean second) {
        activity.showPopup(view, first, second);
    }

    static int accessCurrentTab(MyLocalPlayProductDetailActivity activity) {
        return activity.currentTab;
    }

    static void accessLoadProductDetail(MyLocalPlayProductDetailActivity activity) {
        activity.loadProductDetail();
    }

    static MyLocalPlayProductDetailTravelTripsBarAdapter accessTravelTripsBarAdapter(MyLocalPlayProductDetailActivity activity) {
        return activity.travelTripsBarAdapter;
    }

    static void accessLoadCalendarPrice(MyLocalPlayProductDetailActivity activity) {
        activity.loadCalendarPrice();
    }

    static TextView accessBookingTipText(MyLocalPlayProductDetailActivity activity) {
        return activity.bookingTipText;
    }

    static void accessLoadMoreProducts(MyLocalPlayProductDetailActivity activity) {
        activity.loadMoreProducts();
    }

    static TextView accessAddressText(MyLocalPlayProductDetailActivity activity) {
        return activity.addressText;
    }

    static void accessLoadComments(MyLocalPlayProductDetailActivity activity) {
        activity.loadComments();
    }

    static TextView accessMinPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.minPriceText;
    }

    static void accessLoadDiscounts(MyLocalPlayProductDetailActivity activity) {
        activity.loadDiscounts();
    }

    static GroupProductDetailCalendarPriceVo accessCalendarPriceInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPriceInfo;
    }

    static TextView accessNightCountText(MyLocalPlayProductDetailActivity activity) {
        return activity.nightCountText;
    }

    static void accessShowSharePanel(MyLocalPlayProductDetailActivity activity) {
        activity.showSharePanel();
    }

    static boolean accessFirstLoad(MyLocalPlayProductDetailActivity activity) {
        return activity.firstLoad;
    }

    static TextView accessDayCountText(MyLocalPlayProductDetailActivity activity) {
        return activity.dayCountText;
    }

    static void accessShowBookingPanel(MyLocalPlayProductDetailActivity activity) {
        activity.showBookingPanel();
    }

    static List accessMoreProductList(MyLocalPlayProductDetailActivity activity) {
        return activity.moreProductList;
    }

    static TextView accessDateText(MyLocalPlayProductDetailActivity activity) {
        return activity.dateText;
    }

    // Records the viewed product; the results are ignored.
    private void checkFavoriteStatus() {
        // The product id and type come from productInfo.getData(), so this must run only after the
        // detail has loaded. A null productInfo or data throws here.
        productDetailController.addUserRecord(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                new ResultCallback() {
                    // Both success and failure bodies are empty, so the outcome of recording the
                    // visit never reaches the UI.
                    public void onSuccess(Boolean success) {
                    }

                    @Override
                    public void callback(Object object) {
                        // Casts the raw callback payload to Boolean. A payload of another type
                        // throws ClassCastException.
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {
                    public void onFailure(String error) {
                    }

                    @Override
                    public void callback(Object object) {
                        // Casts the raw failure payload to String. A payload of another type
                        // throws ClassCastException.
                        onFailure((String) object);
                    }
                }
        );
    }

    static ProductDetailApi accessProductDetailController(MyLocalPlayProductDetailActivity activity) {
        return activity.productDetailController;
    }

    static TextView accessSubTitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.subTitleText;
    }

    /**
     * Only sets the icon to collected when the server reports it. A false result or a failure
     * leaves both the icon and expanded unchanged, so they keep whatever state they had before.
     */
    private void loadFavoriteIcon() {
        productDetailController.checkUserCollection(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                userId,
                new ResultCallback() {
                    public void onSuccess(Boolean isCollected) {
                        // Auto-unboxing: a null payload would throw NullPointerException here.
                        if (isCollected) {
                            expanded = true;
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        // The payload is treated as Boolean. A payload of another type throws
                        // ClassCastException.
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {
                    public void onFailure(String error) {
                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static PopupWindow accessCalendarPopup(MyLocalPlayProductDetailActivity activity) {
        return activity.calendarPopup;
    }

    static TextView accessTitleText(MyLocalPlayProductDetailActivity activity) {
        return activity.titleText;
    }

    static ArrayList accessBannerItems(MyLocalPlayProductDetailActivity activity) {
        return activity.bannerItems;
    }

    static TextView accessPriceText(MyLocalPlayProductDetailActivity activity) {
        return activity.priceText;
    }

    /**
     * Hides the anchor layout, the bottom bar and the collect row together, so none of the three
     * is left showing alone.
     */
    private void hideBottomViews(){    anchorLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        collectRow.setVisibility(View.GONE);}

    static ShareBar accessShareBar(MyLocalPlayProductDetailActivity activity) {
        return activity.shareBar;
    }

    static TextView accessReturnText(MyLocalPlayProductDetailActivity activity) {
        return activity.returnText;
    }

    /**
     * Checks the current collection state first and adds the product only when it is not yet
     * collected. If it is already collected, the method just reports it and sets the icon, so
     * repeated taps never send a duplicate add.
     */
    private void toggleFavorite() {
        productDetailController.checkUserCollection(this,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                userId,
                new ResultCallback() {
                    public void onSuccess(Boolean isCollected) {
                        // Auto-unboxing: a null payload would throw NullPointerException here.
                        if (isCollected) {
                            expanded = true;
                            // Already collected: shows the notice and updates the icon without
                            // calling the add API.
                            cynerixLoadingDialog.setMessage(5, "已收藏");
                            cynerixLoadingDialog.show();
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                        } else {
                            // The add request also sends the product code, which the check request
                            // does not take.
                            productDetailController.addUserCollection(MyLocalPlayProductDetailActivity.this,
                                    productInfo.getData().getProductID(),
                                    productInfo.getData().getProductType(),
                                    getProductCode(MyLocalPlayProductDetailActivity.this),
                                    new ResultCallback() {
                                        public void onSuccess(Boolean success) {
                                            // A false result is treated the same as a transport
                                            // failure: a failure message is shown and expanded is
                                            // left unchanged.
                                            if (success) {
                                                expanded = true;

                                                cynerixLoadingDialog.setMessage(5, "收藏成功");
                                                cynerixLoadingDialog.show();
                                                getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.collectedIcon);
                                                // The listener hook runs only after a confirmed add,
                                                // not on the already-collected path above.
                                                onFavoriteStateChanged();

                                            } else {
                                                cynerixLoadingDialog.setMessage(5, "收藏失败");
                                                cynerixLoadingDialog.show();
                                            }
                                        }

                                        @Override
                                        public void callback(Object object) {
                                            onSuccess((Boolean) object);
                                        }
                                    },
                                    // 收藏失败的回调
                                    new ResultCallback() {

                                        public void onFailure(String error) {
                                            cynerixLoadingDialog.setMessage(5, "收藏失败");
                                            cynerixLoadingDialog.show();
                                        }

                                        @Override
                                        public void callback(Object object) {
                                            onFailure((String) object);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                // 查询收藏状态失败的回调
                new ResultCallback() {

                    // If the status check fails, nothing is shown to the user and no add is
                    // attempted.
                    public void onFailure(String error) {

                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static GroupProductDetailInfoVo accessProductInfo(MyLocalPlayProductDetailActivity activity) {
        return activity.productInfo;
    }

    static TextView accessDepartureText(MyLocalPlayProductDetailActivity activity) {
        return activity.departureText;
    }

    /**
     * The argument order here is userId first, then product id and type, unlike
     * checkUserCollection, which takes userId last.
     */
    private void cancelFavorite() {
        productDetailController.deleteUserCollection(this,

                userId,
                productInfo.getData().getProductID(),
                productInfo.getData().getProductType(),
                new ResultCallback() {
                    public void onSuccess(Boolean success) {
                        // The icon and expanded flip to uncollected only on a true result. A false
                        // result or a failure leaves them showing collected.
                        if (success) {
                            expanded = false;
                            cynerixLoadingDialog.setMessage(5, "已取消收藏");
                            cynerixLoadingDialog.show();
                            getHeaderImage(MyLocalPlayProductDetailActivity.this).setImageResource(ResourceIds.uncollectedIcon);


                            // Runs only after a confirmed cancel, matching the confirmed-add path
                            // in toggleFavorite.
                            onFavoriteStateChanged();
                        } else {
                            cynerixLoadingDialog.setMessage(5, "取消收藏失败");
                            cynerixLoadingDialog.show();
                        }
                    }

                    @Override
                    public void callback(Object object) {
                        onSuccess((Boolean) object);
                    }
                },
                new ResultCallback() {

                    public void onFailure(String error) {
                        cynerixLoadingDialog.setMessage(5, "取消收藏失败");
                        cynerixLoadingDialog.show();
                    }

                    @Override
                    public void callback(Object object) {
                        onFailure((String) object);
                    }
                }
        );
    }

    static List accessTripList(MyLocalPlayProductDetailActivity activity) {
        return activity.tripList;
    }

    static TextView accessNameText(MyLocalPlayProductDetailActivity activity) {
        return activity.nameText;
    }

    /**
     * Called after each confirmed add or cancel. Its body is empty, so those calls currently have
     * no effect.
     */
    private void onFavoriteStateChanged() {

      }

    static ImageView accessCoverImage(MyLocalPlayProductDetailActivity activity) {
        return activity.coverImage;
    }

    static TextView accessPhoneText(MyLocalPlayProductDetailActivity activity) {
        return activity.phoneText;
    }
}
