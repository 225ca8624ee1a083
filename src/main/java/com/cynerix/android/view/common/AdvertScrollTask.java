package com.cynerix.android.view.common;

import java.util.List;
import java.util.TimerTask;

/**
 * 类描述：动态切换顶部广告词
 */

class AdvertScrollTask extends TimerTask {

    /**
     * Timer task that rotates the search hint through the given adverts.
     */
    final CommonSearchNewActivity activity;
    final List adverts;
    private boolean started;

    AdvertScrollTask(CommonSearchNewActivity activity, List adverts) {
        this.activity = activity;
        this.adverts = adverts;
    }

    @Override
    public void run() {
        CommonSearchNewActivity searchAct =  activity;
        // The first run keeps the index at the first advert; later runs advance it before posting,
        // so the hint names the advert at the index. It wraps to 0 after the last advert; e.g.
        // with 3 adverts it goes 0, 1, 2, 0.
        if (!started) {
            started = true;
        } else if (CommonSearchNewActivity.getSelectedAdvIndex(searchAct) + 1 < adverts.size()) {
            CommonSearchNewActivity.setSelectedAdvIndex(searchAct, CommonSearchNewActivity.getSelectedAdvIndex(searchAct) + 1);
        } else {

            CommonSearchNewActivity.setSelectedAdvIndex(searchAct, 0);
        }

        // The hint update is posted to the view's thread, because the timer thread must not touch
        // views directly.
        CommonSearchNewActivity.getSearchEditText(searchAct)
                .post(new AdvertHintUpdater(this));
    }
}
