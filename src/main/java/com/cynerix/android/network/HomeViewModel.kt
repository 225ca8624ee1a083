package com.cynerix.android.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.PreferenceStore
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.android.model.video.AddUserLikeRecordBean
import com.cynerix.android.model.video.AddUserShareRecordBean
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

/**
 * Screen-facing state for login, registration, account, home, visa, passenger and like/share
 * requests; each request writes its result into its own private LiveData holder.
 */
class HomeViewModel : BaseViewModel() {
    /**
     * Every holder is typed Any, so the response type is not checked here and observers must cast
     * what they receive.
     */
    private var result= MutableLiveData<Any>()//登录请求结果
    private var registResult= MutableLiveData<Any>()//注册、修改密码请求结果
    private var userId = MutableLiveData<Any>()//根据token获取userId
    private val loginBean = MutableLiveData<Any>()//登录获取token
    private val user = MutableLiveData<Any>()//自动登陆并且更新token
    private var modifyPassword = MutableLiveData<Any>()
    private var registerAndBindMember = MutableLiveData<Any>()//注册账户数据返回结果
    private var isWechatBind= MutableLiveData<Any>()//检查是否绑定微信
    private var bindResult= MutableLiveData<Any>()//绑定微信结果
    private var checkPhoneRegister= MutableLiveData<Any>()
    private var sendBindPhoneNumVerifyCode= MutableLiveData<Any>()
    private var sendMemberMobileVerifyCode= MutableLiveData<Any>()
    private var sendMemberMobileVoiceCode= MutableLiveData<Any>()
    private var partnerLoginEnterVoList= MutableLiveData<Any>()
    private var partnerLoginBean= MutableLiveData<Any>()
    private var sendMemberMobileValidateVerifyCode= MutableLiveData<Any>()//验证验证码
    private var updatePasswordBean= MutableLiveData<Any>()//更新密码
    private var upUserDataPhoneBean= MutableLiveData<Any>()//更新手机号
    private var upUserDataBean= MutableLiveData<Any>()
    private var picResult= MutableLiveData<Any>()//上传图片结果
    private var orderCountInfoBean= MutableLiveData<Any>()//订单列表数目
    private var prouductList= MutableLiveData<Any>()//秒杀列表
    private var isOpenCebCaseDepositData= MutableLiveData<Any>()//是否开通光大存管
    private var totalMoneyBean= MutableLiveData<Any>()//总资产
    private var bounsInfoVo= MutableLiveData<Any>()//奖金信息
    private var checkMemberDeviceCodeResult= MutableLiveData<Any>()//验证码
    private var walletMoneyVo= MutableLiveData<Any>()//钱包余额
    private var proudictPayID= MutableLiveData<Any>()//创建pay_id
    private var messageListBean= MutableLiveData<Any>()//消息列表
    private var messageListBeanNew= MutableLiveData<Any>()//消息列表
    private var cynerixMessageListBean= MutableLiveData<Any>()//噢游圈列表
    private var qiangProduct= MutableLiveData<Any>()//秒杀列表
    private var photoFlewBean= MutableLiveData<Any>()//顶部飞入返点列表
    private var homeContentBean= MutableLiveData<Any>()
    private var storeCityList= MutableLiveData<Any>()//出发城市列表
    private var storeList= MutableLiveData<Any>()
    private var bannerListBean= MutableLiveData<Any>()//轮播图
    private var parentSpaceBean= MutableLiveData<Any>()//父目录
    private var subDestinationBean= MutableLiveData<Any>()//包含图片的子级目录
    private var subDestinationTextBean= MutableLiveData<Any>()//不包含图片的子级目录
    private var messageBean= MutableLiveData<Any>()
    private var lorveToList= MutableLiveData<Any>()//签证列表
    private var visaBannerBean= MutableLiveData<Any>()//签证轮播图
    private var visaPreferentialBean= MutableLiveData<Any>()//签证特惠列表
    private var visaOrderCountBean= MutableLiveData<Any>()//未支付的签证订单
    private var hotCityListBean= MutableLiveData<Any>()//热门城市
    private var homeDeptCityList= MutableLiveData<Any>()
    private var walletCustIndfoVo= MutableLiveData<Any>()//钱包信息
    private var moneyExchangeOrderListBean= MutableLiveData<Any>()//兑换列表
    private var isShowGetMoreCouponBean= MutableLiveData<Any>()
    private var historyProductListBean= MutableLiveData<Any>()
    private var feedbackResult= MutableLiveData<Any>()//意见反馈
    private var uploadPicResult= MutableLiveData<Any>()//意见反馈图片上传
    private var passengerList= MutableLiveData<Any>()//旅客列表
    private var pinYinName= MutableLiveData<Any>()//拼音名
    private var certificateType= MutableLiveData<Any>()//证件类型
    private var addPassenger= MutableLiveData<Any>()//添加旅客返回结果
    private var updatePassenger= MutableLiveData<Any>()//更新旅客信息
    private var locationCityInfo= MutableLiveData<Any>()
    private var wonderfulTravelList= MutableLiveData<Any>()//精彩旅行列表
    private var wonderfulTravel= MutableLiveData<Any>()//文章信息
    private var groupProductDetailInfoVo= MutableLiveData<Any>()
    private var isAddUserLikeRecord= MutableLiveData<Any>()
    private var isDeleteUserLikeRecord= MutableLiveData<Any>()
    private var isLiked= MutableLiveData<Any>()
    private var isAddUserShareRecord= MutableLiveData<Any>()
    private var likeCount= MutableLiveData<Any>()
    private var shareCount= MutableLiveData<Any>()
    private var verificationCode= MutableLiveData<Any>()
    private var verificationCodeImg= MutableLiveData<Any>()
    private var groupProductDetailPriceCalendarList= MutableLiveData<Any>()
    private var myPublicKey= MutableLiveData<Any>()
    /**
     * Both lateinit fields stay unset until addContext runs, and reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var sharePreferenceHelper: PreferenceStore
    /**
     * Call this before anything that reads context or sharePreferenceHelper; calling it again
     * replaces both with a store built on the new context.
     */
    fun addContext(context: Context){
        this.context=context
        sharePreferenceHelper = PreferenceStore(context)
    }
    /**
     * Sends the traveller to DataRepository and publishes the reply in addPassenger.
     */
    fun addTravePerson(passengerInfo: PassengerInfo){
        launch {
            // Only the success callback is passed, so a failed request leaves addPassenger at its
            // previous value and observers are not notified.
            handleRequest(DataRepository.addTravePerson(passengerInfo), {
                // Assigning value must happen on the main thread, so the callback given to
                // handleRequest has to run there.
                addPassenger.value = it
            })
        }

    }

    /**
     * Publishes the reply in isAddUserLikeRecord; the count in likeCount is not updated by this
     * call.
     */
    fun addUserLikeRecord(addUserLikeRecordBean: AddUserLikeRecordBean){
        launch {
            handleRequest(DataRepository.addUserLikeRecord(addUserLikeRecordBean), {
                isAddUserLikeRecord.value = it
            })
        }
    }

    /**
     * Publishes the reply in isAddUserShareRecord; shareCount is not updated by this call.
     */
    fun addUserShareRecord(addUserShareRecordBean: AddUserShareRecordBean){
        launch {
            handleRequest(DataRepository.addUserShareRecord(addUserShareRecordBean), {
                isAddUserShareRecord.value = it
            })
        }
    }

    /**
     * All five values go to DataRepository.bindWeChat in the order they are declared here, and the
     * reply lands in bindResult.
     */
    fun bindWeChat(
        memberId: String,
        thirdpartyOpenID: String,
        typeCode: Int,
        thirdpartyID: String,
        mobile: String){
        launch {
            handleRequest(DataRepository.bindWeChat(memberId,thirdpartyOpenID,typeCode,thirdpartyID,mobile), {
                bindResult.value = it
            })
        }
    }

    /**
     * Sends the whole CheckMemberDeviceCode object to DataRepository and publishes the reply in
     * checkMemberDeviceCodeResult.
     */
    fun checkMemberDeviceCode(checkMemberDeviceCode:CheckMemberDeviceCode){
        launch {
            handleRequest(DataRepository.checkMemberDeviceCode(checkMemberDeviceCode), {
                checkMemberDeviceCodeResult.value = it
            })
        }
    }

    /**
     * The mobile string is passed on as given, with no format check here, and the reply lands in
     * checkPhoneRegister.
     */
    fun checkPhoneNumIsRegister(mobile: String){
        // Each call starts a new request, so overlapping calls can finish in any order and
        // whichever reply arrives last is the one left in the LiveData.
        launch {
            handleRequest(DataRepository.checkPhoneNumIsRegister(mobile), {
                checkPhoneRegister.value = it
            })
        }
    }

}
