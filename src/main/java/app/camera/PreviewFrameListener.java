/*
 * Hands one preview frame, together with the configured preview width and height, to a handler,
 * then disarms itself until setHandler is called again. Unless keepPreviewCallback is set, it also
 * unregisters itself from the camera.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class PreviewFrameListener implements Camera.PreviewCallback{

    private final CameraConfigManager cameraConfig;

    private final boolean keepPreviewCallback;

    private Handler handler;
    private int messageWhat;

    PreviewFrameListener(CameraConfigManager cameraConfig, boolean keepPreviewCallback) {
        this.cameraConfig = cameraConfig;
        this.keepPreviewCallback = keepPreviewCallback;
    }

    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        Point point = cameraConfig.getPreviewSize();

        // Unregistering happens before the handler check, so it takes place even when no handler
        // is armed.
        if (!keepPreviewCallback) {
            camera.setPreviewCallback(null);
        }

        if (handler != null) {

            // arg1 and arg2 carry point.x and point.y, and the raw frame bytes travel in obj.
            Message message = handler.obtainMessage(messageWhat, point.x, point.y, data);

            message.sendToTarget();

            handler = null;
        }
    }
}
