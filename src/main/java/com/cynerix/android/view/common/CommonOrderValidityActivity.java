/*
 * Lists the orders passed as the serializable "order_validity" extra, one inflated row per order
 * showing its product number, product name and formatted cancel date. Before the layout is set,
 * the support action bar is hidden. The title is set from a string resource, and the back button
 * closes the screen.
 */
package com.cynerix.android.view.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.BaseProductVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

/*
 * 类描述：显示订单有效的页面
 */

public class CommonOrderValidityActivity extends BaseActivity<HomeViewModel> {

    private LinearLayout contaner;
    private List orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(this);
        setContentView(ResourceIdsMain.layout_order_validity);
        // The title is set only when both the title and commit views exist.
        if(baseTitleText!=null&&baseCommitText!=null) {
            baseTitleText.setText(AppResourceIds.order_validity_title);
        }
        orders = (List) getIntent().getSerializableExtra("order_validity");

        initViews();
    }


    @Override
    public void findViews() {
        contaner = (LinearLayout) findViewById(ResourceIds2.order_container);
    }

    @Override
    public void updateView() {
        // Existing children are cleared first, so running updateView again rebuilds the rows
        // instead of appending duplicates.
        contaner.removeAllViews();

        for (int i = 0; i < orders.size(); i++) {
            TextView dot = new TextView(this);
            dot.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams dotparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, toPixelHeight(10));
            // A transparent 10dp spacer goes only before rows after the first, e.g. 3 orders give
            // row, spacer, row, spacer, row: five children.
            if (i > 0) {
                contaner.addView(dot, dotparams);
            }

            View view = View.inflate(this, ResourceIdsMain.item_order_validity, null);

            // Each list element must be a ProductVo, or this cast throws. The "" + prefix below
            // prints a null number or name as the text "null".
            BaseProductVo m = (ProductVo) orders.get(i);
            TextView tvShow = (TextView) view.findViewById(ResourceIds2.tv_product_no);
            tvShow.setText("" + m.getProductNo());
            tvShow = (TextView) view.findViewById(ResourceIds2.tv_product_name);
            tvShow.setText("" + m.getProductName());
            tvShow = (TextView) view.findViewById(ResourceIds2.tv_cancel_date);
            // The cancel date is formatted as yyyy-MM-dd HH:mm:ss and then inserted into the
            // order_cancel_date_format resource string.
            String cancelDate = DateUtils2.formatDate(m.getCancelDate(), "yyyy-MM-dd HH:mm:ss");
            tvShow.setText(String.format(getString(AppResourceIds.order_cancel_date_format), cancelDate));
            contaner.addView(view);

        }
        baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /** dp to pixels for this screen's density. */
    private int toPixelHeight(int dp) {
        // Adds 0.5 before truncating to round, e.g. 10dp at density 3 gives 30.5, stored as 30.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen shows without the system action bar (the layout has its own title). */
    private void initWindow(android.app.Activity activity) {
        // Only an AppCompatActivity has a support action bar, so any other activity is left
        // unchanged.
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
