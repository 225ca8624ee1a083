/*
 * Slides a sharing panel up from the bottom of the screen and back down, showing a grid of share
 * targets whose count, icons and labels depend on a share mode. showShare sets the mode and cell
 * count, then registers a layout listener that reads the measured heights once the panel is laid
 * out and starts animateContainer. Tapping either side mask or a grid item runs the same slide in
 * reverse, and grid taps are routed by position to a ShareOptionListener. isShowShare tracks
 * whether the panel is open, and canAnimate refuses show requests and mask taps while a slide
 * runs.
 */
package com.cynerix.aoyouframework.widget;

import resources.BasePresenter;
import resources.SearchListContract;
import resources.ViewIds;
import resources.LayoutIds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import animation.AnimatorBase;
import animation.PanelAnimator;

@SuppressLint("NewApi")
public class ShareView extends RelativeLayout {

	public Context context;
	/**
	 * Number of grid cells the adapter reports; a value of 2 also selects the two-item icon table
	 * and callback mapping.
	 */
	private int adapterCount=6;
	private GridView shareGrid;
	/**
	 * Icons indexed by grid position for the full layout; it has six entries, so adapterCount must
	 * stay at or below 6 outside the two-item case.
	 */
	private int[] iconResIds= { SearchListContract.homepage_share_weixin, SearchListContract.homepage_share_friends, SearchListContract.homepage_share_qq, SearchListContract.homepage_share_qzone, SearchListContract.homepage_share_weibo, SearchListContract.homepage_share_copy };
	private String shareLabels[] ;
	/**
	 * Icons for the two-item layout, used whenever adapterCount is 2.
	 */
	private int[] iconResIdsAlt= { SearchListContract.homepage_share_weixin,SearchListContract.homepage_share_qzone};
	private ShareGridAdapter gridAdapter;

	/**
	 * Set to true when showShare starts opening and false on any hide; the layout callback, the
	 * animation frames and the end handler all read it to tell an opening slide from a closing
	 * one.
	 */
	private boolean isShowShare;
	private PanelAnimator slideAnimator;
	private RelativeLayout topLayout;
	private RelativeLayout leftMask, rightMask;
	private RelativeLayout shareContainer;
	private ViewGroup.LayoutParams containerLayoutParams;

	/**
	 * Filled in by the layout callback; topLayoutHeight minus shareContainerHeight is the y at
	 * which the container rests when shown, and screenHeight is the off-screen y.
	 */
	private int shareContainerHeight,topLayoutHeight,screenHeight;
	private ShareOptionListener shareListener;
	/**
	 * Cleared when a slide starts and set again when it ends, so a new show or mask-triggered hide
	 * is ignored mid-slide.
	 */
	private boolean canAnimate=true ;
	private int shareMode = 1;
	public ShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShareView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View rootView = View.inflate(context, LayoutIds.share_container, null);// 初始化容器
		addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		shareGrid = (GridView) rootView.findViewById(ViewIds.share_grid);
		topLayout = (RelativeLayout) rootView.findViewById(ViewIds.share_top_layout);
		leftMask = (RelativeLayout) rootView.findViewById(ViewIds.share_mask_left);
		shareContainer = (RelativeLayout) rootView.findViewById(ViewIds.share_layout_container);
		rightMask = (RelativeLayout) rootView.findViewById(ViewIds.share_mask_right);
		containerLayoutParams = shareContainer.getLayoutParams();

		shareLabels = context.getResources().getStringArray(BasePresenter.share_label);
		gridAdapter = new ShareGridAdapter();

		shareGrid.setAdapter(gridAdapter);
		
		// Casts the context to Activity, so this view must be created with an Activity context;
		// the display height serves as the off-screen start and end point of every slide.
		screenHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		bindListeners();
	}

	private void bindListeners() {
		leftMask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (canAnimate && isShowShare) {
					isShowShare = false;
					// Clearing isShowShare before the slide makes the frame handler fade the mask
					// out and the end handler hide topLayout.
					animateContainer(topLayoutHeight - shareContainerHeight, screenHeight);
				}
			}
		});

		rightMask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (canAnimate && isShowShare) {
					isShowShare = false;
					animateContainer(topLayoutHeight - shareContainerHeight, screenHeight);
				}
			}
		});

		shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int postion, long id) {
				// Hides before dispatching, so the panel closes whatever the callback does;
				// setOnShareClickListener must have been called before the first tap.
				hideShare();
				// With two items, position 1 goes to onShareOptionAlt1 instead of onShareOption1.
				if (adapterCount == 2) {
					if (postion == 0) {
						shareListener.onShareOption0();
					} else if (postion == 1) {
						shareListener.onShareOptionAlt1();
					} 
					return;
				}
				if (postion == 0) {
					shareListener.onShareOption0();
				} else if (postion == 1) {
					shareListener.onShareOption1();
				} else if (postion == 2) {
					shareListener.onShareOption2();
				} else if (postion == 3) {
					shareListener.onShareOption3();
				} else if (postion == 4) {
					shareListener.onShareOption4();
				} else if (postion == 5) {
					shareListener.onShareOption5();
				} 
			}
		});
	}

	/**
	 * The heights read as zero until layout has run, so they are captured in the global layout
	 * callback; the listener removes itself on the first pass that sees the panel open.
	 */
	public void observeLayout() {
		shareContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			/*
			 * 因为我们的get方法获取不到值，所以我们要在布局回调中获取 shareContainerHeight 和 topLayoutHeight
			 */
			@Override
			public void onGlobalLayout() {
				if (isShowShare) {
					int height = shareContainer.getHeight();
					// Heights are re-read only when the container height differs from the cached
					// one.
					if (shareContainerHeight != height) {
						shareContainerHeight = shareContainer.getHeight();
						topLayoutHeight = topLayout.getHeight();
					}
					try {
						shareContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Slides in from the screen bottom up to the resting y.
					animateContainer(screenHeight, topLayoutHeight - shareContainerHeight);
				}
			}
		});
	}

	public int getAdpterCountNum() {
		return adapterCount;
	}

	public boolean getIsShowShare() {
		return isShowShare;
	}
	
	public int getShareMode(){
		return shareMode;
	}
	

	/**
	 * Unlike the mask taps, this path does not check canAnimate.
	 */
	public void hideShare() {
		if (getIsShowShare()) {
			isShowShare = false;
			animateContainer(topLayoutHeight - shareContainerHeight, screenHeight);
		}
	}

	/**
	 * Changes the cell count without notifying the adapter; the grid picks it up on its next
	 * refresh.
	 */
	public void setAdpterCountNum(int sum) {
		adapterCount = sum;
	}

	public void setOnShareClickListener(ShareOptionListener shareListener) {
		this.shareListener = shareListener;

	}
	
	public void setShareMode(int shareMode){
		this.shareMode = shareMode;
	}

	/**
	 * Opening registers the layout listener that starts the slide; when already shown, only the
	 * grid count, columns and labels change.
	 */
	public void showShare(int shareMode) {
		if (!canAnimate) {
			return;
		}
		this.shareMode = shareMode;
		shareLabels = context.getResources().getStringArray(BasePresenter.share_label);
		// On first open, the slide is deferred to the layout callback, and topLayout is made
		// invisible until the first animation frame so it never shows at its final place.
		if (!isShowShare) {
			isShowShare = true;
			observeLayout();
			// Three columns is the default; only mode 5 switches to two.
			shareGrid.setNumColumns(3);
			switch (shareMode) {
			case 1:
				adapterCount = 6;
				break;

			// Mode 2 shows the first five icons, leaving out the last entry of iconResIds.
			case 2:
				adapterCount = 5;
				break;

			case 3:
			case 4:
				adapterCount = 3;
				break;
			case 5:
				adapterCount = 2;
				// Mode 5 loads the alternate labels; other modes use the normal labels loaded above.
				shareLabels = context.getResources().getStringArray(BasePresenter.share_label_alt);
				shareGrid.setNumColumns(2);
				break;
			default:
				// Any mode outside 1 to 5 throws.
				throw new NullPointerException("分享开启失败，请传入有效参数");
			}
			gridAdapter.notifyDataSetChanged();
			topLayout.setVisibility(View.INVISIBLE);
		} else {
			shareGrid.setNumColumns(3);
			switch (shareMode) {
			case 1:
				adapterCount = 6;
				break;

			case 2:
				adapterCount = 5;
				break;

			case 3:
			case 4:
			
				adapterCount = 3;
				break;
			case 5:
				adapterCount = 2;
				shareLabels = context.getResources().getStringArray(BasePresenter.share_label_alt);
				shareGrid.setNumColumns(2);
				break;
			default:
				throw new NullPointerException("分享开启失败，请传入有效参数");
			}
			gridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Moves the container's top edge from startHeight to endHeight over 300 ms by calling layout
	 * directly on each frame, and fades leftMask with the progress.
	 */
	public void animateContainer(int startHeight, int endHeight) {
		slideAnimator = PanelAnimator.ofInt(startHeight, endHeight);
		slideAnimator.addUpdateListener(new PanelAnimator.UpdateListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onAnimationUpdate(PanelAnimator animator) {
				int currHeight = (Integer) animator.getAnimatedValue();
				if (isShowShare) {
					// topLayout, made invisible in showShare, becomes visible on the first frame
					// of an opening slide.
					topLayout.setVisibility(View.VISIBLE);
				}
				shareContainer.layout(0, currHeight, shareContainer.getWidth(), currHeight + shareContainer.getHeight());
				int totalDistance = Math.abs(startHeight - endHeight);
				// Progress in tenths, truncated by integer division: sliding from 1920 to 1200
				// (distance 720), a frame at 1560 gives 360 * 10 / 720 = 5, so alpha is 0.5.
				int currPosition = Math.abs(startHeight - currHeight) * 10 / totalDistance;
				float alpha = (float) (currPosition * 0.1);
				// The mask fades in while opening and fades out while closing.
				if (isShowShare) {
					leftMask.setAlpha(alpha);
				} else {
					leftMask.setAlpha(1 - alpha);
				}
			}
		});
		slideAnimator.addListener(new AnimatorBase.AnimatorListener() {
			@Override
			public void onAnimationStart(AnimatorBase animator) {
				canAnimate = false;
			}

			@Override
			public void onAnimationCancel(AnimatorBase animator) {

			}

			@Override
			public void onAnimationEnd(AnimatorBase animator) {
				canAnimate=true;
				// After a closing slide, topLayout is set to GONE.
				if (!isShowShare && topLayout.getVisibility() == VISIBLE) {
					topLayout.setVisibility(GONE);
				}
			}

			@Override
			public void onAnimationRepeat(AnimatorBase animator) {
			}

		});
		slideAnimator.setDuration(300);
		slideAnimator.start();
	}

	/**
	 * Builds each cell from the icon table chosen by adapterCount and the current shareLabels; a
	 * new view is inflated on every call and convertView is not reused.
	 */
	public class ShareGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adapterCount;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View subView = View.inflate(context, LayoutIds.share_item, null);
			ImageView itemIcon = (ImageView) subView.findViewById(ViewIds.iv_icon);
			TextView itemName = (TextView) subView.findViewById(ViewIds.tv_name);
			if (adapterCount==2) {
				itemIcon.setImageResource(iconResIdsAlt[position]);
			}else {
				itemIcon.setImageResource(iconResIds[position]);
			}
			// shareLabels must hold at least adapterCount entries; mode 5 swaps in the alternate
			// label array, and other modes restore the normal one.
			itemName.setText(shareLabels[position]);
			return subView;

		}

	}

	/**
	 * onShareOption0 to onShareOption5 match grid positions 0 to 5 of the full layout; in the
	 * two-item layout position 0 calls onShareOption0 and position 1 calls onShareOptionAlt1.
	 */
	public interface ShareOptionListener {

		/*
		 * 定义回调接口
		 */
		public void onShareOption0();

		//alt==alternative
		public void onShareOptionAlt1();
		
		public void onShareOption1();

		public void onShareOption2();

		public void onShareOption3();

		public void onShareOption4();

		public void onShareOption5();

	}

}
