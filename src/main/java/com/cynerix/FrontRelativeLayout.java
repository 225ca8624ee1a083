/*
 * Front page container that keeps a vertical offset given through setY and, on each layout pass,
 * forces its top to that offset and its bottom to the offset plus the height cached by initHeight,
 * so a relayout keeps the page where it was dragged.
 */
package com.cynerix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FrontRelativeLayout extends RelativeLayout {
	public FrontRelativeLayout(Context context) {
		super(context);
	}

	public FrontRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean slideLock;
	private int y;
	private int height = 0 ;
	public int getControllerHeight()
	{
		return height ;
	}
	public void initHeight()
	{
		height = getHeight();
	}
	public void setSlideLock(boolean b)
	{
		slideLock = b;
	}
	public void setY(int _y)
	{
		y = _y;
	}
	@SuppressLint("NewApi")
	@Override
	protected void onLayout(boolean arg0,int left,int top,int right,int bottom)
	{
		if(!slideLock && top==0)
		{
			super.onLayout(arg0, left, top, right, bottom);
		}
		if(!slideLock && y>0)
		{
			setTop(y);
			if(height>0)setBottom(y+height);
		}else
		{
			// A locked pass skips the offset and clears the lock, so a lock set through
			// setSlideLock lasts for one layout pass only.
			slideLock = false;
		}
	}
}
