/*
 * Shows one refund order, fetched by the order number that the launching intent carries under
 * "order_no". initData stores that number and calls loadOrderDetail. Its success callback keeps
 * the result in orderItem and calls bindOrderInfo, which fills the header fields, masks the phone
 * number, toggles the total and cancel views, and ends with setMaterialAdapter building three
 * image grids from the order's M1, M2 and M3 lists. Tapping a grid image opens a full-screen
 * swipeable preview dialog, and tapping the detail group opens a popup with the first money-detail
 * entry. Cancel asks DataHelper to cancel the order, reloads when the reply's status code is 7,
 * and otherwise shows a tip for two seconds.
 */
package com.cynerix.android.view.drawback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.model.drawback.DrawbackOrderItemVo;
import com.cynerix.android.model.drawback.DrawbackOrderMoneyDetailVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import callback.ResultCallback;
import drawback.DataHelper;

/**
 * 退税订单详情
 */
public class OrderDetailActivity extends BaseActivity<HomeViewModel> {

    private ImageView statusIcon;
    private LinearLayout statusBar;
    private TextView statusText;

    private TextView orderNoText;
    private TextView statusLabelText;
    private ImageView iconImage;
    private TextView nameText;
    private TextView mobileText;
    private TextView companyText;
    private TextView submitTimeText;
    private TextView totalMoneyText;

    private GridViewInScroll firstGrid;
    private GridViewInScroll secondGrid;
    private GridViewInScroll thirdGrid;
    private LinearLayout detailLayout;
    private LinearLayout progressLayout;
    private TextView cancelText;
    private ImageView backButton;
    private RelativeLayout loadingContainer;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    /**
     * Order number sent by both the detail load and the cancel request; initData overwrites the
     * empty default with the intent extra.
     */
    private String orderNo = "";
    /**
     * Latest non-null detail result; it stays null until a load succeeds, which is why
     * showDetailPopup checks it before reading.
     */
    private DrawbackOrderItemVo orderItem;
    private RelativeLayout thirdGroupLayout;
    private LinearLayout totalMoneyLayout;


    /**
     * Binds every view field from the layout set in onCreate; initData's listeners and the load
     * callbacks dereference these fields, so this has to run before them.
     */
    @Override
    public void initViews() {
        statusIcon = (ImageView) findViewById(R.id.cynerix_drawbackOrderDetailStatusIcon);
        statusBar = (LinearLayout) findViewById(R.id.cynerix_drawbackOrderDetailStatusBar);
        statusText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailStatusText);
        orderNoText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailOrderNoText);
        statusLabelText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailStatusLabelText);
        iconImage = (ImageView) findViewById(R.id.cynerix_drawbackOrderDetailIconImage);
        nameText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailNameText);
        mobileText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailMobileText);
        companyText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailCompanyText);
        submitTimeText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailSubmitTimeText);
        totalMoneyText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailTotalMoneyText);
        firstGrid = (GridViewInScroll) findViewById(R.id.cynerix_drawbackOrderDetailFirstGridView);
        secondGrid = (GridViewInScroll) findViewById(R.id.cynerix_drawbackOrderDetailSecondGridView);
        thirdGrid = (GridViewInScroll) findViewById(R.id.cynerix_drawbackOrderDetailThirdGridView);
        detailLayout = (LinearLayout) findViewById(R.id.cynerix_drawbackOrderDetailRefundDetailGroup);
        progressLayout = (LinearLayout) findViewById(R.id.cynerix_drawbackOrderDetailProgressLayout);

        cancelText = (TextView) findViewById(R.id.cynerix_drawbackOrderDetailCancelText);
        backButton = (ImageView) findViewById(R.id.cynerix_drawbackOrderDetailBackImage);
        loadingContainer = (RelativeLayout) findViewById(R.id.cynerix_drawbackOrderDetailLoadingContainer);
        loadingLayout = (LinearLayout) findViewById(R.id.cynerix_drawbackOrderDetailLoadingLayout);
        loadingImage = (ImageView) findViewById(R.id.cynerix_drawbackOrderDetailLoadingImage);

        thirdGroupLayout = (RelativeLayout) findViewById(R.id.cynerix_drawbackOrderDetailThirdGroup);
        totalMoneyLayout = (LinearLayout) findViewById(R.id.cynerix_drawbackOrderDetailTotalMoneyLayout);

    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, so orderNo can become null here
        // and is then passed on as is.
        orderNo = getIntent().getStringExtra("order_no");
        // The load starts before the click listeners are attached; its callback arrives later, so
        // the order of these steps does not affect binding.
        loadOrderDetail();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailPopup();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null reply with status code 7 triggers a full reload, so the new
                // status and cancel visibility are rebound. Any other reply, including null, and
                // any failure message only show the two-second tip.
                new DataHelper().loadOrderCancel(OrderDetailActivity.this, orderNo, new ResultCallback<DrawbackOrderItemVo>() {
                    @Override
                    public void callback(DrawbackOrderItemVo result) {
                        if (result != null && result.getStatus_code() == 7){
                            loadOrderDetail();
                        }else{
                            showProgress();
                        }
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void callback(String result) {
                        showProgress();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initialize() so that the lookups in initViews find
        // their views. The base title bar is hidden because this layout supplies its own back
        // image.
        setContentView(R.layout.cynerix_activity_drawback_order_detail);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    /**
     * Builds one SelectableImageAdapter per material list. Each click listener captures its own
     * list, so the preview opens on the tapped grid's images at the tapped index. This reads
     * orderItem directly and is only called from bindOrderInfo, after orderItem has been set.
     */
    private void setMaterialAdapter() {
        final List itemList1 = orderItem.getM1();
        final List itemList2 = orderItem.getM2();
        final List itemList3 = orderItem.getM3();
        final SelectableImageAdapter adapter1 = new SelectableImageAdapter(this, itemList1);
        firstGrid.setAdapter(adapter1);
        adapter1.setListener(new SelectableImageAdapter.OnItemClickListener() {
            @Override
            public void clickItem(String name, int position) {
                showImagePreview(itemList1, position);
            }
        });
        final SelectableImageAdapter adapter2 = new SelectableImageAdapter(this, itemList2);
        secondGrid.setAdapter(adapter2);
        adapter2.setListener(new SelectableImageAdapter.OnItemClickListener() {
            @Override
            public void clickItem(String name, int position) {
                showImagePreview(itemList2, position);
            }
        });
        // The whole third group is hidden when M3 is null or empty. Its adapter is still replaced
        // below, so a rebind never leaves images from an earlier order in it.
        if (itemList3 != null && itemList3.size() > 0){
            thirdGroupLayout.setVisibility(View.VISIBLE);
            thirdGrid.setVisibility(View.VISIBLE);
        }else{
            thirdGroupLayout.setVisibility(View.GONE);
            thirdGrid.setVisibility(View.GONE);
        }
        final SelectableImageAdapter adapter3 = new SelectableImageAdapter(this, itemList3);
        thirdGrid.setAdapter(adapter3);
        adapter3.setListener(new SelectableImageAdapter.OnItemClickListener() {
            @Override
            public void clickItem(String name, int position) {
                showImagePreview(itemList3, position);
            }
        });
    }

    /**
     * Shows the loading overlay and hides it again on every path: a null result, success after
     * binding, and failure. A null result leaves orderItem and the displayed fields as they were.
     */
    private void loadOrderDetail() {
        setLoading(View.VISIBLE);
        new DataHelper().loadOrderDetail(this, orderNo, new ResultCallback<DrawbackOrderItemVo>() {
            @Override
            public void callback(DrawbackOrderItemVo result) {
                if (result == null){
                    setLoading(View.GONE);
                    return;
                }
                orderItem = result;
                bindOrderInfo();
                setLoading(View.GONE);
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String result) {
                setLoading(View.GONE);
            }
        });
    }

    /**
     * Fills every header field from orderItem, so it needs a non-null orderItem. The status code
     * picks the icon and bar colour: 1 uses the "one" pair, 3 and 4 share a pair, and every other
     * code uses the default pair.
     */
    private void bindOrderInfo() {
        statusText.setText(orderItem.getStatus());
        int code = orderItem.getStatus_code();
        if (code == 1){
            statusIcon.setBackground(getResources().getDrawable(R.drawable.cynerix_drawback_status_icon_one));
            statusBar.setBackgroundColor(getResources().getColor(R.color.cynerix_drawback_status_one));
        }else if(code == 3 || code == 4){
            statusIcon.setBackground(getResources().getDrawable(R.drawable.cynerix_drawback_status_icon_three_four));
            statusBar.setBackgroundColor(getResources().getColor(R.color.cynerix_drawback_status_three_four));
        }else{
            statusIcon.setBackground(getResources().getDrawable(R.drawable.cynerix_drawback_status_icon_default));
            statusBar.setBackgroundColor(getResources().getColor(R.color.cynerix_drawback_status_default));
        }

        orderNoText.setText(orderItem.getOrder_no());
        statusLabelText.setText(orderItem.getStatus());
        nameText.setText(orderItem.getName());
        String mobile = orderItem.getMobile();
        // Masking applies only to exactly 11 characters. For example, "12345678901" keeps indices
        // 0–2 and 7–10 and becomes "123****8901". Null, empty and other lengths are shown
        // unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11){
            String temp = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());     //替换手机号中间4位数字为****
            mobileText.setText(temp);
        }else{
            mobileText.setText(mobile);
        }
        companyText.setText(orderItem.getCompany_name());
        // The raw submit time is set first as a fallback, and the formatted date replaces it only
        // when formatSqlDate returns non-null.
        submitTimeText.setText(orderItem.getSubmit_time());
        String time = DateUtils.formatSqlDate(orderItem.getSubmit_time(), DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        if (time != null){
            submitTimeText.setText(time);
        }
        // The total row appears only when the detail list has entries and the total is above zero,
        // shown with a "¥" prefix. An empty or null list hides it whatever the total is.
        List<DrawbackOrderMoneyDetailVo> list = orderItem.getDetail();
        if (list == null || list.size() == 0){
            totalMoneyLayout.setVisibility(View.GONE);
        }else{
            if (orderItem.getTotalMoney() > 0){
                totalMoneyLayout.setVisibility(View.VISIBLE);
                totalMoneyText.setText("¥" + orderItem.getTotalMoney().toString());
            }else{
                totalMoneyLayout.setVisibility(View.GONE);
            }
        }
        // The cancel text is visible only when could_cancel equals 1.
        if (orderItem.getCould_cancel() == 1){
            cancelText.setVisibility(View.VISIBLE);
        }else{
            cancelText.setVisibility(View.GONE);
        }
        // The grids are rebuilt on every bind, so a reload after cancelling refreshes them too.
        setMaterialAdapter();
    }

    /**
     * popupWindow holds the popup that is currently shown. The text-view fields below are rebound
     * to the newly inflated popup each time showDetailPopup runs.
     */
    private PopupWindow popupWindow;
    private ImageView refundTaxImage;
    private TextView refundTaxText;
    private TextView feeText;
    private TextView exchangeRateText;
    private TextView refundTaxRmbText;
    /**
     * Dims the activity window, inflates a full-screen focusable popup, and fills it from the
     * first detail entry when one exists. It then shows the popup centred. The close text and the
     * empty area both dismiss it, and the dismiss listener restores full alpha.
     */
    public void showDetailPopup() {
        // 产生背景变暗效果
        setBackgroundAlpha(0.5f);

        LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = lay.inflate(R.layout.cynerix_drawback_order_detail_popup, null);

        View menuView = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupCloseText);
        refundTaxImage = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupTaxImage);
        refundTaxText = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupRefundTaxText);
        feeText = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupFeeText);
        exchangeRateText = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupExchangeRateText);
        refundTaxRmbText = v.findViewById(R.id.cynerix_drawbackOrderDetailPopupRefundTaxRMBText);
        // Only entry 0 of the detail list is shown. Refund tax gets a "€" prefix and the fee a "¥"
        // prefix, while the exchange rate and the RMB refund are shown bare. With no entries, the
        // texts from the popup layout stay as they are.
        if (orderItem != null && orderItem.getDetail() != null && orderItem.getDetail().size() > 0){
            DrawbackOrderMoneyDetailVo vo = orderItem.getDetail().get(0);
            refundTaxText.setText("€" + vo.getRefundTax().toString());
            feeText.setText("¥" + vo.getFee().toString());
            exchangeRateText.setText(vo.getExchangeRate().toString());
            refundTaxRmbText.setText(vo.getRefundTaxRMB().toString());
        }

        // Any earlier popup is dismissed before the reference is replaced, so only one popup is
        // held at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        menuView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.cynerix_popupWindow_anim_slide_fade);
        RelativeLayout rootView = (RelativeLayout) v.findViewById(R.id.cynerix_drawbackOrderDetailPopupRoot);
        LinearLayout clickLayout = (LinearLayout) v.findViewById(R.id.cynerix_drawbackOrderDetailPopupEmptyLayout);
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // Every way of dismissing the popup passes through this listener, which undoes the 0.5
        // dimming set at the start.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Opens a full-screen dialog holding a ViewPager over the given list, starting at currentPos.
     * A null or empty list returns before anything is built.
     */
    private void showImagePreview(List imageUrls, int currentPos) {

        if (imageUrls == null || imageUrls.size() == 0){
            return;
        }
        final Dialog boxDialog = new Dialog(OrderDetailActivity.this, R.style.Theme_custom_dialog_Deep);
        final LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.cynerix_material_image_preview_dialog, null);

        TextView indextText = (TextView) layout.findViewById(R.id.cynerix_materialTip4ImagePreviewIndex);
        RelativeLayout close = (RelativeLayout) layout
                .findViewById(R.id.cynerix_materialImagePreviewClose);
        final ViewPager viewPager = (ViewPager) layout
                .findViewById(R.id.cynerix_materialImagePreviewVP);

        //设置当前选择图片位置索引
        indextText.setText((currentPos + 1) + "/" + imageUrls.size());

        // Each element of imageUrls is loaded as a URL string by ImagePagerAdapter2.
        ImagePagerAdapter2 adapter = new ImagePagerAdapter2(imageUrls, OrderDetailActivity.this);
        viewPager.setAdapter(adapter);
        // After each page change the listener rewrites the index text. For example, selecting
        // index 3 of 5 shows "4/5".
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(imageUrls, indextText));
        // The listener is attached before this call, so when currentPos is not 0 the resulting
        // page selection writes the same text already set above.
        viewPager.setCurrentItem(currentPos);
        
        // The dialog content is sized to the default display's full width and height in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screeHight = display.getHeight();
        boxDialog.setContentView(layout, new ViewGroup.LayoutParams(screenWidth,
                screeHight));
        boxDialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boxDialog.dismiss();
            }
        });
        boxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Creates pages on demand. Each position gets a new zoomable PhotoView, which Glide fills from
     * the string at that index before it is added to the container. destroyItem removes it again.
     * Elements that are not Strings fail the cast in instantiateItem. isViewFromObject compares
     * identity because instantiateItem returns the view itself.
     */
    class ImagePagerAdapter2 extends PagerAdapter {

        Context context;
        List images;
        public ImagePagerAdapter2(List images, Context context) {
            this.images = images;
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (images == null){
                return 0;
            }
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load((String) images.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * Only onPageSelected does anything: it writes the selected position, counted from 1, over the
     * list size.
     */
    class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

        private List pages;
        private TextView pageText;

        public ImagePageChangeListener(List pages, TextView pageText){
            this.pages = pages;
            this.pageText = pageText;
        }
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            pageText.setText((i + 1) + "/" + pages.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Created on the thread that builds the activity. Only showProgress uses it, so clearing all
     * of its callbacks there cancels nothing but the pending tip hide.
     */
    private final Handler hideHandler = new Handler();

    /**
     * Shows the tip for 2000 ms. Each call replaces the pending hide, so a newer tip stays its
     * full 2000 ms.
     */
    private void showProgress(){
        progressLayout.setVisibility(View.VISIBLE);
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Applies one visibility to both the outer container and the inner loading layout. Every call,
     * including a hide, loads the animated loading drawable into loadingImage again through Glide
     * using the application context.
     */
    private void setLoading(int visible){
        loadingContainer.setVisibility(visible);
        loadingLayout.setVisibility(visible);
        Glide.with(CynerixApplication.getMContext()).load(R.drawable.cynerix_loading).into(loadingImage);
    }
}
