package com.cynerix.android.view.product.aoyouhelp.thumbnails;

/**
 * String keys for the path and grid index stored in loader message data.
 */
public class Keys {
	/**
	 * the image path key
	 */
	public static final String PATH = "path"; // the image path key

	/**
	 * the image grid index key
	 */
	public static final String INDEX = "index"; // the image grid index key
}
