package com.cynerix.lib_base.base;

import androidx.lifecycle.MutableLiveData;

import com.cynerix.lib_base.data.bean.ApiResponse;

/**
 * 接口结果的LiveData。
 * 1.A whole ApiResponse set into it is stored as its Data, so observers always receive the bean
 *   (LoginBean, Result, Boolean ...) whether the request code hands over the response or its data.
 * 2.It extends the raw MutableLiveData on purpose: view models declare their holders untyped, and
 *   screens observe them with their own Observer&lt;Bean&gt;, which a raw type accepts.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResultLiveData extends MutableLiveData {

    public ResultLiveData() {
        super();
    }

    @Override
    public void setValue(Object value) {
        super.setValue(unwrap(value));
    }

    @Override
    public void postValue(Object value) {
        super.postValue(unwrap(value));
    }

    private static Object unwrap(Object value) {
        if (value instanceof ApiResponse) {
            return ((ApiResponse) value).getData();
        }
        return value;
    }
}
