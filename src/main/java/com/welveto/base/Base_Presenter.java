/*
 * Base class for presenters of type V, the screen interface; the screen reference exists only
 * between attachView and detachView.
 */
package com.welveto.base;

/**
 * Holds the screen while it is alive; the screen attaches itself on create and detaches on
 * destroy, so every call on mView is guarded with a null check.
 */
public class Base_Presenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
