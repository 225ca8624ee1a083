/*
 * Extends a ScrollView so that pulling down at the top drags its content and two stacked header
 * images downward and fades the blurred image. Both onInterceptTouchEvent and onTouchEvent feed
 * commOnTouchEvent, which keeps the gesture state in fields. On release, animation slides the
 * images and content back and calls the turn listener if the images were dragged more than 50 px.
 * setImageView must be called before the first touch, because the handler uses the images and the
 * toolbar without null checks. The child content is captured in onFinishInflate.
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

public class MyCynerixHomeScrollViewLogged extends ScrollView {
	private final String TAG = MyCynerixHomeScrollViewLogged.class.getSimpleName();

	/**
	 * Called from animation when a release follows a pull deep enough.
	 */
	public interface onTurnListener {
		void onTurn();
	}

	/**
	 * Fixes the gesture direction at its first move; it returns to NOMAL on release only when the
	 * view is scrolled to the top.
	 */
	private enum State {
		UP, DOWN, NOMAL
	}

	private onTurnListener turnListener;
	public void setTurnListener(onTurnListener turnListener) {
		this.turnListener = turnListener;
	}
	
	// 模糊顶层.清晰底层
	private ImageView imageViewNormal ,imageViewBlur;	
	private RelativeLayout myAoyouhomeLoggedToolsBar;

	private boolean shutTouch = false;
	private View inner; // 子view:ScrollView的第0个孩子
	private float touchY, initTouchY, deltaY; // touchY，实时触摸位置Y。 initTouchY，手指按下时的位置。deltaY，它们的差值。
	private int current_Top, current_Bottom;// 当前上、下边缘位置（会变化）
	private int initTop, initBottom;// 初始上、下边缘位置（不变）
	/**
	 * Holds the child's resting bounds, captured on the first pulled move and emptied after the
	 * snap-back; while it is non-empty the content is displaced.
	 */
	private Rect normal = new Rect();// 子view的矩形
	private boolean isMoveing = false;
	private State state = State.NOMAL;

	public MyCynerixHomeScrollViewLogged(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 获取对应控件
	 * @param imageViewNormal
	 * @param imageViewBlur
	 * @param myAoyouhomeLoggedToolsBar
	 */
	public void setImageView( ImageView imageViewNormal, ImageView imageViewBlur,RelativeLayout myAoyouhomeLoggedToolsBar ){
		this.imageViewNormal = imageViewNormal;
		this.imageViewBlur = imageViewBlur;
		this.myAoyouhomeLoggedToolsBar = myAoyouhomeLoggedToolsBar;
	}

	/**
	 * 获取ScrollView下的孩子对象，此判断非常重要。
	 */
	@Override
	protected void onFinishInflate() {
		// If there is no child, inner stays null and onTouchEvent skips the custom handling.
		if (getChildCount() > 0) {
			inner = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Feeding the handler here as well lets a pull be tracked even when a child consumes the
		// touch events.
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

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// A value of 0 means no gesture has started, so the start values are set even when this
		// handler did not see the down event.
		if( initTouchY == 0 ){ // 初始化数据
			initTouchY = ev.getY();
			initTop = imageViewNormal.getTop();
			initBottom = imageViewNormal.getBottom();
			current_Top = initTop;
			current_Bottom = initBottom;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initTouchY = ev.getY();
			initTop = imageViewNormal.getTop();
			initBottom = imageViewNormal.getBottom();
			current_Top = initTop;
			current_Bottom = initBottom;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			initTouchY = 0;
			// Restores a transparent toolbar background on each release or cancel.
			myAoyouhomeLoggedToolsBar.setBackgroundColor(getResources().getColor(R.color.transparent));
			if (isNeedAnimation()) {
				animation();
			}
			if( this.getScrollY() == 0 ) {
				state = State.NOMAL;
			}
			isMoveing = false;
			touchY = 0;
			shutTouch = false;
			break;
		case MotionEvent.ACTION_MOVE:
			touchY = ev.getY();
			deltaY = touchY - initTouchY;
			// Only the first move away from NOMAL sets the direction; later moves the other way do
			// not change it.
			if( deltaY < 0 && state == State.NOMAL ) {
				state = State.UP;
			} else if( deltaY > 0 && state == State.NOMAL ) {
				state = State.DOWN;
			} 
			if( state == State.UP ) {
				// An upward gesture keeps deltaY at 0 or below and never starts the pull.
				deltaY = deltaY < 0 ? deltaY : 0;
				isMoveing = false;
				shutTouch = false;
			} else if( state == State.DOWN ) {
				// The pull starts once the finger has travelled further than the current scroll
				// offset; at scrollY 0, any downward travel turns it on.
				if( this.getScrollY() <= deltaY ) {
					isMoveing = true;
					shutTouch = true;
				}
				deltaY = deltaY < 0 ? 0 : deltaY;
			}
			if (isMoveing) {
				if (normal.isEmpty()) {
					normal.set(inner.getLeft(), inner.getTop(), inner.getRight(),
							inner.getBottom());
				}
				//内容下滑现实一个相对速度，以防充满屏幕
				float inner_move_H = deltaY / 6; 
				inner.layout(normal.left, (int) (normal.top + inner_move_H),
						normal.right, (int) (normal.bottom + inner_move_H));
				//图片下滑
				float image_move_H = deltaY / 5;
				current_Top = (int) (initTop + image_move_H);
				current_Bottom = (int) (initBottom + image_move_H);
				imageViewNormal.layout(
						imageViewNormal.getLeft(), current_Top, 
						imageViewNormal.getRight(), current_Bottom );
				imageViewBlur.layout(imageViewBlur.getLeft(), current_Top,
						imageViewBlur.getRight(), current_Bottom);
				float move = ev.getY();
				// Applied to the current alpha on each move event, so the fade builds up: a finger
				// 200 px below its start removes 0.2 per event, clamped between 0 and 1.
				float alphaDelt = ( (move - initTouchY) / 1000 );
				float alpha = imageViewBlur.getAlpha() - alphaDelt;
				if(alpha>1.0){
					alpha =1.0f;
				}else if(alpha<0.0){
					alpha = 0.0f;
				}
				imageViewBlur.setAlpha(alpha);
			}
			break;
		}
	}

	/**
	 * Lays the images and the content back at their rest positions and plays 200 ms translations
	 * so they appear to slide there; it leaves the blurred image at alpha 0.99 and empties normal.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void animation() {
		// 图片动画
		TranslateAnimation image_Anim = new TranslateAnimation(0, 0, Math.abs(initTop - current_Top),
				0);
		image_Anim.setDuration(200);
		imageViewNormal.startAnimation(image_Anim);
		imageViewBlur.startAnimation(image_Anim);
		imageViewNormal.layout(
				imageViewNormal.getLeft(), initTop,
				imageViewNormal.getRight(), initBottom);
		imageViewBlur.layout(imageViewBlur.getLeft(), initTop,
				imageViewBlur.getRight(), initBottom);
		float blur = 1.0f;
		for ( int i = 0; i <= 100; i++) {
			imageViewBlur.setAlpha( blur - 0.01f );
		}
		// 布局动画
		TranslateAnimation inner_Anim = new TranslateAnimation(0, 0,
				inner.getTop(), normal.top);
		inner_Anim.setDuration(200);
		inner.startAnimation(inner_Anim);
		inner.layout(normal.left, normal.top, normal.right, normal.bottom);
		normal.setEmpty();

		// The listener fires only when the images were dragged more than 50 px: a pull of 300
		// (image offset 60) fires it, while a pull of 250 (offset exactly 50) does not.
		if( current_Top > initTop+50 ){
			if (turnListener != null) {
				turnListener.onTurn();
			}
		}
	}

	// 回到初始位置需要动画
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}
}
