package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

/**
 * Each request method runs in launch and posts the unwrapped result to its own LiveData through
 * handleRequest, so observers see one value per successful call.
 */
class HomeViewModel() : BaseViewModel() {

    /**
     * All LiveData here are typed Any, so observers must cast each value to the type the matching
     * request returns.
     */
    var modifyPassword: MutableLiveData<Any> = MutableLiveData()

    var bindResult: MutableLiveData<Any> = MutableLiveData()

    var checkPhoneRegister: MutableLiveData<Any> = MutableLiveData()

    var sendMemberMobileVerifyCode: MutableLiveData<Any> = MutableLiveData()

    var sendMemberMobileVoiceCode: MutableLiveData<Any> = MutableLiveData()

    var partnerLoginEnterVoList: MutableLiveData<Any> = MutableLiveData()
    var partnerLoginBean: MutableLiveData<Any> = MutableLiveData()

    var sendMemberMobileValidateVerifyCode: MutableLiveData<Any> = MutableLiveData()

    var orderCountInfoBean: MutableLiveData<Any> = MutableLiveData()

    var isOpenCebCaseDepositData: MutableLiveData<Any> = MutableLiveData()

    //会员特权信息
    var bounsInfoVo: MutableLiveData<Any> = MutableLiveData()

    //检测设备码是否有效
    var checkMemberDeviceCodeResult: MutableLiveData<Any> = MutableLiveData()

    var messageListBean: MutableLiveData<Any> = MutableLiveData()

    var messageListBeanNew: MutableLiveData<Any> = MutableLiveData()

    var cynerixMessageListBean: MutableLiveData<Any> = MutableLiveData()

    //首页弹窗
    var homeContentBean: MutableLiveData<Any> = MutableLiveData()

    var bannerListBean: MutableLiveData<Any> = MutableLiveData()


    //查询父集扩展规则
    var parentSpaceBean: MutableLiveData<Any> = MutableLiveData()


    var messageBean: MutableLiveData<Any> = MutableLiveData()


    var hotCityListBean: MutableLiveData<Any> = MutableLiveData()

    var homeDeptCityList: MutableLiveData<Any> = MutableLiveData()

    var moneyExchangeOrderListBean: MutableLiveData<Any> = MutableLiveData()

    //历史浏览列表
    var historyProductListBean: MutableLiveData<Any> = MutableLiveData()

    //贴心客服反馈接口
    var feedbackResult: MutableLiveData<Any> = MutableLiveData()


    //常旅客
    var passengerList: MutableLiveData<Any> = MutableLiveData()


    //证书类型
    var certificateType: MutableLiveData<Any> = MutableLiveData()


    //添加常旅客
    var addPassenger: MutableLiveData<Any> = MutableLiveData()

    var locationCityInfo: MutableLiveData<Any> = MutableLiveData()

    //跟团游
    //产品详情
    var groupProductDetailInfoVo: MutableLiveData<Any> = MutableLiveData()

    //点赞
    var isAddUserLikeRecord: MutableLiveData<Any> = MutableLiveData()

    //取消点赞
    var isDeleteUserLikeRecord: MutableLiveData<Any> = MutableLiveData()

    //查询点赞
    var isLiked: MutableLiveData<Any> = MutableLiveData()

    //添加分享
    var isAddUserShareRecord: MutableLiveData<Any> = MutableLiveData()


    //点赞数
    var likeCount: MutableLiveData<Any> = MutableLiveData()

    //套餐 价格日历
    var groupProductDetailPriceCalendarList: MutableLiveData<Any> = MutableLiveData()


    var myPublicKey: MutableLiveData<Any> = MutableLiveData()


    //手机号验证接口
    fun sendMemberMobileValidateVerifyCode(
        mobile: String,
        verifyCodeType: Int,
        verifyMode: String,
        validateCodeId: String,
        captchaId: String,
        yidunCode: String,
        InputCode: String
    ) = launch {
        // verifyCodeType is the only Int among the arguments; the rest are passed to the
        // repository unchanged and in this order, so a swapped String argument is not caught by
        // the compiler.
        val result = DataRepository.sendMemberMobileValidateVerifyCode(
            mobile,
            verifyCodeType,
            verifyMode,
            validateCodeId, captchaId, yidunCode, InputCode
        )
        // The result goes to the LiveData that shares this method's name; inside the lambda the
        // name refers to the property, since a function reference would need ::.
        handleRequest(result) { sendMemberMobileValidateVerifyCode.value = it }
    }

    fun sendMemberMobileVerifyCode(
        mobile: String,
        verifyCodeType: Int,
        yidunCode: String,
        InputCode: String
    ) = launch {
        val result = DataRepository.sendMemberMobileVerifyCode(mobile, verifyCodeType, yidunCode, InputCode)
        handleRequest(result) { sendMemberMobileVerifyCode.value = it }
    }

    fun sendMemberMobileVoiceCode(
        mobile: String,
        verifyCodeType: Int,
        verifyMode: String
    ) = launch {
        // The voice-code request takes no yidunCode or InputCode, unlike the text-code request, so
        // it sends only mobile, type and mode.
        val result = DataRepository.sendMemberMobileVoiceCode(mobile, verifyCodeType, verifyMode)
        handleRequest(result) { sendMemberMobileVoiceCode.value = it }
    }


    //修改手机号接口
    fun sendVerifyCodeForEditMobile(
        mobile: String,
        verifyCodeType: Int,
        yidunCode: String,
        InputCode: String
    ) = launch {
        val result = DataRepository.sendVerifyCodeForEditMobile(mobile, verifyCodeType, yidunCode, InputCode)
        // This posts to sendMemberMobileVerifyCode, not a field of its own, so observers of the
        // ordinary send-code result also receive edit-mobile results and cannot tell the two
        // apart.
        handleRequest(result) { sendMemberMobileVerifyCode.value = it }
    }


}
