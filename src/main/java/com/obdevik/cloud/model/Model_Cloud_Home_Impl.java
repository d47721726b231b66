/*
 * Empty class with no members, and it does not implement Model_Cloud_Home.
 */
package com.obdevik.cloud.model;

public class Model_Cloud_Home_Impl {
}
