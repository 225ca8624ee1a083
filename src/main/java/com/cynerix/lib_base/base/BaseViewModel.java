/*
 * Abstract ViewModel base that gives every subclass two LiveData channels, one for exceptions and
 * one for failed ApiResponse values. Both are created in the constructor and exposed through final
 * getters that subclasses cannot override.
 */
package com.cynerix.lib_base.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.cynerix.lib_base.data.bean.ApiResponse;

/**
 * The base view model.
 */
public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData<Exception> exception;

    private final MutableLiveData<ApiResponse<?>> errorResponse;

    public BaseViewModel() {
        exception = new MutableLiveData<>();
        errorResponse = new MutableLiveData<>();
    }

    /**
     * Returns the live holder itself, so both the view model and its observers share the same
     * object.
     */
    public final MutableLiveData<Exception> getException() {
        return exception;
    }

    public final MutableLiveData<ApiResponse<?>> getErrorResponse() {
        return errorResponse;
    }

    /**
     * Starts building the view data.
     */
    public abstract void start();
}
