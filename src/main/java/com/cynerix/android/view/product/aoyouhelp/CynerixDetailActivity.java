/*
 * Shows one post with its comment list and lets the user reply, like or delete it. The intent
 * extras from and topic_id pick the header layout and the post. bindViews registers callbacks on
 * AYBangControllerImp and asks for the detail; the detail callback fills the header through
 * showDetail and builds a new list adapter from the comments. Pull-to-refresh and a sent reply
 * call the same detail request again, and a successful like asks for the like status, so the
 * screen is updated through these callbacks. Actions that need an account check for user id "0"
 * and open MyCynerixLoginActivity for a result instead.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.CommonCache;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangDeleteThreadResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangPostSupportResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangPreciousDetailResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangReplyThreadResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSupportStatusResultReceivedCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.model.aoyouhelp.PreciousCommentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousContentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousDetailModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousTopicModelVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.overseapay.PreciousShowAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class CynerixDetailActivity extends BaseActivity{
	private PullToRefreshListView listView;
	private EditText comment;
	/**
	 * Chooses the header layout and title in findViews and is passed to every detail request; 0
	 * when the intent has no such extra.
	 */
	private int from;
	private String topic_id;
	private AYBangControllerImp aYBangControllerImp;
	/**
	 * The most recent detail result; dianzan reads its topic again after a like succeeds.
	 */
	private PreciousDetailModelVo newPreciousDetailModelVo;
	private ImageView icon;
	private TextView name;
	private TextView time;
	/**
	 * Topic of the last detail result; stays null until the first result arrives, and
	 * deleteMessageOk and dianzan read it.
	 */
	private PreciousTopicModelVo newTopic;
	private TextView tv_title;
	private WebView webView;
	private View headerView;
	private TextView tv_content;
	private LinearLayout images;
	private ImageLoaderConfiguration loaderConfiguration;
	private ImageLoader imageLoader;
	private DisplayImageOptions options ;
	private DisplayImageOptions options1;
	private TextView mainTitle;
	private ImageView iv_like;
	private Button btn_edit;
	/**
	 * Request codes for the login screen, one for each action that needed an account, so
	 * onActivityResult can tell them apart.
	 */
	private int PRODUCT_LOGIN_SEND_REPLY = 10001;
	private int PRODUCT_LOGIN_SEND_SUPPORT= 10002; 
	private PopupWindow window ;
	private MyCynerixControllerImp myCynerixControllerImp; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		// Both option sets and the loader configuration are built before ImageLoader.init and
		// before showDetail can use them.
		initImageOptions();
		initLoaderConfiguration();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfiguration);
		
		setContentView(R.layout.ayh_activity_details);
		
		from = getIntent().getIntExtra("from", 0);
		topic_id = getIntent().getStringExtra("topic_id");
		
		if(!CynerixBangActivity.isNetworkConnected(this)){
			Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		// The controller is created before init(), and both the refresh listener and bindViews
		// call methods on it.
		aYBangControllerImp =new AYBangControllerImp(this);
		
		// The loading view stays up until the first detail callback, or until bindViews finds no
		// network.
		showLoadingView();
		
		init();  
	}
	
	@Override
	public void findViews() {
		if(baseTitleBar!=null){
			baseTitleBar.setVisibility(View.GONE);
		}
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		// Only pulling down from the top is enabled; each pull asks again with the same arguments
		// as the first load in bindViews.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				aYBangControllerImp.getPreciousDetailContent(from, topic_id, 1,10);
			}
		});
		webView = (WebView) findViewById(R.id.webView);
		comment = (EditText) findViewById(R.id.comment);
		comment.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so a user with id "0" is sent to the login
				// screen instead of the EditText handling the press.
				boolean isConsumed = false;
				if(event.getAction() == MotionEvent.ACTION_DOWN
						&& "0".equals(cynerixApplication.getUserAgent().getUserId())){
					Intent intent = new Intent(CynerixDetailActivity.this, MyCynerixLoginActivity.class);
					startActivityForResult(intent, PRODUCT_LOGIN_SEND_REPLY);
					isConsumed = true;
				}
				return isConsumed;
			}
		});
		mainTitle = (TextView) findViewById(R.id.main_title);
		btn_edit = (Button) findViewById(R.id.btn_edit);
		// Example: from = 2 inflates the Q&A header and sets its title; from = 3 inflates no
		// header, so headerView and the header view fields stay null; any other value uses the
		// precious header but leaves mainTitle unchanged.
		switch (from) {
		case 0:
			headerView = LayoutInflater.from(this).inflate(R.layout.ayh_header_precious, null);
			mainTitle.setText(getString(R.string.precious_show_zhanlipin));
			break;
		case 1:
			headerView = LayoutInflater.from(this).inflate(R.layout.ayh_header_lvtu, null);
			mainTitle.setText(getString(R.string.aoyoub_lvtu));
			break;
		case 2:
			headerView = LayoutInflater.from(this).inflate(R.layout.ayh_header_wenwen, null);
			mainTitle.setText(getString(R.string.aoyoub_moreqa));
			break;
		case 3:
			// The content layout set in onCreate is kept, so the views found above stay current.
			mainTitle.setText(getString(R.string.aoyoub_moreqa));
			
			break;
		default:
			headerView = LayoutInflater.from(this).inflate(R.layout.ayh_header_precious, null);
			break;
		}
		// The header's child views are looked up only when a header was inflated; bindViews checks
		// headerView before calling showDetail, which uses them.
		if(headerView!=null){
			listView.getRefreshableView().addHeaderView(headerView);
			
			icon  = (ImageView) headerView.findViewById(R.id.icon);
			name = (TextView) headerView.findViewById(R.id.tv_name);
			time = (TextView) headerView.findViewById(R.id.tv_time);
			images = (LinearLayout) headerView.findViewById(R.id.ll_images);
			tv_title = (TextView) headerView.findViewById(R.id.tv_title);
			tv_content = (TextView) headerView.findViewById(R.id.tv_content);
			iv_like = (ImageView) headerView.findViewById(R.id.iv_like);
			View  rlView = headerView.findViewById(R.id.rl_dianzan);
			rlView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if("0".equals(cynerixApplication.getUserAgent().getUserId())){
						Intent intent = new Intent(CynerixDetailActivity.this, MyCynerixLoginActivity.class);
						startActivityForResult(intent, PRODUCT_LOGIN_SEND_SUPPORT);
					}else{
						dianzan(v);
					}
				}
			});
		}
	}
	@Override
	public void bindViews() {
		aYBangControllerImp.setOnAYBangPreciousDetailResultReceivedCallback(new OnAYBangPreciousDetailResultReceivedCallback() {
			
			@Override
			public void onReceived(PreciousDetailModelVo result) {
				// Ends the pull-to-refresh animation whether or not the result is null.
				if(listView != null && listView.isRefreshing()){
					listView.onRefreshComplete();
				}
				if(result!=null){
					newPreciousDetailModelVo = result;
					newTopic = newPreciousDetailModelVo.getTopic();
					if(newTopic !=null && headerView!=null){
						// The like status is requested by reply_posts_id parsed as an Integer; its
						// answer sets the heart icon through the status callback below.
						aYBangControllerImp.getSupportStatus(Integer.valueOf(newTopic.getReply_posts_id()));
						showDetail(newTopic);
					}
					List<PreciousCommentModelVo> commentList = newPreciousDetailModelVo.getList();
					// Each result builds a new adapter, so a refresh replaces the whole comment
					// list and does not append to it.
					adapter = new CynerixDetailAdapter(CynerixDetailActivity.this, 0,commentList);
					listView.setAdapter(adapter);
				}
				if(loadingView!=null){
					loadingView.dismiss();
				}
			}
		});
		// The detail request is sent only when there is a network; otherwise the loading view is
		// closed and the screen finishes.
		if(CynerixBangActivity.isNetworkConnected(this)){
			aYBangControllerImp.getPreciousDetailContent(from, topic_id, 1,10);
		}else{
			if(loadingView!=null){
				loadingView.dismiss();
			}
			Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
			finish();
		}
		aYBangControllerImp.setOnAYBangSupportStatusResultReceivedCallback(new OnAYBangSupportStatusResultReceivedCallback() {
			
			@Override
			public void onReceived(Integer result) {
				if(result!=null){
					// A status of 0 shows the empty heart and any other value shows the filled
					// one; a null status leaves the icon unchanged.
					if(result==0){
						iv_like.setImageDrawable(getResources().getDrawable(R.drawable.love_no));
					}else{
						iv_like.setImageDrawable(getResources().getDrawable(R.drawable.love_is));
					}
				}
			}
		});
	}
	/**
	 * Holds the adapter from the latest detail result; the detail callback replaces it on every
	 * load.
	 */
	CynerixDetailAdapter adapter;
	public void showDetail(PreciousTopicModelVo topic){
		// create_date must be a decimal string of a timestamp; Long.valueOf throws
		// NumberFormatException otherwise.
		Long timev = Long.valueOf(topic.getCreate_date());
		tv_title.setText(topic.getTitle());
		imageLoader.displayImage(topic.getIcon(), icon,options1);
		name .setText(topic.getUser_nick_name());
		time.setText(getDateString(timev));
		// The edit button shows only when the post's memberId matches the current user id;
		// INVISIBLE keeps its space in the layout.
		if(topic.getMemberId().equals(cynerixApplication.getUserAgent().getUserId())){
			btn_edit.setVisibility(View.VISIBLE);
		}else{
			btn_edit.setVisibility(View.INVISIBLE);
		}
		//add image
		int count =0;
		
		// Clearing both containers first lets showDetail run again on refresh without duplicating
		// text or images.
		images.removeAllViews();
		tv_content.setText("");
		
		List<PreciousContentModelVo> contentList = topic.getContent();
		for (PreciousContentModelVo content : contentList) {
			// Type 1 entries carry an image URL in getInfor(); every other type is shown as text.
			// Text entries are appended to tv_content, one per line.
			if(content.getType()!=1){
				// Removes a fixed caption string from each text entry before it is appended.
				String newDetail = content.getInfor().replaceAll("点击图片可观看大图！", "");
				if(newDetail.length()>0){
					newDetail = newDetail.trim();
				}
				if(tv_content.length()>0){
					tv_content.append("\n");
				}
				tv_content.append(newDetail);
			}else{
				// count is checked before it is raised, so images are added while it is 0 through
				// 20, which is 21 images; at the 22nd image the loop stops, and text entries after
				// it are skipped too.
				if(count<=20){
					count=count+1;
				}else{
					break;
				}
				final String imageUrl = content.getInfor();
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				// Placeholder height is two thirds of the window width, e.g. 720 px on a 1080 px
				// screen, until the real bitmap is known.
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
						DensityUtil.getWindowsWidth(CynerixDetailActivity.this)*2/3);
				params.topMargin = DensityUtil.dip2px(CynerixDetailActivity.this, 10);
				params.bottomMargin = DensityUtil.dip2px(CynerixDetailActivity.this, 10);
				imageView.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(imageUrl, imageView, options, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						int windowsWidth = DensityUtil.getWindowsWidth(CynerixDetailActivity.this);
						int width = loadedImage.getWidth();
						int height = loadedImage.getHeight();
						// Scales the height to keep the bitmap's aspect ratio at full window
						// width, e.g. an 800×600 bitmap on a 1080 px screen gives 600*1080/800 =
						// 810 px.
						int imageHeight = height * windowsWidth /width ;
						
						LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,imageHeight);
						params.topMargin = DensityUtil.dip2px(CynerixDetailActivity.this, 10);
						params.bottomMargin = DensityUtil.dip2px(CynerixDetailActivity.this, 10);
						view.setLayoutParams(params);
						
						// The loaded bitmap is put into a CommonCache under its URL and then read
						// back from it to fill the view.
						CommonCache cache = new CommonCache();
						cache.putPicToCahce(imageUrl, loadedImage);
						((ImageView)view).setImageBitmap((Bitmap) cache.getPicFrom(imageUrl));
					}
					
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
				images.addView(imageView);
			}
		}
	
	}
	
	private String getDateString(Long lastTime) {
		return PreciousShowAdapter.getDateString(lastTime);
	}
	
	/**
	 * 评论
	 * @param v
	 */
	public void send(View v){
		// A user id of "0" opens the login screen with login_page_type 1 instead of sending; the
		// reply is not sent after login.
		if("0".equals(cynerixApplication.getUserAgent().getUserId())){
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, PRODUCT_LOGIN_SEND_REPLY);
		}else{
			if(!TextUtils.isEmpty(comment.getText())){
				// The send button is disabled while the reply is in flight and enabled again in
				// the callback, whatever the result.
				final Button sendBtn = (Button) findViewById(R.id.send);
				sendBtn.setClickable(false);
				String message = comment.getText().toString();
				aYBangControllerImp.replyThread(topic_id, "",message);
				aYBangControllerImp.setOnAYBangReplyThreadResultReceivedCallback(new OnAYBangReplyThreadResultReceivedCallback() {
					
					@Override
					public void onReceived(boolean result) {
						sendBtn.setClickable(true);
						if(!result){
							comment.setText("");
							// Reloads the detail so the new comment appears, and then hides the
							// keyboard using the window that has focus.
							aYBangControllerImp.getPreciousDetailContent(from, topic_id, 1,10);
							Toast.makeText(CynerixDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
							InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							im.hideSoftInputFromWindow(CynerixDetailActivity.this.getCurrentFocus().getApplicationWindowToken() , InputMethodManager.HIDE_NOT_ALWAYS);
						}else{
							Toast.makeText(CynerixDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
	}
	private void hideSoftInput(View v) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void goBack(View v){
		finish();
	}
	private void initImageOptions() {
		// Options for content images; options1 below is the same but draws the avatar with rounded
		// corners of radius 180.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnLoading(R.drawable.default_product_thumbnail)
		.showImageOnFail(R.drawable.default_product_thumbnail)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.build();
		
		options1 = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_default)
		.showImageOnLoading(R.drawable.default_product_thumbnail)
		.showImageOnFail(R.drawable.default_product_thumbnail)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(180))
		.build();
	}
	private void initLoaderConfiguration() {
		// Three loading threads, decoded bitmaps in memory limited to 360×640, one size per URI in
		// memory, and a weak-reference memory cache.
		loaderConfiguration = new ImageLoaderConfiguration.Builder(this)
		.threadPoolSize(3)
		.memoryCacheExtraOptions(360, 640)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache())
		.build();
	}
	//只有自己能够删除这条评论
	public void deleteMessageOk(View v){
		// newTopic must already be loaded, since its reply_posts_id is read here; the deleteThread
		// call gets topic_id and that id.
		aYBangControllerImp.deleteThread(topic_id, newTopic.getReply_posts_id());
		aYBangControllerImp.setOnAYBangDeleteThreadResultReceivedCallback(new OnAYBangDeleteThreadResultReceivedCallback() {
			
			@Override
			public void onReceived(boolean result) {
				// On success the screen closes, since the post it shows is gone.
				if(result){
					Toast.makeText(CynerixDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(CynerixDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	
	public void deleteMessage(View v){
		// Builds a confirm popup from ayh_image_edit_popu; cancel only closes it, and sure goes on
		// to deleteMessageOk.
		View view = LayoutInflater.from(this).inflate(R.layout.ayh_image_edit_popu, null);
		TextView canel = (TextView) view.findViewById(R.id.canel);
		canel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		TextView sure = (TextView) view.findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is dismissed before the delete request is sent; the activity closes
				// once the deletion succeeds.
				window.dismiss();
				deleteMessageOk(v);
			}
		});
		int wiht = DensityUtil.getWindowsWidth(this);
		window = new PopupWindow(this);//create
		window.setContentView(view);//show inflater view
		// Popup width is two thirds of the window width, e.g. 720 px on a 1080 px screen, and it
		// is centered on the activity's content view.
		window.setWidth(wiht*2/3);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		window.setBackgroundDrawable(dw );
		window.showAtLocation((View) findViewById(android.R.id.content),Gravity.CENTER, 0, 0);
	}
	public void dianzan(View v){
		if("0".equals(cynerixApplication.getUserAgent().getUserId())){
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, PRODUCT_LOGIN_SEND_SUPPORT);
		}else{
			// newTopic and its reply_posts_id are checked for null before the like is sent.
			if(topic_id!=null&&newTopic!=null&&newTopic.getReply_posts_id()!=null){
				aYBangControllerImp.postSupport(topic_id, newTopic.getReply_posts_id());
			}else{
				Toast.makeText(CynerixDetailActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
			}
			// On success the like status is asked for again, and the status callback set in
			// bindViews then updates the heart icon.
			aYBangControllerImp.setOnAYBangPostSupportResultReceivedCallback(new OnAYBangPostSupportResultReceivedCallback() {
				
				@Override
				public void onReceived(boolean result) {
					if(result){
						aYBangControllerImp.getSupportStatus(Integer.valueOf(newPreciousDetailModelVo.getTopic().getReply_posts_id()));
					}else{
						Toast.makeText(CynerixDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == PRODUCT_LOGIN_SEND_REPLY && resultCode == RESULT_OK){
			
		}else if(requestCode == PRODUCT_LOGIN_SEND_SUPPORT && resultCode == RESULT_OK){
			
		}
	}
}
