/*
 * Applies one countdown value on the UI thread, reading the view and activity from the
 * OrderWriteCountdownTask that posted it. Every value restyles the view, turns off clicks and
 * shows the countdown text, and the zero value then replaces all of that with the resend label and
 * its style.
 */
package com.cynerix.android.view.booking;

import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds;

class OrderWriteCountdownUiUpdate implements Runnable {
   final OrderWriteCountdownTask countdownTask;
   final int remainingSeconds;

   OrderWriteCountdownUiUpdate(OrderWriteCountdownTask countdownTask, int remainingSeconds) {
      this.countdownTask = countdownTask;
      this.remainingSeconds = remainingSeconds;
   }

   @Override
   public void run() {
      TextView textView = this.countdownTask.textView;
      textView.setTextColor(this.countdownTask.activity.getResources().getColor(ColorOrDimenIds.colorIdUpperH));
      textView.setBackground(this.countdownTask.activity.getResources().getDrawable(ResourceIds.resourceIdR6));
      // Clicks are turned off for every value; only the zero value turns them back on.
      textView.setClickable(false);
      StringBuilder text = new StringBuilder();
      text.append(this.countdownTask.activity.getResources().getString(AppResourceIds.verifyCodeCountdown));
      // The number is appended directly after the resource text, e.g. value 42 gives that text
      // followed by 42 with nothing in between.
      text.append(this.remainingSeconds);
      textView.setText(text.toString());
      // Countdown finished: the code can be requested again
      if (this.remainingSeconds == 0) {
         // This flag is set only on the zero value, never reset here.
         this.countdownTask.activity.canResendVerifyCode = true;
         textView.setClickable(true);
         textView.setText(this.countdownTask.activity.getResources().getString(AppResourceIds.verifyCodeResend));
         textView.setTextColor(this.countdownTask.activity.getResources().getColor(ColorOrDimenIds.colorIdLowerE));
         textView.setBackground(this.countdownTask.activity.getResources().getDrawable(ResourceIds.resourceIdQ6));
      }

   }
}
