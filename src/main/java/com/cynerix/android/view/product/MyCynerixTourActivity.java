/*
 * Lists tour destination cities, domestic or abroad depending on the boolean extra, and opens
 * TourListActivity for the city tapped. onCreate sets the title, starts the controller's city
 * request and shows a loading view. The callback set in bindViews dismisses that view and, for a
 * non-empty result, stores it in tourCityList and builds the adapter. The click listener reads the
 * same tourCityList, and a fixed "no more results" footer is appended below the rows.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixTourCallback;
import com.cynerix.android.controller.imp.MyCynerixTourControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.MyCynerixTourAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class MyCynerixTourActivity extends BaseActivity{

	/**
	 * Extra key for the domestic/abroad choice; its value matches the literal that onCreate reads.
	 */
	public static final String IS_ABROAD = "is_abroad";
	
	private ListView cityView;
	
	private MyCynerixTourControllerImp myCynerixTourControllerImp;
	
	private List<CityVo> tourCityList;
	
	private MyCynerixTourAdapter adapter;
	private boolean is_abroad;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaoyou_tour);
		initImageOptions();
		is_abroad = getIntent().getBooleanExtra("is_abroad", false);
		if (baseTitleText != null) {
			if (is_abroad) {
				baseTitleText.setText("出境旅游");
			} else {
				baseTitleText.setText("国内旅游");
			}
		}
		
		myCynerixTourControllerImp = new MyCynerixTourControllerImp(this);
		myCynerixTourControllerImp.getTourCity(is_abroad);
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		cityView = (ListView) findViewById(R.id.tour_city);
	}

	@SuppressLint("NewApi") @Override
	public void bindViews() {
		myCynerixTourControllerImp.setMyCynerixTourCallback(new MyCynerixTourCallback() {

			@Override
			public void onResult(List<CityVo> cityList) {
				// 加载完成之后停止动画
				if (loadingView != null) {
					loadingView.dismiss();
				}
				
				// On a null or empty result the adapter is never set and tourCityList stays as it
				// was, so only the dialog is shown.
				if (cityList == null || cityList.size() == 0) {
					showDataIsNullDialog();
					return;
				}

				tourCityList = cityList;
				adapter = new MyCynerixTourAdapter(tourCityList, MyCynerixTourActivity.this,options);
				cityView.setAdapter(adapter);
				
			}

		});

		cityView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
	    LinearLayout textLayout=new LinearLayout(this);
	    // The footer row is 30 scaled units high, the same as its text view.
	    AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getScaleValue(30));
	    textLayout.setLayoutParams(params);
	    textLayout.setGravity(Gravity.CENTER);
	    TextView noMoreTip=new TextView(this);
	    noMoreTip.setHeight(getScaleValue(30));
	    noMoreTip.setTextColor(getResources().getColor(R.color.myaoyou_huise));
	    noMoreTip.setTextSize(13);
	    noMoreTip.setGravity(Gravity.CENTER_VERTICAL);
	    noMoreTip.setText(getResources().getString(R.string.no_more_result));
	    textLayout.addView(noMoreTip);
	    cityView.addFooterView(textLayout);
		
		cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer occupies the position just after the last city, so this check ignores
				// it: with 5 cities the footer is position 5, and 5 <= 4 is false.
				if (position <= tourCityList.size() - 1) {
					Intent intent = new Intent(MyCynerixTourActivity.this,TourListActivity.class);
					// Only the city id and name are copied into a fresh CityVo, which is passed
					// under "dest_city".
					CityVo cityVo = new CityVo();
					cityVo.setCityID(tourCityList.get(position).getCityID());
					cityVo.setCityName(tourCityList.get(position).getCityName());
					intent.putExtra("dest_city", cityVo);
					startActivity(intent);
				}
			}
			
		});
	}
	
	public void gotoSearch(View view) {
		Intent intent = new Intent(this,CommonSearchActivity.class);
		startActivity(intent);
	}
	
	private void initImageOptions() {
		// Missing or failed images show the default thumbnail; images load after a one-second
		// delay, are cached on disk but not in memory, and are decoded as RGB_565, which takes 2
		// bytes per pixel instead of 4 for ARGB_8888. They then fade in over 200 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_product_thumbnail)
				.showImageOnFail(R.drawable.default_product_thumbnail) 
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(1000) //delay 1 sec to load the image 
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(200))
				.handler(new Handler())
				.build();
	}
	
}
