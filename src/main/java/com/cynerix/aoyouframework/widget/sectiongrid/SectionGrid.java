/*
 * A titled section that shows ISectionItemVo items in a grid whose height can be collapsed to a
 * default number of rows or expanded to all rows. init inflates the layout once. setData works out
 * both heights and sets the adapter, and when some rows are hidden it lets a title click toggle
 * upOrDown and run shrink or expend on a ThreadHelper thread. Those methods move the content
 * height a fifth of the remaining gap every 20 ms and post each new height to the UI thread, which
 * needs the view's Context to be an Activity.
 */
package com.cynerix.aoyouframework.widget.sectiongrid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.cynerix.aoyouframework.core.requestnetwork.IThreadEvent;
import thread.ThreadHelper;

import java.util.List;

public class SectionGrid extends LinearLayout {
	private Context context;
	private RelativeLayout rlContent;
	private RelativeLayout rlTitle;
	private MyGridView gvContent;
	private TextView tvTitle;
	private RelativeLayout rlExtra;
	private TextView tvExtraTxt;
	private ImageView ivExtraSign;
	private ImageView ivUpDownSign;
	private ImageView ivSearchProductZuan;
	
	private String title;
	private List<? extends ISectionItemVo> lisDataVo;
	private int rowHeigh;
	private ItemAdapter itemAdapter;
	private int numColumns;
	private int defaultRowNum;
	private ISectionItemSelected iSectionItemSelected;
	
	private ThreadHelper threadHelper = new ThreadHelper<>();
	
	public SectionGrid(Context context) {
		super(context);
		this.context= context;
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SectionGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context= context;
		init();
	}

	public SectionGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context= context;
		init();
	}

	//缩起（作为子线程使用）
	private void shrink(final MoveVo moveVo) {
		// Each step cuts a fifth of the distance to the default height and snaps to it once less
		// than 5 pixels remain, e.g. from 500 to 200: 500, 440, 392, and so on; it stops once the
		// height is at or below the default.
		int rlContentHeigh = moveVo.rlContentHeigh;
		int rlContentDefaultHeigh = moveVo.rlContentDefaultHeigh;
		
		int temp = rlContentHeigh - rlContentDefaultHeigh;
		
		if (temp <= 0){return;}
		
		if (temp < 5){
			rlContentHeigh = rlContentDefaultHeigh;
		}else{
			rlContentHeigh -= temp/5;
		}
		//计算完成后各数值回传
		moveVo.rlContentHeigh = rlContentHeigh;
		
		//变形
		final LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rlContentHeigh);
		((Activity)getContext()).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				rlContent.setLayoutParams(defaultLayoutParams);//执行变形
			}
		});

		// Recursing after a 20 ms pause makes each call one frame of the animation; an interrupt
		// ends it at the current height.
		try {
			Thread.sleep(20);
			shrink(moveVo);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	//伸展（作为子线程使用）
	private void expend(final MoveVo moveVo) {
		// Mirrors shrink with the roles swapped: rlContentDefaultHeigh is the current height and
		// grows toward rlContentHeigh, e.g. 200 toward 500: 200, 260, 308, and so on.
		int rlContentHeigh = moveVo.rlContentHeigh;
		int rlContentDefaultHeigh = moveVo.rlContentDefaultHeigh;
		
		int temp = rlContentHeigh - rlContentDefaultHeigh;
		
		if (temp <= 0){return;}
		
		if (temp < 5){
			rlContentDefaultHeigh = rlContentHeigh;
		}else{
			rlContentDefaultHeigh += temp/5;
		}
		//计算完成后各数值回传
		moveVo.rlContentDefaultHeigh=rlContentDefaultHeigh;
		
		// A new final LayoutParams for each step lets the posted Runnable use this step's height
		// even if the next step has already run.
		final LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rlContentDefaultHeigh);
		((Activity)getContext()).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				rlContent.setLayoutParams(defaultLayoutParams);//执行变形
			}
		});
		
		try {
			Thread.sleep(20);
			expend(moveVo);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 1 means collapsed to the default rows and 2 means fully expanded; title clicks flip it.
	 */
	private int upOrDown = 1;
	private void init(){
		upOrDown = 1;
		
		View view = View.inflate(this.getContext(),R.layout.activity_section, null);
		
		ivUpDownSign = (ImageView) view.findViewById(R.id.iv_up_down_sign);
		rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		rlContent = (RelativeLayout) view.findViewById(R.id.rl_content); 
		gvContent = (MyGridView) view.findViewById(R.id.gv_content);
		rlExtra = (RelativeLayout) view.findViewById(R.id.rl_extra);
		tvExtraTxt = (TextView) view.findViewById(R.id.tv_extra_txt);
		ivExtraSign = (ImageView) view.findViewById(R.id.iv_extra_sign);
		ivSearchProductZuan = (ImageView) view.findViewById(R.id.iv_search_product_zuan);
		this.addView(view);
	}
	/**
	 * Mutable pair of heights handed to shrink or expend; each step writes the new height back
	 * here for the next step.
	 */
	public class MoveVo{
		public int rlContentHeigh;
		public int rlContentDefaultHeigh;		
	}
	/**
	 * Handed to the ItemAdapter in setData, so setSingleButtonRowNum must be called before setData
	 * to take effect.
	 */
	private int buttonTxtRowNum = 1;//默认为1
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setData(String title, final int rowHeigh, int numColumns, List<? extends ISectionItemVo> lisDataVo, final int defaultRowNum, ISectionItemSelected iSectionItemSelected){
		this.title = title;
		this.rowHeigh = rowHeigh;
		this.numColumns = numColumns;
		this.lisDataVo = lisDataVo;
		this.defaultRowNum = defaultRowNum;
		this.iSectionItemSelected = iSectionItemSelected;
		// numColumns must be above zero, or the divisions below throw ArithmeticException.
		int leng = this.lisDataVo.size();
		int defaultItemNumber = numColumns*defaultRowNum; 
		// Rows rounded up, e.g. 7 items in 3 columns give 2 + 1 = 3 rows.
		int rows = leng/numColumns + (leng%numColumns > 0 ? 1 : 0);
		// Each row takes rowHeigh plus a resource gap; if that gap were 10 px, rowHeigh 100 with 3
		// rows gives 330, and defaultRowNum 2 gives a default height of 220.
		final int rlContentHeigh = (rowHeigh+getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10))*rows;
		final int rlContentDefaultHeigh = rows <= defaultRowNum ? (rowHeigh+getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10))*rows : (rowHeigh+getResources().getDimensionPixelOffset(R.dimen.adaptation_four_gap10))*defaultRowNum;//默认要显示defaultRowNum行；
		// With no title the title row is hidden, and with it the toggle and its click target.
		if(title == null){
			rlTitle.setVisibility(View.GONE);
		}
		// Every setData call starts collapsed with the down icon, whatever state an earlier call
		// left.
		final LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, rlContentDefaultHeigh);
		rlContent.setLayoutParams(defaultLayoutParams);
		upOrDown = 1;
		ivUpDownSign.setImageResource(R.drawable.down_4);
		// With no hidden rows there is nothing to expand, so the toggle is hidden and any earlier
		// click listener is removed.
		if(rows <= defaultRowNum){
			ivUpDownSign.setVisibility(View.GONE);
			rlTitle.setOnClickListener(null);
		}else{
			ivUpDownSign.setVisibility(View.VISIBLE);
			rlTitle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					 if(upOrDown == 1){
						 upOrDown = 2;
					 }else{
						 upOrDown = 1;
					 } 
					 
					 // A fresh MoveVo for each click starts from this call's heights, so
					 // collapsing always starts at full height and expanding at default height.
					 final MoveVo moveVo = new MoveVo();
					 moveVo.rlContentDefaultHeigh = rlContentDefaultHeigh;
					 moveVo.rlContentHeigh = rlContentHeigh;
					if(upOrDown ==1){//缩成默认高度
						ivUpDownSign.setImageResource(R.drawable.down_4);
						threadHelper.runThread(new IThreadEvent<MoveVo, Object>() {

							@Override
							public Object runEvent(MoveVo m) {
								shrink(moveVo);
								return null;
							}
						}, moveVo, null);
						
					}else{//扩展
						ivUpDownSign.setImageResource(R.drawable.up_4);
						threadHelper.runThread(new IThreadEvent<MoveVo, Object>() {

							@Override
							public Object runEvent(MoveVo m) {
								expend(moveVo);
								return null;
							}
						}, moveVo,null);
					}
				}
			});
		}
		
		tvTitle.setText(title);
		gvContent.setNumColumns(numColumns);
		itemAdapter = new ItemAdapter(lisDataVo, rowHeigh, iSectionItemSelected, buttonTxtRowNum, this.getContext());
		gvContent.setAdapter(itemAdapter);
		// A selected item past the first numColumns × defaultRowNum items opens the section fully,
		// e.g. with 3 columns and 2 default rows a selected index 6 does; this only happens when
		// rows exceed defaultRowNum, and upOrDown 2 makes the next click collapse.
		for(int i=0;i<lisDataVo.size();i++){
			if(i >= defaultItemNumber && lisDataVo.get(i).isSelected() == true){
				upOrDown = 2;
				final LayoutParams defaultLayoutParams_1 = new LayoutParams(LayoutParams.MATCH_PARENT, rlContentHeigh);
				ivUpDownSign.setImageResource(R.drawable.up_4);
				rlContent.setLayoutParams(defaultLayoutParams_1);
				break;
			}
		}
	}
	public void setSingleButtonRowNum(int buttonTxtRowNum) {
		this.buttonTxtRowNum = buttonTxtRowNum;
	}

	/**
	 * Shows the extra area with the text and bitmap, recolors the title and shows
	 * ivSearchProductZuan; a null listener leaves any earlier one on tvExtraTxt.
	 */
	public void setExtra(Bitmap bitmap, String txt, OnClickListener onClickListener){
		tvExtraTxt.setText(txt);
		ivExtraSign.setImageBitmap(bitmap);
		rlExtra.setVisibility(View.VISIBLE);
		tvTitle.setTextColor(context.getResources().getColor(R.color.adaptation_four_f3AA34));
		ivSearchProductZuan.setVisibility(View.VISIBLE);
		if(onClickListener != null){
			tvExtraTxt.setOnClickListener(onClickListener);
		}
	}
}
