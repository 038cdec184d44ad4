/*
 * Contract for a view that works with a BasePresenter. It covers setting the presenter, showing
 * loading and error states, and reporting whether the view is still active.
 */
package com.mivano.common.activity;

/**
 * UI的基类view
 */
public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);

    void showLoading();

    void dismissLoading();

    void showError(String title, String reason);

    boolean isActive();
}
