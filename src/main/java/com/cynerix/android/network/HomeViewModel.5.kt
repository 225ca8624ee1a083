package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

// Loads member, order, partner, photo and product data through the repository
// and exposes the results as LiveData.
class HomeViewModel : BaseViewModel() {

    /**
     * Every holder is typed Any, so observers must cast the value themselves; a wrong cast fails
     * at the observer, not here.
     */
    var result = MutableLiveData<Any>()

    var registResult = MutableLiveData<Any>()

    var modifyPassword = MutableLiveData<Any>()

    var registerAndBindMember = MutableLiveData<Any>()

    var sendBindPhoneNumVerifyCode = MutableLiveData<Any>()

    var sendMemberMobileVerifyCode = MutableLiveData<Any>()

    var sendMemberMobileVoiceCode = MutableLiveData<Any>()

    var partnerLoginEnterVoList = MutableLiveData<Any>()

    var partnerLoginBean = MutableLiveData<Any>()

    var sendMemberMobileValidateVerifyCode = MutableLiveData<Any>()

    var picResult = MutableLiveData<Any>()

    var orderCountInfoBean = MutableLiveData<Any>()

    var prouductList = MutableLiveData<Any>()

    var proudictPayID = MutableLiveData<Any>()

    var qiangProduct = MutableLiveData<Any>()

    var photoFlewBean = MutableLiveData<Any>()

    var storeCityList = MutableLiveData<Any>()

    var parentSpaceBean = MutableLiveData<Any>()

    var moneyExchangeOrderListBean = MutableLiveData<Any>()


    //旅客列表 传递的是授权过的姓名
    var passengerList = MutableLiveData<Any>()
    //传递的是拼音的姓名
    var pinYinName = MutableLiveData<Any>()
    //旅客列表刷新
    var shareCount = MutableLiveData<Any>()
    //获取公钥
    var myPublicKey = MutableLiveData<Any>()

    /**
     * Each loader starts its own launch, so calling one twice runs two requests, and whichever
     * finishes last sets the LiveData.
     */
    fun getMoneyExchangeOrderList(memberId:String){
        launch {
            val response = DataRepository.getMoneyExchangeOrderList(memberId)
            // Assigning value directly requires the success callback to run on the main thread;
            // postValue would be needed if handleRequest ever invoked it from a background thread.
            handleRequest(response, { moneyExchangeOrderListBean.value = it })

        }
    }

    fun getOrderCountInfo(customerId:String){
        launch {
            val response = DataRepository.getOrderCountInfo(customerId)
            handleRequest(response, { orderCountInfoBean.value = it })

        }
    }

    fun getParentSpace(cityId:Int,channelTypeid:String){
        launch {
            val response = DataRepository.getParentSpace(cityId,channelTypeid)
            handleRequest(response, { parentSpaceBean.value = it })

        }
    }
    /**
     * The login name and password go to the repository exactly as given; nothing here checks them
     * for empty values.
     */
    fun getPartnerLogin(loginName:String,password:String,partnerType:Int){
        launch {
            val response = DataRepository.getPartnerLogin(loginName,password,partnerType)
            handleRequest(response, { partnerLoginBean.value = it })

        }
    }
    fun getPartnerLoginEnterList(){
        launch {
            val response = DataRepository.getPartnerLoginEnterList()
            handleRequest(response, { partnerLoginEnterVoList.value = it })

        }
    }

    /**
     * The four arguments go to the repository unchanged and in this order, so swapping pageIndex
     * and pageSize here would silently request the wrong page.
     */
    fun getPhotoFlew(departCity:Int,pageIndex:Int,pageSize:Int,spaceId:Int){
        launch {
            val response = DataRepository.getPhotoFlew(departCity,pageIndex,pageSize,spaceId)
            // Unlike the other loaders, this one passes an empty third handler, so the failure
            // path runs that no-op lambda instead of whatever handleRequest does when no third
            // argument is given.
            handleRequest(response, { photoFlewBean.value = it }, { })

        }
    }

    fun getProudictList(memberID: String) {
        launch {
            val response = DataRepository.getProudictList(memberID)
            handleRequest(response, { prouductList.value = it })

        }
    }
}
