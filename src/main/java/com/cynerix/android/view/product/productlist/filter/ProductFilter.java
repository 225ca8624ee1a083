/*
 * Shows a full-screen product filter popup over a parent view and loads the available filter
 * sections from ProductSearchApi. It turns the user's picks into a FilterVo plus a
 * SearchProductParamVo, which it hands to a ProductFilterListener. show() copies the caller's
 * search parameters and earlier selection into its own objects, opens a PopupWindow and requests
 * the filter list. Every reply goes through renderFilterList, which rebuilds all sections and the
 * result-count submit button. Each selection change, committed price, date result or clear
 * re-requests the list with the current selection, so the counts follow the picks.
 * filterSelectedVo, searchProductParamVo and listFilters are shared by all callbacks, and the
 * submit button reports them before dismissing.
 */
package com.cynerix.android.view.product.productlist.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import app.productlist.request.ProductSearchApi;

import app.grid.select.CollapsibleSection;
import app.grid.select.SelectableItem;
import app.grid.select.SelectionListener;

import scrollContainer.ResultCallback;

import com.cynerix.android.AnimationStyles;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.common.contract.FilterItemTypeEnum;
import com.cynerix.android.model.productlist.FilterItemValue;
import com.cynerix.android.model.productlist.FilterItemVo;
import com.cynerix.android.model.productlist.FilterListVo;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.productlist.SelectedFilterItem;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;
import com.cynerix.lib_base.utils.LogUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One view is inflated in the constructor and reused for the object's whole life; each show()
 * wraps that same view in a new PopupWindow.
 */
public class ProductFilter implements Serializable {
	
	private Activity activity;
	/**
	 * Set by show() and cleared by dismiss() and by the popup's dismiss listener. While it is
	 * true, show() returns at once, so a second popup cannot open.
	 */
	private boolean isShow = false;
	
	
    // 筛选条件的layout ；
    private LinearLayout llStartdateFrame, llEnddateFrame, llDefaultFrame,llAllSelectedFrame;
    
    /**
     * Both fields point at the latest reply passed to renderFilterList; the product total for the
     * submit button is read from filterListResultVo.
     */
    private FilterListVo filterListVo, filterListResultVo;

    /**
     * Sections of the latest rendered reply. They are passed to the listener on submit and scanned
     * there, so they reflect the last render, not a pending request.
     */
    private List<FilterItemVo> listFilters;
    /**
     * Only the low- and high-price buttons are used here, in clearSelections, and each is
     * null-checked first.
     */
    private DimorphismButton dimorphismButtonStartDate, dimorphismButtonEndDate,
    		dimorphismButtonAllDate, dimorphismButtonLowPrice, dimorphismButtonHighPrice;
    // 保存用户选择的筛选条件的对象
    private FilterVo filterSelectedVo;
    
    /**
     * The selection passed to show(), kept by reference. clearSelections restores the hidden
     * sections and dates from it.
     */
    private FilterVo filterFirstSelectedVo;
    
    /**
     * Parameters sent with the selection-based requests. show() replaces this object and
     * initSearchParams fills it from the caller's parameters.
     */
    private SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
    private EditText etLowPrice, etHighPrice;
    /**
     * Departure city chosen in the popup. clearSelections sets it to 0, and the close icon copies
     * it back into searchProductParamVo.
     */
    private int departCityID = 0;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private TextView tvDateRange,tvSearchShart,tvSearchEnd,tvSubmitFilter;

    private ImageView ivClose;

	private int labelQueryType;
	
    private String searchPageUmeng = "";
    
    private PopupWindow popupWindow;
    private View view , parent;
    
    private LinearLayout llFilterList, llBottom, llNoNetwork, 
    	llNoNetworkPar, llLoading;
    
    private ImageView ivLoading;

    private RelativeLayout rlSearchYellowMsg;
    private TextView tvErrorDialog,tvSearchYellowMsg;
    
    private boolean startDataClick =false, endDataClick =false;
    /**
     * Passed to loadFilterWithParams. It stays true until a selection-based request succeeds or a
     * showing popup is dismissed, so the request from the first show() carries true.
     */
    private boolean isFirst = true;
    private TextView tvClearFilter;

	private PreferenceStore sharePreferenceHelper = new PreferenceStore(activity);
	
    /**
     * Inflates the layout and wires the fixed controls; nothing is requested until show(). The
     * labelQueryType stored here is overwritten by every show() call.
     */
    public ProductFilter(Activity activity, View parent, int labelQueryType){
    	this.activity= activity;
    	this.labelQueryType = labelQueryType;
    	this.parent = parent;
		view = LayoutInflater.from(activity).inflate(ResourceIdsMain.productFilterLayout, null);
		//宣告xml物件
		ivClose = (ImageView) view.findViewById(ResourceIds2.ivClose);
    	llFilterList = (LinearLayout) view.findViewById(ResourceIds2.llFilterList);
		tvSubmitFilter = (TextView) view.findViewById(ResourceIds2.tvSubmitFilter);
		tvClearFilter = (TextView) view.findViewById(ResourceIds2.tvClearFilter);
		llBottom = (LinearLayout) view.findViewById(ResourceIds2.llBottom);
		llNoNetwork = (LinearLayout) view.findViewById(ResourceIds2.llNoNetwork);
		llNoNetworkPar = (LinearLayout) view.findViewById(ResourceIds2.llNoNetworkPar);
		llLoading = (LinearLayout) view.findViewById(ResourceIds2.llLoading);

		ivLoading = (ImageView) view.findViewById(ResourceIds2.ivLoading);

		rlSearchYellowMsg =(RelativeLayout) view.findViewById(ResourceIds2.rlSearchYellowMsg);
		tvErrorDialog = (TextView) view.findViewById(ResourceIds2.tvErrorDialog);
		tvSearchYellowMsg = (TextView) view.findViewById(ResourceIds2.tvSearchYellowMsg);
		//关闭按钮
    	view.findViewById(ResourceIds2.closeView).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	// 搜索按钮
        tvSubmitFilter.setOnClickListener(submitFilterClick);
        // 清空按钮
        tvClearFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//初始化首次筛选条件
				clearSelections();
				// The request uses the emptied selection, so counts and highlighted values come
				// back from the server in their cleared state. searchProductParamVo is not reset,
				// so the departure city already written there is still sent.
				requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
			}
		}); 
        ivClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the closeView control, this icon copies departCityID into the search
				// parameters before closing. After a clear, that value is 0.
				searchProductParamVo.setDepartCityID(departCityID);
				dismiss();

			}
		});
    }
    
    // 设置产品筛选监听器
    private ProductFilterListener onFilterListening;
    public void setFilterListener(ProductFilterListener onFilterListening) {
        this.onFilterListening = onFilterListening;
    }

    /**
     * Attached in the constructor and re-attached by renderFilterList whenever a reply reports
     * products. It is removed when a reply reports zero products.
     */
    View.OnClickListener submitFilterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(activity == null) return;

            // If the selection is missing, a new empty FilterVo is created, so the listener never
            // receives null for it.
            if(filterSelectedVo == null) filterSelectedVo = new FilterVo();
            
            // The check applies only when both bounds are above 0. For example, min 500 with max
            // 300 shows the warning and leaves the popup open, while min 500 with max 0 passes as
            // an open upper bound.
            if(filterSelectedVo.getMinPrice() > 0 && filterSelectedVo.getMaxPrice() > 0 
            		&& filterSelectedVo.getMaxPrice() <filterSelectedVo.getMinPrice()){
            	showYellowMsg("最高价不能低于最低价");
            	return;
            }

            if (onFilterListening != null){
            	LogUtil.d("onFilterListening---searchProductParamVo=="+searchProductParamVo.toString());
                // The listener receives the live shared objects, not copies, so later edits in a
                // reopened popup act on new objects created by show().
                onFilterListening.onFilter(searchProductParamVo, filterSelectedVo, listFilters);
            }

            FilterVo fv = filterSelectedVo;

            for(int i = 0; listFilters != null && i<listFilters.size(); i++) {
               List sfis = fv.getHashMapFilter().get(listFilters.get(i).getItemType());
               if(sfis == null) continue;

                String key =listFilters.get(i).getShowName();

            }
            // The popup closes whether or not a listener is set.
            dismiss();
        }
    };

	/**
	 * Uses the same condition as getSingleButtonRowNum: the preferential section, or a
	 * special-label section titled exactly 线路玩法, gets the two-column spacing. Every other section
	 * gets the default spacing.
	 */
	private int getItemSpacing(int filterItemType, String showName) {
    	if((filterItemType == FilterItemTypeEnum.SpecialLabel.getCode() &&
    			"线路玩法".equals(showName)) || filterItemType == FilterItemTypeEnum.Preferential.getCode()) {
    		return activity.getResources().getDimensionPixelOffset(DrawableIds.twoColumnItemSpacing);
    	} else {
    		return activity.getResources().getDimensionPixelOffset(DrawableIds.defaultItemSpacing);
		}
	}

	
    /**
     * show() calls this only when filterSelectedVo is null. Success renders the reply and hides
     * the error and loading panels. Failure shows the no-network panel and arms it to retry with
     * the same parameters; each failure replaces the panel's previous click listener.
     */
    private void requestFilterList(final SearchProductParamVo vo){
        setLoadingVisible(View.VISIBLE);
        new ProductSearchApi().loadFilterBasic((BaseActivity) activity, labelQueryType, vo, new ResultCallback<FilterListVo>() {

            @Override
            public void callback(FilterListVo res) {

                renderFilterList(res);
                llNoNetworkPar.setVisibility(View.GONE);
                setLoadingVisible(View.GONE);
            }
        }, new ResultCallback<String>() {

            @Override
            public void callback(String msg) {
                llNoNetworkPar.setVisibility(View.VISIBLE);
                setLoadingVisible(View.GONE);
                llNoNetwork.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        llNoNetworkPar.setVisibility(View.GONE);
                        requestFilterList(vo);
                    }
                });
            }
        });
    }

    /**
     * This is the main request path, sending the current selection and the isFirst flag. Its
     * success and failure handling match requestFilterList, and it also clears isFirst on success.
     */
    private void requestFilterListBySelection(final SearchProductParamVo vo, final FilterVo filterVo){
        setLoadingVisible(View.VISIBLE);
        new ProductSearchApi().loadFilterWithParams((BaseActivity) activity, labelQueryType,
        		vo, filterVo, isFirst, new ResultCallback<FilterListVo>() {

            @Override
            public void callback(FilterListVo res) {

                renderFilterList(res);
                llNoNetworkPar.setVisibility(View.GONE);
                setLoadingVisible(View.GONE);
                isFirst = false;
            }
        }, new ResultCallback<String>() {

            @Override
            public void callback(String msg) {
            	setLoadingVisible(View.GONE);
                llNoNetworkPar.setVisibility(View.VISIBLE);
                llNoNetwork.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        llNoNetworkPar.setVisibility(View.GONE);
                        // The retry sends the object references captured when this request was
                        // made.
                        requestFilterListBySelection(vo, filterVo);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the whole list from one reply. It first sets the submit button from the product
     * total, then adds one view per section in reply order. Grade sections get an info footer, and
     * the price range gets two text fields. The departure city gets a handler that clears other
     * picks, and every other shown section rebuilds the selection map on each tap.
     */
    private void renderFilterList(final FilterListVo filterListRes) {
 	   llBottom.setVisibility(View.VISIBLE);

       filterListVo = filterListRes;
       // Old section views are removed so that repeated replies replace the list instead of adding
       // to it.
       llFilterList.removeAllViews();
       String searchCount = this.activity.getResources().getString(AppResourceIds.searchCountFormat);
       filterListResultVo = filterListRes;
       int count = filterListResultVo.getProductTotalCount();
       // The total is passed as a string into the resource format. For example, 12 products fill
       // the format with "12".
       String strSearchCount = String.format(searchCount, String.valueOf(count));
       // With zero results the button shows the no-product text, uses the disabled colours and
       // loses its click listener. Submitting stays impossible until a later reply reports at
       // least one product.
       if(count > 0) {
			tvSubmitFilter.setText(strSearchCount);
			tvSubmitFilter.setTextColor(this.activity.getResources().getColor(ColorOrDimenIds.submitEnabledTextColor));
			tvSubmitFilter.setBackground(this.activity.getResources().getDrawable(ResourceIds.submitEnabledBackground));
			tvSubmitFilter.setOnClickListener(submitFilterClick);
		} else {
			tvSubmitFilter.setText(this.activity.getResources().getString(AppResourceIds.noProductText));
			tvSubmitFilter.setTextColor(this.activity.getResources().getColor(ColorOrDimenIds.submitDisabledTextColor));
			tvSubmitFilter.setBackground(this.activity.getResources().getDrawable(ResourceIds.submitDisabledBackground));
			tvSubmitFilter.setOnClickListener(null);
        }

        this.listFilters = filterListVo.getFilterItemVoList();

       
       if (listFilters != null) {
           for (int i = 0; i < listFilters.size(); i++) {
               final FilterItemVo vo = listFilters.get(i);
               CollapsibleSection sectionView = new CollapsibleSection(this.activity);
               FilterItemRow row = new FilterItemRow();
               row.itemType = vo.getItemType();
               row.itemView = sectionView;
               row.spacing = getItemSpacing(row.itemType, vo.getShowName());
               row.columns = getColumnCount(row.itemType);
               row.rowNum = getSingleButtonRowNum(row.itemType, vo.getShowName());
               sectionView.setSingleButtonRowNum(row.rowNum);
                // No view is added for these types, so the user cannot change them here.
                // buildSelectedFilterMap still reads their selected flags from the reply.
                if (vo.getItemType() == FilterItemTypeEnum.ProductDay.getCode() ||
                		vo.getItemType() == FilterItemTypeEnum.PlayLine.getCode()
                		|| vo.getItemType() == FilterItemTypeEnum.Holiday.getCode()
                		|| vo.getItemType() == FilterItemTypeEnum.YearMonth.getCode()
                		|| vo.getItemType() == FilterItemTypeEnum.StartDateRange.getCode()) {

                    // 隐藏天数、出行日期、
               } else {
                if(vo.getItemType() == FilterItemTypeEnum.ProductGrade.getCode()){            	  
            	    BaseActivity theActivity = (BaseActivity) activity;
            	    // The warning icon is decoded once and kept in the activity's commonCache
            	    // under a fixed key. Later renders reuse that Bitmap instead of decoding it
            	    // again.
            	    Object object = theActivity.commonCache.get("R.drawable.exclamation_4");
		            Bitmap icon;	           
		            if(object == null) {
		          	    icon = BitmapFactory.decodeResource(activity.getResources(), ResourceIds.exclamationIcon);
		          	    theActivity.commonCache.putBitmap("R.drawable.exclamation_4", icon);
		            } else {
		          	    icon = (Bitmap) object;
		            }
            		// Tapping the footer opens a web page in OldWapTempActivity, passing the
            		// address in the "url" extra.
            		sectionView.setFooter(icon, theActivity.getResources().getString(AppResourceIds.gradeDescription), new View.OnClickListener() {

                		@Override
                		public void onClick(View v) {
                			Intent intent = new Intent(activity, OldWapTempActivity.class);
                			intent.putExtra("url", "http://m.travel.example/grade.html");
                			activity.startActivity(intent);
                		}
					});
            	}  
                else if (vo.getItemType() == FilterItemTypeEnum.PriceRange.getCode()) {
                	// The price row is inflated again on every render. etLowPrice and etHighPrice
                	// therefore always refer to the newest fields, which is what clearSelections
                	// and the touch interceptor act on.
                	View llPriceRange = View.inflate(activity, ResourceIdsMain.priceRangeLayout, null);
                    etLowPrice = (EditText) llPriceRange.findViewById(ResourceIds2.etLowPrice);
                    etHighPrice = (EditText) llPriceRange.findViewById(ResourceIds2.etHighPrice);

                    // Refills the new fields from the current selection; a bound of 0 shows as
                    // empty.
                    fillPriceInputs();

                    etLowPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// Losing focus commits the field: empty text stores 0, meaning no
							// bound, and any other text is parsed as an integer. Gaining focus
							// hides the bottom bar, and losing focus shows it again.
							if(!hasFocus){
								llBottom.setVisibility(View.VISIBLE);
								if(!etLowPrice.getText().toString().equals("")){
									filterSelectedVo.setMinPrice(Integer.parseInt(etLowPrice.getText().toString()));
								}else{
									filterSelectedVo.setMinPrice(0);
								}
								// An inverted range, such as min 800 with max 500, shows the
								// warning and skips the request. The value stays stored, so the
								// submit check also rejects it.
								if(filterSelectedVo.getMinPrice() > 0 && filterSelectedVo.getMaxPrice() > 0 
					            		&& filterSelectedVo.getMinPrice() >filterSelectedVo.getMaxPrice()){
					            	showYellowMsg("最高价不能低于最低价");
					            	return;
					            }
								requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
							}else{
								llBottom.setVisibility(View.GONE);
							}
						}
					});
                    etHighPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// Same commit rules as the low-price field, applied to the maximum.
							if(!hasFocus){
								llBottom.setVisibility(View.VISIBLE);
								if(!etHighPrice.getText().toString().equals("")){
									filterSelectedVo.setMaxPrice(Integer.parseInt(etHighPrice.getText().toString()));
								}else{
									filterSelectedVo.setMaxPrice(0);
								}
					            if(filterSelectedVo.getMinPrice() > 0 && filterSelectedVo.getMaxPrice() > 0 
					            		&& filterSelectedVo.getMinPrice() >filterSelectedVo.getMaxPrice()){
					            	showYellowMsg("最高价不能低于最低价");
					            	return;
					            }
								requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
							}else{
								llBottom.setVisibility(View.GONE);
							}
						}
					});
                    llFilterList.addView(llPriceRange);
                    // The price row is added directly and skips the generic bind and add at the
                    // end of the loop.
                    continue;

                } else if (vo.getItemType() == FilterItemTypeEnum.DepartCity.getCode()) {
                	List<FilterItemValue> lists = vo.getItemValueList();

                	for(int j=0;j<lists.size();j++){
                		FilterItemValue itemValue =lists.get(j);
                	}
                	// Picking a city first runs clearSelections, so every other pick resets except
                	// the parts restored from the first selection. It then sets the city and
                	// re-requests.
                	sectionView.bind(vo.getShowName(), row.spacing, row.columns,
                			vo.getItemValueList(), 2, new SelectionListener() {
								
								@Override
								public void onItemSelected(boolean isSelected, SelectableItem selectableItem, int position) {
									LogUtil.d("filterSelectedVo=="+filterSelectedVo);
									LogUtil.d("searchProductParamVo=="+searchProductParamVo);
									clearSelections();
									if(filterSelectedVo == null) filterSelectedVo = new FilterVo();
									// The item titled 全部 sets city to 0, and any other item sets
									// city to its own id. In both cases departCityID and
									// DepartCityID then take the item's id.
									if(selectableItem.getDisplayText().equals("全部")){
										searchProductParamVo.setDepartCityID(0);
										departCityID = 0;
										searchProductParamVo.setCity(0);
									}else{
										searchProductParamVo.setCity(selectableItem.getId());
									}
									departCityID = selectableItem.getId();
									searchProductParamVo.setDepartCityID(selectableItem.getId());
									requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
								}
							});

             	   llFilterList.addView(sectionView);
             	   continue;
               }else if(vo.getItemType() == FilterItemTypeEnum.ProductDay.getCode()){
            	   LogUtil.d("天数日期---------------");
            	   
               }
               sectionView.bind(vo.getShowName(), row.spacing, row.columns,
                       vo.getItemValueList(), 2,new SelectionListener() {
						
						@Override
						public void onItemSelected(boolean isSelected, SelectableItem selectableItem, int position) {
							// Rebuilds the map from filterListRes, the reply this section came
							// from, by reading the selected flags on its item values. The new map
							// replaces the old one entirely, so only selections flagged in that
							// reply remain.
							HashMap fs = buildSelectedFilterMap(filterListRes);
							filterSelectedVo.setHashMapFilter(fs);   
							requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
						}
					});
               llFilterList.addView(sectionView);
           }
           }
       }
    }
    
    /**
     * Always replaces filterSelectedVo with a new FilterVo, even when filterSelectedVo2 is null.
     * Most fields are copied one by one into searchProductParamVo. The label id list is copied
     * into a new list, while the disMatchedKeywords list is shared.
     */
    private void initSearchParams(SearchProductParamVo searchProductFirstParamVo,
			FilterVo filterSelectedVo2) {
		filterSelectedVo = new FilterVo();
		searchProductParamVo.setReturnFilter(searchProductFirstParamVo.isReturnFilter());
    	searchProductParamVo.setSortType(searchProductFirstParamVo.getSortType());
    	searchProductParamVo.setTitle(searchProductFirstParamVo.getTitle());
		searchProductParamVo.setSortBy(searchProductFirstParamVo.getSortBy());
    	searchProductParamVo.setRows(searchProductFirstParamVo.getRows());
		searchProductParamVo.setPageIndex(searchProductFirstParamVo.getPageIndex());
		searchProductParamVo.setDepartCityID(searchProductFirstParamVo.getDepartCityID());
		searchProductParamVo.setCity(searchProductFirstParamVo.getCity());	
    	// A null or empty label list is skipped, leaving the value of the fresh object made in
    	// show().
    	if(searchProductFirstParamVo.getLabelIDList() != null && searchProductFirstParamVo.getLabelIDList().size() >0){
			List<Integer> labelId = new ArrayList<Integer>();
			for(int i=0;i<searchProductFirstParamVo.getLabelIDList().size();i++){
				labelId.add(searchProductFirstParamVo.getLabelIDList().get(i));
			}
			searchProductParamVo.setLabelIDList(labelId);
		}
		if(searchProductFirstParamVo.getDisMatchedKeywords() != null &&searchProductFirstParamVo.getDisMatchedKeywords().size()>0){
			searchProductParamVo.setDisMatchedKeywords(searchProductFirstParamVo.getDisMatchedKeywords());
		}
    	searchProductParamVo.setKeyWord(searchProductFirstParamVo.getKeyWord());
    	searchProductParamVo.setSearchProductType(searchProductFirstParamVo.getSearchProductType());
    	
    	// The earlier selection is kept by reference so clearSelections can restore from it; the
    	// working selection below receives copies.
    	this.filterFirstSelectedVo = filterSelectedVo2;
    	if(filterFirstSelectedVo !=null){
    		this.filterSelectedVo.setMinPrice(filterFirstSelectedVo.getMinPrice());
			this.filterSelectedVo.setMaxPrice(filterFirstSelectedVo.getMaxPrice());
			this.filterSelectedVo.setStartDate(filterFirstSelectedVo.getStartDate());
			this.filterSelectedVo.setHashMapFilter(new HashMap<Integer, List<SelectedFilterItem>>());
			this.filterSelectedVo.setEndDate(filterFirstSelectedVo.getEndDate());
			
    		if(filterFirstSelectedVo.getHashMapFilter() != null){
				for(Map.Entry<Integer, List<SelectedFilterItem>> entry : filterFirstSelectedVo.getHashMapFilter().entrySet()) {
					 Integer key = entry.getKey();
					 // Each selected item is copied, but only its filterID and displayName;
					 // filterType is not copied.
					 List<SelectedFilterItem> value = new ArrayList<SelectedFilterItem>();
					 for(int i=0;i<entry.getValue().size();i++){
						 SelectedFilterItem item =new SelectedFilterItem();
						 item.filterID =entry.getValue().get(i).filterID;
						 item.displayName =entry.getValue().get(i).displayName;
						 value.add(item);
					 }

					 this.filterSelectedVo.getHashMapFilter().put(key,value);
				}
			}
    	}
	}

	/**
	 * Values of 0 or below show as empty text, matching the rule that 0 means no bound.
	 */
	private void fillPriceInputs() {
        if(filterSelectedVo != null) {
			if(filterSelectedVo.getMinPrice() > 0) {
				etLowPrice.setText(filterSelectedVo.getMinPrice() + "");
			} else {
				etLowPrice.setText("");
			}
			if(filterSelectedVo.getMaxPrice() > 0) {
				etHighPrice.setText(filterSelectedVo.getMaxPrice() + "");
			} else {
				etHighPrice.setText("");
			}
		}
    }
    /**
     * Starts the loading animation through Glide only when the panel is shown; hiding simply sets
     * the visibility.
     */
    private void setLoadingVisible(int loadingVisible) {
    	if(loadingVisible == View.VISIBLE) {
    		Glide.with(activity).load(ResourceIds.loadingAnimation).into(ivLoading);
    	}
    	llLoading.setVisibility(loadingVisible);
    }

	/**
	 * Empties both price fields and deselects and hides any price buttons. It then replaces the
	 * selection with a new FilterVo and sets departCityID to 0. searchProductParamVo is left
	 * unchanged.
	 */
	private void clearSelections() {
        if(etLowPrice != null) {
            etLowPrice.setText("");
            etLowPrice.setVisibility(View.VISIBLE);
        }
        if(dimorphismButtonLowPrice != null) {
        	dimorphismButtonLowPrice.setText("");
        	dimorphismButtonLowPrice.setIsSelected(false);
        	dimorphismButtonLowPrice.setVisibility(View.GONE);
        }
        if(etHighPrice != null) {
            etHighPrice.setText("");
            etHighPrice.setVisibility(View.VISIBLE);
        }
        if(dimorphismButtonHighPrice != null) {
        	dimorphismButtonHighPrice.setText("");
        	dimorphismButtonHighPrice.setIsSelected(false);
        	dimorphismButtonHighPrice.setVisibility(View.GONE);
        }
        filterSelectedVo = new FilterVo();
        
        // When show() ran without a FilterVo, nothing is kept. Otherwise clearing keeps
        // the play-line, day-count, holiday and year-month choices and the start and end dates
        // from the first selection. Those sections are hidden in renderFilterList, so the user
        // could not set them again. Everything else, including the prices and the departure city,
        // is reset.
        if (filterFirstSelectedVo != null) {
        // The restored lists are the same list objects held by the first selection, not copies.
        HashMap<Integer, List<SelectedFilterItem>> fs = filterFirstSelectedVo.getHashMapFilter();
        
        List<SelectedFilterItem> list = fs.get(FilterItemTypeEnum.PlayLine.getCode());
    	if(list != null && list.size()>0) {
    		this.filterSelectedVo.getHashMapFilter().put(FilterItemTypeEnum.PlayLine.getCode(), list);
    	}
    	list = fs.get(FilterItemTypeEnum.ProductDay.getCode());
    	if(list != null && list.size()>0) {
    		this.filterSelectedVo.getHashMapFilter().put(FilterItemTypeEnum.ProductDay.getCode(), list);
    	}
    	list = fs.get(FilterItemTypeEnum.Holiday.getCode());
    	if(list != null && list.size()>0) {
    		this.filterSelectedVo.getHashMapFilter().put(FilterItemTypeEnum.Holiday.getCode(), list);
    	}
    	list = fs.get(FilterItemTypeEnum.YearMonth.getCode());
    	if(list != null && list.size()>0) {
    		this.filterSelectedVo.getHashMapFilter().put(FilterItemTypeEnum.YearMonth.getCode(), list);
    	}
    	if (filterFirstSelectedVo.getStartDate() != null) {
			this.filterSelectedVo.setStartDate(filterFirstSelectedVo.getStartDate());
		}
		if (filterFirstSelectedVo.getEndDate() != null) {
			this.filterSelectedVo.setEndDate(filterFirstSelectedVo.getEndDate());
		}
        }
		
		departCityID = 0;
    }
    
    /**
     * Two rows for the preferential section or the special-label section titled 线路玩法; one row for
     * every other section.
     */
    private int getSingleButtonRowNum(int filterItemType, String showName) {
		if((filterItemType == FilterItemTypeEnum.SpecialLabel.getCode() &&
				"线路玩法".equals(showName)) || filterItemType == FilterItemTypeEnum.Preferential.getCode()) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * Only the preferential section uses two columns; all others use three, including the 线路玩法
	 * section.
	 */
	private int getColumnCount(int filterItemType) {
		if(filterItemType == FilterItemTypeEnum.Preferential.getCode()) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * Layout values for one section, filled in renderFilterList and not kept after that loop.
	 */
	public class FilterItemRow {
		public int itemType;
		public int rowNum; // 几行
		public CollapsibleSection itemView;
        public int spacing;
        public int columns;
    }

    /**
     * Collects the selected values of each section type and skips the departure city. For example,
     * a section with values A (selected), B and C (selected) maps its type to two items, while an
     * untouched section leaves no key. Sections that share a type add to one list, and a key is
     * removed only if that list is still empty.
     */
    public HashMap buildSelectedFilterMap(FilterListVo filter){
        HashMap map = new HashMap<Integer, List<SelectedFilterItem>>();
        List<FilterItemVo> itemFilterItemList = null;

        itemFilterItemList= filter.getFilterItemVoList();
        
        
        for(int i = 0; i < itemFilterItemList.size(); i ++){
            FilterItemVo item = itemFilterItemList.get(i);

            if(item.getItemType() == FilterItemTypeEnum.DepartCity.getCode()) continue;
            if(!map.containsKey(item.getItemType())) map.put(item.getItemType(), new ArrayList<SelectedFilterItem>());
            List list = (List) map.get(item.getItemType());

            for(int cc=0; cc < item.getItemValueList().size(); cc++){
                if(item.getItemValueList().get(cc).isSelected()){
                    SelectedFilterItem sf=new SelectedFilterItem();
                	FilterItemValue fv =item.getItemValueList().get(cc);
                    sf.displayName =fv.getShowName();
                    sf.filterID =fv.getValue();
                    sf.filterType =item.getItemType();
                    list.add(sf);
                }
           }
            // Empty lists are dropped so that an untouched section sends no key instead of an
            // empty list.
            if(list.size() == 0) map.remove(item.getItemType());
        }
        return map;
    }
    
    public boolean isShowing() {
		return isShow;
	}

    public boolean isFilterShowing() {
        return isShowing();
    }

    public void closeFilter() {
        dismiss();
    }
    
    /**
     * 日期选择返回后的处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(filterSelectedVo != null && data != null) {
        	HashMap<Integer, List<SelectedFilterItem>> fs = filterSelectedVo.getHashMapFilter();
        	if(fs.containsKey(FilterItemTypeEnum.Holiday.getCode())) {
        		filterSelectedVo.getHashMapFilter().remove(FilterItemTypeEnum.Holiday.getCode());
        	}
        	if (requestCode == RequestCodeEnum.FILTER_STARTDATE_SELECT.getCode()) {
				long tm = data.getLongExtra("DATE_SELECT", 0);
				filterSelectedVo.setStartDate(new Date(tm));
				filterSelectedVo.getHashMapFilter().remove(FilterItemTypeEnum.Holiday.getCode());
			} else if (requestCode == RequestCodeEnum.FILTER_ENDDATE_SELECT.getCode()) {
				long tm = data.getLongExtra("DATE_SELECT", 0);
				filterSelectedVo.setEndDate(new Date(tm));
				filterSelectedVo.getHashMapFilter().remove(FilterItemTypeEnum.Holiday.getCode());
			}
        	requestFilterListBySelection(searchProductParamVo, filterSelectedVo);
        }
        // This line runs whether or not a request was started above.
        setLoadingVisible(View.GONE);
    }
    /**
     * Both branches reset alpha to 0 and apply the visibility at once; only the showing branch
     * then fades to 0.95 over 300 ms.
     */
    public void setYellowMsgVisibility(final int visibility) {
		if (visibility == View.VISIBLE) {
			rlSearchYellowMsg.setAlpha(0f);
			rlSearchYellowMsg.setVisibility(visibility);
			rlSearchYellowMsg.animate().alpha(0.95f).setDuration(300);
		} else {
			rlSearchYellowMsg.setAlpha(0f);
			rlSearchYellowMsg.setVisibility(visibility);
			rlSearchYellowMsg.animate().alpha(0f).setDuration(300);
		}
    }
    /**
     * Empty text hides the banner. Any other text shows it and schedules a hide after 3000 ms on a
     * new Handler. Earlier timers are not cancelled, so a second message shown within three
     * seconds is hidden when the first timer fires.
     */
    public void showYellowMsg(String msg) {
		//显示一个三秒钟的提示
		tvSearchYellowMsg.setText(msg);
		if(msg.equals("")) {
			setYellowMsgVisibility(View.GONE);
		} else {
			setYellowMsgVisibility(View.VISIBLE);
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setYellowMsgVisibility(View.GONE);
				}
			}, 3000);
		}
	}
    
    /**
     * 显示浮层
     * @param labelQueryType
     * @param searchPageUmeng
     *
     */

    public void show(int labelQueryType, final SearchProductParamVo searchProductFirstParamVo,
    		FilterVo filterSelectedVo2, String searchPageUmeng) {
    	// Each session rebuilds the search parameters and the selection from the arguments.
    	// departCityID, isFirst and the inflated view carry over from earlier sessions.
    	if(isShow) return;
    	isShow = true;
		this.searchPageUmeng = searchPageUmeng;
		this.labelQueryType = labelQueryType;
		searchProductParamVo = new SearchProductParamVo();
		LogUtil.d("show--searchProductFirstParamVo=="+searchProductFirstParamVo
				+"\n  filterFirstSelectedVo=="+filterSelectedVo2);
		initSearchParams(searchProductFirstParamVo, filterSelectedVo2);
		// The last argument makes the popup focusable, so the price fields can receive keyboard
		// input.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);	
		
		popupWindow.setTouchable(true);

		// On each touch-down, a price field that holds the input method has its keyboard hidden
		// and its focus cleared. This fires that field's focus listener, which commits the price
		// and re-requests. Returning false lets the touch continue as normal.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()==MotionEvent.ACTION_DOWN) {
							InputMethodManager imm = (InputMethodManager)  activity.getSystemService(Context.INPUT_METHOD_SERVICE);
							Activity theActivity = (Activity) popupWindow.getContentView().getContext();
							if(etHighPrice != null && imm.isActive(etHighPrice)) {
								if(theActivity.getWindow().peekDecorView() != null) {
									InputMethodManager imm1 = (InputMethodManager) theActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm1.hideSoftInputFromWindow(etHighPrice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
								}
								if(etHighPrice != null) {
									etHighPrice.clearFocus();
								}
							}
							if(etLowPrice != null && imm.isActive(etLowPrice)) {
								if(theActivity.getWindow().peekDecorView() != null) {
									InputMethodManager imm1 = (InputMethodManager) theActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm1.hideSoftInputFromWindow(etLowPrice.getWindowToken(), 2);
								}
								if(etLowPrice != null) {
									etLowPrice.clearFocus();
								}
							}
						}
						return false;
					}
				});
		
		// An ARGB colour with alpha 0xB0 dims the screen behind the filter content.
		ColorDrawable drawable = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(AnimationStyles.popupAnimation);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        // The first request sends the caller's own parameter object. Later requests send the copy
        // held in searchProductParamVo.
        if(filterSelectedVo != null){
         	requestFilterListBySelection(searchProductFirstParamVo, filterSelectedVo);
         }else 
        	requestFilterList(searchProductFirstParamVo);
        
		// Covers dismissals that do not go through dismiss(), such as outside taps, by clearing
		// isShow.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				isShow = false;
			}
		});
	}
    /**
     * isFirst is cleared only when a popup was actually showing.
     */
    public void dismiss() {
    	isShow = false;
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			isFirst = false;
		}
	}

}
