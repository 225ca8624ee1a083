/*
 * Shows a modal status dialog with an animated loading image, one of four icon-plus-message
 * states, or a text-only panel. showState picks the state by switching view visibilities. show,
 * cancelAutoDismiss and the 30-second timer drive visibility only by posting what codes to
 * messageHandler. Each non-loading state schedules its own dismissal after three seconds. One
 * shared instance is kept per context, and that context must be an Activity because several paths
 * cast it.
 */
package app.dialog;

import dialogres.DrawableIds;
import dialogres.LayoutIds;
import dialogres.StringIds;
import dialogres.StyleIds;
import dialogres.ViewIds;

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

import com.bumptech.glide.Glide;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class LoadingDialog extends Dialog {
    /**
     * The shared instance handed out by getInstance. show and the delayed dismissal null it when
     * the activity is finishing, so the next getInstance builds a fresh dialog.
     */
    static LoadingDialog instance;
    /**
     * Arming a new timer cancels the previous one. A cancelled timer stays referenced here rather
     * than being nulled.
     */
    private Timer autoDismissTimer;
    // 1: loading timed out, 2: hide, 3: show
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // With no Looper argument, the handler runs on the looper of the thread that built the
            // dialog. A timeout goes like this: 3 arms the timer, the timer sends 1, and 1
            // switches to state 3 and calls show(), which posts 3 again.
            int i = message.what;
            if (i == 1) {
                // State 3 hides the loading image before the re-show, so the following message 3
                // arms no second timer, and the warning's own three-second dismissal closes it.
                LoadingDialog.this.showState(3, null);
                LoadingDialog.this.show();
            } else if (i != 2) {
                if (i == 3) {
                    // Calls Dialog.show directly; calling the overridden show() here would post
                    // message 3 again and loop.
                    LoadingDialog.super.show();
                    // The 30-second timer is armed only while the loading
                    // image shows.
                    if (LoadingDialog.this.loadingImage.getVisibility() == View.VISIBLE) {
                        if (LoadingDialog.this.autoDismissTimer != null) {
                            LoadingDialog.this.autoDismissTimer.cancel();
                        }
                        LoadingDialog.this.autoDismissTimer = new Timer();
                        // The task runs on the Timer's background thread and re-checks the image,
                        // since the state may have changed during the 30 seconds.
                        LoadingDialog.this.autoDismissTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (LoadingDialog.this.loadingImage.getVisibility() == View.VISIBLE) {
                                    LoadingDialog.this.dismiss();
                                    // Hands the timeout back to the handler thread, which shows
                                    // the warning state.
                                    LoadingDialog.this.messageHandler.sendEmptyMessage(1);
                                }
                            }
                        },30000L);
                    }
                }
            } else {
                // Hiding the image first keeps a pending timer from firing the timeout.
                LoadingDialog.this.loadingImage.setVisibility(View.GONE);
                if (LoadingDialog.this.isShowing()) {
                    LoadingDialog.this.dismiss();
                }
            }
            return true;
        }
    });
    /**
     * getInstance compares this by reference to decide reuse; show, onKeyDown and
     * dismissAfterDelay cast it to Activity.
     */
    private Context context;
    LinearLayout progressPanel;
    LinearLayout textPanel;
    TextView singleTextView;
    TextView messageView;
    ImageView statusIcon;
    View contentView;
    private ImageView loadingImage;

    /**
     * Reuses the dialog only for the very same context object. For example, activity A then B
     * gives a new dialog for B, and returning to A builds yet another.
     */
    public static LoadingDialog getInstance(Context context) {
        LoadingDialog loadingDialog = instance;
        if (loadingDialog == null || loadingDialog.context != context) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    public LoadingDialog(Context context) {
        super(context, StyleIds.d);
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the inflated layout stays visible. Touching outside does not cancel, though any key
        // still dismisses through onKeyDown.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        this.context = context;
        // Every child view is looked up on the inflated tree before setContentView attaches it.
        View inflate = getLayoutInflater().inflate(LayoutIds.e, null);
        this.contentView = inflate;
        this.messageView = (TextView) inflate.findViewById(ViewIds.Z);
        this.loadingImage = (ImageView) this.contentView.findViewById(ViewIds.a);
        this.statusIcon = (ImageView) this.contentView.findViewById(ViewIds.A);
        this.progressPanel = (LinearLayout) this.contentView.findViewById(ViewIds.F);
        this.singleTextView = (TextView) this.contentView.findViewById(ViewIds.a0);
        this.textPanel = (LinearLayout) this.contentView.findViewById(ViewIds.G);
        setContentView(this.contentView);
    }

    /**
     * Stops any pending timeout, then posts message 2 so the hide runs on the handler thread.
     */
    public void cancelAutoDismiss() {
        Timer timer = this.autoDismissTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.messageHandler.sendEmptyMessage(2);
    }

    /**
     * Same as showState.
     */
    public void setLoadingState(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setLoadingStyle(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setLoadingText(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setLoadingContent(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void configure(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as cancelAutoDismiss: stops the 30-second timer and hides the dialog.
     */
    public void dismissLoading() {
        cancelAutoDismiss();
    }

    /**
     * Same as cancelAutoDismiss: stops the 30-second timer and hides the dialog.
     */
    public void dismissDialog() {
        cancelAutoDismiss();
    }

    /**
     * Same as showState: switches the dialog to the given state (0 loading ... 5 text only).
     */
    public void setStatus(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState (used by the login screens).
     */
    public void setContent(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setState(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setMessage(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setDialogType(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setLoadingInfo(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState.
     */
    public void setLoadingMessage(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as showState (used for short tips such as favourite results).
     */
    public void setTip(int state, String message) {
        showState(state, message);
    }

    /**
     * Same as cancelAutoDismiss: stops the 30-second timer and hides the dialog.
     */
    public void hideLoading() {
        cancelAutoDismiss();
    }

    /**
     * Sleeps off the main thread, then dismisses in onPostExecute on the main thread. No call
     * cancels an earlier one: showState(2) at 0 s, then showState(1) at 2 s, closes the dialog at
     * 3 s, one second into the second state.
     */
    protected void dismissAfterDelay(final long delayMillis) {
        new AsyncTask<String, Integer, Long>() {
            protected Long doInBackground(String... params) {
                SystemClock.sleep(delayMillis);
                return null;
            }

            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                // A finishing activity skips the dismiss and only clears the shared instance.
                if (!((Activity) LoadingDialog.this.context).isFinishing()) {
                    LoadingDialog.this.dismiss();
                } else {
                    LoadingDialog.instance = null;
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Only sets views and content and never shows the dialog, so callers pair it with show().
     * State 0 schedules no dismissal and relies on the timeout or cancelAutoDismiss. States 1 to 5
     * close after three seconds, and any other value changes nothing.
     */
    public void showState(int state, String message) {
        switch (state) {
            case 0:
                showLoadingImage();
                return;
            case 1:
                showInfo(message);
                return;
            case 2:
                showSuccess(message);
                return;
            case 3:
                showWarning(message);
                return;
            case 4:
                showNetworkError(message);
                return;
            case 5:
                showTextOnly(message);
                return;
            default:
                return;
        }
    }

    protected void showSuccess(String message) {
        this.loadingImage.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.textPanel.setVisibility(View.GONE);
        // Icon and fallback text ids differ per state; the fallback is used when message is null
        // or empty.
        this.statusIcon.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.e));
        this.messageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            this.messageView.setText(this.context.getResources().getString(StringIds.b));
        } else {
            this.messageView.setText(message);
        }
        dismissAfterDelay(3000L);
    }

    /**
     * Unlike states 1 to 3, this hides progressPanel and shows textPanel while keeping the icon
     * and message visible.
     */
    protected void showNetworkError(String message) {
        this.loadingImage.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.statusIcon.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.m));
        this.messageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            this.messageView.setText(this.context.getResources().getString(StringIds.c));
        } else {
            this.messageView.setText(message);
        }
        dismissAfterDelay(3000L);
    }

    /**
     * The only state with the loading image visible, hence the only one for which message 3 arms
     * the timer. Visibility is read when that message is handled, not when show() is called.
     */
    protected void showLoadingImage() {
        this.progressPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.VISIBLE);
        this.messageView.setVisibility(View.GONE);
        Glide.with(getContext()).load(DrawableIds.o).into(this.loadingImage);
    }

    protected void showWarning(String message) {
        this.loadingImage.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.textPanel.setVisibility(View.GONE);
        this.statusIcon.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.n));
        this.messageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            this.messageView.setText(this.context.getResources().getString(StringIds.d));
        } else {
            this.messageView.setText(message);
        }
        dismissAfterDelay(3000L);
    }

    protected void showInfo(String message) {
        this.loadingImage.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.VISIBLE);
        this.textPanel.setVisibility(View.GONE);
        this.statusIcon.setImageDrawable(this.context.getResources().getDrawable(DrawableIds.r));
        this.messageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(message)) {
            this.messageView.setText(this.context.getResources().getString(StringIds.f));
        } else {
            this.messageView.setText(message);
        }
        dismissAfterDelay(3000L);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        dismiss();
        // Any key dismisses; a first press of Back also finishes the owning activity.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            ((Activity) this.context).finish();
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * messageView is neither set nor hidden here, so it keeps its text and visibility from the
     * previous state.
     */
    protected void showTextOnly(String message) {
        this.loadingImage.setVisibility(View.GONE);
        this.progressPanel.setVisibility(View.GONE);
        this.textPanel.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.GONE);
        this.singleTextView.setText(message);
        dismissAfterDelay(3000L);
    }

    /**
     * Every show, including the re-show after a timeout, goes through message 3.
     */
    @Override
    public void show() {
        if (!((Activity) this.context).isFinishing()) {
            this.messageHandler.sendEmptyMessage(3);
        } else {
            instance = null;
        }
    }

    /**
     * Dismisses the dialog if it is showing and its activity is still alive.
     */
    public void dismiss(android.app.Activity activity) {
        // A null or finishing activity, or a dialog that isn't showing, makes this a no-op.
        if (activity != null && !activity.isFinishing() && isShowing()) {
            dismiss();
        }
    }
}
