/*
 * Shows a tour contract's booking notice, fee inclusions, fee exclusions and special notice as
 * plain text. The TourContractInfoVo comes from the fragment arguments under
 * EXTRA_TOUR_CONTRACT_INFO. findViews reads it together with the text views, so findViews must run
 * before bindViews.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.TourContractInfoVo;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

public class TourOrderBookNoticeFragment extends BaseFragment {
    private TourContractInfoVo contractInfoVo;
    static public final String EXTRA_TOUR_CONTRACT_INFO = "contract_info";
    private TextView bookNoticeTextView,specialNoticeTextView, feeIncludeTextView;
    private TextView feeExcludeTextView;
    /**
     * 等价于Fragment加载layout.xml视图，Fragment抽象类需要createView函数
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return initView(inflater.inflate(R.layout.fragment_tour_contract_notice, container, false));
    }

    public void findViews(View mainView){
        contractInfoVo=(TourContractInfoVo)getArguments().getSerializable(EXTRA_TOUR_CONTRACT_INFO);
        bookNoticeTextView=(TextView)mainView.findViewById(R.id.tour_order_book_notice);
        feeIncludeTextView=(TextView)mainView.findViewById(R.id.tour_fee_include_content);
        feeExcludeTextView=(TextView)mainView.findViewById(R.id.tour_fee_exclude_content);
        specialNoticeTextView=(TextView)mainView.findViewById(R.id.tour_order_special_tip);

    }
    public void bindViews(){
        bookNoticeTextView.setText(""+listConvertToString(contractInfoVo.getBookNoticeList()));
        feeIncludeTextView.setText(""+listConvertToString(contractInfoVo.getFeeIncludeList()));
        feeExcludeTextView.setText(""+listConvertToString(contractInfoVo.getFeeExcludeList()));
        specialNoticeTextView.setText(""+contractInfoVo.getSpecialNotice());
    }

    /**
     * Joins each entry as its element line followed by its description line. For example,
     * [{element A, description x}, {element B, description y}] gives A\nx\nB\ny\n, and an empty
     * list gives an empty string.
     */
    public String listConvertToString(List<DescriptionVo> list){
        String content="";
        for(int i=0;i<list.size();i++){
            content+=list.get(i).getElement()+"\n";
            content+=list.get(i).getDescription()+"\n";
        }
        return content;
    }
}
