package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

/**
 * Each request writes its result into one LiveData field, so observers of a given field see only
 * replies to that call type; the fields are typed Any, so observers must cast the value
 * themselves.
 */
class HomeViewModel : BaseViewModel() {
  var result = MutableLiveData<Any>()
  var registResult= MutableLiveData<Any>()
  var userId = MutableLiveData<Any>()
  var registerAndBindMember = MutableLiveData<Any>()
  var isWechatBind= MutableLiveData<Any>()
  var sendBindPhoneNumVerifyCode= MutableLiveData<Any>()
  var sendMemberMobileVerifyCode = MutableLiveData<Any>()
  var sendMemberMobileVoiceCode = MutableLiveData<Any>()
  var sendMemberMobileValidateVerifyCode = MutableLiveData<Any>()
  var updatePasswordBean = MutableLiveData<Any>()
  var upUserDataPhoneBean = MutableLiveData<Any>()
  var upUserDataBean = MutableLiveData<Any>()
  var picResult = MutableLiveData<Any>()
  var prouductList = MutableLiveData<Any>()
  var totalMoneyBean = MutableLiveData<Any>()
  var walletMoneyVo = MutableLiveData<Any>()
  var proudictPayID = MutableLiveData<Any>()
  var qiangProduct = MutableLiveData<Any>()
  var photoFlewBean = MutableLiveData<Any>()

  var storeCityList = MutableLiveData<Any>()
  var storeList = MutableLiveData<Any>()

  var subDestinationBean = MutableLiveData<Any>()
  var subDestinationTextBean = MutableLiveData<Any>()

  var lorveToList = MutableLiveData<Any>()
  var visaBannerBean = MutableLiveData<Any>()
  var visaPreferentialBean = MutableLiveData<Any>()
  var visaOrderCountBean = MutableLiveData<Any>()

  var walletCustIndfoVo = MutableLiveData<Any>()
  var isShowGetMoreCouponBean = MutableLiveData<Any>()

  var uploadPicResult = MutableLiveData<Any>()
  var pinYinName = MutableLiveData<Any>()
  var updatePassenger = MutableLiveData<Any>()

  var wonderfulTravelList = MutableLiveData<Any>()
  var wonderfulTravel = MutableLiveData<Any>()

  var shareCount = MutableLiveData<Any>()
  var verificationCode = MutableLiveData<Any>()
  var verificationCodeImg = MutableLiveData<Any>()


  fun upPicToNet(userID:String,headPicture:String) {
    launch({
      val response = DataRepository.upPicToNet(userID, headPicture)
      // The value is assigned with .value rather than postValue, so this callback must run on the
      // main thread; only the success path of handleRequest touches picResult.
      handleRequest(response, { picResult.value = it })
    })
  }

  fun upUserData(memberID: String, map: Map<String, String>) {
    launch({
      val response = DataRepository.upUserData(memberID, map)
      handleRequest(response, { upUserDataBean.value = it })
    })
  }

  /**
   * The mobile number goes to the repository unvalidated, so an empty or malformed string reaches
   * the request as given.
   */
  fun upUserDataPhone(memberID:String,mobile:String) {
    launch({
      val response = DataRepository.upUserDataPhone(memberID, mobile)
      handleRequest(response, { upUserDataPhoneBean.value = it })
    })
  }

  fun updatePassWord(memberID:String,oldPassword:String,newPassWord:String) {
    launch({
      val response = DataRepository.updatePassWord(memberID, oldPassword, newPassWord)
      // Both the old and new password are passed straight to the repository; nothing here checks
      // that they differ or that either is non-empty.
      handleRequest(response, { updatePasswordBean.value = it })
    })
  }

}
