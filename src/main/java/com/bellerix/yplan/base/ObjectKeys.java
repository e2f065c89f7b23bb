/*
 * Two shared string constants that serve as lookup keys.
 */
package com.bellerix.yplan.base;

public class ObjectKeys {
	
	public static String nonmajorKey = "nonmajor";
	public static String disperseObjectKey = "disperseObject";
}
