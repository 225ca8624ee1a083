package com.cynerix.android.view.common;

import android.widget.TextView;

import com.cynerix.android.model.home.AdvChannelNavsVo;

/**
 * Runs on the search field's UI thread and shows the advert at the currently selected index as the
 * search hint.
 */
class AdvertHintUpdater implements Runnable {
    final AdvertScrollTask task;

    AdvertHintUpdater(AdvertScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //这里动态改变搜索广告词
        TextView searchEditText = CommonSearchNewActivity.getSearchEditText(task.activity);
        // The index is read when this runs, not when it was posted, so it may already have been
        // advanced by AdvertScrollTask.
        searchEditText.setHint(((AdvChannelNavsVo)this.task.adverts.get(CommonSearchNewActivity.getSelectedAdvIndex(task.activity))).getAdvertTitle());
    }
}
