/*
 * A single-method hook that passes a loaded message list back to its caller.
 */
package adBannerView;

import java.util.List;

/**
 * 消息中心消息列表的回调，messages 可能为 null
 */
public interface ListResultCallback {
    void onMessagesLoaded(List messages);
}
