/*
 * Runs on the UI thread after the download attempt. It writes the advert id into the preference
 * record selected by the task's suffix, then shows the advert dialog with 0. The record is a list
 * of ids, each followed by a comma: with resetRecord it becomes "7," on its own; otherwise a
 * previous "3," becomes "3,7,".
 */
package com.cynerix.android.view.home;

class AdvRecordTaskAfterDownload implements Runnable {
    private final AdvImageDownloadTask downloadTask;

    AdvRecordTaskAfterDownload(AdvImageDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public void run() {
        if (this.downloadTask.resetRecord) {
            this.downloadTask.homeFragment.sharePreferenceHelper.putString("home_adv_record" + this.downloadTask.recordSuffix, this.downloadTask.advVo.getAdvertId() + ",");
            this.downloadTask.homeFragment.showAdDialog(this.downloadTask.advVo, 0);
            return;
        }
        AdvImageDownloadTask advImageDownloadTask2 = this.downloadTask;
        StringBuffer recordBuffer = new StringBuffer(advImageDownloadTask2.previousRecord).append(this.downloadTask.advVo.getAdvertId() + ",");
        this.downloadTask.homeFragment.sharePreferenceHelper.putString("home_adv_record" + this.downloadTask.recordSuffix, String.valueOf(recordBuffer));
        this.downloadTask.homeFragment.showAdDialog(this.downloadTask.advVo, 0);
    }
}
