/*
 * Shows one saved travel wish: a header with route, dates, budget and travel type, and below it a
 * list of recommended products that open their detail screens. onCreate reads the journey ID from
 * the Intent and creates the controller. bindViews registers the callback, shows the loading
 * dialog and requests the journey detail. A valid reply is stored in journeyDetail, and refreshUI
 * fills the header, binds the list and marks the wish as read. A deleted journey instead shows a
 * dialog that closes the screen.
 */
package com.cynerix.android.view.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerControllerWishListCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.adapter.ManagerRecommendItemListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.DiscountDetailActivity;
import com.cynerix.android.view.product.TourDetailActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ManagerWishDetailActivity extends BaseActivity {
	
	private int journeyID;
	// 接口公用部分
	private ManagerControllerImp managerControllerImp;
	// 接口公用部分
	
	private JourneyDetailVo journeyDetail;
	
	// 页面所有需要初始化的元素
	private ListView productListView;
	
	private TextView detailInfoFrom;
	private TextView detailInfoTo;
	private TextView detailInfoDate;
	private TextView detailInfoBudget;
	private TextView detailInfoType;
	
	private Intent intent;
	// 页面所有需要初始化的元素
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_wish_detail);
		
		intent = getIntent();
		// A missing extra gives 0, which is still sent to getJourneyDetail and updateMessageRead.
		journeyID = intent.getIntExtra("manager_journey_detail", 0);
		
		// 接口公用部分
		managerControllerImp = new ManagerControllerImp(this);
		// 接口公用部分
		
		init();
	}

	@Override
	public void findViews() {
		// 页面元素初始化
		productListView = (ListView) findViewById(R.id.manager_wish_detail_list);
		// The header is inflated without a parent and added to the list, so it scrolls with the
		// products and takes position 0.
		View header = View.inflate(this, R.layout.manager_journey_detail_header, null);
		detailInfoFrom = (TextView) header.findViewById(R.id.manager_wish_list_from_content);
		detailInfoTo = (TextView) header.findViewById(R.id.manager_wish_list_to_content);
		detailInfoDate = (TextView) header.findViewById(R.id.manager_wish_list_date_content);
		detailInfoBudget = (TextView) header.findViewById(R.id.manager_wish_list_budget_content);
		detailInfoType = (TextView) header.findViewById(R.id.manager_wish_list_type_content);
		// The false flag makes the header not selectable, and the item click handler also skips
		// position 0.
		productListView.addHeaderView(header, null, false);
		// 页面元素初始化

	}
	

	@Override
	public void bindViews() {

		// Only onReceivedJourneyDetail acts; the other methods of the callback interface are left
		// empty.
		managerControllerImp.setWishListCallback(new ManagerControllerWishListCallback() {
			
			@Override
			public void onReceivedWelcomeString(MessageHistoryVo messageVo) {
				
			}
			
			@Override
			public void onReceivedUserMessageList(List<MessageHistoryVo> messageHistoryList) {

			}
			
			@Override
			public void onReceivedJourneyList(Map<String, List<JourneyDetailVo>> journeyListMap) {
				
			}

			@Override
			public void onReceivedJourneyDetail(JourneyDetailVo journeyDetailVo) {
				// A null or invalid result shows a dialog and never reaches refreshUI, so the
				// loading dialog is not closed on that path.
				if (journeyDetailVo != null) {
					if (journeyDetailVo.isVoVaild()) {
						journeyDetail = journeyDetailVo;
						refreshUI();
					} else {
						showDataIsInvaildDialog();
					}
				} else {
					showDataIsNullDialog();
				}
			}

			@Override
			public void onReceivedAddJourneyResult(String result) {
				
			}

			@Override
			public void onReceivedDeleteJourneyResult(String result) {

				
			}

			@Override
			public void onReceivedUnreadWishListCount(int count) {

				
			}
		});
		// The callback is registered before the request is sent; the loading dialog is closed in
		// each branch of refreshUI.
		showLoadingView();
		managerControllerImp.getJourneyDetail(journeyID);
	}

	private void refreshUI() {
		// There are three outcomes: a live journey fills the screen, a deleted one shows a closing
		// dialog, and a null one only closes the loading dialog. Each outcome marks the journey
		// read, the deleted case only after OK is tapped.
		if (journeyDetail != null && !journeyDetail.isDeleted()) {
			// Both date bounds use a four-digit year, two-digit month and two-digit day, joined by
			// the from-to string.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			detailInfoFrom.setText(journeyDetail.getDepartCity().getCityName());
			detailInfoTo.setText(journeyDetail.getDestCity().getCityName());
			detailInfoDate.setText(formatter.format(journeyDetail.getDepartMinDate()) + getString(R.string.manager_wish_list_from_to) + formatter.format(journeyDetail.getDepartMaxDate()));
			// Both bounds carry the currency label, giving label, minimum, the between string,
			// label, maximum.
			detailInfoBudget.setText(getString(R.string.common_money_label_cn) + journeyDetail.getBudgetMinText() + getString(R.string.manager_wish_list_budget_between) + getString(R.string.common_money_label_cn) + journeyDetail.getBudgetMaxText());
			// 出行类型：1为跟团游，其余为自由行
			detailInfoType.setText((journeyDetail.getTravelType() == 1) ? getString(R.string.manager_travel_type_group) : getString(R.string.manager_travel_type_free_tour));
			
			if (ListUtil.isNotEmpty(journeyDetail.getProductList())) {
				// The adapter and the click handler are set only when products exist; with none,
				// the list shows just the header.
				productListView.setAdapter(new ManagerRecommendItemListAdapter(this, journeyDetail.getProductList()));
				productListView.setDivider(null);
				productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position 0 是列表头
						if (position > 0) {
							// Positions count the header, so position 3 maps to product index 2.
							ProductVo tempVo = journeyDetail.getProductList().get(position - 1);
							LogTools.e(this, "Temp d type：" + tempVo.getDiscountType());
							LogTools.e(this, "Temp p type：" + tempVo.getProductType());
							// Discount type 0 opens the tour detail and 1 the discount detail; any
							// other value ignores the tap. The Serializable cast succeeds only if
							// the product class implements Serializable.
							switch (tempVo.getDiscountType()) {
							case 0:
								Intent intent = new Intent(ManagerWishDetailActivity.this, TourDetailActivity.class);
								intent.putExtra("tour_product", (Serializable) journeyDetail.getProductList().get(position - 1));
								startActivity(intent);
								break;
							case 1:
								Intent discountIntent = new Intent(ManagerWishDetailActivity.this, DiscountDetailActivity.class);
								discountIntent.putExtra("tour_product", (Serializable) journeyDetail.getProductList().get(position - 1));
								startActivity(discountIntent);
								break;
							default:
								break;
							}
						}
					}
				});
				
				loadingView.dismiss();
			} else {
				
                loadingView.dismiss();
			}
			managerControllerImp.updateMessageRead(journeyID);
		} else if(journeyDetail != null && journeyDetail.isDeleted()){
			loadingView.dismiss();
			showDialog(getString(R.string.manager_wish_list_deleted), null, null, getString(R.string.common_ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Marks the wish read before finish closes the screen, since the journey no
					// longer exists.
					managerControllerImp.updateMessageRead(journeyID);
					dialog.dismiss();
					finish();
				}
			});
		} else {
			loadingView.dismiss();
			managerControllerImp.updateMessageRead(journeyID);
		}

	};

	/**
	 * The public void (View) signature is the form that a layout onClick attribute calls.
	 */
	public void goBack(View view) {
		finish();
	}
}
