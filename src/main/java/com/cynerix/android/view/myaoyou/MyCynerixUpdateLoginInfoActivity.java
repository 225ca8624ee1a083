/*
 * Lets the signed-in user pick which login detail to change: the phone number, the password or the
 * Sina authorization. Each time the screen resumes, it reads the Sina authorization state and the
 * stored phone number to refresh the icons and the text. A click either opens another activity or
 * starts a Sina OAuth flow through the shared controller. onActivityResult forwards SSO results to
 * the Sina handler, and it closes this screen when the password screen returns result 1.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

/**
 * 修改登录信息:手机号、密码、新浪授权
 */

public class MyCynerixUpdateLoginInfoActivity extends BaseActivity {
    public final static String MEMBER_INFO = "member_info";
    LinearLayout update_login_mobile_ll;
    ImageView update_oauth_sina_iv, update_oauth_sina_no_iv;
    LinearLayout update_login_password_ll, update_oauth_sina_ll;
    TextView update_login_mobile_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTitleText.setText(getResources().getString(
                R.string.common_edit_logininfo));
        this.setContentView(R.layout.activity_myaoyou_update_login_info_new);
        init();
    }

    @Override
    public void findViews() {
        update_login_mobile_ll = (LinearLayout) findViewById(R.id.update_login_mobile_ll);
        update_login_password_ll = (LinearLayout) findViewById(R.id.update_login_password_ll);
        update_oauth_sina_ll = (LinearLayout) findViewById(R.id.update_oauth_sina_ll);
        update_oauth_sina_iv = (ImageView) findViewById(R.id.update_oauth_sina_iv);
        update_oauth_sina_no_iv = (ImageView) findViewById(R.id.update_oauth_sina_no_iv);
        update_login_mobile_tv = (TextView) findViewById(R.id.update_login_mobile_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, because the Sina screen or the OAuth flow may have changed
        // the authorization while this screen was hidden. When not authorized, the "no" icon is
        // shown here.
        boolean isshouquan = OauthHelper.isAuthenticated(this, SHARE_MEDIA.SINA);
        if (isshouquan) {
            update_oauth_sina_iv.setVisibility(View.VISIBLE);
            update_oauth_sina_no_iv.setVisibility(View.GONE);
        } else {
            update_oauth_sina_iv.setVisibility(View.GONE);
            update_oauth_sina_no_iv.setVisibility(View.VISIBLE);
        }
        // The phone is re-read from shared preferences on every resume, so a number changed in the
        // mobile flow shows up when the user comes back. An empty stored value leaves the row
        // blank.
        update_login_mobile_tv.setText(Settings.getSharedPreference(
                "user_phone", ""));
    }

    @Override
    public void bindViews() {

        update_oauth_sina_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Authorization is checked again at click time instead of trusting the icons. If
                // access lapsed after onResume, the click starts oauth() rather than opening the
                // info screen.
                boolean isshouquan = OauthHelper.isAuthenticated(MyCynerixUpdateLoginInfoActivity.this, SHARE_MEDIA.SINA);
                if (isshouquan) {
                    Intent intent = new Intent(MyCynerixUpdateLoginInfoActivity.this, MyCynerixSinaInfoActivity.class);
                    startActivity(intent);
                } else {
                    oauth();
                }
            }
        });
        update_login_mobile_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // An empty stored phone means there is no old number to verify. The flow then
                // skips the verification step and opens step 2 with nophone set to true; otherwise
                // it starts at step 1 to confirm the current number.
                String userphone = Settings.getSharedPreference("user_phone", "");
                if (!TextUtils.isEmpty(userphone)) {
                    Intent intent = new Intent(MyCynerixUpdateLoginInfoActivity.this,
                            MyCynerixUpdateMobilestep01Activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyCynerixUpdateLoginInfoActivity.this,
                            MyCynerixUpdateMobilestep02Activity.class);
                    intent.putExtra("nophone", true);
                    startActivity(intent);
                }


            }
        });
        update_login_password_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Intent intent = new Intent(MyCynerixUpdateLoginInfoActivity.this, MyCynerixMemberChangePasswordNewActivity.class);
                // Request code 1 is matched in onActivityResult, where a result of 1 from the
                // password screen closes this screen too.
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * 授权登陆
     */
    void oauth() {
        // The Sina SSO handler is registered on the controller config before the verify call. This
        // lets onActivityResult look it up by request code and pass the SSO result back to it.
        controller.getConfig().setSsoHandler(new SinaSsoHandler());
        controller.doOauthVerify(MyCynerixUpdateLoginInfoActivity.this, SHARE_MEDIA.SINA,
                new SocializeListeners.UMAuthListener() {

                    // Start, error and cancel are ignored, so a failed or cancelled authorization
                    // leaves the icons as they were.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SocializeException e,
                                        SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(Bundle value, SHARE_MEDIA platform) {
                        // Only a non-empty uid counts as success, and a missing uid changes
                        // nothing on screen. Even then, the state is re-read from OauthHelper
                        // rather than assumed to be authorized.
                        String uid = value.getString("uid");
                        if (!TextUtils.isEmpty(uid)) {
                            // 用户授权成功
                            boolean isshouquan = OauthHelper.isAuthenticated(MyCynerixUpdateLoginInfoActivity.this, SHARE_MEDIA.SINA);
                            // As in onResume, an unauthorized state here shows the "no" icon.
                            if (isshouquan) {
                                update_oauth_sina_iv.setVisibility(View.VISIBLE);
                                update_oauth_sina_no_iv.setVisibility(View.GONE);
                            } else {
                                update_oauth_sina_iv.setVisibility(View.GONE);
                                update_oauth_sina_no_iv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = controller.getConfig().getSsoHandler(
                requestCode);
        // The lookup runs for every request code. A null result means no SSO handler matches this
        // code, and nothing is forwarded.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Result 1 from the password screen is passed on with setResult(1), so the activity that
        // opened this one can react as well, and then this screen closes.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }

    }
}
