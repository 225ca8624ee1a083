/*
 * Keeps a context only weakly, so it can still be garbage collected.
 */
package app.payment;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextHolder {

    private WeakReference<Context> contextRef;

    public ContextHolder(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

}
