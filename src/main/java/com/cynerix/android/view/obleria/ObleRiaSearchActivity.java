/*
 * An Android screen for searching shops by keyword: a search action sends a filtered request
 * through ObleRiaApi, then fills a brand header and a paged shop list in a LoadMoreRecyclerView.
 * loadFirstPage resets the list and header for each new keyword, and the load-more listener bumps
 * the page number in the shared requestParams before loadNextPage appends results. When the brands
 * wrap past two lines, the header starts at 100dp and a toggle animates its height between
 * minHeight and fullHeight. The animation runs in a BackgroundTask and posts each step to the UI
 * thread, and the flags expanded and animating gate the toggle until a run ends.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.obleria.ObleRiaApi;
import app.links.AppUtils;

import tasks.BackgroundTask;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.obleria.ObleriaShopListAdapter;
import com.cynerix.android.model.obleria.ObleRiaGetPrames;
import com.cynerix.android.model.obleria.ObleRiaListVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.MyViewGroup;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券——店铺的搜索
 */
public class ObleRiaSearchActivity  extends BaseActivity<HomeViewModel> implements View.OnClickListener  {

    private LoadMoreRecyclerView recyclerView;

    /**
     * The same list object goes to the adapter's constructor in bindViews, and loadNextPage
     * appends each later page to it.
     */
    private ArrayList merchantList;
    private ObleriaShopListAdapter adapter;
    private ObleRiaApi requestHelper;
    private ObleRiaGetPrames requestParams;

    private EditText searchEdit;
    private TextView backText;

    private RelativeLayout emptyView;

    private RelativeLayout tipView;
    private TextView tipText;
    private ImageView clearIcon;

    private View headerView;
    private LinearLayout headerContainer;
    private MyViewGroup brandContainer;
    private RelativeLayout expandLayout;
    private ImageView expandIcon;

    /**
     * Guards the line-count callback so it is handled once per search's brands.
     */
    private boolean countLineEnabled = true;

    /**
     * Pixel heights of the brand header: minHeight is the collapsed 100dp, fullHeight the measured
     * full height, currentHeight the height the animation steps set. They are written by the
     * line-count listener and read by the animation thread.
     */
    private int minHeight = 0;
    private int currentHeight = 0;
    private int fullHeight = 0;
    private int lineCount = 0;
    /**
     * True while the header sits at its collapsed height and the icon shows the down arrow, so the
     * next click expands it.
     */
    private boolean expanded = true;
    /**
     * True when no height animation is running; onClick sets it false and only the final snap step
     * sets it back to true.
     */
    private boolean animating = true;
    /**
     * Each call moves currentHeight one sixth of the way to fullHeight, then sleeps 20 ms and
     * calls itself. From 100 to 400 the steps are 100, 150, 191, and so on, until the gap is under
     * 6 px.
     */
    private void animateExpand() {
        int delta = fullHeight - currentHeight;

        if (delta <= 0) {
            return;
        }
        // Integer division would give a zero step once the gap is below 6, so the height snaps to
        // the target here and the toggle is enabled again.
        if (delta < 6) {
            currentHeight = fullHeight;
            animating = true;
        } else {
            currentHeight += delta / 6;
        }

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);

        // The loop runs off the UI thread, so each new height is posted to the UI thread rather
        // than set here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerContainer.setLayoutParams(params);
            }
        });

        // Each step adds a stack frame, and an interrupt ends the run without snapping to the
        // target.
        try {
            Thread.sleep(20);
            animateExpand();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 1 hides the soft keyboard; loadFirstPage sends it 100 ms after a search that returns
     * brands or shops.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                AppUtils.hideKeyboard(searchEdit,ObleRiaSearchActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_shop_search);
        baseTitleBar.setVisibility(View.GONE);
        initialize();

    }








    /** 获取字符串的字节长度（除数字外，1个字母长度为1，汉字长度为2，其他为1）
     * @param input 输入字符串
     * @return 输入字符串的字节长度
     */
    public static int getTextWidth (String input) {
        // Walks the string one UTF-16 unit at a time, adding 2 for each unit in the range U+0391
        // to U+FFE5 and 1 for any other; "ab中" gives 1 + 1 + 2 = 4. Null or empty input gives 0.
        int length = 0;
        if (input != null && !input.equals("")) {
            int i = 0;
            while (i < input.length()) {
                String temp = input.substring(i, i + 1);
                // Surrogate halves also fall inside this range, so each half of a supplementary
                // character counts 2.
                if (temp.matches("[\\u0391-\\uFFE5]")) {
                    length = length + 2;
                }else {
                    length = length +1;
                }
                i++;
            }
        }
        return length;
    }

    /** 初始化顶部品牌列表Header
     * @param enabled 是否启用Header布局
     */
    private void initHeader(boolean enabled) {
        // Inflates a fresh header and rebinds all four header view fields; only the enabled branch
        // wires the expand toggle to onClick.
        headerView = View.inflate(this, R.layout.item_merchant_detail_all_brand,null);
        brandContainer = headerView.findViewById(R.id.brand_container);
        headerContainer = headerView.findViewById(R.id.brand_layout);
        expandLayout = headerView.findViewById(R.id.show_all_brand_layout);
        expandIcon = headerView.findViewById(R.id.show_all_brand_icon);
        if (enabled) {
            recyclerView.setHeaderEnable(true);
            recyclerView.setHeaderView(headerView);
            expandLayout.setOnClickListener(this);
        } else {
            recyclerView.setHeaderEnable(false);
            recyclerView.setHeaderView(null);
        }
        // The header stays hidden until showBrands has at least one brand to show.
        headerView.setVisibility(View.GONE);
    }

    /** 显示品牌列表数据
     * @param firstPageData 品牌列表
     */
    private void showBrands(List<ObleRiaListVo.BrandView> firstPageData) {
        // An empty or null brand list only hides the header and leaves the old brand views and
        // listener in place.
        if (firstPageData != null && firstPageData.size() > 0) {
            headerView.setVisibility(View.VISIBLE);
            brandContainer.removeAllViews();
            if (firstPageData.size() == 0) {
                brandContainer.setVisibility(View.GONE);
                return;
            }
            brandContainer.setVisibility(View.VISIBLE);


            for (int i = 0; i < firstPageData.size(); i++) {

                ObleRiaListVo.BrandView brandView=firstPageData.get(i);

                //注意参数为ViewGroup.LayoutParams时，设置个边距无效
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in dp, converted to pixels so the tag spacing matches on every
                // screen density.
                params.setMargins(dpToPxInt(10), dpToPxInt(15), 0, 0);
                TextView textView = new TextView(this);
                String tempTxt;
                // A width of 22 needs at least 11 characters, so substring(0, 9) cannot run past
                // the end; eleven CJK characters give 22 and show as the first nine plus "...".
                if (ObleRiaSearchActivity.getTextWidth(firstPageData.get(i).getBrandName())>=22) {
                    tempTxt = firstPageData.get(i).getBrandName().substring(0,9) + "...";
                } else {
                    tempTxt = firstPageData.get(i).getBrandName();
                }
                textView.setPadding(dpToPxInt(5), dpToPxInt(7), dpToPxInt(5), dpToPxInt(7));
                textView.setTextColor(this.getResources().getColor(R.color.brand_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(tempTxt);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ObleRiaSearchActivity.this, BrandDetailActivity.class);
                        // The brand captured for this tag is passed on by id, so each tag opens
                        // its own brand.
                        intent.putExtra("BrandId",brandView.getBrandId());
                        startActivity(intent);
                    }
                });
                textView.setBackgroundResource(R.drawable.brand_tag_bg);
                brandContainer.addView(textView, params);
            }

            // The listener body runs once per search's brands: each search counts its lines and
            // measures its heights again, from the full header, collapsed at first.
            countLineEnabled = true;
            expanded = true;
            expandIcon.setBackground(getResources().getDrawable(R.drawable.icon_arrow_down));
            headerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener only acts on its first call after each showBrands, as countLineEnabled
            // is cleared at once, so later layout passes don't reset the header height.
            brandContainer.setLineCountListener(new MyViewGroup.LineCountListener() {
                @Override
                public void onLinesCounted(int lineCount) {
                    if (countLineEnabled) {
                        countLineEnabled = false;
                        ObleRiaSearchActivity.this.lineCount = lineCount;

                        // Height is read after the header was reset to WRAP_CONTENT above, so
                        // fullHeight reflects all brand lines.
                        headerContainer.measure(0,0);
                        headerContainer.getWidth();
                        int height = headerContainer.getHeight();
                        expandLayout.setVisibility(View.GONE);
                        // With one or two lines the toggle stays hidden and the header keeps its
                        // full height; with more it is clamped to 100dp and the animation starts
                        // from there.
                        if (lineCount > 2) {
                            expandLayout.setVisibility(View.VISIBLE);

                            fullHeight = height;
                            minHeight = dpToPxInt(100);
                            currentHeight = minHeight;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(100));
                            headerContainer.setLayoutParams(params);
                        }
                    }
                }
            });
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /** 折叠品牌列表
     */
    private void animateCollapse() {
        // Mirrors animateExpand toward minHeight: one sixth of the gap per 20 ms step, with a snap
        // under 6 px that enables the toggle again.
        int delta = currentHeight - minHeight;

        if (delta <= 0) {
            return;
        }
        if (delta < 6) {
            currentHeight = minHeight;
            animating = true;
        } else {
            currentHeight -= delta / 6;
        }

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerContainer.setLayoutParams(params);
            }
        });

        try {
            Thread.sleep(20);
            animateCollapse();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** 开始执行品牌收起动画
     */
    private void startCollapse() {
        // The animation loop sleeps between steps, so it runs inside a BackgroundTask instead of
        // on the UI thread.
        threadHelper.execute(new BackgroundTask() {

            @Override
            public Object doInBackground(Object s) {
                animateCollapse();
                return null;
            }
        }, null, null);
    }

    /** 开始执行品牌展开动画
     */
    private void startExpand() {
        threadHelper.execute(new BackgroundTask() {
            @Override
            public Object doInBackground(Object s) {
                animateExpand();
                return null;
            }
        }, null, null);
    }

    /** 根据第一页筛选参数的内容加载优惠券列表店铺数据
     * @param requestParams 首页筛选参数
     */
    public void loadFirstPage(ObleRiaGetPrames requestParams) {
        // The loading dialog stays up until one of the two callbacks replaces or dismisses it.
        cynerixLoadingDialog.setStatus( 0, "");
        cynerixLoadingDialog.show();
        requestHelper.searchObleRiaFiltered(this, requestParams, new ResultCallback<ObleRiaListVo>() {
            @Override
            public void callback(ObleRiaListVo vo) {

                cynerixLoadingDialog.dismissLoading();
                List<ObleRiaListVo.BrandView> brandViewlist = vo.getBrandViewlist();
                List<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos = vo.getObleRiaBeanVos();
                // An empty brand list and an empty shop list together show the empty view, hide the
                // list and stop before the header or list content is touched.
                if ((brandViewlist != null && brandViewlist.size() > 0) || (obleRiaBeanVos != null && obleRiaBeanVos.size() > 0)) {
                    emptyView.setVisibility(View.GONE);
                    // The delay lets the keyboard hide after the result view updates.
                    handler.sendEmptyMessageDelayed(1, 100);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // Brands are shown before the list header is turned on or off, so the adapter's
                // header flag matches whether any brands exist.
                showBrands(brandViewlist);
                if (brandViewlist != null && brandViewlist.size() > 0) {
                    recyclerView.setHeaderEnable(true);
                    adapter.setHasHeader(true);
                } else {
                    recyclerView.setHeaderEnable(false);
                    adapter.setHasHeader(false);
                }


                // Brands exist but no shops: the list is shown with an empty list refreshed into
                // the adapter, a blank footer and load-more off.
                if (requestParams.getPageNo()==1 && ( obleRiaBeanVos == null || obleRiaBeanVos.size()==0)){
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.refresh(new ArrayList());

                    recyclerView.setFooterTxt("");
                    recyclerView.setAutoLoadMoreEnable(false);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);

                if (obleRiaBeanVos != null && obleRiaBeanVos.size() > 0) {
                    // Load-more stays on only while the first page holds fewer shops than
                    // totalCount; otherwise the footer shows the no-more text and the list is
                    // marked as a single page.
                    if (obleRiaBeanVos.size()<vo.getTotalCount()){
                        recyclerView.setAutoLoadMoreEnable(true);

                    }else{
                        recyclerView.setFooterTxt("没有更多产品");
                        recyclerView.setmIsOnlyOnePageData(true);
                    }
                    adapter.refresh(obleRiaBeanVos);
                    recyclerView.resetLoadMore();
                    recyclerView.notifyMoreFinish(true);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String o) {
                // Failure shows an error status in the dialog and leaves the previous list and
                // header as they were.
                cynerixLoadingDialog.setStatus( 2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    /** 加载下一页的数据
     * @param requestParams 筛选参数
     */
    public void loadNextPage(ObleRiaGetPrames requestParams) {
        cynerixLoadingDialog.setStatus( 0, "");
        cynerixLoadingDialog.show();
        requestHelper.searchObleRiaFiltered(this, requestParams, new ResultCallback<ObleRiaListVo>() {
            @Override
            public void callback(ObleRiaListVo vo) {

                cynerixLoadingDialog.dismissLoading();
                List<ObleRiaListVo.ObleRiaBeanVo> obleRiaBeanVos = vo.getObleRiaBeanVos();
                if (obleRiaBeanVos != null && obleRiaBeanVos.size() > 0) {
                    // Shops are appended to the list the adapter was built with, not passed to the
                    // adapter through refresh.
                    merchantList.addAll(obleRiaBeanVos);
                    recyclerView.notifyMoreFinish(true);
                } else {
                    // An empty page ends load-more and sets the footer text.
                    recyclerView.notifyMoreFinish(false);
                    recyclerView.setFooterTxt("没有更多产品");
                    return;
                }

                // Compares all rows loaded so far with totalCount, so load-more ends once the
                // running total reaches it.
                if (merchantList.size()<vo.getTotalCount()) {
                    recyclerView.setAutoLoadMoreEnable(true);
                }else{
                    recyclerView.setFooterTxt("没有更多产品");
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String o) {
                // The page number was bumped before the request, so it is rolled back; from page
                // 2, a failed request for 3 returns it to 2 and the next scroll asks for 3 again.
                requestParams.setPageNo(requestParams.getPageNo() - 1);
                recyclerView.notifyMoreFinish(true);
                cynerixLoadingDialog.setStatus( 2, "加载失败");
                cynerixLoadingDialog.show();
            }
        });
    }

    /** 显示/隐藏提示布局
     * @param visibility 可见性
     */
    public void setTipVisibility(int visibility ) {
        // Showing fades from 0 to 0.95 alpha over 300 ms; hiding sets the visibility at once, so
        // the fade to 0 is not visible.
        if (visibility == View.VISIBLE) {
            tipView.setAlpha(0);
            tipView.setVisibility(visibility);
            tipView.animate().alpha(0.95f).setDuration(300);
        } else {
            tipView.setAlpha(0);
            tipView.setVisibility(visibility);
            tipView.animate().alpha(0f).setDuration(300);
        }
    }

    private final Handler hideHandler = new Handler();

    /** 显示提示布局
     * @param tip 提示文字内容
     */
    public void showTip(String tip) {
        tipText.setText(tip);
        // An empty tip hides the view at once; any other tip shows it and hides it after 3 s.
        if (tip.equals("")) {
            setTipVisibility(View.GONE);
        } else {
            setTipVisibility(View.VISIBLE);
            // Dropping any pending hide first gives each new tip its full 3 s on screen.
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTipVisibility(View.GONE);
                }
            },3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending keyboard-hide message so it can't reach views of a finished activity.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initViews() {
        // Creates the API helper and the shared request params that bindViews' load-more listener
        // also uses, so this must run before bindViews.
        recyclerView = findViewById(R.id.recycler_view);
        backText = findViewById(R.id.backText);
        searchEdit = findViewById(R.id.search_edit);
        tipView = findViewById(R.id.tipView);
        tipText = findViewById(R.id.tipText);
        clearIcon = findViewById(R.id.clear_icon);
        emptyView = findViewById(R.id.empty_layout);
        clearIcon.setVisibility(View.GONE);
        backText.setOnClickListener(this);

        requestHelper = new ObleRiaApi();
        requestParams = new ObleRiaGetPrames();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the IME search action or an Enter key event and consumes it; other
                // actions pass through.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    String keyWord = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        showTip("搜索条件不能为空");
                    } else {
                        requestParams.setKeyWords(keyWord);
                        // Each new keyword starts over at page 1 with 10 rows per page, and this
                        // reset drives the first-page path in loadFirstPage.
                        requestParams.setPageNo(1);
                        requestParams.setPageRows(10);

                        loadFirstPage(requestParams);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void bindViews() {
        // Load-more starts off and the header is hidden, so nothing loads before the first search.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        merchantList = new ArrayList();
        adapter = new ObleriaShopListAdapter(this,merchantList);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoLoadMoreEnable(false);
        initHeader(true);
        adapter.setHasHeader(true);
        // The page number is increased in the shared params before the request, and loadNextPage
        // rolls it back on failure.
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestParams.setPageNo(requestParams.getPageNo() + 1);
                loadNextPage(requestParams);
            }
        });

        // Opens the shop detail screen with the tapped shop passed as the intent extra.
        adapter.setSetItemClick(new ObleriaShopListAdapter.SetItemClick() {
            @Override
            public void itemClick(ObleRiaListVo.ObleRiaBeanVo vo) {
                Intent intent=new Intent(ObleRiaSearchActivity.this, MerchantDetailAllActivity.class);
                intent.putExtra("MerchantDetailAllActivity",vo);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == expandLayout) {
            // The toggle does nothing unless the header was clamped, meaning more than two lines
            // with a full height above 100dp.
            if (lineCount <= 2 || fullHeight <= minHeight) {
                return;
            }

            // Expands: flips the state and locks the toggle. Because animating is now false, the
            // collapse branch below is skipped on the same click.
            if (expanded && animating) {
                expanded = false;
                animating = false;
                expandIcon.setBackground(getResources().getDrawable(R.drawable.icon_arrow_up));
                startExpand();
            }

            // Collapses from the expanded state; this too is ignored while a run is still in
            // progress.
            if (!expanded && animating) {
                expanded = true;
                animating = false;
                expandIcon.setBackground(getResources().getDrawable(R.drawable.icon_arrow_down));
                startCollapse();
            }
            return;
        }

        // The back text closes this screen.
        if (v==backText){
            finish();
        }
    }
}
