/*
 * Shows a hotel's facility details as one scrolling page of four sections, filled from Intent
 * extras, with four tabs kept in step with the scroll position. onCreate inflates the layout and
 * calls init, which binds views in initView and then fills them in initData; initData reads the
 * extras first through readIntentExtras. Section positions are only known after layout, so the
 * first window focus makes the initial jump to the section named by the "type" extra. That same
 * step measures the intro text and the facility block to decide whether each is clamped to 200 dp
 * behind an expand toggle. scrollToSection and selectTab are shared by the tab taps, the scroll
 * listener and that first-focus step.
 */
package com.cynerix.android.view.hotel;

import app.home.ui.OnScrollChangedListener;
import app.links.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The OnScrollChangedListener callback is empty; scroll tracking goes through the listener that
 * initData sets on scrollView instead.
 */
public class ElongHotelDetailSheShiActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener {
    MyScrollView scrollView;
    private GridViewInScroll serviceGrid;
    private TextView introText;
    private GridViewInScroll recreationGrid;
    private GridViewInScroll generalGrid;
    private LinearLayout serviceTitleLayout;
    private LinearLayout serviceListLayout;
    private LinearLayout recreationTitleLayout;
    private LinearLayout recreationListLayout;
    private LinearLayout generalTitleLayout;
    private LinearLayout generalListLayout;
    private LinearLayout policyTitleLayout;
    private LinearLayout policyLayout;
    private TextView policyText;
    private TextView trafficText;
    private LinearLayout backButton;
    private TextView checkInText;
    private TextView checkOutText;
    private TextView tab1Text;
    private TextView tab2Text;
    private LinearLayout facilityLayout;
    private TextView tab3Text;
    private TextView tab4Text;
    private ImageView facilityArrow;
    private TextView facilityMoreText;
    private LinearLayout facilityMoreLayout;
    private GridViewInScroll creditCardGrid;
    private LinearLayout cardTitleLayout;
    private LinearLayout cardContainer;
    private LinearLayout bottomBackLayout;
    private LinearLayout sectionTwo;
    private LinearLayout sectionThree;
    private LinearLayout sectionFour;
    private LinearLayout sectionOne;
    /**
     * Holds the "type" extra, where "1" to "4" pick the starting section; any other non-null value
     * matches no case in scrollToSection and leaves the page as laid out.
     */
    private String type;
    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;
    private View tab4Indicator;
    private TextView tab1SubText;
    private TextView tab2SubText;
    private TextView tab3SubText;
    private TextView tab4SubText;
    private TextView introMoreText;
    private ImageView introArrow;
    private LinearLayout introMoreLayout;
    /**
     * Raw lists from the Intent; after readIntentExtras runs, none of them is null. Facility items
     * are shown through ArrayAdapter and so render by toString, while creditCards must hold
     * Strings because initData casts each element.
     */
    private List serviceFacilities, recreationFacilities, generalFacilities, creditCards;
    /**
     * Maps lower-case card names to drawable ids; initData lower-cases each name before the
     * lookup, so "VISA" and "visa" both match.
     */
    private Map cardIconMap = new HashMap();
    private String bookingPolicy, traffic, hotelIntro, arrivalTime, departureTime;
    /**
     * Toggle state for the two expand controls; false means the view is clamped to 200 dp.
     */
    private boolean introExpanded = false, facilityExpanded = false;
    /**
     * Heights measured at the first focus, before any clamping, so they are what the expand
     * branches restore; zero means not yet measured.
     */
    private int introCollapsedHeight = 0, facilityCollapsedHeight = 0;
    /**
     * Makes the first-focus work run once, so later focus gains, such as after a dialog closes, do
     * not jump the page back to the starting section.
     */
    private boolean initialized = false;
    private String TAG = "ElongHotelDetailSheShiActivity";
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onScrollChanged(MyScrollView v, int l, int t, int oldl, int oldt) {
    }

    @Override
    public void initView() {
        // Binds every view field; this has to finish before initData, which writes to these views.
        serviceTitleLayout = (LinearLayout) findViewById(ViewIds.service_title_layout);
        serviceListLayout = (LinearLayout) findViewById(ViewIds.service_list_layout);
        recreationTitleLayout = (LinearLayout) findViewById(ViewIds.recreation_title_layout);
        recreationListLayout = (LinearLayout) findViewById(ViewIds.recreation_list_layout);
        generalListLayout = (LinearLayout) findViewById(ViewIds.general_list_layout);
        generalTitleLayout = (LinearLayout) findViewById(ViewIds.general_title_layout);
        policyLayout = (LinearLayout) findViewById(ViewIds.policy_layout);
        policyTitleLayout = (LinearLayout) findViewById(ViewIds.policy_title_layout);
        sectionOne = (LinearLayout) findViewById(ViewIds.section_one);
        sectionTwo = (LinearLayout) findViewById(ViewIds.section_two);
        sectionThree = (LinearLayout) findViewById(ViewIds.section_three);
        sectionFour = (LinearLayout) findViewById(ViewIds.section_four);
        scrollView = (MyScrollView) findViewById(ViewIds.scroll_view);
        backButton = (LinearLayout) findViewById(ViewIds.back_button);
        tab1Text = (TextView) findViewById(ViewIds.tab1_text);
        tab1Indicator = findViewById(ViewIds.tab1_indicator);
        tab1SubText = (TextView) findViewById(ViewIds.tab1_sub_text);
        tab2Text = (TextView) findViewById(ViewIds.tab2_text);
        tab2Indicator = findViewById(ViewIds.tab2_indicator);
        tab2SubText = (TextView) findViewById(ViewIds.tab2_sub_text);
        tab3Text = (TextView) findViewById(ViewIds.tab3_text);
        tab3Indicator = findViewById(ViewIds.tab3_indicator);
        tab3SubText = (TextView) findViewById(ViewIds.tab3_sub_text);
        tab4Text = (TextView) findViewById(ViewIds.tab4_text);
        tab4Indicator = findViewById(ViewIds.tab4_indicator);
        tab4SubText = (TextView) findViewById(ViewIds.tab4_sub_text);
        checkInText = (TextView) findViewById(ViewIds.check_in_text);
        checkOutText = (TextView) findViewById(ViewIds.check_out_text);
        policyText = (TextView) findViewById(ViewIds.policy_text);
        serviceGrid = (GridViewInScroll) findViewById(ViewIds.service_grid);
        recreationGrid = (GridViewInScroll) findViewById(ViewIds.recreation_grid);
        generalGrid = (GridViewInScroll) findViewById(ViewIds.general_grid);
        creditCardGrid = (GridViewInScroll) findViewById(ViewIds.credit_card_grid);
        trafficText = (TextView) findViewById(ViewIds.traffic_text);
        bottomBackLayout = (LinearLayout) findViewById(ViewIds.bottom_back_layout);
        cardTitleLayout = (LinearLayout) findViewById(ViewIds.card_title_layout);
        cardContainer = (LinearLayout) findViewById(ViewIds.card_container);
        facilityMoreLayout = (LinearLayout) findViewById(ViewIds.facility_more_layout);
        facilityMoreText = (TextView) findViewById(ViewIds.facility_more_text);
        facilityArrow = (ImageView) findViewById(ViewIds.facility_arrow);
        introText = (TextView) findViewById(ViewIds.intro_text);
        introMoreLayout = (LinearLayout) findViewById(ViewIds.intro_more_layout);
        introMoreText = (TextView) findViewById(ViewIds.intro_more_text);
        introArrow = (ImageView) findViewById(ViewIds.intro_arrow);
        facilityLayout = (LinearLayout) findViewById(ViewIds.facility_layout);
    }
    private void readIntentExtras() {
        Intent intent = getIntent();
        // String extras that are absent stay null; initData hides the policy and traffic blocks
        // for null or empty values.
        type = intent.getStringExtra("type");
        arrivalTime = intent.getStringExtra("ArrivalTime");
        departureTime = intent.getStringExtra("DepartureTime");
        bookingPolicy = intent.getStringExtra("BookingPolicy");
        traffic = intent.getStringExtra("Traffic");
        hotelIntro = intent.getStringExtra("HotelIntro");
        // If getSerializableExtra or a cast fails, the exception is swallowed. That leaves the
        // remaining list fields null; they are replaced by empty lists below.
        try {
            serviceFacilities = (ArrayList) intent.getSerializableExtra("ServiceFacilityList");
            recreationFacilities = (ArrayList) intent.getSerializableExtra("RecreationFacilityList");
            generalFacilities = (ArrayList) intent.getSerializableExtra("GeneralFacilityList");
            creditCards = (ArrayList) intent.getSerializableExtra("CreditCardList");
        } catch (Exception e) {
            e.toString();
        }
        if (serviceFacilities == null) serviceFacilities = new ArrayList();
        if (recreationFacilities == null) recreationFacilities = new ArrayList();
        if (generalFacilities == null) generalFacilities = new ArrayList();
        if (creditCards == null) creditCards = new ArrayList();
        // Keys are lower case to match the toLowerCase lookup in initData; values are drawable ids
        // later bound into each card grid cell.
        cardIconMap.put("visa", ResourceIds.card_visa);
        cardIconMap.put("master", ResourceIds.card_master);
        cardIconMap.put("jcb", ResourceIds.card_jcb);
        cardIconMap.put("ae", ResourceIds.card_ae);
        cardIconMap.put("diners", ResourceIds.card_diners);
        cardIconMap.put("paypal", ResourceIds.card_paypal);
        cardIconMap.put("airplus", ResourceIds.card_airplus);
        cardIconMap.put("applepay", ResourceIds.card_applepay);
        cardIconMap.put("wechat", ResourceIds.card_wechat);
        cardIconMap.put("alipay", ResourceIds.card_alipay);
        cardIconMap.put("cft", ResourceIds.card_cft);
        cardIconMap.put("union", ResourceIds.card_union);
    }
    @Override
    public void initData() {
        readIntentExtras();
        // Wraps the time strings, exactly as passed, in check-in-after and check-out-before
        // labels.
        checkInText.setText("入住时间" + arrivalTime + "以后");
        checkOutText.setText("离店时间" + departureTime + "以前");
        // An absent or empty booking policy hides both its title and its body rather than leaving
        // a blank block.
        if (bookingPolicy == null || bookingPolicy.length() == 0) {
            policyLayout.setVisibility(View.GONE);
            policyTitleLayout.setVisibility(View.GONE);
        } else {
            policyText.setText(bookingPolicy);
        }
        introText.setText(hotelIntro);
        // Like bookingPolicy, a missing or empty "Traffic" extra hides the fourth section.
        if (traffic == null || traffic.length() == 0) {
            sectionFour.setVisibility(View.GONE);
        } else {
            trafficText.setText(traffic);
        }
        // The adapter is set even for an empty list, and the size check below then hides that
        // group's title and list. Given only a layout id, ArrayAdapter expects the layout to be a
        // TextView and fills it with each item's toString.
        ArrayAdapter serviceAdapter = new ArrayAdapter(this, ResourceIdsMain.facility_grid_item, serviceFacilities);
        serviceGrid.setAdapter(serviceAdapter);
        if (serviceFacilities == null || serviceFacilities.size() == 0) {
            serviceTitleLayout.setVisibility(View.GONE);
            serviceListLayout.setVisibility(View.GONE);
        }
        ArrayAdapter recreationAdapter = new ArrayAdapter(this, ResourceIdsMain.facility_grid_item, recreationFacilities);
        recreationGrid.setAdapter(recreationAdapter);
        if (recreationFacilities == null || recreationFacilities.size() == 0) {
            recreationTitleLayout.setVisibility(View.GONE);
            recreationListLayout.setVisibility(View.GONE);
        }
        ArrayAdapter generalAdapter = new ArrayAdapter(this, ResourceIdsMain.facility_grid_item, generalFacilities);
        generalGrid.setAdapter(generalAdapter);
        if (generalFacilities == null || generalFacilities.size() == 0) {
            generalTitleLayout.setVisibility(View.GONE);
            generalListLayout.setVisibility(View.GONE);
        }
        // readIntentExtras replaces a missing list, or one lost to a failed cast, with an empty
        // list, so these size calls are safe.
        if (serviceFacilities.size() > 0 || recreationFacilities.size() > 0 || generalFacilities.size() > 0) {
            // Shows facilityMoreLayout only when at least one facility list and the card list are
            // non-empty. onWindowFocusChanged later sets its visibility again from the measured
            // facility height, so that call decides the final state.
            if (creditCards.size() > 0) {
                facilityMoreLayout.setVisibility(View.VISIBLE);
            }
        }
        // Builds one row map per card name that has an icon, in list order; duplicate names
        // produce duplicate icons.
        if (creditCards.size() > 0) {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < creditCards.size(); i++) {
                // 跳过没有图标的卡类型
                Object icon = cardIconMap.get(((String) creditCards.get(i)).toLowerCase());
                // Names with no icon entry, and icons whose id is zero or less, are dropped. If
                // none remain, no adapter is set and the card section is hidden.
                if (icon != null && (int) icon > 0) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    // Looks the icon up a second time for the map value; it is the same id tested
                    // just above.
                    map.put("image", cardIconMap.get(((String) creditCards.get(i)).toLowerCase()));
                    data.add(map);
                }
            }
            if(data.size() > 0){
                // SimpleAdapter copies each row's "image" value into the card_image view of
                // credit_card_grid_item; an Integer bound to an ImageView is set as its image
                // resource.
                String[] from = { "image" };
                int[] to = { ViewIds.card_image };
                SimpleAdapter adapter = new SimpleAdapter(this, data, ResourceIdsMain.credit_card_grid_item, from, to);
                creditCardGrid.setAdapter(adapter);
            } else {
                cardTitleLayout.setVisibility(View.GONE);
                cardContainer.setVisibility(View.GONE);
            }
        } else {
            cardTitleLayout.setVisibility(View.GONE);
            cardContainer.setVisibility(View.GONE);
        }
        /*返回*/
        backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        // Tab taps both highlight and scroll, while the scroll listener below passes false and
        // only highlights, so it never moves the view it is reacting to.
        tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("1", true);
            }
        });

        tab2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("2", true);
            }
        });

        tab3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("3", true);
            }
        });

        tab4Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("4", true);
            }
        });
        // Maps the scroll offset to a section by comparing it with each section's top. Example:
        // with tops of 800, 1600 and 2400 px, scrollY 1700 is at least 1600 and below 2400, so tab
        // 3 is highlighted.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                if (scrollY < sectionTwo.getTop()) { //第一模块
                    scrollToSection("1", false);
                    return;
                }
                if (scrollY >= sectionTwo.getTop() && scrollY < sectionThree.getTop()) { //第二模块
                    scrollToSection("2", false);
                    return;
                }
                // While the fourth section is GONE, every offset from sectionThree's top onward
                // counts as section three, so the fourth branch is reached only when that section
                // is visible.
                if (scrollY >= sectionThree.getTop() && (sectionFour.getVisibility() == View.GONE || scrollY < sectionFour.getTop())) { //第三模块
                    scrollToSection("3", false);
                    return;
                }

                if (scrollY >= sectionFour.getTop()) { //第四模块
                    scrollToSection("4", false);
                    return;
                }
            }
        });
        // Closes the screen, the same as backButton.
        bottomBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElongHotelDetailSheShiActivity.this.finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, because initView looks up its views in it.
        setContentView(ResourceIdsMain.activity_hotel_detail_facility);
        // Hides the inherited title bar; the layout's own backButton and bottomBackLayout close
        // the screen.
        baseTitleBar.setVisibility(View.GONE);
        init();
    }

    @Override
    public void init() {
        initView();
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain only. By then layout has given the sections real tops and
        // the views real heights; in onCreate these would still read zero.
        if (hasFocus && !initialized) {
            initialized = true;
            // Jumps to and highlights the section named by the "type" extra.
            scrollToSection(type, true);
            if (introCollapsedHeight == 0) {
                // Read before setHeight below clamps the view, so it records the full text height
                // that the expand branch restores.
                introCollapsedHeight = introText.getHeight();
            }
            // Example: if the text measures 900 px and 200 dp comes to 600 px, the text is cut to
            // 600 px and the toggle is shown; a 500 px text keeps its height and the toggle stays
            // hidden.
            if (introCollapsedHeight > AppUtils.dpToPx(this, 200)) { //大于200dp
                introMoreLayout.setVisibility(View.VISIBLE);
                introText.setHeight(AppUtils.dpToPx(this, 200));
                introMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches between the clamped 200 dp height and the full height recorded
                        // above, and changes the label and arrow to match.
                        if (introExpanded) { //展开的
                            introText.setHeight(AppUtils.dpToPx(ElongHotelDetailSheShiActivity.this, 200));
                            introMoreText.setText("展开更多");
                            introArrow.setImageDrawable(getResources().getDrawable(ResourceIds.expand_arrow));
                            introExpanded = false;
                        } else { //收起的
                            introText.setHeight(introCollapsedHeight);
                            introMoreText.setText("收起更多");
                            introArrow.setImageDrawable(getResources().getDrawable(ResourceIds.collapse_arrow));
                            introExpanded = true;
                        }
                    }
                });
            } else {
                introMoreLayout.setVisibility(View.GONE);
            }

            //内容高度过高时折叠并显示展开按钮
            if (facilityCollapsedHeight == 0) {
                // Read before the layout params are clamped, so it holds the block's full height.
                facilityCollapsedHeight = facilityLayout.getHeight();
            }
            if (facilityCollapsedHeight > AppUtils.dpToPx(this, 200)) { //大于200dp
                // The click listener captures this same params object and changes it in place;
                // each change is passed back through setLayoutParams, which makes the view lay out
                // again.
                final ViewGroup.LayoutParams params = facilityLayout.getLayoutParams();
                params.height = AppUtils.dpToPx(this, 200);
                facilityLayout.setLayoutParams(params);
                facilityMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (facilityExpanded) { //展开的
                            params.height = AppUtils.dpToPx(ElongHotelDetailSheShiActivity.this, 200);
                            facilityLayout.setLayoutParams(params);
                            facilityMoreText.setText("展开更多");
                            facilityArrow.setImageDrawable(getResources().getDrawable(ResourceIds.expand_arrow));
                            facilityExpanded = false;
                        } else { //收起的
                            params.height = facilityCollapsedHeight;
                            facilityLayout.setLayoutParams(params);
                            facilityMoreText.setText("收起更多");
                            facilityArrow.setImageDrawable(getResources().getDrawable(ResourceIds.collapse_arrow));
                            facilityExpanded = true;
                        }
                    }
                });
                // Overrides the visibility set in initData: the toggle shows whenever the block is
                // taller than 200 dp, whatever the card list holds, and is hidden otherwise.
                facilityMoreLayout.setVisibility(View.VISIBLE);
            } else {
                facilityMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Highlights the tab for type "1" to "4" and, when scroll is true, moves the page to that
     * section's top, with section one going to 0. Tops are read at call time, so they reflect the
     * current layout. Any other string matches no case and changes nothing.
     */
    private void scrollToSection(String type, boolean scroll) {
        switch (type) {
            case "1":
                selectTab(ViewIds.tab1_text);
                if (scroll) {
                    scrollView.scrollTo(0, 0);
                }
                break;
            case "2":
                selectTab(ViewIds.tab2_text);
                if (scroll) {
                    int y2 = sectionTwo.getTop();
                    scrollView.scrollTo(0, y2);
                }
                break;
            case "3":
                selectTab(ViewIds.tab3_text);
                if (scroll) {
                    int y3 = sectionThree.getTop();
                    scrollView.scrollTo(0, y3);
                }
                break;
            case "4":
                if (scroll) {
                    int y4 = sectionFour.getTop();
                    scrollView.scrollTo(0, y4);
                }
                selectTab(ViewIds.tab4_text);
                break;
            default:
                break;
        }
    }

    /**
     * Given a tab's view id, gives that tab the selected color, a visible indicator and fake-bold
     * text, and resets the other three to the normal color, an INVISIBLE indicator and regular
     * text. INVISIBLE keeps each indicator's space, so the tab row keeps its layout. An id that
     * matches no tab changes nothing.
     */
    private void selectTab(int resId) {
        if (resId == ViewIds.tab1_text) {
            tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            tab1Indicator.setVisibility(View.VISIBLE);
            tab1Text.getPaint().setFakeBoldText(true);
            tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab2Text.getPaint().setFakeBoldText(false);
            tab3Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab3Indicator.setVisibility(View.INVISIBLE);
            tab3Text.getPaint().setFakeBoldText(false);
            tab4Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab4Indicator.setVisibility(View.INVISIBLE);
            tab4Text.getPaint().setFakeBoldText(false);
        } else if (resId == ViewIds.tab2_text) {
            tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab1Text.getPaint().setFakeBoldText(false);
            tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            tab2Indicator.setVisibility(View.VISIBLE);
            tab2Text.getPaint().setFakeBoldText(true);
            tab3Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab3Indicator.setVisibility(View.INVISIBLE);
            tab3Text.getPaint().setFakeBoldText(false);
            tab4Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab4Indicator.setVisibility(View.INVISIBLE);
            tab4Text.getPaint().setFakeBoldText(false);
        } else if (resId == ViewIds.tab3_text) {
            tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab1Text.getPaint().setFakeBoldText(false);
            tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab2Text.getPaint().setFakeBoldText(false);
            tab3Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            tab3Indicator.setVisibility(View.VISIBLE);
            tab3Text.getPaint().setFakeBoldText(true);
            tab4Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab4Indicator.setVisibility(View.INVISIBLE);
            tab4Text.getPaint().setFakeBoldText(false);
        } else if (resId == ViewIds.tab4_text) {
            tab1Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab1Indicator.setVisibility(View.INVISIBLE);
            tab1Text.getPaint().setFakeBoldText(false);
            tab2Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab2Indicator.setVisibility(View.INVISIBLE);
            tab2Text.getPaint().setFakeBoldText(false);
            tab3Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
            tab3Indicator.setVisibility(View.INVISIBLE);
            tab3Text.getPaint().setFakeBoldText(false);
            tab4Text.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            tab4Indicator.setVisibility(View.VISIBLE);
            tab4Text.getPaint().setFakeBoldText(true);
        }
    }
}
