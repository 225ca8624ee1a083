package com.cynerix.android.view.common;

import android.widget.TextView;

import com.cynerix.android.model.home.AdvChannelNavsVo;

/**
 * Runs on the search field's UI thread and shows the advert at the currently selected index as the
 * search hint.
 */
class AdvertHintUpdater implements Runnable {
    final AdvertScrollTask task;
    private final int advIndex;

    AdvertHintUpdater(AdvertScrollTask task) {
        this.task = task;
        this.advIndex = CommonSearchNewActivity.getSelectedAdvIndex(task.activity);
    }

    @Override
    public void run() {
        //这里动态改变搜索广告词
        TextView searchEditText = CommonSearchNewActivity.getSearchEditText(task.activity);
        // The index is captured when this updater is created, after AdvertScrollTask has set it
        // for this turn.
        searchEditText.setHint(((AdvChannelNavsVo)this.task.adverts.get(advIndex)).getAdvertTitle());
    }
}
