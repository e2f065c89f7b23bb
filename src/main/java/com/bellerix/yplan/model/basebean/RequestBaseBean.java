/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.bellerix.yplan.model.basebean;

import java.io.Serializable;

public class RequestBaseBean implements Serializable {
}
