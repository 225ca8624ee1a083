/*
 * Shows special-offer strategy groups in a pull-to-refresh list and builds item views for
 * products. bindViews registers two controller callbacks and then requests the first page with
 * getStrategy(1). The recommend callback replaces the adapter's list with the single returned
 * group. A pull-down requests history, and the history callback inserts that group at the front of
 * the same list. Both callbacks end the refresh and close the loading view, with the failure
 * variant when the result is null or its info count is zero. addSingleItem and gererateItem
 * inflate product rows through the shared imageLoader and options fields, and each click opens
 * ManagerRecommendContentActivity with the picture URL, content and title as extras.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerHistoryRecommendCallback;
import com.cynerix.android.controller.callback.ManagerRecommendCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.ProductMoblieInfoNoticeVo;
import com.cynerix.android.model.ProductMoblieInfoVo;
import com.cynerix.android.model.adapter.RecommendListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ManagerStrategyActivity extends BaseActivity{
	
	private LinearLayout managerScrollItem;
	private Button managerHomeButton;
	private TextView managerStrategyTitle;
	private ImageView recommendImageHeader;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private ManagerControllerImp controller;
	private RecommendListAdapter listAdapter;
	private PullToRefreshListView pullListView;
	private ListView recommendListView;
	
	public static final String PRODUCT_PIC_URL = "product_pic_url";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String MANAGER_WEB_VIEW_TYPE = "manager_web_view_type";
	public static final String PRODUCT_NAME = "product_name";
	public static final String PRO_SUMMARY = "pro_summary";
	public static final String INPUT_DATE = "input_name";
	public static String recommendPic ;
	public static String recommendToContent;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_manager_strategy);
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		// bindViews uses the controller, list views and adapter created here, so this method must
		// run before it.
		controller=new ManagerControllerImp(this);
		managerHomeButton=(Button)findViewById(R.id.manager_recommend_view_btn);
		managerStrategyTitle = (TextView)findViewById(R.id.manager_web_view_title);
		pullListView = (PullToRefreshListView) findViewById(R.id.notice_list);
		recommendListView = pullListView.getRefreshableView();
		// The adapter starts with an empty list, so a pull-down before any group arrives requests
		// history with SubGroupID 0.
		listAdapter = new RecommendListAdapter(this, new ArrayList<ProductMoblieInfoNoticeVo>(),"特价攻略");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindViews() {
		managerStrategyTitle.setText(getString(R.string.manager_strategy));
		// Copies the displayed title into a static field of RecommendListAdapter, shared by every
		// adapter instance; the "" + turns the CharSequence into a String.
		RecommendListAdapter.PAGETITLE = "" + managerStrategyTitle.getText();
		
		// Only pulling from the start is enabled, so of the two listener methods only
		// onPullDownToRefresh is reached.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullListView.setOnRefreshListener(new  PullToRefreshBase.OnRefreshListener2<ListView>() {
			//刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
				
				// Index 0 always holds the newest group shown, because history results are
				// inserted at the front. When that group has a first product, older entries are
				// requested by its SubGroupID. When the list or its first product is empty or
				// null, the strategy history is requested with SubGroupID 0.
				if(listAdapter.getList()!=null&&listAdapter.getList().size()>0&&listAdapter.getList().get(0)!=null
						&&listAdapter.getList().get(0).getProductList()!=null
						&&listAdapter.getList().get(0).getProductList().size()>0
						&&listAdapter.getList().get(0).getProductList().get(0)!=null)
				
				controller.getStrategHistoryList(listAdapter.getList().get(0).getProductList().get(0).getSubGroupID());
				else
					controller.getStrategHistoryList(0);
			}
			
			//加载
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> arg0) {
					
			}
			
		});
		recommendListView.setAdapter(listAdapter);
		controller.setManagerRecommendCallback(new ManagerRecommendCallback(){

			@Override
			public void onReceivedManagerRecommend(
					ProductMoblieInfoNoticeVo moblieInfoNoticeVo) {
				// Ends the refresh indicator before checking the result, so the header never stays
				// spinning on an empty or failed reply.
				pullListView.onRefreshComplete();
				if(moblieInfoNoticeVo!=null
					&& moblieInfoNoticeVo.getInfoCount() > 0)
				{
					// A fresh one-element list replaces whatever the adapter held, including any
					// history groups inserted earlier.
					List<ProductMoblieInfoNoticeVo> tempList =new ArrayList<ProductMoblieInfoNoticeVo>();
					tempList.add(moblieInfoNoticeVo);
					listAdapter.setList(tempList);
					listAdapter.notifyDataSetChanged();
					loadingView.dismiss();
				}
				else
				{
					loadingView.dismissWithFailure();
				}
				
			}
	
	});
	controller.setManagerHistoryRecommendCallback(new ManagerHistoryRecommendCallback() {
		
		@Override
		public void onReceivedManagerHistoryCallback(
				ProductMoblieInfoNoticeVo hisMoblieInfoNoticeVo) {
			// As in the recommend callback, the refresh ends before the result is checked.
			pullListView.onRefreshComplete();
			if(hisMoblieInfoNoticeVo != null
					&& hisMoblieInfoNoticeVo.getInfoCount() > 0)
			{
				
				// Mutates the adapter's own list in place; for example, after the first page [A],
				// a history group B gives [B, A], and the next pull-down requests history by B's
				// first SubGroupID.
				listAdapter.getList().add(0, hisMoblieInfoNoticeVo);
				listAdapter.notifyDataSetChanged();
				loadingView.dismiss();
			}
			else
			{
				loadingView.dismissWithFailure();
			}
		}
	});
	 
	// Both callbacks are registered before this request, so the reply has a handler whenever it
	// arrives.
	controller.getStrategy(1);
	
	managerHomeButton.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			finish();
		}
		
	});
}
	
	/**
	 * 设置子view
	 * @param productSingle
	 * @return 子view
	 */
	private View addSingleItem(ProductMoblieInfoVo productSingle){
		TextView recommendName ;
		TextView recommendTime;
		TextView recommendIntro;
		ImageView recommendImage;
		// A bare empty View is returned when the product is null or its name is the text "null",
		// so callers always get a non-null view.
		View rootLayout =new View(this);
		if( productSingle!=null && !productSingle.getProductName().equals("null")){
			rootLayout = View.inflate(this, R.layout.manager_recommend_single_item,null);
			recommendName=(TextView)rootLayout.findViewById(R.id.recommend_single_place_name);
			recommendTime=(TextView)rootLayout.findViewById(R.id.recommend_single_place_time);
			recommendIntro=(TextView)rootLayout.findViewById(R.id.manager_recommend_list_item_intro);
			recommendImage=(ImageView)rootLayout.findViewById(R.id.manager_recommend_list_item_image);
			// The month has no padding and the day has two digits; for example, 5 March is
			// formatted as "3月05日".
			SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd日",Locale.CHINA);
			
				// The final copy lets the click listener below capture the product.
				final ProductMoblieInfoVo productMoblieInfoViewVo = productSingle;
				if(productMoblieInfoViewVo.getProductName().equals("null")){
					recommendName.setText("");
				}else{
					recommendName.setText(productMoblieInfoViewVo.getProductName());
				}
				// Summary and time follow the same rule as the name: the text "null" is shown as
				// an empty string.
				if(productMoblieInfoViewVo.getProSummary().equals("null")){
					recommendIntro.setText("");
				}else{
					recommendIntro.setText(productMoblieInfoViewVo.getProSummary());
				}
				
				if(productMoblieInfoViewVo.getInputDate().equals("null")){
					recommendTime.setText("");
				}else{
					recommendTime.setText(dateFormat.format(productMoblieInfoViewVo.getInputDate()));
				}
				
				String imgUrl = productMoblieInfoViewVo.getProductPicUrl();
				//加载图片
				imageLoader.displayImage(imgUrl,recommendImage ,options);
				// The single-item click passes the product name as the title.
				rootLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(productMoblieInfoViewVo!=null){
							Intent intent=new Intent(ManagerStrategyActivity.this,ManagerRecommendContentActivity.class);
							intent.putExtra(PRODUCT_PIC_URL, productMoblieInfoViewVo.getProductPicUrl());
							intent.putExtra(CONTENT, productMoblieInfoViewVo.getContent());
							intent.putExtra(TITLE, productMoblieInfoViewVo.getProductName());
							startActivity(intent);
						}
					}
				});
			}
		return rootLayout;
	}
	/**
	 * 生成多个layout
	 * @param productList
	 * @return 多个view
	 */
	private LinearLayout gererateItem(List<ProductMoblieInfoVo> productList){
		
			// The container is vertical; it is returned with no children when the list is null or
			// empty.
			LinearLayout itemLayout=new LinearLayout(this);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			if(ListUtil.isNotEmpty(productList)){
				for(int index=0;index<productList.size();index++){
					final ProductMoblieInfoVo productMoblieInfoViewVo =productList.get(index);
					//设置第一个header
					if(index==0){
						// The first product also supplies the header image above its own row, so
						// its picture is loaded twice.
						View rootLayoutHeader = View.inflate(this, R.layout.recommend_multi_header,null);
						itemLayout.addView(rootLayoutHeader);
						// The field keeps only the header of the most recent call.
						recommendImageHeader=(ImageView)rootLayoutHeader.findViewById(R.id.image_header_recommend);
						String imgUrl;
						imgUrl = productMoblieInfoViewVo.getProductPicUrl();
						//加载图片
						imageLoader.displayImage(imgUrl,recommendImageHeader ,options);
					}
					View rootLayout = View.inflate(this, R.layout.manager_recommend_mutli_item,null);
					TextView recommendIntro=(TextView)rootLayout.findViewById(R.id.recommend_multi_summary_name);
					ImageView recommendImage=(ImageView)rootLayout.findViewById(R.id.manager_recommend_list_item_image);
					if(productMoblieInfoViewVo.getProSummary().equals("null")){
						recommendIntro.setText(productMoblieInfoViewVo.getProSummary());
					}else{
						recommendIntro.setText(productMoblieInfoViewVo.getProSummary());
					}
					String imgUrl = productMoblieInfoViewVo.getProductPicUrl();
					//加载图片
					imageLoader.displayImage(imgUrl,recommendImage ,options);
					rootLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(ManagerStrategyActivity.this,ManagerRecommendContentActivity.class);
							intent.putExtra(PRODUCT_PIC_URL, productMoblieInfoViewVo.getProductPicUrl());
							intent.putExtra(CONTENT, productMoblieInfoViewVo.getContent());
							// Unlike the single-item view, the summary, not the product name, is
							// passed as the title.
							intent.putExtra(TITLE, productMoblieInfoViewVo.getProSummary());
							
							startActivity(intent);
						}
					});
					itemLayout.addView(rootLayout);
				}
			}
			return itemLayout;
	}
	
	/**
	 * 图片加载配置
	 */
	private void initImageOptions(){
		// The default product drawable covers empty URLs, failures and the loading state. Each
		// load waits 1000 ms, results are cached in memory and on disk, and RGB_565 uses two bytes
		// per pixel against four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_product_bg)
		.showImageOnFail(R.drawable.default_product_bg)
		.showImageOnLoading(R.drawable.default_product_bg)
		.resetViewBeforeLoading(true).delayBeforeLoading(1000)
		.cacheInMemory(true).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true).displayer(new SimpleBitmapDisplayer())
		.handler(new Handler()).build();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page start here is paired with the page end in onPause under the same name, so the
		// time on the page is counted.
		MobclickAgent.onPageStart("特价攻略列表"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("特价攻略列表"); 
	}
}
