/*
 * Custom header bar. init inflates the hybrid_header layout into this LinearLayout, finds the back
 * button, title and share button, and by default makes the back button finish the hosting
 * Activity. The title, listener and share-button setters use views found in init, so init must run
 * first. isShow may be set before init and is applied when init runs, and headerInitEntity
 * supplies the back command reported to the page.
 */
package com.cynerix.hybrid.header;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.hybrid.R;

import java.util.List;

public class HeaderBase extends LinearLayout {

	private Context context;
	private View view;
	protected List<ItemEntity> itemEntitys;
	private RelativeLayout rlHeaderFrame;
	private GridView gvFunctionMenu;
	private ImageView baseTitleBackBtn;
	private TextView baseTitleText;
	private View relativeLayoutBack;
	private RelativeLayout rlPop;
	private RelativeLayout popParent;
	private HeaderInitEntity headerInitEntity;
	private FunctionEventBase funtionEventBase;
	private ImageView iv_share_button;
	private boolean isShow = true;

	public HeaderBase(Context context) {
		super(context);
		this.context = context;
	}
	
	public HeaderBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HeaderBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/***
	 * 获取头部返回按钮回发页面下的command，未初始化时返回空字符串
	 */
	public String getBackDivPageCommond() {
		// Without a HeaderInitEntity the command is reported as an empty string.
		if(headerInitEntity==null){
			return "";
		}
		return headerInitEntity.backFunctionName;
	}
	
	public void init(List<ItemEntity> itemEntitys) {
		this.itemEntitys = itemEntitys;
		view = View.inflate(context, R.layout.hybrid_header, null); 
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(view, layoutParams);
		
		/**设置组件显示隐藏**/
		if (!isShow) {
			this.setVisibility(View.GONE);
		}
		
		rlHeaderFrame = (RelativeLayout) view.findViewById(R.id.rl_header_frame);
		gvFunctionMenu = (GridView) view.findViewById(R.id.gv_function_menu);
		
		baseTitleBackBtn = (ImageView) view.findViewById(R.id.base_title_back_btn);
		baseTitleText = (TextView) view.findViewById(R.id.base_title_text);
		// Looked up on this layout instead of on view; after addView the search reaches the same
		// child.
		iv_share_button = (ImageView) findViewById(R.id.iv_share_button);
		baseTitleBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity)context).finish();
			}
		});
	}


	/**初始化Header数据**/
	public void initHeaderData(String headData){
		headData.equals("");
	}

	//点击相应item的时候单菜单的话回收或者是多菜单退出随机取消
	public void removePop() {
		if(rlPop!=null){
			rlPop = null;
		}
		// popParent must already be set through setParentLayout whenever relativeLayoutBack is
		// non-null, since the view is removed from it.
		if(relativeLayoutBack!=null){
			popParent.removeView(relativeLayoutBack);
			relativeLayoutBack = null;
		}
	}
	
	public void resetBackDivPageCommond(){
		if(headerInitEntity==null){
			return;
		}
		// Clears the command in place, so getBackDivPageCommond returns an empty string until it
		// is set again.
		headerInitEntity.backFunctionName="";
	}

	/**
	 * 设置头部Title返回按钮事件，如果不设置，默认当前activity关闭
	 * @param onClickListener
	 */
	public void setBackButtonOnclickListener(OnClickListener onClickListener){
		// A null listener is ignored and the previous one stays, which by default is the finish
		// handler set in init.
		if(onClickListener == null){
			return;
		}
		baseTitleBackBtn.setOnClickListener(onClickListener);
	}
	
	public void setFunctionEventBase(FunctionEventBase funtionEventBase){
		this.funtionEventBase = funtionEventBase;
	}
	
	/**
	 * 设置显示隐藏分享按钮，
	 * @param flag 是否显示，显示是true，不显示false
	 */
	public void setIsSharedButtonDisplay(Boolean flag){
		// INVISIBLE rather than GONE, so the hidden button still keeps its space in the layout.
		iv_share_button.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * 设置Header显示隐藏，true显示,false隐藏
	 * @param isShow
	 */
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
		if (view != null) {
			this.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public void setParentLayout(RelativeLayout parentLayout){
		popParent = parentLayout;
	}
	
	/**
	 * 设置头部分享按钮回发事件
	 * @param onClickListener
	 */
	public void setShareButtonOnclickListener(OnClickListener onClickListener){
		if(onClickListener == null){
			return;
		}
		iv_share_button.setOnClickListener(onClickListener);
	}

	/**
	 * 设置Header Title文字
	 * @param titleContent
	 */
	public void setTitleContent(String titleContent) {
		baseTitleText.setText(titleContent);
	}
}
