/*
 * Counts down on a background thread one second at a time and posts each remaining value to the UI
 * thread as an OrderWriteCountdownUiUpdate, which reads the view and activity held here.
 */
package com.cynerix.android.view.booking;

import android.widget.TextView;

import tasks.BackgroundTask;

class OrderWriteCountdownTask implements BackgroundTask {
   final TextView textView;
   final OrderWriteActivity activity;

   OrderWriteCountdownTask(OrderWriteActivity activity, TextView textView) {
      this.activity = activity;
      this.textView = textView;
   }

   @Override
   public Object doInBackground(Object param) {
      // The update part runs after each sleep and decrement, so the values 59 down to 0 are posted
      // and 60 never is; an interrupted sleep still counts as a second.
      for(int seconds = 60; seconds > 0; this.activity.runOnUiThread(new OrderWriteCountdownUiUpdate(this, seconds))) {
         try {
            Thread.sleep(1000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         --seconds;
      }

      return null;
   }
}
