/*
 * Shows the photos of a ShareTripVo, passed in the extras under "data_source", in a ViewPager with
 * one indicator bar per photo. The photo URLs are copied into an array that feeds both the adapter
 * and the indicators, so page i and indicator i match. A page change moves the selected indicator.
 * The like button raises the current photo's hit count and the trip's total, passes the trip guid
 * and the new total to PendingState, and records the like in shared preferences so the same login
 * name cannot like that photo again.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.PhotoVo;
import com.cynerix.android.model.ShareTripVo;
import com.cynerix.android.model.adapter.ImagePagerAdapter;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.PendingState;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixImagePagerActivity extends BaseActivity<HomeViewModel>
{

	private ViewPager imagePager;
	private String[] imageUrls;
	private LinearLayout indicatorLayout;
	private List imageUrlList;
	private List photoList;
	private ShareTripVo shareTrip;
	/**
	 * The position of the selected page within the photo list; it is set by the page listener and
	 * is also part of the like key.
	 */
	private int currentIndex = 0;
	private boolean enabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setupTitleBar(this);
		baseTitleText.setText(getResources().getString(AppResourceIds.image_pager_title));
		baseShareButton.setVisibility(View.VISIBLE);
		baseTicketStartPriceExplainBtn.setBackgroundResource(ResourceIds.like_button_background);
		baseTicketStartPriceExplainBtn.setVisibility(View.VISIBLE);

		setContentView(ResourceIdsMain.activity_image_pager);
		Bundle bundle = getIntent().getExtras();
		// PendingState is cleared each time the screen opens, so only likes made here are left
		// pending.
		PendingState.getInstance().reset();
		if (bundle != null)
		{
			// shareTrip and photoList stay null when there are no extras; with extras,
			// "data_source" must hold a ShareTripVo, because getPhotoList is called on it at once.
			shareTrip = (ShareTripVo) bundle.getSerializable("data_source");
			photoList = shareTrip.getPhotoList();
		}
		initData();
	}

	/**
	 * Builds one 18×6 dp indicator per URL, selects the first, adds each to the layout and returns
	 * them in URL order; an empty array hides the layout and returns null.
	 */
	private List createIndicators(String[] imageUrls2)
	{

		if (imageUrls2.length > 0)
		{

			List indicators = new ArrayList();
			for (int i = 0; i < imageUrls2.length; i++)
			{
				TextView textView = new TextView(this);

				textView.setWidth(dpToPxInt(18));
				textView.setHeight(dpToPxInt(6));
				if (i == 0)
				{

					textView.setBackgroundResource(ResourceIds.indicator_selected);

				}
				else
				{
					textView.setBackgroundResource(ResourceIds.indicator_normal);
				}

				indicatorLayout.addView(textView);
				indicators.add(textView);

			}
			return indicators;

		}
		else
		{
			indicatorLayout.setVisibility(View.INVISIBLE);
			return null;
		}

	}

	@Override
	public void findViews()
	{
		imagePager = (ViewPager) findViewById(ViewIds.image_pager);
		indicatorLayout = (LinearLayout) findViewById(ViewIds.image_indicator_layout);
		// The list is created empty here and filled from photoList in bindListeners.
		imageUrlList = new ArrayList();

	}

	@Override
	public void bindListeners()
	{

		if (photoList != null && photoList.size() > 0)
		{
			for (int i = 0; i < photoList.size(); i++)
			{

				imageUrlList.add(((PhotoVo) photoList.get(i)).getUrl());

			}

		}

		// With no photos, this gives a zero-length array, so the adapter has no pages and the
		// indicator bar is hidden.
		imageUrls = (String[]) imageUrlList.toArray(new String[0]);

		ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, imageUrls);
		imagePager.setAdapter(mAdapter);

		imagePager.setCurrentItem(0);

		final List indicators = createIndicators(imageUrls);
		// 滑动viewpager监听器
		imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// The modulo keeps the index within the photo count; for example, with 3 photos,
				// position 4 gives 1. Every indicator is reset first, so exactly one stays
				// selected.
				currentIndex = position % imageUrls.length;

				for (int i = 0; i < imageUrls.length; i++)
				{

					((TextView) indicators.get(i)).setBackgroundResource(ResourceIds.indicator_normal);
				}

				((TextView) (indicators.get(currentIndex))).setBackgroundResource(ResourceIds.indicator_selected);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
			}
		});

		baseTicketStartPriceExplainBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String userName = sharePreferenceHelper.getString("login_name", "");

				// The like key is the photo id followed by currentIndex as text (for example, id
				// 42 at index 1 gives "421"). If the stored value equals the login name, the photo
				// counts as already liked; an empty login name with no stored value also matches,
				// and takes that branch.
				if (photoList != null && photoList.size() > 0
						&& !sharePreferenceHelper.getString("" + ((PhotoVo) photoList.get(imagePager.getCurrentItem())).getPhotoId() + currentIndex, "").equals(userName))
				{

					PhotoVo vo = (PhotoVo) photoList.get(imagePager.getCurrentItem());

					vo.setHits(vo.getHits() + 1);

					// The total is raised on the shareTrip object held here, and that new total is
					// what PendingState receives.
					int totalHit = shareTrip.getTotalHit();
					shareTrip.setTotalHit(totalHit + 1);

					PendingState.getInstance().setPendingText(shareTrip.getGuid());
					PendingState.getInstance().setPendingCode(shareTrip.getTotalHit());

					ToastUtil.showTextToast(MyCynerixImagePagerActivity.this, "+1");

					sharePreferenceHelper.putString("" + ((PhotoVo) photoList.get(imagePager.getCurrentItem())).getPhotoId() + currentIndex, userName);

				}
				else
				{
					ToastUtil.showTextToast(MyCynerixImagePagerActivity.this, "已点赞");
				}
			}

		});

		baseShareButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}

		});

	}

	/**
	 * 使用公共标题栏：显示标题栏，返回键关闭本页
	 */
	private void setupTitleBar(final Activity activity) {
		// Each base view is null-checked, so a layout without a title bar or back button is
		// skipped; the back button closes the activity passed in.
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.VISIBLE);
		}
		if (baseTitleBackBtn != null) {
			baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}

}
