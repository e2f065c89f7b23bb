/*
 * Describes one red packet or coupon with eleven String fields and getters only; it implements
 * Serializable and every field is a String, so the whole object can go through Java serialization.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * 购买时可用的红包/加息券：类型、面值、使用门槛、适用产品与有效期
 */
public class ProductRedPacketInfo implements Serializable {

    private String id;
    private String name;
    private String redpacketName;
    private String redpacketType;
    /**
     * giveValue and limitValue are text, so comparing a value against its threshold needs parsing
     * first, and a non-numeric string fails at that step, not here.
     */
    private String giveValue;
    private String limitValue;
    private String productType;
    private String typeRemark;
    private String desc;
    /**
     * A field named getTime gives the getter the doubled name getGetTime.
     */
    private String getTime;
    private String useFinishTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRedpacketName() {
        return redpacketName;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public String getGiveValue() {
        return giveValue;
    }

    public String getLimitValue() {
        return limitValue;
    }

    public String getProductType() {
        return productType;
    }

    public String getTypeRemark() {
        return typeRemark;
    }

    public String getDesc() {
        return desc;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getUseFinishTime() {
        return useFinishTime;
    }
}
