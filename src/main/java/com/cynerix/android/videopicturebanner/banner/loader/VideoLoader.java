/*
 * Abstract video loader that keeps the view type of ViewLoaderInterface as a plain View.
 */
package com.cynerix.android.videopicturebanner.banner.loader;

import android.view.View;

public abstract class VideoLoader implements ViewLoaderInterface<View> {

}
