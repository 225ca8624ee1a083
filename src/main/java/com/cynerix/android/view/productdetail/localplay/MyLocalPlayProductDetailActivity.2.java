package com.cynerix.android.view.productdetail.localplay;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailBookingDateAdapter;
import com.cynerix.android.model.adapter.productdetail.MyLocalPlayProductDetailTravelDetailAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailCostExplainAdapter;
import com.cynerix.android.model.adapter.productdetail.MyProductDetailMoreProductListAdapter;
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyScrollView;
import app.links.HtmlTextHelper;
import app.home.ui.OnScrollChangedListener;
import share.ShareCallback;

import java.util.ArrayList;
import java.util.List;

public class MyLocalPlayProductDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener, ShareCallback {

    /**
     * Density is read once from the system resources when the class loads, not from this
     * activity's configuration.
     */
    private static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;

    private TextView descText;
    private RelativeLayout bookingDateLayout;
    private TextView dayCountText;
    private TextView nightCountText;
    private TextView trafficInfoText;
    private TextView commentText;
    private RelativeLayout bookingNoticeRow;
    private View bookingDateDivider;
    private LinearLayout layoutTagBar;
    private LinearLayout highlightLayout;
    private LinearLayout layoutBookBar;
    private LinearLayout commentLayout;
    private RecyclerView bookingDateRecycler;
    /**
     * Holds JourneyListBean entries. selectedIndex must be a valid index into it before
     * bindJourneyInfo runs.
     */
    private List journeyList = new ArrayList<>();
    private RecyclerView recyclerViewFeatures;
    private ImageView cartIcon;
    private ImageView cartButton;
    private LinearLayout layoutNoticeBar;
    private TextView statText1;
    private TextView guideText;
    private TextView journeyCountText;
    private LinearLayout itineraryLayout;
    private TextView cancelText;
    private ImageView shareIcon;
    private ImageView backIcon2;
    private LinearLayout attentionLayout;
    private LinearLayout howToUseLayout;
    private TextView ruleText;
    private TextView moreText;
    private TextView countText2;
    private GroupProductDetailInfoVo productInfo;
    private int selectedIndex;
    private View bottomView;
    private LinearLayout highlightTitleLayout;
    private RelativeLayout layoutNoticeSection;
    private LinearLayout bottomLayout;
    private TextView childFeeText;
    private TextView offerText;
    private RecyclerView costExplainRecycler;
    private View footerDivider;
    private View attentionDivider;
    private View bzLabelDivider;
    private boolean expanded2;
    private MyScrollView scrollView;
    MyLocalPlayProductDetailTravelDetailAdapter travelDetailAdapter;
    MyProductDetailMoreProductListAdapter moreProductAdapter;
    List calendarDates;
    List calendarPrices;
    private final Runnable delayedTask;

    // Binds the selected journey's details (stats, notices, departure dates, fees,
    // how-to-use and refund text) to the views.
    private void bindJourneyInfo() {
        if (this.journeyList != null && this.journeyList.size() > 0 && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.productInfo.getData().getJourneyList().get(this.selectedIndex)).getJourneyDetailList() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.productInfo.getData().getJourneyList().get(this.selectedIndex)).getJourneyDetailList().size() > 0) {
            // The day count comes from the number of detail entries, e.g. 3 entries give "3日行程".
            // When there are no entries, the previous text stays.
            this.journeyCountText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.productInfo.getData().getJourneyList().get(this.selectedIndex)).getJourneyDetailList().size() + "日行程");
        }
        // Both lists are rebuilt on every call, so a category from an earlier selection never
        // carries over. They run in parallel: calendarPrices holds the category label and
        // calendarDates holds the text at the same index.
        this.calendarPrices = new ArrayList();
        this.calendarDates = new ArrayList();
        // All four statistic rows are hidden first. The loop below shows only as many as there are
        // categories, so leftover rows from a previous selection stay hidden.
        this.layoutBookBar.setVisibility(View.GONE);
        this.highlightLayout.setVisibility(View.GONE);
        this.layoutNoticeBar.setVisibility(View.GONE);
        this.commentLayout.setVisibility(View.GONE);
        // The order of these checks sets the slot order: lodging, then sights, then traffic, then
        // meals. If only sights and meals are present, sights go to slot 0 and meals to slot 1.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics().equals("")) {
            this.calendarPrices.add("住宿");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHotelStatistics());
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics().equals("")) {
            this.calendarPrices.add("景点");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getScenicStatistics());
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Joins the traffic entries with newlines and adds no trailing newline. For example,
            // ["A", "B", "C"] becomes "A\nB\nC". The counter is incremented before the read, so
            // get(i10 - 1) runs from 0 to size-1.
            int i10 = 0;
            while (i10 < ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size()) {
                i10++;
                if (i10 == ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().size()) {
                    sb.append((String) ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().get(i10 - 1));
                } else {
                    sb.append((String) ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficList().get(i10 - 1) + "\n");
                }
            }
            if (!sb.equals("")) {
                this.calendarPrices.add("交通");
                this.calendarDates.add(sb.toString());
            }
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics().equals("")) {
            this.calendarPrices.add("用餐");
            this.calendarDates.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getCateringStatistics());
        }
        // There are at most four categories, so indices 0 to 3 cover every possible slot. Each
        // index maps to a fixed icon and text view pair.
        if (this.calendarDates == null || this.calendarDates.size() == 0) {
            this.layoutNoticeSection.setVisibility(View.GONE);
        } else {
            this.layoutNoticeSection.setVisibility(View.VISIBLE);
            for (int i11 = 0; i11 < this.calendarDates.size(); i11++) {
                if (i11 == 0) {
                    this.layoutBookBar.setVisibility(View.VISIBLE);
                    // For the traffic category, a non-empty trafficStatistics summary is shown
                    // instead of the joined traffic list.
                    if (((String) this.calendarPrices.get(i11)).equals("交通")) {
                        this.backIcon2.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.statText1.setText((CharSequence) this.calendarDates.get(i11));
                        } else {
                            this.statText1.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(i11)).equals("住宿")) {
                        this.backIcon2.setImageResource(ResourceIds.hotelIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("用餐")) {
                        this.backIcon2.setImageResource(ResourceIds.cateringIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("景点")) {
                        this.backIcon2.setImageResource(ResourceIds.scenicIcon);
                        this.statText1.setText((CharSequence) this.calendarDates.get(i11));
                    }
                } else if (i11 == 1) {
                    this.highlightLayout.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(i11)).equals("交通")) {
                        this.cartIcon.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.guideText.setText((CharSequence) this.calendarDates.get(i11));
                        } else {
                            this.guideText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(i11)).equals("住宿")) {
                        this.cartIcon.setImageResource(ResourceIds.hotelIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("用餐")) {
                        this.cartIcon.setImageResource(ResourceIds.cateringIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("景点")) {
                        this.cartIcon.setImageResource(ResourceIds.scenicIcon);
                        this.guideText.setText((CharSequence) this.calendarDates.get(i11));
                    }
                } else if (i11 == 2) {
                    this.layoutNoticeBar.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(i11)).equals("交通")) {
                        this.cartButton.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.nightCountText.setText((CharSequence) this.calendarDates.get(i11));
                        } else {
                            this.nightCountText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(i11)).equals("住宿")) {
                        this.cartButton.setImageResource(ResourceIds.hotelIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("用餐")) {
                        this.cartButton.setImageResource(ResourceIds.cateringIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("景点")) {
                        this.cartButton.setImageResource(ResourceIds.scenicIcon);
                        this.nightCountText.setText((CharSequence) this.calendarDates.get(i11));
                    }
                } else if (i11 == 3) {
                    this.commentLayout.setVisibility(View.VISIBLE);
                    if (((String) this.calendarPrices.get(i11)).equals("交通")) {
                        this.shareIcon.setImageResource(ResourceIds.trafficIcon);
                        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics().equals("")) {
                            this.ruleText.setText((CharSequence) this.calendarDates.get(i11));
                        } else {
                            this.ruleText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrafficStatistics());
                        }
                    } else if (((String) this.calendarPrices.get(i11)).equals("住宿")) {
                        this.shareIcon.setImageResource(ResourceIds.hotelIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("用餐")) {
                        this.shareIcon.setImageResource(ResourceIds.cateringIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(i11));
                    } else if (((String) this.calendarPrices.get(i11)).equals("景点")) {
                        this.shareIcon.setImageResource(ResourceIds.scenicIcon);
                        this.ruleText.setText((CharSequence) this.calendarDates.get(i11));
                    }
                }
            }
        }
        // The notice row, attention block and divider appear only when both the booking notice and
        // the attention text are non-empty. If either one is missing, all three are hidden
        // together.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getBookingNotice() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getBookingNotice().equals("") || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getAttention() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getAttention().equals("")) {
            this.bookingNoticeRow.setVisibility(View.GONE);
            this.attentionLayout.setVisibility(View.GONE);
            this.attentionDivider.setVisibility(View.GONE);
        } else {
            this.bookingNoticeRow.setVisibility(View.VISIBLE);
            this.attentionLayout.setVisibility(View.VISIBLE);
            this.attentionDivider.setVisibility(View.VISIBLE);
        }
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size() <= 0) {
            this.bookingDateLayout.setVisibility(View.GONE);
            this.bookingDateDivider.setVisibility(View.GONE);
        } else {
            List arrayList = new ArrayList();
            // At most the first 10 departure dates are handed to the adapter. Lists with 10 or
            // fewer dates are passed whole.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size() > 10) {
                for (int i12 = 0; i12 < 10; i12++) {
                    arrayList.add(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().get(i12));
                }
            } else {
                arrayList.addAll(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList());
            }
            this.bookingDateLayout.setVisibility(View.VISIBLE);
            this.bookingDateDivider.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the dates scroll sideways.
            linearLayoutManager.setOrientation(0);
            this.bookingDateRecycler.setLayoutManager(linearLayoutManager);
            // A spacing decoration is added only when the RecyclerView has none yet. This stops
            // repeated binds from stacking offsets. An existing decoration is kept, so its item
            // count stays as it was on the first bind.
            if (this.bookingDateRecycler.getItemDecorationCount() > 0) {
                if (this.bookingDateRecycler.getItemDecorationAt(0) == null) {
                    // Arguments are 15 px between items and 45 px before the first and after the
                    // last item. The count is the size of the full departure list.
                    this.bookingDateRecycler.addItemDecoration(new ItemSpacingDecoration(15, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size(), 45, 45));
                }
            } else {
                this.bookingDateRecycler.addItemDecoration(new ItemSpacingDecoration(15, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDepartDateList().size(), 45, 45));
            }
            MyLocalPlayProductDetailBookingDateAdapter myLocalPlayProductDetailBookingDateAdapter = new MyLocalPlayProductDetailBookingDateAdapter(arrayList);
            this.bookingDateRecycler.setAdapter(myLocalPlayProductDetailBookingDateAdapter);
            myLocalPlayProductDetailBookingDateAdapter.setOnItemClickListener(new MyLocalPlayProductDetailBookingDateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // The adapter shows the list's leading dates in order. So the clicked child's
                    // adapter position also indexes the selected journey's full departure list.
                    int childAdapterPosition = MyLocalPlayProductDetailActivity.getListRecyclerView(MyLocalPlayProductDetailActivity.this).getChildAdapterPosition(view);
                    // Does nothing unless product data and the journey list are both present and
                    // the list is non-empty.
                    if (MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this) == null || MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData() == null || MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this) == null || MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this).size() <= 0) {
                        return;
                    }
                    Intent intent = new Intent(MyLocalPlayProductDetailActivity.this, MyLocalPlayProductPriceDateSelectActivity.class);
                    intent.putExtra("telNum", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getServiceTel());
                    intent.putExtra("productId", MyLocalPlayProductDetailActivity.getProductTitle(MyLocalPlayProductDetailActivity.this));
                    // The chosen departure date is reformatted to "yyyy-MM-dd" before it is passed
                    // on.
                    intent.putExtra("priceDate", DateUtils2.convertDateFormat(((GroupProductDetailInfoVo.DataBean.JourneyListBean.JourneyDepartDateListBean) ((GroupProductDetailInfoVo.DataBean.JourneyListBean) MyLocalPlayProductDetailActivity.getSelectedItems(MyLocalPlayProductDetailActivity.this).get(MyLocalPlayProductDetailActivity.getSelectedIndex(MyLocalPlayProductDetailActivity.this))).getJourneyDepartDateList().get(childAdapterPosition)).getDepartDate(), "yyyy-MM-dd"));
                    intent.putExtra("discountParam", MyLocalPlayProductDetailActivity.invokeGetDiscountParam(MyLocalPlayProductDetailActivity.this));
                    intent.putExtra("destination_city", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDestinationCityText());
                    intent.putExtra("start_city", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getDepartCityText());
                    intent.putExtra("productTitle", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getMainTitle());
                    intent.putExtra("confirmType", MyLocalPlayProductDetailActivity.getProductInfo(MyLocalPlayProductDetailActivity.this).getData().getConfirmType());
                    // Request code 2 identifies this launch when the price/date screen returns its
                    // result.
                    MyLocalPlayProductDetailActivity.this.startActivityForResult(intent, 2);
                }
            });
        }
        // The itinerary block is shown if any one of departure city, traffic info, traffic address
        // or preview is non-empty. The remaining text views are then set even if their values are
        // null or empty.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress().isEmpty()
                || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview().equals("")) {
            this.itineraryLayout.setVisibility(View.VISIBLE);
            this.dayCountText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDepartCity());
            this.trafficInfoText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficInfo());
            this.commentText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getTrifficAddress());
            HtmlTextHelper.setHtmlText(this, this.cancelText, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getDestinationProfile());
            // moreText is written only when a preview exists. Otherwise it keeps whatever text it
            // already had.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview() != null && !((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview().equals("")) {
                HtmlTextHelper.setHtmlText(this, this.moreText, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getPreview());
            }
        } else {
            this.itineraryLayout.setVisibility(View.GONE);
        }
        // With no journey details, the feature list keeps its previous layout manager and adapter.
        if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList().size() > 0) {
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
            linearLayoutManager2.setOrientation(1);
            this.recyclerViewFeatures.setLayoutManager(linearLayoutManager2);
            // A divider is added only when there are at least two detail entries to separate.
            // Vertical orientation is 1.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList().size() > 1) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, ResourceIds.dividerDrawable));
                this.recyclerViewFeatures.addItemDecoration(dividerItemDecoration);
            }
            this.travelDetailAdapter = new MyLocalPlayProductDetailTravelDetailAdapter(this, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getJourneyDetailList());
            this.travelDetailAdapter.setDetailTravel(true);
            this.recyclerViewFeatures.setAdapter(this.travelDetailAdapter);
        }
        // The section headers are added in a fixed order: included fees first, then self-paid
        // fees. A header is added only when its list is non-empty. The adapter receives both fee
        // lists alongside the headers.
        ArrayList arrayList2 = new ArrayList();
        if (this.journeyList.get(this.selectedIndex) != null) {
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain().size() > 0) {
                arrayList2.add("费用包含");
            }
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain() != null && ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain().size() > 0) {
                arrayList2.add("费用自理");
            }
            LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
            linearLayoutManager3.setOrientation(1);
            this.costExplainRecycler.setLayoutManager(linearLayoutManager3);
            this.costExplainRecycler.setAdapter(new MyProductDetailCostExplainAdapter(this, arrayList2, ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeContain(), ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getFeeNotContain()));
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            // The child-fee block and its divider are shown only for a non-empty child definition.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition().equals("")) {
                this.bottomLayout.setVisibility(View.GONE);
                this.bzLabelDivider.setVisibility(View.GONE);
            } else {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.bzLabelDivider.setVisibility(View.VISIBLE);
                this.childFeeText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getChildFefinition());
            }
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            // How-to-use text and its divider are shown or hidden together.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse().equals("")) {
                this.howToUseLayout.setVisibility(View.GONE);
                this.footerDivider.setVisibility(View.GONE);
            } else {
                this.howToUseLayout.setVisibility(View.VISIBLE);
                this.footerDivider.setVisibility(View.VISIBLE);
                this.countText2.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getHowToUse());
            }
        }
        if (this.journeyList.get(this.selectedIndex) != null) {
            // The refund policy is the last section. An empty policy hides the tag bar and bottom
            // view, and the method returns early.
            if (((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy() == null || ((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy().equals("")) {
                this.layoutTagBar.setVisibility(View.GONE);
                this.bottomView.setVisibility(View.GONE);
                return;
            }
            this.layoutTagBar.setVisibility(View.VISIBLE);
            this.bottomView.setVisibility(View.VISIBLE);
            this.descText.setText(((GroupProductDetailInfoVo.DataBean.JourneyListBean) this.journeyList.get(this.selectedIndex)).getRefundPolicy());
        }
    }

    // Horizontal spacing between items, with separate offsets before the first and after the last item.
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int count;
        private int firstItemOffset;
        private int lastItemOffset;
        private int spacing;

        /**
         * Parameter order: gap between items, number of items, left offset of the first item,
         * right offset of the last item. All values are in pixels.
         */
        public ItemSpacingDecoration(int i10, int i11, int i12, int i13) {
            this.spacing = i10;
            this.count = i11;
            this.firstItemOffset = i12;
            this.lastItemOffset = i13;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Position 0 gets firstItemOffset on the left instead of the normal gap.
            if (recyclerView.getChildPosition(view) == 0) {
                rect.left = this.firstItemOffset;
            } else {
                rect.left = this.spacing;
            }
            // The last item is found from the stored count, not the adapter's current size. With
            // count 5, position 4 gets lastItemOffset on the right.
            if (recyclerView.getChildPosition(view) == this.count - 1) {
                rect.right = this.lastItemOffset;
            } else {
                rect.right = this.spacing;
            }
        }
    }
}
