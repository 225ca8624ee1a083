/*
 * Base class that stores the Context given at construction in a protected field for subclasses.
 */
package core;

import android.content.Context;

/**
 * 持有 Context 的基类
 */
public class BasePresenter {

    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }
}
