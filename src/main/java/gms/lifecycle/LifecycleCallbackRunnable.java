/*
 * Runnable that replays LifecycleCallback methods in order, up to the state recorded by its
 * LifecycleCallbackHost.
 */
package gms.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleCallbackRunnable implements Runnable {
    final LifecycleCallbackHost holder;
    final LifecycleCallback callback;
    final String tag;

    LifecycleCallbackRunnable(LifecycleCallbackHost holder, LifecycleCallback callback, String tag) {
        this.holder = holder;
        this.callback = callback;
        this.tag = tag;
    }

    // Steps the callback through every stage the host has already reached.
    @Override
    public final void run() {
        // The state is re-read before each step; for example, state 3 yields onCreate, onStart and
        // onResume, while state 5 also adds onStop and onDestroy. No state leads to an onPause
        // call.
        if (LifecycleCallbackHost.getLifecycleState(this.holder) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            // A null saved state gives onCreate a null bundle; otherwise onCreate gets the nested
            // bundle stored under this tag.
            Bundle bundle = LifecycleCallbackHost.getSavedState(this.holder) != null ? LifecycleCallbackHost.getSavedState(this.holder).getBundle(this.tag) : null;
            lifecycleCallback.onCreate(bundle);
        }
        if (LifecycleCallbackHost.getLifecycleState(this.holder) >= 2) {
            this.callback.onStart();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.holder) >= 3) {
            this.callback.onResume();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.holder) >= 4) {
            this.callback.onStop();
        }
        if (LifecycleCallbackHost.getLifecycleState(this.holder) >= 5) {
            this.callback.onDestroy();
        }
    }
}
