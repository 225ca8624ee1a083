/*
 * Converts the passenger records in a response into PassengerListItem rows and publishes them as
 * the view model's passengerList. Each record yields exactly one row, in the same order, and an
 * empty response list publishes an empty list. The return code is not checked.
 */
package com.cynerix.android.network

import com.cynerix.android.model.myaoyou.passenger.PassengerListItem
import com.cynerix.lib_base.data.bean.ApiResponse

class TravelListHandler(private val viewModel: HomeViewModel) {

    operator fun invoke(response: ApiResponse<List<com.cynerix.android.model.myaoyou.passenger.PassengerInfo>>) {
        val passengerInfos = response.data as List<com.cynerix.android.model.myaoyou.passenger.PassengerInfo>
        val passengerListItems = ArrayList<PassengerListItem>()

        // 遍历并转换数据
        for (passengerInfo in passengerInfos) {
            val passengerListItem = PassengerListItem()
            passengerListItem.passengerId = passengerInfo.memberGuestID
            passengerListItem.passengerDescription = passengerInfo.voucherTypeText
            passengerListItem.passengerName = passengerInfo.name
            passengerListItem.englishName = passengerInfo.englishName
            passengerListItem.travelType = passengerInfo.travelTypeText
            // Every row gets passenger type 1, whatever the source record holds.
            passengerListItem.passengerType = 1
            // The numeric sex value is turned into its string form for the row, while sexText is
            // copied unchanged.
            passengerListItem.sex = passengerInfo.sex.toString()
            passengerListItem.sexText = passengerInfo.sexText
            passengerListItem.memberID = passengerInfo.memberID
            passengerListItems.add(passengerListItem)
        }

        // 将转换后的数据保存到ViewModel中
        viewModel.passengerList.value = passengerListItems
    }


}
