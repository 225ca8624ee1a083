/*
 * Receives the reloaded message list as a raw, untyped List.
 */
package adBannerView;

import java.util.List;

/**
 * 消息列表重新加载完成的回调
 */
public interface ListCallback {
    void onListLoaded(List result);
}
