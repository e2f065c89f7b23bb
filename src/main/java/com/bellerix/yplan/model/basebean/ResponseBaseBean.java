/*
 * Empty Serializable base type; HttpResultBean extends it to become serializable.
 */
package com.bellerix.yplan.model.basebean;

import java.io.Serializable;

public class ResponseBaseBean implements Serializable{
}
