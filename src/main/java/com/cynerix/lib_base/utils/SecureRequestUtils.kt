/*
 * Encrypts a JSON string with an RSA public key in blocks and Base64-encodes the joined
 * ciphertext. The result is POSTed as {"Data": ...} to reportUrl through a lazily built OkHttp
 * client that shares RetrofitManager's cookie jar. sendEncryptedRequest calls encrypt first, so a
 * bad key throws even when no URL is set.
 */
package com.cynerix.lib_base.utils

import android.util.Base64
import com.cynerix.lib_base.http.RetrofitManager
import links.RsaUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

/**
 * 加密上报：把 JSON 明文用服务端 RSA 公钥（PublicKeyFetcher 取得的 Base64 文本）
 * 按 RSA/ECB/PKCS1Padding 分段加密成 Base64，包成 {"Data": 密文} 后 POST 出去。
 * 阻塞调用，须在后台线程执行。
 */
object SecureRequestUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /** PKCS#1 v1.5 填充占用的字节数 */
    private const val PADDING_BYTES = 11

    /**
     * 上报地址（完整 URL）。项目里没有找到这个接口的地址，未设置时不发请求，
     * sendEncryptedRequest 返回 null。
     */
    @JvmStatic
    var reportUrl: String? = null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cookieJar(RetrofitManager.cookieJar)
            .build()
    }

    /**
     * 公钥为空或加密失败时抛出异常，明文不会被发出去
     */
    @JvmStatic
    fun encrypt(plainText: String, publicKey: String): String {
        require(publicKey.isNotEmpty()) { "public key is empty" }
        val key = RsaUtils.getPublicKey(publicKey)
        val data = plainText.toByteArray(StandardCharsets.UTF_8)
        // Block size follows the key length: a 2048-bit modulus gives 256 key bytes and 245
        // plaintext bytes per block. A key that is not an RSAPublicKey falls back to 128 bytes.
        val keyBytes = if (key is RSAPublicKey) (key.modulus.bitLength() + 7) / 8 else 128
        val blockSize = keyBytes - PADDING_BYTES
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val out = ByteArrayOutputStream()
        var offset = 0
        // do/while runs at least once, so an empty string still yields one encrypted block.
        do {
            val len = minOf(blockSize, data.size - offset)
            // Each doFinal output is keyBytes long: under a 2048-bit key, 600 bytes are split into
            // 245, 245 and 110 and produce 768 output bytes.
            out.write(cipher.doFinal(data, offset, len))
            offset += len
        } while (offset < data.size)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * 加密 json 并发送，返回服务端响应文本；没有上报地址、请求失败或响应码非 2xx 时返回 null。
     * 公钥为空时抛出异常。
     */
    @JvmStatic
    fun sendEncryptedRequest(json: String, publicKey: String): String? {
        val cipherText = encrypt(json, publicKey)
        val url = reportUrl ?: return null
        val body = JSONObject().put("Data", cipherText).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(url).post(body).build()
        // use closes the response, which releases the connection; a non-2xx status gives null
        // without reading the body.
        return client.newCall(request).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    }
}
