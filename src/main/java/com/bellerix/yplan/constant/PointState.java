/*
 * Declares three integer state constants: 0, 1 and 16.
 */
package com.bellerix.yplan.constant;

public class PointState {

	public static final int NORMAL = 0x00000000;
    public static final int SELECTED = 1;
    public static final int ERROR = 16;
}
