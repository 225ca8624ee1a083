/*
 * Lets the user post a question. onCreate wires the back and send buttons and creates the
 * controller. send checks both fields, registers a result callback on the controller, then starts
 * the request with the category id read from the Intent. The send button cannot be clicked while a
 * request is pending and is enabled again when the callback runs.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.aoyouhelp.OnAYBangSendThreadResultReceivedCallback;
import com.cynerix.android.controller.imp.aoyouhelp.AYBangControllerImp;
import com.cynerix.android.model.aoyouhelp.AYBangClassificationType;
import com.cynerix.android.model.aoyouhelp.PassValue;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 遨游帮提问页：填写标题和内容后发布问题（BBS/SendThread），问题归入调用方传入的第一个问答分类
 */
public class CynerixQuestionActivity extends BaseActivity<HomeViewModel> {

    private EditText subjectEdit;
    private EditText messageEdit;
    private AYBangControllerImp aYBangControllerImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cynerix_question);
        TextView title = (TextView) findViewById(R.id.cynerix_question_title);
        title.setText("我要提问");
        findViewById(R.id.cynerix_question_back).setOnClickListener(v -> finish());
        subjectEdit = (EditText) findViewById(R.id.cynerix_question_subject);
        messageEdit = (EditText) findViewById(R.id.cynerix_question_message);
        findViewById(R.id.cynerix_question_send).setOnClickListener(v -> send());
        // send uses this controller, and it is created here so every click finds it set.
        aYBangControllerImp = new AYBangControllerImp(this);
    }

    /** 分类取调用方传入的第一个，没有时为 0 */
    private int classificationTypeId() {
        // The "classify" extra must be a PassValue; a missing extra gives null and falls through
        // to 0, and an extra of another type fails the cast.
        PassValue pv = (PassValue) getIntent().getSerializableExtra("classify");
        if (pv != null && pv.getClassificationType_list() != null && !pv.getClassificationType_list().isEmpty()) {
            AYBangClassificationType type = pv.getClassificationType_list().get(0);
            try {
                // Only the first category counts: an id of "12" gives 12, while "abc" or null
                // makes parseInt throw NumberFormatException, which gives 0.
                return Integer.parseInt(type.getClassificationType_id());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 发布问题：标题或内容为空时只提示；发布结果与回帖相同，回调为 false 时表示发布成功
     */
    private void send() {
        // Both fields are trimmed, so input made only of spaces counts as empty and shows the
        // prompt.
        String subject = subjectEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            Toast.makeText(this, "请输入问题标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, "请输入问题内容", Toast.LENGTH_SHORT).show();
            return;
        }
        final View sendButton = findViewById(R.id.cynerix_question_send);
        // Blocks a second submission while the first is pending; if the callback never runs, the
        // button stays disabled.
        sendButton.setClickable(false);
        // A new callback is set on every send and replaces the previous one, so only the latest
        // listener gets the result.
        aYBangControllerImp.setOnAYBangSendThreadResultReceivedCallback(new OnAYBangSendThreadResultReceivedCallback() {
            @Override
            public void onReceived(boolean result) {
                sendButton.setClickable(true);
                if (!result) {
                    Toast.makeText(CynerixQuestionActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells an activity that started this one for a result that the post
                    // went through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(CynerixQuestionActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The category id is read when send runs, not in onCreate.
        aYBangControllerImp.sendThread(subject, message, classificationTypeId());
    }
}
