/*
 * Presenter contract for loading work modules and opening an app entry by path.
 */
package com.obdevik.mian.presenter;

public interface Presenter_Fragment_Word {
    void getWorkModules();

    void appOpen(String path);
}
