/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.obdevik.cloud.model;

public interface Model_Cloud_Home {
}
