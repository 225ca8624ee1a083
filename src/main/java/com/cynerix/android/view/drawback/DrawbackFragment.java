/*
 * Drives a screen with an auto-scrolling banner carousel and its dot indicators, a grid of country
 * flags that toggles between a six-item list and the full list, and a button that opens an order
 * form. initData asks DataHelper for banners. Its callback shows a static background image when
 * the list is null or empty, and otherwise shows the pager and fills it through setupBanners.
 * findViews must run before initData or loadDrawbackData, because both use the views, the loader
 * and the activity reference it stores. Auto-scroll runs only when there is more than one page,
 * and it stops when the fragment is paused or hidden.
 */
package com.cynerix.android.view.drawback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.flag.FlagGridAdapter;
import callback.ResultCallback;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.NationalFlagVo;
import com.cynerix.android.model.adapter.BannerImageAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.widget.GridViewInScroll;
import drawback.DataHelper;
import app.calendar.DpConverter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class DrawbackFragment extends BaseFragment<HomeViewModel> implements View.OnClickListener {
    private AutoScrollViewPager bannerPager;
    private BannerImageAdapter bannerAdapter;
    private LinearLayout indicatorLayout;
 
    /**
     * Number of banner pages, set by setupBanners; resume and unhide restart auto-scroll only when
     * it is above one.
     */
    private int pageCount = 0;
    private TextView orderButton;
    private FlagGridAdapter flagAdapter;
    private GridViewInScroll flagGrid;
    /**
     * Holds the first six flags; fullFlagList holds every flag, so those six objects are in both
     * lists.
     */
    private ArrayList shortFlagList = new ArrayList();
    private ArrayList fullFlagList = new ArrayList();
    private RelativeLayout backButton;
    private ScrollView scrollView;
    /**
     * While true the grid shows the six-item list; each toggle click flips it and swaps the
     * adapter's list.
     */
    private boolean expanded = true;
    private DataHelper dataLoader;
    private RelativeLayout toggleLayout;
    private ImageView toggleIcon;
   
    private boolean bannerLoaded = false;
    private ImageView backgroundImage;
    private Handler handler = new Handler();
    /**
     * Set in findViews only when the fragment is added, so it stays null otherwise; openOrderPage
     * and loadDrawbackData rely on it.
     */
    private DrawbackActivity activity;

    public DrawbackFragment() {
    }

    /**
     * A missing user_id falls back to "0" and is treated as logged out, so the host activity
     * starts the login flow instead of the order form.
     */
    private void openOrderPage() {
        // "0" means no user is logged in
        if ("0".equals(this.sharePreferenceHelper.getString("user_id","0"))) {
            this.activity.openLoginForResult(0);
        } else {
            Intent intent = new Intent(this.getActivity(), FillInOrderActivity.class);
            this.startActivity(intent);
        }

    }

 

    /**
     * Builds one dot per banner in indicatorLayout, with the first one selected, and returns the
     * dots in page order for the page listener. For a null or empty list it hides the layout and
     * returns null. Dots are skipped while the fragment is detached, so the returned list can be
     * shorter than the input.
     */
    private List createIndicatorDots(List list) {
        if (CollectionUtils.isNotEmpty(list)) {
            // Clears dots from an earlier call so a reload does not append duplicates.
            this.indicatorLayout.removeAllViews();
            List dots = new ArrayList();

            for(int i = 0; i < list.size(); ++i) {
                if (this.isAdded()) {
                    TextView tv = new TextView(this.getActivity());
                    // Dimension values are cast to int, which drops any fractional pixel.
                    int indicatorWidth = (int)this.getResources().getDimension(DrawableIds.indicatorWidth);
                    int indicatorHeight = (int)this.getResources().getDimension(DrawableIds.indicatorHeight);
                    int indicatorMargin = (int)this.getResources().getDimension(DrawableIds.indicatorMargin);
                    tv.setWidth(indicatorWidth);
                    tv.setHeight(indicatorHeight);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only a left margin is set, so every dot is spaced from the one before it.
                    params.setMargins(indicatorMargin, 0, 0, 0);
                    tv.setLayoutParams(params);
                    if (i == 0) {
                        tv.setBackgroundResource(ResourceIds.indicatorSelected);
                    } else {
                        tv.setBackgroundResource(ResourceIds.indicatorNormal);
                    }

                    this.indicatorLayout.addView(tv);
                    dots.add(tv);
                }
            }

            return dots;
        } else {
            this.indicatorLayout.setVisibility(View.INVISIBLE);
            return null;
        }
    }

    private void setupBanners(List banners) {
        // A null or empty list leaves the pager untouched.
        if (CollectionUtils.isNotEmpty(banners)) {
            // A limit equal to the banner count keeps every page alive instead of recreating it on
            // swipe.
            this.bannerPager.setOffscreenPageLimit(banners.size());
            this.bannerAdapter = new BannerImageAdapter(this.getActivity(), banners, 5);
            this.bannerPager.setAdapter(this.bannerAdapter);
            // Pages advance every 4000 ms.
            this.bannerPager.setInterval(4000L);
            this.bannerPager.setScrollDurationFactor(3.0D);
            // A single banner stays still; onResume and onHiddenChanged apply the same
            // more-than-one rule.
            if (banners.size() > 1) {
                this.bannerPager.startAutoScroll();
            }

            this.bannerPager.setCurrentItem(0);
            this.pageCount = banners.size();
            this.bannerLoaded = true;
            final List dots = createIndicatorDots(banners);
            this.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int pos) {
                    // The current item is reduced modulo the dot count before matching. With 3
                    // dots, item 4 selects dot 1. If no dots were built, the loop body never runs,
                    // so the modulo never sees zero.
                    int curPos = bannerPager.getCurrentItem();

                    for(int i = 0; i < dots.size(); ++i) {
                        TextView dot = (TextView)dots.get(i);
                        if (i == curPos % dots.size()) {
                            dot.setBackgroundResource(ResourceIds.indicatorSelected);
                        } else {
                            dot.setBackgroundResource(ResourceIds.indicatorNormal);
                        }
                    }

                }
            });
        }

    }

 

    /**
     * Does nothing when the fragment is detached. Otherwise it shows a custom-styled dialog with
     * the country's name and description, closed by its close button.
     */
    private void showNationalFlagDialog(NationalFlagVo nationalFlagVo) {
        if (this.isAdded()) {
            final Dialog dialog = new Dialog(this.getActivity(), ExtraResourceIds.customDialog);
            LayoutInflater inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(ResourceIdsMain.dialogNationalFlag, (ViewGroup)null);
            TextView nationNameTx = (TextView)layout.findViewById(ViewIds.nationName);
            TextView nationDescTx = (TextView)layout.findViewById(ViewIds.nationDesc);
            TextView closeTx = (TextView)layout.findViewById(ViewIds.closeButton);
            nationNameTx.setText(nationalFlagVo.getNationalName());
            // getMsg holds a string resource id, which is resolved to text here.
            nationDescTx.setText(this.getActivity().getResources().getString(nationalFlagVo.getMsg()));
            closeTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

    }

    @Override
    public void initData() {
        // Banners are requested first; the callback later sets visibility, independent of the flag
        // grid built below.
        this.loadDrawbackData();
        SoftReference softDrawable = new SoftReference(this.getResources().getDrawable(ResourceIds.drawbackBanner));
        this.backgroundImage.setBackground((Drawable)softDrawable.get());
        // countryNames, countryIconResIds and countryNameResIds are parallel arrays read with the
        // same index. The two id arrays must be at least as long as the names array, or the loop
        // throws ArrayIndexOutOfBoundsException.
        String[] countryNames = Constants.countryNames;

        NationalFlagVo nationVo;
        for(int i = 0; i < countryNames.length; ++i) {
            nationVo = new NationalFlagVo();
            nationVo.setNationalFlagId(Constants.countryIconResIds[i]);
            nationVo.setNationalName(countryNames[i]);
            nationVo.setMsg(Constants.countryNameResIds[i]);
            // the first six countries make up the collapsed list
            if (i < 6) {
                this.shortFlagList.add(nationVo);
            }

            this.fullFlagList.add(nationVo);
        }

        // The grid starts with the short list, matching the initial expanded value of true.
        this.flagAdapter = new FlagGridAdapter(this.getActivity(), this.shortFlagList);
        this.flagGrid.setAdapter(this.flagAdapter);
        this.flagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, so a click maps to whichever list is
                // currently shown.
                NationalFlagVo nationVo = (NationalFlagVo)parent.getAdapter().getItem(position);
                showNationalFlagDialog(nationVo);
            }
        });
        // Returns the scroll view to the top after the grid is populated.
        this.scrollView.smoothScrollTo(0, 0);
        this.scrollView.setFocusable(true);
    }

 

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return bindRootView(inflater.inflate(ResourceIdsMain.fragmentDrawback, container, false));
    }

    /**
     * Wires the three clickable controls to this fragment's onClick, creates the banner loader,
     * and caches the host activity. The cast fails with ClassCastException if the host is not a
     * DrawbackActivity.
     */
    @Override
    public void findViews(View v) {
        this.backgroundImage = v.findViewById(ViewIds.backgroundImage);
        this.bannerPager = v.findViewById(ViewIds.bannerPager);
        this.indicatorLayout = v.findViewById(ViewIds.indicatorLayout);
        this.orderButton = v.findViewById(ViewIds.orderButton);
        this.backButton = v.findViewById(ViewIds.backLayout);
        this.toggleLayout = v.findViewById(ViewIds.toggleLayout);
        this.flagGrid = v.findViewById(ViewIds.flagGrid);
        this.scrollView = v.findViewById(ViewIds.scrollView);
        this.toggleIcon = v.findViewById(ViewIds.toggleIcon);
        this.orderButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.toggleLayout.setOnClickListener(this);
        this.dataLoader = new DataHelper();
        if (this.isAdded()) {
            this.activity = (DrawbackActivity)this.getActivity();
        }

    }

    /**
     * Skipped while detached. A null or empty result hides the pager and the dots and shows the
     * background image. A non-empty result reverses that and builds the carousel. The error
     * callback does nothing, so after an error the views keep the visibility they already had.
     */
    public void loadDrawbackData() {
        if (this.isAdded()) {

            this.dataLoader.loadBanners(this.activity, new ResultCallback() {
                public void onResult(List banners) {
                    if (banners != null) {
                        if (banners.size() == 0) {
                            bannerPager.setVisibility(View.GONE);
                            backgroundImage.setVisibility(View.VISIBLE);
                            indicatorLayout.setVisibility(View.GONE);
                        } else {
                            indicatorLayout.setVisibility(View.VISIBLE);
                            bannerPager.setVisibility(View.VISIBLE);
                            backgroundImage.setVisibility(View.GONE);
                            indicatorLayout.setVisibility(View.VISIBLE);
                            setupBanners(banners);
                        }
                    } else {
                        bannerPager.setVisibility(View.GONE);
                        backgroundImage.setVisibility(View.VISIBLE);
                        indicatorLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void callback(Object o) {
                    // The untyped result is cast to List before delegating; any other type throws
                    // ClassCastException.
                    onResult((List) o);
                }
            }, new ResultCallback() {
                public void onError(String error) {
                }

                @Override
                public void callback(Object o) {
                    // The error payload is cast to String; any other type throws
                    // ClassCastException.
                    onError((String) o);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Controls are matched by identity against the views stored in findViews.
        if (v == this.orderButton) {
            if (this.isAdded()) {
                this.openOrderPage();
            }
        } else if (v == this.backButton) {
            this.getActivity().finish();
        } else if (v == this.toggleLayout) {
            // Going from the short list to the full list changes the icon to the collapse arrow.
            // Going back restores the short list and then scrolls.
            if (this.expanded) {
                this.expanded = false;
                this.toggleIcon.setBackground(this.getActivity().getResources().getDrawable(ResourceIds.arrowCollapse));
                if (this.flagAdapter != null) {
                    this.flagAdapter.updateFlags(this.fullFlagList);
                }
            } else {
                this.expanded = true;
                this.toggleIcon.setBackground(this.getActivity().getResources().getDrawable(ResourceIds.arrowExpand));
                if (this.flagAdapter != null) {
                    this.flagAdapter.updateFlags(this.shortFlagList);
                }

                // Posting with a 20 ms delay runs the scroll on a later message-loop turn, after
                // the grid has taken the shorter list, and scrolls to 320 dp converted to pixels.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, DpConverter.dpToPx(getActivity(), 320.0F));
                        scrollView.setFocusable(true);
                    }
                }, 20L);
            }
        }

    }

    /**
     * Stops auto-scroll while the fragment is hidden and restarts it on show only for multi-page
     * banners. The null check covers calls made before findViews.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (this.bannerPager != null) {
                this.bannerPager.stopAutoScroll();
            }
        } else if (this.bannerPager != null && this.pageCount > 1) {
            this.bannerPager.startAutoScroll();
        }

    }

    /**
     * Pairs with onResume so the carousel never advances off screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerPager != null) {
            this.bannerPager.stopAutoScroll();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerPager != null && this.pageCount > 1) {
            this.bannerPager.startAutoScroll();
        }

    }
}
