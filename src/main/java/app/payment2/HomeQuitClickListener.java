package app.payment2;

import android.view.View;

import com.unionpay.upomp.lthj.plugin.ui.HomeActivity;

/**
 * Click handler for the home screen's quit control; it only asks the activity to show the quit
 * prompt.
 */
public class HomeQuitClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeQuitClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // 显示退出提示
        activity.a().quitNotice();
    }

}
