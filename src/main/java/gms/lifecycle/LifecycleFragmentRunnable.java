/*
 * Runnable that replays LifecycleCallback methods in order, up to the state its
 * LifecycleFragmentHost reports, in the same way as LifecycleCallbackRunnable.
 */
package gms.lifecycle;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

final class LifecycleFragmentRunnable implements Runnable {
    final LifecycleFragmentHost holder;
    final LifecycleCallback callback;
    final String tag;

    LifecycleFragmentRunnable(LifecycleFragmentHost holder, LifecycleCallback callback, String tag) {
        this.holder = holder;
        this.callback = callback;
        this.tag = tag;
    }

    // Steps the callback through every stage the host has already reached.
    @Override
    public final void run() {
        // Each threshold reads the host state afresh; state 4, for example, runs onCreate,
        // onStart, onResume and onStop but not onDestroy, and onPause is never invoked here.
        if (LifecycleFragmentHost.getLifecycleState(this.holder) > 0) {
            LifecycleCallback lifecycleCallback = this.callback;
            // onCreate receives the host's saved bundle entry for this tag, or null when the host
            // holds no saved state.
            Bundle bundle = LifecycleFragmentHost.getSavedState(this.holder) != null ? LifecycleFragmentHost.getSavedState(this.holder).getBundle(this.tag) : null;
            lifecycleCallback.onCreate(bundle);
        }
        if (LifecycleFragmentHost.getLifecycleState(this.holder) >= 2) {
            this.callback.onStart();
        }
        if (LifecycleFragmentHost.getLifecycleState(this.holder) >= 3) {
            this.callback.onResume();
        }
        if (LifecycleFragmentHost.getLifecycleState(this.holder) >= 4) {
            this.callback.onStop();
        }
        if (LifecycleFragmentHost.getLifecycleState(this.holder) >= 5) {
            this.callback.onDestroy();
        }
    }
}
