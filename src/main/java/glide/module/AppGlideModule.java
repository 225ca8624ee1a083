/*
 * Abstract GlideModule subclass whose option hook does nothing by default and whose
 * manifest-parsing flag returns true.
 */
package glide.module;

import android.content.Context;

public abstract class AppGlideModule extends GlideModule  {

  public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    // Default empty impl.
  }

  public boolean isManifestParsingEnabled() {
    return true;
  }
}
