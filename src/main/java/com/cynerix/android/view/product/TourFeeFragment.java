/*
 * Shows a tour's fee-included and fee-excluded text, read from the fragment arguments under
 * EXTRA_FEE_INCLUDE and EXTRA_FEE_EXCLUDE, which TourDetailItemActivity fills. createView inflates
 * the layout and hands it to initView. bindViews flattens each DescriptionVo list into one block
 * of text per TextView.
 */
package com.cynerix.android.view.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.view.base.BaseFragment;

import java.util.List;

public class TourFeeFragment extends BaseFragment{

    private TextView includeContent;
    private TextView excludeContent;

    public static final String EXTRA_FEE_INCLUDE="fee_include";
    public static final String EXTRA_FEE_EXCLUDE="fee_exclude";

    @Override
    public void findViews(View rootView) {
        includeContent=(TextView)rootView.findViewById(R.id.tour_fee_include_content);
        excludeContent=(TextView)rootView.findViewById(R.id.tour_fee_exclude_content);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViews() {
        // Either list may be null; a null list shows as empty text.
        List<DescriptionVo> feeInclude=(List<DescriptionVo>)getArguments().getSerializable(EXTRA_FEE_INCLUDE);
        List<DescriptionVo> feeExclude=(List<DescriptionVo>)getArguments().getSerializable(EXTRA_FEE_EXCLUDE);
        String includeString="";
        if(feeInclude!=null){
            // Each entry adds its element and then its description, each on its own line. For
            // example, two entries A/a and B/b give the lines A, a, B, b, each ending in a
            // newline.
            for (int i = 0; i < feeInclude.size(); i++) {
                includeString=includeString+feeInclude.get(i).getElement()+"\n";
                includeString=includeString+feeInclude.get(i).getDescription()+"\n";
            }
        }
        String excludeString="";
        if(feeExclude!=null){
            for (int i = 0; i < feeExclude.size(); i++) {
                excludeString=excludeString+feeExclude.get(i).getElement()+"\n";
                excludeString=excludeString+feeExclude.get(i).getDescription()+"\n";
            }
        }

        includeContent.setText(includeString);
        excludeContent.setText(excludeString);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView=inflater.inflate(R.layout.fragment_tour_fee, container, false);
        return initView(rootView);
    }

}
