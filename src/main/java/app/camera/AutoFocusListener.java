/*
 * Relays an autofocus result to a handler after a delay, and fires only once for each setHandler
 * call.
 */
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class AutoFocusListener implements Camera.AutoFocusCallback {

    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        if (handler != null) {
            // The boolean is autoboxed into the message's obj field, and the message is delivered
            // 1500 ms later.
            Message message = handler.obtainMessage(messageWhat, success);

            handler.sendMessageDelayed(message, 1500L);

            // Clearing the handler drops any later callbacks until setHandler arms the listener
            // again.
            handler = null;
        }
    }
}
