/*
 * Shows the member's credit card usage as a vertical list and their available credit as a
 * two-decimal number. initEvents reads the stored user id, and loadCreditData then sends two
 * independent PaymentApi requests, each with its own success and error callbacks. The two can
 * complete in either order, and each one updates separate views. Only the back button is wired for
 * clicks, and it closes the screen.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.Payment.CreditCardDetailInfo;
import com.cynerix.android.model.Payment.CreditCardInfo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;

import scrollContainer.ResultCallback;
import creditcard.CreditCardAdapter;
import payment.PaymentApi;

public class CreditCardInfoActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private ImageView backButton;
    private RecyclerView recyclerView;
    private CreditCardAdapter adapter;
    private String userId;
    private TextView availableCreditsView;
    private List cardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.U);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initViews() {
        backButton = findViewById(ResourceIds2.Tb);
        recyclerView = findViewById(ResourceIds2.oC);
        availableCreditsView = findViewById(ResourceIds2.u);
    }

    @Override
    public void initEvents() {
        backButton.setOnClickListener(this);
        // Defaults to "0" when no id is stored; both requests below use this value.
        userId = sharePreferenceHelper.getString("user_id", "0");
        loadCreditData();
    }

    private void loadCreditData() {
        // A fresh PaymentApi is built on each load and is not kept in a field.
        PaymentApi paymentApi = new PaymentApi(getActivityContext());
        LogUtil.log("initData------------");

        paymentApi.getCreditCardUsedInfo(this, userId, new ResultCallback<CreditCardDetailInfo>() {
            @Override
            public void callback(CreditCardDetailInfo result) {
                handleDetail(result);
            }

            private void handleDetail(CreditCardDetailInfo detailInfo) {
                // The list is built only when returnCode is 0 and data is present; any other
                // response leaves the RecyclerView without an adapter.
                if (detailInfo.getReturnCode() == 0 && detailInfo.getData() != null) {
                    cardList = detailInfo.getData();
                    setupRecyclerView();
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String errorResult) {
            }
        });

        paymentApi.getMemberCreditCardInfo(this, userId, new ResultCallback<CreditCardInfo>() {
            @Override
            public void callback(CreditCardInfo result) {
                handleCreditInfo(result);
            }

            private void handleCreditInfo(CreditCardInfo creditCardInfo) {
                if (creditCardInfo.getReturnCode() == 0 && creditCardInfo.getData() != null) {
                    // Formatting uses the default locale with two decimals, so 1234.5 becomes
                    // "1234.50", or "1234,50" in locales that use a comma as the decimal
                    // separator.
                    availableCreditsView.setText(String.format("%.2f",creditCardInfo.getData().getAvailableCredits()));
                } else {
                    // A non-zero return code, missing data, or the error callback below all show
                    // "0", so the field is not left blank once either callback runs.
                    availableCreditsView.setText("0");
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void callback(String errorResult) {
                availableCreditsView.setText("0");
            }
        });
    }

    /**
     * Called after cardList is set; each call installs a new vertical, non-reversed layout manager
     * and a new adapter over the current list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CreditCardAdapter(this, cardList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The view is compared by identity, since this activity is registered as the click
        // listener only on backButton.
        if (view == backButton) {
            finish();
        }
    }

    protected boolean useDefaultTitleBar() {
        return true;
    }
}
