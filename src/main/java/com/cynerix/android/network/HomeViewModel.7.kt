package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

/**
 * Holds one LiveData per home-screen request; each fetch writes its result into the matching field
 * on success, and observers see the last value delivered.
 */
class HomeViewModel : BaseViewModel() {
    var isOpenCebCaseDepositData = MutableLiveData<Any>()

    var walletMoneyVo = MutableLiveData<Any?>()

    var lorveToList = MutableLiveData<Any>()

    var visaPreferentialBean = MutableLiveData<Any>()

    var visaOrderCountBean = MutableLiveData<Any?>()

    var walletCustIndfoVo = MutableLiveData<Any>()

    var wonderfulTravelList = MutableLiveData<ArrayList<BaseHomeItem>>()
    var wonderfulTravel = MutableLiveData<BaseHomeBean<BaseHomeItem>>()

    var isAddUserLikeRecord = MutableLiveData<Any>()
    var isDeleteUserLikeRecord = MutableLiveData<Any>()
    var isLiked = MutableLiveData<Boolean>()
    var isAddUserShareRecord = MutableLiveData<Any>()

    fun getVisaBannerList(cityId: Int, channelTypeid: String, type: String, space: String) {
        launch({
            // The success handler is empty, so a banner response is fetched but never published to
            // any LiveData.
            handleRequest(DataRepository.getVisaBannerList(cityId, channelTypeid, type, space), visaBannerListSuccess@{ data ->

            })
        })
    }

    fun getVisaDestination(cityId: Int, channelTypeid: String, type: String, space: String) {
        launch({
            // Same as the banner call: the destination result is dropped because no field is
            // assigned.
            handleRequest(DataRepository.getVisaDestination(cityId, channelTypeid, type, space), visaDestinationSuccess@{ data ->
            })
        })
    }

    fun getVisaOrderCount(customerId:String){
        launch({
            handleRequest(DataRepository.getVisaOrderCount(customerId), visaOrderCountSuccess@{ data ->
                visaOrderCountBean.value = data.data
            })
        })
    }

    fun getVisaPreferential(cityId: Int, channelTypeid: String, type: String, space: String){
        launch({
            handleRequest(DataRepository.getVisaPreferential(cityId, channelTypeid, type, space), visaPreferentialSuccess@{ data ->
                visaPreferentialBean.value = data.data
            })
        })
    }

    /**
     * 获取钱包登录信息
     */
    fun getWalletMoneyInfo(memberId:String){
        launch({
            handleRequest(DataRepository.getWalletMoneyInfo(memberId), walletMoneyInfoSuccess@{ response ->
                walletMoneyVo.value = response.data
            }, walletMoneyInfoFailure@{ error ->
            })
        })
    }
    /**
     * 获取钱包用户信息
     */
    fun getWalletUserInfo(memberId:String){
        launch({
            handleRequest(DataRepository.getWalletUserInfo(memberId), walletUserInfoSuccess@{ response ->
                walletCustIndfoVo.value = response.data
            }, walletUserInfoFailure@{ error ->
            })
        })
    }
    /**
     * 查询用户是否开通实名开户
     */
    fun isOpenCebCaseDeposit(){
        launch({
            handleRequest(DataRepository.isOpenCebCaseDeposit(), isOpenCebCaseDepositSuccess@{ data ->
                isOpenCebCaseDepositData.value = data.data
            })
        })
    }


}
