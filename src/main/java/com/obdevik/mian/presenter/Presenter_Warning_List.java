/*
 * Declares one call that loads the warning list for a path.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Warning_List {
    void getWarningList(String path);
}
