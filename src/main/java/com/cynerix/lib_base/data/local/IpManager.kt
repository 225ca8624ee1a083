/*
 * Stores the chosen server base address, the list of selectable addresses and a user-agent string
 * in an MMKV store with id "ip". Getters fall back to built-in values when nothing is saved, and
 * each save overwrites what later getters return.
 */
package com.cynerix.lib_base.data.local

import com.tencent.mmkv.MMKV

object IpManager {

    // 正式环境
    const val DEFAULT_IP_ADDRESS_REMOTE = "https://app.example"

    // 测试环境
    const val DEFAULT_IP_ADDRESS_TEST = "http://test.example"

    // 预发环境
    const val DEFAULT_IP_ADDRESS_PRE = "http://pre.example"

    // 开发环境
    const val DEFAULT_IP_ADDRESS_DEV = "http://dev.example"

    private const val USER_AGENT = "USER_AGENT"

    private const val KEY_DEFAULT_IP_AND_PORT = "data_default_ip_and_port"
    private const val KEY_IP_SET = "data_ip_set"
    private const val MMKV_MAP_ID = "ip"

    /**
     * Opened lazily on first use, so MMKV must be initialized before any method here runs.
     */
    private val mmkv by lazy { MMKV.mmkvWithID(MMKV_MAP_ID) }

    fun getDefaultIP(): String {
        return mmkv.decodeString(KEY_DEFAULT_IP_AND_PORT, DEFAULT_IP_ADDRESS_REMOTE) ?: DEFAULT_IP_ADDRESS_REMOTE
    }
    fun getIPSet(): Set<String> {
        val defalutIPSet = mutableSetOf<String>()
        defalutIPSet.add(DEFAULT_IP_ADDRESS_REMOTE)
        defalutIPSet.add(DEFAULT_IP_ADDRESS_TEST)
        defalutIPSet.add(DEFAULT_IP_ADDRESS_PRE)
        defalutIPSet.add(DEFAULT_IP_ADDRESS_DEV)
        // A saved set fully replaces these four built-in addresses rather than merging with them.
        return mmkv.decodeStringSet(KEY_IP_SET, defalutIPSet) ?: defalutIPSet
    }

    fun saveDefaultIP(ip: String) {
        mmkv.encode(KEY_DEFAULT_IP_AND_PORT, ip)
    }

    fun saveIPSet(ipSet: Set<String>) {
        mmkv.encode(KEY_IP_SET, ipSet)
    }

    fun getUserAgent():String{
        // Yields an empty string until a user agent has been saved.
        return mmkv.decodeString(USER_AGENT) ?: ""
    }

    fun saveUserAgent(userAgent:String){
        mmkv.encode(USER_AGENT,userAgent)
    }

}
