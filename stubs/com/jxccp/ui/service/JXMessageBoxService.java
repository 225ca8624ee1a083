// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): message-box unread-count task. With no server there
// is nothing to count, so the listener is not called.
package com.jxccp.ui.service;

import com.jxccp.ui.AsyncTask;

public class JXMessageBoxService extends AsyncTask<Void, Void, Integer> {
    public interface MessageBoxListener {
        void onGetMessageCount(int count);
    }

    private volatile MessageBoxListener listener;

    public void setMessageBoxListener(MessageBoxListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Integer count) {
        MessageBoxListener l = listener;
        if (l != null && count != null) {
            l.onGetMessageCount(count);
        }
    }
}
