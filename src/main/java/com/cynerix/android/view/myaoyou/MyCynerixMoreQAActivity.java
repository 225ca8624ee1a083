/*
 * Web screen that loads a fixed store-list page and hooks its navigation. Links to tel: and
 * map-navigation addresses are handed to SystemUtils. Other URLs get a devicetype parameter if
 * they lack one, and they load in the same WebView. The "back" native call and a first back-key
 * press both close the screen.
 */
package com.cynerix.android.view.myaoyou;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cynerix.android.hybrid.core.BaseWebActivity;
import com.cynerix.android.util.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class MyCynerixMoreQAActivity extends BaseWebActivity
{
    // The start URL already carries devicetype, so appendHeadParam returns it unchanged.
    public String CHAIN_STORE_URL = "http://m.travel.example/s/service/stores.html?devicetype=androidwap";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadLocalOrRemote(CHAIN_STORE_URL);

    }

    @Override
    protected String execNative(String functionName, String functionParam)
    {
        // The name is matched ignoring case, and "" is returned for every call.
        if (functionName.toLowerCase().equals("back"))
        {
            finish();
        }
        return "";
    }


    @Override
    protected String appendHeadParam(String url)
    {
        // Phone and navigation URLs are passed to SystemUtils and returned unchanged. Others get
        // devicetype appended unless it is present in any case; for example, "…/a" becomes
        // "…/a?devicetype=androidwap" and "…/a?b=1" becomes "…/a?b=1&devicetype=androidwap".
        if(url.startsWith("tel"))
        {
            SystemUtils.dialPhone(MyCynerixMoreQAActivity.this, url);
            return url;
        }
        else if(url.startsWith("http://m.amap.com/navi/"))
        {
            SystemUtils.openNavigation(MyCynerixMoreQAActivity.this, url);
            return url;
        }
        else
        {
            if(url.toLowerCase().indexOf("devicetype=") == -1)
            {
                if(url.indexOf("?") > -1)
                    return url + "&devicetype=androidwap";
                else
                    return url + "?devicetype=androidwap";
            }
            return url;
        }
    }

    @Override
    protected void onPageFinishedHook(WebView webView, String url)
    {
        loadCommonData();
    }

    @Override
    protected String onPageStartedHook(WebView webView, String url, Bitmap bitmap)
    {
        refreshCommon();
        return url;
    }

    @Override
    protected boolean shouldOverrideCustomUrl(WebView webView, String url)
    {
        try
        {
            // Decoding first lets percent-encoded schemes match the prefixes. The amap.html branch
            // intercepts only on the two listed models and passes the undecoded URL; on other
            // models, or if decoding fails, it falls through to loading the URL.
            String tmpUrl = URLDecoder.decode(url, "UTF-8");
            if (tmpUrl.startsWith("tel:"))
            {
                // 如果是调用电话，如果是就调用系统拨号
                SystemUtils.dialPhone(MyCynerixMoreQAActivity.this, tmpUrl);
                return true;
            }
            else if (tmpUrl.startsWith("http://m.amap.com/navi/"))
            {
                SystemUtils.openNavigation(MyCynerixMoreQAActivity.this, tmpUrl);
                return true;
            }
            else if (tmpUrl.startsWith("http://m.travel.example/s/service/amap.html"))
            {
                String model = Build.MODEL;
                if (model.equals("SM-G9350") || model.equals("SM-G9300"))
                {
                    SystemUtils.openNavigation(MyCynerixMoreQAActivity.this, url);
                    return true;
                }
            }
        }catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // Any URL not handed to SystemUtils loads in this WebView, and the method returns true on
        // every path.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back event (repeat count 0) closes the screen, and false is returned in
        // every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
        }
        return false;
    }
}
