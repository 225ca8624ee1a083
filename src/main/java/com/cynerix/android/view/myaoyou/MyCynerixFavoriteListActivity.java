/*
 * Builds the current user's favorites screen as a hand-made list of row views inside one
 * LinearLayout, and lets the user open or delete each entry. onCreate prepares the DAO and image
 * loader. bindViews loads type 0 favorites on a worker thread and posts to generateHandler, which
 * runs generateItem on the UI thread to inflate one row per MyFavoritesVo. The toggle button swaps
 * favoriteList between type 0 and types 1 plus 2, then rebuilds the rows. btnLayoutList and
 * isShowed are shared by generateItem, edit and handler to show or hide each row's delete control,
 * and a delete click animates the row out before removing the record through the DAO.
 */
package com.cynerix.android.view.myaoyou;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynerix.android.R;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.product.DiscountDetailActivity;
import com.cynerix.android.view.product.DiscountNativeServiceDetailActivity;
import com.cynerix.android.view.product.DiscountTicketDetailActivity;
import com.cynerix.android.view.product.DiscountVisaDetailActivity;
import com.cynerix.android.view.product.ProductDetailWebActivity;
import com.cynerix.android.view.product.TicketDetailActivity;
import com.cynerix.android.view.product.TourDetailActivity;
import com.cynerix.android.view.product.TourNativeServiceDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity that holds all state for the favorites screen. Rows are rebuilt from favoriteList, not
 * adapted, so any change to favoriteList needs a generateItem call before it shows.
 */
public class MyCynerixFavoriteListActivity extends BaseActivity {

	/**
	 * Toggle that selects which favorite types are listed: checked loads type 0, unchecked loads
	 * types 1 and 2 together.
	 */
	private ToggleButton switcherButton;
	private TextView editBtn;
	private LinearLayout favoriProductList;
	/**
	 * Favorites currently shown. The worker thread in bindViews and the toggle listener each
	 * replace it with a new list, and generateItem reads it by index. Rows deleted on screen stay
	 * in it until the next reload.
	 */
	private List<MyFavoritesVo> favoriteList;
	private MyFavoritesDaoImp myFavoritesDaoImp;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Delete-button containers of the rows built by the last generateItem call, in row order. Each
	 * rebuild replaces it with a new list, so handler and edit act only on the current rows.
	 */
	private List<RelativeLayout> btnLayoutList;
	/**
	 * isShowed is true while the delete controls are shown; edit flips it and the toggle listener
	 * clears it. isNormalList only chooses between two icon and countdown styles in the discount
	 * rows.
	 */
	private boolean isShowed=false,isNormalList;	
	
	/**
	 * Made by the no-arg Handler constructor while the activity is constructed on the main thread,
	 * so its messages run on the UI looper. It applies the current isShowed to every row in
	 * btnLayoutList and sets the edit label to match; the message content is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// With a null or empty btnLayoutList nothing changes, not even the edit label.
			if (ListUtil.isNotEmpty(btnLayoutList)) {
				// Shown state: each delete container gets a new 50 by 60 layout, scaled through
				// getScaleValue, pinned to the parent's right edge and centred vertically. It is
				// then made visible without animation. This is taller than the 50 by 40 size edit
				// uses.
				if (isShowed) {
					for (RelativeLayout delBtnLayout:btnLayoutList) {
						View parent = (View) delBtnLayout.getParent();
						parent.measure(0, 0);
						RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(getScaleValue(50), getScaleValue(60));
						btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						btnLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
						delBtnLayout.setLayoutParams(btnLayoutParam);
						delBtnLayout.invalidate();
						delBtnLayout.setVisibility(View.VISIBLE);
						
						editBtn.setText(R.string.common_finish);
					}
				}else {
					// Hidden state: containers become INVISIBLE, so they keep their space in the
					// row, and the button returns to its edit label.
					for (RelativeLayout delBtnLayout:btnLayoutList) {
						editBtn.setText(R.string.common_edit_favourite);

						delBtnLayout.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	};
	/**
	 * Bridges the worker thread in bindViews to the UI thread. Like handler it is bound to the
	 * main looper, so generateItem, which inflates and adds views, runs there after the background
	 * load.
	 */
	@SuppressLint("HandlerLeak")
	private Handler generateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			generateItem();
		};
	};	
	
	/**
	 * The DAO, the image options and the ImageLoader instance are all set before init() runs, and
	 * generateItem later reads all three.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		addActivity(this);
		setContentView(R.layout.activity_myaoyou_favorite);
		if (baseTitleBar!=null) {
			baseTitleBar.setVisibility(View.GONE);
		}
		// The loading view shown here is dismissed by the worker thread in bindViews after its
		// two-second wait.
		showLoadingView();

		myFavoritesDaoImp=new MyFavoritesDaoImp(this);
		initImageOptions();
		imageLoader = ImageLoader.getInstance();

		init();
	}
	
	/**
	 * Looks up the toggle, the edit label and the row container. favoriteList starts empty, so a
	 * rebuild before the first load adds no rows.
	 */
	@Override
	public void findViews() {
		
		switcherButton=(ToggleButton)findViewById(R.id.myaoyou_in_out_switcher);
		editBtn=(TextView)findViewById(R.id.myaoyou_edit_favourite_btn);
		favoriProductList=(LinearLayout)findViewById(R.id.myaoyou_favorite_product_list_layout);
		favoriteList=new ArrayList<MyFavoritesVo>();
	}

	/**
	 * Starts the first load on a worker thread so the initial query does not block the UI thread,
	 * then wires the toggle.
	 */
	@Override
	public void bindViews() {		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The worker waits two seconds, then dismisses the loading view and queries
					// the DAO. If the sleep is interrupted, the stack trace is printed and neither
					// the dismiss, the query nor the rebuild happens.
					Thread.sleep(2000);
					loadingView.dismiss();
					
					// Loads type 0 favorites for the current user id, matching the checked state
					// set below. The result replaces favoriteList before generateHandler is
					// posted, so generateItem sees it.
					favoriteList=myFavoritesDaoImp.getMyFavoritesUserID(cynerixApplication.getUserAgent().getUserId(), 0);
					generateHandler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
		
		// The toggle is checked before its listener is attached, so this initial state change does
		// not trigger a second load or rebuild.
		switcherButton.setChecked(true);
		switcherButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean localSelected) {
				// Runs on the UI thread and queries the DAO synchronously. Checked reloads type 0.
				// Unchecked puts the type 1 results first and the type 2 results after them, so
				// the list returned for type 1 must accept addAll.
				if (localSelected) {
					favoriteList=myFavoritesDaoImp.getMyFavoritesUserID(cynerixApplication.getUserAgent().getUserId(), 0);
				}else {
					favoriteList=myFavoritesDaoImp.getMyFavoritesUserID(cynerixApplication.getUserAgent().getUserId(), 1);
					favoriteList.addAll(myFavoritesDaoImp.getMyFavoritesUserID(cynerixApplication.getUserAgent().getUserId(), 2));
				}
				// Visible delete controls are reset: isShowed is cleared and a message is posted
				// to handler. generateItem runs right now and the message is handled later, so the
				// hide pass applies to the newly built rows, not the old ones.
				editBtn.setText(R.string.common_edit_favourite);
				isShowed =false;
				handler.sendEmptyMessage(0);
				// The rebuild runs directly because this listener already executes on the UI
				// thread, so no handler hop is needed.
				generateItem();
			}
		});
	}
	
	/**
	 * Rebuilds every row from favoriteList. Each entry goes to the first matching branch:
	 * productType 1 gives a view-spot row whatever its discount type. Otherwise discount type 0
	 * gives a tour row, and types 1 or 2 give a discount row, split by isBannerProduct into a
	 * plain layout and a banner layout. An entry that matches no branch gets no row. Every branch
	 * hides the divider of the last list entry, wires open and delete clicks, and records its
	 * delete container in btnLayoutList.
	 */
	private void generateItem() {	

		// Old rows are removed first, so repeated calls replace the list instead of appending to
		// it.
		if (favoriProductList.getChildCount()>0) {
			favoriProductList.removeAllViews();
		}
		
		// A fresh list is created before the loop, so containers of removed rows are dropped and
		// handler and edit see only rows from this pass.
		btnLayoutList = new ArrayList<RelativeLayout>();
		
		// A null favoriteList leaves both the container and btnLayoutList empty.
		if (favoriteList!=null) {
			for (int i = 0; i<favoriteList.size(); i++) {
				
				final MyFavoritesVo myFavoritesVo=favoriteList.get(i);
				
					// The ViewSpotVo is filled partly from remark now and partly from the favorite
					// in the click handler, then passed to TicketDetailActivity under
					// ticket_detail. The ""+ prefixes below turn a null name into the text null
					// instead of failing.
					if (myFavoritesVo.getProductType()==1) {
						final ViewSpotVo viewSpotVo=new ViewSpotVo();
						View convertView=View.inflate(this,R.layout.myaoyou_view_spot_list_item,null);
						((TextView)convertView.findViewById(R.id.view_spot_title)).setText(""+myFavoritesVo.getProductName());
						((TextView)convertView.findViewById(R.id.view_spot_city)).setText(""+myFavoritesVo.getProductSubName());
						((TextView)convertView.findViewById(R.id.view_spot_price)).setText("￥"+myFavoritesVo.getOriginalPrice());
						
						if (myFavoritesVo.getRemark()!=null) {
							// remark is a comma-separated record read by position. For example,
							// "true,Main St,31.23,121.47,CityA" sets immediate use and shows the
							// today badge, sets the address text, sets latitude 31.23 and
							// longitude 121.47, and sets the city name. Pieces past the fifth are
							// ignored.
							String[] remark=myFavoritesVo.getRemark().split(",");
							for (int j = 0; j < remark.length; j++) {
								// Blank pieces and the literal text null are skipped. That field
								// keeps its default, and for index 0 the today badge keeps its
								// layout visibility.
								if (!remark[j].trim().equals("")&&!remark[j].trim().equals("null")) {
									switch (j) {
									case 0:
										// The comparison uses the untrimmed piece, so " true" with
										// a leading space counts as false and hides the badge.
										if (remark[j].equals("true")) {
											viewSpotVo.setImmediateUse(true);
											((TextView)convertView.findViewById(R.id.view_spot_today)).setVisibility(View.VISIBLE);
										}else {
											viewSpotVo.setImmediateUse(false);
											((TextView)convertView.findViewById(R.id.view_spot_today)).setVisibility(View.INVISIBLE);
										}
										break;
									case 1:
										((TextView)convertView.findViewById(R.id.view_spot_adress)).setText(""+remark[j]);
										viewSpotVo.setAddress(remark[j]);
										break;
									case 2:
										// A piece that BigDecimal cannot parse falls back to 0.0
										// instead of failing the whole row; the longitude below
										// works the same way.
										try {
											BigDecimal decimalLatitude=new BigDecimal(remark[j]);
											viewSpotVo.setLatitude(decimalLatitude.doubleValue());
										} catch (Exception e1) {
											viewSpotVo.setLatitude(0.00);
										}
										
										break;
									case 3:
										try {
											BigDecimal decimalLongitude=new BigDecimal(remark[j]);
											viewSpotVo.setLongitude(decimalLongitude.doubleValue());	
										} catch (Exception e1) {
											viewSpotVo.setLongitude(0.00);
										}
																		
										break;
									case 4:
										viewSpotVo.setCityName(remark[j]);
										break;
									default:
										break;
									}
								}
							}
						}

						// A null URL becomes the empty string, which the options map to the
						// ic_default placeholder through showImageForEmptyUri.
						String s=myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim();
						imageLoader.displayImage(s, ((ImageView)convertView.findViewById(R.id.view_spot_list_item_picture)), options, new SimpleImageLoadingListener(){});
						
						// The divider is hidden by list index, so only the row built for the final
						// favoriteList entry loses it.
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}
						// ID, title and lowest price are copied at click time. The same viewSpotVo
						// instance, already holding the remark fields, is sent on every click.
						convertView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewSpotVo.setViewSpotId(myFavoritesVo.getProductID());
								viewSpotVo.setTitle(myFavoritesVo.getProductName());
								viewSpotVo.setLowestPrice(myFavoritesVo.getOriginalPrice());
								
								Intent intent=new Intent(MyCynerixFavoriteListActivity.this,TicketDetailActivity.class);
								intent.putExtra("ticket_detail", viewSpotVo);
								startActivity(intent);
							}
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							// Each delete listener loads its own fly-out animation once, when the
							// listener is created. A click sets the end callback and starts the
							// animation on the row.
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										// When the animation ends, the row is hidden with GONE
										// rather than removed, and the favorite is deleted through
										// the DAO. favoriteList and btnLayoutList still hold the
										// entry until the next rebuild. The other branches repeat
										// this.
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
									}
								});
								convertView.startAnimation(animation);
							}
						});
						// Recorded so edit and handler can show or hide this row's delete control.
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);						
						favoriProductList.addView(convertView);
						
					}else if (myFavoritesVo.getDiscountType()==0) {
						// Tour row for discount type 0, so the switches below on the discount type
						// take their case 0 here.
						View convertView=View.inflate(this,R.layout.myaoyou_tour_list_item,null);
						
						final TextView tourTypeFlag=(TextView)convertView.findViewById(R.id.tour_type_flag);
						final TextView tourTitle=(TextView)convertView.findViewById(R.id.tour_list_item_title);
						final TextView tourSubTitle=(TextView)convertView.findViewById(R.id.tour_list_item_subname);
						final TextView tourPrice=(TextView)convertView.findViewById(R.id.tour_price);
						// setFlags replaces all paint flags, so anti-alias and strike-through are
						// combined in one call to draw the original price crossed out.
						tourPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
						tourPrice.getPaint().setAntiAlias(true);
						final TextView tourCynerixPrice=(TextView)convertView.findViewById(R.id.tour_cynerix_price);
						tourCynerixPrice.getPaint().setAntiAlias(true);
						final ImageView tourConverImage=(ImageView)convertView.findViewById(R.id.tour_list_item_image);

						//切换产品类型，替换不同图标
						if (tourTypeFlag!=null) {
							// The flag is first cleared to transparent so product types without
							// their own icon show none. Type 3 gets ic_group and type 4 gets
							// ic_free_tour; types 0 and 99 stay transparent.
							tourTypeFlag.setBackgroundColor(0x00000000);//首先需要对背景色正确的初始化
							switch (myFavoritesVo.getDiscountType()) {
							case 0://normal discount type
								switch (myFavoritesVo.getProductType()) {
								case 0:

									tourTypeFlag.setBackgroundColor(0x00000000);
									break;
								case 3:

									tourTypeFlag.setBackgroundResource(R.drawable.ic_group);
									break;
								case 4:

									tourTypeFlag.setBackgroundResource(R.drawable.ic_free_tour);
									break;
								case 99:

									tourTypeFlag.setBackgroundColor(0x00000000);
									break;
								default:

									break;
								}
								break;
							default:
								break;
							}
						}
						
						//填充数据
						switch (myFavoritesVo.getDiscountType()) {
						// Fills title, subtitle, the struck original price and the current price;
						// both prices are prefixed with the common_money_label_cn string.
						case 0:
							tourTitle.setText(""+myFavoritesVo.getProductName());
							tourSubTitle.setText(""+myFavoritesVo.getProductSubName());
							tourPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getOriginalPrice());
							tourCynerixPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getCurrentPrice());
							
							// The cover is requested only for a non-empty URL; otherwise the
							// ImageView keeps what the layout gives it.
							if ((myFavoritesVo.getImageUrl()!=null)&&(!myFavoritesVo.getImageUrl().equals(""))) {
								imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(), tourConverImage,options, new SimpleImageLoadingListener(){});
							}
							break;
						default:
							break;
						}	
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}

						convertView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								// Builds a ProductVo from the favorite at click time and picks the
								// target screen.
								ProductVo tempVo=new ProductVo();
								tempVo.setProductId(myFavoritesVo.getProductID());
								tempVo.setProductType(myFavoritesVo.getProductType());
								
								List<String> imageUrlList=new ArrayList<String>();
								imageUrlList.add(myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim());
								tempVo.setImageUrlList(imageUrlList);
								
								Intent intent;
								if (myFavoritesVo.getDiscountType()==0) {
									
									// Subtype 0 opens TourNativeServiceDetailActivity. Otherwise,
									// because && binds tighter than ||, the next test passes when
									// the element type is 1, or when the product type is not 4 and
									// CommonTool.ConvertProductType does not give 1. Element type
									// 1 goes to TourDetailActivity as type 3 with original type 1.
									// Other passing entries go to
									// DiscountNativeServiceDetailActivity. Failing entries open
									// ProductDetailWebActivity with id, converted type and
									// is_abroad extras.
									if (myFavoritesVo.getProductSubType()==0) {
										intent=new Intent(MyCynerixFavoriteListActivity.this,TourNativeServiceDetailActivity.class);
									}else if ((myFavoritesVo.getProductType() != 4) && (CommonTool.ConvertProductType(myFavoritesVo.getProductType())!=1)
											|| (myFavoritesVo.getElementType()==1)) {
										
										if (myFavoritesVo.getElementType()==1) {//判断组成元素的类型
											tempVo.setProductOrginalType(1);
											tempVo.setProductType(3);
											intent=new Intent(MyCynerixFavoriteListActivity.this,TourDetailActivity.class);											
											intent.putExtra("tour_product", tempVo);
										}else {
											intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
											intent.putExtra("tour_product", tempVo);
										}
										
									}else {
										intent=new Intent(MyCynerixFavoriteListActivity.this,ProductDetailWebActivity.class);
										intent.putExtra("product_id", myFavoritesVo.getProductID());
										intent.putExtra("product_type", CommonTool.ConvertProductType(myFavoritesVo.getProductType()));
										intent.putExtra("is_abroad", myFavoritesVo.getIs_abroad());
									}		
								}else {
									tempVo.setActivityId(myFavoritesVo.getActivityID());
									intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountDetailActivity.class);
								}
								// Every route then gets tempVo under tour_product again, so
								// ProductDetailWebActivity and DiscountDetailActivity also receive
								// it.
								intent.putExtra("tour_product", tempVo);
								startActivity(intent);
							}
							
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
									}
								});
								convertView.startAnimation(animation);
							}
						});						
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);
						favoriProductList.addView(convertView);
						
					//普通打折产品
					}else if (myFavoritesVo.getDiscountType()==1 && myFavoritesVo.isBannerProduct()!=1) {
						// Discount row for discount type 1 that is not a banner product. It adds a
						// remaining-count line with a clock icon.
						View convertView=View.inflate(this,R.layout.myaoyou_tour_list_discount_item,null);
						
						final TextView tourTypeFlag=(TextView)convertView.findViewById(R.id.tour_type_flag);
						final TextView tourTitle=(TextView)convertView.findViewById(R.id.tour_list_item_title);
						final TextView tourSubTitle=(TextView)convertView.findViewById(R.id.tour_list_item_subname);
						final TextView tourPrice=(TextView)convertView.findViewById(R.id.tour_price);
						tourPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
						tourPrice.getPaint().setAntiAlias(true);
						final TextView tourCynerixPrice=(TextView)convertView.findViewById(R.id.tour_cynerix_price);
						tourCynerixPrice.getPaint().setAntiAlias(true);
						final ImageView tourConverImage=(ImageView)convertView.findViewById(R.id.tour_list_item_image);
						
						final TextView tourRemain=(TextView)convertView.findViewById(R.id.tour_list_item_remian);
						final TextView tourRemainIcon=(TextView)convertView.findViewById(R.id.tour_list_item_remian_clock);
						
						
						//切换产品类型，替换不同图标
						if (tourTypeFlag!=null) {
							switch (myFavoritesVo.getDiscountType()) {
							case 1://Discount Type
								// When isNormalList is set, every entry shows the ic_discount_tour
								// icon. Otherwise the icon follows the product type: 0 is hidden
								// but keeps its space, 3 shows ic_group, 4 shows ic_free_tour, 6
								// and 99 are removed from the layout, 26 shows ic_discount_ticket,
								// and any other type keeps the layout's own flag.
								if (isNormalList) {
									tourTypeFlag.setBackgroundResource(R.drawable.ic_discount_tour);
								} else {
									switch (myFavoritesVo.getProductType()) {								
									case 0:
										tourTypeFlag.setVisibility(View.INVISIBLE);
										// setBackgroundResource with 0 removes the background.
										tourTypeFlag.setBackgroundResource(0x00000000);
										break;
									case 3:
										tourTypeFlag.setVisibility(View.VISIBLE);
										tourTypeFlag.setBackgroundResource(R.drawable.ic_group);
										break;
									case 4:
										tourTypeFlag.setVisibility(View.VISIBLE);
										tourTypeFlag.setBackgroundResource(R.drawable.ic_free_tour);
										break;
									case 6:
									case 99:
										tourTypeFlag.setVisibility(View.GONE);
										break;
									case 26: // 我的收藏门票打折
										tourTypeFlag.setVisibility(View.VISIBLE);
										tourTypeFlag.setBackgroundResource(R.drawable.ic_discount_ticket);
										break;
									default:
										break;
									}
								}
								break;
							default:
								break;
							}
						}
						
						//填充数据
						switch (myFavoritesVo.getDiscountType()) {
						case 1:
							// In the isNormalList style the remaining count and its clock icon are
							// removed from the layout.
							if (isNormalList) {
								tourRemain.setVisibility(View.GONE);
								tourRemainIcon.setVisibility(View.GONE);
							}
							
							tourTitle.setText(""+myFavoritesVo.getProductName());
							tourSubTitle.setText(""+myFavoritesVo.getProductSubName());
							tourPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getOriginalPrice());
							tourCynerixPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getCurrentPrice());
							if ((myFavoritesVo.getImageUrl()!=null)&&(!myFavoritesVo.getImageUrl().equals(""))) {
								imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(), tourConverImage,options, new SimpleImageLoadingListener(){});
							}
							// A non-empty remark must be a whole number. It goes through
							// Integer.valueOf into the product_remian format string, and any other
							// text throws NumberFormatException while the row is built.
							if (myFavoritesVo.getRemark()!=null&&!myFavoritesVo.getRemark().equals("")) {
								tourRemain.setText(String.format(getString(R.string.product_remian), Integer.valueOf(myFavoritesVo.getRemark())));
							}							
							break;
						default:
							break;
						}	
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}

						convertView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								// Unlike the tour row, this copies the activity ID, discount type
								// and title. It also stores the favorite's subtype as the original
								// type, which drives the routing below.
								ProductVo tempVo=new ProductVo();
								
								tempVo.setActivityId(myFavoritesVo.getActivityID());
								tempVo.setProductId(myFavoritesVo.getProductID());
								tempVo.setProductType(myFavoritesVo.getProductType());
								tempVo.setDiscountType(myFavoritesVo.getDiscountType());
								tempVo.setProductOrginalType(myFavoritesVo.getProductSubType());
								tempVo.setProductTitle(myFavoritesVo.getProductName());
								
								List<String> imageUrlList=new ArrayList<String>();
								imageUrlList.add(myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim());
								tempVo.setImageUrlList(imageUrlList);
								
								Intent intent;
								
								// Routing for discount type 1. Product type 99 with original type
								// 0 chooses by subtype: 4 opens the visa screen, 1 opens nothing,
								// unknown values are only printed, and the rest open
								// DiscountNativeServiceDetailActivity. Type 99 with any other
								// original type is sent to that same screen as type 3. Type 26
								// opens DiscountTicketDetailActivity under ticket_detail.
								// Everything else opens DiscountDetailActivity.
								switch (tempVo.getDiscountType()) {
								case 1:
									if (tempVo.getProductType() == 99) {
										
										if (tempVo.getProductOrginalType()==0) {
											switch (tempVo.getProductSubType()) {
											case 0:
											case 2:
											case 3:
											case 5:
											case 6:
											case 7:
											case 8:
											case 9:
											//单项产品通用详情
												intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											//签证产品详情
											case 4:
												intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountVisaDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											case 1:
												
												break;
											default:
												// Subtypes outside the listed cases only print to
												// standard output, and no screen opens.
												System.out.println("单项产品通用详情, getProductSubType:" + tempVo.getProductSubType());
												break;
											}
										}else {
											tempVo.setProductType(3);
											intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
											
											intent.putExtra("tour_product", tempVo);
											startActivity(intent);
										}
									} else if (tempVo.getProductType() == 26){
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountTicketDetailActivity.class);
										intent.putExtra("ticket_detail", tempVo);
										startActivity(intent);
									} else {
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountDetailActivity.class);
										
										intent.putExtra("tour_product", tempVo);
										startActivity(intent);
									}
									break;
								default:
									break;
								}
								
							}
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
									}
								});
								convertView.startAnimation(animation);
							}
						});						
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);
						favoriProductList.addView(convertView);
						
					}else if (myFavoritesVo.getDiscountType() == 2 
							&& myFavoritesVo.isBannerProduct()!=1) {
						
						// Row for discount type 2 that is not a banner product. It has a saving
						// label and a buy button whose look depends on the start date in remark.
						View convertView=View.inflate(this,R.layout.myaoyou_tour_list_thursday_discount_item,null);
						
						final TextView tourTitle=(TextView)convertView.findViewById(R.id.tour_list_item_title);
						final TextView tourPrice=(TextView)convertView.findViewById(R.id.tour_price);
						tourPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
						tourPrice.getPaint().setAntiAlias(true);
						final TextView tourCynerixPrice=(TextView)convertView.findViewById(R.id.tour_cynerix_price);
						tourCynerixPrice.getPaint().setAntiAlias(true);
						final TextView tourPriceGap=(TextView)convertView.findViewById(R.id.tour_thursday_discount_gap);
						
						final ImageView tourConverImage=(ImageView)convertView.findViewById(R.id.tour_list_item_image);
						TextView buyButton=(TextView)convertView.findViewById(R.id.tour_fast_buy);
						
						//填充数据
						switch (myFavoritesVo.getDiscountType()) {
						case 2:
							tourTitle.setText(""+myFavoritesVo.getProductName());
							tourPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getOriginalPrice());
							tourCynerixPrice.setText(getString(R.string.common_money_label_cn)+myFavoritesVo.getCurrentPrice());
							// The saving is the original price minus the current price, rounded up
							// away from zero to a whole number. For example, 199.50 minus 150.20
							// gives 49.30, shown as 50; a gap of -0.40 would show as -1.
							BigDecimal gapDecimal=new BigDecimal(myFavoritesVo.getOriginalPrice());
							gapDecimal=gapDecimal.subtract(new BigDecimal(myFavoritesVo.getCurrentPrice()));	
							tourPriceGap.getPaint().setAntiAlias(true);
							
							tourPriceGap.setText(getString(R.string.common_money_label_cn)+gapDecimal.setScale(0, BigDecimal.ROUND_UP).intValue());
							if ((myFavoritesVo.getImageUrl()!=null)&&(!myFavoritesVo.getImageUrl().equals(""))) {
								imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(), tourConverImage,options, new SimpleImageLoadingListener(){});
							}
							//判断当前时间是否小于目标时间
							Calendar startCalendar=Calendar.getInstance();
							// remark must be non-null and hold at least three integers, year,
							// month and day, separated by commas. A null remark or a non-numeric
							// piece throws while the row is built.
							String[] dates=myFavoritesVo.getRemark().split(",");
							// Calendar.set takes the month as zero-based, so a stored 5 means
							// June. Hours, minutes and seconds stay at the current time of day.
							startCalendar.set(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]));
							Calendar nowCalendar=Calendar.getInstance();

							long diff=startCalendar.getTimeInMillis()-nowCalendar.getTimeInMillis();		
							
							// Both calendars share the current time of day, so diff is zero or
							// negative when the start day is today or earlier. Only then does the
							// buy button get btn_thursday_bg_selector.
							if (diff<=0) {
								buyButton.setBackgroundResource(R.drawable.btn_thursday_bg_selector);
							}
							
							break;
						default:
							break;
						}	
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}

						convertView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								// Every discount type 2 row opens DiscountDetailActivity with the
								// activity and product IDs, type and image; no routing by type is
								// done here.
								ProductVo tempVo=new ProductVo();
								tempVo.setProductId(myFavoritesVo.getProductID());
								tempVo.setProductType(myFavoritesVo.getProductType());
								
								List<String> imageUrlList=new ArrayList<String>();
								imageUrlList.add(myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim());
								tempVo.setImageUrlList(imageUrlList);
								
								tempVo.setActivityId(myFavoritesVo.getActivityID());
								
								Intent intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountDetailActivity.class);
								
								intent.putExtra("tour_product", tempVo);
								startActivity(intent);
							}
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
										
									}
								});
								convertView.startAnimation(animation);
							}
						});						
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);
						favoriProductList.addView(convertView);
					}else if (myFavoritesVo.getDiscountType()==1 && myFavoritesVo.isBannerProduct()==1) {
						
						// Banner row for discount type 1 with isBannerProduct equal to 1. It uses
						// a column-style layout with a product type badge.
						View convertView=View.inflate(this,R.layout.myaoyou_banner_column_child_item,null);
						
						ImageView image = (ImageView)convertView.findViewById(R.id.column_child_image);
						ImageView productTypeImage = (ImageView)convertView.findViewById(R.id.product_type);
						TextView title = (TextView)convertView.findViewById(R.id.column_child_title);
						TextView subTitle = (TextView)convertView.findViewById(R.id.column_child_sub_title);
						TextView currentPrice = (TextView)convertView.findViewById(R.id.column_child_current_price);
						TextView originalPrice = (TextView)convertView.findViewById(R.id.column_child_original_price);
						
						if ((myFavoritesVo.getImageUrl()!=null)&&(!myFavoritesVo.getImageUrl().equals(""))) {
							imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(), image,options, new SimpleImageLoadingListener(){});
						}
						
						// Badge by product type: 26 and 126 show ic_discount_ticket, 0 is hidden
						// but keeps its space, 3 and 4 show the group and free-tour icons, 6 and
						// 99 are removed, and other types keep the layout's default.
						switch (myFavoritesVo.getProductType()) {
						case 26:
						case 126:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_discount_ticket);
							break;
						case 0:
							productTypeImage.setVisibility(View.INVISIBLE);
							productTypeImage.setBackgroundResource(0x00000000);
							break;
						case 3:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_group);
							break;
						case 4:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_free_tour);
							break;
						case 6:
						case 99:
							productTypeImage.setVisibility(View.GONE);
							break;
						default:
							break;
						}
						
						// Name and subtitle are set directly, without the ""+ prefix the other
						// rows use, so a null value shows as empty text.
						title.setText(myFavoritesVo.getProductName());
						subTitle.setText(myFavoritesVo.getProductSubName());
						currentPrice.setText(getResources().getString(R.string.common_money_label_cn)+myFavoritesVo.getCurrentPrice());
						currentPrice.getPaint().setAntiAlias(true);
						originalPrice.setText(getResources().getString(R.string.common_money_label_cn)+myFavoritesVo.getOriginalPrice());
						// setFlags replaces the paint flags with strike-through alone, which is
						// why anti-alias is switched back on in the next line.
						originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						originalPrice.getPaint().setAntiAlias(true);
						
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}

						// Same routing as the plain discount type 1 row, except that the ProductVo
						// also carries the channel type, and product type 126 opens the ticket
						// screen as well as 26.
						convertView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								ProductVo tempVo=new ProductVo();
								
								tempVo.setActivityId(myFavoritesVo.getActivityID());
								tempVo.setProductId(myFavoritesVo.getProductID());
								tempVo.setProductType(myFavoritesVo.getProductType());
								tempVo.setDiscountType(myFavoritesVo.getDiscountType());
								tempVo.setProductOrginalType(myFavoritesVo.getProductSubType());
								tempVo.setProductTitle(myFavoritesVo.getProductName());
								tempVo.setChannelType(myFavoritesVo.getChannelType());
								List<String> imageUrlList=new ArrayList<String>();
								imageUrlList.add(myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim());
								tempVo.setImageUrlList(imageUrlList);
								
								Intent intent;
								
								switch (tempVo.getDiscountType()) {
								case 1:
									if (tempVo.getProductType() == 99) {
										
										if (tempVo.getProductOrginalType()==0) {
											switch (tempVo.getProductSubType()) {
											case 0:
											case 2:
											case 3:
											case 5:
											case 6:
											case 7:
											case 8:
											case 9:
											//单项产品通用详情
												intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											//签证产品详情
											case 4:
												intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountVisaDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											case 1:
												
												break;
											default:
												System.out.println("单项产品通用详情, getProductSubType:" + tempVo.getProductSubType());
												break;
											}
										}else {
											tempVo.setProductType(3);
											intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
											
											intent.putExtra("tour_product", tempVo);
											startActivity(intent);
										}
									}else if (tempVo.getProductType() == 26 || tempVo.getProductType() == 126){
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountTicketDetailActivity.class);
										intent.putExtra("ticket_detail", tempVo);
										startActivity(intent);
									}else {
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountDetailActivity.class);
										
										intent.putExtra("tour_product", tempVo);
										startActivity(intent);
									}
									break;
								default:
									break;
								}
								
							}
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
									}
								});
								convertView.startAnimation(animation);
							}
						});						
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);
						favoriProductList.addView(convertView);
						
					}else if (myFavoritesVo.getDiscountType()==2 && myFavoritesVo.isBannerProduct()==1) {
						
						// Banner row for discount type 2, laid out and badged like the discount
						// type 1 banner row.
						View convertView=View.inflate(this,R.layout.myaoyou_banner_column_child_item,null);
						
						ImageView image = (ImageView)convertView.findViewById(R.id.column_child_image);
						ImageView productTypeImage = (ImageView)convertView.findViewById(R.id.product_type);
						TextView title = (TextView)convertView.findViewById(R.id.column_child_title);
						TextView subTitle = (TextView)convertView.findViewById(R.id.column_child_sub_title);
						TextView currentPrice = (TextView)convertView.findViewById(R.id.column_child_current_price);
						TextView originalPrice = (TextView)convertView.findViewById(R.id.column_child_original_price);
						
						if ((myFavoritesVo.getImageUrl()!=null)&&(!myFavoritesVo.getImageUrl().equals(""))) {
							imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(), image,options, new SimpleImageLoadingListener(){});
						}
						
						switch (myFavoritesVo.getProductType()) {
						case 0:
							productTypeImage.setVisibility(View.INVISIBLE);
							productTypeImage.setBackgroundResource(0x00000000);
							break;
						case 3:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_group);
							break;
						case 4:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_free_tour);
							break;
						case 6:
						case 99:
							productTypeImage.setVisibility(View.GONE);
							break;
						case 26:
						case 126:
							productTypeImage.setVisibility(View.VISIBLE);
							productTypeImage.setBackgroundResource(R.drawable.ic_discount_ticket);
							break;
						default:
							break;
						}
						
						title.setText(myFavoritesVo.getProductName());
						subTitle.setText(myFavoritesVo.getProductSubName());
						currentPrice.setText(getResources().getString(R.string.common_money_label_cn)+myFavoritesVo.getCurrentPrice());
						currentPrice.getPaint().setAntiAlias(true);
						originalPrice.setText(getResources().getString(R.string.common_money_label_cn)+myFavoritesVo.getOriginalPrice());
						originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						originalPrice.getPaint().setAntiAlias(true);
						
						if (i==favoriteList.size()-1) {
							TextView divider = (TextView) convertView.findViewById(R.id.mayou_favorite_list_divider);
							divider.setVisibility(View.GONE);
						}

						convertView.setOnClickListener(new View.OnClickListener() {	
							@Override
							public void onClick(View v) {
								ProductVo tempVo=new ProductVo();
								
								tempVo.setActivityId(myFavoritesVo.getActivityID());
								tempVo.setProductId(myFavoritesVo.getProductID());
								tempVo.setProductType(myFavoritesVo.getProductType());
								tempVo.setDiscountType(myFavoritesVo.getDiscountType());
								tempVo.setProductOrginalType(myFavoritesVo.getProductSubType());
								// Besides the fields the type 1 banner copies, this one also
								// passes is_abroad.
								tempVo.setIs_abroad(myFavoritesVo.getIs_abroad());
								tempVo.setChannelType(myFavoritesVo.getChannelType());
								tempVo.setProductTitle(myFavoritesVo.getProductName());
								List<String> imageUrlList=new ArrayList<String>();
								imageUrlList.add(myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim());
								tempVo.setImageUrlList(imageUrlList);
								
								Intent intent;
								
								// The routing matches the type 1 banner but is keyed on discount
								// type 2, so these banner entries reach the same screens by
								// product type.
								switch (tempVo.getDiscountType()) {
								case 2:
									if (tempVo.getProductType() == 99) {
										if (tempVo.getProductOrginalType()==0) {
											switch (tempVo.getProductSubType()) {
											case 0:
											case 2:
											case 3:
											case 5:
											case 6:
											case 7:
											case 8:
											case 9:
											//单项产品通用详情
												intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											//签证产品详情
											case 4:
												intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountVisaDetailActivity.class);
												
												intent.putExtra("tour_product", tempVo);
												startActivity(intent);
												break;
											case 1:
												
												break;
											default:
												System.out.println("单项产品通用详情, getProductSubType:" + tempVo.getProductSubType());
												break;
											}
										}else {
											tempVo.setProductType(3);
											intent=new Intent(MyCynerixFavoriteListActivity.this,DiscountNativeServiceDetailActivity.class);										
											intent.putExtra("tour_product", tempVo);
											startActivity(intent);
										}
									}else if (tempVo.getProductType() == 26 || tempVo.getProductType() == 126){
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountTicketDetailActivity.class);
										intent.putExtra("ticket_detail", tempVo);
										startActivity(intent);
									}else {
										intent=new Intent(MyCynerixFavoriteListActivity.this, DiscountDetailActivity.class);
										
										intent.putExtra("tour_product", tempVo);
										startActivity(intent);
									}
									break;
								default:
									break;
								}
								
							}
						});
						TextView deleteBtn=(TextView) convertView.findViewById(R.id.myaoyou_product_delete);
						deleteBtn.setOnClickListener(new View.OnClickListener() {
							Animation  animation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_item_fly_out_anim);
							@Override
							public void onClick(View v) {
								animation.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										convertView.setVisibility(View.GONE);
										myFavoritesDaoImp.delete(myFavoritesVo);
									}
								});
								convertView.startAnimation(animation);
							}
						});						
						RelativeLayout delBtnLayout=(RelativeLayout)convertView.findViewById(R.id.myaoyou_product_delete_layout);
						btnLayoutList.add(delBtnLayout);
						favoriProductList.addView(convertView);
						
					}
		 	}
		}
		
	}	
	
	/**
	 * Closes the screen. It takes a View so it can be bound as a click handler.
	 */
	public void goBack(View view) {
		 finish();
	}
	
	//Shows or hides the delete buttons of the favorite items
	public void edit(View view) {
		// Toggles the delete controls with animation; with a null or empty btnLayoutList nothing
		// happens, not even the label change. The label and isShowed are set inside the loop, once
		// per row, but end in the same state.
		if (ListUtil.isNotEmpty(btnLayoutList)) {			
			if (!isShowed) {

					for (RelativeLayout delBtnLayout:btnLayoutList) {
						// Each row gets its own show animation. The container gets a scaled 50 by
						// 40 layout, pinned right and centred vertically, and becomes visible when
						// its animation starts, so it does not appear before the motion.
						Animation showAnimation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_del_btn_show_anim);		
						View parent = (View) delBtnLayout.getParent();
						parent.measure(0, 0);
						RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(getScaleValue(50), getScaleValue(40));
						btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						btnLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
						delBtnLayout.setLayoutParams(btnLayoutParam);
						delBtnLayout.invalidate();
						editBtn.setText(R.string.common_finish);
						showAnimation.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {		
								delBtnLayout.setVisibility(View.VISIBLE);
							}
							
							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								
							}
						});
						delBtnLayout.startAnimation(showAnimation);
						isShowed=true;
					}
					
			}else {
				
					for (RelativeLayout delBtnLayout:btnLayoutList) {
						// Hiding keeps the container visible while the hide animation plays and
						// sets INVISIBLE only at the end, so its space in the row stays reserved.
						Animation hideAnimation = AnimationUtils.loadAnimation(MyCynerixFavoriteListActivity.this, R.anim.wish_list_del_btn_hide_anim);
						
						hideAnimation.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}
							
			        		@Override
							public void onAnimationRepeat(Animation animation) {
								
							}
							
							@Override
							public void onAnimationEnd(Animation animation) {
								delBtnLayout.setVisibility(View.INVISIBLE);
							}
						});
						editBtn.setText(R.string.common_edit_favourite);
						delBtnLayout.startAnimation(hideAnimation);
						isShowed=false;
					}	
			}
		}		
	}	
	
	/**
	 * Display options shared by every row image. Empty URIs and failed loads show ic_default, and
	 * the view is cleared before each load. Results are cached in memory and on disk, decoded as
	 * RGB_565 with EXIF orientation applied, scaled exactly and faded in over 200 ms.
	 */
	private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnFail(R.drawable.ic_default)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.displayer(new FadeInBitmapDisplayer(200)).build();
	}
	
	/**
	 * Starts the MobclickAgent session and page timing for this screen, using the same page name
	 * that onPause ends.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("我的收藏"); // 统计页面
	}
	
	/**
	 * Ends the page timing and session begun in onResume, under the same page name.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("我的收藏");
	}
}
