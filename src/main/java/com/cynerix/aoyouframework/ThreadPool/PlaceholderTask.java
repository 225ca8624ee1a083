/*
 * Runnable whose run always ends by throwing a NullPointerException.
 */
package com.cynerix.aoyouframework.ThreadPool;

class PlaceholderTask implements Runnable{

	@Override
	public void run() {
		throw null;
	}
	
	
	
}
