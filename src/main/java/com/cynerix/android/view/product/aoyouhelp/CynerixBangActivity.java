/*
 * Fragment for the Aoyoubang channel page, made of four sections: header titles, a grid of ads, a
 * list of travel terms and a list of Q&A topics. bindViews chains the loads through controller
 * callbacks, and each callback fills its section and then requests the next, so the sections load
 * one after another. The topic result is kept in fields that the search page and the question page
 * read later. A second path starts at the "more" button: it checks login, opens a popup, then a
 * camera or gallery chooser, and onActivityResult sends the chosen image URIs to the publish
 * screen. The camera file path is saved in the instance state so the camera result can still be
 * found if the fragment is recreated.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangADInfoResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangIndexTitleResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSearchListResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTermsResultReceivedCallback;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangTopicListResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.model.adapter.aoyouhelp.CynerixBetterTravelAdapter;
import com.cynerix.android.model.adapter.aoyouhelp.CynerixPreciousShowAdapter;
import com.cynerix.android.model.aoyouhelp.AYBangClassificationType;
import com.cynerix.android.model.aoyouhelp.AYBangIndexTitleVo;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanAdModelVo;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanModelVo;
import com.cynerix.android.model.aoyouhelp.PassValue;
import com.cynerix.android.model.aoyouhelp.PreciousModelVo;
import com.cynerix.android.model.aoyouhelp.TearmModelVo;
import com.cynerix.android.model.aoyouhelp.TermItemModelVo;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonWebActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.product.overseapay.OspWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CynerixBangActivity extends BaseFragment{

	/**
	 * Shows the ads from the ad-info result; filled by iniTGridView.
	 */
	private GridView gridview;
	
	private ListView travel_listview,question_listview;
	/**
	 * Classification types from the last non-null topic result, passed to the question page; null
	 * until the topic list has arrived.
	 */
	private List<AYBangClassificationType> classificationType_list;
	
	private AYBangControllerImp aYBangControllerImp;
	
	private RelativeLayout rlGotoSearch,rlMoreBoutique,rlMoreBetterTravel,rlMoreQA;
	
	/**
	 * Last non-null topic result, handed to the search page; null if the topic load has not
	 * finished or returned nothing.
	 */
	private AYBangTopicVo ayBangTopicVo;
	
	private Button btMore;
	private TextView lvtu_title,lvtu_content,lvxing_title,lvxing_content,wenwen_title,wenwen_content;
	
	
	private PopupWindow popupWindow;
	
	/**
	 * Set to true in createView so that the first onStart does not start a second load; every
	 * later onStart reloads, but only when Settings.fragmentTag is 3.
	 */
	private boolean isFristLogin;
	/**更好的旅行去拍照或选照片*/
	 private PopupWindow photo_window;
		/**
		 * Request codes for the camera and the gallery picker; onActivityResult switches on these
		 * values.
		 */
		public static final int REQUEST_TAKE_PHOTO = 46;
		public static final int REQUEST_TAKE_PHOTOS = 47;
		/**
		 * Path the camera writes its photo to; it is chosen before the camera intent is sent and
		 * read back when the result returns.
		 */
		private String takePhotoFileName;
		private Parcelable[] uriArray;
	
	@Override
	public View createView(LayoutInflater inflate, ViewGroup container) {
		isFristLogin=true;
		View uiMain = inflate.inflate(R.layout.ayh_activity_aoyoubang, container, false);
		this.aYBangControllerImp=new AYBangControllerImp(this.getActivity());
		showLoadingView();
		return initView(uiMain);
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera file path after recreation, so a REQUEST_TAKE_PHOTO result can still
		// locate its file.
		if(savedInstanceState!=null)
			takePhotoFileName=savedInstanceState.getString("takePhotoFileName");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("takePhotoFileName", takePhotoFileName);
	}

	@Override
	public void onStart() {
		// The first start only clears the flag; later starts show the loading view again and
		// rebind, which reruns the whole load chain.
		if(isFristLogin){
			isFristLogin=false;
		}else{
			if(Settings.fragmentTag==3){
				showLoadingView();
				this.bindViews();
			}
		}
		super.onStart();
	}

	@Override
	public void findViews(View view) {
		this.gridview=(GridView)view.findViewById(R.id.gridview);
		this.travel_listview=(ListView)view.findViewById(R.id.travel_listview);
		this.question_listview=(ListView)view.findViewById(R.id.question_listview);
		this.lvtu_title=(TextView)view.findViewById(R.id.lvtu_title);
		this.lvtu_content=(TextView)view.findViewById(R.id.lvtu_content);
		this.lvxing_title=(TextView)view.findViewById(R.id.lvxing_title);
		this.lvxing_content=(TextView)view.findViewById(R.id.lvxing_content);
		this.wenwen_title=(TextView)view.findViewById(R.id.wenwen_title);
		this.wenwen_content=(TextView)view.findViewById(R.id.wenwen_content);
		
		this.rlGotoSearch=(RelativeLayout)view.findViewById(R.id.rl_goto_search);
		this.btMore=(Button)view.findViewById(R.id.more);
		this.rlMoreBoutique=(RelativeLayout)view.findViewById(R.id.rl_more_boutique);
		this.rlMoreBetterTravel=(RelativeLayout)view.findViewById(R.id.rl_more_better_travel);
		this.rlMoreQA=(RelativeLayout)view.findViewById(R.id.rl_more_qa);
	}
	
	/**
	 * Wires the search bar and the "more" button; the boutique row and the lvtu_content text both
	 * open the same boutique page.
	 */
	void setClick(){
		
		this.rlGotoSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					NBSEventTrace.onClickEvent(arg0);
					gotoSearch();
			
			}
		});
		
		this.btMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				moreOperation();
			}
		});
		
		this.rlMoreBoutique.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				moreBoutique();
			}
		});
		this.lvtu_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				moreBoutique();
			}
		});
		this.rlMoreBetterTravel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				moreBetterTravel();
			}
		});
		this.rlMoreQA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				moreQA();
				
			}
		});
	}
	

	@Override
	public void bindViews() {
		
		this.setClick();
		this.aYBangControllerImp.setOnAYBangIndexTitleResultReceivedCallback(new OnAYBangIndexTitleResultReceivedCallback() {

			@Override
			public void onReceived(List<AYBangIndexTitleVo> resultList) {
				if(resultList!=null)
					initTitle(resultList);
				aYBangControllerImp.getAYBangADInfo();
			}
		});
		
		this.aYBangControllerImp.setOnAYBangADInfoResultReceivedCallback(new OnAYBangADInfoResultReceivedCallback() {

			@Override
			public void onReceived(LvTuJinXuanModelVo result) {
				if(result!=null){
					iniTGridView(result);
				}
				aYBangControllerImp.getAYBangTerms(1, 0);
			}
		});
		
		this.aYBangControllerImp.setOnAYBangTermsResultReceivedCallback(new OnAYBangTermsResultReceivedCallback() {

			@Override
			public void onReceived(List<TearmModelVo> resultList) {
				if(resultList!=null){
					initTermsListview(resultList);
				}
				aYBangControllerImp.getAYBangTopicList(1, 10, "marrow");
			}
		});

		aYBangControllerImp.setOnAYBangTopicListResultReceivedCallback(new OnAYBangTopicListResultReceivedCallback() {

			@Override
			public void onReceived(AYBangTopicVo ayBangTopicVo) {
				if(ayBangTopicVo!=null){
					initWenDaListview(ayBangTopicVo);
					classificationType_list=ayBangTopicVo.getClassificationType_list();
					CynerixBangActivity.this.ayBangTopicVo=ayBangTopicVo;
				}
				// End of the chain: the loading view is dismissed here whether or not topics came
				// back.
				if(loadingView!=null)
				loadingView.dismiss();
				
			}
		});
		
		this.aYBangControllerImp.setOnAYBangSearchListResultReceivedCallback(new OnAYBangSearchListResultReceivedCallback() {

			@Override
			public void onReceived(AYBangTopicVo ayBangTopicVo) {
				if(loadingView!=null)
				loadingView.dismiss();
			}
		});
		
		// With no network no request is made, so the loading view is closed here, since no
		// callback will ever close it.
		if(isNetworkConnected(getActivity()))
			this.aYBangControllerImp.getAYBangIndexTitle();
		else if(loadingView!=null)
			loadingView.dismiss();
		
	}

	/**
	 * Returns false when the context is null or there is no active network; otherwise it returns
	 * NetworkInfo.isAvailable of the active network.
	 */
	public static boolean isNetworkConnected(Context context) {
        if (context != null) {  
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
            if (mNetworkInfo != null) {  
                return mNetworkInfo.isAvailable();  
            }  
        }  
        return false;  
    }  
	
	protected void initWenDaListview(AYBangTopicVo ayBangTopicVo) {
		// An empty or missing topic list returns early and leaves any adapter from an earlier load
		// in place.
		if(ayBangTopicVo==null || ayBangTopicVo.getList()==null || ayBangTopicVo.getList().size()==0)
			return;
		question_listview.setAdapter(new CynerixQAAdapter(getActivity(), 0, ayBangTopicVo.getList(), 1));
		Utility.setListViewHeightBasedOnChildren(question_listview);
		question_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				 // Rows here are PreciousModelVo; the value "from" = 2 marks a Q&A entry, where
				 // the grid sends 1.
				 PreciousModelVo item = (PreciousModelVo)parent.getAdapter().getItem(position);
				 Intent intent = new Intent(getActivity(),CynerixDetailActivity.class);
				 intent.putExtra("from", 2);
				 intent.putExtra("topic_id", item.getTopic_id());
				 startActivity(intent);
			}
		});
	}

	protected void initTermsListview(List<TearmModelVo> resultList) {
		// The term groups are flattened into one row per item before they reach the adapter.
		travel_listview.setAdapter(new CynerixBetterTravelAdapter(getActivity(), 0, getBetterTravels(resultList), false));
		Utility.setListViewHeightBasedOnChildren(travel_listview);
		travel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					 // Each row opens its item's URL in the web view with a fixed title.
					 BetterTravelBean item = (BetterTravelBean)parent.getAdapter().getItem(position);
					 Intent intent = new Intent(getActivity(),OspWebViewActivity.class);
					 intent.putExtra("title", "更好的旅行");
					 intent.putExtra("url", item.getUrl());
					 startActivity(intent);
					 
			}
		});
	}

	/**
	 * Turns each term's item list into flat beans that carry the parent term's number and title.
	 * For example, two terms with 3 and 2 items give 5 beans, and the first bean of each term,
	 * positions 0 and 3, gets the visibility flag. Null terms and null items are skipped. If a
	 * term's first item is null, none of that term's beans gets the flag.
	 */
	private List<BetterTravelBean> getBetterTravels(List<TearmModelVo> resultList) {
		List<BetterTravelBean> mlist = new ArrayList<BetterTravelBean>();
		for (int i = 0; i < resultList.size();i++) {
			TearmModelVo tearmModelVo = resultList.get(i);
			if(tearmModelVo==null)
				continue;
			for (int j = 0; j < tearmModelVo.getItemList().size();j++) {
				TermItemModelVo termItemModelVo = tearmModelVo.getItemList().get(j);
				if(termItemModelVo==null)
					continue;
				BetterTravelBean bean = new BetterTravelBean();
				bean.setTermNumber(tearmModelVo.getTermNumber());
				bean.setMainTitle(tearmModelVo.getTitle());
				bean.setTitle(termItemModelVo.getTitle());
				bean.setPicUrl(termItemModelVo.getPicUrl());
				bean.setUrl(termItemModelVo.getUrl());
				bean.setIntro(termItemModelVo.getIntro());
				if(j==0)
					bean.setVisibilty(true);
				mlist.add(bean);
			}
		}
		return mlist;
	}

	protected void iniTGridView(LvTuJinXuanModelVo result) {
		// Adapter arguments 0 and 10 are passed as they stand.
		gridview.setAdapter(new CynerixPreciousShowAdapter(getActivity(),result.getAdvertisements(),0,10));
		Utility.seGridviewHeightBasedOnChildrenNew(gridview,getActivity(),3);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 LvTuJinXuanAdModelVo item = (LvTuJinXuanAdModelVo)parent.getAdapter().getItem(position);
				 Intent intent = new Intent(getActivity(),CynerixDetailActivity.class);
				 intent.putExtra("from", 1);
				 // The detail page gets the ad's getuRL value under the "topic_id" key, with
				 // "from" set to 1.
				 intent.putExtra("topic_id", item.getuRL());
				 startActivity(intent);
			}
		});
	}

	/**
	 * Applies each title entry in order, so a later entry with the same type overwrites an earlier
	 * one.
	 */
	protected void initTitle(List<AYBangIndexTitleVo> list) {
		for (int i = 0; i < list.size(); i++) {
			AYBangIndexTitleVo ayBangIndexTitleVo = list.get(i);
			initTitle(ayBangIndexTitleVo);
		}
	}

	protected void initTitle(AYBangIndexTitleVo ayBangIndexTitleVo) {
		// Type "1" fills the lvtu header, "2" the lvxing header and "3" the wenwen header; any
		// other type is ignored.
		if(ayBangIndexTitleVo.getTitleType().equals("1")){
			this.lvtu_title.setText(ayBangIndexTitleVo.getMainTitle());
			this.lvtu_content.setText(ayBangIndexTitleVo.getSubTitle());
		}else if(ayBangIndexTitleVo.getTitleType().equals("2")){
			this.lvxing_title.setText(ayBangIndexTitleVo.getMainTitle());
			this.lvxing_content.setText(ayBangIndexTitleVo.getSubTitle());
		}else if(ayBangIndexTitleVo.getTitleType().equals("3")){
			this.wenwen_title.setText(ayBangIndexTitleVo.getMainTitle());
			this.wenwen_content.setText(ayBangIndexTitleVo.getSubTitle());
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case Activity.RESULT_OK:
				startActivity(data);
				break;
			case REQUEST_TAKE_PHOTO:
				// A blank or missing path, for example after a recreation with no saved state,
				// skips the publish step.
				if(takePhotoFileName!=null && !takePhotoFileName.trim().equals("")){
					File takePhotoFile = new File(takePhotoFileName);
					if(takePhotoFile != null && takePhotoFile.exists()){
						// A single photo is still sent as a one-element Uri array, so the publish
						// page gets the same extra type from both branches.
						Uri uris[] = {Uri.fromFile(takePhotoFile)};
						Intent intent = new Intent(getActivity(),CynerixPublishActivity.class);
						intent.putExtra("from", 1);
						intent.putExtra("cynerix.intent.extra.DATA", uris);
						startActivity(intent);
					}
				}

				break;
			case REQUEST_TAKE_PHOTOS:
				if(data!=null){
					// The picker returns its URIs as a Parcelable array; they are copied into a
					// Uri array so the extra sent on has the same type as the camera branch.
					uriArray = data.getParcelableArrayExtra("cynerix.intent.extra.DATA");
					if(uriArray!=null && uriArray.length>0){

						Uri uris[] = new Uri[uriArray.length];
						for (int i = 0; i < uriArray.length; i++) {
							uris[i] = (Uri) uriArray[i];
						}
						Intent intent = new Intent(getActivity(),CynerixPublishActivity.class);
						intent.putExtra("from", 1);
						intent.putExtra("cynerix.intent.extra.DATA", uris);
						startActivity(intent);
					}
				}
				break;
			default:
				break;
			}
	}


	/**
	 * Request code for the login screen opened from moreOperation.
	 */
	private static final int PRODUCT_LOGIN_FABULVTU = 20001;
	
//	更多
	@SuppressLint("NewApi")
	public void moreOperation(){
		// A user id of "0" is treated as not logged in: the login page opens and no popup is
		// shown.
		if("0".equals(cynerixApplication.getUserAgent().getUserId())){
			Intent intent = new Intent(getActivity(),MyCynerixLoginActivity.class);
			intent.putExtra("login_page_type", 1);
			startActivityForResult(intent, PRODUCT_LOGIN_FABULVTU);
			return;
		}else{
			if(popupWindow==null){
				popupWindow = new PopupWindow(getActivity());
			}
		}
		// The popup content is inflated again on every call, while the PopupWindow object is made
		// once and reused.
		FrameLayout dialog = (FrameLayout)(LayoutInflater.from(getActivity()).inflate(R.layout.ayh_popu_aoyoubang, null));
		TextView send_travel = (TextView) dialog.findViewById(R.id.send_travel);
		TextView send_question = (TextView) dialog.findViewById(R.id.send_question);
		View background = dialog.findViewById(R.id.background);
		// The background layer is made partly transparent, and a tap on it closes the popup.
		background.setAlpha(0.4f);
		send_travel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				// Posting a travel entry needs a network; without one only a toast is shown and
				// the popup stays open.
				if(!isNetworkConnected(getActivity())) Toast.makeText(getActivity(), "网络连接错误", Toast.LENGTH_SHORT).show();
				else{
					showChoiceWindow();
					popupWindow.dismiss();
				}
			}
		});
		send_question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
					 Intent intent = new Intent(getActivity(),CynerixQuestionActivity.class);
					 PassValue pv = new PassValue();
					 // classificationType_list may still be null if the topic list has not loaded.
					 pv.setClassificationType_list(classificationType_list);
					 intent.putExtra("classify", pv);
					 startActivity(intent);
					popupWindow.dismiss();
			}
		});
		background.setOnClickListener(new View.OnClickListener() {	
			@Override 
			public void onClick(View arg0) {	
				NBSEventTrace.onClickEvent(arg0);
				popupWindow.dismiss();
			}
		});
		// A background drawable is set together with outside-touchable and focusable, so the popup
		// can be dismissed by touching outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(dialog);
		RelativeLayout banner_layout = (RelativeLayout) getActivity().findViewById(R.id.header_layout);
		// Anchored below the host activity's header_layout view, shifted right by
		// getScaleValue(9).
		popupWindow.showAsDropDown(banner_layout, getScaleValue(9), 0);
	}
	
	
	public void gotoSearch(){
		Intent intent = new Intent(getActivity(),CynerixSeachActivity.class);
		intent.putExtra("aoyoubangactivity", 0);
		// Passes the cached topic result under the key "date"; it is null if topics have not
		// loaded yet.
		intent.putExtra("date", this.ayBangTopicVo);
		startActivity(intent);
	}

	public void moreBoutique(){
		 Intent intent = new Intent(getActivity(),CynerixTravelLiveActivity.class);
		 startActivity(intent);
	}
	
	public void moreBetterTravel(){
		 Intent intent = new Intent(getActivity(),CynerixBetterTravelActivity.class);
		 startActivity(intent);
	}
	
	public void moreQA(){
		 Intent intent = new Intent(getActivity(),CynerixMoreQAActivity.class);
		 startActivity(intent);
		
	}
	
	//获取屏幕宽度
	public static final int getWindowsWidth(Activity activity) 
	{
	        DisplayMetrics dm = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        return dm.widthPixels;
	}
	
	
	/**
	 * Opens CommonWebActivity with the given title and URL as extras.
	 */
	public void toWebViewActivity(String title,String url){
		 Intent intent = new Intent(getActivity(),CommonWebActivity.class);
		 intent.putExtra("title", title);
		 intent.putExtra("url", url);
		 startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page session begun in onResume; the page names in the two methods
		// must match for the pair to be counted.
		MobclickAgent.onPageEnd("遨游帮频道页");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("遨游帮频道页");
		MobclickAgent.onResume(getActivity());
	}
	
	/**拍照或选照片*/
	 public void showChoiceWindow(){
			if (photo_window == null) { 
				photo_window = new PopupWindow(getActivity());
			}
			
			View photoChoiceView = View.inflate(getActivity(),R.layout.popup_camera_gallery_choice_dialog,null);
			TextView choice_item1 = (TextView) photoChoiceView.findViewById(R.id.choice_item1);
			TextView choice_item2 = (TextView) photoChoiceView.findViewById(R.id.choice_item2);
			TextView choice_item3 = (TextView) photoChoiceView.findViewById(R.id.choice_item3);
			choice_item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The file name is stored in the field before the camera starts, so
					// onActivityResult, or the state saved in between, can find where the photo
					// was written.
					takePhotoFileName = TakePhotoTools.getFileName();
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(takePhotoFileName)));
					startActivityForResult(intent, REQUEST_TAKE_PHOTO);
					photo_window.dismiss();
				}
			});
			
			choice_item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					Intent intent = new Intent(getActivity(),GalleryPickerActivity1.class);
					// The gallery picker returns its URIs in the "cynerix.intent.extra.DATA"
					// extra, which is read under REQUEST_TAKE_PHOTOS.
					startActivityForResult(intent, REQUEST_TAKE_PHOTOS);
					photo_window.dismiss();
				}
			});
			
			choice_item3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					photo_window.dismiss();
				}
			});
			
			// The window is built here from the inflated view: full width, content height,
			// focusable.
			photo_window = new PopupWindow(photoChoiceView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
			photo_window.setBackgroundDrawable(new BitmapDrawable());
			photo_window.setAnimationStyle(R.style.popupAnimation);
			// Shown at the bottom of the first child of the activity's content frame.
			photo_window.showAtLocation(((ViewGroup)getActivity().findViewById(android.R.id.content)).getChildAt(0),Gravity.BOTTOM,0,0);
			
		}
	
}
