/*
 * Concrete BaseViewModel with three private untyped MutableLiveData holders and an empty start(),
 * so it adds nothing beyond the inherited exception and error-response channels.
 */
package com.cynerix.lib_base.base;

import androidx.lifecycle.MutableLiveData;

/**
 * The application's view model.
 */
public final class AppViewModel extends BaseViewModel {

    private final MutableLiveData liveDataOne = new MutableLiveData();

    private final MutableLiveData liveDataTwo = new MutableLiveData();

    private final MutableLiveData liveDataThree = new MutableLiveData();

    @Override
    public void start() {
    }
}
