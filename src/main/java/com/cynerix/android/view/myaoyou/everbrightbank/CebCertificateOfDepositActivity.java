/*
 * Entry screen for the deposit flow. Back closes it, and the deposit button asks MemberApiClient
 * for the saved user info under the stored user id. If info comes back, the deposit URL is built
 * from it and the web page opens; if not, CebCashDepositUserInfoActivity opens so the details can
 * be entered. The client is created in initView and userId is read in initData, and a click relies
 * on both.
 */
package com.cynerix.android.view.myaoyou.everbrightbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.myaoyou.UserInfoVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.website.CebCashDepositWapActivity;

import app.member.MemberApiClient;

/**
 * 存单界面
 */
public class CebCertificateOfDepositActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    private RelativeLayout backButton;
    private TextView cashDepositButton;

    private MemberApiClient depositRepository = null;

    /**
     * This holds "0" when no user id is stored in preferences.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ceb_certificate_of_deposit_activity);
        baseTitleBar.setVisibility(View.GONE);
        initialize();
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.top_back_rl);
        cashDepositButton = findViewById(R.id.save_ceb_certificate_tv);

        backButton.setOnClickListener(this);
        cashDepositButton.setOnClickListener(this);

        depositRepository = new MemberApiClient(this);
    }

    @Override
    public void initData() {
        userId = sharePreferenceHelper.getString("user_id", "0");
    }

    @Override
    public void onClick(View v) {
        // One listener serves both controls, which are told apart by reference.
        if(v == backButton){
            finish();
        }else if(v == cashDepositButton){

          // Each tap sends a new request, and each callback that arrives starts its own activity.
          depositRepository.getCebCashDeposit(userId, new callback.ResultCallback<UserInfoVo>() {
              @Override
              public void callback(UserInfoVo userInfoVo) {

                  // A non-null result is the saved user info, so the entry form is skipped.
                  if(userInfoVo != null){
                      String url = depositRepository.buildCebCaseDepositUrl(userInfoVo, CebCertificateOfDepositActivity.this);
                      //跳转至存单web
                      Intent intent = new Intent(CebCertificateOfDepositActivity.this, CebCashDepositWapActivity.class);
                      intent.putExtra("url", url);
                      // Unlike the entry form, this screen stays open, so Back on the web page
                      // returns here.
                      startActivity(intent);
                  }else{
                      //编辑身份证号等信息
                      Intent intent = new Intent(CebCertificateOfDepositActivity.this, CebCashDepositUserInfoActivity.class);
                      intent.putExtra("userInfoVo", userInfoVo);
                      startActivity(intent);
                  }
              }
          });
        }
    }
}
