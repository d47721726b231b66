/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.welveto.json;

public class Des {
}
