/*
 * This is the same forwarding host as LifecycleCallbackHost, but built on the AndroidX Fragment.
 * Each tagged LifecycleCallback receives the fragment's create, start, resume, stop and destroy
 * calls in insertion order. onSaveInstanceState gives every callback a fresh Bundle and stores it
 * under the callback's tag. onCreate looks that tag up again in the restored state and passes null
 * when there is no saved state. A callback added after the fragment is created is brought forward
 * by a LifecycleFragmentRunnable posted to the main looper, which can read the stage and the saved
 * Bundle through the static package-level accessors.
 */
package gms.lifecycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headless fragment (androidx.fragment.app.Fragment) that forwards its lifecycle to the callbacks added to it. It records
 * how far the host has got (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) so
 * that a callback added late is brought up to the same stage by LifecycleFragmentRunnable.
 */
public class LifecycleFragmentHost extends androidx.fragment.app.Fragment {
    private final Map<String, LifecycleCallback> callbacks = new LinkedHashMap<>();
    private int lifecycleState = 0;
    /**
     * Holds the Bundle received in onCreate, which stays available through getSavedState. It is
     * null when the fragment is created without saved state.
     */
    private Bundle savedState;

    static int getLifecycleState(LifecycleFragmentHost host) {
        return host.lifecycleState;
    }

    static Bundle getSavedState(LifecycleFragmentHost host) {
        return host.savedState;
    }

    public void addCallback(String tag, LifecycleCallback callback) {
        if (callbacks.containsKey(tag)) {
            // Tags act as keys both in this map and in the saved Bundle, so a second callback
            // under the same tag is refused rather than replacing the first.
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        callbacks.put(tag, callback);
        if (lifecycleState > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleFragmentRunnable(this, callback, tag));
        }
    }

    public LifecycleCallback getCallback(String tag) {
        return callbacks.get(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleState = 1;
        savedState = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            entry.getValue().onCreate(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleState = 2;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 3;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            Bundle bundle = new Bundle();
            entry.getValue().onSaveInstanceState(bundle);
            outState.putBundle(entry.getKey(), bundle);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleState = 4;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleState = 5;
        for (LifecycleCallback callback : callbacks.values()) {
            callback.onDestroy();
        }
    }
}
