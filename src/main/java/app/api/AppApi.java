package app.api;

import b3.BasePresenter;

/**
 * 程序Api
 */
public interface AppApi extends BasePresenter {
}
