/*
 * A ScrollView that stretches when pulled down from the top and springs back when released. While
 * the pull lasts, its single child moves down by a sixth of the drag and the two image views from
 * setImageView move by a fifth, and the blur image fades. On release, animation() puts every moved
 * view back, and onTurn fires if the images went far enough. setImageView must be called before
 * any touch, because commOnTouchEvent reads imageViewNormal and the toolbar on every event. Both
 * onInterceptTouchEvent and onTouchEvent feed the same tracking method.
 */
package com.cynerix.android.view.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cynerix.android.R;

/**
 * 
 * @Description 弹性scrollview
 *
 */
public class MyCynerixHomeScrollViewNotLogin extends ScrollView {
	private final String TAG = MyCynerixHomeScrollViewNotLogin.class.getSimpleName();

	/**
	 * The only child, captured in onFinishInflate; it is moved with layout() during a pull and
	 * restored from normal.
	 */
	private View inner;
	private float touchY;
	private boolean shutTouch = false;
	/**
	 * Original bounds of inner, recorded on the first pulling move. While it is non-empty a pull
	 * is in progress and a rebound is owed (see isNeedAnimation).
	 */
	private Rect normal = new Rect();
	private boolean isMoveing = false;
	private ImageView imageViewNormal;
	private ImageView imageViewBlur;
	private int current_Top;
	private int current_Bottom;
	private int initBottom;
	private int initTop;
	private onTurnListener turnListener;
	/**
	 * Y where the gesture began. Zero means no baseline is held.
	 */
	private float initTouchY;
	private RelativeLayout myAoyouhomeNotLoginToolsBar;
    private float deltaY;

	/**
	 * Direction is latched on the first move of a gesture and goes back to NOMAL only on a release
	 * at scroll offset 0.
	 */
	private enum State {
		UP, DOWN, NOMAL
	}

	private State state = State.NOMAL;

	public MyCynerixHomeScrollViewNotLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTurnListener(onTurnListener turnListener) {
		this.turnListener = turnListener;
	}

	public void setImageView(ImageView imageViewNormal, ImageView imageViewBlur, RelativeLayout myAoyouhomeNotLoginToolsBar) {
		this.imageViewNormal = imageViewNormal;
		this.imageViewBlur = imageViewBlur;
		this.myAoyouhomeNotLoginToolsBar = myAoyouhomeNotLoginToolsBar;
	}

	/**
	 * 获取ScrollView中的唯一子控件
	 */
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			inner = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Tracking here, before the ScrollView decides whether to intercept, sees moves that a
		// child would otherwise consume.
		commOnTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner == null) {
			return super.onTouchEvent(ev);
		} else {
			commOnTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// With no baseline, whichever event comes first sets it; a DOWN then sets it again below.
		if (initTouchY == 0) {
			initTouchY = ev.getY();
			initTop = current_Top = imageViewNormal.getTop();
			initBottom = current_Bottom = imageViewNormal.getBottom();
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initTouchY = ev.getY();
			initTop = current_Top = imageViewNormal.getTop();
			initBottom = current_Bottom = imageViewNormal.getBottom();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			initTouchY = 0;
			myAoyouhomeNotLoginToolsBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			if (isNeedAnimation()) {
				animation();
			}
			// A gesture that ends scrolled away from the top keeps its latched direction for the
			// next gesture.
			if (getScrollY() == 0) {
				state = State.NOMAL;
			}
			isMoveing = false;
			touchY = 0;
			shutTouch = false;
			break;
		case MotionEvent.ACTION_MOVE:
			touchY = ev.getY();
			deltaY = touchY - initTouchY;
			if (deltaY<0 && state == State.NOMAL) state = State.UP;
			else if(deltaY>0 && state == State.NOMAL) state = State.DOWN;
			
			if (state == State.UP) {
			    deltaY = deltaY < 0 ? deltaY : 0;
				isMoveing = false;
				shutTouch = false;
			}else if(state == State.DOWN){
				// A pull starts only when the scroll offset is no larger than the drag. For
				// example, scrollY 0 with deltaY 30 pulls, while scrollY 100 with deltaY 30 is a
				// normal scroll.
				if (getScrollY() <= deltaY) {
					shutTouch = true;
					isMoveing = true;
				}
				deltaY = deltaY < 0 ? 0 :deltaY;
			}
			if (isMoveing) {
				if (normal.isEmpty()) {
					normal.set(inner.getLeft(), inner.getTop(),
							inner.getRight(), inner.getBottom());
				}
				// A drag of 120 px moves inner by 20 px and the images by 24 px.
				float inner_move_H = deltaY / 6;
				inner.layout(normal.left,(int) (normal.top + inner_move_H),
						normal.right,(int) (normal.bottom + inner_move_H));
				
				//顶层image移动 int
				float image_move_H = deltaY / 5;
				current_Top = (int) (initTop + image_move_H);
				current_Bottom = (int) (initBottom + image_move_H);
				imageViewNormal.layout(imageViewNormal.getLeft(),
						current_Top,
						imageViewNormal.getRight(),
						current_Bottom);
				
				imageViewBlur.layout(imageViewBlur.getLeft(),
						current_Top,
						imageViewBlur.getRight(),
						current_Bottom);
				//blur alpha
				float y = ev.getY();
				// The change is taken from the current alpha on every move, so it adds up. A 200
				// px drag subtracts 0.2 per event, and the result is clamped to 0..1.
				float alphaDelt = (y-initTouchY)/1000;
				float alpha = imageViewBlur.getAlpha() - alphaDelt;
				if (alpha > 1d) {
					alpha = 1;
				}else if (alpha < 0d) {
					alpha = 0;
				}
				imageViewBlur.setAlpha(alpha);
			}
			break;
		}
	}

	/**
	 * 回弹动画
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void animation() {
		// The views are laid out at home at once, and the animation draws them sliding back from
		// the pulled offset over 200 ms.
		TranslateAnimation image_Anim = new TranslateAnimation(0, 0,
				Math.abs(initTop - current_Top), 0);
		image_Anim.setDuration(200);
		imageViewNormal.startAnimation(image_Anim);
		imageViewBlur.startAnimation(image_Anim);
		imageViewNormal.layout(imageViewNormal.getLeft(), initTop,
				imageViewNormal.getRight(), initBottom);
		imageViewBlur.layout(imageViewBlur.getLeft(),
				initTop,
				imageViewBlur.getRight(),
				initBottom);
		//alpha
		float blur = 1;
		for(int i=0;i<=100;i++ ){
			imageViewBlur.setAlpha(blur - 0.01f);
		}
		TranslateAnimation inner_Anim = new TranslateAnimation(0, 0,
				inner.getTop(), normal.top);
		inner_Anim.setDuration(200);
		inner.startAnimation(inner_Anim);
		inner.layout(normal.left, normal.top, normal.right, normal.bottom);
		// Clearing normal makes isNeedAnimation false until the next pull records it again.
		normal.setEmpty();
		// Images moved more than 50 px trigger onTurn. A drag of 300 gives 60 and fires; a drag of
		// 250 gives exactly 50 and does not.
		if (turnListener!=null && current_Top>(initTop+50)) {
			turnListener.onTurn();
		}
	}

	// 是否需要动画
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	public interface onTurnListener {
		public void onTurn();
	}
}
