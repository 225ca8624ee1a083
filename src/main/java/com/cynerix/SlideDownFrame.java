/*
 * Pull-down container whose front page can be dragged down over a back layer to show a row of menu
 * images. On the first attach it keeps child 0 as the back layer and wraps child 1 in a
 * FrontRelativeLayout. The front page and an optional scroll control share one touch listener. A
 * drag moves the page by half the finger distance and, inside the menu band, steps the selected
 * item by horizontal travel. On release the page snaps to the top, to 87 dp or out to the window
 * height, in steps sent through the handler.
 */
package com.cynerix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynerix.slidedown.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SlideDownFrame extends RelativeLayout {

	/**
	 * May stay null; every call on it is null-checked first.
	 */
	private ISelectedChoice _iSelectedChoice;

	/**
	 * Target top used when the page is flung past the menu band; it stays 0 until setWindowHeight
	 * is called.
	 */
	private int windowHeight;

	private RelativeLayout rlBack;// 滑动后的底部
	private FrontRelativeLayout rlFront; // 页面容器
	private boolean isShowCloseButton;//true,显示关闭按钮   false,显示刷新按钮


	public void setISelectedChoice(ISelectedChoice iSelectedChoice) {
		this._iSelectedChoice = iSelectedChoice;
	}

	public void setWindowHeight(int windowHeight) {
		this.windowHeight = windowHeight;
	}
	private LinearLayout llMenu = null;
	private RelativeLayout rl;
	private int intLastX = 0;// 记录最后X坐标位置
	private int intLastY = 0;// 记录最后Y坐标位置
	private int intX = 0;// 第一次按下时的X坐标位置
	private int intY = 0;// 第一次按下时的Y坐标位置
	int intChoiceItemIntervalCoefficient = 0;// 选择项目间隔系数
	private int choiceItemHeight;// 菜单项目高度
	/**
	 * Both bands are recomputed in touchUp and touchMove with different formulas: at density 2,
	 * touchUp gives 261 and 102 px, while touchMove gives 480 and 96 px from the 160 px menu
	 * height.
	 */
	int backArea = 0;
	int choiceArea = 0;
	/**
	 * Must be set before the first attach, because initPage attaches the drag listener to it only
	 * then.
	 */
	public ViewGroup scrControl = null;

	private final static int CHOICEITEM_INTERVAL_COEFFICIENT = 60; // 切换菜单选项所需的水平滑动距离
	public SlideDownFrame(Context context) {
		super(context);
	}

	public SlideDownFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPara(attrs);
	}

	public SlideDownFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPara(attrs);
	}

	/**
	 * Runs from onAttachedToWindow, so the children from XML are present; it runs only on the
	 * first attach.
	 */
	private void init() {
		//初始化覆盖RelativeLayout
		rl = new RelativeLayout(getContext());
		// A touch on the overlay returns the page to the top only while isGoBack is true, and the
		// overlay consumes the touch either way.
		rl.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				NBSEventTrace.onTouchEvent(view, motionEvent);
				isShowCloseButton=false;
				if (isGoBack) {
					backHome(rlFront, 0);
				}

				isCover = false;
				return true;
			}
		});
		// The menu is built first because initPage ends with selectChoice, which indexes
		// lstChoiceItem and lstItemPic.
		initialChoice();
		initPage();
	}




	private boolean isCover = false;
	private boolean isInitialized = false;

	// 初始化参数
	private void initPara(AttributeSet attrs) {

	}

	// 设置滚动的控件
	public void setScrollControl(ViewGroup obj) {
		scrControl = obj;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A second attach would otherwise add two more menu items and wrap the front page again.
		if (!isInitialized) {
			isInitialized = true;
			init();
		}
	}


	/**
	 * Index into lstChoiceItem and lstItemPic; touchMove clamps it to the range 0 to size minus
	 * one.
	 */
	private int chiceItemSelected = 0;

	@SuppressLint("NewApi")
	private void initPage() {
		intChoiceItemIntervalCoefficient = getChoiceItemIntervalCoefficient();
		if (this.getChildCount() == 2) {
			try {


				// The front child moves into the wrapper, and the wrapper is added last, so it
				// draws above the back layer at index 0.
				rlFront = new FrontRelativeLayout(getContext());
				View rlFrontTmp = this.getChildAt(1);
				this.removeView(rlFrontTmp);
				rlFront.addView(rlFrontTmp);
				this.addView(rlFront);

				// If child 0 is not a RelativeLayout, the cast throws, and the catch below shows
				// the toast.
				rlBack = (RelativeLayout) this.getChildAt(0);
				// 设置底部RelativeLayout的margin
				for (int index = 0; index < rlBack.getChildCount(); index++) {
					View v = rlBack.getChildAt(index);
					// Each back child gets its current top, width and height as its top, right and
					// bottom margins.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
					lp.setMargins(0, v.getTop(),
							v.getWidth(), v.getHeight());
				}
				OnTouchListener onTouchListener = new OnTouchListener() {


					@Override
					public boolean onTouch(View v, MotionEvent event) {
						NBSEventTrace.onTouchEvent(v, event);
						boolean result = false;
						int action = event.getAction();
						switch (action) {
							case MotionEvent.ACTION_DOWN:
								// The down point is both the gesture start and the last point, and
								// the front height is cached on the first down, once layout has
								// given the front page a size.
								intX = (int) event.getRawX();
								intY = (int) event.getRawY();
								intLastY = (int) event.getRawY();
								intLastX = (int) event.getRawX();
								if (rlFront.getControllerHeight() == 0) {
									rlFront.initHeight();
								}
								break;
							case MotionEvent.ACTION_UP:
								result = touchUp(event, rlFront);
								break;
							case MotionEvent.ACTION_MOVE:
								result = touchMove(event, rlFront);
								break;
						}
						return result;
					}
				};

				rlFront.setOnTouchListener(onTouchListener);
				// With the shared listener, a drag that starts in the scroll control can also pull
				// the page down.
				if (scrControl != null)
					scrControl.setOnTouchListener(onTouchListener);
			} catch (Exception ex) {
				Toast.makeText(getContext(), "must have two 'RelativeLayout'",
						Toast.LENGTH_SHORT).show();
			}
			selectChoice(chiceItemSelected);
		} else {
			Toast.makeText(getContext(), "must have two 'RelativeLayout'", Toast.LENGTH_SHORT).show();
		}
	}

	//菜单背后的两个图片
	public class ItemPic{
		public int item;
		public int selected;
	}

	public int getChoiceItemIntervalCoefficient()
	{
		return CHOICEITEM_INTERVAL_COEFFICIENT;
	}

	//初始化菜单选项
	@SuppressLint("NewApi")
	private void initialChoice()
	{
		// 80 dp menu height, which also sets the bands that touchMove uses.
		choiceItemHeight = dip2px(80);
		//初始化菜单
		llMenu = initialLinearLayout(LayoutParams.MATCH_PARENT,choiceItemHeight);//填充RelativeLayout
		//设置显示的图片
		ItemPic item1 = new ItemPic();
		item1.item = R.drawable.ic_launcher;
		item1.selected = R.drawable.selected;
		ItemPic item2 = new ItemPic();
		item2.item = R.drawable.ic_launcher;
		item2.selected = R.drawable.selected;

		lstItemPic.add(item1);
		lstItemPic.add(item2);

		int marginLeft = dip2px(50);//菜单按钮间的止点左边距

		// Two items start with their normal image, and the second gets a 50 dp left margin.
		lstChoiceItem.add(initialImageView(LayoutParams.WRAP_CONTENT,dip2px(50),lstItemPic.get(0).item,0));
		lstChoiceItem.add(initialImageView(LayoutParams.WRAP_CONTENT,dip2px(50),lstItemPic.get(1).item,marginLeft));
		llMenu.setGravity(Gravity.CENTER);//菜单按钮显示居中
		for(int i=0;i<lstChoiceItem.size();i++)
		{
			ImageView iv = lstChoiceItem.get(i);
			llMenu.addView(iv);
		}
	}

	private List<ItemPic> lstItemPic = new ArrayList<SlideDownFrame.ItemPic>();;//菜单显示的图片
	private List<ImageView> lstChoiceItem = new ArrayList<ImageView>();;//显示菜单按钮的imageview集合

	//初始化菜单按钮的一般状态
	@SuppressLint("NewApi")
	private ImageView initialImageView(int width,int height,int resourcePic,int marginLeft)
	{
		ImageView iv = new ImageView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		lp.gravity = Gravity.CENTER;
		if(marginLeft>0)lp.leftMargin = marginLeft;
		iv.setLayoutParams(lp);
		iv.setImageResource(resourcePic);
		return iv;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * @param dpValue
	 * @return
	 */
	public int dip2px(float dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, for example 87 dp at density 1.5 gives 130.5 plus 0.5,
		// which is 131 px.
		return (int) (dpValue * scale + 0.5f);
	}


	@SuppressLint("NewApi")
	private RelativeLayout initialRelativeLayout(int width,int height)
	{
		RelativeLayout rl = new RelativeLayout(super.getContext());
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
		rl.setLayoutParams(lp);
		rl.setTop(0);
		rl.setLeft(0);
		return rl;
	}

	@SuppressLint("NewApi")
	private RelativeLayout initialRelativeLayout(int width,int height,int top)
	{
		RelativeLayout rl = new RelativeLayout(super.getContext());
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
		rl.setLayoutParams(lp);
		rl.setTop(top);
		rl.setLeft(0);
		return rl;
	}

	@SuppressLint("NewApi")
	private LinearLayout initialLinearLayout(int width,int height)
	{
		LinearLayout ll = new LinearLayout(super.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,height);
		ll.setLayoutParams(lp);
		ll.setTop(0);
		ll.setLeft(0);
		return ll;
	}

	/**
	 * Decides where the page settles on release from its top t, with the band from 87 dp to 1.5
	 * times 87 dp. At density 2, t below 174 or exactly 261 goes back to the top, and t above 261
	 * slides out to windowHeight. A t from 174 to 260 rests at 174 px and fires choice, but only
	 * when a listener is set.
	 */
	private boolean touchUp(MotionEvent event, View v) {
		boolean result = true;
		isAnim = true;
		isShowCloseButton=true;
		//首先将移动趋势主要类型置为后页
		if (_iSelectedChoice != null)
			_iSelectedChoice.getMoveAreaType(EnumMoveAreaType.BehindPage);

		backArea = (int) (dip2px(87) + dip2px(87) / 2.0);
		choiceArea = dip2px(87) / 5 * 3;
		// 根据滑动的距离，自动回弹到底部或是选择页面
		intLastX = (int) event.getRawX();
		intLastY = (int) event.getRawY();
		if (v.getTop() < dip2px(87) || v.getTop() >= backArea) {
			if (v.getTop() > backArea) { // 向下滑出屏幕
				backHome(v,
						windowHeight);
			} else { // 回弹到顶部
				backHome(v, 0);
				rlFront.setY(0);
				isCover = false;
			}
		} else { // 停在菜单选择区域
			if (_iSelectedChoice != null) {
				isGoBack = false;
				_iSelectedChoice.choice(chiceItemSelected);

				intLastX = 0;
				intLastY = 200;

				backHome(v, dip2px(87));
			}
		}
		// 重置默认预备位置
		intX = 0;
		intY = 0;
		intLastX = 0;
		intLastY = 0;
		// Returns false when the page is at or above the top, so the touched view's own handling
		// still runs.
		return v.getTop() <= 0 ? false : result;
	}

	private boolean isAnim = true; //所处维度 true,第一维度 false,第二维度
	private boolean isGoBack = true; //执行 true,back真正返回目标地点 false,跳转action后变成返回顶层

	//返回顶层
	public void finishRefresh(final int type) {
		isShowCloseButton=false;
		backHome(rlFront, 0);
		isGoBack = true;
		isCover = false;
		intX = 0;
		intY = 0;
		intLastX = 0;
		intLastY = 0;
		rlFront.setY(0);

		// Type 1 fires choice(1) on the UI thread after a one second wait on a background thread.
		if (type==1) {
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000);
						// The listener is called on the UI thread, if one is set.
						handler.post(new Runnable() {
							public void run() {
								if (_iSelectedChoice != null)
									_iSelectedChoice.choice(1);
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	//在下排页面手指作用下直接刷新
	public void clickRefresh()
	{
		// Rests the page at the menu band. It clears isGoBack so that a tap on the overlay does
		// not send the page back up.
		isShowCloseButton=false;
		backHome(rlFront, dip2px(87));
		isGoBack = false;
		isCover = false;
		intX = 0;
		intY = 0;
		intLastX = 0;
		intLastY = 0;
	}

	// rlFront手指按下移动
	private boolean touchMove(MotionEvent event, View v) {
		isShowCloseButton=true;
		// 控制两次ACTION_DOWN
		if (intY == 0)
			intY = (int) event.getRawY();

		//首先判断第二维度是否进入水平移动限定区域
		if(v.getTop()>=dip2px(87)&&v.getTop()<=dip2px(87)*1.5)
		{
			if(isAnim)
			{
				isAnim = false;
				if(_iSelectedChoice!=null)
				{
					//将移动趋势主要类型置为菜单项
					_iSelectedChoice.getMoveAreaType(EnumMoveAreaType.SelectItem);
				}
			}
		}
		else if(v.getTop()>dip2px(87)*1.5)
		{
			isAnim = true;
			if(_iSelectedChoice!=null)
			{
				//将移动趋势主要类型置为后页
				_iSelectedChoice.getMoveAreaType(EnumMoveAreaType.BehindPage);
			}
		}
		else if(v.getTop()<dip2px(87))
		{
			isAnim = true;
			if(_iSelectedChoice!=null)
			{
				//将移动趋势主要类型置为普通
				_iSelectedChoice.getMoveAreaType(EnumMoveAreaType.Nomal);
			}
		}
		backArea = choiceItemHeight * 3;//向下滑动的限定高度,布局的总高度
		choiceArea = choiceItemHeight / 5 * 3;
		int cnt = lstChoiceItem.size();// 菜单按钮的数量
		//获得手指X,Y滑动的距离
		int x = (int) event.getRawX() - intLastX;
		int y = (int) event.getRawY() - intLastY;
		intLastY = (int) event.getRawY();
		// A ListView's scrollY stays 0, so its offset is estimated as the first child's height
		// times the first visible position, minus that child's top. For example, rows of 100 px at
		// position 3 with a top of -20 give 320.
		float scrollY = scrControl != null ? scrControl.getScrollY() : 0;
		if(scrControl instanceof ListView)
		{
			ListView lv = (ListView)scrControl;
			View c = lv.getChildAt(0);
			//获取第一项距离顶部的位置
			if (c != null) {
				int firstVisiblePosition = lv.getFirstVisiblePosition();
				int top = 0;
				top = c.getTop();
				scrollY = -top + c.getHeight() * firstVisiblePosition;
			}
		}

		// 没有滚动控件，或手指向下滑动且滚动控件已在顶部时，才移动页面
		if (scrControl == null
				|| (intY < intLastY && scrollY <= 0)) {
			// 移动页面
			moveView(v, x, y);
			// c is measured from the down X, which is not reset after a step. So each move 60 px
			// or more away steps the selection again, clamped at the first and last item.
			if (v.getTop() > choiceArea && v.getTop() < backArea) {
				int c = intLastX - intX;
				if (Math.abs(c) >= intChoiceItemIntervalCoefficient) {
					if (c<0) {
						chiceItemSelected = --chiceItemSelected < 0 ? 0
								: chiceItemSelected;
						selectChoice(chiceItemSelected);
					}
					else {
						chiceItemSelected = ++chiceItemSelected > cnt - 1 ? cnt - 1
								: chiceItemSelected;
						selectChoice(chiceItemSelected);
					}
				}
			}
			// 重置上一次滑动的坐标
			intLastX = (int) event.getRawX();
			intLastY = (int) event.getRawY();
			// The overlay is added once per gesture; isCover clears when the page reaches the top
			// or the overlay is tapped.
			if (isCover)
				;
			else
				conver(v);
			return true;
		} else {
			// The last point is still tracked here, so the page does not jump when the move
			// condition starts to hold.
			intLastX = (int) event.getRawX();
			intLastY = (int) event.getRawY();
		}
		return false;
	}

	/**
	 * Moves the page by half the finger delta, with integer division, so a delta of 41 moves 20
	 * px. The top is clamped at 0, and setY keeps the new top through the next layout pass.
	 */
	private void moveView(View obj, int x, int y) {
		int yl = obj.getTop() + y / 2;
		if (yl < 0)
			yl = 0;
		rlFront.setSlideLock(false);
		rlFront.setY(yl);
		int bottom = yl + obj.getHeight();
		obj.layout(0, yl, obj.getWidth(), bottom);
	}
	@SuppressLint("NewApi")
	private void conver(View v) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				rlFront.getWidth(), rlFront.getHeight());
		rl.setLayoutParams(lp);
		rl.setTop(0);
		rl.setLeft(0);
		rl.setBackgroundColor(getResources().getColor(R.color.tran));
		rl.setGravity(Gravity.CENTER_HORIZONTAL);
		rl.setClickable(false);
		rlFront.removeView(rl);
		rlFront.addView(rl);
		isCover = true;
	}
	/**
	 * Same overlay setup as the other overload, for switchBack, which has no view to pass.
	 */
	@SuppressLint("NewApi")
	private void conver() {

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				rlFront.getWidth(), rlFront.getHeight());
		rl.setLayoutParams(lp);
		rl.setTop(0);
		rl.setLeft(0);
		rl.setBackgroundColor(getResources().getColor(R.color.tran));
		rl.setGravity(Gravity.CENTER_HORIZONTAL);
		rl.setClickable(false);
		rlFront.removeView(rl);
		rlFront.addView(rl);
		isCover = true;
	}

	/**
	 * 设置选择按钮被选择状态
	 *
	 * @param choiceid
	 */
	private void selectChoice(int choiceid) {
		rlFront.setSlideLock(false);
		rlFront.setY(rlFront.getTop());
		Resources res = getResources();
		for(int i=0;i<lstChoiceItem.size();i++)
		{
			Bitmap bmChoiceItem = NBSBitmapFactoryInstrumentation.decodeResource(res, lstItemPic.get(i).item);
			lstChoiceItem.get(i).setImageBitmap(bmChoiceItem);
		}
		Bitmap bmSelected = NBSBitmapFactoryInstrumentation.decodeResource(res, lstItemPic.get(choiceid).selected);

		lstChoiceItem.get(choiceid).setImageBitmap(bmSelected);
	}


	/**
	 * 控制线程，回弹动画效果,递减
	 *
	 * @param
	 */
	private void backHome(final View v, final int aimY) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MoveEventCase mec = new MoveEventCase();
				mec.eimY = aimY;
				mec.v = v;
				Message msg = new Message();
				msg.obj = mec;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * Each step lowers the top by a fifth, snaps it to 0 below 5 and never goes past aimY. From
	 * 300 to 174 the tops are 240, 192 and then 174. A target below the current top is reached in
	 * a single step.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MoveEventCase mec = (MoveEventCase) msg.obj;
			View v = mec.v ;
			int aimY = mec.eimY;
			int t = v.getTop();
			if (t < 5)
				t = 0;
			else
				t = t - (t / 5);
			if(t<aimY)t = aimY ;
			int b = t + v.getHeight();
			rlFront.setSlideLock(false);
			// The stored offset becomes the target, so a relayout during the animation places the
			// page at its end position.
			rlFront.setY(aimY);

			v.layout(v.getLeft(), t, v.getRight(), b);
			if (t > aimY) {
				backHome(v, aimY);
			}
			// Reaching the top restores the selection images and removes the overlay.
			if (t == 0) {
				selectChoice(chiceItemSelected);
				isCover = false;
				rlFront.removeView(rl);
			}
		}
	};

	public void switchBack(int height) {
		// If the page is already past the back layer's height, this does a full reset to the top.
		// Otherwise it animates to height and lays the overlay.
		if (rlFront.getTop() >= rlBack.getHeight())
		{
			finishRefresh(0);
		}
		else
		{

			rlFront.setY(intLastY);
			// 防止被修改
			if (rlFront.getControllerHeight() == 0) {
				rlFront.initHeight();
			}

			backHome(rlFront, height);
			conver();

			intX = 0;
			intY = 0;
			intLastX = 0;
			intLastY = 0;
		}
	}
}
