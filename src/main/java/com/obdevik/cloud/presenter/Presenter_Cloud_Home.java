/*
 * Empty presenter interface: it declares no methods for implementers to provide.
 */
package com.obdevik.cloud.presenter;

public interface Presenter_Cloud_Home {
}
