/*
 * Starts the app's network requests and publishes their results to screens through ResultLiveData
 * holders. Each request method opens a coroutine with launch (launchQuietly in one case), awaits a
 * DataRepository call and passes the ApiResponse to handleRequest with a success lambda. That
 * lambda either writes a holder directly, or calls a handler class or a private wrapper around a
 * handleXxx function, which then takes over. Some holders receive the whole ApiResponse and others
 * only its data field, so an observer must know which shape its holder carries. addContext must
 * run before anything reads context or sharePreferenceHelper.
 */
package com.cynerix.android.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.PreferenceStore
import com.cynerix.android.model.HistoryProductVo
import com.cynerix.android.model.bouns.BounsInfoVo
import com.cynerix.android.model.chainstore.StoreCityInfo
import com.cynerix.android.model.destination.SubDestination
import com.cynerix.android.model.destination.SubDestinationText
import com.cynerix.android.model.groupProductDetail.GroupProductDetailInfoVo
import com.cynerix.android.model.groupProductDetail.GroupProductDetailPriceCalendar
import com.cynerix.android.model.home.LocationCityInfo
import com.cynerix.android.model.drawback.FeedBackBean
import com.cynerix.android.model.drawback.UploadRequestBody
import com.cynerix.android.model.myaoyou.passenger.PassengerCommon
import com.cynerix.android.model.myaoyou.passenger.PassengerInfo
import com.cynerix.android.model.video.AddUserLikeRecordBean
import com.cynerix.android.model.video.AddUserShareRecordBean
import com.cynerix.android.model.video.LikeCountBean
import com.cynerix.android.model.video.ShareCountBean
import com.cynerix.lib_base.base.BaseViewModel
import com.cynerix.lib_base.base.ResultLiveData
import com.cynerix.lib_base.data.bean.ApiResponse
import com.cynerix.lib_base.data.bean.CheckMemberDeviceCode
import com.cynerix.lib_base.data.bean.PublicKeyBean
import com.cynerix.lib_base.data.bean.RegistNewBean
import com.cynerix.lib_base.ext.handleRequest
import com.cynerix.lib_base.ext.handleRequestWithError
import com.cynerix.lib_base.ext.launch
import com.cynerix.lib_base.ext.launchQuietly

/**
 * Holds one result holder per request kind plus a context and preference store; screens observe
 * the holders while the request methods below write them.
 */
class HomeViewModel : BaseViewModel() {
    /**
     * (Merged from HomeViewModel.kt and the slices .2 … .11, one declaration per holder; every
     * holder is a ResultLiveData, which stores the Data of an ApiResponse set into it.)
     * Every holder is typed Any, so the response type is not checked here and observers must cast
     * what they receive.
     */
    var result = ResultLiveData()//登录请求结果
    /**
     * Each holder is its own instance; the ones declared var can be replaced, and an observer
     * attached to a replaced instance no longer sees new results.
     */
    var registResult = ResultLiveData()//注册、修改密码请求结果
    var userId = ResultLiveData()//根据token获取userId
    val loginBean = ResultLiveData()//登录获取token
    val user = ResultLiveData()//自动登陆并且更新token
    var modifyPassword = ResultLiveData()
    var registerAndBindMember = ResultLiveData()//注册账户数据返回结果
    var isWechatBind = ResultLiveData()//检查是否绑定微信
    var bindResult = ResultLiveData()//绑定微信结果
    var checkPhoneRegister = ResultLiveData()
    var sendBindPhoneNumVerifyCode = ResultLiveData()
    var sendMemberMobileVerifyCode = ResultLiveData()
    var sendMemberMobileVoiceCode = ResultLiveData()
    var partnerLoginEnterVoList = ResultLiveData()
    var partnerLoginBean = ResultLiveData()
    var sendMemberMobileValidateVerifyCode = ResultLiveData()//验证验证码
    var updatePasswordBean = ResultLiveData()//更新密码
    var upUserDataPhoneBean = ResultLiveData()//更新手机号
    var upUserDataBean = ResultLiveData()
    var picResult = ResultLiveData()//上传图片结果
    var orderCountInfoBean = ResultLiveData()//订单列表数目
    var prouductList = ResultLiveData()//秒杀列表
    var isOpenCebCaseDepositData = ResultLiveData()//是否开通光大存管
    var totalMoneyBean = ResultLiveData()//总资产
    var bounsInfoVo = ResultLiveData()//奖金信息
    var checkMemberDeviceCodeResult = ResultLiveData()//验证码
    var walletMoneyVo = ResultLiveData()//钱包余额
    var proudictPayID = ResultLiveData()//创建pay_id
    var messageListBean = ResultLiveData()//消息列表
    var messageListBeanNew = ResultLiveData()//消息列表
    @JvmField var cynerixMessageListBean = ResultLiveData()//噢游圈列表
    var qiangProduct = ResultLiveData()//秒杀列表
    var photoFlewBean = ResultLiveData()//顶部飞入返点列表
    var homeContentBean = ResultLiveData()
    var storeCityList = ResultLiveData()//出发城市列表
    var storeList = ResultLiveData()
    @JvmField var bannerListBean = ResultLiveData()//轮播图
    var parentSpaceBean = ResultLiveData()//父目录
    var subDestinationBean = ResultLiveData()//包含图片的子级目录
    var subDestinationTextBean = ResultLiveData()//不包含图片的子级目录
    var messageBean = ResultLiveData()
    var lorveToList = ResultLiveData()//签证列表
    var visaBannerBean = ResultLiveData()//签证轮播图
    var visaPreferentialBean = ResultLiveData()//签证特惠列表
    var visaOrderCountBean = ResultLiveData()//未支付的签证订单
    var hotCityListBean = ResultLiveData()//热门城市
    var homeDeptCityList = ResultLiveData()
    var walletCustIndfoVo = ResultLiveData()//钱包信息
    var moneyExchangeOrderListBean = ResultLiveData()//兑换列表
    var isShowGetMoreCouponBean = ResultLiveData()
    var historyProductListBean = ResultLiveData()
    var feedbackResult = ResultLiveData()//意见反馈
    var uploadPicResult = ResultLiveData()//意见反馈图片上传
    var passengerList = ResultLiveData()//旅客列表
    var pinYinName = ResultLiveData()//拼音名
    var certificateType = ResultLiveData()//证件类型
    @JvmField var addPassenger = ResultLiveData()//添加旅客返回结果
    var updatePassenger = ResultLiveData()//更新旅客信息
    var locationCityInfo = ResultLiveData()
    var wonderfulTravelList = ResultLiveData()//精彩旅行列表
    var wonderfulTravel = ResultLiveData()//文章信息
    var groupProductDetailInfoVo = ResultLiveData()
    var isAddUserLikeRecord = ResultLiveData()
    var isDeleteUserLikeRecord = ResultLiveData()
    var isLiked = ResultLiveData()
    var isAddUserShareRecord = ResultLiveData()
    var likeCount = ResultLiveData()
    var shareCount = ResultLiveData()
    var verificationCode = ResultLiveData()
    var verificationCodeImg = ResultLiveData()
    var groupProductDetailPriceCalendarList = ResultLiveData()
    var myPublicKey = ResultLiveData()
    // The next seven holders are written by request methods below that had no declaration for
    // them; those methods also hand the reply to the matching handler class of this package
    // (LoginSuccessHandler, TopOneMessageHandler, ...), which fills the holder the screens observe.
    var login = ResultLiveData()//登录结果
    var memberLoginByGeTuiOneClick = ResultLiveData()//个推一键登录结果
    var registNew = ResultLiveData()//注册结果
    var topOneMessage = ResultLiveData()//置顶消息
    var travelList = ResultLiveData()//行程列表
    var travelTypeMsg = ResultLiveData()//出行类型
    var userNamePinyin = ResultLiveData()//姓名拼音
    /**
     * Set only by addContext; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Built from the same context in addContext, so the two fields always change together.
     */
    lateinit var sharePreferenceHelper: PreferenceStore
    /**
     * Must be called before any code reads context or sharePreferenceHelper; calling it again
     * replaces both with values built from the new context.
     */
    fun addContext(context: Context){
        this.context=context
        sharePreferenceHelper = PreferenceStore(context)
    }
    /**
     * Sends the passenger to DataRepository and stores the whole response in addPassenger, which
     * Java callers reach through getAddPassenger.
     */
    fun addTravePerson(passengerInfo: PassengerInfo){
        launch {
            handleRequest(DataRepository.addTravePerson(passengerInfo), {
                addPassenger.value = it
            })
        }

    }

    /**
     * Records a like and puts the whole response in isAddUserLikeRecord; the reverse call is
     * deleteUserLikeRecord.
     */
    fun addUserLikeRecord(addUserLikeRecordBean: AddUserLikeRecordBean){
        launch {
            handleRequest(DataRepository.addUserLikeRecord(addUserLikeRecordBean), {
                isAddUserLikeRecord.value = it
            })
        }
    }

    /**
     * Records a share; the whole response goes to isAddUserShareRecord.
     */
    fun addUserShareRecord(addUserShareRecordBean: AddUserShareRecordBean){
        launch {
            handleRequest(DataRepository.addUserShareRecord(addUserShareRecordBean), {
                isAddUserShareRecord.value = it
            })
        }
    }

    /**
     * The five arguments are forwarded to DataRepository.bindWeChat in the same order, and the
     * response lands in bindResult.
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
     * The response of the device-code check lands in checkMemberDeviceCodeResult unchanged.
     */
    fun checkMemberDeviceCode(checkMemberDeviceCode:CheckMemberDeviceCode){
        launch {
            handleRequest(DataRepository.checkMemberDeviceCode(checkMemberDeviceCode), {
                checkMemberDeviceCodeResult.value = it
            })
        }
    }

    /**
     * No holder is written here; a new CheckPhoneNumIsRegisterHandler is built for each response
     * and invoked with it, and it decides what reaches the screens.
     */
    fun checkPhoneNumIsRegister(mobile: String){
        launch {
            handleRequest(DataRepository.checkPhoneNumIsRegister(mobile), {
                CheckPhoneNumIsRegisterHandler(this@HomeViewModel)(it)
            })
        }
    }


    // ---- merged from HomeViewModel.2.kt ----
    // Starts network requests and hands their responses to the view model's result holders.
    /**
     * 请求结果》
     */

    //首页appservice接口 header接口
    val systemPoster = ResultLiveData()

    //首页appproductsearch默认搜索
    val productSearch = ResultLiveData()

    //首页updateversion接口
    val updateVersion = ResultLiveData()


    //首页GetVerifyCode接口
    val verifyCodeBean = ResultLiveData()

    //首页CheckVerifyCode接口
    val checkverifyCodeBean = ResultLiveData()

    //获取免密码登录Token
    val freeLoginTokenBean = ResultLiveData()


    //检查手机号绑定
    val CheckPhoneNumBindingBean = ResultLiveData()

    //获取AOYOU消息列表

    //获取轮播广告列表

    //GetAppReleaseNotes 得到最新的版本Momo信息
    val releaseNoteBean = ResultLiveData()

    //切换注册地，获取地区，语言，货币种类信息
    val getCountryCurrencyLis = ResultLiveData()


    //添加乘机人返回值

    //删除用户喜欢记录
    val deleteUserLikeRecord = ResultLiveData()

    /**
     *  合作品牌
     */
    val brandsDescSide = ResultLiveData()
    /**
     * Shares the brand comment above with brandsDescSide; no method in this class writes either
     * holder.
     */
    val brandsList = ResultLiveData()

    //获取入职承诺内容
    val onJobPromise = ResultLiveData()

    //获取公钥
    val gePublicKey = ResultLiveData()
    //尊享专属模板
    val templateList = ResultLiveData()
    val feedbackInfoNew = ResultLiveData()

    //关于澳游 内容
    val aboutAuyou = ResultLiveData()

    /**
     * 获取旅游产品一级分类，不含二三级分类
     */
    var getLv1TravelProductClassification = ResultLiveData()

    /**
     * 订单页面提示内容
     */
    var getOrderOutHointMessage = ResultLiveData()


    //检查微信绑定
    val checkWechatBind = ResultLiveData()

    /**
     *app启动接口获取开关控制的一些数据，如果参数无变化的话，则仅返回Dictkey（字典key）、Version（版本号）、lastEditTime（版本号）三个数据
     */
    val getOtherCheckedConfigInfo = ResultLiveData()
    /**
     * Declared next to getOtherCheckedConfigInfo; no method in this class writes it.
     */
    val getCheckedConfigData = ResultLiveData()

    //检查验证码
    fun checkVerifyCode(
        mobile: String,
        verifyCode: String,
        validateCodeId: String,
        verifyCodeType: Int
    ) {
        // The repository call is made before handleRequest, so the lambda below only ever sees a
        // finished response.
        launch {
            val checkVerifyCode =
                DataRepository.checkVerifyCode(mobile, verifyCode, validateCodeId, verifyCodeType)
            // The holder is written before the handler runs, so CheckVerifyCodeHandler can already
            // read the new value from checkverifyCodeBean.
            handleRequest(checkVerifyCode, { checkverifyCodeBean.value = it; CheckVerifyCodeHandler(this@HomeViewModel)(it) })
        }
    }

    //检查微信绑定
    fun checkWechatBind(phone: String, typeCode: Int) {
        // The local below is named deleteUserLikeRecord but holds the third-party binding check
        // response for this phone and typeCode.
        launch {
            val deleteUserLikeRecord =
                DataRepository.checkWechatBind(phone, typeCode)
            // As in checkVerifyCode, the holder is set first and then CheckWechatBindHandler is
            // built with this view model and invoked.
            handleRequest(deleteUserLikeRecord, { checkWechatBind.value = it; CheckWechatBindHandler(this@HomeViewModel)(it) })
        }
    }

    fun deleteUserLikeRecord(memberId: String, likeType: Int, bizId: Int) {
        // The local val below shadows the property of the same name, which is why the lambda has
        // to write through this@HomeViewModel.
        launch {
            val deleteUserLikeRecord =
                DataRepository.deleteUserLikeRecord(memberId, likeType, bizId)
            handleRequest(deleteUserLikeRecord, { this@HomeViewModel.deleteUserLikeRecord.value = it; DeleteUserLikeRecordHandler(this@HomeViewModel)(it) })
        }
    }

    fun feedbackInfoNew(feedBackBean: FeedBackBean) {
        launch {
            // Another local that shadows its holder property; the qualified this in the lambda
            // targets the holder, not the response.
            val feedbackInfoNew =
                DataRepository.feedbackInfoNew(feedBackBean)
            handleRequest(feedbackInfoNew, { this@HomeViewModel.feedbackInfoNew.value = it; FeedbackInfoNewHandler(this@HomeViewModel)(it) })
        }
    }

    /**
     * Mobile, code and validateCodeId are forwarded as given; the response goes to
     * freeLoginTokenBean and then to FreeLoginHandler.
     */
    fun freeLogin(mobile: String, verifyCode: String, validateCodeId: String) {
        launch {
            val freeLogin = DataRepository.freeLogin(mobile, verifyCode, validateCodeId)
            handleRequest(freeLogin, { freeLoginTokenBean.value = it; FreeLoginHandler(this@HomeViewModel)(it) })
        }
    }

    /**
     * The explicit ApiResponse<PublicKeyBean> type pins the response type; the property and this
     * method share a name, which Kotlin allows because property getters and functions get
     * different JVM names here.
     */
    fun gePublicKey() {
        launch {
            val getPublicKey: ApiResponse<PublicKeyBean> = DataRepository.getPublicKey()
            handleRequest(getPublicKey, { gePublicKey.value = it; GePublicKeyHandler(this@HomeViewModel)(it) })
        }
    }

    /**
     * Hand-written getter for Java callers; it returns the same instance that addTravePerson
     * writes.
     */
    fun getAddPassenger(): ResultLiveData {
        return addPassenger
    }

    /**
     * CynerixMessageListBean
     */
    fun getCyneRixMessageList(pagenum: Int, pagesize: Int, messageType: Int) {
        // pagenum and pagesize are forwarded as given; no paging arithmetic is done in this class.
        launch {
            val CynerixMessageListBean =
                DataRepository.getCyneRixMessageList(pagenum, pagesize, messageType)
            // The third argument is an empty lambda, so whatever handleRequest passes on failure
            // is dropped and cynerixMessageListBean keeps its last value.
            handleRequest(
                CynerixMessageListBean,
                { cynerixMessageListBean.value = it },
                { }
            )
        }
    }

    /**
     * Returns the field that getCyneRixMessageList writes, so Java observers attach to the same
     * instance.
     */
    fun getCynerixMessageListBean(): ResultLiveData {
        return cynerixMessageListBean
    }

    /**
     * 获取轮播广告列表
     */
    fun getBannerList(cityId: Int, channelTypeid: String, type: String, space: String) {
        // cityId, channel, type and space are forwarded unchanged; the whole response is stored in
        // bannerListBean.
        launch {
            val baseResult = DataRepository.getBannerList(cityId, channelTypeid, type, space)
            handleRequest(baseResult, { bannerListBean.value = it })
        }
    }

    fun getBannerListBean(): ResultLiveData {
        return bannerListBean
    }

    // ---- merged from HomeViewModel.3.kt ----
    // Holds live data properties and the functions that start background requests
    // for bonus, store, destination, discount and group product data.



    fun getBounsInfoByMemberId(memberId: String) {
        launch {
            // Routes through the private bounsInfoSuccess wrapper, which passes the response to
            // handleBounsInfo.
            handleRequest(DataRepository.getBounsInfoByMemberId(memberId), { resultState -> bounsInfoSuccess(resultState) })
        }
    }

    /**
     * Takes no arguments; the store-city list response goes to handleChainStoreKm via
     * chainStoreKmSuccess.
     */
    fun getChainStoreKm() {
        launch {
            handleRequest(DataRepository.getChainStoreKm(), { resultState -> chainStoreKmSuccess(resultState) })
        }
    }

    /**
     * Same four arguments as getDestinationText; the image variant is handled by
     * handleDestinationImg.
     */
    fun getDestinationImg(cityId: Int, type: Int, channelTypeid: Int, space: String) {
        launch {
            handleRequest(DataRepository.getDestinationImg(cityId, type, channelTypeid, space), { resultState -> destinationImgSuccess(resultState) })
        }
    }

    /**
     * Mirrors getDestinationImg but routes the text variant through destinationTextSuccess.
     */
    fun getDestinationText(cityId: Int, type: Int, channelTypeid: Int, space: String) {
        launch {
            handleRequest(DataRepository.getDestinationText(cityId, type, channelTypeid, space), { resultState -> destinationTextSuccess(resultState) })
        }
    }

    /**
     * Note the argument order here: cityId, space, type, channelTypeid, unlike the destination
     * calls.
     */
    fun getDiscountContent(cityId: Int, space: String, type: Int, channelTypeid: Int) {
        launch {
            // The only request in this class sent through handleRequestWithError; its failure
            // lambda is empty, so errors leave the screen state untouched.
            handleRequestWithError(DataRepository.getDiscountContent(cityId, space, type, channelTypeid),
                    { resultState -> discountContentSuccess(resultState) },
                    { })
        }
    }

    /**
     * The detail response is typed as GroupProductDetailInfoVo.DataBean and goes to
     * handleGroupProductDetail.
     */
    fun getGroupProductDetail(productID: String) {
        launch {
            handleRequest(DataRepository.getGroupProductDetail(productID), { resultState -> groupProductDetailSuccess(resultState) })
        }
    }

    /**
     * Loads the price calendar for the same productID used by getGroupProductDetail; the list goes
     * to handleGroupProductDetailPriceCalendar.
     */
    fun getGroupProductDetailPriceCalendar(productID: String) {
        launch {
            handleRequest(DataRepository.getGroupProductDetailPriceCalendar(productID), { resultState -> groupProductDetailPriceCalendarSuccess(resultState) })
        }
    }


    // ---- merged from HomeViewModel.4.kt ----
    // Loads home screen data from DataRepository and publishes it as LiveData:
    // history products, home content, departure cities, hot cities, likes, location and messages.

    fun getMessageList(pageNum: Int, pageSize: Int, messageType: Int) {
        // Passing the lambda inside parentheses is equivalent to the trailing-lambda form used by
        // the other methods.
        launch({
            val response = DataRepository.getMessageList(pageNum, pageSize, messageType)
            // The empty third lambda drops any failure; the list is handed to handleMessageList.
            handleRequest(response, { messageListSuccess(it) }, { })
        })
    }

    fun getMessageListNew(pageNum: Int, pageSize: Int, messageType: Int) {
        launch({
            val response = DataRepository.getMessageListNew(pageNum, pageSize, messageType)
            // Same shape as getMessageList, but the response goes to handleMessageListNew.
            handleRequest(response, { messageListNewSuccess(it) }, {
            })
        })
    }

    fun getHomeContent(cityId: Int,cityName:String,showChannel:Int,latest: Int) {
        launch({
            // All four arguments, including latest, are forwarded unchanged; home content is
            // handled by handleHomeContent.
            val response = DataRepository.getHomeContent(cityId,cityName,showChannel,latest)
            handleRequest(response, { homeContentSuccess(it) }, { })
        })
    }

    fun getHomeDeptCity(version: Int) {
        // The only request in this class started with launchQuietly instead of launch; the version
        // argument is forwarded as given.
        launchQuietly({
            val response = DataRepository.getHomeDeptCity(version)
            handleRequest(response, { homeDeptCitySuccess(it) })
        })
    }

    fun getHotCityList() {
        launch({
            // Takes no arguments and has no failure lambda; the list goes to handleHotCityList.
            val response = DataRepository.getHotCityList()
            handleRequest(response, { hotCityListSuccess(it) })
        })
    }

    fun getLocalCityInfo(longitude:Double,latitude:Double) {
        launch({
            // Note the order: longitude comes before latitude, both as given by the caller.
            val response = DataRepository.getLocalCityInfo(longitude,latitude)
            handleRequest(response, { localCityInfoSuccess(it) })
        })
    }

    fun getIsLiked(memberId:String,likeType:Int,bizId:Int) {
        launch({
            // The Boolean response goes to handleIsLiked through isLikedSuccess.
            val response = DataRepository.getIsLiked(memberId,likeType,bizId)
            handleRequest(response, { isLikedSuccess(it) })
        })
    }

    fun getHistoryProudict(rows:Int, page:Int, userGuid:String, memberID:String) {
        launch({
            // Method and wrapper are spelled Proudict while the repository call is
            // getHistoryProduct; rows and page are forwarded unchanged.
            val response = DataRepository.getHistoryProduct(rows,page,userGuid,memberID)
            handleRequest(response, { historyProudictSuccess(it) })
        })
    }

    // ---- merged from HomeViewModel.5.kt ----
    // Loads member, order, partner, photo and product data through the repository
    // and exposes the results as LiveData.





















    //旅客列表 传递的是授权过的姓名
    //传递的是拼音的姓名
    //旅客列表刷新
    //获取公钥

    fun getMoneyExchangeOrderList(memberId:String){
        launch {
            // The whole exchange-order response is stored in moneyExchangeOrderListBean.
            val response = DataRepository.getMoneyExchangeOrderList(memberId)
            handleRequest(response, { moneyExchangeOrderListBean.value = it })

        }
    }

    fun getOrderCountInfo(customerId:String){
        launch {
            val response = DataRepository.getOrderCountInfo(customerId)
            // Passes the response to handleOrderCountInfo rather than writing orderCountInfoBean
            // here.
            handleRequest(response, { handleOrderCountInfo(it) })

        }
    }

    fun getParentSpace(cityId:Int,channelTypeid:String){
        launch {
            // channelTypeid is a String here, unlike the Int used by the destination calls.
            val response = DataRepository.getParentSpace(cityId,channelTypeid)
            handleRequest(response, { parentSpaceBean.value = it })

        }
    }
    fun getPartnerLogin(loginName:String,password:String,partnerType:Int){
        launch {
            // Login name, password and partner type are forwarded; the response lands in
            // partnerLoginBean with no handler.
            val response = DataRepository.getPartnerLogin(loginName,password,partnerType)
            handleRequest(response, { partnerLoginBean.value = it })

        }
    }
    fun getPartnerLoginEnterList(){
        launch {
            // Loads the partner entry list into partnerLoginEnterVoList.
            val response = DataRepository.getPartnerLoginEnterList()
            handleRequest(response, { partnerLoginEnterVoList.value = it })

        }
    }

    fun getPhotoFlew(departCity:Int,pageIndex:Int,pageSize:Int,spaceId:Int){
        launch {
            // Unlike most methods, this one supplies a failure lambda that writes the holder.
            val response = DataRepository.getPhotoFlew(departCity,pageIndex,pageSize,spaceId)
            // A refused request hands the screen no list (null), which shows its empty state.
            handleRequest(response, { photoFlewBean.value = it }, { photoFlewBean.value = null })

        }
    }

    fun getProudictList(memberID: String) {
        launch {
            val response = DataRepository.getProudictList(memberID)
            // prouductList is not written here; a ProductListHandler built for this response
            // decides what happens.
            handleRequest(response, { ProductListHandler(this@HomeViewModel)(it) })

        }
    }

    // ---- merged from HomeViewModel.6.kt ----
    // Exposes LiveData holders and launches the coroutine-based requests that load
    // store, travel, user and verification data.


    fun getStoreInfoByCityId(cityId: Int) {
        launch {
            val storeInfoByCityId = DataRepository.getStoreInfoByCityId(cityId)
            // This holder receives it.data, not the whole ApiResponse, unlike bannerListBean and
            // similar holders.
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
            // The local topOneMessage shadows the property, so the qualified this targets the
            // holder; data is stored first and the handler then gets the whole response.
            handleRequest(topOneMessage, { this@HomeViewModel.topOneMessage.value = it.data; TopOneMessageHandler(this@HomeViewModel)(it) })
        }
    }

    // 请求余额
    fun getTotalMoneyInfo(memberId: String) {
        launch {
            val totalMoneyInfo = DataRepository.getTotalMoneyInfo(memberId)
            // totalMoneyBean receives only the data field of the response.
            handleRequest(totalMoneyInfo, { totalMoneyBean.value = it.data })
        }
    }

    // 查询行程列表
    fun getTravelList(memberID: String) {
        launch {
            val travelList = DataRepository.getTravelList(memberID)
            // The failure lambda just evaluates to false; what that value means is up to
            // handleRequest.
            handleRequest(
                travelList,
                { this@HomeViewModel.travelList.value = it.data; TravelListHandler(this@HomeViewModel)(it) },
                { false }
            )
        }
    }

    // 查询行程类型的消息
    fun getTravelTypeMsg() {
        launch {
            val travelTypeMsg = DataRepository.getTravelTypeMsg()
            // Stores data in travelTypeMsg first, then passes the whole response to
            // TravelTypeMsgHandler.
            handleRequest(travelTypeMsg, { this@HomeViewModel.travelTypeMsg.value = it.data; TravelTypeMsgHandler(this@HomeViewModel)(it) })
        }
    }

    // 根据userID 获取信息
    fun getUserInfo(memberID: String) {
        launch {
            val userInfo = DataRepository.getUserInfo(memberID)
            // Writes the shared user holder with the response's data and then calls handleUserInfo
            // with the full response.
            handleRequest(userInfo, { user.value = it.data; handleUserInfo(it) })
        }
    }

    // 根据乘机人信息获取联系人首字母
    fun getUserNamePinyin(passengerCommon: PassengerCommon) {
        launch {
            val userNamePinyin = DataRepository.getUserNamePinyin(passengerCommon)
            // Data goes to the userNamePinyin holder; handleUserNamePinyin then gets the full
            // response.
            handleRequest(userNamePinyin, { this@HomeViewModel.userNamePinyin.value = it.data; handleUserNamePinyin(it) })
        }
    }

    // 获取验证码
    fun getVerifyCode() {
        launch {
            val verificationCode = DataRepository.getVerificationCode()
            // Asks DataRepository.getVerificationCode and stores data in verificationCode;
            // verifyCodeBean is not touched by this method.
            handleRequest(verificationCode, { this@HomeViewModel.verificationCode.value = it.data })
        }
    }

    // ---- merged from HomeViewModel.7.kt ----








    fun getVisaBannerList(cityId: Int, channelTypeid: String, type: String, space: String) {
        launch({
            // The labels on these lambdas only name them for a labelled return; no such return is
            // used here.
            handleRequest(DataRepository.getVisaBannerList(cityId, channelTypeid, type, space), visaBannerListSuccess@{ data ->
                handleVisaBannerList(data)
            })
        })
    }

    fun getVisaDestination(cityId: Int, channelTypeid: String, type: String, space: String) {
        launch({
            // Forwards all four arguments and passes the response to handleVisaDestination.
            handleRequest(DataRepository.getVisaDestination(cityId, channelTypeid, type, space), visaDestinationSuccess@{ data ->
                handleVisaDestination(data)
            })
        })
    }

    fun getVisaOrderCount(customerId:String){
        launch({
            // Passes the unpaid visa order count response to handleVisaOrderCount.
            handleRequest(DataRepository.getVisaOrderCount(customerId), visaOrderCountSuccess@{ data ->
                handleVisaOrderCount(data)
            })
        })
    }

    fun getVisaPreferential(cityId: Int, channelTypeid: String, type: String, space: String){
        launch({
            // Unlike the other visa calls, this stores data.data straight into
            // visaPreferentialBean without a handler.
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
            // The failure lambda takes the error and ignores it, so on failure no wallet holder
            // changes.
            handleRequest(DataRepository.getWalletMoneyInfo(memberId), walletMoneyInfoSuccess@{ response ->
                handleWalletMoneyInfo(response)
            }, walletMoneyInfoFailure@{ error ->
            })
        })
    }
    /**
     * 获取钱包用户信息
     */
    fun getWalletUserInfo(memberId:String){
        launch({
            // Stores only response.data into walletCustIndfoVo; the error branch is empty like in
            // getWalletMoneyInfo.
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
            // Takes no member id; data.data goes to isOpenCebCaseDepositData.
            handleRequest(DataRepository.isOpenCebCaseDeposit(), isOpenCebCaseDepositSuccess@{ data ->
                isOpenCebCaseDepositData.value = data.data
            })
        })
    }



    // ---- merged from HomeViewModel.8.kt ----
    // Each request method launches a coroutine that calls the repository and hands the response to the shared request handling.

    // 修改密码
    // 注册并绑定会员
    // 判断微信号是否已绑定手机号
    // 绑定用户手机号并发送验证码
    // 判断是否显示领取更多优惠券

    fun isShowGetMoreCoupon(memberId: String) {
        launch({
            // The whole response, not its data, lands in isShowGetMoreCouponBean.
            handleRequest(DataRepository.isShowGetMoreCoupon(memberId), { isShowGetMoreCouponBean.value = it })
        })
    }

    //登录
    fun login(userName: String, pwd: String) {
        launch({
            // login.value is the holder, since no local shadows it; LoginSuccessHandler receives
            // this, the launch block's receiver, along with the response.
            handleRequest(DataRepository.login(userName,pwd), { login.value = it; LoginSuccessHandler(this@HomeViewModel)(this, it) }, { })
        })
    }

    /**
     * 个推一键登录后的接口
     */
    fun memberLoginByGeTuiOneClick(token: String, gyuid: String) {
        launch({
            // Same two-step path as login: the holder is set, then GeTuiLoginSuccessHandler gets
            // the block's receiver and the response.
            handleRequest(DataRepository.memberLoginByGeTuiOneClick(token,gyuid)
                , { memberLoginByGeTuiOneClick.value = it; GeTuiLoginSuccessHandler(this@HomeViewModel)(this, it) }, { })
        })
    }

    //修改密码
    fun modifyPassword(mobile: String, pwd: String, verifyCode: String, validateCodeId: String, InputCode: String, yidunCode: String) {
        launch({
            // All six values, including InputCode and yidunCode, are forwarded unchanged; the
            // response goes to modifyPassword.
            handleRequest(DataRepository.modifyPassword(mobile, pwd, verifyCode, validateCodeId, InputCode,yidunCode), { modifyPassword.value = it }, { })
        })
    }

    fun registNew(mobile: String, verifyCode: String, inputCode: String, yidunCode: String, validateCodeId: String) {
        launch({
            // The whole response is stored in registNew before handleRegistNew runs.
            handleRequest(DataRepository.registNew(mobile, verifyCode, inputCode,yidunCode,validateCodeId), { registNew.value = it; handleRegistNew(it) })
        })
    }

    /**
     * 注册会员并设置密码（MemberTravelAdviser/RegistMember，经 Fuse/FuseFunction），返回登录结果
     */
    fun registMember(registNewBean: RegistNewBean) {
        launch({
            // The registration response is put into loginBean, the same holder a login token
            // arrives in.
            handleRequest(DataRepository.registMember(registNewBean), { loginBean.value = it })
        })
    }

    /**
     * 注册并绑定会员
     */
    fun registerAndBindMember(mobile: String, password: String, verifyCodeType: Int, validateCodeId: String, verifyCode: String, typecode: Int, thirdpartyID: String, thirdpartyOpenID: String) {
        launch({
            // Eight arguments are forwarded unchanged; handleRegisterAndBindMember does the rest.
            handleRequest(DataRepository.registerAndBindMember(mobile, password, verifyCodeType, validateCodeId, verifyCode, typecode, thirdpartyID, thirdpartyOpenID), { handleRegisterAndBindMember(it) })
        })
    }

    fun sendBindPhoneNumVerifyCode(mobile: String, verifyCodeType: Int, verifyMode: Int) {
        launch({
            // No holder is written here; handleSendBindPhoneNumVerifyCode receives the response.
            handleRequest(DataRepository.sendBindPhoneNumVerifyCode(mobile, verifyCodeType,verifyMode), { handleSendBindPhoneNumVerifyCode(it) })
        })
    }

    // ---- merged from HomeViewModel.9.kt ----










    //会员特权信息

    //检测设备码是否有效




    //首页弹窗



    //查询父集扩展规则







    //历史浏览列表

    //贴心客服反馈接口


    //常旅客


    //证书类型


    //添加常旅客


    //跟团游
    //产品详情

    //点赞

    //取消点赞

    //查询点赞

    //添加分享


    //点赞数

    //套餐 价格日历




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
        // The local result shadows the result holder property; the property is not written by this
        // method.
        val result = DataRepository.sendMemberMobileValidateVerifyCode(
            mobile,
            verifyCodeType,
            verifyMode,
            validateCodeId, captchaId, yidunCode, InputCode
        )
        // The success lambda is passed in trailing form, and no failure lambda is given.
        handleRequest(result) { handleSendMemberMobileValidateVerifyCode(it) }
    }

    /**
     * Declared with an expression body, so the method returns whatever launch returns.
     */
    fun sendMemberMobileVerifyCode(
        mobile: String,
        verifyCodeType: Int,
        yidunCode: String,
        InputCode: String
    ) = launch {
        // Four arguments are forwarded; handleSendMemberMobileVerifyCode takes the response.
        val result = DataRepository.sendMemberMobileVerifyCode(mobile, verifyCodeType, yidunCode, InputCode)
        handleRequest(result) { handleSendMemberMobileVerifyCode(it) }
    }

    fun sendMemberMobileVoiceCode(
        mobile: String,
        verifyCodeType: Int,
        verifyMode: String
    ) = launch {
        // Voice code variant: verifyMode is a String and no captcha values are sent.
        val result = DataRepository.sendMemberMobileVoiceCode(mobile, verifyCodeType, verifyMode)
        handleRequest(result) { handleSendMemberMobileVoiceCode(it) }
    }


    //修改手机号接口
    fun sendVerifyCodeForEditMobile(
        mobile: String,
        verifyCodeType: Int,
        yidunCode: String,
        InputCode: String
    ) = launch {
        // Used for a phone-number change; the response goes to handleSendVerifyCodeForEditMobile.
        val result = DataRepository.sendVerifyCodeForEditMobile(mobile, verifyCodeType, yidunCode, InputCode)
        handleRequest(result) { handleSendVerifyCodeForEditMobile(it) }
    }



    // ---- merged from HomeViewModel.10.kt ----









  fun upPicToNet(userID:String,headPicture:String) {
    // headPicture is forwarded unchanged; the whole response goes to picResult.
    launch({
      val response = DataRepository.upPicToNet(userID, headPicture)
      handleRequest(response, { picResult.value = it })
    })
  }

  /**
   * The map of field names to values is sent as given; handleUpUserData handles the response.
   */
  fun upUserData(memberID: String, map: Map<String, String>) {
    launch({
      val response = DataRepository.upUserData(memberID, map)
      handleRequest(response, { handleUpUserData(it) })
    })
  }

  /**
   * The whole phone-update response lands in upUserDataPhoneBean.
   */
  fun upUserDataPhone(memberID:String,mobile:String) {
    launch({
      val response = DataRepository.upUserDataPhone(memberID, mobile)
      handleRequest(response, { upUserDataPhoneBean.value = it })
    })
  }

  /**
   * Old and new passwords are forwarded as given; handleUpdatePassWord handles the response.
   */
  fun updatePassWord(memberID:String,oldPassword:String,newPassWord:String) {
    launch({
      val response = DataRepository.updatePassWord(memberID, oldPassword, newPassWord)
      handleRequest(response, { handleUpdatePassWord(it) })
    })
  }


    // ---- merged from HomeViewModel.11.kt ----

    fun updateTravePerson(passengerInfo: PassengerInfo) {
        // updatePassenger is not written directly here; updateTravePersonResult takes the
        // response.
        launch {
            val response = DataRepository.updateTravePerson(passengerInfo)
            // The reply's data lands in updatePassenger (updateTravePersonResult).
            handleRequest(response, {
                updateTravePersonResult(it)
            })
        }
    }

    fun uploadDrawBackPic(uploadRequestBody: UploadRequestBody) {
        launch {
            // The whole upload response is stored.
            val response = DataRepository.uploadDrawBackPic(uploadRequestBody)
            // The addresses of the pictures uploaded go to uploadPicResult.
            handleRequest(response, { uploadPicResult.value = it })
        }
    }


    fun getLikeCount(likeAndShareCountBean: LikeCountBean) {
        launch {
            // The like count bean is forwarded unchanged, and the whole response goes to
            // likeCount.
            var response = DataRepository.getLikeCount(likeAndShareCountBean)
            handleRequest(response, { likeCount.value = it })
        }
    }


    /**
     * proudictPayID is not written here; a ProductPayIdHandler built per response is invoked
     * instead.
     */
    fun getProudictPayID(memberID: String,orderID: String, orderNo: String, orderType: Int) {
        launch {
            var response = DataRepository.getProudictPayID(memberID,orderID, orderNo, orderType)
            handleRequest(response, { ProductPayIdHandler(this@HomeViewModel)(it) })
        }
    }


    fun getShareCount(shareCountBean: ShareCountBean) {
        launch {
            // Mirrors getLikeCount for shares; the whole response lands in shareCount.
            var response = DataRepository.getShareCount(shareCountBean)
            handleRequest(response, { shareCount.value = it })
        }
    }


    fun getVerificationCodeImg(code: String) {
        launch {
            // The code string is forwarded as given; the result is stored in verificationCodeImg.
            var response = DataRepository.getVerificationCodeImg(code)
            handleRequest(response, { verificationCodeImg.value = it })
        }
    }



    fun getWonderfulTravel(travelId: Int) {
        launch {
            // The response for one travelId is stored in wonderfulTravel.
            var response = DataRepository.getWonderfulTravel(travelId)
            handleRequest(response, { wonderfulTravel.value = it })
        }
    }


    fun getWonderfulTravelList(pageIndex: Int, pageSize: Int) {
        launch {
            // pageIndex and pageSize are forwarded; the whole list response lands in
            // wonderfulTravelList.
            var response = DataRepository.getWonderfulTravelList(pageIndex, pageSize)
            handleRequest(response, { wonderfulTravelList.value = it })
        }
    }

    /**
     * Required by BaseViewModel; nothing here runs at start, so requests only begin when a screen
     * calls a method.
     */
    override fun start() {}

    // ---- success callbacks named by the request methods above; each hands the response to its
    // handler in this package (HandleXxx.kt / handleXxx.kt) ----
    private suspend fun bounsInfoSuccess(response: ApiResponse<BounsInfoVo>) = handleBounsInfo(response)
    /**
     * These wrappers are suspend functions, so they can only be called from inside the coroutine
     * started by each request method.
     */
    private suspend fun chainStoreKmSuccess(response: ApiResponse<List<StoreCityInfo>>) = handleChainStoreKm(response)
    private suspend fun destinationImgSuccess(response: ApiResponse<SubDestination>) = handleDestinationImg(response)
    private suspend fun destinationTextSuccess(response: ApiResponse<SubDestinationText>) = handleDestinationText(response)
    /**
     * The response type is Any, so handleDiscountContent gets an untyped payload.
     */
    private suspend fun discountContentSuccess(response: ApiResponse<Any>) = handleDiscountContent(response)
    private suspend fun groupProductDetailSuccess(response: ApiResponse<GroupProductDetailInfoVo.DataBean>) = handleGroupProductDetail(response)
    private suspend fun groupProductDetailPriceCalendarSuccess(response: ApiResponse<List<GroupProductDetailPriceCalendar>>) = handleGroupProductDetailPriceCalendar(response)
    private suspend fun messageListSuccess(response: ApiResponse<Any>) = handleMessageList(response)
    private suspend fun messageListNewSuccess(response: ApiResponse<Any>) = handleMessageListNew(response)
    private suspend fun homeContentSuccess(response: ApiResponse<Any>) = handleHomeContent(response)
    private suspend fun homeDeptCitySuccess(response: ApiResponse<Any>) = handleHomeDeptCity(response)
    private suspend fun hotCityListSuccess(response: ApiResponse<Any>) = handleHotCityList(response)
    private suspend fun localCityInfoSuccess(response: ApiResponse<LocationCityInfo>) = handleLocalCityInfo(response)
    private suspend fun isLikedSuccess(response: ApiResponse<Boolean>) = handleIsLiked(response)
    /**
     * Joins the history request to handleHistoryProduct with its List<HistoryProductVo> type.
     */
    private suspend fun historyProudictSuccess(response: ApiResponse<List<HistoryProductVo>>) = handleHistoryProduct(response)
}
