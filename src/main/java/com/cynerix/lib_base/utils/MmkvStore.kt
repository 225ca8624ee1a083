/*
 * Wraps the default MMKV instance in a lazily created singleton that writes values by their
 * runtime type and reads ints back. MMKV must be initialized before getInstance is first called.
 */
package com.cynerix.lib_base.utils

import com.tencent.mmkv.MMKV

class MmkvStore private constructor() {

    private val kv: MMKV = MMKV.defaultMMKV()

    /**
     * 存储数据
     */
    fun put(key: String?, value: Any) {
        // Any type not matched here is stored as its toString() text, so it can only be read back
        // as a string.
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            is ByteArray -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    /**
     * 读取整型数据
     */
    fun getInt(key: String?): Int {
        // A missing key reads as 0, the same as a stored 0.
        return kv.decodeInt(key, 0)
    }

    /**
     * 单例
     */
    companion object {
        private var instance: MmkvStore? = null

        fun getInstance(): MmkvStore? {
            // The check is repeated inside the lock so that two threads racing past the first
            // check do not both construct an instance.
            if (instance == null) {
                synchronized(MmkvStore::class.java) {
                    if (instance == null) {
                        instance = MmkvStore()
                    }
                }
            }
            return instance
        }
    }
}
