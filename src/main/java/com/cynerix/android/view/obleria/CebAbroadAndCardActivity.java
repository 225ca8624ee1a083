/*
 * Shows the card application entry screen and, once the stored user id shows a signed-in user,
 * opens the application page in CebAbroadAndCardWapActivity. A user id of "0", the default when
 * none is stored, counts as signed out. In that case the apply button starts the login screen with
 * the NEED_LOGIN request code. onActivityResult then re-reads the id and opens the page itself if
 * the id has changed.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.website.CebAbroadAndCardWapActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;

import app.links.AppUtils;

public class CebAbroadAndCardActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView applyButton;

    private AppUtils loginNavigator;

    /**
     * Read from shared preferences in initData and read again after the login screen returns. A
     * value of "0" means no signed-in user.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.cebAbroadLayout);
        baseTitleBar.setVisibility(View.GONE);
        loginNavigator = new AppUtils();
        initPage();
    }

    @Override
    public void initData() {
        userId = sharePreferenceHelper.getString("user_id","0");
    }

    /**
     * The view argument is never used, so onClick can call this with null.
     */
    public void goLogin(View view) {
        Intent intent = new Intent(this, MyCynerixLoginActivity.class);
        loginNavigator.startForResult(this, intent, RequestCodeEnum.NEED_LOGIN.getCode());
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(ResourceIds2.cebBackLayoutId);
        applyButton = (TextView) findViewById(ResourceIds2.applyButtonId);
        backLayout.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked here; only the re-read user id decides whether to go on.
        // Backing out of login leaves the id at "0", so nothing opens.
        if(requestCode == RequestCodeEnum.NEED_LOGIN.getCode()){
            userId = sharePreferenceHelper.getString("user_id","0");
            if(!userId.equals("0")){
                Intent intent = new Intent(this, CebAbroadAndCardWapActivity.class);
                intent.putExtra("isHasback", "No_back");
                intent.putExtra("title",getResources().getString(AppResourceIds.cebAbroadTitle));
                intent.putExtra("url","https://open.cebbank.com/product/index.html?ChannelType=EApply&Data=yunfan&CardType=CGJK");
                startActivity(intent);
                // This path adds the enter and exit animations. The direct path in onClick opens
                // the same page without them.
                overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == applyButton) {
            if("0".equals(userId)){
                goLogin(null);
                return;
            }
            Intent intent = new Intent(this, CebAbroadAndCardWapActivity.class);
            intent.putExtra("isHasback", "No_back");
            intent.putExtra("title",getResources().getString(AppResourceIds.cebAbroadTitle));
            intent.putExtra("url","https://open.cebbank.com/product/index.html?ChannelType=EApply&Data=yunfan&CardType=CGJK");
            startActivity(intent);
        }
    }

}
