package app.payment3;

/**
 * 砍价分享回调（ShareBargainCallBackForApp）的结果：isSuccess 为服务端返回的 Data
 */
public interface BargainCallback {

    void onBargainStatus(boolean isSuccess);

    /** PayDataRequester 收到分享回调结果时调用，转给 onBargainStatus */
    default void onShareResult(boolean isSuccess) {
        onBargainStatus(isSuccess);
    }
}
