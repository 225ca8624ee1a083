/*
 * Backs the more/settings screen: two buttons open web pages, one offers to open WeChat, and
 * further handlers open the settings, guide, feedback and Q&A screens. Version checking runs
 * through CommonControllerImp. goCheckUpdate requests the latest version only while the static
 * Constants.UPDATE flag is "1", then sets it to "0", and the callback passes the result to
 * checkVersion. checkVersion compares version codes, saves and shows a status label, and opens
 * either an update dialog or an up-to-date dialog. bindViews, and the non-download buttons outside
 * a forced update, reset the flag to "1". isDownloading blocks a second download until the
 * controller reports that the download stopped.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.CommonControllerCallback;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class MyCynerixMoreIndexActivity extends BaseActivity {
    private CommonControllerImp commonControllerImp;
    private Button sinaButton; // 新浪控件
    private Button weixinButton; // 微信控件
    private Button cynerixButton; // 官网控件
    private TextView versionTextView;
    private String versionName;
    /**
     * Set when a download starts from the update dialog and cleared only when the controller
     * reports a stop, so later taps on the update button show a downloading notice instead of
     * starting another download.
     */
    private boolean isDownloading = false; // 标识是否在下载中

    // 微信相关配置
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setContentView(R.layout.activity_myaoyou_more_index);
        // The title is set only if the base class has provided baseTitleText.
        if (null != baseTitleText)
            baseTitleText.setText(R.string.more_setting);

        commonControllerImp = new CommonControllerImp(
                MyCynerixMoreIndexActivity.this);

        // 注册到微信
        api = WXAPIFactory.createWXAPI(this,
                "WEIXIN_APP_ID", false);
        api.registerApp("WEIXIN_APP_ID");

        init();
    }

    @Override
    public void findViews() {
        sinaButton = (Button) findViewById(R.id.sina_btn);
        weixinButton = (Button) findViewById(R.id.weixin_btn);
        cynerixButton = (Button) findViewById(R.id.cynerix_btn);
        versionTextView = (TextView) findViewById(R.id.version_tips);
    }

    @Override
    public void bindViews() {
        // Resets the static flag each time views are bound, so entering this screen re-enables the
        // update check even if an earlier check left it at "0".
        Constants.UPDATE = "1";
        // The label shows the last saved status string, falling back to the newest-version text
        // before any check has stored one.
        versionName = Settings.getSharedPreference("versionName",
                getString(R.string.more_new_version));
        versionTextView.setText(versionName);
        // 点击小图标
        sinaButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("http://weibo.cn/travelbrand");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Asks for confirmation first. Confirming opens WeChat if it is installed and shows a
        // message otherwise, and the dialog is dismissed either way.
        weixinButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                showDialog(getString(R.string.myaoyou_login_weixin_tips),
                        getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }, getString(R.string.myaoyou_go_weixin),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (api.isWXAppInstalled()) {
                                    api.openWXApp();
                                } else {
                                    showDialogBox("手机未安装微信");
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        cynerixButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("http://m.travelsite.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // A stop report clears isDownloading only when isStopped is true; a false report leaves
        // the guard set.
        commonControllerImp
                .setCommonControllerCallback(new CommonControllerCallback() {
                    @Override
                    public void onReceivedLastestVeriosn(VersionVo versionVo) {
                        checkVersion(versionVo);
                    }

                    @Override
                    public void onReceivedDownloadStopped(boolean isStopped) {
                        if (isStopped) {
                            isDownloading = false;
                        }
                    }
                });

    }

    // 检测新版本
    private void checkVersion(final VersionVo versionVo) {
        // A null result does nothing, so Constants.UPDATE stays "0" and goCheckUpdate stays
        // inactive until bindViews runs again. The saved versionCode defaults to -1, so any server
        // code of 0 or more counts as newer. Example: saved 12 and server 13 open the update
        // dialog, while saved 12 and server 12 open the up-to-date dialog.
        try {
            if (null != versionVo) {
                int versionCode = Settings.getSharedPreferenceAsInt(
                        "versionCode", -1);
                int lastestVersion = versionVo.getVersionCode();
                if (lastestVersion > versionCode) {
                    // The label becomes the dialog title, the version word and the server version
                    // name, and it is saved so the next visit shows it.
                    versionName = getString(R.string.update_dialog_title)
                            + getString(R.string.common_version)
                            + versionVo.getVersionName();
                    Settings.setSharedPreference("versionName", versionName);
                    versionTextView.setText(versionName);

                    String content;
                    if (versionVo.isForceUpdate()) {
                        content = getString(R.string.update_dialog_force_update);
                    } else {
                        content = getString(R.string.update_dialog_content);
                    }

                    // For a forced update the "next time" button does nothing, so the flag also
                    // stays "0".
                    showDialog(content,
                            getString(R.string.update_dialog_btn_next_time),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // A forced update leaves the dialog open.
                                    if (!versionVo.isForceUpdate()) {
                                        dialog.dismiss();
                                        Constants.UPDATE = "1";
                                    }
                                }
                            }, getString(R.string.update_dialog_btn_now),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Both branches start the same download, but only the
                                    // non-forced branch dismisses the dialog, which keeps a forced
                                    // update on screen. The tip box follows the download call.
                                    if (!isDownloading) {
                                        isDownloading = true;
                                        if (versionVo.isForceUpdate()) {
                                            commonControllerImp
                                                    .downloadAPK(versionVo);
                                        } else {
                                            commonControllerImp
                                                    .downloadAPK(versionVo);
                                            dialog.dismiss();
                                        }
                                        showDialogBox(getString(R.string.update_dialog_tips));
                                    } else {
                                        showDialogBox(getString(R.string.update_dialog_downloading));
                                    }
                                }
                            });
                } else {
                    // When the server is not newer, the up-to-date text replaces any saved
                    // new-version label, and both buttons just dismiss and reset the flag.
                    versionName = getString(R.string.more_new_version);
                    Settings.setSharedPreference("versionName", versionName);
                    versionTextView.setText(versionName);
                    showDialog(getString(R.string.more_new_version),
                            getString(R.string.common_cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Constants.UPDATE = "1";
                                }
                            }, getString(R.string.common_ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Constants.UPDATE = "1";
                                }
                            });
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void goSetting(View view) {
        Intent intent = new Intent(this, MyCynerixMoreSettingActivity.class);
        startActivity(intent);
    }

    public void goEducationGuid(View view) {
        Intent intent = new Intent(this, EducationGuidActivity.class);
        intent.putExtra("TYPE", "MORE");
        startActivity(intent);
    }

    public void goCheckUpdate(View view) {
        // 没有在提交的情况.
        if (Constants.UPDATE.equals("1")) {
            commonControllerImp.getLastestVersion();
            Constants.UPDATE = "0";
        }
    }

    public void goEvaluation(View view) {
    }

    public void goFeedBack(View view) {
        Intent intent = new Intent(this, MyCynerixMoreFeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * The Q&A screen serves two entries, told apart by the TYPE extra: "5" here and "6" in
     * goChainStore.
     */
    public void goQA(View view) {
        Intent intent = new Intent(this, MyCynerixMoreQAActivity.class);
        intent.putExtra("TYPE", "5");
        startActivity(intent);
    }

    public void goChainStore(View view) {
        Intent intent = new Intent(this, MyCynerixMoreQAActivity.class);
        intent.putExtra("TYPE", "6");
        startActivity(intent);
    }

    /**
     * The analytics page name must match the one ended in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("更多");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("更多");
    }
}
