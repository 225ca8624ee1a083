/*
 * A two-state button built as a RelativeLayout that holds a main TextView and a sub TextView and
 * switches between default and selected styling. The constructors only read the hint attributes
 * and create the two text views. onAttachedToWindow adds, sizes and styles them and installs the
 * click handling, so the row count and press enabling must be set before attachment to take
 * effect. A plain click flips isSelected, restyles the main text through setStatus and reports the
 * new state with the stored id to the SelectEvent. A listener given to setCustOnClickListener
 * replaces that toggle.
 */
package com.cynerix.aoyouframework.widget.dimorphism_button;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;
import app.common.UiHelper;

/** 
* ClassName:DimorphismButtonNew
* Description: 二态按钮
*/
public class DimorphismButtonNew extends RelativeLayout{
	private UiHelper common;
	private TextView tvText ;
	private TextView tvTextSub ;//第二标题 
	
	/**
	 * Identifier passed back through SelectEvent.select; getId and setId below read and write this
	 * field, not the id kept by View.
	 */
	private int id;
	private String hintTxt;
	private int color_2;
	private boolean isSelected = false;
	public interface SelectEvent{
		void select(boolean isSelected, int id);
	}
	private SelectEvent selectEvent;
	private int buttonTxtRowNum = 2;//默认为2
	private boolean enablePress = true;
	
	/**
	 * Kept so that onAttachedToWindow can set it again in place of the default toggle listener.
	 */
	private OnClickListener onCustClickListener;

	public DimorphismButtonNew(Context context) {
		super(context);
		init(null);
	}

	public DimorphismButtonNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DimorphismButtonNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	private void init(AttributeSet attrs){
		// Without attributes (the one-argument constructor) hintTxt stays null and color_2 stays
		// 0.
		if(null != attrs){
			TypedArray typedArray =  this.getContext().obtainStyledAttributes(attrs, R.styleable.DimorphismButton);
			hintTxt = typedArray.getString(R.styleable.DimorphismButton_hintTxt);	
			color_2 = typedArray.getColor(R.styleable.DimorphismButton_hintColor, getResources().getColor(R.color.adaptation_four_999999));
			typedArray.recycle();
		}
		
		// The text views are created here but only added to the layout on attach, so setText and
		// setTextSub already work before attachment.
		common = new UiHelper(getContext());
		tvText = new TextView(getContext());
		tvText.setEllipsize(TextUtils.TruncateAt.END);

		tvTextSub = new TextView(getContext());
		tvTextSub.setEllipsize(TextUtils.TruncateAt.END);
	}
	
	/**
	 * 设置text
	 * @param text
	 */
	public void setText(String text){
		tvText.setText(text);	
	}
	/**
	 * Read only in onAttachedToWindow through setMaxLines, so a change made after attachment shows
	 * on the next attach.
	 */
	public void setTxtRowNum(int buttonTxtRowNum){
		this.buttonTxtRowNum = buttonTxtRowNum;
	}
	/**
	 * 设置hint
	 * @param hintTxt
	 * @param color_2
	 */
	private void setHintTxt(String hintTxt, int color_2){
		tvText.setHint(hintTxt);
		tvText.setHintTextColor(color_2);

		tvTextSub.setHint(hintTxt);
		tvTextSub.setHintTextColor(color_2);
	}
	
	public void setHint(String hintTxt, int color_2) {
		this.hintTxt = hintTxt;
		this.color_2 = color_2;
		setHintTxt(hintTxt, color_2);
	}
	
	/**
	 * 设置填充风格
	 */
	private void setStatus(){
		if(isSelected == false){
			tvText.setBackground(getResources().getDrawable(R.drawable.dimorphism_default_button_4));
			tvText.setTextColor(getResources().getColor(R.color.adaptation_four_333333));
		}else{
			tvText.setBackground(getResources().getDrawable(R.drawable.dimorphism_selected_button_4));
			tvText.setTextColor(getResources().getColor(R.color.adaptation_four_ff5523));
		}
	}
	/**
	 * color is a color resource id resolved through getResources, and 0 leaves both colors
	 * unchanged; the next setStatus call, including the one on attach, replaces the main text's
	 * color again.
	 */
	public void setHighLight(int color){
		if(color == 0){
			return;
		}
		tvText.setTextColor(getResources().getColor(color));
		tvTextSub.setTextColor(getResources().getColor(color));
	}
	public void setEvent(SelectEvent selectEvent){
		this.selectEvent = selectEvent;
	}
	/**
	 * 设置点击事件的接口，点击后不会触发默认的点击事件，需要自己控制状态的改变
	 * @param onCustClickListener
	 */
	public void setCustOnClickListener(OnClickListener onCustClickListener){
		// Registering now covers a button that is already attached; storing the listener lets
		// onAttachedToWindow use it instead of the default toggle, so isSelected then changes only
		// through setIsSelected.
		this.setClickable(true);
		this.onCustClickListener = onCustClickListener;
		this.setOnClickListener(onCustClickListener);
	}
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The same text views are reused across detach and reattach; removing them first stops
		// each attach from adding a child that already has this layout as parent.
		this.removeAllViews();
		
		//初始化textView
        tvText.setTextSize(common.pxToDp(getResources().getDimension(R.dimen.adaptation_four_gap13)));
		tvText.setTextColor(getResources().getColor(R.color.adaptation_four_333333));
		this.setHintTxt(hintTxt, color_2);
		// The main text fills the layout, is centred horizontally, takes its padding from
		// dimension resources and is capped at buttonTxtRowNum lines.
		RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		tvText.setPadding(getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap7_5),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap2),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap7_5),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap2));
		tvText.setLayoutParams(layoutParams_1);
		tvText.setMaxLines(buttonTxtRowNum);
		tvText.setGravity(Gravity.CENTER_HORIZONTAL);
		this.addView(tvText);


		//初始化textViewSub
		tvTextSub.setTextSize(common.pxToDp(getResources().getDimension(R.dimen.adaptation_four_gap10)));
		tvTextSub.setTextColor(getResources().getColor(R.color.adaptation_four_BBBBBB));
		this.setHintTxt(hintTxt, color_2);

		RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The sub text also fills the layout but starts 50 pixels lower because of this top
		// margin.
		layoutParams_2.setMargins(0, 50, 0, 0);
		tvTextSub.setPadding(getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap7_5),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap2),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap7_5),getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap2));
		tvTextSub.setLayoutParams(layoutParams_2);
		tvTextSub.setMaxLines(buttonTxtRowNum);
		tvTextSub.setGravity(Gravity.CENTER_HORIZONTAL);
		this.addView(tvTextSub);

		// Runs after the plain color set above, so the selected or default style wins.
		this.setStatus();
		
		// With enablePress false no listener is set here, though one set earlier by
		// setCustOnClickListener stays registered.
		if(enablePress){
			if(null != this.onCustClickListener){
				this.setOnClickListener(onCustClickListener);
			}else{
				this.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Default toggle: flip, restyle, then report the new state with this
						// button's id; nothing is reported when no SelectEvent is set.
						isSelected = !isSelected;
						setStatus();
						if(selectEvent != null){
							selectEvent.select(isSelected, id);
						}
			        }
				});
			}		
		}
	}
	
	/**
	 * Checked only in onAttachedToWindow.
	 */
	public void setEnablePress(boolean enablePress){
		this.enablePress = enablePress;
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsSelected(boolean isSelected) {
		// Restyles at once but does not call SelectEvent, so the callback reports clicks only.
		this.isSelected = isSelected;
		this.setStatus();
	}

	public boolean isSelected() {
		return isSelected;
	}

	public String getText(){
		// Returns the text shown, or an empty string when none was set.
		return tvText.getText().toString();
	}

	public void  setTextSub(String text){
		tvTextSub.setText(text);
	}
	public String getTextSub(){
		return tvTextSub.getText().toString();
	}

}
