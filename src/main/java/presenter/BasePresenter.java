package presenter;

import android.content.Context;

import com.cynerix.android.controller.imp.bouns.BounsControllerImp;

import callback.ResultCallback;

/**
 * 奖励金请求：汇总与收支明细，由 BounsControllerImp 发出
 * （CrmMember/GetMemberCreditAccountForAll、GetMemberCreditDetailRecordForAll）。
 * 成功时回调第一个 ResultCallback（BounsInfoVo / BounsinfoListVo），失败时回调第二个（错误描述）。
 * context 须是 BaseActivity。
 */
public class BasePresenter {

    private final Context context;
    private final BounsControllerImp controller;

    public BasePresenter(Context context) {
        this.context = context;
        this.controller = new BounsControllerImp(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 奖励金汇总
     * @param userId 会员ID
     */
    public void getBonusInfo(String userId, final ResultCallback successCallback, final ResultCallback errorCallback) {
        controller.getBounsInfoByMemberId(userId, successCallback::callback, errorCallback::callback);
    }

    /**
     * 奖励金明细（分页）
     * @param userId    会员ID
     * @param type      1 获得记录，2 使用记录
     * @param pageIndex 页码（从1开始）
     * @param pageSize  每页条数
     */
    public void getBonusList(String userId, int type, int pageIndex, int pageSize,
                             final ResultCallback successCallback, final ResultCallback errorCallback) {
        controller.getBounsInfoList(userId, type, pageIndex, pageSize, successCallback::callback, errorCallback::callback);
    }
}
