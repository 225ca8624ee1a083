package scanner;

import K4.g_2;
import K4.h_2;

import com.cynerix.android.view.home.zxing.view.ViewfinderView;

/**
 * Hands each point it receives to the viewfinder's addResultPoint.
 */
public final class ViewfinderResultForwarder implements h_2 {
  private final ViewfinderView viewfinderView;

  public ViewfinderResultForwarder(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void a(g_2 point) {
    viewfinderView.addResultPoint(point);
  }

}
