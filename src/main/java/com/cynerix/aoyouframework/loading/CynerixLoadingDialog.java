/*
 * A loading and result popup that sits over an Activity. One inflated layout is switched between a
 * spinner, an icon with a message, or plain text. show() and dismissDialog() only post messages to
 * a Handler, so showing, dismissing and the loading timeout all run through one message switch.
 * Message 3 shows the window and, while the spinner is visible, starts a 30-second timer that
 * falls back to the network mode. Result and text modes dismiss themselves 3 seconds later through
 * dismissHUD. getInstance keeps one shared dialog per Context, and mContext is cast to Activity,
 * so the Context given must be an Activity.
 */
package com.cynerix.aoyouframework.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;
import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class CynerixLoadingDialog extends Dialog {
    View view;
    ImageView ivInfo;
    LinearLayout ll_image;
    LinearLayout ll_text;
    TextView tvMessageText;
    /**
     * Built with the Callback constructor, so messages run on the Looper of the thread that
     * constructs the dialog.
     */
    private Handler hander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message codes: 1 means the timeout passed and switches to network mode and reshows;
            // 2 hides the spinner and dismisses if showing; 3 really shows the window and restarts
            // the timeout.
            switch (msg.what){
                case 1:
                    // 加载超时后显示网络提示
                    setDialogType(3,null);
                    show();
                    break;
                case 2:
                    loadingView.setVisibility(View.GONE);
                    if (isShowing()){
                        dismiss();
                    }
                    break;
                case 3:
                    // Dialog.show is called directly, because this class's show() only posts
                    // message 3 and calling it here would post again without end.
                    CynerixLoadingDialog.super.show();
                    // 判断加载中是否显示
                    if (loadingView.getVisibility() == View.VISIBLE) {
                        // 显示中就新建定时器
                        if (timer != null) {
                            timer.cancel();
                        }
                        // The old timer is cancelled first, so repeated shows restart the
                        // 30-second count and only one timeout is pending per dialog.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // 判断加载中显示逻辑
                                if (loadingView.getVisibility() == View.VISIBLE) {
                                    // dismiss对话框
                                    dismiss();
                                    // The timer runs on its own thread, so the mode change and
                                    // reshow are handed back to the handler as message 1.
                                    hander.sendEmptyMessage(1);
                                }
                            }
                        }, 30 * 1000);// 30秒后执行
                    }
                    break;
            }
            return true;
        }
    });
    /**
     * Its visibility is the flag that the handler and timer read to tell loading mode from the
     * result modes.
     */
    private ImageView loadingView ;
    Context mContext;
    /**
     * Shared dialog; replaced when getInstance gets a different Context, and set to null when the
     * Activity is found finishing.
     */
    static CynerixLoadingDialog instance;
    TextView tvMessage;
    private Timer timer;

    public static CynerixLoadingDialog getInstance(Context context){
        // Contexts are compared by reference, so a new Activity gets a newly built dialog.
        if (instance == null || instance.mContext != context){
            instance = new CynerixLoadingDialog(context);
        }
        return instance;
    }

    public CynerixLoadingDialog(Context context) {
        super(context, R.style.NoDialogBg);
        //去除標題欄
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //最外部透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touches outside the window do not close it; only dismissal paths or a key press do.
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        view = getLayoutInflater().inflate(R.layout.dialog_loading, null);
        tvMessage = (TextView) view.findViewById(R.id.textview_message);
        loadingView = (ImageView)view.findViewById(R.id.cynerix_loading);
        ivInfo = (ImageView)view.findViewById(R.id.iv_info);
        ll_image = (LinearLayout)view.findViewById(R.id.ll_image);
        tvMessageText = (TextView)view.findViewById(R.id.textview_message_info);
        ll_text = (LinearLayout) view.findViewById(R.id.ll_text);
        setContentView(view);
    }


    @Override
    public void show() {
        // If the Activity is finishing, nothing is shown and the cached instance is dropped, so
        // the next getInstance builds a fresh dialog.
        if (!((Activity) mContext).isFinishing()) {
            hander.sendEmptyMessage(3);
        }else{
            instance = null;
        }
    }

    /**
     * Sleeps for ms on a thread of a new cached pool, then dismisses on the main thread. For
     * example, the 3000 passed by the result modes closes the dialog about 3 seconds after the
     * mode is set.
     */
    public  void dismissHUD(final long ms){
        new AsyncTask<String , Void , Long>(){
            @Override
            protected Long doInBackground(String... params) {
                SystemClock.sleep(ms);
                return null;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                if (!((Activity) mContext).isFinishing()){
                    dismiss();
                }else{
                    instance = null;
                }

            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Success mode shows the icon and tvMessage inside ll_image and hides the spinner, so a
     * pending timeout no longer switches modes. A null or empty msg falls back to the
     * success_title string.
     */
    public void showSuccessImage(String msg){

        loadingView.setVisibility(View.GONE);
        ll_image.setVisibility(View.VISIBLE);
        ivInfo.setVisibility(View.VISIBLE);
        ll_text.setVisibility(View.GONE);
        ivInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.success_dialog));
        tvMessage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg)){
            tvMessage.setText(mContext.getResources().getString(R.string.success_title));
        }else{
            tvMessage.setText(msg);
        }
        dismissHUD(3000);
    }


    /**
     * Same layout steps as success mode, with the failure icon and fail_title as the fallback
     * text.
     */
    public void showFailureImage(String msg){
        loadingView.setVisibility(View.GONE);
        ll_image.setVisibility(View.VISIBLE);
        ivInfo.setVisibility(View.VISIBLE);
        ll_text.setVisibility(View.GONE);
        ivInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.failure_dialog));
        tvMessage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg)){
            tvMessage.setText(mContext.getResources().getString(R.string.fail_title));
        }else{
            tvMessage.setText(msg);
        }
        dismissHUD(3000);
    }

    /**
     * Same as the other result modes; this is also the mode the loading timeout switches to, with
     * a null msg, so network_title is shown.
     */
    public void showNetworkImage(String msg){
        loadingView.setVisibility(View.GONE);
        ll_image.setVisibility(View.VISIBLE);
        ivInfo.setVisibility(View.VISIBLE);
        ll_text.setVisibility(View.GONE);
        ivInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.network_dialog));
        tvMessage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg)){
            tvMessage.setText(mContext.getResources().getString(R.string.network_title));
        }else{
            tvMessage.setText(msg);
        }
        dismissHUD(3000);
    }

    public void showInfoImage(String msg){
        loadingView.setVisibility(View.GONE);
        // Like the other result modes, this one shows ll_image. The icon and tvMessage set below
        // sit in that container.
        ll_image.setVisibility(View.VISIBLE);
        ll_text.setVisibility(View.GONE);
        ivInfo.setVisibility(View.VISIBLE);
        ivInfo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.info_dialog));
        tvMessage.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg)){
            tvMessage.setText(mContext.getResources().getString(R.string.info_title));
        }else{
            tvMessage.setText(msg);
        }
        dismissHUD(3000);
    }

    /**
     * Text-only mode uses tvMessageText in ll_text. Unlike the icon modes, it has no fallback for
     * an empty msg.
     */
    public void showText(String msg){
        loadingView.setVisibility(View.GONE);
        ll_image.setVisibility(View.GONE);
        ll_text.setVisibility(View.VISIBLE);
        ivInfo.setVisibility(View.GONE);
        tvMessageText.setText(msg);
        dismissHUD(3000);
    }
    /**
     * Sets up loading mode but does not show the window; show() must follow. It sets no
     * auto-dismiss; the dialog closes on dismissDialog or after the timeout.
     */
    public void showLoading(){
        ll_image.setVisibility(View.VISIBLE);
        ivInfo.setVisibility(View.GONE);
        ll_text.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.new_round_loading).into(loadingView);
    }

    /**
     * Cancels the timeout before dismissing. Message 2 also hides the spinner, so a timer task
     * already running skips its fallback.
     */
    public void dismissDialog(){
        if (timer != null){
            timer.cancel();
        }
        hander.sendEmptyMessage(2);
    }

    // 0 加载中，1 成功，2 失败，3 网络，4 信息，5 纯文字
    public void setDialogType(int dialogType, final String msg){
        // Any other value changes nothing. Example: setDialogType(1, null) shows the success icon
        // with success_title and dismisses after 3 seconds.
        switch (dialogType){

            case 0:
                showLoading();
                break;

            case 1:
                showSuccessImage(msg);
                break;

            case 2:
                showFailureImage(msg);
                break;

            case 3:
                showNetworkImage(msg);
                break;

            case 4:
                showInfoImage(msg);
                break;

            case 5:
                showText(msg);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //关闭前台进度UI
        dismiss();
        // Any key dismisses the dialog. Only a first, non-repeated Back press also finishes the
        // host Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ((Activity) mContext).finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
