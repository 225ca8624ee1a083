package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch
import com.cynerix.lib_base.ext.launchQuietly

// Loads home screen data from DataRepository and publishes it as LiveData:
// history products, home content, departure cities, hot cities, likes, location and messages.
class HomeViewModel : BaseViewModel() {
    /**
     * The fields are MutableLiveData<Any>, so observers must cast the value they receive to the
     * type they expect.
     */
    val loginBean = MutableLiveData<Any>()
    /**
     * This is a var. Observers attached before the instance is reassigned keep watching the old
     * object and get no later values.
     */
    var messageListBean = MutableLiveData<Any>()
    var messageListBeanNew = MutableLiveData<Any>()
    var homeContentBean = MutableLiveData<Any>()
    var messageBean = MutableLiveData<Any>()
    var hotCityListBean = MutableLiveData<Any>()
    var homeDeptCityList = MutableLiveData<Any>()
    var locationCityInfo = MutableLiveData<Any>()
    var likeCount= MutableLiveData<Any>()

    fun getMessageList(pageNum: Int, pageSize: Int, messageType: Int) {
        launch({
            val response = DataRepository.getMessageList(pageNum, pageSize, messageType)
            // The failure lambda is empty, so a failed response has no effect in this method.
            handleRequest(response, { messageListSuccess(it) }, { })
        })
    }

    fun getMessageListNew(pageNum: Int, pageSize: Int, messageType: Int) {
        launch({
            val response = DataRepository.getMessageListNew(pageNum, pageSize, messageType)
            handleRequest(response, { messageListNewSuccess(it) }, {
            })
        })
    }

    fun getHomeContent(cityId: Int,cityName:String,showChannel:Int,latest: Int) {
        launch({
            val response = DataRepository.getHomeContent(cityId,cityName,showChannel,latest)
            handleRequest(response, { homeContentSuccess(it) }, { })
        })
    }

    fun getHomeDeptCity(version: Int) {
        // Only this call uses launchQuietly instead of launch. Switching it would change whatever
        // handling launch applies to the department-city load.
        launchQuietly({
            val response = DataRepository.getHomeDeptCity(version)
            // No failure lambda is passed here, so failures get whatever default handleRequest
            // applies.
            handleRequest(response, { homeDeptCitySuccess(it) })
        })
    }

    fun getHotCityList() {
        launch({
            val response = DataRepository.getHotCityList()
            handleRequest(response, { hotCityListSuccess(it) })
        })
    }

    fun getLocalCityInfo(longitude:Double,latitude:Double) {
        launch({
            val response = DataRepository.getLocalCityInfo(longitude,latitude)
            handleRequest(response, { localCityInfoSuccess(it) })
        })
    }

    fun getIsLiked(memberId:String,likeType:Int,bizId:Int) {
        launch({
            val response = DataRepository.getIsLiked(memberId,likeType,bizId)
            handleRequest(response, { isLikedSuccess(it) })
        })
    }

    /**
     * This calls DataRepository.getHistoryProduct, so the differently spelled names here and in
     * the success handler must be kept as they are by callers.
     */
    fun getHistoryProudict(rows:Int, page:Int, userGuid:String, memberID:String) {
        launch({
            val response = DataRepository.getHistoryProduct(rows,page,userGuid,memberID)
            handleRequest(response, { historyProudictSuccess(it) })
        })
    }
}
