package com.cynerix.lib_base.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The base view model.
 */
public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData exception;

    private final MutableLiveData errorResponse;

    /**
     * Both holders are created once here and the getters are final, so every caller observes the
     * same instances.
     */
    public BaseViewModel() {
        exception = new MutableLiveData();
        errorResponse = new MutableLiveData();
    }

    public final MutableLiveData getException() {
        return exception;
    }

    public final MutableLiveData getErrorResponse() {
        return errorResponse;
    }

    /**
     * Starts building the view data.
     */
    public abstract void start();
}
