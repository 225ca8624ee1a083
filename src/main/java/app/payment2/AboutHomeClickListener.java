/*
 * Click listener for the about screen that builds an intent for HomeActivity and hands it to
 * changeSubActivity on the object the activity's a() returns.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.AboutActivity;
import com.unionpay.upomp.lthj.plugin.ui.HomeActivity;

public class AboutHomeClickListener implements android.view.View.OnClickListener {
    final AboutActivity activity;

    public AboutHomeClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        this.activity.a().changeSubActivity(intent);
    }
}
