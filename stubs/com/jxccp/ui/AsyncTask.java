// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): its AsyncTask copy, here simply the platform one.
package com.jxccp.ui;

public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
