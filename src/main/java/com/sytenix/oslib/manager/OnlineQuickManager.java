/*
 * Keeps the current quick-access labels in a holder-class singleton, created the first time
 * getInstance runs. It tells one change listener each time the list is replaced or cleared.
 */
package com.sytenix.oslib.manager;

import com.sytenix.oslib.model.bean.LabeInfo;

import java.util.ArrayList;

public class OnlineQuickManager {
    public static class SingletonHolder {
        static OnlineQuickManager sInstance = new OnlineQuickManager();
    }

    public static OnlineQuickManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private final ArrayList<LabeInfo> quicks = new ArrayList<>();

    private OnlineQuickChangeListener mOnlineQuickChangeListener;

    public interface OnlineQuickChangeListener {
        void onQuickChanged(ArrayList<LabeInfo> quicks);
    }

    /**
     * Copies into the owned list; a null or empty argument just clears it. The listener receives
     * the internal list, not the argument.
     */
    public void updateQuicks(ArrayList<LabeInfo> quicks) {
        OnlineQuickManager.this.quicks.clear();
        if (quicks != null && !quicks.isEmpty()) {
            OnlineQuickManager.this.quicks.addAll(quicks);
        }

        if (mOnlineQuickChangeListener != null) {
            mOnlineQuickChangeListener.onQuickChanged(OnlineQuickManager.this.quicks);
        }
    }

    public void clearQuicks() {
        quicks.clear();
        if (mOnlineQuickChangeListener != null) {
            mOnlineQuickChangeListener.onQuickChanged(OnlineQuickManager.this.quicks);
        }
    }

    /**
     * Returns the internal list itself, so changes by the caller show up in later reads.
     */
    public ArrayList<LabeInfo> getQuicks() {
        return quicks;
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops notifications.
     */
    public void setOnlineQuickChangeListener(OnlineQuickChangeListener listener) {
        mOnlineQuickChangeListener = listener;
    }
}
