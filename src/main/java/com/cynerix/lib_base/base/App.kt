/*
 * Application subclass that installs multidex and sets up logging, toasts, state saving and MMKV
 * key-value storage. It also owns an application-wide ViewModelStore, from which one AppViewModel
 * is created and published through the companion. The companion's context and view model can only
 * be read after onCreate has assigned them.
 */
package com.cynerix.lib_base.base

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import app.startup.BaseApplication
import com.cynerix.lib_base.utils.LogUtil
import com.cynerix.lib_base.utils.ToastUtils
import com.evernote.android.state.StateSaver
import com.tencent.mmkv.MMKV
import kotlin.properties.Delegates
import startup.AppStartup

open class App  : BaseApplication(), ViewModelStoreOwner {

    private var mFactory: ViewModelProvider.Factory? = null
    private lateinit var mAppViewModelStore: ViewModelStore


    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    companion object {
        lateinit var appViewModel: AppViewModel

        /**
         * Delegates.notNull makes any read before onCreate assigns this throw
         * IllegalStateException.
         */
        var appContext: Context by Delegates.notNull()

        fun getContext(): Context = appContext
    }

    /**
     * Created once on first use and then reused; the Android factory can build view models whose
     * constructor takes the Application.
     */
    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory!!
    }

    private fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppFactory())
    }

    /**
     * Multidex 解决65535问题
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }
    override fun onCreate() {
        super.onCreate()
        LogUtil.init(false)
        ToastUtils.init(this)

        StateSaver.setEnabledForAllActivitiesAndSupportFragments(this, true)
        appContext = applicationContext
        // This must be assigned before the provider below is built, because
        // ViewModelProvider(this, …) reads getViewModelStore, and the lateinit field would throw
        // if it were unset.
        mAppViewModelStore = ViewModelStore()

        //初始化App级别的ViewModel
        appViewModel = getAppViewModelProvider().get(AppViewModel::class.java)
        MMKV.initialize(this)//腾讯MMKV初始化

        AppStartup.init(this)

    }


}
