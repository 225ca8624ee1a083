package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

// Exposes LiveData holders and launches the coroutine-based requests that load
// store, travel, user and verification data.
class HomeViewModel : BaseViewModel() {
    /**
     * Typed Any, so observers must cast whatever value is posted.
     */
    var userId = MutableLiveData<Any>()
    val user = MutableLiveData<LoginBean>()

    var updatePasswordBean = MutableLiveData<UpdatePasswordBean>()
    var upUserDataPhoneBean = MutableLiveData<UpUserDataPhoneBean>()
    var upUserDataBean = MutableLiveData<UpUserDataBean>()
    var totalMoneyBean = MutableLiveData<AccountBean>()
    var storeList = MutableLiveData<List<PopInfoBean>>()
    var subDestinationBean = MutableLiveData<Any>()
    var subDestinationTextBean = MutableLiveData<Any>()
    var visaBannerBean = MutableLiveData<Any>()
    var uploadPicResult = MutableLiveData<Any>()
    var updatePassenger = MutableLiveData<Any>()
    var verificationCode = MutableLiveData<Any>()
    var verificationCodeImg = MutableLiveData<Any>()

    fun getStoreInfoByCityId(cityId: Int) {
        launch {
            val storeInfoByCityId = DataRepository.getStoreInfoByCityId(cityId)
            // storeList receives only the data field of the response, so observers see a List of
            // PopInfoBean, never the wrapper.
            handleRequest(
                storeInfoByCityId,
                { storeList.value = it.data }
            )
        }
    }

    // 查询我要签最新消息
    fun getTopOneMessage() {
        launch {
            val topOneMessage = DataRepository.getTopOneMessage()
            // Qualified because the local topOneMessage shadows the member of the same name; the
            // unqualified name here is the request result.
            handleRequest(topOneMessage, { this@HomeViewModel.topOneMessage.value = it.data })
        }
    }

    // 请求余额
    fun getTotalMoneyInfo(memberId: String) {
        launch {
            val totalMoneyInfo = DataRepository.getTotalMoneyInfo(memberId)
            handleRequest(totalMoneyInfo, { totalMoneyBean.value = it.data })
        }
    }

    // 查询行程列表
    fun getTravelList(memberID: String) {
        launch {
            val travelList = DataRepository.getTravelList(memberID)
            // Unlike the other requests, this call passes a third lambda returning false to
            // handleRequest.
            handleRequest(
                travelList,
                { this@HomeViewModel.travelList.value = it.data },
                { false }
            )
        }
    }

    // 查询行程类型的消息
    fun getTravelTypeMsg() {
        launch {
            val travelTypeMsg = DataRepository.getTravelTypeMsg()
            // The local travelTypeMsg hides the member, so the LiveData is reached through
            // this@HomeViewModel.
            handleRequest(travelTypeMsg, { this@HomeViewModel.travelTypeMsg.value = it.data })
        }
    }

    // 根据userID 获取信息
    fun getUserInfo(memberID: String) {
        launch {
            val userInfo = DataRepository.getUserInfo(memberID)
            handleRequest(userInfo, { user.value = it.data })
        }
    }

    // 根据乘机人信息获取联系人首字母
    fun getUserNamePinyin(passengerCommon: PassengerCommon) {
        launch {
            val userNamePinyin = DataRepository.getUserNamePinyin(passengerCommon)
            // The local userNamePinyin shadows the member; renaming either one would let the
            // qualifier go.
            handleRequest(userNamePinyin, { this@HomeViewModel.userNamePinyin.value = it.data })
        }
    }

    // 获取验证码
    fun getVerifyCode() {
        launch {
            val verificationCode = DataRepository.getVerificationCode()
            // The local val shadows the verificationCode property, so the receiver must be
            // qualified; without this@HomeViewModel the assignment would target the local result
            // instead of the LiveData.
            handleRequest(verificationCode, { this@HomeViewModel.verificationCode.value = it.data })
        }
    }
}
