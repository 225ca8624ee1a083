/*
 * Passes each possible result point that ZXing reports while decoding straight to the
 * ViewfinderView given at construction, through its addResultPoint method.
 */
package scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.cynerix.android.view.home.zxing.view.ViewfinderView;

public final class ViewfinderResultForwarder implements ResultPointCallback {
  private final ViewfinderView viewfinderView;

  public ViewfinderResultForwarder(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addResultPoint(point);
  }

}
