/*
 * Requests the server's RSA public key through DataRepository.getPublicKey and checks that the
 * text parses with RsaUtils.getPublicKey. On success it saves the parsed key in PublicKeyStore and
 * returns the Base64 text; otherwise it returns null. fetchPublicKey wraps the suspend version for
 * callback callers: the work runs on a private IO scope, and only the callback runs on the main
 * dispatcher.
 */
package com.cynerix.lib_base.utils

import com.cynerix.android.network.DataRepository
import com.cynerix.lib_base.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.PublicKeyStore
import links.RsaUtils

/**
 * 取服务端 RSA 公钥（/api40/CrmMember/GetRsaPubKey，走 DataRepository 的请求）。
 * 取到后同时存进 PublicKeyStore，供 PasswordEncryptor 等加密使用；
 * 回调在主线程，失败（网络错误、ReturnCode 非 0、公钥为空或格式不对）时参数为 null。
 */
object PublicKeyFetcher {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun fetchPublicKey(callback: (String?) -> Unit) {
        scope.launch {
            val key = fetchPublicKeySync()
            withContext(Dispatchers.Main) {
                callback(key)
            }
        }
    }

    /** 挂起版本，在 IO 线程请求，返回 Base64 公钥文本或 null */
    suspend fun fetchPublicKeySync(): String? = withContext(Dispatchers.IO) {
        try {
            val response = DataRepository.getPublicKey()
            if (!response.isSuccess()) {
                return@withContext null
            }
            val bean: com.cynerix.lib_base.data.bean.PublicKeyBean? = response.data
            val key = bean?.publicKey
            if (key.isNullOrEmpty()) {
                return@withContext null
            }
            // 能解析成公钥才算成功，顺便存起来
            PublicKeyStore.save(App.appContext, RsaUtils.getPublicKey(key))
            key
        } catch (e: Exception) {
            // Any exception ends here, including a key that fails to parse, so nothing is saved
            // and the caller gets null.
            e.printStackTrace()
            null
        }
    }
}
