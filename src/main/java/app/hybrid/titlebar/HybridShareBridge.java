/*
 * Abstract base that keeps the Context passed at construction and a ShareManager supplied later
 * through setShareHandler.
 */
package app.hybrid.titlebar;

import android.content.Context;

import com.cynerix.hybrid.share.ShareManager;

public abstract class HybridShareBridge {
    private Context context;
    private ShareManager shareHandler;

    public HybridShareBridge(Context context) {
        this.context = context;
    }

    public void setShareHandler(ShareManager shareHandler) {
        this.shareHandler = shareHandler;
    }
}
