/*
 * Shows the visa products of one country group and opens a detail screen for whichever product the
 * user taps. onCreate reads the country ID and the group key from the Intent, creates the
 * controller, builds the image options and opens the loading dialog. bindViews asks the controller
 * for the group's products and registers the callback that fills the scroll container. The
 * callback picks a layout from the reported item count: nothing, one full card built by
 * addSingleItem, or a header plus rows built by gererateItem. Each tapped card or row starts
 * ManagerVisaCountryContentActivity with the product's content and name as extras.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerVisaCountryCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.VisaCountryListVo;
import com.cynerix.android.model.VisaCountryVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ManagerVisaCountryActivity extends BaseActivity  {
	
	// 传递过来按照国家查询详情接口用的ID
	public int countryId;
	public String groupId;
	public String title;
	public String titles;
	public String recContent;
	public String imgUrl;
	
	// 页面所有需要初始化的元素
	private LinearLayout managerScrollItem;
	private Button managerHomeButton;
	private LinearLayout managerVisaSingle;
	
	public final static String COUNTRY_ID = "mcountryid";
	public final static String VISATYPEID = "mvisatypeid";
	public final static String PRODUCT_PIC_URL = "product_pic_url";
	public final static String PRODUCT_NAME = "productName";
	public final static String CONTENT = "mContent";
	private DisplayImageOptions options;  // DisplayImageOptions是用于设置图片显示的类 
	private ImageLoader imageLoader;
	/**
	 * gererateItem overwrites this field with each row it inflates, so after a build it holds the
	 * last row; addSingleItem uses its own local of the same name instead.
	 */
	public View rootLayout;
	// 页面所有需要初始化的元素
	
	// 接口公用部分
	private ManagerControllerImp controller;
	// 接口公用部分
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_visa_country);
		
		// 接口公用部分
		controller = new ManagerControllerImp(this);
		// 接口公用部分
		
		imageLoader = ImageLoader.getInstance();
		// A missing CountryID gives 0 and a missing CountryUrl gives null; only groupId is passed
		// to the controller in bindViews.
		this.countryId = getIntent().getIntExtra("CountryID", 0);
		this.groupId = getIntent().getStringExtra("CountryUrl");
		
		init();
		// Builds the shared options that every displayImage call in the item builders passes.
		initImageOptions();
		// Each count branch of the controller callback closes this dialog; the invalid and null
		// branches show their own dialogs instead.
		showLoadingView();
	}

	@Override
	public void findViews() {
		// 页面元素初始化
		managerHomeButton = (Button) findViewById(R.id.manager_recommend_view_btn);
		managerScrollItem = (LinearLayout) findViewById(R.id.manager_visa_scroll_item);
		// 页面元素初始化
	}

	@Override
	public void bindViews() {
		
		// 接口调用(根据国家查询详细)
		controller.getManagerVisaCountry(groupId);
		// 接口调用
		
		// 按钮监听
		managerHomeButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 按钮监听
		
		// 接口回调
		controller.setManagerVisaCountryCallback(new ManagerVisaCountryCallback() {
			
			@Override
			public void onReceivedManagerVisaCountryCallback(VisaCountryListVo visaCountryVoList) {
				// A null result and a result that fails isVoVaild each get their own dialog and
				// leave the scroll container empty.
				if (visaCountryVoList != null) {
					if (visaCountryVoList.isVoVaild()) {
						// The branch follows getInfoCount rather than the list size; for example a
						// count of 3 goes to default, which builds a header from item 0 and rows
						// for items 1 and 2.
						switch (visaCountryVoList.getInfoCount()) {
						case 0:		// 集合里边没有内容，只关闭加载框
							loadingView.dismiss();
							break;
						case 1:		// 如果集合里面只有一项，获取该项的全部内容
							// The size check guards get(0) when the count says 1 but the list came
							// back empty.
							if (visaCountryVoList.getVisaCountryList().size() > 0) {
								managerScrollItem.addView(addSingleItem(visaCountryVoList.getVisaCountryList().get(0)));
							}
							loadingView.dismiss();
							break;
						default:	// 如果集合里边有两项以上的内容，生成多行列表
							managerScrollItem.addView(gererateItem(visaCountryVoList.getVisaCountryList()));
							loadingView.dismiss();
							break;
						}
					} else {
						showDataIsInvaildDialog();
					}
				} else {
					showDataIsNullDialog();
				}
			}
		});
		// 接口回调	
	}
	
	// item添加单行内容
	private View addSingleItem(final VisaCountryVo visaCountry) {
		// A bare View is returned when visaCountry is null, so the caller can add the result
		// without a null check.
		View rootLayout = new View(this);
		if (visaCountry != null) {
			rootLayout = View.inflate(ManagerVisaCountryActivity.this, R.layout.manager_visa_country_single_item, null);
			
			TextView countryName = (TextView) rootLayout.findViewById(R.id.visa_country_single_place_name);
			TextView countryIntro = (TextView) rootLayout.findViewById(R.id.manager_visa_country_list_item_intro);
			ImageView countryImage = (ImageView) rootLayout.findViewById(R.id.manager_visa_country_list_item_image);
			managerVisaSingle = (LinearLayout) rootLayout.findViewById(R.id.manager_visa_country_single_item);
			VisaCountryVo visaCountryVo = visaCountry;
			
			// The literal text "null" from the model counts as missing: the name is blanked and
			// the whole single-item block is hidden, and the summary check below does the same.
			if (visaCountryVo.getProductName().equals("null")) {
				countryName.setText("");
				managerVisaSingle.setVisibility(View.GONE);
			} else {
				countryName.setText(visaCountryVo.getProductName());
			}
			
			if (visaCountryVo.getProSummary().equals("null")) {
				managerVisaSingle.setVisibility(View.GONE);
				countryIntro.setText("");
			} else {
				countryIntro.setText(visaCountryVo.getProSummary());
			}
			
			String imgUrl = visaCountryVo.getProductPicUrl();
			// Empty or failing URLs fall back to the default product drawable set in
			// initImageOptions.
			imageLoader.displayImage(imgUrl, countryImage, options);
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both extras are read from the product at tap time; the detail screen reads
					// them under the keys mContent and productName.
					if (visaCountryVo != null) {
						Intent intent=new Intent(ManagerVisaCountryActivity.this,ManagerVisaCountryContentActivity.class);
						intent.putExtra("mContent", visaCountry.getContent());
						intent.putExtra("productName",visaCountryVo.getProductName());
						startActivity(intent);
					}
				}
			});
			
		}
		return rootLayout;
	}
		
	// 添加增加item多行内容
	private LinearLayout gererateItem(List<VisaCountryVo> productList) {
		// Rows are stacked top to bottom in a new container; an empty or null list yields an empty
		// container.
		LinearLayout itemLayout = new LinearLayout(this);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		if (ListUtil.isNotEmpty(productList)) {
			for (int index = 0; index < productList.size(); index++) {
				final VisaCountryVo visaCountryVo = productList.get(index);
				// The first product gets the large header layout showing only its image and name;
				// every later product gets a compact row with the same click behaviour.
				if (index == 0) {
					View rootLayoutHeader = View.inflate(ManagerVisaCountryActivity.this, R.layout.manager_visa_country_multi_header, null);
					itemLayout.addView(rootLayoutHeader);
					
					ImageView countryImageHeader = (ImageView) rootLayoutHeader.findViewById(R.id.image_header_visa);
					TextView imageHeaderContent = (TextView) rootLayoutHeader.findViewById(R.id.image_header_content);
					
					imageHeaderContent.setText(visaCountryVo.getProductName());
					String imgUrl = visaCountryVo.getProductPicUrl();
					imageLoader.displayImage(imgUrl, countryImageHeader, options);
					rootLayoutHeader.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(ManagerVisaCountryActivity.this,ManagerVisaCountryContentActivity.class);
							intent.putExtra("mContent", visaCountryVo.getContent());
							intent.putExtra("productName",visaCountryVo.getProductName());
							startActivity(intent);
						}
					});
				} else {
					// Reuses the rootLayout field for each row, so after the loop it refers to the
					// last row added.
					rootLayout = View.inflate(ManagerVisaCountryActivity.this, R.layout.manager_visacountry_mutli_item, null);
					
					TextView visaIntro = (TextView) rootLayout.findViewById(R.id.visa_country_multi_summary_name);
					ImageView visaImage = (ImageView) rootLayout.findViewById(R.id.manager_visa_country_list_item_image);
					visaIntro.setText(visaCountryVo.getProductName());
						
					String imgUrl = visaCountryVo.getProductPicUrl();
					imageLoader.displayImage(imgUrl, visaImage, options);
					rootLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(ManagerVisaCountryActivity.this,ManagerVisaCountryContentActivity.class);
							intent.putExtra("mContent", visaCountryVo.getContent());
							intent.putExtra("productName",visaCountryVo.getProductName());
							startActivity(intent);
						}
					});

					itemLayout.addView(rootLayout);
				}
			}
		}	
		return itemLayout;
	}
	
	// 设置图片属性
	private void initImageOptions(){
		// All three placeholder states share one drawable, so an empty URL, a failed load and a
		// pending load look the same.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_product_bg)  
				.showImageOnFail(R.drawable.default_product_bg)  
				.showImageOnLoading(R.drawable.default_product_bg)  
				
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(1000)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
	}
	// 设置图片属性
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//友盟
		MobclickAgent.onResume(this);
		// The page name given to onPageStart must match the one given to onPageEnd in onPause so
		// that the two calls pair up into one page visit.
		MobclickAgent.onPageStart("签证须知选择类型");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		//友盟
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("签证须知选择类型");
	}
}
