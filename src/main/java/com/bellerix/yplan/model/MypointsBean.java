/*
 * Holds account-level strings (username, integral, avatar and others), three int counters and a
 * list of DataListBean entries. count, exchange_count and pageNum default to 0, while most other
 * strings and the list start null. Accessors store and return values without conversion or
 * copying, so getData_list returns the same list object that was set.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class MypointsBean {

    /**
     * integral : 563.00
     * count : 1
     * pageNum : 10
     * data_list : [{"fundflow":"1","money":"563.00","type":"1+1+1","time":"2016年8月10日","balance":"400.00","integral":"20.00"}]
     */

    private String username;
    private String integral;
    private String avatar;
    private int count;
    private int exchange_count;
    private String shop_sign;
    private String over_integral;
    private String weixin;
    /**
     * Stored as an int while amounts such as integral stay strings, so arithmetic on this value
     * needs no parsing.
     */
    private int pageNum;
    /**
     * Starts as an empty string rather than null, so getShop_url returns null only after
     * setShop_url(null).
     */
    private String shop_url="";
    /**
     * fundflow : 1
     * money : 563.00
     * type : 1+1+1
     * time : 2016年8月10日
     * balance : 400.00
     * integral : 20.00
     */

    private List<DataListBean> data_list;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public String getOver_integral() {
        return over_integral;
    }

    public void setOver_integral(String over_integral) {
        this.over_integral = over_integral;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the list as stored; it stays null until setData_list is called.
     */
    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    public int getExchange_count() {
        return exchange_count;
    }

    public void setExchange_count(int exchange_count) {
        this.exchange_count = exchange_count;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    /**
     * Static nested class, so entries can be built without an enclosing MypointsBean; every field
     * is a string that starts null.
     */
    public static class DataListBean {
        private String fundflow;
        /**
         * money is a string like balance and integral, and keeps its decimals, e.g. "563.00".
         */
        private String money;
        /**
         * type and time are kept as given text and never parsed here, so ordering entries by time
         * needs parsing by the caller.
         */
        private String type;
        private String time;
        /**
         * balance and integral, like money, keep decimal digits as text; compare them numerically
         * only after parsing, because as strings "100.00" sorts before "9.00".
         */
        private String balance;
        private String integral;

        public String getFundflow() {
            return fundflow;
        }

        public void setFundflow(String fundflow) {
            this.fundflow = fundflow;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
