/*
 * Abstract base with a component-registration hook that subclasses override; by default it
 * registers nothing.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideModule {

  public void registerComponents(
          Context context, com.bumptech.glide.Glide glide, Registry registry) {
    // Default empty impl.
  }
}
