/*
 * Shows one hotel's detail page and keeps it in step with the chosen stay dates. The hotel id and
 * the arrival and departure dates come from the launching intent, either as a JSON string or as
 * plain extras. Each date change or retry rebuilds the date texts and asks HotelDetailLoader for
 * the hotel detail. A successful response fills the image banner, the header info, the facility
 * grid, the policy texts and a price-sorted room list, then starts a request for recommended
 * hotels. Scrolling collapses the top bar and highlights one of four tabs, and tapping a tab
 * scrolls to its section. findViews must run before initViews, since every listener and load step
 * uses the views it stores.
 */
package com.cynerix.android.view.hotel;

import app.calendar.DateUtils2;
import app.home.ui.OnScrollChangedListener;
import app.links.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.hotel.ElongHotelRoomAdapter;
import com.cynerix.android.model.adapter.hotel.HotelDetailImageAdapter;
import com.cynerix.android.model.adapter.hotel.HotelRecommandAdapter;
import com.cynerix.android.model.hotel.HotelDetailRoomParamVo;
import com.cynerix.android.model.hotel.HotelDetailRoomVo;
import com.cynerix.android.model.hotel.ItemView;
import com.cynerix.android.model.hotel.RatePlanView;
import com.cynerix.android.model.hotel.RecommendParamVo;
import com.cynerix.android.model.hotel.RoomView;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.lib_base.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

import app.hotel.remote.HotelDetailLoader;

public class ElongHotelDetailActivity extends BaseActivity<HomeViewModel> implements OnScrollChangedListener{
    private TextView roomTabText,detailTabText,recommendTabText,facilityTabText;
    private View roomTabIndicator,detailTabIndicator,recommendTabIndicator,facilityTabIndicator;
    private RelativeLayout headerLayout;
    private View topBarView;
    private ImageView backButton,headerImage;
    private MyScrollView scrollView;
    private LinearLayout roomSectionButton;
    private TextView nightCountText,hotelNameText;
    private RelativeLayout dateSelector,roomDateLayout,guestLayout;
    private TextView checkInDateText, checkInLabelText,
     checkOutDateText,checkOutLabelText;

    private TextView collapsedTitleText;
    private LinearLayout bannerLayout;
    private ImageView bannerPlaceholder;

    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private RelativeLayout contentLayout;
    private TextView retryButton;

    /**
     * Formats dates for display as month and day with Chinese unit characters; used only on dates
     * returned by the calendar screen.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日");
    /**
     * The yyyy-MM-dd form in which arrivalDate and departureDate are kept, parsed for the calendar
     * screen and sent to the loader.
     */
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stay dates in yyyy-MM-dd form and the hotel id. They are set by parseIntentParams and
     * onActivityResult, and every detail, room and recommendation request reads them.
     */
    String arrivalDate="",departureDate="",hotelId="";
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerPanel;
    //页面顶部
    private TextView scoreText,categoryText,businessZoneText,addressText,
            establishmentDateText,imageCounterText;
    private View addressDivider;//位置上部分割线
    private LinearLayout bookingPolicyLayout,cancelPolicyLayout;
    //房间列表
    RecyclerView roomRecycler;
    //设施列表显示
    private TextView checkInTimeText,checkOutTimeText,bookingPolicyText;
    private LinearLayout facilityGridContainer;
    private GridView hotelFacilityGrid;

    /**
     * Text copied from the last successful detail response in bindHotelInfo and forwarded to the
     * facility detail screen; null until a response arrives.
     */
    private String arrivalTime,departureTime,introduction,bookingPolicy,traffic;
    /**
     * Raw lists rebuilt on each bindHotelInfo call. The three facility lists hold item names, and
     * creditCardList is the response's own list when it is non-empty.
     */
    private List serviceFacilityNames,recreationFacilityNames,generalFacilityNames,creditCardList;

    private HotelDetailImageAdapter bannerAdapter;
    private RelativeLayout collapsedTitleBar,stickyBar,headerBar;
    private LinearLayout roomSection,facilitySection,recommendSection;

    /**
     * True while the top bar shows its collapsed look. onScrollChanged flips it only when the
     * scroll crosses the room section, so the restyling runs once per crossing, and
     * getStatusBarColorRes reads it.
     */
    private boolean isTitleBarCollapsed = false;

    /**
     * Parallel to facilityNames: the icon at index i goes with the name at index i, and
     * bindHotelInfo uses a facility's item id as that index, accepting only ids 1 to 12.
     */
    private int[] facilityIconIds={R.drawable.service_0,R.drawable.service_1,R.drawable.service_2,R.drawable.service_3,R.drawable.service_4,R.drawable.service_5,R.drawable.service_6,R.drawable.service_7,R.drawable.service_8,R.drawable.service_9,R.drawable.service_10,R.drawable.service_11,R.drawable.service_12};
    private String [] facilityNames={"室内游泳池","健身房","免费停车场","免费wifi", "免费宽带", "免费接机", "商务中心", "会议室", "酒店餐厅", "叫醒服务", "行李寄存", "双床", "大床"};

    private LinearLayout facilitiesButton,policyButton,serviceFacilityButton;//点击查看设施还有退改政策英朗酒店的跳转
    /**
     * Created in initViews with this activity and shared by the detail and recommendation
     * requests.
     */
    private HotelDetailLoader hotelDataLoader;//数据源

    /**
     * The content is laid out under the status bar.
     */
    // full-screen layout: content under the status bar
    protected boolean usesFullScreenLayout() {
        return true;
    }

    @Override
    public void initViews() {
        // The loader must exist before parseIntentParams runs, because that call ends in
        // refreshDateInfo and loadHotelDetail, which use it.
        hotelDataLoader=new HotelDetailLoader(this);
        parseIntentParams();
        //返回：
        backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
             }
         });
        //点击日期
        dateSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current dates as epoch millis. If either string fails to parse, no
                // date extra is added at all, since both putExtra calls come after both parses.
                // Request code 1001 is the one onActivityResult checks.
                Intent intent = new Intent(ElongHotelDetailActivity.this, ElongCalendarActivity.class);
                try {
                    // 设置日历参数
                    Long checkInDate = apiDateFormat.parse(arrivalDate).getTime();
                    Long departDate = apiDateFormat.parse(departureDate).getTime();

                    intent.putExtra("check_in_date", checkInDate);
                    intent.putExtra("depart_date", departDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                startActivityForResult(intent, 1001);
            }
        });

        //设施服务
        serviceFacilityButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The three detail buttons send the same extras and differ only in type: 1 here, 3
                // for facilities and 2 for the check-in notice. The lists are null until the first
                // detail response has been bound.
                Intent intent=new Intent(ElongHotelDetailActivity.this,ElongHotelDetailSheShiActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("ArrivalTime",arrivalTime);
                intent.putExtra("DepartureTime",departureTime);
                intent.putExtra("HotelIntro",introduction);
                intent.putExtra("BookingPolicy",bookingPolicy);
                intent.putExtra("Traffic",traffic);
                intent.putExtra("ServiceFacilityList",(Serializable) serviceFacilityNames);
                intent.putExtra("RecreationFacilityList",(Serializable) recreationFacilityNames);
                intent.putExtra("GeneralFacilityList",(Serializable) generalFacilityNames);
                intent.putExtra("CreditCardList",(Serializable) creditCardList);
                startActivity(intent);
            }
        });

        //设施
        facilitiesButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ElongHotelDetailActivity.this,ElongHotelDetailSheShiActivity.class);
                intent.putExtra("type","3");
                intent.putExtra("ArrivalTime",arrivalTime);
                intent.putExtra("DepartureTime",departureTime);
                intent.putExtra("HotelIntro",introduction);
                intent.putExtra("BookingPolicy",bookingPolicy);
                intent.putExtra("Traffic",traffic);
                intent.putExtra("ServiceFacilityList",(Serializable) serviceFacilityNames);
                intent.putExtra("RecreationFacilityList",(Serializable) recreationFacilityNames);
                intent.putExtra("GeneralFacilityList",(Serializable) generalFacilityNames);
                intent.putExtra("CreditCardList",(Serializable) creditCardList);
                startActivity(intent);
            }
        });

        //入住须知
        policyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ElongHotelDetailActivity.this,ElongHotelDetailSheShiActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("ArrivalTime",arrivalTime);
                intent.putExtra("DepartureTime",departureTime);
                intent.putExtra("HotelIntro",introduction);
                intent.putExtra("BookingPolicy",bookingPolicy);
                intent.putExtra("Traffic",traffic);
                intent.putExtra("ServiceFacilityList",(Serializable) serviceFacilityNames);
                intent.putExtra("RecreationFacilityList",(Serializable) recreationFacilityNames);
                intent.putExtra("GeneralFacilityList",(Serializable) generalFacilityNames);
                intent.putExtra("CreditCardList",(Serializable) creditCardList);
                startActivity(intent);
            }
        });
        //点击选择房间
        roomSectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the room section just below the top bar. For example, a section top of 1200
                // px and a bar height of 150 px scroll to 1050.
                scrollView.scrollTo(0,roomSection.getTop()-topBarView.getHeight());
            }
        });

        //点击房间，设施，详情，推荐
        roomTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags 1 to 4 map to the room list, facility grid, detail section and
                // recommendation section in scrollToSection; true marks a tap, which scrolls as
                // well as highlights.
                scrollToSection("1", true,0);
            }
        });

        facilityTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("2", true,0);
            }
        });

        detailTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("3", true,0);
            }
        });

        recommendTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToSection("4", true,0);
            }
        });
    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any non-null data returned under request code 1001 is applied. A missing extra reads as
        // 0 millis.
        if (requestCode == 1001 && data != null) {

            // 获取日历返回的数据
            long checkInMillis = data.getLongExtra("check_in_date", 0);
            long departMillis = data.getLongExtra("depart_date", 0);

            // refreshDateInfo sets these two texts again from the updated strings. It also
            // rebuilds the week labels and night count and reloads the hotel data for the new
            // dates.
            String checkInDate = displayDateFormat.format(new Date(checkInMillis));
            String departDate = displayDateFormat.format(new Date(departMillis));
            // The loader and the calendar work with yyyy-MM-dd strings, so the returned millis are
            // stored back in that form.
            arrivalDate = apiDateFormat.format(new Date(checkInMillis));
            departureDate = apiDateFormat.format(new Date(departMillis));

            checkInDateText.setText(checkInDate);
            checkOutDateText.setText(departDate);

            refreshDateInfo();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
    * 路由页面传来的数据解析
    * */
    private void parseIntentParams(){
        // Two sources are read. A non-empty param extra is parsed as JSON and must come with the
        // expected action value. Otherwise the dates and id come from plain extras. Malformed JSON
        // is only logged, leaving the fields at their current values, and loading still goes
        // ahead.
        Intent intent=getIntent();
        String action=intent.getStringExtra("action");
        String param=intent.getStringExtra("param");
        if(param!=null&&param.length()!=0){
            try {
                JSONObject jsonObject=new JSONObject(param);
                // A wrong or missing action shows a toast and returns before refreshDateInfo, so
                // no request is made and the loading state set in findViews stays on screen.
                if(AppUtils.isEmptyString(action)||!action.equals("elongHotelDetail")){
                    ToastUtil.showTextToast(getActivityContext(),"参数有误！");
                    return;
                }
                // getString throws JSONException for a missing key. Fields assigned before it keep
                // their new values, later ones stay as they were, and the flow still reaches
                // refreshDateInfo.
                arrivalDate=jsonObject.getString("ArrivalDate");
                departureDate=jsonObject.getString("DepartureDate");
                hotelId=jsonObject.getString("HotelId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            // Each missing date extra falls back to a fixed sample date, so refreshDateInfo always
            // gets a parseable string on this path.
            arrivalDate=intent.getStringExtra("ArrivalDate");
            if(arrivalDate==null) {
                arrivalDate = "2020-07-28";
            }
            departureDate=intent.getStringExtra("DepartureDate");
            if(departureDate==null){
                departureDate="2020-07-30";
            }
            hotelId=intent.getStringExtra("HotelId");
        }
        // Only the extras path can leave hotelId null. On the JSON path a missing id keeps its
        // earlier value, which starts as the empty string.
        if(hotelId==null){
            hotelId="00101036";
        }
        refreshDateInfo();
    }
    /**
     *刷新日期
     */
    private void refreshDateInfo(){
        // Rebuilds every date-dependent text from arrivalDate and departureDate and then reloads,
        // so date picks and retries both end in a fresh request.
        String strInDate = "", strOutDate = "";
        checkInDateText.setText(DateUtils.formatSqlDate(arrivalDate, DateUtils.Pattern.MM_Month_dd_Day));
        checkOutDateText.setText(DateUtils.formatSqlDate(departureDate, DateUtils.Pattern.MM_Month_dd_Day));
        strInDate = DateUtils2.getDayLabelFromString(arrivalDate);
        strOutDate = DateUtils2.getDayLabelFromString(departureDate);
        checkInLabelText.setText(strInDate + "入住");
        checkOutLabelText.setText(strOutDate + "退房");
        int nightCount = DateUtils2.daysBetween(departureDate, arrivalDate);
        // Counts below 10 get spaces around the number. For example, 2 gives "共 2 晚" and 12 gives
        // "共12晚".
        if(nightCount>=10){
            nightCountText.setText("共" + nightCount + "晚");
        }else{
            nightCountText.setText("共 " + nightCount + " 晚");
        }
        loadHotelDetail();//加载数据
    }
    /**
     * 加在酒店的详情信息
     */
    private void loadHotelDetail() {
        // The success callback binds the banner, hotel info and rooms in that order. It then
        // clears the state views and requests recommendations near the returned hotel, using the
        // current dates. A null response is ignored, so the loading view remains. The failure
        // callback swaps to the error view.
        HotelDetailRoomParamVo roomInfoParam = new HotelDetailRoomParamVo();
        roomInfoParam.setArrivalDate(arrivalDate);
        roomInfoParam.setDepartureDate(departureDate);
        roomInfoParam.setHotelId(hotelId);
        hotelDataLoader.fetchHotelDetail(new ResultCallback<HotelDetailRoomVo>() {
            @Override
            public void callback( HotelDetailRoomVo elongRoomInfoVo) {
                if(elongRoomInfoVo==null)return;
                // An absent or empty image list hides the whole banner layout instead of calling
                // showHotelImages.
                if (elongRoomInfoVo.getHotelImgList() != null && elongRoomInfoVo.getHotelImgList().size()>0) {
                    showHotelImages(elongRoomInfoVo.getHotelImgList(), imageCounterText);
                }else {
                    bannerLayout.setVisibility(View.GONE);
                }
                bindHotelInfo(elongRoomInfoVo);
                bindRoomList(elongRoomInfoVo.getRoomList());
                // Get recommended hotels
                final RecommendParamVo paramVo = new RecommendParamVo();
                paramVo.setArrivalDate(arrivalDate);
                paramVo.setDepartureDate(departureDate);
                paramVo.setCityId(elongRoomInfoVo.getCityId());
                paramVo.setHotelId(elongRoomInfoVo.getHotelId());
                paramVo.setLatitude(elongRoomInfoVo.getLatitude());
                paramVo.setLongitude(elongRoomInfoVo.getLongitude());
                // Hidden only after the binding above has run, so the loading view covers the page
                // while it is filled.
                hideStateViews();
                loadRecommendations(paramVo);
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String errorMsg) {
                hideStateViews();
                showErrorState();
            }
        },roomInfoParam,this);

    }
    /**
     * hide state views
     */
    private void hideStateViewsOfHeader(){
        // Clears the loading and error views but leaves contentLayout as it is; onScrollChanged
        // calls it on each collapse or expand.
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * hide state views
     */
    private void hideStateViews(){
        // contentLayout is shown by showLoadedState and showErrorState together with their state
        // view, and is hidden here as well.
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Show hotel images
     */
    private void showHotelImages(List imgList, final TextView tvImageCount) {
        if (imgList.size() == 0) {
            tvImageCount.setText("");
            bannerPager.setVisibility(View.GONE);
            return;
        } else {
            // The counter starts at the first image, so five images show "1/5" until the pager
            // reports another page.
            tvImageCount.setText("1/" + imgList.size());
        }

        bannerPanel.setVisibility(View.VISIBLE);
        bannerPager.setVisibility(View.VISIBLE);
        bannerPlaceholder.setVisibility(View.GONE);
        bannerPanel.setVisibility(View.VISIBLE);

        if (CollectionUtils.isNotEmpty(imgList)) {
            List<IndexBannerVo> bannerList = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                // The fully qualified name is needed because android.widget.ImageView is imported
                // under the same simple name. Only each image's URL is copied into the banner
                // model.
                com.cynerix.android.model.hotel.ImageView imageVo = (com.cynerix.android.model.hotel.ImageView) imgList.get(i);
                IndexBannerVo bannerVo = new IndexBannerVo();
                bannerVo.setImageUrl(imageVo.getImageUrl());
                bannerList.add(bannerVo);
            }
            setupBannerPager( bannerList, tvImageCount);
        }
    }
    /**
     * Show the loading state with its animation, hide the error view
     */
    private void showLoadedState() {
        // Called at the end of findViews, so the loading view and its Glide animation show before
        // any data arrives.
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Glide.with(CynerixApplication.getMContext()).load(R.drawable.loading_animation).into(headerImage);
    }
    /**
     * Show error state
     */
    private void showErrorState() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The listener is replaced on each error. A retry rebuilds the date texts and refetches
        // with the current dates.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDateInfo();
            }
        });
    }
    /**
     *加载推荐酒店
     */
    private  void  loadRecommendations(final RecommendParamVo paramVo){
        hotelDataLoader.fetchRecommendHotels(new ResultCallback<List>() {
            @Override
            public void callback(List list) {
                // A null or empty list hides both the grid and its section, so the recommend tab's
                // scroll target collapses.
                if (list != null && list.size() > 0) {
                    showRecommendList(list, paramVo.getArrivalDate(), paramVo.getDepartureDate());
                }else {
                    recommendGrid.setVisibility(View.GONE);
                    recommendSection.setVisibility(View.GONE);
                }
            }
        }, paramVo,this);
    }
    private GridViewInScroll recommendGrid;
    /**
     * Show recommend lists
     */
    private void showRecommendList(List list, String arrivalDate, String departureDate) {
        // Dates are passed so each recommended hotel can be opened for the same stay.
        HotelRecommandAdapter hotelRecommandAdapter = new HotelRecommandAdapter(this, list, arrivalDate, departureDate);
        recommendGrid.setAdapter(hotelRecommandAdapter);
    }
    //滑动关注房间设施详情推荐
    private void highlightTab(int tabId) {
        // Exactly one tab gets the selected color, a visible indicator and fake bold, and the
        // other three are reset. INVISIBLE keeps each indicator's space so the tab row does not
        // shift. An unknown id changes nothing.
        if (tabId == R.id.tab_room_text) {
            roomTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            roomTabIndicator.setVisibility(View.VISIBLE);
            roomTabText.getPaint().setFakeBoldText(true);

            detailTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            detailTabIndicator.setVisibility(View.INVISIBLE);
            detailTabText.getPaint().setFakeBoldText(false);

            facilityTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            facilityTabIndicator.setVisibility(View.INVISIBLE);
            facilityTabText.getPaint().setFakeBoldText(false);

            recommendTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            recommendTabIndicator.setVisibility(View.INVISIBLE);
            recommendTabText.getPaint().setFakeBoldText(false);
        } else if (tabId == R.id.tab_detail_text) {
            roomTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            roomTabIndicator.setVisibility(View.INVISIBLE);
            roomTabText.getPaint().setFakeBoldText(false);

            detailTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            detailTabIndicator.setVisibility(View.VISIBLE);
            detailTabText.getPaint().setFakeBoldText(true);

            facilityTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            facilityTabIndicator.setVisibility(View.INVISIBLE);
            facilityTabText.getPaint().setFakeBoldText(false);

            recommendTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            recommendTabIndicator.setVisibility(View.INVISIBLE);
            recommendTabText.getPaint().setFakeBoldText(false);
        } else if (tabId == R.id.tab_facility_text) {
            roomTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            roomTabIndicator.setVisibility(View.INVISIBLE);
            roomTabText.getPaint().setFakeBoldText(false);

            detailTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            detailTabIndicator.setVisibility(View.INVISIBLE);
            detailTabText.getPaint().setFakeBoldText(false);

            facilityTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            facilityTabIndicator.setVisibility(View.VISIBLE);
            facilityTabText.getPaint().setFakeBoldText(true);

            recommendTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            recommendTabIndicator.setVisibility(View.INVISIBLE);
            recommendTabText.getPaint().setFakeBoldText(false);
        } else if (tabId == R.id.tab_recommend_text) {
            roomTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            roomTabIndicator.setVisibility(View.INVISIBLE);
            roomTabText.getPaint().setFakeBoldText(false);

            detailTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            detailTabIndicator.setVisibility(View.INVISIBLE);
            detailTabText.getPaint().setFakeBoldText(false);

            facilityTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
            facilityTabIndicator.setVisibility(View.INVISIBLE);
            facilityTabText.getPaint().setFakeBoldText(false);

            recommendTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
            recommendTabIndicator.setVisibility(View.VISIBLE);
            recommendTabText.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * 滑动
     */
    private void scrollToSection(String sectionTag, boolean isTabClick, int scrollY) {
        // Used two ways. A tab tap passes tags 1 to 4 with isTabClick true. onScrollChanged passes
        // the literal "0", false and its offset t, which skips the switch and keeps t as scrollY.
        int titleBarHeight = topBarView.getHeight();
        if(sectionTag!="0"){

            switch(sectionTag) {
                case "1":
                    highlightTab(R.id.tab_room_text);
                    if (isTabClick) {
                        scrollView.scrollTo(0, roomSection.getTop() - titleBarHeight);
                        // scrollTo may clamp near the bottom of the content, so the real offset is
                        // read back instead of reusing the requested target.
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    } else {
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    }
                    break;
                case "2":
                    highlightTab(R.id.tab_facility_text);
                    if (isTabClick) {
                        scrollView.scrollTo(0, facilityGridContainer.getTop() - titleBarHeight);
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    } else {
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    }
                    break;
                case "3":
                    highlightTab(R.id.tab_detail_text);
                    if (isTabClick) {
                        scrollView.scrollTo(0, facilitySection.getTop() - titleBarHeight);
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    } else {
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    }
                    break;
                case "4":
                    highlightTab(R.id.tab_recommend_text);
                    if (isTabClick) {
                        scrollView.scrollTo(0, recommendSection.getTop() - titleBarHeight);
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    } else {
                        scrollY = scrollView.getScrollY() + titleBarHeight;
                    }
                    break;
                default:
                    scrollY = scrollView.getScrollY() + titleBarHeight;
                    break;
            }
        }
        // Picks the tab from the position below the bar. With t = 900 and a 150 px bar, 1050 is
        // compared against the section tops, checked from recommendations upward, so the first top
        // at or above 1050 wins. Positions above the room section, or a scrollY of 0, change
        // nothing.
        if (scrollY > 0) {
            // Calculate position for section highlighting
            int currentPosition = scrollY + titleBarHeight;

            if (currentPosition >= recommendSection.getTop()) {
                highlightTab(R.id.tab_recommend_text);
            } else if (currentPosition >= facilitySection.getTop()) {
                highlightTab(R.id.tab_detail_text);
            } else if (currentPosition >= facilityGridContainer.getTop()) {
                highlightTab(R.id.tab_facility_text);
            } else if (currentPosition >= roomSection.getTop()) {
                highlightTab(R.id.tab_room_text);
            }
        }
    }

    /**
     * 房间列表
     */
    private void bindRoomList( List  list) {
        // Each room's rate plans are split into available (status true) and others. Each group is
        // sorted by average rate ascending, and the others are appended after the available ones.
        // Example: plans at 300 available, 200 sold out and 250 available become [250, 300, 200].
        if (list.size() == 0) {
            roomRecycler.setVisibility(View.GONE);
            return;
        }

        roomRecycler.setVisibility(View.VISIBLE);
        List<RoomView>newList=new ArrayList<RoomView>();
        List<RoomView>SoldOutlist=new ArrayList<RoomView>();
        for(RoomView roomView:(List<RoomView>) list){
            List<RatePlanView>newRateList=new ArrayList<RatePlanView>();
            List<RatePlanView>SoldOutRateList=new ArrayList<RatePlanView>();
            for(int i=0;i<roomView.getRatePlanList().size();i++){
                // Uses == true on a boolean status, so a boxed null here would throw during
                // unboxing.
                if(roomView.getRatePlanList().get(i).getStatus()==true){
                    newRateList.add(roomView.getRatePlanList().get(i));
                }else{
                    SoldOutRateList.add(roomView.getRatePlanList().get(i));
                }
            }
            if(newRateList.size()>1){
                Collections.sort(newRateList, new Comparator<RatePlanView>() {
                    @Override
                    public int compare(RatePlanView o1, RatePlanView o2) {
                        int i=(o1.getAverageRate()-o2.getAverageRate());
                        if(i>0){
                            return 1;
                        }else if(i<0){
                            return -1;
                        }else {
                            return 0;
                        }
                    }
                });

            }
            if(SoldOutRateList.size()>1){
                Collections.sort(SoldOutRateList, new Comparator<RatePlanView>() {
                    @Override
                    public int compare(RatePlanView o1, RatePlanView o2) {
                        int i=(o1.getAverageRate()-o2.getAverageRate());
                        if(i>0){
                            return 1;
                        }else if(i<0){
                            return -1;
                        }else {
                            return 0;
                        }
                    }
                });
            }
             //将售空的房间放到后面
            if(SoldOutRateList.size()>0){
                for(int i=0;i<SoldOutRateList.size();i++){
                    newRateList.add(SoldOutRateList.get(i));
                }
            }
            roomView.setRatePlanList(newRateList);

            //为 房间赋值
            if(roomView.getRatePlanList().size()>0){
                if(roomView.getRatePlanList().get(0).getRatePlanId()>0){
                    RatePlanView ratePlanView=roomView.getRatePlanList().get(0);
                    roomView.setStatus(ratePlanView.getStatus());
                    roomView.setShowYouhuiPirceAmout(ratePlanView.getDrrRate());
                    if(roomView.getShowYouhuiPirceAmout()>0)roomView.setShowOldPriceAmout(ratePlanView.getAverageBaseRate());
                    roomView.setShowPriceAmout(ratePlanView.getAverageRate());
                    roomView.setShowJun(ratePlanView.getTotalRate()!=ratePlanView.getAverageRate());
                    //当有祈房。超过一个
                    if(roomView.getRatePlanList().size()>1){
                        roomView.setShowQi(true);
                    }
                }
            }
            // A room with no plans, or whose first plan is not available, goes to the sold-out
            // group.
            if (roomView.getRatePlanList().size() > 0 && roomView.getRatePlanList().get(0).getStatus() == true) {
                newList.add(roomView);
            } else {
                SoldOutlist.add(roomView);
            }
        }
        if(newList.size()>0){
                // Available rooms are ascending by shown price. Sold-out rooms are sorted
                // descending and appended after them. Example: available 400 and 280 with sold-out
                // 150 and 500 give [280, 400, 500, 150].
                Collections.sort(newList, new Comparator<RoomView>() {
                    @Override
                    public int compare(RoomView o1,  RoomView o2) {
                        int i=(o1.getShowPriceAmout()-o2.getShowPriceAmout());
                        if(i>0){
                            return 1;
                        }else if(i<0){
                            return -1;
                        }else {
                            return 0;
                        }
                    }
                });
        }
        List roomList=newList;
        if(SoldOutlist.size()>0) {
            Collections.sort(SoldOutlist, new Comparator<RoomView>() {
                @Override
                public int compare(RoomView o1,  RoomView o2) {
                    int i = (o1.getShowPriceAmout() - o2.getShowPriceAmout());
                    if (i < 0) {
                        return 1;
                    } else if (i > 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i=0;i< SoldOutlist.size();i++){
                newList.add(SoldOutlist.get(i));
            }
            roomList=newList;
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        //对布局进行管理的类
        roomRecycler.setLayoutManager(layoutManager);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is the same view as headerLayout, found again by id; its first child is handed to
        // the adapter.
        ViewGroup viewRoot = (ViewGroup) findViewById(R.id.rl_hotel_detail_top_layout);
        View sectionRoomPlaceholder=viewRoot.getChildAt(0);
        ElongHotelRoomAdapter adapter=new ElongHotelRoomAdapter(roomList,this,inflater,sectionRoomPlaceholder,
                hotelId,arrivalDate,departureDate);
        roomRecycler.setAdapter( adapter);
        // The list sits inside the outer scroll view, so its own nested scrolling is turned off
        // and the outer view scrolls.
        roomRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both the support action bar and the base class's title bar are hidden, because this
        // layout draws its own top bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novalue_detail_semi_transparent);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        baseTitleBar.setVisibility(View.GONE);
        initActivity();
    }
    @Override
    public void findViews() {
        addressDivider=findViewById(R.id.vw_detail_various_ling_1);
        bookingPolicyLayout=(LinearLayout)findViewById(R.id.ll_book_today);
        cancelPolicyLayout=(LinearLayout)findViewById(R.id.ll_rule_today);
        bannerLayout=(LinearLayout)findViewById(R.id.ll_hotel_image);//图片
        nightCountText=(TextView)findViewById(R.id.tv_item_Hotel_Info_NightNum);//晚数
        dateSelector=findViewById(R.id.hotel_items_date_layout);//日期
        roomDateLayout=findViewById(R.id.rl_hotel_items_date_room);//下面日期
        guestLayout=findViewById(R.id.hotel_items_date_guest);
        roomSectionButton=findViewById(R.id.ll_hotel_room_list_physical);//选择房间

        collapsedTitleBar= findViewById(R.id.hotel_items_date_actionbar_layout);
        stickyBar= findViewById(R.id.rl_hotel_items_date_stick);
        checkInDateText = findViewById(R.id.tv_hotel_date_start_date);
        checkInLabelText = findViewById(R.id.tv_hotel_date_start_week);
        checkOutDateText = findViewById(R.id.tv_hotel_date_end_date);
        checkOutLabelText = findViewById(R.id.tv_hotel_date_end_week);
        roomTabText=findViewById(R.id.tab_room_text);
        roomTabIndicator=findViewById(R.id.vw_room_tab_selected);

        facilityTabText=findViewById(R.id.tab_facility_text);
        facilityTabIndicator=findViewById(R.id.vw_facilities_tab_selected);

        detailTabText=findViewById(R.id.tab_detail_text);
        detailTabIndicator=findViewById(R.id.vw_detail_tab_selected);

        recommendTabText=findViewById(R.id.tab_recommend_text);
        recommendTabIndicator=findViewById(R.id.vw_detail_recommend_selected);

        facilitiesButton=(LinearLayout) findViewById(R.id.btnHotelDetailFacilities);
        policyButton=(LinearLayout) findViewById(R.id.btnHotelDetailPolicy);
        serviceFacilityButton=(LinearLayout) findViewById(R.id.btnHotelDetailServiceFacility);

        hotelNameText=(TextView)findViewById(R.id.item_Hotel_collect_name);
        collapsedTitleText=(TextView)findViewById(R.id.item_Hotel_collect_name_bottom);//名字点点点
        imageCounterText=findViewById(R.id.item_Hotel_collect_number);//下面图片
        bannerPlaceholder=findViewById(R.id.hotel_detail_hotel_img_placeholder);
        scoreText=findViewById(R.id.tv_hotel_evaluation);//评分
        categoryText=findViewById(R.id.tv_hotel_model_evaluation);
        establishmentDateText=findViewById(R.id.item_hotel_date_evaluation);

        businessZoneText=findViewById(R.id.item_hotel_business_distinct_content);
        addressText=findViewById(R.id.item_hotel_distinct_content);

        roomRecycler=findViewById(R.id.elong_hotel_room_list);

        facilityGridContainer=findViewById(R.id.ll_hotel_facility_grid_container);
        hotelFacilityGrid=findViewById(R.id.gv_hotel_fility_grid);

        checkInTimeText=findViewById(R.id.tv_hotel_detail_rentable_iner);//入住
        checkOutTimeText=findViewById(R.id.tv_hotel_detail_rentable_leave);
        bookingPolicyText=findViewById(R.id.tv_hotel_book_today);

        topBarView=findViewById(R.id.rl_hotel_detail_top_title);
        backButton=findViewById(R.id.img_top_detail_hotel);

        headerLayout=findViewById(R.id.rl_hotel_detail_top_layout);
        scrollView=findViewById(R.id.hotel_id_sc_list_page);
        bannerPager=findViewById(R.id.elong_home_banner_avpv);
        recommendGrid=findViewById(R.id.gv_recommend_hotels_main);
        bannerPanel=findViewById(R.id.ll_floating_icons);

        // The second lookup casts to MyScrollView and registers this activity, so every scroll
        // reaches onScrollChanged.
        scrollView=(MyScrollView) findViewById(R.id.hotel_id_sc_list_page);
        scrollView.setScrollViewListener(this);
        /*状态*/
        loadingLayout = findViewById(R.id.ll_loading_progress);
        errorLayout = findViewById(R.id.ll_load_fail);
        contentLayout = findViewById(R.id.rl_hotel_detail_actionbar_layout);
        headerImage = (ImageView) findViewById(R.id.iv_background_hotel_detail);
        retryButton = findViewById(R.id.hotel_detail_retry);

        roomSection=findViewById(R.id.ll_hotel_room_list);
        facilitySection=findViewById(R.id.ll_hotel_facility_list);
        recommendSection=findViewById(R.id.ll_hotel_recommend_lists);
        // Runs once the state views are found, so the loading state is visible from the start.
        showLoadedState();
    }

    /**
     * Bind views with hotel object
     */
    private void bindHotelInfo(HotelDetailRoomVo hotelDetailVo) {
        hotelNameText.setText(hotelDetailVo.getHotelName());//text
        // A null image list still shows a counter, "1/0".
        imageCounterText.setText("1/" + (hotelDetailVo.getHotelImgList() == null ? 0 : hotelDetailVo.getHotelImgList().size()));//1/xx
        scoreText.setText("推荐指数" + hotelDetailVo.getElongScore());
        establishmentDateText.setText(hotelDetailVo.getEstablishmentDate());
        categoryText.setText(hotelDetailVo.getCategoryText());//文字
        // An empty business zone hides its text and the divider. An empty address hides only the
        // divider.
        if(hotelDetailVo.getBusinessZoneName()==null||hotelDetailVo.getBusinessZoneName().length()==0){
            addressDivider.setVisibility(View.GONE);
            businessZoneText.setVisibility(View.GONE);
        }else {
            businessZoneText.setText(hotelDetailVo.getBusinessZoneName());
        }
        if(hotelDetailVo.getAddress()==null||hotelDetailVo.getAddress().length()==0){
            addressDivider.setVisibility(View.GONE);
        }else {
            addressText.setText(hotelDetailVo.getAddress());
        }
        this.arrivalTime=hotelDetailVo.getArrivalTime();
        this.departureTime=hotelDetailVo.getDepartureTime();
        this.bookingPolicy=hotelDetailVo.getBookingPolicy();
        this.introduction=hotelDetailVo.getIntroduction();
        this.traffic=hotelDetailVo.getTraffic();
        serviceFacilityNames=new ArrayList();
        if(hotelDetailVo.getServiceFacilityList()!=null&&hotelDetailVo.getServiceFacilityList().size()>0){
            for(int i=0;i<hotelDetailVo.getServiceFacilityList().size();i++){
                String itemName=hotelDetailVo.getServiceFacilityList().get(i).getItemName();
                // Names over 8 characters are cut to their first 7; a name of exactly 8 is kept.
                if(itemName.length()>8)itemName=itemName.substring(0,7);
                serviceFacilityNames.add(itemName);
            }
        }
        recreationFacilityNames=new ArrayList();
        if(hotelDetailVo.getRecreationFacilityList()!=null&&hotelDetailVo.getRecreationFacilityList().size()>0){
            for(int i=0;i<hotelDetailVo.getRecreationFacilityList().size();i++){
                String itemName=hotelDetailVo.getRecreationFacilityList().get(i).getItemName();
                if(itemName.length()>8)itemName=itemName.substring(0,7);
                recreationFacilityNames.add(itemName);
            }
        }
        generalFacilityNames=new ArrayList();
        if(hotelDetailVo.getGeneralFacilityList()!=null&&hotelDetailVo.getGeneralFacilityList().size()>0){
            for(int i=0;i<hotelDetailVo.getGeneralFacilityList().size();i++){
                String itemName=hotelDetailVo.getGeneralFacilityList().get(i).getItemName();
                if(itemName.length()>8)itemName=itemName.substring(0,7);
                generalFacilityNames.add(itemName);
            }
        }
        creditCardList=new ArrayList();
        if(hotelDetailVo.getCreditCardList()!=null&&hotelDetailVo.getCreditCardList().size()>0){
            creditCardList=hotelDetailVo.getCreditCardList();
        }

        if(hotelDetailVo.getHotelFacilityList()!=null&&hotelDetailVo.getHotelFacilityList().size()>0) {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            int rowNum=1;
            // Up to 5 facilities use one row. Above that the count is size / 5 + 1, plus 1 more
            // when there is a remainder. For example, 7 gives 1 + 1 + 1 = 3 rows and 10 gives 2 +
            // 1 = 3. The count covers every facility, including those skipped below.
            if(hotelDetailVo.getHotelFacilityList().size()<=5){
                rowNum=1;
            }else  rowNum=hotelDetailVo.getHotelFacilityList().size()/5 +1+(hotelDetailVo.getHotelFacilityList().size()%5>0 ? 1:0);

            for(int i=0;i<hotelDetailVo.getHotelFacilityList().size();i++){
                // Only item ids from 1 to 12 get a grid cell; each id indexes both facilityIconIds
                // and facilityNames.
                if(hotelDetailVo.getHotelFacilityList().get(i).getItemId()>0&&hotelDetailVo.getHotelFacilityList().get(i).getItemId()<facilityIconIds.length){
                    Map<String,Object> it1 = new HashMap<String,Object>();
                    it1.put("image", facilityIconIds[hotelDetailVo.getHotelFacilityList().get(i).getItemId()]);
                    it1.put("text", facilityNames[hotelDetailVo.getHotelFacilityList().get(i).getItemId()]);
                    data.add(it1);
                }
            }
            String [] from={"image","text"};
            int [] to={R.id.tv_hotel_detail_fility_image,R.id.tv_hotel_detail_fility_text};
            //设置gridview用于管理显示的item
            ViewGroup.LayoutParams slGv = hotelFacilityGrid.getLayoutParams();
            // The grid height is set by hand, 70 dp for one row and 56 dp per row otherwise,
            // because the list sits inside a scroll view; 3 rows give 168 dp.
            if(rowNum==1)slGv.height=AppUtils.dpToPx(this,70);
            else slGv.height=rowNum*AppUtils.dpToPx(this,56);
            hotelFacilityGrid.setLayoutParams(slGv);
            SimpleAdapter sim_adapter = new SimpleAdapter(this, data,R.layout.activity_hotel_detail_facility_item , from, to);
            hotelFacilityGrid.setAdapter(sim_adapter);
        }else{
            facilityGridContainer.setVisibility(View.GONE);
        }

        checkInTimeText.setText("入住时间"+hotelDetailVo.getArrivalTime()+"以后");
        checkOutTimeText.setText("离店时间"+hotelDetailVo.getDepartureTime()+"以前");
        // Without a booking policy, both the booking and the cancellation blocks are hidden.
        if(hotelDetailVo.getBookingPolicy()==null||hotelDetailVo.getBookingPolicy().length()==0){
            bookingPolicyLayout.setVisibility(View.GONE);
            cancelPolicyLayout.setVisibility(View.GONE);
        }else{
            bookingPolicyText.setText(hotelDetailVo.getBookingPolicy() );
        }
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldL, int oldT) {
        // The bar collapses once t plus the bar height reaches the room section's top. While
        // collapsed, every scroll event updates the highlighted tab; above that line no tab
        // changes.
        int titleBarHeight = topBarView.getHeight();

        if (t + titleBarHeight >= roomSection.getTop()) {
            if (!isTitleBarCollapsed) {
                isTitleBarCollapsed = true;
                hideStateViewsOfHeader();
                collapsedTitleBar.setVisibility(View.VISIBLE);
                ViewUtils.setBackgroundColor(this, topBarView, R.color.title_bar_collapsed);
                ViewUtils.setImageRes(this, backButton, R.drawable.back_black);
                // Names over 16 characters become their first 14 plus "...", so a 20-character
                // name shows as 17 characters.
                String collapsedTitle = hotelNameText.getText().length() > 16
                        ? hotelNameText.getText().toString().substring(0, 14) + "..."
                        : hotelNameText.getText().toString();
                collapsedTitleText.setText(collapsedTitle);
                collapsedTitleText.setVisibility(View.VISIBLE);
            }
            scrollToSection("0", false, t);
        } else {
            if (isTitleBarCollapsed) {
                isTitleBarCollapsed = false;
                hideStateViewsOfHeader();
                collapsedTitleBar.setVisibility(View.GONE);
                ViewUtils.setBackgroundColor(this, topBarView, R.color.title_bar_expanded);
                ViewUtils.setImageRes(this, backButton, R.drawable.icon_hotel_back);
                collapsedTitleText.setVisibility(View.INVISIBLE);

            }
        }



    }
    /**
     * 顶部轮播
     * @param imgList
     * @param tvImageCount
     */
    private void setupBannerPager(List imgList, final TextView tvImageCount) {
        if (CollectionUtils.isNotEmpty(imgList)) {

            if (bannerAdapter != null) {
                bannerAdapter = null;
            }
            // The limit equals the image count, so every page stays built while the pager
            // auto-scrolls.
            bannerPager.setOffscreenPageLimit(imgList.size());
            bannerAdapter = new HotelDetailImageAdapter(this, imgList,
                    9,
                    R.drawable.hotel_image_placeholder);
            bannerPager.setAdapter(bannerAdapter);
            // Pages advance every 4000 ms, and a duration factor of 3.0 makes each slide slower
            // than the pager's default.
            bannerPager.setInterval(4000L);
            bannerPager.setScrollDurationFactor(3.0);
            bannerPager.startAutoScroll();
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so position 2 of 5 shows "3/5".
                    tvImageCount.setText(+(position + 1) + "/" + imgList.size());
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }
            });
        }
    }
    @Override
    protected int getStatusBarColorRes() {
        // Uses the same two colors onScrollChanged applies to the top bar, chosen by the same
        // flag.
        if (isTitleBarCollapsed) {
            return R.color.title_bar_collapsed;
        }
        return R.color.title_bar_expanded;
    }

    @Override
    protected int getStatusBarViewId() {
        // The same view found as topBarView in findViews.
        return R.id.rl_hotel_detail_top_title;
    }

    // whether the title bar shows its collapsed look
    protected boolean isTitleBarCollapsed() {
        return isTitleBarCollapsed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pager's auto-scroll timer when the activity is destroyed.
        if(bannerPager!=null)bannerPager.stopAutoScroll();
    }

}
