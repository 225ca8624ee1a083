/*
 * Hands a loaded message-center detail result back to whoever requested it.
 */
package adBannerView;

import com.cynerix.android.model.mymesssage.MyMessageResultVo;

/**
 * 消息详情加载完成的回调
 */
public interface DetailCallback {
    /**
     * Receives the parsed detail once loading finishes.
     */
    void onDetailLoaded(MyMessageResultVo result);
}
