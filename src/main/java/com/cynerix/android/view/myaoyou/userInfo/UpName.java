/*
 * Screen for editing the user's display name. bindViews fills the field with the oldName extra,
 * and initListeners wires the buttons and reads the stored user id. Saving sends the trimmed name
 * through the view model, and observeData reacts to its result. On success it stores the name,
 * returns it to the caller and closes; otherwise it shows the server message in the tip bar.
 */
package com.cynerix.android.view.myaoyou.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.member.MemberApiClient;

import com.cynerix.android.R;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.data.bean.Result;

import java.util.HashMap;
import java.util.Map;

public class UpName extends BaseActivity<HomeViewModel> {


    private ImageView backButton;
    private EditText nameEdit;
    private ImageView clearButton;
    private Button saveButton;

    private RelativeLayout tipLayout;
    private TextView tipText;
    private ImageView closeTipButton;

    /**
     * The launching intent, reused as the result intent so the new name goes back inside it.
     */
    private Intent sourceIntent;
    private String userId;

    /**
     * Set on each save click and read by the result observer, so the value stored is the one last
     * submitted.
     */
    private String newName;
    private MemberApiClient uploadHelper = null;

    @Override
    public void observeData() {
        super.observeData();

        mViewModel.getUpUserDataBean().observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                if (result.isSuccess()) {
                    tipLayout.setVisibility(View.GONE);

                    // 更新成功
                    sharePreferenceHelper.putString("uesr_name", newName);

                    // 将新名字带回上一页面
                    sourceIntent.putExtra("newName", newName);
                    // The caller gets result code 102 with the newName extra added to its own
                    // intent.
                    setResult(102, sourceIntent);
                    finish();
                } else {
                    // Failure shows the bar directly, skipping the fade-in and the three-second
                    // hide that showTip adds.
                    tipLayout.setVisibility(View.VISIBLE);
                    tipText.setText(result.getResultMsg());
                }
            }
        });
    }


    @Override
    public void initListeners() {
        // Falls back to "0" when no user id is stored, and that value is still sent on save.
        userId = sharePreferenceHelper.getString("user_id", "0");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        closeTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTipVisible(View.GONE);
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The clear icon is shown only while the field holds text.
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nameEdit.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed first, so a name of only spaces counts as empty and shows
                // the up_name_empty tip instead of being sent.
                newName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    showTip(getResources().getString(R.string.up_name_empty));
                } else {
                    if (uploadHelper == null) {
                        uploadHelper = new MemberApiClient(UpName.this);
                    }

                    // The only field sent is name; for example, input "  Ann " is sent as name=Ann
                    // for the stored user id.
                    Map<String, String> files = new HashMap<>();
                    files.put("name", newName);
                    mViewModel.upUserData(userId, files);
                }
            }
        });
    }

    @Override
    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        nameEdit = (EditText) findViewById(R.id.et_name);
        clearButton = (ImageView) findViewById(R.id.iv_clear_name);
        saveButton = (Button) findViewById(R.id.btn_save);
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
        tipText = (TextView) findViewById(R.id.tv_tip);
        closeTipButton = (ImageView) findViewById(R.id.iv_tip_close);

        sourceIntent = getIntent();
        String name = sourceIntent.getStringExtra("oldName");
        nameEdit.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_name);
        baseTitleBar.setVisibility(View.GONE);
        initPage();
    }

    /**
     * Both branches reset alpha to 0 and set visibility first. Showing then fades alpha from 0 to
     * 0.95 over 300 ms, while hiding takes effect at once.
     */
    public void setTipVisible(int isVisibility) {
        if (isVisibility == View.VISIBLE) {
            tipLayout.setAlpha(0.f);
            tipLayout.setVisibility(isVisibility);
            tipLayout.animate().alpha(0.95f).setDuration(300);
        } else {
            tipLayout.setAlpha(0.f);
            tipLayout.setVisibility(isVisibility);
            tipLayout.animate().alpha(0.f).setDuration(300);
        }
    }

    /**
     * Posts the delayed hide of the tip bar on the looper of the thread that builds the activity.
     */
    private final Handler hideHandler = new Handler();

    /**
     * An empty message hides the bar; any other text shows it and hides it again after 3000 ms.
     */
    public void showTip(String desc) {
        tipText.setText(desc);
        if (desc.equals("")) {
            setTipVisible(View.GONE);
        } else {
            setTipVisible(View.VISIBLE);
            // Clears any pending hide first, so a second tip within three seconds still stays
            // visible for the full 3000 ms.
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTipVisible(View.GONE);
                }
            }, 3000);
        }
    }
}
