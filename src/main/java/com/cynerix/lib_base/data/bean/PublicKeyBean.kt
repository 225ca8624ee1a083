package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 服务端RSA公钥（/api40/CrmMember/GetRsaPubKey），用于加密提交的敏感数据
 */
data class PublicKeyBean(
        @SerializedName(value = "publicKey", alternate = ["PublicKey"])
        var publicKey: String? = null // Base64编码的公钥
)
