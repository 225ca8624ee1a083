/*
 * Activity base that resolves its view model class from its generic type, creates the view model
 * through the activity's own ViewModelProvider and calls start on it. It then subscribes to the
 * view model's exception and error-response LiveData. Both kinds of failure reach
 * showErrorMessage, which subclasses override to display them; by default it only dismisses the
 * loading indicator.
 */
package com.cynerix.lib_base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.ExtUtils
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.ToastUtils
import java.lang.reflect.ParameterizedType

/***
 * ViewModel和LiveData相结合的形式实现了MVVM模式
 * ***/
abstract class BaseVMActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViewModel must run before observeData, because observeData reads the lateinit
        // mViewModel.
        initViewModel()
        initData()
        observeData()
    }

    private fun initData() {

    }

    private fun initViewModel() {
        //创建viewModel
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        mViewModel.start()

    }

    /**
     * The VM type: the first type argument of the nearest superclass that names one (a screen may
     * extend another screen); a screen that names none gets the app's view model.
     */
    protected open fun viewModelClass(): Class<VM> {
        // Example: for Foo : BaseVMActivity<FooVM>, Foo's generic superclass yields FooVM. A
        // superclass whose argument is a type variable yields no Class, so the walk moves up. The
        // fallback is built in this activity's store, so it is not the same instance as
        // App.appViewModel.
        return generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<VM> }
            .firstOrNull() ?: AppViewModel::class.java as Class<VM>
    }

    /**
     * 处理网络请求异常
     */
    private fun handleError(activity: BaseVMActivity<*>, ex: Exception) {
        // Unlike the data-binding bases, this version shows no toast for exceptions; it only logs
        // them and calls showErrorMessage.
        activity.showErrorMessage(ex.message)
        LogUtil.error("网络请求错误：" + ex.message)
    }

    /**
     * 提示接口返回的错误信息
     */
    private fun handleResponse(activity: BaseVMActivity<*>, ex: ApiResponse<*>?) {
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
