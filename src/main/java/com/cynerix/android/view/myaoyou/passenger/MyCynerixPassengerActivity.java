/*
 * Shows a three-page swipeable screen for travellers, invoices and addresses, with a row of text
 * tabs and a sliding cursor image under them. onCreate resets the static page state and starts
 * initialization, and initListeners then builds the fragments, wires the tabs, measures the cursor
 * and attaches the pager, in that order. Page changes from swiping or tab clicks reach
 * PagerChangeListener, which slides the cursor, records the page in the static currentPage and
 * calls selectTab. selectTab recolors the tabs and asks the shown fragment to reload its list;
 * onStart repeats this when firstStart is false.
 */
package com.cynerix.android.view.myaoyou.passenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;

import com.cynerix.android.ResourceColors;
import com.cynerix.android.ResourceDrawables;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.passenger.passengerfragment.AddressInformationFragment;
import com.cynerix.android.view.myaoyou.passenger.passengerfragment.InvoiceInformationFragment;
import com.cynerix.android.view.myaoyou.passenger.passengerfragment.TravelPersonFragment;
import com.cynerix.aoyouframework.widget.CynerixViewPager;

import java.util.ArrayList;

public class MyCynerixPassengerActivity extends BaseActivity<HomeViewModel> {
    private LinearLayout backLayout;
    private TextView addressTab;
    private TextView invoiceTab;
    private TextView travelPersonTab;
    /**
     * Holds the fragments in page order, so positions 0, 1 and 2 match the indexes given to
     * TabClickListener.
     */
    private ArrayList fragmentList;
    private ImageView cursorImage;
    private int cursorWidth; // Width of the cursor image
    private int cursorOffset; // Initial left offset of the cursor on the X axis
    private CynerixViewPager pager;

    /**
     * Static, so the selected page outlives this instance; onCreate resets it to 0 and
     * PagerChangeListener updates it.
     */
    public static int currentPage = 0;
    /**
     * Gates the tab refresh in onStart; onCreate sets it to true.
     */
    public static boolean firstStart = true;
    private AddressInformationFragment addressPage = null;
    private InvoiceInformationFragment in = null;
    private TravelPersonFragment travelPage = null;


    public class PagerChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once when the listener is constructed, so initCursor must have set cursorOffset
         * and cursorWidth first. It equals one tab's width: for a 1080-pixel screen and a
         * 120-pixel cursor, the offset is (360 - 120) / 2 = 120 and the step is 120 * 2 + 120 =
         * 360.
         */
        private int l_Two = cursorOffset * 2 + cursorWidth;// Page swiping, cursor pan offset
        public PagerChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Starts from the old page's position, so this must run before currentPage is updated;
            // moving from page 0 to page 2 with a 360-pixel step slides the cursor from 0 to 720
            // pixels.
            Animation anim = new TranslateAnimation(currentPage * l_Two, position * l_Two,
                    0, 0);
            currentPage = position; // Update the current page number
            // Keeps the cursor drawn at the end position once the animation stops, so the next
            // animation starts where this one ended.
            anim.setFillAfter(true);
            anim.setDuration(200);
            cursorImage.startAnimation(anim);// Perform pan animation for the cursor


            // Change the colors of the TextView when cutting to display corresponding interface content
            selectTab(currentPage);

        }

    }
    @Override
    public void bindViews() {
        backLayout = (LinearLayout) findViewById(ResourceIds2.backLayout);
    }

    /**
     * Measures the cursor image and places it centered under the first tab.
     */
    public void initCursor() {
        cursorImage = (ImageView) findViewById(ResourceIds2.cursorImage);

        // The bitmap is decoded only to read its width here.
        Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(), ResourceDrawables.tabCursor);
        cursorWidth = cursorBitmap.getWidth(); // Analysis of the width of the cursor image to provide support for moving
        DisplayMetrics dm = new DisplayMetrics(); // Get the screen resolution and display window size
        getWindowManager().getDefaultDisplay().getMetrics(dm); // display window size
        int screenW = dm.widthPixels;// Obtain the width information of a determined screen (different resolutions
        // can count on this)
        int l_Offset = ((screenW / 3 - cursorWidth) / 2); // Cursor initial position
        // Gap between a tab's left edge and the cursor when the screen is split into three equal
        // tabs; PagerChangeListener reads it to compute its step.
        cursorOffset = l_Offset;

        Matrix matrix = new Matrix(); // Create a new matrix
        matrix.postTranslate(l_Offset, 0); // Translate by the initial offset

        // Shifts the drawn image by the offset so the cursor sits centered under the first tab.
        cursorImage.setImageMatrix(matrix);// Initialize the cursor in the middle ;

    }

    /**
     * Initialize the display content of the three tabs at the top
     */
    public void initTabs() {
        travelPersonTab = (TextView) findViewById(ResourceIds2.travelPersonTab);
        invoiceTab = (TextView) findViewById(ResourceIds2.invoiceTab);
        addressTab = (TextView) findViewById(ResourceIds2.addressTab);

        // Set the click events of three tabs
        travelPersonTab.setOnClickListener(new TabClickListener(0));
        invoiceTab.setOnClickListener(new TabClickListener(1));
        addressTab.setOnClickListener(new TabClickListener(2));
    }



    @Override
    public void initListeners() {
        // Order matters: the pager needs the fragments from initFragments and the tabs from
        // initTabs, and its listener reads the cursor size that initCursor sets.
        initFragments();
        initTabs();
        initCursor();
        initViewPager();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that the findViewById lookups in this class read from.
        setContentView(ResourceIdsMain.activityMyCynerixPassenger);
        baseTitleBar.setVisibility(View.GONE);
        // Reset because the static fields can keep values from an earlier instance of this screen.
        currentPage = 0;
        firstStart = true;
        initActivity();

    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that is still showing before the activity goes away.
        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
            cynerixLoadingDialog.dismissDialog();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-selects the saved page when the screen is shown again, which recolors the tabs and
        // reloads that page's list.
        if (!firstStart) {
            selectTab(currentPage);
        }
    }

    /**
     * select tab
     */
    private void selectTab(int tab) {

        // Each branch highlights one tab and greys the other two; an index outside 0 to 2 changes
        // nothing. The null checks skip the reload while the fragments have not been created yet.
        if (tab == 0) {
            travelPersonTab.setTextColor(getResources().getColor(ResourceColors.tabSelectedText));
            invoiceTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            addressTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            if (travelPage != null) {
                travelPage.loadTravelList();//refresh data
            }
        }
        if (tab == 1) {
            travelPersonTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            invoiceTab.setTextColor(getResources().getColor(ResourceColors.tabSelectedText));
            addressTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            if (in != null) {
                in.loadInvoiceList();//刷新数据
            }
        }
        if (tab == 2) {
            travelPersonTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            invoiceTab.setTextColor(getResources().getColor(ResourceColors.tabNormalText));
            addressTab.setTextColor(getResources().getColor(ResourceColors.tabSelectedText));
            if (addressPage != null) {
                addressPage.loadAddressList();//refresh data
            }
        }

    }

    /**
     * Binds one tab to a fixed page index.
     */
    public class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // A change of page reaches PagerChangeListener.onPageSelected, which moves the cursor
            // and refreshes the tab; the pager reports no selection when the clicked page is
            // already shown.
            pager.setCurrentItem(index);// Switch the pager to the page of the clicked tab
        }
    }

    /**************************
     * viewpage code
     ************/
    public void initViewPager() {
        pager = (CynerixViewPager) findViewById(ResourceIds2.passengerViewPager);
        fragmentList = new ArrayList<Fragment>();
        // Added in the same order as the tab indexes, so a page position equals its tab index.
        fragmentList.add(travelPage);
        fragmentList.add(in);
        fragmentList.add(addressPage);
        pager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached only after this call, so restoring the page fires no
        // onPageSelected, and the color for page 0 is set directly below instead.
        pager.setCurrentItem(currentPage);
        if (currentPage == 0) {
            travelPersonTab.setTextColor(getResources().getColor(ResourceColors.tabSelectedText));
        }
        // Attached last, once the cursor size it captures and the tabs it recolors exist.
        pager.setOnPageChangeListener(new PagerChangeListener());
    }

    /**
     * Creates the three fragment instances that initViewPager places in the pager and selectTab
     * asks to reload.
     */
    private void initFragments() {
        addressPage = new AddressInformationFragment();
        in = new InvoiceInformationFragment();
        travelPage = new TravelPersonFragment();
    }
}
