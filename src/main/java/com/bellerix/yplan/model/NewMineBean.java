/*
 * Holds a flat set of account values, mostly strings, plus two nested holders of string fields:
 * RechargeNotice and TanMap. There is no logic beyond getters and setters. Both nested classes are
 * inner (non-static) classes, so each of their instances is tied to an enclosing NewMineBean and
 * must be created through one, for example outer.new TanMap(). Several fields start with defaults
 * ("0", an empty string, 0), and these are what readers see until a setter runs.
 */
package com.bellerix.yplan.model;

/**
 * Does not extend ResponseBaseBean, unlike several other beans in this package.
 */
public class NewMineBean {

    /**
     * Starts null, so neither flag value in the comment is present until the setter runs.
     */
    private String HomeRecommendFlag; //1.显示 2.不显示

    /**
     * A count kept as the string "0" by default, while redCnt below is an int. The two are read
     * through different types.
     */
    private String messageCount = "0";

    private String avatar; //头像路径

    private String helloword; //顾问文字

    private String realName; //用户名

    /**
     * Being a primitive, it can never be null and reads 0 until set.
     */
    private int redCnt = 0;

    private String totalFund; //资金余额

    private String usableFund; //账户余额

    /**
     * Defaults to "0". By contrast, usableFundJ further down has no default and reads null until
     * set.
     */
    private String usableFundJX = "0"; //已开启锁定，可加息的余额

    private String isQtStatus ; //诺诺投资状态 0 关闭 1 开启

    private String qtUrl ; //诺诺投资跳转地址

    private String original; //积分余额

    private String fast; //裕发盈余额

    private String maturity; //定期盈余额

    private String standard; //标准盈余额

    private String freezeFund; //冻结总额

    private String yesterdayIncome; //昨日收益

    private String allIncome; //累计总收益

    private String signnType; //签到开关 1.开 其它关

    private String integral; //开关

    private String preAmount; //预投额度

    private String red; //体验金

    private String vip;

    /**
     * Has no default, so it reads null until set, even though usableFundJX starts at "0".
     */
    private String usableFundJ; // 未开启锁定的余额 可用于定期计划的

    /**
     * vipStr and vipApr both start as empty strings rather than null.
     */
    private String vipStr = "";

    private String vipApr = "";

    /**
     * A long that reads 0 until set. Nothing here compares it with other ids.
     */
    private long maxId = 0;

    /**
     * Null until setRechargeNotice runs. Callers must check for null before reading its state.
     */
    private RechargeNotice rechargeNotice;

    public RechargeNotice getRechargeNotice() {
        return rechargeNotice;
    }

    public void setRechargeNotice(RechargeNotice rechargeNotice) {
        this.rechargeNotice = rechargeNotice;
    }

    /**
     * An inner class, so constructing one needs an enclosing NewMineBean instance. Its fields are
     * independent of the outer bean's fields.
     */
    public class RechargeNotice {
        private String id;
        private String title;
        /**
         * Defaults to "0", so a notice built without an explicit state reads as the off value
         * listed in the comment.
         */
        private String noticeState = "0"; // 0 开关未开启  1 开关开启

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNoticeState() {
            return noticeState;
        }

        public void setNoticeState(String noticeState) {
            this.noticeState = noticeState;
        }
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    /**
     * Reads an int field declared after this setter pair. As a primitive it is 0 until set, which
     * is the first of the two values its comment lists.
     */
    public int getShowHistory() {
        return showHistory;
    }

    public void setShowHistory(int showHistory) {
        this.showHistory = showHistory;
    }

    // 0.冻结投标 1 等待时间
    private int showHistory;

    public String getVipApr() {
        return vipApr;
    }

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    public String getVipStr() {
        return vipStr;
    }

    public void setVipStr(String vipStr) {
        this.vipStr = vipStr;
    }

    public String getHomeRecommendFlag() {
        return HomeRecommendFlag;
    }

    /**
     * Assigns to the capitalised field without this. That works only because the parameter name
     * differs from the field name in case.
     */
    public void setHomeRecommendFlag(String homeRecommendFlag) {
        HomeRecommendFlag = homeRecommendFlag;
    }

    public String getIsQtStatus() {
        return isQtStatus;
    }

    public void setIsQtStatus(String isQtStatus) {
        this.isQtStatus = isQtStatus;
    }

    public String getQtUrl() {
        return qtUrl;
    }

    public void setQtUrl(String qtUrl) {
        this.qtUrl = qtUrl;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUsableFundJX() {
        return usableFundJX;
    }

    public void setUsableFundJX(String usableFundJX) {
        this.usableFundJX = usableFundJX;
    }

    public String getUsableFundJ() {
        return usableFundJ;
    }

    public void setUsableFundJ(String usableFundJ) {
        this.usableFundJ = usableFundJ;
    }

    /**
     * Null until setTanMap runs.
     */
    private TanMap tanMap;

    public TanMap getTanMap() {
        return tanMap;
    }

    public void setTanMap(TanMap tanMap) {
        this.tanMap = tanMap;
    }

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public int getRedCnt() {
        return redCnt;
    }

    public void setRedCnt(int redCnt) {
        this.redCnt = redCnt;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getPreAmount() {
        return preAmount;
    }

    public void setPreAmount(String preAmount) {
        this.preAmount = preAmount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHelloword() {
        return helloword;
    }

    public void setHelloword(String helloword) {
        this.helloword = helloword;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUsableFund() {
        return usableFund;
    }

    public void setUsableFund(String usableFund) {
        this.usableFund = usableFund;
    }


    public String getTotalFund() {
        return totalFund;
    }

    public void setTotalFund(String totalFund) {
        this.totalFund = totalFund;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getFast() {
        return fast;
    }

    public void setFast(String fast) {
        this.fast = fast;
    }

    public String getMaturity() {
        return maturity;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getFreezeFund() {
        return freezeFund;
    }

    public void setFreezeFund(String freezeFund) {
        this.freezeFund = freezeFund;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(String allIncome) {
        this.allIncome = allIncome;
    }

    public String getSignnType() {
        return signnType;
    }

    public void setSignnType(String signnType) {
        this.signnType = signnType;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Another inner class, which needs an outer instance. All six of its fields start null and are
     * plain strings.
     */
    public class TanMap {
        private String spare_ac_thumb;
        private String link_id;
        private String type;
        private String spare_ac_url;
        private String spare_ac_dialog_url;
        private String spare_ac_dialog_status;

        public String getSpare_ac_thumb() {
            return spare_ac_thumb;
        }

        public void setSpare_ac_thumb(String spare_ac_thumb) {
            this.spare_ac_thumb = spare_ac_thumb;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSpare_ac_url() {
            return spare_ac_url;
        }

        public void setSpare_ac_url(String spare_ac_url) {
            this.spare_ac_url = spare_ac_url;
        }

        public String getSpare_ac_dialog_url() {
            return spare_ac_dialog_url;
        }

        public void setSpare_ac_dialog_url(String spare_ac_dialog_url) {
            this.spare_ac_dialog_url = spare_ac_dialog_url;
        }

        public String getSpare_ac_dialog_status() {
            return spare_ac_dialog_status;
        }

        public void setSpare_ac_dialog_status(String spare_ac_dialog_status) {
            this.spare_ac_dialog_status = spare_ac_dialog_status;
        }
    }
}
