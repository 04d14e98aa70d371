package com.dalvenix.core.ui.mvp;

/**
 * A presenter whose screen implements its view interface; getView gives the screen, which the
 * presenter casts to that interface.
 */
public abstract class MvpPresenter extends BasePresenter<Object> {
}
