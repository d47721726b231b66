/*
 * Empty model class: no fields, constructors or methods are declared.
 */
package com.welveto.widget.jdaddressselector.model;

public class Province {
}
