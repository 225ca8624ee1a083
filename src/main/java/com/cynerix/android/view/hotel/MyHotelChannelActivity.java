/*
 * Builds a hotel channel screen with a banner carousel at the top and a rotating line of notices
 * below it. bindViews starts two independent network requests, one for banners and one for
 * notices, and each callback fills in its own part of the layout. Notices rotate every three
 * seconds on a Timer, and the shared counter sCount decides which notice is shown and which one a
 * tap opens. onDestroy stops the banner's auto-scroll and cancels the Timer.
 */
package com.cynerix.android.view.hotel;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.controller.imp.airticket.AirTicketControllerImp;
import com.cynerix.android.controller.imp.home.HomeControllerImp;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.adapter.hotel.HotelBannerImageAdapter;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.model.message.MessageFindListVo;
import com.cynerix.android.sensors.SensorsTrackMode;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.aoyouframework.widget.AutoTextViewParallel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHotelChannelActivity extends BaseActivity {


    private RelativeLayout rlHotelAll;
    static Runnable runnable;  //定义一个类的成员变量，方便在不同方法里面运用
    /**
     * Counts notice rotations and is used modulo the list size. The timer task and ClickEvent both
     * read it, so a tap always acts on the notice currently on screen.
     */
    private int sCount= 0;
    /**
     * Runs the notice rotation on its own background thread. It is cancelled in onDestroy, and a
     * cancelled Timer cannot take new tasks.
     */
    private Timer t = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews looks up ids in this layout, so the content view must be set before those
        // lookups run.
        setContentView(R.layout.activity_hotel_channel);
        getSupportActionBar().hide();
        baseTitleBar.setVisibility(View.GONE);
        init();

    }

    @Override
    public void findViews() {
        rlHotelAll =  findViewById(R.id.rl_hotel_all);
        scrollView = findViewById(R.id.scrollView);
        bannerBgViewPager = findViewById(R.id.index_banner_bg_viewpager);
        autoImage = findViewById(R.id.auto_viewpager_image);
        indicator = findViewById(R.id.indicator);
        indexNoticeValueTv = findViewById(R.id.index_notice_value_tv);
        indexNoticeNoTv =  findViewById(R.id.index_notice_no_tv);
    }
    private HomeControllerImp homeControllerImp;
    private StatusBarUtils statusBarUtil;
    private AirTicketControllerImp airTicketControllerImp;
    private ImageView autoImage;
    private AutoScrollViewPager bannerBgViewPager;
    private TextView indexNoticeNoTv;
    private AutoTextViewParallel indexNoticeValueTv;
    private HotelBannerImageAdapter bannerImageAdapter;
    private LinearLayout indicator;
    private MyScrollView scrollView;

    @Override
    public void bindViews() {
        // Status-bar handling and both controllers are created before getData, because the
        // requests it starts go through these controllers.
        statusBarUtil = new StatusBarUtils();
        statusBarUtil.coverStatusBar(this);
        homeControllerImp = new HomeControllerImp(this);
        airTicketControllerImp = new AirTicketControllerImp(this);
        getData();
    }
    private void getData() {
        getBannerList();
        initNotice();

    }
    private void initNotice() {
        JSONObject params;
        params = new JSONObject();
        airTicketControllerImp.getNoticeData(params, new NoticeDataCallback());
    }
    class NoticeDataCallback implements IVolleyCallback {

        @Override
        public void callback(JSONObject result) throws JSONException {

            JSONObject res = result;
            if (res == null)
                return;
            try {
                // Only ReturnCode 0 is handled; any other code leaves the notice views as they
                // are, with no message shown.
                if (res.getInt("ReturnCode") == 0) {
                    final List<MessageFindItemVo> list = new MessageFindListVo(res).getMessageList();

                    if (list != null && list.size() > 0) {
                        indexNoticeNoTv.setVisibility(View.GONE);
                        // Shows the first notice right away instead of waiting for the first timer
                        // tick. With 3 notices and sCount 0, index 0 % 3 = 0.
                        indexNoticeValueTv.setText(list.get(sCount % list.size()).getTitle());
                        indexNoticeValueTv.setOnClickListener(new ClickEvent(list));
                        // The first rotation happens after 3000 ms and then every 3000 ms. Each
                        // tick runs on the Timer thread, so the view updates are posted with
                        // runOnUiThread. Incrementing sCount and taking it modulo the size cycles
                        // through the list: with 3 notices, counts 3 and 4 map back to indices 0
                        // and 1.
                        t.schedule(new TimerTask() {
                            public void run() {
                                runnable = new Runnable() {
                                    public void run() {
                                        indexNoticeValueTv.next();// 显示下一条
                                        sCount++;
                                        indexNoticeValueTv.setText(list.get(sCount % list.size()).getTitle());//再换当前数据
                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        }, 3000, 3000);

                    } else {
                        // A successful reply with an empty or missing list shows the "no notice"
                        // view instead.
                        indexNoticeNoTv.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void errorMeg(String errorMeg) {


        }
    }

    /**
     * Holds the notice list it was built with. It reads the shared sCount when tapped, so the link
     * and the tracked title belong to the notice being displayed at that moment.
     */
    class ClickEvent implements View.OnClickListener {

        private List<MessageFindItemVo> list;
        public ClickEvent(List<MessageFindItemVo> list) {
            this.list = list;
        }

        @Override
        public void onClick(View v) {

            if(list != null && list.size() > 0){
                String go_url =list.get(sCount%list.size()).getGoUrl();
                // A link is ignored when it is null, empty, or the literal text "null". In those
                // cases there is no navigation and no tracking event.
                if(go_url != null && !go_url.equals("") && !go_url.equals("null")){
                    Intent intent = null;
                    // CommonTool.isThirdUrlLoad picks the target: links it accepts open in
                    // ThirdWebActivity, all others in OldWapTempActivity. Both receive the link
                    // under the "url" extra.
                    if(CommonTool.isThirdUrlLoad(go_url)){
                        intent = new Intent(MyHotelChannelActivity.this, ThirdWebActivity.class);
                        intent.putExtra("url", go_url);
                        MyHotelChannelActivity.this.startActivity(intent);
                    }else{
                        intent = new Intent(MyHotelChannelActivity.this, OldWapTempActivity.class);
                        intent.putExtra("url", go_url);
                        MyHotelChannelActivity.this.startActivity(intent);
                    }
                    // Sends a click event with the title of the same notice that was opened.
                    SensorsTrackMode.trackFlightPageClick("公告","机票频道",list.get(sCount%list.size()).getTitle(),"无","无","无");
                }

            }
        }
    }

    private void getBannerList() {

        homeControllerImp.getBannerList(this, new IControllerCallback<List<IndexBannerVo>>() {

            @Override
            public void callback(List<IndexBannerVo> result) {
                // There are three outcomes. A null result falls back to the static image and hides
                // the dots. An empty list only hides the pager. A non-empty list shows the pager
                // and dots, hides the fallback image and builds the pages.
                if (result != null) {
                    if (result.size() == 0) {
                        bannerBgViewPager.setVisibility(View.GONE);
                    } else {
                        indicator.setVisibility(View.VISIBLE);
                        bannerBgViewPager.setVisibility(View.VISIBLE);
                        autoImage.setVisibility(View.GONE);
                        indicator.setVisibility(View.VISIBLE);
                        showBanners(result);
                    }
                } else {
                    bannerBgViewPager.setVisibility(View.GONE);
                    autoImage.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.GONE);
                }
            }

        });
    }

    private void showBanners(List<IndexBannerVo> result) {
        if (ListUtil.isNotEmpty(result)) {
            if (bannerImageAdapter != null) {
                bannerImageAdapter = null;
            }
            // Setting the offscreen limit to the banner count keeps every page in memory, so
            // moving between them does not rebuild pages.
            bannerBgViewPager.setOffscreenPageLimit(result.size());
            bannerImageAdapter = new HotelBannerImageAdapter(this, result, 9);
            bannerBgViewPager.setAdapter(bannerImageAdapter);
            // Pages advance every 4000 ms, and the scroll duration factor of 3 slows the
            // page-change animation.
            bannerBgViewPager.setInterval(4000);
            bannerBgViewPager.setScrollDurationFactor(3);
            // Auto-scroll only starts when there is more than one banner, so a single banner stays
            // still.
            if (result.size() > 1) {
                bannerBgViewPager.startAutoScroll();
            }
            bannerBgViewPager.setCurrentItem(0);
            final List<TextView> textViewList = initIndicator(result);
            // The dot row must already exist when this listener is set, which is why initIndicator
            // runs first.
            bannerBgViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int whichPage) {
                    // The dot to highlight is the current item modulo the dot count, so adapter
                    // positions past the list still map onto a dot. With 3 dots and item 4, dot 1
                    // is highlighted and the other two are reset.
                    int currentPage = bannerBgViewPager.getCurrentItem();
                    if (textViewList != null && textViewList.size() > 0) {
                        for (int i = 0; i < textViewList.size(); i++) {
                            TextView view = textViewList.get(i);
                            if (i == currentPage
                                    % textViewList.size()) {
                                view.setBackgroundResource(R.drawable.dot_foucs_4);
                            } else {
                                view.setBackgroundResource(R.drawable.dot_normal_4);
                            }
                        }
                    }

                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }

    /**
     * Builds one dot per banner and returns the dots in page order, or returns null when there are
     * no banners. It clears the container first, so calling it again replaces the dots instead of
     * adding more.
     */
    private List<TextView> initIndicator(List<IndexBannerVo> result) {
        List<TextView> textViewList= null;
        if (ListUtil.isNotEmpty(result)) {
            indicator.removeAllViews();
            textViewList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                TextView view = new TextView(this);
                // Each dot gets its size from dimension resources; the gap, already in pixels, is
                // used directly as the left margin.
                int with = (int) getResources().getDimension(R.dimen.adaptation_four_gap20);
                int height = (int) getResources().getDimension(R.dimen.adaptation_four_gap2);
                int g = (int) getResources().getDimension(R.dimen.adaptation_four_gap1);
                view.setWidth(with);
                view.setHeight(height);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(g, 0, 0, 0);
                view.setLayoutParams(lp);
                // The first dot starts highlighted to match setCurrentItem(0) in showBanners.
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.dot_foucs_4);
                } else {
                    view.setBackgroundResource(R.drawable.dot_normal_4);
                }
                indicator.addView(view);
                textViewList.add(view);
            }
        } else {
            // With no banners the indicator is made INVISIBLE, so it still takes up its space in
            // the layout, unlike GONE.
            indicator.setVisibility(View.INVISIBLE);
        }
        return textViewList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's own scrolling and cancels the notice Timer t.
        if (null != bannerBgViewPager) {
            bannerBgViewPager.stopAutoScroll();
        }
        // The Timer thread would otherwise keep posting notice updates to an activity that has
        // been destroyed.
        t.cancel();
    }
}
