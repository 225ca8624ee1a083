/*
 * Empty marker interface for presenters, and it declares no methods.
 */
package com.cynerix.android.presenter;

public interface IPresenter
{
    //暂无内容
}
