/*
 * Turns one mixed list into rows for a list view, using the parallel indexStr list to pick each
 * row's kind. Position 0 must hold an IndexBannerVo and becomes a header with a search box and an
 * optional banner. Every other position holds a FindActvityVo when its indexStr entry is
 * "activity", and a FindNewsVo otherwise. Item rows reuse a ViewHolder kept as the row's tag. Taps
 * on the big picture and the avatar open the item's URL in ThirdWebActivity or OldWapTempActivity.
 * The context must be a BaseActivity, since images are loaded through it.
 */
package com.cynerix.android.model.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.find.FindActvityVo;
import com.cynerix.android.model.find.FindNewsVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.find.FindSearchActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.links.AppUtils;

import app.home.HomeDataLoader;

public class FindExcellentAdapter extends BaseAdapter {
	/**
	 * Must line up index for index with indexStr, and entry 0 must be the banner; getView casts
	 * each entry by position, so a mismatch throws ClassCastException.
	 */
	private List<Object> findExcellentList;
	private LayoutInflater mInflater;
	private Context context;
	private HomeDataLoader homeControllerImp;
	private List<String> indexStr;

	/**
	 * Header widgets are reassigned on every getView(0) and read by getBannerList, so each field
	 * always points into the most recently inflated header.
	 */
	private RelativeLayout rlFindBanner;
	private TextView tvFindBannerName;
	private TextView tvFindBannerTitle;
	private TextView tvFindBannerDes;
	private ImageView ivFindBannerBigPic;
	private ImageView ivFindBannerUserPic;
    private EditText edSearchText;
	
	public FindExcellentAdapter(Context context, List<Object> findExcellentList, List<String> indexStr) {
		this.findExcellentList = findExcellentList;
		this.context = context;
		this.indexStr = indexStr;
		homeControllerImp = new HomeDataLoader(context);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * A null list counts as empty, so the list shows no rows, not even the header.
	 */
	public int getCount() {
		if(findExcellentList == null){
			return 0;
		}
		return findExcellentList.size();
	}

	public Object getItem(int position) {
		return findExcellentList.get(position);
	}

	/**
	 * Ids are positions, so they do not stay stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		View view = null;
		
		// The header is inflated anew on each call and never tagged, so it is never reused as an
		// item row.
		if(position == 0){
			view = mInflater.inflate(ResourceIdsMain.layoutFindExcellentHeader, null);
			edSearchText = (EditText)view.findViewById(ResourceIds2.searchText);
			rlFindBanner = (RelativeLayout)view.findViewById(ResourceIds2.bannerLayout);
			tvFindBannerName = (TextView)view.findViewById(ResourceIds2.bannerName);
			tvFindBannerTitle = (TextView)view.findViewById(ResourceIds2.bannerTitle);
			tvFindBannerDes = (TextView)view.findViewById(ResourceIds2.bannerDes);
			ivFindBannerBigPic = (ImageView)view.findViewById(ResourceIds2.bannerBigPic);
			ivFindBannerUserPic = (ImageView)view.findViewById(ResourceIds2.bannerUserPic);
			// This has to come after the findViewById calls above, because getBannerList writes
			// into those fields.
			getBannerList((IndexBannerVo) findExcellentList.get(position));
			edSearchText.setTag("SearchEditText");
			// Tapping the search box opens FindSearchActivity rather than taking typing in this
			// row.
			edSearchText.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context,FindSearchActivity.class);
					context.startActivity(intent);
				}
			});
		}else{
			// The tag check rejects a recycled header, whose root has no tag, so a new item layout
			// is inflated instead of casting a null holder.
			if(convertView != null && convertView.getTag()!= null){
				holder = (ViewHolder)convertView.getTag();
				view = convertView;
			}else{
				view = mInflater.inflate(ResourceIdsMain.layoutFindExcellentItem, null);
				holder = new ViewHolder((ImageView)view.findViewById(ResourceIds2.newsUserPic),
						(LinearLayout)view.findViewById(ResourceIds2.newsTitleBar),
						(TextView)view.findViewById(ResourceIds2.newsName),
						(TextView)view.findViewById(ResourceIds2.newsCustomerStatus),
						(RelativeLayout)view.findViewById(ResourceIds2.activityTitleBar),
						(TextView)view.findViewById(ResourceIds2.activityIcon),
						(TextView)view.findViewById(ResourceIds2.activityName),
						(TextView)view.findViewById(ResourceIds2.activityEventState),
						(ImageView)view.findViewById(ResourceIds2.excellentBigPic),
						(LinearLayout)view.findViewById(ResourceIds2.excellentPicList),
						(ImageView)view.findViewById(ResourceIds2.excellentPic1),
						(ImageView)view.findViewById(ResourceIds2.excellentPic2),
						(ImageView)view.findViewById(ResourceIds2.excellentPic3),
						(TextView)view.findViewById(ResourceIds2.excellentTitle),
						(TextView)view.findViewById(ResourceIds2.hits),
						(TextView)view.findViewById(ResourceIds2.recommendAdd)
						);
				view.setTag(holder);
			}
			// Any value other than "activity" is treated as a news item.
			if(indexStr.get(position).toString().equals("activity")){
				FindActvityVo findVo = (FindActvityVo)findExcellentList.get(position);
				// Holders are shared by both kinds of row, so each branch resets every visibility
				// it depends on; otherwise a reused row would keep the other kind's sections.
				holder.rlFindNewsTitleBar.setVisibility(View.GONE);
				holder.ivFindNewsUserPic.setVisibility(View.GONE);
				holder.rlFindExcellentPicList.setVisibility(View.GONE);
				holder.rlFindActivityTitleBar.setVisibility(View.VISIBLE);
				holder.tvFindActivityName.setText(findVo.getActvityName());
				holder.tvFindActivityEventState.setText(findVo.getEventState());
				holder.tvFindExcellentTitle.setText(findVo.getSubject());
				holder.tvFindHits.setText(findVo.getHits() + "");
				holder.tvFindRecommendAdd.setText(findVo.getRecommendAdd() + "");
				// Only the URL is kept in the tag while a placeholder is shown; nothing in this
				// adapter loads that image.
				holder.ivFindExcellentBigPic.setTag(findVo.getActivityUrl());
				holder.ivFindExcellentBigPic.setImageResource(ResourceIds.defaultPic);
			}else{
				final FindNewsVo findNewsVo = (FindNewsVo)findExcellentList.get(position);
				holder.rlFindNewsTitleBar.setVisibility(View.VISIBLE);
				holder.ivFindNewsUserPic.setVisibility(View.VISIBLE);
				holder.rlFindActivityTitleBar.setVisibility(View.GONE);
				// For a null news item, none of the text or images below are set.
				if(findNewsVo != null){
					// An isFlag of 0 hides the thumbnail strip; any other value shows it.
					if(findNewsVo.getIsFlag() == 0){
						holder.rlFindExcellentPicList.setVisibility(View.GONE);
					}else{
						holder.rlFindExcellentPicList.setVisibility(View.VISIBLE);
						// At least four images are needed, because entries 1 to 3 fill the
						// thumbnails and entry 0 is not used here. With three images all
						// thumbnails hide; with five, entries 1, 2 and 3 are shown.
						if(findNewsVo.getImageList() == null || findNewsVo.getImageList().size() < 4){
							holder.ivExcellentPic_1.setVisibility(View.GONE);
							holder.ivExcellentPic_2.setVisibility(View.GONE);
							holder.ivExcellentPic_3.setVisibility(View.GONE);
						}else{
							holder.ivExcellentPic_1.setVisibility(View.VISIBLE);
							holder.ivExcellentPic_2.setVisibility(View.VISIBLE);
							holder.ivExcellentPic_3.setVisibility(View.VISIBLE);
							holder.ivExcellentPic_1.setTag(findNewsVo.getImageList().get(1));
							holder.ivExcellentPic_1.setImageResource(ResourceIds.defaultPic);
							holder.ivExcellentPic_2.setTag(findNewsVo.getImageList().get(2));
							holder.ivExcellentPic_2.setImageResource(ResourceIds.defaultPic);
							holder.ivExcellentPic_3.setTag(findNewsVo.getImageList().get(3));
							holder.ivExcellentPic_3.setImageResource(ResourceIds.defaultPic);
						}
					}
					// These setters run only for a non-null news item.
					holder.tvFindNewsName.setText(findNewsVo.getBoardName());
					holder.tvFindNewsCustomerStatus.setText(findNewsVo.getCustomerStatus());
					holder.tvFindExcellentTitle.setText(findNewsVo.getTitle());
					holder.tvFindHits.setText(findNewsVo.getHits() + "");
					holder.tvFindRecommendAdd.setText(findNewsVo.getRecommendAdd() + "");
					holder.ivFindExcellentBigPic.setTag(findNewsVo.getBigPicPath());
					holder.ivFindExcellentBigPic.setImageResource(ResourceIds.defaultPic);
					((BaseActivity)context).loadImage(findNewsVo.getUserAvatarPic(), holder.ivFindNewsUserPic, ResourceIds.defaultUserAvatar);
				}
			}
			// The listener is set again on each bind and captures this position; the item is read
			// from the list when the tap happens, not when the row is bound.
			holder.ivFindExcellentBigPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object object = findExcellentList.get(position);
					Map<String,String> extraData = new HashMap<String, String>();
					String sourceWebUrl = "";
					if(object instanceof FindNewsVo){
						sourceWebUrl = ((FindNewsVo)object).getSourceWebUrl();
					}else{
						sourceWebUrl = ((FindActvityVo)object).getSourceWebUrl();
					}
					// A null URL, an empty one, or the literal text "null" is ignored, so the tap
					// does nothing.
					if(sourceWebUrl != null && !sourceWebUrl.equals("") && !sourceWebUrl.equals("null")){
						// The URL goes to both screens under the "url" extra;
						// AppUtils.isInternalUrl decides which screen gets it.
						if(AppUtils.isInternalUrl(sourceWebUrl)){
							Intent intent = new Intent(context, ThirdWebActivity.class);
							intent.putExtra("url", sourceWebUrl);
							context.startActivity(intent);
						}else{
							Intent intent = new Intent(context, OldWapTempActivity.class);
							intent.putExtra("url", sourceWebUrl);
							context.startActivity(intent);
						}
					}
				}
			});
			// This is also attached on activity rows, where the avatar is hidden, so it only fires
			// on news rows; the cast assumes that.
			holder.ivFindNewsUserPic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FindNewsVo findNewsVo = (FindNewsVo)findExcellentList.get(position);
					String travelerUrl = findNewsVo.getTravelerUrl();
					
					if(travelerUrl != null && !travelerUrl.equals("") && !travelerUrl.equals("null")){
						if(AppUtils.isInternalUrl(travelerUrl)){
							Intent intent = new Intent(context, ThirdWebActivity.class);
							intent.putExtra("url", travelerUrl);
							context.startActivity(intent);
						}else{
							Intent intent = new Intent(context, OldWapTempActivity.class);
							intent.putExtra("url", travelerUrl);
							context.startActivity(intent);
						}
					}
				}
			});
		}
		return view;
	}
	/**
	 * Built only for item rows. Fields are assigned once when the layout is inflated and rebound
	 * on each getView.
	 */
	public class ViewHolder {
	    private ImageView ivFindNewsUserPic;
		private LinearLayout rlFindNewsTitleBar;
		private TextView tvFindNewsName;
		private TextView tvFindNewsCustomerStatus;
		private RelativeLayout rlFindActivityTitleBar;
		private TextView tvActivityIcon;
		private TextView tvFindActivityName;
		private TextView tvFindActivityEventState;
		private ImageView ivFindExcellentBigPic;
		private LinearLayout rlFindExcellentPicList;
		private ImageView ivExcellentPic_1;
		private ImageView ivExcellentPic_2;
		private ImageView ivExcellentPic_3;
		private TextView tvFindExcellentTitle;
		private TextView tvFindHits;
		private TextView tvFindRecommendAdd;
		
		public ViewHolder(ImageView ivFindNewsUserPic,
		                  LinearLayout rlFindNewsTitleBar,
				          TextView tvFindNewsName,
				          TextView tvFindNewsCustomerStatus,
				          RelativeLayout rlFindActivityTitleBar,
				          TextView tvActivityIcon,
				          TextView tvFindActivityName,
				          TextView tvFindActivityEventState,
				          ImageView ivFindExcellentBigPic,
				          LinearLayout rlFindExcellentPicList,
				          ImageView ivExcellentPic_1,
				          ImageView ivExcellentPic_2,
				          ImageView ivExcellentPic_3,
				          TextView tvFindExcellentTitle,
				          TextView tvFindHits,
				          TextView tvFindRecommendAdd) {
		    this.ivFindNewsUserPic = ivFindNewsUserPic;
			this.rlFindNewsTitleBar = rlFindNewsTitleBar;
			this.tvFindNewsName = tvFindNewsName;
			this.tvFindNewsCustomerStatus = tvFindNewsCustomerStatus;
			this.rlFindActivityTitleBar = rlFindActivityTitleBar;
			this.tvActivityIcon = tvActivityIcon;
			this.tvFindActivityName = tvFindActivityName;
			this.tvFindActivityEventState = tvFindActivityEventState;
			this.ivFindExcellentBigPic = ivFindExcellentBigPic;
			this.rlFindExcellentPicList = rlFindExcellentPicList;
			this.ivExcellentPic_1 = ivExcellentPic_1;
			this.ivExcellentPic_2 = ivExcellentPic_2;
			this.ivExcellentPic_3 = ivExcellentPic_3;
			this.tvFindExcellentTitle = tvFindExcellentTitle;
			this.tvFindHits = tvFindHits;
			this.tvFindRecommendAdd = tvFindRecommendAdd;
		}
	}
	/**
	 * 获得精华悦游记活动头部
	 */
	private void getBannerList(IndexBannerVo bannerVo){
		// An activity id above 0 shows the banner; zero or below hides the whole banner area.
		if(bannerVo.getActivityId() > 0){
			final String url = bannerVo.getWapUrl();
			rlFindBanner.setVisibility(View.VISIBLE);
			// The name and title are fixed texts; only the description comes from the banner.
			tvFindBannerName.setText("发现新大陆");
			tvFindBannerTitle.setText("给你不一样的旅行灵感");
			tvFindBannerDes.setText(bannerVo.getActivityName());
			((BaseActivity)context).loadImage(bannerVo.getImageUrl(), ivFindBannerBigPic, ResourceIds.defaultPic);
			ivFindBannerUserPic.setImageResource(ResourceIds.findBannerUserPic);
			// TextUtils.isEmpty covers both null and "", and in either case the picture gets no
			// click handler. Because the header is inflated fresh each time, no old handler is
			// left over.
			if(!TextUtils.isEmpty(url)){
				ivFindBannerBigPic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The URL is handed to AppUtils.openActivityFromJson, which decides what
						// to open.
						new AppUtils().openActivityFromJson(context,url);
					}
				});
			}
		}else{
			rlFindBanner.setVisibility(View.GONE);
		}
	}
}
