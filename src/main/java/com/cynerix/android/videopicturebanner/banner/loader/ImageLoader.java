/*
 * Abstract image loader that fixes the view type of ViewLoaderInterface to ImageView and adds
 * nothing else.
 */
package com.cynerix.android.videopicturebanner.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ViewLoaderInterface<ImageView> {

}
