/*
 * Fragment base that inflates a data binding from its second type argument and creates the view
 * model named by its first. It binds that view model to the layout's viewModel variable and routes
 * failures to toasts and showErrorMessage. onCreateView builds mBinding first; onViewCreated then
 * creates the view model, calls initView, wires the binding and observes errors. loadData is put
 * off until the first onResume after each view creation, using the pendingLoad flag.
 */
package com.cynerix.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import binding.BR
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.ExtUtils
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.ToastUtils
import res.StringIds
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 带ViewModel和DataBinding的Fragment基类
 * */
abstract class BaseVMBFragment<VM : BaseViewModel, B : ViewDataBinding> : Fragment() {

    /**
     * Always 0 in this class and never assigned; onCreateView only inflates with it when the
     * binding class cannot be resolved from the type arguments.
     */
    private var layoutId: Int = 0

    //视图创建后，首次onResume时调用loadData
    private var pendingLoad = false
    protected lateinit var mViewModel: BaseViewModel
    protected lateinit var mBinding: ViewDataBinding

    abstract fun initView()
    open fun loadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set on every view creation, so a view rebuilt from the back stack loads its data
        // again on the next resume.
        pendingLoad = true
        //初始化viewModel
        initViewModel()
        // initView runs before initBinding, so at that point the binding has no lifecycle owner
        // and no viewModel variable yet.
        initView()
        initBinding()
        observeData()
    }

    private fun initViewModel() {
        val clazz = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<BaseViewModel> }
            .firstOrNull() ?: AppViewModel::class.java as Class<BaseViewModel>
        // The view model is scoped to the fragment rather than its view, so a recreated view gets
        // the same instance, and start is called on it again.
        mViewModel = ViewModelProvider(this).get(clazz)
        mViewModel.start()
    }

    private fun initBinding() {
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setVariable(BR.viewModel, mViewModel)
    }

    /**
     * 处理网络请求异常
     */
    private fun handleError(fragment: BaseVMBFragment<*, *>, ex: Exception) {
        fragment.showErrorMessage(ex.message)
        LogUtil.error("网络请求错误：" + ex.message)
        when (ex) {
            is SocketTimeoutException ->{
                ToastUtils.showTextToast(fragment.requireContext(), getString(StringIds.network_timeout))
            }
            is ConnectException -> {
                ToastUtils.showTextToast(fragment.requireContext(), getString(StringIds.network_error))
            }
            is UnknownHostException ->{
                ToastUtils.showTextToast(fragment.requireContext(), getString(StringIds.network_error))
            }
            else -> {
                ToastUtils.showTextToast(fragment.requireContext(), ex.message ?: getString(StringIds.request_failed))
            }
        }
    }

    /**
     * 提示接口返回的错误信息
     */
    private fun handleResponse(fragment: BaseVMBFragment<*, *>, ex: ApiResponse<*>?) {
        fragment.showErrorMessage(ex?.message)
        if (ex?.message != null) {
            ToastUtils.showTextToast(fragment.requireContext(), ex.message!!)
        }
    }

    open fun observeData() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // registering them again on the next onViewCreated does not add duplicates.
        mViewModel.getException().observe(viewLifecycleOwner, Observer {
            handleError(this, it)
        })
        mViewModel.getErrorResponse().observe(viewLifecycleOwner, Observer {
            handleResponse(this, it)
        })
    }

    open fun showErrorMessage(error: String?) {
        ExtUtils.dismissLoading()
    }

    public override fun onResume() {
        super.onResume()
        // While onResume runs, the fragment's lifecycle is still STARTED and reaches RESUMED only
        // after it returns, so this check holds for a normal resume.
        if (lifecycle.currentState == Lifecycle.State.STARTED && pendingLoad) {
            loadData()
            pendingLoad = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView runs before onViewCreated, which is why mBinding is already set when
        // initBinding and the later calls use it.
        mBinding = inflateBinding(inflater, container)
            ?: DataBindingUtil.inflate(inflater, layoutId, container, false)
        return mBinding.root
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Example: for HomeFragment : BaseVMBFragment<HomeVM, FragmentHomeBinding>, index 1 yields
        // FragmentHomeBinding, and its static inflate(inflater, container, false) is invoked with
        // a null receiver. A bare ViewDataBinding or a missing second argument makes this return
        // null.
        val clazz = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(1) as? Class<*> }
            .firstOrNull { ViewDataBinding::class.java.isAssignableFrom(it) && it != ViewDataBinding::class.java }
            ?: return null
        return clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as ViewDataBinding
    }


}
