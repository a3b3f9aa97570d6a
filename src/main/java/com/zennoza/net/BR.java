/*
 * Holds one int constant, zero, for the data-binding classes to reference.
 */
package com.zennoza.net;

public class BR {
  public static final int _all = 0;
}
