/*
 * Base fragment that builds a view model from its own generic type argument and keeps that model
 * while views come and go. It turns the model's exception and errorResponse LiveData into a log
 * line, an optional toast and a showError call. onCreate creates the model before any view exists,
 * onViewCreated reuses or recreates it and attaches observers, and onResume fires onFirstResume
 * once per view. It also fetches and holds a public key, which reportIpSimple uses to send an
 * encrypted report off the main thread.
 */
package com.cynerix.lib_base.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.ExtUtils
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.PublicKeyFetcher
import com.cynerix.lib_base.utils.SecureRequestUtils
import com.cynerix.lib_base.utils.ToastUtils
import com.umeng.commonsdk.utils.UMUtils
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import widget.weatherTextView

abstract class BaseVMFragment<VM : BaseViewModel>: Fragment() {
    /**
     * Set back to true in onViewCreated, so onFirstResume runs once for each new view, not once
     * per fragment.
     */
    private var mIsFirstLoading = true
    /**
     * True only between onCreate and the first onViewCreated, so the first view does not build the
     * view model a second time.
     */
    private var mViewModelJustInited = false
    protected lateinit var mViewModel: VM

    // 存公钥的变量
    var publicKey: String = ""
        /**
         * Stays empty until a fetch returns a key; a failed fetch keeps whatever value was held
         * before.
         */
        private set

    // 公钥请求逻辑放这里
    fun requestPublicKey() {
        PublicKeyFetcher.fetchPublicKey { key ->
            if (key != null) {
                LogUtil.l("IpUtils", "publicKey:$key")
                publicKey = key // 直接赋值
            } else {
                LogUtil.l("IpUtils", "publicKey:获取失败")
            }
        }
    }
    /**
     * 网络请求失败回调
     *
     * @param e 请求异常
     */
    private fun handleNetworkError(e: Exception) {
        LogUtil.k("网络请求错误：${e.message}")
        showError(e.message)
    }

    /**
     * 服务器返回业务错误
     *
     * @param response 可空的 ApiResponse 对象，可能为 null
     */
    private fun handleErrorResponse(response: ApiResponse<*>?) {
        if (response != null) {
            LogUtil.k("返回错误：${response.Message}")
        }
        // A null response or a null Message gives no toast, and showError then receives null.
        response?.Message?.let { ToastUtils.showTextToast(requireContext(), it) }

        showError(response?.Message)
    }

    /**
     * 在此方法中初始化ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        // 获取ViewModel的类型
        val viewModel = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<VM> }
            .firstOrNull() ?: AppViewModel::class.java as Class<VM>
        // The lookup above walks from the runtime class up through its superclasses and takes the
        // first type argument of the first parameterized parent: for class HomeFragment :
        // BaseVMFragment<HomeViewModel>, it yields HomeViewModel, and if none is found
        // AppViewModel is used. ViewModelProvider(this) scopes the model to this fragment, so a
        // later call returns the same stored instance.
        mViewModel = ViewModelProvider(this)[viewModel]
        // start() runs on every call, so it runs again when a new view reuses the stored model.
        getViewModel().start()
    }

    /**
     * onViewCreated之后执行
     */
    private fun onPostViewCreated() {

    }

    protected fun getViewModel(): VM {
        return mViewModel
    }

    protected fun setViewModel(secondDetailViewModel: BaseViewModel) {
        mViewModel= secondDetailViewModel as VM
    }

    /**
     * 若从后台回到前台刷新界面，需排除第一次执行
     */
    override fun onResume() {
        super.onResume()
        // Inside onResume the fragment's own lifecycle still reports STARTED, so this holds on the
        // first resume after each onViewCreated; the flag then blocks later resumes, such as
        // returning from the background.
        if (lifecycle.currentState == Lifecycle.State.STARTED && mIsFirstLoading) {
            onFirstResume()
            mIsFirstLoading = false
        }
    }
    /**
     * 第一次与用户见面，此方法在onResume之后执行
     */
    open fun onFirstResume() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the view model is there before the view is built: a screen may ask it for data while building it
        initViewModel()
        mViewModelJustInited = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIsFirstLoading = true
        // The first view uses the model from onCreate; a later view, such as one rebuilt after
        // leaving the back stack, runs initViewModel again and gets the fragment-scoped instance.
        if (mViewModelJustInited) {
            mViewModelJustInited = false
        } else {
            initViewModel()
        }
        onPostViewCreated()
        //创建一个观察者, 观察ViewModel所持有的数据源LiveData
        observeViewModel()
    }

    /**
     * 在create后执行, LiveData数据监听的时机
     */
    open fun observeViewModel() {
        // Bound to viewLifecycleOwner, so observers of a destroyed view are removed and each new
        // view attaches one pair; a new observer also receives the last value the LiveData holds,
        // so a stored error is handled again.
        getViewModel().exception.observe(viewLifecycleOwner) { exception -> handleNetworkError(exception) }
        getViewModel().errorResponse.observe(viewLifecycleOwner) { errorResponse -> handleErrorResponse(errorResponse) }
    }
    /**
     * 用于异常信息处理
     *
     * @param msg 信息
     */
    open fun showError(msg: String?) {
        // Default handling; subclasses override this to show the message, which may be null.
        ExtUtils.init()
    }
    // 核心复用方法：suspend 挂起，返回 Boolean
    suspend fun reportIpSimple(memberId: String): Boolean = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO; the device id is read through the fragment's activity, which is
        // null when the fragment is detached.
        val json = JSONObject().apply {
            put("deviceId", UMUtils.getUUIDForZid(activity))
            put("userId", memberId)
            put("logLevel", "ERROR")
            put("logContent", "进入首页")
        }.toString()

        // Returns true only for a non-empty result; a null result throws at !! and, like any other
        // exception, is caught and yields false.
        return@withContext try {
            val result = SecureRequestUtils.sendEncryptedRequest(json, publicKey)
            result!!.isNotEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun reportIpSimpleAsync(
        memberId: String,
        callback: weatherTextView.Callback
    ) {
        // Needs an existing view, since viewLifecycleOwner throws otherwise; the job is cancelled
        // when the view is destroyed, and the callback is then never called.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val success = reportIpSimple(memberId)
            LogUtil.l("IpUtils","success:${success}")
            // The result is handed to the callback on the main thread.
            withContext(Dispatchers.Main) {
                callback.onResult(success)
            }
        }
    }
}
