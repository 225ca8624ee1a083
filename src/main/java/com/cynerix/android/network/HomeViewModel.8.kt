package com.cynerix.android.network

import androidx.lifecycle.s_2
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

// Each request method launches a coroutine that calls the repository and hands the response to the shared request handling.
class HomeViewModel : BaseViewModel() {

    // 修改密码
    private val modifyPassword = s_2<String?>()
    // 注册并绑定会员
    private val registerAndBindMember = s_2<String?>()
    // 判断微信号是否已绑定手机号
    val isWechatBind = s_2<String?>()
    // 绑定用户手机号并发送验证码
    private val sendBindPhoneNumVerifyCode = s_2<String?>()
    // 判断是否显示领取更多优惠券
    val isShowGetMoreCouponBean = s_2<String?>()

    fun isShowGetMoreCoupon(memberId: String) {
        launch({
            handleRequest(DataRepository.isShowGetMoreCoupon(memberId), { isShowGetMoreCouponBean.value = it })
        })
    }

    //登录
    fun login(userName: String, pwd: String) {
        launch({
            // The empty third lambda replaces handleRequest's default failure handling, so a
            // failed login leaves login's value unchanged and nothing else reacts here.
            handleRequest(DataRepository.login(userName,pwd), { login.value = it }, { })
        })
    }

    /**
     * 个推一键登录后的接口
     */
    fun memberLoginByGeTuiOneClick(token: String, gyuid: String) {
        launch({
            // The token and gyuid from the one-click login are forwarded unchanged. As with login,
            // the empty lambda means a failure does not update memberLoginByGeTuiOneClick.
            handleRequest(DataRepository.memberLoginByGeTuiOneClick(token,gyuid)
                , { memberLoginByGeTuiOneClick.value = it }, { })
        })
    }

    //修改密码
    fun modifyPassword(mobile: String, pwd: String, verifyCode: String, validateCodeId: String, InputCode: String, yidunCode: String) {
        launch({
            // All six values are passed in the same order as the parameters. A failed request
            // leaves modifyPassword unchanged because of the empty failure lambda.
            handleRequest(DataRepository.modifyPassword(mobile, pwd, verifyCode, validateCodeId, InputCode,yidunCode), { modifyPassword.value = it }, { })
        })
    }

    fun registNew(mobile: String, verifyCode: String, inputCode: String, yidunCode: String, validateCodeId: String) {
        launch({
            // The argument order differs from the parameter order: yidunCode comes before
            // validateCodeId. No failure lambda is passed, so handleRequest's default failure
            // handling applies.
            handleRequest(DataRepository.registNew(mobile, verifyCode, inputCode,yidunCode,validateCodeId), { registNew.value = it })
        })
    }

    /**
     * 注册并绑定会员
     */
    fun registerAndBindMember(mobile: String, password: String, verifyCodeType: Int, validateCodeId: String, verifyCode: String, typecode: Int, thirdpartyID: String, thirdpartyOpenID: String) {
        launch({
            // typecode and verifyCodeType are passed through as given, with no range check here.
            handleRequest(DataRepository.registerAndBindMember(mobile, password, verifyCodeType, validateCodeId, verifyCode, typecode, thirdpartyID, thirdpartyOpenID), { registerAndBindMember.value = it })
        })
    }

    fun sendBindPhoneNumVerifyCode(mobile: String, verifyCodeType: Int, verifyMode: Int) {
        launch({
            handleRequest(DataRepository.sendBindPhoneNumVerifyCode(mobile, verifyCodeType,verifyMode), { sendBindPhoneNumVerifyCode.value = it })
        })
    }
}
