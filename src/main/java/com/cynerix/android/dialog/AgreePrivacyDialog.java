/*
 * Shows a privacy agreement dialog whose text contains two clickable keywords that open web pages
 * in OldWapTempActivity. bindView wires the buttons: confirm dismisses the dialog and hands the
 * bound object to the positive callback, while cancel only dismisses it. A non-empty String bound
 * to the dialog replaces the confirm label. configureWindow adds an animation and a transparent
 * background and stretches the window to screen width. The nested Builder supplies this class to
 * the shared BaseDialog builder.
 */
package com.cynerix.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynerix.android.R;
import com.cynerix.android.impl.IPositiveCallback;
import com.cynerix.android.util.StringUtils;
import com.cynerix.android.util.UIUtils;
import com.cynerix.android.view.product.OldWapTempActivity;

public class AgreePrivacyDialog extends BaseDialog {

  /**
   * Holds whatever fragment setExtendedInfo was given; getExtendedFragment hands it back.
   */
  Fragment extendedFragment;

  public AgreePrivacyDialog(Context context) {
    super(context);
  }

  /**
   * Dismisses first, then passes the object bound in bindView (possibly the custom confirm label)
   * to the positive callback, if one is set.
   */
  private void onConfirm(Object clickType, View v) {
    if (getDialog() != null && getDialog().isShowing()) { getDialog().dismiss(); }

    if (positiveCallback != null) { positiveCallback.onPositive(clickType); }
  }

  /**
   * Cancel dismisses without invoking any callback.
   */
  private void onCancel(View v) {
    if (getDialog() != null && getDialog().isShowing()) { getDialog().dismiss(); }
  }

  private void openPrivacyPage(Object v) {
    OldWapTempActivity.launch(getContext(), "http://m.tourapp.example/about");
  }

  private void openLicensePage(Object v) {
    OldWapTempActivity.launch(getContext(), "https://m.tourapp.example/licens.html");
  }



  /**
   * Builds the notice text from string resources and turns the two keywords into underlined,
   * colored click spans that open the privacy and license pages. setMovementMethod is required for
   * a TextView to deliver clicks on spans.
   */
  private void setContent(TextView tv) {
    // 要解析的整段文字
    String text = StringUtils.getString(getContext(), R.string.login_bottom_notify_text_dialog_2);
    // 需要点击的关键词1
    String keyword1 = StringUtils.getString(getContext(), R.string.regist_go_contract_tips2);
    // 需要点击的关键词2
    String keyword2 = StringUtils.getString(getContext(), R.string.regist_go_contract_tips_two2);
    // Each span starts one character before the keyword and ends one after it. Example: in "read
    // 《Privacy》 now", "Privacy" is at 6, so the start is 5 and the end is 5 + 7 + 2 = 14, which
    // covers "《Privacy》". Both keywords must occur in the text; a missing one gives a start of -2.
    int startIndex1 = text.indexOf(keyword1) - 1;
    int endIndex1 = startIndex1 + keyword1.length() + 2;
    int startIndex2 = text.indexOf(keyword2) - 1;
    int endIndex2 = startIndex2 + keyword2.length() + 2;
    // 必须增加
    // 否则无法响应点击事件
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    // 处理文字及值的事件
    StringUtils.SpannableUtil spannableUtil = new StringUtils.SpannableUtil(text);
    // 用来生成最终内容的转换结果
    CharSequence finalSpanned = spannableUtil.click(startIndex1, endIndex1, this::openPrivacyPage).underline()
        .foregroundColor(UIUtils.getColor(getContext(), R.color.adaptation_four_333333))
        .click(startIndex2, endIndex2, this::openLicensePage).underline()
        .foregroundColor(UIUtils.getColor(getContext(), R.color.adaptation_four_333333))
        .generate();
    // 设置显示内容
    tv.setText(finalSpanned);
  }


    /**
     * The object o is the bound data: it goes to the confirm callback and may also relabel the
     * confirm button. This dialog returns no result object.
     */
    @Override
    public Object bindView(View view, Object o) {


        View okView = view.findViewById(R.id.btn_ok);
        okView.setOnClickListener(v -> onConfirm(o, v));

        // An empty string, null, or a value that is not a String keeps the label from the layout.
        if (o instanceof String) { // 允许修改
            String s = (String) o;
            if (StringUtils.isNonEmpty(s)) { ((TextView) view.findViewById(R.id.btn_ok)).setText(s); }
        }

        View cancelView = view.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(this::onCancel);

    TextView description = view.findViewById(R.id.tv_privacy);
    setContent(description);
    return null;
  }

  public Fragment getExtendedFragment() {
    return extendedFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_notify_address_privacy;
  }

  public void setExtendedInfo(Fragment extendedFragment) {
    this.extendedFragment = extendedFragment;
  }

  @Override
  public void setPositiveCallback(IPositiveCallback positiveCallback) {
    super.setPositiveCallback(positiveCallback);
  }

  @Override
  public void configureWindow(Window window) {
    window.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
    window.setBackgroundDrawableResource(R.color.transparent); // 设置背景透明色
    WindowManager.LayoutParams params = window.getAttributes();
    // The cast requires the dialog to be created with an Activity context; any other Context type
    // throws ClassCastException here.
    params.width = UIUtils.getScreenWidth((Activity) getContext());
    window.setAttributes(params);
  }

  public static class Builder extends BaseDialog.Builder<String, Boolean> {

    public Builder(Context context) {
      super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
      return new AgreePrivacyDialog(context);
    }
  }
}
