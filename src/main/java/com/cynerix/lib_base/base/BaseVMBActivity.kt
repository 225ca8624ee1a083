/*
 * Activity base that sets the status bar style and creates the view model named by its first type
 * argument. It sets the content view through data binding, binds that view model to the layout's
 * viewModel variable, subscribes to failures and finally calls initView. The order in onCreate
 * matters: the binding needs mViewModel, and initView runs only after the content view and the
 * observers exist. Network exceptions become localized toasts chosen by exception type, while
 * error responses show their own message.
 */
package com.cynerix.lib_base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.BR
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.ExtUtils
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.StatusBarUtil
import com.cynerix.lib_base.utils.ToastUtils
import res.StringIds
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 本类里实现viewModel的初始化，并且将viewModel添加到binding里；也添加了异常处理
 * 子类布局需添加viewModel变量
 * */
abstract class BaseVMBActivity<VM : BaseViewModel, B : ViewDataBinding>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var mViewModel: BaseViewModel
    lateinit var mBinding: ViewDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is styled before setContentView is called in initBinding.
        if (isLightStatusBar()) {
            StatusBarUtil.setLightStatusBar(this)
        }
        else {
            StatusBarUtil.setTranslucentStatusBar(this)
        }
        initViewModel()
        initBinding()
        observeData()
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun isLightStatusBar():Boolean{
        return false
    }

    private fun initViewModel() {
        // Same lookup as BaseVMActivity.viewModelClass: it takes the first Class argument found
        // while walking up the superclasses. If none is found, it falls back to a separate
        // AppViewModel instance in this activity's store.
        val clazz = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<BaseViewModel> }
            .firstOrNull() ?: AppViewModel::class.java as Class<BaseViewModel>
        mViewModel = ViewModelProvider(this).get(clazz)
        mViewModel.start()
    }

    private fun initBinding() {
        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
        // Giving the binding a lifecycle owner lets LiveData expressions in the layout update it
        // while the activity is active.
        mBinding.lifecycleOwner = this
        mBinding.setVariable(BR.viewModel, mViewModel)
    }

    /**
     * 处理网络请求异常
     */
    private fun handleError(activity: BaseVMBActivity<*, *>, ex: Exception) {
        activity.showErrorMessage(ex.message)
        LogUtil.error("网络请求错误：" + ex.message)
        // Timeouts show the timeout message, and refused connections and unresolvable hosts share
        // the network-error message. Any other exception shows its own message, or the generic
        // failure text when it has none.
        when (ex) {
            is SocketTimeoutException ->{
                ToastUtils.showTextToast(activity, getString(StringIds.network_timeout))
            }
            is ConnectException -> {
                ToastUtils.showTextToast(activity, getString(StringIds.network_error))
            }
            is UnknownHostException ->{
                ToastUtils.showTextToast(activity, getString(StringIds.network_error))
            }
            else -> {
                ToastUtils.showTextToast(activity, ex.message ?: getString(StringIds.request_failed))
            }
        }
    }

    /**
     * 提示接口返回的错误信息
     */
    private fun handleResponse(activity: BaseVMBActivity<*, *>, ex: ApiResponse<*>?) {
        activity.showErrorMessage(ex?.message)
        if (ex?.message != null) {
            ToastUtils.showTextToast(activity, ex.message!!)
        }
    }

    open fun observeData() {
        mViewModel.getException().observe(this, Observer {
            handleError(this, it)
        })
        mViewModel.getErrorResponse().observe(this, Observer {
            handleResponse(this, it)
        })
    }

    open fun showErrorMessage(error: String?) {
        ExtUtils.dismissLoading()
    }
}
