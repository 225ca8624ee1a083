package app.camera;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

/**
 * Reads the camera's preview size: the supported size whose area is closest to the wanted
 * resolution, or the camera's current size when none is listed.
 */
final class CameraConfigManager {

    private Point previewSize;

    /**
     * @param wanted resolution to match, such as the screen size
     */
    void initFromCameraParameters(Camera camera, Point wanted) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && wanted != null) {
            long wantedArea = (long) wanted.x * wanted.y;
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                long diff = Math.abs((long) size.width * size.height - wantedArea);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        previewSize = best == null ? null : new Point(best.width, best.height);
    }

    Point getPreviewSize() {
        return previewSize;
    }
}
