package com.bellerix.yplan.model;

/**
 * A followed item of the old focus list, kept by UserFocusServiceImpl; its callers read no field of it.
 */
public class FocusInfo {
}
