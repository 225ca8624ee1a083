/*
 * Shows a tour's additional services as a list of name-and-price rows. bindViews reads the product
 * list from the fragment arguments under EXTRA_ADDITION_LIST. It converts the list to FilterItemVo
 * rows with getAdditionList and hands them to a FilterListAdapter.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.common.FilterItemType;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.adapter.FilterListAdapter;
import com.cynerix.android.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TourAdditionServiceFragment extends BaseFragment {

	public static final String EXTRA_ADDITION_LIST = "addition_list";
	
	private ListView additionListView;
	
	@Override
	public void findViews(View fragmentView) {
		additionListView = (ListView) fragmentView.findViewById(R.id.tour_addition_list);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void bindViews() {
		additionListView.setAdapter(new FilterListAdapter(getActivity(), 
				getAdditionList((List<ProductVo>) getArguments().getSerializable(EXTRA_ADDITION_LIST))));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return initView(inflater.inflate(R.layout.fragment_tour_addition_service, container, false));
	}
	
	/**
	 * Builds one price row per product, in list order; an empty list gives an empty result.
	 * getActivity() must be non-null because the price label is read from its resources.
	 */
	public List<FilterItemVo> getAdditionList(List<ProductVo> productList){
		List<FilterItemVo> list = new ArrayList<FilterItemVo>();
		for(int i=0;i<productList.size();i++){
			FilterItemVo filterItemVo = new FilterItemVo();
			// Appending "" turns a null product name into the text "null".
			filterItemVo.setItemName(productList.get(i).getProductName() + "");
			filterItemVo.setItemType(FilterItemType.FILTER_STRING_PRICE);
			FilterItemValueVo valueVo = new FilterItemValueVo();
			// The price text is the money label followed by the current price, and the same value
			// object serves as both the current and the default value.
			valueVo.setValueName(getActivity().getString(R.string.common_money_label_cn) + productList.get(i).getCurrentPrice());
			filterItemVo.setItemValue(valueVo);
			filterItemVo.setItemDefaultValue(valueVo);
			list.add(filterItemVo);
		}
		return list;
	}

}
