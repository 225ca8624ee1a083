/*
 * Shows the about screen: a title from resources, the app version, links to help and agreement
 * pages, and the site registration entry. bindEvents fills the version text and routes six views
 * to the activity's own onClick, which maps each view id to a fixed page opened in
 * OldWapTempActivity. The two registration views get separate listeners: one opens the registry
 * site, the other copies the registration number to the clipboard. onCreate sets the layout and
 * then calls initData.
 */
package com.cynerix.android.view.myaoyou.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ViewPath;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.ToastUtils;

public class AboutUsActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener {
    /**
     * icpLink opens the registry site and icpNumber copies the registration number; both are bound
     * in findViews and given listeners in bindEvents.
     */
    private TextView icpLink;
    private TextView icpNumber;
    private TextView versionText;

    @Override // com.cynerix.android.view.base.BaseActivity
    protected String getTitleText() {
        return getResources().getString(AppResourceIds.ABOUT_US_TITLE);
    }

    @Override // com.cynerix.android.view.base.BaseActivity
    public void findViews() {
        this.versionText = (TextView) findViewById(ResourceIds.TV_ABOUT_US_VERSION);
        this.icpLink = (TextView) findViewById(ResourceIds.ic_info);
        this.icpNumber = (TextView) findViewById(ResourceIds.ic_number);
    }

    @Override // com.cynerix.android.view.base.BaseActivity
    public void bindEvents() {
        // The title bar background is set to white here, which overrides whatever color the layout
        // gives it.
        findViewById(ResourceIds.root_title).setBackgroundColor(Color.WHITE);
        String appVersion = SystemUtils.getAppVersion(this);
        // The version line is the localized prefix, one space, then the version string, so prefix
        // P and version V give "P V".
        this.versionText.setText(TextUtil.getString(this, AppResourceIds.VERSION_PREFIX) + " " + appVersion);
        // All six views share the activity as their listener, and onClick tells them apart by view
        // id.
        findViewById(ResourceIds.charge).setOnClickListener(this);
        findViewById(ResourceIds.service).setOnClickListener(this);
        findViewById(ResourceIds.attention).setOnClickListener(this);
        findViewById(ResourceIds.text_line312).setOnClickListener(this);
        findViewById(ResourceIds.text_line347).setOnClickListener(this);
        findViewById(ResourceIds.text_line356).setOnClickListener(this);
        this.icpLink.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                OldWapTempActivity.launch(AboutUsActivity.this.getActivityContext(), "https://beian.miit.gov.cn");
            }
        });
        this.icpNumber.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ((ClipboardManager) AboutUsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", "京ICP备18052734号-8A"));
                ToastUtils.showTextToast(AboutUsActivity.this, "复制成功");
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each matched id opens one page and returns; an id outside the six matched ones falls
        // through every check and nothing opens.
        int id = v.getId();
        if (id == ResourceIds.charge) {
            OldWapTempActivity.launch(this, "https://m.travelapp.example/help/lybx.html");
            return;
        }
        if (id == ResourceIds.service) {
            OldWapTempActivity.launch(this, "https://m.travelapp.example/help/fpsm.html");
            return;
        }
        if (id == ResourceIds.attention) {
            OldWapTempActivity.launch(this, "https://m.travelapp.example/help/htfb.html");
            return;
        }
        if (id == ResourceIds.text_line312) {
            OldWapTempActivity.launch(this, "http://mpass.travelapp.example/about");
            return;
        }
        if (id == ResourceIds.text_line347) {
            OldWapTempActivity.launch(this, "https://mpass.travelapp.example/licens.html");
        } else if (id == ResourceIds.text_line356) {
            OldWapTempActivity.launch(this, "https://m.travelapp.example/help/lydjzz.html");
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup runs before setContentView, so it hides a title view only if one is already
        // in the window at that point.
        if (findViewById(ResourceIds.title) != null) {
            findViewById(ResourceIds.title).setVisibility(View.GONE);
        }
        setContentView(ViewPath.UI_ACTIVITY_ABOUT_US);
        initData();
    }
}
