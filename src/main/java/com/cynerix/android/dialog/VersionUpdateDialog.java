/*
 * Shows an update notice in a popup anchored over the activity's first content view. It fills a
 * header with the version in red and renders a message from HTML. The cancel button passes the
 * popup to the negative callback held by the base class, and the ok button opens the app market
 * page for this app's own package. bindData hands the VersionVo's url back as its String result.
 */
package com.cynerix.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.util.StringUtils;
import com.cynerix.lib_base.utils.MarketUtil;

public class VersionUpdateDialog extends BasePopupWindowDialog<String, VersionVo> {

    private final Context mContext;

    public VersionUpdateDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getAnchorView() {
        // The context must be an Activity whose layout is already set, since the anchor is the
        // first child of its content frame.
        return ((ViewGroup) ((Activity)getContext()).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_updatenotice;
    }

    @Override
    public String bindData(View content, VersionVo data) {
        String versionNo = data.getVersionForShow();
        String headMessage = data.getHeadMessage();
        String message = data.getMessage();
        String url = data.getUrl();
        // 给版本号加上字体颜色
        String htmlVersion = "<font color='#F83615'>" + versionNo + "</font>";
        TextView mTextViewHeadMessage = content.findViewById(R.id.tv_head_message);
        TextView mTextViewMessage = content.findViewById(R.id.tv_message);
        // The header is set only when non-empty, and every {0} in it is replaced by the coloured
        // version. For example, "Update {0}" with version 2.1 becomes "Update <font
        // color='#F83615'>2.1</font>".
        if (StringUtils.isNonEmpty(headMessage))
            mTextViewHeadMessage.setText(Html.fromHtml(headMessage.replace("{0}", htmlVersion)));
        mTextViewMessage.setText(Html.fromHtml(message));
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            // 用户点击取消
            notifyNegative(v);
        });
        content.findViewById(R.id.btnOk).setOnClickListener(v -> {
            // 用户点击更新
            openMarket(v);
        });
        return url;
    }

    private void notifyNegative(View v)
    {
        if (negativeCallback != null)
            negativeCallback.onNegative(getPopupWindow());
    }

    private void openMarket(View v)
    {
        // The package comes from the context given to the constructor, not from the VersionVo, so
        // the url is not used here.
        MarketUtil.INSTANCE.openApplicationMarket(mContext,mContext.getApplicationInfo().packageName);
    }

    public static class Builder extends BasePopupWindowDialog.Builder<String, VersionVo> {

        protected Builder() {
            super(null);
        }

        @Override
        public BasePopupWindowDialog<String, VersionVo> createPopupWindowDialog(Context context) {
            return new VersionUpdateDialog(context);
        }
    }
}
