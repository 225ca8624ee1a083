/*
 * Screen for editing a member's name. The field is pre-filled from the stored name. Either submit
 * control trims the input, rejects it if empty, and sends it with the stored user id through
 * ObleRiaApi. On success the screen clears a per-user flag, sets
 * CouponDetailNewActivity.isFirstLaunch, returns the trimmed name to the caller and closes.
 * Validation and failure messages go through showToast, which shows loadingLayout with a fade and
 * schedules its hide. setListeners reads nameEdit and the layouts, so the views bound in initViews
 * must exist before it runs.
 */
package com.cynerix.android.view.obleria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.obleria.ObleRiaApi;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import scrollContainer.ResultCallback;

public class ObleRiaUserNameUpdateActivity extends BaseActivity<HomeViewModel> {

    private EditText nameEdit;
    private RelativeLayout loadingLayout;
    private String userId;
    private ObleRiaApi nameUpdater;

    private RelativeLayout backLayout;
    private RelativeLayout submitLayout;
    private RelativeLayout confirmLayout;
    private TextView toastText;
    private ImageView closeIcon;

    /**
     * userId is re-read on every save and defaults to "0" when no id is stored. The success
     * callback later uses the same field to build its flag key.
     */
    private void saveName(){
        //保存姓名
        userId = sharePreferenceHelper.getString("user_id", "0");
        Editable nameEditText = nameEdit.getText();
        if(nameEditText!=null){
            String name = nameEditText.toString().trim();
            if(TextUtils.isEmpty(name)){
                showToast("会员姓名不能为空");
            }else {
                // Each callback receives an Object and casts it: the first to Boolean, the second
                // to String. Any other type would throw ClassCastException. A false result shows
                // the same message as the error callback.
                nameUpdater.saveMemberName(
                        this,
                        userId, name,
                        new ResultCallback() {

                            public void handleResult(Boolean result) {
                                // result 为 true 表示修改成功
                                if(result) {
                                    // The panel is hidden at once, without the fade. The flag key
                                    // joins the prefix and the id, so user id 42 gives
                                    // "tag_siFirst42".
                                    loadingLayout.setVisibility(View.GONE);
                                    sharePreferenceHelper.putBoolean("tag_siFirst"+userId, false);
                                    // result is always true on this branch, so isFirstLaunch is
                                    // set to true.
                                    CouponDetailNewActivity.isFirstLaunch = result;
                                    String nameData = nameEdit.getText().toString().trim();
                                    // The launching intent is reused as the result data. The
                                    // caller receives the name under the "name" extra with result
                                    // code 2.
                                    Intent data = getIntent();
                                    data.putExtra("name", nameData);
                                    setResult(2, data);
                                    finish();
                                }else {
                                    showToast("修改姓名异常");
                                }
                            }

                            @Override
                            public void callback(Object o) {
                                handleResult((Boolean) o);
                            }
                        },
                        new ResultCallback() {

                            public void handleError(String code) {
                                showToast("修改姓名异常");
                            }

                            @Override
                            public void callback(Object o) {
                                handleError((String) o);
                            }
                        });
            }
        }else {
            showToast("会员姓名不能为空");
        }
    }

    @Override
    public void setListeners() {
        // The key is read exactly as spelled. The default "" leaves the field's own text in place.
        String name = sharePreferenceHelper.getString("uesr_name", "");
        if(!TextUtils.isEmpty(name)){
            nameEdit.setText(name);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Submit and confirm both run the same save path.
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveName();
            }
        });
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveName();
            }
        });
        // Closing only hides the panel. A hide already posted by showToast stays scheduled and
        // will run later.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingVisible(View.GONE);
            }
        });
    }

    @Override
    public void initViews() {
        backLayout = (RelativeLayout) findViewById(ResourceIds2.backLayout);
        submitLayout = (RelativeLayout) findViewById(ResourceIds2.submitLayout);
        nameEdit = (EditText) findViewById(ResourceIds2.nameEdit);
        confirmLayout = (RelativeLayout) findViewById(ResourceIds2.confirmLayout);
        loadingLayout = (RelativeLayout) findViewById(ResourceIds2.loadingLayout);
        toastText = (TextView) findViewById(ResourceIds2.toastText);
        closeIcon = (ImageView) findViewById(ResourceIds2.closeIcon);
        nameUpdater = new ObleRiaApi();
    }

    /**
     * Both branches reset alpha to 0 and apply the visibility immediately. For VISIBLE, the panel
     * then fades up to 0.95 over 300 ms.
     */
    public void setLoadingVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            loadingLayout.setAlpha(0);
            loadingLayout.setVisibility(visibility);
            loadingLayout.animate().alpha(0.95f).setDuration(300);
        } else {
            loadingLayout.setAlpha(0);
            loadingLayout.setVisibility(visibility);
            loadingLayout.animate().alpha(0).setDuration(300);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * delayed hides run on that thread.
     */
    private final Handler hideHandler = new Handler();

    //显示提示并延迟隐藏
    public void showToast(String message) {
        toastText.setText(message);
        // A null message would throw here. An empty one hides the panel at once and schedules
        // nothing, leaving any earlier pending hide in place.
        if (message.equals("")) {
            setLoadingVisible(View.GONE);
        } else {
            setLoadingVisible(View.VISIBLE);
            // Every non-empty message schedules its hide after 3000 ms and cancels the hide of an
            // earlier message, so a newer message stays for its own 3000 ms.
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoadingVisible(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base title bar is hidden before this screen's layout is set.
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityObleRiaUserNameUpdate);
        initialize();
    }
}
