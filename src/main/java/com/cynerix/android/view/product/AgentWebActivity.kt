/*
 * Shows a web page through AgentWeb, taking the address and an optional title from the launching
 * Intent. initView shows a loading dialog, builds AgentWeb inside flWeb with the two clients
 * below, enables JavaScript and storage, and exposes an AndroidInterface to the page as "action".
 * The WebViewClient ends the loading state when a page finishes. The WebChromeClient fills in the
 * title, sends console output to LogUtil and opens the system file chooser, whose result returns
 * through onActivityResult to the saved filePathCallback. The lifecycle overrides forward pause,
 * resume and destroy to AgentWeb.
 */
package com.cynerix.android.view.product

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout

import com.cynerix.android.CynerixApplication
import com.cynerix.android.R
import com.cynerix.android.common.Settings
import com.cynerix.android.databinding.WebActivityWebBinding
import com.cynerix.android.network.HomeViewModel
import com.cynerix.lib_base.base.BaseVMBActivity
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.ToastUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import app.dialog.LoadingDialog
import jsbridge.JsBridge

class AgentWebActivity :
    BaseVMBActivity<HomeViewModel, WebActivityWebBinding>(R.layout.web_activity_web) {
    private lateinit var mAgentWeb: AgentWeb
    private lateinit var mUrl: String
    private lateinit var mTitle: String
    /**
     * Holds the pending file-chooser callback from the page. onShowFileChooser sets it and
     * onActivityResult clears it after answering, so each request gets one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Lets onActivityResult tell file-chooser results apart from other activity results.
     */
    private val fileChooserRequestCode = 1
    var cynerixApplication: CynerixApplication? = null
        private set
    var loadingDialog: LoadingDialog? = null
        private set

    val jsBridge = JsBridge()

    /** 断网等异常时回给JS的JSON（AndroidInterface使用） */
    val exceptionJson = ExceptionJson()

    /** 本页布局 web_activity_web 的绑定 */
    private val binding: WebActivityWebBinding
        get() = mBinding as WebActivityWebBinding

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens, so
        // page inputs stay above it.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        cynerixApplication = CynerixApplication(this)
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.showState(0, "")
        loadingDialog?.show()
        // A missing extra becomes an empty string, which the check below treats as a bad address
        // that closes the screen.
        mUrl = intent.getStringExtra("url") ?: ""
        mTitle = intent.getStringExtra("title") ?: ""
        // A title passed in the Intent wins; otherwise onReceivedTitle fills the bar from the
        // page's own title.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.tvTitle.text = mTitle
        }

        // With an empty URL the activity finishes without creating AgentWeb, which is why
        // onDestroy checks isInitialized.
        if (mUrl.length == 0) {
            loadingDialog?.cancelAutoDismiss()
            ToastUtils.showToast(application, "网址错误")
            finish()
        } else {
            //判断通过后,webview加载访问的URL
            //是否开启Web调试
            WebView.setWebContentsDebuggingEnabled(Settings.IS_DEBUG)
            // 创建 AgentWeb 实例
            val mPreAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.flWeb, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator() // 使用默认进度条
                .setWebViewClient(webViewClient) // 设置 WebViewClient
                .setWebChromeClient(webChromeClient) // 设置 webChrome
                .createAgentWeb()
                .ready()
            // go() starts loading mUrl and returns the AgentWeb instance that is later used for
            // settings, the JS interface and lifecycle calls.
            mAgentWeb = mPreAgentWeb.go(mUrl)

            LogUtil.d("url==$mUrl")
            // 允许 JavaScript 交互
            val webSettings = mAgentWeb.agentWebSettings.webSettings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            addActionJsInterface()
        }
        binding.back.setOnClickListener {
            finish()
        }

    }

    /**
     * Exposes an AndroidInterface bound to this AgentWeb and activity to page scripts as the
     * global object named action.
     */
    private fun addActionJsInterface() {
        mAgentWeb.jsInterfaceHolder.addJavaObject(
            "action",
            AndroidInterface(mAgentWeb, this) // 注册该对象
        )
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        // Runs for every finished page load. The isShowing check skips cancelAutoDismiss once the
        // dialog is no longer on screen.
        override fun onPageFinished(view: WebView, s: String?) {
            super.onPageFinished(view, s)
            LogUtil.e("AgentWebActivity", "onPageFinished")
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog?.cancelAutoDismiss()
            }
        }
        override fun onPageStarted(view: WebView, s: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, s, bitmap)
            LogUtil.e("AgentWebActivity", "onPageStarted")
        }

    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            LogUtil.e("AgentWebActivity", "newProgress==$newProgress")
        }
        // Page titles replace the bar text only when the Intent gave no title, so a title supplied
        // by the caller is kept across navigations.
        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            LogUtil.d("onReceivedTitle--title:$title")
            if (TextUtils.isEmpty(mTitle)) {
                binding.tvTitle.text = title
            }
        }

        /**
         * 处理文件选择请求
         */
        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            filePathParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            // 保存回调
            this@AgentWebActivity.filePathCallback = filePathCallback

            // Without params or an intent, the request is declined by returning false. Returning
            // true tells WebView that the callback will be answered later in onActivityResult.
            val intent = filePathParams?.createIntent() ?: return false
            try {
                // 启动文件选择器
                startActivityForResult(intent, fileChooserRequestCode)
            } catch (e: Exception) {
                // If starting the chooser throws, the stored callback is dropped and the request
                // is declined.
                this@AgentWebActivity.filePathCallback = null
                return false
            }
            return true
        }
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            val logMessage = String.format(
                "%s (Line: %d, Source: %s)",
                consoleMessage.message(),
                consoleMessage.lineNumber(),
                consoleMessage.sourceId()
            )
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR ->
                    LogUtil.e("WebView", logMessage)

                ConsoleMessage.MessageLevel.WARNING ->
                    LogUtil.w("WebView", logMessage)

                else -> LogUtil.i("WebView", logMessage)
            }
            // Returning true marks the message as handled by this client.
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 必须处理请求码
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback != null) {
                // Stays null when the picker is cancelled or returns no data. Passing null to the
                // callback tells the page that nothing was chosen.
                var results: Array<Uri>? = null

                if (resultCode == RESULT_OK && data != null) {
                    val clipData = data.clipData
                    // Multiple selections arrive in clipData; a single pick arrives only as
                    // data.data.
                    if (clipData != null) {
                        // 多选文件
                        results = Array(clipData.itemCount) { i ->
                            clipData.getItemAt(i).uri
                        }
                    } else {
                        // 单选文件
                        results = arrayOf(data.data!!)
                    }
                }

                filePathCallback?.onReceiveValue(results)
            }
            // Cleared even when no callback was pending, so a callback is never answered twice and
            // the next request stores a fresh one.
            filePathCallback = null // 必须置空
        }
    }
    override fun onDestroy() {
        // 网址错误时 WebView 未创建
        if (::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onDestroy()
        }
        // Calls cancelAutoDismiss on a dialog that is still showing when the activity is
        // destroyed, as onPageFinished does.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.cancelAutoDismiss()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the WebView before the base class runs. This expects initView to have created
        // mAgentWeb.
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes the WebView before the base class runs, mirroring onPause.
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }
}
