package com.bellerix.yplan.model;

/**
 * A 定存宝 product of the old deposit home page (DepositHome); its callers read no field of it.
 */
public class DepositInfo {
}
