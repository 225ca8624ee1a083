package com.cynerix.android.network

import androidx.lifecycle.MutableLiveData

import com.cynerix.android.model.drawback.FeedBackBean
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.launch

// Starts network requests and hands their responses to the view model's result holders.
class HomeViewModel : BaseViewModel() {
    /**
     * 请求结果》
     */

    //首页appservice接口 header接口
    private val systemPoster = MutableLiveData<SystemPoster>()

    //首页appproductsearch默认搜索
    private val productSearch = MutableLiveData<ProductSearch>()

    //首页updateversion接口
    private val updateVersion = MutableLiveData<UpdateVersion>()


    //首页GetVerifyCode接口
    private val verifyCodeBean = MutableLiveData<VerifyCodeBean>()

    //首页CheckVerifyCode接口
    private val checkverifyCodeBean = MutableLiveData<VerifyCodeBean>()

    //获取免密码登录Token
    private val freeLoginTokenBean = MutableLiveData<FreeLoginTokenBean>()


    //检查手机号绑定
    private val CheckPhoneNumBindingBean = MutableLiveData<CheckPhoneNumBindingBean>()

    //获取AOYOU消息列表
    private val cynerixMessageListBean = MutableLiveData<List<CynerixMessageListBean>>()

    //获取轮播广告列表
    private val bannerListBean = MutableLiveData<List<BannerBean>>()

    //GetAppReleaseNotes 得到最新的版本Momo信息
    private val releaseNoteBean = MutableLiveData<ReleaseNoteBean>()

    //切换注册地，获取地区，语言，货币种类信息
    private val getCountryCurrencyLis = MutableLiveData<CountryCurrencyListBean>()


    //添加乘机人返回值
    private val addPassenger = MutableLiveData<index>()

    //删除用户喜欢记录
    private val deleteUserLikeRecord = MutableLiveData<Boolean>()

    /**
     *  合作品牌
     */
    private val brandsDescSide = MutableLiveData<MyBrandDescriBean>()
    private val brandsList = MutableLiveData<MyBrandBean>()

    //获取入职承诺内容
    private val onJobPromise = MutableLiveData<CommitmentBean>()

    //获取公钥
    private val gePublicKey = MutableLiveData<PublicKeyBean>()
    //尊享专属模板
    private val templateList = MutableLiveData<List<ExclusiveTemplateListBean>>()
    private val feedbackInfoNew = MutableLiveData<FeedBackResultBean>()

    //关于澳游 内容
    private val aboutAuyou = MutableLiveData<AboutCynerixBean>()

    /**
     * 获取旅游产品一级分类，不含二三级分类
     */
    private val getLv1TravelProductClassification =
        MutableLiveData<List<TravelProductTypeBean>>()

    /**
     * 订单页面提示内容
     */
    private val getOrderOutHointMessage =
        MutableLiveData<List<OrderTitleHintsBean>>()


    //检查微信绑定
    private val checkWechatBind = MutableLiveData<Boolean>()

    /**
     *app启动接口获取开关控制的一些数据，如果参数无变化的话，则仅返回Dictkey（字典key）、Version（版本号）、lastEditTime（版本号）三个数据
     */
    private val getOtherCheckedConfigInfo = MutableLiveData<GetOtherCheckedConfigInfoBean>()
    private val getCheckedConfigData = MutableLiveData<List<CheckedConfigDataBean>>()

    //检查验证码
    fun checkVerifyCode(
        mobile: String,
        verifyCode: String,
        validateCodeId: String,
        verifyCodeType: Int
    ) {
        // Each call starts its own coroutine, so repeated calls can finish out of order and the
        // last response to arrive sets the value.
        launch {
            val checkVerifyCode =
                DataRepository.checkVerifyCode(mobile, verifyCode, validateCodeId, verifyCodeType)
            // Only a successful response reaches the success lambda; on failure
            // checkverifyCodeBean keeps its last value, so observers cannot tell a new failure
            // from no reply.
            handleRequest(checkVerifyCode, { checkverifyCodeBean.value = it })
        }
    }

    //检查微信绑定
    fun checkWechatBind(phone: String, typeCode: Int) {
        launch {
            val deleteUserLikeRecord =
                DataRepository.checkWechatBind(phone, typeCode)
            // The local is named deleteUserLikeRecord but holds the WeChat binding result; it goes
            // to checkWechatBind, not to the like-record holder.
            handleRequest(deleteUserLikeRecord, { checkWechatBind.value = it })
        }
    }

    fun deleteUserLikeRecord(memberId: String, likeType: Int, bizId: Int) {
        launch {
            val deleteUserLikeRecord =
                DataRepository.deleteUserLikeRecord(memberId, likeType, bizId)
            // The qualifier is required: the local val of the same name shadows the property, so
            // without it the assignment would target the local ApiResponse.
            handleRequest(deleteUserLikeRecord, { this@HomeViewModel.deleteUserLikeRecord.value = it })
        }
    }

    fun feedbackInfoNew(feedBackBean: FeedBackBean) {
        launch {
            val feedbackInfoNew =
                DataRepository.feedbackInfoNew(feedBackBean)
            // Same shadowing as above: the local feedbackInfoNew hides the LiveData property, so
            // this@HomeViewModel selects the field.
            handleRequest(feedbackInfoNew, { this@HomeViewModel.feedbackInfoNew.value = it })
        }
    }

    fun freeLogin(mobile: String, verifyCode: String, validateCodeId: String) {
        launch {
            val freeLogin = DataRepository.freeLogin(mobile, verifyCode, validateCodeId)
            handleRequest(freeLogin, { freeLoginTokenBean.value = it })
        }
    }

    /**
     * Stores the key response in gePublicKey; callers need it before sending data that must be
     * encrypted with it.
     */
    fun gePublicKey() {
        launch {
            val getPublicKey: ApiResponse<PublicKeyBean> = DataRepository.getPublicKey()
            handleRequest(getPublicKey, { gePublicKey.value = it })
        }
    }

    /**
     * Returns the mutable holder itself, so callers can both observe it and post into it.
     */
    fun getAddPassenger(): MutableLiveData<index> {
        return addPassenger
    }

    /**
     * CynerixMessageListBean
     */
    fun getCyneRixMessageList(pagenum: Int, pagesize: Int, messageType: Int) {
        launch {
            val CynerixMessageListBean =
                DataRepository.getCyneRixMessageList(pagenum, pagesize, messageType)
            // The empty third lambda is passed as the error handler, so a failed message-list
            // request leaves the previous list in place and posts nothing.
            handleRequest(
                CynerixMessageListBean,
                { cynerixMessageListBean.value = it },
                { }
            )
        }
    }

    fun getCynerixMessageListBean(): MutableLiveData<List<CynerixMessageListBean>> {
        return cynerixMessageListBean
    }

    /**
     * 获取轮播广告列表
     */
    fun getBannerList(cityId: Int, channelTypeid: String, type: String, space: String) {
        launch {
            // The cityId and channel strings are passed through unchanged; an empty result list is
            // still posted as a success.
            val baseResult = DataRepository.getBannerList(cityId, channelTypeid, type, space)
            handleRequest(baseResult, { bannerListBean.value = it })
        }
    }

    fun getBannerListBean(): MutableLiveData<List<BannerBean>> {
        return bannerListBean
    }
}
