package com.cynerix.lib_base.data.bean

import com.google.gson.annotations.SerializedName

/**
 * @description: 我的订单各状态数目（/api40/MyAccount/GetOrderCount）
 */
data class OrderCountInfo(
        @SerializedName(value = "countOfNoPay", alternate = ["CountOfNoPay"])
        var countOfNoPay: Int = 0, // 待支付
        @SerializedName(value = "countOfProcessing", alternate = ["CountOfProcessing"])
        var countOfProcessing: Int = 0, // 处理中
        @SerializedName(value = "countOfWait", alternate = ["CountOfWait"])
        var countOfWait: Int = 0, // 待出行
        @SerializedName(value = "countOfWillComment", alternate = ["CountOfWillComment"])
        var countOfWillComment: Int = 0 // 待点评
)
