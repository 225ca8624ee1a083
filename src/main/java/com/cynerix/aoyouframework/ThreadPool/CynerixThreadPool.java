/*
 * Static executors shared across the process; execute runs tasks one at a time, in submission
 * order, on a single background thread. If shutDownThreadPools has shut that executor down,
 * execute replaces it so later tasks still run. Both methods lock on the class, so they cannot
 * interleave.
 */
package com.cynerix.aoyouframework.ThreadPool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class  CynerixThreadPool {

	static private ExecutorService singleThreadPool= Executors.newSingleThreadScheduledExecutor();
	
	static private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);

	static synchronized public void execute(Runnable task){
		if(singleThreadPool.isShutdown())
			singleThreadPool=Executors.newSingleThreadScheduledExecutor();
		singleThreadPool.execute(task);
	}
	
	/**
	 * Shuts down both executors. A zero timeout means it does not wait for
	 * running tasks.
	 */
	static synchronized public void shutDownThreadPools(){
		singleThreadPool.shutdown();
		fixedThreadPool.shutdown();
		try {
			singleThreadPool.awaitTermination(0, TimeUnit.NANOSECONDS);
			fixedThreadPool.awaitTermination(0, TimeUnit.NANOSECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
}
