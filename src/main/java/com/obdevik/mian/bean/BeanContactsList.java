/*
 * Declares nothing beyond Serializable, so serialized instances hold no field data.
 */
package com.obdevik.mian.bean;

import java.io.Serializable;

public class BeanContactsList implements Serializable {
}
