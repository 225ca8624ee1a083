package com.cynerix.android.view.productdetail.localplay;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cynerix.android.controller.imp.productDetail.ProductDetailApi;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailCalendarPriceVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import java.util.List;
import scrollContainer.ResultCallback;
import titleTextView.ShareCallback;
import app.home.ui.OnScrollChangedListener;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel>
    implements OnScrollChangedListener , ShareCallback {


    private ImageView bannerImage;
    private LinearLayout bottomLayout3;

    private ProductDetailApi productDetailController;
    private RelativeLayout bookingDateLayout;
    private TextView titleText;
    private TextView lowestPriceText;
    private ImageView characteristicArrow;
    private TextView durationLabel;
    private LinearLayout itineraryLayout;
    private LinearLayout attentionLayout;
    private TextView dateText2;
    private View bookingDateDivider;
    private TextView durationView;
    private TextView minPriceView;
    private TextView originalPriceView;
    private ImageView backgroundImage;
    private ImageView shareIcon;
    List calendarDates ;
    List calendarPrices ;
    private List priceList;
    private ImageView expandButton;
    private String userId;
    /**
     * 120 dp converted to pixels and rounded, e.g. a density of 3.0 gives 360 px.
     */
    private int bannerHeight = Math.round(120F * displayDensity); // 设置固定的展示高度 120


    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.alpha = alpha; // 需要设置的窗口透明值
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Attribute changes only take effect once they are written back to the window.
        getWindow().setAttributes(localLayoutParams);
    }



    static TextView getTitleView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.lowestPriceText;
    }

    static TextView getOriginalPriceView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.originalPriceView;
    }

    static TextView getSubtitleView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.durationLabel;
    }

    static TextView getPriceLabel(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.dateText2;


    }

    static ImageView getBannerImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.bannerImage;
    }

    static ImageView getHeaderImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.characteristicArrow;
    }

    static TextView getDurationView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.durationView;
    }

    static TextView getMinPriceView(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.minPriceView;
    }

    static ImageView getLeftImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.backgroundImage;
    }

    static ImageView getRightImage(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.shareIcon;
    }

    static LinearLayout getContentLayout2(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.attentionLayout;
    }

    static LinearLayout getPriceLayout2(MyLocalPlayProductDetailActivity mylocalplay) {
        return mylocalplay.itineraryLayout;
    }

   /**
    * The success callback assumes data is a GroupProductDetailCalendarPriceVo; the failure
    * callback ignores the error.
    */
   private void loadCalendarPrice(String fromDate, String toDate , int productSetId) {

        productDetailController.loadPriceCalendar(this ,fromDate , toDate , productSetId , new ResultCallback() {
            @Override
            public void callback(Object data) {
                GroupProductDetailCalendarPriceVo mGroupProductDetailPriceVo = (GroupProductDetailCalendarPriceVo) data;
                setCalendarPrice(MyLocalPlayProductDetailActivity.this, mGroupProductDetailPriceVo);
                // The minimum price is truncated toward zero before display, so 199.9 shows as
                // "199".
                getRatingText(MyLocalPlayProductDetailActivity.this).setText(new Double(mGroupProductDetailPriceVo.getData().getMinPrice()).intValue()+"");
            }
        } , new ResultCallback() {
            @Override
            public void callback(Object data) {
                // 加载失败时不做处理
            }
        });

    }



    /**
     * Counts every occurrence of "image" in the input, including any in the caller's own text.
     * split drops trailing empty strings, so a final "image" with nothing after it is not counted.
     */
    private int countImagePlaceholders(String input) {
        // 按 "image" 分割字符串
        String[] lines = input.split("image");

        return lines.length - 1;
    }

    /**
     * Appends imageCount numbered placeholders and covers each with the same drawable. For
     * example, "abc" with a count of 2 becomes "abc[image1][image2]", with two image spans.
     */
    private SpannableString buildImageSpan(String text , int imageCount , int imageId ) {
            String temp = text ;

        // A count of 0 leaves the text unchanged, so only placeholders already in the text get
        // spans.
        if (imageCount !=0){
            for(int i = 0 ; i<imageCount; i++){
                temp = temp +  "[image" + (i+1) + "]";
            }
        }
        int numberCount = countImagePlaceholders(temp);

        SpannableString ss = new SpannableString(temp);
        for (int i = 1; i <= numberCount; i++) {
            // A fresh drawable is loaded for each span, so bounds set here apply to that span
            // only.
            Drawable drawable = getResources().getDrawable(imageId);
            // Shifts the image down 20 px from the baseline while keeping its intrinsic size.
            drawable.setBounds(0, 20, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 20);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // indexOf finds the first match, so the placeholder numbers must be unique for each
            // span to cover its own placeholder.
            int index1 = temp.indexOf("[image" + i + "]");
            int end1 = index1 + ("[image" + i + "]").length();
            ss.setSpan(span, index1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

        /**
         * Returns the full physical display height in pixels, including system bars, as reported
         * by getRealMetrics.
         */
        private int calculateLayoutColumns() {
        DisplayMetrics systemMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(systemMetrics);
        int heightInPixels = systemMetrics.heightPixels;
        return heightInPixels;
    }
}
