/*
 * Shows a confirm dialog as a full-screen PopupWindow centered over a given parent view, with a
 * message, an optional title, and OK and cancel buttons. The four show variants share one
 * sequence: fill the views, close any earlier popup, show the new one, then wire outside taps and
 * buttons. They differ in how the title is treated, whether button colors or an OK background are
 * applied, and whether the cancel button can appear. OK and cancel run their IokEvent, if any, and
 * then call close.
 */
package com.cynerix.aoyouframework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;

/**
 * PopupWindow confirm dialog. Each show call inflates a new layout, replaces the stored view
 * fields and popupWindow (closing one still shown), and requires context to be an Activity.
 */
public class CynerixConfirmDialog {
    private Context context;
    private PopupWindow popupWindow;
    private TextView btnOk;
    private TextView btnCancel;
    private ImageView ivClose;
    private TextView tvMsg;
    private TextView tvTitle;

    public CynerixConfirmDialog(Context context) {
        this.context = context;
        }

/**
 * message, keyword and canceltext must be non-null, since indexOf, equals and isEmpty are called
 * on them. title may be null or empty, which hides it. A non-null click listener takes over
 * touches on the content and close icon, and isClose is then not consulted.
 */
public void show(View parentView, String title,String message, String keyword, String oktext, String canceltext,
        View.OnTouchListener click,boolean isClose,
        IokEvent iokEvent,
        IokEvent icancelEvent) {

        View contentView = ((Activity)context).getLayoutInflater().inflate(
        R.layout.popup_confirm_dialog, null, false);


        tvMsg = contentView.findViewById(R.id.tv_msg);
        btnOk = contentView.findViewById(R.id.btn_ok);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        ivClose = contentView.findViewById(R.id.iv_close);
        tvTitle=contentView.findViewById(R.id.tv_title);

        btnOk.setText(oktext);

        // An empty cancel text leaves only the OK button.
        if (canceltext.isEmpty()) {
        btnCancel.setVisibility(View.GONE);
        }
        else {
        btnCancel.setText(canceltext);
        }
        // 高亮消息中的关键字
        if (!keyword.equals("")) {
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.adaptation_four_ff5523));
            // Only the first occurrence is colored. For message "Delete 3 files?" and keyword "3",
            // the span covers index 7 to 8. A keyword that is not found leaves the message plain.
            int index = message.indexOf(keyword);
            if (index == -1) {
                tvMsg.setText(message);
            } else {
                style.setSpan(color, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(style);
            }
        }else {
            tvMsg.setText(message);
        }
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // The old popup is dismissed before the field is replaced, so it cannot be left open
        // without a reference.
        close();
        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        if (click != null) {
        contentView.setOnTouchListener(click);
        ivClose.setOnTouchListener(click);
        }
        else {
        // A click that reaches the root content view closes the popup only when isClose is true.
        // Clicks consumed by the buttons do not get here.
        contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (isClose) {
        close();
        }
        }
        });
        }

        // The callback runs before the popup is dismissed.
        btnOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (iokEvent != null) {
        iokEvent.submit();
        }
        close();
        }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (icancelEvent != null) {
        icancelEvent.submit();
        }
        close();
        }
        });
        }

/**
 * The title is always shown, even when empty. With isClose true a tap outside the content closes
 * the popup, as in show.
 */
public void showContainsTitle(View parentView, String title,String message, String keyword, String oktext, String canceltext,
        boolean isClose,
        IokEvent iokEvent,
        IokEvent icancelEvent) {

        View contentView = ((Activity)context).getLayoutInflater().inflate(
        R.layout.popup_confirm_dialog, null, false);


        tvMsg = contentView.findViewById(R.id.tv_msg);
        btnOk = contentView.findViewById(R.id.btn_ok);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
         tvTitle= contentView.findViewById(R.id.tv_title);
         tvTitle.setVisibility(View.VISIBLE);
        ivClose = contentView.findViewById(R.id.iv_close);

        btnOk.setText(oktext);

        if (canceltext.isEmpty()) {
        btnCancel.setVisibility(View.GONE);
        }
        else {
        btnCancel.setText(canceltext);
        }
        // 高亮消息中的关键字
        if (!keyword.equals("")) {
            // The title is set the same way in both branches.
            tvTitle.setText(title);
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.adaptation_four_ff5523));
            int index = message.indexOf(keyword);
            if (index == -1) {
                tvMsg.setText(message);
            } else {
                style.setSpan(color, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(style);
            }
        }else {
            tvTitle.setText(title);
            tvMsg.setText(message);
        }
        close();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // With isClose true a tap outside the content closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (isClose) {
        close();
        }
        }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (iokEvent != null) {
        iokEvent.submit();
        }
        close();
        }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (icancelEvent != null) {
        icancelEvent.submit();
        }
        close();
        }
        });
        }

/**
 * Same as the first show, but oktextcolor and canceltextcolor are color resource ids resolved
 * through getResources().getColor. The cancel color is applied only when the button is shown.
 */
public void show(View parentView, String title,String message, String keyword, String oktext, int oktextcolor, String canceltext,int canceltextcolor,
        View.OnTouchListener click,boolean isClose,
        IokEvent iokEvent,
        IokEvent icancelEvent) {

        View contentView = ((Activity)context).getLayoutInflater().inflate(
        R.layout.popup_confirm_dialog, null, false);


        tvMsg = contentView.findViewById(R.id.tv_msg);
        btnOk = contentView.findViewById(R.id.btn_ok);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        ivClose = contentView.findViewById(R.id.iv_close);
        tvTitle=contentView.findViewById(R.id.tv_title);

        btnOk.setText(oktext);
        btnOk.setTextColor(context.getResources().getColor(oktextcolor));


        if (canceltext.isEmpty()) {
        btnCancel.setVisibility(View.GONE);
        }
        else {
        btnCancel.setText(canceltext);
        btnCancel.setTextColor(context.getResources().getColor(canceltextcolor));
        }
        // 高亮消息中的关键字
        if (!keyword.equals("")) {
            SpannableStringBuilder style = new SpannableStringBuilder(message);
            ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.adaptation_four_ff5523));
            int index = message.indexOf(keyword);
            if (index == -1) {
                tvMsg.setText(message);
            } else {
                style.setSpan(color, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(style);
            }
        }else {
            tvMsg.setText(message);
        }
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        close();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        if (click != null) {
        contentView.setOnTouchListener(click);
        ivClose.setOnTouchListener(click);
        }
        else {
        contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (isClose) {
        close();
        }
        }
        });
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (iokEvent != null) {
        iokEvent.submit();
        }
        close();
        }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (icancelEvent != null) {
        icancelEvent.submit();
        }
        close();
        }
        });
        }

/**
 * Single-button variant: there is no keyword or cancel text, the cancel button is always hidden,
 * and oktextbg is a drawable resource id for the OK background. The message is set as plain text.
 */
public void show(View parentView, String title,String message, String oktext, int oktextcolor, int oktextbg,
        View.OnTouchListener click,boolean isClose,
        IokEvent iokEvent,
        IokEvent icancelEvent) {

        View contentView = ((Activity)context).getLayoutInflater().inflate(
        R.layout.popup_confirm_dialog, null, false);


        tvMsg = contentView.findViewById(R.id.tv_msg);
        btnOk = contentView.findViewById(R.id.btn_ok);
        btnCancel = contentView.findViewById(R.id.btn_cancel);
        ivClose = contentView.findViewById(R.id.iv_close);
        tvTitle=contentView.findViewById(R.id.tv_title);

        btnOk.setText(oktext);
        btnOk.setTextColor(context.getResources().getColor(oktextcolor));
        btnOk.setBackground(context.getResources().getDrawable(oktextbg));




            btnCancel.setVisibility(View.GONE);


        tvMsg.setText(message);
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        close();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        if (click != null) {
        contentView.setOnTouchListener(click);
        ivClose.setOnTouchListener(click);
        }
        else {
        contentView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (isClose) {
        close();
        }
        }
        });
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (iokEvent != null) {
        iokEvent.submit();
        }
        close();
        }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (icancelEvent != null) {
        icancelEvent.submit();
        }
        close();
        }
        });
        }

/**
 * Dismisses only a popup that is still showing and drops the reference. With nothing shown it does
 * nothing.
 */
public void close() {
        if (popupWindow != null && popupWindow.isShowing()) {
        popupWindow.dismiss();
        popupWindow = null;
        }

        }

/**
 * Action for a button press, run before the popup is dismissed.
 */
public interface IokEvent {
    void submit();
}

}
